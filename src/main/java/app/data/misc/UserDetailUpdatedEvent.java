package app.data.misc;

/**
 * 用户或支付信息已变化
 */
public class UserDetailUpdatedEvent {
}
