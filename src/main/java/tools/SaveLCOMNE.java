package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

public class SaveLCOMNE {

    private static Date tanggal;

    public static void saveLCOMNE(String content) {

        tanggal = DateHelper.getSystemDate();
        DateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);

        String StatusRecord = Helper.cleanString(content.substring(0, 1));
        String StatusData = Helper.cleanString(content.substring(1, 2));
        String Area = Helper.cleanString(content.substring(2, 4));
        String Branch = Helper.cleanString(content.substring(4, 7));
        String CustFacilityNumber = Helper.cleanString(content.substring(7, 15));
        String FacilityType = Helper.cleanString(content.substring(15, 18));
        String SeqNumber1 = Helper.cleanString(content.substring(18, 22));
        String SeqNumber2 = Helper.cleanString(content.substring(22, 28));
        String CollateralNumber = Helper.cleanString(content.substring(28, 48));
        String CollateralCode = Helper.cleanString(content.substring(48, 49));
        String CollateralType = Helper.cleanString(content.substring(51, 53));
        String DetailCode = Helper.cleanString(content.substring(54, 56));
        String Field1A = Helper.cleanString(content.substring(58, 59));
        String Field2A = Helper.cleanString(content.substring(59, 69));
        String Field3A = Helper.cleanString(content.substring(69, 79));
        String Field4A = Helper.cleanString(content.substring(79, 89));
        String Field5A = Helper.cleanString(content.substring(89, 99));
        String Field6A = Helper.cleanString(content.substring(99, 119));
        String Field7A = Helper.cleanString(content.substring(119, 139));
        String Field8A = Helper.cleanString(content.substring(139, 159));
        String Field9A = Helper.cleanString(content.substring(159, 179));
        String Field10A = Helper.cleanString(content.substring(179, 204));
        String Field1B = Helper.cleanString(content.substring(204, 234));
        String Field2B = Helper.cleanString(content.substring(234, 264));
        String Field3B = Helper.cleanString(content.substring(264, 294));
        String Field4B = Helper.cleanString(content.substring(294, 324));
        String Field5B = Helper.cleanString(content.substring(324, 354));
        String Field6B = Helper.cleanString(content.substring(354, 384));
        String Field7B = Helper.cleanString(content.substring(386, 390));
        String Field8B = Helper.cleanString(content.substring(392, 400));
        String Field9B = Helper.cleanString(content.substring(400, 410));
        String Field10B = Helper.cleanString(content.substring(410, 420));
        String Field1C = Helper.cleanString(content.substring(420, 430));
        String Field2C = Helper.cleanString(content.substring(430, 440));
        String Field3C = Helper.cleanString(content.substring(440, 450));
        String Field4C = Helper.cleanString(content.substring(450, 466));
        String Field5C = Helper.cleanString(content.substring(466, 468));
        String Field6C = Helper.cleanString(content.substring(468, 470));
        String Field7C = Helper.cleanString(content.substring(470, 472));
        String Field8C = Helper.cleanString(content.substring(472, 473));
        String Field9C = Helper.cleanString(content.substring(473, 474));
        String Field10C = Helper.cleanString(content.substring(474, 475));
        String ResField1 = Helper.cleanString(content.substring(475, 485));
        String ResField2 = Helper.cleanString(content.substring(485, 495));
        String ResField3 = Helper.cleanString(content.substring(495, 505));
        String ResField4 = Helper.cleanString(content.substring(505, 515));
        String ResField5 = Helper.cleanString(content.substring(515, 525));
        String ResField6 = Helper.cleanString(content.substring(525, 535));
        String ResField7 = Helper.cleanString(content.substring(535, 551));
        String ResField8 = Helper.cleanString(content.substring(535, 551));
        String ResField9 = Helper.cleanString(content.substring(551, 567));
        String ResField10 = Helper.cleanString(content.substring(567, 583));
        String ResField11 = Helper.cleanString(content.substring(583, 613));
        String ResField12 = Helper.cleanString(content.substring(613, 643));
        String ResField13 = Helper.cleanString(content.substring(643, 673));
        String ResField14 = Helper.cleanString(content.substring(673, 682));
        String ResField15 = " ";
        String ResField16 = " ";
        String ResField17 = " ";
        String ResField18 = " ";
        String ResField19 = " ";

        boolean isCollExists = checkColl(CustFacilityNumber, FacilityType, SeqNumber1, SeqNumber2);
        if (!isCollExists) {
            insertNewData(format, StatusRecord, StatusData, Area, Branch, CustFacilityNumber, FacilityType, SeqNumber1, SeqNumber2, CollateralNumber, CollateralCode, CollateralType, DetailCode, Field1A, Field2A, Field3A, Field4A, Field5A, Field6A, Field7A, Field8A, Field9A, Field10A, Field1B, Field2B, Field3B, Field4B, Field5B, Field6B, Field7B, Field8B, Field9B, Field10B, Field1C, Field2C, Field3C, Field4C, Field5C, Field6C, Field7C, Field8C, Field9C, Field10C, ResField1, ResField2, ResField3, ResField4, ResField5, ResField6, ResField7, ResField8, ResField9, ResField10, ResField11, ResField12, ResField13, ResField14, ResField15, ResField16, ResField17, ResField18, ResField19);
        } else {
            updateData(format, StatusRecord, StatusData, Area, Branch, CustFacilityNumber, FacilityType, SeqNumber1, SeqNumber2, CollateralNumber, CollateralCode, CollateralType, DetailCode, Field1A, Field2A, Field3A, Field4A, Field5A, Field6A, Field7A, Field8A, Field9A, Field10A, Field1B, Field2B, Field3B, Field4B, Field5B, Field6B, Field7B, Field8B, Field9B, Field10B, Field1C, Field2C, Field3C, Field4C, Field5C, Field6C, Field7C, Field8C, Field9C, Field10C, ResField1, ResField2, ResField3, ResField4, ResField5, ResField6, ResField7, ResField8, ResField9, ResField10, ResField11, ResField12, ResField13, ResField14, ResField15, ResField16, ResField17, ResField18, ResField19);
        }
    }

    private static void updateData(DateFormat format, String StatusRecord, String StatusData, String Area, String Branch, String CustFacilityNumber, String FacilityType, String SeqNumber1, String SeqNumber2, String CollateralNumber, String CollateralCode, String CollateralType, String DetailCode, String Field1A, String Field2A, String Field3A, String Field4A, String Field5A, String Field6A, String Field7A, String Field8A, String Field9A, String Field10A, String Field1B, String Field2B, String Field3B, String Field4B, String Field5B, String Field6B, String Field7B, String Field8B, String Field9B, String Field10B, String Field1C, String Field2C, String Field3C, String Field4C, String Field5C, String Field6C, String Field7C, String Field8C, String Field9C, String Field10C, String ResField1, String ResField2, String ResField3, String ResField4, String ResField5, String ResField6, String ResField7, String ResField8, String ResField9, String ResField10, String ResField11, String ResField12, String ResField13, String ResField14, String ResField15, String ResField16, String ResField17, String ResField18, String ResField19) {
        StringBuilder sb = new StringBuilder();
        sb.append("UPDATE col_lcomne SET \n");
        sb.append("`STATUS_RECORD` = '" + StatusRecord + "', \n");
        sb.append("`STATUS_DATA` = '" + StatusData + "', \n");
        sb.append("`AREA` = '" + Area + "', \n");
        sb.append("`BRANCH` = '" + Branch + "', \n");
        sb.append("`CUST_FAC_NUM` = '" + CustFacilityNumber + "', \n");
        sb.append("`FAC_TYPE` = '" + FacilityType + "', \n");
        sb.append("`SEQ_NUM1` = '" + SeqNumber1 + "', \n");
        sb.append("`SEQ_NUM2` = '" + SeqNumber2 + "', \n");
        sb.append("`COLL_NUM` = '" + CollateralNumber + "', \n");
        sb.append("`COLL_CODE` = '" + CollateralCode + "', \n");
        sb.append("`COLL_TYPE` = '" + CollateralType + "', \n");
        sb.append("`DETAIL_CODE` = '" + DetailCode + "', \n");
        sb.append("`FIELD_1A` = '" + Field1A + "', \n");
        sb.append("`FIELD_2A` = '" + Field2A + "', \n");
        sb.append("`FIELD_3A` = '" + Field3A + "', \n");
        sb.append("`FIELD_4A` = '" + Field4A + "', \n");
        sb.append("`FIELD_5A` = '" + Field5A + "', \n");
        sb.append("`FIELD_6A` = '" + Field6A + "', \n");
        sb.append("`FIELD_7A` = '" + Field7A + "', \n");
        sb.append("`FIELD_8A` = '" + Field8A + "', \n");
        sb.append("`FIELD_9A` = '" + Field9A + "', \n");
        sb.append("`FIELD_10A` = '" + Field10A + "', \n");
        sb.append("`FIELD_1B` = '" + Field1B + "', \n");
        sb.append("`FIELD_2B` = '" + Field2B + "', \n");
        sb.append("`FIELD_3B` = '" + Field3B + "', \n");
        sb.append("`FIELD_4B` = '" + Field4B + "', \n");
        sb.append("`FIELD_5B` = '" + Field5B + "', \n");
        sb.append("`FIELD_6B` = '" + Field6B + "', \n");
        sb.append("`FIELD_7B` = '" + Field7B + "', \n");
        sb.append("`FIELD_8B` = '" + Field8B + "', \n");
        sb.append("`FIELD_9B` = '" + Field9B + "', \n");
        sb.append("`FIELD_10B` = '" + Field10B + "', \n");
        sb.append("`FIELD_1C` = '" + Field1C + "', \n");
        sb.append("`FIELD_2C` = '" + Field2C + "', \n");
        sb.append("`FIELD_3C` = '" + Field3C + "', \n");
        sb.append("`FIELD_4C` = '" + Field4C + "', \n");
        sb.append("`FIELD_5C` = '" + Field5C + "', \n");
        sb.append("`FIELD_6C` = '" + Field6C + "', \n");
        sb.append("`FIELD_7C` = '" + Field7C + "', \n");
        sb.append("`FIELD_8C` = '" + Field8C + "', \n");
        sb.append("`FIELD_9C` = '" + Field9C + "', \n");
        sb.append("`FIELD_10C` = '" + Field10C + "', \n");
        sb.append("`RES_FIELD1` = '" + ResField1 + "', \n");
        sb.append("`RES_FIELD2` = '" + ResField2 + "', \n");
        sb.append("`RES_FIELD3` = '" + ResField3 + "', \n");
        sb.append("`RES_FIELD4` = '" + ResField4 + "', \n");
        sb.append("`RES_FIELD5` = '" + ResField5 + "', \n");
        sb.append("`RES_FIELD6` = '" + ResField6 + "', \n");
        sb.append("`RES_FIELD7` = '" + ResField7 + "', \n");
        sb.append("`RES_FIELD8` = '" + ResField8 + "', \n");
        sb.append("`RES_FIELD10` = '" + ResField10 + "', \n");
        sb.append("`RES_FIELD11` = '" + ResField11 + "', \n");
        sb.append("`RES_FIELD12` = '" + ResField12 + "', \n");
        sb.append("`RES_FIELD13` = '" + ResField13 + "', \n");
        sb.append("`RES_FIELD14` = '" + ResField14 + "', \n");
        sb.append("`RES_FIELD15` = '" + ResField15 + "', \n");
        sb.append("`RES_FIELD16` = '" + ResField16 + "', \n");
        sb.append("`RES_FIELD17` = '" + ResField17 + "', \n");
        sb.append("`RES_FIELD18` = '" + ResField18 + "', \n");
        sb.append("`RES_FIELD19` = '" + ResField19 + "', \n");
        try {
            sb.append("`LAST_DATE` = " + DateHelper.toString(tanggal) + " \n");
        } catch (Exception e) {
            sb.append("null); \n");
        }
        sb.append("WHERE CUST_FAC_NUM = '" + CustFacilityNumber + "' \n");
        sb.append("AND FAC_TYPE = '" + FacilityType + "' \n");
        sb.append("AND SEQ_NUM1 = '" + SeqNumber1 + "' \n");
        sb.append("AND SEQ_NUM2 = '" + SeqNumber2 + "' \n");
        sb.append("AND LAST_DATE <= " + DateHelper.toString(tanggal) + " \n");
        try {
            Connector.updateStatement(sb.toString());
        } catch (Exception e) {
            Helper.errorRecord("lcomn");
        }
    }

    private static boolean checkColl(String CustFacilityNumber, String FacilityType, String SeqNumber1, String SeqNumber2) {
        String queryCheck = "select count(*) AS check_obj from col_lcomne where CUST_FAC_NUM = '" + CustFacilityNumber + "' AND FAC_TYPE = '" + FacilityType + "' AND SEQ_NUM1 = '" + SeqNumber1 + "' AND SEQ_NUM2 = '" + SeqNumber2 + "'; \n";
        boolean isExists = Connector.checkStatement(queryCheck);
        return isExists;
    }

    private static void insertNewData(DateFormat format, String StatusRecord, String StatusData, String Area, String Branch, String CustFacilityNumber, String FacilityType, String SeqNumber1, String SeqNumber2, String CollateralNumber, String CollateralCode, String CollateralType, String DetailCode, String Field1A, String Field2A, String Field3A, String Field4A, String Field5A, String Field6A, String Field7A, String Field8A, String Field9A, String Field10A, String Field1B, String Field2B, String Field3B, String Field4B, String Field5B, String Field6B, String Field7B, String Field8B, String Field9B, String Field10B, String Field1C, String Field2C, String Field3C, String Field4C, String Field5C, String Field6C, String Field7C, String Field8C, String Field9C, String Field10C, String ResField1, String ResField2, String ResField3, String ResField4, String ResField5, String ResField6, String ResField7, String ResField8, String ResField9, String ResField10, String ResField11, String ResField12, String ResField13, String ResField14, String ResField15, String ResField16, String ResField17, String ResField18, String ResField19) {
        String uniqueId = UUID.randomUUID().toString();
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO `col_lcomne` \n");
        sb.append("(`ID`,`STATUS_RECORD`,`STATUS_DATA`,`AREA`,`BRANCH`,`CUST_FAC_NUM`,\n");
        sb.append("`FAC_TYPE`,`SEQ_NUM1`,`SEQ_NUM2`,`COLL_NUM`,`COLL_CODE`,`COLL_TYPE`,`DETAIL_CODE`,\n");
        sb.append("`FIELD_1A`,`FIELD_2A`,`FIELD_3A`,`FIELD_4A`,`FIELD_5A`,\n");
        sb.append("`FIELD_6A`,`FIELD_7A`,`FIELD_8A`,`FIELD_9A`,`FIELD_10A`,\n");
        sb.append("`FIELD_1B`,`FIELD_2B`,`FIELD_3B`,`FIELD_4B`,`FIELD_5B`,\n");
        sb.append("`FIELD_6B`,`FIELD_7B`,`FIELD_8B`,`FIELD_9B`,`FIELD_10B`,\n");
        sb.append("`FIELD_1C`,`FIELD_2C`,`FIELD_3C`,`FIELD_4C`,`FIELD_5C`,\n");
        sb.append("`FIELD_6C`,`FIELD_7C`,`FIELD_8C`,`FIELD_9C`,`FIELD_10C`,\n");
        sb.append("`RES_FIELD1`,`RES_FIELD2`,`RES_FIELD3`,`RES_FIELD4`,`RES_FIELD5`,\n");
        sb.append("`RES_FIELD6`,`RES_FIELD7`,`RES_FIELD8`,`RES_FIELD10`,\n");
        sb.append("`RES_FIELD11`,`RES_FIELD12`,`RES_FIELD13`,`RES_FIELD14`,`RES_FIELD15`,\n");
        sb.append("`RES_FIELD16`,`RES_FIELD17`,`RES_FIELD18`,`RES_FIELD19`, `LAST_DATE`)\n");
        sb.append("VALUES ('" + uniqueId + "', \n");
        sb.append("'" + StatusRecord + "', \n");
        sb.append("'" + StatusData + "', \n");
        sb.append("'" + Area + "', \n");
        sb.append("'" + Branch + "', \n");
        sb.append("'" + CustFacilityNumber + "', \n");
        sb.append("'" + FacilityType + "', \n");
        sb.append("'" + Helper.validateNumber(SeqNumber1) + "', \n");
        sb.append("'" + Helper.validateNumber(SeqNumber2) + "', \n");
        sb.append("'" + CollateralNumber + "', \n");
        sb.append("'" + CollateralCode + "', \n");
        sb.append("'" + CollateralType + "', \n");
        sb.append("'" + DetailCode + "', \n");
        sb.append("'" + Field1A + "', \n");
        sb.append("'" + Field2A + "', \n");
        sb.append("'" + Field3A + "', \n");
        sb.append("'" + Field4A + "', \n");
        sb.append("'" + Field5A + "', \n");
        sb.append("'" + Field6A + "', \n");
        sb.append("'" + Field7A + "', \n");
        sb.append("'" + Field8A + "', \n");
        sb.append("'" + Field9A + "', \n");
        sb.append("'" + Field10A + "', \n");
        sb.append("'" + Field1B + "', \n");
        sb.append("'" + Field2B + "', \n");
        sb.append("'" + Field3B + "', \n");
        sb.append("'" + Field4B + "', \n");
        sb.append("'" + Field5B + "', \n");
        sb.append("'" + Field6B + "', \n");
        sb.append("'" + Field7B + "', \n");
        sb.append("'" + Field8B + "', \n");
        sb.append("'" + Field9B + "', \n");
        sb.append("'" + Field10B + "', \n");
        sb.append("'" + Field1C + "', \n");
        sb.append("'" + Field2C + "', \n");
        sb.append("'" + Field3C + "', \n");
        sb.append("'" + Field4C + "', \n");
        sb.append("'" + Field5C + "', \n");
        sb.append("'" + Field6C + "', \n");
        sb.append("'" + Field7C + "', \n");
        sb.append("'" + Field8C + "', \n");
        sb.append("'" + Field9C + "', \n");
        sb.append("'" + Field10C + "', \n");
        sb.append("'" + ResField1 + "', \n");
        sb.append("'" + ResField2 + "', \n");
        sb.append("'" + ResField3 + "', \n");
        sb.append("'" + ResField4 + "', \n");
        sb.append("'" + ResField5 + "', \n");
        sb.append("'" + ResField6 + "', \n");
        sb.append("'" + ResField7 + "', \n");
        sb.append("'" + ResField8 + "', \n");
        sb.append("'" + ResField10 + "', \n");
        sb.append("'" + ResField11 + "', \n");
        sb.append("'" + ResField12 + "', \n");
        sb.append("'" + ResField13 + "', \n");
        sb.append("'" + ResField14 + "', \n");
        sb.append("'" + ResField15 + "', \n");
        sb.append("'" + ResField16 + "', \n");
        sb.append("'" + ResField17 + "', \n");
        sb.append("'" + ResField18 + "', \n");
        sb.append("'" + ResField19 + "',\n");
        try {
            sb.append(DateHelper.toString(tanggal) + "); \n");
        } catch (Exception e) {
            sb.append("null); \n");
        }
        try {
            Connector.updateStatement(sb.toString());
        } catch (Exception e) {
            Helper.errorRecord("lcomne");
        }

    }

}
