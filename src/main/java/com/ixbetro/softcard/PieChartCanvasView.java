package com.ixbetro.softcard;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathEffect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Draws datapoints as a ring chart. It paints a white disc, then coloured slices inset by 4 px,
 * then discs in the chart background colour over the middle. sliceClrs has 15 entries, which are
 * reused in turn when there are more data points.
 */
public class PieChartCanvasView extends View implements View.OnTouchListener {

    private int[] sliceClrs = {Color.GREEN, Color.BLUE, Color.RED, Color.YELLOW, Color.MAGENTA, Color.CYAN, 0xFF222222, 0xFF7F0000, Color.BLACK, 0xFF666666, 0xFFFF7F27, 0xFF9727FF, 0xFF087F00, 0xFFFF0088, 0xFFA0000F};
    private float[] datapoints;
    private Paint slicePaint;
    private RectF rectf;
    private Context gContext;


    public PieChartCanvasView(Context context, AttributeSet set) {
        super(context, set);

        gContext = context;

        slicePaint = new Paint();
        slicePaint.setAntiAlias(true);
        slicePaint.setDither(true);
        slicePaint.setStyle(Paint.Style.FILL);

    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn until setDataPoints has been called with a non-null array.
        if (datapoints != null) {
            int w = this.getWidth();
            GlobalClass gc = ((GlobalClass) gContext.getApplicationContext());
            float[] intervals = {5, 5};
            float phase = 1;
            PathEffect pe = new DashPathEffect(intervals, phase);
            PathEffect pathEffect = new PathEffect();
            slicePaint.setPathEffect(pathEffect);

            slicePaint.setColor(Color.WHITE);
            // Width is used for both axes, so the chart is a circle as wide as the view and needs
            // height of at least that width.
            rectf = new RectF(0, 0, w, w);
            canvas.drawArc(rectf, 0, 360, true, slicePaint);
            // The 4 px inset leaves a white rim around the slices.
            rectf = new RectF(4, 4, w - 4, w - 4);

            // A zero total (an empty array or all zeros) draws one grey disc instead. This also
            // keeps scale() from dividing by zero.
            if (getTotal() > 0) {
                float[] slices = scale();
                int i;
                // Slices start at 0 degrees (three o'clock) and run clockwise. Each sweep starts
                // where the previous one ended.
                float start = 0;
                for (i = 0; i < slices.length; i++) {
                    slicePaint.setColor(sliceClrs[i % sliceClrs.length]);
                    canvas.drawArc(rectf, start, slices[i], true, slicePaint);

                    start += slices[i];

                }
            } else {
                slicePaint.setColor(0xFF929292);
                canvas.drawArc(rectf, 0, 360, true, slicePaint);
            }

            // The centre disc hollows the pie into a ring. It is inset 40 px when the device
            // string is "mobile", and 60 px on normal, large or xlarge screens otherwise. Any
            // other screen, small or undefined, gets the 40 px inset.
            slicePaint.setColor(gc.getChartBackground());
            if (gc.getResources().getString(R.string.device).equalsIgnoreCase("mobile")) {
                rectf = new RectF(40, 40, w - 40, w - 40);
            } else {
                if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                    rectf = new RectF(60, 60, w - 60, w - 60);
                } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    rectf = new RectF(60, 60, w - 60, w - 60);
                } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                    rectf = new RectF(60, 60, w - 60, w - 60);
                } else {
                    rectf = new RectF(40, 40, w - 40, w - 40);
                }
            }
            canvas.drawArc(rectf, 0, 360, true, slicePaint);

            // The second disc, same colour, is inset 64 px on normal, large or xlarge screens
            // whatever the device string, and 40 px on any other screen.
            slicePaint.setColor(gc.getChartBackground());
            if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                rectf = new RectF(64, 64, w-64, w-64);
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
                rectf = new RectF(64, 64, w-64, w-64);
            } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) {
                rectf = new RectF(64, 64, w-64, w-64);
            } else {
                rectf = new RectF(40, 40, w-40, w-40);
            }
            canvas.drawArc(rectf, 0, 360, true, slicePaint);

        }
    }

    /**
     * Keeps the caller's array and requests a redraw.
     */
    public void setDataPoints(float[] points) {
        datapoints = points;
        invalidate();
    }

    /**
     * Converts values to degrees: {1, 1, 2} with total 4 gives {90, 90, 180}.
     */
    private float[] scale() {
        float[] scaledPoints = new float[datapoints.length];
        float total = getTotal();
        for (int i = 0; i < datapoints.length; i++)
            scaledPoints[i] = (datapoints[i] / total) * 360;
        return scaledPoints;
    }

    private float getTotal() {
        float total = 0;
        for (float val : datapoints) total += val;
        return total;
    }

    /**
     * Consumes every touch without acting on it.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

}
