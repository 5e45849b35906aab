// Stand-in for the Places geo data API (com.google.android.gms.location.places.GeoDataApi):
// predictions come from the stand-in backend's place search,
// GET {talteza.places.url}/api/places/search/?query=TEXT. With the cities filter only "city"
// entries are kept. The bounds are ignored.
package com.google.android.gms.location.places;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Each query gets a lazy SearchResult: await runs the HTTP search on the caller's thread,
 * setResultCallback runs it on a new thread, and both go through search, which checks the shared
 * canceled flag first.
 */
public class GeoDataApi {

    GeoDataApi() {
    }

    /**
     * Nothing is requested until await() or setResultCallback() is called on the result.
     */
    public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(GoogleApiClient client,
            String query, LatLngBounds bounds, AutocompleteFilter filter) {
        boolean citiesOnly = filter != null && filter.getTypeFilter() == AutocompleteFilter.TYPE_FILTER_CITIES;
        return new SearchResult(query, citiesOnly);
    }

    /** The backend's answer: {"places":[{"kind":"city","long_name":"Paris, France",...}]}. */
    private static class SearchResponse {
        List<SearchPlace> places;
    }

    private static class SearchPlace {
        String kind;
        String long_name;
    }

    private static class SearchResult extends PendingResult<AutocompletePredictionBuffer> {

        private final String query;
        private final boolean citiesOnly;
        private volatile boolean canceled;

        SearchResult(String query, boolean citiesOnly) {
            this.query = query;
            this.citiesOnly = citiesOnly;
        }

        @Override
        public AutocompletePredictionBuffer await() {
            // A timeout of 0 makes HttpURLConnection wait without limit.
            return search(0);
        }

        @Override
        public AutocompletePredictionBuffer await(long time, TimeUnit unit) {
            return search((int) unit.toMillis(time));
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        /**
         * Searches on a new thread and calls back on the main thread, unless canceled by then.
         */
        @Override
        public void setResultCallback(ResultCallback<? super AutocompletePredictionBuffer> callback) {
            setResultCallback(callback, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public void setResultCallback(ResultCallback<? super AutocompletePredictionBuffer> callback,
                long time, TimeUnit unit) {
            // A cancel during the request lets the request finish and only drops the callback. The
            // time limit bounds connecting and reading separately, not the whole wait, and no
            // timeout status is given.
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                AutocompletePredictionBuffer buffer = search((int) unit.toMillis(time));
                main.post(() -> {
                    if (!canceled) {
                        callback.onResult(buffer);
                    }
                });
            }).start();
        }

        /**
         * A failed request gives an empty buffer with a NETWORK_ERROR status.
         */
        private AutocompletePredictionBuffer search(int timeoutMillis) {
            if (canceled) {
                return new AutocompletePredictionBuffer(Status.RESULT_CANCELED,
                        Collections.<AutocompletePrediction>emptyList());
            }
            HttpURLConnection connection = null;
            try {
                String base = System.getProperty("talteza.places.url", "https://places.travelsearch.example");
                URL url = new URL(base + "/api/places/search/?query=" + URLEncoder.encode(query, "UTF-8"));
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(timeoutMillis);
                connection.setReadTimeout(timeoutMillis);
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                SearchResponse response;
                try (Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8")) {
                    response = new Gson().fromJson(reader, SearchResponse.class);
                }
                List<AutocompletePrediction> predictions = new ArrayList<>();
                if (response != null && response.places != null) {
                    for (SearchPlace place : response.places) {
                        if (place.long_name != null && (!citiesOnly || "city".equals(place.kind))) {
                            predictions.add(new AutocompletePrediction(place.long_name));
                        }
                    }
                }
                return new AutocompletePredictionBuffer(Status.RESULT_SUCCESS, predictions);
            } catch (IOException | RuntimeException e) {
                return new AutocompletePredictionBuffer(new Status(CommonStatusCodes.NETWORK_ERROR, e.toString()),
                        Collections.<AutocompletePrediction>emptyList());
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
