package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen for creating, editing or copying a game. The game fields live in a single record held by
 * GlobalClass, each edit writes that record back, and the roster for slots 1 to 12 is kept in the
 * static lists below.
 */
public class NewGameActivity extends Activity {
    /**
     * Static, so these lists are shared by every instance of this screen and outlive it. The four
     * lists are index-aligned: entry x in each describes roster slot x + 1 by name, email, photo
     * and rotation.
     */
    public static ArrayList<String> roster_arraylist = new ArrayList<>(12);
    public static ArrayList<String> roster_email_arraylist = new ArrayList<>(12);
    public static ArrayList<String> roster_photo_arraylist = new ArrayList<>(12);
    public static ArrayList<String> roster_rotate_arraylist = new ArrayList<>(12);
    ArrayList<HashMap<String, Object>> player_listview_arraylist = null;
    ArrayList<HashMap<String, Object>> venue_listview_arraylist = null;
    ArrayList<String> player_arraylist = null;
    ArrayList<String> player_email_arraylist = null;
    ArrayList<String> player_photo_arraylist = null;
    ArrayList<String> player_rotate_arraylist = null;
    /**
     * Overwritten in onCreate from the intent's "action_type" extra. Besides the default, the
     * values checked are "edit" and "copy".
     */
    String action_type_string = "add";
    /**
     * Set only when action_type is "copy"; it is the base name of the .gid file the game is copied
     * from.
     */
    String copy_filename = "";

    /**
     * Builds the form and loads or creates the game record, then rebuilds the roster and attaches
     * all listeners. The order matters: fields are filled before the text listeners exist, and the
     * roster lists are filled before the roster views are built.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        TextView date_count_textview;
        TextView opposing_team_name_count_textview;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_game_layout);

        // The cast holds only while GlobalClass is the application class, otherwise it throws
        // ClassCastException. Game, player and settings data for this screen are all read through
        // this object.
        final GlobalClass global_class = (GlobalClass) getApplicationContext();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Add flag to draw status bar background
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // setStatusBarColor exists only from Lollipop on, and it has no effect unless
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set first, which is why both calls sit inside
            // this check.
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
        }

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
        date_count_textview = (TextView)findViewById(R.id.new_game_date_count_textview);
        opposing_team_name_count_textview = (TextView)findViewById(R.id.new_game_opposing_team_name_count_textview);

        TextView content_cover_textview = (TextView)findViewById(R.id.new_game_content_cover);
        TextView title_content_cover_textview = (TextView)findViewById(R.id.title_content_cover);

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
        TextView spinner_list_all_textview = (TextView)findViewById(R.id.new_game_spinner_list_all_textview);
        TextView spinner_header_textview = (TextView)findViewById(R.id.new_game_spinner_header_textview);

        // Hide spinner cardview with bottom margin
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)spinner_list_cardview.getLayoutParams();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
        {
            // Below Lollipop the card height is the sum of two dimension resources. It must be
            // assigned before the margin line below reads it back, or the card would be offset by
            // the old layout height and part of it could show.
            spinner_list_cardview.getLayoutParams().height = (int)getResources().getDimension(R.dimen.nav_draw_width) + (int)getResources().getDimension(R.dimen.lollipop_addition);
        }
        // The negative bottom margin equals the card's own height, so the spinner card starts
        // fully below the bottom edge and is hidden until a menu is opened. On pre-Lollipop
        // devices the height is set first, because this margin is computed from it.
        params.bottomMargin = -spinner_list_cardview.getLayoutParams().height;
        spinner_list_cardview.setLayoutParams(params);

        setMargins();

        // Fonts
        Typeface hind_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        // Both typefaces load from the app's assets. createFromAsset throws if a font file is
        // missing, which would stop the screen from opening.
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

        // Save starts disabled with the disabled colour. The edit and copy blocks below re-enable
        // it, and the field listeners call setSaveButton as fields change.
        save_button.setEnabled(false);
        save_button.setTextColor(getResources().getColor(R.color.app_button_diabled));

        // Cursor in date field must be removed
        title_textview.setFocusableInTouchMode(true);
        // Giving the title focus keeps every EditText unfocused when the screen opens, so no field
        // shows a cursor and no focus handler runs until the user taps a field.
        title_textview.requestFocus();

        // What type of game has been selected ?
        Intent extras = getIntent();
        Bundle values = extras.getExtras();
        // The starting intent must carry extras with an "action_type" string. Without extras,
        // values is null and this line throws; without the key the result is null and the
        // equalsIgnoreCase call below throws. "edit" and "copy" are handled below, and any other
        // value gets neither block.
        action_type_string = values.getString("action_type");

        // Email option available if internet connection present
        if(global_class.isNetworkConnectionAvailable() == true)
        {
            // Network availability is checked only once, when the screen is created. Later changes
            // in connectivity do not change this checkbox in this class.
            email_checkbox.setEnabled(true);
            email_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
        }
        else
        {
            email_checkbox.setEnabled(false);
            email_textview.setTextColor(getResources().getColor(R.color.disabled_text));
        }

        title_content_cover_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                ListView spinner_listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
                GlobalClass global_class = (GlobalClass) getApplicationContext();

                // Taps are ignored while a menu is still sliding. This keeps a second open or
                // close from starting before the running one has finished.
                if(global_class.getMenuInMotionBoolean() == false)
                {
                    if((spinner_listview.getVisibility() == View.VISIBLE) && (global_class.getSpinnerString().equalsIgnoreCase("player") == true))
                    {
                        // -1 is passed where no list row was tapped, since ListView positions are
                        // never negative. The spinner string picks which close method runs, and
                        // only one branch can run per tap.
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
                        // Closing the social menu from the cover passes no row and a null second
                        // argument.
                        closeSocialMenu(-1, null);
                    }
                }
            }
        });

        // This does the same as the title cover's handler, so a tap anywhere on either cover
        // closes whichever spinner list is open.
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

        if(action_type_string.equalsIgnoreCase("edit") == true)
        {
            // Edit mode starts with Save enabled, because the fields come from an existing game
            // record.
            title_textview.setText("Edit new game");
            save_button.setEnabled(true);
            save_button.setTextColor(getResources().getColor(R.color.white));
        }

        if(action_type_string.equalsIgnoreCase("copy") == true)
        {
            // Coordinates default to "0" and the captain and emails to empty, so these keys still
            // hold values when the file lacks those lines or cannot be read.
            String captain_name = "", longitude_string = "0", latitude_string = "0";
            String player1_email = "", player2_email = "", player3_email = "", player4_email = "", player5_email = "", player6_email = "";
            String player7_email = "", player8_email = "", player9_email = "", player10_email = "", player11_email = "", player12_email = "";
            String current_datetime_string = "";

            // A copy is also saved without first requiring a field change, so Save is enabled at
            // once.
            save_button.setEnabled(true);
            save_button.setTextColor(getResources().getColor(R.color.white));

            // The map is filled in three steps: defaults for the fields read from the file, values
            // from the file, then fixed values for the fields a copy always resets.
            HashMap<String, String> copy_game_arraylist_map = new HashMap<>(0);
            copy_filename = values.getString("copy_file");
            // The copy source is "<copy_file>.gid" in the app's files directory. For example a
            // copy_file extra of "game7" reads "game7.gid".
            String file_string = getFilesDir().getPath() + "/" + copy_filename + ".gid";
            File game_info_file = new File(file_string);

            // Every roster and game text field starts as an empty string, so a tag missing from
            // the file leaves "" rather than null. The roster loop further down calls toString()
            // on GAME_PLAYER1 to GAME_PLAYER12, and a null there would throw.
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
                // openFileInput takes a bare name inside the app's files directory and does not
                // accept a path with separators. That is why only the name part of the path built
                // above is passed here.
                InputStream inputstream = openFileInput(game_info_file.getName().toString());

                if(inputstream != null)
                {
                    InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
                    BufferedReader bufferedreader = new BufferedReader(inputstreamreader);
                    String recieveString = "";

                    // The file is read one line per field. Lines that match no tag are skipped,
                    // and when a tag appears twice the later line wins because each match
                    // overwrites the stored value.
                    while((recieveString = bufferedreader.readLine()) != null)
                    {
                        // Game information
                        if(recieveString.contains("<OPPOSING_TEAM_NAME>") == true)
                        {
                            // The value is everything after the first '>' on the line. For example
                            // "<OPPOSING_TEAM_NAME>Rovers" gives "Rovers", and a value that itself
                            // holds '>' is kept whole. Tags are tested in this order against the
                            // whole line, so a line whose value text holds an earlier tag is taken
                            // by that earlier tag.
                            copy_game_arraylist_map.put("GAME_OPPOSING_TEAM_NAME", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<HOME_TEAM_NAME>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_HOME_TEAM_NAME", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<VENUE>") == true)
                        {
                            copy_game_arraylist_map.put("GAME_VENUE", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<VENUE_LONGITUDE>") == true)
                        {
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
                            copy_game_arraylist_map.put("GAME_OPPOSING_HOME_OR_AWAY", recieveString.substring(recieveString.indexOf(">") + 1, recieveString.length()));
                        }
                        else if(recieveString.contains("<PLAYER1>") == true)
                        {
                            // Each tag is matched with its closing '>' included, which keeps
                            // "<PLAYER1>" from matching a "<PLAYER10>" to "<PLAYER12>" line and
                            // "<PLAYER_EMAIL1>" from matching "<PLAYER_EMAIL10>". A tag without
                            // the '>' here would make slot 1 take the values of slots 10 to 12.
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
                // A missing file only shows a dialog. The code still goes on to build and store a
                // game from the defaults set above, so the screen opens with blank fields.
                displayInformationDialog("Error reading game info file", "");
            }
            catch (Throwable f)
            {
                // Any other failure while reading is handled the same way. Fields read before the
                // failure keep their values and the rest stay at their defaults.
                displayInformationDialog("Error reading game info file", "");
            }

            // The copy is given the current date and time for both GAME_MODIFIED and GAME_DATE, so
            // it never keeps the source game's date.
            current_datetime_string = global_class.getCurrentDateAndTime();

            copy_game_arraylist_map.put("GAME_MODIFIED", current_datetime_string);
            copy_game_arraylist_map.put("GAME_DATE", current_datetime_string);
            copy_game_arraylist_map.put("GAME_VENUE_LONGITUDE", longitude_string);
            copy_game_arraylist_map.put("GAME_VENUE_LATITUDE", latitude_string);
            // Filename, scores, result, winners and substitution count are reset, so the copy
            // starts as a new unplayed game. Only names, venue, coordinates, home or away, the
            // twelve players, their emails and the captain are carried over.
            copy_game_arraylist_map.put("GAME_FILENAME", "");
            copy_game_arraylist_map.put("GAME_OPPONENTS_SCORE", "0");
            copy_game_arraylist_map.put("GAME_TEAM_SCORE", "0");
            copy_game_arraylist_map.put("GAME_END", "NOT STARTED");
            copy_game_arraylist_map.put("GAME_WINNERS", "");
            copy_game_arraylist_map.put("GAME_SUB_COUNT", "0");
            // Slots 13 to 24 are always blank in a copy because the file loop only reads PLAYER1
            // to PLAYER12.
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
            copy_game_arraylist_map.put("GAME_CAPTAIN", captain_name);

            // This date is set again from the stored record further down, with the same value.
            date_edittext.setText(current_datetime_string);
            // Adding the copied record here makes getGameInfoArraySize() greater than zero, so the
            // roster code below takes the branch that loads from the stored record instead of
            // creating a blank game.
            global_class.addToGameInfoArray(copy_game_arraylist_map);
        }

        // Roster check - create arraylists if necessary
        if(roster_arraylist == null)
        {
            // The lists are re-created only if they have been set to null. Initial capacity 12 is
            // not a size limit; the list still starts empty.
            roster_arraylist = new ArrayList<>(12);
            roster_email_arraylist = new ArrayList<>(12);
            roster_photo_arraylist = new ArrayList<>(12);
            roster_rotate_arraylist = new ArrayList<>(12);
        }

        // Add empty fields to roster arraylists
        for(int x = 0; x < 12; x++)
        {
            // This adds twelve empty entries to each list. The save check reads indexes 0 to 11 of
            // roster_arraylist directly, so at least twelve entries must exist when no stored game
            // refills the lists below.
            roster_arraylist.add("");
            roster_email_arraylist.add("");
            roster_photo_arraylist.add("");
            roster_rotate_arraylist.add("");
        }

        HashMap<String, String> game_hashmap = new HashMap<>();

        // Get game fields
        if(global_class.getGameInfoArraySize() > 0)
        {
            // A stored game record exists in edit or copy mode, or after the blank record made in
            // the else branch on an earlier creation. Its player fields then rebuild the roster.
            game_hashmap = global_class.getGameInfoDataArray();

            // All four roster lists are cleared and then refilled together in the same loop, so
            // index x in each list belongs to game slot x + 1. Adding to one list without the
            // others would shift photos and rotations onto the wrong players.
            roster_arraylist.clear();
            roster_email_arraylist.clear();
            roster_photo_arraylist.clear();
            roster_rotate_arraylist.clear();

            Boolean player_found = false;
            int y = 0;

            for(int x = 0; x < 12; x++)
            {
                // The stored record must hold GAME_PLAYER1 to GAME_PLAYER12 and GAME_PLAYER_EMAIL1
                // to GAME_PLAYER_EMAIL12. A missing key returns null here and toString() throws.
                roster_arraylist.add(game_hashmap.get("GAME_PLAYER" + (x + 1)).toString());
                roster_email_arraylist.add(game_hashmap.get("GAME_PLAYER_EMAIL" + (x + 1)).toString());

                if(game_hashmap.get("GAME_PLAYER" + (x + 1)).toString().equalsIgnoreCase("") == false)
                {
                    // y counts the filled slots among the first twelve. For example players in
                    // slots 1, 2 and 5 give y = 3.
                    y++;
                }

                // Get player needed to retrieve photo
                player_found = false;

                for(int z = 0; z < global_class.getPlayersArraySize(); z++)
                {
                    // A slot matches a player when it equals forename + " " + surname, ignoring
                    // case. For example "jo smith" matches forename "Jo" and surname "Smith". An
                    // empty slot never matches, because the joined name always holds at least the
                    // space.
                    if(game_hashmap.get("GAME_PLAYER" + (x + 1)).toString().equalsIgnoreCase(global_class.getPlayersArrayRecord(z, "PLAYER_FORENAME") + " " + global_class.getPlayersArrayRecord(z, "PLAYER_SURNAME")) == true)
                    {
                        player_found = true;
                        roster_photo_arraylist.add(global_class.getPlayersArrayRecord(z, "PLAYER_PHOTO"));
                        roster_rotate_arraylist.add(global_class.getPlayersArrayRecord(z, "PLAYER_ROTATION"));
                        // Only the first matching player supplies the photo and rotation. If two
                        // players share a full name, the later one is never used.
                        break;
                    }
                }

                if(player_found == false)
                {
                    // An unmatched slot still gets one entry in each list, "" for the photo and
                    // "0" for the rotation, so the lists stay the same length as roster_arraylist.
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
            // With no stored game this builds a blank one. The home team name comes from the
            // settings key TEAM_NAME, and GAME_DATE and GAME_MODIFIED are both set to the current
            // date and time.
            String current_date_string = global_class.getCurrentDateAndTime();

            HashMap<String, String> settingsHashMap = new HashMap<>();

            settingsHashMap = global_class.getSettingsArray();

            game_hashmap.put("GAME_OPPOSING_TEAM_NAME", "");
            game_hashmap.put("GAME_HOME_TEAM_NAME", settingsHashMap.get("TEAM_NAME"));
            game_hashmap.put("GAME_VENUE", "");
            game_hashmap.put("GAME_VENUE_LONGITUDE", "0");
            game_hashmap.put("GAME_VENUE_LATITUDE", "0");
            // A new game defaults to "Home". The field shown at the home or away line is filled
            // from this value below.
            game_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", "Home");
            game_hashmap.put("GAME_MODIFIED", current_date_string);
            game_hashmap.put("GAME_DATE", current_date_string);
            game_hashmap.put("GAME_FILENAME", "");
            game_hashmap.put("GAME_OPPONENTS_SCORE", "0");
            game_hashmap.put("GAME_TEAM_SCORE", "0");
            game_hashmap.put("GAME_END", "NOT STARTED");
            game_hashmap.put("GAME_WINNERS", "");
            game_hashmap.put("GAME_SUB_COUNT", "0");
            // All 24 player slots and 12 email slots are created as empty strings. The watchers
            // further down read every one of these keys back through getGameInfoFieldFromArray.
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
            // The blank record is stored globally so that each field watcher can read the fields
            // it did not edit.
            global_class.addToGameInfoArray(game_hashmap);

            String sub_players[] = new String[1];
            sub_players[0] = "";
        }

        // These setText calls run before any TextWatcher or focus listener is attached further
        // down, so filling the fields here does not write back into the global game record or call
        // setSaveButton. Moving the listener registration above this point would make each of
        // these lines rebuild and store the whole record.
        captain_value_textview.setText(game_hashmap.get("GAME_CAPTAIN").toString());
        opposing_team_name_edittext.setText(game_hashmap.get("GAME_OPPOSING_TEAM_NAME").toString());
        venue_edittext.setText(game_hashmap.get("GAME_VENUE").toString());
        venue_longitude_edittext.setText(game_hashmap.get("GAME_VENUE_LONGITUDE").toString());
        venue_latitude_edittext.setText(game_hashmap.get("GAME_VENUE_LATITUDE").toString());
        date_edittext.setText(game_hashmap.get("GAME_DATE").toString());
        home_or_away_value_textview.setText(game_hashmap.get("GAME_OPPOSING_HOME_OR_AWAY").toString());

        // User is able to choose from a list of home venues
        use_home_imageview.setOnClickListener(new View.OnClickListener()
        {
            // One ListView serves every spinner menu. Each opener replaces its row listener and
            // adapter, so a row tap always goes to the close method of the menu opened last.
            public void onClick(View v)
            {
                ListView spinner_listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
                EditText venue_edittext = (EditText)findViewById(R.id.new_game_venue_edittext);
                CheckBox spinner_list_all_checkbox = (CheckBox)findViewById(R.id.new_game_spinner_list_all_checkbox);
                TextView spinner_list_all_textview = (TextView)findViewById(R.id.new_game_spinner_list_all_textview);

                // The select-all checkbox and its label belong to the shared spinner and are
                // hidden for this single-choice list.
                spinner_list_all_checkbox.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                spinner_list_all_textview.setVisibility(android.widget.RelativeLayout.INVISIBLE);

                spinner_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
                    {
                        closeVenueListMenu(position);
                    }
                });

                // The adapter receives the current venue text as it is at the moment of the tap.
                spinner_listview.setAdapter(new ListViewVenueListAdapter(NewGameActivity.this, venue_edittext.getText().toString()));
                openVenueListMenu();
            }
        });

        // These three run after the roster lists have been rebuilt above, so they see the twelve
        // aligned entries for this game.
        displayRosterList();

        populateRoster();

        buildVenueList();

        venue_clear_imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageView venue_clear_imageview = (ImageView) findViewById(R.id.new_game_venue_clear_imageview);
                EditText venue_edittext = (EditText)findViewById(R.id.new_game_venue_edittext);

                // Setting empty text fires the venue watcher, which stores the empty venue in the
                // game record and calls setSaveButton.
                venue_edittext.setText("");
                venue_clear_imageview.setVisibility(View.INVISIBLE);
            }
        });

        venue_longitude_clear_imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText venue_longitude_edittext = (EditText) findViewById(R.id.new_game_venue_longitude_edittext);
                ImageView venue_longitude_clear_imageview = (ImageView) findViewById(R.id.new_game_venue_longitude_clear_imageview);

                // Clearing longitude resets it to "0" rather than empty. The watcher then stores
                // "0" as GAME_VENUE_LONGITUDE, and "0" still passes the save check because that
                // check only rejects empty text.
                venue_longitude_edittext.setText("0");
                // The setText("0") above fires the longitude watcher, which sees a length of 1 and
                // makes this icon visible again. Hiding it here, after the setText, is what leaves
                // it hidden; swapping the two lines would leave the icon showing.
                venue_longitude_clear_imageview.setVisibility(View.INVISIBLE);
            }
        });

        venue_latitude_clear_imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText venue_latitude_edittext = (EditText) findViewById(R.id.new_game_venue_latitude_edittext);
                ImageView venue_latitude_clear_imageview = (ImageView) findViewById(R.id.new_game_venue_latitude_clear_imageview);

                // Latitude is reset to "0", not to empty text, so the save check is not blocked by
                // a cleared coordinate.
                venue_latitude_edittext.setText("0");
                // Same ordering as the longitude clear: the watcher fired by setText("0") shows
                // the icon, and this line hides it afterwards.
                venue_latitude_clear_imageview.setVisibility(View.INVISIBLE);
            }
        });

        opposing_team_name_clear_imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageView opposing_team_name_clear_imageview = (ImageView) findViewById(R.id.new_game_opposing_team_name_clear_imageview);
                EditText opposing_team_name_edittext = (EditText)findViewById(R.id.new_game_opposing_team_name_edittext);

                // The watcher stores the empty opposing team name, and the save check then fails
                // until a name is entered again.
                opposing_team_name_edittext.setText("");
                opposing_team_name_clear_imageview.setVisibility(View.INVISIBLE);
            }
        });

        date_clear_imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ImageView date_clear_imageview = (ImageView) findViewById(R.id.new_game_date_clear_imageview);
                EditText date_edittext = (EditText)findViewById(R.id.new_game_date_edittext);

                // The watcher stores an empty GAME_DATE, and saving is blocked until a date is
                // typed, because the save check needs this field non-empty.
                date_edittext.setText("");
                date_clear_imageview.setVisibility(View.INVISIBLE);
            }
        });

        save_button.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                TextView title_textview = (TextView)findViewById(R.id.new_game_title_textview);

                // Hide cursor in players EditText fields
                title_textview.setFocusableInTouchMode(true);
                // Moving focus to the title makes any focused field run its focus-lost handler
                // first, which hides the keyboard, before the fields are checked below.
                title_textview.requestFocus();

                // Check game and roster information
                EditText opposing_team_name_edittext = (EditText)findViewById(R.id.new_game_opposing_team_name_edittext);
                EditText venue_edittext = (EditText)findViewById(R.id.new_game_venue_edittext);
                EditText venue_longitude_edittext = (EditText)findViewById(R.id.new_game_venue_longitude_edittext);
                EditText venue_latitude_edittext = (EditText)findViewById(R.id.new_game_venue_latitude_edittext);
                EditText date_edittext = (EditText)findViewById(R.id.new_game_date_edittext);

                GlobalClass global_class = (GlobalClass)getApplicationContext();

                // Saving needs at least one filled slot among the first twelve, a non-empty
                // GAME_CAPTAIN in the stored record and five non-empty text fields. The captain is
                // read from the record, not from the field on screen. If any check fails, the tap
                // does nothing and shows no message.
                if(((roster_arraylist.get(0).equalsIgnoreCase("") == false) || (roster_arraylist.get(1).equalsIgnoreCase("") == false) || (roster_arraylist.get(2).equalsIgnoreCase("") == false) || (roster_arraylist.get(3).equalsIgnoreCase("") == false) || (roster_arraylist.get(4).equalsIgnoreCase("") == false) || (roster_arraylist.get(5).equalsIgnoreCase("") == false) || (roster_arraylist.get(6).equalsIgnoreCase("") == false) || (roster_arraylist.get(7).equalsIgnoreCase("") == false) || (roster_arraylist.get(8).equalsIgnoreCase("") == false) || (roster_arraylist.get(9).equalsIgnoreCase("") == false) || (roster_arraylist.get(10).equalsIgnoreCase("") == false) || (roster_arraylist.get(11).equalsIgnoreCase("") == false))
                    && (global_class.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase("") == false) && (opposing_team_name_edittext.getText().toString().equalsIgnoreCase("") == false) && (venue_edittext.getText().toString().equalsIgnoreCase("") == false) && (venue_longitude_edittext.getText().toString().equalsIgnoreCase("") == false) && (venue_latitude_edittext.getText().toString().equalsIgnoreCase("") == false) && (date_edittext.getText().toString().equalsIgnoreCase("") == false))
                {
                    // Only the dialog text differs between edit and other modes; both paths call
                    // the same createNewGame.
                    if(action_type_string.equalsIgnoreCase("edit") == true)
                    {
                        progressDialog("Saving changes\n\nPlease wait ...");
                    }
                    else
                    {
                        progressDialog("Saving game\n\nPlease wait ...");
                    }

                    // Handler() here is bound to the main thread's looper, so createNewGame runs
                    // on the main thread 100 ms later. Returning from the click first lets the
                    // progress dialog draw; calling createNewGame directly would block the thread
                    // before the dialog could appear.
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

        // The back arrow delegates to goBack.
        back_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goBack();
            }
        });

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
                    // The counter reads as "length / 20", for example "7 / 20". The 20 appears
                    // only in this text; nothing here limits the input to 20 characters.
                    opposing_team_name_count_textview.setText(opposing_team_name_edittext.getText().toString().length() + " / " + 20);
                    setSaveButton();
                } else {
                    // When focus leaves the field the keyboard is hidden. getSystemService may
                    // return null, so the call is guarded.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                    {
                        imm.hideSoftInputFromWindow(opposing_team_name_edittext.getWindowToken(), 0);
                    }

                    // Losing focus hides both the counter and the clear icon, whatever the text
                    // length.
                    opposing_team_name_count_textview.setVisibility(View.INVISIBLE);
                    setSaveButton();
                    opposing_team_name_clear_imageview.setVisibility(View.INVISIBLE);
                }
            }
        });

        opposing_team_name_edittext.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
            }

            // Runs on every character change once the listener is attached. It rewrites the whole
            // stored game record with only the opposing team name taken from the field.
            public void onTextChanged(CharSequence charsequence, int i, int k, int l) {
                TextView opposing_team_name_count_textview = (TextView) findViewById(R.id.new_game_opposing_team_name_count_textview);
                EditText opposing_team_name_edittext = (EditText) findViewById(R.id.new_game_opposing_team_name_edittext);
                ImageView opposing_team_name_clear_imageview = (ImageView) findViewById(R.id.new_game_opposing_team_name_clear_imageview);
                GlobalClass global_class = (GlobalClass) getApplicationContext();
                HashMap<String, String> game_hashmap = new HashMap<>();

                opposing_team_name_count_textview.setText(opposing_team_name_edittext.getText().toString().length() + " / " + 20);

                // Every other field is copied from the stored record into this new map. A field
                // left out of this list is not carried in the map passed to changeGameInfoArray,
                // so the five watchers must all list the same keys.
                game_hashmap.put("GAME_VENUE", global_class.getGameInfoFieldFromArray("GAME_VENUE"));
                game_hashmap.put("GAME_VENUE_LONGITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
                game_hashmap.put("GAME_VENUE_LATITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
                // This is the only value taken from the screen. The field text is read again
                // rather than taken from the charsequence argument, which holds the same text.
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

                // The record is written before setSaveButton runs, so the button state reflects
                // the text just typed.
                global_class.changeGameInfoArray(game_hashmap);
                setSaveButton();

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

        date_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                TextView date_count_textview = (TextView)findViewById(R.id.new_game_date_count_textview);
                EditText date_edittext = (EditText)findViewById(R.id.new_game_date_edittext);
                ImageView date_clear_imageview = (ImageView)findViewById(R.id.new_game_date_clear_imageview);

                // Same pattern as the opposing team field: the counter shows "length / 20" and the
                // clear icon appears only when text is present.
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

        date_edittext.addTextChangedListener(new TextWatcher()
        {
            public void afterTextChanged(Editable editable)
            {
            }

            public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
            {
            }

            // Rewrites the stored record with GAME_DATE taken from the field. GAME_MODIFIED is
            // carried over unchanged, not refreshed.
            public void onTextChanged(CharSequence charsequence, int i, int k, int l)
            {
                TextView date_count_textview = (TextView)findViewById(R.id.new_game_date_count_textview);
                EditText date_edittext = (EditText)findViewById(R.id.new_game_date_edittext);
                ImageView date_clear_imageview = (ImageView)findViewById(R.id.new_game_date_clear_imageview);
                GlobalClass global_class = (GlobalClass)getApplicationContext();
                HashMap<String, String> game_hashmap = new HashMap<>();

                date_count_textview.setText(date_edittext.getText().toString().length() + " / " + 20);

                game_hashmap.put("GAME_VENUE", global_class.getGameInfoFieldFromArray("GAME_VENUE"));
                game_hashmap.put("GAME_VENUE_LONGITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
                game_hashmap.put("GAME_VENUE_LATITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
                game_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
                game_hashmap.put("GAME_HOME_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
                game_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
                game_hashmap.put("GAME_MODIFIED", global_class.getGameInfoFieldFromArray("GAME_MODIFIED"));
                // The date is stored exactly as typed, with no parsing or format check here.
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

        venue_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                TextView venue_count_textview = (TextView)findViewById(R.id.new_game_venue_count_textview);
                EditText venue_edittext = (EditText)findViewById(R.id.new_game_venue_edittext);
                ImageView venue_clear_imageview = (ImageView)findViewById(R.id.new_game_venue_clear_imageview);

                // The venue counter also uses 20 only as display text. Its view is looked up by id
                // each time rather than held from onCreate.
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

                venue_count_textview.setText(venue_edittext.getText().toString().length() + " / " + 20);

                // Only GAME_VENUE comes from the screen; all other fields are copied from the
                // stored record.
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
                // Longitude is stored as typed text. No numeric or range check is made here, and
                // any non-empty text passes the save check.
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

        venue_longitude_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                TextView venue_longitude_count_textview = (TextView)findViewById(R.id.new_game_venue_longitude_count_textview);
                EditText venue_longitude_edittext = (EditText)findViewById(R.id.new_game_venue_longitude_edittext);
                ImageView venue_longitude_clear_imageview = (ImageView)findViewById(R.id.new_game_venue_longitude_clear_imageview);

                // setSaveButton runs on both gaining and losing focus, before the branch, unlike
                // the other fields, which call it inside each branch.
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
                // Latitude is stored as typed text, with the same lack of numeric or range checks
                // as longitude.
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

        venue_latitude_edittext.setOnFocusChangeListener(new View.OnFocusChangeListener()
        {
            public void onFocusChange(View v, boolean hasFocus)
            {
                TextView venue_latitude_count_textview = (TextView)findViewById(R.id.new_game_venue_latitude_count_textview);
                EditText venue_latitude_edittext = (EditText)findViewById(R.id.new_game_venue_latitude_edittext);
                ImageView venue_latitude_clear_imageview = (ImageView)findViewById(R.id.new_game_venue_latitude_clear_imageview);

                // As with longitude, the save button is refreshed before the branch on every focus
                // change.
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

        home_or_away_value_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                ListView spinner_listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
                TextView home_or_away_textview = (TextView)findViewById(R.id.new_game_home_or_away_value_textview);
                CheckBox spinner_list_all_checkbox = (CheckBox)findViewById(R.id.new_game_spinner_list_all_checkbox);
                TextView spinner_list_all_textview = (TextView)findViewById(R.id.new_game_spinner_list_all_textview);

                // The home or away list is single-choice, so the shared select-all controls are
                // hidden.
                spinner_list_all_checkbox.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                spinner_list_all_textview.setVisibility(android.widget.RelativeLayout.INVISIBLE);

                spinner_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
                    {
                        // The tapped row position goes to closeVenueMenu; this opener uses the
                        // "venue" menu and its close method.
                        closeVenueMenu(position);
                    }
                });

                // The adapter receives the current home or away text when the list is opened.
                spinner_listview.setAdapter(new ListViewVenueAdapter(NewGameActivity.this, home_or_away_textview.getText().toString()));
                openVenueMenu();
            }
        });

        captain_value_textview.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                // x counts the filled roster slots, including any beyond the first twelve if the
                // list is longer.
                int x = 0;

                for(int y = 0; y < roster_arraylist.size(); y++)
                {
                    if(roster_arraylist.get(y).toString().equalsIgnoreCase("") == false)
                    {
                        x++;
                    }
                }

                // The captain list opens only when at least one slot is filled; with none, a
                // dialog says so and no menu opens.
                if(x > 0)
                {
                    ListView spinner_listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
                    TextView captain_textview = (TextView)findViewById(R.id.new_game_captain_value_textview);
                    CheckBox spinner_list_all_checkbox = (CheckBox)findViewById(R.id.new_game_spinner_list_all_checkbox);
                    TextView spinner_list_all_textview = (TextView)findViewById(R.id.new_game_spinner_list_all_textview);

                    spinner_list_all_checkbox.setVisibility(android.widget.RelativeLayout.INVISIBLE);
                    spinner_list_all_textview.setVisibility(android.widget.RelativeLayout.INVISIBLE);

                    ArrayList<HashMap<String, Object>> captain_listview_arraylist = new ArrayList<HashMap<String, Object>> ();

                    // Only filled slots become rows, so row positions are not roster indexes. For
                    // example with slots 1 and 4 filled, rows 0 and 1 stand for roster indexes 0
                    // and 3.
                    for(int y = 0; y < roster_arraylist.size(); y++)
                    {
                        if(roster_arraylist.get(y).toString().equalsIgnoreCase("") == false)
                        {
                            HashMap<String, Object> map = new HashMap<String, Object> ();

                            // The current captain is marked by appending " *" to the row text. The
                            // match ignores case, so "jo smith" marks "Jo Smith".
                            if(captain_textview.getText().toString().equalsIgnoreCase(roster_arraylist.get(y).toString()) == true)
                            {
                                map.put("VALUE", roster_arraylist.get(y).toString() + " *");
                            }
                            else
                            {
                                map.put("VALUE", roster_arraylist.get(y).toString());
                            }

                            // Photo and rotation are read at the same index as the name, which
                            // relies on the four roster lists staying index-aligned.
                            map.put("PHOTO", roster_photo_arraylist.get(y));
                            map.put("ROTATE", roster_rotate_arraylist.get(y));
                            // Each row also carries the app bar size integer resource as "SIZE".
                            map.put("SIZE", getResources().getInteger(R.integer.app_bar_size));
                            captain_listview_arraylist.add(map);
                        }
                    }

                    spinner_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
                    {
                        public void onItemClick(AdapterView<?> parentView, View childView, int position, long id)
                        {
                            // The position passed is the row index in the filtered captain list,
                            // not the roster index.
                            closeCaptainMenu(position);
                        }
                    });

                    spinner_listview.setAdapter(new ListViewAdapter(NewGameActivity.this, captain_listview_arraylist));
                    openCaptainMenu();
                }
                else
                {
                    displayInformationDialog("There are no players on the roster", "");
                }
            }
        });

        // The home screen's file lists are cleared and set to null whenever this screen is
        // created. Any code reading HomeActivity.files_arraylist afterwards must handle null.
        if(HomeActivity.files_arraylist != null)
        {
            HomeActivity.files_arraylist.clear();
            HomeActivity.files_arraylist = null;
        }

        // The sorted file list is released the same way and is also null afterwards.
        if(HomeActivity.files_sorted_arraylist != null)
        {
            HomeActivity.files_sorted_arraylist.clear();
            HomeActivity.files_sorted_arraylist = null;
        }
    }
}
