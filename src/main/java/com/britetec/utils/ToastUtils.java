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
        // It keeps the application context, not the first caller's screen.
        if (null == toast) {
            toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }
}
