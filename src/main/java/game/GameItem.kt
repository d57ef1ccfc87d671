/*
 * Row entry with defaults for score, stroke path, VIP flag and image list; toString labels isVip
 * as is_vip.
 */
package game

/** 单行数据（分组里的一个条目） */
data class GameItem(
    val id: Int,
    val title: String,
    val state: ItemState,
    val score: Int = -1,
    val strokePath: String? = null,
    val isVip:Int = 0,
    val imgList: ArrayList<String> = arrayListOf()
){
    override fun toString(): String {
        return "GameItem(id=$id, title=$title, state=$state, score=$score, strokePath=$strokePath, is_vip=$isVip, imgList=$imgList)"
    }
}
