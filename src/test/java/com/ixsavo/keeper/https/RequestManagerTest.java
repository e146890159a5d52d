/*
 * Drives each RequestManager call the way the screens do and checks what reaches the listener. Got
 * records one call: Got.of sends it, runs the main looper until a success or fail callback has
 * fired, and value or failed then asserts which of the two it was. Tests that need a fixed reply
 * use replying to start a one-body HttpServer; tearDown stops it and calls Host.serve again, so
 * both static URLs point back at the usual test server before the next test.
 */
package com.ixsavo.keeper.https;

import com.ixsavo.keeper.Host;
import com.ixsavo.keeper.ad.util.Constants;
import com.ixsavo.keeper.entity.OtherDevice;
import com.ixsavo.keeper.entity.RemoteData;
import com.ixsavo.keeper.entity.RemotePinpai;
import com.ixsavo.keeper.entity.RemoteXinghao;
import com.ixsavo.keeper.listener.OnOFFListener;
import com.ixsavo.keeper.listener.OnOtherDeviceListener;
import com.ixsavo.keeper.listener.OnRemoteDataListener;
import com.ixsavo.keeper.listener.OnRemotePinpaiListener;
import com.ixsavo.keeper.listener.OnRemoteXinghaoListener;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** Issue 3: every RequestManager call against the server stand-in, as the screens make it. */
@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    /**
     * With code 1, the failure these tests expect for an unknown id, an unknown type and an
     * unreachable server alike.
     */
    private static final String NET_FAIL = "数据请求失败，请检查当前网络";
    private final RequestManager rm = RequestManager.getInstance();
    /**
     * Static so tearDown can stop whichever server the last replying call started.
     */
    private static HttpServer server;

    @Before
    public void setUp() throws Exception {
        Host.serve();
    }

    @After
    public void tearDown() throws Exception {
        // Stopping the fixed-reply server and serving again undoes the URL changes made by
        // replying and the closed-port check.
        if (server != null) {
            server.stop(0);
            server = null;
        }
        Host.serve();
    }

    @Test
    public void brandsAndModels() throws Exception {
        List<String> brands = new ArrayList<>();
        String xiaomi = null;
        // Walks every brand of type 2, keeping the id of the one named 小米 for the model request
        // below; if that name is absent the id stays null.
        for (RemotePinpai p : Got.of(l -> rm.requestPinpai(2, l)).<List<RemotePinpai>>value()) {
            brands.add(p.getBn());
            xiaomi = p.getBn().equals("小米") ? p.getId() : xiaomi;
        }
        assertTrue(brands.toString(), brands.containsAll(List.of("创维", "小米", "长虹", "TCL")));
        // Copied into an effectively final local so the lambda can capture it.
        String id = xiaomi;
        List<String> models = new ArrayList<>();
        for (RemoteXinghao x : Got.of(l -> rm.requestXinghao(2, id, l)).<List<RemoteXinghao>>value()) {
            models.add(x.getBn());
        }
        assertEquals(List.of("43寸智能电视", "55寸智能电视", "65寸智能电视"), models);

        // An unknown type and an unknown brand id must both come back through the fail path, not
        // as empty lists.
        Got.of(l -> rm.requestPinpai(77, l)).failed(1, NET_FAIL);
        Got.of(l -> rm.requestXinghao(2, "999", l)).failed(1, NET_FAIL);
    }

    @Test
    public void irCodesFollowModelKeyAndState() throws Exception {
        // Arguments are key then model: 2001 and 2002 are models, 1 and 2 keys; changing either
        // one must change the IR data.
        String key1 = Got.of(l -> rm.requestOtherDevice("1", "2001", l)).<OtherDevice>value().getIrdata();
        String otherModel = Got.of(l -> rm.requestOtherDevice("1", "2002", l)).<OtherDevice>value().getIrdata();
        String otherKey = Got.of(l -> rm.requestOtherDevice("2", "2001", l)).<OtherDevice>value().getIrdata();
        assertTrue(key1, key1.startsWith("38000,9000,4500,"));
        assertNotEquals(key1, otherModel);
        assertNotEquals(key1, otherKey);
        Got.of(l -> rm.requestOtherDevice("1", "99999", l)).failed(1, NET_FAIL);

        // Changing only the first dash-separated field from 0 to 1 turns conoff from 0 to 1 and
        // must give different IR data.
        RemoteData on = Got.of(l -> rm.requestData("0-1-10-0-0-X", "1001", l)).<RemoteData>value();
        // The five state fields are joined with spaces so one assert shows them all if it fails.
        assertEquals("0 1 26 0 0", on.getConoff() + " " + on.getCmode() + " " + on.getCtemp() + " " + on.getCwind() + " " + on.getCwinddir());
        assertTrue(on.getIrdata().startsWith("38000,"));
        RemoteData off = Got.of(l -> rm.requestData("1-1-10-0-0-X", "1001", l)).<RemoteData>value();
        assertEquals("1", off.getConoff());
        assertNotEquals(on.getIrdata(), off.getIrdata());
        Got.of(l -> rm.requestData("0-1-10-0-0-X", "99999", l)).failed(1, NET_FAIL);
    }

    @Test
    public void macAndOffSwitch() throws Exception {
        String before = Constants.mac;
        try {
            // A marker requestMAC must replace; the wait below ends on the first change.
            Constants.mac = "unset";
            rm.requestMAC(RuntimeEnvironment.getApplication());
            Host.until(() -> !"unset".equals(Constants.mac));
            // Here mac must be 16 lowercase hex digits, while App.onCreate in StartTest stores 32.
            assertTrue(Constants.mac, Constants.mac.matches("[0-9a-f]{16}"));
            assertEquals(Integer.valueOf(1), Got.of(l -> rm.requestOFF(l)).<Integer>value());

            // The off switch turning the network down: any code but 1 is a failure with its message.
            replying("{\"code\":0,\"data\":0,\"message\":\"校验失败，请稍后再试\"}");
            // A code other than 1 reaches the fail path with the server's own code and message
            // unchanged.
            Got.of(l -> rm.requestOFF(l)).failed(0, "校验失败，请稍后再试");

            // A stopped server: the fail path, and mac keeps its value.
            int port;
            // A port the closed socket just held, so nothing should be listening on it and
            // requests are refused.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Urls.API_REMOTE_URL = Urls.API_BASE_OFF_URL = "http://127.0.0.1:" + port;
            Got.of(l -> rm.requestOFF(l)).failed(1, NET_FAIL);
            Got.of(l -> rm.requestPinpai(2, l)).failed(1, NET_FAIL);
            // On failure requestMAC must keep the mac it had; settle gives the failed request time
            // to finish before the compare.
            String mac = Constants.mac;
            rm.requestMAC(RuntimeEnvironment.getApplication());
            Host.settle();
            assertEquals(mac, Constants.mac);
        } finally {
            // mac is static and shared, so it is restored whatever the test's outcome.
            Constants.mac = before;
        }
    }

    /** Replies that the code cannot read reach the fail path; an empty temperature is still a reply. */
    @Test
    public void malformedRepliesFail() throws Exception {
        // Message, with code 0, for a reply that arrives but cannot be read into the expected
        // type.
        String bad = "数据解析失败";
        // A bare array of name-only objects is not a shape the brand and model calls accept, so
        // both fail with code 0.
        replying("[{\"bn\":\"小米\"}]");
        Got.of(l -> rm.requestPinpai(2, l)).failed(0, bad);
        Got.of(l -> rm.requestXinghao(2, "1", l)).failed(0, bad);
        // An empty object must fail for both the data and the IR lookup.
        replying("{}");
        Got.of(l -> rm.requestData("0-1-10-0-0-X", "1001", l)).failed(0, bad);
        Got.of(l -> rm.requestOtherDevice("1", "2001", l)).failed(0, bad);
        // All fields present with ctemp empty: the call still succeeds and hands the empty string
        // through.
        replying("{\"cmode\":\"1\",\"conoff\":\"0\",\"ctemp\":\"\",\"cwind\":\"0\",\"cwinddir\":\"0\",\"irdata\":\"38000,9000\"}");
        assertEquals("", Got.of(l -> rm.requestData("0-1-10-0-0-X", "1001", l)).<RemoteData>value().getCtemp());
    }

    /** Points both Urls at a server that gives every request this body, in place of the last one. */
    private static void replying(String reply) throws Exception {
        if (server != null) {
            server.stop(0);
        }
        // Port 0 lets the system pick a free port, read back below for the URLs; a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] body = reply.getBytes(StandardCharsets.UTF_8);
        // Every path answers 200 with the same body; a positive length sends it with
        // Content-Length, while a length of 0 would mean chunked.
        server.createContext("/", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        Urls.API_REMOTE_URL = Urls.API_BASE_OFF_URL = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Records what one call hands its listener. */
    static class Got implements OnRemotePinpaiListener, OnRemoteXinghaoListener, OnOtherDeviceListener,
            OnRemoteDataListener, OnOFFListener {
        /**
         * value is set by any success callback, code and msg by any fail one; Got.of waits until
         * one of them is non-null.
         */
        private Object value;
        private Integer code;
        private String msg;

        /**
         * Lets a lambda hand this Got to whichever RequestManager method is under test, since Got
         * implements all five listener types.
         */
        interface Call {
            void send(Got listener);
        }

        static Got of(Call call) throws InterruptedException {
            Got got = new Got();
            call.send(got);
            // A call that never answers fails here after Host.until's ten seconds.
            Host.until(() -> got.value != null || got.code != null);
            return got;
        }

        @SuppressWarnings("unchecked")
        <T> T value() {
            // Fails with the message if the fail path fired; a wrong type only fails later, when
            // the caller uses the result.
            assertEquals("failed: " + msg, null, code);
            return (T) value;
        }

        void failed(int expectedCode, String expectedMsg) {
            // Asserts no success value arrived, then the exact code and message.
            assertEquals(null, value);
            assertEquals(Integer.valueOf(expectedCode), code);
            assertEquals(expectedMsg, msg);
        }

        /**
         * Shared by all five fail callbacks.
         */
        private void fail(int c, String m) {
            code = c;
            msg = m;
        }

        public void onPinpaiSuccess(List<RemotePinpai> list) { value = list; }
        public void onPinpaiFail(int c, String m) { fail(c, m); }
        public void onXinghaoSuccess(List<RemoteXinghao> list) { value = list; }
        public void onXinghaoFail(int c, String m) { fail(c, m); }
        public void onOtherSuccess(OtherDevice d) { value = d; }
        public void onOtherFail(int c, String m) { fail(c, m); }
        public void onDataSuccess(RemoteData d) { value = d; }
        public void onDataFail(int c, String m) { fail(c, m); }
        /**
         * The int id is boxed to an Integer, which value() hands back for the comparison with
         * Integer.valueOf(1).
         */
        public void onOffSuccess(int id) { value = id; }
        public void onOffFail(int c, String m) { fail(c, m); }
    }
}
