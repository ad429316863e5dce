/*
 * Sets up process-wide state: multidex in attachBaseContext, then in onCreate the application
 * context and one AppExecutors in static fields, plus analytics start-up.
 */
package com.britetec.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.britetec.data.AppDatabase;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class App extends Application {

    @SuppressLint("StaticFieldLeak")
    public static Context context;
    public static AppExecutors appExecutors;

    public static AppExecutors getAppExecutors() {
        return appExecutors;
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Works only after onCreate has set context and appExecutors; each call goes back to
     * AppDatabase.getInstance.
     */
    public static AppDatabase getDatabase() {
        return AppDatabase.getInstance(context, appExecutors);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Done before onCreate so secondary dex classes load before app code runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        appExecutors = new AppExecutors();
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Google Play", UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

}
