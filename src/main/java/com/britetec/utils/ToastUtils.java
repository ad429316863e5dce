package com.britetec.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static Toast toast;

    public static void showToast(final Context context, final String msg) {
        if (null == msg) {
            return;
        }
        // One Toast is reused, so repeated calls replace its text instead of queueing new toasts.
        // It keeps the context from the first call.
        if (null == toast) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
