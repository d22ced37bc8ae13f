package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPackageManager;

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

	/**
	 * Adds a player with an e-mail address from the home menu ("Add player"), as PlayerSteps
	 * does without one.
	 */
	private static void addPlayerWithEmail(HomeActivity home_activity, String forename, String surname, String email) {
		Ui.click(home_activity, R.id.home_menu_button);
		Ui.clickRow(home_activity, R.id.home_menu_listview, "Add player");
		AddPlayerActivity add_player_activity = Ui.next(home_activity, AddPlayerActivity.class).get();
		((EditText) add_player_activity.findViewById(R.id.add_player_forename_edittext)).setText(forename);
		((EditText) add_player_activity.findViewById(R.id.add_player_surname_edittext)).setText(surname);
		((EditText) add_player_activity.findViewById(R.id.add_player_email_edittext)).setText(email);
		Ui.click(add_player_activity, R.id.add_player_save_textview);
		assertTrue(add_player_activity.isFinishing());
		Ui.back(add_player_activity, home_activity);
	}

	/**
	 * Types into a field of the screen.
	 */
	private static void type(NewGameActivity new_game_activity, int edittext_id_int, String text_string) {
		((EditText) new_game_activity.findViewById(edittext_id_int)).setText(text_string);
	}

	/**
	 * The text a view of the screen shows.
	 */
	private static String text(NewGameActivity new_game_activity, int textview_id_int) {
		return ((TextView) new_game_activity.findViewById(textview_id_int)).getText().toString();
	}

	/**
	 * True when Save can be tapped.
	 */
	private static boolean saveEnabled(NewGameActivity new_game_activity) {
		return new_game_activity.findViewById(R.id.new_game_save_button).isEnabled();
	}

	/**
	 * The lines of a file in the app's files folder.
	 */
	private static List<String> lines(Activity activity, String filename_string) throws Exception {
		return Files.readAllLines(new File(activity.getFilesDir(), filename_string).toPath());
	}

	/**
	 * The texts of every row of a list or grid, in order.
	 */
	private static ArrayList<String> rows(Activity activity, int list_id_int) {
		AbsListView list_view = activity.findViewById(list_id_int);
		ArrayList<String> texts_arraylist = new ArrayList<String>();
		for (int position_int = 0; position_int < list_view.getAdapter().getCount(); position_int++) {
			texts_arraylist.addAll(Ui.texts(list_view.getAdapter().getView(position_int, null, list_view)));
		}
		return texts_arraylist;
	}

	/**
	 * Presses and holds the home tile of the game against the opposing team, and taps the file
	 * option; returns the NewGameActivity that "Edit game" or "Copy game" starts.
	 */
	private static NewGameActivity fileOption(HomeActivity home_activity, String opposing_team, String option_string) {
		GridView gridview = home_activity.findViewById(R.id.home_files_gridview);
		for (int position_int = 0; position_int < gridview.getAdapter().getCount(); position_int++) {
			View tile_view = gridview.getAdapter().getView(position_int, null, gridview);
			if (Ui.texts(tile_view).contains(opposing_team)) {
				gridview.getOnItemLongClickListener().onItemLongClick(gridview, tile_view, position_int, position_int);
				Ui.idle();
				Ui.clickRow(home_activity, R.id.home_options_menu_listview, option_string);
				return Ui.next(home_activity, NewGameActivity.class).get();
			}
		}
		throw new AssertionError("no tile " + opposing_team);
	}

	/**
	 * The shown text of roster slot 1..12.
	 */
	private static String slot(NewGameActivity new_game_activity, int slot_int) {
		return text(new_game_activity, new_game_activity.getResources().getIdentifier("new_game_player" + slot_int + "_textview", "id", new_game_activity.getPackageName()));
	}

	/**
	 * Taps a roster slot's button ("add", "remove", "up", "down").
	 */
	private static void tapSlot(NewGameActivity new_game_activity, int slot_int, String button_string) {
		Ui.click(new_game_activity, GameSteps.slotButton(new_game_activity, slot_int, button_string));
	}

	/**
	 * Presses the device's Back key, and waits.
	 */
	private static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Ui.idle();
	}

	/**
	 * Each empty or malformed detail shows its message and keeps Save off; a valid form turns it on.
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

	/**
	 * The venue list offers the team's venue, then each other venue of its games, and fills
	 * in the venue with its coordinates.
	 */
	@Test
	public void venueListFillsVenueAndCoordinatesTest() {
		HomeActivity home_activity = teamWithPlayers();
		GameSteps.newGame(home_activity, "Rovers", "Elm Field", "01/05/2025 10:00:00", "Ann Lee");
		GameSteps.newGame(home_activity, "Owls", "Oak Park", "02/05/2025 10:00:00", "Ann Lee");
		NewGameActivity new_game_activity = GameSteps.openNewGame(home_activity);

		Ui.click(new_game_activity, R.id.new_game_use_home_textview);
		assertEquals(Arrays.asList("Oak Park", "Elm Field"), rows(new_game_activity, R.id.new_game_spinner_list_listview));
		Ui.clickRow(new_game_activity, R.id.new_game_spinner_list_listview, "Oak Park");
		assertEquals("Oak Park", text(new_game_activity, R.id.new_game_venue_edittext));
		assertEquals("1.5", text(new_game_activity, R.id.new_game_venue_longitude_edittext));
		assertEquals("2.5", text(new_game_activity, R.id.new_game_venue_latitude_edittext));
		assertEquals(View.INVISIBLE, new_game_activity.findViewById(R.id.new_game_spinner_list_listview).getVisibility());
	}

	/**
	 * The home-or-away list sets the opposing team's side, which the saved game keeps.
	 */
	@Test
	public void homeOrAwayChoiceIsSavedTest() throws Exception {
		NewGameActivity new_game_activity = GameSteps.openNewGame(teamWithPlayers());
		assertEquals("Home", text(new_game_activity, R.id.new_game_home_or_away_value_textview));
		Ui.click(new_game_activity, R.id.new_game_home_or_away_value_textview);
		assertEquals(Arrays.asList("Home", "Away"), rows(new_game_activity, R.id.new_game_spinner_list_listview));
		Ui.clickRow(new_game_activity, R.id.new_game_spinner_list_listview, "Away");
		assertEquals("Away", text(new_game_activity, R.id.new_game_home_or_away_value_textview));

		GameSteps.fillGame(new_game_activity, "Rovers", "Elm Field", "01/05/2025 10:00:00", "Ann Lee");
		GameSteps.save(new_game_activity);
		assertTrue(lines(new_game_activity, "01-05-2025_10-00-00.gid").contains("<HOME_OR_AWAY>Away"));
	}

	/**
	 * The picker lists the team's players not yet on the roster; a team captain becomes the
	 * game's captain, another player leaves the captain as it is; a filled slot is refused.
	 */
	@Test
	public void addPlayerToSlotTest() {
		NewGameActivity new_game_activity = GameSteps.openNewGame(teamWithPlayers());
		tapSlot(new_game_activity, 3, "add");
		assertEquals(Arrays.asList("AL", "Ann Lee", "BR", "Bob Ray", "CF", "Cat Fox"), rows(new_game_activity, R.id.new_game_spinner_list_listview));
		Ui.clickRow(new_game_activity, R.id.new_game_spinner_list_listview, "Ann Lee");
		assertEquals("3. Ann Lee", slot(new_game_activity, 3));
		assertEquals("Ann Lee", text(new_game_activity, R.id.new_game_captain_value_textview));

		tapSlot(new_game_activity, 1, "add");
		assertEquals(Arrays.asList("BR", "Bob Ray", "CF", "Cat Fox"), rows(new_game_activity, R.id.new_game_spinner_list_listview));
		Ui.clickRow(new_game_activity, R.id.new_game_spinner_list_listview, "Bob Ray");
		assertEquals("1. Bob Ray", slot(new_game_activity, 1));
		assertEquals("Ann Lee", text(new_game_activity, R.id.new_game_captain_value_textview));

		tapSlot(new_game_activity, 3, "add");
		assertTrue(Ui.texts(new_game_activity).contains("Remove existing player first"));
		Ui.click(new_game_activity, R.id.one_button_ok_button_textview);
		assertEquals("3. Ann Lee", slot(new_game_activity, 3));

		GameSteps.addToSlot(new_game_activity, 2, "Cat Fox");
		tapSlot(new_game_activity, 4, "add");
		assertTrue(Ui.texts(new_game_activity).contains("There are no players left to choose from"));
	}

	/**
	 * With the "all" box, the picker adds the players of other teams, and another team's
	 * captain does not become this game's captain.
	 */
	@Test
	public void allTeamsBoxOffersOtherTeamsPlayersTest() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Owls", "Ash Lane", "0", "0");
		HomeActivity owls_home_activity = TeamSteps.openTeam(team_list_activity, "Owls");
		PlayerSteps.addPlayer(owls_home_activity, "Gus", "Orr", true);
		Ui.click(owls_home_activity, R.id.home_menu_button);
		Ui.clickRow(owls_home_activity, R.id.home_menu_listview, "Teams list");
		Ui.yes(owls_home_activity);
		Ui.back(owls_home_activity, team_list_activity);
		TeamSteps.addTeam(team_list_activity, "Hawks", "Oak Park", "1.5", "2.5");
		HomeActivity home_activity = TeamSteps.openTeam(team_list_activity, "Hawks");
		PlayerSteps.addPlayer(home_activity, "Ann", "Lee", false);

		NewGameActivity new_game_activity = GameSteps.openNewGame(home_activity);
		tapSlot(new_game_activity, 1, "add");
		assertEquals(Arrays.asList("AL", "Ann Lee"), rows(new_game_activity, R.id.new_game_spinner_list_listview));
		Ui.click(new_game_activity, R.id.new_game_spinner_list_all_checkbox);
		assertEquals(Arrays.asList("GO", "Gus Orr", "AL", "Ann Lee"), rows(new_game_activity, R.id.new_game_spinner_list_listview));
		Ui.clickRow(new_game_activity, R.id.new_game_spinner_list_listview, "Gus Orr");
		assertEquals("1. Gus Orr", slot(new_game_activity, 1));
		assertEquals("", text(new_game_activity, R.id.new_game_captain_value_textview));
	}

	/**
	 * Removing blanks the slot; removing the captain also clears the captain, and Save goes off.
	 */
	@Test
	public void removePlayerClearsSlotAndCaptainTest() {
		NewGameActivity new_game_activity = GameSteps.openNewGame(teamWithPlayers());
		GameSteps.fillGame(new_game_activity, "Rovers", "Elm Field", "01/05/2025 10:00:00", "Ann Lee", "Bob Ray");
		assertTrue(saveEnabled(new_game_activity));

		tapSlot(new_game_activity, 2, "remove");
		assertEquals("2. ", slot(new_game_activity, 2));
		assertEquals("Ann Lee", text(new_game_activity, R.id.new_game_captain_value_textview));
		assertTrue(saveEnabled(new_game_activity));

		tapSlot(new_game_activity, 1, "remove");
		assertEquals("1. ", slot(new_game_activity, 1));
		assertEquals("", text(new_game_activity, R.id.new_game_captain_value_textview));
		assertFalse(saveEnabled(new_game_activity));
	}

	/**
	 * Down and up swap a slot with its neighbour, and the saved roster keeps the new order.
	 */
	@Test
	public void moveDownAndUpReorderTheSavedRosterTest() throws Exception {
		NewGameActivity new_game_activity = GameSteps.openNewGame(teamWithPlayers());
		GameSteps.fillGame(new_game_activity, "Rovers", "Elm Field", "01/05/2025 10:00:00", "Ann Lee", "Bob Ray", "Cat Fox");
		tapSlot(new_game_activity, 1, "down");
		tapSlot(new_game_activity, 3, "up");
		assertEquals(Arrays.asList("1. Bob Ray", "2. Cat Fox", "3. Ann Lee"), Arrays.asList(slot(new_game_activity, 1), slot(new_game_activity, 2), slot(new_game_activity, 3)));

		GameSteps.save(new_game_activity);
		List<String> gid_list = lines(new_game_activity, "01-05-2025_10-00-00.gid");
		assertTrue(gid_list.containsAll(Arrays.asList("<PLAYER1>Bob Ray", "<PLAYER2>Cat Fox", "<PLAYER3>Ann Lee", "<CAPTAIN>Ann Lee")));
	}

	/**
	 * With no players the captain list says so; otherwise it lists the filled slots, and the
	 * row picked becomes captain even when an earlier slot is empty.
	 */
	@Test
	public void captainListPicksTheTappedPlayerTest() throws Exception {
		NewGameActivity new_game_activity = GameSteps.openNewGame(teamWithPlayers());
		Ui.click(new_game_activity, R.id.new_game_captain_value_textview);
		assertTrue(Ui.texts(new_game_activity).contains("There are no players on the roster"));
		Ui.click(new_game_activity, R.id.one_button_ok_button_textview);

		GameSteps.addToSlot(new_game_activity, 2, "Bob Ray");
		GameSteps.addToSlot(new_game_activity, 4, "Cat Fox");
		Ui.click(new_game_activity, R.id.new_game_captain_value_textview);
		assertEquals(Arrays.asList("BR", "Bob Ray", "CF", "Cat Fox"), rows(new_game_activity, R.id.new_game_spinner_list_listview));
		Ui.clickRow(new_game_activity, R.id.new_game_spinner_list_listview, "Cat Fox");
		assertEquals("Cat Fox", text(new_game_activity, R.id.new_game_captain_value_textview));

		GameSteps.fillGame(new_game_activity, "Rovers", "Elm Field", "01/05/2025 10:00:00");
		GameSteps.save(new_game_activity);
		assertTrue(lines(new_game_activity, "01-05-2025_10-00-00.gid").contains("<CAPTAIN>Cat Fox"));
	}

	/**
	 * "save and load" saves the game and the home screen opens it; a date that a game already
	 * has keeps Save off.
	 */
	@Test
	public void saveAndLoadOpensTheGameAndATakenDateHoldsSaveTest() {
		HomeActivity home_activity = teamWithPlayers();
		GameSteps.newGame(home_activity, "Rovers", "Elm Field", "01/05/2025 10:00:00", "Ann Lee");
		NewGameActivity new_game_activity = GameSteps.openNewGame(home_activity);
		GameSteps.fillGame(new_game_activity, "Owls", "Oak Park", "01/05/2025 10:00:00", "Bob Ray", "Ann Lee");
		assertFalse(saveEnabled(new_game_activity));
		type(new_game_activity, R.id.new_game_date_edittext, "02/05/2025 18:30:00");
		assertTrue(saveEnabled(new_game_activity));

		Ui.click(new_game_activity, R.id.new_game_save_checkbox);
		GameSteps.save(new_game_activity);
		assertEquals(3, shadowOf(new_game_activity).getResultCode());
		assertTrue(new File(new_game_activity.getFilesDir(), "02-05-2025_18-30-00.gid").exists());
		assertTrue(new File(new_game_activity.getFilesDir(), "02-05-2025_18-30-00.gdd").exists());
		Ui.back(new_game_activity, home_activity);
		GameActivity game_activity = Ui.next(home_activity, GameActivity.class).get();
		assertTrue(Ui.texts(game_activity).containsAll(Arrays.asList("Owls", "1. Bob Ray", "2. Ann Lee")));
	}

	/**
	 * With the e-mail box ticked, saving lists the e-mail apps, and the one picked gets the
	 * players' addresses, the subject and the roster; its return closes the screen.
	 */
	@Test
	public void emailRosterHandsTheAppRecipientsSubjectAndBodyTest() {
		HomeActivity home_activity = teamWithPlayers();
		ComponentName email_componentname = new ComponentName("com.example.email", "com.example.email.ComposeActivity");
		ShadowPackageManager shadow_package_manager = shadowOf(home_activity.getPackageManager());
		shadow_package_manager.addActivityIfNotPresent(email_componentname);
		IntentFilter intent_filter = new IntentFilter(Intent.ACTION_SEND);
		intent_filter.addCategory(Intent.CATEGORY_DEFAULT);
		try {
			intent_filter.addDataType("message/rfc822");
		} catch (IntentFilter.MalformedMimeTypeException e) {
			throw new AssertionError(e);
		}
		shadow_package_manager.addIntentFilterForActivity(email_componentname, intent_filter);

		addPlayerWithEmail(home_activity, "Dan", "Cole", "dan@example.com");
		addPlayerWithEmail(home_activity, "Eve", "Hart", "eve@example.com");
		NewGameActivity new_game_activity = GameSteps.openNewGame(home_activity);
		GameSteps.fillGame(new_game_activity, "Rovers", "Elm Field", "01/05/2025 10:00:00", "Eve Hart", "Ann Lee", "Dan Cole");
		CheckBox email_checkbox = new_game_activity.findViewById(R.id.new_game_email_checkbox);
		assertTrue(email_checkbox.isEnabled());
		Ui.click(new_game_activity, R.id.new_game_email_checkbox);
		Ui.click(new_game_activity, R.id.new_game_save_button);
		Ui.clickRow(new_game_activity, R.id.new_game_spinner_list_listview, "com.example.email.ComposeActivity");

		Intent email_intent = shadowOf(new_game_activity).getNextStartedActivityForResult().intent;
		assertEquals(email_componentname, email_intent.getComponent());
		assertEquals(Intent.ACTION_SEND, email_intent.getAction());
		assertEquals("Player roster against Rovers - 01/05/2025 10:00:00", email_intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("This is the player roster for the following game:\n\nOpponents: Rovers\nVenue: Elm Field\nDate: 01/05/2025 10:00:00\n\nRoster:\n\n1. Eve Hart\n2. Ann Lee\n3. Dan Cole\n\nRegards", email_intent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Arrays.asList("eve@example.com", "dan@example.com"), Arrays.asList(email_intent.getStringArrayExtra(Intent.EXTRA_EMAIL)));

		shadowOf(new_game_activity).receiveResult(email_intent, Activity.RESULT_OK, null);
		Ui.idle();
		assertTrue(new_game_activity.isFinishing());
		assertEquals(1, shadowOf(new_game_activity).getResultCode());
	}

	/**
	 * Without an e-mail app, saving says so, and OK leaves with the game saved; without a
	 * network the e-mail box is off.
	 */
	@Test
	public void emailWithoutAppOrNetworkTest() {
		HomeActivity home_activity = teamWithPlayers();
		NewGameActivity new_game_activity = GameSteps.openNewGame(home_activity);
		GameSteps.fillGame(new_game_activity, "Rovers", "Elm Field", "01/05/2025 10:00:00", "Ann Lee");
		Ui.click(new_game_activity, R.id.new_game_email_checkbox);
		Ui.click(new_game_activity, R.id.new_game_save_button);
		assertTrue(Ui.texts(new_game_activity).contains("There are no social media apps installed"));
		Ui.click(new_game_activity, R.id.one_button_ok_button_textview);
		assertTrue(new_game_activity.isFinishing());
		assertEquals(1, shadowOf(new_game_activity).getResultCode());
		assertTrue(new File(new_game_activity.getFilesDir(), "01-05-2025_10-00-00.gid").exists());
		Ui.back(new_game_activity, home_activity);

		shadowOf((ConnectivityManager) home_activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		new_game_activity = GameSteps.openNewGame(home_activity);
		assertFalse(new_game_activity.findViewById(R.id.new_game_email_checkbox).isEnabled());
	}

	/**
	 * Back first closes an open list, then asks "Discard game?", then takes the question away;
	 * the back arrow asks too; CANCEL stays on the form, DISCARD leaves with nothing saved.
	 */
	@Test
	public void discardAsksAndLeavesNothingSavedTest() {
		HomeActivity home_activity = teamWithPlayers();
		NewGameActivity new_game_activity = GameSteps.openNewGame(home_activity);
		GameSteps.fillGame(new_game_activity, "Rovers", "Elm Field", "01/05/2025 10:00:00", "Ann Lee");
		View messages_view = new_game_activity.findViewById(R.id.new_game_messages_relativelayout);

		tapSlot(new_game_activity, 2, "add");
		pressBack(new_game_activity);
		assertEquals(View.INVISIBLE, new_game_activity.findViewById(R.id.new_game_spinner_list_listview).getVisibility());
		assertEquals(View.INVISIBLE, messages_view.getVisibility());
		pressBack(new_game_activity);
		assertTrue(Ui.texts(new_game_activity).contains("Discard game?"));
		pressBack(new_game_activity);
		assertEquals(View.INVISIBLE, messages_view.getVisibility());
		assertFalse(new_game_activity.isFinishing());

		Ui.click(new_game_activity, R.id.new_game_back_button);
		assertTrue(Ui.texts(new_game_activity).contains("Discard game?"));
		Ui.no(new_game_activity);
		assertFalse(new_game_activity.isFinishing());
		assertEquals(View.INVISIBLE, messages_view.getVisibility());

		Ui.click(new_game_activity, R.id.new_game_back_button);
		Ui.yes(new_game_activity);
		assertTrue(new_game_activity.isFinishing());
		assertEquals(2, shadowOf(new_game_activity).getResultCode());
		Ui.back(new_game_activity, home_activity);
		assertFalse(GameSteps.tiles(home_activity).contains("Rovers"));
		assertFalse(new File(new_game_activity.getFilesDir(), "01-05-2025_10-00-00.gid").exists());
	}

	/**
	 * Copy: a played game's names, venue, roster and captain come over with a new date, and the
	 * copy is saved as a new game, not started, with no score.
	 */
	@Test
	public void copyCarriesTheGameOverWithANewDateTest() throws Exception {
		HomeActivity home_activity = teamWithPlayers();
		GameSteps.newGame(home_activity, "Rovers", "Elm Field", "01/05/2025 10:00:00", "Bob Ray", "Ann Lee");
		GameActivity game_activity = GameSteps.openGame(home_activity, "Rovers");
		PlaySteps.startGame(game_activity);
		ScoreSteps.setOpponentRuns(game_activity, 1, 3);
		GameSteps.closeGame(game_activity, home_activity);
		assertTrue(lines(game_activity, "01-05-2025_10-00-00.gid").containsAll(Arrays.asList("<GAME_END>IN PROGRESS", "<OPPONENTS_SCORE>3")));

		NewGameActivity new_game_activity = fileOption(home_activity, "Rovers", "Copy game");
		assertEquals("Rovers", text(new_game_activity, R.id.new_game_opposing_team_name_edittext));
		assertEquals("Elm Field", text(new_game_activity, R.id.new_game_venue_edittext));
		assertEquals(Arrays.asList("1. Bob Ray", "2. Ann Lee", "3. "), Arrays.asList(slot(new_game_activity, 1), slot(new_game_activity, 2), slot(new_game_activity, 3)));
		assertEquals("Ann Lee", text(new_game_activity, R.id.new_game_captain_value_textview));
		String date_string = text(new_game_activity, R.id.new_game_date_edittext);
		assertFalse(date_string.equals("01/05/2025 10:00:00"));
		assertTrue(saveEnabled(new_game_activity));

		GameSteps.save(new_game_activity);
		Ui.back(new_game_activity, home_activity);
		List<String> copy_list = lines(new_game_activity, date_string.replace(" ", "_").replace("/", "-").replace(":", "-") + ".gid");
		assertTrue(copy_list.containsAll(Arrays.asList("<OPPOSING_TEAM_NAME>Rovers", "<VENUE>Elm Field", "<PLAYER1>Bob Ray", "<PLAYER2>Ann Lee", "<CAPTAIN>Ann Lee", "<DATE>" + date_string, "<GAME_END>NOT STARTED", "<TEAM_SCORE>0", "<OPPONENTS_SCORE>0")));
		assertEquals(2, java.util.Collections.frequency(GameSteps.tiles(home_activity), "Rovers"));
	}

	/**
	 * Edit: a not-started game opens with its details and Save on; back asks "Discard changes?";
	 * another game's date is refused; with a new date the game is saved under the new name and
	 * the old info file is gone.
	 */
	@Test
	public void editWithNewDateSavesUnderTheNewNameTest() throws Exception {
		HomeActivity home_activity = teamWithPlayers();
		GameSteps.newGame(home_activity, "Rovers", "Elm Field", "01/05/2025 10:00:00", "Ann Lee");
		GameSteps.newGame(home_activity, "Owls", "Oak Park", "02/05/2025 10:00:00", "Bob Ray");
		NewGameActivity new_game_activity = fileOption(home_activity, "Rovers", "Edit game");
		assertEquals("Edit new game", text(new_game_activity, R.id.new_game_title_textview));
		assertEquals("Rovers", text(new_game_activity, R.id.new_game_opposing_team_name_edittext));
		assertEquals("1. Ann Lee", slot(new_game_activity, 1));
		assertTrue(saveEnabled(new_game_activity));
		Ui.click(new_game_activity, R.id.new_game_back_button);
		assertTrue(Ui.texts(new_game_activity).contains("Discard changes?"));
		Ui.no(new_game_activity);

		// another game's date is refused, and that game's file stays
		type(new_game_activity, R.id.new_game_date_edittext, "02/05/2025 10:00:00");
		Ui.click(new_game_activity, R.id.new_game_save_button);
		assertTrue(Ui.texts(new_game_activity).contains("Game already exists"));
		Ui.click(new_game_activity, R.id.one_button_ok_button_textview);
		assertTrue(lines(new_game_activity, "02-05-2025_10-00-00.gid").contains("<OPPOSING_TEAM_NAME>Owls"));

		type(new_game_activity, R.id.new_game_venue_edittext, "Ash Lane");
		type(new_game_activity, R.id.new_game_date_edittext, "03/06/2025 11:15:00");
		GameSteps.save(new_game_activity);
		Ui.back(new_game_activity, home_activity);
		assertFalse(new File(new_game_activity.getFilesDir(), "01-05-2025_10-00-00.gid").exists());
		assertTrue(lines(new_game_activity, "03-06-2025_11-15-00.gid").containsAll(Arrays.asList("<VENUE>Ash Lane", "<DATE>03/06/2025 11:15:00", "<FILENAME>03-06-2025_11-15-00", "<PLAYER1>Ann Lee")));
		assertTrue(GameSteps.tiles(home_activity).containsAll(Arrays.asList("Rovers", "Ash Lane", "03/06/25")));
	}
}
