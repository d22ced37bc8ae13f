/*
 * Shows overall scoring statistics as text counts, three per-game rates, a bar chart and a pie
 * chart. onCreate styles the text, builds the GraphView in code and adds it to the layout, and
 * wires the back, key and chart icons. It then shows the progress card and posts an UpdateFeedTask
 * 100 ms later. The task reads the counts from the application object off the UI thread and passes
 * them as strings to updateStats, which fills the views and both charts and then hides the card.
 * The key and chart icons switch which of two layouts is visible, and the back icon finishes with
 * result code 1 after showing its own progress card.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.ValueDependentColor;
import com.jjoe64.graphview.series.BarGraphSeries;
import com.jjoe64.graphview.series.DataPoint;

public class HomeStatisticsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The application context is cast to GlobalClass, so that class must be the registered
        // application or this cast throws; here it is used to record the chart background colour.
        final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_statistics_layout);

        // Colouring the status bar needs API 21; older devices skip this block, and setMargins
        // handles them instead.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
        }
        TextView titleTextView = (TextView) findViewById(R.id.home_stats_title_textview);
        ImageView backImageView = (ImageView) findViewById(R.id.home_stats_back_imageview);
        ImageView chartImageView = (ImageView) findViewById(R.id.home_stats_chart_imageview);
        ImageView keyImageView = (ImageView) findViewById(R.id.home_stats_key_imageview);
        TextView gamesTextView = (TextView) findViewById(R.id.home_games_count_color_textview);
        TextView playersTextView = (TextView) findViewById(R.id.home_players_count_color_textview);
        TextView homeRunsTextView = (TextView) findViewById(R.id.home_hr_count_color_textview);
        TextView runsTextView = (TextView) findViewById(R.id.home_run_count_color_textview);
        TextView outsTextView = (TextView) findViewById(R.id.home_out_count_color_textview);
        TextView winsTextView = (TextView) findViewById(R.id.home_won_count_color_textview);
        TextView losesTextView = (TextView) findViewById(R.id.home_lost_count_color_textview);
        TextView drawsTextView = (TextView) findViewById(R.id.home_draw_count_color_textview);
        TextView keyTextView = (TextView) findViewById(R.id.home_stats_key_textview);
        TextView winRateTextView = (TextView) findViewById(R.id.home_win_rate_textview);
        TextView runAverageTextView = (TextView) findViewById(R.id.home_run_average_textview);
        TextView homeRunAverageTextView = (TextView) findViewById(R.id.home_home_run_average_textview);
        RelativeLayout barChartLayout = (RelativeLayout) findViewById(R.id.home_stats_barchart_relativelayout);

        // Called after setContentView because it looks up the title card by id.
        setMargins();

        /**
         * Set the fonts of the various text views
         **/
        Typeface robotoRegularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface robotoMediumFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        titleTextView.setTypeface(robotoRegularFont);

        gamesTextView.setTypeface(robotoRegularFont);
        playersTextView.setTypeface(robotoRegularFont);
        winsTextView.setTypeface(robotoRegularFont);
        losesTextView.setTypeface(robotoRegularFont);
        drawsTextView.setTypeface(robotoRegularFont);
        runsTextView.setTypeface(robotoRegularFont);
        homeRunsTextView.setTypeface(robotoRegularFont);
        outsTextView.setTypeface(robotoRegularFont);
        keyTextView.setTypeface(robotoMediumFont);

        winRateTextView.setTypeface(robotoRegularFont);
        runAverageTextView.setTypeface(robotoRegularFont);
        homeRunAverageTextView.setTypeface(robotoRegularFont);

        globalVariable.setChartBackground(getResources().getColor(R.color.body_background));

        // Construct a grapgview
        GraphView statsGraphView = new GraphView(this);

        // Assign an id to the graph view
        statsGraphView.setId(R.id.overall_stats_grapview);

        // Change the max and min x axis values
        statsGraphView.getViewport().setMaxX(8);
        // With x running from 0 to 8 and the bars placed at 0.5 through 7.5 in updateStats, each
        // of the eight bars sits centred in its own unit-wide slot; for example the games bar at
        // 0.5 fills the slot between 0 and 1.
        statsGraphView.getViewport().setMinX(0);

        // Disable zooming and scrolling of the graphview
        statsGraphView.getViewport().setScrollable(false);
        // With scrolling and zooming off, the viewport stays at the bounds set here and in
        // updateStats.
        statsGraphView.getViewport().setScalable(false);

        // Reserves a fixed width, the chart_margin_size dimension in pixels, for the vertical
        // labels, and left-aligns them within it.
        statsGraphView.getGridLabelRenderer().setLabelVerticalWidth((int) getResources().getDimension(R.dimen.chart_margin_size));
        statsGraphView.getGridLabelRenderer().setVerticalLabelsAlign(Paint.Align.LEFT);

        // Set the size of you chart text
        statsGraphView.getGridLabelRenderer().setTextSize(getResources().getDimension(R.dimen.tile_text_size));

        // Horizontal labels are drawn transparent, so the x axis shows no numbers and bars are
        // told apart only by colour and their value labels.
        statsGraphView.getGridLabelRenderer().setHorizontalLabelsColor(Color.TRANSPARENT);
        statsGraphView.getGridLabelRenderer().setVerticalLabelsColor(getResources().getColor(R.color.tile_text_colour));

        // Set horizontal and vertical lines to display in the chart
        statsGraphView.getGridLabelRenderer().setNumHorizontalLabels(9);
        // Nine horizontal labels over 0 to 8 put a grid line at each whole number, between
        // neighbouring bars; five vertical labels split the y range into four steps, so a maximum
        // of 40 gives labels at 0, 10, 20, 30 and 40.
        statsGraphView.getGridLabelRenderer().setNumVerticalLabels(5);
        statsGraphView.getGridLabelRenderer().setGridColor(-4144960);

        statsGraphView.getGridLabelRenderer().setVerticalAxisTitle("Count");
        statsGraphView.getGridLabelRenderer().setVerticalAxisTitleColor(getResources().getColor(R.color.tile_text_colour));
        statsGraphView.getGridLabelRenderer().setVerticalAxisTitleTextSize(getResources().getDimension(R.dimen.tile_text_size));

        statsGraphView.setTitle("All game data");
        statsGraphView.setTitleColor(getResources().getColor(R.color.tile_text_colour));
        statsGraphView.setTitleTextSize(getResources().getDimension(R.dimen.tile_text_size));

        // Apply the style changes
        statsGraphView.getGridLabelRenderer().reloadStyles();

        // Use manually set axis bounds
        statsGraphView.getViewport().setYAxisBoundsManual(true);
        // Manual bounds on both axes are what make setMinX/setMaxX above and setMinY/setMaxY in
        // updateStats hold, instead of the graph fitting its axes to the data.
        statsGraphView.getViewport().setXAxisBoundsManual(true);

        // Allocate the width and height parameters for the chart
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT in both directions makes the chart fill barChartLayout, whose size comes
        // from the XML layout.
        statsGraphView.setLayoutParams(layoutParams);

        // Add chart to previously declared relative layout
        barChartLayout.addView(statsGraphView);

        /**
         *Attach a click listener to the return back icon, when clicked
         *it should return back to the home page screen
         **/
        backImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                goBackToHomePage();
            }
        });

        /**
         *Attach a click listener to the key icon, when clicked
         *it should display a list of team statistics headings
         **/
        keyImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Both layouts are looked up on each click rather than kept; this icon shows the
                // key and hides the chart content, and the chart icon below does the reverse.
                RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.home_stats_content_relativelayout);
                RelativeLayout keyLayout = (RelativeLayout) findViewById(R.id.home_stats_key_relativelayout);

                // INVISIBLE rather than GONE keeps the hidden layout's space, so switching back
                // does not move anything.
                keyLayout.setVisibility(RelativeLayout.VISIBLE);
                contentLayout.setVisibility(RelativeLayout.INVISIBLE);

            }
        });

        /**
         *Attach a click listener to the chart icon, when clicked
         *it should display the game statistics chart
         **/
        chartImageView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                RelativeLayout contentLayout = (RelativeLayout) findViewById(R.id.home_stats_content_relativelayout);
                RelativeLayout keyLayout = (RelativeLayout) findViewById(R.id.home_stats_key_relativelayout);

                // Mirror of the key listener: hides the key and restores the chart content.
                keyLayout.setVisibility(RelativeLayout.INVISIBLE);
                contentLayout.setVisibility(RelativeLayout.VISIBLE);

            }
        });


        // The card covers the screen while the counts load; updateStats ends with
        // stopProgressDialog, which removes it.
        progressDialog("Loading game statistics\n\nPlease wait ...");

        Handler handler = new Handler();
        // The 100 ms delay lets onCreate return and the progress card draw before the task starts;
        // the Handler runs on the UI thread, where an AsyncTask has to be created and executed.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                UpdateFeedTask updateFeedTask = new UpdateFeedTask();
                // A new task is created each time because an AsyncTask instance can be executed
                // only once; the empty string argument is not read by doInBackground.
                updateFeedTask.execute("");

            }
        }, 100);
    }

    // Show the progress dialog with the given message
    public void progressDialog(String message) {

        // Makes the two cover views visible before the card is filled; stopProgressDialog hides
        // them again.
        enableDisableContent(false);

        CardView progressMainRelativeLayout = (CardView) findViewById(R.id.home_stats_messages_cardview);

        LayoutInflater inflater = getLayoutInflater();
        // Inflated with a null parent and then added to the card; clearing the card first leaves
        // exactly one progress view even if this is called again before stopProgressDialog.
        View alertLayout = inflater.inflate(R.layout.progress_layout, null);

        progressMainRelativeLayout.removeAllViews();
        progressMainRelativeLayout.addView(alertLayout);

        // This lookup searches the whole activity, so it only finds the text view because the
        // inflated layout was added to the card just above; moved before addView it would return
        // null.
        TextView template = (TextView) findViewById(R.id.progress_content_textview);
        Typeface robotoRegularFont = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        template.setTypeface(robotoRegularFont);
        template.setText(message);

        progressMainRelativeLayout.setVisibility(CardView.VISIBLE);

    }

    /**
     * Reverses progressDialog: hides the covers and the card, and empties the card so the next
     * progressDialog starts from an empty container.
     */
    public void stopProgressDialog() {
        enableDisableContent(true);
        CardView progressMainRelativeLayout = (CardView) findViewById(R.id.home_stats_messages_cardview);
        progressMainRelativeLayout.setVisibility(CardView.INVISIBLE);
        progressMainRelativeLayout.removeAllViews();
    }

    /**
     * true hides both cover views and false shows them; because the parameter is a boxed Boolean,
     * passing null throws on unboxing.
     */
    public void enableDisableContent(Boolean opt) {

        TextView coverTextView = (TextView) findViewById(R.id.home_stats_cover_textview);
        TextView titleCoverTextView = (TextView) findViewById(R.id.title_cover_textview);

        if (opt) {
            titleCoverTextView.setVisibility(TextView.INVISIBLE);
            coverTextView.setVisibility(TextView.INVISIBLE);
        } else {
            coverTextView.setVisibility(TextView.VISIBLE);
            titleCoverTextView.setVisibility(TextView.VISIBLE);
        }
    }

    /**
     * Acts only below API 21; from API 21 on this method does nothing.
     */
    public void setMargins() {

        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

            CardView titleRelativeLayout = (CardView) findViewById(R.id.home_stats_title_cardview);

            // Offset the title bar by the app bar elevation
            globalVariable.setLayoutParams(false, "relative", titleRelativeLayout, (int) getResources().getDimension(R.dimen.appbar_elevation), 0);

        }


    }

    /**
     * Class for fetching and refreshing screen with latest team scores and team statistics
     **/
    class UpdateFeedTask extends AsyncTask<String, String, String> {
        /**
         * These six fields are written in doInBackground on the worker thread and read in
         * onPostExecute on the UI thread; AsyncTask makes the writes visible there. They remain
         * empty strings until doInBackground has run.
         */
        String win_string = "";
        String loss_string = "";
        String draw_string = "";
        String run_string = "";
        String hr_string = "";
        String out_string = "";

        /**
         * The counts reach onPostExecute through the fields rather than through the return value.
         */
        protected String doInBackground(String... urls) {

            final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
            // Each count becomes text by concatenation with an empty string; updateStats parses
            // every one with Integer.parseInt, so each must come out as plain integer text.
            win_string = "" + globalVariable.getWinCount("GAME_WINNERS", "WIN", ".gid");
            loss_string = "" + globalVariable.getWinCount("GAME_WINNERS", "LOSE", ".gid");
            draw_string = "" + globalVariable.getWinCount("GAME_WINNERS", "DRAWN", ".gid");

            run_string = "" + globalVariable.getWinCount("TEAM_SCORE", "RUNS", ".gid");

            hr_string = "" + globalVariable.getWinCount("FIRST_BASE", "HR", ".gdd");
            out_string = "" + globalVariable.getWinCount("OUT", "OUT", ".gdd");


            return "";
        }

        /**
         * Runs on the UI thread, which updateStats needs because it changes views.
         */
        protected void onPostExecute(String output) {
            super.onPostExecute(output);
            updateStats(win_string, loss_string, run_string, hr_string, out_string, draw_string);

        }
    }

    /**
     * Update stats on textviews
     **/
    public void updateStats(String win_string, String loss_string, String run_string, String hr_string, String out_string, String draw_string) {
        // Every view is looked up again by id rather than kept from onCreate, so this method
        // relies only on the layout being set.
        final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        TextView gamesTextView = (TextView) findViewById(R.id.home_games_count_color_textview);
        TextView playersTextView = (TextView) findViewById(R.id.home_players_count_color_textview);
        TextView homeRunsTextView = (TextView) findViewById(R.id.home_hr_count_color_textview);
        TextView runsTextView = (TextView) findViewById(R.id.home_run_count_color_textview);
        TextView outsTextView = (TextView) findViewById(R.id.home_out_count_color_textview);
        TextView winsTextView = (TextView) findViewById(R.id.home_won_count_color_textview);
        TextView losesTextView = (TextView) findViewById(R.id.home_lost_count_color_textview);
        TextView drawsTextView = (TextView) findViewById(R.id.home_draw_count_color_textview);

        TextView winRateTextView = (TextView) findViewById(R.id.home_win_rate_textview);
        TextView runAverageTextView = (TextView) findViewById(R.id.home_run_average_textview);
        TextView homeRunAverageTextView = (TextView) findViewById(R.id.home_home_run_average_textview);
        // The graph was built in code, so this lookup works only because onCreate gave it the
        // overall_stats_grapview id before adding it to the layout.
        GraphView statsGraphView = (GraphView) this.findViewById(R.id.overall_stats_grapview);
        // The pie chart comes from the inflated XML layout, unlike the bar chart, which onCreate
        // creates in code.
        PieChartCanvasView pieChartCanvasView = (PieChartCanvasView) findViewById(R.id.home_stats_piechartcanvasview);

        // The game and player totals are read directly from the application object instead of from
        // the task's strings.
        gamesTextView.setText(" " + globalVariable.getAllGamesArraySize() + " - Games");
        playersTextView.setText(" " + globalVariable.getPlayersArraySize() + " - Players");
        winsTextView.setText(" " + win_string + " - Wins");
        losesTextView.setText(" " + loss_string + " - Loses");
        drawsTextView.setText(" " + draw_string + " - Draws");
        runsTextView.setText(" " + run_string + " - Runs");
        homeRunsTextView.setText(" " + hr_string + " - Home runs");
        outsTextView.setText(" " + out_string + " - All outs");


        // The fixed 0% text appears only when both the game count and the win count are zero.
        // Otherwise the rate is wins times (100 / games) to one decimal: 12 wins over 20 games
        // gives 12 times 5 = 60.0, shown as Win rate: 60.0%. The %.1f format follows the default
        // locale's decimal separator.
        if (globalVariable.getAllGamesArraySize() == 0 && Integer.parseInt(win_string) == 0) {
            winRateTextView.setText("Win rate: 0%");
        } else {
            winRateTextView.setText("Win rate: " + String.format("%.1f", Float.parseFloat(win_string) * (100 / (float) globalVariable.getAllGamesArraySize())) + "%");
        }

        // Runs per game follow the same pattern: 44 runs over 20 games gives 44 / 20 = 2.2, shown
        // as Run avg/game: 2.2.
        if (globalVariable.getAllGamesArraySize() == 0 && Integer.parseInt(run_string) == 0) {
            runAverageTextView.setText("Run avg/game: 0");
        } else {
            runAverageTextView.setText("Run avg/game: " + String.format("%.1f", Float.parseFloat(run_string) / (float) globalVariable.getAllGamesArraySize()));
        }

        // Home runs per game use the same rule; 6 home runs over 20 games gives 6 / 20 = 0.3.
        if (globalVariable.getAllGamesArraySize() == 0 && Integer.parseInt(hr_string) == 0) {
            homeRunAverageTextView.setText("HR avg/game: 0");
        } else {
            homeRunAverageTextView.setText("HR avg/game: " + String.format("%.1f", Float.parseFloat(hr_string) / (float) globalVariable.getAllGamesArraySize()));
        }

        /**
         *Get max number between wlsr values
         **/
        int maxLineChartValue = globalVariable.getMaxNumberOverall(Integer.parseInt(win_string), Integer.parseInt(loss_string), Integer.parseInt(run_string), Integer.parseInt(hr_string), Integer.parseInt(out_string), Integer.parseInt(draw_string), globalVariable.getAllGamesArraySize(), globalVariable.getPlayersArraySize());

        // Create and populate the data to be displayed in the bar chart
        BarGraphSeries<DataPoint> seriesOverallChart = new BarGraphSeries<>(new DataPoint[]{});

        // The colour is chosen from the whole part of each bar's x: the bar at 0.5 truncates to 0
        // and is green, and the bar at 7.5 truncates to 7 and is black. Any x outside 0 to 7 is
        // transparent.
        seriesOverallChart.setValueDependentColor(new ValueDependentColor<DataPoint>() {
            @Override
            public int get(DataPoint data) {
                // return the color of the bar at this x position
                if (Math.abs((int) data.getX()) == 0) {
                    return Color.GREEN;
                } else if (Math.abs((int) data.getX()) == 1) {
                    return Color.BLUE;
                } else if (Math.abs((int) data.getX()) == 2) {
                    return Color.RED;
                } else if (Math.abs((int) data.getX()) == 3) {
                    return Color.YELLOW;
                } else if (Math.abs((int) data.getX()) == 4) {
                    return Color.MAGENTA;
                } else if (Math.abs((int) data.getX()) == 5) {
                    return Color.CYAN;
                } else if (Math.abs((int) data.getX()) == 6) {
                    return Color.rgb(127, 0, 0);
                } else if (Math.abs((int) data.getX()) == 7) {
                    return Color.BLACK;
                }
                return Color.TRANSPARENT;
            }
        });
        // The order of these eight appends fixes each bar's colour: games green, players blue,
        // wins red, losses yellow, draws magenta, home runs cyan, runs dark red, outs black.
        // Passing false leaves the viewport as set manually, and 1000 caps the number of points
        // kept.
        seriesOverallChart.appendData(new DataPoint(0.5, globalVariable.getAllGamesArraySize()), false, 1000);
        seriesOverallChart.appendData(new DataPoint(1.5, globalVariable.getPlayersArraySize()), false, 1000);
        seriesOverallChart.appendData(new DataPoint(2.5, Integer.parseInt(win_string)), false, 1000);
        seriesOverallChart.appendData(new DataPoint(3.5, Integer.parseInt(loss_string)), false, 1000);
        seriesOverallChart.appendData(new DataPoint(4.5, Integer.parseInt(draw_string)), false, 1000);
        seriesOverallChart.appendData(new DataPoint(5.5, Integer.parseInt(hr_string)), false, 1000);
        seriesOverallChart.appendData(new DataPoint(6.5, Integer.parseInt(run_string)), false, 1000);
        seriesOverallChart.appendData(new DataPoint(7.5, Integer.parseInt(out_string)), false, 1000);

        // Each bar carries its value on top, which is the only way to read the counts, since the x
        // axis has no labels.
        seriesOverallChart.setDrawValuesOnTop(true);
        seriesOverallChart.setValuesOnTopSize(getResources().getDimension(R.dimen.tile_text_size));
        seriesOverallChart.setValuesOnTopColor(Color.RED);

        // The y axis runs from 0 up to the value getMaxNumberOverall returned for the eight
        // counts.
        statsGraphView.getViewport().setMaxY(maxLineChartValue);
        statsGraphView.getViewport().setMinY(0);

        // Add data to chart and display the populated grapview
        statsGraphView.removeAllSeries();
        // Earlier series are removed just above, so calling updateStats again replaces the bars
        // instead of stacking a second set; the pie chart below gets the same eight values in the
        // same order as the bars.
        statsGraphView.addSeries(seriesOverallChart);

        // Set data for pie chart
        pieChartCanvasView.setDataPoints(new float[]{
                globalVariable.getAllGamesArraySize(),
                globalVariable.getPlayersArraySize(),
                Integer.parseInt(win_string),
                Integer.parseInt(loss_string),
                Integer.parseInt(draw_string),
                Integer.parseInt(hr_string),
                Integer.parseInt(run_string),
                Integer.parseInt(out_string)
        });


        // Called last, after every view and both charts are filled, so the card is removed only
        // once the numbers are in place.
        stopProgressDialog();

    }

    /**
     *Method for returning back to the previous page from which this page was accessed
     **/
    public void goBackToHomePage() {
        // The card is shown first, and the 100 ms delay lets it draw before the activity closes.
        progressDialog("Returning\n\nPlease wait ...");

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent homeStatsActivityIntent = new Intent();
                // The caller receives result code 1 with an empty intent from this path.
                setResult(1, homeStatsActivityIntent);
                HomeStatisticsActivity.this.finish();
            }
        }, 100);
    }
}
