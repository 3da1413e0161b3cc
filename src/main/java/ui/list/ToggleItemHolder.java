/*
 * Switch row for view type 5, where the switch shows the title as its own text. It keeps the
 * item's selected flag and the switch in step through applyChecked, and notifies onItemToggled
 * after a row click or a direct press on the switch.
 */
package ui.list;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import app.ui.binding.SwitchItemBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleItemHolder extends BaseItemViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private final SwitchItemBinding binding;
	private final ItemCallbacks callbacks;

	public ToggleItemHolder(SwitchItemBinding binding, ItemCallbacks callbacks) {
		super(binding.itemLayout);
		Intrinsics.checkNotNullParameter(binding, "b");
		Intrinsics.checkNotNullParameter(callbacks, "callbacks");
		this.binding = binding;
		this.callbacks = callbacks;
		itemView.setOnClickListener(this);
		binding.toggleSwitch.setOnCheckedChangeListener(this);
	}

	private void applyChecked(boolean selected, boolean notifyListeners) {
		if (getItem() != null) {
			getItem().setSelected(selected);
		}
		binding.toggleSwitch.setChecked(selected);
		if (notifyListeners) {
			callbacks.onItemToggled(getItem());
		}
	}

	@Override
	protected void bindViews() {
		TextView toggleView = binding.toggleSwitch;
		toggleView.setText(getItem() != null ? getItem().getTitle() : null);
		binding.toggleSwitch.setEnabled(isItemEnabled());
		// Passing false keeps rebinding from reporting a toggle the user never made.
		applyChecked(getItem() != null ? getItem().isSelected() : false, false);
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		// The pressed test lets only a touch on the switch notify; the setChecked inside
		// applyChecked, from binding or a row click, leaves the switch unpressed and so does not
		// notify twice.
		if (view != null && view.isPressed()) {
			applyChecked(isChecked, true);
		}
	}

	@Override
	public void onClick(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		if (isItemEnabled()) {
			applyChecked(!binding.toggleSwitch.isChecked(), true);
		}
	}
}
