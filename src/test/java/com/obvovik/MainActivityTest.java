/*
 * Robolectric tests that launch the app's launcher activity and read everything back from
 * ShadowLog: the ReactNativeJS tag carries what is emitted to JavaScript and the IronSource tag
 * carries calls into the ad SDK. AsyncTask work is held in a list instead of running, so each test
 * chooses whether the background work, which the assertions show includes the SDK init, has run
 * before it queries the native module. goOffline switches later SDK inits and interstitial loads
 * to their failure paths.
 */
package com.obvovik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import com.facebook.react.ReactApplication;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.model.Placement;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * module() casts this to ReactApplication to reach the same host the launched activity used.
   */
  private final Context app = RuntimeEnvironment.getApplication();
  /**
   * Filled by start() and never emptied; runHeldTasks runs every entry in the order it was queued.
   */
  private final List<Runnable> heldTasks = new ArrayList<>();
  /**
   * One-slot box the Promise lambdas write to, since a lambda cannot assign a local; each check
   * reads it right after the call, so the module must resolve before returning.
   */
  private final Object[] answer = new Object[1];

  /**
   * Installs the hold before launching so work queued during onCreate is captured, then resolves
   * the package's launcher activity and drives it through setup(), which runs create, start and
   * resume; the React context and its native module exist once this returns.
   */
  private ActivityController<? extends Activity> start() throws Exception {
    ShadowPausedAsyncTask.overrideExecutor(heldTasks::add);
    Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.obvovik");
    return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
        .asSubclass(Activity.class), intent).setup();
  }

  /**
   * Idling the main looper afterwards delivers whatever the tasks posted back to the main thread,
   * such as AsyncTask's onPostExecute, before the test asserts.
   */
  private void runHeldTasks() {
    heldTasks.forEach(Runnable::run);
    shadowOf(Looper.getMainLooper()).idle();
  }

  private AdsControllerModule launch() throws Exception {
    start();
    runHeldTasks();
    return module();
  }

  /**
   * Each launch builds a new React context, so this returns the module of the most recently
   * launched activity.
   */
  private AdsControllerModule module() {
    return (AdsControllerModule) ((ReactApplication) app).getReactNativeHost().getReactInstanceManager()
        .getCurrentReactContext().getNativeModule("AdsController");
  }

  /**
   * Returns one tag's messages as a list string such as "[onPause, onResume]", then clears the
   * whole log, not just that tag, so a call made only to discard output also drops every other
   * tag.
   */
  private static String logs(String tag) {
    String logs = ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList()).toString();
    ShadowLog.clear();
    return logs;
  }

  private void goOffline() {
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
  }

  @Test
  public void launchInitsSdkWithAdvertiserIdAndRunsObvovik() throws Exception {
    // Each pair is a stored advertising id and the user id the SDK must receive: a real id passes
    // through, while null or an empty string must fall back to "userId".
    for (String[] idAndUser : new String[][] {{"ad-42", "ad-42"}, {null, "userId"}, {"", "userId"}}) {
      Settings.Secure.putString(app.getContentResolver(), "advertising_id", idAndUser[0]);
      Activity activity = start().get();
      // Before the held tasks run, launching must log only the start of the Obvovik component and
      // emit nothing to JS.
      assertEquals("[Running application Obvovik]", logs("ReactNativeJS"));
      assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)
          instanceof RNGestureHandlerEnabledRootView);
      runHeldTasks();
      assertTrue(logs("IronSource").contains("init appKey=YOUR_IRONSOURCE_APP_KEY userId=" + idAndUser[1]));
    }
  }

  @Test
  public void pauseAndResumeReachTheSdk() throws Exception {
    ActivityController<? extends Activity> controller = start();
    logs("IronSource");
    // Held tasks never run in this test, so these lifecycle calls must reach the SDK even before
    // its init.
    controller.pause().resume();
    assertEquals("[onPause, onResume]", logs("IronSource"));
  }

  @Test
  public void rewardedVideoFromJs() throws Exception {
    IronSource.rewardedVideoAvailable = false; // a new process: Robolectric keeps static fields between tests
    start();
    // Without the held init, the flag reset above answers false.
    module().hasAvailableAds(value -> answer[0] = value);
    assertEquals(false, answer[0]);
    // Robolectric reports a connected network by default, so the init marks rewarded video
    // available and the next query answers true.
    runHeldTasks();
    module().hasAvailableAds(value -> answer[0] = value);
    assertEquals(true, answer[0]);
    logs("ReactNativeJS");
    module().showRewardedVideo();
    assertEquals("[emit [rewardedVideoDidOpen, {}], emit [rewardedVideoDidStart, {}], emit [rewardedVideoDidEnd, {}], "
        + "emit [didReceiveRewardForPlacement, {placementId=1, placementName=rewarded, rewardName=coins, "
        + "rewardAmount=10}], emit [rewardedVideoDidClose, {}]]", logs("ReactNativeJS"));
    goOffline();
    // A new activity whose held init runs offline: availability becomes false and is emitted, then
    // the show fails with the SDK's error 1.
    launch().showRewardedVideo();
    assertEquals("[Running application Obvovik, emit [rewardedVideoHasChangedAvailability, {availability=false}], "
        + "emit [rewardedVideoDidFailToShowWithError, {errorCode=1, errorMessage=No rewarded video}]]",
        logs("ReactNativeJS"));
  }

  @Test
  public void interstitialFromJs() throws Exception {
    AdsControllerModule module = launch();
    module.isInterstitialAdAvailable(value -> answer[0] = value);
    assertEquals(false, answer[0]);
    logs("ReactNativeJS");
    // Shown before any load, so it must fail with error 3; the load after it succeeds because the
    // device is still online.
    module.showInterstitialVideo();
    module.loadInterstitial();
    module.isInterstitialAdAvailable(value -> answer[0] = value);
    assertEquals(true, answer[0]);
    // Consumes the ready ad: open, show-succeeded and close events follow, and the SDK's ready
    // flag goes back to false.
    module.showInterstitialVideo();
    goOffline();
    module.loadInterstitial();
    assertEquals("[emit [interstitialVideoShowFailed, {errorCode=3, errorMessage=No interstitial ready}], "
        + "emit [interstitialVideoReady, {}], emit [interstitialVideoDidOpen, {}], emit [interstitialVideoShow"
        + "Succeeded, {}], emit [interstitialVideoDidClose, {}], emit [interstitialVideoLoadFailed, {errorCode=2, "
        + "errorMessage=No network}]]", logs("ReactNativeJS"));
  }

  @Test
  public void tapsOnAdsReachJs() throws Exception {
    launch();
    logs("ReactNativeJS");
    // Calls the listeners registered during launch directly, as the SDK would on a tap; each
    // Placement field must appear under its own key in the event.
    IronSource.rewardedVideoListener.onRewardedVideoAdClicked(new Placement(7, "menu", "gems", 3));
    IronSource.interstitialListener.onInterstitialAdClicked();
    assertEquals("[emit [didClickRewardedVideo, {placementId=7, placementName=menu, rewardName=gems, rewardAmount=3}], "
        + "emit [didClickInterstitialVideo, {}]]", logs("ReactNativeJS"));
  }
}
