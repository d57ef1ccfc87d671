/* Stand-in for JPush (push is not available here): init is a no-op, the registration id is empty, notification calls go to Android's NotificationManager. */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }

    public static int isNotificationEnabled(Context context) {
        return context.getSystemService(NotificationManager.class).areNotificationsEnabled() ? 1 : 0;
    }

    public static void setBadgeNumber(Context context, int number) {
    }

    public static void clearNotificationById(Context context, int notificationId) {
        context.getSystemService(NotificationManager.class).cancel(notificationId);
    }
}
