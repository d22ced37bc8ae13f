package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The launcher's team list: start-up, search, sort order, opening, deleting and Back.
 */
@RunWith(RobolectricTestRunner.class)
public class TeamListActivityTest {

	/**
	 * The names under the list's tiles, in order.
	 */
	static ArrayList<String> tiles(TeamListActivity team_list_activity) {
		GridView team_list_gridview = team_list_activity.findViewById(R.id.team_list_gridview);
		ArrayList<String> tiles_arraylist = new ArrayList<String>();
		for (int position_int = 0; position_int < team_list_gridview.getAdapter().getCount(); position_int++) {
			View tile_view = team_list_gridview.getAdapter().getView(position_int, null, team_list_gridview);
			tiles_arraylist.add(((TextView) tile_view.findViewById(R.id.teams_gridview_name_textview)).getText().toString());
		}
		return tiles_arraylist;
	}

	/**
	 * Presses and holds the row of a list or grid that shows the label, and waits.
	 */
	static void longPressRow(Activity activity, int list_id_int, String label_string) {
		AbsListView list_view = activity.findViewById(list_id_int);
		for (int position_int = 0; position_int < list_view.getAdapter().getCount(); position_int++) {
			View row_view = list_view.getAdapter().getView(position_int, null, list_view);
			if (Ui.texts(row_view).contains(label_string)) {
				list_view.getOnItemLongClickListener().onItemLongClick(list_view, row_view, position_int, position_int);
				Ui.idle();
				return;
			}
		}
		throw new AssertionError("no row '" + label_string + "'");
	}

	/**
	 * Presses and releases the hardware Back key, and waits.
	 */
	static void pressBack(Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Ui.idle();
	}

	/**
	 * The content of a file in the app's private files folder.
	 */
	static String read(Activity activity, String file_name_string) throws Exception {
		return new String(Files.readAllBytes(new File(activity.getFilesDir(), file_name_string).toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * The splash shows first; then the list holds the "+" tile, and the long-press hint shows on
	 * the first start only.
	 */
	@Test
	public void startShowsSplashThenListWithHintOnce() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		assertEquals(Arrays.asList("Create Team"), tiles(team_list_activity));
		assertEquals(View.VISIBLE, team_list_activity.findViewById(R.id.team_list_notify_splashscreen_relativelayout).getVisibility());
		assertTrue(Ui.texts(team_list_activity).contains("To bring up team options, press and hold on the team image"));

		// the next start shows the splash first, and then no hint
		TeamListActivity second_activity = Robolectric.buildActivity(TeamListActivity.class).setup().get();
		assertEquals(View.VISIBLE, second_activity.findViewById(R.id.team_list_splashscreen_relativelayout).getVisibility());
		TeamSteps.waitForSplash(second_activity);
		assertEquals(Arrays.asList("Create Team"), tiles(second_activity));
		assertEquals(View.INVISIBLE, second_activity.findViewById(R.id.team_list_notify_splashscreen_relativelayout).getVisibility());
	}

	/**
	 * An old Settings.srf becomes teams.dat and settings1.srf, and the old game and player files
	 * get the team's name.
	 */
	@Test
	public void startConvertsOldSettingsFile() throws Exception {
		Activity context_activity = Robolectric.buildActivity(Activity.class).get();
		String settings_string = "<TEAM_NAME>Lions\n<LOGO>\n<ROTATION>0\n<EMAIL_SIGNATURE>Coach\n<TEAM_VENUE_NAME>Park\n<TEAM_VENUE_LONGITUDE>1.5\n<TEAM_VENUE_LATITUDE>2.5\n";
		Files.write(new File(context_activity.getFilesDir(), "Settings.srf").toPath(), settings_string.getBytes(StandardCharsets.UTF_8));
		Files.write(new File(context_activity.getFilesDir(), "01-05-2016_10-00-00.gid").toPath(), "<GAME_OPPOSING_TEAM_NAME>Hawks\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(context_activity.getFilesDir(), "01-05-2016_10-00-00.gdd").toPath(), "<BASE_INDEX>1\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(context_activity.getFilesDir(), "player_list.dat").toPath(), "<FORENAME>Ann\n<SURNAME>Lee\n<EMAIL>\n".getBytes(StandardCharsets.UTF_8));

		TeamListActivity team_list_activity = TeamSteps.launch();
		assertEquals("<TEAM_NAME>Lions\n<TEAM_LOGO>\n<TEAM_ROTATION>0\n<TEAM_SETTINGS>settings1\n", read(team_list_activity, "teams.dat"));
		assertEquals(settings_string, read(team_list_activity, "settings1.srf"));
		assertFalse(new File(team_list_activity.getFilesDir(), "Settings.srf").exists());
		assertEquals("<HOME_TEAM_NAME>Lions\n<GAME_OPPOSING_TEAM_NAME>Hawks\n", read(team_list_activity, "01-05-2016_10-00-00.gid"));
		assertEquals("<HOME_TEAM_NAME>Lions\n<BASE_INDEX>1\n", read(team_list_activity, "01-05-2016_10-00-00.gdd"));
		assertEquals("<FORENAME>Ann\n<SURNAME>Lee\n<TEAM_NAME>Lions\n<EMAIL>\n", read(team_list_activity, "player_list.dat"));
		// the team's tile counts its one game
		assertEquals(Arrays.asList("Create Team", "Lions"), tiles(team_list_activity));
		GridView team_list_gridview = team_list_activity.findViewById(R.id.team_list_gridview);
		View tile_view = team_list_gridview.getAdapter().getView(1, null, team_list_gridview);
		assertEquals("1", ((TextView) tile_view.findViewById(R.id.teams_count_textview)).getText().toString());
	}

	/**
	 * Search keeps the "+" tile and the teams whose name holds the text, in any case; its back
	 * button shows every team again.
	 */
	@Test
	public void searchFiltersTeamsByName() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Lions", "Park", "0", "0");
		TeamSteps.addTeam(team_list_activity, "Gulls", "Beach", "0", "0");
		TeamSteps.addTeam(team_list_activity, "Tigers", "Zoo", "0", "0");

		Ui.click(team_list_activity, R.id.team_list_search_button);
		((EditText) team_list_activity.findViewById(R.id.team_list_search_edittext)).setText("L");
		Ui.idle();
		assertEquals(Arrays.asList("Create Team", "Lions", "Gulls"), tiles(team_list_activity));

		Ui.click(team_list_activity, R.id.team_list_search_back_button);
		assertEquals(Arrays.asList("Create Team", "Tigers", "Lions", "Gulls"), tiles(team_list_activity));
	}

	/**
	 * The list starts in descending order; the sort button turns it ascending and back.
	 */
	@Test
	public void sortButtonTogglesOrder() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Lions", "Park", "0", "0");
		TeamSteps.addTeam(team_list_activity, "Gulls", "Beach", "0", "0");
		TeamSteps.addTeam(team_list_activity, "Tigers", "Zoo", "0", "0");
		assertEquals(Arrays.asList("Create Team", "Tigers", "Lions", "Gulls"), tiles(team_list_activity));

		Ui.click(team_list_activity, R.id.team_ascend_descend_button);
		assertEquals(Arrays.asList("Create Team", "Gulls", "Lions", "Tigers"), tiles(team_list_activity));

		Ui.click(team_list_activity, R.id.team_ascend_descend_button);
		assertEquals(Arrays.asList("Create Team", "Tigers", "Lions", "Gulls"), tiles(team_list_activity));
	}

	/**
	 * Tapping a team's tile opens HomeActivity for that team, with its name as the title; back
	 * from it the list closes the team.
	 */
	@Test
	public void tileOpensTeamHome() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Lions", "Park", "0", "0");
		TeamSteps.addTeam(team_list_activity, "Gulls", "Beach", "0", "0");

		HomeActivity home_activity = TeamSteps.openTeam(team_list_activity, "Gulls");
		assertEquals("Gulls", ((TextView) home_activity.findViewById(R.id.home_title_textview)).getText().toString());
		assertEquals("settings2", ((GlobalClass) home_activity.getApplicationContext()).getSettingsFile());

		// back from the team's home to the list
		Ui.click(home_activity, R.id.home_menu_button);
		Ui.clickRow(home_activity, R.id.home_menu_listview, "Teams list");
		Ui.yes(home_activity);
		assertTrue(home_activity.isFinishing());
		assertEquals(1, shadowOf(home_activity).getResultCode());
		Ui.back(home_activity, team_list_activity);
		assertEquals("", ((GlobalClass) team_list_activity.getApplicationContext()).getSettingsFile());
		assertEquals(Arrays.asList("Create Team", "Lions", "Gulls"), tiles(team_list_activity));
	}

	/**
	 * Long press, Delete and DELETE remove the team's settings file and its teams.dat record.
	 */
	@Test
	public void longPressDeletesTeam() throws Exception {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Lions", "Park", "0", "0");
		TeamSteps.addTeam(team_list_activity, "Gulls", "Beach", "0", "0");

		longPressRow(team_list_activity, R.id.team_list_gridview, "Lions");
		Ui.clickRow(team_list_activity, R.id.team_list_options_menu_listview, "Delete");
		assertTrue(Ui.texts(team_list_activity).contains("Delete selected team?"));
		Ui.yes(team_list_activity);

		assertTrue(Ui.texts(team_list_activity).contains("Team 'Lions' has now been deleted"));
		assertEquals(Arrays.asList("Create Team", "Gulls"), tiles(team_list_activity));
		assertFalse(new File(team_list_activity.getFilesDir(), "settings1.srf").exists());
		assertEquals("<TEAM_NAME>Gulls\n<TEAM_LOGO>\n<TEAM_ROTATION>0\n<TEAM_SETTINGS>settings2\n", read(team_list_activity, "teams.dat"));
	}

	/**
	 * Back closes the options menu, then the hint, then a message, and only then leaves the app.
	 */
	@Test
	public void backClosesMenuHintAndMessageBeforeLeaving() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Lions", "Park", "0", "0");

		longPressRow(team_list_activity, R.id.team_list_gridview, "Lions");
		pressBack(team_list_activity);
		assertEquals(View.INVISIBLE, team_list_activity.findViewById(R.id.team_list_options_menu_listview).getVisibility());
		assertEquals(View.VISIBLE, team_list_activity.findViewById(R.id.team_list_notify_splashscreen_relativelayout).getVisibility());

		pressBack(team_list_activity);
		assertEquals(View.INVISIBLE, team_list_activity.findViewById(R.id.team_list_notify_splashscreen_relativelayout).getVisibility());

		longPressRow(team_list_activity, R.id.team_list_gridview, "Lions");
		Ui.clickRow(team_list_activity, R.id.team_list_options_menu_listview, "Delete");
		pressBack(team_list_activity);
		assertEquals(View.INVISIBLE, team_list_activity.findViewById(R.id.team_list_messages_relativelayout).getVisibility());
		assertEquals(Arrays.asList("Create Team", "Lions"), tiles(team_list_activity));
		assertFalse(team_list_activity.isFinishing());

		pressBack(team_list_activity);
		assertTrue(team_list_activity.isFinishing());
	}
}
