package com.facebook.react;

import android.app.Activity;

/** Stand-in for React Native's ReactActivityDelegate. */
public class ReactActivityDelegate {
  private final Activity mActivity;
  private final String mMainComponentName;

  public ReactActivityDelegate(Activity activity, String mainComponentName) {
    mActivity = activity;
    mMainComponentName = mainComponentName;
  }

  protected ReactRootView createRootView() {
    return new ReactRootView(mActivity);
  }

  /**
   * Takes no component name, unlike React Native's loadApp(String).
   */
  void loadApp() {
    ReactRootView rootView = createRootView();
    rootView.startReactApplication(((ReactActivity) mActivity).getReactInstanceManager(), mMainComponentName);
    mActivity.setContentView(rootView);
  }
}
