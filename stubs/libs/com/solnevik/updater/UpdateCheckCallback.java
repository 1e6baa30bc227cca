// Stand-in for the maker's updater library: what a check reports (page.popmain.UpdateCallback implements this).
package com.solnevik.updater;

public interface UpdateCheckCallback {
    /** A version newer than the installed one is out; runs on the main thread. */
    void onHasUpdate(UpdateInfo info);

    /** The installed version is the newest one known; runs on the main thread. */
    void onNoUpdate();
}
