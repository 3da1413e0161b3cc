/*
 * Row click listener that forwards to TitleItemHolder.onRootClick with the holder it was given at
 * construction.
 */
package ui.list;

import android.view.View;

public final class TitleItemClickListener implements View.OnClickListener {
	public final TitleItemHolder holder;

	public TitleItemClickListener(TitleItemHolder holder) {
		this.holder = holder;
	}

	@Override
	public final void onClick(View view) {
		TitleItemHolder.onRootClick(holder, view);
	}
}
