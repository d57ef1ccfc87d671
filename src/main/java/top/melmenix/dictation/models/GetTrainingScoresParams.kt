/*
 * Carries uid, child_id and a nullable ver, defaulting to 0, as AESParams.
 */
package top.melmenix.dictation.models

data class GetTrainingScoresParams(val uid: Int, val child_id: Int, val ver: Int? = 0) :
    AESParams()
