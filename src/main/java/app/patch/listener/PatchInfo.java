/*
 * Read-only accessors for a patch's version and md5 values.
 */
package app.patch.listener;

public interface PatchInfo {

    String getVersion();

    String getMd5();

}
