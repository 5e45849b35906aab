/*
 * Declares a typed holder for the view_agents_list layout: a RecyclerView, the LinearLayout bottom
 * sheet, a header text view and a plain View spacer, with no bindable variable. The inflate
 * overloads build the tree from R.layout.view_agents_list, and the bind overloads wrap an existing
 * one. The shorter forms use the default binding component.
 */
package com.talteza.android.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talteza.android.R;

public abstract class ViewAgentsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView agentListView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final TextView flightsHeader;

  /**
   * Typed as plain View, so any view type in the layout can fill this field.
   */
  @NonNull
  public final View statusBarSpace;

  /**
   * Stores the four views exactly as the subclass passes them. One of them may be the layout root
   * itself.
   */
  protected ViewAgentsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView agentListView, LinearLayout bottomSheet, TextView flightsHeader, View statusBarSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agentListView = agentListView;
    this.bottomSheet = bottomSheet;
    this.flightsHeader = flightsHeader;
    this.statusBarSpace = statusBarSpace;
  }

  /**
   * With a non-null root, attachToRoot chooses between adding the tree to root and only taking its
   * layout parameters.
   */
  @NonNull
  public static ViewAgentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAgentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ViewAgentsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_agents_list, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the tree comes back detached and has no parent layout parameters.
   */
  @NonNull
  public static ViewAgentsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAgentsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ViewAgentsListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_agents_list, null, false, bindingComponent);
  }

  /**
   * For views already inflated from view_agents_list; the cast assumes that layout.
   */
  public static ViewAgentsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAgentsListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ViewAgentsListBinding)bind(bindingComponent, view, R.layout.view_agents_list);
  }
}
