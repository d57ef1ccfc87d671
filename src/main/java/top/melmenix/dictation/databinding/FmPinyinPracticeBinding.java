/*
 * Binds the fm_pinyin_practice layout and keeps typed references to its ConstraintLayout root and
 * eight descendants, among them a PieChart, a RecyclerView, two RadiusTextViews and a MsgView.
 * Either inflate overload builds the tree from the layout resource and passes the root to bind.
 * bind looks up the eight ids in a fixed order and either returns a complete instance or throws
 * NullPointerException naming the first id it could not find.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aries.ui.view.radius.RadiusTextView;
import com.github.mikephil.charting.charts.PieChart;

import top.melmenix.common.widget.MsgView;
import top.melmenix.dictation.R;

public final class FmPinyinPracticeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final PieChart chart1;

    @NonNull
    public final LinearLayoutCompat llAverageScore;

    /**
     * Typed ConstraintLayout, and bind casts the view with id llTop to that type, so changing that
     * view's class in the layout makes binding fail with ClassCastException.
     */
    @NonNull
    public final ConstraintLayout llTop;

    @NonNull
    public final MsgView rtvCount;

    @NonNull
    public final RadiusTextView rtvPracticeAll;

    @NonNull
    public final RadiusTextView rtvPronunGame;

    @NonNull
    public final RecyclerView rv;

    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the nine references without checking them; bind is the path that ensures none is
     * null.
     */
    public FmPinyinPracticeBinding(@NonNull ConstraintLayout rootView, @NonNull PieChart chart1,
            @NonNull LinearLayoutCompat llAverageScore, @NonNull ConstraintLayout llTop,
            @NonNull MsgView rtvCount, @NonNull RadiusTextView rtvPracticeAll,
            @NonNull RadiusTextView rtvPronunGame, @NonNull RecyclerView rv,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.chart1 = chart1;
        this.llAverageScore = llAverageScore;
        this.llTop = llTop;
        this.rtvCount = rtvCount;
        this.rtvPracticeAll = rtvPracticeAll;
        this.rtvPronunGame = rtvPronunGame;
        this.rv = rv;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up chart1, llAverageScore, llTop, rtvCount, rtvPracticeAll, rtvPronunGame, rv and
     * tvTitle in that order, and the first null ends the search; if rv is absent, for example,
     * tvTitle is never looked up and the error names rv.
     */
    @NonNull
    public static FmPinyinPracticeBinding bind(@NonNull View rootView) {
        int id;
        // Every failed lookup breaks out of here with id still set, so the code after the block
        // knows which view was missing.
        missingId: {
            id = R.id.chart1;
            PieChart chart1 = (PieChart) ViewBindings.findChildViewById(rootView, id);
            if (chart1 == null) {
                break missingId;
            }

            id = R.id.llAverageScore;
            LinearLayoutCompat llAverageScore = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
            if (llAverageScore == null) {
                break missingId;
            }

            id = R.id.llTop;
            ConstraintLayout llTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.rtvCount;
            MsgView rtvCount = (MsgView) ViewBindings.findChildViewById(rootView, id);
            if (rtvCount == null) {
                break missingId;
            }

            id = R.id.rtvPracticeAll;
            RadiusTextView rtvPracticeAll = (RadiusTextView) ViewBindings.findChildViewById(rootView, id);
            if (rtvPracticeAll == null) {
                break missingId;
            }

            id = R.id.rtvPronunGame;
            RadiusTextView rtvPronunGame = (RadiusTextView) ViewBindings.findChildViewById(rootView, id);
            if (rtvPronunGame == null) {
                break missingId;
            }

            id = R.id.rv;
            RecyclerView rv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all eight lookups have succeeded; the cast of rootView throws
            // ClassCastException if the root is not a ConstraintLayout.
            return new FmPinyinPracticeBinding((ConstraintLayout) rootView, chart1,
                    llAverageScore, llTop, rtvCount, rtvPracticeAll, rtvPronunGame, rv, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FmPinyinPracticeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FmPinyinPracticeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root itself; attaching happens below only when
        // requested, so a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.fm_pinyin_practice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
