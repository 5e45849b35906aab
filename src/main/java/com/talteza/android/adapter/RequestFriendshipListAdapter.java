/*
 * Lists people by name and round portrait, and reports taps and long presses by adapter position.
 * updatePeople copies the given list into the adapter's own and redraws all rows. getPerson lets
 * the listener turn a reported position back into a Person. The holder is static and gets the
 * listener when it is created, so it never touches the list itself.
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

public class RequestFriendshipListAdapter extends RecyclerView.Adapter<RequestFriendshipListAdapter.PeopleViewHolder> {
    private List<Person> people;
    private PeopleViewHolder.ClickListener clickListener;
    private Context context;

    public RequestFriendshipListAdapter(Context context, PeopleViewHolder.ClickListener clickListener) {
        this.clickListener = clickListener;
        people = new ArrayList<>();
        this.context = context;
    }

    public void updatePeople(List<Person> people) {
        this.people.clear();
        this.people.addAll(people);
        notifyDataSetChanged();
    }

    /**
     * Positions at or past the end give null instead of throwing, which covers a position reported
     * after the list shrank.
     */
    public Person getPerson(int pos) {
        if (pos < people.size()) {
            return people.get(pos);
        } else {
            return null;
        }
    }

    @Override
    public PeopleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_people, parent, false);

        return new PeopleViewHolder(v, clickListener);
    }

    @Override
    public void onBindViewHolder(PeopleViewHolder holder, int position) {
        Person p = people.get(position);
        holder.personName.setText(p.name);
        // The portrait is loaded only for a non-empty url. If the load fails, or there is no url,
        // the ananymus drawable is shown.
        if (p.imgUrl != null && !p.imgUrl.isEmpty()) {
            Picasso.with(context)
                    .load(p.imgUrl)
                    .fit()
                    .error(R.drawable.ananymus)
                    .into(holder.personImage);
        } else {
            // A recycled holder may still have a portrait load pending for the person it showed
            // before. Cancelling it stops that picture from replacing the placeholder set next.
            Picasso.with(context).cancelRequest(holder.personImage);
            holder.personImage.setImageResource(R.drawable.ananymus);
        }
    }

    @Override
    public int getItemCount() {
        return people.size();
    }

    public static class PeopleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
                                                                                   View.OnLongClickListener {
        CircleImageView personImage;
        TextView personName;

        private PeopleViewHolder.ClickListener clickListener;

        PeopleViewHolder(View v, PeopleViewHolder.ClickListener clickListener) {
            super(v);
            personImage = v.findViewById(R.id.person_itm_portrait);
            personName = v.findViewById(R.id.person_itm_name);
            this.clickListener = clickListener;
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        /**
         * The position is passed on as getAdapterPosition returns it. That value is NO_POSITION
         * (-1) while the row has no place in the data.
         */
        @Override public void onClick(View view) {
            if (clickListener != null) clickListener.onItemClicked(getAdapterPosition());
        }

        /**
         * The listener's return value decides whether the long press is consumed. Without a
         * listener it is left unconsumed.
         */
        @Override public boolean onLongClick(View view) {
            if (clickListener != null) return clickListener.onItemLongClicked(getAdapterPosition());
            return false;
        }

        public static interface ClickListener {
            public void onItemClicked(int position);
            boolean onItemLongClicked(int position);
        }
    }
}
