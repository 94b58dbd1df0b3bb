/*
 * A settings entry that shows the user's portrait next to the app version. The photo URL and
 * version are kept in fields and pushed into the row's views in onBindView. Both setters call
 * notifyChanged, so the row is bound again with the new values.
 */
package com.drarotro.mobile.dmi.dmicore.views;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;

import com.drarotro.material.customwidgets.TextViewPlus;
import com.drarotro.mobile.dmi.dmicore.R;

public class UserPreferenceRow extends Preference {

    private OBUserPortrait userphoto;
    private TextViewPlus mTextviewAppVersion;
    private String mAppVersion = "";
    private String mPhotoURL;

    public UserPreferenceRow(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        setLayoutResource(R.layout.prefs_user_layout);
    }

    public UserPreferenceRow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);

        userphoto = (OBUserPortrait) view.findViewById(R.id.user_photo);
        mTextviewAppVersion = (TextViewPlus) view.findViewById(R.id.appVersion);

        // The preference title serves as the name, and a null title becomes the text "null". A
        // null or empty photo URL gives initials. Passing false leaves the portrait without a
        // tooltip.
        userphoto.initWithNameAndPhoto(getContext(),String.valueOf(getTitle()),mPhotoURL,false);

        mTextviewAppVersion.setText(mAppVersion);
    }

    public void setAppVersion(String version) {
        mAppVersion = version;
        notifyChanged();
    }
    public void setPhotoUrl(String url) {
        mPhotoURL = url;
        notifyChanged();
    }
    public String getPhotoUrl() {
        return mPhotoURL;
    }

}
