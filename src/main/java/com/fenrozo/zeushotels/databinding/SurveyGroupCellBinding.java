/*
 * Binds the survey_group_cell layout, a ConstraintLayout root holding one RecyclerView. Inflation
 * goes through bind, which finds the list or throws an error naming its id. Nothing in this class
 * sets an adapter or layout manager on the list, so that setup falls to the code that uses the
 * binding.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

/** A view binding type for {@link R.layout#survey_group_cell} */
public final class SurveyGroupCellBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The cell's single bound view. The binding configures none of its behavior.
     */
    @NonNull
    public final RecyclerView recyclerView;

    private SurveyGroupCellBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final RecyclerView recyclerView
    )
    {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static SurveyGroupCellBinding inflate(
            @NonNull final LayoutInflater inflater
    )
    {
        // Inflates without a parent. The caller attaches the root and supplies its layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SurveyGroupCellBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // Attachment is kept out of inflation so root stays the new view. When attachToParent is
        // set, the root is added by hand, which needs a non-null parent.
        final View root = inflater.inflate(R.layout.survey_group_cell, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SurveyGroupCellBinding bind(
            @NonNull final View rootView
    )
    {
        int id;
        // A labeled block, so the single failed lookup breaks to the error path with id still
        // naming recycler_view.
        missingId:
        {
            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null)
            {
                break missingId;
            }

            // Requires a ConstraintLayout root, or the cast throws ClassCastException.
            return new SurveyGroupCellBinding(
                    (ConstraintLayout) rootView,
                    recyclerView
            );
        }
        // The resource name of the missing id, rather than its integer value, goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
