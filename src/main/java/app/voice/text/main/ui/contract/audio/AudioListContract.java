/*
 * Home-screen contract for the banner and audio list. showBanners forwards to showAds and
 * showAudioFiles forwards to onFilesLoaded. refreshBanners defaults to an empty body, so banners
 * refresh only where an implementer overrides it. The presenter loads banners and handles the
 * upload click.
 */
package app.voice.text.main.ui.contract.audio;

import java.util.List;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;

import app.presenter.BaseView;

/**
 * 首页：banner 与音频列表
 */
public interface AudioListContract {

    interface View extends BaseView {
        void showSubmit(android.view.View view);

        void showAds(List<GetAdBean> list);

        void onFilesLoaded(List<AudioFileBean> files);

        /**
         * refresh is abstract and unrelated to refreshBanners.
         */
        void refresh();

        default void showBanners(List<GetAdBean> list) {
            showAds(list);
        }

        default void showAudioFiles(List<AudioFileBean> files) {
            onFilesLoaded(files);
        }

        default void refreshBanners() {
        }
    }

    interface Presenter {
        void loadBanners();

        void onUploadClick(android.view.View view);
    }
}
