/*
 * Stand-in replacement for the app's server, which can't be had. It answers every BelriDorApi path
 * that the app calls and the update check app/checkVersion from its own state in memory, seeded
 * from stubs/stubserver/seed.json. Start: java -cp <classes>:<gson jar> stubserver.BelriDorServer [port]
 */
package stubserver;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * 服务器替身：用 JDK 的 HttpServer 在 127.0.0.1 上应答 App 的全部接口。
 * 应答一律 HTTP 200，{"ret":..,"msg":..,"data":..}；ret 1 成功，1000 未登录，
 * 0 关注/喜欢状态本已如此，2 其他错误。会话由登录时下发的 cookie BELRISESSID 识别。
 */
public class BelriDorServer implements HttpHandler {
    private static final String SEED = "stubs/stubserver/seed.json";
    private static final String IMAGES = "stubs/stubserver/img";
    private static final String REGIONS = "src/main/res/raw/regions.txt";
    private static final String COOKIE = "BELRISESSID";
    private static final int PAGE_SIZE = 10;
    /** 需要登录的接口 */
    private static final Set<String> AUTH = Set.of("member/getUserInfo", "member/upUserInfo", "member/upUserSex",
            "member/upUserHeadPic", "member/bindUserPhone", "member/upUserPwd", "address/getAddrData",
            "address/addUserAddr", "address/upUserAddr", "address/delUserAddr", "address/setDefaultAddr",
            "designer/setAttentDesigner", "designer/setAttentGoods", "designer/getAttentDesigner",
            "designer/payDesignOrder", "comment/setComment");
    private static final Gson GSON = new GsonBuilder().serializeNulls()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
    private static BelriDorServer running;

    static class User {
        int id, sex, isSeller, cid;
        String username, phone, pwd, headPic, email = "", coverImg, occupation, oneIntroduce, introduce, openid;
    }

    static class Work {
        int id, type, designerId, supportNum, collectDays, surplusDay;
        String title, introduce, mainImg;
        double totalMoney, supportMoney;
        long createTime;
    }

    static class Tier {
        int id, gid, supportNum, totalNum, postage, supportDays;
        String supportTitle, supportIntroduce;
        List<String> supportImg;
        double totalMoney;
    }

    static class Comment {
        int id, gid, uid, parentId;
        String contents;
        long createTime;
    }

    static class Support {
        int tierId, uid, aid, status;
        String orderNo, prepayId, paySign, remark;
        long createTime;
    }

    static class Address {
        int id, uid, areaId, postCode, isDefault;
        String username, phone, area, address;
    }

    static class Version {
        int versionCode;
        String versionName, url, content;
    }

    static class Category {
        int id;
        String name;
    }

    static class Seed {
        Version version;
        List<String> hotWords;
        List<Category> categories;
        List<User> users;
        List<Work> works;
        List<Tier> tiers;
        List<Comment> comments;
        List<int[]> likes, follows;
    }

    /** 应答信封 */
    static class Ret {
        int ret;
        String msg;
        Object data;

        Ret(int ret, String msg, Object data) {
            this.ret = ret;
            this.msg = msg;
            this.data = data;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final Seed seed;
    private final Map<Integer, User> users = new LinkedHashMap<>();
    /** 地区：region_code -> {parent_key, region_name} */
    private final Map<Integer, String[]> regions = new HashMap<>();
    private final List<Support> supports = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<String[]> feedback = new ArrayList<>();
    private final Map<String, Integer> sessions = new HashMap<>();
    /** 验证码：phone + ":" + source -> code */
    private final Map<String, Integer> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int nextId = 10000;
    /** 本次请求的地址前缀 http://host/，用于拼接图片等地址 */
    private String base;

    private BelriDorServer(Seed seed) {
        this.seed = seed;
    }

    /**
     * 启动替身服务（同一类加载器内只启动一次）；端口已被先前的启动占用时视为已在运行。
     */
    public static synchronized BelriDorServer start(int port) {
        if (running != null) {
            return running;
        }
        try {
            HttpServer http;
            try {
                http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (BindException e) {
                running = new BelriDorServer(null);
                return running;
            }
            Seed seed = GSON.fromJson(Files.readString(Path.of(SEED)), Seed.class);
            BelriDorServer server = new BelriDorServer(seed);
            server.load();
            http.createContext("/", server);
            http.start();
            running = server;
            return running;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        start(port);
        System.out.println("BelriDorServer (stand-in) listening on http://127.0.0.1:" + port + "/");
    }

    private void load() throws IOException {
        long now = now();
        for (User u : seed.users) {
            u.pwd = md5(u.pwd);
            users.put(u.id, u);
        }
        for (Work w : seed.works) {
            w.createTime = now - (w.collectDays - w.surplusDay) * 86400L;
        }
        for (Comment c : seed.comments) {
            c.createTime = c.createTime <= 0 ? now + c.createTime : c.createTime;
        }
        for (String line : Files.readAllLines(Path.of(REGIONS), StandardCharsets.UTF_8)) {
            String[] fields = line.trim().split(",", 3);
            if (fields.length == 3) {
                regions.put(Integer.valueOf(fields[0]), new String[]{fields[1], fields[2]});
            }
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        if (path.startsWith("/img/")) {
            image(ex, path.substring(5));
            return;
        }
        String[] seg = path.split("/");
        String route = seg.length >= 2 ? seg[seg.length - 2] + "/" + seg[seg.length - 1] : path;
        String sid = cookie(ex);
        Integer uid = sid == null ? null : sessions.get(sid);
        Ret ret;
        try {
            Map<String, String> p = params(ex);
            ret = AUTH.contains(route) && uid == null ? new Ret(1000, "请先登录", null) : route(route, p, uid, sid, ex);
        } catch (RuntimeException e) {
            System.err.println(route + ": " + e);
            ret = fail("参数错误");
        }
        byte[] body = GSON.toJson(ret).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private Ret route(String route, Map<String, String> p, Integer uid, String sid, HttpExchange ex) {
        User me = uid == null ? null : users.get(uid);
        switch (route) {
            case "app/checkVersion":
                return ok(map("version_code", seed.version.versionCode, "version_name", seed.version.versionName,
                        "url", url(seed.version.url), "content", seed.version.content));

            // ---- user ----
            case "user/login": {
                String name = p.get("username");
                User u = first(users.values(), x -> name != null && (name.equals(x.phone) || name.equals(x.username)));
                if (u == null || u.pwd == null || !u.pwd.equalsIgnoreCase(p.get("pwd"))) {
                    return fail("用户名或密码错误");
                }
                return login(ex, u);
            }
            case "user/auhtLogin": {
                if (empty(p.get("openid"))) {
                    return fail("授权失败");
                }
                String key = p.get("type") + ":" + p.get("openid");
                User u = first(users.values(), x -> key.equals(x.openid));
                if (u == null) {
                    u = newUser(null, nick(p.get("auth_data")));
                    u.openid = key;
                }
                return login(ex, u);
            }
            case "user/logout":
                if (sid != null) {
                    sessions.remove(sid);
                }
                ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=deleted; Path=/; Max-Age=0");
                return ok(null);
            case "user/sendCode": {
                String phone = p.get("phone");
                if (empty(phone)) {
                    return fail("请输入手机号");
                }
                int len = 4 + random.nextInt(3), low = (int) Math.pow(10, len - 1);
                int code = low + random.nextInt(9 * low);
                codes.put(phone + ":" + num(p, "source", 0), code);
                System.out.println("[SMS to " + phone + "] 验证码 " + code + " (source " + num(p, "source", 0) + ")");
                return ok(null);
            }
            case "user/verifyCode":
                return checkCode(p.get("phone"), num(p, "type", 2), num(p, "code")) ? ok(null) : fail("验证码错误");
            case "user/register": {
                String phone = p.get("phone");
                if (!checkCode(phone, 1, num(p, "code"))) {
                    return fail("验证码错误");
                }
                if (byPhone(phone) != null) {
                    return fail("该手机号已注册");
                }
                newUser(phone, phone).pwd = p.get("pwd");
                codes.remove(phone + ":1");
                return ok(null);
            }
            case "user/findPwd": {
                String phone = p.get("phone");
                if (!checkCode(phone, 2, num(p, "code"))) {
                    return fail("验证码错误");
                }
                User u = byPhone(phone);
                if (u == null) {
                    return fail("该手机号未注册");
                }
                u.pwd = p.get("pwd");
                codes.remove(phone + ":2");
                return ok(null);
            }
            case "user/survey":
                feedback.add(new String[]{String.valueOf(uid), p.get("link"), p.get("suggest")});
                System.out.println("[feedback] " + p.get("link") + ": " + p.get("suggest"));
                return ok(null);

            // ---- member ----
            case "member/getUserInfo":
                return ok(map("id", me.id, "username", me.username, "head_pic", url(me.headPic), "email", me.email,
                        "phone", me.phone == null ? "" : me.phone, "score", 0, "sex", me.sex, "money", 0.0, "birth", 0,
                        "is_up", 0, "star", 0, "is_seller", me.isSeller));
            case "member/upUserInfo":
                if (empty(p.get("username"))) {
                    return fail("请输入昵称");
                }
                me.username = p.get("username");
                return ok(null);
            case "member/upUserSex":
                me.sex = num(p, "sex");
                return ok(null);
            case "member/upUserHeadPic": {
                if (empty(p.get("head_pic"))) {
                    return fail("请选择头像");
                }
                String name = "head_" + me.id + "_" + (nextId++) + ".jpg";
                uploads.put(name, Base64.getMimeDecoder().decode(p.get("head_pic")));
                me.headPic = "img/" + name;
                return ok(map("head_pic", url(me.headPic)));
            }
            case "member/bindUserPhone": {
                String phone = p.get("phone");
                if (!checkCode(phone, 4, num(p, "phone_code"))) {
                    return fail("验证码错误");
                }
                User other = byPhone(phone);
                if (other != null && other != me) {
                    return fail("该手机号已被绑定");
                }
                me.phone = phone;
                codes.remove(phone + ":4");
                return ok(null);
            }
            case "member/upUserPwd":
                if (me.pwd == null || !me.pwd.equalsIgnoreCase(p.get("old_pwd"))) {
                    return fail("原密码错误");
                }
                me.pwd = p.get("pwd");
                return ok(null);

            // ---- address ----
            case "address/getAddrData": {
                int aid = num(p, "aid", 0);
                return ok(filter(addresses, a -> a.uid == uid && (aid == 0 || a.id == aid)).stream()
                        .map(this::address).collect(Collectors.toList()));
            }
            case "address/addUserAddr": {
                Address a = new Address();
                a.id = nextId++;
                a.uid = uid;
                fillAddress(a, p);
                addresses.add(a);
                if (num(p, "is_default", 0) == 1 || filter(addresses, x -> x.uid == uid).size() == 1) {
                    setDefault(a);
                }
                return ok(null);
            }
            case "address/upUserAddr": {
                Address a = myAddress(uid, p);
                if (a == null) {
                    return fail("地址不存在");
                }
                fillAddress(a, p);
                if (num(p, "is_default", 0) == 1) {
                    setDefault(a);
                }
                return ok(null);
            }
            case "address/delUserAddr": {
                Address a = myAddress(uid, p);
                if (a == null) {
                    return fail("地址不存在");
                }
                addresses.remove(a);
                List<Address> rest = filter(addresses, x -> x.uid == uid);
                if (a.isDefault == 1 && !rest.isEmpty()) {
                    setDefault(rest.get(0));
                }
                return ok(null);
            }
            case "address/setDefaultAddr": {
                Address a = myAddress(uid, p);
                if (a == null) {
                    return fail("地址不存在");
                }
                setDefault(a);
                return ok(null);
            }

            // ---- designer ----
            case "designer/getDesignerCidInfo":
                return ok(seed.categories);
            case "designer/getDesignHotWord":
                return ok(seed.hotWords);
            case "designer/getDesignerList": {
                int cid = num(p, "cid", 0);
                return ok(page(filter(users.values(), u -> u.isSeller == 2 && (cid == 0 || u.cid == cid)).stream()
                        .map(u -> designer(u, uid)).collect(Collectors.toList()), p));
            }
            case "designer/getDesignerItem": {
                User d = users.get(num(p, "designer_id", 0));
                return d == null || d.isSeller != 2 ? fail("设计师不存在") : ok(designer(d, uid));
            }
            case "designer/getDesignGoods": {
                int did = num(p, "designer_id", 0), cid = num(p, "cid", 0);
                String keyword = p.get("keyword");
                return ok(page(filter(seed.works, w -> (did == 0 || w.designerId == did)
                        && (cid == 0 || users.get(w.designerId).cid == cid)
                        && (empty(keyword) || w.title.contains(keyword))).stream()
                        .map(w -> work(w, uid)).collect(Collectors.toList()), p));
            }
            case "designer/setAttentGoods": {
                int gid = num(p, "gid", 0);
                if (work(gid) == null) {
                    return fail("作品不存在");
                }
                return toggle(seed.likes, uid, gid, num(p, "type", 1), "喜欢");
            }
            case "designer/setAttentDesigner": {
                int did = num(p, "designer_id", 0);
                User d = users.get(did);
                if (d == null || d.isSeller != 2) {
                    return fail("设计师不存在");
                }
                return toggle(seed.follows, uid, did, num(p, "type", 1), "关注");
            }
            case "designer/getAttentGoods": {
                Integer who = num(p, "uid");
                if (who == null && uid == null) {
                    return new Ret(1000, "请先登录", null);
                }
                int target = who == null ? uid : who;
                List<int[]> mine = filter(seed.likes, l -> l[0] == target);
                Collections.reverse(mine);
                return ok(page(mine.stream().map(l -> work(work(l[1]), uid)).collect(Collectors.toList()), p));
            }
            case "designer/getAttentDesigner": {
                List<int[]> mine = filter(seed.follows, f -> f[0] == uid);
                Collections.reverse(mine);
                return ok(page(mine.stream().map(f -> fans(users.get(f[1]))).collect(Collectors.toList()), p));
            }
            case "designer/getDesignerFans": {
                int did = num(p, "designer_id", 0);
                List<int[]> followers = filter(seed.follows, f -> f[1] == did);
                Collections.reverse(followers);
                return ok(page(followers.stream().map(f -> fans(users.get(f[0]))).collect(Collectors.toList()), p));
            }
            case "designer/getDesignerValNum": {
                Integer who = num(p, "uid");
                if (who == null && uid == null) {
                    return new Ret(1000, "请先登录", null);
                }
                int target = who == null ? uid : who;
                return ok(map("goods_num", filter(seed.likes, l -> l[0] == target).size(),
                        "support_num", filter(supports, s -> s.uid == target).size(),
                        "designer_num", filter(seed.follows, f -> f[0] == target).size()));
            }
            case "designer/getDesignSupport": {
                int gid = num(p, "gid", 0);
                return ok(filter(seed.tiers, t -> t.gid == gid).stream().map(t -> map("id", t.id, "gid", t.gid,
                        "support_title", t.supportTitle, "support_introduce", t.supportIntroduce,
                        "support_img", t.supportImg.stream().map(this::url).collect(Collectors.toList()),
                        "support_money", t.totalMoney, "total_money", t.totalMoney, "support_num", t.supportNum,
                        "total_num", t.totalNum, "postage", t.postage, "support_days", t.supportDays,
                        "support_content", "", "support_remark", "")).collect(Collectors.toList()));
            }
            case "designer/payDesignOrder": {
                String no = p.get("order_no");
                if (!empty(no)) {
                    Support s = first(supports, x -> x.uid == uid && no.equals(x.orderNo));
                    return s == null ? fail("订单不存在") : ok(order(s));
                }
                int tid = num(p, "works_id", 0), aid = num(p, "aid", 0);
                if (first(seed.tiers, t -> t.id == tid) == null) {
                    return fail("回报档位不存在");
                }
                if (first(addresses, a -> a.uid == uid && a.id == aid) == null) {
                    return fail("请选择收货地址");
                }
                Support s = new Support();
                s.tierId = tid;
                s.uid = uid;
                s.aid = aid;
                s.remark = p.get("remark");
                s.createTime = now();
                s.orderNo = new SimpleDateFormat("yyyyMMdd").format(new Date()) + String.format("%06d", nextId++);
                s.prepayId = "wx" + md5(s.orderNo + random.nextLong()).substring(0, 24);
                s.paySign = md5(s.prepayId + s.orderNo).toUpperCase();
                supports.add(s);
                return ok(order(s));
            }
            case "designer/getUserSupportDdesigner": {
                int member = num(p, "uid", 0);
                if (member == 0 && uid == null) {
                    return new Ret(1000, "请先登录", null);
                }
                int target = member == 0 ? uid : member;
                List<Support> list = filter(supports, s -> s.uid == target);
                Collections.reverse(list);
                return ok(page(list.stream().map(this::record).collect(Collectors.toList()), p));
            }

            // ---- comment ----
            case "comment/getCommentList": {
                int gid = num(p, "gid", 0), cid = num(p, "comment_id", 0);
                List<Comment> list = filter(seed.comments, c -> c.gid == gid && c.parentId == cid);
                if (cid == 0) {
                    Collections.reverse(list);
                }
                return ok(page(list.stream().map(this::topic).collect(Collectors.toList()), p));
            }
            case "comment/setComment": {
                int gid = num(p, "gid", 0), cid = num(p, "comment_id", 0);
                if (empty(p.get("contents"))) {
                    return fail("请输入留言内容");
                }
                if (work(gid) == null || cid != 0 && first(seed.comments, c -> c.id == cid) == null) {
                    return fail("留言对象不存在");
                }
                Comment c = new Comment();
                c.id = nextId++;
                c.gid = gid;
                c.uid = uid;
                c.parentId = cid;
                c.contents = p.get("contents");
                c.createTime = now();
                seed.comments.add(c);
                return ok(null);
            }
            default:
                return fail("接口不存在: " + route);
        }
    }

    // ---- 状态操作 ----

    private Ret login(HttpExchange ex, User u) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        String sid = HexFormat.of().formatHex(bytes);
        sessions.put(sid, u.id);
        ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + sid + "; Path=/");
        return ok(map("uid", u.id, "username", u.username, "head_pic", url(u.headPic)));
    }

    private User newUser(String phone, String name) {
        User u = new User();
        u.id = nextId++;
        u.phone = phone;
        u.username = name == null ? "用户" + u.id : name;
        u.headPic = "";
        users.put(u.id, u);
        return u;
    }

    /** 第三方资料里的昵称 */
    private static String nick(String authData) {
        try {
            JsonObject profile = JsonParser.parseString(authData).getAsJsonObject();
            for (String key : new String[]{"screen_name", "nickname", "name"}) {
                if (profile.has(key)) {
                    return profile.get(key).getAsString();
                }
            }
        } catch (RuntimeException ignored) {
        }
        return null;
    }

    private User byPhone(String phone) {
        return phone == null ? null : first(users.values(), u -> phone.equals(u.phone));
    }

    private boolean checkCode(String phone, int source, Integer code) {
        Integer sent = codes.get(phone + ":" + source);
        return sent != null && sent.equals(code);
    }

    /** 关注/喜欢：type 1 加，0 取消；状态本已如此时 ret 0 */
    private Ret toggle(List<int[]> pairs, int uid, int target, int type, String what) {
        int[] have = first(pairs, x -> x[0] == uid && x[1] == target);
        if (type == 1 ? have != null : have == null) {
            return new Ret(0, type == 1 ? "已" + what : "未" + what, null);
        }
        if (type == 1) {
            pairs.add(new int[]{uid, target});
        } else {
            pairs.remove(have);
        }
        return new Ret(1, (type == 1 ? "" : "取消") + what + "成功", null);
    }

    private Address myAddress(int uid, Map<String, String> p) {
        int aid = num(p, "aid", 0);
        return first(addresses, a -> a.uid == uid && a.id == aid);
    }

    private void fillAddress(Address a, Map<String, String> p) {
        a.username = p.getOrDefault("username", a.username);
        a.phone = p.getOrDefault("phone", a.phone);
        a.address = p.getOrDefault("address", a.address);
        a.postCode = num(p, "post_code", a.postCode);
        Integer areaId = num(p, "area_id");
        if (areaId != null || a.area == null) {
            a.areaId = areaId == null ? 0 : areaId;
            a.area = area(a.areaId);
        }
    }

    /** 省+市+区名称直接相连 */
    private String area(int code) {
        StringBuilder names = new StringBuilder();
        for (String[] region = regions.get(code); region != null; region = regions.get(Integer.valueOf(region[0]))) {
            names.insert(0, region[1]);
        }
        return names.toString();
    }

    private void setDefault(Address a) {
        for (Address x : addresses) {
            if (x.uid == a.uid) {
                x.isDefault = x == a ? 1 : 0;
            }
        }
    }

    private Work work(int id) {
        return first(seed.works, w -> w.id == id);
    }

    // ---- 输出 ----

    private Map<String, Object> designer(User d, Integer viewer) {
        int fans = filter(seed.follows, f -> f[1] == d.id).size();
        return map("id", d.id, "uid", d.id, "username", d.username, "head_pic", url(d.headPic),
                "cover_img", url(d.coverImg), "occupation", d.occupation, "one_introduce", d.oneIntroduce,
                "introduce", d.introduce, "goods_num", filter(seed.works, w -> w.designerId == d.id).size(),
                "fans_num", fans, "fans", fans,
                "is_attent", viewer != null && first(seed.follows, f -> f[0] == viewer && f[1] == d.id) != null ? 1 : 0);
    }

    private Map<String, Object> work(Work w, Integer viewer) {
        User d = users.get(w.designerId);
        return map("id", w.id, "type", w.type, "title", w.title, "introduce", w.introduce, "main_img", url(w.mainImg),
                "designer_id", w.designerId, "username", d.username, "head_pic", url(d.headPic),
                "is_attent", viewer != null && first(seed.likes, l -> l[0] == viewer && l[1] == w.id) != null ? 1 : 0,
                "total_money", w.totalMoney, "support_money", w.supportMoney, "support_num", w.supportNum,
                "surplus_day", w.collectDays - (int) ((now() - w.createTime) / 86400), "collect_days", w.collectDays,
                "create_time", w.createTime);
    }

    private Map<String, Object> fans(User u) {
        return map("uid", u.id, "username", u.username, "head_pic", url(u.headPic), "is_seller", u.isSeller,
                "designer_id", u.isSeller == 2 ? u.id : 0);
    }

    private Map<String, Object> topic(Comment c) {
        User u = users.get(c.uid);
        List<Comment> replies = filter(seed.comments, r -> r.parentId == c.id);
        return map("id", c.id, "gid", c.gid, "uid", c.uid, "username", u.username, "head_pic", url(u.headPic),
                "contents", c.contents, "create_time", c.createTime, "parent_id", c.parentId, "count", replies.size(),
                "child_comment", c.parentId == 0 ? replies.stream().map(this::topic).collect(Collectors.toList()) : List.of());
    }

    private Map<String, Object> order(Support s) {
        return map("order_no", s.orderNo, "prepay_id", s.prepayId, "pay_sign", s.paySign);
    }

    private Map<String, Object> record(Support s) {
        Tier t = first(seed.tiers, x -> x.id == s.tierId);
        Work w = work(t.gid);
        User d = users.get(w.designerId);
        return map("id", t.id, "support_id", t.id, "username", d.username, "head_pic", url(d.headPic),
                "main_img", url(w.mainImg), "status", s.status, "express", "", "express_no", "",
                "create_time", w.createTime, "collect_days", w.collectDays, "support_num", w.supportNum,
                "support_title", t.supportTitle, "support_introduce", t.supportIntroduce,
                "total_money", w.totalMoney, "support_money", w.supportMoney, "money", t.totalMoney,
                "order_no", s.orderNo, "support_days", t.supportDays);
    }

    private Map<String, Object> address(Address a) {
        return map("id", a.id, "username", a.username, "phone", a.phone, "area_id", a.areaId, "area", a.area,
                "address", a.address, "post_code", a.postCode, "is_default", a.isDefault);
    }

    /** 图片：上传的头像原样返回，种子数据的图片取自 stubs/stubserver/img/，其余名称没有 */
    private void image(HttpExchange ex, String name) throws IOException {
        byte[] body = uploads.get(name);
        Path file = Path.of(IMAGES, name);
        if (body == null && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        }
        if (body == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("Content-Type", name.endsWith(".png") ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- 工具 ----

    private static Ret ok(Object data) {
        return new Ret(1, "", data);
    }

    private static Ret fail(String msg) {
        return new Ret(2, msg, null);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static <T> List<T> filter(Iterable<T> items, Predicate<T> test) {
        List<T> out = new ArrayList<>();
        for (T t : items) {
            if (test.test(t)) {
                out.add(t);
            }
        }
        return out;
    }

    private static <T> T first(Iterable<T> items, Predicate<T> test) {
        List<T> all = filter(items, test);
        return all.isEmpty() ? null : all.get(0);
    }

    /** page 从 1 开始，每页 10 条，越界为空数组 */
    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int from = (Math.max(num(p, "page", 1), 1) - 1) * PAGE_SIZE;
        return from >= list.size() ? List.of() : list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static Integer num(Map<String, String> p, String key) {
        String v = p.get(key);
        return empty(v) ? null : Integer.valueOf(v.trim());
    }

    private static int num(Map<String, String> p, String key, int def) {
        Integer v = num(p, key);
        return v == null ? def : v;
    }

    private String url(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base + path;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String md5(String text) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String cookie(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE)) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    /** 查询串与 urlencoded 表单参数（UTF-8），可无请求体 */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            if (!part.isEmpty()) {
                String[] kv = part.split("=", 2);
                p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return p;
    }
}
