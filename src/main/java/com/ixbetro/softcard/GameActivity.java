package com.ixbetro.softcard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.jjoe64.graphview.GraphView;
import com.jjoe64.graphview.series.DataPoint;
import com.jjoe64.graphview.series.LineGraphSeries;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

//**************************************************************************************************************
//	GAME ACTIVITY CLASS
//**************************************************************************************************************
/**
 * The game screen. Its dispatchTouchEvent catches two-finger drags and scrolls all the game views
 * together. Its list of saved games slides in, and picking one reloads the whole board from that
 * game's files. It slides the 3D menu in and out, picks players to add or substitute, edits the
 * record for one base, and greys out the scoreboard when the game ends.
 * <p>
 * startGame() and reopenGame() each show a yes/no card in the messages container and, on yes,
 * rewrite the game info, save it to file and re-enable the innings rows.
 * <p>
 * The adapters behind the game screen's drop-down lists and game grid each inflate a fresh row in
 * getView and ignore convertView, so no recycled state can leak between rows.
 */
@SuppressWarnings({ "deprecation", "unchecked" })
public class GameActivity extends Activity{
	
	/**
	 * x1/y1 hold the touch-down point and x3/y3 the previous event's point in the 3d view.
	 */
	private float y1;
	private float y2;
	private float y3;	
	private float x1;
	private float x2;
	private float x3;
	private Cube cube;
	/**
	 * This is static so that setBaseNumber can update it without an activity instance, and so it is
	 * shared by every instance of this activity. It stays null until makeBaseChanges points it at the
	 * count label of the base info layout it has just inflated.
	 */
	static TextView base_number_textview;
	
	/**
	 * The 3d base view. This may be null, and callers check for that before requesting a render;
	 * when it is still null as makeFurtherBaseChanges applies its changes, the render request is
	 * skipped.
	 */
	GLSurfaceView three_d_view;
	/**
	 * player_listview_arraylist and the four player_* lists below run in parallel and are indexed
	 * by GlobalClass's current player: buildPlayerList appends to all of them together, so list view
	 * position N gives the same player at index N in each. They are replaced with new lists, not
	 * cleared, on every rebuild. They must be filled before any player menu handler runs, because
	 * every close path clears them and sets them to null.
	 */
	ArrayList<HashMap<String,Object>> player_listview_arraylist = null;	
	/**
	 * The list is null while the game list is closed. When built it holds, per team, a HEADER row,
	 * its game rows (with SETTINGS and FILENAME), or one EMPTY "No games" row.
	 */
	ArrayList<HashMap<String,String>> game_list_arraylist = null;
	/**
	 * Runners on base that may need further base or out changes. closeFurtherUpdatesDialog clears
	 * this list.
	 */
	ArrayList<HashMap<String,String>> further_changes_arraylist = new ArrayList<>();
	ArrayList<String> player_arraylist = null;
	ArrayList<String> player_email_arraylist = null;
	ArrayList<String> player_photo_arraylist = null;
	ArrayList<String> player_rotate_arraylist = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
					   super.onCreate(savedInstanceState);
					   setContentView(R.layout.game_layout);
					   final GlobalClass currentApp = ((GlobalClass) getApplicationContext());								      	
									    	
					   //Set system bar colour for lollipop
					   if(VERSION.SDK_INT >= 21)
					   {	    	
						   // setStatusBarColor only takes effect when the window draws the system
						   // bar backgrounds, so this flag has to be set first.
						   getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
						   getWindow().setStatusBarColor(getResources().getColor(R.color.statusbar_colour));
					   }
					    
					   
					   // When the app is closing the game, everything after the content view and
					   // the status bar colour is skipped. None of the listeners or dynamic rows
					   // below exist in that case.
					   if(!currentApp.getClosingGame())
					   {
			 		     //Init widgets
						 final ImageView base_preview_close_button = (ImageView) findViewById(R.id.game_base_preview_close_button);
						 final ImageView menu_button = (ImageView) findViewById(R.id.game_menu_button);
						 final ImageView list_button = (ImageView) findViewById(R.id.game_list_button);
						 final ImageView fullscreen_menu_button = (ImageView) findViewById(R.id.game_fullscreen_menu_button);
						 final TextView home_score_button = (TextView) findViewById(R.id.game_home_score_button);
						 final TextView away_score_button = (TextView) findViewById(R.id.game_away_score_button);
						 final ListView menu_listview = (ListView) findViewById(R.id.game_menu_listview);
						 final TextView home_team_textview = (TextView) findViewById(R.id.game_home_team_textview);
						 final TextView away_team_textview = (TextView) findViewById(R.id.game_away_team_textview);
						 final TextView opposition_score_textview = (TextView) findViewById(R.id.game_opposition_score_textview);
						 final TextView innings_textview = (TextView) findViewById(R.id.game_innings_textview);
				    	 final TextView innings_score_textview = (TextView) findViewById(R.id.game_innings_score_textview);
						 final CustomScrollView scroll_scrollview = (CustomScrollView) findViewById(R.id.game_scrollview);
						 final CustomHScrollView scroll_hscrollview = (CustomHScrollView) findViewById(R.id.game_hscrollview);
						 final CustomScrollView players_scrollview = (CustomScrollView) findViewById(R.id.game_players_scrollview);
						 final CustomHScrollView horizontal_scrollview = (CustomHScrollView) findViewById(R.id.game_horizontal_scrollview);
						 final CustomScrollView vertical_scrollview = (CustomScrollView) findViewById(R.id.game_vertical_scrollview);
						 final CustomHScrollView innings_scrollview = (CustomHScrollView) findViewById(R.id.game_innings_scrollview);
						 final CustomHScrollView innings_score_scrollview = (CustomHScrollView) findViewById(R.id.game_innings_score_scrollview);
						 final CustomHScrollView opposition_score_scrollview = (CustomHScrollView) findViewById(R.id.game_opposition_score_scrollview);
				    	 final CustomHScrollView innings_scrollview_second = (CustomHScrollView) findViewById(R.id.game_innings_scrollview);
						 final TextView status_textview = (TextView) findViewById(R.id.game_status_textview);
						 final RelativeLayout innings_relativelayout = (RelativeLayout) findViewById(R.id.game_innings_layout);
						 final RelativeLayout opposition_score_relativelayout = (RelativeLayout) findViewById(R.id.game_opposition_score_layout);
						 final RelativeLayout players_relativelayout = (RelativeLayout) findViewById(R.id.game_players_layout);
						 final RelativeLayout innings_score_relativelayout = (RelativeLayout) findViewById(R.id.game_innings_score_layout);
						 final ListView options_menu_listview = (ListView) findViewById(R.id.game_options_menu_listview);
						 final GridView list_menu_listview = (GridView) findViewById(R.id.game_list_menu_listview);	
						 final ImageView expand_collapse_button = (ImageView) findViewById(R.id.game_expand_collapse_button);
						 final TextView game_content_cover = (TextView) findViewById(R.id.game_content_cover);
						 final TextView base_content_cover = (TextView) findViewById(R.id.base_content_cover);
						 final TextView title_content_cover = (TextView) findViewById(R.id.title_content_cover);
						 final TextView base_preview_title_textview = (TextView) findViewById(R.id.game_base_preview_title_textview);
						 final TextView base_preview_1st_base_header_textview = (TextView) findViewById(R.id.game_base_preview_1st_base_header_textview);
						 final TextView base_preview_2nd_base_header_textview = (TextView) findViewById(R.id.game_base_preview_2nd_base_header_textview);
						 final TextView base_preview_3rd_base_header_textview = (TextView) findViewById(R.id.game_base_preview_3rd_base_header_textview);
						 final CardView menu_card = (CardView) findViewById(R.id.game_menu_container_relativelayout);
						 final CardView options_card = (CardView) findViewById(R.id.game_options_container_relativelayout);
						 final CardView list_card = (CardView) findViewById(R.id.game_list_container_relativelayout);
						 final CardView base_card = (CardView) findViewById(R.id.game_base_container_relativelayout);
						 final CardView spinner_list_card = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
						 final CardView layout_3d_card = (CardView) findViewById(R.id.game_3d_container_relativelayout);
						 final TextView text_view_spinner_all = (TextView) findViewById(R.id.game_spinner_list_all_textview);
						 final ImageView base_preview_expand_3d_button = (ImageView) findViewById(R.id.game_base_preview_expand_3d_button);
						 final TextView notify_splashscreen_textview = (TextView) findViewById(R.id.game_notify_splashscreen_textview);
						 final CardView notify_splashscreen_relativelayout = (CardView) findViewById(R.id.game_notify_splashscreen_relativelayout);
						 final ImageView notify_splashscreen_close_button = (ImageView) findViewById(R.id.game_notify_splashscreen_close_button);
						 final TextView base_header_textview = (TextView) findViewById(R.id.game_base_header_textview);
						 final TextView spinner_header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);
						 
						 if(VERSION.SDK_INT < 21)
						 {
						 	// Applies only before API 21, where the notification card gets the
						 	// dialog_elevation value through setLayoutParams.
						 	currentApp.setLayoutParams(true, "relative", notify_splashscreen_relativelayout,(int)getResources().getDimension(R.dimen.dialog_elevation), 0);
						 }
						 
						 //Menu - Options 
						 RelativeLayout.LayoutParams options_layout_params =  (RelativeLayout.LayoutParams) options_card.getLayoutParams();
						 if(VERSION.SDK_INT < 21)
						 {
							 // Before API 21 the width becomes the drawer width plus
							 // lollipop_addition. The margin set next reads this new width.
							 options_card.getLayoutParams().width = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
						 }
	        		     // A negative left margin equal to the card's width places the whole card
	        		     // just past the left edge, hidden until its slide menu opens. Before API
	        		     // 21 the width is widened first, so the margin covers the added amount
	        		     // too.
	        		     options_layout_params.leftMargin = -options_card.getLayoutParams().width;
	        		     options_card.setLayoutParams(options_layout_params);
	        		     
	        		     
	        			 //Menu - List   		   
						 RelativeLayout.LayoutParams list_layout_params =  (RelativeLayout.LayoutParams) list_card.getLayoutParams();
						 if(VERSION.SDK_INT < 21)
						 {
							 list_card.getLayoutParams().width = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
						 }
	        		     list_layout_params.leftMargin = -list_card.getLayoutParams().width;
	        		     list_card.setLayoutParams(list_layout_params);
	        		     
	        			 //Menu - Main   		   
						 RelativeLayout.LayoutParams menu_layout_params =  (RelativeLayout.LayoutParams) menu_card.getLayoutParams();
						 if(VERSION.SDK_INT < 21)
						 {
							 menu_card.getLayoutParams().width = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
						 }
	        		     // Mirrors the options card on the right edge: a right margin of minus the
	        		     // width keeps the main menu card fully outside the screen.
	        		     menu_layout_params.rightMargin = -menu_card.getLayoutParams().width;
	        		     menu_card.setLayoutParams(menu_layout_params); 
	        		     
	        		     //Base preview 		   
						 RelativeLayout.LayoutParams base_layout_params =  (RelativeLayout.LayoutParams) base_card.getLayoutParams();
						 if(VERSION.SDK_INT < 21)
						 {
							 base_card.getLayoutParams().height = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
						 }
						 // Same hiding on the bottom edge, using the height instead of the width.
						 base_layout_params.bottomMargin = -base_card.getLayoutParams().height;
	        		     base_card.setLayoutParams(base_layout_params); 
	        		     
	        			 //Menu - Spinner   		   
						 RelativeLayout.LayoutParams spinner_layout_params =  (RelativeLayout.LayoutParams) spinner_list_card.getLayoutParams();
						 if(VERSION.SDK_INT < 21)
						 {
							 // Same pre-21 enlargement, applied to the height because this card is
							 // hidden past the bottom edge.
							 spinner_list_card.getLayoutParams().height = (int) getResources().getDimension(R.dimen.nav_draw_width) + (int) getResources().getDimension(R.dimen.lollipop_addition);
						 }
	        		     spinner_layout_params.bottomMargin = -spinner_list_card.getLayoutParams().height;
	        		     spinner_list_card.setLayoutParams(spinner_layout_params);	        		     
	        			
	        		     //Menu - 3d   		   
						 RelativeLayout.LayoutParams d3_layout_params =  (RelativeLayout.LayoutParams) layout_3d_card.getLayoutParams();
	        		     // The 3D card is hidden past the right edge using its layout width as
	        		     // set. Unlike the other cards it gets no pre-21 addition.
	        		     d3_layout_params.rightMargin = -layout_3d_card.getLayoutParams().width;
	        		     layout_3d_card.setLayoutParams(d3_layout_params); 
	        		     	        		     
	        			 //Init widget layout margins
	        			 setMargins();
	        			 //Init fonts
	        			 final Typeface fontType = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Regular.ttf");
	        			 final Typeface fontTypeBold = Typeface.createFromAsset(this.getAssets(), "fonts/Roboto-Medium.ttf");
	        			 //Set fonts
	        			 text_view_spinner_all.setTypeface(fontTypeBold);
	        			 home_team_textview.setTypeface(fontTypeBold);
						 away_team_textview.setTypeface(fontTypeBold);
						 home_score_button.setTypeface(fontTypeBold);
						 away_score_button.setTypeface(fontTypeBold);
						 opposition_score_textview.setTypeface(fontType);
						 innings_textview.setTypeface(fontType);
					     innings_score_textview.setTypeface(fontType);					     
					     status_textview.setTypeface(fontType);
					     base_preview_title_textview.setTypeface(fontType);
						 base_preview_1st_base_header_textview.setTypeface(fontType);
						 base_preview_2nd_base_header_textview.setTypeface(fontType);
						 base_preview_3rd_base_header_textview.setTypeface(fontType);
						 notify_splashscreen_textview.setTypeface(fontType);
						 base_header_textview.setTypeface(fontType);
						 spinner_header_textview.setTypeface(fontType);
						 
						 //And, set focus to get rid of auto keyboard
						 home_team_textview.setFocusableInTouchMode(true);
						 home_team_textview.requestFocus();	
	
						 //Setup notification splash screen
						 notify_splashscreen_close_button.setOnClickListener(new View.OnClickListener() 
				 		 {
				           public void onClick(View v) 
				           {
				        	   CardView notify_splashscreen_relativelayout = (CardView) findViewById(R.id.game_notify_splashscreen_relativelayout);
				        	   // INVISIBLE hides the card but keeps its space in the layout.
				        	   notify_splashscreen_relativelayout.setVisibility(RelativeLayout.INVISIBLE);
				           }
						 });

	        			 //On view 3D selected
	        			 base_preview_expand_3d_button.setOnClickListener(new View.OnClickListener() 
				 		 {
				           public void onClick(View v) 
				           {
				        	 // The 3D view is added, the base cover is shown over the preview in
				        	 // the body colour, and one frame is requested before the 3D card
				        	 // slides in.
				        	 add3dView();
				        	 TextView base_cover = (TextView) findViewById(R.id.game_base_cover_textview);
				        	 base_cover.setBackgroundColor(getResources().getColor(R.color.body_background));
							 base_cover.setVisibility(RelativeLayout.VISIBLE);
							 three_d_view.requestRender();
				        	 open3dSlideMenu();
				           }
				         });
				          
				          
				         //Cover all content
				         base_content_cover.setOnClickListener(new View.OnClickListener() 
				         {
					         public void onClick(View v) 
					         {			
					        	 final ListView options_menu_listview = (ListView) findViewById(R.id.game_options_menu_listview);
					        	 final GridView list_menu_listview = (GridView) findViewById(R.id.game_list_menu_listview);
					        	 final ListView menu_listview = (ListView) findViewById(R.id.game_menu_listview);
					        	 final HorizontalScrollView base_menu_horizontalscrollview = (HorizontalScrollView) findViewById(R.id.game_base_horizontalscrollview);
					        	 final ListView spinner_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
					        	 final GlobalClass currentApp = ((GlobalClass) getApplicationContext());		    	
				        		     	        		        		         
						         // Taps on a cover are ignored while a menu is in motion.
						         // Otherwise only the first open panel in this order is closed:
						         // main menu, player options, game list, base spinner, base menu,
						         // then the innings, score, player and social spinners. The -1,
						         // empty and null arguments mark a dismissal by cover tap rather
						         // than a picked row.
						         if(!currentApp.getMenuInMotionBoolean())
						         {
						        	 if(menu_listview.getVisibility() == ListView.VISIBLE)
									 {
										 closeSlideMenu("");
									 }
									 else if(options_menu_listview.getVisibility() == ListView.VISIBLE)
									 {
										 closePlayerSlideMenu("");
									 }
									 else if(list_menu_listview.getVisibility() == ListView.VISIBLE)
									 {
										 closeGameListSlideMenu("",-1);
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("base"))
									 {
									 	closeBaseSpinnerMenu(-1,"");
									 }
									 else if(base_menu_horizontalscrollview.getVisibility() == HorizontalScrollView.VISIBLE)
									 {
									 	closeBaseMenu();
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("innings"))
									 {			        	 
									 	closeInningsMenu(-1,-1);
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("score"))
									 {		
									 	closeScoreMenu(-1,-1);
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("player"))
									 {		
									 	closePlayerMenu(-1,"");
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("social"))
									 {		
									 	closeSocialMenu(-1,null);
									 }
						         }
					         }
					     });
					                	     
					     //Cover all content
					     title_content_cover.setOnClickListener(new View.OnClickListener() 
					     {
						     public void onClick(View v) 
						     {		
						    	 final ListView options_menu_listview = (ListView) findViewById(R.id.game_options_menu_listview);
						    	 final GridView list_menu_listview = (GridView) findViewById(R.id.game_list_menu_listview);
						    	 final ListView menu_listview = (ListView) findViewById(R.id.game_menu_listview);
						    	 final HorizontalScrollView base_menu_horizontalscrollview = (HorizontalScrollView) findViewById(R.id.game_base_horizontalscrollview);
						    	 final ListView spinner_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
						    	 final GlobalClass currentApp = ((GlobalClass) getApplicationContext());
							     
						    	 // Same closing order as the base content cover.
						    	 if(!currentApp.getMenuInMotionBoolean())
								 {
									 if(menu_listview.getVisibility() == ListView.VISIBLE)
									 {
										 closeSlideMenu("");
									 }
									 else if(options_menu_listview.getVisibility() == ListView.VISIBLE)
									 {
										 closePlayerSlideMenu("");
									 }
									 else if(list_menu_listview.getVisibility() == ListView.VISIBLE)
									 {
										 closeGameListSlideMenu("",-1);
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("base"))
									 {		 			        	 
									 	closeBaseSpinnerMenu(-1,"");
									 }
									 else if(base_menu_horizontalscrollview.getVisibility() == HorizontalScrollView.VISIBLE)
									 {
									 	closeBaseMenu();
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("innings"))
									 {
									 	closeInningsMenu(-1,-1);
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("score"))
									 {		
									 	closeScoreMenu(-1,-1);
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("player"))
									 {		
									 	closePlayerMenu(-1,"");
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("social"))
									 {		
									 	closeSocialMenu(-1,null);
									 }
								 }
						     }
					     });
					     
					     //Cover all content
					     game_content_cover.setOnClickListener(new View.OnClickListener() 
					     {
						     public void onClick(View v) 
						     {			
						    	 final ListView options_menu_listview = (ListView) findViewById(R.id.game_options_menu_listview);
						    	 final GridView list_menu_listview = (GridView) findViewById(R.id.game_list_menu_listview);
						    	 final ListView menu_listview = (ListView) findViewById(R.id.game_menu_listview);
						    	 final HorizontalScrollView base_menu_horizontalscrollview = (HorizontalScrollView) findViewById(R.id.game_base_horizontalscrollview);
						    	 final ListView spinner_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
						    	 final GlobalClass currentApp = ((GlobalClass) getApplicationContext());		    	
				        		     	        		        		         
								 // Same closing order as the base content cover.
								 if(!currentApp.getMenuInMotionBoolean())
								 {
									 if(menu_listview.getVisibility() == ListView.VISIBLE)
									 {
										 closeSlideMenu("");
									 }
									 else if(options_menu_listview.getVisibility() == ListView.VISIBLE)
									 {
										 closePlayerSlideMenu("");
									 }
									 else if(list_menu_listview.getVisibility() == ListView.VISIBLE)
									 {
										 closeGameListSlideMenu("",-1);
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("base"))
									 {			        	 
									 	closeBaseSpinnerMenu(-1,"");
									 }
									 else if(base_menu_horizontalscrollview.getVisibility() == HorizontalScrollView.VISIBLE)
									 {
									 	closeBaseMenu();
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("innings"))
									 {			        	 
									 	closeInningsMenu(-1,-1);
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("score"))
									 {		
									 	closeScoreMenu(-1,-1);
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("player"))
									 {		
									 	closePlayerMenu(-1,"");
									 }
									 else if((spinner_listview.getVisibility() == ListView.VISIBLE) && currentApp.getSpinnerString().equalsIgnoreCase("social"))
									 {		
									 	closeSocialMenu(-1,null);
									 }
								}
						     }
					     });
	        		     
						///////////////////////////////////////////////////////////////////////////////
					     //Set title
					     HashMap<String,String> game_info_hashmap = new HashMap();
					     game_info_hashmap =  currentApp.getGameInfoArray();
					     
					     //Get who is playing at home or awya
					     if(game_info_hashmap.get("GAME_OPPOSING_HOME_OR_AWAY").equalsIgnoreCase("Home"))
					     {
					    	 home_team_textview.setText(game_info_hashmap.get("GAME_HOME_TEAM_NAME").toString()); 
						     away_team_textview.setText(game_info_hashmap.get("GAME_OPPOSING_TEAM_NAME").toString());
						     
						     //Scores of 100 or more are shown as 99
						     if(Integer.parseInt(game_info_hashmap.get("GAME_TEAM_SCORE").toString()) < 100)
						     {
						    	 home_score_button.setText(game_info_hashmap.get("GAME_TEAM_SCORE").toString());
						     }
						     else
						     {
						    	 home_score_button.setText("99");
						     }
						     if(Integer.parseInt(game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < 100)
						     {
						    	 away_score_button.setText(game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString());
						     }
						     else
						     {
						    	 away_score_button.setText("99");
						     }
						       
						     if(currentApp.getFullscreen())
						     {
						    	 String home_score = "";
						    	 String away_score = "";
						    	 if(Integer.parseInt(game_info_hashmap.get("GAME_TEAM_SCORE").toString()) < 100)
							     {
							    	 home_score = game_info_hashmap.get("GAME_TEAM_SCORE").toString();
							     }
							     else
							     {
							    	 home_score = "99";
							     }
						    	 if(Integer.parseInt(game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < 100)
							     {
							    	 away_score = game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString();
							     }
							     else
							     {
							    	 away_score = "99";
							     }
						    	 
						    	 // In fullscreen the innings text view is reused as a "home -
						    	 // away" summary with the same 99 cap, for example "12 - 99".
						    	 innings_textview.setText(home_score +" - "+ away_score);
						     }
					     }
					     else
					     {
					    	 home_team_textview.setText(game_info_hashmap.get("GAME_OPPOSING_TEAM_NAME").toString()); 
						     away_team_textview.setText(game_info_hashmap.get("GAME_HOME_TEAM_NAME").toString());
						     
						     if(Integer.parseInt(game_info_hashmap.get("GAME_TEAM_SCORE").toString()) < 100)
						     {
						    	 away_score_button.setText(game_info_hashmap.get("GAME_TEAM_SCORE").toString());
						     }
						     else
						     {
						    	 away_score_button.setText("99");
						     }
						     if(Integer.parseInt(game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < 100)
						     {
						    	 home_score_button.setText(game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString());
						     }
						     else
						     {
						    	 home_score_button.setText("99");
						     }						    		    	
						     
						     if(currentApp.getFullscreen())
						     {
						    	 String home_score = "";
						    	 String away_score = "";
						    	 
						    	 if(Integer.parseInt(game_info_hashmap.get("GAME_TEAM_SCORE").toString()) < 100)
							     {
							    	 away_score = game_info_hashmap.get("GAME_TEAM_SCORE").toString();
							     }
							     else
							     {
							    	 away_score = "99";
							     }
						    	 
						    	 if(Integer.parseInt(game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < 100)
							     {
							    	 home_score = game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString();
							     }
							     else
							     {
							    	 home_score = "99";
							     }
						    	 // Same summary for the swapped sides, still written home first.
						    	 innings_textview.setText(home_score + " - " + away_score);
						     }
					     }
					     
					     // Only these three GAME_END values change the status. Any other value
					     // leaves the layout's text in place.
					     if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED"))
					     {
					    	 status_textview.setText("Created");
					     }
					     else if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS"))
					     {
					    	 status_textview.setText("In play");
					     }
					     else if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED"))
					     {
					    	 status_textview.setText("Ended");
					     }
					     //////////////////////////////////////////////////////////////////////////////
					     
	    				 //Set innings
	    				 for (int innings_loop_int = 1; innings_loop_int < 13; innings_loop_int++) 
	    				 {
	    					 //Set item spacing
	    					 RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.base_width),(int) getResources().getDimension(R.dimen.spinner_height));
	    					 relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	                         if(innings_loop_int == 1)
	                         {
	                        	 relativeParams.setMargins(0,0,0,0);
	                         }
	                         else
	                         {
	                        	 relativeParams.setMargins((int) getResources().getDimension(R.dimen.gridview_padding), 0, 0, 0);
	                         }
	                         //Set textviews
	                         int viewid = getResources().getIdentifier("game_innings_"+innings_loop_int, "id",getPackageName());
	                         TextView textView = new TextView(this);
	                         textView.setId(viewid);
	                         textView.setMinimumWidth((int) getResources().getDimension(R.dimen.base_width));
	                         textView.setMinimumHeight((int) getResources().getDimension(R.dimen.spinner_height));
	                         textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	                         textView.setBackgroundResource(R.drawable.spinner_dialog); 
	                         textView.setPadding((int) getResources().getDimension(R.dimen.edittext_padding),(int) getResources().getDimension(R.dimen.edittext_padding),(int) getResources().getDimension(R.dimen.edittext_padding),(int) getResources().getDimension(R.dimen.edittext_padding));
	                         textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
	                         // Text colour and enabled state both follow GAME_END. Only "IN
	                         // PROGRESS" gives an enabled tile in the normal colour. A value not
	                         // listed keeps the default colour and is still disabled.
	                         if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED") || currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED"))
	                         {
	                        	 textView.setTextColor(getResources().getColor(R.color.disabled_text));
	                         }
	                         else if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS"))
	                         {
	                        	 textView.setTextColor(getResources().getColor(R.color.tile_text_colour));                   	 
	                         }
	                         
	                         if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS"))
	                         {
	                        	 textView.setEnabled(true);
	                         }
	                         else
	                         {
	                        	 textView.setEnabled(false);
	                         }    
	                         
	                         HashMap<String,String> innings_hashmap = new HashMap();
	     					 innings_hashmap =  currentApp.getInningsArray();
	     					 // Keys INNINGS1 to INNINGS12 must be present, since toString on a
	     					 // missing value throws. An empty or "0" entry shows "-"; any other
	     					 // entry shows, for example, "Innings 3".
	     					 if(innings_hashmap.get("INNINGS"+innings_loop_int).toString().equalsIgnoreCase("") || innings_hashmap.get("INNINGS"+innings_loop_int).toString().equalsIgnoreCase("0"))
	     					 {
	     						textView.setText("-");
	     					 }
	     					 else
	     					 {
	     						textView.setText("Innings " + innings_hashmap.get("INNINGS"+innings_loop_int).toString());
	     					 }
	                         
	     					 //Tag loop so we know which one we want
	     					 final int final_innings_loop_int = innings_loop_int;
	                    	 
	                         //On click, fill the spinner and open the innings menu
	                         textView.setOnClickListener(new View.OnClickListener() 
	                         {
						         public void onClick(View v) 
						         {			  
						        	 ListView spinner_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
						        	 TextView localtextView = (TextView) findViewById(v.getId());
						        	 final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
								     final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
								     TextView spinner_header_textview_local = (TextView) findViewById(R.id.game_spinner_header_textview);
								     spinner_header_textview_local.setText("Innings number");
								     all_checkbox.setVisibility(Button.INVISIBLE);
								     all_textview.setVisibility(TextView.INVISIBLE); 
						        	 
						        	 // The shared spinner's item listener is replaced on every
						        	 // open, so a pick is routed to the tile captured here. The
						        	 // adapter is built from the tile's current text.
						        	 spinner_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
								     {
								        @Override
									    public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) 
									    {						        					
								       		// position is the picked row; the second argument is
								       		// the innings tile, 1 to 12.
								       		closeInningsMenu(position,final_innings_loop_int);
									    }
									});	
									  
									spinner_listview.setAdapter(new ListViewInningsAdapter(GameActivity.this,localtextView.getText().toString()));
									openInningsMenu();	
								}
	                         });
	                         
	                         if(innings_loop_int == 1)
	                         {
	                        	 relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	                         }
	                         else
	                         {
	                        	 // Tiles are chained left to right through the id stored after the
	                        	 // previous addView. The first tile of every row anchors to the
	                        	 // parent, so an id left over from an earlier row is never used.
	                        	 // The named id resources must exist: getIdentifier returns 0 for
	                        	 // a missing name, and every tile would then share id 0.
	                        	 relativeParams.addRule(RelativeLayout.RIGHT_OF,currentApp.getLastScheduleIdInt());
	                         }
	                         
	                         textView.setLayoutParams(relativeParams);
	                             	    	
		    		         //And, finally add to relative layout
	                         innings_relativelayout.addView(textView);
	                         // This must run after addView and before the next tile, because the
	                         // next tile reads this id as its RIGHT_OF anchor. The opposition and
	                         // innings score rows reuse the same stored value.
	                         currentApp.setLastScheduleIdInt(textView.getId());
	                             	
	    			         //Set padding for margins in cards
		    			     if(innings_loop_int == 12)
		    			     {
		    			    	 //Add spacer 
		    					 RelativeLayout.LayoutParams spacer_layout_params =   new RelativeLayout.LayoutParams(0,0);           	             
		    					 // The spacer is 0 by 0 and sits right of the twelfth tile as the
		    					 // row's last child.
		    					 spacer_layout_params.setMargins(0, 0, 0, 0);
		    					        	             
		    			         TextView spacer_textview = new TextView(this);
		    			         // Fixed spacer id 75012. The opposition row's spacer uses 85012,
		    			         // so the two do not collide.
		    			         spacer_textview.setId(75000 + innings_loop_int); 
		    			         spacer_textview.setMinimumWidth(0);
		    			         spacer_textview.setMinWidth(0);
		    			         spacer_layout_params.addRule(RelativeLayout.RIGHT_OF,  textView.getId());
		    			         spacer_layout_params.addRule(RelativeLayout.CENTER_VERTICAL);
		    			         spacer_textview.setLayoutParams(spacer_layout_params);
		    			         //And, finally add to relative layout
		    			         innings_relativelayout.addView(spacer_textview);
		    			     }
	                         
	                         //Add small icon to textview to indicate more
	            			 RelativeLayout.LayoutParams icon_layout_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size),(int) getResources().getDimension(R.dimen.icon_touch_size));
	            	         icon_layout_params.setMargins(0, 0, 0, 0);
	            	         // The arrow icon is laid over the tile's right end by aligning its
	            	         // top, right and bottom to the tile. It is added after the tile, so
	            	         // it draws on top.
	            	         icon_layout_params.addRule(RelativeLayout.ALIGN_TOP,textView.getId());
	            	         icon_layout_params.addRule(RelativeLayout.ALIGN_RIGHT,textView.getId());
	            	         icon_layout_params.addRule(RelativeLayout.ALIGN_BOTTOM,textView.getId());
	            	         ImageView icon_imageView = new ImageView(this);
	            	         icon_imageView.setImageResource(R.drawable.list_down_black);
	            	         icon_imageView.setLayoutParams(icon_layout_params);
	            	         icon_imageView.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
	            	         //And, finally add to relative layout
	            	         innings_relativelayout.addView(icon_imageView);	            	         
	    				 }
	    				 
	    				 //Set opponent inning score
	    				 for (int innings_loop_int = 1; innings_loop_int < 13; innings_loop_int++) 
	    				 {
	    					 //Set item spacing
	    					 RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.base_width),(int) getResources().getDimension(R.dimen.spinner_height));
	    					 relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	                         if(innings_loop_int == 1)
	                         {
	                        	 relativeParams.setMargins(0,0,0,0);
	                         }
	                         else
	                         {
	                        	 relativeParams.setMargins((int) getResources().getDimension(R.dimen.gridview_padding), 0, 0, 0);
	                         }
	                         //Set textviews
	                         int viewid = getResources().getIdentifier("game_opposision_score_"+innings_loop_int, "id",getPackageName());
	                         TextView textView = new TextView(this);
	                         textView.setId(viewid);
	                         textView.setMinimumWidth((int) getResources().getDimension(R.dimen.base_width));
	                         textView.setMinimumHeight((int) getResources().getDimension(R.dimen.spinner_height));
	                         textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	                         textView.setBackgroundResource(R.drawable.spinner_dialog); 
	                         textView.setPadding((int) getResources().getDimension(R.dimen.edittext_padding),(int) getResources().getDimension(R.dimen.edittext_padding),(int) getResources().getDimension(R.dimen.edittext_padding),(int) getResources().getDimension(R.dimen.edittext_padding));
	                         textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
	                         if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED") || currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED"))
	                         {
	                        	 textView.setTextColor(getResources().getColor(R.color.disabled_text));
	                         }
	                         else if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS"))
	                         {
	                        	 textView.setTextColor(getResources().getColor(R.color.tile_text_colour));                   	 
	                         }
	                         
	                         if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS"))
	                         {
	                        	 textView.setEnabled(true);
	                         }
	                         else
	                         {
	                        	 textView.setEnabled(false);
	                         }    
	                         
	                         HashMap<String,String> innings_hashmap = new HashMap();
	     					 innings_hashmap =  currentApp.getInningsArray();
	     					 // Keys INNINGS_OPPONENTS_SCORE1 to 12 must be present. The stored
	     					 // text is shown as is, without the "-" substitution used in the
	     					 // innings row.
	     					 textView.setText(innings_hashmap.get("INNINGS_OPPONENTS_SCORE"+innings_loop_int).toString()); 
	     					 
	     					//Tag loop so we know which one we want
	     					final int final_opponents_loop_int = innings_loop_int;
	                    	 
	                         //On click, fill the spinner and open the score menu
	                         textView.setOnClickListener(new View.OnClickListener() 
	                         {
						         public void onClick(View v) 
						         {			  
						        	 ListView spinner_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
						        	 TextView localtextView = (TextView) findViewById(v.getId());
						        	 final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
								     final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
								     TextView spinner_header_textview_local = (TextView) findViewById(R.id.game_spinner_header_textview);
								     spinner_header_textview_local.setText("Opponent innings score");
								     all_checkbox.setVisibility(Button.INVISIBLE);
								     all_textview.setVisibility(TextView.INVISIBLE);  
						        	 
						        	 spinner_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() 
								     {
								        @Override
									    public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) 
									    {						        					
								        	// Routes the pick to the opponent score of the tile
								        	// captured when the spinner opened.
								        	closeScoreMenu(position,final_opponents_loop_int);
									    }
									});	
									  
									spinner_listview.setAdapter(new ListViewScoreAdapter(GameActivity.this,localtextView.getText().toString()));
									openScoreMenu();	
								}
	                         });
	                         
	                         if(innings_loop_int == 1)
	                         {
	                        	 relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	                         }
	                         else
	                         {
	                        	 // Same chaining as the innings row. The stored id restarts from
	                        	 // this row's first tile, because tile 1 aligns to the parent.
	                        	 relativeParams.addRule(RelativeLayout.RIGHT_OF,currentApp.getLastScheduleIdInt());
	                         }
	                         
	                         textView.setLayoutParams(relativeParams);
	                             	    	
		    		         //And, finally add to relative layout
	                         opposition_score_relativelayout.addView(textView);
	                         currentApp.setLastScheduleIdInt(textView.getId());
	                             	
	    			         //Set padding for margins in cards
		    			     if(innings_loop_int == 12)
		    			     {
		    			    	 //Add spacer 
		    					 RelativeLayout.LayoutParams spacer_layout_params =   new RelativeLayout.LayoutParams(0,0);           	             
		    					 spacer_layout_params.setMargins(0, 0, 0, 0);
		    					        	             
		    			         TextView spacer_textview = new TextView(this);
		    			         spacer_textview.setId(85000 + innings_loop_int); 
		    			         spacer_textview.setMinimumWidth(0);
		    			         spacer_textview.setMinWidth(0);
		    			         spacer_textview.setBackgroundColor(getResources().getColor(R.color.body_background));
		    			         spacer_layout_params.addRule(RelativeLayout.RIGHT_OF,  textView.getId());
		    			         spacer_layout_params.addRule(RelativeLayout.CENTER_VERTICAL);
		    			         spacer_textview.setLayoutParams(spacer_layout_params);
		    			         //And, finally add to relative layout
		    			         opposition_score_relativelayout.addView(spacer_textview);
		    			     }
	                         
	                         //Add small icon to textview to indicate more
	            			 RelativeLayout.LayoutParams icon_layout_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size),(int) getResources().getDimension(R.dimen.icon_touch_size));
	            	         icon_layout_params.setMargins(0, 0, 0, 0);
	            	         icon_layout_params.addRule(RelativeLayout.ALIGN_TOP,textView.getId());
	            	         icon_layout_params.addRule(RelativeLayout.ALIGN_RIGHT,textView.getId());
	            	         icon_layout_params.addRule(RelativeLayout.ALIGN_BOTTOM,textView.getId());
	            	         ImageView icon_imageView = new ImageView(this);
	            	         icon_imageView.setImageResource(R.drawable.list_down_black);
	            	         icon_imageView.setLayoutParams(icon_layout_params);
	            	         icon_imageView.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
	            	         //And, finally add to relative layout
	            	         opposition_score_relativelayout.addView(icon_imageView);	            	         
	    				 }
	    				 
    					//Preset player menus
    					HashMap<String,String> game_info_hashmap_local = new HashMap();
    					game_info_hashmap_local =  currentApp.getGameInfoArray();
    					
	    				// Offset from a starting slot to its substitute slot. Starters
	    				// GAME_PLAYER1 to 12 pair with GAME_PLAYER13 to 24, so row 5 looks at
	    				// GAME_PLAYER17 for its substitute.
	    				int team_score_add_int = 12;
		    			for (int players_loop_int = 1; players_loop_int < 13; players_loop_int++) 
		    		    {
		    				//Set Players
		    				//Set item spacing
		    			 	RelativeLayout.LayoutParams main_relativeParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.innings_width),(int) getResources().getDimension(R.dimen.base_height));
		   					main_relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		                    if(players_loop_int == 1)
		                    {
		                   	 	main_relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		                   	 	main_relativeParams.setMargins(0,0,0,0);
		                    }
		                    else
		                    {
		                   	 // Each row sits below the previous row's container. Container ids are
		                   	 // 7777778 plus the row number, so row 2 is placed below 7777779,
		                   	 // which is row 1's id. Changing either constant without the other
		                   	 // breaks the stacking.
		                   	 main_relativeParams.addRule(RelativeLayout.BELOW,7777777+players_loop_int); 
		                   	 main_relativeParams.setMargins((int) getResources().getDimension(R.dimen.gridview_padding), (int) getResources().getDimension(R.dimen.gridview_padding), 0, 0);
		                    }
		                    
		                    //Set main table relativelayout
		    				int mainrelativeviewid = 7777778+players_loop_int;
			                RelativeLayout main_relativelayout = new RelativeLayout(this);
			                main_relativelayout.setId(mainrelativeviewid);
			                main_relativelayout.setBackgroundColor(getResources().getColor(R.color.body_background));   
			                main_relativelayout.setLayoutParams(main_relativeParams); 
			                	     
			                //Players photo 
			                RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.photo_size_small),(int) getResources().getDimension(R.dimen.photo_size_small));
			                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			                relativeParams.setMargins(0,(int) getResources().getDimension(R.dimen.divider),0,0);                       
			                //Set textviews
			                int viewid = getResources().getIdentifier("game_players_photo_text_"+players_loop_int, "id",getPackageName());
			                TextView textView = new TextView(this);
			                textView.setId(viewid);
			                textView.setGravity(Gravity.CENTER);
			                textView.setTextColor(getResources().getColor(R.color.tile_text_colour));
			                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_small));
			                textView.setTypeface(fontType);
			                textView.setText("");
			                
			                //Tag loop so we know which one we want
		    				final int local_player_index_int = players_loop_int;
		                    	 
			                //On long click, show the player quick view
			                textView.setOnLongClickListener(new View.OnLongClickListener() 
			                {
								public boolean onLongClick(View v) 
								{	
									showPlayerQuickView(v,local_player_index_int);
									
									// Returning false reports the long click as not consumed.
									return false;
								}
			                 });
			                
			                textView.setLayoutParams(relativeParams);        	
			    		      
			                // A filled substitute slot takes precedence: the photo is the
			                // substitute's, otherwise the starter's. An empty row gets the
			                // placeholder from processBitmap with an empty path and name. Every
			                // key GAME_PLAYER1 to 24 must be present.
			                if(!game_info_hashmap_local.get("GAME_PLAYER"+(players_loop_int + team_score_add_int)).equalsIgnoreCase(""))
			                {
			                	 for (int inner_player_loop = 0; inner_player_loop < currentApp.getPlayersArraySize(); inner_player_loop++) 
							     {
							    	 HashMap<String,String> player_hashmap_inner = new HashMap();
							    	 player_hashmap_inner =  currentApp.getPlayerArray(inner_player_loop);
							    	 
							    	 // Roster players are matched by "forename surname", ignoring
							    	 // case. The first match wins and the loop stops. A name with
							    	 // no match leaves the photo view without a background.
							    	 if(game_info_hashmap_local.get("GAME_PLAYER"+(players_loop_int + team_score_add_int)).equalsIgnoreCase(player_hashmap_inner.get("PLAYER_FORENAME").toString() + " " +player_hashmap_inner.get("PLAYER_SURNAME").toString()))
							    	 {	
							    		 if(VERSION.SDK_INT >= 16)
									     {
											 // setBackground exists from API 16; older versions
											 // use setBackgroundDrawable. PLAYER_ROTATION must
											 // parse as an integer or this throws.
											 textView.setBackground(new BitmapDrawable(getResources(),currentApp.processBitmap(player_hashmap_inner.get("PLAYER_PHOTO").toString(),game_info_hashmap_local.get("GAME_PLAYER"+(players_loop_int + team_score_add_int)),textView,(int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_hashmap_inner.get("PLAYER_ROTATION").toString()))));
									     }
							    		 else
							    		 {
							    			 textView.setBackgroundDrawable(new BitmapDrawable(getResources(),currentApp.processBitmap(player_hashmap_inner.get("PLAYER_PHOTO").toString(),game_info_hashmap_local.get("GAME_PLAYER"+(players_loop_int + team_score_add_int)),textView,(int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_hashmap_inner.get("PLAYER_ROTATION").toString()))));
							    		 }	
							    		 break;
							    	 }		
							     }
			                }
			                else
			                {
			                    if(!game_info_hashmap_local.get("GAME_PLAYER"+players_loop_int).equalsIgnoreCase(""))
				                {
				                	 for (int inner_player_loop = 0; inner_player_loop < currentApp.getPlayersArraySize(); inner_player_loop++) 
								     {
								    	 HashMap<String,String> player_hashmap_inner = new HashMap();
								    	 player_hashmap_inner =  currentApp.getPlayerArray(inner_player_loop);
								    	 
								    	 if(game_info_hashmap_local.get("GAME_PLAYER"+players_loop_int).equalsIgnoreCase(player_hashmap_inner.get("PLAYER_FORENAME").toString() + " " +player_hashmap_inner.get("PLAYER_SURNAME").toString()))
								    	 {	
								    		 if(VERSION.SDK_INT >= 16)
										     {
												 textView.setBackground(new BitmapDrawable(getResources(),currentApp.processBitmap(player_hashmap_inner.get("PLAYER_PHOTO").toString(),game_info_hashmap_local.get("GAME_PLAYER"+players_loop_int),textView,(int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_hashmap_inner.get("PLAYER_ROTATION").toString()))));
										     }
								    		 else
								    		 {
								    			 textView.setBackgroundDrawable(new BitmapDrawable(getResources(),currentApp.processBitmap(player_hashmap_inner.get("PLAYER_PHOTO").toString(),game_info_hashmap_local.get("GAME_PLAYER"+players_loop_int),textView,(int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_hashmap_inner.get("PLAYER_ROTATION").toString()))));
								    		 }	
								    		 break;
								    	 }		
								     }
				                }
				                else
				                {
				                	if(VERSION.SDK_INT >= 16)
								    {
										 textView.setBackground(new BitmapDrawable(getResources(),currentApp.processBitmap("","",textView,(int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt("0"))));
									}
								    else
								    {
										 textView.setBackgroundDrawable(new BitmapDrawable(getResources(),currentApp.processBitmap("","",textView,(int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt("0"))));
								    }	
				                }
			                }
			                
			                //And, finally add to main_relativelayout
	                        main_relativelayout.addView(textView);
	                        	    	
	    		         
			                //Captain
			                relativeParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.half_icon_size),(int) getResources().getDimension(R.dimen.half_icon_size));
			                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			                relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			                relativeParams.setMargins(0,0,0,0);                       
			                //Set textviews
			                int captain_viewid = getResources().getIdentifier("game_players_captain_text_"+players_loop_int, "id",getPackageName());
			                TextView captain_textView = new TextView(this);
			                captain_textView.setId(captain_viewid);
			                captain_textView.setGravity(Gravity.CENTER);
			                captain_textView.setTextColor(getResources().getColor(R.color.white));
			                captain_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
			                captain_textView.setTypeface(fontType);
			                if(VERSION.SDK_INT >= 16)
						    {
								 captain_textView.setBackground(getResources().getDrawable(R.drawable.round_button_red));                   
						    }
						    else
						    {
								 captain_textView.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_button_red));
						    }	
			                captain_textView.setText("C");
			                
			                //Tag loop so we know which one we want
		    				final int final_captain_loop_int = players_loop_int;
		                    	 
			                //On long click, show the player quick view
			                captain_textView.setOnLongClickListener(new View.OnLongClickListener() 
			                {
								public boolean onLongClick(View v) 
								{	
									showPlayerQuickView(v,final_captain_loop_int);
									
									return false;
								}
			                 });
			                
			                //Show / hide textview if there is a player selected
			                if(game_info_hashmap_local.get("GAME_PLAYER"+final_captain_loop_int).equalsIgnoreCase("") && game_info_hashmap_local.get("GAME_PLAYER"+(final_captain_loop_int + team_score_add_int)).equalsIgnoreCase(""))
		                    {
		                    	captain_textView.setVisibility(RelativeLayout.INVISIBLE);
		                    }
		                    else if(!currentApp.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(game_info_hashmap_local.get("GAME_PLAYER"+final_captain_loop_int)) && !currentApp.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(game_info_hashmap_local.get("GAME_PLAYER"+(final_captain_loop_int + team_score_add_int))))
		                    {
		                    	captain_textView.setVisibility(RelativeLayout.INVISIBLE);
		                    }
		                    else
		                    {
		                    	captain_textView.setVisibility(RelativeLayout.VISIBLE);
		                    }
			                
			                captain_textView.setLayoutParams(relativeParams);        	
			    		      
			                //And, finally add to main_relativelayout
	                        main_relativelayout.addView(captain_textView);
			                
	                        
	    		         
			                //Player name                   
							//Set textviews
							relativeParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.innings_width),(int) getResources().getDimension(R.dimen.player_name_height));
							relativeParams.addRule(RelativeLayout.RIGHT_OF,textView.getId());
							relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
							relativeParams.setMargins((int) getResources().getDimension(R.dimen.icon_margin_edge_size),0,0,0);								                
							int viewid_player_name = getResources().getIdentifier("game_players_name_"+players_loop_int, "id",getPackageName());
							TextView player_name_textView = new TextView(this);
							player_name_textView.setId(viewid_player_name);
							player_name_textView.setPadding(0,0,0,0);
							player_name_textView.setHeight((int) getResources().getDimension(R.dimen.player_name_height));
							player_name_textView.setMinimumHeight((int) getResources().getDimension(R.dimen.player_name_height));
							player_name_textView.setLines(2);
							player_name_textView.setMaxLines(2);
							player_name_textView.setGravity(Gravity.LEFT);
							player_name_textView.setBackgroundColor(getResources().getColor(R.color.body_background));
					    	player_name_textView.setTextColor(getResources().getColor(R.color.tile_text_colour));
					    	player_name_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
					    	player_name_textView.setEllipsize(TruncateAt.END); 
					    	player_name_textView.setTypeface(fontType);
							player_name_textView.setLayoutParams(relativeParams); 
							
							final int player_index_long = players_loop_int;
							
							player_name_textView.setOnLongClickListener(new View.OnLongClickListener() 
			                {
								public boolean onLongClick(View v) 
								{
									showPlayerQuickView(v,player_index_long);
									
									return false;
								}
			                 });
							
							// An empty slot shows only its number, e.g. "4."; a filled slot shows
							// "4. " followed by the name.
							if(game_info_hashmap_local.get("GAME_PLAYER"+players_loop_int).equalsIgnoreCase(""))
							{	
					    		player_name_textView.setText(players_loop_int + ".");
							}
							else
							{
								player_name_textView.setText(players_loop_int + ". " + game_info_hashmap_local.get("GAME_PLAYER"+players_loop_int));
							}
							
							//And, finally add to main_relativelayout
	                        main_relativelayout.addView(player_name_textView);
				
	    		        
			                //Player sub
			                relativeParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.innings_width),(int) getResources().getDimension(R.dimen.sub_player_name_height));
							relativeParams.addRule(RelativeLayout.RIGHT_OF,textView.getId());
							relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							relativeParams.addRule(RelativeLayout.BELOW,player_name_textView.getId());
							relativeParams.setMargins((int) getResources().getDimension(R.dimen.icon_margin_edge_size),0,0,0);
							                         
							//Set textviews
							int viewid_player_sub = getResources().getIdentifier("game_players_sub_"+players_loop_int, "id",getPackageName());
							TextView player_sub_textView = new TextView(this);
							player_sub_textView.setId(viewid_player_sub);
							player_sub_textView.setPadding(0,0,0,0);
							player_sub_textView.setMinHeight((int) getResources().getDimension(R.dimen.sub_player_name_height));
							player_sub_textView.setMinimumHeight((int) getResources().getDimension(R.dimen.sub_player_name_height));
							player_sub_textView.setLines(2);
							player_sub_textView.setMaxLines(2);
							player_sub_textView.setBackgroundColor(getResources().getColor(R.color.body_background));
							player_sub_textView.setTextColor(getResources().getColor(R.color.tile_sub_text_colour));
							player_sub_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_sub_text_size_string));
							player_sub_textView.setEllipsize(TruncateAt.END);
							player_sub_textView.setTypeface(fontType);
							player_sub_textView.setLayoutParams(relativeParams); 
					    
					    	final int sub_player_index_long = players_loop_int;
							
							player_sub_textView.setOnLongClickListener(new View.OnLongClickListener() 
			                {
								public boolean onLongClick(View v) 
								{
									int viewid_player_name = getResources().getIdentifier("game_players_name_"+sub_player_index_long, "id",getPackageName());
									TextView local_player_name_textView = (TextView) findViewById(viewid_player_name);
									
									// The quick view is anchored on the same row's name view,
									// looked up by its resource id, not on the substitute line
									// that was pressed.
									showPlayerQuickView(local_player_name_textView,sub_player_index_long);
									
									return false;
								}
			                 });
							
							if(game_info_hashmap_local.get("GAME_PLAYER"+(players_loop_int + team_score_add_int)).equalsIgnoreCase(""))
							{
								player_sub_textView.setText("Sub.");
							}
							else
							{
								player_sub_textView.setText("Sub. " + game_info_hashmap_local.get("GAME_PLAYER"+(players_loop_int + team_score_add_int)));
							}	

							//And, finally add to main_relativelayout
	                        main_relativelayout.addView(player_sub_textView);                  
	    		        
	                        
			                //Options
	                        relativeParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.innings_width),(int) getResources().getDimension(R.dimen.icon_touch_size)); 
	                        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	                        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	                        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	                        relativeParams.setMargins(0,0,0,0);                       
	                        //Set textviews
	                        int menu_textviewid = 989898+players_loop_int;
	                        TextView menu_textView = new TextView(this);
	                        menu_textView.setId(menu_textviewid);
	                        menu_textView.setPadding((int) getResources().getDimension(R.dimen.icon_touch_size),0,0,0);
	                        menu_textView.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
	                        menu_textView.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
	                        menu_textView.setMinimumHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
	                        menu_textView.setBackgroundColor(getResources().getColor(R.color.divider));
	                        menu_textView.setTextColor(getResources().getColor(R.color.tile_text_colour));
	                        menu_textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
	                        menu_textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	                        menu_textView.setTypeface(fontType);
	                        menu_textView.setText("Player "+players_loop_int+" options");
	                        menu_textView.setLayoutParams(relativeParams);        	
	    		      
		    		        //And, finally add to main_relativelayout
	                        main_relativelayout.addView(menu_textView);
	                        
	                        
	                        //Add small menu icon to indicate more
	                        relativeParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size),(int) getResources().getDimension(R.dimen.icon_touch_size));
	            			relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	            	        relativeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	            	        relativeParams.setMargins(0, 0, 0, 0);
	            	         
	            	        //Set buttons dynamically
	                        int menu_buttonid = getResources().getIdentifier("game_players_menu_"+players_loop_int, "id",getPackageName());
	                        // Wrapping the context applies the BodyButton style to a view built in
	                        // code.
	                        ImageView player_menu_button = new ImageView(new ContextThemeWrapper(this, R.style.BodyButton), null, 0);
	                        player_menu_button.setId(menu_buttonid); 
	            	        player_menu_button.setImageResource(R.drawable.more_menu_black); 
	            	        player_menu_button.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size),(int) getResources().getDimension(R.dimen.icon_padding_size),(int) getResources().getDimension(R.dimen.icon_padding_size),(int) getResources().getDimension(R.dimen.icon_padding_size));
	            	        player_menu_button.setEnabled(true);
	    		            player_menu_button.setVisibility(Button.VISIBLE);
	    		            player_menu_button.setLayoutParams(relativeParams);
	    		            
	    		            final int menuIndex = players_loop_int; 
	    		            
	    		            player_menu_button.setOnClickListener(new View.OnClickListener() 
	    		            {
						        public void onClick(View v) 
						        {				
						        	TextView photo_textview = (TextView) findViewById(R.id.game_options_menu_photo_textview);
								    TextView photo_name_textview = (TextView) findViewById(R.id.game_options_menu_photo_name_textview);
								    TextView photo_surname_textview = (TextView) findViewById(R.id.game_options_menu_photo_surname_textview);
								    GlobalClass currentApp = ((GlobalClass) getApplicationContext());	
								    
								    HashMap<String,String> game_info_hashmap = new HashMap();
								    game_info_hashmap =  currentApp.getGameInfoArray();
	
								    //Use the substitute's slot when a substitute is set
								    int game_index = menuIndex;
	    		            	
								    if(!game_info_hashmap.get("GAME_PLAYER"+(menuIndex + team_score_add_int)).equalsIgnoreCase(""))
								    {
								    	// 12 here equals team_score_add_int; both must change
								    	// together.
								    	game_index = menuIndex + 12;	    		            	  
								    }
	    		            	
								    Boolean player_photo_found = false;
									
									for(int i = 0; i < currentApp.getPlayersArraySize(); i++)
									{
										String player_name = currentApp.getPlayersArrayRecord(i, "PLAYER_FORENAME") + " " + currentApp.getPlayersArrayRecord(i, "PLAYER_SURNAME");
										
										//If the player is in this roster slot, show their photo and name
										if(player_name.equalsIgnoreCase(game_info_hashmap.get("GAME_PLAYER"+game_index).toString()))
										{
											player_photo_found = true;
											
											if(VERSION.SDK_INT >= 16)
											{
													photo_textview.setBackground(new BitmapDrawable(getResources(),currentApp.processBitmap(currentApp.getPlayersArrayRecord(i, "PLAYER_PHOTO").toString(),player_name,photo_textview,(int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(currentApp.getPlayersArrayRecord(i, "PLAYER_ROTATION").toString()))));
											}
											else
											{
													photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(),currentApp.processBitmap(currentApp.getPlayersArrayRecord(i, "PLAYER_PHOTO").toString(),player_name,photo_textview,(int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(currentApp.getPlayersArrayRecord(i, "PLAYER_ROTATION").toString()))));
											}	
									    	
											photo_name_textview.setText(currentApp.getPlayersArrayRecord(i, "PLAYER_FORENAME"));
									    	photo_surname_textview.setText(currentApp.getPlayersArrayRecord(i, "PLAYER_SURNAME"));
										}
									}
									
									// With no match, the panel shows the placeholder photo with
									// "Player" and the row number.
									if(!player_photo_found)
									{
										if(VERSION.SDK_INT >= 16)
										{
											photo_textview.setBackground(new BitmapDrawable(getResources(),currentApp.processBitmap("","",photo_textview,(int) getResources().getDimension(R.dimen.photo_size),0)));
										}
										else
										{
											photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(),currentApp.processBitmap("","",photo_textview,(int) getResources().getDimension(R.dimen.photo_size),0)));
										}	
										
										photo_name_textview.setText("Player");
								    	photo_surname_textview.setText(menuIndex + "");
									}
	    		            	  
	    		            	  // The stored selection is always the starting slot, 1 to 12,
	    		            	  // even when the panel showed the substitute. The options handler
	    		            	  // adds 12 itself to reach the substitute slot.
	    		            	  currentApp.setSelectedItem(menuIndex);
						          setOptionsMenu();
						          openPlayerSlideMenu();
							    }
						    });
	    		            
	    		            main_relativelayout.addView(player_menu_button);
	    		                        
			                players_relativelayout.addView(main_relativelayout);                		                                		       
			            
		    		    }
		    						
		              //Set game options menu listeners to categories
		              options_menu_listview.setOnItemClickListener( new AdapterView.OnItemClickListener()
				 	   {
				 		  @Override
			     	      public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) 
			 		      {
				 			  
				 			 //Player options menu items
				 			 String[] items_array = {	
		 					 "Player options",
		 				     "Add player",
		 					 "Substitute player",		 					     
		 				     "Player statistics",
		 				     "Make captain"
		 				     };	
		 					
		 				     GlobalClass currentApp = ((GlobalClass) getApplicationContext());
		 				     
		 				     //Create new pool hashmap
						     HashMap<String,String> pool_players_hashmap_local = new HashMap();
						     HashMap<String,String> settings_hashmap_local = new HashMap();
						     settings_hashmap_local =  currentApp.getSettingsArray();
						     
						     // pool_players_int counts players of the settings TEAM_NAME who
						     // appear in none of GAME_PLAYER1 to 24. "Add player" and "Substitute
						     // player" need at least one such player.
						     int pool_players_int = 0;
						     
						     int add_player_int = 0;
						     
						     boolean captain_picked = true;
						     
						     //Count the team's players who are not on the roster
						     for (int inner_player_loop = 0; inner_player_loop < currentApp.getPlayersArraySize(); inner_player_loop++) 
						     {
						    	 pool_players_hashmap_local =  currentApp.getPlayerArray(inner_player_loop);
						    	 
						    	 if(pool_players_hashmap_local.get("PLAYER_TEAM_NAME").equalsIgnoreCase(settings_hashmap_local.get("TEAM_NAME")))
						    	 {							    		 
						    		add_player_int = 0;
						    		
						    		//Loop for players who are not on roster
								    for (int game_info_loop = 1; game_info_loop < 25; game_info_loop++) 
								    {
								    	// The name match ignores case and checks all 24 slots,
								    	// starters and substitutes alike.
								    	if(currentApp.getGameInfoFieldFromArray("GAME_PLAYER"+game_info_loop).toString().equalsIgnoreCase(pool_players_hashmap_local.get("PLAYER_FORENAME")+ " " + pool_players_hashmap_local.get("PLAYER_SURNAME")))
								    	{
								    		add_player_int = 1;
								    	}
								    }
								    
						    		//Add player to the "add player/sub players" list
							    	if(add_player_int == 0)
							    	{
							    		pool_players_int++;
							    	}	
						    	 }
						     }
						     
						     //Making the selected player captain stays blocked when they already are captain
						     if(!currentApp.getGameInfoFieldFromArray("GAME_PLAYER"+currentApp.getSelectedItem()).toString().equalsIgnoreCase(currentApp.getGameInfoFieldFromArray("GAME_CAPTAIN")))
						     {
						    	 // captain_picked stays true when the selected slot already holds
						    	 // GAME_CAPTAIN; any other player can be made captain, as the
						    	 // options menu shows.
						    	 captain_picked = false;
						     }
	
							     HashMap<String,String> game_info_hashmap = new HashMap();
							     game_info_hashmap =  currentApp.getGameInfoArray();
							     
							     // position indexes items_array, so the array's order has to
							     // follow the rows of the options list.
							     if(items_array[position].equalsIgnoreCase("Add player") && (pool_players_int > 0))
							     {
							    	 // A player can only be added into an empty slot, and not
							    	 // after the game has ended.
							    	 if(game_info_hashmap.get("GAME_PLAYER"+currentApp.getSelectedItem()).equalsIgnoreCase("")
							    	   && !currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED"))
							    	 {
							    		 closePlayerSlideMenu("add player");
							    	 }
							     }
							     else if(items_array[position].equalsIgnoreCase("Substitute player") && (pool_players_int > 0))
							     {
							    	 //If max sub count has been reached or if already subbed this innings not offer this menu option
							    	 if(!game_info_hashmap.get("GAME_PLAYER"+currentApp.getSelectedItem()).equalsIgnoreCase("")
							    	 && (Integer.parseInt(currentApp.getGameInfoFieldFromArray("GAME_SUB_COUNT")) < 3)
							    	 && game_info_hashmap.get("GAME_PLAYER"+(currentApp.getSelectedItem() + 12)).equalsIgnoreCase("")
							    	 && !currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED"))
							    	 {
								    	 // Reached only with a filled starting slot,
								    	 // GAME_SUB_COUNT below 3, an empty substitute slot (slot
								    	 // plus 12) and a game not ended. GAME_SUB_COUNT must
								    	 // parse as an integer or this throws.
								    	 closePlayerSlideMenu("substitute player");
							    	 }
							     }
							     else if(items_array[position].equalsIgnoreCase("Player statistics"))
							     {
							    	 // Statistics are offered only for a filled starting slot.
							    	 if(!game_info_hashmap.get("GAME_PLAYER"+currentApp.getSelectedItem()).equalsIgnoreCase(""))
							    	 {
								    	 closePlayerSlideMenu("player statistics");
							    	 }
							     }
							     else if(items_array[position].equalsIgnoreCase("Make captain"))
							     {
							    	 // A captain can be set only before or during the game, and
							    	 // only when captain_picked is false.
							    	 if((currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS") || currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED"))							    	 
							    	 && (captain_picked == false))
							    	 {
								    	 closePlayerSlideMenu("make captain");
							    	 }
							     }
				 		   }
				 	  });
		     
		     
		              //Set game list menu listeners to categories
		              list_menu_listview.setOnItemClickListener( new AdapterView.OnItemClickListener()
				 	   {
				 		  @Override
			     	      public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) 
			 		      {	
				 			  // Header and empty rows of the game list do nothing. parseBoolean
				 			  // treats a missing flag as false, so such a row counts as a normal
				 			  // game.
				 			  if(!Boolean.parseBoolean(game_list_arraylist.get(position).get("HEADER")) && !Boolean.parseBoolean(game_list_arraylist.get(position).get("EMPTY")))
							  {
								  closeGameListSlideMenu("close menu",position);	 
							  }
				 		   }
				 	  });
		     
	        		
		              final GlobalClass final_currentApp = ((GlobalClass) getApplicationContext());
				      
					  int player_index_int = 1;
					  int inning_index_int = 1;
					  
					  // Builds the 144 ballpark entries, one for each batting slot in each
					  // innings: 12 innings of 12 slots. BALLPARK_INDEX runs from 1 to 144. The
					  // player index restarts at 1 after every twelfth entry while the innings
					  // index steps up, so entry 13 is innings 2, player 1, and entry 144 is
					  // innings 12, player 12.
					  for (int player_loop_int = 1; player_loop_int < 145; player_loop_int++) 
					  {
						  HashMap<String,String> map = new HashMap();
		     		      
		     		      //Use the substitute's index when a substitute is set
		     		      if(!final_currentApp.getGameInfoFieldFromArray("GAME_PLAYER"+(player_index_int+12)).equalsIgnoreCase(""))
		     		      {  
		     		    	  map.put("BALLPARK_PLAYER_INDEX", (player_index_int+12) + "");
		     		      }
		     		      else
		     		      {
		     		    	  map.put("BALLPARK_PLAYER_INDEX", player_index_int + "");
		     		      }
	 
			    		  map.put("BALLPARK_INNINGS_INDEX", inning_index_int + "");
			    		  map.put("BALLPARK_INDEX", player_loop_int + "");
				   				
			    	      //Insert complete hash map into the ball park array
			    	      final_currentApp.addToBallPark(map);
				   				
			    	      //Move to next player
			    	      player_index_int++;
			    	      
		     		      // Every multiple of 12 up to 144 rolls over to the next innings. After
		     		      // entry 144 the innings index becomes 13, but the loop has already
		     		      // ended, so no entry carries that value. A longer loop would need
		     		      // another branch here.
		     		      if(player_loop_int == 12)
	     		    	  {
	     		    	  	 inning_index_int++;
	     		    	  	 player_index_int = 1;
	     		    	  }
		     		      else if(player_loop_int == 24)
	     		    	  {
	     		    	  	 inning_index_int++;
	     		    	  	 player_index_int = 1;
	     		    	  }
		     		      else if(player_loop_int == 36)
	     		    	  {
	     		    	  	 inning_index_int++;
	     		    	  	 player_index_int = 1;
	     		    	  }
		     		      else if(player_loop_int == 48)
	     		    	  {
	     		    	  	 inning_index_int++;
	     		    	  	 player_index_int = 1;
	     		    	  }
		     		      else if(player_loop_int == 60)
	     		    	  {
	     		    	  	 inning_index_int++;
	     		    	  	 player_index_int = 1;
	     		    	  }
		     		      else if(player_loop_int == 72)
	     		    	  {
	     		    	  	 inning_index_int++;
	     		    	  	 player_index_int = 1;
	     		    	  }
		     		      else if(player_loop_int == 84)
	     		    	  {
	     		    	  	 inning_index_int++;
	     		    	  	 player_index_int = 1;
	     		    	  }
		     		      else if(player_loop_int == 96)
	     		    	  {
	     		    	  	 inning_index_int++;
	     		    	  	 player_index_int = 1;
	     		    	  }
		     		      else if(player_loop_int == 108)
	     		    	  {
	     		    	  	 inning_index_int++;
	     		    	  	 player_index_int = 1;
	     		    	  }
		     		      else if(player_loop_int == 120)
	     		    	  {
	     		    	  	 inning_index_int++;
	     		    	  	 player_index_int = 1;
	     		    	  }
		     		      else if(player_loop_int == 132)
	     		    	  {
	     		    	  	 inning_index_int++;
	     		    	  	 player_index_int = 1;
	     		    	  }
		     		      else if(player_loop_int == 144)
	     		    	  {
	     		    	  	 inning_index_int++;
	     		    	  	 player_index_int = 1;
	     		    	  }
					  }
					  
					  
	     			  //Set innings score
	    				 HashMap<String,String> innings_hashmap = new HashMap();
	  					 innings_hashmap =  currentApp.getInningsArray();
	     			                       	        
	    				 for (int innings_loop_int = 1; innings_loop_int < 13; innings_loop_int++) 
	    				 {
	    					 //Set item spacing
	    					 RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.base_width),(int) getResources().getDimension(R.dimen.spinner_height));
	    					 relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	                         if(innings_loop_int == 1)
	                         {
	                        	 relativeParams.setMargins(0,0,0,0);
	                         }
	                         else
	                         {
	                        	 relativeParams.setMargins((int) getResources().getDimension(R.dimen.gridview_padding), 0, 0, 0);
	                         }
	                         //Set textviews
	                         int viewid = getResources().getIdentifier("game_innings_score_"+innings_loop_int, "id",getPackageName());
	                         TextView textView = new TextView(this);
	                         textView.setId(viewid);
	                         textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
	                         textView.setMaxLines(1);
	                         textView.setMinimumWidth((int) getResources().getDimension(R.dimen.base_width));
	                         textView.setWidth((int) getResources().getDimension(R.dimen.base_width));
	                         textView.setHeight((int) getResources().getDimension(R.dimen.spinner_height));
	                         textView.setMinimumHeight((int) getResources().getDimension(R.dimen.spinner_height));
	                         textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
	                         textView.setPadding((int) getResources().getDimension(R.dimen.edittext_padding),(int) getResources().getDimension(R.dimen.edittext_padding),(int) getResources().getDimension(R.dimen.edittext_padding),(int) getResources().getDimension(R.dimen.edittext_padding));
	                         textView.setTypeface(fontType);
	                         textView.setBackgroundResource(R.drawable.spinner_background); 
	                         // These tiles are display only and always disabled. GAME_END changes
	                         // only their colour.
	                         textView.setEnabled(false);
	                         if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED") || currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED"))
	                         {
	                        	 textView.setTextColor(getResources().getColor(R.color.disabled_text));
	                         }
	                         else if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS"))
	                         {
	                        	 textView.setTextColor(getResources().getColor(R.color.tile_text_colour));                   	 
	                         }
	 
	                         // Keys INNINGS_SCORE1 to 12 must be present, since toString on a
	                         // missing value throws.
	                         textView.setText(innings_hashmap.get("INNINGS_SCORE"+innings_loop_int).toString());
	                         
	                         // The listener never consumes the touch.
	                         textView.setOnTouchListener(new View.OnTouchListener() 
	                         {
	                            @Override
	                            public boolean onTouch(View v, MotionEvent event)
	                            {
	                                return false;
	                            }
	                        });
	                         
	                         if(innings_loop_int == 1)
	                         {
	                        	 relativeParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	                         }
	                         else
	                         {
	                        	 // Same chaining. At the end of this loop the stored id is that of
	                        	 // the twelfth innings score tile.
	                        	 relativeParams.addRule(RelativeLayout.RIGHT_OF,currentApp.getLastScheduleIdInt());
	                         }
	                         
	                         textView.setLayoutParams(relativeParams);
	                             	    	
		    		         //And, finally add to relative layout
	                         innings_score_relativelayout.addView(textView);
	                         currentApp.setLastScheduleIdInt(textView.getId());
	    				 }
	                           
	                         
	        		         //Close base preview
	        		         base_preview_close_button.setOnClickListener(new View.OnClickListener() 
						 		 {
						           public void onClick(View v) 
						           {
						        	   final RelativeLayout base_preview_relativelayout = (RelativeLayout) findViewById(R.id.game_base_preview_relativelayout);
						        	   RelativeLayout title_relativelayout = (RelativeLayout) findViewById(R.id.game_title_blank_relativelayout_container);
						        	   final GlobalClass currentApp = ((GlobalClass) getApplicationContext());	//Hook into appGlobals
	
						        	   // INVISIBLE keeps the preview's layout space; the content
						        	   // layout is then reset to fill the screen.
						        	   base_preview_relativelayout.setVisibility(RelativeLayout.INVISIBLE);
						        	   
						        	   RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.game_content_relativelayout);
								   		
							    	   RelativeLayout.LayoutParams layout_params =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
								    		            				    		   
							    	   // After the preview closes, the content fills the area from
							    	   // the top in fullscreen, otherwise from below the title
							    	   // bar, down to the bottom.
							    	   if(currentApp.getFullscreen())
							    	   {
							    		   layout_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
							    	   }
							    	   else
							    	   {
							    	         layout_params.addRule(RelativeLayout.BELOW,title_relativelayout.getId());
							    	   }
							    	   layout_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
							    	   layout_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
							           layout_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);	        		         
										    		            
							    	   relativeLayout.setLayoutParams(layout_params);
						           }
						         });
						         
						                     	          			         
	        		         menu_button.setOnClickListener(new View.OnClickListener() 
							 {
							        public void onClick(View v) 
							        {					          	  
							        	//Open slide menu
							        	openSlideMenu();
								   }
							 });
			        		     
			        		  list_button.setOnClickListener(new View.OnClickListener() 
							  {
							        public void onClick(View v) 
							        {					          	  
							        	//Open game list slide menu
							        	openGameListSlideMenu();
								   }
							  });
			        		     
			        		  fullscreen_menu_button.setOnClickListener(new View.OnClickListener() 
							  {
							        public void onClick(View v) 
							        {					          	  
							        	//Open slide menu
							        	openSlideMenu();
								   }
							  }); 
	              		    
		     
	              //Set menu listeners
					  menu_listview.setOnItemClickListener( new AdapterView.OnItemClickListener()
					  {
						  @Override
					      public void onItemClick(AdapterView<?> parent, View itemView,int position, long id) 
					 	  {
				 			  
					 			 final RelativeLayout base_preview_relativelayout = (RelativeLayout) findViewById(R.id.game_base_preview_relativelayout);
					 			 // position indexes this array, so its order must follow the main
					 			 // menu's rows. Both "Information" entries reach the same branch
					 			 // below.
					 			 final String[] items_array = 	{
						     				       	 "Game options",
						     				       	 "Close game",
						     				       	 "Start game",
						     				       	 "Re-open game",
						     				       	 "End game",
						     				       	 "Change team",
						     				       	 "General",
						     				       	 "Fullscreen",
						     				       	 "Base preview",
						     				       	 "Print",
						     				       	 "Landscape",
						     				       	 "Undo",
						     				       	 "Reorder roster",
						     				       	 "Information",
						     				       	 "Venue location",
						     				       	 "Statistics",
						     				       	 "Game events",
						     				       	 "Share result",
						     				       	 "Information",
						     				       	 "Help"
						     				 };
					 			 
					 			 final GlobalClass currentApp = ((GlobalClass) getApplicationContext());
					 			 
					 			//Start or re start game
					 		    if(items_array[position].equalsIgnoreCase("Start game"))
							    {
					 		    	// A game can only be started from "NOT STARTED".
					 		    	if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED"))
								     {		
					 		    		closeSlideMenu("start game");
								     }					 			
							    }
					 		    else if(items_array[position].equalsIgnoreCase("Re-open game"))
							    {
					 		    	// Re-opening is offered only for an ended game.
					 		    	if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED"))
								     {			
					 		    		closeSlideMenu("reopen game");
								     }
							    }
					 		    else if(items_array[position].equalsIgnoreCase("Reorder roster"))
							    {
					 		    	// The roster can only be reordered before the game starts.
					 		    	if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED"))
								     {			
					 		    		closeSlideMenu("reorder roster");
								     }
							    }
					 		    else if(items_array[position].equalsIgnoreCase("Help"))
							    {
					 		    	closeSlideMenu("help");
							    }
					 		    else if(items_array[position].equalsIgnoreCase("Fullscreen"))
							    {
						        	// The same entry toggles: it exits fullscreen when fullscreen
						        	// is on, otherwise it enters it.
						        	if(currentApp.getFullscreen())
						       	 {
						        		closeSlideMenu("fullscreen exit");
						       	 }
						        	else
						        	{
						        		closeSlideMenu("fullscreen");
						        	}
							    }
					 		    else if(items_array[position].equalsIgnoreCase("Close game"))
							    {
					 		    	closeSlideMenu("close game");
							    }
					 		    else if(items_array[position].equalsIgnoreCase("Change team"))
							    {
					 		    	closeSlideMenu("change team");
							    }
					 		    else if(items_array[position].equalsIgnoreCase("End game"))
							     {					 		    	
					 		    	// Ending is allowed only while the game is in neither "ENDED"
					 		    	// nor "NOT STARTED".
					 		    	if(!currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED") && !currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")){		    			
					 		    		closeSlideMenu("end game");
								     }
							   }
					 		  else if(items_array[position].equalsIgnoreCase("Share result"))
							   {					 		    	
					 			  // Sharing needs an ended game and a network connection.
					 			  // Otherwise the tap does nothing and the menu stays open.
					 			  if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")){		    			
					 				  		 if(currentApp.isNetworkConnectionAvailable())
					 				  		 {
					 				  			closeSlideMenu("share result");
					 				  		 }
								     }
							   }
					 		   else if(items_array[position].equalsIgnoreCase("Print"))
							   {					 		    	
								closeSlideMenu("print");
							   }
					 		  else if(items_array[position].equalsIgnoreCase("Base preview"))
							   {				
						      // The preview is opened only while it is hidden, so a second tap
						      // does not reopen it.
						      if(base_preview_relativelayout.getVisibility() == RelativeLayout.INVISIBLE)
		        		      {
								    	closeSlideMenu("base preview");
						      }
							   }
					 		  else if(items_array[position].equalsIgnoreCase("Statistics"))
							   {					 		    	
					 			  if(!currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")){		    			
					 		    	closeSlideMenu("statistics");
								  }
							   }
					 		  else if(items_array[position].equalsIgnoreCase("Game events"))
							   {						    	
						    	if(!currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")){		    			
						    		closeSlideMenu("game events");
						    	}
							   }
					 		  else if(items_array[position].equalsIgnoreCase("Information"))
							   {					 		    	
					 			 closeSlideMenu("information");
							   }
					 		 else if(items_array[position].equalsIgnoreCase("Landscape"))
							   {					 		    	
									    closeSlideMenu("landscape");
							   }
					 		  else if(items_array[position].equalsIgnoreCase("Venue location"))
							   {					 		    	
					 			  if(currentApp.isNetworkConnectionAvailable()){		    			
							       // Coordinates are compared as text, so only the exact string
							       // "0" counts as unset; "0.0" passes. A network connection is
							       // also required.
							       if(!currentApp.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE").equalsIgnoreCase("0") && !currentApp.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE").equalsIgnoreCase("0"))
				        		   {	
				        		    closeSlideMenu("venue location");
				        		   }
					 			  }
							   }	
					 		 else if(items_array[position].equalsIgnoreCase("Undo"))
							   {					 		    	
					 			 // Undo is offered only while at least one snapshot is stored.
					 			 if(currentApp.snapshotSize() > 0)
					 			 {	
									    closeSlideMenu("undo");
					 			 }
							  }
					   	  }
				 	  });
					  
					  players_scrollview.setSmoothScrollingEnabled(true); 
					  horizontal_scrollview.setSmoothScrollingEnabled(true); 
					  vertical_scrollview.setSmoothScrollingEnabled(true); 
					  innings_score_scrollview.setSmoothScrollingEnabled(true);
					  opposition_score_scrollview.setSmoothScrollingEnabled(true);
				      innings_scrollview_second.setSmoothScrollingEnabled(true);
				      scroll_scrollview.setSmoothScrollingEnabled(true);
				      scroll_hscrollview.setSmoothScrollingEnabled(true);
				      innings_scrollview.setSmoothScrollingEnabled(true);
					  //Hide fullscreen displays if game is ended
				      if(currentApp.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED"))
	        		  {	        			
	        			// Ended games run endGame after all listeners and rows are in place.
	        			endGame();
	        		  }
					      
					  expand_collapse_button.setOnClickListener(new View.OnClickListener() 
					  {
						  public void onClick(View v) 
					      {
							  final GlobalClass currentApp = ((GlobalClass) getApplicationContext());	//Hook into appGlobals
		    	 		      
		    	 		      // The dialog is shown first, and the toggle is posted 100 ms later
		    	 		      // on the main thread, so the message can appear before setDraw
		    	 		      // rebuilds the list. The flag is read again inside the runnable.
		    	 		      if(currentApp.getLabelListExpanded() == true)
		    	 		      {
		    	 		    	  progressDialog("Collapsing player list\n\nPlease wait ...");
		    	 		      }
		    	 		      else
		    	 		      {
		    	 		    	  progressDialog("Expanding player list\n\nPlease wait ...");
		    	 		      }
		    	 		      
		       		   	  final Handler handler = new Handler();
			    		      handler.postDelayed(new Runnable() 
				    		  {
				            	 @Override
				                 public void run()
				                 {
				            	  //Switch labels from expanded or collapse lists
								  final GlobalClass currentApp = ((GlobalClass) getApplicationContext());	//Hook into appGlobals
								
						    	  // Flips the stored flag and redraws to match it. The second
						    	  // argument to setDraw is true here, whereas the first draw
						    	  // passes false.
						    	  if(currentApp.getLabelListExpanded() == true)
							      {
						    		 currentApp.setLabelListExpanded(false);
						    		 setDraw(false,true);
							      }
						    	  else
						    	  {
						    		 currentApp.setLabelListExpanded(true);
						    		 setDraw(true,true);
						    	  }		    	
				                 } 
				    		  }, 100);      			    	    		   
		    		
					      }
					  });
							           		     
					  // Runs after all 144 ballpark entries have been added above.
					  buildBallParks();
						 
					  // Static lists belonging to other screens are cleared and set to null, so
					  // they no longer hold their entries once the game screen is built.
					  if(NewGameActivity.roster_arraylist != null)
					  {
						  NewGameActivity.roster_arraylist.clear();
						  NewGameActivity.roster_arraylist = null;
					  }
				    	
					  if(HomeActivity.files_arraylist != null)
					  {
						  HomeActivity.files_arraylist.clear();
						  HomeActivity.files_arraylist = null;
					  }
					  
					  if(HomeActivity.files_sorted_arraylist != null)
					  {
						  HomeActivity.files_sorted_arraylist.clear();
						  HomeActivity.files_sorted_arraylist = null;
					  }
				    	
					  // The first draw follows the stored expanded flag.
					  if(currentApp.getLabelListExpanded() == true)
					  {
						  setDraw(true,false);
					  }
					  else
					  {
						  setDraw(false,false);
					  }	
					  
					  // The screen opens in the stored fullscreen state; false is passed on this
					  // first call, and the toggle in the menu goes through closeSlideMenu
					  // instead.
					  if(currentApp.getFullscreen())
					  {			    	
						  setFullscreen(false);
					  }
					  else
					  {			    	
						  setFullscreenExit(false);
					  }
					   
					  updateBasePreview();
					  
					  //Show the scroll hint once
					  if(getBaseContext().getFileStreamPath("softcard_finger1_notify.dat").exists() == false)
					  {
						  // The empty marker file records that the hint has been shown; mode 0 is
						  // MODE_PRIVATE. A failed write is ignored, so the hint still shows now
						  // and will show again on the next visit.
						  try 
						  {				    			 				    		  
							  OutputStreamWriter out = new OutputStreamWriter(openFileOutput("softcard_finger1_notify.dat", 0));
	    		     	 	  out.close();				    			 				    		  
						  }
						  catch (Throwable t) {}	

						  // Shown only while the marker file is missing, so normally once per
						  // install.
						  notify_splashscreen_relativelayout.setVisibility(RelativeLayout.VISIBLE);
						  notify_splashscreen_textview.setText("Use 2 fingers on the screen to scroll");
					  }
			  }
	}
	

	/**
	 * Asks the user to confirm making new_captain_string the captain. On YES it stores the change,
	 * saves it to the game file and refreshes the 12 on-screen player slots. The name is shown as
	 * given and compared case-insensitively with the stored player names.
	 */
	public void makeCaptain(final String new_captain_string)
	{
		// Change captain
	    // This method allows the user to make another player the captain
	    // first display a dialog to double check the action
	    
	    // Load the yes no layout
	    final CardView game_messages_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
	    final View inflated_yesno_layout = GameActivity.this.getLayoutInflater().inflate(R.layout.yes_no_layout, null);
	    // Clearing the card first keeps only one message layout in it, so the findViewById calls
	    // below resolve to the widgets of this yes/no layout.
	    game_messages_cardview.removeAllViews();
	    game_messages_cardview.addView(inflated_yesno_layout);
	    
	    // Retrieve the widgets
	    TextView two_button_yesno_txt = (TextView) findViewById(R.id.two_button_content_textview);
	    TextView two_button_noyesno_txt = (TextView) findViewById(R.id.two_button_no_button_textview);
	    TextView two_button_yesyesno_txt = (TextView) findViewById(R.id.two_button_yes_button_textview);
	
	    Typeface roboto_reg_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
	    Typeface roboto_med_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
		
	    two_button_yesyesno_txt.setTypeface(roboto_med_font);
	    two_button_noyesno_txt.setTypeface(roboto_med_font);

	    two_button_yesno_txt.setTypeface(roboto_reg_font);

	    two_button_yesno_txt.setText("Make '"+new_captain_string+"' captain in this game?");
	    two_button_yesyesno_txt.setText("YES");
	    two_button_noyesno_txt.setText("NO");

	    two_button_noyesno_txt.setOnClickListener(new View.OnClickListener()
	    {
	        @Override
	        public void onClick(View v)
	        {
	            // The NO button has been pressed
	        	closeProgressDialog();
	        }
	    });

	
	    two_button_yesyesno_txt.setOnClickListener(new View.OnClickListener()
	    {
	        @Override
	        public void onClick(View v)
	        {
	            // The YES button has been pressed
    			closeProgressDialog();

    	    	final GlobalClass globalvariable = (GlobalClass) getApplicationContext();

    				// The work is posted on a Handler created on this UI thread, so it runs on the
    				// UI thread 100 ms later. That delay lets the progress dialog be drawn before
    				// the blocking file and bitmap work starts.
    				progressDialog("Changing captain\n\nPlease wait ...");
					final Handler handler = new Handler();
					handler.postDelayed(new Runnable() 
					{
				        @Override
				        public void run()
				        {
					    	GlobalClass globalvariable = (GlobalClass) getApplicationContext();

							// take a snapshot of the game
			    	    	globalvariable.createSnapshot();

	   						HashMap<String, String> temp_game_info_array = new HashMap<String, String>();
							temp_game_info_array = globalvariable.getGameInfoArray();
							
							// now change the captain
							HashMap<String, String> change_captain_game_info_hash_map = new HashMap<String, String>();
							// Every key read here must be present in the game info map. A missing
							// key makes get() return null, and toString() then throws, so the
							// runnable stops before the file is written and the dialog stays open.
							change_captain_game_info_hash_map.put("GAME_OPPOSING_TEAM_NAME", temp_game_info_array.get("GAME_OPPOSING_TEAM_NAME").toString());
							change_captain_game_info_hash_map.put("GAME_HOME_TEAM_NAME", temp_game_info_array.get("GAME_HOME_TEAM_NAME").toString());
							change_captain_game_info_hash_map.put("GAME_MODIFIED", temp_game_info_array.get("GAME_MODIFIED").toString());
							change_captain_game_info_hash_map.put("GAME_DATE", temp_game_info_array.get("GAME_DATE").toString());
							change_captain_game_info_hash_map.put("GAME_VENUE", temp_game_info_array.get("GAME_VENUE").toString());
							change_captain_game_info_hash_map.put("GAME_VENUE_LONGITUDE", temp_game_info_array.get("GAME_VENUE_LONGITUDE").toString());
							change_captain_game_info_hash_map.put("GAME_VENUE_LATITUDE", temp_game_info_array.get("GAME_VENUE_LATITUDE").toString());
							change_captain_game_info_hash_map.put("GAME_OPPOSING_HOME_OR_AWAY", temp_game_info_array.get("GAME_OPPOSING_HOME_OR_AWAY").toString());
							change_captain_game_info_hash_map.put("GAME_FILENAME", temp_game_info_array.get("GAME_FILENAME").toString());
							change_captain_game_info_hash_map.put("GAME_OPPONENTS_SCORE", temp_game_info_array.get("GAME_OPPONENTS_SCORE").toString());
							change_captain_game_info_hash_map.put("GAME_TEAM_SCORE", temp_game_info_array.get("GAME_TEAM_SCORE").toString());
							change_captain_game_info_hash_map.put("GAME_END", temp_game_info_array.get("GAME_END").toString());
							change_captain_game_info_hash_map.put("GAME_WINNERS", temp_game_info_array.get("GAME_WINNERS").toString());
							change_captain_game_info_hash_map.put("GAME_SUB_COUNT", temp_game_info_array.get("GAME_SUB_COUNT").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL1", temp_game_info_array.get("GAME_PLAYER_EMAIL1").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL2", temp_game_info_array.get("GAME_PLAYER_EMAIL2").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL3", temp_game_info_array.get("GAME_PLAYER_EMAIL3").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL4", temp_game_info_array.get("GAME_PLAYER_EMAIL4").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL5", temp_game_info_array.get("GAME_PLAYER_EMAIL5").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL6", temp_game_info_array.get("GAME_PLAYER_EMAIL6").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL7", temp_game_info_array.get("GAME_PLAYER_EMAIL7").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL8", temp_game_info_array.get("GAME_PLAYER_EMAIL8").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL9", temp_game_info_array.get("GAME_PLAYER_EMAIL9").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL10", temp_game_info_array.get("GAME_PLAYER_EMAIL10").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL11", temp_game_info_array.get("GAME_PLAYER_EMAIL11").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER_EMAIL12", temp_game_info_array.get("GAME_PLAYER_EMAIL12").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER1", temp_game_info_array.get("GAME_PLAYER1").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER2", temp_game_info_array.get("GAME_PLAYER2").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER3", temp_game_info_array.get("GAME_PLAYER3").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER4", temp_game_info_array.get("GAME_PLAYER4").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER5", temp_game_info_array.get("GAME_PLAYER5").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER6", temp_game_info_array.get("GAME_PLAYER6").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER7", temp_game_info_array.get("GAME_PLAYER7").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER8", temp_game_info_array.get("GAME_PLAYER8").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER9", temp_game_info_array.get("GAME_PLAYER9").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER10", temp_game_info_array.get("GAME_PLAYER10").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER11", temp_game_info_array.get("GAME_PLAYER11").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER12", temp_game_info_array.get("GAME_PLAYER12").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER13", temp_game_info_array.get("GAME_PLAYER13").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER14", temp_game_info_array.get("GAME_PLAYER14").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER15", temp_game_info_array.get("GAME_PLAYER15").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER16", temp_game_info_array.get("GAME_PLAYER16").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER17", temp_game_info_array.get("GAME_PLAYER17").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER18", temp_game_info_array.get("GAME_PLAYER18").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER19", temp_game_info_array.get("GAME_PLAYER19").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER20", temp_game_info_array.get("GAME_PLAYER20").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER21", temp_game_info_array.get("GAME_PLAYER21").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER22", temp_game_info_array.get("GAME_PLAYER22").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER23", temp_game_info_array.get("GAME_PLAYER23").toString());
							change_captain_game_info_hash_map.put("GAME_PLAYER24", temp_game_info_array.get("GAME_PLAYER24").toString());
							// Only GAME_CAPTAIN gets a new value. Every other field is copied
							// unchanged, so changeGameInfoArray receives the full set.
							change_captain_game_info_hash_map.put("GAME_CAPTAIN", new_captain_string);

							// The in-memory game info is updated first, so the file written next
							// holds the new captain.
							globalvariable.changeGameInfoArray(change_captain_game_info_hash_map);

							// write the changes to file
							globalvariable.writeGameInfoToFile(globalvariable.getGameFilename());

				        	HashMap<String, String> temp_player_array = new HashMap<String, String>();
							TextView players[] = new TextView[13];
							TextView pohoto_textviews[] = new TextView[13];
							TextView captain_textviews[] = new TextView[13];
							int textview_id;
							int photo_imageview_id;
							int captain_textview_id;
	
							// Only slots 1 to 12 are refreshed. Players 13 to 24 are copied above
							// but no view is updated for them. The 1-based slot number i maps to
							// array index i-1.
							for(int i = 1; i < 13; i++)
							{
								textview_id = getResources().getIdentifier("game_players_name_"+i, "id", getPackageName());
								photo_imageview_id = getResources().getIdentifier("game_players_photo_text_"+i, "id", getPackageName());
								captain_textview_id = getResources().getIdentifier("game_players_captain_text_"+i, "id", getPackageName());
	
								players[i-1]= (TextView) findViewById(textview_id);
								pohoto_textviews[i-1] = (TextView) findViewById(photo_imageview_id);
								captain_textviews[i-1] = (TextView) findViewById(captain_textview_id);
	
					        	// An empty name means an empty slot. Its captain marker is hidden,
					        	// but its name line is still set below, as "i. " with nothing
					        	// after it.
					        	if(change_captain_game_info_hash_map.get("GAME_PLAYER"+i).toString().equalsIgnoreCase(""))
					        	{
					        		// empty player slot - hide the captain marker
					        		captain_textviews[i-1].setVisibility(View.INVISIBLE);

					        	}
					        	else
					        	{
						        	if(change_captain_game_info_hash_map.get("GAME_CAPTAIN").toString().equalsIgnoreCase(change_captain_game_info_hash_map.get("GAME_PLAYER"+i).toString()) || (change_captain_game_info_hash_map.get("GAME_CAPTAIN").toString().equalsIgnoreCase(change_captain_game_info_hash_map.get("GAME_PLAYER"+i).toString())))
						        	{
						        		// the player is the captain
						        		captain_textviews[i-1].setVisibility(View.VISIBLE);
						        	}
						        	else
									{  
								    	// The player is not the captain
						        		captain_textviews[i-1].setVisibility(View.INVISIBLE);
									}
					        	}

								// Now update
				    			players[i-1].setText(i + ". " + change_captain_game_info_hash_map.get("GAME_PLAYER" + i).toString());

								Boolean processed_photo = false;
	
								// check if the player is already in the storage array
								for(int f = 0; f < globalvariable.getPlayersArraySize(); f++)
								{
									temp_player_array = new HashMap<String, String>();
									temp_player_array = globalvariable.getPlayerArray(f);
							
									// A stored player matches when "forename surname" equals the
									// slot name, ignoring case. The first match wins because of
									// the break below.
									if ((change_captain_game_info_hash_map.get("GAME_PLAYER" + i).toString().equalsIgnoreCase(temp_player_array.get("PLAYER_FORENAME") + " " +temp_player_array.get("PLAYER_SURNAME"))))
									{
										// the player is found
										processed_photo = true;
										
										// setBackground exists only from API 16; older devices use
										// setBackgroundDrawable.
										if (Build.VERSION.SDK_INT >= 16)
										{
											// PLAYER_ROTATION must hold an integer string,
											// otherwise parseInt throws NumberFormatException.
											pohoto_textviews[i-1].setBackground(new BitmapDrawable(getResources(), globalvariable.processBitmap(temp_player_array.get("PLAYER_PHOTO").toString(), change_captain_game_info_hash_map.get("GAME_PLAYER"+i).toString(), pohoto_textviews[i-1], (int)getResources().getDimension(R.dimen.photo_size), Integer.parseInt(temp_player_array.get("PLAYER_ROTATION").toString()))));
										}
										else
										{
											pohoto_textviews[i-1].setBackgroundDrawable(new BitmapDrawable(getResources(), globalvariable.processBitmap(temp_player_array.get("PLAYER_PHOTO").toString(), change_captain_game_info_hash_map.get("GAME_PLAYER"+i).toString(), pohoto_textviews[i-1], (int)getResources().getDimension(R.dimen.photo_size), Integer.parseInt(temp_player_array.get("PLAYER_ROTATION").toString()))));
										}

										break;
									}
								}
	
								// Slots with no matching stored player, empty slots included, get
								// a bitmap built with an empty path and name and rotation 0.
								if(!processed_photo)
								{
									if (Build.VERSION.SDK_INT >= 16)
									{
										pohoto_textviews[i-1].setBackground(new BitmapDrawable(getResources(), globalvariable.processBitmap("", "", pohoto_textviews[i-1], (int)getResources().getDimension(R.dimen.photo_size), 0)));
									}
									else
									{
										pohoto_textviews[i-1].setBackgroundDrawable(new BitmapDrawable(getResources(), globalvariable.processBitmap("", "", pohoto_textviews[i-1], (int)getResources().getDimension(R.dimen.photo_size), 0)));
									}
					        	}
							}

							// Reached only if every slot was processed without an exception.
							closeProgressDialog();
				        }
				    }, 100);
    			
	        }
	    });
	
	    // The rest of the content is disabled while the confirmation card is visible.
	    enableDisableContent(false);
	
	    game_messages_cardview.setVisibility(game_messages_cardview.VISIBLE);
	
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// The 3D view may not exist yet. When it does, it must be told about pause and resume so
		// its rendering thread stops and restarts with the activity.
		if(three_d_view != null)
		{
			three_d_view.onPause();
		}
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(three_d_view != null)
		{
			three_d_view.onResume();
		}
	}

	// Add 3d base system
	public void add3dView(){
		
		RelativeLayout container_layout = (RelativeLayout) findViewById(R.id.game_3d_holder);
		final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		globalVariable.setUpdate3dView(true);
		 
        three_d_view = new GLSurfaceView(this);
        three_d_view.setId(R.id.three_d_view);
        three_d_view.setBackgroundColor(getResources().getColor(R.color.body_background));
        three_d_view.setRenderer(new MyOpenGLRenderer());
       
        // The 3d view is square, with both sides set to nav_draw_width, and the holder is given
        // the same size.
        FrameLayout.LayoutParams three_d_layout_param = new FrameLayout.LayoutParams((int)getResources().getDimension(R.dimen.nav_draw_width), (int)getResources().getDimension(R.dimen.nav_draw_width));
        three_d_view.setLayoutParams(three_d_layout_param);
        container_layout.setLayoutParams(three_d_layout_param);
        container_layout.addView(three_d_view);
		
		
        // Must come after setRenderer, which GLSurfaceView requires. In WHEN_DIRTY mode a frame is
        // drawn only on requestRender, so every change to a rotation or coordinate below is
        // followed by requestRender.
        three_d_view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        
        
        // Dragging rotates the 3d view one degree per move event
        three_d_view.setOnTouchListener(new View.OnTouchListener() {
        	
        	float diff_x=0;
        	float diff_y=0;
        	
        	   public boolean onTouch(View view, MotionEvent event) {
        		   
        		   final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        		   
        		   // Masking strips the pointer index bits, so ACTION_POINTER_UP matches its case.
        		   switch (event.getAction() & MotionEvent.ACTION_MASK) {
	        	   case MotionEvent.ACTION_DOWN:
	        		   
	        		   // Resetting the reference on touch-down makes the first move compare with
	        		   // the point where the finger landed.
	        		   x3 = event.getX();
				       y3 = event.getY();
	        		   x1 = event.getX();
				       y1 = event.getY();
				       
				       break;
	        	   case MotionEvent.ACTION_UP:
	        	   case MotionEvent.ACTION_POINTER_UP:
	        		   
	        		   x2 = event.getX();
				       y2 = event.getY();
				       diff_x = x2 - x1;
				       diff_y = y2 - y1;
				       
				       break;
        	   case MotionEvent.ACTION_MOVE:
        		   
        		   x2 = event.getX();
			       y2 = event.getY();
			       diff_x = x2 - x1;
			       diff_y = y2 - y1;
			       
        		   float diff_x_new = event.getX() - x3;
			       float diff_y_new = event.getY() - y3;
			       
			       // The dominant axis of movement since the previous event decides which rotation
			       // changes, and moves of 1 px or less are ignored. Each move event changes the
			       // angle by exactly one degree, however far the finger went.
			       if(Math.abs(diff_x_new) > Math.abs(diff_y_new) && Math.abs(diff_x_new) > 1){
			    	   if(event.getX() > x3 ){
			    		   
			    		   // The float equality tests hold only because the angles start at whole
			    		   // values (0, 25) and change in whole 1.0f steps. An exact 0 or 360 is
			    		   // replaced by 359 or 1 instead of being stepped.
			    		   if(globalVariable.getCurrentYRotation() == 360){
			    			   globalVariable.setCurrentYRotation(1.0f);
			    		   }else if(globalVariable.getCurrentYRotation() == 0){
			    			   globalVariable.setCurrentYRotation(359.0f);
			    		   }else{
			    			   globalVariable.setCurrentYRotation(globalVariable.getCurrentYRotation() + 1.0f);
			    		   }
			    		   
			    	   }else if(event.getX() < x3 ){
			    		   
			    		   if(globalVariable.getCurrentYRotation() == 0){
			    			   globalVariable.setCurrentYRotation(359.0f);
			    		   }else if(globalVariable.getCurrentYRotation() == 360){
			    			   globalVariable.setCurrentYRotation(1.0f);
			    		   }else{
			    			   globalVariable.setCurrentYRotation(globalVariable.getCurrentYRotation() - 1.0f);
			    		   }
			    	   }
			    	   
			       }else if(Math.abs(diff_y_new) > Math.abs(diff_x_new) && Math.abs(diff_y_new) > 1){
			    	   if(event.getY() > y3 ){
			    		   // When the Y rotation is strictly between 100 and 260, the sign of the
			    		   // X step is flipped relative to the other range for the same vertical
			    		   // drag.
			    		   if(globalVariable.getCurrentYRotation() > 100 && globalVariable.getCurrentYRotation() < 260 ){
			    			   if(globalVariable.getCurrentXRotation() == 360){
				    			   globalVariable.setCurrentXRotation(1.0f);
				    		   }else if(globalVariable.getCurrentXRotation() == 0){
				    			   globalVariable.setCurrentXRotation(359.0f);
				    		   }else{
				    			   globalVariable.setCurrentXRotation(globalVariable.getCurrentXRotation() - 1.0f);
				    		   }
			    		   }else{
			    			   if(globalVariable.getCurrentXRotation() == 0){
					    		   globalVariable.setCurrentXRotation(359.0f);
					    	   }else if(globalVariable.getCurrentXRotation() == 360){
					    		   globalVariable.setCurrentXRotation(1.0f);
					    	   }else{
					    		   globalVariable.setCurrentXRotation(globalVariable.getCurrentXRotation() + 1.0f);
					    	   }
			    		   }
			    		   
			    	   }else if(event.getY() < y3){
			    		   if(globalVariable.getCurrentYRotation() > 100 && globalVariable.getCurrentYRotation() < 260 ){
			    			   if(globalVariable.getCurrentXRotation() == 0){
				    			   globalVariable.setCurrentXRotation(359.0f);
				    		   }else if(globalVariable.getCurrentXRotation() == 360){
				    			   globalVariable.setCurrentXRotation(1.0f);
				    		   }else{
				    			   globalVariable.setCurrentXRotation(globalVariable.getCurrentXRotation() + 1.0f);
				    		   }
			    		   }else{
			    			   if(globalVariable.getCurrentXRotation() == 360){
				    			   globalVariable.setCurrentXRotation(1.0f);
				    		   }else if(globalVariable.getCurrentXRotation() == 0){
				    			   globalVariable.setCurrentXRotation(359.0f);
				    		   }else{
				    			   globalVariable.setCurrentXRotation(globalVariable.getCurrentXRotation() - 1.0f);
				    		   }
			    		   }
			    	   }
			    	   
			    	   
			       }
			       
		    	   three_d_view.requestRender();
		    	   
		    	   
		    	   // The reference point moves to this event, so the next step compares with the
		    	   // previous move and not with the touch-down point.
		    	   x3 = event.getX();
			       y3 = event.getY();
			       
					return true;
        	
        	   }
        	   
        	   // Returning true for ACTION_DOWN as well is what keeps the following move events
        	   // coming to this listener.
        	   return true;
        	}
        	});
        
        three_d_view.requestRender();
        
        
        RelativeLayout.LayoutParams view_3d_params3 = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.icon_touch_size), (int)getResources().getDimension(R.dimen.icon_touch_size));
        view_3d_params3.setMargins((int) getResources().getDimension(R.dimen.icon_margin_edge_size), 0, 0, (int) getResources().getDimension(R.dimen.icon_margin_edge_size));
        view_3d_params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        view_3d_params3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        
        // The theme wrapper applies the AppBarButton style to the image button.
        ImageView view_3d_view3 = new ImageView(new ContextThemeWrapper(this, R.style.AppBarButton), null, 0);
        view_3d_view3.setId(R.id.game_3d_collapse_button);
        view_3d_view3.setPadding((int)getResources().getDimension(R.dimen.icon_padding_size), (int)getResources().getDimension(R.dimen.icon_padding_size), (int)getResources().getDimension(R.dimen.icon_padding_size), (int)getResources().getDimension(R.dimen.icon_padding_size));

        view_3d_view3.setLayoutParams(view_3d_params3);
        view_3d_view3.setImageResource(R.drawable.collapse_black);
        
        view_3d_view3.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		// The cover is shown before the slide menu closes.
        		TextView base_cover = (TextView) findViewById(R.id.game_base_cover_textview);
        		base_cover.setBackgroundColor(getResources().getColor(R.color.body_background));
        		base_cover.setVisibility(View.VISIBLE);
        		
        		close3dSlideMenu();
            }
        });
        
        view_3d_view3.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View view, MotionEvent event) {
        		// Returning false leaves the event to the click listener.
        		return false;
        	}
        });
        
        container_layout.addView(view_3d_view3);
        
        RelativeLayout.LayoutParams view_3d_params = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.icon_touch_size), (int)getResources().getDimension(R.dimen.icon_touch_size));
        view_3d_params.setMargins(0, 0, (int) getResources().getDimension(R.dimen.icon_margin_edge_size), (int) getResources().getDimension(R.dimen.icon_margin_edge_size));
        view_3d_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view_3d_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        
        ImageView view_3d_view = new ImageView(new ContextThemeWrapper(this, R.style.AppBarButton), null, 0);
        view_3d_view.setId(R.id.game_base_reset_button);
        view_3d_view.setPadding((int)getResources().getDimension(R.dimen.icon_padding_size), (int)getResources().getDimension(R.dimen.icon_padding_size), (int)getResources().getDimension(R.dimen.icon_padding_size), (int)getResources().getDimension(R.dimen.icon_padding_size));

        view_3d_view.setLayoutParams(view_3d_params);
        view_3d_view.setImageResource(R.drawable.reopen_black);
        
        view_3d_view.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		
        		// Reset the camera to its starting position
        		globalVariable.setCurrentYCoord(3.0f);
        		globalVariable.setCurrentXRotation(25.0f);
        		globalVariable.setCurrentYRotation(0.0f);
        		three_d_view.requestRender();
            }
        });
        
        view_3d_view.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View view, MotionEvent event) {
        		return false;
        	}
        });
        
        container_layout.addView(view_3d_view);
	        
		
		
		
		
		
		RelativeLayout.LayoutParams view_3d_params6 = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.icon_touch_size), (int)getResources().getDimension(R.dimen.icon_touch_size));
		view_3d_params6.setMargins(0, (int) getResources().getDimension(R.dimen.icon_margin_edge_size), (int) getResources().getDimension(R.dimen.icon_margin_edge_size), 0);
        view_3d_params6.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        view_3d_params6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        
        ImageView icon_button = new ImageView(new ContextThemeWrapper(this, R.style.AppBarButton), null, 0);
        icon_button.setId(R.id.game_base_zoom_out_button);
        icon_button.setPadding((int)getResources().getDimension(R.dimen.icon_padding_size), (int)getResources().getDimension(R.dimen.icon_padding_size), (int)getResources().getDimension(R.dimen.icon_padding_size), (int)getResources().getDimension(R.dimen.icon_padding_size));

        icon_button.setLayoutParams(view_3d_params6);
        icon_button.setImageResource(R.drawable.remove_black);
        
        icon_button.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		// Zoom out raises the coordinate by 0.1 while it is below 100, so it can overshoot
        		// slightly. For example, 99.95 becomes 100.05, and the next click clamps it to
        		// 100.
        		if(globalVariable.getCurrentYCoord() < 100){
        			globalVariable.setCurrentYCoord(globalVariable.getCurrentYCoord() + .1f);
        			
        		}else{
        			globalVariable.setCurrentYCoord(100.0f);
        		}
        		
        		three_d_view.requestRender();
            }
        });
        
        icon_button.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View view, MotionEvent event) {
        		return false;
        	}
        });
        
        container_layout.addView(icon_button);
        
        RelativeLayout.LayoutParams view_3d_params7 = new RelativeLayout.LayoutParams((int)getResources().getDimension(R.dimen.icon_touch_size), (int)getResources().getDimension(R.dimen.icon_touch_size));
		view_3d_params7.setMargins(0, (int) getResources().getDimension(R.dimen.icon_margin_edge_size), (int) getResources().getDimension(R.dimen.icon_margin_edge_size), 0);
        // LEFT_OF needs icon_button's id, which is set above. Without it this button would not be
        // placed beside the zoom-out button.
        view_3d_params7.addRule(RelativeLayout.LEFT_OF, icon_button.getId());
        view_3d_params7.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        
        ImageView icon_button2 = new ImageView(new ContextThemeWrapper(this, R.style.AppBarButton), null, 0);
        icon_button2.setPadding((int)getResources().getDimension(R.dimen.icon_padding_size), (int)getResources().getDimension(R.dimen.icon_padding_size), (int)getResources().getDimension(R.dimen.icon_padding_size), (int)getResources().getDimension(R.dimen.icon_padding_size));
        icon_button2.setId(R.id.game_base_zoom_in_button);
		
        icon_button2.setLayoutParams(view_3d_params7);
        icon_button2.setImageResource(R.drawable.add_black);
        
        icon_button2.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View view) {
        		// The mirror of zoom out: 0.05 becomes -0.05, and the next click sets it to 0.
        		// Repeated 0.1 steps from 3.0 do not land on exact decimals.
        		if(globalVariable.getCurrentYCoord() > 0){
        			globalVariable.setCurrentYCoord(globalVariable.getCurrentYCoord() - .1f);
        			
        		}else{
        			globalVariable.setCurrentYCoord(0.0f);
        		}
        		three_d_view.requestRender();
            }
        });
        
        icon_button2.setOnTouchListener(new View.OnTouchListener() {
        	public boolean onTouch(View view, MotionEvent event) {
        		return false;
        	}
        });
        
        container_layout.addView(icon_button2);
        
        // The full-size cover is clickable, so taps on it do not fall through to the 3d view or
        // the buttons. It is added after them, which puts it on top, and it starts invisible so it
        // takes no touches until shown.
        RelativeLayout.LayoutParams header_layer1_param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		TextView base_game_blank_text_view = new TextView(this);
		base_game_blank_text_view.setId(R.id.game_base_cover_textview);
		base_game_blank_text_view.setLayoutParams(header_layer1_param);
		base_game_blank_text_view.setBackgroundColor(getResources().getColor(R.color.background_color));
		base_game_blank_text_view.setClickable(true);
		base_game_blank_text_view.setVisibility(View.INVISIBLE);
		
		base_game_blank_text_view.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View nullView) {

				ListView options_menu_listview = (ListView) findViewById(R.id.game_options_menu_listview);
				GridView list_menu_listview = (GridView) findViewById(R.id.game_list_menu_listview);
				ListView nav_menu_listview = (ListView) findViewById(R.id.game_menu_listview);
				HorizontalScrollView base_container_bottom = (HorizontalScrollView) findViewById(R.id.game_base_horizontalscrollview);
				ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
				final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				
				// Taps are ignored while a menu is sliding. Otherwise only the first visible menu
				// in this order is closed.
				if(globalVariable.getMenuInMotionBoolean() == false){
					
					if(nav_menu_listview.getVisibility() == View.VISIBLE){
						
						closeSlideMenu("");
	
					}else if(options_menu_listview.getVisibility() == View.VISIBLE){
						
						closePlayerSlideMenu("");
	
					}else if(list_menu_listview.getVisibility() == View.VISIBLE){
						
						closeGameListSlideMenu("", -1);
						
					}else if(spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("base")){

						closeBaseSpinnerMenu(-1, "");
					
					}else if(base_container_bottom.getVisibility() == View.VISIBLE){
						
						closeBaseMenu();
						
					}else if(spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("innings")){
						
						closeInningsMenu(-1, -1);
						
					}else if(spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("score")){
						
						closeScoreMenu(-1, -1);
						
					}else if(spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("player")){
						
						closePlayerMenu(-1, "");
						
					}else if(spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("social")){
						
						closeSocialMenu(-1, null);
						
					}
				
				}
			}
		});
		
		container_layout.addView(base_game_blank_text_view);
		
		
		
		// Create 3D base view title
		Typeface custom_font_regular = Typeface.createFromAsset(getAssets(),  "fonts/Roboto-Regular.ttf");
		
		RelativeLayout.LayoutParams container_tile_layout_option2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.single_line_tile_height));
		container_tile_layout_option2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		container_tile_layout_option2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        container_tile_layout_option2.setMargins((int)getResources().getDimension(R.dimen.margin_size), 0, 0, 0);
        
		TextView base_label = new TextView(this);
		base_label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		base_label.setTextColor(getResources().getColor(R.color.header_text_colour));
		base_label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
		base_label.setTypeface(custom_font_regular);
		base_label.setText("3D base view");
		base_label.setLayoutParams(container_tile_layout_option2);
		
       container_layout.addView(base_label);
		
		
	}
	
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		
		TextView main_cover = (TextView) findViewById(R.id.game_content_cover);
		CustomScrollView base_players_scrollview = (CustomScrollView) findViewById(R.id.game_players_scrollview);
		CustomScrollView vert_sview = (CustomScrollView) findViewById(R.id.game_vertical_scrollview);
		CustomHScrollView hsview = (CustomHScrollView) findViewById(R.id.game_horizontal_scrollview);
		CustomHScrollView innings_scrollview = (CustomHScrollView) findViewById(R.id.game_innings_scrollview);
		CustomHScrollView game_innings_score_scrollview = (CustomHScrollView) findViewById(R.id.game_innings_score_scrollview);
		CustomHScrollView game_opposition_score_scrollview = (CustomHScrollView) findViewById(R.id.game_opposition_score_scrollview);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.game_layout);
		
		final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		// While the content cover is shown, touches go straight to the normal dispatch, with no
		// shared scrolling or magnify handling.
		if(main_cover.getVisibility() == View.VISIBLE)
			return super.dispatchTouchEvent( ev );
		
    	
		// Two finger drag scrolls all game views together
		if(ev.getPointerCount() == 2){
			
			// Magnify is turned off while two fingers are down.
			globalVariable.setMagnifyBoolean(false);
			
			// ACTION_DOWN always has a single pointer, so the drag baseline comes from the
			// position stored at the end of the previous call.
			switch (ev.getActionMasked()){
			case MotionEvent.ACTION_DOWN : {
				
				globalVariable.setNewX(ev.getX());
				globalVariable.setNewY(ev.getY());
				
				break;
			}
			
			case MotionEvent.ACTION_MOVE : {


				globalVariable.setCurrentX(ev.getX());
				globalVariable.setCurrentY(ev.getY());
				
				// The delta is previous minus current, so the content follows the fingers. For
				// example, moving from x=300 to x=280 gives scrollBy(20). The int cast drops the
				// fractional part of each step.
				innings_scrollview.scrollBy((int)(globalVariable.getNewX() - globalVariable.getCurrentX()), (int)(globalVariable.getNewY() - globalVariable.getCurrentY()));
				game_innings_score_scrollview.scrollBy((int)(globalVariable.getNewX() - globalVariable.getCurrentX()), (int)(globalVariable.getNewY() - globalVariable.getCurrentY()));
				game_opposition_score_scrollview.scrollBy((int)(globalVariable.getNewX() - globalVariable.getCurrentX()), (int)(globalVariable.getNewY() - globalVariable.getCurrentY()));
				hsview.scrollBy((int)(globalVariable.getNewX() - globalVariable.getCurrentX()), (int)(globalVariable.getNewY() - globalVariable.getCurrentY()));
				vert_sview.scrollBy((int)(globalVariable.getNewX() - globalVariable.getCurrentX()), (int)(globalVariable.getNewY() - globalVariable.getCurrentY()));
				base_players_scrollview.scrollBy((int)(globalVariable.getNewX() - globalVariable.getCurrentX()), (int)(globalVariable.getNewY() - globalVariable.getCurrentY()));
				
				// The outer layout is kept at the innings horizontal offset and the players
				// vertical offset, so it stays aligned with the scrolled views.
				layout.scrollTo(innings_scrollview.getScrollX(), base_players_scrollview.getScrollY());
				
				// The baseline moves to the current point, so each move scrolls only by the
				// distance since the last event.
				globalVariable.setNewX(globalVariable.getCurrentX());
				globalVariable.setNewY(globalVariable.getCurrentY());
				
				break;
			}
	        case MotionEvent.ACTION_UP:{
	        	
	        	globalVariable.setMagnifyBoolean(true);
	        	globalVariable.setCurrentX(ev.getX());
				globalVariable.setCurrentY(ev.getY());
	        	
	        	innings_scrollview.scrollBy((int)(globalVariable.getNewX() - globalVariable.getCurrentX()), (int)(globalVariable.getNewY() - globalVariable.getCurrentY()));
				game_innings_score_scrollview.scrollBy((int)(globalVariable.getNewX() - globalVariable.getCurrentX()), (int)(globalVariable.getNewY() - globalVariable.getCurrentY()));
				game_opposition_score_scrollview.scrollBy((int)(globalVariable.getNewX() - globalVariable.getCurrentX()), (int)(globalVariable.getNewY() - globalVariable.getCurrentY()));
				hsview.scrollBy((int)(globalVariable.getNewX() - globalVariable.getCurrentX()), (int)(globalVariable.getNewY() - globalVariable.getCurrentY()));
				base_players_scrollview.scrollBy((int)(globalVariable.getNewX() - globalVariable.getCurrentX()), (int)(globalVariable.getNewY() - globalVariable.getCurrentY()));
				vert_sview.scrollBy((int)(globalVariable.getNewX() - globalVariable.getCurrentX()), (int)(globalVariable.getNewY() - globalVariable.getCurrentY()));
				
				layout.scrollTo(innings_scrollview.getScrollX(), base_players_scrollview.getScrollY());
				
				break;
	        }
	    }
		
			// Two-finger events are consumed here and never reach child views.
			return true;
		}
		
		
		
		// Lifting the finger re-enables magnify and hides the magnify card. Its children are
		// removed, so they are not left in the card for its next showing.
		if(ev.getActionMasked() == android.view.MotionEvent.ACTION_UP){
			globalVariable.setMagnifyBoolean(true);
			CardView magnify_view = (CardView) findViewById(R.id.game_options_magnify_relativelayout);
			if(magnify_view.getVisibility() == View.VISIBLE){
				magnify_view.setVisibility(View.INVISIBLE);
				magnify_view.removeAllViews();
			}
			
			
		}
		
		
		// Every single-finger event records its position as the baseline for a following
		// two-finger move.
		globalVariable.setNewX(ev.getX());
		globalVariable.setNewY(ev.getY());
		
		return super.dispatchTouchEvent( ev );
		
		
	}
	
	
	/**
	 * Sets the in-motion flag before the slide, so taps on the cover are ignored while it is set.
	 */
	public void closeBaseMenu(){
		
		CardView score_phases = (CardView) findViewById(R.id.game_base_container_relativelayout);
		final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		globalVariable.setMenuInMotionBoolean(true);
		slideBaseMenuIn(score_phases.getLayoutParams().height, 0, -score_phases.getLayoutParams().height, "close menu");

        
	}
	
	
	
	/**
	 * passed_remaining_players is 1-based against the ballpark rows, so 1 reads row 0. A view
	 * named game_innings_<innings index> must exist in the layout.
	 */
	public void openBaseMenu(int passed_remaining_players){
		
		CardView score_phases = (CardView) findViewById(R.id.game_base_container_relativelayout);
		HorizontalScrollView score_phases_hor = (HorizontalScrollView) findViewById(R.id.game_base_horizontalscrollview);
		final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		int innings_id = getResources().getIdentifier("game_innings_" + Integer.parseInt(globalVariable.getBallParkValue(passed_remaining_players - 1, "BALLPARK_INNINGS_INDEX").toString()), "id", getPackageName());
		int player_id = Integer.parseInt(globalVariable.getBallParkValue(passed_remaining_players - 1, "BALLPARK_PLAYER_INDEX").toString());
		
		TextView innings_view = (TextView) findViewById(innings_id);
		
		// The menu opens only when the innings cell is not "-" and the player slot holds a
		// non-empty name. Otherwise nothing happens.
		if(!innings_view.getText().toString().equalsIgnoreCase("-") && !((String) globalVariable.getGameInfoArray().get("GAME_PLAYER" + player_id)).toString().equalsIgnoreCase("")){
			enableDisableContent(false);
			score_phases_hor.setVisibility(View.VISIBLE);

			// The in-motion flag is set before the slide starts, so cover taps are ignored during
			// the animation.
			globalVariable.setMenuInMotionBoolean(true);
			// The menu content is updated before it slides in.
			makeBaseChanges(passed_remaining_players);
			slideBaseMenuIn(-score_phases.getLayoutParams().height, 0, 0, "open menu");

		}
	}

	/**
	 * Slides the base card vertically from initialY to finalY over 333 ms. Work starts when the
	 * animation ends. For the "close menu" action, that work saves the form into the game data,
	 * updates scores and base previews, and resets the selection.
	 */
	public void slideBaseMenuIn(int finalY, int initialY, final int passed_margin_x_int,
			final String local_action_string) {
		final CardView local_cardview = (CardView) findViewById(R.id.game_base_container_relativelayout);
		TranslateAnimation local_animation = new TranslateAnimation(0, 0, initialY, finalY);
		local_animation.setDuration(333);
		local_animation.setFillEnabled(true);

		local_animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				String teamScoreToDisplay;
				String opponentsScoreToDisplay;

				CardView var_cardview = (CardView) findViewById(R.id.game_base_container_relativelayout);
				HorizontalScrollView local_hsv = (HorizontalScrollView) findViewById(R.id.game_base_horizontalscrollview);
				final GlobalClass global_variable = (GlobalClass) getApplicationContext();

				// A TranslateAnimation moves only the drawn image, so the final position is set
				// through layout margins here. The parent must be a RelativeLayout for this cast.
				// passed_margin_x_int is applied as the bottom margin.
				RelativeLayout.LayoutParams local_layout_params = (RelativeLayout.LayoutParams) var_cardview.getLayoutParams();
				local_layout_params.setMargins(0, 0, 0, passed_margin_x_int);
				var_cardview.setLayoutParams(local_layout_params);

				// View elevation exists only from API 21. Older devices pass the navbar_elevation
				// dimension to GlobalClass.setLayoutParams instead.
				if (android.os.Build.VERSION.SDK_INT < 21) {
					global_variable.setLayoutParams(true, "relative", var_cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
				}

				// The action is matched ignoring case. Any other action only moves the card,
				// clears the motion flag and resets the scroll.
				if (local_action_string.equalsIgnoreCase("close menu")) {
					String currentBaseString;
					String outString;
					int inningsIndex;
					int previousBaseIndex;

					enableDisableContent(true);

					local_hsv.setVisibility(HorizontalScrollView.INVISIBLE);

					final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

					final TextView baseValue = (TextView) findViewById(R.id.base_info_base_value_textview);
					final TextView rbiValue = (TextView) findViewById(R.id.base_info_rbi_value_textview);
					final TextView outValue = (TextView) findViewById(R.id.base_info_out_value_textview);
					final TextView strikesValue = (TextView) findViewById(R.id.base_info_strikes_value_textview);
					final TextView ballsValue = (TextView) findViewById(R.id.base_info_balls_value_textview);
					final CheckBox bbValue = (CheckBox) findViewById(R.id.base_info_bb_checkbox);
					final TextView gameHomeScoreButton = (TextView) findViewById(R.id.game_home_score_button);
					final TextView gameAwayScoreButton = (TextView) findViewById(R.id.game_away_score_button);
					final TextView inningsTextView = (TextView) findViewById(R.id.game_innings_textview);
					final RelativeLayout currentBaseRelativeLayout = (RelativeLayout) findViewById(R.id.game_base_relativelayout);

					// The selection is cleared and a snapshot taken before the record is edited
					// and written.
					globalVariable.setSelectedIndex(-1);

					globalVariable.createSnapshot();

					// The base index is captured here because it is reset to -1 near the end,
					// before makeFurtherBaseChanges needs the old value.
					previousBaseIndex = globalVariable.getBaseIndexInt();
					HashMap<String, String> gameDataArray = new HashMap<String, String>();

					// For an existing record, the old base and out state are read before the
					// record is overwritten, so the changes can be detected below. The innings and
					// player come from the stored record, and only base, counts, BB and out come
					// from the form.
					if (globalVariable.getRecordExistsBoolean()) {
						inningsIndex = Integer.parseInt(globalVariable
								.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(),
										"INNINGS_INDEX"));

						currentBaseString = globalVariable
								.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(),
										"CURRENT_BASE").toString();
						outString = globalVariable
								.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(), "OUT")
								.toString();
						// An empty stored OUT is treated as "Not out". This lets the later
						// comparison treat "" and "Not out" as the same state.
						outString = outString.equalsIgnoreCase("") ? "Not out"
								: globalVariable.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(), "OUT")
										.toString();

						// Both branches write the same set of keys, so every record has the same
						// fields whether it was added or changed.
						gameDataArray.put("BASE_INDEX", globalVariable
								.getBaseIndexInt() + "");
						// The BB checkbox state is stored as the text "true" or "false".
						gameDataArray.put("BB", bbValue.isChecked() + "");
						gameDataArray.put("CURRENT_BASE", globalVariable
								.getCurrentBallParkBase());
						gameDataArray.put("FIRST_BASE", baseValue.getText()
								.toString());
						gameDataArray.put("INNINGS_INDEX", globalVariable
								.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(),
										"INNINGS_INDEX"));
						gameDataArray.put("OUT", outValue.getText().toString());
						gameDataArray.put("PLAYER_INDEX", globalVariable
								.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(),
										"PLAYER_INDEX"));
						gameDataArray.put("PLAYER_NAME", globalVariable
								.getGameDataArrayRecordField(
										globalVariable.getRecordIndex(),
										"PLAYER_NAME"));
						gameDataArray.put("RBI", rbiValue.getText().toString());
						gameDataArray.put("BALLS", ballsValue.getText()
								.toString());
						gameDataArray.put("STRIKES", strikesValue.getText()
								.toString());

						globalVariable.changeGameDataArray(gameDataArray,
								globalVariable.getRecordIndex());
					} else {
						// This is a new record, so its data comes from the ball park row for the
						// selected base. The base index is one above the row index, so base index
						// 1 reads row 0. The previous base "0" and "Not out" make the new record
						// count as coming from no base, so reaching 4 scores it.
						inningsIndex = Integer.parseInt(globalVariable
								.getBallParkValue(
										globalVariable.getBaseIndexInt() - 1,
										"BALLPARK_INNINGS_INDEX").toString());
						currentBaseString = "0";
						outString = "Not out";

						gameDataArray.put("BASE_INDEX", globalVariable
								.getBaseIndexInt() + "");
						gameDataArray.put("BB", bbValue.isChecked() + "");
						gameDataArray.put("CURRENT_BASE", globalVariable
								.getCurrentBallParkBase());
						gameDataArray.put("FIRST_BASE", baseValue.getText()
								.toString());
						gameDataArray.put("INNINGS_INDEX", globalVariable
								.getBallParkValue(
										globalVariable.getBaseIndexInt() - 1,
										"BALLPARK_INNINGS_INDEX").toString());
						gameDataArray.put("OUT", outValue.getText().toString());
						gameDataArray.put("PLAYER_INDEX", globalVariable
								.getBallParkValue(
										globalVariable.getBaseIndexInt() - 1,
										"BALLPARK_PLAYER_INDEX").toString());
						// The player name is read from game info under "GAME_PLAYER" plus the
						// player index. For example, index 7 reads "GAME_PLAYER7".
						gameDataArray
								.put("PLAYER_NAME",
										globalVariable
												.getGameInfoFieldFromArray(
														"GAME_PLAYER"
																+ globalVariable
																		.getBallParkValue(
																				globalVariable
																						.getBaseIndexInt() - 1,
																				"BALLPARK_PLAYER_INDEX")
																		.toString())
												.toString());
						gameDataArray.put("RBI", rbiValue.getText().toString());
						gameDataArray.put("BALLS", ballsValue.getText()
								.toString());
						gameDataArray.put("STRIKES", strikesValue.getText()
								.toString());

						globalVariable.addToGameDataArray(gameDataArray);
					}

					// Both files are written under the same game filename, after the record is
					// added or changed.
					globalVariable.writeGameDataFile(globalVariable.getGameFilename());
					globalVariable.writeGameInfoToFile(globalVariable.getGameFilename());

					// The score moves only when a record crosses base 4. Going from below 4 to 4
					// calls "UP", and leaving 4 for a lower base calls "DOWN". Saving a record
					// that stays at 4 changes nothing, so reopening a scored record does not count
					// it twice. The innings comes from the ball park row for the base, even when
					// an existing record is edited.
					if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 4) && (Integer.parseInt(currentBaseString) != 4)) {
						globalVariable.updateInningsScoreAndTotalScore(Integer.parseInt(globalVariable.getBallParkValue(globalVariable.getBaseIndexInt() - 1, "BALLPARK_INNINGS_INDEX").toString()), "UP");
					} else if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) < 4) && (Integer.parseInt(currentBaseString) == 4)) {
						globalVariable.updateInningsScoreAndTotalScore(Integer.parseInt(globalVariable.getBallParkValue(globalVariable.getBaseIndexInt() - 1, "BALLPARK_INNINGS_INDEX").toString()), "DOWN");
					}

					int resourceId;

					// This loop covers innings columns 1 to 12 inclusive. Each needs a view named
					// game_innings_score_N and an INNINGS_SCOREN entry.
					for (int index_i = 1; index_i < 13; index_i++) {
						resourceId = getResources().getIdentifier("game_innings_score_" + index_i, "id", getPackageName());
						TextView scoreview = (TextView) findViewById(resourceId);
						scoreview.setText(globalVariable.getInningsArray().get("INNINGS_SCORE" + index_i).toString());
					}

					// When GAME_OPPOSING_HOME_OR_AWAY is "Home", the team score goes on the home
					// button and the fullscreen header lists the team first. Otherwise it goes on
					// the away button and the opponents come first. Scores are capped at two
					// digits, so 105 shows as "99".
					if (globalVariable.getGameInfoArray().get("GAME_OPPOSING_HOME_OR_AWAY").equalsIgnoreCase("Home")) {
						if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100) {
							gameHomeScoreButton.setText(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString());
						} else
							gameHomeScoreButton.setText("99");

						if (globalVariable.getFullscreen()) {
							teamScoreToDisplay = Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100 ? globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString() : "99";
							opponentsScoreToDisplay = Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString()) < 100 ? globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString() : "99";
							inningsTextView.setText(teamScoreToDisplay + " - " + opponentsScoreToDisplay);
						}
					} else {
						if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100) {
							gameAwayScoreButton.setText(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString());
						} else
							gameAwayScoreButton.setText("99");

						if (globalVariable.getFullscreen()) {
							teamScoreToDisplay = Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100 ? globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString() : "99";
							opponentsScoreToDisplay = Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString()) < 100 ? globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString() : "99";
							inningsTextView.setText(opponentsScoreToDisplay + " - " + teamScoreToDisplay);
						}
					}

					// The view id is the base index plus a fixed offset. For example, base index 3
					// gives id 112002. This must run before the base index is reset to -1.
					resourceId = 111999 + globalVariable.getBaseIndexInt();
					GameCanvasView certainBaseView = (GameCanvasView) findViewById(resourceId);
					certainBaseView.invalidate();

					Typeface fontRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
					final TextView firstBasePreview = (TextView) findViewById(R.id.game_base_preview_1st_base_textview);
					final TextView secondBasePreview = (TextView) findViewById(R.id.game_base_preview_2nd_base_textview);
					final TextView thirdBasePreview = (TextView) findViewById(R.id.game_base_preview_3rd_base_textview);

					final TextView firstBaseCaptainTextview = (TextView) findViewById(R.id.game_base_preview_1st_base_captain_textview);
					final TextView secondBaseCaptainTextview = (TextView) findViewById(R.id.game_base_preview_2nd_base_captain_textview);
					final TextView thirdBaseCaptainTextview = (TextView) findViewById(R.id.game_base_preview_3rd_base_captain_textview);

					firstBaseCaptainTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
					secondBaseCaptainTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
					thirdBaseCaptainTextview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));

					firstBaseCaptainTextview.setTypeface(fontRegular);
					secondBaseCaptainTextview.setTypeface(fontRegular);
					thirdBaseCaptainTextview.setTypeface(fontRegular);

					// Last innings whose header is filled in
					int focusIndex = 0;
					// Scans all 12 headers. focusIndex stays 0 when every header shows "-".
					for (int i = 1; i < 13; i++) {
						resourceId = getResources().getIdentifier("game_innings_" + i, "id", getPackageName());
						TextView checkBaseDetails = (TextView) findViewById(resourceId);

						if (!checkBaseDetails.getText().toString().equalsIgnoreCase("-")) {
							focusIndex = i;
						}
					}

					// When the base changes, the old base's preview is cleared with an empty photo
					// and rotation 0, and its captain mark is hidden. The player is then drawn on
					// the new base only if the record is in the last filled innings and is not out.
					// Base 0 or 4 has no preview, so nothing is cleared or drawn for it.
					if (Integer.parseInt(currentBaseString) != Integer.parseInt(gameDataArray.get("CURRENT_BASE"))) {
						if (Integer.parseInt(currentBaseString) == 1) {
							// setBackground is available from API 16. Older devices use the
							// deprecated setBackgroundDrawable.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								firstBasePreview.setBackground(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap("", "",
												firstBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), 0)));
							} else {
								//noinspection deprecation
								firstBasePreview.setBackgroundDrawable(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap("", "",
												firstBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), 0)));
							}
							firstBaseCaptainTextview.setVisibility(View.INVISIBLE);
						}
						else if (Integer.parseInt(currentBaseString) == 2) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								secondBasePreview.setBackground(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap("", "",
												secondBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), 0)));
							} else {
								//noinspection deprecation
								secondBasePreview.setBackgroundDrawable(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap("", "",
												secondBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), 0)));
							}
							secondBaseCaptainTextview.setVisibility(View.INVISIBLE);
						}
						else if (Integer.parseInt(currentBaseString) == 3) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								thirdBasePreview.setBackground(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap("", "",
												thirdBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), 0)));
							} else {
								//noinspection deprecation
								thirdBasePreview.setBackgroundDrawable(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap("", "",
												thirdBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), 0)));
							}
							thirdBaseCaptainTextview.setVisibility(View.INVISIBLE);
						}

						String photoImageFilename = "";
						String photoImageRotation = "0";
						// The record is matched to a player by "forename surname", ignoring case,
						// and the first match wins. With no match, the photo stays "" and the
						// rotation stays "0".
						for (int playerIndex = 0; playerIndex < globalVariable.getPlayersArraySize(); playerIndex++) {
							HashMap<String, String> playerArray = new HashMap<String, String>();
							playerArray = globalVariable.getPlayerArray(playerIndex);

							String currentPlayer = playerArray.get("PLAYER_FORENAME") + " " + playerArray.get("PLAYER_SURNAME");
							if (gameDataArray.get("PLAYER_NAME").equalsIgnoreCase(currentPlayer)) {
								photoImageFilename = playerArray.get("PLAYER_PHOTO").toString();
								photoImageRotation = playerArray.get("PLAYER_ROTATION").toString();
								break;
							}
						}

						if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 1) && (Integer.parseInt(gameDataArray.get("INNINGS_INDEX").toString()) == focusIndex) && (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								firstBasePreview.setBackground(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME").toString(),
												firstBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
							} else {
								//noinspection deprecation
								firstBasePreview.setBackgroundDrawable(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME").toString(),
												firstBasePreview, (int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
							}

							if (gameDataArray.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
								firstBaseCaptainTextview.setVisibility(View.VISIBLE);
							}
							else {
								firstBaseCaptainTextview.setVisibility(View.INVISIBLE);
							}
						} else if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 2) && (Integer.parseInt(gameDataArray.get("INNINGS_INDEX").toString()) == focusIndex) && (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								secondBasePreview.setBackground(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), secondBasePreview,
												(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
							} else {
								//noinspection deprecation
								secondBasePreview.setBackgroundDrawable(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), secondBasePreview,
												(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
							}

							if (gameDataArray.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
								secondBaseCaptainTextview.setVisibility(View.VISIBLE);
							}
							else {
								secondBaseCaptainTextview.setVisibility(View.INVISIBLE);
							}
						} else if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 3) && (Integer.parseInt(gameDataArray.get("INNINGS_INDEX").toString()) == focusIndex) && (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
								thirdBasePreview.setBackground(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), thirdBasePreview,
												(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
							} else {
								//noinspection deprecation
								thirdBasePreview.setBackgroundDrawable(new BitmapDrawable(
										getResources(),
										globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), thirdBasePreview,
												(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
							}

							if (gameDataArray.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
								thirdBaseCaptainTextview.setVisibility(View.VISIBLE);
							}
							else {
								thirdBaseCaptainTextview.setVisibility(View.INVISIBLE);
							}
						}
					} else {
						// When the base is unchanged, the previews are redrawn only if the out
						// state changed from the normalised stored value. For example, stored ""
						// with new text "Not out" counts as no change.
						if (!gameDataArray.get("OUT").toString().equalsIgnoreCase(outString)) {
							if (Integer.parseInt(currentBaseString) == 1) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
									firstBasePreview.setBackground(new BitmapDrawable(
											getResources(),
											globalVariable.processBitmap("", "", firstBasePreview,
													(int) (getResources().getDimension(R.dimen.photo_size)), 0)));
								} else {
									//noinspection deprecation
									firstBasePreview.setBackgroundDrawable(new BitmapDrawable(
											getResources(),
											globalVariable.processBitmap("", "", firstBasePreview,
													(int) (getResources().getDimension(R.dimen.photo_size)), 0)));
								}
								firstBaseCaptainTextview.setVisibility(View.INVISIBLE);
							}
							else if (Integer.parseInt(currentBaseString) == 2) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
									secondBasePreview.setBackground(new BitmapDrawable(
											getResources(),
											globalVariable.processBitmap("", "", secondBasePreview,
													(int) (getResources().getDimension(R.dimen.photo_size)), 0)));
								} else {
									//noinspection deprecation
									secondBasePreview.setBackgroundDrawable(new BitmapDrawable(
											getResources(),
											globalVariable.processBitmap("", "", secondBasePreview,
													(int) (getResources().getDimension(R.dimen.photo_size)), 0)));
								}
								secondBaseCaptainTextview.setVisibility(View.INVISIBLE);
							}
							else if (Integer.parseInt(currentBaseString) == 3) {
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
									thirdBasePreview.setBackground(new BitmapDrawable(
											getResources(),
											globalVariable.processBitmap("", "", thirdBasePreview,
													(int) (getResources().getDimension(R.dimen.photo_size)), 0)));
								} else {
									//noinspection deprecation
									thirdBasePreview.setBackgroundDrawable(new BitmapDrawable(
											getResources(),
											globalVariable.processBitmap("", "", thirdBasePreview,
													(int) (getResources().getDimension(R.dimen.photo_size)), 0)));
								}
								thirdBaseCaptainTextview.setVisibility(View.INVISIBLE);
							}

							String photoImageFilename = "";
							String photoImageRotation = "0";
							for (int playerIndex = 0; playerIndex < globalVariable.getPlayersArraySize(); playerIndex++) {
								HashMap<String, String> playerArray = new HashMap<String, String>();
								playerArray = globalVariable.getPlayerArray(playerIndex);

								String currentPlayer = playerArray.get("PLAYER_FORENAME") + " " + playerArray.get("PLAYER_SURNAME");
								if (gameDataArray.get("PLAYER_NAME").equalsIgnoreCase(currentPlayer)) {
									photoImageFilename = playerArray.get("PLAYER_PHOTO").toString();
									photoImageRotation = playerArray.get("PLAYER_ROTATION").toString();
									break;
								}
							}

							// The player is redrawn only when now not out. An out player keeps the
							// cleared preview.
							if (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out")) {
								if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 1) && (Integer.parseInt(gameDataArray.get("INNINGS_INDEX").toString()) == focusIndex) && (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
										firstBasePreview.setBackground(new BitmapDrawable(
												getResources(),
												globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), firstBasePreview,
														(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
									} else {
										//noinspection deprecation
										firstBasePreview.setBackgroundDrawable(new BitmapDrawable(
												getResources(),
												globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), firstBasePreview,
														(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
									}
									if (gameDataArray.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
										firstBaseCaptainTextview.setVisibility(View.VISIBLE);
									}
									else {
										firstBaseCaptainTextview.setVisibility(View.INVISIBLE);
									}
								} else if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 2) && (Integer.parseInt(gameDataArray.get("INNINGS_INDEX").toString()) == focusIndex) && (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
										secondBasePreview.setBackground(new BitmapDrawable(
												getResources(),
												globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), secondBasePreview,
														(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
									} else {
										//noinspection deprecation
										secondBasePreview.setBackgroundDrawable(new BitmapDrawable(
												getResources(),
												globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), secondBasePreview,
														(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
									}
									if (gameDataArray.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
										secondBaseCaptainTextview.setVisibility(View.VISIBLE);
									}
									else {
										secondBaseCaptainTextview.setVisibility(View.INVISIBLE);
									}
								} else if ((Integer.parseInt(gameDataArray.get("CURRENT_BASE")) == 3) && (Integer.parseInt(gameDataArray.get("INNINGS_INDEX").toString()) == focusIndex) && (gameDataArray.get("OUT").toString().equalsIgnoreCase("") || gameDataArray.get("OUT").toString().equalsIgnoreCase("Not out"))) {
									if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
										thirdBasePreview.setBackground(new BitmapDrawable(
												getResources(),
												globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), thirdBasePreview,
														(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
									} else {
										//noinspection deprecation
										thirdBasePreview.setBackgroundDrawable(new BitmapDrawable(
												getResources(),
												globalVariable.processBitmap(photoImageFilename, gameDataArray.get("PLAYER_NAME"), thirdBasePreview,
														(int) (getResources().getDimension(R.dimen.photo_size)), Integer.parseInt(photoImageRotation))));
									}
									if (gameDataArray.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
										thirdBaseCaptainTextview.setVisibility(View.VISIBLE);
									}
									else {
										thirdBaseCaptainTextview.setVisibility(View.INVISIBLE);
									}
								}
							}
						}
					}

					// These resets return the shared state to "nothing selected". They must stay
					// after every read of the base index, record index and current base above, or
					// those reads would see -1 or "0".
					globalVariable.setCurrentBallParkBase("0");

					globalVariable.setRecordIndex(-1);
					globalVariable.setBaseIndexInt(-1);

					globalVariable.setRecordExistsBoolean(false);

					globalVariable.setOutBoolean(false);

					// The 3D view may not exist, so it is rendered only when present.
					if (three_d_view != null) {
						three_d_view.requestRender();
					}

					currentBaseRelativeLayout.removeAllViews();

					makeFurtherBaseChanges(inningsIndex, previousBaseIndex);
				}

				// The motion flag is cleared for every action, after any close work has finished.
				global_variable.setMenuInMotionBoolean(false);

				// View.scrollTo does nothing when the position is unchanged. Stepping to 1 first
				// makes the return to 0 take effect even when the view already sits at 0.
				local_hsv.scrollTo(1, 0);
				local_hsv.scrollTo(0, 0);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}
		});

		local_cardview.startAnimation(local_animation);
	}

    /**
     * Lists the runners of the given innings who are on 1st, 2nd or 3rd and not out, leaving out
     * the one at this_base_index. It shows a dialog where each can be moved to a later base or
     * marked out. Other content is disabled first; if no runner qualifies, it is enabled again and
     * no dialog appears. Nothing is written to the game data until the apply button is pressed.
     */
    public void makeFurtherBaseChanges(int this_innings_index, int this_base_index) {

        // disable all other content while the changes are being made
        enableDisableContent(false);

        // The list is a field shared with the click listeners, which read and replace its entries
        // at click time. It is emptied here so row indexes start at 0 for this dialog.
        further_changes_arraylist.clear();

        // grab the global data class
        final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        // Both fonts are loaded from the assets on every call.
        Typeface roboto_regular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface roboto_medium = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        // collect the players of this innings (other than the given base index) who are on 1st, 2nd or 3rd base and not out,
        // so the user can move them to another base or put them out

        // first, search the game data array to find records with a 1 as the current base
        int search_array_index = -1;
        // Three passes, one per base, so the rows are ordered by base: all runners on 1st, then
        // 2nd, then 3rd, each group in game data order. A record has one CURRENT_BASE, so no
        // runner is listed twice.
        for (HashMap<String, String> search_item : globalVariable.getFullGameDataArray()) {

            // The counter is raised before the test, so it equals the record's position in the
            // full game data array. That position is kept as RECORD_INDEX, and the apply button
            // writes back to it, so the array must keep its order and length while the dialog is
            // open.
            search_array_index++;

            // Every record must carry CURRENT_BASE. The && chain reads BASE_INDEX, INNINGS_INDEX
            // and OUT only for records on this base, and these must then be present, with both
            // indexes parsing as integers. An OUT of "" or "Not out", in any case, means the
            // runner is still on base.
            if (search_item.get("CURRENT_BASE").toString().equalsIgnoreCase("1") && Integer.parseInt(search_item.get("BASE_INDEX").toString()) != this_base_index && Integer.parseInt(search_item.get("INNINGS_INDEX").toString()) == this_innings_index && (search_item.get("OUT").toString().equalsIgnoreCase("") || search_item.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                // we found the right conditions. put this record in the further_changes_arraylist
                HashMap<String, String> add_item = new HashMap<String, String>();

                add_item.put("BASE_INDEX", "" + search_item.get("BASE_INDEX").toString());
                // Position in the full game data array, kept as text like the other fields.
                add_item.put("RECORD_INDEX", "" + search_array_index);
                add_item.put("CURRENT_BASE", "" + search_item.get("CURRENT_BASE").toString());
                add_item.put("CURRENT_USER", "" + search_item.get("PLAYER_NAME").toString());
                // An empty NEW_BASE or NEW_OUT means nothing was picked; apply skips rows where
                // both are empty.
                add_item.put("NEW_BASE", "");
                add_item.put("NEW_OUT", "");

                // add the record to the array
                further_changes_arraylist.add(add_item);
            }
        }

        // The counter restarts so RECORD_INDEX is again the position in the full array.
        search_array_index = -1;
        for (HashMap<String, String> search_item : globalVariable.getFullGameDataArray()) {

            search_array_index++;

            if (search_item.get("CURRENT_BASE").toString().equalsIgnoreCase("2") && Integer.parseInt(search_item.get("BASE_INDEX").toString()) != this_base_index && Integer.parseInt(search_item.get("INNINGS_INDEX").toString()) == this_innings_index && (search_item.get("OUT").toString().equalsIgnoreCase("") || search_item.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                // we found the right conditions. put this record in the further_changes_arraylist
                HashMap<String, String> add_item = new HashMap<String, String>();

                add_item.put("BASE_INDEX", "" + search_item.get("BASE_INDEX").toString());
                add_item.put("RECORD_INDEX", "" + search_array_index);
                add_item.put("CURRENT_BASE", "" + search_item.get("CURRENT_BASE").toString());
                add_item.put("CURRENT_USER", "" + search_item.get("PLAYER_NAME").toString());
                add_item.put("NEW_BASE", "");
                add_item.put("NEW_OUT", "");

                // add the record to the array
                further_changes_arraylist.add(add_item);
            }
        }

        // Same restart for the 3rd base pass.
        search_array_index = -1;
        for (HashMap<String, String> search_item : globalVariable.getFullGameDataArray()) {

            search_array_index++;

            if (search_item.get("CURRENT_BASE").toString().equalsIgnoreCase("3") && Integer.parseInt(search_item.get("BASE_INDEX").toString()) != this_base_index && Integer.parseInt(search_item.get("INNINGS_INDEX").toString()) == this_innings_index && (search_item.get("OUT").toString().equalsIgnoreCase("") || search_item.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                // we found the right conditions. put this record in the further_changes_arraylist
                HashMap<String, String> add_item = new HashMap<String, String>();

                add_item.put("BASE_INDEX", "" + search_item.get("BASE_INDEX").toString());
                add_item.put("RECORD_INDEX", "" + search_array_index);
                add_item.put("CURRENT_BASE", "" + search_item.get("CURRENT_BASE").toString());
                add_item.put("CURRENT_USER", "" + search_item.get("PLAYER_NAME").toString());
                add_item.put("NEW_BASE", "");
                add_item.put("NEW_OUT", "");

                // add the record to the array
                further_changes_arraylist.add(add_item);
            }
        }


        // check if any changes need to be made
        if (further_changes_arraylist.size() > 0) {

            // there should be changes to make, so put them in a dialog

            // first, get the gui elements needed
            RelativeLayout further_updates_layout = (RelativeLayout) findViewById(R.id.game_further_updates_relativelayout);
            TextView further_updates_header_textview = (TextView) findViewById(R.id.game_further_updates_header_textview);
            TextView further_updates_skip_button_textview = (TextView) findViewById(R.id.game_further_updates_skip_button_textview);
            TextView further_updates_apply_button_textview = (TextView) findViewById(R.id.game_further_updates_apply_button_textview);
            TextView further_updates_reset_button_textview = (TextView) findViewById(R.id.game_further_updates_reset_button_textview);
            // The card stays hidden until every row and button is set up; it is made visible last.
            CardView further_updates_container_relativelayout = (CardView) findViewById(R.id.game_further_updates_container_relativelayout);

            further_updates_reset_button_textview.setTypeface(roboto_regular);
            further_updates_header_textview.setTypeface(roboto_medium);
            further_updates_skip_button_textview.setTypeface(roboto_regular);
            further_updates_apply_button_textview.setTypeface(roboto_regular);


            // id of the run out checkbox of the previous player, used to place the next user name textview below it
            // (-1 means the next textview goes at the top of the layout)
            int this_id = -1;

            // now create the elements necessary for selecting new changes
            for (int x = 0; x < further_changes_arraylist.size(); x++) {

                // first, create the user name textview
                RelativeLayout.LayoutParams further_update_user_name_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The first row sits at the top of the layout; each later row sits below the
                // previous row's run out checkbox.
                further_update_user_name_textview_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

                // this_id is -1 only before the first row has been built.
                if (this_id == -1) {
                    // the top of the scroll view
                    further_update_user_name_textview_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else {
                    // somewhere else on the screen
                    further_update_user_name_textview_params.addRule(RelativeLayout.BELOW, this_id);
                }

                // create the user name textview
                int further_update_user_name_view_id = getResources().getIdentifier("further_update_user_" + x, "id", getPackageName());

                // Row views take their ids from id resources named with the row index x, e.g.
                // further_update_user_0, further_update_user_1. Every listener and the reset
                // button find a row's boxes again by those names, so x must match the row's
                // position in further_changes_arraylist.
                TextView further_update_user_name_textview = new TextView(this);
                further_update_user_name_textview.setId(further_update_user_name_view_id);
                further_update_user_name_textview.setGravity(Gravity.LEFT);
                further_update_user_name_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                further_update_user_name_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_user_name_textview.setTypeface(roboto_medium);
                // Shows the starting base before the name, e.g. "Base 2: " followed by the player
                // name.
                further_update_user_name_textview.setText("Base " + further_changes_arraylist.get(x).get("CURRENT_BASE").toString() + ": " + further_changes_arraylist.get(x).get("CURRENT_USER").toString());
                further_update_user_name_textview.setLayoutParams(further_update_user_name_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_user_name_textview);

                // create params for the base options title
                RelativeLayout.LayoutParams further_update_up_title_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                further_update_up_title_textview_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                further_update_up_title_textview_params.addRule(RelativeLayout.BELOW, further_update_user_name_view_id);

                // create the ItemID for the base options title
                int further_update_up_title_view_id = getResources().getIdentifier("further_update_base_header_" + x, "id", getPackageName());

                TextView further_update_up_title_textview = new TextView(this);
                further_update_up_title_textview.setId(further_update_up_title_view_id);
                further_update_up_title_textview.setGravity(Gravity.LEFT);
                further_update_up_title_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                further_update_up_title_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_sub_text_size_string));
                further_update_up_title_textview.setTypeface(roboto_regular);
                further_update_up_title_textview.setText("Base options");
                further_update_up_title_textview.setLayoutParams(further_update_up_title_textview_params);

                // add to the scroll view
                further_updates_layout.addView(further_update_up_title_textview);


                // create 4 check checkboxes the size of check icons for the 4 bases
                RelativeLayout.LayoutParams further_update_base_1_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_1_checkbox_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                further_update_base_1_checkbox_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 1 checkbox
                int further_update_base_1_checkbox_id = getResources().getIdentifier("further_update_base_1_" + x, "id", getPackageName());

                CheckBox further_update_base_1_checkbox = new CheckBox(this);
                further_update_base_1_checkbox.setId(further_update_base_1_checkbox_id);
                further_update_base_1_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                // setBackground exists from API 16; older versions use setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_base_1_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_base_1_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                // The box is held to icon_touch_size on every side, with icon_padding_size inside
                // it. getDimension returns pixels, and the int cast drops the fraction.
                further_update_base_1_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_base_1_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_1_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_1_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_1_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_1_checkbox.setLayoutParams(further_update_base_1_checkbox_params);
                // The 1st base box only shows where a runner started. It is always disabled and
                // gets no click listener, so a runner can only be moved to a later base.
                further_update_base_1_checkbox.setEnabled(false);

                // if the user is currently on first base, check the box
                if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("1")) {
                    further_update_base_1_checkbox.setChecked(true);
                }

                // add to the layout
                further_updates_layout.addView(further_update_base_1_checkbox);

                // create a textview for the base 1 checkbox
                RelativeLayout.LayoutParams further_update_base_1_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                // The label has the box's height, so its centred text lines up with the box in the
                // same row.
                further_update_base_1_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_1_checkbox_id);
                further_update_base_1_textview_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 1 textview
                int further_update_base_1_textview_id = getResources().getIdentifier("further_update_base_1_text_" + x, "id", getPackageName());

                TextView further_update_base_1_textview = new TextView(this);
                further_update_base_1_textview.setId(further_update_base_1_textview_id);
                further_update_base_1_textview.setGravity(Gravity.CENTER);
                further_update_base_1_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                further_update_base_1_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_base_1_textview.setTypeface(roboto_regular);
                further_update_base_1_textview.setText("1st");
                further_update_base_1_textview.setLayoutParams(further_update_base_1_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_base_1_textview);


                // add a checkbox for base 2
                RelativeLayout.LayoutParams further_update_base_2_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                // Each base box sits right of the previous base's label, so the base row runs: box
                // and 1st, box and 2nd, box and 3rd, box and 4th.
                further_update_base_2_checkbox_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_1_textview_id);
                further_update_base_2_checkbox_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 2 checkbox
                int further_update_base_2_checkbox_id = getResources().getIdentifier("further_update_base_2_" + x, "id", getPackageName());

                CheckBox further_update_base_2_checkbox = new CheckBox(this);
                further_update_base_2_checkbox.setId(further_update_base_2_checkbox_id);
                further_update_base_2_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_base_2_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_base_2_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_base_2_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_base_2_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_2_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_2_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_2_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_2_checkbox.setLayoutParams(further_update_base_2_checkbox_params);

                // if the user is currently on second base, check the box
                if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("2")) {
                    further_update_base_2_checkbox.setChecked(true);
                    // A runner on 2nd sees 2nd checked and cannot pick 1st or 2nd; only 3rd and
                    // 4th stay selectable.
                    further_update_base_2_checkbox.setEnabled(false);
                    further_update_base_1_checkbox.setEnabled(false);
                }

                // set the checkbox click
                final int array_index_int = x;

                // The listener keeps only the row index and finds this row's four base boxes again
                // by their resource names when clicked.
                further_update_base_2_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // grab the other views that should be adjusted
                        int further_update_base_1_checkbox_id = getResources().getIdentifier("further_update_base_1_" + array_index_int, "id", getPackageName());
                        int further_update_base_2_checkbox_id = getResources().getIdentifier("further_update_base_2_" + array_index_int, "id", getPackageName());
                        int further_update_base_3_checkbox_id = getResources().getIdentifier("further_update_base_3_" + array_index_int, "id", getPackageName());
                        int further_update_base_4_checkbox_id = getResources().getIdentifier("further_update_base_4_" + array_index_int, "id", getPackageName());

                        // check only the base 2 checkbox
                        CheckBox other_view = (CheckBox) findViewById(further_update_base_1_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_2_checkbox_id);
                        // A CheckBox toggles itself before onClick runs, so this forces it back
                        // on. Clicking the selected base again keeps it selected, and only the
                        // reset button clears a choice.
                        other_view.setChecked(true);
                        other_view = (CheckBox) findViewById(further_update_base_3_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_4_checkbox_id);
                        other_view.setChecked(false);

                        // set the values in further_changes_arraylist
                        HashMap<String, String> add_item = new HashMap<String, String>();

                        // The row record is rebuilt from its old values with only NEW_BASE
                        // changed. An out picked earlier in the same row survives a base choice,
                        // so both can be applied together.
                        add_item.put("BASE_INDEX", further_changes_arraylist.get(array_index_int).get("BASE_INDEX").toString());
                        add_item.put("RECORD_INDEX", further_changes_arraylist.get(array_index_int).get("RECORD_INDEX").toString());
                        add_item.put("CURRENT_BASE", further_changes_arraylist.get(array_index_int).get("CURRENT_BASE").toString());
                        add_item.put("CURRENT_USER", further_changes_arraylist.get(array_index_int).get("CURRENT_USER").toString());
                        add_item.put("NEW_BASE", "2");
                        add_item.put("NEW_OUT", further_changes_arraylist.get(array_index_int).get("NEW_OUT").toString());

                        // add the record to the array
                        further_changes_arraylist.set(array_index_int, add_item);

                    }
                });

                // add to the layout
                further_updates_layout.addView(further_update_base_2_checkbox);

                // create a textview for the base 2 checkbox
                RelativeLayout.LayoutParams further_update_base_2_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_2_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_2_checkbox_id);
                further_update_base_2_textview_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 2 textview
                int further_update_base_2_textview_id = getResources().getIdentifier("further_update_base_2_text_" + x, "id", getPackageName());

                TextView further_update_base_2_textview = new TextView(this);
                further_update_base_2_textview.setId(further_update_base_2_textview_id);
                further_update_base_2_textview.setGravity(Gravity.CENTER);
                // A runner past 2nd gets the 1st and 2nd labels in the header colour, the colour
                // the 1st label always has. Otherwise 2nd uses the tile colour.
                if (Integer.parseInt(further_changes_arraylist.get(x).get("CURRENT_BASE").toString()) > 2) {
                    further_update_base_1_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                    further_update_base_2_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                } else {
                    further_update_base_2_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                }
                further_update_base_2_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_base_2_textview.setTypeface(roboto_regular);
                further_update_base_2_textview.setText("2nd");
                further_update_base_2_textview.setLayoutParams(further_update_base_2_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_base_2_textview);


                // add a checkbox for base 3
                RelativeLayout.LayoutParams further_update_base_3_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_3_checkbox_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_2_textview_id);
                further_update_base_3_checkbox_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 3 checkbox
                int further_update_base_3_checkbox_id = getResources().getIdentifier("further_update_base_3_" + x, "id", getPackageName());

                CheckBox further_update_base_3_checkbox = new CheckBox(this);
                further_update_base_3_checkbox.setId(further_update_base_3_checkbox_id);
                further_update_base_3_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_base_3_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_base_3_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_base_3_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_base_3_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_3_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_3_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_3_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_3_checkbox.setLayoutParams(further_update_base_3_checkbox_params);

                // if the user is currently on third base, check the box
                if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("3")) {
                    further_update_base_3_checkbox.setChecked(true);
                    // A runner on 3rd can only be moved to 4th.
                    further_update_base_3_checkbox.setEnabled(false);
                    further_update_base_1_checkbox.setEnabled(false);
                    further_update_base_2_checkbox.setEnabled(false);
                }

                // set the checkbox click
                final int further_update_base_3_checkbox_index = x;

                // Same pattern as 2nd: clears 1st, 2nd and 4th of this row and records NEW_BASE
                // "3".
                further_update_base_3_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // grab the other views that should be adjusted
                        int further_update_base_1_checkbox_id = getResources().getIdentifier("further_update_base_1_" + further_update_base_3_checkbox_index, "id", getPackageName());
                        int further_update_base_2_checkbox_id = getResources().getIdentifier("further_update_base_2_" + further_update_base_3_checkbox_index, "id", getPackageName());
                        int further_update_base_3_checkbox_id = getResources().getIdentifier("further_update_base_3_" + further_update_base_3_checkbox_index, "id", getPackageName());
                        int further_update_base_4_checkbox_id = getResources().getIdentifier("further_update_base_4_" + further_update_base_3_checkbox_index, "id", getPackageName());

                        // check only the base 3 checkbox
                        CheckBox other_view = (CheckBox) findViewById(further_update_base_1_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_2_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_3_checkbox_id);
                        other_view.setChecked(true);
                        other_view = (CheckBox) findViewById(further_update_base_4_checkbox_id);
                        other_view.setChecked(false);

                        // set the values in further_changes_arraylist
                        HashMap<String, String> add_item = new HashMap<String, String>();

                        add_item.put("BASE_INDEX", further_changes_arraylist.get(further_update_base_3_checkbox_index).get("BASE_INDEX").toString());
                        add_item.put("RECORD_INDEX", further_changes_arraylist.get(further_update_base_3_checkbox_index).get("RECORD_INDEX").toString());
                        add_item.put("CURRENT_BASE", further_changes_arraylist.get(further_update_base_3_checkbox_index).get("CURRENT_BASE").toString());
                        add_item.put("CURRENT_USER", further_changes_arraylist.get(further_update_base_3_checkbox_index).get("CURRENT_USER").toString());
                        add_item.put("NEW_BASE", "3");
                        add_item.put("NEW_OUT", further_changes_arraylist.get(further_update_base_3_checkbox_index).get("NEW_OUT").toString());

                        // add the record to the array
                        further_changes_arraylist.set(further_update_base_3_checkbox_index, add_item);

                    }
                });

                // add to the layout
                further_updates_layout.addView(further_update_base_3_checkbox);

                // create a textview for the base 3 checkbox
                RelativeLayout.LayoutParams further_update_base_3_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_3_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_3_checkbox_id);
                further_update_base_3_textview_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 3 textview
                int further_update_base_3_textview_id = getResources().getIdentifier("further_update_base_3_text_" + x, "id", getPackageName());

                TextView further_update_base_3_textview = new TextView(this);
                further_update_base_3_textview.setId(further_update_base_3_textview_id);
                further_update_base_3_textview.setGravity(Gravity.CENTER);
                if (Integer.parseInt(further_changes_arraylist.get(x).get("CURRENT_BASE").toString()) > 3) {
                    further_update_base_3_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                    further_update_base_2_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                    further_update_base_1_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                } else {
                    further_update_base_3_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                }
                further_update_base_3_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_base_3_textview.setTypeface(roboto_regular);
                further_update_base_3_textview.setText("3rd");
                further_update_base_3_textview.setLayoutParams(further_update_base_3_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_base_3_textview);


                // add a checkbox for base 4
                RelativeLayout.LayoutParams further_update_base_4_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_4_checkbox_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_3_textview_id);
                further_update_base_4_checkbox_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 4 checkbox
                int further_update_base_4_checkbox_id = getResources().getIdentifier("further_update_base_4_" + x, "id", getPackageName());

                CheckBox further_update_base_4_checkbox = new CheckBox(this);
                further_update_base_4_checkbox.setId(further_update_base_4_checkbox_id);
                further_update_base_4_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_base_4_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_base_4_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_base_4_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_base_4_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_4_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_4_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_4_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_4_checkbox.setLayoutParams(further_update_base_4_checkbox_params);
                // 4th is selectable for every row, since every listed runner is on 1st, 2nd or
                // 3rd.
                further_update_base_4_checkbox.setEnabled(true);

                // set the checkbox click
                final int further_update_base_4_checkbox_index = x;

                further_update_base_4_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // grab the other views that should be adjusted
                        int further_update_base_1_checkbox_id = getResources().getIdentifier("further_update_base_1_" + further_update_base_4_checkbox_index, "id", getPackageName());
                        int further_update_base_2_checkbox_id = getResources().getIdentifier("further_update_base_2_" + further_update_base_4_checkbox_index, "id", getPackageName());
                        int further_update_base_3_checkbox_id = getResources().getIdentifier("further_update_base_3_" + further_update_base_4_checkbox_index, "id", getPackageName());
                        int further_update_base_4_checkbox_id = getResources().getIdentifier("further_update_base_4_" + further_update_base_4_checkbox_index, "id", getPackageName());

                        // check only the base 4 checkbox
                        CheckBox other_view = (CheckBox) findViewById(further_update_base_1_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_2_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_3_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_base_4_checkbox_id);
                        other_view.setChecked(true);

                        // set the values in further_changes_arraylist
                        HashMap<String, String> add_item = new HashMap<String, String>();

                        add_item.put("BASE_INDEX", further_changes_arraylist.get(further_update_base_4_checkbox_index).get("BASE_INDEX").toString());
                        add_item.put("RECORD_INDEX", further_changes_arraylist.get(further_update_base_4_checkbox_index).get("RECORD_INDEX").toString());
                        add_item.put("CURRENT_BASE", further_changes_arraylist.get(further_update_base_4_checkbox_index).get("CURRENT_BASE").toString());
                        add_item.put("CURRENT_USER", further_changes_arraylist.get(further_update_base_4_checkbox_index).get("CURRENT_USER").toString());
                        // Picking 4th makes apply raise the score of the runner's innings.
                        add_item.put("NEW_BASE", "4");
                        add_item.put("NEW_OUT", further_changes_arraylist.get(further_update_base_4_checkbox_index).get("NEW_OUT").toString());

                        // add the record to the array
                        further_changes_arraylist.set(further_update_base_4_checkbox_index, add_item);

                    }
                });

                // add to the layout
                further_updates_layout.addView(further_update_base_4_checkbox);

                // create a textview for the base 4 checkbox
                RelativeLayout.LayoutParams further_update_base_4_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_base_4_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_base_4_checkbox_id);
                further_update_base_4_textview_params.addRule(RelativeLayout.BELOW, further_update_up_title_view_id);

                // create the ItemID for the base 4 textview
                int further_update_base_4_textview_id = getResources().getIdentifier("further_update_base_4_text_" + x, "id", getPackageName());

                TextView further_update_base_4_textview = new TextView(this);
                further_update_base_4_textview.setId(further_update_base_4_textview_id);
                further_update_base_4_textview.setGravity(Gravity.CENTER);
                further_update_base_4_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                further_update_base_4_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_base_4_textview.setTypeface(roboto_regular);
                further_update_base_4_textview.setText("4th");
                further_update_base_4_textview.setLayoutParams(further_update_base_4_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_base_4_textview);


                // create params for the out options title
                RelativeLayout.LayoutParams further_update_out_title_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                further_update_out_title_textview_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                // All base row views share the icon_touch_size height, so anchoring below the 1st
                // box places the out title below the whole base row.
                further_update_out_title_textview_params.addRule(RelativeLayout.BELOW, further_update_base_1_checkbox_id);

                // create the ItemID for the out options title
                int further_update_out_title_view_id = getResources().getIdentifier("further_update_out_header_" + x, "id", getPackageName());

                TextView further_update_out_title_textview = new TextView(this);
                further_update_out_title_textview.setId(further_update_out_title_view_id);
                further_update_out_title_textview.setGravity(Gravity.LEFT);
                further_update_out_title_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
                further_update_out_title_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_sub_text_size_string));
                further_update_out_title_textview.setTypeface(roboto_regular);
                further_update_out_title_textview.setText("Out options");
                further_update_out_title_textview.setLayoutParams(further_update_out_title_textview_params);

                // add to the scroll view
                further_updates_layout.addView(further_update_out_title_textview);


                // add a checkbox for run out
                RelativeLayout.LayoutParams further_update_run_out_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_run_out_checkbox_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                further_update_run_out_checkbox_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the run out checkbox
                this_id = getResources().getIdentifier("further_update_run_out_" + x, "id", getPackageName());

                // this_id now holds this row's run out checkbox id. The run label beside it is
                // anchored to it, and so is the next row's name, which goes below it.
                CheckBox further_update_run_out_checkbox = new CheckBox(this);
                further_update_run_out_checkbox.setId(this_id);
                further_update_run_out_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_run_out_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_run_out_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_run_out_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_run_out_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_run_out_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_run_out_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_run_out_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_run_out_checkbox.setLayoutParams(further_update_run_out_checkbox_params);
                further_update_run_out_checkbox.setEnabled(true);

                // set the checkbox click
                final int further_update_run_out_index = x;

                // The four out boxes form one choice group, separate from the base boxes. Picking
                // an out leaves the base choice of the row as it is.
                further_update_run_out_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // grab the other views that should be adjusted
                        int further_update_run_out_checkbox_id = getResources().getIdentifier("further_update_run_out_" + further_update_run_out_index, "id", getPackageName());
                        int further_update_out_at_2_checkbox_id = getResources().getIdentifier("further_update_out_at_2_" + further_update_run_out_index, "id", getPackageName());
                        int further_update_out_at_3_checkbox_id = getResources().getIdentifier("further_update_out_at_3_" + further_update_run_out_index, "id", getPackageName());
                        int further_update_out_at_home_checkbox_id = getResources().getIdentifier("further_update_out_at_home_" + further_update_run_out_index, "id", getPackageName());

                        // check only the run out checkbox
                        CheckBox other_view = (CheckBox) findViewById(further_update_run_out_checkbox_id);
                        other_view.setChecked(true);
                        other_view = (CheckBox) findViewById(further_update_out_at_2_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_3_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_home_checkbox_id);
                        other_view.setChecked(false);

                        // set the values in further_changes_arraylist
                        HashMap<String, String> add_item = new HashMap<String, String>();

                        add_item.put("BASE_INDEX", further_changes_arraylist.get(further_update_run_out_index).get("BASE_INDEX").toString());
                        add_item.put("RECORD_INDEX", further_changes_arraylist.get(further_update_run_out_index).get("RECORD_INDEX").toString());
                        add_item.put("CURRENT_BASE", further_changes_arraylist.get(further_update_run_out_index).get("CURRENT_BASE").toString());
                        add_item.put("CURRENT_USER", further_changes_arraylist.get(further_update_run_out_index).get("CURRENT_USER").toString());
                        // NEW_BASE is carried over unchanged, so a base picked earlier in this row
                        // survives the out choice.
                        add_item.put("NEW_BASE", further_changes_arraylist.get(further_update_run_out_index).get("NEW_BASE").toString());
                        add_item.put("NEW_OUT", "Run out");

                        // add the record to the array
                        further_changes_arraylist.set(further_update_run_out_index, add_item);

                    }
                });

                // add to the layout
                further_updates_layout.addView(further_update_run_out_checkbox);

                // create a textview for the run out checkbox
                RelativeLayout.LayoutParams further_update_run_out_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_run_out_textview_params.addRule(RelativeLayout.RIGHT_OF, this_id);
                further_update_run_out_textview_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the run out textview
                int further_update_run_out_textview_id = getResources().getIdentifier("further_update_run_out_text_" + x, "id", getPackageName());

                TextView further_update_run_out_textview = new TextView(this);
                further_update_run_out_textview.setId(further_update_run_out_textview_id);
                further_update_run_out_textview.setGravity(Gravity.CENTER);
                further_update_run_out_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                further_update_run_out_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_run_out_textview.setTypeface(roboto_regular);
                further_update_run_out_textview.setText("run");
                further_update_run_out_textview.setLayoutParams(further_update_run_out_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_run_out_textview);


                // add a checkbox for out at 2
                RelativeLayout.LayoutParams further_update_out_at_2_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_2_checkbox_params.addRule(RelativeLayout.RIGHT_OF, further_update_run_out_textview_id);
                further_update_out_at_2_checkbox_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the out at 2 checkbox
                int further_update_out_at_2_checkbox_id = getResources().getIdentifier("further_update_out_at_2_" + x, "id", getPackageName());

                CheckBox further_update_out_at_2_checkbox = new CheckBox(this);
                further_update_out_at_2_checkbox.setId(further_update_out_at_2_checkbox_id);
                further_update_out_at_2_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_out_at_2_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_out_at_2_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_out_at_2_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_out_at_2_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_2_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_2_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_2_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_2_checkbox.setLayoutParams(further_update_out_at_2_checkbox_params);
                further_update_out_at_2_checkbox.setEnabled(true);

                // set the checkbox click
                final int further_update_out_at_2_index = x;

                further_update_out_at_2_checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // grab the other views that should be adjusted
                        int further_update_run_out_checkbox_id = getResources().getIdentifier("further_update_run_out_" + further_update_out_at_2_index, "id", getPackageName());
                        int further_update_out_at_2_checkbox_id = getResources().getIdentifier("further_update_out_at_2_" + further_update_out_at_2_index, "id", getPackageName());
                        int further_update_out_at_3_checkbox_id = getResources().getIdentifier("further_update_out_at_3_" + further_update_out_at_2_index, "id", getPackageName());
                        int further_update_out_at_home_checkbox_id = getResources().getIdentifier("further_update_out_at_home_" + further_update_out_at_2_index, "id", getPackageName());

                        // check only the out at 2 checkbox
                        CheckBox other_view = (CheckBox) findViewById(further_update_run_out_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_2_checkbox_id);
                        other_view.setChecked(true);
                        other_view = (CheckBox) findViewById(further_update_out_at_3_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_home_checkbox_id);
                        other_view.setChecked(false);

                        // set the values in further_changes_arraylist
                        HashMap<String, String> add_item = new HashMap<String, String>();

                        add_item.put("BASE_INDEX", further_changes_arraylist.get(further_update_out_at_2_index).get("BASE_INDEX").toString());
                        add_item.put("RECORD_INDEX", further_changes_arraylist.get(further_update_out_at_2_index).get("RECORD_INDEX").toString());
                        add_item.put("CURRENT_BASE", further_changes_arraylist.get(further_update_out_at_2_index).get("CURRENT_BASE").toString());
                        add_item.put("CURRENT_USER", further_changes_arraylist.get(further_update_out_at_2_index).get("CURRENT_USER").toString());
                        add_item.put("NEW_BASE", further_changes_arraylist.get(further_update_out_at_2_index).get("NEW_BASE").toString());
                        add_item.put("NEW_OUT", "Out at 2nd");

                        // add the record to the array
                        further_changes_arraylist.set(further_update_out_at_2_index, add_item);

                    }
                });

                // add to the layout
                further_updates_layout.addView(further_update_out_at_2_checkbox);

                // create a textview for the out at 2 checkbox
                RelativeLayout.LayoutParams further_update_out_at_2_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_2_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_out_at_2_checkbox_id);
                further_update_out_at_2_textview_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the out at 2 textview
                int further_update_out_at_2_textview_id = getResources().getIdentifier("further_update_out_at_2_text_" + x, "id", getPackageName());

                TextView further_update_out_at_2_textview = new TextView(this);
                further_update_out_at_2_textview.setId(further_update_out_at_2_textview_id);
                further_update_out_at_2_textview.setGravity(Gravity.CENTER);
                further_update_out_at_2_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                further_update_out_at_2_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_out_at_2_textview.setTypeface(roboto_regular);
                further_update_out_at_2_textview.setText("2nd");
                further_update_out_at_2_textview.setLayoutParams(further_update_out_at_2_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_out_at_2_textview);


                // add a checkbox for out at 3
                RelativeLayout.LayoutParams further_update_out_at_3_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_3_checkbox_params.addRule(RelativeLayout.RIGHT_OF, further_update_out_at_2_textview_id);
                further_update_out_at_3_checkbox_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the out at 3 checkbox
                int further_update_out_at_3_checkbox_id = getResources().getIdentifier("further_update_out_at_3_" + x, "id", getPackageName());

                CheckBox further_update_out_at_3_checkbox = new CheckBox(this);
                further_update_out_at_3_checkbox.setId(further_update_out_at_3_checkbox_id);
                further_update_out_at_3_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_out_at_3_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_out_at_3_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_out_at_3_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_out_at_3_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_3_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_3_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_3_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_3_checkbox.setLayoutParams(further_update_out_at_3_checkbox_params);
                further_update_out_at_3_checkbox.setEnabled(true);

                // set the checkbox click
                final int further_update_out_at_3_index = x;

                further_update_out_at_3_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                        // grab the other views that should be adjusted
                        int further_update_run_out_checkbox_id = getResources().getIdentifier("further_update_run_out_" + further_update_out_at_3_index, "id", getPackageName());
                        int further_update_out_at_2_checkbox_id = getResources().getIdentifier("further_update_out_at_2_" + further_update_out_at_3_index, "id", getPackageName());
                        int further_update_out_at_3_checkbox_id = getResources().getIdentifier("further_update_out_at_3_" + further_update_out_at_3_index, "id", getPackageName());
                        int further_update_out_at_home_checkbox_id = getResources().getIdentifier("further_update_out_at_home_" + further_update_out_at_3_index, "id", getPackageName());

                        // check only the out at 3 checkbox
                        CheckBox other_view = (CheckBox) findViewById(further_update_run_out_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_2_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_3_checkbox_id);
                        other_view.setChecked(true);
                        other_view = (CheckBox) findViewById(further_update_out_at_home_checkbox_id);
                        other_view.setChecked(false);

                        // set the values in further_changes_arraylist
                        HashMap<String, String> add_item = new HashMap<String, String>();

                        add_item.put("BASE_INDEX", further_changes_arraylist.get(further_update_out_at_3_index).get("BASE_INDEX").toString());
                        add_item.put("RECORD_INDEX", further_changes_arraylist.get(further_update_out_at_3_index).get("RECORD_INDEX").toString());
                        add_item.put("CURRENT_BASE", further_changes_arraylist.get(further_update_out_at_3_index).get("CURRENT_BASE").toString());
                        add_item.put("CURRENT_USER", further_changes_arraylist.get(further_update_out_at_3_index).get("CURRENT_USER").toString());
                        add_item.put("NEW_BASE", further_changes_arraylist.get(further_update_out_at_3_index).get("NEW_BASE").toString());
                        add_item.put("NEW_OUT", "Out at 3rd");

                        // add the record to the array
                        further_changes_arraylist.set(further_update_out_at_3_index, add_item);

                    }
                });

                // add to the layout
                further_updates_layout.addView(further_update_out_at_3_checkbox);

                // create a textview for the out at 3 checkbox
                RelativeLayout.LayoutParams further_update_out_at_3_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_3_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_out_at_3_checkbox_id);
                further_update_out_at_3_textview_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the out at 3 textview
                int further_update_out_at_3_textview_id = getResources().getIdentifier("further_update_out_at_3_text_" + x, "id", getPackageName());

                TextView further_update_out_at_3_textview = new TextView(this);
                further_update_out_at_3_textview.setId(further_update_out_at_3_textview_id);
                further_update_out_at_3_textview.setGravity(Gravity.CENTER);
                further_update_out_at_3_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                further_update_out_at_3_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_out_at_3_textview.setTypeface(roboto_regular);
                further_update_out_at_3_textview.setText("3rd");
                further_update_out_at_3_textview.setLayoutParams(further_update_out_at_3_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_out_at_3_textview);


                // add a checkbox for out at home
                RelativeLayout.LayoutParams further_update_out_at_home_checkbox_params = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.icon_touch_size), (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_home_checkbox_params.addRule(RelativeLayout.RIGHT_OF, further_update_out_at_3_textview_id);
                further_update_out_at_home_checkbox_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the out at home checkbox
                int further_update_out_at_home_checkbox_id = getResources().getIdentifier("further_update_out_at_home_" + x, "id", getPackageName());

                CheckBox further_update_out_at_home_checkbox = new CheckBox(this);
                further_update_out_at_home_checkbox.setId(further_update_out_at_home_checkbox_id);
                further_update_out_at_home_checkbox.setButtonDrawable(getResources().getDrawable(R.drawable.radio_button_selector));
                if (Build.VERSION.SDK_INT >= 16) {
                    further_update_out_at_home_checkbox.setBackground(getResources().getDrawable(R.drawable.selection_button_selector));
                } else {
                    further_update_out_at_home_checkbox.setBackgroundDrawable(getResources().getDrawable((R.drawable.selection_button_selector)));
                }
                further_update_out_at_home_checkbox.setPadding((int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size), (int) getResources().getDimension(R.dimen.icon_padding_size));
                further_update_out_at_home_checkbox.setWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_home_checkbox.setHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_home_checkbox.setMaxWidth((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_home_checkbox.setMaxHeight((int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_home_checkbox.setLayoutParams(further_update_out_at_home_checkbox_params);
                further_update_out_at_home_checkbox.setEnabled(true);

                // set the checkbox click
                final int further_update_out_at_home_index = x;

                further_update_out_at_home_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // grab the other views that should be adjusted
                    int further_update_run_out_checkbox_id = getResources().getIdentifier("further_update_run_out_" + further_update_out_at_home_index, "id", getPackageName());
                    int further_update_out_at_2_checkbox_id = getResources().getIdentifier("further_update_out_at_2_" + further_update_out_at_home_index, "id", getPackageName());
                    int further_update_out_at_3_checkbox_id = getResources().getIdentifier("further_update_out_at_3_" + further_update_out_at_home_index, "id", getPackageName());
                    int further_update_out_at_home_checkbox_id = getResources().getIdentifier("further_update_out_at_home_" + further_update_out_at_home_index, "id", getPackageName());

                    // check only the out at home checkbox
                    CheckBox other_view = (CheckBox) findViewById(further_update_run_out_checkbox_id);
                    other_view.setChecked(false);
                    other_view = (CheckBox) findViewById(further_update_out_at_2_checkbox_id);
                    other_view.setChecked(false);
                    other_view = (CheckBox) findViewById(further_update_out_at_3_checkbox_id);
                    other_view.setChecked(false);
                    other_view = (CheckBox) findViewById(further_update_out_at_home_checkbox_id);
                    other_view.setChecked(true);

                    // set the values in further_changes_arraylist
                    HashMap<String, String> add_item = new HashMap<String, String>();

                    add_item.put("BASE_INDEX", further_changes_arraylist.get(further_update_out_at_home_index).get("BASE_INDEX").toString());
                    add_item.put("RECORD_INDEX", further_changes_arraylist.get(further_update_out_at_home_index).get("RECORD_INDEX").toString());
                    add_item.put("CURRENT_BASE", further_changes_arraylist.get(further_update_out_at_home_index).get("CURRENT_BASE").toString());
                    add_item.put("CURRENT_USER", further_changes_arraylist.get(further_update_out_at_home_index).get("CURRENT_USER").toString());
                    add_item.put("NEW_BASE", further_changes_arraylist.get(further_update_out_at_home_index).get("NEW_BASE").toString());
                    // The home box stores "Out at 4th", matching its 4th label.
                    add_item.put("NEW_OUT", "Out at 4th");

                    // add the record to the array
                    further_changes_arraylist.set(further_update_out_at_home_index, add_item);

                }
                });

                // add to the layout
                further_updates_layout.addView(further_update_out_at_home_checkbox);

                // create a textview for the out at home checkbox
                RelativeLayout.LayoutParams further_update_out_at_home_textview_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) getResources().getDimension(R.dimen.icon_touch_size));
                further_update_out_at_home_textview_params.addRule(RelativeLayout.RIGHT_OF, further_update_out_at_home_checkbox_id);
                further_update_out_at_home_textview_params.addRule(RelativeLayout.BELOW, further_update_out_title_view_id);

                // create the ItemID for the out at home textview
                int further_update_out_at_home_textview_id = getResources().getIdentifier("further_update_out_at_home_text_" + x, "id", getPackageName());

                TextView further_update_out_at_home_textview = new TextView(this);
                further_update_out_at_home_textview.setId(further_update_out_at_home_textview_id);
                further_update_out_at_home_textview.setGravity(Gravity.CENTER);
                further_update_out_at_home_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                further_update_out_at_home_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));
                further_update_out_at_home_textview.setTypeface(roboto_regular);
                further_update_out_at_home_textview.setText("4th");
                further_update_out_at_home_textview.setLayoutParams(further_update_out_at_home_textview_params);

                // add to the layout
                further_updates_layout.addView(further_update_out_at_home_textview);


            }


            // create click events for the final buttons
            further_updates_apply_button_textview.setOnClickListener(new View.OnClickListener() {
                // Apply writes every row with a pending change back into the game data array, then
                // updates scores and views and saves once. It closes the dialog whether or not
                // anything changed. The undo and redo snapshot is taken before the loop, even when
                // no row has a change.
                @Override
                public void onClick(View v) {

                    // get the ids for the score buttons and the visual innings textview
                    TextView home_score_textview = (TextView) findViewById(R.id.game_home_score_button);
                    TextView away_score_textview = (TextView) findViewById(R.id.game_away_score_button);
                    // Only written in fullscreen, where it holds the score pair instead of the
                    // innings.
                    TextView innings_textview = (TextView) findViewById(R.id.game_innings_textview);

                    // Set once any record is written. The base preview, both file writes and the
                    // 3D render only happen when it is true.
                    boolean game_data_array_changed = false;

                    // grab the global data class
                    final GlobalClass globalVariable = (GlobalClass) getApplicationContext();

                    // before each change, create a snapshot for undo and redo
                    globalVariable.createSnapshot();

                    // loop through further_changes_arraylist and apply any changes to the game data array
                    for (int x = 0; x < further_changes_arraylist.size(); x++) {

                        // A row counts as changed when either a new base or an out was picked.
                        // Rows with neither leave their record as it is.
                        if (!further_changes_arraylist.get(x).get("NEW_BASE").toString().equalsIgnoreCase("") || !further_changes_arraylist.get(x).get("NEW_OUT").toString().equalsIgnoreCase("")) {

                            // there is a change. first, get the record index to update
                            int game_data_array_update_index = Integer.parseInt(further_changes_arraylist.get(x).get("RECORD_INDEX").toString());

                            // Only the keys listed here go into the replacement record. All except
                            // CURRENT_BASE and OUT are copied from the stored record at
                            // RECORD_INDEX.
                            HashMap<String, String> update_game_data_array_temp = new HashMap<String, String>();

                            // create a temp hashmap for the update fields and set the values correctly
                            update_game_data_array_temp.put("BASE_INDEX", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "BASE_INDEX"));
                            update_game_data_array_temp.put("BB", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "BB"));
                            // CURRENT_BASE is taken from NEW_BASE, or stays where the runner was
                            // when only an out was picked, and OUT from NEW_OUT. An empty OUT
                            // reads as not out to the scan at the top of this method.
                            update_game_data_array_temp.put("CURRENT_BASE", "" + (further_changes_arraylist.get(x).get("NEW_BASE").toString().equals("") ? further_changes_arraylist.get(x).get("CURRENT_BASE") : further_changes_arraylist.get(x).get("NEW_BASE")));
                            update_game_data_array_temp.put("FIRST_BASE", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "FIRST_BASE"));
                            update_game_data_array_temp.put("INNINGS_INDEX", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "INNINGS_INDEX"));
                            update_game_data_array_temp.put("OUT", "" + further_changes_arraylist.get(x).get("NEW_OUT").toString());
                            update_game_data_array_temp.put("PLAYER_INDEX", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "PLAYER_INDEX"));
                            update_game_data_array_temp.put("PLAYER_NAME", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "PLAYER_NAME"));
                            update_game_data_array_temp.put("RBI", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "RBI"));
                            update_game_data_array_temp.put("BALLS", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "BALLS"));
                            update_game_data_array_temp.put("STRIKES", globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "STRIKES"));

                            // make the update to game data array
                            globalVariable.changeGameDataArray(update_game_data_array_temp, game_data_array_update_index);

                            // update the inning score and overall score when the player has moved onto base 4 or off base 4
                            if ((Integer.parseInt(update_game_data_array_temp.get("CURRENT_BASE")) == 4) && (Integer.parseInt(further_changes_arraylist.get(x).get("CURRENT_BASE").toString()) != 4)) {

                                // they have crossed home, so raise the current score and inning score
                                String game_up_or_down_result = "UP";

                                // The ball park value is looked up at BASE_INDEX - 1, e.g.
                                // BASE_INDEX 3 reads entry 2. Its BALLPARK_INNINGS_INDEX names the
                                // innings that gets the run.
                                globalVariable.updateInningsScoreAndTotalScore(Integer.parseInt(globalVariable.getBallParkValue((Integer.parseInt("" + globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "BASE_INDEX").toString()) - 1), "BALLPARK_INNINGS_INDEX").toString()), game_up_or_down_result);
                            } else if ((Integer.parseInt(update_game_data_array_temp.get("CURRENT_BASE")) < 4) && (Integer.parseInt(further_changes_arraylist.get(x).get("CURRENT_BASE").toString()) == 4)) {
                                // they have left home, so lower the current score and inning score
                                String game_up_or_down_result = "DOWN";

                                // Leaving 4th takes the run back from the same innings, found the
                                // same way.
                                globalVariable.updateInningsScoreAndTotalScore(Integer.parseInt(globalVariable.getBallParkValue((Integer.parseInt("" + globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "BASE_INDEX").toString()) - 1), "BALLPARK_INNINGS_INDEX").toString()), game_up_or_down_result);
                            }

                            // display the innings score changes in control panel
                            for (int y = 1; y < 13; y++) {

                                // update innings score visual here. get the element to update
                                int inning_score_element = getResources().getIdentifier("game_innings_score_" + y, "id", getPackageName());

                                // update the element for innings score
                                TextView temp_score_update = (TextView) findViewById(inning_score_element);
                                // The control panel has twelve innings score views,
                                // game_innings_score_1 to game_innings_score_12. They are filled
                                // from INNINGS_SCORE1 to INNINGS_SCORE12, so y runs from 1 to 12.
                                // All twelve are refreshed for every changed row, not only rows
                                // that scored.
                                temp_score_update.setText("" + globalVariable.getInningsArray().get("INNINGS_SCORE" + y).toString());
                            }

                            // update the current score for the whole game

                            // first, check whether the opposing team is set as home
                            if (globalVariable.getGameInfoArray().get("GAME_OPPOSING_HOME_OR_AWAY").equalsIgnoreCase("Home")) {
                                // show the team score on the home score button
                                if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100) {
                                    // Scores of 100 or more show as 99, so the button shows at
                                    // most two digits, e.g. 104 shows as 99.
                                    home_score_textview.setText("" + globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString());
                                } else {
                                    // we are greater than the score max
                                    home_score_textview.setText("99");
                                }

                                // In fullscreen the innings text shows both scores, each capped at
                                // 99 the same way. With the opposing team marked Home, the team
                                // score comes first.
                                if (globalVariable.getFullscreen()) {
                                    if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100) {
                                        // the current team scores are normal
                                        String temp_current_team_score = globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString();
                                        // Stays 99 unless the opponents' score is under 100.
                                        String temp_opponent_score = "99";

                                        if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString()) < 100) {
                                            temp_opponent_score = globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString();
                                        }

                                        // update the innings text
                                        innings_textview.setText(temp_current_team_score + " - " + temp_opponent_score);
                                    } else {
                                        // we are greater than the score max for the current team
                                        String temp_current_team_score = "99";
                                        String temp_opponent_score = "99";

                                        if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString()) < 100) {
                                            temp_opponent_score = globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString();
                                        }

                                        // update the innings text
                                        innings_textview.setText(temp_current_team_score + " - " + temp_opponent_score);
                                    }
                                }
                            } else {

                                // show the team score on the away score button
                                if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100) {
                                    // The opposing team is not marked Home, so the team score goes
                                    // on the away button, capped at 99 likewise.
                                    away_score_textview.setText("" + globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString());
                                } else {
                                    // we are greater than the score max
                                    away_score_textview.setText("99");
                                }

                                // In this branch the opponents' score comes first in the innings
                                // text.
                                if (globalVariable.getFullscreen()) {
                                    if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100) {
                                        // the current team scores are normal
                                        String temp_current_team_score = globalVariable.getGameInfoArray().get("GAME_TEAM_SCORE").toString();
                                        String temp_opponent_score = "99";

                                        if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString()) < 100) {
                                            temp_opponent_score = globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString();
                                        }

                                        // update the innings text
                                        innings_textview.setText(temp_opponent_score + " - " + temp_current_team_score);
                                    } else {
                                        // we are greater than the score max
                                        String temp_current_team_score = "99";
                                        String temp_opponent_score = "99";

                                        if (Integer.parseInt(globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString()) < 100) {
                                            temp_opponent_score = globalVariable.getGameInfoArray().get("GAME_OPPONENTS_SCORE").toString();
                                        }

                                        // update the innings text
                                        innings_textview.setText(temp_opponent_score + " - " + temp_current_team_score);
                                    }
                                }
                            }


                            // update the current ball park view with the new base and player information

                            // get the current ball park view
                            GameCanvasView current_ball_park_view = (GameCanvasView) findViewById(111999 + Integer.parseInt(globalVariable.getGameDataArrayRecordField(game_data_array_update_index, "BASE_INDEX")));

                            // update the view
                            current_ball_park_view.invalidate();

                            // make a note that a change has been made
                            game_data_array_changed = true;

                        }
                    }

                    // if any changes to the game data array were made, save the changes to the data file, update the base preview and redraw the three d view
                    if (game_data_array_changed) {

                        // redraw the base preview image view
                        updateBasePreview();

                        // save the updates to the data files
                        globalVariable.writeGameDataFile(globalVariable.getGameFilename());

                        // also save the game info with the score changes
                        globalVariable.writeGameInfoToFile(globalVariable.getGameFilename());

                        // update the three d view
                        if (three_d_view != null) {
                            // Only re-rendered when at least one record changed.
                            three_d_view.requestRender();
                        }


                    }

                    // close the additional updates dialog
                    closeFurtherUpdatesDialog();

                }
            });


            further_updates_skip_button_textview.setOnClickListener(new View.OnClickListener() {
                // Skip writes nothing to the game data array or the files.
                @Override
                public void onClick(View view) {

                   // close the dialog without applying changes
                    closeFurtherUpdatesDialog();

                }
            });

            // Reset puts every row back to the base it started on and clears its pending base and
            // out. It leaves the dialog open, and enabled states are not touched.
            further_updates_reset_button_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // reset the checkboxes and the pending changes to the original bases
                    for (int x = 0; x < further_changes_arraylist.size(); x++) {
                        // grab the checkbox views and set them back to not being checked
                        int further_update_run_out_checkbox_id = getResources().getIdentifier("further_update_run_out_" + x, "id", getPackageName());
                        int further_update_out_at_2_checkbox_id = getResources().getIdentifier("further_update_out_at_2_" + x, "id", getPackageName());
                        int further_update_out_at_3_checkbox_id = getResources().getIdentifier("further_update_out_at_3_" + x, "id", getPackageName());
                        int further_update_out_at_home_checkbox_id = getResources().getIdentifier("further_update_out_at_home_" + x, "id", getPackageName());
                        int further_update_base_1_checkbox_id = getResources().getIdentifier("further_update_base_1_" + x, "id", getPackageName());
                        int further_update_base_2_checkbox_id = getResources().getIdentifier("further_update_base_2_" + x, "id", getPackageName());
                        int further_update_base_3_checkbox_id = getResources().getIdentifier("further_update_base_3_" + x, "id", getPackageName());
                        int further_update_base_4_checkbox_id = getResources().getIdentifier("further_update_base_4_" + x, "id", getPackageName());

                        // uncheck all checkboxes of this player
                        CheckBox other_view = (CheckBox) findViewById(further_update_run_out_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_2_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_3_checkbox_id);
                        other_view.setChecked(false);
                        other_view = (CheckBox) findViewById(further_update_out_at_home_checkbox_id);
                        other_view.setChecked(false);
                        // The base boxes are kept in named variables because the starting one is
                        // checked again below.
                        CheckBox further_update_base_1_checkbox = (CheckBox) findViewById(further_update_base_1_checkbox_id);
                        further_update_base_1_checkbox.setChecked(false);
                        CheckBox further_update_base_2_checkbox = (CheckBox) findViewById(further_update_base_2_checkbox_id);
                        further_update_base_2_checkbox.setChecked(false);
                        CheckBox further_update_base_3_checkbox = (CheckBox) findViewById(further_update_base_3_checkbox_id);
                        further_update_base_3_checkbox.setChecked(false);
                        CheckBox further_update_base_4_checkbox = (CheckBox) findViewById(further_update_base_4_checkbox_id);
                        further_update_base_4_checkbox.setChecked(false);

                        // check base that was set before anything occurred with this dialog
                        if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("1")) {
                            // Only the box of the starting base is checked again, as when the rows
                            // were first built.
                            further_update_base_1_checkbox.setChecked(true);
                        } else if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("2")) {
                            further_update_base_2_checkbox.setChecked(true);
                        } else if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("3")) {
                            further_update_base_3_checkbox.setChecked(true);
                        } else if (further_changes_arraylist.get(x).get("CURRENT_BASE").toString().equalsIgnoreCase("4")) {
                            further_update_base_4_checkbox.setChecked(true);
                        }

                        HashMap<String, String> reset_update_array = new HashMap<String, String>();

                        // create a temp hashmap for the update fields and set the values correctly
                        reset_update_array.put("BASE_INDEX", "" + further_changes_arraylist.get(x).get("BASE_INDEX").toString());
                        reset_update_array.put("RECORD_INDEX", "" + further_changes_arraylist.get(x).get("RECORD_INDEX").toString());
                        reset_update_array.put("CURRENT_BASE", "" + further_changes_arraylist.get(x).get("CURRENT_BASE").toString());
                        reset_update_array.put("CURRENT_USER", "" + further_changes_arraylist.get(x).get("CURRENT_USER").toString());
                        // Empty NEW_BASE and NEW_OUT make apply skip this row.
                        reset_update_array.put("NEW_BASE", "");
                        reset_update_array.put("NEW_OUT", "");

                        // set the values in the further_changes_arraylist
                        further_changes_arraylist.set(x, reset_update_array);


                    }
                }
            });

            // open the dialog to show the editing options
            further_updates_container_relativelayout.setVisibility(CardView.VISIBLE);

        } else {
            // don't show the changes since none are needed, also enable all other content
            enableDisableContent(true);
        }
    }

    /**
     * This does nothing while base_number_textview is null.
     */
    public static void setBaseNumber(String s) {
        if (base_number_textview != null) {
            base_number_textview.setText(s);
        }
    }

    /**
     * This redraws the three base previews from the full game data. It shows each runner on base
     * in the current innings, with a captain marker where it applies.
     */
    public void updateBasePreview() {
        Typeface robotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        TextView first_base_preview_textview = (TextView) findViewById(R.id.game_base_preview_1st_base_textview);
        TextView second_base_preview_textview = (TextView) findViewById(R.id.game_base_preview_2nd_base_textview);
        TextView third_base_preview_textview = (TextView) findViewById(R.id.game_base_preview_3rd_base_textview);
        TextView first_base_preview_captain_textview = (TextView) findViewById(R.id.game_base_preview_1st_base_captain_textview);
        TextView second_base_preview_captain_textview = (TextView) findViewById(R.id.game_base_preview_2nd_base_captain_textview);
        TextView third_base_preview_captain_textview = (TextView) findViewById(R.id.game_base_preview_3rd_base_captain_textview);
        first_base_preview_captain_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
        second_base_preview_captain_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
        third_base_preview_captain_textview.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.photo_text_size_xsmall));
        first_base_preview_captain_textview.setTypeface(robotoRegular);
        second_base_preview_captain_textview.setTypeface(robotoRegular);
        third_base_preview_captain_textview.setTypeface(robotoRegular);

        final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        // setBackground needs API 16 (Jelly Bean), so older devices fall back to
        // setBackgroundDrawable. The same split is repeated for every background below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // Each base is first reset to the blank image (no photo, no name, rotation 0), with
            // its captain mark hidden. The loop below only repaints bases that have a qualifying
            // runner, so without this reset a runner who has left a base would still be shown.
            first_base_preview_textview.setBackground(new BitmapDrawable(getResources(),globalVariable.processBitmap("", "", first_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),0)));
        } else {
            first_base_preview_textview.setBackgroundDrawable(new BitmapDrawable(getResources(),globalVariable.processBitmap("", "", first_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),0)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            second_base_preview_textview.setBackground(new BitmapDrawable(getResources(),globalVariable.processBitmap("", "", second_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),0)));
        } else {
            second_base_preview_textview.setBackgroundDrawable(new BitmapDrawable(getResources(),globalVariable.processBitmap("", "", second_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),0)));
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            third_base_preview_textview.setBackground(new BitmapDrawable(getResources(),globalVariable.processBitmap("", "", third_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),0)));
        } else {
            third_base_preview_textview.setBackgroundDrawable(new BitmapDrawable(getResources(),globalVariable.processBitmap("", "", third_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),0)));
        }
        first_base_preview_captain_textview.setVisibility(View.INVISIBLE);
        second_base_preview_captain_textview.setVisibility(View.INVISIBLE);
        third_base_preview_captain_textview.setVisibility(View.INVISIBLE);
        String player_name;
        String player_photo;
        String current_base;
        String player_rotation;
        // This stays 0 when no innings label has been filled in.
        int current_innings = 0;
        //find the most recent innings
        for (int i = 1; i < 13; i++) {
            TextView text_view_player_out = (TextView) findViewById(getResources().getIdentifier("game_innings_" + i, "id", getPackageName()));
            if (!text_view_player_out.getText().toString().equalsIgnoreCase("-")) {
                current_innings = i;
            }
        }
        // For each game entry, the photo and rotation come from the first player whose "forename
        // surname" matches PLAYER_NAME, ignoring case. If no player matches, the photo stays empty
        // and the rotation stays "0".
        for (HashMap<String, String> entry : globalVariable.getFullGameDataArray()) {
            player_name = entry.get("PLAYER_NAME");
            player_photo = "";
            player_rotation = "0";
            for (int j = 0; j < globalVariable.getPlayersArraySize(); j++) {
                HashMap<String, String> runQueryArray = new HashMap<String, String>();
                runQueryArray = globalVariable.getPlayerArray(j);
                if (player_name.equalsIgnoreCase(runQueryArray.get("PLAYER_FORENAME") + " " + runQueryArray.get("PLAYER_SURNAME"))) {
                    player_photo = runQueryArray.get("PLAYER_PHOTO").toString();
                    player_rotation = runQueryArray.get("PLAYER_ROTATION").toString();
                    break;
                }
            }
            current_base = entry.get("CURRENT_BASE").toString();
            // A runner is shown only when all three hold: the base matches, INNINGS_INDEX equals
            // the current innings, and OUT is empty or "Not out". If several entries qualify for
            // the same base, the later one in the list overwrites the earlier. INNINGS_INDEX must
            // parse as an int.
            if (current_base.equalsIgnoreCase("1") && Integer.parseInt(entry.get("INNINGS_INDEX").toString()) == current_innings && (entry.get("OUT").toString().equalsIgnoreCase("") || entry.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    first_base_preview_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_photo,entry.get("PLAYER_NAME"), first_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_rotation))));
                } else {
                    first_base_preview_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_photo,entry.get("PLAYER_NAME"), first_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_rotation))));
                }
                // The captain marker follows whichever runner was painted on this base last. It is
                // shown only when that runner's name equals GAME_CAPTAIN, ignoring case.
                if (entry.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
                    first_base_preview_captain_textview.setVisibility(View.VISIBLE);
                } else {
                    first_base_preview_captain_textview.setVisibility(View.INVISIBLE);
                }
            } else if (current_base.equalsIgnoreCase("2") && Integer.parseInt(entry.get("INNINGS_INDEX").toString()) == current_innings && (entry.get("OUT").toString().equalsIgnoreCase("") || entry.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    second_base_preview_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_photo,entry.get("PLAYER_NAME"), second_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_rotation))));
                } else {
                    second_base_preview_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_photo,entry.get("PLAYER_NAME"), second_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_rotation))));
                }
                if (entry.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
                    second_base_preview_captain_textview.setVisibility(View.VISIBLE);
                } else {
                    second_base_preview_captain_textview.setVisibility(View.INVISIBLE);
                }
            } else if (current_base.equalsIgnoreCase("3") && Integer.parseInt(entry.get("INNINGS_INDEX").toString()) == current_innings && (entry.get("OUT").toString().equalsIgnoreCase("") || entry.get("OUT").toString().equalsIgnoreCase("Not out"))) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    third_base_preview_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_photo,entry.get("PLAYER_NAME"), third_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_rotation))));
                } else {
                    third_base_preview_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_photo,entry.get("PLAYER_NAME"), third_base_preview_textview, (int) getResources().getDimension(R.dimen.photo_size),Integer.parseInt(player_rotation))));
                }
                if (entry.get("PLAYER_NAME").toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString())) {
                    third_base_preview_captain_textview.setVisibility(View.VISIBLE);
                } else {
                    third_base_preview_captain_textview.setVisibility(View.INVISIBLE);
                }
            }
        }
    }


    public void setMargins() {
        // This runs only below API 21 (Lollipop), and does nothing on newer devices. The message
        // and further-updates cards use dialog elevation, the title uses appbar elevation with
        // false as the first argument, and the other cards use navbar elevation.
        if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)) {
            final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
            CardView messages_linear_layout_container = (CardView) findViewById(R.id.game_messages_container_relativelayout);
            CardView further_updates_linear_layout_container = (CardView) findViewById(R.id.game_further_updates_container_relativelayout);
            CardView title_linear_layout_container = (CardView) findViewById(R.id.game_title_relativelayout_container);
            CardView base_linear_layout_container = (CardView) findViewById(R.id.game_base_container_relativelayout);
            CardView menu_linear_layout_container = (CardView) findViewById(R.id.game_menu_container_relativelayout);
            CardView options_linear_layout_container = (CardView) findViewById(R.id.game_options_container_relativelayout);
            CardView list_linear_layout_container = (CardView) findViewById(R.id.game_list_container_relativelayout);
            CardView spinner_relative_layout_container = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
            globalVariable.setLayoutParams(true, "relative", spinner_relative_layout_container, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", options_linear_layout_container, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", list_linear_layout_container, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", menu_linear_layout_container, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", base_linear_layout_container, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", messages_linear_layout_container, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
            globalVariable.setLayoutParams(true, "relative", further_updates_linear_layout_container, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
            globalVariable.setLayoutParams(false, "relative", title_linear_layout_container, (int) getResources().getDimension(R.dimen.appbar_elevation), 0);
        }
    }

    /**
     * This shows a progress message in the messages card and disables the content.
     * closeProgressDialog is the matching call that hides the card and re-enables the content.
     */
    public void progressDialog(String progress_content) {
        CardView messages_relative_layout_container = (CardView) findViewById(R.id.game_messages_container_relativelayout);
        View inflatedView = getLayoutInflater().inflate(R.layout.progress_layout, null);
        // The container is cleared first so that only one progress layout is ever shown in it.
        messages_relative_layout_container.removeAllViews();
        messages_relative_layout_container.addView(inflatedView);
        // This lookup must come after addView, because findViewById only searches views already
        // attached to the activity.
        TextView progress_content_textview = (TextView) findViewById(R.id.progress_content_textview);
        Typeface robotoRegular = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        progress_content_textview.setTypeface(robotoRegular);
        progress_content_textview.setText(progress_content);
        enableDisableContent(false);
        messages_relative_layout_container.setVisibility(View.VISIBLE);
    }

    /**
     * This hides and empties the further-updates card, discards the pending entries in
     * further_changes_arraylist, and re-enables the content.
     */
    public void closeFurtherUpdatesDialog() {
        CardView further_updates_relative_layout_container = (CardView) findViewById(R.id.game_further_updates_container_relativelayout);
        RelativeLayout further_updates_relative_layout = (RelativeLayout) findViewById(R.id.game_further_updates_relativelayout);
        further_updates_relative_layout_container.setVisibility(View.INVISIBLE);
        further_updates_relative_layout.removeAllViews();
        further_changes_arraylist.clear();
        enableDisableContent(true);
    }

    /**
     * This hides and empties the messages card opened by progressDialog, then re-enables the
     * content.
     */
    public void closeProgressDialog() {
        CardView messages_relative_layout_container = (CardView) findViewById(R.id.game_messages_container_relativelayout);
        messages_relative_layout_container.setVisibility(View.INVISIBLE);
        messages_relative_layout_container.removeAllViews();
        enableDisableContent(true);
    }

    /**
     * This switches the game screen to fullscreen. It hides the title and status, shows the score
     * line, lays out the content, list, innings title and score labels, and rebuilds the player
     * labels. Pass true for progress_on when a progress dialog is open, so it is closed at the
     * end.
     */
    public void setFullscreen(Boolean progress_on) {
        final GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        CardView title_linear_layout_container = (CardView) findViewById(R.id.game_title_relativelayout_container);
        RelativeLayout content_relative_layout = (RelativeLayout) findViewById(R.id.game_content_relativelayout);
        RelativeLayout base_preview_relative_layout = (RelativeLayout) findViewById(R.id.game_base_preview_relativelayout);
        TextView status_textview = (TextView) findViewById(R.id.game_status_textview);
        CustomHScrollView innings_scrollview = (CustomHScrollView) findViewById(R.id.game_innings_scrollview);
        CustomHScrollView horizontal_scrollview = (CustomHScrollView) findViewById(R.id.game_horizontal_scrollview);
        CustomScrollView vertical_scrollview = (CustomScrollView) findViewById(R.id.game_vertical_scrollview);
        ImageView fullscreen_button = (ImageView) findViewById(R.id.game_fullscreen_menu_button);
        TextView innings_textview = (TextView) findViewById(R.id.game_innings_textview);
        CustomScrollView players_scrollview = (CustomScrollView) findViewById(R.id.game_players_scrollview);
        ImageView fullscreen_expand_margin_button = (ImageView) findViewById(R.id.game_expand_collapse_button);
        TextView fullscreen_opposing_score_textview = (TextView) findViewById(R.id.game_opposition_score_textview);
        TextView fullscreen_team_score_textview = (TextView) findViewById(R.id.game_innings_score_textview);
        RelativeLayout relativelayout_title_blank_container = (RelativeLayout) findViewById(R.id.game_title_blank_relativelayout_container);
        TextView game_bottom_margin = (TextView) findViewById(R.id.game_bottom_margin);

        // setDraw is skipped while the label list is expanded. When a progress dialog is running,
        // its second argument is false.
        if (!globalVariable.getLabelListExpanded()) {
            if (progress_on) {
                setDraw(true, false);
            } else {
                setDraw(true, true);
            }
        }

        globalVariable.setFullscreen(true);

        relativelayout_title_blank_container.setVisibility(View.INVISIBLE);
        title_linear_layout_container.setVisibility(View.INVISIBLE);
        status_textview.setVisibility(View.INVISIBLE);
        fullscreen_button.setVisibility(View.VISIBLE);
        fullscreen_expand_margin_button.setVisibility(View.INVISIBLE);
        fullscreen_opposing_score_textview.setVisibility(View.INVISIBLE);
        fullscreen_team_score_textview.setVisibility(View.INVISIBLE);

        HashMap<String, String> game_full_innings_info_array = new HashMap<String, String>();
        game_full_innings_info_array = globalVariable.getGameInfoArray();
        // The score line puts the team score first when the opposing side is "Home", and the
        // opponents' score first otherwise. Scores of 100 or more are shown as "99". For example,
        // team 104 and opponents 7 give "99 - 7" in the first case and "7 - 99" in the second.
        // Both scores must parse as ints.
        if ((game_full_innings_info_array.get("GAME_OPPOSING_HOME_OR_AWAY")).equalsIgnoreCase("Home")) {
            innings_textview.setText((Integer.parseInt(game_full_innings_info_array.get("GAME_TEAM_SCORE").toString()) < 100 ? game_full_innings_info_array.get("GAME_TEAM_SCORE").toString() : "99") + " - " + (Integer.parseInt(game_full_innings_info_array.get("GAME_OPPONENTS_SCORE").toString()) < 100 ? game_full_innings_info_array.get("GAME_OPPONENTS_SCORE").toString() : "99"));
        } else {
            String score1 = Integer.parseInt(game_full_innings_info_array.get("GAME_TEAM_SCORE").toString()) < 100 ? game_full_innings_info_array.get("GAME_TEAM_SCORE").toString() : "99";
            innings_textview.setText((Integer.parseInt(game_full_innings_info_array.get("GAME_OPPONENTS_SCORE").toString()) < 100 ? game_full_innings_info_array.get("GAME_OPPONENTS_SCORE").toString() : "99") + " - " + score1);
        }

        //move content to full screen
        final RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Content fills the parent. It stops above the base preview when that preview is visible,
        // and otherwise reaches the bottom.
        if (base_preview_relative_layout.getVisibility() == View.VISIBLE) {
            layoutParams1.addRule(RelativeLayout.ABOVE, base_preview_relative_layout.getId());
        } else {
            layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        content_relative_layout.setLayoutParams(layoutParams1);

        //list
        final RelativeLayout.LayoutParams layoutParams5 = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.fullscreen_innings_width), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams5.addRule(RelativeLayout.ABOVE, horizontal_scrollview.getId());
        layoutParams5.addRule(RelativeLayout.BELOW, innings_scrollview.getId());
        layoutParams5.addRule(RelativeLayout.LEFT_OF, vertical_scrollview.getId());
        layoutParams5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams5.setMargins((int) getResources().getDimension(R.dimen.icon_margin_edge_size), (int) getResources().getDimension(R.dimen.padding), 0, 0);
        players_scrollview.setLayoutParams(layoutParams5);

        //innings title
        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.fullscreen_innings_width), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.setMargins((int) getResources().getDimension(R.dimen.icon_margin_edge_size), (int) getResources().getDimension(R.dimen.icon_margin_edge_size), 0, 0);
        innings_textview.setLayoutParams(layoutParams2);

        //bottom left title
        final RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.fullscreen_innings_width), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams3.addRule(RelativeLayout.ABOVE, game_bottom_margin.getId());
        layoutParams3.setMargins((int) getResources().getDimension(R.dimen.icon_margin_edge_size), 0, (int) getResources().getDimension(R.dimen.gridview_padding), (int) getResources().getDimension(R.dimen.icon_margin_edge_size));
        fullscreen_team_score_textview.setLayoutParams(layoutParams3);

        //above bottom left title

        final RelativeLayout.LayoutParams layoutParams4 = new RelativeLayout.LayoutParams((int) getResources().getDimension(R.dimen.fullscreen_innings_width), RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams4.addRule(RelativeLayout.ABOVE, fullscreen_team_score_textview.getId());
        layoutParams4.setMargins((int) getResources().getDimension(R.dimen.icon_margin_edge_size), 0, (int) getResources().getDimension(R.dimen.gridview_padding), (int) getResources().getDimension(R.dimen.padding));
        fullscreen_opposing_score_textview.setLayoutParams(layoutParams4);

        HashMap<String, String> game_data = new HashMap<String, String>();
        game_data = globalVariable.getGameInfoArray();

        // Player-out views are looked up by generated ids 989898 + j, so views with ids 989899
        // through 989910 must exist before this runs. Each is blanked before the name labels are
        // rebuilt.
        for (int j = 1; j < 13; j++) {
            //reset the player textviews in the gridview
            final TextView player_out = (TextView) findViewById(989898 + j);
            player_out.setText("");

        }

        // Slots 1 to 12 read GAME_PLAYER1 to GAME_PLAYER12, and their substitutes read
        // GAME_PLAYER13 to GAME_PLAYER24. A name is reduced to the initials of its first and last
        // words. For example, "John Smith" in slot 1 gives "1. \nJ S", and a one-word name repeats
        // its initial. An empty name leaves just "1." or "Sub.".
        for (int j = 1; j < 13; j++) {
            final TextView starting_player_textview = (TextView) findViewById(getResources().getIdentifier("game_players_name_" + j, "id", getPackageName()));
            starting_player_textview.setText("");
            if ((game_data.get("GAME_PLAYER" + j)).equalsIgnoreCase("")) {
                starting_player_textview.setText(j + ".");
            } else {
                String[] word = (game_data.get("GAME_PLAYER" + j)).split(" ");
                starting_player_textview.setText(j + (". \n") + (word[0]).toUpperCase().charAt(0) + " " + (word[word.length - 1]).toUpperCase().charAt(0));
            }

            final TextView substitute_player_textview = (TextView) findViewById(getResources().getIdentifier("game_players_sub_" + j, "id", getPackageName()));
            substitute_player_textview.setText("");
            if ((game_data.get("GAME_PLAYER" + (j + 12))).equalsIgnoreCase("")) {
                substitute_player_textview.setText("Sub.");
            } else {
                String[] word = (game_data.get("GAME_PLAYER" + (j + 12))).split(" ");
                substitute_player_textview.setText("Sub. \n" + (word[0]).toUpperCase().charAt(0) + " " + (word[word.length - 1]).toUpperCase().charAt(0));
            }
        }
        // The progress dialog is closed only after the fullscreen layout has been rebuilt. Content
        // is re-enabled at that point.
        if (progress_on) {
            closeProgressDialog();
        }
    }

	// Leaves fullscreen mode by showing the title and score views again and laying out the content area below the title
	public void setFullscreenExit(Boolean closeDialog) {
		
		CardView gameTitleRelativeLayoutContainer;
		RelativeLayout gameContentRelativeLayout;
		RelativeLayout gameBasePreviewRelativeLayout;
		TextView gameBasePreviewTextView;
		CustomHScrollView gameBasePreviewHScrollView;
		CustomHScrollView gameHScrollView;
		CustomScrollView gameVScrollView;
		ImageView gameFullscreenMenuButton;
		TextView gameInningsTextView;
		CustomScrollView gamePlayersScrollView;
		ImageView game_expand_collapse_menu_button;
		TextView game_opposition_score_textview;
		TextView game_innings_score_textview;
		RelativeLayout gameTitleBlankRelativeLayoutContainer;
		TextView gameBottomTextView;
		
		gameTitleRelativeLayoutContainer = (CardView) findViewById(R.id.game_title_relativelayout_container);
		gameContentRelativeLayout = (RelativeLayout) findViewById(R.id.game_content_relativelayout);	
		gameBasePreviewRelativeLayout = (RelativeLayout) findViewById(R.id.game_base_preview_relativelayout);
		gameBasePreviewTextView = (TextView) findViewById(R.id.game_status_textview);
		gameBasePreviewHScrollView = (CustomHScrollView) findViewById(R.id.game_innings_scrollview);
		gameHScrollView = (CustomHScrollView) findViewById(R.id.game_horizontal_scrollview);
		gameVScrollView = (CustomScrollView) findViewById(R.id.game_vertical_scrollview);
		gameFullscreenMenuButton = (ImageView) findViewById(R.id.game_fullscreen_menu_button);
		gameInningsTextView = (TextView) findViewById(R.id.game_innings_textview);
		gamePlayersScrollView = (CustomScrollView) findViewById(R.id.game_players_scrollview);
		game_expand_collapse_menu_button = (ImageView) findViewById(R.id.game_expand_collapse_button);
		game_opposition_score_textview = (TextView) findViewById(R.id.game_opposition_score_textview);
		game_innings_score_textview = (TextView) findViewById(R.id.game_innings_score_textview);	
		gameTitleBlankRelativeLayoutContainer = (RelativeLayout) findViewById(R.id.game_title_blank_relativelayout_container);
		gameBottomTextView = (TextView) findViewById(R.id.game_bottom_margin);
		
		// The application object must be a GlobalClass, or this cast throws.
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		globalVariable.setFullscreen(false);	
		gameTitleBlankRelativeLayoutContainer.setVisibility(View.VISIBLE);
		gameTitleRelativeLayoutContainer.setVisibility(View.VISIBLE);
		gameBasePreviewTextView.setVisibility(View.VISIBLE);
		gameFullscreenMenuButton.setVisibility(View.INVISIBLE);
		game_expand_collapse_menu_button.setVisibility(View.VISIBLE);	
		game_opposition_score_textview.setVisibility(View.VISIBLE);
		game_innings_score_textview.setVisibility(View.VISIBLE);
		gameInningsTextView.setText(getResources().getString(R.string.game_innings_string));
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.BELOW, gameTitleBlankRelativeLayoutContainer.getId());
		// The content area ends above the base preview bar only while that bar is visible.
		// Otherwise it extends to the parent's bottom.
		if (gameBasePreviewRelativeLayout.getVisibility() == View.VISIBLE) {
			params.addRule(RelativeLayout.ABOVE, gameBasePreviewRelativeLayout.getId());			
		} else {
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		}	
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		gameContentRelativeLayout.setLayoutParams(params);		
		
		// The players column has a fixed innings_width and sits between the base preview scroll
		// view and the main horizontal scroll view.
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int)(getResources().getDimension(R.dimen.innings_width)),
				RelativeLayout.LayoutParams.WRAP_CONTENT);		
		params2.addRule(RelativeLayout.ABOVE, gameHScrollView.getId());
		params2.addRule(RelativeLayout.BELOW, gameBasePreviewHScrollView.getId());
		params2.addRule(RelativeLayout.LEFT_OF, gameVScrollView.getId());
		params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params2.setMargins((int)(getResources().getDimension(R.dimen.icon_margin_edge_size)), 
				(int)(getResources().getDimension(R.dimen.padding)), 0, 0);
		gamePlayersScrollView.setLayoutParams(params2);		

		RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int)(getResources().getDimension(R.dimen.innings_width)),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params3.setMargins((int)(getResources().getDimension(R.dimen.icon_margin_edge_size)), 
				(int)(getResources().getDimension(R.dimen.icon_margin_edge_size)), 0, 0);
		gameInningsTextView.setLayoutParams(params3);
		
		// The innings score sits above the bottom margin view, and the opposition score is stacked
		// above the innings score.
		RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int)(getResources().getDimension(R.dimen.innings_width)),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params4.addRule(RelativeLayout.ABOVE, gameBottomTextView.getId());
		params4.setMargins((int)(getResources().getDimension(R.dimen.icon_margin_edge_size)), 0, 
				(int)(getResources().getDimension(R.dimen.gridview_padding)), (int)(getResources().getDimension(R.dimen.icon_margin_edge_size)));
		game_innings_score_textview.setLayoutParams(params4);
		
		RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams((int)(getResources().getDimension(R.dimen.innings_width)),
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		params5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		params5.addRule(RelativeLayout.ABOVE, game_innings_score_textview.getId());
		params5.setMargins((int)(getResources().getDimension(R.dimen.icon_margin_edge_size)), 0, 
				(int)(getResources().getDimension(R.dimen.gridview_padding)), (int)(getResources().getDimension(R.dimen.padding)));
		game_opposition_score_textview.setLayoutParams(params5);		
		
		HashMap importGameInfoArray = new HashMap();
		
		importGameInfoArray = globalVariable.getGameInfoArray();
		
		// Row i (1 to 12) pairs starter GAME_PLAYERi with sub GAME_PLAYER(i+12); row 3 uses
		// GAME_PLAYER3 and GAME_PLAYER15. Keys 1 to 24 must all be present and hold non-null
		// Strings, or the cast and equalsIgnoreCase throw.
		for (int i=1;i<13;i++) {
			// Each row's options label is looked up by the runtime id 989898+i. Views with ids
			// 989899 to 989910 must exist, or setText throws on null.
			TextView playerOptionsTextView = (TextView) findViewById(989898+i);
			playerOptionsTextView.setText("Player " + i + " options");
			int idPlayersName = getResources().getIdentifier("game_players_name_" + i, "id", getPackageName());
			int idPlayersCaptain = getResources().getIdentifier("game_players_captain_text_" + i, "id", getPackageName());
			TextView gamePlayersName = (TextView) findViewById(idPlayersName);
			TextView gamePlayersCaptain = (TextView) findViewById(idPlayersCaptain);
			gamePlayersName.setText("");
			// The both-empty test must stay first. Otherwise an empty GAME_CAPTAIN would match an
			// empty slot and show the captain marker on an unused row.
			if (((String) importGameInfoArray.get("GAME_PLAYER" + i)).equalsIgnoreCase("") &&
					((String) importGameInfoArray.get("GAME_PLAYER" + (i+12))).equalsIgnoreCase("")) {
				gamePlayersCaptain.setVisibility(View.INVISIBLE);				
			} else if (globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase((String) importGameInfoArray.get("GAME_PLAYER" + i)) ||
					globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase((String) importGameInfoArray.get("GAME_PLAYER" + (i + 12)))) {
				gamePlayersCaptain.setVisibility(View.VISIBLE);				
			} else {
				gamePlayersCaptain.setVisibility(View.INVISIBLE);				
			}	
			// An empty starter name leaves just the row number, e.g. "3.".
			if (((String) importGameInfoArray.get("GAME_PLAYER" + i)).equalsIgnoreCase("")) {
				gamePlayersName.setText(i + ".");
			} else {
				gamePlayersName.setText(i + ". " + (String) importGameInfoArray.get("GAME_PLAYER" + i));
			}			
				
			TextView gamePlayersSub = (TextView) findViewById(getResources().getIdentifier("game_players_sub_" + i, "id", getPackageName()));
			gamePlayersSub.setText("");
			// An empty sub name shows "Sub." on its own.
			if (((String) importGameInfoArray.get("GAME_PLAYER" + (i+12))).equalsIgnoreCase("")) {
				gamePlayersSub.setText("Sub.");
			} else {
				gamePlayersSub.setText("Sub. " + (String) importGameInfoArray.get("GAME_PLAYER" + (i+12)));
			}	
		} 
		
		// The drawer is collapsed only while the label list is not expanded. closeDialog is passed
		// on so setDraw can close the dialog.
		if (!globalVariable.getLabelListExpanded()) {
			if (closeDialog) {
				setDraw(false, true);
			} else {
				setDraw(false, false);						
			}
		}

		if (closeDialog) closeProgressDialog();
	}
	
	// Sets the size of the game drawer and the state of the game drawer (open / closed)	
	public void setDraw(Boolean expand, Boolean closeDialog) {
		
		CustomScrollView gamePlayersScrollView;
		TextView gameStatusTextView;
		TextView gameInningsTextView;
		TextView game_opposition_score_textview;
		TextView game_innings_score_textview;
		ImageView game_expand_collapse_menu_button;
		TextView game_cover_margin_textview;
		
		gamePlayersScrollView = (CustomScrollView) findViewById(R.id.game_players_scrollview);
		gameStatusTextView = (TextView) findViewById(R.id.game_status_textview);
		gameInningsTextView = (TextView) findViewById(R.id.game_innings_textview);
		game_opposition_score_textview = (TextView) findViewById(R.id.game_opposition_score_textview);
		game_innings_score_textview = (TextView) findViewById(R.id.game_innings_score_textview);
		game_expand_collapse_menu_button = (ImageView) findViewById(R.id.game_expand_collapse_button);
		game_cover_margin_textview = (TextView) findViewById(R.id.game_cover_margin);
		
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		if (expand) {
			
			gameInningsTextView.setVisibility(View.VISIBLE);
			game_opposition_score_textview.setVisibility(View.VISIBLE);
			game_innings_score_textview.setVisibility(View.VISIBLE);
			game_cover_margin_textview.setVisibility(View.INVISIBLE);
					
			// Only leftMargin is changed here, so the rules set in setFullscreenExit are kept. The
			// existing params must be RelativeLayout.LayoutParams, or the cast fails.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gamePlayersScrollView.getLayoutParams();
			params.leftMargin = (int)(getResources().getDimension(R.dimen.icon_margin_edge_size));
			gamePlayersScrollView.setLayoutParams(params);	
			
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) gameStatusTextView.getLayoutParams();
			// When expanded, the status text gets a zero left margin, unlike the other views,
			// which get icon_margin_edge_size.
			params2.leftMargin = 0;
			gameStatusTextView.setLayoutParams(params2);

			RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) gameInningsTextView.getLayoutParams();
			params3.leftMargin = (int)(getResources().getDimension(R.dimen.icon_margin_edge_size));
			gameInningsTextView.setLayoutParams(params3);

			RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) game_opposition_score_textview.getLayoutParams();
			params4.leftMargin = (int)(getResources().getDimension(R.dimen.icon_margin_edge_size));
			game_opposition_score_textview.setLayoutParams(params4);

			RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) game_innings_score_textview.getLayoutParams();
			params5.leftMargin = (int)(getResources().getDimension(R.dimen.icon_margin_edge_size));
			game_innings_score_textview.setLayoutParams(params5);
			
			game_expand_collapse_menu_button.setImageResource(R.drawable.expand_black); 

			HashMap importGameInfoArray = new HashMap();			

			importGameInfoArray = globalVariable.getGameInfoArray();
			
			for (int i=1;i<13;i++) {
				TextView playerOptionsTextView = (TextView) findViewById(989898+i);
				playerOptionsTextView.setText("Player " + i + " options");
				int idPlayersName = getResources().getIdentifier("game_players_name_" + i, "id", getPackageName());
				int idPlayersCaptain = getResources().getIdentifier("game_players_captain_text_" + i, "id", getPackageName());
				TextView gamePlayersName = (TextView) findViewById(idPlayersName);
				TextView gamePlayersCaptain = (TextView) findViewById(idPlayersCaptain);
				gamePlayersName.setText("");
				// Names align left when expanded and right when collapsed, so the row number stays
				// in the part of the strip that remains visible.
				gamePlayersName.setGravity(Gravity.LEFT);
				if (((String) importGameInfoArray.get("GAME_PLAYER" + i)).equalsIgnoreCase("") && ((String) importGameInfoArray.get("GAME_PLAYER" + (i+12))).equalsIgnoreCase("")) {
					gamePlayersCaptain.setVisibility(View.INVISIBLE);				
				} else if (globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase((String) importGameInfoArray.get("GAME_PLAYER" + i)) ||
						globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase((String) importGameInfoArray.get("GAME_PLAYER" + (i + 12)))) {
					gamePlayersCaptain.setVisibility(View.VISIBLE);				
				} else {
					gamePlayersCaptain.setVisibility(View.INVISIBLE);				
				}	
				if (((String) importGameInfoArray.get("GAME_PLAYER" + i)).equalsIgnoreCase("")) {
					gamePlayersName.setText(i + ".");
				} else {
					gamePlayersName.setText(i + ". " + (String) importGameInfoArray.get("GAME_PLAYER" + i));
				}				
				TextView gamePlayersSub = (TextView) findViewById(getResources().getIdentifier("game_players_sub_" + i, "id", getPackageName()));
				gamePlayersSub.setVisibility(View.VISIBLE);
			} 
			
		} else {
						
			gameInningsTextView.setVisibility(View.INVISIBLE);
			game_opposition_score_textview.setVisibility(View.INVISIBLE);
			game_innings_score_textview.setVisibility(View.INVISIBLE);
			game_cover_margin_textview.setVisibility(View.VISIBLE);
					
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gamePlayersScrollView.getLayoutParams();
			// The collapsed left margin is -innings_width + icon_touch_size/2 +
			// icon_margin_edge_size. With 200, 48 and 16 px this gives -200 + 24 + 16 = -160,
			// leaving a 40 px strip visible. The halving is integer division, so 47/2 gives 23.
			params.leftMargin = -(int)(getResources().getDimension(R.dimen.innings_width)) + (int)(getResources().getDimension(R.dimen.icon_touch_size))/2 +
					(int)(getResources().getDimension(R.dimen.icon_margin_edge_size));
			gamePlayersScrollView.setLayoutParams(params);	
			
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) gameStatusTextView.getLayoutParams();
			params2.leftMargin = -(int)(getResources().getDimension(R.dimen.innings_width)) + (int)(getResources().getDimension(R.dimen.icon_touch_size))/2 +
					(int)(getResources().getDimension(R.dimen.icon_margin_edge_size));
			gameStatusTextView.setLayoutParams(params2);

			RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) gameInningsTextView.getLayoutParams();
			params3.leftMargin = -(int)(getResources().getDimension(R.dimen.innings_width)) + (int)(getResources().getDimension(R.dimen.icon_touch_size))/2 +
					(int)(getResources().getDimension(R.dimen.icon_margin_edge_size));
			gameInningsTextView.setLayoutParams(params3);

			RelativeLayout.LayoutParams params4 = (RelativeLayout.LayoutParams) game_opposition_score_textview.getLayoutParams();
			params4.leftMargin = -(int)(getResources().getDimension(R.dimen.innings_width)) + (int)(getResources().getDimension(R.dimen.icon_touch_size))/2 +
					(int)(getResources().getDimension(R.dimen.icon_margin_edge_size));
			game_opposition_score_textview.setLayoutParams(params4);

			RelativeLayout.LayoutParams params5 = (RelativeLayout.LayoutParams) game_innings_score_textview.getLayoutParams();
			params5.leftMargin = -(int)(getResources().getDimension(R.dimen.innings_width)) + (int)(getResources().getDimension(R.dimen.icon_touch_size))/2 +
					(int)(getResources().getDimension(R.dimen.icon_margin_edge_size));
			game_innings_score_textview.setLayoutParams(params5);
			
			game_expand_collapse_menu_button.setImageResource(R.drawable.collapse_black); 

			// The collapsed loop reads no game info, so it works even when the player map is
			// incomplete. Captain markers are left as they were.
			for (int i=1;i<13;i++) {
				TextView playerOptionsTextView = (TextView) findViewById(989898+i);
				playerOptionsTextView.setText("");
				TextView gamePlayersName = (TextView) findViewById(getResources().getIdentifier("game_players_name_" + i, "id", getPackageName()));
				gamePlayersName.setText(i + ".");
				gamePlayersName.setGravity(Gravity.RIGHT);
				TextView gamePlayersSub = (TextView) findViewById(getResources().getIdentifier("game_players_sub_" + i, "id", getPackageName()));
				gamePlayersSub.setVisibility(View.INVISIBLE);
			} 
			
		}

		if (closeDialog) closeProgressDialog();
		
	}
	
	public void closeInningsMenu(int innings, int x) {

		CardView gameSpinnerListRelativeLayout = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// The flag is raised before the slide starts and stays set until onAnimationEnd. The
		// spinner string is cleared on close and named on open.
		globalVariable.setMenuInMotionBoolean(true);
		globalVariable.setSpinnerString("");
		
		slideInningsMenuIn(gameSpinnerListRelativeLayout.getLayoutParams().height, 0, -gameSpinnerListRelativeLayout.getLayoutParams().height, "close menu", innings, x);			
		
	}
	
	public void openInningsMenu() {
		
		CardView gameSpinnerListRelativeLayout = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		ListView gameInningsListView = (ListView) findViewById(R.id.game_spinner_list_listview);
		
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		enableDisableContent(false);
		
		gameInningsListView.setVisibility(View.VISIBLE);
		
		globalVariable.setMenuInMotionBoolean(true);
		globalVariable.setSpinnerString("innings");		
		
		slideInningsMenuIn(-gameSpinnerListRelativeLayout.getLayoutParams().height, 0, 0, "open menu", -1, -1);			
		
	}
																														
	/**
	 * The first argument is the end offset and the second the start offset, the reverse of
	 * TranslateAnimation's own order. Closing passes (height, 0) to slide the card down by its
	 * full height. Opening passes (-height, 0) to slide it up by the same amount.
	 */
	public void slideInningsMenuIn(int yHeightToY, int yHeightFromY, final int bottomMargin, final String action, final int innings,
			final int x) {
		
		CardView gameSpinnerListRelativeLayout = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		
		// Only the vertical offset changes; the X deltas are zero.
		TranslateAnimation animate = new TranslateAnimation(
				0,                 // fromXDelta
				0,						  // toXDelta
			 	yHeightFromY,             	  // fromYDelta
				yHeightToY);               // toYDelta 
		animate.setDuration(333);
		// Without fillAfter the card snaps back to its layout position when the animation ends.
		// That is why onAnimationEnd sets the bottom margin to where the slide finished: -height
		// when closed, 0 when open.
		animate.setFillEnabled(true);
		
		animate.setAnimationListener(new Animation.AnimationListener() {

    	  @Override
		  public void onAnimationEnd(Animation animation) {

			CardView gameSpinnerListRelativeLayout = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
			ListView gameInningsListView = (ListView) findViewById(R.id.game_spinner_list_listview);
			
			GlobalClass globalVariable = (GlobalClass) getApplicationContext();
			
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) gameSpinnerListRelativeLayout.getLayoutParams();
			params.setMargins(0, 0, 0, bottomMargin);
			gameSpinnerListRelativeLayout.setLayoutParams(params);

			// Only devices below API 21 take this path, passing the navbar_elevation size to
			// GlobalClass after each slide.
			if (Build.VERSION.SDK_INT < 21) {
				globalVariable.setLayoutParams(true, "relative", gameSpinnerListRelativeLayout, (int)(getResources().getDimension(R.dimen.navbar_elevation)), 0);
			}	
			
			// innings == -1 means the menu was dismissed without a choice. Any other value is a
			// selection for slot x and runs the update below. The "open menu" action matches
			// neither branch.
			if (action.equalsIgnoreCase("close menu") && innings != -1) {
				
				progressDialog("Updating\n\nPlease wait ...");
				
				Handler handlerTimer = new Handler();

				// The work is posted 100 ms later on the same UI-thread Handler, so the progress
				// dialog can be drawn before the update blocks the thread.
				handlerTimer.postDelayed(new Runnable() {
				  public void run() {			
				
					ListView gameInningsListView = (ListView) findViewById(R.id.game_spinner_list_listview);
					GlobalClass globalVariable = (GlobalClass) getApplicationContext();
					
				  	// The snapshot is taken before the innings array is replaced, so it holds the
				  	// state as it was before this change.
				  	globalVariable.createSnapshot();
					
					gameInningsListView.setVisibility(View.INVISIBLE);
					
					HashMap importInningsArray = new HashMap();
					HashMap importInningsArrayTemp = new HashMap();
					
					importInningsArray = globalVariable.getInningsArray();
					
					// A full copy of all 12 slots' three keys is built, so changeInningsArray
					// receives a complete set with only slot x altered. A missing key throws on
					// toString.
					for (int i=1;i<13;i++) {
						importInningsArrayTemp.put("INNINGS" + i, ((String) importInningsArray.get("INNINGS" + i)).toString());
						importInningsArrayTemp.put("INNINGS_SCORE" + i, ((String) importInningsArray.get("INNINGS_SCORE" + i)).toString());
						importInningsArrayTemp.put("INNINGS_OPPONENTS_SCORE" + i, ((String) importInningsArray.get("INNINGS_OPPONENTS_SCORE" + i)).toString());						
					}

					// The innings number is stored as a decimal string. 0 shows as "-" below
					// instead of "Innings 0".
					importInningsArrayTemp.put("INNINGS" + x, innings + "");
					
					int idInnings = getResources().getIdentifier("game_innings_" + x, "id", getPackageName());
					
					TextView gameInningsTextView = (TextView) findViewById(idInnings);

					if (innings == 0) {
						gameInningsTextView.setText("-");
					} else {
						gameInningsTextView.setText("Innings " + innings);
					}

					buildBallParks();
					globalVariable.changeInningsArray(importInningsArrayTemp);
					// The file is written only after the array has been replaced, so it holds the
					// new value.
					globalVariable.writeGameInfoToFile(globalVariable.getGameFilename());

					// The adapter is dropped on every close, so any later open must set one again
					// before the list shows items.
					gameInningsListView.setAdapter(null);
					
					closeProgressDialog();
			  		
				  }
				}, 100);				

			} else if (action.equalsIgnoreCase("close menu") && innings == -1) {
				
				gameInningsListView.setVisibility(View.INVISIBLE);
				gameInningsListView.setAdapter(null);
				
				enableDisableContent(true);
				
			}
			
			// The motion flag is cleared when the slide ends. On a selection this happens before
			// the delayed update runs.
			globalVariable.setMenuInMotionBoolean(false);
			  
		  }

		  @Override
		  public void onAnimationRepeat(Animation animation) {
		  }

		  @Override
		  public void onAnimationStart(Animation animation) {
		  }

		});

		gameSpinnerListRelativeLayout.startAnimation(animate);    		
		
	}
	
	/**
	 * The chosen index and option array are passed on to the slide, which acts on them after the
	 * close animation.
	 */
	public void closeSocialMenu(int i, ListItem[] options) {
		
		
		CardView gameSpinnerListRelativeLayout = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		globalVariable.setMenuInMotionBoolean(true);
		globalVariable.setSpinnerString("");
		
		slideSocialMenuIn(gameSpinnerListRelativeLayout.getLayoutParams().height, 0, -gameSpinnerListRelativeLayout.getLayoutParams().height, "close menu", i, options);			
		
	}
	
	public void openSocialMenu() {
		
		CardView gameSpinnerListRelativeLayout = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		ListView gameInningsListView = (ListView) findViewById(R.id.game_spinner_list_listview);
		// The header is set to "Send using" on every open, before the slide starts.
		TextView gameSpinnerHeadeTextView = (TextView) findViewById(R.id.game_spinner_header_textview);		
		
		gameSpinnerHeadeTextView.setText("Send using");
		
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		enableDisableContent(false);
		
		gameInningsListView.setVisibility(View.VISIBLE);
		
		globalVariable.setMenuInMotionBoolean(true);
		globalVariable.setSpinnerString("social");		
		
		slideSocialMenuIn(-gameSpinnerListRelativeLayout.getLayoutParams().height, 0, 0, "open menu", -1, null);			
		
	}

	//--------------------------------------------------------
	// Method to animate social menu in
	public void slideSocialMenuIn(final int endY, final int startY, final int marginB, final String menuCommand, final int position, final ListItem list[]) 
	{
		// Slides the card from startY to endY over 333 ms. A TranslateAnimation only moves what is
		// drawn, so onAnimationEnd sets the bottom margin to marginB to put the real layout where
		// the slide finished.
		final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		// Animate
		TranslateAnimation translate = new TranslateAnimation(0, 0, startY, endY);
		long duration = 333; // in ms
		translate.setDuration(duration);
		translate.setFillEnabled(true);
		translate.setAnimationListener((new Animation.AnimationListener()
		{
			//------------------------------------------------------
		    public void onAnimationEnd(Animation animation)
		    {
		    	// position new click spinner accordingly
				final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
				final ListView slv = (ListView) findViewById(R.id.game_spinner_list_listview);
				// Initialize globals
				GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)  srl.getLayoutParams();
				mlp.setMargins(0, 0, 0, marginB);
				RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)mlp;
				srl.setLayoutParams(relativeParams);
				// If below lollipop then flag card view for resize on click intercepts
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) 
				{
					globalVariable.setLayoutParams(true, "relative", srl, (int)getResources().getDimension(R.dimen.navbar_elevation), 0);
				}
				
				// A position of -1 means the menu closed with no app chosen. Otherwise position
				// must be a valid index into list, or the lookups below throw.
				if(menuCommand.equalsIgnoreCase("close menu") && position!=-1)
				{
					slv.setVisibility(View.INVISIBLE);
					slv.setAdapter(null);
					
					// Strings
					HashMap<String,String> infoMap = new HashMap<String,String>();
					infoMap = globalVariable.getGameInfoArray();
					String socialString = "";
	
					// Check to see which team won/lost and build the appropriate string
					// Opponent score greater than team score
					if(Integer.parseInt(infoMap.get("GAME_OPPONENTS_SCORE").toString()) > 
					Integer.parseInt(infoMap.get("GAME_TEAM_SCORE").toString()) )
					{
						// This is the winner-first wording. For example, opponents 7 and team 5
						// gives "<opposing> beat <home> 7-5".
						socialString = infoMap.get("GAME_OPPOSING_TEAM_NAME").toString() + " beat " +
						infoMap.get("GAME_HOME_TEAM_NAME").toString() + " " + infoMap.get("GAME_OPPONENTS_SCORE").toString() +
						"-" + infoMap.get("GAME_TEAM_SCORE").toString() + "\nVenue: " +
						infoMap.get("GAME_VENUE").toString() + ", Date: " + infoMap.get("GAME_DATE").toString();	
					}
					// Opponent score less than team score
					else if(Integer.parseInt(infoMap.get("GAME_OPPONENTS_SCORE").toString()) < 
					Integer.parseInt(infoMap.get("GAME_TEAM_SCORE").toString()) )
					{
						socialString = infoMap.get("GAME_HOME_TEAM_NAME").toString() + " beat " +
						infoMap.get("GAME_OPPOSING_TEAM_NAME").toString() + " " + infoMap.get("GAME_TEAM_SCORE").toString() +
						"-" + infoMap.get("GAME_OPPONENTS_SCORE").toString() + "\nVenue: " +
						infoMap.get("GAME_VENUE").toString() + ", Date: " + infoMap.get("GAME_DATE").toString();
					}
					// Both same, i.e. a draw
					else
					{
						socialString = infoMap.get("GAME_HOME_TEAM_NAME").toString() + " drew " +
						infoMap.get("GAME_OPPOSING_TEAM_NAME").toString() + " " + infoMap.get("GAME_TEAM_SCORE").toString() +
						"-" + infoMap.get("GAME_OPPONENTS_SCORE").toString() + "\nVenue: " +
						infoMap.get("GAME_VENUE").toString() + ", Date: " + infoMap.get("GAME_DATE").toString();
					}
					
					// Progress dialog
					if(list[position].name.toLowerCase().contains("tweet"))
					{
						progressDialog("Preparing Twitter message\n\nPlease wait ...");
					}
					else
					{
						progressDialog("Preparing "+list[position].name+" message\n\nPlease wait ...");
					}

					{
						// Make this the default share application for quick repeat share
						final SharedPreferences sharedPrefs = getPreferences(MODE_PRIVATE);
						SharedPreferences.Editor editor = sharedPrefs.edit();
						editor.putString("defaultSendApplicationName", list[position].name);
						editor.putString("defaultSendApplicationPackageContext", list[position].context);
						editor.putString("defaultSendApplicationPackageClassName", list[position].packageClassName);
						editor.commit();
					}
					
					final String social_body = socialString;
					final int ppos = position;
					Handler handler = new Handler();
					// Runs one second later so the progress dialog is on screen before the chosen
					// app is launched.
					handler.postDelayed(new Runnable() 
					{
						@Override
						public void run()
						{
							Intent sendIntent = new Intent(Intent.ACTION_SEND);
							sendIntent.setType("text/plain");
							sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Softball game result");
							sendIntent.putExtra(android.content.Intent.EXTRA_TITLE, "Softball game result");
							sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, social_body);
							// Targets the exact package and class stored in the ListItem, so no
							// chooser is shown.
							sendIntent.setClassName(list[ppos].context, list[ppos].packageClassName);
							startActivityForResult(sendIntent, 1);
							
							// Text put in EXTRA_TEXT is also copied to the clipboard here, and the
							// user is told to paste it.
							if (list[ppos].name.contains("facebook") || list[ppos].packageClassName.contains("facebook"))
							{
				                // android.content.ClipData and its ClipboardManager only exist
				                // from API 11 (Honeycomb), so older devices use the deprecated
				                // android.text.ClipboardManager.
				                if(android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.HONEYCOMB) 
				                {
				                    android.text.ClipboardManager 
				                        clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
				                    clipboard.setText(social_body);
				                } 
				                else 
				                {
				                    android.content.ClipboardManager 
				                        clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE); 
				                    android.content.ClipData clip = android.content.ClipData.newPlainText("Copied Text", social_body);
				                    clipboard.setPrimaryClip(clip);
				                } 
								Toast.makeText(getApplicationContext(), "Paste text into Facebook message", Toast.LENGTH_LONG).show();				
							}
							
							// Enable content
							enableDisableContent(true);	
						}
					}, 1000);
				}
				else if(menuCommand.equalsIgnoreCase("close menu") && position==-1)
				{
					slv.setVisibility(View.INVISIBLE);
					slv.setAdapter(null);
					// Enable content
					enableDisableContent(true);	
				}
				// Release lock
				globalVariable.setMenuInMotionBoolean(false);
		    }
	
		    //------------------------------------------------------
		    public void onAnimationRepeat(Animation animation) 
		    {
		    	//unused
		    }
		   
		    //------------------------------------------------------
		    public void onAnimationStart(Animation animation) 
		    {
				//unused
		    }
		    
		}));

		srl.startAnimation(translate);		
	}
	
	//--------------------------------------------------------
	// Method to close the score menu
	public void closeScoreMenu(final int score, final int inning) 
	{
		final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);

		// Initialize global class
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		{
			// Set lock
			globalVariable.setMenuInMotionBoolean(true);
		}
		
		globalVariable.setSpinnerString("");
		// Closing slides down by the card's height, then a negative bottom margin of the same size
		// leaves it below the bottom edge. With a height of 400, it slides from 0 to 400 and the
		// margin becomes -400.
		slideScoreMenuIn(srl.getLayoutParams().height, 0, -srl.getLayoutParams().height, "close menu", score, inning);
	}
	
	//--------------------------------------------------------
	// Method to open the score menu

	public void openScoreMenu() 
	{
		final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		final ListView slv = (ListView) findViewById(R.id.game_spinner_list_listview);

		// Initialize global class
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// Disable content
		enableDisableContent(false);

		// Change visibility of list
		slv.setVisibility(View.VISIBLE);
		
		{
			// Set lock
			globalVariable.setMenuInMotionBoolean(true);
		}
		
		globalVariable.setSpinnerString("score");
		// Opening is the reverse. The card starts at its -height margin, slides up by its height,
		// and the margin becomes 0 so it rests in view.
		slideScoreMenuIn(-srl.getLayoutParams().height, 0, 0, "open menu", -1, -1);
	}	

	//--------------------------------------------------------
	// Method to animate menu in
	public void slideScoreMenuIn(final int endY, final int startY, final int marginB, final String menuCommand, final int score, final int i) 
	{
		
		final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		// Animate
		TranslateAnimation translate = new TranslateAnimation(0, 0, startY, endY);
		long duration = 333; // in ms
		translate.setDuration(duration);
		translate.setFillEnabled(true);
		translate.setAnimationListener((new Animation.AnimationListener()
		{
			//------------------------------------------------------
		    public void onAnimationEnd(Animation animation)
		    {
		    	// position new click spinner accordingly
				final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
				final ListView slv = (ListView) findViewById(R.id.game_spinner_list_listview);
				// Initialize globals
				GlobalClass globalVariable = (GlobalClass) getApplicationContext();
				ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams)  srl.getLayoutParams();
				mlp.setMargins(0, 0, 0, marginB);
				RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)mlp;
				srl.setLayoutParams(relativeParams);
				// If below lollipop then flag card view for resize on click intercepts
				if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) 
				{
					globalVariable.setLayoutParams(true, "relative", srl, (int)getResources().getDimension(R.dimen.navbar_elevation), 0);
				}
				
				// A score of -1 means the menu closed with no score picked. Otherwise i is the
				// inning, numbered 1 to 12, whose opponents' score is replaced.
				if(menuCommand.equalsIgnoreCase("close menu") && score!=-1)
				{
					progressDialog("Updating\n\nPlease wait ...");
					Handler handler = new Handler();
					// Posted 100 ms later so the "Updating" dialog can appear before this work
					// runs.
					handler.postDelayed(new Runnable() 
					{
						@Override
						public void run()
						{
							// Initialize local variables
							ListView spinnerList;
							spinnerList = (ListView) findViewById(R.id.game_spinner_list_listview);
							
							// More variables
							TextView homeScoreButton = (TextView) findViewById(R.id.game_home_score_button);
							TextView awayScoreButton = (TextView) findViewById(R.id.game_away_score_button);
							TextView inningsLabel = (TextView) findViewById(R.id.game_innings_textview);
							GlobalClass currentGame = (GlobalClass) getApplicationContext();

							// Create a global snapshot game info object
							currentGame.createSnapshot();
									
							// Hide the spinner									
							spinnerList.setVisibility(View.INVISIBLE);

							// Change the value in the array
							
							// Initialization array
							HashMap<String,String> iMap = new HashMap<String,String>();
							iMap = currentGame.getInningsArray();
							
							// Create temp array to modify values
							HashMap<String,String> tempArray = new HashMap<String,String>();
							
							int total = 0;
							
							// Copy the current values to the temp array
							for (int loop = 1; loop < 13; loop++)
							{
								tempArray.put("INNINGS"+loop, iMap.get("INNINGS"+loop).toString() );
								tempArray.put("INNINGS_SCORE"+loop, iMap.get("INNINGS_SCORE"+loop).toString() );
								tempArray.put("INNINGS_OPPONENTS_SCORE"+loop, iMap.get("INNINGS_OPPONENTS_SCORE"+loop).toString() );
							}
							
							// Replace the inning
							tempArray.put("INNINGS_OPPONENTS_SCORE"+i, ""+score );

							// Calculate total score
							for (int loop = 1; loop < 13; loop++)
							{
								total = total + Integer.parseInt(tempArray.get("INNINGS_OPPONENTS_SCORE"+loop).toString());
							}
							
							// Save the temp innings map back as current info
							currentGame.changeInningsArray(tempArray);
							
							// Grab a copy of game info
							HashMap<String,String> iiMap = new HashMap<String,String>();
							iiMap = currentGame.getGameInfoArray();
					
							// Save game info
							HashMap<String,String> modifyData = new HashMap<String,String>();
							// Put all the old info in
							modifyData.put("GAME_OPPOSING_TEAM_NAME", iiMap.get("GAME_OPPOSING_TEAM_NAME").toString());
							modifyData.put("GAME_HOME_TEAM_NAME", iiMap.get("GAME_HOME_TEAM_NAME").toString());
							modifyData.put("GAME_MODIFIED", iiMap.get("GAME_MODIFIED").toString());
							modifyData.put("GAME_DATE", iiMap.get("GAME_DATE").toString());
							modifyData.put("GAME_VENUE", iiMap.get("GAME_VENUE").toString());
							modifyData.put("GAME_VENUE_LONGITUDE", iiMap.get("GAME_VENUE_LONGITUDE").toString());
							modifyData.put("GAME_VENUE_LATITUDE", iiMap.get("GAME_VENUE_LATITUDE").toString());
							modifyData.put("GAME_OPPOSING_HOME_OR_AWAY", iiMap.get("GAME_OPPOSING_HOME_OR_AWAY").toString());
							modifyData.put("GAME_FILENAME", iiMap.get("GAME_FILENAME").toString());
							modifyData.put("GAME_OPPONENTS_SCORE", ""+total);
							modifyData.put("GAME_TEAM_SCORE", iiMap.get("GAME_TEAM_SCORE").toString());
							modifyData.put("GAME_END", iiMap.get("GAME_END").toString());
							modifyData.put("GAME_WINNERS", iiMap.get("GAME_WINNERS").toString());
							modifyData.put("GAME_SUB_COUNT", iiMap.get("GAME_SUB_COUNT").toString());
							// Player email addresses
							modifyData.put("GAME_PLAYER_EMAIL1", iiMap.get("GAME_PLAYER_EMAIL1").toString());
							modifyData.put("GAME_PLAYER_EMAIL2", iiMap.get("GAME_PLAYER_EMAIL2").toString());
							modifyData.put("GAME_PLAYER_EMAIL3", iiMap.get("GAME_PLAYER_EMAIL3").toString());
							modifyData.put("GAME_PLAYER_EMAIL4", iiMap.get("GAME_PLAYER_EMAIL4").toString());
							modifyData.put("GAME_PLAYER_EMAIL5", iiMap.get("GAME_PLAYER_EMAIL5").toString());
							modifyData.put("GAME_PLAYER_EMAIL6", iiMap.get("GAME_PLAYER_EMAIL6").toString());
							modifyData.put("GAME_PLAYER_EMAIL7", iiMap.get("GAME_PLAYER_EMAIL7").toString());
							modifyData.put("GAME_PLAYER_EMAIL8", iiMap.get("GAME_PLAYER_EMAIL8").toString());
							modifyData.put("GAME_PLAYER_EMAIL9", iiMap.get("GAME_PLAYER_EMAIL9").toString());
							modifyData.put("GAME_PLAYER_EMAIL10", iiMap.get("GAME_PLAYER_EMAIL10").toString());
							modifyData.put("GAME_PLAYER_EMAIL11", iiMap.get("GAME_PLAYER_EMAIL11").toString());
							modifyData.put("GAME_PLAYER_EMAIL12", iiMap.get("GAME_PLAYER_EMAIL12").toString());
							// Game player names
							modifyData.put("GAME_PLAYER1", iiMap.get("GAME_PLAYER1").toString());
							modifyData.put("GAME_PLAYER2", iiMap.get("GAME_PLAYER2").toString());
							modifyData.put("GAME_PLAYER3", iiMap.get("GAME_PLAYER3").toString());
							modifyData.put("GAME_PLAYER4", iiMap.get("GAME_PLAYER4").toString());
							modifyData.put("GAME_PLAYER5", iiMap.get("GAME_PLAYER5").toString());
							modifyData.put("GAME_PLAYER6", iiMap.get("GAME_PLAYER6").toString());
							modifyData.put("GAME_PLAYER7", iiMap.get("GAME_PLAYER7").toString());
							modifyData.put("GAME_PLAYER8", iiMap.get("GAME_PLAYER8").toString());
							modifyData.put("GAME_PLAYER9", iiMap.get("GAME_PLAYER9").toString());
							modifyData.put("GAME_PLAYER10", iiMap.get("GAME_PLAYER10").toString());
							modifyData.put("GAME_PLAYER11", iiMap.get("GAME_PLAYER11").toString());
							modifyData.put("GAME_PLAYER12", iiMap.get("GAME_PLAYER12").toString());
							modifyData.put("GAME_PLAYER13", iiMap.get("GAME_PLAYER13").toString());
							modifyData.put("GAME_PLAYER14", iiMap.get("GAME_PLAYER14").toString());
							modifyData.put("GAME_PLAYER15", iiMap.get("GAME_PLAYER15").toString());
							modifyData.put("GAME_PLAYER16", iiMap.get("GAME_PLAYER16").toString());
							modifyData.put("GAME_PLAYER17", iiMap.get("GAME_PLAYER17").toString());
							modifyData.put("GAME_PLAYER18", iiMap.get("GAME_PLAYER18").toString());
							modifyData.put("GAME_PLAYER19", iiMap.get("GAME_PLAYER19").toString());
							modifyData.put("GAME_PLAYER20", iiMap.get("GAME_PLAYER20").toString());
							modifyData.put("GAME_PLAYER21", iiMap.get("GAME_PLAYER21").toString());
							modifyData.put("GAME_PLAYER22", iiMap.get("GAME_PLAYER22").toString());
							modifyData.put("GAME_PLAYER23", iiMap.get("GAME_PLAYER23").toString());
							modifyData.put("GAME_PLAYER24", iiMap.get("GAME_PLAYER24").toString());
							modifyData.put("GAME_CAPTAIN", iiMap.get("GAME_CAPTAIN").toString());
							// Save the info back
							currentGame.changeGameInfoArray(modifyData);
							// Write to file GAME FILENAME
							currentGame.writeGameInfoToFile(currentGame.getGameFilename());
							// When the opposing team is "Away", the opponents' total goes on the
							// home score button and comes first in the fullscreen label. Otherwise
							// it goes on the away button and comes second.
							if(iiMap.get("GAME_OPPOSING_HOME_OR_AWAY").toString().equalsIgnoreCase("Away"))
							{
								// Scores are shown with at most two digits. A total of 105
								// displays as "99", while the saved value stays 105.
								if(total < 100)
								{
									homeScoreButton.setText(""+total);
								}
								else
								{
									homeScoreButton.setText("99");
								}
								// Are we in fullscreen mode?
								if(currentGame.getFullscreen()){
									if(total < 100)
									{
										// The team score is re-read from the game info just saved
										// and capped at 99 the same way.
										inningsLabel.setText(total+" - "+
										(Integer.parseInt(currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100 ? 
										currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString() : "99"));
									}
									else
									{
										inningsLabel.setText( 99+" - "+
										(Integer.parseInt(currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100 ? 
										currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString() : "99" ));
									}
								}
							}
							else
							{
								if(total < 100)
								{
									awayScoreButton.setText(""+total);
								}
								else
								{
									awayScoreButton.setText("99");
								}
								// Are we in fullscreen mode?
								if(currentGame.getFullscreen()){
									if(total < 100)
									{
										inningsLabel.setText(
										(Integer.parseInt(currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100 ? 
										currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString() : "99" ) +" - "+
										total);
									}
									else
									{
										inningsLabel.setText( 
										(Integer.parseInt(currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString()) < 100 ? 
										currentGame.getGameInfoArray().get("GAME_TEAM_SCORE").toString() : "99" )+" - "+
										99);
									}
								}
							}
							currentGame.changeInningsArray(tempArray);
							currentGame.writeGameInfoToFile(currentGame.getGameFilename());
							// Finally, repaint the scores in the current activity
							// Get the ID for the opposing score label
							int oscoreID = getResources().getIdentifier("game_opposision_score_" + i, "id", getPackageName());
							// Cast to TextView
							TextView oScoreTextView = ((TextView) findViewById(oscoreID));
							// Change the text
							oScoreTextView.setText(score+"");
							// Clears the list so its contents are rebuilt the next time a menu
							// opens.
							spinnerList.setAdapter(null);
							
							closeProgressDialog();

					
						}
					}, 100);
				}
				else if((menuCommand.equalsIgnoreCase("close menu") && score==-1))
				{
					slv.setVisibility(View.INVISIBLE);
					slv.setAdapter(null);
					// Enable content
					enableDisableContent(true);	
				}
				// Release lock
				globalVariable.setMenuInMotionBoolean(false);
		    }
	
		    //------------------------------------------------------
		    public void onAnimationRepeat(Animation animation) 
		    {
		    	//unused
		    }
		   
		    //------------------------------------------------------
		    public void onAnimationStart(Animation animation) 
		    {
				//unused
		    }
		    
		}));

		srl.startAnimation(translate);
	}
	
	//--------------------------------------------------------
	// Method to close the player menu
	public void closePlayerMenu(final int score, final String pName) 
	{
		final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);

		// Initialize global class
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();
		
		{
			// Set lock
			globalVariable.setMenuInMotionBoolean(true);
		}		
		
		globalVariable.setSpinnerString("");
		// Same slide-down and negative-margin close as the score menu. The score and player name
		// are passed through to the animation end.
		slidePlayerMenuIn(srl.getLayoutParams().height, 0, -srl.getLayoutParams().height, "close menu", score, pName);
	}
	
	//--------------------------------------------------------
	// Method to open the player menu

	public void openPlayerMenu() 
	{
		final CardView srl = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		final ListView slv = (ListView) findViewById(R.id.game_spinner_list_listview);

		// Initialize global class
		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// Disable content
		enableDisableContent(false);

		// Change visibility of list
		slv.setVisibility(View.VISIBLE);
		
		{
			// Set lock
			globalVariable.setMenuInMotionBoolean(true);
		}		
		
		globalVariable.setSpinnerString("player");
		// Marks the list as the player menu, then opens it the same way as the score menu, with -1
		// and an empty name since nothing is picked yet.
		slidePlayerMenuIn(-srl.getLayoutParams().height, 0, 0, "open menu", -1, "");		
	}

	/**
	 * Slides the player menu card vertically over 333 ms. All state changes happen when the slide
	 * ends: "close menu" with index -1 only closes the menu, while "close menu" with a slot index
	 * opens a confirm dialog chosen by local_source_string.
	 */
	public void slidePlayerMenuIn(int passed_y_int, int passed_margin_y_int, final int passed_margin_x_int, final String local_action_string, final int local_player_index_int, final String local_source_string) {
		final CardView cardview = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
		// Only Y moves, from passed_margin_y_int to passed_y_int. X stays at 0 throughout.
		TranslateAnimation animation = new TranslateAnimation(0, 0, passed_margin_y_int, passed_y_int);
        animation.setDuration(333);
        // The animation moves only what is drawn. The lasting position comes from the margin set
        // when the animation ends.
        animation.setFillEnabled(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
     		public void onAnimationEnd(Animation animation) {
     			CardView cardview = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
     			ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
     			GlobalClass global_variables = (GlobalClass) getApplicationContext();
     			
     			RelativeLayout.LayoutParams player_menu_relativelayout = (RelativeLayout.LayoutParams) cardview.getLayoutParams();
     			// passed_margin_x_int becomes the bottom margin, and the other three margins are
     			// reset to 0.
     			player_menu_relativelayout.setMargins(0, 0, 0, passed_margin_x_int);
     			cardview.setLayoutParams(player_menu_relativelayout);
     			
     			// Before API 21 the card is adjusted through GlobalClass using navbar_elevation.
     			if(Build.VERSION.SDK_INT < 21) {
     				global_variables.setLayoutParams(true, "relative", cardview, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
     			}
     			
     			// Any other action or source string leaves only the margin change and the cleared
     			// motion flag below.
     			if(local_action_string.equalsIgnoreCase("close menu") && local_player_index_int != -1) {
     				if(local_source_string.equalsIgnoreCase("substitute_started")) {
     					//Change player and position on ballpark
     					CardView messages_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
     	 				// Inflating with a null root means the layout attributes on
     	 				// yes_no_layout's root are not applied.
     	 				View confirm_view = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
     					// Old dialog views are removed first so the two_button ids below resolve
     					// to the freshly added layout and not to an earlier copy.
     					messages_cardview.removeAllViews();
     					messages_cardview.addView(confirm_view);
     	 				
     					TextView content_textview = (TextView) findViewById(R.id.two_button_content_textview);
     					TextView no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
     					TextView yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);
     					
     					Typeface roboto_regular_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
     					Typeface roboto_medium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
     					
     					yes_button_textview.setTypeface(roboto_medium_typeface);
     					no_button_textview.setTypeface(roboto_medium_typeface);
     					content_textview.setTypeface(roboto_regular_typeface);
     					
     					content_textview.setText("Substitue with this player?");
     					yes_button_textview.setText("SUBSTITUTE");
     					no_button_textview.setText("CANCEL");
     					
     					// Cancel drops the picked player and the lists without touching the game
     					// file.
     					no_button_textview.setOnClickListener(new View.OnClickListener() {
     						public void onClick(View v) {
     							closeProgressDialog();
     							
     							ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
								GlobalClass global_variables = (GlobalClass) getApplicationContext();
								global_variables.setCurrentPlayer(-1);
								
								player_listview_arraylist.clear();
								player_arraylist.clear();
								player_email_arraylist.clear();
								player_photo_arraylist.clear();
								player_rotate_arraylist.clear();
								
								player_listview_arraylist = null;
								player_arraylist = null;
								player_email_arraylist = null;
								player_photo_arraylist = null;
								player_rotate_arraylist = null;
								
								spinner_list_listview.setAdapter(null);
     						}
     					});
     					
     					yes_button_textview.setOnClickListener(new View.OnClickListener() {
     						public void onClick(View v) {
     							closeProgressDialog();
     							progressDialog("Updating\n\nPlease wait ...");
     							
     							final Handler h = new Handler();
        						final int delay = 100; //milliseconds
        						
        						// The work is posted to this thread's looper after 100 ms instead
        						// of run inline, so the progress dialog can draw before the file
        						// write and view updates block the UI thread.
        						h.postDelayed(new Runnable(){
        						    public void run() {
        						    	final GlobalClass global_variables = (GlobalClass) getApplicationContext();
        								// Called before any game field is changed.
        								global_variables.createSnapshot();
        								ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
        								String s = "", t = "";
        								// Every game field is copied across, so this map differs
        								// from current values only in the player slots set below and
        								// in the substitution count.
        								HashMap<String, Object> gameinfo_hashmap = new HashMap<String, Object>();
        								gameinfo_hashmap.put("GAME_VENUE", global_variables.getGameInfoFieldFromArray("GAME_VENUE"));
        								gameinfo_hashmap.put("GAME_VENUE_LONGITUDE", global_variables.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
        								gameinfo_hashmap.put("GAME_VENUE_LATITUDE", global_variables.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
        								gameinfo_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_variables.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
        								gameinfo_hashmap.put("GAME_HOME_TEAM_NAME", global_variables.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
        								gameinfo_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_variables.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
        								gameinfo_hashmap.put("GAME_MODIFIED", global_variables.getGameInfoFieldFromArray("GAME_MODIFIED"));
        								gameinfo_hashmap.put("GAME_DATE", global_variables.getGameInfoFieldFromArray("GAME_DATE"));
        								gameinfo_hashmap.put("GAME_FILENAME", global_variables.getGameInfoFieldFromArray("GAME_FILENAME"));
        								
        								gameinfo_hashmap.put("GAME_OPPONENTS_SCORE", global_variables.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
        								gameinfo_hashmap.put("GAME_TEAM_SCORE", global_variables.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
        								gameinfo_hashmap.put("GAME_END", global_variables.getGameInfoFieldFromArray("GAME_END"));
        								gameinfo_hashmap.put("GAME_WINNERS", global_variables.getGameInfoFieldFromArray("GAME_WINNERS"));
        								// A substitution in play counts towards the three that a game allows.
        								gameinfo_hashmap.put("GAME_SUB_COUNT", "" + (Integer.parseInt(global_variables.getGameInfoFieldFromArray("GAME_SUB_COUNT")) + 1));
        								gameinfo_hashmap.put("GAME_CAPTAIN", global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN"));
        								
        								// Substitute slot for the chosen starter is the starter
        								// index plus 12; for example, index 3 writes the picked
        								// name into GAME_PLAYER15. Every other slot keeps its
        								// current value. Emails exist only for slots 1 to 12, so
        								// the substitute slot never gets one.
        								for(int i = 1; i < 25; i++) {
        									if((local_player_index_int + 12) == i) {
        										s = "GAME_PLAYER" + i;
        										// getCurrentPlayer() must be a valid index into
        										// player_arraylist here; -1 would throw.
        										t = player_arraylist.get(global_variables.getCurrentPlayer()).toString();
        										gameinfo_hashmap.put(s, t);
        									}
        									else {
        										s = "GAME_PLAYER" + i;
    											gameinfo_hashmap.put(s, global_variables.getGameInfoFieldFromArray(s));
        										if(i < 13) {
        											s = "GAME_PLAYER_EMAIL" + i;
        											gameinfo_hashmap.put(s, global_variables.getGameInfoFieldFromArray(s));
        										}
        									}
        								}
        								
        								global_variables.changeGameInfoArray(gameinfo_hashmap);
        								global_variables.writeGameInfoToFile(global_variables.getGameFilename());
        								
        								// View ids are looked up by name, so index 3 resolves
        								// game_players_sub_3. A name with no matching id yields 0,
        								// and findViewById then returns null.
        								int views_id_int = getResources().getIdentifier("game_players_sub_" + local_player_index_int, "id", getPackageName());
            							int photo_id_int = getResources().getIdentifier("game_players_photo_text_" + local_player_index_int, "id", getPackageName());
            							TextView sub_textview = (TextView) findViewById(views_id_int);
            							TextView photo_textview = (TextView) findViewById(photo_id_int);
            							sub_textview.setText("Sub. " + player_arraylist.get(global_variables.getCurrentPlayer()).toString());
            							// setBackground exists only from API 16; older versions
            							// use setBackgroundDrawable.
            							if(Build.VERSION.SDK_INT >= 16) {
            								photo_textview.setBackground(new BitmapDrawable(getResources(), global_variables.processBitmap(player_photo_arraylist.get(global_variables.getCurrentPlayer()).toString(), player_arraylist.get(global_variables.getCurrentPlayer()).toString(), photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_rotate_arraylist.get(global_variables.getCurrentPlayer()).toString()))));
            							}
            							else {
            								photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variables.processBitmap(player_photo_arraylist.get(global_variables.getCurrentPlayer()).toString(), player_arraylist.get(global_variables.getCurrentPlayer()).toString(), photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_rotate_arraylist.get(global_variables.getCurrentPlayer()).toString()))));
            							}
            							
       									// Every one of the 144 ballpark entries that points at the
       									// starter index is moved to the substitute slot, index
       									// plus 12. Its innings index and ballpark index are kept.
       									for(int i = 0; i < 144; i++) {
        									// parseInt throws if any BALLPARK_PLAYER_INDEX value
        									// is not a plain integer string.
        									if(Integer.parseInt(global_variables.getBallParkValue(i, "BALLPARK_PLAYER_INDEX").toString()) == local_player_index_int) {
        										HashMap<String, Object> ballpark_hashmap = new HashMap<String, Object>();
        										ballpark_hashmap.put("BALLPARK_PLAYER_INDEX", "" + (local_player_index_int + 12));
        										ballpark_hashmap.put("BALLPARK_INNINGS_INDEX", global_variables.getBallParkValue(i, "BALLPARK_INNINGS_INDEX").toString());
        										ballpark_hashmap.put("BALLPARK_INDEX", global_variables.getBallParkValue(i, "BALLPARK_INDEX").toString());
        										
        										global_variables.changeBallPark(i, ballpark_hashmap);
        									}
        								}
        								
        								// -1 means no player is picked. The lists are dropped so
        								// the next menu open must rebuild them.
        								global_variables.setCurrentPlayer(-1);
        								
        								player_listview_arraylist.clear();
        								player_arraylist.clear();
        								player_email_arraylist.clear();
        								player_photo_arraylist.clear();
        								player_rotate_arraylist.clear();

        								player_listview_arraylist = null;
        								player_arraylist = null;
        								player_email_arraylist = null;
        								player_photo_arraylist = null;
        								player_rotate_arraylist = null;
        								
    									spinner_list_listview.setAdapter(null);
    									
        						        closeProgressDialog();
        						    }
        						}, delay);
     						}
     					});
     					
     					// Page content stays disabled while the confirm dialog is showing.
     					enableDisableContent(false);
		 				messages_cardview.setVisibility(View.VISIBLE);
     				}
     				else if(local_source_string.equalsIgnoreCase("substitute_not_started")) {
     					//Change player and position on ballpark
     					CardView messages_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
     	 				View confirm_view = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
     					messages_cardview.removeAllViews();
     					messages_cardview.addView(confirm_view);
     	 				
     					TextView content_textview = (TextView) findViewById(R.id.two_button_content_textview);
     					TextView no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
     					TextView yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);
     					
     					Typeface roboto_regular_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
     					Typeface roboto_medium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
     					
     					yes_button_textview.setTypeface(roboto_medium_typeface);
     					no_button_textview.setTypeface(roboto_medium_typeface);
     					content_textview.setTypeface(roboto_regular_typeface);
     					
     					content_textview.setText("Substitue with this player?");
     					yes_button_textview.setText("SUBSTITUTE");
     					no_button_textview.setText("CANCEL");
     					
     					no_button_textview.setOnClickListener(new View.OnClickListener() {
     						public void onClick(View v) {
     							closeProgressDialog();
     							
     							ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
								GlobalClass global_variables = (GlobalClass) getApplicationContext();
								global_variables.setCurrentPlayer(-1);
								
								player_listview_arraylist.clear();
								player_arraylist.clear();
								player_email_arraylist.clear();
								player_photo_arraylist.clear();
								player_rotate_arraylist.clear();
								
								player_listview_arraylist = null;
								player_arraylist = null;
								player_email_arraylist = null;
								player_photo_arraylist = null;
								player_rotate_arraylist = null;
								
								spinner_list_listview.setAdapter(null);
     						}
     					});
     					
     					yes_button_textview.setOnClickListener(new View.OnClickListener() {
     						public void onClick(View v) {
     							closeProgressDialog();
     							progressDialog("Updating\n\nPlease wait ...");
     							
     							final Handler h = new Handler();
        						final int delay = 100; //milliseconds
        						
        						h.postDelayed(new Runnable(){
        						    public void run() {
        						    	final GlobalClass global_variables = (GlobalClass) getApplicationContext();
        								global_variables.createSnapshot();
        								ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
        								String s = "", t = "";
        								HashMap<String, Object> gameinfo_hashmap = new HashMap<String, Object>();
        								gameinfo_hashmap.put("GAME_VENUE", global_variables.getGameInfoFieldFromArray("GAME_VENUE"));
        								gameinfo_hashmap.put("GAME_VENUE_LONGITUDE", global_variables.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
        								gameinfo_hashmap.put("GAME_VENUE_LATITUDE", global_variables.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
        								gameinfo_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_variables.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
        								gameinfo_hashmap.put("GAME_HOME_TEAM_NAME", global_variables.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
        								gameinfo_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_variables.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
        								gameinfo_hashmap.put("GAME_MODIFIED", global_variables.getGameInfoFieldFromArray("GAME_MODIFIED"));
        								gameinfo_hashmap.put("GAME_DATE", global_variables.getGameInfoFieldFromArray("GAME_DATE"));
        								gameinfo_hashmap.put("GAME_FILENAME", global_variables.getGameInfoFieldFromArray("GAME_FILENAME"));
        								
        								gameinfo_hashmap.put("GAME_OPPONENTS_SCORE", global_variables.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
        								gameinfo_hashmap.put("GAME_TEAM_SCORE", global_variables.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
        								gameinfo_hashmap.put("GAME_END", global_variables.getGameInfoFieldFromArray("GAME_END"));
        								gameinfo_hashmap.put("GAME_WINNERS", global_variables.getGameInfoFieldFromArray("GAME_WINNERS"));
        								gameinfo_hashmap.put("GAME_SUB_COUNT", global_variables.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
        								gameinfo_hashmap.put("GAME_CAPTAIN", global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN"));
        								
        								for(int i = 1; i < 25; i++) {
        									// Before play starts, the picked player replaces the
        									// chosen slot itself, along with its email when the
        									// slot is 1 to 12.
        									if(local_player_index_int == i) {
        										s = "GAME_PLAYER" + i;
        										t = player_arraylist.get(global_variables.getCurrentPlayer()).toString();
        										gameinfo_hashmap.put(s, t);
        										if(i < 13) {
        											s = "GAME_PLAYER_EMAIL" + i;
        											t = player_email_arraylist.get(global_variables.getCurrentPlayer()).toString();
        											gameinfo_hashmap.put(s, t);
        										}
        									}
        									else {
        										s = "GAME_PLAYER" + i;
    											gameinfo_hashmap.put(s, global_variables.getGameInfoFieldFromArray(s));
        										if(i < 13) {
        											s = "GAME_PLAYER_EMAIL" + i;
        											gameinfo_hashmap.put(s, global_variables.getGameInfoFieldFromArray(s));
        										}
        									}
        								}
        								
        								global_variables.changeGameInfoArray(gameinfo_hashmap);
        								global_variables.writeGameInfoToFile(global_variables.getGameFilename());
        								
        								// This flag becomes true when any row's captain marker is
        								// shown, meaning GAME_CAPTAIN matched a starter or
        								// substitute name. If no row matched, the captain field is
        								// cleared below.
        								Boolean captain_not_exist = false;
        								int views_id_int = 0, captain_views_id_int = 0;
        								TextView players_textview = null, captain_textview = null;
        								for(int i = 1; i < 13; i++) {
        									views_id_int = getResources().getIdentifier("game_players_name_" + i, "id", getPackageName());
        									captain_views_id_int = getResources().getIdentifier("game_players_captain_text_" + i, "id", getPackageName());
        									players_textview = (TextView) findViewById(views_id_int);
        									captain_textview = (TextView) findViewById(captain_views_id_int);
        									// A row's captain marker is hidden only when both the
        									// starter slot i and its substitute slot i + 12 are
        									// empty.
        									if(global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + i).toString().equalsIgnoreCase("") && global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + (i + 12)).toString().equalsIgnoreCase("")) {
        										captain_textview.setVisibility(View.INVISIBLE);
        									}
        									else {
        										// Captain matching ignores case, so "Sam" and "sam"
        										// count as the same player.
        										if(!global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + i).toString()) && !global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + (i + 12)).toString())) {
        											captain_textview.setVisibility(View.INVISIBLE);
        										}
        										else {
            										captain_textview.setVisibility(View.VISIBLE);
            										captain_not_exist = true;
            									}
        									}
        									// Row labels show the starter slot with its number,
        									// for example "3. Sam".
        									players_textview.setText(i + ". " + global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + i).toString());
        								}
        								
        								views_id_int = getResources().getIdentifier("game_players_photo_text_" + local_player_index_int, "id", getPackageName());
        								TextView photo_textview = (TextView) findViewById(views_id_int);
        								if(Build.VERSION.SDK_INT >= 16) {
        									photo_textview.setBackground(new BitmapDrawable(getResources(), global_variables.processBitmap(player_photo_arraylist.get(global_variables.getCurrentPlayer()).toString(), player_arraylist.get(global_variables.getCurrentPlayer()).toString(), photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_rotate_arraylist.get(global_variables.getCurrentPlayer()).toString()))));
        								}
        								else {
        									photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variables.processBitmap(player_photo_arraylist.get(global_variables.getCurrentPlayer()).toString(), player_arraylist.get(global_variables.getCurrentPlayer()).toString(), photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_rotate_arraylist.get(global_variables.getCurrentPlayer()).toString()))));
        								}
        								
        								if(!captain_not_exist) {
        									// The map still holds every field written above, so
        									// this second write differs only in the cleared
        									// captain.
        									gameinfo_hashmap.put("GAME_CAPTAIN", "");
        									global_variables.changeGameInfoArray(gameinfo_hashmap);
        									global_variables.writeGameInfoToFile(global_variables.getGameFilename());
        								}
        								
        								global_variables.setCurrentPlayer(-1);
        								
        								player_listview_arraylist.clear();
        								player_arraylist.clear();
        								player_email_arraylist.clear();
        								player_photo_arraylist.clear();
        								player_rotate_arraylist.clear();

        								player_listview_arraylist = null;
        								player_arraylist = null;
        								player_email_arraylist = null;
        								player_photo_arraylist = null;
        								player_rotate_arraylist = null;
        								
    									spinner_list_listview.setAdapter(null);
    									
        						        closeProgressDialog();
        						    }
        						}, delay);
     						}
     					});
     					
     					enableDisableContent(false);
		 				messages_cardview.setVisibility(View.VISIBLE);
     				}
     				else if(local_source_string.equalsIgnoreCase("add")) {
     					//Change player and position on ballpark
     					CardView messages_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
     	 				View confirm_view = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
     					messages_cardview.removeAllViews();
     					messages_cardview.addView(confirm_view);
     	 				
     					TextView content_textview = (TextView) findViewById(R.id.two_button_content_textview);
     					TextView no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
     					TextView yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);
     					
     					Typeface roboto_regular_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
     					Typeface roboto_medium_typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");
     					
     					yes_button_textview.setTypeface(roboto_medium_typeface);
     					no_button_textview.setTypeface(roboto_medium_typeface);
     					content_textview.setTypeface(roboto_regular_typeface);
     					
     					content_textview.setText("Add this player?");
     					yes_button_textview.setText("ADD");
     					no_button_textview.setText("CANCEL");
     					
     					no_button_textview.setOnClickListener(new View.OnClickListener() {
     						public void onClick(View v) {
     							closeProgressDialog();
     							
     							ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
								GlobalClass global_variables = (GlobalClass) getApplicationContext();
								global_variables.setCurrentPlayer(-1);
								
								player_listview_arraylist.clear();
								player_arraylist.clear();
								player_email_arraylist.clear();
								player_photo_arraylist.clear();
								player_rotate_arraylist.clear();
								
								player_listview_arraylist = null;
								player_arraylist = null;
								player_email_arraylist = null;
								player_photo_arraylist = null;
								player_rotate_arraylist = null;
								
								spinner_list_listview.setAdapter(null);
     						}
     					});
     					
     					yes_button_textview.setOnClickListener(new View.OnClickListener() {
     						public void onClick(View v) {
     							closeProgressDialog();
     							progressDialog("Updating\n\nPlease wait ...");
     							
     							final Handler h = new Handler();
        						final int delay = 100; //milliseconds
        						
        						h.postDelayed(new Runnable(){
        						    public void run() {
        						    	final GlobalClass global_variables = (GlobalClass) getApplicationContext();
        								global_variables.createSnapshot();
        								ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
        								String s = "", t = "";
        								HashMap<String, Object> gameinfo_hashmap = new HashMap<String, Object>();
        								gameinfo_hashmap.put("GAME_VENUE", global_variables.getGameInfoFieldFromArray("GAME_VENUE"));
        								gameinfo_hashmap.put("GAME_VENUE_LONGITUDE", global_variables.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE"));
        								gameinfo_hashmap.put("GAME_VENUE_LATITUDE", global_variables.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE"));
        								gameinfo_hashmap.put("GAME_OPPOSING_TEAM_NAME", global_variables.getGameInfoFieldFromArray("GAME_OPPOSING_TEAM_NAME"));
        								gameinfo_hashmap.put("GAME_HOME_TEAM_NAME", global_variables.getGameInfoFieldFromArray("GAME_HOME_TEAM_NAME"));
        								gameinfo_hashmap.put("GAME_OPPOSING_HOME_OR_AWAY", global_variables.getGameInfoFieldFromArray("GAME_OPPOSING_HOME_OR_AWAY"));
        								gameinfo_hashmap.put("GAME_MODIFIED", global_variables.getGameInfoFieldFromArray("GAME_MODIFIED"));
        								gameinfo_hashmap.put("GAME_DATE", global_variables.getGameInfoFieldFromArray("GAME_DATE"));
        								gameinfo_hashmap.put("GAME_FILENAME", global_variables.getGameInfoFieldFromArray("GAME_FILENAME"));
        								
        								gameinfo_hashmap.put("GAME_OPPONENTS_SCORE", global_variables.getGameInfoFieldFromArray("GAME_OPPONENTS_SCORE"));
        								gameinfo_hashmap.put("GAME_TEAM_SCORE", global_variables.getGameInfoFieldFromArray("GAME_TEAM_SCORE"));
        								gameinfo_hashmap.put("GAME_END", global_variables.getGameInfoFieldFromArray("GAME_END"));
        								gameinfo_hashmap.put("GAME_WINNERS", global_variables.getGameInfoFieldFromArray("GAME_WINNERS"));
        								gameinfo_hashmap.put("GAME_SUB_COUNT", global_variables.getGameInfoFieldFromArray("GAME_SUB_COUNT"));
        								gameinfo_hashmap.put("GAME_CAPTAIN", global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN"));
        								
        								for(int i = 1; i < 25; i++) {
        									if(local_player_index_int == i) {
        										s = "GAME_PLAYER" + i;
        										t = player_arraylist.get(global_variables.getCurrentPlayer()).toString();
        										gameinfo_hashmap.put(s, t);
        										if(i < 13) {
        											s = "GAME_PLAYER_EMAIL" + i;
        											t = player_email_arraylist.get(global_variables.getCurrentPlayer()).toString();
        											gameinfo_hashmap.put(s, t);
        										}
        									}
        									else {
        										s = "GAME_PLAYER" + i;
    											gameinfo_hashmap.put(s, global_variables.getGameInfoFieldFromArray(s));
        										if(i < 13) {
        											s = "GAME_PLAYER_EMAIL" + i;
        											gameinfo_hashmap.put(s, global_variables.getGameInfoFieldFromArray(s));
        										}
        									}
        								}
        								
        								global_variables.changeGameInfoArray(gameinfo_hashmap);
        								global_variables.writeGameInfoToFile(global_variables.getGameFilename());
        								
        								Boolean captain_not_exist = false;
        								int views_id_int = 0, captain_views_id_int = 0;
        								TextView players_textview = null, captain_textview = null;
        								for(int i = 1; i < 13; i++) {
        									views_id_int = getResources().getIdentifier("game_players_name_" + i, "id", getPackageName());
        									captain_views_id_int = getResources().getIdentifier("game_players_captain_text_" + i, "id", getPackageName());
        									players_textview = (TextView) findViewById(views_id_int);
        									captain_textview = (TextView) findViewById(captain_views_id_int);
        									// In this branch a row's captain marker is hidden
        									// whenever the starter slot is empty, even if its
        									// substitute slot i + 12 is filled.
        									if(global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + i).toString().equalsIgnoreCase("")) {
        										captain_textview.setVisibility(View.INVISIBLE);
        									}
        									else {
        										if(!global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + i).toString()) && !global_variables.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + (i + 12)).toString())) {
        											captain_textview.setVisibility(View.INVISIBLE);
        										}
        										else {
            										captain_textview.setVisibility(View.VISIBLE);
            										captain_not_exist = true;
            									}
        									}
        									players_textview.setText(i + ". " + global_variables.getGameInfoFieldFromArray("GAME_PLAYER" + i).toString());
        								}
        								
        								views_id_int = getResources().getIdentifier("game_players_photo_text_" + local_player_index_int, "id", getPackageName());
        								TextView photo_textview = (TextView) findViewById(views_id_int);
        								if(Build.VERSION.SDK_INT >= 16) {
        									photo_textview.setBackground(new BitmapDrawable(getResources(), global_variables.processBitmap(player_photo_arraylist.get(global_variables.getCurrentPlayer()).toString(), player_arraylist.get(global_variables.getCurrentPlayer()).toString(), photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_rotate_arraylist.get(global_variables.getCurrentPlayer()).toString()))));
        								}
        								else {
        									photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variables.processBitmap(player_photo_arraylist.get(global_variables.getCurrentPlayer()).toString(), player_arraylist.get(global_variables.getCurrentPlayer()).toString(), photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_rotate_arraylist.get(global_variables.getCurrentPlayer()).toString()))));
        								}
        								
        								if(!captain_not_exist) {
        									gameinfo_hashmap.put("GAME_CAPTAIN", "");
        									global_variables.changeGameInfoArray(gameinfo_hashmap);
        									global_variables.writeGameInfoToFile(global_variables.getGameFilename());
        								}
        								
        								// Called only after the new player has been written to the
        								// game file.
        								buildBallParks();
        								
        								global_variables.setCurrentPlayer(-1);
        								
        								player_listview_arraylist.clear();
        								player_arraylist.clear();
        								player_email_arraylist.clear();
        								player_photo_arraylist.clear();
        								player_rotate_arraylist.clear();

        								player_listview_arraylist = null;
        								player_arraylist = null;
        								player_email_arraylist = null;
        								player_photo_arraylist = null;
        								player_rotate_arraylist = null;
        								
    									spinner_list_listview.setAdapter(null);
    									
        						        closeProgressDialog();
        						    }
        						}, delay);
     						}
     					});
     					
     					enableDisableContent(false);
		 				messages_cardview.setVisibility(View.VISIBLE);
     				}
     			}
     			else if(local_action_string.equalsIgnoreCase("close menu") && local_player_index_int == -1) {
     				// With no slot picked, the menu just closes. This is the only path that
     				// re-enables the page content.
     				spinner_list_listview.setVisibility(View.INVISIBLE);
     				global_variables.setCurrentPlayer(-1);
					
     				player_listview_arraylist.clear();
					player_arraylist.clear();
					player_email_arraylist.clear();
					player_photo_arraylist.clear();
					player_rotate_arraylist.clear();
					
					player_listview_arraylist = null;
					player_arraylist = null;
					player_email_arraylist = null;
					player_photo_arraylist = null;
					player_rotate_arraylist = null;
					
     				enableDisableContent(true);
     				spinner_list_listview.setAdapter(null);
     			}
     			
     			// The motion flag is cleared here for every action, so it stays set for the whole
     			// slide.
     			global_variables.setMenuInMotionBoolean(false);
        	}
        	
        	public void onAnimationRepeat(Animation animation) {}
        	public void onAnimationStart(Animation animation) {}
        });
		// Nothing changes until the animation ends; all effects run in onAnimationEnd.
		cardview.startAnimation(animation);
	}

    public void closeBaseSpinnerMenu(int local_spinner_value_int, String local_source_string) {

        CardView c = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
        GlobalClass global = (GlobalClass) getApplicationContext();
        // Stays true until the animation end handler clears it, so other code can tell the menu is
        // still moving.
        global.setMenuInMotionBoolean(true);
        global.setSpinnerString("");

        // Closing slides the card down by its own height (e.g. 0 to 300 px for a 300 px card). The
        // -height bottom margin applied when the animation ends then keeps it below the visible
        // edge.
        slideBaseSpinnerMenuIn(c.getLayoutParams().height, 0, -c.getLayoutParams().height, "close menu", local_spinner_value_int, local_source_string);

    }

    public void openBaseSpinnerMenu() {

        CardView c = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
        ListView list = (ListView) findViewById(R.id.game_spinner_list_listview);

        GlobalClass global = (GlobalClass) getApplicationContext();

        // False shows the cover views over the content, so only the spinner list takes input while
        // it is open.
        enableDisableContent(false);
        list.setVisibility(View.VISIBLE);
        global.setMenuInMotionBoolean(true);
        global.setSpinnerString("base");

        // Opening slides up by the height and ends with a zero margin, leaving the card fully
        // shown. The -1 value means the end handler changes no text and keeps the list visible.
        slideBaseSpinnerMenuIn(-c.getLayoutParams().height, 0, 0, "open menu", -1, "");
    }

    public void slideBaseSpinnerMenuIn(int toYDelta, int fromYDelta, final int passed_margin_x_int, final String local_action_string, final int local_spinner_value_int, final String local_source_string) {

        CardView c = (CardView) findViewById(R.id.game_spinner_list_relativelayout);

        // The translation is temporary. When it ends the view returns to its layout position, and
        // the margin set in onAnimationEnd is what actually moves it.
        TranslateAnimation animate = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
        animate.setDuration(333);
        animate.setFillEnabled(true);
        animate.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {

                CardView cv = (CardView) findViewById(R.id.game_spinner_list_relativelayout);
                ListView list = (ListView) findViewById(R.id.game_spinner_list_listview);
                TextView base_value_textview = (TextView) findViewById(R.id.base_info_base_value_textview);
                TextView rbi_value_textview = (TextView) findViewById(R.id.base_info_rbi_value_textview);
                TextView out_value_textview = (TextView) findViewById(R.id.base_info_out_value_textview);
                TextView strikes_value_textview = (TextView) findViewById(R.id.base_info_strikes_value_textview);
                TextView balls_value_textview = (TextView) findViewById(R.id.base_info_balls_value_textview);

                GlobalClass global = (GlobalClass) getApplicationContext();

                // Set bottom margin (to signify new position)
                RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) cv.getLayoutParams();
                p.setMargins(0, 0, 0, passed_margin_x_int);
                cv.setLayoutParams(p);

                // Set elevation
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                    global.setLayoutParams(true, "relative", cv, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
                }

                // Only a close with a real choice updates a value. A value with no matching case
                // below leaves that field's text unchanged.
                if (local_action_string.equalsIgnoreCase("close menu") && local_spinner_value_int != -1) { // closing menu + have new value

                    list.setVisibility(View.INVISIBLE);

                    // Sources are matched ignoring case. A source that matches none of them still
                    // hides the list and clears its adapter.
                    if (local_source_string.equalsIgnoreCase("base")) {

                        if (local_spinner_value_int == 0) {
                            base_value_textview.setText("AB");
                        } else if (local_spinner_value_int == 1) {
                            base_value_textview.setText("1B");
                        } else if (local_spinner_value_int == 2) {
                            base_value_textview.setText("2B");
                        } else if (local_spinner_value_int == 3) {
                            base_value_textview.setText("3B");
                        } else if (local_spinner_value_int == 4) {
                            base_value_textview.setText("HR");
                        }

                    } else if (local_source_string.equalsIgnoreCase("rbi")) {

                        // For rbi, balls and strike, the index itself is the displayed count.
                        rbi_value_textview.setText("" + local_spinner_value_int);

                    } else if (local_source_string.equalsIgnoreCase("balls")) {

                        balls_value_textview.setText("" + local_spinner_value_int);

                    } else if (local_source_string.equalsIgnoreCase("strike")) {

                        strikes_value_textview.setText("" + local_spinner_value_int);

                    } else if (local_source_string.equalsIgnoreCase("out")) {

                        if (local_spinner_value_int == 0) {
                            out_value_textview.setText("Not out");
                        } else if (local_spinner_value_int == 1) {
                            out_value_textview.setText("Out at 1st");
                        } else if (local_spinner_value_int == 2) {
                            out_value_textview.setText("Out at 2nd");
                        } else if (local_spinner_value_int == 3) {
                            out_value_textview.setText("Out at 3rd");
                        } else if (local_spinner_value_int == 4) {
                            out_value_textview.setText("Out at 4th");
                        } else if (local_spinner_value_int == 5) {
                            out_value_textview.setText("Caught");
                        } else if (local_spinner_value_int == 6) {
                            out_value_textview.setText("Strike out");
                        } else if (local_spinner_value_int == 7) {
                            out_value_textview.setText("Run out");
                        }

                        // Update canvas view
                        BallParkCanvasView cv2 = (BallParkCanvasView) findViewById(R.id.base_info_canvas_view);

                        // Any non-zero value counts as out, including values with no label above.
                        // The canvas is then invalidated so it redraws with the new flag.
                        if (local_spinner_value_int == 0) {
                            global.setOutBoolean(false);
                        } else {
                            global.setOutBoolean(true);
                        }
                        cv2.invalidate();

                    }

                    // The adapter is dropped on every close, so the next opening must supply a new
                    // one.
                    list.setAdapter(null);

                } else if (local_action_string.equalsIgnoreCase("close menu") && local_spinner_value_int == -1) { // Closing menu + no new value

                    list.setVisibility(View.INVISIBLE);
                    list.setAdapter(null);

                }

                // Cleared last, after the layout and text changes, so the menu never reads as idle
                // part-way through.
                global.setMenuInMotionBoolean(false);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        c.startAnimation(animate);

    }

    /**
     * True hides the covers and lets the content be used. False shows them and blocks it.
     */
    public void enableDisableContent(Boolean boolean_key) {
        TextView game_content_cover_textview = (TextView) findViewById(R.id.game_content_cover);
        TextView game_base_content_cover_textview = (TextView) findViewById(R.id.base_content_cover);
        TextView game_title_content_cover_textview = (TextView) findViewById(R.id.title_content_cover);
        TextView game_base_cover_textview = (TextView) findViewById(R.id.game_base_cover_textview);

        if (boolean_key == true) {

            game_content_cover_textview.setVisibility(View.INVISIBLE);
            game_base_content_cover_textview.setVisibility(View.INVISIBLE);
            game_title_content_cover_textview.setVisibility(View.INVISIBLE);
            // This cover may be absent from the current layout, so a null lookup is skipped rather
            // than dereferenced.
            if (game_base_cover_textview != null) {
                game_base_cover_textview.setVisibility(View.INVISIBLE);
            }

        } else {

            game_content_cover_textview.setVisibility(View.VISIBLE);
            game_base_content_cover_textview.setVisibility(View.VISIBLE);
            game_title_content_cover_textview.setVisibility(View.VISIBLE);
            if (game_base_cover_textview != null) {
                game_base_cover_textview.setVisibility(View.VISIBLE);
            }

        }
    }

	public void buildBallParks() {
		final RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.game_layout);
		// The grid is rebuilt from scratch on each call. Without clearing, a second call would add
		// views with the same ids again.
		relativeLayout.removeAllViews();
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
		final GlobalClass global = (GlobalClass)getApplicationContext();
	    
	    // add the 144 base layouts
	    // to hold the run info and pencil button
	    for (int i = 1 ; i < 145 ; i++){
	    	// create the params for the relative layout
	    	final RelativeLayout.LayoutParams testParam = new RelativeLayout.LayoutParams(
		    		 (int)getResources().getDimension(R.dimen.base_width), (int)getResources().getDimension(R.dimen.base_height));
	    	
	    	// set the params based on the base position in the activity
	    	if (i < 13){
	    		testParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	    		if (i == 1) {
		    		testParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    		}
	    		else {
	    			// The first column stacks top to bottom. Each base is placed below the id
	    			// 777777 + (i - 1), so this arithmetic must match the id given in
	    			// baseLayout.setId.
	    			testParam.addRule(RelativeLayout.BELOW, i+777777-1);
	    		}
	    		
    			if (i == 1) {
		    		testParam.setMargins(0, 0, 0, 0);
	    		}
	    		else {
	    			testParam.setMargins(0, (int)getResources().getDimension(R.dimen.gridview_padding), 0, 0);
	    		}
	    	}
	    	else {
	    		// Columns after the first sit to the right of the base 12 places earlier, so the
	    		// 144 bases form 12 columns of 12. For example, base 14 sits right of base 2 and
	    		// below base 13.
	    		testParam.addRule(RelativeLayout.RIGHT_OF, i-12+777777);
	    		// These are the bases where (i - 1) is a multiple of 12, the top of each column
	    		// after the first. They have no base above them to anchor to.
	    		if ((i == 13) || (i == 25) || (i == 37) || (i == 49) || 
	    				(i == 61) || (i == 73) || (i == 85) || (i == 97) || (i == 109) || (i == 121) || (i == 133)) {
		    		testParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    		}
	    		else {
			    	testParam.addRule(RelativeLayout.BELOW, i+777777-1);
	    		}
	    		
    			// These are the bases where i is a multiple of 12, the bottom of each column after
    			// the first. Only they drop the bottom margin.
    			if ((i == 24) || (i == 36) || (i == 48) || (i == 60) || (i == 72) || (i == 84) 
	    				|| (i == 96) || (i == 108) || (i == 120) || (i == 132) || (i == 144)) {
		    		testParam.setMargins((int)getResources().getDimension(R.dimen.gridview_padding), 0, 0, 0);
	    		}
	    		else {
			    	testParam.setMargins((int)getResources().getDimension(R.dimen.gridview_padding), 
		    			0, 0, (int)getResources().getDimension(R.dimen.gridview_padding));
	    		}
	    	}
	    	
	    	final RelativeLayout baseLayout = new RelativeLayout(GameActivity.this);
	    	// Base ids run from 777778 to 777921. The BELOW and RIGHT_OF rules above refer to
	    	// siblings by these values.
	    	baseLayout.setId(777777 + i);	    	
	    	baseLayout.setBackgroundColor(getResources().getColor(R.color.body_background));
	    	baseLayout.setLayoutParams(testParam);
	    	
	    	// create the params for the text view
	    	RelativeLayout.LayoutParams testParamText1 = new RelativeLayout.LayoutParams(
	    		 (int)getResources().getDimension(R.dimen.base_width), (int)getResources().getDimension(R.dimen.icon_touch_size));
	    	testParamText1.setMargins(0, 0, 0, 0);
			testParamText1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			testParamText1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			testParamText1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
	
			// create and style the text view
			// and set its ID, left padding and text
			final TextView text = new TextView(GameActivity.this);
			text.setId(888777 + i);
			// The left padding equals the pencil size, so the "Edit" text starts to the right of
			// the pencil. Both are aligned to the bottom left of the base.
			text.setPadding((int)getResources().getDimension(R.dimen.icon_touch_size), 0, 0, 0);
			text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getInteger(R.integer.tile_text_size_string));	    	
			text.setTypeface(font);
			text.setBackgroundColor(getResources().getColor(R.color.divider));
			text.setTextColor(getResources().getColor(R.color.tile_text_colour));
			// LEFT and CENTER_VERTICAL are separate bit flags, so adding them gives the same
			// result as OR-ing them.
			text.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
			text.setText("Edit");
			text.setClickable(false);
			// The label is never clickable. Only the pencil opens the base menu.
			text.setEnabled(false);
			text.setLayoutParams(testParamText1);
			baseLayout.addView(text);
			
			// The ball park arrays are zero-based while i is one-based. parseInt throws if the
			// stored index is not numeric. getIdentifier returns 0 when no game_innings_N id
			// exists, so every stored innings index needs a matching view.
			final int inningsID = getResources().getIdentifier("game_innings_" + 
					Integer.parseInt(global.getBallParkValue(i-1, "BALLPARK_INNINGS_INDEX").toString()),
					"id", getPackageName());
			
			final int playerIndex = Integer.parseInt(global.getBallParkValue(i-1, "BALLPARK_PLAYER_INDEX").toString());
			final TextView game_innings = (TextView)findViewById(inningsID);
			
			// create the params for the pencils
			final RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
		    		(int)getResources().getDimension(R.dimen.icon_touch_size),
		    		(int)getResources().getDimension(R.dimen.icon_touch_size));
			param.setMargins(0, 0, 0, 0);
			param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
			// create the image button and assign the params
			final int testFlag = 777888 + i;
			final ImageView imgButton = new ImageView(new ContextThemeWrapper(GameActivity.this, R.style.BodyButton), null, 0) ;
			imgButton.setId(testFlag);   	
	    	imgButton.setPadding(
	    		(int)getResources().getDimension(R.dimen.icon_padding_size),
	    		(int)getResources().getDimension(R.dimen.icon_padding_size),
	    		(int)getResources().getDimension(R.dimen.icon_padding_size),
	    		(int)getResources().getDimension(R.dimen.icon_padding_size));
			imgButton.setLayoutParams(param);
			
			// if the base is not empty then check if a pencil or a disabled pencil will be added
			if (game_innings.getText().toString().equalsIgnoreCase("-")
					|| ((String)global.getGameInfoArray().get("GAME_PLAYER" + playerIndex)).toString().equalsIgnoreCase("")
					|| (global.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS") == false))
			{
				imgButton.setImageResource(R.drawable.pencil_grey);
				imgButton.setEnabled(false);
    			text.setTextColor(getResources().getColor(R.color.disabled_text));
			}
			else 
			{
				text.setTextColor(getResources().getColor(R.color.tile_text_colour));
				imgButton.setImageResource(R.drawable.pencil_black);
				imgButton.setEnabled(true);
				// make this pencil open the base menu
				final int baseIndex = i;
				imgButton.setOnClickListener(new View.OnClickListener() {
		            @Override
		            public void onClick(View v) {
		            	openBaseMenu(baseIndex);
		            }
		        });	
			}
			
			imgButton.setOnTouchListener(new View.OnTouchListener() {
			    @Override
			    public boolean onTouch(View v, MotionEvent event) {
			        // Returning false leaves the touch unconsumed, so the click listener still
			        // runs for enabled pencils.
			        return false;
			    }
			});
			
			baseLayout.addView(imgButton);
	  
			// base canvas
			final RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(
		    		(int)getResources().getDimension(R.dimen.base_width),
		    		(int)getResources().getDimension(R.dimen.base_canvas_height));
			param2.setMargins(0, 0, 0, 0);
			param2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			param2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			param2.addRule(RelativeLayout.ALIGN_PARENT_TOP);		
			
			GameCanvasView testCanvas = new GameCanvasView(GameActivity.this);
			testCanvas.setId(111999 + i);
			testCanvas.setFocusable(false);
			testCanvas.setFocusableInTouchMode(false);
			testCanvas.setEnabled(true);
			testCanvas.setClickable(true);
			// The canvas receives the one-based base index, the same value passed to openBaseMenu.
			testCanvas.setBaseIndexParameter(i);	    	
			testCanvas.setLayoutParams(param2);
			final int baseIndex = i;
			testCanvas.setOnLongClickListener(new View.OnLongClickListener() {  
			    @Override  
			    public boolean onLongClick(View v) {  
			    	final GlobalClass global = (GlobalClass)getApplicationContext();
			    	
	    			// The innings and player are looked up again at press time, so the check uses
	    			// the current state rather than the state when the grid was built.
	    			final int inningsID = getResources().getIdentifier("game_innings_" + 
	    					Integer.parseInt(global.getBallParkValue(baseIndex-1, "BALLPARK_INNINGS_INDEX").toString()),
	    					"id", getPackageName());
	    			
	    			final int playerIndex = Integer.parseInt(global.getBallParkValue(baseIndex-1, "BALLPARK_PLAYER_INDEX").toString());
	    			final TextView game_innings = (TextView)findViewById(inningsID);
	    			
			    	// show the magnifying glass only if the magnify option is set,
			    	// the base is not empty, the player is set and the game is in progress
			        if (global.getMagnifyBoolean() 
			        			&& !game_innings.getText().toString().equalsIgnoreCase("-")
								&& !((String)global.getGameInfoArray().get("GAME_PLAYER" + playerIndex)).toString().equalsIgnoreCase("")
								&& (global.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS"))) {
			
						// open the magnify dialog
						final CardView lulu_admin_menu = (CardView) findViewById(R.id.game_options_magnify_relativelayout);
						// Inflating with a null root ignores the layout params of the inflated
						// root. Once the view is added to the card, the findViewById calls below
						// can reach its children.
						View mInflater = getLayoutInflater().inflate(R.layout.magnify_layout, null);
						lulu_admin_menu.removeAllViews();
						lulu_admin_menu.addView(mInflater);
						
						// add the lines of the score sheet
						final TextView lulu_admin_menu_count_textview = (TextView) findViewById(R.id.magnify_base_count_textview);
						final TextView lulu_admin_menu_initial_textview = (TextView) findViewById(R.id.magnify_base_initial_textview);
						final TextView lulu_admin_menu_current_strikes_textview = (TextView) findViewById(R.id.magnify_base_current_strikes_textview);
						final TextView lulu_admin_menu_current_balls_textview = (TextView) findViewById(R.id.magnify_base_current_balls_textview);
						final TextView lulu_admin_menu_current_rbi_textview = (TextView) findViewById(R.id.magnify_base_current_rbi_textview);
						final TextView lulu_admin_menu_current_bb_textview = (TextView) findViewById(R.id.magnify_base_current_bb_textview);
						final TextView lulu_admin_menu_current_out_textview = (TextView) findViewById(R.id.magnify_base_current_out_textview);
					    
						Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
					    lulu_admin_menu_count_textview.setTypeface(font);
					    lulu_admin_menu_initial_textview.setTypeface(font);
					    lulu_admin_menu_current_strikes_textview.setTypeface(font);
					    lulu_admin_menu_current_balls_textview.setTypeface(font);
					    lulu_admin_menu_current_rbi_textview.setTypeface(font);
					    lulu_admin_menu_current_bb_textview.setTypeface(font);
					    lulu_admin_menu_current_out_textview.setTypeface(font);
					    
					    // find the element where the player used for this base is stored
					    HashMap<String,String> tempRecord = new HashMap<String,String>();
				    	// The shared record state is cleared before the lookup. A recordIndex of
				    	// -1 means this base has no game data record, and the score sheet fields
				    	// then keep their layout defaults.
				    	global.setRecordExistsBoolean(false);
				    	int recordIndex = -1;
				    	if (global.doesRecordExistInGameDataArray(baseIndex)) {
		    				recordIndex = global.getGameDataArrayRecordIndex(baseIndex);
		    				tempRecord = global.getGameDataArrayRecord(recordIndex);
		    				// the record does exist
		    				global.setRecordExistsBoolean(true);
		    			}
			
						// set the index of the position record
						// and the selected index
				    	global.setRecordIndex(recordIndex);
						global.setSelectedIndex(baseIndex);
				    	
			    	    // update the score sheet			    	    
				    	if (global.getRecordExistsBoolean()) {		
							// if the dismissal 
							// message is not empty or not out
							global.setCurrentBallParkBase(((String)tempRecord.get("CURRENT_BASE")).toString());
							// The player counts as out only when OUT is neither empty nor "Not
							// out". Any OUT key missing from the record throws on the cast.
							if ((!((String)tempRecord.get("OUT")).toString().equalsIgnoreCase("")) && 
								(!((String)tempRecord.get("OUT")).toString().equalsIgnoreCase("Not out"))) {
								global.setOutBoolean(true);
							}
							else {
								global.setOutBoolean(false);
							}
							
					    	// set the current base
				    	    if (((String)tempRecord.get("CURRENT_BASE")).toString().equalsIgnoreCase("0")||
					    	    		((String)tempRecord.get("CURRENT_BASE")).toString().equalsIgnoreCase("AB")) {
					    	    lulu_admin_menu_count_textview.setText("Current:" + "NA");
					    	}
					    	else {
					    		lulu_admin_menu_count_textview.setText("Current:" + ((String)tempRecord.get("CURRENT_BASE")).toString()+ "B");
					    	}
					    	
					    	// set the initial base
				    	    if (((String)tempRecord.get("FIRST_BASE")).toString().equalsIgnoreCase("0")||
					    	    		((String)tempRecord.get("FIRST_BASE")).toString().equalsIgnoreCase("AB")) {
				    	    	lulu_admin_menu_initial_textview.setText("Initial:" + "NA");
					    	}
					    	else {
					    		lulu_admin_menu_initial_textview.setText("Initial:" + ((String)tempRecord.get("FIRST_BASE")).toString());
					    	}
					    	
					    	// set the strikes
					    	lulu_admin_menu_current_strikes_textview.setText("Strikes:" + ((String)tempRecord.get("STRIKES")).toString());
					    	
					    	// set the balls
					    	lulu_admin_menu_current_balls_textview.setText("Balls:" + ((String)tempRecord.get("BALLS")).toString());
			
					    	// set the rbi
					    	lulu_admin_menu_current_rbi_textview.setText("RBI:" + ((String)tempRecord.get("RBI")).toString());
					    	
					    	// set the base on balls
					    	// flag to string
					    	if (((String)tempRecord.get("BB")).toString().equalsIgnoreCase("false")) {
					    		lulu_admin_menu_current_bb_textview.setText("BB:N");
					    	}
					    	else {
					    		lulu_admin_menu_current_bb_textview.setText("BB:Y");
					    	}
			    	
					    	// set the out position
				    	    if (((String)tempRecord.get("OUT")).toString().equalsIgnoreCase("Out at 1st")){
					    	    lulu_admin_menu_current_out_textview.setText("OUT:\n" + "1st base");
					    	}
					    	else {
					    	    if (((String)tempRecord.get("OUT")).toString().equalsIgnoreCase("Out at 2nd")) {
					    	    	lulu_admin_menu_current_out_textview.setText("OUT:\n" + "2nd base");
					    	    }
					    	    else if (((String)tempRecord.get("OUT")).toString().equalsIgnoreCase("Out at 3rd")) {
					    	    	lulu_admin_menu_current_out_textview.setText("OUT:\n" + "3rd base");
					    	    }
					    	    else if (((String)tempRecord.get("OUT")).toString().equalsIgnoreCase("Out at 4th")) {
					    	    	lulu_admin_menu_current_out_textview.setText("OUT:\n" + "4th base");
					    	    }
					    	    else if (((String)tempRecord.get("OUT")).toString().equalsIgnoreCase("Caught")) {
					    	    	lulu_admin_menu_current_out_textview.setText("OUT:\n" + "Caught");
					    	    }
					    	    else if (((String)tempRecord.get("OUT")).toString().equalsIgnoreCase("Strike out")) {
					    	    	lulu_admin_menu_current_out_textview.setText("OUT:\n" + "Strike");
					    	    }
					    	    else if (((String)tempRecord.get("OUT")).toString().equalsIgnoreCase("Run out")) {
					    	    	lulu_admin_menu_current_out_textview.setText("OUT:\n" + "Run out");
					    	    }
					    	    else {
					    	    	// the player is not out
					    	    	lulu_admin_menu_current_out_textview.setText("OUT:\n" + "Not out");
					    	    }
					    	}
				    	}

						RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) lulu_admin_menu.getLayoutParams();
			
						// Below API 21 the card is enlarged by lollipop_addition2 on both sides,
						// and its height also by status_bar_height. The same SDK check adds the
						// fallback shadow further down.
						if (Build.VERSION.SDK_INT < 21) {
							lulu_admin_menu.getLayoutParams().width = (int)getResources().getDimension(R.dimen.magnify_width) + (int)getResources().getDimension(R.dimen.lollipop_addition2);
							lulu_admin_menu.getLayoutParams().height = (int)getResources().getDimension(R.dimen.magnify_height) + (int)getResources().getDimension(R.dimen.lollipop_addition2)
									+ (int)getResources().getDimension(R.dimen.status_bar_height);
						}
												
				        // set the vertical position of the dialog
						if (((global.getNewY() - (int)getResources().getDimension(R.dimen.icon_half_touch_size))
								+ (int)getResources().getDimension(R.dimen.magnify_height)
								+ 2*(int)getResources().getDimension(R.dimen.icon_margin_edge_size)) < getWindowManager().getDefaultDisplay().getHeight()){
			
					        // the vertical position of the dialog
							// when dialog would be entirely visible below the touched element
					        rlParams.topMargin = Math.round(global.getNewY() - 
					        		(int)getResources().getDimension(R.dimen.status_bar_height) -	(int)getResources().getDimension(R.dimen.icon_half_touch_size));
					    }
						else {
			
							if (((global.getNewY() - (int)getResources().getDimension(R.dimen.icon_half_touch_size))
									+ (int)getResources().getDimension(R.dimen.magnify_height)
									+ 2*(int)getResources().getDimension(R.dimen.icon_margin_edge_size)) >= getWindowManager().getDefaultDisplay().getHeight()){	
			
						        // the vertical position of the dialog
								// when dialog would not be entirely visible 
								// below the touched element: align it to the bottom of the screen
						        rlParams.topMargin = Math.round(getWindowManager().getDefaultDisplay().getHeight() -
						        		(int)getResources().getDimension(R.dimen.icon_half_touch_size) -
						        		(int)getResources().getDimension(R.dimen.magnify_height) -
						        		2*(int)getResources().getDimension(R.dimen.icon_margin_edge_size));
							}	
							else {
			
						        // the vertical position of the dialog
								// above the touched element
						        rlParams.topMargin = Math.round(global.getNewY() - 
						        		(int)getResources().getDimension(R.dimen.status_bar_height) +
						        		(int)getResources().getDimension(R.dimen.icon_half_touch_size) -
						        		(int)getResources().getDimension(R.dimen.magnify_height));	
							}
						}
			
				        // set the horizontal position of the dialog
						if ((global.getNewX() - (int)getResources().getDimension(R.dimen.icon_half_touch_size)
								 - (int)getResources().getDimension(R.dimen.magnify_width)
				        			- 3*(int)getResources().getDimension(R.dimen.icon_margin_edge_size)) > 0){
					        // the horizontal position of the dialog
							// when dialog would be entirely visible to the left of the touched element
							rlParams.leftMargin = Math.round(global.getNewX() - 
									(int)getResources().getDimension(R.dimen.icon_half_touch_size) -
									(int)getResources().getDimension(R.dimen.magnify_width) -
									2*(int)getResources().getDimension(R.dimen.icon_margin_edge_size));
						}
						else {
						
							if ((global.getNewX() + (int)getResources().getDimension(R.dimen.icon_half_touch_size)
									 + (int)getResources().getDimension(R.dimen.magnify_width)
									 + 3*(int)getResources().getDimension(R.dimen.icon_margin_edge_size))
							 		>= getWindowManager().getDefaultDisplay().getWidth()){
			
						        // the horizontal position of the dialog
								// when dialog would not be entirely visible 
								// to the right of the touched element: align it to the right of the screen
								rlParams.leftMargin = Math.round(getWindowManager().getDefaultDisplay().getWidth() -
										(int)getResources().getDimension(R.dimen.magnify_width) -
										3*(int)getResources().getDimension(R.dimen.icon_margin_edge_size));
							}	
							else {
			
						        // the horizontal position of the dialog
								// to the right of the touched element
								rlParams.leftMargin = Math.round(global.getNewX() + 
									(int)getResources().getDimension(R.dimen.icon_half_touch_size) +
									2*(int)getResources().getDimension(R.dimen.icon_margin_edge_size));
							}
						}
			
						rlParams.rightMargin = Math.round((int)getResources().getDimension(R.dimen.icon_margin_edge_size));
						rlParams.bottomMargin = Math.round((int)getResources().getDimension(R.dimen.icon_margin_edge_size));
						lulu_admin_menu.setLayoutParams(rlParams);
			
						// shadow under the dialog for older devices
						if (Build.VERSION.SDK_INT < 21) {
							global.setLayoutParams(true, "relative", lulu_admin_menu, 
									(int)getResources().getDimension(R.dimen.dialog_elevation), 0);
						}
			
						lulu_admin_menu.setVisibility(View.VISIBLE);
						
						// The selection state was set only so the sheet could be filled. It is
						// reset once the dialog is shown, so later code sees no selected base.
						global.setRecordIndex(-1);
						global.setRecordExistsBoolean(false);
						global.setSelectedIndex(-1);

			        }
		            // Returning false leaves the long press unconsumed, whether or not the dialog
		            // opened.
		            return false;
			    }
			});
			
			baseLayout.addView(testCanvas);
			relativeLayout.addView(baseLayout);
	    }
	
	}

    // quick view of a player displayed in a CardView popup
    public void showPlayerQuickView(View v, int pos) {
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        HashMap<String, String> statsDataArray = new HashMap<>();
        HashMap<String, String> gameDataArray = globalVariable.getGameInfoArray();
        // The popup opens only in magnify mode and only for a filled slot, where an empty string
        // means an empty slot. The key "GAME_PLAYER" + pos must exist in the game info map, or the
        // comparison has nothing to call on.
        if (globalVariable.getMagnifyBoolean() && !gameDataArray.get("GAME_PLAYER" + pos).equalsIgnoreCase("")) {
            CardView cv = (CardView) findViewById(R.id.game_options_magnify_relativelayout);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv.getLayoutParams();
            // Below API 21 the card is enlarged by lollipop_addition2 on both axes, and its height
            // also by status_bar_height. This resizes the same params object that is committed at
            // setLayoutParams below.
            if (android.os.Build.VERSION.SDK_INT < 21) {
                cv.getLayoutParams().width = (int) getResources().getDimension(R.dimen.magnify_width) + (int) getResources().getDimension(R.dimen.lollipop_addition2);
                cv.getLayoutParams().height = (int) getResources().getDimension(R.dimen.magnify_height) + (int) getResources().getDimension(R.dimen.lollipop_addition2) + (int) getResources().getDimension(R.dimen.status_bar_height);
            }
            // Vertical placement. If the card, starting half an icon above the touch point, plus
            // its height and two edge margins, fits the display height, its top lines up with the
            // touched icon. Otherwise its bottom is pinned above the display bottom. Example with
            // height 1280, magnify_height 400, half touch 24 and edge 16: newY 1000 gives
            // 1000-24+400+32 = 1408, which does not fit, so the top margin is 1280-24-400-32 =
            // 824.
            if (((globalVariable.getNewY() - (int) getResources().getDimension(R.dimen.icon_half_touch_size)) + ((int) getResources().getDimension(R.dimen.magnify_height)) + (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 2)) < getWindowManager().getDefaultDisplay().getHeight()) {
                // The status bar height is subtracted because the card sits inside the window
                // content, while newY is taken in screen coordinates.
                params.topMargin = Math.round((globalVariable.getNewY() - (int) getResources().getDimension(R.dimen.status_bar_height)) - (int) getResources().getDimension(R.dimen.icon_half_touch_size));
            } else if (((globalVariable.getNewY() - (int) getResources().getDimension(R.dimen.icon_half_touch_size)) + ((int) getResources().getDimension(R.dimen.magnify_height)) + (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 2)) >= getWindowManager().getDefaultDisplay().getHeight()) {
                params.topMargin = Math.round((getWindowManager().getDefaultDisplay().getHeight()) - ((int) getResources().getDimension(R.dimen.icon_half_touch_size)) - ((int) getResources().getDimension(R.dimen.magnify_height)) - (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 2));
            } else {
                params.topMargin = Math.round((globalVariable.getNewY() - (int) getResources().getDimension(R.dimen.status_bar_height)) + ((int) getResources().getDimension(R.dimen.icon_half_touch_size)) - (int) getResources().getDimension(R.dimen.magnify_height));
            }
            // Horizontal placement. The card goes left of the touch point when that leaves room;
            // the test reserves three edge margins and the placement uses two. Example with newX
            // 700, half 24, magnify_width 300 and edge 16: 700-24-300-48 = 328 > 0, so the left
            // margin is 700-24-300-32 = 344.
            if (((globalVariable.getNewX()) - ((int) getResources().getDimension(R.dimen.icon_half_touch_size)) - ((int) getResources().getDimension(R.dimen.magnify_width)) - (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 3)) > 0) {
                params.leftMargin = Math.round((globalVariable.getNewX()) - ((int) getResources().getDimension(R.dimen.icon_half_touch_size)) - ((int) getResources().getDimension(R.dimen.magnify_width)) - (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 2));
            } else if (((globalVariable.getNewX()) + ((int) getResources().getDimension(R.dimen.icon_half_touch_size)) + ((int) getResources().getDimension(R.dimen.magnify_width)) + (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 3)) >= getWindowManager().getDefaultDisplay().getWidth()) {
                params.leftMargin = Math.round((getWindowManager().getDefaultDisplay().getWidth()) - ((int) getResources().getDimension(R.dimen.magnify_width)) - (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 3));
            } else {
                // Otherwise the card opens to the right of the touched icon.
                params.leftMargin = Math.round((globalVariable.getNewX()) + ((int) getResources().getDimension(R.dimen.icon_half_touch_size)) + (((int) getResources().getDimension(R.dimen.icon_margin_edge_size)) * 2));
            }
            params.rightMargin = Math.round(((int) getResources().getDimension(R.dimen.icon_margin_edge_size)));
            params.bottomMargin = Math.round(((int) getResources().getDimension(R.dimen.icon_margin_edge_size)));
            // The margins are edited in place, so setLayoutParams is what re-applies them to the
            // card.
            cv.setLayoutParams(params);
            // pre-Lollipop devices only
            if (android.os.Build.VERSION.SDK_INT < 21)
                globalVariable.setLayoutParams(true, "relative", cv, (int) getResources().getDimension(R.dimen.dialog_elevation), 0);
            // The selected slot and the "quickview" stats mode are stored before
            // playerStatsDialog(pos) runs.
            globalVariable.setSelectedItem(pos);
            globalVariable.setStatsString("quickview");
            playerStatsDialog(pos);
        }
    }

    // toggle between landscape and portrait after showing a progress dialog
    public void setRotation() {
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        // The message names the target orientation: landscape now means rotating to portrait.
        if (globalVariable.getRotateLandscape())
            progressDialog("Rotating to portrait" + "\n\n" + "Please wait ...");
        else
            progressDialog("Rotating to landscape" + "\n\n" + "Please wait ...");
        // The handler is created on the calling thread, so this must run on the UI thread. The 100
        // ms delay lets the progress dialog appear before the orientation request.
        Handler handlerTimer = new Handler();
        handlerTimer.postDelayed(new Runnable() {
            public void run() {
                GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                // The flag is flipped before the orientation is requested, so it already names the
                // new orientation when the request takes effect.
                if (globalVariable.getRotateLandscape()) {
                    globalVariable.setRotateLandscape(false);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    globalVariable.setRotateLandscape(true);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                closeProgressDialog();
            }
        }, 100);
    }

    // player menu displayed containing the options available for the player - uses custom adapter
    public void setOptionsMenu() {
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        HashMap<String, String> statisticsDataArray = new HashMap<>();
        HashMap<String, String> gameDataArray = new HashMap<>();
        HashMap<String, String> clubDataArray = globalVariable.getSettingsArray();
        String headings[] = {"Player options", "Add player", "Substitute player", "Player statistics", "Make captain"};
        String section[] = {"HEADER", "ITEM", "ITEM", "ITEM", "ITEM"};
        String iconList[] = {"", "add_black", "sub_black", "chart_black", "up_black"};
        ArrayList<HashMap<String, Object>> optionsMenuItems = new ArrayList<>();
        ListView optionsMenuList = (ListView) findViewById(R.id.game_options_menu_listview);
        boolean availablePlayerFlag = false;
        int availablePlayerCount = 0;
        // Counts players of the own team (TEAM_NAME in settings) who are not yet in any of the
        // slots 1 to 24. Matching is on "forename surname", ignoring case. A count of zero
        // disables both Add and Substitute.
        for (int w = 0; w < globalVariable.getPlayersArraySize(); w++) {
            HashMap<String, String> playerDataArray = globalVariable.getPlayerArray(w);
            if (playerDataArray.get("PLAYER_TEAM_NAME").equalsIgnoreCase(clubDataArray.get("TEAM_NAME"))) {
                availablePlayerFlag = false;
                for (int z = 1; z < 25; z++) {
                    if (globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + z).toString().equalsIgnoreCase(playerDataArray.get("PLAYER_FORENAME") + " " + playerDataArray.get("PLAYER_SURNAME"))) {
                        availablePlayerFlag = true;
                    }
                }
                if (!availablePlayerFlag) {
                    availablePlayerCount++;
                }
            } else {
                availablePlayerFlag = false;
            }
        }
        // the flag now marks whether the selected player is already captain
        availablePlayerFlag = false;
        // The selected player counts as captain when their slot text equals GAME_CAPTAIN ignoring
        // case. An empty slot with an empty captain also matches.
        if (globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + globalVariable.getSelectedItem()).toString().equalsIgnoreCase(globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN"))) {
            availablePlayerFlag = true;
        }
        int k = 0;
        // headings, section and iconList are read in parallel by index k, so they must stay the
        // same length and order.
        for (String headingName : headings) {
            HashMap<String, Object> optionsMenuItem = new HashMap<>();
            optionsMenuItem.put("TITLE", headingName);
            optionsMenuItem.put("TYPE", section[k]);
            optionsMenuItem.put("IMAGE", iconList[k]);
            optionsMenuItem.put("SIZE", getResources().getInteger(R.integer.header_size));
            optionsMenuItem.put("ADDITIONAL", "POPUP");
            gameDataArray = new HashMap<>();
            gameDataArray = globalVariable.getGameInfoArray();
            // The first matching rule wins, so each heading gets exactly one ENABLED value, the
            // string "true" or "false". Headings with no rule stay enabled.
            if (headingName.equalsIgnoreCase("Add player") && !gameDataArray.get("GAME_PLAYER" + globalVariable.getSelectedItem()).equalsIgnoreCase("")) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Add player") && globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Add player") && availablePlayerCount == 0) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Substitute player") && globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Make captain") && availablePlayerFlag) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Make captain") && (!globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS") && !globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED"))) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Substitute player") && gameDataArray.get("GAME_PLAYER" + globalVariable.getSelectedItem()).equalsIgnoreCase("")) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Substitute player") && Integer.parseInt(globalVariable.getGameInfoFieldFromArray("GAME_SUB_COUNT")) > 2) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Substitute player") && availablePlayerCount == 0) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Substitute player") && !gameDataArray.get("GAME_PLAYER" + (globalVariable.getSelectedItem() + 12)).equalsIgnoreCase("")) {
                optionsMenuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Player statistics") && gameDataArray.get("GAME_PLAYER" + globalVariable.getSelectedItem()).equalsIgnoreCase("")) {
                optionsMenuItem.put("ENABLED", "false");
            } else {
                optionsMenuItem.put("ENABLED", "true");
            }
            optionsMenuItems.add(optionsMenuItem);
            k++;
        }
        optionsMenuList.setAdapter(new MenuAdapter(this, optionsMenuItems));
        optionsMenuList.setEnabled(true);
    }

    // main pop-up menu for game activity containing game options and actions
    public void setMenu() {
        // headings, iconList and section each hold 20 entries and are matched by index.
        // "Information" appears twice, once as a header and once as an item, and no enabling rule
        // refers to it.
        String headings[] = {"Game options", "Close game",
                "Start game", "Re-open game",
                "End game", "Change team",
                "General", "Fullscreen", "Base preview",
                "Print", "Landscape", "Undo", "Reorder roster", "Information",
                "Venue location", "Statistics", "Game events",
                "Share result", "Information", "Help"};
        String iconList[] = {"", "close_black", "play_black", "reopen_black", "stop_black", "menu_black", "", "fullscreen_black",
                "base_black", "print_black", "rotation_black", "reopen_black", "reorder_black", "", "map_black", "chart_black",
                "history_black", "share_black", "help_black", "about_black"};
        String section[] = {"HEADER", "ITEM", "ITEM", "ITEM", "ITEM", "ITEM_DIVIDER", "HEADER", "ITEM", "ITEM", "ITEM", "ITEM",
                "ITEM", "ITEM_DIVIDER", "HEADER", "ITEM", "ITEM", "ITEM", "ITEM", "ITEM", "ITEM"};
        ArrayList<HashMap<String, Object>> menuItems = new ArrayList<>();
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        ListView gameMenuList = (ListView) findViewById(R.id.game_menu_listview);
        RelativeLayout basePreviewLayout = (RelativeLayout) findViewById(R.id.game_base_preview_relativelayout);
        int k = 0;
        for (String headingName : headings) {
            HashMap<String, Object> menuItem = new HashMap<>();
            menuItem.put("TYPE", section[k]);
            menuItem.put("ADDITIONAL", "NO_CHANGES");
            menuItem.put("IMAGE", iconList[k]);
            menuItem.put("SIZE", getResources().getInteger(R.integer.header_size));
            // The rotation entry names the orientation it will switch to.
            if (headingName.equalsIgnoreCase("Landscape") && globalVariable.getRotateLandscape()) {
                menuItem.put("TITLE", "Portrait");
            } else {
                menuItem.put("TITLE", headingName);
            }
            if (headingName.equalsIgnoreCase("Fullscreen") && globalVariable.getFullscreen()) {
                menuItem.put("TITLE", "Exit fullscreen");
                menuItem.put("IMAGE", "fullscreen_exit_black");
            } else if (headingName.equalsIgnoreCase("Fullscreen") && !globalVariable.getFullscreen()) {
                menuItem.put("TITLE", headingName);
                menuItem.put("IMAGE", "fullscreen_black");
            }
            if (headingName.equalsIgnoreCase("Start game") && !globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Base preview") && basePreviewLayout.getVisibility() == View.VISIBLE) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Re-open game") && !globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Reorder roster") && !globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("End game") && (globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED") || globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED"))) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Share result") && (!globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED") || !globalVariable.isNetworkConnectionAvailable())) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Statistics") && globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Game events") && globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Venue location") && !globalVariable.isNetworkConnectionAvailable()) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Venue location") && (globalVariable.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE").equalsIgnoreCase("0") && globalVariable.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE").equalsIgnoreCase("0"))) {
                menuItem.put("ENABLED", "false");
            } else if (headingName.equalsIgnoreCase("Undo") && globalVariable.snapshotSize() == 0) {
                menuItem.put("ENABLED", "false");
            } else {
                menuItem.put("ENABLED", "true");
            }
            menuItems.add(menuItem);
            k++;
        }
        gameMenuList.setAdapter(new MenuAdapter(this, menuItems));
    }

    // social sharing dialog to share match result with installed apps
    public void shareResult() {
        final ListView gameListSpinnerList = (ListView) findViewById(R.id.game_spinner_list_listview);
        final CheckBox gameSpinnerCheck = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
        final TextView gameSpinnerText = (TextView) findViewById(R.id.game_spinner_list_all_textview);
        // The select-all checkbox and its label are hidden because the share list picks a single
        // app.
        gameSpinnerCheck.setVisibility(View.INVISIBLE);
        gameSpinnerText.setVisibility(View.INVISIBLE);
        final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        final PackageManager packageManager = getPackageManager();
        // Lists every activity that accepts a plain-text ACTION_SEND.
        List<ResolveInfo> packageNameList = packageManager.queryIntentActivities(sharingIntent, 0);
        final ArrayList<String> appName = new ArrayList<>();
        final ArrayList<Drawable> appIcon = new ArrayList<>();
        final ArrayList<String> appPname = new ArrayList<>();
        final ArrayList<String> appCname = new ArrayList<>();
        for (final ResolveInfo app : packageNameList) {
            String pName = app.activityInfo.packageName;
            String cName = app.activityInfo.name;
            CharSequence appNamez = app.loadLabel(packageManager);
            Drawable appIconz = app.loadIcon(packageManager);
            {
                // Exclusions run first, so a package matching both an exclusion and a wanted name,
                // such as a messenger under a facebook package, is dropped.
                if (pName.toLowerCase().contains("direct message") || cName.toLowerCase().contains("direct message") || appNamez.toString().toLowerCase().contains("direct message")) {
                    continue;
                }
                if (pName.toLowerCase().contains("messenger") || cName.toLowerCase().contains("messenger")) {
                    continue;
                }
                // Only apps whose package or class name contains facebook, twitter, whatsapp,
                // gmail or email are kept.
                if (pName.toLowerCase().contains("facebook") || cName.toLowerCase().contains("facebook") || pName.toLowerCase().contains("twitter") || cName.toLowerCase().contains("twitter")
                        || pName.toLowerCase().contains("whatsapp") || cName.toLowerCase().contains("whatsapp")
                        || pName.toLowerCase().contains("gmail") || cName.toLowerCase().contains("gmail")
                        || pName.toLowerCase().contains("email") || cName.toLowerCase().contains("email")) {
                    // The four lists are filled together, so index z refers to the same app in
                    // each.
                    appName.add(appNamez.toString());
                    appIcon.add(appIconz);
                    appPname.add(pName);
                    appCname.add(cName);
                }
            }
        }
        final ListItem[] socialArray = new ListItem[appName.size()];
        for (int z = 0; z < appName.size(); z++) {
            socialArray[z] = new ListItem(appName.get(z).toString(), appIcon.get(z), appPname.get(z), appCname.get(z));
        }
        // When no app qualifies, an information dialog is shown in place of the menu.
        if (appName.size() > 0) {
            ArrayAdapter<ListItem> adapter = new ArrayAdapter<ListItem>(this, R.layout.social_row_layout, R.id.social_textview, socialArray) {
                public View getView(int position, View convertView, ViewGroup parent) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    Typeface custom_font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                    // Rows are recycled; only a new row is inflated and given the single-line
                    // minimum height.
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.social_row_layout, null);
                        convertView.setMinimumHeight((int) getResources().getDimension(R.dimen.single_line_tile_height));
                    }
                    TextView textView1 = (TextView) convertView.findViewById(R.id.social_textview);
                    TextView textView2 = (TextView) convertView.findViewById(R.id.social_image_textview);
                    textView1.setTypeface(custom_font);
                    textView2.setBackgroundDrawable(socialArray[position].icon);
                    // A label containing "tweet" is shown as "Twitter".
                    if (socialArray[position].name.toLowerCase().contains("tweet")) {
                        textView1.setText("Twitter");
                    } else {
                        textView1.setText(socialArray[position].name);
                    }
                    return convertView;
                }
            };
            gameListSpinnerList.setAdapter(adapter);
            gameListSpinnerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
                    closeSocialMenu(position, socialArray);
                }
            });
            // The progress dialog is closed before the social menu opens.
            closeProgressDialog();
            openSocialMenu();
        } else {
            displayInformationDialog("No social media apps available");
        }
    }

	//******************************************************************************************************
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// The application object must be a GlobalClass, or this cast throws.
		GlobalClass globalVariable = (GlobalClass) getApplicationContext(); 

		switch(requestCode) {

		case 1:
			closeProgressDialog();

			// *** TIDY UP TEMP FILE AFTER A SHORT DELAY ***
			new Handler().postDelayed(new Runnable(){
				@Override
				public void run() {

					// *** REMOVE TEMP FILE FROM EXTERNAL STORAGE ***
					String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
					// The file is deleted 5000 ms after the result arrives and only if it exists,
					// so a repeated result does no harm.
					File file = new File(extStorageDirectory, "facebook.png");
					if(file.exists()) file.delete();

				}
			}, 5000);
			break;

		// These request codes need nothing beyond closing the progress dialog.
		case 10:
		case 22:
		case 24:
		case 25:
		case 26:
		case 28:
		case 29:
			closeProgressDialog();
			break;

		case 27:
			// Only result code 1 refreshes the roster; any other result just closes the dialog.
			if (resultCode==1) {

				// *** REFRESH THE NAME, CAPTAIN FLAG AND PHOTO OF EACH GAME PLAYER ***
				HashMap<String, String> game_info_hashmap = new HashMap<String, String>();
				game_info_hashmap = globalVariable.getGameInfoArray();

				// Slots run from 1 to 12 inclusive. Every GAME_PLAYER1 to GAME_PLAYER12 key must
				// be present, or toString on the missing value throws.
				for (int i = 1; i < 13; i++) {

					// Views are found by name, so the layout must define ids suffixed 1 to 12.
					// getIdentifier returns 0 for an unknown name.
					int name_id = getResources().getIdentifier("game_players_name_" + i, "id", getPackageName());
					int photo_id = getResources().getIdentifier("game_players_photo_text_" + i, "id", getPackageName());
					int captain_id = getResources().getIdentifier("game_players_captain_text_" + i, "id", getPackageName());

					TextView name_textview = (TextView) findViewById(name_id);
					TextView photo_textview = (TextView) findViewById(photo_id);
					TextView captain_textview = (TextView) findViewById(captain_id);

					String game_player_string = game_info_hashmap.get("GAME_PLAYER" + i).toString();

					// ** SHOW CAPTAIN FLAG ONLY FOR THE CAPTAIN
					if (game_player_string.equalsIgnoreCase("")) {
						captain_textview.setVisibility(View.INVISIBLE);
					} else if (!globalVariable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(game_player_string)) {
						captain_textview.setVisibility(View.INVISIBLE);
					} else {
						captain_textview.setVisibility(View.VISIBLE);
					}

					name_textview.setText(i + ". " + game_player_string);

					// ** FIND THE PLAYER TO GET THEIR PHOTO
					boolean player_found_boolean = false;
					for (int j = 0; j < globalVariable.getPlayersArraySize(); j++) {
						HashMap<String, String> player_hashmap = new HashMap<String, String>();
						player_hashmap = globalVariable.getPlayerArray(j);
						// Players are matched case-insensitively on forename, a single space, then
						// surname. The first match wins.
						if (game_player_string.equalsIgnoreCase(player_hashmap.get("PLAYER_FORENAME") + " " + player_hashmap.get("PLAYER_SURNAME"))) {
							player_found_boolean = true;
							if (Build.VERSION.SDK_INT >= 16) {
								// setBackground exists only from API 16. Older devices take the
								// same drawable through setBackgroundDrawable, so both branches
								// must build the bitmap with identical arguments.
								photo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_hashmap.get("PLAYER_PHOTO").toString(), game_player_string, photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_hashmap.get("PLAYER_ROTATION").toString()))));
							} else {
								// PLAYER_ROTATION must hold an integer string, or parseInt throws
								// NumberFormatException.
								photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(player_hashmap.get("PLAYER_PHOTO").toString(), game_player_string, photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(player_hashmap.get("PLAYER_ROTATION").toString()))));
							}
							break;
						}
					}

					// ** NO MATCHING PLAYER, USE BLANK PHOTO
					if (!player_found_boolean) {
						if (Build.VERSION.SDK_INT >= 16) {
							photo_textview.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", photo_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
						} else {
							photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap("", "", photo_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
						}
					}
				}
			}
			closeProgressDialog();
			break;

		default:
			break;
		} // end switch
		
    } // end function
	//******************************************************************************************************
	
	
	//******************************************************************************************************
	//	OUR BACK BUTTON
	//******************************************************************************************************
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    GlobalClass globalVariable = (GlobalClass) getApplicationContext(); 

    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		
    		HorizontalScrollView base_options_scrollview = (HorizontalScrollView) findViewById(R.id.game_base_horizontalscrollview);
        	
            final CardView messages_container_view = (CardView) findViewById(R.id.game_messages_container_relativelayout);
            final CardView further_updates_container_view = (CardView) findViewById(R.id.game_further_updates_container_relativelayout);
        	ListView spinner_menu_listview = (ListView) findViewById(R.id.game_options_menu_listview);
        	GridView list_menu_grid_view = (GridView) findViewById(R.id.game_list_menu_listview);
        	ListView slide_menu_listview = (ListView) findViewById(R.id.game_menu_listview);
        	ListView spinner_list_listview = (ListView) findViewById(R.id.game_spinner_list_listview);
        	CardView notify_container_card_view = (CardView) findViewById(R.id.game_notify_splashscreen_relativelayout);

        	// Content is re-enabled before any branch, even when the press only hides the
        	// notifier.
        	enableDisableContent(true);

        	// Each back press closes only the first open layer in this order, so the player slide
        	// menu wins over everything below it. Reordering the checks changes which layer a
        	// press closes.
        	if (spinner_menu_listview.getVisibility() == View.VISIBLE) {
        		
                // ** CALL TO SLIDE OUT MENU FUNCTION
                closePlayerSlideMenu("");
                
				// *** RESET CONTEXT PLAYER NUMBER ***
        		globalVariable.setCurrentPlayer(-1);
                
            } else if (list_menu_grid_view.getVisibility() == View.VISIBLE) {
        		
                // ** CALL TO SLIDE OUT MENU FUNCTION
                closeGameListSlideMenu("",-1);
                
				// *** RESET CONTEXT PLAYER NUMBER ***
        		globalVariable.setCurrentPlayer(-1);
                
            } else if (notify_container_card_view.getVisibility() == View.VISIBLE) {
            	
            	// *** REMOVE NOTIFIER ***
            	notify_container_card_view.setVisibility(View.INVISIBLE);
            	
            } else if (messages_container_view.getVisibility() == View.VISIBLE ) {
            
           		// The messages container is dismissed through closeProgressDialog.
           		closeProgressDialog();
            
            } else if (further_updates_container_view.getVisibility() == View.VISIBLE ) {
            	
            	closeFurtherUpdatesDialog();
            	
            } else if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("base")) {
            	
            	closeBaseSpinnerMenu(-1, "");
            	
            } else if (slide_menu_listview.getVisibility() == View.VISIBLE) {
            	
            	closeSlideMenu("");

            } else if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("innings")) {
            	
            	closeInningsMenu(-1,-1);

            } else if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("score")) {
            	
            	closeScoreMenu(-1, -1);
            	
            } else if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("player")) {
            	
            	closePlayerMenu(-1, "");
            	
            } else if (spinner_list_listview.getVisibility() == View.VISIBLE && globalVariable.getSpinnerString().equalsIgnoreCase("social")) {
            	
            	closeSocialMenu(-1, null);
            	
            } else if (base_options_scrollview.getVisibility() == View.VISIBLE) {
            	
            	closeBaseMenu();
            	
            } else {
	        	
                //  ** NOTHING OPEN, SO CLOSE THE GAME
				closeGame();

            }

            // Handled back presses skip super.onKeyDown, so the activity ends only through
            // closeGame when nothing is open.
            return false;
        }
        return super.onKeyDown(keyCode, event);	        

    }  // end override
    //******************************************************************************************************

    //******************************************************************************************************
	//	CLOSE SLIDE MENU (MULTI PURPOSE)
	//******************************************************************************************************
	@SuppressWarnings("unchecked")
	public void closePlayerSlideMenu(final String menu_option_string) {
		
        final CardView options_container_layout = (CardView) findViewById(R.id.game_options_container_relativelayout);
		final ListView options_listview = (ListView) findViewById(R.id.game_options_menu_listview);

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// ** PREP ITEMS FOR MOVE
		options_listview.setEnabled(false);

        // This flag stays true from here until the end of onAnimationEnd, covering the whole 333
        // ms slide.
        globalVariable.setMenuInMotionBoolean(true);

		// ** CALL TO SLIDE MENU OUT
		slidePlayerMenuIn(0, -options_container_layout.getLayoutParams().width, -options_container_layout.getLayoutParams().width, menu_option_string);
	
	}
	//******************************************************************************************************
	
	
    //******************************************************************************************************
	//	OPENER SLIDE MENU
	//******************************************************************************************************
	@SuppressWarnings("unchecked")
	public void openPlayerSlideMenu() {
		
		final ListView options_listview = (ListView) findViewById(R.id.game_options_menu_listview);
		CardView options_container_layout = (CardView) findViewById(R.id.game_options_container_relativelayout);

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        // ** INITIALISE LIST VIEW
        options_listview.setSelectionFromTop(0, 0);        

		// ** PREP ITEMS FOR MOVE
		options_listview.setEnabled(false);
		options_listview.setVisibility(View.VISIBLE);

		globalVariable.setMenuInMotionBoolean(true);
		
		// ** CALL TO SLIDE MENU IN ANIMATOR
	 	enableDisableContent(false);
		// Opening starts from the parked margin of -width and slides right by the width. The
		// margin is then reset to 0, so a width of 300 ends flush at 0.
		slidePlayerMenuIn(0, options_container_layout.getLayoutParams().width, 0, "open menu");
					
	}
	//******************************************************************************************************


    //******************************************************************************************************
	//	SLIDE MENU IN/OUT (MULTI PURPOSE)
	//******************************************************************************************************
	public void slidePlayerMenuIn(int from_x_int, int to_x_int, final int passed_margin_x_int, final String menu_option_string) {
		
		CardView options_container_view = (CardView) findViewById(R.id.game_options_container_relativelayout);
				
        TranslateAnimation animator = new TranslateAnimation(from_x_int, to_x_int, 0, 0);
        // The slide lasts 333 ms, and the list stays disabled for that time.
        animator.setDuration(333);
        // The final position comes from the margin set in onAnimationEnd, not from fill settings.
        animator.setFillEnabled(true);
        
        animator.setAnimationListener(new Animation.AnimationListener(){
			@Override
			public void onAnimationStart(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				
				// ** INIT STUFF
				final ListView options_listview = (ListView) findViewById(R.id.game_options_menu_listview);				
		        CardView options_container_view = (CardView) findViewById(R.id.game_options_container_relativelayout);
				GlobalClass globalVariable = (GlobalClass) getApplicationContext();

				// ** HAVE TO RESET X MOVE FACTOR
				RelativeLayout.LayoutParams parampierces = (RelativeLayout.LayoutParams) options_container_view.getLayoutParams();
	            parampierces.setMargins(passed_margin_x_int, 0, 0, 0);
				options_container_view.setLayoutParams(parampierces);
 
		        // Below Lollipop, layout params are applied again through setLayoutParams with
		        // navbar_elevation after the margin change.
		        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
					globalVariable.setLayoutParams(true, "relative", options_container_view, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
		    	}

				// ** RE ENABLE CONTENT AND HIDE LIST IF CLOSING
				if(!menu_option_string.equalsIgnoreCase("open menu")) {

					enableDisableContent(true);
					options_listview.setVisibility(View.INVISIBLE);
    			}

				// ** RE ENABLE LIST VIEW
				options_listview.setEnabled(true);

	            // *** NOW ACT ON THE CHOSEN OPTION ***
				if (!menu_option_string.equalsIgnoreCase("")) {
					if (menu_option_string.equalsIgnoreCase("add player")) {
						
						// *** SHOW DIALOG INFORMING USER WE ARE LOADING PLAYERS ***
						progressDialog("Loading player list\n\nPlease wait ...");		
						
					    final Handler handler = new Handler(); 
					    handler.postDelayed(new Runnable() {
					      @Override 
					      public void run() {
							GlobalClass globalVariable = (GlobalClass) getApplicationContext();
						    // getSelectedItem is read when the runnable fires, 100 ms later, not
						    // when the option was chosen.
						    addPlayerDialog(globalVariable.getSelectedItem());
							}
						}, 100);  				// SHORT PAUSE TO LET THE PROGRESS DIALOG SHOW
						
						
						
					} else if (menu_option_string.equalsIgnoreCase("substitute player")) {

						// *** SHOW DIALOG INFORMING USER WE ARE LOADING PLAYERS ***
						progressDialog("Loading player list\n\nPlease wait ...");		
						
					    final Handler handler = new Handler(); 
					    handler.postDelayed(new Runnable() {
					      @Override 
					      public void run() {
							GlobalClass globalVariable = (GlobalClass) getApplicationContext();
							subPlayerDialog(globalVariable.getSelectedItem());
							}
						}, 100);  				// SHORT PAUSE TO LET THE PROGRESS DIALOG SHOW
						
						
					} else if (menu_option_string.equalsIgnoreCase("player statistics")) {

						// *** SHOW DIALOG INFORMING USER WE ARE LOADING STATISTICS ***
						progressDialog("Loading statistics\n\nPlease wait ...");		
						
					    final Handler handler = new Handler(); 
					    handler.postDelayed(new Runnable() {
					      @Override 
					      public void run() {
							GlobalClass globalVariable = (GlobalClass) getApplicationContext();
							// The statistics mode is set to "full" before the dialog reads it.
							globalVariable.setStatsString("full");
							playerStatsDialog(globalVariable.getSelectedItem());
							}
						}, 100);  				// SHORT PAUSE TO LET THE PROGRESS DIALOG SHOW
						
						
					} else if (menu_option_string.equalsIgnoreCase("Make captain")) {

		    			// *** NOW GET THE CORRESPONDING PLAYER AND INITIALISE APPROPRIATE VARIABLES ***
		                HashMap<String, String> game_info_hashmap = new HashMap<String, String>();
		                game_info_hashmap = globalVariable.getGameInfoArray();
		                // The reserve for a slot sits 12 keys higher and is preferred when it is
		                // filled. For example, selected item 3 checks GAME_PLAYER15 first and
		                // falls back to GAME_PLAYER3 only when that value is empty.
		                if (!game_info_hashmap.get("GAME_PLAYER" + (globalVariable.getSelectedItem() + 12)).equalsIgnoreCase("")) {

							// ** USE THE RESERVE
		                	makeCaptain(game_info_hashmap.get("GAME_PLAYER" + (globalVariable.getSelectedItem() + 12)));

		                } else {
		                
							// ** USE THE STARTER
		                	makeCaptain(game_info_hashmap.get("GAME_PLAYER" + globalVariable.getSelectedItem()));
		                }
					}
				}

	            // *** RELEASE SHARED VARIABLE ***
				globalVariable.setMenuInMotionBoolean(false);
  
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
        });

        // ** START THE SLIDE ANIMATION
        options_container_view.startAnimation(animator);
			
	}
	//******************************************************************************************************


	//******************************************************************************************************
	//	CLOSE SLIDE MENU (MULTI PURPOSE)
	//******************************************************************************************************
	@SuppressWarnings("unchecked")
	public void closeGameListSlideMenu(final String menu_option_string, final int selected_item_int) {
		
        final CardView list_container_card_view = (CardView) findViewById(R.id.game_list_container_relativelayout);
		final GridView list_menu_grid_view = (GridView) findViewById(R.id.game_list_menu_listview);

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// ** PREP ITEMS FOR MOVE
		list_menu_grid_view.setEnabled(false);

        globalVariable.setMenuInMotionBoolean(true);

		// ** CALL TO SLIDE MENU OUT
		slideGameListMenuIn(0, -list_container_card_view.getLayoutParams().width, -list_container_card_view.getLayoutParams().width, menu_option_string, selected_item_int);
	
	}
	//******************************************************************************************************
	
	
    //******************************************************************************************************
	//	OPENER SLIDE MENU
	//******************************************************************************************************
	@SuppressWarnings("unchecked")
	public void openGameListSlideMenu() {
		
		final GridView list_menu_grid_view = (GridView) findViewById(R.id.game_list_menu_listview);
		CardView list_container_card_view = (CardView) findViewById(R.id.game_list_container_relativelayout);

		GlobalClass globalVariable = (GlobalClass) getApplicationContext();

		// ** PREP ITEMS FOR MOVE
		list_menu_grid_view.setEnabled(false);
		list_menu_grid_view.setVisibility(View.VISIBLE);

		globalVariable.setMenuInMotionBoolean(true);
		
		// ** CALL TO SLIDE MENU IN ANIMATOR
	 	enableDisableContent(false);
		// Opening passes -1 because no item is selected yet.
		slideGameListMenuIn(0, list_container_card_view.getLayoutParams().width, 0, "open menu", -1);
					
	}
	//******************************************************************************************************

    /**
     * Slides the game list horizontally from x0Int to x1Int over 333 ms, then fixes its left
     * margin at margin_x_int. "open menu" also builds the list; any other option closes it.
     */
    public void slideGameListMenuIn(int x0Int, int x1Int, final int margin_x_int, final String menu_option_string, final int menu_index_int)  {
        CardView game_list_container_relativelayout = (CardView)findViewById(R.id.game_list_container_relativelayout);
        final GridView game_list_menu_listview = (GridView)findViewById(R.id.game_list_menu_listview);
        GlobalClass global_variable = (GlobalClass) getApplicationContext();
        TranslateAnimation animate = new TranslateAnimation(x0Int, x1Int, 0, 0);
        animate.setDuration(333);
        // The position after the slide comes from the margin set in onAnimationEnd, not from the
        // animation. A TranslateAnimation moves only the drawn image, not the layout.
        animate.setFillEnabled(true);

        animate.setAnimationListener(new Animation.AnimationListener()  {
            @Override
            public void onAnimationEnd(Animation arg0) {
                final GridView game_list_menu_listview = (GridView)findViewById(R.id.game_list_menu_listview);
                CardView game_list_container_relativelayout = (CardView)findViewById(R.id.game_list_container_relativelayout);
                GlobalClass global_variable = (GlobalClass) getApplicationContext();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) game_list_container_relativelayout.getLayoutParams();
                layoutParams.setMargins(margin_x_int, 0, 0, 0);
                game_list_container_relativelayout.setLayoutParams(layoutParams);

                if (Build.VERSION.SDK_INT < 21) {
                    global_variable.setLayoutParams(true, "relative", game_list_container_relativelayout, (int) getResources().getDimension(R.dimen.navbar_elevation), 0);
                }

                // Any option other than "open menu" means the grid is closing.
                if (!menu_option_string.equalsIgnoreCase("open menu"))  {
                    enableDisableContent(true);

                    game_list_menu_listview.setVisibility(View.INVISIBLE);


                    // An empty option closes the grid without a prompt. Any other option asks for
                    // confirmation before changing the game.
                    if (!menu_option_string.equalsIgnoreCase("")  &&  !menu_option_string.equalsIgnoreCase("open menu"))  {
                        CardView game_messages_container_relativelayout = (CardView) findViewById(R.id.game_messages_container_relativelayout);

                        View two_button_layout = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
                        // The old content is removed before the new layout is added. This lets the
                        // Activity-wide findViewById calls below resolve to this copy of the
                        // yes/no buttons.
                        game_messages_container_relativelayout.removeAllViews();
                        game_messages_container_relativelayout.addView(two_button_layout);

                        TextView two_button_content_textview = (TextView) findViewById(R.id.two_button_content_textview);
                        TextView two_button_no_button_textview = (TextView) findViewById(R.id.two_button_no_button_textview);
                        TextView two_button_yes_button_textview = (TextView) findViewById(R.id.two_button_yes_button_textview);
                        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
                        Typeface typeface_bold = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

                        two_button_yes_button_textview.setTypeface(typeface_bold);
                        two_button_no_button_textview.setTypeface(typeface_bold);
                        two_button_content_textview.setTypeface(typeface);

                        two_button_content_textview.setText("Change game");
                        two_button_yes_button_textview.setText("CHANGE");
                        two_button_no_button_textview.setText("CANCEL");

                        two_button_no_button_textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // CANCEL discards the game list without loading anything.
                                game_list_arraylist.clear();
                                game_list_arraylist = null;
                                closeProgressDialog();
                            }

                        });

                        two_button_yes_button_textview.setOnClickListener(new View.OnClickListener()  {
                            @Override
                            public void onClick(View v)  {
                                closeProgressDialog();
                                progressDialog("Changing game\n\nPlease wait ...");

                                // The Handler is created on the UI thread, so the reload below
                                // also runs on that thread. The 100 ms delay gives the "Changing
                                // game" dialog a chance to draw before the reload blocks it.
                                Handler handler = new Handler();
                                Runnable r = new Runnable() {
                                    public void run() {
                                        GlobalClass global_variable = (GlobalClass) getApplicationContext();

                                        TextView game_home_score_button = (TextView)findViewById(R.id.game_home_score_button);
                                        TextView game_away_score_button = (TextView)findViewById(R.id.game_away_score_button);
                                        TextView game_innings_textview = (TextView)findViewById(R.id.game_innings_textview);
                                        TextView game_status_textview = (TextView)findViewById(R.id.game_status_textview);
                                        TextView game_home_team_textview = (TextView)findViewById(R.id.game_home_team_textview);
                                        TextView game_away_team_textview = (TextView)findViewById(R.id.game_away_team_textview);

                                        // Old game data and innings are cleared before the chosen
                                        // team's settings and game files are read. The same
                                        // filename feeds both reads and the write-back.
                                        global_variable.removeAllFromGameDataArray();
                                        global_variable.clearInningsArray();
                                        // menu_index_int must point at a game row. Header and "No
                                        // games" rows carry no SETTINGS or FILENAME. The list must
                                        // still be non-null when this runs, because it is dropped
                                        // only at the end of this runnable or on CANCEL.
                                        global_variable.setSettingsFile(game_list_arraylist.get(menu_index_int).get("SETTINGS"));
                                        global_variable.readSettingsIntoSettingsArray();

                                        String filename = game_list_arraylist.get(menu_index_int).get("FILENAME");
                                        global_variable.setGameFilename(filename);
                                        global_variable.readGameInfoFile(filename);
                                        global_variable.readGameDataFile(filename);

                                        global_variable.writeGameInfoToFile(filename);
                                        global_variable.removeSnapshotFile();

                                        HashMap<String,String> temp_innings_array_hashmap = new HashMap<String, String>();
                                        // These are the maps held by global_variable after the
                                        // reads above, so they describe the newly chosen game.
                                        temp_innings_array_hashmap = global_variable.getInningsArray();

                                        HashMap<String,String> temp_game_info_hashmap = new HashMap<String, String>();
                                        temp_game_info_hashmap = global_variable.getGameInfoArray();

                                        // The loop covers 12 innings columns and 12 batting slots.
                                        // GAME_PLAYER1..12 are the starters and GAME_PLAYER13..24
                                        // are their subs, so slot i's sub is GAME_PLAYER(i+12).
                                        for (int i=1; i<13; i++)  {
                                            // View IDs are looked up by name, for example
                                            // "game_innings_3" or "game_players_sub_3". The layout
                                            // must define all seven names for every i from 1 to
                                            // 12, spelled exactly as here ("opposision" included).
                                            // A missing name gives 0 and a null view.
                                            int game_innings_int = getResources().getIdentifier("game_innings_" + String.valueOf(i), "id", getPackageName());
                                            int game_opposision_score_int = getResources().getIdentifier("game_opposision_score_" + String.valueOf(i), "id", getPackageName());
                                            int game_innings_score_int = getResources().getIdentifier("game_innings_score_" + String.valueOf(i), "id", getPackageName());
                                            int game_players_name_int = getResources().getIdentifier("game_players_name_" + String.valueOf(i), "id", getPackageName());
                                            int game_players_photo_int = getResources().getIdentifier("game_players_photo_text_" + String.valueOf(i), "id", getPackageName());
                                            int game_players_noName_int = getResources().getIdentifier("game_players_sub_" + String.valueOf(i), "id", getPackageName());
                                            int game_players_captain_int = getResources().getIdentifier("game_players_captain_text_" + String.valueOf(i), "id", getPackageName());

                                            TextView game_opposision_score_textview = (TextView)findViewById(game_opposision_score_int);
                                            TextView game_innings_number_textview = (TextView)findViewById(game_innings_int);
                                            TextView game_innings_score_textview = (TextView)findViewById(game_innings_score_int);
                                            TextView game_players_name_textview = (TextView)findViewById(game_players_name_int);
                                            TextView game_players_photo_textview = (TextView)findViewById(game_players_photo_int);
                                            TextView game_players_noName_textview = (TextView)findViewById(game_players_noName_int);
                                            TextView game_players_captain_textview = (TextView)findViewById(game_players_captain_int);

                                            // Cells are disabled when the game is ENDED or NOT
                                            // STARTED and enabled when IN PROGRESS. Any other
                                            // GAME_END value leaves colours and enabled state as
                                            // they were.
                                            if (global_variable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")  ||  temp_game_info_hashmap.get("GAME_END").equalsIgnoreCase("NOT STARTED"))  {
                                                game_innings_score_textview.setTextColor(getResources().getColor(R.color.disabled_text));
                                                game_opposision_score_textview.setTextColor(getResources().getColor(R.color.disabled_text));
                                                game_innings_number_textview.setTextColor(getResources().getColor(R.color.disabled_text));
                                                game_opposision_score_textview.setEnabled(false);
                                                game_innings_number_textview.setEnabled(false);
                                            }
                                            else if (temp_game_info_hashmap.get("GAME_END").equalsIgnoreCase("IN PROGRESS"))  {
                                                game_innings_score_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                                                game_opposision_score_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                                                game_innings_number_textview.setTextColor(getResources().getColor(R.color.tile_text_colour));
                                                game_opposision_score_textview.setEnabled(true);
                                                game_innings_number_textview.setEnabled(true);
                                            }

                                            // INNINGS_OPPONENTS_SCORE, INNINGS and INNINGS_SCORE
                                            // must all exist for keys 1..12. A missing key makes
                                            // toString() throw.
                                            game_opposision_score_textview.setText(temp_innings_array_hashmap.get("INNINGS_OPPONENTS_SCORE" + String.valueOf(i)).toString());
                                            // An innings of "" or "0" shows "-". Otherwise it
                                            // shows, for example, "Innings 3".
                                            if (!temp_innings_array_hashmap.get("INNINGS" + String.valueOf(i)).toString().equalsIgnoreCase("")  &&  !temp_innings_array_hashmap.get("INNINGS" + String.valueOf(i)).toString().equalsIgnoreCase("0"))  {
                                                game_innings_number_textview.setText("Innings " + temp_innings_array_hashmap.get("INNINGS" + String.valueOf(i)).toString());
                                            }
                                            else  {
                                                game_innings_number_textview.setText("-");
                                            }

                                            game_innings_score_textview.setText(temp_innings_array_hashmap.get("INNINGS_SCORE" + String.valueOf(i)).toString());

                                            // Player names, photos and subs are refreshed only
                                            // while the label list is expanded. Otherwise those
                                            // views keep their old content.
                                            if (global_variable.getLabelListExpanded())  {
                                                if (!global_variable.getFullscreen())  {
                                                    // The captain badge is hidden when both the starter
                                                    // and the sub of this slot are empty.
                                                    if (temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString().equalsIgnoreCase("")  &&  temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).toString().equalsIgnoreCase(""))  {
                                                        game_players_captain_textview.setVisibility(View.INVISIBLE);
                                                    }
                                                    else  {
                                                        // The badge shows only when GAME_CAPTAIN equals the
                                                        // starter's name in slot i, ignoring case.
                                                        if (global_variable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString())  ||  global_variable.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString()))  {
                                                            game_players_captain_textview.setVisibility(View.VISIBLE);
                                                        }
                                                        else  {
                                                            game_players_captain_textview.setVisibility(View.INVISIBLE);
                                                        }
                                                    }

                                                    game_players_name_textview.setText(String.valueOf(i) + ". " + temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString());
                                                }
                                                else  {
                                                    // Fullscreen shows initials only
                                                    if (!temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).equalsIgnoreCase("")) {
                                                        String full_name = temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i));
                                                        String[] name_split = full_name.split(" ");
                                                        // Initials come from the first and last
                                                        // space-separated words. For example, "John Paul
                                                        // Smith" becomes "3. \nJ S" and the single word
                                                        // "Cher" becomes "3. \nC C".
                                                        game_players_name_textview.setText(String.valueOf(i) + ". \n" + name_split[0].toUpperCase().charAt(0) + " " + name_split[name_split.length -1].toUpperCase().charAt(0));
                                                    } else {
                                                        game_players_name_textview.setText(String.valueOf(i) + ".");
                                                    }
                                                }



                                                boolean no_photo = true;
                                                for (int j=0; j<global_variable.getPlayersArraySize(); j++)  {
                                                    HashMap<String,String> temp_players_array_hashmap = new HashMap<String, String>();
                                                    no_photo = true;

                                                    temp_players_array_hashmap = global_variable.getPlayerArray(j);

                                                    // A roster entry matches when "PLAYER_FORENAME
                                                    // PLAYER_SURNAME", with one space, equals the slot
                                                    // name ignoring case. The first match wins.
                                                    // PLAYER_ROTATION must parse as an int.
                                                    if (temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString().equalsIgnoreCase(temp_players_array_hashmap.get("PLAYER_FORENAME") + " " + temp_players_array_hashmap.get("PLAYER_SURNAME")))  {
                                                        no_photo = false;
                                                        // setBackground exists only from API 16
                                                        // (JELLY_BEAN). Older devices use
                                                        // setBackgroundDrawable.
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            BitmapDrawable dr = new BitmapDrawable(getResources(), global_variable.processBitmap(temp_players_array_hashmap.get("PLAYER_PHOTO").toString(), temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString(), game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(temp_players_array_hashmap.get("PLAYER_ROTATION").toString())));
                                                            game_players_photo_textview.setBackground(dr);
                                                        } else {
                                                            game_players_photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variable.processBitmap(temp_players_array_hashmap.get("PLAYER_PHOTO").toString(), temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i)).toString(), game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(temp_players_array_hashmap.get("PLAYER_ROTATION").toString()))));
                                                        }
                                                        break;
                                                    }
                                                }
                                                // With no roster match, processBitmap is called with
                                                // empty photo and name to draw the fallback image.
                                                if (no_photo)  {
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                        game_players_photo_textview.setBackground(new BitmapDrawable(getResources(), global_variable.processBitmap("", "", game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                                                    } else {
                                                        game_players_photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variable.processBitmap("", "", game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                                                    }
                                                }

                                                if (!global_variable.getFullscreen())  {
                                                    game_players_noName_textview.setText("Sub. " + temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).toString());
                                                }
                                                else  {
                                                    if (!temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).equalsIgnoreCase("")) {
                                                        String full_name = temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12));
                                                        String[] name_split = full_name.split(" ");
                                                        game_players_noName_textview.setText("Sub. \n" + name_split[0].toUpperCase().charAt(0) + " " + name_split[name_split.length -1].toUpperCase().charAt(0));
                                                    } else {
                                                        game_players_noName_textview.setText("Sub.");
                                                    }
                                                }

                                                // When a sub is set, the sub's photo is drawn onto
                                                // the same photo view and replaces the starter's
                                                // photo.
                                                if (!temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).equalsIgnoreCase(""))  {
                                                    boolean no_photo_sub = true;
                                                    for (int l=0; l<global_variable.getPlayersArraySize(); l++)  {
                                                        HashMap<String,String> temp_players_array_hashmap = new HashMap<String, String>();
                                                        no_photo_sub = true;

                                                        temp_players_array_hashmap = global_variable.getPlayerArray(l);

                                                        if (temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).toString().equalsIgnoreCase(temp_players_array_hashmap.get("PLAYER_FORENAME") + " " + temp_players_array_hashmap.get("PLAYER_SURNAME")))  {
                                                            no_photo_sub = false;
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                                game_players_photo_textview.setBackground(new BitmapDrawable(getResources(), global_variable.processBitmap(temp_players_array_hashmap.get("PLAYER_PHOTO").toString(), temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).toString(), game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(temp_players_array_hashmap.get("PLAYER_ROTATION").toString()))));
                                                            } else {
                                                                game_players_photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variable.processBitmap(temp_players_array_hashmap.get("PLAYER_PHOTO").toString(), temp_game_info_hashmap.get("GAME_PLAYER" + String.valueOf(i + 12)).toString(), game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(temp_players_array_hashmap.get("PLAYER_ROTATION").toString()))));
                                                            }
                                                            break;
                                                        }
                                                    }
                                                    if (no_photo_sub)  {
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                                            game_players_photo_textview.setBackground(new BitmapDrawable(getResources(), global_variable.processBitmap("", "", game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                                                        } else {
                                                            game_players_photo_textview.setBackgroundDrawable(new BitmapDrawable(getResources(), global_variable.processBitmap("", "", game_players_photo_textview, (int) getResources().getDimension(R.dimen.photo_size), 0)));
                                                        }
                                                    }
                                                }
                                            }
                                        }



                                        // Rebuild the 144 ball parks: 12 batting slots per innings, the sub replacing the player when set
                                        int batting_order_index_int = 1;
                                        int innings_index_int = 1;
                                        // 144 ball parks are 12 innings of 12 batting slots,
                                        // stored 0-based at h-1 and numbered 1-based in
                                        // BALLPARK_INDEX. After every 12th entry the innings goes
                                        // up by one and the slot returns to 1. For example, h=12
                                        // is innings 1 slot 12, h=13 is innings 2 slot 1 and h=25
                                        // is innings 3 slot 1. At h=144 the innings reaches 13,
                                        // but the loop ends there.
                                        for (int h=1; h<145; h++)  {
                                            HashMap<String,String> temp_ball_parks_array_hashmap = new HashMap<String, String>();
                                            // A slot points at its sub (slot + 12) whenever
                                            // GAME_PLAYER(slot+12) is non-empty. For example, slot
                                            // 4 with a sub becomes player index 16.
                                            if (global_variable.getGameInfoFieldFromArray("GAME_PLAYER" + String.valueOf(batting_order_index_int + 12)).equalsIgnoreCase(""))  {
                                                temp_ball_parks_array_hashmap.put("BALLPARK_PLAYER_INDEX", String.valueOf(batting_order_index_int));
                                            }
                                            else  {
                                                temp_ball_parks_array_hashmap.put("BALLPARK_PLAYER_INDEX", String.valueOf(batting_order_index_int + 12));
                                            }
                                            temp_ball_parks_array_hashmap.put("BALLPARK_INNINGS_INDEX", String.valueOf(innings_index_int));
                                            temp_ball_parks_array_hashmap.put("BALLPARK_INDEX", String.valueOf(h));

                                            global_variable.changeBallPark(h-1, temp_ball_parks_array_hashmap);

                                            batting_order_index_int++;

                                            if (h == 12)  {
                                                innings_index_int++;
                                                batting_order_index_int = 1;
                                            }
                                            else  {
                                                if (h == 24)  {
                                                    innings_index_int++;
                                                    batting_order_index_int = 1;
                                                }
                                                else  {
                                                    if (h == 36)  {
                                                        innings_index_int++;
                                                        batting_order_index_int = 1;
                                                    }
                                                    else   {
                                                        if (h == 48)  {
                                                            innings_index_int++;
                                                            batting_order_index_int = 1;
                                                        }
                                                        else  {
                                                            if (h == 60)  {
                                                                innings_index_int++;
                                                                batting_order_index_int = 1;
                                                            }
                                                            else  {
                                                                if (h == 72)  {
                                                                    innings_index_int++;
                                                                    batting_order_index_int = 1;
                                                                }
                                                                else  {
                                                                    if (h == 84)  {
                                                                        innings_index_int++;
                                                                        batting_order_index_int = 1;
                                                                    }
                                                                    else  {
                                                                        if (h == 96)  {
                                                                            innings_index_int++;
                                                                            batting_order_index_int = 1;
                                                                        }
                                                                        else  {
                                                                            if (h == 108)  {
                                                                                innings_index_int++;
                                                                                batting_order_index_int = 1;
                                                                            }
                                                                            else  {
                                                                                if (h == 120)  {
                                                                                    innings_index_int++;
                                                                                    batting_order_index_int = 1;
                                                                                }
                                                                                else  {
                                                                                    if (h == 132)  {
                                                                                        innings_index_int++;
                                                                                        batting_order_index_int = 1;
                                                                                    }
                                                                                    else  {
                                                                                        if (h == 144)  {
                                                                                            innings_index_int++;
                                                                                            batting_order_index_int = 1;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }



                                        // Only the three known GAME_END values change the status
                                        // text. Any other value leaves it unchanged.
                                        if (temp_game_info_hashmap.get("GAME_END").equalsIgnoreCase("NOT STARTED"))  {
                                            game_status_textview.setText("Created");
                                        }
                                        else  {
                                            if (temp_game_info_hashmap.get("GAME_END").equalsIgnoreCase("IN PROGRESS"))  {
                                                game_status_textview.setText("In play");
                                            }
                                            else  {
                                                if (temp_game_info_hashmap.get("GAME_END").equalsIgnoreCase("ENDED"))  {
                                                    game_status_textview.setText("Ended");
                                                }
                                            }
                                        }
                                        // These run after every ball-park entry has been
                                        // rewritten.
                                        buildBallParks();
                                        updateBasePreview();

                                        // When this value is "Home", the game's own team name and
                                        // GAME_TEAM_SCORE fill the home-side views. Any other
                                        // value swaps the sides.
                                        if (temp_game_info_hashmap.get("GAME_OPPOSING_HOME_OR_AWAY").equalsIgnoreCase("Home"))  {
                                            game_home_team_textview.setText(temp_game_info_hashmap.get("GAME_HOME_TEAM_NAME").toString());
                                            game_away_team_textview.setText(temp_game_info_hashmap.get("GAME_OPPOSING_TEAM_NAME").toString());
                                            // Scores must parse as ints. Anything at or above 100
                                            // is shown as "99", for example 123 becomes "99".
                                            if (Integer.parseInt(temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString()) < 100)  {
                                                game_home_score_button.setText(temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString());
                                            }
                                            else  {
                                                game_home_score_button.setText("99");
                                            }
                                            if (Integer.parseInt(temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < 100)  {
                                                game_away_score_button.setText(temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString());
                                            }
                                            else  {
                                                game_away_score_button.setText("99");
                                            }

                                            if (global_variable.getFullscreen())  {
                                                // In fullscreen the innings label shows the two
                                                // capped scores, for example "12 - 7".
                                                game_innings_textview.setText(((Integer.parseInt(temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString()) < 100 ? temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString() : "99")) + " - " + ((Integer.parseInt(temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < 100 ? temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString() : "99")));
                                            }
                                        }
                                        else  {
                                            game_home_team_textview.setText(temp_game_info_hashmap.get("GAME_OPPOSING_TEAM_NAME").toString());
                                            game_away_team_textview.setText(temp_game_info_hashmap.get("GAME_HOME_TEAM_NAME").toString());
                                            if (Integer.parseInt(temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString()) < 100)  {
                                                game_away_score_button.setText(temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString());
                                            }
                                            else  {
                                                game_away_score_button.setText("99");
                                            }
                                            if (Integer.parseInt(temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < 100)  {
                                                game_home_score_button.setText(temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString());
                                            }
                                            else  {
                                                game_home_score_button.setText("99");
                                            }

                                            if (global_variable.getFullscreen())  {
                                                game_innings_textview.setText(((Integer.parseInt(temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString()) < 100 ? temp_game_info_hashmap.get("GAME_OPPONENTS_SCORE").toString() : "99")) + " - " + ((Integer.parseInt(temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString()) < 100 ? temp_game_info_hashmap.get("GAME_TEAM_SCORE").toString() : "99")));
                                            }
                                        }

                                        closeProgressDialog();
                                        enableDisableContent(true);
                                        // The list is dropped only after a successful reload. If
                                        // anything above throws, the progress dialog and the list
                                        // stay as they are.
                                        game_list_arraylist.clear();
                                        game_list_arraylist = null;
                                    }
                                };

                                handler.postDelayed(r, 100);



                            }
                        });

                        enableDisableContent(false);
                        game_messages_container_relativelayout.setVisibility(View.VISIBLE);
                    }
                }
                // This runs at the end of every slide, opening or closing, so the grid is usable
                // again and the motion flag is cleared.
                game_list_menu_listview.setEnabled(true);
                global_variable.setMenuInMotionBoolean(false);
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });

        // The list below is built synchronously right after the slide starts, on the same thread.
        // That means the adapter is set before onAnimationEnd can run.
        game_list_container_relativelayout.startAnimation(animate);

        if (menu_option_string.equalsIgnoreCase("open menu"))  {
            game_list_arraylist = new ArrayList<HashMap<String, String>>();

            ArrayList<HashMap<String, String>> teams_list_temp_arraylist = new ArrayList<HashMap<String, String>>();

            final File teams_file = new File(getFilesDir().getPath() + "/teams.dat");
            if (teams_file.exists())  {
                try {
                    InputStream teams_inputStream = openFileInput(teams_file.getName().toString());

                    if (teams_inputStream != null) {
                        InputStreamReader teams_inputStreamReader = new InputStreamReader(teams_inputStream);
                        BufferedReader teams_bufferedReader = new BufferedReader(teams_inputStreamReader);

                        String teams_receiveString = "";
                        HashMap<String, String> temp_hashmap = null;
                        boolean game_info_hm_set = false;

                        // teams.dat is read as pairs of lines, "<TEAM_NAME>x" followed by
                        // "<TEAM_SETTINGS>y". The value is everything after the first '>', for
                        // example "<TEAM_NAME>Reds" gives "Reds". A settings line with no pending
                        // name is ignored. A second name before any settings line replaces the
                        // pending one.
                        outerloop2: while ((teams_receiveString = teams_bufferedReader.readLine()) != null) {
                            if (teams_receiveString.startsWith("<TEAM_NAME>")) {
                                temp_hashmap = new HashMap<String, String>();

                                temp_hashmap.put("TEAM_NAME", teams_receiveString.substring(teams_receiveString.indexOf(">") + 1, teams_receiveString.length()));
                                game_info_hm_set = true;
                            } else {
                                if (teams_receiveString.startsWith("<TEAM_SETTINGS>")) {
                                    if (game_info_hm_set) {
                                        temp_hashmap.put("TEAM_SETTINGS", teams_receiveString.substring(teams_receiveString.indexOf(">") + 1, teams_receiveString.length()));

                                        teams_list_temp_arraylist.add(temp_hashmap);

                                        game_info_hm_set = false;

                                        continue outerloop2;
                                    }
                                }
                            }
                        }

                        teams_inputStream.close();
                    }
                } catch (FileNotFoundException e) {
                    // Read errors are only shown as a toast. Teams read before the error stay in
                    // the list.
                    Toast.makeText(getApplicationContext(), "Error: " + e, Toast.LENGTH_LONG).show();
                } catch (Throwable t) {
                    Toast.makeText(getApplicationContext(), "Error: " + t, Toast.LENGTH_LONG).show();
                }
            }



            // For every team a header row is added, then every file in the app's files directory
            // is scanned again. The cost therefore grows with teams × files.
            for (int i=0; i<teams_list_temp_arraylist.size(); i++)  {
                HashMap<String,String> temp_hashmap = new HashMap<String, String>();
                temp_hashmap.put("HOME_TEAM", teams_list_temp_arraylist.get(i).get("TEAM_NAME").toString());
                temp_hashmap.put("HEADER", "true");
                temp_hashmap.put("EMPTY", "false");
                game_list_arraylist.add(temp_hashmap);

                //loop through all files
                int files_matched_counter = 0;
                final File folder = new File(getFilesDir().getPath() + "/");
                final File[] files = folder.listFiles();

                if (files != null) {   //check that there are files in the folder
                    for (final File entry : files) {

                        // The name only has to contain ".gid", so for example "a.gid.bak" is also
                        // read.
                        if (entry.getName().contains(".gid"))
                        {
                            try  {
                                InputStream inputStream = openFileInput(entry.getName().toString());

                                if ( inputStream != null ) {
                                    InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                                    BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                                    String receiveString = "";
                                    // A fresh map for this file. The header map was already added
                                    // to the list.
                                    temp_hashmap = new HashMap<String, String>();
                                    int game_matched_int = 0;

                                    while ( (receiveString = bufferedReader.readLine()) != null ) {
                                        // Tags may appear anywhere in a line. The value is
                                        // whatever follows the first '>'. Keys read before the
                                        // home-team line are thrown away if the team does not
                                        // match.
                                        if (receiveString.contains("<OPPOSING_TEAM_NAME>"))  {
                                            temp_hashmap.put("OPPOSITION_TEAM", receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()));
                                        }
                                        else  {
                                            if (receiveString.contains("<HOME_TEAM_NAME>"))  {
                                                // The file counts for this team only when its home
                                                // team name equals the team's name, ignoring case.
                                                if (teams_list_temp_arraylist.get(i).get("TEAM_NAME").toString().equalsIgnoreCase(receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length())))  {
                                                    temp_hashmap.put("HOME_TEAM", receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()));
                                                    temp_hashmap.put("HEADER", "false");
                                                    temp_hashmap.put("EMPTY", "false");
                                                    temp_hashmap.put("SETTINGS", teams_list_temp_arraylist.get(i).get("TEAM_SETTINGS").toString());
                                                    game_matched_int = 1;
                                                }
                                                else  {
                                                    // Game of another team: stop reading this file
                                                    break;
                                                }
                                            }
                                            else  {
                                                if (receiveString.contains("<FILENAME>"))  {
                                                    temp_hashmap.put("FILENAME", receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()));

                                                    // The game currently open is left out of the list
                                                    if (temp_hashmap.get("FILENAME").toString().equalsIgnoreCase(global_variable.getGameFilename()))  {
                                                        // HOME_TEAM must already be set here, so game files
                                                        // are expected to list <HOME_TEAM_NAME> before
                                                        // <FILENAME>.
                                                        if (temp_hashmap.get("HOME_TEAM").toString().equalsIgnoreCase(((String) global_variable.getSettingsArray().get("TEAM_NAME")).toString()))  {
                                                            game_matched_int = 0;
                                                            break;
                                                        }
                                                    }
                                                }
                                                else  {
                                                    if (receiveString.contains("<DATE>"))  {
                                                        temp_hashmap.put("DATE", receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()));
                                                    }
                                                    else  {
                                                        if (receiveString.contains("<GAME_END>"))  {
                                                            temp_hashmap.put("STATE", receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()));
                                                        }
                                                        else  {
                                                            if (receiveString.contains("<GAME_WINNERS>"))  {
                                                                // "Match drawn" gives D. A winner equal to the
                                                                // currently loaded settings' TEAM_NAME (not this
                                                                // header's team) gives W. Any other non-empty winner
                                                                // gives L, and an empty one gives "".
                                                                if (receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()).equalsIgnoreCase("Match drawn"))  {
                                                                    temp_hashmap.put("STATUS", "D");
                                                                }
                                                                else  {
                                                                    if (receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()).equalsIgnoreCase(((String) global_variable.getSettingsArray().get("TEAM_NAME")).toString()))  {
                                                                        temp_hashmap.put("STATUS", "W");
                                                                    }
                                                                    else  {
                                                                        if (!receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()).equalsIgnoreCase(""))  {
                                                                            temp_hashmap.put("STATUS", "L");
                                                                        }
                                                                        else  {
                                                                            temp_hashmap.put("STATUS", "");
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            else  {
                                                                if (receiveString.contains("<VENUE>"))  {
                                                                    temp_hashmap.put("VENUE", receiveString.substring(receiveString.indexOf(">") + 1, receiveString.length()));
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }

                                    inputStream.close();

                                    // Only files whose home team matched, and which are not the
                                    // open game, are listed.
                                    if (game_matched_int != 0)  {
                                        game_list_arraylist.add(temp_hashmap);
                                        files_matched_counter++;
                                    }
                                }
                            }
                            catch (FileNotFoundException e) {
                                Toast.makeText(getApplicationContext(), "Error: " + e, Toast.LENGTH_LONG).show();
                            }
                            catch (Throwable t) {
                                Toast.makeText(getApplicationContext(), "Error: " + t, Toast.LENGTH_LONG).show();
                            }
                        }
                    }
                }

                // A team with no listed games gets one placeholder row marked EMPTY so its header
                // is not left bare.
                if (files_matched_counter == 0)  {
                    HashMap<String, String> temp_hashmap_2 = new HashMap<String, String>();
                    temp_hashmap_2.put("HOME_TEAM", "    No games");
                    temp_hashmap_2.put("EMPTY", "true");
                    temp_hashmap_2.put("HEADER", "false");

                    game_list_arraylist.add(temp_hashmap_2);
                }
            }

            // With no teams.dat, or no complete team entries, the adapter gets an empty list.
            game_list_menu_listview.setAdapter(new ListViewGameListAdapter(this, game_list_arraylist));
        }
    }

    public void closeSlideMenu(String menu_option_string)  {
        CardView game_menu_container_relativelayout = (CardView)findViewById(R.id.game_menu_container_relativelayout);
        ListView game_menu_listview = (ListView)findViewById(R.id.game_menu_listview);
        GlobalClass global_variable = (GlobalClass) getApplicationContext();

        // The menu is disabled and flagged as moving here. Nothing in this method turns either
        // back.
        game_menu_listview.setEnabled(false);
        global_variable.setMenuInMotionBoolean(true);

        int x0 = 0;
        // Layout width must be a fixed pixel size. MATCH_PARENT (-1) or WRAP_CONTENT (-2) would
        // give offsets of only 1 or 2 pixels. For example, a width of 300 gives an offset from 0
        // to 300 and a final margin of -300.
        int x1 = game_menu_container_relativelayout.getLayoutParams().width;
        int margin_x = -game_menu_container_relativelayout.getLayoutParams().width;
        slideMenuIn(x0, x1, margin_x, menu_option_string);
    }

    public void openSlideMenu()  {
        ListView game_menu_listview = (ListView)findViewById(R.id.game_menu_listview);
        CardView game_menu_container_relativelayout = (CardView)findViewById(R.id.game_menu_container_relativelayout);

        // Content is disabled before the slide starts, so nothing underneath reacts while the menu
        // opens.
        enableDisableContent(false);

        GlobalClass global_variable = (GlobalClass) getApplicationContext();
        game_menu_listview.setEnabled(false);
        game_menu_listview.setSelectionFromTop(0,0);
        game_menu_listview.setVisibility(View.VISIBLE);

        game_menu_listview.scrollTo(0, 1);
        game_menu_listview.scrollTo(0, 0);

        global_variable.setMenuInMotionBoolean(true);

        int x0 = 0;
        // For example, a width of 300 gives an offset from 0 to -300 and a final margin of 0.
        int x1 = -game_menu_container_relativelayout.getLayoutParams().width;
        int margin_x = 0;
        slideMenuIn(x0, x1, margin_x, "open menu");
    }

	// Animating the menu to move in or out, then running the chosen menu option once the slide has finished
	public void slideMenuIn(int animate_start_x_value, int animate_stop_x_value, int passed_margin_x_int, String menu_option_string) {

		final CardView a_card_view = (CardView)findViewById(R.id.game_menu_container_relativelayout);

		// Setting up the animation to slide the menu
		TranslateAnimation animation = new TranslateAnimation(animate_start_x_value, animate_stop_x_value, 0, 0);

		animation.setDuration(333);
		animation.setFillEnabled(true);

		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation anim) {
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {
			}

			@Override
			public void onAnimationEnd(Animation anim) {

				ListView listView = (ListView) findViewById(R.id.game_menu_listview);

				final CardView inner_card_view = (CardView) findViewById(R.id.game_menu_container_relativelayout);

				GlobalClass globalClass = (GlobalClass) getApplicationContext();

				RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) inner_card_view.getLayoutParams();
				params.setMargins(0, 0, passed_margin_x_int, 0);

				inner_card_view.setLayoutParams(params);

				/******************** Work-around to get elevation working before API 21 ********************/

				if (Build.VERSION.SDK_INT < 21) {

					globalClass.setLayoutParams(true, "relative", inner_card_view,
							(int) getResources().getDimension(R.dimen.navbar_elevation), 0);
				}

				/******************** Work-around to get elevation working before API 21 ********************/

				// Unless the menu is being opened, the menu is being closed and an option may have been selected
				if (!menu_option_string.equalsIgnoreCase("open menu")) {

					// The menu is being slided back 'in' and an option is 'selected'
					enableDisableContent(true);

					listView.setVisibility(View.INVISIBLE);
				}

				// Making the list view enabled
				listView.setEnabled(true);

				/****************************** Detecting what menu option the user clicked on and run the selected option ******************************/

				if (menu_option_string.equalsIgnoreCase("")) { // Doing nothing
				}
				else if (menu_option_string.equalsIgnoreCase("start game")) {

					startGame();
				}
				else if (menu_option_string.equalsIgnoreCase("reopen game")) {

					reopenGame();
				}
				else if (menu_option_string.equalsIgnoreCase("reorder roster")) {

					progressDialog("Loading roster" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							Intent intent = new Intent(GameActivity.this, ReorderRosterActivity.class);
							startActivityForResult(intent, 27);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("help")) {

					progressDialog("Loading help" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							Intent intent = new Intent(GameActivity.this, HelpActivity.class);
							startActivityForResult(intent, 22);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("fullscreen")) {

					progressDialog("Entering fullscreen" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							setFullscreen(true);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("fullscreen exit")) {

					progressDialog("Exiting fullscreen" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							setFullscreenExit(true);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("close game")) {

					closeGame();
				}
				else if (menu_option_string.equalsIgnoreCase("change team")) {

					changeTeam();
				}
				else if (menu_option_string.equalsIgnoreCase("end game")) {

					endThisGame();
				}
				else if (menu_option_string.equalsIgnoreCase("share result")) {

					progressDialog("Building list" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							shareResult();
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("print")) {

					progressDialog("Loading print" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							Intent intent = new Intent(GameActivity.this, PrintActivity.class);
							startActivityForResult(intent, 29);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("base preview")) {

					final RelativeLayout base_preview_relativelayout = (RelativeLayout) findViewById(R.id.game_base_preview_relativelayout);

					RelativeLayout blank_relativelayout_container = (RelativeLayout) findViewById(R.id.game_title_blank_relativelayout_container);

					RelativeLayout game_base_preview_relativelayout = (RelativeLayout) findViewById(R.id.game_base_preview_relativelayout);

					base_preview_relativelayout.setVisibility(View.VISIBLE);

					final RelativeLayout game_actual_content_relativelayout = (RelativeLayout) findViewById(R.id.game_content_relativelayout);

					RelativeLayout.LayoutParams content_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

					if (globalClass.getFullscreen()) {
						content_params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					}
					else {
						content_params.addRule(RelativeLayout.BELOW, blank_relativelayout_container.getId());
					}
					content_params.addRule(RelativeLayout.ABOVE, game_base_preview_relativelayout.getId());
					content_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
					content_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

					game_actual_content_relativelayout.setLayoutParams(content_params);
				}
				else if (menu_option_string.equalsIgnoreCase("statistics")) {

					progressDialog("Loading statistics" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							Intent intent = new Intent(GameActivity.this, GameStatisticsActivity.class);
							startActivityForResult(intent, 26);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("game events")) {

					if (!globalClass.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")) {

						progressDialog("Loading events" + "\n\n" + "Please wait ...");

						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							public void run() {

								Intent intent = new Intent(GameActivity.this, GameEventsActivity.class);
								startActivityForResult(intent, 25);
							}
						}, 100);
					}
				}
				else if (menu_option_string.equalsIgnoreCase("information")) {

					progressDialog("Loading information" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							Intent intent = new Intent(GameActivity.this, GameInformationActivity.class);
							startActivityForResult(intent, 24);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("landscape")) {

					setRotation();
				}
				else if (menu_option_string.equalsIgnoreCase("venue location")) {

					progressDialog("Loading map" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							GlobalClass globalClass = (GlobalClass) getApplicationContext();

							Intent intent = new Intent(GameActivity.this, MapActivity.class);
							intent.putExtra("title", globalClass.getGameInfoFieldFromArray("GAME_VENUE").toString());
							intent.putExtra("snippet", "This game is at " + globalClass.getGameInfoFieldFromArray("GAME_VENUE").toString());
							intent.putExtra("longitude", globalClass.getGameInfoFieldFromArray("GAME_VENUE_LONGITUDE").toString());
							intent.putExtra("latitude", globalClass.getGameInfoFieldFromArray("GAME_VENUE_LATITUDE").toString());

							startActivityForResult(intent, 28);
						}
					}, 100);
				}
				else if (menu_option_string.equalsIgnoreCase("undo")) {

					progressDialog("Performing undo" + "\n\n" + "Please wait ...");

					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {

							TextView 	home_score_button = (TextView)findViewById(R.id.game_home_score_button),
										away_score_button = (TextView)findViewById(R.id.game_away_score_button),
										game_innings_textview = (TextView)findViewById(R.id.game_innings_textview),
										game_status_textview = (TextView)findViewById(R.id.game_status_textview);

							GlobalClass globalClass = (GlobalClass) getApplicationContext();

							globalClass.restoreSnapshot();

							globalClass.writeGameDataFile(globalClass.getGameFilename());

							globalClass.writeGameInfoToFile(globalClass.getGameFilename());

							HashMap<String, String> inningsArray = new HashMap<String, String>();

							inningsArray = globalClass.getInningsArray();

							HashMap<String, String> gameinfoArray = new HashMap<String, String>();

							gameinfoArray = globalClass.getGameInfoArray();

							// Setting the innings' score and labels etc.
							for (int innings = 1; innings < 13; innings++) {

								int	game_innings = getResources().getIdentifier("game_innings_"+innings, "id", getPackageName()),
									game_opposision_score = getResources().getIdentifier("game_opposision_score_"+innings, "id", getPackageName()),
									game_innings_score = getResources().getIdentifier("game_innings_score_"+innings, "id", getPackageName()),
									game_players_name = getResources().getIdentifier("game_players_name_"+innings, "id", getPackageName()),
									game_players_photo_text = getResources().getIdentifier("game_players_photo_text_"+innings, "id", getPackageName()),
									game_players_sub = getResources().getIdentifier("game_players_sub_"+innings, "id", getPackageName()),
									game_players_captain_text = getResources().getIdentifier("game_players_captain_text_"+innings, "id", getPackageName());

								TextView 	game_opposision_score_text = (TextView)findViewById(game_opposision_score),
											game_innings_text = (TextView)findViewById(game_innings),
											game_innings_score_text = (TextView)findViewById(game_innings_score),
											game_players_name_text = (TextView)findViewById(game_players_name),
											game_players_photo_text_text = (TextView)findViewById(game_players_photo_text),
											game_players_sub_text = (TextView)findViewById(game_players_sub),
											game_players_captain_text_text = (TextView)findViewById(game_players_captain_text);

								game_opposision_score_text.setText(inningsArray.get("INNINGS_OPPONENTS_SCORE"+(innings)).toString());

								if (inningsArray.get("INNINGS"+(innings)).toString().equalsIgnoreCase("") || inningsArray.get("INNINGS"+(innings)).toString().equalsIgnoreCase("0")) {

									game_innings_text.setText("-");
								}
								else {

									game_innings_text.setText("Innings "+inningsArray.get("INNINGS"+(innings)).toString());
								}

								game_innings_score_text.setText(inningsArray.get("INNINGS_SCORE"+(innings)).toString());

								// The tiles take the restored game's state, as when the screen is built:
								// only a game in play has enabled tiles in the normal colour.
								boolean in_play_boolean = gameinfoArray.get("GAME_END").equalsIgnoreCase("IN PROGRESS");
								int tile_colour_int = getResources().getColor(in_play_boolean ? R.color.tile_text_colour : R.color.disabled_text);
								game_innings_text.setTextColor(tile_colour_int);
								game_opposision_score_text.setTextColor(tile_colour_int);
								game_innings_score_text.setTextColor(tile_colour_int);
								game_innings_text.setEnabled(in_play_boolean);
								game_opposision_score_text.setEnabled(in_play_boolean);

								// Setting the labels according to whether the label list is expanded
								if (globalClass.getLabelListExpanded()) {

									if (!globalClass.getFullscreen()) {

										// Display the captain symbol if there's a player in either this position or the 12 positions beyond
										if (gameinfoArray.get("GAME_PLAYER"+(innings)).toString().equalsIgnoreCase("") && gameinfoArray.get("GAME_PLAYER"+(innings+12)).toString().equalsIgnoreCase("")) {

											game_players_captain_text_text.setVisibility(View.INVISIBLE);
										}
										else {

											if (globalClass.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(gameinfoArray.get("GAME_PLAYER"+(innings)).toString())) {

												game_players_captain_text_text.setVisibility(View.VISIBLE);
											}
											else if (globalClass.getGameInfoFieldFromArray("GAME_CAPTAIN").toString().equalsIgnoreCase(gameinfoArray.get("GAME_PLAYER"+(innings+12)).toString())) {

												game_players_captain_text_text.setVisibility(View.VISIBLE);
											}
											else {

												game_players_captain_text_text.setVisibility(View.INVISIBLE);
											}
										}

										game_players_name_text.setText((innings)+". "+gameinfoArray.get("GAME_PLAYER"+(innings)).toString());
									}
									else {

										if (!gameinfoArray.get("GAME_PLAYER"+(innings)).equalsIgnoreCase("")) {

											String[] parts = gameinfoArray.get("GAME_PLAYER"+(innings)).split(" ");

											String line = (innings)+". "+"\n"+parts[0].toUpperCase().charAt(0)+" "+parts[parts.length-1].toUpperCase().charAt(0);

											game_players_name_text.setText(line);
										}
										else {

											game_players_name_text.setText((innings)+".");
										}
									}

									// Searching the players array for the player with this game player's full name and displaying the appropriate photo
									Boolean found_player = false;

									for (int search_index = 0; search_index < globalClass.getPlayersArraySize(); search_index++) {

										found_player = false;

										HashMap<String, String> playerArray = new HashMap<String, String>();

										playerArray = globalClass.getPlayerArray(search_index);

										if (gameinfoArray.get("GAME_PLAYER"+(innings)).toString().equalsIgnoreCase(playerArray.get("PLAYER_FORENAME")+" "+playerArray.get("PLAYER_SURNAME"))) {

											// Setting the player's photo and its rotation
											found_player = true;

											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

												game_players_photo_text_text.setBackground(new BitmapDrawable(getResources(), globalClass.processBitmap(
														playerArray.get("PLAYER_PHOTO").toString(), gameinfoArray.get("GAME_PLAYER"+(innings)).toString(),
														game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(playerArray.get("PLAYER_ROTATION").toString()))));
											}
											else {

												game_players_photo_text_text.setBackgroundDrawable(new BitmapDrawable(getResources(), globalClass.processBitmap(
														playerArray.get("PLAYER_PHOTO").toString(), gameinfoArray.get("GAME_PLAYER"+(innings)).toString(),
														game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(playerArray.get("PLAYER_ROTATION").toString()))));
											}
											break;
										}
									}

									if (!found_player) {

										if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

											game_players_photo_text_text.setBackground(new BitmapDrawable(getResources(), globalClass.processBitmap(
													"", "",
													game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), 0)));
										}
										else {

											game_players_photo_text_text.setBackgroundDrawable(new BitmapDrawable(getResources(), globalClass.processBitmap(
													"", "",
													game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), 0)));
										}
									}

									if (!globalClass.getFullscreen()) {

										game_players_sub_text.setText("Sub. "+gameinfoArray.get("GAME_PLAYER"+(innings+12)).toString());
									}
									else {

										if (!gameinfoArray.get("GAME_PLAYER"+(innings+12)).equalsIgnoreCase("")) {

											String[] parts = gameinfoArray.get("GAME_PLAYER"+(innings+12)).split(" ");

											String line = "Sub. "+"\n"+parts[0].toUpperCase().charAt(0)+" "+parts[parts.length-1].toUpperCase().charAt(0);

											game_players_sub_text.setText(line);
										}
										else {

											game_players_sub_text.setText("Sub.");
										}
									}

									if (!gameinfoArray.get("GAME_PLAYER"+(innings+12)).equalsIgnoreCase("")) {

										// Searching the players array for the player with this game player's full name and displaying the appropriate photo
										found_player = false;

										for (int search_index = 0; search_index < globalClass.getPlayersArraySize(); search_index++) {

											found_player = false;

											HashMap<String, String> playerArray = new HashMap<String, String>();

											playerArray = globalClass.getPlayerArray(search_index);

											if (gameinfoArray.get("GAME_PLAYER"+(innings+12)).toString().equalsIgnoreCase(playerArray.get("PLAYER_FORENAME")+" "+playerArray.get("PLAYER_SURNAME"))) {

												// Setting the player's photo and its rotation
												found_player = true;

												if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

													game_players_photo_text_text.setBackground(new BitmapDrawable(getResources(), globalClass.processBitmap(
															playerArray.get("PLAYER_PHOTO").toString(), gameinfoArray.get("GAME_PLAYER"+(innings+12)).toString(),
															game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(playerArray.get("PLAYER_ROTATION").toString()))));
												}
												else {

													game_players_photo_text_text.setBackgroundDrawable(new BitmapDrawable(getResources(), globalClass.processBitmap(
															playerArray.get("PLAYER_PHOTO").toString(), gameinfoArray.get("GAME_PLAYER"+(innings+12)).toString(),
															game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), Integer.parseInt(playerArray.get("PLAYER_ROTATION").toString()))));
												}
												break;
											}
										}

										if (!found_player) {

											if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

												game_players_photo_text_text.setBackground(new BitmapDrawable(getResources(), globalClass.processBitmap(
														"", "",
														game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), 0)));
											}
											else {

												game_players_photo_text_text.setBackgroundDrawable(new BitmapDrawable(getResources(), globalClass.processBitmap(
														"", "",
														game_players_photo_text_text,(int) getResources().getDimension(R.dimen.photo_size), 0)));
											}
										}
									}
								}
							}

							/****************** Resetting the ball parks - start ***********************************************************/

							int player_number = 1,
								player_innings = 1,
								player_indexer = 1;

							HashMap<String, String> ballparkArray = new HashMap<String, String>();

							// 12 players over 12 innings
							while (player_indexer < 145) {

								ballparkArray = new HashMap<String, String>();

								if (globalClass.getGameInfoFieldFromArray("GAME_PLAYER"+(player_number+12)).equalsIgnoreCase("")) {

									ballparkArray.put("BALLPARK_PLAYER_INDEX", ""+player_number);
								}
								else {

									ballparkArray.put("BALLPARK_PLAYER_INDEX", ""+(player_number+12));
								}

								ballparkArray.put("BALLPARK_INNINGS_INDEX", ""+player_innings);	// The innings index
								ballparkArray.put("BALLPARK_INDEX", ""+player_indexer);

								player_number++;

								globalClass.changeBallPark(player_indexer - 1, ballparkArray);

								if (player_indexer == 12) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 24) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 36) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 48) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 60) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 72) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 84) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 96) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 108) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 120) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 132) {

									player_number = 1;
									player_innings++;
								}
								else if (player_indexer == 144) {

									player_number = 1;
									player_innings++;
								}

								player_indexer++;
							}

							/****************** Resetting the ball parks - stop ***********************************************************/

							if (gameinfoArray.get("GAME_END").equalsIgnoreCase("NOT STARTED")) {

								game_status_textview.setText("Created");
							}
							else if (gameinfoArray.get("GAME_END").equalsIgnoreCase("IN PROGRESS")) {

								game_status_textview.setText("In play");
							}
							else if (gameinfoArray.get("GAME_END").equalsIgnoreCase("ENDED")) {

								game_status_textview.setText("Ended");
							}

							buildBallParks();

							updateBasePreview();

							// Displaying the game score
							if (gameinfoArray.get("GAME_OPPOSING_HOME_OR_AWAY").equalsIgnoreCase("Home")) {

								if (Integer.parseInt(gameinfoArray.get("GAME_TEAM_SCORE").toString()) < 100) {

									home_score_button.setText(gameinfoArray.get("GAME_TEAM_SCORE").toString());
								}
								else {

									home_score_button.setText("99");
								}

								if (Integer.parseInt(gameinfoArray.get("GAME_OPPONENTS_SCORE").toString()) < 100) {

									away_score_button.setText(gameinfoArray.get("GAME_OPPONENTS_SCORE").toString());
								}
								else {

									away_score_button.setText("99");
								}

								if (globalClass.getFullscreen()) {

									String home, away;

									if (Integer.parseInt(gameinfoArray.get("GAME_TEAM_SCORE").toString()) < 100) {

										home = gameinfoArray.get("GAME_TEAM_SCORE").toString();
									}
									else {

										home = "99";
									}

									if (Integer.parseInt(gameinfoArray.get("GAME_OPPONENTS_SCORE").toString()) < 100) {

										away = gameinfoArray.get("GAME_OPPONENTS_SCORE").toString();
									}
									else {

										away = "99";
									}

									game_innings_textview.setText(home + " - " + away);
								}
							}
							else {

								if (Integer.parseInt(gameinfoArray.get("GAME_TEAM_SCORE").toString()) < 100) {

									away_score_button.setText(gameinfoArray.get("GAME_TEAM_SCORE").toString());
								}
								else {

									away_score_button.setText("99");
								}

								if (Integer.parseInt(gameinfoArray.get("GAME_OPPONENTS_SCORE").toString()) < 100) {

									home_score_button.setText(gameinfoArray.get("GAME_OPPONENTS_SCORE").toString());
								}
								else {

									home_score_button.setText("99");
								}

								if (globalClass.getFullscreen()) {

									String away, home;

									if (Integer.parseInt(gameinfoArray.get("GAME_TEAM_SCORE").toString()) < 100) {

										away = gameinfoArray.get("GAME_TEAM_SCORE").toString();
									}
									else {

										away = "99";
									}

									if (Integer.parseInt(gameinfoArray.get("GAME_OPPONENTS_SCORE").toString()) < 100) {

										home = gameinfoArray.get("GAME_OPPONENTS_SCORE").toString();
									}
									else {

										home = "99";
									}

									game_innings_textview.setText(home + " - " + away);
								}
							}

							closeProgressDialog();

							// Enabling all content
							enableDisableContent(true);
						}
					}, 100);
				}

				// The menu has stopped moving
				globalClass.setMenuInMotionBoolean(false);
			}
		});
		a_card_view.startAnimation(animation);

		if (menu_option_string.equalsIgnoreCase("open menu")) {

			setMenu();
		}
	}

    /**
     * Slides the container from 0 to +width. The right margin of -width applied at the end keeps
     * it in the place where the slide left it.
     */
    public void close3dSlideMenu(){
        CardView container_cardview = (CardView) findViewById(R.id.game_3d_container_relativelayout);
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        globalVariable.setMenuInMotionBoolean(true);
        Integer x = container_cardview.getLayoutParams().width;
        // The end margin is -x because a positive translation moves the view right. Setting the
        // right margin to minus the width pushes it off the same way, so it does not jump back
        // when the animation ends.
        slide3dMenuIn(0, x, -x, "close");
    }

    /**
     * Slides the container back by -width, then resets the right margin to 0, which is its resting
     * open position.
     */
    public void open3dSlideMenu(){
        CardView container_cardview = (CardView) findViewById(R.id.game_3d_container_relativelayout);
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        globalVariable.setMenuInMotionBoolean(true);
        Integer x = container_cardview.getLayoutParams().width;
        slide3dMenuIn(0, -x, 0, "open");
    }

    /**
     * A TranslateAnimation only moves where the view is drawn, not its layout. The margin change
     * in onAnimationEnd is what actually leaves the view in its new position.
     */
    public void slide3dMenuIn(int start_x_int, int end_x_int, final int passed_margin_x_int, final String local_passed_action_string){
        final CardView container_cardview = (CardView) findViewById(R.id.game_3d_container_relativelayout);
        TranslateAnimation animation = new TranslateAnimation(start_x_int, end_x_int , 0, 0);
        // 333 ms for either direction.
        animation.setDuration(333);
        animation.setFillEnabled(true);
        final Integer local_passed_in_margin_x_int = passed_margin_x_int;
        animation.setAnimationListener(new Animation.AnimationListener() {

            // Runs once the slide has finished. For a close, the holder's children are removed
            // only at this point, so the content stays visible while it slides out.
            public void onAnimationEnd(Animation animation) {
                CardView container1_cardview = (CardView) findViewById(R.id.game_3d_container_relativelayout);
                TextView cover_textview = (TextView) findViewById(R.id.game_base_cover_textview);
                RelativeLayout holder_layout = (RelativeLayout) findViewById(R.id.game_3d_holder);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) container1_cardview.getLayoutParams();
                layoutParams.setMargins(0, 0, local_passed_in_margin_x_int, 0);
                container1_cardview.setLayoutParams(layoutParams);

                cover_textview.setBackgroundColor(getResources().getColor(R.color.background_color));
                // The cover is hidden after every slide, whether opening or closing.
                cover_textview.setVisibility(View.INVISIBLE);
                if (local_passed_action_string.equalsIgnoreCase("close")){
                    holder_layout.removeAllViews();
                }
            }
            public void onAnimationRepeat(Animation animation) {

            }
            public void onAnimationStart(Animation animation) {
            }
        });
        container_cardview.startAnimation(animation);
    }

    /**
     * Shows stats for the player in a team slot. If that slot has a substitute, the substitute is
     * shown instead.
     */
    public void playerStatsDialog(int player_index_int){
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        HashMap<String, String> game_info_map = new HashMap<String, String>();
        game_info_map = globalVariable.getGameInfoArray();
        // Slots 1 to 12 hold starters, and slot n + 12 holds the substitute for slot n. For
        // example, index 3 with a non-empty GAME_PLAYER15 becomes 15. Every GAME_PLAYER key must
        // be present, as an empty string when unused, or equalsIgnoreCase is called on null.
        int player_offset_int = 12;
        // Check for substitutions
        if (!game_info_map.get("GAME_PLAYER" + (player_index_int + player_offset_int)).equalsIgnoreCase("")){
            player_index_int = player_index_int + player_offset_int;
        }
        // "full" opens the statistics screen with request code 10. Any other setting runs
        // UpdateFeedTask with the slot index passed as a string.
        if (globalVariable.getStatsString().equalsIgnoreCase("full")){
            Intent playerIntent = new Intent(GameActivity.this, PlayerStatisticsActivity.class);
            playerIntent.putExtra("name", game_info_map.get("GAME_PLAYER" + player_index_int));
            startActivityForResult(playerIntent, 10);
        }else{
            new UpdateFeedTask().execute("" + player_index_int);
        }
        // The selection is cleared on both paths.
        globalVariable.setSelectedItem(-1);
    }

    /**
     * Opens the player picker to substitute a slot. The two checks below are separate ifs, but
     * GAME_END can match only one of them.
     */
    public void subPlayerDialog(int player_index_int){
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        HashMap<String, String> game_info_map = new HashMap<String, String>();
        game_info_map = globalVariable.getGameInfoArray();
        int player_offset_int = 12;
        // Check for substitutions
        if (!game_info_map.get("GAME_PLAYER" + (player_index_int + player_offset_int)).equalsIgnoreCase("")){
            player_index_int = player_index_int + player_offset_int;
        }
        // Before the game starts there is no limit. Picking a player here replaces whoever is in
        // the slot (or its substitute slot), and "substitute_not_started" is passed.
        if (globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("NOT STARTED")){
            // Set element variable
            final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
            final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
            final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
            TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

            header_textview.setText("Substitute player");
            // Make the show all items checkbox and label visible
            all_checkbox.setVisibility(View.VISIBLE);
            all_textview.setVisibility(View.VISIBLE);

            // Populate users and show the menu
            buildPlayerList();

            // Set check box
            all_checkbox.setChecked(false);

            // Set the checkbox change listner
            all_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildPlayerList();
                }
            });
            final int player_index_int_final = player_index_int;
            // Set list view items
            list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                    globalVariable.setCurrentPlayer(position);
                    closePlayerMenu(player_index_int_final, "substitute_not_started");
                }
            });
            closeProgressDialog();
            openPlayerMenu();
        }
        // During play, at most 2 substitutions have already been made (count < 3), and only a
        // starter slot can be replaced. A slot that already has a substitute becomes 13 or more
        // through the offset above, so it fails the < 13 test. GAME_SUB_COUNT is parsed only when
        // the game is in progress, because && short-circuits, and it must then be an integer
        // string.
        if (globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS") && (Integer.parseInt(globalVariable.getGameInfoFieldFromArray("GAME_SUB_COUNT")) < 3) && (player_index_int < 13)){
            // Set element variable
            final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
            final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
            final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
            TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

            header_textview.setText("Substitute player");
            // Make the show all items checkbox and label visible
            all_checkbox.setVisibility(View.VISIBLE);
            all_textview.setVisibility(View.VISIBLE);

            // Populate users and show the menu
            buildPlayerList();

            // Set check box
            all_checkbox.setChecked(false);

            // Set the checkbox change listner
            all_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildPlayerList();
                }
            });
            final int player_index_int_final = player_index_int;
            // Set list view items
            list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                    globalVariable.setCurrentPlayer(position);
                    closePlayerMenu(player_index_int_final, "substitute_started");
                }
            });
            closeProgressDialog();
            openPlayerMenu();
        }
        // The selection is cleared even when neither branch opened the picker.
        globalVariable.setSelectedItem(-1);
    }

    /**
     * Rebuilds the picker from the global player array. It keeps players from the settings
     * TEAM_NAME, or all players when the checkbox is ticked, and leaves out anyone already placed
     * in a game slot.
     */
    public void buildPlayerList(){
        // Set element variable
        ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
        CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        // Set players from global array
        HashMap<String, String> player_array_map = new HashMap<String, String>();
        player_listview_arraylist = new ArrayList<HashMap<String, Object>>();
        player_arraylist = new ArrayList<String>();
        player_email_arraylist = new ArrayList<String>();
        player_photo_arraylist = new ArrayList<String>();
        player_rotate_arraylist = new ArrayList<String>();
        // TEAM_NAME is compared case-insensitively against each player's PLAYER_TEAM_NAME.
        HashMap<String, String> user_data_array_map = new HashMap<String, String>();
        user_data_array_map = globalVariable.getSettingsArray();

        // Loop through the array and populate it using the relevant function in the global class
        for (int i = 0; i < globalVariable.getPlayersArraySize(); i++){
            player_array_map = globalVariable.getPlayerArray(i);

            // Only add players that are in the current team to the list
            if (player_array_map.get("PLAYER_TEAM_NAME").equalsIgnoreCase(user_data_array_map.get("TEAM_NAME")) || all_checkbox.isChecked()){
                // Remove any players that are already on the two teams
                HashMap<String, Object> player_map_object = new HashMap<String, Object>();
                boolean matches_bo = false;
                // j runs 1 to 24 to cover the 12 starter slots and their 12 substitute slots. The
                // match is on "forename surname", ignoring case. A player with the same full name
                // as someone already placed is also left out.
                for (int j = 1; j < 25; j++){
                    if (globalVariable.getGameInfoFieldFromArray("GAME_PLAYER" + j).toString().equalsIgnoreCase(player_array_map.get("PLAYER_FORENAME") + " " + player_array_map.get("PLAYER_SURNAME"))){
                        matches_bo = true;
                    }
                }
                if (!matches_bo){
                    // Add the data from the array to the player list view hash map
                    player_map_object.put("VALUE" , player_array_map.get("PLAYER_FORENAME") + " " + player_array_map.get("PLAYER_SURNAME"));
                    player_map_object.put("PHOTO" , player_array_map.get("PLAYER_PHOTO"));
                    player_map_object.put("ROTATE" , player_array_map.get("PLAYER_ROTATION"));
                    // SIZE is the same header_size for every row.
                    player_map_object.put("SIZE" , getResources().getInteger(R.integer.header_size));

                    player_listview_arraylist.add(player_map_object);
                    player_arraylist.add(player_array_map.get("PLAYER_FORENAME") + " " + player_array_map.get("PLAYER_SURNAME"));
                    player_email_arraylist.add(player_array_map.get("PLAYER_EMAIL"));
                    player_photo_arraylist.add(player_array_map.get("PLAYER_PHOTO"));
                    player_rotate_arraylist.add(player_array_map.get("PLAYER_ROTATION"));
                }
            }
        }

        // Build adaptor using the list view hash map and display in the list
        ListViewPlayerAdapter listViewAdapter = new ListViewPlayerAdapter(GameActivity.this, player_listview_arraylist);
        list_view.setAdapter(listViewAdapter);
    }

    /**
     * Opens the picker to fill a slot. Unlike substitution, this is allowed both before and during
     * play, and blocked only once GAME_END is "ENDED".
     */
    public void addPlayerDialog(int player_index_int){
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();

        HashMap<String, String> game_info_map = new HashMap<String, String>();
        game_info_map = globalVariable.getGameInfoArray();
        // Same rule as the other dialogs: a filled GAME_PLAYER(n + 12) redirects to the substitute
        // slot.
        int player_offset_int = 12;
        // Check for substitutions
        if (!game_info_map.get("GAME_PLAYER" + (player_index_int + player_offset_int)).equalsIgnoreCase("")){
            player_index_int = player_index_int + player_offset_int;
        }
        if (!globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("ENDED")){
            // Set element variable
            final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
            final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
            final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
            TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

            header_textview.setText("Add player");
            // Make the show all items checkbox and label visible
            all_checkbox.setVisibility(View.VISIBLE);
            all_textview.setVisibility(View.VISIBLE);

            // Populate users and show the menu
            buildPlayerList();

            // Set check box
            all_checkbox.setChecked(false);

            // Set the checkbox change listner
            all_checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    buildPlayerList();
                }
            });
            final int player_index_int_final = player_index_int;
            // Set list view items
            list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                    globalVariable.setCurrentPlayer(position);
                    closePlayerMenu(player_index_int_final, "add");
                }
            });
            closeProgressDialog();
            openPlayerMenu();
        }
        globalVariable.setSelectedItem(-1);
    }

    /**
     * Loads the record for one base and opens the base edit panel. The base index, record index
     * and selected index are stored even when the game is not in progress and the panel stays
     * closed.
     */
    public void makeBaseChanges(int base_index_int){
        GlobalClass globalVariable = (GlobalClass) getApplicationContext();
        globalVariable.setBaseIndexInt(base_index_int);
        // Look up the game data record for the selected base
        HashMap<String, String> game_data_array_map = new HashMap<String, String>();
        // The flag is reset before the lookup, so a base with no record never inherits the
        // previous base's true value. A record index of -1 means no record.
        globalVariable.setRecordExistsBoolean(false);
        int record_found_int = -1;
        if(globalVariable.doesRecordExistInGameDataArray(base_index_int)){
            record_found_int = globalVariable.getGameDataArrayRecordIndex(base_index_int);
            game_data_array_map = globalVariable.getGameDataArrayRecord(record_found_int);
            globalVariable.setRecordExistsBoolean(true);
        }
        globalVariable.setRecordIndex(record_found_int);

        // Set the array index to the selected index
        globalVariable.setSelectedIndex(base_index_int);

        // Check game is still in play
        if (globalVariable.getGameInfoFieldFromArray("GAME_END").equalsIgnoreCase("IN PROGRESS")){
            // Set element variable
            RelativeLayout game_base_relativelayout = (RelativeLayout) findViewById(R.id.game_base_relativelayout);
            // Display base edit menu
            // Disable game activity content
            enableDisableContent(false);

            // Find the base info layout
            LayoutInflater inflater = getLayoutInflater();
            View inflated_layout = inflater.inflate(R.layout.base_info_layout, null);

            // Clear the base info layout view
            game_base_relativelayout.removeAllViews();

            // Add the layout to the play ball relative layout
            game_base_relativelayout.addView(inflated_layout);

            // These lookups work only because the inflated layout has already been added to the
            // activity's view tree.
            TextView base_title_textview = (TextView) findViewById(R.id.base_info_base_textview);
            TextView rbi_title_textview = (TextView) findViewById(R.id.base_info_rbi_textview);
            TextView bb_title_textview = (TextView) findViewById(R.id.base_info_bb_textview);
            TextView balls_title_textview = (TextView) findViewById(R.id.base_info_balls_textview);
            TextView strikes_title_textview = (TextView) findViewById(R.id.base_info_strikes_textview);
            TextView out_title_textview = (TextView) findViewById(R.id.base_info_out_textview);
            TextView base_textview = (TextView) findViewById(R.id.base_info_base_value_textview);
            TextView rbi_textview = (TextView) findViewById(R.id.base_info_rbi_value_textview);
            TextView out_textview = (TextView) findViewById(R.id.base_info_out_value_textview);
            TextView strikes_textview = (TextView) findViewById(R.id.base_info_strikes_value_textview);
            TextView balls_textview = (TextView) findViewById(R.id.base_info_balls_value_textview);
            CheckBox bb_checkbox = (CheckBox) findViewById(R.id.base_info_bb_checkbox);

            base_number_textview = (TextView) findViewById(R.id.base_info_count_textview);

            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
            base_title_textview.setTypeface(typeface);
            rbi_title_textview.setTypeface(typeface);
            bb_title_textview.setTypeface(typeface);
            balls_title_textview.setTypeface(typeface);
            strikes_title_textview.setTypeface(typeface);
            out_title_textview.setTypeface(typeface);
            base_number_textview.setTypeface(typeface);
            base_number_textview.setVisibility(View.VISIBLE);

            // Focusable in touch mode is needed for requestFocus to take effect on a touch device.
            // This puts initial focus on a label rather than on any value field.
            rbi_title_textview.setFocusableInTouchMode(true);

            rbi_title_textview.requestFocus();

            // Each value field opens the same shared spinner list. The key given to the adapter
            // ("base", "rbi", "out", "balls", "strike") must be the same one passed to
            // closeBaseSpinnerMenu. Note that strikes uses the singular "strike".
            base_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set element variable
                    final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
                    final TextView base_textview = (TextView) findViewById(R.id.base_info_base_value_textview);
                    final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
                    final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
                    TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

                    header_textview.setText("Base options");
                    // Hide the show all items checkbox and label
                    all_checkbox.setVisibility(View.INVISIBLE);
                    all_textview.setVisibility(View.INVISIBLE);

                    // Set list view items
                    list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            closeBaseSpinnerMenu(position, "base");
                        }
                    });
                    // The current text is passed so the adapter receives the value now shown in
                    // the field.
                    ListViewBaseSpinnerAdapter listViewAdapter = new ListViewBaseSpinnerAdapter(GameActivity.this, "base", base_textview.getText().toString());
                    list_view.setAdapter(listViewAdapter);
                    openBaseSpinnerMenu();
                }
            });
            rbi_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set element variable
                    final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
                    final TextView rbi_textview = (TextView) findViewById(R.id.base_info_rbi_value_textview);
                    final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
                    final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
                    TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

                    header_textview.setText("RBI options");
                    // Hide the show all items checkbox and label
                    all_checkbox.setVisibility(View.INVISIBLE);
                    all_textview.setVisibility(View.INVISIBLE);

                    // Set list view items
                    list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            closeBaseSpinnerMenu(position, "rbi");
                        }
                    });
                    ListViewBaseSpinnerAdapter listViewAdapter = new ListViewBaseSpinnerAdapter(GameActivity.this, "rbi", rbi_textview.getText().toString());
                    list_view.setAdapter(listViewAdapter);
                    openBaseSpinnerMenu();
                }
            });
            out_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set element variable
                    final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
                    final TextView out_textview = (TextView) findViewById(R.id.base_info_out_value_textview);
                    final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
                    final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
                    TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

                    header_textview.setText("Out options");
                    // Hide the show all items checkbox and label
                    all_checkbox.setVisibility(View.INVISIBLE);
                    all_textview.setVisibility(View.INVISIBLE);

                    // Set list view items
                    list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            closeBaseSpinnerMenu(position, "out");
                        }
                    });
                    ListViewBaseSpinnerAdapter listViewAdapter = new ListViewBaseSpinnerAdapter(GameActivity.this, "out", out_textview.getText().toString());
                    list_view.setAdapter(listViewAdapter);
                    openBaseSpinnerMenu();
                }
            });
            balls_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set element variable
                    final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
                    final TextView balls_textview = (TextView) findViewById(R.id.base_info_balls_value_textview);
                    final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
                    final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
                    TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

                    header_textview.setText("Number of balls");
                    // Hide the show all items checkbox and label
                    all_checkbox.setVisibility(View.INVISIBLE);
                    all_textview.setVisibility(View.INVISIBLE);

                    // Set list view items
                    list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            closeBaseSpinnerMenu(position, "balls");
                        }
                    });
                    ListViewBaseSpinnerAdapter listViewAdapter = new ListViewBaseSpinnerAdapter(GameActivity.this, "balls", balls_textview.getText().toString());
                    list_view.setAdapter(listViewAdapter);
                    openBaseSpinnerMenu();
                }
            });
            strikes_textview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Set element variable
                    final ListView list_view = (ListView) findViewById(R.id.game_spinner_list_listview);
                    final TextView strikes_textview = (TextView) findViewById(R.id.base_info_strikes_value_textview);
                    final CheckBox all_checkbox = (CheckBox) findViewById(R.id.game_spinner_list_all_checkbox);
                    final TextView all_textview = (TextView) findViewById(R.id.game_spinner_list_all_textview);
                    TextView header_textview = (TextView) findViewById(R.id.game_spinner_header_textview);

                    header_textview.setText("Number of strikes");
                    // Hide the show all items checkbox and label
                    all_checkbox.setVisibility(View.INVISIBLE);
                    all_textview.setVisibility(View.INVISIBLE);

                    // Set list view items
                    list_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            closeBaseSpinnerMenu(position, "strike");
                        }
                    });
                    ListViewBaseSpinnerAdapter listViewAdapter = new ListViewBaseSpinnerAdapter(GameActivity.this, "strike", strikes_textview.getText().toString());
                    list_view.setAdapter(listViewAdapter);
                    openBaseSpinnerMenu();
                }
            });
            // Populate the current values
            if (globalVariable.getRecordExistsBoolean()){
                // Properly prepare the base number display and set the value
                if (game_data_array_map.get("CURRENT_BASE").toString().equalsIgnoreCase("0")){
                    base_number_textview.setText("AB");
                }else{
                    base_number_textview.setText(game_data_array_map.get("CURRENT_BASE").toString() + "B");
                }

                // Properly prepare the base dropdown display and set the value
                if (game_data_array_map.get("FIRST_BASE").toString().equalsIgnoreCase("")){
                    base_textview.setText("AB");
                }else{
                    base_textview.setText(game_data_array_map.get("FIRST_BASE").toString());
                }

                // Properly prepare the rbi display (no value needed) and set the value
                rbi_textview.setText(game_data_array_map.get("RBI").toString());

                // Properly prepare the out dropdown display and set the value
                if (game_data_array_map.get("OUT").toString().equalsIgnoreCase("")){
                    out_textview.setText("Not out");
                }else{
                    out_textview.setText(game_data_array_map.get("OUT").toString());
                }

                // Properly prepare the strikes display (no value needed) and set the value
                strikes_textview.setText(game_data_array_map.get("STRIKES").toString());

                // Properly prepare the balls display (no value needed) and set the value
                balls_textview.setText(game_data_array_map.get("BALLS").toString());

                // Set the global out flag from the out value
                if (game_data_array_map.get("OUT").toString().equalsIgnoreCase("") || game_data_array_map.get("OUT").toString().equalsIgnoreCase("Not out")){
                    globalVariable.setOutBoolean(false);
                }else{
                    globalVariable.setOutBoolean(true);
                }

                // Properly prepare the bb checkbox and set value
                bb_checkbox.setChecked(Boolean.parseBoolean(game_data_array_map.get("BB").toString()));

                // Update ball park
                globalVariable.setCurrentBallParkBase(game_data_array_map.get("CURRENT_BASE").toString());
            }else{
                // Set the base number display
                base_number_textview.setText("AB");
                // Set the base dropdown value
                base_textview.setText("AB");
                // Set the rbi value
                rbi_textview.setText("0");
                // Set the out dropdown value
                out_textview.setText("Not out");
                // Set the strikes value
                strikes_textview.setText("0");
                // Set the balls value
                balls_textview.setText("0");
                // Set the BB checkbox
                bb_checkbox.setChecked(false);

                // Update ball park
                globalVariable.setCurrentBallParkBase("0");
                globalVariable.setOutBoolean(false);
            }
            // Close the progress dialog
            closeProgressDialog();

            enableDisableContent(false);

            game_base_relativelayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Greys out innings 1 to 12 and marks the game as ended. The view ids are looked up by name,
     * so the layout must define all three ids for every inning, or findViewById returns null.
     */
    public void endGame(){
        // Grey out the innings and scores
        TextView status_textview = (TextView) findViewById(R.id.game_status_textview);
        for (int i = 1; i < 13; i++){
            int innings_rid_int = getResources().getIdentifier("game_innings_" + i, "id", getPackageName());
            // "opposision" must stay spelled exactly as the layout id, because it is resolved by
            // name at run time.
            int opposition_score_rid_int = getResources().getIdentifier("game_opposision_score_" + i, "id", getPackageName());
            int innings_score_rid_int = getResources().getIdentifier("game_innings_score_" + i, "id", getPackageName());

            TextView opposition_score_textview = (TextView) findViewById(opposition_score_rid_int);
            TextView innings_textview = (TextView) findViewById(innings_rid_int);
            TextView innings_score_textview = (TextView) findViewById(innings_score_rid_int);

            // The innings score is only recoloured. The opposition score and the innings label are
            // also disabled.
            innings_score_textview.setTextColor(getResources().getColor(R.color.disabled_text));
            opposition_score_textview.setTextColor(getResources().getColor(R.color.disabled_text));
            innings_textview.setTextColor(getResources().getColor(R.color.disabled_text));

            opposition_score_textview.setEnabled(false);
            innings_textview.setEnabled(false);
        }

        // The ball parks are rebuilt before the status text changes to "Ended".
        buildBallParks();

        status_textview.setText("Ended");
    }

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

    public void startGame()
    {
        CardView mControlsContainerCardView=(CardView) findViewById(R.id.game_messages_container_relativelayout);
        LayoutInflater layoutInflater = getLayoutInflater();
        // The dialog layout is inflated without a parent and replaces whatever the card held. The
        // three lookups below search the whole activity, so they find these buttons only after
        // addView has run.
        View removeAllView = layoutInflater.inflate(R.layout.yes_no_layout, null);

        //clear removeAllViews
        mControlsContainerCardView.removeAllViews();
        mControlsContainerCardView.addView(removeAllView);

        TextView twoButtonContentTextView=(TextView) findViewById(R.id.two_button_content_textview);
        TextView twoButtonNoButtonTextView=(TextView) findViewById(R.id.two_button_no_button_textview);
        TextView twoButtonYesButtonTextView=(TextView) findViewById(R.id.two_button_yes_button_textview);


        // Both fonts are loaded from assets on every call, so the files must exist under
        // assets/fonts.
        Typeface robotoRegular= Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface robotoMedium= Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        twoButtonYesButtonTextView.setTypeface(robotoMedium);
        twoButtonNoButtonTextView.setTypeface(robotoMedium);

        twoButtonContentTextView.setTypeface(robotoRegular);


        twoButtonContentTextView.setText("Start the game?");

        twoButtonYesButtonTextView.setText("START");

        twoButtonNoButtonTextView.setText("CANCEL");

        twoButtonNoButtonTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancel only calls closeProgressDialog; no game data is read or written on this
                // path.
                closeProgressDialog();
            }
        });

        twoButtonYesButtonTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeProgressDialog();
                // This cast requires the application class to be GlobalClass; any other class
                // throws ClassCastException.
                GlobalClass globalClass = (GlobalClass)getApplicationContext();




                HashMap<String,String> gameInfo = new HashMap<String,String>();
                gameInfo = globalClass.getGameInfoArray();
                // GAME_CAPTAIN must be present in the map, otherwise toString is called on null
                // and throws.
                final String captain = gameInfo.get("GAME_CAPTAIN").toString();

                // Only an exactly empty captain stops the start; a name made of spaces passes this
                // check.
                if(captain.toString().equalsIgnoreCase(""))
                {
                    displayInformationDialog("A captain needs to be appointed");

                }
                else
                {
                    progressDialog("Starting game\n\nPlease wait ...");


                    final Handler handler = new Handler();
                    // Posting the work 100 ms later gives the UI thread back first, so the
                    // progress message can be drawn before the snapshot, file write and row
                    // rebuild run. The Handler is bound to the main looper because onClick runs
                    // there.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            final TextView tv_game_status = (TextView) findViewById(R.id.game_status_textview);
                            GlobalClass globalClass = (GlobalClass)getApplicationContext();
                            // Called before the game info is replaced and written, so it runs on
                            // the state from before the start.
                            globalClass.createSnapshot();

                            tv_game_status.setText("In play");

                            // The map written back holds exactly the keys listed here. Every
                            // listed key must already be in the game info, since a missing one
                            // makes get return null and toString throw. GAME_END is forced to IN
                            // PROGRESS and GAME_WINNERS emptied; all other values are carried over
                            // unchanged.
                            HashMap<String,String> tempGameInfo = new HashMap<String,String>();
                            HashMap<String,String> gameInfo = globalClass.getGameInfoArray();

                            tempGameInfo.put("GAME_OPPOSING_TEAM_NAME", gameInfo.get("GAME_OPPOSING_TEAM_NAME").toString());
                            tempGameInfo.put("GAME_HOME_TEAM_NAME", gameInfo.get("GAME_HOME_TEAM_NAME").toString());
                            tempGameInfo.put("GAME_MODIFIED", gameInfo.get("GAME_MODIFIED").toString());
                            tempGameInfo.put("GAME_DATE", gameInfo.get("GAME_DATE").toString());
                            tempGameInfo.put("GAME_VENUE", gameInfo.get("GAME_VENUE").toString());
                            tempGameInfo.put("GAME_VENUE_LONGITUDE", gameInfo.get("GAME_VENUE_LONGITUDE").toString());
                            tempGameInfo.put("GAME_VENUE_LATITUDE", gameInfo.get("GAME_VENUE_LATITUDE").toString());
                            tempGameInfo.put("GAME_OPPOSING_HOME_OR_AWAY", gameInfo.get("GAME_OPPOSING_HOME_OR_AWAY").toString());
                            tempGameInfo.put("GAME_FILENAME", gameInfo.get("GAME_FILENAME").toString());
                            tempGameInfo.put("GAME_OPPONENTS_SCORE", gameInfo.get("GAME_OPPONENTS_SCORE").toString());
                            tempGameInfo.put("GAME_TEAM_SCORE", gameInfo.get("GAME_TEAM_SCORE").toString());
                            tempGameInfo.put("GAME_END", "IN PROGRESS");
                            tempGameInfo.put("GAME_WINNERS", "");
                            tempGameInfo.put("GAME_SUB_COUNT", gameInfo.get("GAME_SUB_COUNT").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL1", gameInfo.get("GAME_PLAYER_EMAIL1").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL2", gameInfo.get("GAME_PLAYER_EMAIL2").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL3", gameInfo.get("GAME_PLAYER_EMAIL3").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL4", gameInfo.get("GAME_PLAYER_EMAIL4").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL5", gameInfo.get("GAME_PLAYER_EMAIL5").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL6", gameInfo.get("GAME_PLAYER_EMAIL6").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL7", gameInfo.get("GAME_PLAYER_EMAIL7").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL8", gameInfo.get("GAME_PLAYER_EMAIL8").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL9", gameInfo.get("GAME_PLAYER_EMAIL9").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL10", gameInfo.get("GAME_PLAYER_EMAIL10").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL11", gameInfo.get("GAME_PLAYER_EMAIL11").toString());
                            tempGameInfo.put("GAME_PLAYER_EMAIL12", gameInfo.get("GAME_PLAYER_EMAIL12").toString());
                            tempGameInfo.put("GAME_PLAYER1", gameInfo.get("GAME_PLAYER1").toString());
                            tempGameInfo.put("GAME_PLAYER2", gameInfo.get("GAME_PLAYER2").toString());
                            tempGameInfo.put("GAME_PLAYER3", gameInfo.get("GAME_PLAYER3").toString());
                            tempGameInfo.put("GAME_PLAYER4", gameInfo.get("GAME_PLAYER4").toString());
                            tempGameInfo.put("GAME_PLAYER5", gameInfo.get("GAME_PLAYER5").toString());
                            tempGameInfo.put("GAME_PLAYER6", gameInfo.get("GAME_PLAYER6").toString());
                            tempGameInfo.put("GAME_PLAYER7", gameInfo.get("GAME_PLAYER7").toString());
                            tempGameInfo.put("GAME_PLAYER8", gameInfo.get("GAME_PLAYER8").toString());
                            tempGameInfo.put("GAME_PLAYER9", gameInfo.get("GAME_PLAYER9").toString());
                            tempGameInfo.put("GAME_PLAYER10", gameInfo.get("GAME_PLAYER10").toString());
                            tempGameInfo.put("GAME_PLAYER11", gameInfo.get("GAME_PLAYER11").toString());
                            tempGameInfo.put("GAME_PLAYER12", gameInfo.get("GAME_PLAYER12").toString());
                            tempGameInfo.put("GAME_PLAYER13", gameInfo.get("GAME_PLAYER13").toString());
                            tempGameInfo.put("GAME_PLAYER14", gameInfo.get("GAME_PLAYER14").toString());
                            tempGameInfo.put("GAME_PLAYER15", gameInfo.get("GAME_PLAYER15").toString());
                            tempGameInfo.put("GAME_PLAYER16", gameInfo.get("GAME_PLAYER16").toString());
                            tempGameInfo.put("GAME_PLAYER17", gameInfo.get("GAME_PLAYER17").toString());
                            tempGameInfo.put("GAME_PLAYER18", gameInfo.get("GAME_PLAYER18").toString());
                            tempGameInfo.put("GAME_PLAYER19", gameInfo.get("GAME_PLAYER19").toString());
                            tempGameInfo.put("GAME_PLAYER20", gameInfo.get("GAME_PLAYER20").toString());
                            tempGameInfo.put("GAME_PLAYER21", gameInfo.get("GAME_PLAYER21").toString());
                            tempGameInfo.put("GAME_PLAYER22", gameInfo.get("GAME_PLAYER22").toString());
                            tempGameInfo.put("GAME_PLAYER23", gameInfo.get("GAME_PLAYER23").toString());
                            tempGameInfo.put("GAME_PLAYER24", gameInfo.get("GAME_PLAYER24").toString());
                            tempGameInfo.put("GAME_CAPTAIN", gameInfo.get("GAME_CAPTAIN").toString());

                            // The new map is handed over before the write, so the file gets the IN
                            // PROGRESS values.
                            globalClass.changeGameInfoArray(tempGameInfo);
                            globalClass.writeGameInfoToFile(globalClass.getGameFilename());

                            // Runs i = 1 to 12, one pass per innings row.
                            for(int i=1;i<13;i++)
                            {
                                // Ids are resolved by name at runtime, so these strings must match
                                // the layout ids exactly as spelled. For i = 3 they are
                                // game_innings_3, game_opposision_score_3 and
                                // game_innings_score_3.
                                int temp_innings_id = getResources().getIdentifier("game_innings_" + i, "id", getPackageName());
                                int temp_opposition_score_id = getResources().getIdentifier("game_opposision_score_" + i, "id", getPackageName());
                                int temp_team_score_id = getResources().getIdentifier("game_innings_score_" + i,"id",getPackageName());

                                // et_team_score holds the opposition-score view, not the team
                                // score.
                                TextView et_team_score=(TextView) findViewById(temp_opposition_score_id);
                                TextView et_innings=(TextView) findViewById(temp_innings_id);
                                TextView et_score=(TextView) findViewById(temp_team_score_id);

                                et_score.setTextColor(getResources().getColor(R.color.tile_text_colour));
                                et_team_score.setTextColor(getResources().getColor(R.color.tile_text_colour));
                                et_innings.setTextColor(getResources().getColor(R.color.tile_text_colour));

                                // Only the opposition-score and innings views are enabled here.
                                // The team-score view gets its colour, but its enabled state is
                                // left as it was.
                                et_team_score.setEnabled(true);
                                et_innings.setEnabled(true);


                            }






                            // Runs only after the file write and the row pass, both on this same
                            // posted runnable.
                            buildBallParks();

                            // Closes the progress message opened before the post. If anything
                            // above throws, this line is never reached.
                            closeProgressDialog();
                        }
                    }, 100);
                }

            }
        });

        // Called with false before the card is shown, while the question waits for an answer.
        enableDisableContent(false);
        mControlsContainerCardView.setVisibility(View.VISIBLE);


    }

    /**
     * Same dialog and same work as startGame(), but the Yes path has no captain check. It always
     * resets GAME_END to IN PROGRESS and clears GAME_WINNERS, turning a finished game back into
     * one in play.
     */
    public void reopenGame()
    {
        CardView mControlsContainerCardView=(CardView) findViewById(R.id.game_messages_container_relativelayout);
        LayoutInflater layoutInflater = getLayoutInflater();
        View removeAllView = layoutInflater.inflate(R.layout.yes_no_layout, null);

        //clear removeAllViews
        mControlsContainerCardView.removeAllViews();
        mControlsContainerCardView.addView(removeAllView);

        // These lookups find the dialog's views only because addView ran just above.
        TextView twoButtonContentTextView=(TextView) findViewById(R.id.two_button_content_textview);
        TextView twoButtonNoButtonTextView=(TextView) findViewById(R.id.two_button_no_button_textview);
        TextView twoButtonYesButtonTextView=(TextView) findViewById(R.id.two_button_yes_button_textview);


        Typeface robotoRegular= Typeface.createFromAsset(getAssets(), "fonts/Roboto-Regular.ttf");
        Typeface robotoMedium= Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf");

        twoButtonYesButtonTextView.setTypeface(robotoMedium);
        twoButtonNoButtonTextView.setTypeface(robotoMedium);

        twoButtonContentTextView.setTypeface(robotoRegular);


        twoButtonContentTextView.setText("Re-open the game?");

        twoButtonYesButtonTextView.setText("RE-OPEN");

        twoButtonNoButtonTextView.setText("CANCEL");

        twoButtonNoButtonTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                closeProgressDialog();
            }
        });

        twoButtonYesButtonTextView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // The question card is closed and replaced by the progress message straight away.
                closeProgressDialog();
                progressDialog("Reopening game\n\nPlease wait ...");

                final Handler handler = new Handler();
                // Same 100 ms post as in startGame(), so the progress message can appear before
                // the work runs.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        final TextView tv_game_status = (TextView) findViewById(R.id.game_status_textview);
                        // Same cast rule as in startGame(): the application class must be
                        // GlobalClass.
                        GlobalClass globalClass = (GlobalClass)getApplicationContext();
                        globalClass.createSnapshot();

                        tv_game_status.setText("In play");

                        // Same key list and rules as in startGame(). Every listed key must exist,
                        // GAME_END becomes IN PROGRESS and GAME_WINNERS becomes empty.
                        HashMap<String,String> tempGameInfo = new HashMap<String,String>();
                        HashMap<String,String> gameInfo = globalClass.getGameInfoArray();

                        tempGameInfo.put("GAME_OPPOSING_TEAM_NAME", gameInfo.get("GAME_OPPOSING_TEAM_NAME").toString());
                        tempGameInfo.put("GAME_HOME_TEAM_NAME", gameInfo.get("GAME_HOME_TEAM_NAME").toString());
                        tempGameInfo.put("GAME_MODIFIED", gameInfo.get("GAME_MODIFIED").toString());
                        tempGameInfo.put("GAME_DATE", gameInfo.get("GAME_DATE").toString());
                        tempGameInfo.put("GAME_VENUE", gameInfo.get("GAME_VENUE").toString());
                        tempGameInfo.put("GAME_VENUE_LONGITUDE", gameInfo.get("GAME_VENUE_LONGITUDE").toString());
                        tempGameInfo.put("GAME_VENUE_LATITUDE", gameInfo.get("GAME_VENUE_LATITUDE").toString());
                        tempGameInfo.put("GAME_OPPOSING_HOME_OR_AWAY", gameInfo.get("GAME_OPPOSING_HOME_OR_AWAY").toString());
                        tempGameInfo.put("GAME_FILENAME", gameInfo.get("GAME_FILENAME").toString());
                        tempGameInfo.put("GAME_OPPONENTS_SCORE", gameInfo.get("GAME_OPPONENTS_SCORE").toString());
                        tempGameInfo.put("GAME_TEAM_SCORE", gameInfo.get("GAME_TEAM_SCORE").toString());
                        tempGameInfo.put("GAME_END", "IN PROGRESS");
                        tempGameInfo.put("GAME_WINNERS", "");
                        tempGameInfo.put("GAME_SUB_COUNT", gameInfo.get("GAME_SUB_COUNT").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL1", gameInfo.get("GAME_PLAYER_EMAIL1").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL2", gameInfo.get("GAME_PLAYER_EMAIL2").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL3", gameInfo.get("GAME_PLAYER_EMAIL3").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL4", gameInfo.get("GAME_PLAYER_EMAIL4").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL5", gameInfo.get("GAME_PLAYER_EMAIL5").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL6", gameInfo.get("GAME_PLAYER_EMAIL6").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL7", gameInfo.get("GAME_PLAYER_EMAIL7").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL8", gameInfo.get("GAME_PLAYER_EMAIL8").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL9", gameInfo.get("GAME_PLAYER_EMAIL9").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL10", gameInfo.get("GAME_PLAYER_EMAIL10").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL11", gameInfo.get("GAME_PLAYER_EMAIL11").toString());
                        tempGameInfo.put("GAME_PLAYER_EMAIL12", gameInfo.get("GAME_PLAYER_EMAIL12").toString());
                        tempGameInfo.put("GAME_PLAYER1", gameInfo.get("GAME_PLAYER1").toString());
                        tempGameInfo.put("GAME_PLAYER2", gameInfo.get("GAME_PLAYER2").toString());
                        tempGameInfo.put("GAME_PLAYER3", gameInfo.get("GAME_PLAYER3").toString());
                        tempGameInfo.put("GAME_PLAYER4", gameInfo.get("GAME_PLAYER4").toString());
                        tempGameInfo.put("GAME_PLAYER5", gameInfo.get("GAME_PLAYER5").toString());
                        tempGameInfo.put("GAME_PLAYER6", gameInfo.get("GAME_PLAYER6").toString());
                        tempGameInfo.put("GAME_PLAYER7", gameInfo.get("GAME_PLAYER7").toString());
                        tempGameInfo.put("GAME_PLAYER8", gameInfo.get("GAME_PLAYER8").toString());
                        tempGameInfo.put("GAME_PLAYER9", gameInfo.get("GAME_PLAYER9").toString());
                        tempGameInfo.put("GAME_PLAYER10", gameInfo.get("GAME_PLAYER10").toString());
                        tempGameInfo.put("GAME_PLAYER11", gameInfo.get("GAME_PLAYER11").toString());
                        tempGameInfo.put("GAME_PLAYER12", gameInfo.get("GAME_PLAYER12").toString());
                        tempGameInfo.put("GAME_PLAYER13", gameInfo.get("GAME_PLAYER13").toString());
                        tempGameInfo.put("GAME_PLAYER14", gameInfo.get("GAME_PLAYER14").toString());
                        tempGameInfo.put("GAME_PLAYER15", gameInfo.get("GAME_PLAYER15").toString());
                        tempGameInfo.put("GAME_PLAYER16", gameInfo.get("GAME_PLAYER16").toString());
                        tempGameInfo.put("GAME_PLAYER17", gameInfo.get("GAME_PLAYER17").toString());
                        tempGameInfo.put("GAME_PLAYER18", gameInfo.get("GAME_PLAYER18").toString());
                        tempGameInfo.put("GAME_PLAYER19", gameInfo.get("GAME_PLAYER19").toString());
                        tempGameInfo.put("GAME_PLAYER20", gameInfo.get("GAME_PLAYER20").toString());
                        tempGameInfo.put("GAME_PLAYER21", gameInfo.get("GAME_PLAYER21").toString());
                        tempGameInfo.put("GAME_PLAYER22", gameInfo.get("GAME_PLAYER22").toString());
                        tempGameInfo.put("GAME_PLAYER23", gameInfo.get("GAME_PLAYER23").toString());
                        tempGameInfo.put("GAME_PLAYER24", gameInfo.get("GAME_PLAYER24").toString());
                        tempGameInfo.put("GAME_CAPTAIN", gameInfo.get("GAME_CAPTAIN").toString());

                        globalClass.changeGameInfoArray(tempGameInfo);
                        globalClass.writeGameInfoToFile(globalClass.getGameFilename());

                        // Same 12-row pass as in startGame(); the ids must match the layout names
                        // as spelled.
                        for(int i=1;i<13;i++)
                        {
                            int temp_innings_id = getResources().getIdentifier("game_innings_" + i, "id", getPackageName());
                            int temp_opposition_score_id = getResources().getIdentifier("game_opposision_score_" + i, "id", getPackageName());
                            int temp_team_score_id = getResources().getIdentifier("game_innings_score_" + i,"id",getPackageName());

                            // As in startGame(), et_team_score holds the opposition-score view.
                            TextView et_team_score=(TextView) findViewById(temp_opposition_score_id);
                            TextView et_innings=(TextView) findViewById(temp_innings_id);
                            TextView et_score=(TextView) findViewById(temp_team_score_id);

                            et_score.setTextColor(getResources().getColor(R.color.tile_text_colour));
                            et_team_score.setTextColor(getResources().getColor(R.color.tile_text_colour));
                            et_innings.setTextColor(getResources().getColor(R.color.tile_text_colour));

                            et_team_score.setEnabled(true);
                            et_innings.setEnabled(true);


                        }


                        buildBallParks();

                        closeProgressDialog();
                    }
                }, 100);



            }

        });

        enableDisableContent(false);
        mControlsContainerCardView.setVisibility(View.VISIBLE);


    }

    /**
     * Asks for confirmation before ending the game. Clearing the container first leaves only one
     * copy of the yes/no layout, so the findViewById calls below find the buttons just added and
     * not stale ones.
     */
    public void endThisGame(){

		CardView messages_container_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
    	// Inflating with a null parent drops the layout params of the layout's root view.
    	View yes_no_layout = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
		messages_container_cardview.removeAllViews();
		messages_container_cardview.addView(yes_no_layout);
		
		TextView textview_information_message = (TextView)  findViewById(R.id.two_button_content_textview);
		TextView textview_no_button = (TextView) findViewById(R.id.two_button_no_button_textview);
		TextView textview_yes_button = (TextView) findViewById(R.id.two_button_yes_button_textview);
		Typeface typeface_roboto_regular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
		Typeface typeface_roboto_medium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
		
		textview_yes_button.setTypeface(typeface_roboto_medium);
		textview_no_button.setTypeface(typeface_roboto_medium);
		textview_information_message.setTypeface(typeface_roboto_regular);
		
		
		textview_information_message.setText("End the game?" );
		textview_yes_button.setText("END");
		textview_no_button.setText("CANCEL");

		textview_no_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancel only closes the prompt and leaves the game info unchanged.
				closeProgressDialog();
			}
		});
		
		textview_yes_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeProgressDialog();
				// The progress message is set first, and the real work runs on the UI thread 100
				// ms later.
				progressDialog("Ending game\n\nPlease wait ...");
			    
				Handler handler_delay_end_game = new Handler();
				handler_delay_end_game.postDelayed(new Runnable(){
					public void run() {
						
						CardView messages_container_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
						
					    //set up global class stuff
						GlobalClass globalClass = (GlobalClass) getApplicationContext();
						
						// Runs before changeGameInfoArray, so it is called while the info map
						// still holds its values from before the end.
						globalClass.createSnapshot();
						
						HashMap<String, String> game_info_array = new HashMap<>();
			    		game_info_array = globalClass.getGameInfoArray();
			    		
			    		HashMap<String, String> temp_map = new HashMap<>();
			    		// Every key copied here must exist in the game info map, or
			    		// get(...).toString() throws a NullPointerException and the game is not
			    		// ended. Any key not listed is left out of temp_map.
			    		temp_map.put("GAME_OPPOSING_TEAM_NAME", game_info_array.get("GAME_OPPOSING_TEAM_NAME").toString() );
			    		temp_map.put("GAME_HOME_TEAM_NAME", game_info_array.get("GAME_HOME_TEAM_NAME").toString() );
			    		temp_map.put("GAME_MODIFIED", game_info_array.get("GAME_MODIFIED").toString() );
			    		temp_map.put("GAME_DATE", game_info_array.get("GAME_DATE").toString() );
			    		temp_map.put("GAME_VENUE", game_info_array.get("GAME_VENUE").toString() );
			    		temp_map.put("GAME_VENUE_LONGITUDE", game_info_array.get("GAME_VENUE_LONGITUDE").toString() );
			    		temp_map.put("GAME_VENUE_LATITUDE", game_info_array.get("GAME_VENUE_LATITUDE").toString() );
			    		temp_map.put("GAME_OPPOSING_HOME_OR_AWAY", game_info_array.get("GAME_OPPOSING_HOME_OR_AWAY").toString() );
			    		temp_map.put("GAME_FILENAME", game_info_array.get("GAME_FILENAME").toString() );
			    		temp_map.put("GAME_OPPONENTS_SCORE", game_info_array.get("GAME_OPPONENTS_SCORE").toString() );
			    		temp_map.put("GAME_TEAM_SCORE", game_info_array.get("GAME_TEAM_SCORE").toString() );
			    		// GAME_WINNERS is chosen from the two scores, which must parse as integers
			    		// or parseInt throws. For example, opponents "3" and team "1" stores the
			    		// opposing team name, and "2" and "2" stores "Match drawn".
			    		temp_map.put("GAME_END", "ENDED" );
			    		//winners variable
			    		if( Integer.parseInt( game_info_array.get("GAME_OPPONENTS_SCORE").toString() ) > Integer.parseInt(game_info_array.get("GAME_TEAM_SCORE").toString())){
			    			//the opposing team won the match
			    			temp_map.put("GAME_WINNERS", game_info_array.get("GAME_OPPOSING_TEAM_NAME").toString() );
			    		}else if( Integer.parseInt( game_info_array.get("GAME_OPPONENTS_SCORE").toString() ) < Integer.parseInt(game_info_array.get("GAME_TEAM_SCORE").toString())){
			    			//your team won the match
			    			temp_map.put("GAME_WINNERS", game_info_array.get("GAME_HOME_TEAM_NAME").toString() );
			    		}else{
			    			//match was drawn
			    			temp_map.put("GAME_WINNERS", "Match drawn" );
			    		}
			    		temp_map.put("GAME_SUB_COUNT", game_info_array.get("GAME_SUB_COUNT").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL1", game_info_array.get("GAME_PLAYER_EMAIL1").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL2", game_info_array.get("GAME_PLAYER_EMAIL2").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL3", game_info_array.get("GAME_PLAYER_EMAIL3").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL4", game_info_array.get("GAME_PLAYER_EMAIL4").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL5", game_info_array.get("GAME_PLAYER_EMAIL5").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL6", game_info_array.get("GAME_PLAYER_EMAIL6").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL7", game_info_array.get("GAME_PLAYER_EMAIL7").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL8", game_info_array.get("GAME_PLAYER_EMAIL8").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL9", game_info_array.get("GAME_PLAYER_EMAIL9").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL10", game_info_array.get("GAME_PLAYER_EMAIL10").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL11", game_info_array.get("GAME_PLAYER_EMAIL11").toString() );
			    		temp_map.put("GAME_PLAYER_EMAIL12", game_info_array.get("GAME_PLAYER_EMAIL12").toString() );
			    		temp_map.put("GAME_PLAYER1", game_info_array.get("GAME_PLAYER1").toString() );
			    		temp_map.put("GAME_PLAYER2", game_info_array.get("GAME_PLAYER2").toString() );
			    		temp_map.put("GAME_PLAYER3", game_info_array.get("GAME_PLAYER3").toString() );
			    		temp_map.put("GAME_PLAYER4", game_info_array.get("GAME_PLAYER4").toString() );
			    		temp_map.put("GAME_PLAYER5", game_info_array.get("GAME_PLAYER5").toString() );
			    		temp_map.put("GAME_PLAYER6", game_info_array.get("GAME_PLAYER6").toString() );
			    		temp_map.put("GAME_PLAYER7", game_info_array.get("GAME_PLAYER7").toString() );
			    		temp_map.put("GAME_PLAYER8", game_info_array.get("GAME_PLAYER8").toString() );
			    		temp_map.put("GAME_PLAYER9", game_info_array.get("GAME_PLAYER9").toString() );
			    		temp_map.put("GAME_PLAYER10", game_info_array.get("GAME_PLAYER10").toString() );
			    		temp_map.put("GAME_PLAYER11", game_info_array.get("GAME_PLAYER11").toString() );
			    		temp_map.put("GAME_PLAYER12", game_info_array.get("GAME_PLAYER12").toString() );
			    		temp_map.put("GAME_PLAYER13", game_info_array.get("GAME_PLAYER13").toString() );
			    		temp_map.put("GAME_PLAYER14", game_info_array.get("GAME_PLAYER14").toString() );
			    		temp_map.put("GAME_PLAYER15", game_info_array.get("GAME_PLAYER15").toString() );
			    		temp_map.put("GAME_PLAYER16", game_info_array.get("GAME_PLAYER16").toString() );
			    		temp_map.put("GAME_PLAYER17", game_info_array.get("GAME_PLAYER17").toString() );
			    		temp_map.put("GAME_PLAYER18", game_info_array.get("GAME_PLAYER18").toString() );
			    		temp_map.put("GAME_PLAYER19", game_info_array.get("GAME_PLAYER19").toString() );
			    		temp_map.put("GAME_PLAYER20", game_info_array.get("GAME_PLAYER20").toString() );
			    		temp_map.put("GAME_PLAYER21", game_info_array.get("GAME_PLAYER21").toString() );
			    		temp_map.put("GAME_PLAYER22", game_info_array.get("GAME_PLAYER22").toString() );
			    		temp_map.put("GAME_PLAYER23", game_info_array.get("GAME_PLAYER23").toString() );
			    		temp_map.put("GAME_PLAYER24", game_info_array.get("GAME_PLAYER24").toString() );
			    		temp_map.put("GAME_CAPTAIN", game_info_array.get("GAME_CAPTAIN").toString() );

			    		// The new map is handed over first so that the file write below uses the
			    		// updated values, including GAME_END and GAME_WINNERS.
			    		globalClass.changeGameInfoArray(temp_map);
			    		
			    		// Runs after changeGameInfoArray, so the ended state is what gets written
			    		// to the game file.
			    		globalClass.writeGameInfoToFile(globalClass.getGameFilename());
			    		
			    		endGame();
			    		
			    		buildBallParks();
			    		
						//change the information dialog to display post game message
			    		View information_layout = getLayoutInflater().inflate(R.layout.information_layout, null);
			    		// Swaps the yes/no prompt for the one-button result panel in the same
			    		// container.
			    		messages_container_cardview.removeAllViews();
			    		messages_container_cardview.addView(information_layout);
			    		
			    		TextView textview_information_message = (TextView)  findViewById(R.id.one_button_content_textview);
			    		TextView textview_ok_button = (TextView) findViewById(R.id.one_button_ok_button_textview);
			    		TextView textview_social_button = (TextView) findViewById(R.id.one_button_social_button_textview);
			    		Typeface typeface_roboto_regular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
			    		Typeface typeface_roboto_medium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
			    		
			    		textview_social_button.setTypeface(typeface_roboto_medium);
			    		textview_ok_button.setTypeface(typeface_roboto_medium);
			    		textview_information_message.setTypeface(typeface_roboto_regular);
			    		
			    		//only display the share button if there is an internet connection
			    		if(globalClass.isNetworkConnectionAvailable()){
			    			// There is no else branch, so without a connection the share button
			    			// keeps whatever visibility the layout gives it.
			    			textview_social_button.setVisibility(View.VISIBLE);
			    		}

			    		// Repeats the winner test above for the on-screen text. A draw shows
			    		// opponents first, for example "The game was drawn 2-2".
			    		if( Integer.parseInt( game_info_array.get("GAME_OPPONENTS_SCORE").toString() ) > Integer.parseInt(game_info_array.get("GAME_TEAM_SCORE").toString())){
			    			//the opposing team won the match
			    			textview_information_message.setText("The winning team is '" + game_info_array.get("GAME_OPPOSING_TEAM_NAME").toString() + "'");
			    		}else if( Integer.parseInt( game_info_array.get("GAME_OPPONENTS_SCORE").toString() ) < Integer.parseInt(game_info_array.get("GAME_TEAM_SCORE").toString())){
			    			//your team won the match
			    			textview_information_message.setText("The winning team is '" + game_info_array.get("GAME_HOME_TEAM_NAME").toString() + "'");
			    		}else{
			    			//match was drawn
			    			textview_information_message.setText("The game was drawn " + game_info_array.get("GAME_OPPONENTS_SCORE").toString() + "-" + game_info_array.get("GAME_TEAM_SCORE").toString());
			    		}

			    		textview_ok_button.setText("OK");
			    		textview_social_button.setText("SHARE");
			    		
			    		textview_ok_button.setOnClickListener(new View.OnClickListener() {
			    			public void onClick(View v) {
			    				// OK closes the panel. The game stays ended because it was already
			    				// saved above.
			    				closeProgressDialog();
			    			}
			    		});
			    		
			    		textview_social_button.setOnClickListener(new View.OnClickListener() {
			    			public void onClick(View v) {
			    				closeProgressDialog();
			    				progressDialog("Building list\n\nPlease wait ...");
			    			    
			    				Handler handler_delay_share = new Handler();
			    				handler_delay_share.postDelayed(new Runnable(){
			    					public void run() {
			    					    // Runs 100 ms after the "Building list" progress message
			    					    // is shown.
			    					    shareResult();
			    				    }
			    				}, 100);
			    			}
			    		});
	
					}
				}, 100);
			}
		});
				
		// The rest of the screen is disabled while the prompt is showing. The container is made
		// visible only after all listeners are set.
		enableDisableContent(false);
		messages_container_cardview.setVisibility(View.VISIBLE);
    
    }

    
    
    /**
     * Asks for confirmation before leaving the game to pick another team.
     */
    public void changeTeam(){

		CardView messages_container_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
    	View yes_no_layout = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
		messages_container_cardview.removeAllViews();
		messages_container_cardview.addView(yes_no_layout);
		
		TextView textview_information_message = (TextView)  findViewById(R.id.two_button_content_textview);
		TextView textview_no_button = (TextView) findViewById(R.id.two_button_no_button_textview);
		TextView textview_yes_button = (TextView) findViewById(R.id.two_button_yes_button_textview);
		Typeface typeface_roboto_regular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
		Typeface typeface_roboto_medium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
		
		textview_yes_button.setTypeface(typeface_roboto_medium);
		textview_no_button.setTypeface(typeface_roboto_medium);
		textview_information_message.setTypeface(typeface_roboto_regular);
		
		
		textview_information_message.setText("Change team?" );
		textview_yes_button.setText("CHANGE");
		textview_no_button.setText("CANCEL");

		textview_no_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeProgressDialog();
			}
		});
		
		textview_yes_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				//set up global class stuff
				GlobalClass globalClass = (GlobalClass) getApplicationContext();
				// Flagged before the delayed finish, so the closing state is already set while the
				// activity shuts down.
				globalClass.setClosingGame(true);
				
				closeProgressDialog();
				progressDialog("Closing game and loading teams\n\nPlease wait ...");
			    
				Handler handler_delay_change_team = new Handler();
				handler_delay_change_team.postDelayed(new Runnable(){
					public void run() {
						
						Intent resultIntent = new Intent();
						// Result code 5 tells the caller a team change was chosen. closeGame uses
						// 2 for a plain close. setResult must come before finish for the caller to
						// receive it.
						setResult(5, resultIntent);  

			        	finish();

					}
				}, 100);
				
			}
		});
				
		enableDisableContent(false);
		messages_container_cardview.setVisibility(View.VISIBLE);
    
    }
    
    
    
    /**
     * Asks for confirmation before closing the game. Unlike endThisGame, it writes nothing to the
     * game info.
     */
    public void closeGame(){

		CardView messages_container_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
    	View yes_no_layout = getLayoutInflater().inflate(R.layout.yes_no_layout, null);
		messages_container_cardview.removeAllViews();
		messages_container_cardview.addView(yes_no_layout);
		
		TextView textview_information_message = (TextView)  findViewById(R.id.two_button_content_textview);
		TextView textview_no_button = (TextView) findViewById(R.id.two_button_no_button_textview);
		TextView textview_yes_button = (TextView) findViewById(R.id.two_button_yes_button_textview);
		Typeface typeface_roboto_regular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
		Typeface typeface_roboto_medium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
		
		textview_yes_button.setTypeface(typeface_roboto_medium);
		textview_no_button.setTypeface(typeface_roboto_medium);
		textview_information_message.setTypeface(typeface_roboto_regular);
		
		
		textview_information_message.setText("Close this game?" );
		textview_yes_button.setText("CLOSE");
		textview_no_button.setText("CANCEL");

		textview_no_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeProgressDialog();
			}
		});
		
		textview_yes_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				//set up global class stuff
				GlobalClass globalClass = (GlobalClass) getApplicationContext();
				globalClass.setClosingGame(true);
				
				closeProgressDialog();
				progressDialog("Closing game\n\nPlease wait ...");
			    
				Handler handler_delay_finish = new Handler();
				handler_delay_finish.postDelayed(new Runnable(){
					public void run() {
						
						Intent resultIntent = new Intent();
						// Result code 2 marks a plain close. changeTeam sends 5 instead.
						setResult(2, resultIntent);  

			        	finish();

					}
				}, 100);
				
			}
		});
				
		enableDisableContent(false);
		messages_container_cardview.setVisibility(View.VISIBLE);
    
    }
    
    
    
    /**
     * Shows a single-button message in the shared container, replacing whatever prompt was there
     * before.
     */
    public void displayInformationDialog(String message){
    	CardView messages_container_cardview = (CardView) findViewById(R.id.game_messages_container_relativelayout);
    	View information_layout = getLayoutInflater().inflate(R.layout.information_layout, null);
		messages_container_cardview.removeAllViews();
		messages_container_cardview.addView(information_layout);
		
		TextView textview_information_message = (TextView)  findViewById(R.id.one_button_content_textview);
		TextView textview_ok_button = (TextView) findViewById(R.id.one_button_ok_button_textview);
		Typeface typeface_roboto_regular = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Regular.ttf");
		Typeface typeface_roboto_medium = Typeface.createFromAsset(getAssets(),"fonts/Roboto-Medium.ttf");
		
		textview_ok_button.setTypeface(typeface_roboto_medium);
		textview_information_message.setTypeface(typeface_roboto_regular);
		
		textview_information_message.setText(message);
		textview_ok_button.setText("OK");

		
		// OK only closes the panel. No other action is tied to this dialog.
		textview_ok_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeProgressDialog();
			}
		});
		
		enableDisableContent(false);
		messages_container_cardview.setVisibility(View.VISIBLE);
    }
    
    
    
    //loads a player's stats in the background, then shows the player quick view
    class UpdateFeedTask extends AsyncTask<String, String, String>{
        /**
         * These fields are written in doInBackground and read in onPostExecute. AsyncTask makes
         * the background writes visible on the UI thread.
         */
        ArrayList<HashMap<String, Object>> local_player_stats_arraylist = new ArrayList<HashMap<String, Object>>();
        ArrayList<HashMap<String, Object>> local_player_stats_extended_arraylist = new ArrayList<HashMap<String, Object>>();
        /**
         * Stays -1 until doInBackground parses the slot number.
         */
        int player_index_int = -1;

        @Override
        protected String doInBackground(String... params) {
            
        	GlobalClass globalClass = (GlobalClass) getApplicationContext();
        	
        	local_player_stats_arraylist.clear();
        	local_player_stats_extended_arraylist.clear();

        	HashMap<String, String> temp_map = new HashMap<>();
			temp_map = globalClass.getGameInfoArray();
			
        	// load the stats of the player in the given slot
        	globalClass.loadPlayerStats( (String) temp_map.get( "GAME_PLAYER"+params[0] ).toString() );
        	// params[0] must be a plain integer, or this throws NumberFormatException on the
        	// background thread.
        	player_index_int = Integer.parseInt(params[0].toString());
        	//get the lists that just now loaded
        	local_player_stats_arraylist = globalClass.getPlayerStats();
        	local_player_stats_extended_arraylist = globalClass.getPlayerStatsExtended();
    		
    		// The returned string is not used by onPostExecute.
    		return "";
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Runs on the UI thread, so the quick view can be updated safely here.
            displayPlayerInfoQuickView(player_index_int, local_player_stats_arraylist, local_player_stats_extended_arraylist);
    		

        }
    }

    /**
     * Row set for one kind of spinner. The kind is chosen by local_spinner_string, matched without
     * regard to case, and local_current_value_string marks which row is drawn in the secondary
     * colour.
     */
    public class ListViewBaseSpinnerAdapter extends BaseAdapter {

        private Activity activity;
        private String local_spinner_string = "";
        private String local_current_value_string = "";

        public ListViewBaseSpinnerAdapter(Activity activity, String local_spinner_string, String local_current_value_string) {
            this.activity = activity;
            this.local_spinner_string = local_spinner_string;
            this.local_current_value_string = local_current_value_string;
        }

        @Override
        public int getCount() {
            // Row counts per kind: "base" and "balls" have 5 rows (0..4), "rbi" and "strike" have
            // 4 rows (0..3), and "out" has 8 rows. Any other kind gives an empty list.
            if (local_spinner_string.equalsIgnoreCase("base") || local_spinner_string.equalsIgnoreCase("balls"))
                return 5;
            else if (local_spinner_string.equalsIgnoreCase("rbi") || local_spinner_string.equalsIgnoreCase("strike"))
                return 4;
            else if (local_spinner_string.equalsIgnoreCase("out"))
                return 8;
            else
                return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position boxed as an Integer, not row data, so callers read the choice
            // from the index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            final Typeface face;
            face = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.basic_listview_items_layout, null);
            vi.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.app_bar_height));
            TextView droplist_title = (TextView)vi.findViewById(R.id.listview_textview);
            droplist_title.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
            droplist_title.setTypeface(face);
            if (local_spinner_string.equalsIgnoreCase("base")) {
                if (position == 0)
                    droplist_title.setText("At bat");
                else if (position == 1)
                    droplist_title.setText("1st base");
                else if (position == 2)
                    droplist_title.setText("2nd base");
                else if (position == 3)
                    droplist_title.setText("3rd base");
                else if (position == 4)
                    droplist_title.setText("Home run");
                // A stored value "nB" highlights row n, so "2B" marks "2nd base". Case is ignored,
                // so "2b" also matches. "HR" anywhere in the value marks the home-run row, and
                // "AB" marks the at-bat row.
                if (local_current_value_string.equalsIgnoreCase(position + "B"))
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.contains("HR") && position == 4)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.contains("AB") && position == 0)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }
            // The row text is the count itself, so the value "2" highlights row 2. The "balls" and
            // "strike" blocks below follow the same rule.
            if (local_spinner_string.equalsIgnoreCase("rbi")) {
                droplist_title.setText("" + position);
                if (local_current_value_string.equalsIgnoreCase("" + position))
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }
            if (local_spinner_string.equalsIgnoreCase("out")) {
                if (position == 0)
                    droplist_title.setText("Not out");
                else if (position == 1)
                    droplist_title.setText("Out at 1st base");
                else if (position == 2)
                    droplist_title.setText("Out at 2nd base");
                else if (position == 3)
                    droplist_title.setText("Out at 3rd base");
                else if (position == 4)
                    droplist_title.setText("Out at 4th base");
                else if (position == 5)
                    droplist_title.setText("Caught out");
                else if (position == 6)
                    droplist_title.setText("Strike out");
                else if (position == 7)
                    droplist_title.setText("Run out");
                // Stored values are shorter than the row labels. For example, "Out at 1st" marks
                // the "Out at 1st base" row and "Caught" marks the "Caught out" row. An empty
                // value counts as "Not out".
                if ((local_current_value_string.equalsIgnoreCase("") || local_current_value_string.equalsIgnoreCase("Not out")) && position == 0)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Out at 1st") && position == 1)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Out at 2nd") && position == 2)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Out at 3rd") && position == 3)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Out at 4th") && position == 4)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Caught") && position == 5)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Strike out") && position == 6)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else if (local_current_value_string.equalsIgnoreCase("Run out") && position == 7)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }
            if (local_spinner_string.equalsIgnoreCase("balls")) {
                droplist_title.setText("" + position);
                if (local_current_value_string.equalsIgnoreCase("" + position))
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }
            if (local_spinner_string.equalsIgnoreCase("strike")) {
                droplist_title.setText("" + position);
                if (local_current_value_string.equalsIgnoreCase("" + position))
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            }

            return vi;
        }

    }

    /**
     * Grid of games built from maps of string fields. Every key read for a row must be present
     * with a non-null value, otherwise toString throws a NullPointerException.
     */
    public class ListViewGameListAdapter extends BaseAdapter {

        private Activity activity;
        private ArrayList<HashMap<String, String>> data_arraylist;

        public ListViewGameListAdapter(Activity activity, ArrayList<HashMap<String, String>> data_arraylist) {
            this.activity = activity;
            this.data_arraylist = data_arraylist;
        }

        @Override
        public int getCount() {
            return data_arraylist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            HashMap<String, String> data = new HashMap<String, String>();
            data = data_arraylist.get(position);
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            Typeface face = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            // Header rows and EMPTY rows share the header layout and both show HOME_TEAM. Only
            // ordinary game rows get the full tile.
            if (Boolean.parseBoolean(data.get("HEADER").toString())) {
                vi = inflater.inflate(R.layout.gridview_header_item, null);
                TextView homealias_textview = (TextView)vi.findViewById(R.id.gridview_header_textview);
                homealias_textview.setTypeface(face);
                homealias_textview.setText(data.get("HOME_TEAM").toString());
                homealias_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
            } else if (Boolean.parseBoolean(data.get("EMPTY").toString())) {
                vi = inflater.inflate(R.layout.gridview_header_item, null);
                TextView homealias_textview = (TextView)vi.findViewById(R.id.gridview_header_textview);
                homealias_textview.setTypeface(face);
                homealias_textview.setText(data.get("HOME_TEAM").toString());
                homealias_textview.setTextColor(getResources().getColor(R.color.header_text_colour));
            } else {
                vi = inflater.inflate(R.layout.gridview_item, null);
                RelativeLayout relativelayout = (RelativeLayout)vi.findViewById(R.id.gridview_relativelayout);
                ImageView grid_background = (ImageView)vi.findViewById(R.id.gridview_background_imageview);
                TextView game_opposition_textview = (TextView)vi.findViewById(R.id.gridview_opponent_textview);
                TextView venue_textview = (TextView)vi.findViewById(R.id.gridview_venue_textview);
                TextView venue_header_textview = (TextView)vi.findViewById(R.id.gridview_venue_header_textview);
                TextView date_textview = (TextView)vi.findViewById(R.id.gridview_date_textview);
                TextView time_textview = (TextView)vi.findViewById(R.id.gridview_time_textview);
                TextView new_textview = (TextView)vi.findViewById(R.id.gridview_new_textview);
                TextView result_textview = (TextView)vi.findViewById(R.id.gridview_result_textview);
                ImageView add_imageview = (ImageView)vi.findViewById(R.id.gridview_add_imageview);
                GlobalClass globalVariable = (GlobalClass) getApplicationContext();
                grid_background.setBackgroundResource(R.drawable.file_background);
                game_opposition_textview.setTypeface(face);
                venue_textview.setTypeface(face);
                date_textview.setTypeface(face);
                time_textview.setTypeface(face);
                new_textview.setTypeface(face);
                result_textview.setTypeface(face);
                venue_header_textview.setTypeface(face);
                add_imageview.setVisibility(View.INVISIBLE);
                // A final STATUS of D, W or L takes precedence over STATE, so a finished game
                // never shows "In Progress". Any other combination leaves the label blank.
                if (data.get("STATUS").toString().equalsIgnoreCase("D")) {
                    result_textview.setText("Match\nDrawn");
                    result_textview.setTextColor(activity.getResources().getColor(R.color.blue));
                } else if (data.get("STATUS").toString().equalsIgnoreCase("W")) {
                    result_textview.setText("Match\nWon");
                    result_textview.setTextColor(activity.getResources().getColor(R.color.darkgreen));
                } else if (data.get("STATUS").toString().equalsIgnoreCase("L")) {
                    result_textview.setText("Match\nLost");
                    result_textview.setTextColor(activity.getResources().getColor(R.color.red));
                } else if (data.get("STATE").toString().equalsIgnoreCase("NOT STARTED")) {
                    result_textview.setText("Not\nStarted");
                    result_textview.setTextColor(activity.getResources().getColor(R.color.black));
                } else if (data.get("STATE").toString().equalsIgnoreCase("IN PROGRESS")) {
                    result_textview.setText("In\nProgress");
                    result_textview.setTextColor(activity.getResources().getColor(R.color.black));
                } else {
                    result_textview.setText("");
                }

                if (!data.get("DATE").toString().equalsIgnoreCase("")) {
                    // DATE is "a/b/year time". The date parts are reversed for the time
                    // comparison, so "03/04/2015 18:30" becomes "2015/04/03 18:30".
                    String firstsplit[] = data.get("DATE").toString().split(" ");
                    String secondsplit[] = firstsplit[0].split("/");
                    String result = globalVariable.calculateTimeDifference(secondsplit[2] + "/" + secondsplit[1] + "/" + secondsplit[0] + " " + firstsplit[1], globalVariable.getCurrentDateAndTimeForGridFiles());
                    try {
                        // The "new" badge is shown only when the difference comes back as exactly
                        // 0. A non-numeric result hides it rather than failing.
                        if (Integer.parseInt(result) != 0)
                            new_textview.setVisibility(View.INVISIBLE);
                        else
                            new_textview.setVisibility(View.VISIBLE);
                    } catch (NumberFormatException nfe) {
                        new_textview.setVisibility(View.INVISIBLE);
                    }
                } else {
                    new_textview.setVisibility(View.INVISIBLE);
                }

                game_opposition_textview.setBackgroundColor(getResources().getColor(R.color.white));
                game_opposition_textview.setText(data.get("OPPOSITION_TEAM").toString());
                venue_textview.setText(data.get("VENUE").toString());
                venue_header_textview.setText("venue");
                // An empty DATE leaves the date and time blank. Otherwise indexing [1] and [2]
                // needs a space and two slashes, or an ArrayIndexOutOfBoundsException is thrown.
                if (!data.get("DATE").toString().equalsIgnoreCase("")) {
                    String firstsplit[] = data.get("DATE").toString().split(" ");
                    String secondsplit[] = firstsplit[0].split("/");
                    // Show the year with two digits by dropping a leading "20"
                    date_textview.setText(secondsplit[0] + "/" + secondsplit[1] + "/" + secondsplit[2].replaceFirst("^20", ""));
                    time_textview.setText(firstsplit[1]);
                }
                // The parent is an AbsListView, so the row needs AbsListView.LayoutParams. This
                // fixes every game tile to the same dimen-based width and height.
                relativelayout.setLayoutParams(new AbsListView.LayoutParams((int) activity.getResources().getDimension(R.dimen.home_gridview_width), (int) activity.getResources().getDimension(R.dimen.home_gridview_full_height)));
            }
            return vi;
        }

    }

    /**
     * Player rows built from object maps. SIZE and ROTATE must hold integer text, or
     * Integer.parseInt throws.
     */
    public class ListViewPlayerAdapter extends BaseAdapter {

        private Activity activity;
        private ArrayList<HashMap<String, Object>> data_arraylist;

        public ListViewPlayerAdapter(Activity activity, ArrayList<HashMap<String, Object>> data_arraylist) {
            this.activity = activity;
            this.data_arraylist = data_arraylist;
        }

        @Override
        public int getCount() {
            return data_arraylist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            HashMap<String, Object> data = new HashMap<String, Object>();
            data = data_arraylist.get(position);
            GlobalClass globalVariable = (GlobalClass) activity.getApplicationContext();
            final Typeface face;
            face = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.listview_items_layout, null);
            // SIZE is passed through getScaledSize before it is used as the minimum row height.
            vi.setMinimumHeight(globalVariable.getScaledSize(Integer.parseInt(data.get("SIZE").toString()), activity));
            TextView droplist_title = (TextView)vi.findViewById(R.id.listview_textview);
            TextView droplist_icon = (TextView)vi.findViewById(R.id.listview_player_textview);
            droplist_title.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
            // A trailing " *" marker is removed from the name before display and before it is
            // passed to processBitmap.
            droplist_title.setText(data.get("VALUE").toString().replace(" *", ""));
            droplist_title.setTypeface(face);
            droplist_icon.setTypeface(face);
            // View.setBackground only exists from API 16. Older devices use the deprecated
            // setBackgroundDrawable with the same bitmap.
            if (Build.VERSION.SDK_INT >= 16)
                droplist_icon.setBackground(new BitmapDrawable(getResources(), globalVariable.processBitmap(data.get("PHOTO").toString(), data.get("VALUE").toString().replace(" *", ""), droplist_icon, (int) getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(data.get("ROTATE").toString()))));
            else
                droplist_icon.setBackgroundDrawable(new BitmapDrawable(getResources(), globalVariable.processBitmap(data.get("PHOTO").toString(), data.get("VALUE").toString().replace(" *", ""), droplist_icon, (int) getResources().getDimension(R.dimen.photo_size_small), Integer.parseInt(data.get("ROTATE").toString()))));
            return vi;
        }

    }

    /**
     * Picker for a score from 0 to 50, 51 rows in all.
     */
    public class ListViewScoreAdapter extends BaseAdapter {

        private Activity activity;
        private String local_value_string = "";

        public ListViewScoreAdapter(Activity activity, String local_value_string) {
            this.activity = activity;
            this.local_value_string = local_value_string;
        }

        @Override
        public int getCount() {
            return 51;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            final Typeface face;
            face = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.basic_listview_items_layout, null);
            vi.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.app_bar_height));
            TextView droplist_title = (TextView)vi.findViewById(R.id.listview_textview);
            // local_value_string must parse as an int, otherwise every row throws
            // NumberFormatException. A value outside 0..50 simply highlights nothing.
            if (Integer.parseInt(local_value_string) == position)
                droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
            else
                droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            droplist_title.setText("" + position);
            droplist_title.setTypeface(face);
            return vi;
        }

    }

    /**
     * Picker for 13 rows: row 0 is "-" and rows 1..12 are "Innings 1" to "Innings 12".
     */
    public class ListViewInningsAdapter extends BaseAdapter {

        private Activity activity;
        private String local_value_string = "";

        public ListViewInningsAdapter(Activity activity, String local_value_string) {
            this.activity = activity;
            this.local_value_string = local_value_string;
        }

        @Override
        public int getCount() {
            return 13;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi=convertView;
            final Typeface face;
            face = Typeface.createFromAsset(activity.getAssets(), "fonts/Roboto-Regular.ttf");
            LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vi = inflater.inflate(R.layout.basic_listview_items_layout, null);
            vi.setMinimumHeight((int) activity.getResources().getDimension(R.dimen.app_bar_height));
            TextView droplist_title = (TextView)vi.findViewById(R.id.listview_textview);
            // Any value other than "-" is read as "Innings n" or a bare number, so "Innings 3"
            // highlights row 3. Other text throws NumberFormatException.
            if (!local_value_string.equalsIgnoreCase("-")) {
                if (Integer.parseInt(local_value_string.replace("Innings ", "")) == position)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(getResources().getColor(R.color.tile_text_colour));
            } else {
                if (local_value_string.equalsIgnoreCase("-") && position == 0)
                    droplist_title.setTextColor(getResources().getColor(R.color.secondary_colour));
                else
                    droplist_title.setTextColor(activity.getResources().getColor(R.color.tile_text_colour));
            }
            if (position == 0)
                droplist_title.setText("-");
            else
                droplist_title.setText("Innings " + position);
            droplist_title.setTypeface(face);
            return vi;
        }

    }

    /**
     * Immutable entry holding a label, an icon and two strings: a share app's name and icon, its
     * package name (context) and its activity class name (packageClassName), which are handed to
     * Intent.setClassName.
     */
    class ListItem {
        public final String name;
        public final Drawable icon;
        public final String context;
        public final String packageClassName;

        public ListItem(String name, Drawable icon, String context, String packageClassName) {
            this.name = name;
            this.icon = icon;
            this.context = context;
            this.packageClassName = packageClassName;
        }

        @Override
        public String toString() {
            // Returning the name means a list that renders items through toString shows the label.
            return name;
        }

    }

    class MyOpenGLRenderer implements GLSurfaceView.Renderer
	{
		int lwidth, lheight = 0;
		
		@Override
		public void onDrawFrame(GL10 gl)
		{
			GlobalClass thisGlobClas = ((GlobalClass) getApplicationContext());
			gl.glClearColor(0.89f, 0.89f, 0.89f, 1.0f);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
			
			/*
			 * board width and height are taken from the nav drawer width dimension
			 */
			float width = GameActivity.this.getResources().getDimension(R.dimen.nav_draw_width);
			// Height reads the same dimension as width, so the board is always square.
			float height = GameActivity.this.getResources().getDimension(R.dimen.nav_draw_width);
			
			float boardwidth = (width/100)/2;
			float boardheight = (height/100)/2;
			 
			
			// Resets the modelview matrix each frame so the camera transforms below do not pile up
			// on the previous frame's.
			gl.glLoadIdentity();

			gl.glEnable(GL10.GL_TEXTURE_2D);
			
			gl.glPushMatrix();
	
			// Camera distance grows with the board. If nav_draw_width resolves to 300 px,
			// boardwidth is 1.5, so the scene sits getCurrentYCoord() + 0.75 units back.
			gl.glTranslatef(0.0f, 0.0f, -thisGlobClas.getCurrentYCoord() - (boardwidth/2));
			gl.glRotatef(thisGlobClas.getCurrentYRotation(), 0.0f, 1.0f, 0.0f);
			gl.glRotatef(thisGlobClas.getCurrentXRotation(), 1.0f, 0.0f, 0.0f);
			
			cube = new Cube(boardwidth, boardheight,  0.01f, "base_layout", GameActivity.this);
			
			// Each piece gets its own push/pop so its 45° turn and offset apply on top of the
			// camera only, never on top of another piece.
			gl.glPushMatrix();
			gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
			gl.glTranslatef(-(boardwidth/2), -0.0f, (boardheight/2));
			
			cube.draw(gl);
			gl.glPopMatrix();
			
			cube = new Cube(0.2f, 0.2f, 0.01f, "3", GameActivity.this);
			
			gl.glPushMatrix();
			gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
			gl.glTranslatef((boardwidth/2)-0.2f, -0.0f, (boardheight/2)+0.2f);
			
			cube.draw(gl);
			gl.glPopMatrix();
			
			cube = new Cube(0.2f, 0.2f, 0.01f, "1", GameActivity.this);
			
			gl.glPushMatrix();
			gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
			gl.glTranslatef(-(boardwidth/2), -0.01f, -(boardheight/2));
			gl.glRotatef(180, 0.0f, 1.0f, 0.0f);
			gl.glTranslatef(-0.2f, 0.0f, 0.2f);
			
			cube.draw(gl);
			gl.glPopMatrix();
			
			cube = new Cube(0.2f, 0.2f, 0.01f, "2", GameActivity.this);
			
			gl.glPushMatrix();
			gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
			gl.glTranslatef(-(boardwidth/2)-0.2f, -0.01f, (boardheight/2));
			gl.glRotatef(-90, 0.0f, 1.0f, 0.0f);
			gl.glTranslatef(-0.2f, 0.0f, 0.0f);
			
			cube.draw(gl);
			gl.glPopMatrix();
			
			
			
			String player = "";
			String playerImage = "";
			String playerPosition = "";
			// Every entry must hold CURRENT_BASE and PLAYER_NAME. If several entries share a base,
			// the last one wins.
			for(HashMap<String,String> item : thisGlobClas.getFullGameDataArray())
			{
				if(item.get("CURRENT_BASE").toString().equalsIgnoreCase("1"))
				{
					player = item.get("PLAYER_NAME").toString();
				}
			}
			if(!player.equalsIgnoreCase(""))
			{
				for(int i = 0; i < thisGlobClas.getPlayersArraySize(); i++)
				{
					// Matches "forename surname" without regard to case. The last matching record
					// wins, and with no match the photo and rotation stay empty.
					if(player.equalsIgnoreCase(thisGlobClas.getPlayersArrayRecord(i, "PLAYER_FORENAME") + " " + thisGlobClas.getPlayersArrayRecord(i, "PLAYER_SURNAME")))
					{
						playerImage = thisGlobClas.getPlayersArrayRecord(i, "PLAYER_PHOTO");
						playerPosition = thisGlobClas.getPlayersArrayRecord(i, "PLAYER_ROTATION");
					}
				}
				
				String[] splitted = player.split(" ");
				
				String toDrawTextOn = "";
				// One word gives one initial. More words give the first and last initials, so "Ann
				// Marie Lee" becomes "AL". A name starting with a space yields an empty first word
				// and charAt(0) throws.
				if(splitted.length == 1)
				{
					toDrawTextOn = "" + splitted[0].toUpperCase().charAt(0);
				}
				else
				{
					toDrawTextOn = "" + splitted[0].toUpperCase().charAt(0) + splitted[splitted.length-1].toUpperCase().charAt(0);
				}
				
				// The Cube receives "photo;rotation;initials;full name".
				playerImage += ";" + playerPosition + ";" + toDrawTextOn + ";" + player;
				cube = new Cube(0.4f, 0.4f, 0.4f, playerImage, GameActivity.this);
				
				gl.glPushMatrix();
				gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
				gl.glTranslatef(-(boardwidth/2), 0.3f, -(boardheight/2)+0.4f);
				
				cube.draw(gl);
				gl.glPopMatrix();
			}
			
			player = "";
			for(HashMap<String,String> item : thisGlobClas.getFullGameDataArray())
			{
				if(item.get("CURRENT_BASE").toString().equalsIgnoreCase("2"))
				{
					player = item.get("PLAYER_NAME").toString();
					
				}
			}
			if(!player.equalsIgnoreCase(""))
			{
				// These are reset so base 1's photo and rotation cannot carry over to this player.
				playerPosition = "";
				playerImage = "";
				for(int i = 0; i < thisGlobClas.getPlayersArraySize(); i++)
				{
					if(player.equalsIgnoreCase(thisGlobClas.getPlayersArrayRecord(i, "PLAYER_FORENAME") + " " + thisGlobClas.getPlayersArrayRecord(i, "PLAYER_SURNAME")))
					{
						playerImage = thisGlobClas.getPlayersArrayRecord(i, "PLAYER_PHOTO");
						playerPosition = thisGlobClas.getPlayersArrayRecord(i, "PLAYER_ROTATION");
					}
				}
				
				String[] splitted = player.split(" ");
				
				String toDrawTextOn = "";
				if(splitted.length == 1)
				{
					toDrawTextOn = "" + splitted[0].toUpperCase().charAt(0);
				}
				else
				{
					toDrawTextOn = "" + splitted[0].toUpperCase().charAt(0) + splitted[splitted.length-1].toUpperCase().charAt(0);
				}
				
				playerImage += ";" + playerPosition + ";" + toDrawTextOn + ";" + player;
				cube = new Cube(0.4f, 0.4f, 0.4f, playerImage, GameActivity.this);
				
				gl.glPushMatrix();
				gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
				gl.glTranslatef(-(boardwidth/2), 0.3f, (boardheight/2));
				
				cube.draw(gl);
				gl.glPopMatrix();
			}
			
			player = "";
			for(HashMap<String,String> item : thisGlobClas.getFullGameDataArray())
			{
				if(item.get("CURRENT_BASE").toString().equalsIgnoreCase("3"))
				{
					player = item.get("PLAYER_NAME").toString();
				}
			}
			if(!player.equalsIgnoreCase(""))
			{
				playerPosition = "";
				playerImage = "";
				for(int i = 0; i < thisGlobClas.getPlayersArraySize(); i++)
				{
					if(player.equalsIgnoreCase(thisGlobClas.getPlayersArrayRecord(i, "PLAYER_FORENAME") + " " + thisGlobClas.getPlayersArrayRecord(i, "PLAYER_SURNAME")))
					{
						playerImage = thisGlobClas.getPlayersArrayRecord(i, "PLAYER_PHOTO");
						playerPosition = thisGlobClas.getPlayersArrayRecord(i, "PLAYER_ROTATION");
					}
				}
				
				String[] splitted = player.split(" ");
				
				String toDrawTextOn = "";
				if(splitted.length == 1)
				{
					toDrawTextOn = "" + splitted[0].toUpperCase().charAt(0);
				}
				else
				{
					toDrawTextOn = "" + splitted[0].toUpperCase().charAt(0) + splitted[splitted.length-1].toUpperCase().charAt(0);
				}
				
				playerImage += ";" + playerPosition + ";" + toDrawTextOn + ";" + player;
				cube = new Cube(0.4f, 0.4f, 0.4f, playerImage, GameActivity.this);
				
				gl.glPushMatrix();
				gl.glRotatef(45, 0.0f, 1.0f, 0.0f);
				gl.glTranslatef((boardwidth/2)-0.4f, 0.3f, (boardheight/2));
				
				cube.draw(gl);
				gl.glPopMatrix();
			}
			gl.glPopMatrix();
			if(thisGlobClas.getUpdate3dView())
			{
				// onDrawFrame runs on the GL thread, so the view background can only be changed by
				// posting to the UI thread. Clearing the flag straight after means it is posted
				// once per request, not every frame.
				runOnUiThread(new Runnable()
				{
		            @Override
		            public void run()
		            {
		            	GameActivity.this.three_d_view.setBackgroundColor(GameActivity.this.getResources().getColor(R.color.transparent));
		            }
		        });
				thisGlobClas.setUpdate3dView(false);
			}
			// Texturing is switched off again so it is only enabled while this frame draws.
			gl.glDisable(GL10.GL_TEXTURE_2D);
		}

		/*
		 * onSurfaceChanged
		 * 
		 * Called if the geometry of the view changes, for example when the device's screen orientation changes
		 */
		@Override
		public void onSurfaceChanged(GL10 gl, int width, int height)
		{
			lwidth = width;
			lheight = height;
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glViewport(0, 0, width, height);
			gl.glMatrixMode(GL10.GL_PROJECTION);
			// 60° vertical field of view with the width/height aspect, for example 1080/1920 =
			// 0.5625. Geometry nearer than 0.1 or beyond 100 units is clipped.
			GLU.gluPerspective(gl, 60.0f, (float) width / (float) height, 0.1f, 100.0f);
			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glShadeModel(GL10.GL_SMOOTH);
			gl.glDisable(GL10.GL_DITHER); /* disable dithering */
			gl.glLoadIdentity();
		}

		/*
		 * onSurfaceCreated
		 * 
		 * Called when the surface is created or recreated. Called when the rendering thread starts and whenever the EGL context is lost. The EGL
		 * context will typically be lost when the Android device awakes after going to sleep.
		 */
		@Override
		public void onSurfaceCreated(GL10 gl, EGLConfig config)
		{
		}
	}
}
