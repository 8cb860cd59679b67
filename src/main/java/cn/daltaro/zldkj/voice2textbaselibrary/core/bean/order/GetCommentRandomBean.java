/*
 * Holds one randomly chosen praise comment text from the server.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order;

/**
 * 随机好评文案
 */
public class GetCommentRandomBean {
    private String content;

    public String getContent() {
        return content;
    }
}
