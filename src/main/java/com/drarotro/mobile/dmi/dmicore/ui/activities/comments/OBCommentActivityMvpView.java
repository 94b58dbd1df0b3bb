/*
 * Operations the comment presenter can ask of its screen: recoloring the toolbar, swapping the
 * container's fragment and going back.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.comments;

import android.support.v4.app.Fragment;

import com.drarotro.mobile.dmi.dmicore.ui.base.OBMvpView;

public interface OBCommentActivityMvpView extends OBMvpView {

    public void changeColorActionBar(int color);

    public void replaceFragment(Fragment fragment, String TAG);

    public void restoreFragment();


}
