package com.mediatek.agps;

/**
 * Stand-in for the A-GPS service's configuration data class: the values the settings push down.
 */
public class MtkAgpsConfig {
    public int si_mode;
    public int set_id;
    public int qop_hacc;
    public int qop_vacc;
    public int qop_mlage;
    public int qop_delay;
    public int tmr_notify;
    public int tmr_verify;
    public int NI_enable;
    public int MOLR_positionType;
    public int external_address_enable;
    public String external_address;
    public int MLC_number_enable;
    public String MLC_number;
    public int SUPL_CapabilityType;
    public int CustomPolicy_Enable;
    public int CustomPolicy_Type;
    public int GPS_AGENT_SI_Req;
    public int GPS_AGENT_Enable;
    public int MOLR_Type;
    public int log_to_file;
    public int log_SUPL_to_file;
    public int log_to_uart;
    public int ni_iot;
    public int simID_pref;
    public int log_file_max_num;
    public int Network_local_or_roaming;
    public int CA_enable;
}
