/* Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration (com.yqritc, not served): draws a horizontal line under each row of a vertical list, inset by per-row margins. */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends FlexibleDividerDecoration {
    private final MarginProvider marginProvider;
    private final Paint paint = new Paint();

    protected HorizontalDividerItemDecoration(Builder builder) {
        super(builder);
        marginProvider = builder.marginProvider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The gap always goes below the row here, while the library puts it above the row when the
        // layout is reversed.
        outRect.set(0, 0, 0, hasDivider(position, parent) ? sizeProvider.dividerSize(position, parent) : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!hasDivider(position, parent)) continue;
            int size = sizeProvider.dividerSize(position, parent);
            if (size <= 0) continue;
            int top = child.getBottom() + (int) child.getTranslationY();
            paint.setColor(colorProvider.dividerColor(position, parent));
            c.drawRect(parent.getPaddingLeft() + marginProvider.dividerLeftMargin(position, parent), top,
                    parent.getWidth() - parent.getPaddingRight() - marginProvider.dividerRightMargin(position, parent),
                    top + size, paint);
        }
    }

    public interface MarginProvider {
        int dividerLeftMargin(int position, RecyclerView parent);

        int dividerRightMargin(int position, RecyclerView parent);
    }

    public static class Builder extends FlexibleDividerDecoration.Builder<Builder> {
        private MarginProvider marginProvider = new MarginProvider() {
            @Override
            public int dividerLeftMargin(int position, RecyclerView parent) {
                return 0;
            }

            @Override
            public int dividerRightMargin(int position, RecyclerView parent) {
                return 0;
            }
        };

        public Builder(Context context) {
            super(context);
        }

        public Builder marginProvider(MarginProvider provider) {
            marginProvider = provider;
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
