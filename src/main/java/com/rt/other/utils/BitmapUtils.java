/*
 * Decodes image bytes into a Bitmap and saves it as a JPEG file, using a shared pool of five
 * background threads. It can also notify a listener with the file path once the file is written.
 * Each call returns at once, and the file is written later.
 */
package com.rt.other.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BitmapUtils {
  static ExecutorService pool = Executors.newFixedThreadPool(5);
  public static void IOBitmap(final String name, final byte[] buf, final int len){
    IOBitmap(name, buf, len, null);
  }
  /**
   * name is the output file path, and only the first len bytes of buf are decoded. The task reads
   * buf later on a pool thread, so the caller must not change the array before then.
   */
  public static void IOBitmap(final String name, final byte[] buf, final int len, final IoListener ioListener){
    Log.d("test", "-----IOBitmap-------"+name);
    pool.submit(new Runnable() {
      @Override
      public void run() {
        try (FileOutputStream fos = new FileOutputStream(name)) {
          Bitmap bmp = BitmapFactory.decodeByteArray(buf, 0 ,len);
          // 100 is the highest JPEG quality setting, which means the least compression.
          bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
          fos.close();
          // The listener runs on the pool thread, not on the caller's thread. It is skipped
          // whenever an IOException is caught.
          if(ioListener != null){
            ioListener.ioFinsh(name);
          }
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    });


  }

  public interface IoListener{
    void ioFinsh(String path);
  }
}
