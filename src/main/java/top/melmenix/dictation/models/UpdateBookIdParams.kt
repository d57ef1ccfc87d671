package top.melmenix.dictation.models

// 更新 uid  对应的用户的 child_id 孩子的 书本id
data class UpdateBookIdParams(val uid: Int, val child_id: Int?, val book_id: Int?,val cn_id:Int?) : AESParams()
