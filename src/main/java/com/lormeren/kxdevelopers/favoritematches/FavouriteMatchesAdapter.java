/*
 * Lists the user's favourite matches, each with a reminder, and lets a row's close icon remove the
 * match from favourites. A row is filled in only when its match has a non-empty reminder time. The
 * match date and weekday come from the match's local time string, and the clock time from its UTC
 * seconds shown in the device's time zone. Removing a match cancels its reminder alarm, clears the
 * reminder in the database, drops the match from the shown list and then reports it to the
 * listener set through setOnRemoveFavoriteMatch.
 */
package com.lormeren.kxdevelopers.favoritematches;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.database.DatabaseHelper;
import com.lormeren.kxdevelopers.matches.Matches;
import com.lormeren.kxdevelopers.matches.NotifyService;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class FavouriteMatchesAdapter extends RecyclerView.Adapter<FavouriteMatchesAdapter.FavouriteMatchesViewHolder> {

    /**
     * Used for inflating rows, loading logos, reaching the alarm service and opening the database.
     */
    Activity mActivity;
    /**
     * Backing list shared with the caller; removals in the close handler change it directly.
     */
    ArrayList<Matches> matchesList;
    /**
     * Receives each removed match; it must be set before any close icon is tapped, since it is
     * called without a null check.
     */
    OnRemoveFavoriteMatch onRemoveFavoriteMatch;

    public FavouriteMatchesAdapter(Activity mActivity, ArrayList<Matches> matchesList) {
        this.mActivity = mActivity;
        this.matchesList = matchesList;
    }

    @NonNull
    @Override
    public FavouriteMatchesViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the regular match row layout; onBindViewHolder swaps its add-to-favourite icon
        // for the close icon.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_matches_items,parent,false);
        return new FavouriteMatchesViewHolder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull final FavouriteMatchesViewHolder holder, int position) {
        final Matches match = matchesList.get(position);

        // Rows whose reminder time is the empty string, which is the value the close handler
        // writes to mark a match as no longer a favourite, get no text, logos or icon changes.
        if(!match.getReminderTime().equals(""))
        {
            // Date will be shown in MMM dd, (ex: May 15,)
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd hh:mm");
            Date date = null;
            try {
                // Parses the local match time, for example "2019/05/30 10:30", which then formats
                // as "May 30," and "Thu".
                date = sdf.parse(match.getMatchTime());
                Log.d("HttpReqVolley", String.valueOf(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat newFormat = new SimpleDateFormat("MMM dd,");
            String finalDate = newFormat.format(date);

            // Day will be shown in EEE (ex: MON)
            SimpleDateFormat dayFormat = new SimpleDateFormat("EEE");
            String finalDay = dayFormat.format(date);

            // Time will be shown in hh:mm a (ex: 10:30 AM)
            long unixSeconds = Long.parseLong(match.getMatchTimeUtc());

            SimpleDateFormat jdf = new SimpleDateFormat("hh:mm a");
            Calendar calendar = Calendar.getInstance();
            // convert seconds to milliseconds
            calendar.setTimeInMillis(unixSeconds * 1000);
            TimeZone tz = TimeZone.getDefault();

            String finalTime = jdf.format(calendar.getTime());
            String timeZone = tz.getID();
            // Shows an id such as "Asia/Calcutta" as "Asia/Kolkata" and leaves all other zone ids
            // unchanged.
            if(timeZone.contains("Calcutta"))
            {
                timeZone = timeZone.replace("Calcutta","Kolkata");
            }

            // Hide Add to favourite
            holder.imgAddToFavourite.setVisibility(View.GONE);
            holder.imgClose.setVisibility(View.VISIBLE);

            // add values to items
            Glide.with(mActivity)
                    .load(match.getTeam1Logo())
                    .placeholder(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.imgTeam1);
            Glide.with(mActivity)
                    .load(match.getTeam2Logo())
                    .placeholder(R.mipmap.ic_launcher)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(holder.imgTeam2);
            // Type 0 rows show "Match N" and both team names; any other type shows the match name
            // and adds seeds to the teams based on extraDetails. Details containing "1" give (1)
            // vs (4), otherwise details containing "2" give (2) vs (3), and a value containing
            // both is handled by the first branch.
            if(match.getType()==0)
            {
                holder.txtMatchNumber.setText("Match "+match.getMatchNo());
                holder.txtMatch.setText(match.getTeam1Name()+" vs "+match.getTeam2Name());
            }
            else
            {
                holder.txtMatchNumber.setText(match.getMatchName());
                if(match.getExtraDetails().contains("1"))
                {
                    holder.txtMatch.setText(match.getTeam1Name()+"(1)"+" vs "+match.getTeam2Name()+"(4)");
                }
                else if(match.getExtraDetails().contains("2"))
                {
                    holder.txtMatch.setText(match.getTeam1Name()+"(2)"+" vs "+match.getTeam2Name()+"(3)");
                }
                else
                {
                    holder.txtMatch.setText(match.getTeam1Name()+" vs "+match.getTeam2Name());
                }
            }
            holder.txtMatchDate.setText(finalDate+" "+finalDay);
            holder.txtMatchTime.setText(finalTime);
            holder.txtMatchTimeZone.setText(timeZone);
        }

        holder.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // To remove reminder add empty value ...
                int selectedMatch = match.getId();
                // This intent (an intent to our broadcast receiver) must be exactly the same as the one used to set the alarms.
                // in other words, Android must be able to compare the two Intents and see that they match, so all of their fields must be equal.
                Intent intent = new Intent(mActivity, NotifyService.class);
                AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
                PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, selectedMatch, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.cancel(pendingIntent);
                DatabaseHelper databaseHelper = new DatabaseHelper(mActivity);
                // Writing an empty reminder marks the match as no longer a favourite, which is the
                // same value the bind check uses to skip a row.
                databaseHelper.updateFavouriteMatch(match,"");
                // Removal happens on the shared list before the full refresh, so the next layout
                // pass no longer contains the row; the listener is called last, after the database
                // is closed.
                matchesList.remove(match);
                notifyDataSetChanged();
                databaseHelper.close();
                onRemoveFavoriteMatch.removeFavoriteMatch(match);
            }
        });
    }

    public void setOnRemoveFavoriteMatch(OnRemoveFavoriteMatch onRemoveFavoriteMatch) {
        this.onRemoveFavoriteMatch = onRemoveFavoriteMatch;
    }

    @Override
    public int getItemCount() {
        return matchesList.size();
    }

    /**
     * Holds the row views looked up once from the inflated item layout so binding doesn't search
     * the view tree again.
     */
    public class FavouriteMatchesViewHolder extends RecyclerView.ViewHolder{
        ImageView imgClose;
        ImageView imgAddToFavourite;
        TextView txtMatchNumber;
        TextView txtMatch;
        TextView txtMatchDate;
        TextView txtMatchTime;
        TextView txtMatchTimeZone;
        ImageView imgTeam1;
        ImageView imgTeam2;

        public FavouriteMatchesViewHolder(@NonNull View itemView) {
            super(itemView);
            imgClose = itemView.findViewById(R.id.imgClose);
            imgAddToFavourite = itemView.findViewById(R.id.imgAddToFavourite);
            txtMatchNumber = itemView.findViewById(R.id.txtMatchNumber);
            txtMatch = itemView.findViewById(R.id.txtMatch);
            txtMatchDate = itemView.findViewById(R.id.txtMatchDate);
            txtMatchTime = itemView.findViewById(R.id.txtMatchTime);
            txtMatchTimeZone = itemView.findViewById(R.id.txtTimeZone);
            imgTeam1 = itemView.findViewById(R.id.imgTeam1);
            imgTeam2 = itemView.findViewById(R.id.imgTeam2);
        }
    }

    // Notify activity when favourite matches item removed
    public interface OnRemoveFavoriteMatch{
        void removeFavoriteMatch(Matches match);
    }
}
