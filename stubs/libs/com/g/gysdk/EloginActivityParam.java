// Stand-in for Getui GYSDK's EloginActivityParam: the app's own login page views and listeners that one-tap login drives.
package com.g.gysdk;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public class EloginActivityParam {
    public interface UIErrorListener { void onError(String msg); }

    /** Runs on a tap of the login button; throwing cancels that login. */
    public interface LoginOnClickListener { void onLoginClick(); }

    Activity activity;
    TextView numberTextview, sloganTextview, privacyTextview;
    View loginButton;
    CheckBox privacyCheckbox;
    UIErrorListener uiErrorListener;
    LoginOnClickListener loginOnClickListener;

    public EloginActivityParam setActivity(Activity activity) { this.activity = activity; return this; }
    public EloginActivityParam setNumberTextview(TextView v) { numberTextview = v; return this; }
    public EloginActivityParam setSloganTextview(TextView v) { sloganTextview = v; return this; }
    public EloginActivityParam setLoginButton(View v) { loginButton = v; return this; }
    public EloginActivityParam setPrivacyCheckbox(CheckBox v) { privacyCheckbox = v; return this; }
    public EloginActivityParam setPrivacyTextview(TextView v) { privacyTextview = v; return this; }
    public EloginActivityParam setUiErrorListener(UIErrorListener l) { uiErrorListener = l; return this; }
    public EloginActivityParam setLoginOnClickListener(LoginOnClickListener l) { loginOnClickListener = l; return this; }
}
