/*
 * Presenter contract for the comment screen, adding nothing to the base presenter.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.comments;

import com.drarotro.mobile.dmi.dmicore.ui.base.OBMvpPresenter;

public interface OBCommentActivityMvpPresenter<V extends OBCommentActivityMvpView> extends OBMvpPresenter<V>  {


}
