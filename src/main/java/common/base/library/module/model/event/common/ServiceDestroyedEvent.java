package common.base.library.module.model.event.common;

/**
 * 录音服务已销毁
 */
public class ServiceDestroyedEvent {
}
