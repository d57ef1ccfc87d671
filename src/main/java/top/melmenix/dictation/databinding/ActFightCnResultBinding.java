/*
 * Binds the views of the act_fight_cn_result layout to typed final fields, so callers can reach
 * each one without repeated id lookups. Callers get an instance from one of the inflate overloads,
 * which inflate the layout and pass its root to bind. They can also call bind directly on a root
 * that is already inflated. bind resolves every required child in a fixed order and either builds
 * the binding through the constructor or throws on the first view it cannot find. The instance
 * keeps no other state, and getRoot hands back the same root that bind received.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.makeramen.roundedimageview.RoundedImageView;

import top.melmenix.dictation.R;

/**
 * Implements ViewBinding so generic code can ask for the root through getRoot. Every field is
 * final and is assigned exactly once, in the constructor.
 */
public final class ActFightCnResultBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    @NonNull public final ConstraintLayout bottomLayout;
    /**
     * When built by bind, this is the root view itself cast to ConstraintLayout rather than a
     * child found by id, so it and rootView refer to the same object.
     */
    @NonNull public final ConstraintLayout contentLayout;
    @NonNull public final ConstraintLayout backIcon;
    @NonNull public final ImageView headLeftIcon;
    @NonNull public final ImageView headRightIcon;
    @NonNull public final ImageView leftIcon;
    @NonNull public final ImageView resultIcon;
    @NonNull public final LinearLayoutCompat linearContent;
    @NonNull public final ConstraintLayout topLayout;
    /**
     * Each field ending in Second pairs with the unsuffixed field of the same kind and is looked
     * up under a different id, for example llTop2 for this one and rivAvatar0 for
     * avatarImageSecond.
     */
    @NonNull public final ConstraintLayout topLayoutSecond;
    @NonNull public final NestedScrollView scrollView;
    @NonNull public final TextView onlyErrorLeftButton;
    @NonNull public final TextView onlyErrorRightButton;
    @NonNull public final RoundedImageView avatarImage;
    @NonNull public final RoundedImageView avatarImageSecond;
    @NonNull public final RadiusTextView challengeMeButton;
    @NonNull public final RadiusTextView indexTag;
    @NonNull public final RadiusTextView indexTagSecond;
    @NonNull public final RecyclerView historyList;
    @NonNull public final TextView avatarNameText;
    @NonNull public final TextView avatarNameTextSecond;
    @NonNull public final TextView homeworkTitleText;
    @NonNull public final TextView nameLeftText;
    @NonNull public final TextView nameRightText;
    @NonNull public final TextView saveText;
    @NonNull public final TextView scoreLeftText;
    @NonNull public final TextView scoreRightText;
    @NonNull public final TextView secsText;
    @NonNull public final TextView shareText;
    @NonNull public final TextView timeLeftText;
    @NonNull public final TextView timeRightText;

    /**
     * Stores the given views exactly as passed and does no lookup or null check of its own. The
     * NonNull annotations are only hints, so any caller other than bind must supply real views
     * itself.
     */
    public ActFightCnResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout bottomLayout, @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout backIcon, @NonNull ImageView headLeftIcon,
            @NonNull ImageView headRightIcon, @NonNull ImageView leftIcon,
            @NonNull ImageView resultIcon, @NonNull LinearLayoutCompat linearContent,
            @NonNull ConstraintLayout topLayout, @NonNull ConstraintLayout topLayoutSecond,
            @NonNull NestedScrollView scrollView, @NonNull TextView onlyErrorLeftButton,
            @NonNull TextView onlyErrorRightButton, @NonNull RoundedImageView avatarImage,
            @NonNull RoundedImageView avatarImageSecond,
            @NonNull RadiusTextView challengeMeButton, @NonNull RadiusTextView indexTag,
            @NonNull RadiusTextView indexTagSecond, @NonNull RecyclerView historyList,
            @NonNull TextView avatarNameText, @NonNull TextView avatarNameTextSecond,
            @NonNull TextView homeworkTitleText, @NonNull TextView nameLeftText,
            @NonNull TextView nameRightText, @NonNull TextView saveText,
            @NonNull TextView scoreLeftText, @NonNull TextView scoreRightText,
            @NonNull TextView secsText, @NonNull TextView shareText, @NonNull TextView timeLeftText,
            @NonNull TextView timeRightText) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.contentLayout = contentLayout;
        this.backIcon = backIcon;
        this.headLeftIcon = headLeftIcon;
        this.headRightIcon = headRightIcon;
        this.leftIcon = leftIcon;
        this.resultIcon = resultIcon;
        this.linearContent = linearContent;
        this.topLayout = topLayout;
        this.topLayoutSecond = topLayoutSecond;
        this.scrollView = scrollView;
        this.onlyErrorLeftButton = onlyErrorLeftButton;
        this.onlyErrorRightButton = onlyErrorRightButton;
        this.avatarImage = avatarImage;
        this.avatarImageSecond = avatarImageSecond;
        this.challengeMeButton = challengeMeButton;
        this.indexTag = indexTag;
        this.indexTagSecond = indexTagSecond;
        this.historyList = historyList;
        this.avatarNameText = avatarNameText;
        this.avatarNameTextSecond = avatarNameTextSecond;
        this.homeworkTitleText = homeworkTitleText;
        this.nameLeftText = nameLeftText;
        this.nameRightText = nameRightText;
        this.saveText = saveText;
        this.scoreLeftText = scoreLeftText;
        this.scoreRightText = scoreRightText;
        this.secsText = secsText;
        this.shareText = shareText;
        this.timeLeftText = timeLeftText;
        this.timeRightText = timeRightText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the outermost view of the layout, which is the view an activity or parent
        // container should display.
        return rootView;
    }

    @NonNull
    public static ActFightCnResultBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no container to resolve the root's layout
        // attributes against, and nothing is attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActFightCnResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, even when attachToParent is true, so the inflater
        // returns the layout's own root rather than the parent. A non-null parent still supplies
        // layout params for that root.
        View root = inflater.inflate(R.layout.act_fight_cn_result, parent, false);
        // Attaching is done here by hand instead. attachToParent true with a null parent reaches
        // addView on null and throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // The binding wraps the new root whether or not it was added to the parent.
        return bind(root);
    }

    /**
     * Resolves every required child beneath rootView. The root must be a ConstraintLayout, because
     * it is cast twice: once for contentLayout and once for the constructor's rootView argument.
     */
    @NonNull
    public static ActFightCnResultBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so the failure message can name the missing view.
        int id;
        // The labeled block lets any failed lookup jump to the error path below with a single
        // break. The block is left normally only through the return at its end.
        missingId: {
            id = R.id.ClBottom;
            // findChildViewById searches beneath rootView, so a view with this id at any depth
            // qualifies. A null result means no view with the id exists under the root.
            ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            // This is not a lookup; the root is reused as contentLayout. A root of another type
            // fails here with ClassCastException, after ClBottom has been found but before any
            // later id is checked.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = R.id.ivBack;
            // The lookup is generic and the type is only checked when the result is assigned. So
            // the element with id ivBack must be a ConstraintLayout, and a mismatched type
            // anywhere in this chain throws ClassCastException rather than taking the missing-view
            // path.
            ConstraintLayout backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.ivHeadLeft;
            ImageView headLeftIcon = ViewBindings.findChildViewById(rootView, id);
            if (headLeftIcon == null) {
                break missingId;
            }

            id = R.id.ivHeadRight;
            ImageView headRightIcon = ViewBindings.findChildViewById(rootView, id);
            if (headRightIcon == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.ivResult;
            ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
            if (resultIcon == null) {
                break missingId;
            }

            id = R.id.llContent;
            LinearLayoutCompat linearContent = ViewBindings.findChildViewById(rootView, id);
            if (linearContent == null) {
                break missingId;
            }

            id = R.id.llTop;
            ConstraintLayout topLayout = ViewBindings.findChildViewById(rootView, id);
            if (topLayout == null) {
                break missingId;
            }

            id = R.id.llTop2;
            ConstraintLayout topLayoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (topLayoutSecond == null) {
                break missingId;
            }

            id = R.id.nsv;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.rbOnlyErrorLeft;
            TextView onlyErrorLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (onlyErrorLeftButton == null) {
                break missingId;
            }

            id = R.id.rbOnlyErrorRight;
            TextView onlyErrorRightButton = ViewBindings.findChildViewById(rootView, id);
            if (onlyErrorRightButton == null) {
                break missingId;
            }

            id = R.id.rivAvatar;
            RoundedImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // rivAvatar0 and rivAvatar are separate views of the same type. Swapping these ids
            // would not fail at all and would silently cross the two avatars.
            id = R.id.rivAvatar0;
            RoundedImageView avatarImageSecond = ViewBindings.findChildViewById(rootView, id);
            if (avatarImageSecond == null) {
                break missingId;
            }

            id = R.id.rtvChallengeMe;
            RadiusTextView challengeMeButton = ViewBindings.findChildViewById(rootView, id);
            if (challengeMeButton == null) {
                break missingId;
            }

            id = R.id.rtvIndex;
            RadiusTextView indexTag = ViewBindings.findChildViewById(rootView, id);
            if (indexTag == null) {
                break missingId;
            }

            id = R.id.rtvIndex0;
            RadiusTextView indexTagSecond = ViewBindings.findChildViewById(rootView, id);
            if (indexTagSecond == null) {
                break missingId;
            }

            id = R.id.rvHistory;
            // Only the list view itself is bound. No adapter is set here, so filling the list is
            // left to whoever uses the binding.
            RecyclerView historyList = ViewBindings.findChildViewById(rootView, id);
            if (historyList == null) {
                break missingId;
            }

            id = R.id.tvAvatarName;
            TextView avatarNameText = ViewBindings.findChildViewById(rootView, id);
            if (avatarNameText == null) {
                break missingId;
            }

            id = R.id.tvAvatarName0;
            TextView avatarNameTextSecond = ViewBindings.findChildViewById(rootView, id);
            if (avatarNameTextSecond == null) {
                break missingId;
            }

            id = R.id.tvHomeworkTitle;
            TextView homeworkTitleText = ViewBindings.findChildViewById(rootView, id);
            if (homeworkTitleText == null) {
                break missingId;
            }

            id = R.id.tvNameLeft;
            TextView nameLeftText = ViewBindings.findChildViewById(rootView, id);
            if (nameLeftText == null) {
                break missingId;
            }

            id = R.id.tvNameRight;
            TextView nameRightText = ViewBindings.findChildViewById(rootView, id);
            if (nameRightText == null) {
                break missingId;
            }

            id = R.id.tvSave;
            TextView saveText = ViewBindings.findChildViewById(rootView, id);
            if (saveText == null) {
                break missingId;
            }

            id = R.id.tvScoreLeft;
            TextView scoreLeftText = ViewBindings.findChildViewById(rootView, id);
            if (scoreLeftText == null) {
                break missingId;
            }

            id = R.id.tvScoreRight;
            TextView scoreRightText = ViewBindings.findChildViewById(rootView, id);
            if (scoreRightText == null) {
                break missingId;
            }

            id = R.id.tvSecs;
            TextView secsText = ViewBindings.findChildViewById(rootView, id);
            if (secsText == null) {
                break missingId;
            }

            id = R.id.tvShare;
            TextView shareText = ViewBindings.findChildViewById(rootView, id);
            if (shareText == null) {
                break missingId;
            }

            id = R.id.tvTimeLeft;
            TextView timeLeftText = ViewBindings.findChildViewById(rootView, id);
            if (timeLeftText == null) {
                break missingId;
            }

            // This is the last lookup. If every id up to here resolved, control falls through to
            // the constructor call.
            id = R.id.tvTimeRight;
            TextView timeRightText = ViewBindings.findChildViewById(rootView, id);
            if (timeRightText == null) {
                break missingId;
            }

            // The arguments must follow the constructor's parameter order exactly. Many of them
            // are TextView, so a swapped pair would still compile and would bind the wrong views
            // to the fields.
            return new ActFightCnResultBinding((ConstraintLayout) rootView, bottomLayout,
                    contentLayout, backIcon, headLeftIcon, headRightIcon, leftIcon, resultIcon,
                    linearContent, topLayout, topLayoutSecond, scrollView, onlyErrorLeftButton,
                    onlyErrorRightButton, avatarImage, avatarImageSecond, challengeMeButton,
                    indexTag, indexTagSecond, historyList, avatarNameText, avatarNameTextSecond,
                    homeworkTitleText, nameLeftText, nameRightText, saveText, scoreLeftText,
                    scoreRightText, secsText, shareText, timeLeftText, timeRightText);
        }
        // This line is reached only through a break, so id holds the first id whose lookup failed.
        // For example, if tvSecs is absent but every earlier id resolved, id is R.id.tvSecs, and
        // getResourceName turns it into the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's NonNull result true. Only the first
        // missing view is reported, even when several are absent, because the lookups stop at the
        // first break.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
