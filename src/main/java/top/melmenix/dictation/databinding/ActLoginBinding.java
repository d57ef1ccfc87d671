/*
 * Gives typed references to the views of the act_login layout. A caller either inflates the layout
 * through one of the two inflate methods or passes an already inflated root to bind. Both inflate
 * methods end in bind, which looks up every required child by id and builds the holder only when
 * all are found. The resulting object only holds these references, and getRoot returns the
 * top-level ConstraintLayout they were found under.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

/**
 * Each field is set once in the constructor and never reassigned. Adding a view therefore means
 * adding a field, a constructor parameter and a lookup in bind, with the argument order in bind's
 * constructor call kept in step.
 */
public final class ActLoginBinding implements ViewBinding {
    /**
     * The layout's top-level view. bind obtains it by casting the view it was given, not by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EditText etCode;
    @NonNull
    public final EditText etEmail;
    @NonNull
    public final EditText etPhoneNumber;
    @NonNull
    public final ImageView ivSelect;
    @NonNull
    public final LinearLayoutCompat llThirdLogin;
    @NonNull
    public final RadiusFrameLayout rrlSwitch;
    @NonNull
    public final RadiusTextView rtvBg;
    @NonNull
    public final RadiusTextView rtvLogin;
    @NonNull
    public final TextView tvAgreements;
    @NonNull
    public final TextView tvEmail;
    @NonNull
    public final TextView tvGuest;
    @NonNull
    public final AppCompatImageView tvLoginByQQ;
    @NonNull
    public final AppCompatImageView tvLoginByWechat;
    @NonNull
    public final TextView tvPhoneNumberCode;
    @NonNull
    public final TextView tvPwd;
    @NonNull
    public final TextView tvSendSMS;
    @NonNull
    public final TextView tvSms;
    @NonNull
    public final TextView tvSplit;
    @NonNull
    public final TextView tvTitle;
    public ActLoginBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etCode, @NonNull EditText etEmail, @NonNull EditText etPhoneNumber, @NonNull ImageView ivSelect, @NonNull LinearLayoutCompat llThirdLogin, @NonNull RadiusFrameLayout rrlSwitch, @NonNull RadiusTextView rtvBg, @NonNull RadiusTextView rtvLogin, @NonNull TextView tvAgreements, @NonNull TextView tvEmail, @NonNull TextView tvGuest, @NonNull AppCompatImageView tvLoginByQQ, @NonNull AppCompatImageView tvLoginByWechat, @NonNull TextView tvPhoneNumberCode, @NonNull TextView tvPwd, @NonNull TextView tvSendSMS, @NonNull TextView tvSms, @NonNull TextView tvSplit, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.etCode = etCode;
        this.etEmail = etEmail;
        this.etPhoneNumber = etPhoneNumber;
        this.ivSelect = ivSelect;
        this.llThirdLogin = llThirdLogin;
        this.rrlSwitch = rrlSwitch;
        this.rtvBg = rtvBg;
        this.rtvLogin = rtvLogin;
        this.tvAgreements = tvAgreements;
        this.tvEmail = tvEmail;
        this.tvGuest = tvGuest;
        this.tvLoginByQQ = tvLoginByQQ;
        this.tvLoginByWechat = tvLoginByWechat;
        this.tvPhoneNumberCode = tvPhoneNumberCode;
        this.tvPwd = tvPwd;
        this.tvSendSMS = tvSendSMS;
        this.tvSms = tvSms;
        this.tvSplit = tvSplit;
        this.tvTitle = tvTitle;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout handed to the constructor, with no new lookup.
        return this.rootView;
    }
    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the inflated root gets no layout params from a container and stays
        // detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ActLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only so the root's layout params are built for it. Attaching is
        // always done by the explicit addView below, because LayoutInflater.inflate with attach
        // set to true returns the parent instead of the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.act_login, parent, false);
        // With attachToParent true, parent must be non-null for this addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ActLoginBinding bind(@NonNull View rootView) {
        // Remembers the id of the last looked-up view so a missing one can be reported by name.
        int id;
        // Every break leaves this block with id naming the view that came back null. Control
        // reaches the return only when all nineteen lookups succeed.
        missingId: {
            id = R.id.etCode;
            // findChildViewById searches below rootView and returns null when the id is absent,
            // which is what each check tests. The result is cast to the local's declared type, so
            // an id on a view of another class throws ClassCastException instead of reaching the
            // null check.
            EditText etCode = ViewBindings.findChildViewById(rootView, id);
            if (etCode == null) {
                break missingId;
            }
            id = R.id.etEmail;
            EditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail == null) {
                break missingId;
            }
            id = R.id.etPhoneNumber;
            EditText etPhoneNumber = ViewBindings.findChildViewById(rootView, id);
            if (etPhoneNumber == null) {
                break missingId;
            }
            id = R.id.ivSelect;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }
            id = R.id.llThirdLogin;
            LinearLayoutCompat llThirdLogin = ViewBindings.findChildViewById(rootView, id);
            if (llThirdLogin == null) {
                break missingId;
            }
            id = R.id.rrlSwitch;
            RadiusFrameLayout rrlSwitch = ViewBindings.findChildViewById(rootView, id);
            if (rrlSwitch == null) {
                break missingId;
            }
            id = R.id.rtvBg;
            RadiusTextView rtvBg = ViewBindings.findChildViewById(rootView, id);
            if (rtvBg == null) {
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
            id = R.id.tvEmail;
            TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
            if (tvEmail == null) {
                break missingId;
            }
            id = R.id.tvGuest;
            TextView tvGuest = ViewBindings.findChildViewById(rootView, id);
            if (tvGuest == null) {
                break missingId;
            }
            id = R.id.tvLoginByQQ;
            AppCompatImageView tvLoginByQQ = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginByQQ == null) {
                break missingId;
            }
            id = R.id.tvLoginByWechat;
            AppCompatImageView tvLoginByWechat = ViewBindings.findChildViewById(rootView, id);
            if (tvLoginByWechat == null) {
                break missingId;
            }
            id = R.id.tvPhoneNumberCode;
            TextView tvPhoneNumberCode = ViewBindings.findChildViewById(rootView, id);
            if (tvPhoneNumberCode == null) {
                break missingId;
            }
            id = R.id.tvPwd;
            TextView tvPwd = ViewBindings.findChildViewById(rootView, id);
            if (tvPwd == null) {
                break missingId;
            }
            id = R.id.tvSendSMS;
            TextView tvSendSMS = ViewBindings.findChildViewById(rootView, id);
            if (tvSendSMS == null) {
                break missingId;
            }
            id = R.id.tvSms;
            TextView tvSms = ViewBindings.findChildViewById(rootView, id);
            if (tvSms == null) {
                break missingId;
            }
            id = R.id.tvSplit;
            TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
            if (tvSplit == null) {
                break missingId;
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            // The cast requires the layout's root element to be a ConstraintLayout. Any other root
            // type throws ClassCastException here, even after every child was found.
            return new ActLoginBinding((ConstraintLayout) rootView, etCode, etEmail, etPhoneNumber, ivSelect, llThirdLogin, rrlSwitch, rtvBg, rtvLogin, tvAgreements, tvEmail, tvGuest, tvLoginByQQ, tvLoginByWechat, tvPhoneNumberCode, tvPwd, tvSendSMS, tvSms, tvSplit, tvTitle);
        }
        // Converts the numeric id into its full resource name, in package:type/entry form, so the
        // message names the view instead of showing a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means a caller never receives a partly filled
        // binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
