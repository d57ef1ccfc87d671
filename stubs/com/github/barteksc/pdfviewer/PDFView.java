/* Stand-in for AndroidPdfViewer's PDFView (com.github.barteksc, native pdfium, not served): shows a PDF file's pages, rendered by Android's PdfRenderer, in a scrolling list. */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.IOException;

public class PDFView extends RelativeLayout {
    private final RecyclerView pages;
    private PdfRenderer renderer;
    private int currentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return renderer == null ? 0 : renderer.getPageCount();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void recycle() {
        if (renderer != null) renderer.close();
        renderer = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        recycle();
        super.onDetachedFromWindow();
    }

    private Bitmap render(int index, int width) {
        PdfRenderer.Page page = renderer.openPage(index);
        int height = Math.max(1, width * page.getHeight() / Math.max(1, page.getWidth()));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        page.close();
        return bitmap;
    }

    public class Configurator {
        private final File file;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean pageSnap;
        private boolean autoSpacing;
        private int defaultPage;
        private OnPageChangeListener onPageChangeListener;
        private OnLoadCompleteListener onLoadCompleteListener;

        private Configurator(File file) {
            this.file = file;
        }

        public Configurator enableSwipe(boolean enable) { enableSwipe = enable; return this; }
        public Configurator swipeHorizontal(boolean horizontal) { swipeHorizontal = horizontal; return this; }
        public Configurator pageSnap(boolean snap) { pageSnap = snap; return this; }
        /** Pages fling one at a time, as with pageSnap. */
        public Configurator pageFling(boolean fling) { pageSnap |= fling; return this; }
        public Configurator autoSpacing(boolean spacing) { autoSpacing = spacing; return this; }
        /** Pages are always drawn smoothed. */
        public Configurator enableAntialiasing(boolean antialiasing) { return this; }
        /** Zoom is not offered, so a double tap does nothing. */
        public Configurator enableDoubletap(boolean doubletap) { return this; }
        public Configurator defaultPage(int page) { defaultPage = page; return this; }
        public Configurator onPageChange(OnPageChangeListener listener) { onPageChangeListener = listener; return this; }
        public Configurator onLoad(OnLoadCompleteListener listener) { onLoadCompleteListener = listener; return this; }

        public void load() {
            recycle();
            try {
                renderer = new PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            } catch (IOException e) {
                // An unreadable file throws here, and load() finishes before it returns, so onLoad
                // fires inside it. The library decodes in the background and reports failures to
                // an error listener instead of throwing.
                throw new IllegalArgumentException("Cannot open " + file, e);
            }
            LinearLayoutManager manager = new LinearLayoutManager(getContext(),
                    swipeHorizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false);
            pages.setLayoutManager(manager);
            pages.setOnFlingListener(null);
            if (pageSnap) new PagerSnapHelper().attachToRecyclerView(pages);
            int space = autoSpacing ? (int) (8 * getResources().getDisplayMetrics().density) : 0;
            while (pages.getItemDecorationCount() > 0) pages.removeItemDecorationAt(0);
            pages.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    if (swipeHorizontal) outRect.right = space; else outRect.bottom = space;
                }
            });
            pages.setOnTouchListener((v, event) -> !enableSwipe);
            pages.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    ImageView image = new ImageView(parent.getContext());
                    image.setAdjustViewBounds(true);
                    image.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    return new RecyclerView.ViewHolder(image) {
                    };
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                    // Each bind renders the whole page on the main thread at the view's width,
                    // with no cache. The library renders parts of pages in the background and
                    // keeps them.
                    int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                    ((ImageView) holder.itemView).setImageBitmap(render(position, width));
                }

                @Override
                public int getItemCount() {
                    return getPageCount();
                }
            });
            pages.clearOnScrollListeners();
            pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    int page = manager.findFirstVisibleItemPosition();
                    if (page >= 0 && page != currentPage) {
                        currentPage = page;
                        if (onPageChangeListener != null) onPageChangeListener.onPageChanged(page, getPageCount());
                    }
                }
            });
            currentPage = Math.max(0, Math.min(defaultPage, getPageCount() - 1));
            pages.scrollToPosition(currentPage);
            if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(getPageCount());
            if (onPageChangeListener != null) onPageChangeListener.onPageChanged(currentPage, getPageCount());
        }
    }
}
