package com.rt.other.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class BasePreferences {
  protected static SharedPreferences sharePre;

  public static void init(Context context, String USER_ID){
    sharePre = context.getSharedPreferences(USER_ID, Context.MODE_PRIVATE);
  }

  protected static boolean getValue(String key, boolean defuleVlue){
    return sharePre.getBoolean(key, defuleVlue);
  }

  protected static void setValue(String key, boolean value){
    sharePre.edit().putBoolean(key, value).commit();
  }
}
