/*
 * Shows a short toast for a result code using the application context; unlisted codes get a
 * generic message with the code appended, so 7 gives 操作失败(7).
 */
package app.constants;

import android.widget.Toast;

import app.voice.base.core.AppContext;

/**
 * 处理结果错误码的提示
 */
public class ErrorHandler {
    public static void showError(int code) {
        String msg;
        switch (code) {
            case -1: msg = "音频处理失败"; break;
            case -888001: msg = "剩余转写时长不足"; break;
            case -888005: msg = "文件复制失败"; break;
            case -888008: msg = "文件不存在"; break;
            default: msg = "操作失败(" + code + ")"; break;
        }
        Toast.makeText(AppContext.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
