package com.bytedance.applog;

import android.content.SharedPreferences;

/** Stand-in for the ByteDance AppLog SDK's shared state of its header providers (not served): its preferences. */
public class ProviderContext {

    public SharedPreferences sharedPreferences;
}
