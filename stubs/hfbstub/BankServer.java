// Stand-in for the bank's receipt server, which can't be had. Start: BankServer <port> <dataFolder> <signKey>.
// The folder holds receipts.csv, a receipt a line: account,date(yyyy-MM-dd),serialNo,receiptNo,amount,
// cdFlag,oppAccNo,fileName (an empty file name: no file yet), and the receipt files. It checks each
// request's sign header, answers the plug-in's APIs from that data and serves the files, also to a
// request sent through it as an HTTP proxy. A refusal is status 400 with {"message": ...}.
package hfbstub;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONArray;
import com.alibaba.fastjson2.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HexFormat;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class BankServer {
    private static final int ACC = 0, DATE = 1, SERIAL = 2, RECEIPT = 3, AMOUNT = 4, FLAG = 5, OPP = 6, FILE = 7;

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]), args[2]);
        System.out.println("bank stand-in listening on port " + server.getAddress().getPort());
    }

    public static HttpServer start(int port, Path dataFolder, String signKey) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", exchange -> {
            int status = 200;
            byte[] answer;
            try {
                answer = answer(exchange.getRequestBody().readAllBytes(), exchange.getRequestHeaders().getFirst("sign"), dataFolder, signKey);
            } catch (Exception e) {
                status = e instanceof IllegalArgumentException ? 400 : 500;
                answer = JSONObject.of("message", e.getMessage()).toJSONString().getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        return server;
    }

    private static byte[] answer(byte[] body, String sign, Path dataFolder, String signKey) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(signKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        if (!HexFormat.of().formatHex(mac.doFinal(body)).equals(sign)) {
            throw new IllegalArgumentException("sign check failed");
        }
        JSONObject request = JSON.parseObject(body);
        String api = request.getString("api");
        if ("download".equals(api)) {
            Path file = dataFolder.resolve(request.getString("fileName"));
            if (!Files.isRegularFile(file)) {
                throw new IllegalArgumentException("no such file: " + request.getString("fileName"));
            }
            return Files.readAllBytes(file);
        }
        String accNo = request.getString("accNo");
        List<String[]> receipts = Files.readAllLines(dataFolder.resolve("receipts.csv")).stream()
                .map(line -> line.split(",", -1))
                .filter(row -> row.length > FILE && row[ACC].equals(accNo))
                .collect(Collectors.toList());
        JSONObject result = new JSONObject();
        switch (api) {
            case "receiptQuery":
                result.put("receipts", receipts.stream()
                        .filter(row -> row[DATE].compareTo(request.getString("startDate")) >= 0
                                && row[DATE].compareTo(request.getString("endDate")) <= 0)
                        .map(row -> JSONObject.of("serialNo", row[SERIAL], "receiptNo", row[RECEIPT],
                                "amount", row[AMOUNT], "cdFlag", row[FLAG], "oppAccNo", row[OPP]))
                        .collect(Collectors.toCollection(JSONArray::new)));
                break;
            case "batchQuery":
                result.put("files", receipts.stream()
                        .filter(row -> row[DATE].equals(request.getString("date")) && !row[FILE].isEmpty())
                        .map(row -> JSONObject.of("fileName", row[FILE], "fileLink", row[FILE]))
                        .collect(Collectors.toCollection(JSONArray::new)));
                break;
            case "NWHD03":
                result.put("fileName", fileOf(receipts, SERIAL, request.getString("serialNo")));
                break;
            case "NWHD04":
                result.put("fileName", fileOf(receipts, RECEIPT, request.getString("receiptNo")));
                break;
            default:
                throw new IllegalArgumentException("unknown api: " + api);
        }
        return result.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private static String fileOf(List<String[]> receipts, int column, String value) {
        return receipts.stream()
                .filter(row -> row[column].equals(value) && !row[FILE].isEmpty())
                .map(row -> row[FILE])
                .findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no receipt file for " + value));
    }
}
