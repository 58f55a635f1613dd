package hotelserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.CertificateFactory;
import java.util.Base64;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The hotel server stand-in's rules that the app's jobs rest on, over HTTPS as the app calls it. */
public class HotelServerTest {

    private static final String AUTH = "Basic " + b64("zeushotels:hotel-server-stand-in");
    private static final Gson GSON = new Gson();
    private static SSLSocketFactory tls;
    private HotelServer server;

    private static final class Res {
        int code;
        JsonElement json;

        JsonObject obj() {
            return json.getAsJsonObject();
        }

        String get(String name) {
            return obj().get(name).getAsString();
        }
    }

    @BeforeClass
    public static void trustTheAppsCertificate() throws Exception {
        KeyStore trusted = KeyStore.getInstance(KeyStore.getDefaultType());
        trusted.load(null, null);
        try (InputStream in = Files.newInputStream(Paths.get("src/main/assets/certificates/hotel_server.crt"))) {
            trusted.setCertificateEntry("hotel", CertificateFactory.getInstance("X.509").generateCertificate(in));
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trusted);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        tls = context.getSocketFactory();
    }

    @Before
    public void start() throws Exception {
        server = new HotelServer(0);
        server.start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void refusesOtherCredentials() throws Exception {
        String login = "{'password':'ZPK7A2','hotelCode':'ZH01','company':'ZEUS','platform':2}";
        assertEquals(401, post("EwLogin", "Basic " + b64("zeushotels:guess"), login).code);
        assertEquals(401, post("EwLogin", null, login).code);
        assertEquals(200, call("EwLogin", login).code);
    }

    @Test
    public void checkInFindsTheReservationAndHandsOutWalletCodesThatLogIn() throws Exception {
        Res unknown = call("GetCheckInStatus", "{'surName':'Keller','refNumber':'ZP261501'}");
        assertEquals(404, unknown.code);
        assertEquals("No reservation found with this reference number and surname", unknown.get("errorDescr"));

        Res status = call("GetCheckInStatus", "{'surName':'papadopoulou','refNumber':'ZP261501'}");
        assertEquals(200, status.code);
        JsonObject request = status.obj().deepCopy();
        request.addProperty("isWallet", true);
        JsonArray profiles = new JsonArray();
        for (JsonElement e : request.remove("profiles").getAsJsonArray()) {
            JsonObject p = GSON.fromJson("{'passNo':'AB123','country':'GR','nationality':'GR','dob':'12.03.1984',"
                    + "'sex':'1','email':'','phone':'','address':'','addressNo':'','postalCode':''}", JsonObject.class);
            for (String key : new String[]{"sec", "profCode", "name", "surname"}) p.add(key, e.getAsJsonObject().get(key));
            profiles.add(p);
        }
        request.add("profiles", profiles);
        profiles.get(2).getAsJsonObject().addProperty("dob", "31.02.2015");
        assertEquals("Invalid date of birth for Eleni Papadopoulou", call("SetCheckIn", request.toString()).get("errorDescr"));
        profiles.get(2).getAsJsonObject().addProperty("dob", "28.02.2015");

        Res codes = call("SetCheckIn", request.toString());
        assertEquals(200, codes.code);
        JsonArray walletCodes = codes.obj().getAsJsonArray("walletCodes");
        assertEquals(3, walletCodes.size());
        String code = walletCodes.get(1).getAsJsonObject().get("walletCode").getAsString();
        Res login = call("EwLogin", "{'password':'" + code + "','hotelCode':'ZH01','company':'ZEUS','platform':2}");
        assertEquals(200, login.code);
        assertEquals("ZP261501", login.get("refNumber"));
        assertEquals("Unknown user ID",
                call("EwLogin", "{'password':'NOSUCH','hotelCode':'ZH01','company':'ZEUS','platform':2}").get("errorDescr"));
        assertEquals(409, call("GetCheckInStatus", "{'surName':'Papadopoulos','refNumber':'ZP261501'}").code);
    }

    @Test
    public void chatIsEmptyUntilAMessageIsSent() throws Exception {
        String chat = "{'walletCode':'ZPV302','hotelCode':'ZH01','company':'ZEUS'";
        assertEquals(204, call("GetMMessages", chat + "}").code);
        Res sent = call("SetMMessage", chat + ",'mMessage':' A table for two? ','user':''}");
        assertEquals("success", sent.get("status"));
        assertEquals("message received", sent.get("descr"));
        assertEquals("message delivered", call("SetMMessage", chat + ",'mMessage':'Thanks','user':'Eleni'}").get("descr"));

        JsonArray listed = call("GetMMessages", chat + "}").json.getAsJsonArray();
        assertEquals(2, listed.size());
        assertEquals("A table for two?", listed.get(1).getAsJsonObject().get("mText").getAsString());
        assertEquals(1, listed.get(1).getAsJsonObject().get("mType").getAsInt());
    }

    @Test
    public void answeringASurveyMarksItAnswered() throws Exception {
        JsonObject login = call("EwLogin", "{'password':'ZBN4Q8','hotelCode':'ZH02','company':'ZEUS','platform':2}").obj();
        JsonObject survey = call("GetQuestionairs", login.toString()).obj().getAsJsonArray("surveys").get(0).getAsJsonObject();
        assertEquals("F", survey.get("isAnswered").getAsString());
        String save = "{'questionnairs':{'aIntno':" + survey.get("aIntno").getAsString() + ",'year':2026,'hotelCode':'ZH02',"
                + "'company':'ZEUS','answers':[{'year':2026,'Intno':1,'queCode':'B1','atext':'','abit':1,'anum':0.0},"
                + "{'year':2026,'Intno':1,'queCode':'B2','atext':'','abit':0,'anum':4.0}]}}";
        assertEquals(1, call("SaveSurveys", save).obj().get("response").getAsInt());
        assertEquals(409, call("SaveSurveys", save).code);

        survey = call("GetQuestionairs", login.toString()).obj().getAsJsonArray("surveys").get(0).getAsJsonObject();
        assertEquals("T", survey.get("isAnswered").getAsString());
        JsonArray questions = survey.getAsJsonArray("questions");
        assertEquals("T", questions.get(0).getAsJsonObject().get("abit").getAsString());
        assertEquals("4", questions.get(1).getAsJsonObject().get("anum").getAsString());
    }

    @Test
    public void reloadRaisesTheEWalletAndCheckOutSettlesTheBalance() throws Exception {
        JsonObject login = call("EwLogin", "{'password':'ZPK7A2','hotelCode':'ZH01','company':'ZEUS','platform':2}").obj();
        Res due = call("GetCheckOutStatus", login.toString());
        // room rate 120 + charges 53.50 + tax 7 x 3 - e-wallet 37.50
        assertEquals(1, due.obj().get("status").getAsInt());
        assertEquals(157.0, due.obj().get("balance").getAsDouble(), 0.001);
        JsonObject checkOut = login.deepCopy();
        checkOut.addProperty("email", "anna@example.com");
        assertEquals(402, call("SetCheckOut", checkOut.toString()).code);

        JsonObject reload = login.deepCopy();
        reload.addProperty("email", "anna@example.com");
        reload.addProperty("balance", "160.00");
        reload.addProperty("token", "tok-1");
        reload.addProperty("uuid", "uuid-1");
        assertEquals(200, call("SetEWallet", reload.toString()).code);
        double sum = 0;
        for (JsonElement e : call("GetEWallet", login.toString()).obj().getAsJsonArray("eWallet")) {
            sum += e.getAsJsonObject().get("amount").getAsDouble();
        }
        assertEquals(197.5, sum, 0.001);

        Res nothingDue = call("GetCheckOutStatus", login.toString());
        assertEquals(0, nothingDue.obj().get("status").getAsInt());
        assertEquals(0.0, nothingDue.obj().get("balance").getAsDouble(), 0.001);
        assertEquals(200, call("SetCheckOut", checkOut.toString()).code);
        Res done = call("GetCheckOutStatus", login.toString());
        assertEquals(202, done.code);
        assertTrue(done.get("error").contains("already checked out"));
    }

    private Res call(String endpoint, String json) throws Exception {
        return post(endpoint, AUTH, json);
    }

    private Res post(String endpoint, String auth, String json) throws Exception {
        HttpsURLConnection c = (HttpsURLConnection) new URL("https://127.0.0.1:" + server.port() + "/" + endpoint).openConnection();
        c.setSSLSocketFactory(tls);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "text/json");
        if (auth != null) c.setRequestProperty("Authorization", auth);
        try (OutputStream out = c.getOutputStream()) {
            out.write(GSON.toJson(GSON.fromJson(json, JsonObject.class)).getBytes(StandardCharsets.UTF_8));
        }
        Res res = new Res();
        res.code = c.getResponseCode();
        InputStream in = res.code < 400 ? c.getInputStream() : c.getErrorStream();
        if (in != null) {
            try (InputStream body = in) {
                res.json = GSON.fromJson(new String(body.readAllBytes(), StandardCharsets.UTF_8), JsonElement.class);
            }
        }
        return res;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
