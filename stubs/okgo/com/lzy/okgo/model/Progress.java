// Stand-in for OkGo (com.lzy.okgo 3.x), which no registry serves: hands requests on to OkHttp 3. Only the members this app calls.
package com.lzy.okgo.model;

public class Progress {
    /** 已完成的比例 0~1 */
    public float fraction;
    /** 已传输的字节数 */
    public long currentSize;
    /** 总字节数，未知时为 -1 */
    public long totalSize;
    /** 速度，字节/秒 */
    public long speed;
}
