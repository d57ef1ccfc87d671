/*
 * Gives typed access to the views of the dialog_word_log_bak layout: a bottom container, a title
 * row, a RecyclerView, four text views and the root. bind looks up seven children by id in order
 * and builds the binding only if every one is found. The root itself fills two fields, rootView
 * and llParent, so it is never looked up by id. inflate and inflateWithParent inflate the layout
 * and delegate to bind.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * Dialog view bindings for dialog_word_log_bak.xml.
 * Binds: LinearLayoutCompat root, LinearLayoutCompat clBottom, LinearLayoutCompat llParent,
 * LinearLayout llTitle, RecyclerView rv, TextViews, and root as {@link LinearLayoutCompat}.
 */
public final class DialogWordLogBakBinding implements ViewBinding {
    /**
     * Same object as llParent, so changes made through either field affect one view.
     */
    @NonNull
    public final LinearLayoutCompat rootView;
    @NonNull
    public final LinearLayoutCompat clBottom;
    /**
     * Not found by lookup; bind passes the root here, so when built by bind this is always
     * rootView.
     */
    @NonNull
    public final LinearLayoutCompat llParent;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final RecyclerView rv;
    @NonNull
    public final TextView tvErrorCount;
    @NonNull
    public final TextView tvRightCount;
    @NonNull
    public final TextView tvSlogan;
    @NonNull
    public final TextView tvTitle;

    /**
     * From bind, rootView and llParent receive the same object, so two of the nine parameters
     * refer to one view.
     */
    public DialogWordLogBakBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat clBottom,
            @NonNull LinearLayoutCompat llParent,
            @NonNull LinearLayout llTitle,
            @NonNull RecyclerView rv,
            @NonNull TextView tvErrorCount,
            @NonNull TextView tvRightCount,
            @NonNull TextView tvSlogan,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.clBottom = clBottom;
        this.llParent = llParent;
        this.llTitle = llTitle;
        this.rv = rv;
        this.tvErrorCount = tvErrorCount;
        this.tvRightCount = tvRightCount;
        this.tvSlogan = tvSlogan;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWordLogBakBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static DialogWordLogBakBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching, then adds to parent only when asked; attachToParent true
        // needs a non-null parent.
        View v = inflater.inflate(R.layout.dialog_word_log_bak, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static DialogWordLogBakBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // clBottom is checked before the root cast below, so a missing clBottom reports the
            // missing id even when the root is also of the wrong type.
            id = R.id.clBottom;
            LinearLayoutCompat vClBottom = ViewBindings.findChildViewById(rootView, id);
            if (vClBottom == null) {
                break missingId;
            }

            // The root view also serves as llParent
            LinearLayoutCompat nrv = (LinearLayoutCompat) rootView;

            // The root has already been cast to LinearLayoutCompat at this point, so a root of
            // another type throws ClassCastException before this lookup.
            id = R.id.llTitle;
            LinearLayout vLlTitle = ViewBindings.findChildViewById(rootView, id);
            if (vLlTitle == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView vRv = ViewBindings.findChildViewById(rootView, id);
            if (vRv == null) {
                break missingId;
            }

            id = R.id.tvErrorCount;
            TextView vTvErrorCount = ViewBindings.findChildViewById(rootView, id);
            if (vTvErrorCount == null) {
                break missingId;
            }

            id = R.id.tvRightCount;
            TextView vTvRightCount = ViewBindings.findChildViewById(rootView, id);
            if (vTvRightCount == null) {
                break missingId;
            }

            id = R.id.tvSlogan;
            TextView vTvSlogan = ViewBindings.findChildViewById(rootView, id);
            if (vTvSlogan == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView vTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTvTitle == null) {
                break missingId;
            }

            return new DialogWordLogBakBinding(nrv, vClBottom, nrv, vLlTitle, vRv, vTvErrorCount, vTvRightCount, vTvSlogan, vTvTitle);
        }
        // For example, if clBottom and llTitle are found but rv is not, id is R.id.rv here and the
        // message ends with its resource name.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
