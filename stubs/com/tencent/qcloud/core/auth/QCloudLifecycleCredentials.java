/* Stand-in for Tencent Cloud's expiring credentials. */
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {
}
