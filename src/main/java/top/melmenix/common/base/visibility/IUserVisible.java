/*
 * Callbacks reporting visibility changes of this element and of its parent.
 */
package top.melmenix.common.base.visibility;

public interface IUserVisible {

    void onUserVisibilityChanged(boolean isVisibleToUser);

    void onParentUserVisibilityChanged(boolean isVisibleToUser);
}
