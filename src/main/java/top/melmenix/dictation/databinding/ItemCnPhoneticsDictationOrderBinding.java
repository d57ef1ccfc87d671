/*
 * Wraps the order item layout, whose root is itself a RadiusTextView, in a binding object. Both
 * inflate overloads end in bind, which stores that one view in both rootView and text, so the two
 * fields are interchangeable.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemCnPhoneticsDictationOrderBinding implements ViewBinding {
    @NonNull
    public final RadiusTextView rootView;

    @NonNull
    public final RadiusTextView text;

    public ItemCnPhoneticsDictationOrderBinding(@NonNull RadiusTextView rootView,
            @NonNull RadiusTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public RadiusTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCnPhoneticsDictationOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCnPhoneticsDictationOrderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so the inflater can create suitable layout params, but attaching is
        // left to addView below, which runs only when attachToParent is true.
        View root = inflater.inflate(R.layout.item_cn_phonetics_dictation_order, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCnPhoneticsDictationOrderBinding bind(@NonNull View rootView) {
        // A null view fails here with a message naming the parameter; a view of another type fails
        // at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the only bound view.
        RadiusTextView text = (RadiusTextView) rootView;

        return new ItemCnPhoneticsDictationOrderBinding((RadiusTextView) rootView, text);
    }
}
