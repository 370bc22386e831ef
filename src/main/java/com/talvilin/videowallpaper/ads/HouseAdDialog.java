/*
 * Shows a randomly chosen house ad from the stored JSON list inside a fullscreen dialog, using the
 * view built by AdViewFactory. Construction starts a loader that refreshes the stored list and a
 * selection task. That task picks an ad whose app is not installed and whose icon and banner
 * download, and on finishing sets adLoaded on the UI thread. Callers then use showAdIfDue for
 * timed display, or shouldSkipShow as a one-time gate. Each show pushes nextShowTime a minute
 * ahead and starts a fresh selection for next time; adLoaded, adItem, dialog and nextShowTime are
 * shared between these paths and the tasks.
 */
package com.talvilin.videowallpaper.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.talvilin.videowallpaper.GlideHelper;
import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.device.SystemHelper;
import com.talvilin.videowallpaper.preference.AdsPreference;

import java.io.File;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HouseAdDialog extends AdViewFactory {
    /**
     * The parent's context field is private, so this copy gives the subclass the same Context. It
     * must be an Activity, because showDialog and dismiss cast it.
     */
    private Context context2;
    private boolean fullscreen;
    private Dialog dialog;
    /**
     * Wall-clock milliseconds before which showAdIfDue does nothing: 10 seconds after construction
     * or reset, 60 seconds after each show.
     */
    private long nextShowTime;
    /**
     * True only from the end of a successful selection until the next AdSelectTask is constructed,
     * because that constructor clears it.
     */
    private boolean adLoaded;
    /**
     * Set only by shouldSkipShow once a dialog it opened is showing. It keeps that method
     * returning true until resetDisplayCooldown clears it.
     */
    private boolean adDisplayed;
    private AdItem adItem;

    public HouseAdDialog(Context context, boolean fullscreen) {
        super(context);
        this.context2 = context;
        this.fullscreen = fullscreen;
        nextShowTime = System.currentTimeMillis() + 10000L;
        // Both tasks use AsyncTask.execute, which on current platforms runs tasks one after
        // another, so the list refresh normally finishes before the selection reads the
        // preference.
        new HouseAdsLoader(context).execute();
        new AdSelectTask(false).execute();
    }

    /**
     * A dialog that keeps its own window immersive and, when fullscreen was requested, returns the
     * host activity to immersive mode after it closes.
     */
    private class FullscreenAdDialog extends Dialog {

        public FullscreenAdDialog(Context context, int themeResId) {
            super(context, themeResId);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            if (fullscreen) {
                if (context2 == null) return;
                Activity activity = (Activity) context2;
                if (activity == null) return;
                activity.getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }

        @Override
        public void onWindowFocusChanged(boolean hasFocus) {
            super.onWindowFocusChanged(hasFocus);
            // Each focus change reapplies the no-limits layout and sticky immersive flags to the
            // dialog window, so the ad covers the screen with navigation hidden.
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            );
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    private void showDialog() {
        Activity activity = null;
        if (context2 != null)
            activity = (Activity) context2;
        // No dialog is created for a finishing activity or, from API 17 where isDestroyed exists,
        // a destroyed one. In those cases dialog and nextShowTime stay unchanged.
        if (activity != null && !activity.isFinishing()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (activity.isDestroyed()) return;
            }
            View view = null;
            // createAdView reads the adItem stored by the selection task. An
            // IllegalArgumentException while building the view ends the show without touching the
            // timer.
            try {
                view = createAdView(adItem);
            }catch(IllegalArgumentException e){
                e.printStackTrace();
                return;
            }
            dialog = new FullscreenAdDialog(context2, android.R.style.Theme_DeviceDefault_NoActionBar_Fullscreen);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.windowAnimations = ResourceIds.dialogAnimationStyle;
            dialog.show();
            // The next show is due in 60 seconds. A new selection, which clears adLoaded at once,
            // prepares another random ad without showing it.
            nextShowTime = System.currentTimeMillis() + 60000L;
            new AdSelectTask(false).execute();
        }
    }

    /**
     * Returns false only when this call opened the dialog and it is now showing. Example: the
     * first call with adLoaded true and no dialog shows the ad and returns false; a second call
     * returns true because adDisplayed is now set.
     */
    public boolean shouldSkipShow() {
        if (adDisplayed) {
            return true;
        }
        if (adLoaded){
            if (dialog==null || !dialog.isShowing()) {
                showDialog();
                adDisplayed = dialog != null && dialog.isShowing();
                return !adDisplayed;
            }
            return true;
        }else{
            return true;
        }
    }

    @Override
    protected void onAdDismissed() {
        dismissDialog();
    }

    public void dismissDialog(){
        if(dialog!=null && dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Lets shouldSkipShow show again and gives showAdIfDue a fresh 10-second delay.
     */
    public void resetDisplayCooldown(){
        adDisplayed = false;
        nextShowTime = System.currentTimeMillis() + 10000L;
    }

    /**
     * When the ad is due and no dialog is up, a loaded ad is shown now. Otherwise a selection
     * starts with showWhenLoaded true, and its onPostExecute calls back here once an ad is ready.
     */
    public void showAdIfDue(){
        if(System.currentTimeMillis() < nextShowTime) return;
        if(dialog!=null && dialog.isShowing()) return;
        if(adLoaded) {
            showDialog();
        }else{
            new AdSelectTask(true).execute();
        }
    }

    /**
     * Picks an ad on a background thread. The chosen AdItem is written to the outer adItem there,
     * while adLoaded is set only in onPostExecute on the UI thread.
     */
    private class AdSelectTask extends AsyncTask<Void, Void, Void> {
        private boolean showWhenLoaded;
        private boolean loaded;
        public AdSelectTask(boolean showWhenLoaded){
            this.showWhenLoaded = showWhenLoaded;
            // Cleared at construction so the previous ad is not shown while a new one is being
            // chosen.
            adLoaded = false;
            loaded = false;
        }


        private boolean isFileReadable(String path){
            try {
                //fetch at original size
                File f = GlideHelper.getRequestManager(context2).load(path).downloadOnly(Integer.MIN_VALUE,Integer.MIN_VALUE).get();
                if (f.canRead()) {
                    return true;
                }else{
                    return false;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Builds a new array without the element at index, because the selection loop draws
         * indexes from 0 to adsCount-1 and needs the remaining entries packed together.
         */
        private JSONArray removeAt(JSONArray jsonArray, int index){
            JSONArray newArray = new JSONArray();
            int count = jsonArray.length();
            if (jsonArray != null) {
                for (int i = 0; i < count; i++) {
                    if (i != index) {
                        try {
                            newArray.put(jsonArray.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            return newArray;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            if (context2 == null) return null;
            if(!SystemHelper.isNetworkAvailable(context2)) return null;//no internet
            String ads = new AdsPreference(context2).getHouseAdsJson();
            // The value "0" is treated as no stored list, the same marker HouseAdsLoader checks.
            if (ads.equals("0")) return null;
            JSONObject jsonObject = null;
            JSONArray adsArray = null;
            int adsCount = 0;
            try {
                jsonObject = new JSONObject(ads);
                adsArray = jsonObject.getJSONArray("ads");
                adsCount = adsArray.length();
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            while (true) {
                // r covers 0..adsCount-1; with 4 ads, Math.random() of 0.6 gives r = 2.
                int r = (int)(Math.random()*adsCount);
                try {
                    JSONObject adObject = adsArray.getJSONObject(r);//item
                    AdItem adItem = new AdItem();
                    adItem.setApk(adObject.getString("apk"));
                    adItem.setIcon(adObject.getString("ic"));
                    adItem.setBig(adObject.getString("big"));
                    adItem.setIv1(adObject.getString("iv1"));
                    adItem.setIv2(adObject.getString("iv2"));
                    adItem.setIv3(adObject.getString("iv3"));
                    // An ad qualifies only if it names a package that is not installed and both
                    // its icon and banner can be fetched; the three screenshot URLs are not
                    // checked.
                    if(adItem.getApk()!=null && !SystemHelper.isPackageInstalled(context2,adItem.getApk()) && isFileReadable(adItem.getIcon()) && isFileReadable(adItem.getBig())){
                        HouseAdDialog.this.adItem = adItem;
                        loaded  = true;//ready to show
                        break;
                    }else{
                        loaded = false;
                        adsCount--;//not ready to show
                        // A rejected ad is dropped so the next draw picks among the rest. Once
                        // every ad has been rejected, the loop ends with loaded false.
                        adsArray = removeAt(adsArray,r);//remove this ad
                        if(adsCount<=0) break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Entries missing a key are dropped the same way. An empty array also lands
                    // here: getJSONObject(0) throws and the count falls below one.
                    adsCount--;//incomplete ad
                    adsArray = removeAt(adsArray,r);
                    if(adsCount<=0) break;
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread. With showWhenLoaded true, showAdIfDue checks the timer again,
            // so an ad that is due is displayed right away.
            if(loaded){
                adLoaded = true;
                if(showWhenLoaded) showAdIfDue();//show if due
            }

        }
    }
}
