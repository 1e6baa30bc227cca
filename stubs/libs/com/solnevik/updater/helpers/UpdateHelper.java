// Stand-in for the maker's updater library: the check's settings, built for the activity that shows the result.
package com.solnevik.updater.helpers;

import android.app.Activity;

public final class UpdateHelper {
    private final Activity activity;

    private UpdateHelper(Activity activity) { this.activity = activity; }

    public Activity getActivity() { return activity; }

    public static Builder with(Activity activity) { return new Builder(activity); }

    public static final class Builder {
        private final Activity activity;

        Builder(Activity activity) { this.activity = activity; }

        public UpdateHelper build() { return new UpdateHelper(activity); }
    }
}
