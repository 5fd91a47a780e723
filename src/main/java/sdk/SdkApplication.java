/*
 * Application subclass that installs MultiDex when the base context attaches. On creation it
 * notifies DexBridge, then runs the static body, which calls the framework onCreate and
 * initializes the AppsFlyer manager. The manager's listener logs each reported state and hands it
 * to SdkActivity.receiveAfState.
 */
package sdk;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.aldenex.appsflyer.AppsflyerManager;
import com.aldenex.appsflyer.AppsflyerReturnListener;

public class SdkApplication extends Application {
    private String dev_key = "YOUR_APPSFLYER_DEV_KEY";

    private static final String TAG = "SdkApplication";

    // Original onCreate body, invoked through the SafeDK instrumentation wrapper
    public static void safedk_SdkApplication_onCreate(SdkApplication application) {
        // The framework onCreate runs before AppsFlyer is initialized.
        application.superOnCreate();
        AppsflyerManager.getInstance().init(application, application.dev_key, true, new AppsflyerReturnListener() {
            @Override
            public void returnAfState(int af) {
                Log.i(TAG, "returnAfState: " + af);

                // The static call hands the state over without needing an activity instance.
                SdkActivity.receiveAfState(af);
            }

            @Override
            public void onConversionDataFail(String error) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed right after the base context attaches, before classes from
        // secondary dex files are loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lsdk/SdkApplication;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        safedk_SdkApplication_onCreate(this);
    }

    /**
     * Lets the static body reach Application.onCreate, which a static method cannot call through
     * super.
     */
    private void superOnCreate() {
        super.onCreate();
    }
}
