/*
 * Builds a scrollable log of one game's events from the application-wide GlobalClass state and
 * shows it in a list. onCreate walks the full game data one innings at a time and turns each out,
 * run or home run into a TYPE/VALUE map. It adds a Start row, one header per innings and, for an
 * ended game, a blank row and an End row, then hands the list to HistoryListViewAdapter. The
 * adapter picks a row layout from TYPE and, for player rows, looks the player up again by full
 * name to draw a photo and a captain marker. The back image covers the screen with a progress
 * card, then finishes the activity with result code 1 after a short delay.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class GameEventsActivity extends Activity {
    /**
     * Each list entry is a map with a TYPE string (START END, INNINGS, OUT, RUN or HOME RUN) and a
     * VALUE string. This is an inner class, so getView can call the enclosing activity's
     * getApplicationContext, getAssets and getResources directly.
     */
    public class HistoryListViewAdapter extends BaseAdapter {
        private Activity activity;
        /**
         * Only the reference passed in is stored, so getCount and getView read whatever that list
         * holds at the time they run.
         */
        private ArrayList<HashMap<String, Object>> data_arraylist;

        public HistoryListViewAdapter(Activity a, ArrayList<HashMap<String, Object>> d) {
            activity = a;
            data_arraylist = d;
        }

        @Override
        public int getCount() {
            return data_arraylist.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row's map; code that needs the row data must
            // index data_arraylist.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row arrives as convertView and is inflated only when that is null. So
            // every branch below must set the visibility, text and background of every field it
            // shows, or values from an earlier row would leak into this one.
            View vi = convertView;
            HashMap<String, Object> data = new HashMap<String, Object>();
            data = (HashMap<String, Object>) data_arraylist.get(position);
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Setup the list item from layout file
            if (vi == null)
                vi = inflater.inflate(R.layout.events_items_layout, null);
            // Set the height of each table row
            vi.setMinimumHeight((int)activity.getResources().getDimension(R.dimen.single_line_tile_height));
            // The player list and game info are read from the application object, which this cast
            // expects to be a GlobalClass.
            final GlobalClass globalVariable = (GlobalClass)getApplicationContext();
            Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            TextView events_out_image_textview = (TextView)vi.findViewById(R.id.event_out_image_textview);
            TextView events_run_image_textview = (TextView)vi.findViewById(R.id.event_run_image_textview);
            TextView events_divider_textview = (TextView)vi.findViewById(R.id.event_divider_textview);
            TextView events_out_textview = (TextView)vi.findViewById(R.id.event_out_textview);
            TextView events_home_run_textview = (TextView)vi.findViewById(R.id.event_home_run_textview);
            TextView events_run_textview = (TextView)vi.findViewById(R.id.event_run_textview);
            TextView events_innings_textview = (TextView)vi.findViewById(R.id.event_innings_textview);
            TextView events_start_end_textview = (TextView)vi.findViewById(R.id.event_start_end_textview);
            TextView events_run_photo = (TextView)vi.findViewById(R.id.event_run_photo);
            TextView event_out_photo = (TextView)vi.findViewById(R.id.event_out_photo);
            TextView event_out_captain_textview = (TextView)vi.findViewById(R.id.event_out_captain_textview);
            TextView event_run_captain_textview = (TextView)vi.findViewById(R.id.event_run_captain_textview);

            // Captain labels use the integer resource as a size in dip units, so they scale with
            // screen density.
            event_out_captain_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
            event_run_captain_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
            event_out_captain_textview.setTypeface(roboto_regular);
            event_run_captain_textview.setTypeface(roboto_regular);

            // HERE DEPENDING ON IF THE VALUE FOR "type" in the data is the text string "INNINGS" I decide how to set up the list
            if (data.get("TYPE").toString().equalsIgnoreCase("START END")) {
                // START END rows show only the innings and start/end fields, with VALUE ("Start"
                // or "End") as the text.
                events_divider_textview.setVisibility(View.INVISIBLE);
                events_out_image_textview.setVisibility(View.INVISIBLE);
                events_run_image_textview.setVisibility(View.INVISIBLE);
                events_out_textview.setVisibility(View.INVISIBLE);
                events_home_run_textview.setVisibility(View.INVISIBLE);
                events_run_textview.setVisibility(View.INVISIBLE);
                events_innings_textview.setVisibility(View.VISIBLE);
                events_start_end_textview.setVisibility(View.VISIBLE);
                events_run_photo.setVisibility(View.INVISIBLE);
                event_out_photo.setVisibility(View.INVISIBLE);
                event_out_captain_textview.setVisibility(View.INVISIBLE);
                event_run_captain_textview.setVisibility(View.INVISIBLE);
                events_start_end_textview.setText(data.get("VALUE").toString());
                // Setting background resource 0 removes any out or run icon that a recycled event
                // row left on these views.
                events_out_image_textview.setBackgroundResource(0);
                events_run_image_textview.setBackgroundResource(0);

            } else if (data.get("TYPE").toString().equalsIgnoreCase("INNINGS")) {
                // INNINGS rows show the divider and the innings text. VALUE is either "Innings N"
                // or the empty string of the blank row that onCreate puts before End.
                events_divider_textview.setVisibility(View.VISIBLE);
                events_out_image_textview.setVisibility(View.INVISIBLE);
                events_run_image_textview.setVisibility(View.INVISIBLE);
                events_out_textview.setVisibility(View.INVISIBLE);
                events_home_run_textview.setVisibility(View.INVISIBLE);
                events_run_textview.setVisibility(View.INVISIBLE);
                events_innings_textview.setVisibility(View.VISIBLE);
                events_start_end_textview.setVisibility(View.INVISIBLE);
                events_run_photo.setVisibility(View.INVISIBLE);
                event_out_photo.setVisibility(View.INVISIBLE);
                event_out_captain_textview.setVisibility(View.INVISIBLE);
                event_run_captain_textview.setVisibility(View.INVISIBLE);
                events_innings_textview.setText(data.get("VALUE").toString());
                events_out_image_textview.setBackgroundResource(0);
                events_run_image_textview.setBackgroundResource(0);

            }else  {
                // Event rows are set in two independent stages. The first stage fills or clears
                // the out column, and the second fills the run or home run column or clears it. An
                // OUT row gets its out column from the first stage and its run column reset by the
                // second stage's final else; a RUN row works the other way round.
                events_divider_textview.setVisibility(View.VISIBLE);
                events_out_image_textview.setVisibility(View.VISIBLE);
                events_run_image_textview.setVisibility(View.VISIBLE);
                events_out_textview.setVisibility(View.VISIBLE);
                events_home_run_textview.setVisibility(View.VISIBLE);
                events_run_textview.setVisibility(View.VISIBLE);
                events_innings_textview.setVisibility(View.INVISIBLE);
                events_start_end_textview.setVisibility(View.INVISIBLE);

                if (data.get("TYPE").toString().equalsIgnoreCase("OUT")) {
                    // The photo view is made visible before the lookup, and its background changes
                    // only if a player name matches.
                    event_out_photo.setVisibility(View.VISIBLE);
                    // VALUE is compared, ignoring case, with forename, a space and surname, so
                    // forename "X" and surname "Y" match VALUE "x y". Each match redraws the
                    // photo, so among players with the same name the last one in the array wins.
                    // PLAYER_ROTATION must parse as an int, or Integer.parseInt throws
                    // NumberFormatException.
                    for (int i = 0; i < globalVariable.getPlayersArraySize(); i++) {
                        HashMap<String, Object> tempPlayerArray = new HashMap<String, Object>();
                        tempPlayerArray = globalVariable.getPlayerArray(i);
                        // By looking at the player name I can avoid having to get the player's index
                        if (data.get("VALUE").toString().equalsIgnoreCase((String) tempPlayerArray.get("PLAYER_FORENAME") + " " + tempPlayerArray.get("PLAYER_SURNAME"))) {
                            // View.setBackground exists only from API 16, so older versions fall
                            // back to setBackgroundDrawable. Both branches build the same drawable
                            // from processBitmap at the small photo size.
                            if (Build.VERSION.SDK_INT >= 16) {
                                Drawable gameEventsDrawable = new BitmapDrawable(getResources(), globalVariable.processBitmap(tempPlayerArray.get("PLAYER_PHOTO").toString(), data.get("VALUE").toString(), event_out_photo, (int) getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(tempPlayerArray.get("PLAYER_ROTATION").toString())));
                                event_out_photo.setBackground(gameEventsDrawable);
                            } else {
                                Drawable gameEventsDrawable = new BitmapDrawable(getResources(), globalVariable.processBitmap(tempPlayerArray.get("PLAYER_PHOTO").toString(), data.get("VALUE").toString(), event_out_photo, (int) getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(tempPlayerArray.get("PLAYER_ROTATION").toString())));
                                event_out_photo.setBackgroundDrawable(gameEventsDrawable);
                            }
                        }
                    }
                    // The captain marker shows when the event's name equals GAME_CAPTAIN ignoring
                    // case. The toString call requires that game info field to be present.
                    if (data.get("VALUE").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
                        event_out_captain_textview.setVisibility(View.VISIBLE);
                    } else {
                        event_out_captain_textview.setVisibility(View.INVISIBLE);
                    }

                    // OUT rows get the close icon and a red name background, and both run-side
                    // text backgrounds are reset to the body colour.
                    events_out_image_textview.setBackgroundResource(R.drawable.close_black);
                    events_run_image_textview.setBackgroundResource(0);
                    events_out_textview.setText(data.get("VALUE").toString());
                    events_out_textview.setBackgroundColor((activity.getResources().getColor(R.color.red)));
                    events_run_textview.setBackgroundColor((activity.getResources().getColor(R.color.body_background)));
                    events_home_run_textview.setBackgroundColor((activity.getResources().getColor(R.color.body_background)));
                }else {
                    // Any row that is not an OUT clears the out column: photo, marker, icon, text
                    // and red background.
                    event_out_photo.setVisibility(View.INVISIBLE);
                    event_out_captain_textview.setVisibility(View.INVISIBLE);
                    events_out_image_textview.setBackgroundResource(0);
                    events_out_textview.setText("");
                    events_out_textview.setBackgroundColor((activity.getResources().getColor(R.color.body_background)));
                }
                // RUN rows put the name in the run text on green with the home icon, and clear the
                // home run text and its colour.
                if (data.get("TYPE").toString().equalsIgnoreCase("RUN")) {
                    events_run_photo.setVisibility(View.VISIBLE);
                    for (int i = 0; i < globalVariable.getPlayersArraySize(); i++) {
                        HashMap<String, Object> tempPlayerArray = new HashMap<String, Object>();
                        tempPlayerArray = globalVariable.getPlayerArray(i);
                        // By looking at the player name I can avoid having to get the player's index
                        if (data.get("VALUE").toString().equalsIgnoreCase((String) tempPlayerArray.get("PLAYER_FORENAME") + " " + tempPlayerArray.get("PLAYER_SURNAME"))) {
                            if (Build.VERSION.SDK_INT >= 16) {
                                Drawable gameEventsDrawable = new BitmapDrawable(getResources(), globalVariable.processBitmap(tempPlayerArray.get("PLAYER_PHOTO").toString(), data.get("VALUE").toString(), events_run_photo, (int) getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(tempPlayerArray.get("PLAYER_ROTATION").toString())));
                                events_run_photo.setBackground(gameEventsDrawable);
                            } else {
                                Drawable gameEventsDrawable = new BitmapDrawable(getResources(), globalVariable.processBitmap(tempPlayerArray.get("PLAYER_PHOTO").toString(), data.get("VALUE").toString(), events_run_photo, (int) getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(tempPlayerArray.get("PLAYER_ROTATION").toString())));
                                events_run_photo.setBackgroundDrawable(gameEventsDrawable);
                            }
                        }
                    }
                    if (data.get("VALUE").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
                        event_run_captain_textview.setVisibility(View.VISIBLE);
                    } else {
                        event_run_captain_textview.setVisibility(View.INVISIBLE);
                    }
                    events_run_image_textview.setBackgroundResource(R.drawable.home_black);
                    events_out_image_textview.setBackgroundResource(0);
                    events_run_textview.setText(data.get("VALUE").toString());
                    events_run_textview.setBackgroundColor((activity.getResources().getColor(R.color.green)));
                    events_home_run_textview.setText("");
                    events_home_run_textview.setBackgroundColor((activity.getResources().getColor(R.color.body_background)));
                    events_out_textview.setBackgroundColor((activity.getResources().getColor(R.color.body_background)));
                } else if (data.get("TYPE").toString().equalsIgnoreCase("HOME RUN")) {
                    // HOME RUN rows share the run photo and captain marker with RUN rows. The name
                    // goes in the home run text on blue with the run icon, and the plain run text
                    // is cleared.
                    events_run_photo.setVisibility(View.VISIBLE);
                    for (int i = 0; i < globalVariable.getPlayersArraySize(); i++) {
                        HashMap<String, Object> tempPlayerArray = new HashMap<String, Object>();
                        tempPlayerArray = globalVariable.getPlayerArray(i);
                        // By looking at the player name I can avoid having to get the player's index
                        if (data.get("VALUE").toString().equalsIgnoreCase((String) tempPlayerArray.get("PLAYER_FORENAME") + " " + tempPlayerArray.get("PLAYER_SURNAME"))) {
                            if (Build.VERSION.SDK_INT >= 16) {
                                Drawable gameEventsDrawable = new BitmapDrawable(getResources(), globalVariable.processBitmap(tempPlayerArray.get("PLAYER_PHOTO").toString(), data.get("VALUE").toString(), events_run_photo, (int) getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(tempPlayerArray.get("PLAYER_ROTATION").toString())));
                                events_run_photo.setBackground(gameEventsDrawable);
                            } else {
                                Drawable gameEventsDrawable = new BitmapDrawable(getResources(), globalVariable.processBitmap(tempPlayerArray.get("PLAYER_PHOTO").toString(), data.get("VALUE").toString(), events_run_photo, (int) getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(tempPlayerArray.get("PLAYER_ROTATION").toString())));
                                events_run_photo.setBackgroundDrawable(gameEventsDrawable);
                            }
                        }
                    }
                    if (data.get("VALUE").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
                        event_run_captain_textview.setVisibility(View.VISIBLE);
                    } else {
                        event_run_captain_textview.setVisibility(View.INVISIBLE);
                    }
                    events_run_image_textview.setBackgroundResource(R.drawable.run_black);
                    events_out_image_textview.setBackgroundResource(0);
                    events_home_run_textview.setText(data.get("VALUE").toString());
                    events_home_run_textview.setBackgroundColor((activity.getResources().getColor(R.color.blue)));
                    events_run_textview.setText("");
                    events_run_textview.setBackgroundColor((activity.getResources().getColor(R.color.body_background)));
                    events_out_textview.setBackgroundColor((activity.getResources().getColor(R.color.body_background)));
                } else {
                    // Rows that are neither RUN nor HOME RUN (OUT rows) clear the whole run side,
                    // both texts and both backgrounds.
                    events_run_photo.setVisibility(View.INVISIBLE);
                    event_run_captain_textview.setVisibility(View.INVISIBLE);
                    events_run_image_textview.setBackgroundResource(0);
                    events_home_run_textview.setText("");
                    events_run_textview.setText("");
                    events_run_textview.setBackgroundColor((activity.getResources().getColor(R.color.body_background)));
                    events_home_run_textview.setBackgroundColor((activity.getResources().getColor(R.color.body_background)));
                }
            }
            return vi;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final GlobalClass globalVariable = (GlobalClass)getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_events_layout);
        // setStatusBarColor exists from API 21 and takes effect only once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both calls sit behind the version check.
        if(Build.VERSION.SDK_INT >= 21){getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));}
        final TextView game_events_title_textview = (TextView)findViewById(R.id.game_events_title_textview);
        ImageView game_events_back_imageview = (ImageView)findViewById(R.id.game_events_back_imageview);
        TextView game_events_empty_textview = (TextView)findViewById(R.id.game_events_empty_textview);
        ListView game_events_listview = (ListView)findViewById(R.id.game_events_listview);

        TextView game_events_key_text_textview = (TextView)findViewById(R.id.game_events_key_text_textview);
        TextView game_events_out_key_text_textview = (TextView)findViewById(R.id.game_events_out_key_text_textview);
        TextView game_events_run_key_text_textview = (TextView)findViewById(R.id.game_events_run_key_text_textview);
        TextView game_events_hr_key_text_textview = (TextView)findViewById(R.id.game_events_hr_key_text_textview);

        // Setup Margins for cards, keeping in mind the api being used
        setMargins();


        Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface roboto_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        // Sets the font type for the following fields
        game_events_empty_textview.setTypeface(roboto_regular);
        game_events_title_textview.setTypeface(roboto_medium);
        game_events_key_text_textview.setTypeface(roboto_regular);
        game_events_out_key_text_textview.setTypeface(roboto_regular);
        game_events_run_key_text_textview.setTypeface(roboto_regular);
        game_events_hr_key_text_textview.setTypeface(roboto_regular);

        // The empty message starts visible; the size check further down decides what is finally
        // shown.
        game_events_empty_textview.setVisibility(View.VISIBLE);
        // Every list starts with a single Start row, and the visibility threshold below counts
        // that row.
        ArrayList<HashMap<String, Object>> game_events_data_arraylist = new ArrayList<HashMap<String, Object>>();
        HashMap<String, Object> dummy_hashmap = new HashMap<String, Object>();
        dummy_hashmap.put("TYPE", "START END");
        dummy_hashmap.put("VALUE", "Start");
        game_events_data_arraylist.add(dummy_hashmap);

        HashMap<String, String> tempGameInfoArray = new HashMap<String, String>();
        tempGameInfoArray = globalVariable.getGameInfoArray();
        int playerIndex;
        // Only innings 1 through 12 are scanned, so an event whose INNINGS_INDEX is outside that
        // range never appears. INNINGS_INDEX must parse as an int.
        for (int innings_counter = 1; innings_counter < 13; innings_counter++) {
            boolean new_innings = false;  // Flag used to indicate if the header for this innings has already been added
            for (HashMap<String, Object> outerTempArray : globalVariable.getFullGameDataArray()) {
                if (innings_counter == Integer.parseInt(outerTempArray.get("INNINGS_INDEX").toString())) {
                    HashMap<String, Object> new_hashmap = new HashMap<String, Object>();
                        // The header is added on the first event found for this innings, whether
                        // or not that event becomes a row. An innings whose only event is "Not
                        // out" and not on base 4 still gets an "Innings N" header with no rows
                        // under it.
                        if (! new_innings){
                            HashMap<String, Object> new_innings_hashmap = new HashMap<String, Object>();
                            new_innings_hashmap.put("TYPE", "INNINGS");
                            new_innings_hashmap.put("VALUE", "Innings " + innings_counter);
                            game_events_data_arraylist.add(new_innings_hashmap);
                         }
                        boolean added_to_listview = false;
                    // I create the array with all the appropriate data already in the right format for the game_events_listview
                        if ((!outerTempArray.get("OUT").toString().equalsIgnoreCase("")) && (!outerTempArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                            new_hashmap.put("TYPE", "OUT");
                            added_to_listview = true;
                        } else if ((outerTempArray.get("CURRENT_BASE").toString().equalsIgnoreCase("4")) && (outerTempArray.get("FIRST_BASE").toString().equalsIgnoreCase("HR"))) {
                            new_hashmap.put("TYPE", "HOME RUN");
                            added_to_listview = true;

                        } else if (outerTempArray.get("CURRENT_BASE").toString().equalsIgnoreCase("4")) {
                            new_hashmap.put("TYPE", "RUN");
                            added_to_listview = true;

                        }
                        if (added_to_listview) {
                            // The row's VALUE is the player's display name, stored in game info
                            // under "GAME_PLAYER" plus the index; PLAYER_INDEX 3 reads
                            // "GAME_PLAYER3". The adapter later matches this text against each
                            // player's forename and surname.
                            playerIndex = Integer.parseInt(outerTempArray.get("PLAYER_INDEX").toString());
                            new_hashmap.put("VALUE", tempGameInfoArray.get("GAME_PLAYER" + playerIndex).toString());
                            game_events_data_arraylist.add(new_hashmap);
                        }
                    // Set after the first matching event so later events in the same innings do
                    // not repeat the header.
                    new_innings = true;

                    }
                }
            }

        // An ended game gets a blank INNINGS row as a spacer before the End row.
        if (globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")) {
            HashMap<String, Object> blank_line_hashmap_one = new HashMap<String, Object>();
            blank_line_hashmap_one.put("TYPE", "INNINGS");
            blank_line_hashmap_one.put("VALUE", "");
            game_events_data_arraylist.add(blank_line_hashmap_one);

            HashMap<String, Object> end_hashmap = new HashMap<String, Object>();
            end_hashmap.put("TYPE", "START END");
            end_hashmap.put("VALUE", "End");
            game_events_data_arraylist.add(end_hashmap);
        }
        // Rows are only shown when there is more than the Start row plus one. With nothing
        // recorded and the game not ended, the list has 1 row and the empty message stays. An
        // innings with only a header gives 2 rows and still shows the empty message. One out in
        // innings 1 gives Start, Innings 1 and the out, 3 rows, so the list is shown, and so does
        // an ended game with no events (Start, blank, End).
        if (game_events_data_arraylist.size() > 2) {
            game_events_empty_textview.setVisibility(View.INVISIBLE);
            game_events_listview.setVisibility(View.VISIBLE);
        } else {
            game_events_empty_textview.setVisibility(View.VISIBLE);
            game_events_listview.setVisibility(View.INVISIBLE);
        }
        // The list is built once in onCreate and is not rebuilt while the activity stays open.
        game_events_listview.setAdapter(new HistoryListViewAdapter(this, game_events_data_arraylist));


        game_events_back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                goBackToGamePage();
            }
        });

    }
    /**
     * Runs only below API 21. It passes each card and its elevation dimension to
     * GlobalClass.setLayoutParams, with true for the messages card and false for the title card.
     * On API 21 and above it does nothing.
     */
    public void setMargins() {
        if(Build.VERSION.SDK_INT < 21){
            GlobalClass globalVariable = (GlobalClass)getApplicationContext();
            CardView game_events_title_cardview=(CardView)findViewById(R.id.game_events_title_cardview);
            CardView game_events_messages_container_relativelayout=(CardView)findViewById(R.id.game_events_messages_container_relativelayout);
            globalVariable.setLayoutParams(true, "relative", game_events_messages_container_relativelayout, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
            globalVariable.setLayoutParams(false, "relative", game_events_title_cardview, (int) this.getResources().getDimension(R.dimen.appbar_elevation), 0);
        }
    }
    /**
     * The cover views sit over the content and the title. Passing true hides them, and passing
     * false shows them to block the screen. INVISIBLE keeps their space in the layout.
     */
    public void enableDisableContent(Boolean enable) {
        TextView content_cover = (TextView) findViewById(R.id.content_cover);
        TextView title_cover = (TextView) findViewById(R.id.title_cover);
        if (enable) {
            content_cover.setVisibility(View.INVISIBLE);
            title_cover.setVisibility(View.INVISIBLE);
        } else {
            content_cover.setVisibility(View.VISIBLE);
            title_cover.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Covers the screen first, then swaps a freshly inflated progress layout into the messages
     * card.
     */
    public void progressDialog(String display_message){
        enableDisableContent(false);
        CardView game_events_messages_container_relativelayout=(CardView)findViewById(R.id.game_events_messages_container_relativelayout);
        LayoutInflater inflater = getLayoutInflater();
        View progress_layout = inflater.inflate(R.layout.progress_layout, null);
        // Clear out any previous views
        game_events_messages_container_relativelayout.removeAllViews();
        game_events_messages_container_relativelayout.addView(progress_layout);
        TextView progress_content_textview = (TextView)findViewById(R.id.progress_content_textview);
        Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        progress_content_textview.setTypeface(roboto_regular);
        progress_content_textview.setText(display_message);
        game_events_messages_container_relativelayout.setVisibility(View.VISIBLE);
    }
    /**
     * Reverses progressDialog: it uncovers the content, hides the card and drops the inflated
     * progress layout.
     */
    public void stopProgressDialog(){
        enableDisableContent(true);
        CardView game_events_messages_container_relativelayout=(CardView)findViewById(R.id.game_events_messages_container_relativelayout);
        game_events_messages_container_relativelayout.setVisibility(View.INVISIBLE);
        game_events_messages_container_relativelayout.removeAllViews();
    }
    /**
     * The no-argument Handler uses the calling thread's looper, which is the UI thread when this
     * is called from the click listener. The 100 ms delay lets the progress card draw before
     * finish. The caller receives result code 1 with an empty Intent.
     */
    public void goBackToGamePage() {
        progressDialog("Returning\n\nPlease wait ...");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                setResult(1, data);
                finish();
            }
        }, 100); // 0.1 second delay
    }
}
