/*
 * Binds the item_en_hearing_type10_choice layout, whose root is a ConstraintLayout holding a
 * TagFlowLayout, to typed fields. Both inflate overloads inflate the layout and then call bind,
 * and bind can also take a view inflated elsewhere. The one looked-up child must be present, or
 * bind throws with its resource name.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhy.view.flowlayout.TagFlowLayout;

import top.melmenix.dictation.R;

public final class ItemEnHearingType10ChoiceBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Holds the same object as root, because bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final TagFlowLayout tagFlow;

  public ItemEnHearingType10ChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clParent, @NonNull TagFlowLayout tagFlow) {
    this.root = rootView;
    this.clParent = clParent;
    this.tagFlow = tagFlow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemEnHearingType10ChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEnHearingType10ChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, but a non-null parent still supplies layout
    // parameters for the root. Attaching is left to the addView below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_en_hearing_type10_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEnHearingType10ChoiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The child lookups below do not search the root itself, so this field is the root view cast
      // to its type. A root of any other class throws ClassCastException here.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.tagFlow;
      TagFlowLayout tagFlow = ViewBindings.findChildViewById(rootView, id);
      if (tagFlow == null) {
        break missingId;
      }

      return new ItemEnHearingType10ChoiceBinding((ConstraintLayout) rootView, clParent, tagFlow);
    }
    // This line is reached only through the break, with id still holding R.id.tagFlow.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
