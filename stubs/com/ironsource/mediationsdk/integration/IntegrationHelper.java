package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/** Stand-in for the ironSource ad SDK's IntegrationHelper. */
public class IntegrationHelper {
  public static void validateIntegration(Activity activity) {
    Log.i("IronSource", "validateIntegration " + activity);
  }
}
