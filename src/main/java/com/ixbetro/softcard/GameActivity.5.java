package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

public class GameActivity extends Activity {

    // runners on base that may need further base or out changes
    ArrayList<HashMap<String, String>> further_changes_arraylist = new ArrayList<HashMap<String, String>>();
    /**
     * May still be null when apply runs; the render request is skipped then.
     */
    GLSurfaceView three_d_view;


    /**
     * Lists the runners of the given innings who are on 1st, 2nd or 3rd and not out, leaving out
     * the one at this_base_index. It shows a dialog where each can be moved to a later base or
     * marked out. Other content is disabled first; if no runner qualifies, it is enabled again and
     * no dialog appears. Nothing is written to the game data until the apply button is pressed.
     */
    public void makeFurtherBaseChanges(int this_innings_index, int this_base_index) {

        // disable all other content while the changes are being made
        enableDisableContent(false);

        // The list is a field shared with the click listeners, which read and replace its entries
        // at click time. It is emptied here so row indexes start at 0 for this dialog.
        further_changes_arraylist.clear();

        // grab the global data class
        final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        // Both fonts are loaded from the assets on every call.
        Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface roboto_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        // collect the players of this innings (other than the given base index) who are on 1st, 2nd or 3rd base and not out,
        // so the user can move them to another base or put them out

        // first, search the game data array to find records with a 1 as the current base
        int search_array_index = -1;
        // Three passes, one per base, so the rows are ordered by base: all runners on 1st, then
        // 2nd, then 3rd, each group in game data order. A record has one CURRENT_BASE, so no
        // runner is listed twice.
        for (HashMap<String, String> search_item : globalVariable.getFullGameDataArray()) {

            // The counter is raised before the test, so it equals the record's position in the
            // full game data array. That position is kept as RECORD_INDEX, and the apply button
            // writes back to it, so the array must keep its order and length while the dialog is
            // open.
            search_array_index++;

            // Every record must carry CURRENT_BASE. The && chain reads BASE_INDEX, INNINGS_INDEX
            // and OUT only for records on this base, and these must then be present, with both
            // indexes parsing as integers. An OUT of "" or "Not out", in any case, means the
            // runner is still on base.
            if (search_item.get("CURRENT_BASE").toString().equalsIgnoreCase("1") && Integer.parseInt(search_item.get("BASE_INDEX").toString()) != this_base_index && Integer.parseInt(search_item.get("INNINGS_INDEX").toString()) == this_innings_index && (search_item.get("OUT").toString().equalsIgnoreCase("") || search_item.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                // we found the right conditions. put this record in the further_changes_arraylist
                HashMap<String, String> add_item = new HashMap<String, String>();

                add_item.put("BASE_INDEX", "" + search_item.get("BASE_INDEX").toString());
                // Position in the full game data array, kept as text like the other fields.
                add_item.put("RECORD_INDEX", "" + search_array_index);
                add_item.put("CURRENT_BASE", "" + search_item.get("CURRENT_BASE").toString());
                add_item.put("CURRENT_USER", "" + search_item.get("PLAYER_NAME").toString());
                // An empty NEW_BASE or NEW_OUT means nothing was picked; apply skips rows where
                // both are empty.
                add_item.put("NEW_BASE", "");
                add_item.put("NEW_OUT", "");

                // add the record to the array
                further_changes_arraylist.add(add_item);
            }
        }

        // The counter restarts so RECORD_INDEX is again the position in the full array.
        search_array_index = -1;
        for (HashMap<String, String> search_item : globalVariable.getFullGameDataArray()) {

            search_array_index++;

            if (search_item.get("CURRENT_BASE").toString().equalsIgnoreCase("2") && Integer.parseInt(search_item.get("BASE_INDEX").toString()) != this_base_index && Integer.parseInt(search_item.get("INNINGS_INDEX").toString()) == this_innings_index && (search_item.get("OUT").toString().equalsIgnoreCase("") || search_item.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                // we found the right conditions. put this record in the further_changes_arraylist
                HashMap<String, String> add_item = new HashMap<String, String>();

                add_item.put("BASE_INDEX", "" + search_item.get("BASE_INDEX").toString());
                add_item.put("RECORD_INDEX", "" + search_array_index);
                add_item.put("CURRENT_BASE", "" + search_item.get("CURRENT_BASE").toString());
                add_item.put("CURRENT_USER", "" + search_item.get("PLAYER_NAME").toString());
                add_item.put("NEW_BASE", "");
                add_item.put("NEW_OUT", "");

                // add the record to the array
                further_changes_arraylist.add(add_item);
            }
        }

        // Same restart for the 3rd base pass.
        search_array_index = -1;
        for (HashMap<String, String> search_item : globalVariable.getFullGameDataArray()) {

            search_array_index++;

            if (search_item.get("CURRENT_BASE").toString().equalsIgnoreCase("3") && Integer.parseInt(search_item.get("BASE_INDEX").toString()) != this_base_index && Integer.parseInt(search_item.get("INNINGS_INDEX").toString()) == this_innings_index && (search_item.get("OUT").toString().equalsIgnoreCase("") || search_item.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                // we found the right conditions. put this record in the further_changes_arraylist
                HashMap<String, String> add_item = new HashMap<String, String>();

                add_item.put("BASE_INDEX", "" + search_item.get("BASE_INDEX").toString());
                add_item.put("RECORD_INDEX", "" + search_array_index);
                add_item.put("CURRENT_BASE", "" + search_item.get("CURRENT_BASE").toString());
                add_item.put("CURRENT_USER", "" + search_item.get("PLAYER_NAME").toString());
                add_item.put("NEW_BASE", "");
                add_item.put("NEW_OUT", "");

                // add the record to the array
                further_changes_arraylist.add(add_item);
            }
        }


        // check if any changes need to be made
        if (further_changes_arraylist.size() > 0) {

            // there should be changes to make, so put them in a dialog

            // first, get the gui elements needed
            RelativeLayout further_updates_layout = (RelativeLayout) findViewById(R.id.game_further_updates_relativelayout);
            TextView further_updates_header_textview = (TextView) findViewById(R.id.game_further_updates_header_textview);
            TextView further_updates_skip_button_textview = (TextView) findViewById(R.id.game_further_updates_skip_button_textview);
            TextView further_updates_apply_button_textview = (TextView) findViewById(R.id.game_further_updates_apply_button_textview);
            TextView further_updates_reset_button_textview = (TextView) findViewById(R.id.game_further_updates_reset_button_textview);
            // The card stays hidden until every row and button is set up; it is made visible last.
            CardView further_updates_container_relativelayout = (CardView) findViewById(R.id.game_further_updates_container_relativelayout);

            further_updates_reset_button_textview.setTypeface(roboto_regular);
            further_updates_header_textview.setTypeface(roboto_medium);
            further_updates_skip_button_textview.setTypeface(roboto_regular);
            further_updates_apply_button_textview.setTypeface(roboto_regular);


            // id of the run out checkbox of the previous player, used to place the next user name textview below it
            // (-1 means the next textview goes at the top of the layout)
            int this_id = -1;

            // now create the elements necessary for selecting new changes
            for (int x = 0; x < further_changes_arraylist.size(); x++) {

                // first, create the user name textview
                RelativeLayout.LayoutParams further_update_user_name_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The first row sits at the top of the layout; each later row sits below the
                // previous row's run out checkbox.
                further_update_user_name_textview_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                // this_id is -1 only before the first row has been built.
                if (this_id == -1) {
                    // the top of the scroll view
                    further_update_user_name_textview_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else {
                    // somewhere else on the screen
                    further_update_user_name_textview_params.addRule(RelativeLayout.BELOW, this_id);
                }

                // create the user name textview
                int further_update_user_name_view_id = getResources().getIdentifier("further_update_user_" + x, "id", getPackageName());

                // Row views take their ids from id resources named with the row index x, e.g.
                // further_update_user_0, further_update_user_1. Every listener and the reset
                // button find a row's boxes again by those names, so x must match the row's
                // position in further_changes_arraylist.
                TextView further_update_user_name_textview = new TextView(this);
                further_update_user_name_textview.setId(further_update_user_name_view_id);
                further_update_user_name_textview.setGravity(Gravity.LEFT);
                further_update_user_name_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                further_update_user_name_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_user_name_textview.setTypeface(roboto_medium);
                // Shows the starting base before the name, e.g. "Base 2: " followed by the player
                // name.
                further_update_user_name_textview.setText("Base " + further_changes_arraylist.get(x).get("CURRENT_BASE").toString() + ": " + further_changes_arraylist.get(x).get("CURRENT_USER").toString());
                further_update_user_name_textview.setLayoutParams(further_update_user_name_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_user_name_textview);

                // create params for the base options title
                RelativeLayout.LayoutParams further_update_up_title_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                further_update_up_title_textview_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                further_update_up_title_textview_params.addRule(RelativeLayout.BELOW, further_update_user_name_view_id);

                // create the ItemID for the base options title
                int further_update_up_title_view_id = getResources().getIdentifier("further_update_base_header_" + x, "id", getPackageName());

                TextView further_update_up_title_textview = new TextView(this);
                further_update_up_title_textview.setId(further_update_up_title_view_id);
                further_update_up_title_textview.setGravity(Gravity.LEFT);
                further_update_up_title_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                further_update_up_title_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_sub_text_size_string));
                further_update_up_title_textview.setTypeface(roboto_regular);
                further_update_up_title_textview.setText("Base options");
                further_update_up_title_textview.setLayoutParams(further_update_up_title_textview_params);

                // add to the scroll view
                further_updates_layout.addView(further_update_up_title_textview);


                // create 4 check checkboxes the size of check icons for the 4 bases
                RelativeLayout.LayoutParams further_update_base_1_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_1_checkbox_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                further_update_base_1_checkbox_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 1 checkbox
                int further_update_base_1_checkbox_id = getResources().getIdentifier("further_update_base_1_" + x, "id", getPackageName());

                CheckBox further_update_base_1_checkbox = new CheckBox(this);
                further_update_base_1_checkbox.setId(further_update_base_1_checkbox_id);
                further_update_base_1_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                // setBackground exists from API 16; older versions use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_base_1_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_base_1_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                // The box is held to icon_touch_size on every side, with icon_padding_size inside
                // it. getDimension returns pixels, and the int cast drops the fraction.
                further_update_base_1_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_base_1_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_1_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_1_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_1_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_1_checkbox.setLayoutParams(further_update_base_1_checkbox_params);
                // The 1st base box only shows where a runner started. It is always disabled and
                // gets no click listener, so a runner can only be moved to a later base.
                further_update_base_1_checkbox.setEnabled(false);

                // if the user is currently on first base, check the box
                if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("1")) {
                    further_update_base_1_checkbox.setChecked(true);
                }

                // add to the layout
                further_updates_layout.addView(further_update_base_1_checkbox);

                // create a textview for the base 1 checkbox
                RelativeLayout.LayoutParams further_update_base_1_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                // The label has the box's height, so its centred text lines up with the box in the
                // same row.
                further_update_base_1_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_1_checkbox_id);
                further_update_base_1_textview_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 1 textview
                int further_update_base_1_textview_id = getResources().getIdentifier("further_update_base_1_text_" + x, "id", getPackageName());

                TextView further_update_base_1_textview = new TextView(this);
                further_update_base_1_textview.setId(further_update_base_1_textview_id);
                further_update_base_1_textview.setGravity(Gravity.CENTER);
                further_update_base_1_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                further_update_base_1_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_base_1_textview.setTypeface(roboto_regular);
                further_update_base_1_textview.setText("1st");
                further_update_base_1_textview.setLayoutParams(further_update_base_1_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_base_1_textview);


                // add a checkbox for base 2
                RelativeLayout.LayoutParams further_update_base_2_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                // Each base box sits right of the previous base's label, so the base row runs: box
                // and 1st, box and 2nd, box and 3rd, box and 4th.
                further_update_base_2_checkbox_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_1_textview_id);
                further_update_base_2_checkbox_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 2 checkbox
                int further_update_base_2_checkbox_id = getResources().getIdentifier("further_update_base_2_" + x, "id", getPackageName());

                CheckBox further_update_base_2_checkbox = new CheckBox(this);
                further_update_base_2_checkbox.setId(further_update_base_2_checkbox_id);
                further_update_base_2_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_base_2_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_base_2_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_base_2_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_base_2_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_2_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_2_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_2_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_2_checkbox.setLayoutParams(further_update_base_2_checkbox_params);

                // if the user is currently on second base, check the box
                if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("2")) {
                    further_update_base_2_checkbox.setChecked(true);
                    // A runner on 2nd sees 2nd checked and cannot pick 1st or 2nd; only 3rd and
                    // 4th stay selectable.
                    further_update_base_2_checkbox.setEnabled(false);
                    further_update_base_1_checkbox.setEnabled(false);
                }

                // set the checkbox click
                final int array_index_int = x;

                // The listener keeps only the row index and finds this row's four base boxes again
                // by their resource names when clicked.
                further_update_base_2_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // grab the other views that should be adjusted
                        int further_update_base_1_checkbox_id = getResources().getIdentifier("further_update_base_1_" + array_index_int, "id", getPackageName());
                        int further_update_base_2_checkbox_id = getResources().getIdentifier("further_update_base_2_" + array_index_int, "id", getPackageName());
                        int further_update_base_3_checkbox_id = getResources().getIdentifier("further_update_base_3_" + array_index_int, "id", getPackageName());
                        int further_update_base_4_checkbox_id = getResources().getIdentifier("further_update_base_4_" + array_index_int, "id", getPackageName());

                        // check only the base 2 checkbox
                        CheckBox other_view = (CheckBox) findViewById(further_update_base_1_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_2_checkbox_id);
                        // A CheckBox toggles itself before onClick runs, so this forces it back
                        // on. Clicking the selected base again keeps it selected, and only the
                        // reset button clears a choice.
                        other_view.setChecked(true);
                        other_view = (CheckBox) findViewById(further_update_base_3_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_4_checkbox_id);
                        other_view.setChecked(false);

                        // set the values in further_changes_arraylist
                        HashMap<String, String> add_item = new HashMap<String, String>();

                        // The row record is rebuilt from its old values with only NEW_BASE
                        // changed. An out picked earlier in the same row survives a base choice,
                        // so both can be applied together.
                        add_item.put("BASE_INDEX", further_changes_arraylist.get(array_index_int).get("BASE_INDEX").toString());
                        add_item.put("RECORD_INDEX", further_changes_arraylist.get(array_index_int).get("RECORD_INDEX").toString());
                        add_item.put("CURRENT_BASE", further_changes_arraylist.get(array_index_int).get("CURRENT_BASE").toString());
                        add_item.put("CURRENT_USER", further_changes_arraylist.get(array_index_int).get("CURRENT_USER").toString());
                        add_item.put("NEW_BASE", "2");
                        add_item.put("NEW_OUT", further_changes_arraylist.get(array_index_int).get("NEW_OUT").toString());

                        // add the record to the array
                        further_changes_arraylist.set(array_index_int, add_item);

                    }
                });

                // add to the layout
                further_updates_layout.addView(further_update_base_2_checkbox);

                // create a textview for the base 2 checkbox
                RelativeLayout.LayoutParams further_update_base_2_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_2_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_2_checkbox_id);
                further_update_base_2_textview_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 2 textview
                int further_update_base_2_textview_id = getResources().getIdentifier("further_update_base_2_text_" + x, "id", getPackageName());

                TextView further_update_base_2_textview = new TextView(this);
                further_update_base_2_textview.setId(further_update_base_2_textview_id);
                further_update_base_2_textview.setGravity(Gravity.CENTER);
                // A runner past 2nd gets the 1st and 2nd labels in the header colour, the colour
                // the 1st label always has. Otherwise 2nd uses the tile colour.
                if (Integer.parseInt(further_changes_arraylist.get(x).get("CURRENT_BASE").toString()) > 2) {
                    further_update_base_1_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                    further_update_base_2_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                } else {
                    further_update_base_2_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                }
                further_update_base_2_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_base_2_textview.setTypeface(roboto_regular);
                further_update_base_2_textview.setText("2nd");
                further_update_base_2_textview.setLayoutParams(further_update_base_2_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_base_2_textview);


                // add a checkbox for base 3
                RelativeLayout.LayoutParams further_update_base_3_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_3_checkbox_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_2_textview_id);
                further_update_base_3_checkbox_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 3 checkbox
                int further_update_base_3_checkbox_id = getResources().getIdentifier("further_update_base_3_" + x, "id", getPackageName());

                CheckBox further_update_base_3_checkbox = new CheckBox(this);
                further_update_base_3_checkbox.setId(further_update_base_3_checkbox_id);
                further_update_base_3_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_base_3_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_base_3_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_base_3_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_base_3_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_3_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_3_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_3_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_3_checkbox.setLayoutParams(further_update_base_3_checkbox_params);

                // if the user is currently on third base, check the box
                if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("3")) {
                    further_update_base_3_checkbox.setChecked(true);
                    // A runner on 3rd can only be moved to 4th.
                    further_update_base_3_checkbox.setEnabled(false);
                    further_update_base_1_checkbox.setEnabled(false);
                    further_update_base_2_checkbox.setEnabled(false);
                }

                // set the checkbox click
                final int further_update_base_3_checkbox_index = x;

                // Same pattern as 2nd: clears 1st, 2nd and 4th of this row and records NEW_BASE
                // "3".
                further_update_base_3_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // grab the other views that should be adjusted
                        int further_update_base_1_checkbox_id = getResources().getIdentifier("further_update_base_1_" + further_update_base_3_checkbox_index, "id", getPackageName());
                        int further_update_base_2_checkbox_id = getResources().getIdentifier("further_update_base_2_" + further_update_base_3_checkbox_index, "id", getPackageName());
                        int further_update_base_3_checkbox_id = getResources().getIdentifier("further_update_base_3_" + further_update_base_3_checkbox_index, "id", getPackageName());
                        int further_update_base_4_checkbox_id = getResources().getIdentifier("further_update_base_4_" + further_update_base_3_checkbox_index, "id", getPackageName());

                        // check only the base 3 checkbox
                        CheckBox other_view = (CheckBox) findViewById(further_update_base_1_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_2_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_3_checkbox_id);
                        other_view.setChecked(true);
                        other_view = (CheckBox) findViewById(further_update_base_4_checkbox_id);
                        other_view.setChecked(false);

                        // set the values in further_changes_arraylist
                        HashMap<String, String> add_item = new HashMap<String, String>();

                        add_item.put("BASE_INDEX", further_changes_arraylist.get(further_update_base_3_checkbox_index).get("BASE_INDEX").toString());
                        add_item.put("RECORD_INDEX", further_changes_arraylist.get(further_update_base_3_checkbox_index).get("RECORD_INDEX").toString());
                        add_item.put("CURRENT_BASE", further_changes_arraylist.get(further_update_base_3_checkbox_index).get("CURRENT_BASE").toString());
                        add_item.put("CURRENT_USER", further_changes_arraylist.get(further_update_base_3_checkbox_index).get("CURRENT_USER").toString());
                        add_item.put("NEW_BASE", "3");
                        add_item.put("NEW_OUT", further_changes_arraylist.get(further_update_base_3_checkbox_index).get("NEW_OUT").toString());

                        // add the record to the array
                        further_changes_arraylist.set(further_update_base_3_checkbox_index, add_item);

                    }
                });

                // add to the layout
                further_updates_layout.addView(further_update_base_3_checkbox);

                // create a textview for the base 3 checkbox
                RelativeLayout.LayoutParams further_update_base_3_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_3_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_3_checkbox_id);
                further_update_base_3_textview_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 3 textview
                int further_update_base_3_textview_id = getResources().getIdentifier("further_update_base_3_text_" + x, "id", getPackageName());

                TextView further_update_base_3_textview = new TextView(this);
                further_update_base_3_textview.setId(further_update_base_3_textview_id);
                further_update_base_3_textview.setGravity(Gravity.CENTER);
                if (Integer.parseInt(further_changes_arraylist.get(x).get("CURRENT_BASE").toString()) > 3) {
                    further_update_base_3_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                    further_update_base_2_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                    further_update_base_1_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                } else {
                    further_update_base_3_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                }
                further_update_base_3_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_base_3_textview.setTypeface(roboto_regular);
                further_update_base_3_textview.setText("3rd");
                further_update_base_3_textview.setLayoutParams(further_update_base_3_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_base_3_textview);


                // add a checkbox for base 4
                RelativeLayout.LayoutParams further_update_base_4_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_4_checkbox_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_3_textview_id);
                further_update_base_4_checkbox_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 4 checkbox
                int further_update_base_4_checkbox_id = getResources().getIdentifier("further_update_base_4_" + x, "id", getPackageName());

                CheckBox further_update_base_4_checkbox = new CheckBox(this);
                further_update_base_4_checkbox.setId(further_update_base_4_checkbox_id);
                further_update_base_4_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_base_4_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_base_4_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_base_4_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_base_4_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_4_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_4_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_4_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_4_checkbox.setLayoutParams(further_update_base_4_checkbox_params);
                // 4th is selectable for every row, since every listed runner is on 1st, 2nd or
                // 3rd.
                further_update_base_4_checkbox.setEnabled(true);

                // set the checkbox click
                final int further_update_base_4_checkbox_index = x;

                further_update_base_4_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // grab the other views that should be adjusted
                        int further_update_base_1_checkbox_id = getResources().getIdentifier("further_update_base_1_" + further_update_base_4_checkbox_index, "id", getPackageName());
                        int further_update_base_2_checkbox_id = getResources().getIdentifier("further_update_base_2_" + further_update_base_4_checkbox_index, "id", getPackageName());
                        int further_update_base_3_checkbox_id = getResources().getIdentifier("further_update_base_3_" + further_update_base_4_checkbox_index, "id", getPackageName());
                        int further_update_base_4_checkbox_id = getResources().getIdentifier("further_update_base_4_" + further_update_base_4_checkbox_index, "id", getPackageName());

                        // check only the base 4 checkbox
                        CheckBox other_view = (CheckBox) findViewById(further_update_base_1_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_2_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_3_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_4_checkbox_id);
                        other_view.setChecked(true);

                        // set the values in further_changes_arraylist
                        HashMap<String, String> add_item = new HashMap<String, String>();

                        add_item.put("BASE_INDEX", further_changes_arraylist.get(further_update_base_4_checkbox_index).get("BASE_INDEX").toString());
                        add_item.put("RECORD_INDEX", further_changes_arraylist.get(further_update_base_4_checkbox_index).get("RECORD_INDEX").toString());
                        add_item.put("CURRENT_BASE", further_changes_arraylist.get(further_update_base_4_checkbox_index).get("CURRENT_BASE").toString());
                        add_item.put("CURRENT_USER", further_changes_arraylist.get(further_update_base_4_checkbox_index).get("CURRENT_USER").toString());
                        // Picking 4th makes apply raise the score of the runner's innings.
                        add_item.put("NEW_BASE", "4");
                        add_item.put("NEW_OUT", further_changes_arraylist.get(further_update_base_4_checkbox_index).get("NEW_OUT").toString());

                        // add the record to the array
                        further_changes_arraylist.set(further_update_base_4_checkbox_index, add_item);

                    }
                });

                // add to the layout
                further_updates_layout.addView(further_update_base_4_checkbox);

                // create a textview for the base 4 checkbox
                RelativeLayout.LayoutParams further_update_base_4_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_4_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_4_checkbox_id);
                further_update_base_4_textview_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 4 textview
                int further_update_base_4_textview_id = getResources().getIdentifier("further_update_base_4_text_" + x, "id", getPackageName());

                TextView further_update_base_4_textview = new TextView(this);
                further_update_base_4_textview.setId(further_update_base_4_textview_id);
                further_update_base_4_textview.setGravity(Gravity.CENTER);
                further_update_base_4_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                further_update_base_4_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_base_4_textview.setTypeface(roboto_regular);
                further_update_base_4_textview.setText("4th");
                further_update_base_4_textview.setLayoutParams(further_update_base_4_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_base_4_textview);


                // create params for the out options title
                RelativeLayout.LayoutParams further_update_out_title_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                further_update_out_title_textview_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // All base row views share the icon_touch_size height, so anchoring below the 1st
                // box places the out title below the whole base row.
                further_update_out_title_textview_params.addRule(RelativeLayout.BELOW, further_update_base_1_checkbox_id);

                // create the ItemID for the out options title
                int further_update_out_title_view_id = getResources().getIdentifier("further_update_out_header_" + x, "id", getPackageName());

                TextView further_update_out_title_textview = new TextView(this);
                further_update_out_title_textview.setId(further_update_out_title_view_id);
                further_update_out_title_textview.setGravity(Gravity.LEFT);
                further_update_out_title_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                further_update_out_title_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_sub_text_size_string));
                further_update_out_title_textview.setTypeface(roboto_regular);
                further_update_out_title_textview.setText("Out options");
                further_update_out_title_textview.setLayoutParams(further_update_out_title_textview_params);

                // add to the scroll view
                further_updates_layout.addView(further_update_out_title_textview);


                // add a checkbox for run out
                RelativeLayout.LayoutParams further_update_run_out_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_run_out_checkbox_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                further_update_run_out_checkbox_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the run out checkbox
                this_id = getResources().getIdentifier("further_update_run_out_" + x, "id", getPackageName());

                // this_id now holds this row's run out checkbox id. The run label beside it is
                // anchored to it, and so is the next row's name, which goes below it.
                CheckBox further_update_run_out_checkbox = new CheckBox(this);
                further_update_run_out_checkbox.setId(this_id);
                further_update_run_out_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_run_out_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_run_out_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_run_out_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_run_out_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_run_out_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_run_out_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_run_out_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_run_out_checkbox.setLayoutParams(further_update_run_out_checkbox_params);
                further_update_run_out_checkbox.setEnabled(true);

                // set the checkbox click
                final int further_update_run_out_index = x;

                // The four out boxes form one choice group, separate from the base boxes. Picking
                // an out leaves the base choice of the row as it is.
                further_update_run_out_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // grab the other views that should be adjusted
                        int further_update_run_out_checkbox_id = getResources().getIdentifier("further_update_run_out_" + further_update_run_out_index, "id", getPackageName());
                        int further_update_out_at_2_checkbox_id = getResources().getIdentifier("further_update_out_at_2_" + further_update_run_out_index, "id", getPackageName());
                        int further_update_out_at_3_checkbox_id = getResources().getIdentifier("further_update_out_at_3_" + further_update_run_out_index, "id", getPackageName());
                        int further_update_out_at_home_checkbox_id = getResources().getIdentifier("further_update_out_at_home_" + further_update_run_out_index, "id", getPackageName());

                        // check only the run out checkbox
                        CheckBox other_view = (CheckBox) findViewById(further_update_run_out_checkbox_id);
                        other_view.setChecked(true);
                        other_view = (CheckBox) findViewById(further_update_out_at_2_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_3_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_home_checkbox_id);
                        other_view.setChecked(false);

                        // set the values in further_changes_arraylist
                        HashMap<String, String> add_item = new HashMap<String, String>();

                        add_item.put("BASE_INDEX", further_changes_arraylist.get(further_update_run_out_index).get("BASE_INDEX").toString());
                        add_item.put("RECORD_INDEX", further_changes_arraylist.get(further_update_run_out_index).get("RECORD_INDEX").toString());
                        add_item.put("CURRENT_BASE", further_changes_arraylist.get(further_update_run_out_index).get("CURRENT_BASE").toString());
                        add_item.put("CURRENT_USER", further_changes_arraylist.get(further_update_run_out_index).get("CURRENT_USER").toString());
                        // NEW_BASE is carried over unchanged, so a base picked earlier in this row
                        // survives the out choice.
                        add_item.put("NEW_BASE", further_changes_arraylist.get(further_update_run_out_index).get("NEW_BASE").toString());
                        add_item.put("NEW_OUT", "Run out");

                        // add the record to the array
                        further_changes_arraylist.set(further_update_run_out_index, add_item);

                    }
                });

                // add to the layout
                further_updates_layout.addView(further_update_run_out_checkbox);

                // create a textview for the run out checkbox
                RelativeLayout.LayoutParams further_update_run_out_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_run_out_textview_params.addRule(RelativeLayout.RIGHT_OF, this_id);
                further_update_run_out_textview_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the run out textview
                int further_update_run_out_textview_id = getResources().getIdentifier("further_update_run_out_text_" + x, "id", getPackageName());

                TextView further_update_run_out_textview = new TextView(this);
                further_update_run_out_textview.setId(further_update_run_out_textview_id);
                further_update_run_out_textview.setGravity(Gravity.CENTER);
                further_update_run_out_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                further_update_run_out_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_run_out_textview.setTypeface(roboto_regular);
                further_update_run_out_textview.setText("run");
                further_update_run_out_textview.setLayoutParams(further_update_run_out_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_run_out_textview);


                // add a checkbox for out at 2
                RelativeLayout.LayoutParams further_update_out_at_2_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_2_checkbox_params.addRule(RelativeLayout.RIGHT_OF, further_update_run_out_textview_id);
                further_update_out_at_2_checkbox_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the out at 2 checkbox
                int further_update_out_at_2_checkbox_id = getResources().getIdentifier("further_update_out_at_2_" + x, "id", getPackageName());

                CheckBox further_update_out_at_2_checkbox = new CheckBox(this);
                further_update_out_at_2_checkbox.setId(further_update_out_at_2_checkbox_id);
                further_update_out_at_2_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_out_at_2_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_out_at_2_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_out_at_2_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_out_at_2_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_2_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_2_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_2_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_2_checkbox.setLayoutParams(further_update_out_at_2_checkbox_params);
                further_update_out_at_2_checkbox.setEnabled(true);

                // set the checkbox click
                final int further_update_out_at_2_index = x;

                further_update_out_at_2_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // grab the other views that should be adjusted
                        int further_update_run_out_checkbox_id = getResources().getIdentifier("further_update_run_out_" + further_update_out_at_2_index, "id", getPackageName());
                        int further_update_out_at_2_checkbox_id = getResources().getIdentifier("further_update_out_at_2_" + further_update_out_at_2_index, "id", getPackageName());
                        int further_update_out_at_3_checkbox_id = getResources().getIdentifier("further_update_out_at_3_" + further_update_out_at_2_index, "id", getPackageName());
                        int further_update_out_at_home_checkbox_id = getResources().getIdentifier("further_update_out_at_home_" + further_update_out_at_2_index, "id", getPackageName());

                        // check only the out at 2 checkbox
                        CheckBox other_view = (CheckBox) findViewById(further_update_run_out_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_2_checkbox_id);
                        other_view.setChecked(true);
                        other_view = (CheckBox) findViewById(further_update_out_at_3_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_home_checkbox_id);
                        other_view.setChecked(false);

                        // set the values in further_changes_arraylist
                        HashMap<String, String> add_item = new HashMap<String, String>();

                        add_item.put("BASE_INDEX", further_changes_arraylist.get(further_update_out_at_2_index).get("BASE_INDEX").toString());
                        add_item.put("RECORD_INDEX", further_changes_arraylist.get(further_update_out_at_2_index).get("RECORD_INDEX").toString());
                        add_item.put("CURRENT_BASE", further_changes_arraylist.get(further_update_out_at_2_index).get("CURRENT_BASE").toString());
                        add_item.put("CURRENT_USER", further_changes_arraylist.get(further_update_out_at_2_index).get("CURRENT_USER").toString());
                        add_item.put("NEW_BASE", further_changes_arraylist.get(further_update_out_at_2_index).get("NEW_BASE").toString());
                        add_item.put("NEW_OUT", "Out at 2nd");

                        // add the record to the array
                        further_changes_arraylist.set(further_update_out_at_2_index, add_item);

                    }
                });

                // add to the layout
                further_updates_layout.addView(further_update_out_at_2_checkbox);

                // create a textview for the out at 2 checkbox
                RelativeLayout.LayoutParams further_update_out_at_2_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_2_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_out_at_2_checkbox_id);
                further_update_out_at_2_textview_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the out at 2 textview
                int further_update_out_at_2_textview_id = getResources().getIdentifier("further_update_out_at_2_text_" + x, "id", getPackageName());

                TextView further_update_out_at_2_textview = new TextView(this);
                further_update_out_at_2_textview.setId(further_update_out_at_2_textview_id);
                further_update_out_at_2_textview.setGravity(Gravity.CENTER);
                further_update_out_at_2_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                further_update_out_at_2_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_out_at_2_textview.setTypeface(roboto_regular);
                further_update_out_at_2_textview.setText("2nd");
                further_update_out_at_2_textview.setLayoutParams(further_update_out_at_2_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_out_at_2_textview);


                // add a checkbox for out at 3
                RelativeLayout.LayoutParams further_update_out_at_3_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_3_checkbox_params.addRule(RelativeLayout.RIGHT_OF, further_update_out_at_2_textview_id);
                further_update_out_at_3_checkbox_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the out at 3 checkbox
                int further_update_out_at_3_checkbox_id = getResources().getIdentifier("further_update_out_at_3_" + x, "id", getPackageName());

                CheckBox further_update_out_at_3_checkbox = new CheckBox(this);
                further_update_out_at_3_checkbox.setId(further_update_out_at_3_checkbox_id);
                further_update_out_at_3_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_out_at_3_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_out_at_3_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_out_at_3_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_out_at_3_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_3_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_3_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_3_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_3_checkbox.setLayoutParams(further_update_out_at_3_checkbox_params);
                further_update_out_at_3_checkbox.setEnabled(true);

                // set the checkbox click
                final int further_update_out_at_3_index = x;

                further_update_out_at_3_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        // grab the other views that should be adjusted
                        int further_update_run_out_checkbox_id = getResources().getIdentifier("further_update_run_out_" + further_update_out_at_3_index, "id", getPackageName());
                        int further_update_out_at_2_checkbox_id = getResources().getIdentifier("further_update_out_at_2_" + further_update_out_at_3_index, "id", getPackageName());
                        int further_update_out_at_3_checkbox_id = getResources().getIdentifier("further_update_out_at_3_" + further_update_out_at_3_index, "id", getPackageName());
                        int further_update_out_at_home_checkbox_id = getResources().getIdentifier("further_update_out_at_home_" + further_update_out_at_3_index, "id", getPackageName());

                        // check only the out at 3 checkbox
                        CheckBox other_view = (CheckBox) findViewById(further_update_run_out_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_2_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_3_checkbox_id);
                        other_view.setChecked(true);
                        other_view = (CheckBox) findViewById(further_update_out_at_home_checkbox_id);
                        other_view.setChecked(false);

                        // set the values in further_changes_arraylist
                        HashMap<String, String> add_item = new HashMap<String, String>();

                        add_item.put("BASE_INDEX", further_changes_arraylist.get(further_update_out_at_3_index).get("BASE_INDEX").toString());
                        add_item.put("RECORD_INDEX", further_changes_arraylist.get(further_update_out_at_3_index).get("RECORD_INDEX").toString());
                        add_item.put("CURRENT_BASE", further_changes_arraylist.get(further_update_out_at_3_index).get("CURRENT_BASE").toString());
                        add_item.put("CURRENT_USER", further_changes_arraylist.get(further_update_out_at_3_index).get("CURRENT_USER").toString());
                        add_item.put("NEW_BASE", further_changes_arraylist.get(further_update_out_at_3_index).get("NEW_BASE").toString());
                        add_item.put("NEW_OUT", "Out at 3rd");

                        // add the record to the array
                        further_changes_arraylist.set(further_update_out_at_3_index, add_item);

                    }
                });

                // add to the layout
                further_updates_layout.addView(further_update_out_at_3_checkbox);

                // create a textview for the out at 3 checkbox
                RelativeLayout.LayoutParams further_update_out_at_3_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_3_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_out_at_3_checkbox_id);
                further_update_out_at_3_textview_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the out at 3 textview
                int further_update_out_at_3_textview_id = getResources().getIdentifier("further_update_out_at_3_text_" + x, "id", getPackageName());

                TextView further_update_out_at_3_textview = new TextView(this);
                further_update_out_at_3_textview.setId(further_update_out_at_3_textview_id);
                further_update_out_at_3_textview.setGravity(Gravity.CENTER);
                further_update_out_at_3_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                further_update_out_at_3_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_out_at_3_textview.setTypeface(roboto_regular);
                further_update_out_at_3_textview.setText("3rd");
                further_update_out_at_3_textview.setLayoutParams(further_update_out_at_3_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_out_at_3_textview);


                // add a checkbox for out at home
                RelativeLayout.LayoutParams further_update_out_at_home_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_home_checkbox_params.addRule(RelativeLayout.RIGHT_OF, further_update_out_at_3_textview_id);
                further_update_out_at_home_checkbox_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the out at home checkbox
                int further_update_out_at_home_checkbox_id = getResources().getIdentifier("further_update_out_at_home_" + x, "id", getPackageName());

                CheckBox further_update_out_at_home_checkbox = new CheckBox(this);
                further_update_out_at_home_checkbox.setId(further_update_out_at_home_checkbox_id);
                further_update_out_at_home_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_out_at_home_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_out_at_home_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_out_at_home_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_out_at_home_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_home_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_home_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_home_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_home_checkbox.setLayoutParams(further_update_out_at_home_checkbox_params);
                further_update_out_at_home_checkbox.setEnabled(true);

                // set the checkbox click
                final int further_update_out_at_home_index = x;

                further_update_out_at_home_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // grab the other views that should be adjusted
                    int further_update_run_out_checkbox_id = getResources().getIdentifier("further_update_run_out_" + further_update_out_at_home_index, "id", getPackageName());
                    int further_update_out_at_2_checkbox_id = getResources().getIdentifier("further_update_out_at_2_" + further_update_out_at_home_index, "id", getPackageName());
                    int further_update_out_at_3_checkbox_id = getResources().getIdentifier("further_update_out_at_3_" + further_update_out_at_home_index, "id", getPackageName());
                    int further_update_out_at_home_checkbox_id = getResources().getIdentifier("further_update_out_at_home_" + further_update_out_at_home_index, "id", getPackageName());

                    // check only the out at home checkbox
                    CheckBox other_view = (CheckBox) findViewById(further_update_run_out_checkbox_id);
                    other_view.setChecked(false);
                    other_view = (CheckBox) findViewById(further_update_out_at_2_checkbox_id);
                    other_view.setChecked(false);
                    other_view = (CheckBox) findViewById(further_update_out_at_3_checkbox_id);
                    other_view.setChecked(false);
                    other_view = (CheckBox) findViewById(further_update_out_at_home_checkbox_id);
                    other_view.setChecked(true);

                    // set the values in further_changes_arraylist
                    HashMap<String, String> add_item = new HashMap<String, String>();

                    add_item.put("BASE_INDEX", further_changes_arraylist.get(further_update_out_at_home_index).get("BASE_INDEX").toString());
                    add_item.put("RECORD_INDEX", further_changes_arraylist.get(further_update_out_at_home_index).get("RECORD_INDEX").toString());
                    add_item.put("CURRENT_BASE", further_changes_arraylist.get(further_update_out_at_home_index).get("CURRENT_BASE").toString());
                    add_item.put("CURRENT_USER", further_changes_arraylist.get(further_update_out_at_home_index).get("CURRENT_USER").toString());
                    add_item.put("NEW_BASE", further_changes_arraylist.get(further_update_out_at_home_index).get("NEW_BASE").toString());
                    // The home box stores "Out at 4th", matching its 4th label.
                    add_item.put("NEW_OUT", "Out at 4th");

                    // add the record to the array
                    further_changes_arraylist.set(further_update_out_at_home_index, add_item);

                }
                });

                // add to the layout
                further_updates_layout.addView(further_update_out_at_home_checkbox);

                // create a textview for the out at home checkbox
                RelativeLayout.LayoutParams further_update_out_at_home_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_home_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_out_at_home_checkbox_id);
                further_update_out_at_home_textview_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the out at home textview
                int further_update_out_at_home_textview_id = getResources().getIdentifier("further_update_out_at_home_text_" + x, "id", getPackageName());

                TextView further_update_out_at_home_textview = new TextView(this);
                further_update_out_at_home_textview.setId(further_update_out_at_home_textview_id);
                further_update_out_at_home_textview.setGravity(Gravity.CENTER);
                further_update_out_at_home_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                further_update_out_at_home_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_out_at_home_textview.setTypeface(roboto_regular);
                further_update_out_at_home_textview.setText("4th");
                further_update_out_at_home_textview.setLayoutParams(further_update_out_at_home_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_out_at_home_textview);


            }


            // create click events for the final buttons
            further_updates_apply_button_textview.setOnClickListener(new View.OnClickListener() {
                // Apply writes every row with a pending change back into the game data array, then
                // updates scores and views and saves once. It closes the dialog whether or not
                // anything changed. The undo and redo snapshot is taken before the loop, even when
                // no row has a change.
                @Override
                public void onClick(View v) {

                    // get the ids for the score buttons and the visual innings textview
                    TextView home_score_textview = (TextView) findViewById(R.id.game_home_score_button);
                    TextView away_score_textview = (TextView) findViewById(R.id.game_away_score_button);
                    // Only written in fullscreen, where it holds the score pair instead of the
                    // innings.
                    TextView innings_textview = (TextView) findViewById(R.id.game_innings_textview);

                    // Set once any record is written. The base preview, both file writes and the
                    // 3D render only happen when it is true.
                    boolean game_data_array_changed = false;

                    // grab the global data class
                    final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

                    // before each change, create a snapshot for undo and redo
                    globalVariable.createSnapshot();

                    // loop through further_changes_arraylist and apply any changes to the game data array
                    for (int x = 0; x < further_changes_arraylist.size(); x++) {

                        // A row counts as changed when either a new base or an out was picked.
                        // Rows with neither leave their record as it is.
                        if (!further_changes_arraylist.get(x).get("NEW_BASE").toString().equalsIgnoreCase("") || !further_changes_arraylist.get(x).get("NEW_OUT").toString().equalsIgnoreCase("")) {

                            // there is a change. first, get the record index to update
                            int game_data_array_update_index = Integer.parseInt(further_changes_arraylist.get(x).get("RECORD_INDEX").toString());

                            // Only the keys listed here go into the replacement record. All except
                            // CURRENT_BASE and OUT are copied from the stored record at
                            // RECORD_INDEX.
                            HashMap<String, String> update_game_data_array_temp = new HashMap<String, String>();

                            // create a temp hashmap for the update fields and set the values correctly
                            update_game_data_array_temp.put("BASE_INDEX", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "BASE_INDEX"));
                            update_game_data_array_temp.put("BB", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "BB"));
                            // CURRENT_BASE is taken from NEW_BASE as it stands and OUT from
                            // NEW_OUT. An empty OUT reads as not out to the scan at the top of
                            // this method.
                            update_game_data_array_temp.put("CURRENT_BASE", "" + further_changes_arraylist.get(x).get("NEW_BASE").toString());
                            update_game_data_array_temp.put("FIRST_BASE", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "FIRST_BASE"));
                            update_game_data_array_temp.put("INNINGS_INDEX", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "INNINGS_INDEX"));
                            update_game_data_array_temp.put("OUT", "" + further_changes_arraylist.get(x).get("NEW_OUT").toString());
                            update_game_data_array_temp.put("PLAYER_INDEX", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "PLAYER_INDEX"));
                            update_game_data_array_temp.put("PLAYER_NAME", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "PLAYER_NAME"));
                            update_game_data_array_temp.put("RBI", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "RBI"));
                            update_game_data_array_temp.put("BALLS", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "BALLS"));
                            update_game_data_array_temp.put("STRIKES", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "STRIKES"));

                            // make the update to game data array
                            globalVariable.changeGameDataArray(update_game_data_array_temp, game_data_array_update_index);

                            // update the inning score and overall score when the player has moved onto base 4 or off base 4
                            if ((Integer.parseInt(update_game_data_array_temp.get("CURRENT_BASE")) == 4) && (Integer.parseInt(further_changes_arraylist.get(x).get("CURRENT_BASE").toString()) != 4)) {

                                // they have crossed home, so raise the current score and inning score
                                String game_up_or_down_result = "UP";

                                // The ball park value is looked up at BASE_INDEX - 1, e.g.
                                // BASE_INDEX 3 reads entry 2. Its BALLPARK_INNINGS_INDEX names the
                                // innings that gets the run.
                                globalVariable.updateInningsScoreAndTotalScore(Integer.parseInt(globalVariable.getBallParkValue((Integer.parseInt("" + globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "BASE_INDEX").toString()) - 1), "BALLPARK_INNINGS_INDEX").toString()), game_up_or_down_result);
                            } else if ((Integer.parseInt(update_game_data_array_temp.get("CURRENT_BASE")) < 4) && (Integer.parseInt(further_changes_arraylist.get(x).get("CURRENT_BASE").toString()) == 4)) {
                                // they have left home, so lower the current score and inning score
                                String game_up_or_down_result = "DOWN";

                                // Leaving 4th takes the run back from the same innings, found the
                                // same way.
                                globalVariable.updateInningsScoreAndTotalScore(Integer.parseInt(globalVariable.getBallParkValue((Integer.parseInt("" + globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "BASE_INDEX").toString()) - 1), "BALLPARK_INNINGS_INDEX").toString()), game_up_or_down_result);
                            }

                            // display the innings score changes in control panel
                            for (int y = 1; y < 13; y++) {

                                // update innings score visual here. get the element to update
                                int inning_score_element = getResources().getIdentifier("game_innings_score_" + y, "id", getPackageName());

                                // update the element for innings score
                                TextView temp_score_update = (TextView) findViewById(inning_score_element);
                                // The control panel has twelve innings score views,
                                // game_innings_score_1 to game_innings_score_12. They are filled
                                // from INNINGS_SCORE1 to INNINGS_SCORE12, so y runs from 1 to 12.
                                // All twelve are refreshed for every changed row, not only rows
                                // that scored.
                                temp_score_update.setText("" + globalVariable.getInningsArray().get("INNINGS_SCORE" + y).toString());
                            }

                            // update the current score for the whole game

                            // first, check whether the opposing team is set as home
                            if (globalVariable.getGameInfoArray().get("GAME_OPPOSING_HOME_OR_AWAY").equalsIgnoreCase("Home")) {
                                // show the team score on the home score button
                                if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100) {
                                    // Scores of 100 or more show as 99, so the button shows at
                                    // most two digits, e.g. 104 shows as 99.
                                    home_score_textview.setText("" + globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString());
                                } else {
                                    // we are greater than the score max
                                    home_score_textview.setText("99");
                                }

                                // In fullscreen the innings text shows both scores, each capped at
                                // 99 the same way. With the opposing team marked Home, the team
                                // score comes first.
                                if (globalVariable.getFullscreen()) {
                                    if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100) {
                                        // the current team scores are normal
                                        String temp_current_team_score = globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString();
                                        // Stays 99 unless the opponents' score is under 100.
                                        String temp_opponent_score = "99";

                                        if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString()) < 100) {
                                            temp_opponent_score = globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString();
                                        }

                                        // update the innings text
                                        innings_textview.setText(temp_current_team_score + " - " + temp_opponent_score);
                                    } else {
                                        // we are greater than the score max for the current team
                                        String temp_current_team_score = "99";
                                        String temp_opponent_score = "99";

                                        if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString()) < 100) {
                                            temp_opponent_score = globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString();
                                        }

                                        // update the innings text
                                        innings_textview.setText(temp_current_team_score + " - " + temp_opponent_score);
                                    }
                                }
                            } else {

                                // show the team score on the away score button
                                if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100) {
                                    // The opposing team is not marked Home, so the team score goes
                                    // on the away button, capped at 99 likewise.
                                    away_score_textview.setText("" + globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString());
                                } else {
                                    // we are greater than the score max
                                    away_score_textview.setText("99");
                                }

                                // In this branch the opponents' score comes first in the innings
                                // text.
                                if (globalVariable.getFullscreen()) {
                                    if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100) {
                                        // the current team scores are normal
                                        String temp_current_team_score = globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString();
                                        String temp_opponent_score = "99";

                                        if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString()) < 100) {
                                            temp_opponent_score = globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString();
                                        }

                                        // update the innings text
                                        innings_textview.setText(temp_opponent_score + " - " + temp_current_team_score);
                                    } else {
                                        // we are greater than the score max
                                        String temp_current_team_score = "99";
                                        String temp_opponent_score = "99";

                                        if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString()) < 100) {
                                            temp_opponent_score = globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString();
                                        }

                                        // update the innings text
                                        innings_textview.setText(temp_opponent_score + " - " + temp_current_team_score);
                                    }
                                }
                            }


                            // update the current ball park view with the new base and player information

                            // get the current ball park view
                            GameCanvasView current_ball_park_view = (GameCanvasView) findViewById(111999 + Integer.parseInt(globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "BASE_INDEX")));

                            // update the view
                            current_ball_park_view.invalidate();

                            // make a note that a change has been made
                            game_data_array_changed = true;

                        }
                    }

                    // if any changes to the game data array were made, save the changes to the data file, update the base preview and redraw the three d view
                    if (game_data_array_changed) {

                        // redraw the base preview image view
                        updateBasePreview();

                        // save the updates to the data files
                        globalVariable.writeGameDataFile(globalVariable.getGameFilename());

                        // also save the game info with the score changes
                        globalVariable.writeGameInfoToFile(globalVariable.getGameFilename());

                        // update the three d view
                        if (three_d_view != null) {
                            // Only re-rendered when at least one record changed.
                            three_d_view.requestRender();
                        }


                    }

                    // close the additional updates dialog
                    closeFurtherUpdatesDialog();

                }
            });


            further_updates_skip_button_textview.setOnClickListener(new View.OnClickListener() {
                // Skip writes nothing to the game data array or the files.
                @Override
                public void onClick(View view) {

                   // close the dialog without applying changes
                    closeFurtherUpdatesDialog();

                }
            });

            // Reset puts every row back to the base it started on and clears its pending base and
            // out. It leaves the dialog open, and enabled states are not touched.
            further_updates_reset_button_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // reset the checkboxes and the pending changes to the original bases
                    for (int x = 0; x < further_changes_arraylist.size(); x++) {
                        // grab the checkbox views and set them back to not being checked
                        int further_update_run_out_checkbox_id = getResources().getIdentifier("further_update_run_out_" + x, "id", getPackageName());
                        int further_update_out_at_2_checkbox_id = getResources().getIdentifier("further_update_out_at_2_" + x, "id", getPackageName());
                        int further_update_out_at_3_checkbox_id = getResources().getIdentifier("further_update_out_at_3_" + x, "id", getPackageName());
                        int further_update_out_at_home_checkbox_id = getResources().getIdentifier("further_update_out_at_home_" + x, "id", getPackageName());
                        int further_update_base_1_checkbox_id = getResources().getIdentifier("further_update_base_1_" + x, "id", getPackageName());
                        int further_update_base_2_checkbox_id = getResources().getIdentifier("further_update_base_2_" + x, "id", getPackageName());
                        int further_update_base_3_checkbox_id = getResources().getIdentifier("further_update_base_3_" + x, "id", getPackageName());
                        int further_update_base_4_checkbox_id = getResources().getIdentifier("further_update_base_4_" + x, "id", getPackageName());

                        // uncheck all checkboxes of this player
                        CheckBox other_view = (CheckBox) findViewById(further_update_run_out_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_2_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_3_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_home_checkbox_id);
                        other_view.setChecked(false);
                        // The base boxes are kept in named variables because the starting one is
                        // checked again below.
                        CheckBox further_update_base_1_checkbox = (CheckBox) findViewById(further_update_base_1_checkbox_id);
                        further_update_base_1_checkbox.setChecked(false);
                        CheckBox further_update_base_2_checkbox = (CheckBox) findViewById(further_update_base_2_checkbox_id);
                        further_update_base_2_checkbox.setChecked(false);
                        CheckBox further_update_base_3_checkbox = (CheckBox) findViewById(further_update_base_3_checkbox_id);
                        further_update_base_3_checkbox.setChecked(false);
                        CheckBox further_update_base_4_checkbox = (CheckBox) findViewById(further_update_base_4_checkbox_id);
                        further_update_base_4_checkbox.setChecked(false);

                        // check base that was set before anything occurred with this dialog
                        if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("1")) {
                            // Only the box of the starting base is checked again, as when the rows
                            // were first built.
                            further_update_base_1_checkbox.setChecked(true);
                        } else if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("2")) {
                            further_update_base_2_checkbox.setChecked(true);
                        } else if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("3")) {
                            further_update_base_3_checkbox.setChecked(true);
                        } else if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("4")) {
                            further_update_base_4_checkbox.setChecked(true);
                        }

                        HashMap<String, String> reset_update_array = new HashMap<String, String>();

                        // create a temp hashmap for the update fields and set the values correctly
                        reset_update_array.put("BASE_INDEX", "" + further_changes_arraylist.get(x).get("BASE_INDEX").toString());
                        reset_update_array.put("RECORD_INDEX", "" + further_changes_arraylist.get(x).get("RECORD_INDEX").toString());
                        reset_update_array.put("CURRENT_BASE", "" + further_changes_arraylist.get(x).get("CURRENT_BASE").toString());
                        reset_update_array.put("CURRENT_USER", "" + further_changes_arraylist.get(x).get("CURRENT_USER").toString());
                        // Empty NEW_BASE and NEW_OUT make apply skip this row.
                        reset_update_array.put("NEW_BASE", "");
                        reset_update_array.put("NEW_OUT", "");

                        // set the values in the further_changes_arraylist
                        further_changes_arraylist.set(x, reset_update_array);


                    }
                }
            });

            // open the dialog to show the editing options
            further_updates_container_relativelayout.setVisibility(CardView.VISIBLE);

        } else {
            // don't show the changes since none are needed, also enable all other content
            enableDisableContent(true);
        }
    }

}
