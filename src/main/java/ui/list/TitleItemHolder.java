/*
 * Title-only row for view type 4: bindViews shows the item's title in primaryText and enables it
 * from the item's flag, and a row click goes through TitleItemClickListener to report the bound
 * item via onItemClicked.
 */
package ui.list;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.TwoTextItemBinding;
import kotlin.jvm.internal.Intrinsics;

public class TitleItemHolder extends BaseItemViewHolder {
	private final TwoTextItemBinding binding;
	private final ItemCallbacks callbacks;

	public TitleItemHolder(TwoTextItemBinding binding, ItemCallbacks callbacks) {
		super(binding.itemLayout);
		Intrinsics.checkNotNullParameter(binding, "b");
		Intrinsics.checkNotNullParameter(callbacks, "callbacks");
		this.binding = binding;
		this.callbacks = callbacks;
		itemView.setOnClickListener(new TitleItemClickListener(this));
	}

	public static void onRootClick(TitleItemHolder this_, View view) {
		handleRootClick(this_, view);
	}

	private static void handleRootClick(TitleItemHolder this_, View it) {
		Intrinsics.checkNotNullParameter(this_, "this$0");
		// getItem is read when the click arrives, so the callback sees the item from the latest
		// bind, or null before any bind.
		this_.callbacks.onItemClicked(this_.getItem());
	}

	@Override
	protected void bindViews() {
		TextView textView = binding.primaryText;
		textView.setText(getItem() != null ? getItem().getTitle() : null);
		binding.primaryText.setEnabled(isItemEnabled());
	}
}
