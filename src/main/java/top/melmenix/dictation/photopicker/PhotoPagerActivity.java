/*
 * Full-screen viewer for a list of image paths passed in the launching Intent. onCreate reads the
 * extras and hands the paths, start index and cache flags to the ImagePagerFragment declared in
 * the layout. It then sets up the toolbar title, which shows the current position, and the
 * optional delete button wired to DeleteClickListener. On back or home, the fragment's current
 * path list, including any deletions, is returned as the activity result.
 */
package top.melmenix.dictation.photopicker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import top.melmenix.dictation.R;
import top.melmenix.dictation.photopicker.fragment.ImagePagerFragment;

/**
 * 显示一组图片
 */
public class PhotoPagerActivity extends AppCompatActivity {
    /**
     * Fetched from the layout in onCreate; DeleteClickListener and updatePageTitle both depend on
     * it being set before they run.
     */
    public ImagePagerFragment pagerFragment;
    public boolean showDelete;
    public TextView titleView, rightView;
    public boolean skipMemoryCache;

    /**
     * Static accessor used by DeleteClickListener to reach the fragment on each click.
     */
    public static ImagePagerFragment getPagerFragment(PhotoPagerActivity activity) {
        return activity.pagerFragment;
    }

    /**
     * Formats a 1-based position and the total count; for example, item 0 of 5 paths passes 1 and
     * 5 to picker_image_index. After a deletion the total shrinks with the list.
     */
    public void updatePageTitle() {
        titleView.setText(getString(R.string.picker_image_index,
                (pagerFragment.getViewPager().getCurrentItem() + 1), pagerFragment.getPaths().size()));
    }

    /**
     * Puts the fragment's path list, after any deletions or undos, under "result_photos" with
     * RESULT_OK, so the caller gets the edited list whichever way the screen is closed.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("result_photos", pagerFragment.getPaths());
        setResult(RESULT_OK, intent);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_picker_photo_preview);

        ImmersionBar instance = ImmersionBar.with(this).statusBarDarkFont(true).statusBarColorInt(-1).fitsSystemWindows(true);

        instance.init();

        //获取从彼Activity传过来的图片url
        int current = getIntent().getIntExtra("current_item", 0);
        // Extras and their defaults: the delete button is shown unless show_delete is false, and
        // memory-cache skipping and net-image saving are off unless requested.
        ArrayList<String> paths = getIntent().getStringArrayListExtra("photos");
        showDelete = getIntent().getBooleanExtra("show_delete", true);
        skipMemoryCache = getIntent().getBooleanExtra("extra_skip_memory_cache", false);
        boolean saveNetImage = getIntent().getBooleanExtra("save_net_image", false);
        //显示图片的fragment
        if (pagerFragment == null) {
            // The fragment comes from the layout inflated by setContentView above, so this lookup
            // has to run after that call.
            pagerFragment = (ImagePagerFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.photoPagerFragment);
        }
        // Both flags are set before setPhotos so the pages it creates already use them.
        pagerFragment.setSkipMemoryCache(skipMemoryCache);
        pagerFragment.setSaveNetImage(saveNetImage);
        // Hands over the paths with the start index; current defaults to 0 when the extra is
        // absent.
        pagerFragment.setPhotos(paths, current);
        Toolbar toolbar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.tvTitle);
        rightView = findViewById(R.id.tvRight);

        toolbar.setTitle("");
        rightView.setText(R.string.delete);
        rightView.setTextColor(Color.parseColor("#EB4B56"));

        // With showDelete false the button is GONE, so DeleteClickListener can't be triggered.
        if (showDelete) {
            rightView.setVisibility(View.VISIBLE);
        } else {
            rightView.setVisibility(View.GONE);
        }

        setSupportActionBar(toolbar);
        //启用ActionBar导航按钮
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Sets the first title right after setPhotos so it reflects the start index before any
        // scroll.
        updatePageTitle();
        //页面发生改变时 监听器
        pagerFragment.getViewPager().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // onPageScrolled fires repeatedly during a drag and once on settling, so the title
            // keeps up with swipes and with programmatic setCurrentItem calls such as the one in
            // the undo action.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updatePageTitle();
            }

        });

        // The listener gets this activity and reads the fragment from it on every click.
        rightView.setOnClickListener(new DeleteClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed so it also returns the result list.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
