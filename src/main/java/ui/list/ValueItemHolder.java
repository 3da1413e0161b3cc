/*
 * Label and value row for view type 6: bindViews picks the text to show, sets label and value with
 * the item's enabled state, and collapses the value view when there is nothing to show. A row
 * click reports the bound item through onItemClicked from a lambda set in the constructor.
 */
package ui.list;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.TextItemBinding;
import kotlin.jvm.internal.Intrinsics;

public class ValueItemHolder extends BaseItemViewHolder {
	private final TextItemBinding binding;
	private final ItemCallbacks callbacks;

	public ValueItemHolder(TextItemBinding binding, ItemCallbacks callbacks) {
		super(binding.itemLayout);
		Intrinsics.checkNotNullParameter(binding, "b");
		Intrinsics.checkNotNullParameter(callbacks, "callbacks");
		this.binding = binding;
		this.callbacks = callbacks;
		itemView.setOnClickListener(view -> handleRootClick(this, view));
	}

	private static void handleRootClick(ValueItemHolder this$0, View it) {
		Intrinsics.checkNotNullParameter(this$0, "this$0");
		this$0.callbacks.onItemClicked(this$0.getItem());
	}

	@Override
	protected void bindViews() {
		String value = null;
		// Prefer the display value; otherwise fall back to the raw value's text.
		if (getItem() == null || (value = getItem().getDisplayValue()) == null) {
			// Example: with displayValue null and value 42 the row shows "42"; a displayValue of
			// "42 km" would have been shown as is.
			value = getItem() != null && getItem().getValue() != null ? getItem().getValue().toString() : null;
		}
		TextView textView = binding.labelText;
		textView.setText(getItem() != null ? getItem().getTitle() : null);
		binding.labelText.setEnabled(isItemEnabled());
		binding.valueText.setText(value);
		binding.valueText.setEnabled(isItemEnabled());
		View valueView = binding.valueText;
		Intrinsics.checkNotNullExpressionValue(valueView, "listItemValue");
		// The value view is hidden only when both displayValue and value are null.
		int visibility = View.VISIBLE;
		if (value == null) {
			// GONE rather than INVISIBLE, so the empty value takes no space in the row.
			visibility = View.GONE;
		}
		valueView.setVisibility(visibility);
	}
}
