// Stand-in for the app's server: the endpoints of url/URL.java that the screens the app opens call,
// each answered from the Store and the request, with the result codes (as the app compares them) and
// the field names its entity classes read. Online payment is a billing service: here it stays unpaid.
package stubserver;

import stubserver.Store.Comment;
import stubserver.Store.CourseComment;
import stubserver.Store.Notice;
import stubserver.Store.Order;
import stubserver.Store.Post;
import stubserver.Store.User;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.dbl;
import static stubserver.Store.flag;
import static stubserver.Store.s;
import static stubserver.Store.str;
import static stubserver.Store.strings;

/**
 * Answers the app's HTTP endpoints from the shared Store. The constructor registers one handler
 * per path in the routes map. dispatch looks up the request path there; for web/interface/ paths
 * it returns a 503 HTML page instead while the Store's maintenance flag is set. Paths with no
 * handler fall to content(), which serves images, videos, uploaded files, PDFs, the pay page and
 * static pages. Handlers read parameters through Req.get, which turns a missing key into an empty
 * string, and find the user either by userToken or by a user id parameter. They change Store state
 * in place (users, orders, comments, posts, favourites, notices) and return maps built by res,
 * whose code and message fields carry the outcome. None of the handlers sets an order to paid:
 * receiveSxData and the pay page only report the status that Store.live gives.
 */
class Api {
    interface H {
        Object run(Req r);
    }

    static class Req {
        String path, host;
        final Map<String, String> p = new HashMap<>();
        final List<Upload> files = new ArrayList<>();

        String get(String key) {
            String v = p.get(key);
            return v == null ? "" : v;
        }

        /** An address on this server for a relative path; absolute and data: addresses stay. */
        String abs(String rel) {
            if (rel == null || rel.isEmpty() || rel.startsWith("http") || rel.startsWith("data:")) return rel == null ? "" : rel;
            return "http://" + host + "/" + rel;
        }

        List<Upload> files(String field) {
            List<Upload> r = new ArrayList<>();
            for (Upload u : files) if (u.field.equals(field) && u.data.length > 0) r.add(u);
            return r;
        }
    }

    static class Upload {
        String field, filename, type;
        byte[] data;
    }

    static class Raw {
        final int status;
        final String type;
        final byte[] body;

        Raw(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static final String W = "web/interface/", A = "web/interface/app/", LOGIN = "请先登录";
    private final Store st;
    private final Map<String, H> routes = new HashMap<>();

    Api(Store st) {
        this.st = st;
        account();
        home();
        courses();
        orders();
        community();
    }

    Object dispatch(Req r) {
        if (st.maintenance && r.path.startsWith(W)) return html(503, "<p>系统维护中</p>");
        H h = routes.get(r.path);
        return h != null ? h.run(r) : content(r);
    }

    private void on(String path, H h) {
        routes.put(path, h);
    }

    // ---- helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static Map<String, Object> res(Object code, String message, Object datas) {
        Map<String, Object> r = m("code", code, "message", message);
        if (datas != null) r.put("datas", datas);
        return r;
    }

    private static Map<String, Object> result(String code, String message) {
        return res(code, message, m("result", message));
    }

    private static Raw html(int status, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body>"
                + body + "</body></html>";
        return new Raw(status, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private User tok(Req r) {
        return st.byToken(r.get("userToken"));
    }

    private User uid(Req r, String key) {
        return st.users.get(r.get(key));
    }

    private static String fmt(double d) {
        return d == Math.rint(d) ? String.valueOf((long) d) : String.format("%.2f", d);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty() || s.trim().equals("请选择");
    }

    private static String firstOf(String... v) {
        for (String s : v) if (s != null && !s.trim().isEmpty()) return s.trim();
        return "";
    }

    private static String plain(String html) {
        return html.replaceAll("<[^>]+>", "").trim();
    }

    private static boolean validEmail(String e) {
        return e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private static String ext(String name) {
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1).toLowerCase();
    }

    private static boolean contains(String text, String key) {
        return text.toLowerCase().contains(key.toLowerCase());
    }

    private List<Map<String, Object>> allCourses() {
        return st.list("courses");
    }

    private String teacherName(Map<String, Object> c) {
        return s(st.teacher(s(c, "teacher")), "name");
    }

    private String img(Req r, Map<String, Object> c) {
        return r.abs("img/course/" + s(c, "id") + ".png");
    }

    private String tag(Map<String, Object> c, int i) {
        List<String> tags = strings(c, "tags");
        return i < tags.size() ? tags.get(i) : "";
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> units(Map<String, Object> c) {
        Object u = c.get("units");
        return u == null ? Collections.<Map<String, Object>>emptyList() : (List<Map<String, Object>>) u;
    }

    @SuppressWarnings("unchecked")
    private int lessons(Map<String, Object> c) {
        int n = 0;
        for (Map<String, Object> u : units(c)) n += ((List<Object>) u.get("lessons")).size();
        return n;
    }

    // ---- account: register, login, reset, profile, notices, study requests, certificate, scores ----

    private void account() {
        on(A + "register", r -> {
            String email = r.get("email").trim(), pw = r.get("password"), nat = r.get("nationality");
            if (!validEmail(email)) return result("1", "邮箱格式不正确");
            if (pw.length() < 6) return result("1", "密码至少6位");
            if (st.countryName(nat) == null) return result("1", "请选择国籍");
            if (st.user(email) != null) return result("1", "该邮箱已注册");
            User u = st.addUser(email, pw, nat);
            st.notice(u.id, "letter", "欢迎加入ICTP", "欢迎注册ICTP，祝您学习愉快！");
            return result("200", "注册成功");
        });
        on(W + "doLogin", r -> {
            User u = st.user(r.get("email"));
            if (u == null) return res("1", "该邮箱未注册", null);
            if (!u.password.equals(r.get("password"))) return res("1", "密码错误", null);
            u.token = st.newToken();
            return res("200", "登录成功", m("userToken", u.token, "userId", u.id));
        });
        on(W + "getUserInfo", r -> {
            User u = tok(r);
            if (u == null || !u.id.equals(r.get("userId"))) return res("401", "请重新登录", null);
            return res("0", "", m("LoginResult", "1", "userName", st.displayName(u), "user_head", r.abs(u.head),
                    "study_status", u.studyStatus, "coursenum", String.valueOf(st.bought(u).size())));
        });
        on(W + "sendVerificationCode", r -> {
            String email = r.get("email").trim();
            if (st.user(email) == null) return res("1", "该邮箱未注册", null);
            String code = st.newCode();
            st.codes.put(email.toLowerCase(), new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60 * 1000L)});
            System.out.println("stubserver: verification code for " + email + " is " + code);
            return res("200", "验证码已发送", m("sendResult", "1"));
        });
        on(W + "resetPassword", r -> {
            String email = r.get("email").trim();
            User u = st.user(email);
            if (u == null) return res("1", "该邮箱未注册", null);
            String[] c = st.codes.get(email.toLowerCase());
            if (c == null || !c[0].equals(r.get("yzm").trim())) return res("1", "验证码错误", null);
            if (System.currentTimeMillis() > Long.parseLong(c[1])) return res("1", "验证码已过期", null);
            if (r.get("newpassword").length() < 6) return res("1", "密码至少6位", null);
            u.password = r.get("newpassword");
            u.token = "";
            st.codes.remove(email.toLowerCase());
            return res("200", "密码重置成功", null);
        });
        on(A + "getUserDetail", r -> {
            User u = tok(r);
            return u == null ? res("401", LOGIN, null) : res("200", "", profile(r, u));
        });
        on(W + "updateUserInfo", r -> {
            User u = uid(r, "id");
            if (u == null) return result("1", "用户不存在");
            String err = updateProfile(u, r);
            return err != null ? result("1", err) : result("0", "修改成功");
        });
        on(A + "getHeadPhotoList", r -> {
            List<Object> heads = new ArrayList<>();
            for (Map<String, Object> h : st.list("heads")) heads.add(m("head_id", s(h, "head_id"), "head_image", r.abs(s(h, "head_image"))));
            return res("200", "", heads);
        });
        on(A + "updatePhoto", r -> {
            User u = tok(r);
            if (u == null) return result("401", LOGIN);
            for (Map<String, Object> h : st.list("heads")) {
                if (s(h, "head_id").equals(r.get("photo"))) {
                    u.head = s(h, "head_image");
                    return result("200", "头像修改成功");
                }
            }
            return result("1", "头像不存在");
        });
        on(W + "getNotifyById", r -> {
            User u = uid(r, "userId");
            if (u == null) return res("1", "用户不存在", null);
            List<Object> two = new ArrayList<>();
            for (Notice n : st.noticesOf(u)) if (two.size() < 2) two.add(m("notify_title", n.title));
            return res("0", "", two);
        });
        on(W + "getNotifyList", r -> {
            User u = uid(r, "userId");
            if (u == null) return res("1", "用户不存在", null);
            Map<String, Object> d = new LinkedHashMap<>();
            for (String type : new String[]{"announcement", "notify", "remind", "letter"}) {
                List<Object> list = new ArrayList<>();
                int unread = 0;
                for (Notice n : st.noticesOf(u)) {
                    if (!n.type.equals(type)) continue;
                    boolean read = u.read.contains(n.id);
                    if (!read) unread++;
                    list.add(m("id", n.id, "title", n.title, "time", n.time, "read_status", read ? "1" : "0"));
                }
                d.put(type + "_list", list);
                d.put(type + "_num", unread);
            }
            return res("0", "", d);
        });
        on(W + "getNotifyInfo", r -> {
            User u = uid(r, "userId");
            if (u == null) return res("1", "用户不存在", null);
            for (Notice n : st.noticesOf(u)) {
                if (n.id.equals(r.get("messageId"))) {
                    u.read.add(n.id);
                    return res("0", "", m("content", n.content, "time", n.time));
                }
            }
            return res("1", "消息不存在", null);
        });
        on(A + "getUnReadMessageCount", r -> {
            User u = tok(r);
            if (u == null) return res("401", LOGIN, null);
            int unread = 0;
            for (Notice n : st.noticesOf(u)) if (!u.read.contains(n.id)) unread++;
            return res("0", "", m("message_num", unread));
        });
        on(W + "applySuspend", r -> studyRequest(r, "suspendDate", "暂停学习申请"));
        on(W + "applyReturn", r -> studyRequest(r, "returnDate", "恢复学习申请"));
        on(W + "getCountryList", r -> res("0", "", st.list("countries")));
        on(W + "applyCertificate", r -> {
            User u = uid(r, "userId");
            if (u == null) return res("1", "用户不存在", null);
            Map<String, Object> d = m("flag", u.certificate == null ? "0" : "1", "apply", u.certificate == null ? 0 : 1);
            d.putAll(profile(r, u));
            return res("0", "", d);
        });
        on(W + "commitCertificate", r -> {
            User u = uid(r, "id");
            if (u == null) return result("1", "用户不存在");
            if (u.certificate != null) return result("1", "已提交过证书申请");
            String err = updateProfile(u, r);
            if (err != null) return result("1", err);
            u.certificate = new LinkedHashMap<>();
            u.certificate.put("number", "ICTP" + LocalDate.now().getYear() + String.format("%06d", Integer.parseInt(u.id)));
            u.certificate.put("time", LocalDate.now().toString());
            st.notice(u.id, "notify", "证书申请已提交", "您的证书申请已提交，证书编号 " + u.certificate.get("number") + "。");
            return result("0", "提交成功");
        });
        on(W + "queryCertificateList", r -> {
            User u = uid(r, "userId");
            if (u == null) return res("1", "用户不存在", null);
            List<Object> list = new ArrayList<>();
            if (u.certificate != null) {
                String begin = "", end = "";
                int hours = 0;
                Set<String> ids = new LinkedHashSet<>(st.bought(u));
                ids.addAll(st.chosen(u));
                for (String id : ids) {
                    Map<String, Object> c = st.course(id);
                    if (begin.isEmpty() || s(c, "date").compareTo(begin) < 0) begin = s(c, "date");
                    if (s(c, "end").compareTo(end) > 0) end = s(c, "end");
                    hours += 2 * lessons(c);
                }
                String t = u.certificate.get("time");
                list.add(m("certifivate_type", "国际汉语教师证书", "study_begin_time", begin.isEmpty() ? t : begin,
                        "study_end_time", end.isEmpty() ? t : end, "class_hours", String.valueOf(hours),
                        "certificate_number", u.certificate.get("number"), "promulgate_time", t,
                        "download_url", r.abs("files/certificate/" + u.id + ".pdf")));
            }
            return res("0", "", list);
        });
        on(W + "queryGradeList", r -> {
            User u = uid(r, "userId");
            if (u == null) return res("1", "用户不存在", null);
            List<Object> rows = new ArrayList<>();
            for (String id : st.bought(u)) {
                Map<String, Object> c = st.course(id);
                List<String> sc = strings(c, "scores");
                if (sc.size() < 4) continue;
                rows.add(m("course_no", id, "course_name", s(c, "title"), "homework_score", sc.get(0), "discussion_score", sc.get(1),
                        "test_score", sc.get(2), "coursetest_score", sc.get(3), "total_score", String.valueOf(total(sc))));
            }
            return res("0", "", m("download_url", r.abs("files/report/" + u.id + ".pdf"), "gradeList", rows));
        });
    }

    private static long total(List<String> sc) {
        return Math.round(0.2 * Double.parseDouble(sc.get(0)) + 0.2 * Double.parseDouble(sc.get(1))
                + 0.3 * Double.parseDouble(sc.get(2)) + 0.3 * Double.parseDouble(sc.get(3)));
    }

    private Map<String, Object> profile(Req r, User u) {
        String nat = st.countryName(u.nationality);
        return m("user_head", r.abs(u.head), "user_num", st.studentNo(u), "user_email", u.email, "user_name", u.name,
                "user_surname", u.surname, "user_chinese_name", u.cname, "user_chinese_surname", u.csurname,
                "user_nationality", nat == null ? "" : nat, "user_sex", u.sex, "user_birth", u.birth,
                "user_address", u.address, "user_phone", u.phone);
    }

    private String updateProfile(User u, Req r) {
        for (String k : new String[]{"firstname", "lastname", "chinesefirstname", "chineselastname", "gender", "birthday", "address", "phonenumber"}) {
            if (blank(r.get(k))) return "请填写完整信息";
        }
        if (st.countryName(r.get("nationality")) == null) return "请选择国籍";
        u.name = r.get("firstname").trim();
        u.surname = r.get("lastname").trim();
        u.cname = r.get("chinesefirstname").trim();
        u.csurname = r.get("chineselastname").trim();
        u.nationality = r.get("nationality");
        u.sex = r.get("gender").trim();
        u.birth = r.get("birthday").trim();
        u.address = r.get("address").trim();
        u.phone = r.get("phonenumber").trim();
        return null;
    }

    private Object studyRequest(Req r, String dateKey, String label) {
        User u = uid(r, "userId");
        if (u == null) return res("1", "用户不存在", null);
        String date = r.get(dateKey).trim();
        if (blank(date)) return res("1", "请选择日期", null);
        u.requests.add(label + " " + date);
        st.notice(u.id, "notify", label + "已提交", label + "，日期：" + date + "，请等待审核。");
        return res("0", "提交成功", null);
    }

    // ---- home: banners, recommendations, version, news, favourites, ICTP programme, enquiries ----

    private void home() {
        on(A + "getBannerList", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> b : st.list("banners")) {
                list.add(m("bannerURL", r.abs(s(b, "image")), "bannerResource", s(b, "resource"), "packageName", s(b, "package")));
            }
            return res("200", "", list);
        });
        on(A + "getRecommendCourseList", r -> {
            User u = tok(r);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : allCourses()) {
                if (flag(c, "recommend") && (u == null || st.courseStatus(u, s(c, "id")) == null)) list.add(recommend(r, c));
            }
            return res("200", "", list);
        });
        on(W + "updateAPK", r -> res("200", "", m("appNewVersionCode", Store.num(st.version.get("appNewVersionCode")),
                "forcedUpdate", str(st.version.get("forcedUpdate")), "downloadUrl", r.abs("download/ICTP.apk"),
                "updateContent", str(st.version.get("updateContent")))));
        on(A + "getNewsList", r -> res("200", "", newsList(r, r.get("sourceType"))));
        on(A + "getNewsDetail", r -> {
            Map<String, Object> n = st.news(r.get("newsId"));
            if (n == null) return res(404, "资讯不存在", null);
            return res(200, "", m("id", s(n, "id"), "title", s(n, "title"), "source", s(n, "source"), "content", s(n, "content"),
                    "sourceType", s(n, "type"), "coverImage", r.abs("img/news/" + s(n, "id") + ".png"), "author", s(n, "author"),
                    "createtime", s(n, "time"), "pageUrl", "", "newsTag", s(n, "tag")));
        });
        on(A + "isFavorite", r -> {
            User u = tok(r);
            if (u == null) return res("401", LOGIN, null);
            return res("200", "", m("result", u.favourites.contains(r.get("sourceId")) ? "1" : "0"));
        });
        on(A + "addFavorite", r -> {
            User u = tok(r);
            if (u == null) return result("401", LOGIN);
            String id = r.get("sourceId"), kind = kindOf(id), type = r.get("favoriteType");
            if (kind == null) return result("1", "收藏的内容不存在");
            boolean fits = type.equals("1") ? kind.equals("course") || kind.equals("news") : type.equals("2") ? kind.equals("forum") : type.equals("3") && kind.equals("issue");
            if (!fits) return result("1", "收藏类型不正确");
            if (!u.favourites.add(id)) return result("1", "已收藏");
            return result("200", "收藏成功");
        });
        on(A + "deleteFavorite", r -> {
            User u = tok(r);
            if (u == null) return result("401", LOGIN);
            if (!u.favourites.remove(r.get("sourceId"))) return result("1", "尚未收藏");
            return result("200", "已取消收藏");
        });
        on(W + "getCourseDate", r -> {
            List<String> a = strings(st.pkg("A"), "courses"), b = strings(st.pkg("B"), "courses");
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.size(); i++) {
                Map<String, Object> c = st.course(a.get(i));
                list.add(m("course_start", s(c, "date"), "course_end", s(c, "end"),
                        "enroll_time", LocalDate.parse(s(c, "date")).minusDays(14).toString(),
                        "course_name_one", s(c, "title"), "course_name_two", i < b.size() ? s(st.course(b.get(i)), "title") : ""));
            }
            return res("0", "", list);
        });
        on(W + "studentEnter", r -> {
            for (String k : new String[]{"txtfirstname", "txtlastname", "txtphonenumber"}) if (blank(r.get(k))) return result("1", "请填写完整信息");
            if (!validEmail(r.get("email").trim())) return result("1", "邮箱格式不正确");
            if (st.countryName(r.get("ddlcountry")) == null) return result("1", "请选择国家");
            if (!Arrays.asList("ICTP", "CTCSOL").contains(r.get("interested"))) return result("1", "请选择课程");
            st.enquiries.add(new LinkedHashMap<>(r.p));
            return result("200", "提交成功");
        });
        on(W + "getCoursePackgeByUserId", r -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> p : st.list("packages")) list.add(m("package_name", s(p, "name"), "courses_package", contents(p)));
            return res("0", "", list);
        });
    }

    private List<Map<String, Object>> newsOf(String type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> n : st.list("news")) if (s(n, "type").equals(type)) list.add(n);
        list.sort((x, y) -> s(y, "time").compareTo(s(x, "time")));
        return list;
    }

    private List<Object> newsList(Req r, String type) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> n : newsOf(type)) {
            list.add(m("trends_id", s(n, "id"), "trends_title", s(n, "title"), "trends_img_url", r.abs("img/news/" + s(n, "id") + ".png"),
                    "trends_source", s(n, "source"), "trends_tag", s(n, "tag"), "trends_http_url", ""));
        }
        return list;
    }

    private String kindOf(String id) {
        if (st.course(id) != null) return "course";
        if (st.news(id) != null) return "news";
        Post p = st.posts.get(id);
        return p == null ? null : p.kind;
    }

    private List<Object> contents(Map<String, Object> p) {
        List<Object> list = new ArrayList<>();
        for (String id : strings(p, "courses")) {
            Map<String, Object> c = st.course(id);
            list.add(m("course_id", id, "course_name", s(c, "title"), "course_num", lessons(c) + "课时",
                    "course_nuit", units(c).size() + "个单元", "course_introduce", plain(s(c, "intro"))));
        }
        return list;
    }

    private Map<String, Object> recommend(Req r, Map<String, Object> c) {
        return m("id", s(c, "id"), "course_img_url", img(r, c), "course_title", s(c, "title"), "course_teacher", teacherName(c),
                "course_introduction", s(c, "intro"), "course_package", s(c, "package"), "course_package_id", s(c, "package"));
    }

    // ---- courses: my courses, course page, catalogue, comments, package applications, earlier courses ----

    private void courses() {
        on(A + "getStudentCourseList", r -> {
            boolean app = r.p.containsKey("userToken");
            User u = app ? tok(r) : uid(r, "userId");
            if (u == null) return res(app ? "401" : "1", LOGIN, null);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : allCourses()) {
                if (!r.get("courseStudyStatus").equals(st.courseStatus(u, s(c, "id")))) continue;
                list.add(m("course_id", s(c, "id"), "course_title", s(c, "title"), "course_time", s(c, "date") + " 至 " + s(c, "end"),
                        "course_tag1", tag(c, 0), "course_tag2", tag(c, 1), "course_image", img(r, c)));
            }
            return res(app ? "200" : "0", "", list);
        });
        on(A + "getRecommendAssistCourseList", r -> {
            User u = tok(r);
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : allCourses()) {
                if (flag(c, "assist") && (u == null || !st.bought(u).contains(s(c, "id")))) list.add(recommend(r, c));
            }
            return res("200", "", list);
        });
        on(A + "getCourseDetail", r -> {
            Map<String, Object> c = st.course(r.get("courseId"));
            if (c == null) return res("1", "课程不存在", null);
            Map<String, Object> t = st.teacher(s(c, "teacher"));
            List<Object> themes = new ArrayList<>();
            for (String th : strings(c, "themes")) themes.add(m("theme_title", th));
            return res("200", "", m("video_url", r.abs("video/course/" + s(c, "id") + ".mp4"), "video_title", s(c, "title"),
                    "classbegin_time", s(c, "date"), "course_introduction", s(c, "intro"),
                    "course_comment", flag(c, "comment") ? "true" : "false", "course_favorite", "0", "course_theme", themes,
                    "teacher_head", r.abs(s(t, "head")), "course_date", s(c, "date"), "teacher_name", s(t, "name"),
                    "teacher_introduce", s(t, "intro"), "video_image", r.abs("img/cover/" + s(c, "id") + ".png")));
        });
        on(A + "getCourseCatalog", r -> {
            boolean app = r.p.containsKey("userToken");
            Map<String, Object> c = st.course(r.get("courseId"));
            if (c == null) return res("1", "课程不存在", null);
            User u = tok(r);
            String status = u == null ? null : st.courseStatus(u, s(c, "id"));
            boolean access = "06".equals(status) || "04".equals(status);
            List<Object> list = new ArrayList<>();
            List<Map<String, Object>> units = units(c);
            for (int i = 0; i < units.size(); i++) {
                List<Object> children = new ArrayList<>();
                @SuppressWarnings("unchecked") List<List<Object>> ls = (List<List<Object>>) units.get(i).get("lessons");
                for (int j = 0; j < ls.size(); j++) {
                    List<Object> l = ls.get(j);
                    children.add(m("catalogname", str(l.get(0)), "name", str(l.get(0)), "catalogtype", str(l.get(1)),
                            "catalogfile", r.abs("video/lesson/" + s(c, "id") + "-" + (i + 1) + "-" + (j + 1) + ".mp4"),
                            "showVideo", access || Store.num(l.get(2)) == 1 ? 1 : 0));
                }
                list.add(m("unit_num", "第" + (i + 1) + "单元", "unit_name", s(units.get(i), "name"), "course_title", s(c, "title"), "children", children));
            }
            return res(app ? "200" : "0", "", list);
        });
        on(A + "getCourseCommentList", r -> {
            if (st.course(r.get("courseId")) == null) return res(1, "课程不存在", null);
            List<Object> list = new ArrayList<>();
            for (CourseComment k : st.courseComments) {
                if (!k.courseId.equals(r.get("courseId"))) continue;
                list.add(0, m("student_name", k.anonymous ? "匿名用户" : k.author,
                        "student_photo", r.abs(k.anonymous ? s(st.list("heads").get(0), "head_image") : k.head),
                        "release_date", k.time, "comment", k.text, "content_star", k.star));
            }
            return res(200, "", list);
        });
        on(A + "addCourseComment", r -> {
            User u = tok(r);
            if (u == null) return result("401", LOGIN);
            Map<String, Object> c = st.course(r.get("courseId"));
            if (c == null) return result("1", "课程不存在");
            if (!flag(c, "comment")) return result("1", "该课程暂不开放评论");
            if (r.get("comment").trim().isEmpty()) return result("1", "请填写评论内容");
            float star;
            try {
                star = Math.max(0, Math.min(5, Float.parseFloat(r.get("contentStar"))));
            } catch (NumberFormatException e) {
                star = 0;
            }
            addCourseComment(u, s(c, "id"), r.get("comment").trim(), star, "true".equals(r.get("isAnonymous")), false);
            return result("200", "评论成功");
        });
        on(W + "commitCourseChose", r -> {
            User u = uid(r, "userId");
            if (u == null) return result("1", LOGIN);
            Map<String, Object> c = st.course(r.get("courseId"));
            if (c == null || s(c, "package").isEmpty()) return result("1", "该课程不属于课程包");
            if (st.chosen(u).contains(s(c, "id"))) return result("1", "已申请过该课程");
            u.chosenCourses.add(s(c, "id"));
            st.notice(u.id, "notify", "选课申请已提交", "您已申请课程《" + s(c, "title") + "》，请等待审核。");
            return result("0", "申请成功");
        });
        on(W + "commitCoursePackageChose", r -> {
            User u = uid(r, "userId");
            if (u == null) return result("1", LOGIN);
            List<String> ids = Arrays.asList(r.get("coursePackageId").split("&"));
            for (String id : ids) if (st.pkg(id) == null) return result("1", "课程包不存在");
            if (u.chosenPackages.containsAll(ids)) return result("1", "已申请过该课程包");
            u.chosenPackages.addAll(ids);
            st.notice(u.id, "notify", "课程包申请已提交", "您已申请 " + String.join("、", ids) + " 课程包，请等待审核。");
            return result("0", "申请成功");
        });
        on(W + "toCheckCourses", r -> {
            User u = uid(r, "userId");
            if (u == null) return res("1", LOGIN, null);
            List<String> already = new ArrayList<>(), not = new ArrayList<>(), courseNames = new ArrayList<>();
            List<Object> notStudy = new ArrayList<>();
            for (Map<String, Object> p : st.list("packages")) {
                if (u.chosenPackages.contains(s(p, "id"))) {
                    already.add(s(p, "name"));
                } else {
                    not.add(s(p, "name"));
                    notStudy.add(m("package_name", s(p, "name"), "course_list", contents(p)));
                }
            }
            for (String id : u.chosenCourses) courseNames.add(s(st.course(id), "title"));
            return res("0", "", m("already_package_name", String.join("、", already), "not_package_name", String.join("、", not),
                    "already_course_name", String.join("、", courseNames), "not_study_package", notStudy));
        });
        on(A + "getAssistCourseList", r -> {
            User u = tok(r);
            if (r.get("coursetype").equals("teacher")) {
                List<Object> list = new ArrayList<>();
                for (Map<String, Object> c : allCourses()) if (flag(c, "assist")) list.add(old(r, c, u));
                return res(200, "", list);
            }
            if (!r.get("coursetype").equals("package") || st.list("bundles").isEmpty()) return res(1, "课程类型不存在", null);
            Map<String, Object> b = st.list("bundles").get(0);
            List<Object> list = new ArrayList<>();
            double sum = 0;
            for (String id : strings(b, "courses")) {
                list.add(old(r, st.course(id), u));
                sum += dbl(st.course(id), "price");
            }
            boolean bought = u != null && st.bought(u).containsAll(strings(b, "courses"));
            Map<String, Object> info = m("id", s(b, "id"), "coursename", s(b, "name"), "coursetype", "package", "courseprice", fmt(sum),
                    "discountprice", fmt(dbl(b, "price")), "imageurl", r.abs(s(b, "image")), "isBuy", bought);
            return res(200, "", m("packageInfo", info, "assistCourseList", list));
        });
    }

    private Map<String, Object> old(Req r, Map<String, Object> c, User u) {
        Map<String, Object> t = st.teacher(s(c, "teacher"));
        return m("id", s(c, "id"), "coursename", s(c, "title"), "encoursename", s(c, "en"), "coursetype", "teacher",
                "courseprice", fmt(dbl(c, "price")), "discountprice", fmt(dbl(c, "original")), "teachername", s(t, "name"),
                "courseintroduce", plain(s(c, "intro")), "imageurl", img(r, c), "isBuy", u != null && st.bought(u).contains(s(c, "id")),
                "firstname", s(t, "first"), "lastname", s(t, "last"), "course_package_id", s(c, "package"), "course_package", s(c, "package"));
    }

    private void addCourseComment(User u, String courseId, String text, float star, boolean anonymous, boolean fromOrder) {
        CourseComment k = null;
        if (fromOrder) {
            for (CourseComment e : st.courseComments) if (e.fromOrder && e.uid.equals(u.id) && e.courseId.equals(courseId)) k = e;
        }
        if (k == null) {
            k = new CourseComment();
            st.courseComments.add(k);
        }
        k.courseId = courseId; k.uid = u.id; k.author = st.displayName(u); k.head = u.head;
        k.text = text; k.star = star; k.anonymous = anonymous; k.fromOrder = fromOrder; k.time = Store.now();
    }

    // ---- orders and payment ----

    private void orders() {
        on(A + "submitOrder", r -> {
            User u = tok(r);
            if (u == null) return res(401, LOGIN, null);
            String id = r.get("courseId"), type = r.get("courseType");
            Order o = new Order();
            if (type.equals("teacher")) {
                Map<String, Object> c = st.course(id);
                if (c == null) return res(1, "课程不存在", null);
                if (!s(c, "package").isEmpty()) return res(1, "课程包内的课程请申请选课", null);
                o.name = s(c, "title"); o.image = "img/course/" + id + ".png";
                o.price = dbl(c, "price"); o.original = dbl(c, "original");
                o.courseIds.add(id);
            } else if (type.equals("package")) {
                Map<String, Object> b = st.bundle(id);
                if (b == null) return res(1, "课程包不存在", null);
                o.name = s(b, "name"); o.image = s(b, "image"); o.price = dbl(b, "price");
                o.courseIds.addAll(strings(b, "courses"));
                for (String cid : o.courseIds) o.original += dbl(st.course(cid), "price");
            } else {
                return res(1, "订单类型不正确", null);
            }
            if (st.bought(u).containsAll(o.courseIds)) return res(1, "您已购买该课程", null);
            for (Order e : st.orders.values()) {
                if (e.uid.equals(u.id) && !e.deleted && e.itemId.equals(id) && e.type.equals(type) && st.live(e).status == 1) {
                    return res(200, "您有该课程的待支付订单", m("order_id", e.id));
                }
            }
            o.id = st.nextId(); o.uid = u.id; o.type = type; o.itemId = id; o.time = Store.now();
            o.no = "ICTP" + new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date()) + o.id;
            o.deadline = System.currentTimeMillis() + Store.PAY_TIME_MS;
            st.orders.put(o.id, o);
            st.notice(u.id, "remind", "订单待支付", "订单" + o.no + "（" + o.name + "）已提交，请在30分钟内完成支付。");
            return res(200, "订单提交成功", m("order_id", o.id));
        });
        on(A + "getStudentOrderList", r -> {
            User u = tok(r);
            if (u == null) return res("401", LOGIN, null);
            List<Object> list = new ArrayList<>();
            for (Order o : st.orders.values()) {
                if (!o.uid.equals(u.id) || o.deleted) continue;
                list.add(0, m("order_id", o.id, "order_no", o.no, "course_image", r.abs(o.image), "course_name", o.name,
                        "pay_original", fmt(o.original), "pay_sum", fmt(o.price), "order_paystatus", st.live(o).status));
            }
            return res("200", "", list);
        });
        on(A + "getStudentOrderDetail", r -> {
            User u = tok(r);
            if (u == null) return res("401", LOGIN, null);
            Order o = mine(u, r.get("orderid"));
            if (o == null) return res("1", "订单不存在", null);
            List<String> names = new ArrayList<>();
            names.add(o.name);
            if (o.type.equals("package")) for (String cid : o.courseIds) names.add(s(st.course(cid), "title"));
            return res("200", "", m("orderid", o.id, "orderno", o.no, "order_original_price", o.price, "order_totalsum", o.price,
                    "course_type", o.type, "order_count_down", o.status == 1 ? Math.max(0, o.deadline - System.currentTimeMillis()) : 0L,
                    "order_border", o.border, "remittance_url", r.abs(o.remittance), "course_total_price", o.original,
                    "order_time", o.time, "order_img", r.abs(o.image), "order_course_name", names, "order_pay_time", "",
                    "order_pay_mode", o.payMode, "order_paystatus", o.status));
        });
        on(A + "cancelOrder", r -> {
            User u = tok(r);
            if (u == null) return result("401", LOGIN);
            Order o = mine(u, r.get("orderid"));
            if (o == null) return result("1", "订单不存在");
            if (o.status != 1) return result("1", "该订单不能取消");
            o.status = 2;
            st.notice(u.id, "remind", "订单已取消", "订单" + o.no + "已取消。");
            return result("200", "订单已取消");
        });
        on(A + "deleteOrder", r -> {
            User u = tok(r);
            if (u == null) return result("401", LOGIN);
            Order o = mine(u, r.get("orderid"));
            if (o == null) return result("1", "订单不存在");
            o.deleted = true;
            return result("200", "删除成功");
        });
        on(A + "payOrderOnline", r -> {
            User u = tok(r);
            if (u == null) return res("401", LOGIN, null);
            Order o = mine(u, r.get("orderid"));
            if (o == null) return res("1", "订单不存在", null);
            if (o.status != 1) return res("1", "该订单不能支付", null);
            o.payMode = r.get("paytype").isEmpty() ? "01" : r.get("paytype");
            o.border = r.get("border");
            st.lastPayOrder = o.id;
            return res("200", "", m("url", r.abs("pay/" + o.id)));
        });
        on(A + "receiveSxData", r -> {
            Order o = st.lastPayOrder == null ? null : st.orders.get(st.lastPayOrder);
            if (o == null) return result("1", "未查询到支付记录");
            if (st.live(o).status == 20) return result("200", "支付成功");
            return result("1", "支付未完成，订单" + o.no + "未支付");
        });
        on(A + "uploadOrderRemittance", r -> {
            User u = tok(r);
            if (u == null) return result("401", LOGIN);
            Order o = mine(u, r.get("orderId"));
            if (o == null) return result("1", "订单不存在");
            List<Upload> f = r.files("myFile");
            if (f.isEmpty()) return result("1", "请上传支付凭证");
            if (o.status != 1) return result("1", "该订单不能上传凭证");
            o.remittance = st.saveFile(f.get(0).filename, f.get(0).type, f.get(0).data);
            o.payMode = "02";
            o.border = r.get("border");
            st.notice(u.id, "notify", "汇款凭证已上传", "订单" + o.no + "的汇款凭证已上传，等待财务确认。");
            return res("200", "上传成功", m("result", "1", "url", r.abs(o.remittance)));
        });
        on(A + "getStudentToCommentCourseList", r -> {
            User u = tok(r);
            if (u == null) return res(401, LOGIN, null);
            Order o = mine(u, r.get("orderid"));
            if (o == null) return res(1, "订单不存在", null);
            if (o.status != 20) return res(1, "订单未完成，暂不能评价", null);
            List<Object> list = new ArrayList<>();
            for (String cid : o.courseIds) {
                CourseComment e = null;
                for (CourseComment k : st.courseComments) if (k.fromOrder && k.uid.equals(u.id) && k.courseId.equals(cid)) e = k;
                list.add(m("order_course_name", s(st.course(cid), "title"), "order_course_img", r.abs("img/course/" + cid + ".png"),
                        "order_course_id", cid, "courseId", cid, "course_comment",
                        m("comment", e == null ? "" : e.text, "contentstar", e == null ? 0f : e.star, "isAnonymous", e != null && e.anonymous)));
            }
            return res(200, "", list);
        });
        on(A + "addCourseCommentBatch", r -> {
            User u = tok(r);
            if (u == null) return result("401", LOGIN);
            Object parsed;
            try {
                parsed = StubServer.GSON.fromJson(r.get("commentJson"), Object.class);
            } catch (RuntimeException e) {
                return result("1", "评论数据格式不正确");
            }
            if (!(parsed instanceof List) || ((List<?>) parsed).isEmpty()) return result("1", "没有可评价的课程");
            Set<String> bought = st.bought(u);
            List<Object[]> todo = new ArrayList<>();
            for (Object item : (List<?>) parsed) {
                if (!(item instanceof Map)) return result("1", "评论数据格式不正确");
                @SuppressWarnings("unchecked") Map<String, Object> it = (Map<String, Object>) item;
                @SuppressWarnings("unchecked") Map<String, Object> cc = it.get("course_comment") instanceof Map ? (Map<String, Object>) it.get("course_comment") : null;
                String cid = firstOf(s(it, "order_course_id"), s(it, "courseId"));
                if (!bought.contains(cid)) return result("1", "只能评价已购买的课程");
                String text = firstOf(s(it, "comment"), s(it, "commentContent"), s(cc, "comment"));
                if (text.isEmpty()) return result("1", "请填写评论内容");
                double star = Math.max(dbl(cc, "contentstar"), Math.max(dbl(it, "starNum"), dbl(it, "contentstar")));
                boolean anon = flag(cc, "isAnonymous") || flag(it, "anonymousState") || flag(it, "isAnonymous");
                todo.add(new Object[]{cid, text, (float) Math.min(5, star), anon});
            }
            for (Object[] t : todo) addCourseComment(u, (String) t[0], (String) t[1], (Float) t[2], (Boolean) t[3], true);
            return result("200", "评价成功");
        });
    }

    private Order mine(User u, String id) {
        Order o = st.orders.get(id);
        return o == null || o.deleted || !o.uid.equals(u.id) ? null : st.live(o);
    }

    // ---- forum, questions, search, favourites list ----

    private void community() {
        on(A + "getAllForumList", r -> {
            List<Object> list = new ArrayList<>();
            for (Post p : posts("forum")) {
                String first = p.files.isEmpty() ? "" : r.abs(p.files.get(0)), image = "";
                for (String f : p.files) if (image.isEmpty() && !ext(f).equals("mp4")) image = r.abs(f);
                list.add(m("forum_id", p.id, "forum_title", p.title, "author_name", p.author, "attachment_url", first,
                        "attachment_url_yasuo_list", image, "attachment_url_yasuo_detail", image));
            }
            return res(200, "", list);
        });
        on(A + "addForum", r -> addPost(r, "forum"));
        on(A + "getForumDetail", r -> detail(r, "forum", r.get("forum_id")));
        on(A + "addForumLike", r -> like(r, "forum", r.get("forum_id"), true));
        on(A + "cancelForumLike", r -> like(r, "forum", r.get("forum_id"), false));
        on(A + "addForumComment", r -> comment(r, "forum", r.get("forum_id")));
        on(A + "getAllIssueList", r -> {
            List<Object> list = new ArrayList<>();
            for (Post p : posts("issue")) {
                List<Object> heads = new ArrayList<>();
                for (String h : commenters(p).values()) if (heads.size() < 5) heads.add(m("head_url", r.abs(h)));
                list.add(m("issue_id", p.id, "issue_title", p.title, "issue_tag", issueTag(p), "views_count", String.valueOf(p.views),
                        "participant_num", String.valueOf(commenters(p).size()), "comment_head_list", heads));
            }
            return res(200, "", list);
        });
        on(A + "addIssue", r -> addPost(r, "issue"));
        on(A + "getIssueDetail", r -> {
            Post p = st.posts.get(r.get("issue_id"));
            if (p != null && p.kind.equals("issue")) p.views++;
            return detail(r, "issue", r.get("issue_id"));
        });
        on(A + "addIssueLike", r -> like(r, "issue", r.get("issue_id"), true));
        on(A + "cancelIssueLike", r -> like(r, "issue", r.get("issue_id"), false));
        on(A + "addIssueComment", r -> comment(r, "issue", r.get("issue_id")));
        on(A + "getHotSearchHistory", r -> {
            List<Map.Entry<String, Integer>> all = new ArrayList<>(st.searchCounts.entrySet());
            all.sort((a, b) -> b.getValue() - a.getValue());
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, Integer> e : all) if (list.size() < 10) list.add(m("r_title", e.getKey()));
            return res("200", "", list);
        });
        on(A + "getSearchHistory", r -> {
            User u = tok(r);
            List<Object> list = new ArrayList<>();
            if (u != null) for (String h : u.history) list.add(m("h_search_title", h));
            return res("200", "", list);
        });
        on(A + "getSearchList", r -> {
            String key = r.get("keywords").trim(), type = r.get("searchType");
            User u = tok(r);
            if (type.equals("all") && !key.isEmpty()) {
                st.searchCounts.put(key, st.searchCounts.getOrDefault(key, 0) + 1);
                if (u != null) {
                    u.history.remove(key);
                    u.history.add(0, key);
                    while (u.history.size() > 10) u.history.remove(10);
                }
            }
            List<Object> list = new ArrayList<>();
            boolean all = type.equals("all");
            if (all || type.equals("course")) {
                for (Map<String, Object> c : allCourses()) {
                    String text = s(c, "title") + " " + s(c, "en") + " " + teacherName(c) + " " + plain(s(c, "intro")) + " " + String.join(" ", strings(c, "tags"));
                    if (contains(text, key)) list.add(searchItem(r, "course", s(c, "id")));
                }
            }
            if (all || type.equals("news")) {
                for (Map<String, Object> n : st.list("news")) {
                    if (contains(s(n, "title") + " " + s(n, "source") + " " + plain(s(n, "content")), key)) list.add(searchItem(r, "news", s(n, "id")));
                }
            }
            if (all || type.equals("issue")) {
                for (Post p : posts("issue")) if (contains(p.title + " " + plain(p.content), key)) list.add(searchItem(r, "issue", p.id));
            }
            return res(200, "", list);
        });
        on(A + "getStudentFavoriteList", r -> {
            User u = tok(r);
            if (u == null) return res(401, LOGIN, null);
            List<Object> list = new ArrayList<>();
            for (String id : u.favourites) if (r.get("type").equals(kindOf(id))) list.add(0, searchItem(r, kindOf(id), id));
            return res(200, "", list);
        });
    }

    private List<Post> posts(String kind) {
        List<Post> list = new ArrayList<>();
        for (Post p : st.posts.values()) if (p.kind.equals(kind)) list.add(p);
        list.sort((a, b) -> b.time.compareTo(a.time));
        return list;
    }

    /** Distinct commenters of a post, name to head. */
    private Map<String, String> commenters(Post p) {
        Map<String, String> r = new LinkedHashMap<>();
        for (Comment c : st.commentsOf(p.id)) r.put(c.author, c.head);
        return r;
    }

    /** 1 hot, 0 new (this week), 2 neither. */
    private int issueTag(Post p) {
        if (p.views + 5 * st.commentsOf(p.id).size() >= 50) return 1;
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(p.time).getTime();
            return System.currentTimeMillis() - t < 7 * 24 * 3600 * 1000L ? 0 : 2;
        } catch (ParseException e) {
            return 2;
        }
    }

    private Map<String, Object> searchItem(Req r, String kind, String id) {
        if (kind.equals("course")) {
            Map<String, Object> m = recommend(r, st.course(id));
            m.put("search_type", "course");
            m.put("course_introduction", plain(s(st.course(id), "intro")));
            return m;
        }
        if (kind.equals("news")) {
            Map<String, Object> n = st.news(id);
            return m("search_type", "news", "trends_id", id, "trends_type", s(n, "type"), "trends_title", s(n, "title"),
                    "trends_source", s(n, "source"), "trends_img_url", r.abs("img/news/" + id + ".png"), "trends_tag", s(n, "tag"), "trends_http_url", "");
        }
        Post p = st.posts.get(id);
        List<Object> heads = new ArrayList<>();
        for (String h : commenters(p).values()) if (heads.size() < 5) heads.add(m("head_url", r.abs(h)));
        return m("search_type", kind, "issue_id", id, "issue_title", p.title, "participant_num", String.valueOf(commenters(p).size()),
                "views_count", String.valueOf(p.views), "commentHeadList", heads);
    }

    private Object addPost(Req r, String kind) {
        User u = tok(r);
        if (u == null) return result("401", LOGIN);
        String title = r.get(kind + "_title").trim(), content = r.get(kind + "_content").trim();
        List<Upload> files = r.files("file");
        if (title.isEmpty()) return result("1", "请输入标题");
        if (kind.equals("forum") && content.isEmpty()) return result("1", "请输入内容");
        if (kind.equals("forum")) {
            boolean image = false;
            for (Upload f : files) image |= f.type.startsWith("image/") || Arrays.asList("jpg", "jpeg", "png", "webp").contains(ext(f.filename));
            if (!image) return result("1", "请上传一张图片");
        }
        Post p = new Post();
        p.id = st.nextId(); p.kind = kind; p.title = title; p.content = content; p.uid = u.id;
        p.author = st.displayName(u); p.head = u.head; p.time = Store.now(); p.draft = r.get("is_draft");
        for (Upload f : files) p.files.add(st.saveFile(f.filename, f.type, f.data));
        st.posts.put(p.id, p);
        return res("200", kind.equals("forum") ? "发布成功" : "提问成功", m("result", p.id));
    }

    private Object detail(Req r, String kind, String id) {
        Post p = st.posts.get(id);
        if (p == null || !p.kind.equals(kind)) return res(1, "内容不存在", null);
        User u = tok(r);
        List<Object> atts = new ArrayList<>();
        for (String f : p.files) {
            boolean video = ext(f).equals("mp4");
            atts.add(m("attachment_url", r.abs(f), "attachment_url_yasuo_list", video ? "" : r.abs(f),
                    "attachment_url_yasuo_detail", video ? "" : r.abs(f), "attachment_ext", ext(f),
                    "attachment_cover", video ? "data:image/png;base64," + Base64.getEncoder().encodeToString(StubServer.png(f)) : ""));
        }
        List<Comment> all = st.commentsOf(p.id);
        List<Object> tree = new ArrayList<>();
        for (Comment top : all) {
            if (!top.parent.equals(p.id)) continue;
            List<Object> children = new ArrayList<>();
            for (Comment c : all) {
                if (c == top || c.parent.equals(p.id) || !topOf(c, all, p.id).equals(top.id)) continue;
                Comment parent = find(all, c.parent);
                children.add(commentItem(r, c, parent == null || parent == top ? "" : parent.author, new ArrayList<>()));
            }
            tree.add(commentItem(r, top, "", children));
        }
        Map<String, Object> d = m(kind + "_id", p.id, kind + "_title", p.title, kind + "_content", p.content,
                "is_favorite", u != null && u.favourites.contains(p.id) ? 1 : 0, "is_like", u != null && p.likes.contains(u.id) ? 1 : 0,
                "like_num", p.baseLikes + p.likes.size(), "comment_num", String.valueOf(all.size()), "create_time", p.time,
                "attachment_list", atts, "comment_list", tree);
        return res(200, "", d);
    }

    private static Comment find(List<Comment> all, String id) {
        for (Comment c : all) if (c.id.equals(id)) return c;
        return null;
    }

    private static String topOf(Comment c, List<Comment> all, String postId) {
        for (int guard = 0; guard < 1000 && c != null && !c.parent.equals(postId); guard++) c = find(all, c.parent);
        return c == null ? "" : c.id;
    }

    private Map<String, Object> commentItem(Req r, Comment c, String repliedTo, List<Object> children) {
        return m("comment_id", c.id, "student_name", c.author, "head_url", r.abs(c.head), "comment", c.text, "comment_time", c.time,
                "student_name_be_commented", repliedTo, "childList", children);
    }

    private Object like(Req r, String kind, String id, boolean add) {
        User u = tok(r);
        if (u == null) return result("401", LOGIN);
        Post p = st.posts.get(id);
        if (p == null || !p.kind.equals(kind)) return result("1", "内容不存在");
        if (add ? !p.likes.add(u.id) : !p.likes.remove(u.id)) return result("1", add ? "已经点过赞了" : "尚未点赞");
        return res("200", add ? "点赞成功" : "已取消点赞", m("result", String.valueOf(p.baseLikes + p.likes.size())));
    }

    private Object comment(Req r, String kind, String id) {
        User u = tok(r);
        if (u == null) return result("401", LOGIN);
        Post p = st.posts.get(id);
        if (p == null || !p.kind.equals(kind)) return result("1", "内容不存在");
        String text = r.get("comment").trim(), parent = r.get("parent_id").isEmpty() ? p.id : r.get("parent_id");
        if (text.isEmpty()) return result("1", "评论内容不能为空");
        if (!parent.equals(p.id) && find(st.commentsOf(p.id), parent) == null) return result("1", "回复的评论不存在");
        Comment c = new Comment();
        c.id = st.nextId(); c.target = p.id; c.parent = parent; c.uid = u.id; c.author = st.displayName(u);
        c.head = u.head; c.text = text; c.time = Store.now();
        st.comments.add(c);
        return result("200", "评论成功");
    }

    // ---- images, files, pages ----

    private Object content(Req r) {
        String path = r.path;
        if (path.startsWith("img/")) return new Raw(200, "image/png", StubServer.png(path));
        if (path.startsWith("video/")) {
            // Every video/ path gets the same 24-byte MP4 file-type box with no media data in it,
            // where the app's real server serves the actual course or lesson video.
            return new Raw(200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        }
        if (path.equals("download/ICTP.apk")) {
            // The APK download is a 22-byte empty ZIP, holding only the end-of-central-directory
            // record, rather than an installable package as the real download would be.
            byte[] emptyZip = new byte[22];
            emptyZip[0] = 'P'; emptyZip[1] = 'K'; emptyZip[2] = 5; emptyZip[3] = 6;
            return new Raw(200, "application/vnd.android.package-archive", emptyZip);
        }
        if (path.startsWith("files/up/")) {
            String[] parts = path.split("/");
            Store.StoredFile f = parts.length > 2 ? st.files.get(parts[2]) : null;
            if (f != null) return new Raw(200, f.type, f.data);
        }
        if (path.startsWith("files/report/") || path.startsWith("files/certificate/")) {
            User u = st.users.get(path.substring(path.lastIndexOf('/') + 1).replace(".pdf", ""));
            if (u != null) return new Raw(200, "application/pdf", StubServer.pdf(path.startsWith("files/report/") ? report(u) : certificate(u)));
        }
        if (path.startsWith("pay/")) {
            Order o = st.orders.get(path.substring(4));
            if (o != null) {
                st.live(o);
                return html(200, "<h3>在线支付</h3><p>订单号：" + o.no + "</p><p>商品：" + o.name + "</p><p>应付金额：¥" + fmt(o.price)
                        + "</p><p>支付服务不可用（这是服务器的替身），订单" + (o.status == 20 ? "已支付" : "未支付") + "。</p>");
            }
        }
        Map<String, String> pages = new HashMap<>();
        pages.put("anon/School_Teacher_service.ftl", "service");
        pages.put("anon/School_Teacher_Privacy_Policy.ftl", "privacy");
        pages.put("app/share.html", "share");
        if (pages.containsKey(path)) {
            @SuppressWarnings("unchecked") Map<String, Object> text = (Map<String, Object>) st.seed.get("pages");
            return html(200, s(text, pages.get(path)));
        }
        return new Raw(404, "application/json; charset=UTF-8",
                StubServer.GSON.toJson(res("404", "not found: " + path, null)).getBytes(StandardCharsets.UTF_8));
    }

    private List<String> report(User u) {
        List<String> lines = new ArrayList<>(Arrays.asList("ICTP grade report", "Student " + st.studentNo(u) + "  " + u.email, ""));
        for (String id : st.bought(u)) {
            Map<String, Object> c = st.course(id);
            List<String> sc = strings(c, "scores");
            if (sc.size() >= 4) lines.add(id + "  " + s(c, "en") + "  homework " + sc.get(0) + "  discussion " + sc.get(1)
                    + "  test " + sc.get(2) + "  course test " + sc.get(3) + "  total " + total(sc));
        }
        return lines;
    }

    private List<String> certificate(User u) {
        if (u.certificate == null) return Arrays.asList("ICTP certificate", "No certificate application.");
        return Arrays.asList("ICTP International Chinese Teacher Certificate", "Number " + u.certificate.get("number"),
                "Holder " + u.name + " " + u.surname + "  (" + st.studentNo(u) + ")", "Issued " + u.certificate.get("time"));
    }
}
