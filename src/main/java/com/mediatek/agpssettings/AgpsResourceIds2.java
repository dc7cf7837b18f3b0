/*
 * Constant table giving each name a resource id, read together with AgpsResourceIndexes, which
 * gives the same-named field an index. Every value here equals RES_0 (2131099648) plus that index.
 * For example, AGPS_CAUSE_BAD_PUSH_CONTENT is 2131099735, which is 2131099648 + 87. Every field is
 * a static final int with a literal value, so Java inlines it into calling code. The fields are in
 * neither id order nor index order, so look them up by name.
 */
package com.mediatek.agpssettings;

/**
 * Resource ids of the application's resources; each RES_n field is the resource at index n.
 */
public final class AgpsResourceIds2 {
    /**
     * The cause entries cover ids 2131099734 to 2131099746, which are indexes 86 to 98, but they
     * are listed alphabetically. This field's 2131099735 is one above NETWORK_CREATE_FAIL's
     * 2131099734, the lowest id in the cause block.
     */
    public static final int AGPS_CAUSE_BAD_PUSH_CONTENT = 2131099735;
    public static final int AGPS_CAUSE_NETWORK_CREATE_FAIL = 2131099734;
    /**
     * NETWORK_DISCONN is 2131099739, which is 2131099648 + 91. It therefore falls in the middle of
     * the cause block, even though it is listed third.
     */
    public static final int AGPS_CAUSE_NETWORK_DISCONN = 2131099739;
    public static final int AGPS_CAUSE_NOT_SUPPORTED = 2131099736;
    /**
     * NO_POSITION (2131099745, index 97) and TLS_AUTH_FAIL (2131099746, index 98) end the cause
     * block in id order, though they are listed in the middle.
     */
    public static final int AGPS_CAUSE_NO_POSITION = 2131099745;
    public static final int AGPS_CAUSE_NO_RESOURCE = 2131099738;
    public static final int AGPS_CAUSE_REMOTE_ABORT = 2131099740;
    public static final int AGPS_CAUSE_REMOTE_MSG_ERROR = 2131099742;
    /**
     * REQ_NOT_ACCEPTED is 2131099737, index 89. It sits right after NOT_SUPPORTED's 2131099736 by
     * id, though five lines separate them here.
     */
    public static final int AGPS_CAUSE_REQ_NOT_ACCEPTED = 2131099737;
    public static final int AGPS_CAUSE_TIMER_EXPIRY = 2131099741;
    public static final int AGPS_CAUSE_TLS_AUTH_FAIL = 2131099746;
    public static final int AGPS_CAUSE_USER_AGREE = 2131099743;
    public static final int AGPS_CAUSE_USER_DENY = 2131099744;
    /**
     * The two EM entries hold 2131099752 and 2131099753, which are indexes 104 and 105. So
     * RECV_SI_REQ on the next line comes before POS_FIXED in id order.
     */
    public static final int AGPS_EM_POS_FIXED = 2131099753;
    public static final int AGPS_EM_RECV_SI_REQ = 2131099752;
    /**
     * MODEM_RESET_HAPPEN is the only named entry outside the 86 to 105 block. 2131099837 minus
     * 2131099648 gives 189.
     */
    public static final int AGPS_MODEM_RESET_HAPPEN = 2131099837;
    /**
     * The notify entries run from NOTIFY_ONLY at 2131099747 (index 99) to NOTIFY_PRIVACY at
     * 2131099750 (index 102). They pick up right after the cause block ends at index 98.
     */
    public static final int AGPS_NOTIFY_ALLOW_NO_ANSWER = 2131099748;
    public static final int AGPS_NOTIFY_DENY_NO_ANSWER = 2131099749;
    public static final int AGPS_NOTIFY_ONLY = 2131099747;
    public static final int AGPS_NOTIFY_PRIVACY = 2131099750;
    /**
     * The RES_n fields start here in an order that follows neither n nor the id. Each value still
     * equals 2131099648 plus n: for RES_201, 2131099648 + 201 = 2131099849.
     */
    public static final int RES_201 = 2131099849;
    public static final int RES_123 = 2131099771;
    public static final int RES_122 = 2131099770;
    public static final int RES_121 = 2131099769;
    public static final int RES_120 = 2131099768;
    public static final int RES_145 = 2131099793;
    public static final int RES_146 = 2131099794;
    public static final int RES_147 = 2131099795;
    public static final int RES_164 = 2131099812;
    public static final int RES_167 = 2131099815;
    public static final int RES_166 = 2131099814;
    public static final int RES_165 = 2131099813;
    public static final int RES_169 = 2131099817;
    public static final int RES_168 = 2131099816;
    public static final int RES_144 = 2131099792;
    /**
     * RES_103 is 2131099751, the one id between AGPS_NOTIFY_PRIVACY (2131099750) and
     * AGPS_EM_RECV_SI_REQ (2131099752).
     */
    public static final int RES_103 = 2131099751;
    public static final int RES_151 = 2131099799;
    public static final int RES_153 = 2131099801;
    public static final int RES_152 = 2131099800;
    public static final int RES_154 = 2131099802;
    public static final int RES_155 = 2131099803;
    public static final int RES_156 = 2131099804;
    public static final int RES_176 = 2131099824;
    public static final int RES_175 = 2131099823;
    public static final int RES_174 = 2131099822;
    public static final int RES_173 = 2131099821;
    /**
     * RES_85 is 2131099733, the last id before the cause block, which begins at 2131099734.
     */
    public static final int RES_85 = 2131099733;
    public static final int RES_197 = 2131099845;
    public static final int RES_182 = 2131099830;
    public static final int RES_200 = 2131099848;
    public static final int RES_202 = 2131099850;
    public static final int RES_138 = 2131099786;
    public static final int RES_140 = 2131099788;
    public static final int RES_139 = 2131099787;
    public static final int RES_194 = 2131099842;
    public static final int RES_193 = 2131099841;
    public static final int RES_196 = 2131099844;
    public static final int RES_195 = 2131099843;
    /**
     * RES_190 is 2131099838, one above AGPS_MODEM_RESET_HAPPEN's 2131099837.
     */
    public static final int RES_190 = 2131099838;
    public static final int RES_172 = 2131099820;
    public static final int RES_171 = 2131099819;
    public static final int RES_170 = 2131099818;
    public static final int RES_124 = 2131099772;
    public static final int RES_192 = 2131099840;
    public static final int RES_187 = 2131099835;
    public static final int RES_186 = 2131099834;
    public static final int RES_142 = 2131099790;
    public static final int RES_181 = 2131099829;
    /**
     * RES_188 is 2131099836, the id just below AGPS_MODEM_RESET_HAPPEN. Together with RES_190 it
     * brackets index 189, which has no RES_ field.
     */
    public static final int RES_188 = 2131099836;
    public static final int RES_137 = 2131099785;
    public static final int RES_199 = 2131099847;
    public static final int RES_198 = 2131099846;
    public static final int RES_36 = 2131099684;
    public static final int RES_35 = 2131099683;
    public static final int RES_17 = 2131099665;
    public static final int RES_16 = 2131099664;
    public static final int RES_27 = 2131099675;
    public static final int RES_179 = 2131099827;
    public static final int RES_178 = 2131099826;
    public static final int RES_177 = 2131099825;
    public static final int RES_125 = 2131099773;
    public static final int RES_126 = 2131099774;
    public static final int RES_191 = 2131099839;
    public static final int RES_157 = 2131099805;
    public static final int RES_159 = 2131099807;
    public static final int RES_158 = 2131099806;
    public static final int RES_160 = 2131099808;
    public static final int RES_161 = 2131099809;
    public static final int RES_162 = 2131099810;
    public static final int RES_143 = 2131099791;
    public static final int RES_141 = 2131099789;
    public static final int RES_180 = 2131099828;
    public static final int RES_111 = 2131099759;
    public static final int RES_116 = 2131099764;
    public static final int RES_114 = 2131099762;
    public static final int RES_115 = 2131099763;
    public static final int RES_113 = 2131099761;
    public static final int RES_117 = 2131099765;
    public static final int RES_112 = 2131099760;
    public static final int RES_127 = 2131099775;
    public static final int RES_128 = 2131099776;
    public static final int RES_130 = 2131099778;
    public static final int RES_129 = 2131099777;
    public static final int RES_108 = 2131099756;
    public static final int RES_110 = 2131099758;
    public static final int RES_109 = 2131099757;
    public static final int RES_82 = 2131099730;
    public static final int RES_83 = 2131099731;
    public static final int RES_84 = 2131099732;
    public static final int RES_81 = 2131099729;
    public static final int RES_30 = 2131099678;
    public static final int RES_31 = 2131099679;
    public static final int RES_79 = 2131099727;
    public static final int RES_135 = 2131099783;
    public static final int RES_136 = 2131099784;
    public static final int RES_133 = 2131099781;
    public static final int RES_134 = 2131099782;
    public static final int RES_131 = 2131099779;
    public static final int RES_132 = 2131099780;
    public static final int RES_24 = 2131099672;
    public static final int RES_26 = 2131099674;
    public static final int RES_25 = 2131099673;
    public static final int RES_183 = 2131099831;
    public static final int RES_184 = 2131099832;
    public static final int RES_185 = 2131099833;
    public static final int RES_119 = 2131099767;
    public static final int RES_118 = 2131099766;
    public static final int RES_75 = 2131099723;
    public static final int RES_74 = 2131099722;
    public static final int RES_29 = 2131099677;
    public static final int RES_28 = 2131099676;
    public static final int RES_78 = 2131099726;
    public static final int RES_204 = 2131099852;
    public static final int RES_205 = 2131099853;
    public static final int RES_76 = 2131099724;
    public static final int RES_77 = 2131099725;
    public static final int RES_18 = 2131099666;
    public static final int RES_73 = 2131099721;
    public static final int RES_72 = 2131099720;
    public static final int RES_67 = 2131099715;
    public static final int RES_66 = 2131099714;
    public static final int RES_71 = 2131099719;
    public static final int RES_70 = 2131099718;
    public static final int RES_69 = 2131099717;
    public static final int RES_68 = 2131099716;
    public static final int RES_60 = 2131099708;
    public static final int RES_61 = 2131099709;
    public static final int RES_52 = 2131099700;
    public static final int RES_50 = 2131099698;
    public static final int RES_51 = 2131099699;
    public static final int RES_80 = 2131099728;
    /**
     * RES_106 comes right after AGPS_EM_POS_FIXED: 2131099753 + 1 = 2131099754.
     */
    public static final int RES_106 = 2131099754;
    public static final int RES_107 = 2131099755;
    public static final int RES_44 = 2131099692;
    public static final int RES_43 = 2131099691;
    /**
     * RES_0 holds the lowest id in the class, 2131099648, and is the base of the offset rule.
     * Subtracting it from any field gives that field's index; for RES_212, 2131099860 - 2131099648
     * = 212.
     */
    public static final int RES_0 = 2131099648;
    public static final int RES_14 = 2131099662;
    public static final int RES_15 = 2131099663;
    public static final int RES_8 = 2131099656;
    public static final int RES_9 = 2131099657;
    public static final int RES_10 = 2131099658;
    public static final int RES_11 = 2131099659;
    public static final int RES_12 = 2131099660;
    public static final int RES_13 = 2131099661;
    public static final int RES_38 = 2131099686;
    public static final int RES_39 = 2131099687;
    public static final int RES_37 = 2131099685;
    public static final int RES_41 = 2131099689;
    public static final int RES_42 = 2131099690;
    public static final int RES_40 = 2131099688;
    public static final int RES_2 = 2131099650;
    public static final int RES_163 = 2131099811;
    public static final int RES_210 = 2131099858;
    public static final int RES_209 = 2131099857;
    public static final int RES_206 = 2131099854;
    public static final int RES_208 = 2131099856;
    public static final int RES_207 = 2131099855;
    public static final int RES_4 = 2131099652;
    public static final int RES_3 = 2131099651;
    public static final int RES_150 = 2131099798;
    public static final int RES_149 = 2131099797;
    public static final int RES_54 = 2131099702;
    public static final int RES_53 = 2131099701;
    public static final int RES_56 = 2131099704;
    public static final int RES_57 = 2131099705;
    public static final int RES_55 = 2131099703;
    public static final int RES_59 = 2131099707;
    public static final int RES_58 = 2131099706;
    public static final int RES_62 = 2131099710;
    public static final int RES_32 = 2131099680;
    public static final int RES_34 = 2131099682;
    public static final int RES_33 = 2131099681;
    public static final int RES_203 = 2131099851;
    public static final int RES_49 = 2131099697;
    public static final int RES_48 = 2131099696;
    public static final int RES_47 = 2131099695;
    public static final int RES_46 = 2131099694;
    public static final int RES_45 = 2131099693;
    public static final int RES_65 = 2131099713;
    public static final int RES_64 = 2131099712;
    public static final int RES_63 = 2131099711;
    public static final int RES_19 = 2131099667;
    public static final int RES_21 = 2131099669;
    public static final int RES_20 = 2131099668;
    public static final int RES_22 = 2131099670;
    public static final int RES_23 = 2131099671;
    public static final int RES_1 = 2131099649;
    public static final int RES_148 = 2131099796;
    public static final int RES_6 = 2131099654;
    public static final int RES_7 = 2131099655;
    public static final int RES_5 = 2131099653;
    /**
     * RES_212 is 2131099860, the highest id in the class, so every value here lies between
     * 2131099648 and 2131099860.
     */
    public static final int RES_212 = 2131099860;
    /**
     * RES_211 comes after RES_212, as many neighbouring pairs here appear in reverse. Its value,
     * 2131099859, still follows the base-plus-index rule.
     */
    public static final int RES_211 = 2131099859;
}
