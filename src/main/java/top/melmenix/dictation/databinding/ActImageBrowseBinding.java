/*
 * Gives typed access to the views of the act_image_browse layout: a back icon, left and right
 * arrow icons, a page-number label and a ViewPager, all under a RelativeLayout. inflate builds the
 * tree and hands it to bind. bind looks up the five children by id and fails with the name of the
 * first one missing. rlMain and rootView end up as the same object, because both come from the
 * root passed to bind.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * 图片查看
 */
public final class ActImageBrowseBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final AppCompatImageView ivLeft;

    @NonNull
    public final AppCompatImageView ivRight;

    /**
     * Not a separate child: bind fills it with the root itself, so it always equals rootView.
     */
    @NonNull
    public final RelativeLayout rlMain;

    @NonNull
    public final RadiusTextView textViewPageNum;

    @NonNull
    public final ViewPager viewPager;

    public ActImageBrowseBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
                                 @NonNull AppCompatImageView ivLeft, @NonNull AppCompatImageView ivRight,
                                 @NonNull RelativeLayout rlMain, @NonNull RadiusTextView textViewPageNum,
                                 @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.rlMain = rlMain;
        this.textViewPageNum = textViewPageNum;
        this.viewPager = viewPager;
    }

    /**
     * Covariant return, so callers get the RelativeLayout type without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActImageBrowseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActImageBrowseBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent to get layout params, but the inflater never
        // attaches it; the attach, if requested, happens below.
        View root = inflater.inflate(R.layout.act_image_browse, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActImageBrowseBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup below breaks out of this block with id set to the view it was
        // seeking. The code after the block builds the error from that id.
        missingId:
        {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivLeft;
            AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.ivRight;
            AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            // Taken from the root instead of looked up, so id is not updated and this step cannot
            // break. A root that is not a RelativeLayout throws ClassCastException here.
            RelativeLayout rlMain = (RelativeLayout) rootView;

            id = R.id.textViewPageNum;
            RadiusTextView textViewPageNum = ViewBindings.findChildViewById(rootView, id);
            if (textViewPageNum == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            return new ActImageBrowseBinding((RelativeLayout) rootView, ivBack, ivLeft, ivRight, rlMain,
                    textViewPageNum, viewPager);
        }
        // Suppose a layout lacks viewPager but has every earlier view. It reaches this line with
        // id equal to R.id.viewPager, and the message ends in that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
