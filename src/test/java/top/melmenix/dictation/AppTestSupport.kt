package top.melmenix.dictation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.tencent.mmkv.MMKV
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import top.melmenix.common.extension.getMetrics
import top.melmenix.common.handwriting.HandwritingEngine
import top.melmenix.common.retrofit.RetrofitManager
import top.melmenix.dictation.apiservices.refreshFinger
import top.melmenix.dictation.utils.ExoAudioPlayer
import top.melmenix.dictation.views.ChoiceSchoolActivity
import top.melmenix.dictation.views.cn.CnSelectWordAndWordsActivity
import top.melmenix.dictation.views.cn_en.SelectDictActivity
import top.melmenix.dictation.views.cn_pronun.CnPronunDetailActivity

// What the app's tests share: the app started against the server stand-in, the main looper waited on,
// and views found the way a user sees them.

/** A signed-in parent with one child, as the app keeps it in MMKV "user". */
const val PARENT_USER = """{"uid":7,"role_id":10,"is_new":0,"is_guest":0,"phone":"13800138000","curChild":{"child_id":1,"name":"小明"}}"""

/** Starts the app against [backend] as a new process, signed in as [user] (UserBean's JSON) when one is given,
 *  with the key exchange that signing in makes. */
fun startApp(backend: server.Server, user: String? = PARENT_USER) {
    MMKV.defaultMMKV().putString("base_url", "http://127.0.0.1:${backend.port()}/")
    if (user != null) MMKV.defaultMMKV().putString("user", user)
    RetrofitManager::class.java.getDeclaredField("retrofitTeacher").apply { isAccessible = true }.set(null, null)
    forgetFileProviderRoots()
    getMetrics().setTo(android.content.res.Resources.getSystem().displayMetrics) // a new process reads this window's metrics
    DictationApplication.webServerList = null
    cos.upload.CosService::class.java.getDeclaredField("tmpToken").apply { isAccessible = true }.set(cos.upload.CosService.instance, null)
    DictationApplication.childList = null
    DictationApplication.globalVp2Index = 0 // the home opens on its Chinese side, whichever side an earlier test chose
    DictationApplication.wordDictLog = null // nor has it fetched the child's word log
    DictationApplication.showRecordCn = false // nor shows it the words' records, whichever an earlier test switched on
    DictationApplication.showRecordEn = false
    // a new process's bus: an earlier test's screens are not on it, nor a delivery its looper's reset dropped, which
    // would keep the bus from ever posting to the main thread again
    EventBus::class.java.getDeclaredField("defaultInstance").apply { isAccessible = true }.set(null, null)
    (RuntimeEnvironment.getApplication() as DictationApplication).onCreate()
    var exchanged = user == null
    if (!exchanged) refreshFinger(null) { exchanged = it }
    awaitMain { exchanged }
}

/** A new process holds no file-provider roots; those of an earlier test lie in its own data folders. */
fun forgetFileProviderRoots() =
    (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()

/** Puts [word] into child 1's English wrong-word book and starts the home shell, which loads the page data and the
 *  word log the wrong-word book filters by. */
fun homeWithEnWrongWord(word: String, cn: String) {
    var kept = false
    app.network.getApi().enUpdateWrongWords(top.melmenix.dictation.models.EnUpdateWrongWordsParams(7, 1, 0, 0,
        listOf(top.melmenix.dictation.models.EnCustomInputWordParams(word, cn)), null, null)).subscribe { kept = true }
    awaitMain { kept }
    DictationApplication.pageData = null
    Robolectric.buildActivity(top.melmenix.dictation.views.homepage.TabPagesActivity::class.java).setup()
    awaitMain { DictationApplication.pageData != null && DictationApplication.wordDictLog != null }
}

/** Starts the home shell as a new process does, and lets its first seconds pass: once it has the page data it fetches,
 *  a second apart, the child's logs (words, read-aloud scores, listening ...). */
fun homeStarted() {
    DictationApplication.pageData = null
    Robolectric.buildActivity(top.melmenix.dictation.views.homepage.TabPagesActivity::class.java).setup()
    awaitMain { DictationApplication.pageData != null }
    ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS)
}

/** Starts the app against [backend] signed in as [PARENT_USER], whom the server makes an English VIP, once the splash has
 *  read the account back. */
fun startAsEnVip(backend: server.Server) = startAsVip(backend, en = true)

/** Starts the app against [backend] signed in as [PARENT_USER], whom the server makes an English ([en]) or a Chinese VIP,
 *  once the splash has read the account back. */
fun startAsVip(backend: server.Server, en: Boolean) {
    val until = System.currentTimeMillis() / 1000 + 86400
    server.Server.grantVipForTest(7, if (en) 0 else until, if (en) until else 0)
    startApp(backend)
    Robolectric.buildActivity(top.melmenix.dictation.views.SplashActivity::class.java).setup()
    awaitMain { DictationApplication.curUser?.let { if (en) it.isEnVip() else it.isVip() } == true }
}

/** Runs the main looper until [done], five seconds at most. */
fun awaitMain(done: () -> Boolean) {
    for (i in 0 until 100) {
        ShadowLooper.idleMainLooper()
        if (done()) return
        Thread.sleep(50)
    }
}

/** The words shown under [v]. */
fun texts(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** [activity]'s screen laid out on a phone-sized frame, as a window would (pagers create their pages only then). */
fun laidOut(activity: Activity): View = laidOut(activity.window.decorView)

/** A window's [root] (its decor view) laid out on a phone-sized frame. */
fun laidOut(root: View): View = root.apply {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
}

/** A finger's tap on the window [root] (its decor view), laid out on a phone-sized frame, at the middle of where
 *  [target] shows, once its scrolling parents have scrolled it into view as a finger would: the view lying on top at
 *  that point takes it. */
fun touch(root: View, target: View) {
    scrolledTo(root, target)
    // the middle of the view as it shows, turned or moved by its own matrix, from where its parent places it
    val parent = target.parent as View
    val at = IntArray(2).also { parent.getLocationInWindow(it) }
    val middle = floatArrayOf(target.width / 2f, target.height / 2f).also { target.matrix.mapPoints(it) }
    val x = at[0] + target.left - parent.scrollX + middle[0]
    val y = at[1] + target.top - parent.scrollY + middle[1]
    assertTrue("$target at $x", x > 0 && x < root.width)
    val t = SystemClock.uptimeMillis()
    root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    ShadowLooper.idleMainLooper()
}

/** Lays [root] out with [target] scrolled into view by its scrolling parents, as a finger scrolls to it. */
private fun scrolledTo(root: View, target: View) {
    laidOut(root)
    target.requestRectangleOnScreen(android.graphics.Rect(0, 0, target.width, target.height), true)
    laidOut(root)
}

/** [v], once scrolled into view as a finger scrolls to it, shown whole on its phone-sized window. */
fun <T : View> seen(v: T): T = v.also {
    scrolledTo(v.rootView, v)
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    assertTrue("${v.resources.getResourceEntryName(v.id)} at ${at[1]}", v.isShown && v.height > 0 && at[1] >= 0 && at[1] + v.height <= 1920)
}

/** [v], seen on its window, showing a picture of its own. */
fun <T : android.widget.ImageView> pictured(v: T): T = seen(v).also {
    assertTrue("${v.resources.getResourceEntryName(v.id)} has no picture", it.drawable != null && it.drawable.intrinsicWidth > 0)
}

/** On a handwriting [screen], 识别手写 shows only once 手动识别 (its bar llOcr) is touched. */
fun recognisesByHandOnceChosen(screen: Activity) {
    assertTrue(!screen.findViewById<View>(R.id.rtvOcrHand).isShown)
    touch(screen.window.decorView, seen(screen.findViewById(R.id.llOcr)))
    seen(screen.findViewById<View>(R.id.rtvOcrHand))
}

/** A finger's stroke across the writing [pad], from near its top left corner, on its window laid out on a phone-sized frame. */
fun stroke(pad: View) {
    val root = laidOut(pad.rootView)
    val at = IntArray(2).also { pad.getLocationInWindow(it) }
    val t = SystemClock.uptimeMillis()
    for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).withIndex())
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 40L * i, action, at[0] + 40f + 50 * i, at[1] + 60f + 70 * i, 0))
}

/** The handwriting engine that takes the ink of [screen]'s pad. */
fun handwritingEngine(screen: Activity) = screen.javaClass.getDeclaredField("handwritingEngine").apply { isAccessible = true }.get(screen) as HandwritingEngine

/** The ExoAudioPlayer that [screen] holds, in its own class or one it extends. */
fun audioPlayer(screen: Any) = generateSequence<Class<*>>(screen.javaClass) { it.superclass }.flatMap { it.declaredFields.asSequence() }
    .first { it.type == ExoAudioPlayer::class.java }.apply { isAccessible = true }.get(screen) as ExoAudioPlayer

/** The media player inside [audio]: what it holds and whether it plays. */
fun mediaPlayer(audio: ExoAudioPlayer) = ExoAudioPlayer::class.java.getDeclaredField("player").apply { isAccessible = true }.get(audio) as ExoPlayer

/** Reads the current line of [recite] aloud for [ms], started and stopped at the record button. */
fun readsAloud(recite: CnPronunDetailActivity, ms: Long) {
    touch(recite.window.decorView, recite.binding.startImage)
    ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
    touch(recite.window.decorView, recite.binding.startImage)
}

/** Touches a player [screen]'s [next] and [previous] controls and checks that its [counter] ("k/n") steps on by one and
 *  back (back and on again from the last item). A clip that ends moves the counter on by itself, whenever the player
 *  gets there, so from here on the screen's player doesn't report its ends. */
fun stepsOnAndBack(screen: Any, counter: TextView, next: View, previous: View) {
    val player = audioPlayer(screen)
    player.listener = null
    val (k, n) = counter.text.split('/').map { it.toInt() }
    val steps = if (k < n) listOf(next to k + 1, previous to k) else listOf(previous to k - 1, next to k)
    for ((control, to) in steps) {
        touch(control.rootView, control)
        org.junit.Assert.assertEquals("$to/$n", counter.text.toString())
    }
}

/** A Bingo's [pause] shows its picture on the window; touched, it stops the word's [countdown], and touched again it
 *  runs it on. */
fun pausesAndRunsOn(pause: android.widget.ImageView, countdown: TextView) {
    pictured(pause)
    for (paused in listOf(true, false)) {
        touch(pause.rootView, pause)
        val before = countdown.text.toString()
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS)
        org.junit.Assert.assertEquals(paused, before == countdown.text.toString())
    }
}

/** The view showing [text] under [root], its lists laid out first (they lay out only on a real screen's frame) and
 *  left for the screen to place again. */
fun find(root: View, text: String): View? {
    if (root is RecyclerView) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        root.requestLayout() // the screen places it again on its next pass
    }
    return if (root is TextView && root.text.toString() == text) root
    else if (root is ViewGroup) (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) } else null
}

/** The first shown view with [id] under [v]. */
fun findId(v: View, id: Int): View? = if (v.id == id && v.isShown) v else
    (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findId(g.getChildAt(it), id) } }

/** Taps the list row showing [text] under [root] (a popup's or a screen's list). */
fun tapRow(root: View, text: String) {
    if (root.width == 0) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
    }
    row(root, text).performClick()
}

/** The list row showing [text] under [root]. */
fun row(root: View, text: String): View {
    var row = find(root, text) ?: throw AssertionError("no row $text in ${texts(root)}")
    while (row.parent !is RecyclerView) row = row.parent as View
    return row
}

/** The screen [activity] started next, once it has started one (five seconds at most). */
fun nextStarted(activity: Activity): Intent {
    var next: Intent? = null
    awaitMain { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
    return next ?: throw AssertionError("${activity.javaClass.simpleName} started nothing: ${texts(activity.window.decorView)}")
}

/** The [screen] that [activity] started next, once it has started one (five seconds at most); other starts, such as the
 *  splash's going on to the home, are passed over. */
fun nextStarted(activity: Activity, screen: Class<*>): Intent {
    var next: Intent? = null
    awaitMain { shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == screen.name }?.also { next = it } != null }
    return next ?: throw AssertionError("${activity.javaClass.simpleName} opened no ${screen.simpleName}: ${texts(activity.window.decorView)}")
}

/** The content of the popup window shown last. */
fun popup(): View = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView

/** The window of the dialog fragment shown under [tag]. */
fun dialog(activity: FragmentActivity, tag: String): View =
    (activity.supportFragmentManager.findFragmentByTag(tag) as DialogFragment).dialog!!.window!!.decorView

/** Asks the server stand-in directly (plain JSON), to read back what the app wrote. */
fun ask(backend: server.Server, endpoint: String, body: String): JsonObject {
    val c = URL("http://127.0.0.1:${backend.port()}/$endpoint").openConnection() as HttpURLConnection
    c.requestMethod = "POST"
    c.doOutput = true
    c.setRequestProperty("Content-Type", "application/json")
    c.outputStream.use { it.write(body.toByteArray()) }
    return JsonParser.parseString(c.inputStream.readBytes().decodeToString()).asJsonObject
}

/** The data the server stand-in answers from, as it read it, for an input that its data files don't hold. */
fun serverData(backend: server.Server): JsonObject =
    server.Server::class.java.getDeclaredField("content").apply { isAccessible = true }.get(backend) as JsonObject

/** What the server stand-in recorded under [name] (none before its first record). */
fun records(backend: server.Server, name: String): List<JsonObject> =
    (server.Server::class.java.getDeclaredField("st").apply { isAccessible = true }.get(backend) as JsonObject)
        .getAsJsonObject("rec").getAsJsonArray(name)?.map { it.asJsonObject }.orEmpty()

/** A photo as the system photo picker hands it back: a content address whose provider reads out a small picture. */
fun pickedPhoto(): Uri {
    val png = ByteArrayOutputStream().also { ImageIO.write(BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB), "png", it) }.toByteArray()
    val uri = Uri.parse("content://com.android.providers.media.photopicker/media/1")
    shadowOf(RuntimeEnvironment.getApplication().contentResolver).registerInputStreamSupplier(uri) { ByteArrayInputStream(png) }
    return uri
}

/** Taps the row of [text] on [activity]'s window once it shows. */
fun tapWhenShown(activity: Activity, text: String) {
    awaitMain { find(laidOut(activity), text) != null }
    tapRow(laidOut(activity), text)
}

/** From the editions on [presses], 人教版, then its [book], then the row of its [lesson] tapped: the lesson screen. */
fun lessonChosen(presses: Activity, book: String, lesson: String): CnSelectWordAndWordsActivity {
    tapWhenShown(presses, "人教版")
    val books = Robolectric.buildActivity(SelectDictActivity::class.java, nextStarted(presses, SelectDictActivity::class.java)).setup().get()
    tapWhenShown(books, book)
    val lessons = Robolectric.buildActivity(CnSelectWordAndWordsActivity::class.java, nextStarted(books, CnSelectWordAndWordsActivity::class.java)).setup().get()
    tapWhenShown(lessons, lesson)
    return lessons
}

/** Taps [field] on [screen], which opens the school screen, picks [name] there, and hands the choice back. */
fun chooseSchool(screen: Activity, field: Int, name: String) {
    screen.findViewById<View>(field).performClick()
    val toSchool = shadowOf(screen).nextStartedActivityForResult
    val school = Robolectric.buildActivity(ChoiceSchoolActivity::class.java, toSchool.intent).setup().get()
    awaitMain { find(school.window.decorView, name) != null }
    tapRow(school.window.decorView, name)
    shadowOf(screen).receiveResult(toSchool.intent, shadowOf(school).resultCode, shadowOf(school).resultIntent)
}
