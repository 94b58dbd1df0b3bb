/*
 * Adapts a user or group entry to the chip interface of the materialchips library, carrying an id,
 * a label, a user flag and one kind of avatar. Each constructor fills just one avatar field (a
 * Uri, a Drawable or a portrait view) and leaves the other two null, so the interface getters
 * return an avatar only for the matching constructor.
 */
package com.drarotro.mobile.dmi.dmicore.models.documents;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.drarotro.mobile.dmi.dmicore.views.OBUserPortrait;
import com.pchmn.materialchips.model.ChipInterface;

public class ChipsUserModel implements ChipInterface {
    private String id;
    private Uri avatarUri;
    private String name;
    private boolean isUser;
    private Drawable avatarDrawable;
    private OBUserPortrait userPortrait;


    public ChipsUserModel(String id, Uri photo, String label, boolean isUser) {
        this.id = id;
        this.avatarUri = photo;
        this.name = label;
        this.isUser = isUser;
    }

    public ChipsUserModel(String id, Drawable photo, String label, boolean isUser) {
        this.id = id;
        this.avatarDrawable = photo;
        this.name = label;
        this.isUser = isUser;
    }

    public ChipsUserModel(String id, OBUserPortrait photo, String label, boolean isUser) {
        this.id = id;
        this.userPortrait = photo;
        this.name = label;
        this.isUser = isUser;
    }

    @Override
    public Object getId() {
        // The String id is returned as Object, so callers must cast back to String.
        return this.id;
    }

    @Override
    public Uri getAvatarUri() {
        return this.avatarUri;
    }

    @Override
    public Drawable getAvatarDrawable() {
        return this.avatarDrawable;
    }

    @Override
    public String getLabel() {
        return this.name;
    }

    @Override
    public boolean isUser() {
        return this.isUser;
    }
}
