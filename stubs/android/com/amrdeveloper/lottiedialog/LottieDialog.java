// Stand-in for AmrDeveloper's LottieDialog (JitPack only, not served): a Dialog showing a Lottie animation above a
// title, with the builder-style setters the app calls. Built on android.app.Dialog and Lottie's LottieAnimationView.
package com.amrdeveloper.lottiedialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

public class LottieDialog {
    private final Dialog dialog;
    private final LinearLayout content;
    private final LottieAnimationView animationView;
    private final TextView titleView;
    private float heightPercentage = 0f;
    private boolean autoPlay = false;

    public LottieDialog(Context context) {
        dialog = new Dialog(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        animationView = new LottieAnimationView(context);
        content.addView(animationView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(20f);
        content.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
    }

    public LottieDialog setAnimation(int rawRes) {
        animationView.setAnimation(rawRes);
        return this;
    }

    public LottieDialog setDialogBackground(int color) {
        content.setBackgroundColor(color);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(color));
        }
        return this;
    }

    public LottieDialog setDialogHeightPercentage(float percentage) {
        heightPercentage = percentage;
        return this;
    }

    public LottieDialog setAutoPlayAnimation(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public LottieDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public LottieDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public LottieDialog setTitleColor(int color) {
        titleView.setTextColor(color);
        return this;
    }

    public void show() {
        dialog.show();
        if (dialog.getWindow() != null && heightPercentage > 0f) {
            int height = (int) (dialog.getContext().getResources().getDisplayMetrics().heightPixels * heightPercentage);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        if (autoPlay) {
            animationView.playAnimation();
        }
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
