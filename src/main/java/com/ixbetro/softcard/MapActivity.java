/*
 * Shows one location, passed in through intent extras, as a marker on an osmdroid map, with zoom,
 * reset, browser and back controls. onCreate copies the title, snippet, latitude and longitude
 * strings into fields, adds the marker, centres the map at zoom 18 and attaches the listeners. The
 * reset and browser handlers parse the same stored strings again later. The browser and back
 * actions show the progress card first and do their work 100 ms later through a Handler; the card
 * is then cleared by stopProgressDialog or disappears when the activity finishes.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.osmdroid.DefaultResourceProxyImpl;
import org.osmdroid.api.IMapController;
import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.MapView;

/**
 * Class for showing a location on a map
 **/
public class MapActivity extends Activity {
    /**
     * Set in onCreate, where the one location from the intent is added to it; null until then.
     */
    MyItemizedOverlay myItemizedOverlay = null;
    /**
     * These four strings are copied from the intent extras in onCreate and read again by the reset
     * and browser handlers, so later changes to them would move both.
     */
    String title_string = "";
    String snippet_string = "";
    String longitude_string = "";
    String latitude_string = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_layout);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
        }

        TextView titleTextView = (TextView) findViewById(R.id.map_title_textview);
        ImageView backImageView = (ImageView) findViewById(R.id.map_back_imageview);
        ImageView zoomInImageView = (ImageView) findViewById(R.id.map_zoom_in_imageview);
        ImageView zoomOutImageView = (ImageView) findViewById(R.id.map_zoom_out_imageview);
        ImageView zoomResetImageView = (ImageView) findViewById(R.id.map_zoom_reset_imageview);
        ImageView webImageView = (ImageView) findViewById(R.id.map_web_imageview);

        // Set margins in title bar depending on android version
        setMargins();

        /**
         * Get the location details passed in the intent extras
         **/
        title_string = this.getIntent().getExtras().getString("title");
        snippet_string = this.getIntent().getExtras().getString("snippet");
        longitude_string = this.getIntent().getExtras().getString("longitude");
        latitude_string = this.getIntent().getExtras().getString("latitude");

        // Set up font face for title textview
        Typeface robotoMediumFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        titleTextView.setTypeface(robotoMediumFont);

        titleTextView.setText(title_string);

        // Pinch zooming stays on, while the built-in zoom buttons are replaced by the zoom icons
        // wired below.
        MapView map = (MapView) findViewById(R.id.map_openmapview);
        // Disable the built-in zoom controls
        map.setBuiltInZoomControls(false);
        map.setMultiTouchControls(true);
        // zoomInOutMap stops at this cap of 19, and the reset handler subtracts one from it.
        map.setMaxZoomLevel(19);

        Drawable marker = getResources().getDrawable(R.drawable.location_black);
        int markerWidth = marker.getIntrinsicWidth();
        int markerHeight = marker.getIntrinsicHeight();
        marker.setBounds(0, markerHeight, markerWidth, 0);

        // An osmdroid resource proxy built on the application context, passed to the overlay
        // together with the marker drawable.
        DefaultResourceProxyImpl resourceProxy = new DefaultResourceProxyImpl(getApplicationContext());
        myItemizedOverlay = new MyItemizedOverlay(marker, resourceProxy);
        map.getOverlays().add(myItemizedOverlay);

        IMapController mapController = map.getController();
        // The opening zoom of 18 is one below the maximum set above, which is the same level the
        // reset icon returns to.
        mapController.setZoom(18);
        // GeoPoint takes the latitude first and the longitude second. The reset handler and the
        // browser link use the same order, so change all three together. A missing extra or
        // non-numeric text throws here.
        GeoPoint point = new GeoPoint(Float.parseFloat(latitude_string), Float.parseFloat(longitude_string));
        // The overlay was added to the map before this point is added to it, and the map is
        // centred on that same point.
        myItemizedOverlay.addItem(point, title_string, snippet_string);
        mapController.setCenter(point);

        /**Attach a click listener to the back image icon
         * by clicking on it, it should take you back to the previous page
         * */
        backImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                goBackToMainPage();
            }
        });

        // Both zoom icons go through zoomInOutMap, which moves one level at a time and stops at
        // the map's minimum and maximum.
        zoomOutImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                zoomInOutMap("out");
            }
        });

        zoomInImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                zoomInOutMap("in");

            }
        });

        zoomResetImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Reset restores the opening view: zoom is the maximum minus one, 19 - 1 = 18,
                // centred on the point parsed again from the stored strings.
                MapView map = (MapView) findViewById(R.id.map_openmapview);
                IMapController mapController = map.getController();
                mapController.setZoom(map.getMaxZoomLevel() - 1);
                GeoPoint point = new GeoPoint(Float.parseFloat(latitude_string), Float.parseFloat(longitude_string));
                mapController.setCenter(point);


            }
        });

        webImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {

                // The card is shown first, and the 100 ms delay lets it draw before the browser
                // intent is started.
                progressDialog("Opening in browser\n\nPlease wait ...");

                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openInBrowser();

                    }
                }, 100);

            }
        });

    }

    /**
     * Builds the link from the stored strings, each parsed to a float and written back as text,
     * starts the viewer, and then removes the card at once, so it is gone when the user comes
     * back.
     */
    public void openInBrowser() {
        // Zoom 19 in the link matches the map's maximum, and the address takes the latitude
        // first, as the GeoPoint does.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.openstreetmap.org/#map=19/" + Float.parseFloat(latitude_string) + "/" + Float.parseFloat(longitude_string)));
        startActivity(browserIntent);

        stopProgressDialog();
    }

    /**
     * The direction is matched ignoring case, and any other string changes nothing. At the maximum
     * of 19 "in" does nothing and at the map's minimum "out" does nothing; otherwise the level
     * moves by exactly one, so 17 becomes 18 on "in".
     */
    public void zoomInOutMap(String opt) {
        MapView map = (MapView) findViewById(R.id.map_openmapview);
        IMapController mapController = map.getController();

        if (opt.equalsIgnoreCase("in")) {
            if (map.getZoomLevel() < map.getMaxZoomLevel()) {
                mapController.setZoom(map.getZoomLevel() + 1);
            }
        } else if (opt.equalsIgnoreCase("out")) {
            if (map.getZoomLevel() > map.getMinZoomLevel()) {
                mapController.setZoom(map.getZoomLevel() - 1);
            }
        }
    }

    /**
     * true hides both cover views and false shows them; progressDialog and stopProgressDialog call
     * it in that order.
     */
    public void enableDisableContent(Boolean opt) {

        TextView textViewContentCover = (TextView) findViewById(R.id.content_cover);
        TextView textViewTitleCover = (TextView) findViewById(R.id.title_cover);

        if (opt) {
            textViewContentCover.setVisibility(TextView.INVISIBLE);
            textViewTitleCover.setVisibility(TextView.INVISIBLE);
        } else {
            textViewContentCover.setVisibility(TextView.VISIBLE);
            textViewTitleCover.setVisibility(TextView.VISIBLE);
        }
    }

    // Show the progress dialog with the given message
    public void progressDialog(String message) {

        // The covers are shown before the card is filled.
        enableDisableContent(false);

        CardView relativeLayoutProgressContainer = (CardView) findViewById(R.id.map_messages_container_relativelayout);

        LayoutInflater inflater = getLayoutInflater();
        View alertLayout = inflater.inflate(R.layout.progress_layout, null);

        // Clearing the container first keeps exactly one progress view in it across repeated
        // calls.
        relativeLayoutProgressContainer.removeAllViews();
        relativeLayoutProgressContainer.addView(alertLayout);

        // This lookup searches the whole activity, so it must come after the addView above to find
        // the inflated text view.
        TextView template = (TextView) findViewById(R.id.progress_content_textview);
        Typeface robotoRegularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        template.setTypeface(robotoRegularFont);
        template.setText(message);

        relativeLayoutProgressContainer.setVisibility(CardView.VISIBLE);


    }

    /**
     * Undoes progressDialog and empties the container so the next call starts clean.
     */
    public void stopProgressDialog() {
        enableDisableContent(true);
        CardView relativeLayoutProgressContainer = (CardView) findViewById(R.id.map_messages_container_relativelayout);
        relativeLayoutProgressContainer.setVisibility(CardView.INVISIBLE);
        relativeLayoutProgressContainer.removeAllViews();
    }

    /**
     *Method for returning back to the previous page from which map page was accessed
     **/
    public void goBackToMainPage() {
        progressDialog("Returning\n\nPlease wait ...");

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mapActivityIntent = new Intent();
                // Result code 1 with an empty intent is set before finishing; the 100 ms delay
                // lets the Returning card draw first.
                setResult(1, mapActivityIntent);
                MapActivity.this.finish();
            }
        }, 100);
    }

    public void setMargins() {


        // Acts only below API 21; from API 21 on onCreate colours the status bar and this method
        // does nothing.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

            CardView titleRelativeLayout = (CardView) findViewById(R.id.map_title_cardview);
            CardView progressMainRelativeLayout = (CardView) findViewById(R.id.map_messages_container_relativelayout);

            // Offset the title bar and the progress dialog by their elevations
            globalVariable.setLayoutParams(false, "relative", titleRelativeLayout, (int) getResources().getDimension(R.dimen.appbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", progressMainRelativeLayout, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);

        }


    }

}
