/*
 * Sets up process-wide services when the application is created. It first stores the application
 * context in a static field, then starts Amplitude, Taplytics, Crashlytics, AppsFlyer and Branch,
 * and silences Logger. On the first launch after an update to version code 20, it resets the
 * stored registration, profile and wishes. getAppContext hands out the stored context, which
 * exists only after onCreate. getUserWishList fetches a user's wishes on a background thread and
 * applies them on the main thread.
 */
package com.talteza.android;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.amplitude.api.Amplitude;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.wishlist.WishList;
import com.talteza.android.util.AnalyticsUtil;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;
import com.crashlytics.android.Crashlytics;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.taplytics.sdk.Taplytics;

import io.branch.referral.Branch;
import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TaltezaApplication extends MultiDexApplication {


    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
    /**
     * Null until onCreate assigns it; callers read it through getAppContext.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the update check below passes this field to PrefUtil.
        TaltezaApplication.context = getApplicationContext();
        Amplitude.getInstance().initialize(this, "YOUR_AMPLITUDE_API_KEY").enableForegroundTracking(this).trackSessionEvents(true);
        PrefUtil.runApp(this);

        Taplytics.startTaplytics(this, "YOUR_TAPLYTICS_API_KEY");
        // LogLevel.NONE turns off all Logger output for the app.
        Logger.init().logLevel(LogLevel.NONE);

        Fabric.with(this, new Crashlytics());
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int code = pInfo.versionCode;

            // The reset runs only when the installed version code is exactly 20 and PrefUtil
            // reports a first run after update. Clearing that flag last makes the reset happen
            // once, not on every launch.
            if (code == 20) {
                if (PrefUtil.isFirstRunAfterUpdate(TaltezaApplication.context)) {
                    PrefUtil.setRegistrationType(TaltezaApplication.context, null);
                    DataUtil.setUserProfile(getApplicationContext(), UserProfile.getUnregisterUser());
                    DataUtil.updateWishes(Collections.emptyList());
                    PrefUtil.setFirstRunAfterUpdate(TaltezaApplication.context, false);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the reset is skipped and only logged; startup
            // continues.
            Log.e(TaltezaApplication.class.getCanonicalName(), "error check update", e);
        }

        // Init Analytics
        AnalyticsUtil.getInstance(this);

        // AppsFlyer:
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
            }
        };
        // AppsFlyer is initialised with the key and listener before tracking starts.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().startTracking(this);

        // Branch.io:
        Branch.enableLogging();
        Branch.getAutoInstance(this);
    }

    public static Context getAppContext() {
        // Returns null if called before onCreate has run.
        return TaltezaApplication.context;
    }

    /**
     * Loads the user's saved wishes on a plain thread and hands their destination ids to
     * DataUtil's store on the main thread, as the wish list screens do.
     */
    public static void getUserWishList(UserProfile userProfile) {
        new Thread(() -> {
            WishList wishList = WebServiceUtil.getInstance().loadUserWishlist(userProfile);
            // A null or unsuccessful response leaves the stored wishes unchanged.
            if (wishList != null && wishList.isSuccess()) {
                List<String> ids = new ArrayList<>();
                for (WishList.WishlistBean wish : wishList.getWishlist()) {
                    // Only the destination city id of each wish is kept, in list order, duplicates
                    // included.
                    ids.add(wish.getSkyscanner_city_id_destination());
                }
                new Handler(Looper.getMainLooper()).post(() -> DataUtil.updateWishes(ids));
            }
        }).start();
    }
}
