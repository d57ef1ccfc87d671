/*
 * Holds typed references to the views of the fm_home_page_menu layout, so callers can reach them
 * without repeated ID lookups. A caller gets an instance either through inflate, which inflates
 * the layout and hands its root to bind, or by calling bind directly on an already inflated root.
 * bind resolves each child by ID in a fixed order and wraps the flNetError child in its own
 * CommonNetErrorBinding. It then passes everything to the constructor, and the resulting final
 * fields are never reassigned. The root must be a LinearLayoutCompat, and it is stored twice, as
 * rootView and as drawerLayout.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.aries.ui.view.radius.RadiusEditText;
import com.aries.ui.view.radius.RadiusTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import top.melmenix.common.widget.RadiusConstraintLayout;
import top.melmenix.dictation.R;

/**
 * Implementing ViewBinding lets generic code reach the layout root through getRoot without knowing
 * the concrete view types held here.
 */
public final class FmHomePageMenuBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout; bind stores this same object in drawerLayout as well.
   */
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout clChange;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final LinearLayoutCompat clSearchContainer;

  /**
   * bind fills this by casting the root itself, not by an ID lookup, so for every instance built
   * by bind drawerLayout and rootView are the same reference.
   */
  @NonNull
  public final LinearLayoutCompat drawerLayout;

  /**
   * Holds a nested binding built from the child with ID flNetError, not that child view itself.
   */
  @NonNull
  public final CommonNetErrorBinding flNetError;

  @NonNull
  public final ImageView ivArrowDown;

  @NonNull
  public final AppCompatImageView ivClose;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final AppCompatImageView ivTextbook;

  @NonNull
  public final LinearLayout llArrowLine;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final LinearLayout llReview;

  @NonNull
  public final LinearLayoutCompat llSearchPage;

  @NonNull
  public final LinearLayoutCompat llTopButtons;

  @NonNull
  public final LottieAnimationView lottieAi;

  @NonNull
  public final LottieAnimationView lottieMenu;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final RadiusConstraintLayout rclCommonRadical;

  @NonNull
  public final RadiusConstraintLayout rclCommonStroke;

  @NonNull
  public final RadiusConstraintLayout rclPinyin;

  @NonNull
  public final RadiusConstraintLayout rclTextbook;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RadiusEditText retSearch;

  @NonNull
  public final RadiusTextView rtvBg;

  @NonNull
  public final RadiusTextView rtvChange;

  @NonNull
  public final RadiusTextView rtvStar;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final TextView tvDescTitle;

  @NonNull
  public final TextView tvHide;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvStudying;

  @NonNull
  public final TextView tvStudying1;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTab3;

  @NonNull
  public final TextView tvTextbookName;

  @NonNull
  public final TextView tvTitle;

  /**
   * A separate FrameLayout from the view behind flNetError; the two are looked up under different
   * IDs.
   */
  @NonNull
  public final FrameLayout vNetError;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Stores each argument as given with no null or type checks, since the NonNull annotations are
   * the only guard. Building an instance outside bind leaves consistency, such as drawerLayout
   * being the root, to the caller.
   */
  public FmHomePageMenuBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout clChange, @NonNull ConstraintLayout clHeader,
      @NonNull LinearLayoutCompat clSearchContainer, @NonNull LinearLayoutCompat drawerLayout,
      @NonNull CommonNetErrorBinding flNetError, @NonNull ImageView ivArrowDown,
      @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivSearch,
      @NonNull AppCompatImageView ivTextbook, @NonNull LinearLayout llArrowLine,
      @NonNull LinearLayoutCompat llHeader, @NonNull LinearLayout llReview,
      @NonNull LinearLayoutCompat llSearchPage, @NonNull LinearLayoutCompat llTopButtons,
      @NonNull LottieAnimationView lottieAi, @NonNull LottieAnimationView lottieMenu,
      @NonNull NestedScrollView nsv, @NonNull RadiusConstraintLayout rclCommonRadical,
      @NonNull RadiusConstraintLayout rclCommonStroke, @NonNull RadiusConstraintLayout rclPinyin,
      @NonNull RadiusConstraintLayout rclTextbook, @NonNull RecyclerView recyclerView,
      @NonNull RadiusEditText retSearch, @NonNull RadiusTextView rtvBg,
      @NonNull RadiusTextView rtvChange, @NonNull RadiusTextView rtvStar,
      @NonNull SmartRefreshLayout srl, @NonNull TextView tvDescTitle, @NonNull TextView tvHide,
      @NonNull TextView tvSlogan, @NonNull TextView tvStudying, @NonNull TextView tvStudying1,
      @NonNull TextView tvTab1, @NonNull TextView tvTab2, @NonNull TextView tvTab3,
      @NonNull TextView tvTextbookName, @NonNull TextView tvTitle, @NonNull FrameLayout vNetError,
      @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.clChange = clChange;
    this.clHeader = clHeader;
    this.clSearchContainer = clSearchContainer;
    this.drawerLayout = drawerLayout;
    this.flNetError = flNetError;
    this.ivArrowDown = ivArrowDown;
    this.ivClose = ivClose;
    this.ivSearch = ivSearch;
    this.ivTextbook = ivTextbook;
    this.llArrowLine = llArrowLine;
    this.llHeader = llHeader;
    this.llReview = llReview;
    this.llSearchPage = llSearchPage;
    this.llTopButtons = llTopButtons;
    this.lottieAi = lottieAi;
    this.lottieMenu = lottieMenu;
    this.nsv = nsv;
    this.rclCommonRadical = rclCommonRadical;
    this.rclCommonStroke = rclCommonStroke;
    this.rclPinyin = rclPinyin;
    this.rclTextbook = rclTextbook;
    this.recyclerView = recyclerView;
    this.retSearch = retSearch;
    this.rtvBg = rtvBg;
    this.rtvChange = rtvChange;
    this.rtvStar = rtvStar;
    this.srl = srl;
    this.tvDescTitle = tvDescTitle;
    this.tvHide = tvHide;
    this.tvSlogan = tvSlogan;
    this.tvStudying = tvStudying;
    this.tvStudying1 = tvStudying1;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTab3 = tvTab3;
    this.tvTextbookName = tvTextbookName;
    this.tvTitle = tvTitle;
    this.vNetError = vNetError;
    this.viewPager2 = viewPager2;
  }

  /**
   * Returns the LinearLayoutCompat root, which is the same reference held in drawerLayout when the
   * instance came from bind.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root in XML are not resolved and
   * the root is attached nowhere; the caller must add it to a view hierarchy itself.
   */
  @NonNull
  public static FmHomePageMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FmHomePageMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's XML layout parameters are resolved against it.
    // attachToRoot stays false, so inflate returns the layout root rather than the parent, and
    // that root is what bind needs.
    View root = inflater.inflate(R.layout.fm_home_page_menu, parent, false);
    // Attaching is done by hand after inflation, and parent must be non-null whenever
    // attachToParent is true because it is dereferenced directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child still throws even though the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayoutCompat containing every ID looked up below; otherwise bind
   * throws instead of returning.
   */
  @NonNull
  public static FmHomePageMenuBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing ends in an exception naming its ID.
    int id;
    // The labeled block gives every failed lookup a single exit: break jumps past the return to
    // the throw. id still holds the ID that failed, because each step assigns it before looking
    // up.
    missingId: {
      // Lookups run in this order, so only the first absent ID is reported; if both tvTab1 and
      // viewPager2 were missing, the message would name tvTab1.
      id = R.id.clChange;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. A child that has this ID but another class throws ClassCastException instead
      // of breaking out.
      ConstraintLayout clChange = ViewBindings.findChildViewById(rootView, id);
      if (clChange == null) {
        break missingId;
      }

      id = R.id.clHeader;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.clSearchContainer;
      LinearLayoutCompat clSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (clSearchContainer == null) {
        break missingId;
      }

      // The root is taken as drawerLayout with no lookup and without updating id, so this step can
      // never be the one reported as missing; a root of another type throws ClassCastException
      // here.
      LinearLayoutCompat drawerLayout = (LinearLayoutCompat) rootView;

      id = R.id.flNetError;
      View flNetError = ViewBindings.findChildViewById(rootView, id);
      if (flNetError == null) {
        break missingId;
      }
      // The found child is wrapped in its own binding here, and that binding, not the raw view, is
      // what the constructor receives.
      CommonNetErrorBinding binding_flNetError = CommonNetErrorBinding.bind(flNetError);

      id = R.id.ivArrowDown;
      ImageView ivArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowDown == null) {
        break missingId;
      }

      id = R.id.ivClose;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ivTextbook;
      AppCompatImageView ivTextbook = ViewBindings.findChildViewById(rootView, id);
      if (ivTextbook == null) {
        break missingId;
      }

      id = R.id.llArrowLine;
      LinearLayout llArrowLine = ViewBindings.findChildViewById(rootView, id);
      if (llArrowLine == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayoutCompat llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llReview;
      LinearLayout llReview = ViewBindings.findChildViewById(rootView, id);
      if (llReview == null) {
        break missingId;
      }

      id = R.id.llSearchPage;
      LinearLayoutCompat llSearchPage = ViewBindings.findChildViewById(rootView, id);
      if (llSearchPage == null) {
        break missingId;
      }

      id = R.id.llTopButtons;
      LinearLayoutCompat llTopButtons = ViewBindings.findChildViewById(rootView, id);
      if (llTopButtons == null) {
        break missingId;
      }

      id = R.id.lottieAi;
      LottieAnimationView lottieAi = ViewBindings.findChildViewById(rootView, id);
      if (lottieAi == null) {
        break missingId;
      }

      id = R.id.lottieMenu;
      LottieAnimationView lottieMenu = ViewBindings.findChildViewById(rootView, id);
      if (lottieMenu == null) {
        break missingId;
      }

      id = R.id.nsv;
      NestedScrollView nsv = ViewBindings.findChildViewById(rootView, id);
      if (nsv == null) {
        break missingId;
      }

      id = R.id.rclCommonRadical;
      RadiusConstraintLayout rclCommonRadical = ViewBindings.findChildViewById(rootView, id);
      if (rclCommonRadical == null) {
        break missingId;
      }

      id = R.id.rclCommonStroke;
      RadiusConstraintLayout rclCommonStroke = ViewBindings.findChildViewById(rootView, id);
      if (rclCommonStroke == null) {
        break missingId;
      }

      id = R.id.rclPinyin;
      RadiusConstraintLayout rclPinyin = ViewBindings.findChildViewById(rootView, id);
      if (rclPinyin == null) {
        break missingId;
      }

      id = R.id.rclTextbook;
      RadiusConstraintLayout rclTextbook = ViewBindings.findChildViewById(rootView, id);
      if (rclTextbook == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.retSearch;
      RadiusEditText retSearch = ViewBindings.findChildViewById(rootView, id);
      if (retSearch == null) {
        break missingId;
      }

      id = R.id.rtvBg;
      RadiusTextView rtvBg = ViewBindings.findChildViewById(rootView, id);
      if (rtvBg == null) {
        break missingId;
      }

      id = R.id.rtvChange;
      RadiusTextView rtvChange = ViewBindings.findChildViewById(rootView, id);
      if (rtvChange == null) {
        break missingId;
      }

      id = R.id.rtvStar;
      RadiusTextView rtvStar = ViewBindings.findChildViewById(rootView, id);
      if (rtvStar == null) {
        break missingId;
      }

      id = R.id.srl;
      SmartRefreshLayout srl = ViewBindings.findChildViewById(rootView, id);
      if (srl == null) {
        break missingId;
      }

      id = R.id.tvDescTitle;
      TextView tvDescTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDescTitle == null) {
        break missingId;
      }

      id = R.id.tvHide;
      TextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tvSlogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tvStudying;
      TextView tvStudying = ViewBindings.findChildViewById(rootView, id);
      if (tvStudying == null) {
        break missingId;
      }

      id = R.id.tvStudying1;
      TextView tvStudying1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStudying1 == null) {
        break missingId;
      }

      id = R.id.tvTab1;
      TextView tvTab1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.tvTab2;
      TextView tvTab2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.tvTab3;
      TextView tvTab3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTab3 == null) {
        break missingId;
      }

      id = R.id.tvTextbookName;
      TextView tvTextbookName = ViewBindings.findChildViewById(rootView, id);
      if (tvTextbookName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vNetError;
      FrameLayout vNetError = ViewBindings.findChildViewById(rootView, id);
      if (vNetError == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for rootView, giving the
      // same object as drawerLayout.
      return new FmHomePageMenuBinding((LinearLayoutCompat) rootView, clChange, clHeader,
          clSearchContainer, drawerLayout, binding_flNetError, ivArrowDown, ivClose, ivSearch,
          ivTextbook, llArrowLine, llHeader, llReview, llSearchPage, llTopButtons, lottieAi,
          lottieMenu, nsv, rclCommonRadical, rclCommonStroke, rclPinyin, rclTextbook, recyclerView,
          retSearch, rtvBg, rtvChange, rtvStar, srl, tvDescTitle, tvHide, tvSlogan, tvStudying,
          tvStudying1, tvTab1, tvTab2, tvTab3, tvTextbookName, tvTitle, vNetError, viewPager2);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. id is
    // always set on this path, because each break follows an assignment to it.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means bind never hands back a partially filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
