package com.quavafen.stepaward.base.utils;

import android.app.Application;
import android.content.Context;

/** The app's Application: each part of the app is set going from onCreate. */
public class CommonApp extends Application {

    private static CommonApp sInstance;

    public static CommonApp getInstance() {
        return sInstance;
    }

    public Context getAppContext() {
        return getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
