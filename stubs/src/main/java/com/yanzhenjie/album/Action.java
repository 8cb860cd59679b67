// Stand-in for Album's Action callback.
package com.yanzhenjie.album;

public interface Action<T> {

    void onAction(T result);
}
