/*
 * Abstract base type for JS bridge classes that declares no members.
 */
package sdk.web.bridge.base;

public abstract class JsBridgeBase {
}
