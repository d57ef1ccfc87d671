/*
 * Binds the item_dictation_dubbing layout to typed fields: a RadiusConstraintLayout root that
 * holds four text views. Both inflate overloads end in bind, and callers that already have an
 * inflated view can call bind directly. bind looks up each text view by id in a fixed order. If
 * any view is missing, it throws a NullPointerException naming the first missing id, so a returned
 * binding holds a non-null reference in every field.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

public final class ItemDictationDubbingBinding implements ViewBinding {
  @NonNull
  public final RadiusConstraintLayout rootView;

  @NonNull
  public final TextView tvDubbingRate;

  @NonNull
  public final TextView tvRateLesson;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ItemDictationDubbingBinding(@NonNull RadiusConstraintLayout rootView,
      @NonNull TextView tvDubbingRate, @NonNull TextView tvRateLesson,
      @NonNull TextView tvSubTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvDubbingRate = tvDubbingRate;
    this.tvRateLesson = tvRateLesson;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RadiusConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDictationDubbingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDictationDubbingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent build layout parameters for
    // the root; attaching is then done by hand, so passing attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_dictation_dubbing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDictationDubbingBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view's id is reported below.
    int id;
    missingId: {
      id = R.id.tvDubbingRate;
      TextView tvDubbingRate = ViewBindings.findChildViewById(rootView, id);
      if (tvDubbingRate == null) {
        break missingId;
      }

      id = R.id.tvRateLesson;
      TextView tvRateLesson = ViewBindings.findChildViewById(rootView, id);
      if (tvRateLesson == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of another type fails here
      // with ClassCastException.
      return new ItemDictationDubbingBinding((RadiusConstraintLayout) rootView, tvDubbingRate,
          tvRateLesson, tvSubTitle, tvTitle);
    }
    // Reached only through a break, when id still holds the failed lookup. For example, if
    // tvRateLesson is absent, tvDubbingRate was found and id is R.id.tvRateLesson, whose resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
