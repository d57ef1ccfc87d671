/*
 * Wraps the act_select_english_textbook layout in typed fields: inflate builds the tree and bind
 * finds a RadiusTextView, a TabLayout and a ViewPager2 by id beneath the ConstraintLayout root.
 * bind returns a holder only when all three exist and otherwise throws naming the first one
 * missing.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusTextView;
import com.google.android.material.tabs.TabLayout;

import top.melmenix.dictation.R;

public final class ActSelectEnglishTextbookBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RadiusTextView rtvSave;

    @NonNull
    public final TabLayout tab;

    @NonNull
    public final ViewPager2 vp2;

    /**
     * Assigns fields directly, skipping the existence checks bind makes.
     */
    public ActSelectEnglishTextbookBinding(@NonNull ConstraintLayout rootView,
            @NonNull RadiusTextView rtvSave, @NonNull TabLayout tab, @NonNull ViewPager2 vp2) {
        this.rootView = rootView;
        this.rtvSave = rtvSave;
        this.tab = tab;
        this.vp2 = vp2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSelectEnglishTextbookBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSelectEnglishTextbookBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflation from attaching; the parent's layout parameters still
        // apply, and attachToParent true adds the view below, requiring a non-null parent.
        View root = inflater.inflate(R.layout.act_select_english_textbook, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSelectEnglishTextbookBinding bind(@NonNull View rootView) {
        int id;
        // Order is rtvSave, tab, vp2; because id changes before each search, a missing tab leaves
        // id as R.id.tab and vp2 is never looked up.
        missingId: {
            id = R.id.rtvSave;
            RadiusTextView rtvSave = ViewBindings.findChildViewById(rootView, id);
            if (rtvSave == null) {
                break missingId;
            }

            id = R.id.tab;
            TabLayout tab = ViewBindings.findChildViewById(rootView, id);
            if (tab == null) {
                break missingId;
            }

            id = R.id.vp2;
            ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
            if (vp2 == null) {
                break missingId;
            }

            // Reached only with all three found; the root must also be a ConstraintLayout for this
            // cast.
            return new ActSelectEnglishTextbookBinding((ConstraintLayout) rootView, rtvSave, tab,
                    vp2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
