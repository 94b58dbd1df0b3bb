/*
 * Read/write contract for the compatibility-sphere flag, backed by AppSpheresHelper's
 * SharedPreferences storage.
 */
package com.drarotro.mobile.dmi.dmicore.data.spheresManager;

public interface SpheresHelper {

    boolean isCompatibilitySphere();
    void setCompatibilitySphere(boolean compatibilitySphere);

}
