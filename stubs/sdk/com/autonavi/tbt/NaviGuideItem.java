// Stand-in for the AMap TBT engine's com.autonavi.tbt.NaviGuideItem (one guide item): a type the app's code names;
// the engine stand-in (TBT) reports none.
package com.autonavi.tbt;

public class NaviGuideItem {
}
