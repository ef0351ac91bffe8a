package com.solmevia.imdsk.control.helper;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator without the cross-fade on item changes, so a refreshed cell does not flicker.
 */
public class NoAlphaItemAnimator extends DefaultItemAnimator {

    public NoAlphaItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
