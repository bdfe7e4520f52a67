/*
 * Connects JavaScript to the IronSource ad SDK. Each React method either forwards to a static
 * IronSource call or resolves a Promise with one of the SDK's availability checks. The module
 * keeps no state of its own, and the outcomes of loads and shows reach JavaScript only as events
 * emitted by the listeners in MainActivity.
 */
package com.obvovik;

import android.util.Log;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.ironsource.mediationsdk.IronSource;

public class AdsControllerModule extends ReactContextBaseJavaModule {

  public AdsControllerModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    // JavaScript reaches these methods under this name, as NativeModules.AdsController.
    return "AdsController";
  }

  @ReactMethod
  public void hasAvailableAds(Promise promise) {
    // Reports rewarded video only; interstitial readiness comes from isInterstitialAdAvailable.
    promise.resolve(IronSource.isRewardedVideoAvailable());
  }

  @ReactMethod
  public void loadInterstitial() {
    Log.v("TEST", "loadInterstitial started");
    // Returns nothing; the outcome arrives later as the interstitialVideoReady or
    // interstitialVideoLoadFailed event.
    IronSource.loadInterstitial();
    Log.v("TEST", "loadInterstitial completed");
  }

  @ReactMethod
  public void showRewardedVideo() {
    IronSource.showRewardedVideo();
  }

  @ReactMethod
  public void isInterstitialAdAvailable(Promise promise) {
    Log.v("TEST", "isInterstitialAdAvailable " + IronSource.isInterstitialReady());
    promise.resolve(IronSource.isInterstitialReady());
  }

  @ReactMethod
  public void showInterstitialVideo() {
    Log.v("TEST", "showInterstitialVideo");
    IronSource.showInterstitial();
  }
}
