/*
 * Holds one equalizer preset: a title, a drawable resource id and an array of values.
 */
package com.britetec.bean;

public class EqualizerBean {

    public int drawableId;
    public String title;
    public int[] equalizerArray;

    public EqualizerBean(String title, int drawableId, int[] equalizerArray) {
        this.title = title;
        this.drawableId = drawableId;
        // The array is stored as passed, not copied, so later changes by the caller show through;
        // setEqualizerArray does the same.
        this.equalizerArray = equalizerArray;
    }


    public int getDrawableId() {
        return drawableId;
    }

    public int[] getEqualizerArray() {
        return equalizerArray;
    }

    public String getTitle() {
        return title;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setEqualizerArray(int[] equalizerArray) {
        this.equalizerArray = equalizerArray;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
