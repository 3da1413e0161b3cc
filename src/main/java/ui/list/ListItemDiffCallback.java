/*
 * Tells DiffUtil which ListItems are the same row, by id, and whether their contents changed, by
 * full ListItem equality. Example: an item whose selected flag goes from false to true keeps its
 * id, so it is reported as the same item with changed contents and is updated rather than removed
 * and inserted.
 */
package ui.list;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * areContentsTheSame delegates to contentsEqual and areItemsTheSame delegates to idsEqual.
 */
public final class ListItemDiffCallback extends DiffUtil.ItemCallback {
	@Override
	public boolean areContentsTheSame(Object oldItem, Object newItem) {
		return contentsEqual((ListItem) oldItem, (ListItem) newItem);
	}

	@Override
	public boolean areItemsTheSame(Object oldItem, Object newItem) {
		return idsEqual((ListItem) oldItem, (ListItem) newItem);
	}

	public boolean contentsEqual(ListItem oldItem, ListItem newItem) {
		Intrinsics.checkNotNullParameter(oldItem, "oldItem");
		Intrinsics.checkNotNullParameter(newItem, "newItem");
		return Intrinsics.areEqual(oldItem, newItem);
	}

	public boolean idsEqual(ListItem oldItem, ListItem newItem) {
		Intrinsics.checkNotNullParameter(oldItem, "oldItem");
		Intrinsics.checkNotNullParameter(newItem, "newItem");
		return oldItem.getId() == newItem.getId();
	}
}
