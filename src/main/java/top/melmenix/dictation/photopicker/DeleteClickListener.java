/*
 * Handles the delete button in the photo preview. It removes the page currently shown from the
 * pager fragment's path list, refreshes the pager, and offers an undo action on a snackbar that
 * puts the path back in its old slot. Every step looks up the fragment again through
 * PhotoPagerActivity.getPagerFragment.
 */
package top.melmenix.dictation.photopicker;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import top.melmenix.dictation.R;

/**
 * 预览照片中的删除按钮被点击
 */
public class DeleteClickListener implements View.OnClickListener {
    public final PhotoPagerActivity activity;

    public DeleteClickListener(final PhotoPagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The index and path are captured before any removal so the undo lambda can restore the
        // same path to the same slot. For example, deleting page 2 of 4 records index 2 and that
        // page's path.
        final int index = PhotoPagerActivity.getPagerFragment(activity).getCurrentItem();
        final String deletedPath = PhotoPagerActivity.getPagerFragment(activity).getPaths().get(index);
        Snackbar snackbar = Snackbar.make(PhotoPagerActivity.getPagerFragment(activity).getView(),
                R.string.picker_deleted_a_photo, Snackbar.LENGTH_LONG);
        // When only one photo is left, nothing is removed and the snackbar is built but never
        // shown, so the last photo can't be deleted from here.
        if (PhotoPagerActivity.getPagerFragment(activity).getPaths().size() > 1) {
            //当图片数量大于1时显示“撤销”按钮，否则不显示
            snackbar.show();
            PhotoPagerActivity.getPagerFragment(activity).getPaths().remove(index);
            // Refresh the pager so the page for the removed path disappears and the neighbouring
            // page takes its place.
            PhotoPagerActivity.getPagerFragment(activity).getViewPager().getAdapter().notifyDataSetChanged();
        }
        snackbar.setAction(R.string.picker_undo, view1 -> {
            // A non-empty list gets the path back at its old index. add(index, ...) needs index <=
            // size, which holds after a single removal. An empty list gets a plain append.
            if (PhotoPagerActivity.getPagerFragment(activity).getPaths().size() > 0) {
                PhotoPagerActivity.getPagerFragment(activity).getPaths().add(index, deletedPath);
            } else {
                PhotoPagerActivity.getPagerFragment(activity).getPaths().add(deletedPath);
            }
            PhotoPagerActivity.getPagerFragment(activity).getViewPager().getAdapter().notifyDataSetChanged();
            // Scroll back to the restored page with animation so the user sees the undone
            // deletion.
            PhotoPagerActivity.getPagerFragment(activity).getViewPager().setCurrentItem(index, true);
        });
    }
}
