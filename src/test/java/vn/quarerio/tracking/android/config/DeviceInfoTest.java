/*
 * Checks three DeviceInfo readings under Robolectric against values each test sets up or reads
 * itself: installed package names after an extra package is registered, free storage from stats
 * registered for the external storage directory, and the IPv4 address against the host's own
 * addresses. Each test builds its own DeviceInfo from the Robolectric application, so no state
 * passes between tests.
 */
package vn.quarerio.tracking.android.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/**
 * DeviceInfo readings that do not depend on the library's (blank) string table.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    @Test
    public void installedPackageNamesListEveryInstalledApp() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        // Registering the package on the shadow package manager makes it visible to the app, so
        // the name list must hold it beside the app's own package.
        shadowOf(app.getPackageManager()).installPackage(other);

        String names = new DeviceInfo(app).getInstalledPackageNames();

        // The whole names string is the failure message, so a failing run shows the full list.
        assertTrue(names, names.contains(app.getPackageName()));
        assertTrue(names, names.contains("com.example.other"));
    }

    @Test
    public void freeStorageIsAvailableBlocksInMegabytes() {
        // 2560 available blocks of 4096 bytes = 10 MB
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 3000, 2560);

        // The expected 10 rests on the available-block count; the free count 3000 would give 3000
        // * 4096 = 12,288,000 bytes, 11 whole megabytes, so the assertion tells the two counts
        // apart.
        assertEquals(Long.valueOf(10), new DeviceInfo(RuntimeEnvironment.getApplication()).getFreeStorageMb());
    }

    @Test
    public void ipv4AddressIsANonLoopbackAddressOfThisMachine() throws Exception {
        Set<String> own = new HashSet<String>();
        // The expected set comes from the host's interfaces through java.net, filtered the way the
        // test expects getIpAddress(true) to filter: IPv4 and not loopback.
        for (NetworkInterface intf : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress addr : Collections.list(intf.getInetAddresses())) {
                if (addr instanceof Inet4Address && !addr.isLoopbackAddress()) {
                    own.add(addr.getHostAddress());
                }
            }
        }

        String ip = new DeviceInfo(RuntimeEnvironment.getApplication()).getIpAddress(true);

        // With no such address the answer must be an empty string; otherwise any collected address
        // passes, since which interface comes first is not fixed.
        if (own.isEmpty()) {
            assertEquals("", ip);
        } else {
            assertTrue(ip + " not in " + own, own.contains(ip));
        }
    }
}
