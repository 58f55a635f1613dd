/*
 * Gives typed access to the views of the fragment_chat layout: a bottom ConstraintLayout, a
 * PagingRecyclerView, a message EditText, an ImageView send button and a nested header binding.
 * Either inflate method ends in bind, which resolves each id under the root and builds the
 * instance through the private constructor, or throws with the name of the first missing id.
 */
package com.fenrozo.zeushotels.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrozo.zeushotels.R;
import com.fenrozo.zeuskit.ui.rv.PagingRecyclerView;

/**
 * Holds only final references, filled once by bind through the private constructor.
 */
public final class FragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomContainer;

  /**
   * Declared as PagingRecyclerView; a view with id chat_rv of a different class makes bind throw
   * ClassCastException instead of reporting it missing.
   */
  @NonNull
  public final PagingRecyclerView chatRv;

  @NonNull
  public final HeaderLayoutBinding header;

  @NonNull
  public final EditText messageField;

  @NonNull
  public final ImageView sendBtn;

  private FragmentChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomContainer, @NonNull PagingRecyclerView chatRv,
      @NonNull HeaderLayoutBinding header, @NonNull EditText messageField,
      @NonNull ImageView sendBtn) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.chatRv = chatRv;
    this.header = header;
    this.messageField = messageField;
    this.sendBtn = sendBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params; attachment happens separately so the inflated
    // root, not the parent, goes to bind.
    View root = inflater.inflate(R.layout.fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChatBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order of checks is bottom_container, chat_rv, header, message_field, send_btn; with chat_rv
    // and send_btn both absent, the message names chat_rv.
    missingId: {
      id = R.id.bottom_container;
      ConstraintLayout bottomContainer = rootView.findViewById(id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.chat_rv;
      PagingRecyclerView chatRv = rootView.findViewById(id);
      if (chatRv == null) {
        break missingId;
      }

      id = R.id.header;
      View header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }
      HeaderLayoutBinding binding_header = HeaderLayoutBinding.bind(header);

      id = R.id.message_field;
      EditText messageField = rootView.findViewById(id);
      if (messageField == null) {
        break missingId;
      }

      id = R.id.send_btn;
      ImageView sendBtn = rootView.findViewById(id);
      if (sendBtn == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all five lookups passed; another root type
      // throws ClassCastException.
      return new FragmentChatBinding((ConstraintLayout) rootView, bottomContainer, chatRv,
          binding_header, messageField, sendBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
