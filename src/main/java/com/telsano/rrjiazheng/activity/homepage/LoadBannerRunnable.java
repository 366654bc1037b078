/*
 * Rebuilds HomePageA's static banner list and sends message 1, which makes HomePageHandler push
 * the list into the banner. Logged-in users get the three banner paths from their current user
 * record; others get three fixed images. Both sets share the same server prefix.
 */
package com.telsano.rrjiazheng.activity.homepage;

import com.telsano.rrjiazheng.service.user.LoginCheck;
import com.telsano.rrjiazheng.util.AppConstants;

import java.util.ArrayList;

class LoadBannerRunnable implements Runnable {
    final HomePageA homePage;

    LoadBannerRunnable(HomePageA homePage) {
        this.homePage = homePage;
    }

    public void run() {
        // A new list replaces the old one rather than clearing it, so a reader still holding the
        // previous list keeps its old entries.
        HomePageA.bannerTitles = new ArrayList<String>();
        if (LoginCheck.isLoggedIn()) {
            HomePageA.bannerTitles.add("http://203.0.113.10:80/jiaz/" + AppConstants.currentUser.getBanner1());
            HomePageA.bannerTitles.add("http://203.0.113.10:80/jiaz/" + AppConstants.currentUser.getBanner2());
            HomePageA.bannerTitles.add("http://203.0.113.10:80/jiaz/" + AppConstants.currentUser.getBanner3());
            homePage.handler.sendEmptyMessage(1);
        } else {
            HomePageA.bannerTitles.add("http://203.0.113.10:80/jiaz/images/appimg/14L.jpg");
            HomePageA.bannerTitles.add("http://203.0.113.10:80/jiaz/images/appimg/15L.jpg");
            HomePageA.bannerTitles.add("http://203.0.113.10:80/jiaz/images/appimg/16L.jpg");
            homePage.handler.sendEmptyMessage(1);
        }
    }
}
