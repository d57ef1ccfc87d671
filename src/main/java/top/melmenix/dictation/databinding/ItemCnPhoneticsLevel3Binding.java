/*
 * Binds the level-3 phonetics item layout: a LinearLayoutCompat root holding an image view bound
 * as freeFlag and two texts bound as level3Title and phonetics. inflate builds the tree from the
 * layout resource and hands the root to bind, which finds each child by id and returns them as
 * final fields. A child absent from the tree stops binding with an exception naming its id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemCnPhoneticsLevel3Binding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView freeFlag;

    @NonNull
    public final TextView level3Title;

    @NonNull
    public final TextView phonetics;

    public ItemCnPhoneticsLevel3Binding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView freeFlag, @NonNull TextView level3Title,
            @NonNull TextView phonetics) {
        this.rootView = rootView;
        this.freeFlag = freeFlag;
        this.level3Title = level3Title;
        this.phonetics = phonetics;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCnPhoneticsLevel3Binding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root is not attached and gets no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCnPhoneticsLevel3Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only shapes the layout params; the addView below attaches the root when asked.
        View root = inflater.inflate(R.layout.item_cn_phonetics_level3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCnPhoneticsLevel3Binding bind(@NonNull View rootView) {
        // Set before each lookup, id tells the code after the labeled block which view was
        // missing.
        int id;
        missingId: {
            // Lookups go ivFreeFlag, tvLevel3Title, tvPhonetics; if ivFreeFlag is missing, the two
            // texts are never searched and ivFreeFlag is reported.
            id = R.id.ivFreeFlag;
            AppCompatImageView freeFlag = ViewBindings.findChildViewById(rootView, id);
            if (freeFlag == null) {
                break missingId;
            }

            id = R.id.tvLevel3Title;
            TextView level3Title = ViewBindings.findChildViewById(rootView, id);
            if (level3Title == null) {
                break missingId;
            }

            id = R.id.tvPhonetics;
            TextView phonetics = ViewBindings.findChildViewById(rootView, id);
            if (phonetics == null) {
                break missingId;
            }

            // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
            return new ItemCnPhoneticsLevel3Binding((LinearLayoutCompat) rootView, freeFlag,
                    level3Title, phonetics);
        }
        // getResourceName gives the full resource name, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
