/*
 * Keeps the item list passed in; the item count is its current size and subclasses read entries
 * through getItems.
 */
package ru.vallelia.torvevan.adapters;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Базовый класс для адаптеров. Сохраняет список объектов, для отображения
 */
public abstract class BaseItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<? extends T> items;

    public BaseItemAdapter(List<? extends T> items) {
        super();
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Unchecked cast of the wildcard list to List<T>; the stored list itself is returned, not a
     * copy.
     */
    protected final List<T> getItems() {
        return (List<T>) this.items;
    }
}
