package com.ixbetro.softcard;

import android.app.Activity;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Roster state for the new game, kept in four static lists shared by every instance of this
 * activity. The lists are parallel: index i in each holds the name, email, photo and rotate value
 * of the same roster slot. Every method here reads indices 0 to 11, so each list must already hold
 * at least 12 entries; the constructor argument only sets capacity, not size.
 */
public class NewGameActivity extends Activity {

    public static ArrayList<String> roster_arraylist = new ArrayList<String>(12);
    public static ArrayList<String> roster_email_arraylist = new ArrayList<String>(12);
    public static ArrayList<String> roster_photo_arraylist = new ArrayList<String>(12);
    public static ArrayList<String> roster_rotate_arraylist = new ArrayList<String>(12);

    /**
     * Swaps the player at current_position with the one below it, then writes the twelve roster
     * names and emails back into the global game info. For example, moveDown(3) exchanges indices
     * 3 and 4, which become GAME_PLAYER4 and GAME_PLAYER5.
     */
    public void moveDown(int current_position) {
        String next_roster_player;
        String old_roster_player;
        String next_roster_player_email;
        String old_roster_player_email;
        String next_roster_player_photo;
        String old_roster_player_photo;
        String next_roster_player_rotate;
        String old_roster_player_rotate;

        // Slot 11 is the last one and has nothing below it, so it is left in place. A negative
        // position would throw on the get calls.
        if (current_position != 11) {
            // Grab values
            next_roster_player = roster_arraylist.get(current_position + 1);
            old_roster_player = roster_arraylist.get(current_position);
            next_roster_player_email = roster_email_arraylist.get(current_position + 1);
            old_roster_player_email = roster_email_arraylist.get(current_position);
            next_roster_player_photo = roster_photo_arraylist.get(current_position + 1);
            old_roster_player_photo = roster_photo_arraylist.get(current_position);
            next_roster_player_rotate = roster_rotate_arraylist.get(current_position + 1);
            old_roster_player_rotate = roster_rotate_arraylist.get(current_position);
            // Swap values
            roster_arraylist.set(current_position, next_roster_player);
            roster_arraylist.set(current_position + 1, old_roster_player);
            roster_email_arraylist.set(current_position, next_roster_player_email);
            roster_email_arraylist.set(current_position + 1, old_roster_player_email);
            roster_photo_arraylist.set(current_position, next_roster_player_photo);
            roster_photo_arraylist.set(current_position + 1, old_roster_player_photo);
            roster_rotate_arraylist.set(current_position, next_roster_player_rotate);
            roster_rotate_arraylist.set(current_position + 1, old_roster_player_rotate);
            // The list view is refreshed only after all four lists agree.
            populateRoster();
        }

        // Update global GAME_INFO
        GlobalClass global_object = (GlobalClass) getApplicationContext();
        // Only the twelve roster names and their emails take new values. Every other field is
        // copied from its current global value, so the rebuilt map changes nothing else.
        HashMap<String, String> game_info_hashmap = new HashMap<String, String>();
        game_info_hashmap.put("GAME_VENUE", global_object.getGameInfoFieldFromArray("GAME_VENUE"));
        game_info_hashmap.put("GAME_VENUE_LONGITUDE", global_object.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
        game_info_hashmap.put("GAME_VENUE_LATITUDE", global_object.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
        game_info_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_object.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
        game_info_hashmap.put("GAME_HOME_TEAM_NAME", global_object.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
        game_info_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_object.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
        game_info_hashmap.put("GAME_MODIFIED", global_object.getGameInfoFieldFromArray("GAME_MODIFIED"));
        game_info_hashmap.put("GAME_DATE", global_object.getGameInfoFieldFromArray("GAME_DATE"));
        game_info_hashmap.put("GAME_FILENAME", global_object.getGameInfoFieldFromArray("GAME_FILENAME"));
        game_info_hashmap.put("GAME_OPPONENTS_SCORE", global_object.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
        game_info_hashmap.put("GAME_TEAM_SCORE", global_object.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
        game_info_hashmap.put("GAME_END", global_object.getGameInfoFieldFromArray("GAME_END"));
        game_info_hashmap.put("GAME_WINNERS", global_object.getGameInfoFieldFromArray("GAME_WINNERS"));
        game_info_hashmap.put("GAME_SUB_COUNT", global_object.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
        // Roster index i is stored under the key GAME_PLAYER(i+1), so index 0 maps to
        // GAME_PLAYER1.
        game_info_hashmap.put("GAME_PLAYER1", roster_arraylist.get(0));
        game_info_hashmap.put("GAME_PLAYER2", roster_arraylist.get(1));
        game_info_hashmap.put("GAME_PLAYER3", roster_arraylist.get(2));
        game_info_hashmap.put("GAME_PLAYER4", roster_arraylist.get(3));
        game_info_hashmap.put("GAME_PLAYER5", roster_arraylist.get(4));
        game_info_hashmap.put("GAME_PLAYER6", roster_arraylist.get(5));
        game_info_hashmap.put("GAME_PLAYER7", roster_arraylist.get(6));
        game_info_hashmap.put("GAME_PLAYER8", roster_arraylist.get(7));
        game_info_hashmap.put("GAME_PLAYER9", roster_arraylist.get(8));
        game_info_hashmap.put("GAME_PLAYER10", roster_arraylist.get(9));
        game_info_hashmap.put("GAME_PLAYER11", roster_arraylist.get(10));
        game_info_hashmap.put("GAME_PLAYER12", roster_arraylist.get(11));
        // Slots 13 to 24 are not in these lists and pass through unchanged.
        game_info_hashmap.put("GAME_PLAYER13", global_object.getGameInfoFieldFromArray("GAME_PLAYER13"));
        game_info_hashmap.put("GAME_PLAYER14", global_object.getGameInfoFieldFromArray("GAME_PLAYER14"));
        game_info_hashmap.put("GAME_PLAYER15", global_object.getGameInfoFieldFromArray("GAME_PLAYER15"));
        game_info_hashmap.put("GAME_PLAYER16", global_object.getGameInfoFieldFromArray("GAME_PLAYER16"));
        game_info_hashmap.put("GAME_PLAYER17", global_object.getGameInfoFieldFromArray("GAME_PLAYER17"));
        game_info_hashmap.put("GAME_PLAYER18", global_object.getGameInfoFieldFromArray("GAME_PLAYER18"));
        game_info_hashmap.put("GAME_PLAYER19", global_object.getGameInfoFieldFromArray("GAME_PLAYER19"));
        game_info_hashmap.put("GAME_PLAYER20", global_object.getGameInfoFieldFromArray("GAME_PLAYER20"));
        game_info_hashmap.put("GAME_PLAYER21", global_object.getGameInfoFieldFromArray("GAME_PLAYER21"));
        game_info_hashmap.put("GAME_PLAYER22", global_object.getGameInfoFieldFromArray("GAME_PLAYER22"));
        game_info_hashmap.put("GAME_PLAYER23", global_object.getGameInfoFieldFromArray("GAME_PLAYER23"));
        game_info_hashmap.put("GAME_PLAYER24", global_object.getGameInfoFieldFromArray("GAME_PLAYER24"));
        game_info_hashmap.put("GAME_PLAYER_EMAIL1", roster_email_arraylist.get(0));
        game_info_hashmap.put("GAME_PLAYER_EMAIL2", roster_email_arraylist.get(1));
        game_info_hashmap.put("GAME_PLAYER_EMAIL3", roster_email_arraylist.get(2));
        game_info_hashmap.put("GAME_PLAYER_EMAIL4", roster_email_arraylist.get(3));
        game_info_hashmap.put("GAME_PLAYER_EMAIL5", roster_email_arraylist.get(4));
        game_info_hashmap.put("GAME_PLAYER_EMAIL6", roster_email_arraylist.get(5));
        game_info_hashmap.put("GAME_PLAYER_EMAIL7", roster_email_arraylist.get(6));
        game_info_hashmap.put("GAME_PLAYER_EMAIL8", roster_email_arraylist.get(7));
        game_info_hashmap.put("GAME_PLAYER_EMAIL9", roster_email_arraylist.get(8));
        game_info_hashmap.put("GAME_PLAYER_EMAIL10", roster_email_arraylist.get(9));
        game_info_hashmap.put("GAME_PLAYER_EMAIL11", roster_email_arraylist.get(10));
        game_info_hashmap.put("GAME_PLAYER_EMAIL12", roster_email_arraylist.get(11));
        // Reordering the roster does not change who is captain.
        game_info_hashmap.put("GAME_CAPTAIN", global_object.getGameInfoFieldFromArray("GAME_CAPTAIN"));
        global_object.changeGameInfoArray(game_info_hashmap);
    }

    /**
     * Blanks the slot in all four lists rather than removing it, so the other players keep their
     * indices.
     */
    public void removePlayer(int player_to_remove) {
        // Resets a spot in the roster to blank, reset captain if required and refresh roster list
        String player_to_remove_string;
        String captain_string;
        TextView captain_value_textview = (TextView) findViewById(R.id.new_game_captain_value_textview);

        // Get name of the player being removed
        GlobalClass global_object = (GlobalClass)getApplicationContext();
        // The name is read before the slot is blanked, because the captain check below needs it.
        player_to_remove_string = roster_arraylist.get(player_to_remove);

        // Reset all index positions as blanks - Prevents our 12 player roster being moved around
        roster_arraylist.set(player_to_remove, "");
        roster_email_arraylist.set(player_to_remove, "");
        roster_photo_arraylist.set(player_to_remove, "");
        roster_rotate_arraylist.set(player_to_remove, "");

        // Update global GAME_INFO
        HashMap<String, String> game_info_hashmap = new HashMap<String, String>();

        game_info_hashmap.put("GAME_VENUE", global_object.getGameInfoFieldFromArray("GAME_VENUE"));
        game_info_hashmap.put("GAME_VENUE_LONGITUDE", global_object.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
        game_info_hashmap.put("GAME_VENUE_LATITUDE", global_object.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
        game_info_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_object.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
        game_info_hashmap.put("GAME_HOME_TEAM_NAME", global_object.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
        game_info_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_object.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
        game_info_hashmap.put("GAME_MODIFIED", global_object.getGameInfoFieldFromArray("GAME_MODIFIED"));
        game_info_hashmap.put("GAME_DATE", global_object.getGameInfoFieldFromArray("GAME_DATE"));
        game_info_hashmap.put("GAME_FILENAME", global_object.getGameInfoFieldFromArray("GAME_FILENAME"));
        game_info_hashmap.put("GAME_OPPONENTS_SCORE", global_object.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
        game_info_hashmap.put("GAME_TEAM_SCORE", global_object.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
        game_info_hashmap.put("GAME_END", global_object.getGameInfoFieldFromArray("GAME_END"));
        game_info_hashmap.put("GAME_WINNERS", global_object.getGameInfoFieldFromArray("GAME_WINNERS"));
        game_info_hashmap.put("GAME_SUB_COUNT", global_object.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
        game_info_hashmap.put("GAME_PLAYER1", roster_arraylist.get(0));
        game_info_hashmap.put("GAME_PLAYER2", roster_arraylist.get(1));
        game_info_hashmap.put("GAME_PLAYER3", roster_arraylist.get(2));
        game_info_hashmap.put("GAME_PLAYER4", roster_arraylist.get(3));
        game_info_hashmap.put("GAME_PLAYER5", roster_arraylist.get(4));
        game_info_hashmap.put("GAME_PLAYER6", roster_arraylist.get(5));
        game_info_hashmap.put("GAME_PLAYER7", roster_arraylist.get(6));
        game_info_hashmap.put("GAME_PLAYER8", roster_arraylist.get(7));
        game_info_hashmap.put("GAME_PLAYER9", roster_arraylist.get(8));
        game_info_hashmap.put("GAME_PLAYER10", roster_arraylist.get(9));
        game_info_hashmap.put("GAME_PLAYER11", roster_arraylist.get(10));
        game_info_hashmap.put("GAME_PLAYER12", roster_arraylist.get(11));
        game_info_hashmap.put("GAME_PLAYER13", global_object.getGameInfoFieldFromArray("GAME_PLAYER13"));
        game_info_hashmap.put("GAME_PLAYER14", global_object.getGameInfoFieldFromArray("GAME_PLAYER14"));
        game_info_hashmap.put("GAME_PLAYER15", global_object.getGameInfoFieldFromArray("GAME_PLAYER15"));
        game_info_hashmap.put("GAME_PLAYER16", global_object.getGameInfoFieldFromArray("GAME_PLAYER16"));
        game_info_hashmap.put("GAME_PLAYER17", global_object.getGameInfoFieldFromArray("GAME_PLAYER17"));
        game_info_hashmap.put("GAME_PLAYER18", global_object.getGameInfoFieldFromArray("GAME_PLAYER18"));
        game_info_hashmap.put("GAME_PLAYER19", global_object.getGameInfoFieldFromArray("GAME_PLAYER19"));
        game_info_hashmap.put("GAME_PLAYER20", global_object.getGameInfoFieldFromArray("GAME_PLAYER20"));
        game_info_hashmap.put("GAME_PLAYER21", global_object.getGameInfoFieldFromArray("GAME_PLAYER21"));
        game_info_hashmap.put("GAME_PLAYER22", global_object.getGameInfoFieldFromArray("GAME_PLAYER22"));
        game_info_hashmap.put("GAME_PLAYER23", global_object.getGameInfoFieldFromArray("GAME_PLAYER23"));
        game_info_hashmap.put("GAME_PLAYER24", global_object.getGameInfoFieldFromArray("GAME_PLAYER24"));
        game_info_hashmap.put("GAME_PLAYER_EMAIL1", roster_email_arraylist.get(0));
        game_info_hashmap.put("GAME_PLAYER_EMAIL2", roster_email_arraylist.get(1));
        game_info_hashmap.put("GAME_PLAYER_EMAIL3", roster_email_arraylist.get(2));
        game_info_hashmap.put("GAME_PLAYER_EMAIL4", roster_email_arraylist.get(3));
        game_info_hashmap.put("GAME_PLAYER_EMAIL5", roster_email_arraylist.get(4));
        game_info_hashmap.put("GAME_PLAYER_EMAIL6", roster_email_arraylist.get(5));
        game_info_hashmap.put("GAME_PLAYER_EMAIL7", roster_email_arraylist.get(6));
        game_info_hashmap.put("GAME_PLAYER_EMAIL8", roster_email_arraylist.get(7));
        game_info_hashmap.put("GAME_PLAYER_EMAIL9", roster_email_arraylist.get(8));
        game_info_hashmap.put("GAME_PLAYER_EMAIL10", roster_email_arraylist.get(9));
        game_info_hashmap.put("GAME_PLAYER_EMAIL11", roster_email_arraylist.get(10));
        game_info_hashmap.put("GAME_PLAYER_EMAIL12", roster_email_arraylist.get(11));
        game_info_hashmap.put("GAME_CAPTAIN", global_object.getGameInfoFieldFromArray("GAME_CAPTAIN"));
        // If the removed player was captain, the captain is cleared. The match ignores case. An
        // empty slot whose name matches an empty captain also gives an empty captain.
        if (player_to_remove_string.equalsIgnoreCase(global_object.getGameInfoFieldFromArray("GAME_CAPTAIN")))
            game_info_hashmap.put("GAME_CAPTAIN", "");
        else
            game_info_hashmap.put("GAME_CAPTAIN", global_object.getGameInfoFieldFromArray("GAME_CAPTAIN"));
        global_object.changeGameInfoArray(game_info_hashmap);

        // Update text on new game activity
        captain_string = global_object.getGameInfoFieldFromArray("GAME_CAPTAIN");
        captain_value_textview.setText(captain_string);

        // Update roster
        populateRoster();
        // The save button state is refreshed after the roster changes, because a slot may now be
        // empty.
        setSaveButton();
    }

    /**
     * Opens the player picker for an empty roster slot and refuses a slot that is already filled.
     */
    public void addPlayer(int position) {
        int available_player_count = 0;

        GlobalClass global_object = (GlobalClass) getApplicationContext();

        // Check if this position is already occupied
        if (roster_arraylist.get(position).equalsIgnoreCase("")) {
            // Choosing a player is handed to displayPlayerList along with the target slot.
            displayPlayerList(position);
        } else if (!roster_arraylist.get(position).equalsIgnoreCase(""))  {
            // Our spot in the roster is already occupied so throw error
            displayInformationDialog("Remove existing player first", "");
        } else {
            // Count the players of this team that are not yet in the roster
            HashMap<String,String> player_hashmap = new HashMap<String,String>();
            HashMap<String,String> settings_hashmap = new HashMap<String,String>();

            settings_hashmap = global_object.getSettingsArray();

            for (int i = 0; i < global_object.getPlayersArraySize(); i++) {
                player_hashmap = global_object.getPlayerArray(i);
                // Check if player is assigned to this team
                if (player_hashmap.get("PLAYER_TEAM_NAME").equalsIgnoreCase(settings_hashmap.get("TEAM_NAME"))) {
                    boolean player_already_in_roster = false;

                    // Check if player is in the team or not
                    for (int j = 0; j < 12; j++) {
                        if (roster_arraylist.get(j).equalsIgnoreCase(player_hashmap.get("PLAYER_FORENAME") + " " + player_hashmap.get("PLAYER_SURNAME"))) {
                            player_already_in_roster = true;
                        }
                    }
                    if (!player_already_in_roster)
                        available_player_count += 1;
                }
            }
            if (available_player_count == 0) {
                displayInformationDialog("There are no players left to choose from", "");
            }

        }
    }

}
