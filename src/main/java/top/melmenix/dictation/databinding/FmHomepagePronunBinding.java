/*
 * Wraps the root of the fm_homepage_pronun layout and keeps a typed reference to the view or
 * nested binding behind each of its twenty-one ids, so callers use fields instead of repeated id
 * lookups. Either inflate overload builds the view tree and hands its root to bind. bind resolves
 * every id in a fixed order, then either returns a fully populated instance or throws, naming the
 * first id it could not find. Once built, the instance only hands out the references it was given
 * and keeps no other state.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class FmHomepagePronunBinding implements ViewBinding {
    /**
     * Root of the inflated tree; bind casts the view passed to it to ConstraintLayout, so this is
     * the same object callers gave to bind or got back from inflate.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clBlockBreakthrough;

    @NonNull
    public final ConstraintLayout clBlockFightHandwrite;

    @NonNull
    public final ConstraintLayout clBlockFightPinzi;

    @NonNull
    public final ConstraintLayout clBlockFightPronun;

    @NonNull
    public final ConstraintLayout clBlockFightRecite;

    @NonNull
    public final ConstraintLayout clBlockMeeting;

    @NonNull
    public final ConstraintLayout clBlockMeetingHandwrite;

    @NonNull
    public final RadiusConstraintLayout clBlockPinyin;

    @NonNull
    public final RadiusConstraintLayout clBlockPinyin2;

    /**
     * Holds a nested binding, not a view: bind finds the view with this id and passes it to
     * CommonNetErrorBinding.bind, and that nested object gives access to the included views.
     */
    @NonNull
    public final CommonNetErrorBinding flNetError;

    @NonNull
    public final NestedScrollView nsv;

    @NonNull
    public final SmartRefreshLayout srl;

    @NonNull
    public final TextView tvBlockBreakthrough;

    @NonNull
    public final TextView tvBlockFightHandwrite;

    @NonNull
    public final TextView tvBlockFightPinzi;

    @NonNull
    public final TextView tvBlockFightPronun;

    @NonNull
    public final TextView tvBlockFightRecite;

    @NonNull
    public final TextView tvBlockMeeting;

    @NonNull
    public final TextView tvBlockPinyin;

    @NonNull
    public final TextView tvBlockPinyin2;

    @NonNull
    public final FrameLayout vNetError;

    /**
     * Stores each argument as given with no checks; bind is the path that ensures every reference
     * is non-null, so calling this directly leaves that to the caller.
     */
    public FmHomepagePronunBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clBlockBreakthrough,
            @NonNull ConstraintLayout clBlockFightHandwrite,
            @NonNull ConstraintLayout clBlockFightPinzi,
            @NonNull ConstraintLayout clBlockFightPronun,
            @NonNull ConstraintLayout clBlockFightRecite,
            @NonNull ConstraintLayout clBlockMeeting,
            @NonNull ConstraintLayout clBlockMeetingHandwrite,
            @NonNull RadiusConstraintLayout clBlockPinyin,
            @NonNull RadiusConstraintLayout clBlockPinyin2,
            @NonNull CommonNetErrorBinding flNetError,
            @NonNull NestedScrollView nsv,
            @NonNull SmartRefreshLayout srl,
            @NonNull TextView tvBlockBreakthrough,
            @NonNull TextView tvBlockFightHandwrite,
            @NonNull TextView tvBlockFightPinzi,
            @NonNull TextView tvBlockFightPronun,
            @NonNull TextView tvBlockFightRecite,
            @NonNull TextView tvBlockMeeting,
            @NonNull TextView tvBlockPinyin,
            @NonNull TextView tvBlockPinyin2,
            @NonNull FrameLayout vNetError) {
        this.rootView = rootView;
        this.clBlockBreakthrough = clBlockBreakthrough;
        this.clBlockFightHandwrite = clBlockFightHandwrite;
        this.clBlockFightPinzi = clBlockFightPinzi;
        this.clBlockFightPronun = clBlockFightPronun;
        this.clBlockFightRecite = clBlockFightRecite;
        this.clBlockMeeting = clBlockMeeting;
        this.clBlockMeetingHandwrite = clBlockMeetingHandwrite;
        this.clBlockPinyin = clBlockPinyin;
        this.clBlockPinyin2 = clBlockPinyin2;
        this.flNetError = flNetError;
        this.nsv = nsv;
        this.srl = srl;
        this.tvBlockBreakthrough = tvBlockBreakthrough;
        this.tvBlockFightHandwrite = tvBlockFightHandwrite;
        this.tvBlockFightPinzi = tvBlockFightPinzi;
        this.tvBlockFightPronun = tvBlockFightPronun;
        this.tvBlockFightRecite = tvBlockFightRecite;
        this.tvBlockMeeting = tvBlockMeeting;
        this.tvBlockPinyin = tvBlockPinyin;
        this.tvBlockPinyin2 = tvBlockPinyin2;
        this.vNetError = vNetError;
    }

    /**
     * Meets the ViewBinding contract by returning the stored root, typed as ConstraintLayout so
     * callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up each id below rootView in declaration order and builds the binding in one step; the
     * first lookup that returns null ends the search, so later ids are never checked. A view that
     * has the expected id but another type fails its cast with ClassCastException, and a rootView
     * that is not a ConstraintLayout fails the final cast.
     */
    @NonNull
    public static FmHomepagePronunBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so that, after a break, it still holds the id whose
        // lookup failed and can be reported below.
        int id;
        // Each failed lookup breaks out of this block instead of returning; only when all
        // twenty-one lookups succeed does control reach the return at its end.
        missingId: {
            id = R.id.clBlockBreakthrough;
            // findChildViewById searches the descendants of rootView, not rootView itself, and
            // returns null when no view carries the id.
            ConstraintLayout clBlockBreakthrough = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBlockBreakthrough == null) {
                break missingId;
            }

            id = R.id.clBlockFightHandwrite;
            ConstraintLayout clBlockFightHandwrite = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBlockFightHandwrite == null) {
                break missingId;
            }

            id = R.id.clBlockFightPinzi;
            ConstraintLayout clBlockFightPinzi = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBlockFightPinzi == null) {
                break missingId;
            }

            id = R.id.clBlockFightPronun;
            ConstraintLayout clBlockFightPronun = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBlockFightPronun == null) {
                break missingId;
            }

            id = R.id.clBlockFightRecite;
            ConstraintLayout clBlockFightRecite = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBlockFightRecite == null) {
                break missingId;
            }

            id = R.id.clBlockMeeting;
            ConstraintLayout clBlockMeeting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBlockMeeting == null) {
                break missingId;
            }

            id = R.id.clBlockMeetingHandwrite;
            ConstraintLayout clBlockMeetingHandwrite = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBlockMeetingHandwrite == null) {
                break missingId;
            }

            id = R.id.clBlockPinyin;
            RadiusConstraintLayout clBlockPinyin = (RadiusConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBlockPinyin == null) {
                break missingId;
            }

            id = R.id.clBlockPinyin2;
            RadiusConstraintLayout clBlockPinyin2 = (RadiusConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (clBlockPinyin2 == null) {
                break missingId;
            }

            id = R.id.flNetError;
            // Kept as a plain View because its only use is to build the nested binding two lines
            // below.
            View flNetError = ViewBindings.findChildViewById(rootView, id);
            if (flNetError == null) {
                break missingId;
            }
            // Binding the nested layout here, in the middle of the sequence, means that work
            // happens before nsv and the later ids are looked up.
            CommonNetErrorBinding binding_flNetError = CommonNetErrorBinding.bind(flNetError);

            id = R.id.nsv;
            NestedScrollView nsv = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
            if (nsv == null) {
                break missingId;
            }

            id = R.id.srl;
            SmartRefreshLayout srl = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (srl == null) {
                break missingId;
            }

            id = R.id.tvBlockBreakthrough;
            TextView tvBlockBreakthrough = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlockBreakthrough == null) {
                break missingId;
            }

            id = R.id.tvBlockFightHandwrite;
            TextView tvBlockFightHandwrite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlockFightHandwrite == null) {
                break missingId;
            }

            id = R.id.tvBlockFightPinzi;
            TextView tvBlockFightPinzi = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlockFightPinzi == null) {
                break missingId;
            }

            id = R.id.tvBlockFightPronun;
            TextView tvBlockFightPronun = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlockFightPronun == null) {
                break missingId;
            }

            id = R.id.tvBlockFightRecite;
            TextView tvBlockFightRecite = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlockFightRecite == null) {
                break missingId;
            }

            id = R.id.tvBlockMeeting;
            TextView tvBlockMeeting = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlockMeeting == null) {
                break missingId;
            }

            id = R.id.tvBlockPinyin;
            TextView tvBlockPinyin = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlockPinyin == null) {
                break missingId;
            }

            id = R.id.tvBlockPinyin2;
            TextView tvBlockPinyin2 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBlockPinyin2 == null) {
                break missingId;
            }

            id = R.id.vNetError;
            FrameLayout vNetError = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (vNetError == null) {
                break missingId;
            }

            // Reached only after every lookup has found its view; rootView's type is not checked
            // until this cast, so a wrong root type surfaces only once all children are found.
            return new FmHomepagePronunBinding((ConstraintLayout) rootView, clBlockBreakthrough,
                    clBlockFightHandwrite, clBlockFightPinzi, clBlockFightPronun, clBlockFightRecite,
                    clBlockMeeting, clBlockMeetingHandwrite, clBlockPinyin, clBlockPinyin2,
                    binding_flNetError, nsv, srl, tvBlockBreakthrough, tvBlockFightHandwrite,
                    tvBlockFightPinzi, tvBlockFightPronun, tvBlockFightRecite, tvBlockMeeting,
                    tvBlockPinyin, tvBlockPinyin2, vNetError);
        }
        // Turns the numeric id left by the failing lookup into its package:type/name resource
        // name, so a missing srl, for example, gives a message ending in id/srl rather than a bare
        // number.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException so a missing view fails at bind time with its name, not
        // later as an anonymous null dereference.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached.
     */
    @NonNull
    public static FmHomepagePronunBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent, the
     * addView call throws NullPointerException.
     */
    @NonNull
    public static FmHomepagePronunBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater only uses parent to create layout params for the root;
        // attaching happens below by hand, and the same root is then bound.
        View root = inflater.inflate(R.layout.fm_homepage_pronun, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
