package com.solmevia.imdsk.util;

/**
 * 视频压缩。本工程没有转码器（录制由 LiteAV 完成，已是压缩后的 mp4），所以原样返回输入文件路径
 */
public class VideoUtils {

    public static String compressVideo(String path) {
        return path;
    }
}
