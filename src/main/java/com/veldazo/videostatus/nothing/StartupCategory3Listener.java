package com.veldazo.videostatus.nothing;

import android.content.Intent;
import android.view.View;

class StartupCategory3Listener implements View.OnClickListener{
    final StartupActivity activity;

    StartupCategory3Listener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With an interstitial loaded, this click only shows it; otherwise category becomes 3 and
        // MainActivity opens with that catagory.
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();

        } else {
            activity.category = 3;
            Intent myintent = new Intent(activity, MainActivity.class);
            myintent.putExtra("catagory", activity.category);
            activity.startActivity(myintent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
