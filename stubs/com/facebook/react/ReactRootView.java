package com.facebook.react;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/** Stand-in for React Native's root view; JS's side is the log tag ReactNativeJS. */
public class ReactRootView extends FrameLayout {
  public ReactRootView(Context context) {
    super(context);
  }

  public void startReactApplication(ReactInstanceManager reactInstanceManager, String moduleName) {
    reactInstanceManager.createReactContext();
    Log.i("ReactNativeJS", "Running application " + moduleName);
  }
}
