/*
 * Drives the home screen under Robolectric. Each launch() builds a new MainActivity within the
 * same test, so preferences written by earlier launches carry over, and the tests follow those
 * counters: a consent dialog on the first launch, the rating prompt on the second, and once
 * consent is decided an interstitial at the decision and then every third launch. Other tests
 * cover the brand grid, its taps, the menu and the banner.
 */
package talrora.apps.hiddencode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ViewIds;

import com.startapp.android.publish.ads.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * setup() runs create, start and resume and makes the activity visible; the controller is
     * returned so a test can pause and resume it later.
     */
    private static ActivityController<MainActivity> launch() {
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    /** The first launch's consent dialog, answered with Accept. */
    private static MainActivity launchAndAcceptConsent() {
        MainActivity activity = launch().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's queued tasks, so what follows the click, such as the dismissal
        // callback, has happened before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Counts log entries tagged StartAppAd that read "interstitial requested", the tests' measure
     * of how many interstitials were asked for.
     */
    private static int interstitials() {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("StartAppAd")) {
            if (item.msg.equals("interstitial requested")) count++;
        }
        return count;
    }

    @Test
    public void homeGridShowsTwelveBrandIconsInThreeColumns() {
        MainActivity activity = launch().get();
        RecyclerView grid = activity.findViewById(R.id.listBrands);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(12, grid.getAdapter().getItemCount());
        ImageView first = grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgBrand);
        assertEquals(R.drawable.a1, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.a12, (int) activity.brandIcons.get(11));
    }

    @Test
    public void tappingBrandOpensItsCodeList() {
        MainActivity activity = launch().get();
        RecyclerView grid = activity.findViewById(R.id.listBrands);
        // Position 0 sends value "1" and position 8 sends value "9": in both cases the value is
        // the position plus one, as a string.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ListCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Android", intent.getStringExtra("name"));
        assertEquals("1", intent.getStringExtra("value"));
        grid.findViewHolderForAdapterPosition(8).itemView.performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("XIAOMI", intent.getStringExtra("name"));
        assertEquals("9", intent.getStringExtra("value"));
    }

    @Test
    public void menuSharesTheAppAndOpensMoreApps() {
        MainActivity activity = launch().get();
        // A PopupMenu is used only to get an empty Menu that onCreateOptionsMenu can fill and the
        // test can look items up in.
        Menu menu = new PopupMenu(activity, activity.findViewById(R.id.listBrands)).getMenu();
        activity.onCreateOptionsMenu(menu);

        // Sharing starts a chooser around an ACTION_SENDTO mailto intent carrying the app's name
        // and its store link.
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_item_share));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SENDTO, share.getAction());
        assertEquals("mailto", share.getData().getScheme());
        assertEquals("Hidden Codes", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Hidden Codes - http://play.google.com/store/apps/details?id=talrora.apps.hiddencode",
                share.getStringExtra(Intent.EXTRA_TEXT));

        activity.onOptionsItemSelected(menu.findItem(R.id.menu_item_more));
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("market://search?q=pub:SampleStudio", more.getDataString());
    }

    @Test
    public void highRatingFromTheSecondLaunchOpensTheStoreOnce() {
        // The first launch shows the consent dialog, not the rating prompt, and accepting leaves
        // consent as the latest dialog.
        launchAndAcceptConsent();
        assertEquals("Ad consent", title(ShadowDialog.getLatestDialog()));

        MainActivity activity = launch().get();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        assertEquals("Rate this app", title(rate));
        assertTrue(((TextView) rate.findViewById(ViewIds.text_content)).getText().toString().startsWith("If you enjoy"));
        RatingBar stars = rate.findViewById(ViewIds.ratingBar);
        assertEquals(5, stars.getNumStars());

        // setRating fires the change listener as a user's pick would; 4 stars counts as high, so
        // the prompt closes, a toast asks for 5 stars and the store page opens.
        stars.setRating(4);
        assertFalse(rate.isShowing());
        assertEquals("Please give us 5 stars on Google Play!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("market://details?id=example.apps.hiddencode", shadowOf(activity).getNextStartedActivity().getDataString());

        // A third launch shows no new dialog, since the latest one is still the rating prompt:
        // once a rating is picked the prompt does not return.
        launch();
        assertEquals(rate, ShadowDialog.getLatestDialog());
    }

    @Test
    public void lowRatingOpensTheFeedbackMail() {
        launchAndAcceptConsent();
        MainActivity activity = launch().get();
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(ViewIds.ratingBar)).setRating(3);

        // 3 stars falls below the threshold, so a toast asks for feedback and a chooser wrapping
        // an ACTION_SENDTO mail to the support address starts.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("We'd love to hear your feedback"));
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void consentOnFirstLaunchThenInterstitialAndTheButtonAsksAgain() {
        // Before any decision the first launch shows consent and asks for no interstitial.
        MainActivity activity = launch().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertEquals("Ad consent", title(consent));
        assertEquals(0, interstitials());

        ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(consent.isShowing());
        assertEquals(1, interstitials());

        ((ViewGroup) activity.findViewById(R.id.activity_main)).getChildAt(1).performClick();
        // The click above on the layout's second child reopened the consent dialog, even though a
        // decision was already saved.
        assertEquals("Ad consent", title(ShadowDialog.getLatestDialog()));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void everyThirdLaunchAsksForConsentUntilDecidedThenShowsAnInterstitial() {
        // AD_COUNT reads 2 after the first launch, 3 after the second and 1 after the third, where
        // it wraps; it is read through the first activity's prefs, which see the later launches'
        // writes.
        MainActivity activity = launch().get();
        Dialog firstConsent = ShadowDialog.getLatestDialog();
        assertEquals(2, activity.prefs.getInt("example.apps.hiddencode.AD_COUNT", 0));
        launch();
        assertEquals(3, activity.prefs.getInt("example.apps.hiddencode.AD_COUNT", 0));
        // The number of dialogs shown so far, so get(dialogs) below is the first dialog the third
        // launch shows.
        int dialogs = ShadowDialog.getShownDialogs().size();
        launch();
        assertEquals(1, activity.prefs.getInt("example.apps.hiddencode.AD_COUNT", 0));
        Dialog consent = ShadowDialog.getShownDialogs().get(dialogs);
        assertEquals("Ad consent", title(consent));
        // Still undecided, the third launch asks for consent again in a new dialog and requests no
        // interstitial.
        assertTrue(consent != firstConsent && consent.isShowing());
        assertEquals(0, interstitials());

        ((AlertDialog) consent).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining counts as a decision too and asks for one interstitial.
        assertEquals(1, interstitials());
        // Two more launches add none and the third after them adds one, so with a decision saved
        // interstitials come every third launch.
        launch();
        launch();
        assertEquals(1, interstitials());
        launch();
        assertEquals(2, interstitials());
    }

    @Test
    public void bannerOnlyAfterADecisionAndNeverTwice() {
        ActivityController<MainActivity> controller = launch();
        FrameLayout container = controller.get().findViewById(R.id.banner_container);
        // No banner is added while consent is undecided.
        assertEquals(0, container.getChildCount());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After a decline and a pause and resume the container holds one Banner, and a further
        // resume does not add a second.
        controller.pause().resume();
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof Banner);
        controller.pause().resume();
        assertEquals(1, container.getChildCount());
    }
}
