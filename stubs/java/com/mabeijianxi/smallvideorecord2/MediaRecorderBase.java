// Stand-in for smallvideorecord2's MediaRecorderBase (camera recorder): the app only keeps an unassigned field
// and calls stopRecord() on it, so nothing is recorded here.
package com.mabeijianxi.smallvideorecord2;

public class MediaRecorderBase {
    public void stopRecord() {
    }
}
