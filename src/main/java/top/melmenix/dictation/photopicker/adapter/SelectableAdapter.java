/*
 * Base RecyclerView adapter that keeps the picker's shared state: the photo directories, the index
 * of the one being shown, network mode with its URL list, and the list of selected paths. It
 * implements Selectable's toggle, clear, count and membership checks on selectedPhotos, and
 * getCurrentImages resolves the current directory with a bounds check so subclasses can read it
 * without guarding.
 */
package top.melmenix.dictation.photopicker.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import top.melmenix.dictation.photopicker.event.Selectable;

import model.Photo;
import model.PhotoDirectory;

/**
 * 用来更新图片选择状态的RecyclerView适配器
 */
public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<VH> implements Selectable {
    public static final String TAG = "SelectableAdapter";
    /**
     * Selects which entry of directories getCurrentImages reads; an out-of-range value yields an
     * empty photo list.
     */
    public int currentDirectoryIndex = 0;
    public List<PhotoDirectory> directories;
    public boolean networkMode;
    public List<String> photoUrls;
    /** 已经被选择的图片 */
    public List<String> selectedPhotos;

    /**
     * All three lists start non-null, so subclasses that never assign them still get empty lists.
     */
    public SelectableAdapter() {
        directories = new ArrayList<>();
        selectedPhotos = new ArrayList<>();
        photoUrls = new ArrayList<>();
    }

    @Override
    public void togglePhoto(String path) {
        // Membership and removal use String.equals, so a path added twice would need two toggles
        // to remove entirely.
        if (selectedPhotos.contains(path)) {
            selectedPhotos.remove(path);
        } else {
            selectedPhotos.add(path);
        }
    }

    /**
     * 清除已选择的图片
     */
    @Override
    public void clearSelection() {
        selectedPhotos.clear();
    }

    @Override
    public int getSelectedCount() {
        return selectedPhotos.size();
    }

    /**
     * 某ImagePath是否已经被选择过
     */
    @Override
    public boolean isSelected(String path) {
        // Reads through getSelectedPhotos, so a subclass that overrides that getter changes this
        // check as well.
        return getSelectedPhotos().contains(path);
    }

    /**
     * 获得当前ImageDirectory中所有ImageItemPaths
     */
    public List<String> getCurrentImagePaths() {
        // Maps each Photo in the current directory to its path, keeping directory order.
        List<String> currentImages = new ArrayList<>(getCurrentImages().size());
        for (Photo image : getCurrentImages()) {
            currentImages.add(image.getPath());
        }
        return currentImages;
    }

    /**
     * 获得当前directory中所有的图片
     */
    public List<Photo> getCurrentImages() {
        //图片文件夹列表 不空, 且0 <= 当前图片文件夹索引列表 < 图片文件夹列表的长度
        if (directories != null && !directories.isEmpty() && currentDirectoryIndex >= 0 && currentDirectoryIndex < directories.size()) {
            // Returns the directory's own list, not a copy.
            return directories.get(currentDirectoryIndex).getPhotos();
        }

        // Null or empty directories, or an index outside 0..size-1, give a new empty list, so
        // changes to it are not kept.
        return new ArrayList<>();
    }

    /**
     * 已选择图片列表
     */
    public List<String> getSelectedPhotos() {
        // Returns the live selection list; changes made by the caller alter the adapter's
        // selection.
        return selectedPhotos;
    }

    public void setCurrentDirectoryIndex(int currentDirectoryIndex) {
        // Only updates the index; it doesn't call notifyDataSetChanged, so the caller must refresh
        // the grid.
        this.currentDirectoryIndex = currentDirectoryIndex;
    }
}
