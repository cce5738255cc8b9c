// Stand-in for AMap's walk route result: only drive routes are searched, so it holds nothing.
package com.amap.api.services.route;

public class WalkRouteResult {
}
