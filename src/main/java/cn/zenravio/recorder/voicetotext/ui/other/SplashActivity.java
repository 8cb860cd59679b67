/*
 * Launch screen that requires privacy consent, then loads user info and ad config and decides
 * whether to show a splash ad before opening the main page. Consent is stored under
 * is_agree_privacy. Declining leads to an exit dialog that either finishes the activity or reopens
 * the privacy dialog. Presenter callbacks and ad listener callbacks all end in goToMainPage,
 * startMainPage or presenter.skipToMain. The hasResumed flag, shared by onResume, onPause and
 * goToMainPage, holds back the jump to the main page while the activity is paused.
 */
package cn.zenravio.recorder.voicetotext.ui.other;

import android.os.Handler;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;
import cn.daltaro.zldkj.zldadlibrary.AdManager;
import cn.daltaro.zldkj.zldadlibrary.AdRuleDataGetManager;
import cn.daltaro.zldkj.zldadlibrary.listener.SplashADListener;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.app.App;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MainPageActivity;

import java.util.List;

import app.base.core.common.ui.contract.other.SplashContract;
import app.base.core.common.ui.presenter.other.SplashPresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.ui.dialog.PrivacyDialog;
import app.prefs.CommonPrefs;
import app.settings.AppSettings;
import app.ads.config.data.cache.AdConfigs;
import app.ads.config.AdConfigManager;

public class SplashActivity extends BaseActivity<SplashPresenter> implements SplashContract.View {
    @BindView(R.id.ad_container)
    public FrameLayout adContainer;
    /**
     * Both dialogs are created on first use and reused on later shows.
     */
    public PrivacyDialog privacyDialog;
    public ConfirmDialog exitDialog;
    public boolean hasResumed = false;

    @Override
    public void initEventAndData() {
        // With a default of false, a first launch always shows the privacy dialog before any
        // loading starts.
        boolean agreePrivacy = (boolean) CommonPrefs.getPref("is_agree_privacy", false);
        if (!agreePrivacy) {
            showPrivacyDialog();
        } else {
            loadData();
        }
    }

    @Override
    public void inject() {
        // Creates the presenter only if none exists, so a repeated inject keeps the existing
        // instance.
        if (presenter == null) {
            presenter = new SplashPresenter();
        }
    }

    @Override
    public void onDestroy() {
        // Stops the ad-rule update that loadData starts.
        AdRuleDataGetManager.getInstance().destoryOfUpdatAdConfig();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true marks back, and home if it is delivered, as handled, so the splash cannot
        // be left by key.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public int getLayoutId() {
        return R.layout.acty_welcome;
    }

    @Override
    public void onPause() {
        super.onPause();
        // While paused, a goToMainPage call only sets the flag instead of navigating.
        hasResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag can be true here only if goToMainPage ran after the last pause, so the deferred
        // navigation happens now.
        if (hasResumed) {
            goToMainPage();
        }
        // Marks the activity as in the foreground, so a later goToMainPage navigates at once.
        hasResumed = true;
    }

    protected void loadData() {
        // The ad-rule refresh runs until onDestroy. The two presenter fetches report back through
        // this activity's view callbacks.
        AdRuleDataGetManager.getInstance().updataAdConfigInfo();
        presenter.fetchUserInfo();
        presenter.fetchAdConfig();
    }

    private void showExitDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog(activity,
                    "\u60a8\u9700\u8981\u540c\u610f\u9690\u79c1\u534f\u8bae\u540e\u624d\u80fd\u7ee7\u7eed\u4f7f\u7528\u6211\u4eec\u63d0\u4f9b\u7684\u670d\u52a1",
                    "\u9000\u51fa\u5e94\u7528", "\u67e5\u770b\u534f\u8bae");
            // The dialog cannot be cancelled, so only one of its two buttons closes it.
            exitDialog.setStyle(2);
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.setCancelable(false);
        }
        // The listener is set on every call, replacing any earlier one.
        exitDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {

            @Override
            public void onCancel() {
                exitDialog.dismiss();
                SplashActivity.this.finish();
            }

            @Override
            public void onAgree() {

                exitDialog.dismiss();
                // Reopens the privacy dialog, so the user moves between the two dialogs until
                // agreeing or exiting.
                showPrivacyDialog();
            }

        });

        exitDialog.show();
    }

    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCanceledOnTouchOutside(false);
            privacyDialog.setCancelable(false);
        }
        privacyDialog.setmOnDialogClickListener(new PrivacyDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                privacyDialog.dismiss();
                CommonPrefs.putPref("is_agree_privacy", false);
                showExitDialog();
            }

            @Override
            public void onAgree() {
                privacyDialog.dismiss();
                CommonPrefs.putPref("is_agree_privacy", true);
                // SDKs are initialised only after consent is given, and before loadData runs.
                App.getInstance().initSdks();
                loadData();
            }
        });
        privacyDialog.show();
    }

    private void goToMainPage() {
        if (hasResumed) {
            // Guards against a second navigation when a later callback arrives after finish was
            // already called.
            if (isFinishing()) {
                return;
            }
            CommonPrefs.putPref("is_first_install_app", 0);
            startActivity(MainPageActivity.class);
            finish();
        } else {
            // Called while paused: sets the flag, so the next onResume performs the navigation.
            hasResumed = true;
        }
    }

    @Override
    public void onUserInfoFail() {
        // A failed user-info fetch shows no ad and leaves routing to the presenter.
        presenter.skipToMain();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void onAdConfigFail() {
        // Without ad config, the ad is skipped, but the resume check in goToMainPage still
        // applies.
        goToMainPage();
    }

    @Override
    public void onUserInfoSuccess() {
        // Check mode skips straight on, and so does having a token with ads closed. Every other
        // case shows the ad, delayed on a fresh install.
        if (AppSettings.isCheckMode()) {
            presenter.skipToMain();
        } else {
            if (AppSettings.hasToken() && AppSettings.isAdClosed()) presenter.skipToMain();
            else {
                // Delay the first ad a little on a fresh install
                if (AppSettings.isFirstInstall()) {
                    // The Handler is created on the UI thread here, so showAd runs there 700 ms
                    // later.
                    new Handler().postDelayed(() -> showAd(), 700);
                } else {
                    showAd();
                }
            }
        }
    }

    private void showAd() {
        // If AdConfigs reports 1 as not enabled, no ad is requested.
        if (!AdConfigs.isEnabled(1)) {
            goToMainPage();
            return;
        }
        // Error, dismiss, skip and timeout all lead to goToMainPage; click and show trigger
        // nothing.
        AdManager.getInstance().showSplashAd(this, 0, adContainer, new SplashADListener() {
            @Override
            public void onAdError() {
                goToMainPage();
            }

            @Override
            public void onADDismissed() {
                goToMainPage();
            }

            @Override
            public void onAdClick() {

            }

            @Override
            public void onAdShow() {

            }

            @Override
            public void onAdSkip() {
                goToMainPage();
            }

            @Override
            public void onAdTimeout() {
                goToMainPage();
            }
        });
    }

    @Override
    public void onAdTimePeriodConfigLoaded(List<GetAdTimePeriodConfigBean> list) {
        AdConfigManager.getInstance().applyAdTimePeriodConfig(list);
    }

    @Override
    public void startMainPage() {
        // Unlike goToMainPage, this navigates without checking hasResumed, even while the activity
        // is paused.
        if (isFinishing()) {
            return;
        }
        startActivity(MainPageActivity.class);
        finish();
    }

    @Override
    public void hideLoading() {
    }
}
