/*
 * Describes one skin choice by type, drawable resource id and image path.
 */
package com.britetec.bean;

public class SkinBean {

    /**
     * Values for skinType; a SkinBean built with no arguments has 0, TYPE_DRAWABLE, and drawableId
     * 0.
     */
    public static final int TYPE_DRAWABLE = 0;
    public static final int TYPE_COLOR = 1;
    public static final int TYPE_PHOTO = 2;

    /**
     * 资源ID
     */
    public int drawableId;
    /**
     * 皮肤类型
     */
    public int skinType;
    /**
     * 图片路径
     */
    public String path;

    public int getDrawableId() {
        return drawableId;
    }

    public String getPath() {
        return path;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }

    public SkinBean() {
    }

    /**
     * Leaves path null; only the setter assigns it.
     */
    public SkinBean(int drawableId, int skinType) {
        this.drawableId = drawableId;
        this.skinType = skinType;
    }
}
