/*
 * Binds the views of the act_dict_book_menus layout, which this class inflates, to typed fields.
 * bind casts the root to ConstraintLayout and keeps it as both rootLayout and parentLayout. It
 * then resolves the two RecyclerViews and the subtitle text by ID. A missing one stops the lookups
 * and raises a NullPointerException naming it.
 */
package top.melmenix.dictation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import top.melmenix.dictation.R;

/**
  * @describe act_dict_book_menus 布局的视图绑定类
  *
  */
public final class ActVelraRelMenusBinding implements ViewBinding {

    /**
      * 根布局
      */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Same object as rootLayout.
     */
    @NonNull
    public final ConstraintLayout parentLayout;

    @NonNull
    public final RecyclerView menuList;

    @NonNull
    public final RecyclerView bookList;

    @NonNull
    public final TextView subTitleText;

    public ActVelraRelMenusBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clParent, @NonNull RecyclerView rv,
            @NonNull RecyclerView rvBooks, @NonNull TextView tvSubTitle) {
        this.rootLayout = rootView;
        this.parentLayout = clParent;
        this.menuList = rv;
        this.bookList = rvBooks;
        this.subTitleText = tvSubTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActVelraRelMenusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActVelraRelMenusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout inflated is act_dict_book_menus; parent supplies only layout params, and
        // attaching happens below when asked.
        View root = inflater.inflate(R.layout.act_dict_book_menus, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActVelraRelMenusBinding bind(@NonNull View rootView) {
        // The cast is unchecked, so a root that is not a ConstraintLayout throws
        // ClassCastException.
        ConstraintLayout clParent = (ConstraintLayout) rootView;

        int id;
        // Lookups run in the order rv, rvBooks, tvSubTitle; on a null result the block is left
        // with id still set to that view's ID.
        missingId: {
            id = R.id.rv;
            RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
            if (rv == null) {
                break missingId;
            }

            id = R.id.rvBooks;
            RecyclerView rvBooks = ViewBindings.findChildViewById(rootView, id);
            if (rvBooks == null) {
                break missingId;
            }

            id = R.id.tvSubTitle;
            TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubTitle == null) {
                break missingId;
            }

            return new ActVelraRelMenusBinding((ConstraintLayout) rootView, clParent, rv, rvBooks,
                    tvSubTitle);
        }
        // Example: if rvBooks is missing, rv was already found, id holds R.id.rvBooks, and its
        // resource name is put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
