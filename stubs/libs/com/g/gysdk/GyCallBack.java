// Stand-in for Getui GYSDK's GyCallBack: the result callback of init, pre-login and one-tap login.
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
