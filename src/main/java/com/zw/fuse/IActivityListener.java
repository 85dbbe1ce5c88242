/*
 * Contract for receiving an Activity's lifecycle steps, from create to destroy, and the codes and
 * Intent that onActivityResult delivers.
 */
package com.zw.fuse;

import android.app.Activity;
import android.content.Intent;

/**
 * Activity 生命周期
 */
public interface IActivityListener {
    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
