/*
 * Declares the view callbacks and presenter operations for cutting an audio file and removing
 * segments from it. The presenter takes a file path plus positions, and after a removal the view
 * is told the new path.
 */
package app.audio.contract;

import app.presenter.BaseView;

/**
 * 音频剪辑
 */
public interface AudioClipContract {

    interface View extends BaseView {
        void onCutSucceeded();

        void onNavigateToList();

        void onStartSegmentRemoved(String newPath);

        void onSegmentRemoved(String newPath);

        void onMiddleSegmentRemoved(String newPath);

        /**
         * These default aliases let implementers override only onCutSucceeded and
         * onNavigateToList.
         */
        default void onCutSuccess() {
            onCutSucceeded();
        }

        default void onSavedToMyList() {
            onNavigateToList();
        }
    }

    interface Presenter {
        void cutAudio(String path, int start, int end, String name);

        void removeSegmentFromStart(String path, int end);

        void saveToMyList(String path, String name);

        void removeSegment(String path, int start, int end);

        void removeMiddleSegment(String path, int firstEnd, int secondStart, int secondEnd);
    }
}
