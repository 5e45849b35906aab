/*
 * Shows a searchable list of people in a RecyclerView. onCreateView inflates the layout, wires up
 * the adapter and restyles the SearchView, then populatePeopleList fills both the people field and
 * the adapter. Each change to the query filters people by name and hands the matches to the
 * adapter. So people stays the full list while the adapter shows a subset, and item clicks do
 * nothing.
 */
package com.talteza.android;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talteza.android.adapter.PeopleListAdapter;
import com.talteza.android.model.Person;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendsFragment extends Fragment implements PeopleListAdapter.PeopleViewHolder.ClickListener {

    PeopleListAdapter peopleListAdapter;

    RecyclerView peopleList;
    SearchView searchView;
    /**
     * The full list that every query filters. It starts empty and is replaced by
     * populatePeopleList.
     */
    List<Person> people = new ArrayList<>();

    public SearchFriendsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_search_friends, container, false);

        peopleList = (RecyclerView) view.findViewById(R.id.search_friends_fr_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getBaseContext());

        peopleList.setLayoutManager(mLayoutManager);

        peopleListAdapter = new PeopleListAdapter(getContext(), this);
        peopleList.setAdapter(peopleListAdapter);
        peopleList.setItemAnimator(new DefaultItemAnimator());

        searchView = (SearchView) view.findViewById(R.id.search_friends_fr_search);
        // Reaches into SearchView's own child views by the appcompat ids search_src_text,
        // search_button and search_close_btn to make the text black and to swap the search and
        // close icons. Each cast needs those views to be of the named types.
        SearchView.SearchAutoComplete theTextArea = (SearchView.SearchAutoComplete)searchView.findViewById(R.id.search_src_text);
        theTextArea.setTextColor(Color.BLACK);

        ImageView searchIconImageView = (ImageView)searchView.findViewById(R.id.search_button);
        searchIconImageView.setImageResource(R.drawable.ic_search_gray_24dp);

        ImageView closeButtonImage = (ImageView)searchView.findViewById(R.id.search_close_btn);
        closeButtonImage.setImageResource(R.drawable.ic_close_gray_30dp);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView's default action.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Narrows the people list to the names that hold the typed text, in any case.
                List<Person> found = new ArrayList<>();
                for (Person person : people) {
                    // Example: typing "KU" is lowercased to "ku" and keeps every name that holds
                    // "ku" in any case. An empty query matches every name and restores the full
                    // list.
                    if (person.name.toLowerCase().contains(newText.toLowerCase())) {
                        found.add(person);
                    }
                }
                peopleListAdapter.updatePeople(found);
                // Returning true tells SearchView the change was handled here.
                return true;
            }
        });
        // Must come after the adapter is created, since populatePeopleList pushes the list into
        // it.
        populatePeopleList();

        return view;
    }

    /**
     * Builds a fixed list of sixteen people, each with an empty first value, a name and a web
     * address. The list is stored both as the filter source and in the adapter.
     */
    void populatePeopleList() {
        List<Person> l = new ArrayList<>();
        l.add(new Person("", "Francis Stafford", "http://www.faceaface-paris.com/wp-content/uploads/2015/07/carre_homme.jpg"));
        l.add(new Person("", "William Woods", "http://1.media.collegehumor.cvcdn.com/14/45/7d51a082762115b56229fc6b741c1438.jpg"));
        l.add(new Person("", "Roger Hall", "http://4.bp.blogspot.com/_swsjr9IQ2no/TRpXhOcXhmI/AAAAAAAAlRo/KMGNkc3UgY4/s640/Matt-Damon_4.jpg"));
        l.add(new Person("", "Sem Carr", "http://cdn2-www.thefashionspot.com/assets/uploads/gallery/tb-the-best-haircut-for-your-face-shape/oval.jpg"));
        l.add(new Person("", "James McCoy", "https://s.yimg.com/ny/api/res/1.2/Lp4PWVBkTTLzmN3NGWqj1A--/YXBwaWQ9aGlnaGxhbmRlcjtzbT0xO3c9ODAwO2lsPXBsYW5l/http://67.media.tumblr.com/5bed9688c5dd729ce6deeef0aa6ef4c5/tumblr_inline_o81us8Mk631tiffji_1280.jpg"));
        l.add(new Person("", "Kitt", "https://si.wsj.net/public/resources/images/BN-NA293_0416LA_750V_20160310141035.jpg"));
        l.add(new Person("", "Den Butler", "http://1.media.collegehumor.cvcdn.com/14/45/7d51a082762115b56229fc6b741c1438.jpg"));
        l.add(new Person("", "Kurt", "http://4.bp.blogspot.com/_swsjr9IQ2no/TRpXhOcXhmI/AAAAAAAAlRo/KMGNkc3UgY4/s640/Matt-Damon_4.jpg"));
        l.add(new Person("", "Sem Douglas", "http://cdn2-www.thefashionspot.com/assets/uploads/gallery/tb-the-best-haircut-for-your-face-shape/oval.jpg"));
        l.add(new Person("", "John Sanders", "https://s.yimg.com/ny/api/res/1.2/Lp4PWVBkTTLzmN3NGWqj1A--/YXBwaWQ9aGlnaGxhbmRlcjtzbT0xO3c9ODAwO2lsPXBsYW5l/http://67.media.tumblr.com/5bed9688c5dd729ce6deeef0aa6ef4c5/tumblr_inline_o81us8Mk631tiffji_1280.jpg"));
        l.add(new Person("", "Matthew Turner", "https://si.wsj.net/public/resources/images/BN-NA293_0416LA_750V_20160310141035.jpg"));
        l.add(new Person("", "Den Charles", "http://1.media.collegehumor.cvcdn.com/14/45/7d51a082762115b56229fc6b741c1438.jpg"));
        l.add(new Person("", "Kurt Newton", "http://4.bp.blogspot.com/_swsjr9IQ2no/TRpXhOcXhmI/AAAAAAAAlRo/KMGNkc3UgY4/s640/Matt-Damon_4.jpg"));
        l.add(new Person("", "Sem Jenkins", "http://cdn2-www.thefashionspot.com/assets/uploads/gallery/tb-the-best-haircut-for-your-face-shape/oval.jpg"));
        l.add(new Person("", "John Derek", "https://s.yimg.com/ny/api/res/1.2/Lp4PWVBkTTLzmN3NGWqj1A--/YXBwaWQ9aGlnaGxhbmRlcjtzbT0xO3c9ODAwO2lsPXBsYW5l/http://67.media.tumblr.com/5bed9688c5dd729ce6deeef0aa6ef4c5/tumblr_inline_o81us8Mk631tiffji_1280.jpg"));
        l.add(new Person("", "Son Charles Parks", "https://si.wsj.net/public/resources/images/BN-NA293_0416LA_750V_20160310141035.jpg"));

        // Keeping the list in people matters because onQueryTextChange filters people, not the
        // adapter's contents.
        people = l;
        peopleListAdapter.updatePeople(l);
    }

    /**
     * Taps on a person are ignored.
     */
    @Override
    public void onItemClicked(int position) {

    }

    @Override
    public boolean onItemLongClicked(int position) {
        return false;
    }
}
