/*
 * Process-wide singleton that ties the channel layer together. MNWApplication hands it the
 * Application, and onAppCreate reads developer_config.properties from assets into SDKParams. init
 * stores the game's activity before creating the user plugin through MNWUser, which reads that
 * activity back through getContext. onResult, onLoginResult and onLogout forward to the listener
 * set by setSDKListener and drop the event when none is set. runOnMainThread lets code on any
 * thread reach the main thread.
 */
package com.lorvera.rhsdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lorvera.rhsdk.plugin.MNWUser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

public class MNWSDK {
    private static final String TAG = "MNWSDK";
    private static MNWSDK instance;
    private Application application;
    private Activity context;
    private SDKParams sdkParams;
    private IApplicationListener applicationListener;
    private ActivityCallbackAdapter activityCallback;
    private IMNWSDKListener listener;

    /**
     * Created on the first call and then kept for the life of the process.
     */
    public static MNWSDK getInstance() {
        if (instance == null) {
            instance = new MNWSDK();
        }
        return instance;
    }

    // attachBaseContext comes before onCreate, so the listener is made on first need
    IApplicationListener getApplicationListener() {
        if (applicationListener == null) {
            applicationListener = new VIVOApplication();
        }
        return applicationListener;
    }

    public void onAppCreate(Application application) {
        this.application = application;
        Properties properties = new Properties();
        // try-with-resources closes the stream. A missing file or read error is only logged, and
        // sdkParams is still built from the empty or partly loaded Properties, so getString
        // returns null for any key that was not read.
        try (InputStream in = application.getAssets().open("developer_config.properties")) {
            properties.load(new InputStreamReader(in, "UTF-8"));
        } catch (IOException e) {
            Log.e(TAG, "developer_config.properties not loaded", e);
        }
        sdkParams = new SDKParams(properties);
        getApplicationListener().onProxyCreate();
    }

    public void init(Activity activity) {
        // The activity must be stored before MNWUser.init, because init builds VIVOUser from
        // getContext().
        this.context = activity;
        MNWUser.getInstance().init();
    }

    public void setSDKListener(IMNWSDKListener listener) {
        this.listener = listener;
    }

    public Application getApplication() {
        return application;
    }

    public Activity getContext() {
        return context;
    }

    public SDKParams getSDKParams() {
        return sdkParams;
    }

    public void setActivityCallback(ActivityCallbackAdapter callback) {
        this.activityCallback = callback;
    }

    public void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs before this method returns. From any other thread
        // it is posted and runs later, in queue order.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    /**
     * The event is dropped when setSDKListener has not been called or was given null.
     */
    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onResult(code, msg);
        }
    }

    public void onLoginResult(String result) {
        if (listener != null) {
            listener.onLoginResult(result);
        }
    }

    public void onLogout() {
        if (listener != null) {
            listener.onLogout();
        }
    }
}
