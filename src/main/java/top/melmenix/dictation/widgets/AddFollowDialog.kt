/*
 * Bottom dialog for looking up a user by ID and following or unfollowing that account's children.
 * search clears the list, shows the loading view, calls snsLikeSearch, stores the returned uid in
 * searchUid and fills the adapter with child_list. Tapping an item's follow icon sends snsWatch
 * with searchUid and that item's child_id, then flips is_watching locally and sets
 * hasFollowChanged. Dismissing runs callback if anything changed, then slides the view down before
 * the real dismissal. The scan icon opens ScanActivity, first showing CommonDialog when camera
 * permission is missing.
 */
package top.melmenix.dictation.widgets

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.network.getApi
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.AnimationUtil
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.ToastUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogAddFollowBinding
import top.melmenix.dictation.models.FollowSearchBean
import top.melmenix.dictation.models.SnsFollowParams
import top.melmenix.dictation.models.SnsLikeSearchParams
import top.melmenix.dictation.views.ScanActivity

/**
 * @Description: 添加关注弹窗
 */
class AddFollowDialog(
    private val actionLoading: IActionLoading,
    private val callback: () -> Unit
) : BaseDialogFragment() {
    /**是否有修改关注内容*/
    private var hasFollowChanged = false

    private var _binding: DialogAddFollowBinding? = null
    private val binding
        get() = _binding!!

    /**
     * Assigned in initView. search and the item click listener both need initView to have run
     * first.
     */
    private lateinit var adapter: BaseAdapter

    /**查询出的账号id*/
    private var searchUid: Int? = null

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = DialogAddFollowBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    /**
     * callback runs before the animation starts, and only if at least one follow request
     * succeeded.
     */
    override fun dismissAllowingStateLoss() {
        if (hasFollowChanged) {
            callback()
        }
        view?.let {
            AnimationUtil.slideToDown(it) { state ->
                if (state == 1) {
                    // The real dismissal happens only when the slide-down animation reports state
                    // 1.
                    super.dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_add_follow

    override fun initView() {
        super.initView()
        binding.ivClose.delayClick {
            dismissAllowingStateLoss()
        }
        binding.frameContainer.delayClick {
            dismissAllowingStateLoss()
        }
        binding.rtvQuery.delayClick { search() }

        binding.rv.layoutManager = LinearLayoutManager(context)
        adapter = BaseAdapter(this)
        binding.rv.adapter = adapter
        // 按数据类型注册Holder
        val holderManager = adapter.holderManager
        // Maps the hash of the class name found for FollowHolder's HolderData type to
        // FollowHolder, so list items of that type bind with it. If no class is found, no holder
        // is registered.
        val typeClass = ReflectUtils.getTypeClass(FollowHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), FollowHolder::class.java)
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            val followBean = adapter.getItem(position)
            if (followBean != null && followBean is FollowSearchBean) {
                // With no current user the tap is ignored. A missing child falls back to id 0.
                val uid = DictationApplication.curUser?.uid ?: return@setOnItemChildClickListener
                val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
                // Needs an earlier search that set searchUid. Otherwise no request is sent.
                searchUid?.let { watchUid ->
                    getApi().snsWatch(
                        SnsFollowParams(
                            uid,
                            childId,
                            if (followBean.is_watching == 1) 1 else 0,
                            watchUid,
                            followBean.child_id
                        )
                    )
                        .withActionLoading(actionLoading)
                        .subscribe({
                            // The request's third argument is the item's current state: 1 when
                            // is_watching is 1, else 0. Success marks the dialog as changed for
                            // callback.
                            hasFollowChanged = true
                            ToastUtils.show(context, it.data?.tip)
                            // Flips the state locally instead of searching again. For example, 1
                            // becomes 0, and notifyItemChanged rebinds the row so convert shows
                            // ic_unfollow.
                            followBean.is_watching = if (followBean.is_watching == 1) 0 else 1
                            adapter.notifyItemChanged(position)
                        }, {
                            it.printStackTrace()
                        })
                        .removeOnDestroy(this)
                }
            }
        }
        binding.ivScan.delayClick {
            // 检查权限
            val appPermission = Manifest.permission.CAMERA
            // Camera permission decides whether ScanActivity opens directly or after the
            // CommonDialog prompt.
            val isGranted = ContextCompat.checkSelfPermission(requireContext(), appPermission) == PackageManager.PERMISSION_GRANTED
            if (isGranted) {
                // 有摄像头权限
                val flag = ActivityFlag.CAN_BACK
                // Passes an empty "tips" extra to ScanActivity along with the CAN_BACK flag.
                flag.bundle = bundleOf("tips" to "")
                go2Next(ScanActivity::class.java, flag)
            } else {
                // 没有摄像头权限
                CommonDialog("申请权限", "快乐听写需要访问你的摄像头以扫描二维码，请授予权限。", "授予权限")
                {
                    // The confirm action opens ScanActivity with the same flag and extra as the
                    // granted branch.
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("tips" to "")
                    go2Next(ScanActivity::class.java, flag)
                }.show(childFragmentManager, "CommonDialog")
            }
        }
        // Plays the entrance slide, which mirrors the slide-down in dismissAllowingStateLoss.
        view?.let { AnimationUtil.slideToUp(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applies BottomInputDialog before the dialog is created, so the style takes effect.
        setStyle(STYLE_NORMAL, R.style.BottomInputDialog)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // 设置宽度为屏宽、位置靠近屏幕底部
            val lp = attributes
            // Pins the window to the bottom edge, together with the full width set below.
            lp.gravity = Gravity.BOTTOM //可根据需要改为CENTER和TOP等
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    class FollowHolder(viewGroup: ViewGroup) :
        BaseHolder<FollowSearchBean>(viewGroup, R.layout.item_add_follow) {
        override fun convert(data: FollowSearchBean) {
            itemView.findViewById<TextView>(R.id.tvInfo).text = data.title
            itemView.findViewById<AppCompatImageView>(R.id.ivFollow).setImageResource(
                if (data.is_watching == 1) R.mipmap.ic_followed
                else R.mipmap.ic_unfollow
            )
            // Registers ivFollow so its taps reach the adapter's item child click listener, with
            // the row position.
            addOnClickListener(R.id.ivFollow)
        }
    }

    private fun search() {
        // The ID is sent as text. Only blank input is rejected here.
        val inputID = binding.etID.text.toString()
        if (inputID.isBlank()) {
            ToastUtils.show(context, "请输入用户ID")
            return
        }
        val uid = DictationApplication.curUser?.uid ?: return
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0

        // 先清空
        adapter.setNewData(null)
        // The loading view is toggled with true here and with false on both the success and error
        // paths.
        binding.loading.setGone(true)
        // Unlike snsWatch, this call shows no action loading and relies on the inline loading view
        // instead.
        getApi().snsLikeSearch(SnsLikeSearchParams(uid, childId, inputID))
            .subscribe({
                binding.loading.setGone(false)
                // Each search replaces searchUid, and it becomes null when the response has no
                // data, which stops follow taps from sending.
                searchUid = it.data?.uid
                // When child_list is null the list stays empty, since it was cleared before the
                // request.
                it.data?.child_list?.let { list ->
                    adapter.setNewData(list)
                }
            }, {
                // Errors are only printed. The list stays empty and the loading view is turned
                // off.
                it.printStackTrace()
                binding.loading.setGone(false)
            })
            .removeOnDestroy(this)
    }
}
