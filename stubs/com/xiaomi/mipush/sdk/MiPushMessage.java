/* Stand-in for Xiaomi push's message (no push message arrives here). */
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    public String getContent() {
        return content;
    }
}
