/*
 * Binds the service_cell layout: title, body, notes and link text views plus a separator, under a
 * ConstraintLayout root. bind resolves them in a fixed order: body, link, notes, separator, title.
 * It reports only the first id it cannot find, so with several views missing, fixing one may
 * reveal the next on a later run. Every field is final and public except the root, which is
 * reached through getRoot.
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

/** A view binding type for {@link R.layout#service_cell} */
public final class ServiceCellBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bodyField;

    @NonNull
    public final TextView linkField;

    @NonNull
    public final TextView notesField;

    /**
     * Looked up as a plain View, so any view type carrying this id satisfies the binding.
     */
    @NonNull
    public final View separatorView;

    /**
     * Resolved last, so it is reported missing only when the four views before it are all present.
     */
    @NonNull
    public final TextView titleField;

    private ServiceCellBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView bodyField,
            @NonNull final TextView linkField,
            @NonNull final TextView notesField,
            @NonNull final View separatorView,
            @NonNull final TextView titleField
    )
    {
        this.rootView = rootView;
        this.bodyField = bodyField;
        this.linkField = linkField;
        this.notesField = notesField;
        this.separatorView = separatorView;
        this.titleField = titleField;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ServiceCellBinding inflate(
            @NonNull final LayoutInflater inflater
    )
    {
        // Inflates with no parent and no attachment. Placing the root is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceCellBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // false keeps inflation from attaching. parent only informs layout params. If
        // attachToParent is true, parent must be non-null for the addView below.
        final View root = inflater.inflate(R.layout.service_cell, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceCellBinding bind(
            @NonNull final View rootView
    )
    {
        int id;
        // Each failed lookup breaks out with id still set to the id just tried, and that id feeds
        // the shared error path.
        missingId:
        {
            id = R.id.body_field;
            TextView bodyField = rootView.findViewById(id);
            if (bodyField == null)
            {
                break missingId;
            }

            id = R.id.link_field;
            TextView linkField = rootView.findViewById(id);
            if (linkField == null)
            {
                break missingId;
            }

            id = R.id.notes_field;
            TextView notesField = rootView.findViewById(id);
            if (notesField == null)
            {
                break missingId;
            }

            id = R.id.separator_view;
            View separatorView = rootView.findViewById(id);
            if (separatorView == null)
            {
                break missingId;
            }

            id = R.id.title_field;
            TextView titleField = rootView.findViewById(id);
            if (titleField == null)
            {
                break missingId;
            }

            // The cast expects a ConstraintLayout root. Any other type throws ClassCastException.
            return new ServiceCellBinding(
                    (ConstraintLayout) rootView,
                    bodyField,
                    linkField,
                    notesField,
                    separatorView,
                    titleField
            );
        }
        // Example: if notes_field is absent, the body and link lookups have already passed, and
        // the message carries the resource name of R.id.notes_field.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
