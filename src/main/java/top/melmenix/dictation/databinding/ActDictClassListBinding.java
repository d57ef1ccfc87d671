/*
 * Binds the act_dict_class_list layout to typed fields. inflate builds the tree and hands it to
 * bind, which looks up the scroll container, the add button and the tab layout by ID. If one is
 * missing, bind fails with a NullPointerException naming the first one not found. The root, cast
 * to FrameLayout, is stored as both rootLayout and rootContainer.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.flyco.tablayout.CommonTabLayout;

import top.melmenix.dictation.R;

/**
  * @describe act_dict_class_list 布局的视图绑定类
  *
  */
public final class ActDictClassListBinding implements ViewBinding {

    /**
      * 根布局
      */
    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Same FrameLayout as rootLayout, because bind passes the root view for both.
     */
    @NonNull
    public final FrameLayout rootContainer;

    @NonNull
    public final HorizontalScrollView tabScroll;

    @NonNull
    public final RadiusTextView addButton;

    @NonNull
    public final CommonTabLayout tabLayout;

    public ActDictClassListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRoot,
            @NonNull HorizontalScrollView hsvContainer1,
            @NonNull RadiusTextView rtvAdd, @NonNull CommonTabLayout tl2) {
        this.rootLayout = rootView;
        this.rootContainer = flRoot;
        this.tabScroll = hsvContainer1;
        this.addButton = rtvAdd;
        this.tabLayout = tl2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActDictClassListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActDictClassListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_dict_class_list, parent, false);
        // parent must be non-null here; the inflater used it only for layout params and did not
        // attach the root.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActDictClassListBinding bind(@NonNull View rootView) {
        // The cast is unchecked, so a root of any other type throws ClassCastException.
        FrameLayout flRoot = (FrameLayout) rootView;

        int id;
        // Each lookup sets id first and breaks out of the block on null, so the exception below
        // names the missing view; lookups stop at the first one not found.
        missingId: {
            id = R.id.hsvContainer1;
            HorizontalScrollView hsvContainer1 = ViewBindings.findChildViewById(rootView, id);
            if (hsvContainer1 == null) {
                break missingId;
            }

            id = R.id.rtvAdd;
            RadiusTextView rtvAdd = ViewBindings.findChildViewById(rootView, id);
            if (rtvAdd == null) {
                break missingId;
            }

            id = R.id.tl_2;
            CommonTabLayout tl2 = ViewBindings.findChildViewById(rootView, id);
            if (tl2 == null) {
                break missingId;
            }

            return new ActDictClassListBinding((FrameLayout) rootView, flRoot, hsvContainer1,
                    rtvAdd, tl2);
        }
        // Example: with no rtvAdd child, id is R.id.rtvAdd when the block is left, and its full
        // resource name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
