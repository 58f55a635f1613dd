/*
 * Feeds a RecyclerView from lists handed to submitList. Each row's view type comes from
 * getViewType, its layout from getResId(viewType) and its holder from getViewHolder. Binding goes
 * through the holder's bindModel, so the holder keeps the model for clicks. DiffUtil asks the
 * models themselves whether two entries are the same row and have the same contents. The click
 * listener is stored here, and the holder reads it through ClickListenerOwner only when a row is
 * clicked.
 */
package com.fenrozo.zeuskit.ui.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import com.fenrozo.zeuskit.ui.other.AdapterClickListener;

/**
 * A ListAdapter (lists given by {@code submitList}, rows updated by difference) over models that tell
 * their own sameness; rows as in {@link RecyclerAdapter}.
 */
public abstract class RecyclerListAdapter<T extends ListAdapterItem<T>, VH extends RecyclerViewHolder<T>>
        extends ListAdapter<T, VH> implements ClickListenerOwner<T> {

    /**
     * Read at click time, so a new listener applies to rows already shown without rebinding them;
     * while null, clicks are dropped.
     */
    private AdapterClickListener<T> adapterClickListener;

    public RecyclerListAdapter() {
        super(new ItemCallback<T>());
    }

    @NonNull
    public abstract VH getViewHolder(@NonNull View view, int viewType);

    @LayoutRes
    public abstract int getResId(int viewType);

    /**
     * With this default every row is type 0, so there is one layout, getResId(0). Override it to
     * mix layouts; the value returned reaches getResId and getViewHolder.
     */
    public int getViewType(T model) {
        return 0;
    }

    @Nullable
    @Override
    public AdapterClickListener<T> getAdapterClickListener() {
        return adapterClickListener;
    }

    public void setAdapterClickListener(@Nullable AdapterClickListener<T> adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(getItem(position));
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout params of the XML root apply, and attachToRoot is
        // false because the RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(getResId(viewType), parent, false);
        return getViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        // bindModel stores the model before calling bind. Calling bind directly would leave the
        // holder's model null or stale, and its clicks would be ignored or report the wrong model.
        holder.bindModel(getItem(position));
    }

    private static final class ItemCallback<T extends ListAdapterItem<T>> extends DiffUtil.ItemCallback<T> {
        @Override
        public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return oldItem.areItemsTheSame(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return oldItem.areContentsTheSame(newItem);
        }
    }
}
