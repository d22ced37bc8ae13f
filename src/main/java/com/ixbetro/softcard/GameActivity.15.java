package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.HashMap;

public class GameActivity extends Activity {

	// Animating the menu to move in or out, then running the chosen menu option once the slide has finished
	public void slideMenuIn(int animate_start_x_value, int animate_stop_x_value, int passed_margin_x_int, String menu_option_string) {

		final CardView a_card_view = (CardView)findViewById(R.id.game_menu_container_relativelayout);

		// Setting up the animation to slide the menu
		TranslateAnimation animation = new TranslateAnimation(animate_start_x_value, animate_stop_x_value, 0, 0);

		animation.setDuration(333);
		animation.setFillEnabled(true);

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation anim) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation anim) {

				ListView listView = (ListView) findViewById(R.id.game_menu_listview);

				final CardView inner_card_view = (CardView) findViewById(R.id.game_menu_container_relativelayout);

				GlobalClass globalClass = (GlobalClass) getApplicationContext();

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inner_card_view.getLayoutParams();
				params.setMargins(0, 0, passed_margin_x_int, 0);

				inner_card_view.setLayoutParams(params);

				/******************** Work-around to get elevation working before API 21 ********************/

				if (Build.VERSION.SDK_INT < 21) {

					globalClass.setLayoutParams(true, "relative", inner_card_view,
							(int) getResources().getDimension(R.dimen.navbar_elevation), 0);
				}

				/******************** Work-around to get elevation working before API 21 ********************/

				// Unless the menu is being opened, the menu is being closed and an option may have been selected
				if (!menu_option_string.equalsIgnoreCase("open menu")) {

					// The menu is being slided back 'in' and an option is 'selected'
					enableDisableContent(true);

					listView.setVisibility(View.INVISIBLE);
				}

				// Making the list view enabled
				listView.setEnabled(true);

				/****************************** Detecting what menu option the user clicked on and run the selected option ******************************/

				if (menu_option_string.equalsIgnoreCase("")) { // Doing nothing
				}
				else if (menu_option_string.equalsIgnoreCase("start game")) {

					startGame();
				}
				else if (menu_option_string.equalsIgnoreCase("reopen game")) {

					reopenGame();
				}
				else if (menu_option_string.equalsIgnoreCase("reorder roster")) {

					progressDialog("Loading roster" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							Intent intent = new Intent(GameActivity.this, ReorderRosterActivity.class);
							startActivityForResult(intent, 27);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("help")) {

					progressDialog("Loading help" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							Intent intent = new Intent(GameActivity.this, HelpActivity.class);
							startActivityForResult(intent, 22);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("fullscreen")) {

					progressDialog("Entering fullscreen" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							setFullscreen(true);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("fullscreen exit")) {

					progressDialog("Exiting fullscreen" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							setFullscreenExit(true);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("close game")) {

					closeGame();
				}
				else if (menu_option_string.equalsIgnoreCase("change team")) {

					changeTeam();
				}
				else if (menu_option_string.equalsIgnoreCase("end game")) {

					endThisGame();
				}
				else if (menu_option_string.equalsIgnoreCase("share result")) {

					progressDialog("Building list" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							shareResult();
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("print")) {

					progressDialog("Loading print" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							Intent intent = new Intent(GameActivity.this, PrintActivity.class);
							startActivityForResult(intent, 29);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("base preview")) {

					final RelativeLayout base_preview_relativelayout = (RelativeLayout) findViewById(R.id.game_base_preview_relativelayout);

					RelativeLayout blank_relativelayout_container = (RelativeLayout) findViewById(R.id.game_title_blank_relativelayout_container);

					RelativeLayout game_base_preview_relativelayout = (RelativeLayout) findViewById(R.id.game_base_preview_relativelayout);

					base_preview_relativelayout.setVisibility(View.VISIBLE);

					final RelativeLayout game_actual_content_relativelayout = (RelativeLayout) findViewById(R.id.game_content_relativelayout);

					RelativeLayout.LayoutParams content_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

					if (globalClass.getFullscreen()) {
						content_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					}
					else {
						content_params.addRule(RelativeLayout.BELOW, blank_relativelayout_container.getId());
					}
					content_params.addRule(RelativeLayout.ABOVE, game_base_preview_relativelayout.getId());
					content_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					content_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

					game_actual_content_relativelayout.setLayoutParams(content_params);
				}
				else if (menu_option_string.equalsIgnoreCase("statistics")) {

					progressDialog("Loading statistics" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							Intent intent = new Intent(GameActivity.this, GameStatisticsActivity.class);
							startActivityForResult(intent, 26);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("game events")) {

					if (!globalClass.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")) {

						progressDialog("Loading events" + "\n\n" + "Please wait ...");

						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							public void run() {

								Intent intent = new Intent(GameActivity.this, GameEventsActivity.class);
								startActivityForResult(intent, 25);
							}
						}, 100);
					}
				}
				else if (menu_option_string.equalsIgnoreCase("information")) {

					progressDialog("Loading information" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							Intent intent = new Intent(GameActivity.this, GameInformationActivity.class);
							startActivityForResult(intent, 24);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("landscape")) {

					setRotation();
				}
				else if (menu_option_string.equalsIgnoreCase("venue location")) {

					progressDialog("Loading map" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							GlobalClass globalClass = (GlobalClass) getApplicationContext();

							Intent intent = new Intent(GameActivity.this, MapActivity.class);
							intent.putExtra("title", globalClass.getGameInfoFieldFromArray("GAME_VENUE").toString());
							intent.putExtra("snippet", "This game is at " + globalClass.getGameInfoFieldFromArray("GAME_VENUE").toString());
							intent.putExtra("longitude", globalClass.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE").toString());
							intent.putExtra("latitude", globalClass.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE").toString());

							startActivityForResult(intent, 28);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("undo")) {

					progressDialog("Performing undo" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							TextView 	home_score_button = (TextView)findViewById(R.id.game_home_score_button),
										away_score_button = (TextView)findViewById(R.id.game_away_score_button),
										game_innings_textview = (TextView)findViewById(R.id.game_innings_textview),
										game_status_textview = (TextView)findViewById(R.id.game_status_textview);

							GlobalClass globalClass = (GlobalClass) getApplicationContext();

							globalClass.restoreSnapshot();

							globalClass.writeGameDataFile(globalClass.getGameFilename());

							globalClass.writeGameInfoToFile(globalClass.getGameFilename());

							HashMap<String, String> inningsArray = new HashMap<String, String>();

							inningsArray = globalClass.getInningsArray();

							HashMap<String, String> gameinfoArray = new HashMap<String, String>();

							gameinfoArray = globalClass.getGameInfoArray();

							// Setting the innings' score and labels etc.
							for (int innings = 1; innings < 13; innings++) {

								int	game_innings = getResources().getIdentifier("game_innings_"+innings, "id", getPackageName()),
									game_opposision_score = getResources().getIdentifier("game_opposision_score_"+innings, "id", getPackageName()),
									game_innings_score = getResources().getIdentifier("game_innings_score_"+innings, "id", getPackageName()),
									game_players_name = getResources().getIdentifier("game_players_name_"+innings, "id", getPackageName()),
									game_players_photo_text = getResources().getIdentifier("game_players_photo_text_"+innings, "id", getPackageName()),
									game_players_sub = getResources().getIdentifier("game_players_sub_"+innings, "id", getPackageName()),
									game_players_captain_text = getResources().getIdentifier("game_players_captain_text_"+innings, "id", getPackageName());

								TextView 	game_opposision_score_text = (TextView)findViewById(game_opposision_score),
											game_innings_text = (TextView)findViewById(game_innings),
											game_innings_score_text = (TextView)findViewById(game_innings_score),
											game_players_name_text = (TextView)findViewById(game_players_name),
											game_players_photo_text_text = (TextView)findViewById(game_players_photo_text),
											game_players_sub_text = (TextView)findViewById(game_players_sub),
											game_players_captain_text_text = (TextView)findViewById(game_players_captain_text);

								game_opposision_score_text.setText(inningsArray.get("INNINGS_OPPONENTS_SCORE"+(innings)).toString());

								if (inningsArray.get("INNINGS"+(innings)).toString().equalsIgnoreCase("") || inningsArray.get("INNINGS"+(innings)).toString().equalsIgnoreCase("0")) {

									game_innings_text.setText("-");
								}
								else {

									game_innings_text.setText("Innings "+inningsArray.get("INNINGS"+(innings)).toString());
								}

								game_innings_score_text.setText(inningsArray.get("INNINGS_SCORE"+(innings)).toString());

								// Setting the labels according to whether the label list is expanded
								if (globalClass.getLabelListExpanded()) {

									if (!globalClass.getFullscreen()) {

										// Display the captain symbol if there's a player in either this position or the 12 positions beyond
										if (gameinfoArray.get("GAME_PLAYER"+(innings)).toString().equalsIgnoreCase("") && gameinfoArray.get("GAME_PLAYER"+(innings+12)).toString().equalsIgnoreCase("")) {

											game_players_captain_text_text.setVisibility(View.INVISIBLE);
										}
										else {

											if (globalClass.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(gameinfoArray.get("GAME_PLAYER"+(innings)).toString())) {

												game_players_captain_text_text.setVisibility(View.VISIBLE);
											}
											else if (globalClass.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(gameinfoArray.get("GAME_PLAYER"+(innings+12)).toString())) {

												game_players_captain_text_text.setVisibility(View.VISIBLE);
											}
											else {

												game_players_captain_text_text.setVisibility(View.INVISIBLE);
											}
										}

										game_players_name_text.setText((innings)+". "+gameinfoArray.get("GAME_PLAYER"+(innings)).toString());
									}
									else {

										if (!gameinfoArray.get("GAME_PLAYER"+(innings)).equalsIgnoreCase("")) {

											String[] parts = gameinfoArray.get("GAME_PLAYER"+(innings)).split(" ");

											String line = (innings)+". "+"\n"+parts[0].toUpperCase().charAt(0)+" "+parts[parts.length-1].toUpperCase().charAt(0);

											game_players_name_text.setText(line);
										}
										else {

											game_players_name_text.setText((innings)+".");
										}
									}

									// Searching the players array for the player with this game player's full name and displaying the appropriate photo
									Boolean found_player = false;

									for (int search_index = 0; search_index < globalClass.getPlayersArraySize(); search_index++) {

										found_player = false;

										HashMap<String, String> playerArray = new HashMap<String, String>();

										playerArray = globalClass.getPlayerArray(search_index);

										if (gameinfoArray.get("GAME_PLAYER"+(innings)).toString().equalsIgnoreCase(playerArray.get("PLAYER_FORENAME")+" "+playerArray.get("PLAYER_SURNAME"))) {

											// Setting the player's photo and its rotation
											found_player = true;

											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

												game_players_photo_text_text.setBackground(new BitmapDrawable(getResources(), globalClass.processBitmap(
														playerArray.get("PLAYER_PHOTO").toString(), gameinfoArray.get("GAME_PLAYER"+(innings)).toString(),
														game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(playerArray.get("PLAYER_ROTATION").toString()))));
											}
											else {

												game_players_photo_text_text.setBackgroundDrawable(new BitmapDrawable(getResources(), globalClass.processBitmap(
														playerArray.get("PLAYER_PHOTO").toString(), gameinfoArray.get("GAME_PLAYER"+(innings)).toString(),
														game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(playerArray.get("PLAYER_ROTATION").toString()))));
											}
											break;
										}
									}

									if (!found_player) {

										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

											game_players_photo_text_text.setBackground(new BitmapDrawable(getResources(), globalClass.processBitmap(
													"", "",
													game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), 0)));
										}
										else {

											game_players_photo_text_text.setBackgroundDrawable(new BitmapDrawable(getResources(), globalClass.processBitmap(
													"", "",
													game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), 0)));
										}
									}

									if (!globalClass.getFullscreen()) {

										game_players_sub_text.setText("Sub. "+gameinfoArray.get("GAME_PLAYER"+(innings+12)).toString());
									}
									else {

										if (!gameinfoArray.get("GAME_PLAYER"+(innings+12)).equalsIgnoreCase("")) {

											String[] parts = gameinfoArray.get("GAME_PLAYER"+(innings+12)).split(" ");

											String line = "Sub. "+"\n"+parts[0].toUpperCase().charAt(0)+" "+parts[parts.length-1].toUpperCase().charAt(0);

											game_players_sub_text.setText(line);
										}
										else {

											game_players_sub_text.setText("Sub.");
										}
									}

									if (!gameinfoArray.get("GAME_PLAYER"+(innings+12)).equalsIgnoreCase("")) {

										// Searching the players array for the player with this game player's full name and displaying the appropriate photo
										found_player = false;

										for (int search_index = 0; search_index < globalClass.getPlayersArraySize(); search_index++) {

											found_player = false;

											HashMap<String, String> playerArray = new HashMap<String, String>();

											playerArray = globalClass.getPlayerArray(search_index);

											if (gameinfoArray.get("GAME_PLAYER"+(innings+12)).toString().equalsIgnoreCase(playerArray.get("PLAYER_FORENAME")+" "+playerArray.get("PLAYER_SURNAME"))) {

												// Setting the player's photo and its rotation
												found_player = true;

												if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

													game_players_photo_text_text.setBackground(new BitmapDrawable(getResources(), globalClass.processBitmap(
															playerArray.get("PLAYER_PHOTO").toString(), gameinfoArray.get("GAME_PLAYER"+(innings+12)).toString(),
															game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(playerArray.get("PLAYER_ROTATION").toString()))));
												}
												else {

													game_players_photo_text_text.setBackgroundDrawable(new BitmapDrawable(getResources(), globalClass.processBitmap(
															playerArray.get("PLAYER_PHOTO").toString(), gameinfoArray.get("GAME_PLAYER"+(innings+12)).toString(),
															game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(playerArray.get("PLAYER_ROTATION").toString()))));
												}
												break;
											}
										}

										if (!found_player) {

											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

												game_players_photo_text_text.setBackground(new BitmapDrawable(getResources(), globalClass.processBitmap(
														"", "",
														game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), 0)));
											}
											else {

												game_players_photo_text_text.setBackgroundDrawable(new BitmapDrawable(getResources(), globalClass.processBitmap(
														"", "",
														game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), 0)));
											}
										}
									}
								}
							}

							/****************** Resetting the ball parks - start ***********************************************************/

							int player_number = 1,
								player_innings = 1,
								player_indexer = 1;

							HashMap<String, String> ballparkArray = new HashMap<String, String>();

							// 12 players over 12 innings
							while (player_indexer < 145) {

								ballparkArray = new HashMap<String, String>();

								if (globalClass.getGameInfoFieldFromArray("GAME_PLAYER"+(player_number+12)).equalsIgnoreCase("")) {

									ballparkArray.put("BALLPARK_PLAYER_INDEX", ""+player_number);
								}
								else {

									ballparkArray.put("BALLPARK_PLAYER_INDEX", ""+(player_number+12));
								}

								ballparkArray.put("BALLPARK_INNINGS_INDEX", ""+player_innings);	// The innings index
								ballparkArray.put("BALLPARK_INDEX", ""+player_indexer);

								player_number++;

								globalClass.changeBallPark(player_indexer - 1, ballparkArray);

								if (player_indexer == 12) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 24) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 36) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 48) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 60) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 72) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 84) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 96) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 108) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 120) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 132) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 144) {

									player_number = 1;
									player_innings++;
								}

								player_indexer++;
							}

							/****************** Resetting the ball parks - stop ***********************************************************/

							if (gameinfoArray.get("GAME_END").equalsIgnoreCase("NOT STARTED")) {

								game_status_textview.setText("Created");
							}
							else if (gameinfoArray.get("GAME_END").equalsIgnoreCase("IN PROGRESS")) {

								game_status_textview.setText("In play");
							}
							else if (gameinfoArray.get("GAME_END").equalsIgnoreCase("ENDED")) {

								game_status_textview.setText("Ended");
							}

							buildBallParks();

							updateBasePreview();

							// Displaying the game score
							if (gameinfoArray.get("GAME_OPPOSING_HOME_OR_AWAY").equalsIgnoreCase("Home")) {

								if (Integer.parseInt(gameinfoArray.get("GAME_TEAM_SCORE").toString()) < 100) {

									home_score_button.setText(gameinfoArray.get("GAME_TEAM_SCORE").toString());
								}
								else {

									home_score_button.setText("99");
								}

								if (Integer.parseInt(gameinfoArray.get("GAME_OPPONENTS_SCORE").toString()) < 100) {

									away_score_button.setText(gameinfoArray.get("GAME_OPPONENTS_SCORE").toString());
								}
								else {

									away_score_button.setText("99");
								}

								if (globalClass.getFullscreen()) {

									String home, away;

									if (Integer.parseInt(gameinfoArray.get("GAME_TEAM_SCORE").toString()) < 100) {

										home = gameinfoArray.get("GAME_TEAM_SCORE").toString();
									}
									else {

										home = "99";
									}

									if (Integer.parseInt(gameinfoArray.get("GAME_OPPONENTS_SCORE").toString()) < 100) {

										away = gameinfoArray.get("GAME_OPPONENTS_SCORE").toString();
									}
									else {

										away = "99";
									}

									game_innings_textview.setText(home + " - " + away);
								}
							}
							else {

								if (Integer.parseInt(gameinfoArray.get("GAME_TEAM_SCORE").toString()) < 100) {

									away_score_button.setText(gameinfoArray.get("GAME_TEAM_SCORE").toString());
								}
								else {

									away_score_button.setText("99");
								}

								if (Integer.parseInt(gameinfoArray.get("GAME_OPPONENTS_SCORE").toString()) < 100) {

									home_score_button.setText(gameinfoArray.get("GAME_OPPONENTS_SCORE").toString());
								}
								else {

									home_score_button.setText("99");
								}

								if (globalClass.getFullscreen()) {

									String away, home;

									if (Integer.parseInt(gameinfoArray.get("GAME_TEAM_SCORE").toString()) < 100) {

										away = gameinfoArray.get("GAME_TEAM_SCORE").toString();
									}
									else {

										away = "99";
									}

									if (Integer.parseInt(gameinfoArray.get("GAME_OPPONENTS_SCORE").toString()) < 100) {

										home = gameinfoArray.get("GAME_OPPONENTS_SCORE").toString();
									}
									else {

										home = "99";
									}

									game_innings_textview.setText(home + " - " + away);
								}
							}

							closeProgressDialog();

							// Enabling all content
							enableDisableContent(true);
						}
					}, 100);
				}

				// The menu has stopped moving
				globalClass.setMenuInMotionBoolean(false);
			}
		});
		a_card_view.startAnimation(animation);

		if (menu_option_string.equalsIgnoreCase("open menu")) {

			setMenu();
		}
	}

}
