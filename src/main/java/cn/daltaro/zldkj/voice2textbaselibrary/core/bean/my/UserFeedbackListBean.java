/*
 * One feedback entry: the user's text and a reply, which FeedBackActivity shows only when it is
 * non-empty.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

/**
 * 用户反馈记录
 */
public class UserFeedbackListBean {
    private String content;
    private String reply;

    public String getContent() {
        return content;
    }

    public String getReply() {
        return reply;
    }
}
