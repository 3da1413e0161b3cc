/*
 * Adapter that shows ListItem rows and diffs submitted lists with ListItemDiffCallback.
 * getItemViewType returns each item's itemType, onCreateViewHolder maps that type to a holder with
 * its inflated layout, and onBindViewHolder goes through bindItem to the holder's bind. Every
 * holder shares the one ItemCallbacks passed in, and the LayoutInflater is built once from the
 * context.
 */
package ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.CheckBoxItemBinding;
import app.ui.binding.CheckBoxListItemBinding;
import app.ui.binding.ImageItemBinding;
import app.ui.binding.SwitchItemBinding;
import app.ui.binding.TextItemBinding;
import app.ui.binding.TwoTextItemBinding;
import kotlin.jvm.internal.Intrinsics;

public class ItemListAdapter extends ListAdapter {
	private final Context context;
	private final ItemCallbacks callbacks;
	private final LayoutInflater inflater;

	public ItemListAdapter(Context context, ItemCallbacks callbacks) {
		super(new ListItemDiffCallback());
		Intrinsics.checkNotNullParameter(context, "context");
		Intrinsics.checkNotNullParameter(callbacks, "callbacks");
		this.context = context;
		this.callbacks = callbacks;
		LayoutInflater inflaterFrom = LayoutInflater.from(context);
		Intrinsics.checkNotNullExpressionValue(inflaterFrom, "from(...)");
		this.inflater = inflaterFrom;
		// Stable ids let RecyclerView keep a holder with the same item across updates; they come
		// from getItemId, so ListItem ids must be unique within a list.
		setHasStableIds(true);
	}

	public void bindItem(BaseItemViewHolder holder, int position) {
		Intrinsics.checkNotNullParameter(holder, "holder");
		// The position argument is not used; the item is looked up through holder.getBindingAdapterPosition().
		holder.bind((ListItem) getItem(holder.getBindingAdapterPosition()));
	}

	// View types: 2 checkbox, 3 checkbox list item, 4 title, 5 switch, 6 title with value; any other is an icon item.
	@Override
	public BaseItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		Intrinsics.checkNotNullParameter(parent, "parent");
		BaseItemViewHolder holder;
		if (viewType != 2) {
			if (viewType != 3) {
				if (viewType != 4) {
					if (viewType != 5) {
						if (viewType != 6) {
							// Example: view types 0, 1 and 7 all reach this branch and get an icon
							// row.
							ImageItemBinding imageBinding = ImageItemBinding.inflate(inflater, parent, false);
							Intrinsics.checkNotNullExpressionValue(imageBinding, "inflate(...)");
							holder = new IconItemHolder(imageBinding, callbacks);
						} else {
							TextItemBinding textBinding = TextItemBinding.inflate(inflater, parent, false);
							Intrinsics.checkNotNullExpressionValue(textBinding, "inflate(...)");
							holder = new ValueItemHolder(textBinding, callbacks);
						}
					} else {
						SwitchItemBinding switchBinding = SwitchItemBinding.inflate(inflater, parent, false);
						Intrinsics.checkNotNullExpressionValue(switchBinding, "inflate(...)");
						holder = new ToggleItemHolder(switchBinding, callbacks);
					}
				} else {
					TwoTextItemBinding twoTextBinding = TwoTextItemBinding.inflate(inflater, parent, false);
					Intrinsics.checkNotNullExpressionValue(twoTextBinding, "inflate(...)");
					holder = new TitleItemHolder(twoTextBinding, callbacks);
				}
			} else {
				CheckBoxListItemBinding checkBoxListBinding = CheckBoxListItemBinding.inflate(inflater, parent, false);
				Intrinsics.checkNotNullExpressionValue(checkBoxListBinding, "inflate(...)");
				holder = new CheckboxWithTitleHolder(checkBoxListBinding, callbacks);
			}
		} else {
			CheckBoxItemBinding checkBoxBinding = CheckBoxItemBinding.inflate(inflater, parent, false);
			Intrinsics.checkNotNullExpressionValue(checkBoxBinding, "inflate(...)");
			holder = new CheckboxHolder(checkBoxBinding, callbacks);
		}
		return holder;
	}

	@Override
	public long getItemId(int position) {
		ListItem item = (ListItem) getItem(position);
		// Items give their own id; a null entry yields -1.
		return item != null ? item.getId() : -1L;
	}

	@Override
	public int getItemViewType(int position) {
		// The item's own type picks the layout, so itemType must be one of 2 to 6 to get a
		// dedicated holder; any other value falls back to the icon row.
		return ((ListItem) getItem(position)).getItemType();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateViewHolder creates only BaseItemViewHolder subclasses.
		bindItem((BaseItemViewHolder) holder, position);
	}
}
