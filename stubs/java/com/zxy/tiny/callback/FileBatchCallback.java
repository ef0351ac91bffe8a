// Stand-in for Tiny's FileBatchCallback: result of compressing several images to files (same order as the sources).
package com.zxy.tiny.callback;

public interface FileBatchCallback {
    void callback(boolean isSuccess, String[] outfile, Throwable t);
}
