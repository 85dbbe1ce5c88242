/*
 * Stand-in for the ad SDK's init callback (the real SDK is served by no registry); only what
 * ThirdChannel calls.
 */
package com.meta.android.mpg.cm.api;

public interface InitCallback {
    /**
     * Told once init has run: "success", or why it failed.
     */
    void onInitialized(String result);
}
