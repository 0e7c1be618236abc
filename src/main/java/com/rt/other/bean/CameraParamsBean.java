/*
 * Holds one set of integer camera settings (picture adjustments, flip, the two stream video
 * schemes, mode, ircut and led) and carries it between Android components as a Parcelable. Values
 * come in through one of two constructors or the setters and go out through the getters. On the
 * wire the bean is eleven ints: writeToParcel writes them, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order. No value is range-checked, so whatever int
 * is given is stored and sent as is.
 */
package com.rt.other.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CameraParamsBean implements Parcelable {

    private int resolution;
    private int brightness;
    private int contrast;
    private int hue;
    private int saturation;
    private int flip;
    private int subFram;//子码流 视频方案
    private int mainFram;//主码流 视频方案
    private int mode;
    private int ircut;
    private int led;

    public CameraParamsBean(int resolution, int brightness, int contrast, int hue, int saturation, int flip, int subFram, int mainFram, int mode, int ircut, int led) {
        this.resolution = resolution;
        this.brightness = brightness;
        this.contrast = contrast;
        this.hue = hue;
        this.saturation = saturation;
        this.flip = flip;
        this.subFram = subFram;
        this.mainFram = mainFram;
        this.mode = mode;
        this.ircut = ircut;
        this.led = led;
    }

    /**
     * The nine-argument form leaves ircut and led at the int default of 0. A bean built this way
     * reports 0 for both in its getters, toString and parcel until setIrcut or setLed is called.
     */
    public CameraParamsBean(int resolution, int brightness, int contrast, int hue, int saturation, int flip, int subFram, int mainFram, int mode) {
        this.resolution = resolution;
        this.brightness = brightness;
        this.contrast = contrast;
        this.hue = hue;
        this.saturation = saturation;
        this.flip = flip;
        this.subFram = subFram;
        this.mainFram = mainFram;
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "CameraParamsBean{" +
                "resolution=" + resolution +
                ", brightness=" + brightness +
                ", contrast=" + contrast +
                ", hue=" + hue +
                ", saturation=" + saturation +
                ", flip=" + flip +
                ", subFram=" + subFram +
                ", mainFram=" + mainFram +
                ", mode=" + mode +
                ", ircut=" + ircut +
                ", led=" + led +
                '}';
    }

    public int getIrcut() {
        return ircut;
    }

    public void setIrcut(int ircut) {
        this.ircut = ircut;
    }

    public int getLed() {
        return led;
    }

    public void setLed(int led) {
        this.led = led;
    }

    public int getSubFram() {
        return subFram;
    }

    public void setSubFram(int subFram) {
        this.subFram = subFram;
    }

    public int getMainFram() {
        return mainFram;
    }

    public void setMainFram(int mainFram) {
        this.mainFram = mainFram;
    }

    public int getResolution() {
        return resolution;
    }

    public void setResolution(int resolution) {
        this.resolution = resolution;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getContrast() {
        return contrast;
    }

    public void setContrast(int contrast) {
        this.contrast = contrast;
    }

    public int getHue() {
        return hue;
    }

    public void setHue(int hue) {
        this.hue = hue;
    }

    public int getSaturation() {
        return saturation;
    }

    public void setSaturation(int saturation) {
        this.saturation = saturation;
    }

    public int getFlip() {
        return flip;
    }

    public void setFlip(int flip) {
        this.flip = flip;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * The Android framework looks up this static field by the exact name CREATOR to rebuild beans
     * from a Parcel and to allocate typed arrays. Renaming or removing it breaks unparcelling.
     */
    public static final Creator<CameraParamsBean> CREATOR = new Creator<CameraParamsBean>() {
        @Override
        public CameraParamsBean createFromParcel(Parcel in) {
            return new CameraParamsBean(in);
        }

        @Override
        public CameraParamsBean[] newArray(int size) {
            return new CameraParamsBean[size];
        }
    };

    /**
     * Reads the ints in exactly the order writeToParcel writes them, resolution first and led
     * last. A Parcel carries no field names, so reordering or adding a field on only one side
     * shifts every later value into the wrong field.
     */
    protected CameraParamsBean(Parcel in) {
        resolution = in.readInt();
        brightness = in.readInt();
        contrast = in.readInt();
        hue = in.readInt();
        saturation = in.readInt();
        flip = in.readInt();
        subFram = in.readInt();
        mainFram = in.readInt();
        mode = in.readInt();
        ircut = in.readInt();
        led = in.readInt();
    }

    /**
     * Returns 0 because the bean flattens only plain ints and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is not consulted, so every field is written unconditionally whatever
        // the write context.
        dest.writeInt(resolution);
        dest.writeInt(brightness);
        dest.writeInt(contrast);
        dest.writeInt(hue);
        dest.writeInt(saturation);
        dest.writeInt(flip);
        dest.writeInt(subFram);
        dest.writeInt(mainFram);
        dest.writeInt(mode);
        dest.writeInt(ircut);
        dest.writeInt(led);

    }
}
