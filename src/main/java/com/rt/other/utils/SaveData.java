/*
 * Names two boolean settings that are stored through BasePreferences. When never saved, "audio"
 * reads as false and "APWIFI" reads as true.
 */
package com.rt.other.utils;

public class SaveData extends BasePreferences {
  public static boolean getIsAudio(){
    return getValue("audio", false);
  }

  public static void setIsAudio(boolean isChecked){
    setValue("audio", isChecked);
  }

  public static boolean getIsAPWIFI() {
    return getValue("APWIFI", true);
  }

  public static void setIsAPWIFI(boolean isChecked) {
    setValue("APWIFI", isChecked);
  }
}
