/*
 * Routes clicks on the music-list sheet's five buttons to one MusicListDialog method,
 * onViewClicked, which receives the tapped view. Views are located once into an eight-slot array
 * and stored in fields. setDialog and invalidateAll only set dirty bits and request a rebind.
 * executeBindings then takes and clears the bits under the lock and gives all five buttons either
 * the single cached listener or null. The listener object persists across passes and is only
 * repointed at the current dialog through setValue.
 */
package com.britetec.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.britetec.R;
import com.britetec.modules.music.MusicListDialog;

public class DialogMusicListBindingImpl extends DialogMusicListBinding {
  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Title and divider are found by id into slots 6 and 7. Slots 0 to 5 (root and the five
    // buttons) come from binding tags.
    sViewsWithIds.put(R.id.tv_title, 6);
    sViewsWithIds.put(R.id.line, 7);
  }

  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  /**
   * Shared by all five buttons and reused across passes instead of being reallocated.
   */
  public OnClickListenerImpl mDialogOnViewClickedAndroidViewViewOnClickListener;

  // bit 0: dialog changed, bit 1: full rebind requested
  public long mDirtyFlags = -1L;

  public DialogMusicListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The eight slots are 0 root, 1 next-play, 2 song-details, 3 add-songs, 4 share-playlist, 5
    // delete-song, 6 title and 7 divider, matching the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private DialogMusicListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[7]
        , (com.google.android.material.button.MaterialButton) bindings[3]
        , (com.google.android.material.button.MaterialButton) bindings[5]
        , (com.google.android.material.button.MaterialButton) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[4]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (android.widget.TextView) bindings[6]
        );
    // Tags are cleared only on the tag-mapped buttons; tvTitle and line were located by id.
    this.mbAddSongs.setTag(null);
    this.mbDeleteSong.setTag(null);
    this.mbNextPlay.setTag(null);
    this.mbSharePlaylist.setTag(null);
    this.mbSongDetails.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Sets bit 1, so the first pass binds the buttons, with null listeners if no dialog has been
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 2 is recognised; any other id returns false.
    if (2 == variableId) {
      setDialog((MusicListDialog) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setDialog(@Nullable MusicListDialog Dialog) {
    this.mDialog = Dialog;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Example: flags 0 become 0x1, which executeBindings' 0x3 mask treats as needing a rebind.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observable fields (local field count 0), so no field change ever causes a
    // rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Taking and zeroing the flags under one lock means a setDialog during the pass sets a new
      // bit for another pass instead of being erased.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MusicListDialog Dialog = mDialog;
    OnClickListenerImpl dialogOnViewClickedAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {


      // With a null dialog the listener stays null, so every button loses its click handler.
      if (Dialog != null) {
        // read dialog::onViewClicked
        dialogOnViewClickedAndroidViewViewOnClickListener = (((mDialogOnViewClickedAndroidViewViewOnClickListener == null) ? (mDialogOnViewClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mDialogOnViewClickedAndroidViewViewOnClickListener).setValue(Dialog));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.mbAddSongs.setOnClickListener(dialogOnViewClickedAndroidViewViewOnClickListener);
      this.mbDeleteSong.setOnClickListener(dialogOnViewClickedAndroidViewViewOnClickListener);
      this.mbNextPlay.setOnClickListener(dialogOnViewClickedAndroidViewViewOnClickListener);
      this.mbSharePlaylist.setOnClickListener(dialogOnViewClickedAndroidViewViewOnClickListener);
      this.mbSongDetails.setOnClickListener(dialogOnViewClickedAndroidViewViewOnClickListener);
    }
  }
  public static class OnClickListenerImpl implements View.OnClickListener {
    public MusicListDialog value;

    public OnClickListenerImpl setValue(MusicListDialog value) {
      this.value = value;
      // Returning null for a null dialog lets the result be passed directly to setOnClickListener
      // to clear it.
      return value == null ? null : this;
    }

    @Override
    public void onClick(View arg0) {
      // executeBindings installs this listener only after setValue has been given a non-null
      // dialog.
      value.onViewClicked(arg0);
    }
  }

}
