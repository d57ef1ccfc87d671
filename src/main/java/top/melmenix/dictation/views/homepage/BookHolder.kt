/*
 * Binds one textbook row on the homepage list: the cover, the grade, course and semester text, and
 * a fixed publisher label. Tapping the row opens word selection with the textbook. A teacher also
 * passes the current class id, and any other user passes the child id. The change button opens a
 * picker dialog. The dialog is built once from the textbook list API and then cached. A pick swaps
 * the row and the adapter list at once, then saves the change to the server. If the save fails,
 * the old textbook is put back.
 */
package top.melmenix.dictation.views.homepage

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.os.bundleOf
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.extension.delayClick
import top.melmenix.common.glide.ImageLoader
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.ChangeTextbookParams
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.EmptyParams
import top.melmenix.dictation.views.SelectWordAndWordsActivity
import top.melmenix.dictation.widgets.SelectTextbookDialog

class BookHolder(viewGroup: ViewGroup) :
        BaseHolder<DictationTextbookBean>(viewGroup, R.layout.item_dictation_book) {

    /**
     * Stays null until the textbook list first loads and yields data, so a failed or empty load is
     * retried on the next tap.
     */
    private var textbookDialog: SelectTextbookDialog? = null

    init {
        itemView.delayClick {
            val user = DictationApplication.curUser
            // If there is no current user, both ids are null. Otherwise exactly one is set,
            // depending on whether the user is a teacher.
            val classId = if (user?.isTeacher == true) user.curClassId?.toLong() else null
            val childId = if (user?.isTeacher == false) user.childId?.toLong() else null
            mBaseV?.go2Next(SelectWordAndWordsActivity::class.java,
                    ActivityFlag.CAN_BACK.apply { bundle = bundleOf("textbook" to mData, "classId" to classId, "childId" to childId) })
        }
        itemView.findViewById<RadiusTextView>(R.id.rtvChangeBook).delayClick {
            showTextbookDialog()
        }
    }

    override fun convert(data: DictationTextbookBean) {
        ImageLoader.loadUrl(data.img_url, itemView.findViewById<ImageView>(R.id.ivBookCover), 0, 0, 0, true)
        // The three names are joined with no separator. A null name shows as the text "null"
        // through the string template.
        itemView.findViewById<TextView>(R.id.tvBookInfo).text = "${data.grade_name}${data.course_name}${data.semester_name}"
        itemView.findViewById<TextView>(R.id.tvPress).text = "人民教育出版社"
    }

    private fun showTextbookDialog() {
        val textbooks = textbookDialog
        if (textbooks == null) {
            // The loading indicator appears only if the host activity implements IActionLoading.
            // Otherwise the safe cast gives null.
            apiClient.textbookList(EmptyParams()).withActionLoading(mBaseV?.activity as? IActionLoading).subscribe({
                // A response without data ends here and no dialog is created.
                val textbookList = it.data ?: return@subscribe
                textbookDialog = SelectTextbookDialog.newInstance(mData!!, textbookList) { data ->
                    val oldData = mData
                    // The index is taken before the swap so that a rollback writes the old item
                    // back into the same slot.
                    val position = bindingAdapterPosition
                    mData = data
                    // The adapter list is changed as well as mData, so a later rebind shows the
                    // new textbook.
                    mBaseAdapter?.data?.set(position, data)
                    refresh()
                    //切换教材
                    DictationApplication.curUser?.let { user ->
                        apiClient.changeTextbook(ChangeTextbookParams(user.childId,
                                user.curClassId, mData!!.id, user.role!!.id.toInt())).subscribe({

                        }, {
                            it.printStackTrace()
                            if (oldData != null) {
                                mBaseAdapter?.data?.set(position, oldData)
                                // The view is reverted only if this holder still shows the pick
                                // that failed. A later pick or a rebind is left alone, but the
                                // list slot is still restored.
                                if (mData === data) {
                                    mData = oldData
                                    refresh()
                                }
                            }
                            Toast.makeText(itemView.context, "切换教材失败", Toast.LENGTH_SHORT).show()
                        }).removeOnDestroy(mBaseV)
                    }
                }
                // The host must be a HomepageFragment, whose child fragment manager owns the
                // dialog.
                textbookDialog?.show((mBaseV as? HomepageFragment)!!.childFragmentManager, "")
            }, {
                it.printStackTrace()
            }).removeOnDestroy(mBaseV)
        } else {
            // A later tap reuses the cached dialog and its list without another request.
            textbooks.show((mBaseV as? HomepageFragment)!!.childFragmentManager, "")
        }
    }
}
