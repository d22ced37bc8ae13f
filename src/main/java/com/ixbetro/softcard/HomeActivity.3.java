package com.ixbetro.softcard;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class HomeActivity extends Activity {

    /**
     * Two parallel static lists. Entries are matched across them by "RECENT_INDEX", so a deletion
     * must remove the entry from both.
     */
    public static ArrayList <HashMap<String, String>> files_arraylist, files_sorted_arraylist;
    FileListAdaptor file_list_adapter;

    /**
     * The covers are the reverse of the flag: true hides all three so the content shows, and false
     * lays them over it. A null argument throws when it is unboxed.
     */
    public void enableDisableContent(Boolean enable) {
        TextView home_files_gridview_cover_textview, title_cover_textview, bottom_cover_textview;

        home_files_gridview_cover_textview = (TextView) findViewById(R.id.home_files_gridview_cover);
        title_cover_textview = (TextView) findViewById(R.id.title_cover);
        bottom_cover_textview = (TextView) findViewById(R.id.bottom_cover);

        if (enable) {
            home_files_gridview_cover_textview.setVisibility(View.INVISIBLE);
            title_cover_textview.setVisibility(View.INVISIBLE);
            bottom_cover_textview.setVisibility(View.INVISIBLE);

        } else {
            home_files_gridview_cover_textview.setVisibility(View.VISIBLE);
            title_cover_textview.setVisibility(View.VISIBLE);
            bottom_cover_textview.setVisibility(View.VISIBLE);

        }
    }

    public void setMenu() {

        // menu_items, menu_images and menu_types are read by the same index, so they must stay the
        // same length (14) and in the same order.
        String [] menu_items = {"Game options", "Teams list", "New game", "Copy game",
                "Player options", "Add player", "List players", "General", "Statistics",
                "Delete all", "Settings", "Information", "Help", "About"};

        String [] menu_images = {"",
		"back_black", "add_black", "copy_black", "", "person_add_black",
		"people_black", "", "chart_black", "delete_black", "settings_black", "", "help_black",
		"about_black"};

        String [] menu_types = {"HEADER", "ITEM", "ITEM", "ITEM_DIVIDER",
                "HEADER", "ITEM", "ITEM_DIVIDER", "HEADER", "ITEM", "ITEM", "ITEM_DIVIDER",
                "HEADER", "ITEM", "ITEM"};

        ListView home_menu_listview = (ListView) findViewById(R.id.home_menu_listview);

        ArrayList<HashMap<String, Object>> menu_data_arraylist = new ArrayList<HashMap<String, Object>>();

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        HashMap <String, String> settings_arraylist = new HashMap<String, String>();

        settings_arraylist = global_variable.getSettingsArray();

        int num = 0;

        for (String menu_item : menu_items) {
            HashMap<String, Object> data = new HashMap<String, Object>();
            data.put("TITLE", menu_item);

            data.put("TYPE", menu_types[num]);
            data.put("IMAGE", menu_images[num]);
            data.put("SIZE", getResources().getInteger(R.integer.header_size));

            // The settings map must hold "TEAM_NAME" and "TEAM_VENUE", or toString() throws. An
            // empty value or zero team players disables the item.
            if (menu_item.equalsIgnoreCase("New game")
                    && (settings_arraylist.get("TEAM_NAME").toString().equalsIgnoreCase("")
                    || settings_arraylist.get("TEAM_VENUE").toString().equalsIgnoreCase("")
                    || global_variable.getTeamOnlyPlayersArraySize() == 0)) {
                data.put("ENABLED", "false");

            } else if (menu_item.equalsIgnoreCase("Copy game")
                    && (settings_arraylist.get("TEAM_NAME").toString().equalsIgnoreCase("")
                    || settings_arraylist.get("TEAM_VENUE").toString().equalsIgnoreCase("")
                    || global_variable.getTeamOnlyPlayersArraySize() == 0
                    || files_arraylist.size() == 1)) {
                data.put("ENABLED", "false");

            } else if (menu_item.equalsIgnoreCase("Delete all")
                    && files_arraylist.size() == 0) {
                data.put("ENABLED", "false");

            } else {
                data.put("ENABLED", "true");
            }

            if (menu_item.equalsIgnoreCase("List players")) {
                // For example, three team players gives "COUNT_3".
                data.put("ADDITIONAL", "COUNT_" + global_variable.getTeamOnlyPlayersArraySize());

            } else {
                data.put("ADDITIONAL", "NO_CHANGES");

            }

            menu_data_arraylist.add(data);
            num++;
        }

        MenuAdapter menu_list_adapter = new MenuAdapter(HomeActivity.this, menu_data_arraylist);

        home_menu_listview.setAdapter(menu_list_adapter);
    }

    public void deleteFileEntry(final int local_position_int) {
        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        // A one-element array lets the click listener below assign a value that this method
        // captured.
        final String [] FILENAME_DEL = {""};

        final CardView home_messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);

        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.yes_no_layout, null);

        // Clears any earlier message first so only this dialog is in the container.
        home_messages_container_relativelayout.removeAllViews();
        home_messages_container_relativelayout.addView(view);

        TextView two_button_content_textview = (TextView) findViewById(R.id.two_button_content_textview);
        TextView two_button_no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
        TextView two_button_yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);

        AssetManager am = getAssets();

        Typeface typeFace = Typeface.createFromAsset(am, "fonts/Roboto-Regular.ttf");

        Typeface typeFace_medium = Typeface.createFromAsset(am, "fonts/Roboto-Medium.ttf");

        two_button_yes_button_textview.setTypeface(typeFace_medium);
        two_button_no_button_textview.setTypeface(typeFace_medium);

        two_button_content_textview.setTypeface(typeFace);

        two_button_content_textview.setText("Delete game?");

        two_button_yes_button_textview.setText("DELETE");
        two_button_no_button_textview.setText("CANCEL");

        two_button_no_button_textview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopProgressDialog();

            }

        });

        two_button_yes_button_textview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GridView grid = (GridView) findViewById(R.id.home_files_gridview);

                HashMap<String, String> file_item_arraylist = new HashMap<String, String>();
                String INDEX_INT = "0";

                // local_position_int indexes the sorted list, not files_arraylist. The matching
                // entry there is found by comparing "RECENT_INDEX" strings, ignoring case.
                file_item_arraylist = files_sorted_arraylist.get(local_position_int);

                FILENAME_DEL[0] = file_item_arraylist.get("RECENT_FILENAME").toString();
                INDEX_INT = file_item_arraylist.get("RECENT_INDEX").toString();

                int y = 0;

                // Only the first match is removed. If none matches, files_arraylist is left
                // unchanged.
                while (y < files_arraylist.size()) {
                    if (INDEX_INT.equalsIgnoreCase(files_arraylist.get(y).get("RECENT_INDEX").toString())) {
                        files_arraylist.remove(y);
                        break;
                    }
                    y++;
                }

                // Each game has two files, .gid and .gdd, and both are removed. A failed delete is
                // not reported.
                File file_game_info = new File(getFilesDir().getPath() + "/" + FILENAME_DEL[0] + ".gid");
                if (file_game_info.exists ()) {
                    file_game_info.delete ();
                }

                File file_game_data = new File(getFilesDir().getPath() + "/" + FILENAME_DEL[0] + ".gdd");
                if (file_game_data.exists ()) {
                    file_game_data.delete ();
                }

                // Done after the entry's fields were read above, so the position still pointed at
                // the chosen game.
                files_sorted_arraylist.remove(local_position_int);

                file_list_adapter = new FileListAdaptor(HomeActivity.this, getFilesArray());

                grid.setAdapter(file_list_adapter);

                grid.invalidate();

                // Rebuilt because the file count decides whether "Copy game" and "Delete all" are
                // enabled.
                setMenu();

                stopProgressDialog();

            }

        });

        // Covers the grid, title and bottom bar while the dialog is showing.
        enableDisableContent(false);

        home_messages_container_relativelayout.setVisibility(View.VISIBLE);

        // Runs when the dialog opens, before the user chooses either button.
        global_variable.setSelectedItem(-1);

    }
}
