/*
 * Keeps the drawer views in step with the UserProfile variable: setUserProfile and invalidateAll
 * set dirty bits and request a rebind, and executeBindings later reads the profile and updates
 * visibility and text. The constructor finds the views once with mapBindings into a 16-slot array,
 * using the static id table for slots 7 to 15. The dirty bits in mDirtyFlags are shared between
 * the setters and executeBindings, and every method that touches them holds a lock on this.
 * Whether userProfile.isRegistered() is true decides both which menu entries show and what the
 * three user text lines say, and a null profile takes the unregistered side.
 */
package com.talteza.android.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.talteza.android.R;

public class DrawerBindingImpl extends DrawerBinding  {

    /**
     * The drawer layout includes no other layouts, so null goes to mapBindings.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns view ids to array slots; for example, R.id.drawer_menu_invite goes to slot 14,
        // which the private constructor casts to TextView for drawerMenuInvite.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer_background, 7);
        sViewsWithIds.put(R.id.header, 8);
        sViewsWithIds.put(R.id.drawer_profile_image, 9);
        sViewsWithIds.put(R.id.drawer_menu_inspiration, 10);
        sViewsWithIds.put(R.id.drawer_facebook_link, 11);
        sViewsWithIds.put(R.id.drawer_twitter_link, 12);
        sViewsWithIds.put(R.id.drawer_instagram_link, 13);
        sViewsWithIds.put(R.id.drawer_menu_invite, 14);
        sViewsWithIds.put(R.id.drawer_menu_invite_facebook, 15);
    }
    /**
     * Root RelativeLayout from slot 0, kept so its tag can be reset.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Collects the 16 view slots from root and forwards them to the private constructor.
     */
    public DrawerBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the expected view type in the order the base constructor wants, with 0
     * observed local fields; a slot holding a different view type throws ClassCastException here.
     */
    private DrawerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            );
        // Resets the tags on the six views updated in executeBindings, slots 1 to 6, and on the
        // root, and setRootTag then links the root view to this binding.
        this.drawerMenuLogInSignUp.setTag(null);
        this.drawerMenuLogOut.setTag(null);
        this.drawerMenuWishList.setTag(null);
        this.drawerUserCity.setTag(null);
        this.drawerUserName.setTag(null);
        this.drawerUserUsername.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the initial bind; until a profile is set, that pass shows the fallback strings
        // and the log-in entry.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough, because executeBindings checks the mask 0x3, which
                // already includes any pending 0x1 from setUserProfile.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit remains, even if only setUserProfile's 0x1 is set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6, also used by notifyPropertyChanged in setUserProfile, is the one variable
        // accepted; other ids return false with no side effects, and an object that is not a
        // UserProfile fails the cast.
        if (6 == variableId) {
            setUserProfile((com.talteza.android.model.talteZaPojo.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserProfile(@Nullable com.talteza.android.model.talteZaPojo.UserProfile UserProfile) {
        // The field is written before bit 0x1 is set under the lock, so any rebind that sees the
        // bit also reads this profile; notification and the rebind request happen after the lock
        // is released.
        this.mUserProfile = UserProfile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, since the constructor passed 0, so this never asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in a single locked step; bits set by a later
            // setUserProfile survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userProfileFirst_name1 = null;
        boolean userProfileIsRegistered = false;
        java.lang.String userProfileHome_city = null;
        java.lang.String userProfileUsername = null;
        java.lang.String userProfileLast_name1 = null;
        java.lang.String userProfileFirst_name = null;
        java.lang.String javaLangObjectStringJavaLangObjectUserProfileUserProfileLastNameUserProfileFirstName = null;
        // Taken once into a local so the whole pass uses one profile even if mUserProfile is
        // replaced concurrently.
        com.talteza.android.model.talteZaPojo.UserProfile userProfile = mUserProfile;
        int userProfileIsRegisteredViewGONEViewVISIBLE = 0;
        int userProfileIsRegisteredViewVISIBLEViewGONE = 0;

        // Either bit 0x1 (new profile) or bit 0x2 (invalidateAll) triggers a full recompute; with
        // a null profile, isRegistered stays false.
        if ((dirtyFlags & 0x3L) != 0) {


                if (userProfile != null) {
                    // read userProfile.isRegistered()
                    userProfileIsRegistered = userProfile.isRegistered();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // Marks which side of each conditional expression below is taken. Only 0x8, 0x20
                // and 0x800 are checked afterwards, and each gates a profile read that is needed
                // only when registered.
                if(userProfileIsRegistered) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
            }


                // read userProfileIsRegistered ? View.GONE : View.VISIBLE
                userProfileIsRegisteredViewGONEViewVISIBLE = ((userProfileIsRegistered) ? View.GONE : View.VISIBLE);
                // read userProfileIsRegistered ? View.VISIBLE : View.GONE
                userProfileIsRegisteredViewVISIBLEViewGONE = ((userProfileIsRegistered) ? View.VISIBLE : View.GONE);
        }
        // The username is read only for registered users; the other case uses a resource string.
        if (((dirtyFlags & 0x800L) != 0)) {



                if (userProfile != null) {
                    // read userProfile.username
                    userProfileUsername = userProfile.getUsername();
                }
        }
        // The display name is the first name, a space and then the last name; for example, Lea and
        // Moss give Lea Moss. A null part appears as the text null after concatenation.
        if (((dirtyFlags & 0x8L) != 0)) {



                if (userProfile != null) {
                    // read userProfile.first_name
                    userProfileFirst_name1 = userProfile.getFirst_name();
                    // read userProfile.last_name
                    userProfileLast_name1 = userProfile.getLast_name();
                }


                // read (userProfile.first_name) + (" ")
                userProfileFirst_name = (userProfileFirst_name1) + (" ");


                // read ((userProfile.first_name) + (" ")) + (userProfile.last_name)
                javaLangObjectStringJavaLangObjectUserProfileUserProfileLastNameUserProfileFirstName = (userProfileFirst_name) + (userProfileLast_name1);
        }
        // Home city is fetched only in the registered case; it can still be null, and that null
        // goes to setText.
        if (((dirtyFlags & 0x20L) != 0)) {



                if (userProfile != null) {
                    // read userProfile.home_city
                    userProfileHome_city = userProfile.getHome_city();
                }
        }

        // Updates all six views after a profile change or invalidateAll. Registered users get
        // logout, wish list and their own name, username and city; others get the log-in entry and
        // the drawer_earth and drawer_ananymus strings.
        if ((dirtyFlags & 0x3L) != 0) {

            this.drawerMenuLogInSignUp.setVisibility(userProfileIsRegisteredViewGONEViewVISIBLE);
            this.drawerMenuLogOut.setVisibility(userProfileIsRegisteredViewVISIBLEViewGONE);
            this.drawerMenuWishList.setVisibility(userProfileIsRegisteredViewVISIBLEViewGONE);
            // Each pass fetches the fallback text from the view's own resources.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.drawerUserCity, ((userProfileIsRegistered) ? userProfileHome_city : this.drawerUserCity.getResources().getString(R.string.drawer_earth)));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.drawerUserName, ((userProfileIsRegistered) ? javaLangObjectStringJavaLangObjectUserProfileUserProfileLastNameUserProfileFirstName : this.drawerUserName.getResources().getString(R.string.drawer_ananymus)));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.drawerUserUsername, ((userProfileIsRegistered) ? userProfileUsername : this.drawerUserUsername.getResources().getString(R.string.drawer_ananymus)));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
