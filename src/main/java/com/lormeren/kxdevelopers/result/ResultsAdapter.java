package com.lormeren.kxdevelopers.result;

import android.app.Activity;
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
import com.lormeren.kxdevelopers.matches.Matches;

import java.util.ArrayList;

/**
 * Binds Matches items to result cards. A match with empty extra result text is drawn as "No result
 * available" on white, with its score views hidden. Any other match shows its result text, man of
 * the match and a score per team on gray; each score comes from splitting the result string at
 * "VS" and removing the team name. Team logos load through Glide in both cases.
 */
public class ResultsAdapter extends RecyclerView.Adapter<ResultsAdapter.ResultHolderView>{
    Activity mActivity;
    ArrayList<Matches> matchesList;
    /**
     * Stores the activity's own list, not a copy, so later changes to it appear once the adapter
     * is notified.
     */
    public ResultsAdapter(ResultActivity mActivity, ArrayList<Matches> matchesList) {
        this.mActivity = mActivity;
        this.matchesList = matchesList;
    }

    @NonNull
    @Override
    public ResultHolderView onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params and leaves
        // attaching the view to RecyclerView.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_result_items,parent,false);
       return new ResultHolderView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ResultHolderView holder, int position) {
        Matches match = matchesList.get(position);
        // Holders are recycled, so both branches set visibility and background explicitly. Without
        // this, a card last bound to a played match could keep its scores when rebound to a match
        // without a result.
        if (match.getExtraResultText().equals("")){
            holder.txtResult.setText("No result available");
            holder.txtManOfTheMatch.setVisibility(View.GONE);
            holder.txtScoreTeam1.setVisibility(View.GONE);
            holder.txtScoreTeam2.setVisibility(View.GONE);
            holder.txtOverTeam1.setVisibility(View.GONE);
            holder.txtOverTeam2.setVisibility(View.GONE);
            holder.container.setBackgroundResource(R.color.colorWhite);
            holder.txtMatchNumber.setBackgroundResource(R.color.colorWhite);
        }else {
            holder.txtManOfTheMatch.setVisibility(View.VISIBLE);
            holder.txtScoreTeam1.setVisibility(View.VISIBLE);
            holder.txtScoreTeam2.setVisibility(View.VISIBLE);
            holder.txtOverTeam1.setVisibility(View.VISIBLE);
            holder.txtOverTeam2.setVisibility(View.VISIBLE);
            holder.container.setBackgroundResource(R.color.colorGray);
            holder.txtMatchNumber.setBackgroundResource(R.color.colorGray);
            holder.txtResult.setText(match.getExtraResultText());
            holder.txtManOfTheMatch.setText("Man of the Match: "+match.getManOfTheMatch());
            // Result text has the form "<team1> <score> VS <team2> <score>"
            String[] spScore = match.getResult().split("VS");
            // Without "VS" there is no second part and team two's score stays empty. Removing the
            // team name leaves the score, e.g. "A 250/8 " with team "A" becomes "250/8".
            String score1 = spScore[0].replace(match.getTeam1Name(),"").trim();
            // String.split treats "VS" as a case-sensitive regex, so a lowercase "vs" would not
            // split. In "A 250/8 VS B 240/9", the second part " B 240/9" minus "B" trims to
            // "240/9".
            String score2 = spScore.length > 1 ? spScore[1].replace(match.getTeam2Name(),"").trim() : "";
            holder.txtScoreTeam1.setText(score1);
            holder.txtScoreTeam2.setText(score2);
            // The over views end up hidden in both branches: they are made visible above and
            // hidden again here.
            holder.txtOverTeam1.setVisibility(View.GONE);
            holder.txtOverTeam2.setVisibility(View.GONE);
        }
        // Match number and team names are set for every card, whatever the result state.
        holder.txtMatchNumber.setText("Match "+match.getMatchNo());
        holder.txtTeam1.setText(match.getTeam1Name());
        holder.txtTeam2.setText(match.getTeam2Name());
        // Glide loads each logo asynchronously, tied to the activity, and shows the launcher icon
        // until the load finishes. DiskCacheStrategy.RESOURCE stores the decoded image on disk, so
        // the same logo loads faster on rebinds.
        Glide
                .with(mActivity)
                .load(match.getTeam1Logo())
                .placeholder(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imgTeam1);
        Glide
                .with(mActivity)
                .load(match.getTeam2Logo())
                .placeholder(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(holder.imgTeam2);

    }

    @Override
    public int getItemCount() {
        return matchesList.size();
    }

    /**
     * Looks up every child view once per inflated card, so binding never has to call findViewById.
     */
    public class ResultHolderView extends RecyclerView.ViewHolder{
        TextView txtTeam1;
        TextView txtTeam2;
        TextView txtScoreTeam1;
        TextView txtScoreTeam2;
        TextView txtOverTeam1;
        TextView txtOverTeam2;
        TextView txtMatchNumber;
        TextView txtResult;
        TextView txtManOfTheMatch;
        ImageView imgTeam1;
        ImageView imgTeam2;
        ConstraintLayout container;

        public ResultHolderView(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            txtTeam1 = itemView.findViewById(R.id.txtTeam1);
            txtTeam2 = itemView.findViewById(R.id.txtTeam2);
            txtScoreTeam1 = itemView.findViewById(R.id.txtScoreTeam1);
            txtScoreTeam2 = itemView.findViewById(R.id.txtScoreTeam2);
            txtOverTeam1 = itemView.findViewById(R.id.txtOverTeam1);
            txtOverTeam2 = itemView.findViewById(R.id.txtOverTeam2);
            txtMatchNumber = itemView.findViewById(R.id.txtMatchNumber);
            txtResult = itemView.findViewById(R.id.txtResult);
            txtManOfTheMatch = itemView.findViewById(R.id.txtManOfTheMatch);
            imgTeam1 = itemView.findViewById(R.id.imgTeam1);
            imgTeam2 = itemView.findViewById(R.id.imgTeam2);
        }
    }
}
