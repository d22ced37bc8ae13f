package com.ixbetro.softcard;

import android.app.Activity;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hosts the captain and player pop-up menus, which slide a card in and out and write the picked
 * values into the game info held by GlobalClass.
 */
public class NewGameActivity extends Activity {

    /**
     * These roster lists are static, so they are shared by every instance and outlive the
     * activity. The 12 is only an initial capacity, not a size: set() and get(0..11) below need
     * each list already filled to 12 entries.
     */
    public static ArrayList<String> roster_arraylist = new ArrayList<>(12);
    public static ArrayList<String> roster_email_arraylist = new ArrayList<>(12);
    public static ArrayList<String> roster_photo_arraylist = new ArrayList<>(12);
    public static ArrayList<String> roster_rotate_arraylist = new ArrayList<>(12);

    /**
     * Parallel lists that fill the player menu; index i of each describes the same player. They
     * start null and are set back to null after every close.
     */
    ArrayList<HashMap<String, Object>> player_listview_arraylist = null;
    ArrayList<String> player_arraylist = null;
    ArrayList<String> player_email_arraylist = null;
    ArrayList<String> player_photo_arraylist = null;
    ArrayList<String> player_rotate_arraylist = null;

    /**
     * Slide the Captain spinner menu vertically and handle the result once the animation ends.
     * @param y_int The final y value for the menu.
     * @param x_int The initial y value for the menu.
     * @param margin_x_int The bottom margin applied to the menu once the animation ends.
     * @param action_string An action for the result we want (e.g., opening menu versus closing menu).
     * @param player_slot The roster slot of the selected captain, or -1 for no selection.
     */
    public void slideCaptainMenuIn(int y_int, int x_int, final int margin_x_int, final String action_string, final int player_slot) {
        // set
        final CardView spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);

        // move on animation
        final TranslateAnimation ta = new TranslateAnimation(0.0F, 0.0F, x_int, y_int);
        // Each slide lasts 333 ms, and the menu-in-motion flag stays true for that whole span.
        ta.setDuration(333);
        // Fill-after isn't set, so when the slide ends the card is drawn at its layout position
        // again. The margin update in onAnimationEnd is what moves that position to where the
        // slide finished.
        ta.setFillEnabled(true);

        // listen for end of animation
        ta.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) { }
            public void onAnimationRepeat(Animation anim) { }
            // Runs once the 333 ms slide finishes. For "open menu" neither branch below matches,
            // so only the margin and the in-motion flag are updated. The list stays visible and
            // the main content stays disabled until a close.
            public void onAnimationEnd(Animation anim) {

                // set
                final CardView l_spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
                final ListView spinner_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
                final TextView captain_value_textview = (TextView) findViewById(R.id.new_game_captain_value_textview);
                // The cast requires the application object to be a GlobalClass, or it throws
                // ClassCastException.
                final GlobalClass global_class = (GlobalClass) getApplicationContext();

                // update margin
                RelativeLayout.LayoutParams l_text_view_elements = (RelativeLayout.LayoutParams) l_spinner_cardview.getLayoutParams();
                // The card's real position comes from this bottom margin. With a 600 px card,
                // opening slides 0 to -600 and sets the margin to 0. Closing slides 0 to +600 and
                // sets the margin to -600. Each slide ends where the new margin then draws the
                // card.
                l_text_view_elements.setMargins(0, 0, 0, margin_x_int);
                l_spinner_cardview.setLayoutParams(l_text_view_elements);
                if (Build.VERSION.SDK_INT < 21) {
                    // Runs only below API 21, the level that added native view elevation. It
                    // passes the navbar elevation dimension along with the card.
                    global_class.setLayoutParams(true, "relative", l_spinner_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
                }

                // menu closed with a selection
                if ((action_string.equalsIgnoreCase("close menu")) &&
                        (player_slot != -1)) {

                    // close list
                    spinner_listview.setVisibility(ListView.INVISIBLE);

                    // grab game variables
                    HashMap<String, String> game_map_hashmap = new HashMap<>();

                    // create game hash
                    game_map_hashmap.put("GAME_VENUE", global_class.getGameInfoFieldFromArray("GAME_VENUE"));
                    // Every game field is copied into a fresh map and passed whole to
                    // changeGameInfoArray. Here only GAME_CAPTAIN changes, and all 24 players and
                    // 12 emails keep their stored values. A new game field must be added here and
                    // in slidePlayerMenuIn to keep both maps in step.
                    game_map_hashmap.put("GAME_VENUE_LONGITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
                    game_map_hashmap.put("GAME_VENUE_LATITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
                    game_map_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
                    game_map_hashmap.put("GAME_HOME_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
                    game_map_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
                    game_map_hashmap.put("GAME_MODIFIED", global_class.getGameInfoFieldFromArray("GAME_MODIFIED"));
                    game_map_hashmap.put("GAME_DATE", global_class.getGameInfoFieldFromArray("GAME_DATE"));
                    game_map_hashmap.put("GAME_FILENAME", global_class.getGameInfoFieldFromArray("GAME_FILENAME"));
                    game_map_hashmap.put("GAME_OPPONENTS_SCORE", global_class.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
                    game_map_hashmap.put("GAME_TEAM_SCORE", global_class.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
                    game_map_hashmap.put("GAME_END", global_class.getGameInfoFieldFromArray("GAME_END"));
                    game_map_hashmap.put("GAME_WINNERS", global_class.getGameInfoFieldFromArray("GAME_WINNERS"));
                    game_map_hashmap.put("GAME_SUB_COUNT", global_class.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
                    game_map_hashmap.put("GAME_PLAYER1", global_class.getGameInfoFieldFromArray("GAME_PLAYER1"));
                    game_map_hashmap.put("GAME_PLAYER2", global_class.getGameInfoFieldFromArray("GAME_PLAYER2"));
                    game_map_hashmap.put("GAME_PLAYER3", global_class.getGameInfoFieldFromArray("GAME_PLAYER3"));
                    game_map_hashmap.put("GAME_PLAYER4", global_class.getGameInfoFieldFromArray("GAME_PLAYER4"));
                    game_map_hashmap.put("GAME_PLAYER5", global_class.getGameInfoFieldFromArray("GAME_PLAYER5"));
                    game_map_hashmap.put("GAME_PLAYER6", global_class.getGameInfoFieldFromArray("GAME_PLAYER6"));
                    game_map_hashmap.put("GAME_PLAYER7", global_class.getGameInfoFieldFromArray("GAME_PLAYER7"));
                    game_map_hashmap.put("GAME_PLAYER8", global_class.getGameInfoFieldFromArray("GAME_PLAYER8"));
                    game_map_hashmap.put("GAME_PLAYER9", global_class.getGameInfoFieldFromArray("GAME_PLAYER9"));
                    game_map_hashmap.put("GAME_PLAYER10", global_class.getGameInfoFieldFromArray("GAME_PLAYER10"));
                    game_map_hashmap.put("GAME_PLAYER11", global_class.getGameInfoFieldFromArray("GAME_PLAYER11"));
                    game_map_hashmap.put("GAME_PLAYER12", global_class.getGameInfoFieldFromArray("GAME_PLAYER12"));
                    game_map_hashmap.put("GAME_PLAYER13", global_class.getGameInfoFieldFromArray("GAME_PLAYER13"));
                    game_map_hashmap.put("GAME_PLAYER14", global_class.getGameInfoFieldFromArray("GAME_PLAYER14"));
                    game_map_hashmap.put("GAME_PLAYER15", global_class.getGameInfoFieldFromArray("GAME_PLAYER15"));
                    game_map_hashmap.put("GAME_PLAYER16", global_class.getGameInfoFieldFromArray("GAME_PLAYER16"));
                    game_map_hashmap.put("GAME_PLAYER17", global_class.getGameInfoFieldFromArray("GAME_PLAYER17"));
                    game_map_hashmap.put("GAME_PLAYER18", global_class.getGameInfoFieldFromArray("GAME_PLAYER18"));
                    game_map_hashmap.put("GAME_PLAYER19", global_class.getGameInfoFieldFromArray("GAME_PLAYER19"));
                    game_map_hashmap.put("GAME_PLAYER20", global_class.getGameInfoFieldFromArray("GAME_PLAYER20"));
                    game_map_hashmap.put("GAME_PLAYER21", global_class.getGameInfoFieldFromArray("GAME_PLAYER21"));
                    game_map_hashmap.put("GAME_PLAYER22", global_class.getGameInfoFieldFromArray("GAME_PLAYER22"));
                    game_map_hashmap.put("GAME_PLAYER23", global_class.getGameInfoFieldFromArray("GAME_PLAYER23"));
                    game_map_hashmap.put("GAME_PLAYER24", global_class.getGameInfoFieldFromArray("GAME_PLAYER24"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL1", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL1"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL2", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL2"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL3", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL3"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL4", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL4"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL5", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL5"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL6", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL6"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL7", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL7"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL8", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL8"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL9", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL9"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL10", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL10"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL11", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL11"));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL12", global_class.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL12"));
                    // player_slot indexes roster_arraylist here, so it must lie between 0 and the
                    // roster size minus 1. The value -1 is taken by the no-selection branch and
                    // never reaches this line.
                    game_map_hashmap.put("GAME_CAPTAIN", roster_arraylist.get(player_slot).toString());

                    // set array
                    global_class.changeGameInfoArray(game_map_hashmap);

                    // set key fields
                    captain_value_textview.setText(roster_arraylist.get(player_slot).toString());

                    // set save button
                    setSaveButton();

                    // clear
                    spinner_listview.setAdapter(null);

                    // enable main screen
                    enableDisableContent(true);

                } else {

                    // user closed the menu and made no selection
                    if ((action_string.equalsIgnoreCase("close menu")) &&
                            (player_slot == -1)) {

                        // close list
                        spinner_listview.setVisibility(ListView.INVISIBLE);

                        // clear
                        spinner_listview.setAdapter(null);

                        // enable main screen
                        enableDisableContent(true);
                    }
                }

                // turn off menu in motion
                global_class.setMenuInMotionBoolean(false);
            }
        });

        // start slide
        spinner_cardview.startAnimation(ta);
    }

    /**
     * Disables the main content, then shows the list and marks the menu as moving before starting
     * the slide. The in-motion flag is cleared only in onAnimationEnd. The spinner string records
     * which menu is open. Slides up by the card height and leaves the margin at 0.
     */
    public void openCaptainMenu() {

        // set
        final CardView spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
        final ListView spinner_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
        final TextView spinner_header_textview = (TextView) findViewById(R.id.new_game_spinner_header_textview);
        final GlobalClass global_class = (GlobalClass) getApplicationContext();

        // disable main screen
        enableDisableContent(false);

        // set elements
        spinner_header_textview.setText("Select captain");

        // open
        spinner_listview.setVisibility(ListView.VISIBLE);

        // turn on animation in motion
        global_class.setMenuInMotionBoolean(true);

        // set spinner the user has opened
        global_class.setSpinnerString("captain");

        // animate entrance of the menu
        slideCaptainMenuIn(-spinner_cardview.getLayoutParams().height, 0, 0, "open menu", -1);
    }

    /**
     * Close the player menu, applying the selection at the given index (-1 for none).
     */
    public void closePlayerMenu(int player_slot) {

        // set
        final CardView spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
        // The spinner string is emptied and the in-motion flag set before the slide starts.
        // Closing slides down by the card height and sets the bottom margin to minus that height.
        // Passing -1 closes without changing the roster.
        final GlobalClass global_class = (GlobalClass) getApplicationContext();

        // turn on animation in motion
        global_class.setMenuInMotionBoolean(true);

        // user isn't actively viewing spinner
        global_class.setSpinnerString("");

        // animate exit of the menu
        slidePlayerMenuIn(spinner_cardview.getLayoutParams().height, 0, -spinner_cardview.getLayoutParams().height, "close menu", player_slot);
    }

    /**
     * Open the list of available players.
     */
    public void openPlayerMenu() {

        // set
        final CardView spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
        final ListView spinner_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
        final TextView spinner_header_textview = (TextView) findViewById(R.id.new_game_spinner_header_textview);
        // Same open sequence as openCaptainMenu, but under the "player" spinner string, so the
        // close goes through slidePlayerMenuIn.
        final GlobalClass global_class = (GlobalClass) getApplicationContext();

        // disable main screen
        enableDisableContent(false);

        // set elements
        spinner_header_textview.setText("Available players");

        // open
        spinner_listview.setVisibility(ListView.VISIBLE);

        // turn on animation in motion
        global_class.setMenuInMotionBoolean(true);

        // set spinner the user has opened
        global_class.setSpinnerString("player");

        // animate entrance of the menu
        slidePlayerMenuIn(-spinner_cardview.getLayoutParams().height, 0, 0, "open menu", -1);
    }


    /**
     * Same slide and margin handling as slideCaptainMenuIn, but a selection writes the picked
     * player into the roster slot named in its entry. It then rebuilds the game map with players
     * and emails 1 to 12 from the roster, and refreshes the roster and captain views. Open and
     * no-selection close behave as in the captain menu, except the player lists are also cleared.
     */
    public void slidePlayerMenuIn(int y_int, int x_int, final int margin_x_int, final String action_string, final int player_slot) {
        // set
        final CardView spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);

        // move on animation
        final TranslateAnimation ta = new TranslateAnimation(0.0F, 0.0F, x_int, y_int);
        ta.setDuration(333);
        // As in the captain menu, the final margin set in onAnimationEnd, not the animation fill,
        // keeps the card where the slide ended.
        ta.setFillEnabled(true);

        // listen for end of animation
        ta.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation anim) { }
            public void onAnimationRepeat(Animation anim) { }
            public void onAnimationEnd(Animation anim) {

                // set
                final CardView l_spinner_cardview = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
                final ListView spinner_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
                final TextView captain_value_textview = (TextView) findViewById(R.id.new_game_captain_value_textview);
                final GlobalClass global_class = (GlobalClass) getApplicationContext();

                // update margin
                RelativeLayout.LayoutParams l_text_view_elements = (RelativeLayout.LayoutParams) l_spinner_cardview.getLayoutParams();
                // Same margin rule as the captain menu: 0 after opening, minus the card height
                // after closing.
                l_text_view_elements.setMargins(0, 0, 0, margin_x_int);
                l_spinner_cardview.setLayoutParams(l_text_view_elements);
                if (Build.VERSION.SDK_INT < 21) {
                    global_class.setLayoutParams(true, "relative", l_spinner_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
                }

                // menu closed with a selection
                if ((action_string.equalsIgnoreCase("close menu")) &&
                        (player_slot != -1)) {

                    // close list
                    spinner_listview.setVisibility(ListView.INVISIBLE);

                    // break apart player string
                    String[] local_player_string_array = player_arraylist.get(player_slot).toString().split(";");

                    // update roster by slot
                    roster_arraylist.set(Integer.parseInt(local_player_string_array[1]), local_player_string_array[0]);
                    // Each player_arraylist entry is "name;slot": for "Name;3" the split gives
                    // {"Name", "3"}, so roster slot 3 takes the name. The entry must contain ';'
                    // followed by an integer, or the split index or parseInt throws. Email, photo
                    // and rotate are read at player_slot, so the four player lists must stay
                    // parallel.
                    roster_email_arraylist.set(Integer.parseInt(local_player_string_array[1]), player_email_arraylist.get(player_slot).toString());
                    roster_photo_arraylist.set(Integer.parseInt(local_player_string_array[1]), player_photo_arraylist.get(player_slot).toString());
                    roster_rotate_arraylist.set(Integer.parseInt(local_player_string_array[1]), player_rotate_arraylist.get(player_slot).toString());

                    // grab game variables
                    HashMap<String, String> game_map_hashmap = new HashMap<>();

                    // create game hash
                    game_map_hashmap.put("GAME_VENUE", global_class.getGameInfoFieldFromArray("GAME_VENUE"));
                    game_map_hashmap.put("GAME_VENUE_LONGITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
                    game_map_hashmap.put("GAME_VENUE_LATITUDE", global_class.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
                    game_map_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
                    game_map_hashmap.put("GAME_HOME_TEAM_NAME", global_class.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
                    game_map_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_class.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
                    game_map_hashmap.put("GAME_MODIFIED", global_class.getGameInfoFieldFromArray("GAME_MODIFIED"));
                    game_map_hashmap.put("GAME_DATE", global_class.getGameInfoFieldFromArray("GAME_DATE"));
                    game_map_hashmap.put("GAME_FILENAME", global_class.getGameInfoFieldFromArray("GAME_FILENAME"));
                    game_map_hashmap.put("GAME_OPPONENTS_SCORE", global_class.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
                    game_map_hashmap.put("GAME_TEAM_SCORE", global_class.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
                    game_map_hashmap.put("GAME_END", global_class.getGameInfoFieldFromArray("GAME_END"));
                    game_map_hashmap.put("GAME_WINNERS", global_class.getGameInfoFieldFromArray("GAME_WINNERS"));
                    game_map_hashmap.put("GAME_SUB_COUNT", global_class.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
                    // Roster slots 0 to 11 map to GAME_PLAYER1 to GAME_PLAYER12. This is why the
                    // roster lists must hold exactly these 12 entries before a selection is
                    // applied.
                    game_map_hashmap.put("GAME_PLAYER1", roster_arraylist.get(0));
                    game_map_hashmap.put("GAME_PLAYER2", roster_arraylist.get(1));
                    game_map_hashmap.put("GAME_PLAYER3", roster_arraylist.get(2));
                    game_map_hashmap.put("GAME_PLAYER4", roster_arraylist.get(3));
                    game_map_hashmap.put("GAME_PLAYER5", roster_arraylist.get(4));
                    game_map_hashmap.put("GAME_PLAYER6", roster_arraylist.get(5));
                    game_map_hashmap.put("GAME_PLAYER7", roster_arraylist.get(6));
                    game_map_hashmap.put("GAME_PLAYER8", roster_arraylist.get(7));
                    game_map_hashmap.put("GAME_PLAYER9", roster_arraylist.get(8));
                    game_map_hashmap.put("GAME_PLAYER10", roster_arraylist.get(9));
                    game_map_hashmap.put("GAME_PLAYER11", roster_arraylist.get(10));
                    game_map_hashmap.put("GAME_PLAYER12", roster_arraylist.get(11));

                    // remaining player slots keep their stored values
                    game_map_hashmap.put("GAME_PLAYER13", global_class.getGameInfoFieldFromArray("GAME_PLAYER13"));
                    game_map_hashmap.put("GAME_PLAYER14", global_class.getGameInfoFieldFromArray("GAME_PLAYER14"));
                    game_map_hashmap.put("GAME_PLAYER15", global_class.getGameInfoFieldFromArray("GAME_PLAYER15"));
                    game_map_hashmap.put("GAME_PLAYER16", global_class.getGameInfoFieldFromArray("GAME_PLAYER16"));
                    game_map_hashmap.put("GAME_PLAYER17", global_class.getGameInfoFieldFromArray("GAME_PLAYER17"));
                    game_map_hashmap.put("GAME_PLAYER18", global_class.getGameInfoFieldFromArray("GAME_PLAYER18"));
                    game_map_hashmap.put("GAME_PLAYER19", global_class.getGameInfoFieldFromArray("GAME_PLAYER19"));
                    game_map_hashmap.put("GAME_PLAYER20", global_class.getGameInfoFieldFromArray("GAME_PLAYER20"));
                    game_map_hashmap.put("GAME_PLAYER21", global_class.getGameInfoFieldFromArray("GAME_PLAYER21"));
                    game_map_hashmap.put("GAME_PLAYER22", global_class.getGameInfoFieldFromArray("GAME_PLAYER22"));
                    game_map_hashmap.put("GAME_PLAYER23", global_class.getGameInfoFieldFromArray("GAME_PLAYER23"));
                    game_map_hashmap.put("GAME_PLAYER24", global_class.getGameInfoFieldFromArray("GAME_PLAYER24"));

                    // game player email values
                    game_map_hashmap.put("GAME_PLAYER_EMAIL1", roster_email_arraylist.get(0));
                    // Emails 1 to 12 come from the roster email list, which was just updated at
                    // the same slot as the name.
                    game_map_hashmap.put("GAME_PLAYER_EMAIL2", roster_email_arraylist.get(1));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL3", roster_email_arraylist.get(2));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL4", roster_email_arraylist.get(3));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL5", roster_email_arraylist.get(4));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL6", roster_email_arraylist.get(5));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL7", roster_email_arraylist.get(6));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL8", roster_email_arraylist.get(7));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL9", roster_email_arraylist.get(8));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL10", roster_email_arraylist.get(9));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL11", roster_email_arraylist.get(10));
                    game_map_hashmap.put("GAME_PLAYER_EMAIL12", roster_email_arraylist.get(11));

                    // if the user added a player that was the captain
                    if (global_class.isPlayerCaptain(local_player_string_array[0])) {
                        // A player that isPlayerCaptain reports as captain becomes GAME_CAPTAIN.
                        // Otherwise the stored captain is kept unchanged.
                        game_map_hashmap.put("GAME_CAPTAIN", local_player_string_array[0]);
                    } else {
                        // Keeps the captain already stored when the added player isn't one.
                        game_map_hashmap.put("GAME_CAPTAIN", global_class.getGameInfoFieldFromArray("GAME_CAPTAIN"));
                    }

                    // set array
                    global_class.changeGameInfoArray(game_map_hashmap);

                    // set key fields
                    captain_value_textview.setText(global_class.getGameInfoFieldFromArray("GAME_CAPTAIN"));

                    // re-populate roster
                    populateRoster();

                    // clear
                    player_listview_arraylist.clear();
                    player_arraylist.clear();
                    // The player list contents are emptied after the roster has been refreshed
                    // from them.
                    player_email_arraylist.clear();
                    player_photo_arraylist.clear();
                    player_rotate_arraylist.clear();

                    // clear() empties the list objects for any other reference that still holds
                    // them, and nulling then drops this activity's references. Both close branches
                    // do this, so a close expects the lists to have been filled again since the
                    // last close.
                    player_listview_arraylist = null;
                    player_arraylist = null;
                    player_email_arraylist = null;
                    player_photo_arraylist = null;
                    player_rotate_arraylist = null;

                    // set save button
                    setSaveButton();

                    // clear
                    spinner_listview.setAdapter(null);

                    // enable main screen
                    enableDisableContent(true);

                } else {

                    // user closed the menu and made no selection
                    if ((action_string.equalsIgnoreCase("close menu")) &&
                            (player_slot == -1)) {

                        // close list
                        spinner_listview.setVisibility(ListView.INVISIBLE);

                        // clear
                        spinner_listview.setAdapter(null);

                        // clear player lists
                        player_listview_arraylist.clear();
                        // The no-selection close also clears and nulls the player lists, so they
                        // must be non-null here too.
                        player_arraylist.clear();
                        player_email_arraylist.clear();
                        player_photo_arraylist.clear();
                        player_rotate_arraylist.clear();

                        player_listview_arraylist = null;
                        player_arraylist = null;
                        player_email_arraylist = null;
                        player_photo_arraylist = null;
                        player_rotate_arraylist = null;

                        // enable main screen
                        enableDisableContent(true);
                    }
                }

                // turn off menu in motion
                global_class.setMenuInMotionBoolean(false);
            }
        });

        // start slide
        spinner_cardview.startAnimation(ta);
    }

}
