// Stand-in for the AMap SDK's com.amap.api.services.route.WalkRouteResult: only named by the
// route listener; the stand-in searches driving routes only.
package com.amap.api.services.route;

public class WalkRouteResult {
}
