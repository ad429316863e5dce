/*
 * Lists the media store's images, highest id first, in a three-column grid of screen-third squares
 * whose thumbnails Matisse.engine draws when set.
 */
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.zhihu.matisse.Matisse;

import java.util.ArrayList;

/**
 * Stand-in for Matisse's picker screen (the library is not served here): a grid of the images in
 * the media store, drawn by Matisse.engine; a tap returns that image's uri as the result.
 */
public class MatisseActivity extends Activity {
    public final ArrayList<Uri> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = getContentResolver().query(collection, new String[]{MediaStore.Images.Media._ID},
                null, null, MediaStore.Images.Media._ID + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                images.add(ContentUris.withAppendedId(collection, cursor.getLong(0)));
            }
        }
        int size = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView view = convertView != null ? (ImageView) convertView : new ImageView(MatisseActivity.this);
                view.setLayoutParams(new GridView.LayoutParams(size, size));
                if (Matisse.engine != null) {
                    Matisse.engine.loadThumbnail(MatisseActivity.this, size, new ColorDrawable(Color.GRAY), view, images.get(position));
                }
                return view;
            }
        });
        // One tap returns that single image and closes the picker, unlike Matisse, which toggles a
        // selection and returns it only on its apply button.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            ArrayList<Uri> selection = new ArrayList<>();
            selection.add(images.get(position));
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(Matisse.EXTRA_RESULT_SELECTION, selection));
            finish();
        });
        setContentView(grid);
    }
}
