/*
 * Declares the server endpoints as Retrofit methods, each a POST whose path is relative to the
 * base URL set in ApiClient. Methods with arguments send them as form-encoded fields named by
 * their @Field annotations, and int arguments go out as decimal text. Each method returns an
 * ApiCall whose type argument is the Gson target for the response body: a UserAccount or
 * WechatBindResult, an ItemResponse for one item, or a PageResult for lists. Nothing is sent until
 * the returned call is passed to ApiClient.enqueue or executed.
 */
package app.account;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ApiService {

    /**
     * Sends the stored access token and returns the UserAccount shape that
     * AppSettings.applyFeedInfo saves.
     */
    @FormUrlEncoded
    @POST("fetchStatus")
    ApiCall<UserAccount> fetchStatus(@Field("accessToken") String accessToken);

    /**
     * Six fields go out in parameter order; a null argument is left out of the form body rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("register")
    ApiCall<UserAccount> register(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code, @Field("accessToken") String accessToken, @Field("openId") String openId, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("login")
    ApiCall<WechatBindResult> login(@Field("mobile") String mobile, @Field("password") String password, @Field("code") String code);

    @FormUrlEncoded
    @POST("sendCode")
    ApiCall<WechatBindResult> sendCode(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("requestResetCode")
    ApiCall<UserAccount> requestResetCode(@Field("wxCode") String wxCode);

    @FormUrlEncoded
    @POST("resetPassword")
    ApiCall<UserAccount> resetPassword(@Field("mobile") String mobile, @Field("password") String password);

    @FormUrlEncoded
    @POST("submitRegister")
    ApiCall<WechatBindResult> submitRegister(@Field("kind") String kind, @Field("avatar") String avatar, @Field("nick") String nick, @Field("gender") String gender, @Field("birthday") String birthday, @Field("aliName") String aliName, @Field("aliAccount") String aliAccount);

    @FormUrlEncoded
    @POST("fetchProfile")
    ApiCall<ItemResponse<ProfileInfo>> fetchProfile(@Field("accountId") String accountId);

    @FormUrlEncoded
    @POST("sendSmsCode")
    ApiCall<WechatBindResult> sendSmsCode(@Field("wxCode") String wxCode);

    @FormUrlEncoded
    @POST("fetchList")
    ApiCall<PageResult<InvitingRecord>> fetchList(@Field("accountId") String accountId);

    /**
     * The new password comes first and the old one second; swapping the arguments would send each
     * value under the other's field name.
     */
    @FormUrlEncoded
    @POST("modifyPassword")
    ApiCall<WechatBindResult> modifyPassword(@Field("newPassword") String newPassword, @Field("oldPassword") String oldPassword);

    @FormUrlEncoded
    @POST("checkStatus")
    ApiCall<WechatBindResult> checkStatus(@Field("password") String password);

    @POST("fetchConfigText")
    ApiCall<PageResult<String>> fetchConfigText();

    @FormUrlEncoded
    @POST("saveConfig")
    ApiCall<PageResult<RebateList>> saveConfig(@Field("keyword") String keyword, @Field("page") int page, @Field("pageSize") int pageSize, @Field("channel") String channel, @Field("sort") String sort, @Field("minPrice") int minPrice, @Field("maxPrice") int maxPrice, @Field("couponOnly") int couponOnly);

    @FormUrlEncoded
    @POST("fetchItem")
    ApiCall<PageResult<RebateList>> fetchItem(@Field("type") int type, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("createCountRequest")
    ApiCall<WechatBindResult> createCountRequest(@Field("amount") int amount, @Field("kind") String kind, @Field("channel") int channel);

    @FormUrlEncoded
    @POST("fetchOrders")
    ApiCall<PageResult<OrderInfo>> fetchOrders(@Field("status") int status, @Field("keyword") String keyword, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("fetchCashRecords")
    ApiCall<PageResult<CashRecord>> fetchCashRecords(@Field("status") int status, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("fetchTags")
    ApiCall<PageResult<TrillVideoItem>> fetchTags(@Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("createRequest")
    ApiCall<ItemResponse<String>> createRequest(@Field("code") String code);

    /**
     * Wraps one GoodInfo in ItemResponse. All four arguments are Strings, so the compiler will not
     * catch itemId, extra, accountId and type passed in the wrong order.
     */
    @FormUrlEncoded
    @POST("detailRequest")
    ApiCall<ItemResponse<GoodInfo>> detailRequest(@Field("itemId") String itemId, @Field("extra") String extra, @Field("accountId") String accountId, @Field("type") String type);

    /**
     * As with detailRequest, several String arguments share a type, so their order matters: type,
     * keyword, sort, then the two ints, then order.
     */
    @FormUrlEncoded
    @POST("pageRequest")
    ApiCall<PageResult<RebateList>> pageRequest(@Field("type") String type, @Field("keyword") String keyword, @Field("sort") String sort, @Field("page") int page, @Field("pageSize") int pageSize, @Field("order") String order);

    @FormUrlEncoded
    @POST("mediaByQuery")
    ApiCall<PageResult<RebateList>> mediaByQuery(@Field("kind") String kind, @Field("query") String query, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("mediaByUrl")
    ApiCall<PageResult<RebateList>> mediaByUrl(@Field("kind") String kind, @Field("type") String type, @Field("page") int page, @Field("pageSize") int pageSize);

    @FormUrlEncoded
    @POST("mediaPage")
    ApiCall<PageResult<RebateList>> mediaPage(@Field("page") int page, @Field("pageSize") int pageSize);

    @POST("mediaList")
    ApiCall<PageResult<BannerItem>> mediaList();

    @FormUrlEncoded
    @POST("mediaItem")
    ApiCall<PageResult<RebateList>> mediaItem(@Field("ownerId") int ownerId, @Field("mediaId") int mediaId, @Field("itemId") String itemId, @Field("flag") int flag);

    @FormUrlEncoded
    @POST("comment")
    ApiCall<PageResult<RebateList>> comment(@Field("itemId") String itemId);

    @POST("fetchTabs")
    ApiCall<PageResult<TabBean>> fetchTabs();
}
