package com.ixbetro.softcard;

import android.widget.CheckBox;
import android.widget.EditText;

/**
 * A user's steps on the player screens: adding a player from the home menu through
 * AddPlayerActivity.
 */
public class PlayerSteps {

	/**
	 * Opens the home menu, taps "Add player", fills in the names on AddPlayerActivity, ticks
	 * captain if asked (answering YES to "Change team captain?" when the team has one), saves and
	 * hands the result back to the home screen.
	 */
	static void addPlayer(HomeActivity home_activity, String forename, String surname, boolean captain) {
		Ui.click(home_activity, R.id.home_menu_button);
		Ui.clickRow(home_activity, R.id.home_menu_listview, "Add player");
		AddPlayerActivity add_player_activity = Ui.next(home_activity, AddPlayerActivity.class).get();
		((EditText) add_player_activity.findViewById(R.id.add_player_forename_edittext)).setText(forename);
		((EditText) add_player_activity.findViewById(R.id.add_player_surname_edittext)).setText(surname);
		CheckBox captain_checkbox = add_player_activity.findViewById(R.id.add_player_captain_checkbox);
		if (captain != captain_checkbox.isChecked()) {
			Ui.click(add_player_activity, R.id.add_player_captain_checkbox);
		}
		Ui.click(add_player_activity, R.id.add_player_save_textview);
		// a team that has a captain already asks first
		if (!add_player_activity.isFinishing() && Ui.texts(add_player_activity).contains("Change team captain?")) {
			Ui.yes(add_player_activity);
		}
		if (!add_player_activity.isFinishing()) {
			throw new AssertionError("the player was not saved: " + Ui.texts(add_player_activity));
		}
		Ui.back(add_player_activity, home_activity);
	}
}
