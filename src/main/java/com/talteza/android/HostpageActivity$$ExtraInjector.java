/*
 * Copies the required "searchParams" intent extra into HostpageActivity.flightSearchParameters,
 * reading it from the source through the given Dart finder. A missing extra throws
 * IllegalStateException, and a value of another type fails the cast.
 */
package com.talteza.android;

import com.talteza.android.model.searchModel.FlightSearchParameters;
import com.f2prateek.dart.Dart;

public class HostpageActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, HostpageActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "searchParams");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'searchParams' for field 'flightSearchParameters' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.flightSearchParameters = (FlightSearchParameters) object;
  }
}
