/*
 * Plays short sounds through one static SoundPool. Only the first init call creates the instance
 * and loads the raw clip. Later init calls return the same instance without loading the clip
 * again.
 */
package com.rt.other.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.oblanor.R;

public class SoundPlayUtils {
  public static final int SOUND_DING = 0x4;
  public static final int SOUND_MIDDLE = 0x3;
  public static final int SOUND_TAKE_PIC = 0x1;
  public static final int SOUND_DEFULT = 0x1;
  public static SoundPlayUtils soundPlayUtils;
  /**
   * Allows up to 10 sounds to play at once, on the system audio stream.
   */
  public static SoundPool mSoundPlayer = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);

  static Context mContext;

  public static SoundPlayUtils init(Context context) {
    if(soundPlayUtils == null){
      soundPlayUtils = new SoundPlayUtils();
      mContext = context;
      mSoundPlayer.load(mContext, R.raw.camerasing, 1);
    }
    return soundPlayUtils;
  }

  public static void play(int soundID) {
    // The arguments are full left and right volume, priority 0, loop 0 (play once) and rate 1
    // (normal speed).
    mSoundPlayer.play(soundID, 1, 1, 0, 0, 1);
  }

}
