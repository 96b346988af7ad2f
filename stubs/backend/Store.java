/*
 * Stand-in for the app's HTTP backend (UrlConfig.BASE_URL and the firmware host): the in-memory
 * store that the requests of the app read and change. Written from the app's callers only.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * 账号、令牌、验证码、手表上传的健康记录、好友、积分钱包、消息、固件版本
 */
public class Store {

    public static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter D = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    /** 手表上传的各类记录表名 (loaddata.do 的字段前缀) */
    public static final String[] LISTS = {"exerciseList", "heartRateList", "heartRateDetailsList", "hrvEntityList",
            "sleepList", "sportDataList", "sportDetailsDataList", "temperatureList"};

    public static class User {
        public String id, account, phone, password, name = "", head = "", birthday = "", address = "",
                height = "", weight = "", bmi = "", xinmobId = "", xmName = "", payPassword, registerTime;
        public int sex;
        /** 社交登录后还没绑定手机号的临时用户 */
        public boolean temp;
        public boolean millions;
        public long steepTarget, sleepTarget;
        public boolean hasTarget;
        public long integral, exchangedIntegral;
        /** 可提现余额、累计收益、已提现、积分兑换得到的金额 */
        public BigDecimal brokerage = BigDecimal.ZERO, earned = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO,
                exchangedMoney = BigDecimal.ZERO;
        /** category -> {openId, nickName} */
        public Map<String, Map<String, String>> socials = new LinkedHashMap<>();
        /** 表名 -> (记录键 -> 字段) */
        public Map<String, TreeMap<String, Map<String, String>>> records = new HashMap<>();
        public List<Map<String, Object>> integralLog = new ArrayList<>(), walletLog = new ArrayList<>();
        public List<Map<String, Object>> notices = new ArrayList<>();
        public List<Map<String, Object>> cards = new ArrayList<>(), orders = new ArrayList<>();
        public TreeSet<String> signDates = new TreeSet<>();
        /** 手表上传过的最新记录时间 (种子数据不算) */
        public String lastUpload = "";

        public TreeMap<String, Map<String, String>> list(String name) {
            TreeMap<String, Map<String, String>> m = records.get(name);
            if (m == null) {
                m = new TreeMap<>();
                records.put(name, m);
            }
            return m;
        }
    }

    /** 好友关系: 申请人、被申请人、是否已同意 */
    public static class Friendship {
        public String id, from, to;
        public boolean accepted;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new HashMap<>();
    /** phone + "|" + business -> code */
    public final Map<String, String> smsCodes = new HashMap<>();
    public final List<Friendship> friendships = new ArrayList<>();
    public final List<String> feedbacks = new ArrayList<>();
    /** 上报网关收到的数据上报 (DataReportRequest 的字段) 和日志 (解开 Base64 后的文字) */
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final List<String> logs = new ArrayList<>();
    /** 可选的开户银行 (bankcardinfo) */
    public final List<Map<String, String>> banks = new ArrayList<>();
    public final Map<String, byte[]> files = new HashMap<>();
    public String firmwareVersion = "1.0.0";
    public Map<String, String> welcome = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int seq = 10000;

    public String nextId() {
        return String.valueOf(++seq);
    }

    public String now() {
        return LocalDateTime.now().format(DT);
    }

    public User newUser(String phone) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.account = phone;
        u.registerTime = now();
        users.put(u.id, u);
        return u;
    }

    public User byPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users.values()) {
            if (!u.temp && phone.equals(u.phone)) return u;
        }
        return null;
    }

    public User bySocial(String category, String openId) {
        for (User u : users.values()) {
            Map<String, String> s = u.socials.get(category);
            if (s != null && openId.equals(s.get("openId"))) return u;
        }
        return null;
    }

    public String issueToken(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.id);
        return token;
    }

    public String sendCode(String phone, String business) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "|" + business, code);
        return code;
    }

    /** 验证码对上后作废 */
    public boolean checkCode(String phone, String business, String code) {
        String key = phone + "|" + business;
        if (code == null || !code.equals(smsCodes.get(key))) return false;
        smsCodes.remove(key);
        return true;
    }

    public Friendship friendship(String a, String b) {
        for (Friendship f : friendships) {
            if ((f.from.equals(a) && f.to.equals(b)) || (f.from.equals(b) && f.to.equals(a))) return f;
        }
        return null;
    }

    public boolean areFriends(String a, String b) {
        Friendship f = friendship(a, b);
        return f != null && f.accepted;
    }

    public void addIntegral(User u, long amount, String type) {
        u.integral += amount;
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("integral", String.valueOf(Math.abs(amount)));
        r.put("integralFormat", (amount >= 0 ? "+" : "-") + Math.abs(amount));
        r.put("type", type);
        r.put("time", now());
        r.put("inorout", amount >= 0 ? "1" : "0");
        u.integralLog.add(0, r);
    }

    public void addBrokerage(User u, BigDecimal amount, String type) {
        u.brokerage = u.brokerage.add(amount);
        if (amount.signum() > 0) u.earned = u.earned.add(amount);
        Map<String, Object> r = new LinkedHashMap<>();
        String abs = Api.yuan(amount.abs());
        r.put("brokerage", abs);
        r.put("brokerageFormat", (amount.signum() >= 0 ? "+" : "-") + abs);
        r.put("type", type);
        r.put("time", now());
        r.put("inorout", amount.signum() >= 0 ? "1" : "0");
        u.walletLog.add(0, r);
    }

    /** 消息类型见 NewsXMMessageBean.MessageType 的序号 */
    public void notice(User u, int type, String title, String content, String jumpLink, String time, boolean read) {
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("title", title);
        msg.put("messageType", String.valueOf(type));
        msg.put("startTime", time);
        msg.put("content", content);
        if (jumpLink != null) {
            Map<String, Object> banner = new LinkedHashMap<>();
            banner.put("jumpLink", jumpLink);
            msg.put("banner", banner);
        }
        Map<String, Object> n = new LinkedHashMap<>();
        n.put("id", nextId());
        n.put("xmMessage", msg);
        n.put("isRead", read ? 1 : 2);
        u.notices.add(0, n);
    }

    /** 存一条手表记录; 同一时间的记录替换旧的 (当天步数总计会重复上传) */
    public boolean putRecord(User u, String list, Map<String, String> rec) {
        String field = "exerciseList".equals(list) ? "startTime" : "dateTime";
        LocalDateTime t = Health.parse(rec.get(field));
        if (t == null) return false;
        // 时间统一成四位年份的格式, 当天总计只按日期
        String key = t.format("sportDataList".equals(list) ? D : DT);
        rec.put(field, key);
        TreeMap<String, Map<String, String>> m = u.list(list);
        if ("exerciseList".equals(list)) {
            Map<String, String> old = m.get(key);
            rec.put("id", old != null ? old.get("id") : nextId());
        }
        m.put(key, rec);
        return true;
    }

    /* ---------------- 种子数据 ---------------- */

    public void loadSeed() {
        InputStream in = Store.class.getClassLoader().getResourceAsStream("backend/seed.json");
        if (in == null) return;
        JsonObject seed = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        firmwareVersion = seed.get("firmwareVersion").getAsString();
        JsonObject w = seed.getAsJsonObject("welcome");
        welcome.put("name", w.get("name").getAsString());
        welcome.put("jumpLink", w.get("jumpLink").getAsString());
        welcome.put("dateTime", now());
        List<User> seeded = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = newUser(str(o, "phone"));
            u.password = str(o, "password");
            u.name = str(o, "name");
            u.sex = o.get("sex").getAsInt();
            u.birthday = str(o, "birthday");
            u.address = str(o, "address");
            u.height = str(o, "height");
            u.weight = str(o, "weight");
            u.bmi = str(o, "bmi");
            u.millions = o.get("millions").getAsBoolean();
            u.steepTarget = o.get("steepTarget").getAsLong();
            u.sleepTarget = o.get("sleepTarget").getAsLong();
            u.hasTarget = true;
            u.xinmobId = str(o, "xinmobId");
            u.xmName = str(o, "xmName");
            if (o.has("payPassword")) u.payPassword = str(o, "payPassword");
            if (o.has("integral")) addIntegral(u, o.get("integral").getAsLong(), "注册赠送");
            if (o.has("brokerage")) addBrokerage(u, new BigDecimal(str(o, "brokerage")), "收益");
            seeded.add(u);
        }
        for (JsonElement e : seed.getAsJsonArray("banks")) banks.add(rec("id", "bank" + banks.size(), "bankCard", e.getAsString()));
        for (JsonElement e : seed.getAsJsonArray("friends")) {
            JsonArray pair = e.getAsJsonArray();
            Friendship f = new Friendship();
            f.id = nextId();
            f.from = seeded.get(pair.get(0).getAsInt()).id;
            f.to = seeded.get(pair.get(1).getAsInt()).id;
            f.accepted = true;
            friendships.add(f);
        }
        LocalDate today = LocalDate.now();
        for (JsonElement e : seed.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject();
            String time = today.minusDays(o.get("daysAgo").getAsInt()).atTime(9, 0).format(DT);
            notice(seeded.get(o.get("user").getAsInt()), o.get("type").getAsInt(), str(o, "title"), str(o, "content"),
                    o.has("jumpLink") ? str(o, "jumpLink") : null, time, o.get("read").getAsBoolean());
        }
        for (JsonElement e : seed.getAsJsonArray("health")) {
            seedDay(seeded.get(e.getAsJsonObject().get("user").getAsInt()), e.getAsJsonObject(), today);
        }
    }

    /** 把种子里的一天换成手表上传时的同样记录 */
    private void seedDay(User u, JsonObject o, LocalDate today) {
        LocalDate day = today.minusDays(o.get("daysAgo").getAsInt());
        String mac = u.xinmobId;
        Map<String, String> r = rec("dateTime", day.format(D), "stepNumber", str(o, "steps"), "calories", str(o, "calories"),
                "mileage", str(o, "mileage"), "sportTime", str(o, "sportTime"), "strongSportTime", str(o, "strongSportTime"),
                "complete", String.valueOf(u.steepTarget), "xinmobId", mac);
        putRecord(u, "sportDataList", r);
        for (JsonElement h : o.getAsJsonArray("stepDetails")) {
            JsonArray a = h.getAsJsonArray();
            putRecord(u, "sportDetailsDataList", rec("dateTime", at(day, a.get(0).getAsString()), "stepNumber",
                    a.get(1).getAsString(), "calories", "0", "mileage", "0", "xinmobId", mac));
        }
        for (JsonElement h : o.getAsJsonArray("heart")) {
            JsonArray a = h.getAsJsonArray();
            putRecord(u, "heartRateList", rec("dateTime", at(day, a.get(0).getAsString()), "heartRateData",
                    a.get(1).getAsString(), "testHeart", "1", "xinmobId", mac));
        }
        for (JsonElement h : o.getAsJsonArray("hrv")) {
            JsonArray a = h.getAsJsonArray();
            putRecord(u, "hrvEntityList", rec("dateTime", at(day, a.get(0).getAsString()), "hrvData",
                    a.get(1).getAsString(), "fatigue", "0", "xinmobId", mac));
        }
        for (JsonElement h : o.getAsJsonArray("temperature")) {
            JsonArray a = h.getAsJsonArray();
            putRecord(u, "temperatureList", rec("dateTime", at(day, a.get(0).getAsString()), "temperaData",
                    a.get(1).getAsString(), "xinmobId", mac));
        }
        if (o.has("sleep")) {
            JsonArray a = o.getAsJsonArray("sleep");
            // 入睡时间在前一天晚上
            putRecord(u, "sleepList", rec("dateTime", at(day.minusDays(1), a.get(0).getAsString()), "sleepData",
                    a.get(1).getAsString(), "xinmobId", mac));
        }
        for (JsonElement h : o.getAsJsonArray("exercise")) {
            JsonObject x = h.getAsJsonObject();
            putRecord(u, "exerciseList", rec("startTime", at(day, str(x, "time")), "sportType", str(x, "sportType"),
                    "sportTime", str(x, "sportTime"), "stepNumber", str(x, "stepNumber"), "mileage", str(x, "mileage"),
                    "calories", str(x, "calories"), "averageHearRate", str(x, "averageHearRate"),
                    "averageSpeed", str(x, "averageSpeed"), "xinmobId", mac));
        }
    }

    /** 种子里今天还没到的时刻不放 (putRecord 不收 null) */
    private static String at(LocalDate day, String hhmm) {
        String t = day.format(D) + " " + hhmm + ":00";
        return t.compareTo(LocalDateTime.now().format(DT)) > 0 ? null : t;
    }

    public static Map<String, String> rec(String... kv) {
        Map<String, String> m = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
