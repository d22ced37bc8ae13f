package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * The game screen and its main menu, reached as a user reaches them: a team with players, a game
 * made on the new game screen, opened from the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {

	private TeamListActivity team_list_activity;
	private HomeActivity home_activity;

	/**
	 * Launches the app, adds the team Hawks with Ann Able (the team's captain), Bob Baker, Cat Cole
	 * and any spare players, makes the game against Owls with the first three and opens it.
	 */
	private GameActivity openGame(String... spare_forename_surname) {
		team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Oak Park", "-0.12", "51.5");
		home_activity = TeamSteps.openTeam(team_list_activity, "Hawks");
		PlayerSteps.addPlayer(home_activity, "Ann", "Able", true);
		PlayerSteps.addPlayer(home_activity, "Bob", "Baker", false);
		PlayerSteps.addPlayer(home_activity, "Cat", "Cole", false);
		for (String forename_surname : spare_forename_surname) {
			PlayerSteps.addPlayer(home_activity, forename_surname.split(" ")[0], forename_surname.split(" ")[1], false);
		}
		GameSteps.newGame(home_activity, "Owls", "Oak Park", "01/06/2026 14:00:00", "Ann Able", "Bob Baker", "Cat Cole");
		return GameSteps.openGame(home_activity, "Owls");
	}

	/**
	 * Opens the main menu and taps the row with the label.
	 */
	private static void menu(GameActivity game_activity, String label_string) {
		Ui.click(game_activity, R.id.game_menu_button);
		Ui.clickRow(game_activity, R.id.game_menu_listview, label_string);
	}

	/**
	 * The text of a view of the screen.
	 */
	private static String text(Activity activity, int id_int) {
		return ((TextView) activity.findViewById(id_int)).getText().toString();
	}

	/**
	 * The text of a view that the screen made with an id looked up by name.
	 */
	private static String text(Activity activity, String id_name_string) {
		return text(activity, activity.getResources().getIdentifier(id_name_string, "id", activity.getPackageName()));
	}

	/**
	 * The open game's info file as the app wrote it.
	 */
	private static String gameInfoFile(GameActivity game_activity) throws Exception {
		String filename_string = ((GlobalClass) game_activity.getApplicationContext()).getGameFilename();
		return new String(Files.readAllBytes(new File(game_activity.getFilesDir(), filename_string + ".gid").toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The open game's data file as the app wrote it ("" while there is none).
	 */
	private static String gameDataFile(GameActivity game_activity) throws Exception {
		String filename_string = ((GlobalClass) game_activity.getApplicationContext()).getGameFilename();
		File file = new File(game_activity.getFilesDir(), filename_string + ".gdd");
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	/**
	 * The message card's text.
	 */
	private static String message(Activity activity) {
		return text(activity, R.id.one_button_content_textview);
	}

	/**
	 * Lets the app see a plain-text share app, as one installed on the phone.
	 */
	private static ComponentName installShareApp(Activity activity, String package_string, String class_string) throws Exception {
		ComponentName component_name = new ComponentName(package_string, class_string);
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component_name);
		IntentFilter intent_filter = new IntentFilter(Intent.ACTION_SEND);
		intent_filter.addDataType("text/plain");
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component_name, intent_filter);
		return component_name;
	}

	/**
	 * The screen: 12 innings columns, the opponents' and the team's score tiles, the 12 batting rows
	 * with the captain mark and substitutes, the 144 cells, and the status "Created".
	 */
	@Test
	public void gameScreenShowsColumnsTilesRowsAndCellsTest() {
		GameActivity game_activity = openGame();

		assertEquals("Created", text(game_activity, R.id.game_status_textview));
		assertEquals("Innings 1", text(game_activity, "game_innings_1"));
		assertEquals("-", text(game_activity, "game_innings_12"));
		assertEquals("0", text(game_activity, "game_opposision_score_12"));
		assertEquals("0", text(game_activity, "game_innings_score_12"));
		assertEquals("1. Ann Able", text(game_activity, "game_players_name_1"));
		assertEquals("3. Cat Cole", text(game_activity, "game_players_name_3"));
		assertEquals("4.", text(game_activity, "game_players_name_4"));
		assertEquals("12.", text(game_activity, "game_players_name_12"));
		assertEquals("Sub.", text(game_activity, "game_players_sub_1"));
		assertEquals(View.VISIBLE, game_activity.findViewById(game_activity.getResources().getIdentifier("game_players_captain_text_1", "id", game_activity.getPackageName())).getVisibility());
		assertEquals(View.INVISIBLE, game_activity.findViewById(game_activity.getResources().getIdentifier("game_players_captain_text_2", "id", game_activity.getPackageName())).getVisibility());
		assertNotNull(game_activity.findViewById(game_activity.getResources().getIdentifier("game_players_photo_text_12", "id", game_activity.getPackageName())).getBackground());
		assertEquals(144, ((ViewGroup) game_activity.findViewById(R.id.game_layout)).getChildCount());
		// before the start no pencil is enabled
		assertFalse(game_activity.findViewById(777888 + 1).isEnabled());
	}

	/**
	 * "Start game", START: the game is in play, written as IN PROGRESS, and the first column's
	 * pencils of the filled slots are enabled.
	 */
	@Test
	public void startGameWritesInProgressTest() throws Exception {
		GameActivity game_activity = openGame();

		PlaySteps.startGame(game_activity);

		assertEquals("In play", text(game_activity, R.id.game_status_textview));
		assertTrue(gameInfoFile(game_activity).contains("<GAME_END>IN PROGRESS\n"));
		assertTrue(game_activity.findViewById(777888 + 1).isEnabled());
		assertFalse(game_activity.findViewById(777888 + 4).isEnabled());
	}

	/**
	 * Once the captain has been substituted out before the start, the game has no
	 * captain, and the start is refused with "A captain needs to be appointed" and nothing
	 * written; CANCEL on the question leaves the game as it was too.
	 */
	@Test
	public void startGameWithoutCaptainIsRefusedTest() throws Exception {
		GameActivity game_activity = openGame("Dan Dale");
		Ui.click(game_activity, game_activity.getResources().getIdentifier("game_players_menu_1", "id", game_activity.getPackageName()));
		Ui.clickRow(game_activity, R.id.game_options_menu_listview, "Substitute player");
		Ui.clickRow(game_activity, R.id.game_spinner_list_listview, "Dan Dale");
		Ui.yes(game_activity);
		assertEquals("1. Dan Dale", text(game_activity, "game_players_name_1"));
		String game_info_string = gameInfoFile(game_activity);
		assertTrue(game_info_string.contains("<CAPTAIN>\n"));
		int snapshot_count_int = ((GlobalClass) game_activity.getApplicationContext()).snapshotSize();

		menu(game_activity, "Start game");
		Ui.no(game_activity);
		PlaySteps.startGame(game_activity);

		assertEquals("A captain needs to be appointed", message(game_activity));
		assertEquals("Created", text(game_activity, R.id.game_status_textview));
		assertEquals(game_info_string, gameInfoFile(game_activity));
		assertEquals(snapshot_count_int, ((GlobalClass) game_activity.getApplicationContext()).snapshotSize());
	}

	/**
	 * "End game", END: the opponents scored more, so the dialog names them, GAME_END and
	 * GAME_WINNERS are written, and the game opens again as ended.
	 */
	@Test
	public void endGameNamesTheWinnerTest() throws Exception {
		GameActivity game_activity = openGame();
		PlaySteps.startGame(game_activity);
		ScoreSteps.setOpponentRuns(game_activity, 1, 3);

		PlaySteps.endGame(game_activity);

		assertEquals("The winning team is 'Owls'", message(game_activity));
		assertEquals(View.VISIBLE, game_activity.findViewById(R.id.one_button_social_button_textview).getVisibility());
		assertEquals("Ended", text(game_activity, R.id.game_status_textview));
		String game_info_string = gameInfoFile(game_activity);
		assertTrue(game_info_string.contains("<GAME_END>ENDED\n"));
		assertTrue(game_info_string.contains("<GAME_WINNERS>Owls\n"));
		// OK closes the card; the pencils and the opponents' tiles stay off
		Ui.click(game_activity, R.id.one_button_ok_button_textview);
		assertFalse(game_activity.findViewById(777888 + 1).isEnabled());
		assertFalse(game_activity.findViewById(game_activity.getResources().getIdentifier("game_opposision_score_1", "id", game_activity.getPackageName())).isEnabled());

		// opened again from the home screen, the game shows as ended with its score
		menu(game_activity, "Close game");
		Ui.yes(game_activity);
		Ui.back(game_activity, home_activity);
		GameActivity ended_activity = GameSteps.openGame(home_activity, "Owls");
		assertEquals("Ended", text(ended_activity, R.id.game_status_textview));
		assertEquals("3", text(ended_activity, R.id.game_away_score_button));
		assertEquals("3", text(ended_activity, "game_opposision_score_1"));
		assertFalse(ended_activity.findViewById(777888 + 1).isEnabled());
		assertFalse(ended_activity.findViewById(ended_activity.getResources().getIdentifier("game_opposision_score_1", "id", ended_activity.getPackageName())).isEnabled());
	}

	/**
	 * The winner follows the scores: level scores are a draw ("Match drawn"), more runs
	 * for the team make it the winner.
	 */
	@Test
	public void endGameWinnerFollowsTheScoresTest() throws Exception {
		GameActivity game_activity = openGame();
		PlaySteps.startGame(game_activity);

		PlaySteps.endGame(game_activity);
		assertEquals("The game was drawn 0-0", message(game_activity));
		assertTrue(gameInfoFile(game_activity).contains("<GAME_WINNERS>Match drawn\n"));
		Ui.click(game_activity, R.id.one_button_ok_button_textview);

		menu(game_activity, "Re-open game");
		Ui.yes(game_activity);
		ScoreSteps.scoreCell(game_activity, 1, 1, 4, "HR", null);
		PlaySteps.endGame(game_activity);
		assertEquals("The winning team is 'Hawks'", message(game_activity));
		assertTrue(gameInfoFile(game_activity).contains("<GAME_WINNERS>Hawks\n"));
	}

	/**
	 * The main menu's rules: rows that do not fit the game's status do nothing and leave the menu
	 * open: before the start End game, Re-open game, Statistics, Game events and Share result;
	 * in play Start game and Reorder roster.
	 */
	@Test
	public void menuRowsFollowTheGameStatusTest() {
		GameActivity game_activity = openGame();
		Ui.click(game_activity, R.id.game_menu_button);
		for (String label_string : new String[] {"End game", "Re-open game", "Statistics", "Game events", "Share result"}) {
			Ui.clickRow(game_activity, R.id.game_menu_listview, label_string);
			assertEquals(label_string, View.VISIBLE, game_activity.findViewById(R.id.game_menu_listview).getVisibility());
		}
		assertNull(shadowOf(game_activity).getNextStartedActivityForResult());
		assertEquals(View.INVISIBLE, game_activity.findViewById(R.id.game_messages_container_relativelayout).getVisibility());
		Ui.clickRow(game_activity, R.id.game_menu_listview, "Start game");
		Ui.yes(game_activity);

		Ui.click(game_activity, R.id.game_menu_button);
		for (String label_string : new String[] {"Start game", "Reorder roster"}) {
			Ui.clickRow(game_activity, R.id.game_menu_listview, label_string);
			assertEquals(label_string, View.VISIBLE, game_activity.findViewById(R.id.game_menu_listview).getVisibility());
		}
		assertNull(shadowOf(game_activity).getNextStartedActivityForResult());
		assertEquals(View.INVISIBLE, game_activity.findViewById(R.id.game_messages_container_relativelayout).getVisibility());
	}

	/**
	 * "Re-open game" on an ended game, RE-OPEN: in play again, winners cleared in the file.
	 */
	@Test
	public void reopenGameTest() throws Exception {
		GameActivity game_activity = openGame();
		PlaySteps.startGame(game_activity);
		PlaySteps.endGame(game_activity);
		Ui.click(game_activity, R.id.one_button_ok_button_textview);

		menu(game_activity, "Re-open game");
		assertEquals("Re-open the game?", text(game_activity, R.id.two_button_content_textview));
		Ui.yes(game_activity);

		assertEquals("In play", text(game_activity, R.id.game_status_textview));
		String game_info_string = gameInfoFile(game_activity);
		assertTrue(game_info_string.contains("<GAME_END>IN PROGRESS\n"));
		assertTrue(game_info_string.contains("<GAME_WINNERS>\n"));
		assertTrue(game_activity.findViewById(777888 + 1).isEnabled());
	}

	/**
	 * "Close game", CLOSE: the screen ends with result 2 and writes nothing, and the game opens
	 * again from the home screen; Back with nothing open asks the same question.
	 */
	@Test
	public void closeGameTest() throws Exception {
		GameActivity game_activity = openGame();
		String game_info_string = gameInfoFile(game_activity);

		// the first Back closes the hint that a new game screen shows, the next one asks
		assertTrue(Ui.texts(game_activity).contains("Use 2 fingers on the screen to scroll"));
		game_activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Ui.idle();
		assertFalse(Ui.texts(game_activity).contains("Use 2 fingers on the screen to scroll"));
		game_activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Ui.idle();
		assertEquals("Close this game?", text(game_activity, R.id.two_button_content_textview));
		Ui.no(game_activity);

		menu(game_activity, "Close game");
		Ui.yes(game_activity);

		assertTrue(game_activity.isFinishing());
		assertEquals(2, shadowOf(game_activity).getResultCode());
		assertEquals(game_info_string, gameInfoFile(game_activity));
		Ui.back(game_activity, home_activity);
		assertFalse(home_activity.isFinishing());
		// the closed game opens again in full
		assertEquals("1. Ann Able", text(GameSteps.openGame(home_activity, "Owls"), "game_players_name_1"));
	}

	/**
	 * "Change team", CHANGE: the game screen ends with 5, the home screen ends too, and the team
	 * list is shown again.
	 */
	@Test
	public void changeTeamTest() {
		GameActivity game_activity = openGame();

		menu(game_activity, "Change team");
		assertEquals("Change team?", text(game_activity, R.id.two_button_content_textview));
		Ui.yes(game_activity);

		assertTrue(game_activity.isFinishing());
		assertEquals(5, shadowOf(game_activity).getResultCode());
		Ui.back(game_activity, home_activity);
		assertTrue(home_activity.isFinishing());
		assertEquals(Activity.RESULT_FIRST_USER, shadowOf(home_activity).getResultCode());
		Ui.back(home_activity, team_list_activity);
		assertTrue(Ui.texts(team_list_activity).contains("Hawks"));
	}

	/**
	 * "Fullscreen" hides the title bar and shows the score "home - away" (Hawks at home, 0 runs,
	 * against Owls' 2) in the innings label;
	 * "Exit fullscreen" brings the title bar back.
	 */
	@Test
	public void fullscreenAndBackTest() {
		GameActivity game_activity = openGame();
		PlaySteps.startGame(game_activity);
		ScoreSteps.setOpponentRuns(game_activity, 1, 2);

		menu(game_activity, "Fullscreen");
		assertTrue(((GlobalClass) game_activity.getApplicationContext()).getFullscreen());
		assertEquals(View.INVISIBLE, game_activity.findViewById(R.id.game_title_relativelayout_container).getVisibility());
		assertEquals("0 - 2", text(game_activity, R.id.game_innings_textview));

		menu(game_activity, "Exit fullscreen");
		assertFalse(((GlobalClass) game_activity.getApplicationContext()).getFullscreen());
		assertEquals(View.VISIBLE, game_activity.findViewById(R.id.game_title_relativelayout_container).getVisibility());
	}

	/**
	 * The base preview shows at the foot of the screen; its close button hides it, and "Base
	 * preview" brings it back with the runners of the innings on 1st (Cat Cole), 2nd (Ann Able, the
	 * captain, so the mark shows there) and 3rd (Bob Baker). When Ann scores from 2nd, the empty
	 * base loses the mark: as her cell's panel closes, and when she is back on 2nd and the other
	 * runners' Apply moves her home, and when the preview is shown again.
	 */
	@Test
	public void basePreviewTest() {
		GameActivity game_activity = openGame();
		PlaySteps.startGame(game_activity);
		ScoreSteps.scoreCell(game_activity, 1, 1, 2, "2B", null);
		ScoreSteps.scoreCell(game_activity, 1, 2, 3, "3B", null);
		Ui.click(game_activity, R.id.game_further_updates_skip_button_textview);
		ScoreSteps.scoreCell(game_activity, 1, 3, 1, "1B", null);
		Ui.click(game_activity, R.id.game_further_updates_skip_button_textview);

		Ui.click(game_activity, R.id.game_base_preview_close_button);
		assertEquals(View.INVISIBLE, game_activity.findViewById(R.id.game_base_preview_relativelayout).getVisibility());

		menu(game_activity, "Base preview");
		assertEquals(View.VISIBLE, game_activity.findViewById(R.id.game_base_preview_relativelayout).getVisibility());
		assertEquals(View.INVISIBLE, game_activity.findViewById(R.id.game_menu_listview).getVisibility());
		assertEquals("CC", text(game_activity, R.id.game_base_preview_1st_base_textview));
		assertEquals("AA", text(game_activity, R.id.game_base_preview_2nd_base_textview));
		assertEquals("BB", text(game_activity, R.id.game_base_preview_3rd_base_textview));
		assertEquals(View.VISIBLE, game_activity.findViewById(R.id.game_base_preview_2nd_base_captain_textview).getVisibility());
		assertEquals(View.INVISIBLE, game_activity.findViewById(R.id.game_base_preview_1st_base_captain_textview).getVisibility());

		ScoreSteps.scoreCell(game_activity, 1, 1, 4, "HR", null);
		assertEquals("", text(game_activity, R.id.game_base_preview_2nd_base_textview));
		assertEquals(View.INVISIBLE, game_activity.findViewById(R.id.game_base_preview_2nd_base_captain_textview).getVisibility());
		ScoreSteps.scoreCell(game_activity, 1, 1, 2, "2B", null);
		assertEquals(View.VISIBLE, game_activity.findViewById(R.id.game_base_preview_2nd_base_captain_textview).getVisibility());
		ScoreSteps.openCell(game_activity, 1, 3);
		ScoreSteps.closeCell(game_activity);
		Ui.click(game_activity, GameScoringTest.id(game_activity, "further_update_base_4_0"));
		Ui.click(game_activity, R.id.game_further_updates_apply_button_textview);
		assertEquals("", text(game_activity, R.id.game_base_preview_2nd_base_textview));
		assertEquals(View.INVISIBLE, game_activity.findViewById(R.id.game_base_preview_2nd_base_captain_textview).getVisibility());
		Ui.click(game_activity, R.id.game_base_preview_close_button);
		menu(game_activity, "Base preview");
		assertEquals(View.INVISIBLE, game_activity.findViewById(R.id.game_base_preview_2nd_base_captain_textview).getVisibility());
	}

	/**
	 * "Print" opens the print screen.
	 */
	@Test
	public void printTest() {
		GameActivity game_activity = openGame();

		menu(game_activity, "Print");

		PrintActivity print_activity = Ui.next(game_activity, PrintActivity.class).get();
		assertTrue(Ui.texts(print_activity).contains("Print scorecard"));
	}

	/**
	 * "Landscape" turns the screen to landscape; the screen made again in landscape shows the
	 * game, and its row, now "Portrait", turns it back.
	 */
	@Test
	public void landscapeAndPortraitTest() {
		GameActivity game_activity = openGame();

		menu(game_activity, "Landscape");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game_activity.getRequestedOrientation());

		// Android makes the screen again for the new orientation
		RuntimeEnvironment.setQualifiers("+land");
		GameActivity landscape_activity = Robolectric.buildActivity(GameActivity.class, game_activity.getIntent()).setup().get();
		Ui.idle();
		assertEquals("1. Ann Able", text(landscape_activity, "game_players_name_1"));
		assertEquals("Created", text(landscape_activity, R.id.game_status_textview));

		menu(landscape_activity, "Portrait");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, landscape_activity.getRequestedOrientation());
	}

	/**
	 * Each undo takes back the newest change that took a snapshot, shows it and writes both
	 * files: the end (the game is in play again and its tiles take runs), the home run, the
	 * opponents' runs, then the start of the game; then Undo does nothing.
	 */
	@Test
	public void undoTakesBackEachChangeTest() throws Exception {
		GameActivity game_activity = openGame();
		String created_info_string = gameInfoFile(game_activity);
		PlaySteps.startGame(game_activity);
		ScoreSteps.setOpponentRuns(game_activity, 1, 3);
		String opponents_info_string = gameInfoFile(game_activity);
		assertTrue(opponents_info_string.contains("<OPPONENTS_SCORE>3\n"));
		String opponents_data_string = gameDataFile(game_activity);
		ScoreSteps.scoreCell(game_activity, 1, 1, 4, "HR", null);
		assertEquals("1", text(game_activity, R.id.game_home_score_button));
		PlaySteps.endGame(game_activity);
		Ui.click(game_activity, R.id.one_button_ok_button_textview);
		View opponents_tile_view = game_activity.findViewById(game_activity.getResources().getIdentifier("game_opposision_score_1", "id", game_activity.getPackageName()));
		assertFalse(opponents_tile_view.isEnabled());

		menu(game_activity, "Undo");
		assertEquals("In play", text(game_activity, R.id.game_status_textview));
		assertTrue(gameInfoFile(game_activity).contains("<GAME_END>IN PROGRESS\n"));
		assertTrue(opponents_tile_view.isEnabled());

		menu(game_activity, "Undo");
		assertEquals("0", text(game_activity, R.id.game_home_score_button));
		assertEquals("0", text(game_activity, "game_innings_score_1"));
		assertEquals(opponents_info_string, gameInfoFile(game_activity));
		assertEquals(opponents_data_string, gameDataFile(game_activity));

		menu(game_activity, "Undo");
		assertEquals("0", text(game_activity, "game_opposision_score_1"));
		assertEquals("0", text(game_activity, R.id.game_away_score_button));
		assertEquals("In play", text(game_activity, R.id.game_status_textview));
		assertTrue(gameInfoFile(game_activity).contains("<OPPONENTS_SCORE>0\n"));

		menu(game_activity, "Undo");
		assertEquals("Created", text(game_activity, R.id.game_status_textview));
		assertEquals(created_info_string, gameInfoFile(game_activity));
		assertFalse(opponents_tile_view.isEnabled());
		assertEquals(0, ((GlobalClass) game_activity.getApplicationContext()).snapshotSize());
		menu(game_activity, "Undo");
		assertEquals(View.VISIBLE, game_activity.findViewById(R.id.game_menu_listview).getVisibility());
	}

	/**
	 * "Information" opens the game's information screen with its teams, venue and date.
	 */
	@Test
	public void informationTest() {
		GameActivity game_activity = openGame();

		menu(game_activity, "Information");

		GameInformationActivity information_activity = Ui.next(game_activity, GameInformationActivity.class).get();
		List<String> texts_list = Ui.texts(information_activity);
		assertTrue(texts_list.toString(), texts_list.contains("Owls"));
		assertTrue(texts_list.contains("01/06/2026 14:00:00"));
	}

	/**
	 * "Venue location" of a game given coordinates on the new game screen opens the map at the
	 * venue; without a network the row does nothing.
	 */
	@Test
	public void venueLocationTest() throws Exception {
		team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Oak Park", "-0.12", "51.5");
		home_activity = TeamSteps.openTeam(team_list_activity, "Hawks");
		PlayerSteps.addPlayer(home_activity, "Ann", "Able", true);
		Ui.click(home_activity, R.id.home_add_button);
		Ui.clickRow(home_activity, R.id.home_create_options_menu_listview, "New game");
		NewGameActivity new_game_activity = Ui.next(home_activity, NewGameActivity.class).get();
		GameSteps.fillGame(new_game_activity, "Owls", "Oak Park", "01/06/2026 14:00:00", "Ann Able");
		((EditText) new_game_activity.findViewById(R.id.new_game_venue_longitude_edittext)).setText("-0.12");
		((EditText) new_game_activity.findViewById(R.id.new_game_venue_latitude_edittext)).setText("51.5");
		GameSteps.save(new_game_activity);
		Ui.back(new_game_activity, home_activity);
		GameActivity game_activity = GameSteps.openGame(home_activity, "Owls");
		ConnectivityManager connectivity_manager = (ConnectivityManager) game_activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		shadowOf(connectivity_manager).setActiveNetworkInfo(null);
		menu(game_activity, "Venue location");
		assertNull(shadowOf(game_activity).getNextStartedActivityForResult());

		// the menu stays open: with the network back the same row opens the map

		shadowOf(connectivity_manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		Ui.clickRow(game_activity, R.id.game_menu_listview, "Venue location");
		ShadowActivity.IntentForResult intent_for_result = shadowOf(game_activity).peekNextStartedActivityForResult();
		assertEquals(28, intent_for_result.requestCode);
		assertEquals("Oak Park", intent_for_result.intent.getStringExtra("title"));
		assertEquals("-0.12", intent_for_result.intent.getStringExtra("longitude"));
		assertEquals("51.5", intent_for_result.intent.getStringExtra("latitude"));
		assertEquals(MapActivity.class.getName(), intent_for_result.intent.getComponent().getClassName());
		assertEquals("This game is at Oak Park", intent_for_result.intent.getStringExtra("snippet"));
	}

	/**
	 * "Statistics" of a game in play opens the game statistics screen.
	 */
	@Test
	public void statisticsTest() {
		GameActivity game_activity = openGame();
		PlaySteps.startGame(game_activity);

		menu(game_activity, "Statistics");

		GameStatisticsActivity statistics_activity = Ui.next(game_activity, GameStatisticsActivity.class).get();
		assertTrue(Ui.texts(statistics_activity).contains("Game statistics"));
	}

	/**
	 * "Game events" of a game in play opens the events screen.
	 */
	@Test
	public void gameEventsTest() {
		GameActivity game_activity = openGame();
		PlaySteps.startGame(game_activity);

		menu(game_activity, "Game events");

		GameEventsActivity events_activity = Ui.next(game_activity, GameEventsActivity.class).get();
		assertTrue(Ui.texts(events_activity).contains("Game events"));
	}

	/**
	 * From the end card, SHARE lists the e-mail app and hands it the result text and
	 * subject; the menu's "Share result" row is taken in the rules test below.
	 */
	@Test
	public void shareResultTest() throws Exception {
		GameActivity game_activity = openGame();
		ComponentName component_name = installShareApp(game_activity, "org.example.email", "org.example.email.ComposeActivity");
		PlaySteps.startGame(game_activity);
		ScoreSteps.setOpponentRuns(game_activity, 1, 3);
		PlaySteps.endGame(game_activity);

		Ui.click(game_activity, R.id.one_button_social_button_textview);
		assertEquals("Send using", text(game_activity, R.id.game_spinner_header_textview));
		Ui.clickRow(game_activity, R.id.game_spinner_list_listview, "org.example.email.ComposeActivity");

		ShadowActivity.IntentForResult intent_for_result = shadowOf(game_activity).getNextStartedActivityForResult();
		assertEquals(1, intent_for_result.requestCode);
		Intent send_intent = intent_for_result.intent;
		assertEquals(component_name, send_intent.getComponent());
		assertEquals("Softball game result", send_intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Owls beat Hawks 3-0\nVenue: Oak Park, Date: 01/06/2026 14:00:00", send_intent.getStringExtra(Intent.EXTRA_TEXT));
	}

	/**
	 * With no fitting app the card says "No social media apps available"; messengers
	 * and other apps are left out of the list; a drawn game reads "<home> drew <opponents>"; for
	 * Facebook the text is also copied to the clipboard with a hint to paste it.
	 */
	@Test
	public void shareListAndFacebookRulesTest() throws Exception {
		GameActivity game_activity = openGame();
		PlaySteps.startGame(game_activity);
		PlaySteps.endGame(game_activity);
		Ui.click(game_activity, R.id.one_button_ok_button_textview);

		menu(game_activity, "Share result");
		assertEquals("No social media apps available", message(game_activity));
		Ui.click(game_activity, R.id.one_button_ok_button_textview);

		ComponentName component_name = installShareApp(game_activity, "com.facebook.katana", "com.facebook.katana.ShareActivity");
		installShareApp(game_activity, "com.facebook.orca", "com.facebook.orca.MessengerShareActivity");
		installShareApp(game_activity, "org.example.notes", "org.example.notes.NoteActivity");
		menu(game_activity, "Share result");
		assertEquals(1, ((ListView) game_activity.findViewById(R.id.game_spinner_list_listview)).getAdapter().getCount());
		Ui.clickRow(game_activity, R.id.game_spinner_list_listview, "com.facebook.katana.ShareActivity");

		String text_string = "Hawks drew Owls 0-0\nVenue: Oak Park, Date: 01/06/2026 14:00:00";
		Intent send_intent = shadowOf(game_activity).getNextStartedActivityForResult().intent;
		assertEquals(component_name, send_intent.getComponent());
		assertEquals(text_string, send_intent.getStringExtra(Intent.EXTRA_TEXT));
		ClipboardManager clipboard_manager = (ClipboardManager) game_activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(text_string, clipboard_manager.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("Paste text into Facebook message", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * "Help" opens the help screen; coming back closes the game screen's progress card.
	 */
	@Test
	public void helpTest() {
		GameActivity game_activity = openGame();

		menu(game_activity, "Help");

		HelpActivity help_activity = Ui.next(game_activity, HelpActivity.class).get();
		assertTrue(Ui.texts(help_activity).contains("Help"));

		// its back arrow returns to the game, whose "Loading help" card closes
		assertEquals(View.VISIBLE, game_activity.findViewById(R.id.game_messages_container_relativelayout).getVisibility());
		Ui.click(help_activity, R.id.help_back_imageview);
		assertTrue(help_activity.isFinishing());
		Ui.back(help_activity, game_activity);
		assertEquals(View.INVISIBLE, game_activity.findViewById(R.id.game_messages_container_relativelayout).getVisibility());
	}
}
