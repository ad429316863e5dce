/*
 * Concrete binding for the song-details dialog that fills its cover image and six text values from
 * a Song. setSong and invalidateAll set dirty bits under the object lock and request a rebind.
 * executeBindings copies and clears those bits, reads the Song properties, formats duration and
 * size through Utils, and picks the path text. Two extra bits, 0x4 and 0x8, are set only on the
 * local copy during a pass, to record whether the path was empty. That way the fallback text is
 * built only when needed.
 */
package com.britetec.databinding;

import shared.text.util.strings.StringConcat;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.britetec.R;

public class SongDetailsDialogBindingImpl extends SongDetailsDialogBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids for the divider and the five Op labels, in slots 8 to 13. Slots 1 to 7 are the bound
        // views and slot 0 is the card root, so none of them are listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_artist_op, 8);
        sViewsWithIds.put(R.id.tv_album_op, 9);
        sViewsWithIds.put(R.id.line, 10);
        sViewsWithIds.put(R.id.tv_path_op, 11);
        sViewsWithIds.put(R.id.tv_time_op, 12);
        sViewsWithIds.put(R.id.tv_size_op, 13);
    }
    // views
    @NonNull
    public final com.google.android.material.card.MaterialCardView rootCard;

    public SongDetailsDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, seven bound views and six id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SongDetailsDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order must match the parent's parameters: ivSongPic is slot 1, tvSongName 2,
        // tvArtist 3, tvAlbum 4, tvPath 5, tvTime 6 and tvSize 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            );
        // Clears the tags of the seven bound views and the root after mapping.
        this.ivSongPic.setTag(null);
        this.rootCard = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.rootCard.setTag(null);
        this.tvAlbum.setTag(null);
        this.tvArtist.setTag(null);
        this.tvPath.setTag(null);
        this.tvSize.setTag(null);
        this.tvSongName.setTag(null);
        this.tvTime.setTag(null);
        setRootTag(root);
        // Queues a first pass, so the labels are filled even with no song set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the only accepted variable id; any other id returns false.
        if (1 == variableId) {
            setSong((com.britetec.bean.Song) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSong(@Nullable com.britetec.bean.Song Song) {
        this.mSong = Song;
        synchronized(this) {
            // ORed in so that a pending full refresh (0x2) is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so edits inside a Song are not seen until setSong or invalidateAll
        // runs again.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock. Bits set during this pass lead to a later pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        long songAlbumId = 0;
        java.lang.String songDisplayName = null;
        long songDuration = 0;
        java.lang.String songArtist = null;
        java.lang.String songPath = null;
        long songSize = 0;
        java.lang.String songAlbum = null;
        java.lang.String stringDetailsDialogTipsRelativePathSongDisplayName = null;
        java.lang.String songPath1 = null;
        java.lang.String songSizeJavaLangStringAndroidContentResGetStringStringDetailsDialogTipsSize = null;
        java.lang.String songDurationJavaLangStringAndroidContentResGetStringStringDetailsDialogTipsTime = null;
        com.britetec.bean.Song song = mSong;
        boolean songPathEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null song, every value keeps its default of 0 or null. The duration and
                // size formatting and the path check below still run on those defaults.
                if (song != null) {
                    // read song.albumId
                    songAlbumId = song.getAlbumId();
                    // read song.displayName
                    songDisplayName = song.getDisplayName();
                    // read song.duration
                    songDuration = song.getDuration();
                    // read song.artist
                    songArtist = song.getArtist();
                    // read song.path
                    songPath = song.getPath();
                    // read song.size
                    songSize = song.getSize();
                    // read song.album
                    songAlbum = song.getAlbum();
                }


                // read com.britetec.utils.Utils.formatDuration(song.getDuration())
                songDurationJavaLangStringAndroidContentResGetStringStringDetailsDialogTipsTime = com.britetec.utils.Utils.formatDuration(songDuration);
                // read TextUtils.isEmpty(song.getPath())
                songPathEmpty = android.text.TextUtils.isEmpty(songPath);
                // read com.britetec.utils.Utils.readableFileSize(song.getSize())
                songSizeJavaLangStringAndroidContentResGetStringStringDetailsDialogTipsSize = com.britetec.utils.Utils.readableFileSize(songSize);
                // Records the path outcome in the local flags only: 0x8 when the path is empty,
                // 0x4 otherwise. TextUtils.isEmpty also treats null as empty, so a null song takes
                // the 0x8 branch.
                if((dirtyFlags & 0x3L) != 0) {
                    if(songPathEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }
        // Builds the fallback text only for an empty or null path. For example, path "" joins
        // relativePath with displayName, while "/a.mp3" skips this step and relativePath is never
        // read.
        if ((dirtyFlags & 0x8L) != 0) {

                // read song.relativePath joined with song.displayName
                stringDetailsDialogTipsRelativePathSongDisplayName = StringConcat.concat((song != null) ? song.getRelativePath() : null, songDisplayName);
        }

        // tvPath shows the song's path when it is non-empty, and otherwise the fallback built
        // above.
        if ((dirtyFlags & 0x3L) != 0) {

                // an empty path falls back to the relative path and display name
                songPath1 = songPathEmpty ? stringDetailsDialogTipsRelativePathSongDisplayName : songPath;
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            // All seven views are set again on every pass with bit 0 or 1, even for unchanged
            // values. The album id goes to DataBindingAdapters.setImageResource for the cover.
            com.britetec.common.DataBindingAdapters.setImageResource(this.ivSongPic, songAlbumId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAlbum, songAlbum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArtist, songArtist);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPath, songPath1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSize, songSizeJavaLangStringAndroidContentResGetStringStringDetailsDialogTipsSize);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSongName, songDisplayName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, songDurationJavaLangStringAndroidContentResGetStringStringDetailsDialogTipsTime);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): song
        flag 1 (0x2L): null
        flag 2 (0x4L): song.path is not empty
        flag 3 (0x8L): song.path is empty
    flag mapping end*/
}
