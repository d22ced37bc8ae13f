/*
 * Drives the player list screen through Robolectric the way a user would, then checks what the
 * grid shows, which screen starts next, the result code handed back and the text of
 * player_list.dat. The helpers near the top build each state: openHawks and twoTeams make teams
 * and players through the team list and home screen, listPlayers opens the list, and addFromList,
 * longPressTile and clickText act on it. tiles reads the grid through its adapter and playerFile
 * reads the stored players. Together they let each test check both what is shown and what is
 * saved.
 */
package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The player list, reached from a team's home menu: search, sort, all teams, add, the long-press
 * options (delete, statistics, edit) and delete all.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerListActivityTest {

	/**
	 * Starts the app, adds the team "Hawks" and opens its home screen.
	 */
	static HomeActivity openHawks() {
		// Only the team name, "Hawks", is used again by these tests; the other three values are
		// passed to TeamSteps as they stand.
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Park", "1.5", "2.5");
		return TeamSteps.openTeam(team_list_activity, "Hawks");
	}

	/**
	 * Home menu "List players": the player list it starts.
	 */
	static PlayerListActivity listPlayers(HomeActivity home_activity) {
		// The list is reached only through the home menu, so the menu button is tapped before its
		// "List players" row can be picked.
		Ui.click(home_activity, R.id.home_menu_button);
		Ui.clickRow(home_activity, R.id.home_menu_listview, "List players");
		// Ui.next is given the home screen and the class expected to start from it, and get()
		// hands that activity to the test.
		return Ui.next(home_activity, PlayerListActivity.class).get();
	}

	/**
	 * The tiles of the player grid as "Forename Surname", the add tile as "Add Player".
	 */
	static ArrayList<String> tiles(PlayerListActivity player_list_activity) {
		GridView player_gridview = player_list_activity.findViewById(R.id.player_list_gridview);
		Adapter adapter = player_gridview.getAdapter();
		ArrayList<String> tiles_arraylist = new ArrayList<String>();
		// Each position is built through getView with no view to reuse, so every tile is read, not
		// only the ones laid out on screen.
		for (int position_int = 0; position_int < adapter.getCount(); position_int++) {
			View tile_view = adapter.getView(position_int, null, player_gridview);
			// The tile's name view and weight view are joined by one space, so a player's tile
			// reads as in the tests, such as "Ann Smith", and the add tile as "Add Player". The
			// tests expect the add tile at position 0.
			tiles_arraylist.add(((TextView) tile_view.findViewById(R.id.players_gridview_name_textview)).getText() + " " + ((TextView) tile_view.findViewById(R.id.players_gridview_weight_textview)).getText());
		}
		return tiles_arraylist;
	}

	/**
	 * Presses and holds the tile of the player named "Forename Surname", and waits.
	 */
	static void longPressTile(PlayerListActivity player_list_activity, String player_name) {
		GridView player_gridview = player_list_activity.findViewById(R.id.player_list_gridview);
		// indexOf gives -1 when no tile matches and 0 for the add tile.
		int position_int = tiles(player_list_activity).indexOf(player_name);
		// So the check "> 0" lets only a player's tile through, and a failure lists the tiles that
		// were found.
		assertTrue(player_name + " in " + tiles(player_list_activity), position_int > 0);
		View tile_view = player_gridview.getAdapter().getView(position_int, null, player_gridview);
		// The grid's long-click listener is called directly with a freshly built tile, and the
		// position is passed as the id too.
		player_gridview.getOnItemLongClickListener().onItemLongClick(player_gridview, tile_view, position_int, position_int);
		// Ui.idle runs what the long press set going, so the options menu can be checked as soon
		// as this returns.
		Ui.idle();
	}

	/**
	 * The app's players file as text.
	 */
	static String playerFile(Activity activity) throws Exception {
		// getFileStreamPath resolves the name inside the app's private files folder.
		File player_file = activity.getFileStreamPath("player_list.dat");
		// A missing file reads as "", the same as an empty one, which is what the delete-all test
		// relies on. Each stored field is a tag line such as "<FORENAME>Ann", so the tests check
		// the file with contains or an exact string.
		return player_file.exists() ? new String(Files.readAllBytes(player_file.toPath()), "UTF-8") : "";
	}

	/**
	 * Player list's "+" tile: fills in AddPlayerActivity with the names, sex and arm, saves, and
	 * hands the result back to the list.
	 */
	static void addFromList(PlayerListActivity player_list_activity, String forename, String surname, String sex, String arm) {
		// The add tile is picked through Ui.clickRow by its label "Add".
		Ui.clickRow(player_list_activity, R.id.player_list_gridview, "Add");
		AddPlayerActivity add_player_activity = Ui.next(player_list_activity, AddPlayerActivity.class).get();
		((EditText) add_player_activity.findViewById(R.id.add_player_forename_edittext)).setText(forename);
		((EditText) add_player_activity.findViewById(R.id.add_player_surname_edittext)).setText(surname);
		// Both value views open the same list view, add_player_spinner_list_listview, so each tap
		// is followed at once by the pick of its own row.
		Ui.click(add_player_activity, R.id.add_player_sex_value_textview);
		Ui.clickRow(add_player_activity, R.id.add_player_spinner_list_listview, sex);
		Ui.click(add_player_activity, R.id.add_player_right_left_arm_value_textview);
		Ui.clickRow(add_player_activity, R.id.add_player_spinner_list_listview, arm);
		Ui.click(add_player_activity, R.id.add_player_save_textview);
		// A save that passes the form's checks finishes AddPlayerActivity. Otherwise the failure
		// message lists the form's texts, where an error such as "User already exists" would be
		// seen.
		assertTrue(Ui.texts(add_player_activity).toString(), add_player_activity.isFinishing());
		// Ui.back carries the finished form's result back to the list before any test reads its
		// tiles.
		Ui.back(add_player_activity, player_list_activity);
	}

	/** The "+" tile opens AddPlayerActivity, and the saved player gets a tile. */
	@Test
	public void addTileAddsThePlayerToTheGridView() throws Exception {
		HomeActivity home_activity = openHawks();
		PlayerListActivity player_list_activity = listPlayers(home_activity);
		// A team with no players still shows the add tile.
		assertEquals(Arrays.asList("Add Player"), tiles(player_list_activity));

		addFromList(player_list_activity, "Ann", "Smith", "Female", "Left arm");

		// The add tile stays first, ahead of the new player.
		assertEquals(Arrays.asList("Add Player", "Ann Smith"), tiles(player_list_activity));
		// The player is saved with the team whose list it was added from, Hawks.
		assertTrue(playerFile(player_list_activity).contains("<FORENAME>Ann\n<SURNAME>Smith\n<TEAM_NAME>Hawks\n"));
	}

	/**
	 * Home menu "Teams list", YES: back on the team list.
	 */
	static void backToTeams(HomeActivity home_activity, TeamListActivity team_list_activity) {
		Ui.click(home_activity, R.id.home_menu_button);
		Ui.clickRow(home_activity, R.id.home_menu_listview, "Teams list");
		// Answering YES leaves the home screen.
		Ui.yes(home_activity);
		// Ui.back then brings the team list to the front, so another team can be opened from it.
		Ui.back(home_activity, team_list_activity);
	}

	/**
	 * Taps the shown view whose text is the label, and waits.
	 */
	static void clickText(Activity activity, String label_string) {
		ArrayList<View> views_arraylist = new ArrayList<View>();
		// FIND_VIEWS_WITH_TEXT matches any view whose text contains the label, ignoring case, and
		// with this flag only TextViews are found, so the cast below holds.
		activity.getWindow().getDecorView().findViewsWithText(views_arraylist, label_string, View.FIND_VIEWS_WITH_TEXT);
		for (View view : views_arraylist) {
			// The loop keeps only a view that is shown and whose text equals the label exactly. A
			// hidden view or a longer label holding the same word is passed over.
			if (view.isShown() && ((TextView) view).getText().toString().equals(label_string)) {
				view.performClick();
				Ui.idle();
				// Only the first exact match is tapped.
				return;
			}
		}
		// When nothing matches, the test fails with the screen's texts.
		throw new AssertionError("no '" + label_string + "' in " + Ui.texts(activity));
	}

	/**
	 * Owls with Cara Diaz (male, right arm), and Hawks with Ann Zeta (female, right arm) and Bob
	 * Young (male, left arm): the Hawks player list.
	 */
	private static PlayerListActivity twoTeams() {
		// Owls is set up first so that it already holds Cara when the Hawks list is opened.
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Park", "1.5", "2.5");
		TeamSteps.addTeam(team_list_activity, "Owls", "Field", "3", "4");
		HomeActivity owls_home_activity = TeamSteps.openTeam(team_list_activity, "Owls");
		// The home-screen helper saves its players as Male with Right arm, as the edit tests'
		// files show. A last argument of false gives <CAPTAIN>false, and true gives <CAPTAIN>true.
		PlayerSteps.addPlayer(owls_home_activity, "Cara", "Diaz", false);
		backToTeams(owls_home_activity, team_list_activity);
		// The Hawks list shows only Hawks players until the All box is ticked, so Cara is hidden
		// at first.
		PlayerListActivity player_list_activity = listPlayers(TeamSteps.openTeam(team_list_activity, "Hawks"));
		// Ann and Bob get different sex and arm through the form, so each sort field has values
		// that differ between players.
		addFromList(player_list_activity, "Ann", "Zeta", "Female", "Right arm");
		addFromList(player_list_activity, "Bob", "Young", "Male", "Left arm");
		return player_list_activity;
	}

	/** The search finds players by name, across forename and surname, and by team, ignoring case. */
	@Test
	public void searchFindsPlayersByNameAndTeamGridView() {
		HomeActivity home_activity = openHawks();
		PlayerSteps.addPlayer(home_activity, "Ann", "Smith", false);
		PlayerSteps.addPlayer(home_activity, "Bob", "Jones", false);
		PlayerListActivity player_list_activity = listPlayers(home_activity);
		Ui.click(player_list_activity, R.id.player_list_search_button);
		EditText search_edittext = player_list_activity.findViewById(R.id.player_list_search_edittext);
		assertTrue(search_edittext.isShown());

		// "N SMI" runs across "Ann" and "Smith", so the search matches on forename and surname
		// joined by a space and ignores case. Bob Jones has no such run of letters and drops out.
		search_edittext.setText("N SMI");
		assertEquals(Arrays.asList("Add Player", "Ann Smith"), tiles(player_list_activity));
		// the team's name finds its players
		search_edittext.setText("hawk");
		// Bob Jones comes before Ann Smith, which is forename order, highest first: the order the
		// sort test checks before its first toggle.
		assertEquals(Arrays.asList("Add Player", "Bob Jones", "Ann Smith"), tiles(player_list_activity));
		search_edittext.setText("zz");
		// A search that matches no one leaves only the add tile.
		assertEquals(Arrays.asList("Add Player"), tiles(player_list_activity));

		// clear, then close the search
		Ui.click(player_list_activity, R.id.player_list_search_clear_button);
		// Three tiles: the add tile and both players.
		assertEquals(3, tiles(player_list_activity).size());
		Ui.click(player_list_activity, R.id.player_list_search_back_button);
		// Closing the search hides the box and brings the title back in its place.
		assertFalse(search_edittext.isShown());
		assertTrue(player_list_activity.findViewById(R.id.player_list_title_textview).isShown());
	}

	/** Each sort orders the tiles by its field, descending first and ascending after the toggle. */
	@Test
	public void sortOrdersTilesByEachFieldBothWaysGridView() {
		PlayerListActivity player_list_activity = twoTeams();
		// All must be ticked, because the loop below expects four tiles: the add tile and the
		// three players of both teams.
		Ui.click(player_list_activity, R.id.player_list_all_checkbox);
		// forename, surname, team, arm, sex of each player
		java.util.HashMap<String, String[]> fields_hashmap = new java.util.HashMap<String, String[]>();
		fields_hashmap.put("Ann Zeta", new String[] { "Ann", "Zeta", "Hawks", "Right arm", "Female" });
		fields_hashmap.put("Bob Young", new String[] { "Bob", "Young", "Hawks", "Left arm", "Male" });
		fields_hashmap.put("Cara Diaz", new String[] { "Cara", "Diaz", "Owls", "Right arm", "Male" });
		// The labels follow the order of the fields in each array above, so field_int indexes
		// both.
		String[] labels_strings = { "Sort by forename", "Sort by surname", "Sort by team", "Sort by arm", "Sort by sex" };
		// Each field is checked twice, with the toggle pressed after each check. Two presses bring
		// the direction back to descending before the next field is picked.
		boolean ascending_boolean = false;

		for (int field_int = 0; field_int < labels_strings.length; field_int++) {
			Ui.click(player_list_activity, R.id.player_list_sort_spinner_textview);
			Ui.clickRow(player_list_activity, R.id.player_list_spinner_list_listview, labels_strings[field_int]);
			// The sort spinner's text shows the label just picked.
			assertEquals(labels_strings[field_int], ((TextView) player_list_activity.findViewById(R.id.player_list_sort_spinner_textview)).getText().toString());
			for (int turn_int = 0; turn_int < 2; turn_int++) {
				ArrayList<String> tiles_arraylist = tiles(player_list_activity);
				assertEquals("Add Player", tiles_arraylist.get(0));
				// Four tiles means the add tile and all three players.
				assertEquals(4, tiles_arraylist.size());
				// Neighbours are compared from index 1 on, leaving out the add tile at 0. Equal
				// values pass either way, so Ann and Cara, both Right arm, may come in any order
				// when sorting by arm.
				for (int tile_int = 2; tile_int < tiles_arraylist.size(); tile_int++) {
					// String.compareTo decides. By arm descending, "Right arm" tiles come before
					// "Left arm"; by team descending, Owls comes before Hawks; by sex ascending,
					// Female comes before Male.
					int compare_int = fields_hashmap.get(tiles_arraylist.get(tile_int - 1))[field_int].compareTo(fields_hashmap.get(tiles_arraylist.get(tile_int))[field_int]);
					assertTrue(labels_strings[field_int] + " " + ascending_boolean + ": " + tiles_arraylist, ascending_boolean ? compare_int <= 0 : compare_int >= 0);
				}
				Ui.click(player_list_activity, R.id.player_list_ascend_descend_button);
				ascending_boolean = !ascending_boolean;
			}
		}
	}

	/** "All" adds the other teams' players to the team's own, and unticking takes them away. */
	@Test
	public void allCheckboxShowsEveryTeamsPlayersGridView() {
		PlayerListActivity player_list_activity = twoTeams();
		// At first only Hawks' own players show, Bob before Ann.
		assertEquals(Arrays.asList("Add Player", "Bob Young", "Ann Zeta"), tiles(player_list_activity));

		Ui.click(player_list_activity, R.id.player_list_all_checkbox);
		// Cara of Owls joins in the same order, highest forename first.
		assertEquals(Arrays.asList("Add Player", "Cara Diaz", "Bob Young", "Ann Zeta"), tiles(player_list_activity));
		// the search by team now finds the other team's player
		Ui.click(player_list_activity, R.id.player_list_search_button);
		((EditText) player_list_activity.findViewById(R.id.player_list_search_edittext)).setText("owls");
		// With All ticked, the team search reaches Owls, which holds only Cara.
		assertEquals(Arrays.asList("Add Player", "Cara Diaz"), tiles(player_list_activity));
		Ui.click(player_list_activity, R.id.player_list_search_back_button);

		Ui.click(player_list_activity, R.id.player_list_all_checkbox);
		// Unticking brings back only the team's own players.
		assertEquals(Arrays.asList("Add Player", "Bob Young", "Ann Zeta"), tiles(player_list_activity));
	}

	/** Long press, Delete: CANCEL keeps the player, DELETE removes it from the grid and the file and says so. */
	@Test
	public void longPressDeleteRemovesThePlayerPlayerFile() throws Exception {
		HomeActivity home_activity = openHawks();
		PlayerSteps.addPlayer(home_activity, "Ann", "Smith", false);
		PlayerSteps.addPlayer(home_activity, "Bob", "Jones", false);
		PlayerListActivity player_list_activity = listPlayers(home_activity);

		// The tile is looked up by its text, so its position need not be known.
		longPressTile(player_list_activity, "Ann Smith");
		assertTrue(player_list_activity.findViewById(R.id.player_list_options_menu_listview).isShown());
		// The options menu is shown by the long press, and "Delete" asks before acting.
		Ui.clickRow(player_list_activity, R.id.player_list_options_menu_listview, "Delete");
		assertTrue(Ui.texts(player_list_activity).contains("Delete player?"));
		// Ui.no is the CANCEL answer, and all three tiles remain.
		Ui.no(player_list_activity);
		assertEquals(3, tiles(player_list_activity).size());

		longPressTile(player_list_activity, "Ann Smith");
		Ui.clickRow(player_list_activity, R.id.player_list_options_menu_listview, "Delete");
		Ui.yes(player_list_activity);
		assertTrue(Ui.texts(player_list_activity).contains("Player 'Ann Smith' has now been deleted"));
		assertEquals(Arrays.asList("Add Player", "Bob Jones"), tiles(player_list_activity));
		// No "Ann" anywhere in the file means her whole record went, not only her name line.
		assertFalse(playerFile(player_list_activity).contains("Ann"));
		// Bob's record stays, with its tags in the same order.
		assertTrue(playerFile(player_list_activity).contains("<FORENAME>Bob\n<SURNAME>Jones\n"));
	}

	/** Long press, Statistics: PlayerStatisticsActivity starts for "forename;surname". */
	@Test
	public void longPressStatisticsOpensPlayerStatisticsActivity() {
		HomeActivity home_activity = openHawks();
		PlayerSteps.addPlayer(home_activity, "Ann", "Smith", false);
		PlayerListActivity player_list_activity = listPlayers(home_activity);

		longPressTile(player_list_activity, "Ann Smith");
		Ui.clickRow(player_list_activity, R.id.player_list_options_menu_listview, "Statistics");
		// peek reads the intent that was started for a result without removing it from
		// Robolectric's record. The player is passed in the extra "name" as forename and surname
		// joined by a semicolon.
		Intent intent = shadowOf(player_list_activity).peekNextStartedActivityForResult().intent;
		assertEquals("Ann;Smith", intent.getStringExtra("name"));
		PlayerStatisticsActivity player_statistics_activity = Ui.next(player_list_activity, PlayerStatisticsActivity.class).get();
		assertTrue(Ui.texts(player_statistics_activity).toString(), Ui.texts(player_statistics_activity).contains("Ann Smith"));
	}

	/** Long press, Edit: EditPlayerActivity shows the player; its changes are saved in place. */
	@Test
	public void longPressEditSavesThePlayerInPlacePlayerFile() throws Exception {
		HomeActivity home_activity = openHawks();
		PlayerSteps.addPlayer(home_activity, "Ann", "Smith", false);
		PlayerSteps.addPlayer(home_activity, "Bob", "Jones", false);
		PlayerListActivity player_list_activity = listPlayers(home_activity);

		longPressTile(player_list_activity, "Ann Smith");
		Ui.clickRow(player_list_activity, R.id.player_list_options_menu_listview, "Edit");
		EditPlayerActivity edit_player_activity = Ui.next(player_list_activity, EditPlayerActivity.class).get();
		// The edit screen reuses the add form's ids, with its title changed to "Edit player".
		assertEquals("Edit player", ((TextView) edit_player_activity.findViewById(R.id.add_player_title_textview)).getText().toString());
		EditText surname_edittext = edit_player_activity.findViewById(R.id.add_player_surname_edittext);
		// The form opens filled with the player's stored values.
		assertEquals("Smith", surname_edittext.getText().toString());
		surname_edittext.setText("Stone");
		((EditText) edit_player_activity.findViewById(R.id.add_player_email_edittext)).setText("ann@hawks.org");
		Ui.click(edit_player_activity, R.id.add_player_sex_value_textview);
		Ui.clickRow(edit_player_activity, R.id.add_player_spinner_list_listview, "Female");
		Ui.click(edit_player_activity, R.id.add_player_save_textview);
		// Saving an edit hands back result code 1.
		assertEquals(1, shadowOf(edit_player_activity).getResultCode());
		Ui.back(edit_player_activity, player_list_activity);

		// Ann keeps her place after Bob, and her tile takes the new surname.
		assertEquals(Arrays.asList("Add Player", "Bob Jones", "Ann Stone"), tiles(player_list_activity));
		// The whole file is compared, so this also proves Ann's record was replaced where it
		// stood, first, and not added again. The arm she did not touch keeps Right arm.
		assertEquals("<FORENAME>Ann\n<SURNAME>Stone\n<TEAM_NAME>Hawks\n<EMAIL>ann@hawks.org\n<SEX>Female\n<RIGHT_LEFT_ARM>Right arm\n<PHOTO>\n<ROTATION>0\n<CAPTAIN>false\n"
				+ "<FORENAME>Bob\n<SURNAME>Jones\n<TEAM_NAME>Hawks\n<EMAIL>\n<SEX>Male\n<RIGHT_LEFT_ARM>Right arm\n<PHOTO>\n<ROTATION>0\n<CAPTAIN>false\n", playerFile(player_list_activity));
	}

	/** The edit form lets the player's own name and captaincy pass, but not another player's name. */
	@Test
	public void editChecksPassTheOwnNameAndCaptaincyPlayerFile() throws Exception {
		HomeActivity home_activity = openHawks();
		// Ann is added as the team's captain.
		PlayerSteps.addPlayer(home_activity, "Ann", "Smith", true);
		PlayerSteps.addPlayer(home_activity, "Bob", "Jones", false);
		PlayerListActivity player_list_activity = listPlayers(home_activity);
		longPressTile(player_list_activity, "Ann Smith");
		Ui.clickRow(player_list_activity, R.id.player_list_options_menu_listview, "Edit");
		EditPlayerActivity edit_player_activity = Ui.next(player_list_activity, EditPlayerActivity.class).get();
		View save_textview = edit_player_activity.findViewById(R.id.add_player_save_textview);
		assertTrue(save_textview.isEnabled());

		((EditText) edit_player_activity.findViewById(R.id.add_player_forename_edittext)).setText("Bob");
		((EditText) edit_player_activity.findViewById(R.id.add_player_surname_edittext)).setText("Jones");
		// Typing another player's full name is caught as the surname changes: the error shows
		// under the surname and save is turned off.
		assertEquals("User already exists", ((TextView) edit_player_activity.findViewById(R.id.add_player_surname_error_textview)).getText().toString());
		assertFalse(save_textview.isEnabled());
		((EditText) edit_player_activity.findViewById(R.id.add_player_forename_edittext)).setText("Ann");
		((EditText) edit_player_activity.findViewById(R.id.add_player_surname_edittext)).setText("Smith");
		// Her own name is not a clash, so save is back on.
		assertTrue(save_textview.isEnabled());

		// the team's captain stays captain without the question
		Ui.click(edit_player_activity, R.id.add_player_right_left_arm_value_textview);
		Ui.clickRow(edit_player_activity, R.id.add_player_spinner_list_listview, "Left arm");
		Ui.click(edit_player_activity, R.id.add_player_save_textview);
		// Save finishes at once, with no question about the captaincy.
		assertTrue(edit_player_activity.isFinishing());
		// Captain stays true, and the arm is the only field that changed.
		assertEquals("<FORENAME>Ann\n<SURNAME>Smith\n<TEAM_NAME>Hawks\n<EMAIL>\n<SEX>Male\n<RIGHT_LEFT_ARM>Left arm\n<PHOTO>\n<ROTATION>0\n<CAPTAIN>true\n"
				+ "<FORENAME>Bob\n<SURNAME>Jones\n<TEAM_NAME>Hawks\n<EMAIL>\n<SEX>Male\n<RIGHT_LEFT_ARM>Right arm\n<PHOTO>\n<ROTATION>0\n<CAPTAIN>false\n", playerFile(player_list_activity));
	}

	/** EditPlayerActivity's DELETE removes the player, and the list says it was deleted. */
	@Test
	public void editDeleteRemovesThePlayerAndSaysSoPlayerFile() throws Exception {
		HomeActivity home_activity = openHawks();
		PlayerSteps.addPlayer(home_activity, "Ann", "Smith", false);
		PlayerSteps.addPlayer(home_activity, "Bob", "Jones", false);
		PlayerListActivity player_list_activity = listPlayers(home_activity);

		longPressTile(player_list_activity, "Ann Smith");
		Ui.clickRow(player_list_activity, R.id.player_list_options_menu_listview, "Edit");
		EditPlayerActivity edit_player_activity = Ui.next(player_list_activity, EditPlayerActivity.class).get();
		// This screen's DELETE is found by its text through clickText, not by an id.
		clickText(edit_player_activity, "DELETE");
		assertTrue(Ui.texts(edit_player_activity).contains("Delete player?"));
		Ui.yes(edit_player_activity);
		// Deleting from the edit form hands back 4, not the 1 that a save gives. The list answers
		// it below with the deleted message.
		assertEquals(4, shadowOf(edit_player_activity).getResultCode());
		Ui.back(edit_player_activity, player_list_activity);

		assertTrue(Ui.texts(player_list_activity).toString(), Ui.texts(player_list_activity).contains("Player 'Ann Smith' has now been deleted"));
		assertEquals(Arrays.asList("Add Player", "Bob Jones"), tiles(player_list_activity));
		assertFalse(playerFile(player_list_activity).contains("Ann"));
	}

	/** The title bar's bin, DELETE: every player goes, of every team. */
	@Test
	public void deleteAllRemovesEveryPlayerPlayerFile() throws Exception {
		PlayerListActivity player_list_activity = twoTeams();
		// The bin clears Owls' Cara as well, though All is left unticked, as the empty file below
		// shows.
		Ui.click(player_list_activity, R.id.player_list_delete_button);
		assertTrue(Ui.texts(player_list_activity).contains("Delete all players?"));
		Ui.yes(player_list_activity);

		assertTrue(Ui.texts(player_list_activity).contains("All of the players have now been deleted"));
		assertEquals(Arrays.asList("Add Player"), tiles(player_list_activity));
		// "" holds whether the file is emptied or removed, since playerFile reads a missing file
		// as "".
		assertEquals("", playerFile(player_list_activity));
	}

	/** Back first closes the hint card; then the back arrow closes the list with result 1, and home re-reads the players. */
	@Test
	public void backClosesTheHintThenReturnsToHomeActivity() {
		HomeActivity home_activity = openHawks();
		PlayerSteps.addPlayer(home_activity, "Ann", "Smith", false);
		PlayerListActivity player_list_activity = listPlayers(home_activity);
		// The hint card is up when the list opens with a player in it.
		assertTrue(Ui.texts(player_list_activity).contains("To bring up player options, press and hold on the player image"));

		// onKeyDown is called directly in place of the device's back key.
		player_list_activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Ui.idle();
		assertFalse(Ui.texts(player_list_activity).contains("To bring up player options, press and hold on the player image"));
		// Back with the hint up only closes the hint, and the list stays open.
		assertFalse(player_list_activity.isFinishing());
		Ui.click(player_list_activity, R.id.player_list_back_button);
		assertTrue(player_list_activity.isFinishing());
		// The back arrow's result is 1.
		assertEquals(1, shadowOf(player_list_activity).getResultCode());
		Ui.back(player_list_activity, home_activity);
		// Home's add button is enabled once home is back in front.
		assertTrue(home_activity.findViewById(R.id.home_add_button).isEnabled());
	}
}
