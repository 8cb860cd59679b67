/*
 * MVP contract for the web page screen: a plain view and a presenter that downloads a URL.
 */
package app.common.shared.voice.mvp.contract.other;

import app.presenter.BaseView;

/**
 * 网页页面契约
 */
public interface WebviewContract {

    interface View extends BaseView {
    }

    interface Presenter {
        void downloadFile(String url);
    }
}
