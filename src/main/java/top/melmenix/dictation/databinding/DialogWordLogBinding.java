/*
 * Gives typed access to the many views of the dialog_word_log layout. These include a character
 * animation view, a stroke-order view, a height-limited RecyclerView, previous and next icons, and
 * several count and slogan text views. inflate and inflateWithParent inflate
 * R.layout.dialog_word_log and hand the view to bind. bind looks up seventeen children by id in a
 * fixed order and stops at the first miss with an exception naming it. Once all succeed it builds
 * the binding, passing the root for both rootView and llParent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.common.widget.StrokeOrderView;
import top.melmenix.dictation.R;
import top.melmenix.dictation.views.fight.CnCharacterAnimView;
import top.melmenix.dictation.widgets.MaxHeightRecyclerView;

/**
 * Dialog view bindings for dialog_word_log.xml.
 * Binds: ConstraintLayout root, CnCharacterAnimView ccView, strokeOrderView, root as {@link ConstraintLayout}.
 */
public final class DialogWordLogBinding implements ViewBinding {
    /**
     * Same object as llParent when built by bind.
     */
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * App-specific view types such as this one, StrokeOrderView and MaxHeightRecyclerView must be
     * the declared type or a subclass in the layout, or bind throws ClassCastException at the
     * lookup.
     */
    @NonNull
    public final CnCharacterAnimView ccView;
    @NonNull
    public final ConstraintLayout clBottom;
    @NonNull
    public final ConstraintLayout clMiddle;
    @NonNull
    public final ConstraintLayout clWord;
    @NonNull
    public final ImageView ivCanvas;
    @NonNull
    public final AppCompatImageView ivNext;
    @NonNull
    public final AppCompatImageView ivPrev;
    /**
     * Filled from the root rather than by lookup, so it is the same view as rootView.
     */
    @NonNull
    public final ConstraintLayout llParent;
    @NonNull
    public final LinearLayout llTitle;
    @NonNull
    public final RadiusFrameLayout rflCursor;
    @NonNull
    public final MaxHeightRecyclerView rv;
    @NonNull
    public final StrokeOrderView strokeOrderView;
    @NonNull
    public final TextView tvConfuseCount;
    @NonNull
    public final TextView tvErrorCount;
    @NonNull
    public final TextView tvRightCount;
    @NonNull
    public final TextView tvSlogan;
    @NonNull
    public final TextView tvSlogan0;
    /**
     * Declared as RadiusTextView, so bind fails if the layout's tvTitle is a view of another type.
     */
    @NonNull
    public final RadiusTextView tvTitle;

    /**
     * Argument order must match the call in bind: nineteen references, with the root in the first
     * and ninth positions.
     */
    public DialogWordLogBinding(@NonNull ConstraintLayout rootView,
            @NonNull CnCharacterAnimView ccView,
            @NonNull ConstraintLayout clBottom,
            @NonNull ConstraintLayout clMiddle,
            @NonNull ConstraintLayout clWord,
            @NonNull ImageView ivCanvas,
            @NonNull AppCompatImageView ivNext,
            @NonNull AppCompatImageView ivPrev,
            @NonNull ConstraintLayout llParent,
            @NonNull LinearLayout llTitle,
            @NonNull RadiusFrameLayout rflCursor,
            @NonNull MaxHeightRecyclerView rv,
            @NonNull StrokeOrderView strokeOrderView,
            @NonNull TextView tvConfuseCount,
            @NonNull TextView tvErrorCount,
            @NonNull TextView tvRightCount,
            @NonNull TextView tvSlogan,
            @NonNull TextView tvSlogan0,
            @NonNull RadiusTextView tvTitle) {
        this.rootView = rootView;
        this.ccView = ccView;
        this.clBottom = clBottom;
        this.clMiddle = clMiddle;
        this.clWord = clWord;
        this.ivCanvas = ivCanvas;
        this.ivNext = ivNext;
        this.ivPrev = ivPrev;
        this.llParent = llParent;
        this.llTitle = llTitle;
        this.rflCursor = rflCursor;
        this.rv = rv;
        this.strokeOrderView = strokeOrderView;
        this.tvConfuseCount = tvConfuseCount;
        this.tvErrorCount = tvErrorCount;
        this.tvRightCount = tvRightCount;
        this.tvSlogan = tvSlogan;
        this.tvSlogan0 = tvSlogan0;
        this.tvTitle = tvTitle;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogWordLogBinding inflateWithParent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent supplies layout params only. Attaching happens through addView, which throws
        // if attachToParent is true and parent is null.
        View v = inflater.inflate(R.layout.dialog_word_log, parent, false);
        if (attachToParent) {
            parent.addView(v);
        }
        return bind(v);
    }

    @NonNull
    public static DialogWordLogBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each of the seventeen lookups, so after a break it identifies the
        // view that was missing, and no lookup after it runs.
        missingId: {
            // The lookup order decides which id is reported when several are absent. A layout
            // lacking both ccView and rv reports ccView, because ccView is looked up first.
            id = R.id.ccView;
            CnCharacterAnimView vCcView = ViewBindings.findChildViewById(rootView, id);
            if (vCcView == null) {
                break missingId;
            }

            id = R.id.clBottom;
            ConstraintLayout vClBottom = ViewBindings.findChildViewById(rootView, id);
            if (vClBottom == null) {
                break missingId;
            }

            id = R.id.clMiddle;
            ConstraintLayout vClMiddle = ViewBindings.findChildViewById(rootView, id);
            if (vClMiddle == null) {
                break missingId;
            }

            id = R.id.clWord;
            ConstraintLayout vClWord = ViewBindings.findChildViewById(rootView, id);
            if (vClWord == null) {
                break missingId;
            }

            id = R.id.ivCanvas;
            ImageView vIvCanvas = ViewBindings.findChildViewById(rootView, id);
            if (vIvCanvas == null) {
                break missingId;
            }

            id = R.id.ivNext;
            AppCompatImageView vIvNext = ViewBindings.findChildViewById(rootView, id);
            if (vIvNext == null) {
                break missingId;
            }

            id = R.id.ivPrev;
            AppCompatImageView vIvPrev = ViewBindings.findChildViewById(rootView, id);
            if (vIvPrev == null) {
                break missingId;
            }

            // The root view also serves as llParent
            ConstraintLayout nrv = (ConstraintLayout) rootView;

            // The root was cast just above, after ivPrev, so a root that is not a ConstraintLayout
            // fails with ClassCastException only after the first seven lookups succeed, before
            // llTitle is checked.
            id = R.id.llTitle;
            LinearLayout vLlTitle = ViewBindings.findChildViewById(rootView, id);
            if (vLlTitle == null) {
                break missingId;
            }

            id = R.id.rflCursor;
            RadiusFrameLayout vRflCursor = ViewBindings.findChildViewById(rootView, id);
            if (vRflCursor == null) {
                break missingId;
            }

            id = R.id.rv;
            // Typed as MaxHeightRecyclerView; a view of another type under this id fails the
            // implicit cast.
            MaxHeightRecyclerView vRv = ViewBindings.findChildViewById(rootView, id);
            if (vRv == null) {
                break missingId;
            }

            id = R.id.strokeOrderView;
            StrokeOrderView vStrokeOrderView = ViewBindings.findChildViewById(rootView, id);
            if (vStrokeOrderView == null) {
                break missingId;
            }

            id = R.id.tvConfuseCount;
            TextView vTvConfuseCount = ViewBindings.findChildViewById(rootView, id);
            if (vTvConfuseCount == null) {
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

            id = R.id.tvSlogan0;
            TextView vTvSlogan0 = ViewBindings.findChildViewById(rootView, id);
            if (vTvSlogan0 == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // Last lookup; only a layout containing all seventeen ids reaches the constructor
            // below.
            RadiusTextView vTvTitle = ViewBindings.findChildViewById(rootView, id);
            if (vTvTitle == null) {
                break missingId;
            }

            // nrv is passed twice, at the rootView and llParent positions. Swapping arguments of
            // the same type, such as the three ConstraintLayouts or the TextViews, would compile
            // but bind the wrong views.
            return new DialogWordLogBinding(nrv, vCcView, vClBottom, vClMiddle, vClWord, vIvCanvas, vIvNext, vIvPrev, nrv, vLlTitle, vRflCursor, vRv, vStrokeOrderView, vTvConfuseCount, vTvErrorCount, vTvRightCount, vTvSlogan, vTvSlogan0, vTvTitle);
        }
        String missingIdName = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying the full resource name, for example the name of
        // tvSlogan0 when every earlier view was found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }

    @NonNull
    public static DialogWordLogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, delegating to inflateWithParent and then
        // bind.
        return inflateWithParent(inflater, null, false);
    }
}
