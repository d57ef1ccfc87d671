/* Stand-in for MobPush's notification message (no push message arrives here). */
package com.mob.pushsdk;

public class MobPushNotifyMessage {
    private String mobNotifyId;
    private String messageId;
    private String title;
    private String content;

    public String getMobNotifyId() {
        return mobNotifyId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
