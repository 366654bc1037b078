// Stand-in for the AMap TBT engine's com.autonavi.tbt.TrafficFacilityInfo (a traffic facility ahead): a type the app's code names;
// the engine stand-in (TBT) reports none.
package com.autonavi.tbt;

public class TrafficFacilityInfo {
}
