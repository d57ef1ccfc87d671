/*
 * Collects a child's details and sends them to the server through apiClient.addChild. Province,
 * city and district come from one shared popup list; the school comes back from
 * ChoiceSchoolActivity; the grade uses its own popup. initData parses the bundled province JSON.
 * District lists are fetched per city and cached in areaMap. Choosing a province clears the city
 * and district, and choosing a city clears the district. Saving takes two passes when a photo was
 * picked: addChild first uploads the avatar, and the upload callback calls addChild again with the
 * URL set.
 */
package top.melmenix.dictation.views

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import com.google.gson.Gson

import top.melmenix.common.util.removeOnDestroy

import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.screenHeight
import top.melmenix.common.extension.setGone
import top.melmenix.common.extension.loadAvatar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.util.GsonDataUtil
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.apiservices.apiClient
import top.melmenix.dictation.databinding.ActEditClassBinding
import grades.GradeData
import top.melmenix.dictation.models.AddChildParams
import top.melmenix.dictation.models.AreaListParams
import top.melmenix.dictation.models.IdAndNameBean
import top.melmenix.dictation.models.ProvinceModel
import top.melmenix.dictation.photopicker.PhotoPicker
import top.melmenix.dictation.utils.tencent_cloud.CosService
import cos.upload.UploadType
import top.melmenix.dictation.utils.tencent_cloud.UploadsListener
import top.melmenix.dictation.widgets.SingleListPopupWindow

class AddChildActivity : SimpleActivity() {
    private lateinit var schoolLauncher: ActivityResultLauncher<Intent>
    private var _binding: ActEditClassBinding? = null

    /**
     * Throws if read before createContentView has set the backing field.
     */
    val binding: ActEditClassBinding get() = _binding!!

    /**
     * Caches district lists from the area request, keyed by city id, so reopening the district
     * list for a city needs no second request.
     */
    private val areaMap: HashMap<Long, List<IdAndNameBean>> = HashMap()
    /**
     * One popup serves all three location levels; selectType tells its callback which level the
     * clicked position belongs to.
     */
    private var selectPpw: SingleListPopupWindow? = null
    private lateinit var provinces: List<ProvinceModel>
    private val grades = ArrayList<IdAndNameBean>()
    private var curProvince: ProvinceModel? = null
    private var curCity: IdAndNameBean? = null
    private var curArea: IdAndNameBean? = null
    private var school: IdAndNameBean? = null
    private var selectType = 0
    /**
     * avatarPath is the local photo picked; avatarUploadUrl stays null until that photo has been
     * uploaded, and a null URL with a path means an upload is still owed.
     */
    private var avatarPath: String? = null
    private var avatarUploadUrl: String? = null

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(getString(R.string.add_child))
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActEditClassBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_edit_class
    }

    override fun initData() {
        val jsonString = GsonDataUtil.getJson(this, "province_cities.json")  //从文件中获取字符串
        val gson = Gson()
        // provinces is lateinit, so the province click handler depends on this parse having run
        // first.
        provinces = gson.fromJson(jsonString, Array<ProvinceModel>::class.java).asList()

        GradeData.fillGrades(grades)
    }

    override fun initListener() {
        super.initListener()
        binding.tvProvince.delayClick {
            // The popup is shared, so a second click while it is open is ignored rather than
            // swapping its data underneath it.
            if (selectPpw?.isShowing == true) return@delayClick
            var index = -1
            if (curProvince != null) {
                // curProvince is always taken from provinces itself, so indexOf finds it; -1 means
                // nothing is highlighted.
                index = provinces.indexOf(curProvince)
            }
            val data =
                provinces.map { IdAndNameBean(it.name, it.id) }
            showSelectView(0, data, index, it)
        }
        binding.tvCity.delayClick {
            if (selectPpw?.isShowing == true) return@delayClick
            if (curProvince == null) return@delayClick
            var index = -1
            if (curCity != null) {
                // curCity is taken from curProvince.cities, so its position is found in that same
                // list.
                index = curProvince?.cities!!.indexOf(curCity)
            }
            val cities = curProvince?.cities ?: return@delayClick
            val data =
                cities.map { IdAndNameBean(it.name, it.id) }
            showSelectView(1, data, index, it)

        }
        binding.tvArea.delayClick {
            if (selectPpw?.isShowing == true) return@delayClick
            if (curProvince == null) return@delayClick
            val cityId = curCity?.id ?: return@delayClick
            // On a cache hit the list shows at once; otherwise it is requested and the popup opens
            // only when the response has data.
            val list = areaMap[cityId]  //通过市拿到区
            if (list != null) {
                val index = if (curArea != null) list.indexOf(curArea) else -1
                showSelectView(2, list, index, it)
            } else {
                val params = AreaListParams(cityId)
                apiClient.area(params).withActionLoading().subscribe({ response ->
                    val data = response.data
                    if (data != null) {
                        // Stored so the next open of this city's districts skips the request; a
                        // null data field shows nothing.
                        areaMap[curCity!!.id] = data
                        showSelectView(2, data, -1, it)
                    }
                }) { e ->
                    toast(e.message ?: e.toString())
                }.removeOnDestroy(this)
            }

        }
        binding.tvSchoolName.delayClick {
            val intent = Intent(this, ChoiceSchoolActivity::class.java)
            // curArea may still be null here, in which case the extra carries no id.
            intent.putExtra("area_id", curArea?.id)
            intent.putExtra("school", school)
            schoolLauncher.launch(intent)
        }
        binding.includedLayout.tvGrade.delayClick {
            // Matches the grade name on screen against the list. The popup position taken is the
            // grade's id, not its index; with no match it stays -1. The first match ends the loop.
            var selectPosition = -1
            for (grade in grades) {
                if (grade.name == binding.includedLayout.tvGrade.text.toString()) {
                    selectPosition = grade.id.toInt()
                }
                if (grade.name == binding.includedLayout.tvGrade.text.toString()) {
                    break
                }
            }
            // One 29 dp row per grade, so 12 grades give a popup 12 × getDp(29) tall.
            val height = (getDp(29) * grades.size)
            SingleListPopupWindow(this, grades, selectPosition, height) { position ->
                binding.includedLayout.tvGrade.text = grades[position].name
            }.showAsDropDown(binding.includedLayout.tvGrade, -10, -10, Gravity.START)
        }
        binding.rtvSave.delayClick {
            addChild()
        }
        binding.rivAvatar.delayClick {
            // Request code 233 is checked again in onActivityResult to pick up the chosen photo.
            PhotoPicker.builder().setPhotoCount(1)
                .setGridColumnCount(3)
                .setShowCamera(true) //是否显示拍照
                .setShowGif(false) //是否显示动态图
                .setPreviewEnabled(true) //是否可以预览
                .start(this, 233)
        }

        schoolLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    // The school screen returns an IdAndNameBean under "school"; the label changes
                    // only when one is present.
                    school = intent?.getSerializableExtra("school") as? IdAndNameBean
                    if (school != null) {
                        binding.tvSchoolName.text = school?.name
                    }
                }
            }
    }

    private fun addChild() {
        // Without a current user the save does nothing.
        val myRole = DictationApplication.curUser ?: return
        // The grade id is found by name from the text shown, so an untouched grade field gives
        // null and blocks the save.
        val gradeId = grades.firstOrNull { it.name == binding.includedLayout.tvGrade.text.toString() }?.id
        val className = binding.includedLayout.etClass.text.toString().replace("\n", "").trim()
        val roleId = myRole.role?.id?.toInt()
        val schoolId = school?.id
        val schoolName = school?.name?.replace("\n", "")?.trim() ?: ""
        val areaId = curArea?.id
        val stuName = binding.etStuName.text.toString().replace("\n", "").trim()
        // Every field is required; if any is missing or blank the method returns with no message.
        if (gradeId != null && className.isNotBlank() && roleId != null && schoolId != null && areaId != null && stuName.isNotBlank() && schoolName.isNotBlank()) {
            // First pass with a new photo: upload it and stop. The upload callback stores the URL
            // and calls this method again, and that pass reaches the request. With no photo, a
            // null URL is sent.
            if (avatarPath != null && avatarUploadUrl == null) {
                uploadAvatar()
                return
            }
            val params = AddChildParams(
                areaId,
                className,
                gradeId.toInt(),
                stuName,
                roleId,
                schoolId.toInt(),
                schoolName,
                avatarUploadUrl
            )
            // removeOnDestroy ties the request to this activity, so a response after the screen is
            // destroyed is not delivered.
            apiClient.addChild(params).withActionLoading().subscribe({
                val idBean = it.data
                // A response without data leaves the screen open with no toast.
                if (idBean != null) {
                    toast(getString(R.string.add_child_success))
                    back2Pre()
                }
            }, {
                it.printStackTrace()
                toast(it.message ?: it.toString())
            }).removeOnDestroy(this)
        }
    }

    private fun showSelectView(
        selectType: Int,
        list: List<IdAndNameBean>,
        selected: Int,
        v: View
    ) {
        // The popup callback is built once and reads this field when an item is clicked, so the
        // type must be stored here rather than captured from the parameter.
        this.selectType = selectType
        // An existing popup only gets new data and a new selection; its callback stays the one
        // created first.
        selectPpw?.let {
            it.setData(list, selected)
        } ?: let {
            selectPpw = SingleListPopupWindow(
                this,
                list,
                selected,
                (screenHeight() / 2)
            ) { position ->
                when (this@AddChildActivity.selectType) {
                    0 -> {
                        // The province list was mapped from provinces in the same order, so the
                        // position indexes provinces directly.
                        curProvince = provinces[position]
                        binding.tvProvince.text = curProvince?.name
                        curCity = null
                        curArea = null
                        binding.tvCity.text = null
                        binding.tvArea.text = null
                    }

                    1 -> {
                        // The city list was built from curProvince.cities, so the same position
                        // picks the city.
                        curCity = curProvince?.cities?.get(position)
                        binding.tvCity.text = curCity?.name
                        curArea = null
                        binding.tvArea.text = null
                    }

                    2 -> {
                        // Level 2 is only shown after its list is in areaMap, so the position is
                        // read from that cached list.
                        val list = areaMap[curCity!!.id]
                        curArea = if (list != null) list.safeGet(position) else null
                        binding.tvArea.text = curArea?.name
                    }
                }
            }
        }

        selectPpw?.showAsDropDown(
            v,
            0,
            -10,
            Gravity.START
        )
    }

    override fun initView() {
        binding.includedLayout.ivAddOrRemove.setGone(false)
        binding.clStuName.setGone(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 233 is the code passed to PhotoPicker in the avatar click handler.
        if (resultCode == Activity.RESULT_OK && requestCode == 233) {
            if (data != null) {
                val photos =
                    data.getSerializableExtra("result_photos") as ArrayList<String?>?
                if (photos != null && photos.isNotEmpty()) {
                    avatarPath = photos[0]
                    // Clearing the URL makes the next save upload the new photo instead of reusing
                    // the old one.
                    avatarUploadUrl = null
                    binding.rivAvatar.loadAvatar(avatarPath)
                }
            }
        }
    }

    private fun uploadAvatar() {
        // With no photo picked there is nothing to upload, and the save does not continue.
        avatarPath?.let {
            showActionLoading()
            // The upload takes a list, so the one path is wrapped, which is why the callback reads
            // only the first URL.
            val list = arrayListOf(it)
            CosService.instance.uploadFiles(
                UploadType.IMG, list, true,
                128,
                128,
                object : UploadsListener {
                    // The upload may answer off the main thread, so the screen is changed on it.
                    override fun commit(urls: List<String>) = runOnUiThread {
                        hideActionLoading()
                        // Only one path is uploaded, so the first URL is the avatar; it must be
                        // stored before addChild runs again, or the upload would repeat. A failed
                        // upload has none: the child is not saved, and saving again retries it.
                        avatarUploadUrl = urls.firstOrNull() ?: return@runOnUiThread toast("图片上传失败")
                        addChild()

                    }
                })
        }
    }


}
