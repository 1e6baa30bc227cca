// Stand-in for AndroidAutoSize's AutoSizeConfig: once a design width is set, each activity created or started afterwards gets
// the density that makes the screen width that many dp; stop(activity) ends this and gives the activity the system density back.
package me.jessyan.autosize;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import com.blankj.utilcode.util.Utils;

public final class AutoSizeConfig {
    private static final AutoSizeConfig INSTANCE = new AutoSizeConfig();
    private int designWidthInDp;
    private boolean stopped;
    private Application hooked;

    public static AutoSizeConfig getInstance() { return INSTANCE; }

    /**
     * Unlike AndroidAutoSize, which rejects a width that is not above zero, this stub stores any
     * value and simply skips adapting while it is zero or less.
     */
    public AutoSizeConfig setDesignWidthInDp(int designWidthInDp) {
        this.designWidthInDp = designWidthInDp;
        // The lifecycle callbacks are registered here, once per Utils.getApp() instance, not when
        // the library starts as in AndroidAutoSize, so no activity is adapted before a design
        // width is set.
        if (hooked != Utils.getApp()) {
            hooked = Utils.getApp();
            hooked.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override public void onActivityCreated(Activity a, Bundle b) { adapt(a); }
                @Override public void onActivityStarted(Activity a) { adapt(a); }
                @Override public void onActivityResumed(Activity a) { }
                @Override public void onActivityPaused(Activity a) { }
                @Override public void onActivityStopped(Activity a) { }
                @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
                @Override public void onActivityDestroyed(Activity a) { }
            });
        }
        return this;
    }

    public void stop(Activity activity) {
        stopped = true;
        DisplayMetrics sys = Resources.getSystem().getDisplayMetrics();
        apply(activity, sys.density, sys.scaledDensity, sys.densityDpi);
    }

    private void adapt(Activity activity) {
        if (stopped || designWidthInDp <= 0) return;
        DisplayMetrics sys = Resources.getSystem().getDisplayMetrics();
        float density = (float) activity.getResources().getDisplayMetrics().widthPixels / designWidthInDp;
        apply(activity, density, density * sys.scaledDensity / sys.density, Math.round(density * DisplayMetrics.DENSITY_DEFAULT));
    }

    private static void apply(Activity activity, float density, float scaledDensity, int dpi) {
        for (DisplayMetrics m : new DisplayMetrics[]{activity.getResources().getDisplayMetrics(),
                activity.getApplication().getResources().getDisplayMetrics()}) {
            m.density = density;
            m.scaledDensity = scaledDensity;
            m.densityDpi = dpi;
        }
    }
}
