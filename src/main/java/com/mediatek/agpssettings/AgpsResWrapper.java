/*
 * Maps small integer indices to Android resource ids for arrays, strings and XML preference
 * screens, so other code can name a resource by its position instead of by its R field. Each of
 * the three lookup methods reads one static table. An index at or past the end of a table is
 * logged and answered with a fixed fallback entry instead of an exception. The tables are built
 * once, when the class is initialised, and never change. The order of their entries is therefore
 * the contract callers rely on; AgpsItemIds, for example, names the array positions 0 to 22.
 */
package com.mediatek.agpssettings;

import android.util.Log;

public class AgpsResWrapper {
    /**
     * Tag for the out-of-bound error logs written by the three lookup methods. It differs from the
     * Settings/AGPS tag used by the listeners.
     */
    private static final String TAG = "AgpsResWrapper";
    
    /**
     * Array resource ids, indexed by the AgpsItemIds constants: position 0 is agps_profiles_CMCC
     * and position 22 is epo_update_period_value, 23 entries in all. Inserting or reordering
     * entries here changes what every later constant returns, while appending at the end leaves
     * existing positions unchanged.
     */
    private static final int[] arrayResIds = new int[] {
        R.array.agps_profiles_CMCC,
        R.array.agps_profiles_ChuangHwa_Tel,
        R.array.agps_profiles_NOKIA,
        R.array.agps_profiles_CUSTOM,
        R.array.agps_profiles_GOOGLE,
        R.array.agps_profiles_list,
        R.array.agps_qop_acc_type_entries,
        R.array.agps_qop_acc_type_entryvalues,
        R.array.agps_eng_si_mode_entries,
        R.array.agps_eng_si_mode_entryvalues,
        R.array.agps_eng_set_id_list_entry,
        R.array.agps_eng_set_id_list_entryvalues,
        R.array.molr_position_type_entrys,
        R.array.molr_position_type_entryvalues,
        R.array.supl_capability_entry,
        R.array.supl_capability_entryvalues,
        R.array.molor_type,
        R.array.sim_prefer,
        R.array.network_use_entry,
        R.array.epo_profile_01,
        R.array.epo_profile_02,
        R.array.epo_update_period_title,
        R.array.epo_update_period_value,
   };
    
    /**
     * String resource ids looked up by a fixed numeric index; the trailing comments give each
     * position. Some entries carry no comment, so count from a commented neighbour:
     * EM_NotifyDialog_title is 103, CUSTOM_POLICY_Cat_Title is 164, and the last entry,
     * verify_duration_list_dialogTitle, is 212. Inserting or removing an entry shifts every later
     * index and changes which text callers get. Index 85 must stay AGPS_DEFAULT_STRING, because
     * getStringResId falls back to that position.
     */
    private static final int[] stringResIds = new int[] {
        R.string.agps_settings_title,                           //0
        R.string.agps_settings_summary,                         //1
        R.string.edit_custom_profile_title,                     //2            
        R.string.profile_name_title,                            //3            
        R.string.port_title,                                    //4            
        R.string.tls_title,                                     //5            
        R.string.tls_summary_off,                               //6            
        R.string.tls_summary_on,                                //7            
        R.string.agps_str_error,                                //8
        R.string.agps_str_error_desp,                           //9
        R.string.agps_str_notify,                               //10
        R.string.agps_str_notify_desp,                          //11
        R.string.agps_str_verify,                               //12
        R.string.agps_str_verify_desp,                          //13
        R.string.agps_str_allow,                                //14
        R.string.agps_str_deny,                                 //15
        R.string.agps_Off,                                      //16
        R.string.agps_OK,                                       //17
        R.string.agps_advance_OK_summary,                       //18
        R.string.agps_settings_enable,                          //19
        R.string.agps_settings_enable_on,                       //20
        R.string.agps_settings_enable_off,                      //21            
        R.string.agps_settings_eng_enable,                      //22            
        R.string.agps_settings_eng_summary,                     //23
        R.string.agps_network_router,                           //24
        R.string.agps_network_router_summary,                   //25
        R.string.agps_network_router_listtitle,                 //26
        R.string.agps_SIMAB,                                    //27
        R.string.agps_SIMAB_summary,                            //28
        R.string.agps_SIMAB_listtitle,                          //29
        R.string.agps_eng_SIMAB_request,                        //30
        R.string.agps_eng_SIMAB_summary_request,                //31
        R.string.agps_profile_select,                           //32
        R.string.agps_profile_select_Title,                     //33
        R.string.agps_profile_select_Summary,                   //34
        R.string.agps_BEE_checkbox_title,                       //35            
        R.string.agps_BEE_checkbox_on_summary,                  //36
        R.string.agps_timer_noifty_editbox_title,               //37
        R.string.agps_timer_noifty_editbox_dialog_title,        //38
        R.string.agps_timer_noifty_editbox_summary,             //39
        R.string.agps_timer_verify_editbox_title,               //40
        R.string.agps_timer_verify_editbox_dialog_title,        //41
        R.string.agps_timer_verify_editbox_summary,             //42
        R.string.agps_edit_profile_preference_title,            //43
        R.string.agps_edit_profile_preference_summary,          //44
        R.string.agps_screen_profile_reset_title,               //45
        R.string.agps_screen_profile_reset_summary,             //46
        R.string.agps_screen_profile_advance_title,             //47
        R.string.agps_screen_profile_advance_summary,           //48
        R.string.agps_screen_profile_OK_summary,                //49
        R.string.agps_category_profile,                         //50            
        R.string.agps_category_timer,                           //51
        R.string.agps_category_operation,                       //52
        R.string.agps_profile_SLP_address_editbox_title,        //53
        R.string.agps_profile_SLP_address_editbox_dialog_title,//54
        R.string.agps_profile_port_editbox_title,               //55
        R.string.agps_profile_port_editbox_dialog_title,        //56
        R.string.agps_profile_port_editbox_summary,             //57
        R.string.agps_profile_screen_advacen_TLS_on,            //58
        R.string.agps_profile_screen_advacen_TLS_off,           //59
        R.string.agps_advance_SET_ID_key,                       //60
        R.string.agps_advance_category_QOP_GAD,                 //61
        R.string.agps_profile_screen_advacen_current_profile_summary,    //62
        R.string.agps_setting_eng_screen_title,                 //63
        R.string.agps_setting_eng_profile_screen_title,         //64
        R.string.agps_setting_eng_advance_screen_title,         //65
        R.string.agps_advance_QOP_Horizontal_Accuracy_editbox_title,   //66            
        R.string.agps_advance_QOP_Horizontal_Accuracy_editbox_summary, //67           
        R.string.agps_advance_QOP_Vertical_Accuracy_editbox_title,      //68
        R.string.agps_advance_QOP_Vertical_Accuracy_editbox_summary,   //69            
        R.string.agps_advance_QOP_MiniLocAge_Accuracy_editbox_title,   //70            
        R.string.agps_advance_QOP_MiniLocAge_Accuracy_editbox_summary, //71            
        R.string.agps_advance_QOP_Delay_Accuracy_editbox_title,         //72           
        R.string.agps_advance_QOP_Delay_Accuracy_editbox_summary,       //73
        R.string.agps_port_input_error_alert_titel,                     //74
        R.string.agps_port_input_error_alert_content,                   //75
        R.string.agps_address_input_error_alert_content,                //76
        R.string.agps_address_verify_error_alert_content,               //77
        R.string.agps_acc_value_error_alert_content,                    //78
        R.string.agps_locage_value_error_alert_content,                 //79
        R.string.agps_delay_value_error_alert_content,                  //80
        R.string.agps_enable_confirm_title,                             //81
        R.string.agps_enable_confirm,                                   //82
        R.string.agps_enable_confirm_allow,                             //83
        R.string.agps_enable_confirm_deny,                              //84
        R.string.AGPS_DEFAULT_STRING,                                   //85        
        //Notify Message Strings
        R.string.AGPS_CAUSE_NETWORK_CREATE_FAIL,                        //86
        R.string.AGPS_CAUSE_BAD_PUSH_CONTENT,                           //87
        R.string.AGPS_CAUSE_NOT_SUPPORTED,                              //88
        R.string.AGPS_CAUSE_REQ_NOT_ACCEPTED,                           //89
        R.string.AGPS_CAUSE_NO_RESOURCE,                                //90        
        R.string.AGPS_CAUSE_NETWORK_DISCONN,                            //91        
        R.string.AGPS_CAUSE_REMOTE_ABORT,                               //92
        R.string.AGPS_CAUSE_TIMER_EXPIRY,                               //93        
        R.string.AGPS_CAUSE_REMOTE_MSG_ERROR,                           //94
        R.string.AGPS_CAUSE_USER_AGREE,                                 //95
        R.string.AGPS_CAUSE_USER_DENY,                                  //96
        R.string.AGPS_CAUSE_NO_POSITION,                                //97
        R.string.AGPS_CAUSE_TLS_AUTH_FAIL,                              //98
        R.string.AGPS_NOTIFY_ONLY,                                      //99
        R.string.AGPS_NOTIFY_ALLOW_NO_ANSWER,                           //100        
        R.string.AGPS_NOTIFY_DENY_NO_ANSWER,                            //101        
        R.string.AGPS_NOTIFY_PRIVACY,                                   //102        
        R.string.EM_NotifyDialog_title,
        R.string.AGPS_EM_RECV_SI_REQ,                                   //104        
        R.string.AGPS_EM_POS_FIXED,                                     //105
        R.string.agps_disable_on_reboot,                                //106
        R.string.agps_disable_on_reboot_summary,                        //107
        R.string.agps_em_indication,                                    //108
        R.string.agps_em_indication_summary_on,                         //109
        R.string.agps_em_indication_summary_off,                        //110
        R.string.MobileNetwork_Category,                                //111
        R.string.MobileNetwork_on_Summary,                              //112
        R.string.MobileNetwork_SIM_Active,                              //113
        R.string.MobileNetwork_SIM1_Active,                             //114
        R.string.MobileNetwork_SIM2_Active,                             //115
        R.string.MobileNetwork_DataConn_off,                            //116
        R.string.MobileNetwork_off_Summary,                             //117
        R.string.agps_no_sim_error_title,      //118
        R.string.agps_no_sim_error_message,    //119
        R.string.CMCC_SPL_Name,                 //120
        R.string.CMCC_Operator_Name,            //121
        R.string.CHUANHWA_SPL_Name,             //122
        R.string.CHUANHWA_Operator_Name,        //123
        R.string.PROFILE_CUSTOM,                //124 
        R.string.GPS_Satellites_off,    //125 
        R.string.GPS_Satellites_off_Summary,  //126
        R.string.MtkAgpsIO_thread_UnknownError, //127
        R.string.MtkAgpsIO_thread_UnknownError_Summary, //128
        R.string.NI_Request_ID,//129
        R.string.NI_Request_ClientName, //130

        R.string.agps_log_to_file, //131
        R.string.agps_log_to_file_enable, //132
        R.string.agps_log_to_UART, //133
        R.string.agps_log_to_UART_enable, //134

        R.string.agps_log_SUPL_to_file, //135
        R.string.agps_log_SUPL_to_file_enable, //136
        R.string.WiFiNetwork_on_title, //137

        R.string.Network_Initiate, //138
        R.string.Network_Initiate_Summary_on, //139
        R.string.Network_Initiate_Summary_off,

        R.string.MOLR_Settings, //141
        R.string.Selected_MOLR_Position_Type,//142
        R.string.MOLR_Position_Type,//143
        R.string.Current_Selected_MOLR_PositionType,
        
        R.string.CP_EM_Settings,//145
        R.string.CP_EM_Settings_Summary,//146
        R.string.CP_Settings_screen_title,     //147

        R.string.supl_capability_list_title,//148
        R.string.supl_capability_list_summary,//149
        R.string.supl_capability_list_dialog_title,//150

        R.string.External_Address,//151
        R.string.External_Address_Summary_on,//152
        R.string.External_Address_Summary_off,//153

        R.string.External_Address_Value,//154
        R.string.External_Address_Value_editbox_title,//155
        R.string.External_Address_Value_error_input_alert,//156

        R.string.MLC_Number,//157
        R.string.MLC_Number_Summary_on,//158
        R.string.MLC_Number_Summary_off,//159

        R.string.MLC_Number_Value,//160
        R.string.MLC_Number_Value_editbox_title,//161
        R.string.MLC_Number_Value_error_input_alert,//162

        R.string.error_alert_titel,//163

        R.string.CUSTOM_POLICY_Cat_Title,
        R.string.CUSTOM_POLICY_Title,
        R.string.CUSTOM_POLICY_Summary_on,
        R.string.CUSTOM_POLICY_Summary_off,
        R.string.CUSTOM_POLICY_Type_Title,
        R.string.CUSTOM_POLICY_Type_Summary,
        R.string.POLICY_REJECT_NEW,
        R.string.POLICY_ACCEPT_QUEUE,
        R.string.POLICY_ACCEPT_ABORT,

        R.string.GPS_AGENT_MODE_CAT_TITLE,
        R.string.GPS_AGENT_ENABLE_TITLE,
        R.string.GPS_AGENT_ENABLE_Summary_on,
        R.string.GPS_AGENT_ENABLE_Summary_off,

        R.string.GPS_AGENT_SI_ENABLE_TITLE,
        R.string.GPS_AGENT_SI_ENABLE_Summary_on,
        R.string.GPS_AGENT_SI_ENABLE_Summary_off,

        R.string.MOLR_Type_TITLE,
        R.string.Selected_MOLR_Type,
        R.string.Agps_Work_Mode_Setting,

        R.string.agps_ni_iot_enable,
        R.string.agps_ni_iot_enable_off,
        R.string.agps_ni_iot_enable_on,

        R.string.SIM_SELECTION_TITLE,
        R.string.SIM_SELECTION_Summary,

        R.string.USER_RESPONSE_TIMEOUT,
        R.string.AGPS_MODEM_RESET_HAPPEN,
        
        R.string.Network_Used,
        R.string.Local_network,
        R.string.Roaming_network,
        R.string.Network_Only_Local_Summary,
        R.string.Network_Local_and_Roaming_Summary,
        R.string.Network_Roaming_dialog_title,
        R.string.Network_Roaming_dialog_content,
        
        /*About agps*/
        R.string.AgpsHelp_Category,
        R.string.about_agps_title,
        R.string.about_agps_message,

        R.string.CA_Enable_Title,
        R.string.CA_enable_summary_on,
        R.string.CA_enable_summary_off,

        R.string.agps_qop_acc_type_title,
        R.string.agps_acc_value_error_for_kvalue,
        R.string.agps_acc_value_error_for_meter,

        /*----Notify & Verify ----*/
        R.string.notify_timer_Title,
        R.string.notify_timer_summary_on,
        R.string.notify_timer_summary_off,
        R.string.notify_duration_list_title,
        R.string.notify_duration_list_dialogTitle,
        R.string.verify_duration_list_title,
        R.string.verify_duration_list_dialogTitle,
    };
    
    /**
     * XML resource ids for the preference screens: five entries at indices 0 to 4. Index 0,
     * agps_profile_settings, also serves as the fallback in getXmlResId.
     */
    private static final int[] xmlResIds = new int[] {
        R.xml.agps_profile_settings,
        R.xml.agps_settings,
        R.xml.agps_settings_eg,
        R.xml.agps_cp_settings,
        R.xml.agps_advance_setting,
    };
    
    /**
     * Returns the array resource id at position arrayID. For example, getArrayResId(5) gives
     * R.array.agps_profiles_list. getArrayResId(23) is past the 23-entry table, so it logs an
     * error and returns the id at position 0.
     */
    public static int getArrayResId(int arrayID) {
        // Every path below either assigns resid or throws, so this initial 0 is never returned.
        int resid = 0;
        // Only indices at or above the length are redirected. A negative arrayID takes this
        // branch, and the array access throws ArrayIndexOutOfBoundsException, so callers must pass
        // a non-negative index.
        if (arrayID < arrayResIds.length) {
            // A valid index is a plain array read that loads no resource; turning the id into a
            // value, for example through Resources, is left to the caller.
            resid = arrayResIds[arrayID];
        } else {
            // The logged max is the table length, one past the last valid index: 23 for this
            // table.
            Log.e(TAG, "array idx " + arrayID + " is out of bound: max = " +
                     arrayResIds.length);
            // Falls back to the first entry, so a caller with an out-of-range index still receives
            // a real resource id instead of an exception.
            resid = arrayResIds[0];
        }
        return resid;
    }
    
    /**
     * Returns the string resource id at position stringID. For example, getStringResId(14) gives
     * R.string.agps_str_allow, while getStringResId(300) logs an error and returns the id of the
     * default string.
     */
    public static int getStringResId(int stringID) {
        int resid = 0;
        // As in getArrayResId, stringID must be non-negative: a negative value reaches the array
        // access and throws.
        if (stringID < stringResIds.length) {
            // A request for index 85 returns the same id as the fallback, so the result alone
            // cannot tell a valid request for the default string from an out-of-range one.
            resid = stringResIds[stringID];
        } else {
            // falls back to AGPS_DEFAULT_STRING
            resid = stringResIds[85];
            // Logs the bad index with the table length, 213, so a caller whose index has outgrown
            // the table shows up in the log.
            Log.e(TAG, "string idx " + stringID + " is out of bound: max = " +
                    stringResIds.length);
        }
        return resid;
    }
    
    /**
     * Returns the XML resource id at position xmlID. For example, getXmlResId(2) gives
     * R.xml.agps_settings_eg. getXmlResId(5) equals the table length, so it logs an error and
     * returns R.xml.agps_profile_settings.
     */
    public static int getXmlResId(int xmlID) {
        int resid = 0;
        // The same precondition as the other lookups applies: xmlID must be non-negative, since
        // only indices at or above the length are redirected.
        if (xmlID < xmlResIds.length) {
            resid = xmlResIds[xmlID];
        } else {
            Log.e(TAG, "xml idx " + xmlID + " is out of bound: max = " +
                     xmlResIds.length);
            // The fallback is the profile settings screen at index 0, so a bad index yields that
            // screen's id instead of an exception.
            resid = xmlResIds[0];
        }
        return resid;
    }
    
}
