package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

public class GameActivity extends Activity {
    /**
     * This is static so that setBaseNumber can update it without an activity instance. It stays
     * null until it is assigned.
     */
    static TextView base_number_textview;
    /**
     * closeFurtherUpdatesDialog clears this list.
     */
    ArrayList<HashMap<String, String>> further_changes_arraylist = new ArrayList<>();

    /**
     * This does nothing while base_number_textview is null.
     */
    public static void setBaseNumber(String s) {
        if (base_number_textview != null) {
            base_number_textview.setText(s);
        }
    }

    /**
     * This redraws the three base previews from the full game data. It shows each runner on base
     * in the current innings, with a captain marker where it applies.
     */
    public void updateBasePreview() {
        Typeface robotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        TextView first_base_preview_textview = (TextView) findViewById(R.id.game_base_preview_1st_base_textview);
        TextView second_base_preview_textview = (TextView) findViewById(R.id.game_base_preview_2nd_base_textview);
        TextView third_base_preview_textview = (TextView) findViewById(R.id.game_base_preview_3rd_base_textview);
        TextView first_base_preview_captain_textview = (TextView) findViewById(R.id.game_base_preview_1st_base_captain_textview);
        TextView second_base_preview_captain_textview = (TextView) findViewById(R.id.game_base_preview_2nd_base_captain_textview);
        TextView third_base_preview_captain_textview = (TextView) findViewById(R.id.game_base_preview_3rd_base_captain_textview);
        first_base_preview_captain_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
        second_base_preview_captain_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
        third_base_preview_captain_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
        first_base_preview_captain_textview.setTypeface(robotoRegular);
        second_base_preview_captain_textview.setTypeface(robotoRegular);
        third_base_preview_captain_textview.setTypeface(robotoRegular);

        final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        // setBackground needs API 16 (Jelly Bean), so older devices fall back to
        // setBackgroundDrawable. The same split is repeated for every background below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Each base is first reset to the blank image (no photo, no name, rotation 0). The
            // loop below only repaints bases that have a qualifying runner, so without this reset
            // a runner who has left a base would still be shown.
            first_base_preview_textview.setBackground(new BitmapDrawable(getResources(),globalVariable.processBitmap("", "", first_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),0)));
        } else {
            first_base_preview_textview.setBackgroundDrawable(new BitmapDrawable(getResources(),globalVariable.processBitmap("", "", first_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),0)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            second_base_preview_textview.setBackground(new BitmapDrawable(getResources(),globalVariable.processBitmap("", "", second_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),0)));
        } else {
            second_base_preview_textview.setBackgroundDrawable(new BitmapDrawable(getResources(),globalVariable.processBitmap("", "", second_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),0)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            third_base_preview_textview.setBackground(new BitmapDrawable(getResources(),globalVariable.processBitmap("", "", third_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),0)));
        } else {
            third_base_preview_textview.setBackgroundDrawable(new BitmapDrawable(getResources(),globalVariable.processBitmap("", "", third_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),0)));
        }
        String player_name;
        String player_photo;
        String current_base;
        String player_rotation;
        // This stays 0 when no innings label has been filled in.
        int current_innings = 0;
        //find the most recent innings
        for (int i = 1; i < 13; i++) {
            TextView text_view_player_out = (TextView) findViewById(getResources().getIdentifier("game_innings_" + i, "id", getPackageName()));
            if (!text_view_player_out.getText().toString().equalsIgnoreCase("-")) {
                current_innings = i;
            }
        }
        // For each game entry, the photo and rotation come from the first player whose "forename
        // surname" matches PLAYER_NAME, ignoring case. If no player matches, the photo stays empty
        // and the rotation stays "0".
        for (HashMap<String, String> entry : globalVariable.getFullGameDataArray()) {
            player_name = entry.get("PLAYER_NAME");
            player_photo = "";
            player_rotation = "0";
            for (int j = 0; j < globalVariable.getPlayersArraySize(); j++) {
                HashMap<String, String> runQueryArray = new HashMap<String, String>();
                runQueryArray = globalVariable.getPlayerArray(j);
                if (player_name.equalsIgnoreCase(runQueryArray.get("PLAYER_FORENAME") + " " + runQueryArray.get("PLAYER_SURNAME"))) {
                    player_photo = runQueryArray.get("PLAYER_PHOTO").toString();
                    player_rotation = runQueryArray.get("PLAYER_ROTATION").toString();
                    break;
                }
            }
            current_base = entry.get("CURRENT_BASE").toString();
            // A runner is shown only when all three hold: the base matches, INNINGS_INDEX equals
            // the current innings, and OUT is empty or "Not out". If several entries qualify for
            // the same base, the later one in the list overwrites the earlier. INNINGS_INDEX must
            // parse as an int.
            if (current_base.equalsIgnoreCase("1") && Integer.parseInt(entry.get("INNINGS_INDEX").toString()) == current_innings && (entry.get("OUT").toString().equalsIgnoreCase("") || entry.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    first_base_preview_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_photo,entry.get("PLAYER_NAME"), first_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_rotation))));
                } else {
                    first_base_preview_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_photo,entry.get("PLAYER_NAME"), first_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_rotation))));
                }
                // The captain marker follows whichever runner was painted on this base last. It is
                // shown only when that runner's name equals GAME_CAPTAIN, ignoring case. When no
                // runner qualifies for a base, its marker keeps its previous visibility.
                if (entry.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
                    first_base_preview_captain_textview.setVisibility(View.VISIBLE);
                } else {
                    first_base_preview_captain_textview.setVisibility(View.INVISIBLE);
                }
            } else if (current_base.equalsIgnoreCase("2") && Integer.parseInt(entry.get("INNINGS_INDEX").toString()) == current_innings && (entry.get("OUT").toString().equalsIgnoreCase("") || entry.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    second_base_preview_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_photo,entry.get("PLAYER_NAME"), second_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_rotation))));
                } else {
                    second_base_preview_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_photo,entry.get("PLAYER_NAME"), second_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_rotation))));
                }
                if (entry.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
                    second_base_preview_captain_textview.setVisibility(View.VISIBLE);
                } else {
                    second_base_preview_captain_textview.setVisibility(View.INVISIBLE);
                }
            } else if (current_base.equalsIgnoreCase("3") && Integer.parseInt(entry.get("INNINGS_INDEX").toString()) == current_innings && (entry.get("OUT").toString().equalsIgnoreCase("") || entry.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    third_base_preview_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_photo,entry.get("PLAYER_NAME"), third_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_rotation))));
                } else {
                    third_base_preview_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_photo,entry.get("PLAYER_NAME"), third_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_rotation))));
                }
                if (entry.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
                    third_base_preview_captain_textview.setVisibility(View.VISIBLE);
                } else {
                    third_base_preview_captain_textview.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    public void setMargins() {
        // This runs only below API 21 (Lollipop), and does nothing on newer devices. The message
        // and further-updates cards use dialog elevation, the title uses appbar elevation with
        // false as the first argument, and the other cards use navbar elevation.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
            CardView messages_linear_layout_container = (CardView) findViewById(R.id.game_messages_container_relativelayout);
            CardView further_updates_linear_layout_container = (CardView) findViewById(R.id.game_further_updates_container_relativelayout);
            CardView title_linear_layout_container = (CardView) findViewById(R.id.game_title_relativelayout_container);
            CardView base_linear_layout_container = (CardView) findViewById(R.id.game_base_container_relativelayout);
            CardView menu_linear_layout_container = (CardView) findViewById(R.id.game_menu_container_relativelayout);
            CardView options_linear_layout_container = (CardView) findViewById(R.id.game_options_container_relativelayout);
            CardView list_linear_layout_container = (CardView) findViewById(R.id.game_list_container_relativelayout);
            CardView spinner_relative_layout_container = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
            globalVariable.setLayoutParams(true, "relative", spinner_relative_layout_container, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", options_linear_layout_container, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", list_linear_layout_container, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", menu_linear_layout_container, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", base_linear_layout_container, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", messages_linear_layout_container, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", further_updates_linear_layout_container, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
            globalVariable.setLayoutParams(false, "relative", title_linear_layout_container, (int) getResources().getDimension(R.dimen.appbar_elevation), 0);
        }
    }

    /**
     * This shows a progress message in the messages card and disables the content.
     * closeProgressDialog is the matching call that hides the card and re-enables the content.
     */
    public void progressDialog(String progress_content) {
        CardView messages_relative_layout_container = (CardView) findViewById(R.id.game_messages_container_relativelayout);
        View inflatedView = getLayoutInflater().inflate(R.layout.progress_layout, null);
        // The container is cleared first so that only one progress layout is ever shown in it.
        messages_relative_layout_container.removeAllViews();
        messages_relative_layout_container.addView(inflatedView);
        // This lookup must come after addView, because findViewById only searches views already
        // attached to the activity.
        TextView progress_content_textview = (TextView) findViewById(R.id.progress_content_textview);
        Typeface robotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        progress_content_textview.setTypeface(robotoRegular);
        progress_content_textview.setText(progress_content);
        enableDisableContent(false);
        messages_relative_layout_container.setVisibility(View.VISIBLE);
    }

    /**
     * This hides and empties the further-updates card, discards the pending entries in
     * further_changes_arraylist, and re-enables the content.
     */
    public void closeFurtherUpdatesDialog() {
        CardView further_updates_relative_layout_container = (CardView) findViewById(R.id.game_further_updates_container_relativelayout);
        RelativeLayout further_updates_relative_layout = (RelativeLayout) findViewById(R.id.game_further_updates_relativelayout);
        further_updates_relative_layout_container.setVisibility(View.INVISIBLE);
        further_updates_relative_layout.removeAllViews();
        further_changes_arraylist.clear();
        enableDisableContent(true);
    }

    /**
     * This hides and empties the messages card opened by progressDialog, then re-enables the
     * content.
     */
    public void closeProgressDialog() {
        CardView messages_relative_layout_container = (CardView) findViewById(R.id.game_messages_container_relativelayout);
        messages_relative_layout_container.setVisibility(View.INVISIBLE);
        messages_relative_layout_container.removeAllViews();
        enableDisableContent(true);
    }

    /**
     * This switches the game screen to fullscreen. It hides the title and status, shows the score
     * line, lays out the content, list, innings title and score labels, and rebuilds the player
     * labels. Pass true for progress_on when a progress dialog is open, so it is closed at the
     * end.
     */
    public void setFullscreen(Boolean progress_on) {
        final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        CardView title_linear_layout_container = (CardView) findViewById(R.id.game_title_relativelayout_container);
        RelativeLayout content_relative_layout = (RelativeLayout) findViewById(R.id.game_content_relativelayout);
        RelativeLayout base_preview_relative_layout = (RelativeLayout) findViewById(R.id.game_base_preview_relativelayout);
        TextView status_textview = (TextView) findViewById(R.id.game_status_textview);
        CustomHScrollView innings_scrollview = (CustomHScrollView) findViewById(R.id.game_innings_scrollview);
        CustomHScrollView horizontal_scrollview = (CustomHScrollView) findViewById(R.id.game_horizontal_scrollview);
        CustomScrollView vertical_scrollview = (CustomScrollView) findViewById(R.id.game_vertical_scrollview);
        ImageView fullscreen_button = (ImageView) findViewById(R.id.game_fullscreen_menu_button);
        TextView innings_textview = (TextView) findViewById(R.id.game_innings_textview);
        CustomScrollView players_scrollview = (CustomScrollView) findViewById(R.id.game_players_scrollview);
        ImageView fullscreen_expand_margin_button = (ImageView) findViewById(R.id.game_expand_collapse_button);
        TextView fullscreen_opposing_score_textview = (TextView) findViewById(R.id.game_opposition_score_textview);
        TextView fullscreen_team_score_textview = (TextView) findViewById(R.id.game_innings_score_textview);
        RelativeLayout relativelayout_title_blank_container = (RelativeLayout) findViewById(R.id.game_title_blank_relativelayout_container);
        TextView game_bottom_margin = (TextView) findViewById(R.id.game_bottom_margin);

        // setDraw is skipped while the label list is expanded. When a progress dialog is running,
        // its second argument is false.
        if (!globalVariable.getLabelListExpanded()) {
            if (progress_on) {
                setDraw(true, false);
            } else {
                setDraw(true, true);
            }
        }

        globalVariable.setFullscreen(true);

        relativelayout_title_blank_container.setVisibility(View.INVISIBLE);
        title_linear_layout_container.setVisibility(View.INVISIBLE);
        status_textview.setVisibility(View.INVISIBLE);
        fullscreen_button.setVisibility(View.VISIBLE);
        fullscreen_expand_margin_button.setVisibility(View.INVISIBLE);
        fullscreen_opposing_score_textview.setVisibility(View.INVISIBLE);
        fullscreen_team_score_textview.setVisibility(View.INVISIBLE);

        HashMap<String, String> game_full_innings_info_array = new HashMap<String, String>();
        game_full_innings_info_array = globalVariable.getGameInfoArray();
        // The score line puts the team score first when the opposing side is "Home", and the
        // opponents' score first otherwise. Scores of 100 or more are shown as "99". For example,
        // team 104 and opponents 7 give "99 - 7" in the first case and "7 - 99" in the second.
        // Both scores must parse as ints.
        if ((game_full_innings_info_array.get("GAME_OPPOSING_HOME_OR_AWAY")).equalsIgnoreCase("Home")) {
            innings_textview.setText((Integer.parseInt(game_full_innings_info_array.get("GAME_TEAM_SCORE").toString()) < 100 ? game_full_innings_info_array.get("GAME_TEAM_SCORE").toString() : "99") + " - " + (Integer.parseInt(game_full_innings_info_array.get("GAME_OPPONENTS_SCORE").toString()) < 100 ? game_full_innings_info_array.get("GAME_OPPONENTS_SCORE").toString() : "99"));
        } else {
            String score1 = Integer.parseInt(game_full_innings_info_array.get("GAME_TEAM_SCORE").toString()) < 100 ? game_full_innings_info_array.get("GAME_TEAM_SCORE").toString() : "99";
            innings_textview.setText((Integer.parseInt(game_full_innings_info_array.get("GAME_OPPONENTS_SCORE").toString()) < 100 ? game_full_innings_info_array.get("GAME_OPPONENTS_SCORE").toString() : "99") + " - " + score1);
        }

        //move content to full screen
        final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Content fills the parent. It stops above the base preview when that preview is visible,
        // and otherwise reaches the bottom.
        if (base_preview_relative_layout.getVisibility() == View.VISIBLE) {
            layoutParams1.addRule(RelativeLayout.ABOVE, base_preview_relative_layout.getId());
        } else {
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        content_relative_layout.setLayoutParams(layoutParams1);

        //list
        final RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.fullscreen_innings_width), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.addRule(RelativeLayout.ABOVE, horizontal_scrollview.getId());
        layoutParams5.addRule(RelativeLayout.BELOW, innings_scrollview.getId());
        layoutParams5.addRule(RelativeLayout.LEFT_OF, vertical_scrollview.getId());
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams5.setMargins((int) getResources().getDimension(R.dimen.icon_margin_edge_size), (int) getResources().getDimension(R.dimen.padding), 0, 0);
        players_scrollview.setLayoutParams(layoutParams5);

        //innings title
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.fullscreen_innings_width), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.setMargins((int) getResources().getDimension(R.dimen.icon_margin_edge_size), (int) getResources().getDimension(R.dimen.icon_margin_edge_size), 0, 0);
        innings_textview.setLayoutParams(layoutParams2);

        //bottom left title
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.fullscreen_innings_width), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams3.addRule(RelativeLayout.ABOVE, game_bottom_margin.getId());
        layoutParams3.setMargins((int) getResources().getDimension(R.dimen.icon_margin_edge_size), 0, (int) getResources().getDimension(R.dimen.gridview_padding), (int) getResources().getDimension(R.dimen.icon_margin_edge_size));
        fullscreen_team_score_textview.setLayoutParams(layoutParams3);

        //above bottom left title

        final RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.fullscreen_innings_width), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams4.addRule(RelativeLayout.ABOVE, fullscreen_team_score_textview.getId());
        layoutParams4.setMargins((int) getResources().getDimension(R.dimen.icon_margin_edge_size), 0, (int) getResources().getDimension(R.dimen.gridview_padding), (int) getResources().getDimension(R.dimen.padding));
        fullscreen_opposing_score_textview.setLayoutParams(layoutParams4);

        HashMap<String, String> game_data = new HashMap<String, String>();
        game_data = globalVariable.getGameInfoArray();

        // Player-out views are looked up by generated ids 989898 + j, so views with ids 989899
        // through 989910 must exist before this runs. Each is blanked before the name labels are
        // rebuilt.
        for (int j = 1; j < 13; j++) {
            //reset the player textviews in the gridview
            final TextView player_out = (TextView) findViewById(989898 + j);
            player_out.setText("");

        }

        // Slots 1 to 12 read GAME_PLAYER1 to GAME_PLAYER12, and their substitutes read
        // GAME_PLAYER13 to GAME_PLAYER24. A name is reduced to the initials of its first and last
        // words. For example, "John Smith" in slot 1 gives "1. \nJ S", and a one-word name repeats
        // its initial. An empty name leaves just "1." or "Sub.".
        for (int j = 1; j < 13; j++) {
            final TextView starting_player_textview = (TextView) findViewById(getResources().getIdentifier("game_players_name_" + j, "id", getPackageName()));
            starting_player_textview.setText("");
            if ((game_data.get("GAME_PLAYER" + j)).equalsIgnoreCase("")) {
                starting_player_textview.setText(j + ".");
            } else {
                String[] word = (game_data.get("GAME_PLAYER" + j)).split(" ");
                starting_player_textview.setText(j + (". \n") + (word[0]).toUpperCase().charAt(0) + " " + (word[word.length - 1]).toUpperCase().charAt(0));
            }

            final TextView substitute_player_textview = (TextView) findViewById(getResources().getIdentifier("game_players_sub_" + j, "id", getPackageName()));
            substitute_player_textview.setText("");
            if ((game_data.get("GAME_PLAYER" + (j + 12))).equalsIgnoreCase("")) {
                substitute_player_textview.setText("Sub.");
            } else {
                String[] word = (game_data.get("GAME_PLAYER" + (j + 12))).split(" ");
                substitute_player_textview.setText("Sub. \n" + (word[0]).toUpperCase().charAt(0) + " " + (word[word.length - 1]).toUpperCase().charAt(0));
            }
        }
        // The progress dialog is closed only after the fullscreen layout has been rebuilt. Content
        // is re-enabled at that point.
        if (progress_on) {
            closeProgressDialog();
        }
    }

}
