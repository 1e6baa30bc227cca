// Stand-in for Getui GYSDK's GYManager (carrier one-tap login). No carrier here: the "SIM number" is the system property
// gysdk.phone (default 13800000000; anything but 11 digits, e.g. empty = no SIM, pre-login fails). Every answer comes later on the main thread.
// Shapes (GYResponse.msg is JSON):
//   init success:       gyuid set, msg {"gyuid":"<gyuid>"}
//   pre-login success:  msg {"number":"138****0000","operator":"CM"}
//   failure:            msg {"errorCode":<int>,"errorDesc":"<text>"}
//   login success:      msg {"data":{"token":"gytoken_<11-digit phone>","expiredTime":<epoch ms, now + 10 min>}}
// The backend replacement's oneClickLogin accepts a token "gytoken_<phone>" and signs in the user of that phone.
package com.g.gysdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public class GYManager {
    private static final GYManager INSTANCE = new GYManager();
    private Context context;
    private String gyuid;
    private String phone;

    public static GYManager getInstance() { return INSTANCE; }

    public void preInit(Context context) { this.context = context.getApplicationContext(); }

    public void setChannel(String channel) { }

    public void init(GyConfig config) {
        if (context == null) context = config.context.getApplicationContext();
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        gyuid = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + id).getBytes()).toString().replace("-", "");
        if (config.callBack != null) post(config.callBack, true, 0, obj("gyuid", gyuid));
    }

    /**
     * The timeout argument is ignored here, so the answer always comes, after a main-thread post;
     * the SDK instead fails the pre-login when the carrier does not answer within that many
     * milliseconds.
     */
    public void ePreLogin(int timeout, GyCallBack callBack) {
        String number = System.getProperty("gysdk.phone", "13800000000");
        if (gyuid == null) { post(callBack, false, -20100, error(-20100, "SDK未初始化")); return; }
        if (!number.matches("\\d{11}")) { phone = null; post(callBack, false, -20202, error(-20202, "未检测到可用的SIM卡")); return; }
        phone = number;
        post(callBack, true, 30000, obj("number", masked(), "operator", "CM"));
    }

    /**
     * This always returns China Mobile's terms, to match the fixed operator "CM" in the pre-login
     * answer; the SDK returns the terms of the carrier it actually detected.
     */
    public GyPreloginResult getPreLoginResult() {
        return new GyPreloginResult("中国移动认证服务条款", "https://wap.cmpassport.com/resources/html/contract.html");
    }

    public void eAccountLogin(EloginActivityParam param, int timeout, GyCallBack callBack) {
        if (phone == null) { post(callBack, false, -20200, error(-20200, "请先预登录")); return; }
        if (param.activity == null || param.loginButton == null) {
            if (param.uiErrorListener != null) param.uiErrorListener.onError("activity or login button not set");
            post(callBack, false, -20301, error(-20301, "登录页面参数错误"));
            return;
        }
        if (param.numberTextview != null) param.numberTextview.setText(masked());
        if (param.sloganTextview != null) param.sloganTextview.setText("中国移动提供认证服务");
        param.loginButton.setOnClickListener(v -> {
            try {
                if (param.loginOnClickListener != null) param.loginOnClickListener.onLoginClick();
            } catch (RuntimeException cancelled) {
                return;
            }
            if (param.privacyCheckbox != null && !param.privacyCheckbox.isChecked()) return;
            post(callBack, true, 30000, obj("data", obj("token", "gytoken_" + phone, "expiredTime", System.currentTimeMillis() + 600_000L)));
        });
    }

    private String masked() { return phone.substring(0, 3) + "****" + phone.substring(7); }

    private static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject();
        try {
            for (int i = 0; i < keyValues.length; i += 2) o.put((String) keyValues[i], keyValues[i + 1]);
        } catch (JSONException ignored) { }
        return o;
    }

    private static JSONObject error(int code, String desc) { return obj("errorCode", code, "errorDesc", desc); }

    private void post(GyCallBack cb, boolean ok, int code, JSONObject msg) {
        GYResponse r = new GYResponse(code, gyuid, msg.toString());
        new Handler(Looper.getMainLooper()).post(() -> { if (ok) cb.onSuccess(r); else cb.onFailed(r); });
    }
}
