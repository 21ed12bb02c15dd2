// Replacement for the app's backend server, which can't be had: the endpoints the app calls (one
// POST per ApiService method, plus payNotify from the payment provider) and the state behind them.
// Every call runs under this object's lock, so concurrent requests see consistent state.
package backend;

import backend.Records.Borrow;
import backend.Records.Message;
import backend.Records.Order;
import backend.Records.Quote;
import backend.Records.Reward;
import backend.Records.Sms;
import backend.Records.User;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Api {

    /** The methods answered with the JSON envelope. */
    static final Set<String> METHODS = new HashSet<String>(Arrays.asList(
            "login", "register", "sendSms", "findpassword", "saveHandPwd", "layOutApp", "checkAppVersion",
            "getDict", "getBanner", "getUserRefundLimit", "getUserLimit", "saveSignOn", "getSignOnInfo",
            "getOrder", "updateOrderFail", "getOrderStatus", "submitWithdrawals", "getCashOrderList",
            "getmydata", "saveBorrowInfo", "getUserBorrowByCons", "refund", "getUserBorrowStatus",
            "updateBorrowStatusWithHandle", "getUserCommMsgPage", "getUserNewsByCons", "updateByCons",
            "feedBackSubmit", "getIdCardStatus", "getUserIdCardData", "saveIdcardData", "saveUrlReturn",
            "saveUrlList", "saveUserData", "getUserData", "saveUserJob", "saveUserContact",
            "authenticationInfo", "getAuthStatus", "payNotify"));

    static final String[] INFO_KEYS = {"professional", "education", "marriage", "liveAdr", "liveAdrDetail"};
    static final String[] JOB_KEYS = {"monthPay", "monthPayday", "otherIncome", "unitName", "title", "unitPhone",
            "unitAdr", "unitAdrDetail", "certificationPerson", "certificationPersonPhone"};
    static final String[] CONTACT_KEYS = {"contactName", "contactPhone", "relation", "urgencyName", "urgencyPhone"};
    static final String[] AUTH_TYPES = {"carrier", "jingdong", "taobao"};
    /** saveIdcardData's keys and the UserInfoIdCardBean keys they are given back under. */
    static final String[][] ID_KEYS = {{"username", "username"}, {"idcard", "idcard"}, {"bankcardNo", "bankcardNo"},
            {"idcard_z", "idcardZ"}, {"idcard_f", "idcardF"}, {"idcard_hand", "idcardHand"},
            {"hujiAdrDetail", "hujiAdrDetail"}, {"gender", "gender"}, {"nationality", "nationality"},
            {"birthday", "birthday"}, {"idcardIssued", "idcardIssued"}, {"idcardValidity", "idcardValidity"},
            {"no_order", "noOrder"}, {"result_sign", "result_sign"}, {"no_agree", "no_agree"}};

    /** A refusal: the code and the message the user reads. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String msg) {
            super(msg, null, false, false);
            this.code = code;
        }
    }

    /** One request's params, read as text; 'null' counts as absent. */
    static final class Req {
        final Map<String, String> values;
        final String base;

        Req(Map<String, String> values, String base) {
            this.values = values;
            this.base = base;
        }

        String get(String key) {
            String v = values.get(key);
            return v == null || "null".equals(v) ? null : v;
        }

        String opt(String key) {
            String v = get(key);
            return v == null ? "" : v.trim();
        }

        String need(String key) {
            String v = get(key);
            refuse(v == null || v.trim().isEmpty(), "0002", "缺少必要参数：" + key);
            return v.trim();
        }
    }

    private final BackendServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Map<String, User> byMobile = new HashMap<String, User>();
    private final Map<String, User> byJuid = new HashMap<String, User>();
    private final Map<String, User> byCode = new HashMap<String, User>();
    private final Map<String, Sms> sms = new HashMap<String, Sms>();
    private final Map<String, Order> orders = new HashMap<String, Order>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final List<String[]> feedback = new ArrayList<String[]>();
    private final String dict;
    private int nextJuid = 10001, nextBorrow = 1, nextOrder = 1, nextMessage = 1;
    /** The success message of the call in progress. */
    private String okMsg;

    Api(BackendServer server) {
        this.server = server;
        this.dict = buildDict();
    }

    // ---------------------------------------------------------------- entry points

    synchronized JsonObject call(String method, Req r) {
        JsonObject out = new JsonObject();
        okMsg = "操作成功";
        try {
            JsonElement result = dispatch(method, r);
            out.addProperty("code", "0000");
            out.addProperty("msg", okMsg);
            if (result != null) {
                out.add("result", result);
            }
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
        }
        return out;
    }

    synchronized String smsCode(String mobile, String flag) {
        Sms s = sms.get(mobile + "|" + flag);
        return s == null ? null : s.code;
    }

    synchronized List<String[]> feedback() {
        return new ArrayList<String[]>(feedback);
    }

    synchronized void putFile(String name, byte[] data) {
        files.put(name, data);
    }

    synchronized byte[] file(String name) {
        return files.get(name);
    }

    synchronized User userByJuid(String juid) {
        return juid == null ? null : byJuid.get(juid);
    }

    private JsonElement dispatch(String m, Req r) {
        switch (m) {
            case "sendSms": return sendSms(r);
            case "register": return register(r);
            case "login": return login(r);
            case "findpassword": return findPassword(r);
            case "saveHandPwd": return saveHandPwd(r);
            case "layOutApp": return logout(r);
            case "checkAppVersion": return checkVersion(r);
            case "getDict": return new JsonPrimitive(dict);
            case "getBanner": return banner(r);
            case "getUserRefundLimit": return refundLimit(r);
            case "getUserLimit": return userLimit(user(r));
            case "getIdCardStatus": return obj("status", idStatus(user(r), r.opt("username"), r.opt("idcard")));
            case "saveIdcardData": return saveIdCard(r);
            case "getUserIdCardData": return idCardData(user(r));
            case "saveUrlReturn": return saveUrl(r);
            case "saveUrlList": return saveUrlList(r);
            case "saveUserData": return saveStep(r, "data");
            case "getUserData": return fields(user(r).info, INFO_KEYS);
            case "saveUserJob": return saveStep(r, "job");
            case "saveUserContact": return saveStep(r, "contact");
            case "authenticationInfo": return authInfo(r);
            case "getAuthStatus": return authStatus(user(r));
            case "getSignOnInfo": return signOrder(r);
            case "saveSignOn": return saveSign(r);
            case "getmydata": return myData(user(r));
            case "getOrder": return rechargeOrder(r);
            case "payNotify": return payNotify(r);
            case "updateOrderFail": return orderFail(r);
            case "getOrderStatus": return orderStatus(r);
            case "submitWithdrawals": return withdraw(r);
            case "getCashOrderList": return cashOrders(r);
            case "saveBorrowInfo": return borrow(r);
            case "getUserBorrowByCons": return borrows(r);
            case "refund": return refund(r);
            case "getUserBorrowStatus": return obj("borrowStatus", borrowOf(user(r), r.need("borrow_id")).effectiveStatus());
            case "updateBorrowStatusWithHandle": return repaidByOrder(r);
            case "getUserCommMsgPage": return rewards(r);
            case "getUserNewsByCons": return messages(r);
            case "updateByCons": return updateMessages(r);
            case "feedBackSubmit": return feedbackSubmit(r);
            default: throw new Fail("0001", "接口不存在");
        }
    }

    // ---------------------------------------------------------------- users, SMS, login

    /** The logged-in user of the request, or 00040002. */
    private User user(Req r) {
        User u = optionalUser(r);
        refuse(u == null, "00040002", "登录已失效，请重新登录");
        return u;
    }

    private User optionalUser(Req r) {
        User u = userByJuid(r.get("juid"));
        String token = r.get("login_token");
        return u != null && token != null && token.equals(u.token) ? u : null;
    }

    private JsonElement sendSms(Req r) {
        String mobile = r.need("mobile");
        String flag = r.need("flag");
        refuse(!Records.isMobile(mobile), "手机号格式不正确");
        boolean known = byMobile.containsKey(mobile);
        if ("MSG_REG_".equals(flag)) {
            refuse(known, "该手机号已注册");
        } else if ("MSG_LOGIN_".equals(flag) || "MSG_FIND_PASSWORD_".equals(flag)) {
            refuse(!known, "该手机号未注册");
        } else {
            throw fail("短信类型不正确");
        }
        String key = mobile + "|" + flag;
        Sms old = sms.get(key);
        long now = System.currentTimeMillis();
        refuse(old != null && now - old.sentAt < 60000L, "请60秒后再获取验证码");
        Sms s = new Sms();
        s.code = Records.random("0123456789", 6);
        s.sentAt = now;
        sms.put(key, s);
        System.out.println("SMS to " + mobile + " [" + flag + "]: " + s.code);
        okMsg = "验证码已发送";
        return null;
    }

    /** The code sent to mobile for flag if the given one matches and is still good; not used up yet. */
    private Sms checkCode(String mobile, String flag, String code) {
        Sms s = sms.get(mobile + "|" + flag);
        boolean good = s != null && !s.used && System.currentTimeMillis() - s.sentAt <= 10 * 60000L;
        refuse(!good || !s.code.equals(code.trim()), "验证码错误或已失效");
        return s;
    }

    private JsonElement register(Req r) {
        String mobile = r.need("mobile");
        String password = r.need("password");
        String code = r.need("verify_code");
        refuse(!Records.isMobile(mobile), "手机号格式不正确");
        Sms s = checkCode(mobile, "MSG_REG_", code);
        refuse(byMobile.containsKey(mobile), "该手机号已注册");
        User u = new User();
        u.juid = String.valueOf(nextJuid++);
        u.mobile = mobile;
        u.salt = Records.randomHex(16);
        u.passwordHash = Records.hash(u.salt, password);
        u.createDate = Records.now();
        do {
            u.inviteCode = Records.random("ABCDEFGHJKLMNPQRSTUVWXYZ23456789", 6);
        } while (byCode.containsKey(u.inviteCode));
        String rc = r.opt("recommend_code").toUpperCase();
        u.inviter = byCode.get(rc);
        byMobile.put(mobile, u);
        byJuid.put(u.juid, u);
        byCode.put(u.inviteCode, u);
        s.used = true;
        message(u, "欢迎注册", "欢迎加入！您的邀请码是 " + u.inviteCode + "，完善资料并绑定银行卡后即可申请借款，最高额度 "
                + Records.text(Records.TOTAL_LIMIT) + " 元。");
        if (u.inviter != null) {
            Reward w = new Reward();
            w.mobile = Records.maskMobile(mobile);
            w.money = Records.INVITE_REWARD;
            w.createDate = u.createDate;
            u.inviter.rewards.add(w);
            u.inviter.invited++;
            message(u.inviter, "邀请奖励", "您邀请的好友 " + w.mobile + " 已注册成功，您获得奖励 " + Records.text(w.money) + " 元。");
        }
        okMsg = "注册成功";
        return logIn(u);
    }

    private JsonElement login(Req r) {
        String mobile = r.need("mobile");
        if ("2".equals(r.opt("login_flag"))) {
            Sms s = checkCode(mobile, "MSG_LOGIN_", r.need("verify_code"));
            User u = byMobile.get(mobile);
            refuse(u == null, "该手机号未注册");
            s.used = true;
            return logIn(u);
        }
        String password = r.need("password");
        User u = byMobile.get(mobile);
        refuse(u == null || !Records.hash(u.salt, password).equals(u.passwordHash), "手机号或密码错误");
        return logIn(u);
    }

    private JsonElement logIn(User u) {
        u.token = Records.randomHex(16);
        if ("操作成功".equals(okMsg)) {
            okMsg = "登录成功";
        }
        return obj("juid", u.juid, "login_token", u.token, "hand_pwd", u.handPwd, "userAccount", u.mobile,
                "username", u.id("username"), "idcard", u.id("idcard"), "bankcardNo", u.id("bankcardNo"),
                "bankName", u.bankName, "recommendCode", u.inviteCode);
    }

    private JsonElement findPassword(Req r) {
        String mobile = r.need("mobile");
        String code = r.need("verify_code");
        String password = r.need("password");
        Sms s = checkCode(mobile, "MSG_FIND_PASSWORD_", code);
        User u = byMobile.get(mobile);
        refuse(u == null, "该手机号未注册");
        u.salt = Records.randomHex(16);
        u.passwordHash = Records.hash(u.salt, password);
        s.used = true;
        okMsg = "密码修改成功";
        return null;
    }

    private JsonElement saveHandPwd(Req r) {
        User u = user(r);
        String hand = r.get("hand_pwd");
        refuse(hand == null, "0002", "缺少必要参数：hand_pwd");
        u.handPwd = hand.trim();
        okMsg = u.handPwd.isEmpty() ? "手势密码已清除" : "手势密码已保存";
        return null;
    }

    private JsonElement logout(Req r) {
        User u = optionalUser(r);
        if (u != null) {
            u.token = null;
        }
        okMsg = "已退出登录";
        return null;
    }

    private JsonElement checkVersion(Req r) {
        int mine = Records.parseInt(r.need("app_version"));
        refuse(mine < 0, "0002", "参数不正确：app_version");
        int latest = server.latestVersionCode;
        StringBuilder remark = new StringBuilder();
        if (latest > mine) {
            // The update screen shows the remark as HTML, so its breaks are <br>.
            remark.append("新版本 ").append(latest).append(" 更新内容：<br>1. 优化借款与还款流程<br>2. 修复已知问题");
            if (latest - mine > 1) {
                remark.append("<br>3. 包含其间 ").append(latest - mine - 1).append(" 个版本的全部改进");
            }
        } else {
            remark.append("当前已是最新版本");
        }
        return obj("update", latest > mine ? "1" : "0", "versionCode", String.valueOf(latest),
                "versionRemark", remark.toString(), "updateFag", latest > mine && server.forceUpdate ? "1" : "0",
                "versionUrl", "download/uziborrow-" + latest + ".apk");
    }

    // ---------------------------------------------------------------- home

    private String buildDict() {
        JsonObject d = new JsonObject();
        d.add("marriage", dictList("未婚", "已婚", "离异", "丧偶"));
        d.add("borrowUse", dictList("日常消费", "教育", "旅游", "装修", "医疗"));
        d.add("payWay", dictList("银行代发", "现金发放", "转账"));
        d.add("companyKind", dictList("国有企业", "民营企业", "外资企业", "合资企业", "事业单位", "政府机关", "个体工商户"));
        String[] days = new String[31];
        for (int i = 0; i < 31; i++) {
            days[i] = "每月" + (i + 1) + "日";
        }
        d.add("payDay", dictList(days));
        d.add("contacts", dictList("父母", "配偶", "子女", "兄弟姐妹", "朋友", "同事"));
        JsonObject money = dictList("500", "1000", "1500", "2000", "3000");
        for (JsonElement e : money.getAsJsonArray("data")) {
            JsonObject v = e.getAsJsonObject();
            boolean over = new BigDecimal(v.get("value").getAsString()).compareTo(Records.TOTAL_LIMIT) > 0;
            v.addProperty("status", over ? "1" : "");
        }
        d.add("borrowMoney", money);
        d.add("borrowDay", dictList("7", "14", "21", "30"));
        d.add("education", dictList("初中及以下", "高中/中专", "大专", "本科", "硕士", "博士"));
        d.add("monthlyPay", dictList("2000元以下", "2000-3000元", "3000-5000元", "5000-8000元", "8000-12000元", "12000元以上"));
        d.add("industry", dictList("计算机/互联网", "金融", "制造业", "教育培训", "医疗卫生", "批发零售", "建筑/房地产",
                "交通运输", "餐饮/住宿", "政府/公共事业", "其他"));
        return gson.toJson(d);
    }

    private static JsonObject dictList(String... values) {
        JsonArray a = new JsonArray();
        for (String v : values) {
            a.add(obj("value", v, "status", ""));
        }
        return obj("data", a);
    }

    private JsonElement banner(Req r) {
        User u = optionalUser(r);
        JsonArray banners = new JsonArray();
        banners.add(obj("adUrl", r.base + "static/helpcenter.html", "adTitle", "新手指南",
                "adPic", r.base + "files/banner1.png"));
        banners.add(obj("adUrl", r.base + "zy/zyUser/getUserRecommendcode?juid=" + (u == null ? "" : u.juid),
                "adTitle", "邀请好友赚奖金", "adPic", r.base + "files/banner2.png"));
        banners.add(obj("adUrl", r.base + "static/aboutUs.html", "adTitle", "关于我们",
                "adPic", r.base + "files/banner3.png"));
        if (u == null) {
            return obj("data", banners, "user_altogether_limit", BigDecimal.ZERO, "user_last_limit", BigDecimal.ZERO);
        }
        return obj("data", banners, "user_status", "1", "user_auth_status", u.authStatus, "username", u.id("username"),
                "bank_name", u.bankName, "bank_phone", u.mobile, "bankcard_no", u.id("bankcardNo"),
                "user_data_status", u.dataStatus, "user_school_status", "0", "user_job_status", u.jobStatus,
                "user_contact_status", u.contactStatus, "user_idcard_status", u.idCardStatus, "is_sign", u.isSign,
                "idcard", u.id("idcard"), "phone", u.mobile, "recommendcode_my", u.inviteCode,
                "recommendcode_form", u.inviter == null ? "" : u.inviter.inviteCode,
                "user_altogether_limit", Records.TOTAL_LIMIT, "user_last_limit", u.lastLimit());
    }

    private JsonElement refundLimit(Req r) {
        Quote q = quote(r);
        return obj("money", Records.text(q.money), "date", String.valueOf(q.days), "lixi_money", Records.text(q.lixi),
                "danbao_money", Records.text(q.danbao), "shouxu_money", Records.text(q.shouxu),
                "guanli_money", Records.text(q.guanli), "freeze_money", Records.text(q.freeze),
                "real_money", Records.text(q.real));
    }

    private static Quote quote(Req r) {
        BigDecimal money = Records.parseMoney(r.need("borrow_limit"));
        int days = Records.parseInt(r.need("borrow_periods"));
        refuse(money == null || money.signum() <= 0 || days <= 0, "0002", "借款金额或期限不正确");
        return new Quote(money, days);
    }

    private JsonElement userLimit(User u) {
        BigDecimal last = u.lastLimit();
        boolean ok = last.signum() > 0;
        return obj("limitStatus", ok ? "1" : "0", "reason", ok ? "" : "可用额度不足", "userLastLimit", Records.text(last),
                "userIdCardStatus", u.idCardStatus, "userAuthStatus", u.authStatus, "userDataStatus", u.dataStatus,
                "userJobStatus", u.jobStatus, "userContactStatus", u.contactStatus, "isSign", u.isSign);
    }

    // ---------------------------------------------------------------- profile steps

    private String idStatus(User u, String name, String idcard) {
        if (name.isEmpty() || !Records.validIdCard(idcard)) {
            return "2";
        }
        for (User o : byJuid.values()) {
            if (o != u && "1".equals(o.idCardStatus) && o.id("idcard").equalsIgnoreCase(idcard)) {
                return "3";
            }
        }
        return "1";
    }

    private JsonElement saveIdCard(Req r) {
        User u = user(r);
        String name = r.need("username");
        String idcard = r.need("idcard").toUpperCase();
        String card = r.need("bankcardNo").replace(" ", "");
        String status = idStatus(u, name, idcard);
        refuse("2".equals(status), "身份证号码与姓名校验不成功");
        refuse("3".equals(status), "该身份证已被注册");
        refuse(!card.matches("\\d{14,19}"), "请填写正确的银行卡号");
        boolean cardChanged = !card.equals(u.id("bankcardNo"));
        for (String[] k : ID_KEYS) {
            u.idCard.put(k[1], r.opt(k[0]));
        }
        u.idCard.put("idcard", idcard);
        u.idCard.put("bankcardNo", card);
        u.bankName = Records.bankName(card);
        u.idCardStatus = "1";
        if (!r.opt("no_agree").isEmpty()) {
            u.isSign = "2";
            Order o = orders.get(r.opt("no_order"));
            if (o != null && o.user == u && Order.SIGN.equals(o.kind) && "0".equals(o.status)) {
                o.status = "4";
            }
        } else if (cardChanged) {
            u.isSign = "0";
        }
        okMsg = "保存成功";
        return null;
    }

    private JsonElement idCardData(User u) {
        JsonObject o = new JsonObject();
        for (String[] k : ID_KEYS) {
            o.addProperty(k[1], u.id(k[1]));
        }
        return o;
    }

    private boolean uploaded(String url) {
        return files.containsKey(url.substring(url.lastIndexOf('/') + 1));
    }

    private JsonElement saveUrl(Req r) {
        User u = user(r);
        String flag = r.need("flag");
        String fileid = r.opt("fileid");
        if (fileid.isEmpty()) {
            String stored = u.docs.get(flag);
            return obj("fileid", stored == null ? "" : stored, "flag", flag);
        }
        refuse(!uploaded(fileid), "文件不存在，请重新上传");
        u.docs.put(flag, fileid);
        okMsg = "保存成功";
        return obj("fileid", fileid, "flag", flag);
    }

    private JsonElement saveUrlList(Req r) {
        User u = user(r);
        List<String> ids = new ArrayList<String>();
        for (String id : r.need("fileid").split("\\|")) {
            if (!id.trim().isEmpty()) {
                refuse(!uploaded(id.trim()), "文件不存在，请重新上传");
                ids.add(id.trim());
            }
        }
        String joined = String.join("|", ids);
        u.docs.put("list", joined);
        okMsg = "保存成功";
        return obj("fileid", joined, "flag", "list");
    }

    private JsonElement saveStep(Req r, String step) {
        User u = user(r);
        String[] keys = "data".equals(step) ? INFO_KEYS : "job".equals(step) ? JOB_KEYS : CONTACT_KEYS;
        Map<String, String> into = "data".equals(step) ? u.info : "job".equals(step) ? u.job : u.contact;
        Map<String, String> got = new LinkedHashMap<String, String>();
        for (String k : keys) {
            got.put(k, r.need(k));
        }
        refuse("job".equals(step) && !Records.isMobile(got.get("certificationPersonPhone")), "证明人手机号不正确");
        refuse("contact".equals(step) && !Records.isMobile(got.get("contactPhone")), "联系人电话不正确");
        refuse("contact".equals(step) && !Records.isMobile(got.get("urgencyPhone")), "紧急联系人电话不正确");
        into.putAll(got);
        if ("data".equals(step)) {
            u.dataStatus = "1";
        } else if ("job".equals(step)) {
            u.jobStatus = "1";
        } else {
            u.contactStatus = "1";
        }
        okMsg = "保存成功";
        return null;
    }

    private static JsonObject fields(Map<String, String> from, String[] keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            String v = from.get(k);
            o.addProperty(k, v == null ? "" : v);
        }
        return o;
    }

    private JsonElement authInfo(Req r) {
        User u = user(r);
        String task = r.need("task_id");
        int i = Arrays.asList(AUTH_TYPES).indexOf(r.need("auth_type"));
        refuse(i < 0, "认证类型不正确");
        u.authTasks.add(AUTH_TYPES[i] + ":" + task);
        u.authSources[i] = "2";
        if ("2".equals(u.authSources[0])) {
            u.authStatus = "1";
        }
        okMsg = "认证成功";
        return null;
    }

    private JsonElement authStatus(User u) {
        JsonArray a = new JsonArray();
        for (int i = 0; i < 3; i++) {
            a.add(obj("authType", String.valueOf(i + 1), "authStatus", u.authSources[i]));
        }
        return a;
    }

    private JsonElement signOrder(Req r) {
        User u = user(r);
        Order o = newOrder(u, Order.SIGN, Records.zero());
        o.info = "银行卡签约";
        JsonObject p = payOrder(o, "银行卡快捷支付签约");
        p.addProperty("acct_name", r.need("username"));
        p.addProperty("id_no", r.need("idcard"));
        p.addProperty("card_no", r.need("bankcard_no").replace(" ", ""));
        return p;
    }

    private JsonElement saveSign(Req r) {
        User u = user(r);
        String agree = r.need("no_agree");
        u.idCard.put("no_agree", agree);
        u.idCard.put("result_sign", r.opt("result_sign"));
        u.isSign = "2";
        for (int i = u.orders.size() - 1; i >= 0; i--) {
            Order o = u.orders.get(i);
            if (Order.SIGN.equals(o.kind) && "0".equals(o.status)) {
                o.status = "4";
                break;
            }
        }
        okMsg = "签约成功";
        return null;
    }

    // ---------------------------------------------------------------- account money and orders

    private JsonElement myData(User u) {
        int unread = 0;
        for (Message m : u.messages) {
            if (!m.deleted && m.status == 1) {
                unread++;
            }
        }
        return obj("mobile", u.mobile, "unreadNewsCount", unread, "isSign", u.isSign,
                "userIdCardStatus", u.idCardStatus, "userDataStatus", u.dataStatus, "userJobStatus", u.jobStatus,
                "userContactStatus", u.contactStatus, "userAuthStatus", u.authStatus,
                "availableBalance", Records.text(u.available()), "service_charge", Records.text(Records.WITHDRAW_CHARGE),
                "username", u.id("username"), "accountBalance", Records.text(u.balance),
                "freezeMoney", Records.text(u.frozen), "recommendCode", u.inviteCode);
    }

    /** A new order; payment orders other than withdrawals and repayments list with the user's orders too. */
    private Order newOrder(User u, String kind, BigDecimal money) {
        Order o = new Order();
        o.created = LocalDateTime.now();
        o.no = "P" + o.created.format(Records.STAMP) + String.format("%04d", nextOrder++);
        o.kind = kind;
        o.user = u;
        o.money = Records.money(money);
        orders.put(o.no, o);
        u.orders.add(o);
        return o;
    }

    /** The order as the payment SDK takes it (PayOrder). */
    private JsonObject payOrder(Order o, String goods) {
        User u = o.user;
        return obj("no_order", o.no, "dt_order", o.created.format(Records.STAMP), "money_order", Records.text(o.money),
                "name_goods", goods, "info_order", o.info, "user_id", u.juid, "acct_name", u.id("username"),
                "id_no", u.id("idcard"), "card_no", u.id("bankcardNo"));
    }

    private JsonElement rechargeOrder(Req r) {
        User u = user(r);
        BigDecimal money = Records.parseMoney(r.need("money_order"));
        refuse(money == null, "0002", "参数不正确：money_order");
        refuse(money.signum() <= 0, "充值金额必须大于0");
        Order o = newOrder(u, Order.RECHARGE, money);
        o.info = r.opt("info_order");
        JsonObject p = payOrder(o, "账户充值");
        if (u.id("username").isEmpty()) {
            p.addProperty("acct_name", r.opt("username"));
            p.addProperty("id_no", r.opt("idcard"));
            p.addProperty("card_no", r.opt("bankcard_no"));
        }
        return p;
    }

    private Order orderOf(User u, String no) {
        Order o = orders.get(no);
        refuse(o == null || (u != null && o.user != u), "订单不存在");
        return o;
    }

    private JsonElement payNotify(Req r) {
        String resultPay = r.need("result_pay");
        Order o = orderOf(null, r.need("no_order"));
        refuse(Order.WITHDRAW.equals(o.kind), "订单不存在");
        refuse("5".equals(o.status), "订单已失败");
        if ("4".equals(o.status)) {
            okMsg = "订单已支付";
            return null;
        }
        if (!"SUCCESS".equalsIgnoreCase(resultPay)) {
            failOrder(o);
            throw fail("支付未成功，订单已关闭");
        }
        o.status = "4";
        User u = o.user;
        if (Order.RECHARGE.equals(o.kind)) {
            u.balance = u.balance.add(o.money);
            message(u, "充值成功", "您充值的 " + Records.text(o.money) + " 元已到账，订单号 " + o.no + "。");
        } else if (Order.REPAY.equals(o.kind)) {
            u.frozen = u.frozen.subtract(o.reserved);
            u.balance = u.balance.add(o.money);
            settle(o.borrow, o.due);
        }
        okMsg = "支付成功";
        return null;
    }

    private void failOrder(Order o) {
        o.status = "5";
        if (Order.REPAY.equals(o.kind)) {
            o.user.frozen = o.user.frozen.subtract(o.reserved);
            if ("7".equals(o.borrow.status)) {
                o.borrow.status = "4";
            }
        }
    }

    private JsonElement orderFail(Req r) {
        Order o = orderOf(user(r), r.need("no_order"));
        refuse(Order.WITHDRAW.equals(o.kind), "订单不存在");
        refuse("4".equals(o.status), "订单已支付");
        if ("0".equals(o.status)) {
            failOrder(o);
        }
        okMsg = "订单已关闭";
        return null;
    }

    private JsonElement orderStatus(Req r) {
        Order o = orderOf(user(r), r.need("no_order"));
        String tip = "4".equals(o.status) ? "支付成功" : "5".equals(o.status) ? "支付失败" : "订单处理中";
        if (Order.WITHDRAW.equals(o.kind)) {
            tip = "提现审核中";
        }
        return obj("order_status", o.status, "statusTip", tip);
    }

    private JsonElement withdraw(Req r) {
        User u = user(r);
        BigDecimal money = Records.parseMoney(r.need("application_money"));
        refuse(money == null, "0002", "参数不正确：application_money");
        refuse(money.signum() <= 0, "提现金额必须大于0");
        BigDecimal total = money.add(Records.WITHDRAW_CHARGE);
        refuse(total.compareTo(u.available()) > 0, "可用余额不足");
        Order o = newOrder(u, Order.WITHDRAW, money);
        o.charge = Records.WITHDRAW_CHARGE;
        u.frozen = u.frozen.add(total);
        String when = Records.nextWorkingDay();
        message(u, "提现申请已提交", "您申请提现 " + Records.text(money) + " 元（手续费 " + Records.text(o.charge)
                + " 元），预计 " + when + " 前到账。");
        okMsg = "提现申请已提交";
        return obj("code", 1, "info", when);
    }

    private JsonElement cashOrders(Req r) {
        User u = user(r);
        String flag = r.need("order_flag");
        refuse(!Order.RECHARGE.equals(flag) && !Order.WITHDRAW.equals(flag), "0002", "参数不正确：order_flag");
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (Order o : u.orders) {
            if (flag.equals(o.kind)) {
                all.add(obj("dt_order", o.created.format(Records.TIME), "money_order", o.money,
                        "order_status", o.status, "service_charge", Records.text(o.charge), "no_order", o.no));
            }
        }
        return obj("list", page(all, r));
    }

    /** One page, newest first, of items kept oldest first. */
    private static JsonArray page(List<JsonElement> oldestFirst, Req r) {
        int no = r.opt("pageNo").isEmpty() ? 1 : Records.parseInt(r.opt("pageNo"));
        int size = r.opt("pageSize").isEmpty() ? 10 : Records.parseInt(r.opt("pageSize"));
        refuse(no < 1 || size < 1, "0002", "参数不正确：pageNo/pageSize");
        List<JsonElement> list = new ArrayList<JsonElement>(oldestFirst);
        Collections.reverse(list);
        JsonArray a = new JsonArray();
        long from = (long) (no - 1) * size;
        for (long i = from; i < Math.min(list.size(), from + size); i++) {
            a.add(list.get((int) i));
        }
        return a;
    }

    // ---------------------------------------------------------------- borrows

    private JsonElement borrow(Req r) {
        User u = user(r);
        Quote q = quote(r);
        refuse(!u.profileDone(), "请先完善个人资料");
        refuse(!"2".equals(u.isSign), "请先绑定银行卡");
        refuse(q.money.compareTo(u.lastLimit()) > 0, "借款金额超出可用额度");
        Borrow b = new Borrow();
        b.id = "B" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + String.format("%04d", nextBorrow++);
        b.user = u;
        b.created = LocalDateTime.now();
        b.quote = q;
        b.refundDate = LocalDate.now().plusDays(q.days);
        b.use = r.opt("borrow_use");
        b.refundWay = r.opt("refund_way");
        b.frozen = q.freeze;
        u.borrows.add(b);
        u.balance = u.balance.add(b.frozen);
        u.frozen = u.frozen.add(b.frozen);
        message(u, "借款成功", "您的借款 " + Records.text(q.money) + " 元（" + q.days + " 天）已审核通过，"
                + Records.text(q.real) + " 元已发放至尾号 " + tail(u.id("bankcardNo")) + " 的银行卡，"
                + Records.text(q.freeze) + " 元费用冻结在您的账户，请于 " + b.refundDate.format(Records.DAY) + " 前还款。");
        okMsg = "借款申请已提交";
        return obj("status", "22", "repay", "借款申请已提交");
    }

    private static String tail(String card) {
        return card.length() > 4 ? card.substring(card.length() - 4) : card;
    }

    private Borrow borrowOf(User u, String id) {
        for (Borrow b : u.borrows) {
            if (b.id.equals(id)) {
                return b;
            }
        }
        throw fail("借款不存在");
    }

    private JsonElement borrows(Req r) {
        User u = user(r);
        Set<String> wanted = new HashSet<String>();
        for (String s : r.opt("status").split(",")) {
            if (!s.trim().isEmpty()) {
                wanted.add(s.trim());
            }
        }
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (Borrow b : u.borrows) {
            String st = b.effectiveStatus();
            if (wanted.isEmpty() || wanted.contains(st)) {
                long bet = ChronoUnit.DAYS.between(LocalDate.now(), b.refundDate);
                all.add(obj("borrow_id", b.id, "create_date", b.created.format(Records.TIME),
                        "borrow_limit", Records.text(b.quote.money), "borrow_periods", String.valueOf(b.quote.days),
                        "refund_date", b.refundDate.format(Records.DAY), "freeze_money", Records.text(b.frozen),
                        "danbao_money", Records.text(b.quote.danbao), "shouxu_money", Records.text(b.quote.shouxu),
                        "lixi_money", Records.text(b.quote.lixi), "guanli_money", Records.text(b.quote.guanli),
                        "borrow_status", st, "date_bet", String.valueOf("5".equals(st) || bet < 0 ? 0 : bet),
                        "overdue_day", String.valueOf(b.overdueDays()), "overdue_limit", Records.text(b.overdueFee()),
                        "wait_refund_way", Records.text(b.due()), "refund_limit", Records.text(b.repaid),
                        "grant_date", b.created.format(Records.TIME)));
            }
        }
        BigDecimal last = u.lastLimit();
        return obj("user_last_limit", last, "user_altogether_limit", Records.TOTAL_LIMIT,
                "user_use_limit", Records.TOTAL_LIMIT.subtract(last), "account_balance", u.balance,
                "freeze_money", u.frozen, "available_balance", u.available(), "count", all.size(),
                "list", page(all, r));
    }

    private JsonElement refund(Req r) {
        User u = user(r);
        Borrow b = borrowOf(u, r.need("borrow_id"));
        String st = b.effectiveStatus();
        refuse(!"4".equals(st) && !"6".equals(st), "该借款当前不可还款");
        BigDecimal due = b.due();
        BigDecimal available = u.available();
        if (available.compareTo(due) >= 0) {
            settle(b, due);
            okMsg = "还款成功";
            return obj("status", "23", "repay", "还款成功");
        }
        BigDecimal reserved = available.signum() > 0 ? available : Records.zero();
        Order o = newOrder(u, Order.REPAY, due.subtract(reserved));
        o.reserved = reserved;
        o.due = due;
        o.borrow = b;
        o.info = "借款 " + b.id + " 还款";
        u.frozen = u.frozen.add(reserved);
        b.status = "7";
        okMsg = "请完成支付";
        return obj("status", "9999", "repay", gson.toJson(payOrder(o, "借款还款")));
    }

    /** Repays a borrow from the account: the amount due from the balance, its fees from the frozen part. */
    private void settle(Borrow b, BigDecimal due) {
        User u = b.user;
        u.balance = u.balance.subtract(due).subtract(b.frozen);
        u.frozen = u.frozen.subtract(b.frozen);
        b.repaid = due;
        b.status = "5";
        b.repaidAt = LocalDateTime.now();
        message(u, "还款成功", "您的借款 " + b.id + "（" + Records.text(b.quote.money) + " 元）已还清，本次还款 "
                + Records.text(due) + " 元。");
    }

    private JsonElement repaidByOrder(Req r) {
        User u = user(r);
        Order o = orderOf(u, r.need("no_order"));
        Borrow b = borrowOf(u, r.need("borrow_id"));
        refuse(!Order.REPAY.equals(o.kind) || o.borrow != b || !"4".equals(o.status), "还款未完成");
        okMsg = "还款成功";
        return null;
    }

    // ---------------------------------------------------------------- messages, rewards, feedback

    private void message(User u, String title, String detail) {
        Message m = new Message();
        m.id = String.valueOf(nextMessage++);
        m.title = title;
        m.detail = detail;
        m.createDate = Records.now();
        u.messages.add(m);
    }

    private JsonElement messages(Req r) {
        User u = user(r);
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (Message m : u.messages) {
            if (!m.deleted) {
                all.add(obj("id", m.id, "status", m.status, "newsTitle", m.title, "newsDetail", m.detail,
                        "createDate", m.createDate));
            }
        }
        return obj("list", page(all, r));
    }

    private JsonElement updateMessages(Req r) {
        User u = user(r);
        String id = r.opt("id");
        if (id.isEmpty()) {
            for (Message m : u.messages) {
                m.deleted = true;
            }
            okMsg = "删除成功";
            return null;
        }
        Message target = null;
        for (Message m : u.messages) {
            if (m.id.equals(id) && !m.deleted) {
                target = m;
            }
        }
        refuse(target == null, "消息不存在");
        String del = r.opt("delFlag");
        String status = r.opt("status");
        if (!del.isEmpty()) {
            target.deleted = "1".equals(del);
            okMsg = "删除成功";
        } else if ("1".equals(status) || "2".equals(status)) {
            target.status = Integer.parseInt(status);
        } else if (status.isEmpty()) {
            throw new Fail("0002", "缺少必要参数：delFlag/status");
        } else {
            throw new Fail("0002", "参数不正确：status");
        }
        return null;
    }

    private JsonElement rewards(Req r) {
        User u = user(r);
        List<JsonElement> all = new ArrayList<JsonElement>();
        for (Reward w : u.rewards) {
            all.add(obj("mobile", w.mobile, "money", Records.text(w.money), "createDate", w.createDate));
        }
        return obj("list", page(all, r));
    }

    private JsonElement feedbackSubmit(Req r) {
        user(r);
        String opinion = r.need("opinion");
        try {
            opinion = URLDecoder.decode(opinion, "UTF-8");
        } catch (IllegalArgumentException e) {
            // Not URL-encoded after all: keep the text as sent.
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        refuse(opinion.trim().isEmpty(), "0002", "反馈内容不能为空");
        feedback.add(new String[]{opinion, r.opt("contact_way")});
        okMsg = "提交成功,感谢您的反馈";
        return null;
    }

    // ---------------------------------------------------------------- reward summary for the pages

    synchronized BigDecimal rewardTotal(User u) {
        BigDecimal t = Records.zero();
        for (Reward w : u.rewards) {
            t = t.add(w.money);
        }
        return t;
    }

    // ---------------------------------------------------------------- JSON helpers

    private static Fail fail(String msg) {
        return new Fail("0004", msg);
    }

    /** Refuses the call with a business error (0004) when bad is true. */
    private static void refuse(boolean bad, String msg) {
        refuse(bad, "0004", msg);
    }

    private static void refuse(boolean bad, String code, String msg) {
        if (bad) {
            throw new Fail(code, msg);
        }
    }

    /** A JSON object from key, value pairs; null values are left out, numbers stay numbers. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[i], (Number) v);
            } else if (v != null) {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }
}
