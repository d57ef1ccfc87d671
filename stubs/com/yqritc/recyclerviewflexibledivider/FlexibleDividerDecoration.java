/* Stand-in for recyclerview-flexibledivider's FlexibleDividerDecoration (com.yqritc, not served): a divider under each row whose size and colour can come per row from providers. */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

public abstract class FlexibleDividerDecoration extends RecyclerView.ItemDecoration {
    protected final SizeProvider sizeProvider;
    protected final ColorProvider colorProvider;
    protected final boolean showLastDivider;

    protected FlexibleDividerDecoration(Builder<?> builder) {
        sizeProvider = builder.sizeProvider;
        colorProvider = builder.colorProvider;
        showLastDivider = builder.showLastDivider;
    }

    /** Whether the row at this adapter position gets a divider. */
    protected boolean hasDivider(int position, RecyclerView parent) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        return position >= 0 && (showLastDivider || adapter == null || position < adapter.getItemCount() - 1);
    }

    public interface SizeProvider {
        int dividerSize(int position, RecyclerView parent);
    }

    public interface ColorProvider {
        int dividerColor(int position, RecyclerView parent);
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        protected final Context mContext;
        private SizeProvider sizeProvider = (position, parent) -> 2;
        /**
         * Rows default to a 2px light grey fill in this stub, while the library, given no colour,
         * paint or drawable, draws the theme's list divider drawable.
         */
        private ColorProvider colorProvider = (position, parent) -> Color.LTGRAY;
        private boolean showLastDivider;

        public Builder(Context context) {
            mContext = context;
        }

        public T sizeProvider(SizeProvider provider) {
            sizeProvider = provider;
            return (T) this;
        }

        public T colorProvider(ColorProvider provider) {
            colorProvider = provider;
            return (T) this;
        }

        public T showLastDivider() {
            showLastDivider = true;
            return (T) this;
        }
    }
}
