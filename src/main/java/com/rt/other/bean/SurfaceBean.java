/*
 * Pairs a display Surface with a position and a device id, and can be passed between components as
 * a Parcel. getSurfaceByDid finds the surface that belongs to a given did in a list of these
 * beans. did starts as "" and the public constructor does not set it, so setDid must be called
 * before a lookup can match.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.Surface;

import java.util.ArrayList;

public class SurfaceBean implements Parcelable {

  private int position = 0;
  private Surface surface;
  private String did = "";

  public SurfaceBean(int position, Surface surface) {
    this.position = position;
    this.surface = surface;
  }

  /**
   * Reads in the same order writeToParcel writes: position, then surface, then did.
   */
  protected SurfaceBean(Parcel in) {
    position = in.readInt();
    surface = in.readParcelable(Surface.class.getClassLoader());
    did = in.readString();
  }

  public int getPosition() {
    return position;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public Surface getSurface() {
    return surface;
  }

  public void setSurface(Surface surface) {
    this.surface = surface;
  }

  public String getDid() {
    return did;
  }

  public void setDid(String did) {
    this.did = did;
  }

  /**
   * Scans the list in order and returns the surface of the first entry whose did equals the
   * argument. It returns null when the list is null or nothing matches. For example, with entries
   * whose dids are "A" and "B", asking for "B" returns the second entry's surface.
   */
  public static Surface getSurfaceByDid(ArrayList<SurfaceBean> surfaces, String did) {
    if (surfaces != null) {
      for (SurfaceBean s : surfaces) {
        if (s.getDid().equals(did)) {
          return s.getSurface();
        }
      }
    }
    return null;
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(position);
    // Surface is itself Parcelable, so it is written with the caller's flags.
    dest.writeParcelable(surface, flags);
    dest.writeString(did);
  }

  public static final Creator<SurfaceBean> CREATOR = new Creator<SurfaceBean>() {
    @Override
    public SurfaceBean createFromParcel(Parcel in) {
      return new SurfaceBean(in);
    }

    @Override
    public SurfaceBean[] newArray(int size) {
      return new SurfaceBean[size];
    }
  };
}
