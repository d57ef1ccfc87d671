/*
 * Wraps a layout whose root is itself the tag flow view, so binding needs no child lookups: bind
 * casts the root and exposes it both as rootView and as tagFlow.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemFlowBinding implements ViewBinding {
    @NonNull
    public final TagFlowLayout rootView;

    @NonNull
    public final TagFlowLayout tagFlow;

    public ItemFlowBinding(@NonNull TagFlowLayout rootView, @NonNull TagFlowLayout tagFlow) {
        this.rootView = rootView;
        this.tagFlow = tagFlow;
    }

    @Override
    @NonNull
    public TagFlowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFlowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFlowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_flow, parent, false);
        // A true flag requires a non-null parent; the inflater itself never attaches, so root is
        // the tag flow view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFlowBinding bind(@NonNull View rootView) {
        // Casting null would succeed and yield a binding with null fields, so this check is the
        // only guard against a null root here.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        TagFlowLayout tagFlow = (TagFlowLayout) rootView;
        return new ItemFlowBinding((TagFlowLayout) rootView, tagFlow);
    }
}
