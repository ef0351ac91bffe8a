package com.solmevia.imdsk.intf;

/**
 * as for: 定时器
 *
 */

public interface DownTimerListener {

    void onFinish();

    /**
     * millisUntilFinished is the time left before onFinish, in milliseconds.
     */
    void onTick(long millisUntilFinished);
}
