// Stand-in for Getui GYSDK's GyConfig and its Builder: the init options and the init callback.
package com.g.gysdk;

import android.content.Context;

public class GyConfig {
    final Context context;
    final GyCallBack callBack;

    private GyConfig(Builder b) { context = b.context; callBack = b.callBack; }

    public static Builder with(Context context) { return new Builder(context); }

    public static class Builder {
        private final Context context;
        private GyCallBack callBack;

        Builder(Context context) { this.context = context; }

        /**
         * The flag is ignored here; in the SDK it decides whether a cached pre-login result may be
         * reused.
         */
        public Builder preLoginUseCache(boolean use) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder eLoginDebug(boolean debug) { return this; }

        public Builder callBack(GyCallBack callBack) { this.callBack = callBack; return this; }

        public GyConfig build() { return new GyConfig(this); }
    }
}
