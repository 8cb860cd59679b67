/*
 * Update check result: status 2, 3 or 4 means an update exists and 4 forces it; remark holds the
 * text.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * 版本更新：status 2/3/4 有更新，4 为强制更新
 */
public class SoftUpdateBean {
    private int status;
    private String remark;

    public int getStatus() {
        return status;
    }

    public String getRemark() {
        return remark;
    }
}
