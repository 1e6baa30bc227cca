// Stand-in for the maker's updater library (there is no update server): the latest version is the setting
// -Dupdater.latestVersionCode=<n> (optional updater.latestVersionName, updater.latestContent); none set = no update.
// The check runs on the main thread after the caller returns and reports "has update" only for a newer version code.
package com.solnevik.updater;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.core.content.pm.PackageInfoCompat;
import com.solnevik.updater.helpers.UpdateHelper;

public final class UpdateChecker {
    private UpdateChecker() { }

    public static void checkUpdate(UpdateHelper helper, UpdateCheckCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                String latest = System.getProperty("updater.latestVersionCode", "").trim();
                Context c = helper.getActivity();
                long installed = PackageInfoCompat.getLongVersionCode(c.getPackageManager().getPackageInfo(c.getPackageName(), 0));
                if (!latest.isEmpty() && Long.parseLong(latest) > installed)
                    callback.onHasUpdate(new UpdateInfo(Long.parseLong(latest),
                            System.getProperty("updater.latestVersionName", latest), System.getProperty("updater.latestContent", "")));
                else callback.onNoUpdate();
            } catch (Throwable t) {
                UpdaterConfig.instance.error(t);
            }
        });
    }
}
