package app.data.model;

/**
 * 音频列表有变化，静默刷新
 */
public class AudioListRefreshEvent {
}
