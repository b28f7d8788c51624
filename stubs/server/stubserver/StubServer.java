/*
 * Stand-in for the app's backend: the HTTP API behind Urls.URL_BASE (account, index, common, project,
 * me, team and data paths) and the camera cloud's token service (/api/lapp/token/get). Written from the
 * app's callers alone. Every path answers HTTP 200 with {success, errorCode, errorMsg, result}; calls
 * other than login, code sending and the camera token need a known token in header "authorization".
 * Data lives in memory; notices, dictionaries, the app version, warning defaults and the cameras come
 * from the class-path resource /stubserver/data.json. Uploaded pictures, export files (HTML and
 * SpreadsheetML .xls), notice pages and the app file are served back under the address the request's
 * Host header names. The SMS gateway is the console: sendVerifyCode prints the code.
 * Run: java -cp <classes>:<gson> stubserver.StubServer [port]   (default 9650, bound to 127.0.0.1)
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import static java.nio.charset.StandardCharsets.UTF_8;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {
    static final ZoneId ZONE = ZoneId.systemDefault();
    static final String JSON = "application/json;charset=UTF-8";
    static final Set<String> OPEN = Set.of("/account/sendVerifyCode", "/account/login", "/api/lapp/token/get");
    static final String[] TYPES = {"", "开挖", "仰拱", "二衬"};
    /** 1x1 PNG served for every /img/ path (dictionary pictures) */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    interface Handler { Object run(Req r) throws Exception; }

    static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    /** A reply sent as it is, without the envelope (camera cloud token) */
    static class Raw { final String json; Raw(String json) { this.json = json; } }

    /** Query, form and multipart fields plus the JSON body; s(k) reads a field from either */
    static class Req {
        final Map<String, String> p = new HashMap<>();
        JsonElement json;
        byte[] raw, file;
        String token;
        User user;

        static Req of(JsonElement e) {
            Req r = new Req();
            r.json = e != null && e.isJsonPrimitive() ? JsonParser.parseString(e.getAsString()) : e;
            return r;
        }
        JsonObject obj() { return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject(); }
        String s(String k) {
            String v = p.get(k);
            JsonElement e = obj().get(k);
            if (v == null && e != null && e.isJsonPrimitive()) v = e.getAsString();
            return v == null ? null : v.trim();
        }
        long l(String k) {
            String v = s(k);
            if (v == null || v.isEmpty()) return 0;
            try { return Long.parseLong(v); } catch (NumberFormatException e) { return (long) Double.parseDouble(v); }
        }
        int i(String k) { return (int) l(k); }
        double d(String k) { String v = s(k); return v == null || v.isEmpty() ? 0 : Double.parseDouble(v); }
    }

    // ---- stored records; field names are the JSON keys the app reads ----
    static class User { long userId; String userName, phone, headIcon = ""; }
    static class Org { long id, parentId; String name; int type; }
    static class Project {
        long id, organizationId, userId, createTime, startTime, completeTime;
        String name, address, manager, partyA, partyB;
        double completed, incomplete;
        int projectType, unit;
    }
    static class Rep { long id, projectId, userId, reportTime; }
    /** 进度上报（ProjectInfo） */
    static class Info extends Rep {
        int type, rockTypeId;
        String startMileagePrefix, endMileagePrefix, rockTypeName, cycleTime, planTime;
        double startMileage, endMileage, thisTimeProgress, monthTotal, yearTotal, startTotal;
        long startTime, endTime;
    }
    static class Log extends Rep {
        String logNum, reportInterval, weather, windLevel, minTemperature, maxTemperature, productionRecord, safetyRecord, remark;
    }
    static class Gas extends Rep { double gasValue; }
    static class Settle extends Rep { long sectionId; double top, topLeft, topRight, middleLeft, middleRight; }
    static class Msg extends Rep { long refId; int type; String title; boolean read; }
    static class Section { long id, projectId, creatTime; String name, mileage, uo; double width; int rockTypeId, excavationTypeId; }
    static class Plan { String name; long startTime, endTime; double plan, rockType2, rockType3, rockType4, rockType5; }
    static class History { long userId, startTime, endTime; int type; String typeName, projectId, projectName; }

    private final Gson gson = new Gson();
    private final SecureRandom rnd = new SecureRandom();
    private final Map<String, Handler> api = new HashMap<>();
    private final JsonObject data;
    private HttpServer http;
    private ExecutorService pool;
    private String base;
    private long seq = 100;

    private final Map<Long, User> users = new LinkedHashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<Long, Org> orgs = new LinkedHashMap<>();
    /** organisation id → (user id → role: 1 管理员, 2 普通成员, 3 访客, 4 负责人) */
    private final Map<Long, Map<Long, Integer>> members = new HashMap<>();
    private final Map<Long, Project> projects = new LinkedHashMap<>();
    private final List<Rep> reps = new ArrayList<>();
    private final List<Msg> msgs = new ArrayList<>();
    private final Map<Long, Section> sections = new LinkedHashMap<>();
    private final Map<String, Plan> plans = new HashMap<>();
    private final Map<String, double[]> warns = new HashMap<>();
    private final Map<Long, Set<Long>> stars = new HashMap<>();
    private final List<History> histories = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 9650);
        System.out.println("[stubserver] http://127.0.0.1:" + s.port());
    }

    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer();
            s.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            s.pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            });
            s.http.setExecutor(s.pool);
            s.http.createContext("/", s::serve);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last verification code sent to this mobile */
    public synchronized String code(String mobile) { return codes.get(mobile); }

    /** The live content of data.json, for tests that need other notices, versions or cameras */
    public JsonObject data() { return data; }

    private StubServer() {
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) throw new IllegalStateException("/stubserver/data.json is not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        routes();
    }

    private void on(String path, Handler h) { api.put(path, h); }

    private void routes() {
        // ---- 账号 ----
        on("/account/sendVerifyCode", r -> {
            String m = phone(r.s("mobile"));
            if (m.isEmpty()) throw fail(400, "手机号不能为空");
            String c = String.format("%06d", rnd.nextInt(1000000));
            codes.put(m, c);
            System.out.println("[stubserver] 短信验证码 " + m + " : " + c);
            return null;
        });
        on("/account/login", r -> {
            String m = phone(r.s("mobile")), c = r.s("code");
            if (c == null || !c.equals(codes.get(m))) throw fail(400, "验证码错误或已失效");
            codes.remove(m);
            User u = userByPhone(m, null);
            String t = hex();
            tokens.put(t, u.userId);
            return userJson(u, t);
        });
        on("/account/splash", r -> userJson(r.user, r.token));
        on("/account/createCompany", r -> orgJson(createOrg(r.user, r.s("name"), 1, 0, 1), 1));
        on("/me/editMe", r -> {
            if (!blank(r.s("userName"))) r.user.userName = r.s("userName");
            if (r.s("headIcon") != null) r.user.headIcon = r.s("headIcon");
            return userJson(r.user, r.token);
        });
        on("/team/uploadLogo", r -> m("photoUrl", upload(r)));
        on("/index/replaceLogo", this::upload);
        on("/index/replaceCover", this::upload);

        // ---- 首页、公共数据、消息 ----
        on("/index/getNotices", r -> page(notices(), r));
        on("/common/getAPPVersion", r -> {
            JsonObject v = data.getAsJsonObject("version").deepCopy();
            String url = v.get("appUrl").getAsString();
            if (url.startsWith("/")) {
                files.computeIfAbsent(url, k -> zip("version.txt", v.get("version").getAsString()));
                v.addProperty("appUrl", base + url);
            }
            return v;
        });
        on("/common/getDicByCode", r -> dict(r.s("code")));
        on("/common/getPermissions", r -> role(r.user, r.l("organizationId")));
        on("/index/indexPermission", r -> topOrgs(r.user).stream()
                .map(o -> m("organizationId", o.id, "role", role(r.user, o.id))).collect(Collectors.toList()));
        on("/index/getMsgNum", r -> (int) msgs.stream().filter(x -> x.userId == r.user.userId && !x.read).count());
        on("/index/getMsg", r -> {
            long t = r.l("reportTime");
            int type = r.i("type");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Msg x : page(newest(msgs.stream().filter(x -> x.userId == r.user.userId
                    && (t == 0 || same(x.reportTime, t, "yyyyMM")) && (type == 0 || x.type == type))), r)) {
                x.read = true;
                l.add(m("id", x.id, "type", x.type, "title", x.title, "reportTime", x.reportTime));
            }
            return l;
        });
        on("/index/getMsgDetailsId", r -> {
            long id = r.l("id");
            Msg x = msgs.stream().filter(m -> m.id == id && m.userId == r.user.userId).findFirst()
                    .orElseThrow(() -> fail(404, "消息不存在"));
            x.read = true;
            Rep rep = reps.stream().filter(m -> m.id == x.refId).findFirst().orElseThrow(() -> fail(404, "记录已删除"));
            JsonObject o = repJson(rep);
            if (rep instanceof Settle) {
                Section s = sections.get(((Settle) rep).sectionId);
                o.addProperty("sectionName", s == null ? "" : s.name);
                o.addProperty("projectName", projects.containsKey(rep.projectId) ? projects.get(rep.projectId).name : "");
                o.addProperty("userName", userName(rep.userId));
            }
            return o;
        });

        // ---- 组织与人员 ----
        on("/index/getOrganization", r -> topOrgs(r.user).stream().map(this::filterOrg).collect(Collectors.toList()));
        on("/me/getOrganizations", r -> topOrgs(r.user).stream()
                .map(o -> orgJson(o, role(r.user, o.id))).collect(Collectors.toList()));
        on("/me/getCompanyProjects", r -> children(org(r.l("organizationId")).id).stream()
                .map(o -> orgJson(o, role(r.user, o.id))).collect(Collectors.toList()));
        on("/project/getOrganizations", r -> {
            Org o = org(r.l("organizationId"));
            List<Org> l = new ArrayList<>(List.of(o));
            below(o.id).stream().filter(x -> x.type < 4).forEach(l::add);
            return l.stream().map(this::filterOrg).collect(Collectors.toList());
        });
        on("/project/getProjects", r -> children(org(r.l("organizationId")).id).stream()
                .filter(o -> o.type == 4).map(this::filterOrg).collect(Collectors.toList()));
        on("/data/findProjects", r -> topOrgs(r.user).stream().flatMap(this::tree).collect(Collectors.toList()));
        on("/team/editOrganization", r -> {
            long id = r.l("organizationId");
            String name = r.s("name");
            if (id == 0) {
                int type = r.i("type");
                if (type < 1 || type > 4) throw fail(400, "组织类型错误");
                return createOrg(r.user, name, type, r.l("parentId"), r.i("role")).id;
            }
            Org o = org(id);
            if (role(r.user, id) != 1) throw fail(403, "您没有编辑权限");
            if (blank(name)) throw fail(400, "名称不能为空");
            unique(o.parentId, name, id);
            o.name = name;
            return o.id;
        });
        on("/me/deleteStructure", r -> {
            List<Long> ids = new ArrayList<>();
            if (r.json != null && r.json.isJsonArray()) r.json.getAsJsonArray().forEach(e -> ids.add(e.getAsLong()));
            if (ids.isEmpty()) throw fail(400, "未选择组织");
            for (long id : ids) if (role(r.user, org(id).id) != 1) throw fail(403, "您没有删除权限");
            ids.forEach(this::removeOrg);
            return null;
        });
        on("/team/getOrganizationList", r -> members(org(r.l("organizationId")).id).entrySet().stream()
                .map(e -> m("id", e.getKey(), "userName", userName(e.getKey()), "phone", users.get(e.getKey()).phone,
                        "role", e.getValue())).collect(Collectors.toList()));
        on("/team/addUsers", r -> {
            long oid = r.l("organizationId");
            int role = r.i("role") == 0 ? 3 : r.i("role");
            check(r.user, oid, null, role);
            JsonElement us = r.obj().get("users");
            if (us == null || !us.isJsonArray() || us.getAsJsonArray().size() == 0) throw fail(400, "未选择任何人员");
            for (JsonElement e : us.getAsJsonArray()) {
                Req x = Req.of(e);
                String ph = phone(x.s("phone"));
                if (!ph.isEmpty()) members(oid).putIfAbsent(userByPhone(ph, x.s("userName")).userId, role);
            }
            return null;
        });
        on("/team/updatePermissions", r -> {
            long oid = r.l("organizationId"), uid = r.l("userId");
            int role = r.i("role");
            if (role < 1 || role > 4) throw fail(400, "角色错误");
            Integer now = members(org(oid).id).get(uid);
            if (now == null) throw fail(404, "该人员不在本组织");
            check(r.user, oid, now, role);
            members(oid).put(uid, role);
            return null;
        });
        on("/team/deleteProjectUser", r -> {
            long oid = r.l("organizationId");
            JsonElement ids = r.obj().get("userIds");
            if (ids == null || !ids.isJsonArray()) throw fail(400, "未选择人员");
            for (JsonElement e : ids.getAsJsonArray()) check(r.user, oid, members(oid).get(e.getAsLong()), 0);
            for (JsonElement e : ids.getAsJsonArray()) members(oid).remove(e.getAsLong());
            return null;
        });
        on("/team/updateUser", r -> {
            User x = users.get(r.l("id"));
            if (x == null) throw fail(404, "用户不存在");
            if (x != r.user && members.entrySet().stream()
                    .noneMatch(e -> e.getValue().containsKey(x.userId) && manages(r.user, e.getKey())))
                throw fail(403, "您没有编辑权限");
            String ph = phone(r.s("phone"));
            if (!ph.isEmpty() && !ph.equals(x.phone)) {
                if (users.values().stream().anyMatch(o -> o.phone.equals(ph))) throw fail(400, "该手机号已被使用");
                x.phone = ph;
            }
            if (!blank(r.s("userName"))) x.userName = r.s("userName");
            return null;
        });
        on("/team/getUserList", r -> users.values().stream().map(u -> userJson(u, null)).collect(Collectors.toList()));

        // ---- 工程 ----
        on("/project/newProject", r -> {
            Project p = gson.fromJson(r.obj(), Project.class);
            Org o = org(p.organizationId);
            if (!manages(r.user, o.id)) throw fail(403, "您没有新建工程权限");
            if (blank(p.name)) p.name = o.name;
            p.id = next();
            p.userId = r.user.userId;
            p.createTime = System.currentTimeMillis();
            projects.put(p.id, p);
            return p.id;
        });
        on("/project/getProjectList", r -> m("projects", page(projectsUnder(r.l("organizationId")), r).stream()
                .map(this::projectJson).collect(Collectors.toList())));
        on("/me/getProjects", r -> {
            long oid = r.l("organizationId");
            List<Project> l = oid != 0 ? projectsUnder(oid) : topOrgs(r.user).stream()
                    .flatMap(o -> projectsUnder(o.id).stream()).distinct().collect(Collectors.toList());
            return page(l, r).stream().map(p -> m("id", p.id, "projectName", p.name,
                    "organizationName", orgs.get(p.organizationId).name, "organizationId", p.organizationId,
                    "address", p.address, "startTime", p.startTime, "chargeManName", p.manager,
                    "role", role(r.user, p.organizationId))).collect(Collectors.toList());
        });
        on("/project/updateTime", r -> {
            Project p = project(r);
            if (r.l("completeTime") <= 0) throw fail(400, "竣工时间不能为空");
            p.completeTime = r.l("completeTime");
            return null;
        });
        on("/project/getProjectPlan", r -> basic(project(r), day(r.l("monthTime")), day(r.l("yearTime"))));
        on("/project/getProductionPlan", r -> production(project(r), day(r.l("time"))));
        on("/project/getPlan", r -> {
            Project p = project(r);
            LocalDate d = mStart(day(r.l("time")));
            Plan pl = plans.get(planKey(p, 1, d));
            return pl != null ? pl : m("name", fmt(millis(d), "yyyy.MM") + "月计划", "startTime", millis(d),
                    "endTime", millis(d.plusMonths(1)) - 1, "plan", monthPlan(p, d));
        });
        on("/project/savePlan", r -> {
            Project p = project(r);
            Plan pl = gson.fromJson(r.obj(), Plan.class);
            // 月计划带各围岩级别的量，总计划按名称区分，其余为年计划
            int kind = r.s("rockType2") != null ? 1 : nz(pl.name).contains("总") ? 3 : 2;
            if (kind == 1) pl.plan = r2(pl.rockType2 + pl.rockType3 + pl.rockType4 + pl.rockType5);
            plans.put(planKey(p, kind, day(pl.startTime)), pl);
            return null;
        });

        // ---- 上报与列表 ----
        on("/project/reportProgress", r -> {
            Project p = project(r);
            Req e = Req.of(r.obj().get("reportProgressStr"));
            Info i = gson.fromJson(e.obj(), Info.class);
            i.type = r.i("type");
            if (i.type < 1 || i.type > 3) throw fail(400, "上报类型错误");
            i.rockTypeId = e.i("rockType");
            i.rockTypeName = dictName("CO_RT", i.rockTypeId);
            add(p, i, r, 3, p.name + " " + TYPES[i.type] + "进度上报 " + r2(i.thisTimeProgress) + "m");
            LocalDate d = day(i.reportTime);
            i.monthTotal = sum(p, i.type, mStart(d), mEnd(d));
            i.yearTotal = sum(p, i.type, d.withDayOfYear(1), d.withDayOfYear(d.lengthOfYear()));
            i.startTotal = startTotal(p, i.type);
            return null;
        });
        on("/project/getInformation", r -> {
            Project p = project(r);
            LocalDate d = LocalDate.now(ZONE);
            Map<String, Object> res = new LinkedHashMap<>();
            for (int t = 1; t <= 3; t++) {
                Info i = last(p, t);
                if (i == null) continue;
                JsonObject o = repJson(i);
                o.addProperty("monthTotal", sum(p, t, mStart(d), mEnd(d)));
                o.addProperty("yearTotal", sum(p, t, d.withDayOfYear(1), d.withDayOfYear(d.lengthOfYear())));
                o.addProperty("startTotal", startTotal(p, t));
                res.put(new String[]{"", "excavation", "invert", "lining"}[t], o);
            }
            return res;
        });
        on("/project/getProjectInfoList", r -> m("projectInfo",
                list(Info.class, r, "yyyyMM", i -> r.i("type") == 0 || i.type == r.i("type"))));
        on("/project/reportDailyLog", r -> {
            Project p = project(r);
            Log l = gson.fromJson(r.obj(), Log.class);
            return add(p, l, r, 1, p.name + " 施工日志 " + nz(l.logNum));
        });
        on("/project/getProjectLogList", r -> m("projectLog", list(Log.class, r, "yyyyMM", x -> true)));
        on("/project/reportGas", r -> {
            Project p = project(r);
            Gas g = gson.fromJson(r.obj(), Gas.class);
            return add(p, g, r, 2, p.name + " 瓦斯浓度 " + g.gasValue + "%");
        });
        on("/project/getProjectGasList", r -> list(Gas.class, r, "yyyyMMdd", x -> true));
        on("/project/newSection", r -> {
            Project p = project(r);
            Section s = gson.fromJson(r.obj(), Section.class);
            s.id = next();
            s.projectId = p.id;
            s.creatTime = r.l("createTime") > 0 ? r.l("createTime") : System.currentTimeMillis();
            if (blank(s.name)) s.name = s.mileage;
            sections.put(s.id, s);
            return s.id;
        });
        on("/project/getSection", r -> {
            Project p = project(r);
            return sections.values().stream().filter(s -> s.projectId == p.id).map(s -> m("id", s.id, "name", s.name,
                    "mileage", s.mileage, "creatTime", s.creatTime, "uo", s.uo, "width", s.width,
                    "rockType", dictItem("CO_RT", s.rockTypeId), "type", dictItem("CO_ET", s.excavationTypeId)))
                    .collect(Collectors.toList());
        });
        on("/project/deleteSection", r -> {
            if (sections.remove(r.l("sectionId")) == null) throw fail(404, "断面不存在");
            return null;
        });
        on("/project/reportSettle", r -> {
            Project p = project(r);
            Settle s = gson.fromJson(r.obj(), Settle.class);
            Section sec = sections.get(s.sectionId);
            if (sec == null || sec.projectId != p.id) throw fail(404, "断面不存在");
            return add(p, s, r, 4, p.name + " 沉降监测 " + sec.name);
        });
        on("/project/getProjectSettleList", r -> {
            Project p = project(r);
            double[] w = warn(p.id, 1);
            return page(sections.values().stream().filter(s -> s.projectId == p.id).collect(Collectors.toList()), r)
                    .stream().map(s -> {
                        List<Settle> v = settles(s);
                        Settle first = v.isEmpty() ? new Settle() : v.get(0), newest = v.isEmpty() ? first : v.get(v.size() - 1);
                        return m("sectionId", s.id, "settleName", s.name, "rockType", dictName("CO_RT", s.rockTypeId),
                                "firstSettle", first, "newestSettle", newest,
                                "subNewSettle", v.size() > 1 ? v.get(v.size() - 2) : newest, "yellowLine", w[0], "redLine", w[1]);
                    }).collect(Collectors.toList());
        });
        on("/project/warnValues", r -> {
            Project p = project(r);
            warns.put(p.id + "/" + r.i("type"), new double[]{r.d("yellowLine"), r.d("redLine")});
            return null;
        });
        on("/project/getWarning", r -> {
            double[] w = warn(project(r).id, r.i("type"));
            return m("yellow", w[0], "red", w[1]);
        });

        // ---- 摄像头与收藏 ----
        on("/project/getMonitorList", r -> {
            project(r);
            return cameras(r.user, false);
        });
        on("/me/getStarList", r -> cameras(r.user, true));
        on("/me/saveCollection", r -> {
            long id = r.l("monitorId");
            if (cameras(r.user, false).stream().noneMatch(o -> o.get("id").getAsLong() == id)) throw fail(404, "摄像头不存在");
            stars.computeIfAbsent(r.user.userId, k -> new LinkedHashSet<>()).add(id);
            return null;
        });
        on("/me/cancelStar", r -> {
            stars.getOrDefault(r.user.userId, new HashSet<>()).remove(r.l("monitorId"));
            return null;
        });
        // This stub ignores the appKey and appSecret that the camera cloud's token service checks,
        // and issues a random token to any caller. The reply's shape (code "200",
        // data.accessToken, data.expireTime seven days ahead) follows that service.
        on("/api/lapp/token/get", r -> new Raw(gson.toJson(m("code", "200", "msg", "操作成功!", "data",
                m("accessToken", "at." + hex(),
                        "expireTime", System.currentTimeMillis() + 7L * 24 * 3600 * 1000)))));

        // ---- 数据报表 ----
        on("/data/export", this::export);
        on("/data/cancelStar", r -> histories.stream().filter(h -> h.userId == r.user.userId).map(h -> m("fromType",
                m("id", h.type, "name", h.typeName), "projectId", h.projectId, "projectName", h.projectName,
                "startTime", h.startTime, "endTime", h.endTime)).collect(Collectors.toList()));
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath(), type = JSON;
            Req r = read(ex);
            int code = 200;
            byte[] out;
            synchronized (this) {
                String host = ex.getRequestHeaders().getFirst("Host");
                base = "http://" + (host != null ? host : "127.0.0.1:" + port());
                byte[] f = path.startsWith("/img/") ? PNG : files.get(path);
                Handler h = api.get(path);
                if (f != null) {
                    out = f;
                    type = mime(path);
                } else if (h == null) {
                    code = 404;
                    out = gson.toJson(env(false, 404, "接口不存在：" + path, null)).getBytes(UTF_8);
                } else {
                    out = call(h, r, path);
                }
            }
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(code, out.length);
            ex.getResponseBody().write(out);
        } finally {
            ex.close();
        }
    }

    private byte[] call(Handler h, Req r, String path) {
        Object res;
        try {
            if (!OPEN.contains(path)) {
                Long id = r.token == null ? null : tokens.get(r.token);
                r.user = id == null ? null : users.get(id);
                if (r.user == null) throw fail(401, "登录已失效，请重新登录");
            }
            Object o = h.run(r);
            if (o instanceof Raw) return ((Raw) o).json.getBytes(UTF_8);
            res = env(true, 0, "操作成功", o);
        } catch (Fail e) {
            res = env(false, e.code, e.getMessage(), null);
        } catch (NumberFormatException | JsonParseException e) {
            res = env(false, 400, "参数格式错误：" + e.getMessage(), null);
        } catch (Exception e) {
            res = env(false, 500, "服务器错误：" + e, null);
        }
        return gson.toJson(res).getBytes(UTF_8);
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.token = ex.getRequestHeaders().getFirst("authorization");
        form(ex.getRequestURI().getRawQuery(), r.p);
        byte[] b = ex.getRequestBody().readAllBytes();
        String ct = nz(ex.getRequestHeaders().getFirst("Content-Type")), lc = ct.toLowerCase();
        if (b.length == 0) return r;
        if (lc.startsWith("multipart/")) multipart(b, ct, r);
        else if (lc.contains("x-www-form-urlencoded")) form(new String(b, UTF_8), r.p);
        else if (lc.contains("json")) {
            r.json = JsonParser.parseString(new String(b, UTF_8));
        } else r.raw = b;
        return r;
    }

    private static void form(String q, Map<String, String> p) {
        if (q == null) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** multipart/form-data: text parts become fields, the file part (named "file" if several) is kept */
    private static void multipart(byte[] b, String ct, Req r) {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) return;
        byte[] sep = ("--" + bm.group(1)).getBytes(UTF_8), end = "\r\n\r\n".getBytes(UTF_8);
        for (int at = find(b, sep, 0); at >= 0; ) {
            int s = at + sep.length + 2, next = find(b, sep, s), h = find(b, end, s);
            if (next < 0 || h < 0 || h > next) break;
            String head = new String(b, s, h - s, UTF_8);
            Matcher n = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(head);
            String name = n.find() ? n.group(1) : "";
            byte[] v = Arrays.copyOfRange(b, h + 4, Math.max(h + 4, next - 2));
            if (head.contains("filename=")) {
                if (r.file == null || name.equals("file")) r.file = v;
            } else r.p.put(name, new String(v, UTF_8));
            at = next;
        }
    }

    private static int find(byte[] b, byte[] x, int from) {
        outer:
        for (int i = from; i <= b.length - x.length; i++) {
            for (int j = 0; j < x.length; j++) if (b[i + j] != x[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static String mime(String p) {
        return p.endsWith(".html") ? "text/html;charset=UTF-8" : p.endsWith(".xls") ? "application/vnd.ms-excel"
                : p.endsWith(".apk") ? "application/vnd.android.package-archive"
                : p.startsWith("/img/") ? "image/png" : p.endsWith(".jpg") ? "image/jpeg" : "application/octet-stream";
    }

    private String upload(Req r) {
        byte[] f = r.file != null ? r.file : r.raw;
        if (f == null || f.length == 0) throw fail(400, "未收到文件");
        String path = "/files/" + next() + ".jpg";
        files.put(path, f);
        return base + path;
    }

    // ---- small helpers ----

    static Fail fail(int code, String msg) { return new Fail(code, msg); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> env(boolean ok, int code, String msg, Object result) {
        return m("success", ok, "errorCode", code, "errorMsg", msg, "result", result);
    }

    /** pageIndex is 1-based, pageCount defaults to 10 */
    static <T> List<T> page(List<T> l, Req r) {
        long i = Math.max(1, r.l("pageIndex")), n = r.l("pageCount") > 0 ? r.l("pageCount") : 10;
        int from = (int) Math.min(l.size(), (i - 1) * n);
        return l.subList(from, (int) Math.min(l.size(), from + n));
    }

    static <T extends Rep> List<T> newest(Stream<T> s) {
        return s.sorted(Comparator.comparingLong((T x) -> x.reportTime).thenComparingLong(x -> x.id).reversed())
                .collect(Collectors.toList());
    }

    static boolean blank(String s) { return s == null || s.isBlank(); }
    static String nz(String s) { return s == null ? "" : s; }
    static double r2(double x) { return Math.round(x * 100) / 100.0; }
    static String phone(String s) { return nz(s).trim(); }
    static LocalDate day(long t) { return Instant.ofEpochMilli(t).atZone(ZONE).toLocalDate(); }
    static long millis(LocalDate d) { return d.atStartOfDay(ZONE).toInstant().toEpochMilli(); }
    static LocalDate mStart(LocalDate d) { return d.withDayOfMonth(1); }
    static LocalDate mEnd(LocalDate d) { return d.withDayOfMonth(d.lengthOfMonth()); }
    static String fmt(long t, String p) { return DateTimeFormatter.ofPattern(p).format(Instant.ofEpochMilli(t).atZone(ZONE)); }
    static boolean same(long a, long b, String p) { return fmt(a, p).equals(fmt(b, p)); }
    static boolean in(long t, LocalDate a, LocalDate b) { LocalDate d = day(t); return !d.isBefore(a) && !d.isAfter(b); }

    /** days of [a, b] that fall in [c, d] */
    static long overlap(LocalDate a, LocalDate b, LocalDate c, LocalDate d) {
        LocalDate s = a.isAfter(c) ? a : c, e = b.isBefore(d) ? b : d;
        return s.isAfter(e) ? 0 : e.toEpochDay() - s.toEpochDay() + 1;
    }

    private long next() { return ++seq; }

    private String hex() {
        byte[] b = new byte[16];
        rnd.nextBytes(b);
        return HexFormat.of().formatHex(b);
    }

    private String userName(long id) { return users.containsKey(id) ? users.get(id).userName : ""; }

    private String abs(String url) { return url != null && url.startsWith("/") ? base + url : url; }

    static byte[] zip(String name, String text) {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry(name));
            z.write(text.getBytes(UTF_8));
            z.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return b.toByteArray();
    }

    // ---- data.json ----

    private JsonArray dict(String code) {
        JsonElement e = data.getAsJsonObject("dictionaries").get(nz(code));
        JsonArray a = e == null ? new JsonArray() : e.getAsJsonArray().deepCopy();
        for (JsonElement x : a) {
            JsonObject o = x.getAsJsonObject();
            if (o.has("remark")) o.addProperty("remark", abs(o.get("remark").getAsString()));
        }
        return a;
    }

    private JsonObject dictItem(String code, int id) {
        for (JsonElement x : dict(code)) if (x.getAsJsonObject().get("id").getAsInt() == id) return x.getAsJsonObject();
        return null;
    }

    private String dictName(String code, int id) {
        JsonObject o = dictItem(code, id);
        return o == null ? "" : o.get("name").getAsString();
    }

    /** Notices newest first; those without linkUrl get a page of their own content */
    private List<JsonObject> notices() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("notices")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            JsonElement c = o.remove("content");
            if (o.has("linkUrl")) o.addProperty("linkUrl", abs(o.get("linkUrl").getAsString()));
            else {
                String path = "/notice/" + o.get("id").getAsString() + ".html", title = o.get("title").getAsString();
                files.put(path, htmlDoc(title, "<h3>" + esc(title) + "</h3><p>" + esc(o.get("source").getAsString()) + "　"
                        + fmt(o.get("creatTime").getAsLong(), "yyyy.MM.dd") + "</p><p>" + esc(c == null ? "" : c.getAsString()) + "</p>"));
                o.addProperty("linkUrl", base + path);
            }
            l.add(o);
        }
        l.sort(Comparator.comparingLong((JsonObject o) -> o.get("creatTime").getAsLong()).reversed());
        return l;
    }

    private double[] warn(long projectId, int type) {
        double[] w = warns.get(projectId + "/" + type);
        if (w != null) return w;
        JsonObject d = data.getAsJsonObject("warning").getAsJsonObject(String.valueOf(type));
        return d == null ? new double[2] : new double[]{d.get("yellow").getAsDouble(), d.get("red").getAsDouble()};
    }

    private List<JsonObject> cameras(User u, boolean starredOnly) {
        Set<Long> s = stars.getOrDefault(u.userId, Set.of());
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("cameras")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            boolean star = s.contains(o.get("id").getAsLong());
            o.addProperty("isStar", star);
            if (star || !starredOnly) l.add(o);
        }
        return l;
    }

    // ---- users and organisations ----

    private User userByPhone(String phone, String name) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        User u = new User();
        u.userId = next();
        u.phone = phone;
        u.userName = blank(name) ? "用户" + phone.substring(Math.max(0, phone.length() - 4)) : name.trim();
        users.put(u.userId, u);
        return u;
    }

    static Map<String, Object> userJson(User u, String token) {
        return m("userId", u.userId, "userName", u.userName, "phone", u.phone, "headIcon", u.headIcon, "token", token);
    }

    private Org org(long id) {
        Org o = orgs.get(id);
        if (o == null) throw fail(404, "组织不存在");
        return o;
    }

    static Map<String, Object> orgJson(Org o, int role) {
        return m("id", o.id, "name", o.name, "type", o.type, "role", role, "parentId", o.parentId, "organizationId", o.id);
    }

    private Map<String, Object> filterOrg(Org o) {
        return m("id", o.id, "name", o.name, "type", o.type, "parent", o.parentId, "projectNums", projectsUnder(o.id).size());
    }

    private Map<Long, Integer> members(long orgId) { return members.computeIfAbsent(orgId, k -> new LinkedHashMap<>()); }

    /** The user's role in the organisation: the nearest membership up the tree, 0 if none */
    private int role(User u, long orgId) {
        for (Org o = orgs.get(orgId); o != null; o = orgs.get(o.parentId)) {
            Integer r = members(o.id).get(u.userId);
            if (r != null) return r;
        }
        return 0;
    }

    private boolean manages(User u, long orgId) { int r = role(u, orgId); return r == 1 || r == 4; }

    /** The app's rules: 管理员 and 负责人 manage people; a 负责人 neither sets nor touches a 管理员 */
    private void check(User u, long orgId, Integer target, int newRole) {
        int me = role(u, org(orgId).id);
        if (me != 1 && me != 4) throw fail(403, "您没有人事管理权限");
        if (me == 4 && ((target != null && target == 1) || newRole == 1)) throw fail(403, "负责人不能管理管理员");
    }

    /** Organisations the user belongs to with no membership above them */
    private List<Org> topOrgs(User u) {
        return orgs.values().stream().filter(o -> members(o.id).containsKey(u.userId) && role(u, o.parentId) == 0)
                .collect(Collectors.toList());
    }

    private List<Org> children(long id) {
        return orgs.values().stream().filter(o -> o.parentId == id).collect(Collectors.toList());
    }

    private List<Org> below(long id) {
        List<Org> l = new ArrayList<>();
        for (Org c : children(id)) {
            l.add(c);
            l.addAll(below(c.id));
        }
        return l;
    }

    /** The project tree of /data/findProjects: project organisations are replaced by their projects */
    private Stream<Map<String, Object>> tree(Org o) {
        if (o.type == 4) return projects.values().stream().filter(p -> p.organizationId == o.id)
                .map(p -> m("id", p.id, "name", p.name, "type", 4, "childs", List.of()));
        return Stream.of(m("id", o.id, "name", o.name, "type", o.type,
                "childs", children(o.id).stream().flatMap(this::tree).collect(Collectors.toList())));
    }

    private Org createOrg(User u, String name, int type, long parentId, int role) {
        if (blank(name)) throw fail(400, "名称不能为空");
        if (parentId != 0 && !manages(u, org(parentId).id)) throw fail(403, "您没有新增权限");
        unique(parentId, name, 0);
        Org o = new Org();
        o.id = next();
        o.name = name.trim();
        o.type = type;
        o.parentId = parentId;
        orgs.put(o.id, o);
        members(o.id).put(u.userId, role >= 1 && role <= 4 ? role : 1);
        return o;
    }

    private void unique(long parentId, String name, long self) {
        for (Org o : orgs.values())
            if (o.parentId == parentId && o.id != self && o.name.equals(name.trim())) throw fail(205, "名称已存在，无法重名");
    }

    private void removeOrg(long id) {
        for (Org c : children(id)) removeOrg(c.id);
        orgs.remove(id);
        members.remove(id);
        projects.values().removeIf(p -> p.organizationId == id);
    }

    // ---- projects, reports and figures ----

    private Project project(Req r) {
        Project p = projects.get(r.l("projectId"));
        if (p == null) throw fail(404, "工程不存在");
        return p;
    }

    /** A project id gives that project; an organisation id gives every project below it, newest first */
    private List<Project> projectsUnder(long id) {
        if (projects.containsKey(id)) return List.of(projects.get(id));
        Set<Long> ids = new HashSet<>(List.of(id));
        below(id).forEach(o -> ids.add(o.id));
        return projects.values().stream().filter(p -> ids.contains(p.organizationId))
                .sorted(Comparator.comparingLong((Project p) -> p.id).reversed()).collect(Collectors.toList());
    }

    private <T extends Rep> Stream<T> of(Class<T> c, long projectId) {
        return reps.stream().filter(c::isInstance).map(c::cast).filter(x -> x.projectId == projectId);
    }

    /** Stores a report and gives each member of the project's organisations a message about it */
    private Object add(Project p, Rep x, Req r, int type, String title) {
        x.id = next();
        x.projectId = p.id;
        x.userId = r.user.userId;
        x.reportTime = r.l("reportTime") > 0 ? r.l("reportTime") : System.currentTimeMillis();
        reps.add(x);
        Set<Long> to = new LinkedHashSet<>();
        for (Org o = orgs.get(p.organizationId); o != null; o = orgs.get(o.parentId)) to.addAll(members(o.id).keySet());
        for (long uid : to) {
            Msg m = new Msg();
            m.id = next();
            m.userId = uid;
            m.projectId = p.id;
            m.reportTime = x.reportTime;
            m.type = type;
            m.title = title;
            m.refId = x.id;
            msgs.add(m);
        }
        return null;
    }

    /** The report as the app reads it, with the reporter's name; gas readings carry change and thresholds */
    private JsonObject repJson(Rep x) {
        JsonObject o = gson.toJsonTree(x).getAsJsonObject();
        o.addProperty("name", userName(x.userId));
        if (x instanceof Gas) {
            Gas g = (Gas) x;
            double[] w = warn(g.projectId, 2);
            Gas prev = newest(of(Gas.class, g.projectId).filter(y -> y.reportTime < g.reportTime
                    || y.reportTime == g.reportTime && y.id < g.id)).stream().findFirst().orElse(null);
            o.addProperty("dif", prev == null ? 0 : r2(g.gasValue - prev.gasValue));
            o.addProperty("yellowLine", w[0]);
            o.addProperty("redLine", w[1]);
        }
        return o;
    }

    /** Reports of one project, filtered by the month or day of reportTime and by reporter, newest first, paged */
    private <T extends Rep> List<JsonObject> list(Class<T> c, Req r, String period, Predicate<T> f) {
        Project p = project(r);
        long t = r.l("reportTime"), who = r.l("reporterId");
        return page(newest(of(c, p.id).filter(x -> (t == 0 || same(x.reportTime, t, period))
                && (who == 0 || x.userId == who) && f.test(x))), r).stream().map(this::repJson).collect(Collectors.toList());
    }

    private Info last(Project p, int type) {
        return newest(of(Info.class, p.id).filter(i -> i.type == type)).stream().findFirst().orElse(null);
    }

    private List<Settle> settles(Section s) {
        return reps.stream().filter(x -> x instanceof Settle && ((Settle) x).sectionId == s.id).map(x -> (Settle) x)
                .sorted(Comparator.comparingLong((Settle x) -> x.reportTime).thenComparingLong(x -> x.id))
                .collect(Collectors.toList());
    }

    /** Progress of one type reported within [a, b] */
    private double sum(Project p, int type, LocalDate a, LocalDate b) {
        return r2(of(Info.class, p.id).filter(i -> i.type == type && in(i.reportTime, a, b))
                .mapToDouble(i -> i.thisTimeProgress).sum());
    }

    /** Excavation (开挖) progress counts as the project's done amount */
    private double done(Project p, LocalDate a, LocalDate b) { return sum(p, 1, a, b); }

    private double startTotal(Project p, int type) {
        return r2((type == 1 ? p.completed : 0) + sum(p, type, LocalDate.MIN, LocalDate.MAX));
    }

    private String planKey(Project p, int kind, LocalDate d) {
        return p.id + "/" + kind + "/" + (kind == 1 ? d.getYear() * 100 + d.getMonthValue() : kind == 2 ? d.getYear() : 0);
    }

    /** Period of the total plan: the saved one, else the project's start to completion */
    private LocalDate[] span(Project p) {
        Plan t = plans.get(planKey(p, 3, null));
        long s = t != null && t.startTime > 0 ? t.startTime : p.startTime;
        long e = t != null && t.endTime > 0 ? t.endTime : p.completeTime;
        return new LocalDate[]{day(s), day(Math.max(s, e))};
    }

    /** Amount still to do: the saved total plan, else the project's incomplete amount */
    private double totalPlan(Project p) {
        Plan t = plans.get(planKey(p, 3, null));
        return t != null ? t.plan : p.incomplete;
    }

    private double total(Project p) { return r2(p.completed + totalPlan(p)); }

    /** The saved month plan, else the total plan spread evenly over the project's days */
    private double monthPlan(Project p, LocalDate m) {
        Plan pl = plans.get(planKey(p, 1, m));
        if (pl != null) return pl.plan;
        LocalDate[] s = span(p);
        return r2(totalPlan(p) * overlap(mStart(m), mEnd(m), s[0], s[1]) / overlap(s[0], s[1], s[0], s[1]));
    }

    private double dayPlan(Project p, LocalDate m) {
        LocalDate[] s = span(p);
        long n = overlap(mStart(m), mEnd(m), s[0], s[1]);
        return r2(monthPlan(p, m) / (n > 0 ? n : m.lengthOfMonth()));
    }

    private double yearPlan(Project p, int y) {
        Plan pl = plans.get(planKey(p, 2, LocalDate.of(y, 1, 1)));
        if (pl != null) return pl.plan;
        double s = 0;
        for (int m = 1; m <= 12; m++) s += monthPlan(p, LocalDate.of(y, m, 1));
        return r2(s);
    }

    /** Plan for [a, b]: each month's plan in the share of its project days that lie in the range */
    private double planBetween(Project p, LocalDate a, LocalDate b) {
        LocalDate[] s = span(p);
        double sum = 0;
        for (LocalDate m = mStart(a); !m.isAfter(b); m = m.plusMonths(1)) {
            long n = overlap(m, mEnd(m), s[0], s[1]);
            if (n > 0) sum += monthPlan(p, m) * overlap(a.isAfter(m) ? a : m, b.isBefore(mEnd(m)) ? b : mEnd(m), s[0], s[1]) / n;
        }
        return r2(sum);
    }

    private Map<String, Object> projectJson(Project p) {
        LocalDate now = LocalDate.now(ZONE), y = now.minusDays(1);
        LocalDate[] s = span(p);
        Info ex = last(p, 1);
        double mp = monthPlan(p, now), md = done(p, mStart(now), mEnd(now));
        Gas gas = newest(of(Gas.class, p.id)).stream().findFirst().orElse(null);
        double settleLine = warn(p.id, 1)[0];
        boolean settleOk = sections.values().stream().filter(x -> x.projectId == p.id).map(this::settles)
                .allMatch(v -> v.isEmpty() || moved(v.get(0), v.get(v.size() - 1)) < settleLine);
        return m("id", p.id, "name", p.name, "address", p.address, "manager", p.manager, "startDate", p.startTime,
                "completeTime", p.completeTime, "createTime", p.createTime, "total", total(p),
                "cameraNum", data.getAsJsonArray("cameras").size(), "monthPlan", mp, "monthDone", md,
                "monthPercent", mp > 0 ? md / mp : 0, "todayMeters", done(p, now, now), "yesterdayMeters", done(p, y, y),
                "isDelay", md < dayPlan(p, now) * overlap(mStart(now), y, s[0], s[1]) - 0.005,
                "gasState", gas == null || gas.gasValue < warn(p.id, 2)[0], "settleState", settleOk,
                "excavation", mileage(ex), "invert", mileage(last(p, 2)), "lining", mileage(last(p, 3)),
                "rockType", ex == null ? "" : ex.rockTypeName,
                "chargeMan", members(p.organizationId).keySet().stream().map(id -> userJson(users.get(id), null))
                        .collect(Collectors.toList()));
    }

    /** Largest settlement of the five points between two readings */
    static double moved(Settle f, Settle n) {
        return Stream.of(n.top - f.top, n.topLeft - f.topLeft, n.topRight - f.topRight, n.middleLeft - f.middleLeft,
                n.middleRight - f.middleRight).mapToDouble(Math::abs).max().orElse(0);
    }

    /** Position reached by a report: the prefix's number in km plus the end mileage in m */
    static double mileage(Info i) {
        if (i == null) return 0;
        String d = nz(i.endMileagePrefix).replaceAll("\\D", "");
        return r2((d.isEmpty() ? 0 : Double.parseDouble(d)) * 1000 + i.endMileage);
    }

    private Map<String, Object> basic(Project p, LocalDate m, LocalDate y) {
        LocalDate now = LocalDate.now(ZONE);
        return m("dayPlan", dayPlan(p, now), "today", done(p, now, now),
                "yesterday", done(p, now.minusDays(1), now.minusDays(1)),
                "lastTime", of(Info.class, p.id).mapToLong(i -> i.reportTime).max().orElse(0),
                "startTime", p.startTime, "endTime", p.completeTime, "total", total(p),
                "month", done(p, mStart(m), mEnd(m)), "dayMonth", monthPlan(p, m),
                "year", done(p, y.withDayOfYear(1), y.withDayOfYear(y.lengthOfYear())), "yearPlan", yearPlan(p, y.getYear()),
                "start", startTotal(p, 1));
    }

    private Map<String, Object> production(Project p, LocalDate t) {
        List<Map<String, Object>> month = new ArrayList<>(), year = new ArrayList<>(), all = new ArrayList<>();
        double dp = dayPlan(p, t);
        for (int d = 1; d <= t.lengthOfMonth(); d++) {
            LocalDate x = t.withDayOfMonth(d);
            month.add(m("dateTime", d, "plan", dp, "completion", done(p, x, x)));
        }
        for (int mo = 1; mo <= 12; mo++) {
            LocalDate x = LocalDate.of(t.getYear(), mo, 1);
            year.add(m("dateTime", mo, "plan", monthPlan(p, x), "completion", done(p, x, mEnd(x))));
        }
        LocalDate[] s = span(p);
        for (int y = s[0].getYear(); y <= s[1].getYear(); y++)
            all.add(m("dateTime", y, "plan", yearPlan(p, y), "completion", done(p, LocalDate.of(y, 1, 1), LocalDate.of(y, 12, 31))));
        return m("dayPlan", dp, "total", total(p), "startTotal", startTotal(p, 1),
                "monthPlans", month, "yearPlans", year, "totalPlans", all);
    }

    // ---- exports ----

    /**
     * CO_FR by list position: 0 month, 1 year and 2 period summaries (for a project or every project
     * below an organisation), then the progress, log, gas and settlement records of the period.
     */
    private Object export(Req r) {
        int type = r.i("type"), pos = -1;
        JsonArray fr = dict("CO_FR");
        for (int k = 0; k < fr.size(); k++) if (fr.get(k).getAsJsonObject().get("id").getAsInt() == type) pos = k;
        if (pos < 0) throw fail(400, "报表类型错误");
        String typeName = fr.get(pos).getAsJsonObject().get("name").getAsString();
        long id = r.l("projectId"), st = r.l("startTime"), et = r.l("endTime");
        if (st == 0) throw fail(400, "请选择开始时间");
        String name = projects.containsKey(id) ? projects.get(id).name : org(id).name;
        List<Project> ps = new ArrayList<>(projectsUnder(id));
        ps.sort(Comparator.comparingLong(p -> p.id));
        LocalDate a = day(st), b = et > 0 ? day(et) : a;
        if (pos == 0) { a = mStart(a); b = mEnd(b); }
        if (pos == 1) { a = a.withDayOfYear(1); b = b.withDayOfYear(b.lengthOfYear()); }
        if (pos == 2 && et > 0) b = mEnd(b);
        if (b.isBefore(a)) throw fail(400, "结束时间不能早于开始时间");
        final LocalDate from = a, to = b;
        List<Object> head;
        List<List<Object>> rows = new ArrayList<>();
        if (pos <= 2) {
            head = List.of("工程", pos == 0 ? "月份" : pos == 1 ? "年份" : "统计期间", "计划(m)", "完成(m)", "完成率",
                    "开累完成(m)", "总工程量(m)");
            List<LocalDate[]> periods = new ArrayList<>();
            if (pos == 2) periods.add(new LocalDate[]{a, b});
            else for (LocalDate s = a; !s.isAfter(b); s = pos == 0 ? s.plusMonths(1) : s.plusYears(1))
                periods.add(new LocalDate[]{s, pos == 0 ? mEnd(s) : s.withDayOfYear(s.lengthOfYear())});
            for (Project p : ps)
                for (LocalDate[] d : periods) {
                    double pl = planBetween(p, d[0], d[1]), dn = done(p, d[0], d[1]);
                    rows.add(Arrays.asList(p.name, pos == 0 ? fmt(millis(d[0]), "yyyy.MM") : pos == 1 ? String.valueOf(d[0].getYear())
                                    : fmt(millis(d[0]), "yyyy.MM.dd") + " - " + fmt(millis(d[1]), "yyyy.MM.dd"),
                            pl, dn, pl > 0 ? r2(dn * 100 / pl) + "%" : "-", startTotal(p, 1), total(p)));
                }
        } else if (pos == 3) {
            head = List.of("工程", "上报时间", "类型", "起始里程", "结束里程", "围岩级别", "本次进尺(m)", "上报人");
            rows(Info.class, ps, from, to, rows, (p, i) -> Arrays.asList(p.name, fmt(i.reportTime, "yyyy.MM.dd HH:mm"),
                    TYPES[i.type], nz(i.startMileagePrefix) + "+" + i.startMileage, nz(i.endMileagePrefix) + "+" + i.endMileage,
                    i.rockTypeName, i.thisTimeProgress, userName(i.userId)));
        } else if (pos == 4) {
            head = List.of("工程", "日志编号", "上报时间", "时段", "天气", "风力", "气温(℃)", "生产记录", "安全记录", "备注", "上报人");
            rows(Log.class, ps, from, to, rows, (p, l) -> Arrays.asList(p.name, l.logNum, fmt(l.reportTime, "yyyy.MM.dd HH:mm"),
                    l.reportInterval, l.weather, l.windLevel, nz(l.minTemperature) + "~" + nz(l.maxTemperature),
                    l.productionRecord, l.safetyRecord, l.remark, userName(l.userId)));
        } else if (pos == 5) {
            head = List.of("工程", "上报时间", "瓦斯浓度(%)", "上报人");
            rows(Gas.class, ps, from, to, rows, (p, g) -> Arrays.asList(p.name, fmt(g.reportTime, "yyyy.MM.dd HH:mm"),
                    g.gasValue, userName(g.userId)));
        } else {
            head = List.of("工程", "断面", "上报时间", "拱顶", "左拱腰", "右拱腰", "左中", "右中", "上报人");
            rows(Settle.class, ps, from, to, rows, (p, s) -> Arrays.asList(p.name,
                    sections.containsKey(s.sectionId) ? sections.get(s.sectionId).name : "", fmt(s.reportTime, "yyyy.MM.dd HH:mm"),
                    s.top, s.topLeft, s.topRight, s.middleLeft, s.middleRight, userName(s.userId)));
        }
        String title = name + " " + typeName;
        String period = fmt(millis(a), "yyyy.MM.dd") + " - " + fmt(millis(b), "yyyy.MM.dd") + "　制表："
                + r.user.userName + "　" + fmt(System.currentTimeMillis(), "yyyy.MM.dd HH:mm");
        long n = next();
        files.put("/export/" + n + ".html", html(title, period, head, rows));
        files.put("/export/" + n + ".xls", xls(title, period, head, rows));
        histories.removeIf(h -> h.userId == r.user.userId && h.type == type && h.projectId.equals(String.valueOf(id))
                && h.startTime == st && h.endTime == et);
        History h = new History();
        h.userId = r.user.userId;
        h.type = type;
        h.typeName = typeName;
        h.projectId = String.valueOf(id);
        h.projectName = name;
        h.startTime = st;
        h.endTime = et;
        histories.add(0, h);
        String doc = (name + "-" + typeName + "-" + fmt(millis(a), "yyyyMMdd") + (b.equals(a) ? "" : "-" + fmt(millis(b), "yyyyMMdd")))
                .replaceAll("[\\\\/:*?\"<>|\\s]", "_");
        return m("html", base + "/export/" + n + ".html", "excel", base + "/export/" + n + ".xls", "docName", doc);
    }

    private <T extends Rep> void rows(Class<T> c, List<Project> ps, LocalDate a, LocalDate b, List<List<Object>> rows,
                                      BiFunction<Project, T, List<Object>> f) {
        for (Project p : ps)
            of(c, p.id).filter(x -> in(x.reportTime, a, b))
                    .sorted(Comparator.comparingLong((T x) -> x.reportTime).thenComparingLong(x -> x.id))
                    .forEach(x -> rows.add(f.apply(p, x)));
    }

    static String esc(String s) {
        return nz(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String cell(Object o) { return o == null ? "" : String.valueOf(o); }

    static byte[] htmlDoc(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title><style>table{border-collapse:collapse}th,td{border:1px solid #999;"
                + "padding:4px 6px;font-size:13px}th{background:#eee}</style></head><body>" + body + "</body></html>").getBytes(UTF_8);
    }

    static byte[] html(String title, String sub, List<Object> head, List<List<Object>> rows) {
        StringBuilder s = new StringBuilder("<h3>").append(esc(title)).append("</h3><p>").append(esc(sub)).append("</p><table><tr>");
        head.forEach(h -> s.append("<th>").append(esc(cell(h))).append("</th>"));
        s.append("</tr>");
        for (List<Object> row : rows) {
            s.append("<tr>");
            row.forEach(c -> s.append("<td>").append(esc(cell(c))).append("</td>"));
            s.append("</tr>");
        }
        if (rows.isEmpty()) s.append("<tr><td colspan=\"").append(head.size()).append("\">暂无数据</td></tr>");
        return htmlDoc(title, s.append("</table>").toString());
    }

    /** Excel 2003 XML spreadsheet (SpreadsheetML), opened by Excel and WPS as an .xls file */
    static byte[] xls(String title, String sub, List<Object> head, List<List<Object>> rows) {
        StringBuilder s = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<?mso-application progid=\"Excel.Sheet\"?>\n"
                + "<Workbook xmlns=\"urn:schemas-microsoft-com:office:spreadsheet\" xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\">\n"
                + "<Worksheet ss:Name=\"报表\"><Table>\n");
        List<List<Object>> all = new ArrayList<>(List.of(List.of(title), List.of(sub), head));
        all.addAll(rows);
        for (List<Object> row : all) {
            s.append("<Row>");
            for (Object c : row)
                s.append("<Cell><Data ss:Type=\"").append(c instanceof Number ? "Number" : "String").append("\">")
                        .append(esc(cell(c))).append("</Data></Cell>");
            s.append("</Row>\n");
        }
        return s.append("</Table></Worksheet></Workbook>\n").toString().getBytes(UTF_8);
    }
}
