/*
 * Shows a bottom sheet with the book and unit titles above a list of editors, and lets the user
 * hand the unit to one of them with a tap. onCreateView does all the wiring: it flags the editors
 * that already hold the unit, registers the nested holder with a BaseAdapter built on baseV, and
 * turns taps on a row's dispatch button into a coBookEditor request. The holder reads each item's
 * flag to decide whether its button shows, and registers that button so taps reach the adapter's
 * listener. The sheet's peek height is set last, from the dialog's behavior.
 */
package top.melmenix.dictation.views.cobook

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseV
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.CobookItemDispatchBinding
import top.melmenix.dictation.models.CoBookUnitItem
import top.melmenix.dictation.models.CoEditorItem
import top.melmenix.dictation.models.CoUnitUpdateEvent
import top.melmenix.dictation.models.coBookDetailBean
import top.melmenix.dictation.models.coBookEditorParams
import app.network.getApi
import imageloader.UrlUtils2

/**
 * Bottom sheet listing a unit's editors. Tapping an editor's dispatch button sends a coBookEditor
 * request; a reply with data closes the sheet and broadcasts CoUnitUpdateEvent.
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class bottomDispatchDialog(
    val baseV: BaseV? = null,
    private val context: Context? = null,
    val editorItems: List<CoEditorItem>? = null,
    val editMode: Boolean = false,
    val book: coBookDetailBean? = null,
    val unitItem: CoBookUnitItem? = null
) : BottomSheetDialogFragment() {

    /**
     * Execution continues after dismiss() returns, so the style is still set even when the sheet
     * is closing for lack of baseV.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        setStyle(STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = layoutInflater.inflate(R.layout.cobook_dispatch_dialog, container, false)

        val tvBookTitle = view.findViewById<TextView>(R.id.tvBookTitle)
        val tvUnitTitle = view.findViewById<TextView>(R.id.tvUnitTitle)

        tvBookTitle.text = book?.title
        // unitItem must be non-null here; its id drives both the editor flags and the request, and
        // a null throws at this line.
        tvUnitTitle.text = unitItem!!.title

        val llParent: LinearLayoutCompat? = view.findViewById(R.id.llParent)
        // A tap on the outer llParent closes the sheet.
        llParent?.setOnClickListener { this.dismiss() }

        val rvEditor: RecyclerView? = view.findViewById(R.id.rvEditor)
        val layoutManager = LinearLayoutManager(context)
        rvEditor?.layoutManager = layoutManager

        if (rvEditor != null) {
            // The same baseV, read back as dispatchAdapter.baseV, is handed to removeOnDestroy
            // with each request's disposable.
            val dispatchAdapter = BaseAdapter(baseV!!)

            // 按数据类型登记对应的 holder
            val typeClass = ReflectUtils.getTypeClass(CobookUnitDispatchHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                // The holder class is keyed by the hashCode of the data class's name, so the
                // adapter can map items of that class to this holder; when getTypeClass gives
                // null, nothing is registered.
                dispatchAdapter.holderManager.mItemType2Holder.put(
                    typeClass.name.hashCode(),
                    CobookUnitDispatchHolder::class.java
                )
            }

            // The flag is only ever set to true, never cleared, and it is written into the
            // caller's own CoEditorItem objects. For example, with unitItem.id 7 and lists [3, 7]
            // and [4], only the first editor is flagged.
            editorItems?.forEach {
                if (it.unit_id_list?.contains(unitItem.id) == true) {
                    it.isCurEditor = true
                }
            }

            // The same list object is passed on, so the holders see the flags set just above.
            dispatchAdapter.setNewData(editorItems as List<HolderData>?)

            dispatchAdapter.setOnItemChildClickListener { mAdapter, mView, position ->
                val item = mAdapter.getItem(position)
                if (item != null) {
                    val childBean = item as? CoEditorItem
                    // Only a tap on rtvDispatch in a CoEditorItem row sends a request; other child
                    // views and other item types are ignored.
                    if (mView.id == R.id.rtvDispatch && childBean != null) {
                        // Mode 2 is sent in edit mode and 1 otherwise, and a missing book sends
                        // book id 0; the target is the tapped editor's uid and child_id.
                        val ob = getApi().coBookEditor(coBookEditorParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            if (editMode) 2 else 1,
                            book?.id ?: 0,
                            unitItem.id,
                            childBean.uid,
                            childBean.child_id))
                        // Only a reply with non-null data closes the sheet and posts
                        // CoUnitUpdateEvent. A reply without data leaves the sheet open, and
                        // errors are only printed.
                        val disposable = ob.subscribe({ resp ->
                            resp.data?.let {
                                dismiss()
                                EventBusHelper.post(CoUnitUpdateEvent())
                            }
                        }, { it.printStackTrace() })
                        removeOnDestroy(dispatchAdapter.baseV, disposable)
                    }
                }
            }
            rvEditor.adapter = dispatchAdapter
        }
        if (dialog != null) {
            val behavior: BottomSheetBehavior<FrameLayout>? = (dialog as? BottomSheetDialog)?.behavior
            if (behavior != null) {
                // Example: if screenHeight() is 1920 and getDp(60) gives 180, the peek height is
                // 1920 * 2 / 3 + 180 = 1460. Multiplying before the integer division loses less
                // than dividing first.
                behavior.setPeekHeight(screenHeight() * 2 / 3 + getDp(60))
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Slides the finished view up over 300 ms.
        AnimationUtil.slideToUp(view, 300L)
    }


    class CobookUnitDispatchHolder(viewGroup: ViewGroup): BaseHolder<CoEditorItem>(viewGroup, R.layout.cobook_item_dispatch) {

        /**
         * Bound once per holder to its itemView; getBinding assumes it stays non-null.
         */
        private var binding: CobookItemDispatchBinding? = CobookItemDispatchBinding.bind(itemView)

        fun getBinding(): CobookItemDispatchBinding {
            return binding!!
        }

        override fun convert(data: CoEditorItem) {
            // English styling applies only when the host is a CobookDetailActivity whose isEn is
            // true; any other host keeps the default look.
            val isEn = (mBaseV as? CobookDetailActivity)?.isEn == true

            if (isEn) {
                val tintColor = ContextCompat.getColor(mContext, R.color.en_color2)
                val tintFilter = PorterDuffColorFilter(tintColor, PorterDuff.Mode.SRC_IN)
                val tintDrawable = ContextCompat.getDrawable(mContext, R.mipmap.ic_cobook_dispatch)
                // mutate() gives this row its own drawable state, so the tint does not spread to
                // other users of the same resource drawable.
                tintDrawable?.mutate()?.colorFilter = tintFilter
                getBinding().rtvDispatch.setCompoundDrawablesWithIntrinsicBounds(tintDrawable, null, null, null)
                getBinding().rtvDispatch.setTextColor(tintColor)
                getBinding().rtvDispatch.delegate.setStrokeColor(tintColor)
            }

            getBinding().tvFullName.text = data.child_name
            val avatarUrl = data.child_img_url
            val fullName = data.child_name
            val bgID = data.child_bg_id
            when {
                // A uid of zero or below shows the deleted-account image instead of loading an
                // avatar.
                data.uid <= 0 -> {
                    getBinding().ivAvatar.setImageResource(R.mipmap.ic_delete_account)
                    getBinding().tvFirstName.setGone(false)
                    getBinding().ivAvatar.setGone(false)
                }
                else -> UrlUtils2.loadAvatar(avatarUrl, bgID, fullName, getBinding().ivAvatar, getBinding().tvFirstName)
            }

            // Both branches set the button's visibility, so a recycled row never keeps the
            // previous item's state.
            if (data.isCurEditor) {
                getBinding().rtvDispatch.setGone(false)
            } else {
                getBinding().rtvDispatch.setGone(true)
            }

            // Registering rtvDispatch here lets the child-click listener set in onCreateView
            // receive taps on it.
            addOnClickListener(R.id.rtvDispatch)
        }
    }

}
