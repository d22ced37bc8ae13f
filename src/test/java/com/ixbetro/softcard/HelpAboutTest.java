package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The help and about screens, reached from the home screen's menu with a team open.
 */
@RunWith(RobolectricTestRunner.class)
public class HelpAboutTest {

	/**
	 * Starts the app, adds a team, opens it and picks the home menu row with the label.
	 */
	private static HomeActivity openHomeMenuRow(String label_string) {
		TeamListActivity team_list_activity = TeamSteps.launch();
		TeamSteps.addTeam(team_list_activity, "Hawks", "Oak Park", "-0.1276", "51.5072");
		HomeActivity home_activity = TeamSteps.openTeam(team_list_activity, "Hawks");
		Ui.click(home_activity, R.id.home_menu_button);
		Ui.clickRow(home_activity, R.id.home_menu_listview, label_string);
		return home_activity;
	}

	/** Help lists its 33 topics in order, each title with its text below it. */
	@Test
	public void helpListsEveryTopicWithItsText() {
		HomeActivity home_activity = openHomeMenuRow("Help");
		HelpActivity help_activity = Ui.next(home_activity, HelpActivity.class).get();

		RelativeLayout content_relativelayout = help_activity.findViewById(R.id.help_content_relativelayout);
		ArrayList<String> titles_arraylist = new ArrayList<String>();
		for (int topic_int = 0; help_activity.findViewById(6000 + topic_int) != null; topic_int++) {
			TextView title_textview = help_activity.findViewById(6000 + topic_int);
			TextView text_textview = help_activity.findViewById(5000 + topic_int);
			titles_arraylist.add(title_textview.getText().toString());
			// the text hangs below its own title and is not empty
			assertEquals(title_textview.getId(), ((RelativeLayout.LayoutParams) text_textview.getLayoutParams()).getRule(RelativeLayout.BELOW));
			assertFalse(text_textview.getText().toString().isEmpty());
			assertTrue(title_textview.getParent() == content_relativelayout && title_textview.getVisibility() == View.VISIBLE);
		}
		assertEquals(33, titles_arraylist.size());
		assertEquals("Accessing menus", titles_arraylist.get(0));
		assertEquals("Landscape/portrait", titles_arraylist.get(32));
		TextView print_textview = help_activity.findViewById(5000 + titles_arraylist.indexOf("Print score sheet"));
		assertTrue(print_textview.getText().toString().contains("select 'Print'"));
	}

	/** Help's back arrow shows "Returning", ends with result 1 and the home screen's card closes. */
	@Test
	public void helpBackArrowReturnsToHome() {
		HomeActivity home_activity = openHomeMenuRow("Help");
		assertTrue(Ui.texts(home_activity).contains("Loading help\n\nPlease wait ..."));
		HelpActivity help_activity = Ui.next(home_activity, HelpActivity.class).get();

		help_activity.findViewById(R.id.help_back_imageview).performClick();
		assertTrue(Ui.texts(help_activity).contains("Returning\n\nPlease wait ..."));
		Ui.idle();
		assertTrue(help_activity.isFinishing());
		assertEquals(1, shadowOf(help_activity).getResultCode());

		Ui.back(help_activity, home_activity);
		assertEquals(View.INVISIBLE, home_activity.findViewById(R.id.home_messages_container_relativelayout).getVisibility());
		assertFalse(home_activity.isFinishing());
	}

	/** About shows the app's name and the version and build the app is installed with. */
	@Test
	public void aboutShowsTheInstalledVersion() throws Exception {
		HomeActivity home_activity = openHomeMenuRow("About");
		AboutActivity about_activity = Ui.next(home_activity, AboutActivity.class).get();

		PackageInfo package_info = about_activity.getPackageManager().getPackageInfo(about_activity.getPackageName(), 0);
		assertEquals(package_info.versionName, ((TextView) about_activity.findViewById(R.id.about_version_textview)).getText().toString());
		assertEquals(String.valueOf(package_info.versionCode), ((TextView) about_activity.findViewById(R.id.about_build_textview)).getText().toString());
		assertEquals(about_activity.getString(R.string.app_name), ((TextView) about_activity.findViewById(R.id.about_name_textview)).getText().toString());
	}

	/** About's back arrow ends it with result 1 and the home screen's card closes. */
	@Test
	public void aboutBackArrowReturnsToHome() {
		HomeActivity home_activity = openHomeMenuRow("About");
		AboutActivity about_activity = Ui.next(home_activity, AboutActivity.class).get();

		Ui.click(about_activity, R.id.about_back_imageview);
		assertTrue(about_activity.isFinishing());
		assertEquals(1, shadowOf(about_activity).getResultCode());

		Ui.back(about_activity, home_activity);
		assertEquals(View.INVISIBLE, home_activity.findViewById(R.id.home_messages_container_relativelayout).getVisibility());
		assertFalse(home_activity.isFinishing());
	}
}
