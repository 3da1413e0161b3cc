/*
 * Checkbox row built on the CheckBoxListItemBinding layout; apart from the binding type it is
 * wired and behaves like the plain checkbox holder.
 */
package ui.list;

import android.widget.CheckBox;
import android.widget.TextView;

import app.ui.binding.CheckBoxListItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class CheckboxWithTitleHolder extends CheckableViewHolder {
	private final CheckBoxListItemBinding binding;

	public CheckboxWithTitleHolder(CheckBoxListItemBinding binding, ItemCallbacks callbacks) {
		super(binding.itemLayout, callbacks);
		Intrinsics.checkNotNullExpressionValue(binding.itemLayout, "listItemRoot");
		this.binding = binding;
		// Registration has to follow the binding assignment, since getCheckBox reads binding; the
		// row click and the box change both route into the shared toggle logic.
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
