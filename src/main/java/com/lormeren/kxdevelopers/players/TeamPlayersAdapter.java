/*
 * Binds the flattened player list into rows that show a photo, a name and an age. It turns the
 * flat list into sections by showing the role text only on a player whose position is 0, meaning
 * the first player of its role group.
 */
package com.lormeren.kxdevelopers.players;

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

class TeamPlayersAdapter extends RecyclerView.Adapter<TeamPlayersAdapter.PlayerHolder> {
    TeamPlayersActivity tActivity;
    ArrayList<Players> playersList;

    public TeamPlayersAdapter(TeamPlayersActivity activity, ArrayList<Players> list) {
        this.tActivity = activity;
        this.playersList = list;
    }

    @NonNull
    @Override
    public PlayerHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(tActivity).inflate(R.layout.activity_team_players_items, viewGroup, false);
        return new PlayerHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerHolder playerHolder, int i) {
        Players players = playersList.get(i);
        // Both branches set the visibility because rows are recycled: a row reused from a group's
        // first player would otherwise keep its heading.
        if (players.getPosition() == 0) {
            playerHolder.txtRole.setVisibility(View.VISIBLE);
            playerHolder.txtRole.setText(players.getRole());
        } else {
            playerHolder.txtRole.setVisibility(View.GONE);
            playerHolder.txtRole.setText(players.getRole());
        }
        // The launcher icon shows until the photo loads, and the decoded image is cached on disk
        // for reuse.
        Glide.with(tActivity).load(players.getImageFullUrl()).placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(playerHolder.imgPlayer);
        playerHolder.txtPlayerName.setText(players.getPlayerName());
        // An age string of "27" is shown as "Age: 27 years".
        playerHolder.txtAge.setText("Age: "+players.getAge()+" years");
    }

    @Override
    public int getItemCount() {
        return playersList.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so each bind only sets their
     * content.
     */
    public class PlayerHolder extends RecyclerView.ViewHolder {
        TextView txtRole;
        ImageView imgPlayer;
        TextView txtPlayerName;
        TextView txtAge;

        public PlayerHolder(@NonNull View itemView) {
            super(itemView);
            imgPlayer = itemView.findViewById(R.id.imgPlayer);
            txtRole = itemView.findViewById(R.id.txtRole);
            txtPlayerName = itemView.findViewById(R.id.txtPlayerName);
            txtAge = itemView.findViewById(R.id.txtAge);
        }
    }
}
