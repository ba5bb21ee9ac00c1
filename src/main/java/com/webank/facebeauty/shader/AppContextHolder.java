/*
 * Static holder for the Android Context that readRawResource reads resources through.
 */
package com.webank.facebeauty.shader;

import android.content.Context;

public class AppContextHolder {
    public static Context context;
}
