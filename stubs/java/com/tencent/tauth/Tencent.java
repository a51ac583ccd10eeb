// Stand-in for com.tencent.tauth.Tencent (the QQ sign-in SDK), which is not rebuilt: QQ is not available
// here, so a sign-in result handed to it is reported to the listener as a UiError.
package com.tencent.tauth;

import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    public static final int ERROR_QQ_NOT_AVAILABLE = -1;
    public static final String QQ_NOT_AVAILABLE = "QQ登录在此不可用";

    private final QQToken qqToken = new QQToken();

    public void setOpenId(String openId) {
        qqToken.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** Always reports to the listener (when there is one) that QQ is not available here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_NOT_AVAILABLE, QQ_NOT_AVAILABLE, null));
        }
        return false;
    }
}
