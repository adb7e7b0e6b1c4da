/*
 * Binds the venues list to RecyclerView rows. Each row is inflated from activity_venues_items, and
 * VenuesHolder looks up its views once. onBindViewHolder then fills them with the city, the
 * labelled capacity and match texts, and the venue image loaded with Glide.
 */
package com.lormeren.kxdevelopers.venues;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lormeren.kxdevelopers.R;

import java.util.ArrayList;

class VenuesAdapter extends RecyclerView.Adapter<VenuesAdapter.VenuesHolder> {

    /**
     * This is the same list instance the activity passed in; row count and contents are read from
     * it directly.
     */
    ArrayList<Venues> venuesList;
    FragmentActivity fActivity;

    public VenuesAdapter(FragmentActivity fActivity, ArrayList<Venues> venuesList) {
        this.fActivity = fActivity;
        this.venuesList = venuesList;
    }

    @NonNull
    @Override
    public VenuesHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout params.
        View view = LayoutInflater.from(fActivity).inflate(R.layout.activity_venues_items, parent, false);
        return new VenuesHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VenuesHolder holder, int position) {

        final Venues venues = venuesList.get(position);
        holder.txtCityName.setText(venues.getCityName());
        holder.txtCapacity.setText("Capacity: "+venues.getCapacity());
        holder.txtMatches.setText("Matches: "+venues.getMatches());

        // The request is tied to the activity's lifecycle, and the launcher icon shows while the
        // image loads. Only the decoded, transformed image is cached on disk, not the original
        // download.
        Glide.with(fActivity)
                .load(venues.getImageFullUrl())
                .placeholder(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imgVenue);

    }

    @Override
    public int getItemCount() {
        return venuesList.size();
    }

    public class VenuesHolder extends RecyclerView.ViewHolder {

        TextView txtCityName, txtCapacity, txtMatches;
        ImageView imgVenue;

        public VenuesHolder(@NonNull View itemView) {
            super(itemView);

            imgVenue = itemView.findViewById(R.id.imgVenue);
            txtCityName = itemView.findViewById(R.id.txtCityName);
            txtCapacity = itemView.findViewById(R.id.txtCapacity);
            txtMatches = itemView.findViewById(R.id.txtMatches);
        }
    }

}
