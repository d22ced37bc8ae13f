package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("deprecation")
public class HomeActivity extends Activity {

    /**
     * Index 0 is never a saved game. The copy list starts at 1, deleteAll keeps it, and "Copy
     * game" is disabled when it is the only entry.
     */
    public static ArrayList<HashMap<String, String>> files_arraylist;
    /**
     * Positions from the options menu, loadGame and the global selected item index this list,
     * while displayCopyList indexes files_arraylist. An index from one list is only valid in the
     * other if both share the same order.
     */
    public static ArrayList<HashMap<String, String>> files_sorted_arraylist;
    /**
     * -1 means no game is selected.
     */
    int selected_index_int = -1;

    FileListAdaptor file_list_adapter;


    /**
     * Holds one e-mail handler for the share list. context stores the package name passed in as
     * pack.
     */
    class ListItem {
        public final String name;
        public final Drawable icon;
        public final String context;
        public final String packageClassName;

        public ListItem(String label, Drawable icon, String pack, String cls) {
            this.name = label;
            this.icon = icon;
            this.context = pack;
            this.packageClassName = cls;
        }

        @Override
        public String toString() {
            return name;
        }

    }


    @SuppressWarnings("RedundantIfStatement")
    public void goBack () {
        final CardView messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);
        final View convertView = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
        messages_container_relativelayout.removeAllViews();
        messages_container_relativelayout.addView(convertView);

        TextView menu_content_textview = (TextView) findViewById(R.id.two_button_content_textview);
        TextView menu_close_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
        TextView menu_delete_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);

        Typeface roboto_regular = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface roboto_medium  = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Medium.ttf");

        menu_delete_button_textview.setTypeface(roboto_medium);
        menu_close_button_textview.setTypeface(roboto_medium);
        menu_content_textview.setTypeface(roboto_regular);

        menu_content_textview.setText("Go back to team list?");
        menu_delete_button_textview.setText("YES");
        menu_close_button_textview.setText("CANCEL");

        menu_close_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopProgressDialog();
            }
        });

        menu_delete_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopProgressDialog();
                progressDialog("Returning to team list\n\nPlease wait ...");

                // The short delay gives the progress message a chance to be drawn before the
                // activity finishes.
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent returnIntent = new Intent();
                        // Result code 1 with an empty intent is what the caller receives when the
                        // user confirms going back.
                        setResult(1, returnIntent);
                        finish();
                    }
                }, 100);
            }
        });


        // Content stays disabled while the overlay is shown, until stopProgressDialog re-enables
        // it.
        enableDisableContent(false);
        messages_container_relativelayout.setVisibility(View.VISIBLE);
    }

    public void setMargins () {


        // Layout is adjusted only below API 21. The first argument is true for the floating panels
        // and false for the title and bottom bars.
        if (android.os.Build.VERSION.SDK_INT < 21) {

            GlobalClass global_variable = (GlobalClass) getApplicationContext();

            CardView  messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);
            CardView  title_relativelayout_container = (CardView) findViewById(R.id.home_title_relativelayout_container);
            CardView  spinner_list_relativelayout = (CardView) findViewById(R.id.home_spinner_list_relativelayout);
            CardView  options_relativelayout = (CardView) findViewById(R.id.home_options_relativelayout);
            CardView  create_options_relativelayout = (CardView) findViewById(R.id.home_create_options_relativelayout);
            CardView  menu_container_relativelayout = (CardView) findViewById(R.id.home_menu_container_relativelayout);
            CardView  copy_list_relativelayout = (CardView) findViewById(R.id.home_copy_list_relativelayout);
            CardView  bottom_relativelayout_container = (CardView) findViewById(R.id.home_bottom_relativelayout_container);

            Float elevation;

            // intValue() truncates the pixel dimension, so 6.5 becomes 6.
            elevation = getResources().getDimension(R.dimen.navbar_elevation);

            global_variable.setLayoutParams(true, "relative", menu_container_relativelayout, elevation.intValue(), 0);
            global_variable.setLayoutParams(true, "relative", create_options_relativelayout, elevation.intValue(), 0);
            global_variable.setLayoutParams(true, "relative", options_relativelayout, elevation.intValue(), 0);
            global_variable.setLayoutParams(true, "relative", spinner_list_relativelayout, elevation.intValue(), 0);
            global_variable.setLayoutParams(true, "relative", copy_list_relativelayout, elevation.intValue(), 0);

            elevation = getResources().getDimension(R.dimen.dialog_elevation);

            global_variable.setLayoutParams(true, "relative", messages_container_relativelayout, elevation.intValue(), 0);

            elevation = getResources().getDimension(R.dimen.appbar_elevation);

            global_variable.setLayoutParams(false, "relative", title_relativelayout_container, elevation.intValue(), 0);

            elevation = getResources().getDimension(R.dimen.bottom_elevation);

            global_variable.setLayoutParams(false, "relative", bottom_relativelayout_container, elevation.intValue(), 0);

        }

    }

    public void progressDialog (String message) {

        enableDisableContent(false);
        final CardView messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);
        final View convertView = getLayoutInflater().inflate(R.layout.progress_layout, null);
        // The overlay holds one view at a time, so a new message replaces any dialog or message
        // already shown.
        messages_container_relativelayout.removeAllViews();
        messages_container_relativelayout.addView(convertView);

        TextView menu_content_textview = (TextView) findViewById(R.id.progress_content_textview);
        Typeface roboto_regular = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");

        menu_content_textview.setTypeface(roboto_regular);
        menu_content_textview.setText(message);

        messages_container_relativelayout.setVisibility(View.VISIBLE);
    }

    public void stopProgressDialog () {
        enableDisableContent(true);
        final CardView messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);
        // INVISIBLE keeps the overlay's space in the layout, and removing its children discards
        // the dialog's listeners.
        messages_container_relativelayout.setVisibility(View.INVISIBLE);
        messages_container_relativelayout.removeAllViews();
    }

    public void addGame (){

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        HashMap<String, String> map;
        map = new HashMap<>();

        HashMap<String, String> settings_array;

        settings_array = global_variable.getSettingsArray();

        // The create menu opens only when team name and venue are both non-empty and at least one
        // team player exists. Otherwise the call does nothing and shows no message.
        if (!settings_array.get("TEAM_NAME").toString().equalsIgnoreCase("") &&
        !settings_array.get("TEAM_VENUE").toString().equalsIgnoreCase("") &&
        global_variable.getTeamOnlyPlayersArraySize() > 0) {

            setCreateOptionsMenu();
            openAddSlideMenu();
        }


    }

    public void displayOptionsMenu(final int position) {

        TextView options_menu_opponents_textview;
        TextView options_menu_date_textview;
        TextView options_menu_venue_textview;
        TextView options_menu_status_textview;

        options_menu_opponents_textview = (TextView) findViewById(R.id.home_options_menu_opponents_textview);
        options_menu_date_textview = (TextView) findViewById(R.id.home_options_menu_date_textview);
        options_menu_venue_textview = (TextView) findViewById(R.id.home_options_menu_venue_textview);
        options_menu_status_textview = (TextView) findViewById(R.id.home_options_menu_status_textview);

        GlobalClass global_variable = (GlobalClass) getApplicationContext();
        HashMap<String, String> map;
        map = new HashMap<>();

        map = files_sorted_arraylist.get(position);

        // RECENT_TITLE holds "opponent@venue", and both parts are required below; a title without
        // "@" leaves title_parts[1] out of range.
        String[] title_parts = map.get("RECENT_TITLE").toString().split("@");
        String[] date_time_parts = map.get("RECENT_DATE").toString().split(" ");
        String[] date_parts = date_time_parts[0].split("/");

        // A status other than these three leaves whatever text the status view already had.
        if (map.get("RECENT_STATUS").toString().equalsIgnoreCase("IN PROGRESS")) {
            options_menu_status_textview.setText("In play");
        } else {
            if (map.get("RECENT_STATUS").toString().equalsIgnoreCase("NOT STARTED")) {
                options_menu_status_textview.setText("Created");
            } else {
                if (map.get("RECENT_STATUS").toString().equalsIgnoreCase("ENDED")) {
                    options_menu_status_textview.setText("Ended");
                }
            }
        }

        options_menu_opponents_textview.setText(title_parts[0]);
        // The first two date parts are kept and "20" is stripped from the year. For example,
        // "14/03/2021" is shown as "14/03/21".
        options_menu_date_textview.setText(date_parts[0] + "/" + date_parts[1] + "/" + date_parts[2].replace("20", ""));
        options_menu_venue_textview.setText(title_parts[1]);


        // setOptionsMenu reads the selected row back from the global selected item, so this must
        // run before it.
        global_variable.setSelectedItem(position);
        selected_index_int = position;

        // The status is passed in explicitly, but the menu still looks up the selected map through
        // the global index set above.
        setOptionsMenu(map.get("RECENT_STATUS").toString());


        openFileSlideMenu();
    }

    public void displayCopyList (){

        LinearLayout create_options_menu_relativelayout = (LinearLayout) findViewById(R.id.home_create_options_menu_relativelayout);
        HorizontalScrollView  create_options_menu_horizontalscrollview = (HorizontalScrollView) findViewById(R.id.home_create_options_menu_horizontalscrollview);

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        create_options_menu_horizontalscrollview.setVisibility(View.VISIBLE);

        create_options_menu_relativelayout.removeAllViews();

        Typeface regular    = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");

        // A spacer goes before every card and one more after the loop, so both ends of the strip
        // get a margin.
        for (int i = 1; i < files_arraylist.size(); i++) {

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.margin_size), (int) getResources().getDimension(R.dimen.margin_size));
            View spacer = new View(this);
            spacer.setLayoutParams(lp);

            create_options_menu_relativelayout.addView(spacer);

            View convertView = getLayoutInflater().inflate(R.layout.copy_gridview_item, null);
            create_options_menu_relativelayout.addView(convertView);

            RelativeLayout gridview_relativelayout = (RelativeLayout) convertView.findViewById(R.id.gridview_relativelayout);
            ImageView gridview_background_imageview = (ImageView) convertView.findViewById(R.id.gridview_background_imageview);
            TextView gridview_opponent_textview = (TextView) convertView.findViewById(R.id.gridview_opponent_textview);
            TextView gridview_venue_textview = (TextView) convertView.findViewById(R.id.gridview_venue_textview);
            TextView gridview_venue_header_textview = (TextView) convertView.findViewById(R.id.gridview_venue_header_textview);
            TextView gridview_date_textview = (TextView) convertView.findViewById(R.id.gridview_date_textview);
            TextView gridview_time_textview = (TextView) convertView.findViewById(R.id.gridview_time_textview);
            TextView gridview_new_textview = (TextView) convertView.findViewById(R.id.gridview_new_textview);
            TextView gridview_result_textview = (TextView) convertView.findViewById(R.id.gridview_result_textview);
            ImageView gridview_add_imageview = (ImageView) convertView.findViewById(R.id.gridview_add_imageview);
            final TextView gridview_selection_textview = (TextView) convertView.findViewById(R.id.gridview_selection_textview);

            gridview_background_imageview.setBackgroundResource(R.drawable.file_background);
            gridview_opponent_textview.setTypeface(regular);
            gridview_venue_textview.setTypeface(regular);
            gridview_date_textview.setTypeface(regular);
            gridview_time_textview.setTypeface(regular);
            gridview_new_textview.setTypeface(regular);
            gridview_result_textview.setTypeface(regular);
            gridview_venue_header_textview.setTypeface(regular);

            gridview_add_imageview.setVisibility(View.INVISIBLE);

            // The order of checks sets precedence. A draw wins over everything; then a winner
            // equal to the team name means won; any other non-empty winner means lost. Only with
            // no winner does the status decide, and an unknown status leaves the label blank.
            if (files_arraylist.get(i).get("RECENT_WINNERS").toString().equalsIgnoreCase("Match drawn")) {

                gridview_result_textview.setText("Match\nDrawn");
                gridview_result_textview.setTextColor(getResources().getColor(R.color.blue));


            } else {
                if (files_arraylist.get(i).get("RECENT_WINNERS").toString().equalsIgnoreCase("" + global_variable.getSettingsArray().get("TEAM_NAME").toString())) {

                    gridview_result_textview.setText("Match\nWon");
                    gridview_result_textview.setTextColor(getResources().getColor(R.color.darkgreen));


                } else {
                    if (!files_arraylist.get(i).get("RECENT_WINNERS").toString().equalsIgnoreCase("")) {

                        gridview_result_textview.setText("Match\nLost");
                        gridview_result_textview.setTextColor(getResources().getColor(R.color.red));


                    } else {
                        if (files_arraylist.get(i).get("RECENT_STATUS").toString().equalsIgnoreCase("NOT STARTED")) {

                            gridview_result_textview.setText("Not\nStarted");
                            gridview_result_textview.setTextColor(getResources().getColor(R.color.black));


                        } else {

                            if (files_arraylist.get(i).get("RECENT_STATUS").toString().equalsIgnoreCase("IN PROGRESS")) {

                                gridview_result_textview.setText("In\nProgress");
                                gridview_result_textview.setTextColor(getResources().getColor(R.color.black));


                            } else {

                                gridview_result_textview.setText("");

                            }
                        }
                    }
                }
            }


            if (!files_arraylist.get(i).get("RECENT_DATE").toString().equalsIgnoreCase("")) {

                String[] date_time_parts = files_arraylist.get(i).get("RECENT_DATE").toString().split(" ");
                String[] date_parts = date_time_parts[0].split("/");

                // The date is stored as "a/b/yyyy hh:mm" and rebuilt with its parts reversed for
                // the difference calculation. For example, "14/03/2021 18:30" becomes "2021/03/14
                // 18:30".
                String calculation = date_parts[2] + "/" + date_parts[1] + "/" + date_parts[0] + " " + date_time_parts[1];

                String time_difference = global_variable.calculateTimeDifference(calculation, global_variable.getCurrentDateAndTimeForGridFiles());

                try {
                    Integer time_difference_int = Integer.parseInt(time_difference);

                    // The badge shows only when the difference parses to exactly 0. A non-numeric
                    // result is caught below and hides it.
                    if (time_difference_int != 0) {

                        gridview_new_textview.setVisibility(View.INVISIBLE);

                    } else {

                        gridview_new_textview.setVisibility(View.VISIBLE);
                    }
                }

                catch(NumberFormatException nfe) {
                    gridview_new_textview.setVisibility(View.INVISIBLE);
                }


            } else {
                gridview_new_textview.setVisibility(View.INVISIBLE);
            }

            String[] title_parts = files_arraylist.get(i).get("RECENT_TITLE").toString().split("@");

            gridview_opponent_textview.setBackgroundColor(getResources().getColor(R.color.white));

            gridview_opponent_textview.setText(title_parts[0]);
            gridview_venue_textview.setText(title_parts[1]);
            gridview_venue_header_textview.setText("venue");

            String[] date_time_parts = files_arraylist.get(i).get("RECENT_DATE").toString().split(" ");
            String[] date_parts = date_time_parts[0].split("/");


            gridview_date_textview.setText(date_parts[0] + "/" + date_parts[1] + "/" + date_parts[2].replace("20", ""));
            gridview_time_textview.setText(date_time_parts[1]);

            gridview_relativelayout.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.home_gridview_width), (int) getResources().getDimension(R.dimen.home_gridview_full_height)));

            // The captured index points into files_arraylist, the unsorted list, not
            // files_sorted_arraylist.
            final int index = i;

            gridview_selection_textview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    closeCopyMenu(index);
                }
            });


        }

        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.margin_size), (int) getResources().getDimension(R.dimen.margin_size));
        View spacer = new View(this);
        spacer.setLayoutParams(lp);

        create_options_menu_relativelayout.addView(spacer);

        // The same scroll view is reused between openings, so this resets it to the start.
        create_options_menu_horizontalscrollview.scrollTo(0,0);

        stopProgressDialog();

        openCopyMenu();


    }

    public void sendRosterEmail () {

        ListView social_listview = (ListView) findViewById(R.id.home_spinner_list_listview);

        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        // The "message/rfc822" type limits the query to activities that accept e-mail.
        emailIntent.setType("message/rfc822");

        PackageManager pm = getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);

        int counter = 0;

        for (ResolveInfo info : matches) {

            String pack = info.activityInfo.packageName;
            String cls = info.activityInfo.name;


            // A handler matches when "gmail" or "email" appears anywhere in its package or class
            // name, ignoring case. Each matching activity counts once, so one app with two
            // matching activities appears twice.
            if (pack.toLowerCase().contains("gmail") || cls.toLowerCase().contains("gmail") ||
                pack.toLowerCase().contains("email") || cls.toLowerCase().contains("email")) {

                counter += 1;

            }


        }

        // The filter in this pass and in the fill pass below must stay identical. If it matched
        // fewer entries here than there, the fill loop would write past the end of the array; if
        // it matched more, trailing slots would stay null.
        final ListItem[] items = new ListItem[counter];

        counter = 0;

        for (ResolveInfo info : matches) {

            String pack = info.activityInfo.packageName;
            String cls = info.activityInfo.name;
            CharSequence appName =  info.loadLabel(pm);
            Drawable icon = info.loadIcon(pm);


            if (pack.toLowerCase().contains("gmail") || cls.toLowerCase().contains("gmail") ||
                pack.toLowerCase().contains("email") || cls.toLowerCase().contains("email")) {

                items[counter] = new ListItem(appName.toString(), icon, pack, cls);

                counter += 1;

            }


        }

        if (items.length > 0) {

        // Rows come from items, not from ListItem.toString(). The adapter's default text is
        // replaced in getView.
        ArrayAdapter adapter = new ArrayAdapter<ListItem>(this, R.layout.social_row_layout, R.id.social_textview, items) {
            public View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");


                // Recycled rows already have their minimum height set, so only freshly inflated
                // rows set it.
                if (convertView == null) {

                    convertView = inflater.inflate(R.layout.social_row_layout, null);
                    convertView.setMinimumHeight((int) getResources().getDimension(R.dimen.single_line_tile_height));
                }

                TextView social_textview = (TextView) convertView.findViewById(R.id.social_textview);
                TextView social_image_textview = (TextView) convertView.findViewById(R.id.social_image_textview);

                social_textview.setTypeface(roboto_regular);

                social_image_textview.setBackgroundDrawable(items[position].icon);

                social_textview.setText(items[position].name);

                return convertView;
            }

        };
        social_listview.setAdapter(adapter);


        social_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                closeSocialMenu (position, items);

            }
        });


        stopProgressDialog();
        openSocialMenu();

        } else {

            // Reached when no installed handler matched the name filter above.
            displayInformationDialog("There are no social media apps installed");

        }

    }

    public void loadGame (int position) {

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        HashMap<String, String> map;
        map = new HashMap<>();

        // The position indexes files_sorted_arraylist.
        String filename = files_sorted_arraylist.get(position).get("RECENT_FILENAME");

        global_variable.setGameFilename(filename);

        // Info and data are read before the info file is written back under the same filename, so
        // the write sees the loaded state.
        global_variable.readGameInfoFile(filename);
        global_variable.readGameDataFile(filename);
        global_variable.writeGameInfoToFile(filename);

        // -1 clears the selection before the game screen opens.
        global_variable.setSelectedItem(-1);
        global_variable.setClosingGame(false);
        global_variable.setRotateLandscape(false);
        global_variable.removeSnapshotFile();

        Intent intent = new Intent(HomeActivity.this, GameActivity.class);
        // Request code 5 identifies the game screen when its result returns.
        HomeActivity.this.startActivityForResult(intent, 5);


    }

    public void setOptionsMenu (String status) {

        // option, type and image are parallel arrays. They must keep the same length and order,
        // because counter indexes all three.
        final CharSequence[] option = {"File options", "Delete game", "Preview game", "Edit game", "Copy game", "Venue location", "Send roster"};
        final CharSequence[] type = {"HEADER", "ITEM", "ITEM", "ITEM", "ITEM", "ITEM", "ITEM"};
        final CharSequence[] image = {"", "delete_black", "bins_black", "edit_black", "copy_black", "map_black", "email_black"};

        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<>();

        ListView options_menu_listview = (ListView) findViewById(R.id.home_options_menu_listview);

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        HashMap<String, String> map;
        map = new HashMap<>();

        map = files_sorted_arraylist.get(global_variable.getSelectedItem());

        int counter = 0;

        for (CharSequence label : option) {

            HashMap<String, Object> temp = new HashMap<>();

            temp.put("TITLE", label);
            temp.put("TYPE", type[counter]);
            temp.put("IMAGE", image[counter]);
            temp.put("SIZE", getResources().getInteger(R.integer.header_size));
            temp.put("ADDITIONAL", "POPUP");

            // "Send roster" needs both a network connection and a game that has not started; "Edit
            // game" needs only the latter; "Venue location" needs only a connection. Everything
            // else is enabled.
            if (label.toString().equalsIgnoreCase("Send roster") && (!global_variable.isNetworkConnectionAvailable() || !status.equalsIgnoreCase("NOT STARTED"))) {
                    temp.put("ENABLED", "false");
            } else {
                if (label.toString().equalsIgnoreCase("Edit game") && !status.equalsIgnoreCase("NOT STARTED")) {
                    temp.put("ENABLED", "false");
                } else {
                    if (label.toString().equalsIgnoreCase("Venue location") && !global_variable.isNetworkConnectionAvailable()) {
                        temp.put("ENABLED", "false");
                    } else {
                        temp.put("ENABLED", "true");
                    }
                }
            }

            menuItems.add(temp);

            counter += 1;

        }

        options_menu_listview.setAdapter(new MenuAdapter(this, menuItems));

    }

    public void setCreateOptionsMenu () {

        final CharSequence[] option = {"Game options", "New game", "Copy game"};
        final CharSequence[] type = {"HEADER", "ITEM", "ITEM"};
        final CharSequence[] image = {"", "add_black", "copy_black"};

        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<>();

        ListView create_options_menu_listview = (ListView) findViewById(R.id.home_create_options_menu_listview);

        int counter = 0;

        for (CharSequence label : option) {

            HashMap<String, Object> temp = new HashMap<>();

            temp.put("TITLE", label);
            temp.put("TYPE", type[counter]);
            temp.put("IMAGE", image[counter]);
            temp.put("SIZE", getResources().getInteger(R.integer.header_size));
            temp.put("ADDITIONAL", "POPUP");

            // With only the index 0 entry present there is nothing to copy from, so the entry is
            // disabled.
            if (label.toString().equalsIgnoreCase("Copy game") && files_arraylist.size() == 1) {
                temp.put("ENABLED", "false");
            } else {
                temp.put("ENABLED", "true");
            }

            menuItems.add(temp);

            counter += 1;

        }

        create_options_menu_listview.setAdapter(new MenuAdapter(this, menuItems));
        create_options_menu_listview.setEnabled(true);

    }

    public void deleteAll () {

        final CardView messages_container_relativelayout = (CardView) findViewById(R.id.home_messages_container_relativelayout);
        final View convertView = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
        messages_container_relativelayout.removeAllViews();
        messages_container_relativelayout.addView(convertView);

        TextView menu_content_textview = (TextView) findViewById(R.id.two_button_content_textview);
        TextView menu_close_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
        TextView menu_delete_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);

        Typeface roboto_regular = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface roboto_medium  = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Medium.ttf");

        menu_delete_button_textview.setTypeface(roboto_medium);
        menu_close_button_textview.setTypeface(roboto_medium);
        menu_content_textview.setTypeface(roboto_regular);

        menu_content_textview.setText("Delete all games?");
        menu_delete_button_textview.setText("DELETE");
        menu_close_button_textview.setText("CANCEL");

        menu_close_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopProgressDialog();
            }
        });

        menu_delete_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                GridView home_files_gridview = (GridView) findViewById(R.id.home_files_gridview);

                HashMap<String, String> map;
                map = new HashMap<>();

                // Index 0 is kept; every saved game above it is removed with its files
                for (int i = files_arraylist.size() - 1; i > 0; i--) {

                    map = files_arraylist.get(i);

                    // Each game has a ".gid" and a ".gdd" file under getFilesDir(). Either may be
                    // absent, and is then skipped.
                    File file = new File(getFilesDir().getPath() + "/" + map.get("RECENT_FILENAME").toString() + ".gid");

                    if (file.exists()) {
                        file.delete();
                    }

                    file = new File(getFilesDir().getPath() + "/" + map.get("RECENT_FILENAME").toString() + ".gdd");

                    if (file.exists()) {
                        file.delete();
                    }

                    files_arraylist.remove(i);
                    files_sorted_arraylist.remove(i);

                }

                // A fresh adapter is built from getFilesArray() so the grid reflects the trimmed
                // lists.
                file_list_adapter = new FileListAdaptor(HomeActivity.this, getFilesArray());
                home_files_gridview.setAdapter(file_list_adapter);
                home_files_gridview.invalidate();
                setMenu();

                stopProgressDialog();

            }
        });

        enableDisableContent(false);
        messages_container_relativelayout.setVisibility(View.VISIBLE);

    }
}
