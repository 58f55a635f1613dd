/*
 * Holds typed references to the views of the pager_layout resource so callers do not repeat
 * lookups. Both inflate overloads end in bind. bind finds the description text, the header include
 * and the SwipeViewPager under a ConstraintLayout root, and stops at the first one it cannot find.
 * The header is wrapped in its own HeaderLayoutBinding, so its child views are reached through
 * that nested object instead of through this class.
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
import com.fenrozo.zeuskit.ui.views.SwipeViewPager;

/** A view binding type for {@link R.layout#pager_layout} */
public final class PagerLayoutBinding implements ViewBinding
{
    /**
     * Root of the bound tree. It is private and exposed only through getRoot, which returns the
     * ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionField;

    /**
     * A nested binding rather than a raw View, so callers get typed access to the header's
     * children.
     */
    @NonNull
    public final HeaderLayoutBinding header;

    @NonNull
    public final SwipeViewPager viewPager;

    private PagerLayoutBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView descriptionField,
            @NonNull final HeaderLayoutBinding header,
            @NonNull final SwipeViewPager viewPager
    )
    {
        this.rootView = rootView;
        this.descriptionField = descriptionField;
        this.header = header;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static PagerLayoutBinding inflate(
            @NonNull final LayoutInflater inflater
    )
    {
        // Inflates without a container. The returned root gets no layout params from a parent, so
        // whoever adds it must size it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PagerLayoutBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // The inflater is told never to attach, but it is still given parent so it can build
        // fitting layout params. Attaching by hand below keeps root as the returned view. A true
        // attachToParent needs a non-null parent, or addView throws.
        final View root = inflater.inflate(R.layout.pager_layout, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PagerLayoutBinding bind(
            @NonNull final View rootView
    )
    {
        int id;
        // The labeled block gives every failed lookup one shared error path. id is reassigned
        // before each lookup so that, after a break, it names the view that was not found.
        missingId:
        {
            id = R.id.description_field;
            TextView descriptionField = rootView.findViewById(id);
            if (descriptionField == null)
            {
                break missingId;
            }

            id = R.id.header;
            View header = rootView.findViewById(id);
            if (header == null)
            {
                break missingId;
            }
            HeaderLayoutBinding headerLayoutBinding = HeaderLayoutBinding.bind(header);

            id = R.id.view_pager;
            SwipeViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null)
            {
                break missingId;
            }

            // Assumes the layout root is a ConstraintLayout. Binding a view of any other type
            // throws ClassCastException.
            return new PagerLayoutBinding(
                    (ConstraintLayout) rootView,
                    descriptionField,
                    headerLayoutBinding,
                    viewPager
            );
        }
        // Turns the numeric id into its resource name. For example, a missing pager is reported by
        // the name of R.id.view_pager rather than by a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
