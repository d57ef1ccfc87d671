/*
 * A fragment that shows a list of wrong words handed in through its arguments as one selectable
 * group, and turns the chosen words into a review plan, a homework draft or a copybook.
 * loadHolderData wraps the whole list in a single EnWrongWordContentModel, and onAdapterCreate
 * registers the holder class that draws it. Each EnWordItem keeps its own select flag, while
 * selectedCount is a separate running total that changes only through updateSelectedCount.
 * createHomework checks that total, then either sends an order to the server or saves the selected
 * groups to MMKV and opens a preview. startCopybookSetting reads the select flags directly and
 * passes the words on.
 */
package top.melmenix.dictation.views.en

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import top.melmenix.common.util.removeOnDestroy
import io.reactivex.Observable
import java.util.Date
import top.melmenix.common.event.EventBusHelper
import top.melmenix.common.adapter.BaseAdapter
import top.melmenix.common.adapter.HolderData
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.lce.SimpleLceFragment
import top.melmenix.common.loading.IActionLoading
import top.melmenix.common.loading.withActionLoading
import top.melmenix.common.util.DateUtils
import top.melmenix.common.util.ReflectUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import app.network.ApiClient
import top.melmenix.dictation.models.EnPdfData
import top.melmenix.dictation.models.EnUnit
import top.melmenix.dictation.models.EnWord
import top.melmenix.dictation.models.EnWordItem
import top.melmenix.dictation.models.EnWrongWordContentModel
import top.melmenix.dictation.models.HausOrderParams
import top.melmenix.dictation.models.TextbookDetailData
import top.melmenix.dictation.models.UpdateEbbinghausEvent
import top.melmenix.dictation.views.EbbinghausActivity
import top.melmenix.dictation.views.adapter.EnCustomHomeworkContentHolder

//错词本
class EnWrongWordBookFragment : SimpleLceFragment() {
    //是否已删除
    var isRemoved = false
    /**
     * Not derived from the select flags; it only moves through updateSelectedCount, so callers
     * must keep it in step with the items they toggle.
     */
    var selectedCount = 0
    var wrongWords: ArrayList<EnWordItem> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only chooses which empty-view text is shown.
        isRemoved = arguments?.getBoolean("isRemoved", false) ?: false
        // The "list" argument must be present as an ArrayList of EnWordItem, because the cast
        // result is stored in a non-null field.
        wrongWords = arguments?.getSerializable("list") as ArrayList<EnWordItem>
    }

    override fun onUserVisibilityChanged(isVisible: Boolean) {
    }

    /**
     * The data is fixed from the arguments, so pull-to-refresh is turned off.
     */
    override fun enableRefresh(): Boolean {
        return false
    }


    /**
     * Paging is turned off too, because everything arrives in one load.
     */
    override fun enableLoadMore(): Boolean {
        return false
    }

    /**
     * page and pageCount are ignored. At most one model is emitted, and it holds every word. With
     * no words the emitted list is empty.
     */
    override fun loadHolderData(page: Int, pageCount: Int): Observable<List<HolderData>> {
        val list: MutableList<HolderData> = ArrayList()
        if (wrongWords.size > 0) {
            list.add(
                EnWrongWordContentModel(
                    "单词",
                    wrongWords
                )
            )
        }
        return Observable.just(list)
    }

    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Stretches the content view to the parent's full height.
        lceDelegate.contentView()?.apply {
            layoutParams = layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        //注册作业类型->holder关系
        adapter.holderManager.run {
            // Finds the HolderData type the holder is declared for. It is keyed by the hash of
            // that class's name, and nothing is registered when no type is found.
            val holderDataClass = ReflectUtils.getTypeClass(
                EnCustomHomeworkContentHolder::class.java,
                HolderData::class.java
            )
            if (holderDataClass != null) {
                mItemType2Holder.put(holderDataClass.name.hashCode(), EnCustomHomeworkContentHolder::class.java)
            }
        }
    }

    override fun createEmptyView(context: Context): View {
        // Inflated without a parent, so the root's layout params come from whoever adds it.
        @SuppressLint("InflateParams") val emptyView = layoutInflater.inflate(
            R.layout.view_wrong_word_book_empty, null, false
        )
        emptyView.findViewById<TextView>(R.id.tv).apply {
            text = if (isRemoved) {
                getString(R.string.no_en_wrong_words1)
            } else {
                getString(R.string.no_en_wrong_words0)
            }
        }
        return emptyView
    }

    /**
     * Gathers selected items from every EnWrongWordContentModel in the adapter, whatever
     * selectedCount says.
     */
    fun getSelectedWords(): ArrayList<EnWordItem> {
        val words = ArrayList<EnWordItem>()
        for (mData in lceDelegate.getAdapter().data) {
            if (mData !is EnWrongWordContentModel) {
                continue
            }
            words.addAll(mData.wordList.filter { it.select })
        }
        return words
    }

    /**
     * Adds count when add is true and subtracts it otherwise. Selecting a group of 3 while 5 are
     * selected gives 8. The total is pushed to the host only when it is an
     * EnWrongWordBookActivity.
     */
    fun updateSelectedCount(add: Boolean, count: Int = 1) {
        if (add) {
            selectedCount += count
        } else {
            selectedCount -= count
        }
        (activity as? EnWrongWordBookActivity)?.updateSelectedCount(selectedCount)
    }

    fun createHomework(
        isEbbinghaus: Boolean = false,
        isNoRepeat: Boolean = false,
        isNoRemind: Boolean = false
    ) {
        // Relies on the counter, not on the select flags.
        if (selectedCount <= 0) {
            toast("请先选择单词")
            return
        }
        if (isEbbinghaus) {
            // Runs only when a user is logged in. Otherwise the call does nothing and shows no
            // message.
            DictationApplication.curUser?.let { user ->
                ApiClient.getApi().hausOrder(
                        HausOrderParams(
                            2,
                            user.uid,
                            DictationApplication.curUser?.curChild?.child_id ?: 0,
                            DateUtils.getDateFormat().format(Date()) + "复习计划",
                            ArrayList<EnWordItem>().apply {
                                // Flattens the selected words of all groups into one list for the
                                // order.
                                for (mData in lceDelegate.getAdapter().data) {
                                    if (mData !is EnWrongWordContentModel) {
                                        continue
                                    }
                                    addAll(mData.wordList.filter { it.select })
                                }
                            },
                            null,
                            if (isNoRepeat) 0 else 1,
                            if (isNoRemind) 0 else 1,
                        )
                    ).withActionLoading(activity as IActionLoading?)
                    .subscribe({ resp ->
                        resp.data?.let {
                            // The success message, the event and the navigation all happen only
                            // when the response carries data.
                            toast("创建成功")
                            EventBusHelper.post(
                                UpdateEbbinghausEvent(it)
                            )
                            go2Next(
                                EbbinghausActivity::class.java, ActivityFlag.CLEAR_TOP_UN_CREATE.apply {
                                    bundle = bundleOf("isEn" to true)
                                }
                            )
                        }
                    }) {
                        // On failure, the error is printed and a message is shown. The selection
                        // stays as it was.
                        it.printStackTrace()
                        toast("创建失败")
                    }.removeOnDestroy(this)

            }
        } else {
            // Builds a copy of each group that holds only its selected words, and drops groups
            // with none selected. For example, a group of 5 with 2 selected becomes a model with
            // those 2 words and the original title, tagHeight and custom.
            ArrayList<EnWrongWordContentModel>().apply {
                for (mData in lceDelegate.getAdapter().data) {
                    if (mData !is EnWrongWordContentModel) {
                        continue
                    }
                    if (mData.wordList.any { it.select }) {
                        add(
                            EnWrongWordContentModel(
                                mData.title,
                                ArrayList<EnWordItem>(),
                                null,
                                true,
                                true,
                                mData.tagHeight,
                                mData.custom,
                            ).apply {
                                for (item in mData.wordList) {
                                    if (!item.select) {
                                        continue
                                    }
                                    wordList.add(item)
                                }
                            }
                        )
                    }
                }
            }.apply {
                // The draft is stored as JSON under this key for the preview screen. Navigation
                // happens only if the commit reports success.
                if (
                    MMKV.defaultMMKV()
                        .putString("en_creating_homework_data", Gson().toJson(this))
                        .commit()
                ) {
                    // Opens the preview with an empty bundle, since the data travels through MMKV
                    // instead.
                    go2Next(EnPreviewWrongWordBookHomeworkActivity::class.java, ActivityFlag.CAN_BACK.withBundle(Bundle()))
                }
            }
        }
    }

    /**
     * Turns each selected item into an EnWord built from id, w and cn, and puts all of them in one
     * EnUnit under the given title.
     */
    fun startCopybookSetting(title: String, curTextbook: TextbookDetailData) {
        val words = ArrayList<EnWord>()
        for (mData in lceDelegate.getAdapter().data) {
            if (mData !is EnWrongWordContentModel) {
                continue
            }
            for (item in mData.wordList) {
                if (!item.select) {
                    continue
                }
                words.add(EnWord(item.id, item.w, item.cn))
            }
        }
        // The check counts real selections, so it can differ from selectedCount.
        if (words.size == 0) {
            toast("请选择字帖内容")
            return
        }
        go2Next(
            EnCopybookSettingActivity::class.java, ActivityFlag.CAN_BACK.apply {
                bundle = bundleOf(
                    "fromErrorBookPdfData" to EnPdfData(
                        title,
                        arrayListOf(EnUnit(null, words))
                    ),
                    "textbook" to curTextbook
                )
            }
        )
    }


    /**
     * Only calls the parent implementation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
