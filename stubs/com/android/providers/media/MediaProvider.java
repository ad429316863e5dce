/*
 * Builds an in-memory SQLite index of the files under folder when created, then serves reads and
 * file opens from it; writes are not applied.
 */
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.DummyTrackOutput;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's media store (content provider of authority "media"), which Robolectric
 * lacks. When created it indexes the audio and image files under {@link #folder}, as the media
 * scanner would: title from the file name, album from its folder, duration as ExoPlayer's extractors
 * read it from the file. It answers queries on external/audio/media, external/images/media and
 * their items with any projection, selection and order, and opens the files (and, for
 * external/audio/albumart/ID, the first image beside the album's songs). A row stays when its file
 * is deleted later; opening it then fails, as on a device.
 * <p>
 * The tests and the start command register it, the app does not:
 * {@code MediaProvider.folder = dir; Robolectric.setupContentProvider(MediaProvider.class, "media");}
 */
public class MediaProvider extends ContentProvider {
    private static final List<String> AUDIO = Arrays.asList("wav", "mp3", "ogg", "flac", "m4a", "aac");
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "png");

    /**
     * The folder whose files are served; set it before the provider is created.
     */
    public static File folder;

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, relative_path TEXT, _display_name TEXT,"
                + " title TEXT, title_key TEXT, artist TEXT, album TEXT, album_id INTEGER, _size INTEGER, duration INTEGER)");
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, relative_path TEXT, _display_name TEXT, _size INTEGER)");
        if (folder != null) {
            index(folder, new HashMap<>());
        }
        return true;
    }

    private void index(File dir, Map<String, Integer> albumIds) {
        File[] files = dir.listFiles();
        if (files == null) return;
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                index(file, albumIds);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String ext = name.substring(dot + 1).toLowerCase();
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
            // e.g. "Music/Pop/" for <folder's parent>/Music/Pop/song.wav
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    folder.getAbsoluteFile().getParentFile().toURI().relativize(dir.getAbsoluteFile().toURI()).getPath());
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.SIZE, file.length());
            if (AUDIO.contains(ext)) {
                String title = dot > 0 ? name.substring(0, dot) : name;
                String album = dir.getName();
                if (!albumIds.containsKey(album)) albumIds.put(album, albumIds.size() + 1);
                values.put(MediaStore.Audio.Media.TITLE, title);
                values.put(MediaStore.Audio.Media.TITLE_KEY, title.toLowerCase());
                values.put(MediaStore.Audio.Media.ALBUM, album);
                values.put(MediaStore.Audio.Media.ALBUM_ID, albumIds.get(album));
                values.put(MediaStore.Audio.Media.DURATION, durationMs(file));
                db.insert("audio", null, values);
            } else if (IMAGES.contains(ext)) {
                db.insert("images", null, values);
            }
        }
    }

    /**
     * The duration that the first extractor taking the file reads from it, or 0.
     */
    private static long durationMs(File file) {
        FileDataSource source = new FileDataSource();
        DataSpec dataSpec = new DataSpec(Uri.fromFile(file));
        for (Extractor extractor : new DefaultExtractorsFactory().createExtractors(dataSpec.uri, new HashMap<>())) {
            try {
                ExtractorInput input = new DefaultExtractorInput(source, 0, source.open(dataSpec));
                if (!extractor.sniff(input)) continue;
                input.resetPeekPosition();
                SeekMap[] seekMap = new SeekMap[1];
                extractor.init(new ExtractorOutput() {
                    @Override
                    public TrackOutput track(int id, int type) {
                        return new DummyTrackOutput();
                    }

                    @Override
                    public void endTracks() {
                    }

                    @Override
                    public void seekMap(SeekMap map) {
                        seekMap[0] = map;
                    }
                });
                PositionHolder position = new PositionHolder();
                int result = Extractor.RESULT_CONTINUE;
                while (seekMap[0] == null && result != Extractor.RESULT_END_OF_INPUT) {
                    result = extractor.read(input, position);
                    if (result == Extractor.RESULT_SEEK) {
                        source.close();
                        long length = source.open(dataSpec.subrange(position.position));
                        input = new DefaultExtractorInput(source, position.position, position.position + length);
                    }
                }
                long durationUs = seekMap[0] == null ? C.TIME_UNSET : seekMap[0].getDurationUs();
                return durationUs == C.TIME_UNSET ? 0 : durationUs / 1000;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    source.close();
                } catch (Exception ignored) {
                }
            }
        }
        return 0;
    }

    /**
     * The table for external/audio/media or external/images/media (and their items), else null.
     */
    private static String table(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() < 3 || !segments.get(2).equals("media")) return null;
        return segments.get(1).equals("audio") ? "audio" : segments.get(1).equals("images") ? "images" : null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (table == null) return null;
        if (uri.getPathSegments().size() > 3) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{uri.getLastPathSegment()});
        }
        return db.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String table = table(uri);
        String sql = table != null ? "SELECT _data FROM " + table + " WHERE _id = ?"
                : "SELECT _data FROM images WHERE relative_path = (SELECT relative_path FROM audio WHERE album_id = ? LIMIT 1) ORDER BY _data LIMIT 1";
        try (Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(ContentUris.parseId(uri))})) {
            if (!cursor.moveToFirst()) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(new File(cursor.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    @Override
    public String getType(Uri uri) {
        // Always null in this stub, whereas the platform's media provider returns a MIME type for
        // media URIs.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Stores nothing and returns null in this stub, unlike the platform's provider, which adds
        // a row and returns its item URI.
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and reports 0 rows in this stub, unlike the platform's provider, which
        // removes the matching rows.
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and reports 0 rows in this stub, unlike the platform's provider, which
        // updates the matching rows.
        return 0;
    }
}
