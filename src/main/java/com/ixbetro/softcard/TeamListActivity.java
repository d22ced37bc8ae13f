/*
 * Shows the user's teams as a grid of tiles after a three-second splash, and lets them create,
 * open, search, reorder and delete teams. The teams are stored as tagged line records in the
 * app-private teams.dat file. buildTeamList parses these records into maps held in two lists: the
 * full list, and the filtered list that TeamListAdaptor draws. Both lists keep a "+" create entry
 * at index 0, which each re-sort removes and adds back. When teams.dat is missing, displayContent
 * converts an older Settings.srf into the new format and tags the game and player files with the
 * home team name. A shared messages card hosts the progress, confirmation and information dialogs,
 * and transparent cover views block the content while that card or the sliding options menu is
 * showing.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class TeamListActivity extends Activity {
    /**
     * team_list_arraylist holds every parsed team plus the create entry at index 0.
     * team_list_sorted_arraylist holds the subset that matches the search text, in the same order,
     * and it is the list the grid adapter shows, so grid positions index into it. onStop sets both
     * lists to null and buildTeamList recreates them.
     */
    private ArrayList<HashMap<String, String>> team_list_arraylist, team_list_sorted_arraylist;
    /**
     * Grid position of the tile that was last long-pressed. It is stored before the options menu
     * opens and read by slideMenuIn when the menu closes with "delete". It is -1 until a tile is
     * pressed.
     */
    public int selected_index = -1;
    TeamListAdaptor team_list_adaptor;
    /**
     * Sort direction read by MapComparatorName: false gives the reverse of String.compareTo order,
     * true gives ascending order. It starts false and the sort button toggles it.
     */
    boolean sort_boolean = false;

    /**
     * Shows the splash layout and defers all content setup by three seconds. The Handler is
     * created on the main thread, so displayContent runs there. onResume still calls buildTeamList
     * in the meantime, so the grid is filled behind the splash, but no listeners exist until
     * displayContent runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.team_list_layout);

        final GlobalClass global_class = (GlobalClass) getApplicationContext();
        TextView splashscreen_textview = (TextView) findViewById(R.id.team_list_splashscreen_textview);
        final CardView splashscreen_relativelayout = (CardView) findViewById(R.id.team_list_splashscreen_relativelayout);
        final CardView notify_splashscreen_relativelayout = (CardView) findViewById(R.id.team_list_notify_splashscreen_relativelayout);

        // The status bar colour can only be set from Lollipop on, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
        }

        // Below Lollipop, the two splash cards are passed to the shared
        // GlobalClass.setLayoutParams helper with the dialog elevation, which getDimension returns
        // in pixels.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            global_class.setLayoutParams(true, "relative", splashscreen_relativelayout, (int) (getResources().getDimension(R.dimen.dialog_elevation)), 0);
            global_class.setLayoutParams(true, "relative", notify_splashscreen_relativelayout, (int) (getResources().getDimension(R.dimen.dialog_elevation)), 0);
        }

        Typeface font_type = Typeface.createFromAsset(getAssets(), "fonts/Snickles.ttf");
        splashscreen_textview.setTypeface(font_type);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                displayContent();
            }
        }, 3000);
    }

    /**
     * Builds the working screen once the splash delay ends. It positions the hidden options panel,
     * runs the one-time file conversion when teams.dat is missing, fills the grid, wires the
     * buttons, search and grid listeners, and sizes the grid columns. Finally it fades the splash
     * text on a background thread, then reveals the content and, on the first run, the long-press
     * hint.
     */
    public void displayContent() {
        final GlobalClass global_class = (GlobalClass) getApplicationContext();
        ImageView add_button = (ImageView) findViewById(R.id.team_list_add_button);
        EditText search_edittext = (EditText) findViewById(R.id.team_list_search_edittext);
        TextView title_textview = (TextView) findViewById(R.id.team_list_title_textview);
        TextView empty_textview = (TextView) findViewById(R.id.team_list_empty_textview);
        TextView notify_splashscreen_textview = (TextView) findViewById(R.id.team_list_notify_splashscreen_textview);
        ImageView search_button = (ImageView) findViewById(R.id.team_list_search_button);
        final TextView search_back_button = (TextView) findViewById(R.id.team_list_search_back_button);
        ImageView search_clear_button = (ImageView) findViewById(R.id.team_list_search_clear_button);
        GridView team_list_gridview = (GridView) findViewById(R.id.team_list_gridview);
        final ListView options_menu_listview = (ListView) findViewById(R.id.team_list_options_menu_listview);
        final TextView scrollview_cover_textview = (TextView) findViewById(R.id.team_list_scrollview_cover);
        final TextView title_cover_textview = (TextView) findViewById(R.id.title_cover);
        final TextView bottom_cover_textview = (TextView) findViewById(R.id.bottom_cover);
        final CardView options_relativelayout = (CardView) findViewById(R.id.team_list_options_relativelayout);
        final CardView bottom_relativelayout = (CardView) findViewById(R.id.team_list_bottom_relativelayout_container);
        ImageView notify_splashscreen_close_button = (ImageView) findViewById(R.id.team_list_notify_splashscreen_close_button);
        final ImageView team_ascend_descend_button = (ImageView) findViewById(R.id.team_ascend_descend_button);
        // params is the same LayoutParams object the panel holds, so the width set just below is
        // also visible through params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) options_relativelayout.getLayoutParams();

        // Below Lollipop, the panel is made wider than the drawer width by the lollipop_addition
        // dimension.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
            options_relativelayout.getLayoutParams().width = ((int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition));

        // A negative left margin equal to the panel width parks the options menu just off the left
        // edge. openSlideMenu and closeSlideMenu translate by that same width, so any width change
        // has to happen before this line. Example: a 300 px panel gets leftMargin -300, and a
        // slide of +300 brings it to 0.
        params.leftMargin = -options_relativelayout.getLayoutParams().width;
        options_relativelayout.setLayoutParams(params);

        // Below Lollipop, the bottom card is pushed down through a negative bottom margin of the
        // bottom_margin2 dimension.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) bottom_relativelayout.getLayoutParams();
            params2.bottomMargin = -(int) getResources().getDimension(R.dimen.bottom_margin2);
            bottom_relativelayout.setLayoutParams(params2);
        }

        setMargins();
        Typeface font_type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface font_type_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        global_class.changeTextFieldCursor(search_edittext, getResources().getColor(R.color.tile_text_colour));
        global_class.removeSnapshotFile();
        title_textview.setTypeface(font_type);
        empty_textview.setTypeface(font_type_medium);
        search_edittext.setTypeface(font_type_medium);
        notify_splashscreen_textview.setTypeface(font_type);
        // Giving the title focus keeps the initial focus off the search field.
        title_textview.setFocusableInTouchMode(true);
        title_textview.requestFocus();

        //Convert the old settings file to the teams file format and add the home team to existing game and player files
        File team_file = new File(getFilesDir().getPath() + "/teams.dat");
        // The conversion runs only while teams.dat is absent. Both branches below create teams.dat
        // through openFileOutput, so later launches skip this block. Mode 0 is MODE_PRIVATE, which
        // truncates an existing file.
        if (!team_file.exists()) {
            ArrayList<String> team_array_list = new ArrayList<String>();
            OutputStreamWriter out = null;
            // These values are used through the whole block. team_name becomes the home team in
            // every converted game file and the team of every player, and it stays "" when no
            // Settings.srf exists.
            String team_name = "", team_logo = "", team_rotation_string = "";
            try {
                File settings_file = new File(getFilesDir().getPath() + "/Settings" + ".srf");
                // With no Settings.srf there is nothing to convert. An empty teams.dat is created,
                // and the files below are tagged with an empty team name.
                if (!settings_file.isFile()) {
                    out = new OutputStreamWriter(openFileOutput("teams" + ".dat", 0));
                    out.close();
                } else {
                    // teams.dat is opened before the old file is read, so it exists even if that
                    // read fails.
                    out = new OutputStreamWriter(openFileOutput("teams" + ".dat", 0));
                    try {
                        String line;
                        InputStream input_stream = openFileInput(settings_file.getName().toString());
                        if (input_stream != null) {
                            InputStreamReader input_stream_reader = new InputStreamReader(input_stream);
                            BufferedReader buffered_reader = new BufferedReader(input_stream_reader);
                            // Each Settings.srf line is scanned for the old tags. The value is
                            // everything after the first '>', so "<TEAM_NAME>Rovers" yields
                            // "Rovers". If a tag repeats, the last occurrence wins.
                            while ((line = buffered_reader.readLine()) != null) {
                                if (line.contains("<TEAM_NAME>"))
                                    team_name = line.substring(line.indexOf(">") + 1, line.length());
                                else if (line.contains("<LOGO>"))
                                    team_logo = line.substring(line.indexOf(">") + 1, line.length());
                                else if (line.contains("<ROTATION>"))
                                    team_rotation_string = line.substring(line.indexOf(">") + 1, line.length());
                                // Every line, tagged or not, is kept so that the whole settings
                                // file can be copied unchanged into settings1.srf.
                                team_array_list.add(line);
                            }
                            // One team record is written in the four-line order buildTeamList
                            // parses: name, logo, rotation, then the settings name, which closes
                            // the record. The old <LOGO> and <ROTATION> values move to the
                            // <TEAM_LOGO> and <TEAM_ROTATION> tags, and the team points to
                            // "settings1".
                            out.write("<TEAM_NAME>" + team_name + "\n");
                            out.write("<TEAM_LOGO>" + team_logo + "\n");
                            out.write("<TEAM_ROTATION>" + team_rotation_string + "\n");
                            out.write("<TEAM_SETTINGS>settings1" + "\n");
                            input_stream.close();
                        }
                    } catch (FileNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Error reading teams file", Toast.LENGTH_LONG).show();
                    } catch (Throwable e) {
                        Toast.makeText(getApplicationContext(), "Error reading teams file", Toast.LENGTH_LONG).show();
                    }
                    // teams.dat is closed here whether or not the read succeeded. If the read
                    // stopped early, team_array_list holds only the lines read so far, and
                    // settings1.srf receives just those lines.
                    out.close();
                    settings_file.delete();
                    // The settings move to settings1.srf, the name stored in the new TEAM_SETTINGS
                    // line, so opening this team later finds its settings.
                    settings_file = new File(getFilesDir().getPath() + "/settings1" + ".srf");
                    try {
                        out = new OutputStreamWriter(openFileOutput(settings_file.getName(), 0));
                        for (int i = 0; i < team_array_list.size(); i++)
                            out.write(team_array_list.get(i).toString() + "\n");
                        out.close();
                    } catch (Throwable e) {
                        Toast.makeText(getApplicationContext(), "Error creating settings file", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Throwable e) {
                Toast.makeText(getApplicationContext(), "Error creating teams file", Toast.LENGTH_LONG).show();
            }

            // Each file in the app's files directory whose name contains ".gid" is read fully into
            // memory and rewritten with a <HOME_TEAM_NAME> line in front. Reading finishes before
            // openFileOutput reopens the same name, because that call truncates the file. Example:
            // a file holding "A" and "B" becomes "<HOME_TEAM_NAME>Rovers", "A", "B".
            File folder = new File(getFilesDir().getPath() + "/");
            File[] listOfFiles = folder.listFiles();
            if (listOfFiles != null) {
                for (File file : listOfFiles) {
                    if (file.getName().contains(".gid")) {
                        File game_info_file = new File(getFilesDir().getPath() + "/" + file.getName());
                        //Read content from file
                        ArrayList<String> game_info_array_list = new ArrayList<String>();
                        try {
                            String line;
                            InputStream input_stream = openFileInput(game_info_file.getName().toString());
                            if (input_stream != null) {
                                InputStreamReader input_stream_reader = new InputStreamReader(input_stream);
                                BufferedReader buffered_reader = new BufferedReader(input_stream_reader);
                                while ((line = buffered_reader.readLine()) != null)
                                    game_info_array_list.add(line);
                            }
                            input_stream.close();
                        } catch (FileNotFoundException e) {
                            Toast.makeText(getApplicationContext(), "Error reading game info file", Toast.LENGTH_LONG).show();
                        } catch (Throwable e) {
                            Toast.makeText(getApplicationContext(), "Error reading game info file", Toast.LENGTH_LONG).show();
                        }
                        try {
                            out = new OutputStreamWriter(openFileOutput(game_info_file.getName(), 0));
                            out.write("<HOME_TEAM_NAME>" + team_name + "\n");
                            for (int k = 0; k < game_info_array_list.size(); k++)
                                out.write(game_info_array_list.get(k) + "\n");
                            out.close();
                        } catch (Throwable e) {
                            Toast.makeText(getApplicationContext(), "Error creating game info file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            // The same prepend is applied to each file whose name contains ".gdd". The listing
            // taken before the ".gid" pass is reused, which works because that pass only rewrote
            // existing files and renamed none.
            if (listOfFiles != null) {
                for (File file : listOfFiles) {
                    if (file.getName().contains(".gdd")) {
                        File game_info_file = new File(getFilesDir().getPath() + "/" + file.getName());
                        //Read content from file
                        ArrayList<String> data_array_list = new ArrayList<String>();
                        try {
                            String line;
                            InputStream input_stream = openFileInput(game_info_file.getName().toString());
                            if (input_stream != null) {
                                InputStreamReader input_stream_reader = new InputStreamReader(input_stream);
                                BufferedReader buffered_reader = new BufferedReader(input_stream_reader);
                                while ((line = buffered_reader.readLine()) != null)
                                    data_array_list.add(line);
                            }
                            input_stream.close();
                        } catch (FileNotFoundException e) {
                            Toast.makeText(getApplicationContext(), "Error reading game data file", Toast.LENGTH_LONG).show();
                        } catch (Throwable e) {
                            Toast.makeText(getApplicationContext(), "Error reading game data file", Toast.LENGTH_LONG).show();
                        }
                        try {
                            out = new OutputStreamWriter(openFileOutput(game_info_file.getName(), 0));
                            out.write("<HOME_TEAM_NAME>" + team_name + "\n");
                            for (int k = 0; k < data_array_list.size(); k++)
                                out.write(data_array_list.get(k) + "\n");
                            out.close();
                        } catch (Throwable e) {
                            Toast.makeText(getApplicationContext(), "Error creating game data file", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            }

            // In player_list.dat, a <TEAM_NAME> line is inserted directly after each line that
            // starts with <SURNAME>, and every other line is copied in order. Example:
            // "<SURNAME>Smith" followed by line X becomes "<SURNAME>Smith", "<TEAM_NAME>Rovers",
            // X. If the file is absent, nothing is created.
            File player_file = new File(getFilesDir().getPath() + "/player_list" + ".dat");
            ArrayList<String> player_array_list = new ArrayList<String>();
            if (player_file.exists()) {
                try {
                    String line;
                    InputStream input_stream = openFileInput(player_file.getName().toString());
                    if (input_stream != null) {
                        InputStreamReader input_stream_reader = new InputStreamReader(input_stream);
                        BufferedReader buffered_reader = new BufferedReader(input_stream_reader);
                        while ((line = buffered_reader.readLine()) != null)
                            if (line.startsWith("<SURNAME>")) {
                                player_array_list.add(line);
                                player_array_list.add("<TEAM_NAME>" + team_name);
                            } else
                                player_array_list.add(line);
                    }
                    input_stream.close();
                } catch (FileNotFoundException e) {
                    Toast.makeText(getApplicationContext(), "Error: " + e, Toast.LENGTH_LONG).show();
                } catch (Throwable e) {
                    Toast.makeText(getApplicationContext(), "Error: " + e, Toast.LENGTH_LONG).show();
                }
                try {
                    out = new OutputStreamWriter(openFileOutput("player_list" + ".dat", 0));
                    for (int i = 0; i < player_array_list.size(); i++)
                        out.write(player_array_list.get(i).toString() + "\n");
                    out.close();
                } catch (Throwable e) {
                    Toast.makeText(getApplicationContext(), "Error creating player file", Toast.LENGTH_LONG).show();
                }
            }

        }
        // The list is built after the conversion so that a freshly converted teams.dat shows its
        // team straight away.
        buildTeamList();
        title_textview.setText(getResources().getText(R.string.team_list_title_string));

        // Hides the first-run hint card; a back press does the same through onKeyDown.
        notify_splashscreen_close_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                CardView notify_splashscreen_relativelayout = (CardView) findViewById(R.id.team_list_notify_splashscreen_relativelayout);

                notify_splashscreen_relativelayout.setVisibility(View.INVISIBLE);
            }
        });

        // The cover views are shown by enableDisableContent(false) to block the content. A tap on
        // one closes the options menu, but only while the menu is visible and not already sliding,
        // because the motion flag stays set for the whole slide.
        title_cover_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                ListView options_menu_listview = (ListView) findViewById(R.id.team_list_options_menu_listview);
                GlobalClass global_class = (GlobalClass) getApplicationContext();

                if (!global_class.getMenuInMotionBoolean())
                    if (options_menu_listview.getVisibility() == View.VISIBLE)
                        closeSlideMenu("");
            }
        });

        // The icon mirrors sort_boolean: sort_white for false and unsort_white for true, matching
        // the toggle in the handler below.
        if (sort_boolean)
            team_ascend_descend_button.setImageResource(R.drawable.unsort_white);
        else if (!sort_boolean) {
            team_ascend_descend_button.setImageResource(R.drawable.sort_white);
        }

        // Flips sort_boolean, which MapComparatorName reads, re-sorts both lists in the new
        // direction and gives the grid a new adapter over the filtered list.
        team_ascend_descend_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                GridView team_list_gridview = (GridView) findViewById(R.id.team_list_gridview);
                ImageView ascendDescend_button = (ImageView) findViewById(R.id.team_ascend_descend_button);

                if (sort_boolean) {
                    sort_boolean = false;
                    ascendDescend_button.setImageResource(R.drawable.sort_white);
                } else if (!sort_boolean) {
                    sort_boolean = true;
                    ascendDescend_button.setImageResource(R.drawable.unsort_white);
                }

                // The create entry is removed before sorting and a new one is put back at index 0.
                // Otherwise "+" would sort among the names: its character code 43 is below every
                // letter, so it would land last in the default reverse order. Both lists share the
                // re-added map.
                team_list_arraylist.remove(0);
                team_list_sorted_arraylist.remove(0);

                Collections.sort(team_list_arraylist, new MapComparatorName("TEAM_NAME"));
                Collections.sort(team_list_sorted_arraylist, new MapComparatorName("TEAM_NAME"));

                HashMap<String, String> hashmap = new HashMap<String, String>();
                hashmap.put("TEAM_NAME", "+");
                hashmap.put("TEAM_LOGO", "");
                hashmap.put("TEAM_LOGO_ROTATION", "0");
                hashmap.put("TEAM_SETTINGS", "");
                team_list_arraylist.add(0, hashmap);
                team_list_sorted_arraylist.add(0, hashmap);

                team_list_adaptor = new TeamListAdaptor(TeamListActivity.this, team_list_sorted_arraylist);
                team_list_gridview.setAdapter(team_list_adaptor);
                team_list_gridview.invalidate();

            }
        });

        // Same close-on-tap rule as the title cover, for the bottom bar area.
        bottom_cover_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                ListView options_menu_listview = (ListView) findViewById(R.id.team_list_options_menu_listview);
                GlobalClass global_class = (GlobalClass) getApplicationContext();

                if (!global_class.getMenuInMotionBoolean())
                    if (options_menu_listview.getVisibility() == View.VISIBLE)
                        closeSlideMenu("");
            }
        });

        // Same close-on-tap rule as the title cover, for the area over the grid.
        scrollview_cover_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                ListView options_menu_listview = (ListView) findViewById(R.id.team_list_options_menu_listview);
                GlobalClass global_class = (GlobalClass) getApplicationContext();

                if (!global_class.getMenuInMotionBoolean())
                    if (options_menu_listview.getVisibility() == View.VISIBLE)
                        closeSlideMenu("");
            }
        });

        // Leaves search mode by restoring the title bar controls and re-sorting the lists.
        // Clearing the text at the end fires the TextWatcher, which refills the filtered list with
        // every team and sets a new adapter again.
        search_back_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                GridView team_list_gridview = (GridView) findViewById(R.id.team_list_gridview);
                EditText search_edittext = (EditText) findViewById(R.id.team_list_search_edittext);
                ImageView search_clear_button = (ImageView) findViewById(R.id.team_list_search_clear_button);
                TextView search_back_button = (TextView) findViewById(R.id.team_list_search_back_button);
                ImageView search_button = (ImageView) findViewById(R.id.team_list_search_button);
                TextView title_textview = (TextView) findViewById(R.id.team_list_title_textview);
                ImageView add_button = (ImageView) findViewById(R.id.team_list_add_button);
                ImageView search_icon_button = (ImageView) findViewById(R.id.team_list_search_icon_button);

                search_clear_button.setVisibility(View.INVISIBLE);
                search_back_button.setVisibility(View.INVISIBLE);
                search_edittext.setVisibility(View.INVISIBLE);
                search_button.setVisibility(View.VISIBLE);
                title_textview.setVisibility(View.VISIBLE);
                add_button.setVisibility(View.VISIBLE);
                search_icon_button.setVisibility(View.INVISIBLE);

                // Same remove, sort and re-add of the create entry as the sort button performs.
                team_list_arraylist.remove(0);
                team_list_sorted_arraylist.remove(0);

                Collections.sort(team_list_arraylist, new MapComparatorName("TEAM_NAME"));
                Collections.sort(team_list_sorted_arraylist, new MapComparatorName("TEAM_NAME"));

                HashMap<String, String> hashmap = new HashMap<String, String>();
                hashmap.put("TEAM_NAME", "+");
                hashmap.put("TEAM_LOGO", "");
                hashmap.put("TEAM_LOGO_ROTATION", "0");
                hashmap.put("TEAM_SETTINGS", "");
                team_list_arraylist.add(0, hashmap);
                team_list_sorted_arraylist.add(0, hashmap);

                team_list_adaptor = new TeamListAdaptor(TeamListActivity.this, team_list_sorted_arraylist);
                team_list_gridview.setAdapter(team_list_adaptor);

                search_edittext.setText("");
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

                if (imm != null)
                    imm.hideSoftInputFromWindow(search_edittext.getWindowToken(), 0);
            }
        });

        // Switches the bar into search mode: the search field, back button and search icon replace
        // the title, search and add buttons. The clear button stays hidden until text is typed.
        search_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                EditText search_edittext = (EditText) findViewById(R.id.team_list_search_edittext);
                TextView search_back_button = (TextView) findViewById(R.id.team_list_search_back_button);
                ImageView search_button = (ImageView) findViewById(R.id.team_list_search_button);
                TextView title_textview = (TextView) findViewById(R.id.team_list_title_textview);
                ImageView add_button = (ImageView) findViewById(R.id.team_list_add_button);
                ImageView search_clear_button = (ImageView) findViewById(R.id.team_list_search_clear_button);
                ImageView search_icon_button = (ImageView) findViewById(R.id.team_list_search_icon_button);

                search_clear_button.setVisibility(View.INVISIBLE);
                search_back_button.setVisibility(View.VISIBLE);
                search_edittext.setVisibility(View.VISIBLE);
                search_button.setVisibility(View.INVISIBLE);
                add_button.setVisibility(View.INVISIBLE);
                title_textview.setVisibility(View.INVISIBLE);
                search_icon_button.setVisibility(View.VISIBLE);

                search_edittext.setFocusableInTouchMode(true);
                search_edittext.requestFocus();
            }
        });

        // Setting empty text fires the TextWatcher, which restores the full list and hides this
        // button again.
        search_clear_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                final EditText search_edittext = (EditText) findViewById(R.id.team_list_search_edittext);

                search_edittext.setText("");
            }
        });

        // Shows the progress card, then opens AddTeamActivity with request code 0. The 100 ms
        // delay hands control back to the main looper first so the card can be drawn, and
        // onActivityResult hides it again.
        add_button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                progressDialog("Loading add team\n\nPlease wait ...");
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final Intent intent = new Intent(TeamListActivity.this, AddTeamActivity.class);
                        startActivityForResult(intent, 0);
                    }
                }, 100);

            }
        });

        // Refilters the list on every edit. Entries are copied from the full list in its current
        // order, so the create entry at index 0 is copied first, and the remove(0) calls below
        // rely on that.
        search_edittext.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EditText search_edittext = (EditText) findViewById(R.id.team_list_search_edittext);
                GridView team_list_gridview = (GridView) findViewById(R.id.team_list_gridview);
                ImageView search_clear_button = (ImageView) findViewById(R.id.team_list_search_clear_button);

                int textlength = search_edittext.getText().length();
                String search_string = search_edittext.getText().toString().toLowerCase();

                if (search_edittext.getText().length() > 0)
                    search_clear_button.setVisibility(View.VISIBLE);
                else
                    search_clear_button.setVisibility(View.INVISIBLE);

                team_list_sorted_arraylist.clear();
                HashMap<String, String> temp_index = new HashMap<String, String>();
                for (int i = 0; i < team_list_arraylist.size(); i++) {
                    HashMap<String, String> index = team_list_arraylist.get(i);
                    if (textlength == 0)
                        team_list_sorted_arraylist.add(index);
                    else {
                        // For a non-empty search, the create entry is always kept, and a team is
                        // kept when its lowercased name contains the lowercased text. Example:
                        // "ro" keeps "Rovers" and "Barons" but not "United".
                        if (index.get("TEAM_NAME").toString().toLowerCase().equalsIgnoreCase("+"))
                            team_list_sorted_arraylist.add(index);
                        else if (index.get("TEAM_NAME").toString().toLowerCase().contains(search_string))
                            team_list_sorted_arraylist.add(index);
                    }
                }

                // The filtered list is re-sorted with its create entry replaced, the same way the
                // sort button does it.
                team_list_arraylist.remove(0);
                team_list_sorted_arraylist.remove(0);

                Collections.sort(team_list_arraylist, new MapComparatorName("TEAM_NAME"));
                Collections.sort(team_list_sorted_arraylist, new MapComparatorName("TEAM_NAME"));

                HashMap<String, String> hashmap = new HashMap<String, String>();
                hashmap.put("TEAM_NAME", "+");
                hashmap.put("TEAM_LOGO", "");
                hashmap.put("TEAM_LOGO_ROTATION", "0");
                hashmap.put("TEAM_SETTINGS", "");
                team_list_arraylist.add(0, hashmap);
                team_list_sorted_arraylist.add(0, hashmap);

                team_list_adaptor = new TeamListAdaptor(TeamListActivity.this, team_list_sorted_arraylist);
                team_list_gridview.setAdapter(team_list_adaptor);
            }
        });

        // Positions map to this local array, so only position 1, "Delete", has an action. It
        // closes the menu with the "delete" option, and the confirmation appears once the slide
        // has finished.
        options_menu_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                String[] menuItems = {"File options", "Delete"};

                if (menuItems[position].equalsIgnoreCase("Delete"))
                    closeSlideMenu("delete");

            }
        });

        // Position 0 is the create tile, which has no options. For a team tile, the position is
        // stored and the menu slides open, and returning true consumes the long press.
        team_list_gridview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                if (position > 0) {
                    displayOptionsMenu(position);
                    return true;
                } else
                    return false;
            }
        });

        // position indexes team_list_sorted_arraylist, which backs the adapter, so it refers to
        // the filtered list on screen. Position 0 behaves like the add button.
        team_list_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
                GlobalClass global_class = (GlobalClass) getApplicationContext();

                if (position == 0) {
                    progressDialog("Loading add team\n\nPlease wait ...");
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(TeamListActivity.this, AddTeamActivity.class);
                            startActivityForResult(intent, 0);
                        }
                    }, 100);
                } else {
                    // A team opens only when its TEAM_SETTINGS value is present and non-empty.
                    // That name is stored in GlobalClass before HomeActivity starts with request
                    // code 1, and onActivityResult clears it again for that code.
                    if (team_list_sorted_arraylist.get(position).get("TEAM_SETTINGS") != null)
                        if (!(team_list_sorted_arraylist.get(position).get("TEAM_SETTINGS").toString()).equalsIgnoreCase("")) {
                            global_class.setSettingsFile(team_list_sorted_arraylist.get(position).get("TEAM_SETTINGS"));

                            progressDialog("Loading team '" + team_list_sorted_arraylist.get(position).get("TEAM_NAME") + "'\n\nPlease wait ...");
                            final Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent = new Intent(TeamListActivity.this, HomeActivity.class);
                                    startActivityForResult(intent, 1);
                                }
                            }, 100);
                        } else
                            displayInformationDialog("No settings file specified, you may need to create the team again");
                    else
                        displayInformationDialog("No settings file specified, you may need to create the team again");
                }
            }
        });

        // The column count is the usable width in pixels divided by the cell size in pixels,
        // truncated. Example: a 1080 px display, a 32 px margin, density 3 and a cell size of 100
        // give 1048 / 300 = 3.49, so 3 columns.
        float gridview_cell_size = getResources().getDisplayMetrics().density * getResources().getInteger(R.integer.gridview_cell_size);
        int dummy = (int) ((getWindowManager().getDefaultDisplay().getWidth() - (int) getResources().getDimension(R.dimen.margin_size)) / gridview_cell_size);

        team_list_gridview.setNumColumns(dummy);

        setOptionsMenu();
        global_class.readPlayersIntoPlayersArray();


        // The fade runs on its own thread so the sleeps do not block the UI. Each step posts its
        // colour change to the main looper, because views may only be changed on that thread.
        new Thread() {
            public void run() {
                try {
                    // Alpha drops from 255 to 0 in 256 steps with a sleep of at least 5 ms each,
                    // so the fade takes about 1.3 seconds or more. The last step posted uses alpha
                    // 0.
                    for (int i = 255; i > -1; i--) {
                        final int falpha_int = i;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            public void run() {
                                TextView splashscreen_textview = (TextView) findViewById(R.id.team_list_splashscreen_textview);
                                splashscreen_textview.setTextColor(Color.argb(falpha_int, 255, 255, 255));
                            }
                        });
                        sleep(5);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // Posted after every fade step, so it runs after the last colour change in the
                // main queue and then hides the splash card.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    public void run() {
                        CardView splashscreen_relativelayout = (CardView) findViewById(R.id.team_list_splashscreen_relativelayout);
                        CardView notify_splashscreen_relativelayout = (CardView) findViewById(R.id.team_list_notify_splashscreen_relativelayout);
                        TextView title_textview = (TextView) findViewById(R.id.team_list_title_textview);
                        TextView notify_splashscreen_textview = (TextView) findViewById(R.id.team_list_notify_splashscreen_textview);
                        String notify_string = "To bring up team options, press and hold on the team image";

                        splashscreen_relativelayout.setVisibility(View.INVISIBLE);
                        title_textview.setFocusableInTouchMode(true);
                        title_textview.requestFocus();

                        // softcard_file1_notify.dat is an empty marker file, and the long-press
                        // hint shows only on the run that creates it. If creating the file fails,
                        // the error is ignored and the hint still shows this time.
                        if (!getBaseContext().getFileStreamPath("softcard_file1_notify.dat").exists()) {
                            OutputStreamWriter out;
                            try {
                                out = new OutputStreamWriter(openFileOutput("softcard_file1_notify" + ".dat", 0));
                                out.close();
                            } catch (Throwable e) {
                            }

                            notify_splashscreen_relativelayout.setVisibility(View.VISIBLE);
                            notify_splashscreen_textview.setText(notify_string);
                        }
                    }
                });

            }
        }.start();
    }

    /**
     * Drops the adapter and both team lists when the activity stops. onResume calls buildTeamList,
     * whose null checks create fresh lists, so the grid is rebuilt from teams.dat when the user
     * returns.
     */
    @Override
    protected void onStop() {
        super.onStop();
        GridView team_list_gridview = (GridView) findViewById(R.id.team_list_gridview);

        if (team_list_gridview != null)
            team_list_gridview.setAdapter(null);

        if (team_list_arraylist != null) {
            team_list_arraylist.clear();
            team_list_arraylist = null;
        }

        if (team_list_sorted_arraylist != null) {
            team_list_sorted_arraylist.clear();
            team_list_sorted_arraylist = null;
        }
    }

    /**
     * Rebuilding here picks up any change made to teams.dat while the activity was not in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        buildTeamList();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Only below Lollipop: each card is passed to GlobalClass.setLayoutParams with its own
     * elevation dimension in pixels. The first argument is true for the options panel and false
     * for the other three cards.
     */
    public void setMargins() {
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            GlobalClass global_class = (GlobalClass) getApplicationContext();

            CardView messages_layout = (CardView) findViewById(R.id.team_list_messages_relativelayout);
            CardView title_layout = (CardView) findViewById(R.id.team_list_title_relativelayout_container);
            CardView options_layout = (CardView) findViewById(R.id.team_list_options_relativelayout);
            CardView bottom_layout_container = (CardView) findViewById(R.id.team_list_bottom_relativelayout_container);

            global_class.setLayoutParams(true, "relative", options_layout, (int) (getResources().getDimension(R.dimen.navbar_elevation)), 0);
            global_class.setLayoutParams(false, "relative", messages_layout, (int) (getResources().getDimension(R.dimen.dialog_elevation)), 0);
            global_class.setLayoutParams(false, "relative", title_layout, (int) (getResources().getDimension(R.dimen.appbar_elevation)), 0);
            global_class.setLayoutParams(false, "relative", bottom_layout_container, (int) (getResources().getDimension(R.dimen.bottom_elevation)), 0);
        }
    }

    /**
     * Shows a progress message in the shared messages card. The content is disabled first, the
     * card's children are replaced by a fresh progress layout, and then the message is set.
     * stopProgressDialog undoes all of this and also serves as the close action of the other two
     * dialogs.
     */
    public void progressDialog(String message) {
        enableDisableContent(false);
        CardView messages_layout = (CardView) findViewById(R.id.team_list_messages_relativelayout);

        LayoutInflater inflater = getLayoutInflater();
        // The inflated view has no parent, so it must be added to messages_layout before the
        // activity-wide findViewById below can find its text view.
        View dummy_view = inflater.inflate(R.layout.progress_layout, null);
        messages_layout.removeAllViews();
        messages_layout.addView(dummy_view);

        TextView messages_textview = (TextView) findViewById(R.id.progress_content_textview);

        Typeface font_type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        messages_textview.setTypeface(font_type);
        messages_textview.setText(message);

        messages_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides and empties the messages card, then re-enables the content. onActivityResult, the back
     * key and the dialog buttons all call it, whichever dialog is showing.
     */
    public void stopProgressDialog() {
        CardView messages_layout = (CardView) findViewById(R.id.team_list_messages_relativelayout);

        messages_layout.setVisibility(View.INVISIBLE);
        messages_layout.removeAllViews();

        enableDisableContent(true);
    }

    /**
     * Asks the user to confirm deletion of the team at local_position_int in the filtered list. On
     * DELETE, the team's settings file is removed, teams.dat is rewritten without that team's
     * record, the list is rebuilt and an information dialog reports the deletion. CANCEL only
     * closes the card.
     */
    public void deleteTeamEntry(final int local_position_int) {
        CardView messages_layout = (CardView) findViewById(R.id.team_list_messages_relativelayout);
        LayoutInflater inflater = getLayoutInflater();
        View dummy_view = inflater.inflate(R.layout.yes_no_layout, null);
        messages_layout.removeAllViews();
        messages_layout.addView(dummy_view);

        TextView content_textview = (TextView) findViewById(R.id.two_button_content_textview);
        TextView no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
        TextView yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);

        Typeface font_type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface font_type_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        yes_button_textview.setTypeface(font_type_medium);
        no_button_textview.setTypeface(font_type_medium);

        content_textview.setTypeface(font_type);
        content_textview.setText("Delete selected team?");
        yes_button_textview.setText("DELETE");
        no_button_textview.setText("CANCEL");

        no_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                stopProgressDialog();
            }
        });

        yes_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                HashMap<String, String> remove_hashmap = new HashMap<String, String>();
                // The index points into team_list_sorted_arraylist, the list that was on screen
                // when the menu opened. The name and settings read here identify the record to
                // remove.
                remove_hashmap = team_list_sorted_arraylist.get(local_position_int);
                String team_name_string = remove_hashmap.get("TEAM_NAME").toString();
                String team_settings_string = remove_hashmap.get("TEAM_SETTINGS").toString();

                // The settings name is stored without its ".srf" extension, so the extension is
                // added here.
                File temp_file = new File(getFilesDir().getPath() + "/" + team_settings_string + ".srf");
                temp_file.delete();

                String line;
                ArrayList<String> team_array_list = new ArrayList<String>();

                File team_file = new File(getFilesDir().getPath() + "/teams" + ".dat");

                // The whole of teams.dat is read before openFileOutput truncates it below. If the
                // file does not exist, the list stays empty and an empty teams.dat is written.
                if (team_file.exists()) {
                    try {
                        InputStream input_stream = openFileInput(team_file.getName().toString());
                        if (input_stream != null) {
                            InputStreamReader input_stream_reader = new InputStreamReader(input_stream);
                            BufferedReader buffered_reader = new BufferedReader(input_stream_reader);
                            while ((line = buffered_reader.readLine()) != null)
                                team_array_list.add(line);
                            input_stream.close();
                        }
                    } catch (FileNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "Error reading teams file", Toast.LENGTH_LONG).show();
                    } catch (Throwable e) {
                        Toast.makeText(getApplicationContext(), "Error reading teams file", Toast.LENGTH_LONG).show();
                    }
                }

                OutputStreamWriter out = null;
                try {
                    out = new OutputStreamWriter(openFileOutput(team_file.getName(), 0));
                    boolean team_count_boolean = false;
                    // Lines are skipped from the exact "<TEAM_NAME>" line of the chosen team up to
                    // and including the next "<TEAM_SETTINGS>" line. Example: for records A then
                    // B, deleting A drops "<TEAM_NAME>A", its logo and rotation lines and
                    // "<TEAM_SETTINGS>s1", and writes B's lines unchanged. Any other record with
                    // the same name is dropped as well.
                    for (int i = 0; i < team_array_list.size(); i++) {
                        if (team_array_list.get(i).equals("<TEAM_NAME>" + team_name_string))
                            team_count_boolean = true;
                        else if (team_array_list.get(i).startsWith("<TEAM_SETTINGS>") && team_count_boolean)
                            team_count_boolean = false;

                        else if (!team_count_boolean)
                            out.write(team_array_list.get(i) + "\n");
                    }
                    out.close();
                } catch (Throwable e) {
                    Toast.makeText(getApplicationContext(), "Error creating teams file", Toast.LENGTH_LONG).show();
                }

                // The list is rebuilt and the confirmation card closed before the information
                // dialog fills the now empty card.
                buildTeamList();
                stopProgressDialog();
                displayInformationDialog("Team '" + team_name_string + "' has now been deleted");
            }
        });
        enableDisableContent(false);
        messages_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads teams.dat into fresh maps, sorts them in the current direction, puts the create entry
     * at index 0 and sets a new adapter. If the search field has text, the shown list is filtered
     * by it. Existing lists are cleared and reused, and they are created again after onStop has
     * set them to null.
     */
    public void buildTeamList() {
        GridView team_list_gridview = (GridView) findViewById(R.id.team_list_gridview);
        TextView empty_textview = (TextView) findViewById(R.id.team_list_empty_textview);
        EditText search_edittext = (EditText) findViewById(R.id.team_list_search_edittext);

        if (team_list_arraylist == null)
            team_list_arraylist = new ArrayList<HashMap<String, String>>();
        else
            team_list_arraylist.clear();

        if (team_list_sorted_arraylist == null)
            team_list_sorted_arraylist = new ArrayList<HashMap<String, String>>();
        else
            team_list_sorted_arraylist.clear();

        String line;
        File team_file = new File(getFilesDir().getPath() + "/teams" + ".dat");
        if (team_file.exists()) {
            try {
                InputStream input_stream = openFileInput(team_file.getName().toString());
                if (input_stream != null) {
                    InputStreamReader input_stream_reader = new InputStreamReader(input_stream);
                    BufferedReader buffered_reader = new BufferedReader(input_stream_reader);
                    HashMap<String, String> comp_hashmap = null;
                    boolean team_index_boolean = false;
                    // A record begins at a <TEAM_NAME> line and is added to both lists only when a
                    // <TEAM_SETTINGS> line follows. Logo and rotation lines outside a record are
                    // ignored, and a record cut short by another <TEAM_NAME> is dropped. Example:
                    // "<TEAM_NAME>A", "<TEAM_NAME>B", "<TEAM_SETTINGS>s2" gives one team, B.
                    while (true) {
                        line = buffered_reader.readLine();
                        if (line == null)
                            break;
                        // Each value is the text after the first '>', so "<TEAM_NAME>A>B" yields
                        // the name "A>B".
                        if (line.startsWith("<TEAM_NAME>")) {
                            comp_hashmap = new HashMap<String, String>();
                            comp_hashmap.put("TEAM_NAME", line.substring(line.indexOf(">") + 1, line.length()));
                            team_index_boolean = true;
                        } else if (line.startsWith("<TEAM_LOGO>")) {
                            if (team_index_boolean)
                                comp_hashmap.put("TEAM_LOGO", line.substring(line.indexOf(">") + 1, line.length()));
                        } else if (line.startsWith("<TEAM_ROTATION>")) {
                            if (team_index_boolean)
                                comp_hashmap.put("TEAM_LOGO_ROTATION", line.substring(line.indexOf(">") + 1, line.length()));
                        } else if (line.startsWith("<TEAM_SETTINGS>")) {
                            if (team_index_boolean) {
                                comp_hashmap.put("TEAM_SETTINGS", line.substring(line.indexOf(">") + 1, line.length()));
                                team_list_arraylist.add(comp_hashmap);
                                team_list_sorted_arraylist.add(comp_hashmap);
                                team_index_boolean = false;
                            }
                        }
                    }
                    input_stream.close();
                }
            } catch (FileNotFoundException e) {
                Toast.makeText(getApplicationContext(), "Error reading teams file in build list", Toast.LENGTH_LONG).show();
            } catch (Throwable e) {
                Toast.makeText(getApplicationContext(), "Error reading teams file in build list", Toast.LENGTH_LONG).show();
            }
        }

        Collections.sort(team_list_arraylist, new MapComparatorName("TEAM_NAME"));
        Collections.sort(team_list_sorted_arraylist, new MapComparatorName("TEAM_NAME"));

        // The create entry uses "+" as its name, an empty logo, rotation "0" so that the adapter's
        // parseInt succeeds, and an empty settings name.
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("TEAM_NAME", "+");
        hashmap.put("TEAM_LOGO", "");
        hashmap.put("TEAM_LOGO_ROTATION", "0");
        hashmap.put("TEAM_SETTINGS", "");
        team_list_arraylist.add(0, hashmap);
        team_list_sorted_arraylist.add(0, hashmap);

        // The filter here matches the TextWatcher's, so a rebuild, for example on return from
        // another activity, keeps the current search applied.
        if (!search_edittext.getText().toString().equalsIgnoreCase("")) {
            team_list_sorted_arraylist.clear();
            HashMap<String, String> temp_index = new HashMap<String, String>();
            for (int i = 0; i < team_list_arraylist.size(); i++) {
                HashMap<String, String> index = team_list_arraylist.get(i);
                if (search_edittext.getText().toString().length() == 0)
                    team_list_sorted_arraylist.add(index);
                else if (search_edittext.getText().toString().length() <= index.get("TEAM_NAME").toString().length()
                        || index.get("TEAM_NAME").toString().equalsIgnoreCase("+")) { //a longer search string can't match, but the create entry is always kept
                    String temp_string = index.get("TEAM_NAME").toString().toLowerCase();
                    if (temp_string.contains(search_edittext.getText().toString().toLowerCase()) || temp_string.toString().equalsIgnoreCase("+"))
                        team_list_sorted_arraylist.add(index);
                }
            }

            team_list_adaptor = new TeamListAdaptor(TeamListActivity.this, team_list_sorted_arraylist);
            team_list_gridview.setAdapter(team_list_adaptor);
        } else {
            team_list_adaptor = new TeamListAdaptor(TeamListActivity.this, team_list_sorted_arraylist);
            team_list_gridview.setAdapter(team_list_adaptor);
        }

        if (team_list_arraylist.size() > 0)
            empty_textview.setVisibility(View.INVISIBLE);
        else
            empty_textview.setVisibility(View.VISIBLE);
    }

    /**
     * Slides the options panel back to its off-screen margin of minus its width. The list is
     * disabled and the motion flag set until the animation ends. menu_option is passed through so
     * that slideMenuIn can act after the slide: "" only closes the menu, while "delete" then opens
     * the confirmation.
     */
    public void closeSlideMenu(String menu_option) {
        final CardView options_relativelayout = (CardView) findViewById(R.id.team_list_options_relativelayout);
        final ListView options_menu_listview = (ListView) findViewById(R.id.team_list_options_menu_listview);
        final GlobalClass global_class = (GlobalClass) getApplicationContext();

        options_menu_listview.setEnabled(false);
        global_class.setMenuInMotionBoolean(true);
        slideMenuIn(0, -options_relativelayout.getLayoutParams().width, -options_relativelayout.getLayoutParams().width, menu_option);
    }

    /**
     * Disables the content behind the menu, shows the list and slides the panel right by its full
     * width. The "open menu" option tells slideMenuIn to leave the list visible and the content
     * disabled.
     */
    public void openSlideMenu() {
        final ListView options_menu_listview = (ListView) findViewById(R.id.team_list_options_menu_listview);
        final CardView options_relativelayout = (CardView) findViewById(R.id.team_list_options_relativelayout);
        final GlobalClass global_class = (GlobalClass) getApplicationContext();

        enableDisableContent(false);
        options_menu_listview.setVisibility(View.VISIBLE);
        global_class.setMenuInMotionBoolean(true);
        slideMenuIn(0, options_relativelayout.getLayoutParams().width, 0, "open menu");
    }

    /**
     * Animates the panel by target_margin_x_int and, when the animation ends, moves it for real by
     * setting its left margin to passed_margin_x_int, because a TranslateAnimation only moves the
     * drawing. Example for a 300 px panel: opening translates from 0 to 300 starting at margin
     * -300, then sets margin 0; closing translates from 0 to -300 starting at margin 0, then sets
     * margin -300.
     */
    public void slideMenuIn(int default_margin_x_int, int target_margin_x_int, final int passed_margin_x_int, final String menu_option_string) {
        final CardView options_relativelayout;

        options_relativelayout = (CardView) findViewById(R.id.team_list_options_relativelayout);

        TranslateAnimation anim = new TranslateAnimation(default_margin_x_int, target_margin_x_int, 0, 0);
        // The slide lasts 333 ms, and the GlobalClass motion flag stays set throughout, so cover
        // taps cannot start a second slide.
        anim.setDuration(333);
        anim.setFillEnabled(true);

        anim.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                ListView options_menu_listview = (ListView) findViewById(R.id.team_list_options_menu_listview);
                CardView options_relativelayout = (CardView) findViewById(R.id.team_list_options_relativelayout);
                final GlobalClass global_class = (GlobalClass) getApplicationContext();

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) options_relativelayout.getLayoutParams();
                params.setMargins(passed_margin_x_int, 0, 0, 0);
                options_relativelayout.setLayoutParams(params);

                if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)
                    global_class.setLayoutParams(true, "relative", options_relativelayout, (int) (getResources().getDimension(R.dimen.navbar_elevation)), 0);

                // Any option other than "open menu" means the menu has just closed, so the content
                // is re-enabled and the list hidden. The list itself is re-enabled in both cases.
                if (!menu_option_string.equalsIgnoreCase("open menu")) {
                    enableDisableContent(true);
                    options_menu_listview.setVisibility(View.INVISIBLE);
                }

                options_menu_listview.setEnabled(true);
                // Only "delete" triggers an action, using the selected_index stored by the long
                // press.
                if (!menu_option_string.equalsIgnoreCase("")) {
                    if (!menu_option_string.equalsIgnoreCase("open menu")) {
                        if (menu_option_string.equalsIgnoreCase("delete"))
                            deleteTeamEntry(selected_index);
                    }
                }

                global_class.setMenuInMotionBoolean(false);
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
            }
        });
        options_relativelayout.startAnimation(anim);
    }

    /**
     * Builds the two-row menu model for MenuAdapter: a header row and a Delete row with the
     * delete_black image. menu_types and menu_image are read with the same index j as menu_items,
     * so the three arrays must stay the same length.
     */
    public void setOptionsMenu() {
        String[] menu_items = {"Team options", "Delete"};
        String[] menu_types = {"HEADER", "ITEM"};
        String[] menu_image = {"", "delete_black"};
        final ListView options_menu_listview = (ListView) findViewById(R.id.team_list_options_menu_listview);
        ArrayList<HashMap<String, Object>> menu_arraylist;

        menu_arraylist = new ArrayList<HashMap<String, Object>>();
        int j = 0;
        for (String TITLE : menu_items) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("TITLE", TITLE);
            map.put("TYPE", menu_types[j]);
            map.put("IMAGE", menu_image[j]);
            map.put("ADDITIONAL", "POPUP");
            map.put("ENABLED", "true");
            menu_arraylist.add(map);
            j++;
        }
        MenuAdapter menu_adapter = new MenuAdapter(this, menu_arraylist);
        options_menu_listview.setAdapter(menu_adapter);
    }

    /**
     * Records which tile was long-pressed, rebuilds the menu model and slides the menu open.
     */
    public void displayOptionsMenu(int index) {
        this.selected_index = index;
        setOptionsMenu();
        openSlideMenu();
    }

    /**
     * Each result first hides the progress card shown before the other activity started, then
     * resets the GlobalClass state that activity used. Request 0 clears the temporary new-team
     * fields and the selected item. Request 1 clears the chosen settings file, the settings
     * entries and the snapshot. The team list is rebuilt afterwards in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        GlobalClass global_class = (GlobalClass) getApplicationContext();
        stopProgressDialog();

        switch (requestCode) {
            case 0:
                global_class.setTempTeamName("");
                global_class.setTempVenue("");
                global_class.setTempVenueLongitude("0");
                global_class.setTempVenueLatitude("0");
                global_class.setTempEmailSignature("");
                global_class.setTempTeamLogoRotation(0);
                global_class.setTempTeamLogo("");
                global_class.setSelectedItem(-1);
                break;

            case 1:
                global_class.setSettingsFile("");
                global_class.removeAllEntriesFromSettingsArray();
                global_class.removeSnapshotFile();
                break;

            default:
                break;
        }

        buildTeamList();
    }

    /**
     * Back dismisses one overlay per press, in this order: the options menu, the first-run hint,
     * then the messages card. Only when none of them is visible does the press go to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final CardView messages_layout = (CardView) findViewById(R.id.team_list_messages_relativelayout);
            final ListView options_menu_listview = (ListView) findViewById(R.id.team_list_options_menu_listview);
            final CardView notify_splashscreen_relativelayout = (CardView) findViewById(R.id.team_list_notify_splashscreen_relativelayout);

            if (options_menu_listview.getVisibility() == View.VISIBLE) {
                closeSlideMenu("");
                return false;
            } else if (notify_splashscreen_relativelayout.getVisibility() == View.VISIBLE) {
                notify_splashscreen_relativelayout.setVisibility(View.INVISIBLE);
                return false;
            } else if (messages_layout.getVisibility() == View.VISIBLE) {
                stopProgressDialog();
                return false;
            } else
                return super.onKeyDown(keyCode, event);

        } else
            return super.onKeyDown(keyCode, event);
    }

    /**
     * The three cover views sit over the title, the bottom bar and the grid. Making them visible
     * blocks touches on that content, and their own click handlers close the options menu.
     */
    public void enableDisableContent(Boolean enable_boolean) {
        final TextView scrollview_cover_textview = (TextView) findViewById(R.id.team_list_scrollview_cover);
        final TextView title_cover_textview = (TextView) findViewById(R.id.title_cover);
        final TextView bottom_cover_textview = (TextView) findViewById(R.id.bottom_cover);

        if (enable_boolean) {
            title_cover_textview.setVisibility(View.INVISIBLE);
            bottom_cover_textview.setVisibility(View.INVISIBLE);
            scrollview_cover_textview.setVisibility(View.INVISIBLE);
        } else {
            title_cover_textview.setVisibility(View.VISIBLE);
            bottom_cover_textview.setVisibility(View.VISIBLE);
            scrollview_cover_textview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows text in the shared messages card with a single OK button that calls
     * stopProgressDialog. Like the other dialogs, it replaces whatever the card held.
     */
    public void displayInformationDialog(String text) {
        CardView messages_layout = (CardView) findViewById(R.id.team_list_messages_relativelayout);
        LayoutInflater inflater = getLayoutInflater();
        View dummy_view = inflater.inflate(R.layout.information_layout, null);

        messages_layout.removeAllViews();
        messages_layout.addView(dummy_view);

        // These views belong to the information layout just added to the card, so the
        // activity-wide lookup finds them.
        TextView content_textview = (TextView) findViewById(R.id.one_button_content_textview);
        TextView ok_button_textview = (TextView) findViewById(R.id.one_button_ok_button_textview);

        Typeface font_type = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface font_type_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        ok_button_textview.setTypeface(font_type_medium);
        content_textview.setTypeface(font_type);
        content_textview.setText(text);
        ok_button_textview.setText("OK");

        ok_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                stopProgressDialog();
            }
        });

        enableDisableContent(false);
        messages_layout.setVisibility(View.VISIBLE);
    }

    /**
     * Grid adapter over a list it keeps by reference. Callers in this activity create a new
     * adapter after each change to that list.
     */
    public class TeamListAdaptor extends BaseAdapter {
        private Activity activity;
        private ArrayList<HashMap<String, String>> data_arraylist;

        public TeamListAdaptor(Activity a, ArrayList<HashMap<String, String>> arraylist) {
            this.activity = a;
            this.data_arraylist = arraylist;
        }

        public int getCount() {
            return data_arraylist.size();
        }

        /**
         * Returns the position rather than the map. The click handlers read the team from
         * team_list_sorted_arraylist instead.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses the recycled cell view when the grid passes one, otherwise inflates
         * team_entry_gridview. The cell image comes from GlobalClass.processBitmap, which receives
         * the logo, the name with ';' replaced by spaces, the username text view, the cell width
         * and the rotation parsed as an int.
         */
        public View getView(int position, View gridcell, ViewGroup gridgroup) {
            View view = gridcell;
            if (view == null)
                view = ((LayoutInflater) activity
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.team_entry_gridview, null);

            Typeface font_type = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            RelativeLayout gridview_relativelayout = (RelativeLayout) view.findViewById(R.id.gridview_relativelayout);
            TextView gridview_name_textview = (TextView) view.findViewById(R.id.teams_gridview_name_textview);
            TextView gridview_username_textview = (TextView) view.findViewById(R.id.teams_gridview_username_textview);
            ImageView gridview_image_imageview = (ImageView) view.findViewById(R.id.teams_gridview_image_imageview);
            ImageView gridview_add_imageview = (ImageView) view.findViewById(R.id.teams_gridview_add_imageview);
            TextView teams_count_textview = (TextView) view.findViewById(R.id.teams_count_textview);

            gridview_name_textview.setTypeface(font_type);
            gridview_username_textview.setTypeface(font_type);
            teams_count_textview.setTypeface(font_type);

            GlobalClass global_class = (GlobalClass) getApplicationContext();
            HashMap<String, String> hashmap = new HashMap<String, String>();
            hashmap = data_arraylist.get(position);

            // setBackground exists from Jelly Bean on. Older versions use setBackgroundDrawable
            // with the same bitmap.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN)
                gridview_image_imageview.setBackground(new BitmapDrawable(activity.getResources(),
                        global_class.processBitmap(hashmap.get("TEAM_LOGO").toString(), hashmap.get("TEAM_NAME").toString().replace(";", " "), gridview_username_textview,
                                (int) activity.getResources().getDimension(R.dimen.gridview_width), Integer.parseInt(hashmap.get("TEAM_LOGO_ROTATION").toString()))));
            else
                gridview_image_imageview.setBackgroundDrawable(new BitmapDrawable(activity.getResources(),
                        global_class.processBitmap(hashmap.get("TEAM_LOGO").toString(), hashmap.get("TEAM_NAME").toString().replace(";", " "), gridview_username_textview,
                                (int) activity.getResources().getDimension(R.dimen.gridview_width), Integer.parseInt(hashmap.get("TEAM_LOGO_ROTATION").toString()))));

            // Team tiles get a games badge and their name. The "+" entry instead shows the add
            // image and the label "Create Team".
            if (!hashmap.get("TEAM_NAME").toString().equalsIgnoreCase("+")) {

                teams_count_textview.setVisibility(View.VISIBLE);

                // Count the game info files whose home team is this team
                int games_count = 0;
                // The badge counts files in the app's files directory whose name contains ".gid"
                // and whose home team equals this team's name, ignoring case. The home team is
                // taken from the last <HOME_TEAM_NAME> line read.
                File folder = new File(getFilesDir().getPath() + "/");
                File[] listOfFiles = folder.listFiles();
                if (listOfFiles != null) {
                    String line = "", home_team_string = "";
                    for (File file : listOfFiles) {
                        if (file.getName().contains(".gid")) {
                            try {
                                InputStream input_stream = openFileInput(file.getName().toString());
                                if (input_stream != null) {
                                    InputStreamReader input_stream_reader = new InputStreamReader(input_stream);
                                    BufferedReader buffered_reader = new BufferedReader(input_stream_reader);
                                    while ((line = buffered_reader.readLine()) != null) {
                                        if (line.contains("<HOME_TEAM_NAME>"))
                                            home_team_string = line.substring ((line.indexOf(">") + 1), line.length());
                                    }
                                    input_stream.close();
                                    if (home_team_string.equalsIgnoreCase(hashmap.get("TEAM_NAME").toString()))
                                        games_count++;
                                }
                            } catch (FileNotFoundException e) {
                                // A read failure replaces the messages card content with the
                                // exception text.
                                displayInformationDialog(e.toString());
                            } catch (Throwable e) {
                                displayInformationDialog(e.toString());
                            }
                        }
                    }
                }
                teams_count_textview.setText(games_count + "");

                // Two- and three-digit counts get a wider badge: 100 or more uses the icon_size3
                // width and 10 to 99 uses icon_size2. Both are pinned to the top right with the
                // icon_size height. Example: 42 games uses icon_size2.
                if (games_count >= 100) {
                    RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.icon_size3), (int) activity.getResources().getDimension(R.dimen.icon_size));
                    parms.setMargins(0, 0, 0, 0);
                    parms.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    teams_count_textview.setLayoutParams(parms);
                } else if (games_count >= 10) {
                    RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams((int) activity.getResources().getDimension(R.dimen.icon_size2), (int) activity.getResources().getDimension(R.dimen.icon_size));
                    parms.setMargins(0, 0, 0, 0);
                    parms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    parms.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    teams_count_textview.setLayoutParams(parms);
                }

                gridview_add_imageview.setVisibility(View.INVISIBLE);
                gridview_name_textview.setText(hashmap.get("TEAM_NAME").toString());
            } else {
                teams_count_textview.setVisibility(View.INVISIBLE);
                gridview_add_imageview.setVisibility(View.VISIBLE);
                gridview_name_textview.setText("Create Team");
            }

            // Sizes the cell layout to the gridview_width and gridview_height dimensions, both in
            // pixels.
            gridview_relativelayout.setLayoutParams(new AbsListView.LayoutParams((int) activity.getResources().getDimension(R.dimen.gridview_width), (int) activity.getResources().getDimension(R.dimen.gridview_height)));

            return view;
        }
    }

    /**
     * Orders team maps by the value under key. The direction comes from the activity's
     * sort_boolean at the moment compare is called, so one comparator serves both directions.
     * buildTeamList and the create entry set TEAM_NAME on every map.
     */
    class MapComparatorName implements Comparator<HashMap<String, String>> {
        private final String key;

        public MapComparatorName(String key) {
            this.key = key;
        }

        public int compare(HashMap<String, String> first, HashMap<String, String> second) {
            String firstValue = first.get(key);
            String secondValue = second.get(key);

            // compareTo is case-sensitive and orders by character code, so uppercase sorts before
            // lowercase. Ascending order gives "Alpha", "Zed", "beta", and the default false value
            // reverses this to "beta", "Zed", "Alpha".
            if (!sort_boolean)
                return secondValue.compareTo(firstValue);

            return firstValue.compareTo(secondValue);
        }
    }
}
