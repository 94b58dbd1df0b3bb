/*
 * Shows a person as a round image: either a colored circle with initials taken from the name, or a
 * photo loaded with Glide and cropped to a circle. initWithNameAndPhoto picks one of the two by
 * whether photo is null or empty. It can also attach a click handler that pops up a tooltip with
 * the full name. The constructors only pass through to the image view, so nothing is drawn until
 * that method is called.
 */
package com.drarotro.mobile.dmi.dmicore.views;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.florent37.viewtooltip.ViewTooltip;
import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.utils.Helper;

public class OBUserPortrait extends AppCompatImageView {
    public OBUserPortrait(Context context) {
        super(context);
    }

    public OBUserPortrait(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OBUserPortrait(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void initWithNameAndPhoto(Context context, final String name, String photo, boolean withClick){
        // A null or empty photo selects the initials drawable; any other string is treated as an
        // image address.
        if ( photo == null || photo.equals("") ) {
            ColorGenerator generator = ColorGenerator.MATERIAL;
            // The color is keyed by the name, so a given name gets the same color on every call.
            int color = generator.getColor(name);
            TextDrawable drawable = TextDrawable.builder().beginConfig().toUpperCase().endConfig()
                    .buildRound(Helper.getInitialsFromString(name, 2), color);
            // Cancels any Glide request still pending for this view, so an earlier photo load
            // cannot finish later and cover the initials.
            Glide.with(context).clear(this);
            setImageDrawable(drawable);
        }else{
            // Detect if HTTP is not in link then add it
            String s = photo;
            String lowerS = s.toLowerCase();
            if (!(lowerS.contains("http://") || lowerS.contains("https://"))) {
                s = "http://" + s;
            }
            Glide
                    .with(context)
                    .load(s)
                    .apply(RequestOptions.circleCropTransform())
                    .error(Glide.with(context).load(R.color.colorAccentDark))
                    .into(this);
        }

        // When withClick is false, no listener is set here, and a listener set by an earlier call
        // stays in place.
        if (!name.equals("") && withClick) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // The tooltip sits above the view, shows the name and hides itself after 1000
                    // ms.
                    ViewTooltip.on(OBUserPortrait.this)
                            .autoHide(true, 1000)
                            .corner(30)
                            .position(ViewTooltip.Position.TOP)
                            .text(name)
                            .color(getResources().getColor(R.color.colorAccentDark))
                            .show();
                }
            });
        }
    }
}
