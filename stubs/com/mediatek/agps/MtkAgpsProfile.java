package com.mediatek.agps;

/**
 * Stand-in for the A-GPS service's profile data class: an SLP server and how the settings show it.
 */
public class MtkAgpsProfile {
    public String name;
    public String slpName;
    public String backupSlpNameVar;
    public String addr;
    public int port;
    public int tls;
    public int showType;
}
