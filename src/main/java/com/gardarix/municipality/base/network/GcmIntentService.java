/*
 * Handles a delivered GCM message on an IntentService worker thread. For a regular message
 * carrying a non-empty data extra, it fetches that notification from the server with a blocking
 * call and posts a system notification. Tapping the notification opens MunicipalityBaseActivity
 * with the same detail extras that ProjectsFragment passes to PostDetailFragment. Every path ends
 * by releasing the wake lock taken by GcmBroadcastReceiver.
 */
package com.gardarix.municipality.base.network;

import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.gardarix.municipality.base.R;
import com.gardarix.municipality.base.activities.MunicipalityBaseActivity;
import com.gardarix.municipality.base.pojos.News;
import com.gardarix.municipality.base.pojos.Notification;
import com.gardarix.municipality.base.utils.ApplicationUtils;
import com.gardarix.municipality.base.utils.DateUtils;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import retrofit.RetrofitError;

/**
 * This {@code IntentService} does the actual handling of the GCM message.
 */
public class GcmIntentService extends IntentService {
    /**
     * Each posted notification uses this same id, so a new one replaces the previous one instead
     * of stacking.
     */
    public static final int NOTIFICATION_ID = 1;
    private NotificationManager mNotificationManager;

    public GcmIntentService() {
        // The name is used for the worker thread that runs onHandleIntent.
        super("GcmIntentService");
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (extras != null && !extras.isEmpty()) {  // has effect of unparcelling Bundle
            /*
             * Filter messages based on message type; only regular messages
             * are handled, send errors and deleted messages are ignored.
             */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR
                    .equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED
                    .equals(messageType)) {
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE
                    .equals(messageType)) {
                // The data extra carries the server id of the notification to fetch, not its text.
                String notificationID = extras.getString("data");
                Log.i("Belediye", "Received: " + notificationID);
                if (!TextUtils.isEmpty(notificationID)) {
                    // This is a synchronous request, which is acceptable only because
                    // IntentService runs it on a worker thread. A failed request posts nothing.
                    try {
                        Notification notification = MunicipalityEndpoint.getEndpoint(getApplicationContext()).requestNotification(notificationID);
                        sendNotification(notification);
                    } catch (RetrofitError error) {
                        Log.w("Belediye", "Notification " + notificationID + " not fetched", error);
                    }
                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }

    // Put the message into a notification and post it.
    private void sendNotification(Notification notification) {
        // Fetched on each call; the field holds no state between messages.
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(this, MunicipalityBaseActivity.class);
        // NEW_TASK is required to start an activity from a service, and CLEAR_TASK makes the
        // activity the only one in that task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        News news = notification.getNotificationContent();

        intent.putExtra("image_url", news.getImage());
        intent.putExtra("title", news.getTitle());
        intent.putExtra("subtitle", DateUtils.parseDate(notification.getDate()));
        // When the news item has no content, its place is shown as the detail text instead.
        intent.putExtra("content", TextUtils.isEmpty(news.getContent()) ? news.getPlace() : news.getContent());

        if (news.getPhotos() != null && !news.getPhotos().isEmpty()) {
            intent.putExtra("photos", news.getPhotos());
        }

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites its
        // extras with those of the latest notification.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this).setSmallIcon(R.drawable.system_notification_icon)
                .setAutoCancel(true).setPriority(NotificationCompat.PRIORITY_DEFAULT).setContentTitle(getApplicationContext().getString(R.string.app_name))
                .setContentText(notification.getDescription()).setContentIntent(contentIntent);

        // Text content expands into a big-text style, and the description stays as the collapsed
        // line.
        if (!TextUtils.isEmpty(notification.getNotificationContent().getContent())) {
            builder.setContentText(notification.getDescription()).setStyle(
                    new NotificationCompat.BigTextStyle().bigText(notification.getNotificationContent().getContent())
            );
        }

        // The image is loaded synchronously, which is possible only on this worker thread. Setting
        // a big-picture style replaces any big-text style set above, so an image takes precedence.
        if (!TextUtils.isEmpty(notification.getNotificationContent().getImage())) {
            Bitmap loadedImage = ApplicationUtils.getImageLoader(this)
                    .loadImageSync(notification.getNotificationContent().getImage());
            builder.setStyle(
                    new NotificationCompat.BigPictureStyle()
                            .bigPicture(loadedImage).setSummaryText(notification.getDescription())
            );
        }

        mNotificationManager.notify(NOTIFICATION_ID, builder.build());
    }
}
