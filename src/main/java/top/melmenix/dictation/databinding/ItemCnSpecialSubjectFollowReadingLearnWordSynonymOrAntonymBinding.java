/*
 * Binds the synonym-or-antonym item layout, a ConstraintLayout root with three required text
 * views: tvSynonymOrAntonym, tvSynonymOrAntonymPy and tvTypeTitle. Both inflate overloads end in
 * bind, which looks the three IDs up in turn and builds the binding only when all are present. Any
 * missing view stops the lookup at once and raises an exception carrying that view's resource
 * name.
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

import top.melmenix.dictation.R;

public final class ItemCnSpecialSubjectFollowReadingLearnWordSynonymOrAntonymBinding implements
    ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView synonymOrAntonym;

  @NonNull
  public final TextView synonymOrAntonymPinyin;

  @NonNull
  public final TextView typeTitle;

  public ItemCnSpecialSubjectFollowReadingLearnWordSynonymOrAntonymBinding(
      @NonNull ConstraintLayout rootView, @NonNull TextView synonymOrAntonym,
      @NonNull TextView synonymOrAntonymPinyin, @NonNull TextView typeTitle) {
    this.root = rootView;
    this.synonymOrAntonym = synonymOrAntonym;
    this.synonymOrAntonymPinyin = synonymOrAntonymPinyin;
    this.typeTitle = typeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCnSpecialSubjectFollowReadingLearnWordSynonymOrAntonymBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCnSpecialSubjectFollowReadingLearnWordSynonymOrAntonymBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards keeps inflate's return value the item root in both
    // cases. With attachToParent true, a null parent throws.
    View root = inflater.inflate(R.layout.item_cn_special_subject_follow_reading_learn_word_synonym_or_antonym, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCnSpecialSubjectFollowReadingLearnWordSynonymOrAntonymBinding bind(
      @NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so that after a break it still names the view that was
    // not found.
    missingId: {
      id = R.id.tvSynonymOrAntonym;
      TextView synonymOrAntonym = ViewBindings.findChildViewById(rootView, id);
      if (synonymOrAntonym == null) {
        break missingId;
      }

      id = R.id.tvSynonymOrAntonymPy;
      TextView synonymOrAntonymPinyin = ViewBindings.findChildViewById(rootView, id);
      if (synonymOrAntonymPinyin == null) {
        break missingId;
      }

      id = R.id.tvTypeTitle;
      TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
      if (typeTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views, so every field of the binding is
      // non-null.
      return new ItemCnSpecialSubjectFollowReadingLearnWordSynonymOrAntonymBinding(
          (ConstraintLayout) rootView, synonymOrAntonym, synonymOrAntonymPinyin, typeTitle);
    }
    // A missing view is reported as a NullPointerException whose message is built from the full
    // resource name of the failed ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
