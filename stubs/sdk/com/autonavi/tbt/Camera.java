// Stand-in for the AMap TBT engine's com.autonavi.tbt.Camera (a road camera): a type the app's code names;
// the engine stand-in (TBT) reports none.
package com.autonavi.tbt;

public class Camera {
}
