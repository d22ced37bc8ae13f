package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.HashMap;

public class GameActivity extends Activity {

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

}
