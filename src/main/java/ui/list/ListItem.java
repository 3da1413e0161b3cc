/*
 * Data for one list row, with equality over all nine fields so DiffUtil can tell changed rows
 * apart. The plain constructor and copy reject a null title. The mask constructor and
 * copyWithDefaults choose per field between the given argument and a default or the original's
 * value, with bit 1 for id up to bit 256 for drawableResourceId in declaration order. selected is
 * the only field with a setter, which the checkable holders use to record toggles.
 */
package ui.list;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ListItem {
	/**
	 * Used as the RecyclerView stable id and as the DiffUtil identity, so two rows with the same
	 * id count as the same item.
	 */
	private long id;
	private String title;
	private Object value;
	private String displayValue;
	/**
	 * Chooses the row layout in the adapter; 2 to 6 map to specific holders and any other value to
	 * the icon row.
	 */
	private int itemType;
	private boolean selected;
	private int sortOrder;
	private boolean enabled;
	private Integer drawableResourceId;

	public ListItem(long id, String title, Object value, String displayValue, int itemType, boolean selected,
			int sortOrder, boolean enabled, Integer drawableResourceId) {
		Intrinsics.checkNotNullParameter(title, "title");
		this.id = id;
		this.title = title;
		this.value = value;
		this.displayValue = displayValue;
		this.itemType = itemType;
		this.selected = selected;
		this.sortOrder = sortOrder;
		this.enabled = enabled;
		this.drawableResourceId = drawableResourceId;
	}

	// Default-argument constructor: each set bit in mask replaces the matching argument with its default.
	public ListItem(
			long id,
			String title,
			Object value,
			String displayValue,
			int itemType,
			boolean selected,
			int sortOrder,
			boolean enabled,
			Integer drawableResourceId,
			int mask,
			DefaultConstructorMarker marker) {
		// Bits 1, 2 and 16 are not read here, so id, title and itemType always come from the
		// arguments. Example: mask 36 (4 plus 32) gives value null and selected false, with
		// everything else as passed.
		this(
				id,
				title,
				(mask & 4) != 0 ? null : value,
				(mask & 8) != 0 ? null : displayValue,
				itemType,
				(mask & 32) != 0 ? false : selected,
				(mask & 64) != 0 ? 0 : sortOrder,
				(mask & 128) != 0 ? true : enabled,
				(mask & 256) != 0 ? null : drawableResourceId);
	}

	public final long getId() {
		return id;
	}

	public final String getTitle() {
		return title;
	}

	public final Object getValue() {
		return value;
	}

	public final String getDisplayValue() {
		return displayValue;
	}

	public final int getItemType() {
		return itemType;
	}

	public final boolean isSelected() {
		return selected;
	}

	public final void setSelected(boolean selected) {
		this.selected = selected;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final Integer getDrawableResourceId() {
		return drawableResourceId;
	}

	public final ListItem copy(
			long id,
			String title,
			Object value,
			String displayValue,
			int itemType,
			boolean selected,
			int sortOrder,
			boolean enabled,
			Integer drawableResourceId) {
		Intrinsics.checkNotNullParameter(title, "title");
		return new ListItem(id, title, value, displayValue, itemType, selected, sortOrder, enabled, drawableResourceId);
	}

	// Copies the item; each set bit in mask keeps the original's field instead of the given argument.
	public static ListItem copyWithDefaults(
			ListItem item,
			long id,
			String title,
			Object value,
			String displayValue,
			int itemType,
			boolean selected,
			int sortOrder,
			boolean enabled,
			Integer drawableResourceId,
			int mask,
			Object marker) {
		// Example: mask 479, every bit from 1 to 256 except 32, keeps all of item's fields and
		// takes only selected from the arguments; copy still rejects a null title when bit 2 is
		// clear.
		return item.copy(
				(mask & 1) != 0 ? item.id : id,
				(mask & 2) != 0 ? item.title : title,
				(mask & 4) != 0 ? item.value : value,
				(mask & 8) != 0 ? item.displayValue : displayValue,
				(mask & 16) != 0 ? item.itemType : itemType,
				(mask & 32) != 0 ? item.selected : selected,
				(mask & 64) != 0 ? item.sortOrder : sortOrder,
				(mask & 128) != 0 ? item.enabled : enabled,
				(mask & 256) != 0 ? item.drawableResourceId : drawableResourceId);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ListItem)) {
			return false;
		}
		final ListItem other = (ListItem) obj;
		if (id != other.id) {
			return false;
		}
		if (!Intrinsics.areEqual(title, other.title)) {
			return false;
		}
		if (!Intrinsics.areEqual(value, other.value)) {
			return false;
		}
		if (!Intrinsics.areEqual(displayValue, other.displayValue)) {
			return false;
		}
		if (itemType != other.itemType) {
			return false;
		}
		if (selected != other.selected) {
			return false;
		}
		if (sortOrder != other.sortOrder) {
			return false;
		}
		if (enabled != other.enabled) {
			return false;
		}
		if (!Intrinsics.areEqual(drawableResourceId, other.drawableResourceId)) {
			return false;
		}
		return true;
	}

	@Override
	public int hashCode() {
		// Fields are combined in the same order equals compares them, multiplying by 31 at each
		// step; null fields add 0, and title cannot be null because every constructor checks it.
		int _hash = Long.hashCode(id);
		final int prime = 31;
		_hash = _hash * prime + title.hashCode();
		Object value = this.value;
		_hash = _hash * prime + (value == null ? 0 : value.hashCode());
		String displayValue = this.displayValue;
		_hash = _hash * prime + (displayValue == null ? 0 : displayValue.hashCode());
		_hash = _hash * prime + itemType;
		_hash = _hash * prime + Boolean.hashCode(selected);
		_hash = _hash * prime + sortOrder;
		_hash = _hash * prime + Boolean.hashCode(enabled);
		Integer drawableResourceId = this.drawableResourceId;
		_hash = _hash * prime + (drawableResourceId == null ? 0 : drawableResourceId.hashCode());
		return _hash;
	}

	@Override
	public String toString() {
		return "Item(id="
				+ id
				+ ", title="
				+ title
				+ ", value="
				+ value
				+ ", displayValue="
				+ displayValue
				+ ", itemType="
				+ itemType
				+ ", selected="
				+ selected
				+ ", sortOrder="
				+ sortOrder
				+ ", enabled="
				+ enabled
				+ ", drawableResourceId="
				+ drawableResourceId
				+ ")";
	}
}
