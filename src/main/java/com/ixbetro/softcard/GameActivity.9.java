package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.HashMap;

public class GameActivity extends Activity {
	/**
	 * These five lists are parallel and are indexed by GlobalClass's current player. They must be
	 * filled before any menu handler runs, because every close path clears them and sets them to
	 * null.
	 */
	ArrayList<HashMap<String, Object>> player_listview_arraylist = null;
	ArrayList<String> player_arraylist = null, player_email_arraylist = null, player_photo_arraylist = null, player_rotate_arraylist = null;
	
	/**
	 * Slides the player menu card vertically over 333 ms. All state changes happen when the slide
	 * ends: "close menu" with index -1 only closes the menu, while "close menu" with a slot index
	 * opens a confirm dialog chosen by local_source_string.
	 */
	public void slidePlayerMenuIn(int passed_y_int, int passed_margin_y_int, final int passed_margin_x_int, final String local_action_string, final int local_player_index_int, final String local_source_string) {
		final CardView cardview = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		// Only Y moves, from passed_margin_y_int to passed_y_int. X stays at 0 throughout.
		TranslateAnimation animation = new TranslateAnimation(0, 0, passed_margin_y_int, passed_y_int);
        animation.setDuration(333);
        // The animation moves only what is drawn. The lasting position comes from the margin set
        // when the animation ends.
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
     		public void onAnimationEnd(Animation animation) {
     			CardView cardview = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
     			ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
     			GlobalClass global_variables = (GlobalClass) getApplicationContext();
     			
     			RelativeLayout.LayoutParams player_menu_relativelayout = (RelativeLayout.LayoutParams) cardview.getLayoutParams();
     			// passed_margin_x_int becomes the bottom margin, and the other three margins are
     			// reset to 0.
     			player_menu_relativelayout.setMargins(0, 0, 0, passed_margin_x_int);
     			cardview.setLayoutParams(player_menu_relativelayout);
     			
     			// Before API 21 the card is adjusted through GlobalClass using navbar_elevation.
     			if(Build.VERSION.SDK_INT < 21) {
     				global_variables.setLayoutParams(true, "relative", cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
     			}
     			
     			// Any other action or source string leaves only the margin change and the cleared
     			// motion flag below.
     			if(local_action_string.equalsIgnoreCase("close menu") && local_player_index_int != -1) {
     				if(local_source_string.equalsIgnoreCase("substitute_started")) {
     					//Change player and position on ballpark
     					CardView messages_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
     	 				// Inflating with a null root means the layout attributes on
     	 				// yes_no_layout's root are not applied.
     	 				View confirm_view = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
     					// Old dialog views are removed first so the two_button ids below resolve
     					// to the freshly added layout and not to an earlier copy.
     					messages_cardview.removeAllViews();
     					messages_cardview.addView(confirm_view);
     	 				
     					TextView content_textview = (TextView) findViewById(R.id.two_button_content_textview);
     					TextView no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
     					TextView yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);
     					
     					Typeface roboto_regular_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
     					Typeface roboto_medium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
     					
     					yes_button_textview.setTypeface(roboto_medium_typeface);
     					no_button_textview.setTypeface(roboto_medium_typeface);
     					content_textview.setTypeface(roboto_regular_typeface);
     					
     					content_textview.setText("Substitue with this player?");
     					yes_button_textview.setText("SUBSTITUTE");
     					no_button_textview.setText("CANCEL");
     					
     					// Cancel drops the picked player and the lists without touching the game
     					// file.
     					no_button_textview.setOnClickListener(new View.OnClickListener() {
     						public void onClick(View v) {
     							closeProgressDialog();
     							
     							ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
								GlobalClass global_variables = (GlobalClass) getApplicationContext();
								global_variables.setCurrentPlayer(-1);
								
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
								
								spinner_list_listview.setAdapter(null);
     						}
     					});
     					
     					yes_button_textview.setOnClickListener(new View.OnClickListener() {
     						public void onClick(View v) {
     							closeProgressDialog();
     							progressDialog("Updating\n\nPlease wait ...");
     							
     							final Handler h = new Handler();
        						final int delay = 100; //milliseconds
        						
        						// The work is posted to this thread's looper after 100 ms instead
        						// of run inline, so the progress dialog can draw before the file
        						// write and view updates block the UI thread.
        						h.postDelayed(new Runnable(){
        						    public void run() {
        						    	final GlobalClass global_variables = (GlobalClass) getApplicationContext();
        								// Called before any game field is changed.
        								global_variables.createSnapshot();
        								ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
        								String s = "", t = "";
        								// Every game field is copied across, so this map differs
        								// from current values only in the player slots set below.
        								HashMap<String, Object> gameinfo_hashmap = new HashMap<String, Object>();
        								gameinfo_hashmap.put("GAME_VENUE", global_variables.getGameInfoFieldFromArray("GAME_VENUE"));
        								gameinfo_hashmap.put("GAME_VENUE_LONGITUDE", global_variables.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
        								gameinfo_hashmap.put("GAME_VENUE_LATITUDE", global_variables.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
        								gameinfo_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_variables.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
        								gameinfo_hashmap.put("GAME_HOME_TEAM_NAME", global_variables.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
        								gameinfo_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_variables.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
        								gameinfo_hashmap.put("GAME_MODIFIED", global_variables.getGameInfoFieldFromArray("GAME_MODIFIED"));
        								gameinfo_hashmap.put("GAME_DATE", global_variables.getGameInfoFieldFromArray("GAME_DATE"));
        								gameinfo_hashmap.put("GAME_FILENAME", global_variables.getGameInfoFieldFromArray("GAME_FILENAME"));
        								
        								gameinfo_hashmap.put("GAME_OPPONENTS_SCORE", global_variables.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
        								gameinfo_hashmap.put("GAME_TEAM_SCORE", global_variables.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
        								gameinfo_hashmap.put("GAME_END", global_variables.getGameInfoFieldFromArray("GAME_END"));
        								gameinfo_hashmap.put("GAME_WINNERS", global_variables.getGameInfoFieldFromArray("GAME_WINNERS"));
        								gameinfo_hashmap.put("GAME_SUB_COUNT", global_variables.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
        								gameinfo_hashmap.put("GAME_CAPTAIN", global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN"));
        								
        								// Substitute slot for the chosen starter is the starter
        								// index plus 12; for example, index 3 writes the picked
        								// name into GAME_PLAYER15. Every other slot keeps its
        								// current value. Emails exist only for slots 1 to 12, so
        								// the substitute slot never gets one.
        								for(int i = 1; i < 25; i++) {
        									if((local_player_index_int + 12) == i) {
        										s = "GAME_PLAYER" + i;
        										// getCurrentPlayer() must be a valid index into
        										// player_arraylist here; -1 would throw.
        										t = player_arraylist.get(global_variables.getCurrentPlayer()).toString();
        										gameinfo_hashmap.put(s, t);
        									}
        									else {
        										s = "GAME_PLAYER" + i;
    											gameinfo_hashmap.put(s, global_variables.getGameInfoFieldFromArray(s));
        										if(i < 13) {
        											s = "GAME_PLAYER_EMAIL" + i;
        											gameinfo_hashmap.put(s, global_variables.getGameInfoFieldFromArray(s));
        										}
        									}
        								}
        								
        								global_variables.changeGameInfoArray(gameinfo_hashmap);
        								global_variables.writeGameInfoToFile(global_variables.getGameFilename());
        								
        								global_variables.setCurrentPlayer(0);
        								
        								// View ids are looked up by name, so index 3 resolves
        								// game_players_sub_3. A name with no matching id yields 0,
        								// and findViewById then returns null.
        								int views_id_int = getResources().getIdentifier("game_players_sub_" + local_player_index_int, "id", getPackageName());
            							int photo_id_int = getResources().getIdentifier("game_players_photo_text_" + local_player_index_int, "id", getPackageName());
            							TextView sub_textview = (TextView) findViewById(views_id_int);
            							TextView photo_textview = (TextView) findViewById(photo_id_int);
            							sub_textview.setText("Sub. " + player_arraylist.get(global_variables.getCurrentPlayer()).toString());
            							// setBackground exists only from API 16; older versions
            							// use setBackgroundDrawable.
            							if(Build.VERSION.SDK_INT >= 16) {
            								photo_textview.setBackground(new BitmapDrawable(getResources(), global_variables.processBitmap(player_photo_arraylist.get(global_variables.getCurrentPlayer()).toString(), player_arraylist.get(global_variables.getCurrentPlayer()).toString(), photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_rotate_arraylist.get(global_variables.getCurrentPlayer()).toString()))));
            							}
            							else {
            								photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variables.processBitmap(player_photo_arraylist.get(global_variables.getCurrentPlayer()).toString(), player_arraylist.get(global_variables.getCurrentPlayer()).toString(), photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_rotate_arraylist.get(global_variables.getCurrentPlayer()).toString()))));
            							}
            							
       									// Every one of the 144 ballpark entries that points at the
       									// starter index is moved to the substitute slot, index
       									// plus 12. Its innings index and ballpark index are kept.
       									for(int i = 0; i < 144; i++) {
        									// parseInt throws if any BALLPARK_PLAYER_INDEX value
        									// is not a plain integer string.
        									if(Integer.parseInt(global_variables.getBallParkValue(i, "BALLPARK_PLAYER_INDEX").toString()) == local_player_index_int) {
        										HashMap<String, Object> ballpark_hashmap = new HashMap<String, Object>();
        										ballpark_hashmap.put("BALLPARK_PLAYER_INDEX", "" + (local_player_index_int + 12));
        										ballpark_hashmap.put("BALLPARK_INNINGS_INDEX", global_variables.getBallParkValue(i, "BALLPARK_INNINGS_INDEX").toString());
        										ballpark_hashmap.put("BALLPARK_INDEX", global_variables.getBallParkValue(i, "BALLPARK_INDEX").toString());
        										
        										global_variables.changeBallPark(i, ballpark_hashmap);
        									}
        								}
        								
        								// -1 means no player is picked. The lists are dropped so
        								// the next menu open must rebuild them.
        								global_variables.setCurrentPlayer(-1);
        								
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
        								
    									spinner_list_listview.setAdapter(null);
    									
        						        closeProgressDialog();
        						    }
        						}, delay);
     						}
     					});
     					
     					// Page content stays disabled while the confirm dialog is showing.
     					enableDisableContent(false);
		 				messages_cardview.setVisibility(View.VISIBLE);
     				}
     				else if(local_source_string.equalsIgnoreCase("substitute_not_started")) {
     					//Change player and position on ballpark
     					CardView messages_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
     	 				View confirm_view = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
     					messages_cardview.removeAllViews();
     					messages_cardview.addView(confirm_view);
     	 				
     					TextView content_textview = (TextView) findViewById(R.id.two_button_content_textview);
     					TextView no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
     					TextView yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);
     					
     					Typeface roboto_regular_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
     					Typeface roboto_medium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
     					
     					yes_button_textview.setTypeface(roboto_medium_typeface);
     					no_button_textview.setTypeface(roboto_medium_typeface);
     					content_textview.setTypeface(roboto_regular_typeface);
     					
     					content_textview.setText("Substitue with this player?");
     					yes_button_textview.setText("SUBSTITUTE");
     					no_button_textview.setText("CANCEL");
     					
     					no_button_textview.setOnClickListener(new View.OnClickListener() {
     						public void onClick(View v) {
     							closeProgressDialog();
     							
     							ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
								GlobalClass global_variables = (GlobalClass) getApplicationContext();
								global_variables.setCurrentPlayer(-1);
								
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
								
								spinner_list_listview.setAdapter(null);
     						}
     					});
     					
     					yes_button_textview.setOnClickListener(new View.OnClickListener() {
     						public void onClick(View v) {
     							closeProgressDialog();
     							progressDialog("Updating\n\nPlease wait ...");
     							
     							final Handler h = new Handler();
        						final int delay = 100; //milliseconds
        						
        						h.postDelayed(new Runnable(){
        						    public void run() {
        						    	final GlobalClass global_variables = (GlobalClass) getApplicationContext();
        								global_variables.createSnapshot();
        								ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
        								String s = "", t = "";
        								HashMap<String, Object> gameinfo_hashmap = new HashMap<String, Object>();
        								gameinfo_hashmap.put("GAME_VENUE", global_variables.getGameInfoFieldFromArray("GAME_VENUE"));
        								gameinfo_hashmap.put("GAME_VENUE_LONGITUDE", global_variables.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
        								gameinfo_hashmap.put("GAME_VENUE_LATITUDE", global_variables.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
        								gameinfo_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_variables.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
        								gameinfo_hashmap.put("GAME_HOME_TEAM_NAME", global_variables.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
        								gameinfo_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_variables.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
        								gameinfo_hashmap.put("GAME_MODIFIED", global_variables.getGameInfoFieldFromArray("GAME_MODIFIED"));
        								gameinfo_hashmap.put("GAME_DATE", global_variables.getGameInfoFieldFromArray("GAME_DATE"));
        								gameinfo_hashmap.put("GAME_FILENAME", global_variables.getGameInfoFieldFromArray("GAME_FILENAME"));
        								
        								gameinfo_hashmap.put("GAME_OPPONENTS_SCORE", global_variables.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
        								gameinfo_hashmap.put("GAME_TEAM_SCORE", global_variables.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
        								gameinfo_hashmap.put("GAME_END", global_variables.getGameInfoFieldFromArray("GAME_END"));
        								gameinfo_hashmap.put("GAME_WINNERS", global_variables.getGameInfoFieldFromArray("GAME_WINNERS"));
        								gameinfo_hashmap.put("GAME_SUB_COUNT", global_variables.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
        								gameinfo_hashmap.put("GAME_CAPTAIN", global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN"));
        								
        								for(int i = 1; i < 25; i++) {
        									// Before play starts, the picked player replaces the
        									// chosen slot itself, along with its email when the
        									// slot is 1 to 12.
        									if(local_player_index_int == i) {
        										s = "GAME_PLAYER" + i;
        										t = player_arraylist.get(global_variables.getCurrentPlayer()).toString();
        										gameinfo_hashmap.put(s, t);
        										if(i < 13) {
        											s = "GAME_PLAYER_EMAIL" + i;
        											t = player_email_arraylist.get(global_variables.getCurrentPlayer()).toString();
        											gameinfo_hashmap.put(s, t);
        										}
        									}
        									else {
        										s = "GAME_PLAYER" + i;
    											gameinfo_hashmap.put(s, global_variables.getGameInfoFieldFromArray(s));
        										if(i < 13) {
        											s = "GAME_PLAYER_EMAIL" + i;
        											gameinfo_hashmap.put(s, global_variables.getGameInfoFieldFromArray(s));
        										}
        									}
        								}
        								
        								global_variables.changeGameInfoArray(gameinfo_hashmap);
        								global_variables.writeGameInfoToFile(global_variables.getGameFilename());
        								
        								// This flag becomes true when any row's captain marker is
        								// shown, meaning GAME_CAPTAIN matched a starter or
        								// substitute name. If no row matched, the captain field is
        								// cleared below.
        								Boolean captain_not_exist = false;
        								int views_id_int = 0, captain_views_id_int = 0;
        								TextView players_textview = null, captain_textview = null;
        								for(int i = 1; i < 13; i++) {
        									views_id_int = getResources().getIdentifier("game_players_name_" + i, "id", getPackageName());
        									captain_views_id_int = getResources().getIdentifier("game_players_captain_text_" + i, "id", getPackageName());
        									players_textview = (TextView) findViewById(views_id_int);
        									captain_textview = (TextView) findViewById(captain_views_id_int);
        									// A row's captain marker is hidden only when both the
        									// starter slot i and its substitute slot i + 12 are
        									// empty.
        									if(global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + i).toString().equalsIgnoreCase("") && global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + (i + 12)).toString().equalsIgnoreCase("")) {
        										captain_textview.setVisibility(View.INVISIBLE);
        									}
        									else {
        										// Captain matching ignores case, so "Sam" and "sam"
        										// count as the same player.
        										if(!global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + i).toString()) && !global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + (i + 12)).toString())) {
        											captain_textview.setVisibility(View.INVISIBLE);
        										}
        										else {
            										captain_textview.setVisibility(View.VISIBLE);
            										captain_not_exist = true;
            									}
        									}
        									// Row labels show the starter slot with its number,
        									// for example "3. Sam".
        									players_textview.setText(i + ". " + global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + i).toString());
        								}
        								
        								views_id_int = getResources().getIdentifier("game_players_photo_text_" + local_player_index_int, "id", getPackageName());
        								TextView photo_textview = (TextView) findViewById(views_id_int);
        								if(Build.VERSION.SDK_INT >= 16) {
        									photo_textview.setBackground(new BitmapDrawable(getResources(), global_variables.processBitmap(player_photo_arraylist.get(global_variables.getCurrentPlayer()).toString(), player_arraylist.get(global_variables.getCurrentPlayer()).toString(), photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_rotate_arraylist.get(global_variables.getCurrentPlayer()).toString()))));
        								}
        								else {
        									photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variables.processBitmap(player_photo_arraylist.get(global_variables.getCurrentPlayer()).toString(), player_arraylist.get(global_variables.getCurrentPlayer()).toString(), photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_rotate_arraylist.get(global_variables.getCurrentPlayer()).toString()))));
        								}
        								
        								if(!captain_not_exist) {
        									// The map still holds every field written above, so
        									// this second write differs only in the cleared
        									// captain.
        									gameinfo_hashmap.put("GAME_CAPTAIN", "");
        									global_variables.changeGameInfoArray(gameinfo_hashmap);
        									global_variables.writeGameInfoToFile(global_variables.getGameFilename());
        								}
        								
        								global_variables.setCurrentPlayer(-1);
        								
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
        								
    									spinner_list_listview.setAdapter(null);
    									
        						        closeProgressDialog();
        						    }
        						}, delay);
     						}
     					});
     					
     					enableDisableContent(false);
		 				messages_cardview.setVisibility(View.VISIBLE);
     				}
     				else if(local_source_string.equalsIgnoreCase("add")) {
     					//Change player and position on ballpark
     					CardView messages_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
     	 				View confirm_view = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
     					messages_cardview.removeAllViews();
     					messages_cardview.addView(confirm_view);
     	 				
     					TextView content_textview = (TextView) findViewById(R.id.two_button_content_textview);
     					TextView no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
     					TextView yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);
     					
     					Typeface roboto_regular_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
     					Typeface roboto_medium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
     					
     					yes_button_textview.setTypeface(roboto_medium_typeface);
     					no_button_textview.setTypeface(roboto_medium_typeface);
     					content_textview.setTypeface(roboto_regular_typeface);
     					
     					content_textview.setText("Add this player?");
     					yes_button_textview.setText("ADD");
     					no_button_textview.setText("CANCEL");
     					
     					no_button_textview.setOnClickListener(new View.OnClickListener() {
     						public void onClick(View v) {
     							closeProgressDialog();
     							
     							ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
								GlobalClass global_variables = (GlobalClass) getApplicationContext();
								global_variables.setCurrentPlayer(-1);
								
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
								
								spinner_list_listview.setAdapter(null);
     						}
     					});
     					
     					yes_button_textview.setOnClickListener(new View.OnClickListener() {
     						public void onClick(View v) {
     							closeProgressDialog();
     							progressDialog("Updating\n\nPlease wait ...");
     							
     							final Handler h = new Handler();
        						final int delay = 100; //milliseconds
        						
        						h.postDelayed(new Runnable(){
        						    public void run() {
        						    	final GlobalClass global_variables = (GlobalClass) getApplicationContext();
        								global_variables.createSnapshot();
        								ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
        								String s = "", t = "";
        								HashMap<String, Object> gameinfo_hashmap = new HashMap<String, Object>();
        								gameinfo_hashmap.put("GAME_VENUE", global_variables.getGameInfoFieldFromArray("GAME_VENUE"));
        								gameinfo_hashmap.put("GAME_VENUE_LONGITUDE", global_variables.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
        								gameinfo_hashmap.put("GAME_VENUE_LATITUDE", global_variables.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
        								gameinfo_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_variables.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
        								gameinfo_hashmap.put("GAME_HOME_TEAM_NAME", global_variables.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
        								gameinfo_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_variables.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
        								gameinfo_hashmap.put("GAME_MODIFIED", global_variables.getGameInfoFieldFromArray("GAME_MODIFIED"));
        								gameinfo_hashmap.put("GAME_DATE", global_variables.getGameInfoFieldFromArray("GAME_DATE"));
        								gameinfo_hashmap.put("GAME_FILENAME", global_variables.getGameInfoFieldFromArray("GAME_FILENAME"));
        								
        								gameinfo_hashmap.put("GAME_OPPONENTS_SCORE", global_variables.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
        								gameinfo_hashmap.put("GAME_TEAM_SCORE", global_variables.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
        								gameinfo_hashmap.put("GAME_END", global_variables.getGameInfoFieldFromArray("GAME_END"));
        								gameinfo_hashmap.put("GAME_WINNERS", global_variables.getGameInfoFieldFromArray("GAME_WINNERS"));
        								gameinfo_hashmap.put("GAME_SUB_COUNT", global_variables.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
        								gameinfo_hashmap.put("GAME_CAPTAIN", global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN"));
        								
        								for(int i = 1; i < 25; i++) {
        									if(local_player_index_int == i) {
        										s = "GAME_PLAYER" + i;
        										t = player_arraylist.get(global_variables.getCurrentPlayer()).toString();
        										gameinfo_hashmap.put(s, t);
        										if(i < 13) {
        											s = "GAME_PLAYER_EMAIL" + i;
        											t = player_arraylist.get(global_variables.getCurrentPlayer()).toString();
        											gameinfo_hashmap.put(s, t);
        										}
        									}
        									else {
        										s = "GAME_PLAYER" + i;
    											gameinfo_hashmap.put(s, global_variables.getGameInfoFieldFromArray(s));
        										if(i < 13) {
        											s = "GAME_PLAYER_EMAIL" + i;
        											gameinfo_hashmap.put(s, global_variables.getGameInfoFieldFromArray(s));
        										}
        									}
        								}
        								
        								global_variables.changeGameInfoArray(gameinfo_hashmap);
        								global_variables.writeGameInfoToFile(global_variables.getGameFilename());
        								
        								Boolean captain_not_exist = false;
        								int views_id_int = 0, captain_views_id_int = 0;
        								TextView players_textview = null, captain_textview = null;
        								for(int i = 1; i < 13; i++) {
        									views_id_int = getResources().getIdentifier("game_players_name_" + i, "id", getPackageName());
        									captain_views_id_int = getResources().getIdentifier("game_players_captain_text_" + i, "id", getPackageName());
        									players_textview = (TextView) findViewById(views_id_int);
        									captain_textview = (TextView) findViewById(captain_views_id_int);
        									// In this branch a row's captain marker is hidden
        									// whenever the starter slot is empty, even if its
        									// substitute slot i + 12 is filled.
        									if(global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + i).toString().equalsIgnoreCase("")) {
        										captain_textview.setVisibility(View.INVISIBLE);
        									}
        									else {
        										if(!global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + i).toString()) && !global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + (i + 12)).toString())) {
        											captain_textview.setVisibility(View.INVISIBLE);
        										}
        										else {
            										captain_textview.setVisibility(View.VISIBLE);
            										captain_not_exist = true;
            									}
        									}
        									players_textview.setText(i + ". " + global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + i).toString());
        								}
        								
        								views_id_int = getResources().getIdentifier("game_players_photo_text_" + local_player_index_int, "id", getPackageName());
        								TextView photo_textview = (TextView) findViewById(views_id_int);
        								if(Build.VERSION.SDK_INT >= 16) {
        									photo_textview.setBackground(new BitmapDrawable(getResources(), global_variables.processBitmap(player_photo_arraylist.get(global_variables.getCurrentPlayer()).toString(), player_arraylist.get(global_variables.getCurrentPlayer()).toString(), photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_rotate_arraylist.get(global_variables.getCurrentPlayer()).toString()))));
        								}
        								else {
        									photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variables.processBitmap(player_photo_arraylist.get(global_variables.getCurrentPlayer()).toString(), player_arraylist.get(global_variables.getCurrentPlayer()).toString(), photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_rotate_arraylist.get(global_variables.getCurrentPlayer()).toString()))));
        								}
        								
        								if(!captain_not_exist) {
        									gameinfo_hashmap.put("GAME_CAPTAIN", "");
        									global_variables.changeGameInfoArray(gameinfo_hashmap);
        									global_variables.writeGameInfoToFile(global_variables.getGameFilename());
        								}
        								
        								// Called only after the new player has been written to the
        								// game file.
        								buildBallParks();
        								
        								global_variables.setCurrentPlayer(-1);
        								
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
        								
    									spinner_list_listview.setAdapter(null);
    									
        						        closeProgressDialog();
        						    }
        						}, delay);
     						}
     					});
     					
     					enableDisableContent(false);
		 				messages_cardview.setVisibility(View.VISIBLE);
     				}
     			}
     			else if(local_action_string.equalsIgnoreCase("close menu") && local_player_index_int == -1) {
     				// With no slot picked, the menu just closes. This is the only path that
     				// re-enables the page content.
     				spinner_list_listview.setVisibility(View.INVISIBLE);
     				global_variables.setCurrentPlayer(-1);
					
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
					
     				enableDisableContent(true);
     				spinner_list_listview.setAdapter(null);
     			}
     			
     			// The motion flag is cleared here for every action, so it stays set for the whole
     			// slide.
     			global_variables.setMenuInMotionBoolean(false);
        	}
        	
        	public void onAnimationRepeat(Animation animation) {}
        	public void onAnimationStart(Animation animation) {}
        });
		// Nothing changes until the animation ends; all effects run in onAnimationEnd.
		cardview.startAnimation(animation);
	}
}
