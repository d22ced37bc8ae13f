package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import java.util.HashMap;

/**
 * Activity for one game. startGame() and reopenGame() each show a yes/no card in the messages
 * container and, on yes, rewrite the game info, save it to file and re-enable the innings rows.
 */
public class GameActivity extends Activity {

    public void startGame()
    {
        CardView mControlsContainerCardView=(CardView) findViewById(R.id.game_messages_container_relativelayout);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The dialog layout is inflated without a parent and replaces whatever the card held. The
        // three lookups below search the whole activity, so they find these buttons only after
        // addView has run.
        View removeAllView = layoutInflater.inflate(R.layout.yes_no_layout, null);

        //clear removeAllViews
        mControlsContainerCardView.removeAllViews();
        mControlsContainerCardView.addView(removeAllView);

        TextView twoButtonContentTextView=(TextView) findViewById(R.id.two_button_content_textview);
        TextView twoButtonNoButtonTextView=(TextView) findViewById(R.id.two_button_no_button_textview);
        TextView twoButtonYesButtonTextView=(TextView) findViewById(R.id.two_button_yes_button_textview);


        // Both fonts are loaded from assets on every call, so the files must exist under
        // assets/fonts.
        Typeface robotoRegular= Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface robotoMedium= Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        twoButtonYesButtonTextView.setTypeface(robotoMedium);
        twoButtonNoButtonTextView.setTypeface(robotoMedium);

        twoButtonContentTextView.setTypeface(robotoRegular);


        twoButtonContentTextView.setText("Start the game?");

        twoButtonYesButtonTextView.setText("START");

        twoButtonNoButtonTextView.setText("CANCEL");

        twoButtonNoButtonTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel only calls closeProgressDialog; no game data is read or written on this
                // path.
                closeProgressDialog();
            }
        });

        twoButtonYesButtonTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeProgressDialog();
                // This cast requires the application class to be GlobalClass; any other class
                // throws ClassCastException.
                GlobalClass globalClass = (GlobalClass)getApplicationContext();




                HashMap<String,String> gameInfo = new HashMap<String,String>();
                gameInfo = globalClass.getGameInfoArray();
                // GAME_CAPTAIN must be present in the map, otherwise toString is called on null
                // and throws.
                final String captain = gameInfo.get("GAME_CAPTAIN").toString();

                // Only an exactly empty captain stops the start; a name made of spaces passes this
                // check.
                if(captain.toString().equalsIgnoreCase(""))
                {
                    displayInformationDialog("A captain needs to be appointed");

                }
                else
                {
                    progressDialog("Starting game\n\nPlease wait ...");


                    final Handler handler = new Handler();
                    // Posting the work 100 ms later gives the UI thread back first, so the
                    // progress message can be drawn before the snapshot, file write and row
                    // rebuild run. The Handler is bound to the main looper because onClick runs
                    // there.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final TextView tv_game_status = (TextView) findViewById(R.id.game_status_textview);
                            GlobalClass globalClass = (GlobalClass)getApplicationContext();
                            // Called before the game info is replaced and written, so it runs on
                            // the state from before the start.
                            globalClass.createSnapshot();

                            tv_game_status.setText("In play");

                            // The map written back holds exactly the keys listed here. Every
                            // listed key must already be in the game info, since a missing one
                            // makes get return null and toString throw. GAME_END is forced to IN
                            // PROGRESS and GAME_WINNERS emptied; all other values are carried over
                            // unchanged.
                            HashMap<String,String> tempGameInfo = new HashMap<String,String>();
                            HashMap<String,String> gameInfo = globalClass.getGameInfoArray();

                            tempGameInfo.put("GAME_OPPOSING_TEAM_NAME", gameInfo.get("GAME_OPPOSING_TEAM_NAME").toString());
                            tempGameInfo.put("GAME_HOME_TEAM_NAME", gameInfo.get("GAME_HOME_TEAM_NAME").toString());
                            tempGameInfo.put("GAME_MODIFIED", gameInfo.get("GAME_MODIFIED").toString());
                            tempGameInfo.put("GAME_DATE", gameInfo.get("GAME_DATE").toString());
                            tempGameInfo.put("GAME_VENUE", gameInfo.get("GAME_VENUE").toString());
                            tempGameInfo.put("GAME_VENUE_LONGITUDE", gameInfo.get("GAME_VENUE_LONGITUDE").toString());
                            tempGameInfo.put("GAME_VENUE_LATITUDE", gameInfo.get("GAME_VENUE_LATITUDE").toString());
                            tempGameInfo.put("GAME_OPPOSING_HOME_OR_AWAY", gameInfo.get("GAME_OPPOSING_HOME_OR_AWAY").toString());
                            tempGameInfo.put("GAME_FILENAME", gameInfo.get("GAME_FILENAME").toString());
                            tempGameInfo.put("GAME_OPPONENTS_SCORE", gameInfo.get("GAME_OPPONENTS_SCORE").toString());
                            tempGameInfo.put("GAME_TEAM_SCORE", gameInfo.get("GAME_TEAM_SCORE").toString());
                            tempGameInfo.put("GAME_END", "IN PROGRESS");
                            tempGameInfo.put("GAME_WINNERS", "");
                            tempGameInfo.put("GAME_SUB_COUNT", gameInfo.get("GAME_SUB_COUNT").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL1", gameInfo.get("GAME_PLAYER_EMAIL1").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL2", gameInfo.get("GAME_PLAYER_EMAIL2").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL3", gameInfo.get("GAME_PLAYER_EMAIL3").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL4", gameInfo.get("GAME_PLAYER_EMAIL4").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL5", gameInfo.get("GAME_PLAYER_EMAIL5").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL6", gameInfo.get("GAME_PLAYER_EMAIL6").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL7", gameInfo.get("GAME_PLAYER_EMAIL7").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL8", gameInfo.get("GAME_PLAYER_EMAIL8").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL9", gameInfo.get("GAME_PLAYER_EMAIL9").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL10", gameInfo.get("GAME_PLAYER_EMAIL10").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL11", gameInfo.get("GAME_PLAYER_EMAIL11").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL12", gameInfo.get("GAME_PLAYER_EMAIL12").toString());
                            tempGameInfo.put("GAME_PLAYER1", gameInfo.get("GAME_PLAYER1").toString());
                            tempGameInfo.put("GAME_PLAYER2", gameInfo.get("GAME_PLAYER2").toString());
                            tempGameInfo.put("GAME_PLAYER3", gameInfo.get("GAME_PLAYER3").toString());
                            tempGameInfo.put("GAME_PLAYER4", gameInfo.get("GAME_PLAYER4").toString());
                            tempGameInfo.put("GAME_PLAYER5", gameInfo.get("GAME_PLAYER5").toString());
                            tempGameInfo.put("GAME_PLAYER6", gameInfo.get("GAME_PLAYER6").toString());
                            tempGameInfo.put("GAME_PLAYER7", gameInfo.get("GAME_PLAYER7").toString());
                            tempGameInfo.put("GAME_PLAYER8", gameInfo.get("GAME_PLAYER8").toString());
                            tempGameInfo.put("GAME_PLAYER9", gameInfo.get("GAME_PLAYER9").toString());
                            tempGameInfo.put("GAME_PLAYER10", gameInfo.get("GAME_PLAYER10").toString());
                            tempGameInfo.put("GAME_PLAYER11", gameInfo.get("GAME_PLAYER11").toString());
                            tempGameInfo.put("GAME_PLAYER12", gameInfo.get("GAME_PLAYER12").toString());
                            tempGameInfo.put("GAME_PLAYER13", gameInfo.get("GAME_PLAYER13").toString());
                            tempGameInfo.put("GAME_PLAYER14", gameInfo.get("GAME_PLAYER14").toString());
                            tempGameInfo.put("GAME_PLAYER15", gameInfo.get("GAME_PLAYER15").toString());
                            tempGameInfo.put("GAME_PLAYER16", gameInfo.get("GAME_PLAYER16").toString());
                            tempGameInfo.put("GAME_PLAYER17", gameInfo.get("GAME_PLAYER17").toString());
                            tempGameInfo.put("GAME_PLAYER18", gameInfo.get("GAME_PLAYER18").toString());
                            tempGameInfo.put("GAME_PLAYER19", gameInfo.get("GAME_PLAYER19").toString());
                            tempGameInfo.put("GAME_PLAYER20", gameInfo.get("GAME_PLAYER20").toString());
                            tempGameInfo.put("GAME_PLAYER21", gameInfo.get("GAME_PLAYER21").toString());
                            tempGameInfo.put("GAME_PLAYER22", gameInfo.get("GAME_PLAYER22").toString());
                            tempGameInfo.put("GAME_PLAYER23", gameInfo.get("GAME_PLAYER23").toString());
                            tempGameInfo.put("GAME_PLAYER24", gameInfo.get("GAME_PLAYER24").toString());
                            tempGameInfo.put("GAME_CAPTAIN", gameInfo.get("GAME_CAPTAIN").toString());

                            // The new map is handed over before the write, so the file gets the IN
                            // PROGRESS values.
                            globalClass.changeGameInfoArray(tempGameInfo);
                            globalClass.writeGameInfoToFile(globalClass.getGameFilename());

                            // Runs i = 1 to 12, one pass per innings row.
                            for(int i=1;i<13;i++)
                            {
                                // Ids are resolved by name at runtime, so these strings must match
                                // the layout ids exactly as spelled. For i = 3 they are
                                // game_innings_3, game_opposision_score_3 and
                                // game_innings_score_3.
                                int temp_innings_id = getResources().getIdentifier("game_innings_" + i, "id", getPackageName());
                                int temp_opposition_score_id = getResources().getIdentifier("game_opposision_score_" + i, "id", getPackageName());
                                int temp_team_score_id = getResources().getIdentifier("game_innings_score_" + i,"id",getPackageName());

                                // et_team_score holds the opposition-score view, not the team
                                // score.
                                TextView et_team_score=(TextView) findViewById(temp_opposition_score_id);
                                TextView et_innings=(TextView) findViewById(temp_innings_id);
                                TextView et_score=(TextView) findViewById(temp_team_score_id);

                                et_score.setTextColor(getResources().getColor(R.color.tile_text_colour));
                                et_team_score.setTextColor(getResources().getColor(R.color.tile_text_colour));
                                et_innings.setTextColor(getResources().getColor(R.color.tile_text_colour));

                                // Only the opposition-score and innings views are enabled here.
                                // The team-score view gets its colour, but its enabled state is
                                // left as it was.
                                et_team_score.setEnabled(true);
                                et_innings.setEnabled(true);


                            }






                            // Runs only after the file write and the row pass, both on this same
                            // posted runnable.
                            buildBallParks();

                            // Closes the progress message opened before the post. If anything
                            // above throws, this line is never reached.
                            closeProgressDialog();
                        }
                    }, 100);
                }

            }
        });

        // Called with false before the card is shown, while the question waits for an answer.
        enableDisableContent(false);
        mControlsContainerCardView.setVisibility(View.VISIBLE);


    }

    /**
     * Same dialog and same work as startGame(), but the Yes path has no captain check. It always
     * resets GAME_END to IN PROGRESS and clears GAME_WINNERS, turning a finished game back into
     * one in play.
     */
    public void reopenGame()
    {
        CardView mControlsContainerCardView=(CardView) findViewById(R.id.game_messages_container_relativelayout);
        LayoutInflater layoutInflater = getLayoutInflater();
        View removeAllView = layoutInflater.inflate(R.layout.yes_no_layout, null);

        //clear removeAllViews
        mControlsContainerCardView.removeAllViews();
        mControlsContainerCardView.addView(removeAllView);

        // These lookups find the dialog's views only because addView ran just above.
        TextView twoButtonContentTextView=(TextView) findViewById(R.id.two_button_content_textview);
        TextView twoButtonNoButtonTextView=(TextView) findViewById(R.id.two_button_no_button_textview);
        TextView twoButtonYesButtonTextView=(TextView) findViewById(R.id.two_button_yes_button_textview);


        Typeface robotoRegular= Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface robotoMedium= Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        twoButtonYesButtonTextView.setTypeface(robotoMedium);
        twoButtonNoButtonTextView.setTypeface(robotoMedium);

        twoButtonContentTextView.setTypeface(robotoRegular);


        twoButtonContentTextView.setText("Re-open the game?");

        twoButtonYesButtonTextView.setText("RE-OPEN");

        twoButtonNoButtonTextView.setText("CANCEL");

        twoButtonNoButtonTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeProgressDialog();
            }
        });

        twoButtonYesButtonTextView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // The question card is closed and replaced by the progress message straight away.
                closeProgressDialog();
                progressDialog("Reopening game\n\nPlease wait ...");

                final Handler handler = new Handler();
                // Same 100 ms post as in startGame(), so the progress message can appear before
                // the work runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final TextView tv_game_status = (TextView) findViewById(R.id.game_status_textview);
                        // Same cast rule as in startGame(): the application class must be
                        // GlobalClass.
                        GlobalClass globalClass = (GlobalClass)getApplicationContext();
                        globalClass.createSnapshot();

                        tv_game_status.setText("In play");

                        // Same key list and rules as in startGame(). Every listed key must exist,
                        // GAME_END becomes IN PROGRESS and GAME_WINNERS becomes empty.
                        HashMap<String,String> tempGameInfo = new HashMap<String,String>();
                        HashMap<String,String> gameInfo = globalClass.getGameInfoArray();

                        tempGameInfo.put("GAME_OPPOSING_TEAM_NAME", gameInfo.get("GAME_OPPOSING_TEAM_NAME").toString());
                        tempGameInfo.put("GAME_HOME_TEAM_NAME", gameInfo.get("GAME_HOME_TEAM_NAME").toString());
                        tempGameInfo.put("GAME_MODIFIED", gameInfo.get("GAME_MODIFIED").toString());
                        tempGameInfo.put("GAME_DATE", gameInfo.get("GAME_DATE").toString());
                        tempGameInfo.put("GAME_VENUE", gameInfo.get("GAME_VENUE").toString());
                        tempGameInfo.put("GAME_VENUE_LONGITUDE", gameInfo.get("GAME_VENUE_LONGITUDE").toString());
                        tempGameInfo.put("GAME_VENUE_LATITUDE", gameInfo.get("GAME_VENUE_LATITUDE").toString());
                        tempGameInfo.put("GAME_OPPOSING_HOME_OR_AWAY", gameInfo.get("GAME_OPPOSING_HOME_OR_AWAY").toString());
                        tempGameInfo.put("GAME_FILENAME", gameInfo.get("GAME_FILENAME").toString());
                        tempGameInfo.put("GAME_OPPONENTS_SCORE", gameInfo.get("GAME_OPPONENTS_SCORE").toString());
                        tempGameInfo.put("GAME_TEAM_SCORE", gameInfo.get("GAME_TEAM_SCORE").toString());
                        tempGameInfo.put("GAME_END", "IN PROGRESS");
                        tempGameInfo.put("GAME_WINNERS", "");
                        tempGameInfo.put("GAME_SUB_COUNT", gameInfo.get("GAME_SUB_COUNT").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL1", gameInfo.get("GAME_PLAYER_EMAIL1").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL2", gameInfo.get("GAME_PLAYER_EMAIL2").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL3", gameInfo.get("GAME_PLAYER_EMAIL3").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL4", gameInfo.get("GAME_PLAYER_EMAIL4").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL5", gameInfo.get("GAME_PLAYER_EMAIL5").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL6", gameInfo.get("GAME_PLAYER_EMAIL6").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL7", gameInfo.get("GAME_PLAYER_EMAIL7").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL8", gameInfo.get("GAME_PLAYER_EMAIL8").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL9", gameInfo.get("GAME_PLAYER_EMAIL9").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL10", gameInfo.get("GAME_PLAYER_EMAIL10").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL11", gameInfo.get("GAME_PLAYER_EMAIL11").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL12", gameInfo.get("GAME_PLAYER_EMAIL12").toString());
                        tempGameInfo.put("GAME_PLAYER1", gameInfo.get("GAME_PLAYER1").toString());
                        tempGameInfo.put("GAME_PLAYER2", gameInfo.get("GAME_PLAYER2").toString());
                        tempGameInfo.put("GAME_PLAYER3", gameInfo.get("GAME_PLAYER3").toString());
                        tempGameInfo.put("GAME_PLAYER4", gameInfo.get("GAME_PLAYER4").toString());
                        tempGameInfo.put("GAME_PLAYER5", gameInfo.get("GAME_PLAYER5").toString());
                        tempGameInfo.put("GAME_PLAYER6", gameInfo.get("GAME_PLAYER6").toString());
                        tempGameInfo.put("GAME_PLAYER7", gameInfo.get("GAME_PLAYER7").toString());
                        tempGameInfo.put("GAME_PLAYER8", gameInfo.get("GAME_PLAYER8").toString());
                        tempGameInfo.put("GAME_PLAYER9", gameInfo.get("GAME_PLAYER9").toString());
                        tempGameInfo.put("GAME_PLAYER10", gameInfo.get("GAME_PLAYER10").toString());
                        tempGameInfo.put("GAME_PLAYER11", gameInfo.get("GAME_PLAYER11").toString());
                        tempGameInfo.put("GAME_PLAYER12", gameInfo.get("GAME_PLAYER12").toString());
                        tempGameInfo.put("GAME_PLAYER13", gameInfo.get("GAME_PLAYER13").toString());
                        tempGameInfo.put("GAME_PLAYER14", gameInfo.get("GAME_PLAYER14").toString());
                        tempGameInfo.put("GAME_PLAYER15", gameInfo.get("GAME_PLAYER15").toString());
                        tempGameInfo.put("GAME_PLAYER16", gameInfo.get("GAME_PLAYER16").toString());
                        tempGameInfo.put("GAME_PLAYER17", gameInfo.get("GAME_PLAYER17").toString());
                        tempGameInfo.put("GAME_PLAYER18", gameInfo.get("GAME_PLAYER18").toString());
                        tempGameInfo.put("GAME_PLAYER19", gameInfo.get("GAME_PLAYER19").toString());
                        tempGameInfo.put("GAME_PLAYER20", gameInfo.get("GAME_PLAYER20").toString());
                        tempGameInfo.put("GAME_PLAYER21", gameInfo.get("GAME_PLAYER21").toString());
                        tempGameInfo.put("GAME_PLAYER22", gameInfo.get("GAME_PLAYER22").toString());
                        tempGameInfo.put("GAME_PLAYER23", gameInfo.get("GAME_PLAYER23").toString());
                        tempGameInfo.put("GAME_PLAYER24", gameInfo.get("GAME_PLAYER24").toString());
                        tempGameInfo.put("GAME_CAPTAIN", gameInfo.get("GAME_CAPTAIN").toString());

                        globalClass.changeGameInfoArray(tempGameInfo);
                        globalClass.writeGameInfoToFile(globalClass.getGameFilename());

                        // Same 12-row pass as in startGame(); the ids must match the layout names
                        // as spelled.
                        for(int i=1;i<13;i++)
                        {
                            int temp_innings_id = getResources().getIdentifier("game_innings_" + i, "id", getPackageName());
                            int temp_opposition_score_id = getResources().getIdentifier("game_opposision_score_" + i, "id", getPackageName());
                            int temp_team_score_id = getResources().getIdentifier("game_innings_score_" + i,"id",getPackageName());

                            // As in startGame(), et_team_score holds the opposition-score view.
                            TextView et_team_score=(TextView) findViewById(temp_opposition_score_id);
                            TextView et_innings=(TextView) findViewById(temp_innings_id);
                            TextView et_score=(TextView) findViewById(temp_team_score_id);

                            et_score.setTextColor(getResources().getColor(R.color.tile_text_colour));
                            et_team_score.setTextColor(getResources().getColor(R.color.tile_text_colour));
                            et_innings.setTextColor(getResources().getColor(R.color.tile_text_colour));

                            et_team_score.setEnabled(true);
                            et_innings.setEnabled(true);


                        }


                        buildBallParks();

                        closeProgressDialog();
                    }
                }, 100);



            }

        });

        enableDisableContent(false);
        mControlsContainerCardView.setVisibility(View.VISIBLE);


    }



}
