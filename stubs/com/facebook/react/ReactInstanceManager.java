package com.facebook.react;

import android.content.Context;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

/** Stand-in for React Native's ReactInstanceManager. */
public class ReactInstanceManager {
  private final Context mContext;
  private final List<ReactPackage> mPackages;
  private ReactContext mCurrentReactContext;

  ReactInstanceManager(Context context, List<ReactPackage> packages) {
    mContext = context;
    mPackages = packages;
  }

  /**
   * Builds the context synchronously; React Native builds it on a background thread.
   */
  void createReactContext() {
    ReactApplicationContext reactContext = new ReactApplicationContext(mContext);
    for (ReactPackage reactPackage : mPackages) {
      for (NativeModule module : reactPackage.createNativeModules(reactContext)) {
        reactContext.addNativeModule(module);
      }
    }
    mCurrentReactContext = reactContext;
  }

  public ReactContext getCurrentReactContext() {
    return mCurrentReactContext;
  }
}
