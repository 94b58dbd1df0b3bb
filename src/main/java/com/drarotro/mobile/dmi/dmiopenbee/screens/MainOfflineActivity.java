package com.drarotro.mobile.dmi.dmiopenbee.screens;

/**
 * The app's offline screen, the offline document list of the core library.
 */
public class MainOfflineActivity extends com.drarotro.mobile.dmi.dmicore.ui.activities.main.mainofline.MainOfflineActivity {
}
