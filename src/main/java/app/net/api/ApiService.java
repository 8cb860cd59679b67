/*
 * Declares the backend endpoints as Retrofit methods, each a POST returning an RxJava Observable,
 * most of them wrapped in BaseResponse. Methods marked FormUrlEncoded send their Field arguments
 * as a form body. The others send no fields, except getTxToken, which posts a ready-made
 * RequestBody. Paths are relative, so they resolve against the base URL of whichever Retrofit
 * instance builds this interface, and no request is made until the returned Observable is
 * subscribed.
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
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 后端接口（Retrofit）；登录令牌由 RetrofitClient 放在请求头 token 中
 */
public interface ApiService {

    /**
     * Returns the bean directly instead of a BaseResponse; talk_code is sent as its decimal text
     * in the form.
     */
    @FormUrlEncoded
    @POST("tx/talk/list")
    Observable<TxTalkBean> getTxTalkList(@Field("user_id") String user_id, @Field("talk_code") int talk_code, @Field("device") String device);

    /**
     * Not form-encoded: the content and media type are whatever the caller's RequestBody holds.
     */
    @POST("tx/token")
    Observable<TxServiceBean> getTxToken(@Body RequestBody tokenRequest);

    @POST("api/user/detail")
    Observable<BaseResponse<UserDetailBean>> fetchUserDetail();

    /**
     * All eight form fields are Strings; Retrofit leaves a Field whose value is null out of the
     * form instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("api/user/login")
    Observable<BaseResponse<LoginBean>> login(@Field("phone") String phone, @Field("randcode") String randcode, @Field("pass_word") String pass_word, @Field("myid") String myid,
                                              @Field("vercode") String vercode, @Field("unionid") String unionid, @Field("username") String username, @Field("phone_model") String phone_model);

    @POST("api/common/list")
    Observable<BaseResponse<List<CommonListBean>>> fetchCommonList();

    @POST("api/soft/update")
    Observable<BaseResponse<SoftUpdateBean>> checkSoftUpdate();

    /**
     * Raw BaseResponse with no type argument, so any data payload comes back untyped; the same
     * holds for the other raw BaseResponse methods.
     */
    @FormUrlEncoded
    @POST("api/error/report")
    Observable<BaseResponse> reportError(@Field("name") String name, @Field("content") String content);

    @FormUrlEncoded
    @POST("api/ad/list")
    Observable<BaseResponse<List<GetAdBean>>> fetchAds(@Field("type") String type);

    @FormUrlEncoded
    @POST("api/voicetext/order/cancel")
    Observable<BaseResponse> cancelOrder(@Field("order_id") String order_id);

    /**
     * Parameterless endpoints like this one still use POST, sending an empty body.
     */
    @POST("api/ad/type_rate")
    Observable<BaseResponse<GetAdTypeRateBean>> fetchAdTypeRate();

    @POST("api/cache/clear")
    Observable<BaseResponse> clearCache();

    @POST("api/ad/time_period_config")
    Observable<BaseResponse<List<GetAdTimePeriodConfigBean>>> fetchAdTimePeriodConfig();

    @POST("api/user/login_status")
    Observable<BaseResponse> checkLoginStatus();

    @POST("api/sts/account")
    Observable<BaseResponse<GetStsAccountBean>> fetchStsAccount();

    /**
     * page is an int, converted to text in the form body; 2 is sent as page=2.
     */
    @FormUrlEncoded
    @POST("api/voicetext/order/list")
    Observable<BaseResponse<List<VoiceTextOrderListBean>>> fetchOrderList(@Field("page") int page);

    @FormUrlEncoded
    @POST("api/voicetext/order/add")
    Observable<BaseResponse<VoiceTextOrderAddBean>> addVoiceTextOrder(@Field("order_title") String order_title);

    @FormUrlEncoded
    @POST("api/goods/list")
    Observable<BaseResponse<GoodListBean>> fetchGoodList(@Field("type") String type);

    @FormUrlEncoded
    @POST("api/pay/app_order")
    Observable<BaseResponse<MakeOrderBean>> makeAppOrder(@Field("number") String number, @Field("type") String type);

    @POST("api/feedback/unread_count")
    Observable<BaseResponse<UnReadFeedbackCountBean>> fetchUnreadFeedbackCount();

    @POST("api/marketing/result")
    Observable<BaseResponse<GetMarketingResultBean>> fetchMarketingResult();

    @POST("api/comment/random")
    Observable<BaseResponse<GetCommentRandomBean>> fetchRandomComment();

    @FormUrlEncoded
    @POST("api/voicetext/order/submit")
    Observable<BaseResponse> submitVoiceOrder(@Field("mouse_content") String mouse_content, @Field("uuid") String uuid, @Field("target_path") String target_path,
                                              @Field("status") String status, @Field("lc_order_ids") String lc_order_ids, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/voicetext/order/detail")
    Observable<BaseResponse<VoiceTextOrderDetailBean>> fetchVoiceTextOrderDetail(@Field("order_id") String order_id, @Field("type") String type);

    /**
     * Same form fields and result type as makeAppOrder, but posted to a different path.
     */
    @FormUrlEncoded
    @POST("api/pay/order")
    Observable<BaseResponse<MakeOrderBean>> makeOrder(@Field("number") String number, @Field("type") String type);

    @FormUrlEncoded
    @POST("api/user/add_app_num")
    Observable<BaseResponse<AddUserAppNumBean>> addUserAppNum(@Field("number") String number);

    /**
     * Sends number, whereas fetchGoodList sends type.
     */
    @FormUrlEncoded
    @POST("api/goods/list2")
    Observable<BaseResponse<GoodList2Bean>> fetchGoodList2(@Field("number") String number);

    /**
     * Size and duration travel as strings that the caller formats; a 2048-byte file is sent as
     * file_sizes=2048.
     */
    @FormUrlEncoded
    @POST("api/voice_cloud/add")
    Observable<BaseResponse<VoiceCloudAddBean>> addVoiceCloud(@Field("md5") String md5, @Field("file_name") String file_name, @Field("file_sizes") String file_sizes, @Field("file_ext") String file_ext,
                                                              @Field("file_path") String file_path, @Field("duration") String duration, @Field("order_title") String order_title, @Field("lang") String lang);

    @POST("api/user/logout")
    Observable<BaseResponse> logout();

    /**
     * Both profile fields go in one request; a null one is dropped from the form.
     */
    @FormUrlEncoded
    @POST("api/user/update")
    Observable<BaseResponse> updateProfile(@Field("user_name") String user_name, @Field("user_avatar") String user_avatar);

    /**
     * Posts order_id to the pay path, not the voicetext order path used by
     * fetchVoiceTextOrderDetail.
     */
    @FormUrlEncoded
    @POST("api/pay/order_detail")
    Observable<BaseResponse<CallbackGetOrderDetailBean>> fetchOrderDetail(@Field("order_id") String order_id);

    /**
     * Parameter order is content then contact, the reverse of FeedBackContract's submitSuggestion,
     * which takes contact first.
     */
    @FormUrlEncoded
    @POST("api/feedback/submit")
    Observable<BaseResponse> submitFeedback(@Field("content") String content, @Field("contact") String contact);

    /**
     * Takes a String type, not the int page that FeedbackContract.loadFeedbackList receives.
     */
    @FormUrlEncoded
    @POST("api/feedback/list")
    Observable<BaseResponse<List<UserFeedbackListBean>>> fetchFeedbackList(@Field("type") String type);
}
