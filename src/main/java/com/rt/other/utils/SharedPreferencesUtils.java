/*
 * Reads and writes per-camera and per-network settings in one private preferences file. The keys
 * are built from a did or an SSID. The notification flag is keyed by the bare did and the
 * resolution by did + "resolution", so both can be stored for the same camera. Every write uses
 * commit, which blocks until the value is saved.
 */
package com.rt.other.utils;

import android.content.Context;

public class SharedPreferencesUtils {
  public static void setCameraNoticeOpenState(Context context, String did, boolean openState) {
    //设置是否允许收取摄像机通知
    context.getSharedPreferences("OBLANOR", Context.MODE_PRIVATE).edit().putBoolean(did, openState).commit();
  }

  //获取是否收取摄像机通知的标志位，true表示接收，false不接收
  public static boolean getCameraNoticeOpenState(Context context, String did) {
    // Defaults to true, so notifications stay on until they are explicitly turned off.
    return context.getSharedPreferences("OBLANOR", Context.MODE_PRIVATE).getBoolean(did, true);
  }

  public static void setCameraResoluton(Context context, String did, int resolution) {
    //保存摄像机分辨率
    context.getSharedPreferences("OBLANOR", Context.MODE_PRIVATE).edit().putInt(did + "resolution", resolution).commit();
  }

  //获取摄像机分辨率，未设置时为0
  public static int getCameraResoluton(Context context, String did) {
    // For example, the resolution for did "X1" is stored under the key "X1resolution".
    return context.getSharedPreferences("OBLANOR", Context.MODE_PRIVATE).getInt(did + "resolution", 0);
  }

  //保存SSID下设置的密码
  public static void setWifiPwd(Context context, String ssid, String pwd) {
    //设置SSID下的密码
    context.getSharedPreferences("OBLANOR", Context.MODE_PRIVATE).edit().putString(ssid, pwd).commit();
  }

  //获取指定SSID下设置的密码，没有则为空
  public static String getWifiPwd(Context context, String ssid) {
    // The SSID string itself is the key, so one password is kept for each distinct SSID.
    return context.getSharedPreferences("OBLANOR", Context.MODE_PRIVATE).getString(ssid, "");
  }
}
