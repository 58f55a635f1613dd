/*
 * Binds the surveys_cell layout, a ConstraintLayout root with one description text view. Both
 * inflate overloads call bind. bind finds that view or throws a NullPointerException carrying its
 * resource name. The reference is final and fixed at construction.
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

/** A view binding type for {@link R.layout#surveys_cell} */
public final class SurveysCellBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The only view this binding resolves. bind fails if the layout lacks it.
     */
    @NonNull
    public final TextView descriptionField;

    private SurveysCellBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView descriptionField
    )
    {
        this.rootView = rootView;
        this.descriptionField = descriptionField;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static SurveysCellBinding inflate(
            @NonNull final LayoutInflater inflater
    )
    {
        // Detached inflation. The returned root is not yet in any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SurveysCellBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // Inflates without attaching so that root is the new view. The manual add below needs a
        // non-null parent whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.surveys_cell, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurveysCellBinding bind(
            @NonNull final View rootView
    )
    {
        int id;
        // The labeled block gives a failed lookup one exit, with id left on the id that was
        // searched for.
        missingId:
        {
            id = R.id.description_field;
            TextView descriptionField = rootView.findViewById(id);
            if (descriptionField == null)
            {
                break missingId;
            }

            // Casts the root to ConstraintLayout. Any other type throws ClassCastException.
            return new SurveysCellBinding(
                    (ConstraintLayout) rootView,
                    descriptionField
            );
        }
        // For example, an absent description_field is reported by its resource name, not by its
        // numeric id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
