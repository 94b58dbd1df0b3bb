/*
 * Declares an empty splash activity whose behaviour comes entirely from BaseActivity.
 */
package com.drarotro.mobile.dmi.dmicore.ui.activities.splash;

import com.drarotro.mobile.dmi.dmicore.ui.base.BaseActivity;

public class SplashActivity extends BaseActivity {
}
