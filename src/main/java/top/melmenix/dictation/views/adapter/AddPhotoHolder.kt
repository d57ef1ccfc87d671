/*
 * Binds nothing: item_add_photo is shown unchanged for each AddPhotoModel.
 */
package top.melmenix.dictation.views.adapter

import android.view.ViewGroup
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.dictation.R

class AddPhotoHolder(view: ViewGroup) : BaseHolder<AddPhotoModel>(view, R.layout.item_add_photo) {

    override fun convert(data: AddPhotoModel) {
    }

}
