/*
 * Shows the full-screen hotel filter dialog and turns its controls into a QuarterFilter. The
 * constructor keeps the current filter, and show inflates the layout, places the price, star and
 * rating bars from that filter and wires three buttons. Apply and reset pass a new filter to the
 * subclass's onBye before dismissing, while close only dismisses. isPriceChanged is shared between
 * the price bar listener and makeNewFilter.
 */
package com.talteza.android.quarterAct;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;

import com.appyvet.materialrangebar.RangeBar;
import com.talteza.android.R;

public abstract class QuarterFilterDialog {


    private CheckBox bookingCom;
    private CheckBox homeAway;
    private RangeBar hotelPriceRange;
    private RangeBar starsRangeBar;
    private RangeBar ratingBar;
    private boolean isPriceChanged;

    private Dialog dialog;
    private QuarterFilter filter;
    private ViewGroup tagsGroup;
    private Context context;

    public QuarterFilterDialog(Context context, QuarterFilter filter) {
        this.context = context;
        dialog=new Dialog(context, R.style.AppTheme);
        this.filter = filter;
    }

    /**
     * requestWindowFeature only works before content is added, so this runs on a dialog with no
     * content yet. hotelBudget both caps the price bar and becomes the max of a reset filter.
     */
    public void show(final int hotelBudget) {
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_quarter_filter);

        hotelPriceRange=(RangeBar) dialog.findViewById(R.id.quarter_filter_dlg_price_rangebar);
        hotelPriceRange.setPinTextFormatter(new RangeBar.PinTextFormatter() {
            @Override
            public String getText(String value) {
                return value;
            }
        });
        // Pins are placed before the change listener is attached, so this initial placement does
        // not set isPriceChanged.
        hotelPriceRange.setRangePinsByValue(filter.getHotelMinCost(),filter.getHotelMaxCost());
        try {
            hotelPriceRange.setTickEnd( hotelBudget );
        }catch (IllegalArgumentException ex){
            // invalid tick end is ignored
        }

        hotelPriceRange.setOnRangeBarChangeListener(new RangeBar.OnRangeBarChangeListener() {
            @Override
            public void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex, String leftPinValue, String rightPinValue) {
                // Pin values are the bar's numeric tick texts, which the formatter above returns
                // unchanged, so they parse as ints.
                int start = Integer.valueOf(leftPinValue);
                int end = Integer.valueOf(rightPinValue);
                // Pins outside 0..hotelBudget are pulled back in; for example, a right pin at 500
                // with a budget of 400 is reset to 400.
                if (start < 0) {
                    rangeBar.setRangePinsByValue(0, end);
                }
                if (end > hotelBudget) {
                    rangeBar.setRangePinsByValue(start, hotelBudget);
                }
                // toggle temporary pins on and off
                rangeBar.setTemporaryPins(true);
                rangeBar.setTemporaryPins(false);
                // Any user move marks the price as changed, even one that ends at the starting
                // values.
                isPriceChanged=true;
            }
        });


        starsRangeBar=(RangeBar) dialog.findViewById(R.id.starsBar);
        // Stars and rating use single seek pins placed by index; makeNewFilter reads the same
        // index back with getRightIndex.
        starsRangeBar.setSeekPinByIndex(filter.getStars());

        ratingBar=(RangeBar) dialog.findViewById(R.id.ratingBar);
        ratingBar.setSeekPinByIndex(filter.getRating());

        // Reset ignores the current controls and sends the widest filter for the budget.
        dialog.findViewById(R.id.quarter_filter_dlg_reset_btn).setOnClickListener( v -> {
            onBye(QuarterFilter.newResetFilter(hotelBudget,context));
            dialog.dismiss();
        } );
        dialog.findViewById( R.id.quarter_filter_dlg_close_btn ).setOnClickListener( v -> dialog.dismiss() );
        dialog.findViewById( R.id.quarter_filter_dlg_bye_btn ).setOnClickListener( v -> {
            onBye( makeNewFilter() );
            dialog.dismiss();
        } );

        dialog.show();

    }

    private QuarterFilter makeNewFilter(){

        // Providers stay unset here, so getProviders on the result is empty; the price bounds go
        // through the clamping setters.
        QuarterFilter filter = new QuarterFilter();

        if(isPriceChanged)
        filter.hasChanged.add(context.getString(R.string.quarter_fltr_dlg_price));

        filter.setStars(starsRangeBar.getRightIndex());
        filter.setHotelMinCost(Integer.parseInt(hotelPriceRange.getLeftPinValue()));
        filter.setHotelMaxCost(Integer.parseInt(hotelPriceRange.getRightPinValue()));
        filter.setRating(ratingBar.getRightIndex());
        return filter;
    }

    /**
     * Receives the filter from apply or reset, before the dialog is dismissed.
     */
    protected abstract void onBye(QuarterFilter filter);


}
