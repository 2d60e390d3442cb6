/*
 * Binds a list of CategoryItem objects into cards in a RecyclerView. onCreateViewHolder inflates a
 * card layout and wraps it in CategoryViewHolder, whose constructor attaches the adapter's current
 * click listener to the card; onBindViewHolder then copies the item's header, image resource and
 * open layout id onto that card. A listener set with setClickListener only reaches holders created
 * after the call.
 */
package ru.vallelia.torvevan.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import ru.vallelia.geometrycalc.R;
import ru.vallelia.torvevan.models.CategoryItem;
import ru.vallelia.torvevan.views.ImageWithTextView;

public final class CategoryAdapter extends BaseItemAdapter<CategoryItem> {

    private View.OnClickListener clickListener;

    public CategoryAdapter(List<CategoryItem> items) {
        super(items);
        Intrinsics.checkParameterIsNotNull(items, "items");
    }

    /**
     * Call before the list creates its view holders, since each holder reads the listener once in
     * its constructor; cards already created keep the old listener.
     */
    public final void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * создаем вью, для элемента списка
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layoutId = R.layout.geometry_category_item;
        View v1 = inflater.inflate(layoutId, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(v1, "v");
        return new CategoryViewHolder(v1);
    }

    /**
     * взяли из списка объект категории(item) и положили в его вью в холдере
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        CategoryItem item = this.getItems().get(position);
        // If the holder or its root view is not an ImageWithTextView card, card is null and the
        // item is silently left unbound.
        CategoryViewHolder viewHolder = (CategoryViewHolder) (!(holder instanceof CategoryViewHolder) ? null : holder);
        ImageWithTextView card = viewHolder != null ? viewHolder.getCard() : null;
        if (card != null) {
            card.setHeader(item.getHeader());
        }

        if (card != null) {
            card.setImageResource(item.getImageResId());
        }

        if (card != null) {
            card.setOpenLayoutId(item.getOpenLayoutId());
        }

    }

    public final View.OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder {

        private ImageWithTextView card;

        public CategoryViewHolder(final View viewItem) {
            super(viewItem);
            Intrinsics.checkParameterIsNotNull(viewItem, "viewItem");
            // The inflated root view itself must be the card; any other view type leaves card null
            // and gets no listener.
            this.card = (ImageWithTextView) (!(viewItem instanceof ImageWithTextView) ? null : viewItem);
            ImageWithTextView card = this.card;
            if (card != null) {
                card.setOnClickListener(CategoryAdapter.this.getClickListener());
            }
        }

        public final ImageWithTextView getCard() {
            return this.card;
        }
    }
}
