package org.xclcharts.renderer.plot;

/** Stand-in for XCL-Charts' dial pointer, not the real library. */
public class Pointer {
    private float mPercentage;
    private float mLength = 0.8f;

    /** 指针位置：刻度的百分比 0~1 */
    public void setPercentage(float percentage) {
        mPercentage = percentage;
    }

    public float getPercentage() {
        return mPercentage;
    }

    /** 指针长度：半径的比例 */
    public void setLength(float length) {
        mLength = length;
    }

    public float getLength() {
        return mLength;
    }
}
