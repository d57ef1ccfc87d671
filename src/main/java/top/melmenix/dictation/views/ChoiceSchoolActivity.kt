/*
 * Shows the schools of one area as a searchable list and hands the one the user picks back to the
 * calling screen. onAdapterCreate reads the caller's current school and area id from the intent
 * and registers the row holder. loadHolderData then fetches the list for that area, and
 * mapSchoolResponse marks the current school and caches the list. filterSchools narrows that
 * cached list each time the search box changes. A row tap, or a name typed into InputSchoolDialog,
 * ends in finishWithSchool, which sets RESULT_OK with the school under the "school" extra.
 */
package top.melmenix.dictation.views

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.aries.ui.view.radius.RadiusEditText
import com.aries.ui.view.radius.RadiusTextView
import io.reactivex.Observable
import navigation.ActivityUtils
import app.network.getApi
import app.task.KeyboardListener
import app.task.TaskManager
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.extension.afterTextChanged
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.toolbar.getToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.SchoolParams
import top.melmenix.dictation.widgets.InputSchoolDialog
import top.melmenix.common.extension.dp

class ChoiceSchoolActivity : SimpleLceActivity(), KeyboardListener {
    /**
     * School passed in by the caller; its id decides which row is marked selected, both in the
     * loaded list and in every filtered list.
     */
    private var selectedSchool: IdAndNameBean? = null
    /**
     * Full list from the last successful load; filterSchools always works from this copy, so
     * clearing the search brings every school back. It stays null until the first load returns
     * data.
     */
    private var schoolList: List<IdAndNameBean>? = null
    /**
     * Only assigned in onAdapterCreate, where a missing "area_id" extra becomes 0; a load before
     * that sends null.
     */
    private var areaId: Int? = null

    /**
     * Set in onCreateFixedHeader; both add-school dialogs read its text to prefill the name field.
     */
    private lateinit var retSearch: RadiusEditText
    /**
     * Set in createEmptyView and re-aligned by the keyboard callbacks.
     */
    private lateinit var llEmptyParent: LinearLayout

    override fun configToolbar() = getToolbarConfig(1) {
        it.title.text = getString(R.string.choice_school)
        it.title.setTextColor(Color.WHITE)
        it.title.paint.isFakeBoldText = true
        it.bg.setBackgroundColor(ContextCompat.getColor(this, R.color.en_color2))
        it.ivLeft.setColorFilter(Color.WHITE)
    }

    override fun createEmptyView(context: Context): View? {
        val parent = layoutInflater.inflate(R.layout.view_empty_list, null, false)
        llEmptyParent = parent.findViewById(R.id.llEmptyParent)
        parent.findViewById<TextView>(R.id.tvEmpty).text = getString(R.string.school_empty)

        val rtv = parent.findViewById<RadiusTextView>(R.id.rtv)
        // Same dialog flow as the floating button: the typed name comes back as a new school with
        // id 0.
        rtv.delayClick(::onAddSchoolClicked)
        rtv.text = getString(R.string.add_by_self)

        return parent
    }

    override fun initImmersionBar() {
        //沉浸式状态栏
        mImmersionbar?.statusBarDarkFont(false)
            ?.statusBarColorInt(ContextCompat.getColor(this, R.color.en_color2))
            ?.fitsSystemWindows(true)
            ?.init()
    }

    private fun onAddSchoolClicked(view: View) {
        InputSchoolDialog.newInstance(retSearch.text.toString()) {
            onSearchInputEntered(it)
        }.show(supportFragmentManager, "InputSchoolDialog")
    }

    private fun onSearchInputEntered(it: String) {
        // A typed name has no server id, so the school is built with id 0.
        val bean = IdAndNameBean(it, 0L)
        finishWithSchool(bean)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TaskManager.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TaskManager.unregister(this)
    }

    override fun onCreateFixedFloating(): View? {
        return TextView(baseContext).apply {
            text = "手动添加"
            textSize = 18f
            setTextColor(Color.parseColor("#FFFFFF"))
            gravity = Gravity.CENTER
            setBackgroundResource(R.drawable.ppw_menu_en_selected)
            layoutParams = FrameLayout.LayoutParams(
                124.dp,
                45.dp
            ).apply {
                gravity = Gravity.BOTTOM
                bottomMargin = 128.dp
                // Half the screen width minus half of the 124dp width centers the button; e.g. on
                // a 360dp-wide screen the left margin is 180dp - 62dp = 118dp.
                leftMargin = screenWidth() / 2 - 62.dp
            }
            this.delayClick(::onManualAddClicked)
        }
    }

    /**
     * page and pageSize are ignored, so each load requests the whole school list of the area.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        return getApi().schoolList(SchoolParams(areaId)).map {
            mapSchoolResponse(it)
        }
    }

    override fun onCreateFixedHeader(): View? {
        val header = layoutInflater.inflate(R.layout.view_search_school_header, null, false)
        retSearch = header.findViewById(R.id.retSearch)
        retSearch.afterTextChanged(::filterSchools)
        return header
    }

    private fun mapSchoolResponse(response: BaseResponse<*>): MutableList<HolderData> {
        val dataList = mutableListOf<HolderData>()
        // Unchecked cast; null data yields an empty list and leaves schoolList unchanged.
        val list = response.data as List<IdAndNameBean>?
        if (list != null) {
            // Marks the row whose id matches the caller's school. The scan stops at the first row
            // whose select flag is true, so rows after it are left as they are.
            selectedSchool?.let { selected ->
                for (item in list) {
                    if (selected.id == item.id) {
                        item.select = true
                    }
                    if (item.select) {
                        break
                    }
                }
            }
            // Cached so that later searches filter locally without another request.
            schoolList = list
            dataList.addAll(list)

        }
        return dataList
    }

    private fun onSchoolItemClicked(adapter: BaseAdapter, view: View, position: Int) {
        val item = adapter.data[position] as IdAndNameBean
        finishWithSchool(item)
    }

    private fun onManualAddClicked(view: View) {
        InputSchoolDialog.newInstance(retSearch.text.toString()) {
            onManualSchoolEntered(it)
        }.show(supportFragmentManager, "InputSchoolDialog")
    }

    private fun onManualSchoolEntered(it: String) {
        val bean = IdAndNameBean(it, 0L)
        finishWithSchool(bean)
    }

    private fun filterSchools(editable: Editable?) {
        val searchStr = editable.toString()
        val filterList = schoolList?.run {
            mutableListOf<IdAndNameBean>().apply {
                for (item in this@run) {
                    // Recomputes the flag on every item, including those filtered out, so the mark
                    // always follows selectedSchool's id.
                    item.select = selectedSchool?.id == item.id
                    // Case-sensitive substring match, so an empty search keeps every school; e.g.
                    // "一中" keeps only names containing those two characters.
                    if (item.name.contains(searchStr)) {
                        add(item)
                    }
                }
            }
        }
        // Before the first load there is nothing to filter, so the adapter is left as it is.
        if (filterList == null) return
        lceDelegate.adapter.replaceData(filterList)
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        val rv = lceDelegate.recyclerView
        val param = rv.layoutParams
        // -1 is MATCH_PARENT, so the list fills the height left under the fixed header.
        param.height = -1
        rv.layoutParams = param

        selectedSchool = intent.getSerializableExtra("school") as? IdAndNameBean
        areaId = intent.getIntExtra("area_id", 0)
        logE("visionText areaId $areaId school $selectedSchool")
        adapter.holderManager.run {
            ReflectUtils.getTypeClass(
                SchoolHolder::class.java,
                HolderData::class.java
            )?.run {
                // The holder is keyed by the hash code of the class name returned by getTypeClass,
                // so rows of that type are drawn with SchoolHolder.
                mItemType2Holder.put(name.hashCode(), SchoolHolder::class.java)
            }
        }

        adapter.setOnItemClickListener { _, view, position ->
            onSchoolItemClicked(adapter, view, position)
        }

    }

    /**
     * Every selection path, from a list row or from either dialog, ends here: the result carries
     * the school under "school" and the activity closes.
     */
    private fun finishWithSchool(bean: IdAndNameBean) {
        val intent = Intent().apply {
            putExtra("school", bean)
        }
        setResult(RESULT_OK, intent)
        ActivityUtils.finish(this)
    }

    /**
     * With the keyboard up, the empty view keeps only horizontal centering; onKeyboardHide
     * restores full centering.
     */
    override fun onKeyboardShow() {
        App.post {
            llEmptyParent.gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    override fun onKeyboardHide() {
        App.post {
            llEmptyParent.gravity = Gravity.CENTER
        }
    }

}
