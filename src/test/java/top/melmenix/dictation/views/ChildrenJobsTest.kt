/*
 * Drives the app's child screens under Robolectric against a local server, checking both what the
 * screens show and what the server returns afterwards. Each test signs in as a parent whose first
 * child is added through the app's own API. It reaches screens by clicking, then builds each
 * started activity from the intent Robolectric recorded, because Robolectric only records started
 * activities and does not launch them. App state lives in DictationApplication's static fields,
 * which persist between tests in the process, so startParent clears them before each run.
 */
package top.melmenix.dictation.views

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.util.concurrent.TimeUnit
import top.melmenix.dictation.DictationApplication
import top.melmenix.dictation.R
import top.melmenix.dictation.ask
import top.melmenix.dictation.awaitMain
import top.melmenix.dictation.chooseSchool
import top.melmenix.dictation.find
import top.melmenix.dictation.pickedPhoto
import top.melmenix.dictation.popup
import top.melmenix.dictation.row
import top.melmenix.dictation.models.AddChildParams
import top.melmenix.dictation.startApp
import top.melmenix.dictation.tapRow
import top.melmenix.dictation.texts
import top.melmenix.dictation.touch
import top.melmenix.dictation.views.homepage.HomepageFragment
import top.melmenix.dictation.views.homepage.MyFragment
import top.melmenix.dictation.views.homepage.TabPagesActivity
import top.melmenix.dictation.widgets.CommonDialog

/** Picks 中国 → 广东省 → 广州市 → 天河区 on a child's or a class's add or edit screen by touch, each list once the screen has loaded it. */
fun pickRegion(edit: AddOrEditClassActivity) {
    // The pairs run in order, country first and district last; each touch waits for the screen to
    // finish loading.
    for ((field, name) in listOf(R.id.tvCountry0 to "中国 China", R.id.tvProvince to "广东省", R.id.tvCity to "广州市", R.id.tvArea to "天河区")) {
        // A null loading view does not equal GONE, so the wait lasts until the view exists and is
        // hidden.
        awaitMain { edit.mActionLoadingView?.visibility == View.GONE }
        // The touch goes through the window's decor view to the field, rather than calling
        // performClick on the field.
        touch(edit.window.decorView, edit.findViewById(field))
        // The popup's list must contain the name; tapping it sets the field before the next field
        // is touched.
        tapRow(popup(), name)
    }
}

/** A parent's children: adding, switching and editing them, and a child's profile picture. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DictationApplication::class)
class ChildrenJobsTest {
    /**
     * JUnit makes a new instance for each test method, so every test starts its own server here.
     */
    private val backend = server.Server.start(0)

    /**
     * The server is stopped after every test, including tests that already stopped it to cut the
     * network.
     */
    @After
    fun stop() = server.Server.stop()

    /** Starts the app for a parent ([uid]) whose first child the server already has; the child state of earlier starts is dropped. */
    private fun startParent(uid: Int) {
        startApp(backend, """{"uid":$uid,"role_id":10,"is_new":0,"is_guest":0}""")
        // These static fields outlive a test, so one test's current child, class or page data
        // can't leak into the next.
        DictationApplication.curChild = null
        DictationApplication.curClass = null
        DictationApplication.classList = null
        DictationApplication.pageData = null
        var added = false
        // The failure branch only prints the error, so a failed add leaves added false and the
        // wait below never sees it set.
        app.network.getApi().addChild(AddChildParams(0, "一(1)", 1, "小明", 10, 1, "实验小学", null))
            .subscribe({ added = true }, { it.printStackTrace() })
        awaitMain { added }
    }

    /** Fills in the child's name and class on the add or edit screen, and picks the school on the school screen. */
    private fun fillChild(edit: Activity, name: String) {
        edit.findViewById<TextView>(R.id.etStuName).text = name
        edit.findViewById<TextView>(R.id.etClass).text = "二(3)"
        chooseSchool(edit, R.id.tvSchoolName, "第一小学")
        // Advances the main looper's clock by one second and runs the tasks due in that time, so
        // the school pick is applied before the caller saves.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * Returns the first child with that name in the server's list, or null when there is none; the
     * deletion checks rely on that null.
     */
    private fun childNamed(uid: Int, name: String) = ask(backend, "child_class_list2", """{"uid":$uid}""")
        .getAsJsonObject("data").getAsJsonArray("child_list").map { it.asJsonObject }.firstOrNull { it["name"].asString == name }

    /** Scrolls the switcher's list to [name]'s row and touches the row's [icon] where it shows. */
    private fun touchIcon(switcher: View, name: String, icon: Int) {
        // The row must be a direct child of the RecyclerView for the cast and the position lookup
        // to work.
        val row = row(switcher, name)
        (row.parent as RecyclerView).let { it.scrollToPosition(it.getChildAdapterPosition(row)) }
        // Scrolling first keeps the icon on screen, so the touch can reach it.
        touch(switcher, row.findViewById(icon))
    }

    /** A VIP parent adds a second child from the child switcher, with its region picked, switches to it, then renames
     *  it with the switcher's edit icon, whose screen shows that region (a city the data doesn't know has no districts); the
     *  first child's class shows on its edit screen, and that child, made with no picture, is deleted with the switcher's
     *  delete icon. */
    @Test
    fun addsSwitchesAndEditsChild() {
        val uid = 610
        startParent(uid)
        // The expiry is the current time in seconds plus 86400, one day ahead; the wait below
        // confirms the app has seen the VIP status.
        server.Server.grantVipForTest(uid, System.currentTimeMillis() / 1000 + 86400, 0)
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        awaitMain { DictationApplication.curChild?.name == "小明" && DictationApplication.curUser?.isVip() == true }
        home.findViewById<View>(R.id.tvMy).performClick()
        ShadowLooper.idleMainLooper()
        val my = home.supportFragmentManager.fragments.first { it is MyFragment }
        my.requireView().findViewById<View>(R.id.ivAvatar).performClick()
        ShadowLooper.idleMainLooper()
        // This is a lambda, so every call reads the dialog shown at that moment; the switcher is
        // reopened later, and a view kept from an earlier opening would be stale.
        val switcher = { (my.childFragmentManager.findFragmentByTag("SelectChildOrClassDialog") as DialogFragment).dialog!!.window!!.decorView }
        switcher().findViewById<View>(R.id.rtvAdd).performClick()
        // nextStartedActivity removes the intent it returns, so each started screen can be read
        // once.
        val toAdd = shadowOf(home).nextStartedActivity
        assertEquals(AddOrEditClassActivity::class.java.name, toAdd?.component?.className)

        val add = Robolectric.buildActivity(AddOrEditClassActivity::class.java, toAdd).setup().get()
        pickRegion(add)
        fillChild(add, "小红")
        add.findViewById<View>(R.id.rtvSave).performClick()
        // Saving closes the add screen, and the open switcher must then list the new child.
        awaitMain { add.isFinishing && find(switcher(), "小红") != null }
        // The four ids the server stored for 小红 must match the four region picks made by touch.
        assertEquals(listOf(186, 44, 4401, 440106), listOf("country_id", "province_id", "city_id", "area_id").map { childNamed(uid, "小红")!![it].asInt })
        assertEquals("实验小学", childNamed(uid, "小明")?.get("school_name")?.asString)
        assertEquals("第一小学", childNamed(uid, "小红")?.get("school_name")?.asString)

        // Gives 小红 a homework on the server, so the home list shows it only while 小红 is the
        // current child.
        ask(backend, "cn_hw", """{"uid":$uid,"child_id":${childNamed(uid, "小红")!!["child_id"]},"title":"春天的词语","dict_type":1}""")
        tapRow(switcher(), "小红")
        awaitMain { DictationApplication.curChild?.name == "小红" }
        assertEquals("小红", my.requireView().findViewById<TextView>(R.id.tvUserName).text.toString())
        // the Chinese home follows the switch, from My or from the drawer
        val cnHomework = home.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<HomepageFragment>().single().mBinding.homeworksList
        awaitMain { find(cnHomework, "春天的词语") != null }
        assertNotNull(find(cnHomework, "春天的词语"))
        // The index assumes the drawer's child views follow the order of childList.
        home.findViewById<ViewGroup>(R.id.flowChildren).getChildAt(DictationApplication.childList!!.indexOfFirst { it.name == "小明" }).performClick()
        awaitMain { find(cnHomework, "春天的词语") == null }
        assertNull(find(cnHomework, "春天的词语"))

        // Runs one second of pending main-looper work from the switch before the avatar is clicked
        // again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        my.requireView().findViewById<View>(R.id.ivAvatar).performClick()
        ShadowLooper.idleMainLooper()
        touchIcon(switcher(), "小红", R.id.ivEdit)
        val toEdit = shadowOf(home).nextStartedActivity
        val edit = Robolectric.buildActivity(AddOrEditClassActivity::class.java, toEdit).setup().get()
        assertEquals("小红", edit.findViewById<TextView>(R.id.etStuName).text.toString())
        awaitMain { edit.mActionLoadingView?.visibility == View.GONE }
        // The edit screen shows the stored region once its loading view is gone.
        assertEquals(listOf("中国 China", "广东省", "广州市", "天河区"), listOf(R.id.tvCountry0, R.id.tvProvince, R.id.tvCity, R.id.tvArea).map { edit.findViewById<TextView>(it).text.toString() })
        // A parent id that the region data doesn't hold returns an empty city_list, not an error.
        assertEquals(0, ask(backend, "get_country_city_list", """{"uid":$uid,"parent_id":4406}""")["data"].asJsonObject["city_list"].asJsonArray.size())
        edit.findViewById<TextView>(R.id.etStuName).text = "小红花"
        edit.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { edit.isFinishing }
        assertNotNull(childNamed(uid, "小红花"))
        // After the rename there are still two children, so saving an edit did not add a third
        // child.
        assertEquals(2, ask(backend, "child_class_list2", """{"uid":$uid}""").getAsJsonObject("data").getAsJsonArray("child_list").size())

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        my.requireView().findViewById<View>(R.id.ivAvatar).performClick()
        ShadowLooper.idleMainLooper()
        touchIcon(switcher(), "小明", R.id.ivEdit)
        val first = Robolectric.buildActivity(AddOrEditClassActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // The first child's class, 一(1), comes from the add in startParent.
        assertEquals("一(1)", first.findViewById<TextView>(R.id.etClass).text.toString())

        home.findViewById<ViewGroup>(R.id.flowChildren).getChildAt(DictationApplication.childList!!.indexOfFirst { it.name == "小红花" }).performClick()
        // 小红花 becomes the current child, so the child deleted below is not the current one.
        awaitMain { DictationApplication.curChild?.name == "小红花" }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        my.requireView().findViewById<View>(R.id.ivAvatar).performClick()
        ShadowLooper.idleMainLooper()
        touchIcon(switcher(), "小明", R.id.ivDel)
        val picker = my.childFragmentManager.findFragmentByTag("SelectChildOrClassDialog") as DialogFragment
        // The confirmation dialog is a child of the switcher's fragment, not of MyFragment.
        val confirm = picker.childFragmentManager.findFragmentByTag("") as CommonDialog
        confirm.dialog!!.findViewById<View>(R.id.rtvDetermine).performClick()
        awaitMain { childNamed(uid, "小明") == null }
        // After the deletion only 小红花 is left on the server.
        assertEquals(1, ask(backend, "child_class_list2", """{"uid":$uid}""").getAsJsonObject("data").getAsJsonArray("child_list").size())
    }

    /** A child deleted from the switcher while the server can't be reached stays listed there. */
    @Test
    fun childDeletedWithoutNetworkStaysListed() {
        val uid = 613
        startParent(uid)
        var added = false
        // A second child is added directly through the API; the home screen is built only after
        // the server holds both children.
        app.network.getApi().addChild(AddChildParams(0, "二(3)", 2, "小红", 10, 1, "第一小学", null))
            .subscribe({ added = true }, { it.printStackTrace() })
        awaitMain { added }
        val home = Robolectric.buildActivity(TabPagesActivity::class.java).setup().get()
        // The wait covers the app's child list loading with both children before the switcher is
        // opened.
        awaitMain { DictationApplication.childList?.size == 2 }
        home.findViewById<View>(R.id.tvMy).performClick()
        ShadowLooper.idleMainLooper()
        val my = home.supportFragmentManager.fragments.first { it is MyFragment }
        my.requireView().findViewById<View>(R.id.ivAvatar).performClick()
        ShadowLooper.idleMainLooper()
        val picker = my.childFragmentManager.findFragmentByTag("SelectChildOrClassDialog") as DialogFragment
        val switcher = picker.dialog!!.window!!.decorView
        touchIcon(switcher, "小红", R.id.ivDel)
        val confirm = picker.childFragmentManager.findFragmentByTag("") as CommonDialog
        // The server is stopped after the confirmation dialog is shown and before it is confirmed,
        // so only the delete request meets the missing server.
        server.Server.stop()
        confirm.dialog!!.findViewById<View>(R.id.rtvDetermine).performClick()
        // The list is taken from 小明's row, because it must hold both rows.
        val list = row(switcher, "小明").parent as RecyclerView
        // The adapter must still hold two items after the failed delete.
        awaitMain { list.adapter!!.itemCount == 2 }
        assertEquals(2, list.adapter!!.itemCount)
        assertNotNull(find(switcher, "小红"))
    }

    /** The picture picked for a new child is uploaded to the file store on saving, and the server keeps where it lies. */
    @Test
    fun newChildPictureIsUploadedOnSave() {
        val uid = 612
        startParent(uid)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, AddOrEditClassActivity::class.java)
            .putExtras(bundleOf("isClass" to false, "position" to -1, "classId" to 0, "childName" to "", "childId" to -1, "imgUrl" to ""))
        val add = Robolectric.buildActivity(AddOrEditClassActivity::class.java, intent).setup().get()
        add.findViewById<View>(R.id.rivAvatar).performClick()
        val toPicker = shadowOf(add).nextStartedActivityForResult
        // Returns the picked photo's Uri as the picker's result, as a gallery pick would.
        shadowOf(add).receiveResult(toPicker.intent, Activity.RESULT_OK, Intent().setData(pickedPhoto()))
        fillChild(add, "小兰")
        add.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { add.isFinishing }
        val url = childNamed(uid, "小兰")?.get("img_url")?.asString
        assertNotNull("the child is saved with its picture: ${texts(add.window.decorView)}", url)
        // The server stores uploads as local files, so the returned url's path must name a
        // non-empty file.
        val stored = File(Uri.parse(url).path!!)
        assertTrue(url, stored.isFile && stored.length() > 0)
    }

    /** A new child's picture that can't be uploaded, the server being out of reach on saving, ends the loading with
     *  图片上传失败, and the screen stays for another try. */
    @Test
    fun newChildPictureThatCannotBeUploadedSaysSo() {
        // This screen is AddChildActivity, not the shared add or edit screen, and its list of
        // region fields starts with the grade.
        startApp(backend, """{"uid":614,"role_id":10,"is_new":0,"is_guest":0,"role":{"name":"家长","id":10}}""")
        val add = Robolectric.buildActivity(AddChildActivity::class.java).setup().get()
        for ((field, name) in listOf(R.id.tvGrade to "二年级", R.id.tvProvince to "广东省", R.id.tvCity to "广州市", R.id.tvArea to "天河区")) {
            touch(add.window.decorView, add.findViewById(field))
            // Each popup is tapped only once the name it should list has appeared.
            awaitMain { find(popup(), name) != null }
            tapRow(popup(), name)
        }
        add.binding.etStuName.setText("小兰")
        add.binding.includedLayout.etClass.setText("二(3)")
        chooseSchool(add, R.id.tvSchoolName, "第一小学")
        add.findViewById<View>(R.id.rivAvatar).performClick()
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "child.png")
        // Writes a real 64 by 64 PNG into the cache directory, so the picker result names a file
        // that exists.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(64, 64, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo)
        // The photo is returned as a path in the result_photos list, not as a Uri.
        shadowOf(add).receiveResult(shadowOf(add).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().putExtra("result_photos", arrayListOf(photo.path)))
        // The server is stopped only after every list the screen needs has loaded, so the failure
        // falls on the upload during saving.
        server.Server.stop()
        add.findViewById<View>(R.id.rtvSave).performClick()
        awaitMain { ShadowToast.getTextOfLatestToast() == "图片上传失败" }
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast())
        // The loading view must be hidden after the failure, and the screen must not be finishing,
        // so the user can save again.
        assertEquals(View.GONE, add.mActionLoadingView?.visibility)
        assertFalse(add.isFinishing)
    }
}
