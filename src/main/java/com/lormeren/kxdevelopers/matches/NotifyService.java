/*
 * Handles the reminder alarm broadcast by posting a notification that names the match and its
 * start time, both taken from the intent's extras. Tapping the notification opens MainActivity in
 * a fresh task. On Android O and later, it first registers the notification channel that the
 * builder refers to.
 */
package com.lormeren.kxdevelopers.matches;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lormeren.kxdevelopers.MainActivity;
import com.lormeren.kxdevelopers.R;

import java.util.Random;

public class NotifyService extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String matchNameStr = intent.getStringExtra("matchName");
        String matchTimeStr = intent.getStringExtra("matchTime");
        Log.d("HttpReqVolley", "onReceive");
        // A random id gives each notification its own slot and its own request code, so earlier
        // reminders stay visible instead of being replaced.
        int notificationId = new Random().nextInt();
        Intent intent1 = new Intent(context, MainActivity.class);
        // NEW_TASK is needed to start an activity from a receiver's context; CLEAR_TASK drops
        // whatever task was already there.
        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent1, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // This channel id must match the one created below, or the notification has no channel on
        // O and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "default_channel")
                .setContentTitle("WorldCup2019")
                .setContentText("Your match " + matchNameStr + " has been starting at " + matchTimeStr)
                .setSound(defaultSoundUri)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        } else {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        }
        // Channels exist only from O on; creating one with an id that already exists keeps the
        // user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
            NotificationChannel channel = new NotificationChannel("default_channel", "Match has been starting", NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, notificationBuilder.build());

        Notification notification = notificationBuilder.build();
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
    }
}
