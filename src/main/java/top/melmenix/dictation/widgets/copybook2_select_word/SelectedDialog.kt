/*
 * Shows a full-screen dialog that lists the chosen Copybook2SelectWordItem entries, lets the user
 * toggle each one, and reports on close whether anything was toggled. createContentView inflates
 * the binding. initView picks the row holder from the template id in type, fills the list and
 * wires the toggle handler. onStart stretches the window. Toggling flips select on the item the
 * adapter returns and keeps changed and selectedCount in step with the title. Every close path
 * runs through the overridden dismissAllowingStateLoss, which calls dismissListener before the
 * slide-out animation.
 */
package top.melmenix.dictation.widgets.copybook2_select_word

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogCopybook2SelectBinding
import top.melmenix.dictation.models.Copybook2SelectWordItem
import top.melmenix.dictation.models.Copybook2Type
import top.melmenix.dictation.views.adapter.PolyPhoneHolder
import top.melmenix.dictation.views.adapter.PyCheckHolder
import top.melmenix.dictation.views.adapter.ShapeWordHolder
import top.melmenix.dictation.views.ToneWordHolder
import top.melmenix.dictation.views.adapter.XieHouYuHolder

class SelectedDialog(
    private val type: Int,
    private val selectList: List<Copybook2SelectWordItem>,
    private val dismissListener: (Boolean) -> Unit
) : BaseDialogFragment() {
    /**
     * Holds the view binding from createContentView onward; the binding getter throws if it is
     * read before the view is inflated.
     */
    private var _binding: DialogCopybook2SelectBinding? = null
    val binding: DialogCopybook2SelectBinding
        get() = _binding!!
    /**
     * Set by the first toggle of any row and never cleared, even if that row is toggled back, then
     * passed to dismissListener.
     */
    private var changed = false
    /**
     * Starts at the full list size, not at the number of items whose select is already true, and
     * moves by one per toggle.
     */
    private var selectedCount = 0

    override fun createContentView(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): View? {
        _binding = DialogCopybook2SelectBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.dialog_copybook2_select

    override fun onStart() {
        super.onStart()
        val window = dialog?.window ?: return
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        // The transparent background and the full-screen window let the root layout cover the
        // screen without the default dialog frame, so a tap on rlParent can close the dialog.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun initView() {
        super.initView()
        // Back presses and outside touches are blocked, so the close button and rlParent are the
        // only ways out. Both route through the override below, so every close reports changed.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        view?.let {
            AnimationUtil.slideToUp(it)
        }

        binding.ivClose.delayClick {
            dismissAllowingStateLoss()
        }

        binding.rlParent.delayClick {
            dismissAllowingStateLoss()
        }

        selectedCount = selectList.size
        binding.tvTitle.text = getString(R.string.select_count2, selectedCount)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = binding.recyclerView.run {
            // Registers at most one holder class, chosen by comparing type with each template id;
            // an unmatched type registers none. The key is the hash of the name of the class that
            // ReflectUtils.getTypeClass returns for that holder, and nothing is registered when it
            // returns null.
            BaseAdapter(this@SelectedDialog).apply {
                // Register the item holder that matches the copybook template
                if (type == Copybook2Type.SELECT_RIGHT_PRONUNCIATION.tplId) {
                    ReflectUtils.getTypeClass(PyCheckHolder::class.java, HolderData::class.java)?.let {
                        holderManager.mItemType2Holder.put(it.name.hashCode(), PyCheckHolder::class.java)
                    }
                } else if (type == Copybook2Type.POLYPHONIC_WORD_FORMATION.tplId) {
                    ReflectUtils.getTypeClass(PolyPhoneHolder::class.java, HolderData::class.java)?.let {
                        holderManager.mItemType2Holder.put(it.name.hashCode(), PolyPhoneHolder::class.java)
                    }
                } else if (type == Copybook2Type.NEAR_FORM_WORD_FORMATION.tplId) {
                    // Imported by name because this package has its own ShapeWordHolder.
                    ReflectUtils.getTypeClass(
                        ShapeWordHolder::class.java,
                        HolderData::class.java
                    )?.let {
                        holderManager.mItemType2Holder.put(
                            it.name.hashCode(),
                            ShapeWordHolder::class.java
                        )
                    }
                } else if (type == Copybook2Type.HOMOPHONE_WORD_FORMATION.tplId) {
                    ReflectUtils.getTypeClass(ToneWordHolder::class.java, HolderData::class.java)?.let {
                        holderManager.mItemType2Holder.put(it.name.hashCode(), ToneWordHolder::class.java)
                    }
                } else if (type == Copybook2Type.ALLEGORICAL_SAYINGS.tplId) {
                    ReflectUtils.getTypeClass(XieHouYuHolder::class.java, HolderData::class.java)?.let {
                        holderManager.mItemType2Holder.put(it.name.hashCode(), XieHouYuHolder::class.java)
                    }
                }
            }
        }
        adapter.setNewData(selectList)
        // Only taps on the flSelect child react. For example, with five rows the title starts at
        // 5, unticking one shows 4, and ticking it again shows 5.
        adapter.setOnItemChildClickListener { _, view1, position ->
            when (view1.id) {
                R.id.flSelect -> {
                    val item = adapter.getItem(position) as? Copybook2SelectWordItem
                    if (item != null) {
                        changed = true
                        item.select = !item.select
                        adapter.notifyItemChanged(position)
                        selectedCount += if (item.select) 1 else -1
                        binding.tvTitle.text = getString(R.string.select_count2, selectedCount)
                    }
                }
            }
        }
        binding.recyclerView.adapter = adapter

        // Content height scaled to the screen from an 812-high design
        val params = binding.rclParent.layoutParams as FrameLayout.LayoutParams
        // On a 2436-pixel-high screen this gives 2436 * 630 / 812 = 1890. Multiplying before
        // dividing keeps the integer result from losing precision.
        params.height = screenHeight() * 630 / 812
        binding.rclParent.layoutParams = params
    }

    override fun dismissAllowingStateLoss() {
        // The listener fires at once, before the animation. The real dismissal waits until the
        // slide-down callback reports state 1.
        dismissListener.invoke(changed)
        view?.let {
            AnimationUtil.slideToDown(it) { state ->
                if (state == 1) {
                    super.dismissAllowingStateLoss()
                }
            }
        }
    }
}
