package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.RelativeLayout;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import java.util.ArrayList;
import java.util.HashMap;

public class GameActivity extends Activity {

    /**
     * Builds a fresh graph in the magnify card, fills it through refresh_stats_quick_view and then
     * shows the card.
     */
    public void displayPlayerInfoQuickView(final int index, final ArrayList<HashMap<String, Object>> summary, final ArrayList<HashMap<String, Object>> playerStats)
    {
        GlobalClass globalClass = (GlobalClass) getApplicationContext();

        CardView scoreCardLayout = (CardView) findViewById(R.id.game_options_magnify_relativelayout);
        // Only one graph may carry player_stats_graphview in this card. Clearing first keeps the
        // lookup in refresh_stats_quick_view from finding a stale one.
        scoreCardLayout.removeAllViews();

        //Draw Graph
        globalClass.setChartBackground(getResources().getColor(R.color.body_background));

        GraphView graphView = new GraphView(this);
        // refresh_stats_quick_view finds the graph by this id rather than taking it as a
        // parameter.
        graphView.setId(R.id.player_stats_graphview);
        //Stats Scrolling
        graphView.getViewport().setScrollable(false);
        // Scrolling and scaling start off. refresh_stats_quick_view turns them on once there is at
        // least one row.
        graphView.getViewport().setScalable(false);
        //Stats X & Y Axis Removing Numbers
        graphView.getGridLabelRenderer().setLabelVerticalWidth(0);
        // Labels are given no width, made transparent and then hidden, and padding is 0, so the
        // plot fills the whole card.
        graphView.getGridLabelRenderer().setVerticalLabelsAlign(Paint.Align.LEFT);
        graphView.getGridLabelRenderer().setHorizontalLabelsColor(Color.TRANSPARENT);
        graphView.getGridLabelRenderer().setVerticalLabelsColor(getResources().getColor(R.color.transparent));
        graphView.getGridLabelRenderer().setNumHorizontalLabels(2);
        graphView.getGridLabelRenderer().setNumVerticalLabels(5);
        //Stats Grid color
        graphView.getGridLabelRenderer().setGridColor(0xFFC0C0C0);
        //Stats X & Y Axis Removing Numbers
        graphView.getGridLabelRenderer().setVerticalLabelsVisible(false);
        graphView.getGridLabelRenderer().setHorizontalLabelsVisible(false);
        graphView.getGridLabelRenderer().setPadding(0);
        //Stats Text color
        graphView.getGridLabelRenderer().setVerticalAxisTitleColor(getResources().getColor(R.color.tile_text_colour));
        graphView.setTitleColor(getResources().getColor(R.color.tile_text_colour));
        //Update
        graphView.getGridLabelRenderer().reloadStyles();
        //Stats fixed as not to scroll pinch out etc
        graphView.getViewport().setYAxisBoundsManual(true);
        // Manual bounds let the setMinX/setMaxX and setMinY/setMaxY calls in
        // refresh_stats_quick_view fix the visible range instead of the graph fitting itself to
        // the data.
        graphView.getViewport().setXAxisBoundsManual(true);
        //Draw
        graphView.setLayoutParams(new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.MATCH_PARENT, android.widget.RelativeLayout.LayoutParams.MATCH_PARENT));
        // The graph must be in the layout before the refresh, because the refresh finds it through
        // findViewById.
        scoreCardLayout.addView(graphView);
        GameActivity.this.refresh_stats_quick_view(summary, playerStats);
        //Visible
        scoreCardLayout.setVisibility(View.VISIBLE);

    }

    /**
     * Rebuilds all fifteen series from playerStats, one point per row, and sets the axis ranges
     * from those rows. Old series are removed before the enabled ones are added, so repeated calls
     * replace the lines instead of stacking copies.
     */
    public void refresh_stats_quick_view(final ArrayList<HashMap<String, Object>> summary, final ArrayList<HashMap<String, Object>> playerStats)
    {
        //Set Graphs
        int run_stats = 0;
        int home_stats = 0;
        int total_out_stats = 0;
        int run_out_stats = 0;
        int catch_out_stats = 0;
        int strike_out_stats = 0;
        int base_out_stats = 0;
        int rbi_out_stats = 0;
        int bb_out_stats = 0;
        int first_base_out_stats = 0;
        int second_base_out_stats = 0;
        int third_base_out_stats = 0;
        int at_bat_out_stats = 0;
        int balls_out_stats = 0;
        int strikes_out_stats = 0;
        //X positions of the series
        int run_x_stats = 0;
        int home_x_stats = 0;
        int total_out_x_stats = 0;
        int run_out_x_stats = 0;
        int catch_out_x_stats = 0;
        int strike_out_x_stats = 0;
        int base_out_x_stats = 0;
        int rbi_out_x_stats = 0;
        int bb_out_x_stats = 0;
        int first_base_out_x_stats = 0;
        int second_base_out_x_stats = 0;
        int third_base_out_x_stats = 0;
        int at_bat_out_x_stats = 0;
        int balls_out_x_stats = 0;
        int strikes_out_x_stats = 0;

        // Looks up the graph that displayPlayerInfoQuickView added under this id, so that method
        // must have run first. With no such view this is null and the calls below throw.
        GraphView graphView= findViewById(R.id.player_stats_graphview);
        GlobalClass globalClass = (GlobalClass) getApplicationContext();

        // Each series gets a starting point at (0, 0) below, so data rows land at x = 1..n. Three
        // rows give points at x 0, 1, 2 and 3. The last appendData argument caps each series at
        // 1000 points, dropping the oldest beyond that.
        LineGraphSeries<DataPoint> run_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> home_run_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> total_out_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> run_out_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> catch_out_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> strike_out_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> base_out_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> base_rbi_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> base_bb_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> base_1st_base_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> base_2nd_base_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> base_3rd_base_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> base_at_bat_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> base_balls_graph = new LineGraphSeries<DataPoint>();
        LineGraphSeries<DataPoint> base_strikes_graph = new LineGraphSeries<DataPoint>();

        //Add Starting Points Only Once
        run_graph.appendData(new DataPoint(run_x_stats, 0), false, 1000);
        home_run_graph.appendData(new DataPoint(home_x_stats, 0), false, 1000);
        total_out_graph.appendData(new DataPoint(total_out_x_stats, 0), false, 1000);
        run_out_graph.appendData(new DataPoint(run_out_x_stats, 0), false, 1000);
        catch_out_graph.appendData(new DataPoint(catch_out_x_stats, 0), false, 1000);
        strike_out_graph.appendData(new DataPoint(strike_out_x_stats, 0), false, 1000);
        base_out_graph.appendData(new DataPoint(base_out_x_stats, 0), false, 1000);
        base_rbi_graph.appendData(new DataPoint(rbi_out_x_stats, 0), false, 1000);
        base_bb_graph.appendData(new DataPoint(bb_out_x_stats, 0), false, 1000);
        base_1st_base_graph.appendData(new DataPoint(first_base_out_x_stats, 0), false, 1000);
        base_2nd_base_graph.appendData(new DataPoint(second_base_out_x_stats, 0), false, 1000);
        base_3rd_base_graph.appendData(new DataPoint(third_base_out_x_stats, 0), false, 1000);
        base_at_bat_graph.appendData(new DataPoint(at_bat_out_x_stats, 0), false, 1000);
        base_balls_graph.appendData(new DataPoint(balls_out_x_stats, 0), false, 1000);
        base_strikes_graph.appendData(new DataPoint(strikes_out_x_stats, 0), false, 1000);
        //Graph Style
        run_graph.setColor(Color.GREEN);
        home_run_graph.setColor(Color.BLUE);
        total_out_graph.setColor(Color.RED);
        run_out_graph.setColor(Color.YELLOW);
        catch_out_graph.setColor(Color.MAGENTA);
        strike_out_graph.setColor(Color.CYAN);
        base_out_graph.setColor(0xFF222222);
        base_rbi_graph.setColor(0xFF7F0000);
        base_bb_graph.setColor(0xFF000000);
        base_1st_base_graph.setColor(0xFF666666);
        base_2nd_base_graph.setColor(0xFFFF7F27);
        base_3rd_base_graph.setColor(0xFF9727FF);
        base_at_bat_graph.setColor(0xFF087F00);
        base_balls_graph.setColor(0xFFFF0088);
        base_strikes_graph.setColor(0xFFA0000F);
        // Fill colours reuse each line colour at alpha 0x77 (119 of 255, about 47%), so areas
        // under overlapping series stay visible.
        run_graph.setBackgroundColor(0x7700FF00);
        home_run_graph.setBackgroundColor(0x770000FF);
        total_out_graph.setBackgroundColor(0x77FF0000);
        run_out_graph.setBackgroundColor(0x77FFFF00);
        catch_out_graph.setBackgroundColor(0x77FF00FF);
        strike_out_graph.setBackgroundColor(0x7700FFFF);
        base_out_graph.setBackgroundColor(0x77222222);
        base_rbi_graph.setBackgroundColor(0x777F0000);
        base_bb_graph.setBackgroundColor(0x77000000);
        base_1st_base_graph.setBackgroundColor(0x77666666);
        base_2nd_base_graph.setBackgroundColor(0x77FF7F27);
        base_3rd_base_graph.setBackgroundColor(0x779727FF);
        base_at_bat_graph.setBackgroundColor(0x77087F00);
        base_balls_graph.setBackgroundColor(0x77FF0088);
        base_strikes_graph.setBackgroundColor(0x77A0000F);
        run_graph.setDrawBackground(true);
        home_run_graph.setDrawBackground(true);
        total_out_graph.setDrawBackground(true);
        run_out_graph.setDrawBackground(true);
        catch_out_graph.setDrawBackground(true);
        strike_out_graph.setDrawBackground(true);
        base_out_graph.setDrawBackground(true);
        base_rbi_graph.setDrawBackground(true);
        base_bb_graph.setDrawBackground(true);
        base_1st_base_graph.setDrawBackground(true);
        base_2nd_base_graph.setDrawBackground(true);
        base_3rd_base_graph.setDrawBackground(true);
        base_at_bat_graph.setDrawBackground(true);
        base_balls_graph.setDrawBackground(true);
        base_strikes_graph.setDrawBackground(true);
        run_graph.setThickness(3);
        home_run_graph.setThickness(3);
        total_out_graph.setThickness(3);
        run_out_graph.setThickness(3);
        catch_out_graph.setThickness(3);
        strike_out_graph.setThickness(3);
        base_out_graph.setThickness(3);
        base_rbi_graph.setThickness(3);
        base_bb_graph.setThickness(3);
        base_1st_base_graph.setThickness(3);
        base_2nd_base_graph.setThickness(3);
        base_3rd_base_graph.setThickness(3);
        base_at_bat_graph.setThickness(3);
        base_balls_graph.setThickness(3);
        base_strikes_graph.setThickness(3);
        //Draw Graph
        int graph_max = 0;//Graph Height
        // With an empty list no bounds are set and the scroll and scale flags keep their previous
        // values. Each series then holds only its starting point.
        if (playerStats.size() > 0)
        {
            for(int i = 0; i < playerStats.size(); i++)
            {
                // Back/Adjust Stats For Easy View
                if (i < 100)
                {
                    // The first 100 rows are appended without moving the viewport. Every x counter
                    // moves together, so after this step each one equals i + 1.
                    run_x_stats++;
                    home_x_stats++;
                    total_out_x_stats++;
                    run_out_x_stats++;
                    catch_out_x_stats++;
                    strike_out_x_stats++;
                    base_out_x_stats++;
                    rbi_out_x_stats++;
                    bb_out_x_stats++;
                    first_base_out_x_stats++;
                    second_base_out_x_stats++;
                    third_base_out_x_stats++;
                    at_bat_out_x_stats++;
                    balls_out_x_stats++;
                    strikes_out_x_stats++;
                    //Graph Append
                    run_graph.appendData(new DataPoint(run_x_stats, Integer.parseInt(playerStats.get(i).get("RUNS").toString())), false, 1000);
                    // Each row must hold all fifteen keys as integer text, because every series is
                    // filled whatever the settings say. A missing key throws a
                    // NullPointerException and other text throws a NumberFormatException.
                    home_run_graph.appendData(new DataPoint(home_x_stats, Integer.parseInt(playerStats.get(i).get("HOME_RUNS").toString())), false, 1000);
                    total_out_graph.appendData(new DataPoint(total_out_x_stats, Integer.parseInt(playerStats.get(i).get("OUTS").toString())), false, 1000);
                    run_out_graph.appendData(new DataPoint(run_out_x_stats, Integer.parseInt(playerStats.get(i).get("RUN_OUT").toString())), false, 1000);
                    catch_out_graph.appendData(new DataPoint(catch_out_x_stats, Integer.parseInt(playerStats.get(i).get("CAUGHT").toString())), false, 1000);
                    strike_out_graph.appendData(new DataPoint(strike_out_x_stats, Integer.parseInt(playerStats.get(i).get("STRIKE").toString())), false, 1000);
                    base_out_graph.appendData(new DataPoint(base_out_x_stats, Integer.parseInt(playerStats.get(i).get("BASE").toString())), false, 1000);
                    base_rbi_graph.appendData(new DataPoint(rbi_out_x_stats, Integer.parseInt(playerStats.get(i).get("RBI").toString())), false, 1000);
                    base_bb_graph.appendData(new DataPoint(bb_out_x_stats, Integer.parseInt(playerStats.get(i).get("BB").toString())), false, 1000);
                    base_1st_base_graph.appendData(new DataPoint(first_base_out_x_stats, Integer.parseInt(playerStats.get(i).get("FIRST_BASE").toString())), false, 1000);
                    base_2nd_base_graph.appendData(new DataPoint(second_base_out_x_stats, Integer.parseInt(playerStats.get(i).get("SECOND_BASE").toString())), false, 1000);
                    base_3rd_base_graph.appendData(new DataPoint(third_base_out_x_stats, Integer.parseInt(playerStats.get(i).get("THIRD_BASE").toString())), false, 1000);
                    base_at_bat_graph.appendData(new DataPoint(at_bat_out_x_stats, Integer.parseInt(playerStats.get(i).get("AT_BASE").toString())), false, 1000);
                    base_balls_graph.appendData(new DataPoint(balls_out_x_stats, Integer.parseInt(playerStats.get(i).get("BALLS").toString())), false, 1000);
                    base_strikes_graph.appendData(new DataPoint(strikes_out_x_stats, Integer.parseInt(playerStats.get(i).get("STRIKES").toString())), false, 1000);
                }
                else//Back & Scrollable
                {
                    // Past the first 100 rows each append scrolls the viewport to the newest
                    // point.
                    Boolean scroll_to_end = true;
                    run_x_stats++;
                    home_x_stats++;
                    total_out_x_stats++;
                    run_out_x_stats++;
                    catch_out_x_stats++;
                    strike_out_x_stats++;
                    base_out_x_stats++;
                    rbi_out_x_stats++;
                    bb_out_x_stats++;
                    first_base_out_x_stats++;
                    second_base_out_x_stats++;
                    third_base_out_x_stats++;
                    at_bat_out_x_stats++;
                    balls_out_x_stats++;
                    strikes_out_x_stats++;
                    //Graph Append
                    run_graph.appendData(new DataPoint(run_x_stats, Integer.parseInt(playerStats.get(run_x_stats - 1).get("RUNS").toString())), scroll_to_end, 1000);
                    // From row 100 on the counter equals i + 1 after the increment, so index x - 1
                    // is the same row i the first branch reads. Only scroll_to_end differs.
                    home_run_graph.appendData(new DataPoint(home_x_stats, Integer.parseInt(playerStats.get(home_x_stats - 1).get("HOME_RUNS").toString())), scroll_to_end, 1000);
                    total_out_graph.appendData(new DataPoint(total_out_x_stats, Integer.parseInt(playerStats.get(total_out_x_stats - 1).get("OUTS").toString())), scroll_to_end, 1000);
                    run_out_graph.appendData(new DataPoint(run_out_x_stats, Integer.parseInt(playerStats.get(run_out_x_stats - 1).get("RUN_OUT").toString())), scroll_to_end, 1000);
                    catch_out_graph.appendData(new DataPoint(catch_out_x_stats, Integer.parseInt(playerStats.get(catch_out_x_stats - 1).get("CAUGHT").toString())), scroll_to_end, 1000);
                    strike_out_graph.appendData(new DataPoint(strike_out_x_stats, Integer.parseInt(playerStats.get(strike_out_x_stats - 1).get("STRIKE").toString())), scroll_to_end, 1000);
                    base_out_graph.appendData(new DataPoint(base_out_x_stats, Integer.parseInt(playerStats.get(base_out_x_stats - 1).get("BASE").toString())), scroll_to_end, 1000);
                    base_rbi_graph.appendData(new DataPoint(rbi_out_x_stats, Integer.parseInt(playerStats.get(rbi_out_x_stats - 1).get("RBI").toString())), scroll_to_end, 1000);
                    base_bb_graph.appendData(new DataPoint(bb_out_x_stats, Integer.parseInt(playerStats.get(bb_out_x_stats - 1).get("BB").toString())), scroll_to_end, 1000);
                    base_1st_base_graph.appendData(new DataPoint(first_base_out_x_stats, Integer.parseInt(playerStats.get(first_base_out_x_stats - 1).get("FIRST_BASE").toString())), scroll_to_end, 1000);
                    base_2nd_base_graph.appendData(new DataPoint(second_base_out_x_stats, Integer.parseInt(playerStats.get(second_base_out_x_stats - 1).get("SECOND_BASE").toString())), scroll_to_end, 1000);
                    base_3rd_base_graph.appendData(new DataPoint(third_base_out_x_stats, Integer.parseInt(playerStats.get(third_base_out_x_stats - 1).get("THIRD_BASE").toString())), scroll_to_end, 1000);
                    base_at_bat_graph.appendData(new DataPoint(at_bat_out_x_stats, Integer.parseInt(playerStats.get(at_bat_out_x_stats - 1).get("AT_BASE").toString())), scroll_to_end, 1000);
                    base_balls_graph.appendData(new DataPoint(balls_out_x_stats, Integer.parseInt(playerStats.get(balls_out_x_stats - 1).get("BALLS").toString())), scroll_to_end, 1000);
                    base_strikes_graph.appendData(new DataPoint(strikes_out_x_stats, Integer.parseInt(playerStats.get(strikes_out_x_stats - 1).get("STRIKES").toString())), scroll_to_end, 1000);

                }

                // Only enabled stats are copied from the current row, and disabled ones stay 0, so
                // the height below follows just the series that will be drawn. These setting keys
                // must stay paired with the same keys in the addSeries checks at the end. A
                // missing setting key throws a NullPointerException, and only the text "true" (any
                // case) counts as enabled.
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("RUNS_DATA").toString()) == true){run_stats = Integer.parseInt(playerStats.get(i).get("RUNS").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("HOME_RUNS_DATA").toString()) == true){home_stats = Integer.parseInt(playerStats.get(i).get("HOME_RUNS").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_TOTAL_DATA").toString()) == true){total_out_stats = Integer.parseInt(playerStats.get(i).get("OUTS").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_RUN_DATA").toString()) == true){run_out_stats = Integer.parseInt(playerStats.get(i).get("RUN_OUT").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_CAUGHT_DATA").toString()) == true){catch_out_stats = Integer.parseInt(playerStats.get(i).get("CAUGHT").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_STRIKE_DATA").toString()) == true){strike_out_stats = Integer.parseInt(playerStats.get(i).get("STRIKE").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_BASE_DATA").toString()) == true){base_out_stats = Integer.parseInt(playerStats.get(i).get("BASE").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_RBI_DATA").toString()) == true){rbi_out_stats = Integer.parseInt(playerStats.get(i).get("RBI").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_BB_DATA").toString()) == true){bb_out_stats = Integer.parseInt(playerStats.get(i).get("BB").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("1ST_BASE_DATA").toString()) == true){first_base_out_stats = Integer.parseInt(playerStats.get(i).get("FIRST_BASE").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("2ND_BASE_DATA").toString()) == true){second_base_out_stats = Integer.parseInt(playerStats.get(i).get("SECOND_BASE").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("3RD_BASE_DATA").toString()) == true){third_base_out_stats = Integer.parseInt(playerStats.get(i).get("THIRD_BASE").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_AT_BAT_DATA").toString()) == true){at_bat_out_stats = Integer.parseInt(playerStats.get(i).get("AT_BASE").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_BALLS_DATA").toString()) == true){balls_out_stats = Integer.parseInt(playerStats.get(i).get("BALLS").toString());}
                if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_STRIKES_DATA").toString()) == true){strikes_out_stats = Integer.parseInt(playerStats.get(i).get("STRIKES").toString());}

                //Get Max Graph Height
                int max_graph = globalClass.getMaxNumber(
                        run_stats, home_stats, total_out_stats, run_out_stats,
                        catch_out_stats, strike_out_stats, base_out_stats, rbi_out_stats,
                        bb_out_stats, first_base_out_stats, second_base_out_stats, third_base_out_stats,
                        at_bat_out_stats, balls_out_stats, strikes_out_stats);

                //Graph Max Max
                if (max_graph > graph_max)
                {
                    // graph_max keeps the largest max_graph seen over all rows, and that becomes
                    // the top of the Y axis. For example, values 2, 5 and 3 leave it at 5.
                    graph_max = max_graph;
                }
            }

            //Y Axis Bounds
            graphView.getViewport().setMaxY(graph_max);
            graphView.getViewport().setMinY(0);
            //X Axis Bounds
            graphView.getViewport().setMaxX(run_x_stats);
            // The X counters end at playerStats.size(), so the range covers the origin point and
            // every row. With 3 rows it is 0..3.
            graphView.getViewport().setMinX(0);

            //Graph Can Scroll Left/Right
            if (run_x_stats < 100)
            {//Scrollable
                // Fewer than 100 rows can only scroll. 100 or more can also be pinch-scaled.
                graphView.getViewport().setScrollable(true);
                graphView.getViewport().setScalable(false);
            }
            else
            {//Scrollable & Scalable
                graphView.getViewport().setScrollable(true);
                graphView.getViewport().setScalable(true);
            }
        }
        //Clear Old Series
        graphView.removeAllSeries();

        //Draw
        //Draw Runs Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("RUNS_DATA").toString()) == true){graphView.addSeries(run_graph);}
        //Draw Home Runs Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("HOME_RUNS_DATA").toString()) == true){graphView.addSeries(home_run_graph);}
        //Draw Total Outs Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_TOTAL_DATA").toString()) == true){graphView.addSeries(total_out_graph);}
        //Draw Run-Outs Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_RUN_DATA").toString()) == true){graphView.addSeries(run_out_graph);}
        //Draw Catch Outs Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_CAUGHT_DATA").toString()) == true){graphView.addSeries(catch_out_graph);}
        //Draw Strike Outs Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_STRIKE_DATA").toString()) == true){graphView.addSeries(strike_out_graph);}
        //Draw Base Outs Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_BASE_DATA").toString()) == true){graphView.addSeries(base_out_graph);}
        //Draw Base RBI Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_RBI_DATA").toString()) == true){graphView.addSeries(base_rbi_graph);}
        //Draw Base BB Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_BB_DATA").toString()) == true){graphView.addSeries(base_bb_graph);}
        //Draw 1st Base Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("1ST_BASE_DATA").toString()) == true){graphView.addSeries(base_1st_base_graph);}
        //Draw 2nd Base Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("2ND_BASE_DATA").toString()) == true){graphView.addSeries(base_2nd_base_graph);}
        //Draw 3rd Base Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("3RD_BASE_DATA").toString()) == true){graphView.addSeries(base_3rd_base_graph);}
        //Draw At Bat Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_AT_BAT_DATA").toString()) == true){graphView.addSeries(base_at_bat_graph);}
        //Draw Balls Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_BALLS_DATA").toString()) == true){graphView.addSeries(base_balls_graph);}
        //Draw Strikes Series
        if (Boolean.parseBoolean(globalClass.getGeneralSettingsArray().get("OUT_STRIKES_DATA").toString()) == true){graphView.addSeries(base_strikes_graph);}

    }


}
