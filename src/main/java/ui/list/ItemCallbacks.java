/*
 * Row events: plain-row clicks, and checkbox or switch toggles after the item's selected flag is
 * updated.
 */
package ui.list;

public interface ItemCallbacks {
	void onItemClicked(ListItem item);

	void onItemToggled(ListItem item);
}
