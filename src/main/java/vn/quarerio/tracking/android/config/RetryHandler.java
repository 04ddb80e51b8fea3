/*
 * Decides whether the Apache HTTP client repeats a failed request. retryRequest stops once the
 * execution count passes maxRetries and rejects exceptions in nonRetriableExceptions. Otherwise it
 * retries, unless the request in the HttpContext is missing or uses the method named by
 * encodedStrings[1]. The two exception sets are static and shared by all instances, and each retry
 * sleeps retryIntervalMs on the calling thread before returning.
 */
package vn.quarerio.tracking.android.config;

import android.os.SystemClock;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.HashSet;

import javax.net.ssl.SSLException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.protocol.HttpContext;

public class RetryHandler implements HttpRequestRetryHandler {
    private static final String[] encodedStrings;
    /**
     * Matched with isInstance, so subclasses count too.
     */
    private static HashSet<Class<?>> retriableExceptions;
    /**
     * Checked before retriableExceptions, so it wins on overlap; SocketTimeoutException, a
     * subclass of InterruptedIOException, is therefore never retried.
     */
    private static HashSet<Class<?>> nonRetriableExceptions;

    // String constants are stored XOR-obfuscated and decoded on class load.
    static {
        String[] raw = new String[] {"", "", ""};
        String[] decoded = new String[raw.length];
        for (int i = 0; i < raw.length; i++) {
            decoded[i] = decode(raw[i]);
        }
        encodedStrings = decoded;
        retriableExceptions = new HashSet<>();
        nonRetriableExceptions = new HashSet<>();
        retriableExceptions.add(NoHttpResponseException.class);
        retriableExceptions.add(UnknownHostException.class);
        retriableExceptions.add(SocketException.class);
        nonRetriableExceptions.add(InterruptedIOException.class);
        nonRetriableExceptions.add(SSLException.class);
    }

    private static String decode(String value) {
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 3;
                    break;
                case 1:
                    key = 11;
                    break;
                case 2:
                    key = 101;
                    break;
                case 3:
                    key = 72;
                    break;
                default:
                    key = 71;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private final int maxRetries;
    private final int retryIntervalMs;

    public RetryHandler(int maxRetries, int retryIntervalMs) {
        this.maxRetries = maxRetries;
        this.retryIntervalMs = retryIntervalMs;
    }

    /**
     * Returns true if error is an instance of any class in the set, subclasses included; an empty
     * set gives false.
     */
    protected boolean matchesAny(HashSet<Class<?>> exceptionClasses, Throwable error) {
        for (Class<?> exceptionClass : exceptionClasses) {
            if (exceptionClass.isInstance(error)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example with RetryHandler(5, 1500): executionCount 6 returns false at once, while
     * executionCount 3 with a SocketException on an allowed method sleeps 1.5 s and returns true.
     * Because retry starts true, every exception that is within the limit and not in
     * nonRetriableExceptions passes this first stage, whether or not the request was sent.
     */
    @SuppressWarnings("deprecation")
    public boolean retryRequest(IOException iOException, int executionCount, HttpContext httpContext) {
        boolean retry = true;
        Boolean sentAttribute = (Boolean) httpContext.getAttribute(encodedStrings[0]);
        boolean requestSent = sentAttribute != null && sentAttribute.booleanValue();
        if (executionCount > this.maxRetries) {
            retry = false;
        } else if (matchesAny(nonRetriableExceptions, iOException)) {
            retry = false;
        } else if (matchesAny(retriableExceptions, iOException)) {
            retry = true;
        } else if (!requestSent) {
            retry = true;
        }
        if (retry) {
            HttpUriRequest httpUriRequest = (HttpUriRequest) httpContext.getAttribute(encodedStrings[2]);
            // Without a request in the context, the handler gives up and skips both the sleep and
            // the stack trace.
            if (httpUriRequest == null) {
                return false;
            }
            // The request method is compared exactly, including case.
            retry = !httpUriRequest.getMethod().equals(encodedStrings[1]);
        }
        if (retry) {
            // Blocks the request thread for the retryIntervalMs given to the constructor.
            SystemClock.sleep(this.retryIntervalMs);
        } else {
            iOException.printStackTrace();
        }
        return retry;
    }
    
}
