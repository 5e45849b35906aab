/*
 * Shows the user's profile screen: a round photo that can be replaced from the device gallery or
 * camera and, for registered users, a list of saved wishes fetched from the web service. onCreate
 * reads the stored UserProfile, sets up the toolbar and photo, then either shows a connect prompt
 * or builds the RecyclerView and calls loadWishes. loadWishes fetches on a worker thread and posts
 * results to the UI thread, which fills the adapter and mirrors the destination ids through
 * DataUtil. A long press opens a popup whose delete item removes the wish from the server, the
 * adapter and DataUtil together, and onDestroy walks the view tree to detach drawables.
 */
package com.talteza.android;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talteza.android.adapter.WishesListAdapter;
import com.talteza.android.model.talteZaPojo.UserProfile;
import com.talteza.android.model.wishlist.WishList;
import com.talteza.android.util.AnalyticsUtil;
import com.talteza.android.util.DataUtil;
import com.talteza.android.util.PrefUtil;
import com.talteza.android.util.WebUtil.WebServiceUtil;
import com.talteza.android.util.analytics.Analytics;
import com.nguyenhoanglam.imagepicker.model.Image;
import com.nguyenhoanglam.imagepicker.ui.imagepicker.ImagePicker;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfileExpActivity extends BaseActivity implements WishesListAdapter.CityViewHolder.ClickListener {
    private static final int REQUEST_CODE_PICKER = 11235;
    private static final String TAG = "ProfileExpActivity";

    /**
     * Read once in onCreate and reused by loadWishes and the remove request, so both act for the
     * same profile.
     */
    UserProfile userProfile;

    CircleImageView userPhoto;
    RecyclerView wishList;
    /**
     * Created only in the registered branch of onCreate; row clicks and removals use it, and rows
     * exist only in that branch.
     */
    WishesListAdapter wishListAdapter;
    private AnalyticsUtil mixPanelUtil;
    View progress;
    View info;

    public ProfileExpActivity() {
    }

    /**
     * FLAG_ACTIVITY_NO_ANIMATION suppresses the opening transition, matching the zero-animation
     * exit in finish().
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, ProfileExpActivity.class);
        starter.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_profile_exp);
        mixPanelUtil = AnalyticsUtil.getInstance(this);

        userProfile = DataUtil.getUserProfile(this);

        progress = findViewById(R.id.progress_view);
        info = findViewById(R.id.info);
        setupToolbar();

        initUserDataFields();


        // A missing or unregistered profile gets the info panel with a connect button instead of a
        // list; wishList and wishListAdapter then stay null.
        if(userProfile == null || !userProfile.isRegistered()) {
            info.setVisibility(View.VISIBLE);
            View btn = findViewById(R.id.btnConnect);
            btn.setVisibility(View.VISIBLE);
            ((TextView)findViewById(R.id.emptyDescription)).setText(R.string.empty_wish_description_2);
        } else {
            wishList = (RecyclerView) findViewById(R.id.recyclerView);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
            wishList.setLayoutManager(linearLayoutManager);

            wishListAdapter = new WishesListAdapter(this, this);
            wishList.setAdapter(wishListAdapter);

            // Staggered grid view
            final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
            // Replaces the LinearLayoutManager set above. One vertical span lays the wishes out as a
            // single column.
            wishList.setLayoutManager(staggeredGridLayoutManager);
            wishList.setItemAnimator(new DefaultItemAnimator());

            loadWishes();
        }

        // The button only closes this screen, returning to whatever activity lies beneath it;
        // finish() only schedules the close, so the analytics call still runs.
        findViewById(R.id.btnExplorer).setOnClickListener(v -> {
            finish();

            Analytics.getInstance().onBottomBarExplorerClicked();
        });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);//removes slide out animation
    }

    private void loadWishes() {
        // The network call must stay off the main thread; every view change goes through
        // runOnUiThread and first checks isFinishing, because the screen may close while the
        // request is pending.
        new Thread(() -> {
            runOnUiThread(() -> {
                // show loading
                if(! isFinishing())
                    progress.setVisibility(View.VISIBLE);
            });

            WishList wishlist = WebServiceUtil.getInstance().loadUserWishlist(userProfile);

            // Three outcomes: success fills the list; failure with no response or no list shows
            // the info panel; failure that still carries a list only hides the spinner.
            if (wishlist != null && wishlist.isSuccess()) {
                runOnUiThread(() -> {
                    if(isFinishing()) return;
                    // hide loading
                    // The adapter sorts the list in place, so the ids are collected afterwards:
                    // one destination id per wish, in row order, so that DataUtil.removeWish(position)
                    // removes the row's own id.
                    wishListAdapter.updateWishes(wishlist.getWishlist());
                    List<String> ids = new ArrayList<>();
                    for (WishList.WishlistBean wishlistBean : wishlist.getWishlist()) {
                        ids.add(wishlistBean.getSkyscanner_city_id_destination());
                    }
                    DataUtil.updateWishes(ids);
                    progress.setVisibility(View.GONE);
                    // A successful but empty list, for example size 0, shows the info panel so the
                    // screen is not blank.
                    if(wishlist.getWishlist().size() == 0)
                        info.setVisibility(View.VISIBLE);
                });

            }else {
                runOnUiThread(() -> {
                    if(isFinishing()) return;
                    progress.setVisibility(View.GONE);
                    if(wishlist == null || wishlist.getWishlist() == null)
                        info.setVisibility(View.VISIBLE);
                });
            }
        }).start();
    }


    /**
     * The ContextThemeWrapper applies PopupStyle to the menu only; the row position is fixed at
     * long-press time and passed on to the delete action.
     */
    private void showPopupMenu(final int position, View view) {
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(this, R.style.PopupStyle);
        PopupMenu popupMenu = new PopupMenu(contextWrapper, view);
        popupMenu.inflate(R.menu.menu_wish_list);
        popupMenu.setOnMenuItemClickListener(
                new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Only the delete item is handled; returning false for anything else
                        // leaves that item unconsumed.
                        switch (item.getItemId()) {
                            case R.id.menu_wish_list_delete:
                                removeItemFromWishList(position);
                                return true;
                            default:
                                return false;
                        }
                    }
                });
        popupMenu.show();
    }

    /**
     * The wish is read for its destination id and server id before removal, because once
     * removeWish runs, the same position points at the next row or past the end.
     */
    private void removeItemFromWishList(final int position) {
        mixPanelUtil.sendRemoveFlightFromWishlist(wishListAdapter.getWish(position).getSkyscanner_city_id_destination());
        final int id = wishListAdapter.getWish(position).getId();

        AsyncTask<Void, Void, Integer> removeWishTask = new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return WebServiceUtil.getInstance().removeWish(id, userProfile);
            }
        };
        // THREAD_POOL_EXECUTOR runs the request in parallel rather than on AsyncTask's serial
        // queue; the row is removed locally right away, without waiting for the server's answer.
        removeWishTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        wishListAdapter.removeWish(position);
        DataUtil.removeWish(position);
        Analytics.getInstance().onProfileWishListRemoved();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // An empty title leaves the toolbar showing only its menu, and zero elevation removes
            // its shadow.
            ab.setTitle("");
            ab.setElevation(0f);
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_profile, menu);
        return true;
    }

    /**
     * Photo priority: a picture the user picked, stored by PrefUtil under the profile email, wins
     * over the profile photo URL. The URL may be requested first, but a later Picasso request into
     * the same view replaces it.
     */
    private void initUserDataFields() {
        UserProfile userProfile = DataUtil.getUserProfile(getApplicationContext());
        userPhoto = (CircleImageView) findViewById(R.id.profile_image);
        String photoUrl = userProfile.getPhotoUrl();
        if (photoUrl != null && !photoUrl.isEmpty()) {
            Picasso.with(this)
                    .load(photoUrl)
                    .placeholder(R.drawable.ananymus)
                    .error(R.drawable.ananymus)
                    .into(userPhoto);
        }
        // Opens a single-image picker that also offers the camera; the chosen image comes back
        // through onActivityResult.
        userPhoto.setOnClickListener(view -> ImagePicker.with(this)
                .setFolderMode(true)
                .setFolderTitle("Folder")
                .setImageTitle("Tap to select")
                .setMultipleMode(false)
                .setShowCamera(true)
                .start());

        String savedPhoto = null;
        if (userProfile.email != null && !userProfile.email.isEmpty())
            savedPhoto = PrefUtil.getUserPicturePath(this, userProfile.email);
        if (savedPhoto != null)
            Picasso.with(this)
                    .load(new File(savedPhoto))
                    .placeholder(R.drawable.ananymus)
                    .error(R.drawable.ananymus)
                    .into(userPhoto);
        else {
            String profilePhotoUrl = userProfile.photoUrl;
            if (profilePhotoUrl != null && !profilePhotoUrl.isEmpty()) {
                Picasso.with(this)
                        .load(profilePhotoUrl)
                        .placeholder(R.drawable.ananymus)
                        .error(R.drawable.ananymus)
                        .into(userPhoto);
            }

        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with request code 100 are handled. The path is saved under the user's email
        // so that initUserDataFields shows it again on the next visit.
        if (requestCode == 100 && resultCode == RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            // Multiple mode is off, so only the first entry is used.
            if (images.size() > 0) {
                // get image
                PrefUtil.setUserPicturePath(ProfileExpActivity.this, images.get(0).getPath(), DataUtil.getUserProfile(getApplicationContext()).email);
                Picasso.with(ProfileExpActivity.this)
                        .load(new File(images.get(0).getPath()))
                        .placeholder(R.drawable.ananymus)
                        .error(R.drawable.ananymus)
                        .into(userPhoto);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The custom animation set right after onBackPressed replaces the default transition
            // for the closing screen.
            case android.R.id.home:
                onBackPressed();
                overridePendingTransition(R.animator.activity_appear_alpha, R.animator.activity_disappear_to_right);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drawables are detached before the root's views are removed, then a garbage collection is
        // requested.
        unbindDrawables(findViewById(R.id.profile_act_root));
        Runtime.getRuntime().gc();
    }

    /**
     * Works recursively: it clears background callbacks and ImageView bitmaps, then empties each
     * ViewGroup. AdapterView is skipped because removeAllViews throws
     * UnsupportedOperationException there.
     */
    private void unbindDrawables(View view) {

        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ImageView) {
            ((ImageView)view).setImageBitmap(null);
        }else if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            // Children are visited before removeAllViews; after it, getChildCount would return 0
            // and nothing below would be reached.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    @Override
    public void onItemClicked(int position) {
        WishList.WishlistBean wishListItem = wishListAdapter.getWish(position);
        // Skips navigation when a click arrives after the screen has begun closing.
        if(! isFinishing()) {
            ItineraryActivity.start(this, wishListItem, null);
        }
    }

    @Override
    public boolean onItemLongClicked(int position, View view) {
        if(! isFinishing())
            showPopupMenu(position, view);
        // Always returns false after showing the popup.
        return false;
    }

    public void onConnectClick(View view) {
        // finishAffinity closes this screen and those beneath it in the task, so back from
        // PrehostActivity cannot return here.
        finishAffinity();
        PrehostActivity.start(this);
    }
}
