/*
 * Gives typed references to six id-bearing child views of the act_msg_watching_fan_list layout,
 * one of them a ViewPager2, and to its ConstraintLayout root. Inflation and binding of an existing
 * view both end in bind. bind finds each child by id and throws with the first missing id's name
 * instead of returning a partial object.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import top.melmenix.dictation.R;

/**
 * Fields mirror the layout's ids and are filled only by the constructor. bind must pass them in
 * the same order the constructor declares.
 */
public final class ActMsgWatchingFanListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageView ivAdd;
    @NonNull
    public final AppCompatImageView ivBack;
    @NonNull
    public final TextView tvFans;
    @NonNull
    public final TextView tvMsg;
    @NonNull
    public final TextView tvWatching;
    @NonNull
    public final ViewPager2 vp2;
    public ActMsgWatchingFanListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAdd, @NonNull AppCompatImageView ivBack, @NonNull TextView tvFans, @NonNull TextView tvMsg, @NonNull TextView tvWatching, @NonNull ViewPager2 vp2) {
        this.rootView = rootView;
        this.ivAdd = ivAdd;
        this.ivBack = ivBack;
        this.tvFans = tvFans;
        this.tvMsg = tvMsg;
        this.tvWatching = tvWatching;
        this.vp2 = vp2;
    }
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
    @NonNull
    public static ActMsgWatchingFanListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no container to derive layout params from.
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ActMsgWatchingFanListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the returned view is the layout's root rather than the
        // parent. addView below then attaches it only on request, and needs a non-null parent when
        // it does.
        View root = inflater.inflate(R.layout.act_msg_watching_fan_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ActMsgWatchingFanListBinding bind(@NonNull View rootView) {
        // Remembers the id of the last looked-up view so a missing one can be reported by name.
        int id;
        missingId: {
            id = R.id.ivAdd;
            AppCompatImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
            if (ivAdd == null) {
                break missingId;
            }
            id = R.id.ivBack;
            AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.tvFans;
            TextView tvFans = ViewBindings.findChildViewById(rootView, id);
            if (tvFans == null) {
                break missingId;
            }
            id = R.id.tvMsg;
            TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
            if (tvMsg == null) {
                break missingId;
            }
            id = R.id.tvWatching;
            TextView tvWatching = ViewBindings.findChildViewById(rootView, id);
            if (tvWatching == null) {
                break missingId;
            }
            id = R.id.vp2;
            // Like the other lookups, a view under this id that is not a ViewPager2 fails on the
            // implicit cast rather than at the null check.
            ViewPager2 vp2 = ViewBindings.findChildViewById(rootView, id);
            if (vp2 == null) {
                break missingId;
            }
            // Reached only when all six lookups succeed. The root must itself be a
            // ConstraintLayout for this cast to pass.
            return new ActMsgWatchingFanListBinding((ConstraintLayout) rootView, ivAdd, ivBack, tvFans, tvMsg, tvWatching, vp2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown in place of a null result, so callers either get a complete binding or an
        // exception naming the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
