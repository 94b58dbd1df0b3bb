/*
 * Button that reads its own customFont attribute on inflation and applies that asset font through
 * the shared TextViewPlus cache, so a font used by both widgets is loaded only once. Without the
 * attribute it keeps the theme's font.
 */
package com.drarotro.material.customwidgets.typefacedwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.Button;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;

/**
 * Button drawn with the asset font named by its customFont attribute, like TextViewPlus.
 */
public class TypeFacedButton extends Button {

    public TypeFacedButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TypeFacedButton);
        String font = a.getString(R.styleable.TypeFacedButton_customFont);
        a.recycle();
        if (font != null)
            setTypeface(TextViewPlus.font(context, font));
    }
}
