/*
 * Index table that matches AgpsResourceIds2 name for name; each value here is the offset of that
 * name's id from RES_0's id in AgpsResourceIds2. The named AGPS_ entries take indexes 86 to 102,
 * 104, 105 and 189, and no RES_n field is declared at those indexes. Each RES_n holds n itself.
 * Changing a value here without the matching change in AgpsResourceIds2 breaks the offset rule
 * between the two classes. All values are compile-time constants, so Java inlines them into
 * callers.
 */
package com.mediatek.agpssettings;

/**
 * Index of each resource within its table; names match those in AgpsResourceIds2.
 */
public final class AgpsResourceIndexes {
    /**
     * In index order, the cause entries are 86 NETWORK_CREATE_FAIL, 87 BAD_PUSH_CONTENT, 88
     * NOT_SUPPORTED, 89 REQ_NOT_ACCEPTED, 90 NO_RESOURCE, 91 NETWORK_DISCONN, 92 REMOTE_ABORT, 93
     * TIMER_EXPIRY, 94 REMOTE_MSG_ERROR, 95 USER_AGREE, 96 USER_DENY, 97 NO_POSITION and 98
     * TLS_AUTH_FAIL. The source lists them alphabetically instead.
     */
    public static final int AGPS_CAUSE_BAD_PUSH_CONTENT = 87;
    public static final int AGPS_CAUSE_NETWORK_CREATE_FAIL = 86;
    public static final int AGPS_CAUSE_NETWORK_DISCONN = 91;
    public static final int AGPS_CAUSE_NOT_SUPPORTED = 88;
    /**
     * NO_POSITION at 97 and TLS_AUTH_FAIL at 98 are the highest cause indexes. After them the
     * notify entries start at 99.
     */
    public static final int AGPS_CAUSE_NO_POSITION = 97;
    public static final int AGPS_CAUSE_NO_RESOURCE = 90;
    public static final int AGPS_CAUSE_REMOTE_ABORT = 92;
    public static final int AGPS_CAUSE_REMOTE_MSG_ERROR = 94;
    public static final int AGPS_CAUSE_REQ_NOT_ACCEPTED = 89;
    public static final int AGPS_CAUSE_TIMER_EXPIRY = 93;
    public static final int AGPS_CAUSE_TLS_AUTH_FAIL = 98;
    public static final int AGPS_CAUSE_USER_AGREE = 95;
    public static final int AGPS_CAUSE_USER_DENY = 96;
    /**
     * POS_FIXED at 105 is one above RECV_SI_REQ at 104. Index 103 between these and
     * NOTIFY_PRIVACY's 102 belongs to RES_103.
     */
    public static final int AGPS_EM_POS_FIXED = 105;
    public static final int AGPS_EM_RECV_SI_REQ = 104;
    /**
     * MODEM_RESET_HAPPEN at 189 sits far from the other named entries, between RES_188 and
     * RES_190.
     */
    public static final int AGPS_MODEM_RESET_HAPPEN = 189;
    /**
     * The notify entries fill 99 to 102 in the order ONLY, ALLOW_NO_ANSWER, DENY_NO_ANSWER,
     * PRIVACY, which is not the alphabetical order used in the source.
     */
    public static final int AGPS_NOTIFY_ALLOW_NO_ANSWER = 100;
    public static final int AGPS_NOTIFY_DENY_NO_ANSWER = 101;
    public static final int AGPS_NOTIFY_ONLY = 99;
    public static final int AGPS_NOTIFY_PRIVACY = 102;
    /**
     * From here each RES_n simply holds n. Its id is 2131099648 + n in AgpsResourceIds2; for
     * RES_201 that gives 2131099849.
     */
    public static final int RES_201 = 201;
    public static final int RES_123 = 123;
    public static final int RES_122 = 122;
    public static final int RES_121 = 121;
    public static final int RES_120 = 120;
    public static final int RES_145 = 145;
    public static final int RES_146 = 146;
    public static final int RES_147 = 147;
    public static final int RES_164 = 164;
    public static final int RES_167 = 167;
    public static final int RES_166 = 166;
    public static final int RES_165 = 165;
    public static final int RES_169 = 169;
    public static final int RES_168 = 168;
    public static final int RES_144 = 144;
    /**
     * RES_103 is the only RES_ field inside the 86 to 105 block that otherwise belongs to named
     * entries.
     */
    public static final int RES_103 = 103;
    public static final int RES_151 = 151;
    public static final int RES_153 = 153;
    public static final int RES_152 = 152;
    public static final int RES_154 = 154;
    public static final int RES_155 = 155;
    public static final int RES_156 = 156;
    public static final int RES_176 = 176;
    public static final int RES_175 = 175;
    public static final int RES_174 = 174;
    public static final int RES_173 = 173;
    /**
     * RES_85 is the highest RES_ index below the cause block, which starts at 86.
     */
    public static final int RES_85 = 85;
    public static final int RES_197 = 197;
    public static final int RES_182 = 182;
    public static final int RES_200 = 200;
    public static final int RES_202 = 202;
    public static final int RES_138 = 138;
    public static final int RES_140 = 140;
    public static final int RES_139 = 139;
    public static final int RES_194 = 194;
    public static final int RES_193 = 193;
    public static final int RES_196 = 196;
    public static final int RES_195 = 195;
    /**
     * RES_190 resumes the RES_ fields right after the named entry at 189.
     */
    public static final int RES_190 = 190;
    public static final int RES_172 = 172;
    public static final int RES_171 = 171;
    public static final int RES_170 = 170;
    public static final int RES_124 = 124;
    public static final int RES_192 = 192;
    public static final int RES_187 = 187;
    public static final int RES_186 = 186;
    public static final int RES_142 = 142;
    public static final int RES_181 = 181;
    public static final int RES_188 = 188;
    public static final int RES_137 = 137;
    public static final int RES_199 = 199;
    public static final int RES_198 = 198;
    public static final int RES_36 = 36;
    public static final int RES_35 = 35;
    public static final int RES_17 = 17;
    public static final int RES_16 = 16;
    public static final int RES_27 = 27;
    public static final int RES_179 = 179;
    public static final int RES_178 = 178;
    public static final int RES_177 = 177;
    public static final int RES_125 = 125;
    public static final int RES_126 = 126;
    public static final int RES_191 = 191;
    public static final int RES_157 = 157;
    public static final int RES_159 = 159;
    public static final int RES_158 = 158;
    public static final int RES_160 = 160;
    public static final int RES_161 = 161;
    public static final int RES_162 = 162;
    public static final int RES_143 = 143;
    public static final int RES_141 = 141;
    public static final int RES_180 = 180;
    public static final int RES_111 = 111;
    public static final int RES_116 = 116;
    public static final int RES_114 = 114;
    public static final int RES_115 = 115;
    public static final int RES_113 = 113;
    public static final int RES_117 = 117;
    public static final int RES_112 = 112;
    public static final int RES_127 = 127;
    public static final int RES_128 = 128;
    public static final int RES_130 = 130;
    public static final int RES_129 = 129;
    public static final int RES_108 = 108;
    public static final int RES_110 = 110;
    public static final int RES_109 = 109;
    public static final int RES_82 = 82;
    public static final int RES_83 = 83;
    public static final int RES_84 = 84;
    public static final int RES_81 = 81;
    public static final int RES_30 = 30;
    public static final int RES_31 = 31;
    public static final int RES_79 = 79;
    public static final int RES_135 = 135;
    public static final int RES_136 = 136;
    public static final int RES_133 = 133;
    public static final int RES_134 = 134;
    public static final int RES_131 = 131;
    public static final int RES_132 = 132;
    public static final int RES_24 = 24;
    public static final int RES_26 = 26;
    public static final int RES_25 = 25;
    public static final int RES_183 = 183;
    public static final int RES_184 = 184;
    public static final int RES_185 = 185;
    public static final int RES_119 = 119;
    public static final int RES_118 = 118;
    public static final int RES_75 = 75;
    public static final int RES_74 = 74;
    public static final int RES_29 = 29;
    public static final int RES_28 = 28;
    public static final int RES_78 = 78;
    public static final int RES_204 = 204;
    public static final int RES_205 = 205;
    public static final int RES_76 = 76;
    public static final int RES_77 = 77;
    public static final int RES_18 = 18;
    public static final int RES_73 = 73;
    public static final int RES_72 = 72;
    public static final int RES_67 = 67;
    public static final int RES_66 = 66;
    public static final int RES_71 = 71;
    public static final int RES_70 = 70;
    public static final int RES_69 = 69;
    public static final int RES_68 = 68;
    public static final int RES_60 = 60;
    public static final int RES_61 = 61;
    public static final int RES_52 = 52;
    public static final int RES_50 = 50;
    public static final int RES_51 = 51;
    public static final int RES_80 = 80;
    public static final int RES_106 = 106;
    public static final int RES_107 = 107;
    public static final int RES_44 = 44;
    public static final int RES_43 = 43;
    /**
     * RES_0 is the lowest index. It is the base whose id every other id in AgpsResourceIds2 is
     * measured from.
     */
    public static final int RES_0 = 0;
    public static final int RES_14 = 14;
    public static final int RES_15 = 15;
    public static final int RES_8 = 8;
    public static final int RES_9 = 9;
    public static final int RES_10 = 10;
    public static final int RES_11 = 11;
    public static final int RES_12 = 12;
    public static final int RES_13 = 13;
    public static final int RES_38 = 38;
    public static final int RES_39 = 39;
    public static final int RES_37 = 37;
    public static final int RES_41 = 41;
    public static final int RES_42 = 42;
    public static final int RES_40 = 40;
    public static final int RES_2 = 2;
    public static final int RES_163 = 163;
    public static final int RES_210 = 210;
    public static final int RES_209 = 209;
    public static final int RES_206 = 206;
    public static final int RES_208 = 208;
    public static final int RES_207 = 207;
    public static final int RES_4 = 4;
    public static final int RES_3 = 3;
    public static final int RES_150 = 150;
    public static final int RES_149 = 149;
    public static final int RES_54 = 54;
    public static final int RES_53 = 53;
    public static final int RES_56 = 56;
    public static final int RES_57 = 57;
    public static final int RES_55 = 55;
    public static final int RES_59 = 59;
    public static final int RES_58 = 58;
    public static final int RES_62 = 62;
    public static final int RES_32 = 32;
    public static final int RES_34 = 34;
    public static final int RES_33 = 33;
    public static final int RES_203 = 203;
    public static final int RES_49 = 49;
    public static final int RES_48 = 48;
    public static final int RES_47 = 47;
    public static final int RES_46 = 46;
    public static final int RES_45 = 45;
    public static final int RES_65 = 65;
    public static final int RES_64 = 64;
    public static final int RES_63 = 63;
    public static final int RES_19 = 19;
    public static final int RES_21 = 21;
    public static final int RES_20 = 20;
    public static final int RES_22 = 22;
    public static final int RES_23 = 23;
    public static final int RES_1 = 1;
    public static final int RES_148 = 148;
    public static final int RES_6 = 6;
    public static final int RES_7 = 7;
    public static final int RES_5 = 5;
    /**
     * RES_212 is the largest index here. A table addressed by these values needs at least 213
     * slots, 0 through 212, for it to be in range.
     */
    public static final int RES_212 = 212;
    /**
     * RES_211 closes the list after RES_212, so source position says nothing about index. Look
     * fields up by name.
     */
    public static final int RES_211 = 211;
}
