/*
 * Holds the views of the game history screen layout as final fields that are set once. Both
 * inflate overloads lead into bind, which looks up each child id in a fixed order and passes the
 * results to the private constructor. An instance therefore exists only when all twelve child
 * views were found. getRoot returns the layout's top view, and bind requires that view to be a
 * ConstraintLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import top.melmenix.dictation.R;

/**
 * Typed references to the views of R.layout.act_word_game_history; bind either fills every field or throws.
 */
public final class ActWordGameHistoryBinding implements ViewBinding {
  /**
   * The layout's top view as passed to bind; it is private and exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSkipDone;

  /**
   * The three rtv fields are typed as RadiusTextView from the com.aries.ui library rather than
   * plain TextView, so methods specific to that class need no cast.
   */
  @NonNull
  public final RadiusTextView rtvCollectChallenge;

  @NonNull
  public final RadiusTextView rtvErrorChallenge;

  @NonNull
  public final RadiusTextView rtvPreviewQuestions;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind after every lookup has returned non-null.
   */
  private ActWordGameHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivSkipDone, @NonNull RadiusTextView rtvCollectChallenge, @NonNull RadiusTextView rtvErrorChallenge, @NonNull RadiusTextView rtvPreviewQuestions, @NonNull TextView tvCollect, @NonNull TextView tvCount, @NonNull TextView tvDesc, @NonNull TextView tvError, @NonNull TextView tvRecord, @NonNull TextView tvStart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSkipDone = ivSkipDone;
    this.rtvCollectChallenge = rtvCollectChallenge;
    this.rtvErrorChallenge = rtvErrorChallenge;
    this.rtvPreviewQuestions = rtvPreviewQuestions;
    this.tvCollect = tvCollect;
    this.tvCount = tvCount;
    this.tvDesc = tvDesc;
    this.tvError = tvError;
    this.tvRecord = tvRecord;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWordGameHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout attributes take effect only once it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWordGameHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root rather than
    // parent, which is what bind needs. Passing parent still gives the root layout params that
    // match it.
    View root = inflater.inflate(R.layout.act_word_game_history, parent, false);
    // If attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWordGameHistoryBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; only a run in which
    // every lookup succeeds reaches the return.
    missingId: {
      // Lookups run in declaration order and stop at the first miss, so only that miss is
      // reported. For example, if ivBack is found but ivSkipDone is not, id stays R.id.ivSkipDone.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivSkipDone;
      ImageView ivSkipDone = ViewBindings.findChildViewById(rootView, id);
      if (ivSkipDone == null) {
        break missingId;
      }

      id = R.id.rtvCollectChallenge;
      RadiusTextView rtvCollectChallenge = ViewBindings.findChildViewById(rootView, id);
      if (rtvCollectChallenge == null) {
        break missingId;
      }

      id = R.id.rtvErrorChallenge;
      RadiusTextView rtvErrorChallenge = ViewBindings.findChildViewById(rootView, id);
      if (rtvErrorChallenge == null) {
        break missingId;
      }

      id = R.id.rtvPreviewQuestions;
      RadiusTextView rtvPreviewQuestions = ViewBindings.findChildViewById(rootView, id);
      if (rtvPreviewQuestions == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvRecord;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActWordGameHistoryBinding((ConstraintLayout) rootView, ivBack, ivSkipDone, rtvCollectChallenge, rtvErrorChallenge, rtvPreviewQuestions, tvCollect, tvCount, tvDesc, tvError, tvRecord, tvStart, tvTitle);
    }
    // getResourceName gives the full package:type/entry name, so the case above yields a message
    // ending in id/ivSkipDone. It throws Resources.NotFoundException if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
