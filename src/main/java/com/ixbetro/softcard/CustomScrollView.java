/*
 * A vertical scroll view that ignores every touch, in the same way as CustomHScrollView. Neither
 * handler claims an event, so the user cannot drag the score list and it only moves when code
 * calls its scroll methods. The application context is cast to GlobalClass when each instance is
 * built.
 */
package com.ixbetro.softcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomScrollView extends ScrollView{

    /**
     * This runs after the ScrollView constructor has stored the context; the cast throws
     * ClassCastException if the application object is of another type.
     */
    GlobalClass global = (GlobalClass)this.getContext().getApplicationContext();

    public  CustomScrollView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public  CustomScrollView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public  CustomScrollView (Context context) {
        super(context);
    }

    //----------------------------------------------------------------------------------------------------
    //-------------------------- HANDLES THE TOUCH EVENTS THAT OCCUR ON THE SCROLLVIEW OF SCORECARD SCORES (DISABLE INTERCEPTING AND TOUCH) -----------------------------------
    //----------------------------------------------------------------------------------------------------


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means this view never takes over a gesture from its children, so they
        // still receive their touches.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false refuses the gesture from its first ACTION_DOWN, so the ScrollView
        // scrolling logic never runs.
        return false;
    }

}
