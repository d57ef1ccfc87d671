/*
 * Lets the user pick a textbook or a course from a tree, save that choice and report it to the
 * server. loadTextbooks takes the dictionary list from the SpConstants cache or, failing that,
 * from the bundled textbook.json asset. buildTextbooks turns it into a Textbook/Category/Course
 * tree for textbookCourseView. A version-keyed dictList request then refreshes the cache. A
 * selection is compared with targetPath; when it differs, the path and its book item are saved
 * under typeId, updateRecentBook is sent and the screen goes back. initView must assign targetPath
 * before the listener reads it, since the field is lateinit.
 */
package top.melmenix.dictation.views.roaming.dictionary

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.storage.SpConstants
import app.network.getApi
import catalog.Category
import catalog.Course
import catalog.CoursePath
import catalog.ScrollCallback
import catalog.Textbook
import com.google.gson.Gson
import imageloader.UrlUtils2
import java.io.BufferedReader
import java.io.InputStreamReader
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import device.DeviceInfo
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.logW
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActCnChangeTextbookBinding
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.DictListBean
import top.melmenix.dictation.models.DictListParams
import top.melmenix.dictation.models.UpdateRecentBookParams
import top.melmenix.dictation.models.UpdateTraningScoreEvent

class CnChangeTextbookActivity : SimpleActivity() {
    /**
     * Set in createContentView; requireBinding throws if it is read before then.
     */
    private var binding: ActCnChangeTextbookBinding? = null

    /**
     * The path last saved or restored. Each selection is compared with it, so picking the current
     * entry again neither saves, uploads nor navigates.
     */
    lateinit var targetPath: CoursePath
    /**
     * Sent to updateRecentBook as 1 when true and 0 otherwise.
     */
    @ArgName
    private var isEn = false

    /**
     * Key for every SpConstants read and write and for the dictList request. buildTextbooks marks
     * entries as English only when this equals 2.
     */
    @ArgName
    private val typeId = 1

    /**
     * Filled by loadTextbooks and searched by the selection listener; stays empty if no list could
     * be loaded.
     */
    var textbooks: List<Textbook> = listOf()

    override fun createContentView(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): View? {
        binding = ActCnChangeTextbookBinding.inflate(layoutInflater, parent, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.act_cn_change_textbook

    override fun initData() {
    }

    override fun initImmersionBar() {
        immersionBar?.statusBarDarkFont(true)
            ?.statusBarColorInt(Color.TRANSPARENT)
            ?.fitsSystemWindows(false)
            ?.init()
    }

    override fun initListener() {
        requireBinding().rclBack.delayClick {
            back2Pre(true)
        }
    }

    override fun initView() {
        loadTextbooks()

        requireBinding().textbookCourseView.setOnCourseSelectedListener { path ->
            logE("visionText coursePath $path")
            // An empty courseId means a whole textbook was picked. If its id is not in textbooks,
            // the whole listener returns.
            if (path.courseId == "") {// 选中的是教材
                val textbook = textbooks.firstOrNull { it.id == path.textbookId } ?: return@setOnCourseSelectedListener
                // This branch sets targetPath to path, so the course branch below sees them equal
                // and does not save or upload a second time.
                if (targetPath != path) {
                    targetPath = path
                    // Saved under typeId so that getCoursePath can restore it the next time the
                    // screen opens.
                    SpConstants.saveCoursePath(typeId, bean = path)
                    val item = textbook.bookItem
                    SpConstants.saveDefaultVelraRel(typeId, item)
                    // 上传最近使用的教材
                    getApi().updateRecentBook(
                        UpdateRecentBookParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                            item.type_id,
                            item.press_id,
                            item.book_id,
                            if (isEn) 1 else 0)
                    ).subscribe(
                        {
                            // The response is only logged, and errors are printed. The
                            // subscription is passed to removeOnDestroy with this activity.
                            it.data?.let {
                                logE("visionText updateRecentBook $it")
                            }

                        },
                        { it.printStackTrace() },
                        {

                        }
                    ).removeOnDestroy(this)
                    back2Pre(true)
                }
            }

            // Also reached after the textbook branch; then the targetPath check below fails
            // because targetPath already equals path.
            val course = findCourse(textbooks, path)

            logE("visionText findCourseByPath course $course")
            if (course != null) {
                if (targetPath != path) {
                    targetPath = path
                    SpConstants.saveCoursePath(typeId, bean = path)
                    // Same save, upload and back steps as above, but using the matched course's
                    // own book item.
                    val item = course.bookItem
                    SpConstants.saveDefaultVelraRel(typeId, item)
                    // 上传最近使用的教材
                    getApi().updateRecentBook(
                        UpdateRecentBookParams(
                            DictationApplication.uid,
                            DictationApplication.childId,
                            item.type_id,
                            item.press_id,
                            item.book_id,
                            if (isEn) 1 else 0)
                    ).subscribe(
                        {
                            it.data?.let {
                                logE("visionText updateRecentBook $it")
                            }

                        },
                        { it.printStackTrace() },
                        {

                        }
                    ).removeOnDestroy(this)
                    back2Pre(true)
                }
            }

        }
        // Falls back to a fixed default path when nothing has been saved for typeId.
        val path = SpConstants.getCoursePath(typeId) ?: CoursePath("2_52_0", listOf(), "13543")
        // Assigned before selectCourse, so the lateinit field is set before any selection is
        // compared.
        targetPath = path
        requireBinding().textbookCourseView.selectCourse(path, scroll = true)

        requireBinding().textbookCourseView.setScrollToPositionCallback(object : ScrollCallback {
            override fun onScrollToPosition(targetView: View, position: Int) {
                // Scrolls the outer scroll view so that targetView plus position lands at its top.
                // For example, target at screen y 900, scroll view at y 200, scrollY 300 and
                // position 40 give 700 + 300 + 40 = 1040.
                requireBinding().nsv?.let { scrollView ->
                    // 1. 计算目标 View (RecyclerView) 在屏幕中的绝对坐标
                    val targetRect = IntArray(2)
                    targetView.getLocationOnScreen(targetRect)

                    // 2. 获取 NestedScrollView 自己在屏幕中的绝对坐标
                    val scrollViewRect = IntArray(2)
                    scrollView.getLocationOnScreen(scrollViewRect)

                    // 3. 计算差值（即 View 相对于 ScrollView 顶部起始点的偏移量）
                    val offset = (targetRect[1] - scrollViewRect[1]) + scrollView.scrollY + position

                    // 4. 滚动到该位置
                    scrollView.smoothScrollTo(0, offset)
                }
            }
        })


    }

    override fun onDestroy() {
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        // Only UpdateTraningScoreEvent is handled; any other BusEvent is ignored. Delivery runs on
        // the main thread.
        when (event) {
            is UpdateTraningScoreEvent -> {
                onTrainingScoreUpdate()
            }

        }
    }

    override fun useEventBus(): Boolean = true

    private fun onTrainingScoreUpdate() {
    }

    private fun loadTextbooks() {
        // Cache first. Otherwise the asset is parsed with Gson, and a non-null result is written
        // back to the cache so later opens skip the asset.
        val dictList = SpConstants.getDictList(typeId) ?: run {
            BufferedReader(
                InputStreamReader(baseContext.assets.open("textbook.json"), Charsets.UTF_8),
                8192
            ).use { reader ->
                val json = reader.readText()
                val gson = Gson()
                val fromJson = (gson.fromJson(
                    json,
                    DictListBean::class.java
                ))
                fromJson?.let { SpConstants.saveDictList(typeId, it) }
                fromJson
            }
        }
        // The tree is built only when some list exists; otherwise the view gets no textbooks.
        dictList?.let {
            val textbooks = buildTextbooks(it)
            this.textbooks = textbooks
            requireBinding().textbookCourseView.setTextbooks(textbooks)

        }
        // Sends version 0 when there is nothing usable locally. A cached list with ver 5 and items
        // sends 5; a cached list with an empty list sends 0.
        val ver = if (dictList == null || dictList.list.isEmpty()) {
            0
        } else {
            dictList.ver
        }
        getApi().dictList(
            DictListParams(
                DictationApplication.uid,
                DictationApplication.childId,
                typeId,
                ver,
                if(DeviceInfo.isSpecialRom())1 else 0
            )
        ).withActionLoading().subscribe(
            {
                // When not_modify is not 1, the response replaces the cache. When it is 1, the
                // local list is kept, its prefix is updated from the response, and it is saved
                // again. Neither case rebuilds the tree already shown.
                it.data?.let {
                    val not_modify = it.not_modify
                    if (not_modify != 1) {
                        // 保存到本地
                        SpConstants.saveDictList(typeId,it)

                    }else{
                        logW("使用本地缓存数据")
                        // 接受到了返回码，使用缓存修改
                        dictList?.let { local ->
                            local.prefix = it.prefix
                            SpConstants.saveDictList(typeId, local)
                        }

                    }

                }
            },
            {

                it.printStackTrace()

            }
        ).removeOnDestroy(this)
    }

    /**
     * Each top-level item becomes a Textbook indexed by its position. Items without children
     * become courses and items with children become categories, down to four levels. Every id is
     * type_id, press_id and book_id joined by underscores. globalIndex counts courses across all
     * textbooks. For example, two direct courses in the first textbook get 0 and 1, and the next
     * textbook's first course gets 2.
     */
    fun buildTextbooks(dictListBean: DictListBean): List<Textbook> {
        var globalIndex = 0
        val list = mutableListOf<Textbook>()
        dictListBean.list.forEachIndexed { index, bookItem1 ->
            val textbook = Textbook(
                id = "${bookItem1.type_id}_${bookItem1.press_id}_${bookItem1.book_id}",
                name = bookItem1.title,
                index = index,
                word_count = bookItem1.word_count,
                isEn = typeId == 2,
                bookItem = bookItem1,
                    img_url =  bookItem1.img_url?.let { UrlUtils2.fullUrl(it, dictListBean.prefix) }
            )
            // Second level: a leaf goes straight into textbook.courses; an item with children
            // becomes a Category.
            bookItem1.sub_list?.forEach { bookItem2 ->
                if (bookItem2.sub_list.isNullOrEmpty()) {
                    textbook.courses.add(
                        Course(
                            id = "${bookItem2.type_id}_${bookItem2.press_id}_${bookItem2.book_id}",
                            name = bookItem2.title,
                            index = globalIndex++,
                            word_count = bookItem2.word_count,
                            isEn = typeId == 2,
                            bookItem = bookItem2,
                            img_url =  bookItem2.img_url?.let { UrlUtils2.fullUrl(it, dictListBean.prefix) }
                        )
                    )
                } else {

                    // 2级分类
                    val category = Category(
                        id = "${bookItem2.type_id}_${bookItem2.press_id}_${bookItem2.book_id}",
                        name = bookItem2.title
                    )
                    // 3级目录
                    bookItem2.sub_list?.forEach {
                        // Third level: leaves become courses of the category, and items with
                        // children become a nested subCategory.
                        if (it.sub_list.isNullOrEmpty()){
                            category.courses.add(
                                Course(
                                    id = "${it.type_id}_${it.press_id}_${it.book_id}",
                                    name = it.title,
                                    index = globalIndex++,
                                    word_count = it.word_count,
                                    isEn = typeId == 2,
                                    bookItem = it,
                                    img_url =  it.img_url?.let { UrlUtils2.fullUrl(it, dictListBean.prefix) }
                                )
                            )
                        }else{
                            // 3级分类
                            val subCategory = Category(
                                id = "${it.type_id}_${it.press_id}_${it.book_id}",
                                name = it.title
                            )
                            // 4级目录
                            it.sub_list?.forEach {

                                // Fourth level: leaves become courses of subCategory; items that
                                // still have children are only logged and are left out of the
                                // tree.
                                if (it.sub_list.isNullOrEmpty()) {
                                    subCategory.courses.add(
                                        Course(
                                            id = "${it.type_id}_${it.press_id}_${it.book_id}",
                                            name = it.title,
                                            index = globalIndex++,
                                            word_count = it.word_count,
                                            isEn = typeId == 2,
                                            bookItem = it,
                                            img_url =  it.img_url?.let { UrlUtils2.fullUrl(it, dictListBean.prefix) }
                                        )
                                    )

                                }else{
                                    // 5级目录
                                    // 5级分类
                                    logE("visionText it2 $it")
                                }

                            }
                            // Added even when none of its children became courses.
                            category.categories.add(subCategory)
                        }

                    }
                    textbook.categories.add(category)

                }

            }
            list.add(textbook)
        }
        return list
    }

    /**
     * 根据路径查找对应的课程
     * @param list 教材列表
     * @param coursePath 课程路径对象
     * @return 匹配的 Course 对象，未找到则返回 null
     */
    fun findCourse(list: List<Textbook>, coursePath: CoursePath): Course? {
        // 1. 定位到指定的教材 (Textbook)
        val textbook = list.firstOrNull { it.id == coursePath.textbookId } ?: return null

        // 2. 如果存在分类路径，进一步定位到具体的分类 (Category)
        var currentCategories: List<Category> = textbook.categories
        // Checks that each category id exists at successive depths and returns null at the first
        // missing one. The final category is found again below with findCategory.
        for (categoryId in coursePath.categoryIds) {
            val category = currentCategories.firstOrNull { it.id == categoryId } ?: return null
            currentCategories = category.categories
        }

        // 3. 在定位到的分类层级中查找指定的课程
        if (coursePath.categoryIds.isEmpty()) {
            // 情况 2: 分类路径为空，尝试从教材直接关联的课程中查找

            // 优先在教材顶层的 courses 中查找
            textbook.courses.firstOrNull { it.id == coursePath.courseId }?.let { return it }

            // 如果教材顶层没有，则遍历教材下的所有 categories 寻找
            for (category in textbook.categories) {
                // With no category path, only the first-level categories are searched; deeper
                // categories are not.
                category.courses.firstOrNull { it.id == coursePath.courseId }?.let { return it }
            }
            return null
        } else {
            // findCategory searches the whole textbook for this id, so the first depth-first match
            // wins even if it sits outside the path checked above.
            val lastCategoryId = coursePath.categoryIds.last()
            val category = findCategory(textbook.categories, lastCategoryId)
            // 情况 1: 分类路径不为空，在最终层级的 courses 中查找
            return category?.courses?.firstOrNull { it.id == coursePath.courseId }
        }
    }

    /**
     * Depth-first, parent before children: returns the first category whose id equals targetId, or
     * null for an empty list or no match.
     */
    fun findCategory(
        categories: List<Category>,
        targetId: String
    ): Category? {
        for (category in categories) {
            if (category.id == targetId) return category
            // 递归深度优先搜索
            val found = findCategory(category.categories, targetId)
            if (found != null) return found
        }
        return null
    }

    fun requireBinding(): ActCnChangeTextbookBinding = binding!!

    /**
     * 将子条目转换为课程列表，序号从 startIndex 开始
     */
    fun buildCourses(startIndex: Int, parentBookItem: VelraRelItem): List<Course> {
        // Each child becomes a course whose id is its book_id alone and whose index counts up from
        // startIndex. For example, startIndex 10 with three children gives 10, 11 and 12. Every
        // course gets the parent item as bookItem, not the child. A null sub_list yields an empty
        // list.
        val list: MutableList<Course> = mutableListOf<Course>()



        parentBookItem.sub_list?.forEachIndexed { _index, velraRelItem ->
            list.add(
                Course(
                    id = velraRelItem.book_id.toString(),
                    name = velraRelItem.title,
                    index = startIndex + _index,
                    word_count = velraRelItem.word_count,
                    bookItem = parentBookItem,
                )
            )

        }


        return list.toList()
    }
}
