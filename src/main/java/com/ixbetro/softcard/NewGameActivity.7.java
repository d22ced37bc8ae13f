package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Screen that creates a new game or, when action_type_string is "edit", rewrites the current one.
 * Game fields are read from and written back through GlobalClass, and the saved file is named
 * after GAME_DATE.
 */
public class NewGameActivity extends Activity {

    /**
     * These roster lists are static, so their contents outlive this activity and are shared with
     * any code that uses them. The 12 is only the initial capacity: the lists start empty, yet
     * setSaveButton reads indices 0 to 11, so twelve entries must be added before it reaches that
     * check.
     */
    public static ArrayList<String> roster_arraylist = new ArrayList<String>(12);
    public static ArrayList<String> roster_email_arraylist = new ArrayList<String>(12);
    public static ArrayList<String> roster_photo_arraylist = new ArrayList<String>(12);
    public static ArrayList<String> roster_rotate_arraylist = new ArrayList<String>(12);
    /**
     * displayPlayerList sets these back to null when no players are found, so any later use must
     * allow for null.
     */
    ArrayList< HashMap<String, Object> > player_listview_arraylist = null;
    ArrayList<String> player_arraylist = null;
    ArrayList<String> player_email_arraylist = null;
    ArrayList<String> player_photo_arraylist = null;
    ArrayList<String> player_rotate_arraylist = null;

    /**
     * This is compared case-insensitively with "edit" everywhere. Any other value, including the
     * default "add", means a new game.
     */
    String action_type_string = "add";

    /**
     * Shows the player picker for one slot. After buildPlayerList returns, all five player lists
     * must be non-null, or the clear calls on the empty path throw.
     */
    public void displayPlayerList(final int local_player_index_int) {

        ListView all_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
        final CheckBox all_chkbox = (CheckBox) findViewById(R.id.new_game_spinner_list_all_checkbox);
        final TextView all_textview = (TextView) findViewById(R.id.new_game_spinner_list_all_textview);

        all_chkbox.setVisibility(View.VISIBLE);
        all_textview.setVisibility(View.VISIBLE);

        all_listview.setVisibility(View.VISIBLE);

        buildPlayerList(local_player_index_int);

        // Each call starts with the box unchecked. Toggling it rebuilds the list for the same slot
        // index captured when this method was called.
        all_chkbox.setChecked(false);
        all_chkbox.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                buildPlayerList(local_player_index_int);
            }
        });

        all_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                closePlayerMenu(position);
            }
        });

        // With no players the menu is not opened; instead the list view loses its adapter, and all
        // five lists are cleared and set to null.
        if(player_arraylist.size() != 0){

            openPlayerMenu();

        } else {

            all_listview.setAdapter(null);

            player_listview_arraylist.clear();
            player_arraylist.clear();
            player_email_arraylist.clear();
            player_photo_arraylist.clear();
            player_rotate_arraylist.clear();

            player_listview_arraylist = null;
            player_arraylist = null;
            player_email_arraylist = null;
            player_photo_arraylist = null;
            player_rotate_arraylist = null;

        }

    }//public void displayPlayerList(final int local_player_index_int) {

    /**
     * Re-validates the form and decides whether Save is enabled. Every error label and colour is
     * reset first, so each call reflects only the current field contents. Save is enabled only
     * when every field passes, at least one roster slot and GAME_CAPTAIN are non-empty, and the
     * game is either being edited or has no file yet.
     */
    public void setSaveButton() {

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        TextView save_textview = (TextView) findViewById(R.id.new_game_save_button);

        EditText new_game_opposing_team_name_edittext = (EditText) findViewById(R.id.new_game_opposing_team_name_edittext);
        EditText new_game_venue_edittext = (EditText) findViewById(R.id.new_game_venue_edittext);
        EditText new_game_venue_longitude = (EditText) findViewById(R.id.new_game_venue_longitude_edittext);
        EditText new_game_venue_latitude = (EditText) findViewById(R.id.new_game_venue_latitude_edittext);
        EditText new_game_date_edittext = (EditText) findViewById(R.id.new_game_date_edittext);

        TextView new_game_opposing_team_name_error_textview = (TextView) findViewById(R.id.new_game_opposing_team_name_error_textview);
        TextView new_game_venue_error_textview = (TextView) findViewById(R.id.new_game_venue_error_textview);
        TextView new_game_venue_longitude_error_textview = (TextView) findViewById(R.id.new_game_venue_longitude_error_textview);
        TextView new_game_venue_latitude_error_textview = (TextView) findViewById(R.id.new_game_venue_latitude_error_textview);
        TextView new_game_date_error_textview = (TextView) findViewById(R.id.new_game_date_error_textview);

        TextView new_game_date_textview = (TextView) findViewById(R.id.new_game_date_textview);
        TextView new_game_opposing_team_name_textview = (TextView) findViewById(R.id.new_game_opposing_team_name_textview);
        TextView new_game_venue_textview = (TextView) findViewById(R.id.new_game_venue_textview);

        TextView new_game_opposing_team_name_count_textview = (TextView) findViewById(R.id.new_game_opposing_team_name_count_textview);
        TextView new_game_venue_count_textview = (TextView) findViewById(R.id.new_game_venue_count_textview);
        TextView new_game_venue_longitude_count_textview = (TextView) findViewById(R.id.new_game_venue_longitude_count_textview);
        TextView new_game_venue_latitude_count_textview = (TextView) findViewById(R.id.new_game_venue_latitude_count_textview);
        TextView new_game_date_count_textview = (TextView) findViewById(R.id.new_game_date_count_textview);

        new_game_opposing_team_name_error_textview.setText("");
        new_game_opposing_team_name_error_textview.setVisibility(View.INVISIBLE);

        new_game_opposing_team_name_textview.setTextColor(this.getResources().getColor(R.color.edittext_title_and_sub_text_color));
        new_game_opposing_team_name_count_textview.setTextColor(this.getResources().getColor(R.color.header_text_colour));
        new_game_opposing_team_name_error_textview.setTextColor(this.getResources().getColor(R.color.error_color));

        new_game_venue_error_textview.setText("");
        new_game_venue_error_textview.setVisibility(View.INVISIBLE);

        new_game_venue_textview.setTextColor(this.getResources().getColor(R.color.edittext_title_and_sub_text_color));
        new_game_venue_count_textview.setTextColor(this.getResources().getColor(R.color.header_text_colour));
        new_game_venue_error_textview.setTextColor(this.getResources().getColor(R.color.error_color));

        new_game_venue_longitude_error_textview.setText("");
        new_game_venue_longitude_error_textview.setVisibility(View.INVISIBLE);

        new_game_venue_longitude_count_textview.setTextColor(this.getResources().getColor(R.color.header_text_colour));
        new_game_venue_longitude_error_textview.setTextColor(this.getResources().getColor(R.color.error_color));

        new_game_venue_latitude_error_textview.setText("");
        new_game_venue_latitude_error_textview.setVisibility(View.INVISIBLE);

        new_game_venue_latitude_count_textview.setTextColor(this.getResources().getColor(R.color.header_text_colour));
        new_game_venue_latitude_error_textview.setTextColor(this.getResources().getColor(R.color.error_color));

        new_game_date_error_textview.setText("");
        new_game_date_error_textview.setVisibility(View.INVISIBLE);

        new_game_date_textview.setTextColor(this.getResources().getColor(R.color.edittext_title_and_sub_text_color));
        new_game_date_count_textview.setTextColor(this.getResources().getColor(R.color.header_text_colour));
        new_game_date_error_textview.setTextColor(this.getResources().getColor(R.color.error_color));

        // The outer test fails on any empty field, on a longitude or latitude of just "-", or on a
        // date not in the form NN/NN/NNNN NN:NN:NN. The pattern checks only where the digits sit,
        // so a value made of all nines still passes. Each field is then tested again below, so
        // that only the failing ones show an error.
        if(
                (
                        new_game_opposing_team_name_edittext.getText().toString().equalsIgnoreCase("")
                                || new_game_venue_edittext.getText().toString().equalsIgnoreCase("")
                                || new_game_venue_longitude.getText().toString().equalsIgnoreCase("")
                                || new_game_venue_latitude.getText().toString().equalsIgnoreCase("")
                                || new_game_date_edittext.getText().toString().equalsIgnoreCase("")
                                || new_game_venue_longitude.getText().toString().equalsIgnoreCase("-")
                                || new_game_venue_longitude.getText().toString().equalsIgnoreCase("\\.")
                                || new_game_venue_longitude.getText().toString().startsWith("\\.")
                                || new_game_venue_longitude.getText().toString().endsWith("\\.")
                                || new_game_venue_latitude.getText().toString().equalsIgnoreCase("-")
                                || new_game_venue_latitude.getText().toString().equalsIgnoreCase("\\.")
                                || new_game_venue_latitude.getText().toString().startsWith("\\.")
                                || new_game_venue_latitude.getText().toString().endsWith("\\.")
                )
                || !new_game_date_edittext.getText().toString().matches("^\\d\\d/\\d\\d/\\d\\d\\d\\d \\d\\d:\\d\\d:\\d\\d$")

                ){

            if(new_game_opposing_team_name_edittext.getText().toString().equalsIgnoreCase("")) {

                new_game_opposing_team_name_error_textview.setText("Team cannot be empty");

                new_game_opposing_team_name_error_textview.setVisibility(View.VISIBLE);

            } else {

                new_game_opposing_team_name_error_textview.setText("");

                new_game_opposing_team_name_error_textview.setVisibility(View.INVISIBLE);

            }

            if(new_game_venue_edittext.getText().toString().equalsIgnoreCase("")) {

                new_game_venue_error_textview.setText("Venue cannot be empty");

                new_game_venue_error_textview.setVisibility(View.VISIBLE);

            } else {

                new_game_venue_error_textview.setText("");

                new_game_venue_error_textview.setVisibility(View.INVISIBLE);

            }

            if(new_game_venue_longitude.getText().toString().equalsIgnoreCase("") || new_game_venue_longitude.getText().toString().equalsIgnoreCase("-") || new_game_venue_longitude.getText().toString().equalsIgnoreCase("\\.") || new_game_venue_longitude.getText().toString().startsWith("\\.") || new_game_venue_longitude.getText().toString().endsWith("\\.") ) {

                new_game_venue_longitude_error_textview.setText("Invalid longitude value");

                new_game_venue_longitude_error_textview.setVisibility(View.VISIBLE);

            } else {

                new_game_venue_longitude_error_textview.setText("");

                new_game_venue_longitude_error_textview.setVisibility(View.INVISIBLE);

            }

            if(new_game_venue_latitude.getText().toString().equalsIgnoreCase("") || new_game_venue_latitude.getText().toString().equalsIgnoreCase("-") || new_game_venue_latitude.getText().toString().equalsIgnoreCase("\\.") || new_game_venue_latitude.getText().toString().startsWith("\\.") || new_game_venue_latitude.getText().toString().endsWith("\\.") ) {

                new_game_venue_latitude_error_textview.setText("Invalid latitude value");

                new_game_venue_latitude_error_textview.setVisibility(View.VISIBLE);

            } else {

                new_game_venue_latitude_error_textview.setText("");

                new_game_venue_latitude_error_textview.setVisibility(View.INVISIBLE);

            }

            if(!new_game_date_edittext.getText().toString().matches("^\\d\\d/\\d\\d/\\d\\d\\d\\d \\d\\d:\\d\\d:\\d\\d$")) {

                new_game_date_error_textview.setText("Invalid date format");

                new_game_date_error_textview.setVisibility(View.VISIBLE);

            } else {

                new_game_date_error_textview.setText("");

                new_game_date_error_textview.setVisibility(View.INVISIBLE);

            }

            // Any single invalid field keeps Save disabled, whatever the roster, captain or file
            // state.
            save_textview.setEnabled(false);
            save_textview.setTextColor(getResources().getColor(R.color.app_button_diabled));

        }//if(
        else {

            new_game_opposing_team_name_error_textview.setText("");
            new_game_date_error_textview.setText("");
            new_game_venue_error_textview.setText("");
            new_game_venue_longitude_error_textview.setText("");
            new_game_venue_latitude_error_textview.setText("");

            new_game_opposing_team_name_error_textview.setVisibility(View.INVISIBLE);
            new_game_date_error_textview.setVisibility(View.INVISIBLE);
            new_game_venue_error_textview.setVisibility(View.INVISIBLE);
            new_game_venue_longitude_error_textview.setVisibility(View.INVISIBLE);
            new_game_venue_latitude_error_textview.setVisibility(View.INVISIBLE);

            // The file name comes from the stored GAME_DATE, not from the date box. Spaces become
            // underscores, and slashes and colons become hyphens, so NN/NN/NNNN NN:NN:NN gives
            // NN-NN-NNNN_NN-NN-NN, and the file is that plus ".gid". Two games with the same date
            // to the second share one file name.
            String restored_string = global_variable.getGameInfoFieldFromArray("GAME_DATE").replace(" ", "_").replace("/", "-").replace(":", "-");

            File save_file_object = getBaseContext().getFileStreamPath(restored_string + ".gid");

            // && binds tighter than ||, so the twelve roster checks form one term that is true
            // only when all twelve slots are empty. This line throws IndexOutOfBoundsException if
            // roster_arraylist holds fewer than twelve entries.
            if(
                    roster_arraylist.get(0).equalsIgnoreCase("")
                            && roster_arraylist.get(1).equalsIgnoreCase("")
                            && roster_arraylist.get(2).equalsIgnoreCase("")
                            && roster_arraylist.get(3).equalsIgnoreCase("")
                            && roster_arraylist.get(4).equalsIgnoreCase("")
                            && roster_arraylist.get(5).equalsIgnoreCase("")
                            && roster_arraylist.get(6).equalsIgnoreCase("")
                            && roster_arraylist.get(7).equalsIgnoreCase("")
                            && roster_arraylist.get(8).equalsIgnoreCase("")
                            && roster_arraylist.get(9).equalsIgnoreCase("")
                            && roster_arraylist.get(10).equalsIgnoreCase("")
                            && roster_arraylist.get(11).equalsIgnoreCase("")
                            ||
                            global_variable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase("")
                            || new_game_opposing_team_name_edittext.getText().toString().equalsIgnoreCase("")
                            || new_game_venue_edittext.getText().toString().equalsIgnoreCase("")
                            || new_game_venue_longitude.getText().toString().equalsIgnoreCase("")
                            || new_game_venue_latitude.getText().toString().equalsIgnoreCase("")
                            || new_game_venue_longitude.getText().toString().equalsIgnoreCase("-")
                            || new_game_venue_longitude.getText().toString().equalsIgnoreCase("\\.")
                            || new_game_venue_longitude.getText().toString().startsWith("\\.")
                            || new_game_venue_longitude.getText().toString().endsWith("\\.")
                            || new_game_venue_latitude.getText().toString().equalsIgnoreCase("-")
                            || new_game_venue_latitude.getText().toString().equalsIgnoreCase("\\.")
                            || new_game_venue_latitude.getText().toString().startsWith("\\.")
                            || new_game_venue_latitude.getText().toString().endsWith("\\.")
                            || new_game_date_edittext.getText().toString().equalsIgnoreCase("")
                    ) {

                save_textview.setEnabled(false);
                save_textview.setTextColor(getResources().getColor(R.color.app_button_diabled));

            }else if(!save_file_object.exists() && !action_type_string.equalsIgnoreCase("edit")) {

                // New game: Save is allowed only while no file with this name exists, so an
                // existing game is never overwritten from here.
                save_textview.setEnabled(true);
                save_textview.setTextColor(getResources().getColor(R.color.white));

            }else if(action_type_string.equalsIgnoreCase("edit")){

                // Edit: Save is always allowed, even when a file with this name exists, since that
                // file may be the game being edited.
                save_textview.setEnabled(true);
                save_textview.setTextColor(getResources().getColor(R.color.white));

            }else{

                // Reached only for a new game whose file already exists.
                save_textview.setEnabled(false);
                save_textview.setTextColor(getResources().getColor(R.color.app_button_diabled));

            }
        }

    }//public void setSaveButton() {

    /**
     * Replaces the contents of the messages card with a progress view showing display_message. It
     * disables the rest of the screen, and nothing here turns it back on.
     */
    public void progressDialog(final String display_message) {

        enableDisableContent(false);

        CardView messages_relativelayout = (CardView) NewGameActivity.this.findViewById(R.id.new_game_messages_relativelayout);

        LayoutInflater vi = getLayoutInflater();
        View v = vi.inflate(R.layout.progress_layout, null);

        // Clearing first keeps a single message in the card when this is called twice, as
        // createNewGame does before sharing.
        messages_relativelayout.removeAllViews();
        messages_relativelayout.addView(v);

        // This lookup must come after addView, because the inflated view is not part of the
        // activity's hierarchy until then.
        TextView progress_textview = (TextView) findViewById(R.id.progress_content_textview);
        progress_textview.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf"));

        progress_textview.setText(display_message);

        messages_relativelayout.setVisibility(View.VISIBLE);

    }//public void progressDialog(final String display_message) {

    /**
     * Saves the game held in GlobalClass to its .gid file and its data file, then shares, returns
     * or resets depending on the checkboxes.
     */
    public void createNewGame() {

        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        CheckBox new_game_save_checkbox = (CheckBox) findViewById(R.id.new_game_save_checkbox);
        CheckBox new_game_email_checkbox = (CheckBox) findViewById(R.id.new_game_email_checkbox);

        String restored_string = global_variable.getGameInfoFieldFromArray("GAME_DATE").replace(" ", "_").replace("/", "-").replace(":", "-");

        File save_file_object = getBaseContext().getFileStreamPath(restored_string + ".gid");

        // The file check is repeated at save time. For a new game, an existing file stops the save
        // with only a message, and nothing is written.
        if(save_file_object.exists() && !action_type_string.equalsIgnoreCase("edit")) {

            displayInformationDialog( "Game already exists", "");


        }else{

            progressDialog("Saving new game\n\nPlease wait ...");

            HashMap<String, String> edit_game_map = new HashMap<String, String>() ;

            edit_game_map.put("GAME_VENUE", global_variable.getGameInfoFieldFromArray("GAME_VENUE"));
            edit_game_map.put("GAME_VENUE_LONGITUDE", global_variable.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
            edit_game_map.put("GAME_VENUE_LATITUDE", global_variable.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
            edit_game_map.put("GAME_HOME_TEAM_NAME", global_variable.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
            edit_game_map.put("GAME_OPPOSING_TEAM_NAME", global_variable.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
            edit_game_map.put("GAME_OPPOSING_HOME_OR_AWAY", global_variable.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
            // GAME_MODIFIED is set to the same value as GAME_DATE.
            edit_game_map.put("GAME_MODIFIED", global_variable.getGameInfoFieldFromArray("GAME_DATE"));
            edit_game_map.put("GAME_DATE", global_variable.getGameInfoFieldFromArray("GAME_DATE"));

            // GAME_FILENAME is stored without the ".gid" extension, which is appended wherever the
            // file is resolved.
            if(!action_type_string.equalsIgnoreCase("edit")){

                edit_game_map.put("GAME_FILENAME", restored_string);

            }else{

                // When an edit changed the date, the file name changes with it. The old file is
                // deleted here, before the new one is written below, so only one file is left for
                // the game.
                if(!global_variable.getGameInfoFieldFromArray("GAME_FILENAME").equalsIgnoreCase(restored_string)){

                    File file_object = getBaseContext().getFileStreamPath(global_variable.getGameInfoFieldFromArray("GAME_FILENAME")+".gid");

                    if(file_object.exists())
                        file_object.delete();

                    edit_game_map.put("GAME_FILENAME", restored_string);

                }else{

                    edit_game_map.put("GAME_FILENAME", global_variable.getGameInfoFieldFromArray("GAME_FILENAME"));

                }
            }

            edit_game_map.put("GAME_OPPONENTS_SCORE", global_variable.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
            edit_game_map.put("GAME_TEAM_SCORE", global_variable.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
            edit_game_map.put("GAME_END", global_variable.getGameInfoFieldFromArray("GAME_END"));
            edit_game_map.put("GAME_WINNERS", global_variable.getGameInfoFieldFromArray("GAME_WINNERS"));
            edit_game_map.put("GAME_SUB_COUNT", global_variable.getGameInfoFieldFromArray("GAME_SUB_COUNT"));

            edit_game_map.put("GAME_PLAYER1", global_variable.getGameInfoFieldFromArray("GAME_PLAYER1"));
            edit_game_map.put("GAME_PLAYER2", global_variable.getGameInfoFieldFromArray("GAME_PLAYER2"));
            edit_game_map.put("GAME_PLAYER3", global_variable.getGameInfoFieldFromArray("GAME_PLAYER3"));
            edit_game_map.put("GAME_PLAYER4", global_variable.getGameInfoFieldFromArray("GAME_PLAYER4"));
            edit_game_map.put("GAME_PLAYER5", global_variable.getGameInfoFieldFromArray("GAME_PLAYER5"));
            edit_game_map.put("GAME_PLAYER6", global_variable.getGameInfoFieldFromArray("GAME_PLAYER6"));
            edit_game_map.put("GAME_PLAYER7", global_variable.getGameInfoFieldFromArray("GAME_PLAYER7"));
            edit_game_map.put("GAME_PLAYER8", global_variable.getGameInfoFieldFromArray("GAME_PLAYER8"));
            edit_game_map.put("GAME_PLAYER9", global_variable.getGameInfoFieldFromArray("GAME_PLAYER9"));
            edit_game_map.put("GAME_PLAYER10", global_variable.getGameInfoFieldFromArray("GAME_PLAYER10"));
            edit_game_map.put("GAME_PLAYER11", global_variable.getGameInfoFieldFromArray("GAME_PLAYER11"));
            edit_game_map.put("GAME_PLAYER12", global_variable.getGameInfoFieldFromArray("GAME_PLAYER12"));
            edit_game_map.put("GAME_PLAYER13", global_variable.getGameInfoFieldFromArray("GAME_PLAYER13"));
            edit_game_map.put("GAME_PLAYER14", global_variable.getGameInfoFieldFromArray("GAME_PLAYER14"));
            edit_game_map.put("GAME_PLAYER15", global_variable.getGameInfoFieldFromArray("GAME_PLAYER15"));
            edit_game_map.put("GAME_PLAYER16", global_variable.getGameInfoFieldFromArray("GAME_PLAYER16"));
            edit_game_map.put("GAME_PLAYER17", global_variable.getGameInfoFieldFromArray("GAME_PLAYER17"));
            edit_game_map.put("GAME_PLAYER18", global_variable.getGameInfoFieldFromArray("GAME_PLAYER18"));
            edit_game_map.put("GAME_PLAYER19", global_variable.getGameInfoFieldFromArray("GAME_PLAYER19"));
            edit_game_map.put("GAME_PLAYER20", global_variable.getGameInfoFieldFromArray("GAME_PLAYER20"));
            edit_game_map.put("GAME_PLAYER21", global_variable.getGameInfoFieldFromArray("GAME_PLAYER21"));
            edit_game_map.put("GAME_PLAYER22", global_variable.getGameInfoFieldFromArray("GAME_PLAYER22"));
            edit_game_map.put("GAME_PLAYER23", global_variable.getGameInfoFieldFromArray("GAME_PLAYER23"));
            edit_game_map.put("GAME_PLAYER24", global_variable.getGameInfoFieldFromArray("GAME_PLAYER24"));

            edit_game_map.put("GAME_PLAYER_EMAIL1", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL1"));
            edit_game_map.put("GAME_PLAYER_EMAIL2", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL2"));
            edit_game_map.put("GAME_PLAYER_EMAIL3", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL3"));
            edit_game_map.put("GAME_PLAYER_EMAIL4", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL4"));
            edit_game_map.put("GAME_PLAYER_EMAIL5", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL5"));
            edit_game_map.put("GAME_PLAYER_EMAIL6", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL6"));
            edit_game_map.put("GAME_PLAYER_EMAIL7", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL7"));
            edit_game_map.put("GAME_PLAYER_EMAIL8", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL8"));
            edit_game_map.put("GAME_PLAYER_EMAIL9", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL9"));
            edit_game_map.put("GAME_PLAYER_EMAIL10", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL10"));
            edit_game_map.put("GAME_PLAYER_EMAIL11", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL11"));
            edit_game_map.put("GAME_PLAYER_EMAIL12", global_variable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL12"));

            edit_game_map.put("GAME_CAPTAIN", global_variable.getGameInfoFieldFromArray("GAME_CAPTAIN"));

            global_variable.changeGameInfoArray(edit_game_map);

            // This builds a fresh innings record: innings 1 is marked "1", innings 2 to 12 are
            // empty, and every team and opponent score is "0" for all twelve innings.
            HashMap<String, String> inningsMap = new HashMap<String, String>() ;

            inningsMap.put("INNINGS1", "1");
            inningsMap.put("INNINGS2", "");
            inningsMap.put("INNINGS3", "");
            inningsMap.put("INNINGS4", "");
            inningsMap.put("INNINGS5", "");
            inningsMap.put("INNINGS6", "");
            inningsMap.put("INNINGS7", "");
            inningsMap.put("INNINGS8", "");
            inningsMap.put("INNINGS9", "");
            inningsMap.put("INNINGS10", "");
            inningsMap.put("INNINGS11", "");
            inningsMap.put("INNINGS12", "");
            inningsMap.put("INNINGS_SCORE1", "0");
            inningsMap.put("INNINGS_SCORE2", "0");
            inningsMap.put("INNINGS_SCORE3", "0");
            inningsMap.put("INNINGS_SCORE4", "0");
            inningsMap.put("INNINGS_SCORE5", "0");
            inningsMap.put("INNINGS_SCORE6", "0");
            inningsMap.put("INNINGS_SCORE7", "0");
            inningsMap.put("INNINGS_SCORE8", "0");
            inningsMap.put("INNINGS_SCORE9", "0");
            inningsMap.put("INNINGS_SCORE10", "0");
            inningsMap.put("INNINGS_SCORE11", "0");
            inningsMap.put("INNINGS_SCORE12", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE1", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE2", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE3", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE4", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE5", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE6", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE7", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE8", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE9", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE10", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE11", "0");
            inningsMap.put("INNINGS_OPPONENTS_SCORE12", "0");
            global_variable.addToInningsArray(inningsMap);

            // Game info is written first, and the file name is recorded only if that write
            // succeeds; the data file follows. If either write returns false, none of the branches
            // below runs, and the progress view stays up with the screen disabled.
            if (global_variable.writeGameInfoToFile(restored_string)) {

                global_variable.setGameFilename(restored_string);

                if (global_variable.writeGameDataFile(restored_string)) {

                    // When both boxes are checked, the email box wins over the save box.
                    if(new_game_email_checkbox.isChecked()) {

                        progressDialog("Building list\n\nPlease wait ...");

                        // Posting with a 100 ms delay lets the new progress message be drawn
                        // before shareResult runs on this thread.
                        final Handler buildRecipientHandler = new Handler();

                        buildRecipientHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                shareResult();

                            }
                        }, 100);

                    }else if(new_game_save_checkbox.isChecked()) {

                        // Result 3 means the game is saved and its state in GlobalClass is kept.
                        setResult(3, new Intent());

                        finish();

                    }else {

                        // With neither box checked, the static roster lists and all game state in
                        // GlobalClass are cleared before returning result 1, so the next game
                        // starts empty. Until twelve roster entries are added again,
                        // setSaveButton's roster check would throw.
                        roster_arraylist.clear();
                        roster_email_arraylist.clear();
                        roster_photo_arraylist.clear();
                        roster_rotate_arraylist.clear();

                        global_variable.removeAllEntriesFromGameInfoArray();

                        // set the global variable to an empty string
                        global_variable.setGameFilename("");

                        // remove all stored plays from the global variable
                        global_variable.removeAllFromGameDataArray();

                        // clear any values from the innings array
                        global_variable.clearInningsArray();

                        // set the global variable for the current game record index to -1
                        global_variable.setRecordIndex(-1);

                        global_variable.clearBallPark();

                        global_variable.setClosingGame(false);

                        global_variable.setRotateLandscape(false);

                        setResult(1, new Intent());

                        finish();

                    }

                }

            }

        }//if(

    }//public void createNewGame() {

}//public class NewGameActivity extends Activity {
