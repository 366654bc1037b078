/*
 * View click listener for HomePageA whose onClick body is empty, so clicks on it take no action.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.view.View;

class HomePageClickListener implements View.OnClickListener {
    final HomePageA homePage;

    HomePageClickListener(HomePageA homePage) {
        this.homePage = homePage;
    }

    public void onClick(View v) {
    }
}
