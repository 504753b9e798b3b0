/** Stand-in for the Juhe aggregation host's real-name check callback (no methods are called on it). */
package com.shjuhe.sdk.callback;

public interface RealNameCallBack {
}
