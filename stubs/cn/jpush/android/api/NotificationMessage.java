/* Stand-in for JPush's notification message (no push message arrives here). */
package cn.jpush.android.api;

public class NotificationMessage {
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
}
