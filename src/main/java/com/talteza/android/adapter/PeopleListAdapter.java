/*
 * Shows Person entries as rows with a circular portrait and a name, and reports taps and long
 * presses by adapter position to a ClickListener. updatePeople replaces the adapter's list and
 * refreshes it, and getPerson maps a reported position back to an entry. Holders look up their
 * views once and act as their row's click and long-click handler.
 */
package com.talteza.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talteza.android.R;
import com.talteza.android.model.Person;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class PeopleListAdapter extends RecyclerView.Adapter<PeopleListAdapter.PeopleViewHolder> {
    private List<Person> people;
    private PeopleViewHolder.ClickListener clickListener;
    private Context context;

    public PeopleListAdapter(Context context, PeopleViewHolder.ClickListener clickListener) {
        this.clickListener = clickListener;
        this.people = new ArrayList<>();
        this.context = context;
    }

    /**
     * Copies the elements into the adapter's own list after clearing it, so the argument can
     * change later without affecting the rows; null throws at addAll.
     */
    public void updatePeople(List<Person> people) {
        this.people.clear();
        this.people.addAll(people);
        notifyDataSetChanged();
    }

    /**
     * Positions from size upward give null; negative ones, including NO_POSITION (-1) from a click
     * on a row being removed, throw at get.
     */
    public Person getPerson(int position) {
        if (position < people.size()) {
            return people.get(position);
        } else {
            return null;
        }
    }

    @Override
    public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the row's layout parameters are resolved against it.
        View view = inflater.inflate(R.layout.item_people, parent, false);
        return new PeopleViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(PeopleViewHolder holder, int position) {
        Person person = people.get(position);

        holder.personName.setText(person.name);

        // Loads only for a non-empty URL. fit() sizes the image to the view, and a failed load
        // shows the ananymus drawable, as a recycled row without a URL does.
        if (person.imgUrl != null && !person.imgUrl.isEmpty()) {
            Picasso.with(context).load(person.imgUrl).fit().error(R.drawable.ananymus).into(holder.personImage);
        } else {
            Picasso.with(context).cancelRequest(holder.personImage);
            holder.personImage.setImageResource(R.drawable.ananymus);
        }
    }

    @Override
    public int getItemCount() {
        return people.size();
    }


    public static class PeopleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        CircleImageView personImage;
        TextView personName;

        private ClickListener clickListener;

        PeopleViewHolder(View v, ClickListener clickListener) {
            super(v);
            personImage = v.findViewById(R.id.person_itm_portrait);
            personName = v.findViewById(R.id.person_itm_name);
            this.clickListener = clickListener;
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position may be NO_POSITION (-1) during removal or before layout; it is
            // forwarded unchanged.
            if (clickListener != null)
                clickListener.onItemClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // Without a listener the press is left unconsumed; otherwise the listener's boolean
            // decides whether it is consumed.
            return (clickListener != null) && (clickListener.onItemLongClicked(getAdapterPosition()));
        }

        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }
    }
}
