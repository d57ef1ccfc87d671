/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (only 3.x is served): an item whose children an adapter can show or hide. */
package com.chad.library.adapter.base.entity;

import java.util.List;

public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /** Depth in the tree, 0 for the top rows. */
    int getLevel();
}
