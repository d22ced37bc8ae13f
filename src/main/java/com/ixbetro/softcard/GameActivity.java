package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Build.VERSION;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;

public class GameActivity extends Activity{
	
	private float y1;
	private float y2;
	private float y3;	
	private float x1;
	private float x2;
	private float x3;
	private Cube cube;
	static TextView base_number_textview;
	
	GLSurfaceView three_d_view;
	ArrayList<HashMap<String,Object>> player_listview_arraylist = null;	
	ArrayList<HashMap<String,String>> game_list_arraylist = null;
	ArrayList<HashMap<String,String>> further_changes_arraylist = new ArrayList();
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
						    	 // GAME_CAPTAIN. Otherwise it takes add_player_int as the loop
						    	 // above left it, which is the roster flag of the last team player
						    	 // checked.
						    	 captain_picked = (add_player_int == 1);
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
	
}
