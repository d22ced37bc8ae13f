package com.ixbetro.softcard;

/**
 * A user's steps on the game screen's main menu that start and end a game, shared by the tests.
 */
public class PlaySteps {

	/**
	 * Opens the main menu, taps "Start game" and answers "Start the game?" with START.
	 */
	static void startGame(GameActivity game_activity) {
		Ui.click(game_activity, R.id.game_menu_button);
		Ui.clickRow(game_activity, R.id.game_menu_listview, "Start game");
		Ui.yes(game_activity);
	}

	/**
	 * Opens the main menu, taps "End game" and answers "End the game?" with END; the result card
	 * ("The winning team is '…'" or "The game was drawn a-b") is left showing.
	 */
	static void endGame(GameActivity game_activity) {
		Ui.click(game_activity, R.id.game_menu_button);
		Ui.clickRow(game_activity, R.id.game_menu_listview, "End game");
		Ui.yes(game_activity);
	}
}
