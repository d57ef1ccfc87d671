/*
 * Binds the item_en_hearing_title_word layout to typed fields so callers reach its views without
 * repeated ID lookups. Both inflate methods inflate the layout and then call bind, and bind can
 * also take a view inflated elsewhere. bind builds the holder only when both required children are
 * found; otherwise it throws and names the first absent ID.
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

import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemEnHearingTitleWordBinding implements ViewBinding {
  /**
   * The layout's top view; getRoot returns this same object.
   */
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final RadiusTextView rtvMarkIndex;

  @NonNull
  public final TextView tvWordSingle;

  public ItemEnHearingTitleWordBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RadiusTextView rtvMarkIndex, @NonNull TextView tvWordSingle) {
    this.root = rootView;
    this.rtvMarkIndex = rtvMarkIndex;
    this.tvWordSingle = tvWordSingle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnHearingTitleWordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout parameters for the root view, so the root's
    // size attributes from the layout are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingTitleWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_en_hearing_title_word, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingTitleWordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the ID of the view
      // that was not found.
      id = R.id.rtvMarkIndex;
      RadiusTextView rtvMarkIndex = ViewBindings.findChildViewById(rootView, id);
      if (rtvMarkIndex == null) {
        break missingId;
      }

      id = R.id.tvWordSingle;
      TextView tvWordSingle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordSingle == null) {
        break missingId;
      }

      return new ItemEnHearingTitleWordBinding((LinearLayoutCompat) rootView, rtvMarkIndex,
          tvWordSingle);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
