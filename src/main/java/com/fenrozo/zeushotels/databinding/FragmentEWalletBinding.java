/*
 * Gives typed access to the views of the fragment_e_wallet layout: headline text views, a
 * headlines container, a nested header binding, a RecyclerView, a reload Button and a SwipeWidget,
 * all under a ConstraintLayout root. inflate builds the view tree and passes its root to bind, and
 * bind can also be called on a tree that is already inflated. bind resolves each required ID in a
 * fixed order and throws a NullPointerException naming the first ID it cannot find, so a returned
 * instance never carries a null field.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;
import com.fenrozo.zeushotels.other.SwipeWidget;

public final class FragmentEWalletBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amountHeadline;

  /**
   * A binding for the included header subtree, made by HeaderLayoutBinding.bind, rather than the
   * raw header view.
   */
  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final ConstraintLayout headlinesContainer;

  @NonNull
  public final TextView itemDescriptionHeadline;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button reloadBtn;

  /**
   * Found by its swipe_refresh ID below the root, so it is a separate object from the
   * ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final SwipeWidget swipeRefresh;

  @NonNull
  public final TextView transactionDateHeadline;

  /**
   * Private so that instances only come from bind, after every view has been found.
   */
  private FragmentEWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amountHeadline, @NonNull HeaderLayoutBinding header,
      @NonNull ConstraintLayout headlinesContainer, @NonNull TextView itemDescriptionHeadline,
      @NonNull RecyclerView recyclerView, @NonNull Button reloadBtn,
      @NonNull SwipeWidget swipeRefresh, @NonNull TextView transactionDateHeadline) {
    this.rootView = rootView;
    this.amountHeadline = amountHeadline;
    this.header = header;
    this.headlinesContainer = headlinesContainer;
    this.itemDescriptionHeadline = itemDescriptionHeadline;
    this.recyclerView = recyclerView;
    this.reloadBtn = reloadBtn;
    this.swipeRefresh = swipeRefresh;
    this.transactionDateHeadline = transactionDateHeadline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent and without attaching it, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_e_wallet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEWalletBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup first stores its ID in id. When findViewById returns null, the break leaves
    // this block with that ID intact, so the error reports the first missing view in this order.
    // For example, it names recycler_view when amount_headline, header, headlines_container and
    // item_description_headline were all found.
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
      // The header view becomes a HeaderLayoutBinding before the later lookups run.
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

      id = R.id.reload_btn;
      Button reloadBtn = rootView.findViewById(id);
      if (reloadBtn == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeWidget swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.transaction_date_headline;
      TextView transactionDateHeadline = rootView.findViewById(id);
      if (transactionDateHeadline == null) {
        break missingId;
      }

      // Casting rootView requires the layout root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown, even though every lookup succeeded.
      return new FragmentEWalletBinding((ConstraintLayout) rootView, amountHeadline,
          binding_header, headlinesContainer, itemDescriptionHeadline, recyclerView, reloadBtn,
          swipeRefresh, transactionDateHeadline);
    }
    // getResourceName converts the numeric ID to its package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
