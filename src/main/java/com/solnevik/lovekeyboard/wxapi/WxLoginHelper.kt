package com.solnevik.lovekeyboard.wxapi

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Sends the WeChat login request as soon as it is created. WeChat answers through
 * WXEntryActivity, which posts "wechat_login_success" with the code.
 */
class WxLoginHelper(context: Context) {

    companion object {
        const val APP_ID = "YOUR_WECHAT_APP_ID"
    }

    init {
        val api = WXAPIFactory.createWXAPI(context, APP_ID, false)
        if (!api.isWXAppInstalled) {
            ToastUtils.showShort("请安装最新版微信")
        } else {
            api.registerApp(APP_ID)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_login"
            api.sendReq(req)
        }
    }
}
