/*
 * Binds the action sheet's header and body containers for ButterKnife. The constructor finds each
 * view in the source and assigns it, throwing if a view is missing or of the wrong type.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.folder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.mobile.dmi.dmicore.R;

public class OBFolderActionSheet_ViewBinding implements Unbinder {
    private OBFolderActionSheet target;

    @UiThread
    public OBFolderActionSheet_ViewBinding(OBFolderActionSheet target, View source) {
        this.target = target;

        target.mLinearLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linearLayout_header, "field 'mLinearLayoutHeader'", LinearLayout.class);
        target.mLinearLayoutBody = Utils.findRequiredViewAsType(source, R.id.linearLayout_body, "field 'mLinearLayoutBody'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OBFolderActionSheet target = this.target;
        // Clearing the target makes a second unbind fail loudly instead of silently nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayoutHeader = null;
        target.mLinearLayoutBody = null;
    }
}
