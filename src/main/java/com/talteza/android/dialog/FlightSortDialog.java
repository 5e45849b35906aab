package com.talteza.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talteza.android.R;

/**
 * Flight sort picker. The sort types are the radio button ids (R.id.flight_sort_dlg_*), which
 * FlightListAdapter keeps as its sort type. A new Dialog is built on every show.
 */
public abstract class FlightSortDialog {

    private final Context context;
    private final int checked;
    private RadioGroup sortByGroup;

    public FlightSortDialog(Context context, int checked) {
        this.context = context;
        this.checked = checked;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_flight_sort);

        sortByGroup = dialog.findViewById(R.id.flight_sort_dlg_sortby_radio_gr);
        // -1 (no sort chosen yet) leaves every button unchecked.
        sortByGroup.check(checked);

        dialog.findViewById(R.id.flight_sort_dlg_close_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.flight_sort_dlg_bye_btn).setOnClickListener(v -> {
            dialog.dismiss();
            // With nothing checked there is no sort to apply.
            if (sortByGroup.getCheckedRadioButtonId() != -1) {
                onBye(sortByGroup.getCheckedRadioButtonId());
            }
        });

        dialog.show();
    }

    /**
     * Text of the checked radio button, or "" before show or with nothing checked.
     */
    public String getSortName() {
        RadioButton radio = sortByGroup == null ? null
                : sortByGroup.findViewById(sortByGroup.getCheckedRadioButtonId());
        return radio == null ? "" : radio.getText().toString();
    }

    public abstract void onBye(int sortType);
}
