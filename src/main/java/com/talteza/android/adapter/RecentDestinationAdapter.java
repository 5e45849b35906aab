/*
 * Shows recent searches as a list of rows, each with a rounded picture, a trip-type title and a
 * summary of city, dates, guest count and maximum price. setData copies the given entries into the
 * adapter's own list and redraws every row. Each row's holder is an inner class, so its click
 * handler reads the adapter's current list at tap time and hands the tapped entry to the listener
 * given at construction. The two date formats are made once per adapter and shared by every bind.
 */
package com.talteza.android.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talteza.android.R;
import com.talteza.android.model.ResponseRecentSearchesDestinations;
import com.talteza.android.util.RoundedCornersTransformation;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class RecentDestinationAdapter extends RecyclerView.Adapter<RecentDestinationAdapter.ViewHolder> {

    @NonNull
    private List<ResponseRecentSearchesDestinations.DataRecentSearches> data = new ArrayList<>();
    @NonNull
    private OnClickListener clickListener;
    /**
     * Server dates are read as year-month-day and shown again as day number and short month name
     * in the default locale.
     */
    @NonNull
    private SimpleDateFormat dateFormatFromServer = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    @NonNull
    private SimpleDateFormat formatForDisplay = new SimpleDateFormat("d MMM", Locale.getDefault());

    public RecentDestinationAdapter(@NonNull OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(@NonNull List<ResponseRecentSearchesDestinations.DataRecentSearches> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecentDestinationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_destination, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentDestinationAdapter.ViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private AppCompatImageView destinationPictureACIV;
        @NonNull
        private AppCompatTextView destinationTitleACTV;
        @NonNull
        private AppCompatTextView destinationDescriptionACTV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            destinationPictureACIV = itemView.findViewById(R.id.destinationPictureACIV);
            destinationTitleACTV = itemView.findViewById(R.id.destinationTitleACTV);
            destinationDescriptionACTV = itemView.findViewById(R.id.destinationDescriptionACTV);
            // A click can arrive while the row is being removed or positions are being recomputed,
            // when getAdapterPosition returns NO_POSITION (-1). The check keeps data.get from
            // throwing for that index.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    RecentDestinationAdapter.this.clickListener.onClick(data.get(getAdapterPosition()));
                }
            });
        }

        /**
         * The parameter shadows the adapter's data field, so inside this method data is the single
         * entry being bound.
         */
        void bind(@NonNull ResponseRecentSearchesDestinations.DataRecentSearches data) {
            // The radius is read in pixels from a dimension resource. fit and centerCrop scale the
            // picture to fill the view before its corners are rounded.
            int radius = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.roundCorners);
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 0);
            Picasso.with(itemView.getContext()).load(data.extra.imageUrl)
                    .fit()
                    .centerCrop()
                    .transform(transformation)
                    .into(destinationPictureACIV);

            // A missing count counts as zero. For example, adults "2", children null and babies
            // "1" give 2 + 0 + 1 = 3 guests. A count that is not a whole number throws
            // NumberFormatException.
            int adult = Integer.valueOf(data.params.adults == null ? "0" : data.params.adults) ;
            int children = Integer.valueOf(data.params.children == null ? "0" : data.params.children);
            int baby = Integer.valueOf(data.params.babies == null ? "0" : data.params.babies);
            int guests = adult + children + baby;


            // The raw server strings are what is shown if either date fails to parse.
            String dates = data.params.checkin + " - " + data.params.checkout;

            Date checkin = null, checkout = null;
            // If checkin fails to parse, checkout is never reached and both stay null. If only
            // checkout fails, checkin is set but checkout stays null. In both cases the check
            // below keeps the raw fallback.
            try {
                checkin = dateFormatFromServer.parse(data.params.checkin);
                checkout = dateFormatFromServer.parse(data.params.checkout);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            if (checkin != null && checkout != null) {
                dates = formatForDisplay.format(checkin) + " - " + formatForDisplay.format(checkout);
            }

            // The flag arrives as a string, and only the value 1 selects the flights-only title.
            // Any other number selects flights plus hotel.
            boolean isFlightOnly = Integer.valueOf(data.params.isFlightOnly) == 1;
            destinationTitleACTV.setText(" " + itemView.getContext().getString(isFlightOnly ? R.string.flights : R.string.flights_hotel));
            // The description resource is filled with city name, date range, guest total and
            // maximum price, in that order.
            destinationDescriptionACTV.setText(" " + itemView.getContext().getString(R.string.recent_description, data.extra.cityName,
                    dates, guests, data.params.maxPrice));
        }
    }

    public interface OnClickListener {
        void onClick(ResponseRecentSearchesDestinations.DataRecentSearches data);
    }
}
