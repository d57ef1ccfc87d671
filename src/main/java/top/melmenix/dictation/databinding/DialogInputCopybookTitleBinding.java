/*
 * Binds the views of the copybook-title input layout: an EditText, a RadiusTextView and a title
 * TextView found by ID, plus the FrameLayout root. inflate creates the view tree and passes its
 * root to bind. bind exposes the root twice, as rootView and as flContainer, so both fields point
 * at the same object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogInputCopybookTitleBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditText etTitle;

    /**
     * Not looked up by ID, because bind fills it with the root, so changes made through it, such
     * as adding children, affect rootView too.
     */
    @NonNull
    public final FrameLayout flContainer;

    @NonNull
    public final RadiusTextView rtvCreate;

    @NonNull
    public final TextView tvTitle;

    public DialogInputCopybookTitleBinding(@NonNull FrameLayout rootView, @NonNull EditText etTitle,
            @NonNull FrameLayout flContainer, @NonNull RadiusTextView rtvCreate,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etTitle = etTitle;
        this.flContainer = flContainer;
        this.rtvCreate = rtvCreate;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputCopybookTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputCopybookTitleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against the parent without attaching it; attachToParent true then
        // adds it and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog_input_copybook_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputCopybookTitleBinding bind(@NonNull View rootView) {
        int id;
        // etTitle is checked first, then rtvCreate and tvTitle; the first one absent decides the
        // ID in the exception message.
        missingId: {
            id = R.id.etTitle;
            EditText etTitle = ViewBindings.findChildViewById(rootView, id);
            if (etTitle == null) {
                break missingId;
            }

            // The root layout itself serves as the container.
            FrameLayout flContainer = (FrameLayout) rootView;

            id = R.id.rtvCreate;
            RadiusTextView rtvCreate = ViewBindings.findChildViewById(rootView, id);
            if (rtvCreate == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The first and third arguments are the same root object; the constructor stores both
            // without comparing them.
            return new DialogInputCopybookTitleBinding((FrameLayout) rootView, etTitle, flContainer,
                    rtvCreate, tvTitle);
        }
        // Reached only through a break, so id here always holds one of the three looked-up IDs,
        // never anything for flContainer, which cannot fail to resolve.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
