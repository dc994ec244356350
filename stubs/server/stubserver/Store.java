// Stand-in for the app's server (stubs/server): the state it keeps in memory, seeded from seed.json
// on the class path. Public members let a test read or change that state directly.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Store {

    public static class User {
        public String id, email, password, nationality, token = "", head = "", name = "", surname = "",
                cname = "", csurname = "", sex = "", birth = "", address = "", phone = "";
        /** "06" means study is paused (the my tab then offers to resume). */
        public String studyStatus = "01";
        public final Set<String> favourites = new LinkedHashSet<>(), read = new HashSet<>(),
                chosenCourses = new LinkedHashSet<>(), chosenPackages = new LinkedHashSet<>();
        public final List<String> history = new ArrayList<>(), requests = new ArrayList<>();
        /** Overrides the study status the course tab lists a course under ("06", "01", "04", "03"). */
        public final Map<String, String> courseStatus = new HashMap<>();
        public Map<String, String> certificate;
    }

    /** status: 1 unpaid, 2 cancelled, 3 closed (pay time ran out), 5 under review, 20 paid. */
    public static class Order {
        public String id, no, uid, type, itemId, name, image, time, payMode = "", border = "", remittance = "";
        public double price, original;
        public int status = 1;
        public long deadline;
        public boolean deleted;
        public List<String> courseIds = new ArrayList<>();
    }

    /** A forum post (kind "forum") or a question (kind "issue"). */
    public static class Post {
        public String id, kind, title, content, uid, author, head, time, draft = "";
        public final List<String> files = new ArrayList<>();
        public final Set<String> likes = new HashSet<>();
        public int baseLikes, views;
    }

    public static class Comment {
        public String id, target, parent, uid, author, head, text, time;
    }

    public static class CourseComment {
        public String courseId, uid, author, head, text, time;
        public float star;
        public boolean anonymous, fromOrder;
    }

    public static class Notice {
        public String id, uid, type, title, content, time;
    }

    public static class StoredFile {
        public String name, type;
        public byte[] data;
    }

    public static final long PAY_TIME_MS = 30 * 60 * 1000L;

    final Map<String, Object> seed;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final Map<String, Post> posts = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<CourseComment> courseComments = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final Map<String, StoredFile> files = new HashMap<>();
    public final List<Map<String, String>> enquiries = new ArrayList<>();
    public final Map<String, Integer> searchCounts = new LinkedHashMap<>();
    /** appNewVersionCode, forcedUpdate, updateContent: what updateAPK answers. */
    public final Map<String, Object> version = new LinkedHashMap<>();
    /** While true every web/interface call answers HTTP 503 (the app then opens its maintenance page). */
    public volatile boolean maintenance;
    final Map<String, String[]> codes = new HashMap<>();
    String lastPayOrder;
    private int seq = 1000;
    private final Random random = new Random();

    @SuppressWarnings("unchecked")
    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Map.class);
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/seed.json not readable", e);
        }
        version.putAll((Map<String, Object>) seed.get("version"));
        version.put("appNewVersionCode", num(version.get("appNewVersionCode")));
        for (Map<String, Object> h : list("hotSearch")) searchCounts.put(s(h, "title"), num(h.get("count")));
        for (Map<String, Object> a : list("announcements")) {
            Notice n = new Notice();
            n.id = s(a, "id"); n.type = "announcement"; n.title = s(a, "title"); n.content = s(a, "content"); n.time = s(a, "time");
            notices.add(n);
        }
        seedPosts("forum");
        seedPosts("issues");
    }

    @SuppressWarnings("unchecked")
    private void seedPosts(String key) {
        for (Map<String, Object> m : list(key)) {
            Post p = new Post();
            p.id = s(m, "id"); p.kind = key.equals("forum") ? "forum" : "issue"; p.title = s(m, "title");
            p.content = s(m, "content"); p.author = s(m, "author"); p.head = s(m, "head"); p.time = s(m, "time");
            p.baseLikes = num(m.get("likes")); p.views = num(m.get("views"));
            for (Object f : (List<Object>) m.get("images")) p.files.add((String) f);
            posts.put(p.id, p);
            for (Map<String, Object> c : (List<Map<String, Object>>) m.get("comments")) {
                Comment k = new Comment();
                k.id = s(c, "id"); k.target = p.id; k.parent = s(c, "parent"); k.author = s(c, "author");
                k.head = s(c, "head"); k.text = s(c, "text"); k.time = s(c, "time");
                comments.add(k);
            }
        }
    }

    // ---- seed access ----

    @SuppressWarnings("unchecked")
    List<Map<String, Object>> list(String key) {
        Object o = seed.get(key);
        return o == null ? Collections.<Map<String, Object>>emptyList() : (List<Map<String, Object>>) o;
    }

    Map<String, Object> find(String key, String id) {
        for (Map<String, Object> m : list(key)) if (s(m, "id").equals(id)) return m;
        return null;
    }

    Map<String, Object> course(String id) { return find("courses", id); }
    Map<String, Object> news(String id) { return find("news", id); }
    Map<String, Object> bundle(String id) { return find("bundles", id); }
    Map<String, Object> teacher(String id) { return find("teachers", id); }
    Map<String, Object> pkg(String id) { return find("packages", id); }

    String countryName(String code) {
        for (Map<String, Object> c : list("countries")) if (s(c, "country_code").equals(code)) return s(c, "country_name");
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<String> strings(Map<String, Object> m, String key) {
        List<String> r = new ArrayList<>();
        Object o = m == null ? null : m.get(key);
        if (o instanceof List) for (Object x : (List<Object>) o) r.add(str(x));
        return r;
    }

    static String s(Map<String, Object> m, String key) { return m == null ? "" : str(m.get(key)); }

    static String str(Object o) {
        if (o == null) return "";
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try { return Integer.parseInt(str(o).trim()); } catch (NumberFormatException e) { return 0; }
    }

    static double dbl(Map<String, Object> m, String key) {
        Object o = m == null ? null : m.get(key);
        return o instanceof Number ? ((Number) o).doubleValue() : 0;
    }

    static boolean flag(Map<String, Object> m, String key) { return m != null && Boolean.TRUE.equals(m.get(key)); }

    // ---- state ----

    synchronized String nextId() { return String.valueOf(++seq); }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    String newToken() { return UUID.randomUUID().toString().replace("-", ""); }

    String newCode() { return String.format("%06d", random.nextInt(1000000)); }

    public synchronized User user(String email) {
        for (User u : users.values()) if (u.email.equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    User addUser(String email, String password, String nationality) {
        User u = new User();
        u.id = nextId(); u.email = email.trim(); u.password = password; u.nationality = nationality;
        u.head = s(list("heads").get(0), "head_image");
        users.put(u.id, u);
        return u;
    }

    /** The verification code last sent to this e-mail address, or null. */
    public synchronized String verificationCode(String email) {
        String[] c = codes.get(email.trim().toLowerCase());
        return c == null ? null : c[0];
    }

    public synchronized Order order(String id) { return orders.get(id); }

    public synchronized List<Order> orders(String email) {
        User u = user(email);
        List<Order> r = new ArrayList<>();
        for (Order o : orders.values()) if (u != null && o.uid.equals(u.id)) r.add(o);
        return r;
    }

    /** An unpaid order whose pay time ran out is closed; one with a remittance voucher waits for review. */
    Order live(Order o) {
        if (o.status == 1 && o.remittance.isEmpty() && System.currentTimeMillis() > o.deadline) o.status = 3;
        return o;
    }

    String displayName(User u) {
        String n = (u.name + " " + u.surname).trim();
        return n.isEmpty() ? u.email.substring(0, u.email.indexOf('@')) : n;
    }

    String studentNo(User u) { return "ICTP" + u.id; }

    /** Courses of this user's paid orders. */
    Set<String> bought(User u) {
        Set<String> r = new LinkedHashSet<>();
        for (Order o : orders.values()) if (o.uid.equals(u.id) && o.status == 20) r.addAll(o.courseIds);
        return r;
    }

    /** Courses chosen through the package A / B applications or one by one. */
    Set<String> chosen(User u) {
        Set<String> r = new LinkedHashSet<>(u.chosenCourses);
        for (String p : u.chosenPackages) r.addAll(strings(pkg(p), "courses"));
        return r;
    }

    /** "06" studying (bought), "01" applied for, or the override a test set; null when not the user's. */
    String courseStatus(User u, String courseId) {
        if (u.courseStatus.containsKey(courseId)) return u.courseStatus.get(courseId);
        if (bought(u).contains(courseId)) return "06";
        if (chosen(u).contains(courseId)) return "01";
        return null;
    }

    void notice(String uid, String type, String title, String content) {
        Notice n = new Notice();
        n.id = nextId(); n.uid = uid; n.type = type; n.title = title; n.content = content; n.time = now();
        notices.add(n);
    }

    List<Notice> noticesOf(User u) {
        List<Notice> r = new ArrayList<>();
        for (Notice n : notices) if (n.uid == null || n.uid.equals(u.id)) r.add(n);
        r.sort((a, b) -> b.time.compareTo(a.time));
        return r;
    }

    String saveFile(String name, String type, byte[] data) {
        StoredFile f = new StoredFile();
        f.name = name.replaceAll("[^A-Za-z0-9._-]", "_");
        f.type = type == null || type.isEmpty() ? "application/octet-stream" : type;
        f.data = data;
        String id = nextId();
        files.put(id, f);
        return "files/up/" + id + "/" + f.name;
    }

    List<Comment> commentsOf(String target) {
        List<Comment> r = new ArrayList<>();
        for (Comment c : comments) if (c.target.equals(target)) r.add(c);
        return r;
    }
}
