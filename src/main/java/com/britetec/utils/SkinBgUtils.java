/*
 * Holds one shared list of selectable skin backgrounds and draws a chosen SkinBean into an
 * ImageView. getInstance lazily creates the single instance, whose constructor fills the list.
 * initBgImage picks how to render from the bean's skin type and the blur flag, either setting the
 * view directly or going through ImageLoaderManager.
 */
package com.britetec.utils;

import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.britetec.R;
import com.britetec.bean.SkinBean;
import com.britetec.common.image.ImageLoaderManager;

import java.util.ArrayList;

public class SkinBgUtils {
    /**
     * Twelve entries in display order: a color entry, a photo entry, then drawables ic_bg00 to
     * ic_bg09. Callers can change this list directly.
     */
    public ArrayList<SkinBean> skinBgList = new ArrayList<>();

    /**
     * Marked volatile so the double-checked lock in getInstance never hands out a partly built
     * instance.
     */
    public static volatile SkinBgUtils instance;

    public SkinBgUtils() {
        // For the color entry initBgImage reads this id as a color value, and the photo entry is
        // drawn from its path instead.
        skinBgList.add(new SkinBean(R.drawable.ic_bg00, SkinBean.TYPE_COLOR));
        skinBgList.add(new SkinBean(R.drawable.ic_bg00, SkinBean.TYPE_PHOTO));
        skinBgList.add(new SkinBean(R.drawable.ic_bg00, SkinBean.TYPE_DRAWABLE));
        skinBgList.add(new SkinBean(R.drawable.ic_bg01, SkinBean.TYPE_DRAWABLE));
        skinBgList.add(new SkinBean(R.drawable.ic_bg02, SkinBean.TYPE_DRAWABLE));
        skinBgList.add(new SkinBean(R.drawable.ic_bg03, SkinBean.TYPE_DRAWABLE));
        skinBgList.add(new SkinBean(R.drawable.ic_bg04, SkinBean.TYPE_DRAWABLE));
        skinBgList.add(new SkinBean(R.drawable.ic_bg05, SkinBean.TYPE_DRAWABLE));
        skinBgList.add(new SkinBean(R.drawable.ic_bg06, SkinBean.TYPE_DRAWABLE));
        skinBgList.add(new SkinBean(R.drawable.ic_bg07, SkinBean.TYPE_DRAWABLE));
        skinBgList.add(new SkinBean(R.drawable.ic_bg08, SkinBean.TYPE_DRAWABLE));
        skinBgList.add(new SkinBean(R.drawable.ic_bg09, SkinBean.TYPE_DRAWABLE));
    }

    public static SkinBgUtils getInstance() {
        // The outer check skips the lock once the instance exists, and the inner check stops two
        // threads from each creating one.
        if (null == instance) {
            synchronized (SkinBgUtils.class) {
                if (null == instance) {
                    instance = new SkinBgUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list rather than a copy.
     */
    public ArrayList<SkinBean> getSkinBgList() {
        return skinBgList;
    }

    public void initBgImage(SkinBean skinBean, ImageView mImageViewBg, boolean blur) {
        // Drawable skins use getDrawableId as a resource id.
        if (skinBean.getSkinType() == SkinBean.TYPE_DRAWABLE) {
            if (blur) {
                ImageLoaderManager.getImageLoader().loadBlurImage(mImageViewBg.getContext(), skinBean.getDrawableId(),
                        mImageViewBg, R.drawable.ic_bg00);
            } else {
                mImageViewBg.setImageResource(skinBean.getDrawableId());
            }

        } else if (skinBean.getSkinType() == SkinBean.TYPE_COLOR) {
            if (blur) {
                ImageLoaderManager.getImageLoader().loadBlurImage(mImageViewBg.getContext(), new ColorDrawable(skinBean.getDrawableId()), mImageViewBg, R.drawable.ic_bg00);
            } else {
                mImageViewBg.setImageDrawable(new ColorDrawable(skinBean.getDrawableId()));
            }
        } else {
            if (blur) {
                ImageLoaderManager.getImageLoader().loadBlurImage(mImageViewBg.getContext(), skinBean.getPath(), mImageViewBg, R.drawable.ic_bg00);
            } else {
                ImageLoaderManager.getImageLoader().loadImage(mImageViewBg.getContext(), skinBean.getPath(), mImageViewBg);
            }
        }
    }

}
