/*
 * Callback for reporting the outcome of GIF creation back to a view.
 */
package com.solmevia.imdsk.util.gif;

public interface IGifMakeView {

    void finishCreate(boolean result);

    void finishPaths();
}
