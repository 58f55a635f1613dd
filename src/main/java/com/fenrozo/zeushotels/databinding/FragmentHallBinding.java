/*
 * Binds the hall screen layout, whose root is a ScrollView, to sixteen typed fields: buttons, text
 * views, a progress bar, a spinner, an edit field, an inner FocusableConstraintLayout and a nested
 * header binding. Inflation and direct binding both end in bind, which checks the children one by
 * one in a fixed order. It builds the object only when all sixteen are present. The fields are
 * public and final, so callers use the views directly but cannot replace them after construction.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;
import com.fenrozo.zeuskit.ui.views.FocusableConstraintLayout;

public final class FragmentHallBinding implements ViewBinding {
  /**
   * The root is a ScrollView here, so getRoot returns that type rather than the inner container.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button bookBtn;

  @NonNull
  public final Button checkInBtn;

  @NonNull
  public final TextView checkInDescriptionField;

  @NonNull
  public final TextView checkInHeadlineField;

  /**
   * Unlike the root, this child is a FocusableConstraintLayout found by id like any other child
   * rather than cast from the root.
   */
  @NonNull
  public final FocusableConstraintLayout container;

  /**
   * A nested binding built from the header child, so its views are reached through this object
   * rather than as fields of this class.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final TextView infoField;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView loginDescriptionField;

  @NonNull
  public final TextView loginHeadlineField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView reservationDescriptionField;

  @NonNull
  public final TextView reservationHeadlineField;

  @NonNull
  public final Spinner reservationsField;

  @NonNull
  public final TextView secondHeadlineField;

  @NonNull
  public final EditText userIdField;

  /**
   * The parameter order matches the argument order in bind; adding or removing a view means
   * changing the field list, this signature, the assignments, the lookup sequence and that call
   * together.
   */
  private FragmentHallBinding(@NonNull ScrollView rootView, @NonNull Button bookBtn,
      @NonNull Button checkInBtn, @NonNull TextView checkInDescriptionField,
      @NonNull TextView checkInHeadlineField, @NonNull FocusableConstraintLayout container,
      @NonNull HeaderLayoutBinding header, @NonNull TextView infoField, @NonNull Button loginBtn,
      @NonNull TextView loginDescriptionField, @NonNull TextView loginHeadlineField,
      @NonNull ProgressBar progressBar, @NonNull TextView reservationDescriptionField,
      @NonNull TextView reservationHeadlineField, @NonNull Spinner reservationsField,
      @NonNull TextView secondHeadlineField, @NonNull EditText userIdField) {
    this.rootView = rootView;
    this.bookBtn = bookBtn;
    this.checkInBtn = checkInBtn;
    this.checkInDescriptionField = checkInDescriptionField;
    this.checkInHeadlineField = checkInHeadlineField;
    this.container = container;
    this.header = header;
    this.infoField = infoField;
    this.loginBtn = loginBtn;
    this.loginDescriptionField = loginDescriptionField;
    this.loginHeadlineField = loginHeadlineField;
    this.progressBar = progressBar;
    this.reservationDescriptionField = reservationDescriptionField;
    this.reservationHeadlineField = reservationHeadlineField;
    this.reservationsField = reservationsField;
    this.secondHeadlineField = secondHeadlineField;
    this.userIdField = userIdField;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; parent only supplies layout params, and attaching is
    // left to the addView call below.
    View root = inflater.inflate(R.layout.fragment_hall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records its id before searching and breaks on null, so the first missing view
    // decides the message. For example, if book_btn and check_in_btn are found but
    // check_in_description_field is not, the block exits on the third check with id holding
    // R.id.check_in_description_field, and the later thirteen views are never searched.
    missingId: {
      id = R.id.book_btn;
      Button bookBtn = rootView.findViewById(id);
      if (bookBtn == null) {
        break missingId;
      }

      id = R.id.check_in_btn;
      Button checkInBtn = rootView.findViewById(id);
      if (checkInBtn == null) {
        break missingId;
      }

      id = R.id.check_in_description_field;
      TextView checkInDescriptionField = rootView.findViewById(id);
      if (checkInDescriptionField == null) {
        break missingId;
      }

      id = R.id.check_in_headline_field;
      TextView checkInHeadlineField = rootView.findViewById(id);
      if (checkInHeadlineField == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, so container can sit at any depth
      // below the ScrollView.
      id = R.id.container;
      FocusableConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header binding is built here, before the info, login and reservation lookups that
      // follow.
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.info_field;
      TextView infoField = rootView.findViewById(id);
      if (infoField == null) {
        break missingId;
      }

      id = R.id.login_btn;
      Button loginBtn = rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_description_field;
      TextView loginDescriptionField = rootView.findViewById(id);
      if (loginDescriptionField == null) {
        break missingId;
      }

      id = R.id.login_headline_field;
      TextView loginHeadlineField = rootView.findViewById(id);
      if (loginHeadlineField == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reservation_description_field;
      TextView reservationDescriptionField = rootView.findViewById(id);
      if (reservationDescriptionField == null) {
        break missingId;
      }

      id = R.id.reservation_headline_field;
      TextView reservationHeadlineField = rootView.findViewById(id);
      if (reservationHeadlineField == null) {
        break missingId;
      }

      id = R.id.reservations_field;
      Spinner reservationsField = rootView.findViewById(id);
      if (reservationsField == null) {
        break missingId;
      }

      id = R.id.second_headline_field;
      TextView secondHeadlineField = rootView.findViewById(id);
      if (secondHeadlineField == null) {
        break missingId;
      }

      id = R.id.user_id_field;
      EditText userIdField = rootView.findViewById(id);
      if (userIdField == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ScrollView; the same rootView is what getRoot
      // returns later.
      return new FragmentHallBinding((ScrollView) rootView, bookBtn, checkInBtn,
          checkInDescriptionField, checkInHeadlineField, container, binding_header, infoField,
          loginBtn, loginDescriptionField, loginHeadlineField, progressBar,
          reservationDescriptionField, reservationHeadlineField, reservationsField,
          secondHeadlineField, userIdField);
    }
    // Only reached via break missingId, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
