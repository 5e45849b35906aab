/*
 * Gives typed access to the views with ids in the activity_quarter layout, plus the binding of its
 * included agents list. That layout includes two web views, a list, a bottom menu and a floating
 * action menu with filter and sort buttons. The static inflate methods build the view tree from
 * the layout resource and return the binding the data binding library chooses for it, while the
 * bind methods wrap a tree that is already inflated. The constructor stores the references a
 * subclass resolves, and it registers the agents list binding so that rebinds and lifecycle
 * updates pass through to it.
 */
package com.talteza.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talteza.android.R;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

/**
 * Abstract so the view types are fixed here, while the subclass picked at inflation time finds the
 * views; each field is final and assigned once.
 */
public abstract class ActivityQuarterBinding extends ViewDataBinding {
  /**
   * A binding of the included agents list layout rather than a view, so it keeps its own pending
   * state, which this binding drives.
   */
  @NonNull
  public final ViewAgentsListBinding agentList;

  @NonNull
  public final ImageView background;

  @NonNull
  public final RelativeLayout bottomMenu;

  @NonNull
  public final Button bottomMenuButton;

  @NonNull
  public final TextView bottomMenuTitle;

  /**
   * The layout's root view, exposed like the other views.
   */
  @NonNull
  public final CoordinatorLayout destinationActRoot;

  @NonNull
  public final TextView emptyDataView;

  @NonNull
  public final FloatingActionButton filterFab;

  @NonNull
  public final WebView internalWebview;

  @NonNull
  public final ProgressBar loadingProgressPB;

  @NonNull
  public final FloatingActionMenu menuFab;

  @NonNull
  public final AppCompatTextView progressText;

  /**
   * A plain layout here, not an included binding, so nothing is registered for it.
   */
  @NonNull
  public final ConstraintLayout progressView;

  @NonNull
  public final RecyclerView quarterList;

  @NonNull
  public final FloatingActionButton sortFab;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final View toolbar;

  @NonNull
  public final WebView webView;

  /**
   * _localFieldCount sizes the base class's observed slots; each view argument is stored as given
   * in the field of the same name.
   */
  protected ActivityQuarterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewAgentsListBinding agentList, ImageView background, RelativeLayout bottomMenu,
      Button bottomMenuButton, TextView bottomMenuTitle, CoordinatorLayout destinationActRoot,
      TextView emptyDataView, FloatingActionButton filterFab, WebView internalWebview,
      ProgressBar loadingProgressPB, FloatingActionMenu menuFab, AppCompatTextView progressText,
      ConstraintLayout progressView, RecyclerView quarterList, FloatingActionButton sortFab,
      TextView textView, TextView textView2, View toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agentList = agentList;
    // Registers the included binding with this one, so rebinds of the outer layout also reach the
    // agents list; it must follow the assignment it reads.
    setContainedBinding(this.agentList);
    this.background = background;
    this.bottomMenu = bottomMenu;
    this.bottomMenuButton = bottomMenuButton;
    this.bottomMenuTitle = bottomMenuTitle;
    this.destinationActRoot = destinationActRoot;
    this.emptyDataView = emptyDataView;
    this.filterFab = filterFab;
    this.internalWebview = internalWebview;
    this.loadingProgressPB = loadingProgressPB;
    this.menuFab = menuFab;
    this.progressText = progressText;
    this.progressView = progressView;
    this.quarterList = quarterList;
    this.sortFab = sortFab;
    this.textView = textView;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * Inflates activity_quarter, attaching it to root only if attachToRoot is true; a null root
   * means no parent supplies layout parameters.
   */
  @NonNull
  public static ActivityQuarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by resource id with the given component and returns the matching
    // binding, which is cast to this type.
    return (ActivityQuarterBinding)inflateInternal(inflater, R.layout.activity_quarter, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and the default component.
   */
  @NonNull
  public static ActivityQuarterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityQuarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false mean the caller must add the returned tree to a hierarchy itself.
    return (ActivityQuarterBinding)inflateInternal(inflater, R.layout.activity_quarter, null, false, component);
  }

  /**
   * Wraps an already inflated activity_quarter tree instead of inflating a new one.
   */
  public static ActivityQuarterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuarterBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by R.layout.activity_quarter, so the cast yields the binding the library
    // pairs with that layout.
    return (ActivityQuarterBinding)bind(component, view, R.layout.activity_quarter);
  }
}
