/*
 * Declares the typed view holder for the item_travel_agent layout, with an image, a name label, a
 * price label and a select button, plus one bindable TravelAgent variable. The subclass implements
 * setAgent, which stores the agent in mAgent and schedules a rebind that copies the agent's data
 * into the views; getAgent reads that same field back. Callers get an instance through inflate,
 * which creates R.layout.item_travel_agent, or through bind on an existing view, with the
 * component-free overloads passing DataBindingUtil's default component.
 */
package com.talteza.android.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteza.android.R;
import com.talteza.android.model.flightModel.TravelAgent;

public abstract class ItemTravelAgentBinding extends ViewDataBinding {

  /**
   * Parameters arrive in alphabetical order of field name, and the subclass maps each one from its
   * slot in the bindings array.
   */
  protected ItemTravelAgentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView agentImg, TextView agentName, TextView price, Button selectBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agentImg = agentImg;
    this.agentName = agentName;
    this.price = price;
    this.selectBtn = selectBtn;
  }

  /**
   * Implemented by the subclass, which must also record the change so the views are refreshed on
   * the next rebind.
   */
  public abstract void setAgent(@Nullable TravelAgent agent);

  @Nullable
  public TravelAgent getAgent() {
    // Returns null until setAgent has been called, and afterwards returns whatever object was last
    // passed in, null included.
    return mAgent;
  }

  @NonNull
  public final ImageView agentImg;

  @NonNull
  public final TextView agentName;

  @NonNull
  public final TextView price;

  @NonNull
  public final Button selectBtn;

  /**
   * Holds the bound agent; it is protected so that the subclass can write it directly in setAgent
   * and read it during a rebind.
   */
  @Bindable
  protected TravelAgent mAgent;

  @NonNull
  public static ItemTravelAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemTravelAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_travel_agent, attaching it to root only if
    // attachToRoot is true, and returns its binding.
    return (ItemTravelAgentBinding)ViewDataBinding.<ItemTravelAgentBinding>inflateInternal(inflater, R.layout.item_travel_agent, root, attachToRoot, component);
  }

  @NonNull
  public static ItemTravelAgentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ItemTravelAgentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller receives a detached root to add
    // itself.
    return (ItemTravelAgentBinding)ViewDataBinding.<ItemTravelAgentBinding>inflateInternal(inflater, R.layout.item_travel_agent, null, false, component);
  }

  public static ItemTravelAgentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ItemTravelAgentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id chooses the binding class the library builds for the given view.
    return (ItemTravelAgentBinding)bind(component, view, R.layout.item_travel_agent);
  }
}
