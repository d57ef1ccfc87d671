/*
 * Shows a PDF in a RecyclerView with one ImageView row per page. initData resolves the file
 * through DownloadCacheManager on the IO dispatcher, opens a PdfRenderer on it and hands that
 * renderer to PageAdapter. Each row opens its page, renders it into a new bitmap and closes the
 * page again. The activity holds the same renderer in a field so that onDestroy can close it after
 * the list has let go of it.
 */
package top.melmenix.dictation.views

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.media.DownloadCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import top.melmenix.common.base.SimpleActivity
import top.melmenix.common.data.ArgName
import top.melmenix.common.extension.setGone
import top.melmenix.common.toolbar.IToolbar
import top.melmenix.common.toolbar.ToolbarConfig
import top.melmenix.dictation.R
import java.io.File

/**
 * 预览PDF: fetches the PDF at url (a local path is opened as it is) into the cache and shows its
 * pages one under another, each drawn by Android's PdfRenderer at the list's width.
 */
class PreviewPDFActivity : SimpleActivity() {

    @ArgName
    private var title: String? = null

    @ArgName
    private var url: String? = null

    /**
     * Kept only so onDestroy can close it; the adapter holds the same instance.
     */
    private var renderer: PdfRenderer? = null

    /**
     * Looked up by id on each access rather than cached.
     */
    private val rvPages: RecyclerView get() = findViewById(R.id.rvPages)
    private val tvLoading: TextView get() = findViewById(R.id.tvLoading)

    override fun getLayoutId(): Int = R.layout.act_preview_pdf

    override fun configToolbar(): ToolbarConfig = IToolbar.simpleToolbarConfig(title ?: "")

    override fun initView() {
        rvPages.layoutManager = LinearLayoutManager(this)
    }

    /**
     * With no url, the message replaces the loading text and nothing is fetched.
     */
    override fun initData() {
        val pdfUrl = url
        if (pdfUrl.isNullOrEmpty()) {
            tvLoading.text = "文件地址为空"
            return
        }
        // Files are cached under the app cache directory in a pdf subfolder.
        val cacheManager = DownloadCacheManager(File(cacheDir, "pdf"))
        lifecycleScope.launch {
            try {
                // resolveFile runs on the IO dispatcher because it may download; the coroutine
                // resumes on the main thread, so the view calls after it are made there.
                val file = withContext(Dispatchers.IO) { cacheManager.resolveFile(pdfUrl) }
                val fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
                // If the constructor throws, the descriptor is closed here, because no renderer
                // exists to close it. On success the renderer owns the descriptor and closes it in
                // close().
                val pdf = try { PdfRenderer(fd) } catch (e: Exception) { fd.close(); throw e }
                renderer = pdf
                // Changes the loading text's visibility through setGone once pages can be shown.
                tvLoading.setGone(false)
                rvPages.adapter = PageAdapter(pdf)
            } catch (e: Exception) {
                e.printStackTrace()
                tvLoading.text = "文件加载失败"
            }
        }
    }

    override fun onDestroy() {
        // The adapter is dropped before the renderer is closed, so no row bind can open a page on
        // a closed renderer.
        rvPages.adapter = null
        renderer?.close()
        renderer = null
        super.onDestroy()
    }

    /** One ImageView per page; a page is drawn when its row is bound. */
    private class PageAdapter(private val pdf: PdfRenderer) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * One row per page of the document.
         */
        override fun getItemCount() = pdf.pageCount

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val iv = ImageView(parent.context)
            iv.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            iv.adjustViewBounds = true
            iv.setPadding(0, 0, 0, 8)
            return object : RecyclerView.ViewHolder(iv) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The bitmap width is the display's full pixel width.
            val width = holder.itemView.resources.displayMetrics.widthPixels
            // use closes the page after rendering; PdfRenderer allows only one page open at a
            // time. Height keeps the page's aspect ratio with integer division: width 1080 and a
            // 595×842 page give 1080*842/595 = 1528.
            pdf.openPage(position).use { page ->
                val height = width * page.height / page.width
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                // The bitmap is filled with white first so areas the page leaves unpainted are
                // white, not transparent.
                bitmap.eraseColor(Color.WHITE)
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                (holder.itemView as ImageView).setImageBitmap(bitmap)
            }
        }
    }
}
