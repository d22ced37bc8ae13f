/*
 * A custom view that draws one player's base-running tile: four text rows (base, RBI, walk, out),
 * a diamond-shaped ballpark, thicker segments for the bases reached, and a cross when the player
 * is out. The caller picks the player with setBaseIndexParameter. Then onDraw searches the shared
 * game data in GlobalClass for the entry whose BASE_INDEX equals that index. All drawing goes
 * through one Paint object, and drawBallPark resets its colour and stroke width, so the order of
 * the calls in onDraw decides how the lines after it look. If no entry matches, onDraw draws the
 * labels with no values and an empty ballpark.
 */
package com.ixbetro.softcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.HashMap;

public class GameCanvasView extends View implements View.OnTouchListener{

    Context view_context;
    GlobalClass global;
    /**
     * This value is compared with each entry's BASE_INDEX in onDraw; until it is set it stays 0,
     * so the view shows the entry with index 0 if there is one.
     */
    private int base_index;
    /**
     * A single Paint shared by onDraw and drawBallPark; colour, text size and stroke width set in
     * one step carry over to every later draw call, including those in the next frame.
     */
    Paint canvas_draw_paint = new Paint();

    //----------------------------------------------------------------------------------------------------
    //-------------------------- DEFINE VIEW VARIABLES TO CONTROL GRAPHICS---------------------------
    //----------------------------------------------------------------------------------------------------

    public GameCanvasView(Context context, AttributeSet attrs) {

        super(context, attrs);

        setFocusable(true);
        setFocusableInTouchMode(true);
        this.view_context = context;

        // The view registers itself as its own touch listener, so onTouch below sees each event
        // before onTouchEvent does.
        setOnTouchListener(this);

        canvas_draw_paint.setColor(Color.BLACK);
        canvas_draw_paint.setAntiAlias(true);

        // The cast throws ClassCastException unless the application class is GlobalClass; the game
        // data read in onDraw comes from this object.
        global = (GlobalClass)this.getContext().getApplicationContext();

    }

    /**
     * This constructor does the same setup as the two-argument one, for views built in code rather
     * than inflated from XML.
     */
    public GameCanvasView(Context context) {

        super(context);

        setFocusable(true);
        setFocusableInTouchMode(true);
        this.view_context = context;

        setOnTouchListener(this);

        canvas_draw_paint.setColor(Color.BLACK);
        canvas_draw_paint.setAntiAlias(true);

        global = (GlobalClass)this.getContext().getApplicationContext();

    }

    /**
     * Call this before the view is drawn; it does not call invalidate, so an already-drawn tile
     * keeps its old content until something redraws it.
     */
    public void setBaseIndexParameter(int base_index) {
        this.base_index = base_index;
    }

    @Override
    public void onDraw(Canvas canvas) {

        // The font is loaded from the assets again on each onDraw call; a missing asset file makes
        // createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
        boolean data_found = false;
        new Path();

        // The loop does not stop at the first match, so if several entries share this BASE_INDEX
        // they are all drawn on top of each other.
        for(HashMap<String,String> tmp_runningArrayIns: global.getFullGameDataArray())
        {
            // A missing BASE_INDEX key makes toString throw NullPointerException, and a
            // non-numeric value makes parseInt throw NumberFormatException, which aborts the draw.
            if (this.base_index == Integer.parseInt(tmp_runningArrayIns.get("BASE_INDEX").toString())) {

                //------------------------- base_info TILE TEXT ------------------------------

                canvas_draw_paint.setColor(getResources().getColor(R.color.tile_text_colour));

                // getDimension returns pixels already scaled for the screen density; the int cast
                // drops the fraction, for example 13.5 becomes 13.
                canvas_draw_paint.setTextSize((int)getResources().getDimension(R.dimen.base_font));
                canvas_draw_paint.setTypeface(typeface);

                String bb_output = "N";
                String output = "";

                // parseBoolean returns true only for "true" in any letter case; "yes", "1" or an
                // empty string all leave the walk shown as "N".
                if (Boolean.parseBoolean(tmp_runningArrayIns.get("BB").toString())) {
                    bb_output = "Y";
                }

                // The OUT text is matched case-insensitively to a short label. A value not in this
                // list, such as "Out at home", leaves output empty and the row reads "Out: ".
                if (tmp_runningArrayIns.get("OUT").equalsIgnoreCase("") || tmp_runningArrayIns.get("OUT").equalsIgnoreCase("Not out")) {
                    output = "NO";
                } else if (tmp_runningArrayIns.get("OUT").equalsIgnoreCase("Out at 1st")) {
                    output = "1st";
                } else if (tmp_runningArrayIns.get("OUT").equalsIgnoreCase("Out at 2nd")) {
                    output = "2nd";
                } else if (tmp_runningArrayIns.get("OUT").equalsIgnoreCase("Out at 3rd")) {
                    output = "3rd";
                } else if (tmp_runningArrayIns.get("OUT").equalsIgnoreCase("Out at 4th")) {
                    output = "4th";
                } else if (tmp_runningArrayIns.get("OUT").equalsIgnoreCase("Caught")) {
                    output = "Cgt";
                } else if (tmp_runningArrayIns.get("OUT").equalsIgnoreCase("Strike out")) {
                    output = "Str";
                } else if (tmp_runningArrayIns.get("OUT").equalsIgnoreCase("Run out")) {
                    output = "Run";
                }

                // An empty value, "At bat", "0" and "AB" all show as NA; any other FIRST_BASE text
                // is printed as it is.
                if (tmp_runningArrayIns.get("FIRST_BASE").toString().equalsIgnoreCase("") || tmp_runningArrayIns.get("FIRST_BASE").toString().equalsIgnoreCase("At bat") || tmp_runningArrayIns.get("FIRST_BASE").toString().equalsIgnoreCase("0") || tmp_runningArrayIns.get("FIRST_BASE").toString().equalsIgnoreCase("AB")) {
                    canvas.drawText("Base: NA", (int)getResources().getDimension(R.dimen.base_info5), (int)getResources().getDimension(R.dimen.base_info1), canvas_draw_paint);
                } else {
                    canvas.drawText(("Base: " + tmp_runningArrayIns.get("FIRST_BASE").toString()), (int)getResources().getDimension(R.dimen.base_info5), (int)getResources().getDimension(R.dimen.base_info1), canvas_draw_paint);
                }

                // The rows share the x position base_info5 and take their y positions from
                // base_info2 to base_info4, below the Base row at base_info1.
                canvas.drawText(("RBI: " + tmp_runningArrayIns.get("RBI").toString()), (int)getResources().getDimension(R.dimen.base_info5), (int)getResources().getDimension(R.dimen.base_info2), canvas_draw_paint);
                canvas.drawText(("BB: " + bb_output), (int)getResources().getDimension(R.dimen.base_info5), (int)getResources().getDimension(R.dimen.base_info3), canvas_draw_paint);
                canvas.drawText(("Out: " + output), (int)getResources().getDimension(R.dimen.base_info5), (int)getResources().getDimension(R.dimen.base_info4), canvas_draw_paint);





                // CURRENT_BASE is compared as text, so "04" or " 4" match no case and fall to the
                // final else. For "4" the diamond is first filled in dark grey, because a new
                // Paint fills by default. The outline and base lines are drawn afterwards so that
                // they stay on top of the fill.
                if (tmp_runningArrayIns.get("CURRENT_BASE").toString().equalsIgnoreCase("4")) {

                    canvas_draw_paint.setColor(Color.DKGRAY);

                    Path myPath = new Path();
                    // The corners (p2,p1), (p1,p2), (p2,p3), (p3,p2) are the same points
                    // drawBallPark joins, so the fill exactly covers the outline's inside.
                    myPath.moveTo((int) getResources().getDimension(R.dimen.base_point2), (int) getResources().getDimension(R.dimen.base_point1));
                    myPath.lineTo((int) getResources().getDimension(R.dimen.base_point1), (int) getResources().getDimension(R.dimen.base_point2));
                    myPath.lineTo((int) getResources().getDimension(R.dimen.base_point2), (int) getResources().getDimension(R.dimen.base_point3));
                    myPath.lineTo((int)getResources().getDimension(R.dimen.base_point3), (int)getResources().getDimension(R.dimen.base_point2));
                    myPath.lineTo((int) getResources().getDimension(R.dimen.base_point2), (int) getResources().getDimension(R.dimen.base_point1));
                    myPath.close();

                    canvas.drawPath(myPath, canvas_draw_paint);

                    // drawBallPark sets the colour back to tile_text_colour and the stroke to
                    // stroke_width1, so the base lines below are not dark grey.
                    drawBallPark(canvas);

                    // This is set after drawBallPark because drawBallPark resets the stroke width;
                    // set earlier, it would be lost.
                    canvas_draw_paint.setStrokeWidth((int)getResources().getDimension(R.dimen.stroke_width2));

                    // The four segments run from one corner of the diamond to the next. Base n
                    // draws the first n of them, so "2" draws the first two and "4" draws all
                    // four.
                    canvas.drawLine((int)getResources().getDimension(R.dimen.base_line3), (int)getResources().getDimension(R.dimen.base_line1), (int)getResources().getDimension(R.dimen.base_line1), (int)getResources().getDimension(R.dimen.base_line3), canvas_draw_paint);
                    canvas.drawLine((int)getResources().getDimension(R.dimen.base_line1), (int)getResources().getDimension(R.dimen.base_line2), (int)getResources().getDimension(R.dimen.base_line3), (int)getResources().getDimension(R.dimen.base_line4), canvas_draw_paint);
                    canvas.drawLine((int)getResources().getDimension(R.dimen.base_line2), (int)getResources().getDimension(R.dimen.base_line4), (int)getResources().getDimension(R.dimen.base_line4), (int)getResources().getDimension(R.dimen.base_line2), canvas_draw_paint);
                    canvas.drawLine((int)getResources().getDimension(R.dimen.base_line4), (int)getResources().getDimension(R.dimen.base_line3), (int)getResources().getDimension(R.dimen.base_line2), (int)getResources().getDimension(R.dimen.base_line1), canvas_draw_paint);

                } else if (tmp_runningArrayIns.get("CURRENT_BASE").toString().equalsIgnoreCase("1")) {

                    drawBallPark(canvas);

                    canvas_draw_paint.setStrokeWidth((int)getResources().getDimension(R.dimen.stroke_width2));

                    canvas.drawLine((int)getResources().getDimension(R.dimen.base_line3), (int)getResources().getDimension(R.dimen.base_line1), (int)getResources().getDimension(R.dimen.base_line1), (int)getResources().getDimension(R.dimen.base_line3), canvas_draw_paint);

                } else if (tmp_runningArrayIns.get("CURRENT_BASE").toString().equalsIgnoreCase("2")) {

                    drawBallPark(canvas);

                    canvas_draw_paint.setStrokeWidth((int)getResources().getDimension(R.dimen.stroke_width2));

                    canvas.drawLine((int)getResources().getDimension(R.dimen.base_line3), (int)getResources().getDimension(R.dimen.base_line1), (int)getResources().getDimension(R.dimen.base_line1), (int)getResources().getDimension(R.dimen.base_line3), canvas_draw_paint);
                    canvas.drawLine((int)getResources().getDimension(R.dimen.base_line1), (int)getResources().getDimension(R.dimen.base_line2), (int)getResources().getDimension(R.dimen.base_line3), (int)getResources().getDimension(R.dimen.base_line4), canvas_draw_paint);

                } else if (tmp_runningArrayIns.get("CURRENT_BASE").toString().equalsIgnoreCase("3")) {

                    drawBallPark(canvas);

                    canvas_draw_paint.setStrokeWidth((int)getResources().getDimension(R.dimen.stroke_width2));

                    canvas.drawLine((int)getResources().getDimension(R.dimen.base_line3), (int)getResources().getDimension(R.dimen.base_line1), (int)getResources().getDimension(R.dimen.base_line1), (int)getResources().getDimension(R.dimen.base_line3), canvas_draw_paint);
                    canvas.drawLine((int)getResources().getDimension(R.dimen.base_line1), (int)getResources().getDimension(R.dimen.base_line2), (int)getResources().getDimension(R.dimen.base_line3), (int)getResources().getDimension(R.dimen.base_line4), canvas_draw_paint);
                    canvas.drawLine((int)getResources().getDimension(R.dimen.base_line2), (int)getResources().getDimension(R.dimen.base_line4), (int)getResources().getDimension(R.dimen.base_line4), (int)getResources().getDimension(R.dimen.base_line2), canvas_draw_paint);

                } else {

                    // Any other CURRENT_BASE value, including "0" or an empty string, shows the
                    // bare outline.
                    drawBallPark(canvas);

                }

                // This uses the same "" / "Not out" test as the label above, so the cross appears
                // whenever the Out row shows anything other than "NO", even for an unrecognised
                // value.
                if (!(tmp_runningArrayIns.get("OUT").toString().equalsIgnoreCase("") || tmp_runningArrayIns.get("OUT").toString().equalsIgnoreCase("Not out"))) {

                    canvas_draw_paint.setStrokeWidth((int)getResources().getDimension(R.dimen.stroke_width2));

                    // The two diagonals of the square from (out1,out1) to (out2,out2) cross to
                    // form an X, drawn in the tile text colour left by drawBallPark.
                    canvas.drawLine((int)getResources().getDimension(R.dimen.base_out_line1), (int)getResources().getDimension(R.dimen.base_out_line1), (int)getResources().getDimension(R.dimen.base_out_line2), (int)getResources().getDimension(R.dimen.base_out_line2), canvas_draw_paint);
                    canvas.drawLine((int)getResources().getDimension(R.dimen.base_out_line1), (int)getResources().getDimension(R.dimen.base_out_line2), (int)getResources().getDimension(R.dimen.base_out_line2), (int)getResources().getDimension(R.dimen.base_out_line1), canvas_draw_paint);

                }

                // This flag only decides whether the placeholder tile below is drawn.
                data_found = true;
            }
        }

        // With no matching entry, for example before any game data exists, the tile shows only the
        // labels and an empty ballpark.
        if (!data_found) {

            //------------------------- base_info TILE TEXT ------------------------------

            canvas_draw_paint.setColor(getResources().getColor(R.color.tile_text_colour));

            canvas_draw_paint.setTextSize((int)getResources().getDimension(R.dimen.base_font));
            canvas_draw_paint.setTypeface(typeface);

            canvas.drawText("Base:", (int)getResources().getDimension(R.dimen.base_info5), (int)getResources().getDimension(R.dimen.base_info1), canvas_draw_paint);
            canvas.drawText("RBI:", (int)getResources().getDimension(R.dimen.base_info5), (int)getResources().getDimension(R.dimen.base_info2), canvas_draw_paint);
            canvas.drawText("BB:", (int)getResources().getDimension(R.dimen.base_info5), (int)getResources().getDimension(R.dimen.base_info3), canvas_draw_paint);
            canvas.drawText("Out:", (int)getResources().getDimension(R.dimen.base_info5), (int)getResources().getDimension(R.dimen.base_info4), canvas_draw_paint);

            //------------------------- DRAW EMPTY BALLPARK ------------------------------

            drawBallPark(canvas);

        }

    }

    /**
     * Joins the four corners (p2,p1), (p1,p2), (p2,p3), (p3,p2) in order to form a closed diamond
     * outline. As a side effect it leaves the shared paint at stroke_width1 and tile_text_colour
     * for any drawing that follows.
     */
    public void drawBallPark(Canvas canvas) {

        canvas_draw_paint.setStrokeWidth((int)getResources().getDimension(R.dimen.stroke_width1));
        canvas_draw_paint.setColor(getResources().getColor(R.color.tile_text_colour));

        canvas.drawLine((int)getResources().getDimension(R.dimen.base_point2), (int)getResources().getDimension(R.dimen.base_point1), (int)getResources().getDimension(R.dimen.base_point1), (int)getResources().getDimension(R.dimen.base_point2), canvas_draw_paint);
        canvas.drawLine((int)getResources().getDimension(R.dimen.base_point1), (int)getResources().getDimension(R.dimen.base_point2), (int)getResources().getDimension(R.dimen.base_point2), (int)getResources().getDimension(R.dimen.base_point3), canvas_draw_paint);
        canvas.drawLine((int)getResources().getDimension(R.dimen.base_point2), (int)getResources().getDimension(R.dimen.base_point3), (int)getResources().getDimension(R.dimen.base_point3), (int)getResources().getDimension(R.dimen.base_point2), canvas_draw_paint);
        canvas.drawLine((int)getResources().getDimension(R.dimen.base_point3), (int)getResources().getDimension(R.dimen.base_point2), (int)getResources().getDimension(R.dimen.base_point2), (int)getResources().getDimension(R.dimen.base_point1), canvas_draw_paint);

    }

    /**
     * Returning false leaves the event unconsumed, so it goes on to this view's onTouchEvent.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return false;

    }

}
