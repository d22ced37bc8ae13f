package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.File;
import java.util.HashMap;

//**************************************************************************************************************
//	GAME ACTIVITY CLASS
//**************************************************************************************************************
@SuppressWarnings({ "deprecation", "unchecked" })
public class GameActivity extends Activity {

	//******************************************************************************************************
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The application object must be a GlobalClass, or this cast throws.
		GlobalClass globalVariable = (GlobalClass) getApplicationContext(); 

		switch(requestCode) {

		case 1:
			closeProgressDialog();

			// *** TIDY UP TEMP FILE AFTER A SHORT DELAY ***
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {

					// *** REMOVE TEMP FILE FROM EXTERNAL STORAGE ***
					String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
					// The file is deleted 5000 ms after the result arrives and only if it exists,
					// so a repeated result does no harm.
					File file = new File(extStorageDirectory, "facebook.png");
					if(file.exists()) file.delete();

				}
			}, 5000);
			break;

		// These request codes need nothing beyond closing the progress dialog.
		case 10:
		case 22:
		case 24:
		case 25:
		case 26:
		case 28:
		case 29:
			closeProgressDialog();
			break;

		case 27:
			// Only result code 1 refreshes the roster; any other result just closes the dialog.
			if (resultCode==1) {

				// *** REFRESH THE NAME, CAPTAIN FLAG AND PHOTO OF EACH GAME PLAYER ***
				HashMap<String, String> game_info_hashmap = new HashMap<String, String>();
				game_info_hashmap = globalVariable.getGameInfoArray();

				// Slots run from 1 to 12 inclusive. Every GAME_PLAYER1 to GAME_PLAYER12 key must
				// be present, or toString on the missing value throws.
				for (int i = 1; i < 13; i++) {

					// Views are found by name, so the layout must define ids suffixed 1 to 12.
					// getIdentifier returns 0 for an unknown name.
					int name_id = getResources().getIdentifier("game_players_name_" + i, "id", getPackageName());
					int photo_id = getResources().getIdentifier("game_players_photo_text_" + i, "id", getPackageName());
					int captain_id = getResources().getIdentifier("game_players_captain_text_" + i, "id", getPackageName());

					TextView name_textview = (TextView) findViewById(name_id);
					TextView photo_textview = (TextView) findViewById(photo_id);
					TextView captain_textview = (TextView) findViewById(captain_id);

					String game_player_string = game_info_hashmap.get("GAME_PLAYER" + i).toString();

					// ** SHOW CAPTAIN FLAG ONLY FOR THE CAPTAIN
					if (game_player_string.equalsIgnoreCase("")) {
						captain_textview.setVisibility(View.INVISIBLE);
					} else if (!globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(game_player_string)) {
						captain_textview.setVisibility(View.INVISIBLE);
					} else {
						captain_textview.setVisibility(View.VISIBLE);
					}

					name_textview.setText(i + ". " + game_player_string);

					// ** FIND THE PLAYER TO GET THEIR PHOTO
					boolean player_found_boolean = false;
					for (int j = 0; j < globalVariable.getPlayersArraySize(); j++) {
						HashMap<String, String> player_hashmap = new HashMap<String, String>();
						player_hashmap = globalVariable.getPlayerArray(j);
						// Players are matched case-insensitively on forename, a single space, then
						// surname. The first match wins.
						if (game_player_string.equalsIgnoreCase(player_hashmap.get("PLAYER_FORENAME") + " " + player_hashmap.get("PLAYER_SURNAME"))) {
							player_found_boolean = true;
							if (Build.VERSION.SDK_INT >= 16) {
								// setBackground exists only from API 16. Older devices take the
								// same drawable through setBackgroundDrawable, so both branches
								// must build the bitmap with identical arguments.
								photo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_hashmap.get("PLAYER_PHOTO").toString(), game_player_string, photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_hashmap.get("PLAYER_ROTATION").toString()))));
							} else {
								// PLAYER_ROTATION must hold an integer string, or parseInt throws
								// NumberFormatException.
								photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_hashmap.get("PLAYER_PHOTO").toString(), game_player_string, photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_hashmap.get("PLAYER_ROTATION").toString()))));
							}
							break;
						}
					}

					// ** NO MATCHING PLAYER, USE BLANK PHOTO
					if (!player_found_boolean) {
						if (Build.VERSION.SDK_INT >= 16) {
							photo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", photo_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
						} else {
							photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", photo_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
						}
					}
				}
			}
			closeProgressDialog();
			break;

		default:
			break;
		} // end switch
		
    } // end function
	//******************************************************************************************************
	
	
	//******************************************************************************************************
	//	OUR BACK BUTTON
	//******************************************************************************************************
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    GlobalClass globalVariable = (GlobalClass) getApplicationContext(); 

    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		
    		HorizontalScrollView base_options_scrollview = (HorizontalScrollView) findViewById(R.id.game_base_horizontalscrollview);
        	
            final CardView messages_container_view = (CardView) findViewById(R.id.game_messages_container_relativelayout);
            final CardView further_updates_container_view = (CardView) findViewById(R.id.game_further_updates_container_relativelayout);
        	ListView spinner_menu_listview = (ListView) findViewById(R.id.game_options_menu_listview);
        	GridView list_menu_grid_view = (GridView) findViewById(R.id.game_list_menu_listview);
        	ListView slide_menu_listview = (ListView) findViewById(R.id.game_menu_listview);
        	ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
        	CardView notify_container_card_view = (CardView) findViewById(R.id.game_notify_splashscreen_relativelayout);

        	// Content is re-enabled before any branch, even when the press only hides the
        	// notifier.
        	enableDisableContent(true);

        	// Each back press closes only the first open layer in this order, so the player slide
        	// menu wins over everything below it. Reordering the checks changes which layer a
        	// press closes.
        	if (spinner_menu_listview.getVisibility() == View.VISIBLE) {
        		
                // ** CALL TO SLIDE OUT MENU FUNCTION
                closePlayerSlideMenu("");
                
				// *** RESET CONTEXT PLAYER NUMBER ***
        		globalVariable.setCurrentPlayer(-1);
                
            } else if (list_menu_grid_view.getVisibility() == View.VISIBLE) {
        		
                // ** CALL TO SLIDE OUT MENU FUNCTION
                closeGameListSlideMenu("",-1);
                
				// *** RESET CONTEXT PLAYER NUMBER ***
        		globalVariable.setCurrentPlayer(-1);
                
            } else if (notify_container_card_view.getVisibility() == View.VISIBLE) {
            	
            	// *** REMOVE NOTIFIER ***
            	notify_container_card_view.setVisibility(View.INVISIBLE);
            	
            } else if (messages_container_view.getVisibility() == View.VISIBLE ) {
            
           		// The messages container is dismissed through closeProgressDialog.
           		closeProgressDialog();
            
            } else if (further_updates_container_view.getVisibility() == View.VISIBLE ) {
            	
            	closeFurtherUpdatesDialog();
            	
            } else if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("base")) {
            	
            	closeBaseSpinnerMenu(-1, "");
            	
            } else if (slide_menu_listview.getVisibility() == View.VISIBLE) {
            	
            	closeSlideMenu("");

            } else if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("innings")) {
            	
            	closeInningsMenu(-1,-1);

            } else if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("score")) {
            	
            	closeScoreMenu(-1, -1);
            	
            } else if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("player")) {
            	
            	closePlayerMenu(-1, "");
            	
            } else if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("social")) {
            	
            	closeSocialMenu(-1, null);
            	
            } else if (base_options_scrollview.getVisibility() == View.VISIBLE) {
            	
            	closeBaseMenu();
            	
            } else {
	        	
                //  ** NOTHING OPEN, SO CLOSE THE GAME
				closeGame();

            }

            // Handled back presses skip super.onKeyDown, so the activity ends only through
            // closeGame when nothing is open.
            return false;
        }
        return super.onKeyDown(keyCode, event);	        

    }  // end override
    //******************************************************************************************************

    //******************************************************************************************************
	//	CLOSE SLIDE MENU (MULTI PURPOSE)
	//******************************************************************************************************
	@SuppressWarnings("unchecked")
	public void closePlayerSlideMenu(final String menu_option_string) {
		
        final CardView options_container_layout = (CardView) findViewById(R.id.game_options_container_relativelayout);
		final ListView options_listview = (ListView) findViewById(R.id.game_options_menu_listview);

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// ** PREP ITEMS FOR MOVE
		options_listview.setEnabled(false);

        // This flag stays true from here until the end of onAnimationEnd, covering the whole 333
        // ms slide.
        globalVariable.setMenuInMotionBoolean(true);

		// ** CALL TO SLIDE MENU OUT
		slidePlayerMenuIn(0, -options_container_layout.getLayoutParams().width, -options_container_layout.getLayoutParams().width, menu_option_string);
	
	}
	//******************************************************************************************************
	
	
    //******************************************************************************************************
	//	OPENER SLIDE MENU
	//******************************************************************************************************
	@SuppressWarnings("unchecked")
	public void openPlayerSlideMenu() {
		
		final ListView options_listview = (ListView) findViewById(R.id.game_options_menu_listview);
		CardView options_container_layout = (CardView) findViewById(R.id.game_options_container_relativelayout);

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        // ** INITIALISE LIST VIEW
        options_listview.setSelectionFromTop(0, 0);        

		// ** PREP ITEMS FOR MOVE
		options_listview.setEnabled(false);
		options_listview.setVisibility(View.VISIBLE);

		globalVariable.setMenuInMotionBoolean(true);
		
		// ** CALL TO SLIDE MENU IN ANIMATOR
	 	enableDisableContent(false);
		// Opening starts from the parked margin of -width and slides right by the width. The
		// margin is then reset to 0, so a width of 300 ends flush at 0.
		slidePlayerMenuIn(0, options_container_layout.getLayoutParams().width, 0, "open menu");
					
	}
	//******************************************************************************************************


    //******************************************************************************************************
	//	SLIDE MENU IN/OUT (MULTI PURPOSE)
	//******************************************************************************************************
	public void slidePlayerMenuIn(int from_x_int, int to_x_int, final int passed_margin_x_int, final String menu_option_string) {
		
		CardView options_container_view = (CardView) findViewById(R.id.game_options_container_relativelayout);
				
        TranslateAnimation animator = new TranslateAnimation(from_x_int, to_x_int, 0, 0);
        // The slide lasts 333 ms, and the list stays disabled for that time.
        animator.setDuration(333);
        // The final position comes from the margin set in onAnimationEnd, not from fill settings.
        animator.setFillEnabled(true);
        
        animator.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// ** INIT STUFF
				final ListView options_listview = (ListView) findViewById(R.id.game_options_menu_listview);				
		        CardView options_container_view = (CardView) findViewById(R.id.game_options_container_relativelayout);
				GlobalClass globalVariable = (GlobalClass) getApplicationContext();

				// ** HAVE TO RESET X MOVE FACTOR
				RelativeLayout.LayoutParams parampierces = (RelativeLayout.LayoutParams) options_container_view.getLayoutParams();
	            parampierces.setMargins(passed_margin_x_int, 0, 0, 0);
				options_container_view.setLayoutParams(parampierces);
 
		        // Below Lollipop, layout params are applied again through setLayoutParams with
		        // navbar_elevation after the margin change.
		        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					globalVariable.setLayoutParams(true, "relative", options_container_view, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
		    	}

				// ** RE ENABLE CONTENT AND HIDE LIST IF CLOSING
				if(!menu_option_string.equalsIgnoreCase("open menu")) {

					enableDisableContent(true);
					options_listview.setVisibility(View.INVISIBLE);
    			}

				// ** RE ENABLE LIST VIEW
				options_listview.setEnabled(true);

	            // *** NOW ACT ON THE CHOSEN OPTION ***
				if (!menu_option_string.equalsIgnoreCase("")) {
					if (menu_option_string.equalsIgnoreCase("add player")) {
						
						// *** SHOW DIALOG INFORMING USER WE ARE LOADING PLAYERS ***
						progressDialog("Loading player list\n\nPlease wait ...");		
						
					    final Handler handler = new Handler(); 
					    handler.postDelayed(new Runnable() {
					      @Override 
					      public void run() {
							GlobalClass globalVariable = (GlobalClass) getApplicationContext();
						    // getSelectedItem is read when the runnable fires, 100 ms later, not
						    // when the option was chosen.
						    addPlayerDialog(globalVariable.getSelectedItem());
							}
						}, 100);  				// SHORT PAUSE TO LET THE PROGRESS DIALOG SHOW
						
						
						
					} else if (menu_option_string.equalsIgnoreCase("substitute player")) {

						// *** SHOW DIALOG INFORMING USER WE ARE LOADING PLAYERS ***
						progressDialog("Loading player list\n\nPlease wait ...");		
						
					    final Handler handler = new Handler(); 
					    handler.postDelayed(new Runnable() {
					      @Override 
					      public void run() {
							GlobalClass globalVariable = (GlobalClass) getApplicationContext();
							subPlayerDialog(globalVariable.getSelectedItem());
							}
						}, 100);  				// SHORT PAUSE TO LET THE PROGRESS DIALOG SHOW
						
						
					} else if (menu_option_string.equalsIgnoreCase("player statistics")) {

						// *** SHOW DIALOG INFORMING USER WE ARE LOADING STATISTICS ***
						progressDialog("Loading statistics\n\nPlease wait ...");		
						
					    final Handler handler = new Handler(); 
					    handler.postDelayed(new Runnable() {
					      @Override 
					      public void run() {
							GlobalClass globalVariable = (GlobalClass) getApplicationContext();
							// The statistics mode is set to "full" before the dialog reads it.
							globalVariable.setStatsString("full");
							playerStatsDialog(globalVariable.getSelectedItem());
							}
						}, 100);  				// SHORT PAUSE TO LET THE PROGRESS DIALOG SHOW
						
						
					} else if (menu_option_string.equalsIgnoreCase("Make captain")) {

		    			// *** NOW GET THE CORRESPONDING PLAYER AND INITIALISE APPROPRIATE VARIABLES ***
		                HashMap<String, String> game_info_hashmap = new HashMap<String, String>();
		                game_info_hashmap = globalVariable.getGameInfoArray();
		                // The reserve for a slot sits 12 keys higher and is preferred when it is
		                // filled. For example, selected item 3 checks GAME_PLAYER15 first and
		                // falls back to GAME_PLAYER3 only when that value is empty.
		                if (!game_info_hashmap.get("GAME_PLAYER" + (globalVariable.getSelectedItem() + 12)).equalsIgnoreCase("")) {

							// ** USE THE RESERVE
		                	makeCaptain(game_info_hashmap.get("GAME_PLAYER" + (globalVariable.getSelectedItem() + 12)));

		                } else {
		                
							// ** USE THE STARTER
		                	makeCaptain(game_info_hashmap.get("GAME_PLAYER" + globalVariable.getSelectedItem()));
		                }
					}
				}

	            // *** RELEASE SHARED VARIABLE ***
				globalVariable.setMenuInMotionBoolean(false);
  
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
        });

        // ** START THE SLIDE ANIMATION
        options_container_view.startAnimation(animator);
			
	}
	//******************************************************************************************************


	//******************************************************************************************************
	//	CLOSE SLIDE MENU (MULTI PURPOSE)
	//******************************************************************************************************
	@SuppressWarnings("unchecked")
	public void closeGameListSlideMenu(final String menu_option_string, final int selected_item_int) {
		
        final CardView list_container_card_view = (CardView) findViewById(R.id.game_list_container_relativelayout);
		final GridView list_menu_grid_view = (GridView) findViewById(R.id.game_list_menu_listview);

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// ** PREP ITEMS FOR MOVE
		list_menu_grid_view.setEnabled(false);

        globalVariable.setMenuInMotionBoolean(true);

		// ** CALL TO SLIDE MENU OUT
		slideGameListMenuIn(0, -list_container_card_view.getLayoutParams().width, -list_container_card_view.getLayoutParams().width, menu_option_string, selected_item_int);
	
	}
	//******************************************************************************************************
	
	
    //******************************************************************************************************
	//	OPENER SLIDE MENU
	//******************************************************************************************************
	@SuppressWarnings("unchecked")
	public void openGameListSlideMenu() {
		
		final GridView list_menu_grid_view = (GridView) findViewById(R.id.game_list_menu_listview);
		CardView list_container_card_view = (CardView) findViewById(R.id.game_list_container_relativelayout);

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// ** PREP ITEMS FOR MOVE
		list_menu_grid_view.setEnabled(false);
		list_menu_grid_view.setVisibility(View.VISIBLE);

		globalVariable.setMenuInMotionBoolean(true);
		
		// ** CALL TO SLIDE MENU IN ANIMATOR
	 	enableDisableContent(false);
		// Opening passes -1 because no item is selected yet.
		slideGameListMenuIn(0, list_container_card_view.getLayoutParams().width, 0, "open menu", -1);
					
	}
	//******************************************************************************************************

	
}
