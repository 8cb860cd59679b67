/*
 * Shows the user's account page: a logged-in panel with uid, nickname, avatar and remaining time,
 * or a logged-out panel that leads to login, plus a menu of help, rating, service, share, update,
 * policy, about and feedback entries. Data is loaded through MyPagePresenter, which calls back
 * into the view methods declared by MyPageContract, such as showUserInfo, updateNoticeDot,
 * onShareClicked and handleUpdateResult. Login state is read from AppSettings on every onResume
 * and onPageVisible, so the right panel is shown after returning from other screens. A notice dot
 * is shown while the id passed in by the presenter differs from the id stored when the service
 * page was last opened.
 */
package cn.zenravio.recorder.voicetotext.ui.main.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.FeedBackActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.UserCenterSharePopup;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.AppSetActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.SwitchTxtComboActivity;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import base.common.lib.core.ui.fragment.MvpFragment;
import app.voice.text.base.ui.contract.main.MyPageContract;
import app.audio.presenter.MyPagePresenter;
import app.prefs.UserPrefs;
import app.prefs.CommonPrefs;
import app.util.FileUtils;
import app.util.DeviceInfoUtil;
import app.settings.AppSettings;
import app.util.TimeUtil;

import com.bumptech.glide.Glide;

public class MyPageFragment extends MvpFragment<MyPagePresenter>
        implements MyPageContract.MyPageViewContract {

    /**
     * Takes no arguments, so the fragment carries no Bundle state of its own.
     */
    public static MyPageFragment newInstance() {
        return new MyPageFragment();
    }

    @BindView(R.id.iv_nav_set)
    public ImageView ivNavSet;
    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.ll_container_unlogin)
    public LinearLayout llContainerUnlogin;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.tv_user_id)
    public TextView tvUserId;
    @BindView(R.id.ll_container_login)
    public LinearLayout llContainerLogin;
    @BindView(R.id.tv_intr_switch)
    public TextView tvIntrSwitch;
    @BindView(R.id.tv_splus_time)
    public TextView tvSplusTime;
    @BindView(R.id.tv_go_recharge)
    public TextView tvGoRecharge;
    @BindView(R.id.ll_container_switch)
    public LinearLayout llContainerSwitch;
    @BindView(R.id.ll_my_menu_help)
    public LinearLayout llMyMenuHelp;
    @BindView(R.id.ll_my_menu_zan)
    public LinearLayout llMyMenuZan;
    @BindView(R.id.ll_my_menu_service)
    public LinearLayout llMyMenuService;
    @BindView(R.id.ll_my_menu_share)
    public LinearLayout llMyMenuShare;
    @BindView(R.id.ll_my_menu_aboutme)
    public LinearLayout llMyMenuAboutme;
    @BindView(R.id.ll_my_menu_agreement)
    public LinearLayout llMyMenuAgreement;
    @BindView(R.id.ll_my_menu_updata)
    public LinearLayout llMyMenuUpdata;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * Created by openSharePopup on the first share request and reused for every later one.
     */
    public UserCenterSharePopup sharePopup;

    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    /**
     * Separates the first onResume from later ones; it is cleared only on a logged-in resume, so
     * resumes while logged out leave it true.
     */
    public boolean firstResume = true;
    /**
     * Id last reported by updateNoticeDot; it starts empty, which equals the stored pref's
     * default, so no dot shows until a different id arrives.
     */
    public String lastNoticeId = "";

    @Override
    public int getLayoutId() {
        return R.layout.fgt_my_page;
    }

    /**
     * Load-more is turned off. Pull-to-refresh reloads user info and ends the animation after 500
     * ms without waiting for the load to finish. onPageVisible calls this on every visit, so the
     * listener is set again each time.
     */
    private void setupRefresh() {
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            mPresenter.loadUserInfo();
            refreshLayout.finishRefresh(500);
        });
    }

    private void openSharePopup() {
        // The popup is built only once; later calls just show the existing instance.
        if (sharePopup == null) {
            sharePopup = new UserCenterSharePopup(getActivity(), R.mipmap.icon,
                    AppSettings.getShareTitle(getResources().getString(R.string.app_name)),
                    AppSettings.getShareContent(""));
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.showPopupWindow();
    }

    @Override
    public void inject() {
        // Keeps a presenter that already exists, so a repeated inject call does not replace it.
        if (mPresenter == null) {
            mPresenter = new MyPagePresenter();
        }
    }

    @Override
    public void onStatusChanged(int newStatusCode) {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a logged-in user's service messages are reloaded, and only when the fragment
        // becomes visible again, not when it is hidden.
        if (!hidden && AppSettings.isLogin()) {
            mPresenter.refreshTalkMessages(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 从登录页或设置页（退出登录）返回时切换面板
        if (AppSettings.isLogin()) showLoginState(); else showLogoutState();
        // Only logged-in users get a message refresh; the first resume passes false and every
        // later resume passes true.
        if (AppSettings.isLogin()) {
            if (firstResume) {
                mPresenter.refreshTalkMessages(false);
                firstResume = false;
            } else {
                mPresenter.refreshTalkMessages(true);
            }
        }
    }

    @OnClick({R.id.iv_nav_set, R.id.tv_go_recharge, R.id.ll_my_menu_help, R.id.ll_my_menu_zan,
            R.id.ll_my_menu_service, R.id.ll_my_menu_share, R.id.ll_my_menu_updata, R.id.ll_my_menu_agreement,
            R.id.ll_my_menu_aboutme, R.id.ll_my_menu_feedback, R.id.ll_container_switch, R.id.ll_container_unlogin})
    public void onViewClicked(View view) {
        // A click that isFastClick reports as too soon after the last one is dropped before any
        // action runs.
        if (isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_nav_set:
                startActivity(AppSetActivity.class);
                break;
            case R.id.ll_container_unlogin:
                startActivity(LoginActivity.class);
                break;
            // The recharge button and the switch container open the same screen.
            case R.id.tv_go_recharge:
            case R.id.ll_container_switch:
                startActivity(SwitchTxtComboActivity.class);
                break;
            case R.id.ll_my_menu_help:
                MobclickAgent.onEvent(getActivity(), "my_menu_help");
                Bundle bundle = new Bundle();
                bundle.putString("key_title", "帮助中心");
                // The help link comes from the "help_url" pref and falls back to
                // FileUtils.getHelpUrl() when the pref is unset.
                bundle.putString("key_link", (String) CommonPrefs.getPref("help_url", FileUtils.getHelpUrl()));
                startActivity(CommonWebviewActivity.class, bundle);
                break;
            case R.id.ll_my_menu_zan:
                MobclickAgent.onEvent(getActivity(), "my_menu_zan");
                FileUtils.openAppMarket(getActivity());
                break;
            case R.id.ll_my_menu_service:
                startActivity(CommonWebviewActivity.class, CommonWebviewActivity.buildArguments(FileUtils.getServiceUrl(), "官方客服"));
                // Records the current id as seen and hides the dot. A later updateNoticeDot call
                // with the same id keeps it hidden, because the stored value and lastNoticeId then
                // match.
                CommonPrefs.putPref("tx_yzf_last_id_1", lastNoticeId);
                ivNotice.setVisibility(View.GONE);
                break;
            case R.id.ll_my_menu_share:
                // The presenter decides whether sharing goes ahead and calls back onShareClicked
                // to open the popup.
                mPresenter.requestShare();
                break;
            case R.id.ll_my_menu_updata:
                MobclickAgent.onEvent(getActivity(), "my_menu_updata");
                // The check result comes back through handleUpdateResult.
                mPresenter.checkUpdate();
                break;
            case R.id.ll_my_menu_agreement:
                MobclickAgent.onEvent(getActivity(), "my_menu_privacy_policy");
                FileUtils.openPrivacyPolicy(getActivity());
                break;
            case R.id.ll_my_menu_aboutme:
                FileUtils.openAboutUs(getActivity());
                break;
            case R.id.ll_my_menu_feedback:
                MobclickAgent.onEvent(getActivity(), "my_menu_feedback");
                startActivity(FeedBackActivity.class);
                break;
        }
    }

    @Override
    public void onPageVisible() {
        MobclickAgent.onEvent(getActivity(), "fgt_my");
        tvVersion.setText("版本号 v" + DeviceInfoUtil.getVersionName());
        // INVISIBLE keeps the row's space in the layout, where GONE would collapse it.
        if (AppSettings.isPraiseHidden()) {
            llMyMenuZan.setVisibility(View.INVISIBLE);
        } else {
            llMyMenuZan.setVisibility(View.VISIBLE);
        }
        // The presenter's user-info load is started only when logged in; logged-out users just get
        // the logged-out panel.
        if (AppSettings.isLogin()) {
            showLoginState();
            mPresenter.loadUserInfo();
        } else {
            showLogoutState();
        }
        // Runs after the panel has been chosen, and on every visit.
        setupRefresh();
    }

    @Override
    public void onPageHidden() {
    }

    @Override
    public void onPageDestroy() {
    }

    @Override
    public void showLoginState() {
        // Pull-to-refresh is enabled only in this state; showLogoutState disables it again.
        smartRefreshLayout.setEnableRefresh(true);
        llContainerUnlogin.setVisibility(View.GONE);
        llContainerLogin.setVisibility(View.VISIBLE);
        tvUserId.setText("uid:" + AppSettings.getUserId());
        // A remaining time of zero or below skips formatting and shows a fixed zero-seconds text.
        if (AppSettings.getRemainTime() > 0) {
            tvSplusTime.setText("剩余时长：" + TimeUtil.formatDuration(AppSettings.getRemainTime()));
        } else {
            tvSplusTime.setText("剩余时长：0秒");
        }
    }

    @Override
    public void updateNoticeDot(String lastId) {
        // A null id keeps the previous value, so such a call only checks the dot again against the
        // stored pref.
        if (lastId != null) {
            lastNoticeId = lastId;
        }
        // The check is posted to ivNotice's message queue, so it runs later on the UI thread.
        // Example: stored "" and lastNoticeId "" hides the dot; once lastNoticeId becomes any
        // other id, the dot shows until the service item is clicked.
        ivNotice.post(new Runnable() {
            @Override
            public void run() {
                if (!((String) CommonPrefs.getPref("tx_yzf_last_id_1", "")).equals(lastNoticeId)) {
                    ivNotice.setVisibility(View.VISIBLE);
                } else {
                    ivNotice.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void showUserInfo() {
        // An empty or unset nickname falls back to the literal "Unknown".
        if (!TextUtils.isEmpty((String) UserPrefs.getPref("nickname", ""))) {
            tvNilkname.setText((String) UserPrefs.getPref("nickname", ""));
        } else {
            tvNilkname.setText("Unknown");
        }
        // The avatar URL is read from the "iocn_url" pref and loaded with the shared avatar
        // options from FileUtils.
        Glide.with(getActivity())
                .load(UserPrefs.getPref("iocn_url", ""))
                .apply(FileUtils.getAvatarOptions())
                .into(ivHeader);

        if (AppSettings.getRemainTime() > 0) {
            tvSplusTime.setText("剩余时长：" + TimeUtil.formatDuration(AppSettings.getRemainTime()));
        } else {
            tvSplusTime.setText("剩余时长：0秒");
        }
    }

    @Override
    public void showLogoutState() {
        smartRefreshLayout.setEnableRefresh(false);
        llContainerUnlogin.setVisibility(View.VISIBLE);
        llContainerLogin.setVisibility(View.GONE);
        // Resets the avatar to the default image, so a previous user's picture is not left on
        // screen after logout.
        ivHeader.setImageResource(R.mipmap.def_header);
        tvSplusTime.setText("登录即可免费体验哦");
    }

    @Override
    public void onShareClicked() {
        openSharePopup();
    }

    @Override
    public void handleUpdateResult(SoftUpdateBean res) {
        // Statuses 2, 3 and 4 are stored and open the update dialog. Any other status stores -1
        // and shows an up-to-date toast.
        if (res.getStatus() == 2 || res.getStatus() == 3 || res.getStatus() == 4) {
            CommonPrefs.putPref("update_status", res.getStatus());
            showUpdateDialog(getActivity(), res);
        } else {
            CommonPrefs.putPref("update_status", -1);
            showToast("您当前是最新版本");
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press a button. For status 4, either button
     * finishes the host activity; the confirm button also opens the app market first.
     */
    private void showUpdateDialog(Context mContext, SoftUpdateBean data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.CommonAlertDialog);
        builder.setCancelable(false);
        builder.setTitle(mContext.getResources().getString(R.string.dialog_title_appupdate));
        builder.setMessage(data.getRemark());
        builder.setPositiveButton(mContext.getResources().getString(R.string.dialog_btn_comfirm),
                (dialog, which) -> {
                    dialog.dismiss();
                    FileUtils.openAppMarket(getActivity());
                    if (data.getStatus() == 4) {
                        getActivity().finish();
                    }
                });
        builder.setNegativeButton(mContext.getResources().getString(R.string.dialog_btn_cansel),
                (dialog, which) -> {
                    dialog.dismiss();
                    if (data.getStatus() == 4) {
                        getActivity().finish();
                    }
                });
        builder.create().show();
    }

}
