/*
 * Callback type with a single no-argument, no-result method, perform.
 */
package com.lorvirel.appstore.widget.popad.action;

public interface PopupAction {
    void perform();
}
