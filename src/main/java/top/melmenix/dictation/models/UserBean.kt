/*
 * Holds the signed-in user's profile and decides whether paid features are open to them. Two
 * separate expiry timestamps, one general and one English, drive the VIP checks, and a failed
 * check can show a purchase dialog. save() makes the object the app-wide current user and stores
 * it as JSON in MMKV. logout() undoes this by wiping local tables, the shared fields on
 * DictationApplication and MMKV, then opening the login screen.
 */
package top.melmenix.dictation.models

import android.content.Intent

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import top.melmenix.common.app.App
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.room.DatabaseManager
import top.melmenix.dictation.views.LoginBySmsCodeActivity
import top.melmenix.dictation.widgets.OpenVipDialog
import top.melmenix.dictation.widgets.SignDialog

data class UserBean constructor(
    val uid: Int,
    var role_id: Int?,
    var is_new: Int,
    val area_code: String,
    val area_list: MutableList<IdAndNameBean>,
    val school_list: MutableList<IdAndNameBean>?,
    var role_list: MutableList<IdAndNameBean>?,
    var grade_list: MutableList<IdAndNameBean>?,
    var couponList: MutableList<CouponBean>?,
    var vipTs: Long?,
    var enVipTs: Long?,
    var nickname: String?,
    var role: IdAndNameBean?,
    var phone: String?,
    var email: String?,
    var bindWx: Int?,
    var username: String?,
    var gradeName: String?,
    var is_guest: Int?,
    var curChild: ChildListBean?,
    var curTClassId: Int?,
    var vip_sub: Int,
    var en_vip_sub: Int,
    var img_url: String?,
    var user_bg_id: Int,
    val area_list0: List<IdAndNameBean>,
    val school_list0: List<IdAndNameBean>?
) {
    /** The chosen textbooks, used when there is no current child. */
    var cn_id = 0
    var en_book_id = 0
    var curCnBook: TextbookDetailData? = null
    var curEnBook: TextbookDetailData? = null

    val gradeId: Int
        get() {
            // Checks run in order from the character mapped to 1 up to the one mapped to 6, so the
            // first match wins. A name holding both the 2 and 3 characters gives 2, and a null or
            // unmatched name gives 0.
            return gradeName?.run {
                when {
                    contains("一") -> {
                        1
                    }
                    contains("二") -> {
                        2
                    }
                    contains("三") -> {
                        3
                    }
                    contains("四") -> {
                        4
                    }
                    contains("五") -> {
                        5
                    }
                    contains("六") -> {
                        6
                    }
                    else -> {
                        0
                    }
                }
            } ?: 0
        }

    fun canUseVipFunction(manager: FragmentManager, isEn: Boolean = false): Boolean {
        // When access is denied, the dialog is created with 2 for the English check and 1 for the
        // general one. The method still returns false, so callers must stop the feature
        // themselves.
        val secondParam = if (isEn) isEnVip() else isVip()
        if (!secondParam) OpenVipDialog(if (isEn) 2 else 1).show(
            manager,
            "OpenVipDialog"
        )
        return secondParam
    }

    /**
     * 校中是否需要绑定角色
     */
    fun isNeedSignOrBindRoleDialog(activity: FragmentActivity): Boolean {
        // Only is_guest == 1 counts as a guest. A null or any other value returns false and shows
        // nothing.
        return if (is_guest == 1) {
            SignDialog().show(activity.supportFragmentManager, "SignDialog")
            true
        } else {
            false
        }
    }

    fun logout() {
        // The table deletes run on an IO coroutine that is not awaited. The rest of logout and the
        // screen switch go ahead while they may still be running.
        CoroutineScope(Dispatchers.IO).launch {
            val database = DatabaseManager.instance.getDatabase()
            database.cnSubjectLearnCountDao().deleteAll()
            database.enSubjectLearnCountDao().deleteAll()
            database.homeworkDictationRateDao().deleteAll()
            database.homeworkRemindDao().deleteAll()
        }

        DictationApplication.apply {
            pageData = null
            uid = 0
            childId = 0
            classId = 0
            childList = null
            classList = null

            wordDictLog = null
            hearingDictLog = null
            pronunDictLog = null
            handwriteData = null

            showCn = 0
            showEn = 0
            showThird = 0
            curUser = null
            dictRemainTimes = 0
            popCouponBean = null
        }
        // clearAll also removes the "user" JSON written by save(). The isFirstEnter flag must be
        // written after the wipe, or it would be erased too.
        MMKV.defaultMMKV().clearAll()
        MMKV.defaultMMKV().putBoolean("isFirstEnter", false)
        //退出登录
        val intent = Intent(App.instance, LoginBySmsCodeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK.or(Intent.FLAG_ACTIVITY_CLEAR_TASK))
            .putExtra("isLogout", true)
        // The activity is started from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK. CLEAR_TASK drops every earlier screen so back cannot return to
        // the signed-in pages.
        App.instance.startActivity(intent)
    }

    fun isVip(): Boolean {
        if (vipTs == null) return false
        val curTimeLong = System.currentTimeMillis()
        // vipTs is in seconds, so it is scaled to milliseconds before comparing. For example,
        // 1_700_000_000 becomes 1_700_000_000_000 ms. A value of 0 means no VIP, and a time equal
        // to now already counts as expired.
        return vipTs != 0L && vipTs!! * 1000 > curTimeLong
    }

    /** The same checks in the property form many screens use. */
    val isVip: Boolean
        /**
         * The JvmName is needed because the default getter for a property named isVip would also
         * compile to isVip(). That would clash with the function of the same name, and the same
         * holds for isEnVip.
         */
        @JvmName("vip") get() = isVip()
    val isEnVip: Boolean
        @JvmName("enVip") get() = isEnVip()
    val vipExpireAt get() = vipTs
    /** The current child and the teacher's class; role 11 is the teacher. */
    val childId get() = curChild?.child_id
    val curClassId get() = curTClassId
    val isTeacher get() = role?.id == 11L

    fun isEnVip(): Boolean {
        if (enVipTs == null) return false
        val curTimeLong = System.currentTimeMillis()
        return enVipTs != 0L && enVipTs!! * 1000 > curTimeLong
    }

    // isEn checks the English VIP expiry instead of the general one
    fun isVip2(isEn: Boolean): Boolean {
        val curTimeLong = System.currentTimeMillis()
        if (isEn) {
            if (enVipTs == null) return false
            return enVipTs != 0L && enVipTs!! * 1000 > curTimeLong
        }
        if (vipTs == null) return false
        return vipTs != 0L && vipTs!! * 1000 > curTimeLong
    }

    public fun updateBookInfo() {

    }

    fun save() {
        // The same instance is shared through DictationApplication, so later changes to its var
        // fields show up there without saving again. Only the MMKV copy needs another save() call.
        DictationApplication.curUser = this
        MMKV.defaultMMKV().putString("user", Gson().toJson(this))
    }


}
