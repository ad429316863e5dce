package petrov.kristiyan.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

/**
 * Stand-in for kristiyan petrov's ColorPicker (the library is not served here): a dialog with a
 * grid of colour swatches; a tap closes it and hands the swatch's position and colour to the
 * listener.
 */
public class ColorPicker {
    public static final String[] COLORS = {"#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#009688", "#4CAF50", "#CDDC39", "#FFC107", "#FF5722", "#795548", "#607D8B",
            "#000000"};

    public interface OnChooseColorListener {
        void onChooseColor(int position, int color);
    }

    public final Activity activity;
    public OnChooseColorListener listener;
    public AlertDialog dialog;

    public ColorPicker(Activity activity) {
        this.activity = activity;
    }

    /**
     * The listener may be set after show: it is read when a swatch is tapped.
     */
    public ColorPicker setOnChooseColorListener(OnChooseColorListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        int size = (int) (48 * activity.getResources().getDisplayMetrics().density);
        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(5);
        for (int i = 0; i < COLORS.length; i++) {
            int position = i;
            int color = Color.parseColor(COLORS[i]);
            View swatch = new View(activity);
            swatch.setBackgroundColor(color);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = size;
            params.height = size;
            params.setMargins(size / 6, size / 6, size / 6, size / 6);
            swatch.setOnClickListener(v -> {
                dialog.dismiss();
                if (listener != null) {
                    listener.onChooseColor(position, color);
                }
            });
            grid.addView(swatch, params);
        }
        dialog = new AlertDialog.Builder(activity).setView(grid).setNegativeButton(android.R.string.cancel, null).show();
    }
}
