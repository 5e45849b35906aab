/*
 * Shows saved wishes as rows with destination, stay dates, total, flight and hotel prices in
 * euros, and a destination picture. updateCities orders and copies the wishes, and removeWish
 * drops one and animates only that row away. Taps and long presses report the holder's adapter
 * position to the listener, which can map it back with getWish. Row views come from the generated
 * ItemWishlist2Binding, which the holder recovers from the inflated root.
 */
package com.talteza.android.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talteza.android.databinding.ItemWishlist2Binding;
import com.talteza.android.model.wishlist.WishList;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WishListAdapter extends RecyclerView.Adapter<WishListAdapter.LikedCityViewHolder> {
    private List<WishList.WishlistBean> wishes;

    private LikedCityViewHolder.ClickListener clickListener;
    private Context context;

    public WishListAdapter(Context context, LikedCityViewHolder.ClickListener clickListener) {
        this.clickListener = clickListener;
        this.wishes = new ArrayList<>();
        this.context = context;
    }

    /**
     * Sorts the caller's list in place by departure date, then copies it. An entry with no
     * departure date goes before every dated one.
     */
    public void updateCities(@NonNull List<WishList.WishlistBean> wishes) {
        if (!wishes.isEmpty()) {
            // Two dated entries compare by Date, earlier first. If both dates are null, d1 == d2
            // gives 0, and since Collections.sort is stable, undated entries keep their relative
            // order.
            Collections.sort(wishes, (w1, w2) -> {
                Date d1 = w1.getDepartureDate(), d2 = w2.getDepartureDate();
                if (d1 != null && d2 != null) {
                    return d1.compareTo(d2);
                }
                return d1 == d2 ? 0 : d1 == null ? -1 : 1;
            });
        }
        this.wishes.clear();
        this.wishes.addAll(wishes);
        notifyDataSetChanged();
    }

    public WishList.WishlistBean getWish(int pos) {
        if (pos < wishes.size()) {
            return wishes.get(pos);
        } else {
            return null;
        }
    }

    /**
     * notifyItemRemoved moves the later rows up with an animation instead of rebinding all of
     * them. A position at or past the end is ignored.
     */
    public void removeWish(int pos) {
        if (pos < wishes.size()) {
            wishes.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    @Override
    public LikedCityViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemWishlist2Binding binding = ItemWishlist2Binding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new LikedCityViewHolder(binding.getRoot(), clickListener);
    }

    @Override
    public void onBindViewHolder(LikedCityViewHolder holder, int position) {
        WishList.WishlistBean wish = wishes.get(position);
        // City and country are joined by a comma and a space.
        holder.binding.destinationCityName.setText(String.format("%s, %s", wish.getCity_name(), wish.getCountry_name()));
        // Check-in and check-out are shown as the stored strings, with no reformatting.
        holder.binding.flightDates.setText(wish.getCheckin() + " - " + wish.getCheckout());
        // Each price is shown as its value followed directly by the euro sign, so a price of 120
        // becomes "120€".
        holder.binding.travelMinCost.setText(String.format("%s€", wish.getLatest_total_price()));
        holder.binding.fligthCost.setText(String.format("%s€", wish.getLatest_flight_price()));
        holder.binding.hotelMinCost.setText(String.format("%s€", wish.getLatest_hotel_price()));

        BitmapDrawable bitmapDrawable = (BitmapDrawable)holder.binding.destinationCityImg.getDrawable();
        if(bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if(bitmap != null){
                bitmap.isRecycled();
            }
        }
        // NO_CACHE skips Picasso's memory cache when loading and NO_STORE keeps the result out of
        // it, so each bind loads the picture again without that cache.
        if (!wish.getUrl_image().isEmpty()) {
            Picasso.with(context).load(wish.getUrl_image()).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(holder.binding.destinationCityImg);
        }
    }

    @Override
    public int getItemCount() {
        return wishes.size();
    }

    public static class LikedCityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        ItemWishlist2Binding binding;


        private LikedCityViewHolder.ClickListener clickListener;

        LikedCityViewHolder(View v, LikedCityViewHolder.ClickListener clickListener) {
            super(v);
            // The binding was already inflated by the adapter; DataBindingUtil.bind recovers the
            // same binding from its root view.
            binding = DataBindingUtil.bind(v);
            this.clickListener = clickListener;
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) clickListener.onItemClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            if (clickListener != null) {
                // The pressed row view goes to the listener along with the position. The
                // listener's return value decides whether the press is consumed.
                return clickListener.onItemLongClicked(getAdapterPosition(), view);
            }
            return false;
        }


        public static interface ClickListener {
            public void onItemClicked(int position);
            boolean onItemLongClicked(int position, View view);
        }
    }

}
