package com.zennedex.conversationtherapy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zennedex.conversationtherapy.ui.splash.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

/**
 * Plays the Android system for tests and the start command: launches the launcher activity,
 * starts the services and activities that the app asks for, and lets time pass.
 */
public final class AppHost {
    private AppHost() {}

    /** Starts the app (startAppWithNotices) and closes the first-start dialogs as a user does. */
    public static Activity startApp() {
        Activity main = startAppWithNotices();
        // As a user does: the first-start tutorial (or the later starts' notice) closed.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.container_main).getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                ((DialogFragment) f).dismiss();
            }
        }
        idle();
        return main;
    }

    /** Launches SplashActivity as the launcher does and follows it to the main screen as it opens. */
    public static Activity startAppWithNotices() {
        newProcess();
        Activity splash = launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER));
        runStartedServices();
        return follow(splash);
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // Frames come with the clock, as on a device, so a splash that holds its first frame
        // (SplashHelper's pre-draw listener) waits for time to pass instead of spinning.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle();
        return controller.get();
    }

    /** Starts each service that the app asked for, as the system would, and waits for its work. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(
                        intent.getComponent().getClassName());
                Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
                // An IntentService works on its own thread and stops itself when done.
                long end = System.currentTimeMillis() + 20000;
                while (!shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end) {
                    sleep();
                }
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        idle();
    }

    /** Waits (up to 20 s) for the activity that {@code from} starts, then launches it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        long end = System.currentTimeMillis() + 20000;
        Intent next;
        while ((next = shadowOf(from).getNextStartedActivity()) == null) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no activity started from " + from);
            }
            idle();
            sleep();
        }
        try {
            return launch((Class<T>) Class.forName(next.getComponent().getClassName()), next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The intent that {@code from} started last, or null. */
    public static Intent nextStarted(Activity from) {
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** Runs what is due on the main thread and lets a second of app time pass. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Plays a device with a web browser: VIEW on http and https links resolves to it. */
    public static void installBrowser() {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /** Taps a main-screen button (one-to-one or group) and follows it to the setup screen, through
     *  the rationale screen's Next when that is shown first. */
    public static FragmentActivity openSetup(Activity main, int button) {
        main.findViewById(button).performClick();
        Activity next = follow(main);
        if (next instanceof com.zennedex.conversationtherapy.ui.rationality.RationalityActivity) {
            next.findViewById(R.id.nextBtn).performClick();
            next = follow(next);
        }
        return (FragmentActivity) next;
    }

    /**
     * Tests share a sandbox, unlike app starts on a device, which each get a new process: this
     * drops what an earlier start left in statics (the screens subscribed to EventBus's default
     * bus, FileProvider's paths under that test's files folder).
     */
    public static void newProcess() {
        try {
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
            java.lang.reflect.Field paths = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            paths.setAccessible(true);
            ((java.util.Map<?, ?>) paths.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
