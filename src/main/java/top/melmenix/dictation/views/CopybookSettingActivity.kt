/*
 * Shows a screen where the user picks a copybook template from a swipeable banner and sets grid
 * style, grid colour, character colour, character size and validity. It then either opens word
 * selection or, when it was given an error-book item, asks for a title and requests generation
 * directly. initView builds the banner and five horizontal option lists. initData fetches the
 * templates and fills the lists with fixed choices. The banner's page callback stores the current
 * template in copybookBuild, and both exit paths read it. Both paths also read back the chosen
 * option ids by scanning each adapter for its selected item.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.util.removeOnDestroy
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.data.ArgName
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.ApiClient
import top.melmenix.dictation.models.CopybookBuildBean
import top.melmenix.dictation.models.CopybookBuildListBean
import top.melmenix.dictation.models.CopybookBuildParams
import top.melmenix.dictation.models.CopybookOption
import top.melmenix.dictation.models.CopybookSettingModel
import top.melmenix.dictation.models.CopybookSettingParams
import top.melmenix.dictation.models.CreateCopyBookBean
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.views.adapter.CopybookSettingOptionHolder
import top.melmenix.dictation.widgets.InputCopybookTitleDialog

/**
 * 生成字帖设置页面
 */
class CopybookSettingActivity : SimpleActivity() {
    /**
     * lateinit: it is assigned in initView, and both the loadBuildList success callback and the
     * page callback read it. Any access before initView assigns it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mViewPager: BannerViewPager<CopybookBuildBean> //字帖模板列表
    /**
     * Sent as the textbook id in the error-book generation request, where it is forced with !!, so
     * it must be set whenever that path runs.
     */
    @ArgName
    private var textbookId: Int? = null
    /**
     * Written only by the banner's onPageSelected callback, so it stays null until the banner
     * reports a page. The error-book button path returns early on null, while goToSelectWords
     * forces it with !!.
     */
    private var copybookBuild: CopybookBuildBean? = null //当前选择的字帖模板
    /**
     * Being non-null switches three things: the template query type (3 instead of 1), the tpl_id
     * filter on the result, and the branch taken by the next button. showTitleDialog also
     * overwrites its title with what the user types.
     */
    @ArgName
    private var fromErrorBookPyItem: PyItem? = null //错题本来源 不为空 代表从错题本进来
    /**
     * Used only by goToSelectWords, which forces its id with !! and forwards the whole object to
     * the word selection screen.
     */
    @ArgName
    private var textbook: DictationTextbookBean? = null


    /**
     * 加载字帖模板列表
     */
    private fun loadBuildList() {
        // Both the success and the error callback hide this indicator, so it never stays visible
        // after the request ends.
        showActionLoading()
        // Example: opened from the error book, the query goes out with type 3; opened normally, it
        // uses type 1.
        val type = if (fromErrorBookPyItem != null) 3 else 1
        ApiClient.getApi().buildQuery(CopybookBuildParams(type))
            .subscribe({ response ->
                hideActionLoading()
                // If the response has no data or no list, the let below is skipped and the banner
                // is never filled; the loading indicator is already hidden at that point.
                val data = response.data as CopybookBuildListBean?
                data?.list?.let {
                    // Holds the templates that end up in the banner. Normally this is every
                    // returned template; on the error-book path it is only those whose tpl_id is 3
                    // or 4.
                    val datas = ArrayList<CopybookBuildBean>() //过滤需要
                    if (fromErrorBookPyItem == null) { //错题本来源 只保留tpl_id为3、4的模板
                        datas.addAll(it)
                    } else {
                        // Example: returned tpl_ids 1, 3, 4 and 5 leave only the templates with
                        // ids 3 and 4.
                        for (build in it) {
                            if (build.tpl_id == 3 || build.tpl_id == 4) {
                                datas.add(build)
                            }
                        }
                    }
                    //处理默认选择
                    if (datas.isNotEmpty()) {
                        // Only the label is filled here. copybookBuild itself is set when the
                        // banner reports a selected page.
                        findViewById<TextView>(R.id.tvTemplateName).text = datas[0].title
                    }
                    // Turns off auto-play, lets the neighbouring pages show 48dp on each side with
                    // a 16dp gap, and builds the pages from datas, which may be empty.
                    mViewPager.setAutoPlay(false)
                        .setRevealWidth(48.dp, 48.dp)
                        .setPageMargin(16.dp)
                        .setPageStyle(0)
                        .setAdapter(BannerAdapter()).create(datas)
                }
            }, { throwable ->
                throwable.printStackTrace()
                // On failure the banner stays unfilled, so copybookBuild stays null and the
                // error-book button path does nothing.
                hideActionLoading()
                toast("模板加载失败，请稍后重试")
            }).removeOnDestroy(this)
    }

    /**
     * 显示输入字帖名称弹窗
     */
    private fun showTitleDialog() {
        // With no logged-in user, the method returns before the dialog is shown.
        val user = DictationApplication.curUser ?: return
        // Each default of 1 matches the id of the option that setupOptionAdapters marks
        // select=true. A default is kept when the list has no adapter or no item is selected. The
        // scans cast every item to CopybookSettingModel, so these lists must hold only that type.
        var selectTzgColorId = 1 //田字格颜色id
        var selectTextColorId = 1 //汉字颜色id
        var selectTextSizeId = 1 //汉字大小id
        var selectTzgTypeId = 1 //田字格格式id
        (findViewById<RecyclerView>(R.id.rvTzgColor).adapter as? BaseAdapter)?.let {
            (it.data.firstOrNull { model -> (model as CopybookSettingModel).select } as? CopybookSettingModel)?.let { option ->
                selectTzgColorId = option.id
            }
        }
        (findViewById<RecyclerView>(R.id.rvTextColor).adapter as BaseAdapter?)?.let {
            (it.data.firstOrNull { model -> (model as CopybookSettingModel).select } as? CopybookSettingModel)?.let { option ->
                selectTextColorId = option.id
            }
        }
        (findViewById<RecyclerView>(R.id.rvTextSize).adapter as BaseAdapter?)?.let {
            (it.data.firstOrNull { model -> (model as CopybookSettingModel).select } as? CopybookSettingModel)?.let { option ->
                selectTextSizeId = option.id
            }
        }
        (findViewById<RecyclerView>(R.id.rvTzgType).adapter as BaseAdapter?)?.let {
            (it.data.firstOrNull { model -> (model as CopybookSettingModel).select } as? CopybookSettingModel)?.let { option ->
                selectTzgTypeId = option.id
            }
        }
        // The dialog's suggested title is the error-book item title, then "(错题本)", then the
        // template title. The lambda receives the title the user confirms.
        InputCopybookTitleDialog(
            "${fromErrorBookPyItem?.title}(错题本)${copybookBuild!!.title}"
        ) { title ->
            fromErrorBookPyItem?.title = title
            // The child id comes from the current child, the class id is null, and the error-book
            // item is sent along. The title is the one typed in the dialog. The validity choice is
            // not part of these values.
            val params = CopybookSettingParams(
                user.curChild?.child_id,
                null,
                selectTzgColorId,
                selectTextColorId,
                selectTextSizeId,
                selectTzgTypeId,
                fromErrorBookPyItem,
                textbookId!!,
                title,
                copybookBuild!!.tpl_id,
                null,
                user.uid,
            )
            // The generation request starts only after the user confirms a title. Its subscription
            // is disposed with the activity.
            showActionLoading()
            ApiClient.getApi().buildWords(params)
                .subscribe({
                    hideActionLoading()
                    // If the response has no data, the loading indicator is hidden and nothing
                    // else happens.
                    val data = it.data
                    data?.let {
                        // The server's remaining download and build counts are copied into
                        // application-wide fields before the preview opens.
                        DictationApplication.downloadRemainTimes = it.download_remain_times
                        DictationApplication.buildRemainTimes = it.build_remain_times
                        go2Next(
                            PreviewCopybookActivity::class.java,
                            ActivityFlag.CAN_BACK.apply {
                                // The preview screen gets the generated file's id, title and url
                                // through this bundle, which is set on ActivityFlag.CAN_BACK
                                // itself before it is passed to go2Next.
                                setBundle(
                                    bundleOf(
                                        "fileId" to it.id,
                                        "title" to it.title,
                                        "url" to it.url,
                                    )
                                )
                            }
                        )
                    }
                }, {
                    // On failure the user stays on this screen and can tap next again.
                    hideActionLoading()
                    it.printStackTrace()
                    toast("字帖生成失败，请稍后重试")
                }).removeOnDestroy(this)
        }.show(supportFragmentManager, "")
    }

    /**
     * 初始化各个设置项的数据和选中状态
     */
    private fun setupOptionAdapters() {
        //田字格格式
        val tzgTypeList = arrayListOf<HolderData>().apply {
            // Exactly one item per list starts with select=true, and its id is 1, which matches
            // the fallback ids used when reading the selection.
            add(CopybookSettingModel(CopybookOption.TZG_TYPE, 1, "田字格", select = true))
            add(CopybookSettingModel(CopybookOption.TZG_TYPE, 2, "米字格"))
            add(CopybookSettingModel(CopybookOption.TZG_TYPE, 3, "口字格"))
        }
        (findViewById<RecyclerView>(R.id.rvTzgType).adapter as BaseAdapter?)?.setNewData(tzgTypeList)
        //田字格颜色
        val tzgColorList = arrayListOf<HolderData>().apply {
            add(CopybookSettingModel(CopybookOption.TZG_COLOR, 1, "黑色", select = true))
            // Colour entries after the first carry a colour parsed from hex. The black entry
            // passes no colour argument.
            add(CopybookSettingModel(CopybookOption.TZG_COLOR, 2, "绿色", Color.parseColor("#378539")))
            add(CopybookSettingModel(CopybookOption.TZG_COLOR, 3, "蓝色", Color.parseColor("#488BE7")))
            add(CopybookSettingModel(CopybookOption.TZG_COLOR, 4, "红色", Color.parseColor("#841E25")))
            add(CopybookSettingModel(CopybookOption.TZG_COLOR, 5, "橘色", Color.parseColor("#E06E26")))
        }
        (findViewById<RecyclerView>(R.id.rvTzgColor).adapter as BaseAdapter?)?.setNewData(tzgColorList)
        //字体颜色
        val textColorList = arrayListOf<HolderData>().apply {
            add(CopybookSettingModel(CopybookOption.TEXT_COLOR, 1, "黑色", select = true))
            add(CopybookSettingModel(CopybookOption.TEXT_COLOR, 2, "绿色", Color.parseColor("#378539")))
            add(CopybookSettingModel(CopybookOption.TEXT_COLOR, 3, "蓝色", Color.parseColor("#488BE7")))
            add(CopybookSettingModel(CopybookOption.TEXT_COLOR, 4, "红色", Color.parseColor("#841E25")))
            add(CopybookSettingModel(CopybookOption.TEXT_COLOR, 5, "橘色", Color.parseColor("#E06E26")))
        }
        (findViewById<RecyclerView>(R.id.rvTextColor).adapter as BaseAdapter?)?.setNewData(textColorList)
        //汉字大小
        val textSizeList = arrayListOf<HolderData>().apply {
            add(CopybookSettingModel(CopybookOption.TEXT_SIZE, 1, "适中", select = true))
            add(CopybookSettingModel(CopybookOption.TEXT_SIZE, 2, "偏大"))
        }
        (findViewById<RecyclerView>(R.id.rvTextSize).adapter as BaseAdapter?)?.setNewData(textSizeList)
        //有效期
        val validityTimeList = arrayListOf<HolderData>().apply {
            // Validity has a single choice, preselected.
            add(CopybookSettingModel(CopybookOption.VALIDITY_TIME, 1, "三天", select = true))
        }
        (findViewById<RecyclerView>(R.id.rvValidityTime).adapter as BaseAdapter?)?.setNewData(validityTimeList)
    }

    override fun getLayoutId(): Int {
        // Layout containing the banner, indicator, template name label, five option lists and the
        // next button.
        return R.layout.act_copybook_setting
    }

    override fun initView() {
        // The built-in toolbar is hidden here even though configToolbar supplies a config.
        setToolbarVisible(false)
        // The indicator is wired in but hidden. Looping is off, so page positions map directly
        // onto the template list, and the lifecycle is passed so the banner can follow the
        // activity's lifecycle.
        mViewPager = findViewById<BannerViewPager<CopybookBuildBean>>(R.id.banner).apply {
            setIndicatorView(this@CopybookSettingActivity.findViewById<IndicatorView>(R.id.indicatorView))
            setCanLoop(false)
            setIndicatorVisibility(View.GONE)
            setLifecycleRegistry(lifecycle)
            setIndicatorSlideMode(3)
            setIndicatorSliderColor(Color.parseColor("#999999"), Color.parseColor("#206BFB"))
            setIndicatorSliderRadius(4.dp)
            setIndicatorSliderGap(4.dp)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Indexes the banner's own data list with the selected position, then mirrors
                    // that template's title into the label.
                    copybookBuild = mViewPager.data[position]
                    this@CopybookSettingActivity.findViewById<TextView>(R.id.tvTemplateName).text = copybookBuild?.title
                }
            })
        }

        // 田字格格式
        findViewById<RecyclerView>(R.id.rvTzgType).apply {
            // Each option list scrolls horizontally in normal left-to-right order.
            layoutManager = LinearLayoutManager(
                this@CopybookSettingActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            val adapter = BaseAdapter(this@CopybookSettingActivity)
            // getTypeClass resolves the HolderData type that CopybookSettingOptionHolder is
            // declared for. The holder is registered under the hash of that class's name as its
            // item-type key. If nothing resolves, no holder is registered for this list.
            ReflectUtils.getTypeClass(
                CopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let { modelClass ->
                adapter.holderManager.mItemType2Holder[modelClass.name.hashCode()] =
                    CopybookSettingOptionHolder::class.java
            }
            this.adapter = adapter
        }
        // 田字格颜色
        findViewById<RecyclerView>(R.id.rvTzgColor).apply {
            // Same horizontal list and holder registration as the grid-style list, for grid
            // colours.
            layoutManager = LinearLayoutManager(
                this@CopybookSettingActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            val adapter = BaseAdapter(this@CopybookSettingActivity)
            ReflectUtils.getTypeClass(
                CopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let { modelClass ->
                adapter.holderManager.mItemType2Holder[modelClass.name.hashCode()] =
                    CopybookSettingOptionHolder::class.java
            }
            this.adapter = adapter
        }
        // 字体颜色
        findViewById<RecyclerView>(R.id.rvTextColor).apply {
            // Same setup for character colours.
            layoutManager = LinearLayoutManager(
                this@CopybookSettingActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            val adapter = BaseAdapter(this@CopybookSettingActivity)
            ReflectUtils.getTypeClass(
                CopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let { modelClass ->
                adapter.holderManager.mItemType2Holder[modelClass.name.hashCode()] =
                    CopybookSettingOptionHolder::class.java
            }
            this.adapter = adapter
        }
        // 字体大小
        findViewById<RecyclerView>(R.id.rvTextSize).apply {
            // Same setup for character sizes.
            layoutManager = LinearLayoutManager(
                this@CopybookSettingActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            val adapter = BaseAdapter(this@CopybookSettingActivity)
            ReflectUtils.getTypeClass(
                CopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let { modelClass ->
                adapter.holderManager.mItemType2Holder[modelClass.name.hashCode()] =
                    CopybookSettingOptionHolder::class.java
            }
            this.adapter = adapter
        }
        // 有效期
        findViewById<RecyclerView>(R.id.rvValidityTime).apply {
            // Same setup for validity; the other four lists and this one each get their own
            // adapter instance.
            layoutManager = LinearLayoutManager(
                this@CopybookSettingActivity,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            val adapter = BaseAdapter(this@CopybookSettingActivity)
            ReflectUtils.getTypeClass(
                CopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let { modelClass ->
                adapter.holderManager.mItemType2Holder[modelClass.name.hashCode()] =
                    CopybookSettingOptionHolder::class.java
            }
            this.adapter = adapter
        }
    }

    override fun initData() {
        // The template request runs asynchronously, so the option lists below are filled before
        // the templates arrive.
        loadBuildList() //加载字帖模板列表
        setupOptionAdapters() //初始化字帖配置
    }

    override fun initListener() {
        super.initListener()
        findViewById<RadiusTextView>(R.id.rtvNext).delayClick {
            // Without an error-book item, the flow continues to word selection. The word-count
            // limits below apply only on the error-book path.
            if (fromErrorBookPyItem == null) {
                goToSelectWords()
            } else { //走错题逻辑
                // Does nothing until the banner has reported a selected template.
                if (copybookBuild == null) return@delayClick
                // Word count is the total number of words over all courses of the error-book item.
                // With no courses it stays 0.
                var wordCount = 0
                //校验选择的字词个数是否超出最大值
                DictationApplication.curUser?.let {
                    fromErrorBookPyItem?.courses?.let { courses ->
                        for (course in courses) {
                            wordCount += course.words.count()
                        }
                    }
                    // A max_word_vip of 0 means no VIP limit. Example: max_word_vip 20, VIP user,
                    // 25 words gives the toast and stops.
                    if (copybookBuild!!.max_word_vip != 0 && it.isVip() && wordCount > copybookBuild!!.max_word_vip) {
                        toast("“${copybookBuild!!.title}”最多选择${copybookBuild?.max_word_vip}个字词")
                        return@delayClick
                    }
                    // A max_word of 0 means no limit, and this check applies to VIP users too.
                    // Example: max_word 10 and 12 words blocks the request.
                    if (copybookBuild!!.max_word != 0 && wordCount > copybookBuild!!.max_word) {
                        toast("“${copybookBuild!!.title}”最多选择${copybookBuild!!.max_word_vip}个字词")
                        return@delayClick
                    }
                }
                // Also reached when there is no current user, in which case showTitleDialog
                // returns at once.
                showTitleDialog()
            }
        }
    }

    /**
     * Collects the chosen options into request parameters and hands them to word selection. The
     * request itself is sent from there, not from this screen.
     */
    private fun goToSelectWords() {
        // Read the same way as in showTitleDialog: each selected item's id, falling back to 1.
        var selectTzgColorId = 1 //田字格颜色id
        var selectTextColorId = 1 //汉字颜色id
        var selectTextSizeId = 1 //汉字大小id
        var selectTzgTypeId = 1 //田字格格式id
        (findViewById<RecyclerView>(R.id.rvTzgColor).adapter as? BaseAdapter)?.let {
            (it.data.firstOrNull { model -> (model as CopybookSettingModel).select } as? CopybookSettingModel)?.let { option ->
                selectTzgColorId = option.id
            }
        }
        (findViewById<RecyclerView>(R.id.rvTextColor).adapter as BaseAdapter?)?.let {
            (it.data.firstOrNull { model -> (model as CopybookSettingModel).select } as? CopybookSettingModel)?.let { option ->
                selectTextColorId = option.id
            }
        }
        (findViewById<RecyclerView>(R.id.rvTextSize).adapter as BaseAdapter?)?.let {
            (it.data.firstOrNull { model -> (model as CopybookSettingModel).select } as? CopybookSettingModel)?.let { option ->
                selectTextSizeId = option.id
            }
        }
        (findViewById<RecyclerView>(R.id.rvTzgType).adapter as BaseAdapter?)?.let {
            (it.data.firstOrNull { model -> (model as CopybookSettingModel).select } as? CopybookSettingModel)?.let { option ->
                selectTzgTypeId = option.id
            }
        }
        // With no current user, nothing happens.
        DictationApplication.curUser?.let {
            // Teachers send their current class id with no child id. Other users send their
            // current child id with no class id. The title is the template's own title, and
            // textbook and copybookBuild must both be non-null here.
            val params = CopybookSettingParams(
                if (it.isTeacher) null else it.curChild?.child_id,
                if (it.isTeacher) it.curTClassId else null,
                selectTzgColorId,
                selectTextColorId,
                selectTextSizeId,
                selectTzgTypeId,
                null,
                textbook!!.id,
                copybookBuild!!.title,
                copybookBuild!!.tpl_id,
                null,
                it.uid
            )
            // Word selection receives the textbook, a flag marking copybook creation, the prepared
            // parameters and the chosen template.
            go2Next(
                SelectWordAndWordsActivity::class.java,
                ActivityFlag.CAN_BACK.apply {
                    setBundle(
                        bundleOf(
                            "textbook" to textbook,
                            "isCreateCopybook" to true,
                            "copybookSettingParams" to params,
                            "copybookBuildBean" to copybookBuild
                        )
                    )
                }
            )
        }
    }

    override fun configToolbar(): ToolbarConfig {
        // The toolbar title comes from the copybook_setting string resource.
        return IToolbar.simpleToolbarConfig(getString(R.string.copybook_setting))
    }
}
