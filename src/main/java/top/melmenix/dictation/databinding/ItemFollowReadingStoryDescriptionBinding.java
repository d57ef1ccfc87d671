/*
 * Gives typed access to the story description item: a LinearLayoutCompat root with Chinese and
 * English TextViews and a dotted-line view. The inflate overloads turn the layout into views and
 * delegate to bind. bind checks that each child exists before building the binding, so any
 * instance it returns holds all four views. The root doubles as textContainer.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

public final class ItemFollowReadingStoryDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat textContainer;

  @NonNull
  public final TextView chineseText;

  @NonNull
  public final TextView englishText;

  @NonNull
  public final View dottedLine;

  /**
   * Assigns without checks; bind passes the root for both rootView and textContainer.
   */
  public ItemFollowReadingStoryDescriptionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat textContainer, @NonNull TextView chineseText,
      @NonNull TextView englishText, @NonNull View dottedLine) {
    this.rootView = rootView;
    this.textContainer = textContainer;
    this.chineseText = chineseText;
    this.englishText = englishText;
    this.dottedLine = dottedLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowReadingStoryDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowReadingStoryDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params during inflation. The view joins it only
    // if attachToParent is true, and that case needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_follow_reading_story_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowReadingStoryDescriptionBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a root that is not a LinearLayoutCompat throws
      // ClassCastException before any child is checked.
      LinearLayoutCompat textContainer = (LinearLayoutCompat) rootView;

      TextView chineseText = ViewBindings.findChildViewById(rootView, id = R.id.tvCn);
      if (chineseText == null) {
        break missingId;
      }

      TextView englishText = ViewBindings.findChildViewById(rootView, id = R.id.tvEn);
      if (englishText == null) {
        break missingId;
      }

      // Checked last: if tvCn or tvEn is absent, the block exits earlier and this lookup never
      // runs.
      View dottedLine = ViewBindings.findChildViewById(rootView, id = R.id.vDotted);
      if (dottedLine == null) {
        break missingId;
      }

      return new ItemFollowReadingStoryDescriptionBinding((LinearLayoutCompat) rootView,
          textContainer, chineseText, englishText, dottedLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
