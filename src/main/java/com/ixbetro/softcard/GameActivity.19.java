package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

public class GameActivity extends Activity {
    
    /**
     * Asks for confirmation before ending the game. Clearing the container first leaves only one
     * copy of the yes/no layout, so the findViewById calls below find the buttons just added and
     * not stale ones.
     */
    public void endThisGame(){

		CardView messages_container_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
    	// Inflating with a null parent drops the layout params of the layout's root view.
    	View yes_no_layout = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
		messages_container_cardview.removeAllViews();
		messages_container_cardview.addView(yes_no_layout);
		
		TextView textview_information_message = (TextView)  findViewById(R.id.two_button_content_textview);
		TextView textview_no_button = (TextView) findViewById(R.id.two_button_no_button_textview);
		TextView textview_yes_button = (TextView) findViewById(R.id.two_button_yes_button_textview);
		Typeface typeface_roboto_regular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
		Typeface typeface_roboto_medium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
		
		textview_yes_button.setTypeface(typeface_roboto_medium);
		textview_no_button.setTypeface(typeface_roboto_medium);
		textview_information_message.setTypeface(typeface_roboto_regular);
		
		
		textview_information_message.setText("End the game?" );
		textview_yes_button.setText("END");
		textview_no_button.setText("CANCEL");

		textview_no_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel only closes the prompt and leaves the game info unchanged.
				closeProgressDialog();
			}
		});
		
		textview_yes_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeProgressDialog();
				// The progress message is set first, and the real work runs on the UI thread 100
				// ms later.
				progressDialog("Ending game\n\nPlease wait ...");
			    
				Handler handler_delay_end_game = new Handler();
				handler_delay_end_game.postDelayed(new Runnable(){
					public void run() {
						
						CardView messages_container_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
						
					    //set up global class stuff
						GlobalClass globalClass = (GlobalClass) getApplicationContext();
						
						// Runs before changeGameInfoArray, so it is called while the info map
						// still holds its values from before the end.
						globalClass.createSnapshot();
						
						HashMap<String, String> game_info_array = new HashMap<>();
			    		game_info_array = globalClass.getGameInfoArray();
			    		
			    		HashMap<String, String> temp_map = new HashMap<>();
			    		// Every key copied here must exist in the game info map, or
			    		// get(...).toString() throws a NullPointerException and the game is not
			    		// ended. Any key not listed is left out of temp_map.
			    		temp_map.put("GAME_OPPOSING_TEAM_NAME", game_info_array.get("GAME_OPPOSING_TEAM_NAME").toString() );
			    		temp_map.put("GAME_HOME_TEAM_NAME", game_info_array.get("GAME_HOME_TEAM_NAME").toString() );
			    		temp_map.put("GAME_MODIFIED", game_info_array.get("GAME_MODIFIED").toString() );
			    		temp_map.put("GAME_DATE", game_info_array.get("GAME_DATE").toString() );
			    		temp_map.put("GAME_VENUE", game_info_array.get("GAME_VENUE").toString() );
			    		temp_map.put("GAME_VENUE_LONGITUDE", game_info_array.get("GAME_VENUE_LONGITUDE").toString() );
			    		temp_map.put("GAME_VENUE_LATITUDE", game_info_array.get("GAME_VENUE_LATITUDE").toString() );
			    		temp_map.put("GAME_OPPOSING_HOME_OR_AWAY", game_info_array.get("GAME_OPPOSING_HOME_OR_AWAY").toString() );
			    		temp_map.put("GAME_FILENAME", game_info_array.get("GAME_FILENAME").toString() );
			    		temp_map.put("GAME_OPPONENTS_SCORE", game_info_array.get("GAME_OPPONENTS_SCORE").toString() );
			    		temp_map.put("GAME_TEAM_SCORE", game_info_array.get("GAME_TEAM_SCORE").toString() );
			    		// GAME_WINNERS is chosen from the two scores, which must parse as integers
			    		// or parseInt throws. For example, opponents "3" and team "1" stores the
			    		// opposing team name, and "2" and "2" stores "Match drawn".
			    		temp_map.put("GAME_END", "ENDED" );
			    		//winners variable
			    		if( Integer.parseInt( game_info_array.get("GAME_OPPONENTS_SCORE").toString() ) > Integer.parseInt(game_info_array.get("GAME_TEAM_SCORE").toString())){
			    			//the opposing team won the match
			    			temp_map.put("GAME_WINNERS", game_info_array.get("GAME_OPPOSING_TEAM_NAME").toString() );
			    		}else if( Integer.parseInt( game_info_array.get("GAME_OPPONENTS_SCORE").toString() ) < Integer.parseInt(game_info_array.get("GAME_TEAM_SCORE").toString())){
			    			//your team won the match
			    			temp_map.put("GAME_WINNERS", game_info_array.get("GAME_HOME_TEAM_NAME").toString() );
			    		}else{
			    			//match was drawn
			    			temp_map.put("GAME_WINNERS", "Match drawn" );
			    		}
			    		temp_map.put("GAME_SUB_COUNT", game_info_array.get("GAME_SUB_COUNT").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL1", game_info_array.get("GAME_PLAYER_EMAIL1").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL2", game_info_array.get("GAME_PLAYER_EMAIL2").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL3", game_info_array.get("GAME_PLAYER_EMAIL3").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL4", game_info_array.get("GAME_PLAYER_EMAIL4").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL5", game_info_array.get("GAME_PLAYER_EMAIL5").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL6", game_info_array.get("GAME_PLAYER_EMAIL6").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL7", game_info_array.get("GAME_PLAYER_EMAIL7").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL8", game_info_array.get("GAME_PLAYER_EMAIL8").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL9", game_info_array.get("GAME_PLAYER_EMAIL9").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL10", game_info_array.get("GAME_PLAYER_EMAIL10").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL11", game_info_array.get("GAME_PLAYER_EMAIL11").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL12", game_info_array.get("GAME_PLAYER_EMAIL12").toString() );
			    		temp_map.put("GAME_PLAYER1", game_info_array.get("GAME_PLAYER1").toString() );
			    		temp_map.put("GAME_PLAYER2", game_info_array.get("GAME_PLAYER2").toString() );
			    		temp_map.put("GAME_PLAYER3", game_info_array.get("GAME_PLAYER3").toString() );
			    		temp_map.put("GAME_PLAYER4", game_info_array.get("GAME_PLAYER4").toString() );
			    		temp_map.put("GAME_PLAYER5", game_info_array.get("GAME_PLAYER5").toString() );
			    		temp_map.put("GAME_PLAYER6", game_info_array.get("GAME_PLAYER6").toString() );
			    		temp_map.put("GAME_PLAYER7", game_info_array.get("GAME_PLAYER7").toString() );
			    		temp_map.put("GAME_PLAYER8", game_info_array.get("GAME_PLAYER8").toString() );
			    		temp_map.put("GAME_PLAYER9", game_info_array.get("GAME_PLAYER9").toString() );
			    		temp_map.put("GAME_PLAYER10", game_info_array.get("GAME_PLAYER10").toString() );
			    		temp_map.put("GAME_PLAYER11", game_info_array.get("GAME_PLAYER11").toString() );
			    		temp_map.put("GAME_PLAYER12", game_info_array.get("GAME_PLAYER12").toString() );
			    		temp_map.put("GAME_PLAYER13", game_info_array.get("GAME_PLAYER13").toString() );
			    		temp_map.put("GAME_PLAYER14", game_info_array.get("GAME_PLAYER14").toString() );
			    		temp_map.put("GAME_PLAYER15", game_info_array.get("GAME_PLAYER15").toString() );
			    		temp_map.put("GAME_PLAYER16", game_info_array.get("GAME_PLAYER16").toString() );
			    		temp_map.put("GAME_PLAYER17", game_info_array.get("GAME_PLAYER17").toString() );
			    		temp_map.put("GAME_PLAYER18", game_info_array.get("GAME_PLAYER18").toString() );
			    		temp_map.put("GAME_PLAYER19", game_info_array.get("GAME_PLAYER19").toString() );
			    		temp_map.put("GAME_PLAYER20", game_info_array.get("GAME_PLAYER20").toString() );
			    		temp_map.put("GAME_PLAYER21", game_info_array.get("GAME_PLAYER21").toString() );
			    		temp_map.put("GAME_PLAYER22", game_info_array.get("GAME_PLAYER22").toString() );
			    		temp_map.put("GAME_PLAYER23", game_info_array.get("GAME_PLAYER23").toString() );
			    		temp_map.put("GAME_PLAYER24", game_info_array.get("GAME_PLAYER24").toString() );
			    		temp_map.put("GAME_CAPTAIN", game_info_array.get("GAME_CAPTAIN").toString() );

			    		// The new map is handed over first so that the file write below uses the
			    		// updated values, including GAME_END and GAME_WINNERS.
			    		globalClass.changeGameInfoArray(temp_map);
			    		
			    		// Runs after changeGameInfoArray, so the ended state is what gets written
			    		// to the game file.
			    		globalClass.writeGameInfoToFile(globalClass.getGameFilename());
			    		
			    		endGame();
			    		
			    		buildBallParks();
			    		
						//change the information dialog to display post game message
			    		View information_layout = getLayoutInflater().inflate(R.layout.information_layout, null);
			    		// Swaps the yes/no prompt for the one-button result panel in the same
			    		// container.
			    		messages_container_cardview.removeAllViews();
			    		messages_container_cardview.addView(information_layout);
			    		
			    		TextView textview_information_message = (TextView)  findViewById(R.id.one_button_content_textview);
			    		TextView textview_ok_button = (TextView) findViewById(R.id.one_button_ok_button_textview);
			    		TextView textview_social_button = (TextView) findViewById(R.id.one_button_social_button_textview);
			    		Typeface typeface_roboto_regular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
			    		Typeface typeface_roboto_medium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
			    		
			    		textview_social_button.setTypeface(typeface_roboto_medium);
			    		textview_ok_button.setTypeface(typeface_roboto_medium);
			    		textview_information_message.setTypeface(typeface_roboto_regular);
			    		
			    		//only display the share button if there is an internet connection
			    		if(globalClass.isNetworkConnectionAvailable()){
			    			// There is no else branch, so without a connection the share button
			    			// keeps whatever visibility the layout gives it.
			    			textview_social_button.setVisibility(View.VISIBLE);
			    		}

			    		// Repeats the winner test above for the on-screen text. A draw shows
			    		// opponents first, for example "The game was drawn 2-2".
			    		if( Integer.parseInt( game_info_array.get("GAME_OPPONENTS_SCORE").toString() ) > Integer.parseInt(game_info_array.get("GAME_TEAM_SCORE").toString())){
			    			//the opposing team won the match
			    			textview_information_message.setText("The winning team is '" + game_info_array.get("GAME_OPPOSING_TEAM_NAME").toString() + "'");
			    		}else if( Integer.parseInt( game_info_array.get("GAME_OPPONENTS_SCORE").toString() ) < Integer.parseInt(game_info_array.get("GAME_TEAM_SCORE").toString())){
			    			//your team won the match
			    			textview_information_message.setText("The winning team is '" + game_info_array.get("GAME_HOME_TEAM_NAME").toString() + "'");
			    		}else{
			    			//match was drawn
			    			textview_information_message.setText("The game was drawn " + game_info_array.get("GAME_OPPONENTS_SCORE").toString() + "-" + game_info_array.get("GAME_TEAM_SCORE").toString());
			    		}

			    		textview_ok_button.setText("OK");
			    		textview_social_button.setText("SHARE");
			    		
			    		textview_ok_button.setOnClickListener(new View.OnClickListener() {
			    			public void onClick(View v) {
			    				// OK closes the panel. The game stays ended because it was already
			    				// saved above.
			    				closeProgressDialog();
			    			}
			    		});
			    		
			    		textview_social_button.setOnClickListener(new View.OnClickListener() {
			    			public void onClick(View v) {
			    				closeProgressDialog();
			    				progressDialog("Building list\n\nPlease wait ...");
			    			    
			    				Handler handler_delay_share = new Handler();
			    				handler_delay_share.postDelayed(new Runnable(){
			    					public void run() {
			    					    // Runs 100 ms after the "Building list" progress message
			    					    // is shown.
			    					    shareResult();
			    				    }
			    				}, 100);
			    			}
			    		});
	
					}
				}, 100);
			}
		});
				
		// The rest of the screen is disabled while the prompt is showing. The container is made
		// visible only after all listeners are set.
		enableDisableContent(false);
		messages_container_cardview.setVisibility(View.VISIBLE);
    
    }

    
    
    /**
     * Asks for confirmation before leaving the game to pick another team.
     */
    public void changeTeam(){

		CardView messages_container_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
    	View yes_no_layout = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
		messages_container_cardview.removeAllViews();
		messages_container_cardview.addView(yes_no_layout);
		
		TextView textview_information_message = (TextView)  findViewById(R.id.two_button_content_textview);
		TextView textview_no_button = (TextView) findViewById(R.id.two_button_no_button_textview);
		TextView textview_yes_button = (TextView) findViewById(R.id.two_button_yes_button_textview);
		Typeface typeface_roboto_regular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
		Typeface typeface_roboto_medium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
		
		textview_yes_button.setTypeface(typeface_roboto_medium);
		textview_no_button.setTypeface(typeface_roboto_medium);
		textview_information_message.setTypeface(typeface_roboto_regular);
		
		
		textview_information_message.setText("Change team?" );
		textview_yes_button.setText("CHANGE");
		textview_no_button.setText("CANCEL");

		textview_no_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeProgressDialog();
			}
		});
		
		textview_yes_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				//set up global class stuff
				GlobalClass globalClass = (GlobalClass) getApplicationContext();
				// Flagged before the delayed finish, so the closing state is already set while the
				// activity shuts down.
				globalClass.setClosingGame(true);
				
				closeProgressDialog();
				progressDialog("Closing game and loading teams\n\nPlease wait ...");
			    
				Handler handler_delay_change_team = new Handler();
				handler_delay_change_team.postDelayed(new Runnable(){
					public void run() {
						
						Intent resultIntent = new Intent();
						// Result code 5 tells the caller a team change was chosen. closeGame uses
						// 2 for a plain close. setResult must come before finish for the caller to
						// receive it.
						setResult(5, resultIntent);  

			        	finish();

					}
				}, 100);
				
			}
		});
				
		enableDisableContent(false);
		messages_container_cardview.setVisibility(View.VISIBLE);
    
    }
    
    
    
    /**
     * Asks for confirmation before closing the game. Unlike endThisGame, it writes nothing to the
     * game info.
     */
    public void closeGame(){

		CardView messages_container_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
    	View yes_no_layout = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
		messages_container_cardview.removeAllViews();
		messages_container_cardview.addView(yes_no_layout);
		
		TextView textview_information_message = (TextView)  findViewById(R.id.two_button_content_textview);
		TextView textview_no_button = (TextView) findViewById(R.id.two_button_no_button_textview);
		TextView textview_yes_button = (TextView) findViewById(R.id.two_button_yes_button_textview);
		Typeface typeface_roboto_regular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
		Typeface typeface_roboto_medium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
		
		textview_yes_button.setTypeface(typeface_roboto_medium);
		textview_no_button.setTypeface(typeface_roboto_medium);
		textview_information_message.setTypeface(typeface_roboto_regular);
		
		
		textview_information_message.setText("Close this game?" );
		textview_yes_button.setText("CLOSE");
		textview_no_button.setText("CANCEL");

		textview_no_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeProgressDialog();
			}
		});
		
		textview_yes_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				//set up global class stuff
				GlobalClass globalClass = (GlobalClass) getApplicationContext();
				globalClass.setClosingGame(true);
				
				closeProgressDialog();
				progressDialog("Closing game\n\nPlease wait ...");
			    
				Handler handler_delay_finish = new Handler();
				handler_delay_finish.postDelayed(new Runnable(){
					public void run() {
						
						Intent resultIntent = new Intent();
						// Result code 2 marks a plain close. changeTeam sends 5 instead.
						setResult(2, resultIntent);  

			        	finish();

					}
				}, 100);
				
			}
		});
				
		enableDisableContent(false);
		messages_container_cardview.setVisibility(View.VISIBLE);
    
    }
    
    
    
    /**
     * Shows a single-button message in the shared container, replacing whatever prompt was there
     * before.
     */
    public void displayInformationDialog(String message){
    	CardView messages_container_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
    	View information_layout = getLayoutInflater().inflate(R.layout.information_layout, null);
		messages_container_cardview.removeAllViews();
		messages_container_cardview.addView(information_layout);
		
		TextView textview_information_message = (TextView)  findViewById(R.id.one_button_content_textview);
		TextView textview_ok_button = (TextView) findViewById(R.id.one_button_ok_button_textview);
		Typeface typeface_roboto_regular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
		Typeface typeface_roboto_medium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
		
		textview_ok_button.setTypeface(typeface_roboto_medium);
		textview_information_message.setTypeface(typeface_roboto_regular);
		
		textview_information_message.setText(message);
		textview_ok_button.setText("OK");

		
		// OK only closes the panel. No other action is tied to this dialog.
		textview_ok_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeProgressDialog();
			}
		});
		
		enableDisableContent(false);
		messages_container_cardview.setVisibility(View.VISIBLE);
    }
    
    
    
    //loads a player's stats in the background, then shows the player quick view
    class UpdateFeedTask extends AsyncTask<String, String, String>{
        /**
         * These fields are written in doInBackground and read in onPostExecute. AsyncTask makes
         * the background writes visible on the UI thread.
         */
        ArrayList<HashMap<String, Object>> local_player_stats_arraylist = new ArrayList<HashMap<String, Object>>();
        ArrayList<HashMap<String, Object>> local_player_stats_extended_arraylist = new ArrayList<HashMap<String, Object>>();
        /**
         * Stays -1 until doInBackground parses the slot number.
         */
        int player_index_int = -1;

        @Override
        protected String doInBackground(String... params) {
            
        	GlobalClass globalClass = (GlobalClass) getApplicationContext();
        	
        	local_player_stats_arraylist.clear();
        	local_player_stats_extended_arraylist.clear();

        	HashMap<String, String> temp_map = new HashMap<>();
			temp_map = globalClass.getGameInfoArray();
			
        	// load the stats of the player in the given slot
        	globalClass.loadPlayerStats( (String) temp_map.get( "GAME_PLAYER"+params[0] ).toString() );
        	// params[0] must be a plain integer, or this throws NumberFormatException on the
        	// background thread.
        	player_index_int = Integer.parseInt(params[0].toString());
        	//get the lists that just now loaded
        	local_player_stats_arraylist = globalClass.getPlayerStats();
        	local_player_stats_extended_arraylist = globalClass.getPlayerStatsExtended();
    		
    		// The returned string is not used by onPostExecute.
    		return "";
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the UI thread, so the quick view can be updated safely here.
            displayPlayerInfoQuickView(player_index_int, local_player_stats_arraylist, local_player_stats_extended_arraylist);
    		

        }
    }
}
