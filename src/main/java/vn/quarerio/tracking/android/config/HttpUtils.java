/*
 * Provides static HTTP and network helpers for the package. createHttpClient builds an Apache
 * DefaultHttpClient with 20 s timeouts, a ten-connection pool and a RetryHandler. executeRequest
 * uses a fresh client on each call to send either a form-encoded POST or a GET with query
 * parameters. requestJson and loadBitmap build on executeRequest and turn the response into a
 * JSONObject or a Bitmap, while loadDrawable reads directly through java.net.URL. The static
 * initializer fills the encodedStrings table that the methods read, and only then applies a system
 * property on old API levels.
 */
package vn.quarerio.tracking.android.config;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.params.ConnPerRouteBean;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {

    /**
     * The same value is used for the connection-manager wait, the socket read timeout and the
     * connect timeout.
     */
    private static final int connectionTimeoutMs = 20000;
    /**
     * Caps both the per-route and the total connections of each client's pool.
     */
    private static final int maxConnections = 10;

    /**
     * Filled once by the static initializer, and methods read it by fixed index, so reordering the
     * entries changes which constant each method uses.
     */
    private static final String[] encodedStrings;

    // String constants are stored XOR-obfuscated and decoded on class load.
    static {
        String[] raw = new String[] {"", "", "", "", "", "", "", "", "", "", ""};
        String[] decoded = new String[raw.length];
        for (int i = 0; i < raw.length; i++) {
            decoded[i] = decode(raw[i]);
        }
        encodedStrings = decoded;
        // This call must come after encodedStrings is assigned because it reads entries 2 and 3;
        // moving it earlier would make class initialization fail with a NullPointerException.
        applyLegacyNetworkSettings();
    }

    /**
     * Picks a key by position modulo 5 and XORs it with each character, so index 7 gives 7 % 5 = 2
     * and therefore key 34. Applying the same transform twice returns the input. Results are
     * interned, so equal constants share one instance.
     */
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 50;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 34;
                    break;
                case 3:
                    key = 97;
                    break;
                default:
                    key = 44;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    /**
     * Fetches through executeRequest without checking the status code, so an error body simply
     * fails to decode. Any exception is printed and yields null, and the stream is closed in
     * finally whether or not decoding succeeded.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            HttpResponse response = executeRequest(encodedStrings[7], url, null);
            bufferedInputStream = new BufferedInputStream(response.getEntity().getContent());
            bitmap = BitmapFactory.decodeStream(bufferedInputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }
        return bitmap;
    }

    /**
     * Accepts only HTTP 200, and any other code raises an IOException that carries the numeric
     * status. A missing entity and a JSON parse error are also reported as IOException, so callers
     * handle a single exception type.
     */
    public static JSONObject requestJson(String method, String url, Map<String, String> params) throws IOException {
        HttpResponse response = executeRequest(method, url, params);
        if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
            throw new IOException(encodedStrings[4] + response.getStatusLine().getStatusCode());
        }
        HttpEntity entity = response.getEntity();
        if (entity == null) {
            throw new IOException(encodedStrings[6]);
        } else {
            try {
                return new JSONObject(EntityUtils.toString(entity));
            } catch (JSONException e) {
                throw new IOException(encodedStrings[5] + e.getMessage());
            } finally {
                // Releases the entity after a successful read or a parse failure; errors while
                // releasing are ignored so they don't replace the result or the original
                // exception.
                try {
                    entity.consumeContent();
                } catch (Exception e1) {
                }
            }
        }
    }

    /**
     * Applies only when the platform API level is below FROYO (8).
     */
    private static void applyLegacyNetworkSettings() {
        if (Integer.parseInt(Build.VERSION.SDK) < Build.VERSION_CODES.FROYO) {
            System.setProperty(encodedStrings[2], encodedStrings[3]);
        }
    }

    /**
     * Returns true when the caller lacks the permission named by encodedStrings[8], so an
     * unchecked state counts as online. With the permission, only a connected Wi-Fi or mobile
     * network counts; no active network, or any other network type, returns false.
     */
    @SuppressWarnings("deprecation")
    public static boolean isNetworkAvailable(Context context) {
        boolean available = true;
        if (context.checkCallingOrSelfPermission(encodedStrings[8]) == PackageManager.PERMISSION_GRANTED) {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(encodedStrings[9])).getActiveNetworkInfo();
            if (activeNetworkInfo == null) {
                available = false;
            } else {
                int type = activeNetworkInfo.getType();
                available = (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_MOBILE) ? activeNetworkInfo.isConnected() : false;
            }
        }
        return available;
    }

    /**
     * Opens the URL directly, so createHttpClient's timeouts and retries don't apply. Any
     * exception or a null drawable yields null.
     */
    public static Drawable loadDrawable(String url) {
        Drawable drawable;
        try {
            drawable = Drawable.createFromStream((InputStream) new URL(url).getContent(), encodedStrings[1]);
            if (drawable != null) {
                return drawable;
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * A null params map is treated as empty. The method string is compared case-insensitively with
     * encodedStrings[10]: a match sends a form-encoded POST, and anything else, null included,
     * sends a GET. Each call builds a new client, so calls share no connections.
     */
    public static HttpResponse executeRequest(String method, String url, Map<String, String> params) throws IOException {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        DefaultHttpClient httpClient = createHttpClient();
        if (encodedStrings[10].equalsIgnoreCase(method)) {
            HttpPost httpPost = new HttpPost(url);
            List<BasicNameValuePair> formParams = new LinkedList<>();
            for (Map.Entry<String, String> paramsEntry : params.entrySet()) {
                formParams.add(new BasicNameValuePair(paramsEntry.getKey(), paramsEntry.getValue()));
            }
            httpPost.setEntity(new UrlEncodedFormEntity(formParams));
            return httpClient.execute(httpPost);
        }
        StringBuilder stringBuilder = new StringBuilder(url);
        if (!(url.endsWith("") || params.isEmpty())) {
            stringBuilder.append("");
        }
        for (Map.Entry<String, String> paramsEntry : params.entrySet()) {
            // Values are encoded with Uri.encode, but keys are appended as they are.
            stringBuilder.append("").append(paramsEntry.getKey()).append("").append(Uri.encode(paramsEntry.getValue()));
        }
        return httpClient.execute(new HttpGet(stringBuilder.toString()));
    }

    /**
     * Each client gets its own pool of up to 10 connections, HTTP/1.1, automatic redirects,
     * TCP_NODELAY and an 8192-byte socket buffer. The user agent comes from the system property
     * named by encodedStrings[0]. RetryHandler(5, 1500) allows retries up to an execution count of
     * 5 and pauses 1.5 s before each one.
     */
    public static DefaultHttpClient createHttpClient() {
        BasicHttpParams basicHttpParams = new BasicHttpParams();
        ConnManagerParams.setTimeout(basicHttpParams, connectionTimeoutMs);
        ConnManagerParams.setMaxConnectionsPerRoute(basicHttpParams, new ConnPerRouteBean(maxConnections));
        ConnManagerParams.setMaxTotalConnections(basicHttpParams, maxConnections);
        HttpConnectionParams.setSoTimeout(basicHttpParams, connectionTimeoutMs);
        HttpConnectionParams.setConnectionTimeout(basicHttpParams, connectionTimeoutMs);
        HttpConnectionParams.setTcpNoDelay(basicHttpParams, true);
        HttpConnectionParams.setSocketBufferSize(basicHttpParams, 8192);
        HttpProtocolParams.setVersion(basicHttpParams, HttpVersion.HTTP_1_1);
        HttpClientParams.setRedirecting(basicHttpParams, true);
        HttpProtocolParams.setUserAgent(basicHttpParams, System.getProperty(encodedStrings[0]));
        DefaultHttpClient defaultHttpClient = new DefaultHttpClient(basicHttpParams);
        defaultHttpClient.setHttpRequestRetryHandler(new RetryHandler(5, 1500));
        return defaultHttpClient;
    }
    
}
