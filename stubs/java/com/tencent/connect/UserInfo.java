// Stand-in for com.tencent.connect.UserInfo (the QQ sign-in SDK), which is not rebuilt: QQ is not
// available here, so asking for the user's profile reports a UiError to the listener.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class UserInfo {

    public UserInfo(Context context, QQToken token) {
    }

    public void getUserInfo(IUiListener listener) {
        listener.onError(new UiError(Tencent.ERROR_QQ_NOT_AVAILABLE, Tencent.QQ_NOT_AVAILABLE, null));
    }
}
