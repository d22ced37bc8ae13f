package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import com.jjoe64.graphview.GraphView;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The score sheet of a game, reached from the launcher: player options, innings columns, opponent
 * runs, plate appearances in the cells and the runners moved after them, the peeks, the 3D base
 * view, the player list, the game list and two-finger scrolling.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScoringTest {

	/**
	 * A team with four players, a game against the Tigers with the first two in slots 1 and 2,
	 * opened and started from its menu.
	 */
	static GameActivity startedGame() {
		GameActivity game_activity = createdGame();
		PlaySteps.startGame(game_activity);
		return game_activity;
	}

	/**
	 * The same game, opened but not started.
	 */
	static GameActivity createdGame() {
		return createdGame(TeamSteps.launch());
	}

	/**
	 * The same game, of a team added on the team list given.
	 */
	static GameActivity createdGame(TeamListActivity team_list_activity) {
		TeamSteps.addTeam(team_list_activity, "Owls", "Oak Park", "1.5", "52.5");
		HomeActivity home_activity = TeamSteps.openTeam(team_list_activity, "Owls");
		PlayerSteps.addPlayer(home_activity, "Ann", "Able", true);
		PlayerSteps.addPlayer(home_activity, "Ben", "Baker", false);
		PlayerSteps.addPlayer(home_activity, "Cal", "Cole", false);
		PlayerSteps.addPlayer(home_activity, "Dan", "Dale", false);
		GameSteps.newGame(home_activity, "Tigers", "Oak Park", "01/05/2026 18:00:00", "Ann Able", "Ben Baker");
		return GameSteps.openGame(home_activity, "Tigers");
	}

	/**
	 * The lines of one of the open game's files, ".gid" or ".gdd".
	 */
	static List<String> gameFile(GameActivity game_activity, String extension_string) throws Exception {
		String filename_string = ((GlobalClass) game_activity.getApplicationContext()).getGameFilename();
		return Files.readAllLines(new File(game_activity.getFilesDir(), filename_string + extension_string).toPath());
	}

	/**
	 * The text of a view of the screen, by its id name.
	 */
	static String text(GameActivity game_activity, String id_name_string) {
		return ((TextView) game_activity.findViewById(game_activity.getResources().getIdentifier(id_name_string, "id", game_activity.getPackageName()))).getText().toString();
	}

	/** A column's header numbers its innings, which enables the pencils of its filled slots. */
	@Test
	public void inningsNumberOfAColumnEnablesItsPencilsAndIsSavedTest() throws Exception {
		GameActivity game_activity = startedGame();
		assertEquals("-", text(game_activity, "game_innings_2"));
		assertFalse(game_activity.findViewById(777888 + 13).isEnabled());

		ScoreSteps.setInnings(game_activity, 2, 2);

		assertEquals("Innings 2", text(game_activity, "game_innings_2"));
		assertTrue(game_activity.findViewById(777888 + 13).isEnabled());
		assertTrue(game_activity.findViewById(777888 + 14).isEnabled());
		// slot 3 is empty
		assertFalse(game_activity.findViewById(777888 + 15).isEnabled());
		assertTrue(gameFile(game_activity, ".gid").contains("<INNINGS2>2"));
	}

	/** The opponent's runs of each column add up to the opponent's total. */
	@Test
	public void opponentRunsOfColumnsAddUpToTheOpponentTotalTest() throws Exception {
		GameActivity game_activity = startedGame();

		ScoreSteps.setOpponentRuns(game_activity, 1, 3);
		ScoreSteps.setOpponentRuns(game_activity, 2, 2);

		assertEquals("3", text(game_activity, "game_opposision_score_1"));
		assertEquals("2", text(game_activity, "game_opposision_score_2"));
		List<String> gid_list = gameFile(game_activity, ".gid");
		assertTrue(gid_list.contains("<INNINGS_OPPONENTS_SCORE1>3"));
		assertTrue(gid_list.contains("<OPPONENTS_SCORE>5"));
		assertTrue(Ui.texts(game_activity).toString(), text(game_activity, "game_home_score_button").equals("5") || text(game_activity, "game_away_score_button").equals("5"));
	}

	/** A plate appearance is saved when the base panel closes, and a run home scores. */
	@Test
	public void plateAppearanceIsSavedAndItsRunScoresTest() throws Exception {
		GameActivity game_activity = startedGame();

		ScoreSteps.scoreCell(game_activity, 1, 1, 4, "HR", null);

		List<String> gdd_list = gameFile(game_activity, ".gdd");
		assertTrue(gdd_list.toString(), gdd_list.containsAll(Arrays.asList("<BASE_INDEX>1", "<CURRENT_BASE>4", "<FIRST_BASE>HR", "<INNINGS_INDEX>1", "<PLAYER_NAME>Ann Able", "<OUT>Not out")));
		assertEquals("1", text(game_activity, "game_innings_score_1"));
		assertTrue(gameFile(game_activity, ".gid").containsAll(Arrays.asList("<INNINGS_SCORE1>1", "<TEAM_SCORE>1")));
		assertEquals(View.INVISIBLE, game_activity.findViewById(R.id.game_base_horizontalscrollview).getVisibility());

		// the next batter's counts, RBI and base on balls
		ScoreSteps.openCell(game_activity, 1, 2);
		ScoreSteps.tapBase(game_activity, 1);
		pick(game_activity, R.id.base_info_rbi_value_textview, "1");
		pick(game_activity, R.id.base_info_balls_value_textview, "4");
		pick(game_activity, R.id.base_info_strikes_value_textview, "2");
		Ui.click(game_activity, R.id.base_info_bb_checkbox);
		assertEquals("1B", text(game_activity, "base_info_count_textview"));
		ScoreSteps.closeCell(game_activity);
		HashMap<String, String> record_hashmap = record(game_activity, 2);
		assertEquals(Arrays.asList("1", "AB", "1", "4", "2", "true"), Arrays.asList(record_hashmap.get("CURRENT_BASE"), record_hashmap.get("FIRST_BASE"), record_hashmap.get("RBI"), record_hashmap.get("BALLS"), record_hashmap.get("STRIKES"), record_hashmap.get("BB")));
	}

	/**
	 * Taps a field of the base panel and picks a row of the list that opens.
	 */
	static void pick(GameActivity game_activity, int field_id_int, String label_string) {
		Ui.click(game_activity, field_id_int);
		Ui.clickRow(game_activity, R.id.game_spinner_list_listview, label_string);
	}

	/** Editing a cell changes its record, a run taken back lowers the score, an out is kept. */
	@Test
	public void editedCellTakesBackItsRunAndKeepsAnOutTest() throws Exception {
		GameActivity game_activity = startedGame();
		ScoreSteps.scoreCell(game_activity, 1, 1, 4, "HR", null);

		// the same cell again, now only reaching 3rd
		ScoreSteps.scoreCell(game_activity, 1, 1, 3, "3B", null);
		List<String> gdd_list = gameFile(game_activity, ".gdd");
		assertEquals(1, Collections.frequency(gdd_list, "<BASE_INDEX>1"));
		assertTrue(gdd_list.contains("<CURRENT_BASE>3"));
		assertEquals("0", text(game_activity, "game_innings_score_1"));
		assertTrue(gameFile(game_activity, ".gid").contains("<TEAM_SCORE>0"));

		// the next batter is caught out at bat
		ScoreSteps.scoreCell(game_activity, 1, 2, 0, null, "Caught out");
		gdd_list = gameFile(game_activity, ".gdd");
		assertTrue(gdd_list.containsAll(Arrays.asList("<BASE_INDEX>2", "<OUT>Caught", "<CURRENT_BASE>0", "<FIRST_BASE>AB")));
		assertTrue(gameFile(game_activity, ".gid").contains("<TEAM_SCORE>0"));
	}

	/** After a plate appearance the other runners of the innings can be moved on, or left. */
	@Test
	public void otherRunnersAreSkippedResetOrMovedHomeTest() throws Exception {
		GameActivity game_activity = startedGame();
		ScoreSteps.scoreCell(game_activity, 1, 1, 1, "1B", null);

		// Ben reaches 1st: Ann on 1st is offered, and skipped
		ScoreSteps.openCell(game_activity, 1, 2);
		ScoreSteps.tapBase(game_activity, 1);
		ScoreSteps.closeCell(game_activity);
		assertEquals(View.VISIBLE, game_activity.findViewById(R.id.game_further_updates_container_relativelayout).getVisibility());
		assertTrue(Ui.texts(game_activity).contains("Base 1: Ann Able"));
		Ui.click(game_activity, id(game_activity, "further_update_base_3_0"));
		Ui.click(game_activity, R.id.game_further_updates_skip_button_textview);
		assertEquals(View.INVISIBLE, game_activity.findViewById(R.id.game_further_updates_container_relativelayout).getVisibility());
		assertEquals("1", record(game_activity, 1).get("CURRENT_BASE"));

		// reset drops the pick, so apply changes nothing
		ScoreSteps.openCell(game_activity, 1, 2);
		ScoreSteps.closeCell(game_activity);
		Ui.click(game_activity, id(game_activity, "further_update_base_4_0"));
		Ui.click(game_activity, R.id.game_further_updates_reset_button_textview);
		Ui.click(game_activity, R.id.game_further_updates_apply_button_textview);
		assertEquals("1", record(game_activity, 1).get("CURRENT_BASE"));
		assertTrue(gameFile(game_activity, ".gid").contains("<TEAM_SCORE>0"));

		// Ann is moved home: a run
		ScoreSteps.openCell(game_activity, 1, 2);
		ScoreSteps.closeCell(game_activity);
		Ui.click(game_activity, id(game_activity, "further_update_base_4_0"));
		Ui.click(game_activity, R.id.game_further_updates_apply_button_textview);
		assertEquals("4", record(game_activity, 1).get("CURRENT_BASE"));
		assertEquals("1", text(game_activity, "game_innings_score_1"));
		assertTrue(gameFile(game_activity, ".gid").contains("<TEAM_SCORE>1"));
	}

	/** A runner put out without a new base keeps the base the runner was on. */
	@Test
	public void runnerPutOutKeepsTheBaseTest() throws Exception {
		GameActivity game_activity = startedGame();
		ScoreSteps.scoreCell(game_activity, 1, 1, 1, "1B", null);
		ScoreSteps.openCell(game_activity, 1, 2);
		ScoreSteps.tapBase(game_activity, 1);
		ScoreSteps.closeCell(game_activity);

		Ui.click(game_activity, id(game_activity, "further_update_out_at_2_0"));
		Ui.click(game_activity, R.id.game_further_updates_apply_button_textview);

		HashMap<String, String> record_hashmap = record(game_activity, 1);
		assertEquals("Out at 2nd", record_hashmap.get("OUT"));
		assertEquals("1", record_hashmap.get("CURRENT_BASE"));
		assertTrue(gameFile(game_activity, ".gdd").contains("<OUT>Out at 2nd"));
	}

	/** A team player who is on no slot is added to an empty slot. */
	@Test
	public void playerIsAddedToAnEmptySlotTest() throws Exception {
		GameActivity game_activity = startedGame();

		playerOption(game_activity, 3, "Add player");
		Ui.clickRow(game_activity, R.id.game_spinner_list_listview, "Cal Cole");
		assertTrue(Ui.texts(game_activity).contains("Add this player?"));
		Ui.yes(game_activity);

		assertEquals("3. Cal Cole", text(game_activity, "game_players_name_3"));
		// Cal has no e-mail address
		assertTrue(gameFile(game_activity, ".gid").containsAll(Arrays.asList("<PLAYER3>Cal Cole", "<PLAYER_EMAIL3>")));
		assertTrue(game_activity.findViewById(777888 + 3).isEnabled());
	}

	/** Before the start a substitute takes the slot itself, and a captain no longer on it is dropped. */
	@Test
	public void substituteBeforeTheStartReplacesThePlayerTest() throws Exception {
		GameActivity game_activity = createdGame();

		playerOption(game_activity, 1, "Substitute player");
		Ui.clickRow(game_activity, R.id.game_spinner_list_listview, "Dan Dale");
		Ui.yes(game_activity);

		assertEquals("1. Dan Dale", text(game_activity, "game_players_name_1"));
		assertTrue(gameFile(game_activity, ".gid").containsAll(Arrays.asList("<PLAYER1>Dan Dale", "<PLAYER13>", "<CAPTAIN>", "<SUB_COUNT>0")));
		assertEquals(View.INVISIBLE, game_activity.findViewById(id(game_activity, "game_players_captain_text_1")).getVisibility());
	}

	/** In play the substitute row is filled and the slot's cells are scored for the substitute. */
	@Test
	public void substituteInPlayTakesTheSlotsCellsTest() throws Exception {
		GameActivity game_activity = startedGame();

		playerOption(game_activity, 2, "Substitute player");
		Ui.clickRow(game_activity, R.id.game_spinner_list_listview, "Dan Dale");
		Ui.yes(game_activity);

		assertEquals("Sub. Dan Dale", text(game_activity, "game_players_sub_2"));
		assertTrue(gameFile(game_activity, ".gid").containsAll(Arrays.asList("<PLAYER2>Ben Baker", "<PLAYER14>Dan Dale", "<SUB_COUNT>1")));
		ScoreSteps.scoreCell(game_activity, 1, 2, 1, "1B", null);
		assertTrue(gameFile(game_activity, ".gdd").containsAll(Arrays.asList("<PLAYER_INDEX>14", "<PLAYER_NAME>Dan Dale")));
	}

	/** A player's statistics open on their own screen. */
	@Test
	public void playerStatisticsOpenForTheSlotsPlayerTest() throws Exception {
		GameActivity game_activity = startedGame();

		playerOption(game_activity, 2, "Player statistics");

		Intent intent = shadowOf(game_activity).getNextStartedActivity();
		assertEquals(PlayerStatisticsActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Ben Baker", intent.getStringExtra("name"));
	}

	/** Another player of the game is made its captain. */
	@Test
	public void playerIsMadeCaptainOfTheGameTest() throws Exception {
		GameActivity game_activity = startedGame();
		assertEquals(View.VISIBLE, game_activity.findViewById(id(game_activity, "game_players_captain_text_1")).getVisibility());

		playerOption(game_activity, 2, "Make captain");
		assertTrue(Ui.texts(game_activity).contains("Make 'Ben Baker' captain in this game?"));
		Ui.yes(game_activity);

		assertTrue(gameFile(game_activity, ".gid").contains("<CAPTAIN>Ben Baker"));
		assertEquals(View.VISIBLE, game_activity.findViewById(id(game_activity, "game_players_captain_text_2")).getVisibility());
		assertEquals(View.INVISIBLE, game_activity.findViewById(id(game_activity, "game_players_captain_text_1")).getVisibility());
	}

	/** A long press on a scored cell peeks at its record until the finger lifts. */
	@Test
	public void longPressOnACellPeeksAtItsRecordTest() throws Exception {
		GameActivity game_activity = startedGame();
		ScoreSteps.scoreCell(game_activity, 1, 1, 2, "2B", "Out at 3rd base");

		game_activity.findViewById(111999 + 1).performLongClick();
		Ui.idle();

		View magnify_view = game_activity.findViewById(R.id.game_options_magnify_relativelayout);
		assertEquals(View.VISIBLE, magnify_view.getVisibility());
		assertTrue(Ui.texts(magnify_view).toString(), Ui.texts(magnify_view).containsAll(Arrays.asList("Current:2B", "Initial:2B", "OUT:\n3rd base", "BB:N")));
		game_activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals(View.INVISIBLE, magnify_view.getVisibility());
	}

	/** A long press on a player's photo shows the quick view with the player's graph. */
	@Test
	public void longPressOnAPlayerShowsTheQuickViewGraphTest() throws Exception {
		GameActivity game_activity = startedGame();

		game_activity.findViewById(id(game_activity, "game_players_photo_text_1")).performLongClick();
		View magnify_view = game_activity.findViewById(R.id.game_options_magnify_relativelayout);
		long end_time_long = System.currentTimeMillis() + 10000;
		while (magnify_view.getVisibility() != View.VISIBLE && System.currentTimeMillis() < end_time_long) {
			Thread.sleep(20);
			Ui.idle(0);
		}

		assertEquals(View.VISIBLE, magnify_view.getVisibility());
		assertTrue(game_activity.findViewById(R.id.player_stats_graphview) instanceof GraphView);
	}

	/** The 3D base view opens from the base preview, turns, zooms, resets and collapses. */
	@Test
	public void threeDimensionalBaseViewOpensTurnsZoomsAndCollapsesTest() throws Exception {
		GameActivity game_activity = startedGame();
		GlobalClass global_class = (GlobalClass) game_activity.getApplicationContext();
		// the base preview shows from the start
		assertEquals(View.VISIBLE, game_activity.findViewById(R.id.game_base_preview_relativelayout).getVisibility());

		Ui.click(game_activity, R.id.game_base_preview_expand_3d_button);
		View three_d_view = game_activity.findViewById(R.id.three_d_view);
		assertTrue(three_d_view instanceof GLSurfaceView);
		// a drag to the right turns the board
		float rotation_float = global_class.getCurrentYRotation();
		three_d_view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		three_d_view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 120, 100, 0));
		three_d_view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 140, 100, 0));
		assertTrue(global_class.getCurrentYRotation() != rotation_float);
		Ui.click(game_activity, R.id.game_base_zoom_in_button);
		assertEquals(2.9f, global_class.getCurrentYCoord(), 0.001f);
		Ui.click(game_activity, R.id.game_base_reset_button);
		assertEquals(3.0f, global_class.getCurrentYCoord(), 0.001f);
		assertEquals(0.0f, global_class.getCurrentYRotation(), 0.001f);

		Ui.click(game_activity, R.id.game_3d_collapse_button);
		assertEquals(0, ((ViewGroup) game_activity.findViewById(R.id.game_3d_holder)).getChildCount());
		// the sheet takes taps again: a cell's panel closes and saves
		ScoreSteps.scoreCell(game_activity, 1, 1, 1, "1B", null);
		assertTrue(gameFile(game_activity, ".gdd").contains("<BASE_INDEX>1"));
	}

	/** A frame of the 3D view draws the board, the three bases and a cube for each runner on base. */
	@Test
	public void threeDimensionalFrameDrawsBoardBasesAndRunnersTest() throws Exception {
		GameActivity game_activity = startedGame();
		ScoreSteps.scoreCell(game_activity, 1, 1, 1, "1B", null);
		// GL does not render here: a GL that counts the boxes drawn and the texture sides uploaded
		final ArrayList<String> calls_arraylist = new ArrayList<String>();
		GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class}, new InvocationHandler() {
			public Object invoke(Object proxy_object, Method method, Object[] arguments_array) {
				if (method.getName().equals("glDrawElements")) {
					calls_arraylist.add("box");
				} else if (method.getName().equals("glTexImage2D")) {
					calls_arraylist.add("texture " + arguments_array[3]);
				}
				return method.getReturnType() == int.class ? (Object) 0 : null;
			}
		});

		game_activity.new MyOpenGLRenderer().onDrawFrame(gl10);

		assertEquals(Arrays.asList("texture 512", "box", "texture 256", "box", "texture 256", "box", "texture 256", "box", "texture 256", "box"), calls_arraylist);
	}

	/** The player list collapses to the slot numbers and expands to the names again. */
	@Test
	public void playerListCollapsesAndExpandsTest() throws Exception {
		GameActivity game_activity = startedGame();
		String expanded_string = text(game_activity, "game_players_name_1");

		Ui.click(game_activity, R.id.game_expand_collapse_button);
		String other_string = text(game_activity, "game_players_name_1");
		Ui.click(game_activity, R.id.game_expand_collapse_button);

		assertEquals(Arrays.asList("1. Ann Able", "1."), Arrays.asList(expanded_string, other_string));
		assertEquals("1. Ann Able", text(game_activity, "game_players_name_1"));
	}

	/** Two fingers scroll the innings, scores, players and cells together. */
	@Test
	public void twoFingersScrollAllPartsOfTheSheetTogetherTest() throws Exception {
		GameActivity game_activity = startedGame();
		assertTrue(Ui.texts(game_activity).contains("Use 2 fingers on the screen to scroll"));

		// a finger down, a second one, both move 40 left and 30 up, and both lift
		game_activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0));
		game_activity.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300, 300));
		game_activity.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 260, 270));
		game_activity.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 260, 270));
		game_activity.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 260, 270, 0));
		Ui.idle();

		int scroll_x_int = game_activity.findViewById(R.id.game_innings_scrollview).getScrollX();
		int scroll_y_int = game_activity.findViewById(R.id.game_players_scrollview).getScrollY();
		assertEquals(40, scroll_x_int);
		assertEquals(30, scroll_y_int);
		assertEquals(scroll_x_int, game_activity.findViewById(R.id.game_opposition_score_scrollview).getScrollX());
		assertEquals(scroll_x_int, game_activity.findViewById(R.id.game_innings_score_scrollview).getScrollX());
		assertEquals(scroll_x_int, game_activity.findViewById(R.id.game_layout).getScrollX());
		assertEquals(scroll_y_int, game_activity.findViewById(R.id.game_layout).getScrollY());
	}

	/** Another team's game is opened in place from the game list. */
	@Test
	public void gameOfAnotherTeamIsOpenedInPlaceTest() throws Exception {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Elm Field", "2.5", "51.5");
		HomeActivity home_activity = TeamSteps.openTeam(team_list_activity, "Hawks");
		PlayerSteps.addPlayer(home_activity, "Eve", "East", true);
		GameSteps.newGame(home_activity, "Lions", "Elm Field", "02/05/2026 18:00:00", "Eve East");
		// Back closes the hint card first, then asks
		while (!Ui.texts(home_activity).contains("Go back to team list?")) {
			home_activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			Ui.idle();
		}
		Ui.yes(home_activity);
		Ui.back(home_activity, team_list_activity);
		GameActivity game_activity = createdGame(team_list_activity);
		// a game file whose DATE is empty is listed too, and can be left closed
		Files.write(new File(game_activity.getFilesDir(), "nodate.gid").toPath(), Arrays.asList("<OPPOSING_TEAM_NAME>Owls", "<HOME_TEAM_NAME>Hawks", "<FILENAME>nodate", "<DATE>", "<GAME_END>NOT STARTED", "<GAME_WINNERS>", "<VENUE>Elm Field"));

		Ui.click(game_activity, R.id.game_list_button);
		Ui.clickRow(game_activity, R.id.game_list_menu_listview, "Owls");
		Ui.no(game_activity);
		Ui.click(game_activity, R.id.game_list_button);
		Ui.clickRow(game_activity, R.id.game_list_menu_listview, "Lions");
		assertTrue(Ui.texts(game_activity).contains("Change game"));
		Ui.yes(game_activity);

		assertTrue(Arrays.asList(text(game_activity, "game_home_team_textview"), text(game_activity, "game_away_team_textview")).containsAll(Arrays.asList("Hawks", "Lions")));
		assertEquals("1. Eve East", text(game_activity, "game_players_name_1"));
		assertEquals("2.", text(game_activity, "game_players_name_2").trim());
	}

	/**
	 * An event of two fingers, the first at the point.
	 */
	static MotionEvent twoFingers(int action_int, float x_float, float y_float) {
		MotionEvent.PointerProperties[] properties_array = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
		properties_array[1].id = 1;
		MotionEvent.PointerCoords[] coords_array = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
		coords_array[0].x = x_float;
		coords_array[0].y = y_float;
		coords_array[1].x = x_float + 100;
		coords_array[1].y = y_float;
		return MotionEvent.obtain(0, 10, action_int, 2, properties_array, coords_array, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/** Making a captain does not depend on whether the team's last player is on the roster. */
	@Test
	public void captainIsMadeWhenTheLastPlayerIsOnTheRosterTest() throws Exception {
		GameActivity game_activity = startedGame();
		playerOption(game_activity, 3, "Add player");
		Ui.clickRow(game_activity, R.id.game_spinner_list_listview, "Dan Dale");
		Ui.yes(game_activity);

		playerOption(game_activity, 2, "Make captain");

		assertTrue(Ui.texts(game_activity).contains("Make 'Ben Baker' captain in this game?"));
		Ui.yes(game_activity);
		assertTrue(gameFile(game_activity, ".gid").contains("<CAPTAIN>Ben Baker"));
	}

	/**
	 * Taps "..." on a slot's row and a row of the player options.
	 */
	static void playerOption(GameActivity game_activity, int slot, String option_string) {
		Ui.click(game_activity, id(game_activity, "game_players_menu_" + slot));
		Ui.clickRow(game_activity, R.id.game_options_menu_listview, option_string);
	}

	/**
	 * The id of a view, by its name.
	 */
	static int id(GameActivity game_activity, String id_name_string) {
		return game_activity.getResources().getIdentifier(id_name_string, "id", game_activity.getPackageName());
	}

	/**
	 * The record of a cell in the open game's .gdd file.
	 */
	static HashMap<String, String> record(GameActivity game_activity, int base_index_int) throws Exception {
		HashMap<String, String> record_hashmap = null;
		for (String line_string : gameFile(game_activity, ".gdd")) {
			String key_string = line_string.substring(1, line_string.indexOf(">"));
			if (key_string.equals("BASE_INDEX")) {
				record_hashmap = line_string.equals("<BASE_INDEX>" + base_index_int) ? new HashMap<String, String>() : null;
			}
			if (record_hashmap != null) {
				record_hashmap.put(key_string, line_string.substring(line_string.indexOf(">") + 1));
			}
			if (record_hashmap != null && key_string.equals("STRIKES")) {
				return record_hashmap;
			}
		}
		throw new AssertionError("no record of cell " + base_index_int);
	}
}
