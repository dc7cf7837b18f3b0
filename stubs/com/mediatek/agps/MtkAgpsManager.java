package com.mediatek.agps;

/**
 * Stand-in for the phone maker's A-GPS system service ("mtk-agps"), which drives the GPS chip: a
 * device, not rebuilt here. It keeps what it is told and answers its queries from that, so the
 * settings screens, the dialog and the service can run without the chip. The host (a test, or the
 * start example) makes one and hands it out as the "mtk-agps" system service.
 */
public class MtkAgpsManager {
    /** 1 while A-GPS is on, 0 while it is off. */
    public int agpsStatus;
    /** 1 while network-initiated location requests (NILR) are on. */
    public int nilrStatus;
    /** The profile A-GPS was last enabled with. */
    public MtkAgpsProfile profile;
    /** The last configuration pushed, or null before the first. */
    public MtkAgpsConfig config;
    /** The last answer to a network-initiated request, or -1 before the first. */
    public int lastResponse = -1;
    /** How many set-initiated requests were started in each mode. */
    public int siMaStarts;
    public int siMbStarts;
    /** The last value of each log switch: 1111 on, 2222 off, 0 before the first. */
    public int logSuplToFile;
    public int logToFile;
    public int logToUart;
    /** What the service says of its I/O thread: false while it runs, true once it has died. */
    public boolean ioThreadDead;

    public void enableAgps(MtkAgpsProfile profile) {
        this.profile = profile;
        agpsStatus = 1;
    }

    public void disableAgps() {
        agpsStatus = 0;
    }

    public int queryAgpsStatus() {
        return agpsStatus;
    }

    public MtkAgpsProfile queryAgpsProfile() {
        return profile;
    }

    public void configAgps(MtkAgpsConfig config) {
        this.config = config;
    }

    public MtkAgpsConfig queryAgpsConfig() {
        return config;
    }

    public void enableAgpsNilr() {
        nilrStatus = 1;
    }

    public void disableAgpsNilr() {
        nilrStatus = 0;
    }

    public int queryAgpsNilrStatus() {
        return nilrStatus;
    }

    public void responseAgps(int response) {
        lastResponse = response;
    }

    public void startSIMA() {
        siMaStarts++;
    }

    public void startSIMB() {
        siMbStarts++;
    }

    public void agps_log_SUPL_to_file(int value) {
        logSuplToFile = value;
    }

    public void agps_log_to_file(int value) {
        logToFile = value;
    }

    public void agps_log_to_UART(int value) {
        logToUart = value;
    }

    public boolean query_MtkAgpsIO_thread_Status() {
        return ioThreadDead;
    }
}
