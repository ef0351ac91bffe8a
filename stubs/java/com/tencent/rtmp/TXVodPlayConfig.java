// Stand-in for Tencent LiteAV's TXVodPlayConfig: the app sets nothing on it.
package com.tencent.rtmp;

public class TXVodPlayConfig {
}
