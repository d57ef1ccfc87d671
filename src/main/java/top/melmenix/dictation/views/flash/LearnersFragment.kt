/*
 * Shows the learners of the currently loaded flashcard detail as a vertical card list.
 * createContentView must run first: it fills the view binding that initView and the binding getter
 * depend on. initView sets the spacing, registers FlashLearnChildHolder in the adapter, and fills
 * the adapter once from DictationApplication.flashDetailBean. Tapping a row opens
 * UserHomepageActivity with that learner's identifiers. The fragment opts into the event bus, but
 * its handler ignores every event.
 */
package top.melmenix.dictation.views.flash

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.makeramen.roundedimageview.RoundedImageView
import imageloader.UrlUtils2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.FmFlashcardUnitsBinding
import top.melmenix.dictation.models.LearnChild
import top.melmenix.dictation.views.circle.UserHomepageActivity

class LearnersFragment : SimpleFragment() {

    lateinit var dictAdapter: BaseAdapter

    private var _binding: FmFlashcardUnitsBinding? = null
    /**
     * Throws NullPointerException if read before createContentView has set _binding.
     */
    val binding: FmFlashcardUnitsBinding get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        // Inflated with attachToRoot false, so only the returned root is handed back to the
        // caller.
        _binding = FmFlashcardUnitsBinding.inflate(layoutInflater, group, false)
        return _binding?.root
    }

    /**
     * The subscription takes effect because useEventBus returns true, but the empty body discards
     * every event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
    }


    override fun getLayoutId(): Int {
        return R.layout.fm_flashcard_units
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun onUserVisibilityChanged(isVisible: Boolean) {
    }

    override fun initView() {
        binding.dictList.layoutManager = LinearLayoutManager(mContext)
        binding.dictList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Every row, including the last, gets a 16dp gap below it.
                outRect.bottom = getDp(16)
            }
        })
        dictAdapter = BaseAdapter(this)
        // 注册学习者列表item
        dictAdapter.holderManager.apply {
            // The class returned here becomes the adapter's item-type key for this holder; if it
            // is null, no mapping is added and learner rows have no registered holder.
            val typeClass = ReflectUtils.getTypeClass(FlashLearnChildHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                // The key is the hash code of the class name, and a later put with the same key
                // replaces this entry.
                mItemType2Holder.put(typeClass.name.hashCode(), FlashLearnChildHolder::class.java)
            }
        }
        // The data is read only here, so later changes to flashDetailBean do not reach the list
        // until initView runs again.
        val flashDetailBean = DictationApplication.flashDetailBean
        if (flashDetailBean != null) {
            dictAdapter.setNewData(DictationApplication.flashDetailBean?.learners)
        } else {
            // With no detail loaded, null is passed instead of a learners list.
            dictAdapter.setNewData(null)
        }

        binding.dictList.adapter = dictAdapter

        // The empty view is a white, padded TextView with no text and only the drawable above it.
        val view = TextView(context)
        view.setPadding(getDp(8), getDp(16), getDp(8), getDp(16))
        view.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bg_empty_add_child, 0, 0)
        view.setBackgroundColor(Color.WHITE)
        dictAdapter.setEmptyView(view)
    }

    override fun initData() {
    }

    override fun initListener() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }


    override fun onResume() {
        super.onResume()
    }


    class FlashLearnChildHolder(parentView: ViewGroup) :
        BaseHolder<LearnChild>(parentView, R.layout.item_flashcard_learner) {
        /**
         * Fills one learner row from a LearnChild: avatar and username go through
         * UrlUtils2.loadAvatar, and the counters go into their labels.
         */
        override fun convert(data: LearnChild) {
            itemView.run {
                UrlUtils2.loadAvatar(
                    data.child_img_url,
                    data.child_bg_id,
                    data.child_name,
                    findViewById<RoundedImageView>(R.id.ivAvatar),
                    findViewById<TextView>(R.id.tvUsername)
                )
                findViewById<TextView>(R.id.tvName).text = data.child_name
                findViewById<TextView>(R.id.tvTotal).text = "总学习 ${data.total_count}张知识卡"
                findViewById<TextView>(R.id.tvViewCount).text = "识记： ${data.view_count}"
                findViewById<TextView>(R.id.tvStudyCount).text = "学习 ${data.study_count}"
                findViewById<TextView>(R.id.tvTestCount).text = "测试通过： ${data.test_count}"
            }
            itemView.delayClick {
                // If mBaseV is null, the tap does nothing.
                mBaseV?.run {
                    // Passes the learner's uid, child id, avatar url, name and background id to
                    // the homepage screen.
                    val bundle = bundleOf(
                        "oppUid" to data.uid,
                        "oppChildId" to data.child_id,
                        "avatarUrl" to data.child_img_url,
                        "name" to data.child_name,
                        "bgId" to data.child_bg_id,
                    )
                    // The bundle is attached to the CAN_BACK flag, which go2Next then receives.
                    val flag = ActivityFlag.CAN_BACK.apply {
                        this.bundle = bundle
                    }
                    go2Next(UserHomepageActivity::class.java, flag)
                }
            }
        }

    }


}
