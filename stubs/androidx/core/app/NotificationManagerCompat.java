// Stand-in for androidx.core (not served here): asks the platform's notification manager.
package androidx.core.app;

import android.app.NotificationManager;
import android.content.Context;

public final class NotificationManagerCompat {
    private final NotificationManager notificationManager;

    private NotificationManagerCompat(Context context) {
        notificationManager = context.getSystemService(NotificationManager.class);
    }

    public static NotificationManagerCompat from(Context context) {
        return new NotificationManagerCompat(context);
    }

    /**
     * Unlike androidx, no fallback for API levels below 24.
     */
    public boolean areNotificationsEnabled() {
        return notificationManager.areNotificationsEnabled();
    }
}
