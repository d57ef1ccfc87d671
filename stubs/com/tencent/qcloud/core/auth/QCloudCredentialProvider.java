/* Stand-in for Tencent Cloud's credential provider (uploads go to a local folder here, so credentials are never checked). */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {
}
