package com.ixbetro.softcard;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A user's steps on the game screens: creating a game through NewGameActivity from the home
 * screen, and opening a listed game on the score sheet.
 */
public class GameSteps {

	/**
	 * Taps the home screen's "+", picks "New game", fills in the opposing team, venue and date
	 * (dd/MM/yyyy HH:mm:ss) and puts the "Forename Surname" players into slots 1..n through the
	 * slot's add button and the player picker. A team captain among them becomes the game's
	 * captain; with none, the first player is picked in the captain list. Saves with neither
	 * "save and load" nor e-mail ticked and hands the result back, so that the home grid lists the
	 * game.
	 */
	static void newGame(HomeActivity home_activity, String opposing_team, String venue, String date, String... player_full_names) {
		NewGameActivity new_game_activity = openNewGame(home_activity);
		fillGame(new_game_activity, opposing_team, venue, date, player_full_names);
		save(new_game_activity);
		Ui.back(new_game_activity, home_activity);
		if (!tiles(home_activity).contains(opposing_team)) {
			throw new AssertionError("the home grid does not list " + opposing_team + ": " + tiles(home_activity));
		}
	}

	/**
	 * The texts of every tile of the home grid, in order.
	 */
	static ArrayList<String> tiles(HomeActivity home_activity) {
		GridView gridview = home_activity.findViewById(R.id.home_files_gridview);
		ArrayList<String> texts_arraylist = new ArrayList<String>();
		for (int position_int = 0; position_int < gridview.getAdapter().getCount(); position_int++) {
			texts_arraylist.addAll(Ui.texts(gridview.getAdapter().getView(position_int, null, gridview)));
		}
		return texts_arraylist;
	}

	/**
	 * Taps the home screen's "+", picks "New game" and returns the NewGameActivity that it starts.
	 */
	static NewGameActivity openNewGame(HomeActivity home_activity) {
		Ui.click(home_activity, R.id.home_add_button);
		Ui.clickRow(home_activity, R.id.home_create_options_menu_listview, "New game");
		return Ui.next(home_activity, NewGameActivity.class).get();
	}

	/**
	 * Types the details into an open NewGameActivity and puts the players into slots 1..n, as
	 * newGame does; a game with no captain yet gets the first player.
	 */
	static void fillGame(NewGameActivity new_game_activity, String opposing_team, String venue, String date, String... player_full_names) {
		((EditText) new_game_activity.findViewById(R.id.new_game_opposing_team_name_edittext)).setText(opposing_team);
		((EditText) new_game_activity.findViewById(R.id.new_game_venue_edittext)).setText(venue);
		((EditText) new_game_activity.findViewById(R.id.new_game_date_edittext)).setText(date);
		for (int slot_int = 1; slot_int <= player_full_names.length; slot_int++) {
			addToSlot(new_game_activity, slot_int, player_full_names[slot_int - 1]);
		}
		TextView captain_textview = new_game_activity.findViewById(R.id.new_game_captain_value_textview);
		if (player_full_names.length > 0 && captain_textview.getText().toString().isEmpty()) {
			Ui.click(new_game_activity, R.id.new_game_captain_value_textview);
			Ui.clickRow(new_game_activity, R.id.new_game_spinner_list_listview, player_full_names[0]);
		}
	}

	/**
	 * Taps the add button of roster slot 1..12 and picks the player in the list that opens.
	 */
	static void addToSlot(NewGameActivity new_game_activity, int slot, String player_full_name) {
		Ui.click(new_game_activity, slotButton(new_game_activity, slot, "add"));
		Ui.clickRow(new_game_activity, R.id.new_game_spinner_list_listview, player_full_name);
	}

	/**
	 * The id of a roster slot's button ("add", "remove", "up", "down"), as the screen names it.
	 */
	static int slotButton(NewGameActivity new_game_activity, int slot, String button) {
		return new_game_activity.getResources().getIdentifier("new_game_player" + slot + "_" + button + "_button", "id", new_game_activity.getPackageName());
	}

	/**
	 * Taps Save, which must be enabled, and waits until the screen has finished.
	 */
	static void save(NewGameActivity new_game_activity) {
		TextView save_textview = new_game_activity.findViewById(R.id.new_game_save_button);
		if (!save_textview.isEnabled()) {
			throw new AssertionError("Save is disabled: " + Ui.texts(new_game_activity));
		}
		Ui.click(new_game_activity, R.id.new_game_save_button);
		if (!new_game_activity.isFinishing()) {
			throw new AssertionError("the game was not saved: " + Ui.texts(new_game_activity));
		}
	}

	/**
	 * Taps the game's tile on the home screen (the tile shows the opposing team) and returns the
	 * GameActivity that it starts.
	 */
	static GameActivity openGame(HomeActivity home_activity, String opposing_team) {
		Ui.clickRow(home_activity, R.id.home_files_gridview, opposing_team);
		return Ui.next(home_activity, GameActivity.class).get();
	}

	/**
	 * Opens the score sheet's main menu, taps "Close game", answers "Close this game?" with CLOSE
	 * and hands the result back to the home screen, which lists its games again.
	 */
	static void closeGame(GameActivity game_activity, HomeActivity home_activity) {
		Ui.click(game_activity, R.id.game_menu_button);
		Ui.clickRow(game_activity, R.id.game_menu_listview, "Close game");
		Ui.yes(game_activity);
		if (!game_activity.isFinishing()) {
			throw new AssertionError("the game was not closed: " + Ui.texts(game_activity));
		}
		Ui.back(game_activity, home_activity);
	}
}
