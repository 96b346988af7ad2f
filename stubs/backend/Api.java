/*
 * Stand-in for the app's HTTP backend: the AppApi endpoints by path, method and field names,
 * answering in the EntityBean / EntityListBean JSON the screens read. Written from the app's
 * callers (AppApi, the beans, ResponseHelper, ChannelCodes, UserSession and the screens).
 */
package backend;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 接口的实现; 需要登录的接口在 BackendServer 里先按 SSP-Auth-Token 找到用户
 */
public class Api {

    private static final String[] SOCIALS = {"QQ_APP", "WX_APP", "ALIPAY_APP"};
    /** 积分兑换佣金: 多少积分换 1 元 */
    private static final int RATE = 100;
    private static final Pattern LIST_KEY = Pattern.compile("(\\w+)\\[(\\d+)\\]\\.(\\w+)");

    private final BackendServer server;
    private final Store store;

    public Api(BackendServer server) {
        this.server = server;
        this.store = server.store;
    }

    /* ---------------- 回答 ---------------- */

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    public static Map<String, Object> ok(Object data) {
        return map("success", true, "code", "200", "message", "操作成功", "data", data);
    }

    public static Map<String, Object> okList(Object data, int total) {
        Map<String, Object> m = ok(data);
        m.put("total", total);
        return m;
    }

    public static Map<String, Object> fail(String code, String message) {
        return map("success", false, "code", code, "message", message);
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, RoundingMode.HALF_UP);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    static String yuan(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static long number(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    /* ---------------- 账号 ---------------- */

    private Map<String, Object> userBean(Store.User u, String token) {
        return map("id", u.id, "account", u.account, "name", u.name, "head", u.head, "sex", u.sex, "phone", u.phone,
                "token", token, "birthday", u.birthday, "xinmobId", u.xinmobId, "xmName", u.xmName,
                "payPassStatus", u.payPassword == null ? null : "1", "registerTime", u.registerTime,
                "enable", 1, "status", 1);
    }

    private Map<String, Object> loginAnswer(Store.User u) {
        return ok(userBean(u, store.issueToken(u)));
    }

    private Map<String, Object> userInfo(Store.User u) {
        return map("id", u.id, "sex", u.sex, "heartImg", u.head, "birth", u.birthday, "nikeName", u.name, "bmi", u.bmi,
                "address", u.address, "height", u.height, "weight", u.weight);
    }

    /** 社交账号的标识: 有 openId 用 openId, 否则用授权码 */
    private static String identity(BackendServer.Req r) {
        return r.p("openId").isEmpty() ? r.p("auth_code") : r.p("openId");
    }

    private Object oauth(BackendServer.Req r) {
        String category = r.p("category");
        if (!r.p("phone").isEmpty()) {
            // 验证码登录; 带 userId 时把临时用户的社交账号绑到这个手机号
            if (!store.checkCode(r.p("phone"), "AUTH", r.p("vaildCode"))) return fail("500", "验证码错误");
            Store.User u = store.byPhone(r.p("phone"));
            if (u == null) {
                u = store.newUser(r.p("phone"));
                u.name = "用户" + u.phone.substring(Math.max(0, u.phone.length() - 4));
            }
            Store.User temp = store.users.get(r.p("userId"));
            if (temp != null && temp.temp) {
                for (Map.Entry<String, Map<String, String>> s : temp.socials.entrySet()) {
                    if (!u.socials.containsKey(s.getKey())) u.socials.put(s.getKey(), s.getValue());
                }
                store.users.remove(temp.id);
            }
            return loginAnswer(u);
        }
        String id = identity(r);
        if (id.isEmpty() || category.isEmpty()) return fail("500", "授权失败");
        Store.User u = store.bySocial(category, id);
        if (u != null && !u.temp) return loginAnswer(u);
        if (u == null) {
            u = store.newUser("");
            u.temp = true;
            u.socials.put(category, Store.rec("openId", id, "nickName", ""));
        }
        Map<String, Object> m = map("success", true, "code", "-111", "message", "请绑定手机号");
        m.put("data", map("userId", u.id, "category", category));
        return m;
    }

    private Object bindWatch(BackendServer.Req r) {
        Store.User u = r.user;
        boolean noSex = u.sex == 0, noBirth = u.birthday.isEmpty(), noHeight = u.height.isEmpty(), noWeight = u.weight.isEmpty();
        if (noSex && noBirth && noHeight && noWeight) return fail("1010", "请先完善个人资料");
        if (noSex) return fail("1011", "请先设置性别");
        if (noBirth) return fail("1012", "请先设置出生日期");
        if (noHeight) return fail("1013", "请先设置身高");
        if (noWeight) return fail("1014", "请先设置体重");
        String mac = r.p("xinmobId");
        if (mac.isEmpty()) return fail("500", "设备号不能为空");
        for (Store.User o : store.users.values()) {
            if (o != u && mac.equalsIgnoreCase(o.xinmobId)) return fail("500", "该手表已被其他账号绑定");
        }
        u.xinmobId = mac;
        u.xmName = r.p("xmName");
        return ok("");
    }

    private Object payPasswordBySms(BackendServer.Req r, String codeKey) {
        if (!r.p("phone").equals(r.user.phone)) return fail("500", "手机号与账号不符");
        if (!store.checkCode(r.p("phone"), r.p("business"), r.p(codeKey))) return fail("500", "验证码错误");
        if (r.p("password").isEmpty()) return fail("500", "密码不能为空");
        r.user.payPassword = r.p("password");
        return ok("");
    }

    /* ---------------- 好友、排行 ---------------- */

    private Map<String, Object> friendBean(Store.Friendship f, Store.User other, int type, String content) {
        return map("headImg", other.head, "nikeName", other.name, "id", f == null ? "" : f.id, "userId", other.id,
                "content", content, "type", type, "phone", other.phone, "sex", other.sex);
    }

    private static void sectionFlags(List<Map<String, Object>> list) {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).put("startFlag", i == 0);
            list.get(i).put("endFlag", i == list.size() - 1);
        }
    }

    private Object allFriends(Store.User me) {
        List<Map<String, Object>> friends = new ArrayList<>(), pending = new ArrayList<>();
        for (Store.Friendship f : store.friendships) {
            if (!f.from.equals(me.id) && !f.to.equals(me.id)) continue;
            Store.User other = store.users.get(f.from.equals(me.id) ? f.to : f.from);
            if (f.accepted) friends.add(friendBean(f, other, 0, "正常"));
            else if (f.to.equals(me.id)) pending.add(friendBean(f, other, 1, "请求添加你为好友"));
            else pending.add(friendBean(f, other, 0, "等待验证"));
        }
        sectionFlags(friends);
        sectionFlags(pending);
        return ok(map("friend", friends, "unfriend", pending));
    }

    private Object addFriend(Store.User me, String phone) {
        Store.User other = store.byPhone(phone);
        if (other == null) return fail("500", "该用户不存在");
        if (other == me) return fail("500", "不能添加自己");
        Store.Friendship f = store.friendship(me.id, other.id);
        if (f != null && f.accepted) return fail("500", "已经是好友了");
        if (f != null && f.from.equals(me.id)) return fail("500", "已发送过好友申请");
        if (f != null) {
            // 对方已经申请过, 直接成为好友
            f.accepted = true;
            return ok("");
        }
        f = new Store.Friendship();
        f.id = store.nextId();
        f.from = me.id;
        f.to = other.id;
        store.friendships.add(f);
        store.notice(other, 6, "好友申请", me.name + " 请求添加你为好友", null, store.now(), false);
        return ok("");
    }

    private Store.User visible(Store.User me, String userId) {
        if (userId.isEmpty() || userId.equals(me.id)) return me;
        Store.User o = store.users.get(userId);
        return o != null && store.areFriends(me.id, o.id) ? o : null;
    }

    private Map<String, Object> rankingRow(Store.User u, int rank) {
        return map("userId", u.id, "nikeName", u.name, "heartImg", u.head, "steepNum", String.valueOf(Health.stepsToday(u)),
                "ranking", String.valueOf(rank));
    }

    /** 今天的步数排行, friendsOnly 时只有自己和好友 */
    private List<Store.User> ranked(Store.User me, boolean friendsOnly) {
        List<Store.User> list = new ArrayList<>();
        for (Store.User u : store.users.values()) {
            if (!u.temp && (!friendsOnly || u == me || store.areFriends(me.id, u.id))) list.add(u);
        }
        Collections.sort(list, (a, b) -> Long.compare(Health.stepsToday(b), Health.stepsToday(a)));
        return list;
    }

    private Object ranking(Store.User me, String type) {
        List<Store.User> list = ranked(me, "2".equals(type));
        Map<String, Object> self = null;
        List<Map<String, Object>> other = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == me) self = rankingRow(me, i + 1);
            else other.add(rankingRow(list.get(i), i + 1));
        }
        return ok(map("oneself", self, "other", other));
    }

    /* ---------------- 积分、钱包 ---------------- */

    private Object balance(Store.User u) {
        return ok(map("brokerage", yuan(u.earned), "convertedBrokerage", yuan(u.withdrawn),
                "exchangeable", String.valueOf(u.exchangedIntegral), "integral", String.valueOf(u.integral),
                "rank", String.valueOf(ranked(u, false).indexOf(u) + 1), "convertableBrokerage", yuan(u.brokerage)));
    }

    private static Object log(List<Map<String, Object>> log, String inorout) {
        List<Map<String, Object>> res = new ArrayList<>();
        for (Map<String, Object> r : log) if (inorout == null || inorout.equals(r.get("inorout"))) res.add(r);
        return ok(res);
    }

    private Object present(Store.User me, BackendServer.Req r) {
        long amount = number(r.p("integral"));
        Store.User to = store.users.get(r.p("targetUserId"));
        if (amount <= 0) return fail("500", "积分数量不正确");
        if (to == null || !store.areFriends(me.id, to.id)) return fail("500", "只能赠送给好友");
        if (amount > me.integral) return fail("500", "积分不足");
        store.addIntegral(me, -amount, "赠送好友");
        store.addIntegral(to, amount, "好友赠送");
        store.notice(to, 3, "积分到账", me.name + " 赠送给你 " + amount + " 积分", null, store.now(), false);
        return ok(String.valueOf(me.integral));
    }

    private Object exchange(Store.User u, String brokerage) {
        BigDecimal m = money(brokerage);
        if (!u.millions) return fail("500", "仅限百万用户计划的用户兑换");
        if (m.signum() <= 0) return fail("500", "兑换金额不正确");
        long points = m.multiply(BigDecimal.valueOf(RATE)).setScale(0, RoundingMode.UP).longValue();
        if (points > u.integral) return fail("500", "积分不足");
        store.addIntegral(u, -points, "兑换佣金");
        store.addBrokerage(u, m, "积分兑换");
        u.exchangedIntegral += points;
        u.exchangedMoney = u.exchangedMoney.add(m);
        store.notice(u, 4, "积分兑换", "使用 " + points + " 积分兑换了 " + yuan(m) + " 元", null, store.now(), false);
        return ok(yuan(u.brokerage));
    }

    private Map<String, Object> card(Store.User u, String id) {
        for (Map<String, Object> c : u.cards) if (c.get("id").equals(id)) return c;
        return null;
    }

    private Object saveCard(Store.User u, BackendServer.Req r) {
        if (r.p("bankCardNumber").isEmpty()) return fail("500", "银行卡号不能为空");
        Map<String, Object> c = card(u, r.p("id"));
        if (c == null) {
            c = map("id", store.nextId());
            u.cards.add(c);
        }
        c.put("openBank", r.p("openBank").isEmpty() ? r.p("bankCard") : r.p("openBank"));
        c.put("userName", r.p("userName"));
        c.put("bankCardNumber", r.p("bankCardNumber"));
        c.put("idCard", r.p("idCard"));
        return ok(c);
    }

    private Object withdraw(Store.User u, BackendServer.Req r) {
        if (u.payPassword == null) return fail("500", "请先设置支付密码");
        if (!u.payPassword.equals(r.p("password"))) return fail("500", "支付密码错误");
        Map<String, Object> c = card(u, r.p("bankCardManage.id"));
        if (c == null) return fail("500", "请选择银行卡");
        BigDecimal m = money(r.p("payment"));
        if (m.signum() <= 0) return fail("500", "提现金额不正确");
        if (m.compareTo(u.brokerage) > 0) return fail("500", "可提现金额不足");
        store.addBrokerage(u, m.negate(), "提现");
        u.withdrawn = u.withdrawn.add(m);
        String number = "TX" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + store.nextId();
        u.orders.add(0, map("createDate", store.now(), "orderNumber", number, "orderStatus", 2, "payment", yuan(m),
                "bankCardManage", c));
        store.notice(u, 2, "提现申请", "提现 " + yuan(m) + " 元已提交", null, store.now(), false);
        return ok(number);
    }

    private Object orders(Store.User u, BackendServer.Req r) {
        String status = r.p("orderStatus");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : u.orders) {
            int s = (Integer) o.get("orderStatus");
            // 2 = 申请中 (0、1、2), 3 = 完成
            if (status.isEmpty() || ("2".equals(status) && s <= 2) || String.valueOf(s).equals(status)) list.add(o);
        }
        int size = (int) Math.max(1, number(r.p("pageSize")));
        int from = (int) Math.max(0, number(r.p("pageIndex"))) * size;
        return okList(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())), list.size());
    }

    /* ---------------- 消息 ---------------- */

    private Object notices(Store.User u, BackendServer.Req r) {
        int limit = (int) Math.max(0, number(r.p("limit")));
        int offset = (int) Math.max(0, number(r.p("offset")));
        List<Map<String, Object>> all = u.notices;
        return okList(new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()))), all.size());
    }

    private Object markRead(Store.User u, String ids) {
        List<String> list = Arrays.asList(ids.split(","));
        int n = 0;
        for (Map<String, Object> msg : u.notices) {
            if (list.contains(msg.get("id"))) {
                msg.put("isRead", 1);
                n++;
            }
        }
        return okList(ids, n);
    }

    /* ---------------- 手表上传 ---------------- */

    private Object upload(Store.User u, BackendServer.Req r) {
        Map<String, Map<String, String>> rows = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            Matcher m = LIST_KEY.matcher(e.getKey());
            if (!m.matches()) continue;
            String row = m.group(1) + "#" + m.group(2);
            if (!rows.containsKey(row)) rows.put(row, new LinkedHashMap<>());
            rows.get(row).put(m.group(3), e.getValue());
        }
        for (Map.Entry<String, Map<String, String>> e : rows.entrySet()) {
            String list = e.getKey().substring(0, e.getKey().indexOf('#'));
            if (!Arrays.asList(Store.LISTS).contains(list) || !store.putRecord(u, list, e.getValue())) continue;
            // 当天总计只有日期, 不算进最后上传时间
            String t = e.getValue().get("exerciseList".equals(list) ? "startTime" : "dateTime");
            if (!"sportDataList".equals(list) && t.compareTo(u.lastUpload) > 0) u.lastUpload = t;
        }
        Map<String, Object> today = Health.today(u);
        for (Map.Entry<String, Object> e : today.entrySet()) e.setValue(String.valueOf(e.getValue()));
        return ok(today);
    }

    /* ---------------- 图片与固件 ---------------- */

    /** 纯色 PNG */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        byte[] row = new byte[1 + w * 3];
        for (int x = 0; x < w; x++) {
            row[1 + x * 3] = (byte) (rgb >> 16);
            row[2 + x * 3] = (byte) (rgb >> 8);
            row[3 + x * 3] = (byte) rgb;
        }
        for (int y = 0; y < h; y++) raw.write(row);
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer ihdr = ByteBuffer.allocate(13).putInt(w).putInt(h);
        ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(out, "IHDR", ihdr.array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** 图片放进 /files/ 下, 返回完整地址 */
    private String file(String name, byte[] bytes) {
        store.files.put("/files/" + name, bytes);
        return server.url() + "/files/" + name;
    }

    private static byte[] zip(String[] names, byte[][] contents) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        for (int i = 0; i < names.length; i++) {
            zip.putNextEntry(new ZipEntry(names[i]));
            zip.write(contents[i]);
            zip.closeEntry();
        }
        zip.close();
        return out.toByteArray();
    }

    /** 下载包里是 DFU 用的 firmware.zip */
    private Object firmware(String version) throws IOException {
        if (!version.equals(store.firmwareVersion)) return null;
        byte[] bin = new byte[4096];
        byte[] v = ("FIRMWARE V" + version + "\n").getBytes(StandardCharsets.US_ASCII);
        for (int i = 0; i < bin.length; i++) bin[i] = v[i % v.length];
        String manifest = "{\"manifest\":{\"application\":{\"bin_file\":\"application.bin\",\"dat_file\":\"application.dat\"}}}";
        byte[] inner = zip(new String[]{"manifest.json", "application.bin", "application.dat"},
                new byte[][]{manifest.getBytes(StandardCharsets.UTF_8), bin, ("V" + version).getBytes(StandardCharsets.US_ASCII)});
        return new BackendServer.Raw("application/zip", zip(new String[]{"firmware.zip"}, new byte[][]{inner}));
    }

    private Object welcome(BackendServer.Req r) throws IOException {
        if (r.p("datatime").equals(store.welcome.get("dateTime"))) return ok(null);
        String[] size = r.p("picsize").split("\\*");
        int w = size.length == 2 ? (int) Math.min(2000, Math.max(1, number(size[0]))) : 640;
        int h = size.length == 2 ? (int) Math.min(4000, Math.max(1, number(size[1]))) : 1136;
        String url = file("welcome_" + w + "x" + h + ".png", png(w, h, 0x3A7BD5));
        return ok(map("picPath", url, "jumpLink", store.welcome.get("jumpLink"), "name", store.welcome.get("name"),
                "dateTime", store.welcome.get("dateTime")));
    }

    /* ---------------- 上报网关 (app.report 用的支付宝 SDK RPC 客户端) ---------------- */

    /**
     * 表单字段 operationType、id、requestData (参数列表的 JSON)。回答 {"resultStatus":1000,"result":返回值}，
     * 其他 resultStatus 带 tips，客户端当作失败抛出
     */
    @SuppressWarnings("unchecked")
    private Object rpc(BackendServer.Req r) {
        List<Object> args = new Gson().fromJson(r.p("requestData"), List.class);
        switch (r.p("operationType")) {
            case "alipay.security.device.data.report": {
                Map<String, Object> report = (Map<String, Object>) args.get(0);
                Object bizType = report.get("bizType");
                if (bizType == null || bizType.toString().isEmpty()) {
                    return map("resultStatus", 1000, "result", map("success", false, "resultCode", "BIZ_TYPE_EMPTY"));
                }
                store.reports.add(report);
                int count = 0;
                for (Map<String, Object> m : store.reports) count += bizType.equals(m.get("bizType")) ? 1 : 0;
                return map("resultStatus", 1000, "result", map("success", true, "resultCode", "SUCCESS",
                        "resultData", map("bizType", bizType, "count", String.valueOf(count))));
            }
            case "alipay.security.errorLog.collect": {
                String log;
                try {
                    log = new String(Base64.getDecoder().decode((String) args.get(0)), StandardCharsets.UTF_8);
                } catch (IllegalArgumentException e) {
                    return map("resultStatus", 1000, "result", map("success", false));
                }
                store.logs.add(log);
                return map("resultStatus", 1000, "result", map("success", true));
            }
            default:
                return map("resultStatus", 3000, "tips", "未知的操作 " + r.p("operationType"));
        }
    }

    /* ---------------- 路由 ---------------- */

    public void register() {
        String P = "POST", G = "GET";
        BackendServer s = server;
        // 账号
        s.route(P, "/webcore/sysuserinfo/login.do", false, r -> {
            Store.User u = store.byPhone(r.p("account"));
            return u == null || !r.p("passwd").equals(u.password) ? fail("500", "账号或密码错误") : loginAnswer(u);
        });
        s.route(G, "/core/kaptcha/msg.do", false, r -> {
            if (r.p("phone").isEmpty() || r.p("business").isEmpty()) return fail("500", "手机号不能为空");
            store.sendCode(r.p("phone"), r.p("business"));
            return ok("验证码已发送");
        });
        s.route(P, "/social/oauth.do", false, this::oauth);
        s.route(P, "/webcore/sysuserinfo/modifypassword.do", false, r -> {
            Store.User u = store.byPhone(r.p("phone"));
            if (u == null) return fail("500", "该手机号未注册");
            if (!store.checkCode(r.p("phone"), r.p("business"), r.p("vaildcode"))) return fail("500", "验证码错误");
            if (r.p("password").isEmpty()) return fail("500", "密码不能为空");
            u.password = r.p("password");
            return ok("");
        });
        s.route(P, "/webcore/sysuserinfo/modifypasswd.do", true, r -> {
            if (!r.p("oldPasswd").equals(r.user.password)) return fail("500", "原密码错误");
            if (r.p("newPasswd").isEmpty()) return fail("500", "密码不能为空");
            r.user.password = r.p("newPasswd");
            return ok("");
        });
        s.route(G, "/webcore/sysuserinfo/logout.do", false, r -> {
            if (r.token != null) store.tokens.remove(r.token);
            return ok("");
        });
        s.route(G, "/xm/xinmobuserinfo/accLoginOut.do", true, r -> {
            // 账号在所有设备上退出
            store.tokens.values().removeAll(Collections.singleton(r.user.id));
            return ok("");
        });
        s.route(P, "/social/getallsocial.do", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String c : SOCIALS) {
                Map<String, String> b = r.user.socials.get(c);
                list.add(map("nickName", b == null ? "" : b.get("nickName"), "openId", b == null ? "" : b.get("openId"),
                        "category", c, "isBind", b == null ? 0 : 1));
            }
            return okList(list, list.size());
        });
        s.route(P, "/social/binding.do", true, r -> {
            String id = identity(r);
            if (id.isEmpty() || r.p("category").isEmpty()) return fail("500", "授权失败");
            Store.User other = store.bySocial(r.p("category"), id);
            if (other != null && other != r.user && !other.temp) return fail("500", "该账号已绑定其他用户");
            if (other != null && other.temp) store.users.remove(other.id);
            r.user.socials.put(r.p("category"), Store.rec("openId", id, "nickName", ""));
            return ok("");
        });
        s.route(P, "/social/unbing.do", true, r -> {
            for (Map.Entry<String, Map<String, String>> e : r.user.socials.entrySet()) {
                if (e.getValue().get("openId").equals(r.p("openId"))) {
                    r.user.socials.remove(e.getKey());
                    return ok("");
                }
            }
            return fail("500", "没有绑定该账号");
        });
        s.route(P, "/xm/xinmobuserinfo/finddata.do", true, r -> ok(userInfo(r.user)));
        s.route(P, "/xm/xinmobuserinfo/savedata.do", true, r -> {
            Store.User u = r.user;
            if (r.params.containsKey("heartImg")) u.head = r.p("heartImg");
            if (!r.p("nikeName").isEmpty()) u.name = r.p("nikeName");
            if (r.params.containsKey("sex")) u.sex = (int) Math.max(0, number(r.p("sex")));
            if (r.params.containsKey("birthday")) u.birthday = r.p("birthday");
            if (r.params.containsKey("address")) u.address = r.p("address");
            if (r.params.containsKey("height")) u.height = r.p("height");
            if (r.params.containsKey("weight")) u.weight = r.p("weight");
            if (r.params.containsKey("bmi")) u.bmi = r.p("bmi");
            return ok(userInfo(u));
        });
        s.route(P, "/xm/xinmobuserinfo/uploadImage.do", true, r -> {
            byte[] bytes = r.files.get("file");
            if (bytes == null || bytes.length == 0) return fail("500", "请选择图片");
            String name = r.fileNames.get("file").replaceAll("[^A-Za-z0-9._-]", "_");
            return ok(file("avatar_" + store.nextId() + "_" + name, bytes));
        });
        s.route(P, "/webcore/sysuserinfo/bindXinmob.do", true, this::bindWatch);
        s.route(P, "/webcore/sysuserinfo/unBindXinmob.do", true, r -> {
            if (!r.user.xinmobId.isEmpty() && !r.user.xinmobId.equalsIgnoreCase(r.p("xinmobId"))) return fail("500", "没有绑定该手表");
            r.user.xinmobId = "";
            r.user.xmName = "";
            return ok("");
        });
        s.route(P, "/xinmob/order/getZFBauthInfo.do", false, r -> ok("apiname=com.alipay.account.auth&app_name=mc"
                + "&auth_type=AUTHACCOUNT&biz_type=openservice&method=alipay.open.auth.sdk.code.get&product_id=APP_FAST_LOGIN"
                + "&scope=kuaijie&sign_type=RSA2&target_id=" + store.nextId() + System.currentTimeMillis()));
        s.route(P, "/xm/commpassword/savepaypwd.do", true, r -> payPasswordBySms(r, "validcode"));
        s.route(P, "/xm/commpassword/phonemodifypaypasswd.do", true, r -> payPasswordBySms(r, "vaildcode"));
        s.route(P, "/xm/commpassword/modifypaypasswd.do", true, r -> {
            if (r.user.payPassword == null || !r.user.payPassword.equals(r.p("oldPasswd"))) return fail("500", "原支付密码错误");
            if (r.p("newPasswd").isEmpty()) return fail("500", "密码不能为空");
            r.user.payPassword = r.p("newPasswd");
            return ok("");
        });

        // 健康数据
        s.route(P, "/xm/sportdata/loaddata.do", true, r -> upload(r.user, r));
        s.route(P, "/xm/sportdata/getlasttime.do", true, r -> ok(r.user.lastUpload));
        s.route(P, "/xm/sportdata/steepnumberdetails.do", true, r -> ok(Health.dateDetail(r.user, range(r), "stepNumber", 0, false)));
        s.route(P, "/xm/sportdata/caloriesdetails.do", true, r -> ok(Health.dateDetail(r.user, range(r), "calories", 2, false)));
        s.route(P, "/xm/sportdata/mileagedetails.do", true, r -> ok(Health.dateDetail(r.user, range(r), "mileage", 2, false)));
        s.route(P, "/xm/sportdata/getsporttime.do", true, r -> ok(Health.dateDetail(r.user, range(r), "sportTime", 0, true)));
        s.route(P, "/xm/sportdata/strongdetails.do", true, r -> ok(Health.dateDetail(r.user, range(r), "strongSportTime", 0, true)));
        s.route(P, "/xm/heartrate/getHeartRate.do", true, r -> ok(Health.heartDetail(r.user, range(r))));
        s.route(P, "/xm/hrv/hrvdetails.do", true, r -> ok(Health.hrvDetail(r.user, range(r))));
        s.route(P, "/xm/temperature/temperaturedetails.do", true, r -> ok(Health.temperatureDetail(r.user, range(r))));
        s.route(P, "/xm/sleep/sleepdetails.do", true, r -> {
            Map<String, Object> m = ok(Health.sleepDetail(r.user, range(r)));
            if (!r.user.hasTarget || r.user.sleepTarget <= 0) {
                // 没有睡眠目标: 日页面提示后打开目标设置
                m.put("code", "1011");
                m.put("message", "请先设置睡眠目标");
            }
            return m;
        });
        s.route(P, "/xm/sportdata/healthdetails.do", true, r -> {
            Store.User u = visible(r.user, r.p("userId"));
            return u == null ? fail("500", "不是好友") : ok(Health.healthOfDay(u, r.p("data"), (int) number(r.p("type"))));
        });
        s.route(P, "/xm/sportdata/getdaydetails.do", true, r -> ok(Health.dayDetail(r.user, r.p("datetime"))));
        s.route(P, "/xm/sportdata/getdaysport.do", true, r -> {
            Store.User u = visible(r.user, r.p("userId"));
            return u == null ? fail("500", "不是好友") : ok(Health.today(u));
        });
        s.route(P, "/xm/sportdata/mouthexdetails.do", true, r -> {
            List<Map<String, Object>> days = Health.monthDays(r.user, r.p("data"), file("exercise.png", png(48, 48, 0x6CA853)));
            return okList(days, days.size());
        });
        s.route(P, "/xm/exercise/exercisedetails.do", true, r -> {
            List<Map<String, Object>> days = Health.exerciseRecords(r.user, r.p("data"));
            int n = 0;
            for (Map<String, Object> d : days) n += ((List<?>) d.get("datalist")).size();
            return okList(days, n);
        });
        s.route(P, "/xm/exercise/everyexcisedetail.do", true, r -> {
            Map<String, Object> d = Health.exerciseDetail(r.user, r.p("id"));
            return d == null ? fail("500", "记录不存在") : ok(d);
        });

        // 目标、排行、好友
        s.route(P, "/xm/target/finduserdata.do", true, r -> ok(r.user.hasTarget
                ? map("steepNum", r.user.steepTarget, "sleepMin", r.user.sleepTarget, "id", r.user.id) : null));
        s.route(P, "/xm/target/save.do", true, r -> {
            long steps = number(r.p("steepNum")), sleep = number(r.p("sleepMin"));
            if (steps < 0 || sleep < 0) return fail("500", "目标不正确");
            r.user.steepTarget = steps;
            r.user.sleepTarget = sleep;
            r.user.hasTarget = true;
            return ok(map("steepNum", steps, "sleepMin", sleep, "id", r.user.id));
        });
        s.route(P, "/xm/sportdata/ranking.do", true, r -> ranking(r.user, r.p("type")));
        s.route(P, "/xm/friends/getallfriends.do", true, r -> allFriends(r.user));
        s.route(P, "/xm/friends/serachfriends.do", true, r -> {
            Store.User o = store.byPhone(r.p("phone"));
            if (o == null) return fail("500", "该用户不存在");
            Store.Friendship f = store.friendship(r.user.id, o.id);
            return ok(friendBean(f, o, 0, f == null ? "" : f.accepted ? "正常" : "等待验证"));
        });
        s.route(P, "/xm/friends/addfriends.do", true, r -> addFriend(r.user, r.p("phone")));
        s.route(P, "/xm/friends/agreefriends.do", true, r -> {
            for (Store.Friendship f : store.friendships) {
                if (f.id.equals(r.p("id")) && f.to.equals(r.user.id) && !f.accepted) {
                    f.accepted = true;
                    return ok(friendBean(f, store.users.get(f.from), 0, "正常"));
                }
            }
            return fail("500", "好友申请不存在");
        });
        s.route(P, "/xm/friends/delpk.do", true, r -> {
            // 删除好友, 或拒绝 / 撤回申请
            for (Store.Friendship f : store.friendships) {
                if (f.id.equals(r.p("pk")) && (f.from.equals(r.user.id) || f.to.equals(r.user.id))) {
                    store.friendships.remove(f);
                    return ok("");
                }
            }
            return fail("500", "好友不存在");
        });

        // 积分、钱包
        s.route(P, "/xinmob/userBalance/myBalance.do", true, r -> balance(r.user));
        s.route(P, "/xinmob/userBalance/myIntegralAll.do", true, r -> log(r.user.integralLog, null));
        s.route(P, "/xinmob/userBalance/myIntegralIncome.do", true, r -> log(r.user.integralLog, "1"));
        s.route(P, "/xinmob/userBalance/myIntegralConsume.do", true, r -> log(r.user.integralLog, "0"));
        s.route(P, "/xinmob/userBalance/myBrokerageAll.do", true, r -> log(r.user.walletLog, null));
        s.route(P, "/xinmob/userBalance/myBrokerageIncome.do", true, r -> log(r.user.walletLog, "1"));
        s.route(P, "/xinmob/userBalance/myBrokerageConsume.do", true, r -> log(r.user.walletLog, "0"));
        s.route(P, "/xinmob/signIn/todayissignIn.do", true, r ->
                ok(map("issignIn", r.user.signDates.contains(LocalDate.now().format(Store.D)) ? "1" : "0")));
        s.route(P, "/xinmob/signIn/signIn.do", true, r -> {
            if (!r.user.signDates.add(LocalDate.now().format(Store.D))) return fail("500", "今天已经签到过了");
            store.addIntegral(r.user, 10, "签到");
            return ok("10");
        });
        s.route(P, "/xinmob/signIn/findAllMySign.do", true, r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String month = r.p("date").length() >= 7 ? r.p("date").substring(0, 7) : r.p("date");
            for (String d : r.user.signDates) if (d.startsWith(month)) list.add(map("signDate", d, "isSignIn", true));
            return okList(list, list.size());
        });
        s.route(P, "/xinmob/integralConsume/integralPresent.do", true, r -> present(r.user, r));
        s.route(P, "/xinmob/integralIncome/integralShare.do", true, r -> {
            store.addIntegral(r.user, 5, "分享");
            return ok("5");
        });
        s.route(P, "/xinmob/exchangeItoB/exchangedInfo.do", true, r -> ok(map(
                "exchangeable", yuan(BigDecimal.valueOf(r.user.integral).divide(BigDecimal.valueOf(RATE), 2, RoundingMode.DOWN)),
                "exchanged", yuan(r.user.exchangedMoney), "rate", String.valueOf(RATE))));
        s.route(P, "/xinmob/exchangeItoB/exchange.do", true, r -> exchange(r.user, r.p("brokerage")));
        s.route(P, "/xm/bankcardinfo/getallcard.do", true, r -> ok(store.banks));
        s.route(P, "/xm/bankcard/getbankcardinfo.do", true, r ->
                ok(r.user.cards.isEmpty() ? null : r.user.cards.get(r.user.cards.size() - 1)));
        s.route(P, "/xm/bankcard/save.do", true, r -> saveCard(r.user, r));
        s.route(P, "/xinmob/brokerageOrder/createTiXianOrder.do", true, r -> withdraw(r.user, r));
        s.route(P, "/xinmob/brokerageOrder/findTiXianOrderList.do", true, r -> orders(r.user, r));

        // 消息及其它
        s.route(P, "/xm/messagechild/findNotice.do", true, r -> notices(r.user, r));
        s.route(P, "/xm/messagechild/readMessage.do", true, r -> markRead(r.user, r.p("id")));
        s.route(G, "/xm/messagechild/isReadMessage.do", true, r -> {
            boolean unread = false;
            for (Map<String, Object> n : r.user.notices) unread |= Integer.valueOf(2).equals(n.get("isRead"));
            return ok(map("isread", unread ? "1" : "0"));
        });
        s.route(P, "/xm/welcome/getwelcomedata.do", false, this::welcome);
        s.route(P, "/xm/millionsxmuser/isMillionsUser.do", true, r -> ok(map("isMillionsUser", r.user.millions ? 1 : 0)));
        s.route(P, "/xm/comsuginfo/saveComSugInfo.do", true, r -> {
            if (r.p("content").trim().isEmpty()) return fail("500", "反馈内容不能为空");
            store.feedbacks.add(r.p("content"));
            return ok("");
        });
        // 调用方给 ReporterFactory 的上报地址
        s.route(P, "/mgw.htm", false, this::rpc);
        s.route(G, "/xinmob/firmware/getLatestVersion.do", false, r -> ok(store.firmwareVersion));
        s.route(G, "/xinmob/firmware/downloadFirmware.do", false, r -> firmware(r.p("version")));
        // DeviceManagementActivity 拼出的固件主机地址
        s.route(G, "/service/firmware/downloadFirmware.do", false, r -> firmware(r.p("version")));
        s.route(G, "/files/", false, r -> {
            byte[] b = store.files.get(r.path);
            String type = r.path.endsWith(".png") ? "image/png" : r.path.matches("(?i).*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
            return b == null ? null : new BackendServer.Raw(type, b);
        });
    }

    private static Health.Range range(BackendServer.Req r) {
        return Health.range((int) number(r.p("type")), r.p("data"));
    }
}
