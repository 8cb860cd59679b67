/*
 * Wraps another ApiService and passes every call through to it, giving the program one shared
 * access point for its network requests. getInstance builds the shared proxy on first use under
 * the class lock, around a RetrofitApiService that newApiDelegate creates from the service
 * RetrofitClient returns. Later calls return that same object. Both instance and delegate are
 * public mutable fields, so other code can replace the shared proxy or swap its backend, and
 * getInstance builds a new proxy only while instance is null. The proxy never subscribes to the
 * Observables it returns; that is left to callers.
 */
package app.network.api;

import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.BaseResponse;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.LoginBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth.UserDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.CommonListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetMarketingResultBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UnReadFeedbackCountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.my.UserFeedbackListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.CallbackGetOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetStsAccountBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodList2Bean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GoodListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.MakeOrderBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceCloudAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderAddBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderDetailBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.VoiceTextOrderListBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTimePeriodConfigBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.GetAdTypeRateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxServiceBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent.TxTalkBean;

import java.util.List;

import app.net.api.ApiService;
import app.net.api.RetrofitApiService;
import app.net.api.RetrofitClient;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * API 服务代理类
 * <p>
 * 通过代理模式统一管理 ApiService 的实现
 * 提供全局共享的单例访问
 */
public class ApiServiceProxy implements ApiService {
    
    /** 单例实例 */
    public static ApiServiceProxy instance;
    
    /** 实际的 API 实现 */
    public ApiService delegate;

    /**
     * 构造函数
     *
     * @param delegate ApiService 的实际实现
     */
    public ApiServiceProxy(ApiService delegate) {
        // The delegate is stored without a null check, so a proxy built with null fails with a
        // NullPointerException on its first forwarded call rather than here.
        this.delegate = delegate;
    }

    /**
     * 获取单例实例
     * <p>
     * 在类锁内创建并读取实例
     *
     * @return ApiServiceProxy 的单例实例
     */
    public static ApiServiceProxy getInstance() {
        // The lock covers both the null check and the return, so two threads calling at the same
        // time get the same proxy. If some other code sets instance back to null, the next call
        // builds a fresh proxy with a fresh delegate.
        synchronized (ApiServiceProxy.class) {
            if (instance == null) {
                // getInstance calls newApiDelegate only at this point, so while instance stays
                // non-null no further RetrofitApiService is built through this path.
                instance = new ApiServiceProxy(newApiDelegate());
            }
            return instance;
        }
    }

    /**
     * 创建 ApiService 的实际实现
     *
     * @return ApiService 实例
     */
    public static ApiService newApiDelegate() {
        // Each call returns a new RetrofitApiService around whatever service RetrofitClient hands
        // out. Calling it again and assigning the result to delegate on the shared proxy switches
        // the backend for all later calls.
        return new RetrofitApiService(RetrofitClient.getInstance().getService());
    }


    /**
     * Every override forwards its arguments unchanged and in the same order to delegate, and
     * returns the delegate's Observable as is. The delegate field is read on each call, so assigning
     * a new delegate redirects later calls.
     */
    @Override
    public Observable<TxTalkBean> getTxTalkList(String user_id, int talk_code, String device) {
        // talk_code is an int while user_id and device are both Strings, so only those two can be
        // swapped by mistake without a compile error.
        return delegate.getTxTalkList(user_id, talk_code, device);
    }

    /**
     * The RequestBody is passed as one object, so any body content is built by the caller before
     * this call.
     */
    @Override
    public Observable<TxServiceBean> getTxToken(RequestBody tokenRequest) {
        return delegate.getTxToken(tokenRequest);
    }

    @Override
    public Observable<BaseResponse<UserDetailBean>> fetchUserDetail() {
        return delegate.fetchUserDetail();
    }

    /**
     * All eight parameters are Strings, so an argument put in the wrong slot still compiles and is
     * passed through as given. For example, swapping phone and pass_word sends each value under
     * the other's name.
     */
    @Override
    public Observable<BaseResponse<LoginBean>> login(String phone, String randcode, String pass_word, String myid, String vercode, String unionid, String username, String phone_model) {
        return delegate.login(phone, randcode, pass_word, myid, vercode, unionid, username, phone_model);
    }

    @Override
    public Observable<BaseResponse<List<CommonListBean>>> fetchCommonList() {
        return delegate.fetchCommonList();
    }

    @Override
    public Observable<BaseResponse<SoftUpdateBean>> checkSoftUpdate() {
        return delegate.checkSoftUpdate();
    }

    /**
     * Methods like this one return a raw BaseResponse with no type argument, so subscribers get no
     * typed payload and must cast anything they read from it.
     */
    @Override
    public Observable<BaseResponse> reportError(String name, String content) {
        return delegate.reportError(name, content);
    }

    @Override
    public Observable<BaseResponse<List<GetAdBean>>> fetchAds(String type) {
        return delegate.fetchAds(type);
    }

    @Override
    public Observable<BaseResponse> cancelOrder(String order_id) {
        return delegate.cancelOrder(order_id);
    }

    @Override
    public Observable<BaseResponse<GetAdTypeRateBean>> fetchAdTypeRate() {
        return delegate.fetchAdTypeRate();
    }

    @Override
    public Observable<BaseResponse> clearCache() {
        return delegate.clearCache();
    }

    @Override
    public Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> fetchAdTimePeriodConfig() {
        return delegate.fetchAdTimePeriodConfig();
    }

    @Override
    public Observable<BaseResponse> checkLoginStatus() {
        return delegate.checkLoginStatus();
    }

    @Override
    public Observable<BaseResponse<GetStsAccountBean>> fetchStsAccount() {
        return delegate.fetchStsAccount();
    }

    /**
     * page is passed as is, with no check for zero or negative values here.
     */
    @Override
    public Observable<BaseResponse<List<VoiceTextOrderListBean>>> fetchOrderList(int page) {
        return delegate.fetchOrderList(page);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> addVoiceTextOrder(String order_title) {
        return delegate.addVoiceTextOrder(order_title);
    }

    @Override
    public Observable<BaseResponse<GoodListBean>> fetchGoodList(String type) {
        return delegate.fetchGoodList(type);
    }

    /**
     * makeAppOrder and makeOrder share the same signature but call different delegate methods, so
     * picking the wrong one still compiles.
     */
    @Override
    public Observable<BaseResponse<MakeOrderBean>> makeAppOrder(String number, String type) {
        return delegate.makeAppOrder(number, type);
    }

    @Override
    public Observable<BaseResponse<UnReadFeedbackCountBean>> fetchUnreadFeedbackCount() {
        return delegate.fetchUnreadFeedbackCount();
    }

    @Override
    public Observable<BaseResponse<GetMarketingResultBean>> fetchMarketingResult() {
        return delegate.fetchMarketingResult();
    }

    @Override
    public Observable<BaseResponse<GetCommentRandomBean>> fetchRandomComment() {
        return delegate.fetchRandomComment();
    }

    /**
     * Six String parameters in a row; their order must match the ApiService declaration exactly,
     * because a swap would not be caught by the compiler.
     */
    @Override
    public Observable<BaseResponse> submitVoiceOrder(String mouse_content, String uuid, String target_path, String status, String lc_order_ids, String type) {
        return delegate.submitVoiceOrder(mouse_content, uuid, target_path, status, lc_order_ids, type);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderDetailBean>> fetchVoiceTextOrderDetail(String order_id, String type) {
        return delegate.fetchVoiceTextOrderDetail(order_id, type);
    }

    @Override
    public Observable<BaseResponse<MakeOrderBean>> makeOrder(String number, String type) {
        return delegate.makeOrder(number, type);
    }

    @Override
    public Observable<BaseResponse<AddUserAppNumBean>> addUserAppNum(String number) {
        return delegate.addUserAppNum(number);
    }

    @Override
    public Observable<BaseResponse<GoodList2Bean>> fetchGoodList2(String number) {
        return delegate.fetchGoodList2(number);
    }

    /**
     * All eight values, including file_sizes and duration, are Strings, so callers convert any
     * numbers to text before this call and their order is not checked.
     */
    @Override
    public Observable<BaseResponse<VoiceCloudAddBean>> addVoiceCloud(String md5, String file_name, String file_sizes, String file_ext, String file_path, String duration, String order_title, String lang) {
        return delegate.addVoiceCloud(md5, file_name, file_sizes, file_ext, file_path, duration, order_title, lang);
    }

    @Override
    public Observable<BaseResponse> logout() {
        return delegate.logout();
    }

    @Override
    public Observable<BaseResponse> updateProfile(String user_name, String user_avatar) {
        return delegate.updateProfile(user_name, user_avatar);
    }

    @Override
    public Observable<BaseResponse<CallbackGetOrderDetailBean>> fetchOrderDetail(String order_id) {
        return delegate.fetchOrderDetail(order_id);
    }

    @Override
    public Observable<BaseResponse> submitFeedback(String content, String contact) {
        return delegate.submitFeedback(content, contact);
    }

    @Override
    public Observable<BaseResponse<List<UserFeedbackListBean>>> fetchFeedbackList(String type) {
        return delegate.fetchFeedbackList(type);
    }
}
