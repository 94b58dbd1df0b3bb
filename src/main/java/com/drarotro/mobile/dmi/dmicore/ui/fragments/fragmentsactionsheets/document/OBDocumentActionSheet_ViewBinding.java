/*
 * Generated ButterKnife binding that fills OBDocumentActionSheet's two layout containers from the
 * inflated view and clears them again. The constructor looks up each required id and casts the
 * view to LinearLayout. unbind nulls both fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.document;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.mobile.dmi.dmicore.R;

/**
 * butterknife generate class.
 *
 */

public class OBDocumentActionSheet_ViewBinding implements Unbinder {
    private OBDocumentActionSheet target;

    @UiThread
    public OBDocumentActionSheet_ViewBinding(OBDocumentActionSheet target, View source) {
        this.target = target;

        target.mLinearLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linearLayout_header, "field 'mLinearLayoutHeader'", LinearLayout.class);
        target.mLinearLayoutBody   = Utils.findRequiredViewAsType(source, R.id.linearLayout_body, "field 'mLinearLayoutBody'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OBDocumentActionSheet target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLinearLayoutHeader = null;
        target.mLinearLayoutBody   = null;
    }
}
