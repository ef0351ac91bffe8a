package pers.genda.util.gifencoder;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * GIF89a 动画编码：固定 6x7x6 调色板量化、LZW 压缩。尺寸取第一帧，之后的帧缩放到同一尺寸。
 * 用法：start(os)、setRepeat、setDelay、addFrame...、finish
 */
public class AnimatedGifEncoder {

    private OutputStream mOut;
    private int mWidth;
    private int mHeight;
    private int mRepeat = -1;
    private int mDelay; // 1/100 秒
    private boolean isStarted;
    private boolean isFirstFrame = true;

    public boolean start(OutputStream os) {
        mOut = os;
        isFirstFrame = true;
        try {
            writeString("GIF89a");
            isStarted = true;
        } catch (IOException e) {
            isStarted = false;
        }
        return isStarted;
    }

    /**
     * 循环次数，0 为无限循环，-1 为不循环
     */
    public void setRepeat(int iter) {
        mRepeat = iter;
    }

    /**
     * 每帧停留毫秒数
     */
    public void setDelay(int ms) {
        mDelay = Math.round(ms / 10f);
    }

    public boolean addFrame(Bitmap frame) {
        if (frame == null || !isStarted) {
            return false;
        }
        try {
            if (isFirstFrame) {
                mWidth = frame.getWidth();
                mHeight = frame.getHeight();
                writeShort(mWidth);
                writeShort(mHeight);
                mOut.write(0xF7); // 全局颜色表，256 色
                mOut.write(0);
                mOut.write(0);
                for (int i = 0; i < 256; i++) {
                    int c = paletteColor(i);
                    mOut.write((c >> 16) & 0xff);
                    mOut.write((c >> 8) & 0xff);
                    mOut.write(c & 0xff);
                }
                if (mRepeat >= 0) {
                    mOut.write(new byte[]{0x21, (byte) 0xFF, 0x0B});
                    writeString("NETSCAPE2.0");
                    mOut.write(new byte[]{0x03, 0x01});
                    writeShort(mRepeat);
                    mOut.write(0);
                }
                isFirstFrame = false;
            }
            Bitmap bm = frame;
            if (frame.getWidth() != mWidth || frame.getHeight() != mHeight) {
                bm = Bitmap.createScaledBitmap(frame, mWidth, mHeight, true);
            }
            int[] pixels = new int[mWidth * mHeight];
            bm.getPixels(pixels, 0, mWidth, 0, 0, mWidth, mHeight);
            byte[] indexed = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                indexed[i] = (byte) (((p >> 16) & 0xff) * 6 / 256 * 42 + ((p >> 8) & 0xff) * 7 / 256 * 6 + (p & 0xff) * 6 / 256);
            }
            mOut.write(new byte[]{0x21, (byte) 0xF9, 0x04, 0x00});
            writeShort(mDelay);
            mOut.write(new byte[]{0x00, 0x00});
            mOut.write(0x2C);
            writeShort(0);
            writeShort(0);
            writeShort(mWidth);
            writeShort(mHeight);
            mOut.write(0);
            new LzwWriter(mOut).encode(indexed);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (!isStarted) {
            return false;
        }
        isStarted = false;
        try {
            mOut.write(0x3B);
            mOut.flush();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static int paletteColor(int i) {
        if (i >= 252) {
            return 0;
        }
        int r = i / 42, g = i / 6 % 7, b = i % 6;
        return ((r * 255 / 5) << 16) | ((g * 255 / 6) << 8) | (b * 255 / 5);
    }

    private void writeShort(int v) throws IOException {
        mOut.write(v & 0xff);
        mOut.write((v >> 8) & 0xff);
    }

    private void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) {
            mOut.write((byte) s.charAt(i));
        }
    }

    /**
     * GIF 的变长 LZW，按 255 字节分块输出
     */
    private static class LzwWriter {
        private static final int CLEAR = 256, EOI = 257;
        private final OutputStream mOs;
        private final byte[] mBlock = new byte[255];
        private int mBlockLen, mBits, mBitCount;
        private int mSize = 9, mNext = EOI + 1;

        LzwWriter(OutputStream os) {
            mOs = os;
        }

        void encode(byte[] data) throws IOException {
            mOs.write(8);
            Map<Integer, Integer> dict = new HashMap<>();
            emit(CLEAR);
            int prefix = data.length > 0 ? data[0] & 0xff : 0;
            for (int i = 1; i < data.length; i++) {
                int k = data[i] & 0xff;
                Integer code = dict.get((prefix << 8) | k);
                if (code != null) {
                    prefix = code;
                    continue;
                }
                emit(prefix);
                if (mNext < 4096) {
                    dict.put((prefix << 8) | k, mNext++);
                } else {
                    emit(CLEAR);
                    dict.clear();
                    mNext = EOI + 1;
                    mSize = 9;
                }
                prefix = k;
            }
            emit(prefix);
            emit(EOI);
            if (mBitCount > 0) {
                put(mBits & 0xff);
            }
            if (mBlockLen > 0) {
                flushBlock();
            }
            mOs.write(0);
        }

        private void emit(int code) throws IOException {
            mBits |= code << mBitCount;
            mBitCount += mSize;
            while (mBitCount >= 8) {
                put(mBits & 0xff);
                mBits >>>= 8;
                mBitCount -= 8;
            }
            if (mNext > (1 << mSize) - 1 && mSize < 12) {
                mSize++;
            }
        }

        private void put(int b) throws IOException {
            mBlock[mBlockLen++] = (byte) b;
            if (mBlockLen == 255) {
                flushBlock();
            }
        }

        private void flushBlock() throws IOException {
            mOs.write(mBlockLen);
            mOs.write(mBlock, 0, mBlockLen);
            mBlockLen = 0;
        }
    }
}
