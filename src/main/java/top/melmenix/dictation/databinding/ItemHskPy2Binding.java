/*
 * Binds an item layout holding nine named views, including the app's own TianZiGeView, to typed
 * fields. inflate inflates the layout detached, adds it to parent only on request, and calls bind.
 * bind finds each child by ID in a fixed order and builds the object only when all are present,
 * throwing otherwise. Fields are final, so the binding holds the views found at bind time and
 * nothing else.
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

import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;
import top.melmenix.dictation.widgets.TianZiGeView;

public final class ItemHskPy2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusRelativeLayout rrlSentence1;

  @NonNull
  public final RadiusRelativeLayout rrlSentence2;

  @NonNull
  public final RadiusTextView rtvMark1;

  @NonNull
  public final RadiusTextView rtvMark2;

  @NonNull
  public final TextView tvPy;

  @NonNull
  public final TextView tvSentence1;

  @NonNull
  public final TextView tvSentence2;

  @NonNull
  public final TextView tvWords;

  /**
   * tzgWord is the only view typed with a class from the app's widgets package;
   * findChildViewById's generic return assigns it as TianZiGeView, so a view of another type under
   * this ID fails with ClassCastException.
   */
  @NonNull
  public final TianZiGeView tzgWord;

  /**
   * Assigns the ten references as given, with no checks, so bind is the path that ensures none of
   * them is null.
   */
  public ItemHskPy2Binding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusRelativeLayout rrlSentence1, @NonNull RadiusRelativeLayout rrlSentence2,
      @NonNull RadiusTextView rtvMark1, @NonNull RadiusTextView rtvMark2, @NonNull TextView tvPy,
      @NonNull TextView tvSentence1, @NonNull TextView tvSentence2, @NonNull TextView tvWords,
      @NonNull TianZiGeView tzgWord) {
    this.rootView = rootView;
    this.rrlSentence1 = rrlSentence1;
    this.rrlSentence2 = rrlSentence2;
    this.rtvMark1 = rtvMark1;
    this.rtvMark2 = rtvMark2;
    this.tvPy = tvPy;
    this.tvSentence1 = tvSentence1;
    this.tvSentence2 = tvSentence2;
    this.tvWords = tvWords;
    this.tzgWord = tzgWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHskPy2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHskPy2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the item root that bind expects, while parent still supplies
    // layout parameters; parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.item_hsk_py2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run from rrlSentence1 to tzgWord; if only tzgWord is absent, the eight earlier lookups
   * all succeed and the ninth breaks out, so the message names tzgWord.
   */
  @NonNull
  public static ItemHskPy2Binding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing breaks out with its ID.
    int id;
    missingId: {
      id = R.id.rrlSentence1;
      RadiusRelativeLayout rrlSentence1 = ViewBindings.findChildViewById(rootView, id);
      if (rrlSentence1 == null) {
        break missingId;
      }

      id = R.id.rrlSentence2;
      RadiusRelativeLayout rrlSentence2 = ViewBindings.findChildViewById(rootView, id);
      if (rrlSentence2 == null) {
        break missingId;
      }

      id = R.id.rtvMark1;
      RadiusTextView rtvMark1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark1 == null) {
        break missingId;
      }

      id = R.id.rtvMark2;
      RadiusTextView rtvMark2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvMark2 == null) {
        break missingId;
      }

      id = R.id.tvPy;
      TextView tvPy = ViewBindings.findChildViewById(rootView, id);
      if (tvPy == null) {
        break missingId;
      }

      id = R.id.tvSentence1;
      TextView tvSentence1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence1 == null) {
        break missingId;
      }

      id = R.id.tvSentence2;
      TextView tvSentence2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSentence2 == null) {
        break missingId;
      }

      id = R.id.tvWords;
      TextView tvWords = ViewBindings.findChildViewById(rootView, id);
      if (tvWords == null) {
        break missingId;
      }

      id = R.id.tzgWord;
      TianZiGeView tzgWord = ViewBindings.findChildViewById(rootView, id);
      if (tzgWord == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all nine lookups pass; a root of another
      // type throws ClassCastException instead of the missing-view message.
      return new ItemHskPy2Binding((ConstraintLayout) rootView, rrlSentence1, rrlSentence2,
          rtvMark1, rtvMark2, tvPy, tvSentence1, tvSentence2, tvWords, tzgWord);
    }
    // Reached only through a break. The resource name gives a readable ID such as
    // "top.melmenix.dictation:id/tzgWord" in place of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, so no caller ever receives a binding with an empty
    // @NonNull field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
