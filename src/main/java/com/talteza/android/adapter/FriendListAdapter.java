/*
 * Shows Clickbyer entries as rows with a circular portrait and a name, and reports taps and long
 * presses by adapter position. updateFriends replaces the adapter's own list and refreshes every
 * row. getFriend lets a listener turn a reported position back into an entry. Each holder finds
 * its two views once and registers itself as both the click and the long-click handler of its row.
 */
package com.talteza.android.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talteza.android.R;
import com.talteza.android.model.Clickbyer;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FriendListAdapter extends RecyclerView.Adapter<FriendListAdapter.FriendViewHolder> {
    /**
     * The list belongs to the adapter; callers' elements are copied into it, so changing a list
     * after passing it does not alter the rows.
     */
    private List<Clickbyer> clickbyers;
    private FriendViewHolder.ClickListener clickListener;
    private Context context;

    public FriendListAdapter(Context context, FriendViewHolder.ClickListener clickListener) {
        this.clickListener = clickListener;
        this.clickbyers = new ArrayList<>();
        this.context = context;
    }

    /**
     * Clears and then copies, a full replacement rather than a merge; null throws at addAll, and
     * an empty list leaves zero rows.
     */
    public void updateFriends(List<Clickbyer> friends) {
        this.clickbyers.clear();
        this.clickbyers.addAll(friends);
        notifyDataSetChanged();
    }

    /**
     * Returns null for a position at or past the end, but a negative one such as NO_POSITION (-1)
     * still reaches get and throws IndexOutOfBoundsException.
     */
    public Clickbyer getFriend(int position) {
        if (position < clickbyers.size()) {
            return clickbyers.get(position);
        } else {
            return null;
        }
    }

    @Override
    public FriendViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_friend, parent, false);
        return new FriendViewHolder(view, clickListener);
    }

    @Override
    public void onBindViewHolder(FriendViewHolder holder, int position) {
        Clickbyer clickbyer = clickbyers.get(position);

        holder.friendName.setText(clickbyer.name);

        // Loads only when a non-empty URL exists. fit() scales the image to the view's size, and a
        // failed load shows ic_flight_white_24px instead. Without a URL a recycled row goes back to
        // the layout's ananymus portrait.
        if (clickbyer.imgUrl != null && !clickbyer.imgUrl.isEmpty()) {
            Picasso.with(context).load(clickbyer.imgUrl).fit().error(R.drawable.ic_flight_white_24px).into(holder.friendImage);
        } else {
            Picasso.with(context).cancelRequest(holder.friendImage);
            holder.friendImage.setImageResource(R.drawable.ananymus);
        }
    }

    @Override
    public int getItemCount() {
        return clickbyers.size();
    }


    public static class FriendViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        CircleImageView friendImage;
        TextView friendName;

        private ClickListener clickListener;

        FriendViewHolder(View v, ClickListener clickListener) {
            super(v);
            friendImage = v.findViewById(R.id.friend_itm_portrait);
            friendName = v.findViewById(R.id.friend_itm_friend_name);
            this.clickListener = clickListener;
            v.setOnClickListener(this);
            v.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null)
                clickListener.onItemClicked(getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            // With no listener this returns false, so the long press is not consumed; otherwise
            // the listener's return value decides whether it is.
            return (clickListener != null) && (clickListener.onItemLongClicked(getAdapterPosition()));
        }

        public interface ClickListener {
            void onItemClicked(int position);

            boolean onItemLongClicked(int position);
        }
    }
}
