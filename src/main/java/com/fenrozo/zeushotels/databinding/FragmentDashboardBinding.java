/*
 * Holds typed references to the views of the fragment_dashboard layout, so callers do not have to
 * look them up one by one. A caller gets an instance from inflate, which builds the view tree from
 * that layout and passes its root to bind, or calls bind directly on a tree it already has. bind
 * finds each required view by ID in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find, so a returned binding never holds a null field. The layout's root must
 * be a SwipeWidget, because getRoot and swipeRefresh both return that same object.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;
import com.fenrozo.zeushotels.other.SwipeWidget;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The layout's top view, cast to SwipeWidget in bind; getRoot returns it, and swipeRefresh holds
   * the same reference.
   */
  @NonNull
  private final SwipeWidget rootView;

  @NonNull
  public final TextView adDField;

  @NonNull
  public final TextView adField;

  @NonNull
  public final TextView bDField;

  @NonNull
  public final TextView bField;

  @NonNull
  public final ImageView barcodeCommitter;

  @NonNull
  public final ImageView barcodeHolder;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView cardIconHolder;

  @NonNull
  public final RecyclerView dashboardRv;

  @NonNull
  public final TextView ddDField;

  @NonNull
  public final TextView ddField;

  @NonNull
  public final TextView headlineField;

  @NonNull
  public final TextView hotelField;

  @NonNull
  public final TextView lnDField;

  @NonNull
  public final TextView lnField;

  @NonNull
  public final ImageView logoHolder;

  @NonNull
  public final TextView rcDField;

  @NonNull
  public final TextView rcField;

  @NonNull
  public final TextView rnDField;

  @NonNull
  public final TextView rnField;

  @NonNull
  public final TextView rtDField;

  @NonNull
  public final TextView rtField;

  /**
   * Not found by ID: bind assigns the root view itself, so this field and getRoot always return
   * the same SwipeWidget.
   */
  @NonNull
  public final SwipeWidget swipeRefresh;

  /**
   * Private so that instances only come from bind, which has checked every view argument against
   * null before calling it.
   */
  private FragmentDashboardBinding(@NonNull SwipeWidget rootView, @NonNull TextView adDField,
      @NonNull TextView adField, @NonNull TextView bDField, @NonNull TextView bField,
      @NonNull ImageView barcodeCommitter, @NonNull ImageView barcodeHolder,
      @NonNull ConstraintLayout cardContainer, @NonNull ImageView cardIconHolder,
      @NonNull RecyclerView dashboardRv, @NonNull TextView ddDField, @NonNull TextView ddField,
      @NonNull TextView headlineField, @NonNull TextView hotelField, @NonNull TextView lnDField,
      @NonNull TextView lnField, @NonNull ImageView logoHolder, @NonNull TextView rcDField,
      @NonNull TextView rcField, @NonNull TextView rnDField, @NonNull TextView rnField,
      @NonNull TextView rtDField, @NonNull TextView rtField, @NonNull SwipeWidget swipeRefresh) {
    this.rootView = rootView;
    this.adDField = adDField;
    this.adField = adField;
    this.bDField = bDField;
    this.bField = bField;
    this.barcodeCommitter = barcodeCommitter;
    this.barcodeHolder = barcodeHolder;
    this.cardContainer = cardContainer;
    this.cardIconHolder = cardIconHolder;
    this.dashboardRv = dashboardRv;
    this.ddDField = ddDField;
    this.ddField = ddField;
    this.headlineField = headlineField;
    this.hotelField = hotelField;
    this.lnDField = lnDField;
    this.lnField = lnField;
    this.logoHolder = logoHolder;
    this.rcDField = rcDField;
    this.rcField = rcField;
    this.rnDField = rnDField;
    this.rnField = rnField;
    this.rtDField = rtDField;
    this.rtField = rtField;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeWidget getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): the tree is built without a parent, so its root
   * gets no layout params from a container and is not attached anywhere.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it directly.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // parent, which is what bind needs; parent is still passed so the root gets layout params
    // suited to that container before it is optionally added below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of an inflated fragment_dashboard tree. A root of another class fails with
   * ClassCastException at the SwipeWidget cast, and any missing view ends in the throw after the
   * labeled block.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID in id and then searches rootView and its descendants. A null result
    // breaks out of this block with id still holding the ID that failed, so the message below
    // names the first missing view in this order. For example, if dd_field is absent but all
    // earlier views exist, ddField and the later views are never looked up, and the error names
    // dd_field.
    missingId: {
      id = R.id.ad_d_field;
      TextView adDField = rootView.findViewById(id);
      if (adDField == null) {
        break missingId;
      }

      id = R.id.ad_field;
      TextView adField = rootView.findViewById(id);
      if (adField == null) {
        break missingId;
      }

      id = R.id.b_d_field;
      TextView bDField = rootView.findViewById(id);
      if (bDField == null) {
        break missingId;
      }

      id = R.id.b_field;
      TextView bField = rootView.findViewById(id);
      if (bField == null) {
        break missingId;
      }

      id = R.id.barcode_committer;
      ImageView barcodeCommitter = rootView.findViewById(id);
      if (barcodeCommitter == null) {
        break missingId;
      }

      id = R.id.barcode_holder;
      ImageView barcodeHolder = rootView.findViewById(id);
      if (barcodeHolder == null) {
        break missingId;
      }

      id = R.id.card_container;
      ConstraintLayout cardContainer = rootView.findViewById(id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.card_icon_holder;
      ImageView cardIconHolder = rootView.findViewById(id);
      if (cardIconHolder == null) {
        break missingId;
      }

      id = R.id.dashboard_rv;
      RecyclerView dashboardRv = rootView.findViewById(id);
      if (dashboardRv == null) {
        break missingId;
      }

      id = R.id.dd_d_field;
      TextView ddDField = rootView.findViewById(id);
      if (ddDField == null) {
        break missingId;
      }

      id = R.id.dd_field;
      TextView ddField = rootView.findViewById(id);
      if (ddField == null) {
        break missingId;
      }

      id = R.id.headline_field;
      TextView headlineField = rootView.findViewById(id);
      if (headlineField == null) {
        break missingId;
      }

      id = R.id.hotel_field;
      TextView hotelField = rootView.findViewById(id);
      if (hotelField == null) {
        break missingId;
      }

      id = R.id.ln_d_field;
      TextView lnDField = rootView.findViewById(id);
      if (lnDField == null) {
        break missingId;
      }

      id = R.id.ln_field;
      TextView lnField = rootView.findViewById(id);
      if (lnField == null) {
        break missingId;
      }

      id = R.id.logo_holder;
      ImageView logoHolder = rootView.findViewById(id);
      if (logoHolder == null) {
        break missingId;
      }

      id = R.id.rc_d_field;
      TextView rcDField = rootView.findViewById(id);
      if (rcDField == null) {
        break missingId;
      }

      id = R.id.rc_field;
      TextView rcField = rootView.findViewById(id);
      if (rcField == null) {
        break missingId;
      }

      id = R.id.rn_d_field;
      TextView rnDField = rootView.findViewById(id);
      if (rnDField == null) {
        break missingId;
      }

      id = R.id.rn_field;
      TextView rnField = rootView.findViewById(id);
      if (rnField == null) {
        break missingId;
      }

      id = R.id.rt_d_field;
      TextView rtDField = rootView.findViewById(id);
      if (rtDField == null) {
        break missingId;
      }

      id = R.id.rt_field;
      TextView rtField = rootView.findViewById(id);
      if (rtField == null) {
        break missingId;
      }

      // The root itself is the swipe widget, so it is cast rather than searched for; this cast and
      // the one in the constructor call below throw ClassCastException if the root is another
      // type.
      SwipeWidget swipeRefresh = (SwipeWidget) rootView;

      return new FragmentDashboardBinding((SwipeWidget) rootView, adDField, adField, bDField,
          bField, barcodeCommitter, barcodeHolder, cardContainer, cardIconHolder, dashboardRv,
          ddDField, ddField, headlineField, hotelField, lnDField, lnField, logoHolder, rcDField,
          rcField, rnDField, rnField, rtDField, rtField, swipeRefresh);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry, so
    // the error points to the layout entry instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
