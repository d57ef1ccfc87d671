/*
 * Lets the user pick an English copybook template from a server-loaded carousel and set line
 * style, line colour, baseline colour and text colour, then either builds a PDF or hands off to
 * word selection. initView sets up the pager and five horizontal option lists with their adapters.
 * initData then requests templates and fills the lists; because every fill goes through a
 * null-safe adapter cast, a list whose adapter is not yet set is skipped silently. The page-change
 * callback keeps selectedCopybook in step with the visible page, and the next button reads it
 * together with the selected id in each list. With fromErrorBookPdfData null the flow runs through
 * submitCopybook; otherwise a word-count check and a title dialog come before enBuildWords, and a
 * successful build opens PreviewPDFActivity.
 */
package top.melmenix.dictation.views.en

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.toColorInt
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.zhpan.bannerview.BannerViewPager
import app.network.api
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActEnCopybookSettingBinding
import top.melmenix.dictation.models.CopybookBuildBean
import top.melmenix.dictation.models.CopybookBuildParams
import top.melmenix.dictation.models.EnCopybookOption
import top.melmenix.dictation.models.EnCopybookSettingModel
import top.melmenix.dictation.models.EnCopybookSettingParams
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.views.PreviewPDFActivity
import top.melmenix.dictation.views.adapter.EnCopybookLineStyleSettingOptionHolder
import top.melmenix.dictation.views.adapter.EnCopybookSettingOptionHolder
import top.melmenix.dictation.widgets.InputCopybookTitleDialog

class EnCopybookSettingActivity : SimpleActivity() {
    // 公共参数
    @ArgName
    private var press_id: Int = 0

    /**
     * press_id and book_id are sent only by the error-book build in showTitleDialog;
     * submitCopybook takes both ids from textbook instead.
     */
    @ArgName
    private var book_id: Int = 0

    @ArgName
    private var type_id: Int = 0

    // 纠错本 用作判断从哪个页面过来的
    @ArgName
    private var fromErrorBookPdfData: EnPdfData? = null

    /**
     * Required by submitCopybook, which returns without doing anything while this is null.
     */
    @ArgName
    private var textbook: TextbookDetailData? = null

    /**
     * Assigned in initView; loadCopybookBuilds uses it, so touching it before initView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewPager: BannerViewPager<CopybookBuildBean>

    /**
     * Null until a template is chosen, either by the default search in loadCopybookBuilds or by
     * the page-change callback; every build path returns early while it is null.
     */
    private var selectedCopybook: CopybookBuildBean? = null

    /**
     * Set in createContentView and never cleared in this class.
     */
    private var _binding: ActEnCopybookSettingBinding? = null

    /**
     * Throws NullPointerException if read before createContentView has inflated the layout.
     */
    val binding: ActEnCopybookSettingBinding
        get() = _binding!!


    /**
     * The next button is the only entry to both build flows: textbook entry goes to
     * submitCopybook, error-book entry to the word-count check and then showTitleDialog.
     */
    override fun initListener() {
        super.initListener()

        binding.rtvNext.delayClick {
            val user = DictationApplication.curUser
            // A non-null user for whom this check returns true stops the click here; a null user
            // skips the check and carries on.
            if (user != null && user.isNeedSignOrBindRoleDialog(this@EnCopybookSettingActivity))
                return@delayClick

            //更换从纠错本或者错题本导入生成 练字帖
            if (fromErrorBookPdfData == null) {

                submitCopybook()

            } else {
                //超出最大字数 不进行下一步
                val user = DictationApplication.curUser
                // With no current user the count checks are skipped and the flow falls through to
                // showTitleDialog, which itself returns when the user is null.
                if (user != null) {
                    //判断字数是不是超出了
                    var totalSize = 0
                    // Word count over all units, e.g. units holding 3 and 5 words give totalSize
                    // 8.
                    fromErrorBookPdfData?.unit_list?.forEach { bean ->
                        totalSize += bean.words.size
                    }

                    // VIP users are checked against max_word_vip, others against max_word; in both
                    // branches a limit of 0 means unlimited.
                    if (user.isEnVip()) {
                        //如果不限制字数，就不判断了
                        if (selectedCopybook?.max_word_vip == 0) {
                            showTitleDialog()
                            return@delayClick
                        }
                        //如果超出字数提示不允许下一步
                        if (totalSize > (selectedCopybook?.max_word_vip ?: 0)) {
                            // Example: a limit of 20 with 25 words shows this toast and stops;
                            // exactly 20 words passes on to the title dialog.
                            toast("“${selectedCopybook?.title}”最多选择${selectedCopybook?.max_word_vip}个字词")
                            return@delayClick
                        }
                    } else {
                        //如果不限制字数，就不判断了
                        if (selectedCopybook?.max_word == 0) {
                            showTitleDialog()
                            return@delayClick
                        }
                        //如果超出字数提示不允许下一步
                        if (totalSize > (selectedCopybook?.max_word ?: 0)) {
                            toast("“${selectedCopybook?.title}”最多选择${selectedCopybook?.max_word}个字词")
                            return@delayClick
                        }
                    }
                }

                // Reached when the count fits the limit, or when there is no user.
                showTitleDialog()
            }


        }
    }

    /**
     * Requests templates with scene 3 for the error-book entry and 1 for the word-selection entry,
     * then builds the carousel from the result.
     */
    private fun loadCopybookBuilds() {
        showActionLoading()
        api.enBuildQuery(
            CopybookBuildParams(
                if (fromErrorBookPdfData != null)
                // 纠错本或者错题本
                    3
                else {
                    // 选字入口
                    1
                }
            )
        ).subscribe({
                // Loading is hidden before the null checks, so a response with no data or no list
                // simply leaves the pager empty.
                hideActionLoading()
                val data = it.data

                if (data != null) {
                    data.list?.let { list ->

                        val listC: ArrayList<CopybookBuildBean> = arrayListOf()
                        // The server list is copied into a new ArrayList before it is handed to
                        // the pager's create call.
                        listC.addAll(list)

                        //处理下默认选中
                        var selectIndex = 0
                        // Only the textbook entry preselects a template, the first one with tpl_id
                        // 1; in the error-book entry selectIndex stays 0 and selectedCopybook is
                        // set only by the page-change callback.
                        if (fromErrorBookPdfData == null)
                            run findDefault@{
                                listC.forEachIndexed { index, copybookBuildBean ->
                                    if (copybookBuildBean.tpl_id == 1) {
                                        selectedCopybook = copybookBuildBean
                                        selectIndex = index
                                        return@findDefault
                                    }
                                }
                            }

                        // The label first shows the first template's title; onPageSelected
                        // replaces it with the title of whichever page becomes selected.
                        if (list.isNotEmpty())
                            binding.tvTemplateName.text = list[0].title

                        // Builds a non-autoplaying carousel that shows 48dp of each neighbouring
                        // page, with a 16dp gap between pages.
                        mViewPager.setAutoPlay(false)
                            .setRevealWidth(getDp(48), getDp(48))
                            .setPageMargin(getDp(16))
                            .setPageStyle(0)
                            .setAdapter(BannerAdapter())
                            .create(listC)
                        // Example: if the tpl_id 1 template sits at index 2, the pager opens on
                        // page 2.
                        mViewPager.setCurrentItem(selectIndex)

                    }
                }
            }, {
                // On failure a message is shown; the pager stays empty and selectedCopybook stays
                // null, so the next button then does nothing.
                it.printStackTrace()
                // The error callback hides the loading state itself as well, since the success
                // branch does not run.
                hideActionLoading()
                toast("模板加载失败，请稍后重试")
            }).removeOnDestroy(this)
    }

    /**
     * Used only for the error-book entry: collects the selected options, asks for a title, then
     * builds the copybook from fromErrorBookPdfData.
     */
    private fun showTitleDialog() {
        // Returns silently when there is no user or no selected template, so no dialog appears.
        val user = DictationApplication.curUser ?: return
        val copybook = selectedCopybook ?: return
        // Each option id is the id of the first selected item in its list, falling back to 4 for
        // line style and 1 for the colours, the same ids initOptionLists preselects; the inner
        // hard cast assumes the lists hold only EnCopybookSettingModel items.
        val lineStyle =
            (binding.rvLineStyle.adapter as? BaseAdapter)?.data?.firstOrNull {
                (it as EnCopybookSettingModel).select
            }?.let {
                (it as? EnCopybookSettingModel)?.id
            } ?: 4
        val lineColor =
            (binding.rvLineColor.adapter as BaseAdapter?)?.data?.firstOrNull {
                (it as EnCopybookSettingModel).select
            }?.let {
                (it as? EnCopybookSettingModel)?.id
            } ?: 1
        val baseLineColor =
            (binding.rvBaseLineColor.adapter as BaseAdapter?)?.data?.firstOrNull {
                (it as EnCopybookSettingModel).select
            }?.let {
                (it as? EnCopybookSettingModel)?.id
            } ?: 1
        val textColor =
            (binding.rvTextColor.adapter as BaseAdapter?)?.data?.firstOrNull {
                (it as EnCopybookSettingModel).select
            }?.let {
                (it as? EnCopybookSettingModel)?.id
            } ?: 1
        // Only reached with fromErrorBookPdfData non-null, so the suggested title is that data's
        // title followed by the template title.
        val title = "${fromErrorBookPdfData?.title}${copybook.title}"

        InputCopybookTitleDialog(title, true) { newTitle ->
            //更新下默认标题
            fromErrorBookPdfData?.title = newTitle

            // Unlike submitCopybook, the child id comes from user.curChild, the class id is null,
            // and the title is the one entered in the dialog.
            val copybookSettingParams = EnCopybookSettingParams(
                press_id,
                book_id,
                user.uid,
                user.curChild?.child_id,
                null,
                copybook.tpl_id,
                newTitle,
                lineStyle,
                lineColor,
                baseLineColor,
                textColor,
                fromErrorBookPdfData
            )

            // On success the remaining count is stored and the preview opens; a response with null
            // data does nothing further.
            api.enBuildWords(copybookSettingParams).withActionLoading().subscribe({
                val data = it.data
                if (data != null) {
                    // Stores the server's remaining count app-wide on DictationApplication.
                    DictationApplication.dictRemainTimes = data.dict_remain_times
                    val flag = ActivityFlag.JUST_FINISH
                    flag.bundle = bundleOf(
                        "isEn" to true,
                        "fileId" to data.id,
                        "title" to data.title,
                        "url" to data.url
                    )
                    // The preview receives the file id, title and URL, with isEn set to true.
                    go2Next(PreviewPDFActivity::class.java, flag)
                }
            }, {
                it.printStackTrace()
                // A failed build only shows a toast; the dialog's result is not retried.
                toast("字帖生成失败，请稍后重试")
            }).removeOnDestroy(this)

        }.show(supportFragmentManager, "InputCopybookTitleDialog")
    }

    /**
     * Textbook entry: builds params from textbook, the current user and class, and the selected
     * options, then branches on tpl_id.
     */
    fun submitCopybook() {
        val lineStyle =
            (binding.rvLineStyle.adapter as? BaseAdapter)?.data?.firstOrNull {
                (it as EnCopybookSettingModel).select
            }?.let {
                (it as? EnCopybookSettingModel)?.id
            } ?: 4
        val lineColor =
            (binding.rvLineColor.adapter as BaseAdapter?)?.data?.firstOrNull {
                (it as EnCopybookSettingModel).select
            }?.let {
                (it as? EnCopybookSettingModel)?.id
            } ?: 1
        val baseLineColor =
            (binding.rvBaseLineColor.adapter as BaseAdapter?)?.data?.firstOrNull {
                (it as EnCopybookSettingModel).select
            }?.let {
                (it as? EnCopybookSettingModel)?.id
            } ?: 1
        val textColor =
            (binding.rvTextColor.adapter as BaseAdapter?)?.data?.firstOrNull {
                (it as EnCopybookSettingModel).select
            }?.let {
                (it as? EnCopybookSettingModel)?.id
            } ?: 1
        // Any of user, textbook or selected template being null ends the call with no feedback.
        val user = DictationApplication.curUser ?: return
        val textbook = textbook ?: return
        val copybook = selectedCopybook ?: return
        // The template's own title is the default title here; tpl_id 1 and 2 overwrite it with a
        // fixed name below.
        val params = EnCopybookSettingParams(
            textbook.press_id,
            textbook.book_id,
            user.uid,
            DictationApplication.childId,
            DictationApplication.curClass?.t_class_id,
            copybook.tpl_id,
            copybook.title,
            lineStyle,
            lineColor,
            baseLineColor,
            textColor,
            null
        )

        // 模板1和2直接生成，其余模板(7除外)先去选择字词
        if (copybook.tpl_id == 1 || copybook.tpl_id == 2) {
            //更新名称

            params.title = if (copybook.tpl_id == 1) {
                "英语字母描写帖"
            } else {
                "音标描写帖"
            }

            // Templates 1 and 2 are built straight away without choosing words; success opens the
            // PDF preview as in showTitleDialog.
            api.enBuildWords(params).withActionLoading().subscribe({
                    hideActionLoading()
                    val data = it.data
                    if (data != null) {
                        DictationApplication.dictRemainTimes = data.dict_remain_times
                        val flag = ActivityFlag.JUST_FINISH
                        flag.bundle = bundleOf(
                            "fileId" to data.id,
                            "title" to data.title,
                            "url" to data.url,
                            "isEn" to true
                        )
                        go2Next(PreviewPDFActivity::class.java, flag)
                    }
                }, {
                    // Unlike showTitleDialog, a failed build here shows no toast.
                    hideActionLoading()
                    it.printStackTrace()
                }).removeOnDestroy(this)

        } else if (copybook.tpl_id != 7) {
            // Every template other than 1, 2 and 7 goes to word selection, carrying the textbook,
            // the prepared params and the template; tpl_id 7 does nothing on this button.
            val flag = ActivityFlag.CAN_BACK
            flag.bundle = bundleOf(
                "textbookDetail" to textbook,
                "copybookSettingParams" to params,
                "copybookBuildBean" to selectedCopybook
            )
            go2Next(EnSelectWordsActivity::class.java, flag)
        }

    }

    /**
     * Fills the five option lists; the first item of each is preselected, which gives the ids 4
     * and 1 that the readers in showTitleDialog and submitCopybook also use as fallbacks.
     */
    private fun initOptionLists() {
        //线格样式
        val lineStyleList = arrayListOf<HolderData>(
            EnCopybookSettingModel(
                EnCopybookOption.LINE_STYLE,
                4,
                "",
                select = true
            ),
            EnCopybookSettingModel(
                EnCopybookOption.LINE_STYLE,
                2,
                ""
            ),
            EnCopybookSettingModel(
                EnCopybookOption.LINE_STYLE,
                1,
                ""
            )
        )
        (binding.rvLineStyle.adapter as BaseAdapter?)?.setNewData(lineStyleList)

        //线格颜色
        val lineColorList = arrayListOf<HolderData>(
            EnCopybookSettingModel(
                EnCopybookOption.LINE_COLOR,
                1,
                "黑色",
                select = true
            ),
            EnCopybookSettingModel(
                EnCopybookOption.LINE_COLOR,
                2,
                "绿色",
                "#378539".toColorInt()
            ),
            EnCopybookSettingModel(
                EnCopybookOption.LINE_COLOR,
                3,
                "蓝色",
                "#488BE7".toColorInt()
            ),
            EnCopybookSettingModel(
                EnCopybookOption.LINE_COLOR,
                4,
                "红色",
                "#841E25".toColorInt()
            ),
            EnCopybookSettingModel(
                EnCopybookOption.LINE_COLOR,
                5,
                "青色",
                "#4FA892".toColorInt()
            )
        )
        (binding.rvLineColor.adapter as BaseAdapter?)?.setNewData(lineColorList)

        //基线颜色
        val baseLineColorList = arrayListOf<HolderData>(
            EnCopybookSettingModel(
                EnCopybookOption.BASE_LINE_COLOR,
                1,
                "黑色",
                select = true
            ),
            EnCopybookSettingModel(
                EnCopybookOption.BASE_LINE_COLOR,
                2,
                "绿色",
                "#378539".toColorInt()
            ),
            EnCopybookSettingModel(
                EnCopybookOption.BASE_LINE_COLOR,
                3,
                "蓝色",
                "#488BE7".toColorInt()
            ),
            EnCopybookSettingModel(
                EnCopybookOption.BASE_LINE_COLOR,
                4,
                "红色",
                "#841E25".toColorInt()
            ),
            EnCopybookSettingModel(
                EnCopybookOption.BASE_LINE_COLOR,
                5,
                "青色",
                "#4FA892".toColorInt()
            )
        )
        (binding.rvBaseLineColor.adapter as BaseAdapter?)
            ?.setNewData(baseLineColorList)

        //字体颜色
        val textColorList = arrayListOf<HolderData>(
            EnCopybookSettingModel(
                EnCopybookOption.TEXT_COLOR,
                1,
                "黑色",
                select = true
            ),
            EnCopybookSettingModel(
                EnCopybookOption.TEXT_COLOR,
                2,
                "绿色",
                "#378539".toColorInt()
            ),
            EnCopybookSettingModel(
                EnCopybookOption.TEXT_COLOR,
                3,
                "蓝色",
                "#488BE7".toColorInt()
            ),
            EnCopybookSettingModel(
                EnCopybookOption.TEXT_COLOR,
                4,
                "红色",
                "#841E25".toColorInt()
            ),
            EnCopybookSettingModel(
                EnCopybookOption.TEXT_COLOR,
                5,
                "青色",
                "#4FA892".toColorInt()
            )
        )
        (binding.rvTextColor.adapter as BaseAdapter?)?.setNewData(textColorList)

        //有效时间
        val validityTimeList = arrayListOf<HolderData>(
            EnCopybookSettingModel(
                EnCopybookOption.VALIDITY_TIME,
                1,
                "三天",
                select = true
            )
        )
        (binding.rvValidityTime.adapter as BaseAdapter?)
            ?.setNewData(validityTimeList)
    }

    /**
     * Layout resource handed to the base activity.
     */
    override fun getLayoutId(): Int {
        return R.layout.act_en_copybook_setting
    }

    /**
     * Simple toolbar titled with the copybook-setting string.
     */
    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.copybook_setting))
    }

    /**
     * Inflates the view binding without attaching it; the base class receives the root view.
     */
    override fun createContentView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?
    ): View? {
        // _binding must be set here before anything reads binding.
        _binding = ActEnCopybookSettingBinding.inflate(layoutInflater, viewGroup, false)
        return _binding?.root
    }

    /**
     * Sets up the template pager and the adapters of the five option lists; loadCopybookBuilds and
     * initOptionLists both depend on this having run.
     */
    override fun initView() {

        //取消滑动返回
        setEnableGesture(false)

        // The pager is looked up by id rather than through the binding.
        val bannerView = findViewById<BannerViewPager<CopybookBuildBean>>(R.id.banner)
        mViewPager = bannerView
        mViewPager.apply {
            setIndicatorView(binding.indicatorView)
            // Looping is off and the indicator is hidden, though its slide style, colours, radius
            // and gap are still set.
            setCanLoop(false)
            setIndicatorVisibility(View.GONE)
            // Ties the pager to this activity's lifecycle.
            setLifecycleRegistry(lifecycle)
            setIndicatorSlideMode(3)
            setIndicatorSliderColor("#999999".toColorInt(), "#68BBC9".toColorInt())
            setIndicatorSliderRadius(getDp(4))
            setIndicatorSliderGap(getDp(4))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The cast assumes every pager item is a CopybookBuildBean, which holds for
                    // the list created in loadCopybookBuilds.
                    selectedCopybook = mViewPager.data[position] as CopybookBuildBean
                    binding.tvTemplateName.text = selectedCopybook?.title
                }
            })
        }

        // 每个列表：创建适配器并按数据类型注册对应的 Holder
        binding.rvLineStyle.layoutManager =
            LinearLayoutManager(this@EnCopybookSettingActivity, RecyclerView.HORIZONTAL, false)
        // The line-style list alone uses EnCopybookLineStyleSettingOptionHolder; the other four
        // lists share EnCopybookSettingOptionHolder.
        binding.rvLineStyle.adapter = BaseAdapter(this@EnCopybookSettingActivity).apply {
            // The holder class is stored under the hashCode of the name of the class getTypeClass
            // returns; if it returns null, no holder is registered for this list.
            ReflectUtils.getTypeClass(
                EnCopybookLineStyleSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(
                    it.name.hashCode(),
                    EnCopybookLineStyleSettingOptionHolder::class.java
                )
            }
        }
        binding.rvLineColor.layoutManager =
            LinearLayoutManager(this@EnCopybookSettingActivity, RecyclerView.HORIZONTAL, false)
        binding.rvLineColor.adapter = BaseAdapter(this@EnCopybookSettingActivity).apply {
            ReflectUtils.getTypeClass(
                EnCopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(
                    it.name.hashCode(),
                    EnCopybookSettingOptionHolder::class.java
                )
            }
        }
        binding.rvBaseLineColor.layoutManager =
            LinearLayoutManager(this@EnCopybookSettingActivity, RecyclerView.HORIZONTAL, false)
        binding.rvBaseLineColor.adapter = BaseAdapter(this@EnCopybookSettingActivity).apply {
            ReflectUtils.getTypeClass(
                EnCopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(
                    it.name.hashCode(),
                    EnCopybookSettingOptionHolder::class.java
                )
            }
        }
        binding.rvTextColor.layoutManager =
            LinearLayoutManager(this@EnCopybookSettingActivity, RecyclerView.HORIZONTAL, false)
        binding.rvTextColor.adapter = BaseAdapter(this@EnCopybookSettingActivity).apply {
            ReflectUtils.getTypeClass(
                EnCopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(
                    it.name.hashCode(),
                    EnCopybookSettingOptionHolder::class.java
                )
            }
        }
        binding.rvValidityTime.layoutManager =
            LinearLayoutManager(this@EnCopybookSettingActivity, RecyclerView.HORIZONTAL, false)
        binding.rvValidityTime.adapter = BaseAdapter(this@EnCopybookSettingActivity).apply {
            ReflectUtils.getTypeClass(
                EnCopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(
                    it.name.hashCode(),
                    EnCopybookSettingOptionHolder::class.java
                )
            }
        }

    }

    /**
     * Starts the template request and then fills the option lists; the option lists do not depend
     * on the template response.
     */
    override fun initData() {

        loadCopybookBuilds()

        initOptionLists()

    }

}
