/*
 * A tab page host with three pages, Album, Artist and Folder, each shown by its own fragment. A
 * TabLayoutMediator ties the tab strip to the ViewPager2 and takes each tab's text from tabTitles.
 * Pages are created through a FragmentStateAdapter tied to the hosting activity.
 */
package com.britetec.modules.local;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.britetec.R;
import com.britetec.common.CommonFragment;
import com.britetec.databinding.FragmentLocalListBinding;
import com.google.android.material.tabs.TabLayoutMediator;

public class LocalListFragment extends CommonFragment<FragmentLocalListBinding> {
    public String[] tabTitles;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The order must match createFragment: index 0 is albums, 1 is artists, 2 is folders. The
        // array length also sets the page count.
        tabTitles = new String[]{"Album", "Artist", "Folder"};

        TabPagerAdapter adapter = new TabPagerAdapter(mActivity);
        mViewDataBinding.viewPager.setAdapter(adapter);
        new TabLayoutMediator(mViewDataBinding.tabLayout, mViewDataBinding.viewPager, (tab, position) -> {
            tab.setText(tabTitles[position]);
        }).attach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_local_list;
    }

    public class TabPagerAdapter extends FragmentStateAdapter {
        public TabPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Any position other than 0 or 1 gives a FolderFragment. With three titles, that means
            // only position 2.
            if (position == 0) {
                return new AlbumFragment();
            } else if (position == 1) {
                return new ArtistFragment();
            } else {
                return new FolderFragment();
            }
        }

        @Override
        public int getItemCount() {
            return tabTitles.length;
        }
    }
}
