/*
 * Lets the user type a place, get place suggestions, find airports within a chosen radius of that
 * place's coordinates, and pick up to five airports to depart from. onCreate injects fsp from the
 * intent, builds the views, then loads airports for fsp's starting coordinates. Typing calls
 * searchPlaces and refills the suggestion adapter. Picking a suggestion or pressing search writes
 * coordinates into fsp and reloads the airports. Apply writes the selection and a home place into
 * fsp and returns fsp as the result, and every request is held in subscriptions until onDestroy.
 */
package com.talteza.android;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.appyvet.materialrangebar.RangeBar;
import com.talteza.android.adapter.AirportListAdapter;
import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.talteza.android.model.searchModel.Place;
import com.talteza.android.model.skyscannerPojo.locationAutosuggest.PlaceSuggestion;
import com.talteza.android.model.skyscannerPojo.locationAutosuggest.PlaceSuggestions;
import com.talteza.android.util.AnalyticsUtil;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;
import com.f2prateek.dart.Dart;

import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import rx.SingleSubscriber;
import rx.subscriptions.CompositeSubscription;
import rx.android.schedulers.AndroidSchedulers;

public class SearchAirportActivity extends BaseActivity implements AirportListAdapter.AirportViewHolder.ClickListener {

    private static final String TAG = SearchAirportActivity.class.getSimpleName();

    // Filled by Dart from the "searchParams" extra
    FlightSearchParameters fsp;
    // The picked suggestion whose coordinates fsp holds.
    String chosenPlace;

    AutoCompleteTextView originalPlace;
    TextInputLayout originalPlaceContainer;
    RangeBar searchRadius;
    Button searchBtn;
    RecyclerView airportList;
    Button applyBtn;

    AirportListAdapter airportListAdapter;

    private ConstraintLayout progressLayout;
    private ProgressBar loadingProgressBar;
    private ValueAnimator progressAnimator;

    private AnalyticsUtil mixPanelUtil;
    private ArrayAdapter<PlaceSuggestion> addressAdapter;
    // The requests still running; released when the screen is destroyed.
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Opens the screen without asking for a result, so the result set by the apply button is not
     * delivered to this caller.
     */
    public static void start(Context context, FlightSearchParameters flightSearchParameters) {
        Intent intent = new Intent(context, SearchAirportActivity.class);

        intent.putExtra("searchParams", flightSearchParameters);
        context.startActivity(intent);
    }

    /**
     * The result comes back with RESULT_FIRST_USER, not RESULT_OK, and carries the updated parameters
     * under "searchParams".
     */
    public static void startActivityForResult(Activity activity, FlightSearchParameters fsp, int requestCode) {
        Intent intent = new Intent(activity, SearchAirportActivity.class);

        intent.putExtra("searchParams", fsp);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before initView, which reads fsp straight away for the prefilled text and for
        // the first airport load.
        Dart.inject(this);

        setContentView(R.layout.activity_search_airport);

        mixPanelUtil = AnalyticsUtil.getInstance(this.getApplicationContext());

        setupStatusBar();

        initView();
        // Must follow initView because it reads originalPlace. loadAirports must follow both
        // because it clears airportListAdapter's selection and reads the radius bar.
        initAirportList();
        loadAirports();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests first, so no callback reaches the views that unbindDrawables is
        // about to strip.
        subscriptions.unsubscribe();

        unbindDrawables(findViewById(R.id.airport_act_root));
        Runtime.getRuntime().gc();
    }

    void initView() {
        originalPlace = (AutoCompleteTextView) findViewById(R.id.airport_act_original_place_edt);
        // Only the first tap clears the prefilled text. The listener removes itself, so later taps
        // keep whatever was typed.
        originalPlace.setOnClickListener(v -> {
            v.setOnClickListener(null);
            originalPlace.setText("");
        });

        searchRadius = (RangeBar) findViewById(R.id.airport_act_radius);
        // The radius starts at 200. loadAirports sends the right pin's value with the unit "kms".
        searchRadius.setSeekPinByValue(200);

        progressLayout = (ConstraintLayout) findViewById(R.id.progress_view);
        loadingProgressBar = (ProgressBar) findViewById(R.id.loadingProgressPB);

        searchBtn = (Button) findViewById(R.id.airport_act_find_nearby_btn);

        originalPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String st = s.toString();

                // Empty text sends no request and leaves the old suggestions in place.
                if (!st.isEmpty()) {
                    // Clears the empty-field error set by the search button as soon as something
                    // is typed.
                    originalPlaceContainer.setError(null);

                    subscriptions.add(WebServiceUtil.getInstance().searchPlaces(st).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<PlaceSuggestions>() {
                        @Override
                        public void onSuccess(PlaceSuggestions data) {
                            // Each response for the text still shown replaces the suggestions:
                            // clear first, then add what is left.
                            if (!st.equals(originalPlace.getText().toString())) return;
                            addressAdapter.clear();

                            List<PlaceSuggestion> list = data.getPlaces();

                            Iterator<PlaceSuggestion> iter = list.iterator();

                            while (iter.hasNext()) {
                                PlaceSuggestion p = iter.next();
                                // Suggestions whose kind is "airport" are removed from the
                                // response list in place, so only places of other kinds reach the
                                // adapter.
                                if (p.getKind().equals("airport")) {
                                    iter.remove();
                                }
                            }

                            addressAdapter.addAll(list);
                            // Once the field has filtered, the adapter shows only its last
                            // filtering, so the new places are filtered by the typed text.
                            addressAdapter.getFilter().filter(originalPlace.getText(), originalPlace);
                        }

                        @Override
                        public void onError(Throwable error) {
                        }
                    }));
                }
            }
        });

        // Assigned after the watcher is added but before the setText below. That setText fires the
        // watcher synchronously, and the watcher needs this container for setError.
        originalPlaceContainer = (TextInputLayout) findViewById(R.id.airport_act_original_place_back);

        addressAdapter = new ArrayAdapter<PlaceSuggestion>(this, R.layout.item_location_autocomplete);
        // Picking a suggestion stores its coordinates and long name, then clicks search. Because
        // the text now equals chosenPlace, the search button keeps these coordinates instead of
        // taking item 0.
        originalPlace.setOnItemClickListener((parent, view, position, id) -> {
            PlaceSuggestion p = addressAdapter.getItem(position);

            if (p != null) {
                originalPlace.setText(p.getLongName());
                minimizeKeyboard();

                fsp.latitude = p.getLat();
                fsp.longitude = p.getLng();
                chosenPlace = p.getLongName();

                searchBtn.performClick();
            }
        });

        originalPlace.setAdapter(addressAdapter);

        // Prefills the field from fsp. This fires afterTextChanged, so a suggestion request starts
        // for the prefilled name.
        originalPlace.setText(fsp.getSomeOriginalCityName());

        searchBtn.setOnClickListener(v -> {
            // Empty text shows an error instead of searching; the keyboard is hidden in both
            // cases. Text typed by hand, not picked, is searched at its first suggestion.
            if (originalPlace.getText().toString().isEmpty()) {
                originalPlaceContainer.setError(getString(R.string.search_airport_act_city_name_error));
            } else {
                // Example: with hand-typed text and three suggestions in the adapter, the text
                // differs from chosenPlace, so fsp takes the coordinates of item 0. With no
                // suggestions, fsp keeps its old coordinates.
                if (!originalPlace.getText().toString().equals(chosenPlace) && !addressAdapter.isEmpty()) {
                    fsp.latitude = addressAdapter.getItem(0).getLat();
                    fsp.longitude = addressAdapter.getItem(0).getLng();
                }
                loadAirports();
            }

            minimizeKeyboard();
        });

        applyBtn = (Button) findViewById(R.id.airport_act_proceed_btn);

        applyBtn.setOnClickListener(v -> {
            // Requires at least one selected airport. On apply, the selection becomes fsp's origin
            // places, departFromRegion is true when that list is nonempty, and the home place is
            // built from the field text.
            if (airportListAdapter.getSelectedItemCount() < 1) {
                DataUtil.showToast(getApplicationContext(), getString(R.string.search_airport_act_select_airport_notice));
            } else {
                if (!originalPlace.getText().toString().isEmpty()) {
                    fsp.setOriginalPlaces(airportListAdapter.getSelectedAirportsAsPlaces());
                    fsp.setDepartFromRegion(airportListAdapter.getSelectedAirportsAsPlaces().size() > 0);
                    fsp.setHomePlace(provideHomePlace());

                    mixPanelUtil.sendFlyFromRegion(fsp.getBudget(), originalPlace.getText().toString());

                    Intent intent = new Intent();
                    intent.putExtra("searchParams", fsp);

                    // RESULT_FIRST_USER, so callers must check for it rather than RESULT_OK.
                    setResult(RESULT_FIRST_USER, intent);
                    finish();

                    // Called after finish so this pair of animations replaces the default exit
                    // transition.
                    overridePendingTransition(R.animator.activity_appear_from_right, R.animator.activity_disappear_alpha);
                } else {
                    DataUtil.showToast(getApplicationContext(), getString(R.string.search_airport_act_select_airport_notice));
                }
            }
        });
    }

    private void loadAirports() {
        // Clears the selection so that no airport stays selected across a reload.
        airportListAdapter.clearSelection();

        // Currency.getInstance throws IllegalArgumentException for a locale with no country, hence
        // the fallback to DataUtil.getLocale() when the default country is empty.
        Currency currency = Currency.getInstance(Locale.getDefault().getCountry().isEmpty() ? DataUtil.getLocale() : Locale.getDefault());
        // The locale goes out hyphenated, for example "en_US" becomes "en-US". The currency comes
        // from the default locale, or from the app's locale when the default names no country.
        subscriptions.add(WebServiceUtil.getInstance().getNearestAirports(String.valueOf(fsp.latitude), String.valueOf(fsp.longitude), String.valueOf(searchRadius.getRightPinValue()),
                fsp.getPlaceFromAutosuggest().getCountry_id(), DataUtil.getLocale().toString().replace("_", "-"), currency.getCurrencyCode(), "kms", "driving", "quickest")
                .doOnSubscribe(() -> {
                    showProgress();
                    airportList.setVisibility(View.GONE);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> airportListAdapter.updateAirports(result.getClosest_airports()), (error) -> {
                    error.printStackTrace();

                    hideProgress();
                    airportList.setVisibility(View.VISIBLE);
                }, () -> {
                    hideProgress();

                    airportList.setVisibility(View.VISIBLE);
                }));
    }

    /**
     * Builds the home place from the field text, and names are set here only when the text
     * contains a comma. Leading and trailing commas are stripped, then the part before the first
     * remaining comma is used. Example: " , Paris, France," trims to ", Paris, France,", loses the
     * leading comma to give "Paris, France,", loses the trailing one to give "Paris, France", and
     * both names become "Paris".
     */
    Place provideHomePlace() {
        String text = originalPlace.getText().toString();

        Place place = new Place(text);

        if (text.contains(",")) {
            String locationName = text.trim();

            // Each pass drops everything up to and including the first comma, then trims.
            // Stripping stops once two or fewer characters remain.
            while (locationName.startsWith(",") && locationName.length() > 2) {
                locationName = locationName.substring(locationName.indexOf(",") + 1).trim();
            }

            while (locationName.endsWith(",") && locationName.length() > 2) {
                locationName = locationName.substring(0, locationName.lastIndexOf(",")).trim();
            }

            if (locationName.contains(",")) {
                place.setPlaceName(locationName.substring(0, locationName.indexOf(",")).trim());
                place.setCityName(locationName.substring(0, locationName.indexOf(",")).trim());
            } else {
                place.setPlaceName(locationName);
                place.setCityName(locationName);
            }
        }

        return place;
    }

    void initAirportList() {
        airportList = (RecyclerView) findViewById(R.id.airport_act_arportlist);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);

        airportList.setLayoutManager(mLayoutManager);

        airportListAdapter = new AirportListAdapter(this);
        airportList.setAdapter(airportListAdapter);
        airportList.setItemAnimator(new DefaultItemAnimator());

        // This runs after initView has prefilled originalPlace, so a nonempty start text clears
        // any selection and hides the keyboard.
        if (!originalPlace.getText().toString().isEmpty()) {
            airportListAdapter.clearSelection();
            minimizeKeyboard();
        }
    }

    private void minimizeKeyboard() {
        // Hides the keyboard from whichever view has focus. When no view has focus, nothing
        // happens.
        View view = this.getCurrentFocus();

        if (view != null) {
            InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        overridePendingTransition(R.animator.activity_appear_alpha, R.animator.activity_disappear_to_right);
    }

    @Override
    public void onItemClicked(int position) {
        // At most five airports can be selected, and deselecting is always allowed. Example: with
        // five selected, tapping a sixth shows the notice, while tapping one of the five toggles
        // it off.
        if (airportListAdapter.getSelectedItemCount() >= 5 && !airportListAdapter.isSelected(position)) {
            DataUtil.showToast(getApplicationContext(), getString(R.string.search_airport_act_too_many_airport_notice));
        } else {
            airportListAdapter.toggleSelection(position);
        }
    }

    @Override
    public boolean onItemLongClicked(int position) {
        return false;
    }

    private void setupStatusBar() {
        // On Lollipop and newer the layout draws under the status bar, so the spacer view is sized
        // to the status bar height to keep the content below it. The spacer's parent must be a
        // RelativeLayout for this cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.findViewById(R.id.airport_act_status_bar_space).getLayoutParams();
            params.height = getStatusBarHeight();

            this.findViewById(R.id.airport_act_status_bar_space).setLayoutParams(params);

            Window window = getWindow();

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.statusbar_semitrans_blue));
        }
    }

    public  int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform dimen "status_bar_height". getIdentifier returns 0 when it is
        // missing, and the height then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");

        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Walks the view tree depth first, detaching background callbacks and clearing ImageView
     * bitmaps, then empties each ViewGroup. AdapterView is skipped because its removeAllViews
     * throws UnsupportedOperationException.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(null);
        } else if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Shows a timed ramp, not real progress: the bar climbs from 1 to 100 over 20 seconds unless
     * hideProgress cuts it short. Any running ramp is cancelled first so that two animators never
     * drive the bar at once.
     */
    private void showProgress() {
        progressLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setProgress(0);

        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        progressAnimator = new ValueAnimator();
        progressAnimator.setIntValues(1, 100);
        progressAnimator.setDuration(20 * 1000); //20 seconds
        progressAnimator.addUpdateListener(animation -> {
            int value = ((int) animation.getAnimatedValue());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The animated setProgress overload exists only from API 24.
                loadingProgressBar.setProgress(value, true);
            } else {
                loadingProgressBar.setProgress(value);
            }
        });
        progressAnimator.start();
    }

    private void hideProgress() {
        // Needs showProgress to have run first, since it cancels progressAnimator. The bar then
        // runs from its current value to 100 in 250 ms, and the overlay hides on reaching 100; for
        // example, from 40 it fills the remaining 60 in a quarter second.
        progressAnimator.cancel();

        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setIntValues(loadingProgressBar.getProgress(), 100);
        valueAnimator.setDuration(250);
        valueAnimator.addUpdateListener(animation -> {
            int value = ((int) animation.getAnimatedValue());

            loadingProgressBar.setProgress(value);

            if (value == 100) {
                progressLayout.setVisibility(View.GONE);
            }
        });
        valueAnimator.start();
    }
}
