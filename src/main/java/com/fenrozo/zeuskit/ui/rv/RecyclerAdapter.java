/*
 * Base RecyclerView adapter: subclasses supply the layout and holder for each view type, and rows
 * bind through holder.bindModel. It holds the click listener and exposes it through
 * ClickListenerOwner for holders to report clicks to. The list is kept as given, not copied.
 */
package com.fenrozo.zeuskit.ui.rv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrozo.zeuskit.ui.other.AdapterClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of models: each row is the layout {@link #getResId} of the model's
 * {@link #getViewType}, held by {@link #getViewHolder}. Setting the data set redraws every row.
 */
public abstract class RecyclerAdapter<T, VH extends RecyclerViewHolder<T>> extends RecyclerView.Adapter<VH>
        implements ClickListenerOwner<T> {

    private List<T> dataSet = new ArrayList<>();
    private AdapterClickListener<T> adapterClickListener;

    @NonNull
    public abstract VH getViewHolder(@NonNull View view, int viewType);

    @LayoutRes
    public abstract int getResId(int viewType);

    /**
     * The default returns 0 for every model, so all rows share one layout until a subclass
     * overrides this.
     */
    public int getViewType(T model) {
        return 0;
    }

    @NonNull
    public List<T> getDataSet() {
        // Returns the live list; changing it without calling setDataSet or a notify method leaves
        // shown rows stale.
        return dataSet;
    }

    public void setDataSet(@NonNull List<T> dataSet) {
        this.dataSet = dataSet;
        // There is no diffing: every visible row is rebound, even if only one model changed.
        notifyDataSetChanged();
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
        // The value returned here comes back as viewType to getResId and getViewHolder. For
        // example, models returning 1 are inflated from getResId(1).
        return getViewType(dataSet.get(position));
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getResId(viewType), parent, false);
        return getViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        holder.bindModel(dataSet.get(position));
    }

    @Override
    public int getItemCount() {
        return dataSet.size();
    }
}
