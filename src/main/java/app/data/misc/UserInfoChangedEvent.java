package app.data.misc;

/**
 * 用户详情已重新加载
 */
public class UserInfoChangedEvent {
}
