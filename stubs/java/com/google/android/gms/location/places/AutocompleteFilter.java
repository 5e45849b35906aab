// Stand-in for the Places autocomplete filter (com.google.android.gms.location.places.AutocompleteFilter):
// only the type filter.
package com.google.android.gms.location.places;

/**
 * Holds one type filter; GeoDataApi keeps only city entries when it equals TYPE_FILTER_CITIES.
 */
public class AutocompleteFilter {

    public static final int TYPE_FILTER_NONE = 0;
    public static final int TYPE_FILTER_CITIES = 5;

    private final int typeFilter;

    private AutocompleteFilter(int typeFilter) {
        this.typeFilter = typeFilter;
    }

    public int getTypeFilter() {
        return typeFilter;
    }

    public static final class Builder {

        private int typeFilter = TYPE_FILTER_NONE;

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(typeFilter);
        }
    }
}
