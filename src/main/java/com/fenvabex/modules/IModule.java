/*
 * Callbacks the host forwards to every module, mirroring the activity and application lifecycle.
 * onReceiveCppMessageAndReturn answers a C++ message with a string, while onReceiveCppMessage
 * returns nothing.
 */
package com.fenvabex.modules;

import android.content.Intent;

/**
 * A module of the game's SDK: the host calls it on each lifecycle step and C++ message.
 */
public interface IModule {
    void onActivityCreate();

    void onActivityDestroy();

    void onActivityPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResume();

    void onApplicationCreate();

    void onReceiveCppMessage(int what, String data);

    String onReceiveCppMessageAndReturn(int what, String data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
