package app.net.cookie;

import records.MessageRecord;

/**
 * The parts of a signed-in account that sign a cookie: its account name (the auth code sent in
 * plain), its token (the key that encrypts the signature) and its user id (the open id).
 */
public final class AuthResultUtil {

    public static String getAuthCode(MessageRecord record) {
        return record.accountName;
    }

    public static String getTokenFromResult(MessageRecord record) {
        return record.token;
    }

    public static String getOpenId(MessageRecord record) {
        return record.userId;
    }
}
