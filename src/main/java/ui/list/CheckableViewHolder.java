/*
 * Shared logic for checkbox rows: bindViews copies the item's title, enabled and selected state
 * onto the views, and applyChecked stores a new state in the item and the box, notifying
 * onItemToggled when asked. A user change arrives either as a row click in onClick or as a direct
 * press on the box in onCheckedChanged.
 */
package ui.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public abstract class CheckableViewHolder extends BaseItemViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
	private final ItemCallbacks callbacks;

	public CheckableViewHolder(View listItemRoot, ItemCallbacks callbacks) {
		super(listItemRoot);
		Intrinsics.checkNotNullParameter(listItemRoot, "listItemRoot");
		Intrinsics.checkNotNullParameter(callbacks, "callbacks");
		this.callbacks = callbacks;
	}

	protected abstract CheckBox getCheckBox();

	@Override
	protected void bindViews() {
		getTitleView().setText(getItem() != null ? getItem().getTitle() : null);
		getTitleView().setEnabled(isItemEnabled());
		getCheckBox().setEnabled(isItemEnabled());
		applyChecked(getItem() != null ? getItem().isSelected() : false, false);
	}

	protected abstract TextView getTitleView();

	protected void applyChecked(boolean selected, boolean notifyListeners) {
		if (getItem() != null) {
			getItem().setSelected(selected);
		}
		getCheckBox().setChecked(selected);
		if (notifyListeners) {
			callbacks.onItemToggled(getItem());
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isChecked) {
		// Only a touch on the box itself counts; the setChecked inside applyChecked, from binding
		// or a row click, leaves the box unpressed, so each user action notifies once.
		if (view != null && view.isPressed()) {
			applyChecked(isChecked, true);
		}
	}

	@Override
	public void onClick(View view) {
		Intrinsics.checkNotNullParameter(view, "view");
		if (isItemEnabled()) {
			applyChecked(!getCheckBox().isChecked(), true);
		}
	}
}
