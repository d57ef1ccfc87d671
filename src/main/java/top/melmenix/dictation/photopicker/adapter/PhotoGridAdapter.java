/*
 * RecyclerView adapter for the photo picker grid. In local mode it shows the photos of the
 * selected PhotoDirectory, with a camera tile first when the first directory is active. In network
 * mode it shows a fixed list of URLs and never shows a camera tile. Selection state lives in
 * SelectableAdapter's selectedPhotos. Clicks on a photo's check view ask onItemCheckListener
 * whether to toggle, and clicks on the photo go to onPhotoClickListener for preview.
 * thumbnailSize, derived from the screen width and the column count, sizes every image load.
 */
package top.melmenix.dictation.photopicker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import top.melmenix.dictation.photopicker.event.OnItemCheckListener;
import top.melmenix.dictation.photopicker.event.OnPhotoClickListener;

import model.Photo;
import model.PhotoDirectory;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.RoundImageView;

import utils.LifecycleUtils;

/**
 * 显示图片网格的RecyclerView适配器
 * 显示拍照按钮，图片和他们的选择框
 */
public class PhotoGridAdapter extends SelectableAdapter<PhotoGridAdapter.PhotoViewHolder> {

    /**
     * One holder type serves both tiles; onCreateViewHolder restyles it for the camera tile.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public View selectedView;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            selectedView = itemView.findViewById(R.id.imageVewSelected);
        }

        /**
         * Static accessors used throughout the adapter instead of reading the fields directly.
         */
        public static ImageView getImageView(PhotoViewHolder holder) {
            return holder.imageView;
        }

        public static View getSelectedView(PhotoViewHolder holder) {
            return holder.selectedView;
        }
    }

    /** 拍照按钮 */
    public static final int TYPE_CAMERA = 100;
    /** 图片 */
    public static final int TYPE_PHOTO = 101;
    /**
     * Column count used by the three-argument constructor and as the starting value of
     * columnNumber.
     */
    public static final int DEFAULT_COLUMN_NUMBER = 3;
    /** 按下拍照按钮的监听接口 */
    public View.OnClickListener cameraClickListener = null;
    /** 选择图片监听接口 */
    public OnItemCheckListener onItemCheckListener = null;
    /** 预览照片监听接口 */
    public OnPhotoClickListener onPhotoClickListener = null;
    public Context context;
    /**
     * Only takes effect together with local mode and directory index 0; see isCameraShown.
     */
    public boolean hasCamera = true;
    /** 可否预览图片 */
    public boolean previewEnable = true;
    public int columnNumber = DEFAULT_COLUMN_NUMBER;
    /** 展示图片View的长/宽 */
    public int thumbnailSize;

    /**
     * 声明图片选择RecyclerView的适配器
     */
    public PhotoGridAdapter(Context context, List<PhotoDirectory> photoDirectories, int widthPiexls) {
        // Local mode with the default of 3 columns. selectedPhotos remains the empty list created
        // by SelectableAdapter.
        this.context = context;
        directories = photoDirectories;
        setColumnWidth(widthPiexls, DEFAULT_COLUMN_NUMBER);
    }

    public PhotoGridAdapter(Context context, List<PhotoDirectory> photoDirectories, ArrayList<String> originalPhotos, int widthPiexls, int columnNumber) {
        this(context, photoDirectories, widthPiexls);
        // Replaces the 3-column thumbnail size from the chained constructor; for example, 1080 px
        // and 4 columns give 270. The starting selection is a new list holding the caller's paths,
        // or empty when originalPhotos is null.
        setColumnWidth(widthPiexls, columnNumber);
        selectedPhotos = new ArrayList<>();
        if (originalPhotos != null) {
            selectedPhotos.addAll(originalPhotos);
        }
    }

    public PhotoGridAdapter(Context context, ArrayList<String> urls, ArrayList<String> originalPhotos, int widthPiexls, int columnNumber) {
        // networkMode makes getItemCount, onBindViewHolder and onCreateViewHolder use photoUrls
        // and skip the camera tile; directories stays empty.
        networkMode = true;

        this.context = context;
        this.photoUrls = new ArrayList<>();
        this.photoUrls.addAll(urls);

        selectedPhotos = new ArrayList<>();
        if (originalPhotos != null) {
            selectedPhotos.addAll(originalPhotos);
        }
        setColumnWidth(widthPiexls, columnNumber);
    }

    public OnItemCheckListener getOnItemCheckListener() {
        return this.onItemCheckListener;
    }

    /**
     * Returns a new list, so changes to it don't touch the adapter's selection.
     */
    public ArrayList<String> copySelectedPhotos() {
        ArrayList<String> adds = new ArrayList<>(getSelectedCount());
        adds.addAll(selectedPhotos);
        return adds;
    }

    /**
     * Binds a position by choosing the path source from the mode: photoUrls in network mode,
     * otherwise the current directory's photos offset by the camera tile. It then sets the
     * selected state and wires the click handlers for the photo and its check view. The camera
     * tile only gets its icon.
     */
    @Override
    public void onBindViewHolder(@NonNull final PhotoViewHolder holder, int i) {
        String photoPath;
        ImageView imageView = PhotoViewHolder.getImageView(holder);
        int type = getItemViewType(i);
        if (type == TYPE_PHOTO) {
            if (networkMode) {
                photoPath = photoUrls.get(i);
                // Defaults to the raw path; only Aliyun URLs get the resize query.
                String url = photoPath;
                // Aliyun OSS URLs request a server-side resize to the thumbnail width;
                // thumbnailSize 360 appends x-oss-process=image/resize,w_360 after ? or, if the URL
                // already has a query string, after &.
                if (photoPath.contains("aliyuncs")) {
                    //阿里yun
                    url = photoPath + (photoPath.contains("?") ? "&" : "?") + "x-oss-process=image/resize,w_" + thumbnailSize;
                }
                try {
                    // Load failures reach Glide's error drawable. Exceptions thrown while building
                    // the request are only printed, so binding carries on to the selection state.
                    Glide.with(this.context).load(url)
                            .dontAnimate()
                            .centerCrop()
                            .override(thumbnailSize)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.__common_loading_01)
                            .error(R.mipmap.__common_loading_01)
                            .into(imageView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                List<Photo> images = getCurrentImages();
                // An empty directory returns early, leaving the check state and click listeners
                // unbound for this holder.
                if (images.isEmpty()) {
                    return;
                }

                // The camera tile takes position 0, so photo positions shift by one: position 1
                // shows images[0].
                if (isCameraShown()) {
                    photoPath = images.get(i - 1).getPath();
                } else {
                    photoPath = images.get(i).getPath();
                }
                //Glide库，加载图片的最简单方式。若不知如何操作，建议读下这个库的源码，以了解更多高级的用法。
                Context context = imageView.getContext();
                // Skips the load when canLoadImage reports the context can't load images;
                // selection and clicks are still bound below.
                if (LifecycleUtils.canLoadImage(context)) {
                    try {
                        if (imageView instanceof RoundImageView) {
                            ((RoundImageView) imageView).loadImage(photoPath, null);
                        } else {
                            Glide.with(this.context).load(photoPath)
                                    .centerCrop()
                                    .dontAnimate()
                                    .thumbnail(0.1f)
                                    .override(thumbnailSize)
                                    .placeholder(R.mipmap.__common_loading_01)
                                    .error(R.mipmap.__common_loading_01)
                                    .into(imageView);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            //判断某张图片是否已经被选择
            boolean selected = isSelected(photoPath);
            //“选择框”的状态
            PhotoViewHolder.getSelectedView(holder).setSelected(selected);
            //图片本身的选中状态
            imageView.setSelected(selected);

            // Final copy of the path for the two click lambdas below.
            final String path = photoPath;

            //图片的点击事件
            imageView.setOnClickListener(v -> {
                // Does nothing without an onPhotoClickListener. With preview disabled, a tap on
                // the photo acts as a tap on its check view. The camera flag is passed so the
                // receiver can offset the adapter position itself.
                if (onPhotoClickListener != null) {
                    int pos = holder.getAdapterPosition();
                    if (previewEnable) {
                        onPhotoClickListener.onClick(v, pos, isCameraShown());
                    } else {
                        PhotoViewHolder.getSelectedView(holder).performClick();
                    }
                }
            });

            //“选择框”的点击事件
            PhotoViewHolder.getSelectedView(holder).setOnClickListener(v -> {
                //由监听器决定是否允许切换选择状态
                int pos = holder.getAdapterPosition();
                // The listener gets the selection count the toggle would produce. With 3 selected,
                // tapping an unselected photo passes 4 and tapping a selected one passes 2.
                // Returning false vetoes the change. Without a listener every toggle is allowed.
                boolean enable = true;
                if (onItemCheckListener != null) {
                    enable = onItemCheckListener.onItemCheck(pos, path, getSelectedPhotos().size() + (isSelected(path) ? -1 : 1));
                }
                //通知数据发生改变，这样点击的图片就会刷新
                if (enable) {
                    togglePhoto(path);
                    // Rebinds only this item so its check view and image show the new selected
                    // state.
                    notifyItemChanged(pos);
                }
            });
        } else {
            // Camera tile: a white camera icon, drawn on black when the view is a RoundImageView.
            if (imageView instanceof RoundImageView) {
                ((RoundImageView) imageView).loadImage(null, Color.BLACK, R.mipmap.ic_camera_white);
            } else {
                imageView.setImageResource(R.mipmap.ic_camera_white);
            }
        }
    }

    /**
     * Inflates the same layout for every view type. The camera styling and click wiring apply only
     * in local mode, matching getItemViewType.
     */
    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        //拿到每张图片的view
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.picker_item_photo, viewGroup, false);
        PhotoViewHolder h = new PhotoViewHolder(v);
        //如果是拍照按钮（需要的话，就设置一下这个拍照按钮的事件）
        if (!networkMode && viewType == TYPE_CAMERA) {
            // Hides the check view and centres the icon; the black background marks the tile.
            PhotoViewHolder.getSelectedView(h).setVisibility(View.GONE);
            PhotoViewHolder.getImageView(h).setScaleType(ImageView.ScaleType.CENTER);
            h.itemView.setBackgroundResource(R.color.black);
            // The listener is read at click time, so setCameraClickListener can be called after
            // holders exist.
            PhotoViewHolder.getImageView(h).setOnClickListener(view -> {
                if (cameraClickListener != null) {
                    cameraClickListener.onClick(view);
                }
            });
        }
        return h;
    }

    /**
     * Cancels any pending or finished Glide load for the recycled view so an old image can't land
     * in a reused holder. Errors are only printed so recycling still completes.
     */
    @Override
    public void onViewRecycled(@NonNull PhotoViewHolder holder) {
        try {
            Glide.with(context).clear(PhotoViewHolder.getImageView(holder));
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onViewRecycled(holder);
    }

    /**
     * 初始化图片控件的显示属性
     */
    public final void setColumnWidth(int widthPiexls, int columnNumber) {
        // Integer division gives the square thumbnail side: 1080 / 3 = 360, and 1000 / 3 = 333
        // with the remainder dropped. A columnNumber of 0 throws ArithmeticException.
        this.columnNumber = columnNumber;
        thumbnailSize = widthPiexls / columnNumber;
    }

    public void setCameraClickListener(View.OnClickListener cameraClickListener) {
        this.cameraClickListener = cameraClickListener;
    }

    public void setOnItemCheckListener(OnItemCheckListener onItemCheckListener) {
        this.onItemCheckListener = onItemCheckListener;
    }

    public void setOnPhotoClickListener(OnPhotoClickListener onPhotoClickListener) {
        this.onPhotoClickListener = onPhotoClickListener;
    }

    public void setPreviewEnable(boolean previewEnable) {
        this.previewEnable = previewEnable;
    }

    public void setHasCamera(boolean hasCamera) {
        this.hasCamera = hasCamera;
    }

    /**
     * 是否显示拍照按钮（假如拍照按钮存在，但是位于图片文件夹不是第一个时，不显示拍照按钮）
     */
    public boolean isCameraShown() {
        // Shown only in local mode, with hasCamera on, while the first directory is selected;
        // switching to any other directory hides it.
        return !networkMode && hasCamera && (currentDirectoryIndex == 0);
    }

    @Override
    public int getItemCount() {
        // Network mode counts URLs only. Local mode counts the current directory's photos, plus
        // one for the camera tile. No directories gives 0 photos, but the camera tile can still
        // make the count 1.
        if (networkMode) {
            return photoUrls.size();
        }
        int photoCount = (directories.size() == 0) ? 0 : getCurrentImages().size();
        return isCameraShown() ? photoCount + 1 : photoCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the camera tile exactly when isCameraShown is true; every other position
        // is a photo.
        return isCameraShown() && position == 0 ? TYPE_CAMERA : TYPE_PHOTO;
    }
}
