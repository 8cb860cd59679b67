// Stands in for the app's backend server (users, config, orders, feedback, goods, pay, ads, STS, customer service) and its cloud storage (upload by PUT): in memory, on the JDK's HTTP server.
package stub.backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * In-process replacement of the backend. Every answer is {status, msg, data} (status 1 = ok), the
 * login token comes in the "token" request header. Sign-in accepts any phone/unionid, a pay order
 * stays unpaid (pay_status 1) unless a test calls {@link #markPaid}, its H5 pay page only shows the
 * order, ads are never available, customer-service talk and the transcription text are placeholders.
 * The storage keeps the bytes PUT with upload credentials it handed out; a cloud file is registered
 * only for an uploaded object whose md5 matches.
 */
public class BackendServer {

    private static final Gson GSON = new Gson();
    private static final long LIFETIME_VIP_END = 32503651200L;
    private static final int PAGE_SIZE = 10;
    private static final int PRAISE_REWARD_SECONDS = 600;
    private static final String[] COMMENTS = {"录音清晰，转文字又快又准，推荐！", "界面简洁好用，转写准确率很高。"};

    /** Rows of the config list (fetchCommonList), read by CommonPrefs.saveConfigList; tests may change them. */
    public static final Map<String, String> CONFIG = new LinkedHashMap<>();
    /** Answer of the update check: 1 = up to date, 2/3 = update, 4 = forced update. */
    public static int updateStatus;
    public static String updateRemark;

    private static HttpServer server;
    private static int seq;
    private static Map<String, User> users;
    private static Map<String, String> accounts;
    private static Map<String, String> tokens;
    private static Map<String, Goods> goods;
    private static Map<String, PayOrder> payOrders;
    private static List<VoiceOrder> voiceOrders;
    private static List<String> errorReports;
    /** 云存储替身：对象名 → 内容；发出的上传凭证 SecurityToken → AccessKeyId */
    private static Map<String, byte[]> objects;
    private static Map<String, String> stsTokens;

    static class User {
        String user_id, nickname, avator = "";
        long create_time, bvip_end_time;
        int is_close_ad, voicetext_time_count, voicetext_time_use, is_praise;
        int bvipcurrentmonth_voicetext_time_max, bvipcurrentmonth_voicetext_time_use;
        transient List<Feedback> feedback = new ArrayList<>();
    }

    static class Feedback {
        String content, contact, reply, create_datetime;
        transient boolean replyRead;
    }

    static class Goods {
        String goods_id, goods_name, goods_true_price, goods_price, goods_price_detail, goods_marketing_label;
        int pay_discount_channel;
        String pay_discount_explanation = "";
        transient String type;
        transient int vipDays, seconds;

        Goods(String type, String id, String name, String truePrice, String price, String label, int vipDays, int seconds) {
            this.type = type;
            goods_id = id;
            goods_name = name;
            goods_true_price = truePrice;
            goods_price = price;
            goods_price_detail = "原价" + price;
            goods_marketing_label = label;
            this.vipDays = vipDays;
            this.seconds = seconds;
        }
    }

    static class PayOrder {
        String order_sn, userId;
        Goods goods;
        boolean paid;
    }

    static class VoiceOrder {
        String id, voice_text_order_id, voice_cloud_id, voice_file_name, voice_format, create_datetime;
        String third_voicetext_content_edit = "", voice_url_true = "";
        long voice_size;
        int voice_time, status, is_refund = 1, is_deduct_texttime = 1;
        transient String userId;
    }

    /** Starts the server on a free loopback port (once), resets its state and returns its base URL. */
    public static synchronized String start() throws IOException {
        reset();
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", BackendServer::handle);
            server.createContext("/pay/h5", BackendServer::payPage);
            server.start();
        }
        return base();
    }

    private static String base() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Test-only: the buyer pays the order, its goods are credited to the user. */
    public static synchronized void markPaid(String orderSn) {
        PayOrder po = payOrders.get(orderSn);
        po.paid = true;
        User u = users.get(po.userId);
        long now = now();
        if (po.goods.vipDays < 0) {
            u.bvip_end_time = LIFETIME_VIP_END;
        } else if (po.goods.vipDays > 0) {
            u.bvip_end_time = Math.max(u.bvip_end_time, now) + po.goods.vipDays * 86400L;
        }
        if (po.goods.vipDays != 0) {
            u.is_close_ad = 2;
            u.bvipcurrentmonth_voicetext_time_max = 18000;
        }
        u.voicetext_time_count += po.goods.seconds;
    }

    private static void reset() {
        seq = 0;
        users = new HashMap<>();
        accounts = new HashMap<>();
        tokens = new HashMap<>();
        payOrders = new HashMap<>();
        voiceOrders = new ArrayList<>();
        errorReports = new ArrayList<>();
        objects = new HashMap<>();
        stsTokens = new HashMap<>();
        updateStatus = 1;
        updateRemark = "已是最新版本";
        goods = new LinkedHashMap<>();
        for (Goods g : Arrays.asList(
                new Goods("4", "401", "月度会员", "25", "30", "", 30, 0),
                new Goods("4", "402", "年度会员", "98", "360", "超值", 365, 0),
                new Goods("4", "403", "永久会员", "198", "498", "推荐", -1, 0),
                new Goods("2", "201", "1小时", "10", "12", "", 0, 3600),
                new Goods("2", "202", "5小时", "45", "60", "热卖", 0, 18000),
                new Goods("2", "203", "20小时", "160", "240", "", 0, 72000))) {
            goods.put(g.goods_id, g);
        }
        CONFIG.clear();
        String[] rows = {"check_mode", "", "show_pay_channel", "1,2", "praise_close", "", "praise_title", "好评送时长",
                "praise_content", "好评后赠送10分钟转写时长", "share_content", "录音转文字，一键分享", "share_url", "",
                "share_title", "录音转文字", "goods_type_ranknum", "2,4", "voicetext_content", "转写时长按音频时长扣除",
                "help_url", "", "praise_title_loveliness", "", "is_crazy_ad", "0", "is_app_switchrvoiceformat", "1",
                "voicetext_maxtime", "18000", "tx_yzf_url", ""};
        for (int i = 0; i < rows.length; i += 2) {
            CONFIG.put(rows[i], rows[i + 1]);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            storage(ex);
            return;
        }
        Object answer;
        synchronized (BackendServer.class) {
            answer = answer(ex.getRequestURI().getPath(), form(ex), ex.getRequestHeaders().getFirst("token"));
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(answer == null ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("form-urlencoded")) {
            return p;
        }
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            in.transferTo(buf);
        }
        for (String pair : buf.toString(StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    private static Object answer(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/tx/talk/list":
                return map("data", map("msgs", new ArrayList<>()));
            case "/tx/token":
                return map("data", map("token", UUID.randomUUID().toString()));
            case "/api/user/login":
                return login(p);
            case "/api/common/list":
                List<Object> rows = new ArrayList<>();
                CONFIG.forEach((k, v) -> rows.add(map("config_key", k, "config_value", v)));
                return ok(rows);
            case "/api/soft/update":
                return ok(map("status", updateStatus, "remark", updateRemark));
            case "/api/error/report":
                errorReports.add(p.get("name") + ": " + p.get("content"));
                return ok(null);
            case "/api/ad/list":
            case "/api/ad/time_period_config":
                return ok(new ArrayList<>());
            case "/api/ad/type_rate":
                return ok(new HashMap<>());
            case "/api/cache/clear":
                return ok(null);
            case "/api/comment/random":
                return ok(map("content", COMMENTS[(int) (Math.random() * COMMENTS.length)]));
            case "/api/goods/list":
                return ok(map("goods_price_array", goods("4"),
                        "goods_describe_array", map("describe_array", Arrays.asList(
                                map("title", "转写每月5小时", "icon_url", "", "is_proprietary", 1),
                                map("title", "免广告", "icon_url", "", "is_proprietary", 1),
                                map("title", "无限导出", "icon_url", "", "is_proprietary", 0))),
                        "goods_notice_array", Collections.singletonList("会员到期后权益自动失效"), "goods_notice", ""));
            case "/api/goods/list2":
                return ok(map("goods_price_array", goods("2"),
                        "goods_describe_array", Arrays.asList("转写时长永久有效", "按音频时长扣除"), "goods_notice", ""));
            default:
        }
        User u = token == null ? null : users.get(tokens.get(token));
        if (u == null) {
            return fail("请先登录");
        }
        switch (path) {
            case "/api/user/detail":
                return ok(u);
            case "/api/user/login_status":
                return ok(null);
            case "/api/user/logout":
                tokens.remove(token);
                return ok(null);
            case "/api/user/update":
                if (!isEmpty(p.get("user_name"))) u.nickname = p.get("user_name");
                if (!isEmpty(p.get("user_avatar"))) u.avator = p.get("user_avatar");
                return ok(null);
            case "/api/user/add_app_num":
                if (u.is_praise == 1) {
                    return fail("已领取过好评奖励");
                }
                u.is_praise = 1;
                u.voicetext_time_count += PRAISE_REWARD_SECONDS;
                return ok(map("add_time", PRAISE_REWARD_SECONDS));
            case "/api/marketing/result":
                return ok(map("is_praise", u.is_praise));
            case "/api/sts/account":
                String stsToken = UUID.randomUUID().toString();
                stsTokens.put(stsToken, "key-" + stsToken.substring(0, 8));
                // Nothing here checks the Expiration sent one hour ahead, so a SecurityToken keeps
                // authorising PUTs until the next reset, unlike real STS credentials, which stop
                // working once they expire.
                return ok(map("AccessKeyId", stsTokens.get(stsToken), "AccessKeySecret", "stand-in", "SecurityToken", stsToken,
                        "Expiration", datetime(System.currentTimeMillis() + 3600_000L), "voicetext_time_surplus", surplus(u)));
            case "/api/feedback/submit":
                if (isEmpty(p.get("content"))) {
                    return fail("请填写反馈内容");
                }
                Feedback f = new Feedback();
                f.content = p.get("content");
                f.contact = p.get("contact");
                f.reply = "感谢反馈，我们会尽快处理";
                f.create_datetime = datetime(System.currentTimeMillis());
                u.feedback.add(0, f);
                return msg(1, "提交成功");
            case "/api/feedback/list":
                u.feedback.forEach(fb -> fb.replyRead = true);
                return ok(u.feedback);
            case "/api/feedback/unread_count":
                return ok(map("user_unread_feedback_count", u.feedback.stream().filter(fb -> !fb.replyRead).count()));
            case "/api/voice_cloud/add":
                byte[] uploaded = objects.get(p.get("file_path"));
                if (uploaded == null || !md5(uploaded).equalsIgnoreCase(p.get("md5"))) {
                    return fail("文件未上传");
                }
                VoiceOrder added = addOrder(u, isEmpty(p.get("order_title")) ? p.get("file_name") : p.get("order_title"));
                added.voice_size = num(p.get("file_sizes"));
                added.voice_time = (int) num(p.get("duration"));
                added.voice_format = p.get("file_ext");
                added.voice_url_true = base() + p.get("file_path");
                return ok(map("voice_cloud_id", added.voice_cloud_id, "voice_text_order_id", added.id));
            case "/api/voicetext/order/add":
                return ok(map("voice_text_order_id", addOrder(u, p.get("order_title")).id));
            case "/api/voicetext/order/list":
                List<VoiceOrder> mine = new ArrayList<>();
                voiceOrders.stream().filter(o -> o.userId.equals(u.user_id)).forEach(o -> mine.add(0, o));
                int from = (int) Math.max(0, (num(p.get("page")) - 1) * PAGE_SIZE);
                return ok(mine.subList(Math.min(from, mine.size()), Math.min(from + PAGE_SIZE, mine.size())));
            case "/api/voicetext/order/detail":
                VoiceOrder o = order(u, p.get("order_id"));
                return o == null ? fail("订单不存在") : ok(o);
            case "/api/voicetext/order/cancel":
                return voiceOrders.remove(order(u, p.get("order_id"))) ? msg(1, "删除成功") : fail("订单不存在");
            case "/api/voicetext/order/submit":
                return transcribe(u, p);
            case "/api/pay/order":
            case "/api/pay/app_order":
                return makeOrder(u, p.get("number"), p.get("type"));
            case "/api/pay/order_detail":
                PayOrder po = payOrders.get(p.get("order_id"));
                return po == null || !po.userId.equals(u.user_id) ? fail("订单不存在") : ok(map("pay_status", po.paid ? 2 : 1));
            default:
                return null;
        }
    }

    // 登录替身：手机号（或 unionid / 设备 id）即账号，不校验验证码
    private static Object login(Map<String, String> p) {
        String account = !isEmpty(p.get("phone")) ? p.get("phone") : !isEmpty(p.get("unionid")) ? p.get("unionid") : p.get("myid");
        if (isEmpty(account)) {
            return fail("请输入手机号");
        }
        User u = users.get(accounts.get(account));
        if (u == null) {
            u = new User();
            u.user_id = String.valueOf(++seq);
            u.nickname = !isEmpty(p.get("username")) ? p.get("username") : "用户" + account.substring(Math.max(0, account.length() - 4));
            u.create_time = now();
            users.put(u.user_id, u);
            accounts.put(account, u.user_id);
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.user_id);
        return ok(map("token", token, "user_id", u.user_id));
    }

    // 转写替身：订单直接完成，文本为提交的内容或占位文本；首次完成时扣除时长
    private static Object transcribe(User u, Map<String, String> p) {
        boolean vip = u.bvip_end_time >= now();
        for (String id : String.valueOf(p.get("lc_order_ids")).split(",")) {
            VoiceOrder o = order(u, id.trim());
            if (o == null) {
                return fail("订单不存在");
            }
            String text = p.get("mouse_content");
            if (o.status != 4) {
                if (vip) {
                    o.is_deduct_texttime = 2;
                    u.bvipcurrentmonth_voicetext_time_use += o.voice_time;
                } else if (surplus(u) < o.voice_time) {
                    return fail("转写时长不足");
                } else {
                    u.voicetext_time_use += o.voice_time;
                }
                o.status = 4;
            }
            o.third_voicetext_content_edit = !isEmpty(text) ? text : "（转写文本）" + o.voice_file_name;
        }
        return msg(1, "提交成功");
    }

    // 云存储替身：PUT 须带发出的凭证（Authorization: OSS <AccessKeyId>，x-oss-security-token），GET 取回对象
    private static void storage(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring(1);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        int code;
        synchronized (BackendServer.class) {
            if ("PUT".equals(ex.getRequestMethod())) {
                String keyId = stsTokens.get(ex.getRequestHeaders().getFirst("x-oss-security-token"));
                code = keyId != null && ("OSS " + keyId).equals(ex.getRequestHeaders().getFirst("Authorization")) ? 200 : 403;
                if (code == 200) {
                    objects.put(name, body);
                }
                body = new byte[0];
            } else {
                code = objects.containsKey(name) ? 200 : 404;
                body = objects.getOrDefault(name, new byte[0]);
            }
        }
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    // H5 支付页替身：只显示订单与支付状态，页面不会把订单标为已支付
    private static void payPage(HttpExchange ex) throws IOException {
        String query = String.valueOf(ex.getRequestURI().getQuery());
        PayOrder po;
        synchronized (BackendServer.class) {
            po = payOrders.get(query.substring(query.indexOf('=') + 1));
        }
        String html = "<html><body>" + (po == null ? "订单不存在" : "订单号：" + po.order_sn + "<br>" + po.goods.goods_name
                + " ¥" + po.goods.goods_true_price + "<br>" + (po.paid ? "已支付" : "未支付")) + "</body></html>";
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(po == null ? 404 : 200, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    // 支付替身：返回下单参数，订单保持未支付
    private static Object makeOrder(User u, String goodsId, String payType) {
        Goods g = goods.get(goodsId);
        if (g == null) {
            return fail("商品不存在");
        }
        PayOrder po = new PayOrder();
        po.order_sn = "SN" + System.currentTimeMillis() + (++seq);
        po.userId = u.user_id;
        po.goods = g;
        payOrders.put(po.order_sn, po);
        String url = "1".equals(payType)
                ? "appid=stand-in&partnerid=stand-in&prepayid=" + po.order_sn + "&package=Sign=WXPay&noncestr=" + seq + "&timestamp=" + now() + "&sign=stand-in"
                : Arrays.asList("6", "7", "9", "10").contains(payType) ? base() + "pay/h5?order_sn=" + po.order_sn
                : "out_trade_no=" + po.order_sn + "&total_amount=" + g.goods_true_price + "&subject=" + g.goods_name;
        return ok(map("order_sn", po.order_sn, "url", url, "appid", "stand-in"));
    }

    private static VoiceOrder addOrder(User u, String title) {
        VoiceOrder o = new VoiceOrder();
        o.id = o.voice_text_order_id = String.valueOf(++seq);
        o.voice_cloud_id = "vc" + o.id;
        o.voice_file_name = title;
        o.create_datetime = datetime(System.currentTimeMillis());
        o.userId = u.user_id;
        voiceOrders.add(o);
        return o;
    }

    private static VoiceOrder order(User u, String id) {
        for (VoiceOrder o : voiceOrders) {
            if (o.id.equals(id) && o.userId.equals(u.user_id)) {
                return o;
            }
        }
        return null;
    }

    private static List<Goods> goods(String type) {
        List<Goods> list = new ArrayList<>();
        goods.values().stream().filter(g -> g.type.equals(type)).forEach(list::add);
        return list;
    }

    private static int surplus(User u) {
        return Math.max(0, u.voicetext_time_count - u.voicetext_time_use);
    }

    private static Map<String, Object> ok(Object data) {
        Map<String, Object> m = msg(1, "ok");
        m.put("data", data);
        return m;
    }

    private static Map<String, Object> fail(String msg) {
        return msg(0, msg);
    }

    private static Map<String, Object> msg(int status, String msg) {
        return map("status", status, "msg", msg);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static long num(String s) {
        try {
            return (long) Double.parseDouble(s);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String datetime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}
