package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.HashMap;

public class GameActivity extends Activity {
	/**
	 * This may be null, and callers check for that before requesting a render.
	 */
	GLSurfaceView three_d_view;

	/**
	 * Slides the base card vertically from initialY to finalY over 333 ms. Work starts when the
	 * animation ends. For the "close menu" action, that work saves the form into the game data,
	 * updates scores and base previews, and resets the selection.
	 */
	public void slideBaseMenuIn(int finalY, int initialY, final int passed_margin_x_int,
			final String local_action_string) {
		final CardView local_cardview = (CardView) findViewById(R.id.game_base_container_relativelayout);
		TranslateAnimation local_animation = new TranslateAnimation(0, 0, initialY, finalY);
		local_animation.setDuration(333);
		local_animation.setFillEnabled(true);

		local_animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				String teamScoreToDisplay;
				String opponentsScoreToDisplay;

				CardView var_cardview = (CardView) findViewById(R.id.game_base_container_relativelayout);
				HorizontalScrollView local_hsv = (HorizontalScrollView) findViewById(R.id.game_base_horizontalscrollview);
				final GlobalClass global_variable = (GlobalClass) getApplicationContext();

				// A TranslateAnimation moves only the drawn image, so the final position is set
				// through layout margins here. The parent must be a RelativeLayout for this cast.
				// passed_margin_x_int is applied as the bottom margin.
				RelativeLayout.LayoutParams local_layout_params = (RelativeLayout.LayoutParams) var_cardview.getLayoutParams();
				local_layout_params.setMargins(0, 0, 0, passed_margin_x_int);
				var_cardview.setLayoutParams(local_layout_params);

				// View elevation exists only from API 21. Older devices pass the navbar_elevation
				// dimension to GlobalClass.setLayoutParams instead.
				if (android.os.Build.VERSION.SDK_INT < 21) {
					global_variable.setLayoutParams(true, "relative", var_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
				}

				// The action is matched ignoring case. Any other action only moves the card,
				// clears the motion flag and resets the scroll.
				if (local_action_string.equalsIgnoreCase("close menu")) {
					String currentBaseString;
					String outString;
					int inningsIndex;
					int previousBaseIndex;

					enableDisableContent(true);

					local_hsv.setVisibility(HorizontalScrollView.INVISIBLE);

					final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

					final TextView baseValue = (TextView) findViewById(R.id.base_info_base_value_textview);
					final TextView rbiValue = (TextView) findViewById(R.id.base_info_rbi_value_textview);
					final TextView outValue = (TextView) findViewById(R.id.base_info_out_value_textview);
					final TextView strikesValue = (TextView) findViewById(R.id.base_info_strikes_value_textview);
					final TextView ballsValue = (TextView) findViewById(R.id.base_info_balls_value_textview);
					final CheckBox bbValue = (CheckBox) findViewById(R.id.base_info_bb_checkbox);
					final TextView gameHomeScoreButton = (TextView) findViewById(R.id.game_home_score_button);
					final TextView gameAwayScoreButton = (TextView) findViewById(R.id.game_away_score_button);
					final TextView inningsTextView = (TextView) findViewById(R.id.game_innings_textview);
					final RelativeLayout currentBaseRelativeLayout = (RelativeLayout) findViewById(R.id.game_base_relativelayout);

					// The selection is cleared and a snapshot taken before the record is edited
					// and written.
					globalVariable.setSelectedIndex(-1);

					globalVariable.createSnapshot();

					// The base index is captured here because it is reset to -1 near the end,
					// before makeFurtherBaseChanges needs the old value.
					previousBaseIndex = globalVariable.getBaseIndexInt();
					HashMap<String, String> gameDataArray = new HashMap<String, String>();

					// For an existing record, the old base and out state are read before the
					// record is overwritten, so the changes can be detected below. The innings and
					// player come from the stored record, and only base, counts, BB and out come
					// from the form.
					if (globalVariable.getRecordExistsBoolean()) {
						inningsIndex = Integer.parseInt(globalVariable
								.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(),
										"INNINGS_INDEX"));

						currentBaseString = globalVariable
								.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(),
										"CURRENT_BASE").toString();
						outString = globalVariable
								.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(), "OUT")
								.toString();
						// An empty stored OUT is treated as "Not out". This lets the later
						// comparison treat "" and "Not out" as the same state.
						outString = outString.equalsIgnoreCase("") ? "Not out"
								: globalVariable.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(), "OUT")
										.toString();

						// Both branches write the same set of keys, so every record has the same
						// fields whether it was added or changed.
						gameDataArray.put("BASE_INDEX", globalVariable
								.getBaseIndexInt() + "");
						// The BB checkbox state is stored as the text "true" or "false".
						gameDataArray.put("BB", bbValue.isChecked() + "");
						gameDataArray.put("CURRENT_BASE", globalVariable
								.getCurrentBallParkBase());
						gameDataArray.put("FIRST_BASE", baseValue.getText()
								.toString());
						gameDataArray.put("INNINGS_INDEX", globalVariable
								.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(),
										"INNINGS_INDEX"));
						gameDataArray.put("OUT", outValue.getText().toString());
						gameDataArray.put("PLAYER_INDEX", globalVariable
								.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(),
										"PLAYER_INDEX"));
						gameDataArray.put("PLAYER_NAME", globalVariable
								.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(),
										"PLAYER_NAME"));
						gameDataArray.put("RBI", rbiValue.getText().toString());
						gameDataArray.put("BALLS", ballsValue.getText()
								.toString());
						gameDataArray.put("STRIKES", strikesValue.getText()
								.toString());

						globalVariable.changeGameDataArray(gameDataArray,
								globalVariable.getRecordIndex());
					} else {
						// This is a new record, so its data comes from the ball park row for the
						// selected base. The base index is one above the row index, so base index
						// 1 reads row 0. The previous base "0" and "Not out" make the new record
						// count as coming from no base, so reaching 4 scores it.
						inningsIndex = Integer.parseInt(globalVariable
								.getBallParkValue(
										globalVariable.getBaseIndexInt() - 1,
										"BALLPARK_INNINGS_INDEX").toString());
						currentBaseString = "0";
						outString = "Not out";

						gameDataArray.put("BASE_INDEX", globalVariable
								.getBaseIndexInt() + "");
						gameDataArray.put("BB", bbValue.isChecked() + "");
						gameDataArray.put("CURRENT_BASE", globalVariable
								.getCurrentBallParkBase());
						gameDataArray.put("FIRST_BASE", baseValue.getText()
								.toString());
						gameDataArray.put("INNINGS_INDEX", globalVariable
								.getBallParkValue(
										globalVariable.getBaseIndexInt() - 1,
										"BALLPARK_INNINGS_INDEX").toString());
						gameDataArray.put("OUT", outValue.getText().toString());
						gameDataArray.put("PLAYER_INDEX", globalVariable
								.getBallParkValue(
										globalVariable.getBaseIndexInt() - 1,
										"BALLPARK_PLAYER_INDEX").toString());
						// The player name is read from game info under "GAME_PLAYER" plus the
						// player index. For example, index 7 reads "GAME_PLAYER7".
						gameDataArray
								.put("PLAYER_NAME",
										globalVariable
												.getGameInfoFieldFromArray(
														"GAME_PLAYER"
																+ globalVariable
																		.getBallParkValue(
																				globalVariable
																						.getBaseIndexInt() - 1,
																				"BALLPARK_PLAYER_INDEX")
																		.toString())
												.toString());
						gameDataArray.put("RBI", rbiValue.getText().toString());
						gameDataArray.put("BALLS", ballsValue.getText()
								.toString());
						gameDataArray.put("STRIKES", strikesValue.getText()
								.toString());

						globalVariable.addToGameDataArray(gameDataArray);
					}

					// Both files are written under the same game filename, after the record is
					// added or changed.
					globalVariable.writeGameDataFile(globalVariable.getGameFilename());
					globalVariable.writeGameInfoToFile(globalVariable.getGameFilename());

					// The score moves only when a record crosses base 4. Going from below 4 to 4
					// calls "UP", and leaving 4 for a lower base calls "DOWN". Saving a record
					// that stays at 4 changes nothing, so reopening a scored record does not count
					// it twice. The innings comes from the ball park row for the base, even when
					// an existing record is edited.
					if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 4) && (Integer.parseInt(currentBaseString) != 4)) {
						globalVariable.updateInningsScoreAndTotalScore(Integer.parseInt(globalVariable.getBallParkValue(globalVariable.getBaseIndexInt() - 1, "BALLPARK_INNINGS_INDEX").toString()), "UP");
					} else if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) < 4) && (Integer.parseInt(currentBaseString) == 4)) {
						globalVariable.updateInningsScoreAndTotalScore(Integer.parseInt(globalVariable.getBallParkValue(globalVariable.getBaseIndexInt() - 1, "BALLPARK_INNINGS_INDEX").toString()), "DOWN");
					}

					int resourceId;

					// This loop covers innings columns 1 to 12 inclusive. Each needs a view named
					// game_innings_score_N and an INNINGS_SCOREN entry.
					for (int index_i = 1; index_i < 13; index_i++) {
						resourceId = getResources().getIdentifier("game_innings_score_" + index_i, "id", getPackageName());
						TextView scoreview = (TextView) findViewById(resourceId);
						scoreview.setText(globalVariable.getInningsArray().get("INNINGS_SCORE" + index_i).toString());
					}

					// When GAME_OPPOSING_HOME_OR_AWAY is "Home", the team score goes on the home
					// button and the fullscreen header lists the team first. Otherwise it goes on
					// the away button and the opponents come first. Scores are capped at two
					// digits, so 105 shows as "99".
					if (globalVariable.getGameInfoArray().get("GAME_OPPOSING_HOME_OR_AWAY").equalsIgnoreCase("Home")) {
						if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100) {
							gameHomeScoreButton.setText(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString());
						} else
							gameHomeScoreButton.setText("99");

						if (globalVariable.getFullscreen()) {
							teamScoreToDisplay = Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100 ? globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString() : "99";
							opponentsScoreToDisplay = Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString()) < 100 ? globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString() : "99";
							inningsTextView.setText(teamScoreToDisplay + " - " + opponentsScoreToDisplay);
						}
					} else {
						if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100) {
							gameAwayScoreButton.setText(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString());
						} else
							gameAwayScoreButton.setText("99");

						if (globalVariable.getFullscreen()) {
							teamScoreToDisplay = Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100 ? globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString() : "99";
							opponentsScoreToDisplay = Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString()) < 100 ? globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString() : "99";
							inningsTextView.setText(opponentsScoreToDisplay + " - " + teamScoreToDisplay);
						}
					}

					// The view id is the base index plus a fixed offset. For example, base index 3
					// gives id 112002. This must run before the base index is reset to -1.
					resourceId = 111999 + globalVariable.getBaseIndexInt();
					GameCanvasView certainBaseView = (GameCanvasView) findViewById(resourceId);
					certainBaseView.invalidate();

					Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
					final TextView firstBasePreview = (TextView) findViewById(R.id.game_base_preview_1st_base_textview);
					final TextView secondBasePreview = (TextView) findViewById(R.id.game_base_preview_2nd_base_textview);
					final TextView thirdBasePreview = (TextView) findViewById(R.id.game_base_preview_3rd_base_textview);

					final TextView firstBaseCaptainTextview = (TextView) findViewById(R.id.game_base_preview_1st_base_captain_textview);
					final TextView secondBaseCaptainTextview = (TextView) findViewById(R.id.game_base_preview_2nd_base_captain_textview);
					final TextView thirdBaseCaptainTextview = (TextView) findViewById(R.id.game_base_preview_3rd_base_captain_textview);

					firstBaseCaptainTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
					secondBaseCaptainTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
					thirdBaseCaptainTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));

					firstBaseCaptainTextview.setTypeface(fontRegular);
					secondBaseCaptainTextview.setTypeface(fontRegular);
					thirdBaseCaptainTextview.setTypeface(fontRegular);

					// Last innings whose header is filled in
					int focusIndex = 0;
					// Scans all 12 headers. focusIndex stays 0 when every header shows "-".
					for (int i = 1; i < 13; i++) {
						resourceId = getResources().getIdentifier("game_innings_" + i, "id", getPackageName());
						TextView checkBaseDetails = (TextView) findViewById(resourceId);

						if (!checkBaseDetails.getText().toString().equalsIgnoreCase("-")) {
							focusIndex = i;
						}
					}

					// When the base changes, the old base's preview is cleared with an empty photo
					// and rotation 0. The player is then drawn on the new base only if the record
					// is in the last filled innings and is not out. Base 0 or 4 has no preview, so
					// nothing is cleared or drawn for it.
					if (Integer.parseInt(currentBaseString) != Integer.parseInt(gameDataArray.get("CURRENT_BASE"))) {
						if (Integer.parseInt(currentBaseString) == 1) {
							// setBackground is available from API 16. Older devices use the
							// deprecated setBackgroundDrawable.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								firstBasePreview.setBackground(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap("", "",
												firstBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), 0)));
							} else {
								//noinspection deprecation
								firstBasePreview.setBackgroundDrawable(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap("", "",
												firstBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), 0)));
							}
						}
						else if (Integer.parseInt(currentBaseString) == 2) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								secondBasePreview.setBackground(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap("", "",
												secondBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), 0)));
							} else {
								//noinspection deprecation
								secondBasePreview.setBackgroundDrawable(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap("", "",
												secondBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), 0)));
							}
						}
						else if (Integer.parseInt(currentBaseString) == 3) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								thirdBasePreview.setBackground(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap("", "",
												thirdBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), 0)));
							} else {
								//noinspection deprecation
								thirdBasePreview.setBackgroundDrawable(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap("", "",
												thirdBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), 0)));
							}
						}

						String photoImageFilename = "";
						String photoImageRotation = "0";
						// The record is matched to a player by "forename surname", ignoring case,
						// and the first match wins. With no match, the photo stays "" and the
						// rotation stays "0".
						for (int playerIndex = 0; playerIndex < globalVariable.getPlayersArraySize(); playerIndex++) {
							HashMap<String, String> playerArray = new HashMap<String, String>();
							playerArray = globalVariable.getPlayerArray(playerIndex);

							String currentPlayer = playerArray.get("PLAYER_FORENAME") + " " + playerArray.get("PLAYER_SURNAME");
							if (gameDataArray.get("PLAYER_NAME").equalsIgnoreCase(currentPlayer)) {
								photoImageFilename = playerArray.get("PLAYER_PHOTO").toString();
								photoImageRotation = playerArray.get("PLAYER_ROTATION").toString();
								break;
							}
						}

						if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 1) && (Integer.parseInt(gameDataArray.get("INNINGS_INDEX").toString()) == focusIndex) && (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								firstBasePreview.setBackground(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME").toString(),
												firstBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
							} else {
								//noinspection deprecation
								firstBasePreview.setBackgroundDrawable(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME").toString(),
												firstBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
							}

							if (gameDataArray.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
								firstBaseCaptainTextview.setVisibility(View.VISIBLE);
							}
							else {
								firstBaseCaptainTextview.setVisibility(View.INVISIBLE);
							}
						} else if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 2) && (Integer.parseInt(gameDataArray.get("INNINGS_INDEX").toString()) == focusIndex) && (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								secondBasePreview.setBackground(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), secondBasePreview,
												(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
							} else {
								//noinspection deprecation
								secondBasePreview.setBackgroundDrawable(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), secondBasePreview,
												(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
							}

							if (gameDataArray.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
								secondBaseCaptainTextview.setVisibility(View.VISIBLE);
							}
							else {
								secondBaseCaptainTextview.setVisibility(View.INVISIBLE);
							}
						} else if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 3) && (Integer.parseInt(gameDataArray.get("INNINGS_INDEX").toString()) == focusIndex) && (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								thirdBasePreview.setBackground(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), thirdBasePreview,
												(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
							} else {
								//noinspection deprecation
								thirdBasePreview.setBackgroundDrawable(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), thirdBasePreview,
												(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
							}

							if (gameDataArray.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
								thirdBaseCaptainTextview.setVisibility(View.VISIBLE);
							}
							else {
								thirdBaseCaptainTextview.setVisibility(View.INVISIBLE);
							}
						}
					} else {
						// When the base is unchanged, the previews are redrawn only if the out
						// state changed from the normalised stored value. For example, stored ""
						// with new text "Not out" counts as no change.
						if (!gameDataArray.get("OUT").toString().equalsIgnoreCase(outString)) {
							if (Integer.parseInt(currentBaseString) == 1) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
									firstBasePreview.setBackground(new BitmapDrawable(
											getResources(),
											globalVariable.processBitmap("", "", firstBasePreview,
													(int) (getResources().getDimension(R.dimen.photo_size)), 0)));
								} else {
									//noinspection deprecation
									firstBasePreview.setBackgroundDrawable(new BitmapDrawable(
											getResources(),
											globalVariable.processBitmap("", "", firstBasePreview,
													(int) (getResources().getDimension(R.dimen.photo_size)), 0)));
								}

								// Captain visibility follows the record's player, even on the
								// branch that clears the photo.
								if (gameDataArray.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
									firstBaseCaptainTextview.setVisibility(View.VISIBLE);
								}
								else {
									firstBaseCaptainTextview.setVisibility(View.INVISIBLE);
								}
							}
							else if (Integer.parseInt(currentBaseString) == 2) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
									secondBasePreview.setBackground(new BitmapDrawable(
											getResources(),
											globalVariable.processBitmap("", "", secondBasePreview,
													(int) (getResources().getDimension(R.dimen.photo_size)), 0)));
								} else {
									//noinspection deprecation
									secondBasePreview.setBackgroundDrawable(new BitmapDrawable(
											getResources(),
											globalVariable.processBitmap("", "", secondBasePreview,
													(int) (getResources().getDimension(R.dimen.photo_size)), 0)));
								}

								if (gameDataArray.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
									secondBaseCaptainTextview.setVisibility(View.VISIBLE);
								}
								else {
									secondBaseCaptainTextview.setVisibility(View.INVISIBLE);
								}
							}
							else if (Integer.parseInt(currentBaseString) == 3) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
									thirdBasePreview.setBackground(new BitmapDrawable(
											getResources(),
											globalVariable.processBitmap("", "", thirdBasePreview,
													(int) (getResources().getDimension(R.dimen.photo_size)), 0)));
								} else {
									//noinspection deprecation
									thirdBasePreview.setBackgroundDrawable(new BitmapDrawable(
											getResources(),
											globalVariable.processBitmap("", "", thirdBasePreview,
													(int) (getResources().getDimension(R.dimen.photo_size)), 0)));
								}

								if (gameDataArray.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
									thirdBaseCaptainTextview.setVisibility(View.VISIBLE);
								}
								else {
									thirdBaseCaptainTextview.setVisibility(View.INVISIBLE);
								}
							}

							String photoImageFilename = "";
							String photoImageRotation = "0";
							for (int playerIndex = 0; playerIndex < globalVariable.getPlayersArraySize(); playerIndex++) {
								HashMap<String, String> playerArray = new HashMap<String, String>();
								playerArray = globalVariable.getPlayerArray(playerIndex);

								String currentPlayer = playerArray.get("PLAYER_FORENAME") + " " + playerArray.get("PLAYER_SURNAME");
								if (gameDataArray.get("PLAYER_NAME").equalsIgnoreCase(currentPlayer)) {
									photoImageFilename = playerArray.get("PLAYER_PHOTO").toString();
									photoImageRotation = playerArray.get("PLAYER_ROTATION").toString();
									break;
								}
							}

							// The player is redrawn only when now not out. An out player keeps the
							// cleared preview.
							if (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out")) {
								if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 1) && (Integer.parseInt(gameDataArray.get("INNINGS_INDEX").toString()) == focusIndex) && (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
										firstBasePreview.setBackground(new BitmapDrawable(
												getResources(),
												globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), firstBasePreview,
														(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
									} else {
										//noinspection deprecation
										firstBasePreview.setBackgroundDrawable(new BitmapDrawable(
												getResources(),
												globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), firstBasePreview,
														(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
									}
								} else if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 2) && (Integer.parseInt(gameDataArray.get("INNINGS_INDEX").toString()) == focusIndex) && (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
										secondBasePreview.setBackground(new BitmapDrawable(
												getResources(),
												globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), secondBasePreview,
														(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
									} else {
										//noinspection deprecation
										secondBasePreview.setBackgroundDrawable(new BitmapDrawable(
												getResources(),
												globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), secondBasePreview,
														(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
									}
								} else if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 3) && (Integer.parseInt(gameDataArray.get("INNINGS_INDEX").toString()) == focusIndex) && (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
										thirdBasePreview.setBackground(new BitmapDrawable(
												getResources(),
												globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), thirdBasePreview,
														(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
									} else {
										//noinspection deprecation
										thirdBasePreview.setBackgroundDrawable(new BitmapDrawable(
												getResources(),
												globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), thirdBasePreview,
														(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
									}
								}
							}
						}
					}

					// These resets return the shared state to "nothing selected". They must stay
					// after every read of the base index, record index and current base above, or
					// those reads would see -1 or "0".
					globalVariable.setCurrentBallParkBase("0");

					globalVariable.setRecordIndex(-1);
					globalVariable.setBaseIndexInt(-1);

					globalVariable.setRecordExistsBoolean(false);

					globalVariable.setOutBoolean(false);

					// The 3D view may not exist, so it is rendered only when present.
					if (three_d_view != null) {
						three_d_view.requestRender();
					}

					currentBaseRelativeLayout.removeAllViews();

					makeFurtherBaseChanges(inningsIndex, previousBaseIndex);
				}

				// The motion flag is cleared for every action, after any close work has finished.
				global_variable.setMenuInMotionBoolean(false);

				// View.scrollTo does nothing when the position is unchanged. Stepping to 1 first
				// makes the return to 0 take effect even when the view already sits at 0.
				local_hsv.scrollTo(1, 0);
				local_hsv.scrollTo(0, 0);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		local_cardview.startAnimation(local_animation);
	}
}
