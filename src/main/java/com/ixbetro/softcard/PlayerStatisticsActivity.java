/*
 * Shows one player's statistics for a chosen period as text totals, averages, a line graph with
 * one point per game and a pie chart, and lets the user pick which statistics and which months
 * count. onCreate builds the screen, shows a loading card and, after a short delay, runs
 * UpdateFeedTask, which loads a summary list and a per-game list through GlobalClass off the UI
 * thread and hands both to displayPlayerStats. displayPlayerStats restores the saved choices,
 * wires the checkboxes and date labels, builds the graph and calls refresh_stats; every later
 * change calls save_settings and then refresh_stats again. A slide-up date list, driven by
 * openDateMenu, closeDateMenu and slideDateMenuIn, shares a menu-in-motion flag in GlobalClass
 * with the cover views' tap handlers.
 */
package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.DataPointInterface;
import com.jjoe64.graphview.series.LineGraphSeries;
import com.jjoe64.graphview.series.OnDataPointTapListener;
import com.jjoe64.graphview.series.Series;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Declares no fields of its own: each method looks its views up again by id, and the two stat
 * lists travel as parameters that the listeners in displayPlayerStats capture. State therefore
 * lives in the views, in the GlobalClass settings and in those closures, which is why most methods
 * start with a block of findViewById calls.
 */
public class PlayerStatisticsActivity extends Activity
{

	
    /**
     * Builds the screen in a set order: layout, status bar colour, hidden date list, elevations,
     * fonts, title, click handlers, then the loading card and the delayed load. The loading card
     * is shown before the load is queued because displayPlayerStats ends by calling
     * stopProgressDialog, which is what hides it again and lowers the covers.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        //show the player statistics layout
        setContentView(R.layout.player_statistics_layout);

        //set the status bar colour on API 21 and above
        if (Build.VERSION.SDK_INT >= 21)
        {
            // draw the system bar backgrounds:
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
        }

        // These lookups are local to onCreate; every later method repeats its own findViewById
        // calls, so renaming an id in the layout means changing each lookup of it across this
        // file, not only here.
        ImageView imageview_back = (ImageView)  findViewById(R.id.player_stats_back_imageview);
        ImageView imageview_chart = (ImageView)  findViewById(R.id.player_stats_chart_imageview);
        ImageView imageview_key = (ImageView)  findViewById(R.id.player_stats_key_imageview);
   
        TextView textview_title = (TextView)  findViewById(R.id.player_stats_title_textview);
        TextView textview_cover = (TextView)  findViewById(R.id.player_stats_cover_textview);
        TextView textview_title_cover = (TextView)  findViewById(R.id.title_cover_textview);
        TextView textview_all = (TextView)  findViewById(R.id.player_stats_all_textview);
        TextView textview_runs = (TextView)  findViewById(R.id.player_stats_runs_textview);
        TextView textview_home_runs = (TextView)  findViewById(R.id.player_stats_home_runs_textview);
        TextView textview_outs_total = (TextView)  findViewById(R.id.player_stats_outs_total_textview);
        TextView textview_outs_run = (TextView)  findViewById(R.id.player_stats_outs_run_textview);
        TextView textview_outs_caught = (TextView)  findViewById(R.id.player_stats_outs_caught_textview);
        TextView textview_outs_strike = (TextView)  findViewById(R.id.player_stats_outs_strike_textview);
        TextView textview_outs_base = (TextView)  findViewById(R.id.player_stats_outs_base_textview);
        TextView textview_rbi = (TextView)  findViewById(R.id.player_stats_rbi_textview);
        TextView textview_bb = (TextView)  findViewById(R.id.player_stats_bb_textview);
        TextView textview_at_bat = (TextView)  findViewById(R.id.player_stats_at_bat_textview);
        TextView textview_balls = (TextView)  findViewById(R.id.player_stats_balls_textview);
        TextView textview_strikes = (TextView)  findViewById(R.id.player_stats_strikes_textview);
        TextView textview_1st_base = (TextView)  findViewById(R.id.player_stats_1st_base_textview);
        TextView textview_2nd_base = (TextView)  findViewById(R.id.player_stats_2nd_base_textview);
        TextView textview_3rd_base = (TextView)  findViewById(R.id.player_stats_3rd_base_textview);
        TextView textview_to = (TextView)  findViewById(R.id.player_stats_to_textview);
        TextView textview_from = (TextView)  findViewById(R.id.player_stats_from_textview);
        TextView textview_key = (TextView)  findViewById(R.id.player_stats_key_textview);
        TextView textview_run_at_bat = (TextView)  findViewById(R.id.player_stats_run_at_bat_textview);
        TextView textview_run_per_game = (TextView)  findViewById(R.id.player_stats_run_per_game_textview);
        TextView textview_hr_at_bat = (TextView)  findViewById(R.id.player_stats_hr_at_bat_textview);
        TextView textview_hr_per_game = (TextView)  findViewById(R.id.player_stats_hr_per_game_textview);
        TextView textview_out_at_bat = (TextView)  findViewById(R.id.player_stats_out_at_bat_textview);
        TextView textview_out_per_game = (TextView)  findViewById(R.id.player_stats_out_per_game_textview);
        
        CardView cardview_date_list = (CardView)  findViewById(R.id.player_stats_date_list_cardview);
        TextView textview_spinner_header = (TextView)  findViewById(R.id.player_stats_spinner_header_textview);
        
        RelativeLayout.LayoutParams relativeLayoutParams = (RelativeLayout.LayoutParams) cardview_date_list.getLayoutParams();
        
        //if OS is below api 21, need to set the fixed height of slide date menu...
        if (Build.VERSION.SDK_INT < 21)
		{
        	// Below API 21 the date list card's height is set to the sum of the two dimension
        	// resources. relativeLayoutParams above is the same LayoutParams object the card
        	// returns, so the hide margin computed next and every later slide distance use this
        	// height.
        	cardview_date_list.getLayoutParams().height = (int) getResources().getDimension(R.dimen.nav_draw_width) + 
        			(int) getResources().getDimension(R.dimen.lollipop_addition);
        }

        
        // Hides the date list by giving the card a bottom margin of minus its own height; a 300
        // pixel card gets a margin of -300 and sits just below the layout. openDateMenu and
        // closeDateMenu slide it by that same height and then set the margin to 0 or back to -300,
        // so the height must already be final here.
        relativeLayoutParams.bottomMargin = -cardview_date_list.getLayoutParams().height;
        cardview_date_list.setLayoutParams(relativeLayoutParams);
        
        
        //set initial margins, dependant on OS level
        setMargins();
        
        
        // Both typefaces are read from the app assets once here and shared by the labels; only the
        // key label uses the medium weight, all others the regular one.
        Typeface roboto_regular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");		       
        Typeface roboto_medium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
 						
		textview_title.setTypeface(roboto_regular);
		textview_all.setTypeface(roboto_regular);
		textview_runs.setTypeface(roboto_regular);
		textview_home_runs.setTypeface(roboto_regular);
		textview_outs_total.setTypeface(roboto_regular);
		textview_outs_run.setTypeface(roboto_regular);
		textview_outs_caught.setTypeface(roboto_regular);
		textview_outs_strike.setTypeface(roboto_regular);
		textview_outs_base.setTypeface(roboto_regular);
		textview_rbi.setTypeface(roboto_regular);
		textview_bb.setTypeface(roboto_regular);
		textview_at_bat.setTypeface(roboto_regular);
		textview_balls.setTypeface(roboto_regular);
		textview_strikes.setTypeface(roboto_regular);
		textview_1st_base.setTypeface(roboto_regular);
		textview_2nd_base.setTypeface(roboto_regular);
		textview_3rd_base.setTypeface(roboto_regular);
		textview_key.setTypeface(roboto_medium);
		textview_to.setTypeface(roboto_regular);
		textview_from.setTypeface(roboto_regular);
		textview_run_at_bat.setTypeface(roboto_regular);
		textview_run_per_game.setTypeface(roboto_regular);
		textview_hr_at_bat.setTypeface(roboto_regular);
		textview_hr_per_game.setTypeface(roboto_regular);
		textview_out_at_bat.setTypeface(roboto_regular);
		textview_out_per_game.setTypeface(roboto_regular);
		
		textview_spinner_header.setTypeface(roboto_regular);
		
		
		//get player name (in semi-colon format) from intent
		final String player_name_string = getIntent().getExtras().getString("name");
		
		//display player name (semi-colons are replaced by spaces)
		textview_title.setText(player_name_string.replace(";", " "));
		
		// Making the title focusable in touch mode and requesting focus puts the initial focus on
		// the title rather than on any of the checkboxes or other views below it.
		textview_title.setFocusableInTouchMode(true);
		textview_title.requestFocus();
		
		
		
		
		
		//action for title cover
		textview_title_cover.setOnClickListener(new View.OnClickListener(){
			// A tap on the title cover cancels an open date list: closeDateMenu with index -1, an
			// empty source and null lists makes slideDateMenuIn slide the list away without
			// changing any label or setting. The check of the menu-in-motion flag drops taps that
			// arrive while a slide is still running, so no second slide starts on top of the
			// first.
			public void onClick(View v)
			{
				ListView listview = (ListView) findViewById(R.id.player_stats_date_list_listview);
				if (((GlobalClass)getApplicationContext()).getMenuInMotionBoolean() ==false)
				{
					if (listview.getVisibility() == View.VISIBLE)
			        {
			        	closeDateMenu(-1, "", null, null);
			        }
				}
				
			}
		});
		
		
		//action for cover
		textview_cover.setOnClickListener(new View.OnClickListener(){
			// Same cancel behaviour as the title cover, for the other cover. Both covers become
			// visible through enableDisableContent(false), which both openDateMenu and
			// progressDialog call, and are lowered again when the list closes or the loading card
			// is stopped.
			public void onClick(View v)
			{
				ListView listview = (ListView) findViewById(R.id.player_stats_date_list_listview);
				if (((GlobalClass)getApplicationContext()).getMenuInMotionBoolean() ==false)
				{
					if (listview.getVisibility() == View.VISIBLE)
			        {
			        	closeDateMenu(-1, "", null, null);
			        }
				}
				
			}
		});

		

		
		//action for back
		imageview_back.setOnClickListener(new View.OnClickListener(){
			// The back icon takes the same path as the hardware back key when neither the date
			// list nor the message card is showing.
			public void onClick(View v)
			{

				goBackToPlayerList();
			}
		});
		
		//action for chart
		imageview_chart.setOnClickListener(new View.OnClickListener(){
			// Switches the lower panel to the chart: the value popup card and the key panel are
			// hidden and the chart panel is shown. The key icon handler below does the reverse,
			// and both hide the popup card that graph point taps open.
			public void onClick(View v)
			{
				RelativeLayout relativelayout_stats_graph = (RelativeLayout)  findViewById(R.id.player_stats_chart_relativelayout);
				RelativeLayout relativelayout_stats_key = (RelativeLayout)  findViewById(R.id.player_stats_key_relativelayout);
				
				CardView cardview_data = (CardView) findViewById(R.id.player_stats_value_cardview);
				cardview_data.setVisibility(View.INVISIBLE);
				
				relativelayout_stats_key.setVisibility(View.INVISIBLE);
				relativelayout_stats_graph.setVisibility(View.VISIBLE);
				
			}
		});
		
		//action for key
		imageview_key.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				RelativeLayout relativelayout_stats_graph = (RelativeLayout)  findViewById(R.id.player_stats_chart_relativelayout);
				RelativeLayout relativelayout_stats_key = (RelativeLayout)  findViewById(R.id.player_stats_key_relativelayout);
				
				CardView cardview_data = (CardView) findViewById(R.id.player_stats_value_cardview);
				cardview_data.setVisibility(View.INVISIBLE);
				
				relativelayout_stats_key.setVisibility(View.VISIBLE);
				relativelayout_stats_graph.setVisibility(View.INVISIBLE);
				
			}
		});

		//display 'loading stats please wait...'
		progressDialog("Loading statistics\n\nPlease wait ...");

		// The load is posted on a Handler of the main thread and starts 100 milliseconds later;
		// the heavy work then runs in UpdateFeedTask.doInBackground. The name passed still uses
		// semicolons, and the task replaces them with spaces before asking GlobalClass to load the
		// stats.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
			public void run()
			{	
			    //execute update feed task
			    new UpdateFeedTask().execute(player_name_string);
			}	
		}, 100);
    }
    
    
    
    
    /**
     * Slides the date list down by its own height and leaves it hidden with a bottom margin of
     * minus that height. An index of -1 means cancel; any other value is the chosen row, and
     * local_source_string names the label it sets: start month, start year, end month or end year.
     * The two lists pass through unchanged so refresh_stats can run with them once the slide ends;
     * cancel callers pass null because that path never reads them. The flag set here is cleared in
     * onAnimationEnd.
     */
    public void closeDateMenu(int local_index_int, String local_source_string, ArrayList <HashMap <String, Object>> local_passed_player_stats_arraylist, 
    		ArrayList <HashMap <String, Object>> local_passed_player_stats_extended_arraylist)
    {
	   	//get slide menu
	   	CardView cardview_date_list = (CardView)  findViewById(R.id.player_stats_date_list_cardview);

		((GlobalClass)getApplicationContext()).setMenuInMotionBoolean(true);
	   	
	   	slideDateMenuIn(cardview_date_list.getLayoutParams().height, 0, -cardview_date_list.getLayoutParams().height, "close menu",
	   			local_index_int, local_source_string, local_passed_player_stats_arraylist, local_passed_player_stats_extended_arraylist);
    }
    
    
    /**
     * Raises the covers and makes the list visible before the slide starts, so the list is seen
     * while it moves up. The slide moves the card up by its height and, on end, sets the bottom
     * margin to 0, which keeps it in view. The caller must already have set the list's adapter and
     * item click listener, as the four date label handlers in displayPlayerStats do.
     */
    public void openDateMenu()
    {
    	//get slide menu
	   	CardView cardview_date_list = (CardView)  findViewById(R.id.player_stats_date_list_cardview);
	   	ListView listview = (ListView) findViewById(R.id.player_stats_date_list_listview);

	   	GlobalClass globalVariable = (GlobalClass) getApplicationContext();
	   	
	   	enableDisableContent(false);
	   	listview.setVisibility(View.VISIBLE);
	   	
	   	globalVariable.setMenuInMotionBoolean(true);
	   	
	   	slideDateMenuIn(-cardview_date_list.getLayoutParams().height, 0, 0, "open menu", -1, "", null, null);
    }
    
	/**
	 * Runs one vertical slide and applies the end state only when it finishes. to_y and from_y are
	 * pixel offsets for TranslateAnimation, and passed_margin_x_int becomes the card's bottom
	 * margin. For a 300 pixel card, opening passes to_y -300, from_y 0 and margin 0, so the card
	 * rises 300 pixels and then stays up; closing passes 300, 0 and -300. local_action_string
	 * picks the close handling; with open menu only the margin, elevation and flag are updated.
	 */
	public void slideDateMenuIn(int to_y, int from_y, int passed_margin_x_int, String local_action_string, int local_index_int, String local_source_string,
			ArrayList <HashMap <String, Object>> local_passed_player_stats_arraylist, ArrayList <HashMap <String, Object>> local_passed_player_stats_extended_arraylist)
	{
		CardView cardview_date_list = (CardView)  findViewById(R.id.player_stats_date_list_cardview);
		
		// The arguments are start X, end X, start Y, end Y, so only the vertical offset changes,
		// from from_y to to_y.
		TranslateAnimation animate = new TranslateAnimation(0,	0, from_y, to_y);
		// Integer division gives a slide of 333 milliseconds.
		animate.setDuration(1000 / 3);
		// The card's lasting position comes from the margin that onAnimationEnd writes into its
		// layout params, not from the animation.
		animate.setFillEnabled(true);
		
		animate.setAnimationListener(new Animation.AnimationListener()
		{
			// Runs on the UI thread when the slide ends. It writes the new bottom margin, then,
			// for a close with a chosen row, puts the chosen value into its label, saves the
			// settings and recomputes the statistics. The in-motion flag is cleared last, after
			// any refresh, so the cover tap handlers keep ignoring taps until all of this is done.
			public void onAnimationEnd(Animation animation)
			{
				CardView cardview_date_list = (CardView)  findViewById(R.id.player_stats_date_list_cardview);
				ListView listview = (ListView) findViewById(R.id.player_stats_date_list_listview);

				TextView textview_start_month = (TextView)  findViewById(R.id.player_stats_start_month_value_textview);
				TextView textview_start_year = (TextView)  findViewById(R.id.player_stats_start_year_value_textview);
				TextView textview_end_month = (TextView)  findViewById(R.id.player_stats_end_month_value_textview);
				TextView textview_end_year = (TextView)  findViewById(R.id.player_stats_end_year_value_textview);
		        

				GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		        
			    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cardview_date_list.getLayoutParams();
			    params.setMargins(0, 0, 0, passed_margin_x_int);
			    cardview_date_list.setLayoutParams(params);
			    
			    //reapply fixed elevation below API 21
			    if (Build.VERSION.SDK_INT < 21)
				{
					// Below API 21 the card's layout params are passed to GlobalClass again with
					// the navbar elevation dimension, as setMargins does at start, after the
					// margin has been written above.
					globalVariable.setLayoutParams(true, "relative", cardview_date_list, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
				}
				
			    // A close with a real row. The label has to hold the new value before
			    // save_settings runs, because save_settings reads every value back from the labels
			    // and checkboxes, and refresh_stats also reads the period from the labels.
			    if (local_action_string.equalsIgnoreCase("close menu") && local_index_int != -1)
			    {
			    	listview.setVisibility(View.INVISIBLE);
			    	
			    	//process user selection from date list
			    	if (local_source_string.equalsIgnoreCase("start month"))
			    	{
			    		// Row positions map to the three-letter labels, 0 for Jan through 11 for
			    		// Dec. save_settings and refresh_stats parse these same short names back
			    		// into indexes, so all three tables must keep the same spelling and order.
			    		// A position outside 0 to 11 leaves the label as it was.
			    		if (local_index_int==0)
			    		{textview_start_month.setText("Jan");}
			    		else if (local_index_int==1)
			    		{textview_start_month.setText("Feb");}
			    		else if (local_index_int==2)
			    		{textview_start_month.setText("Mar");}
			    		else if (local_index_int==3)
			    		{textview_start_month.setText("Apr");}
			    		else if (local_index_int==4)
			    		{textview_start_month.setText("May");}
			    		else if (local_index_int==5)
			    		{textview_start_month.setText("Jun");}
			    		else if (local_index_int==6)
			    		{textview_start_month.setText("Jul");}
			    		else if (local_index_int==7)
			    		{textview_start_month.setText("Aug");}
			    		else if (local_index_int==8)
			    		{textview_start_month.setText("Sep");}
			    		else if (local_index_int==9)
			    		{textview_start_month.setText("Oct");}
			    		else if (local_index_int==10)
			    		{textview_start_month.setText("Nov");}
			    		else if (local_index_int==11)
			    		{textview_start_month.setText("Dec");}
			    	}
			    	
			    	if (local_source_string.equalsIgnoreCase("start year"))
			    	{
			    		// Year rows start at 2016, so row 3 writes 2019. The label holds the full
			    		// year; save_settings subtracts 2016 again to store the offset, and
			    		// refresh_stats compares the full year with each game's YEAR.
			    		textview_start_year.setText("" + (local_index_int + 2016));
			    	}
			    	
			    	if (local_source_string.equalsIgnoreCase("end month"))
			    	{
			    		if (local_index_int==0)
			    		{textview_end_month.setText("Jan");}
			    		else if (local_index_int==1)
			    		{textview_end_month.setText("Feb");}
			    		else if (local_index_int==2)
			    		{textview_end_month.setText("Mar");}
			    		else if (local_index_int==3)
			    		{textview_end_month.setText("Apr");}
			    		else if (local_index_int==4)
			    		{textview_end_month.setText("May");}
			    		else if (local_index_int==5)
			    		{textview_end_month.setText("Jun");}
			    		else if (local_index_int==6)
			    		{textview_end_month.setText("Jul");}
			    		else if (local_index_int==7)
			    		{textview_end_month.setText("Aug");}
			    		else if (local_index_int==8)
			    		{textview_end_month.setText("Sep");}
			    		else if (local_index_int==9)
			    		{textview_end_month.setText("Oct");}
			    		else if (local_index_int==10)
			    		{textview_end_month.setText("Nov");}
			    		else if (local_index_int==11)
			    		{textview_end_month.setText("Dec");}
			    	}
			    	
			    	if (local_source_string.equalsIgnoreCase("end year"))
			    	{
			    		// Same mapping as the start year, for example row 0 gives 2016.
			    		textview_end_year.setText("" + (2016 + local_index_int));
			    	}
			    	
			    	//save and write new settings
			    	save_settings();
			    	
			    	//refresh stats based on new settings (start/end date)
			    	refresh_stats(local_passed_player_stats_arraylist, local_passed_player_stats_extended_arraylist);
			    	
					// The covers are lowered only after the refresh, so the content stays covered
					// while the new totals, pie values and graph series are built.
					enableDisableContent(true);
					
			    }
			    
			    //user cancels action (same as above but does not have to deal with action)
			    else if (local_action_string.equalsIgnoreCase("close menu") && local_index_int == -1)
			    {
			    	// Cancel path from the covers or the back key: the list is hidden and the
			    	// covers lowered, with no label, setting or statistic changed.
			    	listview.setVisibility(View.INVISIBLE);
			    	enableDisableContent(true);
			    }
			    
			    
			    //menu is no longer in motion
				globalVariable.setMenuInMotionBoolean(false);	    
			}

			public void onAnimationRepeat(Animation animation) {}
			public void onAnimationStart(Animation animation) {}
		});
		
		// The animation listener above is what completes the open or close; the card only moves,
		// and no state changes until onAnimationEnd.
		cardview_date_list.startAnimation(animate);
		
	}

	
	
    /**
     * On API 21 and above this does nothing. Below it, the date list, message card and title card
     * are each handed to GlobalClass.setLayoutParams with their own elevation dimension resource,
     * the first argument being true for the two cards and false for the title card.
     * slideDateMenuIn repeats the date list call after each slide.
     */
    public void setMargins()
	{
		//need to check whether to set fixed elevation if API less 21
		if (Build.VERSION.SDK_INT < 21)
		{
			GlobalClass globalVariable = (GlobalClass) getApplicationContext();
			
	    	CardView cardview_message = (CardView)  findViewById(R.id.player_stats_messages_cardview);
	        CardView cardview_title = (CardView)  findViewById(R.id.player_stats_title_cardview);
	        CardView cardview_date_list = (CardView)  findViewById(R.id.player_stats_date_list_cardview);
	        
		    //set fixed elevation of date list <= API 20
		    globalVariable.setLayoutParams(true, "relative", cardview_date_list, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
			
		    //set fixed elevation of message card <= API 20
		    globalVariable.setLayoutParams(true, "relative", cardview_message, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
		    

		    //set fixed elevation of app bar <= API 20
		    globalVariable.setLayoutParams(false, "relative", cardview_title, (int) getResources().getDimension(R.dimen.appbar_elevation), 0);
		}
		
	}
    
	/**
	 * Shows a blocking message: covers first, then the message card's children are replaced by a
	 * freshly inflated progress layout that shows InputText. Because old children are removed
	 * first, two calls in a row leave one progress view, not two. stopProgressDialog reverses
	 * every step.
	 */
	public void progressDialog(String InputText)
    {
    	
    	enableDisableContent(false);
    	
    	
    	CardView cardview_message_card = (CardView) findViewById(R.id.player_stats_messages_cardview);

    	//inflate progress view
    	@SuppressWarnings("static-access")
		View progressView =  getLayoutInflater().inflate(R.layout.progress_layout, null);
        
    	cardview_message_card.removeAllViews();
    	cardview_message_card.addView(progressView);
    	    	
    	// The text view is looked up through the activity only after addView, once the inflated
    	// layout is part of the activity's view tree; it also receives the regular typeface.
    	TextView textview_info = (TextView) findViewById(R.id.progress_content_textview);

    	Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");	
    	textview_info.setTypeface(roboto_regular);
    	
    	
    	//show text that is passed into function
    	textview_info.setText(InputText);
    	cardview_message_card.setVisibility(View.VISIBLE);
    	
    }
    
    
	/**
	 * Hides the message card, drops its inflated contents and lowers the covers. It runs at the
	 * end of displayPlayerStats and from the back key when the card is visible; goBackToPlayerList
	 * shows the card without stopping it, since the activity finishes instead.
	 */
	public void stopProgressDialog()
    {
    	CardView cardview_message_card = (CardView) findViewById(R.id.player_stats_messages_cardview);
    	cardview_message_card.setVisibility(View.INVISIBLE);
    	
    	cardview_message_card.removeAllViews();
    	
    	enableDisableContent(true);
    }
    
    
    /**
     * true hides both covers so taps reach the content; false shows them. Each caller in this file
     * passes a literal true or false.
     */
    public void enableDisableContent(Boolean local_input_boolean)
	{
    	TextView textview_cover = (TextView)  findViewById(R.id.player_stats_cover_textview);
    	TextView textview_title_cover = (TextView)  findViewById(R.id.title_cover_textview);
    	
		if (local_input_boolean == true)
		{
			textview_cover.setVisibility(View.INVISIBLE);
			textview_title_cover.setVisibility(View.INVISIBLE);
		}
		else
		{
			textview_title_cover.setVisibility(View.VISIBLE);        	
			textview_cover.setVisibility(View.VISIBLE);
		}
	}
    
    /**
     * Handles back by what is on top: an open date list is cancelled first, else a visible message
     * card is stopped, else the screen closes through goBackToPlayerList. The back key is never
     * passed on to the superclass; every other key is.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
        	final CardView cardview_message = (CardView)  findViewById(R.id.player_stats_messages_cardview);
        	ListView listview = (ListView) findViewById(R.id.player_stats_date_list_listview);
        	
			if (listview.getVisibility() ==View.VISIBLE)
			{
        		closeDateMenu(-1, "", null, null);	
			}
        	else if (cardview_message.getVisibility()==View.VISIBLE)
			{
        		stopProgressDialog();
			}
			else
			{
				goBackToPlayerList();
			}
        	
			return false;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    
    
	/**
	 * Runs once, from UpdateFeedTask.onPostExecute, with the summary list and the per-game list.
	 * It restores labels and checkboxes from the saved settings, attaches listeners that capture
	 * both lists so later refreshes reuse them, creates the GraphView, adds it to the graph layout
	 * under player_stats_graphview, calls refresh_stats and removes the loading card.
	 * refresh_stats finds the graph by that id, so it must not run before this method has added
	 * it.
	 */
	public void displayPlayerStats(final ArrayList <HashMap <String, Object>> current_player_stats_arraylist ,
			final ArrayList <HashMap <String, Object>> current_player_stats_extended_arraylist)
	{
		
		// Short month names at indexes 0 to 11; settings store the index, so a START_MONTH of 2
		// shows Mar.
		String [] month_array = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
		
		GlobalClass global = (GlobalClass) getApplicationContext();
		
		TextView textview_start_month = (TextView)  findViewById(R.id.player_stats_start_month_value_textview);
		TextView textview_start_year = (TextView)  findViewById(R.id.player_stats_start_year_value_textview);
		TextView textview_end_month = (TextView)  findViewById(R.id.player_stats_end_month_value_textview);
		TextView textview_end_year = (TextView)  findViewById(R.id.player_stats_end_year_value_textview);
		
		CheckBox checkbox_runs = (CheckBox) findViewById(R.id.player_stats_runs_checkbox);
		CheckBox checkbox_home_runs = (CheckBox) findViewById(R.id.player_stats_home_runs_checkbox);
		CheckBox checkbox_outs_total = (CheckBox) findViewById(R.id.player_stats_outs_total_checkbox);
		CheckBox checkbox_outs_run = (CheckBox) findViewById(R.id.player_stats_outs_run_checkbox);
		CheckBox checkbox_outs_caught = (CheckBox) findViewById(R.id.player_stats_outs_caught_checkbox);
		CheckBox checkbox_outs_strike = (CheckBox) findViewById(R.id.player_stats_outs_strike_checkbox);
		CheckBox checkbox_outs_base = (CheckBox) findViewById(R.id.player_stats_outs_base_checkbox);
		CheckBox checkbox_rbi = (CheckBox) findViewById(R.id.player_stats_rbi_checkbox);
		CheckBox checkbox_bb = (CheckBox) findViewById(R.id.player_stats_bb_checkbox);
		CheckBox checkbox_1st_base = (CheckBox) findViewById(R.id.player_stats_1st_base_checkbox);
		CheckBox checkbox_2nd_base = (CheckBox) findViewById(R.id.player_stats_2nd_base_checkbox);
		CheckBox checkbox_3rd_base = (CheckBox) findViewById(R.id.player_stats_3rd_base_checkbox);
		
		RelativeLayout relativelayout_graph = (RelativeLayout) findViewById(R.id.player_stats_graph_relativelayout);
		
		CheckBox checkbox_all = (CheckBox) findViewById(R.id.player_stats_all_checkbox);
		
		CheckBox checkbox_at_bat = (CheckBox) findViewById(R.id.player_stats_at_bat_checkbox);
		CheckBox checkbox_balls = (CheckBox) findViewById(R.id.player_stats_balls_checkbox);
		CheckBox checkbox_strikes = (CheckBox) findViewById(R.id.player_stats_strikes_checkbox);
		
        global.setChartBackground(getResources().getColor(R.color.body_background));
		
        Time today = new Time(Time.getCurrentTimezone());
        today.setToNow();

        // Settings values are strings parsed as ints: months index month_array and years are
        // offsets from 2016, so a START_YEAR of 1 shows 2017. A stored month outside 0 to 11
        // throws ArrayIndexOutOfBoundsException and a non-numeric value throws
        // NumberFormatException.
        textview_start_month.setText(month_array[Integer.parseInt(global.getGeneralSettingsArray().
        		get("START_MONTH").toString())]);
        textview_start_year.setText("" + (2016 + Integer.parseInt(global.getGeneralSettingsArray().
        		get("START_YEAR").toString())));
        
        textview_end_month.setText(month_array[Integer.parseInt(global.getGeneralSettingsArray().
        		get("END_MONTH").toString())]);
        textview_end_year.setText("" + (2016 + Integer.parseInt(global.getGeneralSettingsArray().
        		get("END_YEAR").toString())));
        
        
        
        // Each date label reuses the one list view: it installs an item listener tagged with its
        // own source string, an adapter given the label's current text so that row is highlighted,
        // and the header text, then opens the menu. The tapped row's position reaches
        // slideDateMenuIn as the index, so position 4 becomes May.
        textview_start_month.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				ListView listview = (ListView) findViewById(R.id.player_stats_date_list_listview);
				TextView textview_start_month = (TextView)  findViewById(R.id.player_stats_start_month_value_textview);
				TextView textview_spinner_header = (TextView) findViewById(R.id.player_stats_spinner_header_textview);

		    	
		    	listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
			    {
			        public void onItemClick(AdapterView<?> parent, View light_bulb_view, int position, long id)
			        {
			        	closeDateMenu(position, "start month", current_player_stats_arraylist, current_player_stats_extended_arraylist);
			        }
		        });
		    	
				ListViewDateAdapter listViewAdapter = new ListViewDateAdapter (
						PlayerStatisticsActivity.this, (String) textview_start_month.getText().toString(), "start month");
			    
		    	// Assign adapter to ListView
		    	listview.setAdapter(listViewAdapter); 
		    	
		    	
		    	textview_spinner_header.setText("Start month");
		    	
				openDateMenu();
			}
		});

        
        
        // Same steps as the start month handler, with the year adapter of 1000 rows; row 2 becomes
        // 2018 in the label.
        textview_start_year.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				ListView listview = (ListView) findViewById(R.id.player_stats_date_list_listview);
				TextView textview_start_year = (TextView)  findViewById(R.id.player_stats_start_year_value_textview);
				TextView textview_spinner_header = (TextView) findViewById(R.id.player_stats_spinner_header_textview);
		    	
		    	
		    	listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
			    {
			        public void onItemClick(AdapterView<?> parent, View light_bulb_view, int position, long id)
			        {
			        	closeDateMenu(position, "start year", current_player_stats_arraylist, current_player_stats_extended_arraylist);
			        }
		        });
		    	
				ListViewDateAdapter listViewAdapter = new ListViewDateAdapter (
						PlayerStatisticsActivity.this, (String) textview_start_year.getText().toString(), "start year");
			    
		    	// Assign adapter to ListView
		    	listview.setAdapter(listViewAdapter); 
		    	
		    	
		    	textview_spinner_header.setText("Start year");
		    	
				openDateMenu();
			}
		});
        
        
        
        // Same steps for the end month label; its row index is written to the end month label on
        // close.
        textview_end_month.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				ListView listview = (ListView) findViewById(R.id.player_stats_date_list_listview);
				TextView textview_end_month = (TextView)  findViewById(R.id.player_stats_end_month_value_textview);
				TextView textview_spinner_header = (TextView) findViewById(R.id.player_stats_spinner_header_textview);
		    	
		    	
		    	listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
			    {
			        public void onItemClick(AdapterView<?> parent, View light_bulb_view, int position, long id)
			        {
			        	closeDateMenu(position, "end month", current_player_stats_arraylist, current_player_stats_extended_arraylist);
			        }
		        });
		    	
				ListViewDateAdapter listViewAdapter = new ListViewDateAdapter (
						PlayerStatisticsActivity.this, (String) textview_end_month.getText().toString(), "end month");
			    
		    	// Assign adapter to ListView
		    	listview.setAdapter(listViewAdapter); 
		    	
		    	
		    	textview_spinner_header.setText("End month");
		    	
				openDateMenu();
			}
		});
        
        
        
        
        // Same steps for the end year label, using the year list that starts at 2016.
        textview_end_year.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				ListView listview = (ListView) findViewById(R.id.player_stats_date_list_listview);
				TextView textview_end_year = (TextView)  findViewById(R.id.player_stats_end_year_value_textview);
				TextView textview_spinner_header = (TextView) findViewById(R.id.player_stats_spinner_header_textview);
		    	
		    	
		    	listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
			    {
			        public void onItemClick(AdapterView<?> parent, View light_bulb_view, int position, long id)
			        {
			        	closeDateMenu(position, "end year", current_player_stats_arraylist, current_player_stats_extended_arraylist);
			        }
		        });
		    	
				ListViewDateAdapter listViewAdapter = new ListViewDateAdapter (
						PlayerStatisticsActivity.this, (String) textview_end_year.getText().toString(), "end year");
			    
		    	// Assign adapter to ListView
		    	listview.setAdapter(listViewAdapter); 
		    	
		    	
		    	textview_spinner_header.setText("End year");
		    	
				openDateMenu();
			}
		});
		
		
		
		
		
        
		
		
		
		
		// ALL_DATA is stored as true or false text; Boolean.parseBoolean gives false for any other
		// text.
		checkbox_all.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("ALL_DATA").toString()));
        
        // Ticking all disables the four date labels, so their click handlers no longer fire and
        // refresh_stats ignores the dates; unticking enables them again. The new state is then
        // saved and the statistics recomputed with the lists captured from displayPlayerStats.
        checkbox_all.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				CheckBox checkbox_all = (CheckBox) findViewById(R.id.player_stats_all_checkbox);
				TextView textview_start_month = (TextView)  findViewById(R.id.player_stats_start_month_value_textview);
				TextView textview_start_year = (TextView)  findViewById(R.id.player_stats_start_year_value_textview);
				TextView textview_end_month = (TextView)  findViewById(R.id.player_stats_end_month_value_textview);
				TextView textview_end_year = (TextView)  findViewById(R.id.player_stats_end_year_value_textview);
				
				if (checkbox_all.isChecked())
				{
					textview_start_month.setEnabled(false);
					textview_start_year.setEnabled(false);
					textview_end_month.setEnabled(false);
					textview_end_year.setEnabled(false);
				}
				else
				{
					textview_start_month.setEnabled(true);
					textview_start_year.setEnabled(true);
					textview_end_month.setEnabled(true);
					textview_end_year.setEnabled(true);
				}
				
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings (start/end date)
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
		
        // setChecked does not call the click listener, so the enabled state for the restored value
        // is applied here once, with no save and no refresh.
        if (checkbox_all.isChecked())
		{
			textview_start_month.setEnabled(false);
			textview_start_year.setEnabled(false);
			textview_end_month.setEnabled(false);
			textview_end_year.setEnabled(false);
		}
		else
		{
			textview_start_month.setEnabled(true);
			textview_start_year.setEnabled(true);
			textview_end_month.setEnabled(true);
			textview_end_year.setEnabled(true);
		}
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        
        // Every statistic checkbox follows one pattern: restore its saved true or false value, and
        // on click save all settings and recompute. The key strings are matched only by spelling
        // here and in save_settings, so renaming a key means changing both places.
        checkbox_runs.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("RUNS_DATA").toString()));
        
        checkbox_runs.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        
        checkbox_home_runs.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("HOME_RUNS_DATA").toString()));
        
        checkbox_home_runs.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        
        checkbox_outs_total.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("OUT_TOTAL_DATA").toString()));
        
        checkbox_outs_total.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        
        checkbox_outs_run.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("OUT_RUN_DATA").toString()));
        
        checkbox_outs_run.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        
        checkbox_outs_caught.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("OUT_CAUGHT_DATA").toString()));
        
        checkbox_outs_caught.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        
        checkbox_outs_strike.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("OUT_STRIKE_DATA").toString()));
        
        checkbox_outs_strike.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        
        checkbox_outs_base.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("OUT_BASE_DATA").toString()));
        
        checkbox_outs_base.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        // From here the keys carry an OUT_ prefix even for statistics that are not outs, such as
        // OUT_RBI_DATA; they are used exactly as save_settings writes them.
        checkbox_rbi.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("OUT_RBI_DATA").toString()));
        
        checkbox_rbi.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        
        checkbox_bb.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("OUT_BB_DATA").toString()));
        
        checkbox_bb.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        
        // This checkbox controls the series whose per-game values refresh_stats reads from the
        // AT_BASE key and whose summary value sits at index 15.
        checkbox_at_bat.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("OUT_AT_BAT_DATA").toString()));
        
        checkbox_at_bat.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        
        checkbox_balls.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("OUT_BALLS_DATA").toString()));
        
        checkbox_balls.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        
        checkbox_strikes.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("OUT_STRIKES_DATA").toString()));
        
        checkbox_strikes.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        checkbox_1st_base.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("1ST_BASE_DATA").toString()));
        
        checkbox_1st_base.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        checkbox_2nd_base.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("2ND_BASE_DATA").toString()));
        
        checkbox_2nd_base.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
        
        
        checkbox_3rd_base.setChecked(Boolean.parseBoolean(global.getGeneralSettingsArray().
        		get("3RD_BASE_DATA").toString()));
        
        checkbox_3rd_base.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				//save and write new settings
				save_settings();
		    	
		    	//refresh stats based on new settings
		    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
			}
		});
		
		
        // The graph is created in code and gets the id player_stats_graphview so refresh_stats can
        // find it. The Y range of 0 to 100 and the disabled scrolling are only starting values;
        // refresh_stats replaces both bounds and the scroll settings from the data on every run.
        GraphView graph = new GraphView(this);    	
    	
    	
    	
    	graph.setId(R.id.player_stats_graphview);
        graph.getViewport().setMaxY(100);
    	graph.getViewport().setMinY(0);
    	graph.getViewport().setScrollable(false);
    	graph.getViewport().setScalable(false);
    	
    	// Vertical labels are left-aligned in a fixed width taken from chart_margin_size, and
    	// share the tile text size with the titles below.
    	graph.getGridLabelRenderer().setLabelVerticalWidth((int) getResources().getDimension(R.dimen.chart_margin_size));

        
    	
    	
    	graph.getGridLabelRenderer().setVerticalLabelsAlign(Paint.Align.LEFT);
    
    	graph.getGridLabelRenderer().setTextSize(getResources().getDimension(R.dimen.tile_text_size));
    	
    	
    	// Horizontal labels are drawn transparent, so game numbers on the X axis do not show; two
    	// horizontal and five vertical labels are requested.
    	graph.getGridLabelRenderer().setHorizontalLabelsColor(Color.TRANSPARENT);
    	graph.getGridLabelRenderer().setVerticalLabelsColor(getResources().getColor(R.color.tile_text_colour));
        graph.getGridLabelRenderer().setNumHorizontalLabels(2);
        graph.getGridLabelRenderer().setNumVerticalLabels(5);
    	graph.getGridLabelRenderer().setGridColor(0xFFC0C0C0);
    	
    	graph.getGridLabelRenderer().setVerticalAxisTitle("Count");
    	graph.getGridLabelRenderer().setVerticalAxisTitleColor(getResources().getColor(R.color.tile_text_colour));
    	graph.getGridLabelRenderer().setVerticalAxisTitleTextSize(getResources().getDimension(R.dimen.tile_text_size));
    	
    	graph.setTitle("All player data");
    	graph.setTitleColor(getResources().getColor(R.color.tile_text_colour));
    	graph.setTitleTextSize(getResources().getDimension(R.dimen.tile_text_size));
    	
    	// reloadStyles is called after the label colours and sizes are set so the renderer uses
    	// them.
    	graph.getGridLabelRenderer().reloadStyles();
    	
        // Manual bounds make the viewport use the minimum and maximum values set by refresh_stats
        // instead of fitting itself to the series.
        graph.getViewport().setYAxisBoundsManual(true);
    	graph.getViewport().setXAxisBoundsManual(true);
    	
    	graph.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
    	          RelativeLayout.LayoutParams.WRAP_CONTENT));
    	
    	
    	// The graph is added once per activity, since this method runs once per load.
    	relativelayout_graph.addView(graph);
        
    	
    	// The first refresh uses the restored checkbox and date states; the loading card shown in
    	// onCreate is removed only after it.
    	refresh_stats(current_player_stats_arraylist, current_player_stats_extended_arraylist);
    	
    	
    	stopProgressDialog();
	}
	
	
	
	
	
	
	
	/**
	 * Rebuilds the whole general settings map from the screen: month labels turn back into
	 * indexes, year labels into offsets from 2016, and each checkbox into true or false text. For
	 * example Apr 2018 to Jan 2019 saves START_MONTH 3, START_YEAR 2, END_MONTH 0 and END_YEAR 3.
	 * The map is then handed to GlobalClass and written to file.
	 */
	public void save_settings()
    {
		String [] month_array = {"Jan","Feb","Mar","Apr","May","Jun","Jul","Aug","Sep","Oct","Nov","Dec"};
		
    	GlobalClass global = (GlobalClass) getApplicationContext();
		
    	CheckBox checkbox_all = (CheckBox) findViewById(R.id.player_stats_all_checkbox);
		TextView textview_start_month = (TextView)  findViewById(R.id.player_stats_start_month_value_textview);
		TextView textview_start_year = (TextView)  findViewById(R.id.player_stats_start_year_value_textview);
		TextView textview_end_month = (TextView)  findViewById(R.id.player_stats_end_month_value_textview);
		TextView textview_end_year = (TextView)  findViewById(R.id.player_stats_end_year_value_textview);
		
		CheckBox checkbox_runs = (CheckBox) findViewById(R.id.player_stats_runs_checkbox);
		CheckBox checkbox_home_runs = (CheckBox) findViewById(R.id.player_stats_home_runs_checkbox);
		CheckBox checkbox_outs_total = (CheckBox) findViewById(R.id.player_stats_outs_total_checkbox);
		CheckBox checkbox_outs_run = (CheckBox) findViewById(R.id.player_stats_outs_run_checkbox);
		CheckBox checkbox_outs_caught = (CheckBox) findViewById(R.id.player_stats_outs_caught_checkbox);
		CheckBox checkbox_outs_strike = (CheckBox) findViewById(R.id.player_stats_outs_strike_checkbox);
		CheckBox checkbox_outs_base = (CheckBox) findViewById(R.id.player_stats_outs_base_checkbox);
		CheckBox checkbox_rbi = (CheckBox) findViewById(R.id.player_stats_rbi_checkbox);
		CheckBox checkbox_bb = (CheckBox) findViewById(R.id.player_stats_bb_checkbox);
		CheckBox checkbox_1st_base = (CheckBox) findViewById(R.id.player_stats_1st_base_checkbox);
		CheckBox checkbox_2nd_base = (CheckBox) findViewById(R.id.player_stats_2nd_base_checkbox);
		CheckBox checkbox_3rd_base = (CheckBox) findViewById(R.id.player_stats_3rd_base_checkbox);
		CheckBox checkbox_at_bat = (CheckBox) findViewById(R.id.player_stats_at_bat_checkbox);
		CheckBox checkbox_balls = (CheckBox) findViewById(R.id.player_stats_balls_checkbox);
		CheckBox checkbox_strikes = (CheckBox) findViewById(R.id.player_stats_strikes_checkbox);

			
    	HashMap <String, String> hashmap_temp = new HashMap <String, String> ();
    	
    	
    	// Linear search of the twelve short names; a label matching none of them leaves
    	// START_MONTH out of the map.
    	for (int i=0;i< 12 ;i++)
		{
			if (month_array[i].equalsIgnoreCase(textview_start_month.getText().toString()))
			{
				hashmap_temp.put("START_MONTH", "" + i);
			}
		}
    	// The label holds a full year, so 2016 is stored as 0 and 2019 as 3; a label that is not a
    	// number throws NumberFormatException.
    	hashmap_temp.put("START_YEAR", "" + (Integer.parseInt(textview_start_year.getText().toString()) - 2016));
    	
    	for (int i=0;i< 12 ;i++)
		{
			if (month_array[i].equalsIgnoreCase(textview_end_month.getText().toString()))
			{
				hashmap_temp.put("END_MONTH", "" + i);
			}
		}
    	hashmap_temp.put("END_YEAR", "" + (Integer.parseInt(textview_end_year.getText().toString()) - 2016));
    	
    	hashmap_temp.put("ALL_DATA", "" +  checkbox_all.isChecked());
    	
    	hashmap_temp.put("RUNS_DATA", "" + checkbox_runs.isChecked());
    	hashmap_temp.put("HOME_RUNS_DATA", "" + checkbox_home_runs.isChecked());
    	hashmap_temp.put("OUT_TOTAL_DATA", "" + checkbox_outs_total.isChecked());
    	hashmap_temp.put("OUT_RUN_DATA", "" + checkbox_outs_run.isChecked());
    	hashmap_temp.put("OUT_CAUGHT_DATA", "" + checkbox_outs_caught.isChecked());
    	hashmap_temp.put("OUT_STRIKE_DATA", "" + checkbox_outs_strike.isChecked());
    	hashmap_temp.put("OUT_BASE_DATA", "" + checkbox_outs_base.isChecked());
    	hashmap_temp.put("OUT_RBI_DATA", "" + checkbox_rbi.isChecked());
    	hashmap_temp.put("OUT_BB_DATA", "" + checkbox_bb.isChecked());
    	hashmap_temp.put("1ST_BASE_DATA", "" + checkbox_1st_base.isChecked());
    	hashmap_temp.put("2ND_BASE_DATA", "" + checkbox_2nd_base.isChecked());
    	hashmap_temp.put("3RD_BASE_DATA", "" + checkbox_3rd_base.isChecked());
    	hashmap_temp.put("OUT_AT_BAT_DATA", "" + checkbox_at_bat.isChecked());
    	hashmap_temp.put("OUT_BALLS_DATA", "" + checkbox_balls.isChecked());
    	hashmap_temp.put("OUT_STRIKES_DATA", "" + checkbox_strikes.isChecked());
    	    	
    	// The GAME_ keys have no control on this screen, so their current values are copied
    	// unchanged into the new map alongside the values read from the screen.
    	hashmap_temp.put("GAME_RUNS_DATA", global.getGeneralSettingsArray().get("GAME_RUNS_DATA").toString());
    	hashmap_temp.put("GAME_HOME_RUNS_DATA", global.getGeneralSettingsArray().get("GAME_HOME_RUNS_DATA").toString());
    	hashmap_temp.put("GAME_OUT_TOTAL_DATA", global.getGeneralSettingsArray().get("GAME_OUT_TOTAL_DATA").toString());
    	hashmap_temp.put("GAME_OUT_RUN_DATA", global.getGeneralSettingsArray().get("GAME_OUT_RUN_DATA").toString());
    	hashmap_temp.put("GAME_OUT_CAUGHT_DATA", global.getGeneralSettingsArray().get("GAME_OUT_CAUGHT_DATA").toString());
    	hashmap_temp.put("GAME_OUT_STRIKE_DATA", global.getGeneralSettingsArray().get("GAME_OUT_STRIKE_DATA").toString());
    	hashmap_temp.put("GAME_OUT_BASE_DATA", global.getGeneralSettingsArray().get("GAME_OUT_BASE_DATA").toString());
    	hashmap_temp.put("GAME_RBI_DATA", global.getGeneralSettingsArray().get("GAME_RBI_DATA").toString());
    	hashmap_temp.put("GAME_BB_DATA", global.getGeneralSettingsArray().get("GAME_BB_DATA").toString());
    	hashmap_temp.put("GAME_1ST_BASE_DATA", global.getGeneralSettingsArray().get("GAME_1ST_BASE_DATA").toString());
    	hashmap_temp.put("GAME_2ND_BASE_DATA", global.getGeneralSettingsArray().get("GAME_2ND_BASE_DATA").toString());
    	hashmap_temp.put("GAME_3RD_BASE_DATA", global.getGeneralSettingsArray().get("GAME_3RD_BASE_DATA").toString());
    	hashmap_temp.put("GAME_AT_BAT_DATA", global.getGeneralSettingsArray().get("GAME_AT_BAT_DATA").toString());
    	hashmap_temp.put("GAME_BALLS_DATA", global.getGeneralSettingsArray().get("GAME_BALLS_DATA").toString());
    	hashmap_temp.put("GAME_STRIKES_DATA", global.getGeneralSettingsArray().get("GAME_STRIKES_DATA").toString());
    	
    	// The changed settings are passed to GlobalClass first and written to file second.
    	global.changeGeneralSettingsDataArray(hashmap_temp);
    	global.writeGeneralSettingsToFile();
        
    }
    
    
	/**
	 * Shows the value card with InputText, such as 4 - Runs after a tap on a graph point. The card
	 * stays up until the close icon or the chart or key icon hides it.
	 */
	public void showDataPopup(String InputText)
	{
		final CardView cardview_data = (CardView) findViewById(R.id.player_stats_value_cardview);
		ImageView imageview_close = (ImageView) findViewById(R.id.player_stats_value_close_imageview);
		TextView textview_message = (TextView) findViewById(R.id.player_stats_value_textview);
		    	
		// The close listener is set again on each call; every version only hides the same card.
		imageview_close.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{	
				cardview_data.setVisibility(View.INVISIBLE);
			}
		});
		
		textview_message.setText(InputText);
		cardview_data.setVisibility(View.VISIBLE);
	}
	
	
	/**
	 * Recomputes everything shown from the two lists and the current checkboxes and date labels.
	 * In all mode the totals come straight from summary rows 3 to 17 and every game is plotted;
	 * otherwise totals, pie values and points come only from games inside the chosen months. Text
	 * totals always cover all fifteen statistics, while the graph and the pie use only ticked
	 * ones.
	 */
	public void refresh_stats(ArrayList <HashMap <String, Object>> current_player_stats_arraylist ,
			ArrayList <HashMap <String, Object>> current_player_stats_extended_arraylist)
	{
		
		// The graph created in displayPlayerStats is looked up by id on every refresh.
		GraphView graph = (GraphView) findViewById(R.id.player_stats_graphview);
		
		CheckBox checkbox_all = (CheckBox) findViewById(R.id.player_stats_all_checkbox);
		TextView textview_start_month = (TextView)  findViewById(R.id.player_stats_start_month_value_textview);
		TextView textview_start_year = (TextView)  findViewById(R.id.player_stats_start_year_value_textview);
		TextView textview_end_month = (TextView)  findViewById(R.id.player_stats_end_month_value_textview);
		TextView textview_end_year = (TextView)  findViewById(R.id.player_stats_end_year_value_textview);
		
		PieChartCanvasView  piechartcanvasview = (PieChartCanvasView) findViewById(R.id.player_stats_piechartcanvasview);
    	
		CheckBox checkbox_runs = (CheckBox) findViewById(R.id.player_stats_runs_checkbox);
		CheckBox checkbox_home_runs = (CheckBox) findViewById(R.id.player_stats_home_runs_checkbox);
		CheckBox checkbox_outs_total = (CheckBox) findViewById(R.id.player_stats_outs_total_checkbox);
		CheckBox checkbox_outs_run = (CheckBox) findViewById(R.id.player_stats_outs_run_checkbox);
		CheckBox checkbox_outs_caught = (CheckBox) findViewById(R.id.player_stats_outs_caught_checkbox);
		CheckBox checkbox_outs_strike = (CheckBox) findViewById(R.id.player_stats_outs_strike_checkbox);
		CheckBox checkbox_outs_base = (CheckBox) findViewById(R.id.player_stats_outs_base_checkbox);
		CheckBox checkbox_rbi = (CheckBox) findViewById(R.id.player_stats_rbi_checkbox);
		CheckBox checkbox_bb = (CheckBox) findViewById(R.id.player_stats_bb_checkbox);
		CheckBox checkbox_1st_base = (CheckBox) findViewById(R.id.player_stats_1st_base_checkbox);
		CheckBox checkbox_2nd_base = (CheckBox) findViewById(R.id.player_stats_2nd_base_checkbox);
		CheckBox checkbox_3rd_base = (CheckBox) findViewById(R.id.player_stats_3rd_base_checkbox);
		TextView textview_runs = (TextView)  findViewById(R.id.player_stats_runs_textview);
		TextView textview_home_runs = (TextView)  findViewById(R.id.player_stats_home_runs_textview);
		TextView textview_outs_total = (TextView)  findViewById(R.id.player_stats_outs_total_textview);
		TextView textview_outs_run = (TextView)  findViewById(R.id.player_stats_outs_run_textview);
		TextView textview_outs_caught = (TextView)  findViewById(R.id.player_stats_outs_caught_textview);
		TextView textview_outs_strike = (TextView)  findViewById(R.id.player_stats_outs_strike_textview);
		TextView textview_outs_base = (TextView)  findViewById(R.id.player_stats_outs_base_textview);
		TextView textview_rbi = (TextView)  findViewById(R.id.player_stats_rbi_textview);
		TextView textview_bb = (TextView)  findViewById(R.id.player_stats_bb_textview);
		TextView textview_1st_base = (TextView)  findViewById(R.id.player_stats_1st_base_textview);
		TextView textview_2nd_base = (TextView)  findViewById(R.id.player_stats_2nd_base_textview);
		TextView textview_3rd_base = (TextView)  findViewById(R.id.player_stats_3rd_base_textview);
		TextView textview_at_bat = (TextView)  findViewById(R.id.player_stats_at_bat_textview);
		TextView textview_balls = (TextView)  findViewById(R.id.player_stats_balls_textview);
		TextView textview_strikes = (TextView)  findViewById(R.id.player_stats_strikes_textview);
		CheckBox checkbox_at_bat = (CheckBox) findViewById(R.id.player_stats_at_bat_checkbox);
		CheckBox checkbox_balls = (CheckBox) findViewById(R.id.player_stats_balls_checkbox);
		CheckBox checkbox_strikes = (CheckBox) findViewById(R.id.player_stats_strikes_checkbox);
		
    	TextView textview_run_at_bat = (TextView)  findViewById(R.id.player_stats_run_at_bat_textview);
		TextView textview_run_per_game = (TextView)  findViewById(R.id.player_stats_run_per_game_textview);
		TextView textview_hr_at_bat = (TextView)  findViewById(R.id.player_stats_hr_at_bat_textview);
		TextView textview_hr_per_game = (TextView)  findViewById(R.id.player_stats_hr_per_game_textview);
		TextView textview_out_at_bat = (TextView)  findViewById(R.id.player_stats_out_at_bat_textview);
		TextView textview_out_per_game = (TextView)  findViewById(R.id.player_stats_out_per_game_textview);
		
		final GlobalClass global= (GlobalClass) getApplicationContext();
		
		
		// Fifteen new series are built on each call, one per statistic, in the same order as the
		// totals, the pie values and the checkboxes.
		final LineGraphSeries<DataPoint> series_runs = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_home_runs = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_total = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_run = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_caught = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_strike = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_base = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_rbi = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_bb = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_1st_base = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_2nd_base = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_3rd_base = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_at_bat = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_balls = new LineGraphSeries<DataPoint>();
		final LineGraphSeries<DataPoint> series_outs_strikes = new LineGraphSeries<DataPoint>();
		
		// Each series starts with a point at 0, 0, so the first game, plotted at x 1, is joined to
		// the origin. The third argument caps a series at 1000 points.
		series_runs.appendData(new DataPoint(0, 0), false, 1000);
		series_home_runs.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_total.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_run.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_caught.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_strike.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_base.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_rbi.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_bb.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_1st_base.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_2nd_base.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_3rd_base.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_at_bat.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_balls.appendData(new DataPoint(0, 0), false, 1000);
		series_outs_strikes.appendData(new DataPoint(0, 0), false, 1000);
		
		
        // Each statistic keeps its own line colour on every refresh.
        series_runs.setColor(Color.GREEN);
        series_home_runs.setColor(Color.BLUE);
        series_outs_total.setColor(Color.RED);
        series_outs_run.setColor(Color.YELLOW);
        series_outs_caught.setColor(Color.MAGENTA);
        series_outs_strike.setColor(Color.CYAN);
        series_outs_base.setColor(0xFF222222);
        series_outs_rbi.setColor(0xFF7F0000);
        series_outs_bb.setColor(0xFF000000);
        series_outs_1st_base.setColor(0xFF666666);
        series_outs_2nd_base.setColor(0xFFFF7F27);
        series_outs_3rd_base.setColor(0xFF9727FF);
        series_outs_at_bat.setColor(0xFF087F00);
        series_outs_balls.setColor(0xFFFF0088);
        series_outs_strikes.setColor(0xFFA0000F);
        
        // The fill colours repeat the line colours with an alpha of 0x77, so filled areas under
        // the lines are partly see-through and overlapping fills stay visible.
        series_runs.setBackgroundColor(0x7700FF00);
        series_home_runs.setBackgroundColor(0x770000FF);
        series_outs_total.setBackgroundColor(0x77FF0000);
        series_outs_run.setBackgroundColor(0x77FFFF00);
        series_outs_caught.setBackgroundColor(0x77FF00FF);
        series_outs_strike.setBackgroundColor(0x7700FFFF);
        series_outs_base.setBackgroundColor(0x77222222);
        series_outs_rbi.setBackgroundColor(0x777F0000);
        series_outs_bb.setBackgroundColor(0x77000000);
        series_outs_1st_base.setBackgroundColor(0x77666666);
        series_outs_2nd_base.setBackgroundColor(0x77FF7F27);
        series_outs_3rd_base.setBackgroundColor(0x779727FF);
        series_outs_at_bat.setBackgroundColor(0x77087F00);
        series_outs_balls.setBackgroundColor(0x77FF0088);
        series_outs_strikes.setBackgroundColor(0x77A0000F);
        
        
        series_runs.setDrawBackground(true);
        series_home_runs.setDrawBackground(true);
        series_outs_total.setDrawBackground(true);
        series_outs_run.setDrawBackground(true);
        series_outs_caught.setDrawBackground(true);
        series_outs_strike.setDrawBackground(true);
        series_outs_base.setDrawBackground(true);
        series_outs_rbi.setDrawBackground(true);
        series_outs_bb.setDrawBackground(true);
        series_outs_1st_base.setDrawBackground(true);
        series_outs_2nd_base.setDrawBackground(true);
        series_outs_3rd_base.setDrawBackground(true);
        series_outs_at_bat.setDrawBackground(true);
        series_outs_balls.setDrawBackground(true);
        series_outs_strikes.setDrawBackground(true);
        
        series_runs.setDrawDataPoints(true);
        series_home_runs.setDrawDataPoints(true);
        series_outs_total.setDrawDataPoints(true);
        series_outs_run.setDrawDataPoints(true);
        series_outs_caught.setDrawDataPoints(true);
        series_outs_strike.setDrawDataPoints(true);
        series_outs_base.setDrawDataPoints(true);
        series_outs_rbi.setDrawDataPoints(true);
        series_outs_bb.setDrawDataPoints(true);
        series_outs_1st_base.setDrawDataPoints(true);
        series_outs_2nd_base.setDrawDataPoints(true);
        series_outs_3rd_base.setDrawDataPoints(true);
        series_outs_at_bat.setDrawDataPoints(true);
        series_outs_balls.setDrawDataPoints(true);
        series_outs_strikes.setDrawDataPoints(true);
        
        // Tapping a point shows its Y value cut to an int with the statistic's label; a runs point
        // at 3 shows 3 - Runs.
        series_runs.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - Runs" );
            }
        });
    	
        series_home_runs.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - Home runs" );
            }
        });
        
        series_outs_total.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - Total outs" );
            }
        });
        
        series_outs_run.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - Run outs" );
            }
        });
        
        series_outs_caught.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - Caught outs" );
            }
        });
        
        series_outs_strike.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - Strike outs" );
            }
        });
        
        series_outs_base.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - Out at base" );
            }
        });
        
        series_outs_rbi.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - RBI" );
            }
        });
        
        series_outs_bb.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - BB" );
            }
        });
        
        series_outs_1st_base.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - 1st base" );
            }
        });
        
        series_outs_2nd_base.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - 2nd base" );
            }
        });
        
        series_outs_3rd_base.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - 3rd base" );
            }
        });
        
        series_outs_at_bat.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - At bats" );
            }
        });
        
        series_outs_balls.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - Balls" );
            }
        });
        
        series_outs_strikes.setOnDataPointTapListener(new OnDataPointTapListener() {
            public void onTap(Series series, DataPointInterface dataPoint) {
                showDataPopup((int) dataPoint.getY() + " - Strikes" );
            }
        });
        
        
        series_runs.setDataPointsRadius(5);
        series_home_runs.setDataPointsRadius(5);
        series_outs_total.setDataPointsRadius(5);
        series_outs_run.setDataPointsRadius(5);
        series_outs_caught.setDataPointsRadius(5);
        series_outs_strike.setDataPointsRadius(5);
        series_outs_base.setDataPointsRadius(5);
        series_outs_rbi.setDataPointsRadius(5);
        series_outs_bb.setDataPointsRadius(5);
        series_outs_1st_base.setDataPointsRadius(5);
        series_outs_2nd_base.setDataPointsRadius(5);
        series_outs_3rd_base.setDataPointsRadius(5);
        series_outs_at_bat.setDataPointsRadius(5);
        series_outs_balls.setDataPointsRadius(5);
        series_outs_strikes.setDataPointsRadius(5);
        
        series_runs.setThickness(3);
        series_home_runs.setThickness(3);
        series_outs_total.setThickness(3);
        series_outs_run.setThickness(3);
        series_outs_caught.setThickness(3);
        series_outs_strike.setThickness(3);
        series_outs_base.setThickness(3);
        series_outs_rbi.setThickness(3);
        series_outs_bb.setThickness(3);
        series_outs_1st_base.setThickness(3);
        series_outs_2nd_base.setThickness(3);
        series_outs_3rd_base.setThickness(3);
        series_outs_at_bat.setThickness(3);
        series_outs_balls.setThickness(3);
        series_outs_strikes.setThickness(3);
        
		
		
		// totals_ values feed the text labels and the averages and include every statistic; data_
		// values feed the pie and stay 0 for unticked statistics; games_played counts the plotted
		// games; max_count holds the highest single-game value among ticked statistics and becomes
		// the graph's top.
		int totals_runs = 0;
		int totals_home_runs = 0;
		int totals_outs_total = 0;
		int totals_outs_run = 0;
		int totals_outs_caught = 0;
		int totals_outs_strike = 0;
		int totals_outs_base = 0;
		
		int totals_outs_rbi = 0;
		int totals_outs_bb = 0;
		int totals_outs_1st_base = 0;
		int totals_outs_2nd_base = 0;
		int totals_outs_3rd_base = 0;
		int totals_outs_at_bat = 0;
		int totals_outs_balls = 0;
		int totals_outs_strikes = 0;
		int games_played = 0;
		int max_count = 0;
		
    	
    	int data_runs = 0;
    	int data_home_runs = 0;
    	int data_outs_total = 0;
    	int data_outs_run = 0;
    	int data_outs_caught = 0;
    	int data_outs_strike = 0;
    	int data_outs_base = 0;
    	int data_outs_rbi = 0;
    	int data_outs_bb = 0;
    	int data_outs_1st_base = 0;
    	int data_outs_2nd_base = 0;
    	int data_outs_3rd_base = 0;
    	int data_outs_at_bat = 0;
    	int data_outs_balls = 0;
    	int data_outs_strikes = 0;
		
		
		
		// All mode. With an empty per-game list every value stays 0, the viewport keeps its
		// previous bounds, and each series holds only its origin point.
		if (checkbox_all.isChecked())
		{
			if ((current_player_stats_extended_arraylist.size() > 0))
	        {
				max_count = 0;
				games_played = current_player_stats_extended_arraylist.size();
				
				// Summary rows are read by position: index 3 is runs up to index 17 strikes, in
				// the order of the fifteen statistics, each parsed from its STAT_VALUE. A summary
				// list with 17 or fewer rows throws IndexOutOfBoundsException here.
				totals_runs = Integer.parseInt(current_player_stats_arraylist.get(3).get("STAT_VALUE").toString());
				totals_home_runs = Integer.parseInt(current_player_stats_arraylist.get(4).get("STAT_VALUE").toString());
				totals_outs_total = Integer.parseInt(current_player_stats_arraylist.get(5).get("STAT_VALUE").toString());
				totals_outs_run = Integer.parseInt(current_player_stats_arraylist.get(6).get("STAT_VALUE").toString());
				totals_outs_caught = Integer.parseInt(current_player_stats_arraylist.get(7).get("STAT_VALUE").toString());
				totals_outs_strike = Integer.parseInt(current_player_stats_arraylist.get(8).get("STAT_VALUE").toString());
				totals_outs_base = Integer.parseInt(current_player_stats_arraylist.get(9).get("STAT_VALUE").toString());
				
				totals_outs_rbi = Integer.parseInt(current_player_stats_arraylist.get(10).get("STAT_VALUE").toString());
				totals_outs_bb = Integer.parseInt(current_player_stats_arraylist.get(11).get("STAT_VALUE").toString());
				totals_outs_1st_base = Integer.parseInt(current_player_stats_arraylist.get(12).get("STAT_VALUE").toString());
				totals_outs_2nd_base = Integer.parseInt(current_player_stats_arraylist.get(13).get("STAT_VALUE").toString());
				totals_outs_3rd_base = Integer.parseInt(current_player_stats_arraylist.get(14).get("STAT_VALUE").toString());
				totals_outs_at_bat = Integer.parseInt(current_player_stats_arraylist.get(15).get("STAT_VALUE").toString());
				totals_outs_balls = Integer.parseInt(current_player_stats_arraylist.get(16).get("STAT_VALUE").toString());
				totals_outs_strikes =Integer.parseInt(current_player_stats_arraylist.get(17).get("STAT_VALUE").toString());

		    	// In this mode the pie values are the same summary totals, taken only for ticked
		    	// statistics.
		    	if (checkbox_runs.isChecked()==true)
		    	{
		    		data_runs = Integer.parseInt(current_player_stats_arraylist.get(3).get("STAT_VALUE").toString());
		    	}
		    	if (checkbox_home_runs.isChecked()==true)
		    	{
		    		data_home_runs = Integer.parseInt(current_player_stats_arraylist.get(4).get("STAT_VALUE").toString());
		    	}
		    	if (checkbox_outs_total.isChecked()==true)
		    	{
		    		data_outs_total = Integer.parseInt(current_player_stats_arraylist.get(5).get("STAT_VALUE").toString());
		    	}
		    	if (checkbox_outs_run.isChecked()==true)
		    	{
		    		data_outs_run = Integer.parseInt(current_player_stats_arraylist.get(6).get("STAT_VALUE").toString());
		    	}
		    	if (checkbox_outs_caught.isChecked()==true)
		    	{
		    		data_outs_caught = Integer.parseInt(current_player_stats_arraylist.get(7).get("STAT_VALUE").toString());
		    	}
		    	if (checkbox_outs_strike.isChecked()==true)
		    	{
		    		data_outs_strike = Integer.parseInt(current_player_stats_arraylist.get(8).get("STAT_VALUE").toString());
		    	}
		    	if (checkbox_outs_base.isChecked()==true)
		    	{
		    		data_outs_base = Integer.parseInt(current_player_stats_arraylist.get(9).get("STAT_VALUE").toString());
		    	}
		    	if (checkbox_rbi.isChecked()==true)
		    	{
		    		data_outs_rbi = Integer.parseInt(current_player_stats_arraylist.get(10).get("STAT_VALUE").toString());
		    	}
		    	if (checkbox_bb.isChecked()==true)
		    	{
		    		data_outs_bb = Integer.parseInt(current_player_stats_arraylist.get(11).get("STAT_VALUE").toString());
		    	}
		    	if (checkbox_1st_base.isChecked()==true)
		    	{
		    		data_outs_1st_base = Integer.parseInt(current_player_stats_arraylist.get(12).get("STAT_VALUE").toString());
		    	}
		    	if (checkbox_2nd_base.isChecked()==true)
		    	{
		    		data_outs_2nd_base = Integer.parseInt(current_player_stats_arraylist.get(13).get("STAT_VALUE").toString());
		    	}
		    	if (checkbox_3rd_base.isChecked()==true)
		    	{
		    		data_outs_3rd_base = Integer.parseInt(current_player_stats_arraylist.get(14).get("STAT_VALUE").toString());
		    	}
				if (checkbox_at_bat.isChecked()==true)
		    	{
		    		data_outs_at_bat = Integer.parseInt(current_player_stats_arraylist.get(15).get("STAT_VALUE").toString());
		    	}
				if (checkbox_balls.isChecked()==true)
		    	{
		    		data_outs_balls = Integer.parseInt(current_player_stats_arraylist.get(16).get("STAT_VALUE").toString());
		    	}
				if (checkbox_strikes.isChecked()==true)
		    	{
		    		data_outs_strikes = Integer.parseInt(current_player_stats_arraylist.get(17).get("STAT_VALUE").toString());
		    	}
	    	
		    	// Each game is plotted at x i + 1 in list order, so game 1 sits at x 1, next to
		    	// the origin point.
		    	for (int i=0;i< current_player_stats_extended_arraylist.size() ;i++)
		        {
		        	//scroll graph once 100 points are drawn
		    		boolean scroll_graph = false;
		    		// With i counting from 0, the 101st game, i 100, is the first one appended
		    		// with scrolling to the newest point turned on.
		    		if (i < 100)
		    		{
		    			scroll_graph = false;
		    		}
		    		else
		    		{
		    			scroll_graph = true;
		    		}
		    		
		    		// Per-game maps are read by the keys RUNS, HOME_RUNS, OUTS, RUN_OUT, CAUGHT,
		    		// STRIKE, BASE, RBI, BB, FIRST_BASE, SECOND_BASE, THIRD_BASE, AT_BASE, BALLS
		    		// and STRIKES; a missing key throws when toString is called on the null value.
		    		series_runs.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RUNS").toString())), scroll_graph, 1000);
		    		series_home_runs.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("HOME_RUNS").toString())), scroll_graph, 1000);
		    		series_outs_total.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("OUTS").toString())), scroll_graph, 1000);
		    		series_outs_run.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RUN_OUT").toString())), scroll_graph, 1000);
		    		series_outs_caught.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("CAUGHT").toString())), scroll_graph, 1000);
		    		series_outs_strike.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("STRIKE").toString())), scroll_graph, 1000);
		    		series_outs_base.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BASE").toString())), scroll_graph, 1000);
		    		
		    		series_outs_rbi.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RBI").toString())), scroll_graph, 1000);
		    		series_outs_bb.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BB").toString())), scroll_graph, 1000);
		    		series_outs_1st_base.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("FIRST_BASE").toString())), scroll_graph, 1000);
		    		series_outs_2nd_base.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("SECOND_BASE").toString())), scroll_graph, 1000);
		    		series_outs_3rd_base.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("THIRD_BASE").toString())), scroll_graph, 1000);
		    		series_outs_at_bat.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("AT_BASE").toString())), scroll_graph, 1000);
		    		series_outs_balls.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BALLS").toString())), scroll_graph, 1000);
		    		series_outs_strikes.appendData(new DataPoint((i + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("STRIKES").toString())), scroll_graph, 1000);

		        	// The temp_ values hold this game's figure only for ticked statistics, so
		        	// max_count, and with it the graph's top, ignores statistics that are not
		        	// drawn. A game with 2 runs and 6 balls contributes 2 when only runs is
		        	// ticked.
		        	int temp_runs = 0;
		    		int temp_home_runs = 0;
		    		int temp_outs_total = 0;
		    		int temp_outs_run = 0;
		    		int temp_outs_caught = 0;
		    		int temp_outs_strike = 0;
		    		int temp_outs_base = 0;
		    		int temp_outs_rbi = 0;
		    		int temp_outs_bb = 0;
		    		int temp_outs_1st_base = 0;
		    		int temp_outs_2nd_base = 0;
		    		int temp_outs_3rd_base = 0;
		    		int temp_outs_at_bat = 0;
		    		int temp_outs_balls = 0;
		    		int temp_outs_strikes = 0;
		        	
		        	if (checkbox_runs.isChecked()==true)
		        	{
		        		temp_runs = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RUNS").toString());
		        	}
		        	if (checkbox_home_runs.isChecked()==true)
		        	{
		        		temp_home_runs = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("HOME_RUNS").toString());
		        	}
		        	if (checkbox_outs_total.isChecked()==true)
		        	{
		        		temp_outs_total += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("OUTS").toString());
		        	}
		        	if (checkbox_outs_run.isChecked()==true)
		        	{
		        		temp_outs_run += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RUN_OUT").toString());
		        	}
		        	if (checkbox_outs_caught.isChecked()==true)
		        	{
		        		temp_outs_caught += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("CAUGHT").toString());
		        	}
		        	if (checkbox_outs_strike.isChecked()==true)
		        	{
		        		temp_outs_strike += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("STRIKE").toString());
		        	}
		        	if (checkbox_outs_base.isChecked()==true)
		        	{
		        		temp_outs_base += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BASE").toString());
		        	}
		        	if (checkbox_rbi.isChecked()==true)
		        	{
		        		temp_outs_rbi += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RBI").toString());
		        	}
		        	if (checkbox_bb.isChecked()==true)
		        	{
		        		temp_outs_bb += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BB").toString());
		        	}
		        	if (checkbox_1st_base.isChecked()==true)
		        	{
		        		temp_outs_1st_base += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("FIRST_BASE").toString());
		        	}
		        	if (checkbox_2nd_base.isChecked()==true)
		        	{
		        		temp_outs_2nd_base += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("SECOND_BASE").toString());
		        	}
		        	if (checkbox_3rd_base.isChecked()==true)
		        	{
		        		temp_outs_3rd_base += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("THIRD_BASE").toString());
		        	}
		        	if (checkbox_at_bat.isChecked()==true)
		        	{
		        		temp_outs_at_bat += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("AT_BASE").toString());
		        	}
		        	if (checkbox_balls.isChecked()==true)
		        	{
		        		temp_outs_balls += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BALLS").toString());
		        	}
		        	if (checkbox_strikes.isChecked()==true)
		        	{
		        		temp_outs_strikes += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("STRIKES").toString());
		        	}
		        	
			    	// The result of getMaxNumber over this game's fifteen values raises max_count
			    	// whenever it is larger than the best seen so far.
			    	int temp_max = global.getMaxNumber(temp_runs, temp_home_runs, temp_outs_total, temp_outs_run, temp_outs_caught, 
			    			temp_outs_strike, temp_outs_base, temp_outs_rbi, temp_outs_bb, temp_outs_1st_base, temp_outs_2nd_base, 
			    			temp_outs_3rd_base ,temp_outs_at_bat, temp_outs_balls, temp_outs_strikes);
			    	
			    	if (temp_max > max_count)
			    	{
			    		max_count = temp_max;
			    	}
		        }
		    	
		    	// Y spans 0 to the highest plotted value and X spans 0 to the game count; with no
		    	// statistic ticked max_count is 0 and the Y range is 0 to 0.
		    	graph.getViewport().setMaxY(max_count);
		    	graph.getViewport().setMinY(0);
		    	graph.getViewport().setMaxX(games_played);
		    	graph.getViewport().setMinX(0);
		    	
		    	// Both branches allow scrolling; pinch scaling is turned on only from 100 games
		    	// upward.
		    	if (games_played < 100)
		    	{
		    		graph.getViewport().setScrollable(true);
		    		graph.getViewport().setScalable(false);
		    	}
		    	else
		    	{
		    		graph.getViewport().setScrollable(true);
		    		graph.getViewport().setScalable(true);		
		    	}
		    
	        }
	        else
	        {
	        	// No games: the pie values are set to 0, and since the summary rows were not read
	        	// the text totals also stay 0.
	        	data_runs = 0;
		    	data_home_runs = 0;
		    	data_outs_total = 0;
		    	data_outs_run = 0;
		    	data_outs_caught = 0;
		    	data_outs_strike = 0;
		    	data_outs_base = 0;
		    	data_outs_rbi = 0;
		    	data_outs_bb = 0;
		    	data_outs_1st_base = 0;
		    	data_outs_2nd_base = 0;
		    	data_outs_3rd_base = 0;
		    	data_outs_at_bat = 0;
		    	data_outs_balls = 0;
		    	data_outs_strikes = 0;
	        }
		}
		else
		{
			// Date mode. The month labels are turned back into indexes 0 to 11; Jan and any text
			// matching no branch keep the starting value 0.
			int date_start_byte = 0;
			int date_end_byte = 0;
			
			
			if (textview_start_month.getText().toString().equalsIgnoreCase("Feb"))
			{
				date_start_byte = 1;
			}
			else if (textview_start_month.getText().toString().equalsIgnoreCase("Mar"))
			{
				date_start_byte = 2;
			}
			else if (textview_start_month.getText().toString().equalsIgnoreCase("Apr"))
			{
				date_start_byte = 3;
			}
			else if (textview_start_month.getText().toString().equalsIgnoreCase("May"))
			{
				date_start_byte = 4;
			}
			else if (textview_start_month.getText().toString().equalsIgnoreCase("Jun"))
			{
				date_start_byte = 5;
			}
			else if (textview_start_month.getText().toString().equalsIgnoreCase("Jul"))
			{
				date_start_byte = 6;
			}
			else if (textview_start_month.getText().toString().equalsIgnoreCase("Aug"))
			{
				date_start_byte = 7;
			}
			else if (textview_start_month.getText().toString().equalsIgnoreCase("Sep"))
			{
				date_start_byte = 8;
			}
			else if (textview_start_month.getText().toString().equalsIgnoreCase("Oct"))
			{
				date_start_byte = 9;
			}
			else if (textview_start_month.getText().toString().equalsIgnoreCase("Nov"))
			{
				date_start_byte = 10;
			}
			else if (textview_start_month.getText().toString().equalsIgnoreCase("Dec"))
			{
				date_start_byte = 11;
			}
			
			
			if (textview_end_month.getText().toString().equalsIgnoreCase("Feb"))
			{
				date_end_byte = 1;
			}
			else if (textview_end_month.getText().toString().equalsIgnoreCase("Mar"))
			{
				date_end_byte = 2;
			}
			else if (textview_end_month.getText().toString().equalsIgnoreCase("Apr"))
			{
				date_end_byte = 3;
			}
			else if (textview_end_month.getText().toString().equalsIgnoreCase("May"))
			{
				date_end_byte = 4;
			}
			else if (textview_end_month.getText().toString().equalsIgnoreCase("Jun"))
			{
				date_end_byte = 5;
			}
			else if (textview_end_month.getText().toString().equalsIgnoreCase("Jul"))
			{
				date_end_byte = 6;
			}
			else if (textview_end_month.getText().toString().equalsIgnoreCase("Aug"))
			{
				date_end_byte = 7;
			}
			else if (textview_end_month.getText().toString().equalsIgnoreCase("Sep"))
			{
				date_end_byte = 8;
			}
			else if (textview_end_month.getText().toString().equalsIgnoreCase("Oct"))
			{
				date_end_byte = 9;
			}
			else if (textview_end_month.getText().toString().equalsIgnoreCase("Nov"))
			{
				date_end_byte = 10;
			}
			else if (textview_end_month.getText().toString().equalsIgnoreCase("Dec"))
			{
				date_end_byte = 11;
			}
			
			//get start/end years
			int date_start_year_byte = Integer.parseInt(textview_start_year.getText().toString());
			// Year labels are parsed as full years, for example 2018, not the offsets kept in
			// settings.
			int date_end_year_byte = Integer.parseInt(textview_end_year.getText().toString());
			
			//reset number of games played
			games_played = 0;
			data_runs = 0;
	    	data_home_runs = 0;
	    	data_outs_total = 0;
	    	data_outs_run = 0;
	    	data_outs_caught = 0;
	    	data_outs_strike = 0;
	    	data_outs_base = 0;
	    	data_outs_rbi = 0;
	    	data_outs_bb = 0;
	    	data_outs_1st_base = 0;
	    	data_outs_2nd_base = 0;
	    	data_outs_3rd_base = 0;
	    	data_outs_at_bat = 0;
	    	data_outs_balls = 0;
	    	data_outs_strikes = 0;
	    	
	    	max_count = 0;

			
			// Walks every game in list order, and that order becomes the x order of the games that
			// pass the filter.
			for (int i=0;i< current_player_stats_extended_arraylist.size() ;i++)
			{
				// The filter compares these values with the labels above. MONTH must be a 0 to 11
				// index and YEAR a full calendar year, not the 2016 offset kept in settings. For
				// example, a start of Mar 2017 and an end of Feb 2019 take games from Mar to Dec
				// 2017, all of 2018 and from Jan to Feb 2019. A start and end both in 2017, from
				// Mar to Jun, take only the Mar, Apr, May and Jun games of 2017. A start after the
				// end matches no game.
				int temp_date_month_byte = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("MONTH").toString());
				int temp_date_year_byte = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("YEAR").toString());
				
				//start and end date are in the same year and the game lies between the start and end month
				//-or-
				//game is in the end year, up to the end month (start year is earlier)
				//-or-
				//game is in the start year, from the start month on (end year is later)
				//-or-
				//game is in a year between the start and end years
				if ((date_start_year_byte == date_end_year_byte && temp_date_year_byte == date_start_year_byte && temp_date_month_byte >= date_start_byte && temp_date_month_byte <= date_end_byte)
					|| (temp_date_year_byte == date_end_year_byte && temp_date_month_byte <= date_end_byte && date_start_year_byte < date_end_year_byte)
					|| (temp_date_year_byte == date_start_year_byte && temp_date_month_byte >= date_start_byte && date_start_year_byte < date_end_year_byte)
					|| (temp_date_year_byte > date_start_year_byte && temp_date_year_byte < date_end_year_byte))
				{
					//scroll graph once 100 points are drawn
		    		boolean scroll_graph = false;
		    		// games_played counts matching games so far, so plotted games get consecutive
		    		// x values 1, 2, 3 even when games between them were skipped; the 101st
		    		// matching game is the first appended with scrolling on.
		    		if (games_played < 100)
		    		{
		    			scroll_graph = false;
		    		}
		    		else
		    		{
		    			scroll_graph = true;
		    		}
		    		
					series_runs.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RUNS").toString())), scroll_graph, 1000);
		    		series_home_runs.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("HOME_RUNS").toString())), scroll_graph, 1000);
		    		series_outs_total.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("OUTS").toString())), scroll_graph, 1000);
		    		series_outs_run.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RUN_OUT").toString())), scroll_graph, 1000);
		    		series_outs_caught.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("CAUGHT").toString())), scroll_graph, 1000);
		    		series_outs_strike.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("STRIKE").toString())), scroll_graph, 1000);
		    		series_outs_base.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BASE").toString())), scroll_graph, 1000);
		    		
		    		series_outs_rbi.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RBI").toString())), scroll_graph, 1000);
		    		series_outs_bb.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BB").toString())), scroll_graph, 1000);
		    		series_outs_1st_base.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("FIRST_BASE").toString())), scroll_graph, 1000);
		    		series_outs_2nd_base.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("SECOND_BASE").toString())), scroll_graph, 1000);
		    		series_outs_3rd_base.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("THIRD_BASE").toString())), scroll_graph, 1000);
		    		series_outs_at_bat.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("AT_BASE").toString())), scroll_graph, 1000);
		    		series_outs_balls.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BALLS").toString())), scroll_graph, 1000);
		    		series_outs_strikes.appendData(new DataPoint((games_played + 1),Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("STRIKES").toString())), scroll_graph, 1000);

		    		
					// Totals add up every matching game for all fifteen statistics, ticked or not,
					// so the text labels and averages always describe the whole chosen period.
					totals_runs += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RUNS").toString());
					totals_home_runs += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("HOME_RUNS").toString());
					totals_outs_total += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("OUTS").toString());
					totals_outs_run += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RUN_OUT").toString());
					totals_outs_caught += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("CAUGHT").toString());
					totals_outs_strike += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("STRIKE").toString());
					totals_outs_base += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BASE").toString());
					
					totals_outs_rbi += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RBI").toString());
					totals_outs_bb += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BB").toString());
					totals_outs_1st_base += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("FIRST_BASE").toString());
					totals_outs_2nd_base += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("SECOND_BASE").toString());
					totals_outs_3rd_base += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("THIRD_BASE").toString());
					totals_outs_at_bat += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("AT_BASE").toString());
					totals_outs_balls += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BALLS").toString());
					totals_outs_strikes += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("STRIKES").toString());
					
					
			    	int temp_runs = 0;
		    		int temp_home_runs = 0;
		    		int temp_outs_total = 0;
		    		int temp_outs_run = 0;
		    		int temp_outs_caught = 0;
		    		int temp_outs_strike = 0;
		    		int temp_outs_base = 0;
		    		int temp_outs_rbi = 0;
		    		int temp_outs_bb = 0;
		    		int temp_outs_1st_base = 0;
		    		int temp_outs_2nd_base = 0;
		    		int temp_outs_3rd_base = 0;
		    		int temp_outs_at_bat = 0;
		    		int temp_outs_balls = 0;
		    		int temp_outs_strikes = 0;
					
					//calculate totals
					if (checkbox_runs.isChecked()==true)
					{
						// data_ sums feed the pie for ticked statistics only, and temp_ keeps this
						// single game's value for the max check below.
						data_runs += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RUNS").toString());
						temp_runs = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RUNS").toString());
					}
					if (checkbox_home_runs.isChecked()==true)
					{
						data_home_runs += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("HOME_RUNS").toString());
						temp_home_runs = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("HOME_RUNS").toString());
					}
					if (checkbox_outs_total.isChecked()==true)
					{
						data_outs_total += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("OUTS").toString());
						temp_outs_total = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("OUTS").toString());
					}
					if (checkbox_outs_run.isChecked()==true)
					{
						data_outs_run += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RUN_OUT").toString());
						temp_outs_run = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RUN_OUT").toString());
					}
					if (checkbox_outs_caught.isChecked()==true)
					{
						data_outs_caught += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("CAUGHT").toString());
						temp_outs_caught = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("CAUGHT").toString());
					}
					if (checkbox_outs_strike.isChecked()==true)
					{
						data_outs_strike += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("STRIKE").toString());
						temp_outs_strike = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("STRIKE").toString());
					}
					if (checkbox_outs_base.isChecked()==true)
					{
						data_outs_base += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BASE").toString());
						temp_outs_base = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BASE").toString());
					}
					if (checkbox_rbi.isChecked()==true)
					{
						data_outs_rbi += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RBI").toString());
						temp_outs_rbi = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("RBI").toString());
					}
					if (checkbox_bb.isChecked()==true)
					{
						data_outs_bb += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BB").toString());
						temp_outs_bb = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BB").toString());
					}
					if (checkbox_1st_base.isChecked()==true)
					{
						data_outs_1st_base += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("FIRST_BASE").toString());
						temp_outs_1st_base = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("FIRST_BASE").toString());
					}
					if (checkbox_2nd_base.isChecked()==true)
					{
						data_outs_2nd_base += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("SECOND_BASE").toString());
						temp_outs_2nd_base = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("SECOND_BASE").toString());
					}
					if (checkbox_3rd_base.isChecked()==true)
					{
						data_outs_3rd_base += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("THIRD_BASE").toString());
						temp_outs_3rd_base = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("THIRD_BASE").toString());
					}
					if (checkbox_at_bat.isChecked()==true)
					{
						data_outs_at_bat += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("AT_BASE").toString());
						temp_outs_at_bat = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("AT_BASE").toString());
					}
					if (checkbox_balls.isChecked()==true)
					{
						data_outs_balls += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BALLS").toString());
						temp_outs_balls = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("BALLS").toString());
					}
					if (checkbox_strikes.isChecked()==true)
					{
						data_outs_strikes += Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("STRIKES").toString());
						temp_outs_strikes = Integer.parseInt(current_player_stats_extended_arraylist.get(i).get("STRIKES").toString());
					}

					
					//calculate highest value for highest game total (used to scale graph)
			    	int temp_max = global.getMaxNumber(temp_runs, temp_home_runs, temp_outs_total, temp_outs_run, temp_outs_caught, 
			    			temp_outs_strike, temp_outs_base, temp_outs_rbi, temp_outs_bb, temp_outs_1st_base, temp_outs_2nd_base, 
			    			temp_outs_3rd_base ,temp_outs_at_bat, temp_outs_balls, temp_outs_strikes);
			    	
			    	//max_count is counter that highest value 'temp_max' is compared with because some set game totals might be lower
			    	if (temp_max > max_count)
			    	{
			    		max_count = temp_max;
			    	}
					
					//increment number of games played within date range
					games_played++;
					
				}

			}

	    	
	    	// Same viewport rules as in all mode, from the filtered counts; if no game matches, X
	    	// spans 0 to 0 and Y spans 0 to 0.
	    	graph.getViewport().setMaxY(max_count);
	    	graph.getViewport().setMinY(0);
	    	graph.getViewport().setMaxX(games_played);
	    	graph.getViewport().setMinX(0);
	    	
	    	if (games_played < 100)
	    	{
	    		graph.getViewport().setScrollable(true);
	    		graph.getViewport().setScalable(false);
	    	}
	    	else
	    	{
	    		graph.getViewport().setScrollable(true);
	    		graph.getViewport().setScalable(true);
	    	}
		}
		
		
		// Each label shows a leading space, the total and a name, for example 12 - Runs (total).
		textview_runs.setText(" " + totals_runs + " - Runs (total)");
		textview_home_runs.setText(" " + totals_home_runs + " - Home runs");
		textview_outs_total.setText(" " + totals_outs_total + " - Outs (total)");
		textview_outs_run.setText(" " + totals_outs_run + " - Run outs");
		textview_outs_caught.setText(" " + totals_outs_caught + " - Caught out");
		textview_outs_strike.setText(" " + totals_outs_strike + " - Struck out");
		textview_outs_base.setText(" " + totals_outs_base + " - Out at base");
		
		textview_rbi.setText(" " + totals_outs_rbi + " - RBI");
		textview_bb.setText(" " + totals_outs_bb + " - BB");
		textview_1st_base.setText(" " + totals_outs_1st_base + " - 1st base");
		textview_2nd_base.setText(" " + totals_outs_2nd_base + " - 2nd base");
		textview_3rd_base.setText(" " + totals_outs_3rd_base + " - 3rd base");
		textview_at_bat.setText(" " + totals_outs_at_bat + " - At bat");
		textview_balls.setText(" " + totals_outs_balls + " - Balls");
		textview_strikes.setText(" " + totals_outs_strikes + " - Strikes");
		
		
		///// RUN RATE ////
		if (totals_outs_at_bat == 0)
		{
			// The "0" text appears whenever the divisor is 0. Any other case
			// divides as floats and prints one decimal; for example, 6 runs over 20 at bats gives
			// 0.3.
			textview_run_at_bat.setText("Run avg/at bat: 0");
		}
		else
		{
			textview_run_at_bat.setText("Run avg/at bat: " + 
					String.format("%.1f", (((float) totals_runs/ (float) totals_outs_at_bat))));
		}
		
		// The per-game averages use a different guard: the 0 text appears only when both the total
		// and games_played are 0. In both modes the totals are 0 whenever games_played is 0, so
		// the division runs only with at least one game; 9 runs in 6 games shows 1.5.
		// String.format uses the device's default locale, so the decimal mark follows it.
		if (totals_runs == 0 &&
				games_played == 0)
		{
			textview_run_per_game.setText("Run avg/game: 0");
		}
		else
		{
			textview_run_per_game.setText("Run avg/game: " + 
					String.format("%.1f", (((float) totals_runs/ (float) games_played))));
		}
		
		
		
		///// HOME RUN RATE ////
		if (totals_outs_at_bat == 0)
		{
			// Home runs per at bat, with the same zero guard and one-decimal format as the run
			// rate above.
			textview_hr_at_bat.setText("HR avg/at bat: 0");
		}
		else
		{
			textview_hr_at_bat.setText("HR avg/at bat: " + 
					String.format("%.1f", (((float) totals_home_runs/ (float) totals_outs_at_bat))));
		}
		
		// Home runs per game; 3 home runs over 12 games shows 0.3.
		if (totals_home_runs == 0 &&
				games_played == 0)
		{
			textview_hr_per_game.setText("HR avg/game: 0");
		}
		else
		{
			textview_hr_per_game.setText("HR avg/game: " + 
					String.format("%.1f", (((float) totals_home_runs/ (float) games_played))));
		}
		
		
		///// OUT RATE ////
		if (totals_outs_at_bat == 0)
		{
			textview_out_at_bat.setText("Out avg/at bat: 0");
		}
		else
		{
			textview_out_at_bat.setText("Out avg/at bat: " + 
					String.format("%.1f", (((float) totals_outs_total/ (float) totals_outs_at_bat))));
		}
		
		// Outs per game uses the same guard; 10 outs over 4 games shows 2.5.
		if (totals_outs_total == 0 &&
				games_played == 0)
		{
			textview_out_per_game.setText("Out avg/game: 0");
		}
		else
		{
			textview_out_per_game.setText("Out avg/game: " + 
					String.format("%.1f", (((float) totals_outs_total/ (float) games_played))));
		}
		
		
		// The pie receives fifteen values in the fixed statistic order, each converted to float,
		// with 0 for every unticked statistic.
		piechartcanvasview.setDataPoints(new float[] {1.0f *  (data_runs),
				  (1.0f *  (data_home_runs)),
				  (1.0f *  (data_outs_total)),
				  (1.0f *  (data_outs_run)),
				  (1.0f *  (data_outs_caught)),
				  (1.0f *  (data_outs_strike)),
				  (1.0f *  (data_outs_base)),
				  
				  (1.0f *  (data_outs_rbi)),
				  (1.0f *  (data_outs_bb)),
				  (1.0f *  (data_outs_1st_base)),
				  (1.0f *  (data_outs_2nd_base)),
				  (1.0f *  (data_outs_3rd_base)),
				  (1.0f *  (data_outs_at_bat)),
				  (1.0f *  (data_outs_balls)),
				  (1.0f *  (data_outs_strikes))});
		
		
		
		// Series from the previous refresh are removed first, so repeated refreshes do not stack
		// copies; then each ticked statistic's new series is added in the fixed order.
		graph.removeAllSeries();
		
		if (checkbox_runs.isChecked())
    	{
			graph.addSeries(series_runs);
    	}
		if (checkbox_home_runs.isChecked())
    	{
			graph.addSeries(series_home_runs);
    	}
		if (checkbox_outs_total.isChecked())
    	{
			graph.addSeries(series_outs_total);
    	}
		if (checkbox_outs_run.isChecked())
    	{
			graph.addSeries(series_outs_run);
    	}
		if (checkbox_outs_caught.isChecked())
    	{
			graph.addSeries(series_outs_caught);
    	}
		if (checkbox_outs_strike.isChecked())
    	{
			graph.addSeries(series_outs_strike);
    	}
		if (checkbox_outs_base.isChecked())
    	{
			graph.addSeries(series_outs_base);
    	}
		if (checkbox_rbi.isChecked())
    	{
			graph.addSeries(series_outs_rbi);
    	}
		if (checkbox_bb.isChecked())
    	{
			graph.addSeries(series_outs_bb);
    	}
		if (checkbox_1st_base.isChecked())
    	{
			graph.addSeries(series_outs_1st_base);
    	}
		if (checkbox_2nd_base.isChecked())
    	{
			graph.addSeries(series_outs_2nd_base);
    	}
		if (checkbox_3rd_base.isChecked())
    	{
			graph.addSeries(series_outs_3rd_base);
    	}
		if (checkbox_at_bat.isChecked())
    	{
			graph.addSeries(series_outs_at_bat);
    	}
		if (checkbox_balls.isChecked())
    	{
			graph.addSeries(series_outs_balls);
    	}
		if (checkbox_strikes.isChecked())
    	{
			graph.addSeries(series_outs_strikes);
    	}
	}
	
	
    /**
     * Shows the closing message, and 100 milliseconds later clears the loaded stats in
     * GlobalClass, sets the result and finishes. Both the back icon and the back key, when nothing
     * else is open, end up here.
     */
    public void goBackToPlayerList()
    {
    	    	
		//display 'going back please wait...'
		progressDialog("Closing player statistics\n\nPlease wait ...");
		
		Handler handler = new Handler();
		handler.postDelayed(new Runnable()
		{
		    public void run()
		    {
		    	//clear stats
    	    	((GlobalClass)getApplicationContext()).clearPlayerStats();
    	    	
				Intent intent = new Intent();
				
				// The result code is 1, not RESULT_OK, which is -1, and the Intent carries no
				// extras.
				setResult(1, intent);
				PlayerStatisticsActivity.this.finish();
		    }
		}, 100);
    	
    }
    
    
    

    /**
     * Loads the player's stats for onCreate: doInBackground runs on a worker thread and only calls
     * GlobalClass, and onPostExecute runs on the UI thread and builds the screen. The two lists
     * are instance fields so both phases see them; they start empty and are replaced by the lists
     * GlobalClass returns.
     */
    class UpdateFeedTask extends AsyncTask<String, String, String>
    {
    	/**
    	 * Summary rows, read by index 3 to 17 in refresh_stats.
    	 */
    	ArrayList <HashMap <String, Object>> local_player_stats_arraylist = new ArrayList <HashMap <String, Object>> ();
    	/**
    	 * One map per game, holding MONTH, YEAR and each statistic's count.
    	 */
    	ArrayList <HashMap <String, Object>> local_player_stats_extended_arraylist = new ArrayList <HashMap <String, Object>> ();
    	
		 @Override
        protected String doInBackground(String... player_name)
		{           
             
         	GlobalClass global = (GlobalClass) getApplicationContext();
    		
         	local_player_stats_arraylist.clear();
         	
			// Only the first argument is used; its semicolons become spaces, the same form the
			// title shows.
			global.loadPlayerStats(player_name[0].replace(";", " "));
			
			//get newly built arraylist of player stats
			local_player_stats_arraylist = global.getPlayerStats();
			// Both lists are taken after loadPlayerStats returns, from GlobalClass rather than
			// built here.
			local_player_stats_extended_arraylist = global.getPlayerStatsExtended();

        	return "";
        }

        /**
         * Runs on the UI thread after the load; this is the single call of displayPlayerStats,
         * which also removes the loading card.
         */
        @Override
        protected void onPostExecute(String file_url)
        {
            super.onPostExecute(file_url);

           
            
            //show player stats
            displayPlayerStats(local_player_stats_arraylist ,  local_player_stats_extended_arraylist);
        }
	}
    
    
    
    
	/**
	 * Supplies rows for the shared date list: twelve month names when the type is start month or
	 * end month, otherwise 1000 years counting up from 2016, that is 2016 to 3015. The row
	 * matching the label's current value is drawn in the secondary colour; colours come from the
	 * enclosing activity's resources.
	 */
	public class ListViewDateAdapter extends BaseAdapter
	{

    	//create a variable for holding activity
		private Activity activity;
    	/**
    	 * Current label text, such as Mar or 2017, used to pick the highlighted row.
    	 */
    	private String local_current_selection_string = "";
    	/**
    	 * One of the four source strings; any value other than the two month ones gives the year
    	 * list.
    	 */
    	private String local_type_string = "";
    	
    	public ListViewDateAdapter(Activity host, String current_selection_string, String type_string)
    	{
    		activity = host;
    		
    		local_current_selection_string = current_selection_string;
    		local_type_string = type_string;
    	}
    	
    	/**
    	 * Twelve rows for months; every other type gets 1000 year rows.
    	 */
    	@Override
    	public int getCount()
    	{
    		if (local_type_string.equalsIgnoreCase("start month") || local_type_string.equalsIgnoreCase("end month"))
    		{
    			return 12;	
    		}
    		else
    		{
    			return 1000;
    		}
    		
    	}

	    /**
	     * Items and ids are just the row position; the click listeners in displayPlayerStats use
	     * only the position.
	     */
	    @Override
	    public Object getItem(int position)
	    {
	        return position;
	    }
	    
	    
	    @Override
	    public long getItemId(int position)
	    {
	        return position;
	    }

	    
	    /**
	     * Row text is a full month name for positions 0 to 11 in month mode, or 2016 plus the
	     * position in year mode, so position 5 reads 2021. Each row gets at least the app bar
	     * height.
	     */
	    @Override
		public View getView(final int position, View convertView, ViewGroup parent)
	    {

        	Typeface roboto_regular = Typeface.createFromAsset(activity.getAssets(),"fonts/Roboto-Regular.ttf");


    		//get a layout inflater from the activity
    		LayoutInflater inflater_basic_list_items_layout = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    		
    		//inflate a new list item layout each time getView is called
    		convertView = inflater_basic_list_items_layout.inflate(R.layout.basic_listview_items_layout, null);
    		
    		//set minimum height to height of app bar
    		convertView.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.app_bar_height));
    		
    		TextView textview_link_item = (TextView) convertView.findViewById(R.id.listview_textview);
    		textview_link_item.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
    		
    		if (local_type_string.equalsIgnoreCase("start month") || local_type_string.equalsIgnoreCase("end month"))
    		{
    			if (position == 0)
    			{textview_link_item.setText("January");}
    			else if (position == 1)
    			{textview_link_item.setText("February");}
    			else if (position == 2)
    			{textview_link_item.setText("March");}
    			else if (position == 3)
    			{textview_link_item.setText("April");}
    			else if (position == 4)
    			{textview_link_item.setText("May");}
    			else if (position == 5)
    			{textview_link_item.setText("June");}
    			else if (position == 6)
    			{textview_link_item.setText("July");}
    			else if (position == 7)
    			{textview_link_item.setText("August");}
    			else if (position == 8)
    			{textview_link_item.setText("September");}
    			else if (position == 9)
    			{textview_link_item.setText("October");}
    			else if (position == 10)
    			{textview_link_item.setText("November");}
    			else if (position == 11)
    			{textview_link_item.setText("December");}
    		}
    		else
    		{
    			// The year list counts up from 2016 with no upper check beyond getCount's 1000
    			// rows.
    			textview_link_item.setText("" + (2016 + position));
    		}

    		
    		textview_link_item.setTypeface(roboto_regular);
    		
    		
    		//if start/end month is checked - check if list row contain start of text.
    		//if start/end year is checked - if full text is displayed.
    		if (local_type_string.equalsIgnoreCase("start month") || local_type_string.equalsIgnoreCase("end month"))
    		{
    			// Month rows match by prefix, so the short label Mar highlights March; startsWith
    			// is case-sensitive.
    			if (textview_link_item.getText().toString().startsWith(local_current_selection_string))
    			{
    				textview_link_item.setTextColor(getResources().getColor(R.color.secondary_colour));
    			}
    			else
                {
                	textview_link_item.setTextColor(getResources().getColor(R.color.tile_text_colour));
                }
    		}
    		else
    		{
    			// Year rows need the whole text to equal the label, ignoring case, so 2017
    			// highlights only the 2017 row.
    			if (textview_link_item.getText().toString().equalsIgnoreCase(local_current_selection_string))
    			{
    				textview_link_item.setTextColor(getResources().getColor(R.color.secondary_colour));
    			}
    			else
                {
                	textview_link_item.setTextColor(getResources().getColor(R.color.tile_text_colour));
                }
    		}
    		
			
			 
            //return list item layout for instance of list view item
            return convertView;
	    }
	}
	
	
	
}
