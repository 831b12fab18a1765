// Stand-in server: home banners, hot words, collections with per-user sale state, reserve, buy and pay (orders
// stay unpaid: the payment page is a billing stand-in), orders, holdings and transfers.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Refused;
import stubserver.StubServer.Req;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class ShopApi {
    static void register(StubServer s) {
        State st = s.state();
        s.route("GET user/app/homepage/findList", r -> {
            JsonObject o = new JsonObject();
            List<JsonObject> list = new ArrayList<>();
            for (State.Banner b : st.banners) list.add(banner(s, b));
            o.add("bannerList", StubServer.GSON.toJsonTree(list));
            if (r.user != null) o.addProperty("msgUnreadNum", InfoApi.unread(st, r.user, null));
            return o;
        });
        s.route("GET user/app/homepage/banner/findById", r -> {
            for (State.Banner b : st.banners) if (b.id.equals(r.str("id"))) return banner(s, b);
            throw new Refused("内容不存在");
        });
        s.route("GET user/app/homepage/hotSearch/findList", r -> {
            List<State.HotWord> words = new ArrayList<>(st.hotWords);
            words.sort(Comparator.comparingInt(w -> w.sort));
            return StubServer.page(r, words, w -> w);
        });
        s.route("GET user/app/collection/findList", r -> {
            String q = r.str("name");
            List<State.Collection> found = new ArrayList<>();
            for (State.Collection c : st.collections) if (c.name.contains(q) || c.owner.contains(q)) found.add(c);
            found.sort(Comparator.comparingInt(c -> c.sort));
            return StubServer.page(r, found, c -> collection(s, c, r.user));
        });
        s.route("GET user/app/collection/findById", r -> collection(s, find(st, r.str("id")), r.user));
        s.route("POST user/app/collection/immedReserve", r -> {
            State.User u = r.me();
            State.Collection c = find(st, r.str("collectionId"));
            if (st.phase(c) != 1) throw new Refused("当前不在预约时间");
            if (u.verifiedState != 1) throw new Refused("请先完成实名认证");
            if (c.whitelist.contains(u.id)) throw new Refused("您有优先购买资格，请在规定时间内购买");
            if (c.reservations.containsKey(u.id)) throw new Refused("您已预约该藏品");
            int num = r.num("num", 0);
            if (num < 1) throw new Refused("请输入预约数量");
            if (c.purchaseLimitState == 1 && num > c.purchaseLimitNum) throw new Refused("每个用户最多可预约" + c.purchaseLimitNum + "个");
            if (reserved(c) + num > c.stock - c.soldNum) throw new Refused("库存不足");
            c.reservations.put(u.id, num);
            return null;
        });
        s.route("POST user/app/collection/immedBuy", r -> {
            State.User u = r.me();
            State.Collection c = find(st, r.str("collectionId"));
            int num = r.num("buyNum", 0);
            switch (st.phase(c)) {
                case 0: throw new Refused("藏品暂未开售");
                case 1: throw new Refused("藏品预约中，暂不可购买");
                case 3: throw new Refused("当前为预约用户付款时间，请在待付款订单中支付");
                case 4: throw new Refused("藏品已售罄");
                case 6: throw new Refused("藏品销售已结束");
                case 5: if (!c.whitelist.contains(u.id)) throw new Refused("当前为优先购时间，您不在优先购名单中"); break;
                default: break;
            }
            if (num < 1) throw new Refused("请输入购买数量");
            if (c.purchaseLimitState == 1 && st.boughtNum(u.id, c.id) + num > c.purchaseLimitNum) {
                throw new Refused("每人限购" + c.purchaseLimitNum + "份");
            }
            if (num > c.stock - c.soldNum) throw new Refused("库存不足");
            return payInfo(s, st.createOrder(u, c, num, r.str("payWay").isEmpty() ? "3" : r.str("payWay")));
        });
        s.route("POST user/app/collection/immedPay", r -> {
            State.Order o = myOrder(st, r);
            if (o.state != 0) throw new Refused(o.state == 3 ? "订单已被系统取消" : "订单已支付");
            if (!r.str("payWay").isEmpty()) o.payWay = r.str("payWay");
            return payInfo(s, o);
        });
        s.route("POST user/app/collection/payCallback", r -> { // the app's notice after the pay page; payment itself is the biller's
            State.Order o = myOrder(st, r);
            JsonObject j = new JsonObject();
            j.addProperty("id", o.id);
            j.addProperty("state", o.state);
            return j;
        });
        s.route("GET user/app/order/findList", r -> {
            State.User u = r.me();
            String state = r.str("state");
            List<State.Order> mine = new ArrayList<>();
            for (State.Order o : st.orders) if (o.userId.equals(u.id) && (state.isEmpty() || state.equals(String.valueOf(o.state)))) mine.add(0, o);
            return StubServer.page(r, mine, o -> order(s, o));
        });
        s.route("GET user/app/order/findById", r -> order(s, myOrder(st, r)));
        s.route("POST user/app/order/cancelOrder", r -> {
            State.Order o = myOrder(st, r);
            if (o.state != 0) throw new Refused("只能取消待支付的订单");
            st.cancelOrder(o, "您已取消订单：《" + o.collectionName + "》x" + o.buyNum);
            return null;
        });
        s.route("GET user/app/order/findNum", r -> {
            State.User u = r.me();
            int n = 0;
            for (State.Order o : st.orders) if (o.userId.equals(u.id) && o.state == 0) n++;
            JsonObject j = new JsonObject();
            j.addProperty("notPayOrderNum", n);
            return j;
        });
        s.route("GET user/app/collection/findMyList", r -> {
            State.User u = r.me();
            String q = r.str("name");
            List<State.Holding> mine = new ArrayList<>();
            for (State.Holding h : st.holdings) if (h.userId.equals(u.id) && st.collection(h.collectionId).name.contains(q)) mine.add(0, h);
            return StubServer.page(r, mine, h -> holding(s, h));
        });
        s.route("GET user/app/collection/findMyById", r -> holding(s, myHolding(st, r.me(), r.str("id"))));
        s.route("POST user/app/collection/transfer", r -> {
            State.User u = r.me();
            State.Holding h = myHolding(st, u, r.str("id"));
            State.User to = st.user(r.str("transferUserId"));
            if (to == null) throw new Refused("接收用户不存在");
            if (to == u) throw new Refused("不能转赠给自己");
            if (!"1".equals(h.state)) throw new Refused("藏品铸造中，暂不可转赠");
            h.userId = to.id;
            h.buyTimeUtc = st.now();
            transfer(st, u, to, h, 1);
            State.Transfer in = transfer(st, to, u, h, 0);
            State.Collection c = st.collection(h.collectionId);
            st.message(to.id, 4, "收到转赠", u.nickname + "向您转赠了藏品《" + c.name + "》" + h.collectionNo, in.id);
            return null;
        });
        s.route("GET user/app/collection/findTransferList", r -> {
            State.User u = r.me();
            String q = r.str("searchName");
            List<State.Transfer> mine = new ArrayList<>();
            for (State.Transfer x : st.transfers) {
                State.User other = userAny(st, x.otherUserId);
                if (x.userId.equals(u.id) && (st.collection(x.collectionId).name.contains(q) || other.nickname.contains(q))) mine.add(0, x);
            }
            return StubServer.page(r, mine, x -> transferJson(s, x));
        });
        s.route("GET user/app/collection/findTransferById", r -> {
            State.User u = r.me();
            for (State.Transfer x : st.transfers) if (x.id.equals(r.str("id")) && x.userId.equals(u.id)) return transferJson(s, x);
            throw new Refused("记录不存在");
        });
    }

    private static State.Collection find(State st, String id) {
        State.Collection c = st.collection(id);
        if (c == null) throw new Refused("藏品不存在");
        return c;
    }

    private static State.Order myOrder(State st, Req r) {
        State.User u = r.me();
        State.Order o = st.order(r.str("id"));
        if (o == null || !o.userId.equals(u.id)) throw new Refused("订单不存在");
        return o;
    }

    private static State.Holding myHolding(State st, State.User u, String id) {
        for (State.Holding h : st.holdings) if (h.id.equals(id) && h.userId.equals(u.id)) return h;
        throw new Refused("藏品不存在");
    }

    private static State.User userAny(State st, String id) { // closed accounts still show in old records
        for (State.User u : st.users) if (u.id.equals(id)) return u;
        throw new IllegalStateException("user " + id);
    }

    private static int reserved(State.Collection c) {
        int n = 0;
        for (int v : c.reservations.values()) n += v;
        return n;
    }

    private static JsonObject banner(StubServer s, State.Banner b) {
        JsonObject o = new JsonObject();
        o.addProperty("id", b.id);
        o.addProperty("associationType", b.associationType);
        o.addProperty("imgs", s.fileUrl(b.imgs));
        o.addProperty("associationDetail", b.associationDetail);
        return o;
    }

    private static JsonObject payInfo(StubServer s, State.Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("yopUrl", s.baseUrl() + "pay/" + o.id);
        return j;
    }

    static JsonObject collection(StubServer s, State.Collection c, State.User u) {
        State st = s.state();
        JsonObject o = new JsonObject();
        o.addProperty("id", c.id);
        o.addProperty("name", c.name);
        o.addProperty("androidPrice", c.androidPrice);
        o.addProperty("owner", c.owner);
        o.addProperty("cover", s.fileUrl(c.cover));
        o.addProperty("coverVideo", s.fileUrl(c.coverVideo));
        o.addProperty("startColor", c.startColor);
        o.addProperty("endColor", c.endColor);
        o.addProperty("introduce", c.introduce);
        o.addProperty("renderLink", s.fileUrl(c.renderLink));
        o.addProperty("stock", c.stock);
        o.addProperty("soldNum", c.soldNum);
        o.addProperty("remainStock", c.stock - c.soldNum);
        o.addProperty("purchaseLimitState", c.purchaseLimitState);
        o.addProperty("purchaseLimitNum", c.purchaseLimitNum);
        o.addProperty("reserveTotalNum", c.stock); // set aside for reservations: the whole stock, as immedReserve allows
        o.addProperty("collectionState", st.phase(c));
        o.addProperty("issueTimeUtc", c.saleStart);
        o.addProperty("issueTime", State.format(c.saleStart));
        o.addProperty("reserveUserPaystarttimeUtc", c.payStart);
        o.addProperty("reserveUserPayendtimeUtc", c.payEnd);
        o.addProperty("currentTimeUtc", st.now());
        if (u != null) {
            o.addProperty("reserveState", c.reservations.containsKey(u.id) ? 1 : 0);
            o.addProperty("curUserBuyNum", st.boughtNum(u.id, c.id));
            o.addProperty("curUserInWhitelist", c.whitelist.contains(u.id) ? "1" : "0");
        }
        return o;
    }

    private static JsonObject order(StubServer s, State.Order o) {
        JsonObject j = StubServer.GSON.toJsonTree(o).getAsJsonObject();
        j.remove("userId");
        j.addProperty("collectionCoverVideo", s.fileUrl(o.collectionCoverVideo));
        j.addProperty("currentTimeUtc", s.state().now());
        return j;
    }

    private static JsonObject owned(StubServer s, State.Collection c, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("collectionId", c.id);
        o.addProperty("collectionName", c.name);
        o.addProperty("collectionOwner", c.owner);
        o.addProperty("collectionCover", s.fileUrl(c.cover));
        o.addProperty("collectionCoverVideo", s.fileUrl(c.coverVideo));
        o.addProperty("collectionRenderLink", s.fileUrl(c.renderLink));
        o.addProperty("collectionIntroduce", c.introduce);
        o.addProperty("collectionIssueUtc", c.saleStart);
        o.addProperty("collectionIssueTime", State.format(c.saleStart));
        o.addProperty("cover", s.fileUrl(c.cover));
        return o;
    }

    private static JsonObject holding(StubServer s, State.Holding h) {
        JsonObject o = owned(s, s.state().collection(h.collectionId), h.id);
        o.addProperty("collectionNo", h.collectionNo);
        o.addProperty("state", h.state);
        o.addProperty("onchainFlag", h.onchainFlag);
        o.addProperty("contractAddress", s.state().collection(h.collectionId).contractAddress);
        o.addProperty("buyTimeUtc", h.buyTimeUtc);
        o.addProperty("buyTime", State.format(h.buyTimeUtc));
        return o;
    }

    private static State.Transfer transfer(State st, State.User u, State.User other, State.Holding h, int mark) {
        State.Transfer x = new State.Transfer();
        x.id = st.nextId();
        x.userId = u.id;
        x.otherUserId = other.id;
        x.holdingId = h.id;
        x.collectionId = h.collectionId;
        x.mark = mark;
        x.createTimeUtc = st.now();
        st.transfers.add(x);
        return x;
    }

    private static JsonObject transferJson(StubServer s, State.Transfer x) {
        JsonObject o = owned(s, s.state().collection(x.collectionId), x.id);
        for (State.Holding h : s.state().holdings) if (h.id.equals(x.holdingId)) o.addProperty("collectionNo", h.collectionNo);
        o.addProperty("mark", x.mark);
        o.addProperty("assigneeGiver", userAny(s.state(), x.otherUserId).nickname);
        o.addProperty("createTimeUtc", x.createTimeUtc);
        o.addProperty("createTime", State.format(x.createTimeUtc));
        return o;
    }
}
