// Stand-in for com.tencent.connect.auth.QQToken (the QQ sign-in SDK), which is not rebuilt: holds the
// openid and access token it is given.
package com.tencent.connect.auth;

public class QQToken {

    private String openId;
    private String accessToken;
    private String expiresIn;

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
        this.expiresIn = expiresIn;
    }
}
