/*
 * Callback taking a KeypadKey in two events, onKey and onDrawPopup.
 */
package com.quarira.transkey;

public interface IKeypadActionListener { 
    public void onKey(KeypadKey key);
    public void onDrawPopup(KeypadKey key);
}
