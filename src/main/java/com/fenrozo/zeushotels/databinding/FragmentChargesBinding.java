/*
 * Gives typed access to the views of the fragment_charges layout: three headline texts and a total
 * text, a constraint container, a RecyclerView, a SwipeWidget and a nested header binding. The
 * inflate methods create the tree and pass its root to bind, and bind may also be called on a tree
 * from elsewhere. bind looks each view up by id below the given root and either builds the
 * instance through the private constructor or throws naming the first missing id.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;
import com.fenrozo.zeushotels.other.SwipeWidget;

/**
 * Instances exist only through bind, so each view field refers to a view found in the bound tree.
 */
public final class FragmentChargesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountHeadline;

  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ConstraintLayout headlinesContainer;

  @NonNull
  public final TextView itemDescriptionHeadline;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as SwipeWidget; if the view with id swipe_refresh has another class, the assignment in
   * bind throws ClassCastException rather than reporting a missing id.
   */
  @NonNull
  public final SwipeWidget swipeRefresh;

  @NonNull
  public final TextView totalField;

  @NonNull
  public final TextView transactionDateHeadline;

  private FragmentChargesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountHeadline, @NonNull HeaderLayoutBinding header,
      @NonNull ConstraintLayout headlinesContainer, @NonNull TextView itemDescriptionHeadline,
      @NonNull RecyclerView recyclerView, @NonNull SwipeWidget swipeRefresh,
      @NonNull TextView totalField, @NonNull TextView transactionDateHeadline) {
    this.rootView = rootView;
    this.amountHeadline = amountHeadline;
    this.header = header;
    this.headlinesContainer = headlinesContainer;
    this.itemDescriptionHeadline = itemDescriptionHeadline;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.totalField = totalField;
    this.transactionDateHeadline = transactionDateHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChargesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChargesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below so the returned root is the layout's own view, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_charges, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChargesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If amount_headline and recycler_view are both missing, only amount_headline is named, since
    // the checks stop at the first failure.
    missingId: {
      id = R.id.amount_headline;
      TextView amountHeadline = rootView.findViewById(id);
      if (amountHeadline == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      // The header is bound as soon as it is found, so anything HeaderLayoutBinding.bind throws
      // propagates from here, ahead of the checks for later ids.
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.headlines_container;
      ConstraintLayout headlinesContainer = rootView.findViewById(id);
      if (headlinesContainer == null) {
        break missingId;
      }

      id = R.id.item_description_headline;
      TextView itemDescriptionHeadline = rootView.findViewById(id);
      if (itemDescriptionHeadline == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeWidget swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.total_field;
      TextView totalField = rootView.findViewById(id);
      if (totalField == null) {
        break missingId;
      }

      id = R.id.transaction_date_headline;
      TextView transactionDateHeadline = rootView.findViewById(id);
      if (transactionDateHeadline == null) {
        break missingId;
      }

      return new FragmentChargesBinding((ConstraintLayout) rootView, amountHeadline,
          binding_header, headlinesContainer, itemDescriptionHeadline, recyclerView, swipeRefresh,
          totalField, transactionDateHeadline);
    }
    // Turns the numeric id back into a readable name, ending in :id/total_field when that view is
    // the one missing, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
