/*
 * Binds the spinner_cell layout, whose root is a RelativeLayout rather than a ConstraintLayout,
 * and exposes its one description text view. Inflation ends in bind, which throws an error naming
 * the id when that view is absent. getRoot returns the RelativeLayout type, so callers get that
 * type without casting.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

/** A view binding type for {@link R.layout#spinner_cell} */
public final class SpinnerCellBinding implements ViewBinding
{
    /**
     * Typed as RelativeLayout to match the layout's root, unlike the ConstraintLayout roots of the
     * other cells.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView descriptionField;

    private SpinnerCellBinding(
            @NonNull final RelativeLayout rootView,
            @NonNull final TextView descriptionField
    )
    {
        this.rootView = rootView;
        this.descriptionField = descriptionField;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static SpinnerCellBinding inflate(
            @NonNull final LayoutInflater inflater
    )
    {
        // Inflates detached. The caller must attach the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpinnerCellBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // Inflation never attaches, so root is the new view. A true attachToParent requires a
        // non-null parent for the addView below.
        final View root = inflater.inflate(R.layout.spinner_cell, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpinnerCellBinding bind(
            @NonNull final View rootView
    )
    {
        int id;
        // The labeled block routes a failed lookup to the error path, with id set to the view that
        // was searched for.
        missingId:
        {
            id = R.id.description_field;
            TextView descriptionField = rootView.findViewById(id);
            if (descriptionField == null)
            {
                break missingId;
            }

            // The root must be a RelativeLayout here. A ConstraintLayout or any other type throws
            // ClassCastException.
            return new SpinnerCellBinding(
                    (RelativeLayout) rootView,
                    descriptionField
            );
        }
        // Puts the resource name of description_field into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
