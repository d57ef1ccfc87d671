/*
 * Implements a handwriting practice hub screen with five tappable blocks. Blocks 1 and 2 get a
 * unit bean and open CnBasicPracticeActivity: the bean comes from memory, the local cache or the
 * server. Blocks 3 and 4 show or hide two lists of fixed menus, and a tap on a menu opens
 * CnSelectWordAndWordsActivity. Block 5 fetches the words of subject 144 and opens
 * CnArticlePracticeActivity. Both fetches send the cached ver, and a reply with not_modify == 1
 * means the cached copy is reused instead of being replaced.
 */
package top.melmenix.dictation.views.cn_handwrite

import top.melmenix.common.base.postMain
import top.melmenix.common.widget.RadiusConstraintLayout
import top.melmenix.dictation.models.SpecialSubjectDetailBean
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.storage.SpConstants
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setVisible
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.ApiClient
import top.melmenix.dictation.models.ChildHandwriteDataBean
import top.melmenix.dictation.models.CnHandwriteUnitBean
import top.melmenix.dictation.models.CnHandwriteUnitParams
import top.melmenix.dictation.models.VelraRelItem
import top.melmenix.dictation.models.HandwriteMenu
import top.melmenix.dictation.models.SpecialSubjectDetailParams
import top.melmenix.dictation.views.adapter.CnHandwriteMenuHolder
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.widgets.OpenVipDialog

@SuppressLint("NotifyDataSetChanged")
class CnHandwriteActivity : SimpleActivity() {
    /**
     * Each of these getters calls findViewById on every access, so no view reference is kept in a
     * field.
     */
    private val rclBlock1: RadiusConstraintLayout get() = findViewById(R.id.rclBlock1)
    private val rclBlock2: RadiusConstraintLayout get() = findViewById(R.id.rclBlock2)
    private val rclBlock3: RadiusConstraintLayout get() = findViewById(R.id.rclBlock3)
    private val rclBlock4: RadiusConstraintLayout get() = findViewById(R.id.rclBlock4)
    private val rclBlock5: RadiusConstraintLayout get() = findViewById(R.id.rclBlock5)
    private val rvWord3: RecyclerView get() = findViewById(R.id.rvWord3)
    private val rvWord4: RecyclerView get() = findViewById(R.id.rvWord4)

    /**
     * This field is read only to be forwarded unchanged in the bundle built when a menu item is
     * clicked.
     */
    @ArgName
    private var handwriteData: ChildHandwriteDataBean? = null

    /**
     * Stays null until the first tap on block 1 or 2. Once set, later taps on either block
     * navigate at once without a request.
     */
    private var handwriteBean: CnHandwriteUnitBean? = null
    /**
     * Both flags start false, matching collapsed lists, and each tap on its block flips it.
     */
    private var isExpandBlock3: Boolean = false
    private var isExpandBlock4: Boolean = false
    /**
     * Fixed menu entries filled by initMenuData and handed to the adapters of rvWord3 and rvWord4.
     */
    private val menuList3 = ArrayList<HandwriteMenu>()
    private val menuList4 = ArrayList<HandwriteMenu>()

    override fun onScrollToClose(): Boolean {
        return true
    }

    override fun initListener() {
        super.initListener()
        rclBlock1.delayClick {
            val bean = handwriteBean
            // The cached bean is assigned before the request is sent. If the cache held a bean and
            // the request then fails, the next tap takes the else branch and navigates with that
            // cached bean without asking the server again.
            if (bean == null) {
                handwriteBean = SpConstants.getHandwriteBean()
                // Sends the cached version, or 0 when nothing is cached. Example: cached ver 5
                // gives params ver 5; if the server answers not_modify 1, the cached bean is kept
                // and passed on.
                val ver = handwriteBean?.ver ?: 0
                val params = CnHandwriteUnitParams(DictationApplication.uid, DictationApplication.childId, ver)
                // Only a non-null result.data leads to navigation. On an error the stack trace is
                // printed and nothing opens.
                val c1 = ApiClient.getApi().cnHandwriteUnit(params).postMain().subscribe({ result ->
                    result.data?.let { data ->
                        if (data.not_modify != 1) {
                            handwriteBean = data
                            // 保存到本地
                            SpConstants.saveHandwriteBean(handwriteBean)
                        }
                        // typeId 1 here and typeId 2 in block 2 are the only difference between
                        // the two blocks. They tell CnBasicPracticeActivity which practice to open
                        // with the same bean.
                        val b = bundleOf("typeId" to 1, "handwriteBean" to handwriteBean)
                        val mode = ActivityFlag.CAN_BACK
                        mode.setBundle(b)
                        go2Next(CnBasicPracticeActivity::class.java, mode)
                    }
                }) {
                    it.printStackTrace()
                }
                // The subscription is handed to removeOnDestroy together with this activity.
                removeOnDestroy(this, c1)
            } else {
                val b = bundleOf("typeId" to 1, "handwriteBean" to handwriteBean)
                val mode = ActivityFlag.CAN_BACK
                mode.setBundle(b)
                go2Next(CnBasicPracticeActivity::class.java, mode)
            }
        }
        // Same flow as block 1, but it passes typeId 2.
        rclBlock2.delayClick {
            val bean = handwriteBean
            if (bean == null) {
                handwriteBean = SpConstants.getHandwriteBean()
                val ver = handwriteBean?.ver ?: 0
                val params = CnHandwriteUnitParams(DictationApplication.uid, DictationApplication.childId, ver)
                val c1 = ApiClient.getApi().cnHandwriteUnit(params).postMain().subscribe({ result ->
                    result.data?.let { data ->
                        if (data.not_modify != 1) {
                            handwriteBean = data
                            // 保存到本地
                            SpConstants.saveHandwriteBean(handwriteBean)
                        }
                        val b = bundleOf("typeId" to 2, "handwriteBean" to handwriteBean)
                        val mode = ActivityFlag.CAN_BACK
                        mode.setBundle(b)
                        go2Next(CnBasicPracticeActivity::class.java, mode)
                    }
                }) {
                    it.printStackTrace()
                }
                removeOnDestroy(this, c1)
            } else {
                val b = bundleOf("typeId" to 2, "handwriteBean" to handwriteBean)
                val mode = ActivityFlag.CAN_BACK
                mode.setBundle(b)
                go2Next(CnBasicPracticeActivity::class.java, mode)
            }
        }
        rclBlock3.delayClick {
            isExpandBlock3 = !isExpandBlock3
            if (isExpandBlock3) rvWord3.setVisible(true) else rvWord3.setVisible(false)
        }
        rclBlock4.delayClick {
            isExpandBlock4 = !isExpandBlock4
            if (isExpandBlock4) rvWord4.setVisible(true) else rvWord4.setVisible(false)
        }
        // Unlike blocks 1 and 2, this block sends a request on every tap. Its cache key embeds the
        // same subject id 144 that is sent in the params.
        rclBlock5.delayClick {
            val bean = SpConstants.getCacheData<SpecialSubjectDetailBean>("special_subject_144")
            val ver = bean?.ver ?: 0
            val params = SpecialSubjectDetailParams(DictationApplication.uid, DictationApplication.childId.toLong(), 144, 0, ver, 0, 1)
            val c1 = ApiClient.getApi().cnSubjectWords(params).postMain().subscribe({ result ->
                result.data?.let { data ->
                    if (data.not_modify == 1) {
                        val b = bundleOf("subjectId" to 144, "subjectBean" to bean)
                        val mode = ActivityFlag.CAN_BACK
                        mode.setBundle(b)
                        go2Next(CnArticlePracticeActivity::class.java, mode)
                    } else {
                        val b = bundleOf("subjectId" to 144, "subjectBean" to data)
                        val mode = ActivityFlag.CAN_BACK
                        mode.setBundle(b)
                        go2Next(CnArticlePracticeActivity::class.java, mode)
                        SpConstants.saveCacheData("special_subject_144", data)
                    }
                }
            }) {
                it.printStackTrace()
            }
            removeOnDestroy(this, c1)
        }
    }

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig("练字")
    }

    override fun initView() {
        initMenuData()

        // Each list is vertical, with an 8dp gap below every item from the decoration.
        rvWord3.layoutManager = LinearLayoutManager(this)
        rvWord3.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                outRect.bottom = 8.dp
            }
        })
        rvWord3.adapter = BaseAdapter(this).apply {
            // register the holder under the name hash of its data type
            val holderManager = holderManager
            // Finds the HolderData type argument of CnHandwriteMenuHolder. The hash of that class
            // name is the key that maps items of that type to this holder. If no type is found, no
            // holder is registered.
            val dataClass = ReflectUtils.getTypeClass(CnHandwriteMenuHolder::class.java, HolderData::class.java)
            if (dataClass != null) {
                holderManager.mItemType2Holder.put(dataClass.name.hashCode(), CnHandwriteMenuHolder::class.java)
            }
            // Passes menuList3 itself, not a copy built here.
            setNewData(menuList3)
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let { item ->
                    (item as? HandwriteMenu)?.let { menu ->
                        if (menu.is_vip == 1) {
                            val user = DictationApplication.curUser
                            if (user?.isVip() == false) {
                                val fragment: BaseDialogFragment = OpenVipDialog(1)
                                fragment.show(supportFragmentManager, "")
                                return@let
                            }
                        }
                        // press_id 61 marks this list, while rvWord4 uses 62. book_id is the menu
                        // id, for example 15381 for the second entry of menuList3.
                        val velraRelItem = VelraRelItem(
                            false,
                            type_id = 2,
                            press_id = 61,
                            book_id = menu.id,
                            title = menu.title,
                        )
                        // dictType 4 and handwriteData are sent the same way from both lists. Only
                        // the VelraRelItem differs between them.
                        val b = bundleOf("velraRelItem" to velraRelItem,
                            "dictType" to 4,
                            "handwriteData" to handwriteData)
                        val mode = ActivityFlag.CAN_BACK
                        mode.setBundle(b)
                        go2Next(CnSelectWordAndWordsActivity::class.java, mode)
                    }
                }
            }
        }

        // Same setup as rvWord3, but backed by menuList4 and using press_id 62 in the click
        // handler.
        rvWord4.layoutManager = LinearLayoutManager(this)
        rvWord4.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View,
                parent: RecyclerView, state: RecyclerView.State
            ) {
                outRect.bottom = 8.dp
            }
        })
        rvWord4.adapter = BaseAdapter(this).apply {
            // register the holder under the name hash of its data type
            val holderManager = holderManager
            val dataClass = ReflectUtils.getTypeClass(CnHandwriteMenuHolder::class.java, HolderData::class.java)
            if (dataClass != null) {
                holderManager.mItemType2Holder.put(dataClass.name.hashCode(), CnHandwriteMenuHolder::class.java)
            }
            setNewData(menuList4)
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let { item ->
                    (item as? HandwriteMenu)?.let { menu ->
                        if (menu.is_vip == 1) {
                            val user = DictationApplication.curUser
                            if (user?.isVip() == false) {
                                val fragment: BaseDialogFragment = OpenVipDialog(1)
                                fragment.show(supportFragmentManager, "")
                                return@let
                            }
                        }
                        val velraRelItem = VelraRelItem(
                            false,
                            type_id = 2,
                            press_id = 62,
                            book_id = menu.id,
                            title = menu.title,
                        )
                        val b = bundleOf("velraRelItem" to velraRelItem,
                            "dictType" to 4,
                            "handwriteData" to handwriteData)
                        val mode = ActivityFlag.CAN_BACK
                        mode.setBundle(b)
                        go2Next(CnSelectWordAndWordsActivity::class.java, mode)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.act_cn_handwrite
    }

    /**
     * Left empty. The menu data is loaded in initView, and each remote fetch waits for a block
     * tap.
     */
    override fun initData() {

    }

    /**
     * Appends hard-coded entries to both lists. Each first argument becomes the book_id in the
     * click handlers. Since it only appends, calling it a second time would duplicate every entry;
     * initView calls it once, before the adapters receive the lists.
     */
    private fun initMenuData() {
        menuList3.add(HandwriteMenu(15380, "识字、写字教学基字表(300字)", 0))
        menuList3.add(HandwriteMenu(15381, "常用字表一(2500字)", 1))
        menuList3.add(HandwriteMenu(15382, "常用字表二(1000字)", 1))
        menuList4.add(HandwriteMenu(19261, "一级字表（3500个）", 1))
        menuList4.add(HandwriteMenu(19262, "二级字表（3000个）", 1))
        menuList4.add(HandwriteMenu(19263, "三级字表（1605个）", 1))
    }

}
