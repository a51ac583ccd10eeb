// Stand-in for pro.dxys.ad.listener.OnAdSdkSplashListener (an ad SDK), which is not rebuilt: only the
// interface the app implements; no ad SDK calls it and no ad is shown.
package pro.dxys.ad.listener;

public interface OnAdSdkSplashListener {

    void onAdLoaded();

    void onAdShow();

    void onAdClick();

    void onComplete(Boolean success, String msg);
}
