/*
 * Supplies fixed temporary COS credentials: each fetchNewCredentials call returns the same secret
 * id, key and session token, with the start and expiry times given at construction, so a new token
 * needs a new provider.
 */
package top.melmenix.dictation.utils.tencent_cloud

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials

/**
 * 自维护临时密钥
 */
class MySessionCredentialProvider(
    private val tmpSecretId: String,
    private val tmpSecretKey: String,
    private val sessionToken: String,
    private val expireTs: Long,
    private val ts: Long,
) : BasicLifecycleCredentialProvider() {
    /**
     * @return session 凭证
     */
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        return SessionQCloudCredentials(tmpSecretId, tmpSecretKey, sessionToken, ts, expireTs)
    }
}
