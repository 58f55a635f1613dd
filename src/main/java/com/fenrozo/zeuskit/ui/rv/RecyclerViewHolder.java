package com.fenrozo.zeuskit.ui.rv;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrozo.zeuskit.ui.other.AdapterClickListener;

/**
 * A row of a {@link RecyclerAdapter} or {@link RecyclerListAdapter}. A click on the row, or on any view
 * the holder registers with {@code setOnClickListener(this)}, goes to the adapter's click listener
 * with the clicked view, the row's model and its position.
 */
public abstract class RecyclerViewHolder<T> extends RecyclerView.ViewHolder implements View.OnClickListener {

    private T model;

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    /** Shows {@code model} in the row. */
    public abstract void bind(@NonNull T model);

    void bindModel(T model) {
        this.model = model;
        bind(model);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        int position = getAbsoluteAdapterPosition();
        RecyclerView.Adapter<?> adapter = getBindingAdapter();
        if (model == null || position == RecyclerView.NO_POSITION || !(adapter instanceof ClickListenerOwner)) return;
        AdapterClickListener<T> listener = ((ClickListenerOwner<T>) adapter).getAdapterClickListener();
        if (listener != null) listener.onClick(view, model, position);
    }
}
