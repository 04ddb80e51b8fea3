/*
 * Checks three cases where RetryHandler.retryRequest must refuse a retry, each with a fresh, empty
 * BasicHttpContext.
 */
package vn.quarerio.tracking.android.config;

import static org.junit.Assert.assertFalse;

import java.io.InterruptedIOException;

import org.apache.http.NoHttpResponseException;
import org.apache.http.protocol.BasicHttpContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * RetryHandler.retryRequest decisions that hold whatever its string table says.
 */
@RunWith(RobolectricTestRunner.class)
public class RetryHandlerTest {

    private final RetryHandler handler = new RetryHandler(5, 10);

    @Test
    public void givesUpPastMaxRetriesEvenForRetriableError() {
        // The execution count 6 is one above the 5 passed to the constructor.
        assertFalse(handler.retryRequest(new NoHttpResponseException("dropped"), 6, new BasicHttpContext()));
    }

    @Test
    public void neverRetriesInterruptedIo() {
        assertFalse(handler.retryRequest(new InterruptedIOException("timed out"), 1, new BasicHttpContext()));
    }

    @Test
    public void doesNotRetryWhenContextHoldsNoRequest() {
        // Same exception and count 1 as a within-limit case, so the refusal can only come from the
        // context holding no request.
        assertFalse(handler.retryRequest(new NoHttpResponseException("dropped"), 1, new BasicHttpContext()));
    }
}
