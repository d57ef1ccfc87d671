/*
 * Gives typed references to the ten id-bearing child views of the act_login_by_miao_yan layout and
 * to its ConstraintLayout root. Both inflate methods route through bind, which resolves each child
 * by id in a fixed order. bind builds the holder only when all ten are found; otherwise it throws,
 * naming the first absent id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * The fields, the constructor parameters and the lookups in bind follow one order. Any change to
 * the layout's ids must be mirrored in all three.
 */
public final class ActLoginByMiaoYanBinding implements ViewBinding {
    /**
     * The root that getRoot returns. It is taken from bind's argument by a cast, not found by id.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final RadiusTextView rtvLogin;
    @NonNull
    public final TextView tvAgreements;
    @NonNull
    public final TextView tvGuest;
    @NonNull
    public final TextView tvLoginBySms;
    @NonNull
    public final TextView tvLoginByWechat;
    @NonNull
    public final TextView tvPhoneFrom;
    @NonNull
    public final TextView tvPhoneNumber;
    @NonNull
    public final TextView tvTitle;
    /**
     * Copies the references without validation. Only bind ensures they are non-null.
     */
    public ActLoginByMiaoYanBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivClose, @NonNull ImageView ivSelect, @NonNull RadiusTextView rtvLogin, @NonNull TextView tvAgreements, @NonNull TextView tvGuest, @NonNull TextView tvLoginBySms, @NonNull TextView tvLoginByWechat, @NonNull TextView tvPhoneFrom, @NonNull TextView tvPhoneNumber, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivSelect = ivSelect;
        this.rtvLogin = rtvLogin;
        this.tvAgreements = tvAgreements;
        this.tvGuest = tvGuest;
        this.tvLoginBySms = tvLoginBySms;
        this.tvLoginByWechat = tvLoginByWechat;
        this.tvPhoneFrom = tvPhoneFrom;
        this.tvPhoneNumber = tvPhoneNumber;
        this.tvTitle = tvTitle;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    @NonNull
    public static ActLoginByMiaoYanBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout params are not generated for any container, and the
        // view is left unattached.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ActLoginByMiaoYanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout's own root.
        // Attaching, when asked, is done separately with addView, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.act_login_by_miao_yan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ActLoginByMiaoYanBinding bind(@NonNull View rootView) {
        // Remembers the id of the last looked-up view so a missing one can be reported by name.
        int id;
        // Leaving this block by break is the only way to reach the throw below. Falling off its
        // end cannot happen, because the last statement inside returns.
        missingId: {
            id = R.id.ivClose;
            // Each typed assignment carries an implicit cast, so a view of the wrong class under
            // this id fails with ClassCastException before the null test.
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }
            id = R.id.rtvLogin;
            RadiusTextView rtvLogin = ViewBindings.findChildViewById(rootView, id);
            if (rtvLogin == null) {
                break missingId;
            }
            id = R.id.tvAgreements;
            TextView tvAgreements = ViewBindings.findChildViewById(rootView, id);
            if (tvAgreements == null) {
                break missingId;
            }
            id = R.id.tvGuest;
            TextView tvGuest = ViewBindings.findChildViewById(rootView, id);
            if (tvGuest == null) {
                break missingId;
            }
            id = R.id.tvLoginBySms;
            TextView tvLoginBySms = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginBySms == null) {
                break missingId;
            }
            id = R.id.tvLoginByWechat;
            TextView tvLoginByWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginByWechat == null) {
                break missingId;
            }
            id = R.id.tvPhoneFrom;
            TextView tvPhoneFrom = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneFrom == null) {
                break missingId;
            }
            id = R.id.tvPhoneNumber;
            TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumber == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // Needs the inflated root itself to be a ConstraintLayout, or this cast throws.
            return new ActLoginByMiaoYanBinding((ConstraintLayout) rootView, ivClose, ivSelect, rtvLogin, tvAgreements, tvGuest, tvLoginBySms, tvLoginByWechat, tvPhoneFrom, tvPhoneNumber, tvTitle);
        }
        // Resolves the last assigned id to its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
