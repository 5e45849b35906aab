/*
 * Shows flight results in a RecyclerView, one row per flight with an outbound leg, an inbound leg,
 * a price and optional choice labels. The adapter owns its list: updateFlights replaces the
 * contents and re-applies the last sort, while addFlight only appends. Each sortBy method reorders
 * the list, records its sort-dialog id in sortType and refreshes the view, so the chosen order
 * carries over to later updates. Rows are bound from the views cached in FlightViewHolder. A click
 * on a row reports its adapter position to the listener, which also has to be the Context the
 * adapter uses.
 */
package com.talteza.android.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteza.android.R;
import com.talteza.android.model.Choice;
import com.talteza.android.model.flightModel.ResponseFlight;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FlightListAdapter extends RecyclerView.Adapter<FlightListAdapter.FlightViewHolder> {

    /**
     * Resource id of the last sort applied, or -1 while none has run; addFlights compares it
     * against the six flight_sort_dlg ids to decide how to re-sort new data.
     */
    int sortType;
    private List<ResponseFlight.FlightsBean> flights;
    private final Context mContext;

    /**
     * Returns -1 until one of the sortBy methods has run, otherwise that method's dialog id.
     */
    public int getSortType() {
        return sortType;
    }

    /**
     * The same listener is passed to every holder created, so all rows report clicks to one place.
     */
    private FlightViewHolder.ClickListener clickListener;

    /**
     * The listener doubles as the Context for Picasso and the flight text helpers, so it must be a
     * Context subclass such as an Activity; any other implementation fails the cast here with
     * ClassCastException.
     */
    public FlightListAdapter(FlightViewHolder.ClickListener clickListener) {
        this.clickListener = clickListener;
        this.flights = new ArrayList<>();
        this.mContext = (Context) clickListener;
        this.sortType = -1;
    }

    /**
     * Appends at the end and refreshes without re-applying sortType, so a single added flight
     * stays last even while a sort is active.
     */
    public void addFlight(ResponseFlight.FlightsBean flight) {
        flights.add(flight);
        notifyDataSetChanged();
    }

    public boolean isFlightListEmpty() {
        return flights.isEmpty();
    }

    /**
     * Appends the new flights and then re-runs the sort matching sortType, so old and new entries
     * follow the chosen order together; with -1 or an unmatched id the list keeps insertion order.
     * A null argument throws at addAll.
     */
    private void addFlights(List<ResponseFlight.FlightsBean> newFlights) {
        flights.addAll(newFlights);
        if(this.sortType == R.id.flight_sort_dlg_lowest_price) {
            sortByLowerPrice();
        } else if(this.sortType == R.id.flight_sort_dlg_flight_duration) {
            sortByFlightDuration();
        } else if(this.sortType == R.id.flight_sort_dlg_outbound_departure_time) {
            sortByOutboundDepartureTime();
        } else if(this.sortType == R.id.flight_sort_dlg_outbound_arrival_time) {
            sortByOutboundArrivalTime();
        } else if(this.sortType == R.id.flight_sort_dlg_inbound_departure_time) {
            sortByInboundDepartureTime();
        } else if(this.sortType == R.id.flight_sort_dlg_inbound_arrival_time) {
            sortByInboundArrivalTime();
        }
        notifyDataSetChanged();
    }

    /**
     * Clearing first makes this a full replacement: passing three flights while lowest price is
     * active leaves exactly those three, cheapest first.
     */
    public void updateFlights(List<ResponseFlight.FlightsBean> newFlights) {
        this.flights.clear();
        addFlights(newFlights);
    }

    /**
     * No bounds check: a position outside 0 to size-1, such as -1 from a click on a row being
     * removed, throws IndexOutOfBoundsException.
     */
    public ResponseFlight.FlightsBean getFlight(int position) {
        return flights.get(position);
    }

    /**
     * Ascending by price via Double.compare; because Collections.sort is stable, flights with
     * equal prices keep their earlier relative order.
     */
    public void sortByLowerPrice() {
        Collections.sort(flights, (ResponseFlight.FlightsBean r1, ResponseFlight.FlightsBean r2) ->
                Double.compare(r1.getFlight_price(), r2.getFlight_price()));
        this.sortType = R.id.flight_sort_dlg_lowest_price;
        notifyDataSetChanged();
    }

    /**
     * Orders by the sum of both leg durations, shortest first. Example: 120 + 90 = 210 sorts
     * before 150 + 100 = 250, since 210 - 250 is negative.
     */
    public void sortByFlightDuration() {
        Collections.sort(flights, (ResponseFlight.FlightsBean f1, ResponseFlight.FlightsBean f2) -> {
            int f1Total_duration = f1.getOutbound_duration() + f1.getInbound_duration();
            int f2Total_duration = f2.getOutbound_duration() + f2.getInbound_duration();

            return f1Total_duration - f2Total_duration;
        });
        this.sortType = R.id.flight_sort_dlg_flight_duration;
        notifyDataSetChanged();
    }

    /**
     * The four time sorts share one pattern: ascending by compareTo on one leg's departure or
     * arrival value, then they record their own id so addFlights repeats the same order.
     */
    public void sortByOutboundDepartureTime() {
        Collections.sort(flights, (ResponseFlight.FlightsBean f1, ResponseFlight.FlightsBean f2) ->
                f1.getDepartureHoursOut().compareTo(f2.getDepartureHoursOut()));
        this.sortType = R.id.flight_sort_dlg_outbound_departure_time;
        notifyDataSetChanged();
    }


    public void sortByInboundDepartureTime() {
        Collections.sort(flights, (ResponseFlight.FlightsBean f1, ResponseFlight.FlightsBean f2) ->
                f1.getDepartureHoursIn().compareTo(f2.getDepartureHoursIn()));
        this.sortType = R.id.flight_sort_dlg_inbound_departure_time;
        notifyDataSetChanged();
    }

    public void sortByInboundArrivalTime() {
        Collections.sort(flights, (ResponseFlight.FlightsBean f1, ResponseFlight.FlightsBean f2) ->
                f1.getArrivalHoursIn().compareTo(f2.getArrivalHoursIn()));
        this.sortType = R.id.flight_sort_dlg_inbound_arrival_time;
        notifyDataSetChanged();
    }

    public void sortByOutboundArrivalTime() {
        Collections.sort(flights, (ResponseFlight.FlightsBean f1, ResponseFlight.FlightsBean f2) ->
                f1.getArrivalHoursOut().compareTo(f2.getArrivalHoursOut()));
        this.sortType = R.id.flight_sort_dlg_outbound_arrival_time;
        notifyDataSetChanged();
    }


    @Override
    public FlightListAdapter.FlightViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = inflater.inflate(R.layout.item_flight4, parent, false);
        return new FlightViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(FlightListAdapter.FlightViewHolder holder, int position) {
        // Every view is set on each bind, including the hidden and cleared cases, because holders
        // are reused and would otherwise keep the previous flight's content.
        ResponseFlight.FlightsBean flight = flights.get(position);

        holder.timeLineOutbound.setText(flight.getOutboundTimeLine(mContext));
        holder.flightDurationOutbound.setText(flight.getOutbound_carrier_name() + ", " + flight.getOutboundFlightDurationHM());
        holder.stopsOutbound.setText(String.format("%s,", flight.getStopsNumberStrForFlightItem(mContext)));
        // Zero stops colours the stops text shiny_green and any other count black; setting black
        // explicitly keeps a reused row from staying green.
        holder.stopsOutbound.setTextColor(ContextCompat.getColor(holder.stopsOutbound.getContext(),flight.getOutbound_stops()==0?R.color.shiny_green:R.color.black));
        // Only non-empty carrier URLs start a Picasso load; an empty one clears a recycled row's
        // logo. A null URL would throw at isEmpty().
        if (!flight.getOutbound_carrier_image_url().isEmpty()) {
            Picasso.with(mContext).load(flight.getOutbound_carrier_image_url()).into(holder.carrierImgOutbound);
        } else {
            Picasso.with(mContext).cancelRequest(holder.carrierImgOutbound);
            holder.carrierImgOutbound.setImageDrawable(null);
        }

        holder.timeLineInbound.setText(flight.getInboundTimeLine(mContext));
        holder.price.setText(flight.getLowestPriceEuro());
        holder.flightDurationInbound.setText(flight.getInbound_carrier_name() + ", " + flight.getInboundFlightDurationHM());
        holder.stopsInbound.setText(String.format("%s,", flight.getStopsNumberStrForItineraryScreen(mContext)));
        holder.stopsInbound.setTextColor(ContextCompat.getColor(holder.stopsInbound.getContext(),flight.getInbound_stops()==0?R.color.shiny_green:R.color.black));

        // A non-empty choice list shows the delimiter and the joined names, and teamChoice stays
        // hidden unless some choice qualifies as a badge.
        List<Choice> choices = flight.getFlight_choice();
        if(choices!=null && choices.size()!=0){
            holder.delimiter.setVisibility(View.VISIBLE);
            holder.flightChoice.setVisibility(View.VISIBLE);
            holder.teamChoice.setVisibility(View.GONE);

            StringBuilder flightChoice = new StringBuilder();

            for(Choice choice: choices){
                // A bgColor longer than six characters, such as a seven-character #RRGGBB, marks a
                // badge: its colour tints teamChoice through Color.parseColor, which throws
                // IllegalArgumentException on text it cannot parse, and a later badge overwrites
                // an earlier one. Example: X with a #RRGGBB colour, then Y and Z with shorter
                // values, give badge X and text "Y - Z".
                if(choice.getBgColor().length()>6){
                    holder.teamChoice.setVisibility(View.VISIBLE);
                    ViewCompat.setBackgroundTintList(holder.teamChoice,
                            ColorStateList.valueOf(Color.parseColor(choice.getBgColor())));
                    holder.teamChoice.setText(choice.getName());
                } else {
                    // The separator goes only between names, so one name shows alone and three
                    // show as "A - B - C".
                    if(flightChoice.length()>0){
                        flightChoice.append(" - ");
                    }
                    flightChoice.append(choice.getName());
                }
            }
            // If every choice was a badge, this sets empty text while flightChoice stays visible.
            holder.flightChoice.setText(flightChoice);
        } else {
            // With no choices, all three choice views are hidden so a reused row drops the labels
            // of an earlier flight.
            holder.delimiter.setVisibility(View.GONE);
            holder.teamChoice.setVisibility(View.GONE);
            holder.flightChoice.setVisibility(View.GONE);
        }

        // Same rule as the outbound logo: a non-empty URL loads, otherwise any pending load into
        // this view is cancelled and the image cleared.
        if (!flight.getInbound_carrier_image_url().isEmpty()) {
            Picasso.with(mContext).load(flight.getInbound_carrier_image_url()).into(holder.carrierImgInbound);
        } else {
            Picasso.with(mContext).cancelRequest(holder.carrierImgInbound);
            holder.carrierImgInbound.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        // An empty or null list counts as zero rows.
        return (flights != null) ? flights.size() : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Finds the row's views once when it is created so each bind reuses them, and handles clicks
     * on the whole row.
     */
    public static class FlightViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView timeLineOutbound;
        TextView flightDurationOutbound;
        ImageView carrierImgOutbound;
        TextView stopsOutbound;
        TextView timeLineInbound;
        TextView price;
        TextView flightDurationInbound;
        ImageView carrierImgInbound;
        TextView stopsInbound;
        TextView teamChoice;
        TextView flightChoice;
        View delimiter;

        private ClickListener clickListener;

        FlightViewHolder(View v, ClickListener clickListener) {
            super(v);
            timeLineOutbound = v.findViewById(R.id.flight_itm_outbound_dist_timeline);
            flightDurationOutbound = v.findViewById(R.id.flight_itm_flight_outbound_duration);
            carrierImgOutbound = v.findViewById(R.id.flight_itm_outbound_img);
            stopsOutbound = v.findViewById(R.id.flight_itm_outbound_stops);
            timeLineInbound = v.findViewById(R.id.flight_itm_inbound_dist_timeline);
            price = v.findViewById(R.id.flight_itm_price);
            flightDurationInbound = v.findViewById(R.id.flight_itm_flight_inbound_duration);
            carrierImgInbound = v.findViewById(R.id.flight_itm_inbound_img);
            stopsInbound = v.findViewById(R.id.flight_itm_inbound_stops);
            teamChoice = v.findViewById(R.id.teamChoice);
            flightChoice = v.findViewById(R.id.flightChoice);
            delimiter = v.findViewById(R.id.delimiter);
            this.clickListener = clickListener;
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the row is being
            // removed or before layout; it is passed on unchanged, and getFlight(-1) would throw.
            if (clickListener != null)
                clickListener.onFlightClicked(getAdapterPosition());
        }

        public interface ClickListener {
            void onFlightClicked(int position);
        }
    }
}
