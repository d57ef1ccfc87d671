/*
 * Runs one screen that creates or edits either a class (isClass set) or a child account, and reads
 * the mode from intent arguments, where -1 in childId or classId means a new record. initView
 * copies the stored record's region ids, school and names from the application-wide class or child
 * list. initData then loads the region lists and matches those ids to fill the labels. Each picker
 * choice clears the lower levels and the school and fetches the next level, and the school comes
 * back from a separate activity. Saving validates the input, uploads a newly picked avatar first,
 * sends the request, posts an event and closes the screen.
 */
package top.melmenix.dictation.views

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import navigation.ActivityUtils
import app.network.api
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.databinding.ActEditClassBinding
import top.melmenix.dictation.models.AddChildEvent
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.ChildListBean
import top.melmenix.dictation.models.CityItem0
import top.melmenix.dictation.models.ClassInfoBean
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.CountryItem
import top.melmenix.dictation.models.EditClassInfoEvent
import top.melmenix.dictation.models.GetCountryCityListBean
import top.melmenix.dictation.models.GetCountryCityListParams
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.UpdateChildBean
import top.melmenix.dictation.models.UpdateChildParams
import top.melmenix.dictation.models.UpdateClassBean
import top.melmenix.dictation.models.UpdateClassParams
import top.melmenix.dictation.widgets.SelectChildOrClassModel
import top.melmenix.dictation.widgets.SingleListPopupWindow
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.loadAvatar
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.logE
import top.melmenix.common.util.removeOnDestroy
import cos.upload.CosService
import cos.upload.UploadCallback
import cos.upload.UploadType
import top.melmenix.common.extension.dp

class AddOrEditClassActivity : SimpleActivity() {
    /**
     * Set in createContentView and read through binding(), which throws if a view is touched
     * before inflation.
     */
    private var binding: ActEditClassBinding? = null

    /**
     * Id of the child being edited; -1 selects the add-account mode in configToolbar and
     * saveClass, and a positive value makes initView look the child up in the application's child
     * list.
     */
    @ArgName
    private var childId: Int = 0

    /**
     * Prefills the student name field, or the teacher name field in class mode.
     */
    @ArgName
    private var childName: String? = null

    //班级id
    @ArgName
    private var classId: Int = 0

    /**
     * Echoed back unchanged inside the AddChildEvent posted after a child is added or edited.
     */
    @ArgName
    private var position: Int = 0

    /**
     * Second class key: when positive, initView matches classList entries by t_class_id, and it is
     * sent unchanged in every class request.
     */
    @ArgName
    private var t_class_id: Int = 0

    /**
     * Chooses between the class branch and the child branch in initView and saveClass.
     */
    @ArgName
    private var isClass: Boolean = false

    /**
     * Created on first use and then reused for every level; later calls only swap its data.
     */
    private var pickerPopup: SingleListPopupWindow? = null

    /**
     * Level the open popup is choosing. It is a field because the popup's selection callback is
     * built once and must read the level that is current at the moment of the pick.
     */
    private var pickerType = 0

    /**
     * Starting country id for the initial region load; initView overwrites it with the stored
     * record's country when editing.
     */
    private var countryId = 186
    /**
     * Region ids per level, 0 meaning unset; all four go out with every save, and the deepest
     * non-zero one becomes the region id for the school chooser and the request.
     */
    private var provinceId = 0
    private var cityId = 0
    private var areaId = 0

    /**
     * Items that match the ids above, set by the initial load or a picker choice and used to find
     * each list's current index.
     */
    private var selectedCountry: CountryItem? = null
    private var selectedProvince: CityItem0? = null
    private var selectedCity: CityItem0? = null
    private var selectedArea: CityItem0? = null
    private var selectedSchool: IdAndNameBean? = null

    /**
     * Lists as last returned by the server; picker positions index straight into these, so they
     * must still be the lists the popup rows were built from.
     */
    private var countryList: List<CountryItem>? = null
    private var provinceList: List<CityItem0>? = null
    private var cityList: List<CityItem0>? = null
    private var areaList: List<CityItem0>? = null

    /**
     * Avatar address passed in when editing; it is used as the request image only when no new
     * avatar was uploaded.
     */
    @ArgName
    private var imgUrl: String? = null
    /**
     * Address returned by the upload; reset to null on every new pick so saveClass knows the
     * picked image still needs uploading.
     */
    private var avatarUrl: String? = null
    private var childItem: ChildListBean? = null
    private var classItem: ClassListBean? = null

    /**
     * Content uri of the last picked image; together with a null avatarUrl it makes saveClass
     * upload before saving.
     */
    private var pickMediaUri: Uri? = null
    /**
     * Assigned inside initListener; launching it from onSchoolClick before that would throw
     * because the property is lateinit.
     */
    private lateinit var schoolLauncher: ActivityResultLauncher<Intent>

    /**
     * Prefilled from the stored record and shown as the school label; the delete success toast
     * also quotes it.
     */
    private var schoolName = ""
    private var className = ""
    /**
     * Sent unchanged in every class request.
     */
    private var classAlias = ""
    private var selectedSchoolName = ""

    private val countryCityCache = HashMap<Long, List<IdAndNameBean>>()

    // 选择头像
    private val pickMediaLauncher = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        onAvatarPicked(uri)
    }

    /**
     * The checks run in order, so childId -1 wins over classId -1, and an edit with a positive
     * childId but isClass set falls through to the class-edit title.
     */
    override fun configToolbar(): ToolbarConfig = if (childId == -1) {
        IToolbar.simpleToolbarConfig(title = "新增听写账户")
    } else if (classId == -1) {
        IToolbar.simpleToolbarConfig(title = "新增班级")
    } else if (childId > 0 && !isClass) {
        IToolbar.simpleToolbarConfig(title = "修改听写账户")
    } else {
        IToolbar.simpleToolbarConfig(title = "修改班级")
    }

    /**
     * Keeps the binding so binding() can reach the views later.
     */
    override fun createContentView(layoutInflater: LayoutInflater, root: ViewGroup?): View? {
        binding = ActEditClassBinding.inflate(layoutInflater, root, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = top.melmenix.dictation.R.layout.act_edit_class

    /**
     * A parent id of 0 requests the full starting data set, built from the current country,
     * province, city and area ids.
     */
    override fun initData() {
        loadCountryCity(0, 0)
    }

    override fun initListener() {
        super.initListener()
        // Each clickable row passes its view to a handler that uses it as the popup anchor.
        binding().tvCountry0.delayClick {
            onCountryClick(it)
        }
        binding().tvProvince.delayClick {
            onProvinceClick(it)
        }
        binding().tvCity.delayClick {
            onCityClick(it)
        }
        binding().tvArea.delayClick {
            onAreaClick(it)
        }
        binding().tvSchoolName.delayClick {
            onSchoolClick(it)
        }
        binding().rtvSave.delayClick {
            onSaveClick(it)
        }
        binding().tvDelClass.delayClick {
            onDeleteClassClick(it)
        }

        binding().rivAvatar.delayClick {
            onAvatarClick(it)
        }
        // Registered here, not as a field, so this must run before the activity starts, which the
        // Activity Result API requires of every launcher.
        schoolLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onSchoolResult(result)
        }
    }

    /**
     * Both branches copy region ids, school and class name from the cached record into fields, so
     * the later region load can match them to list items.
     */
    override fun initView() {
        if (isClass) {
            binding().clStuName.setGone(false)
            // Every entry is checked and a later match overwrites an earlier one; for each entry a
            // positive t_class_id is tried before classId.
            DictationApplication.classList?.forEach {
                if (t_class_id > 0 && it.t_class_id == t_class_id) {
                    classItem = it
                    countryId = it.country_id
                    provinceId = it.province_id
                    cityId = it.city_id
                    areaId = it.area_id
                    schoolName = it.school_name ?: ""
                    className = it.class_name
                    selectedSchool = IdAndNameBean(it.school_name ?: "", it.school_id.toLong())
                } else if (classId > 0 && it.class_id == classId) {
                    classItem = it
                    countryId = it.country_id
                    provinceId = it.province_id
                    cityId = it.city_id
                    areaId = it.area_id
                    schoolName = it.school_name ?: ""
                    className = it.class_name
                    selectedSchool = IdAndNameBean(it.school_name ?: "", it.school_id.toLong())
                }
            }
            // Only an existing class, with either key positive, gets the delete row flag set here.
            if (classId > 0 || t_class_id > 0) {
                binding().rlDelClass.setGone(true)
            }
            binding().clTName.setGone(true)
            // In class mode the name argument fills the teacher name field.
            binding().etTName.setText(childName)
            binding().etClass.setText(className)
            logE("visionText AddOrEditClassActivity classItem $classItem")
        } else {
            binding().clStuName.setGone(true)
            // A childId that is not positive skips the lookup, so a new account starts with empty
            // fields and the default avatar.
            if (childId > 0) {
                DictationApplication.childList?.forEach {
                    if (it.child_id == childId) {
                        childItem = it
                        countryId = it.country_id
                        provinceId = it.province_id
                        cityId = it.city_id
                        areaId = it.area_id
                        schoolName = it.school_name ?: ""
                        className = it.class_name
                        logE("visionText AddOrEditClassActivity childItem $childItem")
                        selectedSchool = IdAndNameBean(it.school_name ?: "", it.school_id.toLong())
                    }
                }
                binding().etStuName.setText(childName)
                binding().etClass.setText(className)
                // A passed image is loaded with the default child avatar as its fallback.
                if (imgUrl != null) {
                    binding().rivAvatar.loadAvatar(imgUrl, top.melmenix.dictation.R.mipmap.ic_default_cn_child_avatar)
                }
            }
            logE("visionText AddOrEditClassActivity childItem $childItem")
        }
        // Stays empty when no record matched or the record had no school name.
        binding().tvSchoolName.text = schoolName
    }

    /**
     * Country rows show the name with the English name appended; a missing list ends the click
     * without a popup.
     */
    private fun onCountryClick(v: View) {
        if (pickerPopup?.isShowing == true) return
        logE("visionText countries $countryList")
        // Gives -1 when nothing is chosen yet, and indexOf also gives -1 when the chosen item is
        // not in a newly loaded list.
        val index = if (selectedCountry != null) countryList?.indexOf(selectedCountry) else -1
        val countries = countryList?.map {
            IdAndNameBean(it.name + " " + it.english_name, it.id.toLong())
        } ?: return
        showPickerPopup(PICK_TYPE_COUNTRY, countries!!, index!!, v)
    }

    /**
     * Province rows show the name alone; index -1 marks no current choice.
     */
    private fun onProvinceClick(v: View) {
        if (pickerPopup?.isShowing == true) return
        val index = if (selectedProvince != null) provinceList?.indexOf(selectedProvince) else -1
        val provinces = provinceList?.map {
            IdAndNameBean(it.name, it.id.toLong())
        }
        showPickerPopup(PICK_TYPE_PROVINCE, provinces!!, index!!, v)
    }

    private fun onCityClick(v: View) {
        if (pickerPopup?.isShowing == true) return
        // The city picker opens only after a province is chosen, and highlights row 0 by default.
        if (selectedProvince != null) {
            val index = if (selectedCity != null) cityList?.indexOf(selectedCity) else 0
            val cities = cityList?.map {
                IdAndNameBean(it.name, it.id.toLong())
            }
            showPickerPopup(PICK_TYPE_CITY, cities!!, index!!, v)
        }
    }

    private fun onAreaClick(v: View) {
        if (pickerPopup?.isShowing == true) return
        // The area picker needs both a province and a city to be chosen.
        if (selectedProvince != null && selectedCity != null) {
            val index = if (selectedArea != null) areaList?.indexOf(selectedArea) else 0
            val areas = areaList?.map {
                IdAndNameBean(it.name, it.id.toLong())
            }
            showPickerPopup(PICK_TYPE_AREA, areas!!, index!!, v)
        }
    }

    private fun onSchoolClick(view: View) {
        logE("visionText curArea $selectedArea")
        val intent = Intent(this, ChoiceSchoolActivity::class.java)
        // The deepest non-zero region goes out under "area_id"; e.g. area 0, city 45, province 12
        // sends 45, and with all three at 0 it falls back to countryId.
        intent.putExtra("area_id"
            , if (areaId > 0) areaId else if (cityId > 0) cityId else if (provinceId > 0) provinceId else countryId
        )
        // The current school goes along so the chooser can start from it.
        intent.putExtra("school", selectedSchool)
        schoolLauncher.launch(intent)
    }

    /**
     * saveClass may first upload the avatar and then run again once the upload finishes.
     */
    private fun onSaveClick(v: View) {
        logE("PhotoPicker", "rtvSave.delayClick pickMediaUri $pickMediaUri ${pickMediaUri != null && avatarUrl == null}")
        saveClass()
    }

    /**
     * Delete is an updateClass request with action code 3, beside 1 for add and 2 for edit in
     * saveClass; it keys on classId and t_class_id and sends empty names and zero region and
     * school ids.
     */
    private fun onDeleteClassClick(v: View) {
        val req = UpdateClassParams(
            DictationApplication.uid,
            DictationApplication.childId,
            3,
            classId,
            "",
            t_class_id,
            classAlias,
            0,
            0,
            "",
            "",
            countryId,
            provinceId,
            cityId,
            areaId,
        )
        // Shows the loading indicator and is disposed with the activity; errors are only printed.
        api.updateClass(req).withActionLoading()
            .subscribe({
                onDeleteClassSuccess(it)
            }, { error ->
                error.printStackTrace()
            })
            .removeOnDestroy(this)
    }

    /**
     * Limits the system picker to images; the result arrives in onAvatarPicked.
     */
    private fun onAvatarClick(v: View) {
        pickMediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
    }

    /**
     * A cancelled result keeps the old school; an OK result without the extra sets selectedSchool
     * to null but leaves the label as it was.
     */
    private fun onSchoolResult(result: ActivityResult) {
        if (result.resultCode == RESULT_OK) {
            selectedSchool = result.data?.getSerializableExtra("school") as? IdAndNameBean
            selectedSchool?.let {
                binding().tvSchoolName.text = it.name
            }
        }
    }

    /**
     * Ignores results with no uri or that arrive while the activity is finishing or destroyed.
     * Clearing avatarUrl forces a fresh upload at the next save, even if an earlier image was
     * already uploaded.
     */
    private fun onAvatarPicked(uri: Uri?) {
        if (!isFinishing && !isDestroyed && uri != null) {
            binding().rivAvatar.setImageURI(uri)
            pickMediaUri = uri
            avatarUrl = null
            logE("PhotoPicker", "Selected URI: $uri")
        }
    }

    /**
     * 展示单列 PopupWindow 选择器
     * @param type PICK_TYPE_COUNTRY / PICK_TYPE_PROVINCE / PICK_TYPE_CITY / PICK_TYPE_AREA
     * @param data 展示数据
     * @param currentIndex 当前选中项
     * @param anchor 锚点 View
     */
    private fun showPickerPopup(type: Int, data: List<IdAndNameBean>, currentIndex: Int, anchor: View) {
        // Set before the popup is built or reused so the shared callback sends the chosen position
        // to the right level.
        pickerType = type
        if (pickerPopup == null) {
            // Bound once; positions line up with the level's list because every data list handed
            // in is mapped from that list in the same order.
            pickerPopup = SingleListPopupWindow(this, data, currentIndex) { position ->
                when (pickerType) {
                    PICK_TYPE_COUNTRY -> {
                        val item = countryList?.get(position)
                        // Picking the current item again does nothing, so lower levels and the
                        // school survive a repeated choice.
                        if (selectedCountry?.id != item?.id) {
                            selectedCountry = item
                            countryId = item?.id ?: 0
                            // The country id becomes the parent for the province list, type 1.
                            loadCountryCity(selectedCountry?.id, 1)
                            // Shows only the name here, while the initial load shows the name plus
                            // the English name.
                            binding().tvCountry0.text = selectedCountry!!.name
                            selectedProvince = null
                            selectedCity = null
                            selectedArea = null
                            provinceId = 0
                            cityId = 0
                            areaId = 0
                            // Lower labels and the school are cleared because they belonged to the
                            // old country.
                            binding().tvProvince.text = null
                            binding().tvCity.text = null
                            binding().tvArea.text = null
                            selectedSchool = null
                            binding().tvSchoolName.text = null
                            // Each row flag comes from max_level: the province row from at least
                            // 1, the city row from at least 2, the area row from at least 3. With
                            // max_level 2, province and city get true and area gets false.
                            selectedCountry?.let { country ->
                                binding().clProvince.setGone(country.max_level >= 1)
                            }
                            selectedCountry?.let { country ->
                                binding().clCity.setGone(country.max_level >= 2)
                            }
                            selectedCountry?.let { country ->
                                binding().clArea.setGone(country.max_level >= 3)
                            }
                        }
                    }

                    PICK_TYPE_PROVINCE -> {
                        val item = provinceList?.get(position)
                        if (selectedProvince?.id != item?.id) {
                            selectedProvince = item
                            provinceId = item?.id ?: 0
                            // The province id becomes the parent for the city list, type 2.
                            loadCountryCity(selectedProvince?.id, 2)
                            binding().tvProvince.text = selectedProvince!!.name
                            selectedCity = null
                            selectedArea = null
                            cityId = 0
                            areaId = 0
                            binding().tvCity.text = null
                            binding().tvArea.text = null
                            selectedSchool = null
                            binding().tvSchoolName.text = null
                            // Applies the same max_level thresholds as the country branch, but
                            // reads the province's own max_level.
                            selectedProvince?.let { province ->
                                binding().clProvince.setGone(province.max_level >= 1)
                            }
                            selectedProvince?.let { province ->
                                binding().clCity.setGone(province.max_level >= 2)
                            }
                            selectedProvince?.let { province ->
                                binding().clArea.setGone(province.max_level >= 3)
                            }
                        }
                    }

                    PICK_TYPE_CITY -> {
                        val item = cityList?.get(position)
                        if (selectedCity?.id != item?.id) {
                            selectedCity = item
                            cityId = item?.id ?: 0
                            // Loads the areas under the chosen city; a city choice leaves the row
                            // flags unchanged.
                            loadCountryCity(selectedCity?.id, 3)
                            binding().tvCity.text = selectedCity!!.name
                            selectedArea = null
                            areaId = 0
                            binding().tvArea.text = null
                            selectedSchool = null
                            binding().tvSchoolName.text = null
                        }
                    }

                    // Area is the last level, so nothing further is loaded and only the school is
                    // reset.
                    PICK_TYPE_AREA -> {
                        val item = areaList?.get(position)
                        if (selectedArea?.id != item?.id) {
                            selectedArea = item
                            areaId = item?.id ?: 0
                            binding().tvArea.text = item?.name
                            selectedSchool = null
                            binding().tvSchoolName.text = null
                        }
                    }
                }
            }
        } else {
            // Reusing the popup replaces its rows and highlighted index with those of the current
            // level.
            pickerPopup?.setData(data, currentIndex)
        }
        // Shown as a drop-down under the anchor with an offset of -10 on both axes.
        pickerPopup?.showAsDropDown(anchor, -10, -10, Gravity.START)
    }

    /**
     * A response without data leaves the screen open and posts nothing.
     */
    private fun onDeleteClassSuccess(result: BaseResponse<UpdateClassBean>) {
        result.data?.let {
            // Posts the returned class id on the event bus before closing.
            EventBusHelper.post(EditClassInfoEvent(it.class_id))
            toast("解散班级（$schoolName）成功")
            ActivityUtils.finish(this)
        }
    }

    /**
     * 加载国家-城市数据
     * @param parentId 上级ID
     * @param type 加载的类型：1 加载省 2 加载市 3 加载区
     */
    private fun loadCountryCity(parentId: Int?, type: Int) {
        // A positive parent fetches one child level; a missing or zero parent sends all current
        // region ids for the starting set, as in initData's call with 0.
        val params = if ((parentId ?: 0) > 0) {
            GetCountryCityListParams(
                uid = DictationApplication.uid,
                child_id = DictationApplication.childId,
                parent_id = parentId
            )
        } else {
            GetCountryCityListParams(
                uid = DictationApplication.uid,
                child_id = DictationApplication.childId,
                parent_id = parentId,
                countryId,
                provinceId,
                cityId,
                areaId
            )
        }
        api.getCountryCityList(params).withActionLoading()
            .subscribe({
                logE("visionText response $it")
                // With a positive parent, type picks which list to replace: 1 provinces, 2 cities,
                // 3 areas; any other type stores nothing.
                it.data?.let { data ->
                    if ((parentId ?: 0) > 0) {
                        when (type) {
                            1 -> {
                                provinceList = data.city_list
                            }

                            2 -> {
                                cityList = data.city_list
                            }

                            3 -> {
                                areaList = data.city_list
                            }
                        }
                    } else {
                        // The starting response fills all four lists and then matches the stored
                        // ids to set the selected items and labels.
                        countryList = data.country_list
                        provinceList = data.provinces
                        cityList = data.cities
                        areaList = data.areas
                        countryList?.forEach { country ->
                            if (country.id == countryId) {
                                selectedCountry = country
                                binding().tvCountry0.text = country.name + " " + country.english_name
                            }
                        }
                        // A level whose id is 0 stays unselected.
                        if (provinceId > 0) {
                            provinceList?.forEach { province ->
                                if (province.id == provinceId) {
                                    selectedProvince = province
                                    binding().tvProvince.text = province.name
                                }
                            }
                        }
                        // City and area rows get setGone(true) when a stored id exists and false
                        // otherwise; the province row is not changed here.
                        if (cityId > 0) {
                            cityList?.forEach { city ->
                                if (city.id == cityId) {
                                    selectedCity = city
                                    binding().tvCity.text = city.name
                                }
                            }
                            binding().clCity.setGone(true)
                        } else {
                            binding().clCity.setGone(false)
                        }
                        logE("visionText city_id $cityId area_id $areaId")
                        if (areaId > 0) {
                            areaList?.forEach { area ->
                                if (area.id == areaId) {
                                    selectedArea = area
                                    binding().tvArea.text = area.name
                                }
                            }
                            binding().clArea.setGone(true)
                        } else {
                            binding().clArea.setGone(false)
                        }
                        logE("visionText curArea $selectedArea")
                    }
                }
            }, {
                // On failure the lists and labels stay as they were.
                it.printStackTrace()
            })
            .removeOnDestroy(this)
    }

    /**
     * As with delete, a response without data posts nothing and keeps the screen open.
     */
    private fun onAddClassSuccess(result: BaseResponse<UpdateClassBean>) {
        result.data?.let {
            EventBusHelper.post(EditClassInfoEvent(it.class_id))
            toast(getString(top.melmenix.dictation.R.string.add_class_success))
            ActivityUtils.finish(this)
        }
    }

    private fun onEditClassSuccess(result: BaseResponse<UpdateClassBean>) {
        result.data?.let {
            EventBusHelper.post(EditClassInfoEvent(it.class_id))
            toast(getString(top.melmenix.dictation.R.string.edit_class_info_success))
            ActivityUtils.finish(this)
        }
    }

    /**
     * Builds the list entry from request values (name, image, school name) plus the ids the server
     * returned, and posts it with the incoming position.
     */
    private fun onAddChildSuccess(req: UpdateChildParams, result: BaseResponse<UpdateChildBean>) {
        result.data?.let {
            val item = IdAndNameBean(req.child_name, it.child_id.toLong(), false, null)
            val cls = SelectChildOrClassModel(item, "", 0, 0, true, req.img_url, it.class_id,
                req.school_name, it.child_bg_id, true)
            EventBusHelper.post(AddChildEvent(position, cls))
            toast(getString(top.melmenix.dictation.R.string.add_child_success))
            ActivityUtils.finish(this)
        }
    }

    /**
     * Same as the add path apart from the toast, so receivers get an edited child as the same
     * event type.
     */
    private fun onEditChildSuccess(req: UpdateChildParams, result: BaseResponse<UpdateChildBean>) {
        result.data?.let {
            val item = IdAndNameBean(req.child_name, it.child_id.toLong(), false, null)
            val cls = SelectChildOrClassModel(item, "", 0, 0, true, req.img_url, it.class_id,
                req.school_name, it.child_bg_id, true)
            EventBusHelper.post(AddChildEvent(position, cls))
            toast("修改孩子信息成功")
            ActivityUtils.finish(this)
        }
    }

    /**
     * Checks run in order (school chosen, class name, then person name), and the first failure
     * shows a tip and stops.
     */
    private fun saveClass() {
        // Line breaks are removed before trimming, so a name made only of spaces and newlines
        // counts as empty.
        val nickName = binding().etClass.text.toString().replace("\n", "").trim()
        val schoolId = selectedSchool?.id ?: 0L
        // Same deepest-level rule as onSchoolClick; e.g. province 12 with city and area at 0 gives
        // 12.
        val curCityId = if (areaId > 0) areaId else if (cityId > 0) cityId else if (provinceId > 0) provinceId else countryId
        val schoolNameText = (selectedSchool?.name ?: "").replace("\n", "").trim()

        if (selectedSchool == null) {
            showBottomTipsView("请选择学校或者手动添加学校。", bottomMargin = 120.dp)
            return
        }

        if (nickName.isEmpty()) {
            showBottomTipsView("请输入班级名称。", bottomMargin = 120.dp)
            return
        }

        // Class mode reads the teacher name field; child mode reads the student name field.
        if (isClass) {
            val userName = binding().etTName.text.toString().trim()

            if (userName.isEmpty()) {
                showBottomTipsView("老师称呼不能为空。", bottomMargin = 120.dp)
                return
            }
            // This local childId is the application's current child and shadows the property.
            val uid = DictationApplication.uid
            val childId = DictationApplication.childId

            // classId -1 adds a class (action 1, class id 0); any other value edits that class
            // (action 2).
            if (classId == -1) {
                val req = UpdateClassParams(
                    uid,
                    childId,
                    1,
                    0,
                    userName,
                    t_class_id,
                    classAlias,
                    curCityId.toInt(),
                    schoolId.toInt(),
                    schoolNameText,
                    nickName,
                    countryId,
                    provinceId,
                    cityId,
                    areaId,
                )
                api.updateClass(req).withActionLoading()
                    .subscribe({
                        onAddClassSuccess(it)
                    }, { error ->
                        error.printStackTrace()
                    })
                    .removeOnDestroy(this)
            } else {
                val req = UpdateClassParams(
                    uid,
                    childId,
                    2,
                    classId,
                    userName,
                    t_class_id,
                    classAlias,
                    curCityId.toInt(),
                    schoolId.toInt(),
                    schoolNameText,
                    nickName,
                    countryId,
                    provinceId,
                    cityId,
                    areaId,
                )
                api.updateClass(req).withActionLoading()
                    .subscribe({
                        onEditClassSuccess(it)
                    }, { error ->
                        error.printStackTrace()
                    })
                    .removeOnDestroy(this)
            }
        } else {
            val userName = binding().etStuName.text.toString().trim()

            if (userName.isEmpty()) {
                showBottomTipsView("用户称呼不能为空。", bottomMargin = 120.dp)
                return
            }

            // childId -1 adds an account (action 1 with ids 0); otherwise the edit sends childId
            // and classId with action 2.
            if (childId == -1) {
                // A picked image not yet uploaded goes to uploadAvatar, which sets avatarUrl and
                // calls saveClass again, so the second pass reaches the request.
                if (pickMediaUri != null && avatarUrl == null) {
                    uploadAvatar()
                    return
                }
                // Image order: the new upload, then the passed imgUrl, then an empty string.
                val img = avatarUrl ?: imgUrl ?: ""
                val req = UpdateChildParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    1,
                    0,
                    0,
                    userName,
                    img,
                    curCityId.toInt(),
                    schoolId.toInt(),
                    schoolNameText,
                    0,
                    nickName,
                    countryId,
                    provinceId,
                    cityId,
                    areaId,
                )
                api.updateChild(req).withActionLoading()
                    .subscribe({
                        onAddChildSuccess(req, it)
                    }, { error ->
                        error.printStackTrace()
                    })
                    .removeOnDestroy(this)
            } else {
                if (pickMediaUri != null && avatarUrl == null) {
                    uploadAvatar()
                    return
                }
                val img = avatarUrl ?: imgUrl ?: ""
                val req = UpdateChildParams(
                    DictationApplication.uid,
                    DictationApplication.childId,
                    2,
                    childId,
                    classId,
                    userName,
                    img,
                    curCityId.toInt(),
                    schoolId.toInt(),
                    schoolNameText,
                    0,
                    nickName,
                    countryId,
                    provinceId,
                    cityId,
                    areaId,
                )
                api.updateChild(req).withActionLoading()
                    .subscribe({
                        onEditChildSuccess(req, it)
                    }, { error ->
                        error.printStackTrace()
                    })
                    .removeOnDestroy(this)
            }
        }
    }

    // 上传头像
    private fun uploadAvatar() {
        // Runs in the activity's lifecycle scope, so the work is cancelled with the activity.
        lifecycleScope.launch {
            // Nothing is shown or sent when no image was picked.
            val uri = pickMediaUri ?: return@launch
            showActionLoading()
            // Decoding and compression run on the IO dispatcher with a 256 by 256 bound and
            // quality 80.
            val stream = withContext(Dispatchers.IO) { compressToStream(uri, 256, 256, 80) }
            // A failed compression hides the loading indicator and ends the save without sending a
            // request.
            if (stream == null) hideActionLoading()
            stream?.use {
                CosService.instance.uploadStreamToCos(UploadType.IMG, it, object : UploadCallback {
                    // Only the ready callback is handled: it hides the loading indicator, keeps
                    // the address and resumes saving.
                    override fun onUrlReady(url: String) {
                        hideActionLoading()
                        avatarUrl = url
                        logE("PhotoPicker", "avatarUploadUrl $avatarUrl")
                        // 头像上传完成后再保存孩子信息
                        saveClass()
                    }
                })
            }
        }
    }

    // 压缩并返回输入流，适合上传
    private suspend fun compressToStream(uri: Uri, reqW: Int = 1080, reqH: Int = 1080, quality: Int = 80): ByteArrayInputStream? {
        // Any error while reading or decoding returns null instead of throwing.
        return try {
            // The first pass reads only the image bounds, without allocating pixels, to size the
            // second pass.
            val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input, null, opts)
            }

            // 计算缩放
            val (w, h) = opts.outWidth to opts.outHeight
            // Sample is the larger ratio rounded up; e.g. 4000 by 3000 with a 256 bound gives
            // ratios 15.625 and about 11.7, so sample 16. Images within the bound keep 1.
            var sample = 1
            if (w > reqW || h > reqH) {
                val wr = w.toFloat() / reqW
                val hr = h.toFloat() / reqH
                sample = ceil(max(wr, hr)).toInt()
            }

            val decodeOpts = BitmapFactory.Options().apply {
                inJustDecodeBounds = false
                inSampleSize = sample
            }
            // The uri is opened again because the first stream was used up by the bounds pass.
            val bmp = contentResolver.openInputStream(uri)?.use { input ->
                BitmapFactory.decodeStream(input, null, decodeOpts)
            }
            if (bmp == null) return null

            val os = ByteArrayOutputStream()
            // Re-encoded as JPEG at the given quality; the bitmap is recycled once its bytes are
            // in memory.
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, os)
            bmp.recycle()
            // Wraps the bytes in an in-memory stream for the uploader.
            ByteArrayInputStream(os.toByteArray())
        } catch (e: Throwable) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Takes the bean's school whose id matches school_id, then writes the current region items,
     * the school and, in class mode, the teacher name into the views.
     */
    private fun fillSchoolInfo(bean: ClassInfoBean) {
        // 取第一个与 school_id 匹配的学校
        bean.school_list?.firstOrNull {
            // The predicate also stores the match; firstOrNull stops at the first hit, so only
            // that school is kept, and a null school_id matches nothing.
            if (bean.school_id != null && it.id == bean.school_id.toLong()) {
                selectedSchool = it
                selectedSchoolName = it.name
            }
            bean.school_id != null && it.id == bean.school_id.toLong()
        }

        binding().tvProvince.setText(selectedProvince?.name)
        binding().tvCity.setText(selectedCity?.name)
        binding().tvArea.setText(selectedArea?.name)
        binding().tvSchoolName.text = selectedSchool?.name
        if (isClass) {
            binding().etTName.setText(bean.t_name)
        }
    }

    /**
     * Throws if called before createContentView has set the binding.
     */
    private fun binding(): ActEditClassBinding = binding!!

    // 文件名从 Uri 获取文件名
    private fun getDisplayName(uri: Uri): String? = contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            // Returns the display name from the first row; no row or no cursor gives null, and a
            // missing column throws.
            val idx = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)
            cursor.getString(idx)
        } else null
    }

    /**
     * Only logs the callback before passing it to the base class.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        logE("PhotoPicker", "onActivityResult requestCode $requestCode resultCode $resultCode")
        super.onActivityResult(requestCode, resultCode, intent)
    }

    /**
     * Level codes stored in pickerType; country uses -1 so it differs from the other three.
     */
    companion object {
        private const val PICK_TYPE_PROVINCE = 0
        private const val PICK_TYPE_CITY = 1
        private const val PICK_TYPE_AREA = 2
        private const val PICK_TYPE_COUNTRY = -1
    }
}
