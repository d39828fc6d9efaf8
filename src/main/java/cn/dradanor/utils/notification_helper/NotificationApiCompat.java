/*
 * The nested Builder wraps a platform Notification.Builder and creates the channel first on
 * Android 8 and later. builder() passes that same platform builder to a new NotificationApiCompat,
 * which builds the notification right away. notify and startForeground post the built
 * notification. updateNotification rebuilds it from the kept builder, so the title and text change
 * and every other setting stays.
 */
package cn.dradanor.utils.notification_helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

/**
 * An ongoing notification that works on every API level: from Android 8 it is posted on its own
 * channel. Made with Builder; its text can be changed later with updateNotification.
 */
public class NotificationApiCompat {

    private final NotificationManager manager;
    private final Notification.Builder builder;
    /**
     * Not final: updateNotification replaces it, so later notify or startForeground calls post the
     * new text.
     */
    private Notification notification;

    private NotificationApiCompat(NotificationManager manager, Notification.Builder builder) {
        this.manager = manager;
        this.builder = builder;
        this.notification = builder.build();
    }

    /**
     * Makes the service a foreground service showing this notification.
     */
    public void startForeground(Service service, int id) {
        // A later updateNotification with the same id replaces this notification, since
        // NotificationManager.notify replaces on a repeated id.
        service.startForeground(id, notification);
    }

    public void stopForeground(Service service) {
        service.stopForeground(true);
    }

    public void cancle(int id) {
        manager.cancel(id);
    }

    public void notify(int id) {
        manager.notify(id, notification);
    }

    public Notification getNotificationApiCompat() {
        return notification;
    }

    /**
     * Only the title and text change; the ongoing flag, icons and content intent set earlier stay,
     * because the same builder is reused.
     */
    public void updateNotification(int id, String title, String text) {
        builder.setContentTitle(title).setContentText(text);
        notification = builder.build();
        manager.notify(id, notification);
    }

    public static class Builder {
        private final NotificationManager manager;
        private final Notification.Builder builder;

        public Builder(Context context, NotificationManager manager, String channelId, String channelName, int smallIcon) {
            this.manager = manager;
            // Below Android 8 there are no channels, so channelId and channelName go unused and
            // the one-argument constructor is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(context, channelId);
            } else {
                builder = new Notification.Builder(context);
            }
            builder.setSmallIcon(smallIcon);
        }

        public Builder setContentIntent(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        public Builder setContentText(String text) {
            builder.setContentText(text);
            return this;
        }

        public Builder setContentTitle(String title) {
            builder.setContentTitle(title);
            return this;
        }

        public Builder setTicker(String ticker) {
            builder.setTicker(ticker);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            builder.setOngoing(ongoing);
            return this;
        }

        public Builder setPriority(int priority) {
            builder.setPriority(priority);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            builder.setLargeIcon(icon);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            builder.setOnlyAlertOnce(onlyAlertOnce);
            return this;
        }

        /**
         * Each call returns a new instance that shares this one platform builder, so a setter
         * called afterwards shows up in the next rebuild of every such instance.
         */
        public NotificationApiCompat builder() {
            return new NotificationApiCompat(manager, builder);
        }
    }
}
