/*
 * Shows one word game as a vertical timeline of levels plus a second list of three question books
 * (right, wrong, favourite), and opens WordGameActivity for the chosen level or book. The level in
 * progress is held in currentIndex, which is 1-based. initData seeds the shared result and id
 * lists in DictationApplication from the passed gameDetail. refreshGameList derives each row's
 * status and wrong count from currentIndex and that shared result, and setupFunctionList derives
 * the book counts from the shared id lists. onResume and SubmitWordGameEvent re-read the level
 * from the shared result and rebuild both lists, so progress saved from the game screen shows up
 * here.
 */
package top.melmenix.dictation.views.word_game

import android.graphics.Color
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.aries.ui.view.radius.RadiusTextView
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActWordGameDetailBinding
import top.melmenix.dictation.models.CnWordItem
import top.melmenix.dictation.models.GameFunctionItem
import top.melmenix.dictation.models.GameIndexItem
import top.melmenix.dictation.models.GameSubTitleItem
import top.melmenix.dictation.models.SubmitWordGameEvent
import top.melmenix.dictation.models.UserBean
import top.melmenix.dictation.models.WordGameBean
import top.melmenix.dictation.models.WordGameDetailBean
import top.melmenix.dictation.models.WordGameQuestionBean
import top.melmenix.dictation.models.WordGameResult
import top.melmenix.dictation.widgets.OpenVipDialog

class WordGameDetailActivity : SimpleActivity() {

    /**
     * Both adapters are created in initView, and the decorations and click listeners there read
     * them, so initView must run before either list is used.
     */
    lateinit var gameAdapter: BaseAdapter
    lateinit var functionAdapter: BaseAdapter

    @ArgName
    private var wordGameBean: WordGameBean? = null
    @ArgName
    private var gameDetail: WordGameDetailBean? = null

    /**
     * Filled in createContentView; reading binding before that throws through the !! in the
     * getter.
     */
    private var _binding: ActWordGameDetailBinding? = null
    val binding: ActWordGameDetailBinding
        get() = _binding!!

    var gameId = 0
    /**
     * 1-based index of the level in progress: rows with a smaller index count as completed, the
     * equal row as current and larger rows as locked.
     */
    var currentIndex = 0
    var typeId = 0
    var vipRequired = false

    /**
     * Union of every level's questions from gameDetail.list; the question books resolve their
     * stored ids against it.
     */
    val questionList = ArrayList<WordGameQuestionBean>()

    override fun createContentView(inflater: LayoutInflater, parent: ViewGroup?): View? {
        _binding = ActWordGameDetailBinding.inflate(inflater, parent, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_word_game_detail

    /**
     * Returning true subscribes the activity so processMessageEvent receives SubmitWordGameEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(false)
            ?.statusBarColorInt(0)
            ?.fitsSystemWindows(false)
            ?.init()
    }

    override fun initListener() {
        super.initListener()
        binding.ivBack.delayClick {
            back2Pre()
        }
    }

    override fun initView() {
        typeId = wordGameBean?.type_id ?: 0
        // Registers GameSubTitleHolder under the hash of the class name that
        // ReflectUtils.getTypeClass returns; if that lookup yields null, nothing is registered.
        gameAdapter = BaseAdapter(this).apply {
            val typeClass = ReflectUtils.getTypeClass(GameSubTitleHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), GameSubTitleHolder::class.java)
            }
        }
        binding.rvGame.layoutManager = LinearLayoutManager(this@WordGameDetailActivity, RecyclerView.VERTICAL, false)
        binding.rvGame.adapter = gameAdapter
        // Gives the first row a 16dp top offset and calls setGone(false) on its top line, and does
        // the same for the bottom line of the last row, so the timeline's end segments differ from
        // the middle rows.
        binding.rvGame.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = 16.dp
                    view.findViewById<View>(R.id.itemLineTop)?.setGone(false)
                }
                if (position == gameAdapter.itemCount - 1) {
                    view.findViewById<View>(R.id.itemLineBottom)?.setGone(false)
                }
            }
        })
        // A row click runs the same VIP and progress checks and the same launch as gotoGame.
        gameAdapter.setOnItemClickListener { _, _, position ->
            val item = gameAdapter.getItem(position) as? HolderData
            if (item is GameSubTitleItem) {
                if (item.is_vip == 1) {
                    val user: UserBean? = DictationApplication.curUser
                    if (user != null && !user.isVip()) {
                        OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
                        return@setOnItemClickListener
                    }
                }
                // The position is 0-based and currentIndex is 1-based, so with currentIndex 3 rows
                // 0 to 2 (levels 1 to 3, the current one included) open, and row 3 shows the toast
                // asking to finish the levels above.
                if (position >= currentIndex) {
                    toast("请先完成上方关卡")
                    return@setOnItemClickListener
                }
                // Assumes row position p is level p+1; with no matching entry, gameIndexItem is
                // null and is still put into the bundle.
                val gameIndexItem = gameDetail?.list?.firstOrNull { it.index == position + 1 }
                logE("visionText setOnItemClickListener $gameIndexItem")
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "gameId" to wordGameBean?.id,
                    "gameIndex" to item.index,
                    "gameIndexItem" to gameIndexItem,
                    "typeId" to wordGameBean?.type_id,
                    "prefix" to gameDetail?.prefix,
                )
                go2Next(WordGameActivity::class.java, flag)
            }
        }
        // Child-view clicks inside a row take the same path as whole-row clicks.
        gameAdapter.setOnItemChildClickListener { _, _, position ->
            val item = gameAdapter.getItem(position) as? HolderData
            if (item is GameSubTitleItem) {
                if (item.is_vip == 1) {
                    val user: UserBean? = DictationApplication.curUser
                    if (user != null && !user.isVip()) {
                        OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
                        return@setOnItemChildClickListener
                    }
                }
                if (position >= currentIndex) {
                    toast("请先完成上方关卡")
                    return@setOnItemChildClickListener
                }
                val gameIndexItem = gameDetail?.list?.firstOrNull { it.index == position + 1 }
                logE("visionText setOnItemChildClickListener gameIndexItem $gameIndexItem")
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "gameId" to wordGameBean?.id,
                    "gameIndex" to item.index,
                    "gameIndexItem" to gameIndexItem,
                    "typeId" to wordGameBean?.type_id,
                    "prefix" to gameDetail?.prefix,
                )
                go2Next(WordGameActivity::class.java, flag)
            }
        }

        functionAdapter = BaseAdapter(this).apply {
            val typeClass = ReflectUtils.getTypeClass(GameFunctionHolder::class.java, HolderData::class.java)
            if (typeClass != null) {
                holderManager.mItemType2Holder.put(typeClass.name.hashCode(), GameFunctionHolder::class.java)
            }
        }
        binding.rvFunction.layoutManager = LinearLayoutManager(this@WordGameDetailActivity, RecyclerView.VERTICAL, false)
        binding.rvFunction.adapter = functionAdapter
        binding.rvFunction.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = 16.dp
                    view.findViewById<View>(R.id.itemLineTop)?.setGone(false)
                }
                if (position == functionAdapter.itemCount - 1) {
                    view.findViewById<View>(R.id.itemLineBottom)?.setGone(false)
                }
            }
        })
        // Each book turns its id list into a pseudo-level of real question objects and opens it in
        // the same game screen as a numbered level.
        functionAdapter.setOnItemClickListener { _, _, position ->
            val item = functionAdapter.getItem(position) as? HolderData
            if (item is GameFunctionItem) {
                if (item.count == 0) {
                    toast("还没有数据，请先进行上方闯关！")
                    return@setOnItemClickListener
                }
                val questions = ArrayList<WordGameQuestionBean>()
                // Book ids 1, 2 and 3 match the items built in setupFunctionList; any other id
                // gives null, so the book opens with no questions.
                val ids = when (item.id) {
                    1 -> DictationApplication.wordGameRightIds
                    2 -> DictationApplication.wordGameWrongIds
                    3 -> DictationApplication.wordGameFavoriteIds
                    else -> null
                }
                // Questions keep the order of the id list, and ids with no match in questionList
                // are dropped: wrong ids [7, 9, 12] with no question 12 give two questions.
                ids?.forEach {
                    val question = questionList.find { question -> question.id == it }
                    if (question != null) {
                        questions.add(question)
                    }
                }
                // The level index -1 and gameIndex -1 stand in place of a numbered level for a
                // question book.
                val gameIndexItem = GameIndexItem(-1, item.title, questions.toMutableList())
                val flag = ActivityFlag.CAN_BACK
                flag.bundle = bundleOf(
                    "gameId" to wordGameBean?.id,
                    "gameIndex" to -1,
                    "gameIndexItem" to gameIndexItem,
                    "typeId" to wordGameBean?.type_id,
                    "prefix" to gameDetail?.prefix,
                )
                go2Next(WordGameActivity::class.java, flag)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when (event) {
            is SubmitWordGameEvent -> {
                // A submitted game rebuilds both lists from the shared result and id lists.
                currentIndex = DictationApplication.wordGameResult?.gameIndex ?: currentIndex
                refreshGameList()
                setupFunctionList()
            }
        }
    }

    /**
     * Seeds app-wide state that later screens read and update: a fresh WordGameResult plus cleared
     * and refilled right, wrong and favourite id lists. Any state left over from another game is
     * replaced.
     */
    override fun initData() {
        binding.tvTitle.text = wordGameBean?.title
        gameId = wordGameBean?.id ?: 0
        // A missing or 0 game_index both become 1, so the first level is always open.
        currentIndex = gameDetail?.game_index ?: 1
        if (currentIndex == 0) {
            currentIndex = 1
        }
        val app = DictationApplication.Companion
        app.wordGameResult = WordGameResult(wordGameBean?.id ?: 0, currentIndex)
        val resultList = gameDetail?.result_list
        if (resultList != null) {
            // The server results are copied only if WordGameResult exposes a non-null resultList;
            // otherwise wrong counts stay 0.
            app.wordGameResult?.resultList?.addAll(resultList)
        }
        app.wordGameRightIds.clear()
        val rightIds = gameDetail?.right_ids
        if (rightIds != null) {
            app.wordGameRightIds.addAll(rightIds)
        }
        app.wordGameWrongIds.clear()
        val wrongIds = gameDetail?.wrong_ids
        if (wrongIds != null) {
            app.wordGameWrongIds.addAll(wrongIds)
        }
        app.wordGameFavoriteIds.clear()
        val favoriteIds = gameDetail?.favorite_ids
        if (favoriteIds != null) {
            app.wordGameFavoriteIds.addAll(favoriteIds)
        }

        // refreshGameList only needs the shared result, so it can run before questionList is
        // filled; the books read only the id list sizes.
        refreshGameList()

        gameDetail?.list?.forEach {
            questionList.addAll(it.questions)
        }
        setupFunctionList()
    }

    override fun onResume() {
        super.onResume()
        // Picks up a gameIndex that the game screen may have advanced in the shared result,
        // falling back to the current value when no result exists.
        currentIndex = DictationApplication.wordGameResult?.gameIndex ?: currentIndex
        refreshGameList()

        setupFunctionList()
    }

    /**
     * Rebuilds the three book entries from the current sizes of the shared id lists, so a book
     * with no ids gets count 0 and its click only shows a toast.
     */
    private fun setupFunctionList() {
        val list = ArrayList<GameFunctionItem>()
        val app = DictationApplication.Companion
        list += GameFunctionItem(
            1,
            R.drawable.dp24_sentiment_excited,
            Color.parseColor("#44A94F"),
            app.wordGameRightIds.size,
            vipRequired,
            "对题本",
            0,
        )
        list += GameFunctionItem(
            2,
            R.drawable.dp24_sentiment_dissatisfied,
            Color.parseColor("#F1492A"),
            app.wordGameWrongIds.size,
            vipRequired,
            "错题本",
            0,
        )
        list += GameFunctionItem(
            3,
            R.drawable.dp24_award_star,
            Color.parseColor("#F9BD35"),
            app.wordGameFavoriteIds.size,
            vipRequired,
            "收藏夹",
            0,
        )
        functionAdapter.setNewData(list)
    }

    /**
     * Rewrites status, wrong_count and type_id in place on the title_list items, then hands the
     * same list back to the adapter.
     */
    private fun refreshGameList() {
        // With currentIndex 3, levels 1 and 2 get status 1, level 3 gets 0 and level 4 and above
        // get -1; GameSubTitleHolder styles rows by these values.
        wordGameBean?.title_list?.forEachIndexed { _, gameIndexItem ->
            if (gameIndexItem.index < currentIndex) {
                gameIndexItem.status = 1
                gameIndexItem.wrong_count = 0
                // wrong_count is reset, then counts this level's questions whose entry in the
                // shared result has wrong == 1: five questions with two such results give 2.
                gameDetail?.list?.firstOrNull { it.index == gameIndexItem.index }?.questions?.forEach { question ->
                    val result = DictationApplication.wordGameResult?.resultList?.find {
                        it.id == question.id
                    }
                    if (result != null && result.wrong == 1) {
                        gameIndexItem.wrong_count++
                    }
                }
            } else {
                if (gameIndexItem.index == currentIndex) {
                    gameIndexItem.status = 0
                } else {
                    gameIndexItem.status = -1
                }
            }
            // A null type id becomes 1 here, while initView falls back to 0 for typeId.
            gameIndexItem.type_id = wordGameBean?.type_id ?: 1
        }
        gameAdapter.setNewData(wordGameBean?.title_list)
    }

    /**
     * Opens level position+1 in WordGameActivity after the VIP check and the progress check;
     * sub-list word clicks reach it through setupSubAdapter.
     */
    fun gotoGame(position: Int) {
        val item = gameAdapter.getItem(position) as? HolderData
        if (item is GameSubTitleItem) {
            if (item.is_vip == 1) {
                val user: UserBean? = DictationApplication.curUser
                if (user != null && !user.isVip()) {
                    OpenVipDialog(1).show(supportFragmentManager, "OpenVipDialog")
                    return
                }
            }
            if (position >= currentIndex) {
                toast("请先完成上方关卡")
                return
            }
            val gameIndexItem = gameDetail?.list?.firstOrNull { it.index == position + 1 }
            logE("visionText gotoGameActivity $gameIndexItem")
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "gameId" to wordGameBean?.id,
                "gameIndex" to item.index,
                "gameIndexItem" to gameIndexItem,
                "typeId" to wordGameBean?.type_id,
                "prefix" to gameDetail?.prefix,
            )
            go2Next(WordGameActivity::class.java, flag)
        }
    }

    /**
     * Binds one timeline row: the title, a horizontal strip of the level's words and a look chosen
     * by status.
     */
    class GameSubTitleHolder(group: ViewGroup) :
        BaseHolder<GameSubTitleItem>(group, R.layout.word_game_item_timeline) {
        override fun convert(data: GameSubTitleItem) {
            // 设置标题
            itemView.findViewById<TextView>(R.id.itemTitle).text = data.title

            // 根据状态设置样式
            val itemDot = itemView.findViewById<View>(R.id.itemDot)
            val rtvIcon = itemView.findViewById<RadiusConstraintLayout>(R.id.rtvIcon)
            val itemArrow = itemView.findViewById<ImageView>(R.id.itemArrow)
            val itemLock = itemView.findViewById<ImageView>(R.id.itemLock)
            val itemRight = itemView.findViewById<ImageView>(R.id.itemRight)
            val rvSub = itemView.findViewById<RecyclerView>(R.id.rvSub)
            val rtvWrong = itemView.findViewById<RadiusTextView>(R.id.rtvWrong)

            rvSub.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            // convert runs on every bind of a recycled holder, so the count check stops spacing
            // decorations from stacking.
            if (rvSub.itemDecorationCount == 0) rvSub.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // Every word except the last gets a 10dp gap on its right.
                    if (position == (rvSub.adapter?.itemCount ?: 0) - 1) {
                        outRect.right = 0.dp
                    } else {
                        outRect.right = 10.dp
                    }
                }
            })
            // A new sub-adapter is built on each bind so that the strip always shows the words of
            // the row just bound.
            rvSub.adapter = createBaseAdapter {
                setupSubAdapter(data, this@GameSubTitleHolder, this)
            }

            // These four views are reset before each bind so a recycled row does not keep the
            // previous row's icons; each status branch then flips only what it needs.
            itemLock.setGone(false)
            itemRight.setGone(false)
            itemArrow.setGone(false)
            rtvWrong.setGone(false)

            // The status values come from refreshGameList: 0 is current, 1 is completed and
            // anything else is treated as locked.
            when (data.status) {
                0 -> {
                    // 当前进行中
                    itemArrow.setGone(true)
                    itemDot.setBackgroundResource(R.drawable.timeline_dot_progress)
                    rtvIcon.delegate.setBackgroundColor(Color.parseColor("#2196F3"))
                }

                1 -> {
                    // 已完成
                    itemArrow.setGone(false)
                    // For a completed row either the wrong-count badge or the right icon is turned
                    // on, depending on whether wrong_count is above 0.
                    itemRight.setGone(data.wrong_count == 0)
                    itemDot.setBackgroundResource(R.drawable.timeline_dot_completed)
                    rtvIcon.delegate.setBackgroundColor(Color.parseColor("#4CAF50"))
                    if (data.wrong_count > 0) {
                        rtvWrong.setGone(true)
                        rtvWrong.text = "错误：${data.wrong_count}"
                    } else {
                        itemRight.setGone(true)
                    }
                }

                else -> {
                    // 未开始
                    itemDot.setBackgroundResource(R.drawable.timeline_dot_locked)
                    itemLock.setGone(true)
                    itemArrow.setGone(false)
                    itemRight.setGone(false)
                }
            }
        }

        companion object {
            /**
             * Registers GameSubItemHolder for the word items and loads the row's words; a tap on a
             * word opens the level of the enclosing row, not the word itself.
             */
            fun setupSubAdapter(
                item: GameSubTitleItem,
                holder: GameSubTitleHolder,
                adapter: BaseAdapter
            ) {
                val typeClass = ReflectUtils.getTypeClass(GameSubItemHolder::class.java, HolderData::class.java)
                if (typeClass != null) {
                    adapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), GameSubItemHolder::class.java)
                }
                adapter.setNewData(item.words)
                adapter.setOnItemClickListener { _, view, position ->
                    adapter.logE(
                        "visionText position $position ${view.parent} absoluteAdapterPosition ${holder.absoluteAdapterPosition}"
                    )
                    // The row position is read when the tap happens, so it follows moves in the
                    // outer list; if mBaseV is not this activity, nothing is opened.
                    val activity = holder.mBaseV as? WordGameDetailActivity
                    activity?.gotoGame(holder.absoluteAdapterPosition)
                }
            }
        }
    }

    /**
     * Shows one word in the level strip: its py text above its w text.
     */
    class GameSubItemHolder(group: ViewGroup) :
        BaseHolder<CnWordItem>(group, R.layout.item_py_title) {
        override fun convert(data: CnWordItem) {
            itemView.findViewById<TextView>(R.id.tvPy).text = data.py
            itemView.findViewById<TextView>(R.id.tvTitle).text = data.w
        }
    }

    /**
     * Binds one question-book row: its title, a count with the 个 suffix, a tinted icon and the
     * shared timeline dot.
     */
    class GameFunctionHolder(group: ViewGroup) :
        BaseHolder<GameFunctionItem>(group, R.layout.word_game_item_function) {
        override fun convert(data: GameFunctionItem) {
            itemView.findViewById<TextView>(R.id.itemTitle).text = data.title
            itemView.findViewById<TextView>(R.id.tvCount).text = "${data.count}个"

            val itemDot = itemView.findViewById<View>(R.id.itemDot)
            val rtvIcon = itemView.findViewById<RadiusConstraintLayout>(R.id.rtvIcon)
            val ivIcon = itemView.findViewById<AppCompatImageView>(R.id.ivIcon)

            // colorId holds an already parsed colour int from setupFunctionList, not a resource
            // id.
            rtvIcon.delegate.setBackgroundColor(data.colorId)
            ivIcon.setImageResource(data.resId)
            itemDot.setBackgroundResource(R.drawable.timeline_dot)
        }
    }

}
