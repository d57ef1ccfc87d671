package top.melmenix.dictation.photopicker.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import top.melmenix.dictation.R;
import top.melmenix.dictation.photopicker.adapter.PhotoPagerAdapter;

/**
 * Pages through a list of photo paths or urls. The list is the one the pager shows, so removing
 * from getPaths() and notifying the pager's adapter removes a page.
 */
public class ImagePagerFragment extends Fragment {
    private final ArrayList<String> paths = new ArrayList<>();
    private ViewPager viewPager;
    private PhotoPagerAdapter adapter;
    private int currentItem;
    private boolean skipMemoryCache;
    private boolean saveNetImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fm_picker_image_pager, container, false);
        viewPager = view.findViewById(R.id.vp_photos);
        adapter = new PhotoPagerAdapter(requireContext(), paths, saveNetImage);
        adapter.setSkipMemoryCache(skipMemoryCache);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentItem);
        return view;
    }

    /** Shows [photos] from page [current]; the list is copied. */
    public void setPhotos(List<String> photos, int current) {
        paths.clear();
        if (photos != null) paths.addAll(photos);
        currentItem = current;
        if (viewPager != null) {
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(current);
        }
    }

    public ArrayList<String> getPaths() {
        return paths;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public int getCurrentItem() {
        return viewPager != null ? viewPager.getCurrentItem() : currentItem;
    }

    public void setSkipMemoryCache(boolean skipMemoryCache) {
        this.skipMemoryCache = skipMemoryCache;
        if (adapter != null) adapter.setSkipMemoryCache(skipMemoryCache);
    }

    public void setSaveNetImage(boolean saveNetImage) {
        this.saveNetImage = saveNetImage;
        if (adapter != null) adapter.setSaveNetImage(saveNetImage);
    }

    /** Fades the pager out, then runs [endAction] and makes the pager opaque again for next time. */
    public void runExitAnimation(final Runnable endAction) {
        final View view = getView();
        if (view == null) {
            endAction.run();
            return;
        }
        view.animate().alpha(0f).setDuration(200).withEndAction(() -> {
            view.setAlpha(1f);
            endAction.run();
        }).start();
    }
}
