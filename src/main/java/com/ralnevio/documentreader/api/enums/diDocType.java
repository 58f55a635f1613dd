/*
 * Integer codes for document types, each a compile-time constant, plus the diDocTypeValues IntDef
 * that lets Android lint reject ints outside this set wherever the annotation is applied. The
 * class has no state or methods, so callers identify a type by comparing a received int against
 * these fields by value. Constants are grouped loosely by name rather than by number. Declaration
 * order therefore does not match numeric order, and several codes sit far from their neighbours.
 */
package com.ralnevio.documentreader.api.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Every field is public static final int with a literal value, so the Java compiler copies the
 * number into each caller; renumbering a constant here has no effect on already compiled callers
 * until they are rebuilt.
 */
public class diDocType
{
	/**
	 * 0 marks an undefined type, and no constant in this class uses 1 through 10, so an incoming
	 * value in that range matches none of these names.
	 */
	public static final int dtNotDefined = 0;
	/**
	 * 99 fills the slot between dtIdentityCardUnder21 (98) and dtIgnitionInterlockPermit (100),
	 * which keeps 32 through 175 free of gaps.
	 */
	public static final int dtOther = 99;
	/**
	 * Declared before dtPassport although its value is higher, 12 versus 11, so lookups must go by
	 * value and never by field position.
	 */
	public static final int dtIdentityCard = 12;
	public static final int dtPassport = 11;
	/**
	 * 16 and 17 are followed by an unused 18 and 19; the next code is dtNationalIdentityCard at
	 * 20.
	 */
	public static final int dtIdentityCardforResidence = 16;
	public static final int dtTraveldocument = 17;
	/**
	 * 13, 14 and 15 fill the range between dtIdentityCard (12) and dtIdentityCardforResidence
	 * (16), so 11 through 17 are all taken.
	 */
	public static final int dtDiplomaticPassport = 13;
	public static final int dtServicePassport = 14;
	public static final int dtSeamansIdentityDocument = 15;
	/**
	 * 20 through 23 here and 25 below leave 24 open; it is assigned further down to
	 * dtResidencePermitIdentityCard.
	 */
	public static final int dtNationalIdentityCard = 20;
	public static final int dtSocialIdentityCard = 21;
	public static final int dtAliensIdentityCard = 22;
	public static final int dtPrivilegedIdentityCard = 23;
	public static final int dtOriginCard = 25;
	/**
	 * 31 is declared before 29 and 30 even though it follows them numerically.
	 */
	public static final int dtRegistrationCertificate = 31;
	/**
	 * These are two separate codes, 29 and 30, one per form factor name. They are this class's own
	 * numbers and do not equal DocFormat.ID2 (1) or DocFormat.ID3 (2), so values cannot be
	 * converted between the two classes.
	 */
	public static final int dtVisaID2 = 29;
	public static final int dtVisaID3 = 30;
	/**
	 * 24 closes the gap left between dtPrivilegedIdentityCard (23) and dtOriginCard (25).
	 */
	public static final int dtResidencePermitIdentityCard = 24;
	/**
	 * 26 through 28 continue the run after dtOriginCard, and with dtVisaID2, dtVisaID3 and
	 * dtRegistrationCertificate they make 20 through 31 complete.
	 */
	public static final int dtEmergencyPassport = 26;
	public static final int dtAliensPassport = 27;
	public static final int dtAlternativeIdentityCard = 28;
	/**
	 * From 32 onward the fields are mostly declared in rising order, one step at a time, up to
	 * dtIdentityCardUnder21 at 98.
	 */
	public static final int dtAuthorizationCard = 32;
	public static final int dtBeginnerPermit = 33;
	/**
	 * 34 is separate from dtBorderCrossingPermit (217); the two names share a prefix but no value.
	 */
	public static final int dtBorderCrossingCard = 34;
	/**
	 * Age-limited variants have their own codes, so a test for any chauffeur license has to accept
	 * 35, 36 and 37; matching 35 alone misses the Under18 and Under21 cards.
	 */
	public static final int dtChauffeurLicense = 35;
	public static final int dtChauffeurLicenseUnder18 = 36;
	public static final int dtChauffeurLicenseUnder21 = 37;
	/**
	 * 38 through 41 cover the commercial license and its permit and age variants, while the novice
	 * commercial forms are 169 to 171, declared much later.
	 */
	public static final int dtCommercialDrivingLicense = 38;
	public static final int dtCommercialDrivingLicenseInstructionalPermit = 39;
	public static final int dtCommercialDrivingLicenseUnder18 = 40;
	public static final int dtCommercialDrivingLicenseUnder21 = 41;
	public static final int dtCommercialIndtuctionPermit = 42;
	public static final int dtCommercialNewPermit = 43;
	public static final int dtConcealedCarryLicense = 44;
	public static final int dtConcealedFirearmPermit = 45;
	public static final int dtConditionalDrivingLicense = 46;
	public static final int dtDepartmentOfVeteransAffairsIdentityCard = 47;
	public static final int dtDiplomaticDrivingLicense = 48;
	/**
	 * 49 denotes only the plain driving license; its learner, novice, temporary, under-age and
	 * other variants each carry a different code.
	 */
	public static final int dtDrivingLicense = 49;
	public static final int dtDrivingLicenseIndtuctionalPermit = 50;
	public static final int dtDrivingLicenseIndtuctionalPermitUnder18 = 51;
	public static final int dtDrivingLicenseIndtuctionalPermitUnder21 = 52;
	public static final int dtDrivingLicenseLearnersPermit = 53;
	public static final int dtDrivingLicenseLearnersPermitUnder18 = 54;
	public static final int dtDrivingLicenseLearnersPermitUnder21 = 55;
	public static final int dtDrivingLicenseNovice = 56;
	public static final int dtDrivingLicenseNoviceUnder18 = 57;
	public static final int dtDrivingLicenseNoviceUnder21 = 58;
	public static final int dtDrivingLicenseRegisteredOffender = 59;
	public static final int dtDrivingLicenseRestrictedUnder18 = 60;
	public static final int dtDrivingLicenseRestrictedUnder21 = 61;
	public static final int dtDrivingLicenseTemporaryVisitor = 62;
	public static final int dtDrivingLicenseTemporaryVisitorUnder18 = 63;
	public static final int dtDrivingLicenseTemporaryVisitorUnder21 = 64;
	public static final int dtDrivingLicenseUnder18 = 65;
	/**
	 * 176 breaks the local run of 65 and 66: by name it sits between dtDrivingLicenseUnder18 and
	 * dtDrivingLicenseUnder21, but numerically it is next to dtIdentityCardUnder19 (177).
	 */
	public static final int dtDrivingLicenseUnder19 = 176;
	public static final int dtDrivingLicenseUnder21 = 66;
	public static final int dtEmploymentDrivingPermit = 67;
	public static final int dtEnhancedChauffeurLicense = 68;
	public static final int dtEnhancedChauffeurLicenseUnder18 = 69;
	public static final int dtEnhancedChauffeurLicenseUnder21 = 70;
	public static final int dtEnhancedCommercialDrivingLicense = 71;
	public static final int dtEnhancedDrivingLicense = 72;
	public static final int dtEnhancedDrivingLicenseUnder18 = 73;
	public static final int dtEnhancedDrivingLicenseUnder21 = 74;
	/**
	 * 75, 76 and 77 form the enhanced identity card trio, next to the enhanced driving license
	 * codes 72 to 74.
	 */
	public static final int dtEnhancedIdentityCard = 75;
	public static final int dtEnhancedIdentityCardUnder18 = 76;
	public static final int dtEnhancedIdentityCardUnder21 = 77;
	public static final int dtEnhancedOperatorsLicense = 78;
	public static final int dtFirearmsPermit = 79;
	public static final int dtFullProvisionalLicense = 80;
	public static final int dtFullProvisionalLicenseUnder18 = 81;
	public static final int dtFullProvisionalLicenseUnder21 = 82;
	public static final int dtGenevaConventionsIdentityCard = 83;
	public static final int dtGraduatedDrivingLicenseUnder18 = 84;
	public static final int dtGraduatedDrivingLicenseUnder21 = 85;
	public static final int dtGraduatedIndtuctionPermitUnder18 = 86;
	public static final int dtGraduatedIndtuctionPermitUnder21 = 87;
	public static final int dtGraduatedLicenseUnder18 = 88;
	public static final int dtGraduatedLicenseUnder21 = 89;
	public static final int dtHandgunCarryPermit = 90;
	public static final int dtIdentityAndPrivilegeCard = 91;
	public static final int dtIdentityCardMobilityImpaired = 92;
	public static final int dtIdentityCardRegisteredOffender = 93;
	public static final int dtIdentityCardTemporaryVisitor = 94;
	public static final int dtIdentityCardTemporaryVisitorUnder18 = 95;
	public static final int dtIdentityCardTemporaryVisitorUnder21 = 96;
	public static final int dtIdentityCardUnder18 = 97;
	/**
	 * Like dtDrivingLicenseUnder19, this uses a high value, 177, even though it is declared
	 * between 97 and 98.
	 */
	public static final int dtIdentityCardUnder19 = 177;
	public static final int dtIdentityCardUnder21 = 98;
	/**
	 * 100 continues the sequence directly after dtOther (99).
	 */
	public static final int dtIgnitionInterlockPermit = 100;
	public static final int dtImmigrantVisa = 101;
	public static final int dtIndtuctionPermit = 102;
	public static final int dtIndtuctionPermitUnder18 = 103;
	public static final int dtIndtuctionPermitUnder21 = 104;
	public static final int dtInterimDrivingLicense = 105;
	public static final int dtInterimIdentityCard = 106;
	/**
	 * 236 is far out of order: by name it is placed among 105 to 107, but numerically it follows
	 * dtTemporaryCommercialDrivingLicense (235).
	 */
	public static final int dtInterimInstructionalPermit = 236;
	public static final int dtIntermediateDrivingLicense = 107;
	public static final int dtIntermediateDrivingLicenseUnder18 = 108;
	public static final int dtIntermediateDrivingLicenseUnder21 = 109;
	/**
	 * 110 to 117 cover the junior and learner codes; learner license (112) and learner permit
	 * (115) are each followed by their Under18 and Under21 forms.
	 */
	public static final int dtJuniorDrivingLicense = 110;
	public static final int dtLearnerIndtuctionalPermit = 111;
	public static final int dtLearnerLicense = 112;
	public static final int dtLearnerLicenseUnder18 = 113;
	public static final int dtLearnerLicenseUnder21 = 114;
	public static final int dtLearnerPermit = 115;
	public static final int dtLearnerPermitUnder18 = 116;
	public static final int dtLearnerPermitUnder21 = 117;
	public static final int dtLimitedLicense = 118;
	public static final int dtLimitedPermit = 119;
	public static final int dtLimitedTermDrivingLicense = 120;
	public static final int dtLimitedTermIdentityCard = 121;
	public static final int dtLiquorIdentityCard = 122;
	public static final int dtNewPermit = 123;
	public static final int dtNewPermitUnder18 = 124;
	public static final int dtNewPermitUnder21 = 125;
	public static final int dtNonUsCitizenDrivingLicense = 126;
	public static final int dtOccupationalDrivingLicense = 127;
	public static final int dtOneidaTribeOfIndiansIdentityCard = 128;
	public static final int dtOperatorLicense = 129;
	public static final int dtOperatorLicenseUnder18 = 130;
	public static final int dtOperatorLicenseUnder21 = 131;
	public static final int dtPermanentDrivingLicense = 132;
	public static final int dtPermitToReEnter = 133;
	public static final int dtProbationaryAutoLicense = 134;
	public static final int dtProbationaryDrivingLicenseUnder18 = 135;
	public static final int dtProbationaryDrivingLicenseUnder21 = 136;
	public static final int dtProbationaryVehicleSalespersonLicense = 137;
	public static final int dtProvisionalDrivingLicense = 138;
	public static final int dtProvisionalDrivingLicenseUnder18 = 139;
	public static final int dtProvisionalDrivingLicenseUnder21 = 140;
	public static final int dtProvisionalLicense = 141;
	public static final int dtProvisionalLicenseUnder18 = 142;
	public static final int dtProvisionalLicenseUnder21 = 143;
	/**
	 * 144 through 175 continue the rising sequence without gaps.
	 */
	public static final int dtPublicPassengerChauffeurLicense = 144;
	public static final int dtRacingAndGamingComissionCard = 145;
	/**
	 * 146 is a travel document code separate from dtTraveldocument (17).
	 */
	public static final int dtRefugeeTravelDocument = 146;
	public static final int dtRenewalPermit = 147;
	public static final int dtRedtictedCommercialDrivingLicense = 148;
	public static final int dtRedtictedDrivingLicense = 149;
	public static final int dtRedtictedPermit = 150;
	public static final int dtSeasonalPermit = 151;
	public static final int dtSeasonalResidentIdentityCard = 152;
	public static final int dtSeniorCitizenIdentityCard = 153;
	public static final int dtSexOffender = 154;
	/**
	 * 155 differs from dtSocialIdentityCard (21) and dtSocialCard (208); the three are unrelated
	 * as numbers.
	 */
	public static final int dtSocialSecurityCard = 155;
	public static final int dtTemporaryDrivingLicense = 156;
	public static final int dtTemporaryDrivingLicenseUnder18 = 157;
	public static final int dtTemporaryDrivingLicenseUnder21 = 158;
	public static final int dtTemporaryIdentityCard = 159;
	public static final int dtTemporaryIndtuctionPermitIdentityCard = 160;
	public static final int dtTemporaryIndtuctionPermitIdentityCardUnder18 = 161;
	public static final int dtTemporaryIndtuctionPermitIdentityCardUnder21 = 162;
	public static final int dtTemporaryVisitorDrivingLicense = 163;
	public static final int dtTemporaryVisitorDrivingLicenseUnder18 = 164;
	public static final int dtTemporaryVisitorDrivingLicenseUnder21 = 165;
	public static final int dtUniformedServicesIdentityCard = 166;
	public static final int dtVehicleSalespersonLicense = 167;
	public static final int dtWorkerIdentificationCredential = 168;
	/**
	 * 169, 170 and 171 extend the commercial driving license family begun at 38, so a check over
	 * that family has to include these too.
	 */
	public static final int dtCommercialDrivingLicenseNovice = 169;
	public static final int dtCommercialDrivingLicenseNoviceUnder18 = 170;
	public static final int dtCommercialDrivingLicenseNoviceUnder21 = 171;
	/**
	 * 172 to 175 end the first long run; the next codes, 176 and 177, are the Under19 fields
	 * declared much earlier.
	 */
	public static final int dtPassportCard = 172;
	public static final int dtPermanentResidentCard = 173;
	public static final int dtPersonalIdentificationVerification = 174;
	public static final int dtTemporaryOperatorLicense = 175;
	/**
	 * 179 is declared before dtVisa (178); again only the value, not the position, identifies the
	 * type.
	 */
	public static final int dtTemporaryPassport = 179;
	/**
	 * 178 is a third visa code besides dtVisaID2 (29) and dtVisaID3 (30), and dtImmigrantVisa has
	 * 101; each is matched independently.
	 */
	public static final int dtVisa = 178;
	/**
	 * 180 through 205 follow in order with no gaps.
	 */
	public static final int dtVotingCard = 180;
	public static final int dtHealthCard = 181;
	public static final int dtCertificateOfCitizenship = 182;
	public static final int dtAddressCard = 183;
	public static final int dtAirportImmigrationCard = 184;
	public static final int dtAlienRegistrationCard = 185;
	public static final int dtAPEHCard = 186;
	public static final int dtCoupontoDrivingLicense = 187;
	public static final int dtCrewMemberCertificate = 188;
	public static final int dtDocumentForReturn = 189;
	public static final int dtECard = 190;
	public static final int dtEmploymentCard = 191;
	public static final int dtHKSARImmigrationForm = 192;
	public static final int dtImmigrantcard = 193;
	public static final int dtLabourCard = 194;
	public static final int dtLaissezPasser = 195;
	public static final int dtLawyerIdentityCertificate = 196;
	public static final int dtLicenseCard = 197;
	/**
	 * 198 through 204 are passport variants distinct from dtPassport (11), dtDiplomaticPassport
	 * (13), dtServicePassport (14) and others. A received 199 is not equal to dtPassport, so a
	 * plain equality test against 11 does not treat it as a passport.
	 */
	public static final int dtPassportStateless = 198;
	public static final int dtPassportChild = 199;
	public static final int dtPassportConsular = 200;
	public static final int dtPassportDiplomaticService = 201;
	public static final int dtPassportOfficial = 202;
	public static final int dtPassportProvisional = 203;
	public static final int dtPassportSpecial = 204;
	public static final int dtPermissiontotheLocalBorderTraffic = 205;
	/**
	 * No constant in this class uses 206, so the sequence jumps from 205 to 207 here.
	 */
	public static final int dtSEDESOLCard = 207;
	public static final int dtSocialCard = 208;
	public static final int dtTBCard = 209;
	public static final int dtVehiclePassport = 210;
	public static final int dtWDocument = 211;
	public static final int dtDiplomaticIdentityCard = 212;
	public static final int dtConsularIdentityCard = 213;
	public static final int dtIncomeTaxCard = 214;
	/**
	 * dtResidencePermit (215) is a distinct code from dtResidencePermitIdentityCard (24) and
	 * dtIdentityCardforResidence (16), so code that accepts any of them must test each value.
	 */
	public static final int dtResidencePermit = 215;
	public static final int dtDocumentOfIdentity = 216;
	public static final int dtBorderCrossingPermit = 217;
	public static final int dtPassportLimitedValidity = 218;
	/**
	 * 219, 220 and 221 continue after dtPassportLimitedValidity (218) without gaps up to 235.
	 */
	public static final int dtSIMCard = 219;
	public static final int dtTaxCard = 220;
	public static final int dtCompanyCard = 221;
	/**
	 * 222 is another passport-named code with no numeric link to 11.
	 */
	public static final int dtDomesticPassport = 222;
	public static final int dtIdentityCertificate = 223;
	public static final int dtResidentIdCard = 224;
	public static final int dtArmedForcesIdentityCard = 225;
	public static final int dtProfessionalCard = 226;
	public static final int dtRegistrationStamp = 227;
	public static final int dtDriverCard = 228;
	public static final int dtDriverTrainingCertificate = 229;
	public static final int dtQualificationDrivingLicense = 230;
	public static final int dtMembershipCard = 231;
	public static final int dtPublicVehicleDriverAuthorityCard = 232;
	public static final int dtMarineLicense = 233;
	public static final int dtTemporaryLearnerDrivingLicense = 234;
	/**
	 * 235 is followed by 237 below, because 236 belongs to dtInterimInstructionalPermit, declared
	 * among the 100s.
	 */
	public static final int dtTemporaryCommercialDrivingLicense = 235;
	public static final int dtCertificateOfCompetency = 237;
	/**
	 * 238 is the highest document-type code in this class.
	 */
	public static final int dtCertificateOfProficiency = 238;


	/**
	 * SOURCE retention means the compiler drops diDocTypeValues from the class files, so it has no
	 * runtime cost or reflective presence; only lint and the IDE read it.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({
			// Every constant above appears in this list, and a new type added as a field but not
			// here is reported by lint when passed where @diDocTypeValues is required. List order
			// does not matter, and the trailing comma after the last entry is legal Java.
			dtNotDefined,
			dtOther,

			dtIdentityCard,
			dtPassport,
			dtIdentityCardforResidence,
			dtTraveldocument,
			dtDiplomaticPassport,
			dtServicePassport,
			dtSeamansIdentityDocument,
			dtNationalIdentityCard,
			dtSocialIdentityCard,
			dtAliensIdentityCard,
			dtPrivilegedIdentityCard,
			dtOriginCard,
			dtRegistrationCertificate,

			dtVisaID2,
			dtVisaID3,

			dtResidencePermitIdentityCard,
			dtEmergencyPassport,
			dtAliensPassport,
			dtAlternativeIdentityCard,
			dtAuthorizationCard,
			dtBeginnerPermit,
			dtBorderCrossingCard,
			dtChauffeurLicense,
			dtChauffeurLicenseUnder18,
			dtChauffeurLicenseUnder21,
			dtCommercialDrivingLicense,
			dtCommercialDrivingLicenseInstructionalPermit,
			dtCommercialDrivingLicenseUnder18,
			dtCommercialDrivingLicenseUnder21,
			dtCommercialIndtuctionPermit,
			dtCommercialNewPermit,
			dtConcealedCarryLicense,
			dtConcealedFirearmPermit,
			dtConditionalDrivingLicense,
			dtDepartmentOfVeteransAffairsIdentityCard,
			dtDiplomaticDrivingLicense,
			dtDrivingLicense,
			dtDrivingLicenseIndtuctionalPermit,
			dtDrivingLicenseIndtuctionalPermitUnder18,
			dtDrivingLicenseIndtuctionalPermitUnder21,
			dtDrivingLicenseLearnersPermit,
			dtDrivingLicenseLearnersPermitUnder18,
			dtDrivingLicenseLearnersPermitUnder21,
			dtDrivingLicenseNovice,
			dtDrivingLicenseNoviceUnder18,
			dtDrivingLicenseNoviceUnder21,
			dtDrivingLicenseRegisteredOffender,
			dtDrivingLicenseRestrictedUnder18,
			dtDrivingLicenseRestrictedUnder21,
			dtDrivingLicenseTemporaryVisitor,
			dtDrivingLicenseTemporaryVisitorUnder18,
			dtDrivingLicenseTemporaryVisitorUnder21,
			dtDrivingLicenseUnder18,
			dtDrivingLicenseUnder19,
			dtDrivingLicenseUnder21,
			dtEmploymentDrivingPermit,
			dtEnhancedChauffeurLicense,
			dtEnhancedChauffeurLicenseUnder18,
			dtEnhancedChauffeurLicenseUnder21,
			dtEnhancedCommercialDrivingLicense,
			dtEnhancedDrivingLicense,
			dtEnhancedDrivingLicenseUnder18,
			dtEnhancedDrivingLicenseUnder21,
			dtEnhancedIdentityCard,
			dtEnhancedIdentityCardUnder18,
			dtEnhancedIdentityCardUnder21,
			dtEnhancedOperatorsLicense,
			dtFirearmsPermit,
			dtFullProvisionalLicense,
			dtFullProvisionalLicenseUnder18,
			dtFullProvisionalLicenseUnder21,
			dtGenevaConventionsIdentityCard,
			dtGraduatedDrivingLicenseUnder18,
			dtGraduatedDrivingLicenseUnder21,
			dtGraduatedIndtuctionPermitUnder18,
			dtGraduatedIndtuctionPermitUnder21,
			dtGraduatedLicenseUnder18,
			dtGraduatedLicenseUnder21,
			dtHandgunCarryPermit,
			dtIdentityAndPrivilegeCard,
			dtIdentityCardMobilityImpaired,
			dtIdentityCardRegisteredOffender,
			dtIdentityCardTemporaryVisitor,
			dtIdentityCardTemporaryVisitorUnder18,
			dtIdentityCardTemporaryVisitorUnder21,
			dtIdentityCardUnder18,
			dtIdentityCardUnder19,
			dtIdentityCardUnder21,
			dtIgnitionInterlockPermit,
			dtImmigrantVisa,
			dtIndtuctionPermit,
			dtIndtuctionPermitUnder18,
			dtIndtuctionPermitUnder21,
			dtInterimDrivingLicense,
			dtInterimIdentityCard,
			dtInterimInstructionalPermit,
			dtIntermediateDrivingLicense,
			dtIntermediateDrivingLicenseUnder18,
			dtIntermediateDrivingLicenseUnder21,
			dtJuniorDrivingLicense,
			dtLearnerIndtuctionalPermit,
			dtLearnerLicense,
			dtLearnerLicenseUnder18,
			dtLearnerLicenseUnder21,
			dtLearnerPermit,
			dtLearnerPermitUnder18,
			dtLearnerPermitUnder21,
			dtLimitedLicense,
			dtLimitedPermit,
			dtLimitedTermDrivingLicense,
			dtLimitedTermIdentityCard,
			dtLiquorIdentityCard,
			dtNewPermit,
			dtNewPermitUnder18,
			dtNewPermitUnder21,
			dtNonUsCitizenDrivingLicense,
			dtOccupationalDrivingLicense,
			dtOneidaTribeOfIndiansIdentityCard,
			dtOperatorLicense,
			dtOperatorLicenseUnder18,
			dtOperatorLicenseUnder21,
			dtPermanentDrivingLicense,
			dtPermitToReEnter,
			dtProbationaryAutoLicense,
			dtProbationaryDrivingLicenseUnder18,
			dtProbationaryDrivingLicenseUnder21,
			dtProbationaryVehicleSalespersonLicense,
			dtProvisionalDrivingLicense,
			dtProvisionalDrivingLicenseUnder18,
			dtProvisionalDrivingLicenseUnder21,
			dtProvisionalLicense,
			dtProvisionalLicenseUnder18,
			dtProvisionalLicenseUnder21,
			dtPublicPassengerChauffeurLicense,
			dtRacingAndGamingComissionCard,
			dtRefugeeTravelDocument,
			dtRenewalPermit,
			dtRedtictedCommercialDrivingLicense,
			dtRedtictedDrivingLicense,
			dtRedtictedPermit,
			dtSeasonalPermit,
			dtSeasonalResidentIdentityCard,
			dtSeniorCitizenIdentityCard,
			dtSexOffender,
			dtSocialSecurityCard,
			dtTemporaryDrivingLicense,
			dtTemporaryDrivingLicenseUnder18,
			dtTemporaryDrivingLicenseUnder21,
			dtTemporaryIdentityCard,
			dtTemporaryIndtuctionPermitIdentityCard,
			dtTemporaryIndtuctionPermitIdentityCardUnder18,
			dtTemporaryIndtuctionPermitIdentityCardUnder21,
			dtTemporaryVisitorDrivingLicense,
			dtTemporaryVisitorDrivingLicenseUnder18,
			dtTemporaryVisitorDrivingLicenseUnder21,
			dtUniformedServicesIdentityCard,
			dtVehicleSalespersonLicense,
			dtWorkerIdentificationCredential,
			dtCommercialDrivingLicenseNovice,
			dtCommercialDrivingLicenseNoviceUnder18,
			dtCommercialDrivingLicenseNoviceUnder21,
			dtPassportCard,
			dtPermanentResidentCard,
			dtPersonalIdentificationVerification,
			dtTemporaryOperatorLicense,
			dtTemporaryPassport,
			dtVisa,
			dtVotingCard,
			dtHealthCard,
			dtCertificateOfCitizenship,
			dtAddressCard,
			dtAirportImmigrationCard,
			dtAlienRegistrationCard,
			dtAPEHCard,
			dtCoupontoDrivingLicense,
			dtCrewMemberCertificate,
			dtDocumentForReturn,
			dtECard,
			dtEmploymentCard,
			dtHKSARImmigrationForm,
			dtImmigrantcard,
			dtLabourCard,
			dtLaissezPasser,
			dtLawyerIdentityCertificate,
			dtLicenseCard,
			dtPassportStateless,
			dtPassportChild,
			dtPassportConsular,
			dtPassportDiplomaticService,
			dtPassportOfficial,
			dtPassportProvisional,
			dtPassportSpecial,
			dtPermissiontotheLocalBorderTraffic,
			dtSEDESOLCard,
			dtSocialCard,
			dtTBCard,
			dtVehiclePassport,
			dtWDocument,
			dtDiplomaticIdentityCard,
			dtConsularIdentityCard,
			dtIncomeTaxCard,
			dtResidencePermit,
			dtDocumentOfIdentity,
			dtBorderCrossingPermit,
			dtPassportLimitedValidity,
			dtSIMCard,
			dtTaxCard,
			dtCompanyCard,
			dtDomesticPassport,
			dtIdentityCertificate,
			dtResidentIdCard,
			dtArmedForcesIdentityCard,
			dtProfessionalCard,
			dtRegistrationStamp,
			dtDriverCard,
			dtDriverTrainingCertificate,
			dtQualificationDrivingLicense,
			dtMembershipCard,
			dtPublicVehicleDriverAuthorityCard,
			dtMarineLicense,
			dtTemporaryLearnerDrivingLicense,
			dtTemporaryCommercialDrivingLicense,
			dtCertificateOfCompetency,
			dtCertificateOfProficiency,
	})
	public @interface diDocTypeValues {}
}
