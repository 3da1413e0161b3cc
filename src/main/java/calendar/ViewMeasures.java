package calendar;

import androidx.gridlayout.widget.GridLayout;

/**
 * Grid cell of the next child a GridLayout takes when children are added in order.
 */
public final class ViewMeasures {
    private ViewMeasures() {
    }

    public static int getRowOf(GridLayout grid) {
        return grid.getChildCount() / grid.getColumnCount();
    }

    public static int getColumnOf(GridLayout grid) {
        return grid.getChildCount() % grid.getColumnCount();
    }
}
