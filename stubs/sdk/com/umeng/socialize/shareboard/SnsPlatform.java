// Stand-in for the UMeng share SDK's com.umeng.socialize.shareboard.SnsPlatform: a button of the
// share board (only its type is used).
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
