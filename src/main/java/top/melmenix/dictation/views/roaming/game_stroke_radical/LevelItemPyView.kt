/*
 * Renders one level on a level map: a picture for the level, its title, a lock badge and a
 * clickable circle whose taps go to onCircleClick. Owners call bind for each GameItem with a
 * LevelState, which decides whether the block hugs the start, end or center of the row and which
 * side the title appears on. Images load through Glide, in grayscale for locked levels. A
 * completed level with a positive score gets its percentage appended to the title, in a color
 * chosen by score band.
 */
package top.melmenix.dictation.views.roaming.game_stroke_radical

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import game.GameItem
import game.ItemState
import game.LevelState
import top.melmenix.common.glide.GlideApp
import top.melmenix.common.glide.GrayscaleTransformation
import top.melmenix.dictation.R
import top.melmenix.dictation.widgets.RoundImageView
import kotlin.jvm.JvmOverloads

class LevelItemPyView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    fun dp(v: Float): Float = v * resources.displayMetrics.density

    private val parentLayout: LinearLayoutCompat

    private val circle: View

    private val phoneticImage: RoundImageView

    private val lockIcon: ImageView

    private val titleLeft: TextView
    private val titleRight: TextView

    private var item: GameItem? = null

    /**
     * The owner sets this; a tap on the circle does nothing while it is null.
     */
    var onCircleClick: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_level_py, this, true)

        parentLayout = findViewById(R.id.llParent)
        circle = findViewById(R.id.circle)
        phoneticImage = findViewById(R.id.ivPhonetic)
        lockIcon = findViewById(R.id.lock)
        titleLeft = findViewById(R.id.titleLeft)
        titleRight = findViewById(R.id.titleRight)

        circle.setOnClickListener { onCircleClick?.invoke() }
    }

    /**
     * showRight is consulted only when pos is M, because L and R fix the title side themselves.
     */
    fun bind(item: GameItem, pos: LevelState, showRight: Boolean) {
        this.item = item

        // Glide is called only when imgList has entries, and only the first entry is loaded. With
        // an empty list any pending request is cleared and no image is shown.
        if (item.imgList.isNotEmpty()) {
            // Grayscale requests decode as ARGB_8888, while unlocked ones use
            // override(SIZE_ORIGINAL) to load at the image's own size. Both show the same mipmap
            // while loading and on error.
            if (item.state == ItemState.Locked) {
                // Locked levels show the image in grayscale
                GlideApp.with(context)
                    .load(item.imgList.first())
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .apply(RequestOptions.bitmapTransform(GrayscaleTransformation()))
                    .error(R.mipmap.ic_cn_phonetic)
                    .placeholder(R.mipmap.ic_cn_phonetic)
                    .into(phoneticImage)
            } else {
                GlideApp.with(context)
                    .load(item.imgList.first())
                    .override(Target.SIZE_ORIGINAL)
                    .error(R.mipmap.ic_cn_phonetic)
                    .placeholder(R.mipmap.ic_cn_phonetic)
                    .into(phoneticImage)
            }
        } else {
            // Clearing cancels any request from an earlier bind, so an old image cannot arrive
            // after this view has been rebound to an item without images.
            GlideApp.with(context).clear(phoneticImage)
            phoneticImage.setImageDrawable(null)
        }

        // A completed level with score 0 falls through to the plain title.
        if (item.state == ItemState.Completed && item.score > 0) {
            // Example: title "ma" and score 75 give "ma 75%"; start is 3, so the span covers only
            // "75%", and 75 takes the else color.
            val spannable = SpannableStringBuilder(item.title + " ")
            val start = spannable.length
            spannable.append("${item.score}%")
            // Score color: red below 60, green from 80, yellow otherwise
            val colorStr = when {
                item.score < 60 -> "#F1492A"
                item.score >= 80 -> "#44A94F"
                else -> "#F9BD35"
            }
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor(colorStr)),
                start, spannable.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Both titles get the same text, and the visibility step below shows just one of them.
            titleLeft.text = spannable
            titleRight.text = spannable
        } else {
            titleLeft.text = item.title
            titleRight.text = item.title
        }

        val showAtRight = when (pos) {
            LevelState.L -> false
            LevelState.R -> true
            LevelState.M -> showRight
        }
        titleLeft.visibility = if (showAtRight) View.GONE else View.VISIBLE
        titleRight.visibility = if (showAtRight) View.VISIBLE else View.GONE

        // Align the container to the start, end or center of the parent
        val lp = parentLayout.layoutParams as LayoutParams
        // Each branch sets both horizontal constraints, so rebinding with another pos does not
        // leave the previous side anchored; M constrains both sides and centers with bias 0.5.
        when (pos) {
            LevelState.L -> {
                lp.startToStart = LayoutParams.PARENT_ID
                lp.endToEnd = LayoutParams.UNSET
                lp.horizontalBias = 0.0f
            }

            LevelState.R -> {
                lp.endToEnd = LayoutParams.PARENT_ID
                lp.startToStart = LayoutParams.UNSET
                lp.horizontalBias = 1.0f
            }

            LevelState.M -> {
                lp.startToStart = LayoutParams.PARENT_ID
                lp.endToEnd = LayoutParams.PARENT_ID
                lp.horizontalBias = 0.5f
            }
        }
        parentLayout.layoutParams = lp
        parentLayout.requestLayout()

        // The lock icon is shown only for Locked.
        when (item.state) {
            ItemState.Completed -> {
                lockIcon.visibility = View.GONE
            }

            ItemState.Locked -> {
                lockIcon.visibility = View.VISIBLE
            }

            ItemState.InProgress -> {
                lockIcon.visibility = View.GONE
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
    }

}
