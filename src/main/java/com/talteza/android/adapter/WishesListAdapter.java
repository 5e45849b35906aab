/*
 * Shows saved wishes as data-bound rows with destination details, a formatted date range, a total
 * price with the local currency symbol and a destination picture. updateWishes orders and copies
 * the wishes, and removeWish drops one. getWish maps a position reported by a click back to a
 * wish, giving null outside the list. The row layout reads the bound wish through its own
 * expressions, and the adapter sets dates, price and image on top. The static binding adapters let
 * layouts using the priceEuro, hotelPriceEuro and totalPriceEuro attributes fill a text view from
 * a City.
 */
package com.talteza.android.adapter;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talteza.android.databinding.ItemWishListBinding;
import com.talteza.android.model.destinationModel.City;
import com.talteza.android.model.wishlist.WishList;
import com.talteza.android.util.DataUtil;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WishesListAdapter extends RecyclerView.Adapter<WishesListAdapter.CityViewHolder> {

    private List<WishList.WishlistBean> wishlistBeans;
    private CityViewHolder.ClickListener clickListener;
    /**
     * Made once in the constructor and reused for every row, so no bind builds its own formatter.
     */
    private SimpleDateFormat dateFormat;
    private String currency;
    private final Context context;

    public WishesListAdapter(CityViewHolder.ClickListener clickListener, Context context) {
        wishlistBeans = new ArrayList<>();
        this.dateFormat = new SimpleDateFormat("E d MMM", Locale.getDefault());
        // Currency.getInstance throws IllegalArgumentException for a locale without country, so
        // such a default gives way to the app's locale. The symbol is read only once, here, so a
        // later locale change is not picked up.
        Currency curr = Currency.getInstance(Locale.getDefault().getCountry().isEmpty() ? DataUtil.getLocale() : Locale.getDefault());
        this.currency = DataUtil.getCurrencySymbol(curr.getCurrencyCode());
        this.clickListener = clickListener;
        this.context = context;
    }

    public boolean isCityListEmpty() {
        return wishlistBeans.isEmpty();
    }

    @Nullable
    public WishList.WishlistBean getWish(int pos) {
        // The lower bound also rejects NO_POSITION (-1), which the click listener can receive for
        // a row that is being removed.
        if (pos >= 0 && pos < wishlistBeans.size()) {
            return wishlistBeans.get(pos);
        } else {
            return null;
        }
    }

    /**
     * Sorts the caller's list in place by departure date before copying it. An entry with no
     * departure date goes before every dated one.
     */
    public void updateWishes(@NonNull List<WishList.WishlistBean> cities) {
        if (!cities.isEmpty()) {
            // Dated wishes compare by Date. Both null gives 0, and Collections.sort is stable, so
            // undated wishes keep their relative order.
            Collections.sort(cities, (c1, c2) -> {
                Date d1 = c1.getDepartureDate(), d2 = c2.getDepartureDate();
                if (d1 != null && d2 != null) {
                    return d1.compareTo(d2);
                }
                return d1 == d2 ? 0 : d1 == null ? -1 : 1;
            });
        }
        this.wishlistBeans.clear();
        this.wishlistBeans.addAll(cities);
        notifyDataSetChanged();
    }

    /**
     * The whole list is redrawn whether or not anything was removed. A position at or past the end
     * leaves the list unchanged.
     */
    public void removeWish(int pos) {
        if (wishlistBeans.size() > pos) {
            wishlistBeans.remove(pos);
        }
        notifyDataSetChanged();
    }

    @Override
    public CityViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Only the root goes to the holder, which recovers this same binding from it with
        // DataBindingUtil.bind.
        ItemWishListBinding binding = ItemWishListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new CityViewHolder(binding.getRoot(), clickListener);
    }

    @Override
    public void onBindViewHolder(final CityViewHolder holder, final int position) {
        WishList.WishlistBean wish = wishlistBeans.get(position);
        // setWish hands the bean to the layout's variable, and the layout's expressions pick it up
        // at the next binding pass.
        holder.binding.setWish(wish);
        // A wish without both dates shows none. "E d MMM" gives the short weekday, the day number
        // and the short month name in the default locale.
        Date departure = wish.getDepartureDate(), back = wish.getReturnDate();
        String dateStr = departure == null || back == null ? "" : dateFormat.format(departure) + " - " + dateFormat.format(back);
        holder.binding.dates.setText(dateStr);
        // The price comes first and the currency symbol directly after it, with no space.
        holder.binding.totalPrice.setText(String.format("%s%s",wish.getLatest_total_price(),currency));
        // Clearing first means a recycled row whose wish has no url shows no picture, rather than
        // the previous wish's one.
        holder.binding.cityImage.setImageDrawable(null);
        BitmapDrawable bitmapDrawable = (BitmapDrawable)holder.binding.cityImage.getDrawable();
        if(bitmapDrawable != null) {
            Bitmap bitmap = bitmapDrawable.getBitmap();
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
            }
        }
        // A picture is loaded only when the url is neither null nor empty. Otherwise the image
        // stays cleared from above.
        if(wish.getUrl_image() != null && !wish.getUrl_image().isEmpty()){
            Picasso.with(context)
                    .load(wish.getUrl_image())
                    .into(holder.binding.cityImage);
        }

    }

    public void clearList() {
        wishlistBeans.clear();
    }

    /**
     * The data binding library calls this when a layout binds the priceEuro attribute to a City.
     * It shows the flight price text as the City returns it.
     */
    @BindingAdapter("priceEuro")
    public static void bindPriceEuro(TextView textView, City city) {
        textView.setText(city.getFlightPriceEuro());
    }

    @BindingAdapter("hotelPriceEuro")
    public static void bindHotelPriceEuro(TextView textView, City city) {
        textView.setText(city.getHotelPriceEuro());
    }

    @BindingAdapter("totalPriceEuro")
    public static void bindTotalPriceEuro(TextView textView, City city) {
        textView.setText(city.getTotalPriceEuro());
    }

    @BindingAdapter("themes")
    public static void bindCityThemes(TextView textView, City city) {
        textView.setText("");
    }

    @Override
    public int getItemCount() {
        return wishlistBeans.size();
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnLongClickListener {
        ItemWishListBinding binding;


        private ClickListener clickListener;

        CityViewHolder(View v, ClickListener clickListener) {
            super(v);
            binding = DataBindingUtil.bind(v);
            this.clickListener = clickListener;
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is whatever getAdapterPosition returns, including NO_POSITION (-1)
            // during a removal, for which getWish returns null.
            if (clickListener != null) clickListener.onItemClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View view) {
            // The listener's return value says whether the long press is consumed. Without a
            // listener it is left unconsumed.
            if (clickListener != null) return clickListener.onItemLongClicked(getAdapterPosition(), view);
            return false;
        }

        public interface ClickListener {
            void onItemClicked(int position);
            boolean onItemLongClicked(int position, View view);
        }
    }

}
