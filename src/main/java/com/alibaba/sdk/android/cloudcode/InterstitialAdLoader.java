/*
 * Shows interstitial ads in a dialog. The loader passes the slot, the load listener and load
 * requests to an AdController, and implements AdViewHost so the controller can hand back the ad
 * view to wrap in a dialog and bind click and close handlers to. show and hide do nothing until
 * addAdView has built the dialog. The dialog's show and dismiss listeners report to the controller
 * and to the caller's AdInteractListener, and release stops and clears the controller and
 * dismisses the dialog.
 */
package com.alibaba.sdk.android.cloudcode;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.sdk.android.cloudcode.controller.AdController;
import com.alibaba.sdk.android.cloudcode.controller.AdViewHost;
import com.alibaba.sdk.android.cloudcode.interact.AdActionListener;
import com.alibaba.sdk.android.cloudcode.style.AdLayout;

public class InterstitialAdLoader implements AdViewHost {
    /**
     * True while a dismissal comes from hide, including the hide after a click, so that dismissal
     * skips onClosed. show resets it to false.
     */
    private boolean suppressClosedCallback = false;
    private AdController adController;
    private Context context;
    private Dialog dialog;
    private AdInteractListener adInteractListener;


    public interface AdInteractListener extends AdActionListener{
        void onClosed();

        void onShowed();

        void onClicked();
    }


    public InterstitialAdLoader(Context activityContext) {
        context = activityContext;
        adController = new AdController(context, this);
    }

    public void setAdSlot(AdSlot adSlot) {
        adController.setSlot(adSlot);
    }

    public void setAdInteractListener(AdInteractListener adInteractListener) {
        this.adInteractListener = adInteractListener;
    }

    public void setAdLoadListener(AdLoadListener adLoadListener) {
        adController.setLoadListener(adLoadListener);
    }

    public void loadAd() {
        adController.load();
    }

    public boolean isReadyToShow() {
        return adController.isReady();
    }

    public void show() {
        if (dialog == null) {
            return;
        }
        suppressClosedCallback = false;
        dialog.show();

        //remove shadow behind dialog
        dialog.getWindow().getDecorView().setBackground(null);
    }

    public void hide() {
        if (dialog == null) {
            return;
        }

        // Set before dismiss so the dismiss listener sees it and skips onClosed.
        suppressClosedCallback = true;
        dialog.dismiss();
    }

    public void release() {
        adController.stop();
        adController.clear();

        // Dismissing here still runs the dismiss listener, so the controller hears of the
        // dismissal, and onClosed follows unless the last dismissal came from hide.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void addAdView(View view) {
        if(view == null) {
            return;
        }

        // Each call builds a new dialog and replaces the stored one, so show and hide act on the
        // latest ad view.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog stretches its view to match_parent; a box around it keeps the ad's own height.
        FrameLayout box = new FrameLayout(context);
        box.addView(view);
        builder.setView(box);

        dialog = builder.create();

        // Touches outside the ad do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adController.onAdDismissed();
                if (adInteractListener != null && !suppressClosedCallback) {
                    adInteractListener.onClosed();
                }
            }
        });

        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Each showing reports both shown and exposed to the controller before telling the
                // caller.
                adController.onAdShown();
                adController.onAdExposed();
                if (adInteractListener != null) {
                    adInteractListener.onShowed();
                }
            }
        });
    }

    @Override
    public void bindAdViewEventListener(View adView) {
        // Only AdLayout views get handlers; any other view is left without click or close
        // handling.
        if (adView == null || !(adView instanceof AdLayout)) {
            return;
        }

        AdLayout adLayout = (AdLayout) adView;
        adLayout.setAdClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the dialog is hidden, and hide suppresses onClosed
                // for this dismissal.
                adController.reportClick(adInteractListener);
                adController.onAdClicked();
                if (adInteractListener != null) {
                    adInteractListener.onClicked();
                }
                hide();
            }
        });

        adLayout.setAdCloseListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain dismiss rather than hide, so the caller gets onClosed here after a
                // normal show.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public AdSlotType slotType() {
        return AdSlotType.INTERSTITIAL;
    }

    @Override
    public void updatedAd() {
        // Only while the dialog is visible does this count as a new showing: shown, exposed and
        // onShowed are reported again, and a hidden or missing dialog reports nothing.
        if(dialog != null && dialog.isShowing()) {
            adController.onAdShown();
            adController.onAdExposed();
            if (adInteractListener != null) {
                adInteractListener.onShowed();
            }
        }
    }

}
