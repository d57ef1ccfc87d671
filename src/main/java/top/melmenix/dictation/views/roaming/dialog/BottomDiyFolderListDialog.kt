/*
 * A bottom sheet that lists the custom sub-folders of one parent folder. The user can pick a row,
 * which is handed to callback before the sheet closes, add a sub-folder through an input row in
 * the list footer, or delete an empty one after confirming. Both add and delete call
 * getApi().wrongbookFolder and then change the adapter's data in place. After a successful request
 * they post a FolderUpdateEvent carrying isEnMode and the parent folder's id. onCreateView does
 * all the wiring and needs baseV, while isEnMode chooses the footer icon, the VIP check, the
 * request's type value and which activity shows messages.
 */
package top.melmenix.dictation.views.roaming.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.network.getApi
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.BaseItemDecoration
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.event.BusEvent
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.BottomDialogDiyFolderListBinding
import top.melmenix.dictation.databinding.ItemBottomDiyFolderBinding
import top.melmenix.dictation.models.EnFolderItem
import top.melmenix.dictation.models.FolderUpdateEvent
import top.melmenix.dictation.models.WrongbookFolderParams
import top.melmenix.dictation.models.WrongbookType
import top.melmenix.dictation.views.cn.CnWrongbookDiyActivity
import top.melmenix.dictation.views.en.EnWrongbookDiyActivity
import top.melmenix.dictation.widgets.CommonDialog

/**
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class BottomDiyFolderListDialog(
    private val baseV: BaseV? = null,
    private val context: Context? = null,
    private val fragmentManager: FragmentManager? = null,
    private val isEnMode: Boolean = false,
    private val folderItem: EnFolderItem? = null,
    private val folderList: MutableList<EnFolderItem> = mutableListOf(),
    private val callback: (EnFolderItem) -> Unit = {}
) : BottomSheetDialogFragment() {

    // Binds one folder row: its title, a 1-based number badge and the word count. The host
    // activity decides the badge colour and the unit text.
    class DiyFolderItemHolder(viewGroup: ViewGroup) :
        BaseHolder<EnFolderItem>(viewGroup, R.layout.item_bottom_diy_folder) {

        val binding = ItemBottomDiyFolderBinding.bind(itemView)

        override fun convert(data: EnFolderItem) {
            binding.tvTitle.text = data.title
            // layoutPosition starts at 0, so the first row shows "1".
            binding.radiusTextMark.text = (layoutPosition + 1).toString()
            binding.tvCount.text = "${data.word_count}生字词"
            // When the holder's mBaseV is the English activity, the badge gets the en_color2
            // background and the count text is rebuilt with the word unit in place of the
            // Chinese-character unit.
            if (mBaseV is EnWrongbookDiyActivity) {
                binding.radiusTextMark.delegate.setBackgroundColor(
                    ContextCompat.getColor(App.instance, R.color.en_color2)
                )
                binding.tvCount.text = "${data.word_count}单词"
            }
            // Holders are recycled, so the radius goes back to 0 first. Without this, a row that
            // was once first or last would keep its rounded corners at another position.
            binding.radiusRelativeLayout.delegate.setRadius(0.dp)
            // With empty data, last is -1 and no row matches it. With a single folder, both checks
            // below match, so that row gets all four corners rounded.
            val last: Int = (mBaseAdapter?.data?.size ?: 0) - 1
            val param: LinearLayoutCompat.LayoutParams =
                binding.radiusRelativeLayout.layoutParams as LinearLayoutCompat.LayoutParams

            // Round the bottom corners of the last item and the top corners of the first one
            if (absoluteAdapterPosition == last) {
                binding.radiusRelativeLayout.delegate.setBottomLeftRadius(8.dp)
                binding.radiusRelativeLayout.delegate.setBottomRightRadius(8.dp)
            }

            if (absoluteAdapterPosition == 0) {
                binding.radiusRelativeLayout.delegate.setTopLeftRadius(8.dp)
                binding.radiusRelativeLayout.delegate.setTopRightRadius(8.dp)
            }

            // The divider's visibility follows whether this row is the last data row.
            binding.vLine.setGone(absoluteAdapterPosition != last)

            binding.radiusRelativeLayout.layoutParams = param
            // Clicks on the delete icon go to the setOnItemChildClickListener handler in
            // onCreateView.
            addOnClickListener(R.id.ivDel)
        }

    }

    // Assigned in onCreateView. The binding getter below throws if it is read before that.
    private var _binding: BottomDialogDiyFolderListBinding? = null

    // These fields are all assigned in onCreateView. The last five point into the footer view and
    // hold the add button and the name input row.
    private lateinit var folderAdapter: BaseAdapter
    private lateinit var footView: View
    private lateinit var tvAddFolder: TextView
    private lateinit var etFolderName: EditText
    private lateinit var ivCommit: ImageView
    private lateinit var inputGroup: Group

    val binding: BottomDialogDiyFolderListBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet rebuilt by the system has no baseV, so it closes straight away instead of going
        // on to build its list.
        if (baseV == null) dismiss()
        // Registering needs the class to declare a @Subscribe method, which is what onMessageEvent
        // provides. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        // Unregisters before the fragment is torn down, so the bus keeps no reference to a
        // destroyed sheet.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutInflater.inflate(R.layout.bottom_dialog_diy_folder_list, container, false)
        _binding =
            BottomDialogDiyFolderListBinding.inflate(layoutInflater, container, false)
        // The footer is inflated with no parent and later added after the folder rows. It holds
        // both the add button and the hidden name input.
        footView = layoutInflater.inflate(R.layout.view_add_en_folder, null, false)
        tvAddFolder = footView.findViewById(R.id.tvAddFolder)
        // Only the Chinese mode swaps in the orange add icon. The English mode keeps the drawable
        // from the layout.
        if (!isEnMode) {
            tvAddFolder.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_add_orange2, 0, 0, 0)
        }
        etFolderName = footView.findViewById(R.id.etFolderName)
        ivCommit = footView.findViewById(R.id.ivCommit)
        inputGroup = footView.findViewById(R.id.inputGroup)
        // context here is the constructor property, not the fragment's own context.
        binding.rvFolder.layoutManager = LinearLayoutManager(context)
        // The adapter is built around the host view, and the !! throws if the sheet was created
        // without one.
        val baseAdapter = BaseAdapter(baseV!!)
        // Register the holder under the hash of its data class name
        val cls = ReflectUtils.getTypeClass(
            DiyFolderItemHolder::class.java,
            HolderData::class.java
        )
        // The holder class is stored under the hash of the type name that getTypeClass returns. If
        // that lookup gives null, no holder is registered for the rows.
        cls?.let {
            baseAdapter.holderManager.mItemType2Holder[it.name.hashCode()] =
                DiyFolderItemHolder::class.java
        }
        binding.rvFolder.adapter = baseAdapter
        // Tapping a row gives the folder to the caller and closes the sheet. Loss of state is
        // allowed in case this happens after onSaveInstanceState.
        baseAdapter.setOnItemClickListener { _, _, position ->
            val entity = baseAdapter.getItem(position)
            val item: EnFolderItem = entity as? EnFolderItem ?: return@setOnItemClickListener
            callback(item)
            dismissAllowingStateLoss()
        }
        folderAdapter = baseAdapter
        baseAdapter.setNewData(folderList)
        folderAdapter.addFooterView(footView)
        // The limit applies only when at least one folder exists and the user is known to be
        // non-VIP. For example, a non-VIP English user with 1 folder gets a tip quoting the count
        // 1, and the input stays hidden. With no current user the checks compare null to false and
        // let the input open.
        tvAddFolder.delayClick {
            if (folderAdapter.data.size >= 1) {
                if (isEnMode && DictationApplication.curUser?.isEnVip() == false) {
                    (baseV as? EnWrongbookDiyActivity)?.showBottomTipsView("普通用户最多创建一个自定义文件夹，您当前${folderAdapter.data.size}个")
                    return@delayClick
                }
                if (!isEnMode && DictationApplication.curUser?.isVip() == false) {
                    (baseV as? CnWrongbookDiyActivity)?.showBottomTipsView("普通用户最多创建一个自定义文件夹，您当前${folderAdapter.data.size}个")
                    return@delayClick
                }
            }
            inputGroup.setGone(true)
            etFolderName.requestFocus()
            tvAddFolder.setGone(false)
        }
        // A blank or whitespace-only name sends no request.
        ivCommit.delayClick {
            val input = etFolderName.text.toString()
            if (input.isBlank()) {
                (baseV as? CnWrongbookDiyActivity)?.toast("请输入子单元名称")
            } else {
                // With no signed-in user nothing is sent. A missing child falls back to child id
                // 0.
                DictationApplication.curUser?.let { user ->
                    val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
                    // The request carries type 2 for English and 1 for Chinese, and the parent
                    // folder's id. An add sends 0, an empty name and -1 where the delete below
                    // sends 1, the folder's title and the folder's own id.
                    getApi().wrongbookFolder(
                        WrongbookFolderParams(
                            user.uid,
                            childId,
                            if (isEnMode) 2 else 1,
                            folderItem!!.id,
                            0, "", 1, -1, input
                        )
                    ).withActionLoading(this@BottomDiyFolderListDialog.activity as IActionLoading?)
                        .subscribe({
                            // A folder row is added only when the response has both data and
                            // sub_id. It is appended with the returned id, the typed name, a count
                            // of 0 and the DIY type.
                            it.data?.let { bean ->
                                bean.sub_id?.let { subId ->
                                    folderAdapter.addData(
                                        EnFolderItem(
                                            subId.toInt(), input, 0, false, 0,
                                            WrongbookType.DIY
                                        )
                                    )
                                    // After the add, the input row is hidden, the add button comes
                                    // back and the field is cleared for the next name.
                                    inputGroup.setGone(false)
                                    tvAddFolder.setGone(true)
                                    (baseV as? CnWrongbookDiyActivity)?.toast("添加成功")
                                    etFolderName.setText("")
                                    // Tells other screens, keyed by the parent folder id and mode,
                                    // that its sub-folder list changed.
                                    EventBusHelper.post(FolderUpdateEvent(isEnMode, folderItem.id))
                                }
                            }
                        }, { t ->
                            t.printStackTrace()
                            if (isEnMode) {
                                (baseV as? EnWrongbookDiyActivity)?.showBottomTipsView("添加失败")
                            } else {
                                (baseV as? CnWrongbookDiyActivity)?.toast("添加失败")
                            }
                        }).removeOnDestroy(this)
                }
            }
        }
        // Handles the delete icon that each holder registers through
        // addOnClickListener(R.id.ivDel).
        folderAdapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.ivDel) {
                (folderAdapter.getItem(position) as? EnFolderItem)?.let { wrongbookFolder ->
                    if (wrongbookFolder.word_count > 0) {
                        // Reached only for a folder that still holds words. It shows a tip with a
                        // 100dp argument, closes the sheet and sends no request.
                        if (isEnMode) {
                            (baseV as? EnWrongbookDiyActivity)?.showBottomTipsView("只能删除空的文件夹，请先清空数据！", 100.dp)
                        } else {
                            (baseV as? CnWrongbookDiyActivity)?.showBottomTipsView("只能删除空的文件夹，请先清空数据！", 100.dp)
                        }
                        dismissAllowingStateLoss()
                        return@let
                    }
                    // Asks for confirmation first. The trailing lambda holds the delete request.
                    CommonDialog(
                        "提示",
                        "是否删除子单元《${wrongbookFolder.title}》",
                        "确认删除",
                        "取消"
                    ) {
                        // Same user and child lookup as the add. Without a user, confirming does
                        // nothing.
                        DictationApplication.curUser?.let { user ->
                            val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
                            getApi().wrongbookFolder(
                                WrongbookFolderParams(
                                    user.uid,
                                    childId,
                                    if (isEnMode) 2 else 1,
                                    folderItem!!.id,
                                    1, wrongbookFolder.title, 1, wrongbookFolder.id,
                                    wrongbookFolder.title
                                )
                            ).withActionLoading(baseV as IActionLoading)
                                .subscribe({
                                    (folderAdapter.data.indexOfFirst { e ->
                                        (e as? EnFolderItem)?.id == wrongbookFolder.id
                                    }).takeIf { it >= 0 }?.let { index ->
                                        folderAdapter.data.removeAt(index)
                                        // The row is found again by folder id rather than by the
                                        // tapped position, because the list may have changed while
                                        // the dialog was open. If the id is gone, nothing is
                                        // removed.
                                        folderAdapter.notifyItemRemoved(index)
                                    }
                                    (baseV as? CnWrongbookDiyActivity)?.toast("删除成功")
                                    // Posted after any successful response, even if no local row
                                    // was removed.
                                    EventBusHelper.post(FolderUpdateEvent(isEnMode, folderItem.id))
                                }, { t ->
                                    t.printStackTrace()
                                    if (isEnMode) {
                                        (baseV as? EnWrongbookDiyActivity)?.showBottomTipsView("删除失败")
                                    } else {
                                        (baseV as? CnWrongbookDiyActivity)?.toast("删除失败")
                                    }
                                }).removeOnDestroy(this)
                        }
                    }.show(fragmentManager!!, "CommonDialog")
                }
            }
        }
        // Adds a divider decoration to the folder list.
        binding.rvFolder.addItemDecoration(BaseItemDecoration.create(false))
        (dialog as? BottomSheetDialog)?.behavior?.peekHeight = screenHeight() * 4 / 5
        // Returns the sheet's root view, which holds the folder list.
        return _binding?.root
    }

    // Empty handler that exists so the register call in onCreate has a subscriber method. Events
    // arriving on the main thread are ignored.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BusEvent) {
    }
}
