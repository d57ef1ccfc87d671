/*
 * Shows a panel docked to the right where each grade's two textbook ids and an extra unclassified
 * id 10000 can be ticked, then returns the chosen ids. Taps edit a working copy, selectedIds,
 * which is filled from textbookIds. Row holders and the footer toggle change that copy, and only
 * the confirm button passes it to the callback. Rows load only after initView has set the adapter.
 * Closing slides the view out first.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogCopybook2FilterTextbookBinding

class Copybook2FilterTextbookDialog(private val textbookIds: ArrayList<Int>, private val callback: (ArrayList<Int>) -> Unit) : BaseDialogFragment() {

    /**
     * Footer views are assigned in initView; as lateinit they must be set before
     * updateUnclassifiedIcon runs.
     */
    lateinit var tvUnclassified: TextView
    lateinit var ivSelectUnClassified: ImageView

    lateinit var binding: DialogCopybook2FilterTextbookBinding
    /**
     * Working selection, refilled from textbookIds by initData; textbookIds itself is never edited
     * here, so reset can restore it.
     */
    private val selectedIds = arrayListOf<Int>()

    override fun getLayoutId() = R.layout.dialog_copybook2_filter_textbook

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        binding = DialogCopybook2FilterTextbookBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.also {
            val params = it.attributes
            params.gravity = Gravity.END
            // Width is 234/375 of the screen with integer division, e.g. 1080 px gives 252720 /
            // 375 = 673 px.
            params.width = screenWidth() * 234 / 375
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            it.attributes = params
            it.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun initData() {
        super.initData()
        // Starting again from the caller's ids means a later call, from reset, drops unconfirmed
        // taps.
        selectedIds.clear()
        selectedIds.addAll(textbookIds)
        val models = arrayListOf<HolderData>()
        // Each grade pairs two consecutive ids, odd then even; a tick is on when that id is
        // already selected, e.g. textbookIds [3] ticks only the first box of the second grade row.
        models.add(Copybook2FilterTextbookModel("一年级", 1, 2, selectedIds.indexOf(1) != -1, selectedIds.indexOf(2) != -1))
        models.add(Copybook2FilterTextbookModel("二年级", 3, 4, selectedIds.indexOf(3) != -1, selectedIds.indexOf(4) != -1))
        models.add(Copybook2FilterTextbookModel("三年级", 5, 6, selectedIds.indexOf(5) != -1, selectedIds.indexOf(6) != -1))
        models.add(Copybook2FilterTextbookModel("四年级", 7, 8, selectedIds.indexOf(7) != -1, selectedIds.indexOf(8) != -1))
        models.add(Copybook2FilterTextbookModel("五年级", 9, 10, selectedIds.indexOf(9) != -1, selectedIds.indexOf(10) != -1))
        models.add(Copybook2FilterTextbookModel("六年级", 11, 12, selectedIds.indexOf(11) != -1, selectedIds.indexOf(12) != -1))
        // Skipped when no adapter is set yet, so the rows would stay empty.
        binding.rvTextbook.adapter?.run {
            this as BaseAdapter
            setNewData(models)
        }
    }

    override fun initView() {
        super.initView()

        view?.let {
            AnimationUtil.slideToLeft(it)
        }

        context?.also {
            binding.rvTextbook.layoutManager = LinearLayoutManager(it)
            binding.rvTextbook.adapter = BaseAdapter(this).apply {
                // Register the holder under the hash of its model class name
                val typeClass = ReflectUtils.getTypeClass(Copybook2FilterTextbookHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    holderManager.mItemType2Holder.put(typeClass.name.hashCode(), Copybook2FilterTextbookHolder::class.java)
                }
                val footerView = layoutInflater.inflate(R.layout.view_copybook2_filter_textbook_footer, null, false)
                tvUnclassified = footerView.findViewById(R.id.tvUnclassified)
                ivSelectUnClassified = footerView.findViewById(R.id.ivSelectUnclassified)
                // The icon starts from whether the caller passed 10000.
                updateUnclassifiedIcon(textbookIds.indexOf(10000) != -1)
                tvUnclassified.delayClick {
                    // Toggles 10000 in the working list and redraws the icon to match.
                    val selected = if (selectedIds.indexOf(10000) != -1) {
                        selectedIds.remove(10000)
                        false
                    } else {
                        selectedIds.add(10000)
                        true
                    }
                    updateUnclassifiedIcon(selected)
                }
                addFooterView(footerView)
            }
        }

        // Restores both the footer icon and the rows to the caller's original ids.
        binding.rtvReset.delayClick {
            updateUnclassifiedIcon(textbookIds.indexOf(10000) != -1)
            initData()
        }

        binding.rtvDetermine.delayClick {
            // The callback receives selectedIds itself, then the panel slides out.
            callback(selectedIds)
            dismissAllowingStateLoss()
        }
    }

    /**
     * The real dismiss waits until the slide-right animation callback reports state 1.
     */
    override fun dismissAllowingStateLoss() {
        view?.also { AnimationUtil.slideToRight(it) { state ->
            if (state == 1) {
                super.dismissAllowingStateLoss()
            }
        } }
    }

    override fun onDismiss(dialog: DialogInterface) {
        view?.also { AnimationUtil.slideToRight(it) { state ->
            if (state == 1) {
                super.onDismiss(dialog)
            }
        } }
    }

    /**
     * Called by row holders after a tap; the add first checks for the id, so each id appears at
     * most once.
     */
    fun updateSelectedId(selected: Boolean, id: Int) {
        if (selected) {
            if (selectedIds.indexOf(id) == -1) {
                selectedIds.add(id)
            }
        } else {
            selectedIds.remove(id)
        }
    }

    fun updateUnclassifiedIcon(selected: Boolean) {
        ivSelectUnClassified.setImageResource(if (selected) R.mipmap.ic_round_complete else R.drawable.filter_unselect)
    }
}
