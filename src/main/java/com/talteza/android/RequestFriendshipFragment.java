/*
 * Shows a scrolling list of people in a fragment. onCreateView builds a RecyclerView with a
 * PeopleListAdapter and then fills it at once from a fixed in-code list, with no loading or
 * network step. Clicks and long presses come back through the adapter's ClickListener, and this
 * fragment takes no action on either.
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

import com.talteza.android.adapter.PeopleListAdapter;
import com.talteza.android.model.Person;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's ClickListener so that row taps are reported to this fragment.
 */
public class RequestFriendshipFragment extends Fragment implements PeopleListAdapter.PeopleViewHolder.ClickListener {
    /**
     * Both fields are reassigned every time onCreateView runs, so they always refer to the current
     * view hierarchy.
     */
    RecyclerView peopleList;
    PeopleListAdapter peopleListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself;
        // passing container still gives the root its layout parameters.
        View v = inflater.inflate(R.layout.fragment_request_friendship, container, false);

        peopleList = (RecyclerView) v.findViewById(R.id.request_friendship_fr_list);

        // getActivity() is non-null here because onCreateView runs only while the fragment is
        // attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        peopleList.setLayoutManager(linearLayoutManager);

        // The adapter starts empty. Rows appear once populatePeopleList() below supplies data.
        peopleListAdapter = new PeopleListAdapter(getContext(),this);
        peopleList.setAdapter(peopleListAdapter);

        peopleList.setItemAnimator(new DefaultItemAnimator());
        // Runs after setAdapter, so the rows are available for the first layout pass.
        populatePeopleList();

        return v;
    }

    /**
     * Builds sixteen entries in display order; several image addresses repeat across entries, so
     * the same picture can appear in more than one row.
     */
    void populatePeopleList(){
        List<Person> personList = new ArrayList<>();
        personList.add(new Person("","Francis Stafford",
                "http://www.faceaface-paris.com/wp-content/uploads/2015/07/carre_homme.jpg"));
        personList.add(new Person("","William Woods",
                "http://1.media.collegehumor.cvcdn.com/14/45/7d51a082762115b56229fc6b741c1438.jpg"));
        personList.add(new Person("","Roger Hall",
                "http://4.bp.blogspot.com/_swsjr9IQ2no/TRpXhOcXhmI/AAAAAAAAlRo/KMGNkc3UgY4/s640/Matt-Damon_4.jpg"));
        personList.add(new Person("","Sem Carr",
                "http://cdn2-www.thefashionspot.com/assets/uploads/gallery/tb-the-best-haircut-for-your-face-shape/oval.jpg"));
        personList.add(new Person("","James McCoy",
                "https://s.yimg.com/ny/api/res/1.2/Lp4PWVBkTTLzmN3NGWqj1A--/YXBwaWQ9aGlnaGxhbmRlcjtzbT0xO3c9ODAwO2lsPXBsYW5l/http://67.media.tumblr.com/5bed9688c5dd729ce6deeef0aa6ef4c5/tumblr_inline_o81us8Mk631tiffji_1280.jpg"));
        personList.add(new Person("","Kitt",
                "https://si.wsj.net/public/resources/images/BN-NA293_0416LA_750V_20160310141035.jpg"));
        personList.add(new Person("","Den Butler",
                "http://1.media.collegehumor.cvcdn.com/14/45/7d51a082762115b56229fc6b741c1438.jpg"));
        personList.add(new Person("","Kurt",
                "http://4.bp.blogspot.com/_swsjr9IQ2no/TRpXhOcXhmI/AAAAAAAAlRo/KMGNkc3UgY4/s640/Matt-Damon_4.jpg"));
        personList.add(new Person("","Sem Douglas",
                "http://cdn2-www.thefashionspot.com/assets/uploads/gallery/tb-the-best-haircut-for-your-face-shape/oval.jpg"));
        personList.add(new Person("","John Sanders",
                "https://s.yimg.com/ny/api/res/1.2/Lp4PWVBkTTLzmN3NGWqj1A--/YXBwaWQ9aGlnaGxhbmRlcjtzbT0xO3c9ODAwO2lsPXBsYW5l/http://67.media.tumblr.com/5bed9688c5dd729ce6deeef0aa6ef4c5/tumblr_inline_o81us8Mk631tiffji_1280.jpg"));
        personList.add(new Person("","Matthew Turner",
                "https://si.wsj.net/public/resources/images/BN-NA293_0416LA_750V_20160310141035.jpg"));
        personList.add(new Person("","Den Charles",
                "http://1.media.collegehumor.cvcdn.com/14/45/7d51a082762115b56229fc6b741c1438.jpg"));
        personList.add(new Person("","Kurt Newton",
                "http://4.bp.blogspot.com/_swsjr9IQ2no/TRpXhOcXhmI/AAAAAAAAlRo/KMGNkc3UgY4/s640/Matt-Damon_4.jpg"));
        personList.add(new Person("","Sem Jenkins",
                "http://cdn2-www.thefashionspot.com/assets/uploads/gallery/tb-the-best-haircut-for-your-face-shape/oval.jpg"));
        personList.add(new Person("","John Derek",
                "https://s.yimg.com/ny/api/res/1.2/Lp4PWVBkTTLzmN3NGWqj1A--/YXBwaWQ9aGlnaGxhbmRlcjtzbT0xO3c9ODAwO2lsPXBsYW5l/http://67.media.tumblr.com/5bed9688c5dd729ce6deeef0aa6ef4c5/tumblr_inline_o81us8Mk631tiffji_1280.jpg"));
        personList.add(new Person("","Son Charles Parks",
                "https://si.wsj.net/public/resources/images/BN-NA293_0416LA_750V_20160310141035.jpg"));

        // Because the list is rebuilt on each onCreateView, a fragment whose view is recreated,
        // for example after returning from the back stack, gets a fresh copy.
        peopleListAdapter.updatePeople(personList);
    }

    @Override
    public void onItemClicked(int position) {

    }

    @Override
    public boolean onItemLongClicked(int position) {
        // Always returns false, reporting that the long press was not handled.
        return false;
    }
}
