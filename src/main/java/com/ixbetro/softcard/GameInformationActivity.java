/*
 * Shows the current game's teams, venue with coordinates and date, all read once from
 * GlobalClass's game info map in onCreate. Below API 21, setMargins hands the title and messages
 * cards to GlobalClass.setLayoutParams. Tapping back shows a progress card over covered content,
 * then finishes with result code 1 after 100 ms, in the same way as the events screen.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.HashMap;

public class GameInformationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final GlobalClass globalVariable = (GlobalClass)getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_information_layout);
        if(Build.VERSION.SDK_INT >= 21){getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));}
        TextView game_information_title_textview = (TextView)findViewById(R.id.game_information_title_textview);
        TextView game_information_home_team_textview = (TextView)findViewById(R.id.game_information_home_team_textview);
        TextView game_information_away_team_textview = (TextView)findViewById(R.id.game_information_away_team_textview);
        TextView game_information_venue_textview = (TextView)findViewById(R.id.game_information_venue_textview);
        TextView game_information_venue_longitude_latitude_textview = (TextView)findViewById(R.id.game_information_venue_longitude_latitude_textview);
        TextView game_information_date_textview = (TextView)findViewById(R.id.game_information_date_textview);
        TextView game_information_home_team_header_textview = (TextView)findViewById(R.id.game_information_home_team_header_textview);
        TextView game_information_away_team_header_textview = (TextView)findViewById(R.id.game_information_away_team_header_textview);
        TextView game_information_venue_header_textview = (TextView)findViewById(R.id.game_information_venue_header_textview);
        TextView game_information_date_header_textview = (TextView)findViewById(R.id.game_information_date_header_textview);
        ImageView game_information_back_imageview = (ImageView)findViewById(R.id.game_information_back_imageview);

        setMargins();

        Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface roboto_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        // Sets the font type for the following fields
        game_information_title_textview.setTypeface(roboto_medium);
        game_information_home_team_textview.setTypeface(roboto_regular);
        game_information_away_team_textview.setTypeface(roboto_regular);
        game_information_venue_textview.setTypeface(roboto_regular);
        game_information_venue_longitude_latitude_textview.setTypeface(roboto_regular);
        game_information_date_textview.setTypeface(roboto_regular);
        game_information_home_team_header_textview.setTypeface(roboto_regular);
        game_information_away_team_header_textview.setTypeface(roboto_regular);
        game_information_venue_header_textview.setTypeface(roboto_regular);
        game_information_date_header_textview.setTypeface(roboto_regular);

        // Puts the initial focus on the title, which first has to be made focusable in touch mode.
        game_information_title_textview.setFocusableInTouchMode(true);
        game_information_title_textview.requestFocus();
        HashMap<String, String> tempArray = new HashMap<String, String>();
        tempArray = globalVariable.getGameInfoArray();
        // If home.then display opposing team to the right,  if away then display opposing team to the left
        if (((String) tempArray.get("GAME_OPPOSING_HOME_OR_AWAY")).equalsIgnoreCase("Home")) {
            game_information_home_team_textview.setText(tempArray.get("GAME_HOME_TEAM_NAME").toString());
            game_information_away_team_textview.setText(tempArray.get("GAME_OPPOSING_TEAM_NAME").toString());
        } else {
            game_information_home_team_textview.setText(tempArray.get("GAME_OPPOSING_TEAM_NAME").toString());
            game_information_away_team_textview.setText(tempArray.get("GAME_HOME_TEAM_NAME").toString());
        }
        game_information_venue_textview.setText(tempArray.get("GAME_VENUE").toString());
        // Builds "Longitude/latitude: " followed by the longitude, a comma and a space, then the
        // latitude. Both keys must be present, because toString is called on each value.
        game_information_venue_longitude_latitude_textview.setText("Longitude/latitude: " + tempArray.get("GAME_VENUE_LONGITUDE").toString() + ", " + tempArray.get("GAME_VENUE_LATITUDE").toString() );
        game_information_date_textview.setText(tempArray.get("GAME_DATE").toString());
        game_information_back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                 goBackToGamePage();
            }
        });

    }
    // The following function is used to disable and enable the content of the screen
    public void enableDisableContent(Boolean enable) {
        // The cover views sit over the content and the title. Passing true hides them, and passing
        // false shows them. INVISIBLE keeps their place in the layout.
        TextView content_cover = (TextView) findViewById(R.id.content_cover);
        TextView title_cover = (TextView) findViewById(R.id.title_cover);
        if (enable) {
            content_cover.setVisibility(View.INVISIBLE);
            title_cover.setVisibility(View.INVISIBLE);
        } else {
            content_cover.setVisibility(View.VISIBLE);
            title_cover.setVisibility(View.VISIBLE);
        }
    }
    public void progressDialog(String display_message) {
        enableDisableContent(false);
        // Display cardview
        CardView game_information_messages_container_relativelayout = (CardView)findViewById(R.id.game_information_messages_container_relativelayout);
        LayoutInflater inflater = getLayoutInflater();
        View progress_layout = inflater.inflate(R.layout.progress_layout, null);
        // First clear out any previous views
        game_information_messages_container_relativelayout.removeAllViews();
        // The progress text view is found through the activity only after the layout is added, and
        // clearing first leaves exactly one such view in the card.
        game_information_messages_container_relativelayout.addView(progress_layout);
        TextView progress_content_textview = (TextView) findViewById(R.id.progress_content_textview);
        Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        progress_content_textview.setTypeface(roboto_regular);
        progress_content_textview.setText(display_message);
        game_information_messages_container_relativelayout.setVisibility(View.VISIBLE);
    }
    /**
     * Reverses progressDialog: it uncovers the content, hides the messages card and removes the
     * progress layout.
     */
    public void stopProgressDialog ()
    {
        enableDisableContent (true);
        CardView game_information_messages_container_relativelayout=(CardView)findViewById(R.id.game_information_messages_container_relativelayout);
        game_information_messages_container_relativelayout.setVisibility(View.INVISIBLE);
        game_information_messages_container_relativelayout.removeAllViews();
    }
    public void setMargins ()
    {
        // Runs only below API 21. It passes each card and its elevation dimension to
        // GlobalClass.setLayoutParams, with true for the messages card and false for the title
        // card.
        if (Build.VERSION.SDK_INT < 21) {
            GlobalClass globalVariable=(GlobalClass)getApplicationContext();
            CardView game_information_title_cardview=(CardView)findViewById (R.id.game_information_title_cardview);
            CardView game_information_messages_container_relativelayout=(CardView)findViewById (R.id.game_information_messages_container_relativelayout);
            globalVariable.setLayoutParams (true, "relative", game_information_messages_container_relativelayout, (int)getResources().getDimension(R.dimen.dialog_elevation), 0) ;
            globalVariable.setLayoutParams (false, "relative", game_information_title_cardview, (int)this.getResources().getDimension(R.dimen.appbar_elevation), 0);
        }
    }
    /**
     * The Handler posts to the calling thread's looper, the UI thread when called from the click
     * listener. The 100 ms delay lets the progress card draw before finish returns result code 1
     * with an empty Intent.
     */
    public void goBackToGamePage() {
        progressDialog("Returning\n\nPlease wait ...");
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent data = new Intent();
                setResult(1, data);
                finish();
            }
        }, 100); // 0.1 second delay
    }
}
