/*
 * A horizontal scroll view that ignores every touch: both the intercept and the touch handler
 * return false, so a drag on it never scrolls it and the events go on to other views. Any
 * scrolling has to be done by calling the scroll methods from code.
 */
package com.ixbetro.softcard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHScrollView extends HorizontalScrollView {

    /**
     * Field initialisers run after the superclass constructor, so the context is set by now; the
     * cast throws ClassCastException if the application object is not a GlobalClass.
     */
    GlobalClass global = (GlobalClass)this.getContext().getApplicationContext();

    public  CustomHScrollView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomHScrollView(Context context) {
        super(context);
    }

    // Touch handling is disabled on this scroll view
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false also refuses the ACTION_DOWN, so this view receives no later events of
        // the gesture.
        return false;
    }


}
