package top.melmenix.dictation.views.homepage

import android.graphics.Rect
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import top.melmenix.common.base.ActivityNavigator
import top.melmenix.common.base.NavMode
import top.melmenix.common.extension.dp
import top.melmenix.dictation.models.BaseResponse
import top.melmenix.dictation.models.RecentBookListBean
import top.melmenix.dictation.views.ScanActivity
import top.melmenix.dictation.views.dialogs.RecentBooksBottomDialog

class EnHomepageFragment : Fragment(), ActivityNavigator {
    class LineItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            parent.getChildAdapterPosition(view)
        }
    }

    // Four columns: no top gap on the first row, a small right gap on the last column
    class QuarterItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Positions 0–3 form the first row and get no top gap; every later row is pushed down
            // 5dp. An unbound view reports -1, which counts as first row here.
            parent.getChildAdapterPosition(view).also {
                if (it < 4) {
                    outRect.top = 0
                } else {
                    outRect.top = 5.dp
                }
            }.also {
                // The last column is each fourth position: 3, 7, 11… For example, (7 + 1) % 4 ==
                // 0, so position 7 gets the right gap.
                if ((it + 1) % 4 == 0) {
                    outRect.right = 2.dp
                } else {
                    outRect.right = 0.dp
                }
            }
        }
    }

    // Two columns: no top gap on the first row, a gap between the left and right item
    class GridItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Positions 0 and 1 form the first row.
            parent.getChildAdapterPosition(view).also {
                if (it == 0 || it == 1) {
                    outRect.top = 0
                } else {
                    outRect.top = 5.dp
                }
            }.also {
                // Even positions are the left column and get a right inset; odd positions get a
                // left inset. The two meet with a 4dp gap between them. Each item sets only one
                // side.
                if (it % 2 == 0) {
                    outRect.right = 2.dp
                } else {
                    outRect.left = 2.dp
                }
            }
        }
    }

    object ThrowableLogger : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    object ThrowableLoggerAlt : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    class ScanLauncher(private val fragment: EnHomepageFragment) : () -> Unit {
        override fun invoke() {
            fragment.startActivity(
                ScanActivity::class.java,
                NavMode.CAN_BACK.apply {
                    // ScanActivity receives this hint text under the "tips" key.
                    setExtras(
                        bundleOf(
                            "tips" to "扫一扫查看答案"
                        )
                    )
                }
            )
        }
    }

    class RecentBooksDialogShower(private val fragment: EnHomepageFragment) :
        (BaseResponse<RecentBookListBean>) -> Unit {
        override fun invoke(pojo: BaseResponse<RecentBookListBean>) {
            fragment.apply {
                // A response with null data shows no dialog.
                pojo.data?.let {
                    RecentBooksBottomDialog(
                        fragment,
                        true,
                        it.prefix,
                        it.list
                    ).show(childFragmentManager, "")
                }
            }
        }
    }

    object RecentBooksErrorLogger : (Throwable) -> Unit {
        /**
         * The error is only printed, not rethrown, so a failed request shows nothing.
         */
        override fun invoke(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }
}
