/*
 * Stand-in for the app's HTTP backend: the health-data answers, computed from the records the
 * watch sync uploaded (loaddata.do) for the period and date asked.
 */
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 周期代码是 TimePeriod 的序号: 1 日 (yyyy-MM-dd), 2 周 (yyyy-MM-dd,yyyy-MM-dd), 3 月 (yyyy-MM), 4 年 (yyyy)
 */
public class Health {

    public static final int DAY = 1, WEEK = 2, MONTH = 3, YEAR = 4;
    private static final Pattern NUM = Pattern.compile("\\d+");

    /** 一个带时间的读数 */
    public static class Sample {
        public LocalDateTime t;
        public double v;

        Sample(LocalDateTime t, double v) {
            this.t = t;
            this.v = v;
        }
    }

    /** 查询区间 [from, to] 按天 */
    public static class Range {
        public int type;
        public LocalDate from, to;

        boolean has(LocalDate d) {
            return !d.isBefore(from) && !d.isAfter(to);
        }

        /** 同样长度的上一个区间 */
        Range previous() {
            Range r = new Range();
            r.type = type;
            long days = to.toEpochDay() - from.toEpochDay() + 1;
            r.to = from.minusDays(1);
            r.from = r.to.minusDays(days - 1);
            return r;
        }
    }

    /** 文字里的数字, 按出现的顺序 */
    static List<Integer> numbers(String s) {
        List<Integer> n = new ArrayList<>();
        Matcher m = NUM.matcher(s == null ? "" : s);
        while (m.find()) n.add(Integer.parseInt(m.group()));
        return n;
    }

    public static Range range(int type, String data) {
        List<Integer> n = numbers(data);
        LocalDate today = LocalDate.now();
        int y = n.size() > 0 ? n.get(0) : today.getYear();
        int mo = n.size() > 1 ? n.get(1) : today.getMonthValue();
        int d = n.size() > 2 ? n.get(2) : 1;
        Range r = new Range();
        r.type = type;
        if (type == YEAR) {
            r.from = LocalDate.of(y, 1, 1);
            r.to = LocalDate.of(y, 12, 31);
        } else if (type == MONTH) {
            r.from = LocalDate.of(y, mo, 1);
            r.to = r.from.plusMonths(1).minusDays(1);
        } else if (type == WEEK) {
            r.from = LocalDate.of(y, mo, d);
            r.to = n.size() >= 6 ? LocalDate.of(n.get(3), n.get(4), n.get(5)) : r.from.with(DayOfWeek.SUNDAY);
            if (n.size() < 6) r.from = r.from.with(DayOfWeek.MONDAY);
        } else {
            r.type = DAY;
            r.from = n.size() > 2 ? LocalDate.of(y, mo, d) : today;
            r.to = r.from;
        }
        return r;
    }

    /** 手表时间可能是两位年份 ("24-05-01 08:00:00"), 统一成 yyyy-MM-dd HH:mm:ss */
    public static LocalDateTime parse(String s) {
        List<Integer> n = numbers(s);
        if (n.size() < 3) return null;
        int y = n.get(0) < 100 ? 2000 + n.get(0) : n.get(0);
        return LocalDateTime.of(y, n.get(1), n.get(2), n.size() > 3 ? n.get(3) : 0, n.size() > 4 ? n.get(4) : 0,
                n.size() > 5 ? n.get(5) : 0);
    }

    /** 把一个表里逗号分隔的读数展开成按时间排好的读数, 每个值相隔 stepMinutes 分钟 */
    static List<Sample> samples(Store.User u, String list, String field, int stepMinutes) {
        List<Sample> res = new ArrayList<>();
        for (Map<String, String> r : u.list(list).values()) {
            LocalDateTime t = parse(r.get("dateTime"));
            String data = r.get(field);
            if (t == null || data == null || data.isEmpty()) continue;
            String[] parts = data.split(",");
            for (int i = 0; i < parts.length; i++) {
                double v = num(parts[i]);
                if (v > 0 || "sleepList".equals(list)) res.add(new Sample(t.plusMinutes((long) i * stepMinutes), v));
            }
        }
        Collections.sort(res, (a, b) -> a.t.compareTo(b.t));
        return res;
    }

    /** 心率: 间隔测量的单个值 + 连续测量每分钟一个值 */
    static List<Sample> heart(Store.User u) {
        List<Sample> res = samples(u, "heartRateDetailsList", "heartRateList", 0);
        res.addAll(samples(u, "heartRateList", "heartRateData", 1));
        Collections.sort(res, (a, b) -> a.t.compareTo(b.t));
        return res;
    }

    static List<Sample> in(List<Sample> all, Range r) {
        List<Sample> res = new ArrayList<>();
        for (Sample s : all) if (r.has(s.t.toLocalDate())) res.add(s);
        return res;
    }

    static double num(String s) {
        try {
            return s == null || s.trim().isEmpty() ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String fmt(double v, int scale) {
        return BigDecimal.valueOf(v).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** 日: 每个读数; 周/月: 每天的平均; 年: 每月的平均 */
    static Map<String, Double> series(List<Sample> list, int type) {
        Map<String, double[]> acc = new LinkedHashMap<>();
        for (Sample s : list) {
            String key = type == DAY ? s.t.format(Store.DT) : type == YEAR ? s.t.format(Store.D).substring(0, 7) : s.t.format(Store.D);
            double[] a = acc.get(key);
            if (a == null) acc.put(key, a = new double[2]);
            a[0] += s.v;
            a[1]++;
        }
        Map<String, Double> res = new LinkedHashMap<>();
        for (Map.Entry<String, double[]> e : acc.entrySet()) res.put(e.getKey(), e.getValue()[0] / e.getValue()[1]);
        return res;
    }

    static double[] stats(List<Sample> list) {
        double max = 0, min = 0, sum = 0;
        for (int i = 0; i < list.size(); i++) {
            double v = list.get(i).v;
            max = i == 0 ? v : Math.max(max, v);
            min = i == 0 ? v : Math.min(min, v);
            sum += v;
        }
        return new double[]{max, min, list.isEmpty() ? 0 : sum / list.size()};
    }

    static List<Map<String, Object>> points(Map<String, Double> series, String timeKey, String valueKey, int scale) {
        List<Map<String, Object>> res = new ArrayList<>();
        for (Map.Entry<String, Double> e : series.entrySet()) res.add(Api.map(timeKey, e.getKey(), valueKey, fmt(e.getValue(), scale)));
        return res;
    }

    /** 步数目标: 服务器上的目标, 没有时用手表上传的目标 */
    static long stepTarget(Store.User u, Map<String, String> day) {
        long t = u.steepTarget > 0 ? u.steepTarget : (long) num(day == null ? null : day.get("complete"));
        return t > 0 ? t : 8000;
    }

    /* ---------------- 步数、卡路里、里程、运动时长、激烈运动 ---------------- */

    /**
     * 按天的总计 (sportDataList) 求区间合计、日平均、周平均、月平均与列表; asInt 时数值是整数 (秒)
     */
    public static Map<String, Object> dateDetail(Store.User u, Range r, String field, int scale, boolean asInt) {
        TreeMap<String, double[]> groups = new TreeMap<>();
        double total = 0;
        int days = 0;
        Set<String> months = new HashSet<>();
        for (Map<String, String> d : u.list("sportDataList").values()) {
            LocalDateTime t = parse(d.get("dateTime"));
            if (t == null || !r.has(t.toLocalDate())) continue;
            double v = num(d.get(field));
            total += v;
            days++;
            String month = t.toLocalDate().format(Store.D).substring(0, 7);
            months.add(month);
            String key = r.type == YEAR ? month : t.toLocalDate().format(Store.D);
            double[] a = groups.get(key);
            if (a == null) groups.put(key, a = new double[3]);
            a[0] += v;
            a[1] += num(d.get("stepNumber"));
            a[2] += stepTarget(u, d);
        }
        double daily = days == 0 ? 0 : total / days;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, double[]> e : groups.entrySet()) {
            double[] a = e.getValue();
            Object data = asInt ? Math.round(a[0]) : fmt(a[0], scale);
            list.add(Api.map("data", data, "riqi", e.getKey(), "complete", fmt(Math.min(100, a[1] * 100 / a[2]), 1)));
        }
        if (asInt) {
            return Api.map("sportcout", Math.round(total), "averagedaily", Math.round(daily), "averageweekly", Math.round(daily * 7),
                    "mouthdaily", months.isEmpty() ? 0 : Math.round(total / months.size()), "datalist", list);
        }
        return Api.map("sportcout", round(total), "averagedaily", round(daily), "averageweekly", round(daily * 7),
                "mouthdaily", months.isEmpty() ? 0 : round(total / months.size()), "datalist", list);
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /* ---------------- 心率 ---------------- */

    static final String[] ZONES = {"热身", "燃脂", "有氧", "无氧", "极限"};

    /** 按最大心率 (220 - 年龄) 的 50/60/70/80/90% 分区, 每个读数算一分钟 */
    static int[] zoneMinutes(Store.User u, List<Sample> list) {
        int max = 220 - age(u);
        int[] z = new int[5];
        for (Sample s : list) {
            int i = (int) Math.floor(s.v * 10 / max) - 5;
            if (i >= 0) z[Math.min(i, 4)]++;
        }
        return z;
    }

    static int age(Store.User u) {
        LocalDateTime b = parse(u.birthday);
        return b == null ? 30 : Period.between(b.toLocalDate(), LocalDate.now()).getYears();
    }

    public static Map<String, Object> heartDetail(Store.User u, Range r) {
        List<Sample> all = heart(u);
        List<Sample> list = in(all, r);
        double[] st = stats(list);
        int[] z = zoneMinutes(u, list);
        int[] prev = zoneMinutes(u, in(all, r.previous()));
        List<Map<String, Object>> compare = new ArrayList<>();
        int total = 0;
        for (int i = 0; i < 5; i++) {
            compare.add(Api.map("time", String.valueOf(z[i]), "compare", String.valueOf(z[i] - prev[i]), "sportheart", ZONES[i]));
            total += z[i];
        }
        return Api.map("maxHeart", fmt(st[0], 0), "minHeart", fmt(st[1], 0), "avgheart", fmt(st[2], 0),
                "warmUp", String.valueOf(z[0]), "fatBurn", String.valueOf(z[1]), "aerobic", String.valueOf(z[2]),
                "anaerobic", String.valueOf(z[3]), "fierce", String.valueOf(z[4]), "heartreport", list.isEmpty() ? 0 : 1,
                "totaltime", String.valueOf(total), "compareList", compare,
                "heartList", points(series(list, r.type), "dateTime", "heartRateData", 0));
    }

    /* ---------------- HRV、体温 ---------------- */

    public static Map<String, Object> hrvDetail(Store.User u, Range r) {
        List<Sample> list = in(samples(u, "hrvEntityList", "hrvData", 0), r);
        double[] st = stats(list);
        return Api.map("averagevalue", fmt(st[2], 0), "maxvalue", fmt(st[0], 0), "minvalue", fmt(st[1], 0),
                "hrvdata", points(series(list, r.type), "datetime", "hrvdata", 0));
    }

    public static Map<String, Object> temperatureDetail(Store.User u, Range r) {
        List<Sample> list = in(samples(u, "temperatureList", "temperaData", 0), r);
        double[] st = stats(list);
        List<Map<String, Object>> fever = new ArrayList<>();
        for (Map<String, String> rec : u.list("temperatureList").values()) {
            LocalDateTime t = parse(rec.get("dateTime"));
            if (t == null || !r.has(t.toLocalDate()) || num(rec.get("temperaData")) < 37.3) continue;
            fever.add(Api.map("id", u.id + "-" + t.format(Store.DT), "xinmobId", rec.get("xinmobId"), "dateTime", t.format(Store.DT),
                    "temperaData", rec.get("temperaData"), "tempStatus", "1", "status", 1, "userId", u.id,
                    "lastModifyDateTime", t.format(Store.DT), "createDate", t.format(Store.DT), "createUserId", u.id));
        }
        return Api.map("highttemp", list.isEmpty() ? "" : fmt(st[0], 1), "lowtemp", list.isEmpty() ? "" : fmt(st[1], 1),
                "templist", points(series(list, r.type), "dateTime", "temperaData", 1), "untemplist", fever);
    }

    /** 某一天的心率 (1)、体温 (2) 或 HRV (3) 读数 */
    public static List<Map<String, Object>> healthOfDay(Store.User u, String date, int type) {
        List<Sample> all = type == 2 ? samples(u, "temperatureList", "temperaData", 0)
                : type == 3 ? samples(u, "hrvEntityList", "hrvData", 0) : heart(u);
        List<Map<String, Object>> res = new ArrayList<>();
        for (Sample s : in(all, range(DAY, date))) {
            res.add(Api.map("dateTime", s.t.format(Store.DT), "type", type, "data", fmt(s.v, type == 2 ? 1 : 0)));
        }
        return res;
    }

    /* ---------------- 睡眠 ---------------- */

    /** 睡眠值每个 5 分钟; 小于 24 深睡, 小于 95 浅睡, 其余清醒 (图上的三条线在 8、40、150) */
    static int kind(double v) {
        return v < 24 ? 0 : v < 95 ? 1 : 2;
    }

    /** 一天的睡眠是前一天 18:00 到当天 18:00 之间的记录 */
    static List<Sample> night(List<Sample> slots, LocalDate day) {
        LocalDateTime from = day.minusDays(1).atTime(18, 0), to = day.atTime(18, 0);
        List<Sample> res = new ArrayList<>();
        for (Sample s : slots) if (!s.t.isBefore(from) && s.t.isBefore(to)) res.add(s);
        return res;
    }

    public static Map<String, Object> sleepDetail(Store.User u, Range r) {
        List<Sample> slots = samples(u, "sleepList", "sleepData", 5);
        List<Sample> hearts = heart(u);
        int nights = 0;
        int[] kinds = new int[3];
        double heartSum = 0;
        int heartCount = 0;
        List<Sample> daySlots = new ArrayList<>(), dayHearts = new ArrayList<>();
        List<Sample> perNight = new ArrayList<>(), perNightHeart = new ArrayList<>();
        for (LocalDate d = r.from; !d.isAfter(r.to); d = d.plusDays(1)) {
            List<Sample> n = night(slots, d);
            if (n.isEmpty()) continue;
            nights++;
            int asleep = 0;
            for (Sample s : n) {
                kinds[kind(s.v)]++;
                if (kind(s.v) < 2) asleep++;
            }
            LocalDateTime end = n.get(n.size() - 1).t.plusMinutes(5);
            List<Sample> nh = new ArrayList<>();
            for (Sample h : hearts) if (!h.t.isBefore(n.get(0).t) && h.t.isBefore(end)) nh.add(h);
            for (Sample h : nh) heartSum += h.v;
            heartCount += nh.size();
            perNight.add(new Sample(d.atStartOfDay(), asleep * 5));
            if (!nh.isEmpty()) perNightHeart.add(new Sample(d.atStartOfDay(), stats(nh)[2]));
            daySlots.addAll(n);
            dayHearts.addAll(nh);
        }
        int all = kinds[0] + kinds[1] + kinds[2];
        double k = nights == 0 ? 0 : 5.0 / nights;
        Map<String, Object> res = Api.map("totalsleep", fmt((kinds[0] + kinds[1]) * k, 0), "depthsleep", fmt(kinds[0] * k, 0),
                "shallowsleep", fmt(kinds[1] * k, 0), "peragedepthsleep", fmt(all == 0 ? 0 : kinds[0] / (double) all, 2),
                "perageshallowsleep", fmt(all == 0 ? 0 : kinds[1] / (double) all, 2),
                "perageawake", fmt(all == 0 ? 0 : kinds[2] / (double) all, 2),
                "averageheart", heartCount == 0 ? "" : fmt(heartSum / heartCount, 0), "targetsleep", String.valueOf(u.sleepTarget));
        if (r.type == DAY) {
            res.put("sleeplist", points(series(daySlots, DAY), "dateTime", "sleepData", 0));
            res.put("heartlist", points(series(dayHearts, DAY), "dateTime", "heartRate", 0));
        } else {
            res.put("sleeplist", points(series(perNight, r.type), "dateTime", "sleepData", 0));
            res.put("heartlist", points(series(perNightHeart, r.type), "dateTime", "heartRate", 0));
        }
        return res;
    }

    /* ---------------- 运动记录 ---------------- */

    static String endTime(Map<String, String> ex) {
        LocalDateTime t = parse(ex.get("startTime"));
        return t == null ? "" : t.plusSeconds((long) num(ex.get("sportTime"))).format(Store.DT);
    }

    static List<Map<String, String>> exercises(Store.User u, Range r) {
        List<Map<String, String>> res = new ArrayList<>();
        for (Map<String, String> ex : u.list("exerciseList").values()) {
            LocalDateTime t = parse(ex.get("startTime"));
            if (t != null && r.has(t.toLocalDate())) res.add(ex);
        }
        return res;
    }

    /** 运动记录按天分组, 新的在前 */
    public static List<Map<String, Object>> exerciseRecords(Store.User u, String month) {
        TreeMap<String, List<Map<String, String>>> byDay = new TreeMap<>(Collections.reverseOrder());
        for (Map<String, String> ex : exercises(u, range(MONTH, month))) {
            String day = parse(ex.get("startTime")).format(Store.D);
            if (!byDay.containsKey(day)) byDay.put(day, new ArrayList<>());
            byDay.get(day).add(0, ex);
        }
        List<Map<String, Object>> res = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, String>>> e : byDay.entrySet()) {
            List<Map<String, Object>> items = new ArrayList<>();
            long total = 0;
            for (Map<String, String> ex : e.getValue()) {
                total += (long) num(ex.get("sportTime"));
                String start = parse(ex.get("startTime")).format(Store.DT);
                items.add(Api.map("id", ex.get("id"), "sportType", (int) num(ex.get("sportType")), "sportTime", ex.get("sportTime"),
                        "mileage", ex.get("mileage"), "startTime", start, "endTime", endTime(ex), "dateTime", start));
            }
            res.add(Api.map("total", total, "datatime", e.getKey(), "datalist", items));
        }
        return res;
    }

    public static Map<String, Object> exerciseDetail(Store.User u, String id) {
        for (Map<String, String> ex : u.list("exerciseList").values()) {
            if (!ex.get("id").equals(id)) continue;
            double pace = num(ex.get("averageSpeed"));
            return Api.map("startTime", parse(ex.get("startTime")).format(Store.DT), "endTime", endTime(ex),
                    "calories", ex.get("calories"), "sportTime", ex.get("sportTime"), "mileage", ex.get("mileage"),
                    "averageHearRate", ex.get("averageHearRate"), "stepNumber", ex.get("stepNumber"),
                    "maxSpeed", ex.containsKey("maxSpeed") ? ex.get("maxSpeed") : pace > 0 ? fmt(3600 / pace, 2) : "0",
                    "averageSpeed", ex.get("averageSpeed"), "sportType", (int) num(ex.get("sportType")));
        }
        return null;
    }

    /** 一个月里每天的步数、运动时长、睡眠、心率; 有运动记录的日子带图标 */
    public static List<Map<String, Object>> monthDays(Store.User u, String month, String icon) {
        Range r = range(MONTH, month);
        List<Sample> hearts = heart(u);
        List<Sample> slots = samples(u, "sleepList", "sleepData", 5);
        List<Map<String, Object>> res = new ArrayList<>();
        for (LocalDate d = r.from; !d.isAfter(r.to); d = d.plusDays(1)) {
            Range day = range(DAY, d.format(Store.D));
            Map<String, String> sport = u.list("sportDataList").get(d.format(Store.D));
            boolean exercised = !exercises(u, day).isEmpty();
            if (sport == null && !exercised) continue;
            int asleep = 0;
            for (Sample s : night(slots, d)) if (kind(s.v) < 2) asleep += 5;
            List<Sample> h = in(hearts, day);
            res.add(Api.map("dataTime", d.format(Store.D), "sleep", asleep,
                    "sportTime", sport == null ? "0" : fmt(num(sport.get("sportTime")), 0),
                    "stepNumber", sport == null ? "0" : fmt(num(sport.get("stepNumber")), 0),
                    "heart", h.isEmpty() ? "0" : fmt(stats(h)[2], 0), "picPath", exercised ? icon : ""));
        }
        return res;
    }

    public static int exerciseDaysThisMonth(Store.User u) {
        return (int) exercises(u, range(MONTH, LocalDate.now().format(Store.D))).stream()
                .map(ex -> parse(ex.get("startTime")).toLocalDate()).distinct().count();
    }

    /* ---------------- 首页 / 好友当天 / 某天详情 ---------------- */

    static String latest(List<Sample> list, int scale) {
        return list.isEmpty() ? "" : fmt(list.get(list.size() - 1).v, scale);
    }

    /** 当天的数字 (首页的回退、好友运动、上传后的回答共用): 数值都是字符串, 由调用方转换 */
    public static Map<String, Object> today(Store.User u) {
        LocalDate today = LocalDate.now();
        Map<String, String> sport = u.list("sportDataList").get(today.format(Store.D));
        List<Sample> slots = samples(u, "sleepList", "sleepData", 5);
        String interval = "";
        int asleep = 0;
        for (LocalDate d = today; d.isAfter(today.minusDays(30)) && interval.isEmpty(); d = d.minusDays(1)) {
            List<Sample> n = night(slots, d);
            if (n.isEmpty()) continue;
            interval = n.get(0).t.format(Store.DT).substring(11, 16) + " - " + n.get(n.size() - 1).t.plusMinutes(5).format(Store.DT).substring(11, 16);
            for (Sample s : n) if (kind(s.v) < 2) asleep += 5;
        }
        long steps = sport == null ? 0 : (long) num(sport.get("stepNumber"));
        return Api.map("calories", sport == null ? "0.00" : fmt(num(sport.get("calories")), 2),
                "complete", (int) Math.min(100, steps * 100 / stepTarget(u, sport)),
                "headImg", u.head, "heartData", latest(heart(u), 0), "hrv", latest(samples(u, "hrvEntityList", "hrvData", 0), 0),
                "mileage", sport == null ? "0.00" : fmt(num(sport.get("mileage")), 2), "mounthEx", exerciseDaysThisMonth(u),
                "sleep", interval, "sleepLocal", asleep, "sportTime", sport == null ? 0 : (long) num(sport.get("sportTime")),
                "stepNumber", String.valueOf(steps), "strongSportTime", sport == null ? 0 : (long) num(sport.get("strongSportTime")),
                "temperature", latest(samples(u, "temperatureList", "temperaData", 0), 1), "userName", u.name,
                "steepTarget", String.valueOf(stepTarget(u, sport)));
    }

    public static Map<String, Object> dayDetail(Store.User u, String date) {
        Range r = range(DAY, date);
        String key = r.from.format(Store.D);
        Map<String, String> sport = u.list("sportDataList").get(key);
        String[] names = {"zero", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven",
                "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen", "twenty",
                "twentyOne", "twentytwo", "twentyThree"};
        long[] hours = new long[24];
        for (Sample s : in(samples(u, "sportDetailsDataList", "stepNumber", 0), r)) hours[s.t.getHour()] += (long) s.v;
        List<Sample> temps = in(samples(u, "temperatureList", "temperaData", 0), r);
        double[] ts = stats(temps);
        long steps = sport == null ? 0 : (long) num(sport.get("stepNumber"));
        Map<String, Object> res = Api.map("complete", (int) Math.min(100, steps * 100 / stepTarget(u, sport)),
                "mileage", sport == null ? "0.00" : fmt(num(sport.get("mileage")), 2),
                "strongSportTime", sport == null ? 0 : (long) num(sport.get("strongSportTime")),
                "minTemp", temps.isEmpty() ? "" : fmt(ts[1], 1), "maxTemp", temps.isEmpty() ? "" : fmt(ts[0], 1),
                "stepNumber", steps, "calories", sport == null ? "0.00" : fmt(num(sport.get("calories")), 2),
                "heartData", latest(in(heart(u), r), 0), "hrv", latest(in(samples(u, "hrvEntityList", "hrvData", 0), r), 0),
                "sportTime", sport == null ? 0 : (long) num(sport.get("sportTime")));
        for (int i = 0; i < 24; i++) res.put(names[i], hours[i]);
        return res;
    }

    /** 今天的步数 (排行用) */
    public static long stepsToday(Store.User u) {
        Map<String, String> sport = u.list("sportDataList").get(LocalDate.now().format(Store.D));
        return sport == null ? 0 : (long) num(sport.get("stepNumber"));
    }
}
