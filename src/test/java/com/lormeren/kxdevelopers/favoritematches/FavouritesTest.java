/*
 * Drives favouriting through the Matches screen and checks what lands in the database, in
 * AlarmManager and in posted notifications, then closes favourites on the favourites screen.
 * matches opens the screen and waits for its adapter, and favourite taps a row's heart and
 * confirms the time picker. alarms and saved read back the scheduled alarms and the stored
 * favourites. In the data served after StandIn.start, row 0 cannot be favourited, row 1 is Match
 * 2, row 2 is India against Australia and row 3 is Semi Final 1.
 */
package com.lormeren.kxdevelopers.favoritematches;

import static com.lormeren.kxdevelopers.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.StandIn;
import com.lormeren.kxdevelopers.database.DatabaseHelper;
import com.lormeren.kxdevelopers.matches.Matches;
import com.lormeren.kxdevelopers.matches.MatchesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Favouriting a match on the Matches screen, its reminder alarm and the favourites screen. */
@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    private Context app;

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
    }

    private static RecyclerView matches() throws InterruptedException {
        RecyclerView list = Robolectric.setupActivity(MatchesActivity.class).findViewById(R.id.rvTeams);
        // Waiting until an adapter is set lets the rows be looked up afterwards.
        StandIn.idleUntil(() -> list.getAdapter() != null);
        return list;
    }

    /** Taps the row's heart and answers the time picker with OK at hour:minute. */
    private static void favourite(RecyclerView list, int row, int hour, int minute) {
        StandIn.row(list, row).findViewById(R.id.imgAddToFavourite).performClick();
        // updateTime sets the picker before OK is pressed, so the saved reminder reads
        // hour:minute. For example, 9 and 15 are stored as "9:15".
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private ArrayList<Matches> saved() {
        return new DatabaseHelper(app).getAllFavouriteMatches();
    }

    @Test
    public void aPickSavesTheMatchAndSetsItsAlarmUnderTheSavedRow() throws Exception {
        RecyclerView list = matches();
        favourite(list, 1, 9, 15);
        favourite(list, 3, 18, 5);
        ArrayList<Matches> saved = saved();
        assertEquals(2, saved.size());
        assertEquals("102", saved.get(0).getMatchId());
        assertEquals("9:15", saved.get(0).getReminderTime());
        assertEquals("Semi Final 1", saved.get(1).getMatchName());
        assertEquals("1st vs 4th", saved.get(1).getExtraDetails());
        List<ScheduledAlarm> alarms = alarms();
        assertEquals(2, alarms.size());
        for (int i = 0; i < 2; i++) {
            // Each alarm's PendingIntent carries the saved row's id as its request code, so an
            // alarm can be matched to its favourite. Alarms are compared in the order they were
            // set.
            assertEquals(saved.get(i).getId(), shadowOf(alarms.get(i).operation).getRequestCode());
        }
        // The trigger is the picked time on the match's own day, taken from the year, month and
        // day of its date string, so 9:15 fires at 09:15 local time on that day.
        Calendar trigger = Calendar.getInstance();
        trigger.setTimeInMillis(alarms.get(0).getTriggerAtMs());
        assertEquals(2019, trigger.get(Calendar.YEAR));
        assertEquals(Calendar.JUNE, trigger.get(Calendar.MONTH));
        assertEquals(5, trigger.get(Calendar.DAY_OF_MONTH));
        assertEquals(9, trigger.get(Calendar.HOUR_OF_DAY));
        assertEquals(15, trigger.get(Calendar.MINUTE));
        // Once the match is saved, the row's heart is drawn from ic_fav_match.
        ImageView heart = StandIn.row(list, 1).findViewById(R.id.imgAddToFavourite);
        assertEquals(R.drawable.ic_fav_match, shadowOf(heart.getDrawable()).getCreatedFromResId());

        // Row 0 is refused with a toast and nothing is stored, so the count stays at 2.
        StandIn.row(list, 0).findViewById(R.id.imgAddToFavourite).performClick();
        assertEquals("You can not add this match as favourite match.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, saved().size());
    }

    @Test
    public void aSecondPickUpdatesTheSavedReminder() throws Exception {
        // Each call opens a new Matches screen. Picking the same row again replaces the stored
        // reminder with 20:45 and keeps a single alarm instead of adding a second.
        favourite(matches(), 1, 9, 15);
        favourite(matches(), 1, 20, 45);
        ArrayList<Matches> saved = saved();
        assertEquals(1, saved.size());
        assertEquals("20:45", saved.get(0).getReminderTime());
        assertEquals(1, alarms().size());
    }

    @Test
    public void theAlarmPostsTheReminder() throws Exception {
        favourite(matches(), 2, 8, 0);
        // Sending the alarm's PendingIntent directly delivers it as if it had fired. The wait
        // covers a notification that is posted later.
        alarms().get(0).operation.send();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        StandIn.idleUntil(() -> shadowOf(manager).size() > 0);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        String text = posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // Only the start of the text is fixed, because the rest is the start time. The assertion
        // message prints the whole text if it differs.
        assertTrue(text, text.startsWith("Your match India Vs Australia has been starting at "));
    }

    @Test
    public void closingAFavouriteCancelsItsAlarmClearsItsReminderAndDropsTheRow() throws Exception {
        RecyclerView matches = matches();
        favourite(matches, 1, 9, 15);
        favourite(matches, 3, 18, 5);
        // Opened after both favourites are saved, so the list reads two rows.
        FavouriteMatchesActivity activity = Robolectric.setupActivity(FavouriteMatchesActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvTeams);
        assertEquals(2, list.getAdapter().getItemCount());
        View first = StandIn.row(list, 0);
        assertEquals("Match 2", text(first, R.id.txtMatchNumber));
        assertEquals(View.VISIBLE, first.findViewById(R.id.imgClose).getVisibility());
        // Closing Match 2 removes it from the favourites and cancels only its alarm, while both
        // matches stay in the matches table. The remaining alarm's request code is therefore the
        // kept favourite's id.
        first.findViewById(R.id.imgClose).performClick();

        int kept = saved().get(0).getId();
        assertEquals(1, saved().size());
        assertEquals(2, new DatabaseHelper(app).getAllMatches().size());
        assertEquals(1, alarms().size());
        assertEquals(kept, shadowOf(alarms().get(0).operation).getRequestCode());
        assertEquals(1, list.getAdapter().getItemCount());

        // Closing the last favourite leaves no alarm and shows the empty-favourites text instead
        // of the list.
        StandIn.row(list, 0).findViewById(R.id.imgClose).performClick();
        assertEquals(0, alarms().size());
        assertEquals("No favourite matches found.", text(activity.getWindow().getDecorView(), R.id.txtErrorTeam));
    }
}
