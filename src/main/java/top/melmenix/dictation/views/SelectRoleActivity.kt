/*
 * Collects a child's name, parent role, region, school, grade and class, and submits the role
 * choice to the server. Each picker writes a selected* field and then calls updateFormParams,
 * which rebuilds formParams and recolours the save button; submitRole later reads only formParams.
 * Province and city come from a bundled JSON asset, areas come from the area API and are cached
 * per city, roles come from the current user or the role API, and schools come back from
 * ChoiceSchoolActivity. One shared popup serves all five pickers, and popupType tells its callback
 * which list was picked from.
 */
package top.melmenix.dictation.views

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.gson.Gson
import navigation.ActivityUtils
import app.network.getApi
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.beforeTextChanged
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.GsonDataUtil
import top.melmenix.common.util.StringUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActNewUserinfoBinding
import top.melmenix.dictation.models.AreaListParams
import top.melmenix.dictation.models.ChooseRoleParams
import top.melmenix.dictation.models.ClassBean
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.IdParams
import top.melmenix.dictation.models.ProvinceModel
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.SingleListPopupWindow

/**
 * 选择家长角色页面
 *
 * 用户填写孩子称呼并选择家长角色后提交保存，成功后跳转 TabPages
 */
class SelectRoleActivity : SimpleActivity(){

    @ArgName
    private var isFromLogin = false

    private lateinit var binding: ActNewUserinfoBinding
    /** Read on first use: initView's default fill already looks the provinces up, before initData runs. */
    private val provinces: List<ProvinceModel> by lazy {
        Gson().fromJson(GsonDataUtil.getJson(this, "province_cities.json"), Array<ProvinceModel>::class.java).toList()
    }

    private var selectedProvince: ProvinceModel? = null
    private var selectedCity: IdAndNameBean? = null
    private var selectedArea: IdAndNameBean? = null
    private var selectedGrade: IdAndNameBean? = null
    private var selectedSchool: IdAndNameBean? = null
    /**
     * Starts preselected with id 10, so entering a child name alone is enough to make the form
     * submittable.
     */
    private var selectedRole: IdAndNameBean? = IdAndNameBean("本人", 10, true, 10)
    /**
     * Registered in initListener; the school click handler launches it, so initListener must run
     * before any school tap.
     */
    private lateinit var schoolLauncher: ActivityResultLauncher<Intent>

    /**
     * Created on the first picker tap and reused afterwards with new data, so only one dropdown
     * instance exists.
     */
    private var optionPopup: SingleListPopupWindow? = null
    /**
     * 0 province, 1 city, 2 area, 3 role, 4 grade; set before every show so the single callback
     * knows which list the index refers to.
     */
    private var popupType = 0
    /**
     * Keyed by city id; filled by restoreRegion and by area API responses, so reopening the area
     * picker for the same city makes no request.
     */
    private val areaCache = HashMap<Long, List<IdAndNameBean>>()
    /**
     * Built only by updateFormParams and read by submitRole; an empty map means no role was
     * selected.
     */
    private val formParams = HashMap<String, Any>()

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View {
        binding = ActNewUserinfoBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int = R.layout.act_new_userinfo

    override fun initData() {
        // 恢复用户已有地区信息
        val curUser = DictationApplication.curUser
        // Runs after the default fill in initView, so a valid stored area_code replaces the
        // default region; a blank or invalid one leaves the defaults in place.
        restoreRegion(curUser?.area_code, curUser?.area_list)
    }

    override fun initListener() {
        super.initListener()
        schoolLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The school picker returns its choice as a Serializable under the key "school"; a
                // cancelled or non-OK result leaves the previous school untouched.
                selectedSchool = it.data?.getSerializableExtra("school") as? IdAndNameBean
                selectedSchool?.let { s -> binding.tvSchoolName.text = s.name }
                updateFormParams()
            }
        }
    }

    override fun initView() {
        binding.ivBack.setGone(!isFromLogin)
        binding.tvParent.text = selectedRole?.name

        // 省份选择
        binding.tvProvince.delayClick {
            if (optionPopup?.isShowing == true) return@delayClick
            // The popup list is built from provinces in the same order, so this index is also
            // valid for provinces[idx] in the callback.
            val idx = if (selectedProvince != null) provinces.indexOf(selectedProvince) else -1
            showOptionPopup(0, provinces.map { p -> IdAndNameBean(p.name, p.id) }, idx, it)
        }

        // 城市选择
        binding.tvCity.delayClick {
            if (optionPopup?.isShowing == true) return@delayClick
            // City cannot be chosen before a province, because the city list belongs to the
            // selected province.
            val prov = selectedProvince ?: return@delayClick
            val idx = if (selectedCity != null) prov.cities.indexOf(selectedCity) else -1
            showOptionPopup(1, prov.cities.map { c -> IdAndNameBean(c.name, c.id) }, idx, it)
        }

        // 区县选择
        binding.tvArea.delayClick {
            if (optionPopup?.isShowing == true) return@delayClick
            if (selectedProvince == null || selectedCity == null) return@delayClick
            val cityId = selectedCity!!.id
            val cached = areaCache[cityId]
            if (cached != null) {
                val idx = if (selectedArea != null) cached.indexOf(selectedArea) else -1
                showOptionPopup(2, cached, idx, it)
            } else {
                // On success the list is cached and shown with no preselected entry; on failure
                // only a toast appears and the cache stays empty, so the next tap tries again.
                getApi().area(AreaListParams(cityId)).withActionLoading().subscribe({ resp ->
                    resp.data?.let { areas ->
                        areaCache[selectedCity!!.id] = areas
                        showOptionPopup(2, areas, -1, it)
                    }
                }, { e -> e.printStackTrace(); toast("获取区县列表失败") }).removeOnDestroy(this)
            }
        }

        // 家长角色选择
        binding.tvParent.delayClick {
            // Uses the cached role list when present; otherwise it fetches the list, stores it on
            // the user and preselects the role with id 10 before showing it.
            val roleList = DictationApplication.curUser!!.role_list
            if (roleList.isNullOrEmpty()) {
                getApi().roleList(IdParams(DictationApplication.curUser!!.uid)).withActionLoading().subscribe({ resp ->
                    DictationApplication.curUser!!.role_list = resp.data?.role_list?.toMutableList()
                    DictationApplication.curUser!!.save()
                    DictationApplication.curUser!!.role_list?.let { list ->
                        list.forEach { r -> if (r.id.toInt() == 10) selectedRole = r }
                        showOptionPopup(3, list, if (selectedRole != null) list.indexOf(selectedRole) else -1, it)
                    }
                }, { e -> e.printStackTrace() }).removeOnDestroy(this)
            } else {
                // indexOf gives -1 when the current role has no equal entry in the list.
                showOptionPopup(3, roleList, if (selectedRole != null) roleList.indexOf(selectedRole) else -1, it)
            }
        }

        // 年级选择
        binding.tvGrade.delayClick {
            val list = DictationApplication.gradeList!!
            showOptionPopup(4, list, if (selectedGrade != null) list.indexOf(selectedGrade) else -1, it)
        }

        // 学校选择
        binding.tvSchoolName.delayClick {
            val intent = Intent(this, ChoiceSchoolActivity::class.java)
            // May put a null area id when no area is selected yet.
            intent.putExtra("area_id", selectedArea?.id)
            intent.putExtra("school", selectedSchool)
            schoolLauncher.launch(intent)
        }

        // 学生姓名输入
        binding.etStuName.beforeTextChanged { _, _, _, _ ->
            Handler(Looper.getMainLooper()).postDelayed({
                updateFormParams()
            }, 100)
        }

        // 保存按钮
        binding.rtvSave.delayClick {
            // The button colour doubles as the validity flag: updateFormParams sets en_color2 only
            // when both a role and a non-empty name are present.
            if (binding.rtvSave.delegate.backgroundColor == ContextCompat.getColor(this, R.color.en_color2)) {
                submitRole()
            } else {
                toast("请输入孩子称呼和选择角色后保存")
            }
        }

        // 随机填充
        binding.tvRandom.delayClick {
            // Repeats the default fill below, then also sets the role with id 10, the class "1"
            // and a random name, and rebuilds the form.
            restoreRegion("110101", DictationApplication.curUser?.area_list0)

            DictationApplication.curUser?.school_list0?.find { s -> s.id.toInt() == 384664 }?.let { s -> selectedSchool = s }
            selectedSchool?.let { s -> binding.tvSchoolName.text = s.name }

            val grades = DictationApplication.gradeList
            grades?.forEach { g -> if (g.id.toInt() == 7) selectedGrade = g }
            binding.tvGrade.text = selectedGrade?.name

            binding.etClass.setText("1")

            DictationApplication.curUser?.role_list?.forEach { r -> if (r.id.toInt() == 10) selectedRole = r }
            binding.tvParent.text = selectedRole?.name

            binding.etStuName.setText("随机" + StringUtils.getRandomName(4))
            updateFormParams()
        }

        // 返回
        binding.ivBack.delayClick {
            ActivityUtils.finish(this)
        }

        // 默认填充地区、学校和年级
        restoreRegion("110101", DictationApplication.curUser?.area_list0)
        DictationApplication.curUser?.school_list0?.find { s -> s.id.toInt() == 384664 }?.let { s -> selectedSchool = s }
        selectedSchool?.let { s -> binding.tvSchoolName.text = s.name }

        val grades = DictationApplication.gradeList
        grades?.forEach { g -> if (g.id.toInt() == 7) selectedGrade = g }
        binding.tvGrade.text = selectedGrade?.name
        binding.etClass.setText("1")
    }

    /**
     * 根据地区编码回溯省、市、区选中状态
     */
    fun restoreRegion(areaCode: String?, areaList: List<IdAndNameBean>?) {
        // Codes of any other length skip matching, but the labels below are still refreshed from
        // whatever province and city were already selected.
        if (!areaCode.isNullOrBlank() && areaCode.length == 6) {
            try {
                // The first two digits give the province id and the first four the city id, e.g.
                // "110101" gives 11 and 1101.
                val provId = areaCode.substring(0, 2).toLong()
                val cityId = areaCode.substring(0, 4).toLong()
                // The labelled break stops the search at the first matching city; a matching
                // province with no matching city stays selected and the loop keeps going.
                provinceLoop@ for (prov in provinces) {
                    if (prov.id != provId) continue
                    selectedProvince = prov
                    for (city in prov.cities) {
                        if (city.id == cityId) {
                            selectedCity = city
                            break@provinceLoop
                        }
                    }
                }
                // The area is matched on the whole six-digit code as a number; a non-numeric code
                // throws and is caught below, keeping any earlier matches.
                areaList?.find { area -> area.id == areaCode.toLong() }?.let { area -> selectedArea = area }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (selectedProvince != null && selectedCity != null) {
            binding.tvProvince.text = selectedProvince!!.name
            binding.tvCity.text = selectedCity!!.name
            binding.tvArea.text = selectedArea?.name
            // Seeding the cache with the given list lets the area picker open without a request
            // for this city.
            areaList?.let { areaCache[selectedCity!!.id] = it }
        }
    }

    /**
     * 弹出选项列表弹窗
     */
    private fun showOptionPopup(type: Int, list: List<IdAndNameBean>, selectedIdx: Int, anchor: android.view.View) {
        popupType = type
        if (optionPopup == null) {
            // The callback is built once on the first show and captures no parameters, so it
            // relies on popupType and the current selections to map the index.
            optionPopup = SingleListPopupWindow(this, list, selectedIdx, screenHeight() / 2) { idx ->
                when (popupType) {
                    0 -> {
                        selectedProvince = provinces[idx]
                        binding.tvProvince.text = selectedProvince!!.name
                        // A new province invalidates the city and area chosen under the old one.
                        selectedCity = null; selectedArea = null
                        binding.tvCity.text = null; binding.tvArea.text = null
                    }
                    1 -> {
                        selectedCity = selectedProvince!!.cities[idx]
                        binding.tvCity.text = selectedCity!!.name
                        selectedArea = null; binding.tvArea.text = null
                    }
                    2 -> {
                        // safeGet tolerates an index outside the cached list for the current city.
                        selectedArea = areaCache[selectedCity!!.id]?.safeGet(idx)
                        binding.tvArea.text = selectedArea?.name
                    }
                    3 -> {
                        DictationApplication.curUser!!.role_list?.let { roles ->
                            selectedRole = roles[idx]
                            binding.tvParent.text = selectedRole?.name
                        }
                    }
                    4 -> {
                        val gradeList = DictationApplication.gradeList
                        gradeList?.let {
                            selectedGrade = it[idx]
                            binding.tvGrade.text = selectedGrade?.name
                        }
                    }
                }
                updateFormParams()
            }
        } else {
            // Later shows only swap the data; the callback built on the first show stays in place.
            optionPopup!!.setData(list, selectedIdx)
        }
        optionPopup?.showAsDropDown(anchor, -10, -10, Gravity.START)
    }

    /**
     * 更新表单参数并控制保存按钮状态
     */
    fun updateFormParams() {
        formParams.clear()
        // Starts grey, so any early return leaves the save button in its disabled look.
        binding.rtvSave.delegate.setBackgroundColor(Color.parseColor("#CCCCCC"))

        val stuName = binding.etStuName.text.toString().replace("\n", "").trim()

        if (selectedRole == null) return
        // Role, area and school are recorded even when the name is still empty, but only a
        // non-empty name turns the button active.
        formParams["role_id"] = selectedRole?.id ?: 10L
        selectedArea?.let { formParams["area_code"] = it.id }
        selectedSchool?.let { formParams["school_id"] = it.id; formParams["school_name"] = it.name }
        if (stuName.isEmpty()) return

        formParams["name"] = stuName
        binding.rtvSave.delegate.setBackgroundColor(ContextCompat.getColor(this, R.color.en_color2))
    }

    /**
     * 提交角色保存，成功后跳转 TabPages
     */
    private fun submitRole() {
        // Empty means no role was selected; the save click already requires the active colour,
        // which implies a role and a name.
        if (formParams.size == 0) return
        formParams["encryptionType"] = 0
        val params = ChooseRoleParams(
            formParams["area_code"] as Long?,
            formParams["school_id"] as Long?,
            formParams["school_name"] as String?,
            formParams["sub_class"] as? List<ClassBean>,
            (formParams["role_id"] as? Long)?.toInt(),
            formParams["name"] as String?
        )
        getApi().choose(params).withActionLoading()
            .subscribe({
                // On success the user's coupons, new-user flag and role are updated and saved,
                // then TabPagesActivity opens with CLEAR_TOP; errors are only printed.
                val user = DictationApplication.curUser ?: return@subscribe
                user.couponList = it.data?.coupon_list?.toMutableList()
                user.is_new = 0
                val roleId = formParams["role_id"] as Long
                // Rebuilt from the submitted role id, keeping the displayed name, or an empty name
                // if none was selected.
                val role = IdAndNameBean(selectedRole?.name.orEmpty(), roleId)
                selectedRole = role
                user.role = role
                user.role_id = roleId.toInt()
                user.save()
                go2Next(TabPagesActivity::class.java, ActivityFlag.CLEAR_TOP.withBundle(Bundle()))
            }, { it.printStackTrace() })
            .removeOnDestroy(this)
    }
}
