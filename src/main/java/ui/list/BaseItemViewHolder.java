/*
 * Base for every row holder in the list: bind stores the item first, then sets the row's enabled
 * state and calls the subclass's bindViews, both of which read the item back, so that order
 * matters.
 */
package ui.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseItemViewHolder extends RecyclerView.ViewHolder {
	private ListItem item;

	public BaseItemViewHolder(View itemView) {
		super(itemView);
		Intrinsics.checkNotNullParameter(itemView, "itemView");
	}

	protected abstract void bindViews();

	public void bind(ListItem item) {
		this.item = item;
		itemView.setEnabled(isItemEnabled());
		bindViews();
	}

	protected final ListItem getItem() {
		return item;
	}

	protected final boolean isItemEnabled() {
		return item != null && item.isEnabled();
	}
}
