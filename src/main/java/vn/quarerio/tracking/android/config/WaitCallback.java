package vn.quarerio.tracking.android.config;

/**
 * Called by TimeoutThread once the awaited condition holds in time.
 */
interface WaitCallback {

    /**
     * Takes no arguments: being called is itself the signal that the condition held.
     */
    void onReady();

}
