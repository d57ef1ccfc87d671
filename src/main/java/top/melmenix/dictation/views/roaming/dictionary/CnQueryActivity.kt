/*
 * Hosts three lookup tabs for Chinese characters over a ViewPager2 and routes dictionary
 * selections to CnDictionaryList. During initView it requests the dictionary menu, sending the
 * version cached under key 1, and stores the reply only when the server marks it as changed. It
 * then builds the tabs and shows a banner if isCnEnabled is set. Because useEventBus returns true,
 * processMessageEvent receives bus events on the main thread and turns each CnDictionaryEvent into
 * an arguments bundle for CnDictionaryList.
 */
package top.melmenix.dictation.views.roaming.dictionary

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.ads.ADLoad
import app.network.api
import app.storage.SpConstants
import navigation.ActivityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.base.ActivityFlag
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.event.BusEvent
import top.melmenix.common.extension.ITab
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.screenWidth
import top.melmenix.common.extension.setUpWithViewPager2
import top.melmenix.common.util.removeOnDestroy
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActQueryCnBinding
import top.melmenix.dictation.models.CnDictionaryEvent
import top.melmenix.dictation.models.CnDictionaryMenuParams

class CnQueryActivity : SimpleActivity() {

    private var binding: ActQueryCnBinding? = null
    /**
     * Non-null view of binding, valid only after createContentView has run.
     */
    private val mBinding get() = binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        binding = ActQueryCnBinding.inflate(layoutInflater, container, false)
        return binding?.root
    }


    override fun getLayoutId(): Int {
        return R.layout.act_query_cn
    }

    override fun initListener() {
        super.initListener()
        mBinding.ivLeft.delayClick {
            ActivityUtils.finish(this)
        }
    }

    override fun initView() {
        setEnableGesture(false)
        mBinding.tab.setSelectedTabIndicatorColor(Color.parseColor("#F5AC04"))
        // Keeps one page on each side of the visible tab alive.
        mBinding.vp2.offscreenPageLimit = 1

        // Sends 0 when no menu is cached under key 1, otherwise the cached ver, so the server can
        // answer with not_modify.
        val ver = SpConstants.getDictionaryMenu(1)?.ver ?: 0

        api.cnDictionaryMenu(CnDictionaryMenuParams(DictationApplication.uid, DictationApplication.childId,ver))
            .subscribe({
                 val data = it.data
                 // The cached menu is overwritten only by a reply with data whose not_modify is
                 // not 1; a null reply, not_modify equal to 1 or an error leaves the cache as it
                 // was.
                 if (data != null && data.not_modify != 1) {
                     SpConstants.saveDictionaryMenu(1, data)
                 }
            }, {
                it.printStackTrace()
            })
            .removeOnDestroy(this)


        initTabs()
        if (DictationApplication.isCnEnabled){
            ADLoad.showBanner(this, mBinding.flAD, DictationApplication.adHengfuId, screenWidth())
        }
    }


    /**
     * Adds three ITab objects, whose titles also decide the fragments built for the ViewPager2
     * pages.
     */
    private fun initTabs() {
        val tabData: MutableList<ITab> = ArrayList()
        tabData.add(object : ITab {
            override fun tabTitle(): CharSequence {
                return "查汉字"
            }
        })
        tabData.add(object : ITab {
            override fun tabTitle(): CharSequence {
                return "部首查字法"
            }
        })
        tabData.add(object : ITab {
            override fun tabTitle(): CharSequence {
                return "拼音查字法"
            }
        })
        // pick the page fragment by the tab's title
        mBinding.tab.setUpWithViewPager2(this, mBinding.vp2, tabData) { tab: ITab ->
            when (tab.tabTitle()) {
                "查汉字" -> FragmentHandwriteSearch()
                "部首查字法" -> FragmentRadicalList()
                "拼音查字法" -> FragmentPinyinList()
                else -> FragmentHandwriteSearch()
            }
        }
    }

    override fun initData() {
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // ADLoad.onPause is called here during destruction, after the base class's onDestroy.
        ADLoad.onPause()
    }

    /**
     * Returning true lets the base activity deliver BusEvent messages to processMessageEvent.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Runs on the main thread. The bundle keys id, typeId, wTitle and wordCount match
     * CnDictionaryList's argument fields, and events that are not CnDictionaryEvent are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun processMessageEvent(event: BusEvent) {
        when(event) {
            is CnDictionaryEvent -> {
                go2Next(
                    CnDictionaryList::class.java,
                    ActivityFlag.CAN_BACK.apply { setBundle(bundleOf("id" to event.Id,"typeId" to event.typeId,"wTitle" to event.wTitle,"wordCount" to event.wordCount)) })
            }
        }
    }
}
