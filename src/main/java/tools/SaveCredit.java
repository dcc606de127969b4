/*
 * Turns one fixed-width credit record into database writes. saveCredit cuts the string into named
 * fields by character position and cleans each one with Helper.cleanString. For records whose
 * status character is "A", it first adds a snapshot row to a per-year table through dailyRecord.
 * When the system date is also the last day of its month, it adds a matching row to credit_log
 * through createLog. It then asks checkCredit whether credit_test already holds the loan number
 * and sends the whole field set to insertNewCredit or updateCredit; every writer builds SQL text
 * with escapeSql for strings, Helper.validateNumber for amounts, and the one strict yyyyMMdd
 * DateFormat plus DateHelper.toString for dates (SQL null when parsing throws). Execution failures
 * are caught and passed to Helper.errorRecord with a short code, so a failed statement does not
 * stop the later writes.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Holds only static methods and no fields; saveCredit is the one public method, and the private
 * methods below are the writers it calls.
 */
public class SaveCredit {

	/**
	 * Expects data to be at least 1101 characters long, since the last field ends at index 1101. A
	 * shorter string makes substring throw StringIndexOutOfBoundsException before anything is
	 * written, and a null string fails on the first substring. Offsets are zero-based and
	 * end-exclusive, so substring(4, 7) is the three characters at indexes 4, 5 and 6.
	 */
	public static void saveCredit (String data) {

		// One format instance is created per call and handed to every writer, so all date fields
		// of a record are read with the same eight-digit year-month-day pattern.
		DateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing makes an impossible value such as month 13 or day 32 throw a
		// ParseException instead of rolling over into a later month. The writers turn that
		// exception into SQL null.
		format.setLenient(false);

		// Each field is one substring passed through Helper.cleanString. The first two characters
		// are single-character status fields, and StatusRecord later decides whether the daily and
		// month-end rows are written.
		String StatusRecord = 								Helper.cleanString(data.substring(0, 1));
		String StatusData = 								Helper.cleanString(data.substring(1, 2));
		String Wilayah = 									Helper.cleanString(data.substring(2, 4));
		String Branch = 									Helper.cleanString(data.substring(4,7));
		String CustomerCode = 								Helper.cleanString(data.substring(7, 15));
		String FacilityType = 								Helper.cleanString(data.substring(15, 18));
		// Index 18 lies between FacilityType and FacSeqNo and is not read. The spans are not
		// contiguous, so shifting one offset does not move the others.
		String FacSeqNo = 									Helper.cleanString(data.substring(19, 21));
		String CustNoFacilitas = 							Helper.cleanString(data.substring(21, 29));
		// Indexes 29 to 32 fall between CustNoFacilitas and FacSeqnFacilitas and are skipped.
		String FacSeqnFacilitas = 							Helper.cleanString(data.substring(33, 35));
		String LoanCustNo = 								Helper.cleanString(data.substring(35, 43));
		String CustParentNo = 								Helper.cleanString(data.substring(43, 51));
		// LoanNumber, eight characters long, is the key used later by checkCredit, by the
		// alter_loan lookup and by the WHERE clause of the update.
		String LoanNumber = 								Helper.cleanString(data.substring(51, 59));
		String LoanProcessing = 							Helper.cleanString(data.substring(59, 60));
		String LoanType = 									Helper.cleanString(data.substring(60, 65));
		String LoanCcyCode = 								Helper.cleanString(data.substring(65, 68));
		// LoanHolder is 30 characters wide, indexes 68 to 97, and is written later as quoted text.
		String LoanHolder = 								Helper.cleanString(data.substring(68, 98));
		String TangibleIntangible = 						Helper.cleanString(data.substring(98, 99));
		String AlternateNA = 								Helper.cleanString(data.substring(99, 100));
		String EconomicalSectorCode = 						Helper.cleanString(data.substring(100, 104));
		String IndustryCode = 								Helper.cleanString(data.substring(104, 108));
		String LocationCode = 								Helper.cleanString(data.substring(108, 112));
		String TypeOfUse = 									Helper.cleanString(data.substring(112, 114));
		String CollectibilityExternal = 					Helper.cleanString(data.substring(114, 115));
		String CollectibilityInternal = 					Helper.cleanString(data.substring(115, 116));
		String CollectibilitySystem = 						Helper.cleanString(data.substring(116, 117));
		String OwnerClasf = 								Helper.cleanString(data.substring(117, 120));
		String AOCode = 									Helper.cleanString(data.substring(120, 122));
		String Narrative = 									Helper.cleanString(data.substring(122, 152));
		// StartDate and Tanggal are eight-character spans read by the yyyyMMdd parser. The two
		// characters before each one, indexes 152-153 and 162-163, are not read.
		String StartDate = 									Helper.cleanString(data.substring(154, 162));
		String Tanggal = 									Helper.cleanString(data.substring(164, 172));
		String FromAreaCode = 								Helper.cleanString(data.substring(172, 174));
		String FromBranchCode = 							Helper.cleanString(data.substring(174, 177));
		String KukNonKuk = 									Helper.cleanString(data.substring(177, 178));
		String StopIntAccrAmrt = 							Helper.cleanString(data.substring(178, 179));
		String StopPenaltyAccr = 							Helper.cleanString(data.substring(179, 180));
		String WriteOff = 									Helper.cleanString(data.substring(180, 181));
		// Index 181 is skipped. Duration covers indexes 182 to 186 and later goes through
		// Helper.validateNumber; index 187 before CalcMeth is skipped as well.
		String Duration = 									Helper.cleanString(data.substring(182, 187));
		String CalcMeth = 									Helper.cleanString(data.substring(188, 191));
		String BaseRateCode = 								Helper.cleanString(data.substring(191, 193));
		// Rate fields are seven characters wide. The two-character gaps at 193-194 and 202-203 are
		// not read.
		String SpreadRate = 								Helper.cleanString(data.substring(195, 202));
		String TotalCurrentIntRate = 						Helper.cleanString(data.substring(204, 211));
		String DummyIntRate = 								Helper.cleanString(data.substring(211, 218));
		// Indexes 218 to 221 are skipped, so IntRateForAdvise starts at 222.
		String IntRateForAdvise = 							Helper.cleanString(data.substring(222, 229));
		String MarginRate = 								Helper.cleanString(data.substring(229, 236));
		// Indexes 236 to 242 are not read; MarginIndicator is the single character at 243.
		String MarginIndicator = 							Helper.cleanString(data.substring(243, 244));
		String LoanExchRate = 								Helper.cleanString(data.substring(244, 255));
		String FacExchRate = 								Helper.cleanString(data.substring(255, 266));
		// FacilityAmountOrig is a 15-character amount, and the three settlement-account fields
		// that follow are ten characters each with no gaps.
		String FacilityAmountOrig = 						Helper.cleanString(data.substring(266, 281));
		String DrawdwnStartSettlAC = 						Helper.cleanString(data.substring(281, 291));
		String RepayPrincpSettlAC = 						Helper.cleanString(data.substring(291, 301));
		String InterestSettlAC = 							Helper.cleanString(data.substring(301, 311));
		String RepayAutoSettFlag = 							Helper.cleanString(data.substring(311, 312));
		String IntAutoSettFlag = 							Helper.cleanString(data.substring(312, 313));
		String RepaymentType = 								Helper.cleanString(data.substring(313, 314));
		// Indexes 314-315, 325-326 and 329 are skipped around the repayment date, frequency and
		// day-number fields.
		String RepaymentDate = 								Helper.cleanString(data.substring(316, 324));
		String Frequency = 									Helper.cleanString(data.substring(324, 325));
		String RepaymentDayNo = 							Helper.cleanString(data.substring(327, 329));
		String RepaymentAmount = 							Helper.cleanString(data.substring(330, 345));
		// StartdatePricDeduction spans twelve characters and is later sent through
		// Helper.validateNumber, not through the date parser.
		String StartdatePricDeduction = 					Helper.cleanString(data.substring(345, 357));
		String NextRepaymentDate = 							Helper.cleanString(data.substring(357, 365));
		String LastRepaymentDate = 							Helper.cleanString(data.substring(367, 375));
		String RepaymentSchedFlag = 						Helper.cleanString(data.substring(375, 376));
		String IntPaymentDate = 							Helper.cleanString(data.substring(378, 386));
		String IntPaymentFrequency = 						Helper.cleanString(data.substring(386, 387));
		String IntPaymentDayNo = 							Helper.cleanString(data.substring(389, 391));
		String InterestAmount = 							Helper.cleanString(data.substring(391, 407));
		String NextIntPaymentDate = 						Helper.cleanString(data.substring(409, 417));
		String LastIntPaymentDate = 						Helper.cleanString(data.substring(419, 427));
		String IntPayRevolvFlag = 							Helper.cleanString(data.substring(427, 428));
		// PenaltyRate is twelve characters wide, wider than the seven-character interest rates
		// above.
		String PenaltyRate = 								Helper.cleanString(data.substring(428, 440));
		String MinimumPenaltyAmount = 						Helper.cleanString(data.substring(440, 455));
		String PrincipleAmountOrig = 						Helper.cleanString(data.substring(455, 470));
		String TotalDiscountIntAmt = 						Helper.cleanString(data.substring(470, 485));
		// The two back-value dates take ten characters each, while the parser pattern has eight
		// digits.
		String IntBackValueDate = 							Helper.cleanString(data.substring(485, 495));
		String PrincBackValueDate = 						Helper.cleanString(data.substring(495, 505));
		String DivFactorForAccrual = 						Helper.cleanString(data.substring(505, 506));
		// StopIntAccDate spans 14 characters and is stored later as quoted text rather than parsed
		// as a date.
		String StopIntAccDate = 							Helper.cleanString(data.substring(506, 520));
		String AccrueAdjManual = 							Helper.cleanString(data.substring(520, 535));
		String AccrueAdjBySystem = 							Helper.cleanString(data.substring(535, 550));
		String LastDateAccrued = 							Helper.cleanString(data.substring(550, 558));
		// The two next-amount fields are 17 characters each and are written later as quoted text.
		// Indexes 575 and 601, just before the dates that follow them, are skipped.
		String NextAmtPostedOrgCcy = 						Helper.cleanString(data.substring(558, 575));
		String LastDateAccPosted = 							Helper.cleanString(data.substring(576, 584));
		String NextAmtCapOrgCcy = 							Helper.cleanString(data.substring(584, 601));
		String LastDateCapitalized = 						Helper.cleanString(data.substring(602, 610));
		String TotCapitalizedOrgCcy = 						Helper.cleanString(data.substring(610, 626));
		// Indexes 626 and 627 are skipped; AccrualDaysCounter is the two characters at 628-629.
		String AccrualDaysCounter = 						Helper.cleanString(data.substring(628, 630));
		String DuePrincipleAmt = 							Helper.cleanString(data.substring(630, 646));
		String DueInterestAmt = 							Helper.cleanString(data.substring(646, 662));
		// DuePenaltyAmt begins at 663, leaving index 662 unread. It is 15 characters long while
		// its 16-character neighbours are contiguous.
		String DuePenaltyAmt = 								Helper.cleanString(data.substring(663, 678));
		String PrinciplePaidAmount = 						Helper.cleanString(data.substring(678, 694));
		String InterestPaidAmount = 						Helper.cleanString(data.substring(694, 710));
		String PenaltyPaidAmount = 							Helper.cleanString(data.substring(710, 726));
		String FeePaidAmount = 								Helper.cleanString(data.substring(726, 742));
		String WriteOffPrinciple = 							Helper.cleanString(data.substring(742, 758));
		String WriteOffInterest = 							Helper.cleanString(data.substring(758, 774));
		String WriteOffPenalty = 							Helper.cleanString(data.substring(774, 790));
		String PrinciplePaidUnautAmt = 						Helper.cleanString(data.substring(790, 806));
		String InterestPaidUnauthAmt = 						Helper.cleanString(data.substring(806, 822));
		String PenaltyPaidUnauthAmt = 						Helper.cleanString(data.substring(822, 838));
		String FeePaidUnauthAmount = 						Helper.cleanString(data.substring(838, 854));
		String UnautWriteOfPrinciple = 						Helper.cleanString(data.substring(854, 870));
		String UnautWriteOffInterest = 						Helper.cleanString(data.substring(870, 886));
		String UnautWriteOffPenalty = 						Helper.cleanString(data.substring(886, 902));
		// PriRepayDueStrDate and InterestDueStartDate are ten-character spans. The last-payment
		// and write-off dates after them go back to eight characters, with a two-character gap
		// before each one.
		String PriRepayDueStrDate = 						Helper.cleanString(data.substring(902, 912));
		String InterestDueStartDate = 						Helper.cleanString(data.substring(912, 922));
		String LastPrinciplePayDate = 						Helper.cleanString(data.substring(924, 932));
		String LastInterestPayDate = 						Helper.cleanString(data.substring(934, 942));
		String LastPenaltyPayDate = 						Helper.cleanString(data.substring(944, 952));
		String LastFeePaymentDate = 						Helper.cleanString(data.substring(954, 962));
		String DateLastWriteOffPri = 						Helper.cleanString(data.substring(964, 972));
		String DateLastWriteOffInt = 						Helper.cleanString(data.substring(974, 982));
		String StartCalcPenaltyDate = 						Helper.cleanString(data.substring(984, 992));
		String DateLastWriteOffPnt = 						Helper.cleanString(data.substring(994, 1002));
		// Index 1002 is skipped. From NoOfPenalty at 1003 to the end of the record the spans are
		// contiguous.
		String NoOfPenalty = 								Helper.cleanString(data.substring(1003, 1007));
		String OverrideFlag = 								Helper.cleanString(data.substring(1007, 1010));
		String OverrideBy = 								Helper.cleanString(data.substring(1010, 1020));
		String FirstJobDateEntry = 							Helper.cleanString(data.substring(1020, 1030));
		String UserId = 									Helper.cleanString(data.substring(1030, 1040));
		String DepartmentCode = 							Helper.cleanString(data.substring(1040, 1042));
		String LastSysDateAmend = 							Helper.cleanString(data.substring(1042, 1052));
		String LastJobDateAmend = 							Helper.cleanString(data.substring(1052, 1062));
		String LastTimeAmend = 								Helper.cleanString(data.substring(1062, 1070));
		String AuthorizeBy = 								Helper.cleanString(data.substring(1070, 1080));
		String DisplayId = 									Helper.cleanString(data.substring(1080, 1090));
		String SourceFund = 								Helper.cleanString(data.substring(1090, 1100));
		// SIDCode is the last field, the single character at index 1100, which sets the minimum
		// record length of 1101.
		String SIDCode = 									Helper.cleanString(data.substring(1100, 1101));
	
		// The calendar is set to the date DateHelper.getSystemDate returns and is used only for
		// the month-end test below.
		Date currentDate = DateHelper.getSystemDate();
		Calendar cal = Calendar.getInstance();
		cal.setTime(currentDate);
		// Only a cleaned status equal to "A" produces the daily and month-end rows. The comparison
		// is case-sensitive, and a null StatusRecord simply fails it. The insert-or-update below
		// runs for every status.
		if ("A".equals(StatusRecord)) {
			// The daily snapshot is written on every qualifying run, before the credit_test row is
			// touched. It is built from the parsed fields, not from the stored row, so this order
			// does not change what it writes.
			dailyRecord(format, Branch, CustomerCode, FacilityType, FacSeqNo, LoanNumber, LoanType, LoanHolder, CollectibilitySystem
					,AOCode, RepaymentDate, RepaymentAmount, NextRepaymentDate, LastRepaymentDate, IntPaymentDate
					,NextIntPaymentDate, LastIntPaymentDate, PrincipleAmountOrig, PrinciplePaidAmount
					,InterestPaidAmount, PenaltyPaidAmount, LastPrinciplePayDate, SourceFund, SIDCode);
			// getActualMaximum gives the length of the current month, for example 30 in a 30-day
			// month and 29 in a leap-year February.
			int lastDate = cal.getActualMaximum(Calendar.DATE);
			// The log row is added only when the day of the month equals that length, so a 31-day
			// month logs on day 31 and skips day 30. createLog also receives StatusRecord, which
			// dailyRecord does not get.
			if(lastDate == cal.get(Calendar.DATE)) {
				createLog(format, StatusRecord, Branch, CustomerCode, FacilityType, FacSeqNo, LoanNumber, LoanType, LoanHolder, CollectibilitySystem
						,AOCode, RepaymentDate, RepaymentAmount, NextRepaymentDate, LastRepaymentDate, IntPaymentDate
						,NextIntPaymentDate, LastIntPaymentDate, PrincipleAmountOrig, PrinciplePaidAmount
						,InterestPaidAmount, PenaltyPaidAmount, LastPrinciplePayDate, SourceFund, SIDCode);
			}
			
		}
		
		// The existence check runs for every record, whatever its status. It relies on whatever
		// boolean Connector.checkStatement derives from the count query.
		boolean isCreditExists = checkCredit(LoanNumber);
		
		// A loan number not yet in credit_test gets a new row with a fresh UUID. An existing one
		// is overwritten in place and keeps its original ID.
		if (!isCreditExists) {
			// The argument list is positional and must match insertNewCredit's parameter order
			// exactly. Every parameter is a String, so two swapped arguments still compile and
			// land in the wrong columns.
			insertNewCredit(format, StatusRecord, StatusData, Wilayah, Branch, CustomerCode, FacilityType, FacSeqNo, CustNoFacilitas, FacSeqnFacilitas, LoanCustNo,
					CustParentNo, LoanNumber, LoanProcessing, LoanType, LoanCcyCode, LoanHolder, TangibleIntangible, AlternateNA, EconomicalSectorCode, IndustryCode,
					LocationCode, TypeOfUse, CollectibilityExternal, CollectibilityInternal, CollectibilitySystem, OwnerClasf, AOCode, Narrative, StartDate, Tanggal,
					FromAreaCode, FromBranchCode, KukNonKuk, StopIntAccrAmrt, StopPenaltyAccr, WriteOff, Duration, CalcMeth, BaseRateCode, SpreadRate, TotalCurrentIntRate,
					DummyIntRate, IntRateForAdvise, MarginRate, MarginIndicator, LoanExchRate, FacExchRate, FacilityAmountOrig, DrawdwnStartSettlAC, RepayPrincpSettlAC,
					InterestSettlAC, RepayAutoSettFlag, IntAutoSettFlag, RepaymentType, RepaymentDate, Frequency, RepaymentDayNo, RepaymentAmount, StartdatePricDeduction
					, NextRepaymentDate, LastRepaymentDate, RepaymentSchedFlag, IntPaymentDate, IntPaymentFrequency, IntPaymentDayNo, InterestAmount, NextIntPaymentDate
					,LastIntPaymentDate, IntPayRevolvFlag, PenaltyRate, MinimumPenaltyAmount, PrincipleAmountOrig, TotalDiscountIntAmt, IntBackValueDate, PrincBackValueDate
					, DivFactorForAccrual, StopIntAccDate, AccrueAdjManual, AccrueAdjBySystem, LastDateAccrued, NextAmtPostedOrgCcy, LastDateAccPosted, NextAmtCapOrgCcy
					, LastDateCapitalized, TotCapitalizedOrgCcy, AccrualDaysCounter, DuePrincipleAmt, DueInterestAmt, DuePenaltyAmt, PrinciplePaidAmount, InterestPaidAmount
					, PenaltyPaidAmount, FeePaidAmount, WriteOffPrinciple, WriteOffInterest, WriteOffPenalty, PrinciplePaidUnautAmt, InterestPaidUnauthAmt, PenaltyPaidUnauthAmt
					, FeePaidUnauthAmount, UnautWriteOfPrinciple, UnautWriteOffInterest, UnautWriteOffPenalty, PriRepayDueStrDate, InterestDueStartDate, LastPrinciplePayDate
					, LastInterestPayDate, LastPenaltyPayDate, LastFeePaymentDate, DateLastWriteOffPri, DateLastWriteOffInt, StartCalcPenaltyDate, DateLastWriteOffPnt, NoOfPenalty
					, OverrideFlag, OverrideBy, FirstJobDateEntry, UserId, DepartmentCode, LastSysDateAmend, LastJobDateAmend, LastTimeAmend, AuthorizeBy, DisplayId, SourceFund, SIDCode);
				
		} else {
			// updateCredit takes the same parameters in the same order as insertNewCredit. A field
			// added to one call normally has to be added to the other call and to both signatures.
			updateCredit(format, StatusRecord, StatusData, Wilayah, Branch, CustomerCode, FacilityType, FacSeqNo, CustNoFacilitas, FacSeqnFacilitas, LoanCustNo,
					CustParentNo, LoanNumber, LoanProcessing, LoanType, LoanCcyCode, LoanHolder, TangibleIntangible, AlternateNA, EconomicalSectorCode, IndustryCode,
					LocationCode, TypeOfUse, CollectibilityExternal, CollectibilityInternal, CollectibilitySystem, OwnerClasf, AOCode, Narrative, StartDate, Tanggal,
					FromAreaCode, FromBranchCode, KukNonKuk, StopIntAccrAmrt, StopPenaltyAccr, WriteOff, Duration, CalcMeth, BaseRateCode, SpreadRate, TotalCurrentIntRate,
					DummyIntRate, IntRateForAdvise, MarginRate, MarginIndicator, LoanExchRate, FacExchRate, FacilityAmountOrig, DrawdwnStartSettlAC, RepayPrincpSettlAC,
					InterestSettlAC, RepayAutoSettFlag, IntAutoSettFlag, RepaymentType, RepaymentDate, Frequency, RepaymentDayNo, RepaymentAmount, StartdatePricDeduction
					, NextRepaymentDate, LastRepaymentDate, RepaymentSchedFlag, IntPaymentDate, IntPaymentFrequency, IntPaymentDayNo, InterestAmount, NextIntPaymentDate
					,LastIntPaymentDate, IntPayRevolvFlag, PenaltyRate, MinimumPenaltyAmount, PrincipleAmountOrig, TotalDiscountIntAmt, IntBackValueDate, PrincBackValueDate
					, DivFactorForAccrual, StopIntAccDate, AccrueAdjManual, AccrueAdjBySystem, LastDateAccrued, NextAmtPostedOrgCcy, LastDateAccPosted, NextAmtCapOrgCcy
					, LastDateCapitalized, TotCapitalizedOrgCcy, AccrualDaysCounter, DuePrincipleAmt, DueInterestAmt, DuePenaltyAmt, PrinciplePaidAmount, InterestPaidAmount
					, PenaltyPaidAmount, FeePaidAmount, WriteOffPrinciple, WriteOffInterest, WriteOffPenalty, PrinciplePaidUnautAmt, InterestPaidUnauthAmt, PenaltyPaidUnauthAmt
					, FeePaidUnauthAmount, UnautWriteOfPrinciple, UnautWriteOffInterest, UnautWriteOffPenalty, PriRepayDueStrDate, InterestDueStartDate, LastPrinciplePayDate
					, LastInterestPayDate, LastPenaltyPayDate, LastFeePaymentDate, DateLastWriteOffPri, DateLastWriteOffInt, StartCalcPenaltyDate, DateLastWriteOffPnt, NoOfPenalty
					, OverrideFlag, OverrideBy, FirstJobDateEntry, UserId, DepartmentCode, LastSysDateAmend, LastJobDateAmend, LastTimeAmend, AuthorizeBy, DisplayId, SourceFund, SIDCode);
		}
	}		

	/**
	 * Appends one row to genesis.credit_log with a subset of the parsed fields, a random UUID as
	 * ID and the system date as BACK_DATE. The column list and the VALUES list are built
	 * separately and match only by position: 26 columns and 26 values. Adding or removing one on
	 * either side shifts every value after it. A failed insert is recorded as "crd_ins", the same
	 * code the daily and credit_test inserts use.
	 */
	private static void createLog (DateFormat format, String StatusRecord, String Branch, String CustomerCode, String FacilityType, String FacSeqNo, String LoanNumber,
			String LoanType, String LoanHolder, String CollectibilitySystem,String AOCode, String RepaymentDate, String RepaymentAmount, String NextRepaymentDate, 
			String LastRepaymentDate, String IntPaymentDate,String NextIntPaymentDate, String LastIntPaymentDate, String PrincipleAmountOrig, String PrinciplePaidAmount,
			String InterestPaidAmount, String PenaltyPaidAmount, String LastPrinciplePayDate, String SourceFund, String SIDCode) {
		
		// A new UUID is generated on every call, so logging the same loan twice produces two rows
		// with different IDs.
		String uniqueId = UUID.randomUUID().toString();
		
		StringBuilder sb = new StringBuilder();
		
		// Schema and table name are fixed in the text, so the target is genesis.credit_log
		// whatever the connection's default schema is.
		sb.append("INSERT INTO `genesis`.`credit_log` \n");
		sb.append("(`ID`, `STATUS_REC`, `BRANCH`, `CUST_CODE`, \n");
		sb.append("`FAC_TYPE`, `FAC_SEC_NUM`, `LOAN_NUMBER`, \n");
		sb.append("`LOAN_TYPE`, `LOAN_HOLDER`, `CLCT_SYSTEM`, \n");
		sb.append("`AO_CODE`, `REPAY_DATE`, `REPAY_VAL`, \n");
		sb.append("`NEXT_REPAY_DATE`, `LAST_REPAY_DATE`, `INT_PAY_DATE`, \n");
		sb.append("`NEXT_INT_PAY`, `LAST_INT_PAY`, `PCPL_ORI`, \n");
		sb.append("`PRINCIPLE_PAID`, `INTEREST_PAID`, `PENALTY_PAID`, \n");
		sb.append(" `LAST_PRINCIPLE_PAY`, `BACK_DATE`, `SID_CODE`, `SOURCE_CODE`) \n");
		
		// String values are escapeSql output wrapped in single quotes, so a field such as it's
		// becomes it''s and stays inside the literal.
		sb.append("VALUES ('"+uniqueId+"', \n");
		sb.append("'"+escapeSql(StatusRecord)+"', \n");
		sb.append("'"+escapeSql(Branch)+"', \n");
		sb.append("'"+escapeSql(CustomerCode)+"', \n");
		sb.append("'"+escapeSql(FacilityType)+"', \n");
		sb.append("'"+escapeSql(FacSeqNo)+"', \n");
		sb.append("'"+escapeSql(LoanNumber)+"', \n");
		sb.append("'"+escapeSql(LoanType)+"', \n");
		sb.append("'"+escapeSql(LoanHolder)+"', \n");
		sb.append("'"+escapeSql(CollectibilitySystem)+"', \n");
		sb.append("'"+escapeSql(AOCode)+"', \n");
		
		// Each date is parsed with the strict shared format. Any exception, from blank text or an
		// invalid day, writes SQL null for that column instead of dropping the row.
		try {
			Date date = format.parse(RepaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		// Amounts are appended without quotes, so the text Helper.validateNumber returns goes into
		// the statement as it is.
		sb.append(Helper.validateNumber(RepaymentAmount)+", \n");
		
		try {
			Date date = format.parse(NextRepaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(LastRepaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(IntPaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(NextIntPaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(LastIntPaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		// These four amounts fill PCPL_ORI, PRINCIPLE_PAID, INTEREST_PAID and PENALTY_PAID, in
		// that order.
		sb.append(Helper.validateNumber(PrincipleAmountOrig)+", \n");
		sb.append(Helper.validateNumber(PrinciplePaidAmount)+", \n");
		sb.append(Helper.validateNumber(InterestPaidAmount)+", \n");
		sb.append(Helper.validateNumber(PenaltyPaidAmount)+", \n");
		
		try {
			Date date = format.parse(LastPrinciplePayDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		// BACK_DATE is not read from the record. It is the system date at the moment the statement
		// is built, or null if DateHelper throws.
		try {
			sb.append(DateHelper.toString(DateHelper.getSystemDate())+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		// SIDCode comes before SourceFund to line up with SID_CODE and SOURCE_CODE in the column
		// list, and the closing parenthesis ends VALUES.
		sb.append("'"+escapeSql(SIDCode)+"', \n");
		sb.append("'"+escapeSql(SourceFund)+"') \n");
		
		// Any exception from execution is swallowed after Helper.errorRecord, so saveCredit goes
		// on to the credit_test write even when the log row fails.
		try {
			Connector.updateStatement(sb.toString());
		} catch (Exception e) {
			Helper.errorRecord("crd_ins");
		}
	}
	
	/**
	 * Writes the same snapshot as createLog, minus STATUS_REC, into a table named with the year of
	 * the system date: 25 columns and 25 values matched by position. saveCredit calls it for every
	 * "A" record, so each run adds one row per loan, each with its own UUID.
	 */
	private static void dailyRecord(DateFormat format, String Branch, String CustomerCode, String FacilityType, String FacSeqNo, String LoanNumber,
			String LoanType, String LoanHolder, String CollectibilitySystem,String AOCode, String RepaymentDate, String RepaymentAmount, String NextRepaymentDate, 
			String LastRepaymentDate, String IntPaymentDate,String NextIntPaymentDate, String LastIntPaymentDate, String PrincipleAmountOrig, String PrinciplePaidAmount,
			String InterestPaidAmount, String PenaltyPaidAmount, String LastPrinciplePayDate, String SourceFund, String SIDCode) {
		
		String uniqueId = UUID.randomUUID().toString();
		// The empty string is replaced on the next line; only the year text is used.
		String tableIndex = new String();
		// The yyyy pattern gives the four-digit year, so each calendar year writes to its own
		// credit_ table. If that year's table is absent, the insert fails and is recorded as
		// crd_ins.
		tableIndex = new SimpleDateFormat("yyyy").format(DateHelper.getSystemDate());
		
		StringBuilder sb = new StringBuilder();
		
		// The year is spliced into the backtick-quoted table name. It comes from a date format, so
		// it holds only digits.
		sb.append("INSERT INTO `genesis`.`credit_"+tableIndex+"` \n");
		sb.append("(`ID`, `BRANCH`, `CUST_CODE`, \n");
		sb.append("`FAC_TYPE`, `FAC_SEC_NUM`, `LOAN_NUMBER`, \n");
		sb.append("`LOAN_TYPE`, `LOAN_HOLDER`, `CLCT_SYSTEM`, \n");
		sb.append("`AO_CODE`, `REPAY_DATE`, `REPAY_VAL`, \n");
		sb.append("`NEXT_REPAY_DATE`, `LAST_REPAY_DATE`, `INT_PAY_DATE`, \n");
		sb.append("`NEXT_INT_PAY`, `LAST_INT_PAY`, `PCPL_ORI`, \n");
		sb.append("`PRINCIPLE_PAID`, `INTEREST_PAID`, `PENALTY_PAID`, \n");
		sb.append(" `LAST_PRINCIPLE_PAY`, `BACK_DATE`, `SID_CODE`, `SOURCE_CODE`) \n");
		
		// Unlike createLog, no STATUS_REC value follows the ID, so Branch is the second value.
		sb.append("VALUES ('"+uniqueId+"', \n");
		sb.append("'"+escapeSql(Branch)+"', \n");
		sb.append("'"+escapeSql(CustomerCode)+"', \n");
		sb.append("'"+escapeSql(FacilityType)+"', \n");
		sb.append("'"+escapeSql(FacSeqNo)+"', \n");
		sb.append("'"+escapeSql(LoanNumber)+"', \n");
		sb.append("'"+escapeSql(LoanType)+"', \n");
		sb.append("'"+escapeSql(LoanHolder)+"', \n");
		sb.append("'"+escapeSql(CollectibilitySystem)+"', \n");
		sb.append("'"+escapeSql(AOCode)+"', \n");
		
		try {
			Date date = format.parse(RepaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append(Helper.validateNumber(RepaymentAmount)+", \n");
		
		try {
			Date date = format.parse(NextRepaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(LastRepaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(IntPaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(NextIntPaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(LastIntPaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append(Helper.validateNumber(PrincipleAmountOrig)+", \n");
		sb.append(Helper.validateNumber(PrinciplePaidAmount)+", \n");
		sb.append(Helper.validateNumber(InterestPaidAmount)+", \n");
		sb.append(Helper.validateNumber(PenaltyPaidAmount)+", \n");
		
		try {
			Date date = format.parse(LastPrinciplePayDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		// As in createLog, BACK_DATE comes from a separate call to DateHelper.getSystemDate rather
		// than from a value passed in.
		try {
			sb.append(DateHelper.toString(DateHelper.getSystemDate())+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		sb.append("'"+escapeSql(SIDCode)+"', \n");
		sb.append("'"+escapeSql(SourceFund)+"') \n");
		
		// A failure here is caught and recorded, so the month-end log and the credit_test write
		// still run.
		try {
			Connector.updateStatement(sb.toString());
		} catch (Exception e) {
			Helper.errorRecord("crd_ins");
		}
	}
	
	/**
	 * Prepares text for a single-quoted SQL literal by doubling every backslash and then every
	 * single quote. For example, a\'b becomes a\\''b. A null input returns null; because callers
	 * concatenate the result between quotes, a null field is written as the quoted four-letter
	 * text null, not as SQL NULL.
	 */
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * Reports whether credit_test holds a row for the loan number. It sends a count query aliased
	 * check_obj and returns Connector.checkStatement's boolean unchanged, so Connector decides how
	 * the count becomes true or false. The table is named without the genesis schema, unlike the
	 * insert and update, so it resolves against the connection's default schema.
	 */
	private static boolean checkCredit(String LoanNumber) {
		boolean isExists = false;
		
		String queryCheck = "select count(*) AS check_obj from credit_test where loan_number = '"+escapeSql(LoanNumber)+"'; \n";
		
		isExists = Connector.checkStatement(queryCheck);
		
		return isExists;
	}
	
	/**
	 * Overwrites the credit_test row whose LOAN_NUMBER matches, setting every column the insert
	 * writes except ID and LOAN_NUMBER. Before building the statement it looks up alter_loan for
	 * that loan number; a hit replaces the parsed loan type in LOAN_TYPE, otherwise the parsed
	 * value is used. Strings, amounts and dates are encoded as in insertNewCredit. A failed
	 * execution is recorded as "crd_upd".
	 */
	private static void updateCredit (DateFormat format, String StatusRecord, String StatusData, String Wilayah, String Branch, String CustomerCode, String FacilityType,
			String FacSeqNo, String CustNoFacilitas, String FacSeqnFacilitas, String LoanCustNo, String CustParentNo, String LoanNumber, String LoanProcessing,
			String LoanType, String LoanCcyCode, String LoanHolder, String TangibleIntangible, String AlternateNA, String EconomicalSectorCode, String IndustryCode, 
			String LocationCode, String TypeOfUse, String CollectibilityExternal, String CollectibilityInternal, String CollectibilitySystem, String OwnerClasf, 
			String AOCode, String Narrative, String StartDate, String Tanggal, String FromAreaCode, String FromBranchCode, String KukNonKuk, String StopIntAccrAmrt, 
			String StopPenaltyAccr, String WriteOff, String Duration, String CalcMeth, String BaseRateCode, String SpreadRate, String TotalCurrentIntRate, String DummyIntRate, 
			String IntRateForAdvise, String MarginRate, String MarginIndicator, String LoanExchRate, String FacExchRate, String FacilityAmountOrig, String DrawdwnStartSettlAC, 
			String RepayPrincpSettlAC, String InterestSettlAC, String RepayAutoSettFlag, String IntAutoSettFlag, String RepaymentType, String RepaymentDate, String Frequency, 
			String RepaymentDayNo, String RepaymentAmount, String StartdatePricDeduction, String NextRepaymentDate, String LastRepaymentDate, String RepaymentSchedFlag,
			String IntPaymentDate, String IntPaymentFrequency, String IntPaymentDayNo, String InterestAmount, String NextIntPaymentDate, String LastIntPaymentDate, 
			String IntPayRevolvFlag, String PenaltyRate, String MinimumPenaltyAmount, String PrincipleAmountOrig, String TotalDiscountIntAmt, String IntBackValueDate,
			String PrincBackValueDate, String DivFactorForAccrual, String StopIntAccDate, String AccrueAdjManual, String AccrueAdjBySystem,
			String LastDateAccrued, String NextAmtPostedOrgCcy, String LastDateAccPosted, String NextAmtCapOrgCcy, String LastDateCapitalized, String TotCapitalizedOrgCcy,
			String AccrualDaysCounter, String DuePrincipleAmt, String DueInterestAmt, String DuePenaltyAmt, String PrinciplePaidAmount, String InterestPaidAmount,
			String PenaltyPaidAmount, String FeePaidAmount, String WriteOffPrinciple, String WriteOffInterest, String WriteOffPenalty, String PrinciplePaidUnautAmt,
			String InterestPaidUnauthAmt, String PenaltyPaidUnauthAmt, String FeePaidUnauthAmount, String UnautWriteOfPrinciple, String UnautWriteOffInterest, String UnautWriteOffPenalty
			, String PriRepayDueStrDate, String InterestDueStartDate, String LastPrinciplePayDate, String LastInterestPayDate, String LastPenaltyPayDate,
			String LastFeePaymentDate, String DateLastWriteOffPri, String DateLastWriteOffInt, String StartCalcPenaltyDate, String DateLastWriteOffPnt,
			String NoOfPenalty, String OverrideFlag, String OverrideBy, String FirstJobDateEntry, String UserId, String DepartmentCode, String LastSysDateAmend,
			String LastJobDateAmend, String LastTimeAmend, String AuthorizeBy, String DisplayId, String SourceFund, String SIDCode) {
		
		StringBuilder sb = new StringBuilder();
		
		
		// The key and class lists are parallel: one key, loanAltered, paired with String.class,
		// passed to Connector.selectStatement with the query. The result is read back under that
		// same key.
		List<String> keyList = new ArrayList<String>();
		List<Class> classList = new ArrayList<Class>(); 
		
		keyList.add("loanAltered");
		classList.add(String.class);
		
		StringBuilder sbAlter = new StringBuilder();
		// The lookup selects loan_type_alt for this loan number; only the first returned row is
		// used below.
		sbAlter.append("SELECT loan_type_alt from alter_loan WHERE loan_number = '"+escapeSql(LoanNumber)+"'");
		
		List<Dto> resList = Connector.selectStatement(sbAlter.toString(), keyList, classList);
		// The empty string is overwritten in both branches below.
		String alteredLoanType = new String();
		
		// With at least one row, the first Dto's loanAltered string becomes the loan type; with
		// none, the parsed LoanType is kept. So a loan listed in alter_loan gets its LOAN_TYPE
		// from that table on every update.
		if(!resList.isEmpty()) {
			Dto alterLoan = resList.get(0);
			alteredLoanType = alterLoan.getString("loanAltered");
		} else {
			alteredLoanType = LoanType;
		}
		
		
		
		// Each SET item ends in a comma and newline except the last one, SOURCE_FUND, which the
		// WHERE clause follows.
		sb.append("UPDATE `genesis`.`credit_test` SET \n");
		sb.append("`STATUS_REC` = '"+escapeSql(StatusRecord)+"', \n");
		sb.append("`STATUS_DATA` = '"+escapeSql(StatusData)+"', \n");
		sb.append("`AREA` = '"+escapeSql(Wilayah)+"', \n");
		sb.append("`BRANCH` = '"+escapeSql(Branch)+"', \n");
		sb.append("`CUST_CODE` = '"+escapeSql(CustomerCode)+"', \n");
		sb.append("`FAC_TYPE` = '"+escapeSql(FacilityType)+"', \n");
		sb.append("`FAC_SEC_NUM` = '"+escapeSql(FacSeqNo)+"', \n");
		sb.append("`CUST_NO_FAC` = '"+escapeSql(CustNoFacilitas)+"', \n");
		sb.append("`FAC_SEQ_FAC` = '"+escapeSql(FacSeqnFacilitas)+"', \n");
		sb.append("`LOAN_CUST_NO` = '"+escapeSql(LoanCustNo)+"', \n");
		sb.append("`CUST_PARENT_NO` = '"+escapeSql(CustParentNo)+"', \n");
		sb.append("`LOAN_PROCESS` = '"+escapeSql(LoanProcessing)+"', \n");
		// This is the only column whose value can differ from what insertNewCredit would write for
		// the same record.
		sb.append("`LOAN_TYPE` = '"+escapeSql(alteredLoanType)+"', \n");
		sb.append("`LOAN_CURR_CODE` = '"+escapeSql(LoanCcyCode)+"', \n");
		sb.append("`LOAN_HOLDER` = '"+escapeSql(LoanHolder)+"', \n");
		sb.append("`TANGIBLE_FLAG` = '"+escapeSql(TangibleIntangible)+"', \n");
		sb.append("`ALTERNATE` = '"+escapeSql(AlternateNA)+"', \n");
		sb.append("`ECO_SECTOR_CODE` = '"+escapeSql(EconomicalSectorCode)+"', \n");
		sb.append("`INDUSTRY_CODE` = '"+escapeSql(IndustryCode)+"', \n");
		sb.append("`lOCATION_CODE` = '"+escapeSql(LocationCode)+"', \n");
		sb.append("`TYPE_OF_USE` = '"+escapeSql(TypeOfUse)+"', \n");
		sb.append("`CLCT_EXTERNAL` = '"+escapeSql(CollectibilityExternal)+"', \n");
		sb.append("`CLCT_INTERNAL` = '"+escapeSql(CollectibilityInternal)+"', \n");
		sb.append("`CLCT_SYSTEM` = '"+escapeSql(CollectibilitySystem)+"', \n");
		// Column names are placed verbatim inside backticks, including the trailing dot here, so
		// they must match the table's column names character for character.
		sb.append("`OWNER_CLASS.` = '"+escapeSql(OwnerClasf)+"', \n");
		sb.append("`AO_CODE` = '"+escapeSql(AOCode)+"', \n");
		sb.append("`NARRATIVE` = '"+escapeSql(Narrative)+"', \n");
		
		// Each date column is written as either the DateHelper text or the keyword null. A parse
		// failure on one date leaves the rest of the statement intact.
		try {
			Date date = format.parse(StartDate);
			sb.append("`START_DATE` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`START_DATE` = null, \n");
		}
		
		try {
			Date date = format.parse(Tanggal);
			sb.append("`DATE` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`DATE` = null, \n");
		}
		
		sb.append("`START_AREA_CODE` = '"+escapeSql(FromAreaCode)+"', \n");
		sb.append("`BRANCH_CODE_START` = '"+escapeSql(FromBranchCode)+"', \n");
		sb.append("`KUK_FLG` = '"+escapeSql(KukNonKuk)+"', \n");
		sb.append("`STOP_INT_FLG` = '"+escapeSql(StopIntAccrAmrt)+"', \n");
		sb.append("`STOP_PLTY_ACCR` = '"+escapeSql(StopPenaltyAccr)+"', \n");
		sb.append("`WRITE_OFF` = '"+escapeSql(WriteOff)+"', \n");
		// Numeric columns are not quoted; each value comes straight from Helper.validateNumber.
		sb.append("`DURATION` = "+Helper.validateNumber(Duration)+", \n");
		sb.append("`CALC_METH` = '"+escapeSql(CalcMeth)+"', \n");
		sb.append("`BASE_RATE_CODE` = '"+escapeSql(BaseRateCode)+"', \n");
		sb.append("`SPREAD_PER_RATE` = "+Helper.validateNumber(SpreadRate)+", \n");
		sb.append("`INT_RATE` = "+Helper.validateNumber(TotalCurrentIntRate)+", \n");
		sb.append("`DUMMY_INT_RATE` = "+Helper.validateNumber(DummyIntRate)+", \n");
		sb.append("`INT_RATE_ADV` = "+Helper.validateNumber(IntRateForAdvise)+", \n");
		sb.append("`MARGIN_RATE` = "+Helper.validateNumber(MarginRate)+", \n");
		sb.append("`MARGIN_INDICATOR` = '"+escapeSql(MarginIndicator)+"', \n");
		sb.append("`LOAN_EXCH_RATE` = "+Helper.validateNumber(LoanExchRate)+", \n");
		sb.append("`FAC_EXCH_RATE` = "+Helper.validateNumber(FacExchRate)+", \n");
		sb.append("`FACILITY_AMT_ORI` = "+Helper.validateNumber(FacilityAmountOrig)+", \n");
		sb.append("`DWN_START_STTL_AC` = '"+escapeSql(DrawdwnStartSettlAC)+"', \n");
		sb.append("`RPY_PCPL_STTL_AC` = '"+escapeSql(RepayPrincpSettlAC)+"', \n");
		sb.append("`INT_SETTLE_AC` = '"+escapeSql(InterestSettlAC)+"', \n");
		sb.append("`REPAY_AUTO_FLAG` = '"+escapeSql(RepayAutoSettFlag)+"', \n");
		sb.append("`INT_AUTO_FLAG` = '"+escapeSql(IntAutoSettFlag)+"', \n");
		sb.append("`REPAY_TYPE` = '"+escapeSql(RepaymentType)+"', \n");
		
		try {
			Date date = format.parse(RepaymentDate);
			sb.append("`REPAY_DATE` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`REPAY_DATE` = null, \n");
		}
	
		sb.append("`FREQUENCY` = '"+escapeSql(Frequency)+"', \n");
		sb.append("`REPAY_DAY_NO` = "+Helper.validateNumber(RepaymentDayNo)+", \n");
		sb.append("`REPAY_VAL` = "+Helper.validateNumber(RepaymentAmount)+", \n");
		// START_PRC_DEDUCT is treated as a number here, as in the insert.
		sb.append("`START_PRC_DEDUCT` = "+Helper.validateNumber(StartdatePricDeduction)+", \n");
		
		try {
			Date date = format.parse(NextRepaymentDate);
			sb.append("`NEXT_REPAY_DATE` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`NEXT_REPAY_DATE` = null, \n");
		}
		
		try {
			Date date = format.parse(LastRepaymentDate);
			sb.append("`LAST_REPAY_DATE` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_REPAY_DATE` = null, \n");
		}
		
		sb.append("`REPAY_SCHED_FLG` = '"+escapeSql(RepaymentSchedFlag)+"', \n");
		
		try {
			Date date = format.parse(IntPaymentDate);
			sb.append("`INT_PAY_DATE` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`INT_PAY_DATE` = null, \n");
		}
		
		sb.append("`INT_PAY_FREQ` = '"+escapeSql(IntPaymentFrequency)+"', \n");
		sb.append("`INT_PAY_DAY_NO` = "+Helper.validateNumber(IntPaymentDayNo)+", \n");
		sb.append("`INTEREST` = "+Helper.validateNumber(InterestAmount)+", \n");
		
		try {
			Date date = format.parse(NextIntPaymentDate);
			sb.append("`NEXT_INT_PAY` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`NEXT_INT_PAY` = null, \n");
		}
		
		try {
			Date date = format.parse(LastIntPaymentDate);
			sb.append("`LAST_INT_PAY` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_INT_PAY` = null, \n");
		}
		
		sb.append("`INT_PAY_REV_FLG` = '"+escapeSql(IntPayRevolvFlag)+"', \n");
		sb.append("`PENALTY_RATE` = "+Helper.validateNumber(PenaltyRate)+", \n");
		sb.append("`MIN_PENALTY` = "+Helper.validateNumber(MinimumPenaltyAmount)+", \n");
		sb.append("`PCPL_ORI` = "+Helper.validateNumber(PrincipleAmountOrig)+", \n");
		sb.append("`TOT_INT_DISC` = "+Helper.validateNumber(TotalDiscountIntAmt)+", \n");
		
		try {
			Date date = format.parse(IntBackValueDate);
			sb.append("`INT_BACK_DATE` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`INT_BACK_DATE` = null, \n");
		}
		
		try {
			Date date = format.parse(PrincBackValueDate);
			sb.append("`PCPL_BACK_DATE` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`PCPL_BACK_DATE` = null, \n");
		}
		
		sb.append("`ACCRUAL_DIV_FACTOR` = "+Helper.validateNumber(DivFactorForAccrual)+", \n");
		// STOP_INT_ACC, ACCRUE_ADJ_MANUAL and ACCRUE_ADJ_SYS are written as quoted text, neither
		// parsed as dates nor validated as numbers.
		sb.append("`STOP_INT_ACC` = '"+escapeSql(StopIntAccDate)+"', \n");
		sb.append("`ACCRUE_ADJ_MANUAL` = '"+escapeSql(AccrueAdjManual)+"', \n");
		sb.append("`ACCRUE_ADJ_SYS` = '"+escapeSql(AccrueAdjBySystem)+"', \n");
		
		try {
			Date date = format.parse(LastDateAccrued);
			sb.append("`LAST_ACCRUED` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_ACCRUED` = null, \n");
		}
		
		// The next-posted and next-capitalized amounts are quoted text as well, while
		// TOT_CAP_ORG_CURR below goes through validateNumber.
		sb.append("`NEXT_POST_ORG_CURR` = '"+escapeSql(NextAmtPostedOrgCcy)+"', \n");
		
		try {
			Date date = format.parse(LastDateAccPosted);
			sb.append("`LAST_ACC_POST` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_ACC_POST` = null, \n");
		}
		
		sb.append("`NEXT_CAP_ORG_CURR` = '"+escapeSql(NextAmtCapOrgCcy)+"', \n");
		
		try {
			Date date = format.parse(LastDateCapitalized);
			sb.append("`LAST_CAPITALIZED` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_CAPITALIZED` = null, \n");
		}
		
		sb.append("`TOT_CAP_ORG_CURR` = "+Helper.validateNumber(TotCapitalizedOrgCcy)+", \n");
		sb.append("`ACCRUAL_DYS_COUNT` = "+Helper.validateNumber(AccrualDaysCounter)+", \n");
		sb.append("`DUE_PRINCIPLE` = "+Helper.validateNumber(DuePrincipleAmt)+", \n");
		sb.append("`DUE_INTEREST` = "+Helper.validateNumber(DueInterestAmt)+", \n");
		sb.append("`DUE_PENALTY` = "+Helper.validateNumber(DuePenaltyAmt)+", \n");
		sb.append("`PRINCIPLE_PAID` = "+Helper.validateNumber(PrinciplePaidAmount)+", \n");
		sb.append("`INTEREST_PAID` = "+Helper.validateNumber(InterestPaidAmount)+", \n");
		sb.append("`PENALTY_PAID` = "+Helper.validateNumber(PenaltyPaidAmount)+", \n");
		sb.append("`FEE_PAID` = "+Helper.validateNumber(FeePaidAmount)+", \n");
		sb.append("`PRINCIPLE_WOFF` = "+Helper.validateNumber(WriteOffPrinciple)+", \n");
		sb.append("`INTEREST_WOFF` = "+Helper.validateNumber(WriteOffInterest)+", \n");
		sb.append("`PENALTY_WOFF` = "+Helper.validateNumber(WriteOffPenalty)+", \n");
		sb.append("`UNAUTH_PCPL_PAID` = "+Helper.validateNumber(PrinciplePaidUnautAmt)+", \n");
		sb.append("`UNAUTH_INTRST_PAID` = "+Helper.validateNumber(InterestPaidUnauthAmt)+", \n");
		sb.append("`UNAUTH_PENALTY_PAID.` = "+Helper.validateNumber(PenaltyPaidUnauthAmt)+", \n");
		sb.append("`UNAUTH_FEE_PAID` = "+Helper.validateNumber(FeePaidUnauthAmount)+", \n");
		sb.append("`PCPL_UNAUTH_WRT_OFF` = "+Helper.validateNumber(UnautWriteOfPrinciple)+", \n");
		sb.append("`INTRST_UNAUTH_WRT_OFF` = "+Helper.validateNumber(UnautWriteOffInterest)+", \n");
		sb.append("`PLTY_UNAUTH_WRT_OFF` = "+Helper.validateNumber(UnautWriteOffPenalty)+", \n");
		
		try {
			Date date = format.parse(PriRepayDueStrDate);
			sb.append("`REPAY_DUE_DATE` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`REPAY_DUE_DATE` = null, \n");
		}
		
		try {
			Date date = format.parse(InterestDueStartDate);
			sb.append("`START_INTEREST_DUE` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`START_INTEREST_DUE` = null, \n");
		}
		
		try {
			Date date = format.parse(LastPrinciplePayDate);
			sb.append("`LAST_PRINCIPLE_PAY` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_PRINCIPLE_PAY` = null, \n");
		}
		
		try {
			Date date = format.parse(LastInterestPayDate);
			sb.append("`LAST_INTEREST_PAY` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_INTEREST_PAY` = null, \n");
		}
		
		try {
			Date date = format.parse(LastPenaltyPayDate);
			sb.append("`LAST_PENALTY_PAY` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_PENALTY_PAY` = null, \n");
		}
		
		try {
			Date date = format.parse(LastFeePaymentDate);
			sb.append("`LAST_FEE_PAY` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_FEE_PAY` = null, \n");
		}
		
		try {
			Date date = format.parse(DateLastWriteOffPri);
			sb.append("`LAST_WRITE_PCPL` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_WRITE_PCPL` = null, \n");
		}
		
		try {
			Date date = format.parse(DateLastWriteOffInt);
			sb.append("`LAST_WRITE_INT` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_WRITE_INT` = null, \n");
		}
		
		try {
			Date date = format.parse(StartCalcPenaltyDate);
			sb.append("`START_PENALTY` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`START_PENALTY` = null, \n");
		}
		
		try {
			Date date = format.parse(DateLastWriteOffPnt);
			sb.append("`LAST_WRITE_OFF` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_WRITE_OFF` = null, \n");
		}
		
		// PENALTY_NUMBER, the override fields, LAST_AMEND and the identifiers further down are all
		// quoted text.
		sb.append("`PENALTY_NUMBER` = '"+escapeSql(NoOfPenalty)+"', \n");
		sb.append("`OVERRIDE_FLAG` = '"+escapeSql(OverrideFlag)+"', \n");
		sb.append("`OVERRIDE_BY` = '"+escapeSql(OverrideBy)+"', \n");
		
		try {
			Date date = format.parse(FirstJobDateEntry);
			sb.append("`FIRST_JOB_ENT` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`FIRST_JOB_ENT` = null, \n");
		}
		
		sb.append("`USER_ID` = '"+escapeSql(UserId)+"', \n");
		sb.append("`DEPT_CODE` = '"+escapeSql(DepartmentCode)+"', \n");
		
		try {
			Date date = format.parse(LastSysDateAmend);
			sb.append("`LAST_SYS_AMEND` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_SYS_AMEND` = null, \n");
		}
		
		try {
			Date date = format.parse(LastJobDateAmend);
			sb.append("`LAST_JOB_AMEND` = "+DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("`LAST_JOB_AMEND` = null, \n");
		}
		
		sb.append("`LAST_AMEND` = '"+escapeSql(LastTimeAmend)+"', \n");
		sb.append("`AUTH_BY` = '"+escapeSql(AuthorizeBy)+"', \n");
		sb.append("`DISP_ID` = '"+escapeSql(DisplayId)+"', \n");
		sb.append("`SID_CODE` = '"+escapeSql(SIDCode)+"', \n");
		// The final SET item has no trailing comma, because a comma before WHERE would break the
		// statement.
		sb.append("`SOURCE_FUND` = '"+escapeSql(SourceFund)+"' \n");
		// The WHERE key is the same escaped loan number checkCredit tested. If several rows share
		// that loan number, all of them are changed.
		sb.append("WHERE LOAN_NUMBER = '"+escapeSql(LoanNumber)+"' \n");

		// Failures here are recorded under crd_upd, distinct from the crd_ins code of the three
		// inserts.
		try {
			Connector.updateStatement(sb.toString());
		}catch (Exception e) {
			Helper.errorRecord("crd_upd");
		}
	}
	
	/**
	 * Adds a full row to genesis.credit_test for a loan number not yet present, with a new UUID as
	 * ID. The column list names each field once and the VALUES part follows the same order, one
	 * appended value per column. A column moved or added in the list needs its value moved or
	 * added at the same position. Unlike updateCredit, it writes the parsed LoanType without
	 * consulting alter_loan, and a failed insert is recorded as crd_ins.
	 */
	private static void insertNewCredit (DateFormat format, String StatusRecord, String StatusData, String Wilayah, String Branch, String CustomerCode, String FacilityType,
			String FacSeqNo, String CustNoFacilitas, String FacSeqnFacilitas, String LoanCustNo, String CustParentNo, String LoanNumber, String LoanProcessing,
			String LoanType, String LoanCcyCode, String LoanHolder, String TangibleIntangible, String AlternateNA, String EconomicalSectorCode, String IndustryCode, 
			String LocationCode, String TypeOfUse, String CollectibilityExternal, String CollectibilityInternal, String CollectibilitySystem, String OwnerClasf, 
			String AOCode, String Narrative, String StartDate, String Tanggal, String FromAreaCode, String FromBranchCode, String KukNonKuk, String StopIntAccrAmrt, 
			String StopPenaltyAccr, String WriteOff, String Duration, String CalcMeth, String BaseRateCode, String SpreadRate, String TotalCurrentIntRate, String DummyIntRate, 
			String IntRateForAdvise, String MarginRate, String MarginIndicator, String LoanExchRate, String FacExchRate, String FacilityAmountOrig, String DrawdwnStartSettlAC, 
			String RepayPrincpSettlAC, String InterestSettlAC, String RepayAutoSettFlag, String IntAutoSettFlag, String RepaymentType, String RepaymentDate, String Frequency, 
			String RepaymentDayNo, String RepaymentAmount, String StartdatePricDeduction, String NextRepaymentDate, String LastRepaymentDate, String RepaymentSchedFlag,
			String IntPaymentDate, String IntPaymentFrequency, String IntPaymentDayNo, String InterestAmount, String NextIntPaymentDate, String LastIntPaymentDate, 
			String IntPayRevolvFlag, String PenaltyRate, String MinimumPenaltyAmount, String PrincipleAmountOrig, String TotalDiscountIntAmt, String IntBackValueDate,
			String PrincBackValueDate, String DivFactorForAccrual, String StopIntAccDate, String AccrueAdjManual, String AccrueAdjBySystem,
			String LastDateAccrued, String NextAmtPostedOrgCcy, String LastDateAccPosted, String NextAmtCapOrgCcy, String LastDateCapitalized, String TotCapitalizedOrgCcy,
			String AccrualDaysCounter, String DuePrincipleAmt, String DueInterestAmt, String DuePenaltyAmt, String PrinciplePaidAmount, String InterestPaidAmount,
			String PenaltyPaidAmount, String FeePaidAmount, String WriteOffPrinciple, String WriteOffInterest, String WriteOffPenalty, String PrinciplePaidUnautAmt,
			String InterestPaidUnauthAmt, String PenaltyPaidUnauthAmt, String FeePaidUnauthAmount, String UnautWriteOfPrinciple, String UnautWriteOffInterest, String UnautWriteOffPenalty
			, String PriRepayDueStrDate, String InterestDueStartDate, String LastPrinciplePayDate, String LastInterestPayDate, String LastPenaltyPayDate,
			String LastFeePaymentDate, String DateLastWriteOffPri, String DateLastWriteOffInt, String StartCalcPenaltyDate, String DateLastWriteOffPnt,
			String NoOfPenalty, String OverrideFlag, String OverrideBy, String FirstJobDateEntry, String UserId, String DepartmentCode, String LastSysDateAmend,
			String LastJobDateAmend, String LastTimeAmend, String AuthorizeBy, String DisplayId, String SourceFund, String SIDCode) {
		
		// The UUID becomes the row's lasting ID, since updateCredit does not set that column.
		String uniqueId = UUID.randomUUID().toString();
		
		StringBuilder sb = new StringBuilder();
		sb.append("INSERT INTO `genesis`.`credit_test` \n");
		sb.append("(`ID`, `STATUS_REC`, `STATUS_DATA`, `AREA`, `BRANCH`, `CUST_CODE`, \n");
		sb.append("`FAC_TYPE`, `FAC_SEC_NUM`, `CUST_NO_FAC`, `FAC_SEQ_FAC`, `LOAN_CUST_NO`, `CUST_PARENT_NO`, \n");
		sb.append("`LOAN_NUMBER`, `LOAN_PROCESS`, `LOAN_TYPE`, `LOAN_CURR_CODE`, `LOAN_HOLDER`, `TANGIBLE_FLAG`, \n");
		sb.append("`ALTERNATE`, `ECO_SECTOR_CODE`, `INDUSTRY_CODE`, `lOCATION_CODE`, `TYPE_OF_USE`, `CLCT_EXTERNAL`, \n");
		sb.append("`CLCT_INTERNAL`, `CLCT_SYSTEM`, `OWNER_CLASS.`, `AO_CODE`, `NARRATIVE`, `START_DATE`, \n");
		sb.append("`DATE`, `START_AREA_CODE`, `BRANCH_CODE_START`, `KUK_FLG`, `STOP_INT_FLG`, `STOP_PLTY_ACCR`, \n");
		sb.append("`WRITE_OFF`, `DURATION`, `CALC_METH`, `BASE_RATE_CODE`, `SPREAD_PER_RATE`, `INT_RATE`, \n");
		sb.append("`DUMMY_INT_RATE`, `INT_RATE_ADV`, `MARGIN_RATE`, `MARGIN_INDICATOR`, `LOAN_EXCH_RATE`, `FAC_EXCH_RATE`, \n");
		sb.append("`FACILITY_AMT_ORI`, `DWN_START_STTL_AC`, `RPY_PCPL_STTL_AC`, `INT_SETTLE_AC`, `REPAY_AUTO_FLAG`, `INT_AUTO_FLAG`, \n");
		sb.append("`REPAY_TYPE`, `REPAY_DATE`, `FREQUENCY`, `REPAY_DAY_NO`, `REPAY_VAL`, `START_PRC_DEDUCT`, \n");
		sb.append("`NEXT_REPAY_DATE`, `LAST_REPAY_DATE`, `REPAY_SCHED_FLG`, `INT_PAY_DATE`, `INT_PAY_FREQ`, `INT_PAY_DAY_NO`, \n");
		sb.append("`INTEREST`, `NEXT_INT_PAY`, `LAST_INT_PAY`, `INT_PAY_REV_FLG`, `PENALTY_RATE`, `MIN_PENALTY`, \n");
		sb.append("`PCPL_ORI`, `TOT_INT_DISC`, `INT_BACK_DATE`, `PCPL_BACK_DATE`, `ACCRUAL_DIV_FACTOR`, `STOP_INT_ACC`, \n");
		sb.append("`ACCRUE_ADJ_MANUAL`, `ACCRUE_ADJ_SYS`, `LAST_ACCRUED`, `NEXT_POST_ORG_CURR`, `LAST_ACC_POST`, `NEXT_CAP_ORG_CURR`, \n");
		sb.append("`LAST_CAPITALIZED`, `TOT_CAP_ORG_CURR`, `ACCRUAL_DYS_COUNT`, `DUE_PRINCIPLE`, `DUE_INTEREST`, `DUE_PENALTY`, \n");
		sb.append("`PRINCIPLE_PAID`, `INTEREST_PAID`, `PENALTY_PAID`, `FEE_PAID`, `PRINCIPLE_WOFF`, `INTEREST_WOFF`, \n");
		sb.append("`PENALTY_WOFF`, `UNAUTH_PCPL_PAID`, `UNAUTH_INTRST_PAID`, `UNAUTH_PENALTY_PAID.`, `UNAUTH_FEE_PAID`, `PCPL_UNAUTH_WRT_OFF`, \n");
		sb.append("`INTRST_UNAUTH_WRT_OFF`, `PLTY_UNAUTH_WRT_OFF`, `REPAY_DUE_DATE`, `START_INTEREST_DUE`, `LAST_PRINCIPLE_PAY`, `LAST_INTEREST_PAY`, \n");
		sb.append("`LAST_PENALTY_PAY`, `LAST_FEE_PAY`, `LAST_WRITE_PCPL`, `LAST_WRITE_INT`, `START_PENALTY`, `LAST_WRITE_OFF`, \n");
		sb.append("`PENALTY_NUMBER`, `OVERRIDE_FLAG`, `OVERRIDE_BY`, `FIRST_JOB_ENT`, `USER_ID`, `DEPT_CODE`, \n");
		sb.append("`LAST_SYS_AMEND`, `LAST_JOB_AMEND`, `LAST_AMEND`, `AUTH_BY`, `DISP_ID`, `SID_CODE`, `SOURCE_FUND`) \n");
		sb.append("VALUES ('"+uniqueId+"', \n"); //ID uuid
		sb.append("'"+escapeSql(StatusRecord)+"', \n"); //STATUS_REC
		sb.append("'"+escapeSql(StatusData)+"', \n"); //STATUS_DATA
		sb.append("'"+escapeSql(Wilayah)+"', \n"); //AREA
		sb.append("'"+escapeSql(Branch)+"', \n"); //BRANCH
		sb.append("'"+escapeSql(CustomerCode)+"', \n"); //CUST_CODE
		sb.append("'"+escapeSql(FacilityType)+"', \n"); //FAC_TYPE
		sb.append("'"+escapeSql(FacSeqNo)+"', \n"); //FAC_SEC_NUM
		sb.append("'"+escapeSql(CustNoFacilitas)+"', \n"); //CUST_NO_FAC
		sb.append("'"+escapeSql(FacSeqnFacilitas)+"', \n"); //FAC_SEQ_FAC
		sb.append("'"+escapeSql(LoanCustNo)+"', \n"); //LOAN_CUST_NO
		sb.append("'"+escapeSql(CustParentNo)+"', \n"); //CUST_PARENT_NO
		sb.append("'"+escapeSql(LoanNumber)+"', \n"); //LOAN_NUMBER
		sb.append("'"+escapeSql(LoanProcessing)+"', \n"); //LOAN_PROCESS
		// The loan type is stored as parsed; an alter_loan override shows up only after a later
		// update for the same loan.
		sb.append("'"+escapeSql(LoanType)+"', \n"); //LOAN_TYPE
		sb.append("'"+escapeSql(LoanCcyCode)+"', \n"); //LOAN_CURR_CODE
		sb.append("'"+escapeSql(LoanHolder)+"', \n"); //LOAN_HOLDER
		sb.append("'"+escapeSql(TangibleIntangible)+"', \n"); //TANGIBLE_FLAG
		sb.append("'"+escapeSql(AlternateNA)+"', \n"); //ALTERNATE
		sb.append("'"+escapeSql(EconomicalSectorCode)+"', \n"); //ECO_SECTOR_CODE
		sb.append("'"+escapeSql(IndustryCode)+"', \n"); //INDUSTRY_CODE
		sb.append("'"+escapeSql(LocationCode)+"', \n"); //lOCATION_CODE
		sb.append("'"+escapeSql(TypeOfUse)+"', \n"); //TYPE_OF_USE
		sb.append("'"+escapeSql(CollectibilityExternal)+"', \n"); //CLCT_EXTERNAL
		sb.append("'"+escapeSql(CollectibilityInternal)+"', \n"); //CLCT_INTERNAL
		sb.append("'"+escapeSql(CollectibilitySystem)+"', \n"); //CLCT_SYSTEM
		sb.append("'"+escapeSql(OwnerClasf)+"', \n"); //OWNER_CLASS.
		sb.append("'"+escapeSql(AOCode)+"', \n"); //AO_CODE
		sb.append("'"+escapeSql(Narrative)+"', \n"); //NARRATIVE
		
		// Unlike the surrounding values, the date blocks carry no column comment; they fill the
		// date columns in list order, here START_DATE, with null on any parse failure.
		try {
			Date date = format.parse(StartDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		// This value fills the DATE column from the Tanggal field.
		try {
			Date date = format.parse(Tanggal);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append("'"+escapeSql(FromAreaCode)+"', \n"); //START_AREA_CODE
		sb.append("'"+escapeSql(FromBranchCode)+"', \n"); //BRANCH_CODE_START
		sb.append("'"+escapeSql(KukNonKuk)+"', \n"); //KUK_FLG
		sb.append("'"+escapeSql(StopIntAccrAmrt)+"', \n"); //STOP_INT_FLG
		sb.append("'"+escapeSql(StopPenaltyAccr)+"', \n"); //STOP_PLTY_ACCR
		sb.append("'"+escapeSql(WriteOff)+"', \n"); //WRITE_OFF
		sb.append(Helper.validateNumber(Duration)+", \n"); //DURATION
		sb.append("'"+escapeSql(CalcMeth)+"', \n"); //CALC_METH
		sb.append("'"+escapeSql(BaseRateCode)+"', \n"); //BASE_RATE_CODE
		sb.append(Helper.validateNumber(SpreadRate)+", \n"); //SPREAD_PER_RATE
		sb.append(Helper.validateNumber(TotalCurrentIntRate)+", \n"); //INT_RATE
		sb.append(Helper.validateNumber(DummyIntRate)+", \n"); //DUMMY_INT_RATE
		sb.append(Helper.validateNumber(IntRateForAdvise)+", \n"); //INT_RATE_ADV
		sb.append(Helper.validateNumber(MarginRate)+", \n"); //MARGIN_RATE
		sb.append("'"+escapeSql(MarginIndicator)+"', \n"); //MARGIN_INDICATOR
		sb.append(Helper.validateNumber(LoanExchRate)+", \n");  //LOAN_EXCH_RATE
		sb.append(Helper.validateNumber(FacExchRate)+", \n"); //FAC_EXCH_RATE
		sb.append(Helper.validateNumber(FacilityAmountOrig)+", \n"); //FACILITY_AMT_ORI
		sb.append("'"+escapeSql(DrawdwnStartSettlAC)+"', \n"); //DWN_START_STTL_AC
		sb.append("'"+escapeSql(RepayPrincpSettlAC)+"', \n"); //RPY_PCPL_STTL_AC
		sb.append("'"+escapeSql(InterestSettlAC)+"', \n"); //INT_SETTLE_AC
		sb.append("'"+escapeSql(RepayAutoSettFlag)+"', \n"); //REPAY_AUTO_FLAG
		sb.append("'"+escapeSql(IntAutoSettFlag)+"', \n"); //INT_AUTO_FLAG
		sb.append("'"+escapeSql(RepaymentType)+"', \n"); //REPAY_TYPE
		
		// This block fills REPAY_DATE, between REPAY_TYPE and FREQUENCY.
		try {
			Date date = format.parse(RepaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append("'"+escapeSql(Frequency)+"', \n"); //FREQUENCY
		sb.append(Helper.validateNumber(RepaymentDayNo)+", \n"); //REPAY_DAY_NO
		sb.append(Helper.validateNumber(RepaymentAmount)+", \n"); //REPAY_VAL
		sb.append(Helper.validateNumber(StartdatePricDeduction)+", \n"); //START_PRC_DEDUCT
		
		try {
			Date date = format.parse(NextRepaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(LastRepaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append("'"+escapeSql(RepaymentSchedFlag)+"', \n"); //REPAY_SCHED_FLG
		
		try {
			Date date = format.parse(IntPaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append("'"+escapeSql(IntPaymentFrequency)+"', \n"); //INT_PAY_FREQ
		sb.append(Helper.validateNumber(IntPaymentDayNo)+", \n"); //INT_PAY_DAY_NO
		sb.append(Helper.validateNumber(InterestAmount)+", \n"); //INTEREST
		
		try {
			Date date = format.parse(NextIntPaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(LastIntPaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append("'"+escapeSql(IntPayRevolvFlag)+"', \n"); //INT_PAY_REV_FLG
		sb.append(Helper.validateNumber(PenaltyRate)+", \n"); //PENALTY_RATE
		sb.append(Helper.validateNumber(MinimumPenaltyAmount)+", \n"); //MIN_PENALTY
		sb.append(Helper.validateNumber(PrincipleAmountOrig)+", \n"); //PCPL_ORI
		sb.append(Helper.validateNumber(TotalDiscountIntAmt)+", \n"); //TOT_INT_DISC
		
		// INT_BACK_DATE and PCPL_BACK_DATE come from the ten-character spans, parsed with the same
		// eight-digit pattern.
		try {
			Date date = format.parse(IntBackValueDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(PrincBackValueDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append(Helper.validateNumber(DivFactorForAccrual)+", \n"); //ACCRUAL_DIV_FACTOR
		sb.append("'"+escapeSql(StopIntAccDate)+"', \n"); //STOP_INT_ACC
		sb.append("'"+escapeSql(AccrueAdjManual)+"', \n"); //ACCRUE_ADJ_MANUAL
		sb.append("'"+escapeSql(AccrueAdjBySystem)+"', \n"); //ACCRUE_ADJ_SYS
		
		try {
			Date date = format.parse(LastDateAccrued);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append("'"+escapeSql(NextAmtPostedOrgCcy)+"', \n"); //NEXT_POST_ORG_CURR
		
		try {
			Date date = format.parse(LastDateAccPosted);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append("'"+escapeSql(NextAmtCapOrgCcy)+"', \n"); //NEXT_CAP_ORG_CURR
		
		try {
			Date date = format.parse(LastDateCapitalized);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append(Helper.validateNumber(TotCapitalizedOrgCcy)+", \n"); //TOT_CAP_ORG_CURR
		sb.append(Helper.validateNumber(AccrualDaysCounter)+", \n"); //ACCRUAL_DYS_COUNT
		sb.append(Helper.validateNumber(DuePrincipleAmt)+", \n"); //DUE_PRINCIPLE
		sb.append(Helper.validateNumber(DueInterestAmt)+", \n"); //DUE_INTEREST
		sb.append(Helper.validateNumber(DuePenaltyAmt)+", \n"); //DUE_PENALTY
		sb.append(Helper.validateNumber(PrinciplePaidAmount)+", \n"); //PRINCIPLE_PAID
		sb.append(Helper.validateNumber(InterestPaidAmount)+", \n"); //INTEREST_PAID
		sb.append(Helper.validateNumber(PenaltyPaidAmount)+", \n"); //PENALTY_PAID
		sb.append(Helper.validateNumber(FeePaidAmount)+", \n"); //FEE_PAID
		sb.append(Helper.validateNumber(WriteOffPrinciple)+", \n"); //PRINCIPLE_WOFF
		sb.append(Helper.validateNumber(WriteOffInterest)+", \n"); //INTEREST_WOFF
		sb.append(Helper.validateNumber(WriteOffPenalty)+", \n"); //PENALTY_WOFF
		sb.append(Helper.validateNumber(PrinciplePaidUnautAmt)+", \n"); //UNAUTH_PCPL_PAID
		sb.append(Helper.validateNumber(InterestPaidUnauthAmt)+", \n"); //UNAUTH_INTRST_PAID
		sb.append(Helper.validateNumber(PenaltyPaidUnauthAmt)+", \n"); //UNAUTH_PENALTY_PAID.
		sb.append(Helper.validateNumber(FeePaidUnauthAmount)+", \n"); //UNAUTH_FEE_PAID
		sb.append(Helper.validateNumber(UnautWriteOfPrinciple)+", \n"); //PCPL_UNAUTH_WRT_OFF
		sb.append(Helper.validateNumber(UnautWriteOffInterest)+", \n"); //INTRST_UNAUTH_WRT_OFF
		sb.append(Helper.validateNumber(UnautWriteOffPenalty)+", \n"); //PLTY_UNAUTH_WRT_OFF
		
		// The ten date blocks from here fill REPAY_DUE_DATE through LAST_WRITE_OFF, in column
		// order.
		try {
			Date date = format.parse(PriRepayDueStrDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(InterestDueStartDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(LastPrinciplePayDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(LastInterestPayDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(LastPenaltyPayDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(LastFeePaymentDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(DateLastWriteOffPri);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(DateLastWriteOffInt);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(StartCalcPenaltyDate);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(DateLastWriteOffPnt);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append("'"+escapeSql(NoOfPenalty)+"', \n");  //PENALTY_NUMBER
		sb.append("'"+escapeSql(OverrideFlag)+"', \n"); //OVERRIDE_FLAG
		sb.append("'"+escapeSql(OverrideBy)+"', \n"); //OVERRIDE_BY
		
		// This block fills FIRST_JOB_ENT, between OVERRIDE_BY and USER_ID.
		try {
			Date date = format.parse(FirstJobDateEntry);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append("'"+escapeSql(UserId)+"', \n"); //USER_ID
		sb.append("'"+escapeSql(DepartmentCode)+"', \n"); //DEPT_CODE
		
		// These two blocks fill LAST_SYS_AMEND and LAST_JOB_AMEND; LAST_AMEND after them is stored
		// as quoted text, not parsed.
		try {
			Date date = format.parse(LastSysDateAmend);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		try {
			Date date = format.parse(LastJobDateAmend);
			sb.append(DateHelper.toString(date)+", \n");
		} catch (Exception e) {
			sb.append("null, \n");
		}
		
		sb.append("'"+escapeSql(LastTimeAmend)+"', \n"); //LAST_AMEND
		sb.append("'"+escapeSql(AuthorizeBy)+"', \n");//AUTH_BY
		sb.append("'"+escapeSql(DisplayId)+"', \n");//DISP_ID
		sb.append("'"+escapeSql(SIDCode)+"', \n"); //SID_CODE
		// SOURCE_FUND is the last value, and the closing parenthesis ends the VALUES list.
		sb.append("'"+escapeSql(SourceFund)+"') \n"); //SOURCE_FUND
		
		// A failure is caught and recorded, so saveCredit returns normally either way.
		try {
			Connector.updateStatement(sb.toString());
		} catch (Exception e) {
			Helper.errorRecord("crd_ins");
		}	
	}
	
	
}
