package com.ixbetro.softcard;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import java.util.HashMap;

public class GameActivity extends Activity {

	/**
	 * This is an immutable list row. toString returns only the name, so adapters that render items
	 * by toString show the name.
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
	        return name;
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

}
