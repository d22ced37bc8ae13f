package com.ixbetro.softcard;

import android.view.View;
import android.widget.EditText;

import org.robolectric.Robolectric;

/**
 * A user's steps on the team screens: starting the app at its launcher, adding a team through
 * AddTeamActivity and opening a team's home screen.
 */
public class TeamSteps {

	/**
	 * Starts the app at its launcher and waits until the splash has faded and the team list shows.
	 */
	static TeamListActivity launch() {
		// a start is a new process: the new game screen's static roster lists start afresh
		NewGameActivity.roster_arraylist = null;
		TeamListActivity team_list_activity = Robolectric.buildActivity(TeamListActivity.class).setup().get();
		waitForSplash(team_list_activity);
		return team_list_activity;
	}

	/**
	 * Waits on a started launcher until its splash has run its course and the team list shows.
	 */
	static void waitForSplash(TeamListActivity team_list_activity) {
		// the 3 s splash delay, then the list is built
		Ui.idle(3000);
		// the fade runs on a thread of its own in real time and posts each step to the main looper
		View splashscreen_view = team_list_activity.findViewById(R.id.team_list_splashscreen_relativelayout);
		long end_time_long = System.currentTimeMillis() + 20000;
		while (splashscreen_view.getVisibility() == View.VISIBLE) {
			if (System.currentTimeMillis() > end_time_long) {
				throw new AssertionError("the splash did not end");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
			Ui.idle(20);
		}
		// the screen's next frames lay out the list
		Ui.idle();
	}

	/**
	 * Taps "+", fills in the new team on AddTeamActivity, saves it and hands the result back, so
	 * that the team list shows the new team.
	 */
	static void addTeam(TeamListActivity team_list_activity, String name, String venue, String longitude, String latitude) {
		Ui.click(team_list_activity, R.id.team_list_add_button);
		AddTeamActivity add_team_activity = Ui.next(team_list_activity, AddTeamActivity.class).get();
		((EditText) add_team_activity.findViewById(R.id.add_team_team_name_edittext)).setText(name);
		((EditText) add_team_activity.findViewById(R.id.add_team_team_home_venue_edittext)).setText(venue);
		((EditText) add_team_activity.findViewById(R.id.add_team_team_home_venue_longitude_edittext)).setText(longitude);
		((EditText) add_team_activity.findViewById(R.id.add_team_team_home_venue_latitude_edittext)).setText(latitude);
		Ui.click(add_team_activity, R.id.add_team_save_textview);
		if (!add_team_activity.isFinishing()) {
			throw new AssertionError("the team was not saved: " + Ui.texts(add_team_activity));
		}
		Ui.back(add_team_activity, team_list_activity);
	}

	/**
	 * Taps the team's tile and returns the HomeActivity that it starts.
	 */
	static HomeActivity openTeam(TeamListActivity team_list_activity, String name) {
		Ui.clickRow(team_list_activity, R.id.team_list_gridview, name);
		return Ui.next(team_list_activity, HomeActivity.class).get();
	}
}
