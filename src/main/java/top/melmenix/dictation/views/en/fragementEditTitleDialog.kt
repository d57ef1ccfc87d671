/*
 * Shows a dialog for entering a folder or sub-unit title. A folderId of 0 creates a folder, and
 * any other id renames. The binding is inflated in createContentView, initView sets the texts and
 * initListener wires the close and save buttons. Saving sends the title through wrongbookFolder,
 * and the subscription is released when the fragment is destroyed. The title goes to the callback
 * only when the response succeeds.
 */
package top.melmenix.dictation.views.en

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import app.network.getApi

import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogEditDiyTitleBinding
import top.melmenix.dictation.models.WrongbookFolderParams

class fragementEditTitleDialog(
    private val selected: Boolean,
    private val folderId: Int?, // 当前文件夹ID
    private val folderTitle: String?,
    private val parentId: Int? =-1,
    private val mode:Int?=0,
    private val callback: (String) -> Unit // 回调
) : BaseDialogFragment() {

    /**
     * Stays null until createContentView runs. mBinding throws if it is read earlier.
     */
    private var binding: DialogEditDiyTitleBinding? = null
    val mBinding get() = binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = DialogEditDiyTitleBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_edit_diy_title
    }

    /**
     * With folderId 0 the dialog shows new-folder labels and an empty input. With mode 1 it shows
     * rename labels and a prefilled title. Any other case keeps the default labels and prefills
     * the title. A null folderId takes the prefilled branch.
     */
    override fun initView() {
        super.initView()
        // 设置初始标题
        if (folderId ==0){
            mBinding.titleText.text="新建文件夹"
            mBinding.saveButton.text="点击新建"
        }else{
            if(mode==1){
                mBinding.titleText.text="修改子单元标题"
                mBinding.saveButton.text="修改标题"
                mBinding.titleInput.setText(folderTitle)
            }else{
                mBinding.titleInput.setText(folderTitle)
            }
        }
        // selected also switches the request type sent on save from 1 to 2.
        if(selected){
            mBinding.saveButton.setBackgroundResource(R.drawable.ppw_menu_en_selected)
        }

        // 键盘完成键触发保存
        mBinding.titleInput.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                mBinding.saveButton.performClick()
            }
            // Returns false, so the editor's default handling still runs after save is triggered.
            false
        }
    }

    override fun initListener() {
        super.initListener()
        mBinding.closeImage.delayClick {
            dismissAllowingStateLoss() // 关闭弹窗
        }

        // Sends the title both as the name and as the last parameter. A null folderId is sent as
        // 0.
        mBinding.saveButton.delayClick {
            val newTitle = mBinding.titleInput.text.toString()
            // Only titles of 5 to 25 characters go on. A 4-character title stops here with a
            // toast.
            if (newTitle.length<5 || newTitle.length>25){
                Toast.makeText(context,"单元标题长度为5-20",Toast.LENGTH_SHORT).show()
                return@delayClick
            }
            // 调用接口  修改或创建文件夹
                getApi().wrongbookFolder(
                    WrongbookFolderParams(
                        DictationApplication.uid,
                        DictationApplication.childId,
                        if (selected) 2 else 1,
                        folderId ?:0,
                        0,
                        newTitle,
                        mode,
                        parentId,
                        newTitle
                    )
                )
                    .subscribe({ response ->
                       if (response.code=="1"){
                           // Only code "1" counts as success. On request errors the trace is
                           // printed, a toast is shown and the dialog stays open.
                           callback(newTitle) // 回调
                           dismissAllowingStateLoss() // 关闭当前弹窗
                       }else{
                           // 显示 Toast 提示
                           Toast.makeText(context, response.msg, Toast.LENGTH_SHORT).show()
                       }
                    }, { error ->
                        error.printStackTrace()
                        Toast.makeText(context, "网络请求失败，请重试", Toast.LENGTH_SHORT).show()
                    })
                    .removeOnDestroy(this)

        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Widens the window to full width and clears its background, so only the layout's own
            // drawing shows.
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
            }
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    companion object {
        /**
         * Requires a non-null folderId and title, then passes every argument straight to the
         * constructor.
         */
        fun newInstance(selected:Boolean,folderId:Int,folderTitle:String,parentId:Int?,mode: Int?,callback: (String) -> Unit)= fragementEditTitleDialog(selected,folderId,folderTitle, parentId, mode, callback)
    }
}
