// Stand-in for the app's server: the in-memory state, loaded from seed.json. Tests may read and change it
// (synchronized on the State), e.g. markPaid(), which only test code calls: the billing stand-in never pays.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class State {
    public static class User {
        public String id, account, password, nickname, headImg, fullname, idcard, faceImg, inviterId;
        public int sex = -1, verifiedState;
        public Long inviteTimeUtc, createTimeUtc;
        public String state = "1"; // "1" active, anything else: account closed
    }

    public static class Collection {
        public String id, name, owner, cover, coverVideo, startColor, endColor, introduce, renderLink, contractAddress;
        public BigDecimal androidPrice;
        public int stock, soldNum, purchaseLimitState, purchaseLimitNum, sort;
        // Phase times: minutes from server start in the seed, epoch ms once loaded; null = no such phase.
        public Long reserveStart, reserveEnd, payStart, payEnd, whitelistStart, saleStart, saleEnd;
        public List<String> whitelist = new ArrayList<>();
        public Map<String, Integer> reservations = new LinkedHashMap<>(); // user id -> reserved number
        public boolean reserveOrdersMade;
    }

    public static class Order {
        public String id, orderNo, userId, collectionId, collectionName, collectionCoverVideo, payWay, payTime;
        public BigDecimal collectionAndroidPrice, payMoney;
        public int buyNum, state; // 0 unpaid, 1 paid, 3 cancelled
        public Long createTimeUtc, payTimeUtc;
    }

    public static class Holding {
        public String id, userId, collectionId, collectionNo, state = "1", onchainFlag = "1";
        public Long buyTimeUtc;
    }

    public static class Transfer { // one record per side: mark 1 for the giver, 0 for the receiver
        public String id, userId, otherUserId, holdingId, collectionId;
        public int mark;
        public Long createTimeUtc;
    }

    public static class Message { // type 0 system, 1 order placed, 2 order paid, 3 order cancelled, 4 transfer
        public String id, userId, title, content, jumpObjId;
        public int type, isRead;
        public Long createTimeUtc;
    }

    public static class Banner { public String id, associationType, imgs, associationDetail; }
    public static class HotWord { public String hotWord, name; public int sort; }
    public static class Integral { public String userId, title; public int integral; public Long createTimeUtc; }
    public static class HelpItem { public String id, primaryNavId, title, content; }
    public static class Service { public String type, number, remarks; }
    public static class Version { public String versionName, apkFile, targetSize, updateLog, newMd5; public int versionCode; public boolean constraint; }

    public List<User> users = new ArrayList<>();
    public List<Collection> collections = new ArrayList<>();
    public List<Order> orders = new ArrayList<>();
    public List<Holding> holdings = new ArrayList<>();
    public List<Transfer> transfers = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<Banner> banners = new ArrayList<>();
    public List<HotWord> hotWords = new ArrayList<>();
    public List<Integral> integrals = new ArrayList<>();
    public List<HelpItem> helpNavs = new ArrayList<>(), helpItems = new ArrayList<>();
    public List<Service> customerServices = new ArrayList<>();
    public List<Version> versions = new ArrayList<>();
    public Map<String, String> sysCodes = new LinkedHashMap<>();
    public Map<String, String> images = new LinkedHashMap<>(); // placeholder object key -> colour
    public String bucket = "example-bucket";
    public int mintSeconds;
    public int clientVersionCode; // the app version that clients run: the update check carries none
    public String welcomeTitle, welcomeContent;

    // Runtime state, not in the seed.
    public transient Map<String, String> tokens = new LinkedHashMap<>(); // token -> user id
    public transient Map<String, Long> timestamps = new LinkedHashMap<>(); // account -> last issued timestamp
    public transient Map<String, String[]> codes = new LinkedHashMap<>(); // account -> {code, expiry ms}
    public transient Map<String, String> sms = new LinkedHashMap<>(); // account -> last code texted to that phone: only its owner reads it
    public transient Map<String, String> ossKeys = new LinkedHashMap<>(); // accessKeyId -> securityToken
    public transient Map<String, byte[]> files = new LinkedHashMap<>(); // "bucket/key" -> bytes
    public transient long clockOffset; // tests may move the clock forward
    private transient AtomicLong seq;

    static State load() {
        try (InputStream in = State.class.getResourceAsStream("seed.json")) {
            State s = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), State.class);
            s.init();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.json", e);
        }
    }

    private void init() {
        seq = new AtomicLong(10000);
        long t0 = now();
        for (Collection c : collections) {
            c.reserveStart = abs(c.reserveStart, t0);
            c.reserveEnd = abs(c.reserveEnd, t0);
            c.payStart = abs(c.payStart, t0);
            c.payEnd = abs(c.payEnd, t0);
            c.whitelistStart = abs(c.whitelistStart, t0);
            c.saleStart = abs(c.saleStart, t0);
            c.saleEnd = abs(c.saleEnd, t0);
        }
        for (User u : users) { u.createTimeUtc = abs(u.createTimeUtc, t0); u.inviteTimeUtc = abs(u.inviteTimeUtc, t0); }
        for (Holding h : holdings) h.buyTimeUtc = abs(h.buyTimeUtc, t0);
        for (Transfer x : transfers) x.createTimeUtc = abs(x.createTimeUtc, t0);
        for (Message m : messages) m.createTimeUtc = abs(m.createTimeUtc, t0);
        for (Integral i : integrals) i.createTimeUtc = abs(i.createTimeUtc, t0);
        for (Order o : orders) {
            o.createTimeUtc = abs(o.createTimeUtc, t0);
            o.payTimeUtc = abs(o.payTimeUtc, t0);
            o.payTime = format(o.payTimeUtc);
        }
        for (Map.Entry<String, String> e : images.entrySet()) files.put(bucket + "/" + e.getKey(), FileStore.png(e.getValue()));
    }

    private static Long abs(Long minutes, long t0) { return minutes == null ? null : t0 + minutes * 60_000L; }

    public long now() { return System.currentTimeMillis() + clockOffset; }

    public String nextId() { return String.valueOf(seq.incrementAndGet()); }

    public static String format(Long ms) {
        return ms == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    public User user(String id) {
        for (User u : users) if (u.id.equals(id) && "1".equals(u.state)) return u;
        return null;
    }

    public User userByAccount(String account) {
        for (User u : users) if (u.account.equals(account) && "1".equals(u.state)) return u;
        return null;
    }

    public User userByToken(String token) {
        return token == null || token.isEmpty() ? null : user(tokens.get(token));
    }

    public Collection collection(String id) {
        for (Collection c : collections) if (c.id.equals(id)) return c;
        return null;
    }

    public Order order(String id) {
        for (Order o : orders) if (o.id.equals(id)) return o;
        return null;
    }

    /** collectionState: 0 coming, 1 reserving, 2 public sale, 3 reserved users pay, 4 sold out, 5 whitelist, 6 ended. */
    public int phase(Collection c) {
        long t = now();
        int p;
        if (c.saleEnd != null && t >= c.saleEnd) return 6;
        if (c.saleStart != null && t >= c.saleStart) p = 2;
        else if (in(c.whitelistStart, c.saleStart, t)) p = 5;
        else if (in(c.payStart, c.payEnd, t)) p = 3;
        else if (in(c.reserveStart, c.reserveEnd, t)) p = 1;
        else p = 0;
        return p != 0 && p != 1 && c.stock - c.soldNum <= 0 ? 4 : p;
    }

    private static boolean in(Long from, Long to, long t) { return from != null && t >= from && (to == null || t < to); }

    public int boughtNum(String userId, String collectionId) {
        int n = 0;
        for (Order o : orders) if (o.userId.equals(userId) && o.collectionId.equals(collectionId) && o.state != 3) n += o.buyNum;
        return n;
    }

    public int orderTimeoutMinutes() { return Integer.parseInt(sysCodes.getOrDefault("orderTimeNoPaid", "15").trim()); }

    public Message message(String userId, int type, String title, String content, String jumpObjId) {
        Message m = new Message();
        m.id = nextId();
        m.userId = userId;
        m.type = type;
        m.title = title;
        m.content = content;
        m.jumpObjId = jumpObjId;
        m.createTimeUtc = now();
        messages.add(m);
        return m;
    }

    public Order createOrder(User u, Collection c, int num, String payWay) {
        Order o = new Order();
        o.id = nextId();
        o.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(now())) + o.id;
        o.userId = u.id;
        o.collectionId = c.id;
        o.collectionName = c.name;
        o.collectionCoverVideo = c.coverVideo;
        o.collectionAndroidPrice = c.androidPrice;
        o.buyNum = num;
        o.payMoney = c.androidPrice.multiply(BigDecimal.valueOf(num));
        o.payWay = payWay;
        o.createTimeUtc = now();
        c.soldNum += num;
        orders.add(o);
        message(u.id, 1, "订单待支付", "您购买的《" + c.name + "》x" + num + "已下单，请在" + orderTimeoutMinutes() + "分钟内完成支付", o.id);
        return o;
    }

    public void cancelOrder(Order o, String reason) {
        o.state = 3;
        Collection c = collection(o.collectionId);
        if (c != null) c.soldNum -= o.buyNum;
        message(o.userId, 3, "订单已取消", reason, o.id);
    }

    /** Marks an unpaid order paid and hands out its holdings. Only test code calls this. */
    public synchronized void markPaid(String orderId) {
        Order o = order(orderId);
        if (o == null || o.state != 0) throw new IllegalStateException("no unpaid order " + orderId);
        o.state = 1;
        o.payTimeUtc = now();
        o.payTime = format(o.payTimeUtc);
        Collection c = collection(o.collectionId);
        for (int i = 0; i < o.buyNum; i++) {
            Holding h = new Holding();
            h.id = nextId();
            h.userId = o.userId;
            h.collectionId = o.collectionId;
            int no = 0;
            for (Holding x : holdings) if (x.collectionId.equals(o.collectionId)) no++;
            h.collectionNo = String.format("#%04d/%d", no + 1, c.stock);
            h.buyTimeUtc = o.payTimeUtc;
            h.state = mintSeconds > 0 ? "0" : "1";
            h.onchainFlag = mintSeconds > 0 ? "2" : "1";
            holdings.add(h);
        }
        message(o.userId, 2, "支付成功", "您购买的《" + o.collectionName + "》x" + o.buyNum + "已支付成功", o.id);
    }

    /** Time-driven changes: reserved users' orders when their pay window opens, unpaid orders timing out, minting. */
    public synchronized void tick() {
        long t = now();
        for (Collection c : collections) {
            if (!c.reserveOrdersMade && c.payStart != null && t >= c.payStart && (c.payEnd == null || t < c.payEnd)) {
                c.reserveOrdersMade = true;
                for (Map.Entry<String, Integer> r : c.reservations.entrySet()) {
                    User u = user(r.getKey());
                    int n = Math.min(r.getValue(), c.stock - c.soldNum);
                    if (u != null && n > 0) createOrder(u, c, n, "3");
                }
            }
        }
        long timeout = orderTimeoutMinutes() * 60_000L;
        for (Order o : new ArrayList<>(orders)) {
            if (o.state == 0 && t >= o.createTimeUtc + timeout) cancelOrder(o, "订单超时未支付，已被系统取消");
        }
        for (Holding h : holdings) {
            if (!"1".equals(h.state) && t >= h.buyTimeUtc + mintSeconds * 1000L) { h.state = "1"; h.onchainFlag = "1"; }
        }
    }
}
