/*
 * Binds the item_en_homework_unit_lesson_content_words layout, a RelativeLayout root with eleven
 * required descendants, to typed fields. The numbered fields come in pairs: rrlSentence1 and
 * rrlSentence2, rtvDot1 and rtvDot2, rtvMark1 and rtvMark2, tvEn1 and tvEn2, each pair sharing a
 * view class. Both inflate overloads end in bind, which looks the descendants up in declaration
 * order. bind builds the holder only when all of them are found, and it reports the first absent
 * ID by resource name.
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

import com.aries.ui.view.radius.RadiusLinearLayout;
import com.aries.ui.view.radius.RadiusRelativeLayout;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ItemEnHomeworkUnitLessonContentWordsBinding implements ViewBinding {
  /**
   * The RelativeLayout root; unlike the other fields, it is not found by ID but is rootView
   * itself.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RadiusLinearLayout rllWords;

  @NonNull
  public final RadiusRelativeLayout rrlSentence1;

  @NonNull
  public final RadiusRelativeLayout rrlSentence2;

  @NonNull
  public final RadiusTextView rtvDot1;

  @NonNull
  public final RadiusTextView rtvDot2;

  @NonNull
  public final RadiusTextView rtvMark1;

  @NonNull
  public final RadiusTextView rtvMark2;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvEn;

  @NonNull
  public final TextView tvEn1;

  @NonNull
  public final TextView tvEn2;

  /**
   * Stores the twelve views without checking them; the null checks live in bind.
   */
  public ItemEnHomeworkUnitLessonContentWordsBinding(@NonNull RelativeLayout rootView,
      @NonNull RadiusLinearLayout rllWords, @NonNull RadiusRelativeLayout rrlSentence1,
      @NonNull RadiusRelativeLayout rrlSentence2, @NonNull RadiusTextView rtvDot1,
      @NonNull RadiusTextView rtvDot2, @NonNull RadiusTextView rtvMark1,
      @NonNull RadiusTextView rtvMark2, @NonNull TextView tvCn, @NonNull TextView tvEn,
      @NonNull TextView tvEn1, @NonNull TextView tvEn2) {
    this.root = rootView;
    this.rllWords = rllWords;
    this.rrlSentence1 = rrlSentence1;
    this.rrlSentence2 = rrlSentence2;
    this.rtvDot1 = rtvDot1;
    this.rtvDot2 = rtvDot2;
    this.rtvMark1 = rtvMark1;
    this.rtvMark2 = rtvMark2;
    this.tvCn = tvCn;
    this.tvEn = tvEn;
    this.tvEn1 = tvEn1;
    this.tvEn2 = tvEn2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnHomeworkUnitLessonContentWordsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent no layout parameters are built for the root, so the root's size
    // attributes in the layout have no effect until a container provides parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHomeworkUnitLessonContentWordsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root instead of the parent. bind needs that,
    // because it searches below this root and casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.item_en_homework_unit_lesson_content_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHomeworkUnitLessonContentWordsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.rllWords;
      // The lookup searches below rootView by ID. A null result means no descendant carries the ID
      // and sends control to the throw. A view with the ID but of another class throws
      // ClassCastException instead of the missing-ID message.
      RadiusLinearLayout rllWords = ViewBindings.findChildViewById(rootView, id);
      if (rllWords == null) {
        break missingId;
      }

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

      id = R.id.rtvDot1;
      RadiusTextView rtvDot1 = ViewBindings.findChildViewById(rootView, id);
      if (rtvDot1 == null) {
        break missingId;
      }

      id = R.id.rtvDot2;
      RadiusTextView rtvDot2 = ViewBindings.findChildViewById(rootView, id);
      if (rtvDot2 == null) {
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

      id = R.id.tvCn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tvEn;
      TextView tvEn = ViewBindings.findChildViewById(rootView, id);
      if (tvEn == null) {
        break missingId;
      }

      id = R.id.tvEn1;
      TextView tvEn1 = ViewBindings.findChildViewById(rootView, id);
      if (tvEn1 == null) {
        break missingId;
      }

      id = R.id.tvEn2;
      TextView tvEn2 = ViewBindings.findChildViewById(rootView, id);
      if (tvEn2 == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException for a root of any other class, and it
      // runs only after all eleven lookups have succeeded.
      return new ItemEnHomeworkUnitLessonContentWordsBinding((RelativeLayout) rootView, rllWords,
          rrlSentence1, rrlSentence2, rtvDot1, rtvDot2, rtvMark1, rtvMark2, tvCn, tvEn, tvEn1,
          tvEn2);
    }
    // For example, if rtvDot2 is absent, id was last set to R.id.rtvDot2, so the message names
    // that resource even when later views such as tvCn are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
