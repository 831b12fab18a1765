// Stand-in server: accounts (codes, logins, passwords, profile, real-name check, deletion), user search, friends, points.
package stubserver;

import com.google.gson.JsonObject;
import stubserver.StubServer.Refused;
import stubserver.StubServer.Req;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class AccountApi {
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final long CODE_MINUTES = 5;

    static void register(StubServer s) {
        State st = s.state();
        s.route("GET user/common/getCurSysTimestamp", r -> {
            String account = phone(r);
            long t = st.now();
            st.timestamps.put(account, t);
            return String.valueOf(t);
        });
        s.route("GET user/common/getMsgCode", r -> {
            String account = phone(r);
            Long t = st.timestamps.get(account);
            if (t == null || st.now() - t > CODE_MINUTES * 60_000 || !md5(account + t + "nft").equalsIgnoreCase(r.str("secret"))) {
                throw new Refused("验证码请求无效，请重新获取");
            }
            if ("1".equals(r.str("verifState")) && st.userByAccount(account) == null) throw new Refused("该手机号未注册");
            st.timestamps.remove(account);
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            st.codes.put(account, new String[]{code, String.valueOf(st.now() + CODE_MINUTES * 60_000)});
            st.sms.put(account, code);
            System.out.println("SMS to " + account + ": " + code); // the phone's screen, for someone trying the app
            return null;
        });
        s.route("POST user/v2/userLogin/passLoginApp", r -> {
            State.User u = st.userByAccount(phone(r));
            String pwd = r.need("password", "请输入密码");
            if (u == null) throw new Refused("该手机号未注册，请使用验证码登录");
            if (u.password == null) throw new Refused("未设置密码，请使用验证码登录");
            if (!u.password.equalsIgnoreCase(pwd)) throw new Refused("密码错误");
            return login(s, u, false);
        });
        s.route("POST user/v2/userLogin/verCodeLoginApp", r -> {
            String account = phone(r);
            useCode(st, account, r.need("msgCode", "请输入验证码"));
            State.User u = st.userByAccount(account);
            boolean created = u == null;
            if (created) {
                u = new State.User();
                u.id = st.nextId();
                u.account = account;
                u.nickname = "用户" + account.substring(account.length() - 4);
                u.createTimeUtc = st.now();
                st.users.add(u);
                st.message(u.id, 0, st.welcomeTitle, st.welcomeContent, null);
            }
            return login(s, u, created);
        });
        s.route("POST user/common/updateForgetPwd", r -> {
            String account = phone(r);
            State.User u = st.userByAccount(account);
            if (u == null) throw new Refused("该手机号未注册");
            String pwd = r.need("password", "请输入新密码");
            useCode(st, account, r.need("msgCode", "请输入验证码"));
            u.password = pwd;
            return null;
        });
        s.route("POST user/common/updatePwd", r -> {
            State.User u = r.me();
            if (!u.account.equals(r.str("account"))) throw new Refused("手机号与当前账号不一致");
            String pwd = r.need("password", "请输入新密码");
            useCode(st, u.account, r.need("msgCode", "请输入验证码"));
            u.password = pwd;
            st.tokens.values().removeIf(u.id::equals);
            return null;
        });
        s.route("GET user/app/my/getCurUser", r -> user(s, r.me()));
        s.route("POST user/app/my/identityFilling", r -> {
            State.User u = r.me();
            if (r.params.containsKey("nickname")) {
                String n = r.need("nickname", "请输入昵称");
                if (n.length() > 20) throw new Refused("昵称不能超过20个字");
                u.nickname = n;
            }
            if (r.params.containsKey("sex")) {
                if (!r.str("sex").matches("[01]")) throw new Refused("性别无效");
                u.sex = Integer.parseInt(r.str("sex"));
            }
            if (r.params.containsKey("headImg")) u.headImg = r.need("headImg", "头像地址无效");
            return null;
        });
        s.route("POST user/app/my/verified", r -> {
            State.User u = r.me();
            String name = r.need("fullname", "请输入姓名"), idcard = r.need("idcard", "请输入身份证").toUpperCase();
            String img = r.need("imgUrl", "请上传照片");
            if ("0".equals(r.str("verifyType"))) { // photo check before a reservation
                if (u.verifiedState != 1) throw new Refused("请先完成实名认证");
                if (!name.equals(u.fullname) || !idcard.equalsIgnoreCase(u.idcard)) throw new Refused("身份信息不一致");
                u.faceImg = img;
                return null;
            }
            if (u.verifiedState == 1) throw new Refused("您已完成实名认证");
            if (!idCardValid(idcard)) throw new Refused("请输入正确的身份证号");
            for (State.User o : st.users) {
                if (o != u && o.verifiedState == 1 && idcard.equalsIgnoreCase(o.idcard) && "1".equals(o.state)) {
                    throw new Refused("该身份证已被其他账号认证");
                }
            }
            u.fullname = name;
            u.idcard = idcard;
            u.faceImg = img;
            u.verifiedState = 1;
            return null;
        });
        s.route("GET user/common/member/findUserSelectList", r -> {
            State.User me = r.me();
            String q = r.str("searchName");
            List<State.User> found = new ArrayList<>();
            for (State.User u : st.users) {
                if (u != me && "1".equals(u.state) && (u.nickname.contains(q) || u.account.equals(q) || u.id.equals(q))) found.add(u);
            }
            return StubServer.page(r, found, u -> brief(s, u));
        });
        s.route("PUT manage/web/member/changeState", r -> {
            State.User u = r.me();
            if (!u.id.equals(r.str("id"))) throw new Refused("无权操作该账号");
            String state = r.need("state", "参数错误");
            if (!"1".equals(state)) { // closing the account: it can no longer log in, its tokens end
                u.state = state;
                st.tokens.values().removeIf(u.id::equals);
            }
            return null;
        });
        s.route("GET user/app/my/findFriendList", r -> {
            State.User me = r.me();
            String q = r.str("searchName");
            List<State.User> found = new ArrayList<>();
            for (State.User u : st.users) if (me.id.equals(u.inviterId) && "1".equals(u.state) && u.nickname.contains(q)) found.add(u);
            found.sort((a, b) -> Long.compare(b.inviteTimeUtc == null ? 0 : b.inviteTimeUtc, a.inviteTimeUtc == null ? 0 : a.inviteTimeUtc));
            return StubServer.page(r, found, u -> {
                JsonObject o = brief(s, u);
                o.addProperty("inviteTime", State.format(u.inviteTimeUtc));
                return o;
            });
        });
        s.route("GET user/app/my/findIntegralList", r -> {
            State.User me = r.me();
            List<State.Integral> mine = new ArrayList<>();
            for (State.Integral i : st.integrals) if (i.userId.equals(me.id)) mine.add(0, i);
            return StubServer.page(r, mine, i -> {
                JsonObject o = new JsonObject();
                o.addProperty("title", i.title);
                o.addProperty("integral", i.integral);
                o.addProperty("createTime", State.format(i.createTimeUtc));
                return o;
            });
        });
    }

    private static String phone(Req r) {
        String p = r.need("account", "请输入手机号");
        if (!p.matches("1[3-9]\\d{9}")) throw new Refused("请输入正确的手机号");
        return p;
    }

    private static void useCode(State st, String account, String code) {
        String[] c = st.codes.get(account);
        if (c == null || !c[0].equals(code)) throw new Refused("验证码错误");
        st.codes.remove(account);
        if (st.now() > Long.parseLong(c[1])) throw new Refused("验证码已过期，请重新获取");
    }

    private static JsonObject login(StubServer s, State.User u, boolean created) {
        String token = UUID.randomUUID().toString().replace("-", "");
        s.state().tokens.put(token, u.id);
        JsonObject user = user(s, u);
        user.addProperty("token", token);
        JsonObject o = new JsonObject();
        o.add("user", user);
        o.addProperty("type", created ? "1" : "0");
        return o;
    }

    static JsonObject brief(StubServer s, State.User u) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("name", u.nickname);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headImg", s.fileUrl(u.headImg));
        o.addProperty("sex", u.sex);
        return o;
    }

    static JsonObject user(StubServer s, State.User u) {
        JsonObject o = brief(s, u);
        o.addProperty("account", u.account);
        o.addProperty("verifiedState", u.verifiedState);
        o.addProperty("fullname", u.fullname);
        o.addProperty("idcard", u.idcard);
        int points = 0;
        for (State.Integral i : s.state().integrals) if (i.userId.equals(u.id)) points += i.integral;
        o.addProperty("integral", points);
        return o;
    }

    /** Resident ID (GB 11643): 17 digits, a real birth date, then the check character. */
    static boolean idCardValid(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        try {
            java.time.LocalDate birth = java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            if (birth.getYear() < 1900 || birth.isAfter(java.time.LocalDate.now())) return false;
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
