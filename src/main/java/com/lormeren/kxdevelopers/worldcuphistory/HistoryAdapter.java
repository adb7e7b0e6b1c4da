/*
 * Turns a list of History records into RecyclerView rows inflated from activity_history_items.
 * Each HistoryViewHolder looks up its eight TextViews once. onBindViewHolder then takes the record
 * at that position, splits each score string into runs and overs, and fills the views. The adapter
 * keeps the list it is given rather than a copy, so getItemCount follows that list's current size.
 */
package com.lormeren.kxdevelopers.worldcuphistory;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lormeren.kxdevelopers.R;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

    WorldCupHistoryActivity hActivity;
    ArrayList<History> historyList;

    public HistoryAdapter(WorldCupHistoryActivity mActivity, ArrayList<History> historyList){
        this.hActivity=mActivity;
        this.historyList=historyList;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params, and
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(hActivity).inflate(R.layout.activity_history_items, viewGroup, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder historyViewHolder, int i) {
        History history = historyList.get(i);

        // Scores look like "<runs> (<overs> ...)": split the runs part from the overs part
        String team1Score = history.getTeam1Score();
        // Team 1's runs stop one character before "(", which drops the separating space, so "250
        // (50 ov)" gives "250". A score with no "(" makes the end index -2, and substring throws.
        String team1ScoreText = history.getTeam1Score().substring(0, team1Score.indexOf("(")-1);
        // Overs are the text between "(" and ")", so "250 (50 ov)" shows "50 ov".
        String team1Overs = team1Score.substring(team1Score.indexOf("(") + 1, team1Score.indexOf(")"));
        String team2Score = history.getTeam2Score();
        // Team 2's runs stop at "(" itself, so "250 (50 ov)" gives "250 " with the trailing space
        // kept.
        String team2ScoreText = history.getTeam2Score().substring(0, team2Score.indexOf("("));
        // Uses the first "(" and the first ")", so text after the first closing bracket is
        // ignored.
        String team2Overs = team2Score.substring(team2Score.indexOf("(") + 1, team2Score.indexOf(")"));
        Log.d("HttpReqVolley", team2ScoreText);
        historyViewHolder.txtTeam1.setText(history.getTeam1Name());
        historyViewHolder.txtTeam2.setText(history.getTeam2Name());
        historyViewHolder.txtScoreTeam1.setText(team1ScoreText);
        historyViewHolder.txtScoreTeam2.setText(team2ScoreText);
        historyViewHolder.txtOverTeam1.setText(team1Overs);
        historyViewHolder.txtOverTeam2.setText(team2Overs);
        historyViewHolder.txtWorldCup.setText(history.getCupName());
        historyViewHolder.txtWinningTeamName.setText(history.getWinnerTeamText());
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's size on each call, so rows added to that list count once the
        // view is refreshed.
        return historyList.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView txtTeam1,txtTeam2,txtScoreTeam1,txtScoreTeam2,txtOverTeam1,txtOverTeam2,txtWorldCup,txtWinningTeamName;

        public HistoryViewHolder(@NonNull View itemView){
            super(itemView);
            txtTeam1 = itemView.findViewById(R.id.txtTeam1);
            txtTeam2 = itemView.findViewById(R.id.txtTeam2);
            txtScoreTeam1 = itemView.findViewById(R.id.txtScoreTeam1);
            txtScoreTeam2 = itemView.findViewById(R.id.txtScoreTeam2);
            txtOverTeam1 = itemView.findViewById(R.id.txtOverTeam1);
            txtOverTeam2 = itemView.findViewById(R.id.txtOverTeam2);
            txtWorldCup = itemView.findViewById(R.id.txtWorldCup);
            txtWinningTeamName = itemView.findViewById(R.id.txtWinningTeamName);
        }
    }
}
