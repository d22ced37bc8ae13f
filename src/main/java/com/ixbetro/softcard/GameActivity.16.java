package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Game screen: slides the 3D menu in and out, picks players to add or substitute, edits the record
 * for one base, and greys out the scoreboard when the game ends.
 */
public class GameActivity extends Activity {
    /**
     * Static, so it is shared by every instance of this activity. makeBaseChanges points it at the
     * count label of the base info layout it has just inflated.
     */
    static TextView base_number_textview;

    /**
     * These five lists run in parallel. buildPlayerList appends to all of them together, so list
     * view position N gives the same player at index N in each. They are replaced with new lists,
     * not cleared, on every rebuild.
     */
    ArrayList<HashMap<String, Object>> player_listview_arraylist = null;
    ArrayList<String> player_arraylist = null;
    ArrayList<String> player_email_arraylist = null;
    ArrayList<String> player_photo_arraylist = null;
    ArrayList<String> player_rotate_arraylist = null;

    /**
     * Slides the container from 0 to +width. The right margin of -width applied at the end keeps
     * it in the place where the slide left it.
     */
    public void close3dSlideMenu(){
        CardView container_cardview = (CardView) findViewById(R.id.game_3d_container_relativelayout);
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        globalVariable.setMenuInMotionBoolean(true);
        Integer x = container_cardview.getLayoutParams().width;
        // The end margin is -x because a positive translation moves the view right. Setting the
        // right margin to minus the width pushes it off the same way, so it does not jump back
        // when the animation ends.
        slide3dMenuIn(0, x, -x, "close");
    }

    /**
     * Slides the container back by -width, then resets the right margin to 0, which is its resting
     * open position.
     */
    public void open3dSlideMenu(){
        CardView container_cardview = (CardView) findViewById(R.id.game_3d_container_relativelayout);
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        globalVariable.setMenuInMotionBoolean(true);
        Integer x = container_cardview.getLayoutParams().width;
        slide3dMenuIn(0, -x, 0, "open");
    }

    /**
     * A TranslateAnimation only moves where the view is drawn, not its layout. The margin change
     * in onAnimationEnd is what actually leaves the view in its new position.
     */
    public void slide3dMenuIn(int start_x_int, int end_x_int, final int passed_margin_x_int, final String local_passed_action_string){
        final CardView container_cardview = (CardView) findViewById(R.id.game_3d_container_relativelayout);
        TranslateAnimation animation = new TranslateAnimation(start_x_int, end_x_int , 0, 0);
        // 333 ms for either direction.
        animation.setDuration(333);
        animation.setFillEnabled(true);
        final Integer local_passed_in_margin_x_int = passed_margin_x_int;
        animation.setAnimationListener(new Animation.AnimationListener() {

            // Runs once the slide has finished. For a close, the holder's children are removed
            // only at this point, so the content stays visible while it slides out.
            public void onAnimationEnd(Animation animation) {
                CardView container1_cardview = (CardView) findViewById(R.id.game_3d_container_relativelayout);
                TextView cover_textview = (TextView) findViewById(R.id.game_base_cover_textview);
                RelativeLayout holder_layout = (RelativeLayout) findViewById(R.id.game_3d_holder);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container1_cardview.getLayoutParams();
                layoutParams.setMargins(0, 0, local_passed_in_margin_x_int, 0);
                container1_cardview.setLayoutParams(layoutParams);

                cover_textview.setBackgroundColor(getResources().getColor(R.color.background_color));
                // The cover is hidden after every slide, whether opening or closing.
                cover_textview.setVisibility(View.INVISIBLE);
                if (local_passed_action_string.equalsIgnoreCase("close")){
                    holder_layout.removeAllViews();
                }
            }
            public void onAnimationRepeat(Animation animation) {

            }
            public void onAnimationStart(Animation animation) {
            }
        });
        container_cardview.startAnimation(animation);
    }

    /**
     * Shows stats for the player in a team slot. If that slot has a substitute, the substitute is
     * shown instead.
     */
    public void playerStatsDialog(int player_index_int){
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        HashMap<String, String> game_info_map = new HashMap<String, String>();
        game_info_map = globalVariable.getGameInfoArray();
        // Slots 1 to 12 hold starters, and slot n + 12 holds the substitute for slot n. For
        // example, index 3 with a non-empty GAME_PLAYER15 becomes 15. Every GAME_PLAYER key must
        // be present, as an empty string when unused, or equalsIgnoreCase is called on null.
        int player_offset_int = 12;
        // Check for substitutions
        if (!game_info_map.get("GAME_PLAYER" + (player_index_int + player_offset_int)).equalsIgnoreCase("")){
            player_index_int = player_index_int + player_offset_int;
        }
        // "full" opens the statistics screen with request code 10. Any other setting runs
        // UpdateFeedTask with the slot index passed as a string.
        if (globalVariable.getStatsString().equalsIgnoreCase("full")){
            Intent playerIntent = new Intent(GameActivity.this, PlayerStatisticsActivity.class);
            playerIntent.putExtra("name", game_info_map.get("GAME_PLAYER" + player_index_int));
            startActivityForResult(playerIntent, 10);
        }else{
            new UpdateFeedTask().execute("" + player_index_int);
        }
        // The selection is cleared on both paths.
        globalVariable.setSelectedItem(-1);
    }

    /**
     * Opens the player picker to substitute a slot. The two checks below are separate ifs, but
     * GAME_END can match only one of them.
     */
    public void subPlayerDialog(int player_index_int){
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        HashMap<String, String> game_info_map = new HashMap<String, String>();
        game_info_map = globalVariable.getGameInfoArray();
        int player_offset_int = 12;
        // Check for substitutions
        if (!game_info_map.get("GAME_PLAYER" + (player_index_int + player_offset_int)).equalsIgnoreCase("")){
            player_index_int = player_index_int + player_offset_int;
        }
        // Before the game starts there is no limit. Picking a player here replaces whoever is in
        // the slot (or its substitute slot), and "substitute_not_started" is passed.
        if (globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")){
            // Set element variable
            final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
            final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
            final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
            TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

            header_textview.setText("Substitute player");
            // Make the show all items checkbox and label visible
            all_checkbox.setVisibility(View.VISIBLE);
            all_textview.setVisibility(View.VISIBLE);

            // Populate users and show the menu
            buildPlayerList();

            // Set check box
            all_checkbox.setChecked(false);

            // Set the checkbox change listner
            all_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildPlayerList();
                }
            });
            final int player_index_int_final = player_index_int;
            // Set list view items
            list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                    globalVariable.setCurrentPlayer(position);
                    closePlayerMenu(player_index_int_final, "substitute_not_started");
                }
            });
            closeProgressDialog();
            openPlayerMenu();
        }
        // During play, at most 2 substitutions have already been made (count < 3), and only a
        // starter slot can be replaced. A slot that already has a substitute becomes 13 or more
        // through the offset above, so it fails the < 13 test. GAME_SUB_COUNT is parsed only when
        // the game is in progress, because && short-circuits, and it must then be an integer
        // string.
        if (globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS") && (Integer.parseInt(globalVariable.getGameInfoFieldFromArray("GAME_SUB_COUNT")) < 3) && (player_index_int < 13)){
            // Set element variable
            final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
            final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
            final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
            TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

            header_textview.setText("Substitute player");
            // Make the show all items checkbox and label visible
            all_checkbox.setVisibility(View.VISIBLE);
            all_textview.setVisibility(View.VISIBLE);

            // Populate users and show the menu
            buildPlayerList();

            // Set check box
            all_checkbox.setChecked(false);

            // Set the checkbox change listner
            all_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildPlayerList();
                }
            });
            final int player_index_int_final = player_index_int;
            // Set list view items
            list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                    globalVariable.setCurrentPlayer(position);
                    closePlayerMenu(player_index_int_final, "substitute_started");
                }
            });
            closeProgressDialog();
            openPlayerMenu();
        }
        // The selection is cleared even when neither branch opened the picker.
        globalVariable.setSelectedItem(-1);
    }

    /**
     * Rebuilds the picker from the global player array. It keeps players from the settings
     * TEAM_NAME, or all players when the checkbox is ticked, and leaves out anyone already placed
     * in a game slot.
     */
    public void buildPlayerList(){
        // Set element variable
        ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
        CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        // Set players from global array
        HashMap<String, String> player_array_map = new HashMap<String, String>();
        player_listview_arraylist = new ArrayList<HashMap<String, Object>>();
        player_arraylist = new ArrayList<String>();
        player_email_arraylist = new ArrayList<String>();
        player_photo_arraylist = new ArrayList<String>();
        player_rotate_arraylist = new ArrayList<String>();
        // TEAM_NAME is compared case-insensitively against each player's PLAYER_TEAM_NAME.
        HashMap<String, String> user_data_array_map = new HashMap<String, String>();
        user_data_array_map = globalVariable.getSettingsArray();

        // Loop through the array and populate it using the relevant function in the global class
        for (int i = 0; i < globalVariable.getPlayersArraySize(); i++){
            player_array_map = globalVariable.getPlayerArray(i);

            // Only add players that are in the current team to the list
            if (player_array_map.get("PLAYER_TEAM_NAME").equalsIgnoreCase(user_data_array_map.get("TEAM_NAME")) || all_checkbox.isChecked()){
                // Remove any players that are already on the two teams
                HashMap<String, Object> player_map_object = new HashMap<String, Object>();
                boolean matches_bo = false;
                // j runs 1 to 24 to cover the 12 starter slots and their 12 substitute slots. The
                // match is on "forename surname", ignoring case. A player with the same full name
                // as someone already placed is also left out.
                for (int j = 1; j < 25; j++){
                    if (globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + j).toString().equalsIgnoreCase(player_array_map.get("PLAYER_FORENAME") + " " + player_array_map.get("PLAYER_SURNAME"))){
                        matches_bo = true;
                    }
                }
                if (!matches_bo){
                    // Add the data from the array to the player list view hash map
                    player_map_object.put("VALUE" , player_array_map.get("PLAYER_FORENAME") + " " + player_array_map.get("PLAYER_SURNAME"));
                    player_map_object.put("PHOTO" , player_array_map.get("PLAYER_PHOTO"));
                    player_map_object.put("ROTATE" , player_array_map.get("PLAYER_ROTATION"));
                    // SIZE is the same header_size for every row.
                    player_map_object.put("SIZE" , getResources().getInteger(R.integer.header_size));

                    player_listview_arraylist.add(player_map_object);
                    player_arraylist.add(player_array_map.get("PLAYER_FORENAME") + " " + player_array_map.get("PLAYER_SURNAME"));
                    player_email_arraylist.add(player_array_map.get("PLAYER_EMAIL"));
                    player_photo_arraylist.add(player_array_map.get("PLAYER_PHOTO"));
                    player_rotate_arraylist.add(player_array_map.get("PLAYER_ROTATION"));
                }
            }
        }

        // Build adaptor using the list view hash map and display in the list
        ListViewPlayerAdapter listViewAdapter = new ListViewPlayerAdapter(GameActivity.this, player_listview_arraylist);
        list_view.setAdapter(listViewAdapter);
    }

    /**
     * Opens the picker to fill a slot. Unlike substitution, this is allowed both before and during
     * play, and blocked only once GAME_END is "ENDED".
     */
    public void addPlayerDialog(int player_index_int){
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        HashMap<String, String> game_info_map = new HashMap<String, String>();
        game_info_map = globalVariable.getGameInfoArray();
        // Same rule as the other dialogs: a filled GAME_PLAYER(n + 12) redirects to the substitute
        // slot.
        int player_offset_int = 12;
        // Check for substitutions
        if (!game_info_map.get("GAME_PLAYER" + (player_index_int + player_offset_int)).equalsIgnoreCase("")){
            player_index_int = player_index_int + player_offset_int;
        }
        if (!globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")){
            // Set element variable
            final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
            final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
            final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
            TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

            header_textview.setText("Add player");
            // Make the show all items checkbox and label visible
            all_checkbox.setVisibility(View.VISIBLE);
            all_textview.setVisibility(View.VISIBLE);

            // Populate users and show the menu
            buildPlayerList();

            // Set check box
            all_checkbox.setChecked(false);

            // Set the checkbox change listner
            all_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildPlayerList();
                }
            });
            final int player_index_int_final = player_index_int;
            // Set list view items
            list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                    globalVariable.setCurrentPlayer(position);
                    closePlayerMenu(player_index_int_final, "add");
                }
            });
            closeProgressDialog();
            openPlayerMenu();
        }
        globalVariable.setSelectedItem(-1);
    }

    /**
     * Loads the record for one base and opens the base edit panel. The base index, record index
     * and selected index are stored even when the game is not in progress and the panel stays
     * closed.
     */
    public void makeBaseChanges(int base_index_int){
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        globalVariable.setBaseIndexInt(base_index_int);
        // Look up the game data record for the selected base
        HashMap<String, String> game_data_array_map = new HashMap<String, String>();
        // The flag is reset before the lookup, so a base with no record never inherits the
        // previous base's true value. A record index of -1 means no record.
        globalVariable.setRecordExistsBoolean(false);
        int record_found_int = -1;
        if(globalVariable.doesRecordExistInGameDataArray(base_index_int)){
            record_found_int = globalVariable.getGameDataArrayRecordIndex(base_index_int);
            game_data_array_map = globalVariable.getGameDataArrayRecord(record_found_int);
            globalVariable.setRecordExistsBoolean(true);
        }
        globalVariable.setRecordIndex(record_found_int);

        // Set the array index to the selected index
        globalVariable.setSelectedIndex(base_index_int);

        // Check game is still in play
        if (globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS")){
            // Set element variable
            RelativeLayout game_base_relativelayout = (RelativeLayout) findViewById(R.id.game_base_relativelayout);
            // Display base edit menu
            // Disable game activity content
            enableDisableContent(false);

            // Find the base info layout
            LayoutInflater inflater = getLayoutInflater();
            View inflated_layout = inflater.inflate(R.layout.base_info_layout, null);

            // Clear the base info layout view
            game_base_relativelayout.removeAllViews();

            // Add the layout to the play ball relative layout
            game_base_relativelayout.addView(inflated_layout);

            // These lookups work only because the inflated layout has already been added to the
            // activity's view tree.
            TextView base_title_textview = (TextView) findViewById(R.id.base_info_base_textview);
            TextView rbi_title_textview = (TextView) findViewById(R.id.base_info_rbi_textview);
            TextView bb_title_textview = (TextView) findViewById(R.id.base_info_bb_textview);
            TextView balls_title_textview = (TextView) findViewById(R.id.base_info_balls_textview);
            TextView strikes_title_textview = (TextView) findViewById(R.id.base_info_strikes_textview);
            TextView out_title_textview = (TextView) findViewById(R.id.base_info_out_textview);
            TextView base_textview = (TextView) findViewById(R.id.base_info_base_value_textview);
            TextView rbi_textview = (TextView) findViewById(R.id.base_info_rbi_value_textview);
            TextView out_textview = (TextView) findViewById(R.id.base_info_out_value_textview);
            TextView strikes_textview = (TextView) findViewById(R.id.base_info_strikes_value_textview);
            TextView balls_textview = (TextView) findViewById(R.id.base_info_balls_value_textview);
            CheckBox bb_checkbox = (CheckBox) findViewById(R.id.base_info_bb_checkbox);

            base_number_textview = (TextView) findViewById(R.id.base_info_count_textview);

            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            base_title_textview.setTypeface(typeface);
            rbi_title_textview.setTypeface(typeface);
            bb_title_textview.setTypeface(typeface);
            balls_title_textview.setTypeface(typeface);
            strikes_title_textview.setTypeface(typeface);
            out_title_textview.setTypeface(typeface);
            base_number_textview.setTypeface(typeface);
            base_number_textview.setVisibility(View.VISIBLE);

            // Focusable in touch mode is needed for requestFocus to take effect on a touch device.
            // This puts initial focus on a label rather than on any value field.
            rbi_title_textview.setFocusableInTouchMode(true);

            rbi_title_textview.requestFocus();

            // Each value field opens the same shared spinner list. The key given to the adapter
            // ("base", "rbi", "out", "balls", "strike") must be the same one passed to
            // closeBaseSpinnerMenu. Note that strikes uses the singular "strike".
            base_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set element variable
                    final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
                    final TextView base_textview = (TextView) findViewById(R.id.base_info_base_value_textview);
                    final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
                    final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
                    TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

                    header_textview.setText("Base options");
                    // Hide the show all items checkbox and label
                    all_checkbox.setVisibility(View.INVISIBLE);
                    all_textview.setVisibility(View.INVISIBLE);

                    // Set list view items
                    list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            closeBaseSpinnerMenu(position, "base");
                        }
                    });
                    // The current text is passed so the adapter receives the value now shown in
                    // the field.
                    ListViewBaseSpinnerAdapter listViewAdapter = new ListViewBaseSpinnerAdapter(GameActivity.this, "base", base_textview.getText().toString());
                    list_view.setAdapter(listViewAdapter);
                    openBaseSpinnerMenu();
                }
            });
            rbi_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set element variable
                    final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
                    final TextView rbi_textview = (TextView) findViewById(R.id.base_info_rbi_value_textview);
                    final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
                    final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
                    TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

                    header_textview.setText("RBI options");
                    // Hide the show all items checkbox and label
                    all_checkbox.setVisibility(View.INVISIBLE);
                    all_textview.setVisibility(View.INVISIBLE);

                    // Set list view items
                    list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            closeBaseSpinnerMenu(position, "rbi");
                        }
                    });
                    ListViewBaseSpinnerAdapter listViewAdapter = new ListViewBaseSpinnerAdapter(GameActivity.this, "rbi", rbi_textview.getText().toString());
                    list_view.setAdapter(listViewAdapter);
                    openBaseSpinnerMenu();
                }
            });
            out_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set element variable
                    final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
                    final TextView out_textview = (TextView) findViewById(R.id.base_info_out_value_textview);
                    final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
                    final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
                    TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

                    header_textview.setText("Out options");
                    // Hide the show all items checkbox and label
                    all_checkbox.setVisibility(View.INVISIBLE);
                    all_textview.setVisibility(View.INVISIBLE);

                    // Set list view items
                    list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            closeBaseSpinnerMenu(position, "out");
                        }
                    });
                    ListViewBaseSpinnerAdapter listViewAdapter = new ListViewBaseSpinnerAdapter(GameActivity.this, "out", out_textview.getText().toString());
                    list_view.setAdapter(listViewAdapter);
                    openBaseSpinnerMenu();
                }
            });
            balls_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set element variable
                    final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
                    final TextView balls_textview = (TextView) findViewById(R.id.base_info_balls_value_textview);
                    final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
                    final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
                    TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

                    header_textview.setText("Number of balls");
                    // Hide the show all items checkbox and label
                    all_checkbox.setVisibility(View.INVISIBLE);
                    all_textview.setVisibility(View.INVISIBLE);

                    // Set list view items
                    list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            closeBaseSpinnerMenu(position, "balls");
                        }
                    });
                    ListViewBaseSpinnerAdapter listViewAdapter = new ListViewBaseSpinnerAdapter(GameActivity.this, "balls", balls_textview.getText().toString());
                    list_view.setAdapter(listViewAdapter);
                    openBaseSpinnerMenu();
                }
            });
            strikes_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set element variable
                    final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
                    final TextView strikes_textview = (TextView) findViewById(R.id.base_info_strikes_value_textview);
                    final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
                    final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
                    TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

                    header_textview.setText("Number of strikes");
                    // Hide the show all items checkbox and label
                    all_checkbox.setVisibility(View.INVISIBLE);
                    all_textview.setVisibility(View.INVISIBLE);

                    // Set list view items
                    list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            closeBaseSpinnerMenu(position, "strike");
                        }
                    });
                    ListViewBaseSpinnerAdapter listViewAdapter = new ListViewBaseSpinnerAdapter(GameActivity.this, "strike", strikes_textview.getText().toString());
                    list_view.setAdapter(listViewAdapter);
                    openBaseSpinnerMenu();
                }
            });
            // Populate the current values
            if (globalVariable.getRecordExistsBoolean()){
                // Properly prepare the base number display and set the value
                if (game_data_array_map.get("CURRENT_BASE").toString().equalsIgnoreCase("0")){
                    base_number_textview.setText("AB");
                }else{
                    base_number_textview.setText(game_data_array_map.get("CURRENT_BASE").toString() + "B");
                }

                // Properly prepare the base dropdown display and set the value
                if (game_data_array_map.get("FIRST_BASE").toString().equalsIgnoreCase("")){
                    base_textview.setText("AB");
                }else{
                    base_textview.setText(game_data_array_map.get("FIRST_BASE").toString());
                }

                // Properly prepare the rbi display (no value needed) and set the value
                rbi_textview.setText(game_data_array_map.get("RBI").toString());

                // Properly prepare the out dropdown display and set the value
                if (game_data_array_map.get("OUT").toString().equalsIgnoreCase("")){
                    out_textview.setText("Not out");
                }else{
                    out_textview.setText(game_data_array_map.get("OUT").toString());
                }

                // Properly prepare the strikes display (no value needed) and set the value
                strikes_textview.setText(game_data_array_map.get("STRIKES").toString());

                // Properly prepare the balls display (no value needed) and set the value
                balls_textview.setText(game_data_array_map.get("BALLS").toString());

                // Set the global out flag from the out value
                if (game_data_array_map.get("OUT").toString().equalsIgnoreCase("") || game_data_array_map.get("OUT").toString().equalsIgnoreCase("Not out")){
                    globalVariable.setOutBoolean(false);
                }else{
                    globalVariable.setOutBoolean(true);
                }

                // Properly prepare the bb checkbox and set value
                bb_checkbox.setChecked(Boolean.parseBoolean(game_data_array_map.get("BB").toString()));

                // Update ball park
                globalVariable.setCurrentBallParkBase(game_data_array_map.get("CURRENT_BASE").toString());
            }else{
                // Set the base number display
                base_number_textview.setText("AB");
                // Set the base dropdown value
                base_textview.setText("AB");
                // Set the rbi value
                rbi_textview.setText("0");
                // Set the out dropdown value
                out_textview.setText("Not out");
                // Set the strikes value
                strikes_textview.setText("0");
                // Set the balls value
                balls_textview.setText("0");
                // Set the BB checkbox
                bb_checkbox.setChecked(false);

                // Update ball park
                globalVariable.setCurrentBallParkBase("0");
                globalVariable.setOutBoolean(false);
            }
            // Close the progress dialog
            closeProgressDialog();

            enableDisableContent(false);

            game_base_relativelayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Greys out innings 1 to 12 and marks the game as ended. The view ids are looked up by name,
     * so the layout must define all three ids for every inning, or findViewById returns null.
     */
    public void endGame(){
        // Grey out the innings and scores
        TextView status_textview = (TextView) findViewById(R.id.game_status_textview);
        for (int i = 1; i < 13; i++){
            int innings_rid_int = getResources().getIdentifier("game_innings_" + i, "id", getPackageName());
            // "opposision" must stay spelled exactly as the layout id, because it is resolved by
            // name at run time.
            int opposition_score_rid_int = getResources().getIdentifier("game_opposision_score_" + i, "id", getPackageName());
            int innings_score_rid_int = getResources().getIdentifier("game_innings_score_" + i, "id", getPackageName());

            TextView opposition_score_textview = (TextView) findViewById(opposition_score_rid_int);
            TextView innings_textview = (TextView) findViewById(innings_rid_int);
            TextView innings_score_textview = (TextView) findViewById(innings_score_rid_int);

            // The innings score is only recoloured. The opposition score and the innings label are
            // also disabled.
            innings_score_textview.setTextColor(getResources().getColor(R.color.disabled_text));
            opposition_score_textview.setTextColor(getResources().getColor(R.color.disabled_text));
            innings_textview.setTextColor(getResources().getColor(R.color.disabled_text));

            opposition_score_textview.setEnabled(false);
            innings_textview.setEnabled(false);
        }

        // The ball parks are rebuilt before the status text changes to "Ended".
        buildBallParks();

        status_textview.setText("Ended");
    }
}
