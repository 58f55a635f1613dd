/*
 * Binds the toast_message_layout, exposing the message text view and the layout's root. The root
 * is exposed twice: toastRoot and rootView are the same ConstraintLayout object, because the root
 * itself carries that id. As a result, bind only has to look up the message view, and it throws an
 * error naming that id if the view is missing.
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

/** A view binding type for {@link R.layout#toast_message_layout} */
public final class ToastMessageLayoutBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView toastMessage;

    /**
     * The same object as rootView. Changes made through either reference affect one view.
     */
    @NonNull
    public final ConstraintLayout toastRoot;

    private ToastMessageLayoutBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView toastMessage,
            @NonNull final ConstraintLayout toastRoot
    )
    {
        this.rootView = rootView;
        this.toastMessage = toastMessage;
        this.toastRoot = toastRoot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static ToastMessageLayoutBinding inflate(
            @NonNull final LayoutInflater inflater
    )
    {
        // Inflates with no parent. The caller decides where the toast view is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToastMessageLayoutBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // Never attaches during inflation. If attachToParent is true, parent must be non-null for
        // the addView below.
        final View root = inflater.inflate(R.layout.toast_message_layout, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToastMessageLayoutBinding bind(
            @NonNull final View rootView
    )
    {
        int id;
        // The only lookup is toast_message. toastRoot needs none, because it is the root that bind
        // already holds.
        missingId:
        {
            id = R.id.toast_message;
            TextView toastMessage = rootView.findViewById(id);
            if (toastMessage == null)
            {
                break missingId;
            }

            // rootView is cast twice, once for the private root and once for toastRoot. A root
            // that is not a ConstraintLayout throws ClassCastException here.
            return new ToastMessageLayoutBinding(
                    (ConstraintLayout) rootView,
                    toastMessage,
                    (ConstraintLayout) rootView
            );
        }
        // Resolves the id of toast_message to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
