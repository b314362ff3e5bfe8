package com.zentalio.earthmiles.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.zentalio.earthmiles.models.pojosforwebservice.InstalledApp;
import com.zentalio.earthmiles.models.pojosforwebservice.InstalledAppListPostData;

/**
 * Looks up the apps installed on the device.
 */
public class AppInfoUtils {

    /**
     * Lists every installed app by package and label. If the lookup fails, the list holds what was
     * read so far and the stack trace is sent along instead.
     */
    public static InstalledAppListPostData collectInstalledApps(Context context) {
        InstalledAppListPostData postData = new InstalledAppListPostData();
        try {
            PackageManager packageManager = context.getPackageManager();
            for (ApplicationInfo info : packageManager.getInstalledApplications(0)) {
                InstalledApp app = new InstalledApp();
                app.setAndroidPackageName(info.packageName);
                app.setAppName(String.valueOf(packageManager.getApplicationLabel(info)));
                postData.getInstalledApps().add(app);
            }
        } catch (Exception e) {
            postData.setStacktrace(Log.getStackTraceString(e));
        }
        return postData;
    }

    /**
     * True when an app with this package name is installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
