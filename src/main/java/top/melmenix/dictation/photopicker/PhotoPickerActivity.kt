/*
 * Hosts a photo grid where the user picks up to maxCount images from local storage or from a list
 * of URLs. initView reads the options from the intent and reuses or creates a PhotoPickerFragment
 * tagged "tag" in the container. It then hooks the grid adapter's check listener to enforce the
 * limit and keep the complete button's count current. Complete returns a copy of the selection
 * under "result_photos". showImagePager swaps the grid for an ImagePagerFragment, backToPicker
 * swaps it back or finishes, and an EventBus message toggles the complete and filter views again.
 */
package top.melmenix.dictation.photopicker

import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import navigation.ActivityUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.extension.setGone
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPickerPhotoPickerBinding
import top.melmenix.dictation.models.ViewPhotoMessageEvent
import top.melmenix.dictation.photopicker.fragment.ImagePagerFragment
import top.melmenix.dictation.photopicker.fragment.PhotoPickerFragment

class PhotoPickerActivity : SimpleActivity() {
    private var _binding: ActPickerPhotoPickerBinding? = null

    /**
     * Throws if read before createContentView has inflated the layout.
     */
    val binding: ActPickerPhotoPickerBinding
        get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActPickerPhotoPickerBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    override fun getLayoutId(): Int {
        return R.layout.act_picker_photo_picker
    }

    var pickerFragment: PhotoPickerFragment? = null
    var pagerFragment: ImagePagerFragment? = null
    private var showGif = false

    /**
     * Only this class can set it, and initView overwrites the default of 9 with the MAX_COUNT
     * extra.
     */
    var maxCount = 9
        private set
    var columnCount = 3
    var originalPhotos: ArrayList<String>? = null
    var isNetwork: Boolean = false
    var photoUrls: ArrayList<String>? = null
    override fun getActivity(): PhotoPickerActivity {
        return this
    }

    override fun initData() {}

    override fun initView() {
        setEnableGesture(false)
        binding.tvTitle.text = getString(R.string.all)
        binding.ivBack.delayClick {
            backToPicker()
        }
        // The directory popup is offered only in local mode and only when the container holds a
        // PhotoPickerFragment. The filter arrow is turned to 180 degrees while the popup is open.
        binding.tvTitle.delayClick {
            if (!isNetwork) {
                val android =
                    supportFragmentManager.findFragmentById(R.id.container)
                if (android != null && android is PhotoPickerFragment) {
                    android.showDirectoryPopup()
                    binding.ivFilter.rotation = 180F
                }
            }
        }

        binding.tvComplete.delayClick {
            pickerFragment?.also {
                // With no adapter, complete does nothing and the screen stays open.
                if (it.getPhotoGridAdapter() == null) {
                    return@also
                }
                Intent().run {
                    putExtra(
                        "result_photos",
                        pickerFragment?.getPhotoGridAdapter()?.copySelectedPhotos()
                    )
                    setResult(RESULT_OK, this)
                }
                finish()
            }
        }
        val showCamera = intent.getBooleanExtra("SHOW_CAMERA", true)
        showGif = intent.getBooleanExtra("SHOW_GIF", false)
        val enablePreview = intent.getBooleanExtra("PREVIEW_ENABLED", true)
        val saveNetImageWhenSelected =
            intent.getBooleanExtra("save_net_image", false)
        maxCount = intent.getIntExtra("MAX_COUNT", 9)
        columnCount = intent.getIntExtra("column", 3)
        originalPhotos = intent.getStringArrayListExtra("ORIGINAL_PHOTOS")
        isNetwork = intent.getBooleanExtra("is_network", false)
        if (isNetwork) {
            photoUrls = intent.getStringArrayListExtra("photo_urls")
            binding.ivFilter.setGone(false)
        }
        // A preselected list sets the label from its size and maxCount, e.g. 2 and 9. An empty or
        // absent list gives the plain complete text.
        if (originalPhotos != null && originalPhotos!!.size != 0) {
            binding.tvComplete.text =
                getString(R.string.picker_done_with_count, originalPhotos!!.size, maxCount)
        } else {
            binding.tvComplete.text = getString(R.string.complete)
        }
        // After recreation the fragment manager already holds the fragment under "tag", so it is
        // reused instead of a second one being added.
        pickerFragment = supportFragmentManager.findFragmentByTag("tag") as PhotoPickerFragment?
        if (pickerFragment == null) {
            pickerFragment = if (isNetwork) {
                PhotoPickerFragment.newNetworkInstance(
                    enablePreview,
                    columnCount,
                    maxCount,
                    originalPhotos,
                    photoUrls,
                    saveNetImageWhenSelected
                )
            } else {
                PhotoPickerFragment.newInstance(
                    showCamera,
                    showGif,
                    enablePreview,
                    columnCount,
                    maxCount,
                    originalPhotos
                )
            }
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container, pickerFragment as Fragment, "tag")
                .commit()
            // Runs the replace now. Without it the transaction would still be pending when the
            // adapter is looked up below.
            supportFragmentManager.executePendingTransactions()
        }
        // If the adapter is still null, no listener is set and neither the limit nor the label
        // update applies.
        if (pickerFragment?.getPhotoGridAdapter() != null) {
            pickerFragment?.getPhotoGridAdapter()
                ?.setOnItemCheckListener { position: Int, path: String, selectedItemCount: Int ->
                    if (maxCount <= 1) {
                        // Single selection: drop the previous choice before the new one is added
                        val photos = pickerFragment?.getPhotoGridAdapter()?.getSelectedPhotos()
                        // Tapping a photo already selected leaves the selection as is. Any other
                        // photo clears the list first, so at most one stays selected.
                        if (!photos?.contains(path)!!) {
                            photos.clear()
                            pickerFragment?.getPhotoGridAdapter()?.notifyDataSetChanged()
                        }
                        true
                    } else if (selectedItemCount > maxCount) {
                        Toast.makeText(
                            getActivity(),
                            getString(R.string.picker_over_max_count_tips, maxCount),
                            Toast.LENGTH_LONG
                        )
                            .show()
                        false
                    } else {
                        if (selectedItemCount == 0) {
                            binding.tvComplete.text = getString(R.string.complete)
                        } else {
                            binding.tvComplete.text = getString(
                                R.string.picker_done_with_count,
                                selectedItemCount, maxCount
                            )
                        }
                        true
                    }
                }
        }
    }

    /**
     * Needs pickerFragment and the argument to be non-null, or the !! throws. An already added
     * pager is shown again, otherwise it is added to the container over the hidden grid.
     */
    fun showImagePager(imagePagerFragment: ImagePagerFragment?) {
        pagerFragment = imagePagerFragment
        if (pagerFragment!!.isAdded) {
            supportFragmentManager
                .beginTransaction()
                .hide(pickerFragment!!)
                .show(pagerFragment as Fragment)
                .commitAllowingStateLoss()
        } else {
            supportFragmentManager
                .beginTransaction()
                .hide(pickerFragment!!)
                .add(R.id.container, pagerFragment as Fragment)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Runs for the back key and the back icon. If the pager is visible, the grid is shown at once
     * and the pager is hidden only after its exit animation ends. Otherwise the activity finishes
     * without setting a result.
     */
    fun backToPicker() {
        // The filter is left as is in network mode.
        binding.tvComplete.setGone(true)
        if (!isNetwork) {
            binding.ivFilter.setGone(true)
        }
        if (pagerFragment != null && !pagerFragment!!.isHidden) {
            supportFragmentManager
                .beginTransaction()
                .show(pickerFragment!!)
                .commitAllowingStateLoss()
            pagerFragment!!.runExitAnimation {
                supportFragmentManager
                    .beginTransaction()
                    .hide(pagerFragment as Fragment)
                    .commitAllowingStateLoss()
            }
        } else {
            ActivityUtils.finish(this@PhotoPickerActivity)
        }
    }

    fun getTitleView(): View {
        return binding.tvTitle
    }

    /**
     * The back key is consumed here, so it never reaches the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToPicker()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * The home item calls setGone(true) on the same views as backToPicker, then runs the default
     * back handling. Any IllegalStateException from that is ignored.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            binding.tvComplete.setGone(true)
            if (!isNetwork) {
                binding.ivFilter.setGone(true)
            }
            try {
                super.onBackPressed()
            } catch (ignored: IllegalStateException) {
            }
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    val isShowGif: Boolean
        get() = showGif

    /**
     * Only changes the flag. An existing fragment keeps the showGif value it was created with.
     */
    fun setShowGif(showGif: Boolean) {
        this.showGif = showGif
    }

    /**
     * Turns on EventBus use for this activity, and viewPhotoHandler is its subscriber here.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Up means 180 degrees and anything else means 0.
     */
    fun setFilterRotation(up: Boolean) {
        binding.ivFilter.rotation = if (up) 180F else 0f
    }

    /**
     * Runs on the main thread and ignores the event's content. It calls setGone(false) on both
     * views, reversing the setGone(true) calls made in backToPicker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun viewPhotoHandler(event: ViewPhotoMessageEvent?) {
        binding.tvComplete.setGone(false)
        binding.ivFilter.setGone(false)
    }
}
