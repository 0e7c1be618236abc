/*
 * Keeps one process-wide SharedPreferences that init opens, and gives subclasses boolean reads and
 * writes on it. init must run before any getValue or setValue call.
 */
package com.rt.other.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePreferences {
  protected static SharedPreferences sharePre;

  public static void init(Context context, String name){
    sharePre = context.getSharedPreferences(name, Context.MODE_PRIVATE);
  }

  protected static boolean getValue(String key, boolean defaultValue){
    return sharePre.getBoolean(key, defaultValue);
  }

  protected static void setValue(String key, boolean value){
    // commit writes to storage synchronously, so the calling thread waits until the value is
    // saved.
    sharePre.edit().putBoolean(key, value).commit();
  }
}
