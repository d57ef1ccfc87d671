/*
 * Binds the view_dubbing_guide layout, exposing the ImageView ivBg and two RadiusTextViews,
 * rtvStartDubbing and rtvText, plus clGuide, which is the ConstraintLayout root itself and not a
 * child. inflate builds the tree and calls bind. bind casts the root first, then resolves the
 * three child ids and throws on the first one that is absent.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ViewDubbingGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root instead of searching for an id.
   */
  @NonNull
  public final ConstraintLayout clGuide;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final RadiusTextView rtvStartDubbing;

  @NonNull
  public final RadiusTextView rtvText;

  public ViewDubbingGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGuide, @NonNull ImageView ivBg,
      @NonNull RadiusTextView rtvStartDubbing, @NonNull RadiusTextView rtvText) {
    this.rootView = rootView;
    this.clGuide = clGuide;
    this.ivBg = ivBg;
    this.rtvStartDubbing = rtvStartDubbing;
    this.rtvText = rtvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDubbingGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDubbingGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dubbing_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDubbingGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup. A root of another type throws ClassCastException at
      // once, and no missing-id check is reached.
      ConstraintLayout clGuide = (ConstraintLayout) rootView;

      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rtvStartDubbing;
      RadiusTextView rtvStartDubbing = ViewBindings.findChildViewById(rootView, id);
      if (rtvStartDubbing == null) {
        break missingId;
      }

      // rtvText is checked last, so it is reported only when ivBg and rtvStartDubbing were both
      // found.
      id = R.id.rtvText;
      RadiusTextView rtvText = ViewBindings.findChildViewById(rootView, id);
      if (rtvText == null) {
        break missingId;
      }

      return new ViewDubbingGuideBinding((ConstraintLayout) rootView, clGuide, ivBg,
          rtvStartDubbing, rtvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
