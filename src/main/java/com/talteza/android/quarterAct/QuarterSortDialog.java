/*
 * Shows a radio-button dialog for choosing the hotel sort order and passes the checked button id
 * to the subclass's onBye when apply is tapped; close dismisses without calling it. The SORT_
 * constants are these button ids, so the value handed over is what QuarterListAdapter.sorting
 * compares against.
 */
package com.talteza.android.quarterAct;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.talteza.android.R;

public abstract class QuarterSortDialog {

    /**
     * Resource ids double as sort codes, so no mapping is needed between the checked button and
     * the adapter.
     */
    public static final int SORT_BY_HOTEL_HIGHEST_PRICE = R.id.quarter_sort_dlg_hotel_higest_price;
    public static final int SORT_BY_HOTEL_LOWEST_PRICE = R.id.quarter_sort_dlg_hotel_lowest_price;
    public static final int SORT_BY_STARS = R.id.quarter_sort_dlg_stars;
    public static final int SORT_BY_RATING = R.id.quarter_sort_dlg_rating;

    private RadioGroup sortByGroup;

    private Dialog dialog;

    private int checked;

    public QuarterSortDialog(Context context, int checked) {
        dialog=new Dialog(context);
        this.checked = checked;
    }

    public void show() {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quarter_sort);

        sortByGroup=(RadioGroup)dialog.findViewById(R.id.quarter_sort_dlg_sortby_radio_gr);
        // RadioGroup.check(-1), which the adapter's initial sortType produces, clears the
        // selection; apply then passes -1, which matches no sort.
        sortByGroup.check(checked);

        dialog.findViewById( R.id.quarter_sort_dlg_close_btn ).setOnClickListener( v -> dialog.dismiss() );
        dialog.findViewById( R.id.quarter_sort_dlg_bye_btn ).setOnClickListener( v -> {
            onBye( sortByGroup.getCheckedRadioButtonId() );
            dialog.dismiss();
        } );

        dialog.show();

    }

    /**
     * Needs show() first; null when no button is checked.
     */
    public String getSortName(){
        int id = sortByGroup.getCheckedRadioButtonId();
        RadioButton radio=(RadioButton)sortByGroup.findViewById(id);
        return radio == null ? null : radio.getText().toString();
    }


    public abstract void onBye(int sortBy);


}
