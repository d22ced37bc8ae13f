package com.ixbetro.softcard;

import android.app.Activity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.EditText;

/**
 * The data that the viewing screens show, made as a user makes it: the team Hawks with two
 * players, and games scored on the score sheet; and the user's ways to the viewing screens.
 */
public class ViewingSteps {

	/**
	 * Starts the app, adds the team Hawks (home venue Oak Park) with the players Ann Lee (team
	 * captain) and Bob Ray, and returns its home screen.
	 */
	static HomeActivity hawks() {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Oak Park", "1.5", "2.5");
		HomeActivity home_activity = TeamSteps.openTeam(team_list_activity, "Hawks");
		PlayerSteps.addPlayer(home_activity, "Ann", "Lee", true);
		PlayerSteps.addPlayer(home_activity, "Bob", "Ray", false);
		return home_activity;
	}

	/**
	 * Creates the game against the Bears at Elm Field (longitude 3.25, latitude 51.5) on 14/03/2026
	 * with Ann Lee and Bob Ray, opens, starts and scores it: in innings 1 Ann hits a home run and
	 * Bob is out at 1st; ended, the Hawks win 1-0. Returns the score sheet, its result card closed.
	 */
	static GameActivity wonGame(HomeActivity home_activity) {
		Ui.click(home_activity, R.id.home_add_button);
		Ui.clickRow(home_activity, R.id.home_create_options_menu_listview, "New game");
		NewGameActivity new_game_activity = Ui.next(home_activity, NewGameActivity.class).get();
		GameSteps.fillGame(new_game_activity, "Bears", "Elm Field", "14/03/2026 10:00:00", "Ann Lee", "Bob Ray");
		((EditText) new_game_activity.findViewById(R.id.new_game_venue_longitude_edittext)).setText("3.25");
		((EditText) new_game_activity.findViewById(R.id.new_game_venue_latitude_edittext)).setText("51.5");
		GameSteps.save(new_game_activity);
		Ui.back(new_game_activity, home_activity);
		GameActivity game_activity = GameSteps.openGame(home_activity, "Bears");
		PlaySteps.startGame(game_activity);
		ScoreSteps.setInnings(game_activity, 1, 1);
		ScoreSteps.scoreCell(game_activity, 1, 1, 4, "HR", null);
		ScoreSteps.scoreCell(game_activity, 1, 2, 0, "AB", "Out at 1st base");
		PlaySteps.endGame(game_activity);
		Ui.click(game_activity, R.id.one_button_ok_button_textview);
		return game_activity;
	}

	/**
	 * Creates the game against the Cats at Elm Field on 20/04/2026 with Ann Lee and Bob Ray, opens,
	 * starts and scores it: in innings 1 Bob hits a double to 2nd base and the Cats score 2; ended,
	 * the Cats win 2-0. Returns the score sheet, its result card closed.
	 */
	static GameActivity lostGame(HomeActivity home_activity) {
		GameSteps.newGame(home_activity, "Cats", "Elm Field", "20/04/2026 10:00:00", "Ann Lee", "Bob Ray");
		GameActivity game_activity = GameSteps.openGame(home_activity, "Cats");
		PlaySteps.startGame(game_activity);
		ScoreSteps.setInnings(game_activity, 1, 1);
		ScoreSteps.scoreCell(game_activity, 1, 2, 2, "2B", null);
		ScoreSteps.setOpponentRuns(game_activity, 1, 2);
		PlaySteps.endGame(game_activity);
		Ui.click(game_activity, R.id.one_button_ok_button_textview);
		return game_activity;
	}

	/**
	 * Closes the score sheet from its main menu ("Close game", YES) and hands its result back to
	 * the home screen.
	 */
	static void closeGame(GameActivity game_activity, HomeActivity home_activity) {
		Ui.click(game_activity, R.id.game_menu_button);
		Ui.clickRow(game_activity, R.id.game_menu_listview, "Close game");
		Ui.yes(game_activity);
		Ui.back(game_activity, home_activity);
	}

	/**
	 * The team Hawks with both games scored and closed; returns its home screen.
	 */
	static HomeActivity hawksWithTwoGames() {
		HomeActivity home_activity = hawks();
		closeGame(wonGame(home_activity), home_activity);
		closeGame(lostGame(home_activity), home_activity);
		return home_activity;
	}

	/**
	 * Taps a row of the score sheet's main menu and returns the screen that it starts.
	 */
	static <T extends Activity> T gameMenu(GameActivity game_activity, String label, Class<T> activity_class) {
		Ui.click(game_activity, R.id.game_menu_button);
		Ui.clickRow(game_activity, R.id.game_menu_listview, label);
		return Ui.next(game_activity, activity_class).get();
	}

	/**
	 * Taps a row of the home screen's menu and returns the screen that it starts.
	 */
	static <T extends Activity> T homeMenu(HomeActivity home_activity, String label, Class<T> activity_class) {
		Ui.click(home_activity, R.id.home_menu_button);
		Ui.clickRow(home_activity, R.id.home_menu_listview, label);
		return Ui.next(home_activity, activity_class).get();
	}

	/**
	 * Presses and holds the row of a list or grid whose row view shows the label, and waits.
	 */
	static void longClickRow(Activity activity, int list_id_int, String label_string) {
		AbsListView list_view = activity.findViewById(list_id_int);
		Adapter adapter = list_view.getAdapter();
		for (int position_int = 0; position_int < adapter.getCount(); position_int++) {
			View row_view = adapter.getView(position_int, null, list_view);
			if (Ui.texts(row_view).contains(label_string)) {
				list_view.getOnItemLongClickListener().onItemLongClick(list_view, row_view, position_int, adapter.getItemId(position_int));
				Ui.idle();
				return;
			}
		}
		throw new AssertionError("no row '" + label_string + "' in " + Ui.texts(list_view));
	}

	/**
	 * Waits, in real time as a background task runs, until the screen's message card has gone.
	 */
	static void waitForCard(Activity activity, int card_id_int) {
		long end_time_long = System.currentTimeMillis() + 20000;
		while (activity.findViewById(card_id_int).getVisibility() == View.VISIBLE) {
			if (System.currentTimeMillis() > end_time_long) {
				throw new AssertionError("the card did not go: " + Ui.texts(activity));
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			Ui.idle(0);
		}
	}

	/**
	 * Taps a view and waits until the screen has finished, as its back arrow makes it.
	 */
	static void leave(Activity activity, int back_id_int) {
		Ui.click(activity, back_id_int);
		if (!activity.isFinishing()) {
			throw new AssertionError(activity.getClass().getSimpleName() + " did not finish: " + Ui.texts(activity));
		}
	}
}
