/*
 * Stand-in for the partners' API server, which can't be had here. It runs on the JDK alone:
 *     java stubs/ApiServer.java PORT
 * and answers every path that the app posts to, in the JSON shapes that the app's beans read,
 * computing each answer from the request. It starts with no known phones; a phone becomes known
 * when it logs in with the code last sent to it, which is printed here as its SMS.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Picks the product and lender name for a phone from the hash of its number, so a given phone gets
 * the same answer on each run, and the setinfo path picks by the hash of the idcard instead. An
 * apply succeeds only for a phone that has logged in and whose productId equals the id that the
 * information path last recorded for it. A path not in the switch gets a 404 status with a fixed
 * error body.
 */
public class ApiServer {
    private static final String DAEQB = "/server/deqb/third/foura/";
    private static final String[][] PRODUCTS = {{"101", "安心贷"}, {"102", "随借花"}, {"103", "周转宝"}};
    private static final String[] ORGANS = {"城东小贷", "北辰信贷", "和信金融"};
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Map<String, String> sentCodes = new ConcurrentHashMap<>();
    private static final Set<String> knownPhones = ConcurrentHashMap.newKeySet();
    /** The product id that information handed to each phone. */
    private static final Map<String, String> handedOut = new ConcurrentHashMap<>();

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("ApiServer listening on http://127.0.0.1:" + args[0] + "/");
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String answer = answer(path, body);
        byte[] bytes = (answer == null ? "{\"code\":404,\"msg\":\"no such path\"}" : answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        System.out.println(path + " " + body + " -> " + answer);
    }

    private static String answer(String path, String body) {
        String phone = field(body, "phone");
        boolean known = knownPhones.contains(phone);
        String[] product = PRODUCTS[Math.floorMod(phone.hashCode(), PRODUCTS.length)];
        String organ = ORGANS[Math.floorMod(phone.hashCode(), ORGANS.length)];
        switch (path) {
            case DAEQB + "send/sms":
                if (phone.isBlank()) {
                    return reply(400, "请输入手机号", null);
                }
                String code = String.format("%06d", RANDOM.nextInt(1_000_000));
                sentCodes.put(phone, code);
                System.out.println("SMS to " + phone + ": your code is " + code);
                return reply(200, "验证码已发送", null);
            case DAEQB + "register":
                if (!field(body, "code").isEmpty() && field(body, "code").equals(sentCodes.get(phone))) {
                    knownPhones.add(phone);
                    return reply(200, "登录成功", null);
                }
                return reply(400, "验证码错误", null);
            case DAEQB + "information":
                if (!known) {
                    return reply(201, "暂无匹配的产品", null);
                }
                handedOut.put(phone, product[0]);
                return reply(200, "匹配成功", "{\"id\":\"" + product[0] + "\",\"name\":\"" + product[1] + "\"}");
            case DAEQB + "apply":
                if (known && field(body, "productId").equals(handedOut.get(phone))) {
                    return reply(200, "申请成功", null);
                }
                return reply(400, "没有可申请的产品", null);
            case "/server/api1/setinfo":
                for (String key : new String[]{"name", "idcard", "citycode", "zhimacode", "othercode"}) {
                    if (field(body, key).isEmpty()) {
                        return "{\"status\":0}";
                    }
                }
                product = PRODUCTS[Math.floorMod(field(body, "idcard").hashCode(), PRODUCTS.length)];
                return "{\"status\":1,\"data\":{\"match_info\":{\"product_info\":{\"name\":\"" + product[1] + "\"}}}}";
            case "/server/jidai/jigou":
                return known ? reply(200, "ok", "[{\"name\":\"" + organ + "\"}]") : reply(401, "请先登录", null);
            case "/server/api7/into":
                return known ? reply(200, "ok", "{\"products\":[{\"name\":\"" + product[1] + "\"}]}") : reply(401, "请先登录", null);
            case "/server/tianfenqi/info":
                return reply(200, "ok", "{\"hasPushSuccess\":" + (known ? 1 : 0) + "}");
            case "/server/yuanronghua/match":
                return "{\"errcode\":200,\"data\":" + (known ? "{\"planMatchOrgans\":[{\"name\":\"" + organ
                        + "\"}],\"planMatchPlatforms\":{\"platformType\":1}}" : "{}") + "}";
            default:
                return null;
        }
    }

    private static String reply(int code, String msg, String data) {
        return "{\"code\":" + code + ",\"msg\":\"" + msg + "\"" + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    /** Reads a string field of the flat JSON objects the app sends; "" when it is missing. */
    private static String field(String json, String key) {
        Matcher matcher = Pattern.compile("\"" + key + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : "";
    }
}
