/*
 * Framework spinner with a listener type that receives this widget instead of a generic adapter
 * view. The overload wraps the listener in a framework adapter listener, passing null to clear it,
 * and ignores the case where nothing is selected.
 */
package com.drarotro.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

/**
 * Drop-down selector whose listener receives this widget. The framework spinner reports the
 * selection once it is laid out, including the first one.
 */
public class Spinner extends android.widget.Spinner {

    public interface OnItemSelectedListener {
        void onItemSelected(Spinner parent, View view, int position, long id);
    }

    public Spinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemSelectedListener(final OnItemSelectedListener listener) {
        super.setOnItemSelectedListener(listener == null ? null : new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemSelected(Spinner.this, view, position, id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }
}
