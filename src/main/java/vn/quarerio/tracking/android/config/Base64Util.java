package vn.quarerio.tracking.android.config;

import android.util.Base64;

/**
 * Base64 for AesCipher; hands on to android.util.Base64 with the same flags.
 */
public class Base64Util {

    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }

    public static byte[] decode(String str, int flags) {
        return Base64.decode(str, flags);
    }

}
