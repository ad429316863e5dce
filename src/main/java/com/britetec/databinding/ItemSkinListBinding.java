/*
 * Defines the typed view holder for one row of the skin list. It holds final references to the
 * row's check mark, image, light image, extra icon and extra label, plus the bound SkinBean. The
 * static inflate and bind methods pass R.layout.item_skin_list to the data-binding runtime, which
 * creates ItemSkinListBindingImpl. That subclass fills the view fields and implements setSkinBean,
 * which refreshes the row image from the bean.
 */
package com.britetec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;
import com.britetec.bean.SkinBean;

public abstract class ItemSkinListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivImageLight;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final TextView tvOther;

  /**
   * The last value given to setSkinBean; getSkinBean returns it as is.
   */
  @Bindable
  public SkinBean mSkinBean;

  /**
   * ItemSkinListBindingImpl calls this in this parameter order and passes 0 observable local
   * fields.
   */
  public ItemSkinListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCheck, ImageView ivImage, ImageView ivImageLight, ImageView ivOther,
      TextView tvOther) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCheck = ivCheck;
    this.ivImage = ivImage;
    this.ivImageLight = ivImageLight;
    this.ivOther = ivOther;
    this.tvOther = tvOther;
  }

  /**
   * Storing a bean marks the binding dirty and schedules a pass that shows the bean's drawable in
   * ivImage.
   */
  public abstract void setSkinBean(@Nullable SkinBean skinBean);

  @Nullable
  public SkinBean getSkinBean() {
    return mSkinBean;
  }

  @NonNull
  public static ItemSkinListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, and the four-argument overload does the
    // inflation. With attachToRoot false, the parent only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSkinListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSkinListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSkinListBinding>inflateInternal(inflater, R.layout.item_skin_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemSkinListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the row is inflated detached, without parent layout parameters.
    return ViewDataBinding.<ItemSkinListBinding>inflateInternal(inflater, R.layout.item_skin_list, null, false, component);
  }

  public static ItemSkinListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSkinListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the runtime's bind returns the general binding type for this
    // layout id.
    return (ItemSkinListBinding)bind(component, view, R.layout.item_skin_list);
  }
}
