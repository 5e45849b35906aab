package com.talteza.android.util.communicationUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.talteza.android.R;
import com.talteza.android.SplashActivity;
import com.talteza.android.model.deeplinks.DestinationDeepLinkModel;
import com.talteza.android.model.deeplinks.FlightDeepLinkModel;
import com.google.gson.GsonBuilder;

import java.util.Date;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.Branch;
import io.branch.referral.util.LinkProperties;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Shares searches as deep links. The link carries the deep-link model as JSON under
 * {@link SplashActivity#SEARCH_MODEL}, which SplashActivity reads back to open the same screen.
 */
public enum ShareMessageUtil {
    INSTANCE;

    private static final String TAG = ShareMessageUtil.class.getSimpleName();

    /**
     * Base of the links made without Branch's server.
     */
    private static final String LONG_LINK_BASE_URL = "https://app.link/";

    /**
     * Receives the link made for a search.
     */
    public interface ObtainDeepLink {
        void onDeepLinkObtained(String link);
    }

    /**
     * Makes the link and offers it through the system share sheet.
     *
     * @param imageUrl the preview image of the link
     * @param date     the departure date; the link's content expires then
     */
    public void shareCitiesWithDeepLink(Context context, DestinationDeepLinkModel model, String imageUrl, Date date) {
        generateBranchUrl(context, model, imageUrl, date, link -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            if (model instanceof FlightDeepLinkModel) {
                share.putExtra(Intent.EXTRA_SUBJECT, ((FlightDeepLinkModel) model).getDestination_city_name());
            }
            share.putExtra(Intent.EXTRA_TEXT, link);
            Intent chooser = Intent.createChooser(share, context.getString(R.string.offer_web_share_via));
            if (!(context instanceof Activity)) {
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(chooser);
        });
    }

    /**
     * Makes the link on a background thread and hands it to the callback on the main thread.
     * Branch makes a short link when it has a session; otherwise the link is a long one made here:
     * {@code https://app.link/?search_model=<URL-encoded JSON of the model>}.
     */
    public void generateBranchUrl(Context context, DestinationDeepLinkModel model, String imageUrl, Date date,
                                  ObtainDeepLink deepLink) {
        String searchModel = new GsonBuilder().disableHtmlEscaping().create().toJson(model);

        BranchUniversalObject branchObject = new BranchUniversalObject()
                .setContentImageUrl(imageUrl);
        if (model instanceof FlightDeepLinkModel) {
            branchObject.setTitle(((FlightDeepLinkModel) model).getDestination_city_name());
        }
        if (date != null) {
            branchObject.setContentExpiration(date);
        }
        LinkProperties linkProperties = new LinkProperties()
                .setFeature(Branch.FEATURE_TAG_SHARE)
                .addControlParameter(SplashActivity.SEARCH_MODEL, searchModel);

        Context appContext = context.getApplicationContext();
        Observable.fromCallable(() -> {
            // Null without a Branch session. With one, this waits for Branch's server and falls
            // back to Branch's own long link.
            String link = Branch.getInstance() == null ? null
                    : branchObject.getShortUrl(appContext, linkProperties, true);
            if (link == null) {
                link = Uri.parse(LONG_LINK_BASE_URL).buildUpon()
                        .appendQueryParameter(SplashActivity.SEARCH_MODEL, searchModel)
                        .build().toString();
            }
            return link;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deepLink::onDeepLinkObtained, error -> Log.e(TAG, "generateBranchUrl", error));
    }
}
