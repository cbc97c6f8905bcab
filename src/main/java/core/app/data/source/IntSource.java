package core.app.data.source;

import records.MessageRecord;
import app.account.store.AccountStore;
import app.sdk.core.SdkFacade;

// The signed-in account's numeric user id, which my works carry as their owner.
public final class IntSource {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        // 0 when no one is signed in or the id is not a number.
        public final long getUserId() {
            MessageRecord account = AccountStore.queryAccount(SdkFacade.getContext());
            if (account == null || account.userId == null) {
                return 0L;
            }
            try {
                return Long.parseLong(account.userId);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
    }
}
