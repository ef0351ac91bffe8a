/*
 * Declares an empty class with no fields or methods.
 */
package com.solmevia.imdsk.entity.callback;

public class CallbackDialogEnterBean {
}
