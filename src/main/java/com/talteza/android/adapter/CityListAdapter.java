/*
 * Drives a RecyclerView of city cards, with an optional two-step feedback prompt row mixed in
 * among them. Cities pass through three lists: citiesRaw holds everything loaded, citiesFiltered
 * holds what passes the current DestinationFilter in the current sort order, and citiesShown holds
 * that result narrowed by a search query and is what RecyclerView reads. addNewCities,
 * filterCities and searchCities rebuild the lists from citiesRaw, while sortCities only reorders
 * citiesShown. Region filtering uses a country-to-region map read from a JSON asset in the
 * constructor. Clicks go to the listener, which must also be the hosting Context.
 */
package com.talteza.android.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteza.android.R;
import com.talteza.android.databinding.ItemCity3Binding;
import com.talteza.android.databinding.ItemLeaveFeedbackBinding;
import com.talteza.android.dialog.DestinationFilter;
import com.talteza.android.model.destinationModel.City;
import com.talteza.android.model.destinationPojo.Theme;
import com.talteza.android.model.regionCountryPojo.RegionCountries;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private final Context mContext;

    /**
     * Every city from the last addNewCities call, unfiltered; filtering always starts again from
     * here.
     */
    private List<City> citiesRaw = new ArrayList<>();
    /**
     * citiesRaw after filtering and sorting; an empty search query restores citiesShown from this
     * list.
     */
    private List<City> citiesFiltered = new ArrayList<>();
    /**
     * The list RecyclerView reads for counts, view types and binding; the feedback holder also
     * removes its row from here directly.
     */
    public List<City> citiesShown = new ArrayList<>();

    /**
     * Kept between calls so searching(list, null) reuses the last query; reset to empty whenever
     * the filter or the data changes.
     */
    private String searchQuery = "";
    public DestinationFilter filter;
    private int sortType;

    /**
     * Static, so each adapter construction overwrites them for every CityViewHolder; onClick
     * compares view tags against these.
     */
    private static String LIKE_BTN_TAG;
    private static String MORE_CITIES_TAG;
    private CityViewHolder.ClickListener clickListener;
    /**
     * Maps a country name, as in City.countryName, to its region name; filled once by
     * loadRegionByCountry.
     */
    private Map<String, String> regionByCountry;

    Activity activity;

    public CityListAdapter(CityViewHolder.ClickListener listener, DestinationFilter filter, Activity activity) {
        this.activity = activity;
        clickListener = listener;

        // The click listener is expected to be the hosting Context
        mContext = (Context) clickListener;
        // Must run before any filtering, because a filter with regions looks cities up in this
        // map.
        loadRegionByCountry(mContext);

        // Cities start sorted by total cost, flight plus hotel, ascending.
        sortType = R.id.quarter_sort_dlg_stars;

        this.filter = filter;

        LIKE_BTN_TAG = mContext.getString(R.string.send_city_to_wishlist_btn);
        MORE_CITIES_TAG = mContext.getString(R.string.more_cities_btn);
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public DestinationFilter getFilter() {
        return filter;
    }

    /**
     * Removes cities whose country code matches, ignoring case, from all three lists, so later
     * filters and searches cannot bring them back. A null code does nothing.
     */
    public void removeCitiesByCountry(String code) {
        if(code == null)
            return;

        Iterator<City> shownIt = citiesShown.iterator();
        while (shownIt.hasNext()) {
            if (code.equalsIgnoreCase(shownIt.next().countryCode))
                shownIt.remove();
        }

        Iterator<City> filteredIt = citiesFiltered.iterator();
        while (filteredIt.hasNext()) {
            if (code.equalsIgnoreCase(filteredIt.next().countryCode))
                filteredIt.remove();
        }

        Iterator<City> rawIt = citiesRaw.iterator();
        while (rawIt.hasNext()) {
            if (code.equalsIgnoreCase(rawIt.next().countryCode))
                rawIt.remove();
        }

        notifyDataSetChanged();
    }

    public boolean isCityListEmpty() {
        return citiesShown.isEmpty();
    }

    /**
     * Keeps a city when its total cost (flight plus hotel) lies in [totalMinCost, totalMaxCost]
     * and its flight price lies in [flightMinCost, flightMaxCost], both ends included. Example:
     * flight 120, hotel 80 gives total 200, which passes totals 100..300 with flights 0..150. A
     * non-null filter argument replaces the stored filter; null reuses it. Returns a new list and
     * leaves the input untouched.
     */
    private List<City> filtration(List<City> listForFiltration, DestinationFilter filter) {
        if (filter != null)
            this.filter = filter;

        List<City> listForFiltrationCopy = new ArrayList<>();
        for(City city : listForFiltration) {
            int cityPrice = city.flightPrice;
            int totalCityCost = cityPrice + city.hotelPrice.intValue();
            if (totalCityCost >= this.filter.totalMinCost &&
                    totalCityCost <= this.filter.totalMaxCost &&
                    cityPrice >= this.filter.flightMinCost &&
                    cityPrice <= this.filter.flightMaxCost) {
                // With tags set, a city needs at least one theme name among the tags; a city with
                // no themes is skipped.
                if (this.filter.tags != null) {
                    if (city.themes.isEmpty())
                        continue;

                    Set<String> themeNames = new HashSet<>();
                    for(Theme theme: city.themes) {
                        themeNames.add(theme.getName());
                    }
                    if (!Collections.disjoint(themeNames, this.filter.tags)) {
                        if (this.filter.regions == null)
                            listForFiltrationCopy.add(city);
                        else {
                            // The region is looked up by country name; a country missing from the
                            // map never passes a region filter.
                            String r = regionByCountry.get(city.countryName);
                            if(r != null && this.filter.regions.contains(r))
                                listForFiltrationCopy.add(city);
                        }
                    }

                } else if (this.filter.regions == null)
                    listForFiltrationCopy.add(city);
                else {
                    String r = regionByCountry.get(city.countryName);
                    if(r != null && this.filter.regions.contains(r))
                        listForFiltrationCopy.add(city);
                }
            }
        }

        return listForFiltrationCopy;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is the feedback prompt row and 0 is a city card; onCreateViewHolder and
        // onBindViewHolder rely on these two values.
        if(citiesShown.get(position).isFeatureFeedback)
            return 1;
        return 0;
    }

    /**
     * Case-insensitive substring match, with both sides trimmed, on the city name or the country
     * name. Example: query " PAR " matches "Paris". A null query reuses the stored one; an empty
     * query returns the same list instance, not a copy.
     */
    private List<City> searching(List<City> listForSearching, String query) {
        if (query != null)
            this.searchQuery = query;

        if (this.searchQuery.isEmpty())
            return listForSearching;

        List<City> listForSearchingCopy = new ArrayList<>();
        for (City city : listForSearching) {
            if (city.getName().toLowerCase().trim().contains(this.searchQuery.toLowerCase().trim())
                    || (city.countryName != null && city.countryName.toLowerCase().trim().contains(
                    this.searchQuery.toLowerCase().trim())))
                listForSearchingCopy.add(city);
        }
        return listForSearchingCopy;
    }

    /**
     * Sorts the given list in place, returns that same list and records sortType even when the id
     * matches no branch, in which case the order is left as it is.
     */
    private List<City> sorting(List<City> listForSorting, int sortType) {
        this.sortType = sortType;
        if (sortType == R.id.destination_sort_dlg_flight_lowest_price) {
            Collections.sort(listForSorting, (o1, o2) -> o1.getFlightPrice().compareTo(o2.getFlightPrice()));
        }
        else if (sortType == R.id.quarter_sort_dlg_stars) {
            // Ascending total cost, because the comparator subtracts B's total from A's. Example:
            // A totals 200 and B totals 150, so the result is 50 and B goes first.
            Collections.sort(listForSorting, (o1, o2) -> o1.getHotelPrice().intValue() + o1.flightPrice - (o2.getHotelPrice().intValue() + o2.flightPrice));
        }
        else if (sortType == R.id.destination_sort_dlg_alphabetically) {
            // The feedback row has no name; it goes last.
            Collections.sort(listForSorting, (o1, o2) -> o1.getName() == null ? (o2.getName() == null ? 0 : 1)
                    : o2.getName() == null ? -1 : o1.getName().compareTo(o2.getName()));
        }
        return listForSorting;
    }

    public void addNewCities(List<City> newCities) {

        // citiesRaw keeps its own copy of the references, so later changes to newCities do not
        // affect it.
        citiesRaw.clear();
        citiesRaw.addAll(newCities);

        citiesShown.clear();
        // New data goes through the current filter and sort, and becomes the base for later
        // searches. The search query resets, so the list is shown unsearched.
        citiesShown.addAll(sorting(filtration(citiesRaw, this.filter), sortType));
        citiesFiltered.clear();
        citiesFiltered.addAll(citiesShown);

        searchQuery = "";

        notifyDataSetChanged();
    }

    public void searchCities(String newQuery) {
        // A non-null query is required. A non-empty one searches the cities the current filter
        // passes.
        if(!newQuery.isEmpty()) {
            citiesFiltered.clear();
            // Filtering and sorting again from citiesRaw with the stored filter, so the search
            // always sees the current filter and sort order, even after sortCities.
            citiesFiltered.addAll(sorting(filtration(citiesRaw, null), sortType));
            citiesShown.clear();
            citiesShown.addAll(searching(citiesFiltered, newQuery));
        } else {
            citiesShown.clear();
            // An empty query restores the filtered list.
            citiesShown.addAll(citiesFiltered);
        }

        notifyDataSetChanged();
    }

    /**
     * Only citiesShown is reordered, and only when the sort type changes; citiesFiltered keeps its
     * old order until the next filter or search rebuilds it.
     */
    public void sortCities(int newSortType) {
        if (newSortType != sortType)
            sorting(citiesShown, newSortType);

        notifyDataSetChanged();
    }

    /**
     * Replaces the stored filter, rebuilds citiesFiltered from citiesRaw and shows it without any
     * search, dropping the current query.
     */
    public void filterCities(DestinationFilter newFilter) {

        citiesFiltered.clear();
        citiesFiltered.addAll(sorting(filtration(citiesRaw, newFilter), sortType));
        citiesShown.clear();
        citiesShown.addAll(citiesFiltered);

        searchQuery = "";

        notifyDataSetChanged();
    }

    /**
     * Reads the whole asset in one read sized by available(), and picks the French file only when
     * the locale equals Locale.FRANCE. If an IOException occurs, the stack trace is printed and
     * regionByCountry stays unassigned.
     */
    private void loadRegionByCountry(Context context) {
        String json;
        try {
            InputStream is;
            if (DataUtil.getLocale().equals(Locale.FRANCE)) is = context.getAssets().open("regions_fr.json");
            else is = context.getAssets().open("regions.json");
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer);

            // Gson maps the JSON onto RegionCountries, whose map is kept as the country-to-region
            // lookup.
            RegionCountries regionCountries = new Gson().fromJson(json, RegionCountries.class);
            regionByCountry = regionCountries.getCountriesByRegion();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    @Nullable
    public City getCity(int position) {
        // Out-of-range positions, including RecyclerView.NO_POSITION (-1), give null instead of
        // throwing.
        if (position < 0 || position >= citiesShown.size())
            return null;
        return citiesShown.get(position);
    }

    @Override
    public int getItemCount() {
        return citiesShown.size();
    }

    /**
     * Counts the shown rows whose isAds flag is false, so it can be smaller than getItemCount.
     */
    public int getCitiesCount() {
        int c = 0;
        for(City city: citiesShown){
            if(!city.isAds)
                c++;
        }

        return c;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());


        // Any type other than 1 gets a city card. The feedback holder gets the adapter itself,
        // because it needs the activity, the context and citiesShown.
        if(viewType!=1){
            ItemCity3Binding itemCity3Binding = ItemCity3Binding.inflate(inflater, parent, false);
            return new CityViewHolder(itemCity3Binding.getRoot(), clickListener);
        }
        else{
            ItemLeaveFeedbackBinding binding = ItemLeaveFeedbackBinding.inflate(inflater, parent, false);
            return new LeaveFeedbackHolder(binding.getRoot(), this);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        City city = citiesShown.get(position);

        int type = getItemViewType(position);
        switch (type){
            case 0:
                CityViewHolder vh = (CityViewHolder) viewHolder;
                vh.binding.setCity(city);

                // The image is cleared before loading, so a recycled card does not show the
                // previous city's picture; a city with no URL keeps the cleared image.
                vh.binding.cityImage.setImageDrawable(null);
                BitmapDrawable drawable = (BitmapDrawable) vh.binding.cityImage.getDrawable();
                if (drawable != null) {
                    Bitmap b = drawable.getBitmap();
                    if (b != null)
                        if (!b.isRecycled())
                            b.recycle();
                }
                if (city.getImgUrl() != null && !city.getImgUrl().isEmpty()) {
                    Picasso.with(mContext).load(city.getImgUrl()).into(vh.binding.cityImage);
                }

                // Up to three theme icons are shown. Each icon's tag holds the theme name, which
                // its click listener shows as a toast. When themes is null, the icon views are
                // left as they were.
                List<Theme> themes = city.getThemes();
                if(themes!=null)
                    switch (themes.size()){
                        case 0:
                            // A recycled card must not keep the previous city's icons.
                            vh.binding.cityTag1.setVisibility(View.GONE);
                            vh.binding.cityTag2.setVisibility(View.GONE);
                            vh.binding.cityTag3.setVisibility(View.GONE);
                            break;
                        case 1:
                            Theme theme1 = themes.get(0);

                            Picasso.with(mContext).load(theme1.getImageUrl()).into(vh.binding.cityTag1);
                            vh.binding.cityTag1.setVisibility(View.VISIBLE);
                            vh.binding.cityTag2.setVisibility(View.GONE);
                            vh.binding.cityTag3.setVisibility(View.GONE);
                            vh.binding.cityTag1.setTag(theme1.getName());

                            break;
                        case 2:
                            theme1 = themes.get(0);
                            Picasso.with(mContext).load(theme1.getImageUrl()).into(vh.binding.cityTag1);
                            vh.binding.cityTag1.setTag(theme1.getName());

                            Theme theme2 = themes.get(1);
                            Picasso.with(mContext).load(theme2.getImageUrl()).into(vh.binding.cityTag2);
                            vh.binding.cityTag2.setTag(theme2.getName());

                            vh.binding.cityTag1.setVisibility(View.VISIBLE);
                            vh.binding.cityTag2.setVisibility(View.VISIBLE);
                            vh.binding.cityTag3.setVisibility(View.GONE);

                            break;
                        default:
                            // Three icons at most.
                            theme1 = themes.get(0);
                            Picasso.with(mContext).load(theme1.getImageUrl()).into(vh.binding.cityTag1);
                            vh.binding.cityTag1.setTag(theme1.getName());

                            theme2 = themes.get(1);
                            Picasso.with(mContext).load(theme2.getImageUrl()).into(vh.binding.cityTag2);
                            vh.binding.cityTag2.setTag(theme2.getName());

                            Theme theme3 = themes.get(2);
                            Picasso.with(mContext).load(theme3.getImageUrl()).into(vh.binding.cityTag3);
                            vh.binding.cityTag3.setTag(theme3.getName());

                            vh.binding.cityTag1.setVisibility(View.VISIBLE);
                            vh.binding.cityTag2.setVisibility(View.VISIBLE);
                            vh.binding.cityTag3.setVisibility(View.VISIBLE);

                            break;
                    }

                break;
            case 1:
                LeaveFeedbackHolder feedbackHolder = (LeaveFeedbackHolder) viewHolder;
                // A holder takes its City only on its first bind; later binds keep the first item
                // and its phase.
                if(feedbackHolder.getItem()==null)
                    feedbackHolder.setItem(city);
                break;
        }
    }

    /**
     * Empties all three lists without calling notifyDataSetChanged.
     */
    public void clearList() {

        citiesFiltered.clear();
        citiesRaw.clear();
        citiesShown.clear();
    }

    /**
     * Binds one city card, sending clicks on the card, the more-results button and the like button
     * to the shared onClick, while each theme icon shows its own name in a toast.
     */
    public static class CityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ClickListener clickListener;
        ItemCity3Binding binding;

        CityViewHolder(View v, ClickListener clickListener) {
            super(v);

            // Binds the already inflated view, so the binding is the one created in
            // onCreateViewHolder.
            binding = DataBindingUtil.bind(v);

            this.clickListener = clickListener;

            v.setOnClickListener(this);
            this.binding.addMoreResultsBtn.setOnClickListener(this);
            this.binding.likeBtn.setOnClickListener(this);


            binding.cityTag1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataUtil.showToast(v.getContext(), (String) v.getTag(), v);
                }
            });

            binding.cityTag2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataUtil.showToast(v.getContext(), (String) v.getTag(), v);
                }
            });

            binding.cityTag3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DataUtil.showToast(v.getContext(), (String) v.getTag(), v);
                }
            });
        }

        @Override
        public void onClick(View v) {
            // Buttons and image views are told apart by their tag text, compared with the static
            // strings the adapter constructor loads. Any other click, the card root included,
            // becomes onCityClicked with the clicked view. A Button or ImageView reaching this
            // must carry a tag.
            if (this.clickListener != null)
                if (v instanceof Button && v.getTag().toString().equals(MORE_CITIES_TAG))
                    this.clickListener.onMoreResultsClicked(getAdapterPosition());
                else if (v instanceof ImageView && v.getTag().toString().equals(LIKE_BTN_TAG))
                    this.clickListener.onLikeClicked(getAdapterPosition());
                else
                    this.clickListener.onCityClicked(getAdapterPosition(), v);
        }

        /**
         * Implemented by the hosting Context, which receives positions from getAdapterPosition and
         * may get NO_POSITION during a pending layout.
         */
        public interface ClickListener {
            void onCityClicked(int position, View v);

            void onMoreResultsClicked(int position);

            void onLikeClicked(int position);
        }
    }

    /**
     * Data-binding setters used by the card layout; each writes a price string formatted by City.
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

    /**
     * Always writes an empty string; the theme icons are set in onBindViewHolder instead.
     */
    @BindingAdapter("themes")
    public static void bindCityThemes(TextView textView, City city) {
        textView.setText("");
    }

    /**
     * Feedback prompt with two phases stored on the City. In phase 0, either button moves the row
     * to phase 1. In phase 1, yes opens the app's store listing and no opens an email chooser, and
     * then the row is removed.
     */
    public static class LeaveFeedbackHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView title;
        public Button no;
        public Button yes;


        private City item;
        private CityListAdapter adapter;

        public LeaveFeedbackHolder(View v, CityListAdapter adapter) {
            super(v);
            this.adapter = adapter;

            ItemLeaveFeedbackBinding binding = DataBindingUtil.bind(v);
            title = binding.text;

            no = binding.no;
            yes = binding.yes;

            yes.setOnClickListener(this);
            no.setOnClickListener(this);
        }

        public City getItem() {
            return item;
        }

        /**
         * Expects a non-null item. A City already in phase 1 shows the second-phase texts at once,
         * so a rebuilt holder resumes where it stopped.
         */
        public void setItem(City item) {
            this.item = item;

            if (item.phaseOfFeedback == 1)
                goTo2Phase();
        }

        @Override
        public void onClick(View v) {
            // The app store URI is tried first; if no activity can handle it, the web listing for
            // the same package id opens instead.
            if (v == yes) {
                if(item.phaseOfFeedback == 1) {
                    final String appPackageName = adapter.activity.getPackageName();
                    try {
                        adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            } else if (v == no) {
                if(item.phaseOfFeedback == 1) {
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:hello@app.example"));
                    adapter.activity.startActivity(Intent.createChooser(intent, "Feedback"));
                }
            }

            // The phase is checked after the buttons are handled, so phase-0 clicks open nothing
            // and only switch the texts.
            if(getItem().phaseOfFeedback == 0)
                goTo2Phase();
            else {
                // second phase answered: remember when the prompt was shown and drop it
                PrefUtil.lastShowedOnCount(adapter.mContext, PrefUtil.getRunCount(adapter.mContext));

                // Only the shown copy loses the feedback row; citiesRaw and citiesFiltered are
                // left as they are. A row whose position is not yet known (a refresh pending) stays.
                if (getAdapterPosition() != RecyclerView.NO_POSITION)
                    adapter.citiesShown.remove(getAdapterPosition());
                adapter.notifyDataSetChanged();
            }

        }

        /**
         * Writing the phase onto the City, not the holder, keeps it across rebinding and later
         * setItem calls.
         */
        private void goTo2Phase() {
            title.setText(title.getContext().getString(R.string.leave_feedback_title2));
            no.setText(no.getContext().getString(R.string.leave_feedback_no_love2));
            yes.setText(yes.getContext().getString(R.string.leave_feedback_love2));

            item.phaseOfFeedback = 1;
        }


    }
}
