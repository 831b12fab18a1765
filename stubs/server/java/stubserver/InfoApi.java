// Stand-in server: messages, help centre, customer service, system texts, OSS credentials and the update check.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import stubserver.StubServer.Refused;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class InfoApi {
    /** Message category of the message screens: "1" orders (types 1-3), "2" transfers (type 4), else system (type 0). */
    static String itype(State.Message m) { return m.type == 4 ? "2" : m.type >= 1 ? "1" : "3"; }

    static boolean inCategory(State.Message m, String itype) {
        return itype == null || itype.equals(itype(m)) || (!"1".equals(itype) && !"2".equals(itype) && m.type == 0);
    }

    static int unread(State st, State.User u, String itype) {
        int n = 0;
        for (State.Message m : st.messages) if (m.userId.equals(u.id) && m.isRead == 0 && inCategory(m, itype)) n++;
        return n;
    }

    static void register(StubServer s) {
        State st = s.state();
        s.route("GET user/app/message/findTypeUnreadNumList", r -> {
            State.User u = r.me();
            JsonArray a = new JsonArray();
            String[][] kinds = {{"1", "订单通知"}, {"2", "转赠通知"}, {"3", "系统通知"}};
            for (String[] k : kinds) {
                JsonObject o = new JsonObject();
                o.addProperty("itype", k[0]);
                o.addProperty("name", k[1]);
                o.addProperty("unreadNum", unread(st, u, k[0]));
                a.add(o);
            }
            return a;
        });
        s.route("GET user/app/message/findListByType", r -> {
            State.User u = r.me();
            List<State.Message> mine = new ArrayList<>();
            for (State.Message m : st.messages) if (m.userId.equals(u.id) && inCategory(m, r.str("itype"))) mine.add(0, m);
            return StubServer.page(r, mine, InfoApi::message);
        });
        s.route("GET user/app/message/findById", r -> {
            State.User u = r.me();
            for (State.Message m : st.messages) {
                if (m.id.equals(r.str("id")) && m.userId.equals(u.id)) {
                    m.isRead = 1;
                    return message(m);
                }
            }
            throw new Refused("消息不存在");
        });
        s.route("POST user/app/message/oneClickRead", r -> {
            State.User u = r.me();
            for (State.Message m : st.messages) if (m.userId.equals(u.id) && inCategory(m, r.str("itype"))) m.isRead = 1;
            return null;
        });
        s.route("GET user/app/helpCenter/primaryNav/findList", r -> StubServer.page(r, st.helpNavs, InfoApi::help));
        s.route("GET user/app/helpCenter/secondaryNav/findList", r -> {
            List<State.HelpItem> items = new ArrayList<>();
            for (State.HelpItem h : st.helpItems) if (h.primaryNavId.equals(r.str("primaryNavId"))) items.add(h);
            return StubServer.page(r, items, InfoApi::help);
        });
        s.route("GET user/app/helpCenter/secondaryNav/findById", r -> {
            for (State.HelpItem h : st.helpItems) {
                if (h.id.equals(r.str("id"))) {
                    JsonObject o = help(h);
                    o.addProperty("content", h.content);
                    return o;
                }
            }
            throw new Refused("内容不存在");
        });
        s.route("GET user/v2/customerService/findCSList", r -> {
            JsonArray a = new JsonArray();
            for (String type : new String[]{"wechat", "qq", "phone"}) {
                JsonArray list = new JsonArray();
                for (State.Service c : st.customerServices) if (c.type.equals(type)) list.add(StubServer.GSON.toJsonTree(c));
                if (list.size() == 0) continue;
                JsonObject o = new JsonObject();
                o.addProperty("type", type);
                o.add("customerServiceList", list);
                a.add(o);
            }
            return a;
        });
        s.route("GET user/common/findCode", r -> {
            String v = st.sysCodes.get(r.str("id"));
            if (v == null) throw new Refused("配置不存在");
            JsonObject o = new JsonObject();
            o.addProperty("codeValue", "friendShareCover".equals(r.str("id")) ? s.fileUrl(v) : v);
            return o;
        });
        s.route("GET user/common/getOSSInfo", r -> { // short-lived upload keys for FileStore; endpoint and bucket for the SDK
            String keyId = "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String token = UUID.randomUUID().toString();
            st.ossKeys.put(keyId, token);
            JsonObject o = new JsonObject();
            o.addProperty("accessKeyId", keyId);
            o.addProperty("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
            o.addProperty("securityToken", token);
            o.addProperty("endpoint", s.baseUrl().replaceFirst("/$", ""));
            o.addProperty("bucketName", st.bucket);
            return o;
        });
        StubServer.Api checkUpdate = r -> {
            State.Version v = null;
            for (State.Version x : st.versions) if (v == null || x.versionCode > v.versionCode) v = x;
            if (v == null) throw new Refused("暂无版本信息");
            // A client version, when given, decides whether this is an update; the app sends only updatePort, so
            // without one the clients are taken to run the seed's clientVersionCode.
            int mine = r.num("versionCode", -1);
            if (mine < 0 && !r.str("version").isEmpty()) for (State.Version x : st.versions) if (x.versionName.equals(r.str("version"))) mine = x.versionCode;
            if (mine < 0) mine = st.clientVersionCode;
            String update = mine >= 0 && mine < v.versionCode ? "Yes" : "No";
            JsonObject o = new JsonObject();
            String[][] fields = {{"update", update}, {"newVersion", v.versionName}, {"apkFileUrl", s.fileUrl(v.apkFile)},
                    {"targetSize", v.targetSize}, {"updateLog", v.updateLog}, {"newMd5", v.newMd5}};
            for (String[] f : fields) {
                o.addProperty(f[0], f[1]);
                o.addProperty(f[0].replaceAll("([A-Z])", "_$1").toLowerCase(), f[1]);
            }
            o.addProperty("isConstraint", v.constraint);
            o.addProperty("constraint", v.constraint);
            return o;
        };
        s.route("GET user/common/checkUpdate", checkUpdate);
        s.route("POST user/common/checkUpdate", checkUpdate);
    }

    private static JsonObject message(State.Message m) {
        JsonObject o = StubServer.GSON.toJsonTree(m).getAsJsonObject();
        o.remove("userId");
        o.addProperty("itype", itype(m));
        o.addProperty("createTime", State.format(m.createTimeUtc));
        return o;
    }

    private static JsonObject help(State.HelpItem h) {
        JsonObject o = new JsonObject();
        o.addProperty("id", h.id);
        o.addProperty("title", h.title);
        return o;
    }
}
