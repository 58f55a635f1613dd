/*
 * Binds the question_radio_cell layout: a description label, a RadioGroup, and two RadioButtons
 * for yes and no, all under a ConstraintLayout root. bind checks the ids in a fixed order:
 * description, no, group, yes. It stops at the first absent one, so a layout missing several of
 * these views reports only the earliest. Each lookup searches the whole root, so the binding
 * itself does not require the buttons to sit inside the group.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;

/** A view binding type for {@link R.layout#question_radio_cell} */
public final class QuestionRadioCellBinding implements ViewBinding
{
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView descriptionField;

    /**
     * Kept apart from radioGroup so callers can read or set this choice directly.
     */
    @NonNull
    public final RadioButton noButton;

    @NonNull
    public final RadioGroup radioGroup;

    /**
     * The counterpart of noButton. It is looked up last, so it is reported only when every other
     * view is present.
     */
    @NonNull
    public final RadioButton yesButton;

    private QuestionRadioCellBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final TextView descriptionField,
            @NonNull final RadioButton noButton,
            @NonNull final RadioGroup radioGroup,
            @NonNull final RadioButton yesButton
    )
    {
        this.rootView = rootView;
        this.descriptionField = descriptionField;
        this.noButton = noButton;
        this.radioGroup = radioGroup;
        this.yesButton = yesButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot()
    {
        return rootView;
    }

    @NonNull
    public static QuestionRadioCellBinding inflate(
            @NonNull final LayoutInflater inflater
    )
    {
        // Inflates detached, with no parent. The caller must add the root to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuestionRadioCellBinding inflate(
            @NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent,
            final boolean attachToParent
    )
    {
        // Never attaches during inflation. The manual addView below runs only when attachToParent
        // is true, and in that case parent must not be null.
        final View root = inflater.inflate(R.layout.question_radio_cell, parent, false);
        if (attachToParent)
        {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuestionRadioCellBinding bind(
            @NonNull final View rootView
    )
    {
        int id;
        // A labeled block, so every lookup can break to the single error path below. id records
        // which lookup failed.
        missingId:
        {
            id = R.id.description_field;
            TextView descriptionField = rootView.findViewById(id);
            if (descriptionField == null)
            {
                break missingId;
            }

            id = R.id.no_button;
            RadioButton noButton = rootView.findViewById(id);
            if (noButton == null)
            {
                break missingId;
            }

            id = R.id.radio_group;
            RadioGroup radioGroup = rootView.findViewById(id);
            if (radioGroup == null)
            {
                break missingId;
            }

            id = R.id.yes_button;
            RadioButton yesButton = rootView.findViewById(id);
            if (yesButton == null)
            {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, or it throws ClassCastException.
            return new QuestionRadioCellBinding(
                    (ConstraintLayout) rootView,
                    descriptionField,
                    noButton,
                    radioGroup,
                    yesButton
            );
        }
        // Example: if no_button is absent, id still equals R.id.no_button, and that id's resource
        // name is put into the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
