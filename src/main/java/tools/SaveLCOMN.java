/*
 * Parses one fixed-width collateral record line and writes it into the col_lcomn table, either
 * inserting a new row or updating the existing one. saveLCOMN slices the line into fields through
 * Helper.cleanString. It then calls checkColl with the four key fields to choose between
 * insertNewData and updateData. Both builders assemble SQL text in a StringBuilder, turn yyyyMMdd
 * fields into date expressions or null, and pass the statement to Connector.updateStatement,
 * reporting a database failure through Helper.errorRecord rather than propagating it. The static
 * field tanggal is set at the start of each saveLCOMN call and supplies LAST_SYS_DATE,
 * LAST_JOB_DATE and the update's date guard, so it must be set before either builder runs.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Has only static members, so no instance is needed; saveLCOMN is the sole public method and the
 * others are private helpers it drives.
 */
public class SaveLCOMN {
    /**
     * Shared between saveLCOMN and the two SQL builders, which read it rather than receive it as a
     * parameter; it holds the date from the most recent saveLCOMN call.
     */
    private static Date tanggal;
    /**
     * Takes one raw record line, which must not be null and must be at least 416 characters long
     * for every substring below to succeed.
     */
    public static void saveLCOMN(String content){
        // Stored in the static field rather than a local because insertNewData and updateData read
        // it later; each call overwrites the value left by the previous record.
        tanggal = DateHelper.getSystemDate();
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing makes out-of-range parts such as month 13 or day 32 throw a
        // ParseException, which the builders turn into SQL null, instead of rolling them over into
        // a later date; blank or non-numeric fields fail the same way.
        format.setLenient(false);

        // fixed-width record fields
        String StatusRecord=Helper.cleanString(content.substring(0, 1));
        // Offsets are zero-based and end-exclusive, so substring(1, 2) is the single character at
        // position 1; every field passes through Helper.cleanString before use.
        String StatusData = Helper.cleanString(content.substring(1, 2));
        String Area=Helper.cleanString(content.substring(2, 4));
        String Branch=Helper.cleanString(content.substring(4, 7));
        String CustFacilityNumber = Helper.cleanString(content.substring(7, 15));
        String FacilityType = Helper.cleanString(content.substring(15, 18));
        String SeqNumber1=Helper.cleanString(content.substring(18, 21));
        String SeqNumber2=Helper.cleanString(content.substring(21, 26));
        String CollateralCode=Helper.cleanString(content.substring(26, 27));
        // The ranges are not contiguous: characters 27 and 28 here, and others such as 34–35,
        // 44–45, 89–91 and 291–319, are never read, so whatever they hold has no effect.
        String CollateralGroup=Helper.cleanString(content.substring(29, 31));
        String LoanCurrencyCode=Helper.cleanString(content.substring(31, 34));
        String NextReviewDate=Helper.cleanString(content.substring(36, 44));
        String LastReviewDate=Helper.cleanString(content.substring(46, 54));
        String MatureInsurance=Helper.cleanString(content.substring(56, 64));
        String ReviewFreq=Helper.cleanString(content.substring(64, 65));
        String ReviewDayNumber=Helper.cleanString(content.substring(67, 69));
        String StartDate = Helper.cleanString(content.substring(71, 79));
        String MatureDate = Helper.cleanString(content.substring(81, 89));
        String Quantity = Helper.cleanString(content.substring(92, 93));
        String OriginalAmount = Helper.cleanString(content.substring(93, 109));
        String LegalOriAmount = Helper.cleanString(content.substring(109, 125));
        String BaseAmount = Helper.cleanString(content.substring(125, 141));
        String LegalBaseAmount = Helper.cleanString(content.substring(141, 157));
        String GivenBy = Helper.cleanString(content.substring(157, 187));
        String Narrative = Helper.cleanString(content.substring(187, 277));
        String LastCollSeqNumber = Helper.cleanString(content.substring(277, 280));
        String TotalCollSeqNumber = Helper.cleanString(content.substring(280, 283));
        String FromAreaCode = Helper.cleanString(content.substring(283, 285));
        String FromBranchCode = Helper.cleanString(content.substring(285, 288));
        String BindCode = Helper.cleanString(content.substring(288, 290));
        String Insurance = Helper.cleanString(content.substring(290, 291));
        String DepositNumber = Helper.cleanString(content.substring(320, 327));
        String BlockDeposit = Helper.cleanString(content.substring(327, 328));
        String JobEntryDate = Helper.cleanString(content.substring(330, 338));
        String UserId = Helper.cleanString(content.substring(338, 348));
        String DisplayId = Helper.cleanString(content.substring(348, 358));
        String LastSystemDate = Helper.cleanString(content.substring(360, 368));
        String LastTimeAmend = Helper.cleanString(content.substring(380, 386));
        String AuthBy = Helper.cleanString(content.substring(386, 396));
        // The last read ends at index 416, so a shorter line makes substring throw
        // StringIndexOutOfBoundsException out of saveLCOMN before any SQL runs, while extra
        // characters beyond it are ignored.
        String CollLocation = Helper.cleanString(content.substring(396, 416));
        
        // The four key fields used in the lookup are the same ones the update's WHERE clause
        // matches on, so a record found here is the row the update targets.
        boolean isCollExists = checkColl(CustFacilityNumber,FacilityType,SeqNumber1,SeqNumber2);
        // A true result means the key already exists and leads to updateData; a false one inserts
        // a fresh row with a new ID.
        if(!isCollExists)
            insertNewData(format,StatusRecord,StatusData,Area,Branch,CustFacilityNumber,FacilityType,SeqNumber1,SeqNumber2,CollateralCode,CollateralGroup,LoanCurrencyCode,NextReviewDate,LastReviewDate,MatureInsurance,ReviewFreq,ReviewDayNumber,StartDate,MatureDate,Quantity,OriginalAmount,LegalOriAmount,BaseAmount,LegalBaseAmount,GivenBy,Narrative,LastCollSeqNumber,TotalCollSeqNumber,FromAreaCode,FromBranchCode,BindCode,Insurance,DepositNumber,BlockDeposit,JobEntryDate,UserId,DisplayId,LastSystemDate,LastTimeAmend,AuthBy,CollLocation);
        else 
            updateData(format,StatusRecord,StatusData,Area,Branch,CustFacilityNumber,FacilityType,SeqNumber1,SeqNumber2,CollateralCode,CollateralGroup,LoanCurrencyCode,NextReviewDate,LastReviewDate,MatureInsurance,ReviewFreq,ReviewDayNumber,StartDate,MatureDate,Quantity,OriginalAmount,LegalOriAmount,BaseAmount,LegalBaseAmount,GivenBy,Narrative,LastCollSeqNumber,TotalCollSeqNumber,FromAreaCode,FromBranchCode,BindCode,Insurance,DepositNumber,BlockDeposit,JobEntryDate,UserId,DisplayId,LastSystemDate,LastTimeAmend,AuthBy,CollLocation);
    }

    /**
     * Builds an UPDATE that rewrites every column of the matching row from the parsed fields,
     * including the key columns with their unchanged values, and runs it. Date fields become the
     * DateHelper.toString expression or null, and LAST_SYS_DATE and LAST_JOB_DATE take tanggal,
     * the system date read for this call.
     */
    private static void updateData(DateFormat format, String statusRecord, String statusData, String area,
            String branch, String custFacilityNumber, String facilityType, String seqNumber1, String seqNumber2,
            String collateralCode, String collateralGroup, String loanCurrencyCode, String nextReviewDate,
            String lastReviewDate, String matureInsurance, String reviewFreq, String reviewDayNumber, String startDate,
            String matureDate, String quantity, String originalAmount, String legalOriAmount, String baseAmount,
            String legalBaseAmount, String givenBy, String narrative, String lastCollSeqNumber,
            String totalCollSeqNumber, String fromAreaCode, String fromBranchCode, String bindCode, String insurance,
            String depositNumber, String blockDeposit, String jobEntryDate, String userId, String displayId,
            String lastSystemDate, String lastTimeAmend, String authBy, String collLocation) {
        StringBuilder sb = new StringBuilder();
        
        sb.append("UPDATE col_lcomn SET \n");
        sb.append("`STATUS_RECORD` = '"+statusRecord+"', \n");
        sb.append("`STATUS_DATA` = '"+statusData+"', \n");
        sb.append("`AREA` = '"+area+"', \n");
        sb.append("`BRANCH` = '"+branch+"', \n");
        sb.append("`CUST_FAC_NUM` = '"+custFacilityNumber+"', \n");
        sb.append("`FAC_TYPE` = '"+facilityType+"', \n");
        // Numeric columns are written without quotes, so the result of validateNumber goes into
        // the SQL as a bare literal.
        sb.append("`SEQ_NUM1` = "+Helper.validateNumber(seqNumber1)+", \n");
        sb.append("`SEQ_NUM2` = "+Helper.validateNumber(seqNumber2)+", \n");
        sb.append("`COLL_CODE` = '"+collateralCode+"', \n");
        sb.append("`COLL_GROUP` = '"+collateralGroup+"', \n");
        sb.append("`LOAN_CURR_CODE` = '"+loanCurrencyCode+"', \n");
        // Each date field is parsed on its own, so a ParseException from a blank or invalid value
        // nulls only that column and the remaining SET clauses are still appended.
        try {
            Date date = format.parse(nextReviewDate);
            sb.append("`NEXT_RVW_DATE` = "+DateHelper.toString(date)+", \n");
        } catch (Exception e) {
            sb.append("`NEXT_RVW_DATE` = null, \n");
        }
        try {
            Date date = format.parse(lastReviewDate);
            sb.append("`LAST_RVW_DATE` = "+DateHelper.toString(date)+", \n");
        } catch (Exception e) {
            sb.append("`LAST_RVW_DATE` = null, \n");
        }
        sb.append("`MATURE_INSURANCE` = '"+matureInsurance+"', \n");
        sb.append("`RVW_FREQ` = '"+reviewFreq+"', \n");
        sb.append("`RVW_DAY_NUM` = "+Helper.validateNumber(reviewDayNumber)+", \n");
        try {
            Date date = format.parse(startDate);
            sb.append("`START_DATE` = "+DateHelper.toString(date)+", \n");
        } catch (Exception e) {
            sb.append("`START_DATE` = null, \n");
        }
        try {
            Date date = format.parse(matureDate);
            sb.append("`MATURE_DATE` = "+DateHelper.toString(date)+", \n");
        } catch (Exception e) {
            sb.append("`MATURE_DATE` = null, \n");
        }
        sb.append("`QTY` = "+Helper.validateNumber(quantity)+", \n");
        sb.append("`ORI_AMOUNT` = "+Helper.validateNumber(originalAmount)+", \n");
        sb.append("`LEGAL_ORI_AMOUNT` = "+Helper.validateNumber(legalOriAmount)+", \n");
        sb.append("`BASE_AMOUNT` = "+Helper.validateNumber(baseAmount)+", \n");
        sb.append("`LEGAL_BASE_AMOUNT` = "+Helper.validateNumber(legalBaseAmount)+", \n");
        sb.append("`GIVEN_BY` = '"+givenBy+"', \n");
        sb.append("`NARRATIVE` = '"+narrative+"', \n");
        sb.append("`LAST_COLL_SEQ_NUM` = "+Helper.validateNumber(lastCollSeqNumber)+", \n");
        sb.append("`TOTAL_COLL_SEQ_NUM` = "+Helper.validateNumber(totalCollSeqNumber)+", \n");
        sb.append("`FROM_AREA_CODE` = '"+fromAreaCode+"', \n");
        sb.append("`FROM_BRANCH_CODE` = '"+fromBranchCode+"', \n");
        sb.append("`BIND_CODE` = '"+bindCode+"', \n");
        sb.append("`INSURANCE` = '"+insurance+"', \n");
        sb.append("`DEPOSIT_NUM` = '"+depositNumber+"', \n");
        sb.append("`BLOCK_DEPOSIT` = '"+blockDeposit+"', \n");
        sb.append("`JOB_ENTRY_DATE` = '"+jobEntryDate+"', \n");
        sb.append("`USER_ID` = '"+userId+"', \n");
        sb.append("`DISPLAY_ID` = '"+displayId+"', \n");
        // If DateHelper.toString fails on tanggal, the column is set to null rather than aborting
        // the whole statement.
        try {
            sb.append("`LAST_SYS_DATE` = "+DateHelper.toString(tanggal)+", \n");
        } catch (Exception e) {
            sb.append("`LAST_SYS_DATE` = null, \n");
        }
        try{
        sb.append("`LAST_JOB_DATE` = "+DateHelper.toString(tanggal)+", \n");
        }catch(Exception e){sb.append("`LAST_JOB_DATE` = null, \n"); }
        sb.append("`LAST_TIME_AMEND` = '"+lastTimeAmend+"', \n");
        sb.append("`AUTH_BY` = '"+authBy+"', \n");
        // The last SET item has no trailing comma, which keeps the clause valid before WHERE; a
        // column added after it needs the comma moved.
        sb.append("`COLL_LOCATION` = '"+collLocation+"' \n");
        
        sb.append("WHERE CUST_FAC_NUM = '"+custFacilityNumber+"' \n");
        sb.append("AND FAC_TYPE = '"+facilityType+"' \n");
        sb.append("AND SEQ_NUM1 = '"+seqNumber1+"' \n");
        // The date guard follows the key match: a row with a null LAST_SYS_DATE is compared using
        // a fixed early fallback date so it is overwritten, while a row stamped later than tanggal
        // matches nothing and the UPDATE changes zero rows.
        sb.append("AND SEQ_NUM2 = '"+seqNumber2+"' \n");
        // only overwrite rows whose last system date is not after the current one
        sb.append("AND coalesce(LAST_SYS_DATE,"+
				    "str_to_date('01012000', '%d%m%Y')) <= "+DateHelper.toString(tanggal)+" \n");      
        // A failure from Connector.updateStatement is caught and reported via Helper.errorRecord
        // with the table tag and not rethrown, so one bad record does not stop the caller.
        try {
            Connector.updateStatement(sb.toString());   
            
        } catch (Exception e) {
            Helper.errorRecord("lcomn");
            }
        
    }

    /**
     * Counts rows with the given four-part key and lets Connector.checkStatement turn that count
     * query into the boolean that saveLCOMN treats as existence.
     */
    private static boolean checkColl(String CustFacilityNumber, String FacilityType, String SeqNumber1, String SeqNumber2) {
        String queryCheck = "select count(*) AS check_obj from col_lcomn where CUST_FAC_NUM = '"+CustFacilityNumber+"'"+
                            " AND FAC_TYPE = '"+FacilityType+"' "+
                            "AND SEQ_NUM1 = '"+SeqNumber1+"' "+
                            "AND SEQ_NUM2 = '"+SeqNumber2+"'; \n"	;
        boolean isExists = Connector.checkStatement(queryCheck);
        return isExists;
    }

    /**
     * Builds one INSERT whose column list and VALUES list run in the same order; a new column must
     * go into both at matching positions, or every later value shifts into the wrong column.
     */
    private static void insertNewData(DateFormat format, String StatusRecord, String StatusData, String Area,
                                String Branch, String CustFacilityNumber, String FacilityType, String SeqNumber1,
                                String SeqNumber2, String CollateralCode, String CollateralGroup,
                                String LoanCurrencyCode, String NextReviewDate, String LastReviewDate,
                                String MatureInsurance, String ReviewFreq, String ReviewDayNumber, String StartDate,
                                String MatureDate, String Quantity, String OriginalAmount, String LegalOriAmount,
                                String BaseAmount, String LegalBaseAmount, String GivenBy, String Narrative,
                                String LastCollSeqNumber, String TotalCollSeqNumber, String FromAreaCode,
                                String FromBranchCode, String BindCode, String Insurance, String DepositNumber,
                                String BlockDeposit, String JobEntryDate, String UserId, String DisplayId,
                                String LastSystemDate, String LastTimeAmend, String AuthBy, String CollLocation) {
        
        
        StringBuilder sb = new StringBuilder();
        //INSERT
        String uniqueId = UUID.randomUUID().toString();
        sb.append("INSERT INTO `col_lcomn` \n");
        sb.append("(`ID`,`STATUS_RECORD`,`STATUS_DATA`,`AREA`,`BRANCH`,`CUST_FAC_NUM`,\n");
        sb.append("`FAC_TYPE`,`SEQ_NUM1`,`SEQ_NUM2`,`COLL_CODE`,`COLL_GROUP`,`LOAN_CURR_CODE`,\n");
        sb.append("`NEXT_RVW_DATE`,`LAST_RVW_DATE`,`MATURE_INSURANCE`,`RVW_FREQ`,`RVW_DAY_NUM`,\n");
        sb.append("`START_DATE`,`MATURE_DATE`,`QTY`,`ORI_AMOUNT`,`LEGAL_ORI_AMOUNT`,`BASE_AMOUNT`,\n");
        sb.append("`LEGAL_BASE_AMOUNT`,`GIVEN_BY`,`NARRATIVE`,`LAST_COLL_SEQ_NUM`,`TOTAL_COLL_SEQ_NUM`,\n");
        sb.append("`FROM_AREA_CODE`,`FROM_BRANCH_CODE`,`BIND_CODE`,`INSURANCE`,`DEPOSIT_NUM`,`BLOCK_DEPOSIT`,\n");
        sb.append("`JOB_ENTRY_DATE`,`USER_ID`,`DISPLAY_ID`,`LAST_SYS_DATE`,`LAST_JOB_DATE`,\n");
        sb.append("`LAST_TIME_AMEND`,`AUTH_BY`,`COLL_LOCATION`)\n");
        // A random UUID becomes the ID, so each insert gets a new key regardless of the record's
        // contents.
        sb.append("VALUES ('"+uniqueId+"', \n");
        sb.append("'"+StatusRecord+"', \n");
        sb.append("'"+StatusData+"', \n");
        sb.append("'"+Area+"', \n");
        sb.append("'"+Branch+"', \n");
        sb.append("'"+CustFacilityNumber+"', \n");
        sb.append("'"+FacilityType+"', \n");
        // Unlike the UPDATE, numeric values are wrapped in quotes here, while the date values
        // below are appended without quotes because the result of DateHelper.toString is used as a
        // complete SQL expression.
        sb.append("'"+Helper.validateNumber(SeqNumber1)+"', \n");
        sb.append("'"+Helper.validateNumber(SeqNumber2)+"', \n");
        sb.append("'"+CollateralCode+"', \n");
        sb.append("'"+CollateralGroup+"', \n");
        sb.append("'"+LoanCurrencyCode+"', \n");
        // A field that fails strict yyyyMMdd parsing puts SQL null in its slot, which keeps the
        // number of values in step with the column list.
        try {
            Date date = format.parse(NextReviewDate);
            sb.append(DateHelper.toString(date)+", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }
        try {
            Date date = format.parse(LastReviewDate);
            sb.append(DateHelper.toString(date)+", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }
        sb.append("'"+MatureInsurance+"', \n");
        sb.append("'"+ReviewFreq+"', \n");
        sb.append("'"+Helper.validateNumber(ReviewDayNumber)+"', \n");
        try {
            Date date = format.parse(StartDate);
            sb.append(DateHelper.toString(date)+", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }
        
        try {
            Date date = format.parse(MatureDate);
            sb.append(DateHelper.toString(date)+", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }
        sb.append("'"+Helper.validateNumber(Quantity)+"', \n");
        sb.append("'"+Helper.validateNumber(OriginalAmount)+"', \n");
        sb.append("'"+Helper.validateNumber(LegalOriAmount)+"', \n");
        sb.append("'"+Helper.validateNumber(BaseAmount)+"', \n");
        sb.append("'"+Helper.validateNumber(LegalBaseAmount)+"', \n");
        sb.append("'"+GivenBy+"', \n");
        sb.append("'"+Narrative+"', \n");
        sb.append("'"+Helper.validateNumber(LastCollSeqNumber)+"', \n");
        sb.append("'"+Helper.validateNumber(TotalCollSeqNumber)+"', \n");
        sb.append("'"+FromAreaCode+"', \n");
        sb.append("'"+FromBranchCode+"', \n");
        sb.append("'"+BindCode+"', \n");
        sb.append("'"+Insurance+"', \n");
        sb.append("'"+DepositNumber+"', \n");
        sb.append("'"+BlockDeposit+"', \n");
        sb.append("'"+JobEntryDate+"', \n");
        sb.append("'"+UserId+"', \n");
        sb.append("'"+DisplayId+"', \n");
        // Both the LAST_SYS_DATE and LAST_JOB_DATE slots receive tanggal, the date read when
        // saveLCOMN started, so a later update's guard compares against this value.
        try {
            sb.append(DateHelper.toString(tanggal)+", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }
        try {
            sb.append(DateHelper.toString(tanggal)+", \n");
        } catch (Exception e) {
            sb.append("null, \n");
        }
        sb.append("'"+LastTimeAmend+"', \n");
        sb.append("'"+AuthBy+"', \n");
        // The closing parenthesis and semicolon end the statement; this is the only value without
        // a trailing comma.
        sb.append("'"+CollLocation+"'); \n");
        
        //run query
        try {
            // As in updateData, a failed insert is reported via Helper.errorRecord and not
            // rethrown, and the method returns void, so the caller cannot tell whether the row was
            // written.
            Connector.updateStatement(sb.toString());
        } catch (Exception e) {
            Helper.errorRecord("lcomn");
           }
    }
    
    
    
}
