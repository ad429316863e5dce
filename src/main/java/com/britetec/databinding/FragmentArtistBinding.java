package com.britetec.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of the fragment_artist layout: the artist list. The layout has no bound
 * variables.
 */
public abstract class FragmentArtistBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  public FragmentArtistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
