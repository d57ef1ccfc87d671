/*
 * Shows a list of special-subject items of one type (typeId) for either the English or the Chinese
 * side (isEn). The list is fetched through the LCE base activity and drawn by the nested holder.
 * loadHolderData stores the full response in subjects and returns the rows, keeping only is_dict
 * == 1 items when showDictOnly is set. updateAdapterData reapplies that filter to the stored list
 * without a request. onAdapterCreate picks the DAO, adds spacing, registers the holder and routes
 * clicks by typeId, and the holder reads isEn and typeId back from its host activity to style each
 * row.
 */
package top.melmenix.dictation.views

import top.melmenix.dictation.models.SpecialSubjectDetailBean
import android.graphics.Color
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.storage.SpConstants
import com.bumptech.glide.request.target.Target
import app.homework.db.CnSubjectLearnCountDao
import app.homework.db.EnSubjectLearnCountDao
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemSpecialSubjectBinding
import top.melmenix.dictation.models.SpecialSubjectBean
import top.melmenix.dictation.models.SpecialSubjectDetailParams
import top.melmenix.dictation.models.SpecialSubjectParams
import top.melmenix.dictation.room.DatabaseManager
import top.melmenix.dictation.views.cn.HandWritingActivity
import top.melmenix.dictation.widgets.OpenVipDialog

class SpecialSubjectListActivity : SimpleLceActivity() {

    /**
     * Drives the toolbar title, the request filter and the click route; 0, 1 and 2 have their own
     * branches.
     */
    @ArgName
    var typeId = 0

    /**
     * Chooses the language code sent in the request (2 English, 1 Chinese), which DAO is created
     * and the holder's colors and icons.
     */
    @ArgName
    var isEn = false
    /**
     * Only one of these two DAOs is assigned in onAdapterCreate, depending on isEn; the other
     * stays null.
     */
    private var enDao: EnSubjectLearnCountDao? = null
    private var cnDao: CnSubjectLearnCountDao? = null
    /**
     * Unfiltered copy of the last loaded list, kept so the dict-only filter can be reapplied
     * without fetching again.
     */
    private val subjects = arrayListOf<SpecialSubjectBean>()
    /**
     * When true, only items with is_dict == 1 reach the adapter; it starts false.
     */
    private var showDictOnly = false

    /**
     * Any typeId other than 1 or 2 falls back to the generic label.
     */
    private fun getTypeTitle() = when (typeId) {
        1 -> "手写经典文章"
        2 -> "跟读与背诵"
        else -> "专题训练"
    }

    /**
     * The whole list comes back from one request, so paging is turned off.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    /**
     * Rebuilds the rows from subjects. For example, items with is_dict 1, 0, 1 give two rows when
     * showDictOnly is true, and three otherwise. Load-more is switched off again after setNewData.
     */
    fun updateAdapterData() {
        val data = ArrayList<HolderData>()
        if (showDictOnly) {
            subjects.forEach {
                if (it.is_dict == 1) {
                    data.add(it)
                }
            }
        } else {
            data.addAll(subjects)
        }
        lceDelegate.adapter.setNewData(data)
        lceDelegate.adapter.setEnableLoadMore(false)
    }

    /**
     * page and pageSize are ignored. The request carries uid, childId, the language code and
     * typeId.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        return getApi().subjectList(
            SpecialSubjectParams(
                DictationApplication.uid, DictationApplication.childId, if (isEn) 2 else 1, typeId
            )
        ).map {
            val data = arrayListOf<HolderData>()
            // subjects is replaced only when the response has a list. A missing list leaves the
            // previous subjects in place, and those are still returned.
            it.data?.list?.also { l ->
                subjects.clear()
                subjects.addAll(l)
                // Relative image paths get the response's prefix
                l.forEach { b ->
                    if (!TextUtils.isEmpty(b.img_url) && !b.img_url!!.startsWith("http"))
                        // For example, prefix P and img_url a.png become Pa.png. The beans are the
                        // same objects held in subjects, so the rewritten path is also seen later
                        // by updateAdapterData.
                        b.img_url = "${it.data?.prefix}${b.img_url}"
                }
            }
            // Same filter as updateAdapterData, applied inside map so the first render already
            // follows showDictOnly.
            if (showDictOnly) {
                subjects.forEach { b ->
                    if (b.is_dict == 1) {
                        data.add(b)
                    }
                }
            } else {
                data.addAll(subjects)
            }
            data
        }
    }

    override fun configToolbar(): ToolbarConfig {
        return ToolbarConfig(1) {
            it.title.text = getTypeTitle()
            it.ivLeft.setImageResource(R.drawable.ic_arrow_back_black_24dp)
        }
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // The DAO is chosen once here, when the adapter is created.
        if (isEn) {
            enDao = DatabaseManager.instance.enSubjectLearnCountDao()
        } else {
            cnDao = DatabaseManager.instance.cnSubjectLearnCountDao()
        }
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Only position 0 gets a 16dp top gap. Every item gets 16dp sides and an 8dp
                // bottom, so neighbours end up 8dp apart.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = 16.dp
                }
                outRect.left = 16.dp
                outRect.right = 16.dp
                outRect.bottom = 8.dp
            }
        })
        // Register the holder under its data type
        val holderManager = adapter.holderManager
        // Holders are looked up by the hash of the data class name that ReflectUtils resolves for
        // SpecialSubjectHolder. If nothing resolves, no holder is registered for these items.
        val typeClass = ReflectUtils.getTypeClass(SpecialSubjectHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), SpecialSubjectHolder::class.java)
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item is SpecialSubjectBean) {
                showActionLoading()
                // The clicked item is cached under special_subject on the IO dispatcher before any
                // navigation, then UI work returns to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    SpConstants.saveCacheData("special_subject", item)
                    withContext(Dispatchers.Main) {
                        hideActionLoading()
                        // typeId 0, or any item with is_foot == 0, opens the subject screen. Other
                        // typeId values with is_foot != 0 match no branch, so only the loading
                        // indicator is cleared.
                        if (typeId == 0 || item.is_foot == 0) {
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "isEn" to isEn,
                                "typeId" to typeId,
                                "title" to item.title
                            )
                            go2Next(SpecialSubjectActivity::class.java, flag)
                        } else if (typeId == 1) {
                            // Blocks only when the user is known and not VIP; a null curUser makes
                            // the comparison false and lets the click through.
                            if (item.is_vip == 1 && DictationApplication.curUser?.isVip() == false) {
                                OpenVipDialog(1).show(
                                    supportFragmentManager,
                                    "OpenVipDialog"
                                )
                                return@withContext
                            }
                            val id = item.id
                            // Detail bean cached for this id on an earlier visit, null on the
                            // first one.
                            var b = SpConstants.getCacheData<SpecialSubjectDetailBean>("special_subject_$id")
                            b?.ver
                            val params = SpecialSubjectDetailParams(
                                DictationApplication.uid,
                                DictationApplication.childId.toLong(), item.id, 0, 0, 0, typeId
                            )
                            logE("visionText param $params")
                            getApi().cnSubjectWords(params).withActionLoading().subscribe({
                                // A response without data does not navigate.
                                it.data?.also { data ->
                                    if (data.not_modify != 1 && data.list != null) {
                                        SpConstants.saveCacheData("special_subject_$id", data)
                                        b = data
                                    } else {
                                        b?.prefix = data.prefix
                                    }
                                    val flag = ActivityFlag.CAN_BACK
                                    flag.bundle = bundleOf(
                                        "isEn" to isEn,
                                        "typeId" to typeId,
                                        "specialBean" to item,
                                        "listBean" to b
                                    )
                                    go2Next(HandWritingActivity::class.java, flag)
                                }
                            }, {
                                // On error only the stack trace is printed, and the user stays on
                                // the list.
                                it.printStackTrace()
                            }).removeOnDestroy(this@SpecialSubjectListActivity)
                        } else if (typeId == 2) {
                            // Same destination and extras as the typeId 0 branch.
                            val flag = ActivityFlag.CAN_BACK
                            flag.bundle = bundleOf(
                                "isEn" to isEn,
                                "typeId" to typeId,
                                "title" to item.title
                            )
                            go2Next(SpecialSubjectActivity::class.java, flag)
                        }
                    }
                }
            }
        }
    }

    /**
     * Binds one subject row. Its styling depends on the host being a SpecialSubjectListActivity,
     * whose isEn and typeId it reads.
     */
    class SpecialSubjectHolder(parent: ViewGroup) :
        BaseHolder<SpecialSubjectBean>(parent, R.layout.item_special_subject) {

        private var _binding: ItemSpecialSubjectBinding? = ItemSpecialSubjectBinding.bind(itemView)
        val binding: ItemSpecialSubjectBinding
            get() = _binding!!

        override fun convert(data: SpecialSubjectBean) {
            // Falls back to Chinese styling when the host is not this activity.
            var isEn = false
            (mBaseV as? SpecialSubjectListActivity)?.also { activity ->
                isEn = activity.isEn
            }
            val bgColor = Color.parseColor(if (isEn) "#E8F2F3" else "#FFEEE2")
            binding.parentLayout.delegate.setBackgroundColor(bgColor)
            binding.titleText.text = data.title
            // Only typeId 0 fills the star text and ties its visibility to star_count > 0; every
            // other type passes false to setGone.
            if ((mBaseV as? SpecialSubjectListActivity)?.typeId == 0) {
                val drawable = ContextCompat.getDrawable(
                    App.instance,
                    if (isEn) R.mipmap.ic_en_star_12dp else R.mipmap.ic_cn_star_12dp
                )
                binding.starText.text = data.star
                binding.starText.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
                binding.starText.setGone(data.star_count > 0)
            } else {
                binding.starText.setGone(false)
            }
            binding.countText.text = "${data.word_count}个"
            binding.countText.setGone(data.word_count > 0)
            // Empty or non-http paths take the no-image branch. Relative paths were already
            // prefixed in loadHolderData, so this branch holds whatever still lacks http.
            if (TextUtils.isEmpty(data.img_url) || data.img_url?.startsWith("http") == false) {
                binding.icon.setGone(false)
                binding.freeIcon.setGone(false)
            } else {
                binding.icon.setGone(true)
                GlideApp.with(mContext).load(data.img_url)
                    .override(Target.SIZE_ORIGINAL)
                    .error(R.mipmap.bg_default_subject)
                    .placeholder(R.mipmap.bg_default_subject)
                    .into(binding.icon)
                // The free badge's visibility follows is_vip == 0, and its image depends on the
                // language.
                binding.freeIcon.setGone(data.is_vip == 0)
                binding.freeIcon.setImageResource(if (isEn) R.mipmap.ic_en_free_flag else R.mipmap.ic_cn_free_flag)
            }
        }
    }
}
