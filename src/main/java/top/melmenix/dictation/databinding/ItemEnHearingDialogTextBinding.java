/*
 * Binds the item_en_hearing_dialog_text layout: a LinearLayoutCompat root with a RecyclerView, two
 * TextViews and a plain View. Both inflate overloads end in bind, which looks the four children up
 * by ID in order. bind stops at the first absent child and reports its resource name in a
 * NullPointerException. The resulting binding keeps final references to the view tree it was built
 * from.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
 * A view binding class for the layout "/item_en_hearing_dialog_text".
 */
public final class ItemEnHearingDialogTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat root;

  @NonNull
  public final RecyclerView dialogList;

  @NonNull
  public final TextView cnText;

  @NonNull
  public final TextView enText;

  /**
   * Typed as plain View, so only base View methods are available on it without a cast.
   */
  @NonNull
  public final View dialogTextLine;

  public ItemEnHearingDialogTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvDialogs, @NonNull TextView tvTextCn, @NonNull TextView tvTextEn,
      @NonNull View vDialogTextLine) {
    this.root = rootView;
    this.dialogList = rvDialogs;
    this.cnText = tvTextCn;
    this.enText = tvTextEn;
    this.dialogTextLine = vDialogTextLine;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnHearingDialogTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingDialogTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout parameters without attaching.
    // The separate addView below then requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_en_hearing_dialog_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingDialogTextBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still set
    // to that lookup's ID.
    missingId: {
      id = R.id.rvDialogs;
      RecyclerView rvDialogs = ViewBindings.findChildViewById(rootView, id);
      if (rvDialogs == null) {
        break missingId;
      }

      id = R.id.tvTextCn;
      TextView tvTextCn = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCn == null) {
        break missingId;
      }

      id = R.id.tvTextEn;
      TextView tvTextEn = ViewBindings.findChildViewById(rootView, id);
      if (tvTextEn == null) {
        break missingId;
      }

      id = R.id.vDialogTextLine;
      View vDialogTextLine = ViewBindings.findChildViewById(rootView, id);
      if (vDialogTextLine == null) {
        break missingId;
      }

      // Casting rootView without a check means a root other than LinearLayoutCompat throws
      // ClassCastException here.
      return new ItemEnHearingDialogTextBinding((LinearLayoutCompat) rootView, rvDialogs, tvTextCn,
          tvTextEn, vDialogTextLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
