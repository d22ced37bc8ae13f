/*
 * Shows statistics for the stored game records. It totals each record's bases, outs, home runs,
 * RBI, BB, balls and strikes, writes the totals and per-inning averages into captions, and draws
 * the counts for the ticked categories as a bar graph and a pie chart. onCreate restores the
 * fifteen tick boxes from the shared settings in the GlobalClass application object, builds the
 * graph view, shows a progress card and schedules updateGameStatistics for 100 ms later. Each tick
 * box click runs saveGameSettings, which writes every box back to the settings and to file, and
 * then recomputes. progressDialog puts up the card and its cover views, and stopProgressDialog
 * removes them; the back key and each update call stopProgressDialog.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.ValueDependentColor;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

import java.util.HashMap;

/**
 * The activity holds no fields. Every method looks its views up again with findViewById, so tick
 * marks, the graph series and card visibility live in the layout, while settings and game records
 * live in GlobalClass. All work, including the delayed Runnables, runs on the main thread.
 */
public class GameStatisticsActivity extends Activity {

    /**
     * The setup runs in a fixed order. The layout must be set before any findViewById call. The
     * boxes must be restored before the first update reads them. The graph must be built and given
     * its id before the delayed updateGameStatistics looks it up by that id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The cast requires the application object to be a GlobalClass; any other application
        // class makes it throw ClassCastException.
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_statistics_layout);

        //Colour the status bar on API 21 and above
        if (Build.VERSION.SDK_INT >= 21) {
            // The status bar is painted in the colour set next only when the window has
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS. Both calls exist only from API 21, which is why
            // the version check guards them.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
        }

        //Define objects
        RelativeLayout gameStatsGraphRelativeLayout = (RelativeLayout) findViewById(R.id.game_stats_graph_relativelayout);
        // Only the views needed for fonts, listeners and the graph host are fetched here.
        // updateGameStatistics and saveGameSettings fetch their own references by the same ids, so
        // an id renamed in the layout must be changed in all three places.
        TextView gameStatsRunsTextView = (TextView) findViewById(R.id.game_stats_runs_textview);
        TextView gameStatsHomeRunsTextView = (TextView) findViewById(R.id.game_stats_home_runs_textview);
        TextView gameStatsOutsTotalTextView = (TextView) findViewById(R.id.game_stats_outs_total_textview);
        TextView gameStatsOutsRunTextView = (TextView) findViewById(R.id.game_stats_outs_run_textview);
        TextView gameStatsOutsCaughtTextView = (TextView) findViewById(R.id.game_stats_outs_caught_textview);
        TextView gameStatsOutsStrikeTextView = (TextView) findViewById(R.id.game_stats_outs_strike_textview);
        TextView gameStatsOutsBaseTextView = (TextView) findViewById(R.id.game_stats_outs_base_textview);
        TextView gameStatsRBITextView = (TextView) findViewById(R.id.game_stats_rbi_textview);
        TextView gameStatsBBTextView = (TextView) findViewById(R.id.game_stats_bb_textview);
        TextView gameStatsAtBatTextView = (TextView) findViewById(R.id.game_stats_at_bat_textview);
        TextView gameStatsBallsTextView = (TextView) findViewById(R.id.game_stats_balls_textview);
        TextView gameStatsStrikesTextView = (TextView) findViewById(R.id.game_stats_strikes_textview);
        TextView gameStats1stBaseTextView = (TextView) findViewById(R.id.game_stats_1st_base_textview);
        TextView gameStats2ndBaseTextView = (TextView) findViewById(R.id.game_stats_2nd_base_textview);
        TextView gameStats3rdBaseTextView = (TextView) findViewById(R.id.game_stats_3rd_base_textview);
        CheckBox gameStatsRunsCheckBox = (CheckBox) findViewById(R.id.game_stats_runs_checkbox);
        CheckBox gameStatsHomeRunsCheckBox = (CheckBox) findViewById(R.id.game_stats_home_runs_checkbox);
        CheckBox gameStatsOutsTotalCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_total_checkbox);
        CheckBox gameStatsOutsRunCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_run_checkbox);
        CheckBox gameStatsOutsCaughtCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_caught_checkbox);
        CheckBox gameStatsOutsStrikeCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_strike_checkbox);
        CheckBox gameStatsOutsBaseCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_base_checkbox);
        CheckBox gameStatsRBICheckBox = (CheckBox) findViewById(R.id.game_stats_rbi_checkbox);
        CheckBox gameStatsBBCheckBox = (CheckBox) findViewById(R.id.game_stats_bb_checkbox);
        CheckBox gameStats1stBaseCheckBox = (CheckBox) findViewById(R.id.game_stats_1st_base_checkbox);
        CheckBox gameStats2ndBaseCheckBox = (CheckBox) findViewById(R.id.game_stats_2nd_base_checkbox);
        CheckBox gameStats3rdBaseCheckBox = (CheckBox) findViewById(R.id.game_stats_3rd_base_checkbox);
        CheckBox gameStatsAtBatCheckBox = (CheckBox) findViewById(R.id.game_stats_at_bat_checkbox);
        CheckBox gameStatsBallsCheckBox = (CheckBox) findViewById(R.id.game_stats_balls_checkbox);
        CheckBox gameStatsStrikesCheckBox = (CheckBox) findViewById(R.id.game_stats_strikes_checkbox);
        TextView gameStatsKeyTextView = (TextView) findViewById(R.id.game_stats_key_textview);
        TextView gameStatsTitleTextView = (TextView) findViewById(R.id.game_stats_title_textview);
        ImageView gameStatsBackImageView = (ImageView) findViewById(R.id.game_stats_back_imageview);
        ImageView gameStatsKeyImageView = (ImageView) findViewById(R.id.game_stats_key_imageview);
        ImageView gameStatsChartImageView = (ImageView) findViewById(R.id.game_stats_chart_imageview);
        TextView gameStatsRunPerInningTextView = (TextView) findViewById(R.id.game_stats_run_per_innings_textview);
        TextView gameStatsHomeRunPerInningTextView = (TextView) findViewById(R.id.game_stats_home_run_per_innings_textview);
        TextView gameStats1stPerInningTextView = (TextView) findViewById(R.id.game_stats_1st_per_innings_textview);
        TextView gameStats2ndPerInningTextView = (TextView) findViewById(R.id.game_stats_2nd_per_innings_textview);
        TextView gameStats3rdPerInningTextView = (TextView) findViewById(R.id.game_stats_3rd_per_innings_textview);

        // setMargins acts only below API 21, so on newer devices this call leaves the layout
        // unchanged.
        setMargins();

        //Set font style
        Typeface typefaceRobotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        // Both fonts come from the app's assets, and createFromAsset throws if a file is missing.
        // The title and the key heading use the medium weight; every count and average caption
        // uses the regular weight.
        Typeface typefaceRobotoMedium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
        gameStatsTitleTextView.setTypeface(typefaceRobotoMedium);
        gameStatsRunsTextView.setTypeface(typefaceRobotoRegular);
        gameStatsHomeRunsTextView.setTypeface(typefaceRobotoRegular);
        gameStatsOutsTotalTextView.setTypeface(typefaceRobotoRegular);
        gameStatsOutsRunTextView.setTypeface(typefaceRobotoRegular);
        gameStatsOutsCaughtTextView.setTypeface(typefaceRobotoRegular);
        gameStatsOutsStrikeTextView.setTypeface(typefaceRobotoRegular);
        gameStatsOutsBaseTextView.setTypeface(typefaceRobotoRegular);
        gameStatsRBITextView.setTypeface(typefaceRobotoRegular);
        gameStatsBBTextView.setTypeface(typefaceRobotoRegular);
        gameStatsAtBatTextView.setTypeface(typefaceRobotoRegular);
        gameStatsBallsTextView.setTypeface(typefaceRobotoRegular);
        gameStatsStrikesTextView.setTypeface(typefaceRobotoRegular);
        gameStats1stBaseTextView.setTypeface(typefaceRobotoRegular);
        gameStats2ndBaseTextView.setTypeface(typefaceRobotoRegular);
        gameStats3rdBaseTextView.setTypeface(typefaceRobotoRegular);
        gameStatsRunPerInningTextView.setTypeface(typefaceRobotoRegular);
        gameStatsHomeRunPerInningTextView.setTypeface(typefaceRobotoRegular);
        gameStats1stPerInningTextView.setTypeface(typefaceRobotoRegular);
        gameStats2ndPerInningTextView.setTypeface(typefaceRobotoRegular);
        gameStats3rdPerInningTextView.setTypeface(typefaceRobotoRegular);
        gameStatsKeyTextView.setTypeface(typefaceRobotoMedium);

        //Set initial colour settings
        globalVariable.setChartBackground(getResources().getColor(R.color.body_background));

        //Go back to the game page
        gameStatsBackImageView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The back arrow takes the delayed-finish path, so the progress card is shown
                // before the result code is set and the activity closes.
                goBackToGamePage();
            }
        });

        //Display game key
        gameStatsKeyImageView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // The panels are looked up at click time. INVISIBLE, unlike GONE, keeps the chart
                // panel's space in the layout while the key panel is shown.
                RelativeLayout gameStatsKeyRelativeLayout = (RelativeLayout) findViewById(R.id.game_stats_key_relativelayout);
                RelativeLayout gameStatsChartRelativeLayout = (RelativeLayout) findViewById(R.id.game_stats_chart_relativelayout);
                gameStatsKeyRelativeLayout.setVisibility(View.VISIBLE);
                gameStatsChartRelativeLayout.setVisibility(View.INVISIBLE);
            }
        });

        //Hide game key
        gameStatsChartImageView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // This is the reverse of the key listener. The two listeners always give the
                // panels opposite visibilities, so only one of key and chart shows at a time.
                RelativeLayout gameStatsKeyRelativeLayout = (RelativeLayout) findViewById(R.id.game_stats_key_relativelayout);
                RelativeLayout gameStatsChartRelativeLayout = (RelativeLayout) findViewById(R.id.game_stats_chart_relativelayout);
                gameStatsKeyRelativeLayout.setVisibility(View.INVISIBLE);
                gameStatsChartRelativeLayout.setVisibility(View.VISIBLE);
            }
        });

        //Set on click events for the selection checkbox options
        gameStatsRunsCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_RUNS_DATA").toString()));
        // Each box is restored from its GAME_ key before its listener is attached.
        // Boolean.parseBoolean yields true only for the text "true" in any letter case, so any
        // other stored text leaves the box unticked. setChecked does not fire an OnClickListener,
        // so restoring neither saves nor recomputes.
        gameStatsRunsCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Saving comes before recomputing, so the settings file records the new tick even
                // if the update later throws. The update reads the boxes directly, not the saved
                // settings.
                saveGameSettings();
                updateGameStatistics();
            }
        });
        // Uses the same restore, save and recompute pattern as the runs box; only the key and the
        // box differ.
        gameStatsHomeRunsCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_HOME_RUNS_DATA").toString()));
        gameStatsHomeRunsCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        gameStatsOutsTotalCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_OUT_TOTAL_DATA").toString()));
        gameStatsOutsTotalCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        gameStatsOutsRunCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_OUT_RUN_DATA").toString()));
        gameStatsOutsRunCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        // The key string read here must match the one written in saveGameSettings exactly,
        // otherwise the tick is saved under one name and read under another, and it is lost on the
        // next start.
        gameStatsOutsBaseCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_OUT_BASE_DATA").toString()));
        gameStatsOutsBaseCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        gameStatsOutsCaughtCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_OUT_CAUGHT_DATA").toString()));
        gameStatsOutsCaughtCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        gameStatsOutsStrikeCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_OUT_STRIKE_DATA").toString()));
        gameStatsOutsStrikeCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        gameStatsRBICheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_RBI_DATA").toString()));
        gameStatsRBICheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        gameStatsBBCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_BB_DATA").toString()));
        gameStatsBBCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        gameStats1stBaseCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_1ST_BASE_DATA").toString()));
        gameStats1stBaseCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        gameStats2ndBaseCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_2ND_BASE_DATA").toString()));
        gameStats2ndBaseCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        gameStats3rdBaseCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_3RD_BASE_DATA").toString()));
        gameStats3rdBaseCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        // When ticked, the at-bat box makes atBatSelected equal the number of records, because
        // every record counts as one at bat.
        gameStatsAtBatCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_AT_BAT_DATA").toString()));
        gameStatsAtBatCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        // The balls and strikes boxes weight each record by its BALLS or STRIKES value rather than
        // by one, so one record can add up to four balls.
        gameStatsBallsCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_BALLS_DATA").toString()));
        gameStatsBallsCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });
        gameStatsStrikesCheckBox.setChecked(Boolean.parseBoolean(globalVariable.getGeneralSettingsArray().get("GAME_STRIKES_DATA").toString()));
        gameStatsStrikesCheckBox.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                saveGameSettings();
                updateGameStatistics();
            }
        });

        //Set the graph view information
        GraphView gameStatsGraphView = new GraphView(this);
        // updateGameStatistics finds this code-built graph by this id. The id must be set before
        // the first update runs, and no other view in the layout may share it, or the GraphView
        // cast there could fail.
        gameStatsGraphView.setId(R.id.game_stats_grapview);
        // X spans 0 to 15 so the fifteen bars at 0.5 through 14.5 each fill one unit slot. With
        // scrolling and scaling turned off, the user cannot pan or zoom away from them.
        gameStatsGraphView.getViewport().setMaxX(15);
        gameStatsGraphView.getViewport().setMinX(0);
        gameStatsGraphView.getViewport().setScrollable(false);
        gameStatsGraphView.getViewport().setScalable(false);
        gameStatsGraphView.getGridLabelRenderer().setLabelVerticalWidth((int) getResources().getDimension(R.dimen.chart_margin_size));
        gameStatsGraphView.getGridLabelRenderer().setVerticalLabelsAlign(Paint.Align.LEFT);
        gameStatsGraphView.getGridLabelRenderer().setTextSize(getResources().getDimension(R.dimen.tile_text_size));
        // Horizontal labels are drawn transparent, so the bar slots carry no numbers and the bars
        // are told apart only by colour.
        gameStatsGraphView.getGridLabelRenderer().setHorizontalLabelsColor(Color.TRANSPARENT);
        gameStatsGraphView.getGridLabelRenderer().setVerticalLabelsColor(getResources().getColor(R.color.tile_text_colour));
        // Fifteen horizontal labels line up with the fifteen unit slots. Five vertical labels are
        // spread over the 0 to maxNumber range set in each update.
        gameStatsGraphView.getGridLabelRenderer().setNumHorizontalLabels(15);
        gameStatsGraphView.getGridLabelRenderer().setNumVerticalLabels(5);
        gameStatsGraphView.getGridLabelRenderer().setGridColor(0xFFC0C0C0);
        gameStatsGraphView.getGridLabelRenderer().setVerticalAxisTitle("Count");
        gameStatsGraphView.getGridLabelRenderer().setVerticalAxisTitleColor(getResources().getColor(R.color.tile_text_colour));
        gameStatsGraphView.getGridLabelRenderer().setVerticalAxisTitleTextSize(getResources().getDimension(R.dimen.tile_text_size));
        gameStatsGraphView.setTitle("All game data");
        gameStatsGraphView.setTitleColor(getResources().getColor(R.color.tile_text_colour));
        gameStatsGraphView.setTitleTextSize(getResources().getDimension(R.dimen.tile_text_size));
        // Applies the text sizes, colours and alignment set above to the label renderer.
        gameStatsGraphView.getGridLabelRenderer().reloadStyles();
        // With manual bounds on both axes, the viewport keeps the fixed X range here and the Y
        // range set in each update instead of fitting itself to the data.
        gameStatsGraphView.getViewport().setYAxisBoundsManual(true);
        gameStatsGraphView.getViewport().setXAxisBoundsManual(true);
        gameStatsGraphView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // The graph fills its host layout but stays empty until the delayed update adds a series.
        gameStatsGraphRelativeLayout.addView(gameStatsGraphView);

        //Display messages
        progressDialog("Loading statistics\n\nPlease wait ...");

        //Update the statistics after a short delay
        final Handler handler = new Handler();
        // The Runnable runs on the main thread after 100 ms, so a frame showing the progress card
        // and covers can be drawn before the record loop occupies the thread. updateGameStatistics
        // hides the card itself when it finishes.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateGameStatistics();
            }
        }, 100);
    }

    //Show or hide the cover views that block the title and content while busy
    public void enableDisableContent(Boolean enabled) {
        // enabled is a Boolean object, so passing null throws a NullPointerException on unboxing.
        // Both covers always take the same visibility, and passing false is what blocks the page
        // while a message shows.
        TextView gameStatsCoverTextView = (TextView) findViewById(R.id.game_stats_cover_textview);
        TextView titlePageCoverTextView = (TextView) findViewById(R.id.title_cover_textview);
        if (enabled) {
            gameStatsCoverTextView.setVisibility(View.INVISIBLE);
            titlePageCoverTextView.setVisibility(View.INVISIBLE);
        } else {
            gameStatsCoverTextView.setVisibility(View.VISIBLE);
            titlePageCoverTextView.setVisibility(View.VISIBLE);
        }
    }

    //This method is used to display the progress message card
    public void progressDialog(String message) {
        // The covers go up first, so the page stays blocked for the whole time the card is
        // visible.
        enableDisableContent(false);
        CardView messageCardView = (CardView) findViewById(R.id.game_stats_messages_cardview);
        LayoutInflater mInflater = getLayoutInflater();
        // Inflating with a null root means the root layout attributes in progress_layout are not
        // applied. removeAllViews keeps a single popup in the card when progressDialog runs again,
        // for example from goBackToGamePage.
        View messagePopup = mInflater.inflate(R.layout.progress_layout, null);
        messageCardView.removeAllViews();
        messageCardView.addView(messagePopup);
        // The content text view lives in the inflated popup, so the activity can find it only
        // after addView has attached the popup; looking it up earlier would return null.
        TextView progressContentTextView = (TextView) findViewById(R.id.progress_content_textview);
        Typeface typefaceRobotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        progressContentTextView.setTypeface(typefaceRobotoRegular);
        progressContentTextView.setText(message);
        messageCardView.setVisibility(View.VISIBLE);
    }

    //This method is used to hide the progress message card
    public void stopProgressDialog() {
        // Uncovers the page, then hides and empties the card; onKeyDown relies on the card's
        // visibility to tell whether a message is showing. Every update also ends here, including
        // tick box updates where no card was shown, and then it only re-hides views that are
        // already hidden.
        enableDisableContent(true);
        CardView messageCardView = (CardView) findViewById(R.id.game_stats_messages_cardview);
        messageCardView.setVisibility(View.INVISIBLE);
        messageCardView.removeAllViews();
    }

    /**
     * While the progress card is visible, back closes the card and returns without calling
     * super.onKeyDown, so the default back handling does not run and the activity stays open. With
     * no card showing, back falls through to the default handling, which finishes the activity
     * without the result code that goBackToGamePage sets.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CardView messageCardView = (CardView) findViewById(R.id.game_stats_messages_cardview);
            if (messageCardView.getVisibility() == View.VISIBLE) {
                // Closing the card does not remove a Runnable already posted to the Handler, so a
                // queued update or finish still runs afterwards.
                stopProgressDialog();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setMargins() {
        // Only below API 21 are the message and title cards passed to GlobalClass.setLayoutParams
        // with their elevation dimensions; on newer devices the method does nothing.
        if (Build.VERSION.SDK_INT < 21) {
            GlobalClass globalVariable = (GlobalClass) getApplicationContext();
            CardView titleCardView = (CardView) findViewById(R.id.game_stats_title_cardview);
            CardView messageCardView = (CardView) findViewById(R.id.game_stats_messages_cardview);
            globalVariable.setLayoutParams(true, "relative", messageCardView, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
            globalVariable.setLayoutParams(false, "relative", titleCardView, (int) getResources().getDimension(R.dimen.appbar_elevation), 0);
        }
    }

    public void goBackToGamePage() {
        // Shows the card, then after 100 ms sets result code 1 with an empty Intent and finishes.
        // The code reaches the caller only if it started this activity for a result, and the delay
        // lets the card be drawn first.
        progressDialog("Returning\n\nPlease wait ...");

        //Return to the game page after a short delay
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mIntent = new Intent();
                setResult(1, mIntent);
                finish();
            }
        }, 100);
    }

    //Save settings
    public void saveGameSettings() {
        //Define objects
        CheckBox gameStatsRunsCheckBox = (CheckBox) findViewById(R.id.game_stats_runs_checkbox);
        // Builds a complete settings map rather than changing single keys. Nineteen non-game keys
        // are copied through as strings from the current general settings, and the fifteen GAME_
        // keys are taken from the boxes.
        CheckBox gameStatsHomeRunsCheckBox = (CheckBox) findViewById(R.id.game_stats_home_runs_checkbox);
        CheckBox gameStatsOutsTotalCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_total_checkbox);
        CheckBox gameStatsOutsRunCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_run_checkbox);
        CheckBox gameStatsOutsCaughtCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_caught_checkbox);
        CheckBox gameStatsOutsBaseCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_base_checkbox);
        CheckBox gameStatsOutsStrikeCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_strike_checkbox);
        CheckBox gameStatsRBICheckBox = (CheckBox) findViewById(R.id.game_stats_rbi_checkbox);
        CheckBox gameStatsBBCheckBox = (CheckBox) findViewById(R.id.game_stats_bb_checkbox);
        CheckBox gameStats1stBaseCheckBox = (CheckBox) findViewById(R.id.game_stats_1st_base_checkbox);
        CheckBox gameStats2ndBaseCheckBox = (CheckBox) findViewById(R.id.game_stats_2nd_base_checkbox);
        CheckBox gameStats3rdBaseCheckBox = (CheckBox) findViewById(R.id.game_stats_3rd_base_checkbox);
        CheckBox gameStatsAtBatCheckBox = (CheckBox) findViewById(R.id.game_stats_at_bat_checkbox);
        CheckBox gameStatsBallsCheckBox = (CheckBox) findViewById(R.id.game_stats_balls_checkbox);
        CheckBox gameStatsStrikesCheckBox = (CheckBox) findViewById(R.id.game_stats_strikes_checkbox);

        //Define global variable
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        //Create a new HashMap object to store the data
        HashMap<String, String> settingsList = new HashMap<>();

        //Save settings from general settings (to retain settings already changed by other procedures)
        settingsList.put("START_MONTH", globalVariable.getGeneralSettingsArray().get("START_MONTH").toString());
        // toString is called on each lookup, so every copied key must be present in the general
        // settings when a box is clicked.
        settingsList.put("START_YEAR", globalVariable.getGeneralSettingsArray().get("START_YEAR").toString());
        settingsList.put("END_MONTH", globalVariable.getGeneralSettingsArray().get("END_MONTH").toString());
        settingsList.put("END_YEAR", globalVariable.getGeneralSettingsArray().get("END_YEAR").toString());
        settingsList.put("ALL_DATA", globalVariable.getGeneralSettingsArray().get("ALL_DATA").toString());
        settingsList.put("RUNS_DATA", globalVariable.getGeneralSettingsArray().get("RUNS_DATA").toString());
        settingsList.put("HOME_RUNS_DATA", globalVariable.getGeneralSettingsArray().get("HOME_RUNS_DATA").toString());
        settingsList.put("OUT_TOTAL_DATA", globalVariable.getGeneralSettingsArray().get("OUT_TOTAL_DATA").toString());
        settingsList.put("OUT_RUN_DATA", globalVariable.getGeneralSettingsArray().get("OUT_RUN_DATA").toString());
        settingsList.put("OUT_CAUGHT_DATA", globalVariable.getGeneralSettingsArray().get("OUT_CAUGHT_DATA").toString());
        settingsList.put("OUT_STRIKE_DATA", globalVariable.getGeneralSettingsArray().get("OUT_STRIKE_DATA").toString());
        settingsList.put("OUT_RBI_DATA", globalVariable.getGeneralSettingsArray().get("OUT_RBI_DATA").toString());
        settingsList.put("OUT_BB_DATA", globalVariable.getGeneralSettingsArray().get("OUT_BB_DATA").toString());
        settingsList.put("1ST_BASE_DATA", globalVariable.getGeneralSettingsArray().get("1ST_BASE_DATA").toString());
        settingsList.put("2ND_BASE_DATA", globalVariable.getGeneralSettingsArray().get("2ND_BASE_DATA").toString());
        settingsList.put("3RD_BASE_DATA", globalVariable.getGeneralSettingsArray().get("3RD_BASE_DATA").toString());
        settingsList.put("OUT_AT_BAT_DATA", globalVariable.getGeneralSettingsArray().get("OUT_AT_BAT_DATA").toString());
        settingsList.put("OUT_BALLS_DATA", globalVariable.getGeneralSettingsArray().get("OUT_BALLS_DATA").toString());
        settingsList.put("OUT_STRIKES_DATA", globalVariable.getGeneralSettingsArray().get("OUT_STRIKES_DATA").toString());

        //Save game selection
        settingsList.put("GAME_RUNS_DATA", gameStatsRunsCheckBox.isChecked() + "");
        // isChecked() + "" turns each tick into "true" or "false", the exact form
        // Boolean.parseBoolean reads back in onCreate.
        settingsList.put("GAME_HOME_RUNS_DATA", gameStatsHomeRunsCheckBox.isChecked() + "");
        settingsList.put("GAME_OUT_TOTAL_DATA", gameStatsOutsTotalCheckBox.isChecked() + "");
        settingsList.put("GAME_OUT_RUN_DATA", gameStatsOutsRunCheckBox.isChecked() + "");
        settingsList.put("GAME_OUT_CAUGHT_DATA", gameStatsOutsCaughtCheckBox.isChecked() + "");
        settingsList.put("GAME_OUT_BASE_DATA", gameStatsOutsBaseCheckBox.isChecked() + "");
        settingsList.put("GAME_OUT_STRIKE_DATA", gameStatsOutsStrikeCheckBox.isChecked() + "");
        settingsList.put("GAME_RBI_DATA", gameStatsRBICheckBox.isChecked() + "");
        settingsList.put("GAME_BB_DATA", gameStatsBBCheckBox.isChecked() + "");
        settingsList.put("GAME_1ST_BASE_DATA", gameStats1stBaseCheckBox.isChecked() + "");
        settingsList.put("GAME_2ND_BASE_DATA", gameStats2ndBaseCheckBox.isChecked() + "");
        settingsList.put("GAME_3RD_BASE_DATA", gameStats3rdBaseCheckBox.isChecked() + "");
        settingsList.put("GAME_AT_BAT_DATA", gameStatsAtBatCheckBox.isChecked() + "");
        settingsList.put("GAME_BALLS_DATA", gameStatsBallsCheckBox.isChecked() + "");
        // The new map goes to GlobalClass first and is then written out, so every box click makes
        // one call to writeGeneralSettingsToFile on the main thread.
        settingsList.put("GAME_STRIKES_DATA", gameStatsStrikesCheckBox.isChecked() + "");

        //Add record variables to global variable setting
        globalVariable.changeGeneralSettingsDataArray(settingsList);

        //Save settings to file
        globalVariable.writeGeneralSettingsToFile();
    }

    /**
     * Recomputes everything from the game records in one pass, then redraws. Captions show full
     * totals. The bars and the pie use the *Checked counters, and each of these ends equal to its
     * total when its box is ticked and 0 otherwise, because box state cannot change during the
     * loop. The outs-total box gates a counter that gathers all four out types.
     */
    public void updateGameStatistics() {
        //Define global variable
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        //Define objects
        GraphView gameStatsGraphView = (GraphView) findViewById(R.id.game_stats_grapview);
        // The pie view comes from the layout and the graph was built in onCreate. Both must be
        // found, or the calls at the end throw NullPointerException.
        PieChartCanvasView gameStatsPieChartCanvasView = (PieChartCanvasView) findViewById(R.id.game_stats_piechartcanvasview);
        TextView gameStatsRunsTextView = (TextView) findViewById(R.id.game_stats_runs_textview);
        TextView gameStatsHomeRunsTextView = (TextView) findViewById(R.id.game_stats_home_runs_textview);
        TextView gameStatsOutsTotalTextView = (TextView) findViewById(R.id.game_stats_outs_total_textview);
        TextView gameStatsOutsRunTextView = (TextView) findViewById(R.id.game_stats_outs_run_textview);
        TextView gameStatsOutsCaughtTextView = (TextView) findViewById(R.id.game_stats_outs_caught_textview);
        TextView gameStatsOutsStrikeTextView = (TextView) findViewById(R.id.game_stats_outs_strike_textview);
        TextView gameStatsOutsBaseTextView = (TextView) findViewById(R.id.game_stats_outs_base_textview);
        TextView gameStatsRBITextView = (TextView) findViewById(R.id.game_stats_rbi_textview);
        TextView gameStatsBBTextView = (TextView) findViewById(R.id.game_stats_bb_textview);
        TextView gameStatsAtBatTextView = (TextView) findViewById(R.id.game_stats_at_bat_textview);
        TextView gameStatsBallsTextView = (TextView) findViewById(R.id.game_stats_balls_textview);
        TextView gameStatsStrikesTextView = (TextView) findViewById(R.id.game_stats_strikes_textview);
        TextView gameStats1stBaseTextView = (TextView) findViewById(R.id.game_stats_1st_base_textview);
        TextView gameStats2ndBaseTextView = (TextView) findViewById(R.id.game_stats_2nd_base_textview);
        TextView gameStats3rdBaseTextView = (TextView) findViewById(R.id.game_stats_3rd_base_textview);
        CheckBox gameStatsRunsCheckBox = (CheckBox) findViewById(R.id.game_stats_runs_checkbox);
        CheckBox gameStatsHomeRunsCheckBox = (CheckBox) findViewById(R.id.game_stats_home_runs_checkbox);
        CheckBox gameStatsOutsTotalCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_total_checkbox);
        CheckBox gameStatsOutsRunCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_run_checkbox);
        CheckBox gameStatsOutsCaughtCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_caught_checkbox);
        CheckBox gameStatsOutsStrikeCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_strike_checkbox);
        CheckBox gameStatsOutsBaseCheckBox = (CheckBox) findViewById(R.id.game_stats_outs_base_checkbox);
        CheckBox gameStatsRBICheckBox = (CheckBox) findViewById(R.id.game_stats_rbi_checkbox);
        CheckBox gameStatsBBCheckBox = (CheckBox) findViewById(R.id.game_stats_bb_checkbox);
        CheckBox gameStats1stBaseCheckBox = (CheckBox) findViewById(R.id.game_stats_1st_base_checkbox);
        CheckBox gameStats2ndBaseCheckBox = (CheckBox) findViewById(R.id.game_stats_2nd_base_checkbox);
        CheckBox gameStats3rdBaseCheckBox = (CheckBox) findViewById(R.id.game_stats_3rd_base_checkbox);
        CheckBox gameStatsAtBatCheckBox = (CheckBox) findViewById(R.id.game_stats_at_bat_checkbox);
        CheckBox gameStatsBallsCheckBox = (CheckBox) findViewById(R.id.game_stats_balls_checkbox);
        CheckBox gameStatsStrikesCheckBox = (CheckBox) findViewById(R.id.game_stats_strikes_checkbox);
        TextView gameStatsRunPerInningTextView = (TextView) findViewById(R.id.game_stats_run_per_innings_textview);
        TextView gameStatsHomeRunPerInningTextView = (TextView) findViewById(R.id.game_stats_home_run_per_innings_textview);
        TextView gameStats1stPerInningTextView = (TextView) findViewById(R.id.game_stats_1st_per_innings_textview);
        TextView gameStats2ndPerInningTextView = (TextView) findViewById(R.id.game_stats_2nd_per_innings_textview);
        TextView gameStats3rdPerInningTextView = (TextView) findViewById(R.id.game_stats_3rd_per_innings_textview);

        // Every counter starts at 0 on each call, so repeated updates recompute from scratch
        // instead of adding to earlier results.
        int runsTotal = 0;
        int homeRunsTotal = 0;
        int outsTotal = 0;
        int runOutsTotal = 0;
        int caughtTotal = 0;
        int struckOutTotal = 0;
        int outAtBaseTotal = 0;
        int rbiTotal = 0;
        int bbTotal = 0;
        int firstBaseTotal = 0;
        int secondBaseTotal = 0;
        int thirdBaseTotal = 0;
        int atBatTotal = 0;
        int ballsTotal = 0;
        int strikesTotal = 0;
        // maxInning ends as the largest INNINGS_INDEX seen and becomes the divisor for all five
        // per-inning averages.
        int maxInning = 0;
        int runsChecked = 0;
        int homeRunsChecked = 0;
        int outsChecked = 0;
        int runOutsChecked = 0;
        int caughtChecked = 0;
        int struckOutChecked = 0;
        int outAtBaseChecked = 0;
        int rbiChecked = 0;
        int bbChecked = 0;
        int firstBaseChecked = 0;
        int secondBaseChecked = 0;
        int thirdBaseChecked = 0;
        int atBatSelected = 0;
        int ballsChecked = 0;
        int strikesChecked = 0;

        //Cycle through each game data record
        for (int count = 0; count < globalVariable.getGameDataArraySize(); count++) {
            // Every record counts as one at bat whatever it holds; atBatSelected follows
            // atBatTotal only while the at-bat box is ticked.
            if (gameStatsAtBatCheckBox.isChecked()) {
                atBatSelected++;
            }
            atBatTotal++;
            HashMap<String, String> gameDataArrayRecord = new HashMap<>();
            // Each field is read with get(...).toString(), so every record needs INNINGS_INDEX,
            // CURRENT_BASE, OUT, FIRST_BASE, RBI, BALLS, STRIKES and BB, or a NullPointerException
            // is thrown. INNINGS_INDEX must also parse as an integer, or Integer.parseInt throws
            // NumberFormatException.
            gameDataArrayRecord = globalVariable.getGameDataArrayRecord(count);

            if (Integer.parseInt(gameDataArrayRecord.get("INNINGS_INDEX").toString()) > maxInning) {
                maxInning = Integer.parseInt(gameDataArrayRecord.get("INNINGS_INDEX").toString());
            }

            // CURRENT_BASE is tested by substring in four separate ifs, so a value containing
            // several of the digits 1 to 4 raises each matching counter. A 4 counts as a run, not
            // as a base.
            if (gameDataArrayRecord.get("CURRENT_BASE").toString().contains("1")) {
                if (gameStats1stBaseCheckBox.isChecked()) {
                    firstBaseChecked++;
                }
                firstBaseTotal++;
            }

            if (gameDataArrayRecord.get("CURRENT_BASE").toString().contains("2")) {
                if (gameStats2ndBaseCheckBox.isChecked()) {
                    secondBaseChecked++;
                }
                secondBaseTotal++;
            }

            if (gameDataArrayRecord.get("CURRENT_BASE").toString().contains("3")) {
                if (gameStats3rdBaseCheckBox.isChecked()) {
                    thirdBaseChecked++;
                }
                thirdBaseTotal++;
            }

            if (gameDataArrayRecord.get("CURRENT_BASE").toString().contains("4")) {
                if (gameStatsRunsCheckBox.isChecked()) {
                    runsChecked++;
                }
                runsTotal++;
            }

            // The four OUT checks are independent, case-sensitive substring tests. Each match adds
            // one to outsTotal and one to its own type, so a value matching two phrases counts as
            // two outs. For example, "Caught" alone raises outsTotal and caughtTotal by one each.
            if (gameDataArrayRecord.get("OUT").toString().contains("Out at")) {
                if (gameStatsOutsTotalCheckBox.isChecked()) {
                    outsChecked++;
                }
                outsTotal++;

                if (gameStatsOutsBaseCheckBox.isChecked()) {
                    outAtBaseChecked++;
                }
                outAtBaseTotal++;
            }
            if (gameDataArrayRecord.get("OUT").toString().contains("Caught")) {
                if (gameStatsOutsTotalCheckBox.isChecked()) {
                    outsChecked++;
                }
                outsTotal++;

                if (gameStatsOutsCaughtCheckBox.isChecked()) {
                    caughtChecked++;
                }
                caughtTotal++;
            }
            if (gameDataArrayRecord.get("OUT").toString().contains("Strike")) {
                if (gameStatsOutsTotalCheckBox.isChecked()) {
                    outsChecked++;
                }
                outsTotal++;

                if (gameStatsOutsStrikeCheckBox.isChecked()) {
                    struckOutChecked++;
                }
                struckOutTotal++;
            }
            if (gameDataArrayRecord.get("OUT").toString().contains("Run out")) {
                if (gameStatsOutsTotalCheckBox.isChecked()) {
                    outsChecked++;
                }
                outsTotal++;

                if (gameStatsOutsRunCheckBox.isChecked()) {
                    runOutsChecked++;
                }
                runOutsTotal++;
            }

            // A home run is recognised by "HR" anywhere in FIRST_BASE, not by CURRENT_BASE, so it
            // is counted apart from the run tally.
            if (gameDataArrayRecord.get("FIRST_BASE").toString().contains("HR")) {
                if (gameStatsHomeRunsCheckBox.isChecked()) {
                    homeRunsChecked++;
                }
                homeRunsTotal++;
            }

            // RBI adds the record's own number through exact string matches for 1, 2 or 3; any
            // other text, including "0" or a larger number, adds nothing. For example, records
            // with RBI "2" and "3" give rbiTotal 5.
            if (gameDataArrayRecord.get("RBI").toString().equalsIgnoreCase("1")) {
                if (gameStatsRBICheckBox.isChecked()) {
                    rbiChecked++;
                }
                rbiTotal++;
            } else if (gameDataArrayRecord.get("RBI").toString().equalsIgnoreCase("2")) {
                if (gameStatsRBICheckBox.isChecked()) {
                    rbiChecked += 2;
                }
                rbiTotal += 2;
            } else if (gameDataArrayRecord.get("RBI").toString().equalsIgnoreCase("3")) {
                if (gameStatsRBICheckBox.isChecked()) {
                    rbiChecked += 3;
                }
                rbiTotal += 3;
            }

            // BALLS accepts 1 to 4 in the same way. For example, three records with BALLS "4", "1"
            // and "0" give ballsTotal 4 + 1 + 0 = 5.
            if (gameDataArrayRecord.get("BALLS").toString().equalsIgnoreCase("1")) {
                if (gameStatsBallsCheckBox.isChecked()) {
                    ballsChecked++;
                }
                ballsTotal++;
            } else if (gameDataArrayRecord.get("BALLS").toString().equalsIgnoreCase("2")) {
                if (gameStatsBallsCheckBox.isChecked()) {
                    ballsChecked += 2;
                }
                ballsTotal += 2;
            } else if (gameDataArrayRecord.get("BALLS").toString().equalsIgnoreCase("3")) {
                if (gameStatsBallsCheckBox.isChecked()) {
                    ballsChecked += 3;
                }
                ballsTotal += 3;
            } else if (gameDataArrayRecord.get("BALLS").toString().equalsIgnoreCase("4")) {
                if (gameStatsBallsCheckBox.isChecked()) {
                    ballsChecked += 4;
                }
                ballsTotal += 4;
            }

            // STRIKES accepts only 1 to 3; any other text adds nothing.
            if (gameDataArrayRecord.get("STRIKES").toString().equalsIgnoreCase("1")) {
                if (gameStatsStrikesCheckBox.isChecked()) {
                    strikesChecked++;
                }
                strikesTotal++;
            } else if (gameDataArrayRecord.get("STRIKES").toString().equalsIgnoreCase("2")) {
                if (gameStatsStrikesCheckBox.isChecked()) {
                    strikesChecked += 2;
                }
                strikesTotal += 2;
            } else if (gameDataArrayRecord.get("STRIKES").toString().equalsIgnoreCase("3")) {
                if (gameStatsStrikesCheckBox.isChecked()) {
                    strikesChecked += 3;
                }
                strikesTotal += 3;
            }

            // BB counts one for each record whose value is "true" in any letter case.
            if (gameDataArrayRecord.get("BB").toString().equalsIgnoreCase("true")) {
                if (gameStatsBBCheckBox.isChecked()) {
                    bbChecked++;
                }
                bbTotal++;
            }
        }

        //Update caption calculations
        gameStatsRunsTextView.setText(" " + runsTotal + " - Runs (total)");
        // Captions show totals whatever the boxes say, so unticking a box changes only the bars
        // and the pie.
        gameStatsHomeRunsTextView.setText(" " + homeRunsTotal + " - Home runs");
        gameStatsOutsTotalTextView.setText(" " + outsTotal + " - Outs (total)");
        gameStatsOutsRunTextView.setText(" " + runOutsTotal + " - Run outs");
        gameStatsOutsCaughtTextView.setText(" " + caughtTotal + " - Caught out");
        gameStatsOutsStrikeTextView.setText(" " + struckOutTotal + " - Struck out");
        gameStatsOutsBaseTextView.setText(" " + outAtBaseTotal + " - Out at base");
        gameStatsRBITextView.setText(" " + rbiTotal + " - RBI");
        gameStatsBBTextView.setText(" " + bbTotal + " - BB");
        gameStats1stBaseTextView.setText(" " + firstBaseTotal + " - 1st base");
        gameStats2ndBaseTextView.setText(" " + secondBaseTotal + " - 2nd base");
        gameStats3rdBaseTextView.setText(" " + thirdBaseTotal + " - 3rd base");
        gameStatsAtBatTextView.setText(" " + atBatTotal + " - At bat");
        gameStatsBallsTextView.setText(" " + ballsTotal + " - Balls");
        gameStatsStrikesTextView.setText(" " + strikesTotal + " - Strikes");

        //Update per inning calculations
        if (maxInning == 0) {
            // Each average divides a total by maxInning and prints one decimal using the default
            // locale. For example, 7 runs over a highest inning index of 3 gives 2.33, shown as
            // "2.3". The zero check avoids float division by zero, which would print Infinity or
            // NaN.
            gameStatsRunPerInningTextView.setText("Run avg/inn: 0");
        } else {
            gameStatsRunPerInningTextView.setText("Run avg/inn: " + String.format("%.1f", (float) runsTotal / (float) maxInning));
        }

        if (maxInning == 0) {
            gameStatsHomeRunPerInningTextView.setText("HR avg/inn: 0");
        } else {
            gameStatsHomeRunPerInningTextView.setText("HR avg/inn: " + String.format("%.1f", (float) homeRunsTotal / (float) maxInning));
        }

        if (maxInning == 0) {
            gameStats1stPerInningTextView.setText("1B avg/inn: 0");
        } else {
            gameStats1stPerInningTextView.setText("1B avg/inn: " + String.format("%.1f", (float) firstBaseTotal / (float) maxInning));
        }

        if (maxInning == 0) {
            gameStats2ndPerInningTextView.setText("2B avg/inn: 0");
        } else {
            gameStats2ndPerInningTextView.setText("2B avg/inn: " + String.format("%.1f", (float) secondBaseTotal / (float) maxInning));
        }

        if (maxInning == 0) {
            gameStats3rdPerInningTextView.setText("3B avg/inn: 0");
        } else {
            gameStats3rdPerInningTextView.setText("3B avg/inn: " + String.format("%.1f", (float) thirdBaseTotal / (float) maxInning));
        }

        //Get the highest number for the chart max Y display
        int maxNumber = globalVariable.getMaxNumber(runsChecked, homeRunsChecked, outsChecked, runOutsChecked, caughtChecked, struckOutChecked, outAtBaseChecked, rbiChecked, bbChecked, firstBaseChecked, secondBaseChecked, thirdBaseChecked, atBatSelected, ballsChecked, strikesChecked);

        //Plot the graph
        BarGraphSeries<DataPoint> dataPoint = new BarGraphSeries<>(new DataPoint[]{});
        // The colour callback is asked for each point and keys only on its X, so a bar's colour
        // depends on its slot, not on which variable fills it.
        dataPoint.setValueDependentColor(new ValueDependentColor<DataPoint>() {
            public int get(DataPoint data) {
                // Each bar sits at a half-integer X (0.5 to 14.5), and casting the absolute value
                // to int maps it to slot 0 to 14. A bar moved to a whole number, or past 15, would
                // change or lose its colour. The colour order must match the appendData calls
                // below and the pie chart array, whose slices take the same colours in turn.
                if ((int) Math.abs(data.getX()) == 0) {
                    return Color.GREEN; //Runs
                } else if ((int) Math.abs(data.getX()) == 1) {
                    return Color.BLUE; //Home runs
                } else if ((int) Math.abs(data.getX()) == 2) {
                    return Color.RED; //Out total
                } else if ((int) Math.abs(data.getX()) == 3) {
                    return Color.YELLOW; //Run out
                } else if ((int) Math.abs(data.getX()) == 4) {
                    return Color.MAGENTA; //Caught out
                } else if ((int) Math.abs(data.getX()) == 5) {
                    return Color.CYAN; //Strike out
                } else if ((int) Math.abs(data.getX()) == 6) {
                    return 0xFF222222;//Out at base
                } else if ((int) Math.abs(data.getX()) == 7) {
                    return 0xFF7F0000; //RBI
                } else if ((int) Math.abs(data.getX()) == 8) {
                    return Color.BLACK; //BB
                } else if ((int) Math.abs(data.getX()) == 9) {
                    return 0xFF666666; //At bat
                } else if ((int) Math.abs(data.getX()) == 10) {
                    return 0xFFFF7F27;//Balls
                } else if ((int) Math.abs(data.getX()) == 11) {
                    return 0xFF9727FF;//Strikes
                } else if ((int) Math.abs(data.getX()) == 12) {
                    return 0xFF087F00;//1st base
                } else if ((int) Math.abs(data.getX()) == 13) {
                    return 0xFFFF0088;//2nd base
                } else if ((int) Math.abs(data.getX()) == 14) {
                    return 0xFFA0000F;//3rd base
                } else {
                    // 0 as an ARGB colour has zero alpha, so such a bar is fully transparent.
                    return 0; //Default
                }
            }
        });
        // Each append passes false so the viewport does not scroll to the new point and keeps the
        // fixed 0 to 15 range. 1000 caps the stored points, far above the fifteen used. Points are
        // appended in ascending X, which appendData expects.
        dataPoint.appendData(new DataPoint(0.5, runsChecked), false, 1000);
        dataPoint.appendData(new DataPoint(1.5, homeRunsChecked), false, 1000);
        dataPoint.appendData(new DataPoint(2.5, outsChecked), false, 1000);
        dataPoint.appendData(new DataPoint(3.5, runOutsChecked), false, 1000);
        dataPoint.appendData(new DataPoint(4.5, caughtChecked), false, 1000);
        dataPoint.appendData(new DataPoint(5.5, struckOutChecked), false, 1000);
        dataPoint.appendData(new DataPoint(6.5, outAtBaseChecked), false, 1000);
        dataPoint.appendData(new DataPoint(7.5, rbiChecked), false, 1000);
        dataPoint.appendData(new DataPoint(8.5, bbChecked), false, 1000);
        // At bat sits at slot 9 and the three bases at slots 12 to 14, an order unlike the
        // captions; the colour callback and the pie array use the same slot numbers.
        dataPoint.appendData(new DataPoint(9.5, atBatSelected), false, 1000);
        dataPoint.appendData(new DataPoint(10.5, ballsChecked), false, 1000);
        dataPoint.appendData(new DataPoint(11.5, strikesChecked), false, 1000);
        dataPoint.appendData(new DataPoint(12.5, firstBaseChecked), false, 1000);
        dataPoint.appendData(new DataPoint(13.5, secondBaseChecked), false, 1000);
        dataPoint.appendData(new DataPoint(14.5, thirdBaseChecked), false, 1000);
        // Each bar's count is printed in red above it at the tile text size.
        dataPoint.setDrawValuesOnTop(true);
        dataPoint.setValuesOnTopSize(getResources().getDimension(R.dimen.tile_text_size));
        dataPoint.setValuesOnTopColor(Color.RED);
        // The Y axis runs from 0 to getMaxNumber's result. That result came only from the checked
        // counts, so the range follows the bars actually drawn and not the caption totals.
        gameStatsGraphView.getViewport().setMaxY(maxNumber);
        gameStatsGraphView.getViewport().setMinY(0);

        //Update pie chart
        float[] dataPoints = new float[15];
        // Index i holds the same count as the bar at slot i, and unticked categories hold 0.
        dataPoints[0] = (float) runsChecked;
        dataPoints[1] = (float) homeRunsChecked;
        dataPoints[2] = (float) outsChecked;
        dataPoints[3] = (float) runOutsChecked;
        dataPoints[4] = (float) caughtChecked;
        dataPoints[5] = (float) struckOutChecked;
        dataPoints[6] = (float) outAtBaseChecked;
        dataPoints[7] = (float) rbiChecked;
        dataPoints[8] = (float) bbChecked;
        dataPoints[9] = (float) atBatSelected;
        dataPoints[10] = (float) ballsChecked;
        dataPoints[11] = (float) strikesChecked;
        dataPoints[12] = (float) firstBaseChecked;
        dataPoints[13] = (float) secondBaseChecked;
        dataPoints[14] = (float) thirdBaseChecked;
        gameStatsPieChartCanvasView.setDataPoints(dataPoints);

        //Update and display graph
        gameStatsGraphView.removeAllSeries();
        // The previous series was removed just before this, so each update shows exactly one set
        // of fifteen bars instead of stacking series on repeated box clicks.
        gameStatsGraphView.addSeries(dataPoint);

        // Ends the loading sequence that onCreate started by lifting the covers and hiding the
        // card.
        stopProgressDialog();
    }
}
