package app.account.registry;

import androidx.annotation.AnyThread;

import java.util.concurrent.atomic.AtomicReference;

import org.n.account.parts.api.AccountPartApi;

import common.util.codec.StringDecoder;

public class AccountPartRegistry {
    public final static AtomicReference<AccountPartApi> accountPart = new AtomicReference<>();

    @AnyThread
    public static void setAccountPartApi(AccountPartApi accountPartApi) {
        if (!accountPart.compareAndSet(null, accountPartApi)) {
            throw new AssertionError(StringDecoder.decode(""));
        }
    }
}
