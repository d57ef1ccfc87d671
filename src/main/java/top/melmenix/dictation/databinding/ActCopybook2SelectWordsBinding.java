/*
 * Holds final references to the seven required child views of the act_copybook2_select_words
 * layout: a RadiusEditText with its search icon, a LinearLayout, three RadiusTextViews and a
 * ViewPager2. inflate leads into bind, which finds each child by id in a fixed order, throws on
 * the first one missing, and otherwise returns a new instance wrapping the root.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;

import top.melmenix.dictation.R;

public final class ActCopybook2SelectWordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView searchImage;

  @NonNull
  public final LinearLayout optionLayout;

  /**
   * Typed as RadiusEditText, so the view under R.id.retSearch must be that class or a subclass.
   */
  @NonNull
  public final RadiusEditText searchEdit;

  @NonNull
  public final RadiusTextView nextText;

  @NonNull
  public final RadiusTextView previousText;

  @NonNull
  public final RadiusTextView selectWordCountText;

  /**
   * Bound to R.id.vp; bind requires it to be a ViewPager2.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the arguments unchanged; the three RadiusTextView parameters are interchangeable to the
   * compiler, so their order must match the call in bind.
   */
  public ActCopybook2SelectWordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView searchImage, @NonNull LinearLayout optionLayout,
      @NonNull RadiusEditText searchEdit, @NonNull RadiusTextView nextText,
      @NonNull RadiusTextView previousText, @NonNull RadiusTextView selectWordCountText,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.searchImage = searchImage;
    this.optionLayout = optionLayout;
    this.searchEdit = searchEdit;
    this.nextText = nextText;
    this.previousText = previousText;
    this.selectWordCountText = selectWordCountText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActCopybook2SelectWordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActCopybook2SelectWordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent goes in with false so the root gets layout params from it while inflate returns the
    // root itself; attaching happens next, only on request and only with a non-null parent.
    View root = inflater.inflate(R.layout.act_copybook2_select_words, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActCopybook2SelectWordsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so a break leaves the missing view's id here.
    int id;
    missingId: {
      id = R.id.ivSearch;
      // Searches rootView's descendants only; null means no child carries the id.
      AppCompatImageView searchImage = ViewBindings.findChildViewById(rootView, id);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.llOption;
      LinearLayout optionLayout = ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = R.id.retSearch;
      RadiusEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.rtvNext;
      RadiusTextView nextText = ViewBindings.findChildViewById(rootView, id);
      if (nextText == null) {
        break missingId;
      }

      id = R.id.rtvPre;
      RadiusTextView previousText = ViewBindings.findChildViewById(rootView, id);
      if (previousText == null) {
        break missingId;
      }

      id = R.id.rtvSelectWordCount;
      RadiusTextView selectWordCountText = ViewBindings.findChildViewById(rootView, id);
      if (selectWordCountText == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast needs a ConstraintLayout root.
      return new ActCopybook2SelectWordsBinding((ConstraintLayout) rootView, searchImage,
          optionLayout, searchEdit, nextText, previousText, selectWordCountText, viewPager);
    }
    // Example: if R.id.rtvPre is missing, the previousText lookup breaks with id set to it, so the
    // message names that resource and rtvSelectWordCount and vp go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
