/*
 * Supplies fixed temporary session credentials to the COS client. The constructor captures the
 * secret id, key, session token and two times, and fetchNewCredentials wraps them in
 * SessionQCloudCredentials whenever the base class asks. New credentials therefore require a new
 * provider, which refreshCosService builds.
 */
package cos.upload

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials
import com.tencent.qcloud.core.auth.SessionQCloudCredentials
import com.tencent.qcloud.core.common.QCloudClientException

/**
 * 基于临时密钥的凭证提供者
 *
 * @see com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider
 * fetchNewCredentials 用临时密钥构造并返回 SessionQCloudCredentials
 */
class SessionCredentialProvider(
    tmpSecretId: String,
    tmpSecretKey: String,
    sessionToken: String,
    expiredTime: Long,
    timestamp: Long
) :
    BasicLifecycleCredentialProvider() {
    private val secretId = tmpSecretId
    private val secretKey = tmpSecretKey
    private val sessionToken = sessionToken
    private val expiredTime = expiredTime
    private val timestamp = timestamp
    @Throws(QCloudClientException::class)
    override fun fetchNewCredentials(): QCloudLifecycleCredentials {
        // Here timestamp comes before expiredTime, the reverse of the constructor's order.
        return SessionQCloudCredentials(
            secretId, secretKey,
            sessionToken, timestamp, expiredTime
        )
    }

}
