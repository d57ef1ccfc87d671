/* Stand-in for Tencent Cloud's temporary-key credentials (uploads go to a local folder here, so they are never sent). */
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {
    public SessionQCloudCredentials(String secretId, String secretKey, String token, long startTime, long expiredTime) {
    }
}
