/*
 * Shows a list of cricket matches in a RecyclerView and lets the user set a reminder for one of
 * them. Each row is bound from a Matches item: the date label comes from the local match time
 * string, the clock time from the UTC epoch seconds, and the device time zone ID is shown beside
 * them. Tapping the star opens a time picker. The chosen hour and minute are saved to the
 * favourites table through DatabaseHelper, stored on the item, and used to schedule an alarm that
 * broadcasts to NotifyService. A match with result text is greyed out and cannot be favourited.
 */
package com.lormeren.kxdevelopers.matches;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.database.DatabaseHelper;
import com.lormeren.kxdevelopers.global.AppMethod;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MatchesAdapter extends RecyclerView.Adapter<MatchesAdapter.MatchesViewHolder> {

    Activity mActivity;
    /**
     * The adapter keeps the caller's list itself, so changes made to it show after
     * notifyDataSetChanged.
     */
    ArrayList<Matches> matchesList;
    /**
     * One helper per adapter; addMatchToFavourite closes it after each write.
     */
    DatabaseHelper db;

    public MatchesAdapter(Activity activity, ArrayList<Matches> matches) {
        this.mActivity = activity;
        this.matchesList = matches;
        db = new DatabaseHelper(mActivity);
    }

    @NonNull
    @Override
    public MatchesViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.activity_matches_items, viewGroup, false);
        return new MatchesViewHolder(view);
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onBindViewHolder(@NonNull final MatchesViewHolder matchesHolder, int posi) {
        // A non-empty extra result text marks a finished match: its row is grey, and the star
        // click is refused further down.
        final Matches match = matchesList.get(posi);

        if (!match.getExtraResultText().equals("")) {
            matchesHolder.container.setBackgroundResource(R.color.colorGray);
            matchesHolder.txtMatchNumber.setBackgroundResource(R.color.colorGray);

        } else {
            matchesHolder.container.setBackgroundResource(R.color.colorWhite);
            matchesHolder.txtMatchNumber.setBackgroundResource(R.color.colorWhite);

        }

        // The local time string is expected as "yyyy/MM/dd hh:mm". From it come the date label
        // (short month, day and comma, then the short weekday from "EEE") and the bare two-digit
        // day that is handed on to the alarm.
        SimpleDateFormat original_format = new SimpleDateFormat("yyyy/MM/dd hh:mm");
        Date date = null;
        try {
            date = original_format.parse(match.getMatchTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat datacoversion = new SimpleDateFormat("MMM dd,");
        final String MatchDate = datacoversion.format(date);
        datacoversion = new SimpleDateFormat("dd");
        final String day = datacoversion.format(date);
        datacoversion = new SimpleDateFormat("EEE");
        String week = datacoversion.format(date);

        // Epoch seconds become milliseconds, e.g. "1000" gives 1000000. The time label is
        // formatted from this value in the device zone, so it can differ from the clock part of
        // the local string.
        long timestamp = Long.parseLong(match.getMatchTimeUtc()) * 1000;

        SimpleDateFormat dateFormat = new SimpleDateFormat("hh:mm a");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        final String time = dateFormat.format(calendar.getTime());

        // Shows the device zone ID, with the older "Calcutta" name shown as "Kolkata", e.g.
        // "Asia/Calcutta" becomes "Asia/Kolkata".
        String timeZone = TimeZone.getDefault().getID();
        if (timeZone.contains("Calcutta")) {
            timeZone = timeZone.replace("Calcutta", "Kolkata");
        }

        Glide.with(mActivity).load(match.getTeam1Logo()).placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(matchesHolder.imgTeam1);
        Glide.with(mActivity).load(match.getTeam2Logo()).placeholder(R.mipmap.ic_launcher).diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(matchesHolder.imgTeam2);
        // Type 0 is a numbered match titled "Match N"; any other type uses its match name. For
        // those, extra details containing "1" label the teams (1) vs (4), and otherwise details
        // containing "2" give (2) vs (3). "1" is tested first, so text with both digits gets the
        // first pairing.
        if (match.getType() == 0) {
            matchesHolder.txtMatchNumber.setText("Match " + match.getMatchNo());
            matchesHolder.txtMatch.setText(match.getTeam1Name() + " vs " + match.getTeam2Name());
        } else {
            matchesHolder.txtMatchNumber.setText(match.getMatchName());

            if (match.getExtraDetails().contains("1")) {
                matchesHolder.txtMatch.setText(match.getTeam1Name() + "(1) vs " + match.getTeam2Name() + "(4)");

            } else if (match.getExtraDetails().contains("2")) {
                matchesHolder.txtMatch.setText(match.getTeam1Name() + "(2) vs " + match.getTeam2Name() + "(3)");

            } else {
                matchesHolder.txtMatch.setText(match.getTeam1Name() + " vs " + match.getTeam2Name());

            }
        }

        // A non-empty reminder time means the match is already a favourite, so it gets the filled
        // icon.
        if (!match.getReminderTime().equals("")) {
            matchesHolder.imgAddToFavourite.setImageResource(R.drawable.ic_fav_match);
        } else {
            matchesHolder.imgAddToFavourite.setImageResource(R.drawable.ic_not_fav_match);
        }
        matchesHolder.txtMatchDate.setText(MatchDate + " " + week);
        matchesHolder.txtMatchTime.setText(time);
        matchesHolder.txtMatchTimeZone.setText(timeZone);

        // The listener keeps the match, day and time from this bind, so the picker and the alarm
        // use this row's own values.
        matchesHolder.imgAddToFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!match.getExtraResultText().equals("")) {
                    AppMethod.showToast(mActivity, "You can not add this match as favourite match.");
                    return;
                }
                showTimePicker(match, day, time);
            }
        });
    }

    /**
     * The picker opens at the current hour and minute in 12-hour mode. On confirm it passes on the
     * chosen hour of day (0 to 23) and minute.
     */
    private void showTimePicker(final Matches match, final String day, final String time) {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        TimePickerDialog timePickerDialog = new TimePickerDialog(mActivity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker timePicker, int hour, int minute) {
                addMatchToFavourite(match, day, hour, minute, time);
            }
        }, hour, minute, false);
        timePickerDialog.setTitle("Select time to get notify before your favourite match starts.");
        timePickerDialog.show();
    }

    private void addMatchToFavourite(Matches match, String day, int hour, int minute, String time) {
        // An existing reminder updates the stored row. Otherwise a copy is inserted through the
        // constructor that matches the type, and the returned row id becomes the item's id, which
        // later serves as the alarm's request code.
        if (!match.getReminderTime().equals("")) {
            db.updateFavouriteMatch(match, hour + ":" + minute);
        } else {
            if (match.getType() == 0) {
                match.setId((int) db.insertFavouriteMatch(new Matches(0, match.getMatchId(), match.getMatchNo(), match.getMatchTime(),
                        match.getResult(), match.getExtraResultText(), match.getManOfTheMatch(), match.getTeam1Name(),
                        match.getTeam1Logo(), match.getTeam2Name(), match.getTeam2Logo(), match.getMatchTimeUtc(), hour + ":" + minute)));
            } else {
                match.setId((int) db.insertFavouriteMatch(new Matches(1, match.getSemiFinal(), match.getMatchName(), match.getTeam1Name(),
                        match.getTeam1Logo(), match.getTeam2Name(), match.getTeam2Logo(), match.getExtraDetails(),
                        match.getMatchTime(), match.getMatchTimeUtc(), match.getResult(), match.getExtraResultText(), match.getManOfTheMatch(), hour + ":" + minute)));
            }
        }
        // The time is stored without padding, e.g. 9 and 5 give "9:5". It is set before the
        // refresh so that the rebind shows the filled icon.
        match.setReminderTime(hour + ":" + minute);
        notifyDataSetChanged();
        db.close();
        // The alarm is scheduled only after the item has its row id, because that id is the
        // request code.
        startAlarmManager(day, hour, minute, time, match);
    }

    @SuppressLint("NewApi")
    private void startAlarmManager(String day, int hour, int minute, String time, Matches match) {
        Log.d("HttpReqVolley", hour + ":" + minute);
        Intent intent = new Intent(mActivity, NotifyService.class);
        // NotifyService reads these two extras back to build the notification text.
        intent.putExtra("matchName", match.getTeam1Name() + " Vs " + match.getTeam2Name());
        intent.putExtra("matchTime", time);
        AlarmManager alarmManager = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
        // The match id is used as the request code together with FLAG_UPDATE_CURRENT. A new
        // reminder for the same match therefore reuses this PendingIntent with fresh extras, and
        // setting it again replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mActivity, match.getId(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The calendar starts from now and takes the year and month of the match's
        // "yyyy/MM/dd hh:mm" time, then the day of month, hour, minute and second. Milliseconds
        // stay current. For example, match time "2019/06/05 10:30" with day "05" at 9:30 gives
        // June 5 2019 09:30:00.
        Calendar calendar = Calendar.getInstance();
        // The third part of this split still holds the clock ("dd hh:mm"), so the day of month
        // comes from the day argument instead.
        String[] matchDate = match.getMatchTime().split("/");
        calendar.set(Calendar.YEAR, Integer.parseInt(matchDate[0]));
        calendar.set(Calendar.MONTH, Integer.parseInt(matchDate[1]) - 1);
        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(day));
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        Log.d("HttpReqVolley", calendar.getTimeInMillis() + "");
        // From KitKat on, plain set() may be deferred and batched by the system, so setExact is
        // used to fire at the chosen minute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    @Override
    public int getItemCount() {
        return matchesList.size();
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding reuses them.
     */
    public class MatchesViewHolder extends RecyclerView.ViewHolder {
        ConstraintLayout container;
        ImageView imgAddToFavourite;
        TextView txtMatchNumber;
        TextView txtMatch;
        TextView txtMatchDate;
        TextView txtMatchTime;
        TextView txtMatchTimeZone;
        ImageView imgTeam1;
        ImageView imgTeam2;

        public MatchesViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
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
}
