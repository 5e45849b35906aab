/*
 * Shows a list of travel agents in a RecyclerView through data binding, with each row bound to one
 * TravelAgent and its select button reporting the row's adapter position to a ClickListener. The
 * constructor copies the agents once and the list is never replaced, so the index-based getters
 * for deep link, name and agent read the same positions the rows were bound from. Two static
 * binding adapters give the layout its image loading and its euro price text.
 */
package com.talteza.android.adapter;

import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteza.android.R;
import com.talteza.android.databinding.ItemTravelAgentBinding;
import com.talteza.android.model.flightModel.TravelAgent;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AgentListAdapter extends RecyclerView.Adapter<AgentListAdapter.AgentViewHolder> {

    /**
     * Filled only by the constructor, which copies the caller's elements into this list, so later
     * changes to the caller's list do not reach the adapter.
     */
    private List<TravelAgent> travelAgents = new ArrayList<>();
    private AgentViewHolder.ClickListener clickListener;

    public AgentListAdapter(AgentViewHolder.ClickListener clickListener, List<TravelAgent> travelAgents) {
        this.clickListener = clickListener;
        this.travelAgents.addAll(travelAgents);
    }

    @Override
    public int getItemCount() {
        return travelAgents.size();
    }


    @Override
    public void onBindViewHolder(AgentViewHolder holder, int position) {
        TravelAgent travelAgent = travelAgents.get(position);
        // Hands the whole agent to the generated binding, and the binding expressions in the row
        // layout fill the views from it.
        holder.binding.setAgent(travelAgent);
    }


    @BindingAdapter("agentImg")
    public static void loadImage(ImageView imageView, String imageUrl) {
        // Skips Picasso's memory cache for both lookup and storage, so each bind loads the image
        // again; a failed load shows the blue logo instead.
        Picasso.with(imageView.getContext())
                .load(imageUrl)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .error(R.drawable.logo_blue)
                .into(imageView);
    }

    public static class AgentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ItemTravelAgentBinding binding;

        private ClickListener clickListener;

        //Constructor for AgentViewHolder
        AgentViewHolder(View itemView, ClickListener clickListener) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            this.clickListener = clickListener;
            // Only the select button, not the whole row, reports a selection.
            binding.selectBtn.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() gives RecyclerView.NO_POSITION (-1) while the row is pending
            // layout, and the index getters below answer -1 with "" or null.
            if (clickListener != null)
                clickListener.onAgentSelected(getAdapterPosition());
        }

        public interface ClickListener {
            void onAgentSelected(int index);
        }
    }

    @BindingAdapter("priceEuro")
    public static void insertPriceEuro(TextView textView, TravelAgent travelAgent) {
        textView.setText(travelAgent.getPriceEuro());
    }

    @Override
    public AgentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemTravelAgentBinding binding = ItemTravelAgentBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new AgentViewHolder(binding.getRoot(), clickListener);
    }

    public String getAgentsDeepLink(int index) {
        // An out-of-range index, such as -1 from a click during a layout change, returns an empty
        // string instead of throwing.
        if (index < 0 || index >= travelAgents.size()) return "";
        return travelAgents.get(index).deepLink;
    }

    @Nullable
    public TravelAgent getTravelAgent(int index) {
        if (index >= 0 && index < travelAgents.size()) return travelAgents.get(index);
        else return null;
    }

    public String getAgentsName(int index) {
        if (index < 0 || index >= travelAgents.size()) return "";
        return travelAgents.get(index).name;
    }
}
