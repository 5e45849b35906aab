/*
 * Gives typed access to each view with an id in the activity_itinerary layout, plus the binding of
 * its included progress layout, so callers can use these views without looking them up by id. The
 * static inflate methods turn the layout resource into a view tree and return the concrete binding
 * that the data binding library picks for it. The bind methods wrap a view that has already been
 * inflated. The constructor only stores the references a subclass resolves, and it registers the
 * nested progress binding so that rebinds and lifecycle updates reach it. Overloads without a
 * component argument pass the library's default component to the overloads that take one.
 */
package com.talteza.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talteza.android.R;

/**
 * Abstract so the views are typed here, while the subclass chosen at inflation decides how they
 * are found and bound. Each field is public, final and set exactly once in the constructor, so
 * callers see the same view references for the whole life of the binding.
 */
public abstract class ActivityItineraryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView attractionFullscreenView;

  @NonNull
  public final TextView btnFilter;

  @NonNull
  public final TextView btnSort;

  @NonNull
  public final TextView cityName;

  @NonNull
  public final ImageView cityTag1;

  @NonNull
  public final ImageView cityTag2;

  @NonNull
  public final ImageView cityTag3;

  @NonNull
  public final TextView cityTagTitle1;

  @NonNull
  public final TextView cityTagTitle2;

  @NonNull
  public final TextView cityTagTitle3;

  @NonNull
  public final LinearLayout containerCityTag1;

  @NonNull
  public final LinearLayout containerCityTag2;

  @NonNull
  public final LinearLayout containerCityTag3;

  @NonNull
  public final TextView countryName;

  @NonNull
  public final View delimiter;

  @NonNull
  public final Toolbar departActToolbar;

  @NonNull
  public final TextView emptyDataView;

  @NonNull
  public final RecyclerView flightList;

  @NonNull
  public final AppCompatImageView headerImg;

  @NonNull
  public final GridLayout inboundActInfo;

  @NonNull
  public final FrameLayout itineraryActInfo;

  @NonNull
  public final AppBarLayout itineraryActRoot;

  /**
   * Holds a binding for the included progress layout rather than a plain view, so it carries its
   * own pending-binding state, which this binding drives.
   */
  @NonNull
  public final ViewItineraryProgressBinding progressView;

  @NonNull
  public final Button resetBtn;

  @NonNull
  public final LinearLayout resetFilterView;

  @NonNull
  public final RelativeLayout subtitleView;

  @NonNull
  public final TextView temperatureTxt;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  /**
   * _localFieldCount tells the base class how many observed slots to track; every other argument
   * is stored unchanged in the field of the same name.
   */
  protected ActivityItineraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView attractionFullscreenView, TextView btnFilter, TextView btnSort, TextView cityName,
      ImageView cityTag1, ImageView cityTag2, ImageView cityTag3, TextView cityTagTitle1,
      TextView cityTagTitle2, TextView cityTagTitle3, LinearLayout containerCityTag1,
      LinearLayout containerCityTag2, LinearLayout containerCityTag3, TextView countryName,
      View delimiter, Toolbar departActToolbar, TextView emptyDataView, RecyclerView flightList,
      AppCompatImageView headerImg, GridLayout inboundActInfo, FrameLayout itineraryActInfo,
      AppBarLayout itineraryActRoot, ViewItineraryProgressBinding progressView, Button resetBtn,
      LinearLayout resetFilterView, RelativeLayout subtitleView, TextView temperatureTxt,
      TextView textView6, CollapsingToolbarLayout toolbarLayout) {
    // Java requires super to run first, and the base class needs the component and root before any
    // contained binding can be registered with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.attractionFullscreenView = attractionFullscreenView;
    this.btnFilter = btnFilter;
    this.btnSort = btnSort;
    this.cityName = cityName;
    this.cityTag1 = cityTag1;
    this.cityTag2 = cityTag2;
    this.cityTag3 = cityTag3;
    this.cityTagTitle1 = cityTagTitle1;
    this.cityTagTitle2 = cityTagTitle2;
    this.cityTagTitle3 = cityTagTitle3;
    this.containerCityTag1 = containerCityTag1;
    this.containerCityTag2 = containerCityTag2;
    this.containerCityTag3 = containerCityTag3;
    this.countryName = countryName;
    this.delimiter = delimiter;
    this.departActToolbar = departActToolbar;
    this.emptyDataView = emptyDataView;
    this.flightList = flightList;
    this.headerImg = headerImg;
    this.inboundActInfo = inboundActInfo;
    this.itineraryActInfo = itineraryActInfo;
    this.itineraryActRoot = itineraryActRoot;
    this.progressView = progressView;
    // Links the included binding to this one so that rebinds of the outer layout also reach the
    // progress layout; it must follow the assignment because it reads this.progressView.
    setContainedBinding(this.progressView);
    this.resetBtn = resetBtn;
    this.resetFilterView = resetFilterView;
    this.subtitleView = subtitleView;
    this.temperatureTxt = temperatureTxt;
    this.textView6 = textView6;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * Inflates activity_itinerary, attaching it to root only when attachToRoot is true; root may be
   * null, in which case the inflated tree has no parent to take layout parameters from.
   */
  @NonNull
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller supply its own component; inflateInternal inflates the layout by resource id
   * and returns the matching binding, which is cast to this type.
   */
  @Deprecated
  @NonNull
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityItineraryBinding)inflateInternal(inflater, R.layout.activity_itinerary, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, using the default component.
   */
  @NonNull
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false to inflateInternal, so the returned tree stands alone and the
   * caller must add it to a hierarchy.
   */
  @Deprecated
  @NonNull
  public static ActivityItineraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityItineraryBinding)inflateInternal(inflater, R.layout.activity_itinerary, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the view is expected to
   * be the root of an activity_itinerary tree.
   */
  public static ActivityItineraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityItineraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.activity_itinerary, so the result is the binding that the
    // library associates with that layout.
    return (ActivityItineraryBinding)bind(component, view, R.layout.activity_itinerary);
  }
}
