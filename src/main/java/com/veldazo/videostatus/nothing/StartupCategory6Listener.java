/*
 * Click handler for the category 6 button. While the interstitial is loaded, the click only shows
 * the ad. Otherwise it sets category to 6, opens MainActivity with 6 under the key catagory, and
 * plays the right-in/left-out transition.
 */
package com.veldazo.videostatus.nothing;

import android.content.Intent;
import android.view.View;

class StartupCategory6Listener implements View.OnClickListener{
    final StartupActivity activity;

    StartupCategory6Listener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();

        } else {
            activity.category = 6;
            Intent myintent = new Intent(activity, MainActivity.class);
            myintent.putExtra("catagory", activity.category);
            activity.startActivity(myintent);
            activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
}
