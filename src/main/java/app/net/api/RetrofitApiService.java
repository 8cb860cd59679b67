/*
 * Implements ApiService by forwarding each call, with the same arguments in the same order, to the
 * ApiService held in service, and returns that Observable unchanged. No thread scheduling, retry,
 * mapping or error handling is added, so subscribers see exactly what the wrapped instance emits.
 * Since it implements the same interface, it can be used wherever ApiService is expected. Any
 * endpoint added to ApiService needs a matching forwarding method here, or this class stops
 * compiling.
 */
package app.net.api;

import java.util.List;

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
import io.reactivex.Observable;
import okhttp3.RequestBody;

/**
 * ApiService 的实现：转发到 RetrofitClient 生成的 Retrofit 接口
 */
public class RetrofitApiService implements ApiService {

    /**
     * Stored as given by the constructor; a null here surfaces only as a NullPointerException on
     * the first call.
     */
    private final ApiService service;

    public RetrofitApiService(ApiService service) {
        this.service = service;
    }

    @Override
    public Observable<TxTalkBean> getTxTalkList(String user_id, int talk_code, String device) {
        return service.getTxTalkList(user_id, talk_code, device);
    }

    @Override
    public Observable<TxServiceBean> getTxToken(RequestBody tokenRequest) {
        // The RequestBody object is handed over unchanged; this layer never reads or copies it.
        return service.getTxToken(tokenRequest);
    }

    @Override
    public Observable<BaseResponse<UserDetailBean>> fetchUserDetail() {
        // Nothing is cached here; every call asks service again and returns whatever it produces.
        return service.fetchUserDetail();
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(String phone, String randcode, String pass_word, String myid, String vercode, String unionid, String username, String phone_model) {
        // Eight parameters of one type: the order must match the interface exactly, because a swap
        // would still compile.
        return service.login(phone, randcode, pass_word, myid, vercode, unionid, username, phone_model);
    }

    @Override
    public Observable<BaseResponse<List<CommonListBean>>> fetchCommonList() {
        return service.fetchCommonList();
    }

    @Override
    public Observable<BaseResponse<SoftUpdateBean>> checkSoftUpdate() {
        return service.checkSoftUpdate();
    }

    @Override
    public Observable<BaseResponse> reportError(String name, String content) {
        return service.reportError(name, content);
    }

    @Override
    public Observable<BaseResponse<List<GetAdBean>>> fetchAds(String type) {
        return service.fetchAds(type);
    }

    @Override
    public Observable<BaseResponse> cancelOrder(String order_id) {
        return service.cancelOrder(order_id);
    }

    @Override
    public Observable<BaseResponse<GetAdTypeRateBean>> fetchAdTypeRate() {
        return service.fetchAdTypeRate();
    }

    @Override
    public Observable<BaseResponse> clearCache() {
        return service.clearCache();
    }

    @Override
    public Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> fetchAdTimePeriodConfig() {
        return service.fetchAdTimePeriodConfig();
    }

    @Override
    public Observable<BaseResponse> checkLoginStatus() {
        return service.checkLoginStatus();
    }

    @Override
    public Observable<BaseResponse<GetStsAccountBean>> fetchStsAccount() {
        return service.fetchStsAccount();
    }

    @Override
    public Observable<BaseResponse<List<VoiceTextOrderListBean>>> fetchOrderList(int page) {
        // page is not bounds-checked, so zero or negative values reach service unchanged.
        return service.fetchOrderList(page);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderAddBean>> addVoiceTextOrder(String order_title) {
        return service.addVoiceTextOrder(order_title);
    }

    @Override
    public Observable<BaseResponse<GoodListBean>> fetchGoodList(String type) {
        return service.fetchGoodList(type);
    }

    @Override
    public Observable<BaseResponse<MakeOrderBean>> makeAppOrder(String number, String type) {
        // makeAppOrder and makeOrder take identical arguments, so each must call its own
        // counterpart; crossing them would still compile.
        return service.makeAppOrder(number, type);
    }

    @Override
    public Observable<BaseResponse<UnReadFeedbackCountBean>> fetchUnreadFeedbackCount() {
        return service.fetchUnreadFeedbackCount();
    }

    @Override
    public Observable<BaseResponse<GetMarketingResultBean>> fetchMarketingResult() {
        return service.fetchMarketingResult();
    }

    @Override
    public Observable<BaseResponse<GetCommentRandomBean>> fetchRandomComment() {
        return service.fetchRandomComment();
    }

    @Override
    public Observable<BaseResponse> submitVoiceOrder(String mouse_content, String uuid, String target_path, String status, String lc_order_ids, String type) {
        // Six String parameters forwarded in declared order; as with login, a swap would not be
        // caught at compile time.
        return service.submitVoiceOrder(mouse_content, uuid, target_path, status, lc_order_ids, type);
    }

    @Override
    public Observable<BaseResponse<VoiceTextOrderDetailBean>> fetchVoiceTextOrderDetail(String order_id, String type) {
        return service.fetchVoiceTextOrderDetail(order_id, type);
    }

    @Override
    public Observable<BaseResponse<MakeOrderBean>> makeOrder(String number, String type) {
        return service.makeOrder(number, type);
    }

    @Override
    public Observable<BaseResponse<AddUserAppNumBean>> addUserAppNum(String number) {
        return service.addUserAppNum(number);
    }

    @Override
    public Observable<BaseResponse<GoodList2Bean>> fetchGoodList2(String number) {
        return service.fetchGoodList2(number);
    }

    @Override
    public Observable<BaseResponse<VoiceCloudAddBean>> addVoiceCloud(String md5, String file_name, String file_sizes, String file_ext, String file_path, String duration, String order_title, String lang) {
        // Eight Strings again, including md5, sizes and duration, so the order of arguments here
        // is checked only by reading.
        return service.addVoiceCloud(md5, file_name, file_sizes, file_ext, file_path, duration, order_title, lang);
    }

    @Override
    public Observable<BaseResponse> logout() {
        return service.logout();
    }

    @Override
    public Observable<BaseResponse> updateProfile(String user_name, String user_avatar) {
        // user_name then user_avatar, both Strings, so only this order keeps the two values apart.
        return service.updateProfile(user_name, user_avatar);
    }

    @Override
    public Observable<BaseResponse<CallbackGetOrderDetailBean>> fetchOrderDetail(String order_id) {
        // Forwards only order_id, unlike fetchVoiceTextOrderDetail, which also forwards type.
        return service.fetchOrderDetail(order_id);
    }

    @Override
    public Observable<BaseResponse> submitFeedback(String content, String contact) {
        // content comes before contact, matching ApiService; swapping them would compile.
        return service.submitFeedback(content, contact);
    }

    @Override
    public Observable<BaseResponse<List<UserFeedbackListBean>>> fetchFeedbackList(String type) {
        return service.fetchFeedbackList(type);
    }
}
