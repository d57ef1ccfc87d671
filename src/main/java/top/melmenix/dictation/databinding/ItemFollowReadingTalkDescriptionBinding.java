/*
 * Binds the talk description item layout: a RelativeLayout root with Chinese and English TextViews
 * and a shade view. Callers get an instance from inflate, which inflates the layout and passes it
 * on, or from bind on an already inflated view. bind looks up the three children by ID and throws
 * naming the first absent one. rootView and parentLayout refer to one view.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFollowReadingTalkDescriptionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout parentLayout;

  @NonNull
  public final TextView chineseText;

  @NonNull
  public final TextView englishText;

  @NonNull
  public final View descriptionShade;

  public ItemFollowReadingTalkDescriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout parentLayout, @NonNull TextView chineseText,
      @NonNull TextView englishText, @NonNull View descriptionShade) {
    this.rootView = rootView;
    this.parentLayout = parentLayout;
    this.chineseText = chineseText;
    this.englishText = englishText;
    this.descriptionShade = descriptionShade;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowReadingTalkDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowReadingTalkDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_follow_reading_talk_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowReadingTalkDescriptionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // A root of another type fails this cast with ClassCastException before any child is looked
      // up.
      RelativeLayout parentLayout = (RelativeLayout) rootView;

      TextView chineseText = ViewBindings.findChildViewById(rootView, id = R.id.tvCn);
      if (chineseText == null) {
        break missingId;
      }

      TextView englishText = ViewBindings.findChildViewById(rootView, id = R.id.tvEn);
      if (englishText == null) {
        break missingId;
      }

      // Example: if tvCn and tvEn exist but vDescriptionShade does not, id holds
      // R.id.vDescriptionShade at the break and the exception message carries its resource name.
      View descriptionShade = ViewBindings.findChildViewById(rootView, id = R.id.vDescriptionShade);
      if (descriptionShade == null) {
        break missingId;
      }

      return new ItemFollowReadingTalkDescriptionBinding((RelativeLayout) rootView, parentLayout,
          chineseText, englishText, descriptionShade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
