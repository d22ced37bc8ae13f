package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules of the data layer that the screens rest on, through GlobalClass as the app creates it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GlobalClassTest {

	private GlobalClass global_class = (GlobalClass) RuntimeEnvironment.getApplication();

	/**
	 * A player record as the add player screen fills it.
	 */
	private HashMap<String, String> player(String forename_string, String surname_string, String team_string, boolean captain_boolean) {
		HashMap<String, String> player_hashmap = new HashMap<String, String>();
		player_hashmap.put("PLAYER_FORENAME", forename_string);
		player_hashmap.put("PLAYER_SURNAME", surname_string);
		player_hashmap.put("PLAYER_TEAM_NAME", team_string);
		player_hashmap.put("PLAYER_EMAIL", forename_string.toLowerCase() + "@example.org");
		player_hashmap.put("PLAYER_SEX", "Female");
		player_hashmap.put("PLAYER_RIGHT_LEFT_ARM", "Left arm");
		player_hashmap.put("PLAYER_PHOTO", "/sdcard/" + forename_string + ".jpg");
		player_hashmap.put("PLAYER_ROTATION", "90");
		player_hashmap.put("PLAYER_CAPTAIN", String.valueOf(captain_boolean));
		return player_hashmap;
	}

	/**
	 * Saves a player the way AddPlayerActivity does.
	 */
	private void savePlayer(HashMap<String, String> player_hashmap) {
		global_class.removeAllEntriesFromPlayerDataArray();
		global_class.addToPlayeDataArray(player_hashmap);
		assertTrue(global_class.writePlayerDataToFile(-1));
	}

	/**
	 * A new game's record and innings as NewGameActivity makes them, loaded into GlobalClass.
	 */
	private void loadNewGame(String date_string, String winners_string, String team_score_string) {
		HashMap<String, String> game_info_hashmap = new HashMap<String, String>();
		for (String key_string : new String[]{"GAME_VENUE_LONGITUDE", "GAME_VENUE_LATITUDE", "GAME_MODIFIED", "GAME_SUB_COUNT", "GAME_CAPTAIN"}) {
			game_info_hashmap.put(key_string, "");
		}
		for (int slot_int = 1; slot_int <= 24; slot_int++) {
			game_info_hashmap.put("GAME_PLAYER" + slot_int, "");
			game_info_hashmap.put("GAME_PLAYER_EMAIL" + ((slot_int - 1) % 12 + 1), "");
		}
		game_info_hashmap.put("GAME_HOME_TEAM_NAME", "Hawks");
		game_info_hashmap.put("GAME_OPPOSING_TEAM_NAME", "Owls");
		game_info_hashmap.put("GAME_VENUE", "Victoria Park");
		game_info_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", "Home");
		game_info_hashmap.put("GAME_DATE", date_string);
		game_info_hashmap.put("GAME_FILENAME", date_string.replace(" ", "_").replace("/", "-").replace(":", "-"));
		game_info_hashmap.put("GAME_TEAM_SCORE", team_score_string);
		game_info_hashmap.put("GAME_OPPONENTS_SCORE", "0");
		game_info_hashmap.put("GAME_END", winners_string.equals("") ? "IN PROGRESS" : "ENDED");
		game_info_hashmap.put("GAME_WINNERS", winners_string);
		game_info_hashmap.put("GAME_CAPTAIN", "Ann Lee");
		game_info_hashmap.put("GAME_PLAYER1", "Ann Lee");
		game_info_hashmap.put("GAME_PLAYER2", "Bo Ray");
		global_class.removeAllEntriesFromGameInfoArray();
		global_class.addToGameInfoArray(game_info_hashmap);
		global_class.clearInningsArray();
		HashMap<String, String> innings_hashmap = new HashMap<String, String>();
		for (int column_int = 1; column_int <= 12; column_int++) {
			innings_hashmap.put("INNINGS" + column_int, column_int == 1 ? "1" : "");
			innings_hashmap.put("INNINGS_SCORE" + column_int, column_int == 1 ? team_score_string : "0");
			innings_hashmap.put("INNINGS_OPPONENTS_SCORE" + column_int, "0");
		}
		global_class.addToInningsArray(innings_hashmap);
		global_class.removeAllFromGameDataArray();
		global_class.setGameFilename(game_info_hashmap.get("GAME_FILENAME"));
	}

	/**
	 * A scored cell as the base panel saves it.
	 */
	private HashMap<String, String> cell(int base_index_int, String player_string, String first_base_string, String current_base_string, String out_string) {
		HashMap<String, String> cell_hashmap = new HashMap<String, String>();
		cell_hashmap.put("BASE_INDEX", "" + base_index_int);
		cell_hashmap.put("BB", "false");
		cell_hashmap.put("CURRENT_BASE", current_base_string);
		cell_hashmap.put("FIRST_BASE", first_base_string);
		cell_hashmap.put("INNINGS_INDEX", "1");
		cell_hashmap.put("OUT", out_string);
		cell_hashmap.put("PLAYER_INDEX", "" + ((base_index_int - 1) % 12 + 1));
		cell_hashmap.put("PLAYER_NAME", player_string);
		cell_hashmap.put("RBI", "1");
		cell_hashmap.put("BALLS", "2");
		cell_hashmap.put("STRIKES", "1");
		return cell_hashmap;
	}

	/**
	 * Saves the loaded game's two files, as the game screen does after a change.
	 */
	private void saveGame() {
		assertTrue(global_class.writeGameInfoToFile(global_class.getGameFilename()));
		assertTrue(global_class.writeGameDataFile(global_class.getGameFilename()));
	}

	/**
	 * A team whose settings file is missing still has every settings key, so the home screen can
	 * read the name and parse the logo rotation at once; general settings survive a re-read.
	 */
	@Test
	public void settingsKeysAreFilledWithDefaultsAndGeneralSettingsAreKept() {
		global_class.setSettingsFile("settings7");
		global_class.readSettingsIntoSettingsArray();
		for (String key_string : new String[]{"TEAM_NAME", "TEAM_LOGO", "EMAIL_SIGNATURE", "TEAM_VENUE", "TEAM_VENUE_LONGITUDE", "TEAM_VENUE_LATITUDE"}) {
			assertTrue(key_string, global_class.getSettingsArray().containsKey(key_string));
		}
		assertEquals(0, Integer.parseInt(global_class.getSettingsArray().get("LOGO_ROTATION")));

		global_class.readGeneralSettingsIntoArray();
		HashMap<String, String> general_settings_hashmap = new HashMap<String, String>(global_class.getGeneralSettingsArray());
		general_settings_hashmap.put("START_YEAR", "2019");
		global_class.changeGeneralSettingsDataArray(general_settings_hashmap);
		global_class.writeGeneralSettingsToFile();
		global_class.changeGeneralSettingsDataArray(new HashMap<String, String>() {{ put("START_YEAR", "2000"); }});
		global_class.readGeneralSettingsIntoArray();
		assertEquals("2019", global_class.getGeneralSettingsArray().get("START_YEAR"));
	}

	/**
	 * A player is written and read back with every field; only the open team's players count as
	 * the team's, and a new captain takes the captaincy from the team's old one.
	 */
	@Test
	public void playersAreReadBackWholeAndCountedByTeam() {
		global_class.setSettingsFile("settings1");
		global_class.getSettingsArray().put("TEAM_NAME", "Hawks");
		savePlayer(player("Ann", "Lee", "Hawks", true));
		savePlayer(player("Bo", "Ray", "Owls", false));
		savePlayer(player("Cy", "Dee", "Hawks", true));

		global_class.removeAllFromPlayersArray();
		global_class.readPlayersIntoPlayersArray();
		assertEquals(3, global_class.getPlayersArraySize());
		assertEquals(player("Cy", "Dee", "Hawks", true), global_class.getPlayerArray(2));
		assertEquals(2, global_class.getTeamOnlyPlayersArraySize());
		assertEquals("false", global_class.getPlayersArrayRecord(0, "PLAYER_CAPTAIN"));
		assertTrue(global_class.isPlayerCaptain("Cy Dee"));
		assertFalse(global_class.isPlayerCaptain("Ann Lee"));
	}

	/**
	 * A game read back from its files is the game that was written, and writing it again leaves
	 * both files as they were; a run crossing home moves the innings score and the team total;
	 * undo puts back the state before the last change.
	 */
	@Test
	public void gameFilesRunsAndUndo() throws Exception {
		loadNewGame("05/03/2015 14:07:09", "", "0");
		global_class.addToGameDataArray(cell(1, "Ann Lee", "1B", "2", "Not out"));
		saveGame();
		String filename_string = global_class.getGameFilename();
		File game_info_file = new File(global_class.getFilesDir(), filename_string + ".gid");
		File game_data_file = new File(global_class.getFilesDir(), filename_string + ".gdd");
		byte[] game_info_bytes = Files.readAllBytes(game_info_file.toPath());
		byte[] game_data_bytes = Files.readAllBytes(game_data_file.toPath());

		global_class.removeAllEntriesFromGameInfoArray();
		global_class.removeAllFromGameDataArray();
		global_class.readGameInfoFile(filename_string);
		global_class.readGameDataFile(filename_string);
		assertEquals("Bo Ray", global_class.getGameInfoFieldFromArray("GAME_PLAYER2"));
		assertEquals("", global_class.getGameInfoFieldFromArray("GAME_PLAYER3"));
		assertEquals(cell(1, "Ann Lee", "1B", "2", "Not out"), global_class.getGameDataArrayRecord(0));
		saveGame();
		assertEquals(new String(game_info_bytes), new String(Files.readAllBytes(game_info_file.toPath())));
		assertEquals(new String(game_data_bytes), new String(Files.readAllBytes(game_data_file.toPath())));

		// The runner comes home: a snapshot, then the change
		global_class.createSnapshot();
		global_class.changeGameDataArray(cell(1, "Ann Lee", "1B", "4", "Not out"), 0);
		global_class.updateInningsScoreAndTotalScore(1, "UP");
		assertEquals("1", global_class.getInningsArray().get("INNINGS_SCORE1"));
		assertEquals("1", global_class.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));

		// Undo: the runner back on 2nd, no run
		assertEquals(1, global_class.snapshotSize());
		global_class.restoreSnapshot();
		assertEquals(0, global_class.snapshotSize());
		assertEquals("2", global_class.getGameDataArrayRecordField(0, "CURRENT_BASE"));
		assertEquals("0", global_class.getInningsArray().get("INNINGS_SCORE1"));
		assertEquals("0", global_class.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
	}

	/**
	 * A player's figures and the team's wins are computed from the team's game files: two games,
	 * one won with a home run, one lost with an out.
	 */
	@Test
	public void statisticsComeFromTheTeamsGames() {
		global_class.setSettingsFile("settings1");
		global_class.getSettingsArray().put("TEAM_NAME", "Hawks");
		loadNewGame("05/03/2015 14:07:09", "Hawks", "1");
		global_class.addToGameDataArray(cell(1, "Ann Lee", "HR", "4", "Not out"));
		saveGame();
		loadNewGame("12/04/2015 10:00:00", "Owls", "0");
		global_class.addToGameDataArray(cell(1, "Ann Lee", "1B", "1", "Caught"));
		saveGame();

		global_class.loadPlayerStats("Ann Lee");
		assertEquals(2, global_class.getPlayerStatsExtended().size());
		HashMap<?, ?> runs_hashmap = (HashMap<?, ?>) global_class.getPlayerStats().get(3);
		assertEquals("1", runs_hashmap.get("STAT_VALUE"));
		assertEquals("1", ((HashMap<?, ?>) global_class.getPlayerStats().get(4)).get("STAT_VALUE"));
		assertEquals("1", ((HashMap<?, ?>) global_class.getPlayerStats().get(5)).get("STAT_VALUE"));
		assertEquals("3", global_class.getPlayerStatsExtended().get(1).get("MONTH"));

		assertEquals(1, global_class.getWinCount("GAME_WINNERS", "WIN", ".gid"));
		assertEquals(1, global_class.getWinCount("GAME_WINNERS", "LOSE", ".gid"));
		assertEquals(1, global_class.getWinCount("TEAM_SCORE", "RUNS", ".gid"));
		assertEquals(2, global_class.getAllGamesArraySize());
	}

	/**
	 * A photo that is gone gives a placeholder of the asked size with the initials, never a
	 * throw; the print bitmap of a scored game shows more than an empty card.
	 */
	@Test
	public void photoPlaceholderAndPrintBitmap() {
		TextView photo_textview = new TextView(global_class);
		Bitmap placeholder_bitmap = global_class.processBitmap("/sdcard/gone.jpg", "Ann Lee", photo_textview, 120, 90);
		assertEquals(120, placeholder_bitmap.getWidth());
		assertEquals(120, placeholder_bitmap.getHeight());
		assertEquals("AL", photo_textview.getText().toString());

		loadNewGame("05/03/2015 14:07:09", "", "0");
		Bitmap empty_bitmap = drawPrint();
		global_class.addToGameDataArray(cell(1, "Ann Lee", "HR", "4", "Not out"));
		global_class.addToGameDataArray(cell(2, "Bo Ray", "1B", "1", "Caught"));
		Bitmap scored_bitmap = drawPrint();
		int changed_pixels_int = 0;
		for (int x_int = 0; x_int < scored_bitmap.getWidth(); x_int += 2) {
			for (int y_int = 0; y_int < scored_bitmap.getHeight(); y_int += 2) {
				if (scored_bitmap.getPixel(x_int, y_int) != empty_bitmap.getPixel(x_int, y_int)) {
					changed_pixels_int++;
				}
			}
		}
		assertTrue("changed pixels " + changed_pixels_int, changed_pixels_int > 200);
	}

	/**
	 * Draws the loaded game onto the print bitmap as PrintActivity does, and copies it.
	 */
	private Bitmap drawPrint() {
		Canvas print_canvas = new Canvas(global_class.getPrintBitmap());
		print_canvas.drawColor(Color.WHITE);
		global_class.drawCanvasForPrint(print_canvas, false);
		return global_class.getPrintBitmap().copy(Bitmap.Config.ARGB_8888, false);
	}
}
