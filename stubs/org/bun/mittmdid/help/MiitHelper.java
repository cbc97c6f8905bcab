package org.bun.mittmdid.help;

/**
 * Stand-in for the MSA/OAID helper: there is no device id service here, so no OAID is known.
 */
public class MiitHelper {

    public static String getOAID() {
        return null;
    }
}
