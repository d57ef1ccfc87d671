/*
 * Binds the finals level-2 item layout, a LinearLayoutCompat row of four image views and four text
 * views. inflate builds the tree from the layout resource and hands its root to bind, which looks
 * up each child by id in a fixed order and returns them as final fields. The root is exposed
 * twice, as rootView and as parentLayout, which are the same object. A missing child ends binding
 * with an exception naming the id that failed.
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

public final class ItemCnPhoneticsFinalsLevel2Binding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView finalsImage1;

    @NonNull
    public final AppCompatImageView finalsImage2;

    @NonNull
    public final AppCompatImageView finalsImage3;

    @NonNull
    public final AppCompatImageView finalsImage4;

    /**
     * Refers to the same view as rootView; bind casts the root instead of searching for a child.
     */
    @NonNull
    public final LinearLayoutCompat parentLayout;

    @NonNull
    public final TextView finalsText1;

    @NonNull
    public final TextView finalsText2;

    @NonNull
    public final TextView finalsText3;

    @NonNull
    public final TextView finalsText4;

    public ItemCnPhoneticsFinalsLevel2Binding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView finalsImage1, @NonNull AppCompatImageView finalsImage2,
            @NonNull AppCompatImageView finalsImage3, @NonNull AppCompatImageView finalsImage4,
            @NonNull LinearLayoutCompat parentLayout, @NonNull TextView finalsText1,
            @NonNull TextView finalsText2, @NonNull TextView finalsText3,
            @NonNull TextView finalsText4) {
        this.rootView = rootView;
        this.finalsImage1 = finalsImage1;
        this.finalsImage2 = finalsImage2;
        this.finalsImage3 = finalsImage3;
        this.finalsImage4 = finalsImage4;
        this.parentLayout = parentLayout;
        this.finalsText1 = finalsText1;
        this.finalsText2 = finalsText2;
        this.finalsText3 = finalsText3;
        this.finalsText4 = finalsText4;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCnPhoneticsFinalsLevel2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no parent-derived layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCnPhoneticsFinalsLevel2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving parent with attachToParent false lets the inflater build layout params suited to
        // parent, while attachment is done separately by addView.
        View root = inflater.inflate(R.layout.item_cn_phonetics_finals_level2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCnPhoneticsFinalsLevel2Binding bind(@NonNull View rootView) {
        // Set before every lookup, id names the view that was missing when a null result breaks
        // out of the labeled block.
        int id;
        missingId: {
            // The order is ivFinals1 to ivFinals4, then the root cast, then tvFinals1 to
            // tvFinals4; when several views are missing, only the first in this order is reported.
            id = R.id.ivFinals1;
            AppCompatImageView finalsImage1 = ViewBindings.findChildViewById(rootView, id);
            if (finalsImage1 == null) {
                break missingId;
            }

            id = R.id.ivFinals2;
            AppCompatImageView finalsImage2 = ViewBindings.findChildViewById(rootView, id);
            if (finalsImage2 == null) {
                break missingId;
            }

            id = R.id.ivFinals3;
            AppCompatImageView finalsImage3 = ViewBindings.findChildViewById(rootView, id);
            if (finalsImage3 == null) {
                break missingId;
            }

            id = R.id.ivFinals4;
            AppCompatImageView finalsImage4 = ViewBindings.findChildViewById(rootView, id);
            if (finalsImage4 == null) {
                break missingId;
            }

            // The root layout doubles as the llParent view.
            LinearLayoutCompat parentLayout = (LinearLayoutCompat) rootView;

            // Because the root cast runs before this point, a root that is not a
            // LinearLayoutCompat throws ClassCastException once all four image views are found,
            // before any text view is checked.
            id = R.id.tvFinals1;
            TextView finalsText1 = ViewBindings.findChildViewById(rootView, id);
            if (finalsText1 == null) {
                break missingId;
            }

            id = R.id.tvFinals2;
            TextView finalsText2 = ViewBindings.findChildViewById(rootView, id);
            if (finalsText2 == null) {
                break missingId;
            }

            id = R.id.tvFinals3;
            TextView finalsText3 = ViewBindings.findChildViewById(rootView, id);
            if (finalsText3 == null) {
                break missingId;
            }

            id = R.id.tvFinals4;
            TextView finalsText4 = ViewBindings.findChildViewById(rootView, id);
            if (finalsText4 == null) {
                break missingId;
            }

            // The root is cast again here; by now the earlier cast has already succeeded, so this
            // one cannot fail.
            return new ItemCnPhoneticsFinalsLevel2Binding((LinearLayoutCompat) rootView,
                    finalsImage1, finalsImage2, finalsImage3, finalsImage4, parentLayout,
                    finalsText1, finalsText2, finalsText3, finalsText4);
        }
        // getResourceName yields the full package:type/entry name, which is appended to the
        // message; for example, when tvFinals3 is absent the message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
