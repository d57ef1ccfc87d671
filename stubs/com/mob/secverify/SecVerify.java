/* Stand-in for SecVerify one-key sign-in (not available here, so its page never opens). */
package com.mob.secverify;

public class SecVerify {
    public static void finishOAuthPage() {
    }
}
