package com.ixbetro.softcard;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

public class NewGameActivity extends Activity {

    /**
     * Rows for the venue list, read by index in slideVenueListMenuIn with the keys VENUE,
     * LONGITUDE and LATITUDE. It stays null until filled, so closing with a venue index before
     * then throws.
     */
    ArrayList<HashMap<String, Object>> venue_listview_arraylist = null;

    public void closeVenueMenu(int opposing_team) {
        CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);
        GlobalClass global = (GlobalClass)getApplicationContext();

        // The motion flag is raised before the slide starts and cleared only in onAnimationEnd. It
        // stays true for the whole 333 ms.
        global.setMenuInMotionBoolean(true);
        global.setSpinnerString("");

        // The closing slide moves down by the card height. The end margin of minus that height
        // then keeps the card out of view once the translation is dropped.
        slideVenueMenuIn(cardview.getLayoutParams().height, 0, -cardview.getLayoutParams().height, "close menu", opposing_team);
    }

    public void openVenueMenu() {
        CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);
        ListView listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
        TextView textview = (TextView)findViewById(R.id.new_game_spinner_header_textview);
        GlobalClass global = (GlobalClass)getApplicationContext();

        // Content is switched off before the menu opens and switched back on only by a close
        // branch in onAnimationEnd.
        enableDisableContent(false);

        textview.setText("Home or away");
        listview.setVisibility(View.VISIBLE);

        global.setMenuInMotionBoolean(true);
        // The spinner string is "venue" while this menu is open and is cleared to "" on close.
        // Both venue menus share one card and list, so this string tells them apart.
        global.setSpinnerString("venue");


        // The opening slide moves up by the card height from its hidden spot. A bottom margin of 0
        // then holds it in view.
        slideVenueMenuIn(-cardview.getLayoutParams().height, 0, 0, "open menu", -1);
    }

    /**
     * Slides the shared spinner card and applies its final position when the slide ends. The
     * opposing_team value -1 means "no choice": opening always passes it, and a close with -1 only
     * hides and clears the list. A value of 0 stores "Home"; any other value stores "Away".
     */
    public void slideVenueMenuIn(int endHeight, int startHeight, final int bottomMargin, final String option, final int opposing_team) {
        final CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);

        // Fill-after is never set, so the translation is dropped when the animation ends and the
        // card returns to its laid-out spot. The bottom margin set in onAnimationEnd is what
        // really keeps it open or closed. For a card 300 px tall, opening runs 0 to -300 and then
        // sets margin 0; closing runs 0 to +300 and then sets margin -300.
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
                TextView textview = (TextView) findViewById(R.id.new_game_home_or_away_value_textview);
                GlobalClass global = (GlobalClass) getApplicationContext();

                // The cast assumes the card's parent is a RelativeLayout; any other parent gives a
                // ClassCastException here.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)cardview.getLayoutParams();

                params.setMargins(0, 0, 0, bottomMargin);

                cardview.setLayoutParams(params);

                int currentapiVersion = android.os.Build.VERSION.SDK_INT;
                // Runs only below API 21 (Lollipop); on 21 and up the card's layout params are
                // left as the margin change set them.
                if (currentapiVersion < Build.VERSION_CODES.LOLLIPOP){
                    global.setLayoutParams(true, "relative", cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
                }


                // An "open menu" slide matches neither branch. Only the motion flag is cleared,
                // and content stays disabled until a close.
                if (option.equalsIgnoreCase("close menu") && opposing_team != -1) {
                    listview.setVisibility(View.INVISIBLE);

                    // Every key is read back from the current game info, so only
                    // GAME_OPPOSING_HOME_OR_AWAY gets a new value. Keep this key list in step with
                    // the one in slideVenueListMenuIn.
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("GAME_VENUE", global.getGameInfoFieldFromArray("GAME_VENUE"));
                    map.put("GAME_VENUE_LONGITUDE", global.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
                    map.put("GAME_VENUE_LATITUDE", global.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
                    map.put("GAME_OPPOSING_TEAM_NAME", global.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
                    map.put("GAME_HOME_TEAM_NAME", global.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));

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

                    global.changeGameInfoArray(map);

                    // The adapter is dropped after the list is hidden, so the next open must set a
                    // new one.
                    listview.setAdapter(null);

                    enableDisableContent(true);
                }else if (option.equalsIgnoreCase("close menu") && opposing_team == -1) {
                    // A close without a choice still hides and clears the list and enables content
                    // again, but the stored game info is left alone.
                    listview.setVisibility(View.INVISIBLE);
                    listview.setAdapter(null);
                    enableDisableContent(true);
                }

                global.setMenuInMotionBoolean(false);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        cardview.startAnimation(SlideIn);
    }

    public void closeVenueListMenu(int venue_list) {
        CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);
        GlobalClass global = (GlobalClass)getApplicationContext();

        global.setMenuInMotionBoolean(true);
        global.setSpinnerString("");

        slideVenueListMenuIn(cardview.getLayoutParams().height, 0, -cardview.getLayoutParams().height, "close menu", venue_list);
    }

    public void openVenueListMenu() {
        CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);
        ListView listview = (ListView)findViewById(R.id.new_game_spinner_list_listview);
        TextView textview = (TextView)findViewById(R.id.new_game_spinner_header_textview);
        GlobalClass global = (GlobalClass)getApplicationContext();

        enableDisableContent(false);

        textview.setText("Available venues");
        listview.setVisibility(View.VISIBLE);

        global.setMenuInMotionBoolean(true);
        // Uses the same card and list as the home-or-away menu; "venue_list" marks this one as
        // open.
        global.setSpinnerString("venue_list");

        slideVenueListMenuIn(-cardview.getLayoutParams().height, 0, 0, "open menu", -1);
    }

    /**
     * Same slide-and-margin rule as slideVenueMenuIn. A close with a non -1 venue_list also fills
     * the three venue fields and stores the venue in the game info.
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
                // These three fields are filled from the chosen row before the game info map is
                // built from the same row.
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


                if (option.equalsIgnoreCase("close menu") && venue_list != -1) {
                    listview.setVisibility(View.INVISIBLE);

                    // venue_list indexes venue_listview_arraylist, so the list must be filled and
                    // the index in range. Each row needs non-null VENUE, LONGITUDE and LATITUDE
                    // values, or toString throws here.
                    venue.setText(venue_listview_arraylist.get(venue_list).get("VENUE").toString());
                    longitude.setText(venue_listview_arraylist.get(venue_list).get("LONGITUDE").toString());
                    latitude.setText(venue_listview_arraylist.get(venue_list).get("LATITUDE").toString());

                    // Only the three venue keys come from the chosen row. The rest are copied from
                    // the current game info unchanged, so keep this key list in step with the one
                    // in slideVenueMenuIn.
                    HashMap<String, String> map = new HashMap<String, String>();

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

                    global.changeGameInfoArray(map);

                    listview.setAdapter(null);

                    enableDisableContent(true);
                }else if (option.equalsIgnoreCase("close menu") && venue_list == -1) {
                    listview.setVisibility(View.INVISIBLE);
                    listview.setAdapter(null);
                    enableDisableContent(true);
                }

                // Called after every slide of this menu, opening included, so the save button is
                // refreshed even when nothing was chosen.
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
     * Clears the spinner string and marks the menu as moving, then slides the card down by its own
     * height. player_num is passed through unchanged.
     */
    public void closeCaptainMenu(int player_num) {
        CardView cardview = (CardView)findViewById(R.id.new_game_spinner_list_relativelayout);
        GlobalClass global = (GlobalClass)getApplicationContext();

        global.setMenuInMotionBoolean(true);
        global.setSpinnerString("");

        slideCaptainMenuIn(cardview.getLayoutParams().height, 0, -cardview.getLayoutParams().height, "close menu", player_num);
    }

}
