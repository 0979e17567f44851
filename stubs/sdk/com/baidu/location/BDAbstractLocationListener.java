// Stand-in for Baidu location SDK's BDAbstractLocationListener (com.baidu.location, not served by
// any registry).
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
