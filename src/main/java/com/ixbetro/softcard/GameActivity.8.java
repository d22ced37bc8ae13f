package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import java.util.HashMap;

public class GameActivity extends Activity
{

	//--------------------------------------------------------
	// Inner class to store list item info
	class ListItem
	{
		public final String name; // application name
		public final Drawable icon; // application icon
		public final String context; // package name
		public final String packageClassName; // class name
		
		public ListItem(String name1, Drawable icon1, String context1, String packageClassName1) 
		{
			name = name1;
			icon = icon1;
			context = context1;
			packageClassName = packageClassName1;
		}
		
		/**
		 * Returns only the app name, which is the text an ArrayAdapter shows for each row.
		 */
		public String toString()
		{
		    return name;
		}
	}
	
	
	//--------------------------------------------------------
	// Method to animate social menu in
	public void slideSocialMenuIn(final int endY, final int startY, final int marginB, final String menuCommand, final int position, final ListItem list[]) 
	{
		// Slides the card from startY to endY over 333 ms. A TranslateAnimation only moves what is
		// drawn, so onAnimationEnd sets the bottom margin to marginB to put the real layout where
		// the slide finished.
		final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		// Animate
		TranslateAnimation translate = new TranslateAnimation(0, 0, startY, endY);
		long duration = 333; // in ms
		translate.setDuration(duration);
		translate.setFillEnabled(true);
		translate.setAnimationListener((new Animation.AnimationListener()
		{
			//------------------------------------------------------
		    public void onAnimationEnd(Animation animation)
		    {
		    	// position new click spinner accordingly
				final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
				final ListView slv = (ListView) findViewById(R.id.game_spinner_list_listview);
				// Initialize globals
				GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)  srl.getLayoutParams();
				mlp.setMargins(0, 0, 0, marginB);
				RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)mlp;
				srl.setLayoutParams(relativeParams);
				// If below lollipop then flag card view for resize on click intercepts
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) 
				{
					globalVariable.setLayoutParams(true, "relative", srl, (int)getResources().getDimension(R.dimen.navbar_elevation), 0);
				}
				
				// A position of -1 means the menu closed with no app chosen. Otherwise position
				// must be a valid index into list, or the lookups below throw.
				if(menuCommand.equalsIgnoreCase("close menu") && position!=-1)
				{
					slv.setVisibility(View.INVISIBLE);
					slv.setAdapter(null);
					
					// Strings
					HashMap<String,String> infoMap = new HashMap<String,String>();
					infoMap = globalVariable.getGameInfoArray();
					String socialString = "";
	
					// Check to see which team won/lost and build the appropriate string
					// Opponent score greater than team score
					if(Integer.parseInt(infoMap.get("GAME_OPPONENTS_SCORE").toString()) > 
					Integer.parseInt(infoMap.get("GAME_TEAM_SCORE").toString()) )
					{
						// This is the winner-first wording. For example, opponents 7 and team 5
						// gives "<opposing> beat <home> 7-5".
						socialString = infoMap.get("GAME_OPPOSING_TEAM_NAME").toString() + " beat " +
						infoMap.get("GAME_HOME_TEAM_NAME").toString() + " " + infoMap.get("GAME_OPPONENTS_SCORE").toString() +
						"-" + infoMap.get("GAME_TEAM_SCORE").toString() + "\nVenue: " +
						infoMap.get("GAME_VENUE").toString() + ", Date: " + infoMap.get("GAME_DATE").toString();	
					}
					// Opponent score less than team score
					else if(Integer.parseInt(infoMap.get("GAME_OPPONENTS_SCORE").toString()) < 
					Integer.parseInt(infoMap.get("GAME_TEAM_SCORE").toString()) )
					{
						socialString = infoMap.get("GAME_HOME_TEAM_NAME").toString() + " beat " +
						infoMap.get("GAME_OPPOSING_TEAM_NAME").toString() + " " + infoMap.get("GAME_TEAM_SCORE").toString() +
						"-" + infoMap.get("GAME_OPPONENTS_SCORE").toString() + "\nVenue: " +
						infoMap.get("GAME_VENUE").toString() + ", Date: " + infoMap.get("GAME_DATE").toString();
					}
					// Both same, i.e. a draw
					else
					{
						socialString = infoMap.get("GAME_HOME_TEAM_NAME").toString() + " drew " +
						infoMap.get("GAME_OPPOSING_TEAM_NAME").toString() + " " + infoMap.get("GAME_TEAM_SCORE").toString() +
						"-" + infoMap.get("GAME_OPPONENTS_SCORE").toString() + "\nVenue: " +
						infoMap.get("GAME_VENUE").toString() + ", Date: " + infoMap.get("GAME_DATE").toString();
					}
					
					// Progress dialog
					if(list[position].name.toLowerCase().contains("tweet"))
					{
						progressDialog("Preparing Twitter message\n\nPlease wait ...");
					}
					else
					{
						progressDialog("Preparing "+list[position].name+" message\n\nPlease wait ...");
					}

					{
						// Make this the default share application for quick repeat share
						final SharedPreferences sharedPrefs = getPreferences(MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPrefs.edit();
						editor.putString("defaultSendApplicationName", list[position].name);
						editor.putString("defaultSendApplicationPackageContext", list[position].context);
						editor.putString("defaultSendApplicationPackageClassName", list[position].packageClassName);
						editor.commit();
					}
					
					final String social_body = socialString;
					final int ppos = position;
					Handler handler = new Handler();
					// Runs one second later so the progress dialog is on screen before the chosen
					// app is launched.
					handler.postDelayed(new Runnable() 
					{
						@Override
						public void run()
						{
							Intent sendIntent = new Intent(Intent.ACTION_SEND);
							sendIntent.setType("text/plain");
							sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Softball game result");
							sendIntent.putExtra(android.content.Intent.EXTRA_TITLE, "Softball game result");
							sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, social_body);
							// Targets the exact package and class stored in the ListItem, so no
							// chooser is shown.
							sendIntent.setClassName(list[ppos].context, list[ppos].packageClassName);
							startActivityForResult(sendIntent, 1);
							
							// Text put in EXTRA_TEXT is also copied to the clipboard here, and the
							// user is told to paste it.
							if (list[ppos].name.contains("facebook") || list[ppos].packageClassName.contains("facebook"))
							{
				                // android.content.ClipData and its ClipboardManager only exist
				                // from API 11 (Honeycomb), so older devices use the deprecated
				                // android.text.ClipboardManager.
				                if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) 
				                {
				                    android.text.ClipboardManager 
				                        clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				                    clipboard.setText(social_body);
				                } 
				                else 
				                {
				                    android.content.ClipboardManager 
				                        clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
				                    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", social_body);
				                    clipboard.setPrimaryClip(clip);
				                } 
								Toast.makeText(getApplicationContext(), "Paste text into Facebook message", Toast.LENGTH_LONG).show();				
							}
							
							// Enable content
							enableDisableContent(true);	
						}
					}, 1000);
				}
				else if(menuCommand.equalsIgnoreCase("close menu") && position==-1)
				{
					slv.setVisibility(View.INVISIBLE);
					slv.setAdapter(null);
					// Enable content
					enableDisableContent(true);	
				}
				// Release lock
				globalVariable.setMenuInMotionBoolean(false);
		    }
	
		    //------------------------------------------------------
		    public void onAnimationRepeat(Animation animation) 
		    {
		    	//unused
		    }
		   
		    //------------------------------------------------------
		    public void onAnimationStart(Animation animation) 
		    {
				//unused
		    }
		    
		}));

		srl.startAnimation(translate);		
	}
	
	//--------------------------------------------------------
	// Method to close the score menu
	public void closeScoreMenu(final int score, final int inning) 
	{
		final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);

		// Initialize global class
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		{
			// Set lock
			globalVariable.setMenuInMotionBoolean(true);
		}
		
		globalVariable.setSpinnerString("");
		// Closing slides down by the card's height, then a negative bottom margin of the same size
		// leaves it below the bottom edge. With a height of 400, it slides from 0 to 400 and the
		// margin becomes -400.
		slideScoreMenuIn(srl.getLayoutParams().height, 0, -srl.getLayoutParams().height, "close menu", score, inning);
	}
	
	//--------------------------------------------------------
	// Method to open the score menu

	public void openScoreMenu() 
	{
		final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		final ListView slv = (ListView) findViewById(R.id.game_spinner_list_listview);

		// Initialize global class
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// Disable content
		enableDisableContent(false);

		// Change visibility of list
		slv.setVisibility(View.VISIBLE);
		
		{
			// Set lock
			globalVariable.setMenuInMotionBoolean(true);
		}
		
		globalVariable.setSpinnerString("score");
		// Opening is the reverse. The card starts at its -height margin, slides up by its height,
		// and the margin becomes 0 so it rests in view.
		slideScoreMenuIn(-srl.getLayoutParams().height, 0, 0, "open menu", -1, -1);
	}	

	//--------------------------------------------------------
	// Method to animate menu in
	public void slideScoreMenuIn(final int endY, final int startY, final int marginB, final String menuCommand, final int score, final int i) 
	{
		
		final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		// Animate
		TranslateAnimation translate = new TranslateAnimation(0, 0, startY, endY);
		long duration = 333; // in ms
		translate.setDuration(duration);
		translate.setFillEnabled(true);
		translate.setAnimationListener((new Animation.AnimationListener()
		{
			//------------------------------------------------------
		    public void onAnimationEnd(Animation animation)
		    {
		    	// position new click spinner accordingly
				final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
				final ListView slv = (ListView) findViewById(R.id.game_spinner_list_listview);
				// Initialize globals
				GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)  srl.getLayoutParams();
				mlp.setMargins(0, 0, 0, marginB);
				RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)mlp;
				srl.setLayoutParams(relativeParams);
				// If below lollipop then flag card view for resize on click intercepts
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) 
				{
					globalVariable.setLayoutParams(true, "relative", srl, (int)getResources().getDimension(R.dimen.navbar_elevation), 0);
				}
				
				// A score of -1 means the menu closed with no score picked. Otherwise i is the
				// inning, numbered 1 to 12, whose opponents' score is replaced.
				if(menuCommand.equalsIgnoreCase("close menu") && score!=-1)
				{
					progressDialog("Updating\n\nPlease wait ...");
					Handler handler = new Handler();
					// Posted 100 ms later so the "Updating" dialog can appear before this work
					// runs.
					handler.postDelayed(new Runnable() 
					{
						@Override
						public void run()
						{
							// Initialize local variables
							ListView spinnerList;
							spinnerList = (ListView) findViewById(R.id.game_spinner_list_listview);
							
							// More variables
							TextView homeScoreButton = (TextView) findViewById(R.id.game_home_score_button);
							TextView awayScoreButton = (TextView) findViewById(R.id.game_away_score_button);
							TextView inningsLabel = (TextView) findViewById(R.id.game_innings_textview);
							GlobalClass currentGame = (GlobalClass) getApplicationContext();

							// Create a global snapshot game info object
							currentGame.createSnapshot();
									
							// Hide the spinner									
							spinnerList.setVisibility(View.INVISIBLE);

							// Change the value in the array
							
							// Initialization array
							HashMap<String,String> iMap = new HashMap<String,String>();
							iMap = currentGame.getInningsArray();
							
							// Create temp array to modify values
							HashMap<String,String> tempArray = new HashMap<String,String>();
							
							int total = 0;
							
							// Copy the current values to the temp array
							for (int loop = 1; loop < 13; loop++)
							{
								tempArray.put("INNINGS"+loop, iMap.get("INNINGS"+loop).toString() );
								tempArray.put("INNINGS_SCORE"+loop, iMap.get("INNINGS_SCORE"+loop).toString() );
								tempArray.put("INNINGS_OPPONENTS_SCORE"+loop, iMap.get("INNINGS_OPPONENTS_SCORE"+loop).toString() );
							}
							
							// Replace the inning
							tempArray.put("INNINGS_OPPONENTS_SCORE"+i, ""+score );

							// Calculate total score
							for (int loop = 1; loop < 13; loop++)
							{
								total = total + Integer.parseInt(tempArray.get("INNINGS_OPPONENTS_SCORE"+loop).toString());
							}
							
							// Save the temp innings map back as current info
							currentGame.changeInningsArray(tempArray);
							
							// Grab a copy of game info
							HashMap<String,String> iiMap = new HashMap<String,String>();
							iiMap = currentGame.getGameInfoArray();
					
							// Save game info
							HashMap<String,String> modifyData = new HashMap<String,String>();
							// Put all the old info in
							modifyData.put("GAME_OPPOSING_TEAM_NAME", iiMap.get("GAME_OPPOSING_TEAM_NAME").toString());
							modifyData.put("GAME_HOME_TEAM_NAME", iiMap.get("GAME_HOME_TEAM_NAME").toString());
							modifyData.put("GAME_MODIFIED", iiMap.get("GAME_MODIFIED").toString());
							modifyData.put("GAME_DATE", iiMap.get("GAME_DATE").toString());
							modifyData.put("GAME_VENUE", iiMap.get("GAME_VENUE").toString());
							modifyData.put("GAME_VENUE_LONGITUDE", iiMap.get("GAME_VENUE_LONGITUDE").toString());
							modifyData.put("GAME_VENUE_LATITUDE", iiMap.get("GAME_VENUE_LATITUDE").toString());
							modifyData.put("GAME_OPPOSING_HOME_OR_AWAY", iiMap.get("GAME_OPPOSING_HOME_OR_AWAY").toString());
							modifyData.put("GAME_FILENAME", iiMap.get("GAME_FILENAME").toString());
							modifyData.put("GAME_OPPONENTS_SCORE", ""+total);
							modifyData.put("GAME_TEAM_SCORE", iiMap.get("GAME_TEAM_SCORE").toString());
							modifyData.put("GAME_END", iiMap.get("GAME_END").toString());
							modifyData.put("GAME_WINNERS", iiMap.get("GAME_WINNERS").toString());
							modifyData.put("GAME_SUB_COUNT", iiMap.get("GAME_SUB_COUNT").toString());
							// Player email addresses
							modifyData.put("GAME_PLAYER_EMAIL1", iiMap.get("GAME_PLAYER_EMAIL1").toString());
							modifyData.put("GAME_PLAYER_EMAIL2", iiMap.get("GAME_PLAYER_EMAIL2").toString());
							modifyData.put("GAME_PLAYER_EMAIL3", iiMap.get("GAME_PLAYER_EMAIL3").toString());
							modifyData.put("GAME_PLAYER_EMAIL4", iiMap.get("GAME_PLAYER_EMAIL4").toString());
							modifyData.put("GAME_PLAYER_EMAIL5", iiMap.get("GAME_PLAYER_EMAIL5").toString());
							modifyData.put("GAME_PLAYER_EMAIL6", iiMap.get("GAME_PLAYER_EMAIL6").toString());
							modifyData.put("GAME_PLAYER_EMAIL7", iiMap.get("GAME_PLAYER_EMAIL7").toString());
							modifyData.put("GAME_PLAYER_EMAIL8", iiMap.get("GAME_PLAYER_EMAIL8").toString());
							modifyData.put("GAME_PLAYER_EMAIL9", iiMap.get("GAME_PLAYER_EMAIL9").toString());
							modifyData.put("GAME_PLAYER_EMAIL10", iiMap.get("GAME_PLAYER_EMAIL10").toString());
							modifyData.put("GAME_PLAYER_EMAIL11", iiMap.get("GAME_PLAYER_EMAIL11").toString());
							modifyData.put("GAME_PLAYER_EMAIL12", iiMap.get("GAME_PLAYER_EMAIL12").toString());
							// Game player names
							modifyData.put("GAME_PLAYER1", iiMap.get("GAME_PLAYER1").toString());
							modifyData.put("GAME_PLAYER2", iiMap.get("GAME_PLAYER2").toString());
							modifyData.put("GAME_PLAYER3", iiMap.get("GAME_PLAYER3").toString());
							modifyData.put("GAME_PLAYER4", iiMap.get("GAME_PLAYER4").toString());
							modifyData.put("GAME_PLAYER5", iiMap.get("GAME_PLAYER5").toString());
							modifyData.put("GAME_PLAYER6", iiMap.get("GAME_PLAYER6").toString());
							modifyData.put("GAME_PLAYER7", iiMap.get("GAME_PLAYER7").toString());
							modifyData.put("GAME_PLAYER8", iiMap.get("GAME_PLAYER8").toString());
							modifyData.put("GAME_PLAYER9", iiMap.get("GAME_PLAYER9").toString());
							modifyData.put("GAME_PLAYER10", iiMap.get("GAME_PLAYER10").toString());
							modifyData.put("GAME_PLAYER11", iiMap.get("GAME_PLAYER11").toString());
							modifyData.put("GAME_PLAYER12", iiMap.get("GAME_PLAYER12").toString());
							modifyData.put("GAME_PLAYER13", iiMap.get("GAME_PLAYER13").toString());
							modifyData.put("GAME_PLAYER14", iiMap.get("GAME_PLAYER14").toString());
							modifyData.put("GAME_PLAYER15", iiMap.get("GAME_PLAYER15").toString());
							modifyData.put("GAME_PLAYER16", iiMap.get("GAME_PLAYER16").toString());
							modifyData.put("GAME_PLAYER17", iiMap.get("GAME_PLAYER17").toString());
							modifyData.put("GAME_PLAYER18", iiMap.get("GAME_PLAYER18").toString());
							modifyData.put("GAME_PLAYER19", iiMap.get("GAME_PLAYER19").toString());
							modifyData.put("GAME_PLAYER20", iiMap.get("GAME_PLAYER20").toString());
							modifyData.put("GAME_PLAYER21", iiMap.get("GAME_PLAYER21").toString());
							modifyData.put("GAME_PLAYER22", iiMap.get("GAME_PLAYER22").toString());
							modifyData.put("GAME_PLAYER23", iiMap.get("GAME_PLAYER23").toString());
							modifyData.put("GAME_PLAYER24", iiMap.get("GAME_PLAYER24").toString());
							modifyData.put("GAME_CAPTAIN", iiMap.get("GAME_CAPTAIN").toString());
							// Save the info back
							currentGame.changeGameInfoArray(modifyData);
							// Write to file GAME FILENAME
							currentGame.writeGameInfoToFile(currentGame.getGameFilename());
							// When the opposing team is "Away", the opponents' total goes on the
							// home score button and comes first in the fullscreen label. Otherwise
							// it goes on the away button and comes second.
							if(iiMap.get("GAME_OPPOSING_HOME_OR_AWAY").toString().equalsIgnoreCase("Away"))
							{
								// Scores are shown with at most two digits. A total of 105
								// displays as "99", while the saved value stays 105.
								if(total < 100)
								{
									homeScoreButton.setText(""+total);
								}
								else
								{
									homeScoreButton.setText("99");
								}
								// Are we in fullscreen mode?
								if(currentGame.getFullscreen()){
									if(total < 100)
									{
										// The team score is re-read from the game info just saved
										// and capped at 99 the same way.
										inningsLabel.setText(total+" - "+
										(Integer.parseInt(currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100 ? 
										currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString() : "99"));
									}
									else
									{
										inningsLabel.setText( 99+" - "+
										(Integer.parseInt(currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100 ? 
										currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString() : "99" ));
									}
								}
							}
							else
							{
								if(total < 100)
								{
									awayScoreButton.setText(""+total);
								}
								else
								{
									awayScoreButton.setText("99");
								}
								// Are we in fullscreen mode?
								if(currentGame.getFullscreen()){
									if(total < 100)
									{
										inningsLabel.setText(
										(Integer.parseInt(currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100 ? 
										currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString() : "99" ) +" - "+
										total);
									}
									else
									{
										inningsLabel.setText( 
										(Integer.parseInt(currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100 ? 
										currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString() : "99" )+" - "+
										99);
									}
								}
							}
							currentGame.changeInningsArray(tempArray);
							currentGame.writeGameInfoToFile(currentGame.getGameFilename());
							// Finally, repaint the scores in the current activity
							// Get the ID for the opposing score label
							int oscoreID = getResources().getIdentifier("game_opposision_score_" + i, "id", getPackageName());
							// Cast to TextView
							TextView oScoreTextView = ((TextView) findViewById(oscoreID));
							// Change the text
							oScoreTextView.setText(score+"");
							// Clears the list so its contents are rebuilt the next time a menu
							// opens.
							spinnerList.setAdapter(null);
							
							closeProgressDialog();

					
						}
					}, 100);
				}
				else if((menuCommand.equalsIgnoreCase("close menu") && score==-1))
				{
					slv.setVisibility(View.INVISIBLE);
					slv.setAdapter(null);
					// Enable content
					enableDisableContent(true);	
				}
				// Release lock
				globalVariable.setMenuInMotionBoolean(false);
		    }
	
		    //------------------------------------------------------
		    public void onAnimationRepeat(Animation animation) 
		    {
		    	//unused
		    }
		   
		    //------------------------------------------------------
		    public void onAnimationStart(Animation animation) 
		    {
				//unused
		    }
		    
		}));

		srl.startAnimation(translate);
	}
	
	//--------------------------------------------------------
	// Method to close the player menu
	public void closePlayerMenu(final int score, final String pName) 
	{
		final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);

		// Initialize global class
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		{
			// Set lock
			globalVariable.setMenuInMotionBoolean(true);
		}		
		
		globalVariable.setSpinnerString("");
		// Same slide-down and negative-margin close as the score menu. The score and player name
		// are passed through to the animation end.
		slidePlayerMenuIn(srl.getLayoutParams().height, 0, -srl.getLayoutParams().height, "close menu", score, pName);
	}
	
	//--------------------------------------------------------
	// Method to open the player menu

	public void openPlayerMenu() 
	{
		final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		final ListView slv = (ListView) findViewById(R.id.game_spinner_list_listview);

		// Initialize global class
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// Disable content
		enableDisableContent(false);

		// Change visibility of list
		slv.setVisibility(View.VISIBLE);
		
		{
			// Set lock
			globalVariable.setMenuInMotionBoolean(true);
		}		
		
		globalVariable.setSpinnerString("player");
		// Marks the list as the player menu, then opens it the same way as the score menu, with -1
		// and an empty name since nothing is picked yet.
		slidePlayerMenuIn(-srl.getLayoutParams().height, 0, 0, "open menu", -1, "");		
	}
}
