/*
 * Lets the user pick one sort order from a radio group and reports the chosen button's view id
 * through onBye when applied; close dismisses without reporting anything.
 */
package com.talteza.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talteza.android.R;

public abstract class DestinationSortDialog {
    /**
     * Sort orders are identified by radio button view ids, so the checked value passed to the
     * constructor and the value given to onBye are these ids.
     */
    public static final int SORT_BY_FLIGHT_LOWEST_PRICE = R.id.destination_sort_dlg_flight_lowest_price;
    public static final int SORT_BY_TOTAL_LOWEST_PRICE = R.id.quarter_sort_dlg_stars;
    public static final int SORT_ALPHABETICALLY = R.id.destination_sort_dlg_alphabetically;

    private Dialog dialog;
    private int checked;

    private RadioGroup sortByGroup;

    public DestinationSortDialog(Context context, int checked) {
        dialog = new Dialog(context);
        this.checked = checked;
    }

    public void show() {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_destination_sort);

        sortByGroup = dialog.findViewById(R.id.destination_sort_dlg_sortby_radio_gr);
        sortByGroup.check(checked);

        dialog.findViewById(R.id.destination_sort_dlg_close_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.destination_sort_dlg_bye_btn).setOnClickListener(v -> {
            onBye(sortByGroup.getCheckedRadioButtonId());
            dialog.dismiss();
        });

        dialog.show();
    }

    /**
     * Only valid after show, which assigns sortByGroup; it returns the visible label of the
     * checked button.
     */
    public String getSortName() {
        int id = sortByGroup.getCheckedRadioButtonId();
        RadioButton button = sortByGroup.findViewById(id);
        return button.getText().toString();
    }

    public abstract void onBye(int sortId);
}
