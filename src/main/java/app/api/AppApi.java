/*
 * Retrofit endpoint declarations for the app's server. Retrofit builds the implementation at
 * runtime, and each method becomes one HTTP request. Every path starts with a slash, so it
 * resolves against the host root of the configured base URL. Most calls return an RxJava
 * Observable that emits the parsed EntityBean or EntityListBean envelope, and the request runs
 * when that Observable is subscribed. downloadFirmware instead returns a raw Call for the response
 * bytes. Form-encoded methods put their @Field and @FieldMap values in the request body, @Query
 * and @QueryMap values go into the URL, and parameterless POST methods send an empty body.
 */
package app.api;

import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.EntityListBean;
import com.base.project.app.bean.MillionsUserBean;
import com.base.project.app.bean.MoneyExchangeInfoBean;
import com.base.project.app.bean.SleepDetailBean;
import com.base.project.app.bean.UserBean;
import com.base.project.app.bean.WelcomeImageBean;
import com.base.project.app.bean.exercise.ExerciseDateBean;
import com.base.project.app.bean.exercise.ExerciseRecordBean;
import com.base.project.app.bean.exercise.ExerciseRecordDetailBean;
import com.base.project.app.bean.home.DateDetailBean;
import com.base.project.app.bean.home.DayDetailBean;
import com.base.project.app.bean.home.HealthData;
import com.base.project.app.bean.home.HeartRateDetailBean;
import com.base.project.app.bean.home.HomePageDataBean;
import com.base.project.app.bean.home.HrvDetailBean;
import com.base.project.app.bean.home.SportTimeDetailBean;
import com.base.project.app.bean.home.TemperatureDetailBean;
import com.base.project.app.bean.home.TrainingDetailBean;
import com.base.project.app.bean.mine.BankCardBean;
import com.base.project.app.bean.mine.FriendSportBean;
import com.base.project.app.bean.mine.FriendsBean;
import com.base.project.app.bean.mine.MoneyRaiseRecordBean;
import com.base.project.app.bean.mine.MyBalanceBean;
import com.base.project.app.bean.mine.MyFriendsDataBean;
import com.base.project.app.bean.mine.MyIntegralBean;
import com.base.project.app.bean.mine.MyWalletBean;
import com.base.project.app.bean.mine.NewsBean;
import com.base.project.app.bean.mine.NewsStatusBean;
import com.base.project.app.bean.mine.SignDateBean;
import com.base.project.app.bean.mine.SignInStatusBean;
import com.base.project.app.bean.mine.SportRankingDataBean;
import com.base.project.app.bean.mine.TargetBean;
import com.base.project.app.bean.mine.UserBindSocialBean;
import com.base.project.app.bean.mine.UserInfoBean;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * App API接口定义
 */
public interface AppApi {


    /**
     * Sends no user or item id and an empty POST body, so the server has to tell whose share this
     * is from the request itself.
     */
    @POST("/xinmob/integralIncome/integralShare.do")
    Observable<EntityBean<String>> shareIntegral();


    /**
     * Paging is by offset: offset counts the items to skip and limit caps the page, so limit 20
     * with offset 40 asks for the third page of twenty.
     */
    @FormUrlEncoded
    @POST("/xm/messagechild/findNotice.do")
    Observable<EntityListBean<List<NewsBean>>> getNotices(@Field("limit") int limit, @Field("offset") int offset);


    /**
     * The type selector goes as an int field and the date as a field literally named data;
     * getCalorieDetails, getStepDetails, getSportTime and the other type/date detail calls use the
     * same two names.
     */
    @FormUrlEncoded
    @POST("/xm/sportdata/mileagedetails.do")
    Observable<EntityBean<DateDetailBean>> getMileageDetails(@Field("type") int type, @Field("data") String date);

    /**
     * Unlike the type/date detail calls, this sends only a date, under the field name datetime.
     */
    @FormUrlEncoded
    @POST("/xm/sportdata/getdaydetails.do")
    Observable<EntityBean<DayDetailBean>> getDayDetails(@Field("datetime") String date);

    /**
     * Paging here is by page number and page size rather than offset; status is sent verbatim as
     * the orderStatus field.
     */
    @FormUrlEncoded
    @POST("/xinmob/brokerageOrder/findTiXianOrderList.do")
    Observable<EntityListBean<List<MoneyRaiseRecordBean>>> getWithdrawOrders(@Field("orderStatus") String status,
                                                                             @Field("pageIndex") int pageIndex,
                                                                             @Field("pageSize") int pageSize);

    /**
     * Field names are datatime and picsize exactly as written, and both values are plain strings
     * with no formatting applied here.
     */
    @FormUrlEncoded
    @POST("/xm/welcome/getwelcomedata.do")
    Observable<EntityBean<WelcomeImageBean>> getWelcomeData(@Field("datatime") String datatime,
                                                            @Field("picsize") String picSize);


    /**
     * The only type/date detail call that names a user explicitly, and it returns a list of
     * HealthData rather than a single detail bean.
     */
    @FormUrlEncoded
    @POST("/xm/sportdata/healthdetails.do")
    Observable<EntityBean<List<HealthData>>> getHealthDetails(@Field("userId") String userId,
                                                              @Field("data") String data, @Field("type") int type);


    /**
     * The card id goes out under the dotted field name bankCardManage.id, while the amount and
     * password travel as strings in the form body.
     */
    @FormUrlEncoded
    @POST("/xinmob/brokerageOrder/createTiXianOrder.do")
    Observable<EntityBean<String>> createWithdrawOrder(@Field("bankCardManage.id") String bankcardId,
                                                       @Field("payment") String payment, @Field("password") String password);

    /**
     * The verification code is sent under the field name vaildcode, as in
     * modifyPayPasswordByPhone, while savePayPassword uses validcode.
     */
    @FormUrlEncoded
    @POST("/webcore/sysuserinfo/modifypassword.do")
    Observable<EntityBean<String>> modifyPassword(@Field("phone") String phone,
                                                  @Field("business") String business,
                                                  @Field("vaildcode") String verificationCode,
                                                  @Field("password") String password);


    @FormUrlEncoded
    @POST("/social/oauth.do")
    Observable<EntityBean<UserBean>> loginWithSocial(@FieldMap Map<String, String> params);

    @Multipart
    @POST("/xm/xinmobuserinfo/uploadImage.do")
    Observable<EntityBean<String>> uploadUserImage(@Part MultipartBody.Part part);


    @POST("/xm/bankcard/getbankcardinfo.do")
    Observable<EntityBean<BankCardBean>> getBankCardInfo();


    @FormUrlEncoded
    @POST("/xm/sportdata/caloriesdetails.do")
    Observable<EntityBean<DateDetailBean>> getCalorieDetails(@Field("type") int type, @Field("data") String date);


    @FormUrlEncoded
    @POST("/xm/friends/addfriends.do")
    Observable<EntityBean<String>> addFriend(@Field("phone") String phone);

    /**
     * A GET, so phone and business ride in the query string rather than in a form body.
     */
    @GET("/core/kaptcha/msg.do")
    Observable<EntityBean<String>> getVerifyCode(@Query("phone") String phone, @Query("business") String business);


    @FormUrlEncoded
    @POST("/webcore/sysuserinfo/bindXinmob.do")
    Observable<EntityBean<String>> bindPlatformAccount(@Field("xinmobId") String accountId,
                                                       @Field("uuId") String uuId,
                                                       @Field("xmName") String accountName);


    @FormUrlEncoded
    @POST("/xm/commpassword/savepaypwd.do")
    Observable<EntityBean<String>> savePayPassword(@Field("phone") String phone,
                                                   @Field("business") String business,
                                                   @Field("validcode") String verificationCode,
                                                   @Field("password") String password);


    /**
     * encoded = true makes Retrofit send keys and values as given without URL-encoding them, so
     * callers must encode them beforehand; a raw & or = inside a value would split it into extra
     * fields.
     */
    @FormUrlEncoded
    @POST("/xm/sportdata/loaddata.do")
    Observable<EntityBean<HomePageDataBean>> loadHomeData(@FieldMap(encoded = true) Map<String, String> params);


    /**
     * Integral income, consumption and totals come from three paths that share the MyIntegralBean
     * list reply; the three brokerage calls mirror them with MyWalletBean.
     */
    @POST("/xinmob/userBalance/myIntegralConsume.do")
    Observable<EntityBean<List<MyIntegralBean>>> getIntegralConsume();


    @FormUrlEncoded
    @POST("/xm/sportdata/getsporttime.do")
    Observable<EntityBean<SportTimeDetailBean>> getSportTime(@Field("type") int type, @Field("data") String date);


    @FormUrlEncoded
    @POST("/xinmob/signIn/findAllMySign.do")
    Observable<EntityListBean<List<SignDateBean>>> getSignDates(@Field("date") String date);


    @FormUrlEncoded
    @POST("/xinmob/integralConsume/integralPresent.do")
    Observable<EntityBean<String>> presentIntegral(@Field("integral") String integral,
                                                   @Field("targetUserId") String targetId);

    @FormUrlEncoded
    @POST("/xm/commpassword/phonemodifypaypasswd.do")
    Observable<EntityBean<String>> modifyPayPasswordByPhone(@Field("phone") String phone,
                                                            @Field("business") String business,
                                                            @Field("vaildcode") String verificationCode,
                                                            @Field("password") String password);


    @POST("/xm/xinmobuserinfo/savedata.do")
    Observable<EntityBean<JsonObject>> saveUserInfo(@QueryMap Map<String, String> params);


    @POST("/xinmob/userBalance/myBrokerageAll.do")
    Observable<EntityBean<List<MyWalletBean>>> getBrokerageAll();


    @FormUrlEncoded
    @POST("/xm/sportdata/steepnumberdetails.do")
    Observable<EntityBean<DateDetailBean>> getStepDetails(@Field("type") int type, @Field("data") String date);

    @FormUrlEncoded
    @POST("/xm/sportdata/getdaysport.do")
    Observable<EntityBean<FriendSportBean>> getFriendDaySport(@Field("userId") String userId);


    @FormUrlEncoded
    @POST("/webcore/sysuserinfo/login.do")
    Observable<EntityBean<UserBean>> login(@Field("account") String account, @Field("passwd") String password);


    @FormUrlEncoded
    @POST("/social/binding.do")
    Observable<EntityBean<String>> bindSocial(@Field("category") String category,
                                              @Field("auth_code") String authCode,
                                              @Field("accessToken") String accessToken,
                                              @Field("openId") String openId);


    @FormUrlEncoded
    @POST("/xm/target/save.do")
    Observable<EntityBean<TargetBean>> saveTarget(@FieldMap Map<String, String> params);


    @POST("/xinmob/signIn/signIn.do")
    Observable<EntityBean<String>> signIn();


    @FormUrlEncoded
    @POST("/xm/sportdata/strongdetails.do")
    Observable<EntityBean<TrainingDetailBean>> getStrengthDetails(@Field("type") int type, @Field("data") String date);


    /**
     * The friend request id travels in the field named id, and the response carries a FriendsBean.
     */
    @FormUrlEncoded
    @POST("/xm/friends/agreefriends.do")
    Observable<EntityBean<FriendsBean>> agreeFriend(@Field("id") String targetId);


    @FormUrlEncoded
    @POST("/xm/commpassword/modifypaypasswd.do")
    Observable<EntityBean<String>> modifyPayPassword(@Field("oldPasswd") String oldPassword,
                                                     @Field("newPasswd") String newPassword);


    /**
     * Like saveUserInfo, the card details are sent as URL query parameters on an otherwise empty
     * POST.
     */
    @POST("/xm/bankcard/save.do")
    Observable<EntityBean<BankCardBean>> saveBankCard(@QueryMap Map<String, String> params);


    /**
     * Logout is a GET with no parameters; logoutAccount is a separate GET on a different path.
     */
    @GET("/webcore/sysuserinfo/logout.do")
    Observable<EntityBean<String>> logout();


    @FormUrlEncoded
    @POST("/xm/hrv/hrvdetails.do")
    Observable<EntityBean<HrvDetailBean>> getHrvDetails(@Field("type") int type, @Field("data") String date);


    /**
     * Wraps its list in EntityListBean rather than EntityBean; both envelopes carry lists in this
     * interface, so each declaration must match the shape of the reply it parses.
     */
    @FormUrlEncoded
    @POST("/xm/sportdata/mouthexdetails.do")
    Observable<EntityListBean<List<ExerciseDateBean>>> getMonthExerciseDates(@Field("data") String date);


    @FormUrlEncoded
    @POST("/webcore/sysuserinfo/modifypasswd.do")
    Observable<EntityBean<String>> modifyLoginPassword(@Field("oldPasswd") String oldPassword,
                                                       @Field("newPasswd") String newPassword);

    @POST("/xinmob/userBalance/myIntegralIncome.do")
    Observable<EntityBean<List<MyIntegralBean>>> getIntegralIncome();

    @POST("/xinmob/userBalance/myBrokerageConsume.do")
    Observable<EntityBean<List<MyWalletBean>>> getBrokerageConsume();

    @FormUrlEncoded
    @POST("/xm/heartrate/getHeartRate.do")
    Observable<EntityBean<HeartRateDetailBean>> getHeartRateDetails(@Field("type") int type, @Field("data") String date);


    /**
     * The amount, passed in as money, is sent under the field name brokerage.
     */
    @FormUrlEncoded
    @POST("/xinmob/exchangeItoB/exchange.do")
    Observable<EntityBean<String>> exchangeIntegral(@Field("brokerage") String money);


    @POST("/xm/target/finduserdata.do")
    Observable<EntityBean<TargetBean>> getTargetData();


    @FormUrlEncoded
    @POST("/xm/sleep/sleepdetails.do")
    Observable<EntityBean<SleepDetailBean>> getSleepDetails(@Field("type") int type, @Field("data") String date);


    /**
     * The feedback text goes into the URL query string, not the body, so long content lengthens
     * the request URL.
     */
    @POST("/xm/comsuginfo/saveComSugInfo.do")
    Observable<EntityBean<String>> submitFeedback(@Query("content") String content);


    @GET("/xm/messagechild/isReadMessage.do")
    Observable<EntityBean<NewsStatusBean>> isMessageRead();


    @FormUrlEncoded
    @POST("/xm/temperature/temperaturedetails.do")
    Observable<EntityBean<TemperatureDetailBean>> getTemperatureDetails(@Field("type") int type, @Field("data") String date);


    @FormUrlEncoded
    @POST("/xm/exercise/everyexcisedetail.do")
    Observable<EntityBean<ExerciseRecordDetailBean>> getExerciseDetail(@Field("id") String id);

    @POST("/xinmob/userBalance/myIntegralAll.do")
    Observable<EntityBean<List<MyIntegralBean>>> getIntegralAll();


    @FormUrlEncoded
    @POST("/webcore/sysuserinfo/unBindXinmob.do")
    Observable<EntityBean<String>> unbindPlatformAccount(@Field("xinmobId") String accountId);


    @POST("/xinmob/userBalance/myBalance.do")
    Observable<EntityBean<MyBalanceBean>> getBalance();


    /**
     * The friend id is posted under the field name pk.
     */
    @FormUrlEncoded
    @POST("/xm/friends/delpk.do")
    Observable<EntityBean<String>> deleteFriend(@Field("pk") String friendId);


    @POST("/xm/sportdata/getlasttime.do")
    Observable<EntityBean<String>> getLastSportTime();


    /**
     * The ranking type is a String here, unlike the int type used by the detail calls.
     */
    @FormUrlEncoded
    @POST("/xm/sportdata/ranking.do")
    Observable<EntityBean<SportRankingDataBean>> getSportRanking(@Field("type") String type);


    @GET("/xm/xinmobuserinfo/accLoginOut.do")
    Observable<EntityBean<String>> logoutAccount();


    @FormUrlEncoded
    @POST("/xm/friends/serachfriends.do")
    Observable<EntityBean<FriendsBean>> searchFriend(@Field("phone") String phone);


    @POST("/social/getallsocial.do")
    Observable<EntityListBean<List<UserBindSocialBean>>> getSocialBindings();


    @FormUrlEncoded
    @POST("/social/unbing.do")
    Observable<EntityBean<String>> unbindSocial(@Field("openId") String openId);


    /**
     * Returns an EntityListBean parameterised with a plain String rather than a list.
     */
    @FormUrlEncoded
    @POST("/xm/messagechild/readMessage.do")
    Observable<EntityListBean<String>> markMessageRead(@Field("id") String messageId);

    @POST("/xm/friends/getallfriends.do")
    Observable<EntityBean<MyFriendsDataBean>> getAllFriends();


    @FormUrlEncoded
    @POST("/xm/exercise/exercisedetails.do")
    Observable<EntityListBean<List<ExerciseRecordBean>>> getExerciseRecords(@Field("data") String date);


    @GET("/xinmob/firmware/getLatestVersion.do")
    Observable<EntityBean<String>> getLatestFirmwareVersion();


    @GET("/xinmob/firmware/downloadFirmware.do")
    Call<ResponseBody> downloadFirmware(@Query("version") String version);


    @POST("/xm/xinmobuserinfo/finddata.do")
    Observable<EntityBean<UserInfoBean>> getUserInfo();


    @POST("/xinmob/order/getZFBauthInfo.do")
    Observable<EntityBean<String>> getAlipayAuthInfo();

    @POST("/xm/bankcardinfo/getallcard.do")
    Observable<EntityBean<List<BankCardBean>>> getAllBankCards();


    /**
     * Reports today's sign-in state, while signIn performs the sign-in itself.
     */
    @POST("/xinmob/signIn/todayissignIn.do")
    Observable<EntityBean<SignInStatusBean>> getSignInStatus();

    @POST("/xinmob/userBalance/myBrokerageIncome.do")
    Observable<EntityBean<List<MyWalletBean>>> getBrokerageIncome();

    @POST("/xm/millionsxmuser/isMillionsUser.do")
    Observable<EntityBean<MillionsUserBean>> isMillionsUser();

    /**
     * Takes no input and returns the exchange details bean; exchangeIntegral is the call that
     * performs an exchange.
     */
    @POST("/xinmob/exchangeItoB/exchangedInfo.do")
    Observable<EntityBean<MoneyExchangeInfoBean>> getExchangeInfo();

}
