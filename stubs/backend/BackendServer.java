// Stand-in for the app's backend, a server that dispatches drivers, for the start command: one
// small HTTP server on loopback that answers every endpoint the app calls, in the app's reply
// format {"code":200,"msg":"...","data":...}, building each reply from the request and from what
// it was sent before. It dispatches no driver: setOrderStatus moves an order in the dispatcher's
// (and the payment notice's) place, and a ride order that a driver has accepted gets the next driver
// of the data's list and, when the trip ends ("4"), its fare. The data's latest version is offered
// to an older app, its package served by GET.
package backend;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class BackendServer {
    private static final int OK = 200, FAIL = 500;
    // the ride order statuses at which a driver has accepted the order
    private static final List<String> ACCEPTED = Arrays.asList("2", "2.2", "2.5", "3", "3.5", "4", "5");
    private final HttpServer server;
    private final JsonObject data;
    private final Random random = new Random();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, JsonObject> members = new HashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final Map<String, JsonObject> pinOrders = new LinkedHashMap<>();
    private final Map<String, JsonObject> evaluations = new HashMap<>();
    private int nextId = 1;
    private int nextDriver = 0;

    private BackendServer(int port) throws IOException {
        data = new JsonParser().parse(new InputStreamReader(BackendServer.class.getClassLoader()
                .getResourceAsStream("backend/backend_data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the server on the loopback port (0 picks a free one).
     */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend stand-in on " + backend.getUrl());
    }

    /**
     * Moves a ride or carpool order to the status, as the dispatcher (or the payment notice) would.
     * A ride order that first reaches a status at which a driver has accepted it is given the next
     * driver of the data's list, whom orderlist/getdriver then answers.
     */
    public synchronized void setOrderStatus(String orderId, String status) {
        if (pinOrders.containsKey(orderId)) {
            pinOrders.get(orderId).addProperty("orderStatus", Integer.parseInt(status));
            return;
        }
        JsonObject order = orders.get(orderId);
        order.addProperty("orderStatus", status);
        if (status.equals("4") && text(order, "orderCost").equals("0")) {
            order.addProperty("orderCost", String.valueOf(Math.round(fare(order) * 10) / 10.0));
        }
        if (ACCEPTED.contains(status) && !order.has("driverName")) {
            JsonArray drivers = data.getAsJsonArray("drivers");
            JsonObject driver = drivers.get(nextDriver++ % drivers.size()).getAsJsonObject();
            for (String key : driver.keySet()) {
                order.add(key, driver.get(key));
            }
        }
    }

    /**
     * The ride's fare by the data's price rule, as RoutePlayActivity estimates it, over the straight
     * line between the order's start and end (the stand-in has no route and no trip clock).
     */
    private double fare(JsonObject order) {
        JsonObject rule = data.getAsJsonObject("priceRule");
        double km = AMapUtils.calculateLineDistance(
                new LatLng(Double.parseDouble(text(order, "startLat")), Double.parseDouble(text(order, "startLon"))),
                new LatLng(Double.parseDouble(text(order, "endLat")), Double.parseDouble(text(order, "endLon")))) / 1000.0;
        double price = rule.get("mileFee").getAsDouble() * km + rule.get("distanceFee").getAsDouble() * Math.max(0, km - rule.get("longMile").getAsDouble());
        return Math.max(price, rule.get("lowFee").getAsDouble());
    }

    private void handle(HttpExchange exchange) throws IOException {
        JsonObject latest = data.getAsJsonObject("latestVersion");
        if (exchange.getRequestURI().getPath().equals("/" + text(latest, "url_"))) {
            // a placeholder of the package, not a real apk
            send(exchange, "application/vnd.android.package-archive", ("placeholder package " + text(latest, "versionName")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject request;
        try {
            request = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            request = new JsonObject();
        }
        // "/app/member/login.api" is answered as "member/login"
        String path = exchange.getRequestURI().getPath().replaceFirst("^/app/", "").replaceFirst("\\.api$", "");
        JsonObject reply;
        synchronized (this) {
            reply = answer(path, request);
        }
        send(exchange, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String path, JsonObject req) {
        String orderId = text(req, "orderId");
        switch (path) {
            case "member/sendcode": {
                if (!text(req, "phoneNumber").matches("\\d{11}")) {
                    return reply(FAIL, "请输入正确的手机号", null);
                }
                // The code is only printed to the server's console and no message reaches the
                // phone, so read it from the server's output to log in.
                String code = String.format("%04d", random.nextInt(10000));
                codes.put(text(req, "phoneNumber"), code);
                System.out.println("backend stand-in: code " + code + " sent to " + text(req, "phoneNumber"));
                return reply(OK, "验证码已发送", null);
            }
            case "member/login":
                return login(req);
            case "version/checkUpdate": {
                JsonObject latest = data.getAsJsonObject("latestVersion");
                return older(text(req, "appVersion"), text(latest, "versionName"))
                        ? reply(OK, "有新版本", object("url_", text(latest, "url_"), "needForceUpdata", text(latest, "needForceUpdata")))
                        : reply(OK, "已是最新版本", new JsonObject());
            }
            case "recommend/bindRecommend":
            case "member/registerdevice":
            case "alarm/insertAlarm":
                // These three calls are acknowledged and otherwise ignored: nothing is stored and
                // the reply is the same for any request.
                return reply(OK, "成功", null);
            case "member/updateaddress": {
                JsonObject saved = object("id", "a" + nextId++, "addressType", text(req, "addressType"));
                return reply(OK, "设置成功", saved);
            }
            case "config/getMobileConfigNew":
                return reply(OK, "成功", page(data.getAsJsonArray("routes")));
            case "orderlist/getbills":
                return reply(OK, "成功", data.get("priceRule"));
            case "orderlist/memberorder":
            case "orderlist/memberbookorder":
                return placeOrder(req);
            case "orderlist/memberorderlist":
                return reply(OK, "成功", page(filter(orders, text(req, "memberId"), "orderStatus", text(req, "orderStatus"))));
            case "orderlist/orderdetail":
                return orders.containsKey(orderId) ? reply(OK, "成功", orders.get(orderId)) : reply(FAIL, "订单不存在", null);
            case "orderlist/cancelorder":
                if (!orders.containsKey(orderId)) {
                    return reply(FAIL, "订单不存在", null);
                }
                orders.get(orderId).addProperty("orderStatus", "8");
                return reply(OK, "订单已取消", orders.get(orderId));
            case "orderlist/ordertrack":
                // Every order's track comes back as an empty page, whatever the order's status.
                return reply(OK, "成功", page(new JsonArray()));
            case "orderlist/getdriver": {
                JsonObject order = orders.get(orderId);
                return order != null && order.has("driverName")
                        ? reply(OK, "成功", object("driverName", text(order, "driverName"), "plateNo", text(order, "plateNo")))
                        : reply(FAIL, "正在为您寻找司机", null);
            }
            case "evaluate/evaluate":
                evaluations.put(orderId, object("score", req.get("score"), "content", text(req, "content")));
                if (orders.containsKey(orderId)) {
                    orders.get(orderId).addProperty("evaluateFlg", "1");
                }
                return reply(OK, "评价成功", evaluations.get(orderId));
            case "evaluate/queryevaluate":
                return evaluations.containsKey(orderId) ? reply(OK, "成功", evaluations.get(orderId)) : reply(FAIL, "暂无评价", null);
            case "discount/querydiscountNew":
                return reply(OK, "成功", page(data.getAsJsonArray("coupons")));
            case "alipay/alipayunifiedorder":
            case "alipay/sitecarpoolappunifiedorder":
            case "wxpay/appunifiedorder":
            case "wxpay/sitecarpoolappunifiedorder":
            case "cmbpay/cmbPaySummary_app":
            case "cmbpay/cmbPaySummary_h5":
                return pay(path, orderId, req);
            case "cmbpay/cmbFindSingleOrder":
                // Always reports the order as unpaid, even after one of the payment calls has
                // answered for it.
                return reply(OK, "成功", object("orderNo", orderId, "orderStatus", "未支付"));
            case "siteCarpool/getMemberEnableOrderList":
                return reply(OK, "成功", pinRoutes());
            case "siteCarpool/confirmPlaceOrder":
                return placePinOrder(text(req, "memberId"), text(req, "routeId"));
            case "siteCarpool/getMemberPieceLists":
                return reply(OK, "成功", page(filter(pinOrders, text(req, "memberId"), "orderStatus", text(req, "orderStatus"))));
            case "siteCarpool/getTicket":
                return pinOrders.containsKey(orderId) ? reply(OK, "成功", pinOrders.get(orderId).get("ticketCode")) : reply(FAIL, "订单不存在", null);
            case "siteCarpool/getCarPoolDriverInfo": {
                JsonObject route = pinOrders.containsKey(orderId) ? pinRoute(text(pinOrders.get(orderId), "routeId")) : null;
                return route == null ? reply(FAIL, "订单不存在", null)
                        : reply(OK, "成功", object("driverName", text(route, "userName"), "plateNumber", text(route, "plateNumber")));
            }
            case "advert/getAdvert":
                return reply(OK, "成功", object("list", data.get("adverts")));
            case "vehicle/nearcar":
                return reply(OK, "成功", nearCars(req));
            default:
                return reply(404, "未知接口 " + path, null);
        }
    }

    private JsonObject login(JsonObject req) {
        String phone = text(req, "phoneNumber");
        if (phone.isEmpty() || !text(req, "passWord").equals(codes.get(phone))) {
            return reply(FAIL, "验证码错误", null);
        }
        JsonObject member = members.get(phone);
        if (member == null) {
            member = object("id", nextId++, "uuid", UUID.randomUUID().toString(), "phoneNumber", phone,
                    "nickName", "乘客" + phone.substring(Math.max(0, phone.length() - 4)),
                    "memberOrderWhite", "0", "isTest", "0");
            members.put(phone, member);
        }
        return reply(OK, "登录成功", object("userInfo", member));
    }

    private JsonObject placeOrder(JsonObject req) {
        String id = "o" + nextId++;
        JsonObject order = object("id", id, "memberId", text(req, "memberId"), "orderStatus", "1",
                "orderType", text(req, "orderType"), "operationType", text(req, "operationType"),
                "driverType", text(req, "driverType"), "orderStart", text(req, "startPosition"),
                "orderEnd", text(req, "endPosition"), "startLat", text(req, "startLat"),
                "startLon", text(req, "startLon"), "endLat", text(req, "endLat"), "endLon", text(req, "endLon"),
                "orderCalltime", text(req, "orderCalltime"), "behalfName", text(req, "behalfName"),
                "behalfPhone", text(req, "behalfPhone"), "evaluateFlg", "0", "orderCost", "0");
        orders.put(id, order);
        return reply(OK, "下单成功", order);
    }

    private JsonObject placePinOrder(String memberId, String routeId) {
        JsonObject route = pinRoute(routeId);
        if (route == null || route.get("idleSeat").getAsInt() <= 0) {
            return reply(FAIL, "该线路已满", null);
        }
        route.addProperty("idleSeat", route.get("idleSeat").getAsInt() - 1);
        String id = "po" + nextId++;
        JsonObject order = object("id", id, "memberId", memberId, "routeId", routeId, "orderStatus", 1000,
                "startName", text(route, "startName"), "endName", text(route, "endName"),
                "startCode", text(route, "startCode"), "endCode", text(route, "endCode"),
                "orderMoney", route.get("unitPrice"), "ticketCode", String.format("%06d", random.nextInt(1000000)));
        pinOrders.put(id, order);
        return reply(OK, "下单成功", order);
    }

    /**
     * A payment's channel data; an order with nothing to pay gets the channel's "paid" answer.
     */
    private JsonObject pay(String path, String orderId, JsonObject req) {
        JsonObject order = orders.containsKey(orderId) ? orders.get(orderId) : pinOrders.get(orderId);
        if (order == null) {
            return reply(FAIL, "订单不存在", null);
        }
        double amount = req.has("payMoney") ? req.get("payMoney").getAsDouble()
                : order.has("orderCost") ? Double.parseDouble(text(order, "orderCost")) : 0;
        boolean free = amount <= 0;
        if (path.startsWith("alipay/")) {
            // The order string carries no signature and no payment channel is contacted; the app
            // only receives these fields back.
            return reply(OK, "成功", free ? "支付成功" : "app_id=stand-in&out_trade_no=" + orderId + "&total_amount=" + amount);
        }
        if (free) {
            return reply(OK, "成功", new JsonObject());
        }
        if (path.startsWith("wxpay/")) {
            // The app and partner ids and the sign are fixed placeholder texts, not values issued
            // by WeChat Pay.
            return reply(OK, "成功", object("appid", "stand-in", "partnerid", "stand-in", "prepayid", orderId,
                    "noncestr", UUID.randomUUID().toString(), "timestamp", System.currentTimeMillis() / 1000 + "",
                    "package", "Sign=WXPay", "sign", "stand-in"));
        }
        return path.endsWith("_app") ? reply(OK, "成功", object("cmbAppRequest", "cmbmobilebank://pay?order=" + orderId))
                : reply(OK, "成功", object("cmbPage", "<html><body>一卡通支付 订单 " + orderId + " 金额 " + amount + "</body></html>"));
    }

    private JsonArray pinRoutes() {
        JsonArray routes = data.getAsJsonArray("pinRoutes");
        long now = System.currentTimeMillis();
        for (JsonElement e : routes) {
            JsonObject route = e.getAsJsonObject();
            long start = now + route.get("startInMinutes").getAsLong() * 60000;
            // Departure windows are recomputed from the current time on each call, so each route
            // always starts its configured number of minutes ahead of the request.
            route.addProperty("earliestTime", start);
            route.addProperty("latestTime", start + 30 * 60000);
        }
        return routes;
    }

    private JsonObject pinRoute(String routeId) {
        for (JsonElement e : data.getAsJsonArray("pinRoutes")) {
            if (text(e.getAsJsonObject(), "id").equals(routeId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Five cars from about 300 m to 900 m around the point asked about.
     */
    private JsonArray nearCars(JsonObject req) {
        // The cars are placed by formula around the requested point and are not read from any
        // vehicle data.
        JsonArray cars = new JsonArray();
        double lat = Double.parseDouble(text(req, "lat")), lon = Double.parseDouble(text(req, "lon"));
        for (int i = 0; i < 5; i++) {
            double angle = i * 2 * Math.PI / 5, metres = 300 + 150 * i;
            cars.add(object("lat", lat + metres * Math.cos(angle) / 111000,
                    "lon", lon + metres * Math.sin(angle) / (111000 * Math.cos(Math.toRadians(lat)))));
        }
        return cars;
    }

    /**
     * The member's entries whose field is one of the comma-separated values (all when empty).
     */
    private static JsonArray filter(Map<String, JsonObject> entries, String memberId, String field, String values) {
        JsonArray found = new JsonArray();
        for (JsonObject entry : entries.values()) {
            if (text(entry, "memberId").equals(memberId)
                    && (values.isEmpty() || Arrays.asList(values.split(",")).contains(text(entry, field)))) {
                found.add(entry);
            }
        }
        return found;
    }

    /**
     * Compares dotted versions part by part as numbers, as the app's GlobalUtil.compareVersion does
     * (kept here so that the server runs without the app's Android classes).
     */
    private static boolean older(String version, String than) {
        String[] a = version.split("\\."), b = than.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].trim()) : 0, y = i < b.length ? Integer.parseInt(b[i].trim()) : 0;
            if (x != y) {
                return x < y;
            }
        }
        return false;
    }

    private static JsonObject page(JsonArray list) {
        return object("pageNum", 1, "pageSize", list.size(), "list", list);
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static JsonObject object(Object... pairs) {
        JsonObject object = new JsonObject();
        Gson gson = new Gson();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], gson.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    private static JsonObject reply(int code, String msg, Object data) {
        return object("code", code, "msg", msg, "data", data);
    }
}
