/*
 * Binds the quiz_notification_heads_up layout, a LinearLayout holding only a title and a question
 * text, to typed fields. Both inflate overloads produce the root view and hand it to bind, which
 * can also wrap a view inflated elsewhere. bind looks up the two texts and either builds the
 * binding or throws naming the missing id.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class QuizNotificationHeadsUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvTitle;

  public QuizNotificationHeadsUpBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvQuestion, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvQuestion = tvQuestion;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuizNotificationHeadsUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuizNotificationHeadsUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens in the next step rather than in the inflater, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.quiz_notification_heads_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuizNotificationHeadsUpBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each search so that after a break it names the view that was not found.
    missingId: {
      id = R.id.tv_question;
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this line means both texts were found; the cast still fails if the root is not a
      // LinearLayout.
      return new QuizNotificationHeadsUpBinding((LinearLayout) rootView, tvQuestion, tvTitle);
    }
    // If tv_question is absent, id still holds it here; otherwise it holds tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
