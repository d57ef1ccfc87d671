/*
 * Shows a grid of photos in one of two modes chosen by the "is_network" argument. Local mode loads
 * the device's photo directories asynchronously into a shared list that the grid adapter and the
 * directory popup both read. Network mode shows a fixed list of urls with no camera cell. A tap on
 * a photo maps the grid position to a photo index and hands the list to the host
 * PhotoPickerActivity's ImagePagerFragment. A camera shot is written to a file, scanned into the
 * media store and put first in the all-photos directory.
 */
package top.melmenix.dictation.photopicker.fragment;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import model.PhotoDirectory;
import top.melmenix.common.event.EventBusHelper;
import top.melmenix.dictation.databinding.FmPickerPhotoPickerBinding;
import top.melmenix.dictation.databinding.PickerItemDirectoryBinding;
import top.melmenix.dictation.models.ViewPhotoMessageEvent;
import top.melmenix.dictation.photopicker.PhotoPickerActivity;
import top.melmenix.dictation.photopicker.adapter.PhotoGridAdapter;
import top.melmenix.dictation.photopicker.utils.MediaStoreHelper;

/**
 * The grid of PhotoPickerActivity: the device's photos by directory (with a camera cell in the
 * first one), or a list of urls in network mode. Tapping a photo opens it in an ImagePagerFragment.
 */
public class PhotoPickerFragment extends Fragment {
    /**
     * Request code for the camera intent, checked again in onActivityResult.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    /**
     * Filled by the MediaStoreHelper callback in onCreateView; the adapter, the popup adapter and
     * onActivityResult all index into this same list.
     */
    private final List<PhotoDirectory> directories = new ArrayList<>();
    private PhotoGridAdapter photoGridAdapter;
    private ListPopupWindow directoryPopup;
    private final DirectoryAdapter directoryAdapter = new DirectoryAdapter();
    /**
     * Target file of the current camera shot, kept between takePhoto and onActivityResult.
     */
    private File cameraFile;

    /**
     * The argument keys are the same ones PhotoPicker's Builder writes, so the host can copy its
     * intent extras straight across.
     */
    public static PhotoPickerFragment newInstance(boolean showCamera, boolean showGif, boolean previewEnable,
                                                  int column, int maxCount, ArrayList<String> originalPhotos) {
        Bundle args = new Bundle();
        args.putBoolean("SHOW_CAMERA", showCamera);
        args.putBoolean("SHOW_GIF", showGif);
        args.putBoolean("PREVIEW_ENABLED", previewEnable);
        args.putInt("column", column);
        args.putInt("MAX_COUNT", maxCount);
        args.putStringArrayList("ORIGINAL_PHOTOS", originalPhotos);
        PhotoPickerFragment fragment = new PhotoPickerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Turns camera and gif off, then adds the network keys to the same arguments bundle; onCreate
     * reads "is_network" to pick the mode.
     */
    public static PhotoPickerFragment newNetworkInstance(boolean previewEnable, int column, int maxCount,
                                                         ArrayList<String> originalPhotos, ArrayList<String> photoUrls,
                                                         boolean saveNetImage) {
        PhotoPickerFragment fragment = newInstance(false, false, previewEnable, column, maxCount, originalPhotos);
        fragment.requireArguments().putBoolean("is_network", true);
        fragment.requireArguments().putStringArrayList("photo_urls", photoUrls);
        fragment.requireArguments().putBoolean("save_net_image", saveNetImage);
        return fragment;
    }

    public PhotoGridAdapter getPhotoGridAdapter() {
        return photoGridAdapter;
    }

    /**
     * requireArguments throws when there are no arguments, so create this fragment through
     * newInstance or newNetworkInstance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        int width = getResources().getDisplayMetrics().widthPixels;
        int column = args.getInt("column", PhotoGridAdapter.DEFAULT_COLUMN_NUMBER);
        ArrayList<String> originalPhotos = args.getStringArrayList("ORIGINAL_PHOTOS");
        if (args.getBoolean("is_network")) {
            ArrayList<String> urls = args.getStringArrayList("photo_urls");
            // A missing url list becomes an empty one, so the adapter never gets null.
            photoGridAdapter = new PhotoGridAdapter(requireContext(), urls != null ? urls : new ArrayList<>(),
                    originalPhotos, width, column);
        } else {
            photoGridAdapter = new PhotoGridAdapter(requireContext(), directories, originalPhotos, width, column);
            // The camera cell is on unless SHOW_CAMERA is explicitly false; it is set only in
            // local mode.
            photoGridAdapter.setHasCamera(args.getBoolean("SHOW_CAMERA", true));
            photoGridAdapter.setCameraClickListener(v -> takePhoto());
        }
        photoGridAdapter.setPreviewEnable(args.getBoolean("PREVIEW_ENABLED", true));
        // With the camera cell shown, grid position 0 is the camera, so a tap at position 3 opens
        // photo index 2.
        photoGridAdapter.setOnPhotoClickListener((v, position, showCamera) -> showPager(showCamera ? position - 1 : position));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FmPickerPhotoPickerBinding binding = FmPickerPhotoPickerBinding.inflate(inflater, container, false);
        // The grid width in columns comes from the adapter, which was built from the "column"
        // argument in onCreate.
        binding.rvPhotos.setLayoutManager(new GridLayoutManager(getContext(), photoGridAdapter.columnNumber));
        binding.rvPhotos.setAdapter(photoGridAdapter);
        if (!requireArguments().getBoolean("is_network")) {
            // Loading is asynchronous; the callback replaces the list's contents and refreshes the
            // grid, which stays empty until then.
            MediaStoreHelper.getPhotoDirs(requireActivity(), requireArguments(), dirs -> {
                directories.clear();
                directories.addAll(dirs);
                photoGridAdapter.notifyDataSetChanged();
            });
        }
        return binding.getRoot();
    }

    private void showPager(int index) {
        // Chooses the url list in network mode, otherwise the current directory's paths, so the
        // index from the click listener points into the same list the grid showed.
        List<String> photos = photoGridAdapter.networkMode ? photoGridAdapter.photoUrls : photoGridAdapter.getCurrentImagePaths();
        // Casts the host, so this works only inside PhotoPickerActivity.
        PhotoPickerActivity activity = (PhotoPickerActivity) requireActivity();
        // Reuses the activity's pager fragment if it has one, so repeated taps do not stack new
        // fragments.
        ImagePagerFragment pager = activity.getPagerFragment() != null ? activity.getPagerFragment() : new ImagePagerFragment();
        pager.setSaveNetImage(requireArguments().getBoolean("save_net_image"));
        pager.setPhotos(photos, index);
        activity.showImagePager(pager);
        EventBusHelper.INSTANCE.post(new ViewPhotoMessageEvent(), false);
    }

    /** Lists the directories under the title; choosing one shows its photos. */
    public void showDirectoryPopup() {
        PhotoPickerActivity activity = (PhotoPickerActivity) requireActivity();
        // The popup is built once and kept; later calls only refresh and show it.
        if (directoryPopup == null) {
            directoryPopup = new ListPopupWindow(activity);
            directoryPopup.setAnchorView(activity.getTitleView());
            directoryPopup.setWidth(ListPopupWindow.MATCH_PARENT);
            directoryPopup.setModal(true);
            directoryPopup.setAdapter(directoryAdapter);
            directoryPopup.setOnItemClickListener((parent, view, position, id) -> {
                // Marks only the chosen directory as selected, so the popup's tick moves to it.
                for (int i = 0; i < directories.size(); i++) {
                    directories.get(i).setSelect(i == position);
                }
                photoGridAdapter.setCurrentDirectoryIndex(position);
                photoGridAdapter.notifyDataSetChanged();
                activity.getBinding().tvTitle.setText(directories.get(position).getName());
                directoryPopup.dismiss();
            });
            // Turns the title's filter arrow back when the popup closes, whether or not a
            // directory was chosen.
            directoryPopup.setOnDismissListener(() -> activity.setFilterRotation(false));
        }
        // Refreshes names, counts and covers, which may have changed since the last show.
        directoryAdapter.notifyDataSetChanged();
        directoryPopup.show();
    }

    private void takePhoto() {
        File dir = requireContext().getExternalFilesDir("Pictures");
        // Falls back to internal storage when external storage is not available; the millisecond
        // timestamp keeps file names apart.
        cameraFile = new File(dir != null ? dir : requireContext().getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        // The authority must match the FileProvider declared for this package, or getUriForFile
        // throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(requireContext(), requireContext().getPackageName() + ".fileProvider", cameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // With no camera app able to handle the intent, nothing happens.
        if (intent.resolveActivity(requireContext().getPackageManager()) != null) {
            startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful shot whose file exists, so a cancelled capture adds nothing.
        if (requestCode == REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK && cameraFile != null && cameraFile.exists()) {
            String path = cameraFile.getAbsolutePath();
            // Adds the new file to the media store so later directory loads include it.
            MediaScannerConnection.scanFile(requireContext(), new String[]{path}, null, null);
            // Skipped while directories are not loaded yet; otherwise the photo goes first in the
            // all-photos directory, whose id is the path's hash code, and the grid switches there.
            if (!directories.isEmpty()) {
                directories.get(MediaStoreHelper.INDEX_ALL_PHOTOS).getPhotos().add(0, new model.Photo(path.hashCode(), path));
                photoGridAdapter.setCurrentDirectoryIndex(MediaStoreHelper.INDEX_ALL_PHOTOS);
                photoGridAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Feeds the directory popup from the same list as the grid; item ids are plain positions.
     */
    private class DirectoryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return directories.size();
        }

        @Override
        public PhotoDirectory getItem(int position) {
            return directories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row through bind, so rows are inflated only while the list has
            // none to recycle.
            PickerItemDirectoryBinding item = convertView == null
                    ? PickerItemDirectoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
                    : PickerItemDirectoryBinding.bind(convertView);
            PhotoDirectory directory = getItem(position);
            item.dirName.setText(directory.getName());
            item.dirCount.setText(String.valueOf(directory.getPhotos().size()));
            item.selectIcon.setVisibility(directory.isSelect() ? View.VISIBLE : View.INVISIBLE);
            Glide.with(parent.getContext()).load(directory.getCoverPath()).centerCrop().into(item.dirCover);
            return item.getRoot();
        }
    }
}
