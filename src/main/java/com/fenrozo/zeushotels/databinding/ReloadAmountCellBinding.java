/*
 * Binds the reload_amount_cell layout, a ConstraintLayout root holding a single button. Inflation
 * goes through bind, which finds the button or throws an error naming its id.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

/** A view binding type for {@link R.layout#reload_amount_cell} */
public final class ReloadAmountCellBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The cell's only bound view. bind fails if it is absent.
     */
    @NonNull
    public final Button amountBtn;

    private ReloadAmountCellBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final Button amountBtn
    )
    {
        this.rootView = rootView;
        this.amountBtn = amountBtn;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ReloadAmountCellBinding inflate(
            @NonNull final LayoutInflater inflater
    )
    {
        // Detached inflation. The caller must attach the root and give it layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReloadAmountCellBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // Inflates without attaching, so root stays the new view. The manual add below runs only
        // for attachToParent true, and in that case parent must be non-null.
        final View root = inflater.inflate(R.layout.reload_amount_cell, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReloadAmountCellBinding bind(
            @NonNull final View rootView
    )
    {
        int id;
        // Even with one lookup, the labeled block keeps the same break-to-error structure, with id
        // naming what was searched for.
        missingId:
        {
            id = R.id.amount_btn;
            Button amountBtn = rootView.findViewById(id);
            if (amountBtn == null)
            {
                break missingId;
            }

            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new ReloadAmountCellBinding(
                    (ConstraintLayout) rootView,
                    amountBtn
            );
        }
        // Resolves the id of amount_btn to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
