// Stand-in for the maker's updater library: the newer version a check found.
package com.solnevik.updater;

public final class UpdateInfo {
    public final long versionCode;
    public final String versionName;
    public final String content;

    UpdateInfo(long versionCode, String versionName, String content) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.content = content;
    }
}
