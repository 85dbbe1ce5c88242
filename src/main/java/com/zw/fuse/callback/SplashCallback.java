/*
 * Single event of a splash ad: the game is told when it goes away.
 */
package com.zw.fuse.callback;

/**
 * 开屏回调
 */
public interface SplashCallback {
    void onAdDismiss();
}
