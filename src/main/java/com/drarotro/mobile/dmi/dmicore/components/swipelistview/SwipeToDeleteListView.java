/*
 * Only the two-argument constructor used for XML inflation is defined; this class attaches no
 * swipe listener itself.
 */
package com.drarotro.mobile.dmi.dmicore.components.swipelistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List whose rows are swiped away through a {@link SwipeDismissListViewTouchListener}.
 */
public class SwipeToDeleteListView extends ListView {

    public SwipeToDeleteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
