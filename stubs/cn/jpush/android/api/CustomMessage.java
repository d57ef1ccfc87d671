/* Stand-in for JPush's custom message (no push message arrives here). */
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
}
