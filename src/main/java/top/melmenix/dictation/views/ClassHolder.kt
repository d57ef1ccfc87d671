/*
 * Binds one ClassInfo row, showing its grade and class number. Edits to the number are written
 * back into the bound ClassInfo, and a popup built from the GradeData grade list can replace the
 * grade. After either kind of change, the row asks the host to refresh the form, but only when the
 * host is a SelectRoleActivity. The field current links the edit text to the bound item and is
 * cleared while a row is rebound.
 */
package top.melmenix.dictation.views

import android.os.Handler
import android.os.Looper
import android.text.InputType
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import grades.GradeData
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.extension.afterTextChanged
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.onTextChanged
import top.melmenix.common.extension.getDp
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemInputClassBinding
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.widgets.GradePopupWindow
import top.melmenix.common.extension.dp

class ClassHolder(view: ViewGroup) : BaseHolder<ClassInfo>(view, R.layout.item_input_class) {
    private val binding = ItemInputClassBinding.bind(itemView)

    /**
     * Filled once per holder; a popup callback index selects an item here.
     */
    private val items = arrayListOf<IdAndNameBean>()

    private var current: ClassInfo? = null

    init {
        GradeData.fillGrades(items)
        binding.etClass.onTextChanged { text, start, before, count ->
            if (current != null && (start == 0 || before == 0)) {
                // The refresh runs 100 ms later on the main thread.
                Handler(Looper.getMainLooper()).postDelayed({
                    (mBaseV as? SelectRoleActivity)?.updateFormParams()
                }, 100)
            }
        }
        binding.etClass.afterTextChanged { current?.className = it.toString() }
    }

    override fun convert(data: ClassInfo) {
        val position = mBaseAdapter?.data?.indexOf(data)


        binding.tvGrade.text = data.grade
        // Clearing current first means setText neither overwrites the previous item's className
        // nor schedules a refresh.
        current = null
        binding.etClass.setText(data.className)
        current = data
        binding.etClass.setRawInputType(InputType.TYPE_CLASS_NUMBER)
        binding.ivAddOrRemove.visibility = View.GONE
        binding.tvGrade.delayClick {
            // Takes the id of the first item whose name equals the grade, or stays -1 when none
            // matches.
            var select = -1
            for (item in items) {
                if (item.name == data.grade) {
                    select = item.id.toInt()
                }
                if (item.name == data.grade) {
                    break
                }
            }
            // Popup width grows with the item count, so seven grades give 7 × 29.dp.
            val width = 29.dp * items.size
            // Throws if mBaseV or its activity is null.
            GradePopupWindow(mBaseV?.activity!!, items, select, width) {
                binding.tvGrade.text = items[it].name
                data.grade = items[it].name
                data.gradeIndex = items[it].id.toInt()

                (mBaseV as? SelectRoleActivity)?.updateFormParams()
            }.showAsDropDown(binding.tvGrade, (-10), (-10), Gravity.START)
        }
    }

}
