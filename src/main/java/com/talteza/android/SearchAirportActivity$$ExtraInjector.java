/*
 * Copies the "searchParams" extra from the source into the activity's fsp field through the Dart
 * finder, and throws IllegalStateException when the extra is absent because fsp is required.
 */
package com.talteza.android;

import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.f2prateek.dart.Dart;

public class SearchAirportActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, SearchAirportActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "searchParams");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'searchParams' for field 'fsp' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.fsp = (FlightSearchParameters) object;
  }
}
