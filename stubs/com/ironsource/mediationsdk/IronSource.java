package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

/** Stand-in for the ironSource ad SDK: ads are there when the device is online; a shown one plays at once. */
public class IronSource {
  private static final String TAG = "IronSource";
  public static RewardedVideoListener rewardedVideoListener;
  public static InterstitialListener interstitialListener;
  private static Context context;
  private static String userId;
  public static boolean rewardedVideoAvailable;
  private static boolean interstitialReady;

  /**
   * The real SDK returns the device's advertising identifier; this reads the advertising_id secure
   * setting.
   */
  public static String getAdvertiserId(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), "advertising_id");
  }

  public static void setRewardedVideoListener(RewardedVideoListener listener) {
    rewardedVideoListener = listener;
  }

  public static void setInterstitialListener(InterstitialListener listener) {
    interstitialListener = listener;
  }

  public static void setUserId(String id) {
    userId = id;
  }

  public static void init(Activity activity, String appKey) {
    Log.i(TAG, "init appKey=" + appKey + " userId=" + userId);
    context = activity.getApplicationContext();
    // Availability is computed only here and reported at once; the real SDK reports it later, as
    // ads load.
    rewardedVideoAvailable = isOnline();
    rewardedVideoListener.onRewardedVideoAvailabilityChanged(rewardedVideoAvailable);
  }

  private static boolean isOnline() {
    NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    return network != null && network.isConnected();
  }

  public static boolean isRewardedVideoAvailable() {
    return rewardedVideoAvailable;
  }

  public static void showRewardedVideo() {
    if (rewardedVideoListener == null) {
      Log.w(TAG, "showRewardedVideo before init");
    } else if (!rewardedVideoAvailable) {
      rewardedVideoListener.onRewardedVideoAdShowFailed(new IronSourceError(1, "No rewarded video"));
    } else {
      rewardedVideoListener.onRewardedVideoAdOpened();
      rewardedVideoListener.onRewardedVideoAdStarted();
      rewardedVideoListener.onRewardedVideoAdEnded();
      rewardedVideoListener.onRewardedVideoAdRewarded(new Placement(1, "rewarded", "coins", 10));
      rewardedVideoListener.onRewardedVideoAdClosed();
    }
  }

  public static void loadInterstitial() {
    if (interstitialListener == null) {
      Log.w(TAG, "loadInterstitial before init");
    } else if (isOnline()) {
      interstitialReady = true;
      interstitialListener.onInterstitialAdReady();
    } else {
      interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(2, "No network"));
    }
  }

  public static boolean isInterstitialReady() {
    return interstitialReady;
  }

  public static void showInterstitial() {
    if (interstitialListener == null) {
      Log.w(TAG, "showInterstitial before init");
    } else if (!interstitialReady) {
      interstitialListener.onInterstitialAdShowFailed(new IronSourceError(3, "No interstitial ready"));
    } else {
      interstitialReady = false;
      interstitialListener.onInterstitialAdOpened();
      interstitialListener.onInterstitialAdShowSucceeded();
      interstitialListener.onInterstitialAdClosed();
    }
  }

  public static void onResume(Activity activity) {
    Log.i(TAG, "onResume");
  }

  public static void onPause(Activity activity) {
    Log.i(TAG, "onPause");
  }

  /**
   * Only logs; the real SDK uses the flag to watch network changes.
   */
  public static void shouldTrackNetworkState(Context context, boolean track) {
    Log.i(TAG, "shouldTrackNetworkState " + track);
  }
}
