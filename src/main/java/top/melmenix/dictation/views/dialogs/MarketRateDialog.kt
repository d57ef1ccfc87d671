/*
 * Shows a full-screen rating prompt whose close, cancel and rate buttons each report a code to the
 * caller and push back the time of the next prompt. Close and cancel build a new date with
 * TimeUtils.getCurrentAddDaysTs, for 2 and 1 days. They store it in both
 * DictationApplication.marketRatedTs and SpConstants, but only when it is later than the stored
 * one. Rate opens a confirming CommonDialog whose action starts the market app, and it records the
 * current second. The next onResume then measures the time away, picks a postponement and closes
 * the dialog.
 */
package top.melmenix.dictation.views.dialogs

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import app.storage.SpConstants
import top.melmenix.common.base.BaseDialogFragment
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.logE
import top.melmenix.common.util.TimeUtils
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.DialogMarketRateBinding
import top.melmenix.dictation.widgets.CommonDialog

/**
 * Rating prompt. The callback receives 0 on close, 1 on cancel, 2 when rating is chosen, and 3 on
 * every resume.
 * The defaults serve only the system, which makes the dialog anew through its no-argument
 * constructor after the phone turns or the app comes back from a process it ended; without its
 * callback the dialog closes at once.
 */
class MarketRateDialog constructor(private val packageName: String = "", private val callback: ((Int) -> Unit)? = null) :
    BaseDialogFragment() {



    private var binding: DialogMarketRateBinding? = null
    /**
     * Non-null view of binding; it throws if read before createContentView has inflated the
     * layout.
     */
    private val mBinding: DialogMarketRateBinding
        get() = binding!!

    override fun createContentView(layoutInflater: LayoutInflater, parent: ViewGroup?): View? {
        binding = DialogMarketRateBinding.inflate(layoutInflater,parent, false)
        return binding?.root
    }

    override fun getLayoutId(): Int = R.layout.dialog_market_rate



    override fun initListener() {
        super.initListener()

        mBinding.ivClose.delayClick{
            callback!!.invoke(0)
            val ts = TimeUtils.getCurrentAddDaysTs(2)

            // Only a later date replaces the stored one, so a longer postponement set earlier is
            // never shortened here.
            if (ts > DictationApplication.marketRatedTs) {
                DictationApplication.marketRatedTs = ts
                SpConstants.saveMarketTimestamp(ts)
            }
            dismissAllowingStateLoss()
        }

        mBinding.tvCancel.delayClick{
            callback!!.invoke(1)
            val ts = TimeUtils.getCurrentAddDaysTs(1)

            if (ts > DictationApplication.marketRatedTs) {
                DictationApplication.marketRatedTs = ts
                SpConstants.saveMarketTimestamp(ts)
            }
            dismissAllowingStateLoss()
        }
        mBinding.tvRate.delayClick {

            showRateConfirmDialog()
        }
    }

    override fun initView() {
        super.initView()
        if (callback == null) return dismiss()

    }

    /**
     * Epoch seconds at which rate was chosen; onResume reads it to measure the time spent away.
     */
    private var shownTimestamp: Int = 0
    /**
     * Set once rate is chosen; until then onResume only reports 3 and leaves the dialog open.
     */
    private var rateFlowStarted: Boolean = false

    private fun showRateConfirmDialog() {
        callback!!.invoke(2)
        shownTimestamp = (System.currentTimeMillis() / 1000).toInt()
        rateFlowStarted = true
        val dialog = CommonDialog(
            "跳转提醒", "将跳转到应用市场对《快乐听写》进行评价。", "跳转",
        ) { openMarket() }
        dialog.show(parentFragmentManager, "CommonDialog")
    }

    private fun openMarket() {
        try {
            val uri: Uri = Uri.parse("market://details?id="+packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(goToMarket)
        } catch (e: Exception) {
            Toast.makeText(context,"您的手机没有安装Android应用市场",Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        callback?.invoke(3)

        // Back from the market: postpone the next prompt depending on how long the user stayed away
        if (rateFlowStarted) {
            val now = (System.currentTimeMillis() / 1000).toInt()
            // Seconds between choosing rate and this resume.
            val tsInterval = now - shownTimestamp

            var rateTs = TimeUtils.getCurrentAddDaysTs(7)

            // For example, 10 seconds away keeps 7 days, 20 seconds gives 30 days, and 45 seconds
            // gives 300 days; a negative interval also falls to 7.
            if (tsInterval in 16..30) {
                rateTs = TimeUtils.getCurrentAddDaysTs(30)
            } else if (tsInterval > 30) {
                rateTs = TimeUtils.getCurrentAddDaysTs(300)
            }

            logE("visionText MarketRateDialog tsInterval $tsInterval rateTs0 $rateTs")

            if (rateTs > DictationApplication.marketRatedTs) {
                DictationApplication.marketRatedTs = rateTs
                SpConstants.saveMarketTimestamp(rateTs)
            }

            dismissAllowingStateLoss()
        }
    }

    override fun onStart() {
        super.onStart()
        // Stretches the dialog window to fill the screen on each start; nothing happens if there
        // is no window.
        dialog?.window?.let { window ->
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }
    }
}
