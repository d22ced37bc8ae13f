/*
 * Lets the user reorder the first twelve roster slots of the current game and choose a captain,
 * then writes the result back through the application-wide GlobalClass. onCreate builds twelve row
 * containers in code, each with a photo badge, a "C" captain badge, a hidden email view, a
 * numbered name and up/down arrows. The arrow handlers swap names, emails and photos between
 * neighbouring rows directly in those views, so the views themselves hold the working order until
 * saveNewRosterOrder reads them back by resource id. The captain picker is a CardView list that
 * openCaptainMenu and closeCaptainMenu slide in and out through slideCaptainMenuIn; GlobalClass's
 * menu-in-motion flag and spinner string gate the cover taps and the back key while it moves or is
 * open. A single message card hosts the progress, information and discard dialogs, and
 * enableDisableContent shows the cover views that block input underneath them.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Row views are never held in fields: every handler finds them again through getIdentifier on
 * names like "reorder_roster_name_" plus the slot number, so those id names must exist as
 * resources for slots 1 to 12.
 */
public class ReorderRosterActivity extends Activity {

    /**
     * Rebuilt each time the captain picker opens, with one map per non-empty slot in slot order.
     * Its positions line up with the adapter list because the same maps are added to both in the
     * same loop, and slideCaptainMenuIn uses the clicked position to index into this list.
     */
    ArrayList<HashMap<String, Object>> roster_arraylist = new ArrayList<HashMap<String, Object>>();

    protected void onCreate(Bundle savedInstanceState) {
        // The application context is cast to GlobalClass, so the manifest's application class must
        // be GlobalClass or this cast throws at startup.
        final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reorder_roster_layout);

        // From API 21 the window draws its own system bar background so the status bar can take
        // the app colour; older versions keep the default bar.
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
        }
        RelativeLayout reorder_roster_relativelayout = (RelativeLayout) findViewById(R.id.reorder_roster_relativelayout);

        TextView reorder_roster_title_textview = (TextView) findViewById(R.id.reorder_roster_title_textview);
        TextView reorder_roster_save_textview = (TextView) findViewById(R.id.reorder_roster_save_textview);
        ImageView reorder_roster_back_imageview = (ImageView) findViewById(R.id.reorder_roster_back_imageview);

        TextView reorder_roster_captain_label_textview = (TextView) findViewById(R.id.reorder_roster_captain_textview);
        final TextView reorder_roster_captain_value_textview = (TextView) findViewById(R.id.reorder_roster_captain_value_textview);

        final TextView reorder_roster_cover_textview = (TextView) findViewById(R.id.reorder_roster_cover_textview);
        final TextView title_cover_textview = (TextView) findViewById(R.id.title_cover_textview);

        final CardView reorder_roster_spinner_list_cardview = (CardView) findViewById(R.id.reorder_roster_spinner_list_cardview);
        TextView reorder_roster_spinner_header_textview = (TextView) findViewById(R.id.reorder_roster_spinner_header_textview);

        RelativeLayout.LayoutParams reorder_roster_spinner_list_cardview_params = (RelativeLayout.LayoutParams) reorder_roster_spinner_list_cardview.getLayoutParams();

        // Below API 21 the card height is replaced by nav_draw_width plus lollipop_addition, and
        // the offset below is computed from that new height.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            reorder_roster_spinner_list_cardview.getLayoutParams().height = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
        }

        // The bottom margin is set to minus the card height so the card starts shifted by its full
        // height out of view; for a 400 px card the margin is -400. closeCaptainMenu restores this
        // same negative margin, and openCaptainMenu sets it back to 0.
        reorder_roster_spinner_list_cardview_params.bottomMargin = -reorder_roster_spinner_list_cardview.getLayoutParams().height;
        reorder_roster_spinner_list_cardview.setLayoutParams(reorder_roster_spinner_list_cardview_params);

        // Only acts below API 21, where GlobalClass adjusts the title, picker and message cards
        // using their elevation dimensions.
        setMargins();

        Typeface regular_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface medium_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        reorder_roster_captain_label_textview.setTypeface(regular_font);
        reorder_roster_title_textview.setTypeface(medium_font);
        reorder_roster_save_textview.setTypeface(medium_font);
        reorder_roster_spinner_header_textview.setTypeface(regular_font);

        // Gives the title focus in touch mode when the screen opens, so initial focus rests on the
        // title.
        reorder_roster_title_textview.setFocusableInTouchMode(true);
        reorder_roster_title_textview.requestFocus();

        // Tapping the title cover while the picker is open closes it without a choice (index -1).
        // The tap is ignored while a slide is still running, when the list is hidden, or when the
        // spinner mode is not "captain".
        title_cover_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ListView reorder_roster_spinner_list_listview = (ListView) findViewById(R.id.reorder_roster_spinner_list_listview);
                GlobalClass globalVariable = (GlobalClass) getApplicationContext();

                if (globalVariable.getMenuInMotionBoolean() == false && reorder_roster_spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("captain")) {
                    closeCaptainMenu(-1);
                }
            }
        });

        // Same guard as the title cover, applied to the cover over the roster content.
        reorder_roster_cover_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ListView reorder_roster_spinner_list_listview = (ListView) findViewById(R.id.reorder_roster_spinner_list_listview);
                GlobalClass globalVariable = (GlobalClass) getApplicationContext();

                if (globalVariable.getMenuInMotionBoolean() == false && reorder_roster_spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("captain")) {
                    closeCaptainMenu(-1);
                }
            }
        });

        // The back arrow does not leave directly; it opens the discard confirmation in the message
        // card.
        reorder_roster_back_imageview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                goBackToGamePage();
            }
        });

        // Saving reads the current order and captain from the views, not from any list kept in
        // memory.
        reorder_roster_save_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                saveNewRosterOrder();
            }
        });

        // Opens the captain picker. First it counts the non-empty GAME_PLAYER1 to GAME_PLAYER12
        // fields; with none it shows a message instead of an empty list.
        reorder_roster_captain_value_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                int local_player_int = 1;
                int player_count_int = 0;
                // The loop runs for slots 1 to 12, since it stops before 13.
                while (local_player_int < 13) {
                    if (!globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + local_player_int).equalsIgnoreCase("")) {
                        player_count_int = player_count_int + 1;
                    }
                    ++local_player_int;
                }
                if (player_count_int > 0) {
                    TextView reorder_roster_captain_value_textview = (TextView) findViewById(R.id.reorder_roster_captain_value_textview);
                    ListView reorder_roster_spinner_list_listview = (ListView) findViewById(R.id.reorder_roster_spinner_list_listview);
                    // Cleared before rebuilding so list positions start again at 0 and match the
                    // new adapter list.
                    roster_arraylist.clear();
                    ArrayList<HashMap<String, Object>> current_roster_arraylist = new ArrayList<HashMap<String, Object>>();
                    local_player_int = 1;
                    // The picker rows come from the stored GAME_PLAYER fields, not from the
                    // on-screen rows, so their order follows the game info rather than any arrow
                    // moves made since opening the screen.
                    while (local_player_int < 13) {
                        if (!globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + local_player_int).equalsIgnoreCase("")) {
                            String local_rotation_string = "0";
                            String local_photo_string = "";
                            int local_players_int = 0;
                            // Every player record is scanned for one whose "forename surname"
                            // equals the slot name, ignoring case; the last match wins. With no
                            // match the photo stays "" and the rotation stays "0", which the
                            // adapter still parses as an integer.
                            while (local_players_int < globalVariable.getPlayersArraySize()) {
                                HashMap<String, String> current_players_map = new HashMap<String, String>();
                                current_players_map = globalVariable.getPlayerArray(local_players_int);
                                if (globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + local_player_int).equalsIgnoreCase((String) current_players_map.get("PLAYER_FORENAME") + " " + (String) current_players_map.get("PLAYER_SURNAME"))) {
                                    local_photo_string = ((String) current_players_map.get("PLAYER_PHOTO")).toString();
                                    local_rotation_string = ((String) current_players_map.get("PLAYER_ROTATION")).toString();
                                }
                                ++local_players_int;
                            }
                            HashMap<String, Object> roster_values_map = new HashMap<String, Object>();
                            // The slot that equals the current captain text gets a " *" suffix, so
                            // "Ann Lee" becomes "Ann Lee *". The adapter uses the suffix to colour
                            // that entry and strips it for display, and the close path strips it
                            // again before storing the captain.
                            if (reorder_roster_captain_value_textview.getText().toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + local_player_int).toString())) {
                                roster_values_map.put("VALUE", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + local_player_int).toString() + " *");
                            } else {
                                roster_values_map.put("VALUE", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + local_player_int).toString());
                            }
                            roster_values_map.put("PHOTO", local_photo_string);
                            roster_values_map.put("ROTATE", local_rotation_string);
                            roster_values_map.put("SIZE", getResources().getInteger(R.integer.app_bar_size));
                            roster_arraylist.add(roster_values_map);
                            current_roster_arraylist.add(roster_values_map);
                        }
                        ++local_player_int;
                    }
                    // The clicked position goes to closeCaptainMenu, which keeps it until the
                    // slide ends and then looks it up in roster_arraylist.
                    reorder_roster_spinner_list_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            closeCaptainMenu(position);
                        }
                    });
                    // The adapter gets current_roster_arraylist, which holds the same maps in the
                    // same order as roster_arraylist, so a position from the list selects the
                    // matching stored entry.
                    reorder_roster_spinner_list_listview.setAdapter(new ListViewAdapter(ReorderRosterActivity.this, current_roster_arraylist));
                    openCaptainMenu();
                } else {
                    displayInformationDialog("There are no players on the roster");
                }
            }
        });

        // This text view is the working captain value: the picker writes to it, the badge checks
        // compare against it, and saveNewRosterOrder stores its text as GAME_CAPTAIN.
        reorder_roster_captain_value_textview.setText(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString());

        // Builds the twelve rows. Each container is placed below the one before it, and the final
        // padding view goes below the last, through the id that GlobalClass stores at the end of
        // every pass.
        int sched_int = 1;
        while (sched_int < 13) {
            final RelativeLayout reorder_roster_container_relativelayout;
            final TextView reorder_roster_name_textview;
            final TextView reorder_roster_email_textview;
            final ImageView reorder_roster_up_imageview;
            final ImageView reorder_roster_down_imageview;
            final TextView reorder_roster_captain_textview;
            final TextView reorder_roster_photo_name_textview;

            RelativeLayout.LayoutParams reorder_roster_container_relativelayout_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.three_line_tile_height));
            reorder_roster_container_relativelayout_params.setMargins(0, 0, 0, 0);
            if (sched_int == 1) {
                reorder_roster_container_relativelayout_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            } else {
                // Relies on setLastScheduleIdInt having been called at the end of the previous
                // pass with the previous container's id, so rows 2 to 12 stack in order.
                reorder_roster_container_relativelayout_params.addRule(RelativeLayout.BELOW, globalVariable.getLastScheduleIdInt());
            }
            reorder_roster_container_relativelayout_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            reorder_roster_container_relativelayout_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            reorder_roster_container_relativelayout = new RelativeLayout(ReorderRosterActivity.this);
            // Ids come from resource names such as reorder_roster_container_3 rather than
            // generated ids, so the click handlers can find a row's views later from the slot
            // number alone. getIdentifier returns 0 when the name is missing.
            int reorder_roster_container_id_int = getResources().getIdentifier("reorder_roster_container_" + sched_int, "id", getPackageName());
            reorder_roster_container_relativelayout.setId(reorder_roster_container_id_int);
            reorder_roster_container_relativelayout.setLayoutParams(reorder_roster_container_relativelayout_params);
            reorder_roster_relativelayout.addView(reorder_roster_container_relativelayout);

            RelativeLayout.LayoutParams reorder_roster_photo_name_textview_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.photo_size), (int) getResources().getDimension(R.dimen.photo_size));
            reorder_roster_photo_name_textview_params.setMargins((int) getResources().getDimension(R.dimen.margin_size), 0, (int) getResources().getDimension(R.dimen.icon_margin_edge_size), 0);
            int reorder_roster_photo_name_textview_id_int = getResources().getIdentifier("reorder_roster_photo_name_" + sched_int, "id", getPackageName());
            reorder_roster_photo_name_textview = new TextView(ReorderRosterActivity.this);
            reorder_roster_photo_name_textview.setId(reorder_roster_photo_name_textview_id_int);
            reorder_roster_photo_name_textview.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            reorder_roster_photo_name_textview.setTextColor(getResources().getColor(R.color.white));
            reorder_roster_photo_name_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size));
            reorder_roster_photo_name_textview.setTypeface(regular_font);
            reorder_roster_photo_name_textview.setText("");
            reorder_roster_photo_name_textview_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            reorder_roster_photo_name_textview_params.addRule(RelativeLayout.CENTER_VERTICAL);
            reorder_roster_photo_name_textview.setLayoutParams(reorder_roster_photo_name_textview_params);
            reorder_roster_container_relativelayout.addView(reorder_roster_photo_name_textview);

            // Looks up the slot's player by full name, ignoring case, to draw the photo badge.
            // When nothing matches, which includes an empty slot, processBitmap is called with
            // empty photo and name and rotation 0 instead.
            Boolean player_not_found_boolean = true;
            int local_players_int = 0;
            while (local_players_int < globalVariable.getPlayersArraySize()) {
                HashMap<String, String> temp_player_map = new HashMap<String, String>();
                temp_player_map = globalVariable.getPlayerArray(local_players_int);
                if (globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + sched_int).equalsIgnoreCase((String) temp_player_map.get("PLAYER_FORENAME") + " " + (String) temp_player_map.get("PLAYER_SURNAME"))) {
                    player_not_found_boolean = false;

                    if (android.os.Build.VERSION.SDK_INT >= 16) {
                        // API 16 added setBackground; older devices use setBackgroundDrawable.
                        // PLAYER_ROTATION must hold an integer string, since Integer.parseInt
                        // throws on anything else.
                        reorder_roster_photo_name_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(((String) temp_player_map.get("PLAYER_PHOTO")).toString(), globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + sched_int), reorder_roster_photo_name_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) temp_player_map.get("PLAYER_ROTATION")).toString()))));
                    } else {
                        reorder_roster_photo_name_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(((String) temp_player_map.get("PLAYER_PHOTO")).toString(), globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + sched_int), reorder_roster_photo_name_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) temp_player_map.get("PLAYER_ROTATION")).toString()))));
                    }
                }
                ++local_players_int;
            }
            if (player_not_found_boolean) {
                if (android.os.Build.VERSION.SDK_INT >= 16) {
                    reorder_roster_photo_name_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", reorder_roster_photo_name_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                } else {
                    reorder_roster_photo_name_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", reorder_roster_photo_name_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                }
            }

            RelativeLayout.LayoutParams reorder_roster_captain_textview_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_size), (int) getResources().getDimension(R.dimen.icon_size));
            reorder_roster_captain_textview_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            reorder_roster_captain_textview_params.addRule(RelativeLayout.ALIGN_TOP, reorder_roster_photo_name_textview_id_int);
            reorder_roster_captain_textview_params.setMargins((int) getResources().getDimension(R.dimen.margin_size), 0, (int) getResources().getDimension(R.dimen.icon_margin_edge_size), 0);
            int reorder_roster_captain_textview_id_int = getResources().getIdentifier("reorder_roster_captain_" + sched_int, "id", getPackageName());
            reorder_roster_captain_textview = new TextView(ReorderRosterActivity.this);
            reorder_roster_captain_textview.setId(reorder_roster_captain_textview_id_int);
            reorder_roster_captain_textview.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            reorder_roster_captain_textview.setTextColor(getResources().getColor(R.color.white));
            reorder_roster_captain_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_small));
            reorder_roster_captain_textview.setTypeface(regular_font);
            if (android.os.Build.VERSION.SDK_INT >= 16) {
                reorder_roster_captain_textview.setBackground(getResources().getDrawable(R.drawable.round_button_red));
            } else {
                reorder_roster_captain_textview.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_button_red));
            }
            reorder_roster_captain_textview.setText("C");
            // The badge starts hidden and is shown only when the slot is non-empty and its name
            // equals GAME_CAPTAIN, ignoring case; an empty slot never shows it, even if the
            // captain field is empty.
            reorder_roster_captain_textview.setVisibility(View.INVISIBLE);
            if (globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + sched_int).equalsIgnoreCase("")) {
                reorder_roster_captain_textview.setVisibility(View.INVISIBLE);
            } else if (globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + sched_int))) {
                reorder_roster_captain_textview.setVisibility(View.VISIBLE);
            }
            reorder_roster_captain_textview.setLayoutParams(reorder_roster_captain_textview_params);
            reorder_roster_container_relativelayout.addView(reorder_roster_captain_textview);

            RelativeLayout.LayoutParams reorder_roster_name_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            reorder_roster_name_textview_params.setMargins(0, (int) getResources().getDimension(R.dimen.padding), 0, 0);
            // The email view is never shown. It carries the slot's GAME_PLAYER_EMAIL value so the
            // arrow handlers can move it with the name and the save can read it back per slot.
            int reorder_roster_email_textview_id_int = getResources().getIdentifier("reorder_roster_email_" + sched_int, "id", getPackageName());
            reorder_roster_email_textview = new TextView(ReorderRosterActivity.this);
            reorder_roster_email_textview.setId(reorder_roster_email_textview_id_int);
            reorder_roster_email_textview.setText(globalVariable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL" + sched_int));
            reorder_roster_email_textview.setVisibility(View.INVISIBLE);
            reorder_roster_container_relativelayout.addView(reorder_roster_email_textview);

            int reorder_roster_name_textview_id_int = getResources().getIdentifier("reorder_roster_name_" + sched_int, "id", getPackageName());
            reorder_roster_name_textview = new TextView(ReorderRosterActivity.this);
            reorder_roster_name_textview.setId(reorder_roster_name_textview_id_int);
            reorder_roster_name_textview.setGravity(Gravity.LEFT);
            reorder_roster_name_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
            reorder_roster_name_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
            reorder_roster_name_textview.setTypeface(regular_font);
            // Names are shown as "slot. name", for example "3. Ann Lee", and an empty slot shows
            // "3. ". Every reader strips the same prefix with replace, so the prefix format must
            // not change without changing those readers.
            reorder_roster_name_textview.setText(sched_int + ". " + globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + sched_int));
            reorder_roster_name_textview.setEllipsize(TextUtils.TruncateAt.END);
            reorder_roster_name_textview.setSingleLine();
            reorder_roster_name_textview.setMaxLines(1);
            reorder_roster_name_textview.setLines(1);
            reorder_roster_name_textview.setHorizontallyScrolling(true);
            reorder_roster_name_textview_params.addRule(RelativeLayout.RIGHT_OF, reorder_roster_photo_name_textview.getId());
            reorder_roster_name_textview_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            reorder_roster_name_textview_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            reorder_roster_name_textview.setLayoutParams(reorder_roster_name_textview_params);
            reorder_roster_container_relativelayout.addView(reorder_roster_name_textview);

            RelativeLayout.LayoutParams reorder_roster_down_imageview_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
            reorder_roster_down_imageview_params.setMargins((int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_edge_size), (int) getResources().getDimension(R.dimen.icon_margin_size));
            int reorder_roster_down_imageview_id_int = getResources().getIdentifier("reorder_roster_down_" + sched_int, "id", getPackageName());
            reorder_roster_down_imageview = new ImageView(new ContextThemeWrapper(ReorderRosterActivity.this, R.style.BodyButton), null, 0);
            reorder_roster_down_imageview.setId(reorder_roster_down_imageview_id_int);
            reorder_roster_down_imageview.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
            // Row 12 has no row below it, so its down arrow has no image and is disabled; the
            // click handler, which reads row slot+1, therefore never runs for it.
            if (sched_int == 12) {
                reorder_roster_down_imageview.setImageResource(0);
                reorder_roster_down_imageview.setEnabled(false);
            } else {
                reorder_roster_down_imageview.setImageResource(R.drawable.down_black);
                reorder_roster_down_imageview.setEnabled(true);
            }
            // Final copy of the slot number for the click handler, because sched_int keeps
            // changing after the listener is created.
            final int temp_sched_down_int = sched_int;
            // Swaps this row with the one below. Both bare names and both emails are read before
            // anything is written, then each is written back under the other row's number, so "4.
            // Ann" and "5. Bob" become "4. Bob" and "5. Ann".
            reorder_roster_down_imageview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                    int local_name_res_id = getResources().getIdentifier("reorder_roster_name_" + temp_sched_down_int, "id", getPackageName());
                    int local_name_next_res_id = getResources().getIdentifier("reorder_roster_name_" + (temp_sched_down_int + 1), "id", getPackageName());

                    int local_email_res_id = getResources().getIdentifier("reorder_roster_email_" + temp_sched_down_int, "id", getPackageName());
                    int local_email_next_res_id = getResources().getIdentifier("reorder_roster_email_" + (temp_sched_down_int + 1), "id", getPackageName());

                    int local_photo_name_res_id = getResources().getIdentifier("reorder_roster_photo_name_" + temp_sched_down_int, "id", getPackageName());
                    int local_photo_name_next_res_id = getResources().getIdentifier("reorder_roster_photo_name_" + (temp_sched_down_int + 1), "id", getPackageName());

                    TextView local_name_next_textview = (TextView) findViewById(local_name_next_res_id);
                    TextView local_name_textview = (TextView) findViewById(local_name_res_id);

                    TextView local_email_next_textview = (TextView) findViewById(local_email_next_res_id);
                    TextView local_email_textview = (TextView) findViewById(local_email_res_id);

                    TextView local_photo_name_next_textview = (TextView) findViewById(local_photo_name_next_res_id);
                    TextView local_photo_name_textview = (TextView) findViewById(local_photo_name_res_id);

                    // The row prefix is stripped using each row's own number; the next row's
                    // prefix is one higher.
                    final String local_player_name_string = local_name_textview.getText().toString().replace(temp_sched_down_int + ". ", "");
                    final String local_next_player_name_string = local_name_next_textview.getText().toString().replace((temp_sched_down_int + 1) + ". ", "");

                    final String local_player_email_string = local_email_textview.getText().toString();
                    final String local_next_player_email_string = local_email_next_textview.getText().toString();

                    local_name_next_textview.setText((temp_sched_down_int + 1) + ". " + local_player_name_string);
                    local_name_textview.setText((temp_sched_down_int) + ". " + local_next_player_name_string);

                    local_email_next_textview.setText(local_player_email_string);
                    local_email_textview.setText(local_next_player_email_string);

                    // The photos are redrawn after the swap: the name that moved down gets its
                    // photo on the next row's badge, and the fallback blank badge is used when no
                    // player record matches, for example when an empty slot was swapped.
                    int local_players_int = 0;
                    Boolean player_not_found_boolean = true;
                    while (local_players_int < globalVariable.getPlayersArraySize()) {
                        HashMap<String, String> temp_player_map = new HashMap<String, String>();
                        temp_player_map = globalVariable.getPlayerArray(local_players_int);
                        if (local_player_name_string.equalsIgnoreCase((String) temp_player_map.get("PLAYER_FORENAME") + " " + (String) temp_player_map.get("PLAYER_SURNAME"))) {
                            player_not_found_boolean = false;

                            if (android.os.Build.VERSION.SDK_INT >= 16) {
                                local_photo_name_next_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(((String) temp_player_map.get("PLAYER_PHOTO")).toString(), local_player_name_string, local_photo_name_next_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) temp_player_map.get("PLAYER_ROTATION")).toString()))));
                            } else {
                                local_photo_name_next_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(((String) temp_player_map.get("PLAYER_PHOTO")).toString(), local_player_name_string, local_photo_name_next_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) temp_player_map.get("PLAYER_ROTATION")).toString()))));
                            }
                        }
                        ++local_players_int;
                    }
                    if (player_not_found_boolean) {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            local_photo_name_next_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", local_photo_name_next_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                        } else {
                            local_photo_name_next_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", local_photo_name_next_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                        }
                    }

                    // Same lookup for the name that moved up into this row, with the flag and
                    // counter reset so the first search's result does not carry over.
                    local_players_int = 0;
                    player_not_found_boolean = true;
                    while (local_players_int < globalVariable.getPlayersArraySize()) {
                        HashMap<String, String> temp_player_map = new HashMap<String, String>();
                        temp_player_map = globalVariable.getPlayerArray(local_players_int);
                        if (local_next_player_name_string.equalsIgnoreCase((String) temp_player_map.get("PLAYER_FORENAME") + " " + (String) temp_player_map.get("PLAYER_SURNAME"))) {
                            player_not_found_boolean = false;

                            if (android.os.Build.VERSION.SDK_INT >= 16) {
                                local_photo_name_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(((String) temp_player_map.get("PLAYER_PHOTO")).toString(), local_next_player_name_string, local_photo_name_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) temp_player_map.get("PLAYER_ROTATION")).toString()))));
                            } else {
                                local_photo_name_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(((String) temp_player_map.get("PLAYER_PHOTO")).toString(), local_next_player_name_string, local_photo_name_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) temp_player_map.get("PLAYER_ROTATION")).toString()))));
                            }
                        }
                        ++local_players_int;
                    }
                    if (player_not_found_boolean) {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            local_photo_name_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", local_photo_name_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                        } else {
                            local_photo_name_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", local_photo_name_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                        }
                    }

                    // The captain may have been one of the two swapped names, so the badge is
                    // recomputed for all twelve rows. It shows wherever a non-empty bare row name
                    // matches the captain value, ignoring case.
                    TextView reorder_roster_captain_value_textview = (TextView) findViewById(R.id.reorder_roster_captain_value_textview);
                    int local_handler_int = 1;
                    while (local_handler_int < 13) {
                        int local_captain_res_id = getResources().getIdentifier("reorder_roster_captain_" + local_handler_int, "id", getPackageName());
                        int local_name_res_id_int = getResources().getIdentifier("reorder_roster_name_" + local_handler_int, "id", getPackageName());
                        TextView local_captain_textview = (TextView) findViewById(local_captain_res_id);
                        TextView local_list_name_textview = (TextView) findViewById(local_name_res_id_int);
                        String roster_player_string = local_list_name_textview.getText().toString().replace(local_handler_int + ". ", "");
                        if (!roster_player_string.equalsIgnoreCase("") && roster_player_string.equalsIgnoreCase(reorder_roster_captain_value_textview.getText().toString())) {
                            local_captain_textview.setVisibility(View.VISIBLE);
                        } else {
                            local_captain_textview.setVisibility(View.INVISIBLE);
                        }
                        ++local_handler_int;
                    }
                }
            });
            // The down arrow sits at the right edge below the name; the up arrow is later placed
            // to its left by id.
            reorder_roster_down_imageview_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            reorder_roster_down_imageview_params.addRule(RelativeLayout.BELOW, reorder_roster_name_textview.getId());
            reorder_roster_down_imageview.setLayoutParams(reorder_roster_down_imageview_params);
            reorder_roster_container_relativelayout.addView(reorder_roster_down_imageview);

            RelativeLayout.LayoutParams reorder_roster_up_imageview_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
            reorder_roster_up_imageview_params.setMargins((int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size), (int) getResources().getDimension(R.dimen.icon_margin_size));
            int reorder_roster_up_imageview_id_int = getResources().getIdentifier("reorder_roster_up_" + sched_int, "id", getPackageName());
            reorder_roster_up_imageview = new ImageView(new ContextThemeWrapper(ReorderRosterActivity.this, R.style.BodyButton), null, 0);
            reorder_roster_up_imageview.setId(reorder_roster_up_imageview_id_int);
            reorder_roster_up_imageview.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
            // Row 1 has no row above it, so its up arrow has no image and is disabled, which keeps
            // the handler from reading row 0.
            if (sched_int == 1) {
                reorder_roster_up_imageview.setImageResource(0);
                reorder_roster_up_imageview.setEnabled(false);
            } else {
                reorder_roster_up_imageview.setImageResource(R.drawable.up_black);
                reorder_roster_up_imageview.setEnabled(true);
            }
            final int temp_sched_up_int = sched_int;
            // Mirror of the down handler toward the row above. Here the variable named
            // local_next_player_name_string holds the previous row's name, which moves down into
            // this row.
            reorder_roster_up_imageview.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                    int local_name_res_id = getResources().getIdentifier("reorder_roster_name_" + temp_sched_up_int, "id", getPackageName());
                    int local_name_previous_res_id = getResources().getIdentifier("reorder_roster_name_" + (temp_sched_up_int - 1), "id", getPackageName());

                    int local_email_res_id = getResources().getIdentifier("reorder_roster_email_" + temp_sched_up_int, "id", getPackageName());
                    int local_email_previous_res_id = getResources().getIdentifier("reorder_roster_email_" + (temp_sched_up_int - 1), "id", getPackageName());

                    int local_photo_name_res_id = getResources().getIdentifier("reorder_roster_photo_name_" + temp_sched_up_int, "id", getPackageName());
                    int local_photo_name_previous_res_id = getResources().getIdentifier("reorder_roster_photo_name_" + (temp_sched_up_int - 1), "id", getPackageName());

                    TextView local_name_previous_textview = (TextView) findViewById(local_name_previous_res_id);
                    TextView local_name_textview = (TextView) findViewById(local_name_res_id);

                    TextView local_email_previous_textview = (TextView) findViewById(local_email_previous_res_id);
                    TextView local_email_textview = (TextView) findViewById(local_email_res_id);

                    TextView local_photo_name_previous_textview = (TextView) findViewById(local_photo_name_previous_res_id);
                    TextView local_photo_name_textview = (TextView) findViewById(local_photo_name_res_id);

                    // Each name is stripped of its own row's prefix: this row's number, and one
                    // lower for the row above.
                    final String local_player_name_string = local_name_textview.getText().toString().replace(temp_sched_up_int + ". ", "");
                    final String local_next_player_name_string = local_name_previous_textview.getText().toString().replace((temp_sched_up_int - 1) + ". ", "");

                    final String local_player_email_string = local_email_textview.getText().toString();
                    final String local_next_player_email_string = local_email_previous_textview.getText().toString();

                    local_name_previous_textview.setText((temp_sched_up_int - 1) + ". " + local_player_name_string);
                    local_name_textview.setText((temp_sched_up_int) + ". " + local_next_player_name_string);

                    local_email_previous_textview.setText(local_player_email_string);
                    local_email_textview.setText(local_next_player_email_string);

                    // The name that moved up gets its photo on the previous row's badge, or the
                    // blank badge when no player matches.
                    int local_players_int = 0;
                    Boolean player_not_found_boolean = true;
                    while (local_players_int < globalVariable.getPlayersArraySize()) {
                        HashMap<String, String> temp_player_map = new HashMap<String, String>();
                        temp_player_map = globalVariable.getPlayerArray(local_players_int);
                        if (local_player_name_string.equalsIgnoreCase((String) temp_player_map.get("PLAYER_FORENAME") + " " + (String) temp_player_map.get("PLAYER_SURNAME"))) {
                            player_not_found_boolean = false;

                            if (android.os.Build.VERSION.SDK_INT >= 16) {
                                local_photo_name_previous_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(((String) temp_player_map.get("PLAYER_PHOTO")).toString(), local_player_name_string, local_photo_name_previous_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) temp_player_map.get("PLAYER_ROTATION")).toString()))));
                            } else {
                                local_photo_name_previous_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(((String) temp_player_map.get("PLAYER_PHOTO")).toString(), local_player_name_string, local_photo_name_previous_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) temp_player_map.get("PLAYER_ROTATION")).toString()))));
                            }
                        }
                        ++local_players_int;
                    }
                    if (player_not_found_boolean) {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            local_photo_name_previous_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", local_photo_name_previous_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                        } else {
                            local_photo_name_previous_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", local_photo_name_previous_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                        }
                    }

                    // The previous row's name, now in this row, gets its photo here, with the
                    // search state reset first.
                    local_players_int = 0;
                    player_not_found_boolean = true;
                    while (local_players_int < globalVariable.getPlayersArraySize()) {
                        HashMap<String, String> temp_player_map = new HashMap<String, String>();
                        temp_player_map = globalVariable.getPlayerArray(local_players_int);
                        if (local_next_player_name_string.equalsIgnoreCase((String) temp_player_map.get("PLAYER_FORENAME") + " " + (String) temp_player_map.get("PLAYER_SURNAME"))) {
                            player_not_found_boolean = false;

                            if (android.os.Build.VERSION.SDK_INT >= 16) {
                                local_photo_name_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(((String) temp_player_map.get("PLAYER_PHOTO")).toString(), local_next_player_name_string, local_photo_name_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) temp_player_map.get("PLAYER_ROTATION")).toString()))));
                            } else {
                                local_photo_name_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(((String) temp_player_map.get("PLAYER_PHOTO")).toString(), local_next_player_name_string, local_photo_name_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(((String) temp_player_map.get("PLAYER_ROTATION")).toString()))));
                            }
                        }
                        ++local_players_int;
                    }
                    if (player_not_found_boolean) {
                        if (android.os.Build.VERSION.SDK_INT >= 16) {
                            local_photo_name_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", local_photo_name_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                        } else {
                            local_photo_name_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", local_photo_name_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                        }
                    }

                    // The badges are recomputed for all twelve rows, because the captain may have
                    // been one of the two swapped names.
                    TextView reorder_roster_captain_value_textview = (TextView) findViewById(R.id.reorder_roster_captain_value_textview);
                    int local_handler_int = 1;
                    while (local_handler_int < 13) {
                        int local_captain_res_id = getResources().getIdentifier("reorder_roster_captain_" + local_handler_int, "id", getPackageName());
                        int local_name_res_id_int = getResources().getIdentifier("reorder_roster_name_" + local_handler_int, "id", getPackageName());
                        TextView local_captain_textview = (TextView) findViewById(local_captain_res_id);
                        TextView local_list_name_textview = (TextView) findViewById(local_name_res_id_int);
                        String roster_player_string = local_list_name_textview.getText().toString().replace(local_handler_int + ". ", "");
                        if (!roster_player_string.equalsIgnoreCase("") && roster_player_string.equalsIgnoreCase(reorder_roster_captain_value_textview.getText().toString())) {
                            local_captain_textview.setVisibility(View.VISIBLE);
                        } else {
                            local_captain_textview.setVisibility(View.INVISIBLE);
                        }
                        ++local_handler_int;
                    }
                }
            });
            reorder_roster_up_imageview_params.addRule(RelativeLayout.LEFT_OF, reorder_roster_down_imageview.getId());
            reorder_roster_up_imageview_params.addRule(RelativeLayout.BELOW, reorder_roster_name_textview.getId());
            reorder_roster_up_imageview.setLayoutParams(reorder_roster_up_imageview_params);
            reorder_roster_container_relativelayout.addView(reorder_roster_up_imageview);

            // Rows 1 to 11 get a one-unit divider along their bottom edge, scaled by GlobalClass;
            // the last row has none.
            if (sched_int < 12) {
                RelativeLayout.LayoutParams divider_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, globalVariable.getScaledSize(1, ReorderRosterActivity.this));
                divider_params.setMargins(0, 0, 0, 0);
                final TextView divider_textview;
                divider_textview = new TextView(ReorderRosterActivity.this);
                divider_textview.setMinimumHeight(globalVariable.getScaledSize(1, ReorderRosterActivity.this));
                divider_textview.setMinHeight(globalVariable.getScaledSize(1, ReorderRosterActivity.this));
                divider_textview.setBackgroundColor(getResources().getColor(R.color.divider));
                divider_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                divider_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                divider_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                divider_textview.setLayoutParams(divider_params);
                reorder_roster_container_relativelayout.addView(divider_textview);
            }

            // Records this container's id for the next row's BELOW rule, and after row 12 for the
            // padding view.
            globalVariable.setLastScheduleIdInt(reorder_roster_container_relativelayout.getId());
            ++sched_int;
        }

        // Adds padding_height of blank space below row 12, anchored through the last id recorded
        // in the loop.
        RelativeLayout.LayoutParams padding_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.padding_height));
        padding_params.setMargins(0, 0, 0, 0);
        final TextView padding_textview;
        padding_textview = new TextView(ReorderRosterActivity.this);
        padding_textview.setMinimumHeight((int) getResources().getDimension(R.dimen.padding_height));
        padding_textview.setMinHeight((int) getResources().getDimension(R.dimen.padding_height));
        padding_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        padding_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        padding_params.addRule(RelativeLayout.BELOW, globalVariable.getLastScheduleIdInt());
        padding_textview.setLayoutParams(padding_params);
        reorder_roster_relativelayout.addView(padding_textview);
    }

    /**
     * Closes the picker. player_index_int is a position in roster_arraylist, or -1 to close
     * without a choice. The motion flag is set and the spinner string cleared before the slide, so
     * cover taps and the back key are ignored until it ends.
     */
    public void closeCaptainMenu(int player_index_int) {
        final CardView reorder_roster_spinner_list_cardview = (CardView) findViewById(R.id.reorder_roster_spinner_list_cardview);
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        int local_height = reorder_roster_spinner_list_cardview.getLayoutParams().height;
        int local_from = 0;
        // The card slides from 0 down by its own height; for a 400 px card that is 0 to 400, and
        // the final bottom margin becomes -400, the hidden position.
        int local_to = local_height;

        globalVariable.setMenuInMotionBoolean(true);
        globalVariable.setSpinnerString("");
        slideCaptainMenuIn(local_to, local_from, -local_height, "close menu", player_index_int);
    }

    /**
     * Opens the picker. The covers are shown, the list made visible and the spinner mode set to
     * "captain" before the slide; those three settings together are what let the covers and the
     * back key close it again.
     */
    public void openCaptainMenu() {
        final CardView reorder_roster_spinner_list_cardview = (CardView) findViewById(R.id.reorder_roster_spinner_list_cardview);
        final ListView reorder_roster_spinner_list_listview = (ListView) findViewById(R.id.reorder_roster_spinner_list_listview);
        TextView reorder_roster_spinner_header_textview = (TextView) findViewById(R.id.reorder_roster_spinner_header_textview);
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        int local_height = reorder_roster_spinner_list_cardview.getLayoutParams().height;
        reorder_roster_spinner_header_textview.setText("Change captain");
        int local_from = 0;
        // Sliding up by the card height from its hidden, negative-margin spot brings it fully into
        // view, and the end handler then sets the margin to 0 so the layout matches that visible
        // position.
        int local_to = -local_height;

        enableDisableContent(false);
        reorder_roster_spinner_list_listview.setVisibility(View.VISIBLE);
        globalVariable.setMenuInMotionBoolean(true);
        globalVariable.setSpinnerString("captain");
        slideCaptainMenuIn(local_to, local_from, 0, "open menu", -1);
    }

    /**
     * Runs a 333 ms vertical slide and, when it ends, moves the card's layout to where the slide
     * finished. Note the parameter order: local_to comes before local_from, and TranslateAnimation
     * receives local_from as the start. The end handler then applies the close action.
     */
    public void slideCaptainMenuIn(int local_to, int local_from, int passed_margin_x_int, String local_action_string, int local_player_index_int) {
        final CardView reorder_roster_spinner_list_cardview = (CardView) findViewById(R.id.reorder_roster_spinner_list_cardview);

        final String action_string = local_action_string;
        final int player_index_int = local_player_index_int;
        final int margin_x_int = passed_margin_x_int;
        // Only the Y offset changes; the X values are both 0.
        TranslateAnimation slide_animation = new TranslateAnimation(0, 0, local_from, local_to);
        slide_animation.setDuration(333);
        slide_animation.setFillEnabled(true);

        slide_animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation slide_animation) {
                final CardView reorder_roster_spinner_list_cardview = (CardView) findViewById(R.id.reorder_roster_spinner_list_cardview);
                final ListView reorder_roster_spinner_list_listview = (ListView) findViewById(R.id.reorder_roster_spinner_list_listview);
                final TextView reorder_roster_captain_value_textview = (TextView) findViewById(R.id.reorder_roster_captain_value_textview);
                GlobalClass globalVariable = (GlobalClass) getApplicationContext();

                RelativeLayout.LayoutParams reorder_roster_spinner_list_cardview_params = (RelativeLayout.LayoutParams) reorder_roster_spinner_list_cardview.getLayoutParams();
                // Setting the bottom margin to margin_x_int, which is 0 after opening and minus
                // the height after closing, makes the layout position agree with the slide's end
                // point.
                reorder_roster_spinner_list_cardview_params.setMargins(0, 0, 0, margin_x_int);
                reorder_roster_spinner_list_cardview.setLayoutParams(reorder_roster_spinner_list_cardview_params);
                // Below API 21 the GlobalClass layout adjustment from setMargins is applied to the
                // card again after its layout params change.
                if (android.os.Build.VERSION.SDK_INT < 21) {
                    globalVariable.setLayoutParams(true, "relative", reorder_roster_spinner_list_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
                }
                // A close with a chosen position stores that entry's name as captain, with " *"
                // stripped so "Ann Lee *" becomes "Ann Lee". It then clears the adapter, redraws
                // every row's badge from the on-screen names and removes the covers.
                if (action_string.equalsIgnoreCase("close menu") && player_index_int != -1) {
                    reorder_roster_spinner_list_listview.setVisibility(View.INVISIBLE);
                    reorder_roster_captain_value_textview.setText(roster_arraylist.get(player_index_int).get("VALUE").toString().replace(" *", ""));
                    reorder_roster_spinner_list_listview.setAdapter(null);
                    int local_handler_int = 1;
                    while (local_handler_int < 13) {
                        int local_captain_res_id = getResources().getIdentifier("reorder_roster_captain_" + local_handler_int, "id", getPackageName());
                        int local_name_res_id_int = getResources().getIdentifier("reorder_roster_name_" + local_handler_int, "id", getPackageName());
                        TextView local_captain_textview = (TextView) findViewById(local_captain_res_id);
                        TextView local_list_name_textview = (TextView) findViewById(local_name_res_id_int);
                        String roster_player_string = local_list_name_textview.getText().toString().replace(local_handler_int + ". ", "");
                        // The captain here comes from a non-empty slot, so empty rows, whose bare
                        // name is "", cannot match.
                        if (roster_player_string.equalsIgnoreCase(reorder_roster_captain_value_textview.getText().toString())) {
                            local_captain_textview.setVisibility(View.VISIBLE);
                        } else {
                            local_captain_textview.setVisibility(View.INVISIBLE);
                        }
                        ++local_handler_int;
                    }
                    enableDisableContent(true);
                } else if (action_string.equalsIgnoreCase("close menu") && player_index_int == -1) {
                    reorder_roster_spinner_list_listview.setVisibility(View.INVISIBLE);
                    reorder_roster_spinner_list_listview.setAdapter(null);
                    enableDisableContent(true);
                }
                // Always runs at the end of a slide, open or close, so another open or close can
                // start only after it.
                globalVariable.setMenuInMotionBoolean(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {

            }
        });
        reorder_roster_spinner_list_cardview.startAnimation(slide_animation);
    }

    /**
     * Shows a one-button message in the shared message card; OK dismisses it through
     * stopProgressDialog, which also removes the covers.
     */
    public void displayInformationDialog(String local_string) {
        CardView reorder_roster_messages_cardview = (CardView) findViewById(R.id.reorder_roster_messages_cardview);

        View reorder_roster_information_view = getLayoutInflater().inflate(R.layout.information_layout, null);
        // Any earlier dialog content is removed first, so the card never holds two layouts at
        // once.
        reorder_roster_messages_cardview.removeAllViews();
        reorder_roster_messages_cardview.addView(reorder_roster_information_view);

        // These findViewById calls on the activity find the inflated views only because the view
        // was added to the card first.
        TextView information_string_textview = (TextView) findViewById(R.id.one_button_content_textview);
        TextView information_ok_button_textview = (TextView) findViewById(R.id.one_button_ok_button_textview);

        Typeface regular_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface medium_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        information_ok_button_textview.setTypeface(medium_font);
        information_string_textview.setTypeface(regular_font);

        information_string_textview.setText(local_string);
        information_ok_button_textview.setText("OK");
        information_ok_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopProgressDialog();
            }
        });
        enableDisableContent(false);
        reorder_roster_messages_cardview.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a progress message, then saves after 100 ms on the thread that created the Handler,
     * the UI thread when called from the save click. The delay lets the progress card be laid out
     * and drawn before the save runs on that same thread.
     */
    public void saveNewRosterOrder() {
        progressDialog("Updating roster\n\nPlease wait ...");

        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                int local_handler_int;

                final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                // Called before the game info is replaced.
                globalVariable.createSnapshot();

                final TextView reorder_roster_captain_value_textview = (TextView) findViewById(R.id.reorder_roster_captain_value_textview);

                HashMap<String, String> current_match_map = new HashMap<String, String>();
                // Each listed key is copied with a cast and toString, so every one of these keys
                // must be present in the current game info or a NullPointerException is thrown.
                current_match_map = globalVariable.getGameInfoArray();

                HashMap<String, String> match_map = new HashMap<String, String>();
                match_map.put("GAME_OPPOSING_TEAM_NAME", ((String) current_match_map.get("GAME_OPPOSING_TEAM_NAME")).toString());
                match_map.put("GAME_HOME_TEAM_NAME", ((String) current_match_map.get("GAME_HOME_TEAM_NAME")).toString());
                match_map.put("GAME_MODIFIED", ((String) current_match_map.get("GAME_MODIFIED")).toString());
                match_map.put("GAME_DATE", ((String) current_match_map.get("GAME_DATE")).toString());
                match_map.put("GAME_VENUE", ((String) current_match_map.get("GAME_VENUE")).toString());
                match_map.put("GAME_VENUE_LONGITUDE", ((String) current_match_map.get("GAME_VENUE_LONGITUDE")).toString());
                match_map.put("GAME_VENUE_LATITUDE", ((String) current_match_map.get("GAME_VENUE_LATITUDE")).toString());
                match_map.put("GAME_OPPOSING_HOME_OR_AWAY", ((String) current_match_map.get("GAME_OPPOSING_HOME_OR_AWAY")).toString());
                match_map.put("GAME_FILENAME", ((String) current_match_map.get("GAME_FILENAME")).toString());
                match_map.put("GAME_OPPONENTS_SCORE", ((String) current_match_map.get("GAME_OPPONENTS_SCORE")).toString());
                match_map.put("GAME_TEAM_SCORE", ((String) current_match_map.get("GAME_TEAM_SCORE")).toString());
                match_map.put("GAME_END", ((String) current_match_map.get("GAME_END")).toString());
                match_map.put("GAME_WINNERS", ((String) current_match_map.get("GAME_WINNERS")).toString());
                match_map.put("GAME_SUB_COUNT", ((String) current_match_map.get("GAME_SUB_COUNT")).toString());
                // The captain saved is whatever the captain text view shows, as set at start or
                // changed through the picker.
                match_map.put("GAME_CAPTAIN", reorder_roster_captain_value_textview.getText().toString());

                // Slots 1 to 12 are read back from the row views in their current order, with the
                // "slot. " prefix stripped; an empty row saves "" as both name and email.
                local_handler_int = 1;
                while (local_handler_int < 13) {
                    int local_name_res_id_int = getResources().getIdentifier("reorder_roster_name_" + local_handler_int, "id", getPackageName());
                    int local_email_res_id_int = getResources().getIdentifier("reorder_roster_email_" + local_handler_int, "id", getPackageName());
                    TextView reorder_roster_name_textview = (TextView) findViewById(local_name_res_id_int);
                    TextView reorder_roster_email_textview = (TextView) findViewById(local_email_res_id_int);
                    match_map.put("GAME_PLAYER" + local_handler_int, reorder_roster_name_textview.getText().toString().replace(local_handler_int + ". ", ""));
                    match_map.put("GAME_PLAYER_EMAIL" + local_handler_int, reorder_roster_email_textview.getText().toString());
                    ++local_handler_int;
                }
                // Slots 13 to 24 are copied unchanged, since this screen only rearranges the first
                // twelve.
                local_handler_int = 13;
                while (local_handler_int < 25) {
                    match_map.put("GAME_PLAYER" + local_handler_int, ((String) current_match_map.get("GAME_PLAYER" + local_handler_int)).toString());
                    ++local_handler_int;
                }
                // The new map holds only the keys set above, and that map is what goes to
                // changeGameInfoArray before the game info is written to the file named by
                // getGameFilename.
                globalVariable.changeGameInfoArray(match_map);
                globalVariable.writeGameInfoToFile(globalVariable.getGameFilename());
                Intent returnIntent = new Intent();
                // Result code 1 tells the caller the roster was saved; the discard path finishes
                // with 2.
                setResult(1, returnIntent);
                finish();
            }
        };
        handler.postDelayed(r, 100);
    }

    /**
     * The two cover views lie over the title and the roster content. Showing them blocks taps
     * underneath, and their click listeners close an open picker.
     */
    public void enableDisableContent(Boolean enable) {
        final TextView reorder_roster_cover_textview = (TextView) findViewById(R.id.reorder_roster_cover_textview);
        final TextView title_cover_textview = (TextView) findViewById(R.id.title_cover_textview);
        if (enable) {
            reorder_roster_cover_textview.setVisibility(View.INVISIBLE);
            title_cover_textview.setVisibility(View.INVISIBLE);
        } else {
            reorder_roster_cover_textview.setVisibility(View.VISIBLE);
            title_cover_textview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a message with no buttons; only the save or discard path that opened it, or the back
     * key through stopProgressDialog, takes it away.
     */
    public void progressDialog(String local_string) {
        enableDisableContent(false);

        CardView reorder_roster_messages_cardview = (CardView) findViewById(R.id.reorder_roster_messages_cardview);

        View reorder_roster_progress_view = getLayoutInflater().inflate(R.layout.progress_layout, null);
        reorder_roster_messages_cardview.removeAllViews();
        reorder_roster_messages_cardview.addView(reorder_roster_progress_view);

        TextView progress_string_textview = (TextView) findViewById(R.id.progress_content_textview);

        Typeface regular_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        progress_string_textview.setTypeface(regular_font);
        progress_string_textview.setText(local_string);

        reorder_roster_messages_cardview.setVisibility(View.VISIBLE);
    }

    /**
     * Dismisses whatever the message card holds, whether progress, information or yes/no, and
     * removes the covers. It is shared by the OK, CANCEL and DISCARD buttons and the back key.
     */
    public void stopProgressDialog() {
        enableDisableContent(true);
        final CardView reorder_roster_messages_cardview = (CardView) findViewById(R.id.reorder_roster_messages_cardview);
        reorder_roster_messages_cardview.setVisibility(View.INVISIBLE);
        reorder_roster_messages_cardview.removeAllViews();
    }

    /**
     * Back first dismisses the message card if shown, else closes an open captain picker without a
     * choice. Returning false without calling super skips the default back handling in those
     * cases. Otherwise the default handling runs, which skips the discard prompt.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CardView reorder_roster_messages_cardview = (CardView) findViewById(R.id.reorder_roster_messages_cardview);
            ListView reorder_roster_spinner_list_listview = (ListView) findViewById(R.id.reorder_roster_spinner_list_listview);
            GlobalClass globalVariable = (GlobalClass) getApplicationContext();
            if (reorder_roster_messages_cardview.getVisibility() == View.VISIBLE) {
                stopProgressDialog();
                return false;
            } else if (reorder_roster_spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("captain")) {
                closeCaptainMenu(-1);
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Below API 21 GlobalClass adjusts the title, picker and message cards using their elevation
     * dimensions; on API 21 and later it does nothing.
     */
    public void setMargins() {
        if (android.os.Build.VERSION.SDK_INT < 21) {
            GlobalClass globalVariable = (GlobalClass) getApplicationContext();
            CardView reorder_roster_messages_cardview = (CardView) findViewById(R.id.reorder_roster_messages_cardview);
            CardView reorder_roster_title_cardview = (CardView) findViewById(R.id.reorder_roster_title_cardview);
            CardView reorder_roster_spinner_list_cardview = (CardView) findViewById(R.id.reorder_roster_spinner_list_cardview);

            globalVariable.setLayoutParams(false, "relative", reorder_roster_title_cardview, (int) getResources().getDimension(R.dimen.appbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", reorder_roster_spinner_list_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", reorder_roster_messages_cardview, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
        }
    }

    /**
     * Asks before leaving. CANCEL only closes the card. DISCARD swaps in a progress message and
     * finishes 100 ms later with result code 2, with no game info written.
     */
    public void goBackToGamePage() {
        CardView reorder_roster_messages_cardview = (CardView) findViewById(R.id.reorder_roster_messages_cardview);

        View reorder_roster_yesno_view = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
        reorder_roster_messages_cardview.removeAllViews();
        reorder_roster_messages_cardview.addView(reorder_roster_yesno_view);

        TextView information_string_textview = (TextView) findViewById(R.id.two_button_content_textview);
        TextView information_no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
        TextView information_yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);

        Typeface regular_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface medium_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        information_yes_button_textview.setTypeface(medium_font);
        information_no_button_textview.setTypeface(medium_font);
        information_string_textview.setTypeface(regular_font);

        information_string_textview.setText("Discard changes?");
        information_yes_button_textview.setText("DISCARD");
        information_no_button_textview.setText("CANCEL");
        information_no_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                stopProgressDialog();
            }
        });
        information_yes_button_textview.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The yes/no content is cleared before the progress layout replaces it;
                // progressDialog then shows the covers again.
                stopProgressDialog();
                progressDialog("Discarding roster changes\n\nPlease wait ...");

                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    @Override
                    public void run() {
                        Intent returnIntent = new Intent();
                        setResult(2, returnIntent);
                        finish();
                    }
                };
                handler.postDelayed(r, 100);
            }
        });
        enableDisableContent(false);
        reorder_roster_messages_cardview.setVisibility(View.VISIBLE);
    }

    /**
     * Inner, non-static class, so getResources here is the activity's. Each map must carry VALUE,
     * PHOTO and ROTATE entries.
     */
    public class ListViewAdapter extends BaseAdapter {
        private Activity activity;
        private ArrayList<HashMap<String, Object>> data_arraylist;

        public ListViewAdapter(Activity activity, ArrayList<HashMap<String, Object>> data_arraylist) {
            this.activity = activity;
            this.data_arraylist = data_arraylist;
        }

        public int getCount() {
            return data_arraylist.size();
        }

        /**
         * Returns the position itself, not the map; the item click listener uses only the
         * position.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Inflates a fresh row for the entry at this position. The " *" suffix is stripped for
         * display but colours the current captain's name with secondary_colour, and the photo
         * badge uses the small photo size with ROTATE parsed as an integer.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            HashMap<String, Object> data_map = new HashMap<String, Object>();
            data_map = data_arraylist.get(position);
            GlobalClass globalVariable = (GlobalClass) activity.getApplicationContext();

            Typeface regular_font = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");

            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View vi = null;
            vi = inflater.inflate(R.layout.listview_items_layout, null);
            vi.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.app_bar_height));

            TextView listview_textview = (TextView) vi.findViewById(R.id.listview_textview);
            TextView listview_player_textview = (TextView) vi.findViewById(R.id.listview_player_textview);

            listview_textview.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
            listview_textview.setText(data_map.get("VALUE").toString().replace(" *", ""));
            listview_textview.setTypeface(regular_font);
            listview_player_textview.setTypeface(regular_font);
            // Decides the final text colour; the captain entry is the only one with the " *"
            // suffix.
            if (data_map.get("VALUE").toString().contains(" *")) {
                listview_textview.setTextColor(getResources().getColor(R.color.secondary_colour));
            } else {
                listview_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }

            if (android.os.Build.VERSION.SDK_INT >= 16) {
                // PHOTO may be "" and ROTATE "0" when no player record matched, so processBitmap
                // gets the same fallback values used on the roster rows.
                listview_player_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(data_map.get("PHOTO").toString(), data_map.get("VALUE").toString().replace(" *", ""), listview_player_textview, (int) getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(data_map.get("ROTATE").toString()))));
            } else {
                listview_player_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(data_map.get("PHOTO").toString(), data_map.get("VALUE").toString().replace(" *", ""), listview_player_textview, (int) getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(data_map.get("ROTATE").toString()))));
            }

            return vi;
        }
    }

}
