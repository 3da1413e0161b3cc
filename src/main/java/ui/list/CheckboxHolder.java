/*
 * Checkbox row built on the CheckBoxItemBinding layout, supplying its checkbox and title views to
 * the shared checkable logic.
 */
package ui.list;

import android.widget.CheckBox;
import android.widget.TextView;

import app.ui.binding.CheckBoxItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CheckboxHolder extends CheckableViewHolder {
	private final CheckBoxItemBinding binding;

	public CheckboxHolder(CheckBoxItemBinding binding, ItemCallbacks callbacks) {
		super(binding.itemLayout, callbacks);
		Intrinsics.checkNotNullExpressionValue(binding.itemLayout, "listItemRoot");
		this.binding = binding;
		// The holder listens to both the row click and the box change, so both reach the shared
		// toggle logic; getCheckBox works here only because binding was assigned on the line
		// before.
		itemView.setOnClickListener(this);
		getCheckBox().setOnCheckedChangeListener(this);
	}

	@Override
	protected CheckBox getCheckBox() {
		CheckBox checkBox = binding.checkBox;
		Intrinsics.checkNotNullExpressionValue(checkBox, "listItemCheckbox");
		return checkBox;
	}

	@Override
	protected TextView getTitleView() {
		TextView titleView = binding.titleText;
		Intrinsics.checkNotNullExpressionValue(titleView, "listItemTitle");
		return titleView;
	}
}
