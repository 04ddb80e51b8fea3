package vn.quarerio.tracking.android.config;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Collects information about the device.
 */
public class DeviceInfo {

    private static final String[] strings;

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        strings = decoded;
    }

    // XOR-decodes an obfuscated string constant
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 5) {
                case 0:
                    mask = 86;
                    break;
                case 1:
                    mask = 114;
                    break;
                case 2:
                    mask = 34;
                    break;
                case 3:
                    mask = 39;
                    break;
                default:
                    mask = 67;
                    break;
            }
            chars[i] = (char) (mask ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private Context context;

    public DeviceInfo(Context context) {
        this.context = context;
    }

    public Double getScreenDiagonal(Context context) {
        Double result = 0.0;

        try {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(strings[7]);
            Display defaultDisplay = wm.getDefaultDisplay();
            defaultDisplay.getMetrics(dm);
            double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
            double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
            result = Math.sqrt(x + y);
        } catch (Exception e) {
        }
        return result;
    }

    public String getAppPackageName() {
        return context.getPackageName();
    }

    public String getIpAddress(boolean useIPv4) {
        String result = "";
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        result = addr.getHostAddress().toUpperCase();
                        boolean isIPv4 = InetAddressUtils.isIPv4Address(result);
                        if (useIPv4) {
                            if (isIPv4) {
                                return result;
                            }
                        } else {
                            if (!isIPv4) {
                                int delim = result.indexOf('%'); // drop IPv6 zone suffix
                                return delim < 0 ? result : result.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
        return "";
    }

    public List<ApplicationInfo> getInstalledApplications2() {
        List<ApplicationInfo> apps = context.getPackageManager().getInstalledApplications(
                PackageManager.GET_META_DATA);
        List<ApplicationInfo> rs = new ArrayList<ApplicationInfo>();

        for (ApplicationInfo appInfo : apps) {
            rs.add(appInfo);
        }
        return rs;
    }

    public String getInstalledPackageNames() {
        StringBuilder names = new StringBuilder();
        try {
            List<ApplicationInfo> packages = getInstalledApplications2();
            for (ApplicationInfo app : packages) {
                names.append(app.packageName).append("" );
            }
        } catch (Exception e) {

        }
        return names.toString();
    }


    public String getDeviceId2() {
        String deviceId = "";
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(strings[5]);
            deviceId = manager.getDeviceId();
            if (deviceId != null) {
                return deviceId;
            }
        } catch (Exception e) {

        }
        return "";
    }

    public String getUniqueId() {

        String uuid = "";

        try {
            ContentResolver cr = context.getContentResolver();

            uuid = Settings.Secure.getString(cr, strings[15]);

            if (uuid == null || uuid.equals(strings[14]) || uuid.equals(strings[13])) {
                SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
                uuid = prefs.getString(strings[18], null);
                if (uuid == null) {
                    try {
                        uuid = UUID.randomUUID().toString();
                        MessageDigest md = MessageDigest.getInstance(strings[11]);
                        md.update(uuid.getBytes(), 0, uuid.length());
                        uuid = String.format(strings[12], new BigInteger(1, md.digest())).substring(0, 16);
                    } catch (Exception ex) {
                        uuid = strings[17];
                    }
                    prefs.edit().putString(strings[16], uuid).commit();
                }
            }

            return uuid;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Lấy kiểu kết nối mạng
     */
    public String getNetworkType() {
        String str_conn = strings[4];
        String network = "";
        int status = context.checkCallingOrSelfPermission(strings[3]);

        if (status == PackageManager.PERMISSION_GRANTED) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(strings[0]);
            NetworkInfo ni = cm.getActiveNetworkInfo();
            try {
                if ((ni != null) && (ni.isConnectedOrConnecting())) {
                    if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                        str_conn = strings[1];
                    } else if (ni.getType() == ConnectivityManager.TYPE_MOBILE) {
                        ConnectivityManager mobile = (ConnectivityManager) context
                                .getSystemService(strings[2]);
                        NetworkInfo mobNetInfo = mobile.getActiveNetworkInfo();
                        network = mobNetInfo.getSubtypeName();
                        str_conn = network;
                    } else {
                        network = ni.getTypeName();
                        str_conn = network;
                    }
                }
            } catch (Exception e) {
                return "";
            }
        }

        return str_conn;
    }

    public String getNetworkOperatorName() {
        String carrierName = "";
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(strings[22]);
        try {
            if (context.checkCallingOrSelfPermission(strings[21]) ==
                    PackageManager.PERMISSION_GRANTED) {
                carrierName = telephonyManager.getNetworkOperatorName();
            }
        } catch (IllegalArgumentException iae) {
            throw iae;
        }

        return carrierName;

    }

    public String getScreenResolution() {
        String resolution = "";
        try {
            Display display = ((WindowManager) context.getSystemService(strings[6]))
                    .getDefaultDisplay();

            resolution =  String.valueOf(display.getWidth()) + "x" + String.valueOf(display.getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resolution;
    }

    public int getScreenWidth() {
        int width = 1;
        try {
            width = ((WindowManager) context.getSystemService(strings[19])).getDefaultDisplay().getWidth();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return width;
    }

    public int getScreenHeight(){
        int height = 1;
        try {
            height = ((WindowManager) context.getSystemService(strings[20])).getDefaultDisplay().getHeight();
        } catch (Exception e){
            e.printStackTrace();
        }
        return height;
    }

    /**
     * Get the name of the first account of the configured type
     */
    public String getAccountName() {
        String accountName = "";
        try {
            AccountManager accountManager = AccountManager.get(context);
            Account account = null;
            Account[] accounts = accountManager.getAccountsByType(strings[8]);
            if (accounts.length > 0) {
                account = accounts[0];
            }
            if (account == null) {
                accountName = "";
            } else {
                accountName = account.name;
            }
        } catch (Exception e) {

        }

        return accountName;
    }


    public String getPhoneNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(strings[10]);
            String line1Number = tm.getLine1Number();
            if (line1Number != null) {
                return line1Number;
            }
        } catch (Exception e) {

        }
        return "";
    }

    public String getLocale() {
        String lang = "";
        try {
            lang = Locale.getDefault().toString();
        } catch (Exception e) {
            lang = strings[9];
        }

        return lang;
    }

    /**
     * Return Mb size
     */
    public Long getFreeStorageMb() {
        File path = Environment.getExternalStorageDirectory();
        String exeDir = path.toString();
        Long freeMb = 0L;
        try {
            StatFs stat = new StatFs(exeDir);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            freeMb = (availableBlocks * blockSize) / (1024 * 1024);
        } catch (Exception e) {

        }
        return freeMb;
    }



}
