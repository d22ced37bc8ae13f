package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;
import java.util.HashMap;

public class GameActivity extends Activity
{
	// ***** Activity widgets
	GLSurfaceView three_d_view;
	
	/**
	 * Asks the user to confirm making new_captain_string the captain. On YES it stores the change,
	 * saves it to the game file and refreshes the 12 on-screen player slots. The name is shown as
	 * given and compared case-insensitively with the stored player names.
	 */
	public void makeCaptain(final String new_captain_string)
	{
		// Change captain
	    // This method allows the user to make another player the captain
	    // first display a dialog to double check the action
	    
	    // Load the yes no layout
	    final CardView game_messages_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
	    final View inflated_yesno_layout = GameActivity.this.getLayoutInflater().inflate(R.layout.yes_no_layout, null);
	    // Clearing the card first keeps only one message layout in it, so the findViewById calls
	    // below resolve to the widgets of this yes/no layout.
	    game_messages_cardview.removeAllViews();
	    game_messages_cardview.addView(inflated_yesno_layout);
	    
	    // Retrieve the widgets
	    TextView two_button_yesno_txt = (TextView) findViewById(R.id.two_button_content_textview);
	    TextView two_button_noyesno_txt = (TextView) findViewById(R.id.two_button_no_button_textview);
	    TextView two_button_yesyesno_txt = (TextView) findViewById(R.id.two_button_yes_button_textview);
	
	    Typeface roboto_reg_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
	    Typeface roboto_med_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		
	    two_button_yesyesno_txt.setTypeface(roboto_med_font);
	    two_button_noyesno_txt.setTypeface(roboto_med_font);

	    two_button_yesno_txt.setTypeface(roboto_reg_font);

	    two_button_yesno_txt.setText("Make '"+new_captain_string+"' captain in this game?");
	    two_button_yesyesno_txt.setText("YES");
	    two_button_noyesno_txt.setText("NO");

	    two_button_noyesno_txt.setOnClickListener(new View.OnClickListener()
	    {
	        @Override
	        public void onClick(View v)
	        {
	            // The NO button has been pressed
	        	closeProgressDialog();
	        }
	    });

	
	    two_button_yesyesno_txt.setOnClickListener(new View.OnClickListener()
	    {
	        @Override
	        public void onClick(View v)
	        {
	            // The YES button has been pressed
    			closeProgressDialog();

    	    	final GlobalClass globalvariable = (GlobalClass) getApplicationContext();

    				// The work is posted on a Handler created on this UI thread, so it runs on the
    				// UI thread 100 ms later. That delay lets the progress dialog be drawn before
    				// the blocking file and bitmap work starts.
    				progressDialog("Changing captain\n\nPlease wait ...");
					final Handler handler = new Handler();
					handler.postDelayed(new Runnable() 
					{
				        @Override
				        public void run()
				        {
					    	GlobalClass globalvariable = (GlobalClass) getApplicationContext();

							// take a snapshot of the game
			    	    	globalvariable.createSnapshot();

	   						HashMap<String, String> temp_game_info_array = new HashMap<String, String>();
							temp_game_info_array = globalvariable.getGameInfoArray();
							
							// now change the captain
							HashMap<String, String> change_captain_game_info_hash_map = new HashMap<String, String>();
							// Every key read here must be present in the game info map. A missing
							// key makes get() return null, and toString() then throws, so the
							// runnable stops before the file is written and the dialog stays open.
							change_captain_game_info_hash_map.put("GAME_OPPOSING_TEAM_NAME", temp_game_info_array.get("GAME_OPPOSING_TEAM_NAME").toString());
							change_captain_game_info_hash_map.put("GAME_HOME_TEAM_NAME", temp_game_info_array.get("GAME_HOME_TEAM_NAME").toString());
							change_captain_game_info_hash_map.put("GAME_MODIFIED", temp_game_info_array.get("GAME_MODIFIED").toString());
							change_captain_game_info_hash_map.put("GAME_DATE", temp_game_info_array.get("GAME_DATE").toString());
							change_captain_game_info_hash_map.put("GAME_VENUE", temp_game_info_array.get("GAME_VENUE").toString());
							change_captain_game_info_hash_map.put("GAME_VENUE_LONGITUDE", temp_game_info_array.get("GAME_VENUE_LONGITUDE").toString());
							change_captain_game_info_hash_map.put("GAME_VENUE_LATITUDE", temp_game_info_array.get("GAME_VENUE_LATITUDE").toString());
							change_captain_game_info_hash_map.put("GAME_OPPOSING_HOME_OR_AWAY", temp_game_info_array.get("GAME_OPPOSING_HOME_OR_AWAY").toString());
							change_captain_game_info_hash_map.put("GAME_FILENAME", temp_game_info_array.get("GAME_FILENAME").toString());
							change_captain_game_info_hash_map.put("GAME_OPPONENTS_SCORE", temp_game_info_array.get("GAME_OPPONENTS_SCORE").toString());
							change_captain_game_info_hash_map.put("GAME_TEAM_SCORE", temp_game_info_array.get("GAME_TEAM_SCORE").toString());
							change_captain_game_info_hash_map.put("GAME_END", temp_game_info_array.get("GAME_END").toString());
							change_captain_game_info_hash_map.put("GAME_WINNERS", temp_game_info_array.get("GAME_WINNERS").toString());
							change_captain_game_info_hash_map.put("GAME_SUB_COUNT", temp_game_info_array.get("GAME_SUB_COUNT").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL1", temp_game_info_array.get("GAME_PLAYER_EMAIL1").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL2", temp_game_info_array.get("GAME_PLAYER_EMAIL2").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL3", temp_game_info_array.get("GAME_PLAYER_EMAIL3").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL4", temp_game_info_array.get("GAME_PLAYER_EMAIL4").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL5", temp_game_info_array.get("GAME_PLAYER_EMAIL5").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL6", temp_game_info_array.get("GAME_PLAYER_EMAIL6").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL7", temp_game_info_array.get("GAME_PLAYER_EMAIL7").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL8", temp_game_info_array.get("GAME_PLAYER_EMAIL8").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL9", temp_game_info_array.get("GAME_PLAYER_EMAIL9").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL10", temp_game_info_array.get("GAME_PLAYER_EMAIL10").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL11", temp_game_info_array.get("GAME_PLAYER_EMAIL11").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL12", temp_game_info_array.get("GAME_PLAYER_EMAIL12").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER1", temp_game_info_array.get("GAME_PLAYER1").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER2", temp_game_info_array.get("GAME_PLAYER2").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER3", temp_game_info_array.get("GAME_PLAYER3").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER4", temp_game_info_array.get("GAME_PLAYER4").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER5", temp_game_info_array.get("GAME_PLAYER5").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER6", temp_game_info_array.get("GAME_PLAYER6").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER7", temp_game_info_array.get("GAME_PLAYER7").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER8", temp_game_info_array.get("GAME_PLAYER8").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER9", temp_game_info_array.get("GAME_PLAYER9").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER10", temp_game_info_array.get("GAME_PLAYER10").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER11", temp_game_info_array.get("GAME_PLAYER11").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER12", temp_game_info_array.get("GAME_PLAYER12").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER13", temp_game_info_array.get("GAME_PLAYER13").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER14", temp_game_info_array.get("GAME_PLAYER14").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER15", temp_game_info_array.get("GAME_PLAYER15").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER16", temp_game_info_array.get("GAME_PLAYER16").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER17", temp_game_info_array.get("GAME_PLAYER17").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER18", temp_game_info_array.get("GAME_PLAYER18").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER19", temp_game_info_array.get("GAME_PLAYER19").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER20", temp_game_info_array.get("GAME_PLAYER20").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER21", temp_game_info_array.get("GAME_PLAYER21").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER22", temp_game_info_array.get("GAME_PLAYER22").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER23", temp_game_info_array.get("GAME_PLAYER23").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER24", temp_game_info_array.get("GAME_PLAYER24").toString());
							// Only GAME_CAPTAIN gets a new value. Every other field is copied
							// unchanged, so changeGameInfoArray receives the full set.
							change_captain_game_info_hash_map.put("GAME_CAPTAIN", new_captain_string);

							// The in-memory game info is updated first, so the file written next
							// holds the new captain.
							globalvariable.changeGameInfoArray(change_captain_game_info_hash_map);

							// write the changes to file
							globalvariable.writeGameInfoToFile(globalvariable.getGameFilename());

				        	HashMap<String, String> temp_player_array = new HashMap<String, String>();
							TextView players[] = new TextView[13];
							TextView pohoto_textviews[] = new TextView[13];
							TextView captain_textviews[] = new TextView[13];
							int textview_id;
							int photo_imageview_id;
							int captain_textview_id;
	
							// Only slots 1 to 12 are refreshed. Players 13 to 24 are copied above
							// but no view is updated for them. The 1-based slot number i maps to
							// array index i-1.
							for(int i = 1; i < 13; i++)
							{
								textview_id = getResources().getIdentifier("game_players_name_"+i, "id", getPackageName());
								photo_imageview_id = getResources().getIdentifier("game_players_photo_text_"+i, "id", getPackageName());
								captain_textview_id = getResources().getIdentifier("game_players_captain_text_"+i, "id", getPackageName());
	
								players[i-1]= (TextView) findViewById(textview_id);
								pohoto_textviews[i-1] = (TextView) findViewById(photo_imageview_id);
								captain_textviews[i-1] = (TextView) findViewById(captain_textview_id);
	
					        	// An empty name means an empty slot. Its captain marker is hidden,
					        	// but its name line is still set below, as "i. " with nothing
					        	// after it.
					        	if(change_captain_game_info_hash_map.get("GAME_PLAYER"+i).toString().equalsIgnoreCase(""))
					        	{
					        		// empty player slot - hide the captain marker
					        		captain_textviews[i-1].setVisibility(View.INVISIBLE);

					        	}
					        	else
					        	{
						        	if(change_captain_game_info_hash_map.get("GAME_CAPTAIN").toString().equalsIgnoreCase(change_captain_game_info_hash_map.get("GAME_PLAYER"+i).toString()) || (change_captain_game_info_hash_map.get("GAME_CAPTAIN").toString().equalsIgnoreCase(change_captain_game_info_hash_map.get("GAME_PLAYER"+i).toString())))
						        	{
						        		// the player is the captain
						        		captain_textviews[i-1].setVisibility(View.VISIBLE);
						        	}
						        	else
									{  
								    	// The player is not the captain
						        		captain_textviews[i-1].setVisibility(View.INVISIBLE);
									}
					        	}

								// Now update
				    			players[i-1].setText(i + ". " + change_captain_game_info_hash_map.get("GAME_PLAYER" + i).toString());

								Boolean processed_photo = false;
	
								// check if the player is already in the storage array
								for(int f = 0; f < globalvariable.getPlayersArraySize(); f++)
								{
									temp_player_array = new HashMap<String, String>();
									temp_player_array = globalvariable.getPlayerArray(f);
							
									// A stored player matches when "forename surname" equals the
									// slot name, ignoring case. The first match wins because of
									// the break below.
									if ((change_captain_game_info_hash_map.get("GAME_PLAYER" + i).toString().equalsIgnoreCase(temp_player_array.get("PLAYER_FORENAME") + " " +temp_player_array.get("PLAYER_SURNAME"))))
									{
										// the player is found
										processed_photo = true;
										
										// setBackground exists only from API 16; older devices use
										// setBackgroundDrawable.
										if (Build.VERSION.SDK_INT >= 16)
										{
											// PLAYER_ROTATION must hold an integer string,
											// otherwise parseInt throws NumberFormatException.
											pohoto_textviews[i-1].setBackground(new BitmapDrawable(getResources(), globalvariable.processBitmap(temp_player_array.get("PLAYER_PHOTO").toString(), change_captain_game_info_hash_map.get("GAME_PLAYER"+i).toString(), pohoto_textviews[i-1], (int)getResources().getDimension(R.dimen.photo_size), Integer.parseInt(temp_player_array.get("PLAYER_ROTATION").toString()))));
										}
										else
										{
											pohoto_textviews[i-1].setBackgroundDrawable(new BitmapDrawable(getResources(), globalvariable.processBitmap(temp_player_array.get("PLAYER_PHOTO").toString(), change_captain_game_info_hash_map.get("GAME_PLAYER"+i).toString(), pohoto_textviews[i-1], (int)getResources().getDimension(R.dimen.photo_size), Integer.parseInt(temp_player_array.get("PLAYER_ROTATION").toString()))));
										}

										break;
									}
								}
	
								// Slots with no matching stored player, empty slots included, get
								// a bitmap built with an empty path and name and rotation 0.
								if(!processed_photo)
								{
									if (Build.VERSION.SDK_INT >= 16)
									{
										pohoto_textviews[i-1].setBackground(new BitmapDrawable(getResources(), globalvariable.processBitmap("", "", pohoto_textviews[i-1], (int)getResources().getDimension(R.dimen.photo_size), 0)));
									}
									else
									{
										pohoto_textviews[i-1].setBackgroundDrawable(new BitmapDrawable(getResources(), globalvariable.processBitmap("", "", pohoto_textviews[i-1], (int)getResources().getDimension(R.dimen.photo_size), 0)));
									}
					        	}
							}

							// Reached only if every slot was processed without an exception.
							closeProgressDialog();
				        }
				    }, 100);
    			
	        }
	    });
	
	    // The rest of the content is disabled while the confirmation card is visible.
	    enableDisableContent(false);
	
	    game_messages_cardview.setVisibility(game_messages_cardview.VISIBLE);
	
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// The 3D view may not exist yet. When it does, it must be told about pause and resume so
		// its rendering thread stops and restarts with the activity.
		if(three_d_view != null)
		{
			three_d_view.onPause();
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(three_d_view != null)
		{
			three_d_view.onResume();
		}
	}
}
