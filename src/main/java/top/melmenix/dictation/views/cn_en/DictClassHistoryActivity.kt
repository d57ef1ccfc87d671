/*
 * Shows one class's homework history as a paged list, in a Chinese or English variant chosen by
 * isEn. initView styles the header, registers the two row holders, wires the click handlers and
 * loads the first page through getPageData. Each page is appended to homeworkList or
 * enHomeworkList, and the whole list is then handed back to historyAdapter. lastId is the paging
 * cursor; it is reset to 0, and both lists are cleared, whenever another class is picked or the
 * screen resumes after a successful load. Tapping a row opens TeacherHwHistoryActivity, and the
 * swipe child asks for confirmation before cancelling that homework on the server.
 */
package top.melmenix.dictation.views.cn_en

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.network.api
import app.storage.SpConstants
import navigation.ActivityUtils

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.app.App
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.base.go2Next
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.getDp
import top.melmenix.common.extension.setGone
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.TimeUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActClassHistoryBinding
import top.melmenix.dictation.models.CancelHomeworkParams
import top.melmenix.dictation.models.ClassListBean
import top.melmenix.dictation.models.EnHomeworkBean
import top.melmenix.dictation.models.HomeworkBean
import top.melmenix.dictation.models.HwListParams
import top.melmenix.dictation.views.ClassStudentListActivity
import top.melmenix.dictation.views.TeacherHwHistoryActivity
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.en.EnSelectWordsActivity
import top.melmenix.dictation.widgets.CommonDialog

/**
 * 班级听写记录历史消息
 */
class DictClassHistoryActivity : SimpleActivity() {

  /**
   * Set only in createContentView; viewBinding throws if read before that, so every other member
   * relies on createContentView having run first.
   */
  private var binding: ActClassHistoryBinding? = null
  private val viewBinding get() = binding!!

  /**
   * isEn picks the English API, holders, colors and routes throughout this class; false takes
   * every Chinese branch.
   */
  @ArgName
  private var isEn = false

  /**
   * dictType is passed unchanged into HwListParams on every page request; it stays -1 when not
   * filled.
   */
  @ArgName
  var dictType: Int = -1

  /**
   * getPageData does nothing while this is null; the header and the student-list route read
   * school, class and teacher fields from it.
   */
  @ArgName
  private var classItem: ClassListBean? = null

  /**
   * Largest homework id received so far, sent as the cursor for the next page; 0 means fetch from
   * the first page.
   */
  private var lastId: Long = 0
  /**
   * t_class_id of the class on screen, used only to ignore a dialog pick of the same class; 0 when
   * there is no current class.
   */
  private var tClassId = 0
  /**
   * Becomes true after the first response with code "1", so onResume reloads only once data has
   * been shown.
   */
  private var hasLoaded = false
  /**
   * A returned page shorter than this is treated as the last page.
   */
  private val pageSize = 20

  /**
   * Rows accumulated across pages; only the list matching isEn is filled and shown.
   */
  private val homeworkList = arrayListOf<HomeworkBean>()
  private val enHomeworkList = arrayListOf<EnHomeworkBean>()
  private lateinit var historyAdapter: BaseAdapter

  override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
    binding = ActClassHistoryBinding.inflate(layoutInflater, parent, false)
    return binding?.root
  }

  override fun getLayoutId(): Int {
    return R.layout.act_class_history
  }

  override fun initData() {

  }

  override fun initImmersionBar() {
    immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(0)?.fitsSystemWindows(false)?.init()
  }

  override fun initListener() {
    super.initListener()
    viewBinding.ivLeft.delayClick {
      ActivityUtils.finish(this)
    }
    viewBinding.clSelect.delayClick {
      // The callback runs after the dialog changes DictationApplication.curClass; it rebuilds the
      // list for the newly selected class.
      BottomChildOrClassDialog(this, baseContext, isEn, 2) {
        // 切换了班级
        val curClass = DictationApplication.curClass
        // Choosing the class already shown returns early, so the list is not fetched again.
        if (curClass != null && curClass.t_class_id == tClassId) {
          return@BottomChildOrClassDialog
        }
        // The lists and lastId must be reset before fetching; otherwise rows from the new class
        // would be appended to the old ones, and paging would start after the old class's largest
        // id.
        tClassId = DictationApplication.curClass?.t_class_id ?: 0
        classItem = DictationApplication.curClass
        updateClassHeader()
        homeworkList.clear()
        enHomeworkList.clear()
        lastId = 0
        getPageData()
      }.show(
        supportFragmentManager, "BottomChildOrClassDialog"
      )
    }
    // 班级成员
    viewBinding.dvStudents.delayClick {
      // Builds the label "school-(class)" followed by the class_unit string, e.g. school A and
      // class 3 give "A-(3)" plus that suffix.
      val classInfo =
        "${classItem?.school_name}-(${classItem?.class_name})" + getString(R.string.class_unit)
      go2Next<ClassStudentListActivity>(ActivityFlag.CAN_BACK.apply {
        setBundle(
          bundleOf(
            "type" to 1,
            "TclassId" to classItem?.t_class_id,
            "classId" to classItem?.class_id,
            "teachUid" to classItem?.teach_uid,
            "classInfo" to classInfo
          )
        )
      })
    }

    // 班级作业
    if (isEn) {
      // Only the English variant replaces the button background; the Chinese variant keeps the
      // layout's background.
      viewBinding.tvClassHw.setBackgroundResource(R.drawable.btn_en_gradient)
    }
    // Both routes pass isClass true and the default velraRelItem from SpConstants, using argument
    // 2 for English and 1 for Chinese.
    viewBinding.tvClassHw.delayClick {
      // go to select word or words
      if (isEn) {
        go2Next<EnSelectWordsActivity>(ActivityFlag.CAN_BACK.apply {
          setBundle(
            bundleOf(
              "velraRelItem" to SpConstants.getDefaultVelraRel(2),
              "isClass" to true
            )
          )
        })
      } else {
        go2Next<CnSelectWordAndWordsActivity>(ActivityFlag.CAN_BACK.apply {
          setBundle(
            bundleOf(
              "velraRelItem" to SpConstants.getDefaultVelraRel(1),
              "isClass" to true
            )
          )
        })
      }
    }
  }

  override fun initView() {
    // Pull-to-refresh stays off and load-more is on, so reaching the end of the list calls
    // getPageData. finishLoadMore is called here right away and again when the response arrives.
    viewBinding.srl.setEnableRefresh(false)
    viewBinding.srl.setEnableLoadMore(true)
    viewBinding.srl.setOnLoadMoreListener {
      logE("visionText setOnLoadMoreListener")
      getPageData()
      it.finishLoadMore()
    }
    viewBinding.srl.setEnableAutoLoadMore(true)

    // The group icon and the selector colors use en_color2 for English and cn_color for Chinese.
    val cnColor = ContextCompat.getColor(this, R.color.cn_color)
    val unitColor = if (isEn) ContextCompat.getColor(
      this,
      R.color.en_color2
    ) else cnColor
    val colorFilter = PorterDuffColorFilter(
      unitColor, PorterDuff.Mode.SRC_IN
    )
    // mutate() gives this drawable its own state, so the SRC_IN tint does not carry over to other
    // users of the same resource.
    val drawable =
      ResourcesCompat.getDrawable(resources, R.mipmap.ic_dark_group_white_solid, null)?.mutate()
        ?.apply {
          this.colorFilter = colorFilter
        }
    viewBinding.tvChildTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)

    viewBinding.clSelect.delegate.setBackgroundColor(
      ContextCompat.getColor(
        App.instance,
        if (isEn) R.color.en_color_bg2 else R.color.cn_color_light
      )
    )
    viewBinding.ivArrow.setColorFilter(
      ContextCompat.getColor(
        App.instance, if (isEn) R.color.en_color2
        else R.color.cn_color
      )
    )
    viewBinding.clSelect.delegate.setStrokeColor(
      ContextCompat.getColor(
        App.instance, if (isEn) R.color.en_color2
        else R.color.cn_color
      )
    )

    // Each holder class is stored under the hashCode of the name of the class that
    // ReflectUtils.getTypeClass returns for it against HolderData. If that call returns null, the
    // holder is not registered.
    historyAdapter = BaseAdapter(this)
    historyAdapter.holderManager.run {
      ReflectUtils.getTypeClass(EnHomeworkHolder::class.java, HolderData::class.java)?.let {
        mItemType2Holder.put(it.name.hashCode(), EnHomeworkHolder::class.java)
      }
      ReflectUtils.getTypeClass(CnHomeworkHolder::class.java, HolderData::class.java)?.let {
        mItemType2Holder.put(it.name.hashCode(), CnHomeworkHolder::class.java)
      }
    }
    viewBinding.rvHistory.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    viewBinding.rvHistory.adapter = historyAdapter
    // Gives the first row an 8dp top gap and every row a 16dp bottom gap.
    viewBinding.rvHistory.addItemDecoration(object : RecyclerView.ItemDecoration() {
      override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
      ) {
        if (parent.getChildAdapterPosition(view) == 0) {
          outRect.top = getDp(8)
        }
        outRect.bottom = getDp(16)
      }
    })
    // If the item at the position is not the bean type for the current variant, the click is
    // ignored. The Chinese route also passes dict_type on to the next screen.
    historyAdapter.setOnItemClickListener { adapter, view, position ->
      if (isEn) {
        val item = historyAdapter.getItem(position) as? EnHomeworkBean ?: return@setOnItemClickListener
        go2Next<TeacherHwHistoryActivity>(ActivityFlag.CAN_BACK.apply {
          setBundle(
            bundleOf(
              "title" to item.title,
              "hwId" to item.id,
              "isEn" to isEn,
              "cidList" to item.cid_list
            )
          )
        })
      } else {
        val item = historyAdapter.getItem(position) as? HomeworkBean ?: return@setOnItemClickListener
        go2Next<TeacherHwHistoryActivity>(ActivityFlag.CAN_BACK.apply {
          setBundle(
            bundleOf(
              "title" to item.title,
              "hwId" to item.id,
              "isEn" to isEn,
              "cidList" to item.cid_list,
              "dictType" to item.dict_type
            )
          )
        })
      }
    }
    // llSwipe asks for confirmation and then cancels the homework; clLine opens the same screen as
    // a row click. Both child ids are registered by the holders' addOnClickListener calls.
    historyAdapter.setOnItemChildClickListener { adapter, view, position ->
      logE("visionText  setOnItemChildClickListener DictClassHistoryActivity position $position")
      if (isEn) {
        val item =
          historyAdapter.getItem(position) as? EnHomeworkBean ?: return@setOnItemChildClickListener
        if (view.id == R.id.llSwipe) {
          // English cancellations call cancelHomework with the prefix "en_", while the Chinese
          // branch passes an empty prefix. Both send the current uid and the item id.
          val dialog = CommonDialog(baseContext.getString(R.string.reminder0),
            baseContext.getString(
              R.string.confirm_delete_homework
            ), baseContext.getString(R.string.delete), callback = {
              val result = api.cancelHomework(
                "en_", CancelHomeworkParams(DictationApplication.uid, item.id, 1)
              ).withActionLoading()
              result.subscribe({
                // A result of 1 removes the row at the position captured when the click happened.
                // Any other result shows the server's msg, and a request error shows a failure
                // toast.
                if (it.data?.result == 1) {
                  toast("删除成功")
                  historyAdapter.remove(position)
                } else {
                  toast(it.data?.msg)
                }
              }, {
                toast("删除失败")
              }).removeOnDestroy(this)
            })
          dialog.show(supportFragmentManager, "CommonDialog")
        } else if (view.id == R.id.clLine) {
          go2Next<TeacherHwHistoryActivity>(ActivityFlag.CAN_BACK.apply {
            setBundle(
              bundleOf(
                "title" to item.title,
                "hwId" to item.id,
                "isEn" to isEn,
                "cidList" to item.cid_list
              )
            )
          })
        }
      } else {
        val item =
          historyAdapter.getItem(position) as? HomeworkBean ?: return@setOnItemChildClickListener
        if (view.id == R.id.llSwipe) {
          // This branch matches the English one except for the empty prefix and the HomeworkBean
          // cast.
          val dialog = CommonDialog(baseContext.getString(R.string.reminder0),
            baseContext.getString(
              R.string.confirm_delete_homework
            ), baseContext.getString(R.string.delete), callback = {
              api.cancelHomework("", CancelHomeworkParams(DictationApplication.uid, item.id, 1))
                .withActionLoading().subscribe({
                  if (it.data?.result == 1) {
                    toast("删除成功")
                    historyAdapter.remove(position)
                  } else {
                    toast(it.data?.msg)
                  }
                }, { toast("删除失败") }).removeOnDestroy(this)
            })
          dialog.show(supportFragmentManager, "CommonDialog")
        } else if (view.id == R.id.clLine) {
          go2Next<TeacherHwHistoryActivity>(ActivityFlag.CAN_BACK.apply {
            setBundle(
              bundleOf(
                "title" to item.title,
                "hwId" to item.id,
                "isEn" to isEn,
                "cidList" to item.cid_list,
                "dictType" to item.dict_type
              )
            )
          })
        }
      }
    }
    // Shown when the adapter has no rows; its text says there are no class dictation records and
    // asks the user to tap the title bar to switch class.
    historyAdapter.setEmptyView(TextView(this).apply {
      text = "暂无班级听写记录\n\n请点击标题栏切换班级"
      setPadding(
        getDp(8), getDp(16), getDp(8), getDp(16)
      )
      setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.bg_empty_user_dubbing, 0, 0)
    })
    // Adds a blank 100dp footer so the last row can scroll clear of the bottom edge.
    historyAdapter.addFooterView(View(this).apply {
      layoutParams =
        LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getDp(100))
    })

    // tClassId comes from the current class, while classItem comes from the launch argument.
    // getPageData returns early if that argument was not filled.
    tClassId = DictationApplication.curClass?.t_class_id ?: 0
    updateClassHeader()
    getPageData()
  }

  /**
   * On the first resume hasLoaded is still false, so the initial fetch in initView is not
   * repeated. Later resumes reload from the first page.
   */
  override fun onResume() {
    super.onResume()
    if (hasLoaded) {
      homeworkList.clear()
      enHomeworkList.clear()
      lastId = 0
      getPageData()
    }
  }

  /**
   * Binds a HomeworkBean into item_cn_homepage_homework2 and registers llSwipe and clLine, so taps
   * on them reach setOnItemChildClickListener.
   */
  class CnHomeworkHolder(parent: ViewGroup) :
    BaseHolder<HomeworkBean>(parent, R.layout.item_cn_homepage_homework2) {
    val finishCountView: TextView = itemView.findViewById(R.id.tvFinishCount)

    override fun convert(data: HomeworkBean) {
      val title = StringBuilder()
      data.title?.let {
        title.append("${it}")
      }
      itemView.findViewById<TextView>(R.id.tvHWTitle).text = title.toString()

      // expire_ts is in seconds and is multiplied by 1000 to get milliseconds; a null value
      // becomes 0.
      val date = TimeUtils.formatChineseDate(TimeUtils.getTime((data.expire_ts ?: 0L) * 1000))
      itemView.findViewById<TextView>(R.id.tvHWDeadline).text =
        mContext.getString(R.string.homework_expire, date)
      val roleTv = itemView.findViewById<TextView>(R.id.tvHWRole)
      val ivFlag = itemView.findViewById<AppCompatImageView>(R.id.ivFlag)
      roleTv.text = data.role_name
      // The count view's setGone argument is child_count != 0. Its text is, for example,
      // "已完成：3/25" when finish_count is 3 and child_count is 25.
      finishCountView.setGone(data.child_count != 0)
      finishCountView.text = "已完成：${data.finish_count}/${data.child_count}"
      val tvFlag = itemView.findViewById<TextView>(R.id.tvFlag)
      // A dict_type of 0 or below only calls setGone(false) on the flag. For a positive type, a
      // difficulty label is set only for types 1 to 4; other types get empty text.
      if (data.dict_type <= 0) {
        tvFlag.setGone(false)
      } else {
        tvFlag.setGone(true)
        if (data.dict_type == 1 || data.dict_type == 2 || data.dict_type == 3 || data.dict_type == 4) {
          tvFlag.text = when (data.difficult_type) {
            1 -> "容易"
            2 -> "普通"
            3 -> "困难"
            else -> ""
          }
        } else {
          tvFlag.text = ""
        }
        // When the finish count is not visible, the flag gets a 16dp end margin.
        if (finishCountView.visibility != View.VISIBLE) {
          val params = tvFlag.layoutParams as ConstraintLayout.LayoutParams
          params.marginEnd = getDp(16)
          tvFlag.layoutParams = params
        }
        // Icons exist for types 1 to 5 and 8; any other positive type sets no icon here.
        when (data.dict_type) {
          1 -> {
            tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type1, 0, 0, 0)
          }
          2 -> {
            tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type2, 0, 0, 0)
          }
          3 -> {
            tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type3, 0, 0, 0)
          }
          4 -> {
            tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type4, 0, 0, 0)
          }
          5 -> {
            tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type5, 0, 0, 0)
          }
          8 -> {
            tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type8, 0, 0, 0)

          }
        }
      }
      // The role text and flag image depend on whether the homework's uid equals the current
      // DictationApplication.uid.
      if (data.uid == DictationApplication.uid) {
        ivFlag.setGone(false)
        roleTv.setGone(false)
      } else {
        ivFlag.setGone(true)
        roleTv.setGone(true)
      }
      addOnClickListener(R.id.llSwipe)
      addOnClickListener(R.id.clLine)
    }
  }

  /**
   * Uses the same layout as CnHomeworkHolder. It sets the difficulty label for any positive
   * dict_type, and icons only for types 1 to 4 and 8.
   */
  class EnHomeworkHolder(parent: ViewGroup) :
    BaseHolder<EnHomeworkBean>(parent, R.layout.item_cn_homepage_homework2) {
    val finishCountView: TextView = itemView.findViewById(R.id.tvFinishCount)

    override fun convert(data: EnHomeworkBean) {
      val title = StringBuilder()
      data.title?.let {
        title.append("${it}")
      }
      itemView.findViewById<TextView>(R.id.tvHWTitle).text = title.toString()

      // Seconds become milliseconds, as in CnHomeworkHolder; a null expire_ts becomes 0.
      val date = TimeUtils.formatChineseDate(TimeUtils.getTime((data.expire_ts ?: 0L) * 1000))
      itemView.findViewById<TextView>(R.id.tvHWDeadline).text =
        mContext.getString(R.string.homework_expire, date)
      val roleTv = itemView.findViewById<TextView>(R.id.tvHWRole)
      val ivFlag = itemView.findViewById<AppCompatImageView>(R.id.ivFlag)
      roleTv.text = data.role_name
      finishCountView.setGone(data.child_count != 0)
      finishCountView.text = "已完成：${data.finish_count}/${data.child_count}"
      val tvFlag = itemView.findViewById<TextView>(R.id.tvFlag)
      // Same branching as the Chinese holder, except that there is no type check before the
      // difficulty text.
      if (data.dict_type <= 0) {
        tvFlag.setGone(false)
      } else {
        tvFlag.setGone(true)
        tvFlag.text = when (data.difficult_type) {
          1 -> "容易"
          2 -> "普通"
          3 -> "困难"
          else -> ""
        }
        if (finishCountView.visibility != View.VISIBLE) {
          val params = tvFlag.layoutParams as ConstraintLayout.LayoutParams
          params.marginEnd = getDp(16)
          tvFlag.layoutParams = params
        }
        when (data.dict_type) {
          1 -> {
            tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type1, 0, 0, 0)
          }
          2 -> {
            tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type2, 0, 0, 0)
          }
          3 -> {
            tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type3, 0, 0, 0)
          }
          4 -> {
            tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type4, 0, 0, 0)
          }
          8 -> {
            tvFlag.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.dictation_type8, 0, 0, 0)

          }
        }
      }
      // Same owner check as the Chinese holder, comparing against the current
      // DictationApplication.uid.
      if (data.uid == DictationApplication.uid) {
        ivFlag.setGone(false)
        roleTv.setGone(false)
      } else {
        ivFlag.setGone(true)
        roleTv.setGone(true)
      }
      addOnClickListener(R.id.llSwipe)
      addOnClickListener(R.id.clLine)
    }
  }

  /**
   * Requests one page after lastId for classItem's teacher and class, appends it to the list for
   * the current variant and redisplays the whole list.
   */
  private fun getPageData() {
    classItem ?: return
    // A fresh start turns load-more back on, since an earlier last page may have turned it off.
    if (lastId == 0L) viewBinding.srl.setEnableLoadMore(true)
    val params = HwListParams(
      DictationApplication.uid, DictationApplication.childId, 1, dictType, classItem?.teach_uid,
      classItem?.class_id, lastId.toInt(), 1, pageSize
    )
    if (isEn) {
      val result = api.enHwList2(params).withActionLoading()
      result.subscribe({
        // Code "1" means success; any other code closes the screen. A request error only prints
        // the stack trace.
        if (it.code == "1") {
          hasLoaded = true
          it.data?.let { bean ->
            bean.list?.forEach { homeworkBean ->
              enHomeworkList.add(homeworkBean)
              // The cursor advances to the largest id seen, e.g. a page with ids 40, 55 and 41
              // leaves lastId at 55.
              if (homeworkBean.id > lastId) {
                lastId = homeworkBean.id
              }
            }
            // A page shorter than pageSize is the last one, e.g. 12 rows is fewer than 20. The
            // English branch turns off refresh only.
            if ((bean.list?.size
                ?: 0) < pageSize
            ) {
              logE("visionText DictClassHistoryActivity en lastId ${lastId} bean.list?.size ${bean.list?.size} classItem ${classItem?.class_id}")
              viewBinding.srl.setEnableRefresh(false)
            }
            // The full accumulated list, not just the new page, is handed to the adapter.
            historyAdapter.setNewData(enHomeworkList as List<HolderData>?)
            viewBinding.srl.finishLoadMore()
          }
        } else {
          ActivityUtils.finish(this)
        }
      }, {
        it.printStackTrace()
      }).removeOnDestroy(this)
    } else {
      val result = api.cnHwList(params).withActionLoading()
      result.subscribe({
        if (it.code == "1") {
          hasLoaded = true
          it.data?.let { bean ->
            bean.list?.forEach { homeworkBean ->
              homeworkList.add(homeworkBean)
              // Same cursor rule as the English branch: lastId keeps the largest id seen.
              if (homeworkBean.id > lastId) {
                lastId = homeworkBean.id
              }
            }
            // On a short page, the Chinese branch turns off both refresh and load-more.
            if ((bean.list?.size
                ?: 0) < pageSize
            ) {
              logE("visionText DictClassHistoryActivity cn lastId ${lastId} bean.list?.size ${bean.list?.size} classItem ${classItem?.class_id}")
              viewBinding.srl.setEnableRefresh(false)
              viewBinding.srl.setEnableLoadMore(false)
            }
            historyAdapter.setNewData(homeworkList as List<HolderData>?)
            viewBinding.srl.finishLoadMore()
          }
        } else {
          ActivityUtils.finish(this)
        }
      }, {
        it.printStackTrace()
      }).removeOnDestroy(this)
    }
  }

  /**
   * Refreshes the header from classItem. The student count is formatted from child_count, e.g. 32
   * gives "32人".
   */
  private fun updateClassHeader() {
    viewBinding.dvStudents.setGone(classItem != null)
    classItem?.let {
      // 更新班级信息
      viewBinding.dvStudents.text = String.format("%d人", it.child_count)
      // The title reads DictationApplication.curClass, not classItem, e.g. school X and class 3
      // give "X (3)班".
      viewBinding.tvChildTitle.text =
        StringBuilder().append(DictationApplication.curClass?.school_name).append(" (")
          .append(DictationApplication.curClass?.class_name).append(")班").toString()
      // The setGone argument for tvSubAccount depends on whether the class's teach_uid equals the
      // current uid.
      if (it.teach_uid == DictationApplication.uid) {
        viewBinding.tvSubAccount.setGone(false)
      } else {
        viewBinding.tvSubAccount.setGone(true)
      }
    }
  }
}
