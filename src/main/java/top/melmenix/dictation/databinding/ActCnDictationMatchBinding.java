/*
 * Connects the act_cn_dictation_match layout to typed view fields. inflate creates the tree from
 * the layout resource and passes its root to bind. bind casts the root, finds each required
 * descendant by ID, and gives the results to the constructor, which keeps them in final fields. A
 * descendant that cannot be found ends bind with a NullPointerException that carries its resource
 * name.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusFrameLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Holds one final reference per view in the layout. getRoot and the root field return the same
 * ConstraintLayout that clParent refers to.
 */
public final class ActCnDictationMatchBinding implements ViewBinding {
    /**
     * bind supplies the same rootView object for root and for clParent, so the two fields are
     * interchangeable on instances that bind produces.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout clParent;

    @NonNull
    public final FrameLayout flAD;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final AppCompatImageView ivPlay;

    @NonNull
    public final ImageView ivPre;

    @NonNull
    public final ImageView ivSound;

    @NonNull
    public final LinearLayout llCount;

    @NonNull
    public final LinearLayout llCountInterval;

    @NonNull
    public final ProgressBar pbWord;

    @NonNull
    public final RadiusConstraintLayout rclContent;

    @NonNull
    public final ConstraintLayout rclSeekbar;

    @NonNull
    public final RadiusFrameLayout rtvPlay;

    @NonNull
    public final RecyclerView rvTzg;

    @NonNull
    public final AppCompatSeekBar sbPlayInterval;

    @NonNull
    public final AppCompatSeekBar sbRepeatCount;

    @NonNull
    public final TextView tvCountdown;

    @NonNull
    public final TextView tvManVoice;

    @NonNull
    public final TextView tvPlayInterval;

    @NonNull
    public final TextView tvPy;

    @NonNull
    public final TextView tvRepeatCount;

    @NonNull
    public final TextView tvSecs;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTotalCount;

    @NonNull
    public final TextView tvType;

    @NonNull
    public final TextView tvWomanVoice;

    @NonNull
    public final View vSplit;

    /**
     * Only assignments happen here, with no checks. A caller building an instance without bind is
     * responsible for passing non-null views of matching types.
     */
    public ActCnDictationMatchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull FrameLayout flAD, @NonNull ImageView ivBack,
            @NonNull ImageView ivNext, @NonNull AppCompatImageView ivPlay, @NonNull ImageView ivPre,
            @NonNull ImageView ivSound, @NonNull LinearLayout llCount,
            @NonNull LinearLayout llCountInterval, @NonNull ProgressBar pbWord,
            @NonNull RadiusConstraintLayout rclContent, @NonNull ConstraintLayout rclSeekbar,
            @NonNull RadiusFrameLayout rtvPlay, @NonNull RecyclerView rvTzg,
            @NonNull AppCompatSeekBar sbPlayInterval, @NonNull AppCompatSeekBar sbRepeatCount,
            @NonNull TextView tvCountdown, @NonNull TextView tvManVoice,
            @NonNull TextView tvPlayInterval, @NonNull TextView tvPy,
            @NonNull TextView tvRepeatCount, @NonNull TextView tvSecs, @NonNull TextView tvTitle,
            @NonNull TextView tvTotalCount, @NonNull TextView tvType,
            @NonNull TextView tvWomanVoice, @NonNull View vSplit) {
        this.root = rootView;
        this.clParent = clParent;
        this.flAD = flAD;
        this.ivBack = ivBack;
        this.ivNext = ivNext;
        this.ivPlay = ivPlay;
        this.ivPre = ivPre;
        this.ivSound = ivSound;
        this.llCount = llCount;
        this.llCountInterval = llCountInterval;
        this.pbWord = pbWord;
        this.rclContent = rclContent;
        this.rclSeekbar = rclSeekbar;
        this.rtvPlay = rtvPlay;
        this.rvTzg = rvTzg;
        this.sbPlayInterval = sbPlayInterval;
        this.sbRepeatCount = sbRepeatCount;
        this.tvCountdown = tvCountdown;
        this.tvManVoice = tvManVoice;
        this.tvPlayInterval = tvPlayInterval;
        this.tvPy = tvPy;
        this.tvRepeatCount = tvRepeatCount;
        this.tvSecs = tvSecs;
        this.tvTitle = tvTitle;
        this.tvTotalCount = tvTotalCount;
        this.tvType = tvType;
        this.tvWomanVoice = tvWomanVoice;
        this.vSplit = vSplit;
    }

    /**
     * getRoot fulfils the ViewBinding contract by returning the stored root ConstraintLayout.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Delegates with a null parent and attachToParent false. The root is therefore inflated
     * detached and without parent-derived LayoutParams.
     */
    @NonNull
    public static ActCnDictationMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActCnDictationMatchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to LayoutInflater only so it can produce fitting LayoutParams;
        // attaching is always left to the check below. Calling with attachToParent true and a null
        // parent fails in addView with a NullPointerException.
        View root = inflater.inflate(R.layout.act_cn_dictation_match, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding is built from the same root that was just attached, if attaching was
        // requested. Its fields therefore point at the live views.
        return bind(root);
    }

    /**
     * The labeled block lets every failed lookup jump to a single error path. Before each lookup,
     * id is set to the resource being searched, so after a break it still holds the ID that was
     * not found. The first missing view in lookup order is the one reported.
     */
    @NonNull
    public static ActCnDictationMatchBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Unlike a lookup, this cast runs before any ID check. If the root is not a
            // ConstraintLayout, bind fails here with a ClassCastException, and no missing-view
            // message is produced.
            ConstraintLayout clParent = (ConstraintLayout) rootView;

            id = R.id.flAD;
            // findChildViewById walks rootView's descendants for the ID and returns null if none
            // matches. The null check turns that into a break out of the block.
            FrameLayout flAD = ViewBindings.findChildViewById(rootView, id);
            if (flAD == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivNext;
            ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
            if (ivNext == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ivPre;
            ImageView ivPre = ViewBindings.findChildViewById(rootView, id);
            if (ivPre == null) {
                break missingId;
            }

            id = R.id.ivSound;
            ImageView ivSound = ViewBindings.findChildViewById(rootView, id);
            if (ivSound == null) {
                break missingId;
            }

            id = R.id.llCount;
            LinearLayout llCount = ViewBindings.findChildViewById(rootView, id);
            if (llCount == null) {
                break missingId;
            }

            id = R.id.llCountInterval;
            LinearLayout llCountInterval = ViewBindings.findChildViewById(rootView, id);
            if (llCountInterval == null) {
                break missingId;
            }

            id = R.id.pbWord;
            ProgressBar pbWord = ViewBindings.findChildViewById(rootView, id);
            if (pbWord == null) {
                break missingId;
            }

            id = R.id.rclContent;
            RadiusConstraintLayout rclContent = ViewBindings.findChildViewById(rootView, id);
            if (rclContent == null) {
                break missingId;
            }

            id = R.id.rclSeekbar;
            // The lookup result is cast to the declared type, so this slot needs a
            // ConstraintLayout under that ID. Any other view class under the ID raises a
            // ClassCastException instead of the missing-view error.
            ConstraintLayout rclSeekbar = ViewBindings.findChildViewById(rootView, id);
            if (rclSeekbar == null) {
                break missingId;
            }

            id = R.id.rtvPlay;
            RadiusFrameLayout rtvPlay = ViewBindings.findChildViewById(rootView, id);
            if (rtvPlay == null) {
                break missingId;
            }

            id = R.id.rvTzg;
            RecyclerView rvTzg = ViewBindings.findChildViewById(rootView, id);
            if (rvTzg == null) {
                break missingId;
            }

            id = R.id.sbPlayInterval;
            AppCompatSeekBar sbPlayInterval = ViewBindings.findChildViewById(rootView, id);
            if (sbPlayInterval == null) {
                break missingId;
            }

            id = R.id.sbRepeatCount;
            AppCompatSeekBar sbRepeatCount = ViewBindings.findChildViewById(rootView, id);
            if (sbRepeatCount == null) {
                break missingId;
            }

            id = R.id.tvCountdown;
            TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
            if (tvCountdown == null) {
                break missingId;
            }

            id = R.id.tvManVoice;
            TextView tvManVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvManVoice == null) {
                break missingId;
            }

            id = R.id.tvPlayInterval;
            TextView tvPlayInterval = ViewBindings.findChildViewById(rootView, id);
            if (tvPlayInterval == null) {
                break missingId;
            }

            id = R.id.tvPy;
            TextView tvPy = ViewBindings.findChildViewById(rootView, id);
            if (tvPy == null) {
                break missingId;
            }

            id = R.id.tvRepeatCount;
            TextView tvRepeatCount = ViewBindings.findChildViewById(rootView, id);
            if (tvRepeatCount == null) {
                break missingId;
            }

            id = R.id.tvSecs;
            TextView tvSecs = ViewBindings.findChildViewById(rootView, id);
            if (tvSecs == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTotalCount;
            TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalCount == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.tvWomanVoice;
            TextView tvWomanVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvWomanVoice == null) {
                break missingId;
            }

            id = R.id.vSplit;
            // vSplit is typed as a plain View, so any view class under this ID satisfies the
            // lookup.
            View vSplit = ViewBindings.findChildViewById(rootView, id);
            if (vSplit == null) {
                break missingId;
            }

            // Reached only when all twenty-six descendant lookups succeeded. rootView is cast
            // again, giving the same object already held in clParent.
            return new ActCnDictationMatchBinding((ConstraintLayout) rootView, clParent, flAD,
                    ivBack, ivNext, ivPlay, ivPre, ivSound, llCount, llCountInterval, pbWord,
                    rclContent, rclSeekbar, rtvPlay, rvTzg, sbPlayInterval, sbRepeatCount,
                    tvCountdown, tvManVoice, tvPlayInterval, tvPy, tvRepeatCount, tvSecs, tvTitle,
                    tvTotalCount, tvType, tvWomanVoice, vSplit);
        }
        // Turns the numeric ID into its package:type/entry name, for example
        // "top.melmenix.dictation:id/tvPy" when tvPy is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The message joins a fixed prefix with the resolved name. If id does not exist in the
        // app's resources, getResourceName throws Resources.NotFoundException first, and this
        // NullPointerException is never thrown.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
