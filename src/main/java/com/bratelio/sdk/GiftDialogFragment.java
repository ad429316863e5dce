/*
 * Full-screen dialog fragment that shows promo ids in a grid, with a title and optional tips read
 * from config. Each instance keeps a PromoLoadListener in PromoManager.listeners from
 * construction, or from onCreate, until onDestroy. Listener events and lifecycle calls post
 * messages to the handler. The handler redraws the grid, reloads adIdList from
 * PromoManager.getPendingIndexes, or reports onShow to callbackListener. Grid taps go to
 * PromoManager.onPromoClick.
 */
package com.bratelio.sdk;

import app.sdk.core.util.SdkHolder;
import app.promo.PromoListener;
import app.promo.PromoManager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import java.util.List;

/**
 * Full-screen dialog that lists promo entries from adIdList in a grid. adLoaded and adFailedToLoad
 * start false and are only read here; BrateLio.showGift uses them to choose between showing,
 * failing and waiting.
 */
public class GiftDialogFragment extends DialogFragment {

    /**
     * True between onResume and onPause. Grid messages 1 and 2 are dropped while it is false, so a
     * paused dialog is not redrawn.
     */
    public boolean resumed = false;
    public GridView gridView = null;
    public GiftAdapter adapter = null;
    public boolean adLoaded = false;
    public boolean adFailedToLoad = false;
    /**
     * Filled only by message 2 after a resume; until then the adapter reports zero items.
     */
    public List<Integer> adIdList = null;
    public BrateLio.GiftDialogListener callbackListener = null;
    public PromoListener listener = null;
    /**
     * Message 1 redraws, 2 reloads the ids and redraws, and 3 and 4 report onShow(true) and
     * onShow(false). Codes 3 and 4 do not check resumed, so they reach the caller even before the
     * dialog is shown.
     */
    public Handler handler = new Handler() {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (!resumed) return;
                    if (adapter != null) adapter.notifyDataSetChanged();
                    return;
                case 2:
                    if (!resumed) return;
                    if (adapter == null) return;
                    adIdList = PromoManager.getPendingIndexes(getContext());
                    adapter.notifyDataSetChanged();
                    return;
                case 3:
                    if (callbackListener != null) callbackListener.onShow(true);
                    return;
                case 4:
                    if (callbackListener != null) callbackListener.onShow(false);
                    return;
            }
        }
    };

    public GiftDialogFragment() {
        listener = new PromoLoadListener(this);
        // Each construction adds one more listener to the shared PromoManager.listeners, until
        // the fragment is destroyed.
        PromoManager.listeners.add(listener);
    }

    public final class GiftAdapter extends BaseAdapter {
        @Override
        public final int getCount() {
            // A count of zero while the list is null means the grid requests no rows.
            if (adIdList == null) return 0;
            return adIdList.size();
        }

        @Override
        public final Object getItem(int position) {
            // -1 marks "no item"; the click handler checks for it before reporting a click.
            if (adIdList == null) return -1;
            return adIdList.get(position);
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            if (adIdList == null || adIdList.size() == 0) return null;
            int id = adIdList.get(position);
            // Each call inflates a new row, and convertView is not reused.
            View root = LayoutInflater.from(getContext()).inflate(R.layout.bratelio_giftview_item, null);
            ImageView icon = root.findViewById(R.id.appicon);
            ImageView flag = root.findViewById(R.id.newflag);
            TextView name = root.findViewById(R.id.appname);
            Bitmap bitmap = PromoManager.getBitmap(getContext(), id);
            if (bitmap != null) {
                icon.setBackground(null);
                icon.setImageBitmap(bitmap);
            }
            // The "new" flag is always hidden.
            flag.setVisibility(View.INVISIBLE);
            name.setText(PromoManager.getTitle(id));
            return root;
        }
    }

    /**
     * PromoManager's listener for one fragment: it marks the load result and posts messages 1, 3 and 4.
     */
    public static final class PromoLoadListener implements PromoListener {
        public final GiftDialogFragment fragment;

        public PromoLoadListener(GiftDialogFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * These static helpers let PromoLoadListener set state and post messages on its fragment. The
     * flags are only ever set to true here; nothing in this class resets them.
     */
    public static void markAdLoaded(GiftDialogFragment fragment) {
        fragment.adLoaded = true;
    }

    public static void markAdFailed(GiftDialogFragment fragment) {
        fragment.adFailedToLoad = true;
    }

    public static Handler getHandler(GiftDialogFragment fragment) {
        return fragment.handler;
    }

    // an icon has arrived: redraw the grid
    public static void sendRefreshMessage(GiftDialogFragment fragment) {
        fragment.handler.sendEmptyMessage(1);
    }

    public static GiftDialogFragment newInstance() {
        return new GiftDialogFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // requestFeature must be called before the window's content is set, so it comes before
        // super.onActivityCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onActivityCreated(savedInstanceState);
        // The transparent background and MATCH_PARENT size make the dialog cover the whole screen.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.bratelio_giftview, container, false);
        gridView = root.findViewById(R.id.gridview);
        adapter = new GiftAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unboxes the Integer from getItem; -1 means the list was null, and then no click
                // is reported.
                int appId = (Integer) adapter.getItem(position);
                if (appId != -1) {
                    PromoManager.onPromoClick(getContext(), appId);
                }
                // Requests a redraw after every tap, whether or not a click was reported.
                handler.sendEmptyMessage(1);
            }
        });
        ImageView btnBack = root.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        return root;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // shown again after a dismiss, so the grid gets its refreshes again
        if (!PromoManager.listeners.contains(listener)) PromoManager.listeners.add(listener);
    }

    @Override
    public void onDestroy() {
        // Pairs with the add in the constructor or in onCreate; without it, PromoManager would
        // keep a reference to this fragment through its listener.
        PromoManager.listeners.remove(listener);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        resumed = false;
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Message 2 reloads the ids on every resume, so the grid shows the latest pending indexes.
        handler.sendEmptyMessage(2);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title defaults to "AD" and the tips to empty; an empty tips value hides the tips
        // view.
        String siteTitle = SdkHolder.getConfig(getContext(), "gift_title", "AD");
        String siteTips = SdkHolder.getConfig(getContext(), "gift_tips", "");
        TextView title = view.findViewById(R.id.gift_title);
        title.setText(siteTitle);
        if (siteTips.equals("")) {
            view.findViewById(R.id.gift_tips).setVisibility(View.GONE);
        } else {
            ((TextView) view.findViewById(R.id.gift_tips)).setText(siteTips);
            view.findViewById(R.id.gift_tips).setVisibility(View.VISIBLE);
        }
    }

    public boolean isAdFailedToLoad() {
        return adFailedToLoad;
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    public void setCallbackListener(BrateLio.GiftDialogListener callbackListener) {
        this.callbackListener = callbackListener;
    }

}
