/*
 * Callback interface with a no-argument back hook and an object-carrying next hook.
 */
package com.bratevel.media.ifc;

public interface ICommonOperaListener {
    void canBack();

    void gotoNext(Object obj);
}
