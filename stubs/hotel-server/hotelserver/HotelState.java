/*
 * Stand-in for the hotels' back end (the real one can't be had), written from the app's side of the
 * protocol: io/ZeusHotelsApi.kt and the request/reply models in data/models. This class is its state,
 * kept in memory and seeded from seed.json, and the rules of the 16 endpoints; every reply is built
 * from that state. HotelServer carries it over HTTPS.
 */
package hotelserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds in memory the hotels, reservations and chats read from the seed JSON, plus indexes from
 * wallet code to room and guest, and the survey sheets keyed by wallet code and questionnaire. It
 * answers each endpoint by name inside one synchronized handle call. A request is tied to a hotel
 * by code and company, and to a room by wallet code. A refusal is thrown as a Failure that carries
 * an HTTP status, and HotelServer sends it back as an errorDescr body. Check-in checks the
 * passport data of every guest on the room, then issues the six-character wallet codes used to log
 * in. E-wallet reloads add lines whose sum is credited at check-out, where the amount due is the
 * room rate plus extras plus nightly tax, minus a positive wallet balance.
 */
final class HotelState {

    /** HTTP status and JSON body (null: none) of a reply. */
    static final class Reply {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    /** A refused request: answered with its code and DescriptionModel{errorDescr}. */
    static final class Failure extends RuntimeException {
        final int code;

        Failure(int code, String errorDescr) {
            super(errorDescr);
            this.code = code;
        }
    }

    // ---- state, in the seed file's shape; line classes carry exactly the fields of the app's models

    static final class Seed {
        List<Hotel> hotels;
        List<Reservation> reservations;
        Map<String, List<ChatMessage>> chats;
    }

    static final class Hotel {
        String hotelCode, company, hotelName, season;
        boolean isWallet;
        int msgSync;
        List<String> receptionUsers;
        List<Integer> refusedPlatforms;
        List<Message> messages;
        List<Questionnaire> questionnaires;
        List<Department> departments;
    }

    static final class Message { // MessageModel
        String camDescr, camText, conDate, picPath;
        int resource;
    }

    static final class Questionnaire {
        String code, camDescr, camText, conDate, sDescr, lDescr;
        List<Question> questions;
    }

    static final class Question {
        int gOrder, qOrder;
        String qCode, group, descr, type; // type "1" rating, "2" yes/no, "3" text
    }

    static final class Department {
        String depCode, depDescr;
        List<String> mealCodes; // empty: open to every meal plan
        List<Page> pages;
    }

    static final class Page { // DepartmentMenuModel
        String pageDescr;
        List<Item> items;
    }

    static final class Item { // MenuItemModel
        String itemCode, itemDescr;
        double price;
    }

    /** One room line of a reservation; year/intno/lineno 0 is a non-guest wallet. */
    static final class Reservation {
        String hotelCode;
        int year, intno, lineno;
        String refNumber, arrDate, depDate, roomType, roomNo, basis, mealCode, custcode;
        double roomRate, taxPerNight, halfBoardAllowance;
        Integer wIntno;
        boolean checkedIn;
        List<Guest> guests;
        List<Extra> extras;
        List<HalfBoard> halfBoard;
        List<EWalletLine> eWallet;
        Map<String, Object> checkOut;
        List<Map<String, Object>> reloads = new ArrayList<>();
    }

    static final class Guest {
        int sec, type; // type 1 adult, 2 child, 3 infant
        String profCode, name, surname, walletCode, token;
        Map<String, String> checkIn;
    }

    static final class Extra { // ExtraModel
        String timeStamp;
        double price;
        String itemDescr;
    }

    static final class HalfBoard { // HalfBoardModel
        String transDate, time, itemDescr;
        double value;
    }

    static final class EWalletLine { // EWalletModel
        String transDate, descr, itemDescr;
        double amount;
    }

    static final class ChatMessage { // MMessageModel; mType 1 guest, 2 reception
        int year, intno;
        String mDate, mTime, mText;
        int mType;
        Boolean isViewed;
        String user;
    }

    /** A guest's answers to one questionnaire; aIntno is its number. */
    static final class Sheet {
        final int aIntno;
        final Questionnaire questionnaire;
        final Map<String, String> answers = new HashMap<>(); // qCode -> anum/abit/atext as the app reads them
        boolean answered;

        Sheet(int aIntno, Questionnaire questionnaire) {
            this.aIntno = aIntno;
            this.questionnaire = questionnaire;
        }
    }

    private static final DateTimeFormatter STAY = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    private static final DateTimeFormatter DOB = DateTimeFormatter.ofPattern("dd.MM.uuuu").withResolverStyle(ResolverStyle.STRICT);
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    private final Gson gson = new Gson();
    private final Seed seed;
    private final Map<String, Reservation> walletRooms = new HashMap<>();
    private final Map<String, Guest> walletGuests = new HashMap<>();
    private final Map<String, Sheet> sheetsByKey = new HashMap<>();
    private final Map<Integer, Sheet> sheets = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextChatNo, nextWalletNo;

    HotelState(Path seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = gson.fromJson(reader, Seed.class);
        }
        for (Reservation r : seed.reservations) {
            for (Guest g : r.guests) {
                if (g.walletCode != null) {
                    walletRooms.put(g.walletCode, r);
                    walletGuests.put(g.walletCode, g);
                }
            }
            if (r.wIntno != null) nextWalletNo = Math.max(nextWalletNo, r.wIntno);
        }
        for (List<ChatMessage> chat : seed.chats.values()) {
            for (ChatMessage m : chat) nextChatNo = Math.max(nextChatNo, m.intno);
        }
    }

    /** Answers one request of the app: endpoint name and JSON body. */
    synchronized Reply handle(String endpoint, JsonObject r) {
        switch (endpoint) {
            case "EwLogin": return login(r);
            case "GetCheckInStatus": return checkInStatus(r);
            case "SetCheckIn": return setCheckIn(r);
            case "GetExtras": return ok(map("extras", room(r).extras));
            case "GetMsgStatus": return ok(map("msgSync", hotel(str(r, "hotelCode"), str(r, "companyCode")).msgSync));
            case "SetMMessage": return sendChat(r);
            case "GetMessages": return ok(map("messages", hotelOf(room(r)).messages));
            case "GetEWallet": return eWallet(r);
            case "SetEWallet": return reload(r);
            case "GetQuestionairs": return questionnaires(r);
            case "SaveSurveys": return saveSurveys(r);
            case "GetMenuDepartments": return departments(r);
            case "GetMenuItems": return ok(department(r).pages);
            case "GetMMessages": return chat(r);
            case "SetCheckOut": return checkOut(r);
            case "GetCheckOutStatus": return checkOutStatus(r);
            default: throw new Failure(404, "Unknown service " + endpoint);
        }
    }

    // ---- log-in and check-in

    private Reply login(JsonObject r) {
        Hotel hotel = hotel(str(r, "hotelCode"), str(r, "company"));
        // The only thing the request says about the client is its platform: a refused one must update (301).
        JsonElement platform = r.get("platform");
        if (platform != null && hotel.refusedPlatforms.contains(platform.getAsInt())) {
            throw new Failure(301, "A new version of the app is required");
        }
        String code = str(r, "password");
        Reservation room = walletRooms.get(code);
        if (room == null || !room.hotelCode.equals(hotel.hotelCode)) {
            throw new Failure(404, "Unknown user ID");
        }
        String token = str(r, "token");
        if (!token.isEmpty()) walletGuests.get(code).token = token;
        return ok(loginModel(room, code));
    }

    private Map<String, Object> loginModel(Reservation room, String walletCode) {
        Hotel hotel = hotelOf(room);
        Guest lead = room.guests.get(0);
        return map("year", room.year, "intno", room.intno, "lineno", room.lineno, "refNumber", room.refNumber,
                "arrDate", room.arrDate, "depDate", room.depDate, "roomType", room.roomType, "roomNo", room.roomNo,
                "leadName", lead.name + " " + lead.surname, "basis", room.basis, "isWallet", hotel.isWallet,
                "wYear", room.wIntno == null ? null : room.year,
                "wIntno", room.wIntno, "walletCode", walletCode, "hotelCode", hotel.hotelCode,
                "company", hotel.company, "season", hotel.season, "custcode", room.custcode, "mealCode", room.mealCode);
    }

    private Reply checkInStatus(JsonObject r) {
        String surname = str(r, "surName").trim(), ref = str(r, "refNumber").trim();
        for (Reservation room : seed.reservations) {
            if (room.year == 0 || !room.refNumber.equalsIgnoreCase(ref)) continue;
            for (Guest g : room.guests) {
                if (!g.surname.equalsIgnoreCase(surname)) continue;
                if (room.checkOut != null) throw new Failure(409, "This stay has already ended");
                if (room.checkedIn) throw new Failure(409, "This reservation is already checked in; log in with your user ID");
                Hotel hotel = hotelOf(room);
                List<Map<String, Object>> profiles = new ArrayList<>();
                for (Guest p : room.guests) {
                    profiles.add(map("sec", p.sec, "type", p.type, "profCode", p.profCode, "name", p.name, "surname", p.surname));
                }
                // status 0: not checked in yet (the only state in which a reservation is offered for check-in)
                return ok(map("status", 0, "year", room.year, "intno", room.intno, "lineno", room.lineno,
                        "arrDate", shown(room.arrDate), "depDate", shown(room.depDate), "roomType", room.roomType,
                        "roomNo", room.roomNo == null ? "" : room.roomNo, "basis", room.basis,
                        "hotelCode", hotel.hotelCode, "company", hotel.company, "season", hotel.season,
                        "profiles", profiles));
            }
        }
        throw new Failure(404, "No reservation found with this reference number and surname");
    }

    private Reply setCheckIn(JsonObject r) {
        Hotel hotel = hotel(str(r, "hotelCode"), str(r, "company"));
        Reservation room = null;
        for (Reservation x : seed.reservations) {
            if (x.year != 0 && x.hotelCode.equals(hotel.hotelCode) && x.year == num(r, "year")
                    && x.intno == num(r, "intno") && x.lineno == num(r, "lineno")) room = x;
        }
        if (room == null) throw new Failure(404, "Reservation not found");
        if (room.checkedIn) throw new Failure(409, "This reservation is already checked in");
        if (!r.has("profiles")) throw new Failure(400, "No guests");
        Map<Guest, JsonObject> given = new LinkedHashMap<>();
        for (JsonElement e : r.getAsJsonArray("profiles")) {
            JsonObject p = e.getAsJsonObject();
            Guest guest = null;
            for (Guest g : room.guests) {
                if (g.sec == num(p, "sec") && g.profCode.equals(str(p, "profCode"))) guest = g;
            }
            if (guest == null) throw new Failure(400, "Guest " + str(p, "profCode") + " is not on this reservation");
            String who = guest.name + " " + guest.surname;
            if (str(p, "passNo").isEmpty() || str(p, "name").isEmpty() || str(p, "surname").isEmpty()) {
                throw new Failure(400, "Passport data missing for " + who);
            }
            try {
                LocalDate.parse(str(p, "dob"), DOB);
            } catch (DateTimeParseException ex) {
                throw new Failure(400, "Invalid date of birth for " + who);
            }
            if (!str(p, "country").matches("[A-Za-z]{2}") || !str(p, "nationality").matches("[A-Za-z]{2}")) {
                throw new Failure(400, "Invalid country or nationality for " + who);
            }
            given.put(guest, p);
        }
        for (Guest g : room.guests) {
            if (!given.containsKey(g)) throw new Failure(400, "Passport data missing for " + g.name + " " + g.surname);
        }
        List<Map<String, Object>> codes = new ArrayList<>();
        for (Map.Entry<Guest, JsonObject> e : given.entrySet()) {
            Guest g = e.getKey();
            JsonObject p = e.getValue();
            g.checkIn = new LinkedHashMap<>();
            for (String key : p.keySet()) g.checkIn.put(key, str(p, key));
            g.walletCode = newWalletCode();
            walletRooms.put(g.walletCode, room);
            walletGuests.put(g.walletCode, g);
            codes.add(map("guestDescr", str(p, "name") + " " + str(p, "surname"), "walletCode", g.walletCode));
        }
        room.checkedIn = true;
        if (hotel.isWallet && room.wIntno == null) room.wIntno = ++nextWalletNo;
        return ok(map("walletCodes", codes));
    }

    private String newWalletCode() {
        String code;
        do {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < 6; i++) b.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            code = b.toString();
        } while (walletRooms.containsKey(code));
        return code;
    }

    // ---- chat

    private Reply sendChat(JsonObject r) {
        Hotel hotel = hotel(str(r, "hotelCode"), str(r, "company"));
        String code = walletOf(hotel, str(r, "walletCode"));
        String text = str(r, "mMessage").trim();
        if (text.isEmpty()) throw new Failure(400, "The message is empty");
        // Delivered: the message names one of the hotel's reception users, who gets it at once;
        // otherwise it waits for reception to pick it up.
        String user = str(r, "user");
        boolean delivered = hotel.receptionUsers.contains(user);
        LocalDateTime now = LocalDateTime.now();
        ChatMessage m = new ChatMessage();
        m.year = now.getYear();
        m.intno = ++nextChatNo;
        m.mDate = now.format(DateTimeFormatter.ISO_LOCAL_DATE);
        m.mTime = now.format(DateTimeFormatter.ofPattern("HH:mm"));
        m.mText = text;
        m.mType = 1;
        m.isViewed = delivered;
        m.user = user.isEmpty() ? null : user;
        seed.chats.computeIfAbsent(code, k -> new ArrayList<>()).add(m);
        return ok(map("status", "success", "descr", delivered ? "message delivered" : "message received",
                "year", String.valueOf(m.year), "intno", String.valueOf(m.intno)));
    }

    private Reply chat(JsonObject r) {
        Hotel hotel = hotel(str(r, "hotelCode"), str(r, "company"));
        List<ChatMessage> chat = seed.chats.get(walletOf(hotel, str(r, "walletCode")));
        if (chat == null || chat.isEmpty()) return new Reply(204, null);
        List<ChatMessage> newestFirst = new ArrayList<>(chat);
        Collections.reverse(newestFirst);
        return ok(newestFirst);
    }

    // ---- e-wallet and half board

    private Reply eWallet(JsonObject r) {
        Reservation room = room(r);
        Map<String, Object> reply = map("eWallet", hotelOf(room).isWallet ? room.eWallet : List.of(),
                "halfBoardIncluded", room.halfBoard);
        if (room.halfBoardAllowance > 0) {
            double used = 0;
            for (HalfBoard h : room.halfBoard) used += h.value;
            reply.put("halfBoardBalance", map("balance", money(room.halfBoardAllowance - used)));
        }
        return ok(reply);
    }

    private Reply reload(JsonObject r) {
        Reservation room = room(r);
        Hotel hotel = hotelOf(room);
        if (!hotel.isWallet) throw new Failure(409, hotel.hotelName + " has no e-wallet");
        double amount;
        try {
            amount = Double.parseDouble(str(r, "balance"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (!(amount > 0)) throw new Failure(400, "Invalid amount");
        if (str(r, "token").isEmpty() || str(r, "uuid").isEmpty()) throw new Failure(400, "The payment was not completed");
        if (room.wIntno == null) room.wIntno = ++nextWalletNo;
        EWalletLine line = new EWalletLine();
        line.transDate = LocalDate.now().format(SHOWN);
        line.descr = "E-wallet reload";
        line.itemDescr = "Card payment";
        line.amount = round(amount);
        room.eWallet.add(line);
        room.reloads.add(map("walletCode", str(r, "walletCode"), "email", str(r, "email"), "amount", line.amount,
                "token", str(r, "token"), "uuid", str(r, "uuid")));
        return ok(map("errorDescr", "Your e-wallet was reloaded with " + money(amount)
                + ". Balance: " + money(eWalletBalance(room))));
    }

    private static double eWalletBalance(Reservation room) {
        double sum = 0;
        for (EWalletLine l : room.eWallet) sum += l.amount;
        return round(sum);
    }

    // ---- surveys

    private Reply questionnaires(JsonObject r) {
        Reservation room = room(r);
        String code = str(r, "walletCode");
        List<Map<String, Object>> surveys = new ArrayList<>();
        for (Questionnaire q : hotelOf(room).questionnaires) {
            Sheet sheet = sheetsByKey.computeIfAbsent(code + "/" + q.code, k -> {
                Sheet s = new Sheet(sheets.size() + 1, q);
                sheets.put(s.aIntno, s);
                return s;
            });
            List<Map<String, Object>> questions = new ArrayList<>();
            for (Question x : q.questions) {
                String answer = sheet.answers.get(x.qCode);
                questions.add(map("gOrder", x.gOrder, "qOrder", x.qOrder, "qCode", x.qCode, "group", x.group,
                        "descr", x.descr, "type", x.type, "anum", x.type.equals("1") ? answer : null,
                        "abit", x.type.equals("2") ? answer : null, "atext", x.type.equals("3") ? answer : null));
            }
            surveys.add(map("camDescr", q.camDescr, "camText", q.camText, "conDate", q.conDate,
                    "isAnswered", sheet.answered ? "T" : "F", "aIntno", String.valueOf(sheet.aIntno),
                    "sDescr", q.sDescr, "lDescr", q.lDescr, "questions", questions));
        }
        return ok(map("surveys", surveys));
    }

    private Reply saveSurveys(JsonObject r) {
        JsonObject q = r.getAsJsonObject("questionnairs");
        if (q == null) throw new Failure(400, "No answers");
        hotel(str(q, "hotelCode"), str(q, "company"));
        Sheet sheet = sheets.get(num(q, "aIntno"));
        if (sheet == null) throw new Failure(404, "Unknown questionnaire");
        if (sheet.answered) throw new Failure(409, "This questionnaire is already answered");
        Map<String, String> answers = new HashMap<>();
        for (JsonElement e : q.getAsJsonArray("answers")) {
            JsonObject a = e.getAsJsonObject();
            Question question = null;
            for (Question x : sheet.questionnaire.questions) {
                if (x.qCode.equals(str(a, "queCode"))) question = x;
            }
            if (question == null) throw new Failure(400, "Unknown question " + str(a, "queCode"));
            switch (question.type) {
                case "1": answers.put(question.qCode, String.valueOf(Math.round(dbl(a, "anum")))); break;
                case "2": answers.put(question.qCode, num(a, "abit") == 1 ? "T" : "F"); break;
                default: answers.put(question.qCode, str(a, "atext"));
            }
        }
        for (Question x : sheet.questionnaire.questions) {
            if (!answers.containsKey(x.qCode)) throw new Failure(400, "Please answer every question");
        }
        sheet.answers.putAll(answers);
        sheet.answered = true;
        return ok(map("response", 1));
    }

    // ---- menus

    private Reply departments(JsonObject r) {
        Hotel hotel = hotel(str(r, "hotelCode"), str(r, "companyCode"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Department d : hotel.departments) {
            if (d.mealCodes.isEmpty() || d.mealCodes.contains(str(r, "mealCode"))) {
                list.add(map("depCode", d.depCode, "depDescr", d.depDescr));
            }
        }
        return ok(list);
    }

    private Department department(JsonObject r) {
        Hotel hotel = hotel(str(r, "hotelCode"), str(r, "companyCode"));
        for (Department d : hotel.departments) {
            if (d.depCode.equals(str(r, "depCode"))
                    && (d.mealCodes.isEmpty() || d.mealCodes.contains(str(r, "mealCode")))) return d;
        }
        throw new Failure(404, "Unknown department");
    }

    // ---- check-out

    /** Check-out figures of a room, or the reason check-out isn't possible (202). */
    private Map<String, Object> checkOutFigures(Reservation room) {
        if (room.year == 0) throw new Failure(202, "Check-out is for hotel guests only");
        if (!room.checkedIn) throw new Failure(202, "Please check in first");
        if (room.checkOut != null) throw new Failure(202, "You have already checked out");
        double extras = 0;
        for (Extra e : room.extras) extras += e.price;
        long nights = ChronoUnit.DAYS.between(LocalDate.parse(room.arrDate, STAY), LocalDate.parse(room.depDate, STAY));
        double tax = round(room.taxPerNight * nights);
        double wallet = hotelOf(room).isWallet ? Math.max(0, eWalletBalance(room)) : 0;
        double balance = round(Math.max(0, room.roomRate + extras + tax - wallet));
        // status 0: nothing to pay, 1: balance due
        return map("status", balance > 0 ? 1 : 0, "eWallet", wallet, "balance", balance,
                "roomRate", round(room.roomRate), "roomExtras", round(extras), "localTax", tax);
    }

    private Reply checkOutStatus(JsonObject r) {
        try {
            return ok(checkOutFigures(room(r)));
        } catch (Failure f) {
            if (f.code != 202) throw f;
            return new Reply(202, map("error", f.getMessage()));
        }
    }

    private Reply checkOut(JsonObject r) {
        Reservation room = room(r);
        Map<String, Object> figures;
        try {
            figures = checkOutFigures(room);
        } catch (Failure f) {
            throw new Failure(409, f.getMessage());
        }
        if (str(r, "email").isEmpty()) throw new Failure(400, "An e-mail address is required");
        boolean due = (Integer) figures.get("status") == 1;
        if (due && (str(r, "token").isEmpty() || str(r, "uuid").isEmpty())) {
            throw new Failure(402, "Balance due: " + money((Double) figures.get("balance")));
        }
        room.checkOut = figures;
        figures.put("walletCode", str(r, "walletCode"));
        figures.put("email", str(r, "email"));
        figures.put("token", str(r, "token"));
        figures.put("uuid", str(r, "uuid"));
        figures.put("date", LocalDate.now().format(SHOWN));
        return ok(map("errorDescr", "Check-out of room " + room.roomNo + " completed"
                + (due ? ", paid " + money((Double) figures.get("balance")) : "")
                + ". Thank you for staying at " + hotelOf(room).hotelName + "!"));
    }

    // ---- look-ups and helpers

    private Hotel hotel(String code, String company) {
        for (Hotel h : seed.hotels) {
            if (h.hotelCode.equals(code) && h.company.equals(company)) return h;
        }
        throw new Failure(404, "Unknown hotel");
    }

    private Hotel hotelOf(Reservation room) {
        for (Hotel h : seed.hotels) {
            if (h.hotelCode.equals(room.hotelCode)) return h;
        }
        throw new IllegalStateException("seed: no hotel " + room.hotelCode);
    }

    private String walletOf(Hotel hotel, String code) {
        Reservation room = walletRooms.get(code);
        if (room == null || !room.hotelCode.equals(hotel.hotelCode)) throw new Failure(404, "Unknown user ID");
        return code;
    }

    /** The room of a request that carries a LoginModel (its wallet code and hotel). */
    private Reservation room(JsonObject login) {
        return walletRooms.get(walletOf(hotel(str(login, "hotelCode"), str(login, "company")), str(login, "walletCode")));
    }

    private static String shown(String stayDate) {
        return LocalDate.parse(stayDate, STAY).format(SHOWN);
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int num(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) throw new Failure(400, "Missing " + name);
        try {
            return e.getAsInt();
        } catch (NumberFormatException ex) {
            throw new Failure(400, "Invalid " + name);
        }
    }

    private static double dbl(JsonObject o, String name) {
        JsonElement e = o.get(name);
        if (e == null || e.isJsonNull()) throw new Failure(400, "Missing " + name);
        return e.getAsDouble();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static Reply ok(Object body) {
        return new Reply(200, body);
    }
}
