/*
 * Opens the code list activity with a brand name and a numeric value as extras and checks what it
 * shows: the toolbar title, one row per code, each row's share and copy buttons, row clicks passed
 * to the adapter's listener, and the navigation button finishing the activity. Without extras no
 * adapter is set, and a non-numeric value gives an empty one.
 */
package talrora.apps.hiddencode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.codes.CodeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ListCodeActivityTest {
    /**
     * Extras are added only when name is non-null, so open(null, null) starts the activity with
     * none; setup() runs create, start and resume and makes the activity visible.
     */
    private static ListCodeActivity open(String name, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListCodeActivity.class);
        if (name != null) intent.putExtra("name", name).putExtra("value", value);
        return Robolectric.buildActivity(ListCodeActivity.class, intent).setup().get();
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position with no bound row, so this works
     * only for rows that were laid out; the tests use positions 0 to 2.
     */
    private static View row(ListCodeActivity activity, int position) {
        return ((RecyclerView) activity.findViewById(R.id.listCode)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void listsTheBrandsCodesUnderItsToolbar() {
        ListCodeActivity activity = open("SONY", "4");
        Toolbar toolbar = activity.findViewById(R.id.my_toolbar);
        assertEquals("SONY", toolbar.getTitle());

        // With "4" as the value the activity holds three codes, and the row checks below cover
        // each of them.
        assertEquals(3, activity.codeItems.size());
        assertEquals("Service menu", ((TextView) row(activity, 0).findViewById(R.id.txtName)).getText().toString());
        assertEquals("*#*#7378423#*#*", ((TextView) row(activity, 0).findViewById(R.id.txtCode)).getText().toString());
        // The bottom view shows on the middle row but is gone on the last one.
        assertEquals(View.VISIBLE, row(activity, 1).findViewById(R.id.bottom).getVisibility());
        assertEquals(View.GONE, row(activity, 2).findViewById(R.id.bottom).getVisibility());

        // A one-element array lets the anonymous listener record the clicked position, since a
        // local it captures must be effectively final.
        final int[] clicked = {-1};
        activity.codeAdapter.setClickListener(new CodeAdapter.CodeClickListener() {
            public void onItemClick(View view, int position) { clicked[0] = position; }
        });
        row(activity, 2).performClick();
        assertEquals(2, clicked[0]);

        // Clicks each ImageButton child of the toolbar, which includes its navigation button, and
        // expects the activity to be finishing afterwards.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareButtonOffersTheRowsCode() {
        ListCodeActivity activity = open("SONY", "4");
        row(activity, 1).findViewById(R.id.btnShare).performClick();
        // The share button starts a chooser wrapping an ACTION_SEND intent whose subject is the
        // row's name and whose text is its code.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("IMEI number", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("*#06#", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void copyButtonPutsTheCodeOnTheClipboard() {
        ListCodeActivity activity = open("SONY", "4");
        row(activity, 0).findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("*#*#7378423#*#*", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("USSD copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nothingIsListedWithoutExtrasOrForANonNumericValue() {
        // With no extras the list never gets an adapter; with the value "x", which is not a
        // number, it gets one with zero items.
        assertNull(((RecyclerView) open(null, null).findViewById(R.id.listCode)).getAdapter());
        ListCodeActivity activity = open("x", "x");
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.listCode)).getAdapter().getItemCount());
    }
}
