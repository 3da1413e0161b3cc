/*
 * Row with an icon and a title: bindViews sets the title, the enabled state and the image from the
 * bound item, and a row click goes through IconItemClickListener to report the current item via
 * onItemClicked. The adapter also builds this holder for any view type it does not list.
 */
package ui.list;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.ImageItemBinding;
import kotlin.jvm.internal.Intrinsics;

public class IconItemHolder extends BaseItemViewHolder {
	private final ImageItemBinding binding;
	private final ItemCallbacks callbacks;

	public IconItemHolder(ImageItemBinding binding, ItemCallbacks callbacks) {
		super(binding.itemLayout);
		Intrinsics.checkNotNullParameter(binding, "b");
		Intrinsics.checkNotNullParameter(callbacks, "callbacks");
		this.binding = binding;
		this.callbacks = callbacks;
		itemView.setOnClickListener(new IconItemClickListener(this));
	}

	public static void onRootClick(IconItemHolder this_, View view) {
		handleRootClick(this_, view);
	}

	private static void handleRootClick(IconItemHolder this_, View it) {
		Intrinsics.checkNotNullParameter(this_, "this$0");
		// The item is read at click time, so the callback gets whatever was bound last; the view
		// argument is not used.
		this_.callbacks.onItemClicked(this_.getItem());
	}

	@Override
	protected void bindViews() {
		TextView textView = binding.titleText;
		textView.setText(getItem() != null ? getItem().getTitle() : null);
		binding.iconImage.setEnabled(isItemEnabled());
		binding.titleText.setEnabled(isItemEnabled());
		if (getItem() != null) {
			Integer drawableResourceId = getItem().getDrawableResourceId();
			// A null id clears the image view.
			if (drawableResourceId != null) {
				binding.iconImage.setImageResource(drawableResourceId.intValue());
			} else {
				binding.iconImage.setImageDrawable(null);
			}
		}
	}
}
