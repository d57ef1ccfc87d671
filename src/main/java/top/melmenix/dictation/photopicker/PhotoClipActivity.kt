/*
 * Crops an image chosen elsewhere and hands the crop back to the caller. initData reads the source
 * path, output path, aspect scale and horizontal padding from the intent and configures
 * clipImageLayout. The complete button takes the clipped bitmap, saves it as a JPEG in the app's
 * external pictures folder, and returns the save result with RESULT_OK before finishing. The close
 * button finishes with no result set.
 */
package top.melmenix.dictation.photopicker

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import navigation.ActivityUtils
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.extension.delayClick
import top.melmenix.common.util.BitmapCompressorUtils
import top.melmenix.dictation.R
import top.melmenix.dictation.databinding.ActPhotoCutBinding

class PhotoClipActivity : SimpleActivity() {

    private var _binding: ActPhotoCutBinding? = null

    /**
     * Throws if read before createContentView has inflated the layout.
     */
    val binding: ActPhotoCutBinding
        get() = _binding!!

    override fun createContentView(layoutInflater: LayoutInflater, container: ViewGroup?): View? {
        _binding = ActPhotoCutBinding.inflate(layoutInflater, container, false)
        return _binding?.root
    }

    var imagePath: String? = null

    override fun getLayoutId(): Int {
        return R.layout.act_photo_cut
    }

    override fun initData() {
        val path = intent.getStringExtra(ORIGINAL_IMAGE_PATH_KEY)
        imagePath = intent.getStringExtra(IMAGE_PATH_KEY)
        // If either extra is missing, only a toast is shown and the layout is left unconfigured,
        // so there is no image to clip, but the screen stays open.
        if (path == null || imagePath == null) {
            Toast.makeText(this, "缺少图片地址或裁剪后图片存放地址", Toast.LENGTH_SHORT).show()
            return
        }
        // When the caller passes no scale, 3/4 is used. When it passes no padding, 10 is used.
        val scale = intent.getFloatExtra(SCALE_KEY, 3F / 4F)
        val horizontalPadding =
            intent.getIntExtra(HORIZONTAL_PADDING_KEY, 10)
        binding.clipImageLayout.setScale(scale)
        binding.clipImageLayout.setHorizontalPadding(horizontalPadding)
        binding.clipImageLayout.setImage(path)
    }

    override fun initView() {
        setEnableGesture(false)
        binding.clipImageLayout.addRoundView()
        binding.icClose.delayClick {
            ActivityUtils.finish(this)
        }

        binding.icComplete.delayClick {
            val resultBit = binding.clipImageLayout.getClippedBitmap()
            val filesDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            // getExternalFilesDir can return null when external storage is unavailable. The tap
            // then does nothing and no result is set.
            if (filesDir != null) {
                val result = binding.clipImageLayout.run {
                    // The file name is fixed, so each crop overwrites the previous avatar.jpg. The
                    // quality of 50 trades size for detail.
                    BitmapCompressorUtils.saveBitmap(
                        filesDir.absolutePath,
                        resultBit,
                        "avatar.jpg",
                        50
                    )
                }
                Intent().run {
                    // Callers read the saved result under the key "result_clip".
                    putExtra("result_clip", result)
                    setResult(Activity.RESULT_OK, this)
                    ActivityUtils.finish(this@PhotoClipActivity)
                }
            }
        }
    }

    companion object {
        const val ORIGINAL_IMAGE_PATH_KEY = "original_image_path"
        const val IMAGE_PATH_KEY = "image_path"
        const val SCALE_KEY = "scale"
        const val HORIZONTAL_PADDING_KEY = "horizontal_padding"
        const val REQUEST_CODE_CLIP = 199
    }
}
