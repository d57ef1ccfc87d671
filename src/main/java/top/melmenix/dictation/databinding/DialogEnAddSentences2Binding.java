/*
 * Binds the dialog_en_add_sentences2 layout, whose ConstraintLayout root holds a title bar with a
 * left image and title text, an add-by-hand button and a RecyclerView. bind checks five children
 * by id and builds the binding only when all of them are present; the inflate overloads just
 * create the root first. The root also fills parentLayout, so that field and rootView are the same
 * object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class DialogEnAddSentences2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final RadiusTextView addByHandButton;

  @NonNull
  public final RecyclerView sentenceList;

  @NonNull
  public final ConstraintLayout titleBarLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Callers other than bind may pass different objects for rootView and clParent; bind always
   * passes the same one for both.
   */
  public DialogEnAddSentences2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull ImageView ivLeft,
      @NonNull RadiusTextView rtvAddByHand, @NonNull RecyclerView rv,
      @NonNull ConstraintLayout titleBar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.parentLayout = clParent;
    this.leftImage = ivLeft;
    this.addByHandButton = rtvAddByHand;
    this.sentenceList = rv;
    this.titleBarLayout = titleBar;
    this.titleText = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEnAddSentences2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEnAddSentences2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. Attaching happens through the addView call below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_en_add_sentences2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEnAddSentences2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of the wrong type throws ClassCastException
      // at once instead of reaching the missing-view error, and clParent needs no id check.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.rtvAddByHand;
      RadiusTextView rtvAddByHand = ViewBindings.findChildViewById(rootView, id);
      if (rtvAddByHand == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Ids here mix underscore and camel-case forms exactly as they appear in R.id. Renaming one
      // in the layout needs the same change here, or bind fails at that lookup.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogEnAddSentences2Binding((ConstraintLayout) rootView, clParent, ivLeft,
          rtvAddByHand, rv, titleBar, tvTitle);
    }
    // getResourceName turns the integer id left by the failed lookup into its package-qualified
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
