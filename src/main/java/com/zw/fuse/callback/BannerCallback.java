package com.zw.fuse.callback;

/**
 * 横幅回调 (no channel calls it yet)
 */
public interface BannerCallback {
}
