/*
 * Connects OBDataroomsActionSheet to its layout: the constructor finds the header and body
 * LinearLayouts by id in the source view and assigns them to the sheet, failing when either is
 * missing or of another type.
 */
package com.drarotro.mobile.dmi.dmicore.ui.fragments.fragmentsactionsheets.datarooms;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarotro.mobile.dmi.dmicore.R;

public class OBDataroomsActionSheet_ViewBinding implements Unbinder {
  private OBDataroomsActionSheet target;

  @UiThread
  public OBDataroomsActionSheet_ViewBinding(OBDataroomsActionSheet target, View source) {
    this.target = target;

    target.mLinearLayoutHeader = Utils.findRequiredViewAsType(source, R.id.linearLayout_header, "field 'mLinearLayoutHeader'", LinearLayout.class);
    target.mLinearLayoutBody = Utils.findRequiredViewAsType(source, R.id.linearLayout_body, "field 'mLinearLayoutBody'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OBDataroomsActionSheet target = this.target;
    // unbind can succeed only once per binding; a second call throws because target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayoutHeader = null;
    target.mLinearLayoutBody = null;
  }
}
