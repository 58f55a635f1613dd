/*
 * Gives each kind of document field a fixed int code, covering identity data,
 * machine-readable-zone lines and their check values, driving-licence class dates, vehicle data
 * and boarding-pass items, and turns a code into a display label. getTranslation is the only
 * method. It takes an Android Context, switches on the code and returns the matching string
 * resource in that context's current locale, or the code's decimal digits when no case matches.
 * The nested VisualFieldTypes annotation lists the accepted codes for build-time lint checks only.
 * Every member is static and nothing here keeps state, so calls need no setup and no particular
 * order.
 */
package com.ralnevio.documentreader.api.enums;

import android.content.Context;
import android.content.res.Resources;

import androidx.annotation.IntDef;

import com.ralnevio.documentreader.api.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only static constants, one static method and a nested annotation. No constructor is
 * declared, so Java supplies a public no-argument one, but no member reads or keeps instance
 * state. Callers therefore reach everything through the class name.
 */
public class eVisualFieldType {
    /**
     * Zero is a real code with its own label, not an "unset" marker. An int field left at Java's
     * default 0 cannot be told apart from this code, and getTranslation will label it with
     * strDocumentClassCode rather than fall back to the digits.
     */
    public static final int FT_DOCUMENT_CLASS_CODE = 0;
    public static final int FT_ISSUING_STATE_CODE = 1;
    /**
     * Several other document numbers exist as separate codes: passport number 27, identity card
     * number 142, old document number 598 and DNI number 519. getTranslation gives each its own
     * label and never treats one as an alias of another.
     */
    public static final int FT_DOCUMENT_NUMBER = 2;
    /**
     * Expiry appears under several codes with separate labels: FT_DATE_OF_EXPIRY 3,
     * FT_PERMIT_DATE_OF_EXPIRY 91, FT_STATUS_DATE_OF_EXPIRY 251 and FT_DATE_OF_INSURANCE_EXPIRY
     * 596. Code that wants every kind of expiry date has to list all of them itself, because
     * nothing in this class groups them.
     */
    public static final int FT_DATE_OF_EXPIRY = 3;
    public static final int FT_DATE_OF_ISSUE = 4;
    /**
     * Birth dates are spread over separate codes: 5 here, FT_AKA_DATE_OF_BIRTH 110,
     * FT_MOTHER_DATEOFBIRTH 503, FT_FATHER_DATEOFBIRTH 504, FT_DATE_OF_BIRTH_OF_WIFE 591 and
     * FT_DATE_OF_BIRTH_OF_HUSBAND 592. Its checksum is 41 and its check digit 81. Each code maps
     * to its own resource, so changing the label for 5 leaves the others as they are.
     */
    public static final int FT_DATE_OF_BIRTH = 5;
    public static final int FT_PLACE_OF_BIRTH = 6;
    public static final int FT_PERSONAL_NUMBER = 7;
    /**
     * Surname-like fields use unrelated values: FT_SURNAME 8, FT_FAMILY_NAME 126,
     * FT_SECOND_SURNAME 145, FT_SURNAME_AT_BIRTH 432 and FT_MOTHER_SURNAME 499. Numeric order says
     * nothing about how related two fields are, so range checks such as value < 10 cannot be used
     * to pick out name fields.
     */
    public static final int FT_SURNAME = 8;
    /**
     * FT_GIVEN_NAMES_RUS is 127 and FT_AKA_GIVEN_NAMES is 113. They are independent codes, and
     * none is computed from 9.
     */
    public static final int FT_GIVEN_NAMES = 9;
    public static final int FT_MOTHERS_NAME = 10;
    public static final int FT_NATIONALITY = 11;
    public static final int FT_SEX = 12;
    public static final int FT_HEIGHT = 13;
    public static final int FT_WEIGHT = 14;
    public static final int FT_EYES_COLOR = 15;
    public static final int FT_HAIR_COLOR = 16;
    /**
     * The whole address is one code. Its parts are scattered: area, state, building, house and
     * flat at 64 to 68; street, city, jurisdiction and postal code at 76 to 79; municipality and
     * location at 188 and 189; country and zipcode at 256 and 257. A caller rebuilding an address
     * from parts has to name each value it wants.
     */
    public static final int FT_ADDRESS = 17;
    public static final int FT_DONOR = 18;
    public static final int FT_SOCIAL_SECURITY_NUMBER = 19;
    /**
     * The DL codes 20, 21 and 22 have permit counterparts at 90, 94 and 95. The commercial class
     * FT_CDL_CLASS sits far away at 265. All of these are plain distinct ints with their own
     * switch cases.
     */
    public static final int FT_DL_CLASS = 20;
    public static final int FT_DL_ENDORSED = 21;
    public static final int FT_DL_RESTRICTION_CODE = 22;
    /**
     * Age-threshold dates are not in age order. The under-21 date is 23, the under-18 date 174 and
     * the under-19 date 266, so comparing two codes tells nothing about which age limit they stand
     * for.
     */
    public static final int FT_DL_UNDER_21_DATE = 23;
    public static final int FT_AUTHORITY = 24;
    /**
     * The combined name has a checksum at 48, a check digit at 88, a RUS variant at 131 and an AKA
     * variant at 170. Each one is matched by its own case.
     */
    public static final int FT_SURNAME_AND_GIVEN_NAMES = 25;
    /**
     * There are three nationality codes: FT_NATIONALITY 11, FT_NATIONALITY_CODE 26 and
     * FT_NATIONALITY_CODE_NUMERIC 135. Likewise, FT_ISSUING_STATE_CODE 1 has a numeric twin at
     * 134. All five get separate labels.
     */
    public static final int FT_NATIONALITY_CODE = 26;
    public static final int FT_PASSPORT_NUMBER = 27;
    public static final int FT_INVITATION_NUMBER = 28;
    public static final int FT_VISA_ID = 29;
    public static final int FT_VISA_CLASS = 30;
    public static final int FT_VISA_SUB_CLASS = 31;
    /**
     * The single-line codes run 32, 33 and 34 in line order, so line n has value 31 + n only for n
     * from 1 to 3. The multi-line codes do not follow that pattern: FT_MRZ_STRINGS is 51,
     * FT_MRZ_STRINGS_WITH_CORRECT_CHECK_SUMS is 172 and FT_MRZ_STRINGS_ICAO_RFID is 464.
     */
    public static final int FT_MRZ_STRING_1 = 32;
    public static final int FT_MRZ_STRING_2 = 33;
    public static final int FT_MRZ_STRING_3 = 34;
    public static final int FT_MRZ_TYPE = 35;
    public static final int FT_OPTIONAL_DATA = 36;
    public static final int FT_DOCUMENT_CLASS_NAME = 37;
    public static final int FT_ISSUING_STATE_NAME = 38;
    public static final int FT_PLACE_OF_ISSUE = 39;
    /**
     * The checksums from 40 to 49 pair with the check digits from 80 to 89 at an offset of 40, in
     * the same name order. For example, FT_DOCUMENT_NUMBER_CHECKSUM 40 pairs with
     * FT_DOCUMENT_NUMBER_CHECK_DIGIT 80, and FT_FINAL_CHECKSUM 44 pairs with FT_FINAL_CHECK_DIGIT
     * 84. Later pairs such as 54/55 and 148/149 do not keep this offset, so the +40 rule cannot be
     * applied to new codes.
     */
    public static final int FT_DOCUMENT_NUMBER_CHECKSUM = 40;
    public static final int FT_DATE_OF_BIRTH_CHECKSUM = 41;
    public static final int FT_DATE_OF_EXPIRY_CHECKSUM = 42;
    public static final int FT_PERSONAL_NUMBER_CHECKSUM = 43;
    /**
     * Final differs from the other checksums in that it is not tied to one named field. Its
     * check-digit partner is FT_FINAL_CHECK_DIGIT 84, following the +40 offset that holds only
     * between 40 and 49.
     */
    public static final int FT_FINAL_CHECKSUM = 44;
    public static final int FT_PASSPORT_NUMBER_CHECKSUM = 45;
    public static final int FT_INVITATION_NUMBER_CHECKSUM = 46;
    public static final int FT_VISA_ID_CHECKSUM = 47;
    public static final int FT_SURNAME_AND_GIVEN_NAMES_CHECKSUM = 48;
    public static final int FT_VISA_VALID_UNTIL_CHECKSUM = 49;
    /**
     * FT_OTHER is a real code with its own label (strOther). It is not the fallback: an unknown
     * value goes to the switch default and comes back as its digits, not as the "other" label.
     */
    public static final int FT_OTHER = 50;
    public static final int FT_MRZ_STRINGS = 51;
    /**
     * FT_AKA_NAME_SUFFIX at 114 is a separate code with its own label.
     */
    public static final int FT_NAME_SUFFIX = 52; //Contains the entire Name Suffix string field
    /**
     * FT_AKA_NAME_PREFIX at 115 is likewise separate. The two name pieces sit next to each other
     * both here and in the AKA block.
     */
    public static final int FT_NAME_PREFIX = 53; //Contains the entire Name Prefix string field
    /**
     * This pair is adjacent, checksum 54 then check digit 55, unlike the +40 spacing used between
     * 40 and 89. Code that finds a check digit from a checksum by arithmetic would get 94
     * (FT_PERMIT_RESTRICTION_CODE) for this one.
     */
    public static final int FT_DATE_OF_ISSUE_CHECKSUM = 54;
    public static final int FT_DATE_OF_ISSUE_CHECK_DIGIT = 55;
    public static final int FT_DOCUMENT_SERIES = 56;
    /**
     * Vehicle registration fields are split across several runs: 57 to 63 here, the VIN and its
     * check values at 147 to 149, the registration-number check values at 156 and 157,
     * FT_REG_CERT_VEHICLE_ITS_CODE at 158, and body type and car mark at 182 and 183.
     */
    public static final int FT_REG_CERT_REG_NUMBER = 57;
    public static final int FT_REG_CERT_CAR_MODEL = 58;
    public static final int FT_REG_CERT_CAR_COLOR = 59;
    public static final int FT_REG_CERT_BODY_NUMBER = 60;
    public static final int FT_REG_CERT_CAR_TYPE = 61;
    /**
     * Two weight codes belong to vehicle registration, max weight 62 and weight 63. They are
     * separate from the person's FT_WEIGHT 14 and FT_WEIGHT_POUNDS 267.
     */
    public static final int FT_REG_CERT_MAX_WEIGHT = 62;
    public static final int FT_REG_CERT_WEIGHT = 63;
    /**
     * Address area, state, building, house and flat take the consecutive values 64 to 68. Street,
     * city, jurisdiction and postal code follow later at 76 to 79.
     */
    public static final int FT_ADDRESS_AREA = 64;
    public static final int FT_ADDRESS_STATE = 65;
    public static final int FT_ADDRESS_BUILDING = 66;
    public static final int FT_ADDRESS_HOUSE = 67;
    public static final int FT_ADDRESS_FLAT = 68;
    public static final int FT_PLACE_OF_REGISTRATION = 69;
    public static final int FT_DATE_OF_REGISTRATION = 70;
    /**
     * Residence-period bounds are 71 (from) and 72 (until). They share no code or label with the
     * visa validity bounds at 101 and 102.
     */
    public static final int FT_RESIDENT_FROM = 71;
    public static final int FT_RESIDENT_UNTIL = 72;
    public static final int FT_AUTHORITY_CODE = 73;
    public static final int FT_PLACE_OF_BIRTH_AREA = 74;
    public static final int FT_PLACE_OF_BIRTH_STATE_CODE = 75;
    /**
     * Street, city, jurisdiction code and postal code at 76 to 79 mirror the mailing-address codes
     * 116 to 119 at an offset of 40. For example, FT_ADDRESS_CITY 77 matches
     * FT_MAILING_ADDRESS_CITY 117. Nothing in the class relies on this offset, and each code has
     * its own case.
     */
    public static final int FT_ADDRESS_STREET = 76;
    public static final int FT_ADDRESS_CITY = 77;
    public static final int FT_ADDRESS_JURISDICTION_CODE = 78;
    public static final int FT_ADDRESS_POSTAL_CODE = 79;
    /**
     * Check digits from 80 to 89 line up one-for-one with the checksums 40 to 49. For example,
     * FT_VISA_ID_CHECK_DIGIT 87 pairs with FT_VISA_ID_CHECKSUM 47. Each one still resolves to its
     * own resource, such as strVisaIDCheckDigit.
     */
    public static final int FT_DOCUMENT_NUMBER_CHECK_DIGIT = 80;
    public static final int FT_DATE_OF_BIRTH_CHECK_DIGIT = 81;
    public static final int FT_DATE_OF_EXPIRY_CHECK_DIGIT = 82;
    public static final int FT_PERSONAL_NUMBER_CHECK_DIGIT = 83;
    public static final int FT_FINAL_CHECK_DIGIT = 84;
    public static final int FT_PASSPORT_NUMBER_CHECK_DIGIT = 85;
    public static final int FT_INVITATION_NUMBER_CHECK_DIGIT = 86;
    public static final int FT_VISA_ID_CHECK_DIGIT = 87;
    public static final int FT_SURNAME_AND_GIVEN_NAMES_CHECK_DIGIT = 88;
    public static final int FT_VISA_VALID_UNTIL_CHECK_DIGIT = 89;
    /**
     * Permit codes 90 to 95 echo licence fields held elsewhere: class 20, expiry 3, issue date 4,
     * restriction code 22 and endorsed 21. FT_PERMIT_IDENTIFIER 92 has no licence twin. Each
     * permit code maps to a label that starts with strPermit.
     */
    public static final int FT_PERMIT_DL_CLASS = 90;
    public static final int FT_PERMIT_DATE_OF_EXPIRY = 91;
    public static final int FT_PERMIT_IDENTIFIER = 92;
    public static final int FT_PERMIT_DATE_OF_ISSUE = 93;
    public static final int FT_PERMIT_RESTRICTION_CODE = 94;
    public static final int FT_PERMIT_ENDORSED = 95;
    public static final int FT_ISSUE_TIMESTAMP = 96;
    public static final int FT_NUMBER_OF_DUPLICATES = 97;
    public static final int FT_MEDICAL_INDICATOR_CODES = 98;
    public static final int FT_NON_RESIDENT_INDICATOR = 99;
    /**
     * Visa fields are spread out. Type, valid-from and valid-until are 100 to 102. FT_VISA_ID is
     * 29, with checksum 47 and check digit 87. FT_VISA_NUMBER is 196, with checksum 197 and check
     * digit 198. FT_VISA_ID_RUS is 128.
     */
    public static final int FT_VISA_TYPE = 100;
    public static final int FT_VISA_VALID_FROM = 101;
    /**
     * The valid-until date has its check values far away: the checksum is 49 and the check digit
     * 89. They follow the 40/80 pairing even though the date itself is 102.
     */
    public static final int FT_VISA_VALID_UNTIL = 102;
    public static final int FT_DURATION_OF_STAY = 103;
    public static final int FT_NUMBER_OF_ENTRIES = 104;
    /**
     * Day, month and year are the consecutive codes 105, 106 and 107, each with a one-word label
     * (strDay, strMonth, strYear).
     */
    public static final int FT_DAY = 105;
    public static final int FT_MONTH = 106;
    public static final int FT_YEAR = 107;
    public static final int FT_UNIQUE_CUSTOMER_IDENTIFIER = 108;
    public static final int FT_COMMERCIAL_VEHICLE_CODES = 109;
    /**
     * AKA codes 110 to 115 mirror fields defined earlier: date of birth 5, social security number
     * 19, surname 8, given names 9, name suffix 52 and name prefix 53. The mirroring is by name
     * only, and every AKA code has its own label starting with strAKA.
     */
    public static final int FT_AKA_DATE_OF_BIRTH = 110;
    public static final int FT_AKA_SOCIAL_SECURITY_NUMBER = 111;
    public static final int FT_AKA_SURNAME = 112;
    public static final int FT_AKA_GIVEN_NAMES = 113;
    public static final int FT_AKA_NAME_SUFFIX = 114;
    public static final int FT_AKA_NAME_PREFIX = 115;
    /**
     * Mailing-address codes 116 to 119 are the base address codes 76 to 79 plus 40, in the same
     * order: street, city, jurisdiction code, postal code.
     */
    public static final int FT_MAILING_ADDRESS_STREET = 116;
    public static final int FT_MAILING_ADDRESS_CITY = 117;
    public static final int FT_MAILING_ADDRESS_JURISDICTION_CODE = 118;
    public static final int FT_MAILING_ADDRESS_POSTAL_CODE = 119;
    public static final int FT_AUDIT_INFORMATION = 120;
    public static final int FT_INVENTORY_NUMBER = 121;
    public static final int FT_RACE_ETHNICITY = 122;
    public static final int FT_JURISDICTION_VEHICLE_CLASS = 123;
    public static final int FT_JURISDICTION_ENDORSEMENT_CODE = 124;
    public static final int FT_JURISDICTION_RESTRICTION_CODE = 125;
    public static final int FT_FAMILY_NAME = 126;
    /**
     * The RUS block is not uniform. FT_GIVEN_NAMES_RUS is 127 and FT_VISA_ID_RUS 128, then
     * FT_FATHERS_NAME 129 has no suffix, then the RUS forms continue from 130 to 133. Code that
     * treats 127 to 133 as "all RUS variants" would wrongly include 129.
     */
    public static final int FT_GIVEN_NAMES_RUS = 127;
    public static final int FT_VISA_ID_RUS = 128;
    public static final int FT_FATHERS_NAME = 129;
    public static final int FT_FATHERS_NAME_RUS = 130;
    public static final int FT_SURNAME_AND_GIVEN_NAMES_RUS = 131;
    public static final int FT_PLACE_OF_BIRTH_RUS = 132;
    public static final int FT_AUTHORITY_RUS = 133;
    /**
     * Numeric forms of issuing state and nationality are 134 and 135. Their text forms are
     * FT_ISSUING_STATE_CODE 1 and FT_NATIONALITY_CODE 26.
     */
    public static final int FT_ISSUING_STATE_CODE_NUMERIC = 134;
    public static final int FT_NATIONALITY_CODE_NUMERIC = 135;
    public static final int FT_ENGINE_POWER = 136;
    public static final int FT_ENGINE_VOLUME = 137;
    public static final int FT_CHASSIS_NUMBER = 138;
    public static final int FT_ENGINE_NUMBER = 139;
    public static final int FT_ENGINE_MODEL = 140;
    public static final int FT_VEHICLE_CATEGORY = 141;
    public static final int FT_IDENTITY_CARD_NUMBER = 142;
    public static final int FT_CONTROL_NO = 143;
    public static final int FT_PARRENTS_GIVEN_NAMES = 144;
    public static final int FT_SECOND_SURNAME = 145;
    public static final int FT_MIDDLE_NAME = 146;
    /**
     * Here the check digit, 148, comes before the checksum, 149, which is the reverse of the 54/55
     * pair. The order of a checksum/check-digit pair differs from block to block, so no rule can
     * pick one from the other's value.
     */
    public static final int FT_REG_CERT_VIN = 147;
    public static final int FT_REG_CERT_VIN_CHECK_DIGIT = 148;
    public static final int FT_REG_CERT_VIN_CHECKSUM = 149;
    public static final int FT_LINE_1_CHECK_DIGIT = 150;
    public static final int FT_LINE_2_CHECK_DIGIT = 151;
    public static final int FT_LINE_3_CHECK_DIGIT = 152;
    public static final int FT_LINE_1_CHECKSUM = 153;
    public static final int FT_LINE_2_CHECKSUM = 154;
    public static final int FT_LINE_3_CHECKSUM = 155;
    /**
     * The registration-number check values put the digit at 156 and the checksum at 157. They
     * belong to FT_REG_CERT_REG_NUMBER 57.
     */
    public static final int FT_REG_CERT_REG_NUMBER_CHECK_DIGIT = 156;
    public static final int FT_REG_CERT_REG_NUMBER_CHECKSUM = 157;
    public static final int FT_REG_CERT_VEHICLE_ITS_CODE = 158;
    public static final int FT_CARD_ACCESS_NUMBER = 159;
    public static final int FT_MARITAL_STATUS = 160;
    public static final int FT_COMPANY_NAME = 161;
    public static final int FT_SPECIAL_NOTES = 162;
    public static final int FT_SURNAME_OF_SPOSE = 163;
    public static final int FT_TRACKING_NUMBER = 164;
    public static final int FT_BOOKLET_NUMBER = 165;
    public static final int FT_CHILDREN = 166;
    public static final int FT_COPY = 167;
    public static final int FT_SERIAL_NUMBER = 168;
    public static final int FT_DOSSIER_NUMBER = 169;
    public static final int FT_AKA_SURNAME_AND_GIVEN_NAMES = 170;
    public static final int FT_TERRITORIAL_VALIDITY = 171;
    /**
     * This is a separate code from FT_MRZ_STRINGS 51 and has its own resource,
     * strMRZStringsWithCorrectCheckSums.
     */
    public static final int FT_MRZ_STRINGS_WITH_CORRECT_CHECK_SUMS = 172;
    /**
     * Licence record codes 173 to 177 cover the CDL restriction code, the under-18 date,
     * record-created date, duplicate date and issue type. Other licence dates live at 23 and 266.
     */
    public static final int FT_DL_CDL_RESTRICTION_CODE = 173;
    public static final int FT_DL_UNDER_18_DATE = 174;
    public static final int FT_DL_RECORD_CREATED = 175;
    public static final int FT_DL_DUPLICATE_DATE = 176;
    public static final int FT_DL_ISS_TYPE = 177;
    public static final int FT_MILITARY_BOOK_NUMBER = 178;
    public static final int FT_DESTINATION = 179;
    public static final int FT_BLOOD_GROUP = 180;
    public static final int FT_SEQUENCE_NUMBER = 181;
    public static final int FT_REG_CERT_BODY_TYPE = 182;
    public static final int FT_REG_CERT_CAR_MARK = 183;
    public static final int FT_TRANSACTION_NUMBER = 184;
    public static final int FT_AGE = 185;
    public static final int FT_FOLIO_NUMBER = 186;
    public static final int FT_VOTER_KEY = 187;
    public static final int FT_ADDRESS_MUNICIPALITY = 188;
    public static final int FT_ADDRESS_LOCATION = 189;
    public static final int FT_SECTION = 190;
    public static final int FT_OCR_NUMBER = 191;
    public static final int FT_FEDERAL_ELECTIONS = 192;
    public static final int FT_REFERENCE_NUMBER = 193;
    /**
     * Optional-data check values put the checksum at 194 and the check digit at 195. The data
     * itself is FT_OPTIONAL_DATA 36.
     */
    public static final int FT_OPTIONAL_DATA_CHECKSUM = 194;
    public static final int FT_OPTIONAL_DATA_CHECK_DIGIT = 195;
    /**
     * The visa number and its check values take 196 to 198 (number, checksum, check digit). They
     * are independent of FT_VISA_ID 29 and its pair 47/87.
     */
    public static final int FT_VISA_NUMBER = 196;
    public static final int FT_VISA_NUMBER_CHECKSUM = 197;
    public static final int FT_VISA_NUMBER_CHECK_DIGIT = 198;
    /**
     * FT_VOTER 199 and FT_VOTER_KEY 187 are distinct codes with distinct labels.
     */
    public static final int FT_VOTER = 199;
    /**
     * This is the last value in the 0-to-200 run. Values 201 to 219 and 222 to 250 are not
     * declared anywhere in the class, so getTranslation returns them as digits; for example, 210
     * comes back as "210". Codes 220, 221 and 251 to 326 are declared further down.
     */
    public static final int FT_PREVIOUS_TYPE = 200;
    /**
     * Declaration jumps from 200 to 327. Codes 327 to 330 describe a certificate's issuer, subject
     * and validity bounds, each with a strDSCertificate label.
     */
    public static final int FT_DS_CERTIFICATE_ISSUER = 327;
    public static final int FT_DS_CERTIFICATE_SUBJECT = 328;
    public static final int FT_DS_CERTIFICATE_VALIDFROM = 329;
    public static final int FT_DS_CERTIFICATE_VALIDTO = 330;
    public static final int FT_VRC_DATAOBJECT_ENTRY = 331;
    public static final int FT_TYPE_APPROVAL_NUMBER = 332;
    public static final int FT_ADMINISTRATIVE_NUMBER = 333;
    public static final int FT_DOCUMENT_DISCRIMINATOR = 334;
    public static final int FT_DATA_DISCRIMINATOR = 335;
    /**
     * After 336 the next declared value is 340. Values 337 to 339 are unassigned and fall to the
     * switch default, so 338 yields "338".
     */
    public static final int FT_ISO_ISSUER_ID_NUMBER = 336;
    public static final int FT_GNIB_NUMBER = 340;
    public static final int FT_DEPT_NUMBER = 341;
    public static final int FT_TELEX_CODE = 342;
    public static final int FT_ALLERGIES = 343;
    public static final int FT_SP_CODE = 344;
    public static final int FT_COURT_CODE = 345;
    public static final int FT_CTY = 346;
    public static final int FT_SPONSOR_SSN = 347;
    public static final int FT_DO_D_NUMBER = 348;
    public static final int FT_MC_NOVICE_DATE = 349;
    public static final int FT_DUF_NUMBER = 350;
    public static final int FT_AGY = 351;
    /**
     * Boarding-pass fields are split into two runs, 352 to 358 and 365 to 374. Airport and airline
     * names sit apart at 455 to 458. None of these runs overlaps another, which every switch case
     * label needs.
     */
    public static final int FT_PNR_CODE = 352;
    public static final int FT_FROM_AIRPORT_CODE = 353;
    public static final int FT_TO_AIRPORT_CODE = 354;
    public static final int FT_FLIGHT_NUMBER = 355;
    public static final int FT_DATE_OF_FLIGHT = 356;
    public static final int FT_SEAT_NUMBER = 357;
    public static final int FT_DATE_OF_ISSUE_BOARDING_PASS = 358;
    public static final int FT_CCW_UNTIL = 359;
    /**
     * The reference number itself is 193, but its checksum is 360 and its check digit 361, far
     * away from it.
     */
    public static final int FT_REFERENCE_NUMBER_CHECKSUM = 360;
    public static final int FT_REFERENCE_NUMBER_CHECK_DIGIT = 361;
    public static final int FT_ROOM_NUMBER = 362;
    public static final int FT_RELIGION = 363;
    public static final int FT_REMAINDER_TERM = 364;
    public static final int FT_ELECTRONIC_TICKET_INDICATOR = 365;
    public static final int FT_COMPARTMENT_CODE = 366;
    public static final int FT_CHECK_IN_SEQUENCE_NUMBER = 367;
    public static final int FT_AIRLINE_DESIGNATOR_OF_BOARDING_PASS_ISSUER = 368;
    public static final int FT_AIRLINE_NUMERIC_CODE = 369;
    public static final int FT_TICKET_NUMBER = 370;
    public static final int FT_FREQUENT_FLYER_AIRLINE_DESIGNATOR = 371;
    public static final int FT_FREQUENT_FLYER_NUMBER = 372;
    public static final int FT_FREE_BAGGAGE_ALLOWANCE = 373;
    /**
     * This is a distinct code with its own label, strPDF417Codec.
     */
    public static final int FT_PDF_417_CODEC = 374;
    /**
     * Identity card number check values are 375 (checksum) and 376 (check digit). The number
     * itself is 142.
     */
    public static final int FT_IDENTITY_CARD_NUMBER_CHECKSUM = 375;
    public static final int FT_IDENTITY_CARD_NUMBER_CHECK_DIGIT = 376;
    public static final int FT_VETERAN = 377;
    /**
     * Licence class codes 378 to 431 form 18 triples in the order FROM, TO, NOTES, in the class
     * order A1, A, B, C1, C, D1, D, BE, C1E, CE, D1E, DE, M, L, T, AM, A2, B1. Class k (counting
     * from 0) starts at 378 + 3k; for example, B is k = 2, giving 384, 385 and 386.
     */
    public static final int FT_DL_CLASS_CODE_A_1_FROM = 378;
    public static final int FT_DL_CLASS_CODE_A_1_TO = 379;
    public static final int FT_DL_CLASS_CODE_A_1_NOTES = 380;
    public static final int FT_DL_CLASS_CODE_A_FROM = 381;
    public static final int FT_DL_CLASS_CODE_A_TO = 382;
    public static final int FT_DL_CLASS_CODE_A_NOTES = 383;
    public static final int FT_DL_CLASS_CODE_B_FROM = 384;
    public static final int FT_DL_CLASS_CODE_B_TO = 385;
    public static final int FT_DL_CLASS_CODE_B_NOTES = 386;
    public static final int FT_DL_CLASS_CODE_C_1_FROM = 387;
    public static final int FT_DL_CLASS_CODE_C_1_TO = 388;
    public static final int FT_DL_CLASS_CODE_C_1_NOTES = 389;
    public static final int FT_DL_CLASS_CODE_C_FROM = 390;
    public static final int FT_DL_CLASS_CODE_C_TO = 391;
    public static final int FT_DL_CLASS_CODE_C_NOTES = 392;
    public static final int FT_DL_CLASS_CODE_D_1_FROM = 393;
    public static final int FT_DL_CLASS_CODE_D_1_TO = 394;
    public static final int FT_DL_CLASS_CODE_D_1_NOTES = 395;
    public static final int FT_DL_CLASS_CODE_D_FROM = 396;
    public static final int FT_DL_CLASS_CODE_D_TO = 397;
    public static final int FT_DL_CLASS_CODE_D_NOTES = 398;
    public static final int FT_DL_CLASS_CODE_BE_FROM = 399;
    public static final int FT_DL_CLASS_CODE_BE_TO = 400;
    public static final int FT_DL_CLASS_CODE_BE_NOTES = 401;
    public static final int FT_DL_CLASS_CODE_C_1_E_FROM = 402;
    public static final int FT_DL_CLASS_CODE_C_1_E_TO = 403;
    public static final int FT_DL_CLASS_CODE_C_1_E_NOTES = 404;
    public static final int FT_DL_CLASS_CODE_CE_FROM = 405;
    public static final int FT_DL_CLASS_CODE_CE_TO = 406;
    public static final int FT_DL_CLASS_CODE_CE_NOTES = 407;
    public static final int FT_DL_CLASS_CODE_D_1_E_FROM = 408;
    public static final int FT_DL_CLASS_CODE_D_1_E_TO = 409;
    public static final int FT_DL_CLASS_CODE_D_1_E_NOTES = 410;
    public static final int FT_DL_CLASS_CODE_DE_FROM = 411;
    public static final int FT_DL_CLASS_CODE_DE_TO = 412;
    public static final int FT_DL_CLASS_CODE_DE_NOTES = 413;
    /**
     * M is the thirteenth class in the triple block (k = 12), so 378 + 36 = 414 is its FROM code,
     * 415 its TO code and 416 its NOTES code.
     */
    public static final int FT_DL_CLASS_CODE_M_FROM = 414;
    public static final int FT_DL_CLASS_CODE_M_TO = 415;
    public static final int FT_DL_CLASS_CODE_M_NOTES = 416;
    public static final int FT_DL_CLASS_CODE_L_FROM = 417;
    public static final int FT_DL_CLASS_CODE_L_TO = 418;
    public static final int FT_DL_CLASS_CODE_L_NOTES = 419;
    public static final int FT_DL_CLASS_CODE_T_FROM = 420;
    public static final int FT_DL_CLASS_CODE_T_TO = 421;
    public static final int FT_DL_CLASS_CODE_T_NOTES = 422;
    /**
     * AM is class k = 15, giving 378 + 45 = 423 for FROM, 424 for TO and 425 for NOTES.
     */
    public static final int FT_DL_CLASS_CODE_AM_FROM = 423;
    public static final int FT_DL_CLASS_CODE_AM_TO = 424;
    public static final int FT_DL_CLASS_CODE_AM_NOTES = 425;
    public static final int FT_DL_CLASS_CODE_A_2_FROM = 426;
    public static final int FT_DL_CLASS_CODE_A_2_TO = 427;
    public static final int FT_DL_CLASS_CODE_A_2_NOTES = 428;
    /**
     * B1 closes the block at 429 to 431. The next code, FT_SURNAME_AT_BIRTH 432, is not a licence
     * field.
     */
    public static final int FT_DL_CLASS_CODE_B_1_FROM = 429;
    public static final int FT_DL_CLASS_CODE_B_1_TO = 430;
    public static final int FT_DL_CLASS_CODE_B_1_NOTES = 431;
    /**
     * Codes from 432 to 464 cover personal, vehicle-technical, travel and licence-related items.
     * They are plain consecutive ints with no internal grouping rule.
     */
    public static final int FT_SURNAME_AT_BIRTH = 432;
    public static final int FT_CIVIL_STATUS = 433;
    public static final int FT_NUMBER_OF_SEATS = 434;
    public static final int FT_NUMBER_OF_STANDING_PLACES = 435;
    public static final int FT_MAX_SPEED = 436;
    public static final int FT_FUEL_TYPE = 437;
    public static final int FT_EC_ENVIRONMENTAL_TYPE = 438;
    public static final int FT_POWER_WEIGHT_RATIO = 439;
    public static final int FT_MAX_MASS_OF_TRAILER_BRAKED = 440;
    public static final int FT_MAX_MASS_OF_TRAILER_UNBRAKED = 441;
    public static final int FT_TRANSMISSION_TYPE = 442;
    public static final int FT_TRAILER_HITCH = 443;
    public static final int FT_ACCOMPANIED_BY = 444;
    public static final int FT_POLICE_DISTRICT = 445;
    public static final int FT_FIRST_ISSUE_DATE = 446;
    public static final int FT_PAYLOAD_CAPACITY = 447;
    /**
     * The constant name is spelled AXELS, while the next constant spells "axle" normally. The
     * label resource strNumberofAxels uses the same spelling, so a search by either word finds
     * only half of them.
     */
    public static final int FT_NUMBER_OF_AXELS = 448;
    public static final int FT_PERMISSIBLE_AXLE_LOAD = 449;
    public static final int FT_PRECINCT = 450;
    public static final int FT_INVITED_BY = 451;
    public static final int FT_PURPOSE_OF_ENTRY = 452;
    public static final int FT_SKIN_COLOR = 453;
    public static final int FT_COMPLEXION = 454;
    public static final int FT_AIRPORT_FROM = 455;
    public static final int FT_AIRPORT_TO = 456;
    public static final int FT_AIRLINE_NAME = 457;
    public static final int FT_AIRLINE_NAME_FREQUENT_FLYER = 458;
    public static final int FT_LICENSE_NUMBER = 459;
    public static final int FT_IN_TANKS = 460;
    public static final int FT_EXEPT_IN_TANKS = 461;
    public static final int FT_FAST_TRACK = 462;
    public static final int FT_OWNER = 463;
    /**
     * Its resource id, strMRZLinesICAORFID, says "Lines" where the constant says "STRINGS". A
     * search of the string resources by constant name will not find it.
     */
    public static final int FT_MRZ_STRINGS_ICAO_RFID = 464;
    public static final int FT_NUMBER_OF_CARD_ISSUANCE = 465;
    /**
     * Card-issuance check values are 466 (checksum) and 467 (check digit). The count itself is
     * 465.
     */
    public static final int FT_NUMBER_OF_CARD_ISSUANCE_CHECKSUM = 466;
    public static final int FT_NUMBER_OF_CARD_ISSUANCE_CHECK_DIGIT = 467;
    public static final int FT_CENTURY_DATE_OF_BIRTH = 468;
    /**
     * Licence class codes 469 to 492 form eight triples in the order FROM, TO, NOTES, for classes
     * A3, C2, B2, D2, B2E, G, J and LC. For example, G uses 484, 485 and 486.
     */
    public static final int FT_DL_CLASSCODE_A3_FROM = 469;
    public static final int FT_DL_CLASSCODE_A3_TO = 470;
    public static final int FT_DL_CLASSCODE_A3_NOTES = 471;
    public static final int FT_DL_CLASSCODE_C2_FROM = 472;
    public static final int FT_DL_CLASSCODE_C2_TO = 473;
    public static final int FT_DL_CLASSCODE_C2_NOTES = 474;
    public static final int FT_DL_CLASSCODE_B2_FROM = 475;
    public static final int FT_DL_CLASSCODE_B2_TO = 476;
    public static final int FT_DL_CLASSCODE_B2_NOTES = 477;
    public static final int FT_DL_CLASSCODE_D2_FROM = 478;
    public static final int FT_DL_CLASSCODE_D2_TO = 479;
    public static final int FT_DL_CLASSCODE_D2_NOTES = 480;
    public static final int FT_DL_CLASSCODE_B2E_FROM = 481;
    public static final int FT_DL_CLASSCODE_B2E_TO = 482;
    public static final int FT_DL_CLASSCODE_B2E_NOTES = 483;
    public static final int FT_DL_CLASSCODE_G_FROM = 484;
    public static final int FT_DL_CLASSCODE_G_TO = 485;
    public static final int FT_DL_CLASSCODE_G_NOTES = 486;
    public static final int FT_DL_CLASSCODE_J_FROM = 487;
    public static final int FT_DL_CLASSCODE_J_TO = 488;
    public static final int FT_DL_CLASSCODE_J_NOTES = 489;
    public static final int FT_DL_CLASSCODE_LC_FROM = 490;
    public static final int FT_DL_CLASSCODE_LC_TO = 491;
    /**
     * This NOTES code keeps the constant name exactly as written. Its case in getTranslation maps
     * it to strDLClassCodeLCNotes, the same naming pattern as its FROM and TO neighbours 490 and
     * 491.
     */
    public static final int FT_DLC_LASSCODE_LC_NOTES = 492;
    /**
     * Bank card number and valid-thru are 493 and 494. FT_CVV is apart from them at 595.
     */
    public static final int FT_BANKCARDNUMBER = 493;
    public static final int FT_BANKCARDVALIDTHRU = 494;
    public static final int FT_TAX_NUMBER = 495;
    public static final int FT_HEALTH_NUMBER = 496;
    public static final int FT_GRANDFATHERNAME = 497;
    public static final int FT_SELECTEE_INDICATOR = 498;
    /**
     * Parent fields run from 499 to 510. The first four are mother surname, mother given name,
     * father surname and father given name. From 503 onward they alternate, odd for mother and
     * even for father; for example, 507 is the mother's place of birth and 508 the father's.
     */
    public static final int FT_MOTHER_SURNAME = 499;
    public static final int FT_MOTHER_GIVENNAME = 500;
    public static final int FT_FATHER_SURNAME = 501;
    public static final int FT_FATHER_GIVENNAME = 502;
    public static final int FT_MOTHER_DATEOFBIRTH = 503;
    public static final int FT_FATHER_DATEOFBIRTH = 504;
    public static final int FT_MOTHER_PERSONALNUMBER = 505;
    public static final int FT_FATHER_PERSONALNUMBER = 506;
    public static final int FT_MOTHER_PLACEOFBIRTH = 507;
    public static final int FT_FATHER_PLACEOFBIRTH = 508;
    public static final int FT_MOTHER_COUNTRYOFBIRTH = 509;
    public static final int FT_FATHER_COUNTRYOFBIRTH = 510;
    public static final int FT_DATE_FIRST_RENEWAL = 511;
    public static final int FT_DATE_SECOND_RENEWAL = 512;
    public static final int FT_PLACE_OF_EXAMINATION = 513;
    public static final int FT_APPLICATION_NUMBER = 514;
    public static final int FT_VOUCHER_NUMBER = 515;
    public static final int FT_AUTHORIZATION_NUMBER = 516;
    public static final int FT_FACULTY = 517;
    public static final int FT_FORM_OF_EDUCATION = 518;
    public static final int FT_DNI_NUMBER = 519;
    public static final int FT_RETIREMENT_NUMBER = 520;
    public static final int FT_PROFESSIONAL_ID_NUMBER = 521;
    public static final int FT_AGE_AT_ISSUE = 522;
    public static final int FT_YEARS_SINCE_ISSUE = 523;
    /**
     * Licence class codes 524 to 583 form 20 triples, but here the order is FROM, NOTES, TO. TO is
     * base + 2, not base + 1 as in the 378 and 469 blocks. For example, class E uses 530 for FROM,
     * 531 for NOTES and 532 for TO.
     */
    public static final int FT_DLCLASSCODE_BTP_FROM = 524;
    public static final int FT_DLCLASSCODE_BTP_NOTES = 525;
    public static final int FT_DLCLASSCODE_BTP_TO = 526;
    public static final int FT_DLCLASSCODE_C3_FROM = 527;
    public static final int FT_DLCLASSCODE_C3_NOTES = 528;
    public static final int FT_DLCLASSCODE_C3_TO = 529;
    public static final int FT_DLCLASSCODE_E_FROM = 530;
    public static final int FT_DLCLASSCODE_E_NOTES = 531;
    public static final int FT_DLCLASSCODE_E_TO = 532;
    public static final int FT_DLCLASSCODE_F_FROM = 533;
    public static final int FT_DLCLASSCODE_F_NOTES = 534;
    public static final int FT_DLCLASSCODE_F_TO = 535;
    public static final int FT_DLCLASSCODE_FA_FROM = 536;
    public static final int FT_DLCLASSCODE_FA_NOTES = 537;
    public static final int FT_DLCLASSCODE_FA_TO = 538;
    public static final int FT_DLCLASSCODE_FA1_FROM = 539;
    public static final int FT_DLCLASSCODE_FA1_NOTES = 540;
    public static final int FT_DLCLASSCODE_FA1_TO = 541;
    public static final int FT_DLCLASSCODE_FB_FROM = 542;
    public static final int FT_DLCLASSCODE_FB_NOTES = 543;
    public static final int FT_DLCLASSCODE_FB_TO = 544;
    public static final int FT_DLCLASSCODE_G1_FROM = 545;
    public static final int FT_DLCLASSCODE_G1_NOTES = 546;
    public static final int FT_DLCLASSCODE_G1_TO = 547;
    public static final int FT_DLCLASSCODE_H_FROM = 548;
    public static final int FT_DLCLASSCODE_H_NOTES = 549;
    public static final int FT_DLCLASSCODE_H_TO = 550;
    public static final int FT_DLCLASSCODE_I_FROM = 551;
    public static final int FT_DLCLASSCODE_I_NOTES = 552;
    public static final int FT_DLCLASSCODE_I_TO = 553;
    public static final int FT_DLCLASSCODE_K_FROM = 554;
    public static final int FT_DLCLASSCODE_K_NOTES = 555;
    public static final int FT_DLCLASSCODE_K_TO = 556;
    public static final int FT_DLCLASSCODE_LK_FROM = 557;
    public static final int FT_DLCLASSCODE_LK_NOTES = 558;
    public static final int FT_DLCLASSCODE_LK_TO = 559;
    public static final int FT_DLCLASSCODE_N_FROM = 560;
    public static final int FT_DLCLASSCODE_N_NOTES = 561;
    public static final int FT_DLCLASSCODE_N_TO = 562;
    public static final int FT_DLCLASSCODE_S_FROM = 563;
    public static final int FT_DLCLASSCODE_S_NOTES = 564;
    public static final int FT_DLCLASSCODE_S_TO = 565;
    public static final int FT_DLCLASSCODE_TB_FROM = 566;
    public static final int FT_DLCLASSCODE_TB_NOTES = 567;
    public static final int FT_DLCLASSCODE_TB_TO = 568;
    public static final int FT_DLCLASSCODE_TM_FROM = 569;
    public static final int FT_DLCLASSCODE_TM_NOTES = 570;
    public static final int FT_DLCLASSCODE_TM_TO = 571;
    public static final int FT_DLCLASSCODE_TR_FROM = 572;
    public static final int FT_DLCLASSCODE_TR_NOTES = 573;
    public static final int FT_DLCLASSCODE_TR_TO = 574;
    public static final int FT_DLCLASSCODE_TV_FROM = 575;
    public static final int FT_DLCLASSCODE_TV_NOTES = 576;
    public static final int FT_DLCLASSCODE_TV_TO = 577;
    public static final int FT_DLCLASSCODE_V_FROM = 578;
    public static final int FT_DLCLASSCODE_V_NOTES = 579;
    /**
     * W closes the FROM, NOTES, TO block at 581 to 583. The next code, FT_URL 584, begins
     * unrelated fields.
     */
    public static final int FT_DLCLASSCODE_V_TO = 580;
    public static final int FT_DLCLASSCODE_W_FROM = 581;
    public static final int FT_DLCLASSCODE_W_NOTES = 582;
    public static final int FT_DLCLASSCODE_W_TO = 583;
    /**
     * Codes 584 to 600 cover firearm, vehicle, marriage, card, insurance and old-document fields.
     * Each has its own case, and their numeric order carries no meaning.
     */
    public static final int FT_URL = 584;
    public static final int FT_CALIBER = 585;
    public static final int FT_MODEL = 586;
    public static final int FT_MAKE = 587;
    public static final int FT_NUMBER_OF_CYLINDERS = 588;
    public static final int FT_SURNAME_OF_HUSBAND_AFTER_REGISTRATION = 589;
    public static final int FT_SURNAME_OF_WIFE_AFTER_REGISTRATION = 590;
    public static final int FT_DATE_OF_BIRTH_OF_WIFE = 591;
    public static final int FT_DATE_OF_BIRTH_OF_HUSBAND = 592;
    public static final int FT_CITIZENSHIP_OF_FIRST_PERSON = 593;
    public static final int FT_CITIZENSHIP_OF_SECOND_PERSON = 594;
    public static final int FT_CVV = 595;
    public static final int FT_DATE_OF_INSURANCE_EXPIRY = 596;
    public static final int FT_MORTGAGE_BY = 597;
    public static final int FT_OLD_DOCUMENT_NUMBER = 598;
    public static final int FT_OLD_DATE_OF_ISSUE = 599;
    public static final int FT_OLD_PLACE_OF_ISSUE = 600;
    /**
     * Licence class codes 601 to 624 return to the FROM, TO, NOTES order for classes LR, MR, HR,
     * HC, MC, RE, R and CA. For example, MC uses 613, 614 and 615.
     */
    public static final int FT_DLCLASSCODE_LR_FROM = 601;
    public static final int FT_DLCLASSCODE_LR_TO = 602;
    public static final int FT_DLCLASSCODE_LR_NOTES = 603;
    public static final int FT_DLCLASSCODE_MR_FROM = 604;
    public static final int FT_DLCLASSCODE_MR_TO = 605;
    public static final int FT_DLCLASSCODE_MR_NOTES = 606;
    public static final int FT_DLCLASSCODE_HR_FROM = 607;
    public static final int FT_DLCLASSCODE_HR_TO = 608;
    public static final int FT_DLCLASSCODE_HR_NOTES = 609;
    public static final int FT_DLCLASSCODE_HC_FROM = 610;
    public static final int FT_DLCLASSCODE_HC_TO = 611;
    public static final int FT_DLCLASSCODE_HC_NOTES = 612;
    public static final int FT_DLCLASSCODE_MC_FROM = 613;
    public static final int FT_DLCLASSCODE_MC_TO = 614;
    public static final int FT_DLCLASSCODE_MC_NOTES = 615;
    public static final int FT_DLCLASSCODE_RE_FROM = 616;
    public static final int FT_DLCLASSCODE_RE_TO = 617;
    public static final int FT_DLCLASSCODE_RE_NOTES = 618;
    public static final int FT_DLCLASSCODE_R_FROM = 619;
    public static final int FT_DLCLASSCODE_R_TO = 620;
    public static final int FT_DLCLASSCODE_R_NOTES = 621;
    public static final int FT_DLCLASSCODE_CA_FROM = 622;
    public static final int FT_DLCLASSCODE_CA_TO = 623;
    public static final int FT_DLCLASSCODE_CA_NOTES = 624;
    /**
     * Citizenship status and military service bounds take 625 to 627, between two runs of licence
     * class triples.
     */
    public static final int FT_CITIZENSHIP_STATUS = 625;
    public static final int FT_MILITARY_SERVICE_FROM = 626;
    public static final int FT_MILITARY_SERVICE_TO = 627;
    /**
     * The last triples, NT, TN and D3, take 628 to 636 in FROM, TO, NOTES order.
     * FT_DLCLASSCODE_D3_NOTES 636 is the highest value in the class, so every code here fits
     * easily in an int.
     */
    public static final int FT_DLCLASSCODE_NT_FROM = 628;
    public static final int FT_DLCLASSCODE_NT_TO = 629;
    public static final int FT_DLCLASSCODE_NT_NOTES = 630;
    public static final int FT_DLCLASSCODE_TN_FROM = 631;
    public static final int FT_DLCLASSCODE_TN_TO = 632;
    public static final int FT_DLCLASSCODE_TN_NOTES = 633;
    public static final int FT_DLCLASSCODE_D3_FROM = 634;
    public static final int FT_DLCLASSCODE_D3_TO = 635;
    public static final int FT_DLCLASSCODE_D3_NOTES = 636;
    /**
     * Declared after 636, yet its value is 251. Declaration order has no effect on values, on the
     * switch or on the annotation list. Codes 251 to 326 fill part of the gap left after
     * FT_PREVIOUS_TYPE 200.
     */
    public static final int FT_STATUS_DATE_OF_EXPIRY = 251;
    public static final int FT_BANKNOTE_NUMBER = 252;
    public static final int FT_CSC_CODE = 253;
    public static final int FT_ARTISTIC_NAME = 254;
    public static final int FT_ACADEMIC_TITLE = 255;
    /**
     * Its label resource is spelled strAdressCountry, and FT_ADDRESS_ZIPCODE uses
     * strAdressZipcode. These ids must be used as spelled, or the code will not compile.
     */
    public static final int FT_ADDRESS_COUNTRY = 256;
    public static final int FT_ADDRESS_ZIPCODE = 257;
    /**
     * Codes 258 to 264 map to resources that start with a lowercase e after str, for example
     * streIDResidencePermit1.
     */
    public static final int FT_E_ID_RESIDENCE_PERMIT_1 = 258;
    public static final int FT_E_ID_RESIDENCE_PERMIT_2 = 259;
    public static final int FT_E_ID_PLACE_OF_BIRTH_STREET = 260;
    public static final int FT_E_ID_PLACE_OF_BIRTH_CITY = 261;
    public static final int FT_E_ID_PLACE_OF_BIRTH_STATE = 262;
    public static final int FT_E_ID_PLACE_OF_BIRTH_COUNTRY = 263;
    public static final int FT_E_ID_PLACE_OF_BIRTH_ZIPCODE = 264;
    /**
     * The commercial class code 265 is unrelated to FT_DL_CLASS 20. It is also apart from
     * FT_DL_CDL_RESTRICTION_CODE 173.
     */
    public static final int FT_CDL_CLASS = 265;
    public static final int FT_DL_UNDER_19_DATE = 266;
    /**
     * This maps to strWeightPound, in the singular, while FT_WEIGHT 14 maps to strWeight.
     */
    public static final int FT_WEIGHT_POUNDS = 267;
    public static final int FT_LIMITED_DURATION_DOCUMENT_INDICATOR = 268;
    public static final int FT_ENDORSEMENT_EXPIRATION_DATE = 269;
    public static final int FT_REVISION_DATE = 270;
    public static final int FT_COMPLIANCE_TYPE = 271;
    public static final int FT_FAMILY_NAME_TRUNCATION = 272;
    public static final int FT_FIRST_NAME_TRUNCATION = 273;
    public static final int FT_MIDDLE_NAME_TRUNCATION = 274;
    public static final int FT_EXAM_DATE = 275;
    public static final int FT_ORGANIZATION = 276;
    public static final int FT_DEPARTMENT = 277;
    public static final int FT_PAY_GRADE = 278;
    public static final int FT_RANK = 279;
    public static final int FT_BENEFITS_NUMBER = 280;
    public static final int FT_SPONSOR_SERVICE = 281;
    public static final int FT_SPONSOR_STATUS = 282;
    public static final int FT_SPONSOR = 283;
    public static final int FT_RELATIONSHIP = 284;
    public static final int FT_USCIS = 285;
    public static final int FT_CATEGORY = 286;
    public static final int FT_CONDITIONS = 287;
    public static final int FT_IDENTIFIER = 288;
    public static final int FT_CONFIGURATION = 289;
    public static final int FT_DISCRETIONARY_DATA = 290;
    public static final int FT_LINE_1_OPTIONAL_DATA = 291;
    public static final int FT_LINE_2_OPTIONAL_DATA = 292;
    public static final int FT_LINE_3_OPTIONAL_DATA = 293;
    public static final int FT_EQV_CODE = 294;
    public static final int FT_ALT_CODE = 295;
    public static final int FT_BINARY_CODE = 296;
    public static final int FT_PSEUDO_CODE = 297;
    public static final int FT_FEE = 298;
    public static final int FT_STAMP_NUMBER = 299;
    /**
     * Codes 300 to 310 cover the SBH options, creation date, validity period, header version and
     * biometric type and format fields. They are consecutive, and each has its own label.
     */
    public static final int FT_SBH_SECURITYOPTIONS = 300;
    public static final int FT_SBH_INTEGRITYOPTIONS = 301;
    public static final int FT_DATE_OF_CREATION = 302;
    public static final int FT_VALIDITY_PERIOD = 303;
    public static final int FT_PATRON_HEADER_VERSION = 304;
    public static final int FT_BDB_TYPE = 305;
    public static final int FT_BIOMETRIC_TYPE = 306;
    public static final int FT_BIOMETRIC_SUBTYPE = 307;
    public static final int FT_BIOMETRIC_PRODUCTID = 308;
    public static final int FT_BIOMETRIC_FORMAT_OWNER = 309;
    public static final int FT_BIOMETRIC_FORMAT_TYPE = 310;
    public static final int FT_PHONE = 311;
    public static final int FT_PROFESSION = 312;
    public static final int FT_TITLE = 313;
    public static final int FT_PERSONAL_SUMMARY = 314;
    public static final int FT_OTHER_VALID_ID = 315;
    public static final int FT_CUSTODY_INFO = 316;
    public static final int FT_OTHER_NAME = 317;
    public static final int FT_OBSERVATIONS = 318;
    public static final int FT_TAX = 319;
    public static final int FT_DATE_OF_PERSONALIZATION = 320;
    public static final int FT_PERSONALIZATION_SN = 321;
    public static final int FT_OTHERPERSON_NAME = 322;
    /**
     * The extra space before the equals sign has no effect; the value is 323.
     */
    public static final int FT_PERSONTONOTIFY_DATE_OF_RECORD  = 323;
    public static final int FT_PERSONTONOTIFY_NAME = 324;
    public static final int FT_PERSONTONOTIFY_PHONE = 325;
    public static final int FT_PERSONTONOTIFY_ADDRESS = 326;
    /**
     * Codes 221 and 220 are declared last, in falling order, inside the 201 to 250 range where
     * every other value is unassigned.
     */
    public static final int FT_CURRENT_DATE = 221;
    public static final int FT_FIELD_FROM_MRZ = 220;


    /**
     * Returns a label for a field code. It resolves the code to a string resource id through one
     * case per named constant and reads that resource from the given context, so the text follows
     * the context's current locale. With a null context it returns "" before any lookup. With a
     * code that has no case it returns the code's digits, so the result is never null. For
     * example, 8 gives the strSurname text, 636 gives the strDLClassCodeD3Notes text, and 210
     * gives "210".
     */
    public static String getTranslation(Context context, @VisualFieldTypes int value) {
        // Guards the getResources call below, which would throw on null. The empty result is the
        // only outcome that does not depend on the value.
        if (context == null)
            return "";

        // Fetched once before the switch. Each case then calls getString on this object, which
        // looks the id up in the configuration the context carries.
        Resources resources = context.getResources();
        // Every case label is a compile-time constant from this class, and Java rejects duplicate
        // labels. A new constant must get a value that no other constant used here already has, or
        // the class will not compile. Each case returns straight away, so there is no
        // fall-through, and case order has no effect on which branch runs.
        switch (value) {
            // Listed first although its value is 255. Cases are matched by value, not position, so
            // this order is only how the source is laid out.
            case FT_ACADEMIC_TITLE: return resources.getString(R.string.strAcademicTitle);
            case FT_AUTHORITY: return resources.getString(R.string.strAuthority);
            case FT_SURNAME_AND_GIVEN_NAMES: return resources.getString(R.string.strSurnameAndGivenNames);
            case FT_NATIONALITY_CODE: return resources.getString(R.string.strNationalityCode);
            case FT_PASSPORT_NUMBER: return resources.getString(R.string.strPassportNumber);
            case FT_INVITATION_NUMBER: return resources.getString(R.string.strInvitationNumber);
            case FT_VISA_ID: return resources.getString(R.string.strVisaID);
            case FT_VISA_CLASS: return resources.getString(R.string.strVisaClass);
            case FT_VISA_SUB_CLASS: return resources.getString(R.string.strVisaSubClass);
            case FT_MRZ_STRING_1: return resources.getString(R.string.strMRZString1);
            case FT_MRZ_STRING_2: return resources.getString(R.string.strMRZString2);
            case FT_MRZ_STRING_3: return resources.getString(R.string.strMRZString3);
            case FT_MRZ_TYPE: return resources.getString(R.string.strMRZType);
            case FT_OPTIONAL_DATA: return resources.getString(R.string.strOptionalData);
            // Code 0 resolves here, so getTranslation(context, 0) returns the strDocumentClassCode
            // text, not "0".
            case FT_DOCUMENT_CLASS_CODE: return resources.getString(R.string.strDocumentClassCode);
            case FT_ISSUING_STATE_CODE: return resources.getString(R.string.strIssuingStateCode);
            case FT_DOCUMENT_NUMBER: return resources.getString(R.string.strDocumentNumber);
            case FT_DATE_OF_EXPIRY: return resources.getString(R.string.strDateofExpiry);
            case FT_DATE_OF_ISSUE: return resources.getString(R.string.strDateofIssue);
            case FT_DATE_OF_BIRTH: return resources.getString(R.string.strDateofBirth);
            case FT_PLACE_OF_BIRTH: return resources.getString(R.string.strPlaceofBirth);
            case FT_PERSONAL_NUMBER: return resources.getString(R.string.strPersonalNumber);
            // Worked case: getTranslation(context, 8) reaches this case and returns the strSurname
            // text for the context's locale. FT_FAMILY_NAME 126 takes a different case and a
            // different resource.
            case FT_SURNAME: return resources.getString(R.string.strSurname);
            case FT_GIVEN_NAMES: return resources.getString(R.string.strGivenNames);
            case FT_MOTHERS_NAME: return resources.getString(R.string.strMothersName);
            case FT_NATIONALITY: return resources.getString(R.string.strNationality);
            case FT_SEX: return resources.getString(R.string.strSex);
            case FT_HEIGHT: return resources.getString(R.string.strHeight);
            case FT_WEIGHT: return resources.getString(R.string.strWeight);
            case FT_EYES_COLOR: return resources.getString(R.string.strEyesColor);
            case FT_HAIR_COLOR: return resources.getString(R.string.strHairColor);
            case FT_ADDRESS: return resources.getString(R.string.strAddress);
            case FT_DONOR: return resources.getString(R.string.strDonor);
            case FT_SOCIAL_SECURITY_NUMBER: return resources.getString(R.string.strSocialSecurityNumber);
            case FT_DL_CLASS: return resources.getString(R.string.strDLClass);
            case FT_DL_ENDORSED: return resources.getString(R.string.strDLEndorsed);
            case FT_DL_RESTRICTION_CODE: return resources.getString(R.string.strDLRestrictionCode);
            case FT_DL_UNDER_21_DATE: return resources.getString(R.string.strDLUnder21Date);
            case FT_MRZ_STRINGS: return resources.getString(R.string.strMRZStrings);
            case FT_DOCUMENT_CLASS_NAME: return resources.getString(R.string.strDocumentClassName);
            case FT_ISSUING_STATE_NAME: return resources.getString(R.string.strIssuingStateName);
            case FT_PLACE_OF_ISSUE: return resources.getString(R.string.strPlaceOfIssue);
            case FT_OTHER: return resources.getString(R.string.strOther);
            // The checksum cases here cover 40 to 49 and 54. Each resource id ends in Checksum,
            // while the matching check-digit cases further down use ids ending in CheckDigit.
            case FT_SURNAME_AND_GIVEN_NAMES_CHECKSUM: return resources.getString(R.string.strSurnameAndGivenNamesChecksum);
            case FT_VISA_VALID_UNTIL_CHECKSUM: return resources.getString(R.string.strVisaValidUntilChecksum);
            case FT_DOCUMENT_NUMBER_CHECKSUM: return resources.getString(R.string.strDocumentNumberChecksum);
            case FT_DATE_OF_ISSUE_CHECKSUM: return resources.getString(R.string.strDateofIssueChecksum);
            case FT_DATE_OF_BIRTH_CHECKSUM: return resources.getString(R.string.strDateofBirthChecksum);
            case FT_DATE_OF_EXPIRY_CHECKSUM: return resources.getString(R.string.strDateofExpiryChecksum);
            case FT_PERSONAL_NUMBER_CHECKSUM: return resources.getString(R.string.strPersonalNumberChecksum);
            case FT_FINAL_CHECKSUM: return resources.getString(R.string.strFinalChecksum);
            case FT_PASSPORT_NUMBER_CHECKSUM: return resources.getString(R.string.strPassportNumberChecksum);
            case FT_INVITATION_NUMBER_CHECKSUM: return resources.getString(R.string.strInvitationNumberChecksum);
            case FT_VISA_ID_CHECKSUM: return resources.getString(R.string.strVisaIDChecksum);
            // Codes 52 and 53 return strNameSuffix and strNamePrefix. Their AKA forms, 114 and
            // 115, return strAKANameSuffix and strAKANamePrefix.
            case FT_NAME_SUFFIX: return resources.getString(R.string.strNameSuffix);
            case FT_NAME_PREFIX: return resources.getString(R.string.strNamePrefix);
            case FT_DATE_OF_ISSUE_CHECK_DIGIT: return resources.getString(R.string.strDateofIssueCheckDigit);
            case FT_DOCUMENT_SERIES: return resources.getString(R.string.strDocumentSeries);
            case FT_REG_CERT_REG_NUMBER: return resources.getString(R.string.strRegCertRegNumber);
            case FT_REG_CERT_CAR_MODEL: return resources.getString(R.string.strRegCertCarModel);
            case FT_REG_CERT_CAR_COLOR: return resources.getString(R.string.strRegCertCarColor);
            case FT_REG_CERT_BODY_NUMBER: return resources.getString(R.string.strRegCertBodyNumber);
            case FT_REG_CERT_CAR_TYPE: return resources.getString(R.string.strRegCertCarType);
            case FT_REG_CERT_MAX_WEIGHT: return resources.getString(R.string.strRegCertMaxWeight);
            case FT_REG_CERT_WEIGHT: return resources.getString(R.string.strRegCertWeight);
            case FT_ADDRESS_AREA: return resources.getString(R.string.strAddressArea);
            case FT_ADDRESS_STATE: return resources.getString(R.string.strAddressState);
            case FT_ADDRESS_BUILDING: return resources.getString(R.string.strAddressBuilding);
            case FT_ADDRESS_HOUSE: return resources.getString(R.string.strAddressHouse);
            case FT_ADDRESS_FLAT: return resources.getString(R.string.strAddressFlat);
            case FT_PLACE_OF_REGISTRATION: return resources.getString(R.string.strPlaceofRegistration);
            case FT_DATE_OF_REGISTRATION: return resources.getString(R.string.strDateofRegistration);
            case FT_RESIDENT_FROM: return resources.getString(R.string.strResidentFrom);
            case FT_RESIDENT_UNTIL: return resources.getString(R.string.strResidentUntil);
            case FT_AUTHORITY_CODE: return resources.getString(R.string.strAuthorityCode);
            case FT_PLACE_OF_BIRTH_AREA: return resources.getString(R.string.strPlaceofBirthArea);
            case FT_PLACE_OF_BIRTH_STATE_CODE: return resources.getString(R.string.strPlaceOfBirthStateCode);
            case FT_ADDRESS_STREET: return resources.getString(R.string.strAddressStreet);
            case FT_ADDRESS_CITY: return resources.getString(R.string.strAddressCity);
            case FT_ADDRESS_JURISDICTION_CODE: return resources.getString(R.string.strAddressJurisdictionCode);
            case FT_ADDRESS_POSTAL_CODE: return resources.getString(R.string.strAddressPostalCode);
            // The check-digit cases run from 80 to 89 in the same order as the checksum cases
            // above.
            case FT_DOCUMENT_NUMBER_CHECK_DIGIT: return resources.getString(R.string.strDocumentNumberCheckDigit);
            case FT_DATE_OF_BIRTH_CHECK_DIGIT: return resources.getString(R.string.strDateofBirthCheckDigit);
            case FT_DATE_OF_EXPIRY_CHECK_DIGIT: return resources.getString(R.string.strDateofExpiryCheckDigit);
            case FT_PERSONAL_NUMBER_CHECK_DIGIT: return resources.getString(R.string.strPersonalNumberCheckDigit);
            case FT_FINAL_CHECK_DIGIT: return resources.getString(R.string.strFinalCheckDigit);
            case FT_PASSPORT_NUMBER_CHECK_DIGIT: return resources.getString(R.string.strPassportNumberCheckDigit);
            case FT_INVITATION_NUMBER_CHECK_DIGIT: return resources.getString(R.string.strInvitationNumberCheckDigit);
            case FT_VISA_ID_CHECK_DIGIT: return resources.getString(R.string.strVisaIDCheckDigit);
            case FT_SURNAME_AND_GIVEN_NAMES_CHECK_DIGIT: return resources.getString(R.string.strSurnameAndGivenNamesCheckDigit);
            case FT_VISA_VALID_UNTIL_CHECK_DIGIT: return resources.getString(R.string.strVisaValidUntilCheckDigit);
            case FT_PERMIT_DL_CLASS: return resources.getString(R.string.strPermitDLClass);
            case FT_PERMIT_DATE_OF_EXPIRY: return resources.getString(R.string.strPermitDateofExpiry);
            case FT_PERMIT_IDENTIFIER: return resources.getString(R.string.strPermitIdentifier);
            case FT_PERMIT_DATE_OF_ISSUE: return resources.getString(R.string.strPermitDateofIssue);
            case FT_PERMIT_RESTRICTION_CODE: return resources.getString(R.string.strPermitRestrictionCode);
            case FT_PERMIT_ENDORSED: return resources.getString(R.string.strPermitEndorsed);
            case FT_ISSUE_TIMESTAMP: return resources.getString(R.string.strIssueTimestamp);
            case FT_NUMBER_OF_DUPLICATES: return resources.getString(R.string.strNumberofDuplicates);
            case FT_MEDICAL_INDICATOR_CODES: return resources.getString(R.string.strMedicalIndicatorCodes);
            case FT_NON_RESIDENT_INDICATOR: return resources.getString(R.string.strNonResidentIndicator);
            case FT_VISA_TYPE: return resources.getString(R.string.strVisaType);
            case FT_VISA_VALID_FROM: return resources.getString(R.string.strVisaValidFrom);
            case FT_VISA_VALID_UNTIL: return resources.getString(R.string.strVisaValidUntil);
            case FT_DURATION_OF_STAY: return resources.getString(R.string.strDurationofStay);
            case FT_NUMBER_OF_ENTRIES: return resources.getString(R.string.strNumberofEntries);
            case FT_DAY: return resources.getString(R.string.strDay);
            case FT_MONTH: return resources.getString(R.string.strMonth);
            case FT_YEAR: return resources.getString(R.string.strYear);
            case FT_UNIQUE_CUSTOMER_IDENTIFIER: return resources.getString(R.string.strUniqueCustomerIdentifier);
            case FT_COMMERCIAL_VEHICLE_CODES: return resources.getString(R.string.strCommercialVehicleCodes);
            // AKA cases 110 to 115 each use a resource id that starts with strAKA, kept apart from
            // the base field labels.
            case FT_AKA_DATE_OF_BIRTH: return resources.getString(R.string.strAKADateofBirth);
            case FT_AKA_SOCIAL_SECURITY_NUMBER: return resources.getString(R.string.strAKASocialSecurityNumber);
            case FT_AKA_SURNAME: return resources.getString(R.string.strAKASurname);
            case FT_AKA_GIVEN_NAMES: return resources.getString(R.string.strAKAGivenNames);
            case FT_AKA_NAME_SUFFIX: return resources.getString(R.string.strAKANameSuffix);
            case FT_AKA_NAME_PREFIX: return resources.getString(R.string.strAKANamePrefix);
            case FT_MAILING_ADDRESS_STREET: return resources.getString(R.string.strMailingAddressStreet);
            case FT_MAILING_ADDRESS_CITY: return resources.getString(R.string.strMailingAddressCity);
            case FT_MAILING_ADDRESS_JURISDICTION_CODE: return resources.getString(R.string.strMailingAddressJurisdictionCode);
            case FT_MAILING_ADDRESS_POSTAL_CODE: return resources.getString(R.string.strMailingAddressPostalCode);
            case FT_AUDIT_INFORMATION: return resources.getString(R.string.strAuditInformation);
            case FT_INVENTORY_NUMBER: return resources.getString(R.string.strInventoryNumber);
            case FT_RACE_ETHNICITY: return resources.getString(R.string.strRaceEthnicity);
            case FT_JURISDICTION_VEHICLE_CLASS: return resources.getString(R.string.strJurisdictionVehicleClass);
            case FT_JURISDICTION_ENDORSEMENT_CODE: return resources.getString(R.string.strJurisdictionEndorsementCode);
            case FT_JURISDICTION_RESTRICTION_CODE: return resources.getString(R.string.strJurisdictionRestrictionCode);
            case FT_FAMILY_NAME: return resources.getString(R.string.strFamilyName);
            // The RUS cases use resource ids ending in RUS. FT_FATHERS_NAME 129 sits among them
            // but maps to the plain strFathersName.
            case FT_GIVEN_NAMES_RUS: return resources.getString(R.string.strGivenNamesRUS);
            case FT_VISA_ID_RUS: return resources.getString(R.string.strVisaIDRUS);
            case FT_FATHERS_NAME: return resources.getString(R.string.strFathersName);
            case FT_FATHERS_NAME_RUS: return resources.getString(R.string.strFathersNameRUS);
            case FT_SURNAME_AND_GIVEN_NAMES_RUS: return resources.getString(R.string.strSurnameAndGivenNamesRUS);
            case FT_PLACE_OF_BIRTH_RUS: return resources.getString(R.string.strPlaceOfBirthRUS);
            case FT_AUTHORITY_RUS: return resources.getString(R.string.strAuthorityRUS);
            case FT_ISSUING_STATE_CODE_NUMERIC: return resources.getString(R.string.strIssuingStateCodeNumeric);
            case FT_NATIONALITY_CODE_NUMERIC: return resources.getString(R.string.strNationalityCodeNumeric);
            case FT_ENGINE_POWER: return resources.getString(R.string.strEnginePower);
            case FT_ENGINE_VOLUME: return resources.getString(R.string.strEngineVolume);
            case FT_CHASSIS_NUMBER: return resources.getString(R.string.strChassisNumber);
            case FT_ENGINE_NUMBER: return resources.getString(R.string.strEngineNumber);
            case FT_ENGINE_MODEL: return resources.getString(R.string.strEngineModel);
            case FT_VEHICLE_CATEGORY: return resources.getString(R.string.strVehicleCategory);
            case FT_IDENTITY_CARD_NUMBER: return resources.getString(R.string.strIdentityCardNumber);
            case FT_CONTROL_NO: return resources.getString(R.string.strControlNo);
            case FT_PARRENTS_GIVEN_NAMES: return resources.getString(R.string.strParrentsGivenNames);
            case FT_SECOND_SURNAME: return resources.getString(R.string.strSecondSurname);
            case FT_MIDDLE_NAME: return resources.getString(R.string.strMiddleName);
            case FT_REG_CERT_VIN: return resources.getString(R.string.strRegCertVIN);
            case FT_REG_CERT_VIN_CHECK_DIGIT: return resources.getString(R.string.strRegCertVINCheckDigit);
            case FT_REG_CERT_VIN_CHECKSUM: return resources.getString(R.string.strRegCertVINChecksum);
            case FT_LINE_1_CHECK_DIGIT: return resources.getString(R.string.strLine1CheckDigit);
            case FT_LINE_2_CHECK_DIGIT: return resources.getString(R.string.strLine2CheckDigit);
            case FT_LINE_3_CHECK_DIGIT: return resources.getString(R.string.strLine3CheckDigit);
            case FT_LINE_1_CHECKSUM: return resources.getString(R.string.strLine1Checksum);
            case FT_LINE_2_CHECKSUM: return resources.getString(R.string.strLine2Checksum);
            case FT_LINE_3_CHECKSUM: return resources.getString(R.string.strLine3Checksum);
            case FT_REG_CERT_REG_NUMBER_CHECK_DIGIT: return resources.getString(R.string.strRegCertRegNumberCheckDigit);
            case FT_REG_CERT_REG_NUMBER_CHECKSUM: return resources.getString(R.string.strRegCertRegNumberChecksum);
            case FT_REG_CERT_VEHICLE_ITS_CODE: return resources.getString(R.string.strRegCertVehicleITSCode);
            case FT_CARD_ACCESS_NUMBER: return resources.getString(R.string.strCardAccessNumber);
            case FT_MARITAL_STATUS: return resources.getString(R.string.strMaritalStatus);
            case FT_COMPANY_NAME: return resources.getString(R.string.strCompanyName);
            case FT_SPECIAL_NOTES: return resources.getString(R.string.strSpecialNotes);
            case FT_SURNAME_OF_SPOSE: return resources.getString(R.string.strSurnameofSpose);
            case FT_TRACKING_NUMBER: return resources.getString(R.string.strTrackingNumber);
            case FT_BOOKLET_NUMBER: return resources.getString(R.string.strBookletNumber);
            case FT_CHILDREN: return resources.getString(R.string.strChildren);
            case FT_COPY: return resources.getString(R.string.strCopy);
            case FT_SERIAL_NUMBER: return resources.getString(R.string.strSerialNumber);
            case FT_DOSSIER_NUMBER: return resources.getString(R.string.strDossierNumber);
            case FT_AKA_SURNAME_AND_GIVEN_NAMES: return resources.getString(R.string.strAKASurnameAndGivenNames);
            case FT_TERRITORIAL_VALIDITY: return resources.getString(R.string.strTerritorialValidity);
            case FT_MRZ_STRINGS_WITH_CORRECT_CHECK_SUMS: return resources.getString(R.string.strMRZStringsWithCorrectCheckSums);
            case FT_DL_CDL_RESTRICTION_CODE: return resources.getString(R.string.strDLCDLRestrictionCode);
            case FT_DL_UNDER_18_DATE: return resources.getString(R.string.strDLUnder18Date);
            case FT_DL_RECORD_CREATED: return resources.getString(R.string.strDLRecordCreated);
            case FT_DL_DUPLICATE_DATE: return resources.getString(R.string.strDLDuplicateDate);
            case FT_DL_ISS_TYPE: return resources.getString(R.string.strDLIssType);
            case FT_MILITARY_BOOK_NUMBER: return resources.getString(R.string.strMilitaryBookNumber);
            case FT_DESTINATION: return resources.getString(R.string.strDestination);
            case FT_BLOOD_GROUP: return resources.getString(R.string.strBloodGroup);
            case FT_SEQUENCE_NUMBER: return resources.getString(R.string.strSequenceNumber);
            case FT_REG_CERT_BODY_TYPE: return resources.getString(R.string.strRegCertBodyType);
            case FT_REG_CERT_CAR_MARK: return resources.getString(R.string.strRegCertCarMark);
            case FT_TRANSACTION_NUMBER: return resources.getString(R.string.strTransactionNumber);
            case FT_AGE: return resources.getString(R.string.strAge);
            case FT_FOLIO_NUMBER: return resources.getString(R.string.strFolioNumber);
            case FT_VOTER_KEY: return resources.getString(R.string.strVoterKey);
            case FT_ADDRESS_MUNICIPALITY: return resources.getString(R.string.strAddressMunicipality);
            case FT_ADDRESS_LOCATION: return resources.getString(R.string.strAddressLocation);
            case FT_SECTION: return resources.getString(R.string.strSection);
            case FT_OCR_NUMBER: return resources.getString(R.string.strOCRNumber);
            case FT_FEDERAL_ELECTIONS: return resources.getString(R.string.strFederalElections);
            case FT_REFERENCE_NUMBER: return resources.getString(R.string.strReferenceNumber);
            case FT_OPTIONAL_DATA_CHECKSUM: return resources.getString(R.string.strOptionalDataChecksum);
            case FT_OPTIONAL_DATA_CHECK_DIGIT: return resources.getString(R.string.strOptionalDataCheckDigit);
            case FT_VISA_NUMBER: return resources.getString(R.string.strVisaNumber);
            case FT_VISA_NUMBER_CHECKSUM: return resources.getString(R.string.strVisaNumberChecksum);
            case FT_VISA_NUMBER_CHECK_DIGIT: return resources.getString(R.string.strVisaNumberCheckDigit);
            case FT_VOTER: return resources.getString(R.string.strVoter);
            case FT_PREVIOUS_TYPE: return resources.getString(R.string.strPreviousType);
            // Codes 221 and 220 are the only declared values between 201 and 250. Both resolve
            // here; their neighbours, such as 222, fall to the default.
            case FT_CURRENT_DATE: return resources.getString(R.string.strCurrentDate);
            case FT_FIELD_FROM_MRZ: return resources.getString(R.string.strFieldFromMRZ);
            case FT_CSC_CODE: return resources.getString(R.string.strCSCCode);
            case FT_ARTISTIC_NAME: return resources.getString(R.string.strArtisticName);
            // The resource ids for 256 and 257 are spelled Adress. Renaming them in the string
            // resources means editing these two lines too, since R ids are generated from the
            // resource names.
            case FT_ADDRESS_COUNTRY: return resources.getString(R.string.strAdressCountry);
            case FT_ADDRESS_ZIPCODE: return resources.getString(R.string.strAdressZipcode);
            case FT_E_ID_RESIDENCE_PERMIT_1: return resources.getString(R.string.streIDResidencePermit1);
            case FT_E_ID_RESIDENCE_PERMIT_2: return resources.getString(R.string.streIDResidencePermit2);
            case FT_E_ID_PLACE_OF_BIRTH_STREET: return resources.getString(R.string.streIDPlaceOfBirthStreet);
            case FT_E_ID_PLACE_OF_BIRTH_CITY: return resources.getString(R.string.streIDPlaceOfBirthCity);
            case FT_E_ID_PLACE_OF_BIRTH_STATE: return resources.getString(R.string.streIDPlaceOfBirthState);
            case FT_E_ID_PLACE_OF_BIRTH_COUNTRY: return resources.getString(R.string.streIDPlaceOfBirthCountry);
            case FT_E_ID_PLACE_OF_BIRTH_ZIPCODE: return resources.getString(R.string.streIDPlaceOfBirthZipcode);
            case FT_BANKNOTE_NUMBER: return resources.getString(R.string.strBanknoteNumber);
            case FT_STATUS_DATE_OF_EXPIRY: return resources.getString(R.string.strStatusDateofExpiry);
            case FT_CDL_CLASS: return resources.getString(R.string.strCDLClass);
            case FT_DL_UNDER_19_DATE: return resources.getString(R.string.strDLUnder19Date);
            // The resource for pounds is strWeightPound, in the singular, which is easy to miss
            // when searching by the constant name.
            case FT_WEIGHT_POUNDS: return resources.getString(R.string.strWeightPound);
            case FT_LIMITED_DURATION_DOCUMENT_INDICATOR: return resources.getString(R.string.strLimitedDurationDocumentIndicator);
            case FT_ENDORSEMENT_EXPIRATION_DATE: return resources.getString(R.string.strEndorsementExpirationDate);
            case FT_REVISION_DATE: return resources.getString(R.string.strRevisionDate);
            case FT_COMPLIANCE_TYPE: return resources.getString(R.string.strComplianceType);
            case FT_FAMILY_NAME_TRUNCATION: return resources.getString(R.string.strFamilyNameTruncation);
            case FT_FIRST_NAME_TRUNCATION: return resources.getString(R.string.strFirstNameTruncation);
            case FT_MIDDLE_NAME_TRUNCATION: return resources.getString(R.string.strMiddleNameTruncation);
            case FT_EXAM_DATE: return resources.getString(R.string.strExamDate);
            case FT_ORGANIZATION: return resources.getString(R.string.strOrganization);
            case FT_DEPARTMENT: return resources.getString(R.string.strDepartment);
            case FT_PAY_GRADE: return resources.getString(R.string.strPayGrade);
            case FT_RANK: return resources.getString(R.string.strRank);
            case FT_BENEFITS_NUMBER: return resources.getString(R.string.strBenefitsNumber);
            case FT_SPONSOR_SERVICE: return resources.getString(R.string.strSponsorService);
            case FT_SPONSOR_STATUS: return resources.getString(R.string.strSponsorStatus);
            case FT_SPONSOR: return resources.getString(R.string.strSponsor);
            case FT_RELATIONSHIP: return resources.getString(R.string.strRelationship);
            case FT_USCIS: return resources.getString(R.string.strUSCIS);
            case FT_CATEGORY: return resources.getString(R.string.strCategory);
            case FT_CONDITIONS: return resources.getString(R.string.strConditions);
            case FT_IDENTIFIER: return resources.getString(R.string.strIdentifier);
            case FT_CONFIGURATION: return resources.getString(R.string.strConfiguration);
            case FT_DISCRETIONARY_DATA: return resources.getString(R.string.strDiscretionaryData);
            case FT_LINE_1_OPTIONAL_DATA: return resources.getString(R.string.strLine1OptionalData);
            case FT_LINE_2_OPTIONAL_DATA: return resources.getString(R.string.strLine2OptionalData);
            case FT_LINE_3_OPTIONAL_DATA: return resources.getString(R.string.strLine3OptionalData);
            case FT_EQV_CODE: return resources.getString(R.string.strEQVCode);
            case FT_ALT_CODE: return resources.getString(R.string.strALTCode);
            case FT_BINARY_CODE: return resources.getString(R.string.strBinaryCode);
            case FT_PSEUDO_CODE: return resources.getString(R.string.strPseudoCode);
            case FT_FEE: return resources.getString(R.string.strFee);
            case FT_STAMP_NUMBER: return resources.getString(R.string.strStampNumber);
            case FT_SBH_SECURITYOPTIONS: return resources.getString(R.string.strSBHSecurityOptions);
            case FT_SBH_INTEGRITYOPTIONS: return resources.getString(R.string.strSBHIntegrityOptions);
            case FT_DATE_OF_CREATION: return resources.getString(R.string.strDateofCreation);
            case FT_VALIDITY_PERIOD: return resources.getString(R.string.strValidityPeriod);
            case FT_PATRON_HEADER_VERSION: return resources.getString(R.string.strPatronHeaderVersion);
            case FT_BDB_TYPE: return resources.getString(R.string.strBDBType);
            case FT_BIOMETRIC_TYPE: return resources.getString(R.string.strBiometricType);
            case FT_BIOMETRIC_SUBTYPE: return resources.getString(R.string.strBiometricSubtype);
            case FT_BIOMETRIC_PRODUCTID: return resources.getString(R.string.strBiometricProductID);
            case FT_BIOMETRIC_FORMAT_OWNER: return resources.getString(R.string.strBiometricFormatOwner);
            case FT_BIOMETRIC_FORMAT_TYPE: return resources.getString(R.string.strBiometricFormatType);
            case FT_PHONE: return resources.getString(R.string.strPhone);
            case FT_PROFESSION: return resources.getString(R.string.strProfession);
            case FT_TITLE: return resources.getString(R.string.strTitle);
            case FT_PERSONAL_SUMMARY: return resources.getString(R.string.strPersonalSummary);
            case FT_OTHER_VALID_ID: return resources.getString(R.string.strOtherValidID);
            case FT_CUSTODY_INFO: return resources.getString(R.string.strCustodyInfo);
            case FT_OTHER_NAME: return resources.getString(R.string.strOtherName);
            case FT_OBSERVATIONS: return resources.getString(R.string.strObservations);
            case FT_TAX: return resources.getString(R.string.strTax);
            case FT_DATE_OF_PERSONALIZATION: return resources.getString(R.string.strDateofPersonalization);
            case FT_PERSONALIZATION_SN: return resources.getString(R.string.strPersonalizationSN);
            case FT_OTHERPERSON_NAME: return resources.getString(R.string.strOtherPersonName);
            case FT_PERSONTONOTIFY_DATE_OF_RECORD: return resources.getString(R.string.strPersonToNotifyDateofRecord);
            case FT_PERSONTONOTIFY_NAME: return resources.getString(R.string.strPersonToNotifyName);
            case FT_PERSONTONOTIFY_PHONE: return resources.getString(R.string.strPersonToNotifyPhone);
            case FT_PERSONTONOTIFY_ADDRESS: return resources.getString(R.string.strPersonToNotifyAddress);
            // Certificate cases 327 to 330 return labels starting with strDSCertificate. They come
            // right after FT_PERSONTONOTIFY_ADDRESS 326, with no values declared between.
            case FT_DS_CERTIFICATE_ISSUER: return resources.getString(R.string.strDSCertificateIssuer);
            case FT_DS_CERTIFICATE_SUBJECT: return resources.getString(R.string.strDSCertificateSubject);
            case FT_DS_CERTIFICATE_VALIDFROM: return resources.getString(R.string.strDSCertificateValidFrom);
            case FT_DS_CERTIFICATE_VALIDTO: return resources.getString(R.string.strDSCertificateValidTo);
            case FT_VRC_DATAOBJECT_ENTRY: return resources.getString(R.string.strVRCDataObjectEntry);
            case FT_TYPE_APPROVAL_NUMBER: return resources.getString(R.string.strTypeApprovalNumber);
            case FT_ADMINISTRATIVE_NUMBER: return resources.getString(R.string.strAdministrativeNumber);
            case FT_DOCUMENT_DISCRIMINATOR: return resources.getString(R.string.strDocumentDiscriminator);
            case FT_DATA_DISCRIMINATOR: return resources.getString(R.string.strDataDiscriminator);
            case FT_ISO_ISSUER_ID_NUMBER: return resources.getString(R.string.strISOIssuerIDNumber);
            case FT_GNIB_NUMBER: return resources.getString(R.string.strGNIBNumber);
            case FT_DEPT_NUMBER: return resources.getString(R.string.strDeptNumber);
            case FT_TELEX_CODE: return resources.getString(R.string.strTelexCode);
            case FT_ALLERGIES: return resources.getString(R.string.strAllergies);
            case FT_SP_CODE: return resources.getString(R.string.strSpCode);
            case FT_COURT_CODE: return resources.getString(R.string.strCourtCode);
            case FT_CTY: return resources.getString(R.string.strCty);
            case FT_SPONSOR_SSN: return resources.getString(R.string.strSponsorSSN);
            case FT_DO_D_NUMBER: return resources.getString(R.string.strDoDNumber);
            case FT_MC_NOVICE_DATE: return resources.getString(R.string.strMCNoviceDate);
            case FT_DUF_NUMBER: return resources.getString(R.string.strDUFNumber);
            case FT_AGY: return resources.getString(R.string.strAGY);
            case FT_PNR_CODE: return resources.getString(R.string.strPNRCode);
            case FT_FROM_AIRPORT_CODE: return resources.getString(R.string.strFromAirportCode);
            case FT_TO_AIRPORT_CODE: return resources.getString(R.string.strToAirportCode);
            case FT_FLIGHT_NUMBER: return resources.getString(R.string.strFlightNumber);
            case FT_DATE_OF_FLIGHT: return resources.getString(R.string.strDateofFlight);
            case FT_SEAT_NUMBER: return resources.getString(R.string.strSeatNumber);
            case FT_DATE_OF_ISSUE_BOARDING_PASS: return resources.getString(R.string.strDateofIssueBoardingPass);
            case FT_CCW_UNTIL: return resources.getString(R.string.strCCWUntil);
            case FT_REFERENCE_NUMBER_CHECKSUM: return resources.getString(R.string.strReferenceNumberChecksum);
            case FT_REFERENCE_NUMBER_CHECK_DIGIT: return resources.getString(R.string.strReferenceNumberCheckDigit);
            case FT_ROOM_NUMBER: return resources.getString(R.string.strRoomNumber);
            case FT_RELIGION: return resources.getString(R.string.strReligion);
            case FT_REMAINDER_TERM: return resources.getString(R.string.strRemainderTerm);
            case FT_ELECTRONIC_TICKET_INDICATOR: return resources.getString(R.string.strElectronicTicketIndicator);
            case FT_COMPARTMENT_CODE: return resources.getString(R.string.strCompartmentCode);
            case FT_CHECK_IN_SEQUENCE_NUMBER: return resources.getString(R.string.strCheckInSequenceNumber);
            case FT_AIRLINE_DESIGNATOR_OF_BOARDING_PASS_ISSUER: return resources.getString(R.string.strAirlineDesignatorofboardingpassissuer);
            case FT_AIRLINE_NUMERIC_CODE: return resources.getString(R.string.strAirlineNumericCode);
            case FT_TICKET_NUMBER: return resources.getString(R.string.strTicketNumber);
            case FT_FREQUENT_FLYER_AIRLINE_DESIGNATOR: return resources.getString(R.string.strFrequentFlyerAirlineDesignator);
            case FT_FREQUENT_FLYER_NUMBER: return resources.getString(R.string.strFrequentFlyerNumber);
            case FT_FREE_BAGGAGE_ALLOWANCE: return resources.getString(R.string.strFreeBaggageAllowance);
            case FT_PDF_417_CODEC: return resources.getString(R.string.strPDF417Codec);
            case FT_IDENTITY_CARD_NUMBER_CHECKSUM: return resources.getString(R.string.strIdentityCardNumberChecksum);
            case FT_IDENTITY_CARD_NUMBER_CHECK_DIGIT: return resources.getString(R.string.strIdentityCardNumberCheckDigit);
            case FT_VETERAN: return resources.getString(R.string.strVeteran);
            // Licence class triples from 378 each map to strDLClassCode followed by the class,
            // then From, To or Notes. For example, 381 returns strDLClassCodeAFrom.
            case FT_DL_CLASS_CODE_A_1_FROM: return resources.getString(R.string.strDLClassCodeA1From);
            case FT_DL_CLASS_CODE_A_1_TO: return resources.getString(R.string.strDLClassCodeA1To);
            case FT_DL_CLASS_CODE_A_1_NOTES: return resources.getString(R.string.strDLClassCodeA1Notes);
            case FT_DL_CLASS_CODE_A_FROM: return resources.getString(R.string.strDLClassCodeAFrom);
            case FT_DL_CLASS_CODE_A_TO: return resources.getString(R.string.strDLClassCodeATo);
            case FT_DL_CLASS_CODE_A_NOTES: return resources.getString(R.string.strDLClassCodeANotes);
            case FT_DL_CLASS_CODE_B_FROM: return resources.getString(R.string.strDLClassCodeBFrom);
            case FT_DL_CLASS_CODE_B_TO: return resources.getString(R.string.strDLClassCodeBTo);
            case FT_DL_CLASS_CODE_B_NOTES: return resources.getString(R.string.strDLClassCodeBNotes);
            case FT_DL_CLASS_CODE_C_1_FROM: return resources.getString(R.string.strDLClassCodeC1From);
            case FT_DL_CLASS_CODE_C_1_TO: return resources.getString(R.string.strDLClassCodeC1To);
            case FT_DL_CLASS_CODE_C_1_NOTES: return resources.getString(R.string.strDLClassCodeC1Notes);
            case FT_DL_CLASS_CODE_C_FROM: return resources.getString(R.string.strDLClassCodeCFrom);
            case FT_DL_CLASS_CODE_C_TO: return resources.getString(R.string.strDLClassCodeCTo);
            case FT_DL_CLASS_CODE_C_NOTES: return resources.getString(R.string.strDLClassCodeCNotes);
            case FT_DL_CLASS_CODE_D_1_FROM: return resources.getString(R.string.strDLClassCodeD1From);
            case FT_DL_CLASS_CODE_D_1_TO: return resources.getString(R.string.strDLClassCodeD1To);
            case FT_DL_CLASS_CODE_D_1_NOTES: return resources.getString(R.string.strDLClassCodeD1Notes);
            case FT_DL_CLASS_CODE_D_FROM: return resources.getString(R.string.strDLClassCodeDFrom);
            case FT_DL_CLASS_CODE_D_TO: return resources.getString(R.string.strDLClassCodeDTo);
            case FT_DL_CLASS_CODE_D_NOTES: return resources.getString(R.string.strDLClassCodeDNotes);
            case FT_DL_CLASS_CODE_BE_FROM: return resources.getString(R.string.strDLClassCodeBEFrom);
            case FT_DL_CLASS_CODE_BE_TO: return resources.getString(R.string.strDLClassCodeBETo);
            case FT_DL_CLASS_CODE_BE_NOTES: return resources.getString(R.string.strDLClassCodeBENotes);
            case FT_DL_CLASS_CODE_C_1_E_FROM: return resources.getString(R.string.strDLClassCodeC1EFrom);
            case FT_DL_CLASS_CODE_C_1_E_TO: return resources.getString(R.string.strDLClassCodeC1ETo);
            case FT_DL_CLASS_CODE_C_1_E_NOTES: return resources.getString(R.string.strDLClassCodeC1ENotes);
            case FT_DL_CLASS_CODE_CE_FROM: return resources.getString(R.string.strDLClassCodeCEFrom);
            case FT_DL_CLASS_CODE_CE_TO: return resources.getString(R.string.strDLClassCodeCETo);
            case FT_DL_CLASS_CODE_CE_NOTES: return resources.getString(R.string.strDLClassCodeCENotes);
            case FT_DL_CLASS_CODE_D_1_E_FROM: return resources.getString(R.string.strDLClassCodeD1EFrom);
            case FT_DL_CLASS_CODE_D_1_E_TO: return resources.getString(R.string.strDLClassCodeD1ETo);
            case FT_DL_CLASS_CODE_D_1_E_NOTES: return resources.getString(R.string.strDLClassCodeD1ENotes);
            case FT_DL_CLASS_CODE_DE_FROM: return resources.getString(R.string.strDLClassCodeDEFrom);
            case FT_DL_CLASS_CODE_DE_TO: return resources.getString(R.string.strDLClassCodeDETo);
            case FT_DL_CLASS_CODE_DE_NOTES: return resources.getString(R.string.strDLClassCodeDENotes);
            case FT_DL_CLASS_CODE_M_FROM: return resources.getString(R.string.strDLClassCodeMFrom);
            case FT_DL_CLASS_CODE_M_TO: return resources.getString(R.string.strDLClassCodeMTo);
            case FT_DL_CLASS_CODE_M_NOTES: return resources.getString(R.string.strDLClassCodeMNotes);
            case FT_DL_CLASS_CODE_L_FROM: return resources.getString(R.string.strDLClassCodeLFrom);
            case FT_DL_CLASS_CODE_L_TO: return resources.getString(R.string.strDLClassCodeLTo);
            case FT_DL_CLASS_CODE_L_NOTES: return resources.getString(R.string.strDLClassCodeLNotes);
            case FT_DL_CLASS_CODE_T_FROM: return resources.getString(R.string.strDLClassCodeTFrom);
            case FT_DL_CLASS_CODE_T_TO: return resources.getString(R.string.strDLClassCodeTTo);
            case FT_DL_CLASS_CODE_T_NOTES: return resources.getString(R.string.strDLClassCodeTNotes);
            case FT_DL_CLASS_CODE_AM_FROM: return resources.getString(R.string.strDLClassCodeAMFrom);
            case FT_DL_CLASS_CODE_AM_TO: return resources.getString(R.string.strDLClassCodeAMTo);
            case FT_DL_CLASS_CODE_AM_NOTES: return resources.getString(R.string.strDLClassCodeAMNotes);
            case FT_DL_CLASS_CODE_A_2_FROM: return resources.getString(R.string.strDLClassCodeA2From);
            case FT_DL_CLASS_CODE_A_2_TO: return resources.getString(R.string.strDLClassCodeA2To);
            case FT_DL_CLASS_CODE_A_2_NOTES: return resources.getString(R.string.strDLClassCodeA2Notes);
            case FT_DL_CLASS_CODE_B_1_FROM: return resources.getString(R.string.strDLClassCodeB1From);
            case FT_DL_CLASS_CODE_B_1_TO: return resources.getString(R.string.strDLClassCodeB1To);
            case FT_DL_CLASS_CODE_B_1_NOTES: return resources.getString(R.string.strDLClassCodeB1Notes);
            case FT_SURNAME_AT_BIRTH: return resources.getString(R.string.strSurnameAtBirth);
            case FT_CIVIL_STATUS: return resources.getString(R.string.strCivilStatus);
            case FT_NUMBER_OF_SEATS: return resources.getString(R.string.strNumberofSeats);
            case FT_NUMBER_OF_STANDING_PLACES: return resources.getString(R.string.strNumberofStandingPlaces);
            case FT_MAX_SPEED: return resources.getString(R.string.strMaxSpeed);
            case FT_FUEL_TYPE: return resources.getString(R.string.strFuelType);
            case FT_EC_ENVIRONMENTAL_TYPE: return resources.getString(R.string.strECEnvironmentalType);
            case FT_POWER_WEIGHT_RATIO: return resources.getString(R.string.strPowerWeightRatio);
            case FT_MAX_MASS_OF_TRAILER_BRAKED: return resources.getString(R.string.strMaxMassofTrailerBraked);
            case FT_MAX_MASS_OF_TRAILER_UNBRAKED: return resources.getString(R.string.strMaxMassofTrailerUnbraked);
            case FT_TRANSMISSION_TYPE: return resources.getString(R.string.strTransmissionType);
            case FT_TRAILER_HITCH: return resources.getString(R.string.strTrailerHitch);
            case FT_ACCOMPANIED_BY: return resources.getString(R.string.strAccompaniedby);
            case FT_POLICE_DISTRICT: return resources.getString(R.string.strPoliceDistrict);
            case FT_FIRST_ISSUE_DATE: return resources.getString(R.string.strFirstIssueDate);
            case FT_PAYLOAD_CAPACITY: return resources.getString(R.string.strPayloadCapacity);
            case FT_NUMBER_OF_AXELS: return resources.getString(R.string.strNumberofAxels);
            case FT_PERMISSIBLE_AXLE_LOAD: return resources.getString(R.string.strPermissibleAxleLoad);
            case FT_PRECINCT: return resources.getString(R.string.strPrecinct);
            case FT_INVITED_BY: return resources.getString(R.string.strInvitedBy);
            case FT_PURPOSE_OF_ENTRY: return resources.getString(R.string.strPurposeOfEntry);
            case FT_SKIN_COLOR: return resources.getString(R.string.strSkinColor);
            case FT_COMPLEXION: return resources.getString(R.string.strComplexion);
            case FT_AIRPORT_FROM: return resources.getString(R.string.strAirportFrom);
            case FT_AIRPORT_TO: return resources.getString(R.string.strAirportTo);
            case FT_AIRLINE_NAME: return resources.getString(R.string.strAirlineName);
            case FT_AIRLINE_NAME_FREQUENT_FLYER: return resources.getString(R.string.strAirlineNameFrequentFlyer);
            case FT_LICENSE_NUMBER: return resources.getString(R.string.strLicenseNumber);
            case FT_IN_TANKS: return resources.getString(R.string.strInTanks);
            case FT_EXEPT_IN_TANKS: return resources.getString(R.string.strExeptInTanks);
            case FT_FAST_TRACK: return resources.getString(R.string.strFastTrack);
            case FT_OWNER: return resources.getString(R.string.strOwner);
            // Code 464 returns strMRZLinesICAORFID. The resource wording differs from the constant
            // name, so the two are linked only by this case.
            case FT_MRZ_STRINGS_ICAO_RFID: return resources.getString(R.string.strMRZLinesICAORFID);
            case FT_NUMBER_OF_CARD_ISSUANCE: return resources.getString(R.string.strNumberOfCardIssuance);
            case FT_NUMBER_OF_CARD_ISSUANCE_CHECKSUM: return resources.getString(R.string.strNumberOfCardIssuanceChecksum);
            case FT_NUMBER_OF_CARD_ISSUANCE_CHECK_DIGIT: return resources.getString(R.string.strNumberOfCardIssuanceCheckDigit);
            case FT_CENTURY_DATE_OF_BIRTH: return resources.getString(R.string.strCenturyDateOfBirth);
            case FT_DL_CLASSCODE_A3_FROM: return resources.getString(R.string.strDLClassCodeA3From);
            case FT_DL_CLASSCODE_A3_TO: return resources.getString(R.string.strDLClassCodeA3To);
            case FT_DL_CLASSCODE_A3_NOTES: return resources.getString(R.string.strDLClassCodeA3Notes);
            case FT_DL_CLASSCODE_C2_FROM: return resources.getString(R.string.strDLClassCodeC2From);
            case FT_DL_CLASSCODE_C2_TO: return resources.getString(R.string.strDLClassCodeC2To);
            case FT_DL_CLASSCODE_C2_NOTES: return resources.getString(R.string.strDLClassCodeC2Notes);
            case FT_DL_CLASSCODE_B2_FROM: return resources.getString(R.string.strDLClassCodeB2From);
            case FT_DL_CLASSCODE_B2_TO: return resources.getString(R.string.strDLClassCodeB2To);
            case FT_DL_CLASSCODE_B2_NOTES: return resources.getString(R.string.strDLClassCodeB2Notes);
            case FT_DL_CLASSCODE_D2_FROM: return resources.getString(R.string.strDLClassCodeD2From);
            case FT_DL_CLASSCODE_D2_TO: return resources.getString(R.string.strDLClassCodeD2To);
            case FT_DL_CLASSCODE_D2_NOTES: return resources.getString(R.string.strDLClassCodeD2Notes);
            case FT_DL_CLASSCODE_B2E_FROM: return resources.getString(R.string.strDLClassCodeB2EFrom);
            case FT_DL_CLASSCODE_B2E_TO: return resources.getString(R.string.strDLClassCodeB2ETo);
            case FT_DL_CLASSCODE_B2E_NOTES: return resources.getString(R.string.strDLClassCodeB2ENotes);
            case FT_DL_CLASSCODE_G_FROM: return resources.getString(R.string.strDLClassCodeGFrom);
            case FT_DL_CLASSCODE_G_TO: return resources.getString(R.string.strDLClassCodeGTo);
            case FT_DL_CLASSCODE_G_NOTES: return resources.getString(R.string.strDLClassCodeGNotes);
            case FT_DL_CLASSCODE_J_FROM: return resources.getString(R.string.strDLClassCodeJFrom);
            case FT_DL_CLASSCODE_J_TO: return resources.getString(R.string.strDLClassCodeJTo);
            case FT_DL_CLASSCODE_J_NOTES: return resources.getString(R.string.strDLClassCodeJNotes);
            case FT_DL_CLASSCODE_LC_FROM: return resources.getString(R.string.strDLClassCodeLCFrom);
            case FT_DL_CLASSCODE_LC_TO: return resources.getString(R.string.strDLClassCodeLCTo);
            // The constant keeps its unusual name, but its resource follows the regular pattern.
            // getTranslation(context, 492) returns the strDLClassCodeLCNotes text.
            case FT_DLC_LASSCODE_LC_NOTES: return resources.getString(R.string.strDLClassCodeLCNotes);
            case FT_BANKCARDNUMBER: return resources.getString(R.string.strBankCardNumber);
            case FT_BANKCARDVALIDTHRU: return resources.getString(R.string.strBankCardValidThru);
            case FT_TAX_NUMBER: return resources.getString(R.string.strTaxNumber);
            case FT_HEALTH_NUMBER: return resources.getString(R.string.strHealthNumber);
            case FT_GRANDFATHERNAME: return resources.getString(R.string.strGrandfatherName);
            case FT_SELECTEE_INDICATOR: return resources.getString(R.string.strSelecteeIndicator);
            case FT_MOTHER_SURNAME: return resources.getString(R.string.strMotherSurname);
            case FT_MOTHER_GIVENNAME: return resources.getString(R.string.strMotherGivenName);
            case FT_FATHER_SURNAME: return resources.getString(R.string.strFatherSurname);
            case FT_FATHER_GIVENNAME: return resources.getString(R.string.strFatherGivenName);
            case FT_MOTHER_DATEOFBIRTH: return resources.getString(R.string.strMotherDateOfBirth);
            case FT_FATHER_DATEOFBIRTH: return resources.getString(R.string.strFatherDateOfBirth);
            case FT_MOTHER_PERSONALNUMBER: return resources.getString(R.string.strMotherPersonalNumber);
            case FT_FATHER_PERSONALNUMBER: return resources.getString(R.string.strFatherPersonalNumber);
            case FT_MOTHER_PLACEOFBIRTH: return resources.getString(R.string.strMotherPlaceOfBirth);
            case FT_FATHER_PLACEOFBIRTH: return resources.getString(R.string.strFatherPlaceOfBirth);
            case FT_MOTHER_COUNTRYOFBIRTH: return resources.getString(R.string.strMotherCountryOfBirth);
            case FT_FATHER_COUNTRYOFBIRTH: return resources.getString(R.string.strFatherCountryOfBirth);
            case FT_DATE_FIRST_RENEWAL: return resources.getString(R.string.strDateFirstRenewal);
            case FT_DATE_SECOND_RENEWAL: return resources.getString(R.string.strDateSecondRenewal);
            case FT_PLACE_OF_EXAMINATION: return resources.getString(R.string.strPlaceOfExamination);
            case FT_APPLICATION_NUMBER: return resources.getString(R.string.strApplicationNumber);
            case FT_VOUCHER_NUMBER: return resources.getString(R.string.strVoucherNumber);
            case FT_AUTHORIZATION_NUMBER: return resources.getString(R.string.strAuthorizationNumber);
            case FT_FACULTY: return resources.getString(R.string.strFaculty);
            case FT_FORM_OF_EDUCATION: return resources.getString(R.string.strFormOfEducation);
            case FT_DNI_NUMBER: return resources.getString(R.string.strDNINumber);
            case FT_RETIREMENT_NUMBER: return resources.getString(R.string.strRetirementNumber);
            case FT_PROFESSIONAL_ID_NUMBER: return resources.getString(R.string.strProfessionalIdNumber);
            case FT_AGE_AT_ISSUE: return resources.getString(R.string.strAgeAtIssue);
            case FT_YEARS_SINCE_ISSUE: return resources.getString(R.string.strYearsSinceIssue);
            // In this block the cases follow the FROM, NOTES, TO value order. For BTP, 524 gives
            // strDLClassCodeBTPFrom, 525 gives the Notes label and 526 gives the To label.
            case FT_DLCLASSCODE_BTP_FROM: return resources.getString(R.string.strDLClassCodeBTPFrom);
            case FT_DLCLASSCODE_BTP_NOTES: return resources.getString(R.string.strDLClassCodeBTPNotes);
            case FT_DLCLASSCODE_BTP_TO: return resources.getString(R.string.strDLClassCodeBTPTo);
            case FT_DLCLASSCODE_C3_FROM: return resources.getString(R.string.strDLClassCodeC3From);
            case FT_DLCLASSCODE_C3_NOTES: return resources.getString(R.string.strDLClassCodeC3Notes);
            case FT_DLCLASSCODE_C3_TO: return resources.getString(R.string.strDLClassCodeC3To);
            case FT_DLCLASSCODE_E_FROM: return resources.getString(R.string.strDLClassCodeEFrom);
            case FT_DLCLASSCODE_E_NOTES: return resources.getString(R.string.strDLClassCodeENotes);
            case FT_DLCLASSCODE_E_TO: return resources.getString(R.string.strDLClassCodeETo);
            case FT_DLCLASSCODE_F_FROM: return resources.getString(R.string.strDLClassCodeFFrom);
            case FT_DLCLASSCODE_F_NOTES: return resources.getString(R.string.strDLClassCodeFNotes);
            case FT_DLCLASSCODE_F_TO: return resources.getString(R.string.strDLClassCodeFTo);
            case FT_DLCLASSCODE_FA_FROM: return resources.getString(R.string.strDLClassCodeFAFrom);
            case FT_DLCLASSCODE_FA_NOTES: return resources.getString(R.string.strDLClassCodeFANotes);
            case FT_DLCLASSCODE_FA_TO: return resources.getString(R.string.strDLClassCodeFATo);
            case FT_DLCLASSCODE_FA1_FROM: return resources.getString(R.string.strDLClassCodeFA1From);
            case FT_DLCLASSCODE_FA1_NOTES: return resources.getString(R.string.strDLClassCodeFA1Notes);
            case FT_DLCLASSCODE_FA1_TO: return resources.getString(R.string.strDLClassCodeFA1To);
            case FT_DLCLASSCODE_FB_FROM: return resources.getString(R.string.strDLClassCodeFBFrom);
            case FT_DLCLASSCODE_FB_NOTES: return resources.getString(R.string.strDLClassCodeFBNotes);
            case FT_DLCLASSCODE_FB_TO: return resources.getString(R.string.strDLClassCodeFBTo);
            case FT_DLCLASSCODE_G1_FROM: return resources.getString(R.string.strDLClassCodeG1From);
            case FT_DLCLASSCODE_G1_NOTES: return resources.getString(R.string.strDLClassCodeG1Notes);
            case FT_DLCLASSCODE_G1_TO: return resources.getString(R.string.strDLClassCodeG1To);
            case FT_DLCLASSCODE_H_FROM: return resources.getString(R.string.strDLClassCodeHFrom);
            case FT_DLCLASSCODE_H_NOTES: return resources.getString(R.string.strDLClassCodeHNotes);
            case FT_DLCLASSCODE_H_TO: return resources.getString(R.string.strDLClassCodeHTo);
            case FT_DLCLASSCODE_I_FROM: return resources.getString(R.string.strDLClassCodeIFrom);
            case FT_DLCLASSCODE_I_NOTES: return resources.getString(R.string.strDLClassCodeINotes);
            case FT_DLCLASSCODE_I_TO: return resources.getString(R.string.strDLClassCodeITo);
            case FT_DLCLASSCODE_K_FROM: return resources.getString(R.string.strDLClassCodeKFrom);
            case FT_DLCLASSCODE_K_NOTES: return resources.getString(R.string.strDLClassCodeKNotes);
            case FT_DLCLASSCODE_K_TO: return resources.getString(R.string.strDLClassCodeKTo);
            case FT_DLCLASSCODE_LK_FROM: return resources.getString(R.string.strDLClassCodeLKFrom);
            case FT_DLCLASSCODE_LK_NOTES: return resources.getString(R.string.strDLClassCodeLKNotes);
            case FT_DLCLASSCODE_LK_TO: return resources.getString(R.string.strDLClassCodeLKTo);
            case FT_DLCLASSCODE_N_FROM: return resources.getString(R.string.strDLClassCodeNFrom);
            case FT_DLCLASSCODE_N_NOTES: return resources.getString(R.string.strDLClassCodeNNotes);
            case FT_DLCLASSCODE_N_TO: return resources.getString(R.string.strDLClassCodeNTo);
            case FT_DLCLASSCODE_S_FROM: return resources.getString(R.string.strDLClassCodeSFrom);
            case FT_DLCLASSCODE_S_NOTES: return resources.getString(R.string.strDLClassCodeSNotes);
            case FT_DLCLASSCODE_S_TO: return resources.getString(R.string.strDLClassCodeSTo);
            case FT_DLCLASSCODE_TB_FROM: return resources.getString(R.string.strDLClassCodeTBFrom);
            case FT_DLCLASSCODE_TB_NOTES: return resources.getString(R.string.strDLClassCodeTBNotes);
            case FT_DLCLASSCODE_TB_TO: return resources.getString(R.string.strDLClassCodeTBTo);
            case FT_DLCLASSCODE_TM_FROM: return resources.getString(R.string.strDLClassCodeTMFrom);
            case FT_DLCLASSCODE_TM_NOTES: return resources.getString(R.string.strDLClassCodeTMNotes);
            case FT_DLCLASSCODE_TM_TO: return resources.getString(R.string.strDLClassCodeTMTo);
            case FT_DLCLASSCODE_TR_FROM: return resources.getString(R.string.strDLClassCodeTRFrom);
            case FT_DLCLASSCODE_TR_NOTES: return resources.getString(R.string.strDLClassCodeTRNotes);
            case FT_DLCLASSCODE_TR_TO: return resources.getString(R.string.strDLClassCodeTRTo);
            case FT_DLCLASSCODE_TV_FROM: return resources.getString(R.string.strDLClassCodeTVFrom);
            case FT_DLCLASSCODE_TV_NOTES: return resources.getString(R.string.strDLClassCodeTVNotes);
            case FT_DLCLASSCODE_TV_TO: return resources.getString(R.string.strDLClassCodeTVTo);
            case FT_DLCLASSCODE_V_FROM: return resources.getString(R.string.strDLClassCodeVFrom);
            case FT_DLCLASSCODE_V_NOTES: return resources.getString(R.string.strDLClassCodeVNotes);
            case FT_DLCLASSCODE_V_TO: return resources.getString(R.string.strDLClassCodeVTo);
            case FT_DLCLASSCODE_W_FROM: return resources.getString(R.string.strDLClassCodeWFrom);
            case FT_DLCLASSCODE_W_NOTES: return resources.getString(R.string.strDLClassCodeWNotes);
            case FT_DLCLASSCODE_W_TO: return resources.getString(R.string.strDLClassCodeWTo);
            case FT_URL: return resources.getString(R.string.strURL);
            case FT_CALIBER: return resources.getString(R.string.strCaliber);
            case FT_MODEL: return resources.getString(R.string.strModel);
            case FT_MAKE: return resources.getString(R.string.strMake);
            case FT_NUMBER_OF_CYLINDERS: return resources.getString(R.string.strNumberOfCylinders);
            case FT_SURNAME_OF_HUSBAND_AFTER_REGISTRATION: return resources.getString(R.string.strSurnameOfHusbandAfterRegistration);
            case FT_SURNAME_OF_WIFE_AFTER_REGISTRATION: return resources.getString(R.string.strSurnameOfWifeAfterRegistration);
            case FT_DATE_OF_BIRTH_OF_WIFE: return resources.getString(R.string.strDateOfBirthOfWife);
            case FT_DATE_OF_BIRTH_OF_HUSBAND: return resources.getString(R.string.strDateOfBirthOfHusband);
            case FT_CITIZENSHIP_OF_FIRST_PERSON: return resources.getString(R.string.strCitizenshipOfFirstPerson);
            case FT_CITIZENSHIP_OF_SECOND_PERSON: return resources.getString(R.string.strCitizenshipOfSecondPerson);
            case FT_CVV: return resources.getString(R.string.strCVV);
            case FT_DATE_OF_INSURANCE_EXPIRY: return resources.getString(R.string.strDateOfInsuranceExpiry);
            case FT_MORTGAGE_BY: return resources.getString(R.string.strMortgageBy);
            case FT_OLD_DOCUMENT_NUMBER: return resources.getString(R.string.strOldDocumentNumber);
            case FT_OLD_DATE_OF_ISSUE: return resources.getString(R.string.strOldDateOfIssue);
            case FT_OLD_PLACE_OF_ISSUE: return resources.getString(R.string.strOldPlaceOfIssue);
            // The LR to CA triples switch back to FROM, TO, NOTES order, so 601 gives
            // strDLClassCodeLRFrom and 603 gives strDLClassCodeLRNotes.
            case FT_DLCLASSCODE_LR_FROM: return resources.getString(R.string.strDLClassCodeLRFrom);
            case FT_DLCLASSCODE_LR_TO: return resources.getString(R.string.strDLClassCodeLRTo);
            case FT_DLCLASSCODE_LR_NOTES: return resources.getString(R.string.strDLClassCodeLRNotes);
            case FT_DLCLASSCODE_MR_FROM: return resources.getString(R.string.strDLClassCodeMRFrom);
            case FT_DLCLASSCODE_MR_TO: return resources.getString(R.string.strDLClassCodeMRTo);
            case FT_DLCLASSCODE_MR_NOTES: return resources.getString(R.string.strDLClassCodeMRNotes);
            case FT_DLCLASSCODE_HR_FROM: return resources.getString(R.string.strDLClassCodeHRFrom);
            case FT_DLCLASSCODE_HR_TO: return resources.getString(R.string.strDLClassCodeHRTo);
            case FT_DLCLASSCODE_HR_NOTES: return resources.getString(R.string.strDLClassCodeHRNotes);
            case FT_DLCLASSCODE_HC_FROM: return resources.getString(R.string.strDLClassCodeHCFrom);
            case FT_DLCLASSCODE_HC_TO: return resources.getString(R.string.strDLClassCodeHCTo);
            case FT_DLCLASSCODE_HC_NOTES: return resources.getString(R.string.strDLClassCodeHCNotes);
            case FT_DLCLASSCODE_MC_FROM: return resources.getString(R.string.strDLClassCodeMCFrom);
            case FT_DLCLASSCODE_MC_TO: return resources.getString(R.string.strDLClassCodeMCTo);
            case FT_DLCLASSCODE_MC_NOTES: return resources.getString(R.string.strDLClassCodeMCNotes);
            case FT_DLCLASSCODE_RE_FROM: return resources.getString(R.string.strDLClassCodeREFrom);
            case FT_DLCLASSCODE_RE_TO: return resources.getString(R.string.strDLClassCodeRETo);
            case FT_DLCLASSCODE_RE_NOTES: return resources.getString(R.string.strDLClassCodeRENotes);
            case FT_DLCLASSCODE_R_FROM: return resources.getString(R.string.strDLClassCodeRFrom);
            case FT_DLCLASSCODE_R_TO: return resources.getString(R.string.strDLClassCodeRTo);
            case FT_DLCLASSCODE_R_NOTES: return resources.getString(R.string.strDLClassCodeRNotes);
            case FT_DLCLASSCODE_CA_FROM: return resources.getString(R.string.strDLClassCodeCAFrom);
            case FT_DLCLASSCODE_CA_TO: return resources.getString(R.string.strDLClassCodeCATo);
            case FT_DLCLASSCODE_CA_NOTES: return resources.getString(R.string.strDLClassCodeCANotes);
            case FT_CITIZENSHIP_STATUS: return resources.getString(R.string.strCitizenshipStatus);
            case FT_MILITARY_SERVICE_FROM: return resources.getString(R.string.strMilitaryServiceFrom);
            case FT_MILITARY_SERVICE_TO: return resources.getString(R.string.strMilitaryServiceTo);
            case FT_DLCLASSCODE_NT_FROM: return resources.getString(R.string.strDLClassCodeNTFrom);
            case FT_DLCLASSCODE_NT_TO: return resources.getString(R.string.strDLClassCodeNTTo);
            case FT_DLCLASSCODE_NT_NOTES: return resources.getString(R.string.strDLClassCodeNTNotes);
            case FT_DLCLASSCODE_TN_FROM: return resources.getString(R.string.strDLClassCodeTNFrom);
            case FT_DLCLASSCODE_TN_TO: return resources.getString(R.string.strDLClassCodeTNTo);
            case FT_DLCLASSCODE_TN_NOTES: return resources.getString(R.string.strDLClassCodeTNNotes);
            // D3 holds the highest codes, 634 to 636. Any larger value, such as 637, reaches the
            // default and comes back as "637".
            case FT_DLCLASSCODE_D3_FROM: return resources.getString(R.string.strDLClassCodeD3From);
            case FT_DLCLASSCODE_D3_TO: return resources.getString(R.string.strDLClassCodeD3To);
            case FT_DLCLASSCODE_D3_NOTES: return resources.getString(R.string.strDLClassCodeD3Notes);
            // Any value without a case, including negative ones, comes back as its decimal text;
            // for example, -1 gives "-1". Because the annotation below has source retention only,
            // nothing at run time stops such values from arriving here.
            default: return String.valueOf(value);
        }
    }

    /**
     * Source retention means the annotation is dropped at compile time. Only lint and the IDE
     * check it against the listed values; at run time getTranslation accepts any int.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // The int codes that lint accepts wherever VisualFieldTypes is applied, as on
            // getTranslation's value parameter. A new code needs an entry here to pass those
            // checks, and a case in the switch above to get a label instead of its digits.
            FT_DOCUMENT_CLASS_CODE,
            FT_ISSUING_STATE_CODE,
            FT_DOCUMENT_NUMBER,
            FT_DATE_OF_EXPIRY,
            FT_DATE_OF_ISSUE,
            FT_DATE_OF_BIRTH,
            FT_PLACE_OF_BIRTH,
            FT_PERSONAL_NUMBER,
            FT_SURNAME,
            FT_GIVEN_NAMES,
            FT_MOTHERS_NAME,
            FT_NATIONALITY,
            FT_SEX,
            FT_HEIGHT,
            FT_WEIGHT,
            FT_EYES_COLOR,
            FT_HAIR_COLOR,
            FT_ADDRESS,
            FT_DONOR,
            FT_SOCIAL_SECURITY_NUMBER,
            FT_DL_CLASS,
            FT_DL_ENDORSED,
            FT_DL_RESTRICTION_CODE,
            FT_DL_UNDER_21_DATE,
            FT_AUTHORITY,
            FT_SURNAME_AND_GIVEN_NAMES,
            FT_NATIONALITY_CODE,
            FT_PASSPORT_NUMBER,
            FT_INVITATION_NUMBER,
            FT_VISA_ID,
            FT_VISA_CLASS,
            FT_VISA_SUB_CLASS,
            FT_MRZ_STRING_1,
            FT_MRZ_STRING_2,
            FT_MRZ_STRING_3,
            FT_MRZ_TYPE,
            FT_OPTIONAL_DATA,
            FT_DOCUMENT_CLASS_NAME,
            FT_ISSUING_STATE_NAME,
            FT_PLACE_OF_ISSUE,
            FT_DOCUMENT_NUMBER_CHECKSUM,
            FT_DATE_OF_BIRTH_CHECKSUM,
            FT_DATE_OF_EXPIRY_CHECKSUM,
            FT_PERSONAL_NUMBER_CHECKSUM,
            FT_FINAL_CHECKSUM,
            FT_PASSPORT_NUMBER_CHECKSUM,
            FT_INVITATION_NUMBER_CHECKSUM,
            FT_VISA_ID_CHECKSUM,
            FT_SURNAME_AND_GIVEN_NAMES_CHECKSUM,
            FT_VISA_VALID_UNTIL_CHECKSUM,
            FT_OTHER,
            FT_MRZ_STRINGS,
            FT_DATE_OF_ISSUE_CHECKSUM,
            FT_DATE_OF_ISSUE_CHECK_DIGIT,
            FT_DOCUMENT_SERIES,
            FT_REG_CERT_REG_NUMBER,
            FT_REG_CERT_CAR_MODEL,
            FT_REG_CERT_CAR_COLOR,
            FT_REG_CERT_BODY_NUMBER,
            FT_REG_CERT_CAR_TYPE,
            FT_REG_CERT_MAX_WEIGHT,
            FT_REG_CERT_WEIGHT,
            FT_ADDRESS_AREA,
            FT_ADDRESS_STATE,
            FT_ADDRESS_BUILDING,
            FT_ADDRESS_HOUSE,
            FT_ADDRESS_FLAT,
            FT_PLACE_OF_REGISTRATION,
            FT_DATE_OF_REGISTRATION,
            FT_RESIDENT_FROM,
            FT_RESIDENT_UNTIL,
            FT_AUTHORITY_CODE,
            FT_PLACE_OF_BIRTH_AREA,
            FT_PLACE_OF_BIRTH_STATE_CODE,
            FT_ADDRESS_STREET,
            FT_ADDRESS_CITY,
            FT_ADDRESS_JURISDICTION_CODE,
            FT_ADDRESS_POSTAL_CODE,
            FT_DOCUMENT_NUMBER_CHECK_DIGIT,
            FT_DATE_OF_BIRTH_CHECK_DIGIT,
            FT_DATE_OF_EXPIRY_CHECK_DIGIT,
            FT_PERSONAL_NUMBER_CHECK_DIGIT,
            FT_FINAL_CHECK_DIGIT,
            FT_PASSPORT_NUMBER_CHECK_DIGIT,
            FT_INVITATION_NUMBER_CHECK_DIGIT,
            FT_VISA_ID_CHECK_DIGIT,
            FT_SURNAME_AND_GIVEN_NAMES_CHECK_DIGIT,
            FT_VISA_VALID_UNTIL_CHECK_DIGIT,
            FT_PERMIT_DL_CLASS,
            FT_PERMIT_DATE_OF_EXPIRY,
            FT_PERMIT_IDENTIFIER,
            FT_PERMIT_DATE_OF_ISSUE,
            FT_PERMIT_RESTRICTION_CODE,
            FT_PERMIT_ENDORSED,
            FT_ISSUE_TIMESTAMP,
            FT_NUMBER_OF_DUPLICATES,
            FT_MEDICAL_INDICATOR_CODES,
            FT_NON_RESIDENT_INDICATOR,
            FT_VISA_TYPE,
            FT_VISA_VALID_FROM,
            FT_VISA_VALID_UNTIL,
            FT_DURATION_OF_STAY,
            FT_NUMBER_OF_ENTRIES,
            FT_DAY,
            FT_MONTH,
            FT_YEAR,
            FT_UNIQUE_CUSTOMER_IDENTIFIER,
            FT_COMMERCIAL_VEHICLE_CODES,
            FT_AKA_DATE_OF_BIRTH,
            FT_AKA_SOCIAL_SECURITY_NUMBER,
            FT_AKA_SURNAME,
            FT_AKA_GIVEN_NAMES,
            FT_AKA_NAME_SUFFIX,
            FT_AKA_NAME_PREFIX,
            FT_MAILING_ADDRESS_STREET,
            FT_MAILING_ADDRESS_CITY,
            FT_MAILING_ADDRESS_JURISDICTION_CODE,
            FT_MAILING_ADDRESS_POSTAL_CODE,
            FT_AUDIT_INFORMATION,
            FT_INVENTORY_NUMBER,
            FT_RACE_ETHNICITY,
            FT_JURISDICTION_VEHICLE_CLASS,
            FT_JURISDICTION_ENDORSEMENT_CODE,
            FT_JURISDICTION_RESTRICTION_CODE,
            FT_FAMILY_NAME,
            FT_GIVEN_NAMES_RUS,
            FT_VISA_ID_RUS,
            FT_FATHERS_NAME,
            FT_FATHERS_NAME_RUS,
            FT_SURNAME_AND_GIVEN_NAMES_RUS,
            FT_PLACE_OF_BIRTH_RUS,
            FT_AUTHORITY_RUS,
            FT_ISSUING_STATE_CODE_NUMERIC,
            FT_NATIONALITY_CODE_NUMERIC,
            FT_ENGINE_POWER,
            FT_ENGINE_VOLUME,
            FT_CHASSIS_NUMBER,
            FT_ENGINE_NUMBER,
            FT_ENGINE_MODEL,
            FT_VEHICLE_CATEGORY,
            FT_IDENTITY_CARD_NUMBER,
            FT_CONTROL_NO,
            FT_PARRENTS_GIVEN_NAMES,
            FT_SECOND_SURNAME,
            FT_MIDDLE_NAME,
            FT_REG_CERT_VIN,
            FT_REG_CERT_VIN_CHECK_DIGIT,
            FT_REG_CERT_VIN_CHECKSUM,
            FT_LINE_1_CHECK_DIGIT,
            FT_LINE_2_CHECK_DIGIT,
            FT_LINE_3_CHECK_DIGIT,
            FT_LINE_1_CHECKSUM,
            FT_LINE_2_CHECKSUM,
            FT_LINE_3_CHECKSUM,
            FT_REG_CERT_REG_NUMBER_CHECK_DIGIT,
            FT_REG_CERT_REG_NUMBER_CHECKSUM,
            FT_REG_CERT_VEHICLE_ITS_CODE,
            FT_CARD_ACCESS_NUMBER,
            FT_MARITAL_STATUS,
            FT_COMPANY_NAME,
            FT_SPECIAL_NOTES,
            FT_SURNAME_OF_SPOSE,
            FT_TRACKING_NUMBER,
            FT_BOOKLET_NUMBER,
            FT_CHILDREN,
            FT_COPY,
            FT_SERIAL_NUMBER,
            FT_DOSSIER_NUMBER,
            FT_AKA_SURNAME_AND_GIVEN_NAMES,
            FT_TERRITORIAL_VALIDITY,
            FT_MRZ_STRINGS_WITH_CORRECT_CHECK_SUMS,
            FT_DL_CDL_RESTRICTION_CODE,
            FT_DL_UNDER_18_DATE,
            FT_DL_RECORD_CREATED,
            FT_DL_DUPLICATE_DATE,
            FT_DL_ISS_TYPE,
            FT_MILITARY_BOOK_NUMBER,
            FT_DESTINATION,
            FT_BLOOD_GROUP,
            FT_SEQUENCE_NUMBER,
            FT_REG_CERT_BODY_TYPE,
            FT_REG_CERT_CAR_MARK,
            FT_TRANSACTION_NUMBER,
            FT_AGE,
            FT_FOLIO_NUMBER,
            FT_VOTER_KEY,
            FT_ADDRESS_MUNICIPALITY,
            FT_ADDRESS_LOCATION,
            FT_SECTION,
            FT_OCR_NUMBER,
            FT_FEDERAL_ELECTIONS,
            FT_REFERENCE_NUMBER,
            FT_OPTIONAL_DATA_CHECKSUM,
            FT_OPTIONAL_DATA_CHECK_DIGIT,
            FT_VISA_NUMBER,
            FT_VISA_NUMBER_CHECKSUM,
            FT_VISA_NUMBER_CHECK_DIGIT,
            FT_VOTER,
            FT_PREVIOUS_TYPE,
            FT_CURRENT_DATE,
            FT_FIELD_FROM_MRZ,
            FT_CSC_CODE,
            FT_ARTISTIC_NAME,
            FT_ADDRESS_COUNTRY,
            FT_ADDRESS_ZIPCODE,
            FT_E_ID_RESIDENCE_PERMIT_1,
            FT_E_ID_RESIDENCE_PERMIT_2,
            FT_E_ID_PLACE_OF_BIRTH_STREET,
            FT_E_ID_PLACE_OF_BIRTH_CITY,
            FT_E_ID_PLACE_OF_BIRTH_STATE,
            FT_E_ID_PLACE_OF_BIRTH_COUNTRY,
            FT_E_ID_PLACE_OF_BIRTH_ZIPCODE,
            FT_BANKNOTE_NUMBER,
            FT_STATUS_DATE_OF_EXPIRY,
            FT_CDL_CLASS,
            FT_DL_UNDER_19_DATE,
            FT_WEIGHT_POUNDS,
            FT_LIMITED_DURATION_DOCUMENT_INDICATOR,
            FT_ENDORSEMENT_EXPIRATION_DATE,
            FT_REVISION_DATE,
            FT_COMPLIANCE_TYPE,
            FT_FAMILY_NAME_TRUNCATION,
            FT_FIRST_NAME_TRUNCATION,
            FT_MIDDLE_NAME_TRUNCATION,
            FT_EXAM_DATE,
            FT_ORGANIZATION,
            FT_DEPARTMENT,
            FT_PAY_GRADE,
            FT_RANK,
            FT_BENEFITS_NUMBER,
            FT_SPONSOR_SERVICE,
            FT_SPONSOR_STATUS,
            FT_SPONSOR,
            FT_RELATIONSHIP,
            FT_USCIS,
            FT_CATEGORY,
            FT_CONDITIONS,
            FT_IDENTIFIER,
            FT_CONFIGURATION,
            FT_DISCRETIONARY_DATA,
            FT_LINE_1_OPTIONAL_DATA,
            FT_LINE_2_OPTIONAL_DATA,
            FT_LINE_3_OPTIONAL_DATA,
            FT_EQV_CODE,
            FT_ALT_CODE,
            FT_BINARY_CODE,
            FT_PSEUDO_CODE,
            FT_FEE,
            FT_STAMP_NUMBER,
            FT_SBH_SECURITYOPTIONS,
            FT_SBH_INTEGRITYOPTIONS,
            FT_DATE_OF_CREATION,
            FT_VALIDITY_PERIOD,
            FT_PATRON_HEADER_VERSION,
            FT_BDB_TYPE,
            FT_BIOMETRIC_TYPE,
            FT_BIOMETRIC_SUBTYPE,
            FT_BIOMETRIC_PRODUCTID,
            FT_BIOMETRIC_FORMAT_OWNER,
            FT_BIOMETRIC_FORMAT_TYPE,
            FT_PHONE,
            FT_PROFESSION,
            FT_TITLE,
            FT_PERSONAL_SUMMARY,
            FT_OTHER_VALID_ID,
            FT_CUSTODY_INFO,
            FT_OTHER_NAME,
            FT_OBSERVATIONS,
            FT_TAX,
            FT_DATE_OF_PERSONALIZATION,
            FT_PERSONALIZATION_SN,
            FT_OTHERPERSON_NAME,
            FT_PERSONTONOTIFY_DATE_OF_RECORD,
            FT_PERSONTONOTIFY_NAME,
            FT_PERSONTONOTIFY_PHONE,
            FT_PERSONTONOTIFY_ADDRESS,
            FT_DS_CERTIFICATE_ISSUER,
            FT_DS_CERTIFICATE_SUBJECT,
            FT_DS_CERTIFICATE_VALIDFROM,
            FT_DS_CERTIFICATE_VALIDTO,
            FT_VRC_DATAOBJECT_ENTRY,
            FT_TYPE_APPROVAL_NUMBER,
            FT_ADMINISTRATIVE_NUMBER,
            FT_DOCUMENT_DISCRIMINATOR,
            FT_DATA_DISCRIMINATOR,
            FT_ISO_ISSUER_ID_NUMBER,
            FT_GNIB_NUMBER,
            FT_DEPT_NUMBER,
            FT_TELEX_CODE,
            FT_ALLERGIES,
            FT_SP_CODE,
            FT_COURT_CODE,
            FT_CTY,
            FT_SPONSOR_SSN,
            FT_DO_D_NUMBER,
            FT_MC_NOVICE_DATE,
            FT_DUF_NUMBER,
            FT_AGY,
            FT_PNR_CODE,
            FT_FROM_AIRPORT_CODE,
            FT_TO_AIRPORT_CODE,
            FT_FLIGHT_NUMBER,
            FT_DATE_OF_FLIGHT,
            FT_SEAT_NUMBER,
            FT_DATE_OF_ISSUE_BOARDING_PASS,
            FT_CCW_UNTIL,
            FT_REFERENCE_NUMBER_CHECKSUM,
            FT_REFERENCE_NUMBER_CHECK_DIGIT,
            FT_ROOM_NUMBER,
            FT_RELIGION,
            FT_REMAINDER_TERM,
            FT_ELECTRONIC_TICKET_INDICATOR,
            FT_COMPARTMENT_CODE,
            FT_CHECK_IN_SEQUENCE_NUMBER,
            FT_AIRLINE_DESIGNATOR_OF_BOARDING_PASS_ISSUER,
            FT_AIRLINE_NUMERIC_CODE,
            FT_TICKET_NUMBER,
            FT_FREQUENT_FLYER_AIRLINE_DESIGNATOR,
            FT_FREQUENT_FLYER_NUMBER,
            FT_FREE_BAGGAGE_ALLOWANCE,
            FT_PDF_417_CODEC,
            FT_IDENTITY_CARD_NUMBER_CHECKSUM,
            FT_IDENTITY_CARD_NUMBER_CHECK_DIGIT,
            FT_VETERAN,
            FT_DL_CLASS_CODE_A_1_FROM,
            FT_DL_CLASS_CODE_A_1_TO,
            FT_DL_CLASS_CODE_A_1_NOTES,
            FT_DL_CLASS_CODE_A_FROM,
            FT_DL_CLASS_CODE_A_TO,
            FT_DL_CLASS_CODE_A_NOTES,
            FT_DL_CLASS_CODE_B_FROM,
            FT_DL_CLASS_CODE_B_TO,
            FT_DL_CLASS_CODE_B_NOTES,
            FT_DL_CLASS_CODE_C_1_FROM,
            FT_DL_CLASS_CODE_C_1_TO,
            FT_DL_CLASS_CODE_C_1_NOTES,
            FT_DL_CLASS_CODE_C_FROM,
            FT_DL_CLASS_CODE_C_TO,
            FT_DL_CLASS_CODE_C_NOTES,
            FT_DL_CLASS_CODE_D_1_FROM,
            FT_DL_CLASS_CODE_D_1_TO,
            FT_DL_CLASS_CODE_D_1_NOTES,
            FT_DL_CLASS_CODE_D_FROM,
            FT_DL_CLASS_CODE_D_TO,
            FT_DL_CLASS_CODE_D_NOTES,
            FT_DL_CLASS_CODE_BE_FROM,
            FT_DL_CLASS_CODE_BE_TO,
            FT_DL_CLASS_CODE_BE_NOTES,
            FT_DL_CLASS_CODE_C_1_E_FROM,
            FT_DL_CLASS_CODE_C_1_E_TO,
            FT_DL_CLASS_CODE_C_1_E_NOTES,
            FT_DL_CLASS_CODE_CE_FROM,
            FT_DL_CLASS_CODE_CE_TO,
            FT_DL_CLASS_CODE_CE_NOTES,
            FT_DL_CLASS_CODE_D_1_E_FROM,
            FT_DL_CLASS_CODE_D_1_E_TO,
            FT_DL_CLASS_CODE_D_1_E_NOTES,
            FT_DL_CLASS_CODE_DE_FROM,
            FT_DL_CLASS_CODE_DE_TO,
            FT_DL_CLASS_CODE_DE_NOTES,
            FT_DL_CLASS_CODE_M_FROM,
            FT_DL_CLASS_CODE_M_TO,
            FT_DL_CLASS_CODE_M_NOTES,
            FT_DL_CLASS_CODE_L_FROM,
            FT_DL_CLASS_CODE_L_TO,
            FT_DL_CLASS_CODE_L_NOTES,
            FT_DL_CLASS_CODE_T_FROM,
            FT_DL_CLASS_CODE_T_TO,
            FT_DL_CLASS_CODE_T_NOTES,
            FT_DL_CLASS_CODE_AM_FROM,
            FT_DL_CLASS_CODE_AM_TO,
            FT_DL_CLASS_CODE_AM_NOTES,
            FT_DL_CLASS_CODE_A_2_FROM,
            FT_DL_CLASS_CODE_A_2_TO,
            FT_DL_CLASS_CODE_A_2_NOTES,
            FT_DL_CLASS_CODE_B_1_FROM,
            FT_DL_CLASS_CODE_B_1_TO,
            FT_DL_CLASS_CODE_B_1_NOTES,
            FT_SURNAME_AT_BIRTH,
            FT_CIVIL_STATUS,
            FT_NUMBER_OF_SEATS,
            FT_NUMBER_OF_STANDING_PLACES,
            FT_MAX_SPEED,
            FT_FUEL_TYPE,
            FT_EC_ENVIRONMENTAL_TYPE,
            FT_POWER_WEIGHT_RATIO,
            FT_MAX_MASS_OF_TRAILER_BRAKED,
            FT_MAX_MASS_OF_TRAILER_UNBRAKED,
            FT_TRANSMISSION_TYPE,
            FT_TRAILER_HITCH,
            FT_ACCOMPANIED_BY,
            FT_POLICE_DISTRICT,
            FT_FIRST_ISSUE_DATE,
            FT_PAYLOAD_CAPACITY,
            FT_NUMBER_OF_AXELS,
            FT_PERMISSIBLE_AXLE_LOAD,
            FT_PRECINCT,
            FT_INVITED_BY,
            FT_PURPOSE_OF_ENTRY,
            FT_SKIN_COLOR,
            FT_COMPLEXION,
            FT_AIRPORT_FROM,
            FT_AIRPORT_TO,
            FT_AIRLINE_NAME,
            FT_AIRLINE_NAME_FREQUENT_FLYER,
            FT_LICENSE_NUMBER,
            FT_IN_TANKS,
            FT_EXEPT_IN_TANKS,
            FT_FAST_TRACK,
            FT_OWNER,
            FT_MRZ_STRINGS_ICAO_RFID,
            FT_NUMBER_OF_CARD_ISSUANCE,
            FT_NUMBER_OF_CARD_ISSUANCE_CHECKSUM,
            FT_NUMBER_OF_CARD_ISSUANCE_CHECK_DIGIT,
            FT_CENTURY_DATE_OF_BIRTH,
            FT_DL_CLASSCODE_A3_FROM,
            FT_DL_CLASSCODE_A3_TO,
            FT_DL_CLASSCODE_A3_NOTES,
            FT_DL_CLASSCODE_C2_FROM,
            FT_DL_CLASSCODE_C2_TO,
            FT_DL_CLASSCODE_C2_NOTES,
            FT_DL_CLASSCODE_B2_FROM,
            FT_DL_CLASSCODE_B2_TO,
            FT_DL_CLASSCODE_B2_NOTES,
            FT_DL_CLASSCODE_D2_FROM,
            FT_DL_CLASSCODE_D2_TO,
            FT_DL_CLASSCODE_D2_NOTES,
            FT_DL_CLASSCODE_B2E_FROM,
            FT_DL_CLASSCODE_B2E_TO,
            FT_DL_CLASSCODE_B2E_NOTES,
            FT_DL_CLASSCODE_G_FROM,
            FT_DL_CLASSCODE_G_TO,
            FT_DL_CLASSCODE_G_NOTES,
            FT_DL_CLASSCODE_J_FROM,
            FT_DL_CLASSCODE_J_TO,
            FT_DL_CLASSCODE_J_NOTES,
            FT_DL_CLASSCODE_LC_FROM,
            FT_DL_CLASSCODE_LC_TO,
            FT_DLC_LASSCODE_LC_NOTES,
            FT_BANKCARDNUMBER,
            FT_BANKCARDVALIDTHRU,
            FT_TAX_NUMBER,
            FT_HEALTH_NUMBER,
            FT_GRANDFATHERNAME,
            FT_SELECTEE_INDICATOR,
            FT_MOTHER_SURNAME,
            FT_MOTHER_GIVENNAME,
            FT_FATHER_SURNAME,
            FT_FATHER_GIVENNAME,
            FT_MOTHER_DATEOFBIRTH,
            FT_FATHER_DATEOFBIRTH,
            FT_MOTHER_PERSONALNUMBER,
            FT_FATHER_PERSONALNUMBER,
            FT_MOTHER_PLACEOFBIRTH,
            FT_FATHER_PLACEOFBIRTH,
            FT_MOTHER_COUNTRYOFBIRTH,
            FT_FATHER_COUNTRYOFBIRTH,
            FT_DATE_FIRST_RENEWAL,
            FT_DATE_SECOND_RENEWAL,
            FT_PLACE_OF_EXAMINATION,
            FT_APPLICATION_NUMBER,
            FT_VOUCHER_NUMBER,
            FT_AUTHORIZATION_NUMBER,
            FT_FACULTY,
            FT_FORM_OF_EDUCATION,
            FT_DNI_NUMBER,
            FT_RETIREMENT_NUMBER,
            FT_PROFESSIONAL_ID_NUMBER,
            FT_AGE_AT_ISSUE,
            FT_YEARS_SINCE_ISSUE,
            FT_DLCLASSCODE_BTP_FROM,
            FT_DLCLASSCODE_BTP_NOTES,
            FT_DLCLASSCODE_BTP_TO,
            FT_DLCLASSCODE_C3_FROM,
            FT_DLCLASSCODE_C3_NOTES,
            FT_DLCLASSCODE_C3_TO,
            FT_DLCLASSCODE_E_FROM,
            FT_DLCLASSCODE_E_NOTES,
            FT_DLCLASSCODE_E_TO,
            FT_DLCLASSCODE_F_FROM,
            FT_DLCLASSCODE_F_NOTES,
            FT_DLCLASSCODE_F_TO,
            FT_DLCLASSCODE_FA_FROM,
            FT_DLCLASSCODE_FA_NOTES,
            FT_DLCLASSCODE_FA_TO,
            FT_DLCLASSCODE_FA1_FROM,
            FT_DLCLASSCODE_FA1_NOTES,
            FT_DLCLASSCODE_FA1_TO,
            FT_DLCLASSCODE_FB_FROM,
            FT_DLCLASSCODE_FB_NOTES,
            FT_DLCLASSCODE_FB_TO,
            FT_DLCLASSCODE_G1_FROM,
            FT_DLCLASSCODE_G1_NOTES,
            FT_DLCLASSCODE_G1_TO,
            FT_DLCLASSCODE_H_FROM,
            FT_DLCLASSCODE_H_NOTES,
            FT_DLCLASSCODE_H_TO,
            FT_DLCLASSCODE_I_FROM,
            FT_DLCLASSCODE_I_NOTES,
            FT_DLCLASSCODE_I_TO,
            FT_DLCLASSCODE_K_FROM,
            FT_DLCLASSCODE_K_NOTES,
            FT_DLCLASSCODE_K_TO,
            FT_DLCLASSCODE_LK_FROM,
            FT_DLCLASSCODE_LK_NOTES,
            FT_DLCLASSCODE_LK_TO,
            FT_DLCLASSCODE_N_FROM,
            FT_DLCLASSCODE_N_NOTES,
            FT_DLCLASSCODE_N_TO,
            FT_DLCLASSCODE_S_FROM,
            FT_DLCLASSCODE_S_NOTES,
            FT_DLCLASSCODE_S_TO,
            FT_DLCLASSCODE_TB_FROM,
            FT_DLCLASSCODE_TB_NOTES,
            FT_DLCLASSCODE_TB_TO,
            FT_DLCLASSCODE_TM_FROM,
            FT_DLCLASSCODE_TM_NOTES,
            FT_DLCLASSCODE_TM_TO,
            FT_DLCLASSCODE_TR_FROM,
            FT_DLCLASSCODE_TR_NOTES,
            FT_DLCLASSCODE_TR_TO,
            FT_DLCLASSCODE_TV_FROM,
            FT_DLCLASSCODE_TV_NOTES,
            FT_DLCLASSCODE_TV_TO,
            FT_DLCLASSCODE_V_FROM,
            FT_DLCLASSCODE_V_NOTES,
            FT_DLCLASSCODE_V_TO,
            FT_DLCLASSCODE_W_FROM,
            FT_DLCLASSCODE_W_NOTES,
            FT_DLCLASSCODE_W_TO,
            FT_URL,
            FT_CALIBER,
            FT_MODEL,
            FT_MAKE,
            FT_NUMBER_OF_CYLINDERS,
            FT_SURNAME_OF_HUSBAND_AFTER_REGISTRATION,
            FT_SURNAME_OF_WIFE_AFTER_REGISTRATION,
            FT_DATE_OF_BIRTH_OF_WIFE,
            FT_DATE_OF_BIRTH_OF_HUSBAND,
            FT_CITIZENSHIP_OF_FIRST_PERSON,
            FT_CITIZENSHIP_OF_SECOND_PERSON,
            FT_CVV,
            FT_DATE_OF_INSURANCE_EXPIRY,
            FT_MORTGAGE_BY,
            FT_OLD_DOCUMENT_NUMBER,
            FT_OLD_DATE_OF_ISSUE,
            FT_OLD_PLACE_OF_ISSUE,
            FT_DLCLASSCODE_LR_FROM,
            FT_DLCLASSCODE_LR_TO,
            FT_DLCLASSCODE_LR_NOTES,
            FT_DLCLASSCODE_MR_FROM,
            FT_DLCLASSCODE_MR_TO,
            FT_DLCLASSCODE_MR_NOTES,
            FT_DLCLASSCODE_HR_FROM,
            FT_DLCLASSCODE_HR_TO,
            FT_DLCLASSCODE_HR_NOTES,
            FT_DLCLASSCODE_HC_FROM,
            FT_DLCLASSCODE_HC_TO,
            FT_DLCLASSCODE_HC_NOTES,
            FT_DLCLASSCODE_MC_FROM,
            FT_DLCLASSCODE_MC_TO,
            FT_DLCLASSCODE_MC_NOTES,
            FT_DLCLASSCODE_RE_FROM,
            FT_DLCLASSCODE_RE_TO,
            FT_DLCLASSCODE_RE_NOTES,
            FT_DLCLASSCODE_R_FROM,
            FT_DLCLASSCODE_R_TO,
            FT_DLCLASSCODE_R_NOTES,
            FT_DLCLASSCODE_CA_FROM,
            FT_DLCLASSCODE_CA_TO,
            FT_DLCLASSCODE_CA_NOTES,
            FT_CITIZENSHIP_STATUS,
            FT_MILITARY_SERVICE_FROM,
            FT_MILITARY_SERVICE_TO,
            FT_DLCLASSCODE_NT_FROM,
            FT_DLCLASSCODE_NT_TO,
            FT_DLCLASSCODE_NT_NOTES,
            FT_DLCLASSCODE_TN_FROM,
            FT_DLCLASSCODE_TN_TO,
            FT_DLCLASSCODE_TN_NOTES,
            FT_DLCLASSCODE_D3_FROM,
            FT_DLCLASSCODE_D3_TO,
            FT_DLCLASSCODE_D3_NOTES,
    })
    public @interface VisualFieldTypes {
    }
}
