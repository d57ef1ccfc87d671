/*
 * Applies a dub list response to the activity. A changed list is saved and stored in the shared
 * ObjectRef. A not-modified response only copies its prefix onto the list already held there. The
 * held books and prefix are then copied into the activity, and its view pager is set up.
 */
package top.melmenix.dictation.views.cn

import kotlin.jvm.internal.Ref
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.DubList2Bean
import app.storage.SpConstants

class DubListResponseHandler(
    private val dubListData: Ref.ObjectRef<DubList2Bean?>,
    private val activity: CnTabDubbingActivity
) : Function1<BaseResponse<DubList2Bean>, Unit> {

    override fun invoke(response: BaseResponse<DubList2Bean>) {
        response.data?.let { dubList ->
            if (dubList.not_modify != 1) {
                SpConstants.saveDubList2(dubList)
                dubListData.element = dubList
            } else {
                dubListData.element?.prefix = dubList.prefix
            }
            // A new list replaces the old one each time, so books never pile up across responses.
            activity.bookList = ArrayList()
            dubListData.element?.book_list?.forEach { textBookBean ->
                activity.bookList.add(textBookBean)
            }
            activity.prefix = dubListData.element?.prefix!!
            activity.setupViewPager()
        }
    }
}
