/*
 * Binds the view_commit_en_dictation2 layout, exposing a RadiusLinearLayout ll, a RadiusTextView
 * rtvBack and two TextViews, tvCommitCount and tvTips, under a ConstraintLayout root. inflate
 * inflates the layout without letting the inflater attach it, optionally adds it to the parent,
 * then calls bind. bind resolves the four ids in order and constructs the binding only when all of
 * them are present.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ViewCommitEnDictation2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusLinearLayout ll;

  @NonNull
  public final RadiusTextView rtvBack;

  @NonNull
  public final TextView tvCommitCount;

  @NonNull
  public final TextView tvTips;

  public ViewCommitEnDictation2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusLinearLayout ll, @NonNull RadiusTextView rtvBack,
      @NonNull TextView tvCommitCount, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ll = ll;
    this.rtvBack = rtvBack;
    this.tvCommitCount = tvCommitCount;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the view is returned detached.
   */
  @NonNull
  public static ViewCommitEnDictation2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCommitEnDictation2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_commit_en_dictation2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCommitEnDictation2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll;
      RadiusLinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.rtvBack;
      RadiusTextView rtvBack = ViewBindings.findChildViewById(rootView, id);
      if (rtvBack == null) {
        break missingId;
      }

      id = R.id.tvCommitCount;
      TextView tvCommitCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitCount == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all four lookups have succeeded.
      return new ViewCommitEnDictation2Binding((ConstraintLayout) rootView, ll, rtvBack,
          tvCommitCount, tvTips);
    }
    // getResourceName gives the full name, e.g. "top.melmenix.dictation:id/rtvBack" when rtvBack
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no binding is ever created with a null field. Callers get a
    // NullPointerException carrying the resource name instead of a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
