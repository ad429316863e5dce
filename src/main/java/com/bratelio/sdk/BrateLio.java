/*
 * Static entry points for the host app. Config and UUID reads go through SdkHolder, and startup
 * goes through SdkInitializer. The rate and gift dialogs are shown from holder objects that
 * SdkHolder keeps. Both show methods first store the caller's listener on the holder. They report
 * onShow(true) only after calling show with the activity's fragment manager, and onShow(false)
 * when there is no dialog or it cannot be shown. The gift path can also wait for loading. Both
 * methods cast the Context to AppCompatActivity, so they need an activity context.
 */
package com.bratelio.sdk;

import app.sdk.core.util.SdkHolder;
import app.promo.GiftDialogHolder;
import app.promo.GiftListener;
import app.promo.LinkUtils;
import app.promo.RateDialogController;
import app.promo.SdkInitializer;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

public class BrateLio {

    /**
     * onShow receives true once the gift dialog has been passed to show, and false when the gift
     * dialog cannot be shown.
     */
    public static interface GiftDialogListener {

        public void onShow(boolean success);

    }


    public static interface RateDialogListener {

        public void onShow(boolean show);

        public void onClick(int button);

        public void onClose();

    }


    public static String getConfig(Context context, String key, String defVal) {
        return SdkHolder.getConfig(context, key, defVal);
    }


    public static String getUUID(Context context) {
        return SdkHolder.getPreferences(context).getOrCreateUuid();
    }


    public static void init(Context context) {
        SdkInitializer.getInstance().start(context);
    }


    public static void setUUID(Context context, String uuid) {
        SdkHolder.getPreferences(context).setUuid(uuid);
    }


    // 判断此时是否是应该显示评价对话框的时机
    public static boolean isTimeToShowRate(Context context) {
        return SdkHolder.getRateController().shouldShowRate(context);
    }


    // 显示评价对话框
    public static void showRateDialog(Context context, RateDialogListener listener) {
        RateDialogController controller = SdkHolder.getRateController();
        // The listener is stored before the null check so every branch can report to it; each
        // branch then reads the listener back from the controller rather than from the parameter.
        controller.listener = listener;
        if (controller.rateDialog == null) {
            RateDialogListener current = controller.listener;
            if (current != null) {
                current.onShow(false);
            }
            return;
        }
        // The timing rule is checked again here, so a caller that skips isTimeToShowRate still
        // gets the same decision.
        if (controller.shouldShowRate(context)) {
            controller.rateDialog.show(((AppCompatActivity) context).getSupportFragmentManager(),
                    "bratelio_rate_dialog");
            RateDialogListener current = controller.listener;
            if (current != null) {
                current.onShow(true);
            }
        } else {
            RateDialogListener current = controller.listener;
            if (current != null) {
                current.onShow(false);
            }
        }
    }


    // 直接跳转至应用商店评分
    public static void clickToRate(Context context) {
        LinkUtils.openLink(context, LinkUtils.getMarketUrl(context));
        // Marks the user as rated after the store link has been handed to openLink.
        SdkHolder.getPreferences(context).setRateClick("yes");
    }


    // 显示礼物对话框
    public static void showGift(Context context, GiftDialogListener listener) {
        GiftDialogHolder holder = SdkHolder.getGiftDialogHolder();
        // As with the rate dialog, the listener is stored on the shared holder first so the
        // deferred GiftListener path can also reach it.
        holder.listener = listener;
        GiftDialogFragment dialog = holder.dialog;
        if (dialog == null) {
            GiftDialogListener current = holder.listener;
            if (current != null) {
                current.onShow(false);
            }
            return;
        }
        // There are three outcomes: a loaded ad shows the dialog now, a failed load reports false
        // at once, and anything else waits for loading to finish.
        if (dialog.isAdLoaded()) {
            holder.dialog.show(((AppCompatActivity) context).getSupportFragmentManager(),
                    "bratelio_gift_dialog");
            GiftDialogListener current = holder.listener;
            if (current != null) {
                current.onShow(true);
            }
        } else if (holder.dialog.isAdFailedToLoad()) {
            GiftDialogListener current = holder.listener;
            if (current != null) {
                current.onShow(false);
            }
        } else {
            // Not loaded yet: show a hint and report once loading finishes
            SdkHolder.showProgress(context, "Loading...");
            holder.dialog.setCallbackListener(new GiftListener(holder, context));
        }
    }


}
