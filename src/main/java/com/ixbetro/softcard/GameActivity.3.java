package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The game screen. Its dispatchTouchEvent catches two-finger drags and scrolls all the game views
 * together.
 */
public class GameActivity extends Activity {

	/**
	 * x1/y1 hold the touch-down point and x3/y3 the previous event's point in the 3d view.
	 */
	private float x1, x2, x3;
	private float y1;
	private float y2 = 0;
	private float y3;
	
	
	// 3d Base view
	GLSurfaceView three_d_view;
	
	
	
	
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

	
}
