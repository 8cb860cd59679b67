package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

/**
 * 用户反馈记录
 */
public class UserFeedbackListBean {
    private String content;

    public String getContent() {
        return content;
    }
}
