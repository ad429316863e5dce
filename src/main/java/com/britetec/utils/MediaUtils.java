/*
 * Static helpers around the platform MediaStore. scanMusic queries external audio above the size
 * and duration limits from PreferenceManager. queryCursorMedias turns each row into a Song after
 * checking that its content Uri can be opened, and setOtherValues fills the shared tag fields.
 * Other helpers open a content Uri as a bitmap, build an album-art Uri from an album id, and check
 * whether an equalizer activity exists. On Android 10 and later, rows carry a relative path
 * instead of a file path, so the column set and the folder value differ by SDK level.
 */
package com.britetec.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.britetec.app.App;
import com.britetec.bean.Song;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 查询本地多媒体文件的工具类
 * MediaStore 是Android提供给所有app一个公共的多媒体信息仓库。如音频、视频、图片、文件等信息。直接对MediaStore进行查询，相比遍历整个存储更加高效
 */
public class MediaUtils {

    // 查询的字段
    public static final String[] PROJECTION = new String[]{
            // 音乐文件的相对路径
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? MediaStore.Audio.Media.RELATIVE_PATH : MediaStore.Audio.Media.DATA,
            // 音乐id
            MediaStore.Audio.Media._ID,
            // 音乐文件在sdcard中的名称，带后缀
            MediaStore.Audio.Media.DISPLAY_NAME,
            // 音乐标题
            MediaStore.Audio.Media.TITLE,
            // 艺术家
            MediaStore.Audio.Media.ARTIST,
            // 专辑名
            MediaStore.Audio.Media.ALBUM,
            // 专辑id
            MediaStore.Audio.Media.ALBUM_ID,
            // 文件大小
            MediaStore.Audio.Media.SIZE,
            // 音乐时长
            MediaStore.Audio.Media.DURATION,
    };

    /**
     * 获取专辑封面图片
     *
     * @param context 上下文
     * @param uri     封面图片的Uri
     * @return 封面图片
     */
    public static Bitmap getBitmapFromUri(Context context, Uri uri) {
        try {
            // Any exception, such as a missing item, is printed and yields null; an undecodable
            // image also yields null from the decoder.
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor == null)
                return null;
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            parcelFileDescriptor.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Uri getMediaStoreAlbumCoverUri(long albumId) {
        Uri EXTERNAL_MUSIC_ALBUM_ART_URI = Uri.parse("content://media/external/audio/albumart");
        return ContentUris.withAppendedId(EXTERNAL_MUSIC_ALBUM_ART_URI, albumId);
    }

    /**
     * 判断uri路径对应的文件是否存在
     *
     * @param context Context
     * @param uri     File Uri
     * @return true if exists
     */
    public static boolean isAndroidFileExists(Context context, String uri) {
        // A null context reports the file as missing.
        if (context == null) return false;
        ContentResolver resolver = context.getContentResolver();
        try {
            // Existence means the Uri opens read-only. A missing item raises
            // FileNotFoundException, which is an IOException, so the method returns false.
            ParcelFileDescriptor parcelFileDescriptor = resolver.openFileDescriptor(Uri.parse(uri), "r");
            if (parcelFileDescriptor == null)
                return false;
            parcelFileDescriptor.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 检查是否支持调用第三方均衡设置器
     *
     * @param context context
     * @return true if exists
     */
    public static boolean isAudioControlPanelAvailable(Context context) {
        // resolveActivity returns null when no installed app handles the effect control panel
        // intent.
        Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
        // 检测是否有能够处理的三方均衡器app
        return context.getPackageManager().resolveActivity(intent, PackageManager.GET_RESOLVED_FILTER) != null;
    }


    /**
     * 解析查询结果
     *
     * @param cursor ContentResolver.query 返回的结果集
     */
    public static ArrayList<Song> queryCursorMedias(Cursor cursor) {
        ArrayList<Song> songs = new ArrayList<>();
        // Reads from the cursor's current position to the end and closes the cursor, so the caller
        // must not reuse it.
        while (cursor.moveToNext()) {
            long mediaId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
            // For example, id 57 gives the external audio content Uri with /57 appended. That
            // string is both the opened Uri and the stored song Uri.
            String uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, mediaId).toString();
            // Rows whose item cannot be opened are skipped, so stale index entries never become
            // songs.
            if (!isAndroidFileExists(App.getContext(), uri)) {
                continue;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Song song = new Song();
                // RELATIVE_PATH is in PROJECTION only on Q and later, which matches this branch.
                String relativePath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.RELATIVE_PATH));
                if (!TextUtils.isEmpty(relativePath)) {
                    song.setRelativePath(relativePath);
                    // The folder is the relative path without its trailing slash; for example,
                    // "Music/Rock/" gives "Music/Rock".
                    String folder = relativePath.substring(0, relativePath.lastIndexOf("/"));
                    song.setFolder(folder);
                }
                setOtherValues(cursor, song);
                song.setMediaId(mediaId);
                song.setUri(uri);
                songs.add(song);
            } else {
                // Before Q, a row needs a non-empty path that exists on disk, or it is skipped.
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                if (TextUtils.isEmpty(path)) continue;
                File file = new File(path);
                if (!file.exists()) continue;
                Song song = new Song();
                setOtherValues(cursor, song);
                song.setMediaId(mediaId);
                song.setUri(uri);
                song.setPath(path);
                String parent = file.getParent();
                if (!TextUtils.isEmpty(parent)) {
                    // Here the folder is only the last directory name; for example,
                    // /storage/emulated/0/Music/Rock/a.mp3 gives "Rock", unlike the full relative
                    // path kept on Q and later.
                    String musicFolder = parent.substring(parent.lastIndexOf("/") + 1);
                    song.setFolder(musicFolder);
                }
                songs.add(song);
            }
        }
        cursor.close();
        return songs;
    }

    private static void setOtherValues(Cursor cursor, Song song) {
        // Each getColumnIndex lookup depends on that column being in PROJECTION.
        String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
        String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
        String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
        String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
        long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
        long duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
        long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
        // The first letter comes from the title through PinyinUtils.
        String firstLetter = PinyinUtils.getPinyinFirstLetter(title);
        song.setTitle(title);
        // A null or empty artist becomes "unknown"; the album is stored as read.
        if (TextUtils.isEmpty(artist))
            artist = "unknown";
        song.setArtist(artist);
        song.setAlbum(album);
        song.setAlbumId(albumId);
        song.setDuration(duration);
        song.setSize(size);
        song.setDisplayName(displayName);
        song.setFirstLetter(firstLetter);
    }

    /**
     * 通过ContentResolver 获取媒体信息
     */
    public static ArrayList<Song> scanMusic() {
        // 通过查询系统 MediaStore 获取音乐信息
        // 文件大小大于filterSize且播放时长大于filterTime的音乐才扫描出来
        long filterSize = PreferenceManager.getFilterSize() * 1024L;
        // Preferences are converted from kilobytes to bytes and from seconds to milliseconds to
        // match MediaStore SIZE and DURATION. For example, 100 and 30 become 102400 bytes and
        // 30000 ms.
        long filterTime = PreferenceManager.getFilterTime() * 1000L;
        // The limits go in as bound arguments for the two placeholders, and the rows come back
        // sorted by TITLE_KEY.
        Cursor cursor = App.getContext().getContentResolver().query(
                // 音频信息表位置
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                PROJECTION,
                // 过滤条件
                MediaStore.Audio.Media.SIZE + " >= ? AND " + MediaStore.Audio.Media.DURATION + " >= ?",
                new String[]{String.valueOf(filterSize), String.valueOf(filterTime)},
                // 排序
                MediaStore.Audio.Media.TITLE_KEY);
        // A null cursor gives an empty list, just like a query with no matching rows.
        if (cursor == null) {
            // 并不代表没有查询结果，有可能查询失败
            return new ArrayList<>();
        } else {
            return MediaUtils.queryCursorMedias(cursor);
        }
    }
}
