/*
 * Exchanges one request with the bank's receipt server, http://RECEIPT_IP:RECEIPT_PORT followed by
 * RECEIPT_URI. The JSON body names its API and is posted with a sign header, the hex HmacSHA256 of
 * the body under SIGN_CIPHER. The bank answers 200 with the result, or an error status with a JSON
 * message, which ends in ReceiptException carrying that message and no cause.
 */
package kd.ebg.receipt.banks.hfb.dc.service.receipt.api;

import com.alibaba.fastjson2.JSON;
import com.alibaba.fastjson2.JSONObject;
import com.google.common.base.Strings;
import com.google.common.hash.Hashing;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import kd.ebg.receipt.banks.hfb.dc.service.receipt.HFBDcCommConfig;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class HFBDcReceiptClient {

    public static final String SIGN_HEADER = "sign";

    /**
     * Sends a query and returns the bank's JSON answer.
     */
    public static JSONObject call(JSONObject body) {
        return JSON.parseObject(post(body, false));
    }

    /**
     * Sends the body and returns the answer's bytes; with viaProxy, it goes through the HTTP proxy
     * RECEIPT_PROXY_IP:RECEIPT_PROXY_PORT when RECEIPT_PROXY_IP is set.
     */
    public static byte[] post(JSONObject body, boolean viaProxy) {
        HFBDcCommConfig config = HFBDcCommConfig.getInstance();
        Proxy proxy = viaProxy && !Strings.isNullOrEmpty(config.getRECEIPT_PROXY_IP())
                ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress(config.getRECEIPT_PROXY_IP(), config.getRECEIPT_PROXY_PORT()))
                : Proxy.NO_PROXY;
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        try {
            URL url = new URL("http://" + config.getRECEIPT_IP() + ":" + config.getRECEIPT_PORT() + config.getRECEIPT_URI());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection(proxy);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            connection.setRequestProperty(SIGN_HEADER, Hashing.hmacSha256(config.getSIGN_CIPHER().getBytes(StandardCharsets.UTF_8))
                    .hashBytes(bytes).toString());
            try (OutputStream out = connection.getOutputStream()) {
                out.write(bytes);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                try (InputStream error = connection.getErrorStream()) {
                    throw new ReceiptException(JSON.parseObject(error.readAllBytes()).getString("message"));
                }
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } catch (IOException e) {
            throw new ReceiptException(e.toString(), e);
        }
    }
}
