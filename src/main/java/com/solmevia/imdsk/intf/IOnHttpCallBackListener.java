/*
 * One-method listener for closing an added view after HTTP callback handling.
 */
package com.solmevia.imdsk.intf;

public interface IOnHttpCallBackListener {

    void onCloseAddView();
}
