/*
 * Reports whether this app's own package has a running process with foreground importance, by
 * scanning the activity manager's list of running processes. A missing service or a missing list
 * counts as not in the foreground.
 */
package vn.quarerio.tracking.android.config;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Device state checks for the tracking library.
 */
public class DeviceHelper {

    /**
     * True when a running process of this app's package has foreground importance.
     */
    public static boolean isAppInForeground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        // A process counts only when both tests hold. Its importance must be foreground, and its
        // name must equal the package name exactly, so a process named with any suffix never
        // matches.
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && packageName.equals(process.processName)) {
                return true;
            }
        }
        return false;
    }

}
