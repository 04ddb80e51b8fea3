/*
 * Runs TimeoutThread on a real thread against a Robolectric ActivityManager whose only process is
 * this app, and drives it by changing that process's importance. setUp puts the app in the cached
 * state before each test. The first test expects exactly one onReady after a switch to foreground
 * inside the timeout; the second expects none when the switch comes after the thread has ended.
 */
package vn.quarerio.tracking.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * TimeoutThread polls DeviceHelper.isAppInForeground every 500 ms and calls onReady once, only
 * within its timeout.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeoutThreadTest {

    private Application app;
    /**
     * Atomic because onReady runs on the worker thread while the test thread reads the count.
     */
    private final AtomicInteger readyCalls = new AtomicInteger();
    private final WaitCallback callback = new WaitCallback() {
        @Override
        public void onReady() {
            readyCalls.incrementAndGet();
        }
    };

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
    }

    private void setImportance(int importance) {
        ActivityManager.RunningAppProcessInfo process =
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, new String[] {app.getPackageName()});
        process.importance = importance;
        ActivityManager manager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // setProcesses replaces the whole list, so each call overrides the importance set before.
        shadowOf(manager).setProcesses(Collections.singletonList(process));
    }

    @Test
    public void callsOnReadyOnceWhenAppComesToForeground() throws Exception {
        TimeoutThread thread = new TimeoutThread(10000, app, callback);
        thread.start();
        // 1200 ms spans more than two 500 ms polls, so a cached app must not have triggered
        // onReady yet.
        Thread.sleep(1200);
        assertEquals(0, readyCalls.get());

        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // Waits at most 3 s; a thread still running afterwards fails the isAlive check instead of
        // hanging the test.
        thread.join(3000);

        assertFalse(thread.isAlive());
        assertEquals(1, readyCalls.get());
    }

    @Test
    public void doesNotCallOnReadyAfterItsTimeout() throws Exception {
        TimeoutThread thread = new TimeoutThread(1000, app, callback);
        thread.start();
        thread.join(3000);
        assertFalse(thread.isAlive());

        setImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        // 700 ms is more than one poll interval, so a poll still running after the timeout would
        // have counted.
        Thread.sleep(700);

        assertEquals(0, readyCalls.get());
    }
}
