// Stand-in for the AMap walking engine's com.autonavi.wtbt.NaviGuideItem (one guide item): a type
// the app's code names; the engine stand-in (WTBT) reports none.
package com.autonavi.wtbt;

public class NaviGuideItem {
}
