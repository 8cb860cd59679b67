/*
 * Shows the user's profile page: a logged-in or logged-out panel, membership and remaining
 * transcription time read from stored preferences, and a menu that opens help, feedback, settings,
 * purchase and web pages. The activity serves as the view for MyPagePresenter. It asks the
 * presenter for user info, details, unread feedback, update checks and sharing, and the presenter
 * answers through callbacks such as onUserInfoUpdated, setFeedbackRedDot, updateNoticeRedDot,
 * onSoftUpdateChecked and showSharePopup. The panel state is chosen again on every onResume, so
 * returning from login or logout updates the page. initEventAndData sets up pull-to-refresh and a
 * navigation bar whose background follows the scroll.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.UserCenterSharePopup;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import app.voice.text.base.ui.contract.main.MyPageContract;
import app.audio.presenter.MyPagePresenter;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;
import app.util.FileUtils;
import app.util.StatusBarUtil;
import app.util.DeviceInfoUtil;
import app.settings.AppSettings;
import app.util.TimeUtil;
import app.purchase.PurchaseLauncher;

import com.bumptech.glide.Glide;

public class MyPageActivity extends BaseActivity<MyPagePresenter> implements MyPageContract.MyPageViewContract {

    @BindView(R.id.rl_navigation_bar)
    public LinearLayout rlNavigationBar;
    @BindView(R.id.iv_nav_set)
    public ImageView ivNavSet;
    @BindView(R.id.iv_nav_close)
    public ImageView ivNavClose;

    @BindView(R.id.scrollview)
    public ScrollView scrollview;
    @BindView(R.id.smart_refresh_layout)
    public SmartRefreshLayout smartRefreshLayout;


    //登陆后显示的内容----------
    @BindView(R.id.ll_container_login)
    public LinearLayout llContainerLogin;
    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.tv_user_id)
    public TextView tvUserId;
    @BindView(R.id.tv_identity)
    public TextView tvIdentity;
    @BindView(R.id.tv_diamond_vip_date)
    public TextView tvDiamondVipDate;
    @BindView(R.id.tv_surplus_switch_time)
    public TextView tvSurplusSwitchTime;
    @BindView(R.id.ll_container_diamond_vip)
    public LinearLayout llContainerDiamondVip;
    @BindView(R.id.tv_go_vip)
    public TextView tvGoVip;
    @BindView(R.id.ll_container_switch)
    public LinearLayout llContainerSwitch;
    //未登陆后显示的内容----------
    @BindView(R.id.ll_container_unlogin)
    public LinearLayout llContainerUnlogin;

    @BindView(R.id.ll_my_menu_help)
    public LinearLayout llMyMenuHelp;
    @BindView(R.id.ll_my_menu_feedback)
    public LinearLayout llMyMenuFeedback;
    @BindView(R.id.ll_my_menu_zan)
    public LinearLayout llMyMenuZan;
    @BindView(R.id.ll_my_menu_updata)
    public LinearLayout llMyMenuUpdata;
    @BindView(R.id.ll_my_menu_service)
    public LinearLayout llMyMenuService;
    @BindView(R.id.ll_my_menu_aboutme)
    public LinearLayout llMyMenuAboutme;
    @BindView(R.id.ll_my_menu_agreement)
    public LinearLayout llMyMenuAgreement;
    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.ll_my_menu_share)
    public LinearLayout llMyMenuShare;

    @BindView(R.id.iv_notice)
    public ImageView ivNotice;
    @BindView(R.id.ll_container_surplus_time)
    public LinearLayout llContainerSurplusTime;
    @BindView(R.id.iv_feedback_newmsg)
    public ImageView ivFeedbackNewmsg;

    /**
     * Built on the first share request and reused after that, so its title and content are read
     * only once per activity instance.
     */
    public UserCenterSharePopup sharePopup;

    /**
     * Lets onResume pass false to checkUnreadFeedback on the first resume and true on every later
     * resume.
     */
    public boolean isFirstResume = true;

    /**
     * Holds the last notice id received from the presenter. Opening the service menu writes it
     * into the stored notice id, and that is what hides the notice dot.
     */
    public String lastNoticeId = "";

    @Override
    public int getLayoutId() {
        return R.layout.acty_my_page;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void initScrollListener() {
        // Fades the navigation bar in over the first 50 pixels of scroll. For example, scrollY 25
        // gives alpha 0.5 and an alpha byte of (int)(0.5*255) = 127. From 51 upward the same blue
        // is fully opaque, and 0 or below is fully transparent.
        scrollview.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY <= 0) {//未滚动
                    rlNavigationBar.setBackgroundColor(Color.argb(0, 0, 0, 0));
                } else if (scrollY > 0 && scrollY <= 50) {
                    float alpha = (float) scrollY / 50;
                    rlNavigationBar.setBackgroundColor(Color.argb((int) (alpha * 255), 76, 124, 255));
                } else {
                    rlNavigationBar.setBackgroundColor(Color.argb(255, 76, 124, 255));
                }

            }
        });
    }

    /**
     * 下拉刷新相关
     */
    private void initSmartRefresh() {
        // Only pull-down refresh is used here; load-more is turned off.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {

            presenter.getUserInfo();
            presenter.getUserDetail();
            // Closes the refresh spinner after 500 ms whether or not the two requests have
            // finished.
            refreshLayout.finishRefresh(500);
        });
    }

    @Override
    public void initEventAndData() {
        StatusBarUtil.setTranslucentStatus(this);
        MobclickAgent.onEvent(this,"fgt_my");

        tvVersion.setText("版本号 v" + DeviceInfoUtil.getVersionName());
        // The rating entry's visibility is fixed once here from AppSettings and is not checked
        // again on resume.
        if (AppSettings.isRateHidden()) {//如果隐藏赞赏按钮,就把按钮隐藏
            llMyMenuZan.setVisibility(View.GONE);
        } else {
            llMyMenuZan.setVisibility(View.VISIBLE);
        }
        // When logged out, showLoggedOutState disables pull-to-refresh and no user-info request is
        // sent.
        if (AppSettings.isLoggedIn()) {
            this.showLoggedInState();
            presenter.getUserInfo();
        } else {
            this.showLoggedOutState();
        }
        initSmartRefresh();
        initScrollListener();
    }

    @Override
    public void inject() {
        if (presenter == null) {
            presenter = new MyPagePresenter();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // 从登录页或设置页（退出登录）返回时切换面板
        if (AppSettings.isLoggedIn()) showLoggedInState(); else showLoggedOutState();
        if (AppSettings.isLoggedIn()) { //用户信息
            presenter.getUserDetail();
            //已登陆检查未读消息
            if (isFirstResume) {
                presenter.checkUnreadFeedback( false);
                isFirstResume = false;
            } else {
                presenter.checkUnreadFeedback( true);
            }
        }
    }

    @OnClick({R.id.ll_my_menu_aboutme, R.id.ll_container_surplus_time,R.id.ll_container_unlogin, R.id.tv_go_vip, R.id.tv_identity,
            R.id.ll_my_menu_help, R.id.ll_my_menu_feedback, R.id.ll_my_menu_zan, R.id.ll_my_menu_updata, R.id.ll_my_menu_service, R.id.ll_my_menu_share,
            R.id.iv_nav_set, R.id.iv_nav_close, R.id.ll_my_menu_agreement,R.id.iv_header,R.id.ll_container_diamond_vip,R.id.ll_container_switch})
    public void onViewClicked(View view) {
        // Clicks that isFastClick reports as too quick are dropped before any branch runs.
        if (isFastClick())
            return;
        switch (view.getId()) {
            //未登陆
            case R.id.ll_container_unlogin:
                startActivity(LoginActivity.class);
                break;
            case R.id.tv_go_vip:
                PurchaseLauncher.launchWithType(context,"4","2");
                break;
            case R.id.tv_identity:
                // Only non-members go to purchase; for members, a tap on the identity text does
                // nothing.
                if(!AppSettings.isVip()){
                    PurchaseLauncher.launchWithType(context,"4","2");
                }
                break;
                //点击 钻石会员 去购买
            case R.id.ll_container_diamond_vip:
                PurchaseLauncher.launch(context,"4");

                break;
            case R.id.ll_container_surplus_time:
                // BuyComboActivity gets key_type "2" in its arguments bundle.
                Bundle args = new Bundle();
                args.putString("key_type", "2");
                startActivity(BuyComboActivity.class, args);
                break;
            //转文字时长
            case R.id.ll_container_switch:
                startActivity(SwitchTxtComboActivity.class);
                break;
            case R.id.iv_header:
                // The header opens login only when logged out; taps while logged in are ignored.
                if(!AppSettings.isLoggedIn()){
                    startActivity(LoginActivity.class);
                }
                break;
            //帮助中心---
            case R.id.ll_my_menu_help:
                MobclickAgent.onEvent(this,"my_menu_help");
                Bundle bundle = new Bundle();
                bundle.putString("key_title", "帮助中心");
                // A stored help_url is used if present; otherwise FileUtils.getHelpUrl() is the
                // default.
                bundle.putString("key_link", (String) CommonPrefs.get("help_url", FileUtils.getHelpUrl()));
                startActivity(CommonWebviewActivity.class, bundle);
                break;
            //意见反馈
            case R.id.ll_my_menu_feedback:
                MobclickAgent.onEvent(this,"my_menu_feedback");
                startActivity(cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.my.FeedBackActivity.class);
                break;
            //赏一个赞---
            case R.id.ll_my_menu_zan:
                MobclickAgent.onEvent(this,"my_menu_zan");
                FileUtils.goToMarket(this);
                break;
            //检查更新----
            case R.id.ll_my_menu_updata:
                MobclickAgent.onEvent(this,"my_menu_updata");
                presenter.checkUpdate();
                break;
            //官方客服
            case R.id.ll_my_menu_service:
                startActivity(CommonWebviewActivity.class, CommonWebviewActivity.buildArguments(FileUtils.getServiceUrl(), "官方客服"));
                // Saving the current notice id makes the comparison in updateNoticeRedDot match,
                // so the dot stays hidden until a different id arrives.
                CommonPrefs.put("tx_yzf_last_id_1", lastNoticeId);
                ivNotice.setVisibility(View.GONE);
                break;
            //分享
            case R.id.ll_my_menu_share:
                presenter.share();
                break;
            //进入设置页面
            case R.id.iv_nav_set:
                startActivity(AppSetActivity.class);
                break;
            //关闭界面
            case R.id.iv_nav_close:
                finish();
                break;
            //产品协议---
            case R.id.ll_my_menu_agreement:
                FileUtils.openAgreement(context);
                break;
            //关于我们
            case R.id.ll_my_menu_aboutme:
                FileUtils.openAboutUs(context);
                break;
        }
    }


    /**
     * 未登陆状态和已登陆状态要做区分
     */
    @Override
    public void showLoggedInState(){
        // Turns pull-to-refresh back on, swaps the panels and refills the data from stored
        // preferences through refreshUserInfo.
        smartRefreshLayout.setEnableRefresh(true);
        llContainerUnlogin.setVisibility(View.GONE);
        llContainerLogin.setVisibility(View.VISIBLE);
        llContainerSurplusTime.setVisibility(View.VISIBLE);
        refreshUserInfo();
    }
    @Override
    public void setFeedbackRedDot(int count) {
        // Any positive count shows the dot, and zero or a negative count hides it.
        if (count > 0) {
            ivFeedbackNewmsg.setVisibility(View.VISIBLE);
        } else {
            ivFeedbackNewmsg.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateNoticeRedDot(String noticeId) {
        // Stored before the check so that a later tap on the service menu records this id.
        lastNoticeId = noticeId;
        // Runs through the view's message queue, so the check happens on the UI thread. A null id
        // never equals the stored string, so it shows the dot.
        ivNotice.post(() -> {
            if (!((String) CommonPrefs.get("tx_yzf_last_id_1", "")).equals(noticeId)) {
                ivNotice.setVisibility(View.VISIBLE);
            } else {
                ivNotice.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onUserInfoUpdated() {
        refreshUserInfo();
    }

    /**
     * 已登录状态的数据填充
     */
    public void refreshUserInfo() {

            // Reads only stored preferences and makes no request. An empty or missing nickname
            // shows "Unknown".
            if (!TextUtils.isEmpty((String)UserPrefs.get("nickname",""))) {
                tvNilkname.setText((String)UserPrefs.get("nickname",""));
            } else {
                tvNilkname.setText("Unknown");
            }
            tvUserId.setText("uid:"+AppSettings.getUserId());

        // Loads the avatar from the iocn_url preference using the header options from FileUtils.
        Glide.with(context).load(UserPrefs.get("iocn_url", "")).apply(FileUtils.getHeaderOptions()).into(ivHeader);//头像

            //钻石会员
            if (AppSettings.isVip()) { //是会员
                tvIdentity.setText("尊贵会员");
                llContainerDiamondVip.setVisibility(View.VISIBLE);
                ivVipMarkDiamond.setVisibility(View.VISIBLE);
                tvGoVip.setText("立即续费");
                // An is_all_lift_bvip value of 1 marks a permanent membership and replaces the end
                // date. Otherwise bvip_end_time is multiplied by 1000 before it is formatted.
                if ((int) UserPrefs.get("is_all_lift_bvip", 0) == 1){   //是否永久会员
                    tvDiamondVipDate.setText("会员有效期至：" + "永久");
                }else{
                    tvDiamondVipDate.setText("会员有效期至：" + TimeUtil.formatDate((Long)UserPrefs.get("bvip_end_time", 0L) * 1000));
                }
            } else {  //不是会员
                ivVipMarkDiamond.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the container's space in the layout.
                llContainerDiamondVip.setVisibility(View.INVISIBLE);
                tvGoVip.setText("立即开通");
                if (AppSettings.isMemberMode()) {
                    tvIdentity.setText("开通会员享无限转文字特权");
                } else {
                    tvIdentity.setText("语音转文字专家服务");
                }
            }
            //时长购买-
            if (AppSettings.getRemainingTime() > 0){
                tvSurplusSwitchTime.setText("转文字剩余时长："+ TimeUtil.formatDuration(AppSettings.getRemainingTime()));
            }else{
                tvSurplusSwitchTime.setText("转文字剩余时长："+"0秒");
            }
            // Runs after the membership branch, so outside member mode the button text set above
            // is always replaced by the recharge label, members included.
            if (!AppSettings.isMemberMode()){
                tvGoVip.setText("充值时长");
            }
    }

    /**
     * 未登录状态不做显示
     */
    @Override
    public void showLoggedOutState(){
        // Disables pull-to-refresh so no user requests start from it while logged out.
        smartRefreshLayout.setEnableRefresh(false);
        llContainerUnlogin.setVisibility(View.VISIBLE);
        llContainerLogin.setVisibility(View.GONE);
        ivHeader.setImageResource(R.mipmap.def_header);
        llContainerDiamondVip.setVisibility(View.INVISIBLE);
        // These containers become INVISIBLE and keep their layout space, while the login panel is
        // GONE.
        llContainerSurplusTime.setVisibility(View.INVISIBLE);
        // Uses the same identity text choice as the non-member branch of refreshUserInfo.
        if (AppSettings.isMemberMode()) {
            tvIdentity.setText("开通会员享无限转文字特权");
        } else {
            tvIdentity.setText("语音转文字专家服务");
        }
    }

    @Override
    public void showSharePopup() {
        initAndShowSharePopup();
    }


    /**
     * 分享弹窗相关------------
     */
    private void initAndShowSharePopup() {
        if (sharePopup == null) {
            // Built once with the app icon, the share title obtained by passing the app name to
            // getShareTitle, and the share content. Later calls only show it again.
            sharePopup = new UserCenterSharePopup(context, R.mipmap.icon, AppSettings.getShareTitle(getResources().getString(R.string.app_name)), AppSettings.getShareContent(""));
            sharePopup.setPopupGravity(Gravity.BOTTOM);
        }
        sharePopup.showPopupWindow();
    }

    /**
     * -------检查更新结果----------
     */
    @Override
    public void onSoftUpdateChecked(SoftUpdateBean bean) {
        // Statuses 2, 3 and 4 are saved and open the update dialog. Any other status stores -1 and
        // reports the app as up to date.
        if (bean.getStatus() == 2 || bean.getStatus() == 3 || bean.getStatus() == 4) {
            CommonPrefs.put("update_status", bean.getStatus());
            showUpdateDialog(this, bean);
        } else {
            CommonPrefs.put("update_status", -1);
            showToast("您当前是最新版本");
        }
    }

    private void showUpdateDialog(Context context, SoftUpdateBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonAlertDialog);
        // Back presses and outside taps cannot close the dialog, so the user must pick one of the
        // two buttons.
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R.string.dialog_title_appupdate));
        builder.setMessage(bean.getRemark());
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_btn_comfirm), (dialog, which) -> {
            dialog.dismiss();
            FileUtils.goToMarket(this);
            // For status 4, both buttons close this activity, after the market is opened or after
            // the dialog is dismissed.
            if (bean.getStatus() == 4) {
                finish();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_btn_cansel), (dialog, which) -> {
            dialog.dismiss();
            if (bean.getStatus() == 4) {
                finish();
            }
        });
        builder.create().show();
    }

    @Override
    public FragmentActivity getViewContext() {
        return this;
    }

    /**
     * No extra setup is done here; the views are prepared in initEventAndData.
     */
    @Override
    public void initView() {}

    /**
     * This page shows nothing while a load is running.
     */
    @Override
    public void onLoadStart() {}

    @Override
    public void onLoadComplete() {}
}
