package com.ixbetro.softcard;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import org.osmdroid.ResourceProxy;
import org.osmdroid.api.IMapView;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.ItemizedOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import java.util.ArrayList;

/**
 * The map's marker layer: each item is drawn with the marker the overlay was made with.
 */
public class MyItemizedOverlay extends ItemizedOverlay<OverlayItem>
{
	private ArrayList<OverlayItem> overlay_items_arraylist = new ArrayList<OverlayItem>();

	/**
	 * The marker's bounds are set by the caller before it is passed in.
	 */
	public MyItemizedOverlay(Drawable marker_drawable, ResourceProxy resource_proxy)
	{
		super(marker_drawable, resource_proxy);
	}

	/**
	 * Adds a marker at the point with its title and snippet. populate lets the overlay read the
	 * new item list, so the marker is drawn on the next map draw.
	 */
	public void addItem(GeoPoint point_geopoint, String title_string, String snippet_string)
	{
		OverlayItem overlay_item = new OverlayItem(title_string, snippet_string, point_geopoint);

		overlay_items_arraylist.add(overlay_item);

		populate();
	}

	/**
	 * Hands the overlay the item at index i while it populates.
	 */
	@Override
	protected OverlayItem createItem(int i)
	{
		return overlay_items_arraylist.get(i);
	}

	/**
	 * The number of markers.
	 */
	@Override
	public int size()
	{
		return overlay_items_arraylist.size();
	}

	/**
	 * The map does not snap to these markers.
	 */
	@Override
	public boolean onSnapToItem(int x_int, int y_int, Point snap_point, IMapView map_view)
	{
		return false;
	}
}
