/*
 * Switch for network logging, off here, and the tag those logs use.
 */
package app.constant;

public class NetConfig {

    public static final boolean netLogEnabled = false;

    public static final String netLogTag = "mo_NetTAG";

}
