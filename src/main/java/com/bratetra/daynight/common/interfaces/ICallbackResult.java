/*
 * Single callback that hands a result object back to its listener.
 */
package com.bratetra.daynight.common.interfaces;

public interface ICallbackResult {

    public void OnBackResult(Object sender);

}
