package com.pchmn.materialchips.model;

import android.graphics.drawable.Drawable;
import android.net.Uri;

/**
 * Stand-in for MaterialChipsInput's ChipInterface (not served by any registry), in the form the
 * app's ChipsUserModel implements: an id, an avatar (Uri or Drawable), a label and whether the
 * chip stands for a user (else a group).
 */
public interface ChipInterface {
    Object getId();

    Uri getAvatarUri();

    Drawable getAvatarDrawable();

    String getLabel();

    /**
     * The library declares String getInfo() here, not isUser().
     */
    boolean isUser();
}
