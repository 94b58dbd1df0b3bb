package com.drarotro.mobile.dmi.dmiopenbee;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.drarotro.mobile.dmi.dmicore.R;
import com.drarotro.mobile.dmi.dmicore.components.materialnavigationdrawer.MaterialSection;
import com.drarotro.mobile.dmi.dmicore.ui.activities.navigationdrawer.MaterialNavigationDrawer;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingfrag.SettingFragment;
import com.drarotro.mobile.dmi.dmicore.ui.fragments.settings.settingpref.SettingNestedPreferenceFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;

/** Drives the app under Robolectric as a person would: starts activities, waits, reads screens. */
public final class AppDriver {

    private AppDriver() {
    }

    /** The lifecycles of the screens started here. */
    private static final Map<Activity, ActivityController<? extends Activity>> SCREENS = new WeakHashMap<>();

    /** Creates, starts and resumes the activity the intent names. */
    public static Activity start(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
            SCREENS.put(screen.get(), screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Brings a screen back to the front, as when the one opened over it closes: it stops, then starts and resumes. */
    public static void backTo(Activity screen) {
        SCREENS.get(screen).pause().stop().restart().start().resume();
    }

    /** Turns the device: the system saves the screen's state and builds it again from it. */
    public static Activity rotate(Activity screen) {
        ActivityController<? extends Activity> again = SCREENS.remove(screen).recreate();
        SCREENS.put(again.get(), again);
        return again.get();
    }

    /** Starts the next activity the app asked for, or returns null when there is none. */
    public static Activity startNext() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return next == null ? null : start(next);
    }

    /** Waits for the next screen the app starts and starts it. */
    public static Activity next() {
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return startNext();
    }

    /** Waits until the next screen the app asks for is of the type, then starts it. */
    public static Activity next(Class<? extends Activity> type) {
        assertTrue(type.getName(), waitFor(() -> isNext(type)));
        return startNext();
    }

    /** True when the next screen the app asked for is of the type. */
    public static boolean isNext(Class<?> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
    }

    /** Runs the main looper and lets background work go on until the condition holds (10 s at most). */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Waits as waitFor does while the app's clock moves on by 50 ms steps, so delayed posts and frames run. */
    public static boolean waitTicking(BooleanSupplier condition) {
        return waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** Turns the mobile network on or off, as the system reports it to the app. */
    public static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        shadowOf(cm).setActiveNetworkInfo(on ? mobile : null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** The texts of the visible text views of a screen, in layout order. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the visible text views under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    /** The text a text view of the screen shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first text view under a view that reads exactly so, or null. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view holding the text. */
    public static void clickText(View root, String text) {
        View v = withText(root, text);
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /** The first view of the type under a view, depth first, metadata row titles left out. */
    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view) && view.getId() != R.id.field_row_textview) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = first(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown row of a list that holds the text, or -1. */
    public static int row(AbsListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return i;
            }
        }
        return -1;
    }

    /** Waits for the row showing the text, then taps it a second after the last tap (the lists' double-tap guard). */
    public static void tap(AbsListView list, String text) {
        assertTrue(text, waitFor(() -> row(list, text) >= 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int i = row(list, text);
        list.performItemClick(list.getChildAt(i), list.getFirstVisiblePosition() + i, i);
    }

    /** The message of the alert the app showed last (null when none). */
    public static String alert() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        return alert == null ? null : String.valueOf(shadowOf(alert).getMessage());
    }

    /** Draws a stroke on a view with a finger. */
    public static void draw(View pad) {
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, 30, 0));
    }

    /** The drawer's section of that index. */
    public static MaterialSection section(int index) {
        return MaterialNavigationDrawer.getListSections().get(MaterialNavigationDrawer.getSectionPositionByIndex(index));
    }

    /** Opens the settings from the drawer. */
    public static PreferenceFragment settings(Activity main) {
        section(0).getView().performClick();
        assertTrue(waitFor(() -> main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof SettingFragment));
        return (PreferenceFragment) main.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Opens a nested settings screen ("cache" or "security") from the settings. */
    public static PreferenceFragment nested(Activity main, String key) {
        click(settings(main), key);
        assertTrue(waitFor(() -> main.getFragmentManager().findFragmentById(R.id.frame_container) instanceof SettingNestedPreferenceFragment));
        return (PreferenceFragment) main.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    /** Taps the row of a preference in a settings list. */
    public static void click(PreferenceFragment fragment, String key) {
        waitFor(() -> true);
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) == fragment.findPreference(key)) {
                list.performItemClick(adapter.getView(i, null, list), i, adapter.getItemId(i));
                waitFor(() -> true);
                return;
            }
        }
        fail("no row " + key);
    }
}
