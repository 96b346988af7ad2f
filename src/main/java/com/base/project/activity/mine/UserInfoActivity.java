/*
 * Shows and edits the signed-in user's profile: nickname, avatar, sex, birthday, region, height,
 * weight, BMI and user type. The cached session user is shown first, then replaced by the server's
 * profile. Each edit, whether from a picker, the nickname screen or an avatar upload, writes the
 * new text into its row and then calls submitUserInfo. That method sends every row to the server
 * and pushes owner info to the watch over BLE. The rows' description text is the shared state:
 * pickers, BMI, step length, submit and the bind checks all read it back, stripping the "cm" and
 * "kg" suffixes first. When started through startForResult, the screen runs in bind mode and
 * returns RESULT_OK only once sex, birthday, height and weight are filled.
 */
package com.base.project.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.project.R;
import app.api.AppApi;
import com.base.project.app.base.activity.BaseUploadImgActivity;
import com.base.project.app.bean.CityPickerBean;
import com.base.project.app.bean.EntityBean;
import com.base.project.app.bean.UserBean;
import com.base.project.app.bean.ble.OwnerBean;
import com.base.project.app.bean.mine.UserInfoBean;
import app.ui.dialog.TipDialog;
import com.base.project.app.util.CityJsonParser;
import app.util.DateUtils2;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.Navigator;
import app.util.ToastUtils;
import app.util.UserSession;
import app.util.WatchBleClient;
import app.util.throttle.CallThrottle;
import com.base.project.app.view.MineTextInfoItemView;
import com.google.gson.JsonObject;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import app.hook.LoadingCallback;
import app.client.ResponseObserver;
import net.rx.transformer.LoadingTransformer;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class UserInfoActivity extends BaseUploadImgActivity {

    /**
     * Request code for the nickname editor; onActivityResult matches it and reads the new name
     * from the INTENT_NICK_NAME_KEY extra.
     */
    public static final int REQUEST_NICK_NAME = 100;
    public static final String INTENT_NICK_NAME_KEY = "INTENT_NICK_NAME";
    public static final String INTENT_FROM_BIND_KEY = "INTENT_FROM_BIND";

    @BindView(R.id.act_user_info_icon)
    public MineTextInfoItemView mItemIcon;

    @BindView(R.id.act_user_info_name)
    public MineTextInfoItemView mItemName;

    @BindView(R.id.act_user_info_sexy)
    public MineTextInfoItemView mItemSexy;

    @BindView(R.id.act_user_info_birthday)
    public MineTextInfoItemView mItemBirthday;

    @BindView(R.id.act_user_info_local)
    public MineTextInfoItemView mItemLocal;

    @BindView(R.id.act_user_info_height)
    public MineTextInfoItemView mItemHeight;

    @BindView(R.id.act_user_info_weight)
    public MineTextInfoItemView mItemWeight;

    @BindView(R.id.act_user_info_bmi)
    public MineTextInfoItemView mItemBMI;

    @BindView(R.id.act_user_info_id)
    public MineTextInfoItemView mItemID;

    @BindView(R.id.act_user_info_tv_exit)
    public TextView mTvExit;

    @BindView(R.id.act_user_info_tv_bind)
    public TextView mTvBind;

    /**
     * Avatar URL, set from the server profile or from an upload; it is sent with every submit and
     * replaced by "" when null.
     */
    public String heartImg;
    /**
     * Server-side user id, set from the profile response; submitUserInfo adds it to the request
     * only when it is non-empty.
     */
    public String userId;
    /**
     * Step length derived from height by updateStepLength, never below 40 there; saveOwnerInfo
     * passes it to the watch.
     */
    public int stepLength = 40;
    /**
     * True only when the intent carries INTENT_FROM_BIND_KEY as true, which only startForResult
     * sets.
     */
    public boolean fromBind = false;

    /**
     * Province, city and area tree parsed from the province.json asset on first use and then
     * reused.
     */
    public ArrayList<CityPickerBean> cityList;

    /**
     * Normal mode: no bind extra, so parseIntent leaves fromBind false.
     */
    public static void start(Context context) {
        Navigator.startActivityTo(context, UserInfoActivity.class);
    }

    /**
     * Bind mode: the extra makes initViews show the bind button and makes onBackPressed check the
     * required fields.
     */
    public static void startForResult(Context context, int requestCode){
        Intent intent = new Intent(context,UserInfoActivity.class);
        intent.putExtra(INTENT_FROM_BIND_KEY,true);
        Navigator.startActivityForResultAnimated(context,intent, requestCode);
    }

    @Override
    public void parseIntent(Intent intent) {
        super.parseIntent(intent);
        fromBind = intent.getBooleanExtra(INTENT_FROM_BIND_KEY, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        super.initViews();
        // Bind mode hides the avatar, nickname and identity rows and the exit button, and shows
        // the bind button instead.
        if (fromBind){
            mTvExit.setVisibility(View.GONE);
            mTvBind.setVisibility(View.VISIBLE);
            setToolbarTitle("完善个人信息", true);
            mItemIcon.setVisibility(View.GONE);
            mItemName.setVisibility(View.GONE);
            mItemID.setVisibility(View.GONE);
        }else {
            setToolbarTitle("个人资料", true);
        }
        // setContent receives each row's title and setDesc its value; every later read of user
        // data goes through getDesc.
        mItemIcon.setContent("更换头像");
        mItemIcon.setRightIconVisible(true);
        mItemName.setContent("昵称");
        mItemID.setContent("身份");
        mItemID.setNextIconVisible(false);
        mItemSexy.setContent("性别");
        mItemBirthday.setContent("生日");
        mItemLocal.setContent("所在地区");
        mItemLocal.setLineVisible(false);
        mItemHeight.setContent("身高");
        mItemWeight.setContent("体重");
        mItemBMI.setContent("BMI");
        mItemBMI.setLineVisible(false);
        mItemBMI.setNextIconVisible(false);

        mItemLocal.setDesc("");
        mItemHeight.setDesc("");
        mItemWeight.setDesc("");
        mItemBMI.setDesc("");
        mItemBirthday.setDesc("");
        // Sex starts as "男", which matches index 0 of the sex picker, so the row is filled before
        // any data arrives.
        mItemSexy.setDesc("男");
    }

    @Override
    public void initData() {
        // Cached values appear at once and are then overwritten by the server response.
        UserBean userBean = UserSession.getUser();
        if (userBean != null) {
            mItemName.setDesc(TextUtils.isEmpty(userBean.name) ? "" : userBean.name);
            mItemSexy.setDesc(UserSession.getGenderLabel(userBean.sex));
            mItemBirthday.setDesc(userBean.birthday);
            loadAvatar(userBean.head);
        }
        // The identity row comes only from the session, because the server response does not touch
        // it.
        mItemID.setDesc(UserSession.getUserTypeName(mContext));
        // The loading dialog is shown and hidden through LoadingTransformer's callbacks, and the
        // subscription is tied to this activity through bindLifecycle.
        createApi(AppApi.class).getUserInfo().compose(LoadingTransformer.create(new LoadingCallback() {
            @Override
            public void startRequest() {
                showLoading();
            }

            @Override
            public void finishRequest() {
                hideLoading();
            }
        })).as(bindLifecycle())
            .subscribe(new ResponseObserver<EntityBean<UserInfoBean>>(mContext) {
                @Override
                public void onNext(EntityBean<UserInfoBean> userInfoBeanEntityBean) {
                    UserInfoBean data = userInfoBeanEntityBean.data;
                    if (data != null){
                        // userId and heartImg are kept in fields because submitUserInfo sends them
                        // back with each save.
                        userId = data.id;
                        heartImg = data.heartImg;
                        loadAvatar(heartImg);

                        mItemName.setDesc(data.nikeName);
                        mItemSexy.setDesc(UserSession.getGenderLabel(data.sex));
                        if (TextUtils.isEmpty(data.birth)){
                            mItemBirthday.setDesc("");
                        }else{
                            mItemBirthday.setDesc(data.birth);
                        }
                        if (TextUtils.isEmpty(data.address)){
                            mItemLocal.setDesc("");
                        }else{
                            mItemLocal.setDesc(data.address);
                        }
                        // Height counts as missing when it is empty or the literal text "null", so
                        // "nullcm" is never shown; for example "170" becomes "170cm".
                        if (TextUtils.isEmpty(data.height) || TextUtils.equals("null",data.height)){
                            mItemHeight.setDesc("");
                        }else{
                            mItemHeight.setDesc(data.height + "cm");
                        }
                        // Step length is recomputed here because it reads the height row, which
                        // was just set; weight does not affect it.
                        updateStepLength();
                        if (TextUtils.isEmpty(data.weight) || TextUtils.equals("null",data.weight)){
                            mItemWeight.setDesc("");
                        }else{
                            mItemWeight.setDesc(data.weight + "kg");
                        }
                        // BMI is shown as the server sent it and is not recomputed until height or
                        // weight is picked.
                        mItemBMI.setDesc(data.bmi);
                    }
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                }
            });
    }

    @Override
    public void onUploadFailed() {
        ToastUtils.showToast(mContext,"上传图片失败");
    }

    @Override
    public void onUploadSuccess(List<String> pictures) {
        // Only the first uploaded URL is used, and an empty list changes nothing; submitUserInfo
        // then saves the new avatar with the rest of the profile.
        if (pictures.size() > 0){
            heartImg = pictures.get(0);
            loadAvatar(heartImg);
            submitUserInfo();
        }
    }

    @Override
    public void onClickBack() {
        Logger.getInstance().log("clickBack");
        onBackPressed();
    }

    @Override
    @OnClick({R.id.act_user_info_icon, R.id.act_user_info_name, R.id.act_user_info_id, R.id.act_user_info_sexy, R.id.act_user_info_birthday,
        R.id.act_user_info_local, R.id.act_user_info_height, R.id.act_user_info_weight, R.id.act_user_info_tv_exit, R.id.act_user_info_bmi})
    public void onClickEvent(View v) {
        super.onClickEvent(v);
        // Repeated clicks on the same view id are dropped while the throttle holds.
        if (CallThrottle.isThrottled(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.act_user_info_icon: {
                // Asks for a single image; the result comes back through onUploadSuccess or
                // onUploadFailed.
                selectImage(1);
            }
            break;
            case R.id.act_user_info_name: {
                // The current nickname is passed to the editor, and the edited value comes back in
                // onActivityResult under REQUEST_NICK_NAME.
                String userName = mItemName.getDesc();
                EditNickNameActivity.startForResult(mContext,userName,REQUEST_NICK_NAME);
            }
            break;
            case R.id.act_user_info_sexy: {
                showSexPicker();
            }
            break;
            case R.id.act_user_info_birthday: {
                showBirthdayPicker();
            }
            break;
            case R.id.act_user_info_local: {
                showLocationPicker();
            }
            break;
            case R.id.act_user_info_height: {
                showHeightPicker();
            }
            break;
            case R.id.act_user_info_weight: {
                showWeightPicker();
            }
            break;
            case R.id.act_user_info_tv_exit: {
                exitAccount();
            }
            break;
            default:
                break;
        }
    }

    /**
     * Preselects the current sex; any text other than "男" or "女" falls back to index 0. Choosing a
     * value updates the row and submits the whole profile.
     */
    private void showSexPicker() {
        String checkedSex = mItemSexy.getDesc();
        List<String> sexs = new ArrayList<>();
        sexs.add("男");
        sexs.add("女");

        int selectedPosition = sexs.contains(checkedSex) ? sexs.indexOf(checkedSex) : 0;

        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            String sex = sexs.get(options1);
            mItemSexy.setDesc(sex);
            submitUserInfo();
        }).setSelectOptions(selectedPosition).build();
        pickerView.setPicker(sexs);
        pickerView.show();
    }

    private void showBirthdayPicker() {
        String checkedBirthday = mItemBirthday.getDesc();
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1900, 0, 1);
        Calendar endCalendar = Calendar.getInstance();
        // The range runs from 1900-01-01 to now. The picker starts at the parsed current birthday,
        // or at today when the row is empty.
        Calendar selectedCalendar = TextUtils.isEmpty(checkedBirthday) ? Calendar.getInstance() : DateUtils2.toCalendar(checkedBirthday);
        new TimePickerBuilder(mContext, (date, v) -> {
            String dateStr = formatDate(date);
            mItemBirthday.setDesc(dateStr);
            submitUserInfo();
        }).setDate(selectedCalendar).setRangDate(startCalendar, endCalendar).build().show();
    }

    /**
     * Formats a date as yyyy-MM-dd, the same pattern saveOwnerInfo parses when it works out the
     * age.
     */
    private String formatDate(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private void showLocationPicker() {
        // The asset is parsed only when the cache is null or empty.
        if (cityList == null || cityList.isEmpty()) {
            CityJsonParser m = new CityJsonParser();
            //获取json数据
            String str = m.getJson(mContext, "province.json");
            //解析数据
            cityList = m.parseData(str);
        }
        // Builds lists that run parallel to cityList: areaList.get(i) holds the city names of
        // province i, and counts.get(i).get(j) holds the areas of city j in that province, as the
        // three-level picker expects.
        ArrayList<ArrayList<String>> areaList = new ArrayList<>();
        ArrayList<ArrayList<ArrayList<String>>> counts = new ArrayList<>();
        for (int i = 0; i < cityList.size(); i++) {//遍历省份
            ArrayList<String> str_city_list = new ArrayList<>();
            ArrayList<ArrayList<String>> temp = new ArrayList<>();
            for (int j = 0; j < cityList.get(i).getCityList().size(); j++) {//遍历该省份的所有城市
                str_city_list.add(cityList.get(i).getCityList().get(j).getName());
                ArrayList<String> area_list = new ArrayList<>();
                area_list.addAll(cityList.get(i).getCityList().get(j).getArea());
                temp.add(area_list);
            }
            areaList.add(str_city_list);
            counts.add(temp);
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, options2, options3, v) -> {
            // Each level becomes "" when its list is empty, so the joined region always has two
            // dashes; for example a city without areas gives "province-city-".
            String province = cityList.size() > 0 ? cityList.get(options1).getPickerViewText() : "";
            String city = areaList.size() > 0 && areaList.get(options1).size() > 0 ? areaList.get(options1).get(options2) : "";
            String area = counts.size() > 0 && counts.get(options1).size() > 0 && counts.get(options1).get(options2).size() > 0 ? counts.get(options1).get(options2).get(options3) : "";
            String region = province + "-" + city + "-" + area;
            mItemLocal.setDesc(region);
            submitUserInfo();
        }).build();
        pickerView.setPicker(cityList, areaList, counts);
        pickerView.show();
    }

    /**
     * Offers 30 to 240 cm, 211 entries, so the index is height minus 30. An empty row starts at
     * index 135, which is 165cm. Text that matches no entry, such as a decimal height, starts at
     * index 0, which is 30cm.
     */
    private void showHeightPicker() {
        String checkedHeight = mItemHeight.getDesc();
        List<String> heights = new ArrayList<>();
        for (int i = 30; i <= 240; i++) {
            heights.add(i + "cm");
        }

        int selectedPosition = heights.contains(checkedHeight) ? heights.indexOf(checkedHeight) : 0;
        if (checkedHeight == null || "".equals(checkedHeight)){
            selectedPosition = 135;
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            String height = heights.get(options1);
            mItemHeight.setDesc(height);
            // Step length and BMI are recomputed from the new row text before submitting, so the
            // request carries the updated BMI.
            updateStepLength();
            updateBmi();
            submitUserInfo();
        }).setSelectOptions(selectedPosition).build();
        pickerView.setPicker(heights);
        pickerView.show();
    }

    private void showWeightPicker() {
        String checkedWeight = mItemWeight.getDesc();
        List<String> weights = new ArrayList<>();
        // Offers 5 to 255 kg, so the index is weight minus 5. An empty row starts at index 55,
        // which is 60kg, and unmatched text starts at 5kg.
        for (int i = 5; i <= 255; i++) {
            weights.add(i + "kg");
        }

        int selectedPosition = weights.contains(checkedWeight) ? weights.indexOf(checkedWeight) : 0;
        if (checkedWeight == null || "".equals(checkedWeight)){
            selectedPosition = 55;
        }

        OptionsPickerView pickerView = new OptionsPickerBuilder(mContext, (options1, option2, options3, v) -> {
            String weight = weights.get(options1);
            mItemWeight.setDesc(weight);
            // BMI must be updated before submitting because submitUserInfo reads the BMI row.
            updateBmi();
            submitUserInfo();
        }).setSelectOptions(selectedPosition).build();
        pickerView.setPicker(weights);
        pickerView.show();
    }

    /**
     * Computes BMI as weight divided by height in metres squared. Height is truncated to two
     * decimals and the result to one. For example 170cm and 65kg give 1.70, then 2.89, then 22.49,
     * shown as 22.4. If either row is empty, the row shows "0".
     */
    private void updateBmi() {
        String height = mItemHeight.getDesc().replace("cm", "");
        String weight = mItemWeight.getDesc().replace("kg", "");
        if (!TextUtils.isEmpty(height) && !TextUtils.isEmpty(weight)){
            BigDecimal heightBigDecimal = new BigDecimal(height);
            BigDecimal hundred = new BigDecimal(100);
            BigDecimal heightBigDecimalM = heightBigDecimal.divide(hundred, 2, RoundingMode.DOWN);
            BigDecimal heightBigDecimalDouble = heightBigDecimalM.multiply(heightBigDecimalM);
            BigDecimal weightBigDecimal = new BigDecimal(weight);
            BigDecimal result =
                    weightBigDecimal.divide(heightBigDecimalDouble, 1, BigDecimal.ROUND_DOWN);
            mItemBMI.setDesc(result.toString());
        }else{
            mItemBMI.setDesc("0");
        }
    }

    /**
     * Computes step length as (height - 156) / 0.262, truncated to a whole number, with 40 as the
     * floor. For example 170cm gives 14 / 0.262 = 53.4, so 53. Any height up to 166cm ends at 40;
     * 166 gives 38 before the floor. An empty height row also gives 40.
     */
    private void updateStepLength(){
        String height = mItemHeight.getDesc().replace("cm", "");
        if (TextUtils.isEmpty(height)){
            stepLength = 40;
        }else {
            double calculateCoefficient = 0.262; // 计算因子
            BigDecimal heightBigDecimal = new BigDecimal(height);
            BigDecimal cmStartBigDecimal = new BigDecimal(156);
            BigDecimal calculateCoefficientBigDecimal = new BigDecimal(calculateCoefficient);
            BigDecimal difBigDecimal = heightBigDecimal.subtract(cmStartBigDecimal);
            BigDecimal stepLengthBigDecimal =
                    difBigDecimal.divide(calculateCoefficientBigDecimal, 0, BigDecimal.ROUND_DOWN);
            stepLength = stepLengthBigDecimal.intValue();
            if (stepLength <= 40) {
                stepLength = 40;
            }
            Logger.getInstance().log("calculateStepLength : " + stepLength);
        }
    }

    /**
     * An empty URL leaves the current icon as it is. Otherwise the image is loaded into the avatar
     * row's right icon, with the small user icon as the fallback drawable.
     */
    private void loadAvatar(String imageUrl) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.load(mItemIcon.getRightIconView(), imageUrl,
                    R.drawable.ic_user_icon_small);
        }
    }

    private void exitAccount() {
        // Logging out is left entirely to UserSession.
        UserSession.logout(mContext);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK are handled; the returned nickname replaces the row and is
        // submitted straight away.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_NICK_NAME:
                    String userName = data.getStringExtra(INTENT_NICK_NAME_KEY);
                    mItemName.setDesc(userName);
                    submitUserInfo();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the save request from the rows' text, with the unit suffixes stripped and sex turned
     * into a code. The id and nikeName keys are added only when non-empty; every other key is
     * always sent, even when empty. On success the session avatar and name are updated and
     * EventBus posts EB_UPDATE_AVATAR and, when a name is present, EB_UPDATE_NAME.
     */
    private void submitUserInfo() {
        String nickName = mItemName.getDesc();
        String sex = UserSession.genderToCode(mItemSexy.getDesc());
        String birthday = mItemBirthday.getDesc();
        String local = mItemLocal.getDesc();
        String height = mItemHeight.getDesc().replace("cm", "");
        String weight = mItemWeight.getDesc().replace("kg", "");
        String bmi = mItemBMI.getDesc();

        Map<String, String> map = new HashMap<>();
        if(!TextUtils.isEmpty(userId)) map.put("id",userId);
        // The field itself is set to "", so later submits and UserSession.setHead never see null.
        if(heartImg == null) heartImg = "";
        map.put("heartImg",heartImg);
        if (!TextUtils.isEmpty(nickName)) map.put("nikeName",nickName);
        map.put("sex",sex);
        map.put("birthday",birthday);
        map.put("address",local);
        map.put("height",height);
        map.put("weight",weight);
        map.put("bmi",bmi);
        createApi(AppApi.class).saveUserInfo(map).compose(LoadingTransformer.create()).as(bindLifecycle())
            .subscribe(new ResponseObserver<EntityBean<JsonObject>>(mContext) {
                @Override
                public void onNext(EntityBean<JsonObject> userInfoBeanEntityBean) {
                    // 更新用户信息
                    UserSession.setHead(heartImg);
                    // 通知头像已更新
                    EventBus.getDefault().post(new Message(), "EB_UPDATE_AVATAR");
                    Logger.getInstance().log("post EB_UPDATE_AVATAR");
                    // 通知昵称已更新
                    if(!TextUtils.isEmpty(mItemName.getDesc())){
                        UserSession.setName(mItemName.getDesc());
                        EventBus.getDefault().post(new Message(), "EB_UPDATE_NAME");
                    }
                    Logger.getInstance().log("post EB_UPDATE_NAME");
                }

                @Override
                public void onError(Throwable throwable) {
                    super.onError(throwable);
                }
            });

        // Runs right after subscribing and does not wait for the server's answer, so the watch
        // gets the values whether or not the save succeeds.
        saveOwnerInfo();
    }

    /**
     * Builds the watch's owner record from the rows. Any sex text other than "女" counts as MALE.
     * Age comes from the yyyy-MM-dd birthday, and height and weight are parsed as whole numbers.
     * Empty fields keep OwnerBean's defaults.
     */
    private void saveOwnerInfo(){
        OwnerBean owner = new OwnerBean();
        owner.sexy = !"女".equals(mItemSexy.getDesc()) ? OwnerBean.MALE : OwnerBean.FEMALE;
        String birth = mItemBirthday.getDesc();
        if(!TextUtils.isEmpty(birth)) owner.age = DateUtils2.getAge(DateUtils2.parseDate(birth,"yyyy-MM-dd"));
        String height = mItemHeight.getDesc().replace("cm", "");
        if(!TextUtils.isEmpty(height)) owner.height = Integer.parseInt(height);
        String weight = mItemWeight.getDesc().replace("kg", "");
        if(!TextUtils.isEmpty(weight)) owner.weight = Integer.parseInt(weight);
        owner.stepLength = stepLength;
        WatchBleClient.getInstance(mContext).setOwnerInfo(owner);
    }

    @Subscriber(tag = "EB_PUT_USER_INFO")
    private void onPutOwnerInfoSubscibe(boolean success){

    }

    /**
     * Fills the rows from the owner info the watch reports. The birthday is rebuilt as January 1
     * of the year from DateUtils2.getYear(null) minus the age, so the exact date is lost. Step
     * length is copied rather than recomputed, BMI is recomputed from the new rows, and nothing is
     * submitted.
     */
    @Subscriber(tag = "EB_GET_USER_INFO")
    private void onGetOwnerInfoSubscibe(OwnerBean ownerInfo){
        int sexy = ownerInfo.sexy;
        mItemSexy.setDesc(sexy == OwnerBean.FEMALE ? "女" : "男");
        int height = ownerInfo.height;
        mItemHeight.setDesc(height + "cm");
        int weight = ownerInfo.weight;
        mItemWeight.setDesc(weight + "kg");
        int age = ownerInfo.age;
        mItemBirthday.setDesc((DateUtils2.getYear(null)-age) + "-01-01");
        stepLength = ownerInfo.stepLength;
        updateBmi();
    }

    @Override
    public void onBackPressed() {
        Logger.getInstance().log("onBackPressed : " + fromBind);
        // In bind mode, back navigation is blocked until the required fields are present. The
        // region is not required. When a field is missing, the user must confirm leaving
        // without a result.
        if (!fromBind){
            super.onBackPressed();
        }else{
            // The text is read from the rows with the unit suffixes stripped, so an unset height
            // or weight reads as empty.
            String sex = mItemSexy.getDesc();
            String birthday = mItemBirthday.getDesc();
            String height = mItemHeight.getDesc().replace("cm", "");
            String weight = mItemWeight.getDesc().replace("kg", "");
            // 非空判断
            if (TextUtils.isEmpty(sex)){
                showExitDialog("请补充性别信息");
                return;
            }
            if (TextUtils.isEmpty(birthday)){
                showExitDialog("请补充生日信息");
                return;
            }
            if (TextUtils.isEmpty(height)){
                showExitDialog("请补充身高信息");
                return;
            }
            if (TextUtils.isEmpty(weight)){
                showExitDialog("请补充体重信息");
                return;
            }
            // Every required row is filled, so the caller gets RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Appends a warning to the missing-field text. Confirming on the right button finishes without
     * setResult, so the caller receives Android's default canceled result.
     */
    private void showExitDialog(String missingInfo){
        String message = missingInfo + "，否则无法正常绑定手环，确定退出吗？";
        TipDialog tipDialog = new TipDialog(mContext,message) {
            @Override
            public void onRightClick() {
                UserInfoActivity.this.finish();
            }

            @Override
            public void onLeftClick() {

            }
        };
        tipDialog.show();
    }

    @OnClick({R.id.act_user_info_tv_bind})
    public void bind(){
        String sex = mItemSexy.getDesc();
        String birthday = mItemBirthday.getDesc();
        String height = mItemHeight.getDesc().replace("cm", "");
        String weight = mItemWeight.getDesc().replace("kg", "");

        // 非空判断
        if (TextUtils.isEmpty(sex)){
            ToastUtils.showToast(mContext,"请补充性别信息");
            return;
        }
        if (TextUtils.isEmpty(birthday)){
            ToastUtils.showToast(mContext,"请补充生日信息");
            return;
        }
        if (TextUtils.isEmpty(height)){
            ToastUtils.showToast(mContext,"请补充身高信息");
            return;
        }
        if (TextUtils.isEmpty(weight)){
            ToastUtils.showToast(mContext,"请补充体重信息");
            return;
        }
        setResult(RESULT_OK);
        finish();
    }
}
