package top.melmenix.dictation.views

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.find
import top.melmenix.dictation.laidOut
import top.melmenix.dictation.nextStarted
import top.melmenix.dictation.row
import top.melmenix.dictation.serverData
import top.melmenix.dictation.seen
import top.melmenix.dictation.startApp
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch

/** VIP purchase, the VIP gate and coupons, against the server stand-in, for a signed-in account without VIP. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class VipPurchaseTest {
    private val backend = server.Server.start(0)

    @After
    fun stop() = server.Server.stop()

    /** Starts the app as a fresh process does, signed in as uid, and lets the splash load the page data. */
    private fun startAs(uid: Int) {
        startApp(backend, """{"uid":$uid,"role_id":20,"nickname":"t$uid","vip_sub":0,"en_vip_sub":0}""")
        DictationApplication.pageData = null
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        awaitMain { DictationApplication.pageData != null }
    }

    /** The screens started since the last call. */
    private fun started() = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .map { it.component!!.className }.toList()

    private fun dialog(activity: FragmentActivity, tag: String) =
        activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?

    /** Touches [screen]'s 兑换优惠券, which shows with its word, and gives the window of the offer list it opens. */
    private fun offer(screen: FragmentActivity): View {
        val exchange = seen(screen.findViewById<TextView>(R.id.rtvExchange))
        assertEquals("兑换优惠券", exchange.text.toString())
        touch(screen.window.decorView, exchange)
        awaitMain { dialog(screen, "CouponQueryDialog")?.dialog != null }
        ShadowLooper.idleMainLooper()
        return dialog(screen, "CouponQueryDialog")!!.dialog!!.window!!.decorView
    }

    /** Adding a second class needs VIP: a free teacher gets the prompt, which its close closes, and one granted VIP by the server goes on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun gateRefusesFreeUserAndLetsVipThrough() {
        startAs(900)
        var classes = Robolectric.buildActivity(ClassListActivity::class.java).setup().get()
        awaitMain { texts(classes.window.decorView).any { it.contains("一年级") } }
        classes.findViewById<View>(R.id.iv_Right).performClick()
        ShadowLooper.idleMainLooper()
        val prompt = dialog(classes, "OpenVipDialog")
        assertNotNull("the free user is asked to buy VIP", prompt)
        assertTrue(texts(prompt!!.dialog!!.window!!.decorView).contains("当前功能需要语文会员"))
        assertFalse(started().contains(AddOrEditClassActivity::class.java.name))
        touch(prompt.dialog!!.window!!.decorView, prompt.dialog!!.window!!.decorView.findViewById(R.id.ivClose))
        awaitMain { !prompt.isAdded }
        assertFalse(prompt.isAdded)

        server.Server.grantVipForTest(900, System.currentTimeMillis() / 1000 + 86400, 0)
        startAs(900)
        assertTrue(DictationApplication.curUser!!.isVip())
        classes = Robolectric.buildActivity(ClassListActivity::class.java).setup().get()
        awaitMain { texts(classes.window.decorView).any { it.contains("一年级") } }
        classes.findViewById<View>(R.id.iv_Right).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(dialog(classes, "OpenVipDialog"))
        assertTrue(started().contains(AddOrEditClassActivity::class.java.name))
    }

    /** The best VIP coupon is taken off the price; the coupon picker redeems a code; the order goes to the server, and neither
     *  payment stand-in pays it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun buyVipWithCouponStaysUnpaid() {
        startAs(1200)
        val open = Robolectric.buildActivity(OpenVipActivity::class.java, Intent().putExtras(android.os.Bundle())).setup().get()
        awaitMain { texts(open.window.decorView).contains("会员立减券") }
        val shown = texts(open.window.decorView)
        assertTrue(shown.contains("￥11800"))
        val page = open.supportFragmentManager.fragments.first { it is OpenVipActivity.OpenVipFragment && it.isResumed }.requireView()
        touch(open.window.decorView, page.findViewById(R.id.llCoupons))
        val picker = Robolectric.buildActivity(SelectCouponActivity::class.java, nextStarted(open, SelectCouponActivity::class.java)).setup().get()
        awaitMain { texts(picker.window.decorView).contains("会员立减券") }
        val offer = offer(picker)
        touch(offer, offer.findViewById(R.id.rtvExchange))
        awaitMain { texts(picker.window.decorView).contains("字词兑换券") }
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast())

        page.findViewById<View>(R.id.rtvOpenVip).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "当前环境不支持微信支付" }
        assertEquals("当前环境不支持微信支付", ShadowToast.getTextOfLatestToast())

        // Alipay gets the order the server signed; even when Alipay reports it paid, the server has no payment and says so
        com.alipay.sdk.app.PayTask.setPaidForTest(true)
        try {
            page.findViewById<View>(R.id.sivZFBPay).performClick()
            page.findViewById<View>(R.id.rtvOpenVip).performClick()
            awaitMain { ShadowToast.getTextOfLatestToast() == "未支付" }
        } finally {
            com.alipay.sdk.app.PayTask.setPaidForTest(false)
        }
        assertEquals("未支付", ShadowToast.getTextOfLatestToast())
        assertFalse(open.isFinishing)
        assertFalse(DictationApplication.curUser!!.isVip())
    }

    /** The coupon picker opened without a default coupon ticks none, and its commit returns no coupon. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun couponPickerWithoutDefaultReturnsNoCoupon() {
        startAs(1400)
        val picker = Robolectric.buildActivity(SelectCouponActivity::class.java, Intent().putExtra("price", 11800)).setup().get()
        awaitMain { texts(picker.window.decorView).contains("会员立减券") }
        picker.findViewById<View>(R.id.rtvCommit).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(picker).resultIntent.getSerializableExtra("coupon"))
    }

    /** The coupon list shows the account's coupons; a coupon exchanged from the offer list joins it, the offer counts the words spent,
     *  and its close closes it. A coupon row's 兑换 uses that coupon: the coupon page opened again no longer lists it, and the
     *  home's reading of the page data after it keeps 兑换优惠券 on the coupon page and the picker, and the free word count. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun couponsListAndExchange() {
        startAs(1300)
        val coupons = Robolectric.buildActivity(CouponsActivity::class.java).setup().get()
        awaitMain { texts(coupons.window.decorView).contains("新用户优惠券") }
        assertFalse(texts(coupons.window.decorView).contains("字词兑换券"))

        val offer = offer(coupons)
        assertTrue(texts(offer).contains("满98可使用"))
        touch(offer, offer.findViewById(R.id.rtvExchange))
        awaitMain { ShadowToast.getTextOfLatestToast() == "兑换成功" }
        awaitMain { texts(coupons.window.decorView).contains("字词兑换券") }
        assertTrue(texts(coupons.window.decorView).contains("字词兑换券"))

        offer(coupons)
        awaitMain { dialog(coupons, "CouponQueryDialog")?.dialog?.let { texts(it.window!!.decorView).contains("已兑换:100") } == true }
        val again = texts(dialog(coupons, "CouponQueryDialog")!!.dialog!!.window!!.decorView)
        assertTrue(again.toString(), again.contains("已兑换:100") && again.contains("剩余可兑换:50字词"))
        val query = dialog(coupons, "CouponQueryDialog")!!
        touch(query.dialog!!.window!!.decorView, query.dialog!!.window!!.decorView.findViewById(R.id.ivClose))
        awaitMain { !query.isAdded }
        assertFalse(query.isAdded)

        DictationApplication.pageData = null
        Robolectric.buildActivity(top.melmenix.dictation.views.homepage.TabPagesActivity::class.java).setup()
        awaitMain { DictationApplication.pageData != null }
        DictationApplication.freeWordCount = 0 // until the home reads it again after the coupon's use
        touch(coupons.window.decorView, row(laidOut(coupons), "新用户优惠券").findViewById(R.id.rtvExchange))
        awaitMain { DictationApplication.freeWordCount != 0 }
        assertEquals(20, DictationApplication.freeWordCount)
        val reopened = Robolectric.buildActivity(CouponsActivity::class.java).setup().get()
        awaitMain { texts(reopened.window.decorView).contains("会员立减券") }
        assertFalse(texts(reopened.window.decorView).contains("新用户优惠券"))
        assertEquals("兑换优惠券", seen(reopened.findViewById<TextView>(R.id.rtvExchange)).text.toString())
        val picker = Robolectric.buildActivity(SelectCouponActivity::class.java).setup().get()
        assertEquals("兑换优惠券", seen(picker.findViewById<TextView>(R.id.rtvExchange)).text.toString())
    }

    /** The coupon page made anew (the phone turned, or the app brought back after the system ended it) while its offer
     *  list shows: the page comes back without it, and 兑换优惠券 opens it again. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun offerListClosesWhenTheCouponPageIsMadeAnew() {
        startAs(1300)
        val coupons = Robolectric.buildActivity(CouponsActivity::class.java).setup()
        awaitMain { texts(coupons.get().window.decorView).contains("新用户优惠券") }
        offer(coupons.get())
        coupons.recreate()
        ShadowLooper.idleMainLooper()
        assertNull(dialog(coupons.get(), "CouponQueryDialog"))
        assertTrue(texts(offer(coupons.get())).contains("满98可使用"))
    }

    /** An exchanged coupon's time left counts down on the coupon page by the second, also below the account's coupons
     *  that have no end. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun exchangedCouponCountsDownBelowCouponsWithoutEnd() {
        for (c in serverData(backend).getAsJsonArray("coupons")) c.asJsonObject.addProperty("expire_ts", 0)
        startAs(1500)
        val coupons = Robolectric.buildActivity(CouponsActivity::class.java).setup().get()
        awaitMain { texts(coupons.window.decorView).contains("新用户优惠券") }
        val offer = offer(coupons)
        touch(offer, offer.findViewById(R.id.rtvExchange))
        awaitMain { texts(coupons.window.decorView).contains("字词兑换券") }
        val left = row(laidOut(coupons), "字词兑换券").findViewById<TextView>(R.id.tvTime)
        val before = left.text.toString()
        assertTrue(before, before.startsWith("剩余时间："))
        awaitMain { left.text.toString() != before }
        assertNotEquals(before, left.text.toString())
    }

    /** A coupon that runs out while the coupon page shows leaves the list, and the coupon below it counts down on. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun runOutCouponLeavesListAndNextCountsDown() {
        startAs(1700)
        serverData(backend).getAsJsonArray("coupons")[0].asJsonObject.addProperty("expire_ts", System.currentTimeMillis() / 1000 + 3)
        val coupons = Robolectric.buildActivity(CouponsActivity::class.java).setup().get()
        awaitMain { texts(coupons.window.decorView).contains("新用户优惠券") }
        awaitMain { find(laidOut(coupons), "新用户优惠券") == null }
        assertNull(find(laidOut(coupons), "新用户优惠券"))
        val left = row(laidOut(coupons), "会员立减券").findViewById<TextView>(R.id.tvTime)
        val before = left.text.toString()
        awaitMain { left.text.toString() != before }
        assertNotEquals(before, left.text.toString())
    }

    /** The coupon page, turned with the phone, lists the account's coupons as before. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    fun couponPageTurnedKeepsItsCoupons() {
        startAs(1600)
        val page = Robolectric.buildActivity(CouponsActivity::class.java).setup()
        awaitMain { texts(page.get().window.decorView).contains("新用户优惠券") }
        RuntimeEnvironment.setQualifiers("+land")
        page.recreate()
        awaitMain { texts(page.get().window.decorView).contains("新用户优惠券") }
        val shown = texts(page.get().window.decorView)
        assertTrue(shown.toString(), listOf("新用户优惠券", "会员立减券").all { it in shown })
    }
}
