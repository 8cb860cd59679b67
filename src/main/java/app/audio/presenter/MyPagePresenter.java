/*
 * Drives the personal page: it forwards bus events to the view, runs the storage-permission flow
 * through a dialog and RxPermissions, and fetches user details, the unread-feedback count, update
 * info and customer-service talk messages. attachView creates the RxPermissions instance and binds
 * the events, so the permission request depends on attachView having run first. Talk messages use
 * a token stored in CommonPrefs. When the request fails, or returns no staff text message,
 * requestTxToken fetches and stores a new token and calls loadTalkMessages again. The shared
 * retryCount field limits how many times this loop can repeat.
 */
package app.audio.presenter;

import android.Manifest;
import android.text.TextUtils;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UnReadFeedbackCountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxServiceBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxTalkBean;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.voice.text.base.R;
import app.common.BaseObserver;
import app.common.dialog.ImportDialogSettings;
import app.voice.text.base.component.dialog.ImportDialog;
import app.ui.holder.AdRemovedEvent;
import app.data.reserved.CollectEvent;
import app.data.reserved.DownloadEvent;
import app.data.misc.UserDetailUpdatedEvent;
import app.presenter.BasePresenter;
import app.voice.text.base.ui.contract.main.MyPageContract;
import app.util.FileUtils;
import app.util.RxSchedulers;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;
import app.settings.AppSettings;
import base.event.EventBuilder;

import app.util.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyPagePresenter extends BasePresenter<MyPageContract.MyPageViewContract> implements MyPageContract.MyPagePresenterContract {

    /**
     * Assigned in attachView from the view's context; requestStoragePermission uses it.
     */
    public RxPermissions rxPermissions;
    /**
     * Created lazily on the first showPermissionDialog call and reused after that.
     */
    public ImportDialog storageDialog;



    /**
     * Each of the four event types is forwarded on the main thread to a view method without its
     * payload.
     */
    private void bindEvents() {

        addSubscription(EventBuilder.getInstance().ofType(CollectEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CollectEvent>() {
                    @Override
                    public void accept(CollectEvent collectEvent) throws Exception {
                        view.onCollectEvent();
                    }
                }));

        addSubscription(EventBuilder.getInstance().ofType(UserDetailUpdatedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserDetailUpdatedEvent>() {
                    @Override
                    public void accept(UserDetailUpdatedEvent event) throws Exception {
                        view.refreshUserInfo();
                    }
                }));


        addSubscription(EventBuilder.getInstance().ofType(DownloadEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DownloadEvent>() {
                    @Override
                    public void accept(DownloadEvent downloadEvent) throws Exception {
                        view.onDownloadEvent();
                    }
                }));


        addSubscription(EventBuilder.getInstance().ofType(AdRemovedEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdRemovedEvent>() {
                    @Override
                    public void accept(AdRemovedEvent event) throws Exception {
                        view.onAdRemoved();
                    }
                }));
    }


    public void showPermissionDialog() {
        if (storageDialog == null) {
            // The dialog is built once with the shared import-dialog configuration and the view's
            // context.
            storageDialog = new ImportDialog(view.getViewContext(), ImportDialogSettings.getDialogConfig());
        }

        // The listener is set again on every call; pressing OK starts the runtime permission
        // request.
        storageDialog.setOnDialogClickListener(new ImportDialog.OnDialogClickListener() {
            @Override
            public void onOkClick() {

                requestStoragePermission();

            }
        });

        storageDialog.show();
    }

    /**
     * Incremented by every requestTxToken call. Once it reaches 3, that method returns at once.
     */
    public int retryCount = 0;

    private void requestStoragePermission() {
        // requestEachCombined emits one combined Permission result for the requested permission.
        addSubscription(rxPermissions.requestEachCombined(
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new BaseObserver<Permission>(view) {
                    @Override
                    public void onNext(Permission permission) {
                        // If the permission is denied but can still be asked for again, nothing
                        // happens, and the dialog can be shown on the next check.
                        if (permission.granted) {
                            view.onStoragePermissionGranted();
                        } else if (!permission.shouldShowRequestPermissionRationale) {
                            // Denied permanently: tell the user to grant it in the settings.
                            FileUtils.showTip(view.getViewContext(), view.getViewContext().getResources().getString(R.string.permission_refuse_write_and_read));
                        }
                    }
                }));
    }


    @Override
    public void checkStoragePermission() {
        // If the permission is already granted, the explanatory dialog is skipped.
        if (ImportDialogSettings.isStoragePermissionGranted()) {
            view.onStoragePermissionGranted();
        } else {
            showPermissionDialog();
        }
    }


    /**
     * Does the same as getUserDetail; both delegate to loadUserInfo.
     */
    public void getUserInfo() {
        loadUserInfo();
    }

    public void getUserDetail() {
        loadUserInfo();
    }

    /**
     * Starts two independent requests, which may finish in either order.
     */
    public void checkUnreadFeedback(boolean getLastFirstId) {
        loadTalkMessages(getLastFirstId);
        loadUnreadFeedback();
    }

    public void refreshTalkMessages(boolean getLastFirstId) {
        loadTalkMessages(getLastFirstId);
    }

    public void checkUpdate() {
        checkSoftUpdate();
    }

    public void share() {
        view.showSharePopup();
    }

    public void requestShare() {
        view.onShareClicked();
    }

    @Override
    public void detachView2() {

    }

    @Override
    public void loadUserInfo() {
        // handleResult unwraps the response before onNext. The detail is saved to UserPrefs before
        // the view is asked to refresh.
        addSubscription(apiClient.fetchUserDetail()
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<UserDetailBean>(view) {
                    @Override
                    public void onNext(UserDetailBean userDetailBean) {
                        UserPrefs.saveUserDetail(userDetailBean);
                        view.refreshUserInfo();
                    }
                }));
    }

    @Override
    public void loadTalkMessages(final boolean getLastFisrtId) {
        // Nothing is requested when the service reminder is off.
        if (!AppSettings.needsServiceReminder()) {
            return;
        }
        // Falls back to an empty token when none has been stored yet.
        String token = (String) CommonPrefs.getPref("tx_yzf_token", "");

        // Asks for 10 messages for the current user.
        addSubscription(apiClient.getTxTalkList(token, 10, AppSettings.getUserId())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new BaseObserver<TxTalkBean>(null) {
                    // Any failure leads to a token request, and if that succeeds, the messages are
                    // loaded again.
                    @Override
                    public void onError(Throwable t) {

                        try {
                            requestTxToken(getLastFisrtId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onNext(TxTalkBean bean) {
                        // The time is stored on every successful response, even when the response
                        // has no usable messages.
                        CommonPrefs.putPref("click_service_sucess_time", System.currentTimeMillis());
                        List<String> list = new ArrayList<>();
                        // A null bean or null data ends the handler without storing an id or
                        // requesting a token.
                        if (bean != null && bean.getData() != null) {
                            List<String> msgs = bean.getData().getMsgs();
                            for (int i = 0; i < msgs.size(); i++) {
                                // Each message is a JSON string that is parsed on its own.
                                TxTalkBean.TalkBean talkBean = JsonUtils.fromJson(msgs.get(i), TxTalkBean.TalkBean.class);

                                String msgId = talkBean.getMsgId();
                                String msgType = talkBean.getMsgType();
                                String from = talkBean.getFrom();
                                // Only text messages written by the service staff count.
                                if (msgType.equals("text")) {
                                    // Only these exact spellings are excluded, so a sender of "Ai"
                                    // would still count.
                                    if (!from.equals("sys") && !from.equals("ai") && !from.equals("AI") && !from.equals("SYS")) {
                                        list.add(msgId);
                                    }
                                }
                            }

                            // list.get(0) is the first matching message in response order. The
                            // flag decides whether it is stored in prefs or passed to the view.
                            if (list.size() > 0) {
                                if (getLastFisrtId) {
                                    CommonPrefs.putPref("tx_yzf_last_id_1", list.get(0));
                                } else {
                                    view.onTalkMessageLoaded(list.get(0));
                                }
                            } else {

                                // A response with no staff text message is handled like a failure
                                // and triggers a token request.
                                try {
                                    requestTxToken(getLastFisrtId);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }

                        }
                    }
                }));
    }

    @Override
    public void checkSoftUpdate() {
        // The update info goes straight to the view. Errors go to BaseObserver, which is built
        // with null here.
        addSubscription(apiClient.checkSoftUpdate()
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<SoftUpdateBean>(null) {
                    @Override
                    public void onNext(SoftUpdateBean softUpdateBean) {
                        view.onSoftUpdate(softUpdateBean);
                    }
                }));
    }

    @Override
    public void loadUnreadFeedback() {
        addSubscription(apiClient.fetchUnreadFeedbackCount()
                .compose(RxSchedulers.ioToMain())
                .compose(RxSchedulers.handleResult())
                .subscribeWith(new BaseObserver<UnReadFeedbackCountBean>(view) {
                    @Override
                    public void onNext(UnReadFeedbackCountBean unReadFeedbackCountBean) {
                        view.updateUnreadCount(unReadFeedbackCountBean.getUser_unread_feedback_count());
                    }

                    @Override
                    public void onError(Throwable t) {

                    }
                }));
    }

    @Override
    public void attachView(MyPageContract.MyPageViewContract myPageViewContract) {
        super.attachView(myPageViewContract);
        // Needs the view's context, which is why it is built here and not at construction.
        rxPermissions = new RxPermissions(myPageViewContract.getViewContext());
        bindEvents();
    }

    // Fetches a new service token (at most twice) and then reloads the messages.
    public void requestTxToken(final boolean getLastFisrtId) throws JSONException {
        // The counter goes up before it is checked: the first and second calls go on, and the
        // third returns.
        retryCount++;
        if (retryCount >= 3) {
            return;
        }
        String url = (String) CommonPrefs.getPref("tx_yzf_url", "");
        // The sign is the text after the first "=": "x?sign=abc" gives "abc". If the URL has no
        // "=", indexOf is -1 and the whole URL is used; an empty URL gives an empty sign.
        String sign = url.substring(url.indexOf("=") + 1, url.length());
        JSONObject json = new JSONObject();
        // Checked after extraction, so a stored URL ending in "=" also stops here.
        if (TextUtils.isEmpty(sign)) {
            return;
        }
        json.put("sign", sign);
        json.put("userid", AppSettings.getUserId());
        // The sign and user id are sent as a JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        addSubscription(apiClient.getTxToken(requestBody)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new BaseObserver<TxServiceBean>(null) {
                    // A failed token request is ignored, so the message-loading loop ends here.
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onNext(TxServiceBean bean) {

                        // The new token is stored first so that the reload below reads it from
                        // CommonPrefs. The reload may call requestTxToken again, which counts
                        // toward retryCount.
                        CommonPrefs.putPref("tx_yzf_token", bean.getData().getToken());

                        loadTalkMessages(getLastFisrtId);

                    }
                }));
    }

}
