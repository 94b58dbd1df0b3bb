package com.drarotro.mobile.dmi.dmicore.models.utils;

import com.drarotro.mobile.dmi.dmicore.data.network_old.wsresponses.workflow.NextActor;

/**
 * As a helper class to easily build the nextActor models/data to be used in suggest next actor
 *
 */
public class CustomNextActor {

    /**
     * Pairs a next actor with a picture URL held apart from it; both stay null until set.
     */
    private String mPicActorURL;
    private NextActor mNextActor;
    public NextActor getmNextActor() {
        return mNextActor;
    }

    public void setmNextActor(NextActor mNextActor) {
        this.mNextActor = mNextActor;
    }

    public String getmPicActorURL() {
        return mPicActorURL;
    }

    public void setmPicActorURL(String mPicActorURL) {
        this.mPicActorURL = mPicActorURL;
    }


}
