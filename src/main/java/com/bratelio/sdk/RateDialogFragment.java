/*
 * A rating dialog built from three texts passed as fragment arguments. The stars' value and the
 * close event go to whatever listener the shared RateDialogController holds when the user acts.
 * Nothing is passed in directly.
 */
package com.bratelio.sdk;

import app.sdk.core.util.SdkHolder;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Rating dialog with stars and the texts RateDialogController chose for the language. OK reports the
 * stars to the controller's listener through onClick; the later button, back or a tap outside report
 * onClose.
 */
public class RateDialogFragment extends DialogFragment {

    /**
     * The texts live in the arguments Bundle rather than in fields, so a fragment recreated by the
     * framework still has them.
     */
    public static RateDialogFragment newInstance(String title, String laterText, String okText) {
        RateDialogFragment fragment = new RateDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("later", laterText);
        args.putString("ok", okText);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Inflated with no parent because AlertDialog hosts the view through setView.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.bratelio_rate_dialog, null);
        final RatingBar ratingBar = root.findViewById(R.id.rate_bar);
        return new AlertDialog.Builder(requireContext())
                .setTitle(getArguments().getString("title"))
                .setView(root)
                .setPositiveButton(getArguments().getString("ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is read at click time, so one set after the dialog was
                        // shown is still reached; when it is null the click does nothing.
                        BrateLio.RateDialogListener listener = SdkHolder.getRateController().listener;
                        // The cast truncates the rating, so 3.5 stars report 3.
                        if (listener != null) listener.onClick((int) ratingBar.getRating());
                    }
                })
                .setNegativeButton(getArguments().getString("later"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        notifyClose();
                    }
                })
                .create();
    }

    /**
     * Back and a tap outside cancel the dialog and arrive here. Pressing a button only dismisses
     * it, which is why the later button calls notifyClose itself.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        notifyClose();
    }

    private void notifyClose() {
        BrateLio.RateDialogListener listener = SdkHolder.getRateController().listener;
        if (listener != null) listener.onClose();
    }

}
