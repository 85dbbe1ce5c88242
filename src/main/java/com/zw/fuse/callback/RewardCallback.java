/*
 * Events a game hears from a rewarded video; onRewardVerify carries the reward's amount and name.
 */
package com.zw.fuse.callback;

/**
 * 激励视频回调
 */
public interface RewardCallback {
    void onRewardedAdShow();

    void onRewardClick();

    void onRewardVerify(float amount, String name);

    void onRewardedAdClosed();

    void onRewardVideoLoadFail(int code, String message);
}
