// Replacement for the app's backend server, which can't be had: the in-memory records the
// replacement keeps (users, borrows, orders, messages, rewards, SMS codes) and small helpers for
// money, dates and ID numbers. Everything here is guarded by the Api instance's lock.
package backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Records {

    private Records() {
    }

    static final SecureRandom RANDOM = new SecureRandom();
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** Every user's total credit limit. */
    static final BigDecimal TOTAL_LIMIT = new BigDecimal("3000.00");
    /** The charge for one withdrawal, as the withdraw screen states it. */
    static final BigDecimal WITHDRAW_CHARGE = new BigDecimal("1.50");
    /** What an inviter earns for each friend who registers with the invite code. */
    static final BigDecimal INVITE_REWARD = new BigDecimal("5.00");
    /** Fee rates: interest and management per day, guarantee and handling once. */
    static final BigDecimal INTEREST_DAY = new BigDecimal("0.0005");
    static final BigDecimal GUARANTEE = new BigDecimal("0.01");
    static final BigDecimal HANDLING = new BigDecimal("0.02");
    static final BigDecimal MANAGEMENT_DAY = new BigDecimal("0.001");
    /** Overdue fee per day, on the principal. */
    static final BigDecimal OVERDUE_DAY = new BigDecimal("0.005");

    static final class User {
        String juid, mobile, salt, passwordHash, token, inviteCode, createDate;
        User inviter;
        int invited;
        String handPwd = "", bankName = "";
        /** Profile steps: "0" not done, "1" done; isSign "2" once the bank card is signed. */
        String idCardStatus = "0", dataStatus = "0", jobStatus = "0", contactStatus = "0", authStatus = "0";
        String isSign = "0";
        /** Step data: identity and card (UserInfoIdCardBean keys), personal data, job, contacts. */
        final Map<String, String> idCard = new LinkedHashMap<String, String>();
        final Map<String, String> info = new LinkedHashMap<String, String>();
        final Map<String, String> job = new LinkedHashMap<String, String>();
        final Map<String, String> contact = new LinkedHashMap<String, String>();
        /** Third-party data authorisation: index 0 carrier, 1 jingdong, 2 taobao. */
        final String[] authSources = {"0", "0", "0"};
        final List<String> authTasks = new ArrayList<String>();
        /** Uploaded documents bound to a document type. */
        final Map<String, String> docs = new LinkedHashMap<String, String>();
        BigDecimal balance = zero(), frozen = zero();
        final List<Borrow> borrows = new ArrayList<Borrow>();
        final List<Order> orders = new ArrayList<Order>();
        final List<Message> messages = new ArrayList<Message>();
        final List<Reward> rewards = new ArrayList<Reward>();

        String id(String key) {
            String v = idCard.get(key);
            return v == null ? "" : v;
        }

        BigDecimal available() {
            return balance.subtract(frozen);
        }

        /** Remaining credit: the total less the principal of borrows not yet repaid. */
        BigDecimal lastLimit() {
            BigDecimal used = zero();
            for (Borrow b : borrows) {
                if (!"5".equals(b.status)) {
                    used = used.add(b.quote.money);
                }
            }
            return money(TOTAL_LIMIT.subtract(used));
        }

        boolean profileDone() {
            return "1".equals(idCardStatus) && "1".equals(dataStatus) && "1".equals(jobStatus)
                    && "1".equals(contactStatus) && "1".equals(authStatus);
        }
    }

    /** The fee quote for an amount lent for a number of days. */
    static final class Quote {
        final BigDecimal money, lixi, danbao, shouxu, guanli, freeze, real;
        final int days;

        Quote(BigDecimal money, int days) {
            BigDecimal d = new BigDecimal(days);
            this.money = money(money);
            this.days = days;
            this.lixi = money(money.multiply(INTEREST_DAY).multiply(d));
            this.danbao = money(money.multiply(GUARANTEE));
            this.shouxu = money(money.multiply(HANDLING));
            this.guanli = money(money.multiply(MANAGEMENT_DAY).multiply(d));
            this.freeze = lixi.add(danbao).add(shouxu).add(guanli);
            this.real = this.money.subtract(freeze);
        }
    }

    static final class Borrow {
        String id, use, refundWay;
        User user;
        LocalDateTime created, repaidAt;
        Quote quote;
        LocalDate refundDate;
        /** Stored status: "4" repaying, "5" repaid, "7" repayment processing; "6" is derived. */
        String status = "4";
        /** The part of the loan kept back on the user's account until repayment. */
        BigDecimal frozen, repaid = zero();

        long overdueDays() {
            long d = ChronoUnit.DAYS.between(refundDate, LocalDate.now());
            return "5".equals(status) || d < 0 ? 0 : d;
        }

        String effectiveStatus() {
            return "4".equals(status) && overdueDays() > 0 ? "6" : status;
        }

        BigDecimal overdueFee() {
            return money(quote.money.multiply(OVERDUE_DAY).multiply(new BigDecimal(overdueDays())));
        }

        /** What the user still has to pay back. */
        BigDecimal due() {
            return "5".equals(status) ? zero() : quote.money.add(overdueFee());
        }
    }

    /** A payment order (recharge, repayment, signing) or a withdrawal. */
    static final class Order {
        static final String RECHARGE = "1";
        static final String WITHDRAW = "2";
        static final String REPAY = "3";
        static final String SIGN = "9";

        String no, kind, info;
        User user;
        BigDecimal money, charge = zero();
        /** Repayments: available money set aside when the order was made, and the amount settled. */
        BigDecimal reserved = zero(), due = zero();
        Borrow borrow;
        /** "0" created, "4" paid, "5" failed. */
        String status = "0";
        LocalDateTime created;
    }

    static final class Message {
        String id, title, detail, createDate;
        int status = 1;
        boolean deleted;
    }

    static final class Reward {
        String mobile, createDate;
        BigDecimal money;
    }

    static final class Sms {
        String code;
        long sentAt;
        boolean used;
    }

    // ---------------------------------------------------------------- helpers

    static BigDecimal zero() {
        return new BigDecimal("0.00");
    }

    static BigDecimal money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    static String text(BigDecimal v) {
        return money(v).toPlainString();
    }

    /** A decimal amount, or null when the text is not one. */
    static BigDecimal parseMoney(String s) {
        if (s == null) {
            return null;
        }
        try {
            BigDecimal d = new BigDecimal(s.trim().replace(",", ""));
            return d.scale() > 10 || d.abs().compareTo(new BigDecimal("1e12")) >= 0 ? null : money(d);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A whole number, also "30天"; -1 when the text is not one. */
    static int parseInt(String s) {
        if (s == null) {
            return -1;
        }
        String t = s.trim();
        if (t.endsWith("天")) {
            t = t.substring(0, t.length() - 1).trim();
        }
        try {
            BigDecimal d = new BigDecimal(t);
            return d.signum() >= 0 && d.compareTo(new BigDecimal(100000)) < 0 && d.scale() < 10
                    && d.stripTrailingZeros().scale() <= 0 ? d.intValue() : -1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** n characters drawn at random from chars. */
    static String random(String chars, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static String hash(String salt, String password) {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            return hex(md.digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean isMobile(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    static String maskMobile(String m) {
        return m != null && m.length() >= 11 ? m.substring(0, 3) + "****" + m.substring(m.length() - 4) : m;
    }

    /** An 18-character resident ID: 17 digits and the check character of the standard weights. */
    static boolean validIdCard(String id) {
        if (id == null || !id.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** A bank's name from the first digits of its card number; a plain debit card otherwise. */
    static String bankName(String card) {
        String[][] bins = {
                {"622202", "中国工商银行"}, {"621226", "中国工商银行"}, {"955880", "中国工商银行"},
                {"621700", "中国建设银行"}, {"622700", "中国建设银行"}, {"436742", "中国建设银行"},
                {"622848", "中国农业银行"}, {"622845", "中国农业银行"}, {"955990", "中国农业银行"},
                {"621661", "中国银行"}, {"621785", "中国银行"}, {"601382", "中国银行"},
                {"622588", "招商银行"}, {"621483", "招商银行"}, {"955550", "招商银行"},
                {"622262", "交通银行"}, {"622260", "交通银行"}, {"601428", "交通银行"},
                {"622188", "中国邮政储蓄银行"}, {"621098", "中国邮政储蓄银行"}, {"621799", "中国邮政储蓄银行"},
                {"622622", "中国民生银行"}, {"415599", "中国民生银行"},
                {"622521", "浦发银行"}, {"622516", "浦发银行"}, {"621793", "浦发银行"}};
        for (String[] bin : bins) {
            if (card != null && card.startsWith(bin[0])) {
                return bin[1];
            }
        }
        return "储蓄卡";
    }

    /** When a withdrawal made now is expected: 18:00 of the next working day. */
    static String nextWorkingDay() {
        LocalDate d = LocalDate.now().plusDays(1);
        while (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) {
            d = d.plusDays(1);
        }
        return d.format(DAY) + " 18:00";
    }

    static String html(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&#39;");
    }
}
