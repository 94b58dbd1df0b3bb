/*
 * Presenter for the comment screen that only hands the data manager to the base presenter; the
 * activity reaches it through getAppDataManager.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.comments;

import com.drarotro.mobile.dmi.dmicore.data.AppDataManager;
import com.drarotro.mobile.dmi.dmicore.ui.base.OBBasePresenter;

public class OBCommentActivityPresenter<V extends OBCommentActivityMvpView> extends OBBasePresenter<V> implements OBCommentActivityMvpPresenter<V> {

	public OBCommentActivityPresenter(AppDataManager mAppDataManager) {
		super(mAppDataManager);
	}

}
