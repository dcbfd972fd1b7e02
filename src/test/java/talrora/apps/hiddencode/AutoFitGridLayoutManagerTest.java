/*
 * Lays a six-item list out in a 1000 by 1000 px RecyclerView and checks that a pending span update
 * becomes as many spans as whole 300 px columns fit, and that the flag is then cleared.
 */
package talrora.apps.hiddencode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoFitGridLayoutManagerTest {
    @Test
    public void fitsAsManySpansAsColumnsOfColumnWidthAtTheNextLayout() {
        AutoFitGridLayoutManager manager = new AutoFitGridLayoutManager() {};
        manager.columnWidth = 300;
        // Marks the span count for recomputation at the next layout pass, which the measure and
        // layout calls below set off.
        manager.pendingSpanUpdate = true;
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) {};
            }
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {}
            public int getItemCount() { return 6; }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 1000);

        // 1000 px of width over 300 px columns is 3.33, so 3 whole columns fit and the fraction is
        // dropped.
        assertEquals(3, manager.getSpanCount());
        assertFalse(manager.pendingSpanUpdate);
    }
}
