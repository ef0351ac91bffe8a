package com.solmevia.imdsk.view.custom.video;

/**
 * Beauty settings of the camera recorder. Only its parameter holder is used: the screens keep a
 * BeautyParams and hand its values to the recorder's setBeautyDepth.
 */
public class BeautySettingPannel {

    public static class BeautyParams {
        /** 0 光滑, 1 自然 */
        public int mBeautyStyle = 0;
        /** 磨皮 0-9 */
        public int mBeautyLevel = 5;
        /** 美白 0-9 */
        public int mWhiteLevel = 3;
        /** 红润 0-9 */
        public int mRuddyLevel = 2;
    }
}
