/*
 * Shows the signed-in user's wishlist and profile photo. onCreate reads the profile once.
 * onCreateView either shows a connect prompt for users who are missing or unregistered, or builds
 * the list and calls loadWishes, which fetches on a background thread and posts the UI updates
 * through handler. A click opens the itinerary, and a long click offers a delete that updates the
 * list at once and the server in the background. Tapping the photo opens the image picker, and
 * onActivityResult stores the chosen path under the user's email for later loads.
 */
package com.talteza.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talteza.android.adapter.WishListAdapter;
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

public class WishesFragment extends Fragment implements WishListAdapter.LikedCityViewHolder.ClickListener, WishesListAdapter.CityViewHolder.ClickListener {
    private View progress;
    private RecyclerView wishList;
    private WishesListAdapter wishListAdapter;
    /**
     * A no-argument Handler binds to the Looper of the thread that creates the fragment;
     * loadWishes posts all view changes through it.
     */
    private Handler handler = new Handler();
    private UserProfile userProfile;
    private View info;
    private AnalyticsUtil mixPanelUtil;
    private CircleImageView userPhoto;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mixPanelUtil = AnalyticsUtil.getInstance(getContext());
        // May be null; onCreateView checks it before anything touches the list.
        userProfile = DataUtil.getUserProfile(getContext());
    }

    /**
     * Needs progress, info and wishListAdapter, so it may run only after onCreateView has built
     * the list path.
     */
    private void loadWishes() {
        progress.setVisibility(View.VISIBLE);

        new Thread(() -> {

            WishList wishList = WebServiceUtil.getInstance().loadUserWishlist(userProfile);

            if(wishList != null && wishList.isSuccess()) {
                handler.post(()-> {
                    // Collects one destination city id per wish; for example, three wishes yield
                    // three ids for the DataUtil cache, in the same order the adapter receives.
                    List<String> skyscannerCityIds = new ArrayList<>();
                    for(WishList.WishlistBean wishBean: wishList.getWishlist()) {
                        skyscannerCityIds.add(wishBean.getSkyscanner_city_id_destination());
                    }

                    DataUtil.updateWishes(skyscannerCityIds);

                    wishListAdapter.updateWishes(wishList.getWishlist());
                    progress.setVisibility(View.GONE);

                    if(wishList.getWishlist().size() == 0) {
                        info.setVisibility(View.VISIBLE);
                    }
                });
            } else {
                handler.post(()-> {
                    progress.setVisibility(View.GONE);

                    // A reply without success that still carries a list hides the spinner but
                    // shows no info view.
                    if(wishList == null || wishList.getWishlist() == null) {
                        info.setVisibility(View.VISIBLE);
                    }
                });
            }
        }).start();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wishes, container, false);
        progress = view.findViewById(R.id.progress_view);

        info = view.findViewById(R.id.info);
        userPhoto = (CircleImageView) view.findViewById(R.id.profile_image);

        View btnConnect = view.findViewById(R.id.btnConnect);
        btnConnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this activity and the ones below it in the task that share its affinity,
                // then opens the prehost screen.
                getActivity().finishAffinity();
                PrehostActivity.start(WishesFragment.this.getContext());
            }
        });

        // This early return leaves wishList and wishListAdapter null for unregistered users, and
        // no wishes are loaded.
        if(userProfile == null || !userProfile.isRegistered()) {
            info.setVisibility(View.VISIBLE);
            btnConnect.setVisibility(View.VISIBLE);

            TextView tvTitle = (TextView) view.findViewById(R.id.emptyDescription);
            tvTitle.setText(R.string.empty_wish_description_2);

            return view;
        }

        wishList = (RecyclerView) view.findViewById(R.id.recyclerView);

        LinearLayoutManager llm = new LinearLayoutManager(wishList.getContext());
        wishList.setLayoutManager(llm);

        wishListAdapter = new WishesListAdapter(this, getContext());
        wishList.setAdapter(wishListAdapter);
        // Replaces the LinearLayoutManager set above; the one-column staggered grid is the one in
        // use.
        wishList.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        wishList.setItemAnimator(new DefaultItemAnimator());
        loadWishes();


        // Picasso drops an earlier request into the same ImageView, so the load further down
        // decides the final image.
        String photoUrl = userProfile.getPhotoUrl();
        if(photoUrl != null && !photoUrl.isEmpty()) {
            Picasso.with(view.getContext())
                    .load(photoUrl)
                    .placeholder(R.drawable.ananymus)
                    .error(R.drawable.ananymus)
                    .into(userPhoto);
        }

        userPhoto.setOnClickListener(v -> {
            ImagePicker.with(this)
                    .setFolderMode(true)
                    .setFolderTitle("Folder")
                    .setImageTitle("Tap to select")
                    .setMultipleMode(false)
                    .setShowCamera(true)
                    .start();
        });
        // A locally picked picture, stored per email, takes precedence over the profile's remote
        // photo URL.
        String userPicturePath = null;
        if(userProfile.email != null && !userProfile.email.isEmpty()) {
            userPicturePath = PrefUtil.getUserPicturePath(view.getContext(), userProfile.email);
        }
        if(userPicturePath != null) {
            Picasso.with(view.getContext())
                    .load(new File(userPicturePath))
                    .placeholder(R.drawable.ananymus)
                    .error(R.drawable.ananymus)
                    .into(userPhoto);
        } else {
            String userPhotoUri = userProfile.photoUrl;
            if(userPhotoUri != null && !userPhotoUri.isEmpty()) {
                Picasso.with(view.getContext())
                        .load(userPhotoUri)
                        .placeholder(R.drawable.ananymus)
                        .error(R.drawable.ananymus)
                        .into(userPhoto);
            }
        }

        return view;
    }

    @Override
    public void onItemClicked(int pos) {
        WishList.WishlistBean city = wishListAdapter.getWish(pos);

        ItineraryActivity.start(getContext(), city, null);
    }

    @Override
    public boolean onItemLongClicked(int pos, View v) {
        if(isAdded()) {
            showPopupMenu(pos, v);
        }

        return false;
    }

    private void showPopupMenu(int pos, View view) {
        // inflate menu
        Context contextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.PopupStyle);
        PopupMenu popup = new PopupMenu(contextThemeWrapper, view);

        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_wish_list, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.menu_wish_list_delete:
                    removeItemFromWishList(pos);
                    return true;

                default:
            }
            return false;
        });
        popup.show();
    }

    private void removeItemFromWishList(int pos) {

        // The wish is read before removeWish, since afterwards pos points at the next item.
        mixPanelUtil.sendRemoveFlightFromWishlist(wishListAdapter.getWish(pos).getSkyscanner_city_id_destination());

        int id = (wishListAdapter.getWish(pos)).getId();

        // The server result is ignored, and the local list changes without waiting for it.
        new AsyncTask<Void, Void, Integer>() {
            @Override
            protected Integer doInBackground(Void... params) {
                return WebServiceUtil.getInstance().removeWish(id, userProfile);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        wishListAdapter.removeWish(pos);
        // The same position is applied to the DataUtil wish list, which loadWishes filled in the
        // adapter's order.
        DataUtil.removeWish(pos);

        Analytics.getInstance().onProfileWishListRemoved();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Get a list of picked images
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // Multiple mode is off in the picker, so only the first image is used; an empty list
            // changes nothing.
            ArrayList<Image> images = data.getParcelableArrayListExtra("ImagePickerImages");
            if(images.size() > 0) {
                // Keyed by the current profile's email, matching the lookup in onCreateView on the
                // next launch.
                PrefUtil.setUserPicturePath(getContext(), images.get(0).getPath(), DataUtil.getUserProfile(getContext()).email);
                Picasso.with(getContext())
                        .load(new File(images.get(0).getPath()))
                        .placeholder(R.drawable.ananymus)
                        .error(R.drawable.ananymus)
                        .into(userPhoto);
            }
        }
    }

}
