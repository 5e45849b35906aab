/*
 * Shows nearby airports in a selectable RecyclerView list and turns the rows the user chose into
 * Place objects. updateAirports replaces the whole list and redraws it. Selection state is read
 * from SelectableAdapter through isSelected and getSelectedItems, and each bind paints a row
 * either highlighted or plain from that state. Row taps and long presses go straight to the
 * ClickListener with the adapter position, and the adapter does not change selection itself on a
 * click. The listener passed in must also be a Context, because it is cast for color lookups.
 */
package com.talteza.android.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talteza.android.R;
import com.talteza.android.databinding.ItemAirportBinding;
import com.talteza.android.model.flightModel.NearestAirPort;
import com.talteza.android.model.searchModel.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AirportListAdapter extends SelectableAdapter<AirportListAdapter.AirportViewHolder> {

    public static final int MAX_SELECTED_NUMBER = 5;

    private List<NearestAirPort.ClosestAirportsBean> airports;
    private AirportViewHolder.ClickListener clickListener;
    private Context context;
    public AirportListAdapter(AirportViewHolder.ClickListener clickListener) {
        this.clickListener= clickListener;
        airports = new ArrayList<>();
        // The listener is cast to Context for the ContextCompat color lookup in onBindViewHolder,
        // so a listener that is not a Context throws ClassCastException here.
        context = (Context) clickListener;
    }

    public void updateAirports(List<NearestAirPort.ClosestAirportsBean> data) {
        // Clears and refills the same list instead of swapping references, then
        // notifyDataSetChanged rebinds every visible row; this method does not touch selection.
        airports.clear();
        airports.addAll(data);
        this.notifyDataSetChanged();
    }

    private NearestAirPort.ClosestAirportsBean getAirport(int position) {
        // A position at or past the end gives null, but a negative position still throws from
        // List.get.
        if (position < airports.size())
        return airports.get(position);
        else return null;
    }

    // sort the selected indexes in descending order
    private List<NearestAirPort.ClosestAirportsBean> getSelectedAirports() {
        List<Integer> selectedItems = getSelectedItems();
        List<NearestAirPort.ClosestAirportsBean> selectedAirports = new ArrayList<>();
        // Sorts the list returned by getSelectedItems in descending order, so selected [1, 4, 2]
        // becomes [4, 2, 1] and the airports are collected in that order. The subtraction
        // comparator works because list indexes are never near integer overflow.
        Collections.sort(selectedItems, (i1, i2) -> i2 - i1);

        for (int index : selectedItems) {
            selectedAirports.add(getAirport(index));
        }
        return selectedAirports;
    }

    // convert the selected airports to places
    public List<Place> getSelectedAirportsAsPlaces() {
        List<Place> airportAsPlaces = new ArrayList<>();
        for (NearestAirPort.ClosestAirportsBean airport : getSelectedAirports()) {
                // Each bean converts itself to a Place, and the result keeps the descending index
                // order.
                airportAsPlaces.add(airport.getAirportAsPlace());
        }
        return airportAsPlaces;
    }

    @Override
    public int getItemCount() {
        return airports == null ? 0 : airports.size();
    }

    @Override
    public AirportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemAirportBinding binding = ItemAirportBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AirportViewHolder(binding.getRoot(), clickListener);
    }

    @Override
    public void onBindViewHolder(AirportViewHolder holder, int position) {
        NearestAirPort.ClosestAirportsBean airport = airports.get(position);
        holder.binding.setAirport(airport);
        // Both branches set every styled view because holders are recycled. Without the else
        // branch, a row reused from a selected position would keep its primary-colored background,
        // white text and white icon.
        if (isSelected(position)) {
            holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
            holder.binding.airportItmAirportCode.setTextColor(Color.WHITE);
            holder.binding.airportItmAirportName.setTextColor(Color.WHITE);
            holder.binding.airportItmCityName.setTextColor(Color.WHITE);
            holder.binding.airportItmDistance.setTextColor(Color.WHITE);
            holder.binding.icon.setImageResource(R.drawable.ic_directions_car_white_20dp);

        } else {
            holder.binding.getRoot().setBackgroundColor(Color.TRANSPARENT);
            holder.binding.airportItmAirportCode.setTextColor(Color.BLACK);
            holder.binding.airportItmAirportName.setTextColor(Color.BLACK);
            holder.binding.airportItmCityName.setTextColor(Color.BLACK);
            holder.binding.airportItmDistance.setTextColor(Color.BLACK);
            holder.binding.icon.setImageResource(R.drawable.ic_directions_car_black_20dp);
        }
    }


    public static class AirportViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ItemAirportBinding binding;

        private ClickListener clickListener;

        //Constructor for AirportViewHolder
        AirportViewHolder(View itemView, ClickListener clickListener) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            this.clickListener = clickListener;
            // The whole row, not a child view, receives taps and long presses.
            binding.getRoot().setOnClickListener(this);
            binding.getRoot().setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (clickListener != null) {
                clickListener.onItemClicked(getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (clickListener != null) {
                // The listener's return value decides whether the long press is consumed. With no
                // listener the press is not consumed, so normal handling continues.
                return clickListener.onItemLongClicked(getAdapterPosition());
            }
            return false;
        }

        public interface ClickListener {
            void onItemClicked(int adapterPosition);

            boolean onItemLongClicked(int adapterPosition);
        }
    }
}
