package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.Menu;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen showing the saved game files. It slides the main, copy and social menus, and
 * resets shared state in GlobalClass whenever a child activity returns.
 */
public class HomeActivity extends Activity {
		
	FileListAdaptor file_list_adapter;
	
    // Files shown in the file list
    public static ArrayList<HashMap<String, String>> files_arraylist;
    
    public void slideMenuIn(int start_x_int, int end_x_int, int passed_margin_x_int, final String menu_option_string) {
	    
	    // Get ID and create instance of relative layout in xml file
	    final CardView menu_container = (CardView) findViewById(R.id.home_menu_container_relativelayout);
	    
	    // Create transition animation going from start_x_int to end_x_int for the x-axis and 0 to 0 for the y-axis
        TranslateAnimation slide_animation = new TranslateAnimation(start_x_int, end_x_int, 0, 0);
        // 333 ms is also used for the copy and social cards, so all the menus slide at the same
        // speed.
        slide_animation.setDuration(333);
        slide_animation.setFillEnabled(true);

        slide_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            	
        	    //Get list view so we can hide it after menu list
                final ListView menu_listview = (ListView) findViewById(R.id.home_menu_listview);
                
        	    // Get card view so we can slide it in x-direction
        	    CardView menu_container = (CardView) findViewById(R.id.home_menu_container_relativelayout);

        	    // Now that we have the globalvariable lets get access to the global variables
        	    final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                
        	    // Figure out where you want it positioned
        	    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) menu_container.getLayoutParams();
        	    // This is the right margin that stays after the slide, since the animation offset
        	    // itself is not kept in the layout. The new position comes from
        	    // passed_margin_x_int, not from end_x_int.
        	    params.setMargins(0, 0, passed_margin_x_int, 0);
        	    // Move it to the new position
        	    menu_container.setLayoutParams(params);
        	    
        	    // Determine if menu has elevated effects and, if so, slide after opening
        	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
         		   // This call runs only below API 21 (LOLLIPOP). On newer devices it is skipped.
         		   globalVariable.setLayoutParams(true, "relative", menu_container, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
        	    }
        	    
                // If menu was not opened, make list invisible since menu is closed
                if (menu_option_string.equalsIgnoreCase("open menu") == false) {
                	
                	// reset background
                	enableDisableContent(true);
                	
            		// Make menu invisible
            		menu_listview.setVisibility(ListView.INVISIBLE);

                }
                
        		// Enable listview
        		menu_listview.setEnabled(true);
        		
               	// Determine if empty menu option was picked up or if open menu was passed
               	// and if so, then skip following since it will not apply
               	if ((menu_option_string.equalsIgnoreCase("") == false) && (menu_option_string.equalsIgnoreCase("open menu") == false)) {
	                	
	            			if (menu_option_string.equalsIgnoreCase("delete all")) {
	            				// Delete all
	            				deleteAll();
	            			} else if (menu_option_string.equalsIgnoreCase("statistics")) {
	            				
	            				// Display progress dialog
	                            progressDialog("Loading game statistics\n\nPlease wait ...");
	                            
	                            // create delay intent and handler to make sure the start activity is called in the delay thread
	                            // and not the running thread which will cause the progress dialog to not show
	                           new Handler().postDelayed(new Runnable(){
	                               public void run() {
	        	    					// Create intent and open statistics
	        	    				    Intent intent_statistics = new Intent(HomeActivity.this, HomeStatisticsActivity.class);
	        	    				    startActivityForResult(intent_statistics, 23);
	                               }
	                           }, 100);
	        	    			
	            			} else if (menu_option_string.equalsIgnoreCase("teams list")) {
                                            
                                            // Return to main activity
                                            goBack();
                                        } else if (menu_option_string.equalsIgnoreCase("add player")) {
	            				
	            				// Display progress dialog
	                            progressDialog("Adding player\n\nPlease wait ...");
	                            
	                            // create delay intent and handler to make sure the start activity is called in the delay thread
	                            // and not the running thread which will cause the progress dialog to not show
	                           new Handler().postDelayed(new Runnable(){
	                               public void run() {
	        	    					// Create intent and open add player
	        	    				    Intent intent_add_player = new Intent(HomeActivity.this, AddPlayerActivity.class);
	        	    				    startActivityForResult(intent_add_player, 19);
	                               }
	                           }, 100);
	        	    			
	            			} else if (menu_option_string.equalsIgnoreCase("list players")) {
	            				
	            				// List all players
	            			       listAllPlayers();
	            			}
	            			else if (menu_option_string.equalsIgnoreCase("settings")) {
	            				
	            				// Display progress dialog
	                            progressDialog("Loading settings\n\nPlease wait ...");
	                            
	                            // create delay intent and handler to make sure the start activity is called in the delay thread
	                            // and not the running thread which will cause the progress dialog to not show
	                           new Handler().postDelayed(new Runnable(){
	                               public void run() {
	        	        			    // Get access to settings information
	        	        			    final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
	        	        			    
	        	        			    HashMap<String, String> settings_info_hashmap = new HashMap<String, String>();
	        	        			    
	        	        			    // Save team name to temporary variable incase the main team name is not saved in settings
	        	        			    settings_info_hashmap = globalVariable.getSettingsArray();
	        	        			    // The settings map must contain TEAM_NAME, or toString()
	        	        			    // throws inside this runnable. The value is saved as the
	        	        			    // original team name and cleared again in onActivityResult
	        	        			    // case 20.
	        	        			    globalVariable.setOriginalTeamName(settings_info_hashmap.get("TEAM_NAME").toString());
	        	    					// Create intent and open settings
	        	    				    Intent intent_settings = new Intent(HomeActivity.this, SettingsActivity.class);
	        	    				    startActivityForResult(intent_settings, 20);
	                               }
	                           }, 100);
	        	    			
	            			}
	            			else if (menu_option_string.equalsIgnoreCase("help")) {
	            				
	            				// Display progress dialog
	                            progressDialog("Loading help\n\nPlease wait ...");
	                            
	                            // create delay intent and handler to make sure the start activity is called in the delay thread
	                            // and not the running thread which will cause the progress dialog to not show
	                           new Handler().postDelayed(new Runnable(){
	                               public void run() {
	        	    					// Create intent and open help
	        	    				    Intent intent_help = new Intent(HomeActivity.this, HelpActivity.class);
	        	    				    startActivityForResult(intent_help, 22);
	                               }
	                           }, 100);
	            			} else if (menu_option_string.equalsIgnoreCase("about")) {
	            				
	            				// Display progress dialog
	                            progressDialog("Loading about\n\nPlease wait ...");
	                            
	                            // create delay intent and handler to make sure the start activity is called in the delay thread
	                            // and not the running thread which will cause the progress dialog to not show
	                           new Handler().postDelayed(new Runnable(){
	                               public void run() {
	        	    					// Create intent and open about
	        	    				    Intent intent_about = new Intent(HomeActivity.this, AboutActivity.class);
	        	    				    startActivityForResult(intent_about, 21);
	                               }
	                           }, 100);	        	    			
	            			} else if (menu_option_string.equalsIgnoreCase("add game")) {
		                            
		                            // Display progress dialog
		                            progressDialog("Creating blank game\n\nPlease wait ...");
		                            
		                            // create delay intent and handler to make sure the start activity is called in the delay thread
		                            // and not the running thread which will cause the progress dialog to not show
		                           new Handler().postDelayed(new Runnable(){
		                               public void run() {
		                        	      // Clear game info array
		                        	      final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		                        	   	  globalVariable.removeAllEntriesFromGameInfoArray();
		                        	   	  // Start new intent to get new game information
		                        	       Intent intent_newgame = new Intent(HomeActivity.this, NewGameActivity.class);
		                        	       // NewGameActivity uses request code 0 for both add and
		                        	       // copy. A result code of 3 then opens the game.
		                        	       intent_newgame.putExtra("action_type", "add");
		                        	       startActivityForResult(intent_newgame, 0);
		                               }
		                           }, 100);
	            			} else if (menu_option_string.equalsIgnoreCase("copy game")) {
	            				
	            				// Display progress dialog
	                            progressDialog("Gathering file list\n\nPlease wait ...");
	                            
	                            // create delay intent and handler to make sure the start activity is called in the delay thread
	                            // and not the running thread which will cause the progress dialog to not show
	                           new Handler().postDelayed(new Runnable(){
	                               public void run() {
	        	    				    // Open new copy dialog box
	        	    				    displayCopyList();
	                               }
	                           }, 100);
	        	    			
	            			}
               	}
               	
               	// Set menu in motion to false so it can be used again
        		globalVariable.setMenuInMotionBoolean(false);
               	
             }
        });
        menu_container.startAnimation(slide_animation);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_welcome, menu);
		// Returning true makes the inflated menu shown.
		return true;
	}

	@Override
	  protected void onActivityResult(int request_code, int result_code, Intent intent) {
      
		
	      // Define gridview variable
		GridView games_gridview = (GridView) findViewById(R.id.home_files_gridview);
		
		// Get search field and clear it
	    final EditText search_edittext = (EditText) findViewById(R.id.home_search_edittext);

	    final ImageView add_button_view = (ImageView) findViewById(R.id.home_add_button);
	    
		TextView title_textview = (TextView) findViewById(R.id.home_title_textview);
		TextView logo_textview = (TextView) findViewById(R.id.home_logo_textview);
	    
	    // Get global variables and discard progress dialog
	    final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
	    
	    // Every result, whatever its request code, dismisses the progress dialog that was shown
	    // before the child activity started.
	    stopProgressDialog();
	    
		HashMap<String, String> settings_info_hashmap = new HashMap<String, String>();
		
		// This is a reference taken before case 20 reloads the settings. The add-button checks
		// below read TEAM_NAME and TEAM_VENUE from it, and both keys must exist or toString()
		// throws.
		settings_info_hashmap = globalVariable.getSettingsArray();
	    
	    // set default coorindates
	    globalVariable.setCurrentYCoord((float) 3.0);
	    globalVariable.setCurrentXRotation((float) 25.0);
	    globalVariable.setCurrentYRotation((float) 0.0);
	    
	    // Request codes: 0 new or copied game, 3 player list, 5 game, 19 add player, 20 settings,
	    // 22 help, 23 statistics. Code 21 (about) has no case and only runs the shared reset after
	    // the switch.
	    switch(request_code) {
	    //case 0 is used when coming back from creating a new game
	    case 0:
	    	
	    	// Result code 3 from NewGameActivity means a game was created. The game is opened with
	    	// request code 5, and any other result discards the entered game info.
	    	if (result_code == 3) {
	    		
	    		// Display progress dialog
	            progressDialog("Loading game\n\nPlease wait ...");
	            
	            // create delay intent and handler to make sure the start activity is called in the delay thread
	            // and not the running thread which will cause the progress dialog to not show
	           new Handler().postDelayed(new Runnable(){
	               public void run() {
		    		// Set selected item to -1
		    		globalVariable.setSelectedItem(-1);
		    		
		    		// Reset rotation
		    		globalVariable.setClosingGame(false);
		    		globalVariable.setRotateLandscape(false);
		    		
		    		// Open the game
		    		Intent intent_begin = new Intent(HomeActivity.this, GameActivity.class);
		    		startActivityForResult(intent_begin, 5);
	               }
	           }, 100);
		    		
			} else {
	    		// Clear game info
	    		globalVariable.removeAllEntriesFromGameInfoArray();
	    	}
			
	    	break;
	    //cases 1 and 5 clear the current game data
	    case 1:
	    // Cases 1 and 5 share the game-data reset. Only result code 5 goes on to close this
	    // activity.
	    case 5:
    		// Clear game data
    		globalVariable.removeAllFromGameDataArray();

	    	globalVariable.setGameFilename("");
	    	// Clear inning array
	    	globalVariable.clearInningsArray();
			// Clear record index, ball park halos, future base runs and label list expanded
			globalVariable.setRecordIndex(-1);
			globalVariable.clearBallPark();
			globalVariable.setLabelListExpanded(true);
			
	    	// Result code 5 closes this activity as well
	    	if (result_code == 5) {
				globalVariable.setSelectedItem(-1);
				
				globalVariable.setFullscreen(false);
	    				globalVariable.setMenuInMotionBoolean(false);
	    				globalVariable.setBaseIndexInt(-1);
			    		globalVariable.setRecordIndex(-1);
	    				globalVariable.setRecordExistsBoolean(false);
	    				globalVariable.setOutBoolean(false);
	    				globalVariable.setStatsString("full");
	    				
	    				// Reset base runs
	    				globalVariable.setCurrentBallParkBase("0");
	    				
	                	// Pass back to calling activity for results and discard this intent 
	                	Intent returnIntent = new Intent();
	                	// RESULT_FIRST_USER is handed back to whichever activity started this one.
	                	// The state reset just before it matches the reset at the end of
	                	// onActivityResult, which still runs after finish() because finish() does
	                	// not return early.
	                	setResult((Activity.RESULT_FIRST_USER), returnIntent);
	                	HomeActivity.this.finish();
	    	}
	    	
	    	break;
	    	
	    	// case 2 clears the game file name
	    case 2:
	    	
	    	globalVariable.setGameFilename("");
	    	
	    	break;
	    	
	    	// case 3 is for the player list
	    case 3:
	    	
    	    //Get the add button
    	    ImageView add_button_image = (ImageView) findViewById(R.id.home_add_button);
    	    
    	    // Enable add button if team name, team venue and players exist otherwise turn off
    		if(settings_info_hashmap.get("TEAM_NAME").toString().equalsIgnoreCase("") || settings_info_hashmap.get("TEAM_VENUE").toString().equalsIgnoreCase("") || globalVariable.getTeamOnlyPlayersArraySize() <= 0) {
	    	    //Make sure that the add button is disabled since there is no player to select
    	    	add_button_image.setEnabled(false);
    	    	add_button_image.setImageResource(R.drawable.add_grey);
    	    	
    	    	// Lock gridview
    	    	games_gridview.setEnabled(false);
    		} else {
	    	    //Make sure that the add button is enabled since there is a player to select
    	    	add_button_image.setEnabled(true);
    	    	add_button_image.setImageResource(R.drawable.add_white);
    	    	
    	    	// Unlock gridview
    	    	games_gridview.setEnabled(true);
    		}
    		
			// Read in players to play array
    		globalVariable.readPlayersIntoPlayersArray();
    		
    		// Clear new player name
    		globalVariable.setTempPlayerName("");
    		
	    	break;
	    	
	    	// case 20 is to edit settings
	    case 20:
				
	    		// Remove all values from settings array
				globalVariable.removeAllEntriesFromSettingsArray();
				
				// Read in settings and then populate temp arrays
				globalVariable.readSettingsIntoSettingsArray();
				
				// check if there are any settings
		        
		        if (globalVariable.getSettingsArraySize() > 0) {
		        	
		            // Set app home page to team name from settings
		            if(globalVariable.getSettingsArray().get("TEAM_NAME").equalsIgnoreCase("") == false ) {
		            	title_textview.setText(globalVariable.getSettingsArray().get("TEAM_NAME"));
		            } else {
		            	title_textview.setText("Soft Card");
		            }
		            
		                // Set logo background
		            	if (globalVariable.getSettingsArray().get("TEAM_LOGO").equalsIgnoreCase("") == false ) {
			                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			                	// setBackground exists only from API 16 (JELLY_BEAN). Older
			                	// devices use the deprecated setBackgroundDrawable with the same
			                	// bitmap. LOGO_ROTATION must hold an integer string, or parseInt
			                	// throws NumberFormatException.
			                	logo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(globalVariable.getSettingsArray().get("TEAM_LOGO"), globalVariable.getSettingsArray().get("TEAM_NAME"), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(globalVariable.getSettingsArray().get("LOGO_ROTATION").toString()))));
				            } else {
				            	logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(globalVariable.getSettingsArray().get("TEAM_LOGO"), globalVariable.getSettingsArray().get("TEAM_NAME"), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(globalVariable.getSettingsArray().get("LOGO_ROTATION").toString()))));				            
				            }
		            	} else {
			                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			                	// With no TEAM_LOGO, an empty path is passed to processBitmap.
			                	// TEAM_NAME and LOGO_ROTATION are still passed as before.
			                	logo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap("", globalVariable.getSettingsArray().get("TEAM_NAME"), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(globalVariable.getSettingsArray().get("LOGO_ROTATION").toString()))));
				            } else {
				            	logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap("", globalVariable.getSettingsArray().get("TEAM_NAME"), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(globalVariable.getSettingsArray().get("LOGO_ROTATION").toString()))));
				            }
		            	}
		        } else {
		            // Set app home page to default title
			            title_textview.setText("Soft Card");

		            	// Set home page image based on device gen
		            	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
		            		// This branch runs when the settings map is empty, yet it still reads
		            		// TEAM_NAME and LOGO_ROTATION from it. get returns null there, so
		            		// parseInt receives null.
		            		logo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap("", globalVariable.getSettingsArray().get("TEAM_NAME"), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(globalVariable.getSettingsArray().get("LOGO_ROTATION").toString()))));
			            } else {
			            	logo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap("", globalVariable.getSettingsArray().get("TEAM_NAME"), logo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(globalVariable.getSettingsArray().get("LOGO_ROTATION").toString()))));				            
			            }
		            
		        }
		        
		        // Clear all temporary variables
		        globalVariable.setTempTeamName("");
		        globalVariable.setTempVenue("");
		        // The temporary venue coordinates are reset to the string "0", not to an empty
		        // string like the other temporary fields.
		        globalVariable.setTempVenueLongitude("0");
		        globalVariable.setTempVenueLatitude("0");
		        globalVariable.setTempEmailSignature("");
		        globalVariable.setTempTeamLogoRotation(0);
		        globalVariable.setTempTeamLogo("");
		        globalVariable.setOriginalTeamName("");

		        // Now lets update the gridview without changing views
			    file_list_adapter = new FileListAdaptor(HomeActivity.this, getFilesArray());
			    games_gridview.setAdapter(file_list_adapter);
			    games_gridview.invalidate();

			    // Set selected item to -1
			    globalVariable.setSelectedItem(-1);

				// Enable or disable add button if team name, venue and at least one player exist
	            if(settings_info_hashmap.get("TEAM_NAME").toString().equalsIgnoreCase("") || settings_info_hashmap.get("TEAM_VENUE").toString().equalsIgnoreCase("") || globalVariable.getTeamOnlyPlayersArraySize() <= 0) {
	            	add_button_view.setEnabled(false);
        	    	add_button_view.setImageResource(R.drawable.add_grey);

	            	// Lock gridview
	            	games_gridview.setEnabled(false);
	            } else {
	            	add_button_view.setEnabled(true);
        	    	add_button_view.setImageResource(R.drawable.add_white);
	            	
	            	// Unlock gridview
	            	games_gridview.setEnabled(true);
	            }
				
				break;
				
				// case 22 is for help
	    case 22:
					
					break;
					
				// case 23 is for statistics
	    case 23:
					
					break;
					
				// case 19 is for adding a player
	    case 19:
					
	    	// Only result code 1 from AddPlayerActivity refreshes the grid and the add button
	    	// here. The selected item is reset in either case.
	    	if (result_code == 1) {
			    // Get add button
			    ImageView add_button = (ImageView) findViewById(R.id.home_add_button);

	    		// Now lets update the file list adapter
			    file_list_adapter = new FileListAdaptor(HomeActivity.this, getFilesArray());
			    games_gridview.setAdapter(file_list_adapter);
			    games_gridview.invalidate();
	    		
	        	// Enable or disable add button if team name, venue and at least one player exist
	            if(settings_info_hashmap.get("TEAM_NAME").toString().equalsIgnoreCase("") || settings_info_hashmap.get("TEAM_VENUE").toString().equalsIgnoreCase("") || globalVariable.getTeamOnlyPlayersArraySize() <= 0) {
		            	//Make sure that the add button is disabled since there is no player to select
	            		add_button.setEnabled(false);
        	    	add_button_view.setImageResource(R.drawable.add_grey);

	            	// Lock gridview
	            	games_gridview.setEnabled(false);
	            } else {
		            //Make sure that the add button is enabled since there is a player to select
	            	add_button.setEnabled(true);
        	    	add_button_view.setImageResource(R.drawable.add_white);
	            	
	            	// Unlock gridview
	            	games_gridview.setEnabled(true);
	            }

	            
	            // Create menu for welcome activity
	            setMenu();
	    	}

	    	// Set selected item to -1
	    	globalVariable.setSelectedItem(-1);
				
					break;
	    	
	    }
	    
	    // Now lets update the gridview without changing views
	    file_list_adapter = new FileListAdaptor(HomeActivity.this, getFilesArray());
	    games_gridview.setAdapter(file_list_adapter);
	    games_gridview.invalidate();
    	
		// Set selected item to -1
		globalVariable.setSelectedItem(-1);
		
		// These resets match the ones done when the game activity closes with result code 5. Every
		// return to this screen starts with no record, base or out selected.
		globalVariable.setFullscreen(false);
		globalVariable.setMenuInMotionBoolean(false);
		globalVariable.setBaseIndexInt(-1);
		globalVariable.setRecordIndex(-1);
		globalVariable.setRecordExistsBoolean(false);
		globalVariable.setOutBoolean(false);
		globalVariable.setStatsString("full");
		
		// Reset base runs
		globalVariable.setCurrentBallParkBase("0");

		// Delete snapshot file
		globalVariable.removeSnapshotFile();

		// Clear previous text search
        search_edittext.setText("");

		// Create menu for welcome activity
		setMenu();
		
	}
	
	  // Function to open the player list
	  public void listAllPlayers() {
		  
		    // Display progress dialog
            progressDialog("Loading player list\n\nPlease wait ...");
            
            // create delay intent and handler to make sure the start activity is called in the delay thread
            // and not the running thread which will cause the progress dialog to not show
           new Handler().postDelayed(new Runnable(){
               public void run() {
   				// Get intent and move into PlayerListActivity class
   			    Intent intent_preferences = new Intent(HomeActivity.this, PlayerListActivity.class);
   			    // Request code 3 runs the player-list handling in onActivityResult: the add button
   			    // and grid are re-checked and players are read again.
   			    startActivityForResult(intent_preferences, 3);
               }
           }, 100);
		  
	  }

    /**
     * Closing moves the card down by its own height and leaves it at a bottom margin of minus that
     * height. The spinner string is cleared before the slide starts.
     */
    public void closeCopyMenu(final int game_index_int) {

        CardView copy_list_cardview = (CardView) findViewById(R.id.home_copy_list_relativelayout);

    	// Get global variables
    	final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
    	
    	// Set menu to move so no clicking is accidently allowed until full sliding animation has finished
    	globalVariable.setMenuInMotionBoolean(true);
    	
    	// Reset sppinner_string to be cleared
    	globalVariable.setSpinnerString("");
    	
    	/* Follow this code in the animation listener to set back to false after completed */
    	slideCopyMenuIn(copy_list_cardview.getLayoutParams().height, 0, -copy_list_cardview.getLayoutParams().height, "close menu", game_index_int);
	}

    /**
     * Opening assumes the card currently sits at a bottom margin of minus its height, the state
     * closeCopyMenu leaves it in. The greyed background is applied before the slide.
     */
    public void openCopyMenu() {

        CardView copy_list_cardview = (CardView) findViewById(R.id.home_copy_list_relativelayout);
        HorizontalScrollView options_scrollview = (HorizontalScrollView) findViewById(R.id.home_create_options_menu_horizontalscrollview);

    	// Get global variables
    	final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
    	
    	// Enable/disable content to show greyed background
    	enableDisableContent(false);
    	
    	// Make scroll view visible
    	options_scrollview.setVisibility(HorizontalScrollView.VISIBLE);
    	
    	// Set menu to move so no clicking is accidently allowed until full sliding animation has finished
    	globalVariable.setMenuInMotionBoolean(true);
    	
    	// Set sppinner_string to state copy list to be opened
    	globalVariable.setSpinnerString("copy");
    	
    	// The game index is -1 because opening never starts a copy.
    	slideCopyMenuIn(-copy_list_cardview.getLayoutParams().height, 0, 0, "open menu", -1);
	}

        public void slideCopyMenuIn(int from_y_int, int to_y_int, int passed_margin_x_int, final String local_action_string, final int local_game_index_int) {
	    
	    // Get ID and create instance of relative layout in xml file
	    final CardView copy_list_cardview = (CardView) findViewById(R.id.home_copy_list_relativelayout);
	    
	    // Create transition animation going from 0 to 0 for the x-axis and to_y_int to from_y_int for the y-axis
        TranslateAnimation slide_animation = new TranslateAnimation(0, 0, to_y_int, from_y_int);
        // The arguments go in as (fromX, toX, fromY, toY), so the card moves from to_y_int to
        // from_y_int. In closeCopyMenu with a card height of 300, it moves from 0 to 300 (down out
        // of view). In openCopyMenu it moves from 0 to -300 (up into view from a bottom margin of
        // -300).
        slide_animation.setDuration(333);
        slide_animation.setFillEnabled(true);

        
        slide_animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            // All work that depends on the final position waits until the slide finishes. The
            // menu-in-motion flag set by the open and close methods is cleared at the end of this
            // callback.
            @Override
            public void onAnimationEnd(Animation animation) {
            	
        	    // Get card view so we can slide it in y-direction
        	    CardView copy_list_cardview = (CardView) findViewById(R.id.home_copy_list_relativelayout);

        	    // Get scrollview
                HorizontalScrollView options_scrollview = (HorizontalScrollView) findViewById(R.id.home_create_options_menu_horizontalscrollview);

        	    // Now that we have the globalvariable lets get access to the global variables
        	    final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                
        	    // Figure out where you want it positioned
        	    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) copy_list_cardview.getLayoutParams();
        	    // A TranslateAnimation only moves where the view is drawn, not where it is laid
        	    // out. The bottom margin set here makes the end position real: 0 when opened,
        	    // minus the card height when closed. passed_margin_x_int is used as a bottom (y)
        	    // margin here, not an x value.
        	    params.setMargins(0, 0, 0, passed_margin_x_int);
        	    // Move it to the new position
        	    copy_list_cardview.setLayoutParams(params);
	           	    
        	    // Determine if menu has elevated effects and, if so, slide after opening
        	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
         		   globalVariable.setLayoutParams(true, "relative", copy_list_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
        	    }
        	    
        	    // Determine if user closed menu and, if a game was picked, call NewGameActivity and pass the game file
        	    if (local_action_string.equalsIgnoreCase("close menu") && local_game_index_int == -1) {
        	    	
        	    	// No game selected, so just hide the list and restore the content
                		options_scrollview.setVisibility(HorizontalScrollView.INVISIBLE);
                		enableDisableContent(true);
        	    } else if (local_action_string.equalsIgnoreCase("close menu") && local_game_index_int != -1) {

        	    	// Make scrollview invisible
            		options_scrollview.setVisibility(HorizontalScrollView.INVISIBLE);

                 	// Display progress dialog
                    progressDialog("Creating copied game\n\nPlease wait ...");
                    
                    // create delay intent and handler to make sure the start activity is called in the delay thread
                    // and not the running thread which will cause the progress dialog to not show
                   new Handler().postDelayed(new Runnable(){
                       public void run() {
               	        // Get intent and move into NewGameActivity class
            				Intent intent_copy = new Intent(HomeActivity.this, NewGameActivity.class);
            				// Pass indication that this is being copied and the file to copy
            				intent_copy.putExtra("action_type", "copy");
    						// Each entry of files_arraylist must hold a RECENT_FILENAME key.
    						// NewGameActivity gets action_type "copy" and this file, and its
    						// result returns through request code 0.
    						intent_copy.putExtra("copy_file", files_arraylist.get(local_game_index_int).get("RECENT_FILENAME"));
            				
            				startActivityForResult(intent_copy, 0);
                       }
                   }, 100);
        	    }
        	    
               	// Set menu in motion to false so it can be used again
        		globalVariable.setMenuInMotionBoolean(false);
               	
             }
        });
        copy_list_cardview.startAnimation(slide_animation);
	}

    /**
     * filtered_items is the list that social_index_int refers to. openSocialMenu passes null and
     * -1 because it never selects an item.
     */
    public void closeSocialMenu(final int social_index_int, final ListItem[] filtered_items) {

        CardView spinner_list_cardview = (CardView) findViewById(R.id.home_spinner_list_relativelayout);

    	// Get global variables
    	final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
    			
    	// Set menu to move so no clicking is accidently allowed until full sliding animation has finished
    	globalVariable.setMenuInMotionBoolean(true);
    	
    	// Reset sppinner_string to be cleared
    	globalVariable.setSpinnerString("");
    	
    	/* Follow this code in the animation listener to set back to false after completed */
    	slideSocialMenuIn(spinner_list_cardview.getLayoutParams().height, 0, -spinner_list_cardview.getLayoutParams().height, "close menu", social_index_int, filtered_items);
	}

    public void openSocialMenu() {

        CardView spinner_list_cardview = (CardView) findViewById(R.id.home_spinner_list_relativelayout);
        ListView spinner_listview = (ListView) findViewById(R.id.home_spinner_list_listview);
        TextView spinner_header = (TextView) findViewById(R.id.home_spinner_header_textview);

        spinner_header.setText("Send using");
    	
    	// Get global variables
    	final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
    	
    	// Enable/disable content to show greyed background
    	enableDisableContent(false);
    	
    	// Make listview visible
    	spinner_listview.setVisibility(ListView.VISIBLE);
    	
    	// Set menu to move so no clicking is accidently allowed until full sliding animation has finished
    	globalVariable.setMenuInMotionBoolean(true);
    	
    	// Set sppinner_string to state social list to be opened
    	globalVariable.setSpinnerString("social");
    	
    	// The same height-based offsets as openCopyMenu are used, so the spinner card must also
    	// start at a bottom margin of minus its height.
    	slideSocialMenuIn(-spinner_list_cardview.getLayoutParams().height, 0, 0, "open menu", -1, null);
	}
	
  /**
   * An immutable entry for the social list. The name is both the label and the toString() result,
   * so any display that relies on toString() shows the name.
   */
  class ListItem {
	  public final String name;
	  public final Drawable icon;
	  public final String context;
	  public final String packageClassName;


      public ListItem(String name, Drawable icon, String context, String packageClassName) {
	    this.name = name;
	    this.icon = icon;
	    this.context = context;
	    this.packageClassName = packageClassName;
	  }

	  @Override
	  public String toString() {
	    // Only the name is returned; icon, context and packageClassName are left out of the text.
	    return name;
	  }
	}

}
