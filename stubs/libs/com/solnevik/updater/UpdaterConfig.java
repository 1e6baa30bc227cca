// Stand-in for the maker's updater library: global settings; onError receives what goes wrong during a check.
package com.solnevik.updater;

public final class UpdaterConfig {
    public interface OnErrorListener { void onError(Throwable error); }

    public static final UpdaterConfig instance = new UpdaterConfig();
    private OnErrorListener onError;

    private UpdaterConfig() { }

    public void onError(OnErrorListener listener) { onError = listener; }

    void error(Throwable t) {
        if (onError != null) onError.onError(t); else t.printStackTrace();
    }
}
