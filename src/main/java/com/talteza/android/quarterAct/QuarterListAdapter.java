/*
 * Backs the hotel list RecyclerView. Hotels gathered by setHotels pass through filtration against
 * the current QuarterFilter and then through sorting, and the resulting hotelsShown is what
 * getItemCount, getHotel and onBindViewHolder read. filterHotel rebuilds the list from every
 * loaded hotel using a new filter and the last sort type, while sortHotel reorders hotelsShown in
 * place. Rows bind through data binding, load pictures with Picasso and report taps to the
 * listener passed to the constructor.
 */
package com.talteza.android.quarterAct;

import android.content.Context;
import android.content.res.ColorStateList;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talteza.android.R;
import com.talteza.android.databinding.ItemQuarter3Binding;
import com.talteza.android.model.Choice;
import com.talteza.android.model.accommodationPojo.DataHotel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Holds three lists: every loaded hotel (hotelsLoaded), those passing the filter, and the displayed
 * order (hotelsShown).
 */
public class QuarterListAdapter extends RecyclerView.Adapter<QuarterListAdapter.HotelViewHolder> {

    private final Context mContext;
    private List<DataHotel> hotelsLoaded=new ArrayList<>();
    private List<DataHotel> hotelsFiltered=new ArrayList<>();
    private List<DataHotel> hotelsShown=new ArrayList<>();
    private HotelViewHolder.ClickListener clickListener;
    private QuarterFilter filter;
    /**
     * Id of the last sort applied, -1 until one is chosen; -1 matches no sort branch, so hotels
     * keep their filtered order.
     */
    private int sortType;

    public QuarterListAdapter(HotelViewHolder.ClickListener clickListener, QuarterFilter filter) {
        this.clickListener=clickListener;
        // The click listener also serves as the Context for strings and Picasso, so it must be a
        // Context such as the hosting activity, or this cast throws ClassCastException.
        mContext =(Context)this.clickListener;
        sortType=-1;
        this.filter=filter;
    }

    public int getSortType() {
        return sortType;
    }

    public QuarterFilter getFilter() {
        return filter;
    }

    private List<DataHotel> filtration(List<DataHotel> hotels, QuarterFilter filter){

        // A null filter reuses the stored one; a non-null filter replaces it, so later setHotels
        // calls keep applying it.
        if(filter!=null) this.filter=filter;

        List<DataHotel> filtered = new ArrayList<>();

        for(DataHotel hotel:hotels){
            // Stars and rating are minimums, and hotels without a price object are always dropped,
            // which lets the sorts and onBindViewHolder call getPrice().getPrice() unchecked. For
            // example, with stars 3, rating 7 and range 0..200, a 4-star hotel scored 8.1 at 150
            // is kept and one at 201 is not.
            if(hotel.getStars()>=this.filter.getStars()
                    &&hotel.getReviewScoreD()>=this.filter.getRating()
                    &&hotel.getPrice()!=null){
                int price = hotel.getPrice().getPrice();
                // Both bounds are inclusive, as the server's max price is: with 0..200 a hotel at 200 is kept.
                if(price <= this.filter.getHotelMaxCost()&& price>=this.filter.getHotelMinCost()){
                    filtered.add(hotel);
                }

            }
        }
        return filtered;
    }

    private boolean containIgnoreCase(Collection<String> col, String value){
        for(String s : col){
            if(s.equalsIgnoreCase(value)){
                return true;
            }
        }
        return false;
    }

    private List<DataHotel>sorting(List<DataHotel> hotels, int sortType){

        // Stored even when no branch matches, so sortHotel can skip a repeat of the same type.
        this.sortType=sortType;
        if(sortType== QuarterSortDialog.SORT_BY_HOTEL_HIGHEST_PRICE){
            // Sorts in place and returns the same list; higher price, stars and rating come first,
            // except in the lowest-price order.
            Collections.sort(hotels, (lhs, rhs) -> rhs.getPrice().getPrice()-lhs.getPrice().getPrice());

        }else if(sortType== QuarterSortDialog.SORT_BY_HOTEL_LOWEST_PRICE){
            Collections.sort(hotels, (lhs, rhs) -> lhs.getPrice().getPrice()-rhs.getPrice().getPrice());

        }else if(sortType== QuarterSortDialog.SORT_BY_STARS){
            Collections.sort(hotels, (lhs, rhs) -> rhs.getStars()-lhs.getStars());

        }else if(sortType== QuarterSortDialog.SORT_BY_RATING){
            Collections.sort(hotels, (lhs, rhs) -> Double.compare(rhs.getReviewScoreD(), lhs.getReviewScoreD()));
        }

        return hotels;
    }

    public void sortHotel(int sortBy){

        // Skips the sort when the type is unchanged because hotelsShown already has that order;
        // the notify still runs.
        if(sortBy != sortType){
            sorting(hotelsShown,sortBy);
        }

        notifyDataSetChanged();
    }

    public void filterHotel(QuarterFilter filter){
        hotelsFiltered.clear();
        // Always starts from every loaded hotel, so loosening a filter brings back hotels that an
        // earlier filter hid; the current sortType is reapplied.
        hotelsFiltered.addAll(sorting(filtration(hotelsLoaded,filter),sortType));

        hotelsShown.clear();
        hotelsShown.addAll(hotelsFiltered);
        notifyDataSetChanged();
    }

    @Nullable
    public DataHotel getHotel(int position){
        // Out-of-range positions give null, including -1 (RecyclerView.NO_POSITION) from a click
        // while the list is changing.
        if(position>=0&&position<hotelsShown.size()) return hotelsShown.get(position);
        return null;
    }

    @Override
    @NonNull
    public HotelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemQuarter3Binding binding=ItemQuarter3Binding.inflate( LayoutInflater.from( parent.getContext() ),
                parent, false);
        return new HotelViewHolder(binding.getRoot(), clickListener);
    }

    @Override
    public void onBindViewHolder(@NonNull HotelViewHolder holder, int position) {

        DataHotel hotel = hotelsShown.get(position);

        holder.binding.hotelName.setText( hotel.getName() );

        holder.binding.source.setText( hotel.getReviewScore()+" - "+hotel.getReviewWord() );
        holder.binding.hotelStars.setRating( hotel.getStars() );

        holder.binding.hotelPrice.setText(
                hotel.getPrice().getPrice()+mContext.getString(R.string.euro_sign));

        List<Choice> hotelChoice = hotel.getHotelChoice();
        // Item views are recycled, so the choice rows and both badges are reset on each bind
        // before being shown again.
        if(hotelChoice==null||hotelChoice.size()==0){
            holder.binding.delimiter.setVisibility( View.GONE );
            holder.binding.choices.setVisibility( View.GONE );
        }else {
            holder.binding.delimiter.setVisibility( View.VISIBLE );
            holder.binding.choices.setVisibility( View.VISIBLE );
            holder.binding.teamChoice.setVisibility( View.GONE );
            holder.binding.alternative.setVisibility( View.GONE );
            StringBuilder choices = new StringBuilder();
            boolean hasTeam=false;
            for(Choice choice:hotelChoice){
                String name = choice.getName();
                // Choices whose bgColor is longer than six characters become tinted badges: the
                // first fills teamChoice, and each later one overwrites alternative, so only the
                // last stays visible. Other choices are joined into one text such as "Pool - Spa".
                if(choice.getBgColor().length()>6){
                    if(!hasTeam){
                        holder.binding.teamChoice.setVisibility(View.VISIBLE);
                        ViewCompat.setBackgroundTintList(holder.binding.teamChoice,
                                ColorStateList.valueOf(Color.parseColor(choice.getBgColor())));
                        holder.binding.teamChoice.setText(name);
                        hasTeam=true;
                        continue;
                    }
                    holder.binding.alternative.setVisibility( View.VISIBLE );
                    ViewCompat.setBackgroundTintList(holder.binding.alternative,
                            ColorStateList.valueOf(Color.parseColor(choice.getBgColor())));
                    holder.binding.alternative.setText(name);

                }else {
                    if( choices.length()>0 )choices.append( " - " );
                    choices.append( name );
                }
            }
            holder.binding.hotelChoice.setText(choices);
        }

        // Cleared first so that a recycled row without a picture URL does not keep the previous
        // hotel's image.
        holder.binding.hotelImage.setImageDrawable(null);
        BitmapDrawable drawable = (BitmapDrawable)holder.binding.hotelImage.getDrawable();
        if(drawable!=null) {
            Bitmap bitmap = drawable.getBitmap();
            if(bitmap != null && !bitmap.isRecycled()){
                bitmap.recycle();
            }
        }
        if(hotel.getPictures() != null &&
            !hotel.getPictures().getUrlOriginal().isEmpty()) {
            Picasso.with(mContext)
                    .load(hotel.getPictures().getUrlOriginal())
                    .into(holder.binding.hotelImage);
        }

    }

    /**
     * For example, "paris" gives "Paris", and null or empty gives an empty string.
     */
    public String firstUpperCase(String word){
        if(word == null || word.isEmpty())return "";
        return word.substring(0, 1).toUpperCase() + word.substring(1);
    }

    @Override
    public int getItemCount() {
        return hotelsShown==null?0:hotelsShown.size();
    }

    @Override
    public void onAttachedToRecyclerView( RecyclerView recyclerView) {
        super.onAttachedToRecyclerView( recyclerView );
    }

    public void setHotels(List<DataHotel> hotels) {
        // Appends rather than replaces, so successive calls accumulate hotels, and the stored
        // filter and sortType are reapplied to the whole set. hotelsFiltered stays as filterHotel
        // last set it.
        hotelsLoaded.addAll(hotels);
        hotelsShown.clear();
        hotelsShown.addAll(sorting(filtration(hotelsLoaded,filter),sortType));
        notifyDataSetChanged();
    }

    public static class HotelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ItemQuarter3Binding binding;
        private ClickListener clickListener;

        HotelViewHolder(View itemView, ClickListener clickListener) {
            super(itemView);

            binding = DataBindingUtil.bind(itemView);

            this.clickListener=clickListener;
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if(clickListener!=null){
                // Reports the row's adapter position, which getHotel maps back to the hotel shown
                // there.
                clickListener.onQuarterClicked(getAdapterPosition(),v);
            }
        }
        public interface ClickListener{
            void onQuarterClicked(int position, View v);
        }

    }
}
