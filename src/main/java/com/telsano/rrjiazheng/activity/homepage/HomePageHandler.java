/*
 * On any message, whatever its what value, loads the static banner titles and images into
 * HomePageA's banner and registers HomePageA as its item-click listener.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.os.Handler;
import android.os.Message;

class HomePageHandler extends Handler {
    final HomePageA homePage;

    HomePageHandler(HomePageA homePage) {
        this.homePage = homePage;
    }

    public void handleMessage(Message msg) {
        homePage.banner.setData(HomePageA.bannerTitles, HomePageA.bannerImages);
        homePage.banner.setOnItemClickListener(homePage);
    }
}
