package com.talteza.android.scroller;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Vertical scroll container of the host page. It takes part in nested scrolling, so the
 * CoordinatorLayout around it can react to its scrolls, and it always shows the overscroll
 * effect at its edges, even when its content is shorter than itself.
 */
public class BounceScroller extends NestedScrollView {

    public BounceScroller(Context context) {
        this(context, null);
    }

    public BounceScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BounceScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOverScrollMode(View.OVER_SCROLL_ALWAYS);
    }
}
