/*
 * Binds TeamCoach records to rows of the player-row layout, so views named for players hold coach
 * data: imgPlayer shows the coach photo and txtAge shows the team name. Each bind hides the role
 * text, shows the team logo view and loads both images with Glide. The adapter reads the
 * activity's list directly, so the row count follows whatever that list holds when the
 * RecyclerView asks.
 */
package com.lormeren.kxdevelopers.teamcoach;

import android.support.annotation.NonNull;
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

class TeamCoachAdapter extends RecyclerView.Adapter<TeamCoachAdapter.CoachViewHolder>{

    /**
     * This is the same list object the activity fills; the constructor stores the reference as
     * given.
     */
    ArrayList<TeamCoach> teamCoachList;
    TeamCoachActivity tActivity;

    public TeamCoachAdapter(TeamCoachActivity tActivity, ArrayList<TeamCoach> teamCoachList) {
        this.tActivity = tActivity;
        this.teamCoachList = teamCoachList;
    }

    @NonNull
    @Override
    public CoachViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Reuses the player row layout. attachToRoot is false because RecyclerView attaches the
        // row itself.
        View view = LayoutInflater.from(tActivity).inflate(R.layout.activity_team_players_items , viewGroup , false);
        return new CoachViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CoachViewHolder coachViewHolder, int i) {
        final TeamCoach teamCoach = teamCoachList.get(i);
        // Hiding the role text and showing the logo on every bind gives each row, recycled or new,
        // the same set of visible views.
        coachViewHolder.txtRole.setVisibility(View.GONE);
        // Both image loads use the RESOURCE disk cache for decoded images, with the launcher icon
        // shown until each finishes.
        Glide.with(tActivity)
                .load(teamCoach.getCoachImage())
                .placeholder(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(coachViewHolder.imgCoach);

        coachViewHolder.imgTeamLogo.setVisibility(View.VISIBLE);
        Glide.with(tActivity)
                .load(teamCoach.getTeamLogo())
                .placeholder(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(coachViewHolder.imgTeamLogo);

        coachViewHolder.txtCoachName.setText(teamCoach.getCoachName());
        coachViewHolder.txtTeamName.setText(teamCoach.getTeamName());
    }

    @Override
    public int getItemCount() {
        return teamCoachList.size();
    }

    public class CoachViewHolder extends RecyclerView.ViewHolder{

        TextView txtRole;
        ImageView imgCoach;
        TextView txtCoachName;
        TextView txtTeamName;
        ImageView imgTeamLogo;

        public CoachViewHolder(@NonNull View itemView) {
            super(itemView);

            // Ids come from the player row: imgPlayer holds the coach image, txtPlayerName the
            // coach name and txtAge the team name.
            imgTeamLogo = itemView.findViewById(R.id.imgTeamLogo);
            imgCoach = itemView.findViewById(R.id.imgPlayer);
            txtRole = itemView.findViewById(R.id.txtRole);
            txtCoachName = itemView.findViewById(R.id.txtPlayerName);
            txtTeamName = itemView.findViewById(R.id.txtAge);
        }
    }
}
