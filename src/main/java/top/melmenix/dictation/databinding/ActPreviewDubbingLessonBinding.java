/*
 * Binds the act_preview_dubbing_lesson layout's three child views (a RadiusTextView, a
 * RecyclerView and a TextView) to typed fields. The inflate overloads pass the freshly inflated
 * root to bind, which resolves each view by id and either returns a fully populated binding or
 * throws, naming the missing view's resource.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActPreviewDubbingLessonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusTextView rtvStartDubbing;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  public ActPreviewDubbingLessonBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusTextView rtvStartDubbing, @NonNull RecyclerView rvContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rtvStartDubbing = rtvStartDubbing;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPreviewDubbingLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView, so a parent is required whenever
   * attaching is requested.
   */
  @NonNull
  public static ActPreviewDubbingLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root rather than the parent, so bind searches
    // the right tree; attaching happens separately below.
    View root = inflater.inflate(R.layout.act_preview_dubbing_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPreviewDubbingLessonBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break exits this block with id holding the id not found, so the code after it runs only on
    // failure.
    missingId: {
      id = R.id.rtvStartDubbing;
      RadiusTextView rtvStartDubbing = ViewBindings.findChildViewById(rootView, id);
      if (rtvStartDubbing == null) {
        break missingId;
      }

      id = R.id.rvContent;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All three views were found; the cast assumes the root is a ConstraintLayout.
      return new ActPreviewDubbingLessonBinding((ConstraintLayout) rootView, rtvStartDubbing,
          rvContent, tvTitle);
    }
    // If, say, rvContent is absent, the message reports the resource name ending in id/rvContent
    // rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
