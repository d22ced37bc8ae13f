/*
 * Builds three menu rows as maps, hands them to a MenuAdapter over a bare Robolectric activity,
 * and checks the view it returns for each position: an enabled item with a count badge, a header,
 * and a disabled item. Each row is made by row(), so every test row carries the same five keys.
 */
package com.ixbetro.softcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

/**
 * The slide menu's rows, as MenuAdapter builds them for a label.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuAdapterTest {

	/**
	 * Every value goes in as a string, ENABLED included, as "true" or "false" from String.valueOf,
	 * though the map is typed to hold any Object.
	 */
	private static HashMap<String, Object> row(String type, String title, String image, boolean enabled, String additional) {
		HashMap<String, Object> row_hashmap = new HashMap<>();
		row_hashmap.put("TYPE", type);
		row_hashmap.put("TITLE", title);
		row_hashmap.put("IMAGE", image);
		row_hashmap.put("ENABLED", String.valueOf(enabled));
		row_hashmap.put("ADDITIONAL", additional);
		return row_hashmap;
	}

	@Test
	public void itemHeaderAndDisabledRowsShowTheirLabelsIconsAndCount() {
		// A plain Activity set up by Robolectric is enough to give the adapter a context and
		// resources to inflate with.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ArrayList<HashMap<String, Object>> menu_arraylist = new ArrayList<>();
		// The test expects ADDITIONAL "COUNT_42" to show as the badge text "42".
		menu_arraylist.add(row("ITEM", "Players", "add_black", true, "COUNT_42"));
		menu_arraylist.add(row("HEADER", "Team", "", true, ""));
		// Same icon name as the first row, but disabled, so the test can expect add_grey in place
		// of add_black.
		menu_arraylist.add(row("ITEM", "Edit", "add_black", false, ""));
		MenuAdapter adapter = new MenuAdapter(activity, menu_arraylist);

		// an enabled item: its label, its icon and the count badge
		View item_view = adapter.getView(0, null, null);
		// No recycled view is passed to getView, so each row is inflated fresh.
		TextView label_textview = item_view.findViewById(R.id.slide_menu_textview);
		assertEquals("Players", label_textview.getText().toString());
		assertEquals(View.VISIBLE, label_textview.getVisibility());
		TextView count_textview = item_view.findViewById(R.id.slide_menu_count_textview);
		assertEquals(View.VISIBLE, count_textview.getVisibility());
		assertEquals("42", count_textview.getText().toString());
		// Robolectric's drawable shadow reports the resource id a drawable was made from, so the
		// icon is checked by id, not by its pixels.
		assertEquals(R.drawable.add_black, shadowOf(item_view.findViewById(R.id.slide_menu_image_textview).getBackground()).getCreatedFromResId());

		// a header: only its title shows
		View header_view = adapter.getView(1, null, null);
		TextView header_textview = header_view.findViewById(R.id.slide_header_menu_textview);
		assertEquals("Team", header_textview.getText().toString());
		assertEquals(View.VISIBLE, header_textview.getVisibility());
		// The header's layout still holds the item label, kept INVISIBLE rather than removed.
		assertEquals(View.INVISIBLE, header_view.findViewById(R.id.slide_menu_textview).getVisibility());

		// a disabled item takes the grey icon and the disabled text colour
		View disabled_view = adapter.getView(2, null, null);
		assertNotNull(disabled_view.findViewById(R.id.slide_menu_image_textview).getBackground());
		assertEquals(R.drawable.add_grey, shadowOf(disabled_view.findViewById(R.id.slide_menu_image_textview).getBackground()).getCreatedFromResId());
		assertEquals(activity.getResources().getColor(R.color.disabled_text), ((TextView) disabled_view.findViewById(R.id.slide_menu_textview)).getCurrentTextColor());
	}
}
