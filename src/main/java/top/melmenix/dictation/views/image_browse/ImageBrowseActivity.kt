/*
 * Shows a list of image paths in a swipeable pager that starts at the page passed in, with a page
 * counter, a back button and left and right buttons that turn the current image. initView turns
 * each path into an ImageBrowseAdapter.ImageInfo with rotation 0 and hands that list to the
 * adapter. The rotate buttons change the rotation of the entry at currentIndex and ask the adapter
 * to redraw. The page listener keeps currentIndex, the counter and the gesture switch in step with
 * the page on screen.
 */
package top.melmenix.dictation.views.image_browse

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import navigation.ActivityUtils
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.logE
import top.melmenix.common.extension.safeGet
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActImageBrowseBinding

class ImageBrowseActivity : SimpleActivity() {

    private var adapter: ImageBrowseAdapter? = null

    private var binding: ActImageBrowseBinding? = null
    /**
     * Throws if read before createContentView has set binding.
     */
    val mBinding get() = binding!!

    @ArgName
    private var currentIndex: Int = 0

    @ArgName
    private var photoList: ArrayList<String>? = null

    private val imageItems: ArrayList<ImageBrowseAdapter.ImageInfo> = arrayListOf()

    override fun getLayoutId(): Int {
        return R.layout.act_image_browse
    }

    override fun createContentView(layoutInflater: LayoutInflater, group: ViewGroup?): View? {
        binding = ActImageBrowseBinding.inflate(layoutInflater, group, false)
        return binding?.root
    }

    override fun initData() {
    }

    override fun initView() {
        // With no photo list the view is left unset: there is no back-click handler, no adapter
        // and no counter text.
        val photos = photoList ?: return
        mBinding.ivBack.delayClick(::onBackClick)
        logE("PhotoPicker", "ImageBrowseActivity list $imageItems")
        photos.forEach { s ->
            val info = ImageBrowseAdapter.ImageInfo()
            info.url = s
            info.rotation = 0
            imageItems.add(info)
        }
        logE("PhotoPicker", "ImageBrowseActivity list $imageItems")
        adapter = ImageBrowseAdapter(this, imageItems)
        mBinding.viewPager.adapter = adapter
        mBinding.viewPager.currentItem = currentIndex
        // The counter is 1-based, so index 2 in a list of 5 shows "3/5".
        mBinding.textViewPageNum.text = "${currentIndex + 1}/${photos.size}"
        // The gesture is turned on only while the first page is shown, and the page listener below
        // applies the same rule on each page change.
        if (currentIndex == 0) {
            setEnableGesture(true)
        } else {
            setEnableGesture(false)
        }
    }

    override fun initListener() {
        super.initListener()

        mBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            @SuppressLint("StringFormatMatches")
            override fun onPageSelected(i: Int) {
                currentIndex = i
                val photos = photoList
                photos?.let {
                    mBinding.textViewPageNum.text = "${currentIndex + 1}/${it.size}"
                }
                if (i == 0) {
                    setEnableGesture(true)
                } else {
                    setEnableGesture(false)
                }
            }
        })

        mBinding.ivLeft.setOnClickListener(this::rotateLeft)
        mBinding.ivRight.setOnClickListener(this::rotateRight)
    }

    private fun rotateLeft(view:View){
        imageItems.safeGet(currentIndex)?.let {
            // Rotation is kept in degrees and is not wrapped, so two left taps from 0 give -180
            // and four right taps give 360.
            it.rotation -= 90
        }
        // The adapter is notified even when safeGet finds no entry and nothing was rotated.
        adapter?.notifyDataSetChanged()
    }

    private fun rotateRight(view:View){
        imageItems.safeGet(currentIndex)?.let {
            it.rotation += 90
        }
        adapter?.notifyDataSetChanged()
    }

    private fun onBackClick(view:View) {
        ActivityUtils.finish(this)
    }

}
