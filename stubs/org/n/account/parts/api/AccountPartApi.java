package org.n.account.parts.api;

/** Stand-in for the account SDK's part interface (the SDK is not served); no member is called. */
public interface AccountPartApi {
}
