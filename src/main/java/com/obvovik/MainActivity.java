/*
 * Hosts the React Native app and owns the IronSource SDK lifecycle. onCreate validates the
 * integration and starts a background lookup of the advertiser id. When that lookup finishes, the
 * main thread registers both ad listeners, sets the user id and initializes the SDK. Every SDK
 * callback becomes a named JavaScript event through emitEvent, which looks up the current React
 * context on each call. onResume and onPause forward the activity lifecycle to the SDK.
 */
package com.obvovik;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.swmansion.gesturehandler.react.RNGestureHandlerEnabledRootView;

public class MainActivity extends ReactActivity {
    /**
     * Used as the IronSource user id when the advertiser id is null or empty, so setUserId never
     * receives an empty value.
     */
    private static final String FALLBACK_USER_ID = "userId";
    private static final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    /**
     * JavaScript subscribes to these names through the device event emitter, so renaming a
     * constant here stops the matching JS listener from firing.
     */
    private static final String EVENT_INTERSTITIAL_VIDEO_AD_OPENED = "interstitialVideoDidOpen";
    private static final String EVENT_REWARDED_VIDEO_CLICKED = "didClickRewardedVideo";
    private static final String EVENT_INTERSTITIAL_VIDEO_CLICKED = "didClickInterstitialVideo";
    private static final String EVENT_INTERSTITIAL_VIDEO_AD_CLOSED = "interstitialVideoDidClose";
    private static final String EVENT_REWARDED_VIDEO_AD_CLOSED = "rewardedVideoDidClose";
    private static final String EVENT_REWARDED_VIDEO_AD_OPENED = "rewardedVideoDidOpen";
    private static final String EVENT_REWARDED_VIDEO_AVAILABILITY_CHANGED = "rewardedVideoHasChangedAvailability";
    private static final String EVENT_REWARDED_VIDEO_AD_STARTED = "rewardedVideoDidStart";
    private static final String EVENT_REWARDED_VIDEO_AD_ENDED = "rewardedVideoDidEnd";
    private static final String EVENT_REWARDED_VIDEO_AD_REWARDED = "didReceiveRewardForPlacement";
    /**
     * Rewarded and interstitial failures are named differently, for example
     * rewardedVideoDidFailToShowWithError versus interstitialVideoShowFailed, so JS must listen
     * for each name separately.
     */
    private static final String EVENT_REWARDED_VIDEO_SHOW_FAILED = "rewardedVideoDidFailToShowWithError";
    private static final String EVENT_INTERSTITIAL_VIDEO_AD_SHOW_FAILED = "interstitialVideoShowFailed";
    private static final String EVENT_INTERSTITIAL_VIDEO_AD_SHOW_SUCCEEDED = "interstitialVideoShowSucceeded";
    private static final String EVENT_INTERSTITIAL_VIDEO_AD_READY = "interstitialVideoReady";
    private static final String EVENT_INTERSTITIAL_VIDEO_AD_LOAD_FAILED = "interstitialVideoLoadFailed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupIronSource();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The SDK receives the activity lifecycle after the superclass call, and onPause below
        // makes the matching call.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    /**
     * Sets up the SDK
     */
    private void setupIronSource() {
        // validate SDK integration
        IntegrationHelper.validateIntegration(this);
        // fetch the advertiser id in the background, then init the SDK
        startIronSourceInitTask();
        // enable network state tracking
        IronSource.shouldTrackNetworkState(this, true);
    }

    /**
     * Reads the advertiser id off the main thread, then passes the result to initIronSource on the
     * main thread, so SDK init always waits for this lookup. onPostExecute is posted to the main
     * thread and cannot run until onCreate returns, so the shouldTrackNetworkState call made after
     * this one in setupIronSource still runs before init.
     */
    private void startIronSourceInitTask() {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(final Void... params) {
                return IronSource.getAdvertiserId(MainActivity.this);
            }

            @Override
            protected void onPostExecute(final String userId) {
                // Example: an advertiser id of null or "" leads to init with the user id "userId",
                // and any other value is passed through unchanged.
                initIronSource(TextUtils.isEmpty(userId) ? FALLBACK_USER_ID : userId);
            }
        }.execute();
    }

    /**
     * Listeners and the user id are set before init so they are already in place when the SDK
     * starts reporting.
     */
    private void initIronSource(String userId) {
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                emitEvent(EVENT_REWARDED_VIDEO_AD_OPENED);
            }

            @Override
            public void onRewardedVideoAdClosed() {
                emitEvent(EVENT_REWARDED_VIDEO_AD_CLOSED);
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                // The payload is {availability: boolean}, which lets JS track rewarded-video
                // availability without calling hasAvailableAds.
                WritableMap params = Arguments.createMap();
                params.putBoolean("availability", available);
                emitEvent(EVENT_REWARDED_VIDEO_AVAILABILITY_CHANGED, params);
            }

            @Override
            public void onRewardedVideoAdStarted() {
                emitEvent(EVENT_REWARDED_VIDEO_AD_STARTED);
            }

            @Override
            public void onRewardedVideoAdEnded() {
                emitEvent(EVENT_REWARDED_VIDEO_AD_ENDED);
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                // The reward details come from the placement, and mapPlacementToWritableMap lists
                // the keys.
                emitEvent(EVENT_REWARDED_VIDEO_AD_REWARDED, mapPlacementToWritableMap(placement));
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                // Failure payloads carry errorCode and errorMessage keys, the same shape used by
                // both interstitial failure events below.
                WritableMap params = Arguments.createMap();
                params.putInt("errorCode", ironSourceError.getErrorCode());
                params.putString("errorMessage", ironSourceError.getErrorMessage());
                emitEvent(EVENT_REWARDED_VIDEO_SHOW_FAILED, params);
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                // Click and reward events for rewarded video carry the same placement payload.
                emitEvent(EVENT_REWARDED_VIDEO_CLICKED, mapPlacementToWritableMap(placement));
            }
        });

        // Each interstitial callback logs under the TEST tag and then emits its matching event.
        // The load and show failures also attach errorCode and errorMessage.
        IronSource.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdReady() {
                Log.v("TEST", "onInterstitialAdReady");
                // Follows a loadInterstitial call made through AdsControllerModule and signals
                // that showInterstitialVideo can be called.
                emitEvent(EVENT_INTERSTITIAL_VIDEO_AD_READY);
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                Log.v("TEST", "onInterstitialAdLoadFailed " + error.toString());
                WritableMap params = Arguments.createMap();
                params.putInt("errorCode", error.getErrorCode());
                params.putString("errorMessage", error.getErrorMessage());

                emitEvent(EVENT_INTERSTITIAL_VIDEO_AD_LOAD_FAILED, params);
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.v("TEST", "onInterstitialAdOpened");
                emitEvent(EVENT_INTERSTITIAL_VIDEO_AD_OPENED);
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.v("TEST", "onInterstitialAdClosed");
                emitEvent(EVENT_INTERSTITIAL_VIDEO_AD_CLOSED);
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.v("TEST", "onInterstitialAdShowSucceeded");
                emitEvent(EVENT_INTERSTITIAL_VIDEO_AD_SHOW_SUCCEEDED);
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                Log.v("TEST", "onInterstitialAdShowFailed " + error.toString());
                WritableMap params = Arguments.createMap();
                params.putInt("errorCode", error.getErrorCode());
                params.putString("errorMessage", error.getErrorMessage());

                emitEvent(EVENT_INTERSTITIAL_VIDEO_AD_SHOW_FAILED, params);
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.v("TEST", "onInterstitialAdClicked");
                emitEvent(EVENT_INTERSTITIAL_VIDEO_CLICKED);
            }
        });

        // set the user id and init the ironSource SDK
        IronSource.setUserId(userId);
        // From here on, the listeners registered above report ad state to JavaScript.
        IronSource.init(this, APP_KEY);
    }

    /**
     * Builds {placementId, placementName, rewardName, rewardAmount}. The rewarded and clicked
     * callbacks both use it, so a key change here affects both events.
     */
    private WritableMap mapPlacementToWritableMap(Placement placement) {
        WritableMap params = Arguments.createMap();
        params.putInt("placementId", placement.getPlacementId());
        params.putString("placementName", placement.getPlacementName());
        params.putString("rewardName", placement.getRewardName());
        params.putInt("rewardAmount", placement.getRewardAmount());
        return params;
    }

    private void emitEvent(String eventName) {
        // Sends an empty map instead of nothing, so JS handlers for payload-free events receive {}
        // as their argument.
        emitEvent(eventName, Arguments.createMap());
    }

    private void emitEvent(String eventName, WritableMap params) {
        // Looks up the React context at the moment of each callback. Events go to whichever JS
        // instance is running then; while none is, they are dropped.
        ReactContext reactContext = getReactInstanceManager().getCurrentReactContext();
        if (reactContext == null) {
            return;
        }
        // Every JS listener registered for eventName through DeviceEventEmitter receives params.
        reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                .emit(eventName, params);
    }

    /**
     * Returns the name of the main component registered from JavaScript.
     * This is used to schedule rendering of the component.
     */
    @Override
    protected String getMainComponentName() {
        return "Obvovik";
    }

    /**
     * Returns the {@link ReactActivityDelegate}, whose root view supports gesture handling.
     */
    @Override
    protected ReactActivityDelegate createReactActivityDelegate() {
        // The delegate is created with getMainComponentName, so both the component name and the
        // custom root view come from this class.
        return new ReactActivityDelegate(this, getMainComponentName()) {
            @Override
            protected ReactRootView createRootView() {
                // The root view is swapped for the gesture-handler variant, and the rest of the
                // delegate's behaviour stays as the superclass defines it.
                return new RNGestureHandlerEnabledRootView(MainActivity.this);
            }
        };
    }
}
