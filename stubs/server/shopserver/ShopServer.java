/*
 * Small working stand-in of the shop's HTTP server, holding its state in memory,
 * for runs and tests. Plain JDK only.
 * Run: java stubs/server/shopserver/ShopServer.java [port]   (default 8080, binds 127.0.0.1)
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public class ShopServer {

    private static final class Product {
        final int id, category, brand, price, added;
        final Integer oldPrice, rating;
        final String name;

        Product(int id, String name, int category, int brand, int price, Integer oldPrice, Integer rating, int added) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.brand = brand;
            this.price = price;
            this.oldPrice = oldPrice;
            this.rating = rating;
            this.added = added;
        }
    }

    private static final class Charact {
        final int id;
        final Product product;
        final String razmer1, colour;

        Charact(int id, Product product, String razmer1, String colour) {
            this.id = id;
            this.product = product;
            this.razmer1 = razmer1;
            this.colour = colour;
        }
    }

    private static final class User {
        String phone, password, name, email, address, device;
        int city;
        final List<Integer> favourites = new ArrayList<>();
        final List<Map<String, Object>> basket = new ArrayList<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> children = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();
    }

    /** An error answer: HTTP status plus {"Message": text}. */
    private static final class Fail extends RuntimeException {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static final String NOT_FOUND = "Товар не найден";

    private final Object lock = new Object();
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, String> cities = new LinkedHashMap<>();
    private final Map<Integer, String> categories = new LinkedHashMap<>();
    private final Map<Integer, String> brands = new LinkedHashMap<>();
    private final Map<Integer, Product> products = new LinkedHashMap<>();
    private final Map<Integer, Charact> characts = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private int nextBasketId = 1, nextOrderId = 1, nextChildId = 1;
    private HttpServer server;

    private ShopServer() {
        for (String name : new String[]{"Алматы", "Астана", "Шымкент"}) cities.put(cities.size() + 1, name);
        for (String name : new String[]{"Одежда", "Игрушки", "Питание"}) categories.put(categories.size() + 1, name);
        for (String name : new String[]{"Солнышко", "Карапуз", "Радуга", "Малышок"}) brands.put(brands.size() + 1, name);
        product(1, "Комбинезон зимний", 1, 1, 15990, 18990, 4, 3, "92", "Синий", "98", "Синий");
        product(2, "Футболка детская", 1, 2, 3490, null, 5, 1, "92", "Белый", "104", "Красный");
        product(3, "Куртка демисезонная", 1, 1, 12990, null, 3, 4, "104", "Зелёный");
        product(4, "Пижама хлопковая", 1, 2, 5990, 6990, 2, 2, "98", "Голубой", "110", "Розовый");
        product(5, "Конструктор «Город»", 2, 3, 8990, 9990, 5, 6, "Универсальный", "Разноцветный");
        product(6, "Мягкий медведь", 2, 4, 4490, null, 4, 5, "30 см", "Коричневый", "50 см", "Белый");
        product(7, "Пюре яблочное", 3, 4, 450, null, 4, 7, "100 г", "—");
        product(8, "Каша гречневая", 3, 4, 890, 990, 3, 8, "200 г", "—");
        // nobody has rated it yet: its rating is null
        product(9, "Погремушка", 2, 3, 1290, null, null, 9, "Универсальный", "Жёлтый");
    }

    private void product(int id, String name, int cat, int brand, int price, Integer old, Integer rating, int added,
                         String... sizeColour) {
        Product p = new Product(id, name, cat, brand, price, old, rating, added);
        products.put(id, p);
        for (int i = 0; i < sizeColour.length; i += 2) {
            int cid = id * 10 + i / 2 + 1;
            characts.put(cid, new Charact(cid, p, sizeColour[i], sizeColour[i + 1]));
        }
    }

    // ---- Java API ----

    public static ShopServer start(int port) throws IOException {
        ShopServer s = new ShopServer();
        s.server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        s.server.createContext("/", s::handle);
        s.server.setExecutor(Executors.newCachedThreadPool());
        s.server.start();
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String deviceOf(String phone) {
        synchronized (lock) {
            User u = users.get(phone);
            return u == null ? null : u.device;
        }
    }

    public List<String> feedbackOf(String phone) {
        synchronized (lock) {
            User u = users.get(phone);
            return u == null ? new ArrayList<String>() : new ArrayList<>(u.feedback);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(start(port).url());
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] bytes;
        String type = "application/json; charset=utf-8";
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/photos/") && path.endsWith(".png")) {
                bytes = png(path.substring(8));
                type = "image/png";
            } else {
                Map<String, String> p = parseForm(ex.getRequestURI().getRawQuery());
                if ("POST".equals(ex.getRequestMethod())) {
                    p.putAll(parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8)));
                }
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String token = auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : null;
                synchronized (lock) {
                    bytes = toJson(route(path, p, token)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (Fail f) {
            status = f.status;
            bytes = toJson(msg(f.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            status = 500;
            bytes = toJson(msg(String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String path, Map<String, String> p, String token) {
        switch (path) {
            case "/Token": return login(p);
            case "/api/Account/Register": return register(p);
            case "/api/Account/ForgotPassword": return forgot(p.get("Number"));
            case "/api/List/City": return idNames(cities, false);
            case "/api/List/CategoryWithPhoto": return idNames(categories, true);
            case "/api/List/Brand": return brandList(toInt(p.get("id"), 0));
            case "/api/List/Product": return productList(p, token == null ? null : users.get(tokens.get(token)));
            case "/api/User/Condition": return map("text", "Доставка по городу осуществляется в течение 1-2 дней после оформления заказа. "
                    + "При заказе от 10000 тенге доставка бесплатная, иначе её стоимость 1000 тенге. "
                    + "Оплата производится курьеру наличными или картой при получении. Самовывоз доступен из нашего магазина.");
            case "/api/User/Agreement": return map("text", "Используя приложение, вы соглашаетесь с настоящим пользовательским соглашением. "
                    + "Мы храним ваши контактные данные только для обработки заказов и не передаём их третьим лицам. "
                    + "Цены и наличие товаров могут меняться без предварительного уведомления. "
                    + "Возврат товара надлежащего качества возможен в течение 14 дней.");
            case "/api/User/UserInfo": return userInfo(auth(token));
            case "/api/User/Add_device": auth(token).device = p.get("deviceid"); return msg("Устройство добавлено");
            case "/api/Product/Favourite": return favouriteList(auth(token));
            case "/api/Product/AddFavourite": return toggleFavourite(auth(token), p);
            case "/api/Product/AddToBasket": return addToBasket(auth(token), p);
            case "/api/Product/BasketList": return auth(token).basket;
            case "/api/Product/BasketRemove": return basketRemove(auth(token), p);
            case "/api/Product/AddOrder": return addOrder(auth(token), p);
            case "/api/List/History": return reversed(auth(token).orders);
            case "/api/User/Child": return auth(token).children;
            case "/api/User/AddChild": return saveChild(auth(token), p, false);
            case "/api/User/UpdateChild": return saveChild(auth(token), p, true);
            case "/api/User/MessageList": return page(reversed(auth(token).messages), p);
            case "/api/User/AddMessage": return addMessage(auth(token), p.get("message"));
            default: throw new Fail(404, "Not found");
        }
    }

    private User auth(String token) {
        User u = token == null ? null : users.get(tokens.get(token));
        if (u == null) throw new Fail(401, "Authorization has been denied for this request.");
        return u;
    }

    // ---- endpoints ----

    private Object login(Map<String, String> p) {
        User u = users.get(str(p.get("username")));
        if (!"password".equals(p.get("grant_type")) || u == null || !u.password.equals(p.get("Password"))) {
            // A wrong grant_type, an unknown phone or a wrong password all come back here with
            // status 200 and error invalid_grant. An OAuth 2.0 token endpoint instead answers
            // errors with status 400 and reports a grant_type it does not support as
            // unsupported_grant_type.
            return map("error", "invalid_grant", "error_description", "Неверный логин или пароль");
        }
        // Tokens issued here stay valid for as long as the process runs, whatever expires_in says,
        // because nothing ever removes them from tokens. An OAuth 2.0 server refuses a bearer
        // token once the lifetime it gave has passed.
        return map("access_token", issueToken(u), "token_type", "bearer", "expires_in", 1209599, "userName", u.phone);
    }

    private Object register(Map<String, String> p) {
        String phone = str(p.get("PhoneNumber"));
        String pass = str(p.get("Password"));
        if (!phone.matches("\\d{11}") || str(p.get("Name")).isEmpty() || !cities.containsKey(toInt(p.get("city"), -1))) {
            return msg("Заполните обязательные поля");
        }
        if (pass.isEmpty() || !pass.equals(p.get("ConfirmPassword"))) return msg("Пароли не совпадают");
        if (users.containsKey(phone)) return msg("Пользователь с таким номером уже зарегистрирован");
        User u = new User();
        u.phone = phone;
        u.password = pass;
        u.name = p.get("Name");
        u.city = toInt(p.get("city"), -1);
        u.email = str(p.get("Email"));
        u.address = str(p.get("address"));
        users.put(phone, u);
        addMessageTo(u, "Добро пожаловать, " + u.name + "!");
        return map("Message", "Регистрация прошла успешно", "access_token", issueToken(u));
    }

    private Object forgot(String phone) {
        User u = users.get(str(phone));
        if (u == null) return map("success", false, "responce", "Пользователь с таким номером не найден");
        u.password = String.format("%06d", random.nextInt(1000000));
        return map("success", true, "responce", "Новый пароль отправлен на номер +" + u.phone);
    }

    private Object userInfo(User u) {
        return map("Email", u.email, "Phone", u.phone, "Name", u.name, "address", u.address);
    }

    private static Object idNames(Map<Integer, String> names, boolean withPhoto) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, String> e : names.entrySet()) {
            Map<String, Object> m = map("id", e.getKey(), "name", e.getValue());
            if (withPhoto) m.put("photo", "/photos/c" + e.getKey() + ".png");
            out.add(m);
        }
        return out;
    }

    private Object brandList(int category) {
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Integer, String> e : brands.entrySet()) {
            int brand = e.getKey();
            if (products.values().stream().anyMatch(p -> p.brand == brand && (category == 0 || p.category == category))) {
                out.add(map("id", brand, "name", e.getValue()));
            }
        }
        return out;
    }

    private Object productList(Map<String, String> q, User u) {
        String name = str(q.get("name")).toLowerCase(Locale.ROOT);
        int type1 = toInt(q.get("type1"), 0), type2 = toInt(q.get("type2"), 0);
        Double from = price(q.get("pricefrom")), to = price(q.get("priceto"));
        List<Product> list = products.values().stream()
                .filter(p -> p.name.toLowerCase(Locale.ROOT).contains(name) && (type1 == 0 || p.category == type1)
                        && (type2 == 0 || p.brand == type2) && (from == null || p.price >= from) && (to == null || p.price <= to))
                .collect(Collectors.toList());
        String order = str(q.get("orderby"));
        Comparator<Product> c = null;
        if (order.equals("priceup")) c = (a, b) -> Integer.compare(a.price, b.price);
        if (order.equals("price")) c = (a, b) -> Integer.compare(b.price, a.price);
        if (order.equals("rating")) c = Comparator.comparing((Product p) -> p.rating, Comparator.nullsLast(Comparator.reverseOrder()));
        if (order.equals("new")) c = (a, b) -> Integer.compare(b.added, a.added);
        if (c != null) list.sort(c);
        List<Object> out = new ArrayList<>();
        for (Product p : page(list, q)) {
            out.add(map("id", p.id, "name", p.name, "price", p.price, "old_price", p.oldPrice, "rating", p.rating,
                    "favourite", u != null && u.favourites.contains(p.id), "photo", "/photos/p" + p.id + ".png"));
        }
        return out;
    }

    private static Double price(String s) {
        if (str(s).trim().isEmpty()) return null;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(400, "Неверная цена");
        }
    }

    private Object favouriteList(User u) {
        List<Object> out = new ArrayList<>();
        for (int id : u.favourites) {
            Product p = products.get(id);
            out.add(map("id", p.id, "name", p.name, "price", p.price, "old_price", p.oldPrice, "rating", p.rating,
                    "sphoto", "/photos/p" + p.id + ".png"));
        }
        return out;
    }

    private Object toggleFavourite(User u, Map<String, String> q) {
        Product p = products.get(toInt(q.get("id"), -1));
        if (p == null) throw new Fail(404, NOT_FOUND);
        if (u.favourites.remove(Integer.valueOf(p.id))) {
            return map("Message", "Удалено из избранного", "favourite", false);
        }
        u.favourites.add(p.id);
        return map("Message", "Добавлено в избранное", "favourite", true);
    }

    private Object addToBasket(User u, Map<String, String> p) {
        Charact ch = characts.get(toInt(p.get("product_characteristic_id"), -1));
        if (ch == null) throw new Fail(404, NOT_FOUND);
        int count = str(p.get("count")).isEmpty() ? 1 : toInt(p.get("count"), 0);
        if (count < 1) throw new Fail(400, "Неверное количество");
        for (Map<String, Object> row : u.basket) {
            if (row.get("product_characteristic_id").equals(ch.id)) {
                row.put("count", (Integer) row.get("count") + count);
                return msg("Товар добавлен в корзину");
            }
        }
        u.basket.add(map("id", nextBasketId++, "product_characteristic_id", ch.id, "name", ch.product.name,
                "razmer1", ch.razmer1, "colour", ch.colour, "count", count, "price", ch.product.price));
        return msg("Товар добавлен в корзину");
    }

    private Object basketRemove(User u, Map<String, String> q) {
        int id = toInt(q.get("id"), -1);
        for (Iterator<Map<String, Object>> it = u.basket.iterator(); it.hasNext(); ) {
            if (it.next().get("id").equals(id)) {
                it.remove();
                return msg("Товар удален из корзины");
            }
        }
        throw new Fail(404, NOT_FOUND);
    }

    private Object addOrder(User u, Map<String, String> p) {
        Object parsed;
        try {
            parsed = new JsonReader(str(p.get("json"))).parse();
        } catch (RuntimeException e) {
            parsed = null;
        }
        if (!(parsed instanceof List) || ((List<?>) parsed).isEmpty()) throw new Fail(400, "Корзина пуста");
        List<Object> items = new ArrayList<>();
        int total = 0;
        for (Object o : (List<?>) parsed) {
            Map<?, ?> m = o instanceof Map ? (Map<?, ?>) o : new HashMap<>();
            Charact ch = characts.get(toInt(m.get("product_characteristic_id"), -1));
            if (ch == null) throw new Fail(400, NOT_FOUND);
            int count = m.get("count") == null ? 1 : toInt(m.get("count"), 0);
            if (count < 1) throw new Fail(400, "Неверное количество");
            items.add(map("name", ch.product.name, "razmer1", ch.razmer1, "colour", ch.colour, "count", count,
                    "price", ch.product.price));
            total += count * ch.product.price;
        }
        int id = nextOrderId++;
        u.orders.add(map("id", id, "date", now(), "city", toInt(p.get("city"), 0), "address", str(p.get("address")),
                "phonenumber", str(p.get("phonenumber")), "description", str(p.get("description")),
                "delivery", "true".equalsIgnoreCase(p.get("delivery")), "promo", str(p.get("promo")),
                "total", total, "products", items));
        u.basket.clear();
        String text = "Ваш заказ №" + id + " принят";
        addMessageTo(u, text);
        return msg(text);
    }

    private Object saveChild(User u, Map<String, String> p, boolean update) {
        Map<String, Object> child = null;
        if (update) {
            for (Map<String, Object> c : u.children) {
                if (c.get("id").equals(toInt(p.get("id"), -1))) child = c;
            }
            if (child == null) throw new Fail(404, "Ребенок не найден");
        }
        String fio = str(p.get("FIO")), bDate = str(p.get("b_date")), gender = str(p.get("gender"));
        if (fio.isEmpty() || bDate.isEmpty() || gender.isEmpty()) throw new Fail(400, "Заполните обязательные поля");
        String h = str(p.get("height")).trim(), w = str(p.get("weight")).trim();
        int height = h.isEmpty() ? 0 : toInt(h, Integer.MIN_VALUE), weight = w.isEmpty() ? 0 : toInt(w, Integer.MIN_VALUE);
        if (height == Integer.MIN_VALUE || weight == Integer.MIN_VALUE) throw new Fail(400, "Неверный рост или вес");
        if (child == null) {
            child = map("id", nextChildId++);
            u.children.add(child);
        }
        child.putAll(map("FIO", fio, "b_date", bDate, "gender", gender, "height", height, "weight", weight));
        return msg(update ? "Данные ребенка обновлены" : "Ребенок добавлен");
    }

    private Object addMessage(User u, String text) {
        if (str(text).trim().isEmpty()) throw new Fail(400, "Введите сообщение");
        u.feedback.add(text);
        return msg("Сообщение отправлено");
    }

    // ---- helpers ----

    private String issueToken(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.phone);
        return token;
    }

    private static void addMessageTo(User u, String text) {
        u.messages.add(map("message", text, "date", now()));
    }

    private static String now() {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date());
    }

    private static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        Collections.reverse(r);
        return r;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> q) {
        int page = Math.max(1, toInt(q.get("page"), 1));
        int size = toInt(q.get("size"), 20);
        if (size < 1) size = 20;
        long from = (long) (page - 1) * size;
        if (from >= list.size()) return new ArrayList<>();
        return list.subList((int) from, (int) Math.min(list.size(), from + size));
    }

    private static String str(String s) {
        return s == null ? "" : s;
    }

    private static int toInt(Object v, int def) {
        if (v instanceof Number) return ((Number) v).intValue();
        try {
            return Integer.parseInt(String.valueOf(v).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static Map<String, Object> msg(String text) {
        return map("Message", text);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static Map<String, String> parseForm(String s) throws UnsupportedEncodingException {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xFFFFFF));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- tiny JSON ----

    private static String toJson(Object v) {
        StringBuilder sb = new StringBuilder();
        writeJson(v, sb);
        return sb.toString();
    }

    private static void writeJson(Object v, StringBuilder sb) {
        if (v == null || v instanceof Number || v instanceof Boolean) {
            sb.append(v);
        } else if (v instanceof Map || v instanceof Collection) {
            boolean isMap = v instanceof Map;
            sb.append(isMap ? '{' : '[');
            boolean first = true;
            for (Object o : isMap ? ((Map<?, ?>) v).entrySet() : (Collection<?>) v) {
                if (!first) sb.append(',');
                first = false;
                if (isMap) {
                    writeJson(String.valueOf(((Map.Entry<?, ?>) o).getKey()), sb);
                    sb.append(':');
                    o = ((Map.Entry<?, ?>) o).getValue();
                }
                writeJson(o, sb);
            }
            sb.append(isMap ? '}' : ']');
        } else {
            sb.append('"');
            for (char c : v.toString().toCharArray()) {
                if (c == '"' || c == '\\') sb.append('\\').append(c);
                else if (c < 0x20) sb.append(String.format("\\u%04x", (int) c));
                else sb.append(c);
            }
            sb.append('"');
        }
    }

    /** Parses JSON text (objects, arrays, strings, numbers, true/false/null); throws RuntimeException on bad input. */
    private static final class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object parse() {
            Object v = value();
            if (peek() != 0) throw new IllegalArgumentException("trailing text at " + i);
            return v;
        }

        private char peek() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++;
            return i < s.length() ? s.charAt(i) : 0;
        }

        private boolean eat(char c) {
            boolean ok = peek() == c;
            if (ok) i++;
            return ok;
        }

        private void expect(char c) {
            if (!eat(c)) throw new IllegalArgumentException("expected " + c + " at " + i);
        }

        private Object value() {
            if (eat('{')) {
                Map<String, Object> m = new LinkedHashMap<>();
                if (!eat('}')) {
                    do {
                        String k = string();
                        expect(':');
                        m.put(k, value());
                    } while (eat(','));
                    expect('}');
                }
                return m;
            }
            if (eat('[')) {
                List<Object> l = new ArrayList<>();
                if (!eat(']')) {
                    do l.add(value()); while (eat(','));
                    expect(']');
                }
                return l;
            }
            if (peek() == '"') return string();
            int start = i;
            while (i < s.length() && (Character.isLetterOrDigit(s.charAt(i)) || "+-.".indexOf(s.charAt(i)) >= 0)) i++;
            String w = s.substring(start, i);
            if (w.equals("true") || w.equals("false")) return Boolean.valueOf(w);
            if (w.equals("null")) return null;
            if (!w.matches("-?\\d+(\\.\\d+)?([eE][+-]?\\d+)?")) throw new IllegalArgumentException("bad value at " + start);
            return w.matches("-?\\d+") ? (Object) Long.valueOf(w) : Double.valueOf(w);
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            for (char c; (c = s.charAt(i++)) != '"'; ) {
                if (c == '\\') {
                    c = s.charAt(i++);
                    if (c == 'u') {
                        c = (char) Integer.parseInt(s.substring(i, i + 4), 16);
                        i += 4;
                    } else if ("bfnrt".indexOf(c) >= 0) {
                        c = "\b\f\n\r\t".charAt("bfnrt".indexOf(c));
                    }
                }
                sb.append(c);
            }
            return sb.toString();
        }
    }
}
