package app.resources;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * Rating prompt: a message above a row of stars. showAfter counts launches and shows the prompt
 * from the given launch on, until a rating is picked. A rating at or above the threshold goes to
 * the IndexListener, a lower one to the IntCallback.
 */
public class RateDialog {
    private static final String PREFS = "app.resources.RateDialog";
    private static final String LAUNCHES = "launches";
    private static final String RATED = "rated";

    public Context context;
    public String title, message;
    public boolean cancelable = true;
    public int threshold;
    public IntCallback intCallback;
    public IndexListener indexListener;

    /**
     * The support address is not used here: the IntCallback writes the feedback mail itself.
     */
    public RateDialog(Context context, String supportMail) {
        this.context = context;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setThreshold(int threshold) {
        this.threshold = threshold;
    }

    public void setIntCallback(IntCallback intCallback) {
        this.intCallback = intCallback;
    }

    public void setIndexListener(IndexListener indexListener) {
        this.indexListener = indexListener;
    }

    /**
     * Counts this launch and shows the prompt once launches reaches the given count, unless a
     * rating was already picked.
     */
    public void showAfter(int launches) {
        final SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int count = prefs.getInt(LAUNCHES, 0) + 1;
        prefs.edit().putInt(LAUNCHES, count).commit();
        if (count < launches || prefs.getBoolean(RATED, false)) return;

        View view = LayoutInflater.from(context).inflate(LayoutIds.stars, null);
        ((TextView) view.findViewById(ViewIds.text_content)).setText(message);
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setCancelable(cancelable)
                .create();
        ((RatingBar) view.findViewById(ViewIds.ratingBar)).setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                prefs.edit().putBoolean(RATED, true).commit();
                dialog.dismiss();
                int stars = (int) rating;
                if (stars >= threshold) {
                    if (indexListener != null) indexListener.onIndex(stars);
                } else if (intCallback != null) {
                    intCallback.onValue(stars);
                }
            }
        });
        dialog.show();
    }
}
