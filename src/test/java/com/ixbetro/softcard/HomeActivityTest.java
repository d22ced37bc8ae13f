package com.ixbetro.softcard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The team's home screen: its gate, its games (listed, searched, sorted, opened, made, copied and
 * their file options) and its main menu, each reached from the launcher as a user reaches it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	/**
	 * The team list the test started at.
	 */
	private TeamListActivity team_list_activity;

	/**
	 * Launches the app, adds the team Hawks and opens its home screen.
	 */
	private HomeActivity hawksHome() {
		team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Park", "1.5", "52.25");
		return TeamSteps.openTeam(team_list_activity, "Hawks");
	}

	/**
	 * Hawks' home screen with one player, Ann Lee, the captain.
	 */
	private HomeActivity hawksHomeWithPlayer() {
		HomeActivity home_activity = hawksHome();
		PlayerSteps.addPlayer(home_activity, "Ann", "Lee", true);
		return home_activity;
	}

	/**
	 * Opens the main menu and taps the row.
	 */
	private static void menu(HomeActivity home_activity, String label_string) {
		Ui.click(home_activity, R.id.home_menu_button);
		Ui.clickRow(home_activity, R.id.home_menu_listview, label_string);
	}

	/**
	 * Presses and holds the game's tile, and taps the row of the file options that open.
	 */
	private static void fileOption(HomeActivity home_activity, String opposing_team_string, String label_string) {
		GridView gridview = home_activity.findViewById(R.id.home_files_gridview);
		for (int position_int = 0; position_int < gridview.getAdapter().getCount(); position_int++) {
			View tile_view = gridview.getAdapter().getView(position_int, null, gridview);
			if (Ui.texts(tile_view).contains(opposing_team_string)) {
				gridview.getOnItemLongClickListener().onItemLongClick(gridview, tile_view, position_int, position_int);
				Ui.idle();
				Ui.clickRow(home_activity, R.id.home_options_menu_listview, label_string);
				return;
			}
		}
		throw new AssertionError("no tile " + opposing_team_string + " in " + GameSteps.tiles(home_activity));
	}

	/**
	 * The opposing teams of the grid's game tiles, in order.
	 */
	private static ArrayList<String> opponents(HomeActivity home_activity) {
		GridView gridview = home_activity.findViewById(R.id.home_files_gridview);
		ArrayList<String> opponents_arraylist = new ArrayList<String>();
		for (int position_int = 1; position_int < gridview.getAdapter().getCount(); position_int++) {
			View tile_view = gridview.getAdapter().getView(position_int, null, gridview);
			opponents_arraylist.add(((TextView) tile_view.findViewById(R.id.gridview_opponent_textview)).getText().toString());
		}
		return opponents_arraylist;
	}

	/**
	 * The row of a menu that shows the label.
	 */
	private static View row(HomeActivity home_activity, int list_id_int, String label_string) {
		ListView listview = home_activity.findViewById(list_id_int);
		for (int position_int = 0; position_int < listview.getAdapter().getCount(); position_int++) {
			View row_view = listview.getAdapter().getView(position_int, null, listview);
			if (Ui.texts(row_view).contains(label_string)) {
				return row_view;
			}
		}
		throw new AssertionError("no row " + label_string);
	}

	/**
	 * Whether the menu's row with the label is shown enabled.
	 */
	private static boolean rowEnabled(HomeActivity home_activity, int list_id_int, String label_string) {
		TextView label_textview = row(home_activity, list_id_int, label_string).findViewById(R.id.slide_menu_textview);
		return label_textview.getCurrentTextColor() != home_activity.getResources().getColor(R.color.disabled_text);
	}

	/**
	 * The screen the home screen asked for last, without starting it.
	 */
	private static Intent started(HomeActivity home_activity) {
		ShadowActivity.IntentForResult intent_for_result = shadowOf(home_activity).peekNextStartedActivityForResult();
		return intent_for_result == null ? null : intent_for_result.intent;
	}

	/** A team without players of its own gets the gate message, its grid and "+" stay shut, and another team's player does not open it. */
	@Test
	public void gateKeepsGamesShutUntilTheTeamHasPlayersOfItsOwn() {
		HomeActivity hawks_home_activity = hawksHome();
		menu(hawks_home_activity, "Teams list");
		Ui.yes(hawks_home_activity);
		Ui.back(hawks_home_activity, team_list_activity);
		TeamSteps.addTeam(team_list_activity, "Owls", "Wood", "0", "0");
		HomeActivity owls_home_activity = TeamSteps.openTeam(team_list_activity, "Owls");
		PlayerSteps.addPlayer(owls_home_activity, "Bob", "Ray", true);
		GameSteps.newGame(owls_home_activity, "Bats", "Arena", "17/12/2026 10:00:00", "Bob Ray");
		menu(owls_home_activity, "Teams list");
		Ui.yes(owls_home_activity);
		Ui.back(owls_home_activity, team_list_activity);

		HomeActivity home_activity = TeamSteps.openTeam(team_list_activity, "Hawks");
		assertTrue(Ui.texts(home_activity).contains("You must enter a team name, home venue name and add some players before you can create a game"));
		ImageView add_imageview = home_activity.findViewById(R.id.home_add_button);
		assertFalse(add_imageview.isEnabled());
		assertEquals(R.drawable.add_grey, shadowOf(add_imageview.getDrawable()).getCreatedFromResId());
		assertFalse(home_activity.findViewById(R.id.home_files_gridview).isEnabled());
		// Owls' game is not Hawks'
		assertEquals(new ArrayList<String>(), opponents(home_activity));

		// neither "+" nor the menu's "New game" makes a game
		Ui.click(home_activity, R.id.home_add_button);
		assertEquals(View.INVISIBLE, home_activity.findViewById(R.id.home_create_options_menu_listview).getVisibility());
		Ui.click(home_activity, R.id.home_menu_button);
		assertFalse(rowEnabled(home_activity, R.id.home_menu_listview, "New game"));
		Ui.clickRow(home_activity, R.id.home_menu_listview, "New game");
		Ui.clickRow(home_activity, R.id.home_menu_listview, "Copy game");
		assertNull(started(home_activity));
	}

	/** "Add player" opens AddPlayerActivity, and the player it saves opens the gate and counts in "List players". */
	@Test
	public void addPlayerOpensTheGate() {
		HomeActivity home_activity = hawksHome();
		PlayerSteps.addPlayer(home_activity, "Ann", "Lee", true);

		ImageView add_imageview = home_activity.findViewById(R.id.home_add_button);
		assertTrue(add_imageview.isEnabled());
		assertEquals(R.drawable.add_white, shadowOf(add_imageview.getDrawable()).getCreatedFromResId());
		assertTrue(home_activity.findViewById(R.id.home_files_gridview).isEnabled());
		Ui.click(home_activity, R.id.home_menu_button);
		View row_view = row(home_activity, R.id.home_menu_listview, "List players");
		assertEquals("1", ((TextView) row_view.findViewById(R.id.slide_menu_count_textview)).getText().toString());
		assertTrue(rowEnabled(home_activity, R.id.home_menu_listview, "New game"));
	}

	/**
	 * Presses and lets go of the Back key.
	 */
	private static void pressBack(HomeActivity home_activity) {
		home_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		home_activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Ui.idle();
	}

	/** "Teams list", and Back with nothing open, ask "Go back to team list?"; CANCEL stays, YES returns 1 to the team list. */
	@Test
	public void backToTeamListAsksFirst() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		menu(home_activity, "Teams list");
		assertTrue(Ui.texts(home_activity).contains("Go back to team list?"));
		Ui.no(home_activity);
		assertFalse(home_activity.isFinishing());

		// Back hides the message card, then closes the open menu, then asks
		Ui.click(home_activity, R.id.home_menu_button);
		pressBack(home_activity);
		assertEquals(View.INVISIBLE, home_activity.findViewById(R.id.home_notify_splashscreen_relativelayout).getVisibility());
		pressBack(home_activity);
		assertEquals(View.INVISIBLE, home_activity.findViewById(R.id.home_menu_listview).getVisibility());
		pressBack(home_activity);
		assertFalse(home_activity.isFinishing());
		assertTrue(Ui.texts(home_activity).contains("Go back to team list?"));
		Ui.yes(home_activity);
		assertTrue(home_activity.isFinishing());
		assertEquals(1, shadowOf(home_activity).getResultCode());
		Ui.back(home_activity, team_list_activity);
		assertTrue(Ui.texts(team_list_activity).contains("Hawks"));
	}

	/**
	 * Hawks' home screen with three games made through NewGameActivity: Owls at Field (17/12/2026),
	 * Bats at Arena (20/11/2025) and Cubs at Dome (05/01/2026).
	 */
	private HomeActivity hawksHomeWithThreeGames() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		GameSteps.newGame(home_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee");
		GameSteps.newGame(home_activity, "Bats", "Arena", "20/11/2025 18:30:00", "Ann Lee");
		GameSteps.newGame(home_activity, "Cubs", "Dome", "05/01/2026 09:00:00", "Ann Lee");
		return home_activity;
	}

	/** Each game of the team shows its opponent, venue, short date, time and status, and only a game of today has the "new" badge. */
	@Test
	public void gamesAreListedFromTheirFiles() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		String today_string = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.ENGLISH).format(new Date());
		GameSteps.newGame(home_activity, "Owls", "Field", today_string, "Ann Lee");
		GameSteps.newGame(home_activity, "Bats", "Arena", "20/11/2025 18:30:00", "Ann Lee");
		GameSteps.newGame(home_activity, "Cubs", "Dome", "05/01/2020 09:00:00", "Ann Lee");

		GridView gridview = home_activity.findViewById(R.id.home_files_gridview);
		assertEquals(Arrays.asList("Create Game"), Ui.texts(gridview.getAdapter().getView(0, null, gridview)).subList(0, 1));
		int owls_position_int = opponents(home_activity).indexOf("Owls") + 1;
		assertEquals(Arrays.asList("Owls", "NEW", "venue", "Field", today_string.substring(0, 6) + today_string.substring(8, 10), today_string.substring(11), "Not\nStarted"), Ui.texts(gridview.getAdapter().getView(owls_position_int, null, gridview)));
		int bats_position_int = opponents(home_activity).indexOf("Bats") + 1;
		assertEquals(Arrays.asList("Bats", "venue", "Arena", "20/11/25", "18:30:00", "Not\nStarted"), Ui.texts(gridview.getAdapter().getView(bats_position_int, null, gridview)));
		assertTrue(GameSteps.tiles(home_activity).contains("05/01/20"));
	}

	/** The search keeps the games whose opponent, venue or date holds the text in any case; clear and the back arrow bring every game back. */
	@Test
	public void searchFiltersByTitleAndDate() {
		HomeActivity home_activity = hawksHomeWithThreeGames();
		Ui.click(home_activity, R.id.home_search_button);
		EditText search_edittext = home_activity.findViewById(R.id.home_search_edittext);

		search_edittext.setText("oWl");
		Ui.idle();
		assertEquals(Arrays.asList("Owls"), opponents(home_activity));
		search_edittext.setText("dome");
		Ui.idle();
		assertEquals(Arrays.asList("Cubs"), opponents(home_activity));
		search_edittext.setText("2025");
		Ui.idle();
		assertEquals(Arrays.asList("Bats"), opponents(home_activity));
		search_edittext.setText("Lions");
		Ui.idle();
		assertEquals(new ArrayList<String>(), opponents(home_activity));
		assertEquals("Create Game", ((TextView) ((GridView) home_activity.findViewById(R.id.home_files_gridview)).getAdapter().getView(0, null, null).findViewById(R.id.gridview_opponent_textview)).getText().toString());

		Ui.click(home_activity, R.id.home_search_clear_button);
		assertEquals(3, opponents(home_activity).size());
		search_edittext.setText("Arena");
		Ui.idle();
		Ui.click(home_activity, R.id.home_search_back_button);
		assertEquals(3, opponents(home_activity).size());
		assertEquals(View.VISIBLE, home_activity.findViewById(R.id.home_title_relativelayout).getVisibility());
		assertEquals("", search_edittext.getText().toString());
	}

	/**
	 * Picks a sort in the sort list.
	 */
	private static void sortBy(HomeActivity home_activity, String label_string) {
		Ui.click(home_activity, R.id.home_sort_spinner_textview);
		Ui.clickRow(home_activity, R.id.home_spinner_list_listview, label_string);
	}

	/** Games sort by date (newest first to start with), opponent and venue, and the order button turns the order round. */
	@Test
	public void sortOrdersByDateOpponentAndVenueBothWays() {
		HomeActivity home_activity = hawksHomeWithThreeGames();
		assertEquals("Sort by date", ((TextView) home_activity.findViewById(R.id.home_sort_spinner_textview)).getText().toString());
		assertEquals(Arrays.asList("Owls", "Cubs", "Bats"), opponents(home_activity));
		Ui.click(home_activity, R.id.home_ascend_descend_button);
		assertEquals(Arrays.asList("Bats", "Cubs", "Owls"), opponents(home_activity));

		sortBy(home_activity, "Sort by opponent");
		assertEquals("Sort by opponent", ((TextView) home_activity.findViewById(R.id.home_sort_spinner_textview)).getText().toString());
		assertEquals(Arrays.asList("Bats", "Cubs", "Owls"), opponents(home_activity));
		Ui.click(home_activity, R.id.home_ascend_descend_button);
		assertEquals(Arrays.asList("Owls", "Cubs", "Bats"), opponents(home_activity));

		sortBy(home_activity, "Sort by venue");
		assertEquals(Arrays.asList("Owls", "Cubs", "Bats"), opponents(home_activity));
		Ui.click(home_activity, R.id.home_ascend_descend_button);
		assertEquals(Arrays.asList("Bats", "Cubs", "Owls"), opponents(home_activity));
	}

	/**
	 * Closes the game screen from its menu ("Close game", CLOSE) and hands its result back.
	 */
	private static void closeGame(GameActivity game_activity, HomeActivity home_activity) {
		Ui.click(game_activity, R.id.game_menu_button);
		Ui.clickRow(game_activity, R.id.game_menu_listview, "Close game");
		Ui.yes(game_activity);
		Ui.back(game_activity, home_activity);
	}

	/** Tapping a game's tile loads its files and opens it on the score sheet; "Change team" there closes the home screen too. */
	@Test
	public void openGameShowsTheScoreSheet() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		GameSteps.newGame(home_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee");
		GameActivity game_activity = GameSteps.openGame(home_activity, "Owls");
		GlobalClass global = (GlobalClass) home_activity.getApplicationContext();
		assertEquals("17-12-2026_10-00-00", global.getGameFilename());
		assertTrue(Ui.texts(game_activity).containsAll(Arrays.asList("Owls", "Hawks")));
		closeGame(game_activity, home_activity);
		assertEquals("", global.getGameFilename());
		assertFalse(home_activity.isFinishing());

		game_activity = GameSteps.openGame(home_activity, "Owls");
		Ui.click(game_activity, R.id.game_menu_button);
		Ui.clickRow(game_activity, R.id.game_menu_listview, "Change team");
		Ui.yes(game_activity);
		Ui.back(game_activity, home_activity);
		assertTrue(home_activity.isFinishing());
		assertEquals(1, shadowOf(home_activity).getResultCode());
	}

	/** The main menu's "New game" opens NewGameActivity to add a game; saved with "open the game after saving" ticked, the home screen opens it. */
	@Test
	public void newGameFromTheMenuIsListedAndCanOpenAtOnce() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		menu(home_activity, "New game");
		assertEquals("add", started(home_activity).getStringExtra("action_type"));
		NewGameActivity new_game_activity = Ui.next(home_activity, NewGameActivity.class).get();
		GameSteps.fillGame(new_game_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee");
		Ui.click(new_game_activity, R.id.new_game_save_checkbox);
		GameSteps.save(new_game_activity);
		Ui.back(new_game_activity, home_activity);

		assertEquals(Arrays.asList("Owls"), opponents(home_activity));
		GameActivity game_activity = Ui.next(home_activity, GameActivity.class).get();
		assertTrue(Ui.texts(game_activity).contains("Owls"));
	}

	/** "Copy game" of a game, or of "+" with a strip of the team's games to choose from, opens NewGameActivity as a copy of the game's file; without games "+" offers none. */
	@Test
	public void copyGameStartsFromTheChosenGame() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		Ui.click(home_activity, R.id.home_add_button);
		assertFalse(rowEnabled(home_activity, R.id.home_create_options_menu_listview, "Copy game"));
		Ui.clickRow(home_activity, R.id.home_create_options_menu_listview, "Copy game");
		assertNull(started(home_activity));
		Ui.click(home_activity, R.id.title_cover);

		GameSteps.newGame(home_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee");
		GameSteps.newGame(home_activity, "Bats", "Arena", "20/11/2025 18:30:00", "Ann Lee");
		// a game's own "Copy game" copies that game
		fileOption(home_activity, "Owls", "Copy game");
		assertEquals("17-12-2026_10-00-00", started(home_activity).getStringExtra("copy_file"));
		Ui.back(Ui.next(home_activity, NewGameActivity.class).get(), home_activity);

		Ui.click(home_activity, R.id.home_add_button);
		Ui.clickRow(home_activity, R.id.home_create_options_menu_listview, "Copy game");
		ViewGroup strip_viewgroup = home_activity.findViewById(R.id.home_create_options_menu_relativelayout);
		ArrayList<String> strip_arraylist = Ui.texts(strip_viewgroup);
		assertTrue(strip_arraylist.containsAll(Arrays.asList("Owls", "Field", "Bats", "Arena")));
		for (int child_int = 0; child_int < strip_viewgroup.getChildCount(); child_int++) {
			if (Ui.texts(strip_viewgroup.getChildAt(child_int)).contains("Bats")) {
				strip_viewgroup.getChildAt(child_int).findViewById(R.id.gridview_selection_textview).performClick();
			}
		}
		Ui.idle();
		assertEquals("copy", started(home_activity).getStringExtra("action_type"));
		assertEquals("20-11-2025_18-30-00", started(home_activity).getStringExtra("copy_file"));
		NewGameActivity new_game_activity = Ui.next(home_activity, NewGameActivity.class).get();
		assertEquals("Bats", ((EditText) new_game_activity.findViewById(R.id.new_game_opposing_team_name_edittext)).getText().toString());
		assertEquals("Arena", ((EditText) new_game_activity.findViewById(R.id.new_game_venue_edittext)).getText().toString());
	}

	/** A game's "Delete game" asks first; CANCEL keeps it, DELETE removes its .gid and .gdd and its tile. */
	@Test
	public void deleteGameRemovesItsFiles() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		GameSteps.newGame(home_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee");
		GameSteps.newGame(home_activity, "Bats", "Arena", "20/11/2025 18:30:00", "Ann Lee");
		fileOption(home_activity, "Bats", "Delete game");
		assertTrue(Ui.texts(home_activity).contains("Delete game?"));
		Ui.no(home_activity);
		assertEquals(Arrays.asList("Owls", "Bats"), opponents(home_activity));

		fileOption(home_activity, "Bats", "Delete game");
		Ui.yes(home_activity);
		assertEquals(Arrays.asList("Owls"), opponents(home_activity));
		assertFalse(new File(home_activity.getFilesDir(), "20-11-2025_18-30-00.gid").exists());
		assertFalse(new File(home_activity.getFilesDir(), "20-11-2025_18-30-00.gdd").exists());
		assertTrue(new File(home_activity.getFilesDir(), "17-12-2026_10-00-00.gid").exists());
	}

	/** A game's "Preview game" opens PreviewActivity with the game's file name; the options panel names the game. */
	@Test
	public void previewGameOpensThePreview() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		GameSteps.newGame(home_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee");
		fileOption(home_activity, "Owls", "Preview game");
		assertEquals(Arrays.asList("Owls", "Field", "17/12/26", "Created"), Arrays.asList(
				((TextView) home_activity.findViewById(R.id.home_options_menu_opponents_textview)).getText().toString(),
				((TextView) home_activity.findViewById(R.id.home_options_menu_venue_textview)).getText().toString(),
				((TextView) home_activity.findViewById(R.id.home_options_menu_date_textview)).getText().toString(),
				((TextView) home_activity.findViewById(R.id.home_options_menu_status_textview)).getText().toString()));
		assertEquals("17-12-2026_10-00-00", started(home_activity).getStringExtra("filename"));
		PreviewActivity preview_activity = Ui.next(home_activity, PreviewActivity.class).get();
		assertTrue(Ui.texts(preview_activity).containsAll(Arrays.asList("Hawks v Owls", "The game has been created but not started")));
	}

	/** "Edit game" opens NewGameActivity on the game while it has not started, and the saved change shows on its tile; once started, the option is off. */
	@Test
	public void editGameOnlyBeforeItStarts() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		GameSteps.newGame(home_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee");
		fileOption(home_activity, "Owls", "Edit game");
		assertEquals("edit", started(home_activity).getStringExtra("action_type"));
		NewGameActivity new_game_activity = Ui.next(home_activity, NewGameActivity.class).get();
		assertEquals("Owls", ((EditText) new_game_activity.findViewById(R.id.new_game_opposing_team_name_edittext)).getText().toString());
		((EditText) new_game_activity.findViewById(R.id.new_game_venue_edittext)).setText("Stadium");
		GameSteps.save(new_game_activity);
		Ui.back(new_game_activity, home_activity);
		assertTrue(GameSteps.tiles(home_activity).contains("Stadium"));

		GameActivity game_activity = GameSteps.openGame(home_activity, "Owls");
		PlaySteps.startGame(game_activity);
		closeGame(game_activity, home_activity);
		fileOption(home_activity, "Owls", "Edit game");
		assertFalse(rowEnabled(home_activity, R.id.home_options_menu_listview, "Edit game"));
		assertNull(started(home_activity));
		assertEquals("In play", ((TextView) home_activity.findViewById(R.id.home_options_menu_status_textview)).getText().toString());
	}

	/** With a network "Venue location" opens MapActivity on the game's venue and coordinates; without one it is off. */
	@Test
	public void venueLocationNeedsANetwork() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		Ui.click(home_activity, R.id.home_add_button);
		Ui.clickRow(home_activity, R.id.home_create_options_menu_listview, "New game");
		NewGameActivity new_game_activity = Ui.next(home_activity, NewGameActivity.class).get();
		GameSteps.fillGame(new_game_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee");
		((EditText) new_game_activity.findViewById(R.id.new_game_venue_longitude_edittext)).setText("-0.5");
		((EditText) new_game_activity.findViewById(R.id.new_game_venue_latitude_edittext)).setText("51.75");
		GameSteps.save(new_game_activity);
		Ui.back(new_game_activity, home_activity);

		fileOption(home_activity, "Owls", "Venue location");
		Intent map_intent = started(home_activity);
		assertEquals(MapActivity.class.getName(), map_intent.getComponent().getClassName());
		assertEquals(Arrays.asList("Field", "This game is at Field", "-0.5", "51.75"), Arrays.asList(map_intent.getStringExtra("title"), map_intent.getStringExtra("snippet"), map_intent.getStringExtra("longitude"), map_intent.getStringExtra("latitude")));
		// the map screen itself is MapActivity's to show: hand back what its Back gives
		shadowOf(home_activity).getNextStartedActivityForResult();
		shadowOf(home_activity).receiveResult(map_intent, Activity.RESULT_CANCELED, null);
		Ui.idle();

		ConnectivityManager connectivity_manager = (ConnectivityManager) home_activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity_manager).setActiveNetworkInfo(null);
		fileOption(home_activity, "Owls", "Venue location");
		assertFalse(rowEnabled(home_activity, R.id.home_options_menu_listview, "Venue location"));
		assertFalse(rowEnabled(home_activity, R.id.home_options_menu_listview, "Send roster"));
		assertNull(started(home_activity));
	}

	/** With no e-mail app "Send roster" says so; otherwise the chosen e-mail app gets the players' addresses, the subject and the roster signed "Regards" or with the team's signature. */
	@Test
	public void sendRosterHandsTheRosterToTheEmailApp() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		// PlayerSteps.addPlayer types no e-mail address: this player, not captain, has one
		Ui.click(home_activity, R.id.home_menu_button);
		Ui.clickRow(home_activity, R.id.home_menu_listview, "Add player");
		AddPlayerActivity add_player_activity = Ui.next(home_activity, AddPlayerActivity.class).get();
		((EditText) add_player_activity.findViewById(R.id.add_player_forename_edittext)).setText("Bob");
		((EditText) add_player_activity.findViewById(R.id.add_player_surname_edittext)).setText("Ray");
		((EditText) add_player_activity.findViewById(R.id.add_player_email_edittext)).setText("bob@example.org");
		Ui.click(add_player_activity, R.id.add_player_save_textview);
		Ui.back(add_player_activity, home_activity);
		GameSteps.newGame(home_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee", "Bob Ray");
		fileOption(home_activity, "Owls", "Send roster");
		assertTrue(Ui.texts(home_activity).contains("There are no social media apps installed"));
		Ui.click(home_activity, R.id.one_button_ok_button_textview);

		// an e-mail app, and a share app that is no e-mail app
		ComponentName email_componentname = new ComponentName("org.example.mail", "org.example.mail.EmailComposeActivity");
		ComponentName notes_componentname = new ComponentName("org.example.notes", "org.example.notes.ShareActivity");
		for (ComponentName componentname : Arrays.asList(email_componentname, notes_componentname)) {
			shadowOf(home_activity.getPackageManager()).addActivityIfNotPresent(componentname);
			IntentFilter intentfilter = new IntentFilter(Intent.ACTION_SEND);
			try {
				intentfilter.addDataType("message/rfc822");
			} catch (IntentFilter.MalformedMimeTypeException e) {
				throw new AssertionError(e);
			}
			intentfilter.addCategory(Intent.CATEGORY_DEFAULT);
			shadowOf(home_activity.getPackageManager()).addIntentFilterForActivity(componentname, intentfilter);
		}
		fileOption(home_activity, "Owls", "Send roster");
		ListView apps_listview = home_activity.findViewById(R.id.home_spinner_list_listview);
		assertEquals(1, apps_listview.getAdapter().getCount());
		apps_listview.performItemClick(apps_listview.getAdapter().getView(0, null, apps_listview), 0, 0);
		Ui.idle();

		Intent email_intent = started(home_activity);
		assertEquals(email_componentname, email_intent.getComponent());
		assertEquals(Intent.ACTION_SEND, email_intent.getAction());
		assertArrayEquals(new String[] {"bob@example.org"}, email_intent.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Player roster against Owls - 17/12/2026 10:00:00", email_intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("This is the player roster for the following game:\n\nOpponents: Owls\nVenue: Field\nDate: 17/12/2026 10:00:00\n\nRoster:\n\n1. Ann Lee\n2. Bob Ray\n\nRegards", email_intent.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(home_activity).getNextStartedActivityForResult();
		shadowOf(home_activity).receiveResult(email_intent, Activity.RESULT_CANCELED, null);
		Ui.idle();

		// the team's e-mail signature takes the place of "Regards"
		menu(home_activity, "Settings");
		SettingsActivity settings_activity = Ui.next(home_activity, SettingsActivity.class).get();
		((EditText) settings_activity.findViewById(R.id.add_team_team_email_signature_edittext)).setText("Coach Kim");
		Ui.click(settings_activity, R.id.add_team_save_textview);
		Ui.back(settings_activity, home_activity);
		fileOption(home_activity, "Owls", "Send roster");
		apps_listview.performItemClick(apps_listview.getAdapter().getView(0, null, apps_listview), 0, 0);
		Ui.idle();
		assertTrue(started(home_activity).getStringExtra(Intent.EXTRA_TEXT).endsWith("2. Bob Ray\n\nCoach Kim"));
	}

	/** "Delete all" asks first, then deletes the files of every game of this team and of no other team. */
	@Test
	public void deleteAllRemovesOnlyThisTeamsGames() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		GameSteps.newGame(home_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee");
		menu(home_activity, "Teams list");
		Ui.yes(home_activity);
		Ui.back(home_activity, team_list_activity);
		TeamSteps.addTeam(team_list_activity, "Owls", "Wood", "0", "0");
		home_activity = TeamSteps.openTeam(team_list_activity, "Owls");
		PlayerSteps.addPlayer(home_activity, "Bob", "Ray", true);
		GameSteps.newGame(home_activity, "Bats", "Arena", "20/11/2025 18:30:00", "Bob Ray");
		GameSteps.newGame(home_activity, "Cubs", "Dome", "05/01/2026 09:00:00", "Bob Ray");

		menu(home_activity, "Delete all");
		assertTrue(Ui.texts(home_activity).contains("Delete all games?"));
		Ui.no(home_activity);
		assertEquals(2, opponents(home_activity).size());
		menu(home_activity, "Delete all");
		Ui.yes(home_activity);
		assertEquals(new ArrayList<String>(), opponents(home_activity));
		ArrayList<String> files_arraylist = new ArrayList<String>(Arrays.asList(home_activity.getFilesDir().list()));
		assertFalse(files_arraylist.contains("20-11-2025_18-30-00.gid") || files_arraylist.contains("20-11-2025_18-30-00.gdd") || files_arraylist.contains("05-01-2026_09-00-00.gid"));
		assertTrue(files_arraylist.containsAll(Arrays.asList("17-12-2026_10-00-00.gid", "17-12-2026_10-00-00.gdd")));
	}

	/** "List players", whose badge counts the team's players, opens PlayerListActivity with them. */
	@Test
	public void listPlayersOpensThePlayerList() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		menu(home_activity, "List players");
		PlayerListActivity player_list_activity = Ui.next(home_activity, PlayerListActivity.class).get();
		assertTrue(Ui.texts(player_list_activity).containsAll(Arrays.asList("Players", "Ann", "Lee", "C")));
		Ui.click(player_list_activity, R.id.player_list_back_button);
		Ui.back(player_list_activity, home_activity);
		assertTrue(home_activity.findViewById(R.id.home_add_button).isEnabled());
	}

	/** "Statistics" opens HomeStatisticsActivity, which counts the team's games. */
	@Test
	public void statisticsOpensTheTeamStatistics() throws Exception {
		HomeActivity home_activity = hawksHomeWithPlayer();
		GameSteps.newGame(home_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee");
		menu(home_activity, "Statistics");
		HomeStatisticsActivity statistics_activity = Ui.next(home_activity, HomeStatisticsActivity.class).get();
		// the counts are gathered on a background thread, in real time
		long end_time_long = System.currentTimeMillis() + 20000;
		while (!Ui.texts(statistics_activity).contains("Win rate: 0.0%") && System.currentTimeMillis() < end_time_long) {
			Thread.sleep(20);
			Ui.idle(0);
		}
		assertTrue(Ui.texts(statistics_activity).containsAll(Arrays.asList("Team statistics", "Win rate: 0.0%")));
		assertEquals(" 1 - Games", ((TextView) statistics_activity.findViewById(R.id.home_games_count_color_textview)).getText().toString());
	}

	/** "Help" opens HelpActivity with its topics. */
	@Test
	public void helpOpensTheHelp() {
		HomeActivity home_activity = hawksHome();
		menu(home_activity, "Help");
		HelpActivity help_activity = Ui.next(home_activity, HelpActivity.class).get();
		assertTrue(Ui.texts(help_activity).containsAll(Arrays.asList("Help", "Creating a new game", "Home statistics")));
	}

	/** "About" opens AboutActivity with the app's name and version. */
	@Test
	public void aboutOpensTheAbout() {
		HomeActivity home_activity = hawksHome();
		menu(home_activity, "About");
		AboutActivity about_activity = Ui.next(home_activity, AboutActivity.class).get();
		assertTrue(Ui.texts(about_activity).containsAll(Arrays.asList("About", "Softcard", "Version", "1.0")));
	}

	/**
	 * Opens the game, starts it, lets the opposing team score the runs and the team's first player
	 * hit the home runs in the first innings, ends the game and closes it.
	 */
	private static void playGame(HomeActivity home_activity, String opposing_team_string, int opponent_runs_int, int home_runs_int) {
		GameActivity game_activity = GameSteps.openGame(home_activity, opposing_team_string);
		PlaySteps.startGame(game_activity);
		if (opponent_runs_int > 0) {
			ScoreSteps.setOpponentRuns(game_activity, 1, opponent_runs_int);
		}
		for (int run_int = 0; run_int < home_runs_int; run_int++) {
			ScoreSteps.scoreCell(game_activity, 1 + run_int, 1, 4, "HR", null);
		}
		if (opponent_runs_int >= 0) {
			PlaySteps.endGame(game_activity);
		}
		closeGame(game_activity, home_activity);
	}

	/** "Settings" opens the team's settings filled in; a new name, venue and signature saved there show on the home screen, whose games (a won game stays won) and players follow the name. */
	@Test
	public void settingsChangeTheTeamShownAtHome() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		GameSteps.newGame(home_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee");
		playGame(home_activity, "Owls", 0, 1);
		assertTrue(GameSteps.tiles(home_activity).contains("Match\nWon"));
		menu(home_activity, "Settings");
		SettingsActivity settings_activity = Ui.next(home_activity, SettingsActivity.class).get();
		EditText name_edittext = settings_activity.findViewById(R.id.add_team_team_name_edittext);
		EditText venue_edittext = settings_activity.findViewById(R.id.add_team_team_home_venue_edittext);
		assertEquals(Arrays.asList("Settings", "Hawks", "Park", "1.5", "52.25"), Arrays.asList(((TextView) settings_activity.findViewById(R.id.add_team_title_textview)).getText().toString(), name_edittext.getText().toString(), venue_edittext.getText().toString(),
				((EditText) settings_activity.findViewById(R.id.add_team_team_home_venue_longitude_edittext)).getText().toString(), ((EditText) settings_activity.findViewById(R.id.add_team_team_home_venue_latitude_edittext)).getText().toString()));
		name_edittext.setText("Falcons");
		venue_edittext.setText("Stadium");
		((EditText) settings_activity.findViewById(R.id.add_team_team_email_signature_edittext)).setText("Coach Kim");
		Ui.click(settings_activity, R.id.add_team_save_textview);
		assertTrue(settings_activity.isFinishing());
		Ui.back(settings_activity, home_activity);

		assertEquals("Falcons", ((TextView) home_activity.findViewById(R.id.home_title_textview)).getText().toString());
		assertEquals(Arrays.asList("Owls"), opponents(home_activity));
		assertTrue(GameSteps.tiles(home_activity).contains("Match\nWon"));
		assertTrue(home_activity.findViewById(R.id.home_add_button).isEnabled());
		GlobalClass global = (GlobalClass) home_activity.getApplicationContext();
		assertEquals(Arrays.asList("Falcons", "Stadium", "Coach Kim"), Arrays.asList(global.getSettingsArray().get("TEAM_NAME"), global.getSettingsArray().get("TEAM_VENUE"), global.getSettingsArray().get("EMAIL_SIGNATURE")));

		menu(home_activity, "Teams list");
		Ui.yes(home_activity);
		Ui.back(home_activity, team_list_activity);
		assertTrue(Ui.texts(team_list_activity).contains("Falcons"));
		assertFalse(Ui.texts(team_list_activity).contains("Hawks"));
	}

	/** By status the games sort on their shown result (won, lost, drawn, in progress, not started) as text, both ways. */
	@Test
	public void sortByStatusOrdersOnTheResult() {
		HomeActivity home_activity = hawksHomeWithPlayer();
		GameSteps.newGame(home_activity, "Owls", "Field", "17/12/2026 10:00:00", "Ann Lee");
		GameSteps.newGame(home_activity, "Bats", "Field", "16/12/2026 10:00:00", "Ann Lee");
		GameSteps.newGame(home_activity, "Cubs", "Field", "15/12/2026 10:00:00", "Ann Lee");
		GameSteps.newGame(home_activity, "Dogs", "Field", "14/12/2026 10:00:00", "Ann Lee");
		GameSteps.newGame(home_activity, "Elks", "Field", "13/12/2026 10:00:00", "Ann Lee");
		playGame(home_activity, "Bats", 0, 1);
		playGame(home_activity, "Cubs", 2, 0);
		playGame(home_activity, "Dogs", 0, 0);
		playGame(home_activity, "Elks", -1, 0);

		sortBy(home_activity, "Sort by status");
		// Not Started, Match Won, Match Lost, Match Drawn, In Progress
		assertEquals(Arrays.asList("Owls", "Bats", "Cubs", "Dogs", "Elks"), opponents(home_activity));
		Ui.click(home_activity, R.id.home_ascend_descend_button);
		assertEquals(Arrays.asList("Elks", "Dogs", "Cubs", "Bats", "Owls"), opponents(home_activity));
	}

	/** At the first start of a home screen, the player files of the old version (.prf) become records of player_list.dat and are deleted. */
	@Test
	public void oldPlayerFilesAreConvertedOnce() throws Exception {
		team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Park", "1.5", "52.25");
		File prf_file = new File(team_list_activity.getFilesDir(), "Ann_Lee.prf");
		Files.write(prf_file.toPath(), "<FORENAME>Ann\n<SURNAME>Lee\n<SEX>Female\n<EMAIL>ann@example.org\n<RIGHT_LEFT_ARM>Left arm\n".getBytes(StandardCharsets.UTF_8));

		HomeActivity home_activity = TeamSteps.openTeam(team_list_activity, "Hawks");
		assertFalse(prf_file.exists());
		File player_list_file = new File(home_activity.getFilesDir(), "player_list.dat");
		assertEquals("<FORENAME>Ann\n<SURNAME>Lee\n<EMAIL>ann@example.org\n<SEX>Female\n<RIGHT_LEFT_ARM>Left arm\n", new String(Files.readAllBytes(player_list_file.toPath()), StandardCharsets.UTF_8));
		GlobalClass global = (GlobalClass) home_activity.getApplicationContext();
		assertEquals(1, global.getPlayersArraySize());
	}

	/** A logo picked from the gallery in "Settings" takes the place of the team's initials on the home screen. */
	@Test
	public void settingsLogoShowsAtHome() throws Exception {
		HomeActivity home_activity = hawksHome();
		// the user's photo, all red
		BufferedImage photo_bufferedimage = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics photo_graphics = photo_bufferedimage.getGraphics();
		photo_graphics.setColor(java.awt.Color.RED);
		photo_graphics.fillRect(0, 0, 64, 64);
		File photo_file = new File(home_activity.getCacheDir(), "red.png");
		ImageIO.write(photo_bufferedimage, "png", photo_file);
		AddTeamActivityTest.MediaStoreProvider.image_path_string = photo_file.getPath();
		Robolectric.buildContentProvider(AddTeamActivityTest.MediaStoreProvider.class).create("org.example.gallery");
		TextView logo_textview = home_activity.findViewById(R.id.home_logo_textview);
		assertEquals("H", logo_textview.getText().toString());

		menu(home_activity, "Settings");
		SettingsActivity settings_activity = Ui.next(home_activity, SettingsActivity.class).get();
		Ui.click(settings_activity, R.id.add_team_logo_textview);
		Ui.clickRow(settings_activity, R.id.add_team_image_options_menu_listview, "Gallery");
		ShadowActivity.IntentForResult pick_intent_for_result = shadowOf(settings_activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick_intent_for_result.intent.getAction());
		shadowOf(settings_activity).receiveResult(pick_intent_for_result.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://org.example.gallery/images/1")));
		Ui.idle();
		Ui.click(settings_activity, R.id.add_team_save_textview);
		Ui.back(settings_activity, home_activity);

		assertEquals("", logo_textview.getText().toString());
		assertEquals(photo_file.getPath(), ((GlobalClass) home_activity.getApplicationContext()).getSettingsArray().get("TEAM_LOGO"));
	}
}
