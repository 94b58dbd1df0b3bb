/*
 * A settings entry for a server that shows an icon and an address in a custom row layout. The icon
 * comes from a styled attribute when the preference is inflated, or from setIcon later. The
 * address is held as a string. onBindView copies both into the row's views.
 */
package com.drarotro.mobile.dmi.dmicore.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;

public class ServerPreferenceRow  extends Preference {

    private TextViewPlus mTextviewAdresse;
    private String mAdresse = "";
    private Drawable mIcon;

    public ServerPreferenceRow(Context context, AttributeSet attrs,
                               int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.prefs_server_layout);
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ServerPreferenceRow, defStyle, 0);
         // The drawable is null when the XML does not set the attribute.
         mIcon = a.getDrawable(R.styleable.ServerPreferenceRow_icon_server_pref);
    }

    public ServerPreferenceRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        ImageView icon = (ImageView) view.findViewById(R.id.icon);
        mTextviewAdresse = (TextViewPlus) view.findViewById(R.id.adresse);

        // If either the view or the icon is missing, the row's icon view is left untouched.
        if (icon != null && mIcon != null) {
            icon.setImageDrawable(mIcon);
        }

        mTextviewAdresse.setText(getmAdresse());
    }

    @Override
    public void setIcon(Drawable icon) {
        // Notifies only on a real change: null replacing null, or the same drawable set again,
        // does nothing. notifyChanged makes the list bind the row again.
        if ((icon == null && this.mIcon != null)
                || (icon != null && !icon.equals(this.mIcon))) {
            this.mIcon = icon;
            notifyChanged();
        }
    }

    @Override
    public Drawable getIcon() {
        return this.mIcon;
    }

    public String getmAdresse() {
        return mAdresse;
    }

    /**
     * There is no notifyChanged here, so a new address shows up only at the next bind.
     */
    public void setmAdresse(String mAdresse) {

        this.mAdresse = mAdresse;
    }
}
