/*
 * Binds live match entries to rows that show both team names and their flags. Tapping a row opens
 * LiveScoreActivity with that match's id. The adapter reads the list it was given directly, so the
 * activity and the adapter share one list.
 */
package com.lormeren.kxdevelopers.livescore;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.global.AppMethod;

import java.util.ArrayList;

public class LiveMatchesAdapter extends RecyclerView.Adapter<LiveMatchesAdapter.LiveMatchesViewHolder> {
    LiveMatchesActivity lmActivity;
    ArrayList<LiveMatches> liveMatchesList;

    public LiveMatchesAdapter(LiveMatchesActivity lmActivity,
                              ArrayList<LiveMatches> liveMatchesList) {
        this.lmActivity = lmActivity;
        this.liveMatchesList = liveMatchesList;
    }

    @NonNull
    @Override
    public LiveMatchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with parent but not attached (false), because RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(lmActivity).inflate(R.layout.activity_live_matches_items, parent, false);
        return new LiveMatchesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveMatchesViewHolder holder, int position) {
        LiveMatches lm = liveMatchesList.get(position);

        holder.txtTeam1.setText(lm.getTeam1());
        holder.txtTeam2.setText(lm.getTeam2());

        // Glide loads whatever AppMethod.getTeamFlag returns for the team name, shows the launcher
        // icon until the load finishes, and caches the decoded resource on disk.
        Glide.with(lmActivity).load(AppMethod.getTeamFlag(lm.getTeam1()))
                .placeholder(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTeam1);

        Glide.with(lmActivity).load(AppMethod.getTeamFlag(lm.getTeam2()))
                .placeholder(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(holder.imgTeam2);

        // A new listener is set on each bind, so a recycled row always opens the match it
        // currently shows.
        holder.containerLiveMatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(lmActivity, LiveScoreActivity.class);
                // LiveScoreActivity receives the match id under the "id" key, so both sides must
                // use the same key.
                intent.putExtra("id",lm.getId());
                lmActivity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return liveMatchesList.size();
    }

    /**
     * Looks up each row's views once per inflated row so binding does not repeat findViewById.
     */
    public class LiveMatchesViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout containerLiveMatch;
        TextView txtTeam1;
        TextView txtTeam2;
        ImageView imgTeam1;
        ImageView imgTeam2;

        public LiveMatchesViewHolder(@NonNull View itemView) {
            super(itemView);

            containerLiveMatch = itemView.findViewById(R.id.containerLiveMatch);
            txtTeam1 = itemView.findViewById(R.id.txtTeam1);
            txtTeam2 = itemView.findViewById(R.id.txtTeam2);
            imgTeam1 = itemView.findViewById(R.id.imgTeam1);
            imgTeam2 = itemView.findViewById(R.id.imgTeam2);
        }
    }
}
