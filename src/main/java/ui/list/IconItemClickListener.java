/*
 * Row click listener that forwards the clicked view to IconItemHolder.onRootClick for the holder
 * it was created with.
 */
package ui.list;

import android.view.View;

public final class IconItemClickListener implements View.OnClickListener {
	public final IconItemHolder holder;

	public IconItemClickListener(IconItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		IconItemHolder.onRootClick(holder, view);
	}
}
