package pers.genda.util;

import android.graphics.Bitmap;

/**
 * 模糊处理：横竖两向滑动窗口均值，做两遍近似高斯模糊。原图不变，返回新图
 */
public class StackBlurManager {

    private final Bitmap mImage;

    public StackBlurManager(Bitmap image) {
        mImage = image;
    }

    public Bitmap process(int radius) {
        int w = mImage.getWidth();
        int h = mImage.getHeight();
        int[] pix = new int[w * h];
        mImage.getPixels(pix, 0, w, 0, 0, w, h);
        if (radius > 0) {
            int[] tmp = new int[w * h];
            for (int pass = 0; pass < 2; pass++) {
                blur(pix, tmp, w, h, radius / 2 + 1, 1, w);
                blur(tmp, pix, h, w, radius / 2 + 1, w, 1);
            }
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pix, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * 沿一个方向做均值：每条线 len 个像素，线内步长 step，线间步长 lineStep
     */
    private static void blur(int[] src, int[] dst, int len, int lines, int r, int step, int lineStep) {
        int div = r * 2 + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            int a = 0, rr = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[base + clamp(i, len) * step];
                a += c >>> 24; rr += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = ((a / div) << 24) | ((rr / div) << 16) | ((g / div) << 8) | (b / div);
                int out = src[base + clamp(i - r, len) * step];
                int in = src[base + clamp(i + r + 1, len) * step];
                a += (in >>> 24) - (out >>> 24);
                rr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
