/*
 * Declares typed references to the views of the drawer2 layout and one nullable UserProfile
 * variable, and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Each factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.drawer2. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). The constructor only stores the views it receives, and a
 * subclass that implements setUserProfile pushes the user data into them.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talteza.android.R;
import com.talteza.android.model.talteZaPojo.UserProfile;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every view field is final and set once in the constructor, so a binding never switches to other
 * views; subclasses supply the view instances and the concrete setUserProfile.
 */
public abstract class Drawer2Binding extends ViewDataBinding {
  @NonNull
  public final ImageView drawerBackground;

  @NonNull
  public final ImageView drawerFacebookLink;

  @NonNull
  public final ImageView drawerInstagramLink;

  @NonNull
  public final TextView drawerMenuInspiration;

  @NonNull
  public final TextView drawerMenuInvite;

  @NonNull
  public final TextView drawerMenuInviteFacebook;

  @NonNull
  public final TextView drawerMenuLogInSignUp;

  @NonNull
  public final TextView drawerMenuLogOut;

  @NonNull
  public final TextView drawerMenuWishList;

  @NonNull
  public final CircleImageView drawerProfileImage;

  @NonNull
  public final ImageView drawerTwitterLink;

  @NonNull
  public final TextView drawerUserCity;

  @NonNull
  public final TextView drawerUserName;

  @NonNull
  public final TextView drawerUserUsername;

  @NonNull
  public final LinearLayout header;

  @Bindable
  protected UserProfile mUserProfile;

  /**
   * Passes the binding component, root view and count of observed local fields straight to
   * ViewDataBinding, then takes fifteen views in a fixed order. Several parameters share the type
   * TextView or ImageView, so a subclass that swaps two of them still compiles but wires the wrong
   * view.
   */
  protected Drawer2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView drawerBackground, ImageView drawerFacebookLink, ImageView drawerInstagramLink,
      TextView drawerMenuInspiration, TextView drawerMenuInvite, TextView drawerMenuInviteFacebook,
      TextView drawerMenuLogInSignUp, TextView drawerMenuLogOut, TextView drawerMenuWishList,
      CircleImageView drawerProfileImage, ImageView drawerTwitterLink, TextView drawerUserCity,
      TextView drawerUserName, TextView drawerUserUsername, LinearLayout header) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerBackground = drawerBackground;
    this.drawerFacebookLink = drawerFacebookLink;
    this.drawerInstagramLink = drawerInstagramLink;
    this.drawerMenuInspiration = drawerMenuInspiration;
    this.drawerMenuInvite = drawerMenuInvite;
    this.drawerMenuInviteFacebook = drawerMenuInviteFacebook;
    this.drawerMenuLogInSignUp = drawerMenuLogInSignUp;
    this.drawerMenuLogOut = drawerMenuLogOut;
    this.drawerMenuWishList = drawerMenuWishList;
    this.drawerProfileImage = drawerProfileImage;
    this.drawerTwitterLink = drawerTwitterLink;
    this.drawerUserCity = drawerUserCity;
    this.drawerUserName = drawerUserName;
    this.drawerUserUsername = drawerUserUsername;
    this.header = header;
  }

  /**
   * Implementations store the profile and schedule a rebind, and null is accepted.
   */
  public abstract void setUserProfile(@Nullable UserProfile userProfile);

  /**
   * Returns the stored field directly, so it shows the last value set even before the views have
   * been rebound.
   */
  @Nullable
  public UserProfile getUserProfile() {
    return mUserProfile;
  }

  /**
   * Inflates drawer2 with the default component, and attachToRoot decides whether the new
   * hierarchy is added to root.
   */
  @NonNull
  public static Drawer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller choose the binding component, and the two-argument inflate is the only other
   * path that reaches inflateInternal.
   */
  @Deprecated
  @NonNull
  public static Drawer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<Drawer2Binding>inflateInternal(inflater, R.layout.drawer2, root, attachToRoot, component);
  }

  /**
   * Uses the default component with no parent.
   */
  @NonNull
  public static Drawer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null parent and attachToRoot false, so the caller must add the returned root view to
   * a container itself.
   */
  @Deprecated
  @NonNull
  public static Drawer2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<Drawer2Binding>inflateInternal(inflater, R.layout.drawer2, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from drawer2 instead of inflating a new one, using the
   * default component.
   */
  public static Drawer2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Drawer2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library returning a Drawer2Binding for R.layout.drawer2.
    return (Drawer2Binding)bind(component, view, R.layout.drawer2);
  }
}
