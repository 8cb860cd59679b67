package app.lib.base.core.data.event.common;

/**
 * 反馈已提交
 */
public class FeedbackEvent {
}
