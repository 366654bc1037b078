// Stand-in for the AMap navigation SDK's com.amap.api.navi.model.AMapNaviInfo (the guidance state reported to listeners): the app only
// names the type in listener methods; this engine stand-in reports none.
package com.amap.api.navi.model;

public class AMapNaviInfo {
}
