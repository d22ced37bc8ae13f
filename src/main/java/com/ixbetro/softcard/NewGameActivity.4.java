package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

public class NewGameActivity extends Activity {
	
	/**
	 * These four static lists are parallel: index i in each belongs to the same roster slot. They
	 * are shared by every instance of the activity. 12 is only the initial capacity, not a limit.
	 */
	public static ArrayList<String> roster_arraylist = new ArrayList<String>(12);
	public static ArrayList<String> roster_email_arraylist = new ArrayList<String>(12);
	public static ArrayList<String> roster_photo_arraylist = new ArrayList<String>(12);
	public static ArrayList<String> roster_rotate_arraylist = new ArrayList<String>(12);
	
	/**
	 * "edit" changes only the wording of the discard message; any other value is treated as a new
	 * game.
	 */
	String action_type_string = "add";
	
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
			return name;
		}
	}
	
	/**
	 * Pass -1 with a null array to close without sending; any other index selects the app to send
	 * through.
	 */
	public void closeSocialMenu(int local_social_index_int, ListItem[] local_social_listitem) {
		
		CardView cardview_spinner_list_relativelayout = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
		final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		globalVariable.setMenuInMotionBoolean(true);
        globalVariable.setSpinnerString("");
		
		// The card is assumed to sit at bottom margin 0 while open.
		slideSocialMenuIn(cardview_spinner_list_relativelayout.getLayoutParams().height, 0, -cardview_spinner_list_relativelayout.getLayoutParams().height, "close menu", local_social_index_int, local_social_listitem);
	}
	
	public void openSocialMenu() {
		
		CardView cardview_spinner_list_relativelayout = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
		ListView new_game_spinner_list_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
		TextView new_game_spinner_textview = (TextView) findViewById(R.id.new_game_spinner_header_textview);
		
		final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		// Content stays disabled until a close with a chosen app re-enables it.
		enableDisableContent(false);
		
		new_game_spinner_textview.setText("Send using");
		new_game_spinner_list_listview.setVisibility(View.VISIBLE);
		
		globalVariable.setMenuInMotionBoolean(true);
        globalVariable.setSpinnerString("social");
		
		slideSocialMenuIn(-cardview_spinner_list_relativelayout.getLayoutParams().height, 0, 0, "open menu", -1, null);
	}
	
	/**
	 * height is the end offset of the slide and startY its start; passed_margin_x_int becomes the
	 * bottom margin once the slide ends. Opening slides up by the card height and ends at margin
	 * 0. Closing slides down by the height and ends at margin minus the height.
	 */
	public void slideSocialMenuIn(int height, int startY, final int passed_margin_x_int, final String local_action_string, final int local_social_index_int, final ListItem[] local_social_listitem) {
		final CardView cardview_spinner_list_relativelayout = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
		
		final String passed_action_string = local_action_string;
		
		TranslateAnimation animation = new TranslateAnimation(0, 0, startY, height);
        
		animation.setDuration(333);
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {}

			public void onAnimationRepeat(Animation animation) {}

			public void onAnimationEnd(Animation animation) {
				final CardView cardview_spinner_list_relativelayout = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
				final ListView new_game_spinner_list_listview = (ListView) findViewById(R.id.new_game_spinner_list_listview);
				
				final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				
				// get the relative layout parameters of the relative layout
	            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardview_spinner_list_relativelayout.getLayoutParams();
	            // Change the margins
	            params.setMargins(0, 0, 0, passed_margin_x_int);
	            // Set the margins
	            cardview_spinner_list_relativelayout.setLayoutParams(params);
	            
	            // adjust the layout parameters on any version below Lollipop
	    		if (Build.VERSION.SDK_INT < 21){
	    			// Below API 21, the layout params are applied again after the margin change,
	    			// using navbar elevation.
	    			globalVariable.setLayoutParams(true, "relative", cardview_spinner_list_relativelayout, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
	    		}
	    		
	    		// An index of -1 means no send app was chosen, so closing takes the discard path
	    		// below instead of sending.
	    		if (passed_action_string.equalsIgnoreCase("close menu") && local_social_index_int != -1){
	    			
	    			new_game_spinner_list_listview.setVisibility(View.INVISIBLE);
	    			
	    			int player_count = 0;
	    			
	    			for (int x = 1; x < 13; x++){
	    				if (!globalVariable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL" + x).equalsIgnoreCase("")){
	    					player_count++;
	    				}
	    			}
	    			
	    			// Both counting passes must test the same condition, or j could run past
	    			// player_count and overflow this array.
	    			final String final_player_email_list[] = new String[player_count];
	    			
	    			int j = 0;
	    			
	    			for (int x = 1; x < 13; x++){
	    				if (!globalVariable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL" + x).equalsIgnoreCase("")){
	    					final_player_email_list[j] = globalVariable.getGameInfoFieldFromArray("GAME_PLAYER_EMAIL" + x).toString();
	    					j++;
	    				}
	    			}
	    			
	                String final_email_body = "This is the player roster for the following game:\n\nOpponents: " + globalVariable.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME").toString() + "\nVenue: " + globalVariable.getGameInfoFieldFromArray("GAME_VENUE").toString() + "\nDate: " + globalVariable.getGameInfoFieldFromArray("GAME_DATE").toString() + "\n\nRoster:\n\n";
	                
	                // Lines are numbered by slot, not by position among filled slots. If slots 1
	                // and 3 are filled, the body lists "1." and "3.".
	                for (int x = 1; x < 13; x++) {
	                    if (!globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + x).equalsIgnoreCase("")) {
	                    	final_email_body = final_email_body + x + ". " + globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + x).toString() + "\n";
	                    }	                    
	                }
	                
	                // get default values from settings hashmap
	    			HashMap<String, String> get_hash_map = new HashMap<String, String>();
	    			
	    			// retrieve values for all keys from hash map
	    			get_hash_map = globalVariable.getSettingsArray();
	    			
	    			// The settings map must hold EMAIL_SIGNATURE; a missing key fails here before
	    			// anything is sent.
	    			final String email_signature = get_hash_map.get("EMAIL_SIGNATURE").toString();
	    			
	    			if (!email_signature.equalsIgnoreCase("")){
	    				final_email_body = final_email_body + "\n" + get_hash_map.get("EMAIL_SIGNATURE").toString();
	    			}
	    			else{
	    				final_email_body = final_email_body + "\nRegards";
	    			}
	                
	                progressDialog("Preparing " + local_social_listitem[local_social_index_int].name + " message\n\nPlease wait ...");
	    			
	    			// The chosen app is stored as the default send target. getPreferences is
	    			// scoped to this activity, so other activities will not see these keys.
	    			SharedPreferences preferences = getPreferences(MODE_PRIVATE);
    				SharedPreferences.Editor editor = preferences.edit();
	    			
	                editor.putString("defaultSendApplicationName", local_social_listitem[local_social_index_int].name);
					editor.putString("defaultSendApplicationPackageContext", local_social_listitem[local_social_index_int].context);
					editor.putString("defaultSendApplicationPackageClassName", local_social_listitem[local_social_index_int].packageClassName);
					
					editor.commit();
	                
					final String final_email_body_string = final_email_body;
					
					// The send intent starts one second after the progress dialog is shown. By
					// then the adapter below has already been detached and the content re-enabled.
					new Handler().postDelayed(new Runnable() {                
						public void run() {

			                Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
							emailIntent.setType("message/rfc822");
							emailIntent.putExtra(Intent.EXTRA_EMAIL, final_player_email_list);
							emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Player roster against " + globalVariable.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME").toString() + " - " + globalVariable.getGameInfoFieldFromArray("GAME_DATE").toString());
							emailIntent.putExtra(Intent.EXTRA_TEXT, final_email_body_string);
							
							// Targeting the chosen app's class opens it directly, with no system
							// chooser.
							emailIntent.setClassName(local_social_listitem[local_social_index_int].context, local_social_listitem[local_social_index_int].packageClassName);
	                
			                startActivityForResult(emailIntent, 0);
						}
	    			}, 1000);
	    			
	    			// detach the adapter from the list view
	    			new_game_spinner_list_listview.setAdapter(null);
	    			enableDisableContent(true);

	    		}
	    			
	    		else if (passed_action_string.equalsIgnoreCase("close menu") && local_social_index_int == -1){
	    			
	    			new_game_spinner_list_listview.setVisibility(View.INVISIBLE);
					
					new_game_spinner_list_listview.setAdapter(null);
					
				    CheckBox new_game_save_checkbox = (CheckBox) findViewById(R.id.new_game_save_checkbox);
	                
	                if (action_type_string.equalsIgnoreCase("edit")){
	    				progressDialog("Discarding changes\n\nPlease wait ...");
	    			}
	                else {
	                	progressDialog("Discarding game\n\nPlease wait ...");
	                }
					
	                // If the save box is checked, result 3 finishes the activity and leaves all
	                // game state in place.
	                if (new_game_save_checkbox.isChecked()){
	                	// Create intent to return from activity              
		    			Intent intent = new Intent();
		    			setResult(3, intent);

		    			// Finish activity
		    			finish();
	                }
	                else{
	                	// Otherwise every roster list and the global game state are cleared before
	                	// result 1 is returned. The static lists would otherwise carry this roster
	                	// into the next instance.
	                	roster_arraylist.clear();
						roster_email_arraylist.clear();
						roster_photo_arraylist.clear();
						roster_rotate_arraylist.clear();
						
						globalVariable.removeAllEntriesFromGameInfoArray();
						globalVariable.setGameFilename("");
		       			globalVariable.removeAllFromGameDataArray();
		       			globalVariable.clearInningsArray();
		       			globalVariable.setRecordIndex(-1);
		       			globalVariable.clearBallPark();
		       			globalVariable.setClosingGame(false);
		       			globalVariable.setRotateLandscape(false);
		       			
		       			// Create intent to return from activity              
		    			Intent intent = new Intent();
		    			setResult(1, intent);

		    			// Finish activity
		    			finish();
	                }
	    		}
	    		
	            // This runs after every action, including open, and clears the flag set before the
	            // slide started.
	            globalVariable.setMenuInMotionBoolean(false);
	            
	                
			}

		});
        
		cardview_spinner_list_relativelayout.startAnimation(animation);
	}
	
	public void setMargins() {
    	
    	// set margins for all cardviews

        // only on versions below Lollipop
		if (Build.VERSION.SDK_INT < 21){
			
			final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
	    	
	    	CardView cardview_title_relativelayout_container = (CardView) findViewById(R.id.new_game_title_relativelayout_container);
	    	CardView cardview_message_relativelayout = (CardView) findViewById(R.id.new_game_messages_relativelayout);
	    	CardView cardview_spinner_list_relativelayout = (CardView) findViewById(R.id.new_game_spinner_list_relativelayout);
	    	
	    	// The title card passes false where the other two pass true.
	    	globalVariable.setLayoutParams(false, "relative", cardview_title_relativelayout_container, (int) getResources().getDimension(R.dimen.appbar_elevation), 0);
			
	    	globalVariable.setLayoutParams(true, "relative", cardview_message_relativelayout, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
	    	globalVariable.setLayoutParams(true, "relative", cardview_spinner_list_relativelayout, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
	    
		}
    }
    
    /**
     * Swaps slot pos with slot pos-1 in all four lists together so they stay aligned. Position 0
     * has nothing above it and is left unchanged.
     */
    public void moveUp(int pos) {
    	
    	if (pos != 0){
    		
    		String upper_player = NewGameActivity.roster_arraylist.get(pos - 1);
			String current_player = NewGameActivity.roster_arraylist.get(pos);
			
			String upper_email_player = roster_email_arraylist.get(pos - 1);
			String current_email_player = roster_email_arraylist.get(pos);
			
			String upper_photo_player = roster_photo_arraylist.get(pos - 1);
			String current_photo_player = roster_photo_arraylist.get(pos);
			
			String upper_rotate_player = roster_rotate_arraylist.get(pos - 1);
			String current_rotate_player = roster_rotate_arraylist.get(pos);
			
			NewGameActivity.roster_arraylist.set(pos, upper_player);
			NewGameActivity.roster_arraylist.set(pos - 1, current_player);
			
			NewGameActivity.roster_email_arraylist.set(pos, upper_email_player);
			NewGameActivity.roster_email_arraylist.set(pos - 1, current_email_player);
			
			NewGameActivity.roster_photo_arraylist.set(pos, upper_photo_player);
			NewGameActivity.roster_photo_arraylist.set(pos - 1, current_photo_player);
			
			NewGameActivity.roster_rotate_arraylist.set(pos, upper_rotate_player);
			NewGameActivity.roster_rotate_arraylist.set(pos - 1, current_rotate_player);
			
			populateRoster();
    		
    	}
    	
    	// The game info is written back even when no swap happened.
    	final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		HashMap<String, String> final_game_info_hash_map = new HashMap<String, String>();
		
		final_game_info_hash_map.put("GAME_VENUE", globalVariable.getGameInfoFieldFromArray("GAME_VENUE"));
		final_game_info_hash_map.put("GAME_VENUE_LONGITUDE", globalVariable.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
		final_game_info_hash_map.put("GAME_VENUE_LATITUDE", globalVariable.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
		final_game_info_hash_map.put("GAME_OPPOSING_TEAM_NAME", globalVariable.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
		final_game_info_hash_map.put("GAME_HOME_TEAM_NAME", globalVariable.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
		final_game_info_hash_map.put("GAME_OPPOSING_HOME_OR_AWAY", globalVariable.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
		final_game_info_hash_map.put("GAME_MODIFIED", globalVariable.getGameInfoFieldFromArray("GAME_MODIFIED"));
		final_game_info_hash_map.put("GAME_DATE", globalVariable.getGameInfoFieldFromArray("GAME_DATE"));
		final_game_info_hash_map.put("GAME_FILENAME", globalVariable.getGameInfoFieldFromArray("GAME_FILENAME"));
		final_game_info_hash_map.put("GAME_OPPONENTS_SCORE", globalVariable.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
		final_game_info_hash_map.put("GAME_TEAM_SCORE", globalVariable.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
		final_game_info_hash_map.put("GAME_END", globalVariable.getGameInfoFieldFromArray("GAME_END"));
		final_game_info_hash_map.put("GAME_WINNERS", globalVariable.getGameInfoFieldFromArray("GAME_WINNERS"));
		final_game_info_hash_map.put("GAME_SUB_COUNT", globalVariable.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
		// Each name and email list must hold at least 12 entries, or these gets throw.
		final_game_info_hash_map.put("GAME_PLAYER1", roster_arraylist.get(0));
		final_game_info_hash_map.put("GAME_PLAYER2", roster_arraylist.get(1));
		final_game_info_hash_map.put("GAME_PLAYER3", roster_arraylist.get(2));
		final_game_info_hash_map.put("GAME_PLAYER4", roster_arraylist.get(3));
		final_game_info_hash_map.put("GAME_PLAYER5", roster_arraylist.get(4));
		final_game_info_hash_map.put("GAME_PLAYER6", roster_arraylist.get(5));
		final_game_info_hash_map.put("GAME_PLAYER7", roster_arraylist.get(6));
		final_game_info_hash_map.put("GAME_PLAYER8", roster_arraylist.get(7));
		final_game_info_hash_map.put("GAME_PLAYER9", roster_arraylist.get(8));
		final_game_info_hash_map.put("GAME_PLAYER10", roster_arraylist.get(9));
		final_game_info_hash_map.put("GAME_PLAYER11", roster_arraylist.get(10));
		final_game_info_hash_map.put("GAME_PLAYER12", roster_arraylist.get(11));
		// Players 13 to 24 are copied unchanged from the current game info. Only slots 1 to 12
		// follow the reordered lists.
		final_game_info_hash_map.put("GAME_PLAYER13", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER13"));
		final_game_info_hash_map.put("GAME_PLAYER14", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER14"));
		final_game_info_hash_map.put("GAME_PLAYER15", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER15"));
		final_game_info_hash_map.put("GAME_PLAYER16", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER16"));
		final_game_info_hash_map.put("GAME_PLAYER17", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER17"));
		final_game_info_hash_map.put("GAME_PLAYER18", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER18"));
		final_game_info_hash_map.put("GAME_PLAYER19", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER19"));
		final_game_info_hash_map.put("GAME_PLAYER20", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER20"));
		final_game_info_hash_map.put("GAME_PLAYER21", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER21"));
		final_game_info_hash_map.put("GAME_PLAYER22", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER22"));
		final_game_info_hash_map.put("GAME_PLAYER23", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER23"));
		final_game_info_hash_map.put("GAME_PLAYER24", globalVariable.getGameInfoFieldFromArray("GAME_PLAYER24"));
		// The photo and rotate lists are reordered above but are not written into the game info.
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL1", roster_email_arraylist.get(0));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL2", roster_email_arraylist.get(1));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL3", roster_email_arraylist.get(2));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL4", roster_email_arraylist.get(3));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL5", roster_email_arraylist.get(4));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL6", roster_email_arraylist.get(5));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL7", roster_email_arraylist.get(6));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL8", roster_email_arraylist.get(7));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL9", roster_email_arraylist.get(8));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL10", roster_email_arraylist.get(9));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL11", roster_email_arraylist.get(10));
		final_game_info_hash_map.put("GAME_PLAYER_EMAIL12", roster_email_arraylist.get(11));
		final_game_info_hash_map.put("GAME_CAPTAIN", globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN"));
			
		globalVariable.changeGameInfoArray(final_game_info_hash_map);
    	
    }

}
