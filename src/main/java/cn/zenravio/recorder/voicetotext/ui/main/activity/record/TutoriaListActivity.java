/*
 * Shows a fixed list of phone-setup guide titles and opens the matching web page when a row is
 * tapped. initEventAndData builds the adapter from tutorialTitles. When a row container is
 * clicked, it uses the row position to index tutorialUrls and starts CommonWebviewActivity with
 * that page and a fixed title. The two arrays are paired only by index. The back button closes the
 * screen, and a tap that comes too quickly after the previous one is ignored.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity.record;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.adapter.TutoriaListAdapter;

import java.util.Arrays;

import app.voice.base.module.ui.contract.main.profile.TutorialListContract;
import app.voice.ui.binding.TutorialListPresenter;
import app.util.StatusBarUtil;
import app.voice.common.lib.widget.RecycleViewDivider;

public class TutoriaListActivity extends BaseActivity<TutorialListPresenter> implements TutorialListContract.View {
    /**
     * Row labels, one per device-family guide. Entry i must describe the page at tutorialUrls[i],
     * because the click handler indexes the URL array with the row position.
     */
    public static final String[] tutorialTitles = {
            "华为EMUI v9.0及以上版本设置方案",
            "华为EMUI v9.0以下版本设置方案",
            "OPPO ColorOS v3.0以上版本设置方案",
            "OPPO ColorOS v3.0及以下版本设置方案",
            "小米手机设置方案",
            "VIVO手机设置方案",
            "三星手机设置方案",
            "一加手机设置方案",
            "魅族FlymeOS v6.0及以上版本设置方案",
            "魅族FlymeOS v6.0以下版本设置方案"};

    /**
     * Guide pages opened in a web view, in the same order as tutorialTitles. If this array were
     * shorter than the titles, tapping one of the last rows would throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final String[] tutorialUrls = {
            "http://static.example/common/voice2text/tutorial/js/js_huawei_emui_v9_up.html",
            "http://static.example/common/voice2text/tutorial/js/js_huawei_emui_v9_down.html",
            "http://static.example/common/voice2text/tutorial/js/js_oppo_v3_up.html",
            "http://static.example/common/voice2text/tutorial/js/js_oppo_v3_down.html",
            "http://static.example/common/voice2text/tutorial/js/js_xiaomi.html",
            "http://static.example/common/voice2text/tutorial/js/js_vivo.html",
            "http://static.example/common/voice2text/tutorial/js/js_samsung.html",
            "http://static.example/common/voice2text/tutorial/js/js_oneplus.html",
            "http://static.example/common/voice2text/tutorial/js/js_meizu_flymev6_up.html",
            "http://static.example/common/voice2text/tutorial/js/js_meizu_flymev6_down.html"};

    @BindView(R.id.iv_navigation_bar_left)
    public ImageView ivNavigationBarLeft;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    public TutoriaListAdapter tutorialAdapter;

    @Override
    public void initEventAndData() {
        // Arrays.asList wraps the title array in a fixed-size list, so any attempt to add or
        // remove rows through that list throws UnsupportedOperationException.
        tutorialAdapter = new TutoriaListAdapter(R.layout.item_tutoria, Arrays.asList(tutorialTitles));
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        // Separates rows with a divider drawn in the gray color resource.
        recyclerView.addItemDecoration(new RecycleViewDivider(mActivity, LinearLayoutManager.VERTICAL,
                1, R.color.text_gray_666666));
        recyclerView.setAdapter(tutorialAdapter);

        // The adapter registers only ll_container as a clickable child, so the switch has a single
        // real case. Example: tapping the third row gives position 2 and opens tutorialUrls[2].
        tutorialAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.ll_container:
                    startActivity(CommonWebviewActivity.class,
                            CommonWebviewActivity.buildArguments(tutorialUrls[position], "性能设置"));
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void inject() {
        // Creates the presenter only when none is set, so an existing presenter is reused.
        if (mPresenter == null) {
            mPresenter = new TutorialListPresenter();
        }
    }

    @OnClick(R.id.iv_navigation_bar_left)
    public void onViewClicked() {
        // Drops a tap that isFastClick reports as a rapid repeat, so a double tap does not call
        // finish twice.
        if (isFastClick()) {
            return;
        }

        finish();
    }

    @Override
    public void setupTitleBar() {
        // Sets the bar title and applies the status bar styling to this window.
        tvNavigationBarCenter.setText("手机设置方案");
        StatusBarUtil.applyStatusBar(mActivity, getWindow());
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_tutoria_list;
    }
}
