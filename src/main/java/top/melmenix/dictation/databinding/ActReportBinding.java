/*
 * Gives typed access to the act_report layout: inflate builds the view tree, then bind finds an
 * EditText, a RadiusTextView and a RecyclerView under the root by id and keeps them with the root
 * in final fields. Both inflate overloads end in bind, which throws as soon as one of the three
 * ids is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActReportBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final EditText etReport;

    @NonNull
    public final RadiusTextView rtvReport;

    @NonNull
    public final RecyclerView rvPhoto;

    /**
     * Keeps the views exactly as passed, with no lookup or check; only bind verifies that each one
     * exists.
     */
    public ActReportBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText etReport,
            @NonNull RadiusTextView rtvReport, @NonNull RecyclerView rvPhoto) {
        this.rootView = rootView;
        this.etReport = etReport;
        this.rtvReport = rtvReport;
        this.rvPhoto = rvPhoto;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActReportBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters here, since attach is always false;
        // a true attachToParent then adds the view by hand and so needs a non-null parent.
        View root = inflater.inflate(R.layout.act_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActReportBinding bind(@NonNull View rootView) {
        int id;
        // Each id is written before its search, so a break leaves id on the first view not found:
        // with etReport present and rtvReport absent, id ends as R.id.rtvReport and rvPhoto is
        // never searched.
        missingId: {
            id = R.id.etReport;
            EditText etReport = ViewBindings.findChildViewById(rootView, id);
            if (etReport == null) {
                break missingId;
            }

            id = R.id.rtvReport;
            RadiusTextView rtvReport = ViewBindings.findChildViewById(rootView, id);
            if (rtvReport == null) {
                break missingId;
            }

            id = R.id.rvPhoto;
            RecyclerView rvPhoto = ViewBindings.findChildViewById(rootView, id);
            if (rvPhoto == null) {
                break missingId;
            }

            // A root that is not a LinearLayoutCompat fails this cast.
            return new ActReportBinding((LinearLayoutCompat) rootView, etReport, rtvReport,
                    rvPhoto);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
