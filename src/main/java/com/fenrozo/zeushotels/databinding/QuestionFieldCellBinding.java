/*
 * Gives typed access to the description label and the TextField of the question_field_cell layout.
 * Inflation funnels into bind. bind looks up the label first and then the field, and throws an
 * error that names the first id it cannot find. The references are final, so a binding stays tied
 * to the one tree it was built from.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;
import com.fenrozo.zeuskit.ui.views.TextField;

/** A view binding type for {@link R.layout#question_field_cell} */
public final class QuestionFieldCellBinding implements ViewBinding
{
    /**
     * The layout's root, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionField;

    @NonNull
    public final TextField textField;

    private QuestionFieldCellBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView descriptionField,
            @NonNull final TextField textField
    )
    {
        this.rootView = rootView;
        this.descriptionField = descriptionField;
        this.textField = textField;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static QuestionFieldCellBinding inflate(
            @NonNull final LayoutInflater inflater
    )
    {
        // Shorthand for inflating without a parent and without attaching. The caller places the
        // returned root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionFieldCellBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // Passing false here keeps the new root as the value this method works with. When
        // attachToParent is set, the root is added by hand, and that requires a non-null parent.
        final View root = inflater.inflate(R.layout.question_field_cell, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionFieldCellBinding bind(
            @NonNull final View rootView
    )
    {
        int id;
        // Each branch breaks out while id still holds the id just searched for, and that id is
        // what the error message reports.
        missingId:
        {
            id = R.id.description_field;
            TextView descriptionField = rootView.findViewById(id);
            if (descriptionField == null)
            {
                break missingId;
            }

            id = R.id.text_field;
            TextField textField = rootView.findViewById(id);
            if (textField == null)
            {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new QuestionFieldCellBinding(
                    (ConstraintLayout) rootView,
                    descriptionField,
                    textField
            );
        }
        // The full resource name of the missing id goes into the message, so it points at the
        // layout entry to correct.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
