/*
 * Shows a read-only summary of one saved game together with a rendered image of its scorecard.
 * onCreate takes the file name from the launching intent, loads that game into the shared
 * GlobalClass state and fills the text fields from its info map. It then covers the screen with a
 * progress card and, 100 ms later, starts a background task that draws the scorecard into
 * GlobalClass's print bitmap. When the task ends, a halved and rotated copy of that bitmap is
 * shown and the cover is removed. Leaving by the back icon or the back key clears the loaded game
 * from GlobalClass, sets result code 1 and finishes.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;

public class PreviewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        GlobalClass gc = ((GlobalClass) getApplicationContext());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_layout);

        // The status bar colour can only be set from API 21, and the window must also be flagged
        // to draw system bar backgrounds for it to take effect.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
        }

        ImageView preview_back_imageview = (ImageView)findViewById(R.id.preview_back_imageview);
        ImageView preview_imageview = (ImageView)findViewById(R.id.preview_imageview);
        TextView preview_title_textview = (TextView)findViewById(R.id.preview_title_textview);
        TextView game_text_header_textview = (TextView)findViewById(R.id.game_text_header_textview);
        TextView venue_text_header_textview = (TextView)findViewById(R.id.venue_text_header_textview);
        TextView venue_gps_text_content_textview = (TextView)findViewById(R.id.venue_gps_text_content_textview);
        TextView score_text_header_textview = (TextView)findViewById(R.id.score_text_header_textview);
        TextView status_text_header_textview = (TextView)findViewById(R.id.status_text_header_textview);
        TextView game_text_content_textview = (TextView)findViewById(R.id.game_text_content_textview);
        TextView venue_text_content_textview = (TextView)findViewById(R.id.venue_text_content_textview);
        TextView score_text_content_textview = (TextView)findViewById(R.id.score_text_content_textview);
        TextView status_text_content_textview = (TextView)findViewById(R.id.status_text_content_textview);
        ScrollView preview_scrollview = (ScrollView)findViewById(R.id.preview_scrollview);

        // Called after setContentView, because setMargins looks up the title card by id.
        setMargins();

        //Change font type
        Typeface roboto_regular_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface roboto_medium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        preview_title_textview.setTypeface(roboto_medium_typeface);
        game_text_header_textview.setTypeface(roboto_regular_typeface);
        venue_text_header_textview.setTypeface(roboto_regular_typeface);
        venue_gps_text_content_textview.setTypeface(roboto_regular_typeface);
        score_text_header_textview.setTypeface(roboto_regular_typeface);
        status_text_header_textview.setTypeface(roboto_regular_typeface);
        game_text_content_textview.setTypeface(roboto_regular_typeface);
        venue_text_content_textview.setTypeface(roboto_regular_typeface);
        score_text_content_textview.setTypeface(roboto_regular_typeface);
        status_text_content_textview.setTypeface(roboto_regular_typeface);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry a filename string extra. Without extras, or without that
        // key, this line throws NullPointerException.
        String tmp_filename = extras.getString("filename").toString();

        game_text_header_textview.setText("Game information");
        venue_text_header_textview.setText("Game venue");
        score_text_header_textview.setText("Game score");
        status_text_header_textview.setText("Game status");

        preview_title_textview.setFocusableInTouchMode(true);
        preview_title_textview.requestFocus();

        preview_back_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                goBackToHomePage();
       }
        });

        //Preview image
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(1270, 830);
        rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        rl.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        preview_imageview.setLayoutParams(rl);
        preview_imageview.setMaxWidth(1270);
        preview_imageview.setMinimumWidth(1270);
        preview_imageview.setMaxHeight(830);
        preview_imageview.setMinimumHeight(830);

        //Load the game
        gc.setGameFilename(tmp_filename);
        gc.readGameInfoFile(tmp_filename);
        gc.readGameDataFile(tmp_filename);
        gc.writeGameInfoToFile(tmp_filename);
        gc.setSelectedItem(-1);

        HashMap<String,String> tmp_hashmap = new HashMap<String, String>();
        // The map must hold every key read below; an absent key returns null, and the toString or
        // equalsIgnoreCase call on it throws NullPointerException.
        tmp_hashmap = gc.getGameInfoArray();

        // Home puts the home team and its score first, and any other value puts the opponents
        // first. With home Lions, opponents Tigers and scores 5 and 3, Home gives Lions v Tigers
        // and 5 - 3, while Away gives Tigers v Lions and 3 - 5.
        if (tmp_hashmap.get("GAME_OPPOSING_HOME_OR_AWAY").equalsIgnoreCase("Home")) {
            game_text_content_textview.setText(tmp_hashmap.get("GAME_HOME_TEAM_NAME").toString() + " v " + tmp_hashmap.get("GAME_OPPOSING_TEAM_NAME").toString());
            score_text_content_textview.setText(tmp_hashmap.get("GAME_TEAM_SCORE").toString() + " - " + tmp_hashmap.get("GAME_OPPONENTS_SCORE").toString());
        } else {
            game_text_content_textview.setText(tmp_hashmap.get("GAME_OPPOSING_TEAM_NAME").toString() + " v " + tmp_hashmap.get("GAME_HOME_TEAM_NAME").toString());
            score_text_content_textview.setText(tmp_hashmap.get("GAME_OPPONENTS_SCORE").toString() + " - " + tmp_hashmap.get("GAME_TEAM_SCORE").toString());
        }

        // A GAME_END value other than the three checked here leaves the status text as the layout
        // set it.
        if (gc.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")) {
            status_text_content_textview.setText("The game has been created but not started");
        } else if (gc.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS")) {
            status_text_content_textview.setText("The game is currently in play");
        } else if (gc.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")) {
            // Both scores must parse as ints, or parseInt throws NumberFormatException. The higher
            // score names the winner: opponents 2 and team 4 give the home team's name, and equal
            // scores give the drawn message.
            if (Integer.parseInt(tmp_hashmap.get("GAME_OPPONENTS_SCORE").toString()) > Integer.parseInt(tmp_hashmap.get("GAME_TEAM_SCORE").toString())) {
                status_text_content_textview.setText("The game is over, " + tmp_hashmap.get("GAME_OPPOSING_TEAM_NAME").toString() + " won the game");
            } else if (Integer.parseInt(tmp_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < Integer.parseInt(tmp_hashmap.get("GAME_TEAM_SCORE").toString())){
                status_text_content_textview.setText("The game is over, " + tmp_hashmap.get("GAME_HOME_TEAM_NAME").toString() + " won the game");
            } else {
                status_text_content_textview.setText("The game is over, the game drawn");
            }
        }

        venue_text_content_textview.setText(tmp_hashmap.get("GAME_VENUE").toString());
        venue_gps_text_content_textview.setText("Longitude/latitude: " + tmp_hashmap.get("GAME_VENUE_LONGITUDE").toString() + ", " + tmp_hashmap.get("GAME_VENUE_LATITUDE").toString());

        preview_scrollview.scrollTo(0, 0);

        // The cover goes up first, and the render task is posted 100 ms later on this thread's
        // queue, so it starts only after onCreate has returned.
        progressDialog("Generating preview\n\nPlease wait ...");

        final Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new MyAsyncPreviewTask().execute("");
            }
        }, 100);

    }

    public void setMargins() {
        if (Build.VERSION.SDK_INT < 21) {
            GlobalClass gc = ((GlobalClass)getApplicationContext());
            CardView preview_title_cardview = (CardView)findViewById(R.id.preview_title_cardview);
            gc.setLayoutParams(false,"relative", preview_title_cardview, (int) getResources().getDimension(R.dimen.appbar_elevation),0);
        }
    }

    //Async task that renders the scorecard preview
    class MyAsyncPreviewTask extends AsyncTask<String, String, String> {

        /**
         * Runs off the main thread and draws straight into the print bitmap held by GlobalClass,
         * which onPostExecute then reads on the main thread. The white fill is fully covered by
         * the #f0f0f0 rectangle, which the default fill style paints over the whole bitmap before
         * drawCanvasForPrint draws the scorecard on top.
         */
        protected String doInBackground(String... urls) {
            GlobalClass gc = ((GlobalClass) getApplicationContext());

            Canvas canvas = new Canvas(gc.getPrintBitmap());
            canvas.drawRGB(255, 255, 255);
            Paint paint = new Paint();
            paint.setStrokeWidth(1);
            paint.setColor(Color.parseColor("#f0f0f0"));
            paint.setAntiAlias(true);
            canvas.drawRect(0, 0, gc.getPrintBitmap().getWidth(), gc.getPrintBitmap().getHeight(), paint);

            gc.drawCanvasForPrint(canvas, true);
            return "";
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            ImageView preview_imageview = (ImageView)findViewById(R.id.preview_imageview);
            GlobalClass gc = ((GlobalClass) getApplicationContext());

            Matrix matrix = new Matrix();
            matrix.postRotate(90);
            // Halves each side and then turns the image a quarter turn, so a 2000 by 1400 print
            // bitmap becomes 1000 by 700 and then 700 by 1000. The rotated bitmap is a new one
            // built from temp_bitmap, so temp_bitmap is recycled once it has been made.
            Bitmap temp_bitmap = Bitmap.createScaledBitmap(gc.getPrintBitmap(), gc.getPrintBitmap().getWidth() / 2, gc.getPrintBitmap().getHeight() / 2, true);
            Bitmap thumbnail2 = Bitmap.createBitmap(temp_bitmap,0,0,temp_bitmap.getWidth(),temp_bitmap.getHeight(),matrix,true);
            preview_imageview.setImageBitmap(thumbnail2);
            temp_bitmap.recycle();

            stopProgressDialog();

        }
    }

    /**
     * Covers the content, then replaces whatever the messages card holds with a fresh progress
     * layout. The text view is looked up only after addView, because before that it is not in the
     * activity's view tree.
     */
    public void progressDialog (String content) {
        enableDisableContent(false);
        CardView messages_cardview = (CardView)findViewById(R.id.preview_messages_cardview);
        View view = getLayoutInflater().inflate(R.layout.progress_layout,null);
        messages_cardview.removeAllViews();
        messages_cardview.addView(view);

        TextView progress_content_textview = (TextView)findViewById(R.id.progress_content_textview);
        Typeface roboto_regular_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        progress_content_textview.setTypeface(roboto_regular_typeface);
        progress_content_textview.setText(content);

        messages_cardview.setVisibility(View.VISIBLE);
    }

    /**
     * Reverses progressDialog: uncovers the content, hides the card and removes the progress
     * layout from it.
     */
    public void stopProgressDialog () {
        enableDisableContent(true);
        CardView messages_cardview = (CardView)findViewById(R.id.preview_messages_cardview);
        messages_cardview.setVisibility(View.INVISIBLE);
        messages_cardview.removeAllViews();//Clear progress
    }

    /**
     * True hides both cover views and false shows them; a null Boolean throws NullPointerException
     * when unboxed in the if.
     */
    public void enableDisableContent (Boolean enabled) {
        TextView title_cover_textview = (TextView)findViewById(R.id.title_cover_textview);
        TextView preview_cover_textview = (TextView)findViewById(R.id.preview_cover_textview);

        if (enabled) {
            title_cover_textview.setVisibility(View.INVISIBLE);
            preview_cover_textview.setVisibility(View.INVISIBLE);
        } else {
            preview_cover_textview.setVisibility(View.VISIBLE);
            title_cover_textview.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Back is consumed here so the default handling does not finish the activity at once;
        // goBackToHomePage finishes it after clearing the game state. Other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            goBackToHomePage();
            return true;
        }
        return super.onKeyDown(keyCode, e);
    }

    /**
     * Shows the Returning cover, then 100 ms later clears the loaded game from GlobalClass: the
     * info and data arrays, file name, innings, record index, ball park and selected item. It then
     * sets result code 1 with an empty intent for the caller and finishes.
     */
    public void goBackToHomePage () {
        progressDialog("Returning\n\nPlease wait ...");
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                GlobalClass gc = ((GlobalClass)getApplicationContext());

                gc.setSelectedItem(-1);
                gc.removeAllEntriesFromGameInfoArray();
                gc.removeAllFromGameDataArray();
                gc.setGameFilename("");
                gc.clearInningsArray();
                gc.setRecordIndex(-1);
                gc.clearBallPark();
                gc.setSelectedItem(-1);

                Intent myIntent = new Intent();
                setResult(1, myIntent);
                finish();//finishing activity
            }
        }, 100);
    }



}
