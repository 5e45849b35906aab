/*
 * Shows a scrolling list of friends inside a fragment. onCreateView inflates fragment_friends and
 * gives its RecyclerView a vertical LinearLayoutManager, a FriendListAdapter that reports clicks
 * back to this fragment, and a default item animator. It then calls populateFriendList, which
 * builds a fixed set of sixteen Clickbyer entries, each a display name and an image address, and
 * passes them to updateFriends. The click callbacks ignore their input.
 */
package com.talteza.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talteza.android.adapter.FriendListAdapter;
import com.talteza.android.model.Clickbyer;

import java.util.ArrayList;
import java.util.List;

public class FriendsFragment extends Fragment implements FriendListAdapter.FriendViewHolder.ClickListener {

    /**
     * Both fields are assigned only in onCreateView, so they are null until the view exists and
     * are replaced whenever the view is recreated.
     */
    FriendListAdapter friendListAdapter;

    RecyclerView friendList;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so setup
     * belongs in arguments or lifecycle methods, not constructor parameters.
     */
    public FriendsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the framework adds the returned view to the container
        // itself; attaching it here as well would give it a parent twice.
        View view = inflater.inflate(R.layout.fragment_friends, container, false);

        friendList = (RecyclerView) view.findViewById(R.id.friends_fr_list);
        LinearLayoutManager linearLay = new LinearLayoutManager(this.getActivity().getBaseContext());
        friendList.setLayoutManager(linearLay);
        // Passing this registers the fragment as the click listener, so the adapter reports
        // positions to onItemClicked and onItemLongClicked.
        friendListAdapter = new FriendListAdapter(this.getContext(), this);
        friendList.setAdapter(friendListAdapter);
        friendList.setItemAnimator(new DefaultItemAnimator());
        // Must run after the adapter is assigned; called earlier, friendListAdapter would still be
        // null.
        populateFriendList();

        return view;
    }

    void populateFriendList()
    {
        // A fresh list is built on each call, so a repeat call hands the adapter another full copy
        // of the same sixteen entries.
        List<Clickbyer> arr = new ArrayList<Clickbyer>();
        arr.add(new Clickbyer("Francis Stafford", "http://www.faceaface-paris.com/wp-content/uploads/2015/07/carre_homme.jpg"));
        arr.add(new Clickbyer("William Woods", "http://1.media.collegehumor.cvcdn.com/14/45/7d51a082762115b56229fc6b741c1438.jpg"));
        arr.add(new Clickbyer("Roger Hall", "http://4.bp.blogspot.com/_swsjr9IQ2no/TRpXhOcXhmI/AAAAAAAAlRo/KMGNkc3UgY4/s640/Matt-Damon_4.jpg"));
        arr.add(new Clickbyer("Sem Carr", "http://cdn2-www.thefashionspot.com/assets/uploads/gallery/tb-the-best-haircut-for-your-face-shape/oval.jpg"));
        arr.add(new Clickbyer("James McCoy", "https://s.yimg.com/ny/api/res/1.2/Lp4PWVBkTTLzmN3NGWqj1A--/YXBwaWQ9aGlnaGxhbmRlcjtzbT0xO3c9ODAwO2lsPXBsYW5l/http://67.media.tumblr.com/5bed9688c5dd729ce6deeef0aa6ef4c5/tumblr_inline_o81us8Mk631tiffji_1280.jpg"));
        arr.add(new Clickbyer("Kitt", "https://si.wsj.net/public/resources/images/BN-NA293_0416LA_750V_20160310141035.jpg"));
        arr.add(new Clickbyer("Den Butler", "http://1.media.collegehumor.cvcdn.com/14/45/7d51a082762115b56229fc6b741c1438.jpg"));
        arr.add(new Clickbyer("Kurt", "http://4.bp.blogspot.com/_swsjr9IQ2no/TRpXhOcXhmI/AAAAAAAAlRo/KMGNkc3UgY4/s640/Matt-Damon_4.jpg"));
        arr.add(new Clickbyer("Sem Douglas", "http://cdn2-www.thefashionspot.com/assets/uploads/gallery/tb-the-best-haircut-for-your-face-shape/oval.jpg"));
        arr.add(new Clickbyer("John Sanders", "https://s.yimg.com/ny/api/res/1.2/Lp4PWVBkTTLzmN3NGWqj1A--/YXBwaWQ9aGlnaGxhbmRlcjtzbT0xO3c9ODAwO2lsPXBsYW5l/http://67.media.tumblr.com/5bed9688c5dd729ce6deeef0aa6ef4c5/tumblr_inline_o81us8Mk631tiffji_1280.jpg"));
        arr.add(new Clickbyer("Matthew Turner", "https://si.wsj.net/public/resources/images/BN-NA293_0416LA_750V_20160310141035.jpg"));
        arr.add(new Clickbyer("Den Charles", "http://1.media.collegehumor.cvcdn.com/14/45/7d51a082762115b56229fc6b741c1438.jpg"));
        arr.add(new Clickbyer("Kurt Newton", "http://4.bp.blogspot.com/_swsjr9IQ2no/TRpXhOcXhmI/AAAAAAAAlRo/KMGNkc3UgY4/s640/Matt-Damon_4.jpg"));
        arr.add(new Clickbyer("Sem Jenkins", "http://cdn2-www.thefashionspot.com/assets/uploads/gallery/tb-the-best-haircut-for-your-face-shape/oval.jpg"));
        arr.add(new Clickbyer("John Derek", "https://s.yimg.com/ny/api/res/1.2/Lp4PWVBkTTLzmN3NGWqj1A--/YXBwaWQ9aGlnaGxhbmRlcjtzbT0xO3c9ODAwO2lsPXBsYW5l/http://67.media.tumblr.com/5bed9688c5dd729ce6deeef0aa6ef4c5/tumblr_inline_o81us8Mk631tiffji_1280.jpg"));
        arr.add(new Clickbyer("Son Charles Parks", "https://si.wsj.net/public/resources/images/BN-NA293_0416LA_750V_20160310141035.jpg"));
        friendListAdapter.updateFriends(arr);
    }

    @Override
    public void onItemClicked(int pos) {

    }

    @Override
    public boolean onItemLongClicked(int pos) {
        return false;
    }
}
