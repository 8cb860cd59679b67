/*
 * Shows the membership privileges screen: a header with the user's avatar, nickname and membership
 * expiry, a four-column grid of privilege descriptions, and a list of notices. initView reads the
 * screen type from the intent and sets the titles. initEventAndData builds both adapters over
 * empty lists, fills the header from stored settings and, for type "4", asks the presenter for the
 * goods list. The reply arrives in showGoodList, which loads the fetched descriptions and notices
 * into the adapters and shows the notice section only when there are notices.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.my.adapter.ComboDesAdapter;
import cn.zenravio.recorder.voicetotext.ui.my.adapter.ComboHitAdapter;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.ArrayList;
import java.util.List;

import app.lib.base.core.ui.contract.main.GoodsContract;
import app.order.pay.GoodsListPresenter;
import app.util.ListUtils;
import app.util.StatusBarUtil;
import app.util.TimeUtil;
import app.prefs.UserPrefs;
import app.settings.AppSettings;

import com.bumptech.glide.Glide;

public class VipPrivilegeActivity extends BaseActivity<GoodsListPresenter> implements GoodsContract.View {

    /**
     * Intent extra that carries the screen type. Only the value "4" is handled by this screen.
     */
    public static final String KEY_TYPE = "key_type";

    @BindView(R.id.iv_header)
    public QMUIRadiusImageView ivHeader;
    @BindView(R.id.iv_vip_mark_gold)
    public ImageView ivVipMarkGold;
    @BindView(R.id.iv_vip_mark_diamond)
    public ImageView ivVipMarkDiamond;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.ll_container_privilege)
    public LinearLayout llContainerPrivilege;
    @BindView(R.id.tv_navigation_bar_center)
    public TextView tvNavigationBarCenter;
    @BindView(R.id.rv_hit)
    public RecyclerView rvHit;
    @BindView(R.id.ll_container_hit)
    public LinearLayout llContainerHit;
    @BindView(R.id.tv_special_hit2)
    public TextView tvSpecialHit2;
    @BindView(R.id.tv_nilkname)
    public TextView tvNilkname;
    @BindView(R.id.tv_privilege_title)
    public TextView tvPrivilegeTitle;
    @BindView(R.id.rv_privilege)
    public RecyclerView rvPrivilege;
    public ComboDesAdapter descAdapter;
    public ComboHitAdapter hitAdapter;
    /**
     * Starts as "4" and is overwritten with the KEY_TYPE extra by readTypeFromIntent.
     */
    public String type = "4";

    /**
     * Both lists start empty so the adapters can be created before any data arrives. showGoodList
     * later replaces these references.
     */
    public List<GoodListBean.GoodsDescribeArrayBean.DescribeArrayBean> describeList = new ArrayList<>();
    public List<String> noticeList = new ArrayList<>();

    @Override
    public void inject() {
        if (null == presenter) {
            presenter = new GoodsListPresenter();
        }
    }

    @Override
    public void initEventAndData() {
        setupRecyclerViews();

        // The notice section stays hidden until showGoodList receives a non-empty notice list.
        llContainerHit.setVisibility(View.GONE);
        // A stored token selects the signed-in header. Without one, the guest texts are shown and
        // no membership date is read.
        if (AppSettings.hasToken()) {
            Glide.with(mActivity).load(AppSettings.getIconUrl()).into(ivHeader);
            tvNilkname.setText(AppSettings.getNickname());
            showMembershipDate();
        } else {
            tvNilkname.setText("游客模式");
            tvDate.setText("登录可体验");
        }
        // The goods list is requested only for type "4", so other types keep the empty adapters.
        if (type.equals("4")) {
            presenter.loadGoodsList("4");
        }

    }

    private void setupRecyclerViews() {
        descAdapter = new ComboDesAdapter(R.layout.item_vip_privilege, describeList);
        // The privilege descriptions are laid out four per row, while the notices below use a
        // single-column list.
        rvPrivilege.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvPrivilege.setAdapter(descAdapter);
        hitAdapter = new ComboHitAdapter(R.layout.item_vip_hit, noticeList);
        rvHit.setLayoutManager(new LinearLayoutManager(mActivity));
        rvHit.setAdapter(hitAdapter);
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(mActivity, getWindow(), R.color.bg_gray_282828, R.color.bg_white);
        readTypeFromIntent();
        if (type.equals("4")) {
            tvNavigationBarCenter.setText("会员特权");
            tvPrivilegeTitle.setText("会员特权");
        }
    }

    private void readTypeFromIntent() {
        // The value is taken from the extras of the intent that launched this screen, using
        // KEY_TYPE.
        Bundle bundle = getIntent().getExtras();
        this.type = bundle.getString(KEY_TYPE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_vip_privilege;
    }

    /**
     * There is no view parameter because the back arrow is the only view bound to this handler.
     */
    @OnClick(R.id.iv_navigation_bar_left)
    public void onViewClicked() {
        if (isFastClick()) {
            return;
        }
        finish();
    }


    private void showMembershipDate() {
        if (type.equals("4")) {
            // A stored flag of 1 means a lifetime membership and replaces the expiry date with a
            // permanent label.
            if ((int) UserPrefs.getPref("is_all_lift_bvip", 0) == 1) {
                tvDate.setText("会员有效期至永久");
            } else {
                // stored end time is in seconds
                long bvipEndTime = (long) UserPrefs.getPref("bvip_end_time", 0L);
                // The stored value is multiplied by 1000 to get milliseconds, for example 86400
                // becomes 86400000 before it is formatted.
                String date = TimeUtil.formatTime(bvipEndTime * 1000) + "到期";
                tvDate.setText(date);
            }
        }
        // Only the diamond mark is made visible here. The gold mark is left as the layout defines
        // it.
        if (AppSettings.isBvip()) {
            ivVipMarkDiamond.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGoodList(GoodListBean listBean) {
        // A null reply leaves the privilege and notice sections as they are.
        if (listBean == null) {
            return;
        }
        llContainerPrivilege.setVisibility(View.VISIBLE);
        // The fields are reassigned so they track the latest reply, and replaceData then hands the
        // same lists to the adapters.
        describeList = listBean.getGoods_describe_array().getDescribe_array();
        noticeList = listBean.getGoods_notice_array();
        descAdapter.replaceData(describeList);
        // The notice section is hidden again when the reply has no notices, so an earlier
        // non-empty reply does not leave stale notices visible.
        if (ListUtils.isEmpty(noticeList)) {
            llContainerHit.setVisibility(View.GONE);
        } else {
            llContainerHit.setVisibility(View.VISIBLE);
            hitAdapter.replaceData(noticeList);
        }
    }
}
