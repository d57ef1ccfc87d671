/*
 * Loads a homework's correction data for one child, shows its photos in a banner, and lists its
 * words in a cn or en adapter so they can be marked. initData sends hwCheckBefore2; its callback
 * fills rightIds and wrongIds, builds the banner, and for dict_type 4 first caches handwriting
 * paths before setupCnAdapter runs. Adapters report marks through markAnswer, which edits the two
 * shared id lists and refreshes both counters. Saving compares those lists with the server's
 * original ids, shows the changed words in HomeworkCheckDialog, and submitCorrection sends the
 * full lists and finishes the screen.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import imageloader.UrlUtils2
import navigation.ActivityUtils
import app.network.api
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.glide.ImageLoader
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.CacheFile
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActHomeworkCorrectBinding
import top.melmenix.dictation.models.CheckHomeworkEvent
import top.melmenix.dictation.models.CnHwDetailBean
import top.melmenix.dictation.models.EnHwDetailBean
import top.melmenix.dictation.models.GetHandwritePathParams
import top.melmenix.dictation.models.HomeworkCheckParams
import top.melmenix.dictation.models.HwCheckBefore2Bean
import top.melmenix.dictation.models.HwCheckBeforeParams
import top.melmenix.dictation.views.adapter.CnSelectWordAndWordsAdapter
import top.melmenix.dictation.views.adapter.EnDefaultSelectWordAdapter
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity
import top.melmenix.dictation.widgets.HomeworkCheckDialog

/**
 * bannerPager is set in initView and dereferenced with !! in the request callback, so initView has
 * to run before that callback arrives.
 */
class HomeworkCorrectActivity : SimpleActivity() {

    @ArgName
    private var hwId: Int? = null

    var binding: ActHomeworkCorrectBinding? = null

    @ArgName
    private var typeId = 1

    @ArgName
    private var title = "批改作业"

    /**
     * Server snapshot kept for the save button; its right_ids and wrong_ids stay unchanged and
     * serve as the baseline for finding what the user changed.
     */
    var checkData: HwCheckBefore2Bean? = null
    /**
     * Only set in initData's dict_type 4 branch; every other path leaves it at 0, and
     * setupCnAdapter only reads it when dict_type is 4.
     */
    var childId = 0
    var cnAdapter: CnSelectWordAndWordsAdapter? = null
    var enAdapter: EnDefaultSelectWordAdapter? = null

    override fun configToolbar(): ToolbarConfig =
        IToolbar.simpleToolbarConfig(title, 0, false, 1)

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        binding = ActHomeworkCorrectBinding.inflate(layoutInflater, parent, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_homework_correct

    /**
     * Nothing loads unless both hwId and the current user are present; a failed request is only
     * printed, so the screen stays empty.
     */
    override fun initData() {
        val curHwId = hwId
        val curUser = DictationApplication.curUser
        if (curHwId != null && curUser != null) {
            val getHwInfoBefore = api.hwCheckBefore2(HwCheckBeforeParams(curUser.uid, DictationApplication.childId, typeId, curHwId))
                .withActionLoading()
                .subscribe({ response ->
                    val data = response.data
                    if (data != null) {
                        checkData = data
                        // The ids are appended, not replaced, so a second call would duplicate
                        // them in the shared lists.
                        data.right_ids?.let { rightIds.addAll(it) }
                        data.wrong_ids?.let { wrongIds.addAll(it) }
                        binding!!.let {
                            it.rtvRightCount.text = getString(R.string.right_count, rightIds.size)
                            it.rtvErrorCount.text = getString(R.string.error_count, wrongIds.size)
                        }
                        bannerPager!!.setOnPageClickListener { view, i ->
                            val photos = mutableListOf<String>()
                            // Only the tapped image is passed to the browser, so currentIndex is
                            // always 0. A tap on page 2 sends a one-item list holding img_url[2].
                            data.img_url?.safeGet(i)?.let { path ->
                                photos.add(UrlUtils2.fullUrl(path, data.prefix))
                            }
                            val flag = ActivityFlag.CAN_BACK.apply {
                                bundle = bundleOf(
                                    "photoList" to photos,
                                    "currentIndex" to 0
                                )
                            }
                            go2Next(ImageBrowseActivity::class.java, flag)
                        }.setCanLoop(false)
                            .setIndicatorVisibility(View.VISIBLE)
                            .setIndicatorGravity(0)
                            .setIndicatorSliderWidth(3.dp)
                            .setIndicatorSliderColor(Color.parseColor("#999999"), Color.parseColor("#FA9956"))
                            .setIndicatorMargin(4.dp, 0, 4.dp, 0)
                            .registerLifecycleObserver(lifecycle)
                            .setAutoPlay(false)
                            .setRevealWidth(24.dp, 24.dp)
                            .setPageMargin(16.dp)
                            .setPageStyle(0)
                            .setAdapter(BannerAdapter())
                        // Relative paths are joined with data.prefix. create is called even when
                        // the list is empty, so the pager is always set up.
                        val photoData = mutableListOf<String>()
                        // setGone receives true when at least one image exists and false when
                        // there are none.
                        if ((data.img_url?.size ?: 0) > 0) {
                            binding!!.llPhotos.setGone(true)
                            data.img_url?.forEach { img ->
                                photoData.add(UrlUtils2.fullUrl(img, data.prefix))
                            }
                        } else {
                            binding!!.llPhotos.setGone(false)
                        }
                        bannerPager!!.create(photoData)

                        if (typeId == 1) {
                            // Only dict_type 4 needs handwriting paths; every other cn type goes
                            // straight to setupCnAdapter.
                            if (data.dict_type == 4) {
                                // 先获取笔顺路径，已记录到本地就不再请求
                                val wordList = mutableListOf<String>()
                                data.cn_lessons?.forEach { lesson ->
                                    lesson.lines?.forEach { lineBean ->
                                        lineBean.words.forEach { wordBean ->
                                            for (it in wordBean.w) {
                                                // The cache is keyed by child_id and the character's
                                                // code, for example "23383.json", which is the same
                                                // name the save at the next request writes.
                                                val strPath = CacheFile.loadLinesStrFromCache(baseContext, data.child_id, "${it.code}.json")
                                                // A cached string of two characters or fewer counts
                                                // as missing, so that character is requested again.
                                                if (strPath.length <= 2) {
                                                    wordList.add(it.toString())
                                                }
                                            }
                                        }
                                    }
                                }
                                logE("visionText wordList $wordList")
                                if (wordList.size > 0) {
                                    // This field feeds showHandwritePath in setupCnAdapter, so it
                                    // has to be set before that call. The local childId below
                                    // shadows it.
                                    childId = data.child_id
                                    val uid = DictationApplication.uid
                                    val childId = DictationApplication.childId
                                    // uid and childId come from the application for the requesting
                                    // account, while data.child_id picks whose handwriting is
                                    // fetched.
                                    val getHandwritePath = api.getHandwritePath(GetHandwritePathParams(uid, childId, data.child_id, wordList))
                                        .subscribe({ pathResponse ->
                                            if (pathResponse.code == "1") {
                                                val pathData = pathResponse.data
                                                if (pathData != null) {
                                                    pathData.word_path_list?.forEach { record ->
                                                        val code = record.word.codePointAt(0)
                                                        val path = record.word_path
                                                        val pathStr = Gson().toJson(path)
                                                        CacheFile.saveLinesToCache(baseContext, pathStr, data.child_id, "$code.json")
                                                    }
                                                    // Every outcome, including a null data body, a
                                                    // non-"1" code or a thrown error, still builds the
                                                    // adapter. Missing paths only mean nothing was
                                                    // cached.
                                                    setupCnAdapter(data)
                                                } else {
                                                    setupCnAdapter(data)
                                                }
                                            } else {
                                                logE("visionText err response.msg ${pathResponse.msg}")
                                                setupCnAdapter(data)
                                            }
                                        }, { e ->
                                            e.printStackTrace()
                                            setupCnAdapter(data)
                                        })
                                    // Tying the subscription to onDestroy stops the callback from
                                    // touching views after the activity is gone.
                                    getHandwritePath.removeOnDestroy(this)
                                } else {
                                    childId = data.child_id
                                    setupCnAdapter(data)
                                }
                            } else {
                                setupCnAdapter(data)
                            }
                        } else {
                            setupEnAdapter(data)
                        }
                    }
                }, Throwable::printStackTrace)
            getHwInfoBefore.removeOnDestroy(this)
        }
    }

    override fun initListener() {
        super.initListener()
        // Pressing save without loaded data does nothing, because checkData is still null.
        binding!!.rtvSaveResult.delayClick {
            checkData?.let { check ->
                val tempRight = arrayListOf<Int>()
                val tempWrong = arrayListOf<Int>()
                // Keeps only ids that are right now but were not right on the server. With
                // original right_ids [1,2] and rightIds [1,2,3], tempRight becomes [3]. A null
                // original list adds nothing.
                rightIds.forEach { id ->
                    check.right_ids?.let { originRight ->
                        if (id !in originRight) {
                            tempRight.add(id)
                        }
                    }
                }
                wrongIds.forEach { id ->
                    check.wrong_ids?.let { originWrong ->
                        if (id !in originWrong) {
                            tempWrong.add(id)
                        }
                    }
                }

                // With no changes the dialog still opens with empty lists, so the user can confirm
                // and submit anyway.
                if (tempRight.size == 0 && tempWrong.size == 0) {
                    HomeworkCheckDialog(typeId, arrayListOf(), arrayListOf()) {
                        submitCorrection()
                    }.show(supportFragmentManager, "HomeworkCheckDialog")
                    return@delayClick
                }

                val answerCorrect = arrayListOf<String>()
                val answerError = arrayListOf<String>()
                // Lessons are walked to turn changed ids into display text. Each id is consumed on
                // its first match, so a word repeated across lessons is listed once.
                if (typeId == 1) {
                    check.cn_lessons?.forEach { lesson ->
                        lesson.lines?.forEach { lineBean ->
                            lineBean.words.forEach { wordBean ->
                                sortIdsIntoResults(tempRight, answerCorrect, tempWrong, answerError, wordBean.id, wordBean.w)
                            }
                        }
                    }
                } else {
                    check.en_lessons?.forEach { lesson ->
                        lesson.lines?.forEach { lineBean ->
                            lineBean.words?.forEach { wordBean ->
                                sortIdsIntoResults(tempRight, answerCorrect, tempWrong, answerError, wordBean.id, "${wordBean.w}<EnCn>${wordBean.cn}")
                            }
                        }
                    }
                }
                HomeworkCheckDialog(typeId, answerCorrect, answerError) {
                    submitCorrection()
                }.show(supportFragmentManager, "HomeworkCheckDialog")
            }

        }
    }

    /**
     * Checks the right list before the wrong list, and removes the id from the list it matched. If
     * id 5 is in tempRight and appears twice, only the first occurrence's text is added.
     */
    private fun sortIdsIntoResults(
        tempRight: ArrayList<Int>, answerCorrect: ArrayList<String>,
        tempWrong: ArrayList<Int>, answerError: ArrayList<String>,
        wordId: Int, wordTxt: String
    ) {
        if (wordId in tempRight) {
            answerCorrect.add(wordTxt)
            tempRight.remove(wordId)
        } else if (wordId in tempWrong) {
            answerError.add(wordTxt)
            tempWrong.remove(wordId)
        }
    }

    override fun initView() {
        // Row change animations are turned off, so marks redrawn through the adapter do not
        // cross-fade.
        setEnableGesture(false)
        (binding!!.rvHomework.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        binding!!.rvHomework.layoutManager = LinearLayoutManager(this)
        bannerPager = findViewById<BannerViewPager<String>>(R.id.bvpPhotos)
    }

    var bannerPager: BannerViewPager<String>? = null
    /**
     * Each page loads its URL with ImageLoader into the template's ivBanner view, passing 0 for
     * both trailing arguments.
     */
    class BannerAdapter : BaseBannerAdapter<String>() {
        override fun getLayoutId(viewType: Int): Int = R.layout.item_copybook_banner_template

        override fun bindData(holder: BaseViewHolder<String>, data: String, position: Int, pageSize: Int) {
            ImageLoader.displayImage(App.instance, data, holder.itemView.findViewById<ImageView>(R.id.ivBanner), 0, 0)
        }
    }

    val wrongIds = arrayListOf<Int>()
    val rightIds = arrayListOf<Int>()
    /**
     * Called from the adapters; each call moves one id between the two shared lists, and these
     * lists are what submitCorrection sends.
     */
    fun markAnswer(isRight: Boolean, id: Int) {
        if (isRight) {
            wrongIds.add(id)
            rightIds.remove(id)
        } else {
            wrongIds.remove(id)
            rightIds.add(id)
        }
        // Both counters are recalculated from the list sizes after every change, so they always
        // match the lists.
        binding!!.let { binding ->
            binding.rtvRightCount.text = getString(R.string.right_count, rightIds.size)
            binding.rtvErrorCount.text = getString(R.string.error_count, wrongIds.size)
        }
    }

    /**
     * Each call creates a new adapter and attaches it to the list. It must run after rightIds and
     * wrongIds are filled, because the error flags are read from wrongIds.
     */
    fun setupCnAdapter(detail: HwCheckBefore2Bean) {
        cnAdapter = CnSelectWordAndWordsAdapter(this, supportFragmentManager, CnSelectWordAndWordsAdapter.HomeworkType.CORRECT_HOMEWORK, null)
            .apply { binding!!.rvHomework.adapter = this }
        // Peek and error flags are written onto the beans themselves, for both the word and its
        // nested words. A null peek_ids counts as no peeks.
        detail.cn_lessons?.forEach { lesson ->
            lesson.lines?.forEach { lineBean ->
                lineBean.words.forEach { wordBean ->
                    wordBean.peekAnswer = detail.peek_ids?.contains(wordBean.id) ?: false
                    wordBean.error = wordBean.id in wrongIds
                    wordBean.words?.forEach { word ->
                        word.peekAnswer = detail.peek_ids?.contains(word.id) ?: false
                        word.error = word.id in wrongIds
                    }
                }
            }
        }
        // Only prefix, cn_lessons and id come from detail; the other constructor arguments are
        // fixed zeros, empty strings, nulls or an empty list.
        val cnDetail = CnHwDetailBean(
            0, 0L, "", detail.prefix, null, 0, 0, detail.cn_lessons, arrayListOf(), null,
            null, 0, 0, 0, "", 0, 0, 0, 0, detail.id.toInt(), 0, 0, 0, null, 0, 0, 0, 0
        )
        // Handwriting display is turned on with the child id stored by initData, before setNewData
        // loads the rows.
        if (detail.dict_type == 4) {
            cnAdapter?.showHandwritePath(true, childId)
        }
        cnAdapter?.setNewData(cnDetail.createHwDetailAdapterData())
        cnAdapter?.expandAll()
    }

    /**
     * Works like setupCnAdapter, but en words have no nested words, so only the top-level beans
     * get flags.
     */
    fun setupEnAdapter(detail: HwCheckBefore2Bean) {
        enAdapter = EnDefaultSelectWordAdapter(this, supportFragmentManager, EnDefaultSelectWordAdapter.HomeworkType.CORRECT_HOMEWORK, null)
            .apply { binding!!.rvHomework.adapter = this }
        detail.en_lessons?.forEach { lesson ->
            lesson.lines?.forEach { lineBean ->
                lineBean.words.forEach { wordBean ->
                    wordBean.peekAnswer = detail.peek_ids?.contains(wordBean.id) ?: false
                    wordBean.error = wordBean.id in wrongIds
                }
            }
        }
        // detail.id is passed both as is and converted to Int; the other arguments are fixed
        // values.
        val enDetail = EnHwDetailBean(
            0, detail.id, "", detail.prefix, 0L, 0, 0, detail.en_lessons, 0, 0, 0,
            "", 0, 0, 0, 0, detail.id.toInt(), 0, 0, 0, null, 0, 0, 0, 0, 0
        )
        enAdapter?.setNewData(enDetail.createHwDetailAdapterData())
        enAdapter?.expandAll()
    }

    fun showPeekTips() {
        // The tip is shown with the ic_tips icon and a 152dp offset.
        showBottomTipsView("孩子在听写该单词时偷看了答案", R.mipmap.ic_tips, 152.dp)
    }

    /**
     * Sends the complete right and wrong lists, not only the changes. It does nothing when the
     * user or hwId is missing.
     */
    fun submitCorrection() {
        DictationApplication.curUser?.let { user ->
            val uid = user.uid
            // The child id here comes from curUser.curChild and falls back to 0, not from
            // DictationApplication.childId as in initData.
            val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
            hwId?.let { hwId ->
                api.hwCheck(HomeworkCheckParams(uid, childId, hwId, typeId, rightIds, wrongIds))
                    .withActionLoading()
                    .subscribe({
                        // A null or blank tip falls back to "批改成功"; otherwise the server's tip is
                        // posted.
                        val resultTip = if (it.data?.tip != null) {
                            if (it.data?.tip?.isBlank() == true) "批改成功" else (it.data?.tip ?: "")
                        } else "批改成功"
                        EventBusHelper.post(CheckHomeworkEvent(resultTip))
                        // The activity closes only on success; on an error the exception is
                        // printed and the screen stays open.
                        ActivityUtils.finish(this)
                    }, Throwable::printStackTrace)
                    .let { it.removeOnDestroy(this) }
            }
        }
    }
}
