// Stand-in for com.tencent.tauth.IUiListener (the QQ sign-in SDK), which is not rebuilt.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
