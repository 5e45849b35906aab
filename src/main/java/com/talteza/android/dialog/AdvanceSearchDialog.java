/*
 * Shows a full-screen dialog where the user steps adult, child, infant and checked-bag counts up
 * and down, starting from a FlightSearchParameters. The counts live in int fields that the click
 * lambdas change in place. Each change to adults or children calls calculateBagMax, which caps
 * bags at two per adult or child. Nothing is sent until select, which passes the four counts to
 * onChangeSearchParameters and then calls showAdvanceData(true). Reset sends 1, 0, 0, 0 followed
 * by showAdvanceData(false), and close only dismisses.
 */
package com.talteza.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talteza.android.R;
import com.talteza.android.model.searchModel.FlightSearchParameters;

public abstract class AdvanceSearchDialog {

    private Dialog mDialog;
    private TextView mAdults;
    private TextView mChildren;
    private TextView mInfants;
    private int mAdultsCount;
    private int mChildrenCount;
    private int mInfantsCount;
    /**
     * Upper bound for mBagsCount, recomputed by calculateBagMax; it is 0 until the first show
     * reaches that call.
     */
    private int mBagsMax;
    /**
     * Not read from the search parameters: it starts at 0 and keeps its value across later shows
     * of the same instance, clamped to the new maximum.
     */
    private int mBagsCount;
    private TextView mCurrentBagsCount;
    private View mBagsPlusBtn;
    private View mBagsMinusBtn;


    protected AdvanceSearchDialog(@NonNull Context context) {
        mDialog = new Dialog(context, R.style.AppTheme);
        // The title feature is requested once, here: the platform rejects it once content has
        // been added, which a later show would have done.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * Sets the layout again on each call, so every view reference and listener is bound to the new
     * content; the view fields are null before the first call, so calculateBagMax cannot run
     * earlier.
     */
    public void show(FlightSearchParameters flightSearchParameters) {
        mDialog.setContentView(R.layout.dialog_advance_search);

        mAdults = mDialog.findViewById(R.id.adultsCount);
        mChildren = mDialog.findViewById(R.id.childrenCount);
        mInfants = mDialog.findViewById(R.id.babyCount);

        mAdultsCount = flightSearchParameters.getAdultNumber();
        mChildrenCount = flightSearchParameters.getChildrenNumber();
        mInfantsCount = flightSearchParameters.getInfantsNumber();

        mAdults.setText(String.valueOf(mAdultsCount));
        mChildren.setText(String.valueOf(mChildrenCount));
        mInfants.setText(String.valueOf(mInfantsCount));


        final View adultPlusBtn = mDialog.findViewById(R.id.adultsAdd);
        final View adultMinusBtn = mDialog.findViewById(R.id.adultsRemove);
        // Half alpha marks a button whose count is at its limit; the button stays clickable, and
        // the clamp in its listener keeps adults within 1 to 8.
        adultMinusBtn.setAlpha((mAdultsCount > 1) ? 1 : 0.5f );
        adultPlusBtn.setAlpha((mAdultsCount < 8) ? 1 : 0.5f );
        adultPlusBtn.setOnClickListener(view -> {
            // Increment then clamp: at 8, a tap leaves the count at 8 and only refreshes the
            // views.
            mAdultsCount++;
            if (mAdultsCount > 8) {
                mAdultsCount = 8;
            }
            adultMinusBtn.setAlpha((mAdultsCount > 1) ? 1 : 0.5f );
            adultPlusBtn.setAlpha((mAdultsCount >= 8) ? 0.5f : 1  );
            mAdults.setText(String.valueOf(mAdultsCount));
            // Adults count toward the bag limit, so a removal can lower bags; for example, 3
            // adults with 6 bags, minus one adult, gives a maximum of 4 and 4 bags.
            calculateBagMax();
        });
        adultMinusBtn.setOnClickListener(view -> {
            mAdultsCount--;
            if (mAdultsCount < 1) {
                mAdultsCount = 1;
            }
            adultMinusBtn.setAlpha((mAdultsCount > 1) ? 1 : 0.5f );
            adultPlusBtn.setAlpha((mAdultsCount >= 8) ? 0.5f : 1  );
            mAdults.setText(String.valueOf(mAdultsCount));
            calculateBagMax();
        });


        final View childrenPlusBtn = mDialog.findViewById(R.id.childrenAdd);
        final View childrenMinusBtn = mDialog.findViewById(R.id.childrenRemove);
        // Children range from 0 to 8 and count toward bags the same way adults do.
        childrenMinusBtn.setAlpha((mChildrenCount > 0) ? 1 : 0.5f );
        childrenPlusBtn.setAlpha((mChildrenCount < 8) ? 1 : 0.5f );
        childrenPlusBtn.setOnClickListener(view -> {
            mChildrenCount++;
            if (mChildrenCount > 8) {
                mChildrenCount = 8;
            }
            childrenMinusBtn.setAlpha((mChildrenCount > 0) ? 1 : 0.5f );
            childrenPlusBtn.setAlpha((mChildrenCount >= 8) ? 0.5f : 1  );
            mChildren.setText(String.valueOf(mChildrenCount));
            calculateBagMax();
        });
        childrenMinusBtn.setOnClickListener(view -> {
            mChildrenCount--;
            if (mChildrenCount < 0) {
                mChildrenCount = 0;
            }
            childrenMinusBtn.setAlpha((mChildrenCount > 0) ? 1 : 0.5f );
            childrenPlusBtn.setAlpha((mChildrenCount >= 8) ? 0.5f : 1  );
            mChildren.setText(String.valueOf(mChildrenCount));
            calculateBagMax();
        });


        final View infantsPlusBtn = mDialog.findViewById(R.id.babyAdd);
        final View infantsMinusBtn = mDialog.findViewById(R.id.babyRemove);
        infantsMinusBtn.setAlpha((mInfantsCount > 0) ? 1 : 0.5f );
        infantsPlusBtn.setAlpha((mInfantsCount < 8) ? 1 : 0.5f );
        // Infants range from 0 to 8 and never call calculateBagMax, so they add no bag allowance.
        infantsPlusBtn.setOnClickListener(view -> {
            mInfantsCount++;
            if (mInfantsCount > 8) {
                mInfantsCount = 8;
            }
            infantsMinusBtn.setAlpha((mInfantsCount > 0) ? 1 : 0.5f );
            infantsPlusBtn.setAlpha((mInfantsCount >= 8) ? 0.5f : 1  );
            mInfants.setText(String.valueOf(mInfantsCount));
        });
        infantsMinusBtn.setOnClickListener(view -> {
            mInfantsCount--;
            if (mInfantsCount < 0) {
                mInfantsCount = 0;
            }
            infantsMinusBtn.setAlpha((mInfantsCount > 0) ? 1 : 0.5f );
            infantsPlusBtn.setAlpha((mInfantsCount >= 8) ? 0.5f : 1 );
            mInfants.setText(String.valueOf(mInfantsCount));
        });


        mCurrentBagsCount = mDialog.findViewById(R.id.bags_count);
        mCurrentBagsCount.setText(String.valueOf(mBagsCount));

        mBagsPlusBtn = mDialog.findViewById(R.id.bags_add);
        mBagsMinusBtn = mDialog.findViewById(R.id.bags_remove);
        // These alphas use the maximum left from a previous show, or 0 the first time, so
        // calculateBagMax below redoes them with the current counts.
        mBagsMinusBtn.setAlpha((mBagsCount != 0) ? 1 : 0.5f );
        mBagsPlusBtn.setAlpha((mBagsCount != mBagsMax) ? 1 : 0.5f);
        mBagsPlusBtn.setOnClickListener(v -> {
            mBagsCount++;
            if (mBagsCount > mBagsMax) {
                mBagsCount = mBagsMax;
            }
                // Once the clamp reaches the maximum, the plus button greys; a bag was just added
                // or kept, so the minus button is always shown enabled.
                if (mBagsCount == mBagsMax ) {
                    v.setAlpha(0.5f);
                }
            mBagsMinusBtn.setAlpha(1);
            mCurrentBagsCount.setText(String.valueOf(mBagsCount));
        });
        mBagsMinusBtn.setOnClickListener(v -> {
            mBagsCount--;
            if (mBagsCount < 0) {
                mBagsCount = 0;
            }
            if (mBagsCount == 0) {
                v.setAlpha(0.5f);
            }
            mBagsPlusBtn.setAlpha(1);
            mCurrentBagsCount.setText(String.valueOf(mBagsCount));
        });
        // Must run after the bag views are bound, since it writes to them; it sets the maximum for
        // the loaded counts.
        calculateBagMax();

        mDialog.findViewById(R.id.adv_search_dlg_close_btn).setOnClickListener(v -> mDialog.dismiss());
        mDialog.findViewById(R.id.adv_search_dlg_select_btn).setOnClickListener(v -> {
            setupNewSearchParams();
            showAdvanceData(true);
            mDialog.dismiss();
        });
        mDialog.findViewById(R.id.adv_search_dlg_reset_btn).setOnClickListener(v -> {
            // Reset sends fixed defaults of one adult and nothing else without touching the
            // fields, so the bag count this instance holds is kept for the next show.
            AdvanceSearchDialog.this.onChangeSearchParameters(1, 0, 0, 0);
            showAdvanceData(false);
            mDialog.dismiss();
        });

        mDialog.show();
    }

    private void calculateBagMax() {
        // Two bags per adult or child; for example, 2 adults and 1 child give 6. A larger count is
        // pulled down, and then both bag buttons and the label are refreshed.
        mBagsMax = (mAdultsCount + mChildrenCount) * 2;
        if (mBagsCount > mBagsMax) {
            mBagsCount = mBagsMax;
        }
        mBagsMinusBtn.setAlpha((mBagsCount != 0) ? 1 : 0.5f );
        mBagsPlusBtn.setAlpha((mBagsCount != mBagsMax) ? 1 : 0.5f);
        mCurrentBagsCount.setText(String.valueOf(mBagsCount));
    }

    private void setupNewSearchParams() {
        onChangeSearchParameters(mAdultsCount, mChildrenCount, mInfantsCount, mBagsCount);
    }

    protected abstract void onChangeSearchParameters(int adults, int children, int infants, int bags);
    public abstract void showAdvanceData(boolean isChanged);
}
