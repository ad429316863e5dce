/*
 * Hosts ListFragment in fl_content and passes song URIs to it under the "key_edit" key. The two
 * static entry points both wrap URIs in a list: actionStart starts the screen for one URI, and
 * getIntent only builds the intent for many songs, leaving the caller to start it. initView copies
 * the extra into the fragment's arguments. When the screen is started without the extra, the
 * fragment receives a null list and shows its browse mode instead of add-to-playlist mode.
 */
package com.britetec.modules.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.britetec.R;
import com.britetec.bean.Song;
import com.britetec.common.CommonActivity;
import com.britetec.databinding.ActivityListBinding;

import java.util.ArrayList;

public class ListActivity extends CommonActivity<ActivityListBinding> {

    public static void actionStart(Context context, String uri) {
        ArrayList<String> uris = new ArrayList<>();
        uris.add(uri);
        Intent intent = new Intent(context, ListActivity.class);
        intent.putExtra("key_edit", uris);
        context.startActivity(intent);
    }

    /**
     * This static overload takes a song list; the no-argument getIntent() in initView is the
     * activity's own launch intent.
     */
    public static Intent getIntent(Context context, ArrayList<Song> songs) {
        ArrayList<String> uris = new ArrayList<>();
        for (Song song : songs) {
            uris.add(song.getUri());
        }
        Intent intent = new Intent(context, ListActivity.class);
        intent.putExtra("key_edit", uris);
        return intent;
    }

    @Override
    public void initView() {
        initToolbar(mViewDataBinding.toolbar, getString(R.string.check_list));

        // Null when the launching intent had no "key_edit" extra.
        ArrayList<String> songUris = getIntent().getStringArrayListExtra("key_edit");

        // attach list fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        ListFragment fragment = new ListFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("key_edit", songUris);
        fragment.setArguments(args);
        // Uses add, not replace, so the fragment is placed into an empty fl_content container.
        fragmentTransaction.add(R.id.fl_content, fragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list;
    }
}
