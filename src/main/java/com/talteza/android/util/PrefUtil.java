/*
 * Static helpers that read and write values in the app's default SharedPreferences, fetched again
 * from the given Context on every call. Every write uses apply(), so later reads see the new value
 * at once while the disk write happens in the background. Missing keys fall back to defaults: null
 * for strings, true for the first-run flag and 0 for both counters. runApp and getRunCount count
 * launches, and lastShowedOnCount stores one of those counts so callers can measure runs since
 * then.
 */
package com.talteza.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class PrefUtil
{
  private static final String APP_RUN_COUNT = "app_run_count";
  private static final String LAST_SHOWED_ON_COUNT = "last_showed_on_count";

  /**
   * Throwing here blocks instantiation even through reflection.
   */
  private PrefUtil()
  {
    throw new AssertionError();
  }

  private static SharedPreferences getPrefs(Context context)
  {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

  public static void setRegistrationType(Context context, String registrationType)
  {
    getPrefs(context).edit().putString("registrationType", registrationType).apply();
  }

  public static String getRegistrationType(Context context)
  {
    return getPrefs(context).getString("registrationType", null);
  }

  /**
   * The caller picks the key and must pass the same one to getUserPicturePath.
   */
  public static void setUserPicturePath(Context context, String imagePath, String key)
  {
    getPrefs(context).edit().putString(key, imagePath).apply();
  }

  public static String getUserPicturePath(Context context, String key)
  {
    return getPrefs(context).getString(key, null);
  }

  /**
   * Defaults to true, so a fresh install reports a first run until false is stored.
   */
  public static boolean isFirstRunAfterUpdate(Context context)
  {
    return getPrefs(context).getBoolean("is_first_run_after_update", true);
  }

  public static void setFirstRunAfterUpdate(Context context, boolean isFirstRunAfterUpdate)
  {
    getPrefs(context).edit().putBoolean("is_first_run_after_update", isFirstRunAfterUpdate).apply();
  }

  /**
   * Starts from 0 when unset, so the first call stores 1.
   */
  public static void runApp(Context context)
  {
    long runCount = getRunCount(context) + 1;
    getPrefs(context).edit().putLong(APP_RUN_COUNT, runCount).apply();
  }

  public static long getRunCount(Context context)
  {
    return getPrefs(context).getLong(APP_RUN_COUNT, 0);
  }

  /**
   * Example: stored 3 and getRunCount returning 7 means four runs since.
   */
  public static void lastShowedOnCount(Context context, long runCount)
  {
    getPrefs(context).edit().putLong(LAST_SHOWED_ON_COUNT, runCount).apply();
  }

  public static long getLastShowedOnCount(Context context)
  {
    return getPrefs(context).getLong(LAST_SHOWED_ON_COUNT, 0);
  }
}
