package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The roster order screen, reached from the main menu of a game that has not started.
 */
@RunWith(RobolectricTestRunner.class)
public class ReorderRosterTest {

	private GameActivity game_activity;

	/**
	 * Launches the app, adds the team Hawks with Ann Able (captain), Bob Baker and Cat Cole, makes
	 * the game against Owls with all three, opens it and taps "Reorder roster".
	 */
	private ReorderRosterActivity openRoster() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Oak Park", "-0.12", "51.5");
		HomeActivity home_activity = TeamSteps.openTeam(team_list_activity, "Hawks");
		PlayerSteps.addPlayer(home_activity, "Ann", "Able", true);
		PlayerSteps.addPlayer(home_activity, "Bob", "Baker", false);
		PlayerSteps.addPlayer(home_activity, "Cat", "Cole", false);
		GameSteps.newGame(home_activity, "Owls", "Oak Park", "01/06/2026 14:00:00", "Ann Able", "Bob Baker", "Cat Cole");
		game_activity = GameSteps.openGame(home_activity, "Owls");
		Ui.click(game_activity, R.id.game_menu_button);
		Ui.clickRow(game_activity, R.id.game_menu_listview, "Reorder roster");
		return Ui.next(game_activity, ReorderRosterActivity.class).get();
	}

	/**
	 * Taps a view that the screen made with an id looked up by name.
	 */
	private static void click(Activity activity, String id_name_string) {
		Ui.click(activity, activity.getResources().getIdentifier(id_name_string, "id", activity.getPackageName()));
	}

	/**
	 * The text of a view that the screen made with an id looked up by name.
	 */
	private static String text(Activity activity, String id_name_string) {
		return ((TextView) activity.findViewById(activity.getResources().getIdentifier(id_name_string, "id", activity.getPackageName()))).getText().toString();
	}

	/**
	 * Whether the captain mark shows on a row.
	 */
	private static boolean captainShown(Activity activity, String id_name_string) {
		return activity.findViewById(activity.getResources().getIdentifier(id_name_string, "id", activity.getPackageName())).getVisibility() == View.VISIBLE;
	}

	/**
	 * The open game's info file as the app wrote it.
	 */
	private String gameInfoFile() throws Exception {
		String filename_string = ((GlobalClass) game_activity.getApplicationContext()).getGameFilename();
		return new String(Files.readAllBytes(new File(game_activity.getFilesDir(), filename_string + ".gid").toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The down arrow of row 1 and the up arrow of row 3 swap neighbouring rows, and the captain
	 * mark moves with its player.
	 */
	@Test
	public void arrowsSwapNeighbouringRowsTest() {
		ReorderRosterActivity roster_activity = openRoster();
		assertEquals("1. Ann Able", text(roster_activity, "reorder_roster_name_1"));
		assertTrue(captainShown(roster_activity, "reorder_roster_captain_1"));

		click(roster_activity, "reorder_roster_down_1");
		assertEquals("1. Bob Baker", text(roster_activity, "reorder_roster_name_1"));
		assertEquals("2. Ann Able", text(roster_activity, "reorder_roster_name_2"));
		assertFalse(captainShown(roster_activity, "reorder_roster_captain_1"));
		assertTrue(captainShown(roster_activity, "reorder_roster_captain_2"));

		click(roster_activity, "reorder_roster_up_3");
		assertEquals("2. Cat Cole", text(roster_activity, "reorder_roster_name_2"));
		assertEquals("3. Ann Able", text(roster_activity, "reorder_roster_name_3"));
		assertTrue(captainShown(roster_activity, "reorder_roster_captain_3"));
	}

	/**
	 * "Change captain" lists the roster's players; picking one makes them captain on the
	 * screen.
	 */
	@Test
	public void changeCaptainTest() {
		ReorderRosterActivity roster_activity = openRoster();

		Ui.click(roster_activity, R.id.reorder_roster_captain_value_textview);
		assertEquals(3, ((android.widget.ListView) roster_activity.findViewById(R.id.reorder_roster_spinner_list_listview)).getAdapter().getCount());
		Ui.clickRow(roster_activity, R.id.reorder_roster_spinner_list_listview, "Cat Cole");

		assertEquals("Cat Cole", ((TextView) roster_activity.findViewById(R.id.reorder_roster_captain_value_textview)).getText().toString());
		assertFalse(captainShown(roster_activity, "reorder_roster_captain_1"));
		assertTrue(captainShown(roster_activity, "reorder_roster_captain_3"));
	}

	/**
	 * Save writes the new order and captain, and the game screen shows them with their photos;
	 * the save took a snapshot for undo.
	 */
	@Test
	public void saveShowsTheNewOrderOnTheGameScreenTest() throws Exception {
		ReorderRosterActivity roster_activity = openRoster();
		click(roster_activity, "reorder_roster_down_1");
		Ui.click(roster_activity, R.id.reorder_roster_captain_value_textview);
		Ui.clickRow(roster_activity, R.id.reorder_roster_spinner_list_listview, "Bob Baker");

		Ui.click(roster_activity, R.id.reorder_roster_save_textview);
		assertTrue(roster_activity.isFinishing());
		assertEquals(1, shadowOf(roster_activity).getResultCode());
		Ui.back(roster_activity, game_activity);

		String game_info_string = gameInfoFile();
		assertTrue(game_info_string.contains("<PLAYER1>Bob Baker\n"));
		assertTrue(game_info_string.contains("<PLAYER2>Ann Able\n"));
		assertTrue(game_info_string.contains("<CAPTAIN>Bob Baker\n"));
		assertEquals("1. Bob Baker", text(game_activity, "game_players_name_1"));
		assertEquals("2. Ann Able", text(game_activity, "game_players_name_2"));
		assertEquals("BB", text(game_activity, "game_players_photo_text_1"));
		assertTrue(captainShown(game_activity, "game_players_captain_text_1"));
		assertFalse(captainShown(game_activity, "game_players_captain_text_2"));
		assertEquals(1, ((GlobalClass) game_activity.getApplicationContext()).snapshotSize());
	}

	/**
	 * The back arrow asks "Discard changes?"; DISCARD leaves with 2 and nothing written.
	 */
	@Test
	public void discardLeavesTheRosterAsItWasTest() throws Exception {
		ReorderRosterActivity roster_activity = openRoster();
		String game_info_string = gameInfoFile();
		click(roster_activity, "reorder_roster_down_1");

		Ui.click(roster_activity, R.id.reorder_roster_back_imageview);
		assertTrue(Ui.texts(roster_activity).contains("Discard changes?"));
		Ui.yes(roster_activity);

		assertTrue(roster_activity.isFinishing());
		assertEquals(2, shadowOf(roster_activity).getResultCode());
		Ui.back(roster_activity, game_activity);
		assertEquals(game_info_string, gameInfoFile());
		assertEquals("1. Ann Able", text(game_activity, "game_players_name_1"));
	}
}
