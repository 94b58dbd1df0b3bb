/*
 * Text view that loads a font file from the assets and applies it, reading the path from a
 * styleable attribute when inflated. Loading goes through a static, lock-guarded cache keyed by
 * asset path that TypeFacedButton uses too, so each file is read once per process.
 */
package com.drarotro.material.customwidgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.R;

import java.util.HashMap;
import java.util.Map;

/**
 * TextView drawn with a font file from the assets, named by the customFont attribute (for example
 * "fonts/Roboto/Roboto-Regular.ttf") or by setCustomFont. Without one it keeps the default font.
 */
public class TextViewPlus extends TextView {

    /**
     * Never emptied; entries live as long as the process.
     */
    private static final Map<String, Typeface> FONTS = new HashMap<>();

    public TextViewPlus(Context context) {
        super(context);
    }

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read before recycle, after which the array must not be used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextViewPlus);
        String font = a.getString(R.styleable.TextViewPlus_customFont);
        a.recycle();
        if (font != null)
            setCustomFont(context, font);
    }

    public void setCustomFont(Context ctx, String asset) {
        setTypeface(font(ctx, asset));
    }

    /** Loads an asset font once per process; the typed widgets of the kit share it. */
    public static Typeface font(Context ctx, String asset) {
        synchronized (FONTS) {
            Typeface tf = FONTS.get(asset);
            if (tf == null) {
                tf = Typeface.createFromAsset(ctx.getAssets(), asset);
                FONTS.put(asset, tf);
            }
            return tf;
        }
    }
}
