/*
 * Shows a full-height bottom sheet with an editable title, an unread badge, a toggle for using a
 * recorded voice and a list of user voices, then hands the chosen voice uid and the title text to
 * the callback when share is tapped. onCreate sets the style, onCreateView builds the binding, and
 * onViewCreated wires the toggle and share clicks before setupList fills the list. setupList
 * registers VoiceListHolder, fetches voices from the API and preselects the entry whose uid equals
 * the current child id. The fields checked, curSelect and selectedUid are shared by the toggle,
 * the row clicks, the fetch callback and the share click.
 */
package top.melmenix.dictation.views.roaming.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.BaseV
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.ImageLoader
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.UnreadMsgUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.BottomDialogShareHwBinding
import top.melmenix.dictation.databinding.ItemVoiceListBinding
import top.melmenix.dictation.models.ChildIdParams
import top.melmenix.dictation.models.VoiceListItem

/**
 * The defaults serve only the system, which makes the sheet anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without baseV
 * the sheet closes at once.
 */
class BottomShareHwDialog(
    private val baseV: BaseV? = null,
    private val context: Context? = null,
    private val isEn: Boolean = false,
    private val title: String = "",
    private val unread: Int = 0,
    private val callback: (Pair<Int, String>) -> Unit = {}
) : BottomSheetDialogFragment() {

    private var _binding: BottomDialogShareHwBinding? = null
    // Throws until onCreateView has assigned _binding, so it may only be read from onViewCreated
    // onward.
    val binding get() = _binding!!

    // Starts true, so sharing sends selectedUid unless the user turns the voice option off.
    private var checked = true
    // Index in the adapter's list of the row marked in use; -1 while no row has been marked.
    var curSelect = -1
    // Stays 0 when no row has been picked; the share click also forces it to 0 when checked is
    // false.
    var selectedUid = 0

    private var adapter: BaseAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (baseV == null) dismiss()
        // DialogFragment reads the style only when it builds its dialog, so setStyle has to run
        // here in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Common_Dialog_FullScreen_Dim)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        layoutInflater.inflate(
            R.layout.bottom_dialog_share_hw,
            container, false
        )
        _binding = BottomDialogShareHwBinding.inflate(layoutInflater, container, false)
        val bottomSheetDialog = dialog as? BottomSheetDialog
        // Making the collapsed peek height the full screen height opens the sheet at full height
        // without a drag.
        bottomSheetDialog?.behavior?.peekHeight = screenHeight()
        return _binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnimationUtil.slideToUp(view, 300)
        binding.etTitle.setText(title)
        if (isEn) {
            binding.tvShare.setBackgroundResource(R.drawable.ppw_menu_en_selected)
            binding.tvUseDub.setTextColor(ContextCompat.getColor(context!!, R.color.en_color2))
            binding.tvUseDub.setCompoundDrawablesWithIntrinsicBounds(
                if (isEn) R.mipmap.ic_select_small_en else R.mipmap.ic_select_small_cn, 0, 0, 0
            )
        }
        binding.rtvCount.setGone(unread > 0)
        UnreadMsgUtils.show2(binding.rtvCount, unread)
        binding.tvUseDub.delayClick {
            checked = !checked
            val sel = if (checked) {
                if (isEn) R.mipmap.ic_select_small_en else R.mipmap.ic_select_small_cn
            } else R.drawable.filter_unselect
            binding.tvUseDub.setCompoundDrawablesWithIntrinsicBounds(
                sel, 0, 0, 0
            )
        }
        // A tap with the voice option on sends whichever uid was last picked or preselected, for
        // example (selectedUid, "typed title"); with it off, (0, "typed title").
        binding.tvShare.delayClick {
            if (!checked) {
                selectedUid = 0
            }
            callback.invoke(Pair(selectedUid, binding.etTitle.text.toString()))
            // Closes without the exception a plain dismiss would raise if the state has already
            // been saved.
            dismissAllowingStateLoss()
        }
        setupList()
    }

    private fun setupList() {
        binding.rv.layoutManager = LinearLayoutManager(context)
        // VoiceListHolder reads this tag from its parent to pick its colour, so it must be set
        // before any row is created.
        binding.rv.tag = isEn
        val adapter = BaseAdapter(baseV!!)
        // Register the holder under the hash of its data type's class name
        val holderManager = adapter.holderManager
        val typeClass = ReflectUtils.getTypeClass(VoiceListHolder::class.java, HolderData::class.java)
        // When no class comes back, the holder is not registered.
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), VoiceListHolder::class.java)
        }
        adapter.setOnItemChildClickListener { adapter1, view, position ->
            val item = adapter.getItem(position) as? VoiceListItem
            if (item != null) {
                // Tapping the row already in use returns early, so no rows are rebound.
                if (item.select) return@setOnItemChildClickListener
                when (view.id) {
                    R.id.rtvSelect -> {
                        selectedUid = item.uid
                        adapter.logE("visionText curSelect $curSelect")
                        (adapter.getItem(curSelect) as? VoiceListItem)?.select = false
                        item.select = true
                        adapter.notifyItemChanged(curSelect)
                        adapter.notifyItemChanged(position)
                        curSelect = position
                    }
                }
            }
        }
        this.adapter = adapter
        binding.rv.adapter = this.adapter
        val items = ArrayList<HolderData>()
        if (isEn) {
            // The two branches are the same except for the first argument passed to voiceList.
            getApi().voiceList("en_", ChildIdParams(DictationApplication.uid, DictationApplication.childId))
                .subscribe({
                    val data = it.data
                    if (data != null) {
                        // Only entries with is_user == 1 are kept, so curSelect is set from
                        // items.size rather than index: for [user A, non-user B, user C matching
                        // childId], A goes to 0 and C to 1, so curSelect is 1 even though C's
                        // index in the response is 2.
                        data.list?.forEachIndexed { index, voiceListItem ->
                            if (voiceListItem.is_user == 1) {
                                if (voiceListItem.uid == DictationApplication.childId) {
                                    selectedUid = DictationApplication.childId
                                    curSelect = items.size
                                    voiceListItem.select = true
                                }
                                items.add(voiceListItem)
                            }
                        }
                        // A response whose data is present but whose list is null still sets an
                        // empty list here.
                        this.adapter?.setNewData(items)
                    }
                }, {
                    // A failed request only prints the trace; the list stays empty and selectedUid
                    // stays 0.
                    it.printStackTrace()
                }).removeOnDestroy(this)
        } else {
            getApi().voiceList("", ChildIdParams(DictationApplication.uid, DictationApplication.childId)).subscribe({
                val data = it.data
                if (data != null) {
                    data.list?.forEachIndexed { index, voiceListItem ->
                        if (voiceListItem.is_user == 1) {
                            if (voiceListItem.uid == DictationApplication.childId) {
                                selectedUid = DictationApplication.childId
                                curSelect = items.size
                                voiceListItem.select = true
                            }
                            items.add(voiceListItem)
                        }
                    }
                    this.adapter?.setNewData(items)
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
        }
    }

    class VoiceListHolder(viewGroup: ViewGroup) :
        BaseHolder<VoiceListItem>(viewGroup, R.layout.item_voice_list) {
        private var _binding: ItemVoiceListBinding? = ItemVoiceListBinding.bind(itemView)
        /**
         * True only when the RecyclerView's tag is exactly true; a null or false tag gives the
         * Chinese colour.
         */
        private val isEnList = viewGroup.tag == true
        val binding get() = _binding!!

        override fun convert(data: VoiceListItem) {
            // The VIP icon wins over the user-voice icon; only rows that are neither load their
            // icon from img_url.
            if (data.vip == 1) {
                binding.ivIcon.setImageResource(R.mipmap.ic_vip_voice)
            } else {
                if (data.is_user == 1) {
                    binding.ivIcon.setImageResource(R.drawable.dp32_bxs_user_voice)
                } else {
                    ImageLoader.loadUrl(data.img_url, binding.ivIcon, 0, 0, 45, false)
                }
            }
            binding.tvUserInfo.setGone(data.is_user == 1)
            if (data.is_user == 1) {
                // The two templates differ only in the unit word after word_count, picked by
                // whether cn is 1.
                if (data.cn == 1) {
                    binding.tvUserInfo.text = "已配音：${data.word_count}生字词，作业使用：${data.use_times}次"
                } else {
                    binding.tvUserInfo.text = "已配音：${data.word_count}单词，作业使用：${data.use_times}次"
                }
            }
            // The English color is used only when the parent list was tagged with isEn set;
            // otherwise cn_color.
            val i = if (isEnList) R.color.en_color2 else R.color.cn_color
            binding.tvName.text = data.title
            // The select button and the in-use marker get opposite flags, so each row shows one or
            // the other depending on select.
            binding.rtvSelect.setGone(!data.select)
            binding.rllUsing.setGone(data.select)
            binding.rtvSelect.delegate.setBackgroundColor(
                ContextCompat.getColor(
                    App.instance,
                    i
                )
            )
            // Registers the button whose id the child-click handler in setupList matches on.
            addOnClickListener(R.id.rtvSelect)
        }
    }
}
