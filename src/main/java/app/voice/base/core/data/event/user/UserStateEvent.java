package app.voice.base.core.data.event.user;

/**
 * 用户状态已变化
 */
public class UserStateEvent {
}
