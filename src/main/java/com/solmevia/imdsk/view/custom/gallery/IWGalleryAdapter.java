/*
 * Declares one method that returns an int view id for gallery adapters.
 */
package com.solmevia.imdsk.view.custom.gallery;

public interface IWGalleryAdapter {
    int getChangeAlphaViewId();
}
