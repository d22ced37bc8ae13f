package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * NewGameActivity's jobs, reached from the launcher as a user does: a team with players, then
 * "+" / "New game" on its home screen (add), a game's file options (edit, copy).
 */
@RunWith(RobolectricTestRunner.class)
public class NewGameActivityTest {

	/**
	 * The team "Hawks" at Oak Park (1.5, 2.5) with Ann Lee, its captain, Bob Ray and Cat Fox.
	 */
	private static HomeActivity teamWithPlayers() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Oak Park", "1.5", "2.5");
		HomeActivity home_activity = TeamSteps.openTeam(team_list_activity, "Hawks");
		PlayerSteps.addPlayer(home_activity, "Ann", "Lee", true);
		PlayerSteps.addPlayer(home_activity, "Bob", "Ray", false);
		PlayerSteps.addPlayer(home_activity, "Cat", "Fox", false);
		return home_activity;
	}

	private static void type(NewGameActivity new_game_activity, int edittext_id_int, String text_string) {
		((EditText) new_game_activity.findViewById(edittext_id_int)).setText(text_string);
	}

	private static String text(NewGameActivity new_game_activity, int textview_id_int) {
		return ((TextView) new_game_activity.findViewById(textview_id_int)).getText().toString();
	}

	private static boolean saveEnabled(NewGameActivity new_game_activity) {
		return new_game_activity.findViewById(R.id.new_game_save_button).isEnabled();
	}

	/**
	 * The lines of a file in the app's files folder.
	 */
	private static List<String> lines(NewGameActivity new_game_activity, String filename_string) throws Exception {
		return Files.readAllLines(new File(new_game_activity.getFilesDir(), filename_string).toPath());
	}

	/**
	 * Each test is a fresh start of the app: the screen's roster lists live as long as the process.
	 */
	@After
	public void newProcess() {
		NewGameActivity.roster_arraylist = null;
	}

	/**
	 * N1: each empty or malformed detail shows its message and keeps Save off; a valid form turns it on.
	 */
	@Test
	public void detailChecksShowTheirMessagesAndHoldSaveTest() {
		NewGameActivity new_game_activity = GameSteps.openNewGame(teamWithPlayers());
		GameSteps.fillGame(new_game_activity, "Rovers", "Elm Field", "01/05/2025 10:00:00", "Ann Lee");
		assertTrue(saveEnabled(new_game_activity));

		type(new_game_activity, R.id.new_game_opposing_team_name_edittext, "");
		assertEquals("Team cannot be empty", text(new_game_activity, R.id.new_game_opposing_team_name_error_textview));
		assertFalse(saveEnabled(new_game_activity));
		type(new_game_activity, R.id.new_game_opposing_team_name_edittext, "Rovers");

		type(new_game_activity, R.id.new_game_venue_edittext, "");
		assertEquals("Venue cannot be empty", text(new_game_activity, R.id.new_game_venue_error_textview));
		assertFalse(saveEnabled(new_game_activity));
		type(new_game_activity, R.id.new_game_venue_edittext, "Elm Field");

		type(new_game_activity, R.id.new_game_date_edittext, "1/5/2025 10:00");
		assertEquals("Invalid date format", text(new_game_activity, R.id.new_game_date_error_textview));
		assertFalse(saveEnabled(new_game_activity));
		type(new_game_activity, R.id.new_game_date_edittext, "01/05/2025 10:00:00");

		for (String coordinate_string : new String[] {"", "-", ".", ".5", "5."}) {
			type(new_game_activity, R.id.new_game_venue_longitude_edittext, coordinate_string);
			assertEquals("longitude '" + coordinate_string + "'", "Invalid longitude value", text(new_game_activity, R.id.new_game_venue_longitude_error_textview));
			assertFalse(saveEnabled(new_game_activity));
			type(new_game_activity, R.id.new_game_venue_longitude_edittext, "-0.5");
			type(new_game_activity, R.id.new_game_venue_latitude_edittext, coordinate_string);
			assertEquals("latitude '" + coordinate_string + "'", "Invalid latitude value", text(new_game_activity, R.id.new_game_venue_latitude_error_textview));
			assertFalse(saveEnabled(new_game_activity));
			type(new_game_activity, R.id.new_game_venue_latitude_edittext, "51.25");
		}
		assertTrue(saveEnabled(new_game_activity));
		assertEquals("", text(new_game_activity, R.id.new_game_venue_latitude_error_textview));
	}
}
