/*
 * A settings screen that gathers copybook options for one textbook and then opens
 * Copybook2SelectWordsActivity with them. initView gives each list a BaseAdapter with its holder
 * class. initData starts loading question types from apiClient and fills the option lists at once,
 * without waiting for that load. A successful, non-empty load fills buildList and opens
 * SelectSubjectDialog, whose callback rewrites buildList and shows the chosen titles in
 * rvSelectSubject. The Next button reads the selected option ids and the selected entries of
 * buildList, so buildList is the state shared by the network callback, the dialog and the button.
 */
package top.melmenix.dictation.views

import android.graphics.Color
import android.graphics.Rect
import android.view.View

import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.aries.ui.view.radius.RadiusTextView
import top.melmenix.common.util.removeOnDestroy

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.data.ArgName
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.delayClick
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.Copybook2SettingParams
import top.melmenix.dictation.models.CopybookBuildBean
import top.melmenix.dictation.models.CopybookBuildListBean
import top.melmenix.dictation.models.CopybookBuildParams
import top.melmenix.dictation.models.CopybookOption
import top.melmenix.dictation.models.CopybookSettingModel
import top.melmenix.dictation.models.DictationTextbookBean
import top.melmenix.dictation.models.StringModel
import top.melmenix.dictation.views.adapter.CopybookSettingOptionHolder
import top.melmenix.dictation.widgets.copybook2_select_word.SelectSubjectDialog

class Copybook2SettingActivity : SimpleActivity() {
    /**
     * Each view property is a getter, so every access calls findViewById again rather than caching
     * the view.
     */
    private val rtvNext: RadiusTextView get() = findViewById(R.id.rtvNext)
    private val rvSelectSubject: RecyclerView get() = findViewById(R.id.rvSelectSubject)
    private val rvTextColor: RecyclerView get() = findViewById(R.id.rvTextColor)
    private val rvTextSize: RecyclerView get() = findViewById(R.id.rvTextSize)
    private val rvTzgColor: RecyclerView get() = findViewById(R.id.rvTzgColor)
    private val rvValidityTime: RecyclerView get() = findViewById(R.id.rvValidityTime)
    private val tvSelectSubject: TextView get() = findViewById(R.id.tvSelectSubject)

    /**
     * Read by configToolbar and by the Next click, so both throw
     * UninitializedPropertyAccessException if it was never assigned.
     */
    @ArgName
    private lateinit var textbook: DictationTextbookBean

    /**
     * Question types from the API, whose select flags are changed through the dialog; on Next only
     * entries with select set contribute their tpl_id.
     */
    private val buildList = ArrayList<CopybookBuildBean>()

    override fun getLayoutId(): Int = R.layout.act_copybook_setting2

    override fun initView() {
        rvTzgColor.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        rvTzgColor.adapter = BaseAdapter(this).apply {
            val registry = holderManager
            // The holder class is registered in mItemType2Holder under the hash code of the name
            // of the class ReflectUtils.getTypeClass returns; if that returns null, nothing is
            // registered for this list. The same registration repeats for the next three lists.
            val dataClass = ReflectUtils.getTypeClass(CopybookSettingOptionHolder::class.java, HolderData::class.java)
            if (dataClass != null) {
                registry.mItemType2Holder.put(dataClass.name.hashCode(), CopybookSettingOptionHolder::class.java)
            }
        }
        rvTextColor.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        rvTextColor.adapter = BaseAdapter(this).apply {
            val registry = holderManager
            val dataClass = ReflectUtils.getTypeClass(CopybookSettingOptionHolder::class.java, HolderData::class.java)
            if (dataClass != null) {
                registry.mItemType2Holder.put(dataClass.name.hashCode(), CopybookSettingOptionHolder::class.java)
            }
        }
        rvTextSize.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        rvTextSize.adapter = BaseAdapter(this).apply {
            val registry = holderManager
            val dataClass = ReflectUtils.getTypeClass(CopybookSettingOptionHolder::class.java, HolderData::class.java)
            if (dataClass != null) {
                registry.mItemType2Holder.put(dataClass.name.hashCode(), CopybookSettingOptionHolder::class.java)
            }
        }
        rvValidityTime.layoutManager = LinearLayoutManager(this,RecyclerView.HORIZONTAL,false)
        rvValidityTime.adapter = BaseAdapter(this).apply {
            val registry = holderManager
            val dataClass = ReflectUtils.getTypeClass(CopybookSettingOptionHolder::class.java, HolderData::class.java)
            if (dataClass != null) {
                registry.mItemType2Holder.put(dataClass.name.hashCode(), CopybookSettingOptionHolder::class.java)
            }
        }
        // Selected question types are shown two per row, unlike the horizontal option lists above.
        rvSelectSubject.layoutManager = GridLayoutManager(this,2)
        rvSelectSubject.adapter = BaseAdapter(this).apply {
            val registry = holderManager
            val dataClass = ReflectUtils.getTypeClass(SelectSubjectHolder::class.java, HolderData::class.java)
            if (dataClass != null) {
                registry.mItemType2Holder.put(dataClass.name.hashCode(), SelectSubjectHolder::class.java)
            }
        }
        rvSelectSubject.addItemDecoration(object :RecyclerView.ItemDecoration(){
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Adds 9dp below every grid cell and leaves the other sides as the superclass set
                // them.
                outRect.bottom = getDp(9)
            }
        })
        // Reopens the dialog on the current buildList, so earlier choices stay selected.
        tvSelectSubject.delayClick {
            showSelectSubjectDialog()
        }
    }

    override fun initListener() {
        super.initListener()
        rtvNext.delayClick {
            // Takes the id of the first selected model, falling back to 1 when the adapter is
            // missing or nothing is selected; picking the third colour gives 3. The two lines
            // below work the same way, and rvValidityTime is never read.
            val tzgColorId = ((rvTzgColor.adapter as? BaseAdapter)?.getData()?.firstOrNull { (it as CopybookSettingModel).select } as? CopybookSettingModel)?.id ?: 1
            val textColorId = ((rvTextColor.adapter as BaseAdapter?)?.getData()?.firstOrNull { (it as CopybookSettingModel).select } as? CopybookSettingModel)?.id ?: 1
            val textSizeId = ((rvTextSize.adapter as BaseAdapter?)?.getData()?.firstOrNull { (it as CopybookSettingModel).select } as? CopybookSettingModel)?.id ?: 1
            val user = DictationApplication.curUser
            // Same title that configToolbar builds, grade name followed by semester name.
            val title = textbook.grade_name + textbook.semester_name
            val selectTplIds = ArrayList<Int>()
            buildList.forEach {
                if (it.select) {
                    selectTplIds.add(it.tpl_id)
                }
            }
            // Stops with a toast asking for at least one question type when no entry in buildList
            // is selected.
            if (selectTplIds.size == 0){
                toast("至少选择一个题型")
                return@delayClick
            }
            // Without a current user the click does nothing after the checks above.
            if (user != null) {
                // A teacher sends curTClassId and no child id; any other user sends curChild's
                // child_id, or null if curChild is null, and no class id.
                val classId = if (user.isTeacher) user.curTClassId else null
                val childId = if (user.isTeacher) null else user.curChild?.child_id
                val params = Copybook2SettingParams(childId,classId,tzgColorId, textColorId, textSizeId,null,textbook.id, title,selectTplIds,user.uid)
                // The textbook and the built params travel to the next screen under the keys
                // textbook and params.
                go2Next(Copybook2SelectWordsActivity::class.java, ActivityFlag.CAN_BACK.apply {
                    setBundle(bundleOf("textbook" to textbook, "params" to params))
                })
            }
        }
    }

    fun initObservers() {
    }

    override fun initData() {
        //加载支持的句子类型列表
        showActionLoading()
        // The subscription is tied to this activity's destroy through removeOnDestroy; success and
        // failure both end the loading indicator in their handlers.
        apiClient.buildQuery(CopybookBuildParams(2)).subscribe({
            onBuildListLoaded(it)

        }, {
            onBuildListError(it)

        }).removeOnDestroy(this)

        //初始化选项
        initOptions()
    }

    /**
     * In each list only the first item starts with select set and its id is 1, so the default
     * selection matches the fallback id of 1 used on Next. The black entries pass no colour
     * argument.
     */
    private fun initOptions(){
        //描红字颜色
        val tzgColorList = ArrayList<HolderData>()
        val tzgColorOption = CopybookOption.TZG_COLOR
        tzgColorList.add(CopybookSettingModel(tzgColorOption,1,"黑色",select = true))
        tzgColorList.add(CopybookSettingModel(tzgColorOption,2,"绿色",Color.parseColor("#378539")))
        tzgColorList.add(CopybookSettingModel(tzgColorOption,3,"蓝色",Color.parseColor("#488BE7")))
        tzgColorList.add(CopybookSettingModel(tzgColorOption,4,"红色",Color.parseColor("#841E25")))
        tzgColorList.add(CopybookSettingModel(tzgColorOption,5,"桔色",Color.parseColor("#E06E26")))
        (rvTzgColor.adapter as BaseAdapter?)?.setNewData(tzgColorList)
        //原文字颜色
        val textColorList = ArrayList<HolderData>()
        val textColorOption = CopybookOption.TEXT_COLOR
        textColorList.add(CopybookSettingModel(textColorOption,1,"黑色",select = true))
        textColorList.add(CopybookSettingModel(textColorOption,2,"绿色",Color.parseColor("#378539")))
        textColorList.add(CopybookSettingModel(textColorOption,3,"蓝色",Color.parseColor("#488BE7")))
        textColorList.add(CopybookSettingModel(textColorOption,4,"红色",Color.parseColor("#841E25")))
        textColorList.add(CopybookSettingModel(textColorOption,5,"桔色",Color.parseColor("#E06E26")))
        (rvTextColor.adapter as BaseAdapter?)?.setNewData(textColorList)
        //原文字大小
        val textSizeList = ArrayList<HolderData>()
        val textSizeOption = CopybookOption.TEXT_SIZE
        textSizeList.add(CopybookSettingModel(textSizeOption,1,"适中",select = true))
        textSizeList.add(CopybookSettingModel(textSizeOption,2,"偏大"))
        (rvTextSize.adapter as BaseAdapter?)?.setNewData(textSizeList)
        //练习时间
        val validityTimeList = ArrayList<HolderData>()
        //选项内容
        val validityTimeOption = CopybookOption.VALIDITY_TIME
        // Validity has a single option, already selected.
        validityTimeList.add(CopybookSettingModel(validityTimeOption,1,"三天",select = true))
        (rvValidityTime.adapter as BaseAdapter?)?.setNewData(validityTimeList)
    }

    /**
     * Depends on textbook being set before the toolbar is configured.
     */
    override fun configToolbar(): ToolbarConfig {
        val title = textbook.grade_name + textbook.semester_name
        return IToolbar.simpleToolbarConfig(title)
    }

    /**
     * A null or empty list leaves buildList as it was and opens no dialog, though the loading
     * indicator is still hidden.
     */
    private fun onBuildListLoaded(it: BaseResponse<CopybookBuildListBean>) {
        hideActionLoading()
        it.data?.list?.let { list ->
            if (list.isNotEmpty()){
                buildList.clear()
                buildList.addAll(list)
                showSelectSubjectDialog()
            }
        }
    }

    /**
     * Logs the error, hides the loading indicator and tells the user the question types failed to
     * load; buildList stays as it was.
     */
    private fun onBuildListError(it: Throwable) {
        it.printStackTrace()
        hideActionLoading()
        toast("题型加载失败，请稍后重试")

    }

    /**
     * The dialog gets buildList itself; its first callback replaces buildList's contents with the
     * list it hands back, and its third callback does nothing.
     */
    private fun showSelectSubjectDialog(){
        SelectSubjectDialog(buildList, {
            buildList.clear()
            buildList.addAll(it)
            //已选择的题型
            val selectList = ArrayList<StringModel>()
            // Each selected type becomes a StringModel of its title with false, and this list
            // replaces what rvSelectSubject showed.
            buildList.forEach { subject ->
                if (subject.select){
                    selectList.add(StringModel(subject.title, false))
                }
            }
            (rvSelectSubject.adapter as? BaseAdapter)?.setNewData(selectList as List<HolderData>)
        }, {}).show(supportFragmentManager,"SelectSubjectDialog")
    }
}
