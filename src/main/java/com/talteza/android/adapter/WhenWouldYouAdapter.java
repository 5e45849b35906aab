/*
 * Shows travel-period choices as rows of a rounded picture and a caption, and hands the tapped
 * block to the listener given at construction. setData copies the supplied blocks into the
 * adapter's own list and redraws all rows. The holder is an inner class, so its click handler
 * looks the block up in the adapter's current list at tap time rather than keeping the bound one.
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
import com.talteza.android.model.ResponseWhenToTravel;
import com.talteza.android.util.RoundedCornersTransformation;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class WhenWouldYouAdapter extends RecyclerView.Adapter<WhenWouldYouAdapter.ViewHolder> {

    @NonNull
    private List<ResponseWhenToTravel.DataWhenToTravel.Block> data = new ArrayList<>();
    @NonNull
    private OnClickListener clickListener;

    public WhenWouldYouAdapter(@NonNull OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setData(@NonNull List<ResponseWhenToTravel.DataWhenToTravel.Block> data) {
        this.data.clear();
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WhenWouldYouAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_when_would_you, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WhenWouldYouAdapter.ViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private AppCompatImageView whenWouldYouPictureACIV;
        @NonNull
        private AppCompatTextView whenWouldYouTitleACTV;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            whenWouldYouPictureACIV = itemView.findViewById(R.id.whenWouldYouPictureACIV);
            whenWouldYouTitleACTV = itemView.findViewById(R.id.whenWouldYouTitleACTV);
            // Reading the position at tap time keeps the reported block right after inserts or
            // removals. The NO_POSITION (-1) check keeps data.get from throwing when the row is
            // leaving the list.
            itemView.setOnClickListener(v -> {
                if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                    WhenWouldYouAdapter.this.clickListener.onClick(data.get(getAdapterPosition()));
                }
            });
        }

        /**
         * Here data is the parameter, not the adapter's list. The radius is read in pixels from a
         * dimension resource, and the image is scaled to fill the view and centre-cropped before
         * its corners are rounded.
         */
        void bind(@NonNull ResponseWhenToTravel.DataWhenToTravel.Block data) {
            int radius = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.roundCorners);
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 0);
            Picasso.with(itemView.getContext()).load(data.image)
                    .fit()
                    .centerCrop()
                    .transform(transformation)
                    .into(whenWouldYouPictureACIV);
            whenWouldYouTitleACTV.setText(data.text);
        }
    }

    public interface OnClickListener {
        void onClick(ResponseWhenToTravel.DataWhenToTravel.Block block);
    }
}
