/*
 * Grid layout manager that, before laying out its children, recomputes the span count as the
 * number of columnWidth cells that fit in the available space, once per pendingSpanUpdate request.
 */
package talrora.apps.hiddencode;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class AutoFitGridLayoutManager extends GridLayoutManager {
    public int columnWidth;
    public boolean pendingSpanUpdate;

    protected AutoFitGridLayoutManager() {
        super(null, 1, HORIZONTAL, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if(pendingSpanUpdate && columnWidth > 0) {
            // fit as many columns of columnWidth as the space without padding allows
            int totalSpace;
            if (getOrientation() == VERTICAL) totalSpace = getWidth() - getPaddingRight();
            else totalSpace = getHeight() - getPaddingTop();

            int totalSpaceWithMargin;
            if (getOrientation() == VERTICAL) totalSpaceWithMargin = totalSpace - getPaddingLeft();
            else totalSpaceWithMargin = totalSpace - getPaddingBottom();

            // Example in the horizontal orientation set by the constructor: a height of 1000 with
            // top and bottom padding of 20 each leaves 960, and a columnWidth of 300 gives 3
            // spans. The max keeps at least 1 span when a cell is wider than the space.
            int spanCount = Math.max(1, totalSpaceWithMargin / columnWidth);
            setSpanCount(spanCount);
            pendingSpanUpdate = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
