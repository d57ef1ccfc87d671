/*
 * Shows a paged list of challenge attempts for one homework, headed by the SnsChallengeItem passed
 * in as challengeData, and lets the user start the challenge from that header row. loadHolderData
 * calls snsChallengeList with the argument ids and a row-offset cursor kept in page, rewrites
 * image URLs against the response prefix and, on the first load, puts challengeData in front and
 * flags the first returned row isFirst. onAdapterCreate registers ChallengeHomeworkHolder, sets
 * row spacing and sends child clicks on the header to snsChallenge. The type_id of its reply picks
 * loadCnHomework or loadEnHomework, and each opens ViewHomeworkActivity with the fetched detail in
 * a bundle.
 */
package top.melmenix.dictation.views.circle

import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable

import app.network.getApi

import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.BaseHolder
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.dp
import top.melmenix.common.extension.safeGet
import top.melmenix.common.extension.setGone
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.common.util.ReflectUtils
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ItemSnsChallengeHomeworkBinding
import top.melmenix.dictation.models.CnHwDetailParams
import top.melmenix.dictation.models.EnHwDetailParams
import top.melmenix.dictation.models.SnsChallengeItem
import top.melmenix.dictation.models.SnsChallengeListParams
import top.melmenix.dictation.models.SnsChallengeParams
import top.melmenix.dictation.views.ViewHomeworkActivity
import top.melmenix.dictation.views.adapter.PhotoHolder2
import top.melmenix.dictation.views.adapter.PhotoItemDecoration
import top.melmenix.dictation.views.adapter.PhotoModel
import top.melmenix.dictation.views.image_browse.ImageBrowseActivity

import imageloader.UrlUtils2

class ChallengeHomeworkActivity : SimpleLceActivity() {

    /**
     * flowId, hwId, sourceId and typeId are sent as they are in both the list request and the
     * snsChallenge request.
     */
    @ArgName
    private var flowId = 0

    @ArgName
    private var hwId = 0

    @ArgName
    private var sourceId = 0

    @ArgName
    private var typeId = 0


    @ArgName
    private var title = ""

    /**
     * Despite its name this is a row offset, not a page number: after a first load of 10 rows it
     * holds 10, and the next load-more sends 10.
     */
    var page = 0

    /**
     * Used only while the cursor is 0, as the header row at adapter position 0, so it must be set
     * before the first load completes.
     */
    @ArgName
    private lateinit var challengeData: SnsChallengeItem

    override fun configToolbar(): ToolbarConfig {
        return IToolbar.simpleToolbarConfig(title)
    }

    override fun enableLoadMore(): Boolean {
        return true
    }

    /**
     * The framework's page argument is used only to detect a refresh (page 1), which rewinds the
     * cursor; the request itself sends the offset in this.page.
     */
    override fun loadHolderData(page: Int, pageSize: Int): Observable<List<HolderData>> {
        val uid = DictationApplication.curUser?.uid
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        if (uid != null) {
            if (page == 1) {
                this.page = 0
            }
            return getApi().snsChallengeList(
                SnsChallengeListParams(
                    uid,
                    childId,
                    hwId,
                    flowId,
                    sourceId,
                    typeId,
                    this.page
                )
            ).map {
                val list = mutableListOf<HolderData>()
                // The cursor has not yet been advanced for this response here, so this branch runs
                // only for the first batch after a refresh.
                if (this.page == 0) {
                    list.add(challengeData)
                    // isFirst drives the firstTitle view in ChallengeHomeworkHolder, so only the
                    // first real attempt row gets that treatment.
                    it.data?.list?.safeGet(0)?.apply {
                        isFirst = true
                    }
                }
                // The prefix may be null; it is passed to UrlUtils2.fullUrl as it is for every
                // avatar and photo URL in this batch.
                val prefix = it.data?.prefix
                it.data?.list?.forEach { challenge ->
                    challenge.user_img_url =
                        challenge.user_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                    challenge.child_img_url =
                        challenge.child_img_url?.let { UrlUtils2.fullUrl(it, prefix) }
                    // img_list is always replaced, so a row whose img_list was null leaves here
                    // with an empty list.
                    val newList = mutableListOf<String>()
                    challenge.img_list?.forEach { url ->
                        newList.add(UrlUtils2.fullUrl(url, prefix))
                    }
                    challenge.img_list = newList
                }
                it.data?.list?.apply {
                    list.addAll(this)
                }
                // The cursor moves past the rows loaded, so a load-more asks for the rows after them.
                this.page += it.data?.list?.size ?: 0
                list
            }
        }
        // Reached only when there is no logged-in user; the list then shows no rows.
        return Observable.just(arrayListOf())
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        //按holder的数据类型注册holder
        val typeClass = ReflectUtils.getTypeClass(ChallengeHomeworkHolder::class.java, HolderData::class.java)
        if (typeClass != null) {
            adapter.holderManager.mItemType2Holder.put(typeClass.name.hashCode(), ChallengeHomeworkHolder::class.java)
        }
        lceDelegate.refreshLayout.setBackgroundColor(Color.parseColor("#F3F5F8"))
        lceDelegate.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // The header at position 0 gets 16 dp below it to set it apart, and every other
                // row gets 8 dp.
                outRect.bottom =
                    (if (parent.getChildAdapterPosition(view) == 0) 16.dp else 8.dp).toInt()
            }

        })
        // Every row registers ivChallenge as a child click view, but only the header at position 0
        // reacts; clicks on other rows do nothing.
        adapter.setOnItemChildClickListener { _, _, position ->
            when (position) {
                0 -> {
                    val uid = DictationApplication.curUser?.uid
                    val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
                    if (uid != null) {
                        // From here every path must end the loading state: the null-data and
                        // unknown-type branches and the error callback hide it here, and the two
                        // load methods hide it when the VIP check fails.
                        showActionLoading()
                        // The reply's type_id and hw_id, not the ids held by this activity, decide
                        // which homework detail is fetched.
                        getApi().snsChallenge(
                            SnsChallengeParams(
                                childId,
                                flowId,
                                hwId,
                                sourceId,
                                typeId,
                                uid
                            )
                        ).subscribe({
                            if (it.data == null) {
                                hideActionLoading()
                                return@subscribe
                            }
                            it.data?.apply {
                                //按作业类型加载本次挑战的作业
                                when (type_id) {
                                    1 -> {
                                        //中文作业
                                        loadCnHomework(hw_id.toLong())
                                    }
                                    2 -> {
                                        //英文作业
                                        loadEnHomework(hw_id.toLong())
                                    }
                                    else -> hideActionLoading()
                                }
                            }
                        }, {
                            hideActionLoading()
                            it.printStackTrace()
                        }).removeOnDestroy(this)
                    }
                }
            }
        }
    }

    class ChallengeHomeworkHolder(root: ViewGroup) :
        BaseHolder<SnsChallengeItem>(root, R.layout.item_sns_challenge_homework) {

        /**
         * Bound once per holder view and reused on every bind.
         */
        var binding: ItemSnsChallengeHomeworkBinding? =
            ItemSnsChallengeHomeworkBinding.bind(itemView)

        override fun convert(data: SnsChallengeItem) {

            requireBinding().apply {
                firstTitle.setGone(data.isFirst)
                challengeImage.setGone(data.isChallenge)
                // A row with a nonzero child_id shows the child's avatar and background, otherwise
                // the user's.
                val url =
                    if (data.child_id != 0) {
                        data.child_img_url
                    } else {
                        data.user_img_url
                    }

                // A null or blank child_name falls back to role_name.
                val name = if (data.child_name.isNullOrBlank()) {
                    data.role_name
                } else {
                    data.child_name
                }
                val bg =    if (data.child_id != 0) {
                    data.child_bg_id
                } else {
                    data.user_bg_id
                }
                // A uid of zero or below skips loading the avatar URL and shows the fixed
                // ic_delete_account image instead.
                if(data.uid <=0){
                    avatar.setImageResource(R.mipmap.ic_delete_account)
                    avatarName.setGone(false)
                }else{
                    UrlUtils2.loadAvatar(url, bg, name?:"", avatar, avatarName)
                }
                username.text = name ?: ""
                // Shown as wrong over total, so 2 wrong answers out of 20 reads "2/20".
                errorCount.text = "${data.wrong}/${data.total}"
                // secs and ts arrive in seconds and are multiplied by 1000 because the TimeUtils
                // formatters take milliseconds.
                secs.text = TimeUtils.formatChineseDateMinsSecs(data.secs * 1000L)
                time.text = TimeUtils.formatTime(data.ts * 1000L)
                // The photo strip is built only on the first bind of a recycled holder; without
                // this check every rebind would stack another PhotoItemDecoration and replace the
                // adapter.
                if (picList.layoutManager == null) {
                    picList.layoutManager =
                        LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    picList.addItemDecoration(PhotoItemDecoration())
                    // This adapter is first filled with the first bound row's photos, and the
                    // lines after this block replace them with the current row's photos on every
                    // bind.
                    picList.adapter = createBaseAdapter {
                        val typeClass = ReflectUtils.getTypeClass(PhotoHolder2::class.java, HolderData::class.java)
                        if (typeClass != null) {
                            holderManager.mItemType2Holder.put(typeClass.name.hashCode(), PhotoHolder2::class.java)
                        }
                        val list = mutableListOf<HolderData>()
                        data.img_list?.forEach { url ->
                            list.add(PhotoModel(url))
                        }
                        setNewData(list)
                        // The photo list is rebuilt from the adapter's current data at click time,
                        // so the browser opens the photos of the row now bound, starting at the
                        // tapped index.
                        setOnItemClickListener { adapter, _, position ->
                            val photoList = mutableListOf<String>()
                            adapter.data.forEach { data ->
                                if (data is PhotoModel) {
                                    photoList.add(data.photo)
                                }
                            }
                            this@ChallengeHomeworkHolder.mBaseV?.apply {
                                val flag = ActivityFlag.CAN_BACK
                                flag.bundle = bundleOf("photoList" to photoList, "currentIndex" to position)
                                go2Next(ImageBrowseActivity::class.java, flag)
                            }
                        }
                    }
                }
                val photos = mutableListOf<HolderData>()
                data.img_list?.forEach { url -> photos.add(PhotoModel(url)) }
                (picList.adapter as? BaseAdapter)?.setNewData(photos)
                // The strip's visibility follows whether the row has any photos.
                picList.setGone(data.img_list.isNullOrEmpty().not())
                addOnClickListener(R.id.ivChallenge)
            }

        }

        /**
         * Throws if binding is null.
         */
        fun requireBinding(): ItemSnsChallengeHomeworkBinding {
            return binding!!
        }

    }

    /**
     * Returns at once, without hiding the loading state, when no user is logged in; otherwise the
     * VIP check is made with false for Chinese homework before the request.
     */
    fun loadCnHomework(hwId: Long) {
        val user = DictationApplication.curUser ?: return
        if (!user.canUseVipFunction(supportFragmentManager, false)) {
            hideActionLoading()
            return
        }
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        // withActionLoading takes over the loading state for this request, which started in the
        // snsChallenge click handler.
        getApi().cnHwDetail(CnHwDetailParams(user.uid, childId, hwId))
            .withActionLoading(this)
            .subscribe({
                it.data?.apply {
                    val flag = ActivityFlag.CAN_BACK
                    // The whole fetched detail is passed under the "cnHwDetail" key, and nothing
                    // opens when the response data is null.
                    flag.bundle = bundleOf("cnHwDetail" to this)
                    go2Next(ViewHomeworkActivity::class.java, flag)
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }

    /**
     * Follows the same steps as loadCnHomework, with true for the VIP check and the detail passed
     * under "enHwDetail".
     */
    fun loadEnHomework(hwId: Long) {
        val user = DictationApplication.curUser ?: return
        if (!user.canUseVipFunction(supportFragmentManager, true)) {
            hideActionLoading()
            return
        }
        val childId = DictationApplication.curUser?.curChild?.child_id ?: 0
        // ViewHomeworkActivity takes an English homework as en_hw_detail2's detail, under "enHwDetail".
        getApi().enHwDetail2(EnHwDetailParams(user.uid, childId, hwId))
            .withActionLoading(this)
            .subscribe({
                // A null data field in the response opens nothing, and errors are only printed.
                it.data?.apply {
                    val flag = ActivityFlag.CAN_BACK
                    flag.bundle = bundleOf("enHwDetail" to this)
                    go2Next(ViewHomeworkActivity::class.java, flag)
                }
            }, {
                it.printStackTrace()
            }).removeOnDestroy(this)
    }
}
