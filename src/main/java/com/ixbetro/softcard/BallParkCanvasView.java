/*
 * Draws a ball-park diagram and lets a tap choose which base is marked, keeping that choice in the
 * shared GlobalClass application object rather than in the view. onTouch maps an ACTION_DOWN
 * inside one of four rectangular zones to a base string from "0" to "4", reports it to
 * GameActivity.setBaseNumber, stores it with setCurrentBallParkBase and invalidates. onDraw reads
 * the string back: it lays the clay layer, calls drawBallPark, adds one black segment per base
 * reached, and draws an X when getOutBoolean is true. All coordinates come from dimension
 * resources.
 */
package com.ixbetro.softcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class BallParkCanvasView extends View implements View.OnTouchListener
{
    /**
     * Cast from the application context in each constructor; onDraw and onTouch read and write the
     * current base and the out flag through it, so any other code holding the same object sees the
     * same state.
     */
    GlobalClass global;
    Context context;

    /**
     * Shared by every drawing step; each step leaves its colour and stroke width behind, so each
     * one sets what it needs before drawing. The default FILL style makes drawPath and drawCircle
     * produce filled shapes, while drawLine uses the stroke width.
     */
    Paint canvas_draw_paint = new Paint();


    /**
     * Constructor for creating the view in code; it repeats the setup of the attribute constructor
     * below, which is the one layout inflation calls.
     */
    public BallParkCanvasView(Context context)
    {
        super(context);

        setFocusable(true);
        setFocusableInTouchMode(true);

        this.context = context;
        this.setOnTouchListener(this);

        // This starting colour never reaches the canvas in onDraw, because drawBallParkClay sets
        // its own colour before drawing anything; anti-aliasing smooths the diagonal edges.
        canvas_draw_paint.setColor(-1);
        canvas_draw_paint.setAntiAlias(true);

        // The application object must be a GlobalClass, otherwise this cast throws
        // ClassCastException while the view is being created.
        GlobalClass global_temp = (GlobalClass)getContext().getApplicationContext();
        global = global_temp;

    }

    public BallParkCanvasView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setFocusable(true);
        setFocusableInTouchMode(true);

        this.context = context;
        this.setOnTouchListener(this);

        canvas_draw_paint.setColor(-1);
        canvas_draw_paint.setAntiAlias(true);

        GlobalClass global_temp = (GlobalClass)getContext().getApplicationContext();
        global = global_temp;
    }



    @Override
    public void onDraw(Canvas canvas)
    {
        Path path = new Path();

        // Fills the whole canvas with an opaque colour, covering the previous frame before any
        // layer is drawn.
        canvas.drawARGB(255, 51, 105, 30);

        // Clay is drawn first so the outline, markers and lines drawn after it sit on top of it.
        drawBallParkClay(canvas);
        //--------------------Base stroke 2---------------------------------

        if (global.getCurrentBallParkBase().equalsIgnoreCase("4"))  {

            // Only base "4" gets this filled shape, traced on the same four corners as the white
            // outline in drawBallPark; it is drawn before drawBallPark so that outline stays
            // visible over the fill.
            canvas_draw_paint.setColor(0xFF707070);
            path = new Path();
            path.moveTo((int)getResources().getDimension(R.dimen.base_info_path2), (int)getResources().getDimension(R.dimen.base_info_path1));
            path.lineTo((int)getResources().getDimension(R.dimen.base_info_path1), (int)getResources().getDimension(R.dimen.base_info_path2));
            path.lineTo((int)getResources().getDimension(R.dimen.base_info_path2), (int)getResources().getDimension(R.dimen.base_info_path3));
            path.lineTo((int)getResources().getDimension(R.dimen.base_info_path3), (int)getResources().getDimension(R.dimen.base_info_path2));
            path.lineTo((int)getResources().getDimension(R.dimen.base_info_path2), (int)getResources().getDimension(R.dimen.base_info_path1));
            path.close();
            canvas.drawPath(path, canvas_draw_paint);

            // drawBallPark runs in every branch; only the filled shape and the number of black
            // segments differ between bases.
            drawBallPark(canvas);

            //-------------------Draw Foul Lines---------------------------------------------

            canvas_draw_paint.setStrokeWidth(getResources().getDimension(R.dimen.stroke_width2));
            canvas_draw_paint.setColor(0xFF000000);

            //---------------LINES THAT ALIGN WITH CORNER BETWEEN PATH LINES-----------------------------------
            canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_line3), (int)getResources().getDimension(R.dimen.base_info_line1), (int)getResources().getDimension(R.dimen.base_info_line1), (int)getResources().getDimension(R.dimen.base_info_line3), canvas_draw_paint);
            // All branches share this segment order, and each base adds one: "1" draws the first,
            // "2" the first two, "3" the first three and "4" all four.
            canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_line1), (int)getResources().getDimension(R.dimen.base_info_line2), (int)getResources().getDimension(R.dimen.base_info_line3), (int)getResources().getDimension(R.dimen.base_info_line4), canvas_draw_paint);
            canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_line2), (int)getResources().getDimension(R.dimen.base_info_line4), (int)getResources().getDimension(R.dimen.base_info_line4), (int)getResources().getDimension(R.dimen.base_info_line2), canvas_draw_paint);
            canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_line4), (int)getResources().getDimension(R.dimen.base_info_line3), (int)getResources().getDimension(R.dimen.base_info_line2), (int)getResources().getDimension(R.dimen.base_info_line1), canvas_draw_paint);

        } else if (global.getCurrentBallParkBase().equalsIgnoreCase("1"))  {

            drawBallPark(canvas);

            //-------------------Draw Foul Lines---------------------------------------------

            canvas_draw_paint.setStrokeWidth(getResources().getDimension(R.dimen.stroke_width2));
            canvas_draw_paint.setColor(0xFF000000);

            //---------------LINES THAT ALIGN WITH CORNER BETWEEN PATH LINES-----------------------------------
            canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_line3), (int)getResources().getDimension(R.dimen.base_info_line1), (int)getResources().getDimension(R.dimen.base_info_line1), (int)getResources().getDimension(R.dimen.base_info_line3), canvas_draw_paint);

        } else if (global.getCurrentBallParkBase().equalsIgnoreCase("2"))  {

            drawBallPark(canvas);

            //-------------------Draw Foul Lines---------------------------------------------

            canvas_draw_paint.setStrokeWidth(getResources().getDimension(R.dimen.stroke_width2));
            canvas_draw_paint.setColor(0xFF000000);

            //---------------LINES THAT ALIGN WITH CORNER BETWEEN PATH LINES-----------------------------------
            canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_line3), (int)getResources().getDimension(R.dimen.base_info_line1), (int)getResources().getDimension(R.dimen.base_info_line1), (int)getResources().getDimension(R.dimen.base_info_line3), canvas_draw_paint);
            canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_line1), (int)getResources().getDimension(R.dimen.base_info_line2), (int)getResources().getDimension(R.dimen.base_info_line3), (int)getResources().getDimension(R.dimen.base_info_line4), canvas_draw_paint);
        } else if (global.getCurrentBallParkBase().equalsIgnoreCase("3"))  {

            drawBallPark(canvas);

            //-------------------Draw Foul Lines---------------------------------------------

            canvas_draw_paint.setStrokeWidth(getResources().getDimension(R.dimen.stroke_width2));
            canvas_draw_paint.setColor(0xFF000000);

            //---------------LINES THAT ALIGN WITH CORNER BETWEEN PATH LINES-----------------------------------
            canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_line3), (int)getResources().getDimension(R.dimen.base_info_line1), (int)getResources().getDimension(R.dimen.base_info_line1), (int)getResources().getDimension(R.dimen.base_info_line3), canvas_draw_paint);
            canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_line1), (int)getResources().getDimension(R.dimen.base_info_line2), (int)getResources().getDimension(R.dimen.base_info_line3), (int)getResources().getDimension(R.dimen.base_info_line4), canvas_draw_paint);
            canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_line2), (int)getResources().getDimension(R.dimen.base_info_line4), (int)getResources().getDimension(R.dimen.base_info_line4), (int)getResources().getDimension(R.dimen.base_info_line2), canvas_draw_paint);
        } else {
            // Any other value, such as "0" or an empty string, reaches this branch and draws the
            // park with no black segments.
            drawBallPark(canvas);
        }


        //---------------IS BATTER OUT?---------------------------------------------------

        if (global.getOutBoolean())
        {
            // The out mark is drawn last so it lies over every other layer; its two lines join
            // (out_line3, out_line3) to (out_line4, out_line4) and (out_line3, out_line4) to
            // (out_line4, out_line3), crossing as an X.
            canvas_draw_paint.setStrokeWidth((int)getResources().getDimension(R.dimen.stroke_width2));
            canvas_draw_paint.setColor(Color.BLACK);
            canvas.drawLine((int)getResources().getDimension(R.dimen.base_out_line3), (int)getResources().getDimension(R.dimen.base_out_line3), (int)getResources().getDimension(R.dimen.base_out_line4), (int)getResources().getDimension(R.dimen.base_out_line4), canvas_draw_paint);
            canvas.drawLine((int)getResources().getDimension(R.dimen.base_out_line3), (int)getResources().getDimension(R.dimen.base_out_line4), (int)getResources().getDimension(R.dimen.base_out_line4), (int)getResources().getDimension(R.dimen.base_out_line3), canvas_draw_paint);
        }
    }

    /**
     * Draws a white outline from four lines, then four white filled shapes: a rectangle spanning
     * ballpark4 to ballpark6 across and ballpark1 to ballpark3 down, and three four-corner shapes
     * placed around (ballpark2, ballpark5), (ballpark5, ballpark8) and (ballpark8, ballpark5).
     */
    public void drawBallPark(Canvas canvas) {
        //--------------------Base stroke 1---------------------------------

        Path path = new Path();


        // Sets its own width and colour because the clay step, or the base "4" fill, has just left
        // a different colour and the ground stroke width on the shared paint.
        canvas_draw_paint.setStrokeWidth(getResources().getDimension(R.dimen.stroke_width3));
        canvas_draw_paint.setColor(Color.WHITE);
        // The four lines run from (path2, path1) to (path1, path2) to (path2, path3) to (path3,
        // path2) and back, closing the same loop that the base "4" fill traces.
        canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_path2), (int)getResources().getDimension(R.dimen.base_info_path1), (int)getResources().getDimension(R.dimen.base_info_path1), (int)getResources().getDimension(R.dimen.base_info_path2), canvas_draw_paint);
        canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_path1), (int)getResources().getDimension(R.dimen.base_info_path2), (int)getResources().getDimension(R.dimen.base_info_path2), (int)getResources().getDimension(R.dimen.base_info_path3), canvas_draw_paint);
        canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_path2), (int)getResources().getDimension(R.dimen.base_info_path3), (int)getResources().getDimension(R.dimen.base_info_path3), (int)getResources().getDimension(R.dimen.base_info_path2), canvas_draw_paint);
        canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_path3), (int)getResources().getDimension(R.dimen.base_info_path2), (int)getResources().getDimension(R.dimen.base_info_path2), (int)getResources().getDimension(R.dimen.base_info_path1), canvas_draw_paint);

        // A fresh Path for each shape keeps each drawPath from repainting the shapes already added
        // to an earlier path.
        path = new Path();
        path.moveTo((int)getResources().getDimension(R.dimen.base_info_ballpark4), (int)getResources().getDimension(R.dimen.base_info_ballpark1));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark4), (int)getResources().getDimension(R.dimen.base_info_ballpark3));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark6), (int)getResources().getDimension(R.dimen.base_info_ballpark3));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark6), (int)getResources().getDimension(R.dimen.base_info_ballpark1));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark4), (int)getResources().getDimension(R.dimen.base_info_ballpark1));
        path.close();
        canvas.drawPath(path, canvas_draw_paint);

        path = new Path();
        path.moveTo((int)getResources().getDimension(R.dimen.base_info_ballpark1), (int)getResources().getDimension(R.dimen.base_info_ballpark5));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark2), (int)getResources().getDimension(R.dimen.base_info_ballpark6));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark3), (int)getResources().getDimension(R.dimen.base_info_ballpark5));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark2), (int)getResources().getDimension(R.dimen.base_info_ballpark4));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark1), (int)getResources().getDimension(R.dimen.base_info_ballpark5));
        path.close();
        canvas.drawPath(path, canvas_draw_paint);

        path = new Path();
        path.moveTo((int)getResources().getDimension(R.dimen.base_info_ballpark4), (int)getResources().getDimension(R.dimen.base_info_ballpark8));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark5), (int)getResources().getDimension(R.dimen.base_info_ballpark9));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark6), (int)getResources().getDimension(R.dimen.base_info_ballpark8));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark5), (int)getResources().getDimension(R.dimen.base_info_ballpark7));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark4), (int)getResources().getDimension(R.dimen.base_info_ballpark8));
        path.close();
        canvas.drawPath(path, canvas_draw_paint);

        path = new Path();
        path.moveTo((int)getResources().getDimension(R.dimen.base_info_ballpark7), (int)getResources().getDimension(R.dimen.base_info_ballpark5));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark8), (int)getResources().getDimension(R.dimen.base_info_ballpark6));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark9), (int)getResources().getDimension(R.dimen.base_info_ballpark5));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark8), (int)getResources().getDimension(R.dimen.base_info_ballpark4));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballpark7), (int)getResources().getDimension(R.dimen.base_info_ballpark5));
        path.close();
        canvas.drawPath(path, canvas_draw_paint);
    }



    /**
     * Draws the clay layer: four lines on the patha corners at the ground stroke width, a filled
     * rectangle from ballparka1 to ballparka2 across and ballparka3 to ballparka4 down, and a
     * filled circle, then a square from ballparka16 to ballparka17 on both axes.
     */
    public void drawBallParkClay(Canvas canvas) {

        Path path = new Path();
        //--------------------Clay---------------------------------

        canvas_draw_paint.setStrokeWidth(getResources().getDimension(R.dimen.ground_stroke_width));
        canvas_draw_paint.setColor(0xFF996633);


        //------------------PATH LINES --------------------------------------------

        canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_patha2), (int)getResources().getDimension(R.dimen.base_info_patha1), (int)getResources().getDimension(R.dimen.base_info_patha1), (int)getResources().getDimension(R.dimen.base_info_patha2), canvas_draw_paint);
        canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_patha1), (int)getResources().getDimension(R.dimen.base_info_patha5), (int)getResources().getDimension(R.dimen.base_info_patha2), (int)getResources().getDimension(R.dimen.base_info_patha3), canvas_draw_paint);
        canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_patha5), (int)getResources().getDimension(R.dimen.base_info_patha3), (int)getResources().getDimension(R.dimen.base_info_patha3), (int)getResources().getDimension(R.dimen.base_info_patha5), canvas_draw_paint);
        canvas.drawLine((int)getResources().getDimension(R.dimen.base_info_patha3), (int)getResources().getDimension(R.dimen.base_info_patha2), (int)getResources().getDimension(R.dimen.base_info_patha5), (int)getResources().getDimension(R.dimen.base_info_patha1), canvas_draw_paint);

        //----------------Batters Box --------------------------------
        path = new Path();
        path.moveTo((int)getResources().getDimension(R.dimen.base_info_ballparka1), (int)getResources().getDimension(R.dimen.base_info_ballparka3));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballparka1), (int)getResources().getDimension(R.dimen.base_info_ballparka4));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballparka2), (int)getResources().getDimension(R.dimen.base_info_ballparka4));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballparka2), (int)getResources().getDimension(R.dimen.base_info_ballparka3));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballparka1), (int)getResources().getDimension(R.dimen.base_info_ballparka3));
        path.close();
        canvas.drawPath(path, canvas_draw_paint);

        //----------Outer Circle-----------------------------
        canvas.drawCircle((int)getResources().getDimension(R.dimen.base_info_ballparka14), (int)getResources().getDimension(R.dimen.base_info_ballparka14), (int)getResources().getDimension(R.dimen.base_info_ballparka15), canvas_draw_paint);
        // The colour changes only after the circle, so the square that follows is painted over the
        // circle in white.
        canvas_draw_paint.setColor(Color.WHITE);
        path = new Path();
        path.moveTo((int)getResources().getDimension(R.dimen.base_info_ballparka16), (int)getResources().getDimension(R.dimen.base_info_ballparka16));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballparka16), (int)getResources().getDimension(R.dimen.base_info_ballparka17));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballparka17), (int)getResources().getDimension(R.dimen.base_info_ballparka17));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballparka17), (int)getResources().getDimension(R.dimen.base_info_ballparka16));
        path.lineTo((int)getResources().getDimension(R.dimen.base_info_ballparka16), (int)getResources().getDimension(R.dimen.base_info_ballparka16));
        path.close();
        canvas.drawPath(path, canvas_draw_paint);
    }



    /**
     * Returns true for every event, so all of them are consumed, but only ACTION_DOWN is acted on;
     * a drag or a release never changes the base.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event)
    {

        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            // Holds the tap position in view coordinates. The zone tests below compare it with
            // dimension values truncated to whole pixels, so 120.6 px becomes 120.
            CanvasBallParkPreviewPoint newPoint = new CanvasBallParkPreviewPoint();

            newPoint.x_coord_point = event.getX();
            newPoint.y_coord_point = event.getY();
            // touched stays 0 when the tap misses every zone or lands on the zone of the base
            // already stored for bases 1 to 3; nothing is then reported or redrawn.
            int touched = 0;
            String new_base = "";

            // Integer.parseInt below would throw NumberFormatException on an empty string, so the
            // empty value becomes "0" first; any other non-numeric stored value still throws.
            if (global.getCurrentBallParkBase().equalsIgnoreCase("")){
                global.setCurrentBallParkBase("0");
            }

            // Zone for base 4: x from point1 to point2 and y from 0 to point1, with inclusive
            // bounds. The tests form an if-else chain, so a tap exactly on a shared edge, such as
            // (point1, point1), goes to this first zone.
            if ((newPoint.x_coord_point >= (int)getResources().getDimension(R.dimen.base_info_point1))  && (newPoint.y_coord_point >= 0) && ((newPoint.x_coord_point) <= (int)getResources().getDimension(R.dimen.base_info_point2)) && ((newPoint.y_coord_point) <= (int)getResources().getDimension(R.dimen.base_info_point1))) {

                // Only this zone toggles: with "4" stored, a tap clears it to "0", and any other
                // stored value is replaced by "4".
                if (Integer.parseInt(global.getCurrentBallParkBase()) == 4){
                    new_base = "0";
                    touched = 1;

                } else {
                    new_base = "4";
                    touched = 1;

                }
            } else {
                // Zone for base 1: x from 0 to point1, y from point1 to point2. A tap here while
                // "1" is already stored changes nothing.
                if ((newPoint.x_coord_point >= 0)  && (newPoint.y_coord_point >= (int)getResources().getDimension(R.dimen.base_info_point1)) && ((newPoint.x_coord_point) <= (int)getResources().getDimension(R.dimen.base_info_point1)) && ((newPoint.y_coord_point) <= (int)getResources().getDimension(R.dimen.base_info_point2))) {

                    if (Integer.parseInt(global.getCurrentBallParkBase()) != 1){
                        new_base = "1";
                        touched = 1;
                    }

                } else {
                    // Zone for base 2: x from point1 to point2, y from point2 to point3.
                    if ((newPoint.x_coord_point >= (int)getResources().getDimension(R.dimen.base_info_point1))  && (newPoint.y_coord_point >= (int)getResources().getDimension(R.dimen.base_info_point2)) && ((newPoint.x_coord_point) <= (int)getResources().getDimension(R.dimen.base_info_point2)) && ((newPoint.y_coord_point) <= (int)getResources().getDimension(R.dimen.base_info_point3))) {

                        if (Integer.parseInt(global.getCurrentBallParkBase()) != 2){
                            new_base = "2";
                            touched = 1;
                        }
                    } else {
                        // Zone for base 3: x from point2 to point3, y from point1 to point2. Taps
                        // outside all four zones fall through with touched still 0.
                        if ((newPoint.x_coord_point >= (int)getResources().getDimension(R.dimen.base_info_point2))  && (newPoint.y_coord_point >= (int)getResources().getDimension(R.dimen.base_info_point1)) && ((newPoint.x_coord_point) <= (int)getResources().getDimension(R.dimen.base_info_point3)) && ((newPoint.y_coord_point) <= (int)getResources().getDimension(R.dimen.base_info_point2))) {

                            if (Integer.parseInt(global.getCurrentBallParkBase()) != 3){
                                new_base = "3";
                                touched = 1;
                            }
                        }
                    }
                }
            }

            if (touched != 0){
                // "0" is reported as "AB" and every other base as the digit plus "B". For example,
                // a tap in the base 2 zone while "1" is stored sends "2B" and stores "2".
                if (new_base.equalsIgnoreCase("0")){
                    GameActivity.setBaseNumber("AB");
                } else {
                    GameActivity.setBaseNumber(new_base + "B");
                }

                // onDraw reads this stored value during the redraw that invalidate schedules.
                global.setCurrentBallParkBase(new_base);

                invalidate();
            }
        }
        return true;
    }
}
