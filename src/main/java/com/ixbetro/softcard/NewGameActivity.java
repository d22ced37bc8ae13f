/*
 * Runs the screen where a game is set up, edited or copied before play. onCreate prepares the
 * shared game record in GlobalClass: it reads a saved .gid file for a copy, loads the record
 * already there, or seeds a blank one. It then fills the form and the twelve-slot roster and
 * attaches the listeners. From then on, each keystroke or menu pick rebuilds the whole record as a
 * new map and hands it to changeGameInfoArray. The five bottom menus share one card and list view,
 * and each opens or closes with a 333 ms slide whose end handler applies the pick. The in-motion
 * flag and spinner string in GlobalClass say which menu is up. setSaveButton revalidates after
 * each change, and createNewGame writes the game files, then emails, keeps or clears the game and
 * finishes.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils.TruncateAt;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Screen for creating, editing or copying a game. The game fields live in a single record held by
 * GlobalClass, each edit writes that record back, and the roster for slots 1 to 12 is kept in the
 * static lists below.
 * <p>
 * The captain and player pop-up menus slide a card in and out and write the picked values into
 * the game info held by GlobalClass. When action_type_string is "edit", saving rewrites the
 * current game instead of creating a new one; the saved file is named after GAME_DATE.
 */
public class NewGameActivity extends Activity {
    /**
     * Static, so these lists are shared by every instance of this screen and outlive it. The four
     * lists are index-aligned: entry x in each describes roster slot x + 1 by name, email, photo
     * and rotation. The 12 is only an initial capacity, not a size: the lists start empty, yet
     * populateRoster, buildPlayerList, setSaveButton, the captain and player menus, moveDown,
     * removePlayer and addPlayer call get or set with indices 0 to 11, so each list must already
     * hold 12 entries. Each exit path that discards the game clears them explicitly.
     */
    public static ArrayList<String> roster_arraylist = new ArrayList<>(12);
    /**
     * Holds each slot's player email, in the same order as roster_arraylist. The roster edits
     * write these values into GAME_PLAYER_EMAIL1 to 12 of the record. The send menu later reads
     * them back from the record, not from this list, to build the recipient array.
     */
    public static ArrayList<String> roster_email_arraylist = new ArrayList<>(12);
    /**
     * Holds each slot's photo file path. populateRoster draws a slot's photo only when the path is
     * non-empty, the file exists and the slot also holds a name. The captain menu passes the path
     * to ListViewAdapter unchanged.
     */
    public static ArrayList<String> roster_photo_arraylist = new ArrayList<>(12);
    /**
     * Holds each slot's photo rotation as text. It must parse as an int wherever a photo is drawn,
     * because populateRoster and ListViewAdapter call Integer.parseInt on it. That is why onCreate
     * gives loaded slots with no matching player "0" rather than an empty string.
     */
    public static ArrayList<String> roster_rotate_arraylist = new ArrayList<>(12);
    /**
     * player_listview_arraylist and the four player_* lists below are parallel lists that fill
     * the player menu; index i of each describes the same player. They start null and are set back
     * to null after every close, and displayPlayerList sets them to null when no players are found,
     * so any later use must allow for null.
     */
    ArrayList<HashMap<String, Object>> player_listview_arraylist = null;
    /**
     * Rows for the venue list, read by index in slideVenueListMenuIn with the keys VENUE,
     * LONGITUDE and LATITUDE. It stays null until filled, so closing with a venue index before
     * then throws. It must be assigned before a ListViewVenueListAdapter is attached, because that
     * adapter's getCount reads it directly.
     */
    ArrayList<HashMap<String, Object>> venue_listview_arraylist = null;
    /**
     * Each entry has the form "Full Name;slot index" and is built by buildPlayerList. This lets
     * slidePlayerMenuIn recover from one tapped row both the name and the roster index the pick
     * belongs to. For example "Ann Lee;3" puts Ann Lee into index 3, which is slot 4.
     */
    ArrayList<String> player_arraylist = null;
    /**
     * player_email_arraylist, player_photo_arraylist and player_rotate_arraylist follow
     * player_arraylist index for index. A pick copies the email, photo path and rotation at the
     * tapped row into the roster lists at the slot named in the row string.
     */
    ArrayList<String> player_email_arraylist = null;
    ArrayList<String> player_photo_arraylist = null;
    ArrayList<String> player_rotate_arraylist = null;
    /**
     * Overwritten in onCreate from the intent's "action_type" extra. Besides the default, the
     * values checked are "edit" and "copy". It is compared case-insensitively with "edit", which
     * also switches the wording of the discard dialog; any other value, including the default
     * "add", gets the new-game wording.
     */
    String action_type_string = "add";
    /**
     * Holds the copied game's file name without the .gid extension, taken from the "copy_file"
     * extra. It is set only on the copy path and is used there to open the source file.
     */
    String copy_filename = "";

    /**
     * Builds the screen in one pass: it looks up and styles the views, reads the action type,
     * prepares the record, fills the form and roster, and only then attaches the listeners.
     * Because the listeners come last, the setText calls that fill the fields do not reach the
     * text watchers. If they did, those calls would write the record while it is still being set
     * up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TextView date_count_textview;
        TextView opposing_team_name_count_textview;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_game_layout);

        // The application object is cast to GlobalClass. It holds the game record, the players
        // list, the settings map and the menu flags that every handler below reads and writes.
        final GlobalClass global_class = (GlobalClass) getApplicationContext();

        // The status bar is coloured only on Lollipop and later, where the window API exists.
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be set first, or setStatusBarColor has no
        // visible effect.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Add flag to draw status bar background
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
        }

        // These views are looked up once for setup. The listeners below look their views up again
        // by id each time they run, so they do not depend on these locals.
        TextView save_button = (TextView)findViewById(R.id.new_game_save_button);
        ImageView back_button = (ImageView)findViewById(R.id.new_game_back_button);
        TextView title_textview = (TextView)findViewById(R.id.new_game_title_textview);
        TextView date_label_textview = (TextView)findViewById(R.id.new_game_date_textview);
        TextView opposing_team_label_textview = (TextView)findViewById(R.id.new_game_opposing_team_name_textview);
        TextView venue_label_textview = (TextView)findViewById(R.id.new_game_venue_textview);
        TextView home_or_away_label_textview = (TextView)findViewById(R.id.new_game_home_or_away_textview);
        EditText opposing_team_name_edittext = (EditText)findViewById(R.id.new_game_opposing_team_name_edittext);
        EditText venue_edittext = (EditText)findViewById(R.id.new_game_venue_edittext);
        EditText date_edittext = (EditText)findViewById(R.id.new_game_date_edittext);
        TextView home_or_away_value_textview = (TextView)findViewById(R.id.new_game_home_or_away_value_textview);
        TextView captain_value_textview = (TextView)findViewById(R.id.new_game_captain_value_textview);
        CheckBox save_checkbox = (CheckBox)findViewById(R.id.new_game_save_checkbox);
        TextView save_textview = (TextView)findViewById(R.id.new_game_save_textview);
        CheckBox email_checkbox = (CheckBox)findViewById(R.id.new_game_email_checkbox);
        TextView email_textview = (TextView)findViewById(R.id.new_game_email_textview);
        ImageView use_home_imageview = (ImageView)findViewById(R.id.new_game_use_home_textview);
        TextView save_options_header_textview = (TextView)findViewById(R.id.new_game_save_options_header_textview);
        TextView game_options_header_textview = (TextView)findViewById(R.id.new_game_game_options_header_textview);
        TextView roster_options_header_textview = (TextView)findViewById(R.id.new_game_roster_options_header_textview);
        TextView opposing_team_name_error_textview = (TextView)findViewById(R.id.new_game_opposing_team_name_error_textview);
        TextView venue_error_textview = (TextView)findViewById(R.id.new_game_venue_error_textview);
        TextView date_error_textview = (TextView)findViewById(R.id.new_game_date_error_textview);
        // Each count label shows "length / 20" while its field has focus and is hidden again when
        // focus leaves.
        date_count_textview = (TextView)findViewById(R.id.new_game_date_count_textview);
        opposing_team_name_count_textview = (TextView)findViewById(R.id.new_game_opposing_team_name_count_textview);

        // These are the two grey covers that enableDisableContent shows over the form body and the
        // title bar while a menu or message is up. Their click listeners close the open menu.
        TextView content_cover_textview = (TextView)findViewById(R.id.new_game_content_cover);
        TextView title_content_cover_textview = (TextView)findViewById(R.id.title_content_cover);

        // This single card hosts all five bottom menus: home or away, venue list, captain, player
        // and send app. It is parked below the screen by a negative bottom margin and slid up by
        // the open methods.
        CardView spinner_list_cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);
        final ImageView venue_clear_imageview = (ImageView)findViewById(R.id.new_game_venue_clear_imageview);
        final ImageView opposing_team_name_clear_imageview = (ImageView)findViewById(R.id.new_game_opposing_team_name_clear_imageview);
        final ImageView date_clear_imageview = (ImageView)findViewById(R.id.new_game_date_clear_imageview);
        TextView location_header_textview = (TextView)findViewById(R.id.new_game_location_header_textview);
        TextView venue_longitude_error_textview = (TextView)findViewById(R.id.new_game_venue_longitude_error_textview);
        TextView venue_latitude_error_textview = (TextView)findViewById(R.id.new_game_venue_latitude_error_textview);
        TextView venue_longitude_count_textview = (TextView)findViewById(R.id.new_game_venue_longitude_count_textview);
        TextView venue_latitude_count_textview = (TextView)findViewById(R.id.new_game_venue_latitude_count_textview);
        ImageView venue_longitude_clear_imageview = (ImageView)findViewById(R.id.new_game_venue_longitude_clear_imageview);
        ImageView venue_latitude_clear_imageview = (ImageView)findViewById(R.id.new_game_venue_latitude_clear_imageview);
        EditText venue_longitude_edittext = (EditText)findViewById(R.id.new_game_venue_longitude_edittext);
        EditText venue_latitude_edittext = (EditText)findViewById(R.id.new_game_venue_latitude_edittext);
        // The all-players label and tick box belong to the player menu only. The other menu
        // openers hide them.
        TextView spinner_list_all_textview = (TextView)findViewById(R.id.new_game_spinner_list_all_textview);
        TextView spinner_header_textview = (TextView)findViewById(R.id.new_game_spinner_header_textview);

        // Hide spinner cardview with bottom margin
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)spinner_list_cardview.getLayoutParams();
        // Before Lollipop the card's height is replaced by the sum of two dimension resources. The
        // parked margin on the next lines is then derived from whichever height results.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            spinner_list_cardview.getLayoutParams().height = (int)getResources().getDimension(R.dimen.nav_draw_width) + (int)getResources().getDimension(R.dimen.lollipop_addition);
        }
        // The card is hidden by a bottom margin equal to minus its height. For a 400 px card the
        // margin becomes -400, so the card's top edge sits at the bottom of its parent. Each close
        // slide restores the same value.
        params.bottomMargin = -spinner_list_cardview.getLayoutParams().height;
        spinner_list_cardview.setLayoutParams(params);

        // setMargins does work only below Lollipop, where it passes the three cards to
        // GlobalClass.setLayoutParams with their elevation sizes.
        setMargins();

        // Fonts
        Typeface hind_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface hind_bold_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        // Editable fields change cursor colour
        global_class.changeTextFieldCursor(venue_edittext, getResources().getColor(R.color.tile_text_colour));
        global_class.changeTextFieldCursor(venue_longitude_edittext, getResources().getColor(R.color.tile_text_colour));
        global_class.changeTextFieldCursor(venue_latitude_edittext, getResources().getColor(R.color.tile_text_colour));
        global_class.changeTextFieldCursor(date_edittext, getResources().getColor(R.color.tile_text_colour));
        global_class.changeTextFieldCursor(opposing_team_name_edittext, getResources().getColor(R.color.tile_text_colour));

        opposing_team_name_count_textview.setTypeface(hind_typeface);
        date_count_textview.setTypeface(hind_typeface);
        location_header_textview.setTypeface(hind_typeface);
        venue_longitude_error_textview.setTypeface(hind_typeface);
        venue_latitude_error_textview.setTypeface(hind_typeface);
        venue_longitude_count_textview.setTypeface(hind_typeface);
        venue_latitude_count_textview.setTypeface(hind_typeface);
        title_textview.setTypeface(hind_bold_typeface);
        date_label_textview.setTypeface(hind_typeface);
        opposing_team_label_textview.setTypeface(hind_typeface);
        venue_label_textview.setTypeface(hind_typeface);
        home_or_away_label_textview.setTypeface(hind_typeface);
        opposing_team_name_edittext.setTypeface(hind_typeface);
        venue_edittext.setTypeface(hind_typeface);
        date_edittext.setTypeface(hind_typeface);
        venue_longitude_edittext.setTypeface(hind_typeface);
        venue_latitude_edittext.setTypeface(hind_typeface);
        game_options_header_textview.setTypeface(hind_typeface);
        roster_options_header_textview.setTypeface(hind_typeface);
        save_checkbox.setTypeface(hind_typeface);
        save_textview.setTypeface(hind_typeface);
        email_checkbox.setTypeface(hind_typeface);
        email_textview.setTypeface(hind_typeface);
        save_options_header_textview.setTypeface(hind_typeface);
        save_button.setTypeface(hind_bold_typeface);
        opposing_team_name_error_textview.setTypeface(hind_typeface);
        venue_error_textview.setTypeface(hind_typeface);
        date_error_textview.setTypeface(hind_typeface);
        spinner_list_all_textview.setTypeface(hind_typeface);
        spinner_header_textview.setTypeface(hind_typeface);

        // Save starts disabled. It is switched on just below for edit and copy, and otherwise only
        // once setSaveButton, run by a field listener, finds the form complete.
        save_button.setEnabled(false);
        save_button.setTextColor(getResources().getColor(R.color.app_button_diabled));

        // Cursor in date field must be removed
        title_textview.setFocusableInTouchMode(true);
        title_textview.requestFocus();

        // What type of game has been selected ?
        Intent extras = getIntent();
        Bundle values = extras.getExtras();
        action_type_string = values.getString("action_type");

        // Email option available if internet connection present
        if(global_class.isNetworkConnectionAvailable() == true)
        {
            email_checkbox.setEnabled(true);
            email_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
        }
        else
        {
            email_checkbox.setEnabled(false);
            email_textview.setTextColor(getResources().getColor(R.color.disabled_text));
        }

        // Tapping the title cover closes whichever menu the spinner string names, passing -1 for
        // no pick. Taps are ignored while the in-motion flag is set, so a second slide cannot
        // start on the card before the first one's end handler has run.
        title_content_cover_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                ListView spinner_listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
                GlobalClass global_class = (GlobalClass) getApplicationContext();

                if(global_class.getMenuInMotionBoolean() == false)
                {
                    // Each test needs the list to be visible and the spinner string to match.
                    // Every close method sets the string to "" before its slide, so a menu that is
                    // already closing matches none of the tests.
                    if((spinner_listview.getVisibility() == View.VISIBLE) && (global_class.getSpinnerString().equalsIgnoreCase("player") == true))
                    {
                        // Dismissing the player menu also clears and nulls the five player lists,
                        // in slidePlayerMenuIn's end handler.
                        closePlayerMenu(-1);
                    }
                    else if((spinner_listview.getVisibility() == View.VISIBLE) && (global_class.getSpinnerString().equalsIgnoreCase("captain") == true))
                    {
                        closeCaptainMenu(-1);
                    }
                    else if((spinner_listview.getVisibility() == View.VISIBLE) && (global_class.getSpinnerString().equalsIgnoreCase("venue") == true))
                    {
                        closeVenueMenu(-1);
                    }
                    else if((spinner_listview.getVisibility() == View.VISIBLE) && (global_class.getSpinnerString().equalsIgnoreCase("venue_list") == true))
                    {
                        closeVenueListMenu(-1);
                    }
                    else if((spinner_listview.getVisibility() == View.VISIBLE) && (global_class.getSpinnerString().equalsIgnoreCase("social") == true))
                    {
                        closeSocialMenu(-1, null);
                    }
                }
            }
        });

        // This applies the same dispatch as the title cover, for the cover over the form body.
        // Both covers are shown together, so a tap anywhere outside the card closes the menu.
        content_cover_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                ListView spinner_listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
                GlobalClass global_class = (GlobalClass) getApplicationContext();

                if(global_class.getMenuInMotionBoolean() == false)
                {
                    if((spinner_listview.getVisibility() == View.VISIBLE) && (global_class.getSpinnerString().equalsIgnoreCase("player") == true))
                    {
                        closePlayerMenu(-1);
                    }
                    else if((spinner_listview.getVisibility() == View.VISIBLE) && (global_class.getSpinnerString().equalsIgnoreCase("captain") == true))
                    {
                        closeCaptainMenu(-1);
                    }
                    else if((spinner_listview.getVisibility() == View.VISIBLE) && (global_class.getSpinnerString().equalsIgnoreCase("venue") == true))
                    {
                        closeVenueMenu(-1);
                    }
                    else if((spinner_listview.getVisibility() == View.VISIBLE) && (global_class.getSpinnerString().equalsIgnoreCase("venue_list") == true))
                    {
                        closeVenueListMenu(-1);
                    }
                    else if((spinner_listview.getVisibility() == View.VISIBLE) && (global_class.getSpinnerString().equalsIgnoreCase("social") == true))
                    {
                        closeSocialMenu(-1, null);
                    }
                }
            }
        });

        // An edit keeps the loaded record as it is, so Save is enabled at once rather than waiting
        // for setSaveButton. The first field event will still rerun the validation.
        if(action_type_string.equalsIgnoreCase("edit") == true)
        {
            title_textview.setText("Edit new game");
            save_button.setEnabled(true);
            save_button.setTextColor(getResources().getColor(R.color.white));
        }

        // A copy reads a saved game file and keeps its teams, venue and coordinates, side,
        // captain, and the first twelve players with their emails. Everything tied to a played
        // game is reset below.
        if(action_type_string.equalsIgnoreCase("copy") == true)
        {
            // Longitude and latitude default to "0", so a file without those lines still yields
            // values that setSaveButton accepts. The captain and emails default to "".
            String captain_name = "", longitude_string = "0", latitude_string = "0";
            String player1_email = "", player2_email = "", player3_email = "", player4_email = "", player5_email = "", player6_email = "";
            String player7_email = "", player8_email = "", player9_email = "", player10_email = "", player11_email = "", player12_email = "";
            String current_datetime_string = "";

            // As with an edit, Save is enabled immediately for a copy. createNewGame will still
            // refuse to save if a file for the new date exists.
            save_button.setEnabled(true);
            save_button.setTextColor(getResources().getColor(R.color.white));

            HashMap<String, String> copy_game_arraylist_map = new HashMap<>(0);
            // Precondition for a copy: the intent must also carry "copy_file", the source name
            // without ".gid". A null value would make the path end in "null.gid", and the read
            // below would fail into the catch.
            copy_filename = values.getString("copy_file");
            // The path is used only for its name. openFileInput below takes File.getName(), which
            // drops the directory, so the file is always opened from the app's private files
            // directory.
            String file_string = getFilesDir().getPath() + "/" + copy_filename + ".gid";
            File game_info_file = new File(file_string);

            // Every slot key and the text keys are pre-filled with "". The roster loader later
            // calls toString on GAME_PLAYER1 to 12 and would throw if a key were missing because
            // the file lacked that line.
            copy_game_arraylist_map.put("GAME_PLAYER1", "");
            copy_game_arraylist_map.put("GAME_PLAYER2", "");
            copy_game_arraylist_map.put("GAME_PLAYER3", "");
            copy_game_arraylist_map.put("GAME_PLAYER4", "");
            copy_game_arraylist_map.put("GAME_PLAYER5", "");
            copy_game_arraylist_map.put("GAME_PLAYER6", "");
            copy_game_arraylist_map.put("GAME_PLAYER7", "");
            copy_game_arraylist_map.put("GAME_PLAYER8", "");
            copy_game_arraylist_map.put("GAME_PLAYER9", "");
            copy_game_arraylist_map.put("GAME_PLAYER10", "");
            copy_game_arraylist_map.put("GAME_PLAYER11", "");
            copy_game_arraylist_map.put("GAME_PLAYER12", "");
            copy_game_arraylist_map.put("GAME_OPPOSING_TEAM_NAME", "");
            copy_game_arraylist_map.put("GAME_HOME_TEAM_NAME", "");
            copy_game_arraylist_map.put("GAME_VENUE", "");
            copy_game_arraylist_map.put("GAME_OPPOSING_HOME_OR_AWAY", "");

            try
            {
                InputStream inputstream = openFileInput(game_info_file.getName().toString());

                if(inputstream != null)
                {
                    InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
                    BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
                    String recieveString = "";

                    // Each line is matched by the tag it contains, and its value is everything
                    // after the first '>'. For example "<VENUE>North Field" gives "North Field".
                    // Because each tag includes its closing '>', "<PLAYER1>" does not match a
                    // "<PLAYER10>" line, and "<VENUE>" does not match "<VENUE_LONGITUDE>".
                    while((recieveString = bufferedreader.readLine()) != null)
                    {
                        // Game information
                        if(recieveString.contains("<OPPOSING_TEAM_NAME>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_OPPOSING_TEAM_NAME", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<HOME_TEAM_NAME>") == true)
                        {
                            // The copy takes its home team name from the file, not from the
                            // current TEAM_NAME setting used for a blank game.
                            copy_game_arraylist_map.put("GAME_HOME_TEAM_NAME", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<VENUE>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_VENUE", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<VENUE_LONGITUDE>") == true)
                        {
                            // The coordinates and captain go into locals and are added to the map
                            // after the loop, next to the keys a blank game also sets.
                            longitude_string = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<VENUE_LATITUDE>") == true)
                        {
                            latitude_string = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<CAPTAIN>") == true)
                        {
                            captain_name = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<HOME_OR_AWAY>") == true)
                        {
                            // The side is kept as written in the file. ListViewVenueAdapter
                            // highlights it only if it equals "Home" or "Away", ignoring case.
                            copy_game_arraylist_map.put("GAME_OPPOSING_HOME_OR_AWAY", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER1>") == true)
                        {
                            // Only slots 1 to 12 are read from the file. Slots 13 to 24 are set
                            // blank after the loop whatever the file holds.
                            copy_game_arraylist_map.put("GAME_PLAYER1", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER2>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_PLAYER2", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER3>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_PLAYER3", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER4>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_PLAYER4", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER5>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_PLAYER5", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER6>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_PLAYER6", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER7>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_PLAYER7", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER8>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_PLAYER8", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER9>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_PLAYER9", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER10>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_PLAYER10", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER11>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_PLAYER11", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER12>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_PLAYER12", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER_EMAIL1>") == true)
                        {
                            // The emails are kept in locals and stored under GAME_PLAYER_EMAIL1 to
                            // 12 after the loop. A missing line leaves "".
                            player1_email = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<PLAYER_EMAIL2>") == true)
                        {
                            player2_email = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<PLAYER_EMAIL3>") == true)
                        {
                            player3_email = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<PLAYER_EMAIL4>") == true)
                        {
                            player4_email = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<PLAYER_EMAIL5>") == true)
                        {
                            player5_email = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<PLAYER_EMAIL6>") == true)
                        {
                            player6_email = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<PLAYER_EMAIL7>") == true)
                        {
                            player7_email = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<PLAYER_EMAIL8>") == true)
                        {
                            player8_email = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<PLAYER_EMAIL9>") == true)
                        {
                            player9_email = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<PLAYER_EMAIL10>") == true)
                        {
                            player10_email = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<PLAYER_EMAIL11>") == true)
                        {
                            player11_email = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                        else if(recieveString.contains("<PLAYER_EMAIL12>") == true)
                        {
                            player12_email = recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length());
                        }
                    }

                    inputstream.close();
                }
            }
            catch(FileNotFoundException e)
            {
                // Either failure only shows a message. The record below is still built from
                // whatever was read, with the blank and "0" defaults for the rest, so the screen
                // opens as a partly filled copy.
                displayInformationDialog("Error reading game info file", "");
            }
            catch (Throwable f)
            {
                displayInformationDialog("Error reading game info file", "");
            }

            // The copy gets the current date and time as both its date and its modified stamp.
            // Because the save file name derives from the date, saving the copy produces a new
            // file rather than overwriting the source.
            current_datetime_string = global_class.getCurrentDateAndTime();

            copy_game_arraylist_map.put("GAME_MODIFIED", current_datetime_string);
            copy_game_arraylist_map.put("GAME_DATE", current_datetime_string);
            copy_game_arraylist_map.put("GAME_VENUE_LONGITUDE", longitude_string);
            copy_game_arraylist_map.put("GAME_VENUE_LATITUDE", latitude_string);
            // GAME_FILENAME is left blank for the copy. createNewGame fills it from the date when
            // saving, as it does for a new game.
            copy_game_arraylist_map.put("GAME_FILENAME", "");
            // The scores are set to "0", GAME_END to "NOT STARTED", the winners to blank and the
            // substitution count to "0", so the copy starts as an unplayed game.
            copy_game_arraylist_map.put("GAME_OPPONENTS_SCORE", "0");
            copy_game_arraylist_map.put("GAME_TEAM_SCORE", "0");
            copy_game_arraylist_map.put("GAME_END", "NOT STARTED");
            copy_game_arraylist_map.put("GAME_WINNERS", "");
            copy_game_arraylist_map.put("GAME_SUB_COUNT", "0");
            // Slots 13 to 24 are blanked, so no players beyond the first twelve carry over from
            // the source game.
            copy_game_arraylist_map.put("GAME_PLAYER13", "");
            copy_game_arraylist_map.put("GAME_PLAYER14", "");
            copy_game_arraylist_map.put("GAME_PLAYER15", "");
            copy_game_arraylist_map.put("GAME_PLAYER16", "");
            copy_game_arraylist_map.put("GAME_PLAYER17", "");
            copy_game_arraylist_map.put("GAME_PLAYER18", "");
            copy_game_arraylist_map.put("GAME_PLAYER19", "");
            copy_game_arraylist_map.put("GAME_PLAYER20", "");
            copy_game_arraylist_map.put("GAME_PLAYER21", "");
            copy_game_arraylist_map.put("GAME_PLAYER22", "");
            copy_game_arraylist_map.put("GAME_PLAYER23", "");
            copy_game_arraylist_map.put("GAME_PLAYER24", "");
            copy_game_arraylist_map.put("GAME_PLAYER_EMAIL1", player1_email);
            copy_game_arraylist_map.put("GAME_PLAYER_EMAIL2", player2_email);
            copy_game_arraylist_map.put("GAME_PLAYER_EMAIL3", player3_email);
            copy_game_arraylist_map.put("GAME_PLAYER_EMAIL4", player4_email);
            copy_game_arraylist_map.put("GAME_PLAYER_EMAIL5", player5_email);
            copy_game_arraylist_map.put("GAME_PLAYER_EMAIL6", player6_email);
            copy_game_arraylist_map.put("GAME_PLAYER_EMAIL7", player7_email);
            copy_game_arraylist_map.put("GAME_PLAYER_EMAIL8", player8_email);
            copy_game_arraylist_map.put("GAME_PLAYER_EMAIL9", player9_email);
            copy_game_arraylist_map.put("GAME_PLAYER_EMAIL10", player10_email);
            copy_game_arraylist_map.put("GAME_PLAYER_EMAIL11", player11_email);
            copy_game_arraylist_map.put("GAME_PLAYER_EMAIL12", player12_email);
            // The captain is kept by name. setSaveButton requires it to be non-empty, so a copy
            // whose file had no captain line cannot be saved until one is picked.
            copy_game_arraylist_map.put("GAME_CAPTAIN", captain_name);

            // This runs before the date watcher is attached, so it does not write the record
            // itself; the map stored just below holds the same date.
            date_edittext.setText(current_datetime_string);
            // The copied record replaces any record left from a game opened earlier (the home
            // screen does not clear it before a copy), and makes getGameInfoArraySize() greater
            // than zero, so the roster code below loads from it instead of creating a blank game.
            global_class.changeGameInfoArray(copy_game_arraylist_map);
        }

        // Roster check - create arraylists if necessary
        if(roster_arraylist == null)
        {
            roster_arraylist = new ArrayList<>(12);
            roster_email_arraylist = new ArrayList<>(12);
            roster_photo_arraylist = new ArrayList<>(12);
            roster_rotate_arraylist = new ArrayList<>(12);
        }

        // Add empty fields to roster arraylists
        for(int x = 0; x < 12; x++)
        {
            roster_arraylist.add("");
            roster_email_arraylist.add("");
            roster_photo_arraylist.add("");
            roster_rotate_arraylist.add("");
        }

        HashMap<String, String> game_hashmap = new HashMap<>();

        // Get game fields
        if(global_class.getGameInfoArraySize() > 0)
        {
            // The record must hold GAME_PLAYER1 to 12 and GAME_PLAYER_EMAIL1 to 12. A missing key
            // makes get return null, and the toString calls below would throw.
            game_hashmap = global_class.getGameInfoDataArray();

            roster_arraylist.clear();
            roster_email_arraylist.clear();
            roster_photo_arraylist.clear();
            roster_rotate_arraylist.clear();

            Boolean player_found = false;
            int y = 0;

            // The four roster lists are rebuilt slot by slot in the same pass, so index x in each
            // list always describes slot x + 1.
            for(int x = 0; x < 12; x++)
            {
                roster_arraylist.add(game_hashmap.get("GAME_PLAYER" + (x + 1)).toString());
                roster_email_arraylist.add(game_hashmap.get("GAME_PLAYER_EMAIL" + (x + 1)).toString());

                // y counts the filled slots.
                if(game_hashmap.get("GAME_PLAYER" + (x + 1)).toString().equalsIgnoreCase("") == false)
                {
                    y++;
                }

                // Get player needed to retrieve photo
                player_found = false;

                // The player is found by comparing the slot's name, ignoring case, with "forename
                // surname" built from the players list. The first match supplies the photo and
                // rotation. For example a slot holding "ann lee" matches a player with forename
                // Ann and surname Lee.
                for(int z = 0; z < global_class.getPlayersArraySize(); z++)
                {
                    if(game_hashmap.get("GAME_PLAYER" + (x + 1)).toString().equalsIgnoreCase(global_class.getPlayersArrayRecord(z, "PLAYER_FORENAME") + " " + global_class.getPlayersArrayRecord(z, "PLAYER_SURNAME")) == true)
                    {
                        player_found = true;
                        roster_photo_arraylist.add(global_class.getPlayersArrayRecord(z, "PLAYER_PHOTO"));
                        roster_rotate_arraylist.add(global_class.getPlayersArrayRecord(z, "PLAYER_ROTATION"));
                        break;
                    }
                }

                // Empty or unmatched slots get no photo and rotation "0". This keeps the
                // Integer.parseInt calls on the rotation in ListViewAdapter valid when the captain
                // menu lists such a slot.
                if(player_found == false)
                {
                    roster_photo_arraylist.add("");
                    roster_rotate_arraylist.add("0");
                }
            }

            String[] players = new String[y + 1];

            players[0] = "";

            for(int x = 1, w = 0; w < roster_arraylist.size(); w++)
            {
                if(roster_arraylist.get(w).toString().equalsIgnoreCase("") == false)
                {
                    players[x] = roster_arraylist.get(w).toString();
                    x++;
                }
            }
        }
        else
        {
            // Blank game: every key that the handlers below copy is seeded here.
            // getGameInfoFieldFromArray then finds a value for each key from the first keystroke
            // on.
            String current_date_string = global_class.getCurrentDateAndTime();

            HashMap<String, String> settingsHashMap = new HashMap<>();

            settingsHashMap = global_class.getSettingsArray();

            game_hashmap.put("GAME_OPPOSING_TEAM_NAME", "");
            // The home team name comes from the TEAM_NAME setting. If that key were absent the
            // value stored would be null.
            game_hashmap.put("GAME_HOME_TEAM_NAME", settingsHashMap.get("TEAM_NAME"));
            game_hashmap.put("GAME_VENUE", "");
            game_hashmap.put("GAME_VENUE_LONGITUDE", "0");
            game_hashmap.put("GAME_VENUE_LATITUDE", "0");
            // "Home" is the default side and matches row 0 of ListViewVenueAdapter, so that row is
            // highlighted when the menu first opens.
            game_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", "Home");
            game_hashmap.put("GAME_MODIFIED", current_date_string);
            game_hashmap.put("GAME_DATE", current_date_string);
            // The file name stays blank until createNewGame derives it from the date at save time.
            game_hashmap.put("GAME_FILENAME", "");
            game_hashmap.put("GAME_OPPONENTS_SCORE", "0");
            game_hashmap.put("GAME_TEAM_SCORE", "0");
            game_hashmap.put("GAME_END", "NOT STARTED");
            game_hashmap.put("GAME_WINNERS", "");
            game_hashmap.put("GAME_SUB_COUNT", "0");
            game_hashmap.put("GAME_PLAYER1", "");
            game_hashmap.put("GAME_PLAYER2", "");
            game_hashmap.put("GAME_PLAYER3", "");
            game_hashmap.put("GAME_PLAYER4", "");
            game_hashmap.put("GAME_PLAYER5", "");
            game_hashmap.put("GAME_PLAYER6", "");
            game_hashmap.put("GAME_PLAYER7", "");
            game_hashmap.put("GAME_PLAYER8", "");
            game_hashmap.put("GAME_PLAYER9", "");
            game_hashmap.put("GAME_PLAYER10", "");
            game_hashmap.put("GAME_PLAYER11", "");
            game_hashmap.put("GAME_PLAYER12", "");
            game_hashmap.put("GAME_PLAYER13", "");
            game_hashmap.put("GAME_PLAYER14", "");
            game_hashmap.put("GAME_PLAYER15", "");
            game_hashmap.put("GAME_PLAYER16", "");
            game_hashmap.put("GAME_PLAYER17", "");
            game_hashmap.put("GAME_PLAYER18", "");
            game_hashmap.put("GAME_PLAYER19", "");
            game_hashmap.put("GAME_PLAYER20", "");
            game_hashmap.put("GAME_PLAYER21", "");
            game_hashmap.put("GAME_PLAYER22", "");
            game_hashmap.put("GAME_PLAYER23", "");
            game_hashmap.put("GAME_PLAYER24", "");
            game_hashmap.put("GAME_PLAYER_EMAIL1", "");
            game_hashmap.put("GAME_PLAYER_EMAIL2", "");
            game_hashmap.put("GAME_PLAYER_EMAIL3", "");
            game_hashmap.put("GAME_PLAYER_EMAIL4", "");
            game_hashmap.put("GAME_PLAYER_EMAIL5", "");
            game_hashmap.put("GAME_PLAYER_EMAIL6", "");
            game_hashmap.put("GAME_PLAYER_EMAIL7", "");
            game_hashmap.put("GAME_PLAYER_EMAIL8", "");
            game_hashmap.put("GAME_PLAYER_EMAIL9", "");
            game_hashmap.put("GAME_PLAYER_EMAIL10", "");
            game_hashmap.put("GAME_PLAYER_EMAIL11", "");
            game_hashmap.put("GAME_PLAYER_EMAIL12", "");
            game_hashmap.put("GAME_CAPTAIN", "");

            date_edittext.setText(current_date_string);
            // addToGameInfoArray is used here, where the record is empty. Every later write goes
            // through changeGameInfoArray.
            global_class.addToGameInfoArray(game_hashmap);

            String sub_players[] = new String[1];
            sub_players[0] = "";
        }

        // The form is filled from the record on every path: loaded, copied or blank. The date line
        // overwrites the earlier date setText with the record's own value.
        captain_value_textview.setText(game_hashmap.get("GAME_CAPTAIN").toString());
        opposing_team_name_edittext.setText(game_hashmap.get("GAME_OPPOSING_TEAM_NAME").toString());
        venue_edittext.setText(game_hashmap.get("GAME_VENUE").toString());
        venue_longitude_edittext.setText(game_hashmap.get("GAME_VENUE_LONGITUDE").toString());
        venue_latitude_edittext.setText(game_hashmap.get("GAME_VENUE_LATITUDE").toString());
        date_edittext.setText(game_hashmap.get("GAME_DATE").toString());
        // The side label is plain text and not an edit text. It changes only through the home or
        // away menu.
        home_or_away_value_textview.setText(game_hashmap.get("GAME_OPPOSING_HOME_OR_AWAY").toString());

        // User is able to choose from a list of home venues
        use_home_imageview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                ListView spinner_listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
                EditText venue_edittext = (EditText)findViewById(R.id.new_game_venue_edittext);
                CheckBox spinner_list_all_checkbox = (CheckBox)findViewById(R.id.new_game_spinner_list_all_checkbox);
                TextView spinner_list_all_textview = (TextView)findViewById(R.id.new_game_spinner_list_all_textview);

                // The all-players tick box belongs to the player menu only, so it is hidden for
                // this menu along with its label.
                spinner_list_all_checkbox.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                spinner_list_all_textview.setVisibility(android.widget.RelativeLayout.INVISIBLE);

                spinner_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
                    {
                        // The row position indexes venue_listview_arraylist directly, because
                        // ListViewVenueListAdapter shows that list in the same order.
                        closeVenueListMenu(position);
                    }
                });

                // The current venue text is passed in so that the row with the same name, ignoring
                // case, is highlighted.
                spinner_listview.setAdapter(new ListViewVenueListAdapter(NewGameActivity.this, venue_edittext.getText().toString()));
                openVenueListMenu();
            }
        });

        // The order matters here. displayRosterList creates the twelve row views and gives them
        // their ids, and populateRoster then finds those views by id to fill in names and photos.
        displayRosterList();

        populateRoster();

        // The list is built here, before any tap on the venue picker can attach
        // ListViewVenueListAdapter, which reads venue_listview_arraylist directly.
        buildVenueList();

        // Clearing the venue empties the field. That fires the venue watcher, which writes "" into
        // GAME_VENUE and reruns setSaveButton, disabling Save.
        venue_clear_imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageView venue_clear_imageview = (ImageView) findViewById(R.id.new_game_venue_clear_imageview);
                EditText venue_edittext = (EditText)findViewById(R.id.new_game_venue_edittext);

                venue_edittext.setText("");
                venue_clear_imageview.setVisibility(View.INVISIBLE);
            }
        });

        // Longitude resets to "0" rather than to empty, so the field stays valid for setSaveButton
        // while its watcher writes "0" into the record.
        venue_longitude_clear_imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText venue_longitude_edittext = (EditText) findViewById(R.id.new_game_venue_longitude_edittext);
                ImageView venue_longitude_clear_imageview = (ImageView) findViewById(R.id.new_game_venue_longitude_clear_imageview);

                venue_longitude_edittext.setText("0");
                venue_longitude_clear_imageview.setVisibility(View.INVISIBLE);
            }
        });

        // Latitude is reset the same way, to "0", keeping the field valid and writing "0" through
        // the latitude watcher.
        venue_latitude_clear_imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText venue_latitude_edittext = (EditText) findViewById(R.id.new_game_venue_latitude_edittext);
                ImageView venue_latitude_clear_imageview = (ImageView) findViewById(R.id.new_game_venue_latitude_clear_imageview);

                venue_latitude_edittext.setText("0");
                venue_latitude_clear_imageview.setVisibility(View.INVISIBLE);
            }
        });

        // This clears the opposing team name in the same way as the venue clear, so the watcher
        // writes "" into the record and Save is disabled.
        opposing_team_name_clear_imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageView opposing_team_name_clear_imageview = (ImageView) findViewById(R.id.new_game_opposing_team_name_clear_imageview);
                EditText opposing_team_name_edittext = (EditText)findViewById(R.id.new_game_opposing_team_name_edittext);

                opposing_team_name_edittext.setText("");
                opposing_team_name_clear_imageview.setVisibility(View.INVISIBLE);
            }
        });

        // Clearing the date writes "" into GAME_DATE through the date watcher. The empty date also
        // fails the date pattern in setSaveButton.
        date_clear_imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageView date_clear_imageview = (ImageView) findViewById(R.id.new_game_date_clear_imageview);
                EditText date_edittext = (EditText)findViewById(R.id.new_game_date_edittext);

                date_edittext.setText("");
                date_clear_imageview.setVisibility(View.INVISIBLE);
            }
        });

        // Save checks the essentials again itself: at least one filled slot, a captain in the
        // record, and all five fields non-empty. If any check fails, the tap does nothing. The
        // shape of the coordinates and the date is left to setSaveButton, which disables the
        // button when they fail.
        save_button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Moving focus to the title fires the focus-lost listener of whichever field was
                // active. That listener hides the keyboard and reruns setSaveButton before the
                // checks below read the fields.
                TextView title_textview = (TextView)findViewById(R.id.new_game_title_textview);

                // Hide cursor in players EditText fields
                title_textview.setFocusableInTouchMode(true);
                title_textview.requestFocus();

                // Check game and roster information
                EditText opposing_team_name_edittext = (EditText)findViewById(R.id.new_game_opposing_team_name_edittext);
                EditText venue_edittext = (EditText)findViewById(R.id.new_game_venue_edittext);
                EditText venue_longitude_edittext = (EditText)findViewById(R.id.new_game_venue_longitude_edittext);
                EditText venue_latitude_edittext = (EditText)findViewById(R.id.new_game_venue_latitude_edittext);
                EditText date_edittext = (EditText)findViewById(R.id.new_game_date_edittext);

                GlobalClass global_class = (GlobalClass)getApplicationContext();

                // The first group is true when any of slots 1 to 12 holds a name. The rest reads
                // the captain from the record and the five fields from the screen.
                if(((roster_arraylist.get(0).equalsIgnoreCase("") == false) || (roster_arraylist.get(1).equalsIgnoreCase("") == false) || (roster_arraylist.get(2).equalsIgnoreCase("") == false) || (roster_arraylist.get(3).equalsIgnoreCase("") == false) || (roster_arraylist.get(4).equalsIgnoreCase("") == false) || (roster_arraylist.get(5).equalsIgnoreCase("") == false) || (roster_arraylist.get(6).equalsIgnoreCase("") == false) || (roster_arraylist.get(7).equalsIgnoreCase("") == false) || (roster_arraylist.get(8).equalsIgnoreCase("") == false) || (roster_arraylist.get(9).equalsIgnoreCase("") == false) || (roster_arraylist.get(10).equalsIgnoreCase("") == false) || (roster_arraylist.get(11).equalsIgnoreCase("") == false))
                    && (global_class.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase("") == false) && (opposing_team_name_edittext.getText().toString().equalsIgnoreCase("") == false) && (venue_edittext.getText().toString().equalsIgnoreCase("") == false) && (venue_longitude_edittext.getText().toString().equalsIgnoreCase("") == false) && (venue_latitude_edittext.getText().toString().equalsIgnoreCase("") == false) && (date_edittext.getText().toString().equalsIgnoreCase("") == false))
                {
                    // This message is shown only until createNewGame runs, which replaces it with
                    // its own "Saving new game" text.
                    if(action_type_string.equalsIgnoreCase("edit") == true)
                    {
                        progressDialog("Saving changes\n\nPlease wait ...");
                    }
                    else
                    {
                        progressDialog("Saving game\n\nPlease wait ...");
                    }

                    // createNewGame runs 100 ms later on the main thread. The delay gives the
                    // progress card time to draw before the file writes block the thread.
                    new Handler().postDelayed(new Runnable()
                    {
                        public void run()
                        {
                            createNewGame();
                        }
                    }, 100);
                }
            }
        });

        back_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The back arrow asks for confirmation through goBack rather than finishing
                // straight away.
                goBack();
            }
        });

        // When the field gains focus, the clear icon appears only if there is text, and the
        // counter shows the length over 20. For example "Rovers" shows "6 / 20". When focus is
        // lost, the keyboard, counter and icon are hidden. Both branches rerun setSaveButton.
        opposing_team_name_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                TextView opposing_team_name_count_textview = (TextView) findViewById(R.id.new_game_opposing_team_name_count_textview);
                EditText opposing_team_name_edittext = (EditText) findViewById(R.id.new_game_opposing_team_name_edittext);
                ImageView opposing_team_name_clear_imageview = (ImageView) findViewById(R.id.new_game_opposing_team_name_clear_imageview);

                if (hasFocus) {
                    if (opposing_team_name_edittext.getText().toString().length() > 0) {
                        opposing_team_name_clear_imageview.setVisibility(View.VISIBLE);
                    }

                    opposing_team_name_count_textview.setVisibility(View.VISIBLE);
                    opposing_team_name_count_textview.setText(opposing_team_name_edittext.getText().toString().length() + " / " + 20);
                    setSaveButton();
                } else {
                    // getSystemService can return null, so the keyboard is hidden only when a
                    // manager is available.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                    {
                        imm.hideSoftInputFromWindow(opposing_team_name_edittext.getWindowToken(), 0);
                    }

                    opposing_team_name_count_textview.setVisibility(View.INVISIBLE);
                    setSaveButton();
                    opposing_team_name_clear_imageview.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Each change copies the current record key by key into a new map, puts this field's text
        // in as GAME_OPPOSING_TEAM_NAME, and passes the map to changeGameInfoArray. The same
        // 51-key list appears in every handler that writes the record, so a new record key must be
        // added to each of them or it will be absent from the map passed on.
        opposing_team_name_edittext.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
            }

            public void onTextChanged(CharSequence charsequence, int i, int k, int l) {
                TextView opposing_team_name_count_textview = (TextView) findViewById(R.id.new_game_opposing_team_name_count_textview);
                EditText opposing_team_name_edittext = (EditText) findViewById(R.id.new_game_opposing_team_name_edittext);
                ImageView opposing_team_name_clear_imageview = (ImageView) findViewById(R.id.new_game_opposing_team_name_clear_imageview);
                GlobalClass global_class = (GlobalClass) getApplicationContext();
                HashMap<String, String> game_hashmap = new HashMap<>();

                // The counter tracks the length on every change, for example "12 / 20" for a
                // twelve-character name. The 20 is only displayed and is not enforced here.
                opposing_team_name_count_textview.setText(opposing_team_name_edittext.getText().toString().length() + " / " + 20);

                game_hashmap.put("GAME_VENUE", global_class.getGameInfoFieldFromArray("GAME_VENUE"));
                game_hashmap.put("GAME_VENUE_LONGITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
                game_hashmap.put("GAME_VENUE_LATITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
                // This is the only key taken from the field rather than copied from the record.
                game_hashmap.put("GAME_OPPOSING_TEAM_NAME", opposing_team_name_edittext.getText().toString());
                game_hashmap.put("GAME_HOME_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
                game_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
                game_hashmap.put("GAME_MODIFIED", global_class.getGameInfoFieldFromArray("GAME_MODIFIED"));
                game_hashmap.put("GAME_DATE", global_class.getGameInfoFieldFromArray("GAME_DATE"));
                game_hashmap.put("GAME_FILENAME", global_class.getGameInfoFieldFromArray("GAME_FILENAME"));
                game_hashmap.put("GAME_OPPONENTS_SCORE", global_class.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
                game_hashmap.put("GAME_TEAM_SCORE", global_class.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
                game_hashmap.put("GAME_END", global_class.getGameInfoFieldFromArray("GAME_END"));
                game_hashmap.put("GAME_WINNERS", global_class.getGameInfoFieldFromArray("GAME_WINNERS"));
                game_hashmap.put("GAME_SUB_COUNT", global_class.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
                game_hashmap.put("GAME_PLAYER1", global_class.getGameInfoFieldFromArray("GAME_PLAYER1"));
                game_hashmap.put("GAME_PLAYER2", global_class.getGameInfoFieldFromArray("GAME_PLAYER2"));
                game_hashmap.put("GAME_PLAYER3", global_class.getGameInfoFieldFromArray("GAME_PLAYER3"));
                game_hashmap.put("GAME_PLAYER4", global_class.getGameInfoFieldFromArray("GAME_PLAYER4"));
                game_hashmap.put("GAME_PLAYER5", global_class.getGameInfoFieldFromArray("GAME_PLAYER5"));
                game_hashmap.put("GAME_PLAYER6", global_class.getGameInfoFieldFromArray("GAME_PLAYER6"));
                game_hashmap.put("GAME_PLAYER7", global_class.getGameInfoFieldFromArray("GAME_PLAYER7"));
                game_hashmap.put("GAME_PLAYER8", global_class.getGameInfoFieldFromArray("GAME_PLAYER8"));
                game_hashmap.put("GAME_PLAYER9", global_class.getGameInfoFieldFromArray("GAME_PLAYER9"));
                game_hashmap.put("GAME_PLAYER10", global_class.getGameInfoFieldFromArray("GAME_PLAYER10"));
                game_hashmap.put("GAME_PLAYER11", global_class.getGameInfoFieldFromArray("GAME_PLAYER11"));
                game_hashmap.put("GAME_PLAYER12", global_class.getGameInfoFieldFromArray("GAME_PLAYER12"));
                game_hashmap.put("GAME_PLAYER13", global_class.getGameInfoFieldFromArray("GAME_PLAYER13"));
                game_hashmap.put("GAME_PLAYER14", global_class.getGameInfoFieldFromArray("GAME_PLAYER14"));
                game_hashmap.put("GAME_PLAYER15", global_class.getGameInfoFieldFromArray("GAME_PLAYER15"));
                game_hashmap.put("GAME_PLAYER16", global_class.getGameInfoFieldFromArray("GAME_PLAYER16"));
                game_hashmap.put("GAME_PLAYER17", global_class.getGameInfoFieldFromArray("GAME_PLAYER17"));
                game_hashmap.put("GAME_PLAYER18", global_class.getGameInfoFieldFromArray("GAME_PLAYER18"));
                game_hashmap.put("GAME_PLAYER19", global_class.getGameInfoFieldFromArray("GAME_PLAYER19"));
                game_hashmap.put("GAME_PLAYER20", global_class.getGameInfoFieldFromArray("GAME_PLAYER20"));
                game_hashmap.put("GAME_PLAYER21", global_class.getGameInfoFieldFromArray("GAME_PLAYER21"));
                game_hashmap.put("GAME_PLAYER22", global_class.getGameInfoFieldFromArray("GAME_PLAYER22"));
                game_hashmap.put("GAME_PLAYER23", global_class.getGameInfoFieldFromArray("GAME_PLAYER23"));
                game_hashmap.put("GAME_PLAYER24", global_class.getGameInfoFieldFromArray("GAME_PLAYER24"));
                game_hashmap.put("GAME_PLAYER_EMAIL1", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL1"));
                game_hashmap.put("GAME_PLAYER_EMAIL2", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL2"));
                game_hashmap.put("GAME_PLAYER_EMAIL3", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL3"));
                game_hashmap.put("GAME_PLAYER_EMAIL4", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL4"));
                game_hashmap.put("GAME_PLAYER_EMAIL5", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL5"));
                game_hashmap.put("GAME_PLAYER_EMAIL6", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL6"));
                game_hashmap.put("GAME_PLAYER_EMAIL7", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL7"));
                game_hashmap.put("GAME_PLAYER_EMAIL8", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL8"));
                game_hashmap.put("GAME_PLAYER_EMAIL9", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL9"));
                game_hashmap.put("GAME_PLAYER_EMAIL10", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL10"));
                game_hashmap.put("GAME_PLAYER_EMAIL11", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL11"));
                game_hashmap.put("GAME_PLAYER_EMAIL12", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL12"));
                game_hashmap.put("GAME_CAPTAIN", global_class.getGameInfoFieldFromArray("GAME_CAPTAIN"));

                // The record is written before setSaveButton runs, because setSaveButton reads
                // GAME_CAPTAIN and GAME_DATE from the record rather than from the screen.
                global_class.changeGameInfoArray(game_hashmap);
                setSaveButton();

                // The clear icon follows the text while typing, not only on focus changes.
                if (opposing_team_name_edittext.getText().toString().length() > 0)
                {
                    opposing_team_name_clear_imageview.setVisibility(View.VISIBLE);
                }
                else
                {
                    opposing_team_name_clear_imageview.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The date field has the same focus behaviour as the team name field: counter and clear
        // icon on focus, keyboard hidden on leaving, validation both ways.
        date_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                TextView date_count_textview = (TextView)findViewById(R.id.new_game_date_count_textview);
                EditText date_edittext = (EditText)findViewById(R.id.new_game_date_edittext);
                ImageView date_clear_imageview = (ImageView)findViewById(R.id.new_game_date_clear_imageview);

                if(hasFocus == true)
                {
                    if(date_edittext.getText().toString().length() > 0)
                    {
                        date_clear_imageview.setVisibility(View.VISIBLE);
                    }

                    date_count_textview.setVisibility(View.VISIBLE);
                    date_count_textview.setText(date_edittext.getText().toString().length() + " / " + 20);
                    setSaveButton();
                }
                else
                {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null)
                    {
                        imm.hideSoftInputFromWindow(date_edittext.getWindowToken(),0);
                    }

                    date_count_textview.setVisibility(View.INVISIBLE);
                    date_clear_imageview.setVisibility(View.INVISIBLE);
                    setSaveButton();
                }
            }
        });

        // The date field follows the same pattern as the team name watcher, with GAME_DATE taken
        // from the field. The date also drives the save file name, so each change alters which
        // .gid file setSaveButton and createNewGame test for.
        date_edittext.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable editable)
            {
            }

            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
            {
            }

            public void onTextChanged(CharSequence charsequence, int i, int k, int l)
            {
                TextView date_count_textview = (TextView)findViewById(R.id.new_game_date_count_textview);
                EditText date_edittext = (EditText)findViewById(R.id.new_game_date_edittext);
                ImageView date_clear_imageview = (ImageView)findViewById(R.id.new_game_date_clear_imageview);
                GlobalClass global_class = (GlobalClass)getApplicationContext();
                HashMap<String, String> game_hashmap = new HashMap<>();

                // The counter shows the date's length over 20. A date in the expected form is
                // always 19 characters, so it shows "19 / 20".
                date_count_textview.setText(date_edittext.getText().toString().length() + " / " + 20);

                game_hashmap.put("GAME_VENUE", global_class.getGameInfoFieldFromArray("GAME_VENUE"));
                game_hashmap.put("GAME_VENUE_LONGITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
                game_hashmap.put("GAME_VENUE_LATITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
                game_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
                game_hashmap.put("GAME_HOME_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
                game_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
                game_hashmap.put("GAME_MODIFIED", global_class.getGameInfoFieldFromArray("GAME_MODIFIED"));
                game_hashmap.put("GAME_DATE", date_edittext.getText().toString());
                game_hashmap.put("GAME_FILENAME", global_class.getGameInfoFieldFromArray("GAME_FILENAME"));
                game_hashmap.put("GAME_OPPONENTS_SCORE", global_class.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
                game_hashmap.put("GAME_TEAM_SCORE", global_class.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
                game_hashmap.put("GAME_END", global_class.getGameInfoFieldFromArray("GAME_END"));
                game_hashmap.put("GAME_WINNERS", global_class.getGameInfoFieldFromArray("GAME_WINNERS"));
                game_hashmap.put("GAME_SUB_COUNT", global_class.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
                game_hashmap.put("GAME_PLAYER1", global_class.getGameInfoFieldFromArray("GAME_PLAYER1"));
                game_hashmap.put("GAME_PLAYER2", global_class.getGameInfoFieldFromArray("GAME_PLAYER2"));
                game_hashmap.put("GAME_PLAYER3", global_class.getGameInfoFieldFromArray("GAME_PLAYER3"));
                game_hashmap.put("GAME_PLAYER4", global_class.getGameInfoFieldFromArray("GAME_PLAYER4"));
                game_hashmap.put("GAME_PLAYER5", global_class.getGameInfoFieldFromArray("GAME_PLAYER5"));
                game_hashmap.put("GAME_PLAYER6", global_class.getGameInfoFieldFromArray("GAME_PLAYER6"));
                game_hashmap.put("GAME_PLAYER7", global_class.getGameInfoFieldFromArray("GAME_PLAYER7"));
                game_hashmap.put("GAME_PLAYER8", global_class.getGameInfoFieldFromArray("GAME_PLAYER8"));
                game_hashmap.put("GAME_PLAYER9", global_class.getGameInfoFieldFromArray("GAME_PLAYER9"));
                game_hashmap.put("GAME_PLAYER10", global_class.getGameInfoFieldFromArray("GAME_PLAYER10"));
                game_hashmap.put("GAME_PLAYER11", global_class.getGameInfoFieldFromArray("GAME_PLAYER11"));
                game_hashmap.put("GAME_PLAYER12", global_class.getGameInfoFieldFromArray("GAME_PLAYER12"));
                game_hashmap.put("GAME_PLAYER13", global_class.getGameInfoFieldFromArray("GAME_PLAYER13"));
                game_hashmap.put("GAME_PLAYER14", global_class.getGameInfoFieldFromArray("GAME_PLAYER14"));
                game_hashmap.put("GAME_PLAYER15", global_class.getGameInfoFieldFromArray("GAME_PLAYER15"));
                game_hashmap.put("GAME_PLAYER16", global_class.getGameInfoFieldFromArray("GAME_PLAYER16"));
                game_hashmap.put("GAME_PLAYER17", global_class.getGameInfoFieldFromArray("GAME_PLAYER17"));
                game_hashmap.put("GAME_PLAYER18", global_class.getGameInfoFieldFromArray("GAME_PLAYER18"));
                game_hashmap.put("GAME_PLAYER19", global_class.getGameInfoFieldFromArray("GAME_PLAYER19"));
                game_hashmap.put("GAME_PLAYER20", global_class.getGameInfoFieldFromArray("GAME_PLAYER20"));
                game_hashmap.put("GAME_PLAYER21", global_class.getGameInfoFieldFromArray("GAME_PLAYER21"));
                game_hashmap.put("GAME_PLAYER22", global_class.getGameInfoFieldFromArray("GAME_PLAYER22"));
                game_hashmap.put("GAME_PLAYER23", global_class.getGameInfoFieldFromArray("GAME_PLAYER23"));
                game_hashmap.put("GAME_PLAYER24", global_class.getGameInfoFieldFromArray("GAME_PLAYER24"));
                game_hashmap.put("GAME_PLAYER_EMAIL1", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL1"));
                game_hashmap.put("GAME_PLAYER_EMAIL2", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL2"));
                game_hashmap.put("GAME_PLAYER_EMAIL3", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL3"));
                game_hashmap.put("GAME_PLAYER_EMAIL4", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL4"));
                game_hashmap.put("GAME_PLAYER_EMAIL5", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL5"));
                game_hashmap.put("GAME_PLAYER_EMAIL6", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL6"));
                game_hashmap.put("GAME_PLAYER_EMAIL7", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL7"));
                game_hashmap.put("GAME_PLAYER_EMAIL8", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL8"));
                game_hashmap.put("GAME_PLAYER_EMAIL9", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL9"));
                game_hashmap.put("GAME_PLAYER_EMAIL10", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL10"));
                game_hashmap.put("GAME_PLAYER_EMAIL11", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL11"));
                game_hashmap.put("GAME_PLAYER_EMAIL12", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL12"));
                game_hashmap.put("GAME_CAPTAIN", global_class.getGameInfoFieldFromArray("GAME_CAPTAIN"));

                global_class.changeGameInfoArray(game_hashmap);
                // setSaveButton runs after the new date is in the record, so its file-exists check
                // uses the date just typed.
                setSaveButton();

                if (date_edittext.getText().toString().length() > 0)
                {
                    date_clear_imageview.setVisibility(View.VISIBLE);
                }
                else
                {
                    date_clear_imageview.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The venue field has the same focus behaviour. Its counter is looked up by id here
        // because onCreate never fetched it.
        venue_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                TextView venue_count_textview = (TextView)findViewById(R.id.new_game_venue_count_textview);
                EditText venue_edittext = (EditText)findViewById(R.id.new_game_venue_edittext);
                ImageView venue_clear_imageview = (ImageView)findViewById(R.id.new_game_venue_clear_imageview);

                if(hasFocus == true)
                {
                    if(venue_edittext.getText().toString().length() > 0)
                    {
                        venue_clear_imageview.setVisibility(View.VISIBLE);
                    }

                    venue_count_textview.setVisibility(View.VISIBLE);
                    venue_count_textview.setText(venue_edittext.getText().toString().length() + " / " + 20);
                    setSaveButton();
                }
                else
                {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null)
                    {
                        imm.hideSoftInputFromWindow(venue_edittext.getWindowToken(),0);
                    }

                    venue_count_textview.setVisibility(View.INVISIBLE);
                    venue_clear_imageview.setVisibility(View.INVISIBLE);
                    setSaveButton();
                }
            }
        });

        // This writes GAME_VENUE from the field. It also fires when a venue list pick sets the
        // field, before that pick writes the full record itself.
        venue_edittext.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable editable)
            {
            }

            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
            {
            }

            public void onTextChanged(CharSequence charsequence, int i, int k, int l)
            {
                TextView venue_count_textview = (TextView)findViewById(R.id.new_game_venue_count_textview);
                EditText venue_edittext = (EditText)findViewById(R.id.new_game_venue_edittext);
                ImageView venue_clear_imageview = (ImageView)findViewById(R.id.new_game_venue_clear_imageview);
                GlobalClass global_class = (GlobalClass)getApplicationContext();
                HashMap<String, String> game_hashmap = new HashMap<>();

                // The venue counter shows the length over 20 in the same way as the other fields.
                venue_count_textview.setText(venue_edittext.getText().toString().length() + " / " + 20);

                game_hashmap.put("GAME_VENUE", venue_edittext.getText().toString());
                game_hashmap.put("GAME_VENUE_LONGITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
                game_hashmap.put("GAME_VENUE_LATITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
                game_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
                game_hashmap.put("GAME_HOME_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
                game_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
                game_hashmap.put("GAME_MODIFIED", global_class.getGameInfoFieldFromArray("GAME_MODIFIED"));
                game_hashmap.put("GAME_DATE", global_class.getGameInfoFieldFromArray("GAME_DATE"));
                game_hashmap.put("GAME_FILENAME", global_class.getGameInfoFieldFromArray("GAME_FILENAME"));
                game_hashmap.put("GAME_OPPONENTS_SCORE", global_class.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
                game_hashmap.put("GAME_TEAM_SCORE", global_class.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
                game_hashmap.put("GAME_END", global_class.getGameInfoFieldFromArray("GAME_END"));
                game_hashmap.put("GAME_WINNERS", global_class.getGameInfoFieldFromArray("GAME_WINNERS"));
                game_hashmap.put("GAME_SUB_COUNT", global_class.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
                game_hashmap.put("GAME_PLAYER1", global_class.getGameInfoFieldFromArray("GAME_PLAYER1"));
                game_hashmap.put("GAME_PLAYER2", global_class.getGameInfoFieldFromArray("GAME_PLAYER2"));
                game_hashmap.put("GAME_PLAYER3", global_class.getGameInfoFieldFromArray("GAME_PLAYER3"));
                game_hashmap.put("GAME_PLAYER4", global_class.getGameInfoFieldFromArray("GAME_PLAYER4"));
                game_hashmap.put("GAME_PLAYER5", global_class.getGameInfoFieldFromArray("GAME_PLAYER5"));
                game_hashmap.put("GAME_PLAYER6", global_class.getGameInfoFieldFromArray("GAME_PLAYER6"));
                game_hashmap.put("GAME_PLAYER7", global_class.getGameInfoFieldFromArray("GAME_PLAYER7"));
                game_hashmap.put("GAME_PLAYER8", global_class.getGameInfoFieldFromArray("GAME_PLAYER8"));
                game_hashmap.put("GAME_PLAYER9", global_class.getGameInfoFieldFromArray("GAME_PLAYER9"));
                game_hashmap.put("GAME_PLAYER10", global_class.getGameInfoFieldFromArray("GAME_PLAYER10"));
                game_hashmap.put("GAME_PLAYER11", global_class.getGameInfoFieldFromArray("GAME_PLAYER11"));
                game_hashmap.put("GAME_PLAYER12", global_class.getGameInfoFieldFromArray("GAME_PLAYER12"));
                game_hashmap.put("GAME_PLAYER13", global_class.getGameInfoFieldFromArray("GAME_PLAYER13"));
                game_hashmap.put("GAME_PLAYER14", global_class.getGameInfoFieldFromArray("GAME_PLAYER14"));
                game_hashmap.put("GAME_PLAYER15", global_class.getGameInfoFieldFromArray("GAME_PLAYER15"));
                game_hashmap.put("GAME_PLAYER16", global_class.getGameInfoFieldFromArray("GAME_PLAYER16"));
                game_hashmap.put("GAME_PLAYER17", global_class.getGameInfoFieldFromArray("GAME_PLAYER17"));
                game_hashmap.put("GAME_PLAYER18", global_class.getGameInfoFieldFromArray("GAME_PLAYER18"));
                game_hashmap.put("GAME_PLAYER19", global_class.getGameInfoFieldFromArray("GAME_PLAYER19"));
                game_hashmap.put("GAME_PLAYER20", global_class.getGameInfoFieldFromArray("GAME_PLAYER20"));
                game_hashmap.put("GAME_PLAYER21", global_class.getGameInfoFieldFromArray("GAME_PLAYER21"));
                game_hashmap.put("GAME_PLAYER22", global_class.getGameInfoFieldFromArray("GAME_PLAYER22"));
                game_hashmap.put("GAME_PLAYER23", global_class.getGameInfoFieldFromArray("GAME_PLAYER23"));
                game_hashmap.put("GAME_PLAYER24", global_class.getGameInfoFieldFromArray("GAME_PLAYER24"));
                game_hashmap.put("GAME_PLAYER_EMAIL1", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL1"));
                game_hashmap.put("GAME_PLAYER_EMAIL2", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL2"));
                game_hashmap.put("GAME_PLAYER_EMAIL3", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL3"));
                game_hashmap.put("GAME_PLAYER_EMAIL4", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL4"));
                game_hashmap.put("GAME_PLAYER_EMAIL5", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL5"));
                game_hashmap.put("GAME_PLAYER_EMAIL6", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL6"));
                game_hashmap.put("GAME_PLAYER_EMAIL7", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL7"));
                game_hashmap.put("GAME_PLAYER_EMAIL8", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL8"));
                game_hashmap.put("GAME_PLAYER_EMAIL9", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL9"));
                game_hashmap.put("GAME_PLAYER_EMAIL10", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL10"));
                game_hashmap.put("GAME_PLAYER_EMAIL11", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL11"));
                game_hashmap.put("GAME_PLAYER_EMAIL12", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL12"));
                game_hashmap.put("GAME_CAPTAIN", global_class.getGameInfoFieldFromArray("GAME_CAPTAIN"));

                global_class.changeGameInfoArray(game_hashmap);
                setSaveButton();

                if (venue_edittext.getText().toString().length() > 0)
                {
                    venue_clear_imageview.setVisibility(View.VISIBLE);
                }
                else
                {
                    venue_clear_imageview.setVisibility(View.INVISIBLE);
                }
            }
        });

        // This writes GAME_VENUE_LONGITUDE from the field on every change, including the "0" set
        // by the clear icon and the value set by a venue pick. The text is stored exactly as
        // typed; only setSaveButton checks its shape.
        venue_longitude_edittext.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable editable)
            {
            }

            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
            {
            }

            public void onTextChanged(CharSequence charsequence, int i, int k, int l)
            {
                TextView venue_longitude_count_textview = (TextView)findViewById(R.id.new_game_venue_longitude_count_textview);
                EditText venue_longitude_edittext = (EditText)findViewById(R.id.new_game_venue_longitude_edittext);
                ImageView venue_longitude_clear_imageview = (ImageView)findViewById(R.id.new_game_venue_longitude_clear_imageview);
                GlobalClass global_class = (GlobalClass)getApplicationContext();
                HashMap<String, String> game_hashmap = new HashMap<>();

                venue_longitude_count_textview.setText(venue_longitude_edittext.getText().toString().length() + " / " + 20);

                game_hashmap.put("GAME_VENUE", global_class.getGameInfoFieldFromArray("GAME_VENUE"));
                // The only key taken from the field is longitude. Latitude and everything else
                // come from the record unchanged.
                game_hashmap.put("GAME_VENUE_LONGITUDE", venue_longitude_edittext.getText().toString());
                game_hashmap.put("GAME_VENUE_LATITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
                game_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
                game_hashmap.put("GAME_HOME_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
                game_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
                game_hashmap.put("GAME_MODIFIED", global_class.getGameInfoFieldFromArray("GAME_MODIFIED"));
                game_hashmap.put("GAME_DATE", global_class.getGameInfoFieldFromArray("GAME_DATE"));
                game_hashmap.put("GAME_FILENAME", global_class.getGameInfoFieldFromArray("GAME_FILENAME"));
                game_hashmap.put("GAME_OPPONENTS_SCORE", global_class.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
                game_hashmap.put("GAME_TEAM_SCORE", global_class.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
                game_hashmap.put("GAME_END", global_class.getGameInfoFieldFromArray("GAME_END"));
                game_hashmap.put("GAME_WINNERS", global_class.getGameInfoFieldFromArray("GAME_WINNERS"));
                game_hashmap.put("GAME_SUB_COUNT", global_class.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
                game_hashmap.put("GAME_PLAYER1", global_class.getGameInfoFieldFromArray("GAME_PLAYER1"));
                game_hashmap.put("GAME_PLAYER2", global_class.getGameInfoFieldFromArray("GAME_PLAYER2"));
                game_hashmap.put("GAME_PLAYER3", global_class.getGameInfoFieldFromArray("GAME_PLAYER3"));
                game_hashmap.put("GAME_PLAYER4", global_class.getGameInfoFieldFromArray("GAME_PLAYER4"));
                game_hashmap.put("GAME_PLAYER5", global_class.getGameInfoFieldFromArray("GAME_PLAYER5"));
                game_hashmap.put("GAME_PLAYER6", global_class.getGameInfoFieldFromArray("GAME_PLAYER6"));
                game_hashmap.put("GAME_PLAYER7", global_class.getGameInfoFieldFromArray("GAME_PLAYER7"));
                game_hashmap.put("GAME_PLAYER8", global_class.getGameInfoFieldFromArray("GAME_PLAYER8"));
                game_hashmap.put("GAME_PLAYER9", global_class.getGameInfoFieldFromArray("GAME_PLAYER9"));
                game_hashmap.put("GAME_PLAYER10", global_class.getGameInfoFieldFromArray("GAME_PLAYER10"));
                game_hashmap.put("GAME_PLAYER11", global_class.getGameInfoFieldFromArray("GAME_PLAYER11"));
                game_hashmap.put("GAME_PLAYER12", global_class.getGameInfoFieldFromArray("GAME_PLAYER12"));
                game_hashmap.put("GAME_PLAYER13", global_class.getGameInfoFieldFromArray("GAME_PLAYER13"));
                game_hashmap.put("GAME_PLAYER14", global_class.getGameInfoFieldFromArray("GAME_PLAYER14"));
                game_hashmap.put("GAME_PLAYER15", global_class.getGameInfoFieldFromArray("GAME_PLAYER15"));
                game_hashmap.put("GAME_PLAYER16", global_class.getGameInfoFieldFromArray("GAME_PLAYER16"));
                game_hashmap.put("GAME_PLAYER17", global_class.getGameInfoFieldFromArray("GAME_PLAYER17"));
                game_hashmap.put("GAME_PLAYER18", global_class.getGameInfoFieldFromArray("GAME_PLAYER18"));
                game_hashmap.put("GAME_PLAYER19", global_class.getGameInfoFieldFromArray("GAME_PLAYER19"));
                game_hashmap.put("GAME_PLAYER20", global_class.getGameInfoFieldFromArray("GAME_PLAYER20"));
                game_hashmap.put("GAME_PLAYER21", global_class.getGameInfoFieldFromArray("GAME_PLAYER21"));
                game_hashmap.put("GAME_PLAYER22", global_class.getGameInfoFieldFromArray("GAME_PLAYER22"));
                game_hashmap.put("GAME_PLAYER23", global_class.getGameInfoFieldFromArray("GAME_PLAYER23"));
                game_hashmap.put("GAME_PLAYER24", global_class.getGameInfoFieldFromArray("GAME_PLAYER24"));
                game_hashmap.put("GAME_PLAYER_EMAIL1", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL1"));
                game_hashmap.put("GAME_PLAYER_EMAIL2", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL2"));
                game_hashmap.put("GAME_PLAYER_EMAIL3", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL3"));
                game_hashmap.put("GAME_PLAYER_EMAIL4", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL4"));
                game_hashmap.put("GAME_PLAYER_EMAIL5", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL5"));
                game_hashmap.put("GAME_PLAYER_EMAIL6", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL6"));
                game_hashmap.put("GAME_PLAYER_EMAIL7", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL7"));
                game_hashmap.put("GAME_PLAYER_EMAIL8", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL8"));
                game_hashmap.put("GAME_PLAYER_EMAIL9", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL9"));
                game_hashmap.put("GAME_PLAYER_EMAIL10", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL10"));
                game_hashmap.put("GAME_PLAYER_EMAIL11", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL11"));
                game_hashmap.put("GAME_PLAYER_EMAIL12", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL12"));
                game_hashmap.put("GAME_CAPTAIN", global_class.getGameInfoFieldFromArray("GAME_CAPTAIN"));

                global_class.changeGameInfoArray(game_hashmap);
                setSaveButton();

                if (venue_longitude_edittext.getText().toString().length() > 0)
                {
                    venue_longitude_clear_imageview.setVisibility(View.VISIBLE);
                }
                else
                {
                    venue_longitude_clear_imageview.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Unlike the name, date and venue fields, the coordinate focus handlers run setSaveButton
        // once before branching, on both gaining and losing focus.
        venue_longitude_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                TextView venue_longitude_count_textview = (TextView)findViewById(R.id.new_game_venue_longitude_count_textview);
                EditText venue_longitude_edittext = (EditText)findViewById(R.id.new_game_venue_longitude_edittext);
                ImageView venue_longitude_clear_imageview = (ImageView)findViewById(R.id.new_game_venue_longitude_clear_imageview);

                setSaveButton();

                if(hasFocus == true)
                {
                    if(venue_longitude_edittext.getText().toString().length() > 0)
                    {
                        venue_longitude_clear_imageview.setVisibility(View.VISIBLE);
                    }

                    venue_longitude_count_textview.setVisibility(View.VISIBLE);
                    venue_longitude_count_textview.setText(venue_longitude_edittext.getText().toString().length() + " / " + 20);
                }
                else
                {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null)
                    {
                        imm.hideSoftInputFromWindow(venue_longitude_edittext.getWindowToken(),0);
                    }

                    venue_longitude_count_textview.setVisibility(View.INVISIBLE);
                    venue_longitude_clear_imageview.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The latitude watcher matches the longitude watcher, writing GAME_VENUE_LATITUDE from the
        // field and copying every other key from the record.
        venue_latitude_edittext.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable editable)
            {
            }

            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
            {
            }

            public void onTextChanged(CharSequence charsequence, int i, int k, int l)
            {
                TextView venue_latitude_count_textview = (TextView)findViewById(R.id.new_game_venue_latitude_count_textview);
                EditText venue_latitude_edittext = (EditText)findViewById(R.id.new_game_venue_latitude_edittext);
                ImageView venue_latitude_clear_imageview = (ImageView)findViewById(R.id.new_game_venue_latitude_clear_imageview);
                GlobalClass global_class = (GlobalClass)getApplicationContext();
                HashMap<String, String> game_hashmap = new HashMap<>();

                venue_latitude_count_textview.setText(venue_latitude_edittext.getText().toString().length() + " / " + 20);

                game_hashmap.put("GAME_VENUE", global_class.getGameInfoFieldFromArray("GAME_VENUE"));
                game_hashmap.put("GAME_VENUE_LONGITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
                // The only key taken from the field is latitude.
                game_hashmap.put("GAME_VENUE_LATITUDE", venue_latitude_edittext.getText().toString());
                game_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
                game_hashmap.put("GAME_HOME_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
                game_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
                game_hashmap.put("GAME_MODIFIED", global_class.getGameInfoFieldFromArray("GAME_MODIFIED"));
                game_hashmap.put("GAME_DATE", global_class.getGameInfoFieldFromArray("GAME_DATE"));
                game_hashmap.put("GAME_FILENAME", global_class.getGameInfoFieldFromArray("GAME_FILENAME"));
                game_hashmap.put("GAME_OPPONENTS_SCORE", global_class.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
                game_hashmap.put("GAME_TEAM_SCORE", global_class.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
                game_hashmap.put("GAME_END", global_class.getGameInfoFieldFromArray("GAME_END"));
                game_hashmap.put("GAME_WINNERS", global_class.getGameInfoFieldFromArray("GAME_WINNERS"));
                game_hashmap.put("GAME_SUB_COUNT", global_class.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
                game_hashmap.put("GAME_PLAYER1", global_class.getGameInfoFieldFromArray("GAME_PLAYER1"));
                game_hashmap.put("GAME_PLAYER2", global_class.getGameInfoFieldFromArray("GAME_PLAYER2"));
                game_hashmap.put("GAME_PLAYER3", global_class.getGameInfoFieldFromArray("GAME_PLAYER3"));
                game_hashmap.put("GAME_PLAYER4", global_class.getGameInfoFieldFromArray("GAME_PLAYER4"));
                game_hashmap.put("GAME_PLAYER5", global_class.getGameInfoFieldFromArray("GAME_PLAYER5"));
                game_hashmap.put("GAME_PLAYER6", global_class.getGameInfoFieldFromArray("GAME_PLAYER6"));
                game_hashmap.put("GAME_PLAYER7", global_class.getGameInfoFieldFromArray("GAME_PLAYER7"));
                game_hashmap.put("GAME_PLAYER8", global_class.getGameInfoFieldFromArray("GAME_PLAYER8"));
                game_hashmap.put("GAME_PLAYER9", global_class.getGameInfoFieldFromArray("GAME_PLAYER9"));
                game_hashmap.put("GAME_PLAYER10", global_class.getGameInfoFieldFromArray("GAME_PLAYER10"));
                game_hashmap.put("GAME_PLAYER11", global_class.getGameInfoFieldFromArray("GAME_PLAYER11"));
                game_hashmap.put("GAME_PLAYER12", global_class.getGameInfoFieldFromArray("GAME_PLAYER12"));
                game_hashmap.put("GAME_PLAYER13", global_class.getGameInfoFieldFromArray("GAME_PLAYER13"));
                game_hashmap.put("GAME_PLAYER14", global_class.getGameInfoFieldFromArray("GAME_PLAYER14"));
                game_hashmap.put("GAME_PLAYER15", global_class.getGameInfoFieldFromArray("GAME_PLAYER15"));
                game_hashmap.put("GAME_PLAYER16", global_class.getGameInfoFieldFromArray("GAME_PLAYER16"));
                game_hashmap.put("GAME_PLAYER17", global_class.getGameInfoFieldFromArray("GAME_PLAYER17"));
                game_hashmap.put("GAME_PLAYER18", global_class.getGameInfoFieldFromArray("GAME_PLAYER18"));
                game_hashmap.put("GAME_PLAYER19", global_class.getGameInfoFieldFromArray("GAME_PLAYER19"));
                game_hashmap.put("GAME_PLAYER20", global_class.getGameInfoFieldFromArray("GAME_PLAYER20"));
                game_hashmap.put("GAME_PLAYER21", global_class.getGameInfoFieldFromArray("GAME_PLAYER21"));
                game_hashmap.put("GAME_PLAYER22", global_class.getGameInfoFieldFromArray("GAME_PLAYER22"));
                game_hashmap.put("GAME_PLAYER23", global_class.getGameInfoFieldFromArray("GAME_PLAYER23"));
                game_hashmap.put("GAME_PLAYER24", global_class.getGameInfoFieldFromArray("GAME_PLAYER24"));
                game_hashmap.put("GAME_PLAYER_EMAIL1", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL1"));
                game_hashmap.put("GAME_PLAYER_EMAIL2", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL2"));
                game_hashmap.put("GAME_PLAYER_EMAIL3", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL3"));
                game_hashmap.put("GAME_PLAYER_EMAIL4", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL4"));
                game_hashmap.put("GAME_PLAYER_EMAIL5", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL5"));
                game_hashmap.put("GAME_PLAYER_EMAIL6", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL6"));
                game_hashmap.put("GAME_PLAYER_EMAIL7", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL7"));
                game_hashmap.put("GAME_PLAYER_EMAIL8", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL8"));
                game_hashmap.put("GAME_PLAYER_EMAIL9", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL9"));
                game_hashmap.put("GAME_PLAYER_EMAIL10", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL10"));
                game_hashmap.put("GAME_PLAYER_EMAIL11", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL11"));
                game_hashmap.put("GAME_PLAYER_EMAIL12", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL12"));
                game_hashmap.put("GAME_CAPTAIN", global_class.getGameInfoFieldFromArray("GAME_CAPTAIN"));

                global_class.changeGameInfoArray(game_hashmap);
                setSaveButton();

                if (venue_latitude_edittext.getText().toString().length() > 0)
                {
                    venue_latitude_clear_imageview.setVisibility(View.VISIBLE);
                }
                else
                {
                    venue_latitude_clear_imageview.setVisibility(View.INVISIBLE);
                }
            }
        });

        // The latitude field has the same focus handling as longitude: validation first, then the
        // counter and icon on focus, or the keyboard, counter and icon hidden on leaving.
        venue_latitude_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                TextView venue_latitude_count_textview = (TextView)findViewById(R.id.new_game_venue_latitude_count_textview);
                EditText venue_latitude_edittext = (EditText)findViewById(R.id.new_game_venue_latitude_edittext);
                ImageView venue_latitude_clear_imageview = (ImageView)findViewById(R.id.new_game_venue_latitude_clear_imageview);

                setSaveButton();

                if(hasFocus == true)
                {
                    if(venue_latitude_edittext.getText().toString().length() > 0)
                    {
                        venue_latitude_clear_imageview.setVisibility(View.VISIBLE);
                    }

                    venue_latitude_count_textview.setVisibility(View.VISIBLE);
                    venue_latitude_count_textview.setText(venue_latitude_edittext.getText().toString().length() + " / " + 20);
                }
                else
                {
                    InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                    if(imm != null)
                    {
                        imm.hideSoftInputFromWindow(venue_latitude_edittext.getWindowToken(),0);
                    }

                    venue_latitude_count_textview.setVisibility(View.INVISIBLE);
                    venue_latitude_clear_imageview.setVisibility(View.INVISIBLE);
                }
            }
        });

        // This opens the home or away menu with the current label highlighted. Row 0 is Home and
        // row 1 is Away, and the tapped position goes to closeVenueMenu.
        home_or_away_value_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                ListView spinner_listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
                TextView home_or_away_textview = (TextView)findViewById(R.id.new_game_home_or_away_value_textview);
                CheckBox spinner_list_all_checkbox = (CheckBox)findViewById(R.id.new_game_spinner_list_all_checkbox);
                TextView spinner_list_all_textview = (TextView)findViewById(R.id.new_game_spinner_list_all_textview);

                // The all-players controls are hidden because this menu has only two fixed rows.
                spinner_list_all_checkbox.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                spinner_list_all_textview.setVisibility(android.widget.RelativeLayout.INVISIBLE);

                spinner_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
                    {
                        closeVenueMenu(position);
                    }
                });

                // The adapter is attached before openVenueMenu makes the list visible and starts
                // the slide, so the rows are ready when the card rises.
                spinner_listview.setAdapter(new ListViewVenueAdapter(NewGameActivity.this, home_or_away_textview.getText().toString()));
                openVenueMenu();
            }
        });

        captain_value_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // x counts the filled slots, since an empty string marks a free slot. The menu
                // opens only when at least one slot holds a name.
                int x = 0;

                for(int y = 0; y < roster_arraylist.size(); y++)
                {
                    if(roster_arraylist.get(y).toString().equalsIgnoreCase("") == false)
                    {
                        x++;
                    }
                }

                if(x > 0)
                {
                    ListView spinner_listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
                    TextView captain_textview = (TextView)findViewById(R.id.new_game_captain_value_textview);
                    CheckBox spinner_list_all_checkbox = (CheckBox)findViewById(R.id.new_game_spinner_list_all_checkbox);
                    TextView spinner_list_all_textview = (TextView)findViewById(R.id.new_game_spinner_list_all_textview);

                    spinner_list_all_checkbox.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                    spinner_list_all_textview.setVisibility(android.widget.RelativeLayout.INVISIBLE);

                    // The captain rows and the slot map are built fresh on every open, so they
                    // always reflect the current roster.
                    ArrayList<HashMap<String, Object>> captain_listview_arraylist = new ArrayList<HashMap<String, Object>> ();
                    final ArrayList<Integer> captain_slot_arraylist = new ArrayList<Integer> ();

                    // Only filled slots become rows, so row positions are not roster indexes. For
                    // example with slots 1 and 4 filled, rows 0 and 1 stand for roster indexes 0
                    // and 3; captain_slot_arraylist holds each row's roster index.
                    for(int y = 0; y < roster_arraylist.size(); y++)
                    {
                        if(roster_arraylist.get(y).toString().equalsIgnoreCase("") == false)
                        {
                            HashMap<String, Object> map = new HashMap<String, Object> ();
                            captain_slot_arraylist.add(y);

                            // The current captain's row gets " *" appended. ListViewAdapter strips
                            // the marker for display and uses it to colour that row.
                            if(captain_textview.getText().toString().equalsIgnoreCase(roster_arraylist.get(y).toString()) == true)
                            {
                                map.put("VALUE", roster_arraylist.get(y).toString() + " *");
                            }
                            else
                            {
                                map.put("VALUE", roster_arraylist.get(y).toString());
                            }

                            // Photo and rotation come from the roster lists, so an unmatched slot
                            // passes "" and "0" to ListViewAdapter.
                            map.put("PHOTO", roster_photo_arraylist.get(y));
                            map.put("ROTATE", roster_rotate_arraylist.get(y));
                            // ListViewAdapter reads SIZE as the minimum row height through
                            // getScaledSize. The captain menu uses app_bar_size, while the player
                            // menu uses header_size.
                            map.put("SIZE", getResources().getInteger(R.integer.app_bar_size));
                            captain_listview_arraylist.add(map);
                        }
                    }

                    spinner_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
                        {
                            // The tapped row is turned into the roster index of its slot.
                            closeCaptainMenu(captain_slot_arraylist.get(position));
                        }
                    });

                    // The adapter shares captain_listview_arraylist, so positions in the list view
                    // line up with captain_slot_arraylist.
                    spinner_listview.setAdapter(new ListViewAdapter(NewGameActivity.this, captain_listview_arraylist));
                    openCaptainMenu();
                }
                else
                {
                    // With no names on the roster there is nothing to choose from, so a message is
                    // shown instead of opening the menu.
                    displayInformationDialog("There are no players on the roster", "");
                }
            }
        });

        // The two file lists held in HomeActivity's static fields are emptied and set to null, so
        // any code that reads them next finds null.
        if(HomeActivity.files_arraylist != null)
        {
            HomeActivity.files_arraylist.clear();
            HomeActivity.files_arraylist = null;
        }

        if(HomeActivity.files_sorted_arraylist != null)
        {
            HomeActivity.files_sorted_arraylist.clear();
            HomeActivity.files_sorted_arraylist = null;
        }
    }

    /**
     * Starts the close slide for the home or away menu. opposing_team is the tapped row, or -1
     * when the menu is dismissed. The spinner string is cleared at once, so cover taps and the
     * back key stop routing to this menu while it slides out.
     */
    public void closeVenueMenu(int opposing_team) {
        CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);
        GlobalClass global = (GlobalClass)getApplicationContext();

        global.setMenuInMotionBoolean(true);
        global.setSpinnerString("");

        // The close slide moves from 0 to +height, down by one card height, and then parks the
        // card at a margin of -height. For a 400 px card the slide ends 400 px lower and the
        // margin becomes -400, which is the hidden position set in onCreate.
        slideVenueMenuIn(cardview.getLayoutParams().height, 0, -cardview.getLayoutParams().height, "close menu", opposing_team);
    }

    /**
     * Opens the home or away menu: covers the form, titles the card, shows the list and slides the
     * card up by its own height. The caller must attach the adapter and item listener first.
     */
    public void openVenueMenu() {
        CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);
        ListView listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
        TextView textview = (TextView)findViewById(R.id.new_game_spinner_header_textview);
        GlobalClass global = (GlobalClass)getApplicationContext();

        enableDisableContent(false);

        textview.setText("Home or away");
        listview.setVisibility(View.VISIBLE);

        // The in-motion flag stays set until the slide's end handler clears it. Cover taps are
        // ignored in the meantime, but the back key does not check this flag.
        global.setMenuInMotionBoolean(true);
        global.setSpinnerString("venue");


        // The open slide moves from 0 to -height, so the card rises into view. The end handler
        // then sets the margin to 0, which keeps the card there after the animation stops.
        slideVenueMenuIn(-cardview.getLayoutParams().height, 0, 0, "open menu", -1);
    }

    /**
     * Runs the slide for the home or away menu and applies the result when it ends. endHeight and
     * startHeight are the TranslateAnimation's Y offsets, bottomMargin is the margin set once the
     * slide stops, option is "open menu" or "close menu", and opposing_team is the tapped row or
     * -1.
     */
    public void slideVenueMenuIn(int endHeight, int startHeight, final int bottomMargin, final String option, final int opposing_team) {
        final CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);

        // 333 ms is the slide length used by all five menus.
        TranslateAnimation SlideIn = new TranslateAnimation(0, 0, startHeight, endHeight);
        SlideIn.setDuration(333);
        // fillAfter is left at its default of false, so the card would snap back when the
        // animation ends. The margin set in onAnimationEnd is what leaves it where the slide
        // finished.
        SlideIn.setFillEnabled(true);

        SlideIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The card is looked up again inside the handler rather than using the final
                // captured above, but it is the same view by id.
                CardView cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
                ListView listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
                TextView textview = (TextView) findViewById(R.id.new_game_home_or_away_value_textview);
                GlobalClass global = (GlobalClass) getApplicationContext();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)cardview.getLayoutParams();

                // The card's resting margin is moved to the slide's end point: 0 when open, minus
                // the height when closed.
                params.setMargins(0, 0, 0, bottomMargin);

                cardview.setLayoutParams(params);

                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                // Below Lollipop, the card's layout params go through GlobalClass.setLayoutParams
                // again after each move, as setMargins does at startup.
                if (currentapiVersion < Build.VERSION_CODES.LOLLIPOP){
                    global.setLayoutParams(true, "relative", cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
                }


                // A pick writes the side into GAME_OPPOSING_HOME_OR_AWAY and the label. Row 0
                // gives "Home" and any other row gives "Away". An "open menu" end skips both
                // branches and leaves the list showing.
                if (option.equalsIgnoreCase("close menu") && opposing_team != -1) {
                    listview.setVisibility(View.INVISIBLE);

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("GAME_VENUE", global.getGameInfoFieldFromArray("GAME_VENUE"));
                    map.put("GAME_VENUE_LONGITUDE", global.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
                    map.put("GAME_VENUE_LATITUDE", global.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
                    map.put("GAME_OPPOSING_TEAM_NAME", global.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
                    map.put("GAME_HOME_TEAM_NAME", global.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));

                    // Only two rows exist, so an index other than 0 can only be row 1, "Away".
                    if (opposing_team == 0) {
                        map.put("GAME_OPPOSING_HOME_OR_AWAY", "Home");
                        textview.setText("Home");
                    }else{
                        map.put("GAME_OPPOSING_HOME_OR_AWAY", "Away");
                        textview.setText("Away");
                    }
                    map.put("GAME_MODIFIED", global.getGameInfoFieldFromArray("GAME_MODIFIED"));
                    map.put("GAME_DATE", global.getGameInfoFieldFromArray("GAME_DATE"));
                    map.put("GAME_FILENAME", global.getGameInfoFieldFromArray("GAME_FILENAME"));
                    map.put("GAME_OPPONENTS_SCORE", global.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
                    map.put("GAME_TEAM_SCORE", global.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
                    map.put("GAME_END", global.getGameInfoFieldFromArray("GAME_END"));
                    map.put("GAME_WINNERS", global.getGameInfoFieldFromArray("GAME_WINNERS"));
                    map.put("GAME_SUB_COUNT", global.getGameInfoFieldFromArray("GAME_SUB_COUNT"));

                    map.put("GAME_PLAYER1", global.getGameInfoFieldFromArray("GAME_PLAYER1"));
                    map.put("GAME_PLAYER2", global.getGameInfoFieldFromArray("GAME_PLAYER2"));
                    map.put("GAME_PLAYER3", global.getGameInfoFieldFromArray("GAME_PLAYER3"));
                    map.put("GAME_PLAYER4", global.getGameInfoFieldFromArray("GAME_PLAYER4"));
                    map.put("GAME_PLAYER5", global.getGameInfoFieldFromArray("GAME_PLAYER5"));
                    map.put("GAME_PLAYER6", global.getGameInfoFieldFromArray("GAME_PLAYER6"));
                    map.put("GAME_PLAYER7", global.getGameInfoFieldFromArray("GAME_PLAYER7"));
                    map.put("GAME_PLAYER8", global.getGameInfoFieldFromArray("GAME_PLAYER8"));
                    map.put("GAME_PLAYER9", global.getGameInfoFieldFromArray("GAME_PLAYER9"));
                    map.put("GAME_PLAYER10", global.getGameInfoFieldFromArray("GAME_PLAYER10"));
                    map.put("GAME_PLAYER11", global.getGameInfoFieldFromArray("GAME_PLAYER11"));
                    map.put("GAME_PLAYER12", global.getGameInfoFieldFromArray("GAME_PLAYER12"));
                    map.put("GAME_PLAYER13", global.getGameInfoFieldFromArray("GAME_PLAYER13"));
                    map.put("GAME_PLAYER14", global.getGameInfoFieldFromArray("GAME_PLAYER14"));
                    map.put("GAME_PLAYER15", global.getGameInfoFieldFromArray("GAME_PLAYER15"));
                    map.put("GAME_PLAYER16", global.getGameInfoFieldFromArray("GAME_PLAYER16"));
                    map.put("GAME_PLAYER17", global.getGameInfoFieldFromArray("GAME_PLAYER17"));
                    map.put("GAME_PLAYER18", global.getGameInfoFieldFromArray("GAME_PLAYER18"));
                    map.put("GAME_PLAYER19", global.getGameInfoFieldFromArray("GAME_PLAYER19"));
                    map.put("GAME_PLAYER20", global.getGameInfoFieldFromArray("GAME_PLAYER20"));
                    map.put("GAME_PLAYER21", global.getGameInfoFieldFromArray("GAME_PLAYER21"));
                    map.put("GAME_PLAYER22", global.getGameInfoFieldFromArray("GAME_PLAYER22"));
                    map.put("GAME_PLAYER23", global.getGameInfoFieldFromArray("GAME_PLAYER23"));
                    map.put("GAME_PLAYER24", global.getGameInfoFieldFromArray("GAME_PLAYER24"));

                    map.put("GAME_PLAYER_EMAIL1", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL1"));
                    map.put("GAME_PLAYER_EMAIL2", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL2"));
                    map.put("GAME_PLAYER_EMAIL3", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL3"));
                    map.put("GAME_PLAYER_EMAIL4", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL4"));
                    map.put("GAME_PLAYER_EMAIL5", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL5"));
                    map.put("GAME_PLAYER_EMAIL6", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL6"));
                    map.put("GAME_PLAYER_EMAIL7", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL7"));
                    map.put("GAME_PLAYER_EMAIL8", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL8"));
                    map.put("GAME_PLAYER_EMAIL9", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL9"));
                    map.put("GAME_PLAYER_EMAIL10", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL10"));
                    map.put("GAME_PLAYER_EMAIL11", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL11"));
                    map.put("GAME_PLAYER_EMAIL12", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL12"));

                    map.put("GAME_CAPTAIN", global.getGameInfoFieldFromArray("GAME_CAPTAIN"));

                    // The rebuilt record is passed back. setSaveButton is not called here, since
                    // the side has no bearing on validation.
                    global.changeGameInfoArray(map);

                    // Detaching the adapter empties the list, so the next menu starts clean with
                    // its own adapter.
                    listview.setAdapter(null);

                    enableDisableContent(true);
                }else if (option.equalsIgnoreCase("close menu") && opposing_team == -1) {
                    listview.setVisibility(View.INVISIBLE);
                    listview.setAdapter(null);
                    enableDisableContent(true);
                }

                // The flag is cleared last, after any pick has been written, so cover taps are
                // accepted again only once the state is settled.
                global.setMenuInMotionBoolean(false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        cardview.startAnimation(SlideIn);
    }

    /**
     * Starts the close slide for the venue list. venue_list is the tapped row in
     * venue_listview_arraylist, or -1 on dismiss. The spinner string is cleared first, as in the
     * other close methods.
     */
    public void closeVenueListMenu(int venue_list) {
        CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);
        GlobalClass global = (GlobalClass)getApplicationContext();

        global.setMenuInMotionBoolean(true);
        global.setSpinnerString("");

        slideVenueListMenuIn(cardview.getLayoutParams().height, 0, -cardview.getLayoutParams().height, "close menu", venue_list);
    }

    /**
     * Opens the venue list using the adapter and item listener the caller attached. It follows the
     * same open sequence as the home or away menu, with its own title and spinner string.
     */
    public void openVenueListMenu() {
        CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);
        ListView listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
        TextView textview = (TextView)findViewById(R.id.new_game_spinner_header_textview);
        GlobalClass global = (GlobalClass)getApplicationContext();

        enableDisableContent(false);

        textview.setText("Available venues");
        listview.setVisibility(View.VISIBLE);

        global.setMenuInMotionBoolean(true);
        // "venue_list" is the string the covers and the back key use to route a dismiss to
        // closeVenueListMenu.
        global.setSpinnerString("venue_list");

        slideVenueListMenuIn(-cardview.getLayoutParams().height, 0, 0, "open menu", -1);
    }

    /**
     * Uses the same slide and margin handling as slideVenueMenuIn. On a pick it copies the row's
     * venue, longitude and latitude into the three fields and into the record.
     */
    public void slideVenueListMenuIn(int endHeight, int startHeight, final int bottomMargin, final String option, final int venue_list) {
        final CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);

        TranslateAnimation SlideIn = new TranslateAnimation(0, 0, startHeight, endHeight);
        SlideIn.setDuration(333);
        SlideIn.setFillEnabled(true);

        SlideIn.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                CardView cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
                ListView listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
                EditText venue = (EditText) findViewById(R.id.new_game_venue_edittext);
                EditText longitude = (EditText) findViewById(R.id.new_game_venue_longitude_edittext);
                EditText latitude = (EditText) findViewById(R.id.new_game_venue_latitude_edittext);
                GlobalClass global = (GlobalClass) getApplicationContext();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)cardview.getLayoutParams();

                params.setMargins(0, 0, 0, bottomMargin);

                cardview.setLayoutParams(params);

                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                if (currentapiVersion < Build.VERSION_CODES.LOLLIPOP){
                    global.setLayoutParams(true, "relative", cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
                }


                // This branch needs venue_listview_arraylist to be non-null and to hold the row.
                // buildVenueList fills it in onCreate, before the picker can be opened.
                if (option.equalsIgnoreCase("close menu") && venue_list != -1) {
                    listview.setVisibility(View.INVISIBLE);

                    // Setting the three fields fires their watchers, and each writes one value
                    // into the record. The full map below then writes the same three values again
                    // along with the rest of the record.
                    venue.setText(venue_listview_arraylist.get(venue_list).get("VENUE").toString());
                    longitude.setText(venue_listview_arraylist.get(venue_list).get("LONGITUDE").toString());
                    latitude.setText(venue_listview_arraylist.get(venue_list).get("LATITUDE").toString());

                    HashMap<String, String> map = new HashMap<String, String>();

                    // The values are taken from the list row, not read back from the fields, so
                    // they match the pick even if a watcher changed something.
                    map.put("GAME_VENUE", venue_listview_arraylist.get(venue_list).get("VENUE").toString());
                    map.put("GAME_VENUE_LONGITUDE", venue_listview_arraylist.get(venue_list).get("LONGITUDE").toString());
                    map.put("GAME_VENUE_LATITUDE", venue_listview_arraylist.get(venue_list).get("LATITUDE").toString());

                    map.put("GAME_OPPOSING_TEAM_NAME", global.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
                    map.put("GAME_HOME_TEAM_NAME", global.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
                    map.put("GAME_OPPOSING_HOME_OR_AWAY", global.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
                    map.put("GAME_MODIFIED", global.getGameInfoFieldFromArray("GAME_MODIFIED"));
                    map.put("GAME_DATE", global.getGameInfoFieldFromArray("GAME_DATE"));
                    map.put("GAME_FILENAME", global.getGameInfoFieldFromArray("GAME_FILENAME"));
                    map.put("GAME_OPPONENTS_SCORE", global.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
                    map.put("GAME_TEAM_SCORE", global.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
                    map.put("GAME_END", global.getGameInfoFieldFromArray("GAME_END"));
                    map.put("GAME_WINNERS", global.getGameInfoFieldFromArray("GAME_WINNERS"));
                    map.put("GAME_SUB_COUNT", global.getGameInfoFieldFromArray("GAME_SUB_COUNT"));

                    map.put("GAME_PLAYER1", global.getGameInfoFieldFromArray("GAME_PLAYER1"));
                    map.put("GAME_PLAYER2", global.getGameInfoFieldFromArray("GAME_PLAYER2"));
                    map.put("GAME_PLAYER3", global.getGameInfoFieldFromArray("GAME_PLAYER3"));
                    map.put("GAME_PLAYER4", global.getGameInfoFieldFromArray("GAME_PLAYER4"));
                    map.put("GAME_PLAYER5", global.getGameInfoFieldFromArray("GAME_PLAYER5"));
                    map.put("GAME_PLAYER6", global.getGameInfoFieldFromArray("GAME_PLAYER6"));
                    map.put("GAME_PLAYER7", global.getGameInfoFieldFromArray("GAME_PLAYER7"));
                    map.put("GAME_PLAYER8", global.getGameInfoFieldFromArray("GAME_PLAYER8"));
                    map.put("GAME_PLAYER9", global.getGameInfoFieldFromArray("GAME_PLAYER9"));
                    map.put("GAME_PLAYER10", global.getGameInfoFieldFromArray("GAME_PLAYER10"));
                    map.put("GAME_PLAYER11", global.getGameInfoFieldFromArray("GAME_PLAYER11"));
                    map.put("GAME_PLAYER12", global.getGameInfoFieldFromArray("GAME_PLAYER12"));
                    map.put("GAME_PLAYER13", global.getGameInfoFieldFromArray("GAME_PLAYER13"));
                    map.put("GAME_PLAYER14", global.getGameInfoFieldFromArray("GAME_PLAYER14"));
                    map.put("GAME_PLAYER15", global.getGameInfoFieldFromArray("GAME_PLAYER15"));
                    map.put("GAME_PLAYER16", global.getGameInfoFieldFromArray("GAME_PLAYER16"));
                    map.put("GAME_PLAYER17", global.getGameInfoFieldFromArray("GAME_PLAYER17"));
                    map.put("GAME_PLAYER18", global.getGameInfoFieldFromArray("GAME_PLAYER18"));
                    map.put("GAME_PLAYER19", global.getGameInfoFieldFromArray("GAME_PLAYER19"));
                    map.put("GAME_PLAYER20", global.getGameInfoFieldFromArray("GAME_PLAYER20"));
                    map.put("GAME_PLAYER21", global.getGameInfoFieldFromArray("GAME_PLAYER21"));
                    map.put("GAME_PLAYER22", global.getGameInfoFieldFromArray("GAME_PLAYER22"));
                    map.put("GAME_PLAYER23", global.getGameInfoFieldFromArray("GAME_PLAYER23"));
                    map.put("GAME_PLAYER24", global.getGameInfoFieldFromArray("GAME_PLAYER24"));

                    map.put("GAME_PLAYER_EMAIL1", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL1"));
                    map.put("GAME_PLAYER_EMAIL2", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL2"));
                    map.put("GAME_PLAYER_EMAIL3", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL3"));
                    map.put("GAME_PLAYER_EMAIL4", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL4"));
                    map.put("GAME_PLAYER_EMAIL5", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL5"));
                    map.put("GAME_PLAYER_EMAIL6", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL6"));
                    map.put("GAME_PLAYER_EMAIL7", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL7"));
                    map.put("GAME_PLAYER_EMAIL8", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL8"));
                    map.put("GAME_PLAYER_EMAIL9", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL9"));
                    map.put("GAME_PLAYER_EMAIL10", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL10"));
                    map.put("GAME_PLAYER_EMAIL11", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL11"));
                    map.put("GAME_PLAYER_EMAIL12", global.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL12"));

                    map.put("GAME_CAPTAIN", global.getGameInfoFieldFromArray("GAME_CAPTAIN"));

                    // This write also carries the latest copies of the fields the watchers just
                    // stored.
                    global.changeGameInfoArray(map);

                    listview.setAdapter(null);

                    // The covers come off only after the record is written, so the form cannot be
                    // edited mid-pick.
                    enableDisableContent(true);
                }else if (option.equalsIgnoreCase("close menu") && venue_list == -1) {
                    listview.setVisibility(View.INVISIBLE);
                    listview.setAdapter(null);
                    enableDisableContent(true);
                }

                // Unlike the home or away menu, this handler reruns setSaveButton at every slide
                // end, the open slide included, because a pick can change all three venue fields.
                setSaveButton();
                global.setMenuInMotionBoolean(false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        cardview.startAnimation(SlideIn);
    }

    /**
     * Starts the close slide for the captain menu. player_num is a roster index, already mapped
     * from the tapped row by captain_slot_arraylist, or -1 when dismissed.
     */
    public void closeCaptainMenu(int player_num) {
        CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);
        GlobalClass global = (GlobalClass)getApplicationContext();

        global.setMenuInMotionBoolean(true);
        global.setSpinnerString("");

        slideCaptainMenuIn(cardview.getLayoutParams().height, 0, -cardview.getLayoutParams().height, "close menu", player_num);
    }

    /**
     * Slide the Captain spinner menu vertically and handle the result once the animation ends.
     * @param y_int The final y value for the menu.
     * @param x_int The initial y value for the menu.
     * @param margin_x_int The bottom margin applied to the menu once the animation ends.
     * @param action_string An action for the result we want (e.g., opening menu versus closing menu).
     * @param player_slot The roster slot of the selected captain, or -1 for no selection.
     */
    public void slideCaptainMenuIn(int y_int, int x_int, final int margin_x_int, final String action_string, final int player_slot) {
        // set
        final CardView spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);

        // move on animation
        final TranslateAnimation ta = new TranslateAnimation(0.0F, 0.0F, x_int, y_int);
        // This uses the same 333 ms slide and the same margin handling as the other menus.
        ta.setDuration(333);
        ta.setFillEnabled(true);

        // listen for end of animation
        ta.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) { }
            public void onAnimationRepeat(Animation anim) { }
            public void onAnimationEnd(Animation anim) {

                // set
                final CardView l_spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
                final ListView spinner_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
                final TextView captain_value_textview = (TextView) findViewById(R.id.new_game_captain_value_textview);
                final GlobalClass global_class = (GlobalClass) getApplicationContext();

                // update margin
                RelativeLayout.LayoutParams l_text_view_elements = (RelativeLayout.LayoutParams) l_spinner_cardview.getLayoutParams();
                l_text_view_elements.setMargins(0, 0, 0, margin_x_int);
                l_spinner_cardview.setLayoutParams(l_text_view_elements);
                // SDK 21 is Lollipop. This is the same pre-Lollipop layout step as in the other
                // slide handlers.
                if (Build.VERSION.SDK_INT < 21) {
                    global_class.setLayoutParams(true, "relative", l_spinner_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
                }

                // menu closed with a selection
                if ((action_string.equalsIgnoreCase("close menu")) &&
                        (player_slot != -1)) {

                    // close list
                    spinner_listview.setVisibility(ListView.INVISIBLE);

                    // grab game variables
                    HashMap<String, String> game_map_hashmap = new HashMap<>();

                    // create game hash
                    game_map_hashmap.put("GAME_VENUE", global_class.getGameInfoFieldFromArray("GAME_VENUE"));
                    game_map_hashmap.put("GAME_VENUE_LONGITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
                    game_map_hashmap.put("GAME_VENUE_LATITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
                    game_map_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
                    game_map_hashmap.put("GAME_HOME_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
                    game_map_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
                    game_map_hashmap.put("GAME_MODIFIED", global_class.getGameInfoFieldFromArray("GAME_MODIFIED"));
                    game_map_hashmap.put("GAME_DATE", global_class.getGameInfoFieldFromArray("GAME_DATE"));
                    game_map_hashmap.put("GAME_FILENAME", global_class.getGameInfoFieldFromArray("GAME_FILENAME"));
                    game_map_hashmap.put("GAME_OPPONENTS_SCORE", global_class.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
                    game_map_hashmap.put("GAME_TEAM_SCORE", global_class.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
                    game_map_hashmap.put("GAME_END", global_class.getGameInfoFieldFromArray("GAME_END"));
                    game_map_hashmap.put("GAME_WINNERS", global_class.getGameInfoFieldFromArray("GAME_WINNERS"));
                    game_map_hashmap.put("GAME_SUB_COUNT", global_class.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
                    game_map_hashmap.put("GAME_PLAYER1", global_class.getGameInfoFieldFromArray("GAME_PLAYER1"));
                    game_map_hashmap.put("GAME_PLAYER2", global_class.getGameInfoFieldFromArray("GAME_PLAYER2"));
                    game_map_hashmap.put("GAME_PLAYER3", global_class.getGameInfoFieldFromArray("GAME_PLAYER3"));
                    game_map_hashmap.put("GAME_PLAYER4", global_class.getGameInfoFieldFromArray("GAME_PLAYER4"));
                    game_map_hashmap.put("GAME_PLAYER5", global_class.getGameInfoFieldFromArray("GAME_PLAYER5"));
                    game_map_hashmap.put("GAME_PLAYER6", global_class.getGameInfoFieldFromArray("GAME_PLAYER6"));
                    game_map_hashmap.put("GAME_PLAYER7", global_class.getGameInfoFieldFromArray("GAME_PLAYER7"));
                    game_map_hashmap.put("GAME_PLAYER8", global_class.getGameInfoFieldFromArray("GAME_PLAYER8"));
                    game_map_hashmap.put("GAME_PLAYER9", global_class.getGameInfoFieldFromArray("GAME_PLAYER9"));
                    game_map_hashmap.put("GAME_PLAYER10", global_class.getGameInfoFieldFromArray("GAME_PLAYER10"));
                    game_map_hashmap.put("GAME_PLAYER11", global_class.getGameInfoFieldFromArray("GAME_PLAYER11"));
                    game_map_hashmap.put("GAME_PLAYER12", global_class.getGameInfoFieldFromArray("GAME_PLAYER12"));
                    game_map_hashmap.put("GAME_PLAYER13", global_class.getGameInfoFieldFromArray("GAME_PLAYER13"));
                    game_map_hashmap.put("GAME_PLAYER14", global_class.getGameInfoFieldFromArray("GAME_PLAYER14"));
                    game_map_hashmap.put("GAME_PLAYER15", global_class.getGameInfoFieldFromArray("GAME_PLAYER15"));
                    game_map_hashmap.put("GAME_PLAYER16", global_class.getGameInfoFieldFromArray("GAME_PLAYER16"));
                    game_map_hashmap.put("GAME_PLAYER17", global_class.getGameInfoFieldFromArray("GAME_PLAYER17"));
                    game_map_hashmap.put("GAME_PLAYER18", global_class.getGameInfoFieldFromArray("GAME_PLAYER18"));
                    game_map_hashmap.put("GAME_PLAYER19", global_class.getGameInfoFieldFromArray("GAME_PLAYER19"));
                    game_map_hashmap.put("GAME_PLAYER20", global_class.getGameInfoFieldFromArray("GAME_PLAYER20"));
                    game_map_hashmap.put("GAME_PLAYER21", global_class.getGameInfoFieldFromArray("GAME_PLAYER21"));
                    game_map_hashmap.put("GAME_PLAYER22", global_class.getGameInfoFieldFromArray("GAME_PLAYER22"));
                    game_map_hashmap.put("GAME_PLAYER23", global_class.getGameInfoFieldFromArray("GAME_PLAYER23"));
                    game_map_hashmap.put("GAME_PLAYER24", global_class.getGameInfoFieldFromArray("GAME_PLAYER24"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL1", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL1"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL2", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL2"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL3", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL3"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL4", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL4"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL5", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL5"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL6", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL6"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL7", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL7"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL8", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL8"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL9", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL9"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL10", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL10"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL11", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL11"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL12", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL12"));
                    // The captain is stored by name, not by slot. Moving the player up or down
                    // keeps them captain, while removePlayer clears the captain by comparing
                    // names.
                    game_map_hashmap.put("GAME_CAPTAIN", roster_arraylist.get(player_slot).toString());

                    // set array
                    global_class.changeGameInfoArray(game_map_hashmap);

                    // set key fields
                    captain_value_textview.setText(roster_arraylist.get(player_slot).toString());

                    // set save button
                    setSaveButton();

                    // clear
                    spinner_listview.setAdapter(null);

                    // enable main screen
                    enableDisableContent(true);

                } else {

                    // user closed the menu and made no selection
                    if ((action_string.equalsIgnoreCase("close menu")) &&
                            (player_slot == -1)) {

                        // close list
                        spinner_listview.setVisibility(ListView.INVISIBLE);

                        // clear
                        spinner_listview.setAdapter(null);

                        // enable main screen
                        enableDisableContent(true);
                    }
                }

                // turn off menu in motion
                global_class.setMenuInMotionBoolean(false);
            }
        });

        // start slide
        spinner_cardview.startAnimation(ta);
    }

    /**
     * Opens the captain menu after the caller has attached the adapter and item listener. It only
     * covers the form, titles the card, shows the list and starts the slide.
     */
    public void openCaptainMenu() {

        // set
        final CardView spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
        final ListView spinner_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
        final TextView spinner_header_textview = (TextView) findViewById(R.id.new_game_spinner_header_textview);
        final GlobalClass global_class = (GlobalClass) getApplicationContext();

        // disable main screen
        enableDisableContent(false);

        // set elements
        spinner_header_textview.setText("Select captain");

        // open
        spinner_listview.setVisibility(ListView.VISIBLE);

        // turn on animation in motion
        global_class.setMenuInMotionBoolean(true);

        // set spinner the user has opened
        global_class.setSpinnerString("captain");

        // animate entrance of the menu
        slideCaptainMenuIn(-spinner_cardview.getLayoutParams().height, 0, 0, "open menu", -1);
    }

    /**
     * Close the player menu, applying the selection at the given index (-1 for none).
     */
    public void closePlayerMenu(int player_slot) {

        // set
        final CardView spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
        // player_slot here is a row index in the player menu. It indexes player_arraylist, not the
        // roster; the roster index travels inside that row's string.
        final GlobalClass global_class = (GlobalClass) getApplicationContext();

        // turn on animation in motion
        global_class.setMenuInMotionBoolean(true);

        // user isn't actively viewing spinner
        global_class.setSpinnerString("");

        // animate exit of the menu
        slidePlayerMenuIn(spinner_cardview.getLayoutParams().height, 0, -spinner_cardview.getLayoutParams().height, "close menu", player_slot);
    }

    /**
     * Open the list of available players.
     */
    public void openPlayerMenu() {

        // set
        final CardView spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
        // Opens the player menu. It is called only by displayPlayerList, and only after
        // buildPlayerList found at least one player, so the five player lists are non-null
        // whenever the spinner string is "player".
        final ListView spinner_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
        final TextView spinner_header_textview = (TextView) findViewById(R.id.new_game_spinner_header_textview);
        final GlobalClass global_class = (GlobalClass) getApplicationContext();

        // disable main screen
        enableDisableContent(false);

        // set elements
        spinner_header_textview.setText("Available players");

        // open
        spinner_listview.setVisibility(ListView.VISIBLE);

        // turn on animation in motion
        global_class.setMenuInMotionBoolean(true);

        // set spinner the user has opened
        global_class.setSpinnerString("player");

        // animate entrance of the menu
        slidePlayerMenuIn(-spinner_cardview.getLayoutParams().height, 0, 0, "open menu", -1);
    }


    /**
     * The slide for the player menu. On a pick it fills the roster slot named in the row string,
     * rewrites slots 1 to 12 and their emails in the record, may set the captain, and redraws the
     * roster. A pick and a dismiss both clear and null the five player lists, so every close
     * leaves them null; both rely on displayPlayerList having built them before the menu opened.
     */
    public void slidePlayerMenuIn(int y_int, int x_int, final int margin_x_int, final String action_string, final int player_slot) {
        // set
        final CardView spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);

        // move on animation
        final TranslateAnimation ta = new TranslateAnimation(0.0F, 0.0F, x_int, y_int);
        // This uses the same 333 ms slide and margin handling as the other menus.
        ta.setDuration(333);
        ta.setFillEnabled(true);

        // listen for end of animation
        ta.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) { }
            public void onAnimationRepeat(Animation anim) { }
            public void onAnimationEnd(Animation anim) {

                // set
                final CardView l_spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
                final ListView spinner_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
                final TextView captain_value_textview = (TextView) findViewById(R.id.new_game_captain_value_textview);
                final GlobalClass global_class = (GlobalClass) getApplicationContext();

                // update margin
                RelativeLayout.LayoutParams l_text_view_elements = (RelativeLayout.LayoutParams) l_spinner_cardview.getLayoutParams();
                l_text_view_elements.setMargins(0, 0, 0, margin_x_int);
                l_spinner_cardview.setLayoutParams(l_text_view_elements);
                if (Build.VERSION.SDK_INT < 21) {
                    global_class.setLayoutParams(true, "relative", l_spinner_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
                }

                // menu closed with a selection
                if ((action_string.equalsIgnoreCase("close menu")) &&
                        (player_slot != -1)) {

                    // close list
                    spinner_listview.setVisibility(ListView.INVISIBLE);

                    // break apart player string
                    String[] local_player_string_array = player_arraylist.get(player_slot).toString().split(";");

                    // update roster by slot
                    roster_arraylist.set(Integer.parseInt(local_player_string_array[1]), local_player_string_array[0]);
                    // For example the row "Ann Lee;3" splits into "Ann Lee" and "3". Roster index
                    // 3, which is slot 4, then receives the name together with the email, photo
                    // and rotation at the tapped row of the other player lists.
                    roster_email_arraylist.set(Integer.parseInt(local_player_string_array[1]), player_email_arraylist.get(player_slot).toString());
                    roster_photo_arraylist.set(Integer.parseInt(local_player_string_array[1]), player_photo_arraylist.get(player_slot).toString());
                    roster_rotate_arraylist.set(Integer.parseInt(local_player_string_array[1]), player_rotate_arraylist.get(player_slot).toString());

                    // grab game variables
                    HashMap<String, String> game_map_hashmap = new HashMap<>();

                    // create game hash
                    game_map_hashmap.put("GAME_VENUE", global_class.getGameInfoFieldFromArray("GAME_VENUE"));
                    game_map_hashmap.put("GAME_VENUE_LONGITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
                    game_map_hashmap.put("GAME_VENUE_LATITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
                    game_map_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
                    game_map_hashmap.put("GAME_HOME_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
                    game_map_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
                    game_map_hashmap.put("GAME_MODIFIED", global_class.getGameInfoFieldFromArray("GAME_MODIFIED"));
                    game_map_hashmap.put("GAME_DATE", global_class.getGameInfoFieldFromArray("GAME_DATE"));
                    game_map_hashmap.put("GAME_FILENAME", global_class.getGameInfoFieldFromArray("GAME_FILENAME"));
                    game_map_hashmap.put("GAME_OPPONENTS_SCORE", global_class.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
                    game_map_hashmap.put("GAME_TEAM_SCORE", global_class.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
                    game_map_hashmap.put("GAME_END", global_class.getGameInfoFieldFromArray("GAME_END"));
                    game_map_hashmap.put("GAME_WINNERS", global_class.getGameInfoFieldFromArray("GAME_WINNERS"));
                    game_map_hashmap.put("GAME_SUB_COUNT", global_class.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
                    // Slots 1 to 12 come from the roster lists rather than the record, so the pick
                    // made above reaches the record here.
                    game_map_hashmap.put("GAME_PLAYER1", roster_arraylist.get(0));
                    game_map_hashmap.put("GAME_PLAYER2", roster_arraylist.get(1));
                    game_map_hashmap.put("GAME_PLAYER3", roster_arraylist.get(2));
                    game_map_hashmap.put("GAME_PLAYER4", roster_arraylist.get(3));
                    game_map_hashmap.put("GAME_PLAYER5", roster_arraylist.get(4));
                    game_map_hashmap.put("GAME_PLAYER6", roster_arraylist.get(5));
                    game_map_hashmap.put("GAME_PLAYER7", roster_arraylist.get(6));
                    game_map_hashmap.put("GAME_PLAYER8", roster_arraylist.get(7));
                    game_map_hashmap.put("GAME_PLAYER9", roster_arraylist.get(8));
                    game_map_hashmap.put("GAME_PLAYER10", roster_arraylist.get(9));
                    game_map_hashmap.put("GAME_PLAYER11", roster_arraylist.get(10));
                    game_map_hashmap.put("GAME_PLAYER12", roster_arraylist.get(11));

                    // remaining player slots keep their stored values
                    game_map_hashmap.put("GAME_PLAYER13", global_class.getGameInfoFieldFromArray("GAME_PLAYER13"));
                    game_map_hashmap.put("GAME_PLAYER14", global_class.getGameInfoFieldFromArray("GAME_PLAYER14"));
                    game_map_hashmap.put("GAME_PLAYER15", global_class.getGameInfoFieldFromArray("GAME_PLAYER15"));
                    game_map_hashmap.put("GAME_PLAYER16", global_class.getGameInfoFieldFromArray("GAME_PLAYER16"));
                    game_map_hashmap.put("GAME_PLAYER17", global_class.getGameInfoFieldFromArray("GAME_PLAYER17"));
                    game_map_hashmap.put("GAME_PLAYER18", global_class.getGameInfoFieldFromArray("GAME_PLAYER18"));
                    game_map_hashmap.put("GAME_PLAYER19", global_class.getGameInfoFieldFromArray("GAME_PLAYER19"));
                    game_map_hashmap.put("GAME_PLAYER20", global_class.getGameInfoFieldFromArray("GAME_PLAYER20"));
                    game_map_hashmap.put("GAME_PLAYER21", global_class.getGameInfoFieldFromArray("GAME_PLAYER21"));
                    game_map_hashmap.put("GAME_PLAYER22", global_class.getGameInfoFieldFromArray("GAME_PLAYER22"));
                    game_map_hashmap.put("GAME_PLAYER23", global_class.getGameInfoFieldFromArray("GAME_PLAYER23"));
                    game_map_hashmap.put("GAME_PLAYER24", global_class.getGameInfoFieldFromArray("GAME_PLAYER24"));

                    // game player email values
                    game_map_hashmap.put("GAME_PLAYER_EMAIL1", roster_email_arraylist.get(0));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL2", roster_email_arraylist.get(1));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL3", roster_email_arraylist.get(2));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL4", roster_email_arraylist.get(3));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL5", roster_email_arraylist.get(4));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL6", roster_email_arraylist.get(5));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL7", roster_email_arraylist.get(6));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL8", roster_email_arraylist.get(7));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL9", roster_email_arraylist.get(8));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL10", roster_email_arraylist.get(9));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL11", roster_email_arraylist.get(10));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL12", roster_email_arraylist.get(11));

                    // if the user added a player that was the captain
                    if (global_class.isPlayerCaptain(local_player_string_array[0])) {
                        // GlobalClass.isPlayerCaptain is asked about the added name. When it
                        // returns true, the new player becomes the game captain; otherwise the
                        // current captain is kept.
                        game_map_hashmap.put("GAME_CAPTAIN", local_player_string_array[0]);
                    } else {
                        game_map_hashmap.put("GAME_CAPTAIN", global_class.getGameInfoFieldFromArray("GAME_CAPTAIN"));
                    }

                    // set array
                    global_class.changeGameInfoArray(game_map_hashmap);

                    // set key fields
                    captain_value_textview.setText(global_class.getGameInfoFieldFromArray("GAME_CAPTAIN"));

                    // re-populate roster
                    populateRoster();

                    // clear
                    player_listview_arraylist.clear();
                    // The lists are dropped after every pick, and the next addPlayer builds fresh
                    // ones through displayPlayerList.
                    player_arraylist.clear();
                    player_email_arraylist.clear();
                    player_photo_arraylist.clear();
                    player_rotate_arraylist.clear();

                    player_listview_arraylist = null;
                    player_arraylist = null;
                    player_email_arraylist = null;
                    player_photo_arraylist = null;
                    player_rotate_arraylist = null;

                    // set save button
                    setSaveButton();

                    // clear
                    spinner_listview.setAdapter(null);

                    // enable main screen
                    enableDisableContent(true);

                } else {

                    // user closed the menu and made no selection
                    if ((action_string.equalsIgnoreCase("close menu")) &&
                            (player_slot == -1)) {

                        // close list
                        spinner_listview.setVisibility(ListView.INVISIBLE);

                        // clear
                        spinner_listview.setAdapter(null);

                        // clear player lists
                        player_listview_arraylist.clear();
                        // A dismiss empties and nulls the same five lists as a pick. This path is
                        // reached through the covers and the back key, which both pass -1.
                        player_arraylist.clear();
                        player_email_arraylist.clear();
                        player_photo_arraylist.clear();
                        player_rotate_arraylist.clear();

                        player_listview_arraylist = null;
                        player_arraylist = null;
                        player_email_arraylist = null;
                        player_photo_arraylist = null;
                        player_rotate_arraylist = null;

                        // enable main screen
                        enableDisableContent(true);
                    }
                }

                // turn off menu in motion
                global_class.setMenuInMotionBoolean(false);
            }
        });

        // start slide
        spinner_cardview.startAnimation(ta);
    }

	/**
	 * One entry of the send-app menu built by shareResult: the app's label and icon, its package
	 * name held in the field named context, and the activity class name. slideSocialMenuIn uses
	 * the package and class to aim the send intent. toString returns the label.
	 */
	class ListItem {
		public final String name;
		public final Drawable icon;
		public final String context;
		public final String packageClassName;

		public ListItem(String name, Drawable icon, String context, String packageClassName) {
			this.name = name;
			this.icon = icon;
			this.context = context;
			this.packageClassName = packageClassName;
		}

		@Override
		public String toString() {
			return name;
		}
	}
	
	/**
	 * Starts the close slide for the send-app menu. local_social_index_int is the tapped row in
	 * local_social_listitem. A dismiss passes -1 with a null array.
	 */
	public void closeSocialMenu(int local_social_index_int, ListItem[] local_social_listitem) {
		
		CardView cardview_spinner_list_relativelayout = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
		final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		globalVariable.setMenuInMotionBoolean(true);
        globalVariable.setSpinnerString("");
		
		slideSocialMenuIn(cardview_spinner_list_relativelayout.getLayoutParams().height, 0, -cardview_spinner_list_relativelayout.getLayoutParams().height, "close menu", local_social_index_int, local_social_listitem);
	}
	
	/**
	 * Opens the send-app menu after shareResult has attached its adapter and item listener.
	 */
	public void openSocialMenu() {
		
		CardView cardview_spinner_list_relativelayout = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
		ListView new_game_spinner_list_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
		TextView new_game_spinner_textview = (TextView) findViewById(R.id.new_game_spinner_header_textview);
		
		final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		enableDisableContent(false);
		
		new_game_spinner_textview.setText("Send using");
		new_game_spinner_list_listview.setVisibility(View.VISIBLE);
		
		globalVariable.setMenuInMotionBoolean(true);
        globalVariable.setSpinnerString("social");
		
		slideSocialMenuIn(-cardview_spinner_list_relativelayout.getLayoutParams().height, 0, 0, "open menu", -1, null);
	}
	
	/**
	 * The slide for the send-app menu. A pick gathers the roster emails and text from the record
	 * and launches the chosen app. A dismiss ends the screen, because this menu appears only after
	 * createNewGame has written the game files.
	 */
	public void slideSocialMenuIn(int height, int startY, final int passed_margin_x_int, final String local_action_string, final int local_social_index_int, final ListItem[] local_social_listitem) {
		final CardView cardview_spinner_list_relativelayout = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
		
		// The action string is copied into another final local that the handler reads, so the
		// parameter itself is not referenced inside the listener.
		final String passed_action_string = local_action_string;
		
		TranslateAnimation animation = new TranslateAnimation(0, 0, startY, height);
        
		animation.setDuration(333);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				final CardView cardview_spinner_list_relativelayout = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
				final ListView new_game_spinner_list_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
				
				final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				
				// get the relative layout parameters of the relative layout
	            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardview_spinner_list_relativelayout.getLayoutParams();
	            // Change the margins
	            params.setMargins(0, 0, 0, passed_margin_x_int);
	            // Set the margins
	            cardview_spinner_list_relativelayout.setLayoutParams(params);
	            
	            // adjust the layout parameters on any version below Lollipop
	    		if (Build.VERSION.SDK_INT < 21){
	    			globalVariable.setLayoutParams(true, "relative", cardview_spinner_list_relativelayout, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
	    		}
	    		
	    		if (passed_action_string.equalsIgnoreCase("close menu") && local_social_index_int != -1){
	    			
	    			new_game_spinner_list_listview.setVisibility(View.INVISIBLE);
	    			
	    			// There are two passes over GAME_PLAYER_EMAIL1 to 12: the first counts the
	    			// non-empty emails to size the array exactly, and the second fills it. For
	    			// example, with emails only in slots 2 and 7 the array holds two entries in
	    			// slot order.
	    			int player_count = 0;
	    			
	    			for (int x = 1; x < 13; x++){
	    				if (!globalVariable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL" + x).equalsIgnoreCase("")){
	    					player_count++;
	    				}
	    			}
	    			
	    			final String final_player_email_list[] = new String[player_count];
	    			
	    			int j = 0;
	    			
	    			for (int x = 1; x < 13; x++){
	    				if (!globalVariable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL" + x).equalsIgnoreCase("")){
	    					final_player_email_list[j] = globalVariable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL" + x).toString();
	    					j++;
	    				}
	    			}
	    			
	                // The body lists each filled slot under its slot number, not a running count.
	                // With players in slots 1 and 4 it reads "1. name" then "4. name".
	                String final_email_body = "This is the player roster for the following game:\n\nOpponents: " + globalVariable.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME").toString() + "\nVenue: " + globalVariable.getGameInfoFieldFromArray("GAME_VENUE").toString() + "\nDate: " + globalVariable.getGameInfoFieldFromArray("GAME_DATE").toString() + "\n\nRoster:\n\n";
	                
	                for (int x = 1; x < 13; x++) {
	                    if (!globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + x).equalsIgnoreCase("")) {
	                    	final_email_body = final_email_body + x + ". " + globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + x).toString() + "\n";
	                    }	                    
	                }
	                
	                // get default values from settings hashmap
	    			HashMap<String, String> get_hash_map = new HashMap<String, String>();
	    			
	    			// retrieve values for all keys from hash map
	    			get_hash_map = globalVariable.getSettingsArray();
	    			
	    			// The settings map must contain EMAIL_SIGNATURE, or the toString call throws.
	    			// When the signature is empty, the body ends with "Regards" instead.
	    			final String email_signature = get_hash_map.get("EMAIL_SIGNATURE").toString();
	    			
	    			if (!email_signature.equalsIgnoreCase("")){
	    				final_email_body = final_email_body + "\n" + get_hash_map.get("EMAIL_SIGNATURE").toString();
	    			}
	    			else{
	    				final_email_body = final_email_body + "\nRegards";
	    			}
	                
	                // local_social_listitem is non-null on this path, because only the item
	                // listener set by shareResult passes an index other than -1.
	                progressDialog("Preparing " + local_social_listitem[local_social_index_int].name + " message\n\nPlease wait ...");
	    			
	    			// The chosen app's name, package and class are saved in this activity's
	    			// private preferences under the defaultSendApplication keys. commit writes
	    			// them synchronously before the send is scheduled.
	    			SharedPreferences preferences = getPreferences(MODE_PRIVATE);
    				SharedPreferences.Editor editor = preferences.edit();
	    			
	                editor.putString("defaultSendApplicationName", local_social_listitem[local_social_index_int].name);
					editor.putString("defaultSendApplicationPackageContext", local_social_listitem[local_social_index_int].context);
					editor.putString("defaultSendApplicationPackageClassName", local_social_listitem[local_social_index_int].packageClassName);
					
					editor.commit();
	                
					final String final_email_body_string = final_email_body;
					
					// The send intent starts one second later, so the progress message is seen.
					// EXTRA_EMAIL gets the recipient array, and the subject names the opponents
					// and the date. setClassName targets the chosen activity directly instead of
					// showing a chooser, and request code 0 brings control to onActivityResult
					// when that app returns.
					new Handler().postDelayed(new Runnable() {                
						public void run() {

			                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("message/rfc822");
							emailIntent.putExtra(Intent.EXTRA_EMAIL, final_player_email_list);
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Player roster against " + globalVariable.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME").toString() + " - " + globalVariable.getGameInfoFieldFromArray("GAME_DATE").toString());
							emailIntent.putExtra(Intent.EXTRA_TEXT, final_email_body_string);
							
							emailIntent.setClassName(local_social_listitem[local_social_index_int].context, local_social_listitem[local_social_index_int].packageClassName);
	                
			                startActivityForResult(emailIntent, 0);
						}
	    			}, 1000);
	    			
	    			// detach the adapter from the list view
	    			new_game_spinner_list_listview.setAdapter(null);
	    			// The covers are removed here, while the progress message above stays on its
	    			// card until onActivityResult replaces it and finishes.
	    			enableDisableContent(true);

	    		}
	    			
	    		else if (passed_action_string.equalsIgnoreCase("close menu") && local_social_index_int == -1){
	    			
	    			// Dismissing the send menu closes the screen, since the game files are already
	    			// written. With the save tick box set it finishes with result 3 and leaves the
	    			// record and roster in place. Otherwise it clears those plus the game data,
	    			// innings and flags in GlobalClass, then finishes with result 1.
	    			new_game_spinner_list_listview.setVisibility(View.INVISIBLE);
					
					new_game_spinner_list_listview.setAdapter(null);
					
				    CheckBox new_game_save_checkbox = (CheckBox) findViewById(R.id.new_game_save_checkbox);
	                
	                if (action_type_string.equalsIgnoreCase("edit")){
	    				progressDialog("Discarding changes\n\nPlease wait ...");
	    			}
	                else {
	                	progressDialog("Discarding game\n\nPlease wait ...");
	                }
					
	                if (new_game_save_checkbox.isChecked()){
	                	// Create intent to return from activity              
		    			Intent intent = new Intent();
		    			setResult(3, intent);

		    			// Finish activity
		    			finish();
	                }
	                else{
	                	// The static roster lists are emptied rather than replaced, so the next
	                	// onCreate reuses the same list objects and appends twelve blanks to each.
	                	roster_arraylist.clear();
						roster_email_arraylist.clear();
						roster_photo_arraylist.clear();
						roster_rotate_arraylist.clear();
						
						globalVariable.removeAllEntriesFromGameInfoArray();
						globalVariable.setGameFilename("");
		       			globalVariable.removeAllFromGameDataArray();
		       			globalVariable.clearInningsArray();
		       			globalVariable.setRecordIndex(-1);
		       			globalVariable.clearBallPark();
		       			globalVariable.setClosingGame(false);
		       			globalVariable.setRotateLandscape(false);
		       			
		       			// Create intent to return from activity              
		    			Intent intent = new Intent();
		    			setResult(1, intent);

		    			// Finish activity
		    			finish();
	                }
	    		}
	    		
	            // This is reached at every slide end, including the open slide and the paths that
	            // call finish.
	            globalVariable.setMenuInMotionBoolean(false);
	            
	                
			}

		});
        
		cardview_spinner_list_relativelayout.startAnimation(animation);
	}
	
	/**
	 * Runs only below Lollipop (SDK 21). It hands the title, message and menu cards to
	 * GlobalClass.setLayoutParams with their elevation sizes; the first call passes false and the
	 * other two pass true.
	 */
	public void setMargins() {
    	
    	// set margins for all cardviews

        // only on versions below Lollipop
		if (Build.VERSION.SDK_INT < 21){
			
			final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
	    	
	    	CardView cardview_title_relativelayout_container = (CardView) findViewById(R.id.new_game_title_relativelayout_container);
	    	CardView cardview_message_relativelayout = (CardView) findViewById(R.id.new_game_messages_relativelayout);
	    	CardView cardview_spinner_list_relativelayout = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
	    	
	    	globalVariable.setLayoutParams(false, "relative", cardview_title_relativelayout_container, (int) getResources().getDimension(R.dimen.appbar_elevation), 0);
			
	    	globalVariable.setLayoutParams(true, "relative", cardview_message_relativelayout, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
	    	globalVariable.setLayoutParams(true, "relative", cardview_spinner_list_relativelayout, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
	    
		}
    }
    
    /**
     * Swaps slot pos with the slot above it in all four roster lists, redraws the roster, then
     * writes slots 1 to 12 and their emails back to the record. For example pos 2 swaps indexes 1
     * and 2, which are slots 2 and 3. At pos 0 nothing moves but the record is still rewritten.
     * The captain is stored by name, so it follows the player.
     */
    public void moveUp(int pos) {
    	
    	if (pos != 0){
    		
    		// The roster lists are static, so the NewGameActivity-prefixed names and the plain
    		// names refer to the same objects.
    		String upper_player = NewGameActivity.roster_arraylist.get(pos - 1);
			String current_player = NewGameActivity.roster_arraylist.get(pos);
			
			String upper_email_player = roster_email_arraylist.get(pos - 1);
			String current_email_player = roster_email_arraylist.get(pos);
			
			String upper_photo_player = roster_photo_arraylist.get(pos - 1);
			String current_photo_player = roster_photo_arraylist.get(pos);
			
			String upper_rotate_player = roster_rotate_arraylist.get(pos - 1);
			String current_rotate_player = roster_rotate_arraylist.get(pos);
			
			// All four lists are swapped together, which keeps the name, email, photo and rotation
			// of each slot aligned.
			NewGameActivity.roster_arraylist.set(pos, upper_player);
			NewGameActivity.roster_arraylist.set(pos - 1, current_player);
			
			NewGameActivity.roster_email_arraylist.set(pos, upper_email_player);
			NewGameActivity.roster_email_arraylist.set(pos - 1, current_email_player);
			
			NewGameActivity.roster_photo_arraylist.set(pos, upper_photo_player);
			NewGameActivity.roster_photo_arraylist.set(pos - 1, current_photo_player);
			
			NewGameActivity.roster_rotate_arraylist.set(pos, upper_rotate_player);
			NewGameActivity.roster_rotate_arraylist.set(pos - 1, current_rotate_player);
			
			// The rows are redrawn before the record is written. populateRoster also clears focus
			// from the text fields, which can trigger their focus handlers.
			populateRoster();
    		
    	}
    	
    	// The record write sits outside the if, so it also runs when nothing moved.
    	final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		HashMap<String, String> final_game_info_hash_map = new HashMap<String, String>();
		
		final_game_info_hash_map.put("GAME_VENUE", globalVariable.getGameInfoFieldFromArray("GAME_VENUE"));
		final_game_info_hash_map.put("GAME_VENUE_LONGITUDE", globalVariable.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
		final_game_info_hash_map.put("GAME_VENUE_LATITUDE", globalVariable.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
		final_game_info_hash_map.put("GAME_OPPOSING_TEAM_NAME", globalVariable.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
		final_game_info_hash_map.put("GAME_HOME_TEAM_NAME", globalVariable.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
		final_game_info_hash_map.put("GAME_OPPOSING_HOME_OR_AWAY", globalVariable.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
		final_game_info_hash_map.put("GAME_MODIFIED", globalVariable.getGameInfoFieldFromArray("GAME_MODIFIED"));
		final_game_info_hash_map.put("GAME_DATE", globalVariable.getGameInfoFieldFromArray("GAME_DATE"));
		final_game_info_hash_map.put("GAME_FILENAME", globalVariable.getGameInfoFieldFromArray("GAME_FILENAME"));
		final_game_info_hash_map.put("GAME_OPPONENTS_SCORE", globalVariable.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
		final_game_info_hash_map.put("GAME_TEAM_SCORE", globalVariable.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
		final_game_info_hash_map.put("GAME_END", globalVariable.getGameInfoFieldFromArray("GAME_END"));
		final_game_info_hash_map.put("GAME_WINNERS", globalVariable.getGameInfoFieldFromArray("GAME_WINNERS"));
		final_game_info_hash_map.put("GAME_SUB_COUNT", globalVariable.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
		final_game_info_hash_map.put("GAME_PLAYER1", roster_arraylist.get(0));
		final_game_info_hash_map.put("GAME_PLAYER2", roster_arraylist.get(1));
		final_game_info_hash_map.put("GAME_PLAYER3", roster_arraylist.get(2));
		final_game_info_hash_map.put("GAME_PLAYER4", roster_arraylist.get(3));
		final_game_info_hash_map.put("GAME_PLAYER5", roster_arraylist.get(4));
		final_game_info_hash_map.put("GAME_PLAYER6", roster_arraylist.get(5));
		final_game_info_hash_map.put("GAME_PLAYER7", roster_arraylist.get(6));
		final_game_info_hash_map.put("GAME_PLAYER8", roster_arraylist.get(7));
		final_game_info_hash_map.put("GAME_PLAYER9", roster_arraylist.get(8));
		final_game_info_hash_map.put("GAME_PLAYER10", roster_arraylist.get(9));
		final_game_info_hash_map.put("GAME_PLAYER11", roster_arraylist.get(10));
		final_game_info_hash_map.put("GAME_PLAYER12", roster_arraylist.get(11));
		final_game_info_hash_map.put("GAME_PLAYER13", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER13"));
		final_game_info_hash_map.put("GAME_PLAYER14", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER14"));
		final_game_info_hash_map.put("GAME_PLAYER15", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER15"));
		final_game_info_hash_map.put("GAME_PLAYER16", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER16"));
		final_game_info_hash_map.put("GAME_PLAYER17", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER17"));
		final_game_info_hash_map.put("GAME_PLAYER18", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER18"));
		final_game_info_hash_map.put("GAME_PLAYER19", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER19"));
		final_game_info_hash_map.put("GAME_PLAYER20", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER20"));
		final_game_info_hash_map.put("GAME_PLAYER21", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER21"));
		final_game_info_hash_map.put("GAME_PLAYER22", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER22"));
		final_game_info_hash_map.put("GAME_PLAYER23", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER23"));
		final_game_info_hash_map.put("GAME_PLAYER24", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER24"));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL1", roster_email_arraylist.get(0));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL2", roster_email_arraylist.get(1));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL3", roster_email_arraylist.get(2));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL4", roster_email_arraylist.get(3));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL5", roster_email_arraylist.get(4));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL6", roster_email_arraylist.get(5));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL7", roster_email_arraylist.get(6));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL8", roster_email_arraylist.get(7));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL9", roster_email_arraylist.get(8));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL10", roster_email_arraylist.get(9));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL11", roster_email_arraylist.get(10));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL12", roster_email_arraylist.get(11));
		final_game_info_hash_map.put("GAME_CAPTAIN", globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN"));
			
		globalVariable.changeGameInfoArray(final_game_info_hash_map);
    	
    }

    /**
     * The mirror of moveUp: swaps the slot with the one below it in all four lists, except at the
     * last index, 11, whose down button is blank and disabled. For example index 4 swaps with
     * index 5, which are slots 5 and 6. The record is rewritten either way.
     */
    public void moveDown(int current_position) {
        String next_roster_player;
        String old_roster_player;
        String next_roster_player_email;
        String old_roster_player_email;
        String next_roster_player_photo;
        String old_roster_player_photo;
        String next_roster_player_rotate;
        String old_roster_player_rotate;

        if (current_position != 11) {
            // Grab values
            next_roster_player = roster_arraylist.get(current_position + 1);
            old_roster_player = roster_arraylist.get(current_position);
            next_roster_player_email = roster_email_arraylist.get(current_position + 1);
            old_roster_player_email = roster_email_arraylist.get(current_position);
            next_roster_player_photo = roster_photo_arraylist.get(current_position + 1);
            old_roster_player_photo = roster_photo_arraylist.get(current_position);
            next_roster_player_rotate = roster_rotate_arraylist.get(current_position + 1);
            old_roster_player_rotate = roster_rotate_arraylist.get(current_position);
            // Swap values
            roster_arraylist.set(current_position, next_roster_player);
            roster_arraylist.set(current_position + 1, old_roster_player);
            roster_email_arraylist.set(current_position, next_roster_player_email);
            roster_email_arraylist.set(current_position + 1, old_roster_player_email);
            roster_photo_arraylist.set(current_position, next_roster_player_photo);
            roster_photo_arraylist.set(current_position + 1, old_roster_player_photo);
            roster_rotate_arraylist.set(current_position, next_roster_player_rotate);
            roster_rotate_arraylist.set(current_position + 1, old_roster_player_rotate);
            // The rows are redrawn straight after the swap, before the record is updated.
            populateRoster();
        }

        // Update global GAME_INFO
        GlobalClass global_object = (GlobalClass) getApplicationContext();
        HashMap<String, String> game_info_hashmap = new HashMap<String, String>();
        game_info_hashmap.put("GAME_VENUE", global_object.getGameInfoFieldFromArray("GAME_VENUE"));
        game_info_hashmap.put("GAME_VENUE_LONGITUDE", global_object.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
        game_info_hashmap.put("GAME_VENUE_LATITUDE", global_object.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
        game_info_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_object.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
        game_info_hashmap.put("GAME_HOME_TEAM_NAME", global_object.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
        game_info_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_object.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
        game_info_hashmap.put("GAME_MODIFIED", global_object.getGameInfoFieldFromArray("GAME_MODIFIED"));
        game_info_hashmap.put("GAME_DATE", global_object.getGameInfoFieldFromArray("GAME_DATE"));
        game_info_hashmap.put("GAME_FILENAME", global_object.getGameInfoFieldFromArray("GAME_FILENAME"));
        game_info_hashmap.put("GAME_OPPONENTS_SCORE", global_object.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
        game_info_hashmap.put("GAME_TEAM_SCORE", global_object.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
        game_info_hashmap.put("GAME_END", global_object.getGameInfoFieldFromArray("GAME_END"));
        game_info_hashmap.put("GAME_WINNERS", global_object.getGameInfoFieldFromArray("GAME_WINNERS"));
        game_info_hashmap.put("GAME_SUB_COUNT", global_object.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
        game_info_hashmap.put("GAME_PLAYER1", roster_arraylist.get(0));
        game_info_hashmap.put("GAME_PLAYER2", roster_arraylist.get(1));
        game_info_hashmap.put("GAME_PLAYER3", roster_arraylist.get(2));
        game_info_hashmap.put("GAME_PLAYER4", roster_arraylist.get(3));
        game_info_hashmap.put("GAME_PLAYER5", roster_arraylist.get(4));
        game_info_hashmap.put("GAME_PLAYER6", roster_arraylist.get(5));
        game_info_hashmap.put("GAME_PLAYER7", roster_arraylist.get(6));
        game_info_hashmap.put("GAME_PLAYER8", roster_arraylist.get(7));
        game_info_hashmap.put("GAME_PLAYER9", roster_arraylist.get(8));
        game_info_hashmap.put("GAME_PLAYER10", roster_arraylist.get(9));
        game_info_hashmap.put("GAME_PLAYER11", roster_arraylist.get(10));
        game_info_hashmap.put("GAME_PLAYER12", roster_arraylist.get(11));
        game_info_hashmap.put("GAME_PLAYER13", global_object.getGameInfoFieldFromArray("GAME_PLAYER13"));
        game_info_hashmap.put("GAME_PLAYER14", global_object.getGameInfoFieldFromArray("GAME_PLAYER14"));
        game_info_hashmap.put("GAME_PLAYER15", global_object.getGameInfoFieldFromArray("GAME_PLAYER15"));
        game_info_hashmap.put("GAME_PLAYER16", global_object.getGameInfoFieldFromArray("GAME_PLAYER16"));
        game_info_hashmap.put("GAME_PLAYER17", global_object.getGameInfoFieldFromArray("GAME_PLAYER17"));
        game_info_hashmap.put("GAME_PLAYER18", global_object.getGameInfoFieldFromArray("GAME_PLAYER18"));
        game_info_hashmap.put("GAME_PLAYER19", global_object.getGameInfoFieldFromArray("GAME_PLAYER19"));
        game_info_hashmap.put("GAME_PLAYER20", global_object.getGameInfoFieldFromArray("GAME_PLAYER20"));
        game_info_hashmap.put("GAME_PLAYER21", global_object.getGameInfoFieldFromArray("GAME_PLAYER21"));
        game_info_hashmap.put("GAME_PLAYER22", global_object.getGameInfoFieldFromArray("GAME_PLAYER22"));
        game_info_hashmap.put("GAME_PLAYER23", global_object.getGameInfoFieldFromArray("GAME_PLAYER23"));
        game_info_hashmap.put("GAME_PLAYER24", global_object.getGameInfoFieldFromArray("GAME_PLAYER24"));
        game_info_hashmap.put("GAME_PLAYER_EMAIL1", roster_email_arraylist.get(0));
        game_info_hashmap.put("GAME_PLAYER_EMAIL2", roster_email_arraylist.get(1));
        game_info_hashmap.put("GAME_PLAYER_EMAIL3", roster_email_arraylist.get(2));
        game_info_hashmap.put("GAME_PLAYER_EMAIL4", roster_email_arraylist.get(3));
        game_info_hashmap.put("GAME_PLAYER_EMAIL5", roster_email_arraylist.get(4));
        game_info_hashmap.put("GAME_PLAYER_EMAIL6", roster_email_arraylist.get(5));
        game_info_hashmap.put("GAME_PLAYER_EMAIL7", roster_email_arraylist.get(6));
        game_info_hashmap.put("GAME_PLAYER_EMAIL8", roster_email_arraylist.get(7));
        game_info_hashmap.put("GAME_PLAYER_EMAIL9", roster_email_arraylist.get(8));
        game_info_hashmap.put("GAME_PLAYER_EMAIL10", roster_email_arraylist.get(9));
        game_info_hashmap.put("GAME_PLAYER_EMAIL11", roster_email_arraylist.get(10));
        game_info_hashmap.put("GAME_PLAYER_EMAIL12", roster_email_arraylist.get(11));
        game_info_hashmap.put("GAME_CAPTAIN", global_object.getGameInfoFieldFromArray("GAME_CAPTAIN"));
        global_object.changeGameInfoArray(game_info_hashmap);
    }

    public void removePlayer(int player_to_remove) {
        // Resets a spot in the roster to blank, reset captain if required and refresh roster list
        String player_to_remove_string;
        String captain_string;
        TextView captain_value_textview = (TextView) findViewById(R.id.new_game_captain_value_textview);

        // Get name of the player being removed
        GlobalClass global_object = (GlobalClass)getApplicationContext();
        // The name is read before the slot is blanked, because the captain test below compares
        // against it.
        player_to_remove_string = roster_arraylist.get(player_to_remove);

        // Reset all index positions as blanks - Prevents our 12 player roster being moved around
        roster_arraylist.set(player_to_remove, "");
        // Email, photo and rotation are blanked together with the name. The rotation becomes "",
        // which populateRoster never parses for an empty slot.
        roster_email_arraylist.set(player_to_remove, "");
        roster_photo_arraylist.set(player_to_remove, "");
        roster_rotate_arraylist.set(player_to_remove, "");

        // Update global GAME_INFO
        HashMap<String, String> game_info_hashmap = new HashMap<String, String>();

        game_info_hashmap.put("GAME_VENUE", global_object.getGameInfoFieldFromArray("GAME_VENUE"));
        game_info_hashmap.put("GAME_VENUE_LONGITUDE", global_object.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
        game_info_hashmap.put("GAME_VENUE_LATITUDE", global_object.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
        game_info_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_object.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
        game_info_hashmap.put("GAME_HOME_TEAM_NAME", global_object.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
        game_info_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_object.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
        game_info_hashmap.put("GAME_MODIFIED", global_object.getGameInfoFieldFromArray("GAME_MODIFIED"));
        game_info_hashmap.put("GAME_DATE", global_object.getGameInfoFieldFromArray("GAME_DATE"));
        game_info_hashmap.put("GAME_FILENAME", global_object.getGameInfoFieldFromArray("GAME_FILENAME"));
        game_info_hashmap.put("GAME_OPPONENTS_SCORE", global_object.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
        game_info_hashmap.put("GAME_TEAM_SCORE", global_object.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
        game_info_hashmap.put("GAME_END", global_object.getGameInfoFieldFromArray("GAME_END"));
        game_info_hashmap.put("GAME_WINNERS", global_object.getGameInfoFieldFromArray("GAME_WINNERS"));
        game_info_hashmap.put("GAME_SUB_COUNT", global_object.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
        game_info_hashmap.put("GAME_PLAYER1", roster_arraylist.get(0));
        game_info_hashmap.put("GAME_PLAYER2", roster_arraylist.get(1));
        game_info_hashmap.put("GAME_PLAYER3", roster_arraylist.get(2));
        game_info_hashmap.put("GAME_PLAYER4", roster_arraylist.get(3));
        game_info_hashmap.put("GAME_PLAYER5", roster_arraylist.get(4));
        game_info_hashmap.put("GAME_PLAYER6", roster_arraylist.get(5));
        game_info_hashmap.put("GAME_PLAYER7", roster_arraylist.get(6));
        game_info_hashmap.put("GAME_PLAYER8", roster_arraylist.get(7));
        game_info_hashmap.put("GAME_PLAYER9", roster_arraylist.get(8));
        game_info_hashmap.put("GAME_PLAYER10", roster_arraylist.get(9));
        game_info_hashmap.put("GAME_PLAYER11", roster_arraylist.get(10));
        game_info_hashmap.put("GAME_PLAYER12", roster_arraylist.get(11));
        game_info_hashmap.put("GAME_PLAYER13", global_object.getGameInfoFieldFromArray("GAME_PLAYER13"));
        game_info_hashmap.put("GAME_PLAYER14", global_object.getGameInfoFieldFromArray("GAME_PLAYER14"));
        game_info_hashmap.put("GAME_PLAYER15", global_object.getGameInfoFieldFromArray("GAME_PLAYER15"));
        game_info_hashmap.put("GAME_PLAYER16", global_object.getGameInfoFieldFromArray("GAME_PLAYER16"));
        game_info_hashmap.put("GAME_PLAYER17", global_object.getGameInfoFieldFromArray("GAME_PLAYER17"));
        game_info_hashmap.put("GAME_PLAYER18", global_object.getGameInfoFieldFromArray("GAME_PLAYER18"));
        game_info_hashmap.put("GAME_PLAYER19", global_object.getGameInfoFieldFromArray("GAME_PLAYER19"));
        game_info_hashmap.put("GAME_PLAYER20", global_object.getGameInfoFieldFromArray("GAME_PLAYER20"));
        game_info_hashmap.put("GAME_PLAYER21", global_object.getGameInfoFieldFromArray("GAME_PLAYER21"));
        game_info_hashmap.put("GAME_PLAYER22", global_object.getGameInfoFieldFromArray("GAME_PLAYER22"));
        game_info_hashmap.put("GAME_PLAYER23", global_object.getGameInfoFieldFromArray("GAME_PLAYER23"));
        game_info_hashmap.put("GAME_PLAYER24", global_object.getGameInfoFieldFromArray("GAME_PLAYER24"));
        game_info_hashmap.put("GAME_PLAYER_EMAIL1", roster_email_arraylist.get(0));
        game_info_hashmap.put("GAME_PLAYER_EMAIL2", roster_email_arraylist.get(1));
        game_info_hashmap.put("GAME_PLAYER_EMAIL3", roster_email_arraylist.get(2));
        game_info_hashmap.put("GAME_PLAYER_EMAIL4", roster_email_arraylist.get(3));
        game_info_hashmap.put("GAME_PLAYER_EMAIL5", roster_email_arraylist.get(4));
        game_info_hashmap.put("GAME_PLAYER_EMAIL6", roster_email_arraylist.get(5));
        game_info_hashmap.put("GAME_PLAYER_EMAIL7", roster_email_arraylist.get(6));
        game_info_hashmap.put("GAME_PLAYER_EMAIL8", roster_email_arraylist.get(7));
        game_info_hashmap.put("GAME_PLAYER_EMAIL9", roster_email_arraylist.get(8));
        game_info_hashmap.put("GAME_PLAYER_EMAIL10", roster_email_arraylist.get(9));
        game_info_hashmap.put("GAME_PLAYER_EMAIL11", roster_email_arraylist.get(10));
        game_info_hashmap.put("GAME_PLAYER_EMAIL12", roster_email_arraylist.get(11));
        game_info_hashmap.put("GAME_CAPTAIN", global_object.getGameInfoFieldFromArray("GAME_CAPTAIN"));
        // The captain is cleared only when the removed name matches it, ignoring case. The earlier
        // put of GAME_CAPTAIN is overwritten by one of these two puts. Removing an empty slot
        // compares "", so it leaves a set captain alone.
        if (player_to_remove_string.equalsIgnoreCase(global_object.getGameInfoFieldFromArray("GAME_CAPTAIN")))
            game_info_hashmap.put("GAME_CAPTAIN", "");
        else
            game_info_hashmap.put("GAME_CAPTAIN", global_object.getGameInfoFieldFromArray("GAME_CAPTAIN"));
        global_object.changeGameInfoArray(game_info_hashmap);

        // Update text on new game activity
        captain_string = global_object.getGameInfoFieldFromArray("GAME_CAPTAIN");
        // The label is refreshed from the record, so it shows an empty value once the captain has
        // been removed.
        captain_value_textview.setText(captain_string);

        // Update roster
        populateRoster();
        // The roster or captain may now be empty, so setSaveButton may disable Save.
        setSaveButton();
    }

    /**
     * Opens the player menu for an empty slot. An occupied slot shows a message instead. Otherwise
     * the players on the TEAM_NAME setting who are not yet on the roster are counted, and if none
     * are left a message is shown instead of the menu. Only same-team players are counted here,
     * even though the menu's all-players tick box can list others.
     */
    public void addPlayer(int position) {
        int available_player_count = 0;

        GlobalClass global_object = (GlobalClass) getApplicationContext();

        // Check if this position is already occupied
        if (!roster_arraylist.get(position).equalsIgnoreCase(""))  {
            // Our spot in the roster is already occupied so throw error
            displayInformationDialog("Remove existing player first", "");
        } else {
            // Count the players of this team that are not yet in the roster
            HashMap<String,String> player_hashmap = new HashMap<String,String>();
            HashMap<String,String> settings_hashmap = new HashMap<String,String>();

            // TEAM_NAME from the settings decides which players count as this team's, compared
            // with each player's PLAYER_TEAM_NAME ignoring case.
            settings_hashmap = global_object.getSettingsArray();

            for (int i = 0; i < global_object.getPlayersArraySize(); i++) {
                player_hashmap = global_object.getPlayerArray(i);
                // Check if player is assigned to this team
                if (player_hashmap.get("PLAYER_TEAM_NAME").equalsIgnoreCase(settings_hashmap.get("TEAM_NAME"))) {
                    boolean player_already_in_roster = false;

                    // Check if player is in the team or not
                    for (int j = 0; j < 12; j++) {
                        // Roster entries are compared with "forename surname", ignoring case,
                        // which is the same form buildPlayerList writes into a slot.
                        if (roster_arraylist.get(j).equalsIgnoreCase(player_hashmap.get("PLAYER_FORENAME") + " " + player_hashmap.get("PLAYER_SURNAME"))) {
                            player_already_in_roster = true;
                        }
                    }
                    if (!player_already_in_roster)
                        available_player_count += 1;
                }
            }
            if (available_player_count == 0) {
                displayInformationDialog("There are no players left to choose from", "");
            } else {
                // The slot index passes through to buildPlayerList, which embeds it in each row
                // string.
                displayPlayerList(position);
            }

        }
    }

	/**
	 * Creates the twelve roster rows in code, each a RelativeLayout added in order to the roster
	 * container. The photo circle sits on the left with the name beside it, and the remove, down,
	 * up and add buttons run right to left. Every view gets an id looked up by name, such as
	 * new_game_player3_add_button, and those id resources must exist because getIdentifier returns
	 * 0 for an unknown name.
	 */
	public void displayRosterList() {

	LinearLayout new_game_ll = (LinearLayout) findViewById(R.id.new_game_roster_relativelayout);
    	GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        	// One typeface is created for all twelve rows rather than one per view.
        	Typeface face = Typeface.createFromAsset(getAssets(),
            		"fonts/Roboto-Regular.ttf");

		// i runs from 0 to 11 and the names use i + 1, so row i is slot i + 1.
		for (int i = 0; i < 12; i++) {

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
// LAYOUT IN WHICH WE PUT EVERYTHING ELSE
// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		RelativeLayout rl_params = new RelativeLayout(this);

		LayoutParams params = new LayoutParams(LayoutParams.FILL_PARENT, (int) getResources().getDimension(R.dimen.three_line_tile_height));

		params.setMargins(0, 0, 0, 0);
		
		// The first row aligns to the top. Later rows ask to sit below the id stored by
		// setLastScheduleIdInt at the end of the previous pass.
		if (i == 0) {
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		} else {
			params.addRule(RelativeLayout.BELOW, globalVariable.getLastScheduleIdInt());
		}
		
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		// This identifies the player layouts (rosters)
		rl_params.setId(this.getResources().getIdentifier("new_game_player" + (i + 1) + "_layout", "id", this.getPackageName()));
		rl_params.setLayoutParams(params);

		// The row is added to the container before its children, and the children are added to the
		// row as they are built.
		new_game_ll.addView(rl_params);

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~~~~~~~~~
// PHOTO CIRCLE LAYOUT
// ~~~~~~~~~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		LayoutParams ll2_params = new LayoutParams((int) getResources().getDimension(R.dimen.photo_size), (int) getResources().getDimension(R.dimen.photo_size));
		
		ll2_params.setMargins((int) getResources().getDimension(R.dimen.margin_size), 0, 0, 0);

		// The photo circle is a TextView whose background is the bitmap returned by processBitmap.
		// With an empty path and name it gets the blank circle until populateRoster fills it in.
		View newTextView_logo = new TextView(this);
		
		// This identifies the player photo ring
		int newTextView_id = this.getResources().getIdentifier("new_game_player" + (i + 1) + "_player_textview", "id", this.getPackageName());

		newTextView_logo.setId(newTextView_id);

		((TextView) newTextView_logo).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

		((TextView) newTextView_logo).setTextColor(getResources().getColor( R.color.white)); // dynamically load colour for text
		((TextView) newTextView_logo).setTextSize(
			TypedValue.COMPLEX_UNIT_DIP,
			getResources().getInteger(R.integer.photo_text_size)); // dynamically load size
		((TextView) newTextView_logo).setTypeface(face);

		((TextView) newTextView_logo).setText(
		  	"");

		ll2_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		ll2_params.addRule(RelativeLayout.CENTER_VERTICAL);

		newTextView_logo.setLayoutParams(ll2_params);

		rl_params.addView(newTextView_logo);

        	// setBackground exists from API 16, and earlier versions use the older
        	// setBackgroundDrawable. The same split recurs wherever a circle is drawn.
        	if (Build.VERSION.SDK_INT >= 16) { 	
                	newTextView_logo.setBackground(
			    new BitmapDrawable(this.getResources(),
				globalVariable.processBitmap(
					"",
					"",
					(TextView) newTextView_logo,
					(int) getResources().getDimension(R.dimen.photo_size),
					0)));
		} else {
			((View) newTextView_logo).setBackgroundDrawable(
			    new BitmapDrawable(this.getResources(),
				globalVariable.processBitmap(
					"",
					"",
					(TextView) newTextView_logo,
					(int) getResources().getDimension(R.dimen.photo_size),
					0)));
		}

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~
// PLAYER NAME
// ~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------
		
		LayoutParams tv_params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tv_params.setMargins((int) getResources().getDimension(R.dimen.margin_size), (int) getResources().getDimension(R.dimen.padding), 0, 0);

		// The name starts as just the slot number, for example "3." for row 2. populateRoster then
		// replaces it with "3. name".
		View newTextView = new TextView(this);

		// This identifies the player name textview
		newTextView_id = this.getResources().getIdentifier("new_game_player" + (i + 1) + "_textview", "id", this.getPackageName());

		newTextView.setId(newTextView_id);
		((TextView) newTextView).setGravity(Gravity.LEFT);
		((TextView) newTextView).setTextColor(getResources().getColor(R.color.tile_text_colour)); // dynamically load colour for text
		((TextView) newTextView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string)); // dynamically load size
		((TextView) newTextView).setTypeface(face);
		((TextView) newTextView).setText((i + 1) + ".");
		((TextView) newTextView).setEllipsize(TruncateAt.END);
		((TextView) newTextView).setSingleLine(); // set title single line
		((TextView) newTextView).setMaxLines(1);
		((TextView) newTextView).setLines(1);
		((TextView) newTextView).setHorizontallyScrolling(true);

		// The name sits right of the photo circle, at the top of the row, and stretches to the
		// right edge, while the buttons sit below it.
		tv_params.addRule(RelativeLayout.RIGHT_OF, newTextView_logo.getId());
		tv_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		tv_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		newTextView.setLayoutParams(tv_params);

		rl_params.addView(newTextView);

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~
// REMOVE BUTTON
// ~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		LayoutParams tv_params_3 = new LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
		tv_params_3.setMargins((int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.margin_size),
				(int) getResources().getDimension(R.dimen.icon_margin_size));
		tv_params_3.addRule(RelativeLayout.CENTER_VERTICAL);

		// This identifies the player remove button
		int newTextView_id_3 = this.getResources().getIdentifier("new_game_player" + (i + 1) + "_remove_button", "id", this.getPackageName());
		// The buttons are built with the BodyButton style through a ContextThemeWrapper.
		final View newImageView_3 = new ImageView(new ContextThemeWrapper(this, R.style.BodyButton), null, 0);
		newImageView_3.setId(newTextView_id_3);

		((ImageView) newImageView_3).setPadding(
				(int) getResources().getDimension(R.dimen.icon_padding_size),
				(int) getResources().getDimension(R.dimen.icon_padding_size),
				(int) getResources().getDimension(R.dimen.icon_padding_size),
				(int) getResources().getDimension(R.dimen.icon_padding_size));

		((ImageView) newImageView_3).setImageResource(R.drawable.remove_black);
		
		// A final copy of i is needed for the listener, so each button acts on its own row's index
		// and not on the loop's last value.
		final int remove_index_number = i;

		((ImageView) newImageView_3).setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				// REMOVE PLAYER FROM ROSTER
				removePlayer(remove_index_number);

			}
		});

		tv_params_3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tv_params_3.addRule(RelativeLayout.BELOW, newTextView.getId());
		newImageView_3.setLayoutParams(tv_params_3);

		rl_params.addView(newImageView_3);



//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~
// MOVE DOWN BUTTON
// ~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		LayoutParams tv_params_7 = new LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
		tv_params_7.setMargins((int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size),
				(int) getResources().getDimension(R.dimen.icon_margin_size));
		tv_params_7.addRule(RelativeLayout.CENTER_VERTICAL);

		// This identifies the player move down button
		int newTextView_id_7 = this.getResources().getIdentifier("new_game_player" + (i + 1) + "_down_button", "id", this.getPackageName());
		final View newImageView_7 = new ImageView(new ContextThemeWrapper(this, R.style.BodyButton), null, 0);
		newImageView_7.setId(newTextView_id_7);

		((ImageView) newImageView_7).setPadding(
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size));

		// Only show the down arrow if not last
		if (i == 11) {
			((ImageView) newImageView_7).setImageResource(0);
			((ImageView) newImageView_7).setEnabled(false);
		} else {
			((ImageView) newImageView_7).setImageResource(R.drawable.down_black);
			((ImageView) newImageView_7).setEnabled(true);
		}

		// Slot 12's down button has no image and is disabled, so a tap cannot pass index 11 to
		// moveDown.
		final int move_down_index_number = i;

		((ImageView) newImageView_7).setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				// MOVE PLAYER DOWN ROSTER
				moveDown(move_down_index_number);

			}
		});

		// Down sits left of remove, up sits left of down, and add sits left of up, all below the
		// name.
		tv_params_7.addRule(RelativeLayout.LEFT_OF, newImageView_3.getId());
		tv_params_7.addRule(RelativeLayout.BELOW, newTextView.getId());
		newImageView_7.setLayoutParams(tv_params_7);

		rl_params.addView(newImageView_7);

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~
// MOVE UP BUTTON
// ~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		LayoutParams tv_params_6 = new LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
		tv_params_6.setMargins((int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size),
				(int) getResources().getDimension(R.dimen.icon_margin_size));
		tv_params_6.addRule(RelativeLayout.CENTER_VERTICAL);

		// This identifies the player move up button
		int newTextView_id_6 = this.getResources().getIdentifier("new_game_player" + (i + 1) + "_up_button", "id", this.getPackageName());
		final View newImageView_6 = new ImageView(new ContextThemeWrapper(this, R.style.BodyButton), null, 0);
		newImageView_6.setId(newTextView_id_6);

		((ImageView) newImageView_6).setPadding(
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size));

		// Only show the up arrow if not top
		if (i == 0) {
			((ImageView) newImageView_6).setImageResource(0);
			((ImageView) newImageView_6).setEnabled(false);
		} else {
			((ImageView) newImageView_6).setImageResource(R.drawable.up_black);
			((ImageView) newImageView_6).setEnabled(true);
		}

		// Slot 1's up button is blanked and disabled in the same way, so moveUp never receives 0
		// from a tap.
		final int move_up_index_number = i;

		((ImageView) newImageView_6).setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				// MOVE PLAYER UP ROSTER
				moveUp(move_up_index_number);

			}
		});

		tv_params_6.addRule(RelativeLayout.LEFT_OF, newImageView_7.getId());
		tv_params_6.addRule(RelativeLayout.BELOW, newTextView.getId());
		newImageView_6.setLayoutParams(tv_params_6);

		rl_params.addView(newImageView_6);

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~
// ADD BUTTON
// ~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		LayoutParams tv_params_8 = new LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
		tv_params_8.setMargins((int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size),
				(int) getResources().getDimension(R.dimen.icon_margin_size));
		tv_params_8.addRule(RelativeLayout.CENTER_VERTICAL);

		// This identifies the player add button
		int newTextView_id_8 = this.getResources().getIdentifier("new_game_player" + (i + 1) + "_add_button", "id", this.getPackageName());
		final View newImageView_8 = new ImageView(new ContextThemeWrapper(this, R.style.BodyButton), null, 0);
		newImageView_8.setId(newTextView_id_8);

		((ImageView) newImageView_8).setPadding(
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size),
			(int) getResources().getDimension(R.dimen.icon_padding_size));
		((ImageView) newImageView_8).setImageResource(R.drawable.add_black);

		// Add is enabled on every row, and addPlayer itself rejects an occupied slot with a
		// message.
		final int add_player_index_number = i;

		((ImageView) newImageView_8).setOnClickListener(new OnClickListener() {

			public void onClick(View view) {

				// GET LIST OF PLAYERS TO ADD TO ROSTER
				addPlayer(add_player_index_number);

			}
		});

		tv_params_8.addRule(RelativeLayout.LEFT_OF, newImageView_6.getId());
		tv_params_8.addRule(RelativeLayout.BELOW, newTextView.getId());
		newImageView_8.setLayoutParams(tv_params_8);

		rl_params.addView(newImageView_8);

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~~~~~~~~~~~
// HORIZONTAL SEPARATION LINE
// ~~~~~~~~~~~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		if (i < 11) {

			// A divider one scaled unit tall is added to the bottom of rows 1 to 11; the last row
			// has none.
			LayoutParams v_params = new LayoutParams(LayoutParams.FILL_PARENT, globalVariable.getScaledSize(1.0F, this));

			v_params.setMargins(0, 0, 0, 0);

			View view = new TextView(this);

			((TextView) view).setMinimumHeight(globalVariable.getScaledSize(1.0F, this));
			((TextView) view).setMinHeight(globalVariable.getScaledSize(1.0F, this));
			((View) view).setBackgroundColor(getResources().getColor(R.color.divider));

			v_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			v_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			v_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			view.setLayoutParams(v_params);

			rl_params.addView(view);
		}

//----------------------------------------------------------------------
//
// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~
// STORE ID FOR NEXT ITERATION
// ~~~~~~~~~~~~~~~~~~~~~~~~~~~~
//
//----------------------------------------------------------------------

		globalVariable.setLastScheduleIdInt(rl_params.getId());

		}
	}


	/**
	 * Fills venue_listview_arraylist for the venue picker: the team's own venue from the settings
	 * first, then one row per distinct venue found in saved game files. Each file whose name
	 * contains ".gid" is read for its venue and coordinate lines. A venue already in the list,
	 * compared ignoring case, is skipped, so the first file read decides its coordinates.
	 */
	public void buildVenueList() {

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		String filename_string = "";

		// A reused list is cleared, so repeated calls do not stack duplicate rows.
		if (venue_listview_arraylist == null) {

			venue_listview_arraylist = new ArrayList<HashMap<String, Object>>();

		} else {

			venue_listview_arraylist.clear();

		}

		// Row 0 is always the TEAM_VENUE setting with its coordinates, whether or not any saved
		// game uses it.
		HashMap<String, Object> map = new HashMap<String, Object>();

		// Add the team's own venue first so that it's always at the top of the list
		map.put("VENUE", globalVariable.getSettingsArray().get("TEAM_VENUE"));
		map.put("LONGITUDE", globalVariable.getSettingsArray().get("TEAM_VENUE_LONGITUDE"));
		map.put("LATITUDE", globalVariable.getSettingsArray().get("TEAM_VENUE_LATITUDE"));

		venue_listview_arraylist.add(map);

		// Read through the locally stored files to build the list

		File dirfiles = new File(getFilesDir().getPath() + "/");

		// listFiles promises no order, so which file supplies a shared venue's coordinates depends
		// on the order returned. A null result leaves only the team venue row.
		File list[] = dirfiles.listFiles();

		if (list != null) {

			for (File f : list) {

				// contains(".gid") matches the extension anywhere in the name, not only at the
				// end.
				if (f.getName().contains(".gid")) {

					// The defaults mirror onCreate: an empty venue and "0" coordinates when a file
					// lacks those lines. A file with no venue line therefore adds a single row
					// with an empty name, and only the first such file does.
					String venue_string = "";
					String longitude_string = "0";
					String latitude_string = "0";

					filename_string = f.getName();

					// Try to open file and read the venue and its location: if ok then add the venue to the list

					try {

						InputStream instream = openFileInput(filename_string);

						if (instream != null) {

							InputStreamReader inputreader = new InputStreamReader(instream);

							BufferedReader buffreader = new BufferedReader(inputreader);

							String line = "";
							line = buffreader.readLine();

							while (line != null) {

								// This uses the same tag matching as the copy reader: the value is
								// the text after the first '>'.
								if (line.contains("<VENUE>")) {
									venue_string = line.substring(line.indexOf(">") + 1, line.length());

								} else if (line.contains("<VENUE_LONGITUDE>")) {
									longitude_string = line.substring(line.indexOf(">") + 1, line.length());

								} else if (line.contains("<VENUE_LATITUDE>")) {
									latitude_string = line.substring(line.indexOf(">") + 1, line.length());

								}

								line = buffreader.readLine();
							}

							instream.close();

							Boolean venue_already_there = false;

							// The team venue row is part of this check, so a file that uses the
							// home venue adds nothing.
							for (int i = 0; i < venue_listview_arraylist.size(); i++) {

								if (venue_string.equalsIgnoreCase(venue_listview_arraylist.get(i).get("VENUE").toString())) {
									venue_already_there = true;
								}

							}

							if (!venue_already_there) {

								HashMap<String, Object> new_map = new HashMap<String, Object>();

								// Only add venues that aren't in the list yet
								new_map.put("VENUE", venue_string);
								new_map.put("LONGITUDE", longitude_string);
								new_map.put("LATITUDE", latitude_string);

								venue_listview_arraylist.add(new_map);

							}

						}

					} catch (FileNotFoundException e) {

						// A failing file shows a message and the loop moves on to the next file. A
						// later failure replaces the earlier message on the same card.
						displayInformationDialog("Error reading game info file", "");

					} catch (Throwable t) {

						displayInformationDialog("Error reading game info file", "");

					}

				}

			}

		}

	}


	/**
	 * Redraws all twelve rows from the roster lists, setting the text to "slot. name" and the
	 * photo circle from processBitmap. A slot with a name and an existing photo file gets that
	 * photo at its rotation. A name without a photo gets processBitmap with an empty path, and an
	 * empty slot gets the blank circle.
	 */
	public void populateRoster() {

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		final EditText editText_1 = (EditText) findViewById(R.id.new_game_opposing_team_name_edittext);
		// Clearing focus from whichever of these fields has it fires that field's focus-lost
		// handler, which hides the keyboard and reruns setSaveButton.
		editText_1.clearFocus();

		final EditText editText_2 = (EditText) findViewById(R.id.new_game_venue_edittext);
		editText_2.clearFocus();

		final EditText editText_3 = (EditText) findViewById(R.id.new_game_date_edittext);
		editText_3.clearFocus();

		for (int i = 1; i < 13; i++) {

			// The ids are the ones displayRosterList assigned, looked up by the same names, so
			// displayRosterList must run first or findViewById returns null.
			int newTextView_id = getResources().getIdentifier("new_game_player" + i + "_textview", "id", getPackageName());
			int newTextView_logo_id = getResources().getIdentifier("new_game_player" + i + "_player_textview", "id", getPackageName());

			TextView textView = (TextView) findViewById(newTextView_id);
			TextView textView_logo = (TextView) findViewById(newTextView_logo_id);

			// An empty slot shows just "n. " with a trailing space.
			textView.setText("" + i + ". " + roster_arraylist.get(i - 1));

			// The File is used only for exists(). An empty path already fails the first test.
			File f = new File(roster_photo_arraylist.get(i - 1).toString());

			if (!roster_photo_arraylist.get(i - 1).toString().equalsIgnoreCase("") && f.exists()) { // if there is a photo for the player

				// A slot whose name was blanked but still holds a path gets the blank circle.
				// removePlayer blanks the path anyway.
				if(roster_arraylist.get(i - 1).equalsIgnoreCase("")) {

					if (Build.VERSION.SDK_INT >= 16) {
							textView_logo.setBackground(new 
					      	 	BitmapDrawable(this.getResources(),     
				      			globalVariable.processBitmap(  
					      			"",
				      				"",
			      					(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									0))); 

					} else {
						((View) textView_logo).setBackgroundDrawable(
							new BitmapDrawable(this.getResources(),
			      		  		globalVariable.processBitmap( 
			      					"",
			      					"",
			      					(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									0)));

					}

				} else {

					// The rotation string must parse as an int here. A loaded slot gets "0" when
					// no player matched, and a picked slot takes PLAYER_ROTATION.
					if (Build.VERSION.SDK_INT >= 16) { 
						 textView_logo.setBackground(new 
							BitmapDrawable(this.getResources(),     
								globalVariable.processBitmap(  
									roster_photo_arraylist.get(i - 1).toString(),
									roster_arraylist.get(i - 1),
									(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									Integer.parseInt(roster_rotate_arraylist.get(i - 1).toString())))); 

					} else {
						((View) textView_logo).setBackgroundDrawable(
							new BitmapDrawable(this.getResources(),
								globalVariable.processBitmap( 
									roster_photo_arraylist.get(i - 1).toString(),
									roster_arraylist.get(i - 1),
									(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									Integer.parseInt(roster_rotate_arraylist.get(i - 1).toString()))));
					}

				}

			} else { // no photo for the player

				// No photo and no name means the blank circle, the same as in displayRosterList.
				if(roster_arraylist.get(i - 1).equalsIgnoreCase("")) {

					if (Build.VERSION.SDK_INT >= 16) {
							textView_logo.setBackground(new 
					      	 	BitmapDrawable(this.getResources(),     
				      			globalVariable.processBitmap(  
					      			"",
				      				"",
			      					(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									0))); 

					} else {
						((View) textView_logo).setBackgroundDrawable(
							new BitmapDrawable(this.getResources(),
			      		  		globalVariable.processBitmap( 
			      					"",
			      					"",
			      					(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									0)));

					}

				} else { // there is a name but no photo for the player

					if (Build.VERSION.SDK_INT >= 16) { 
						 textView_logo.setBackground(new 
							BitmapDrawable(this.getResources(),     
								globalVariable.processBitmap(  
									"", // this will cause us to use the default, player exists but no photo
									roster_arraylist.get(i - 1),
									(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									0))); 

					} else {
						((View) textView_logo).setBackgroundDrawable(
							new BitmapDrawable(this.getResources(),
								globalVariable.processBitmap( 
									"", // this will cause us to use the default, player exists but no photo
									roster_arraylist.get(i - 1),
									(TextView) textView_logo,
									(int) getResources().getDimension(R.dimen.photo_size),
									0)));
					}

				}

			}

		}

	}


    /**
     * The back key first closes whichever menu is up, with -1 for no pick. Next it dismisses a
     * visible message card, and only then asks about discarding through goBack. Each of these
     * returns false without passing the back key to super.onKeyDown; other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

	switch(keyCode) {
	case KeyEvent.KEYCODE_BACK:

		final CardView messages_relativelayout = (CardView) findViewById(R.id.new_game_messages_relativelayout);
	    final ListView spinner_list_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);

		final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

	 	// Back does not check the in-motion flag, unlike the cover taps.
	 	if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("player")) {
			closePlayerMenu(-1);
			return false;
		}

	 	if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("captain")) {
			closeCaptainMenu(-1);
			return false;
		}

	 	if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("venue")) {
			closeVenueMenu(-1);
			return false;
		}

	 	if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("venue_list")) {
			closeVenueListMenu(-1);
			return false;
		}

	 	if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("social")) {
			closeSocialMenu(-1, null);
			return false;
		}
		
		// A visible message card, whether a progress message or a dialog, is dismissed by
		// stopProgressDialog, which also removes the covers.
		if (messages_relativelayout.getVisibility() == View.VISIBLE) {

			// If progress bar is displayed then stop it
			stopProgressDialog();

			return false;
		}


	    goBack();
	    return false;
	}
	// Only non-back keys reach the superclass.
	return super.onKeyDown(keyCode, event);
    }

	/**
	 * Shows or hides the two grey covers over the title bar and the form. While shown, the covers
	 * take taps meant for the fields and route them to the menu-closing listeners set in onCreate.
	 */
	public void enableDisableContent(Boolean enable) {

		final TextView game_info_grey_cover = (TextView) findViewById(R.id.new_game_content_cover);
		final TextView title_grey_cover = (TextView) findViewById(R.id.title_content_cover);

		if(enable) {

			title_grey_cover.setVisibility(View.INVISIBLE);
			game_info_grey_cover.setVisibility(View.INVISIBLE);

		} else {

			title_grey_cover.setVisibility(View.VISIBLE);
			game_info_grey_cover.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * Builds the rows for the player menu and attaches a new ListViewAdapter. A player is listed
	 * when on the TEAM_NAME team, or on any team when the all-players box is ticked, and not
	 * already in a slot. Each listed player adds one entry at the same index to all five player
	 * lists, and player_arraylist gets "name;roster_position", for example "Ann Lee;5" for slot 6.
	 */
	public void buildPlayerList(final int roster_position) {

		final ListView spinner_list_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
		final CheckBox spinner_list_checkbox = (CheckBox) findViewById(R.id.new_game_spinner_list_all_checkbox);

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// New lists replace the old ones on every call, so rerunning this after the tick box
		// changes drops the previous rows.
		player_listview_arraylist = new ArrayList<HashMap<String, Object>>();

		player_arraylist = new ArrayList<String>();
		player_email_arraylist = new ArrayList<String>();

		player_photo_arraylist = new ArrayList<String>();
		player_rotate_arraylist = new ArrayList<String>();

		HashMap<String, Object> map = new HashMap<String, Object>();
		HashMap<String, String> player_map = new HashMap<String, String>();

		// The settings map is read once for the whole loop, for the TEAM_NAME comparison.
		HashMap<String, String> settings_map = globalVariable.getSettingsArray();		

		for (int i = 0; i < globalVariable.getPlayersArraySize(); i++) {

			player_map = globalVariable.getPlayerArray(i);

			// If the all-players checkbox is ticked then always show the player, else only show if same team

			if (player_map.get("PLAYER_TEAM_NAME").equalsIgnoreCase(settings_map.get("TEAM_NAME")) || spinner_list_checkbox.isChecked()) {

				map = new HashMap<String, Object>();

				boolean player_in_roster_already = false;

				// The full name is compared with each of the twelve slots, ignoring case, so one
				// match anywhere excludes the player.
				for (int j = 0; j < 12; j++) {

					if (roster_arraylist.get(j).equalsIgnoreCase(player_map.get("PLAYER_FORENAME") + " " + player_map.get("PLAYER_SURNAME"))) {

						// Player is already in roster so don't include in roster player list

						player_in_roster_already = true;

					} 

				}

				if (!player_in_roster_already) {

					// Player is NOT in roster so include on roster player list

					map.put("VALUE", player_map.get("PLAYER_FORENAME") + " " + player_map.get("PLAYER_SURNAME"));

					map.put("PHOTO", player_map.get("PLAYER_PHOTO"));
					map.put("ROTATE", player_map.get("PLAYER_ROTATION"));
					// header_size is used here, while the captain menu uses app_bar_size, so the
					// two menus' rows can differ in height.
					map.put("SIZE", getResources().getInteger(R.integer.header_size)); // used to set default text size for onscreen text

					player_listview_arraylist.add(map);

					// The roster position is appended after ";" so the close handler can find the
					// target slot from this row alone.
					player_arraylist.add(player_map.get("PLAYER_FORENAME") + " " + player_map.get("PLAYER_SURNAME") + ";" + roster_position);

					player_email_arraylist.add(player_map.get("PLAYER_EMAIL"));
					player_photo_arraylist.add(player_map.get("PLAYER_PHOTO"));
					player_rotate_arraylist.add(player_map.get("PLAYER_ROTATION"));

				}

			}

		}		

		// Show the player list in the spinner list view
		ListAdapter adapter = new ListViewAdapter(this, player_listview_arraylist);

		// A new adapter is set on each build, which replaces the rows already showing when the
		// tick box is toggled.
		spinner_list_listview.setAdapter(adapter);

	}

    /**
     * Prepares and opens the player menu for roster index local_player_index_int. It shows the
     * tick box, builds the rows, and wires up the tick box and row taps. If no row was built, it
     * empties the list and nulls the player lists instead of opening.
     */
    public void displayPlayerList(final int local_player_index_int) {

        ListView all_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
        final CheckBox all_chkbox = (CheckBox) findViewById(R.id.new_game_spinner_list_all_checkbox);
        final TextView all_textview = (TextView) findViewById(R.id.new_game_spinner_list_all_textview);

        // The all-players controls are shown only for this menu; the other openers hide them.
        all_chkbox.setVisibility(View.VISIBLE);
        all_textview.setVisibility(View.VISIBLE);

        all_listview.setVisibility(View.VISIBLE);

        buildPlayerList(local_player_index_int);

        // setChecked does not call the OnClickListener set next, so unticking here does not
        // rebuild the list; only a user tap on the box does.
        all_chkbox.setChecked(false);
        all_chkbox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buildPlayerList(local_player_index_int);
            }
        });

        // The tapped position indexes player_arraylist, because buildPlayerList added rows and
        // entries in step.
        all_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                closePlayerMenu(position);
            }
        });

        // player_arraylist is non-null here, because buildPlayerList has just created it.
        if(player_arraylist.size() != 0){

            openPlayerMenu();

        } else {

            // With nothing to pick, the list is emptied and the lists are nulled, leaving the same
            // state a closed player menu leaves.
            all_listview.setAdapter(null);

            player_listview_arraylist.clear();
            player_arraylist.clear();
            player_email_arraylist.clear();
            player_photo_arraylist.clear();
            player_rotate_arraylist.clear();

            player_listview_arraylist = null;
            player_arraylist = null;
            player_email_arraylist = null;
            player_photo_arraylist = null;
            player_rotate_arraylist = null;

        }

    }//public void displayPlayerList(final int local_player_index_int) {

    /**
     * Validates the form, shows per-field errors, and enables or disables Save. Every call first
     * resets all error labels and colours, so its result depends only on the current fields, the
     * roster and the record.
     */
    public void setSaveButton() {

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        TextView save_textview = (TextView) findViewById(R.id.new_game_save_button);

        EditText new_game_opposing_team_name_edittext = (EditText) findViewById(R.id.new_game_opposing_team_name_edittext);
        EditText new_game_venue_edittext = (EditText) findViewById(R.id.new_game_venue_edittext);
        EditText new_game_venue_longitude = (EditText) findViewById(R.id.new_game_venue_longitude_edittext);
        EditText new_game_venue_latitude = (EditText) findViewById(R.id.new_game_venue_latitude_edittext);
        EditText new_game_date_edittext = (EditText) findViewById(R.id.new_game_date_edittext);

        TextView new_game_opposing_team_name_error_textview = (TextView) findViewById(R.id.new_game_opposing_team_name_error_textview);
        TextView new_game_venue_error_textview = (TextView) findViewById(R.id.new_game_venue_error_textview);
        TextView new_game_venue_longitude_error_textview = (TextView) findViewById(R.id.new_game_venue_longitude_error_textview);
        TextView new_game_venue_latitude_error_textview = (TextView) findViewById(R.id.new_game_venue_latitude_error_textview);
        TextView new_game_date_error_textview = (TextView) findViewById(R.id.new_game_date_error_textview);

        TextView new_game_date_textview = (TextView) findViewById(R.id.new_game_date_textview);
        TextView new_game_opposing_team_name_textview = (TextView) findViewById(R.id.new_game_opposing_team_name_textview);
        TextView new_game_venue_textview = (TextView) findViewById(R.id.new_game_venue_textview);

        TextView new_game_opposing_team_name_count_textview = (TextView) findViewById(R.id.new_game_opposing_team_name_count_textview);
        TextView new_game_venue_count_textview = (TextView) findViewById(R.id.new_game_venue_count_textview);
        TextView new_game_venue_longitude_count_textview = (TextView) findViewById(R.id.new_game_venue_longitude_count_textview);
        TextView new_game_venue_latitude_count_textview = (TextView) findViewById(R.id.new_game_venue_latitude_count_textview);
        TextView new_game_date_count_textview = (TextView) findViewById(R.id.new_game_date_count_textview);

        // The errors and label colours are reset first, so a field fixed since the last call loses
        // its old message.
        new_game_opposing_team_name_error_textview.setText("");
        new_game_opposing_team_name_error_textview.setVisibility(View.INVISIBLE);

        new_game_opposing_team_name_textview.setTextColor(this.getResources().getColor(R.color.edittext_title_and_sub_text_color));
        new_game_opposing_team_name_count_textview.setTextColor(this.getResources().getColor(R.color.header_text_colour));
        new_game_opposing_team_name_error_textview.setTextColor(this.getResources().getColor(R.color.error_color));

        new_game_venue_error_textview.setText("");
        new_game_venue_error_textview.setVisibility(View.INVISIBLE);

        new_game_venue_textview.setTextColor(this.getResources().getColor(R.color.edittext_title_and_sub_text_color));
        new_game_venue_count_textview.setTextColor(this.getResources().getColor(R.color.header_text_colour));
        new_game_venue_error_textview.setTextColor(this.getResources().getColor(R.color.error_color));

        new_game_venue_longitude_error_textview.setText("");
        new_game_venue_longitude_error_textview.setVisibility(View.INVISIBLE);

        new_game_venue_longitude_count_textview.setTextColor(this.getResources().getColor(R.color.header_text_colour));
        new_game_venue_longitude_error_textview.setTextColor(this.getResources().getColor(R.color.error_color));

        new_game_venue_latitude_error_textview.setText("");
        new_game_venue_latitude_error_textview.setVisibility(View.INVISIBLE);

        new_game_venue_latitude_count_textview.setTextColor(this.getResources().getColor(R.color.header_text_colour));
        new_game_venue_latitude_error_textview.setTextColor(this.getResources().getColor(R.color.error_color));

        new_game_date_error_textview.setText("");
        new_game_date_error_textview.setVisibility(View.INVISIBLE);

        new_game_date_textview.setTextColor(this.getResources().getColor(R.color.edittext_title_and_sub_text_color));
        new_game_date_count_textview.setTextColor(this.getResources().getColor(R.color.header_text_colour));
        new_game_date_error_textview.setTextColor(this.getResources().getColor(R.color.error_color));

        // The outer test fails on any empty field, on a longitude or latitude of just "-" or ".",
        // or starting or ending with ".", or on a date not in the form NN/NN/NNNN NN:NN:NN. The
        // pattern checks only where the digits sit, so a value made of all nines still passes.
        // Each field is then tested again below, so that only the failing ones show an error.
        if(
                (
                        new_game_opposing_team_name_edittext.getText().toString().equalsIgnoreCase("")
                                || new_game_venue_edittext.getText().toString().equalsIgnoreCase("")
                                || new_game_venue_longitude.getText().toString().equalsIgnoreCase("")
                                || new_game_venue_latitude.getText().toString().equalsIgnoreCase("")
                                || new_game_date_edittext.getText().toString().equalsIgnoreCase("")
                                || new_game_venue_longitude.getText().toString().equalsIgnoreCase("-")
                                || new_game_venue_longitude.getText().toString().equalsIgnoreCase(".")
                                || new_game_venue_longitude.getText().toString().startsWith(".")
                                || new_game_venue_longitude.getText().toString().endsWith(".")
                                || new_game_venue_latitude.getText().toString().equalsIgnoreCase("-")
                                || new_game_venue_latitude.getText().toString().equalsIgnoreCase(".")
                                || new_game_venue_latitude.getText().toString().startsWith(".")
                                || new_game_venue_latitude.getText().toString().endsWith(".")
                )
                || !new_game_date_edittext.getText().toString().matches("^\\d\\d/\\d\\d/\\d\\d\\d\\d \\d\\d:\\d\\d:\\d\\d$")

                ){

            // The team name only has to be non-empty; no length limit is checked here.
            if(new_game_opposing_team_name_edittext.getText().toString().equalsIgnoreCase("")) {

                new_game_opposing_team_name_error_textview.setText("Team cannot be empty");

                new_game_opposing_team_name_error_textview.setVisibility(View.VISIBLE);

            } else {

                new_game_opposing_team_name_error_textview.setText("");

                new_game_opposing_team_name_error_textview.setVisibility(View.INVISIBLE);

            }

            // The venue likewise only has to be non-empty.
            if(new_game_venue_edittext.getText().toString().equalsIgnoreCase("")) {

                new_game_venue_error_textview.setText("Venue cannot be empty");

                new_game_venue_error_textview.setVisibility(View.VISIBLE);

            } else {

                new_game_venue_error_textview.setText("");

                new_game_venue_error_textview.setVisibility(View.INVISIBLE);

            }

            // A longitude passes when it is not empty, not "-" or ".", and neither starts nor ends
            // with ".". So "-0.5" and "12" pass, while ".5" and "12." fail. The text is not parsed
            // as a number here.
            if(new_game_venue_longitude.getText().toString().equalsIgnoreCase("") || new_game_venue_longitude.getText().toString().equalsIgnoreCase("-") || new_game_venue_longitude.getText().toString().equalsIgnoreCase(".") || new_game_venue_longitude.getText().toString().startsWith(".") || new_game_venue_longitude.getText().toString().endsWith(".") ) {

                new_game_venue_longitude_error_textview.setText("Invalid longitude value");

                new_game_venue_longitude_error_textview.setVisibility(View.VISIBLE);

            } else {

                new_game_venue_longitude_error_textview.setText("");

                new_game_venue_longitude_error_textview.setVisibility(View.INVISIBLE);

            }

            // Latitude follows the same rules as longitude.
            if(new_game_venue_latitude.getText().toString().equalsIgnoreCase("") || new_game_venue_latitude.getText().toString().equalsIgnoreCase("-") || new_game_venue_latitude.getText().toString().equalsIgnoreCase(".") || new_game_venue_latitude.getText().toString().startsWith(".") || new_game_venue_latitude.getText().toString().endsWith(".") ) {

                new_game_venue_latitude_error_textview.setText("Invalid latitude value");

                new_game_venue_latitude_error_textview.setVisibility(View.VISIBLE);

            } else {

                new_game_venue_latitude_error_textview.setText("");

                new_game_venue_latitude_error_textview.setVisibility(View.INVISIBLE);

            }

            // This uses the same pattern as the outer test, and an empty date fails it as well.
            if(!new_game_date_edittext.getText().toString().matches("^\\d\\d/\\d\\d/\\d\\d\\d\\d \\d\\d:\\d\\d:\\d\\d$")) {

                new_game_date_error_textview.setText("Invalid date format");

                new_game_date_error_textview.setVisibility(View.VISIBLE);

            } else {

                new_game_date_error_textview.setText("");

                new_game_date_error_textview.setVisibility(View.INVISIBLE);

            }

            // Any failure in this first group disables Save without running the roster or file
            // checks.
            save_textview.setEnabled(false);
            save_textview.setTextColor(getResources().getColor(R.color.app_button_diabled));

        }//if(
        else {

            // Every field passed the first group, so all error labels are blanked and hidden.
            new_game_opposing_team_name_error_textview.setText("");
            new_game_date_error_textview.setText("");
            new_game_venue_error_textview.setText("");
            new_game_venue_longitude_error_textview.setText("");
            new_game_venue_latitude_error_textview.setText("");

            new_game_opposing_team_name_error_textview.setVisibility(View.INVISIBLE);
            new_game_date_error_textview.setVisibility(View.INVISIBLE);
            new_game_venue_error_textview.setVisibility(View.INVISIBLE);
            new_game_venue_longitude_error_textview.setVisibility(View.INVISIBLE);
            new_game_venue_latitude_error_textview.setVisibility(View.INVISIBLE);

            // The save file name is derived from GAME_DATE in the record: spaces become "_", and
            // "/" and ":" become "-". A date AB/CD/EFGH IJ:KL:MN maps to AB-CD-EFGH_IJ-KL-MN.gid.
            String restored_string = global_variable.getGameInfoFieldFromArray("GAME_DATE").replace(" ", "_").replace("/", "-").replace(":", "-");

            File save_file_object = getBaseContext().getFileStreamPath(restored_string + ".gid");

            // && binds tighter than ||, so the twelve empty-slot tests form one operand that is
            // true only when every slot is empty. Any one of the later tests, such as a missing
            // captain, also disables Save.
            if(
                    roster_arraylist.get(0).equalsIgnoreCase("")
                            && roster_arraylist.get(1).equalsIgnoreCase("")
                            && roster_arraylist.get(2).equalsIgnoreCase("")
                            && roster_arraylist.get(3).equalsIgnoreCase("")
                            && roster_arraylist.get(4).equalsIgnoreCase("")
                            && roster_arraylist.get(5).equalsIgnoreCase("")
                            && roster_arraylist.get(6).equalsIgnoreCase("")
                            && roster_arraylist.get(7).equalsIgnoreCase("")
                            && roster_arraylist.get(8).equalsIgnoreCase("")
                            && roster_arraylist.get(9).equalsIgnoreCase("")
                            && roster_arraylist.get(10).equalsIgnoreCase("")
                            && roster_arraylist.get(11).equalsIgnoreCase("")
                            ||
                            global_variable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase("")
                            || new_game_opposing_team_name_edittext.getText().toString().equalsIgnoreCase("")
                            || new_game_venue_edittext.getText().toString().equalsIgnoreCase("")
                            || new_game_venue_longitude.getText().toString().equalsIgnoreCase("")
                            || new_game_venue_latitude.getText().toString().equalsIgnoreCase("")
                            || new_game_venue_longitude.getText().toString().equalsIgnoreCase("-")
                            || new_game_venue_longitude.getText().toString().equalsIgnoreCase(".")
                            || new_game_venue_longitude.getText().toString().startsWith(".")
                            || new_game_venue_longitude.getText().toString().endsWith(".")
                            || new_game_venue_latitude.getText().toString().equalsIgnoreCase("-")
                            || new_game_venue_latitude.getText().toString().equalsIgnoreCase(".")
                            || new_game_venue_latitude.getText().toString().startsWith(".")
                            || new_game_venue_latitude.getText().toString().endsWith(".")
                            || new_game_date_edittext.getText().toString().equalsIgnoreCase("")
                    ) {

                save_textview.setEnabled(false);
                save_textview.setTextColor(getResources().getColor(R.color.app_button_diabled));

            }else if(!save_file_object.exists() && !action_type_string.equalsIgnoreCase("edit")) {

                // A new game or a copy is enabled only when no file exists yet for this date. An
                // edit, in the next branch, is enabled whatever file exists.
                save_textview.setEnabled(true);
                save_textview.setTextColor(getResources().getColor(R.color.white));

            }else if(action_type_string.equalsIgnoreCase("edit")){

                save_textview.setEnabled(true);
                save_textview.setTextColor(getResources().getColor(R.color.white));

            }else{

                // A non-edit whose date already names a saved file stays disabled until the date
                // is changed.
                save_textview.setEnabled(false);
                save_textview.setTextColor(getResources().getColor(R.color.app_button_diabled));

            }
        }

    }//public void setSaveButton() {

    /**
     * Shows a message on the message card over the covered content, replacing whatever view the
     * card held. A second call swaps the text, and stopProgressDialog or finishing the activity
     * removes it.
     */
    public void progressDialog(final String display_message) {

        enableDisableContent(false);

        CardView messages_relativelayout = (CardView) NewGameActivity.this.findViewById(R.id.new_game_messages_relativelayout);

        LayoutInflater vi = getLayoutInflater();
        // The progress layout is inflated fresh on every call and replaces the card's previous
        // child.
        View v = vi.inflate(R.layout.progress_layout, null);

        messages_relativelayout.removeAllViews();
        messages_relativelayout.addView(v);

        // The text view is found from the activity after the inflated layout has been added to the
        // card.
        TextView progress_textview = (TextView) findViewById(R.id.progress_content_textview);
        progress_textview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));

        progress_textview.setText(display_message);

        messages_relativelayout.setVisibility(View.VISIBLE);

    }//public void progressDialog(final String display_message) {

    /**
     * Saves the game. It checks the target file again, rebuilds the record with a file name and
     * modified stamp, seeds a fresh innings map, and writes the game info and game data files. It
     * then offers email, keeps the game, or clears everything and finishes. The file name comes
     * from GAME_DATE as in setSaveButton.
     */
    public void createNewGame() {

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        CheckBox new_game_save_checkbox = (CheckBox) findViewById(R.id.new_game_save_checkbox);
        CheckBox new_game_email_checkbox = (CheckBox) findViewById(R.id.new_game_email_checkbox);

        String restored_string = global_variable.getGameInfoFieldFromArray("GAME_DATE").replace(" ", "_").replace("/", "-").replace(":", "-");

        File save_file_object = getBaseContext().getFileStreamPath(restored_string + ".gid");

        // The file check is repeated at save time. For a new game, or an edit whose date now names
        // a different game's file, an existing file stops the save with only a message, and
        // nothing is written.
        if(save_file_object.exists() && (!action_type_string.equalsIgnoreCase("edit") || !global_variable.getGameInfoFieldFromArray("GAME_FILENAME").equalsIgnoreCase(restored_string))) {

            // The "Saving" progress view is replaced by this message. OK dismisses it and the form
            // can be used again.
            displayInformationDialog( "Game already exists", "");


        }else{

            progressDialog("Saving new game\n\nPlease wait ...");

            HashMap<String, String> edit_game_map = new HashMap<String, String>() ;

            edit_game_map.put("GAME_VENUE", global_variable.getGameInfoFieldFromArray("GAME_VENUE"));
            edit_game_map.put("GAME_VENUE_LONGITUDE", global_variable.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
            edit_game_map.put("GAME_VENUE_LATITUDE", global_variable.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
            edit_game_map.put("GAME_HOME_TEAM_NAME", global_variable.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
            edit_game_map.put("GAME_OPPOSING_TEAM_NAME", global_variable.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
            edit_game_map.put("GAME_OPPOSING_HOME_OR_AWAY", global_variable.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
            // GAME_MODIFIED is set to the game's date, not to the current time.
            edit_game_map.put("GAME_MODIFIED", global_variable.getGameInfoFieldFromArray("GAME_DATE"));
            edit_game_map.put("GAME_DATE", global_variable.getGameInfoFieldFromArray("GAME_DATE"));

            // New games and copies take the date-derived name. An edit whose date changed deletes
            // the old file named by GAME_FILENAME before the new file is written, and takes the
            // new name. An unchanged date keeps the stored name.
            if(!action_type_string.equalsIgnoreCase("edit")){

                edit_game_map.put("GAME_FILENAME", restored_string);

            }else{

                // For example, an edit loaded from AB-CD-EFGH_IJ-KL-MN whose date is unchanged
                // compares equal here and keeps that name.
                if(!global_variable.getGameInfoFieldFromArray("GAME_FILENAME").equalsIgnoreCase(restored_string)){

                    File file_object = getBaseContext().getFileStreamPath(global_variable.getGameInfoFieldFromArray("GAME_FILENAME")+".gid");

                    if(file_object.exists())
                        file_object.delete();

                    edit_game_map.put("GAME_FILENAME", restored_string);

                }else{

                    edit_game_map.put("GAME_FILENAME", global_variable.getGameInfoFieldFromArray("GAME_FILENAME"));

                }
            }

            edit_game_map.put("GAME_OPPONENTS_SCORE", global_variable.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
            edit_game_map.put("GAME_TEAM_SCORE", global_variable.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
            edit_game_map.put("GAME_END", global_variable.getGameInfoFieldFromArray("GAME_END"));
            edit_game_map.put("GAME_WINNERS", global_variable.getGameInfoFieldFromArray("GAME_WINNERS"));
            edit_game_map.put("GAME_SUB_COUNT", global_variable.getGameInfoFieldFromArray("GAME_SUB_COUNT"));

            edit_game_map.put("GAME_PLAYER1", global_variable.getGameInfoFieldFromArray("GAME_PLAYER1"));
            edit_game_map.put("GAME_PLAYER2", global_variable.getGameInfoFieldFromArray("GAME_PLAYER2"));
            edit_game_map.put("GAME_PLAYER3", global_variable.getGameInfoFieldFromArray("GAME_PLAYER3"));
            edit_game_map.put("GAME_PLAYER4", global_variable.getGameInfoFieldFromArray("GAME_PLAYER4"));
            edit_game_map.put("GAME_PLAYER5", global_variable.getGameInfoFieldFromArray("GAME_PLAYER5"));
            edit_game_map.put("GAME_PLAYER6", global_variable.getGameInfoFieldFromArray("GAME_PLAYER6"));
            edit_game_map.put("GAME_PLAYER7", global_variable.getGameInfoFieldFromArray("GAME_PLAYER7"));
            edit_game_map.put("GAME_PLAYER8", global_variable.getGameInfoFieldFromArray("GAME_PLAYER8"));
            edit_game_map.put("GAME_PLAYER9", global_variable.getGameInfoFieldFromArray("GAME_PLAYER9"));
            edit_game_map.put("GAME_PLAYER10", global_variable.getGameInfoFieldFromArray("GAME_PLAYER10"));
            edit_game_map.put("GAME_PLAYER11", global_variable.getGameInfoFieldFromArray("GAME_PLAYER11"));
            edit_game_map.put("GAME_PLAYER12", global_variable.getGameInfoFieldFromArray("GAME_PLAYER12"));
            edit_game_map.put("GAME_PLAYER13", global_variable.getGameInfoFieldFromArray("GAME_PLAYER13"));
            edit_game_map.put("GAME_PLAYER14", global_variable.getGameInfoFieldFromArray("GAME_PLAYER14"));
            edit_game_map.put("GAME_PLAYER15", global_variable.getGameInfoFieldFromArray("GAME_PLAYER15"));
            edit_game_map.put("GAME_PLAYER16", global_variable.getGameInfoFieldFromArray("GAME_PLAYER16"));
            edit_game_map.put("GAME_PLAYER17", global_variable.getGameInfoFieldFromArray("GAME_PLAYER17"));
            edit_game_map.put("GAME_PLAYER18", global_variable.getGameInfoFieldFromArray("GAME_PLAYER18"));
            edit_game_map.put("GAME_PLAYER19", global_variable.getGameInfoFieldFromArray("GAME_PLAYER19"));
            edit_game_map.put("GAME_PLAYER20", global_variable.getGameInfoFieldFromArray("GAME_PLAYER20"));
            edit_game_map.put("GAME_PLAYER21", global_variable.getGameInfoFieldFromArray("GAME_PLAYER21"));
            edit_game_map.put("GAME_PLAYER22", global_variable.getGameInfoFieldFromArray("GAME_PLAYER22"));
            edit_game_map.put("GAME_PLAYER23", global_variable.getGameInfoFieldFromArray("GAME_PLAYER23"));
            edit_game_map.put("GAME_PLAYER24", global_variable.getGameInfoFieldFromArray("GAME_PLAYER24"));

            edit_game_map.put("GAME_PLAYER_EMAIL1", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL1"));
            edit_game_map.put("GAME_PLAYER_EMAIL2", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL2"));
            edit_game_map.put("GAME_PLAYER_EMAIL3", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL3"));
            edit_game_map.put("GAME_PLAYER_EMAIL4", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL4"));
            edit_game_map.put("GAME_PLAYER_EMAIL5", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL5"));
            edit_game_map.put("GAME_PLAYER_EMAIL6", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL6"));
            edit_game_map.put("GAME_PLAYER_EMAIL7", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL7"));
            edit_game_map.put("GAME_PLAYER_EMAIL8", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL8"));
            edit_game_map.put("GAME_PLAYER_EMAIL9", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL9"));
            edit_game_map.put("GAME_PLAYER_EMAIL10", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL10"));
            edit_game_map.put("GAME_PLAYER_EMAIL11", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL11"));
            edit_game_map.put("GAME_PLAYER_EMAIL12", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL12"));

            edit_game_map.put("GAME_CAPTAIN", global_variable.getGameInfoFieldFromArray("GAME_CAPTAIN"));

            // The rebuilt record, with its final file name, is stored before writeGameInfoToFile
            // runs.
            global_variable.changeGameInfoArray(edit_game_map);

            HashMap<String, String> inningsMap = new HashMap<String, String>() ;

            // Innings 1 is set to "1" and innings 2 to 12 are blank, with team and opponent scores
            // of "0" for all twelve innings.
            inningsMap.put("INNINGS1", "1");
            inningsMap.put("INNINGS2", "");
            inningsMap.put("INNINGS3", "");
            inningsMap.put("INNINGS4", "");
            inningsMap.put("INNINGS5", "");
            inningsMap.put("INNINGS6", "");
            inningsMap.put("INNINGS7", "");
            inningsMap.put("INNINGS8", "");
            inningsMap.put("INNINGS9", "");
            inningsMap.put("INNINGS10", "");
            inningsMap.put("INNINGS11", "");
            inningsMap.put("INNINGS12", "");
            inningsMap.put("INNINGS_SCORE1", "0");
            inningsMap.put("INNINGS_SCORE2", "0");
            inningsMap.put("INNINGS_SCORE3", "0");
            inningsMap.put("INNINGS_SCORE4", "0");
            inningsMap.put("INNINGS_SCORE5", "0");
            inningsMap.put("INNINGS_SCORE6", "0");
            inningsMap.put("INNINGS_SCORE7", "0");
            inningsMap.put("INNINGS_SCORE8", "0");
            inningsMap.put("INNINGS_SCORE9", "0");
            inningsMap.put("INNINGS_SCORE10", "0");
            inningsMap.put("INNINGS_SCORE11", "0");
            inningsMap.put("INNINGS_SCORE12", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE1", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE2", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE3", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE4", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE5", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE6", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE7", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE8", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE9", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE10", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE11", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE12", "0");
            global_variable.addToInningsArray(inningsMap);

            // setGameFilename runs only after the info file has been written. If either write
            // returns false, none of the branches below run and the progress message stays on
            // screen.
            if (global_variable.writeGameInfoToFile(restored_string)) {

                global_variable.setGameFilename(restored_string);

                if (global_variable.writeGameDataFile(restored_string)) {

                    // Email takes precedence over the save tick box here. The tick box is checked
                    // again when the send menu closes or the mail app returns.
                    if(new_game_email_checkbox.isChecked()) {

                        progressDialog("Building list\n\nPlease wait ...");

                        final Handler buildRecipientHandler = new Handler();

                        // The 100 ms delay lets "Building list" show before shareResult queries
                        // the package manager.
                        buildRecipientHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                shareResult();

                            }
                        }, 100);

                    }else if(new_game_save_checkbox.isChecked()) {

                        // Result 3 finishes with the record and the static roster lists left in
                        // place.
                        setResult(3, new Intent());

                        finish();

                    }else {

                        // With neither box ticked, the static roster lists and all game state held
                        // in GlobalClass are cleared before finishing with result 1.
                        roster_arraylist.clear();
                        roster_email_arraylist.clear();
                        roster_photo_arraylist.clear();
                        roster_rotate_arraylist.clear();

                        global_variable.removeAllEntriesFromGameInfoArray();

                        // set the global variable to an empty string
                        global_variable.setGameFilename("");

                        // remove all stored plays from the global variable
                        global_variable.removeAllFromGameDataArray();

                        // clear any values from the innings array
                        global_variable.clearInningsArray();

                        // set the global variable for the current game record index to -1
                        global_variable.setRecordIndex(-1);

                        global_variable.clearBallPark();

                        global_variable.setClosingGame(false);

                        global_variable.setRotateLandscape(false);

                        setResult(1, new Intent());

                        finish();

                    }

                }

            }

        }//if(

    }//public void createNewGame() {

    /**
     * Lists installed mail apps in the send menu. It asks the package manager for activities that
     * accept ACTION_SEND with type message/rfc822, and keeps those whose package or class name,
     * lower-cased, contains "gmail" or "email". For example, with three handlers of which two
     * match, a two-item array is shown. With none, a message with the "close" action ends the
     * screen when OK is tapped.
     */
    public void shareResult()
    {
        final ListView list_listview =  findViewById(R.id.new_game_spinner_list_listview);
        final Intent email_intent = new Intent(Intent.ACTION_SEND);
        email_intent.setType("message/rfc822");
        int count = 0;

        PackageManager context = getPackageManager();
        List<ResolveInfo> list = context.queryIntentActivities(email_intent, 0);
        // The first pass counts matches to size the array, and the second pass, with the same
        // test, fills it in the same order.
        for (ResolveInfo resolveInfo : list)
        {
            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            if (packageName.toLowerCase().contains("gmail") || className.toLowerCase().contains("gmail") || packageName.toLowerCase().contains("email") || className.toLowerCase().contains("email"))
                count++;
        }

        final ListItem[] items = new ListItem[count];

        count = 0;
        for (ResolveInfo resolveInfo : list)
        {
            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.name;
            // The label and icon are loaded for every handler in this pass, including those the
            // test then skips.
            CharSequence label = resolveInfo.loadLabel(context);
            Drawable icon = resolveInfo.loadIcon(context);

            if (packageName.toLowerCase().contains("gmail") || className.toLowerCase().contains("gmail") || packageName.toLowerCase().contains("email") || className.toLowerCase().contains("email"))
                items[count++] = new ListItem(label.toString(), icon, packageName, className);
        }

        if (items.length > 0)
        {

            list_listview.setAdapter(new ArrayAdapter<ListItem>(this, R.layout.social_row_layout, R.id.social_textview, items)
            {
                // convertView is reused when the list offers one, and social_row_layout is
                // inflated only for new rows. The app's icon becomes the image view's background.
                public View getView (int position, View convertView, ViewGroup parent)
                {
                    final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Typeface roboto_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                    View view = convertView;

                    if (view == null)
                    {
                        view = inflater.inflate(R.layout.social_row_layout, null);
                        view.setMinimumHeight((int)getResources().getDimension(R.dimen.single_line_tile_height));
                    }
                    TextView label_textview = view.findViewById(R.id.social_textview);
                    TextView image_textview =  view.findViewById(R.id.social_image_textview);
                    image_textview.setBackgroundDrawable((items[position]).icon);
                    label_textview.setTypeface(roboto_typeface);
                    label_textview.setText((items[position].name));

                    return view;
                }
            });
            list_listview.setOnItemClickListener( new ListView.OnItemClickListener()
            {
                public void onItemClick (AdapterView<?> parent, View view, int position, long id)
                {
                    // The items array is passed so the close handler can read the chosen app's
                    // name, package and class.
                    closeSocialMenu(position, items);
                }
            });
            // The progress message is removed before the menu opens over the now-saved game.
            stopProgressDialog();
            openSocialMenu();
        }
        else
            displayInformationDialog("There are no social media apps installed", "close");
    }

    /**
     * Hides and empties the message card and removes the content covers. It dismisses progress
     * messages and dialogs alike.
     */
    public void stopProgressDialog()
    {
        // relative layout to show messages on top of the screen
        CardView messages_relativelayout = findViewById(R.id.new_game_messages_relativelayout);
        // 0x00000004 is the value of View.INVISIBLE.
        messages_relativelayout.setVisibility(0x00000004);
        messages_relativelayout.removeAllViews();
        enableDisableContent(true);
    }

    /**
     * Reached when the mail app started by the send menu returns, with request code 0. resultCode
     * and data are not read, so the outcome is the same whether or not a message was sent: result
     * 3 with the save tick box set, otherwise a full clear and result 1.
     */
    protected void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        /* SETUP GLOBAL VARIABLE FOR ACCESS */
        GlobalClass function = (GlobalClass) getApplicationContext();
        CheckBox save_checkbox = findViewById(R.id.new_game_save_checkbox);

        /* PROGRESS BAR */
        progressDialog("Saving new game\n\nPlease wait ...");

        switch (requestCode)
        {
            case 0:
                // The tick box is read here, after the mail app returns, so a change made before
                // sending still counts.
                if (save_checkbox.isChecked())
                {
                    Intent new_intent = new Intent();
                    setResult(3, new_intent);
                    finish();
                }
                else
                {
                    /* CLEAR THE ROSTER ARRAY AND EMAIL ARRAY */
                    roster_arraylist.clear();
                    roster_email_arraylist.clear();

                    /* CLEAR THE PHOTO ARRAY AND ROTATE ARRAY */
                    roster_photo_arraylist.clear();
                    roster_rotate_arraylist.clear();

                    /* CLEAR THE GAME DATA AND INNINGS ARRAY - RESET THE RECORD INDEX TOO - START A NEW GAME FROM NOTHING */
                    function.removeAllEntriesFromGameInfoArray();
                    function.setGameFilename( "" );
                    function.removeAllFromGameDataArray();
                    function.clearInningsArray();
                    function.setRecordIndex( -1 );
                    function.clearBallPark();
                    function.setClosingGame(false);
                    function.setRotateLandscape(false);

                    /* RESULT */
                    Intent new_intent = new Intent();
                    setResult(1, new_intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Shows the discard dialog on the message card. Cancel dismisses it. Discard shows a progress
     * message, then one second later clears the static roster lists and the GlobalClass game state
     * and finishes with result 2. Nothing on disk is changed, so in edit mode the saved file stays
     * as it was last written.
     */
    public void goBack()
    {
        /* RELATIVE LAYOUT TO SHOW MESSAGES ON TOP */
        CardView messages_relativelayout = findViewById( R.id.new_game_messages_relativelayout );

        /* INFLATE THE TWO BUTTON LAYOUT */
        View two_button_layout = getLayoutInflater().inflate(R.layout.yes_no_layout, null);

        /* REMOVE ALL VIEWS FROM THE MESSAGE RELATIVE LAYOUT */
        messages_relativelayout.removeAllViews();

        /* ADD THE TWO BUTTON LAYOUT */
        messages_relativelayout.addView(two_button_layout);

        /* CONTENT AND OPTIONS TEXTVIEW */
        TextView content_textview =  findViewById(R.id.two_button_content_textview);
        TextView no_button_textview =  findViewById(R.id.two_button_no_button_textview);
        TextView yes_button_textview =  findViewById(R.id.two_button_yes_button_textview);

        /* SET THE MESSAGE AND FONTS */
        Typeface roboto_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface robotomedium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        yes_button_textview.setTypeface(robotomedium_typeface);
        no_button_textview.setTypeface(robotomedium_typeface);
        content_textview.setTypeface(roboto_typeface);

        /* SET THE TEXT */
        if (action_type_string.equalsIgnoreCase("edit"))
            content_textview.setText("Discard changes?");
        else
            content_textview.setText("Discard game?");

        // The two buttons are labelled here rather than in the layout, while the question wording
        // depends on the action type.
        yes_button_textview.setText("DISCARD");
        no_button_textview.setText("CANCEL");

        /* REQUEST FOCUS TO PREVENT BUTTON HIGHLIGHT WHEN DIALOG APPEARS */
        content_textview.setFocusableInTouchMode(true);
        content_textview.requestFocus();

        /* CANCEL BUTTON CLICK LISTENER TO HIDE THE PROGRESS DIALOG */
        no_button_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // Cancel dismisses the dialog through the same method used for progress messages,
                // which also removes the covers.
                stopProgressDialog();
            }
        });

        /* DISCARD BUTTON CLICK LISTENER */
        yes_button_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                /* PROGRESS BAR */
                if (action_type_string.equalsIgnoreCase("edit"))
                    progressDialog("Discarding changes\n\nPlease wait ...");
                else
                    progressDialog("Discarding game\n\nPlease wait ...");

                // The one-second delay leaves the discard message visible before the screen
                // closes.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {
                        /* ACCESS TO GLOBAL VARIABLE */
                        GlobalClass function = (GlobalClass) getApplicationContext();

                        /* CLEAR THE ROSTER ARRAY AND EMAIL ARRAY */
                        roster_arraylist.clear();
                        roster_email_arraylist.clear();

                        /* CLEAR THE PHOTO ARRAY AND ROTATE ARRAY */
                        roster_photo_arraylist.clear();
                        roster_rotate_arraylist.clear();

                        /* CLEAR THE GAME DATA AND INNINGS ARRAY - RESET THE RECORD INDEX TOO - START A NEW GAME FROM NOTHING */
                        function.removeAllEntriesFromGameInfoArray();
                        function.setGameFilename( "" );
                        function.removeAllFromGameDataArray();
                        function.clearInningsArray();
                        function.setRecordIndex( -1 );
                        function.clearBallPark();
                        function.setClosingGame(false);
                        function.setRotateLandscape(false);

                        /* RESULT */
                        Intent new_intent = new Intent();
                        // Result 2 is used only by this path; the other exits that clear the game
                        // use result 1.
                        setResult(2, new_intent);
                        finish();
                    }
                }, 1000);
            }
        });

        /* STOP USER INTERACTION WITH APP */
        enableDisableContent(false);

        /* SHOW THE GO BACK MESSAGE */
        messages_relativelayout.setVisibility(0x00000000);
    }

    /**
     * Shows a one-button message on the message card, replacing any progress view there, and
     * covers the form until OK is tapped. With final_action_string "close", OK also ends the
     * screen the same way onActivityResult does. Any other value, such as "", only dismisses the
     * message.
     */
    public void displayInformationDialog(String message_string, final String final_action_string)
    {
        /* RELATIVE LAYOUT TO SHOW MESSAGES ON TOP */
        CardView messages_relativelayout = findViewById( R.id.new_game_messages_relativelayout );

        /* INFLATE THE ONE BUTTON LAYOUT */
        View one_button_layout = getLayoutInflater().inflate(R.layout.information_layout, null);

        /* REMOVE ALL VIEWS FROM THE MESSAGE RELATIVE LAYOUT */
        messages_relativelayout.removeAllViews();

        /* ADD THE ONE BUTTON LAYOUT */
        messages_relativelayout.addView(one_button_layout);

        /* CONTENT AND OPTIONS TEXTVIEW */
        TextView content_textview =  findViewById(R.id.one_button_content_textview);
        TextView ok_button_textview =  findViewById(R.id.one_button_ok_button_textview);

        /* SET THE MESSAGE AND FONTS */
        Typeface roboto_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface robotomedium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        ok_button_textview.setTypeface(robotomedium_typeface);
        content_textview.setTypeface(roboto_typeface);
        content_textview.setText( message_string );
        ok_button_textview.setText("OK");

        /* OK BUTTON CLICK LISTENER */
        ok_button_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                /* STOP THE PROGRESS DIALOG */
                stopProgressDialog();

                /* CLOSE THE NEW GAME SCREEN */
                if (final_action_string.equalsIgnoreCase("close"))
                {
                    /* SETUP GLOBAL VARIABLE FOR ACCESS */
                    GlobalClass function = (GlobalClass) getApplicationContext();
                    CheckBox save_checkbox = findViewById(R.id.new_game_save_checkbox);

                    /* PROGRESS BAR */
                    progressDialog("Saving new game\n\nPlease wait ...");

                    // As in onActivityResult, the save tick box decides between result 3 with the
                    // state kept and a full clear with result 1.
                    if (save_checkbox.isChecked())
                    {
                        Intent new_intent = new Intent();
                        setResult(3, new_intent);
                        finish();
                    }
                    else
                    {
                        /* CLEAR THE ROSTER ARRAY AND EMAIL ARRAY */
                        roster_arraylist.clear();
                        roster_email_arraylist.clear();

                        /* CLEAR THE PHOTO ARRAY AND ROTATE ARRAY */
                        roster_photo_arraylist.clear();
                        roster_rotate_arraylist.clear();

                        /* CLEAR THE GAME DATA AND INNINGS ARRAY - RESET THE RECORD INDEX TOO - START A NEW GAME FROM NOTHING */
                        function.removeAllEntriesFromGameInfoArray();
                        function.setGameFilename( "" );
                        function.removeAllFromGameDataArray();
                        function.clearInningsArray();
                        function.setRecordIndex( -1 );
                        function.clearBallPark();
                        function.setClosingGame(false);
                        function.setRotateLandscape(false);

                        /* RESULT */
                        Intent new_intent = new Intent();
                        setResult(1, new_intent);
                        finish();
                    }
                }

            }
        });

        /* STOP USER INTERACTION WITH APP */
        enableDisableContent(false);

        /* SHOW THE INFORMATION MESSAGE */
        messages_relativelayout.setVisibility(0x00000000);
    }

    /**
     * Adapter for the captain and player menus over rows holding VALUE, PHOTO, ROTATE and SIZE.
     * Each row shows the name with any " *" marker removed, coloured with secondary_colour when
     * the marker is present, beside a photo circle from processBitmap. SIZE and ROTATE must parse
     * as ints.
     */
    public class ListViewAdapter extends BaseAdapter
    {
        private Activity activity;
        private ArrayList<HashMap<String, Object>> data_arraylist;

        public ListViewAdapter(Activity a, ArrayList<HashMap<String, Object>> d)
        {
            this.activity = a;
            this.data_arraylist = d;
        }

        /**
         * getItem returns the position, not the row map. Callers work from the position and the
         * lists they built.
         */
        public int getCount() { return data_arraylist.size(); }
        public Object getItem(int position) { return position; }
        public long getItemId(int position) { return position; }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            TextView name_textview, image_textview;
            HashMap<String, Object> local_hashmap = new HashMap<String, Object>();
            local_hashmap = data_arraylist.get(position);
            GlobalClass function = (GlobalClass) activity.getApplicationContext();

            /* SET THE CUSTOM FONT */
            Typeface roboto_typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");

            final LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated on every call and convertView is not used.
            View view = inflater.inflate(R.layout.listview_items_layout, null);

            /* SET NEW SIZE */
            view.setMinimumHeight(function.getScaledSize(Integer.parseInt(local_hashmap.get("SIZE").toString()), activity));

            name_textview = view.findViewById(R.id.listview_textview);
            image_textview = view.findViewById(R.id.listview_player_textview);
            name_textview.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
            // The marker is stripped both from the shown name and from the name passed to
            // processBitmap.
            name_textview.setText(local_hashmap.get("VALUE").toString().replace( " *", "" ));
            name_textview.setTypeface(roboto_typeface);
            image_textview.setTypeface(roboto_typeface);

            /* SET THE COLOUR FOR THE VALUE - VALUES MARKED WITH " *" ARE HIGHLIGHTED */
            if (local_hashmap.get("VALUE").toString().contains(" *") == true)
            {
                name_textview.setTextColor(getResources().getColor(R.color.secondary_colour));
            }
            else
            {
                name_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }

            /* SET THE PLAYER PHOTO AS THE BACKGROUND */
            if (Build.VERSION.SDK_INT >= 16)
                image_textview.setBackground(new BitmapDrawable(getResources(), function.processBitmap(local_hashmap.get("PHOTO").toString(), local_hashmap.get("VALUE").toString().replace( " *", "" ), image_textview, (int)getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(local_hashmap.get("ROTATE").toString()))));
            else
                image_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), function.processBitmap(local_hashmap.get("PHOTO").toString(), local_hashmap.get("VALUE").toString().replace( " *", "" ), image_textview, (int)getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(local_hashmap.get("ROTATE").toString()))));

            return view;
        }
    }

    /**
     * Adapter for the two-row home or away menu: row 0 is "Home" and row 1 is "Away". The row
     * matching the current label, ignoring case, is shown in secondary_colour.
     */
    public class ListViewVenueAdapter extends BaseAdapter
    {
        private Activity activity;
        private String local_current_selection_string = "";

        public ListViewVenueAdapter(Activity a, String current_selection_string)
        {
            this.activity = a;
            this.local_current_selection_string = current_selection_string;
        }

        /**
         * The count is fixed at two, matching the two sides that closeVenueMenu maps from the row
         * index.
         */
        public int getCount() { return 2; }
        public Object getItem(int position) { return position; }
        public long getItemId(int position) { return position; }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            /* SET THE CUSTOM FONT */
            Typeface roboto_typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");

            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.basic_listview_items_layout, null);

            /* SET SIZE */
            view.setMinimumHeight((int)activity.getResources().getDimension(R.dimen.app_bar_height));

            TextView name_textview = view.findViewById(R.id.listview_textview);
            name_textview.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));

            if (position == 0)
                name_textview.setText("Home");
            else
                name_textview.setText("Away");

            name_textview.setTypeface(roboto_typeface);

            if (local_current_selection_string.equalsIgnoreCase("Home") && position == 0)
                name_textview.setTextColor( getResources().getColor(R.color.secondary_colour) );
            else if (local_current_selection_string.equalsIgnoreCase("Away") && position == 1)
                name_textview.setTextColor( getResources().getColor(R.color.secondary_colour) );
            else
                name_textview.setTextColor( getResources().getColor(R.color.tile_text_colour) );

            return view;
        }
    }

    /**
     * Adapter for the venue list, reading the activity's venue_listview_arraylist directly. The
     * row whose VENUE equals the current venue text, ignoring case, is highlighted. buildVenueList
     * skips duplicate names, so at most one row matches.
     */
    public class ListViewVenueListAdapter extends BaseAdapter
    {
        private Activity activity;
        private String local_current_selection_string = "";

        public ListViewVenueListAdapter(Activity a, String current_selection_string)
        {
            this.activity = a;
            this.local_current_selection_string = current_selection_string;
        }

        public int getCount() { return venue_listview_arraylist.size(); }
        public Object getItem(int position) { return position; }
        public long getItemId(int position) { return position; }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            /* SET THE CUSTOM FONT */
            Typeface roboto_typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");

            final LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.basic_listview_items_layout, null);

            /* SET SIZE */
            view.setMinimumHeight((int)activity.getResources().getDimension(R.dimen.app_bar_height));

            TextView name_textview = view.findViewById(R.id.listview_textview);
            name_textview.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
            // VENUE must be non-null for every row, including row 0 taken from the TEAM_VENUE
            // setting, or toString throws.
            name_textview.setText(venue_listview_arraylist.get(position).get("VENUE").toString());
            name_textview.setTypeface(roboto_typeface);

            if (local_current_selection_string.equalsIgnoreCase(venue_listview_arraylist.get(position).get("VENUE").toString()))
                name_textview.setTextColor( getResources().getColor(R.color.secondary_colour) );
            else
                name_textview.setTextColor( getResources().getColor(R.color.tile_text_colour) );

            return view;
        }
    }
}
