// Stand-in for the app's server (stubs/server): everything the server keeps, in memory.
package com.example.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The server's data: companies (web ids), users with their passwords, stores and who belongs to
 * them, SMS codes it issued, tokens, push ids, notifications, wallets and the published app
 * version. Every service reads and writes here; callers synchronize on this object.
 */
public final class ServerData {

    /** The roles a store's owner holds (StoreUtils.isOrganizationOwner looks for "Organization Owner"). */
    public static final String ROLE_OWNER = "Organization Owner";
    public static final String ROLE_ADMIN = "Organization Administrator";

    public static final class Company {
        public long companyId;
        public long appId;
        public String webId;
    }

    public static final class User {
        public long userId;
        public long companyId;
        /** The phone number the user logs in with (screenName, the Basic nickname). */
        public String phone;
        /** As the user set it; empty for a user made by SMS login who has set none. */
        public String password = "";
        public String firstName = "";
        public String portraitURL = "";
        public String jpushId = "";
        public int jpushType;
        public String referralCode = "";
        public long createDate;
    }

    public static final class Store {
        public long storeId;
        public long groupId;
        public long ownerUserId;
        public String name = "";
        public String contactInfo = "";
        public String ownNumber = "";
        /** 1 enabled, 0 disabled. */
        public int statusId = 1;
        public long addressId;
        public String province = "";
        public int provinceCode;
        public String city = "";
        public int cityCode;
        public String county = "";
        public int countyCode;
        public String town = "";
        public int townCode;
        public String street1 = "";
        public int isChain;
        public long createDate;
        /** VipHelper: 0 not VIP, 1 in audit, 2 open, 3 refused, 4 overdue. */
        public int vipAuditStatus;
        public int vipId;
        public String vipStartDate = "";
        public String vipEndDate = "";
        public int isNegativeStock;
        public int debtSmsPerMonth;
        public String debtSmsNote = "";
        /** FundsApplyHelper: 1 open, 2 refused, 3 not open, 4 apply again; a collection account is never opened here. */
        public int fundsApplyStatus = 3;
        public long fundsApplyId;
        public long fundsAccountId;
        /** When a scan payment was last taken (millis), 0 when never. */
        public long lastScanPayTime;
        /** The shop image of the VIP application (ids of uploaded images). */
        public long vipSmallImageId;
        public long vipLargeImageId;
        public long vipApplyDate;
    }

    /** A customer of a store (an organization user of the store, as the app sees it). */
    public static final class Customer {
        public long customerId;
        public long storeId;
        /** The customer's own account id (CustomerMessageBean.userId). */
        public long userId;
        public String name = "";
        /** The phone number, or "ls..." for the walk-in customer. */
        public String screenName = "";
        /** 1 enabled, 0 disabled. */
        public int status = 1;
        public String note = "";
        public String remark = "";
        public String membershipNumber = "";
        public long addressId;
        public String province = "";
        public int provinceCode;
        public String city = "";
        public int cityCode;
        public String county = "";
        public int countyCode;
        public String town = "";
        public int townCode;
        public String street1 = "";
        public long portraitImgId;
        /** crop -> planting area. */
        public Map<String, String> crops = new LinkedHashMap<>();
        public String idCardNo = "";
        public int identityStatus;
        public JsonObject identityInfo;
        public int isCompany;
        public String creditCode = "";
        public String companyPhone = "";
        public String companyName = "";
        /** What the customer owes the store (positive) or has paid ahead (negative). */
        public double account;
        public long remainPoint;
        public long createDate;

        public String address() {
            return city + county + town + street1;
        }
    }

    /** A store's request to clear its business data: status 0 waiting, 1 cancelled. */
    public static final class ClearRequest {
        public long clearBussinesDataId;
        public long groupId;
        public long userId;
        public String description = "";
        public int status;
        public long createDate;
    }

    /** An order paid through the server (VIP, SMS credits...): paid by wallet, or waiting for WeChat Pay. */
    public static final class PayOrder {
        public long orderId;
        public String kind = "";
        public long storeId;
        public long userId;
        public int selection;
        public double totalPrice;
        /** "wallet" or "weixin". */
        public String payway = "";
        public boolean paid;
        public String prepayId = "";
        public String outTradeNo = "";
        public long createDate;
    }

    /** A user's place in a store: roles and whether the user sees only the own orders. */
    public static final class Member {
        public long userId;
        public long storeId;
        public List<String> roles = new ArrayList<>();
        /** 100 for the owner (StoreUtils.createStoreBean), 0 for staff by default. */
        public int viewOwn = 100;
        public long joinDate;
        /** The name the store gives the member, and the owner's note on them. */
        public String name = "";
        public String note = "";
        public String status = "0";
        /** Permissions: adjust stock, change an order's time (the owner has both). */
        public int isAdjustRepertory = 1;
        public int changeOrderTimeEnable = 1;

        public boolean isOwner() {
            return roles.contains(ROLE_OWNER);
        }
    }

    public static final class SmsCode {
        public String phone;
        public String code;
        public int type;
        public long time;
        public String token;
        /** Set once the code has logged in, registered or reset a password. */
        public boolean used;
    }

    public static final class Notification {
        public long notificationId;
        public long userId;
        public long storeId;
        public String title = "";
        public String content = "";
        public int type;
        public boolean read;
        public long createDate;
    }

    public static final class AppVersion {
        public String version = "";
        public String url = "";
        public String content = "";
        public boolean forced;
    }

    private final AtomicLong ids = new AtomicLong(10000);

    public ServerData() {
        // The WeCom friend check (PromptManager.checkWecomFriendConfig) is switched off.
        config.put("CheckWecomFriendStatus", "0");
        // The demo account the login screens offer ("体验账号", Constants.ExperienceZH/ExperienceMM).
        addStore(addUser("19900000000", "experience", 0), "体验店铺");
        // What a VIP store may do that others may not (the app's own VIP checks).
        vipFunctions.put("店员管理", "邀请店员，分配查看与调整库存权限");
        vipFunctions.put("经营报表", "按客户、按商品查看经营报表");
        vipFunctions.put("库存调拨", "同一店主的门店之间调拨库存");
        vipFunctions.put("数据导入", "从其他门店导入客户、供应商与商品");
    }

    /** Keeps an uploaded image (Base64 text as the app sends it) and returns its id. */
    public long addImage(String base64) {
        byte[] bytes;
        try {
            bytes = Base64.getMimeDecoder().decode(base64 == null ? "" : base64.trim());
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        long id = nextId();
        images.put(id, bytes);
        return id;
    }
    private final SecureRandom random = new SecureRandom();

    public final Map<String, Company> companiesByWebId = new LinkedHashMap<>();
    public final Map<Long, User> users = new LinkedHashMap<>();
    public final Map<Long, Store> stores = new LinkedHashMap<>();
    public final List<Member> members = new ArrayList<>();
    /** Every code issued, oldest first. */
    public final List<SmsCode> smsCodes = new ArrayList<>();
    /** REST token -> user id. */
    public final Map<String, Long> tokens = new LinkedHashMap<>();
    public final List<Notification> notifications = new ArrayList<>();
    /** Wallet balance by store id; absent means 0. */
    public final Map<Long, Double> walletBalances = new LinkedHashMap<>();
    /** Operation-log counts the app uploaded: log id -> summed count. */
    public final Map<Long, Long> operationLogCounts = new LinkedHashMap<>();
    public final Map<Long, Customer> customers = new LinkedHashMap<>();
    /** The customers' statements (CustomerAccountService). */
    public final CustomerLedger customerLedger = new CustomerLedger();
    public final CustomerPoints customerPoints = new CustomerPoints();
    public final SupplierData suppliers = new SupplierData();
    public final GoodsData goods = new GoodsData();
    /** Uploaded images (portraits, shop images) by id; served at /image/{id}. */
    public final Map<Long, byte[]> images = new LinkedHashMap<>();
    public final List<ClearRequest> clearRequests = new ArrayList<>();
    public final List<PayOrder> payOrders = new ArrayList<>();
    /** Goods stock, purchase and sale orders (OrderData). */
    public final OrderData orders = new OrderData();
    public final StockMoveData stockMoves = new StockMoveData(); // revoked stocktakes, transfers between stores
    /** The features a VIP store gets (appfunction/get-app-function-all): name -> description. */
    public final Map<String, String> vipFunctions = new LinkedHashMap<>();
    /** The server's configuration (/dian/config/getall): key -> value. */
    public final Map<String, String> config = new LinkedHashMap<>();
    /** The users who have added the service's WeCom account as a friend (WecomFriendService). */
    public final java.util.Set<Long> wecomFriends = new java.util.HashSet<>();
    /** The look-up services' registry (agri-input products). */
    public final LookupData lookup = new LookupData();
    /** Packaging taken back from customers (RecycleData). */
    public final RecycleData recycle = new RecycleData();
    /** Pesticide-ledger reporting (ReportData). */
    public final ReportData report = new ReportData();
    /** Days ("yyyy-MM-dd") each user signed in on, by "userId/groupId". */
    public final Map<String, java.util.TreeSet<String>> attendDays = new LinkedHashMap<>();
    /** Income and expense book, collection accounts, loans, SMS (FinanceData). */
    public final FinanceData finance = new FinanceData();
    /** The published version; null means the version each app reports is the newest. */
    public AppVersion publishedVersion;
    public final ActivityData activities = new ActivityData();
    public final ScanRedPacketData scanRedPackets = new ScanRedPacketData();

    public long nextId() {
        return ids.incrementAndGet();
    }

    /** A group id: the app parses it with Integer.parseInt, so it stays in int range. */
    public int nextGroupId() {
        return (int) (nextId() + 20000);
    }

    public String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }

    public String randomToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------ companies

    public Company companyForWebId(String webId) {
        Company c = companiesByWebId.get(webId);
        if (c == null) {
            c = new Company();
            c.webId = webId;
            c.companyId = nextId();
            c.appId = nextId();
            companiesByWebId.put(webId, c);
        }
        return c;
    }

    public long anyCompanyId() {
        return companiesByWebId.isEmpty() ? 0 : companiesByWebId.values().iterator().next().companyId;
    }

    // ------------------------------------------------------------------ users

    public User userByPhone(String phone) {
        if (phone == null) {
            return null;
        }
        for (User u : users.values()) {
            if (phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    public User user(long userId) {
        return users.get(userId);
    }

    public User addUser(String phone, String password, long companyId) {
        User u = new User();
        u.userId = nextId();
        u.phone = phone;
        u.password = password == null ? "" : password;
        u.firstName = phone;
        u.companyId = companyId;
        u.createDate = System.currentTimeMillis();
        users.put(u.userId, u);
        return u;
    }

    /**
     * The password as it reaches the server: typed in clear (login screen) or as the app encodes
     * the stored one (StringUtils.encryptPassword: Base64 of its UTF-8 bytes).
     */
    public static boolean passwordMatches(User u, String sent) {
        if (u == null || sent == null || u.password.isEmpty()) {
            return false;
        }
        if (u.password.equals(sent)) {
            return true;
        }
        String encoded = Base64.getEncoder().encodeToString(u.password.getBytes(StandardCharsets.UTF_8));
        return encoded.equals(sent.trim());
    }

    // ------------------------------------------------------------------ stores

    public Store store(long storeId) {
        return stores.get(storeId);
    }

    public Store addStore(User owner, String name) {
        Store s = new Store();
        s.storeId = nextId();
        s.groupId = nextGroupId();
        s.ownerUserId = owner.userId;
        s.name = name == null ? "" : name;
        s.contactInfo = owner.phone;
        s.ownNumber = owner.phone;
        s.createDate = System.currentTimeMillis();
        stores.put(s.storeId, s);
        Member m = new Member();
        m.userId = owner.userId;
        m.storeId = s.storeId;
        m.roles.add(ROLE_ADMIN);
        m.roles.add(ROLE_OWNER);
        m.viewOwn = 100;
        m.joinDate = s.createDate;
        m.name = owner.firstName;
        members.add(m);
        return s;
    }

    public List<Customer> customersOf(long storeId) {
        List<Customer> out = new ArrayList<>();
        for (Customer c : customers.values()) {
            if (c.storeId == storeId) {
                out.add(c);
            }
        }
        return out;
    }

    /** The store whose group id is given (calls that send groupId rather than storeId). */
    public Store storeByGroup(long groupId) {
        for (Store s : stores.values()) {
            if (s.groupId == groupId) {
                return s;
            }
        }
        return null;
    }

    public Member member(long userId, long storeId) {
        for (Member m : members) {
            if (m.userId == userId && m.storeId == storeId) {
                return m;
            }
        }
        return null;
    }

    public List<Member> membersOfUser(long userId) {
        List<Member> out = new ArrayList<>();
        for (Member m : members) {
            if (m.userId == userId) {
                out.add(m);
            }
        }
        return out;
    }

    public List<Member> membersOfStore(long storeId) {
        List<Member> out = new ArrayList<>();
        for (Member m : members) {
            if (m.storeId == storeId) {
                out.add(m);
            }
        }
        return out;
    }

    /** One store as UserLoginBean.StoresBean reads it, seen by one member. */
    public JsonObject storeJson(Store s, Member m) {
        JsonArray roles = new JsonArray();
        if (m != null) {
            for (String r : m.roles) {
                roles.add(Json.obj("roleName", r));
            }
        }
        return Json.obj(
                "storeId", String.valueOf(s.storeId),
                "groupId", s.groupId,
                "name", s.name,
                "contactInfo", s.contactInfo,
                "ownNumber", s.ownNumber,
                "statusId", s.statusId,
                "addressId", String.valueOf(s.addressId),
                "province", s.province,
                "provinceCode", s.provinceCode,
                "city", s.city,
                "cityCode", s.cityCode,
                "county", s.county,
                "countyCode", s.countyCode,
                "town", s.town,
                "townCode", s.townCode,
                "street1", s.street1,
                "userStoreRole", roles,
                "viewOwn", m == null ? 0 : m.viewOwn,
                "isAdjustRepertory", m == null ? 0 : m.isAdjustRepertory,
                "changeOrderTimeEnable", m == null ? 0 : m.changeOrderTimeEnable,
                "isChain", s.isChain,
                "chainCompanyBeanList", new JsonArray(),
                "createDate", s.createDate,
                "vipId", s.vipId,
                "vipStartDate", s.vipStartDate,
                // the app reads the store's end day as millis (MyStoreVipActivity.showValidTime)
                "vipEndDate", s.vipEndDate.isEmpty() ? "" : String.valueOf(VipOrderService.endMillis(s)),
                "vipAuditStatus", vipStatus(s));
    }

    /** The VIP status, overdue once the end date has passed. */
    public int vipStatus(Store s) {
        if (s.vipAuditStatus == 2 && !s.vipEndDate.isEmpty()) {
            String today = day(System.currentTimeMillis());
            if (s.vipEndDate.compareTo(today) < 0) {
                return 4;
            }
        }
        return s.vipAuditStatus;
    }

    /** The stores of a user with the given status (0 disabled, 1 enabled, anything else: all). */
    public JsonArray storesJson(User u, int status) {
        JsonArray a = new JsonArray();
        for (Member m : membersOfUser(u.userId)) {
            Store s = stores.get(m.storeId);
            if (s == null) {
                continue;
            }
            if ((status == 0 || status == 1) && s.statusId != status) {
                continue;
            }
            a.add(storeJson(s, m));
        }
        return a;
    }

    /** The login reply, as UserLoginBean reads it: the user and the enabled stores. */
    public JsonObject loginJson(User u) {
        int viewOwn = 0;
        for (Member m : membersOfUser(u.userId)) {
            viewOwn = Math.max(viewOwn, m.viewOwn);
        }
        return Json.obj(
                "userId", String.valueOf(u.userId),
                "screenName", u.phone,
                "firstName", u.firstName,
                "portraitURL", u.portraitURL,
                "companyId", String.valueOf(u.companyId),
                "viewOwn", viewOwn,
                "stores", storesJson(u, 1));
    }

    // ------------------------------------------------------------------ SMS codes

    public SmsCode issueCode(String phone, int type) {
        SmsCode c = new SmsCode();
        c.phone = phone;
        c.type = type;
        c.code = randomDigits(6);
        c.time = System.currentTimeMillis();
        c.token = randomToken();
        smsCodes.add(c);
        return c;
    }

    public SmsCode lastCode(String phone) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            if (smsCodes.get(i).phone.equals(phone)) {
                return smsCodes.get(i);
            }
        }
        return null;
    }

    public int codesToday(String phone) {
        String today = day(System.currentTimeMillis());
        int n = 0;
        for (SmsCode c : smsCodes) {
            if (c.phone.equals(phone) && day(c.time).equals(today)) {
                n++;
            }
        }
        return n;
    }

    /** 0 when the code is the last one issued to the phone (and not older than 30 minutes). */
    public int checkCode(String phone, String code) {
        SmsCode last = lastCode(phone);
        if (last == null) {
            return 6; // 验证码不存在
        }
        if (code == null || last.used || !last.code.equals(code.trim())
                || System.currentTimeMillis() - last.time > 30L * 60 * 1000) {
            return 5; // 验证码错误
        }
        return 0;
    }

    // ------------------------------------------------------------------ tokens

    public String issueToken(User u) {
        String t = randomToken();
        tokens.put(t, u.userId);
        return t;
    }

    public User userByToken(String token) {
        Long id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    // ------------------------------------------------------------------ notifications

    public Notification addNotification(long userId, long storeId, String title, String content, int type) {
        Notification n = new Notification();
        n.notificationId = nextId();
        n.userId = userId;
        n.storeId = storeId;
        n.title = title;
        n.content = content;
        n.type = type;
        n.createDate = System.currentTimeMillis();
        notifications.add(n);
        return n;
    }

    public double balance(long storeId) {
        Double b = walletBalances.get(storeId);
        return b == null ? 0 : b;
    }

    /** The name shown for a user: the name set, else the phone number; "" for no user. */
    public static String nameOf(User u) {
        return u == null ? "" : u.firstName.isEmpty() ? u.phone : u.firstName;
    }

    public static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    public static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
