/*
 * Lets the user pick a copybook template from a paged banner and choose grid type, grid color,
 * text color, text size and validity, then asks for a title and asks the server to build the
 * copybook, opening a PDF preview on success. initView sets up the banner and five horizontal
 * option lists. initData then loads templates over the network and fills the lists with fixed
 * choices. Tapping Next checks sign-in or binding and the word limit of the current template
 * before showTitleDialog reads the chosen option ids and sends the build request. The selected
 * template lives in selectedBuild, which both the load result and the banner's page callback
 * write.
 */
package top.melmenix.dictation.views.cn

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.network.api
import app.storage.SpConstants
import com.zhpan.bannerview.BannerViewPager
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.dp
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCopybookSettingBinding
import top.melmenix.dictation.models.CopybookBuildBean
import top.melmenix.dictation.models.CopybookBuildListBean
import top.melmenix.dictation.models.CopybookBuildParams
import top.melmenix.dictation.models.CopybookOption
import top.melmenix.dictation.models.CopybookSettingModel
import top.melmenix.dictation.models.CopybookSettingParams
import top.melmenix.dictation.models.CreateCopyBookBean
import top.melmenix.dictation.models.PyItem
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.views.PreviewPDFActivity
import top.melmenix.dictation.views.adapter.CopybookSettingOptionHolder
import top.melmenix.dictation.widgets.InputCopybookTitleDialog

class CnCopybookSettingActivity : SimpleActivity() {

    /**
     * Sent as the textbook id in the build request; a null value is sent as 0.
     */
    @ArgName
    private var textbookId: Int? = null

    @ArgName
    private var textbook: TextbookDetailData? = null

    /**
     * Its courses' word counts are summed for the limit check, and its title prefixes the default
     * copybook title. The entered title overwrites its title, and the whole item is passed into
     * the build request.
     */
    @ArgName
    private var fromErrorBookPyItem: PyItem? = null

    private var _binding: ActCopybookSettingBinding? = null
    /**
     * Throws if read before createContentView has inflated the layout, so every use must come
     * after that call.
     */
    val binding: ActCopybookSettingBinding
        get() = _binding!!

    /**
     * Assigned in initView and used in the loadBuilds response, so initView has to run before any
     * template response arrives.
     */
    private lateinit var mViewPager: BannerViewPager<CopybookBuildBean>
    /**
     * Set by loadBuilds to the template with tpl_id 4 and replaced on each page change; while it
     * is null showTitleDialog returns without opening the dialog.
     */
    private var selectedBuild: CopybookBuildBean? = null

    override fun getLayoutId(): Int = R.layout.act_copybook_setting

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.copybook_setting))
    }

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        _binding = ActCopybookSettingBinding.inflate(layoutInflater, parent, false)
        return _binding?.root
    }

    /**
     * loadBuilds only starts an asynchronous request, so the option lists are filled before the
     * templates arrive.
     */
    override fun initData() {
        loadBuilds()
        populateOptionLists()
    }

    override fun initListener() {
        super.initListener()
        binding.rtvNext.delayClick {
            val user = DictationApplication.curUser
            // A user who still has to sign in or bind a role is stopped here, and the check method
            // gets the activity.
            if (user != null) {
                if (user.isNeedSignOrBindRoleDialog(this@CnCopybookSettingActivity)) {
                    return@delayClick
                }
            }
            val curUser = DictationApplication.curUser
            if (curUser != null) {
                // Adds up the words of every course, for example courses with 3 and 4 words give
                // 7; with no error-book item the count is 0.
                val count =
                    fromErrorBookPyItem?.courses?.sumOf { course -> course.words.size } ?: 0
                // VIP users are checked against max_word_vip, others against max_word, and a limit
                // of 0 skips the check. With a VIP limit of 5 and a count of 7 the tip is shown
                // and the dialog is not opened.
                if (curUser.isVip()) {
                    if (selectedBuild?.max_word_vip != 0 && count > (selectedBuild?.max_word_vip
                            ?: 0)
                    ) {
                        showBottomTipsView(
                            "VIP用户“${selectedBuild?.title}”最多选择${selectedBuild?.max_word_vip}个字词",
                            R.mipmap.ic_tips,
                            75.dp
                        )
                        return@delayClick
                    }
                } else if (selectedBuild?.max_word != 0 && count > (selectedBuild?.max_word ?: 0)) {
                    showBottomTipsView(
                        "普通用户“${selectedBuild?.title}”最多选择${selectedBuild?.max_word}个字词",
                        R.mipmap.ic_tips,
                        75.dp
                    )
                    return@delayClick
                }
            }

            // Also reached when there is no current user; showTitleDialog then returns without
            // doing anything.
            showTitleDialog()
        }
    }

    override fun initView() {
        setEnableGesture(false)
        mViewPager = findViewById(R.id.banner)
        mViewPager.setIndicatorView(binding.indicatorView)
        mViewPager.setCanLoop(false)
        mViewPager.setIndicatorVisibility(8)
        mViewPager.setLifecycleRegistry(lifecycle)
        mViewPager.setIndicatorSlideMode(3)
        mViewPager.setIndicatorSliderColor(Color.parseColor("#999999"), Color.parseColor("#FA9956"))
        mViewPager.setIndicatorSliderRadius(4.dp)
        mViewPager.setIndicatorSliderGap(4.dp)
        // Keeps selectedBuild and the template label in step with the page now shown; the page's
        // data is cast to CopybookBuildBean.
        mViewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val model = mViewPager.data[position] as CopybookBuildBean
                selectedBuild = model
                binding.tvTemplateName.text = selectedBuild?.title
            }
        })
        // tzg type
        binding.rvTzgType.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        // Each of the five option lists gets its own BaseAdapter. That adapter maps the hash of
        // the class name from ReflectUtils.getTypeClass to CopybookSettingOptionHolder. When
        // getTypeClass returns null, no holder is registered. The same block repeats for the four
        // lists below.
        binding.rvTzgType.adapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(
                CopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(
                    it.name.hashCode(), CopybookSettingOptionHolder::class.java
                )
            }
        }
        // tzg color
        binding.rvTzgColor.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvTzgColor.adapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(
                CopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(
                    it.name.hashCode(), CopybookSettingOptionHolder::class.java
                )
            }
        }
        // text color
        binding.rvTextColor.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvTextColor.adapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(
                CopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(
                    it.name.hashCode(), CopybookSettingOptionHolder::class.java
                )
            }
        }
        // text size
        binding.rvTextSize.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvTextSize.adapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(
                CopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(
                    it.name.hashCode(), CopybookSettingOptionHolder::class.java
                )
            }
        }
        // validity time
        binding.rvValidityTime.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        binding.rvValidityTime.adapter = BaseAdapter(this).apply {
            ReflectUtils.getTypeClass(
                CopybookSettingOptionHolder::class.java,
                HolderData::class.java
            )?.let {
                holderManager.mItemType2Holder.put(
                    it.name.hashCode(), CopybookSettingOptionHolder::class.java
                )
            }
        }
    }

    fun loadBuilds() {
        showActionLoading()
        // Shows the loading indicator until the request succeeds or fails; the subscription is
        // tied to this activity through removeOnDestroy.
        api.buildQuery(CopybookBuildParams(1))
            .subscribe({ response ->
                hideActionLoading()
                val data = response.data as CopybookBuildListBean?
                data?.list?.let { list ->
                    var selectedIndex = 0
                    for ((index, item) in list.withIndex()) {
                        if (item.tpl_id == 4) {
                            selectedIndex = index
                            selectedBuild = item
                            break
                        }
                    }
                    if (list.isNotEmpty()) {
                        binding.tvTemplateName.text = list[0].title
                    }
                    // The banner is built only when the response has a list, so a null list leaves
                    // the banner empty and skips the guide.
                    mViewPager
                        .setAutoPlay(false)
                        .setRevealWidth(48.dp, 48.dp)
                        .setPageMargin(16.dp)
                        .setPageStyle(0)
                        .setAdapter(BannerAdapter())
                        .create(list)
                    // Moves to the chosen template after create, so tpl_ids [1, 4, 6] open on
                    // index 1.
                    mViewPager.currentItem = selectedIndex
                    // The guide appears only after templates have loaded, never after a failure.
                    showGuideIfNeeded()
                }
            }, {
                // On failure a tip is shown, and `selectedBuild` stays null, so the next step
                // never opens the title dialog.
                it.printStackTrace()
                hideActionLoading()
                showBottomTipsView("模板加载失败，请稍后重试", R.mipmap.ic_tips, 75.dp)
            }).removeOnDestroy(this)
    }

    // Shows the one-time guide overlay on top of the window
    fun showGuideIfNeeded() {
        // The guide is marked as done before it is shown, so it appears at most once.
        if (!SpConstants.isGuideShown("guide_copy_book_setting")) {
            SpConstants.setGuideDone("guide_copy_book_setting")
            // The overlay goes on the window's decor view so it covers the whole screen, toolbar
            // included. If the decor view is not a ViewGroup, the guide is still marked done but
            // never shown.
            val rvContainer = window?.decorView as? ViewGroup
            if (rvContainer != null) {
                val guideView =
                    layoutInflater.inflate(R.layout.view_guide_copybook_setting, rvContainer, false)
                rvContainer.addView(
                    guideView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                guideView.delayClick {
                    // Tapping anywhere on the overlay removes it.
                    rvContainer.removeView(guideView)
                }
            }
        }
    }

    /**
     * Each group is a list of CopybookSettingModel holding the option type, the id sent to the
     * server, a label, an optional color and a select flag. Exactly one option per group starts
     * selected.
     */
    private fun populateOptionLists() {
        val options = mutableListOf<HolderData>()
        val type = CopybookOption.TZG_TYPE
        options.add(CopybookSettingModel(type, 1, "田字格", select = true))
        options.add(CopybookSettingModel(type, 2, "米字格"))
        options.add(CopybookSettingModel(type, 3, "口字格"))
        (binding.rvTzgType.adapter as BaseAdapter?)?.setNewData(options)


        val tzgColorOptions = mutableListOf<HolderData>()
        val tzgColorType = CopybookOption.TZG_COLOR
        // Black is given no explicit color, unlike the other color options.
        tzgColorOptions.add(CopybookSettingModel(tzgColorType, 1, "黑色", select = true))
        tzgColorOptions.add(
            CopybookSettingModel(
                tzgColorType,
                2,
                "绿色",
                Color.parseColor("#378539")
            )
        )
        tzgColorOptions.add(
            CopybookSettingModel(
                tzgColorType,
                3,
                "蓝色",
                Color.parseColor("#488BE7")
            )
        )
        tzgColorOptions.add(
            CopybookSettingModel(
                tzgColorType,
                4,
                "红色",
                Color.parseColor("#841E25")
            )
        )
        tzgColorOptions.add(
            CopybookSettingModel(
                tzgColorType,
                5,
                "桔色",
                Color.parseColor("#E06E26")
            )
        )
        (binding.rvTzgColor.adapter as BaseAdapter?)?.setNewData(tzgColorOptions)

        val textColorOptions = mutableListOf<HolderData>()
        // Text colors use the same ids and colors as the grid colors, but a different option type,
        // so the two lists are told apart.
        val textColorType = CopybookOption.TEXT_COLOR
        textColorOptions.add(CopybookSettingModel(textColorType, 1, "黑色", select = true))
        textColorOptions.add(
            CopybookSettingModel(
                textColorType,
                2,
                "绿色",
                Color.parseColor("#378539")
            )
        )
        textColorOptions.add(
            CopybookSettingModel(
                textColorType,
                3,
                "蓝色",
                Color.parseColor("#488BE7")
            )
        )
        textColorOptions.add(
            CopybookSettingModel(
                textColorType,
                4,
                "红色",
                Color.parseColor("#841E25")
            )
        )
        textColorOptions.add(
            CopybookSettingModel(
                textColorType,
                5,
                "桔色",
                Color.parseColor("#E06E26")
            )
        )
        (binding.rvTextColor.adapter as BaseAdapter?)?.setNewData(textColorOptions)

        val textSizeOptions = mutableListOf<HolderData>()
        val textSizeType = CopybookOption.TEXT_SIZE
        // The ids run downward as the size grows: 3 is small, 2 medium and 1 large, with medium
        // preselected.
        textSizeOptions.add(CopybookSettingModel(textSizeType, 3, "偏小"))
        textSizeOptions.add(CopybookSettingModel(textSizeType, 2, "适中", select = true))
        textSizeOptions.add(CopybookSettingModel(textSizeType, 1, "偏大"))
        (binding.rvTextSize.adapter as BaseAdapter?)?.setNewData(textSizeOptions)

        val expireOptions = mutableListOf<HolderData>()
        val expireType = CopybookOption.VALIDITY_TIME
        // Only one validity choice is offered, and it starts selected.
        expireOptions.add(CopybookSettingModel(expireType, 1, "三天", select = true))
        (binding.rvValidityTime.adapter as BaseAdapter?)?.setNewData(expireOptions)
    }

    private fun showTitleDialog() {
        val user = DictationApplication.curUser

        // Nothing happens without a selected template or a current user.
        val build = selectedBuild ?: return
        if (user == null) {
            return
        }

        // Takes the id of the first selected option in each list, and falls back to 1 when none is
        // selected or the adapter is missing. Each item is cast to CopybookSettingModel, so any
        // other item type in these lists would throw.
        val tzgColor = ((binding.rvTzgColor.adapter as? BaseAdapter)?.data
            ?.firstOrNull { (it as CopybookSettingModel).select } as? CopybookSettingModel)?.id ?: 1
        val textColor =
            ((binding.rvTextColor.adapter as BaseAdapter?)?.data?.firstOrNull { (it as CopybookSettingModel).select } as? CopybookSettingModel)?.id
                ?: 1
        val textSize =
            ((binding.rvTextSize.adapter as BaseAdapter?)?.data?.firstOrNull { (it as CopybookSettingModel).select } as? CopybookSettingModel)?.id
                ?: 1
        val tzgType =
            ((binding.rvTzgType.adapter as BaseAdapter?)?.data?.firstOrNull { (it as CopybookSettingModel).select } as? CopybookSettingModel)?.id
                ?: 1

        // Prefixes the error-book item's title to the template title; without an item it is the
        // template title alone.
        val defaultTitle = "${fromErrorBookPyItem?.title ?: ""}${build.title}"

        // Runs when the user confirms a title. The new title is written back into the error-book
        // item, so the request carries it both inside that item and as its own parameter.
        val dialog = InputCopybookTitleDialog(defaultTitle) { newTitle ->
            fromErrorBookPyItem?.title = newTitle
            // Passes the current child's id and the user's uid. The chosen option ids and template
            // id are read before the dialog opened, so later changes to the lists do not reach
            // this request.
            val params = CopybookSettingParams(
                user.curChild?.child_id,
                null,
                tzgColor,
                textColor,
                textSize,
                tzgType,
                fromErrorBookPyItem,
                textbookId ?: 0,
                newTitle,
                build.tpl_id,
                null,
                user.uid
            )
            showActionLoading()
            api.buildWords(params)
                .subscribe({ response ->
                    hideActionLoading()
                    // A null result only hides the loading indicator, and the user stays on this
                    // screen.
                    val result = response.data as CreateCopyBookBean?
                    if (result != null) {
                        // Stores the remaining dictation count from the response in the
                        // application before leaving.
                        DictationApplication.dictRemainTimes = result.dict_remain_times
                        // Opens the PDF preview with the file id, title and url from the response.
                        go2Next(
                            PreviewPDFActivity::class.java,
                            ActivityFlag.JUST_FINISH.apply {
                                bundle = bundleOf(
                                    "fileId" to result.id,
                                    "title" to result.title,
                                    "url" to result.url
                                )
                            }
                        )
                    }
                }, {
                    hideActionLoading()
                    it.printStackTrace()
                    // On failure the user stays here with a tip and can try Next again.
                    showBottomTipsView("字帖生成失败，请稍后重试", R.mipmap.ic_tips, 75.dp)
                }).removeOnDestroy(this)
        }
        dialog.show(supportFragmentManager, "InputCopybookTitleDialog")
    }
}
