package top.melmenix.dictation.models

/**
 *
 * 语言包语言列表请求参数
 */

data class LangListParams(
    val uid: Int,//用户id
    val child_id: Int,//孩子id
    val ver: Int,//用户本地存的app对应的版本号
) : AESParams() {
}
