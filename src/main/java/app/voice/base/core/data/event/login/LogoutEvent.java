package app.voice.base.core.data.event.login;

/**
 * 已退出登录
 */
public class LogoutEvent {
}
