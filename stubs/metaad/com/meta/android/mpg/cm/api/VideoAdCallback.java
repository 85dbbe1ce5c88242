/*
 * Stand-in for the ad SDK's video callback (the real SDK is served by no registry); only what
 * ThirdChannel implements.
 */
package com.meta.android.mpg.cm.api;

public interface VideoAdCallback {
    void onVideoShow();

    void onVideoShowSkip();

    void onVideoShowFail(String message);

    void onVideoReward();

    void onVideoClose(boolean rewarded);

    void onVideoClick();
}
