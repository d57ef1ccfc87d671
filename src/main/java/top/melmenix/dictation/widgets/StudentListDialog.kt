/*
 * Shows a bottom sheet that lists a class's students, lets the user flip each student's select
 * flag and a sheet-wide selected flag, and reports back through the constructor's lambdas.
 * onCreateDialog registers a show listener that runs setupBottomSheet, which sizes the sheet, sets
 * its peek height and places the bottom bar at the collapsed edge. A slide callback then moves
 * that bar as the sheet is dragged. onViewCreated fills the list and wires the buttons before the
 * dialog is shown, so setupBottomSheet finds the views it needs. The bar's layout params and the
 * margin fields are shared between setupBottomSheet and onSlide.
 */
package top.melmenix.dictation.widgets

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import imageloader.UrlUtils2
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemStudentBinding
import top.melmenix.dictation.models.StudentBean

/**
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class StudentListDialog(
    private val baseV: BaseV? = null,
    private val context: Activity? = null,
    private val classTitle: String = "",
    private val stuList: List<StudentBean> = emptyList(),
    private val english: Boolean = false,
    private val callback: (Boolean) -> Unit = {},
    private val toAddStudent: () -> Unit = {},
    private val releaseHw: (Boolean) -> Unit = {},
) : BottomSheetDialogFragment() {

    // Flipped by the bottom bar's clicks, then passed to releaseHw on release and to callback on
    // every dismissal.
    private var selected = false
    private var recyclerView: RecyclerView? = null
    // Kept so that onSlide can change topMargin and assign it back; it stays null until
    // setupBottomSheet runs.
    private var mustTakePhotoParams: ConstraintLayout.LayoutParams? = null
    private var mustTakePhotoLayout: ConstraintLayout? = null
    // Top margin of the bar while the sheet is collapsed, equal to peek height minus the bar's
    // height; it is 0 until the sheet is first shown.
    private var collapsedMargin = 0
    private var bottomMargin = 0
    private var sheetHeight: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        // setStyle has to come before the dialog is created, which is why it sits in onCreate
        // rather than in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // This runs once the dialog is shown, which is after onViewCreated has set
        // mustTakePhotoLayout and recyclerView.
        dialog.setOnShowListener {
            setupBottomSheet(it as BottomSheetDialog)
        }

        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

            }

            // Moves the bottom bar along with the sheet while it is dragged open
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // As an example, take a 2000 px screen, so sheetHeight is 1900 and peek is 1266.
                // With a 100 px bar, collapsedMargin is 1166. At an offset of 0.5 the margin is
                // 1166 + 0.5 × 634 = 1483, and at 1.0 it is 1800, the sheet height less the bar.
                if (slideOffset > 0) {
                    mustTakePhotoParams?.topMargin =
                        (collapsedMargin + slideOffset * (sheetHeight - bottomMargin - collapsedMargin)).toInt()
                } else {
                    // A negative offset means the sheet is between collapsed and hidden, so the
                    // bar is held at its collapsed spot.
                    mustTakePhotoParams?.topMargin = collapsedMargin
                }
                // Assigning the params back asks for a new layout; changing topMargin alone would
                // not move the view.
                mustTakePhotoLayout?.layoutParams = mustTakePhotoParams
                println("onSlide = [$slideOffset], collapsedMargin = [${collapsedMargin}]")
            }
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return layoutInflater.inflate(R.layout.view_dialog_student, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after any dismissal, including the one triggered by the add-student button.
        callback.invoke(selected)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RadiusTextView>(R.id.rtvClassName).text = classTitle
        recyclerView = view.findViewById(R.id.rv)
        val rv = recyclerView
        rv?.setHasFixedSize(true)
        // Here context is the constructor's Activity, which shadows the fragment's own context
        // property.
        rv?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv?.apply {
            val adapter = BaseAdapter(baseV!!)
            adapter.holderManager.apply {
                // Registers StudentHolder under the hash code of the name of the class that
                // ReflectUtils.getTypeClass returns; if that call yields null, nothing is
                // registered.
                ReflectUtils.getTypeClass(
                    StudentHolder::class.java,
                    HolderData::class.java
                )?.let {
                    mItemType2Holder.put(it.name.hashCode(), StudentHolder::class.java)
                }
            }
            // Writes the language onto each bean so StudentHolder can pick the matching select
            // icon; this changes the caller's objects.
            for (item in stuList) {
                item.isEn = english
            }
            adapter.setNewData(stuList as List<HolderData>)

            // A tap flips that student's select flag and redraws only its row. Items that are not
            // StudentBean are ignored.
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position)
                if (item != null) {
                    val model = item as? StudentBean
                    if (model != null) {
                        model.select = !model.select
                        adapter.notifyItemChanged(position)
                    }
                }
            }

            rv.adapter = adapter
        }


        mustTakePhotoLayout = view.findViewById(R.id.clMustTakPhoto)
        val tvSelect = view.findViewById<TextView?>(R.id.tvSelect)
        // On a fresh instance selected is false, so this first branch only applies when the view
        // is rebuilt on the same fragment.
        if (selected) {
            tvSelect?.setCompoundDrawablesWithIntrinsicBounds(
                if (english) R.mipmap.ic_select_small_en else R.mipmap.ic_select_small_cn,
                0,
                0,
                0
            )
        } else {
            tvSelect?.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.filter_unselect,
                0,
                0,
                0
            )
        }

        // Each click flips selected and swaps the icon. The icon is language-specific when
        // selected and filter_unselect otherwise.
        mustTakePhotoLayout?.setOnClickListener {
            selected = !selected
            if (selected) {
                tvSelect?.setCompoundDrawablesWithIntrinsicBounds(
                    if (english) R.mipmap.ic_select_small_en else R.mipmap.ic_select_small_cn,
                    0,
                    0,
                    0
                )
            } else {
                tvSelect?.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.filter_unselect,
                    0,
                    0,
                    0
                )
            }
        }


        val rtvAddNew = view.findViewById<RadiusTextView>(R.id.rtvAddNewStu)
        // Both buttons take the same language-dependent color.
        rtvAddNew.delegate.setBackgroundColor(
            ContextCompat.getColor(
                App.instance,
                if (english) R.color.en_color2 else R.color.cn_color
            )
        )
        // toAddStudent is called before the sheet closes, and that dismissal then fires callback
        // with the current selected value.
        rtvAddNew.delayClick {
            toAddStudent.invoke()
            dismissAllowingStateLoss()
        }
        val rtvRelease = view.findViewById<RadiusTextView>(R.id.rtvRelease)
        rtvRelease.delegate.setBackgroundColor(
            ContextCompat.getColor(
                App.instance,
                if (english) R.color.en_color2 else R.color.cn_color
            )
        )
        // The sheet stays open after release; releaseHw only receives the current flag.
        rtvRelease.delayClick {
            releaseHw.invoke(selected)
        }


    }

    // Multiplying before dividing keeps the integer math exact: 2000 × 95 / 100 gives 1900.
    private fun calcSheetHeight() = screenHeight() * 95 / 100

    // Returns the Activity handed to the constructor, not the fragment's host activity.
    fun getDialogActivity(): Activity {
        return context!!

    }

    /**
     * 设置 BottomSheet 行为
     */
    private fun setupBottomSheet(dialog: BottomSheetDialog?) {
        // Without the material sheet frame, none of the sizing below happens.
        val sheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
        // Reads the bar's params here, after onViewCreated has set mustTakePhotoLayout.
        mustTakePhotoParams = mustTakePhotoLayout?.layoutParams as ConstraintLayout.LayoutParams?

        val behavior = BottomSheetBehavior.from(sheet)
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED

        val layoutParams = sheet.layoutParams
        sheetHeight = calcSheetHeight()
        layoutParams.height = sheetHeight

        // The peek is two-thirds of the sheet height, for example 1900 / 1.5 gives 1266.
        val peekHeight: Int = (sheetHeight / 1.5).toInt()
        sheet.layoutParams = layoutParams
        val behavior1 = BottomSheetBehavior.from(sheet)
        behavior1.skipCollapsed = false
        // BottomSheetBehavior.from returns the same behavior each time. With skipCollapsed false,
        // a downward drag stops at the peek, and isHideable lets the sheet be dragged away
        // entirely.
        BottomSheetBehavior.from(sheet).peekHeight = peekHeight
        BottomSheetBehavior.from(sheet).isHideable = true
        bottomMargin = (mustTakePhotoLayout?.height ?: 0) + 40
        // bottomMargin ends up as the bar's height alone, or 0 if the bar is missing or has not
        // been measured yet.
        bottomMargin = (mustTakePhotoLayout?.height ?: 0)
        // With a peek of 1266 and a 100 px bar, the bar's top margin is 1166, so its bottom lines
        // up with the peek edge.
        collapsedMargin = peekHeight - bottomMargin
        mustTakePhotoParams?.topMargin = collapsedMargin
        mustTakePhotoLayout?.layoutParams = mustTakePhotoParams
        val params: ViewGroup.MarginLayoutParams =
            recyclerView?.layoutParams as ConstraintLayout.LayoutParams
        // Gives the list a bottom margin equal to the bar's height.
        params.bottomMargin = bottomMargin
        recyclerView?.layoutParams = params


    }

    // Binds one StudentBean row of item_student: the select icon, the avatar and the names and
    // counts.
    class StudentHolder(viewGroup: ViewGroup) :
        BaseHolder<StudentBean>(viewGroup, R.layout.item_student) {
        private var _binding: ItemStudentBinding? = null
        private val binding get() = _binding!!

        init {
            _binding = ItemStudentBinding.bind(itemView)
            // iconView is passed setGone(true) once here, at creation; convert sets its image but
            // never calls setGone on it.
            binding.iconView.setGone(true)
        }

        override fun convert(data: StudentBean) {
            // A selected student gets the big icon for the bean's language, and an unselected one
            // gets the shared unselected icon.
            binding.iconView.setImageResource(
                if (data.select) {
                    if (data.isEn) {
                        R.mipmap.ic_select_big_en
                    } else {
                        R.mipmap.ic_select_big_cn
                    }
                } else {
                    R.mipmap.ic_unselect_big
                }
            )
            val head = data.child_img_url
            val showName = data.child_name
            val bgId = data.child_bg_id
            // A uid of zero or below gets a fixed image and setGone(false) on firstNameText. Other
            // uids have the URL, background id and name passed to UrlUtils2.loadAvatar along with
            // both views.
            if (data.uid <= 0) {
                binding.avatar.setImageResource(R.mipmap.ic_delete_account)
                binding.firstNameText.setGone(false)
            } else {
                UrlUtils2.loadAvatar(
                    head,
                    bgId,
                    showName,
                    binding.avatar,
                    binding.firstNameText
                )
            }
            binding.fullNameText.text = data.child_name
            // The counts are shown behind fixed Chinese labels for each subject.
            binding.cnCountText.text = "语文：${data.cn_count}"
            binding.enCountText.text = "英语：${data.en_count}"
            // Registers the delete and remind views for the adapter's child-click handling.
            addOnClickListener(R.id.ivDel)
            addOnClickListener(R.id.rtvRemind)
        }
    }


}
