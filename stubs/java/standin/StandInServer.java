/*
 * Stand-in for the app's backend, which can't be had here: the servers behind ApiClient's endpoint
 * (api.ApiService's actions) and behind the fixed http://…example URLs that OkHttpEngine and the
 * screens fetch, pictures included. The app reaches it through the JVM's proxy setting
 * (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT), so no host or URL of the app changes.
 * It keeps records of each kind (bean name) in memory, seeded from stubs/seed.json.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import retrofit.http.Field;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

public class StandInServer {

    /**
     * The actions that are not a plain list (GET), detail (GET with an id and no page) or save
     * (POST), and the URLs that ApiService does not name: act (or file name) = how[:kind[:key]].
     * A detail's key is the parameter that holds the id; a save's key is the field under which the
     * sent id (naming another record) is stored, each post adding a record; a list's key ranks it,
     * highest first, leaving out records without it. A kind "param=K0|K1|…" is the one at the
     * index of the value sent as param: an act that screens of several kinds share.
     */
    private static final String[] TABLE = {
            "login=login", "loginopenid=openid", "qq_a_l=openid", "login_onclick=onclick",
            "register=register", "register2=register", "findpwd=setpw", "find-pw=setpw",
            "registeropenid=register",
            "change-pw=changepw", "change-paypw=paypw", "getuser=user", "mybank=user", "user_balance=list",
            "postbankcode=userupdate", "postbankcode2=save:Card", "cardlist=list:Card", "mdview=detail:Mendian:mendianid",
            "setcang=toggle", "addressdel=delete", "zujidel=delete:Zuji", "shoucangdel=delete",
            "delorder=delete:Orders", "pinglundel=delete:Pinglun", "delxiangmu=delete:Xiangmu",
            "sjxiangmu=save:Xiangmu", "modxiangmu=save:Xiangmu", "wjmdorder=save:flag=|Orders||TcOrders", "jieorder=save:Orders",
            "cheliangadd=save:Cheliang", "ordersxmadd=save:Ordersxm", "Tcadd=save:TcOrders",
            "setsousuo=save:Sousuo", "addorder_jiayou=save", "settoupiao=save:settoupiao:tid", "setggscore=save:setggscore",
            "setbaoming=save:Baoming",
            // the user's votes; the contestants ranked by their votes; agents; insurance orders or reviews by ztype
            "toupiaolist=list:settoupiao", "listhotpaihang=list:Product:hotpiao", "listhotteacher=list:Product:hotpiao",
            "getZhongjie=list:Zhongjie", "orderspinglunlist2=list:ztype=|Ordersche|OrdersPinglun",
            // a loan row's own entries, by the row's id as cid
            "putonglist=list:Putong",
            // the follows of the user, a tab each by flag (16 mall, 17 general, 3 life services)
            "listproductmdcang=list:Guanzhu",
            "postkefu=save:OrdersPinglun", "nichengadd=nicheng",
            // the house screens' category tiles, whose ids choose the screen a tile opens
            "fangchanlist=list:fangchanlist",
            // the house after-sales services, read in the Car bean but no cars
            "Shouhou=list:Shouhou",
            // cars, insurance and fuel: category, price and filter lists, a station's fuels, insurance orders
            "listcarfenlei=list:Carfenlei", "listcarfenlei2=list:Carfenlei2", "listcarfenlei3=list:Carfenlei3",
            "getJiage=list:Jiage", "cxlb_list=list:Cxlb", "viewjiayou=detail:Jiayou", "jiayouorder=list:Jiayouorder",
            "orderscheadd=save:Ordersche", "orderscheview=detail:Ordersche",
            // money would move: payment, top-up, withdrawal, transfer, refund
            "buy_courses=unpaid", "postchongzhi=unpaid", "tixianadd=unpaid", "tixianadd2=unpaid",
            "tixianadd3=unpaid", "yongjintx=unpaid", "zhuanqianbao=unpaid", "yuer=unpaid", "yuezhifu=unpaid",
            "yuerscore=unpaid", "getpay=unpaid", "getpay2=unpaid", "getpay3=unpaid", "setdashang=unpaid",
            "postduihuan=unpaid", "jinbiduihuan=unpaid", "tuiorder=unpaid", "tuituan=unpaid",
            "mybank2=unpaid", "mybank3=unpaid",
            // fetched by the screens and OkHttpEngine outside ApiService
            "listproductfenlei2=list:Leibie_i", "fang.php=list:Leibie_i", "flclass=list:fenlei_c",
            "flclass2=list:fenlei_c", "viewproductdetail=page:Product", "viewshopdetail=page:Product",
            "uphead2=upload",
            // searches, history, life services (tiles, banners), videos, events and scores keep records of their own
            "sousuolist=list:Sousuo", "listzuji=list:Zuji", "listshenghuo=list:Shenghuo",
            "viewshenghuo=detail:Shenghuo", "shenghuopic=list:Shenghuopic", "listlifeproducthot2=list:Shenghuohot",
            "listshenghuofenlei=list:Shenghuofenlei", "lifebanner=list:Shenghuobanner", "getshipin=list:Shipin",
            "huodonglist=list:Huodong", "getmyscore=detail:Myscore:uid",
            // the grocery menu: its categories and products
            "ingclass_cxg=list:Singfenlei", "NewProductlist88=list:Singproduct"};
    /**
     * Fields that a saved record takes from its post under the names its screens read:
     * kind.field=parameter, =Kind.field@parameter (a field of the record whose id the parameter
     * holds), or =number (the value a new record starts with).
     */
    private static final String[] DERIVED = {
            "Address.address1=address", "TcOrders.allprice=zprice", "TcOrders.mdname=Mendian.title@mid",
            "TcOrders.mdpic=Mendian.pic@mid", "TcOrders.tatitle=Taocan.name@Tid", "TcOrders.tapic=Taocan.pic@Tid",
            "TcOrders.flag=1", "Ordersche.pname=Chexian.title@chexianid", "Ordersche.picpath=Chexian.pic@chexianid",
            "Ordersche.comment=xianzhong", "Ordersche.flag=1", "settoupiao.title=Product.title@tid",
            "settoupiao.bianhao=Product.bianhao@tid", "settoupiao.pic=Product.pic@tid", "settoupiao.flag=1"};
    /** Actions whose token must be MD5Utils.yang_encode of the uid (or pid) sent with it. */
    private static final Set<String> SIGNED = new HashSet<>(Arrays.asList(
            "login", "change-pw", "mybank", "mybank2", "mybank3", "tixianadd", "tixianadd2"));
    /** Parameters that page, sign or locate, never filter. */
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList("act", "action", "pageIndex",
            "PageSize", "pagesize", "page", "banben", "token", "ttken", "latitude", "lontitude", "px"));
    private static final Set<String> KEYWORDS = new HashSet<>(Arrays.asList("k", "K", "key", "keyword"));
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static final Map<String, String> SPECIAL = new HashMap<>();
    private static final Map<String, List<Action>> ACTIONS = new HashMap<>();
    /**
     * Every record lives only in this map, so saves, deletes and registrations last only until the
     * JVM ends, unlike a backend that keeps its data. A start after stop reseeds from the seed
     * file and drops them.
     */
    private static final Map<String, List<JsonObject>> RECORDS = new LinkedHashMap<>();
    private static HttpServer server;
    private static ExecutorService executor;
    private static byte[] png;
    private static int uploads;

    private static final class Action {
        String http;
        String name;
        String bean;
        Set<String> params = new HashSet<>();
    }

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on 127.0.0.1:" + port
                + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + port);
    }

    /** Starts on 127.0.0.1 (port 0 = a free port), seeded afresh; returns the bound port. */
    public static synchronized int start(int port) throws Exception {
        if (server == null) {
            readActions();
            seed();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", StandInServer::serve);
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stand-in");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(executor);
            server.start();
        }
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** The stored records of a kind, as they stand now. */
    public static List<JsonObject> records(String kind) {
        synchronized (RECORDS) {
            return new ArrayList<>(RECORDS.getOrDefault(kind, new ArrayList<>()));
        }
    }

    private static void readActions() throws Exception {
        for (String entry : TABLE) {
            SPECIAL.put(entry.substring(0, entry.indexOf('=')), entry.substring(entry.indexOf('=') + 1));
        }
        ACTIONS.clear();
        // in name order: the JVM returns methods in no fixed order, and ties between methods that
        // share an action go to the first read
        Method[] methods = Class.forName("com.wy.guandong.api.ApiService").getMethods();
        Arrays.sort(methods, Comparator.comparing(Method::getName).thenComparing(Method::toString));
        for (Method m : methods) {
            GET get = m.getAnnotation(GET.class);
            POST post = m.getAnnotation(POST.class);
            if (get == null && post == null) {
                continue;
            }
            Action a = new Action();
            a.http = get != null ? "GET" : "POST";
            String[] url = (get != null ? get.value() : post.value()).split("\\?", 2);
            Map<String, String> fixed = parse(url.length > 1 ? url[1] : null);
            a.name = fixed.getOrDefault("act", fixed.getOrDefault("action", ""));
            for (Annotation[] annotations : m.getParameterAnnotations()) {
                for (Annotation an : annotations) {
                    if (an instanceof Query) {
                        a.params.add(((Query) an).value());
                    } else if (an instanceof Field) {
                        a.params.add(((Field) an).value());
                    }
                }
            }
            // ApiResponse<T>, or Callback<ApiResponse<T>> as the last parameter of a void method
            Type reply = m.getReturnType() == void.class
                    ? typeArgument(m.getGenericParameterTypes()[m.getParameterCount() - 1]) : m.getGenericReturnType();
            a.bean = ((Class<?>) typeArgument(reply)).getSimpleName();
            ACTIONS.computeIfAbsent(url[0] + "?" + a.name, k -> new ArrayList<>()).add(a);
            ACTIONS.computeIfAbsent("?" + a.name, k -> new ArrayList<>()).add(a);
        }
    }

    private static Type typeArgument(Type type) {
        return ((ParameterizedType) type).getActualTypeArguments()[0];
    }

    private static void seed() throws IOException {
        String file = System.getProperty("standin.seed", "stubs/seed.json");
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)),
                StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (RECORDS) {
            RECORDS.clear();
            for (Map.Entry<String, JsonElement> kind : seed.entrySet()) {
                List<JsonObject> list = new ArrayList<>();
                for (JsonElement e : kind.getValue().getAsJsonArray()) {
                    list.add(e.getAsJsonObject());
                }
                RECORDS.put(kind.getKey(), list);
            }
        }
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath();
            Map<String, String> q = parse(uri.getRawQuery());
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/")) {
                q.putAll(multipart(new String(body, StandardCharsets.ISO_8859_1), type));
            } else if (body.length > 0) {
                q.putAll(parse(new String(body, StandardCharsets.UTF_8)));
            }
            String lower = path.toLowerCase();
            // Every upload folder path, and any path ending in an image extension, gets the same
            // grey 48-pixel PNG, whatever picture it names. The check comes before any act is
            // looked up, so such a path never reads or changes records.
            if (lower.contains("/uppic/") || lower.contains("/upfile/") || lower.contains("/upload/")
                    || lower.matches(".*\\.(png|jpe?g|gif|webp|bmp)$")) {
                send(ex, "image/png", placeholderPng());
                return;
            }
            String name = q.getOrDefault("act", q.getOrDefault("action", ""));
            String file = path.substring(path.lastIndexOf('/') + 1);
            String special = SPECIAL.get(name.isEmpty() ? file : name);
            List<Action> candidates = ACTIONS.get(path + "?" + name);
            if (candidates == null && !name.isEmpty()) {
                candidates = ACTIONS.get("?" + name);
            }
            // A path with neither an ApiService act nor a table entry gets status 200 and a small
            // HTML page that only shows the path, with none of the real page's content.
            if (candidates == null && special == null) {
                send(ex, "text/html; charset=utf-8", ("<html><body><p>" + path + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8));
                return;
            }
            Action action = candidates == null ? null : pick(candidates, ex.getRequestMethod(), q.keySet());
            Object reply;
            synchronized (RECORDS) {
                reply = answer(action, special, name, q);
            }
            if (reply instanceof String) {
                send(ex, "text/plain; charset=utf-8", ((String) reply).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, "application/json; charset=utf-8", GSON.toJson((JsonElement) reply)
                        .getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // Any exception while answering ends in status 500 with no body, for instance a save
            // whose id is not a whole number, which fails in Integer.parseInt.
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
            ex.close();
        }
    }

    /** Of the methods that share an action, the one of the request's method that declares most of the parameters sent. */
    private static Action pick(List<Action> candidates, String http, Set<String> sent) {
        Action best = null;
        int bestScore = Integer.MIN_VALUE;
        for (Action a : candidates) {
            int score = a.http.equals(http) ? 10000 : 0;
            for (String p : a.params) {
                score += sent.contains(p) ? 100 : -1;
            }
            if (score > bestScore) {
                best = a;
                bestScore = score;
            }
        }
        return best;
    }

    private static Object answer(Action a, String special, String name, Map<String, String> q) {
        String[] spec = special == null ? new String[0] : special.split(":");
        String how;
        if (spec.length > 0) {
            how = spec[0];
        } else if (a.http.equals("POST")) {
            how = a.bean.equals("User") ? "userupdate" : "save";
        } else {
            boolean paged = a.params.contains("pageIndex") || a.params.contains("p") || a.params.contains("page");
            how = a.params.contains("id") && !paged ? "detail" : "list";
        }
        String kind = spec.length > 1 ? spec[1] : a != null ? a.bean : name;
        if (kind.contains("=")) {
            String[] kinds = kind.substring(kind.indexOf('=') + 1).split("\\|", -1);
            kind = kinds[Math.max(0, Math.min(kinds.length - 1, number(q.get(kind.substring(0, kind.indexOf('='))))))];
        }
        if (kind.equals("Common") || kind.equals("Void") || (how.equals("save") && kind.equals("Product"))) {
            kind = name;
        }
        List<JsonObject> list = RECORDS.computeIfAbsent(kind, k -> new ArrayList<>());
        if (SIGNED.contains(name) && !md5(q.getOrDefault("uid", q.get("pid"))).equals(q.get("token"))) {
            return reply(false, "签名错误");
        }
        JsonObject user;
        switch (how) {
            case "list": {
                return list(kind, list, q, spec.length > 2 ? spec[2] : null);
            }
            case "detail": {
                String key = spec.length > 2 ? spec[2] : "id";
                JsonObject r = find(list, "id", q.get(key));
                return r == null ? reply(false, "记录不存在") : reply(true, "", r);
            }
            case "user": {
                user = find(users(), "id", q.get("uid"));
                return user == null ? reply(false, "用户不存在") : reply(true, "", user);
            }
            case "save": {
                if (name.equals("sjxiangmu")) {
                    // the list/unlist button sends the product's current flag, which is turned over
                    q.put("flag", number(q.get("flag")) == 1 ? "0" : "1");
                }
                if (spec.length > 2) {
                    q.put(spec[2], q.remove("id"));
                }
                String id = q.get("id");
                JsonObject r = isSet(id) ? find(list, "id", id) : null;
                if (r == null) {
                    r = new JsonObject();
                    r.addProperty("id", isSet(id) ? Integer.parseInt(id) : nextId(list));
                    list.add(r);
                    Date now = new Date();
                    put(r, "ordernum", "SO" + new SimpleDateFormat("yyyyMMddHHmmss").format(now) + text(r, "id"), kind, false);
                    put(r, "addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(now), kind, false);
                    if (kind.equals("Orders")) {
                        // a new order lists the products it was placed with (zids, znums) and waits for payment
                        JsonArray products = new JsonArray();
                        String[] ids = String.valueOf(q.get("zids")).split(",");
                        String[] nums = String.valueOf(q.get("znums")).split(",");
                        for (int i = 0; i < ids.length; i++) {
                            JsonObject product = find(RECORDS.getOrDefault("Product", new ArrayList<>()), "id", ids[i]);
                            if (product != null) {
                                product = product.deepCopy();
                                product.addProperty("num", Math.max(1, i < nums.length ? number(nums[i]) : 1));
                                products.add(product);
                            }
                        }
                        r.add("products", products);
                        r.addProperty("flag", 0);
                    }
                }
                merge(r, q, kind, "id");
                derive(r, kind, q);
                return reply(true, "提交成功", r);
            }
            case "userupdate": {
                user = find(users(), "id", q.get("uid"));
                if (user == null) {
                    return reply(false, "用户不存在");
                }
                merge(user, q, "User", "uid");
                return reply(true, "修改成功", user);
            }
            case "delete": {
                JsonObject r = find(list, "id", q.get("id"));
                return r != null && list.remove(r) ? reply(true, "删除成功", r) : reply(false, "记录不存在");
            }
            case "toggle": {
                for (JsonObject r : list) {
                    if (matches(r, q, false)) {
                        list.remove(r);
                        return reply(true, "取消收藏", r);
                    }
                }
                JsonObject r = new JsonObject();
                merge(r, q, kind, "");
                list.add(r);
                return reply(true, "收藏成功", r);
            }
            case "nicheng": {
                // the profile edits send one value as title; flag 1 is the name, 2 the payment password, 3 the sex
                user = find(users(), "id", q.get("uid"));
                int field = number(q.get("flag"));
                if (user == null || field < 1 || field > 3) {
                    return reply(false, "用户不存在");
                }
                put(user, new String[]{"", "name", "paypassword", "sex"}[field], q.get("title"), "User", true);
                return reply(true, "修改成功", user);
            }
            case "unpaid":
                return reply(false, "未支付");
            case "login": {
                user = find(users(), "ph", q.get("uid"));
                return user != null && String.valueOf(q.get("pw")).equals(text(user, "pw"))
                        ? reply(true, "登录成功", user) : reply(false, "账号或密码错误");
            }
            case "openid": {
                user = find(users(), "openid", q.getOrDefault("openid", q.get("uid")));
                return user != null ? reply(true, "登录成功", user) : reply(true, "未注册", new JsonObject());
            }
            case "onclick": {
                user = find(users(), "ph", q.get("account"));
                return user != null ? reply(true, "登录成功", user) : reply(false, "账号不存在");
            }
            case "register": {
                if (find(users(), "ph", q.get("phone")) != null) {
                    return reply(false, "手机号已存在");
                }
                user = new JsonObject();
                user.addProperty("id", nextId(users()));
                user.addProperty("ph", q.get("phone"));
                user.addProperty("pw", q.get("pwd"));
                merge(user, q, "User", "phone", "pwd");
                users().add(user);
                return reply(true, "注册成功", user);
            }
            case "setpw": {
                // findpwd sends the account and the new pw; find-pw sends the user id and npw
                user = q.containsKey("npw") ? find(users(), "id", q.get("uid")) : find(users(), "ph", q.get("uid"));
                if (user == null) {
                    return reply(false, "用户不存在");
                }
                user.addProperty("pw", q.getOrDefault("npw", q.get("pw")));
                JsonObject done = new JsonObject();
                done.addProperty("upid", text(user, "id"));
                return reply(true, "修改成功", done);
            }
            case "changepw":
            case "paypw": {
                user = find(users(), "id", q.get("pid"));
                if (user == null || (how.equals("changepw") && !String.valueOf(q.get("opw")).equals(text(user, "pw")))) {
                    return reply(false, "原密码错误");
                }
                user.addProperty(how.equals("changepw") ? "pw" : "paypassword", q.get("npw"));
                return reply(true, "修改成功");
            }
            // Every section of the page is the same product record, repeated four times. An
            // unknown id gives an empty data array.
            case "page": {
                // OkHttpEngine's product pages: {"data":[{"product":{…}}, …]}, one entry per section
                JsonObject r = find(list, "id", q.get("id"));
                JsonObject page = new JsonObject();
                JsonArray data = new JsonArray();
                for (int i = 0; r != null && i < 4; i++) {
                    JsonObject section = new JsonObject();
                    section.add("product", r);
                    data.add(section);
                }
                page.add("data", data);
                return page;
            }
            case "upload": {
                // the reply is the stored picture's file name
                String picture = "head" + q.get("uid") + "_" + (++uploads) + ".png";
                user = find(users(), "id", q.get("uid"));
                if (user != null) {
                    user.addProperty("pic", picture);
                }
                return picture;
            }
            default:
                throw new IllegalStateException(how);
        }
    }

    private static JsonObject list(String kind, List<JsonObject> list, Map<String, String> q, String rank) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : list) {
            if (matches(r, q, true) && (rank == null || r.has(rank))) {
                rows.add(r);
            }
        }
        if (rank != null) {
            rows.sort(Comparator.comparingDouble((JsonObject r) -> number(text(r, rank))).reversed());
        }
        // android_service pages by p and pagesize; the PHP actions by pageIndex and PageSize
        String pageParam = q.containsKey("pageIndex") ? q.get("pageIndex")
                : q.containsKey("page") ? q.get("page") : q.containsKey("pagesize") ? q.get("p") : null;
        String sizeParam = q.getOrDefault("PageSize", q.get("pagesize"));
        int page = Math.max(1, number(pageParam));
        int size = number(sizeParam) > 0 ? number(sizeParam) : Integer.MAX_VALUE;
        JsonObject reply = reply(true, "");
        JsonArray results = reply.getAsJsonArray("results");
        for (int i = (int) Math.min((long) (page - 1) * size, rows.size()); i < rows.size()
                && i < (long) page * size; i++) {
            results.add(rows.get(i));
        }
        reply.addProperty("count", rows.size());
        // a category list names its parent in ary: its id, then its name
        JsonObject parent = kind.equals("Leibie_i") ? find(list, "id", q.get("pid")) : null;
        if (parent != null) {
            JsonArray ary = new JsonArray();
            ary.add(q.get("pid"));
            ary.add(text(parent, "name"));
            reply.add("ary", ary);
        }
        // a list that names its filters in ary takes them from the seed's "ary" record of its act
        JsonObject filters = find(RECORDS.getOrDefault("ary", new ArrayList<>()), "act", q.get("act"));
        if (filters != null) {
            reply.add("ary", filters.get("ary"));
        }
        return reply;
    }

    /** A record matches when every sent parameter that names one of its fields holds its value. */
    private static boolean matches(JsonObject r, Map<String, String> q, boolean zeroIsAll) {
        boolean paged = q.containsKey("pagesize");
        for (Map.Entry<String, String> p : q.entrySet()) {
            String key = p.getKey();
            String value = p.getValue();
            if (NOT_FILTERS.contains(key) || (paged && key.equals("p"))
                    || (zeroIsAll && (!isSet(value)))) {
                continue;
            }
            if (KEYWORDS.contains(key) && !r.has(key)) {
                // a keyword is searched in the title and name; the lists of a city send the city as one
                if (!(text(r, "title") + "\n" + text(r, "name") + "\n" + text(r, "city")).contains(value)) {
                    return false;
                }
            } else if (r.has(key) && r.get(key).isJsonPrimitive() && !same(text(r, key), value)) {
                return false;
            }
        }
        return true;
    }

    private static void derive(JsonObject r, String kind, Map<String, String> q) {
        for (String entry : DERIVED) {
            String field = entry.substring(entry.indexOf('.') + 1, entry.indexOf('='));
            String source = entry.substring(entry.indexOf('=') + 1);
            String[] named = source.split("[.@]");
            if (!entry.startsWith(kind + ".")) {
                continue;
            } else if (named.length == 3) {
                JsonObject other = find(RECORDS.getOrDefault(named[0], new ArrayList<>()), "id", q.get(named[2]));
                if (other != null && other.has(named[1])) {
                    r.add(field, other.get(named[1]));
                }
            } else if (q.containsKey(source)) {
                put(r, field, q.get(source), kind, true);
            } else if (source.matches("\\d+") && !r.has(field)) {
                r.addProperty(field, Integer.parseInt(source));
            }
        }
    }

    private static boolean same(String a, String b) {
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static void merge(JsonObject r, Map<String, String> q, String kind, String... skip) {
        for (Map.Entry<String, String> p : q.entrySet()) {
            if (!NOT_FILTERS.contains(p.getKey()) && !Arrays.asList(skip).contains(p.getKey())) {
                put(r, p.getKey(), p.getValue(), kind, true);
            }
        }
    }

    /**
     * Stores a sent value as the bean field's JSON type: a number where the field is numeric. A
     * default (overwrite false) goes only to a kind whose bean has the field, or that has no bean.
     */
    private static void put(JsonObject r, String key, String value, String kind, boolean overwrite) {
        Class<?> type = null;
        try {
            type = Class.forName("com.wy.guandong.bean." + kind).getDeclaredField(key).getType();
        } catch (ReflectiveOperationException e) {
            if (!overwrite && !(e instanceof ClassNotFoundException)) {
                return;
            }
        }
        if (!overwrite && r.has(key)) {
            return;
        }
        if (type != null && (type.isPrimitive() && type != boolean.class && type != char.class
                || Number.class.isAssignableFrom(type))) {
            try {
                double number = Double.parseDouble(value);
                boolean whole = type == int.class || type == Integer.class || type == long.class || type == Long.class;
                r.addProperty(key, whole ? (Number) (long) number : (Number) number);
            } catch (NumberFormatException e) {
                r.addProperty(key, 0);
            }
        } else {
            r.addProperty(key, value);
        }
    }

    private static JsonObject reply(boolean success, String msg, JsonObject... results) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        reply.addProperty("msg", msg);
        reply.addProperty("count", results.length);
        JsonArray array = new JsonArray();
        for (JsonObject r : results) {
            array.add(r);
        }
        reply.add("results", array);
        return reply;
    }

    private static List<JsonObject> users() {
        return RECORDS.computeIfAbsent("User", k -> new ArrayList<>());
    }

    private static JsonObject find(List<JsonObject> list, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject r : list) {
            if (r.has(field) && same(text(r, field), value)) {
                return r;
            }
        }
        return null;
    }

    private static int nextId(List<JsonObject> list) {
        int max = 0;
        for (JsonObject r : list) {
            max = Math.max(max, number(text(r, "id")));
        }
        return max + 1;
    }

    private static String text(JsonObject r, String field) {
        JsonElement e = r.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static boolean isSet(String value) {
        return value != null && !value.isEmpty() && !value.equals("0");
    }

    private static int number(String value) {
        try {
            return (int) Double.parseDouble(value);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** MD5Utils.yang_encode: the lowercase hex MD5 of the value. */
    private static String md5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parse(String query) {
        Map<String, String> map = new LinkedHashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.putIfAbsent(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return map;
    }

    /** The text parts of a multipart form; file parts only name their file. */
    private static Map<String, String> multipart(String body, String type) {
        Map<String, String> map = new LinkedHashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int at = part.indexOf("name=\"");
            if (split < 0 || at < 0 || part.indexOf("filename=\"") >= 0 && part.indexOf("filename=\"") < split) {
                continue;
            }
            String name = part.substring(at + 6, part.indexOf('"', at + 6));
            String value = part.substring(split + 4).replaceFirst("\r\n$", "");
            map.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static synchronized byte[] placeholderPng() throws IOException {
        if (png == null) {
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(new Color(0xB0BEC5));
            g.fillRect(0, 0, 48, 48);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
        }
        return png;
    }

    private static void send(HttpExchange ex, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
