/*
 * Shows a one-time "rate this app" prompt, gated by flags it stores in the default shared
 * preferences through MyPreference. The constructor inflates the layout and wires the buttons
 * once, and each call to show() wraps those same views in a new Dialog. The rating bar listener
 * keeps the latest star count in a field, which the rate button reads to choose between opening
 * the store page and postponing. The later button and a cancel save today's install-day count so
 * the prompt waits for the next day, while close and rate switch the prompt off for good.
 */
package com.talvilin.videowallpaper.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talvilin.videowallpaper.ResourceIds;
import com.talvilin.videowallpaper.preference.MyPreference;

public class RateDialog implements RatingBar.OnRatingBarChangeListener {
    private Context context;

    private TextView closeButton;
    private TextView rateButton;
    private TextView remindButton;

    private MyPreference preference;
    private RatingBar ratingBar;
    private ScrollView scrollView;

    /**
     * Whole stars from the rating bar; stays 0 until the user touches the bar.
     */
    private int rating;
    /**
     * Keys inside the app's default preferences file, which MyPreference shares with other
     * settings.
     */
    private String showKey = "rs";
    private String lastShownKey = "rlds";
    private Dialog dialog;

    public RateDialog(Context context) {
        this.context = context;
        this.rating = 0;
        initViews();
    }

    /**
     * The -100 default means a never-postponed prompt passes the day check in show(): -100 + 1 =
     * -99, below any install-day count, which is never negative.
     */
    private int getLastShownDays() {
        return preference.getSharedPreferences().getInt(lastShownKey, -100);
    }

    /**
     * preference is assigned after the listeners are attached; the handlers only read it when
     * clicked, so it is set by then.
     */
    private void initViews() {
        scrollView = (ScrollView) View.inflate(context, ResourceIds.dialogRateLayout, null);
        ratingBar = (RatingBar) scrollView.findViewById(ResourceIds.dialogRateRatingBar);
        ratingBar.setOnRatingBarChangeListener(this);

        rateButton = (TextView) scrollView.findViewById(ResourceIds.dialogRateYesButton);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveShowEnabled(false);
                // Ratings of 4 or 5 go to the store page. Lower ratings also disable the prompt
                // and save the day, and the store is not opened.
                if (4 <= rating) {
                    SystemHelper.openAppStorePage(context, context.getPackageName());
                } else {
                    saveLastShownDays(preference.getApplicationInstallDays());
                }
                dialog.dismiss();
            }
        });
        remindButton = (TextView) scrollView.findViewById(ResourceIds.dialogRateLaterButton);
        remindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveLastShownDays(preference.getApplicationInstallDays());
                dialog.dismiss();
            }
        });
        closeButton = (TextView) scrollView.findViewById(ResourceIds.dialogRateNoButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveShowEnabled(false);
                dialog.dismiss();
            }
        });

        // Must be created before show() runs, which reads it in its gate checks.
        preference = new MyPreference(context);
    }

    private boolean isShowEnabled() {
        return preference.getSharedPreferences().getBoolean(showKey, true);
    }

    private void saveLastShownDays(int days) {
        SharedPreferences.Editor editor = preference.getSharedPreferences().edit();
        editor.putInt(lastShownKey, days);
        editor.apply();
    }

    private void saveShowEnabled(boolean enabled) {
        SharedPreferences.Editor editor = preference.getSharedPreferences().edit();
        editor.putBoolean(showKey, enabled);
        editor.apply();
    }

    /**
     * Each early return leaves the stored flags unchanged, so a blocked call has no side effects.
     */
    public void show(Activity activity) {
        if (context == null || activity == null || activity.isFinishing()) {
            return;
        }

        if (!SystemHelper.isLiveWallpaperActive(context)) {
            return;
        }

        if (!isShowEnabled()) {
            return;
        }

        // With a saved day of 3, the prompt is blocked while install days are 3 or less and
        // appears from day 4 on.
        if (preference.getApplicationInstallDays() < getLastShownDays() + 1) {
            return;
        }

        if (dialog != null) {
            // The views are shared: the earlier prompt gives them up before a new one is built.
            dialog.dismiss();
            ((ViewGroup) scrollView.getParent()).removeView(scrollView);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(scrollView);
        dialog.show();
        // Only cancelling with back or a tap outside reaches this; dismiss() from the buttons does
        // not fire the cancel listener.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                saveLastShownDays(preference.getApplicationInstallDays());
            }
        });
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // The float is truncated, so 4.5 stars counts as 4 and 3.5 as 3.
        this.rating = (int) rating;
    }
}
