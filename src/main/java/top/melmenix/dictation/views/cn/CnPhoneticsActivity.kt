/*
 * Shows a four-page pinyin screen: initials, finals, other finals and whole-read syllables. Each
 * page is a fragment that builds a hard-coded nested list of CnPyItem cells and overlays the
 * server's items onto cells with an equal `ph`. It renders them through nested RecyclerViews whose
 * holders are registered per data type. The activity fetches `pyItems` and `prefix` in initData
 * and creates the pages only when that call succeeds. The selected page sets `speakType`, which
 * picks the `type_id` filter for dictation and follow-read. Those sessions share `mode`,
 * `currentIndex` and the player, whose onFinished callback advances the index and schedules the
 * next item.
 */
package top.melmenix.dictation.views.cn

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import imageloader.UrlUtils2
import java.io.File
import java.util.Collections
import kotlinx.coroutines.launch
import app.media.DownloadCacheManager
import app.network.getApi
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.BaseItemDecoration
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.adapter.baseAdapter
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.base.SimpleFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnPhoneticsBinding
import top.melmenix.dictation.databinding.FmCnPhoneticsBinding
import top.melmenix.dictation.databinding.ItemCnPhoneticsFinalsLevel2Binding
import top.melmenix.dictation.databinding.ItemCnPhoneticsLevel22Binding
import top.melmenix.dictation.databinding.ItemCnPhoneticsLevel3Binding
import top.melmenix.dictation.models.CnPyItem
import top.melmenix.dictation.models.PhoneticsParams
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.PhoneticsDictationOrderActivity
import top.melmenix.dictation.widgets.PhoneticsDictationSettingDialog

/**
 * Hosts the pages and drives the audio session. In dictation mode the items of the current page's
 * type are played one by one, and at the end they are handed to the ordering screen. In follow
 * mode they are played with their text shown on a card.
 */
class CnPhoneticsActivity : SimpleActivity() {
    /**
     * Three levels. A Level1Data column title holds Level2Data1 groups, which contain Level3Data
     * rows, and Level2Data2 rows, which hold one sound directly. Inside this class the names
     * Level1Data and Level1Holder resolve to these nested types, not to the activity-level ones
     * used by the other three pages.
     */
    class ConsonantFragment : SimpleFragment() {
        /**
         * Nested Level1Data whose `list` may mix Level2Data1 and Level2Data2. The merge loop in
         * initData casts every entry to this type, so only this type may appear in the top-level
         * list.
         */
        data class Level1Data(val title: String, val list:ArrayList<HolderData>) : HolderData

        /**
         * Binds the column title and builds a fresh child adapter on every bind. This adapter
         * knows both level-2 holders, so a column can mix grouped rows and single-sound rows.
         */
        class Level1Holder(viewGroup: ViewGroup) :
            BaseHolder<Level1Data>(viewGroup, R.layout.item_cn_phonetics_level1) {
            /**
             * Divider colour for this row type; all holders in the consonant tree use the same
             * green except Level3Holder, which uses grey.
             */
            override fun divideColor(): Int {
                return Color.parseColor("#73CE6D")
            }

            /**
             * Divider thickness of half a dp, converted with getDp.
             */
            override fun divideSize(): Int {
                return getDp(0.5)
            }

            /**
             * Sets the title, then refills the nested list from `data.list`. Because a new adapter
             * is created for each bind, a recycled holder shows the new column's rows and not the
             * previous ones.
             */
            override fun convert(data: Level1Data) {
                itemView.findViewById<TextView>(R.id.tvLevel1Title).text = data.title

                itemView.findViewById<RecyclerView>(R.id.rvLevel2).apply {
                    layoutManager = LinearLayoutManager(mContext)
                    // Guarded by itemDecorationCount so a recycled holder does not stack another
                    // decoration onto the same RecyclerView on every rebind.
                    if (itemDecorationCount == 0) addItemDecoration(BaseItemDecoration.create(false))
                    adapter = createBaseAdapter {
                        // The key is the hash of the class name that ReflectUtils.getTypeClass
                        // returns for the holder, and the map ties it to the holder class. Both
                        // level-2 holder types are registered because `data.list` can contain
                        // either data type.
                        ReflectUtils.getTypeClass(Level2Holder1::class.java, HolderData::class.java)?.let {
                            holderManager.mItemType2Holder.put(it.name.hashCode(), Level2Holder1::class.java)
                        }
                        ReflectUtils.getTypeClass(Level2Holder2::class.java, HolderData::class.java)?.let {
                            holderManager.mItemType2Holder.put(it.name.hashCode(), Level2Holder2::class.java)
                        }
                        // The adapter receives the same list objects held by the data, so counters
                        // bumped in place on a CnPyItem are still there after a rebind.
                        setNewData(data.list)
                    }
                }
            }
        }

        /**
         * A grouped row: `title1`/`title2` describe the group and `list` holds Level3Data rows.
         * `title2` is null for one group, where the voicing label moves down to each Level3Data
         * title instead.
         */
        data class Level2Data1(val title1: String, val title2: String?, val list: ArrayList<HolderData>): HolderData

        /**
         * A single-sound row with no sub-list; `phonetics` is the cell the user taps.
         */
        data class Level2Data2(val title1: String, val title2: String?, val phonetics: CnPyItem): HolderData

        /**
         * Binds a grouped row: the two titles on the left and a nested list of Level3Holder rows
         * for the sounds in the group.
         */
        class Level2Holder1(viewGroup: ViewGroup) :
            BaseHolder<Level2Data1>(viewGroup, R.layout.item_cn_phonetics_level2_1) {
            override fun divideColor(): Int {
                return Color.parseColor("#73CE6D")
            }

            override fun divideSize(): Int {
                return getDp(0.5)
            }

            override fun convert(data: Level2Data1) {
                itemView.findViewById<TextView>(R.id.tvLevel2Title1).text = data.title1
                // A null `title2` leaves the TextView empty, because setText(null) shows an empty
                // string.
                itemView.findViewById<TextView>(R.id.tvLevel2Title2).text = data.title2

                itemView.findViewById<RecyclerView>(R.id.rvLevel3).apply {
                    layoutManager = LinearLayoutManager(mContext)
                    // Same guard as the level-1 holder, so only one decoration is ever attached to
                    // the reused inner RecyclerView.
                    if (itemDecorationCount == 0) addItemDecoration(BaseItemDecoration.create(false))
                    adapter = createBaseAdapter {
                        // Only Level3Holder is registered, because grouped rows contain nothing
                        // but Level3Data.
                        ReflectUtils.getTypeClass(Level3Holder::class.java, HolderData::class.java)?.let {
                            holderManager.mItemType2Holder.put(it.name.hashCode(), Level3Holder::class.java)
                        }
                        setNewData(data.list)
                    }
                }
            }
        }

        /**
         * Binds a row that holds one sound. The sound's text, its badge, its colour by tap count
         * and its tap handling all live in this holder.
         */
        class Level2Holder2(viewGroup: ViewGroup) :
            BaseHolder<Level2Data2>(viewGroup, R.layout.item_cn_phonetics_level2_2) {
            /**
             * Bound once from `itemView` when the holder is created, so `binding` stays non-null
             * for the holder's whole life.
             */
            private var _binding: ItemCnPhoneticsLevel22Binding? = ItemCnPhoneticsLevel22Binding.bind(itemView)
            val binding: ItemCnPhoneticsLevel22Binding
                get() = _binding!!

            override fun divideColor(): Int {
                return Color.parseColor("#73CE6D")
            }

            override fun divideSize(): Int {
                return getDp(0.5)
            }

            override fun convert(data: Level2Data2) {
                binding.apply {
                    level22Title1.text = data.title1
                    level22Title2.text = data.title2

                    cnPhonetics.text = data.phonetics.ph
                    // As used throughout this file, setGone(true) makes a view visible and
                    // setGone(false) hides it (dictationLayout is shown with true and hidden with
                    // false). The badge therefore appears only when `is_vip` is 0.
                    freeFlag.setGone(data.phonetics.is_vip == 0)
                    // The sound turns orange once it has been tapped at least once (`c > 0`) and
                    // stays black while `c` is 0. For example, a fresh cell with c = 0 is black,
                    // and after one tap c = 1 and it turns orange.
                    cnPhonetics.setTextColor(Color.parseColor(if (data.phonetics.c > 0) "#FA9956" else "#000000"))
                    cnPhonetics.delayClick {
                        // Only items with `is_vip == 1` are checked. The click is dropped when
                        // there is no current user or when canUseVipFunction returns false for the
                        // activity's fragment manager. Free items skip both checks.
                        if (data.phonetics.is_vip == 1) {
                            (mBaseV?.activity as? CnPhoneticsActivity)?.supportFragmentManager?.let { fm ->
                                val user = DictationApplication.curUser ?: return@delayClick
                                if (!user.canUseVipFunction(fm, false)) {
                                    return@delayClick
                                }
                            }
                        }
                        // The learn screen receives a one-element list under the key "phItems".
                        val list = ArrayList<CnPyItem>()
                        list.add(data.phonetics)
                        // The counter is bumped before refresh(), so the redrawn cell reads the
                        // new count and picks the orange colour.
                        data.phonetics.c ++
                        refresh()
                        // Navigation goes through the hosting fragment `mBaseV`; if it is null,
                        // the count still changes but nothing opens.
                        mBaseV?.go2Next(
                            CnPhoneticLearnActivity::class.java,
                            ActivityFlag.CAN_BACK.apply { bundle = bundleOf("phItems" to list) }
                        )
                    }
                }
            }
        }

        /**
         * Leaf row of a grouped consonant: a title such as the aspiration or voicing label and the
         * sound it labels.
         */
        data class Level3Data(val title: String, val phonetics: CnPyItem): HolderData

        /**
         * Binds a leaf row. It behaves like Level2Holder2 but uses a grey divider and sets the
         * badge after installing the click handler, which makes no difference to the result.
         */
        class Level3Holder(viewGroup: ViewGroup) :
            BaseHolder<Level3Data>(viewGroup, R.layout.item_cn_phonetics_level3) {
            override fun divideColor(): Int {
                return Color.parseColor("#999999")
            }

            override fun divideSize(): Int {
                return getDp(0.5)
            }

            /**
             * Bound eagerly from `itemView` when the holder is constructed, so the getter below
             * never sees null.
             */
            private var _binding: ItemCnPhoneticsLevel3Binding? = ItemCnPhoneticsLevel3Binding.bind(itemView)
            val binding: ItemCnPhoneticsLevel3Binding
                get() = _binding!!

            /**
             * Writes the title and sound, colours the sound by its tap count, and installs the
             * same access-check-then-open handler as Level2Holder2.
             */
            override fun convert(data: Level3Data) {
                binding.apply {
                    level3Title.text = data.title
                    phonetics.text = data.phonetics.ph
                    // Orange when the tap count `c` is above zero, black when it is zero.
                    phonetics.setTextColor(Color.parseColor(if (data.phonetics.c > 0) "#FA9956" else "#000000"))
                    phonetics.delayClick {
                        // Gate for paid items: no current user, or a false result from
                        // canUseVipFunction, ends the click with no count change and no
                        // navigation.
                        if (data.phonetics.is_vip == 1) {
                            (mBaseV?.activity as? CnPhoneticsActivity)?.supportFragmentManager?.let { fm ->
                                val user = DictationApplication.curUser ?: return@delayClick
                                if (!user.canUseVipFunction(fm, false)) {
                                    return@delayClick
                                }
                            }
                        }

                        val list = ArrayList<CnPyItem>()
                        list.add(data.phonetics)
                        // Increment then refresh(), so the redraw picks up the orange colour for
                        // this item.
                        data.phonetics.c ++
                        refresh()
                        mBaseV?.go2Next(
                            CnPhoneticLearnActivity::class.java,
                            ActivityFlag.CAN_BACK.apply { bundle = bundleOf("phItems" to list) }
                        )
                    }
                    // Badge shown only for free items (`is_vip == 0`), following this file's
                    // setGone(true) = visible convention.
                    freeFlag.setGone(data.phonetics.is_vip == 0)
                }
            }
        }

        /**
         * Set in createContentView; the `binding` getter throws if it is read before that call, so
         * initView and initData depend on createContentView running first.
         */
        private var _binding: FmCnPhoneticsBinding? = null
        val binding: FmCnPhoneticsBinding
            get() = _binding!!

        override fun createContentView(
            layoutInflater: LayoutInflater,
            container: ViewGroup?
        ): View? {
            // Inflated without attaching to `container`; the root is handed back for the base
            // fragment to place.
            _binding = FmCnPhoneticsBinding.inflate(layoutInflater, container, false)
            return _binding?.root
        }

        override fun getLayoutId(): Int {
            return R.layout.fm_cn_phonetics
        }
        /**
         * Visibility changes need no work on this page because its content is fixed once initData
         * has run.
         */
        override fun onUserVisibilityChanged(visible: Boolean) = Unit

        /**
         * One layout manager and one decoration for the outer list. Both are set here and not in
         * initData, so a repeated initData does not add a second decoration.
         */
        override fun initView() {
            binding.rrvCnPhoneticsConsonant.layoutManager = LinearLayoutManager(mContext)
            binding.rrvCnPhoneticsConsonant.addItemDecoration(BaseItemDecoration.create(false))
        }

        /**
         * Builds the adapter: a code-built header, then the consonant tree, then the server data
         * merged in by `ph` before the list is handed over.
         */
        override fun initData() {
            binding.apply {
                rrvCnPhoneticsConsonant.adapter = baseAdapter {
                    // 自定义一个View作为头部
                    val headerView = LinearLayout(mContext).apply {
                        orientation = LinearLayout.VERTICAL
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        addView(TextView(mContext).apply {
                            text = "声母(23个)"
                            setTextSize(22F)
                            setTextColor(Color.parseColor("#000000"))
                            gravity = Gravity.CENTER
                        }, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            getDp(48)
                        ))
                        addView(View(mContext).apply {
                            setBackgroundColor(Color.parseColor("#73CE6D"))
                        }, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            getDp(0.5)
                        ))
                    }
                    // Added before setNewData, so the header comes first in the adapter when the
                    // data is set.
                    addHeaderView(headerView)

                    // 注册 ViewHolder
                    ReflectUtils.getTypeClass(Level1Holder::class.java, HolderData::class.java)?.let {
                        // Registers the nested Level1Holder, because inside ConsonantFragment that
                        // name refers to the nested class.
                        holderManager.mItemType2Holder.put(it.name.hashCode(), Level1Holder::class.java)
                    }

                    // 第一级结构
                    val level1List = arrayListOf<HolderData>(
                        // 双唇音
                        Level1Data(
                            title = "双\n唇\n音",
                            arrayListOf(
                                // 塞音
                                Level2Data1(
                                    title1 = "塞音",
                                    title2 = "清音",
                                    list = arrayListOf(
                                        // 不送气音
                                        Level3Data(
                                            title = "不送\n气音",
                                            phonetics = CnPyItem(-1,-1,"b","","","",1,"",false)
                                        ),
                                        // 送气音
                                        Level3Data(
                                            title = "送\n气\n音",
                                            phonetics = CnPyItem(-1,-1,"p","","","",1,"",false)
                                        )
                                    )
                                ),
                                // 鼻音
                                Level2Data2(
                                    title1 = "鼻音",
                                    title2 = "浊音",
                                    phonetics = CnPyItem(-1,-1,"m","","","",1,"",false)
                                )
                            )
                        ),
                        // 唇齿音
                        Level1Data(
                            title = "唇齿\n音",
                            arrayListOf(
                                Level2Data2(
                                    title1 = "擦音",
                                    title2 = "清音",
                                    phonetics = CnPyItem(-1,-1,"f","","","",1,"",false)
                                )
                            )
                        ),
                        // 舌尖前音
                        Level1Data(
                            title = "舌\n尖\n前\n音",
                            arrayListOf(
                                Level2Data2(
                                    title1 = "擦音",
                                    title2 = "清音",
                                    phonetics = CnPyItem(-1,-1,"s","","","",1,"",false)
                                ),
                                Level2Data1(
                                    title1 = "塞擦音",
                                    title2 = "清音",
                                    list = arrayListOf(
                                        Level3Data(
                                            title = "不送\n气音",
                                            phonetics = CnPyItem(-1,-1,"z","","","",1,"",false)
                                        ),
                                        Level3Data(
                                            title = "送\n气\n音",
                                            phonetics = CnPyItem(-1,-1,"c","","","",1,"",false)
                                        )
                                    )
                                )
                            )
                        ),
                        // 舌尖中音
                        Level1Data(
                            title = "舌\n尖\n中\n音",
                            arrayListOf(
                                Level2Data1(
                                    title1 = "塞音",
                                    title2 = "清音",
                                    list = arrayListOf(
                                        Level3Data(
                                            title = "不送\n气音",
                                            phonetics = CnPyItem(-1,-1,"d","","","",1,"",false)
                                        ),
                                        Level3Data(
                                            title = "送\n气\n音",
                                            phonetics = CnPyItem(-1,-1,"t","","","",1,"",false)
                                        )
                                    )
                                ),
                                Level2Data2(
                                    title1 = "鼻音",
                                    title2 = "浊音",
                                    phonetics = CnPyItem(-1,-1,"n","","","",1,"",false)
                                ),
                                Level2Data2(
                                    title1 = "边音",
                                    title2 = "浊音",
                                    phonetics = CnPyItem(-1,-1,"l","","","",1,"",false)
                                )
                            )
                        ),
                        // 舌尖后音
                        Level1Data(
                            title = "舌\n尖\n后\n音",
                            arrayListOf(
                                Level2Data1(
                                    title1 = "擦音",
                                    title2 = null,
                                    list = arrayListOf(
                                        Level3Data(
                                            title = "清音",
                                            phonetics = CnPyItem(-1,-1,"sh","","","",1,"",false)
                                        ),
                                        Level3Data(
                                            title = "浊音",
                                            phonetics = CnPyItem(-1,-1,"r","","","",1,"",false)
                                        )
                                    )
                                ),
                                Level2Data1(
                                    title1 = "塞擦音",
                                    title2 = "清音",
                                    list = arrayListOf(
                                        Level3Data(
                                            title = "不送\n气音",
                                            phonetics = CnPyItem(-1,-1,"zh","","","",1,"",false)
                                        ),
                                        Level3Data(
                                            title = "送\n气\n音",
                                            phonetics = CnPyItem(-1,-1,"ch","","","",1,"",false)
                                        )
                                    )
                                )
                            )
                        ),
                        // 舌面音
                        Level1Data(
                            title = "舌\n面\n音",
                            arrayListOf(
                                Level2Data2(
                                    title1 = "擦音",
                                    title2 = "清音",
                                    phonetics = CnPyItem(-1,-1,"x","","","",1,"",false)
                                ),
                                Level2Data1(
                                    title1 = "塞擦音",
                                    title2 = "清音",
                                    list = arrayListOf(
                                        Level3Data(
                                            title = "不送\n气音",
                                            phonetics = CnPyItem(-1,-1,"j","","","",1,"",false)
                                        ),
                                        Level3Data(
                                            title = "送\n气\n音",
                                            phonetics = CnPyItem(-1,-1,"q","","","",1,"",false)
                                        )
                                    )
                                )
                            )
                        ),
                        // 舌根音
                        Level1Data(
                            title = "舌\n根\n音",
                            arrayListOf(
                                Level2Data1(
                                    title1 = "塞音",
                                    title2 = "清音",
                                    list = arrayListOf(
                                        Level3Data(
                                            title = "不送\n气音",
                                            phonetics = CnPyItem(-1,-1,"g","","","",1,"",false)
                                        ),
                                        Level3Data(
                                            title = "送\n气\n音",
                                            phonetics = CnPyItem(-1,-1,"k","","","",1,"",false)
                                        )
                                    )
                                ),
                                Level2Data2(
                                    title1 = "擦音",
                                    title2 = "清音",
                                    phonetics = CnPyItem(-1,-1,"h","","","",1,"",false)
                                )
                            )
                        ),
                        // 其他
                        Level1Data(
                            title = "其他",
                            arrayListOf(
                                Level2Data2(
                                    title1 = "其他",
                                    title2 = "其他",
                                    phonetics = CnPyItem(-1,-1,"y","","","",1,"",false)
                                ),
                                Level2Data2(
                                    title1 = "其他",
                                    title2 = "其他",
                                    phonetics = CnPyItem(-1,-1,"w","","","",1,"",false)
                                )
                            )
                        )
                    )

                    (mActivity as? CnPhoneticsActivity)?.pyItems?.forEach { item ->
                        level1List.forEach { it0 ->
                            (it0 as Level1Data).list.forEach { it1 ->
                                when(it1) {
                                    is Level2Data1 -> {
                                        // Runs for every server item against every slot, so one
                                        // server item fills all slots that share its `ph`. The
                                        // cast assumes every Level2Data1 list holds only
                                        // Level3Data, which the tree above keeps.
                                        it1.list.forEach { it2 ->
                                            val data = it2 as Level3Data
                                            // Matching uses `ph` alone. Server items whose `ph`
                                            // matches no slot are ignored, and slots that no
                                            // server item matches keep the values given in their
                                            // constructors.
                                            if (data.phonetics.ph == item.ph) {
                                                // Copies the server item into the page's own cell
                                                // object; the cell object is what the holders bind
                                                // and mutate later.
                                                item.copyTo(data.phonetics)
                                            }
                                        }
                                    }
                                    is Level2Data2 -> {
                                        // Single-sound rows are matched directly, with no inner
                                        // list to walk.
                                        if (it1.phonetics.ph == item.ph) {
                                            item.copyTo(it1.phonetics)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Called only after the merge, so the first bind already shows server-side
                    // counters, access flags and the other copied data.
                    setNewData(level1List)
                }
            }
        }
    }

    /**
     * Finals page. It uses the activity-level Level1Data and Level1Holder, where each column holds
     * Level2Data rows of up to four cells, rendered by Level2Holder.
     */
    class FinalsFragment : SimpleFragment() {
        /**
         * Same lifecycle contract as the consonant page: set in createContentView, read through
         * the throwing getter afterwards.
         */
        private var _binding: FmCnPhoneticsBinding? = null
        val binding: FmCnPhoneticsBinding
            get() = _binding!!

        override fun createContentView(
            layoutInflater: LayoutInflater,
            container: ViewGroup?
        ): View? {
            // Inflates the shared page layout; all four pages use the same binding class and list
            // id.
            _binding = FmCnPhoneticsBinding.inflate(layoutInflater, container, false)
            return _binding?.root
        }

        override fun onUserVisibilityChanged(visible: Boolean) = Unit
        override fun getLayoutId(): Int {
            return R.layout.fm_cn_phonetics
        }

        /**
         * Same list setup as the other pages: a linear layout manager and a single decoration
         * added once.
         */
        override fun initView() {
            binding.rrvCnPhoneticsConsonant.layoutManager = LinearLayoutManager(mContext)
            binding.rrvCnPhoneticsConsonant.addItemDecoration(BaseItemDecoration.create(false))
        }

        /**
         * Builds the finals tree, merges the server items by `ph`, and publishes the result.
         */
        override fun initData() {
            binding.apply {
                rrvCnPhoneticsConsonant.adapter = baseAdapter {

                    // Registers the activity-level Level1Holder, whose inner list uses
                    // Level2Holder.
                    ReflectUtils.getTypeClass(Level1Holder::class.java, HolderData::class.java)?.let {
                        holderManager.mItemType2Holder.put(it.name.hashCode(), Level1Holder::class.java)
                    }
                    // The header comes from an XML layout inflated without a parent, so the root's
                    // layout_ attributes from that file are not applied.
                    addHeaderView(layoutInflater.inflate(R.layout.view_cn_phonetics_finals_header, null, false))

                    // Each Level2Data is one row, and cell N shows list index N. An entry whose
                    // `ph` is empty is a spacer that takes a cell, so in the first row "i", "u"
                    // and "ü" fall into cells two to four.
                    val level1List = arrayListOf<HolderData>(
                        Level1Data(
                            "单韵母",
                            arrayListOf(
                                Level2Data(
                                  arrayListOf(
                                      CnPyItem(-1,-1,"","","","",1,"",false),
                                      CnPyItem(-1,-1,"i","","","",1,"",false),
                                      CnPyItem(-1,-1,"u","","","",1,"",false),
                                      CnPyItem(-1,-1,"ü","","","",1,"",false),
                                  )
                                ),
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"a","","","",1,"",false)
                                    )
                                ),
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"o","","","",1,"",false)
                                    )
                                ),
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"e","","","",1,"",false)
                                    )
                                ),
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"er","","","",1,"",false)
                                    )
                                )
                            )
                        ),
                        Level1Data(
                            "复韵母",
                            arrayListOf(
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"ai","","","",1,"",false),
                                        CnPyItem(-1,-1,"ie","","","",1,"",false),
                                        CnPyItem(-1,-1,"ui","","","",1,"",false),
                                        CnPyItem(-1,-1,"üe","","","",1,"",false),
                                    )
                                ),
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"ei","","","",1,"",false)
                                    )
                                ),
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"ao","","","",1,"",false)
                                    )
                                ),
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"ou","","","",1,"",false),
                                        CnPyItem(-1,-1,"iu","","","",1,"",false),
                                    )
                                )
                            )
                        ),
                        Level1Data(
                            "前鼻韵母",
                            arrayListOf(
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"an","","","",1,"",false),
                                    )
                                ),
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"en","","","",1,"",false),
                                        CnPyItem(-1,-1,"in","","","",1,"",false),
                                        CnPyItem(-1,-1,"un","","","",1,"",false),
                                        CnPyItem(-1,-1,"ün","","","",1,"",false),
                                    )
                                ),
                            )
                        ),
                        Level1Data(
                            "后鼻韵母",
                            arrayListOf(
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"ang","","","",1,"",false),
                                    )
                                ),
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"eng","","","",1,"",false),
                                        CnPyItem(-1,-1,"ing","","","",1,"",false),
                                        CnPyItem(-1,-1,"ong","","","",1,"",false),
                                    )
                                ),
                            )
                        )
                    )

                    // 给数据模型补数据
                    (mActivity as? CnPhoneticsActivity)?.pyItems?.forEach { item ->
                        level1List.forEach { it0 ->
                            (it0 as Level1Data).list.forEach { it1 ->
                                (it1 as Level2Data).list.forEach { it2 ->
                                    if (it2.ph == item.ph) {
                                        // Copies a matching server item into the cell. The casts
                                        // here require top-level entries to be Level1Data and
                                        // second-level entries to be Level2Data, which this tree
                                        // keeps.
                                        item.copyTo(it2)
                                    }
                                }
                            }
                        }
                    }

                    // Published after the merge, so rows first bind with the server values in
                    // place.
                    setNewData(level1List)
                }
            }
        }
    }

    /**
     * Activity-level column model shared by the finals, other-finals and whole-syllable pages;
     * `list` holds Level2Data rows.
     */
    data class Level1Data(val title: String, val list: ArrayList<HolderData>) : HolderData

    /**
     * Binds a column title and a nested list of Level2Holder rows. A new adapter is built on each
     * bind, so a recycled holder shows only the current column's rows.
     */
    class Level1Holder(viewGroup: ViewGroup) :
        BaseHolder<Level1Data>(viewGroup, R.layout.item_cn_phonetics_finals_level1) {
        override fun convert(data: Level1Data) {

            itemView.findViewById<TextView>(R.id.tvFinalsTitle).text = data.title

            itemView.findViewById<RecyclerView>(R.id.rvFinalsLevel2).apply {
                // The decoration is added only when none exists, so rebinding a recycled holder
                // does not pile up dividers.
                if (itemDecorationCount == 0) addItemDecoration(BaseItemDecoration.create(false))
                layoutManager = LinearLayoutManager(mContext)
                adapter = createBaseAdapter {
                    // Registers Level2Holder, the only row type these columns contain.
                    ReflectUtils.getTypeClass(Level2Holder::class.java, HolderData::class.java)?.let {
                        holderManager.mItemType2Holder.put(it.name.hashCode(), Level2Holder::class.java)
                    }
                    setNewData(data.list)
                }

            }
        }

        /**
         * Green divider under each column, as on the consonant page.
         */
        override fun divideColor(): Int {
            return Color.parseColor("#73CE6D")
        }

        override fun divideSize(): Int {
            return getDp(0.5)
        }
    }

    /**
     * One row of cells. Level2Holder reads only indices 0 to 3, so entries after the fourth are
     * never shown.
     */
    data class Level2Data(
        val list:ArrayList<CnPyItem>
    ): HolderData

    /**
     * Binds up to four tappable sounds in one row, with per-cell badge, colour and click handling,
     * and a row height that depends on which page hosts it.
     */
    class Level2Holder(viewGroup: ViewGroup) :
        BaseHolder<Level2Data>(viewGroup, R.layout.item_cn_phonetics_finals_level2) {

        /**
         * Bound once from `itemView` when the holder is constructed, so the getter below does not
         * fail.
         */
        private var _binding: ItemCnPhoneticsFinalsLevel2Binding? = ItemCnPhoneticsFinalsLevel2Binding.bind(itemView)
        val binding: ItemCnPhoneticsFinalsLevel2Binding
            get() = _binding!!

        /**
         * Grey divider between rows, lighter than the green column divider.
         */
        override fun divideColor(): Int {
            return Color.parseColor("#999999")
        }

        override fun divideSize(): Int {
            return getDp(0.5)
        }
        /**
         * Sizes the row, reads cells 0 to 3, writes text, badges and colours, and attaches one
         * click handler per cell.
         */
        override fun convert(data: Level2Data) {
            // 整体认读页的行更高
            val height = if (mBaseV is WholeFragment) getDp(60) else getDp(30)

            itemView.findViewById<LinearLayoutCompat>(R.id.llParent).apply {
                val lp = this.layoutParams
                lp.height = height
                // The params object is assigned back so the view picks up the new height; changing
                // its `height` field alone would not ask the view to lay out again.
                this.layoutParams = lp
            }

            // safeGet is used for indices beyond the list size, which are read as null. For
            // example, a two-entry row yields item3 = item4 = null, so cells three and four stay
            // empty.
            val item1 = data.list.safeGet(0)
            val item2 = data.list.safeGet(1)
            val item3 = data.list.safeGet(2)
            val item4 = data.list.safeGet(3)

            binding.apply {

                // Shared tap handler for the four cells. With no current user it returns even for
                // free items. Items with `is_vip == 1` also need canUseVipFunction to pass. A null
                // item does nothing.
                fun showlearn(activity: FragmentActivity?, item: CnPyItem?) {
                    val user = DictationApplication.curUser ?: return
                    if (item != null && item.is_vip == 1) {
                        (activity as? CnPhoneticsActivity)?.supportFragmentManager?.let {
                            if (!user.canUseVipFunction(it, false)) {
                                return
                            }
                        }
                    }

                    // Only a real item is counted and opened; a null item from a short row is
                    // ignored.
                    if (item != null) {
                        val list = ArrayList<CnPyItem>()
                        list.add(item)
                        // Counter bumped before refresh() so the tapped cell redraws orange; the
                        // learn screen receives a one-item list under "phItems".
                        item.c ++
                        refresh()
                        mBaseV?.go2Next(
                            CnPhoneticLearnActivity::class.java,
                            ActivityFlag.CAN_BACK.apply { bundle = bundleOf("phItems" to list) }
                        )
                    }
                }

                // A null item clears the cell's text; a spacer with empty `ph` also shows nothing.
                finalsText1.text = item1?.ph
                finalsText2.text = item2?.ph
                finalsText3.text = item3?.ph
                finalsText4.text = item4?.ph

                // The badge is visible only for a non-null, free (`is_vip == 0`) item with
                // non-blank `ph`, so spacer cells and missing cells never show it.
                finalsImage1.setGone(item1 != null && item1.is_vip == 0 && !item1.ph.isBlank())
                finalsImage2.setGone(item2 != null && item2.is_vip == 0 && !item2.ph.isBlank())
                finalsImage3.setGone(item3 != null && item3.is_vip == 0 && !item3.ph.isBlank())
                finalsImage4.setGone(item4 != null && item4.is_vip == 0 && !item4.ph.isBlank())

                // A missing item counts as 0 and is drawn black; a sound tapped once or more (`c >
                // 0`) is drawn orange.
                finalsText1.setTextColor(Color.parseColor(if ((item1?.c ?: 0) > 0) "#FA9956" else "#000000"))
                finalsText2.setTextColor(Color.parseColor(if ((item2?.c ?: 0) > 0) "#FA9956" else "#000000"))
                finalsText3.setTextColor(Color.parseColor(if ((item3?.c ?: 0) > 0) "#FA9956" else "#000000"))
                finalsText4.setTextColor(Color.parseColor(if ((item4?.c ?: 0) > 0) "#FA9956" else "#000000"))

                // Each cell passes the item it was bound with, together with the hosting
                // fragment's activity, to the shared handler.
                finalsText1.delayClick {
                    showlearn(mBaseV?.activity, item1)
                }

                finalsText2.delayClick {
                    showlearn(mBaseV?.activity, item2)
                }

                finalsText3.delayClick {
                    showlearn(mBaseV?.activity, item3)
                }

                finalsText4.delayClick {
                    showlearn(mBaseV?.activity, item4)
                }
            }
        }
    }

    /**
     * Other-finals page: the same two-level model as FinalsFragment, with more spacer cells so
     * that sounds line up in columns. It has a pale green list background and a header whose title
     * is set in code.
     */
    class OtherFinalsFragment : SimpleFragment() {

        /**
         * Set in createContentView and read through the throwing getter, as on the other pages.
         */
        private var _binding: FmCnPhoneticsBinding? = null
        val binding: FmCnPhoneticsBinding
            get() = _binding!!

        override fun createContentView(
            layoutInflater: LayoutInflater,
            container: ViewGroup?
        ): View? {
            _binding = FmCnPhoneticsBinding.inflate(layoutInflater, container, false)
            return _binding?.root
        }

        override fun onUserVisibilityChanged(visible: Boolean) = Unit
        override fun getLayoutId(): Int {
            return R.layout.fm_cn_phonetics
        }

        override fun initView() {
            binding.rrvCnPhoneticsConsonant.layoutManager = LinearLayoutManager(mContext)
            binding.rrvCnPhoneticsConsonant.addItemDecoration(BaseItemDecoration.create(false))
            // The background is painted through the list view's `delegate`, not through the view's
            // own setBackgroundColor.
            binding.rrvCnPhoneticsConsonant.delegate.setBackgroundColor(Color.parseColor("#F5FFF6"))
        }

        /**
         * Builds the other-finals tree, merges the server items by `ph`, and publishes the result.
         */
        override fun initData() {
            binding.apply {
                rrvCnPhoneticsConsonant.adapter = baseAdapter {

                    ReflectUtils.getTypeClass(Level1Holder::class.java, HolderData::class.java)?.let {
                        holderManager.mItemType2Holder.put(it.name.hashCode(), Level1Holder::class.java)
                    }
                    // Reuses the finals header layout and replaces its title text. The count of 12
                    // matches the non-empty sounds below.
                    addHeaderView(layoutInflater.inflate(R.layout.view_cn_phonetics_finals_header, null, false).apply {
                        findViewById<TextView>(R.id.tvTitle).text = "其他韵母(12个)"
                    })

                    // Spacers place sounds in later cells. For example, ("", "", "uo") puts "uo"
                    // in the third cell, and the last row puts "ueng" and "iong" in cells three
                    // and four.
                    val level1List = arrayListOf<HolderData>(
                        Level1Data(
                            "单韵母",
                            arrayListOf(
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"","","","",1,"",false),
                                        CnPyItem(-1,-1,"ia","","","",1,"",false),
                                        CnPyItem(-1,-1,"ua","","","",1,"",false),
                                    )
                                ),
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"","","","",1,"",false),
                                        CnPyItem(-1,-1,"","","","",1,"",false),
                                        CnPyItem(-1,-1,"uo","","","",1,"",false),
                                    )
                                )
                            )
                        ),
                        Level1Data(
                            "复韵母",
                            arrayListOf(
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"","","","",1,"",false),
                                        CnPyItem(-1,-1,"","","","",1,"",false),
                                        CnPyItem(-1,-1,"uai","","","",1,"",false),
                                    )
                                ),
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"","","","",1,"",false),
                                        CnPyItem(-1,-1,"iao","","","",1,"",false),
                                    )
                                )
                            )
                        ),
                        Level1Data(
                            "前鼻韵母",
                            arrayListOf(
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"","","","",1,"",false),
                                        CnPyItem(-1,-1,"ian","","","",1,"",false),
                                        CnPyItem(-1,-1,"uan","","","",1,"",false),
                                        CnPyItem(-1,-1,"üan","","","",1,"",false),
                                    )
                                ),
                            )
                        ),
                        Level1Data(
                            "后鼻韵母",
                            arrayListOf(
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"","","","",1,"",false),
                                        CnPyItem(-1,-1,"iang","","","",1,"",false),
                                        CnPyItem(-1,-1,"uang","","","",1,"",false),
                                    )
                                ),
                                Level2Data(
                                    arrayListOf(
                                        CnPyItem(-1,-1,"","","","",1,"",false),
                                        CnPyItem(-1,-1,"","","","",1,"",false),
                                        CnPyItem(-1,-1,"ueng","","","",1,"",false),
                                        CnPyItem(-1,-1,"iong","","","",1,"",false),
                                    )
                                ),
                            )
                        )
                    )

                    // 给数据模型补数据
                    (mActivity as? CnPhoneticsActivity)?.pyItems?.forEach { item ->
                        level1List.forEach { it0 ->
                            (it0 as Level1Data).list.forEach { it1 ->
                                (it1 as Level2Data).list.forEach { it2 ->
                                    if (it2.ph == item.ph) {
                                        // Same `ph`-based merge as the finals page, with the same
                                        // casts.
                                        item.copyTo(it2)
                                    }
                                }
                            }
                        }
                    }

                    // Published only after the merge.
                    setNewData(level1List)
                }
            }
        }
    }

    /**
     * Whole-read syllables page. It uses the activity-level two-level model, and Level2Holder
     * makes its rows 60dp tall because the hosting fragment is a WholeFragment.
     */
    class WholeFragment : SimpleFragment() {
        /**
         * Set in createContentView; the getter throws before that.
         */
        private var _binding: FmCnPhoneticsBinding? = null
        val binding: FmCnPhoneticsBinding
            get() = _binding!!

        override fun createContentView(
            layoutInflater: LayoutInflater,
            container: ViewGroup?
        ): View? {
            _binding = FmCnPhoneticsBinding.inflate(layoutInflater, container, false)
            return _binding?.root
        }
        override fun getLayoutId(): Int {
            return R.layout.fm_cn_phonetics
        }

        override fun onUserVisibilityChanged(visible: Boolean) = Unit

        /**
         * A linear layout manager and one decoration, set once before initData fills the list.
         */
        override fun initView() {
            binding.rrvCnPhoneticsConsonant.layoutManager = LinearLayoutManager(mContext)
            binding.rrvCnPhoneticsConsonant.addItemDecoration(BaseItemDecoration.create(false))
        }

        /**
         * Builds the header in code, then the syllable rows, then merges the server items and
         * publishes them.
         */
        override fun initData() {

            binding.apply {
                rrvCnPhoneticsConsonant.adapter = baseAdapter {

                    // 自定义一个View作为头部
                    val headerView = LinearLayout(mContext).apply {
                        orientation = LinearLayout.VERTICAL
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        addView(TextView(mContext).apply {
                            text = "整体认读音节(16个)"
                            setTextSize(22F)
                            setTextColor(Color.parseColor("#000000"))
                            gravity = Gravity.CENTER
                        }, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            getDp(48)
                        ))
                        addView(View(mContext).apply {
                            setBackgroundColor(Color.parseColor("#73CE6D"))
                        }, LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            getDp(0.5)
                        ))
                    }
                    addHeaderView(headerView)

                    // 注册 ViewHolder
                    ReflectUtils.getTypeClass(Level1Holder::class.java, HolderData::class.java)?.let {
                        // Registers the activity-level Level1Holder; this fragment is a sibling of
                        // ConsonantFragment, not nested in it, so no name shadowing applies.
                        holderManager.mItemType2Holder.put(it.name.hashCode(), Level1Holder::class.java)
                    }

                    // 第一级结构
                    val level1List = arrayListOf<HolderData>(
                        Level1Data(
                            title = "平舌音",
                            arrayListOf(
                                Level2Data(
                                    list = arrayListOf(
                                        CnPyItem(-1,-1,"zi","","","",1,"",false),
                                        CnPyItem(-1,-1,"ci","","","",1,"",false),
                                        CnPyItem(-1,-1,"si","","","",1,"",false),
                                    )
                                )
                            )
                        ),
                        Level1Data(
                            title = "翘舌音",
                            arrayListOf(
                                Level2Data(
                                    list = arrayListOf(
                                        CnPyItem(-1,-1,"zhi","","","",1,"",false),
                                        CnPyItem(-1,-1,"chi","","","",1,"",false),
                                        CnPyItem(-1,-1,"shi","","","",1,"",false),
                                        CnPyItem(-1,-1,"ri","","","",1,"",false),
                                    )
                                )
                            )
                        ),
                        Level1Data(
                            title = "其他",
                            arrayListOf(
                                Level2Data(
                                    list = arrayListOf(
                                        CnPyItem(-1,-1,"yi","","","",1,"",false),
                                        CnPyItem(-1,-1,"wu","","","",1,"",false),
                                        CnPyItem(-1,-1,"yu","","","",1,"",false),
                                    )
                                ),
                                Level2Data(
                                    list = arrayListOf(
                                        CnPyItem(-1,-1,"ye","","","",1,"",false),
                                        CnPyItem(-1,-1,"yue","","","",1,"",false),
                                        CnPyItem(-1,-1,"yuan","","","",1,"",false),
                                    )
                                ),
                                Level2Data(
                                    list = arrayListOf(
                                        CnPyItem(-1,-1,"yin","","","",1,"",false),
                                        CnPyItem(-1,-1,"yun","","","",1,"",false),
                                        CnPyItem(-1,-1,"ying","","","",1,"",false),
                                    )
                                )
                            )
                        )
                    )

                    (mActivity as? CnPhoneticsActivity)?.pyItems?.forEach { item ->
                        level1List.forEach { it0 ->
                            (it0 as Level1Data).list.forEach { it1 ->
                                (it1 as Level2Data).list.forEach { it2 ->
                                    if (it2.ph == item.ph) {
                                        // Each matching server item is copied into its syllable
                                        // cell, using the same casts and `ph` key as the finals
                                        // pages.
                                        item.copyTo(it2)
                                    }
                                }
                            }
                        }
                    }

                    // Called after the merge, so the first draw uses the server's values.
                    setNewData(level1List)
                }
            }
        }
    }

    /**
     * Filled once in initPages in page order (consonants, finals, other finals, whole syllables);
     * the pager adapter returns these exact instances by position.
     */
    private val fragments = ArrayList<Fragment>()
    /**
     * Index of the selected page, 0 to 3. It changes only in switchSpeakType. The dictation and
     * follow filters map it to `type_id` = speakType + 1.
     */
    private var speakType = 0
    /**
     * The onFinished callback and the delayed next-item tasks both re-check this value. Setting it
     * to 0 (back button, cancelling follow) therefore stops the chain at the next step.
     */
    private var mode = 0 // 0 默认模式，1 听写模式，2 跟读模式
    /**
     * Read only when dictation starts; the follow dialog's order value is ignored.
     */
    private var orderMode = 0 // 0 表示默认，1 表示乱序
    /**
     * Passed to setRepeatConfig as its first argument when a dialog confirms.
     */
    private var repeatCount = 1 // 播放次数
    /**
     * The list being dictated, possibly shuffled. It is handed to the ordering screen when
     * playback reaches its end.
     */
    private var dictationList: List<CnPyItem>? = null
    /**
     * Position in whichever list the current mode plays. Both modes reset it to 0 when they start,
     * and onFinished increments it.
     */
    private var currentIndex = 0
    /**
     * The list used in follow mode. It is set from the page filter each time follow starts and may
     * be null.
     */
    private var followList: List<CnPyItem>? = null

    /**
     * Shows the `ph` and `py2` of the follow-list item with the given id on the follow card. It
     * does nothing when there is no follow list or no item with that id.
     */
    fun showItemById(id: Int) {
        val item = followList?.firstOrNull {
            it.id == id
        }
        item?.apply {
            binding.followCnPhoneticsText.text = ph
            binding.followText.text = py2
        }
    }

    /**
     * Base sent by the server; UrlUtils2.fullUrl combines it with each item's `url`, and it is
     * also passed on to two sub-screens.
     */
    private var prefix: String? = null
    /**
     * Created in initView and released in onDestroy. Any use before initView throws because of
     * lateinit.
     */
    private lateinit var exoPlayer: ExoAudioPlayer
    /**
     * Audio files are resolved into an "audio" folder under the app cache directory.
     */
    private lateinit var cacheManager: DownloadCacheManager
    /**
     * Sets the starting repeat configuration (the dialogs later pass the chosen repeat count as
     * the first argument and 1500 ms as the second) and installs the listener that drives both
     * playback modes.
     */
    private fun initPlayer() {
        exoPlayer.setRepeatConfig(1, 1000L, true, false)
        exoPlayer.listener = (
            object : ExoAudioPlayer.PlaybackListener {
                override fun onTotalDuration(totalDurationMs: Long) {
                    logE("visionText totalDurationMs $totalDurationMs")
                }

                // Runs when an item finishes playing. It is also called directly by playFollowList
                // and speakDictationList when an item has no URL, so that item is skipped the same
                // way.
                override fun onFinished() {
                    logE("visionText onPlaylistComplete speakType $mode")

                    // Dictation: advance first, then test the end. With 23 items, finishing the
                    // 23rd makes currentIndex 23, and since 23 ≥ 23 the session ends. A null list
                    // counts as size 0 and ends the session at once.
                    if (mode == 1) {
                        currentIndex ++

                        if (currentIndex >= (dictationList?.size?:0)) {

                            // 听写完毕后的操作
                            binding.viewPager.isUserInputEnabled = true
                            // Hides the dictation overlay and re-enables paging before opening the
                            // ordering screen with the full list under "cnDictationList".
                            binding.dictationLayout.setGone(false)

                            go2Next(
                                PhoneticsDictationOrderActivity::class.java,
                                ActivityFlag.CAN_BACK.apply { bundle = bundleOf("cnDictationList" to dictationList) }
                            )
                            return
                        }

                        // Waits one second before the next item. The mode is checked again when
                        // the task runs, so pressing back during the wait stops the chain.
                        App.post(1000L) {
                            if (mode == 1) speakDictationList()
                        }

                    } else if (mode == 2) {
                        // Follow mode: advance, shrink the card, and stop once past the last item.
                        // The container stays open in that case until the follow button is pressed
                        // again.
                        currentIndex ++

                        AnimationUtil.scale(binding.followTextLayout, 200L, 1F, 0F)

                        if (currentIndex >= (followList?.size?:0)) {
                            return
                        }

                        // The next item plays after one second only if follow mode is still active
                        // when the task runs.
                        App.post(1000L) {
                            if (mode == 2) playFollowList()
                        }
                    }
                }

                // A failed item shows a bottom tip and writes a log line; it does not advance the
                // session itself.
                override fun onItemError(index: Int) {
                    logE("visionText onLoadFailed $index")

                    showBottomTipsView(getString(R.string.can_not_find_voice_file), R.mipmap.ic_not_find, getDp(15))
                }

                // Progress updates are only logged.
                override fun onProgressUpdate(currentPositionMs: Long, durationMs: Long) {
                    logE("visionText onProgressUpdate currentPositionMs:${currentPositionMs} durationMs:${durationMs}")
                }
            }
        )
    }

    /**
     * Set in createContentView; the getter throws until then, so the lifecycle methods below rely
     * on that order.
     */
    private var _binding: ActCnPhoneticsBinding? = null
    val binding: ActCnPhoneticsBinding
        get() = _binding!!
    /**
     * Filled once from the server response. The fragments read it through `mActivity` in their
     * initData, and initPages runs only after it is filled, so the pages see the loaded items.
     */
    var pyItems = ArrayList<CnPyItem>()
    /**
     * Called from the fetch success callback. It builds the four fragments, attaches the pager
     * adapter and hooks page changes to switchSpeakType.
     */
    fun initPages() {

        // 创建Fragment实例
        fragments.add(ConsonantFragment())
        fragments.add(FinalsFragment())
        fragments.add(OtherFinalsFragment())
        fragments.add(WholeFragment())

        // 设置适配器
        binding.viewPager.adapter =
            object : FragmentStateAdapter(this) {
                override fun getItemCount(): Int = fragments.size
                // Returns the instance already stored at that position, so `fragments` must hold
                // one entry per page before the adapter is attached.
                override fun createFragment(position: Int): Fragment = fragments[position]
            }

        // Every page change, by swipe or by tab tap, goes through switchSpeakType, which moves the
        // tab cursor and updates `speakType`.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                switchSpeakType(position)
            }
        })

        // `speakType` already starts at 0, so selecting page 0 here makes switchSpeakType return
        // early without animating.
        binding.viewPager.setCurrentItem(0)
    }

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActCnPhoneticsBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }
    /**
     * Simple toolbar titled "拼音" (pinyin).
     */
    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("拼音")
    }
    override fun getLayoutId(): Int {
        return R.layout.act_cn_phonetics
    }

    /**
     * Creates the player and cache manager before initPlayer, which needs `exoPlayer` to be
     * assigned.
     */
    override fun initView() {

        setEnableGesture(false)

        exoPlayer = ExoAudioPlayer(baseContext)
        cacheManager = DownloadCacheManager(File(baseContext.cacheDir, "audio"))

        initPlayer()
    }


    /**
     * Without a current user's uid nothing is requested and no pages are created. A missing child
     * id falls back to 0. On success the prefix and items are stored and the pages are built; on
     * error the stack trace is printed and the pages stay empty.
     */
    override fun initData() {
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        val uid = DictationApplication.curUser?.uid ?: return
        getApi().en_ph_list(
            PhoneticsParams(2, uid, childId)
        ).withActionLoading().subscribe(
            {
                // A null `data` leaves `prefix` null and adds no items, but initPages still runs,
                // so the pages show their built-in cells without server values.
                prefix = it.data?.prefix
                it.data?.py_list?.also {
                    pyItems.addAll(it)
                }

                initPages()
            },
            {
                it.printStackTrace()
            }
        ).removeOnDestroy(this)
    }
    /**
     * True between onPause and the next onResume.
     */
    private var inBackground = false

    /**
     * Stops and releases the player before the base teardown runs.
     */
    override fun onDestroy() {
        exoPlayer.stopPlayback()
        exoPlayer.release()

        super.onDestroy()
    }
    /**
     * Tracks whether the dictation play button is in its paused state. It is flipped by the play
     * button, forced to true by onPause while the dictation overlay is shown, and cleared by the
     * back button.
     */
    private var paused = false
    /**
     * While the dictation overlay is visible, the play button is switched to its "go on" look so
     * it matches the pause below. The player is paused in every case.
     */
    override fun onPause() {
        super.onPause()

        inBackground = true
        if (binding.dictationLayout.getVisibility() == View.VISIBLE) {
            paused = true
            binding.playButton.delegate.setBackgroundColor(Color.parseColor("#FA9956"))
            binding.playButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_en_pause, 0, 0, 0)
            binding.playButton.text = getString(R.string.go_on)
            binding.playButton.setTextColor(Color.parseColor("#FFFFFF"))
        }

        exoPlayer.pause()
    }
    /**
     * Playback resumes automatically only while the follow card is visible. A dictation paused by
     * onPause stays paused until the user taps the play button.
     */
    override fun onResume() {
        inBackground = false

        super.onResume()

        if (binding.followTextContainer.getVisibility() == View.VISIBLE) {
            exoPlayer.resume()
        }
    }

    /**
     * Wires the tabs, the four shortcut entries, and the dictation and follow controls.
     */
    override fun initListener() {
        super.initListener()

        // Each tab and shortcut is ignored while the dictation overlay or the follow card is
        // visible. Together with the disabled swiping, this keeps `speakType` fixed during a
        // session.
        binding.tab1Text.delayClick {
            if (binding.dictationLayout.getVisibility() == View.VISIBLE || binding.followTextContainer.getVisibility() == View.VISIBLE) {
                return@delayClick
            }

            // Smooth scroll to the page; onPageSelected then calls switchSpeakType.
            binding.viewPager.setCurrentItem(0, true)
        }
        binding.tab2Text.delayClick {
            if (binding.dictationLayout.getVisibility() == View.VISIBLE || binding.followTextContainer.getVisibility() == View.VISIBLE) {
                return@delayClick
            }

            binding.viewPager.setCurrentItem(1, true)
        }
        binding.tab3Text.delayClick {
            if (binding.dictationLayout.getVisibility() == View.VISIBLE || binding.followTextContainer.getVisibility() == View.VISIBLE) {
                return@delayClick
            }

            binding.viewPager.setCurrentItem(2, true)
        }
        binding.tab4Text.delayClick {
            if (binding.dictationLayout.getVisibility() == View.VISIBLE || binding.followTextContainer.getVisibility() == View.VISIBLE) {
                return@delayClick
            }

            binding.viewPager.setCurrentItem(3, true)
        }

        binding.topImage1.delayClick {
            if (binding.dictationLayout.getVisibility() == View.VISIBLE || binding.followTextContainer.getVisibility() == View.VISIBLE) {
                return@delayClick
            }

            // Opens the tone screen with an empty bundle; the image and the text beside it do the
            // same thing.
            go2Next(CnToneActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
        }
        binding.topText1.delayClick {
            if (binding.dictationLayout.getVisibility() == View.VISIBLE || binding.followTextContainer.getVisibility() == View.VISIBLE) {
                return@delayClick
            }

            go2Next(CnToneActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
        }

        binding.topImage2.delayClick {  // 同步教学
            if (binding.dictationLayout.getVisibility() == View.VISIBLE || binding.followTextContainer.getVisibility() == View.VISIBLE) {
                return@delayClick
            }

            // The synchronous-teaching screen receives every loaded item under "pyItemList".
            go2Next(
                CnPhoneticsSynchronousTeachingActivity::class.java,
                ActivityFlag.CAN_BACK.apply { bundle = bundleOf("pyItemList" to pyItems) })
        }
        binding.topText2.delayClick {
            if (binding.dictationLayout.getVisibility() == View.VISIBLE || binding.followTextContainer.getVisibility() == View.VISIBLE) {
                return@delayClick
            }

            go2Next(
                CnPhoneticsSynchronousTeachingActivity::class.java,
                ActivityFlag.CAN_BACK.apply { bundle = bundleOf("pyItemList" to pyItems) })
        }

        binding.topImage3.delayClick {
            if (binding.dictationLayout.getVisibility() == View.VISIBLE || binding.followTextContainer.getVisibility() == View.VISIBLE) {
                return@delayClick
            }

            // Keeps `type_id` 1 and 2, the same ids the dictation filter uses for the first two
            // pages, and sends them with `prefix`.
            val pyybList = pyItems.filter {
                it.type_id == 1 || it.type_id == 2
            }
            go2Next(
                CnPhoneticsPYAndYBActivity::class.java,
                ActivityFlag.CAN_BACK.apply { bundle = bundleOf("pyItemList" to pyybList, "prefix" to prefix) })
        }
        binding.topText3.delayClick {
            if (binding.dictationLayout.getVisibility() == View.VISIBLE || binding.followTextContainer.getVisibility() == View.VISIBLE) {
                return@delayClick
            }

            val pyybList = pyItems.filter {
                it.type_id == 1 || it.type_id == 2
            }
            go2Next(
                CnPhoneticsPYAndYBActivity::class.java,
                ActivityFlag.CAN_BACK.apply { bundle = bundleOf("pyItemList" to pyybList, "prefix" to prefix) })
        }

        binding.topImage4.delayClick { // 对比学习
            if (binding.dictationLayout.getVisibility() == View.VISIBLE || binding.followTextContainer.getVisibility() == View.VISIBLE) {
                return@delayClick
            }

            // The contrast-learning screen receives all items and `prefix`.
            go2Next(
                CnPhoneticsContrastLearnActivity::class.java,
                ActivityFlag.CAN_BACK.apply { bundle = bundleOf("pyItemList" to pyItems, "prefix" to prefix) })
        }
        binding.topText4.delayClick {
            if (binding.dictationLayout.getVisibility() == View.VISIBLE || binding.followTextContainer.getVisibility() == View.VISIBLE) {
                return@delayClick
            }

            go2Next(
                CnPhoneticsContrastLearnActivity::class.java,
                ActivityFlag.CAN_BACK.apply { bundle = bundleOf("pyItemList" to pyItems, "prefix" to prefix) })
        }

        // Toggles pause. The paused state gets an orange background, the pause icon and the "go
        // on" label and pauses the player; the other state restores the white button and resumes.
        binding.playButton.setOnClickListener {
            paused = !paused
            if (paused) {

                binding.playButton.delegate.setBackgroundColor(Color.parseColor("#FA9956"))
                binding.playButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_en_pause, 0, 0, 0)
                binding.playButton.text = getString(R.string.go_on)
                binding.playButton.setTextColor(Color.parseColor("#FFFFFF"))

                exoPlayer.pause()

            } else {
                binding.playButton.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                binding.playButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_orange, 0, 0, 0)
                binding.playButton.text = getString(R.string.pause)
                binding.playButton.setTextColor(Color.parseColor("#FA9956"))

                exoPlayer.resume()

            }
        }

        // Leaves dictation: re-enables swiping, hides the overlay, and stops and resets the
        // player. It sets `mode` to 0 so a pending delayed task or a late onFinished does nothing.
        // The play button returns to its unpaused look.
        binding.backButton.setOnClickListener {

            binding.viewPager.isUserInputEnabled = true
            paused = false
            binding.dictationLayout.setGone(false)
            exoPlayer.stopPlayback()
            exoPlayer.reset()

            mode = 0

            binding.playButton.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
            binding.playButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_play_orange, 0, 0, 0)
            binding.playButton.text = getString(R.string.pause)
            binding.playButton.setTextColor(Color.parseColor("#FA9956"))
        }

        // The dialog callback receives the order choice and repeat count, filters the current
        // page's items, and starts dictation from index 0. If `speakType` is outside 0 to 3, the
        // list stays null and nothing starts.
        binding.dictationButton.setOnClickListener {
            PhoneticsDictationSettingDialog(true, true) { orderMode, repeatCount ->
                this.orderMode = orderMode
                this.repeatCount = repeatCount //重复数

                // Uses a 1500 ms second argument instead of the 1000 ms set in initPlayer.
                exoPlayer.setRepeatConfig(this.repeatCount, 1500L, true, false)

                var list: List<CnPyItem>? = null
                // Page to type mapping is `type_id` = speakType + 1. For example, the other-finals
                // page (speakType 2) dictates items with `type_id` 3.
                when(speakType) {
                    0 -> list = pyItems.filter {
                        it.type_id == 1
                    }
                    1 -> list = pyItems.filter {
                        it.type_id == 2
                    }
                    2 -> list = pyItems.filter {
                        it.type_id == 3
                    }
                    3 -> list = pyItems.filter {
                        it.type_id == 4
                    }
                }

                list?.apply {
                    if (orderMode==1 ) {
                        // filter returns a new list, so shuffling reorders only the dictation copy
                        // and leaves `pyItems` and the pages in their order.
                        Collections.shuffle(this)
                    }
                    dictationList = this

                    // Swiping is disabled while dictating; the tab guards cover taps.
                    binding.viewPager.isUserInputEnabled = false
                    binding.dictationLayout.setGone(true)

                    // The overlay title names the category being dictated.
                    when(speakType) {
                        0 -> binding.dictationTitle.text = "正在听写声母中..."
                        1 -> binding.dictationTitle.text = "正在听写韵母中..."
                        2 -> binding.dictationTitle.text = "正在听写其他韵母中..."
                        3 -> binding.dictationTitle.text = "正在听写整体认读中..."
                        else -> binding.dictationTitle.text = ""
                    }

                    // Mode and index are set before the first item plays, because onFinished reads
                    // both.
                    mode = 1
                    currentIndex = 0
                    speakDictationList()
                }

            }.show(supportFragmentManager, "CnPhoneticsDictationSettingDialog")
        }

        // Works as a toggle. If the follow card is visible it ends follow mode; otherwise it opens
        // the settings dialog and starts follow mode for the current page.
        binding.followButton.setOnClickListener {

            if (binding.followTextContainer.getVisibility() == View.VISIBLE) {
                // Cancelling follow shows the dictation button again (setGone(true) is visible
                // here).
                binding.dictationButton.setGone(true)

                binding.followButton.text = "跟读"
                binding.followButton.delegate.setBackgroundColor(Color.parseColor("#FFFFFF"))
                // The card shrinks over 200 ms, and the container is hidden when the callback
                // reports 1.
                AnimationUtil.scale(binding.followTextLayout, 200L, 1F, 0F) {
                    if (it == 1) {
                        binding.followTextContainer.setGone(false)
                    }
                }
                // Re-enables swiping and stops and resets the player. Setting `mode` to 0 makes
                // any pending follow task skip.
                binding.viewPager.isUserInputEnabled = true
                exoPlayer.stopPlayback()
                exoPlayer.reset()

                mode = 0
                return@setOnClickListener
            }

            // The order value is ignored, so follow mode always plays items in list order.
            PhoneticsDictationSettingDialog(true, false) { _, repeatCount ->
                this.repeatCount = repeatCount //重复数

                exoPlayer.setRepeatConfig(this.repeatCount, 1500L, true, false)

                var list: List<CnPyItem>? = null
                when(speakType) {
                    0 -> list = pyItems.filter {
                        it.type_id == 1
                    }
                    1 -> list = pyItems.filter {
                        it.type_id == 2
                    }
                    2 -> list = pyItems.filter {
                        it.type_id == 3
                    }
                    3 -> list = pyItems.filter {
                        it.type_id == 4
                    }
                }

                // Stored even when null; playFollowList then finds no item and stops.
                this.followList = list

                list?.apply {
                    // The dictation button is hidden while following, so the two modes cannot
                    // start together.
                    binding.dictationButton.setGone(false)
                    binding.viewPager.isUserInputEnabled = false
                    binding.followTextContainer.setGone(true)
                    // Giving the container a click listener makes it take touches, so taps do not
                    // reach the list beneath it.
                    binding.followTextContainer.setOnClickListener {
                        // 消费它，什么都不干
                    }

                    // The player is reset before the first follow item so nothing queued earlier
                    // carries over.
                    exoPlayer.reset()
                    binding.followButton.text = "取消跟读"
                    binding.followButton.delegate.setBackgroundColor(Color.parseColor("#FFEBDC"))
                    // Mode and index are set before playFollowList, which reads `currentIndex`.
                    mode = 2
                    currentIndex = 0
                    playFollowList()
                }

            }.show(supportFragmentManager, "CnPhoneticsDictationSettingDialog")
        }

        // The overlay takes clicks so taps do not fall through to the cells while dictating.
        binding.dictationLayout.setOnClickListener {
            // 消费它，什么都不干
        }

    }

    /**
     * Plays the follow item at `currentIndex`: it shows the text, resolves the audio, and scales
     * the card in. A missing item (end of list or null list) does nothing.
     */
    fun playFollowList() {
        val followList = followList?.safeGet(currentIndex)
        if (followList == null) {
            return
        }

        binding.followCnPhoneticsText.text = followList.ph
        binding.followText.text = followList.py2
        // A blank result means no audio. In that case onFinished is called at once, which advances
        // the index and schedules the next item after one second.
        val newurl = UrlUtils2.fullUrl(followList.url, prefix)
        if (newurl.isEmpty()) {
            exoPlayer.listener?.onFinished()
            return
        }

        // The file is resolved through the cache manager inside the activity's lifecycle scope,
        // then played; the scope is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            exoPlayer.playFile(
                cacheManager.resolveFile(newurl)
            )
        }

        // The card grows from 0 to 1 over 200 ms, and onFinished shrinks it back, so the card
        // pulses once per item.
        AnimationUtil.scale(binding.followTextLayout, 200L, 0F, 1F)
    }

    /**
     * Plays the dictation item at `currentIndex` the same way as playFollowList, without the card
     * animation. It also writes the item's text into the follow-card views.
     */
    fun speakDictationList() {
        val dictationList = dictationList?.safeGet(currentIndex)
        if (dictationList == null) {
            return
        }

        binding.followCnPhoneticsText.text = dictationList.ph
        binding.followText.text = dictationList.py2

        val newurl = UrlUtils2.fullUrl(dictationList.url, prefix)
        // Items without audio are skipped through onFinished, which still counts them toward the
        // end of the list.
        if (newurl.isEmpty()) {
            exoPlayer.listener?.onFinished()
            return
        }

        // File resolution and playback run in the lifecycle scope; completion comes back through
        // the listener's onFinished.
        lifecycleScope.launch {
                exoPlayer.playFile(
                    cacheManager.resolveFile(newurl)
                )
        }
    }

    /**
     * Moves the tab cursor from the old tab to the new one and recolours the tabs. Selecting the
     * tab that is already current does nothing.
     */
    private fun switchSpeakType(type: Int) {

        if (type == speakType) {
            return
        }

        // Each tab is a quarter of the screen width. For example, on a 1080 px screen going from
        // tab 0 to tab 2 animates translationX from 0 to 540.
        val displayWidth = screenWidth()/4
        val oldOffset = when(speakType) {
            0 -> 0
            1 -> displayWidth
            2 -> displayWidth*2
            3 -> displayWidth*3
            else -> 0
        }

        // Any value outside 0 to 3 maps to offset 0.
        val newOffset = when(type) {
            0 -> 0
            1 -> displayWidth
            2 -> displayWidth*2
            3 -> displayWidth*3
            else -> 0
        }
        // 创建滑动动画
        val animator = ObjectAnimator.ofFloat(binding.cursorFrame, "translationX", oldOffset.toFloat(), newOffset.toFloat())
        animator.duration = 200 // 设置动画持续时间

        // 设置插值器
        val interpolator = LinearInterpolator()
        animator.interpolator = interpolator

        // 启动动画
        animator.start()

        // Updated only after `oldOffset` has been computed from the previous value; the dictation
        // and follow filters read it from here on.
        speakType = type

        // All four tabs are reset to grey first, then only the selected one is set to white.
        binding.tab1Text.setTextColor(Color.parseColor("#999999"))
        binding.tab2Text.setTextColor(Color.parseColor("#999999"))
        binding.tab3Text.setTextColor(Color.parseColor("#999999"))
        binding.tab4Text.setTextColor(Color.parseColor("#999999"))

        when(speakType) {
            0 -> binding.tab1Text.setTextColor(Color.parseColor("#FFFFFF"))
            1 -> binding.tab2Text.setTextColor(Color.parseColor("#FFFFFF"))
            2 -> binding.tab3Text.setTextColor(Color.parseColor("#FFFFFF"))
            3 -> binding.tab4Text.setTextColor(Color.parseColor("#FFFFFF"))
        }
    }
}
