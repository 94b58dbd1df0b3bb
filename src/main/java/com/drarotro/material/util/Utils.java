/*
 * Converts density-independent pixels to whole pixels, and finds a view's top or left offset by
 * adding its own offset to each parent's until it reaches the view whose id is the content root.
 */
package com.drarotro.material.util;

import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

public class Utils {

    public static int dpToPx(float dp, Resources resources) {
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
        // The cast truncates, so 3 dp at density 1.5 gives 4.5 and returns 4.
        return (int) px;
    }
    
    /**
     * Recurses through the parents; a view that is not inside the content root reaches a null or
     * non-View parent and fails.
     */
    public static int getRelativeTop(View myView) {
	    if (myView.getId() == android.R.id.content)
	        return myView.getTop();
	    else
	        return myView.getTop() + getRelativeTop((View) myView.getParent());
	}

	public static int getRelativeLeft(View myView) {
	    if (myView.getId() == android.R.id.content)
	        return myView.getLeft();
	    else
	        return myView.getLeft() + getRelativeLeft((View) myView.getParent());
	}
}
