/*
 * Abstract audio state: subclasses handle AudioStateMessage; enter() does nothing by default.
 */
package com.solmevia.imdsk.control.manager;

import io.rong.imkit.manager.AudioStateMessage;

public abstract class IMyAudioState {


    abstract void handleMessage(AudioStateMessage message);

    void enter(){

    };

}
