/** Stand-in for the Juhe aggregation host's exit listener (no methods are called on it). */
package com.shjuhe.sdk.callback;

public interface ExitListener {
}
