/*
 * Holds the user's unread feedback count, which is zero when unset.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my;

/**
 * 未读反馈数
 */
public class UnReadFeedbackCountBean {
    private int user_unread_feedback_count;

    public int getUser_unread_feedback_count() {
        return user_unread_feedback_count;
    }
}
