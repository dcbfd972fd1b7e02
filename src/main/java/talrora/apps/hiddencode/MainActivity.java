/*
 * Home screen that shows a 3-column grid of brand icons and opens ListCodeActivity for the tapped
 * brand, while also handling ads, consent and a rating prompt. onCreate sets up shared preferences
 * first, since countAd and the one-time consent check read and write them. It then initialises the
 * ad SDK, schedules the rating dialog and builds the grid. A counter kept in preferences makes an
 * interstitial appear on every third run of onCreate. The banner is added in onResume only after a
 * consent decision is saved.
 */
package talrora.apps.hiddencode;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.codes.BrandAdapter;

import app.resources.IndexListener;
import app.resources.IntCallback;
import app.resources.RateDialog;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.android.publish.ads.banner.Banner;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.consentdialog.ConsentDialogFragment;
import com.startapp.consentdialog.ConsentDialogListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements BrandAdapter.BrandClickListener, IntCallback, IndexListener, ConsentDialogListener {
    public BrandAdapter brandAdapter;
    /**
     * Order matters: position i of this array names the brand whose icon is the drawable "a"
     * followed by i+1, and whose data category is i+1.
     */
    public String[] brandNames = {"Android", "Samsung", "HTC", "SONY", "MOTOROLA", "LG", "LENOVO", "OPPO", "XIAOMI", "INFINIX", "HUAWEI", "VIVO"};
    public List<Integer> brandIcons;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public StartAppAd startAppAd;
    public int adCount;
    public int adThreshold = 3; // 2 interstitials skipped, then next one is shown again

    @Override
    public void onItemClick(View view, int position) {
        Intent codeIntent = new Intent(MainActivity.this, ListCodeActivity.class);
        codeIntent.putExtra("name", brandNames[position]);
        // Grid positions are 0-based while data categories start at 1, so the first brand
        // (position 0) asks for category "1".
        codeIntent.putExtra("value", String.valueOf(position+1));
        startActivity(codeIntent);
    }

    @Override
    public void onIndex(int index) {
        // Only rating indices of 4 or more lead to the store listing; lower ones do nothing here.
        if(index >= 4)
        {
            try {
                Toast.makeText(getBaseContext(), "Please give us 5 stars on Google Play!!!", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://details?id=" + "example.apps.hiddencode"));
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onValue(int value) {
        // The value passed in is not used: any call opens a mail chooser with a feedback subject,
        // and failures are ignored.
        try {
            Toast.makeText(getBaseContext(), "We'd love to hear your feedback. Let me know about your issue!!!", Toast.LENGTH_LONG).show();
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@mail.example" });
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback - " + getAppName());
            startActivity(Intent.createChooser(emailIntent, "Send feedback..."));
        } catch (Exception e) {}
    }

    public final void loadIcons() {
        brandIcons = new ArrayList<>();
        for (int i = 1; i <= brandNames.length; i++) {
            String resourcePath = "drawable/a" + i;
            // getIdentifier looks up the drawable by name at run time and returns 0 when no such
            // resource exists, so the list always has one entry per brand name.
            int drawableId = getResources().getIdentifier(resourcePath, "drawable", getPackageName());
            brandIcons.add(drawableId);
        }
    }

    public String getAppName() {
        // labelRes is the resource id of the application label, so getString on it gives the app
        // name.
        int stringId = getBaseContext().getApplicationInfo().labelRes;
        return getString(stringId);
    }

    public final void countAd() {
        // Trace with threshold 3 and default 1: the first call reads 1 and stores 2, the second
        // reads 2 and stores 3, and the third reads 3, stores 1 and shows the ad. So one call in
        // three reaches showConsentOrAd.
        adCount = prefs.getInt("example.apps.hiddencode.AD_COUNT", 1);
        if(adCount<adThreshold){
            editor.putInt("example.apps.hiddencode.AD_COUNT", adCount + 1);
            editor.commit();
        } else {
            editor.putInt("example.apps.hiddencode.AD_COUNT", 1);
            editor.commit();
        }

        // the consent dialog is shown first if the user hasn't decided yet, else the ad
        if(adCount==adThreshold) {
            showConsentOrAd();
        }
    }

    public final void showConsentOrAd() {
        try {
            // If no consent decision is saved yet, the dialog is shown instead, and the ad then
            // follows from onConsentDialogDismissed.
            if(ConsentDialogFragment.isUserDecisionSaved(this)) {
                StartAppAd.showAd(this);
            }
            else {
                ConsentDialogFragment.show(this);
            }
        } catch (Exception e) {}
    }

    @Override
    public void onConsentDialogDismissed() {
        StartAppAd.showAd(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        prefs = getSharedPreferences("example.apps.hiddencode.AD_PREFS", MODE_PRIVATE);
        editor = prefs.edit();

        try
        {
            // The last init argument follows whether a consent decision is already saved; the
            // splash is disabled either way.
            if(ConsentDialogFragment.isUserDecisionSaved(this)) {
                StartAppSDK.init(this, getString(R.string.start_app_app_id), true);
                StartAppAd.disableSplash();
            } else {
                StartAppSDK.init(this, getString(R.string.start_app_app_id), false);
                StartAppAd.disableSplash();
            }

            startAppAd = new StartAppAd(this);
            startAppAd.loadAd(StartAppAd.AdMode.AUTOMATIC); // Cache an ad in advance
            // The flag is written right after the first explicit dialog, so this path shows the
            // dialog at most once unless preferences are cleared.
            if(!prefs.getBoolean("example.apps.hiddencode.SHOW_CONSENT_DIALOG", false)) {
                onShowConsentDialogExplicitly(findViewById(R.id.activity_main));
                editor.putBoolean("example.apps.hiddencode.SHOW_CONSENT_DIALOG", true).commit();
            }

            // countAd sits inside the try, so an exception from the SDK setup above also skips
            // this launch's count.
            countAd();
        } catch (Exception e) {
            e.printStackTrace();
        }

        RateDialog dialog = new RateDialog(this,"support@mail.example");
        dialog.setTitle("Rate this app");
        dialog.setMessage("If you enjoy using our application,please take a moment to rate it. Thanks for your support!!!");
        dialog.setCancelable(false);
        dialog.setThreshold(4);
        dialog.setIntCallback(this);
        dialog.setIndexListener(this);
        dialog.showAfter(2);

        // loadIcons must run before the adapter is built, because BrandAdapter keeps the
        // brandIcons list it receives.
        loadIcons();
        RecyclerView brandList = findViewById(R.id.listBrands);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        brandList.setLayoutManager(layoutManager);
        brandAdapter = new BrandAdapter(this, brandIcons);
        brandAdapter.setClickListener(this);
        brandList.setAdapter(brandAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            super.onCreateOptionsMenu(menu);
            getMenuInflater().inflate(R.menu.action_bar, menu);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns true even if inflation failed, so the menu is still shown, possibly empty.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_share:
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getAppName());
                emailIntent.putExtra(Intent.EXTRA_TEXT, getAppName() + " - http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                startActivity(Intent.createChooser(emailIntent, "Share app with friends..."));
                break;
            case R.id.menu_item_more:
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("market://search?q=pub:SampleStudio"));
                startActivity(intent);
                break;
            // Unknown items return false straight away; handled ones still pass through to the
            // superclass.
            default: return false;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Show banner ad
        if(ConsentDialogFragment.isUserDecisionSaved(this)) {
            FrameLayout bannerWrapper = findViewById(R.id.banner_container);
            // The child count check keeps repeated resumes from stacking a second banner into the
            // container.
            if (bannerWrapper != null && bannerWrapper.getChildCount() < 1) {
                Banner banner = new Banner(this);
                FrameLayout.LayoutParams bannerParameters = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                bannerWrapper.addView(banner, bannerParameters);
            }
        }
    }

    public void onShowConsentDialogExplicitly(View view) {
        ConsentDialogFragment.show(this);
    }
}
