/*
 * Binds Team records to grid tiles that show the team name and a logo loaded by Glide, and reports
 * logo taps through a listener. The listener sits in a static field, so calling
 * setOnTeamClickListener on any instance sets it for every TeamAdapter, including instances
 * created later.
 */
package com.lormeren.kxdevelopers.team;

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

class TeamAdapter extends RecyclerView.Adapter<TeamAdapter.TeamHolder> {

    ArrayList<Team> teamList;
    FragmentActivity fActivity;
    /**
     * A single handler is shared by all instances. It must be set before any logo is tapped,
     * because onClick calls it directly.
     */
    public static OnTeamClickListener onTeamClickListener;

    public TeamAdapter(FragmentActivity fActivity , ArrayList<Team> teamList) {
        this.fActivity = fActivity;
        this.teamList = teamList;
    }

    @NonNull
    @Override
    public TeamHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the inflated row to the parent itself.
        View view = LayoutInflater.from(fActivity).inflate(R.layout.activity_team_items , viewGroup , false);
        return new TeamHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TeamHolder teamHolder, int i) {
        final Team team = teamList.get(i);
        teamHolder.txtTeamName.setText(team.getTeamName());
        // DiskCacheStrategy.RESOURCE keeps the decoded image on disk, and the launcher icon shows
        // until the load completes.
        Glide.with(fActivity)
                .load(team.getTeamLogoFullUrl())
                .placeholder(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(teamHolder.imgTeamFlag);

        // A fresh listener is set on every bind, capturing the final team for this position, so a
        // recycled tile reports the team it currently shows.
        teamHolder.imgTeamFlag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTeamClickListener.onTeamClick(team.getTeamId());
            }
        });

    }

    public void setOnTeamClickListener(OnTeamClickListener onTeamClickListener) {
        TeamAdapter.onTeamClickListener = onTeamClickListener;
    }

    @Override
    public int getItemCount() {
        return teamList.size();
    }

    public class TeamHolder extends RecyclerView.ViewHolder{

        ImageView imgTeamFlag;
        TextView txtTeamName;

        public TeamHolder(@NonNull View itemView) {
            super(itemView);
            // In activity_team_items, the logo view carries the id imgVenue.
            imgTeamFlag = itemView.findViewById(R.id.imgVenue);
            txtTeamName = itemView.findViewById(R.id.txtTeamName);
        }
    }

    public interface OnTeamClickListener{
        void onTeamClick(String teamId);
    }
}
