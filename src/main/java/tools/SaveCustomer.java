/*
 * Turns one fixed-width text record into a row of the customer table, inserting it when its
 * customer code is not yet stored and updating the stored row otherwise. saveCustomer cuts the
 * record into 57 fields by character offset and asks checkCustomer whether the code exists. It
 * then builds one SQL statement as a string, which Connector.updateStatement runs. Text fields go
 * in as quoted literals, and three date fields are parsed as yyyyMMdd and written through
 * DateHelper, or as null when parsing fails. Exceptions from running the statement are caught and
 * reported rather than passed on, and the method returns nothing.
 */
package tools;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

/**
 * Has only static methods and no fields, so separate calls share no state here; they meet only
 * through the database.
 */
public class SaveCustomer {
	
	/**
	 * The record must be non-null and at least 920 characters long, because the last field ends at
	 * offset 920. A shorter record makes substring throw before any query is sent, and that
	 * exception reaches the caller. Each field is trimmed, so padding never reaches the table and
	 * an all-blank field is stored as an empty string.
	 */
	public static void saveCustomer(String data){
		// A new formatter is made on each call because SimpleDateFormat is not thread-safe, so
		// sharing one between concurrent calls could corrupt parses.
		DateFormat format = new SimpleDateFormat("yyyyMMdd");
		// Strict parsing makes an impossible value, such as one whose month part is 13, throw
		// instead of rolling over into the next year; the catch blocks below then write null.
		format.setLenient(false);
		
		// Every field follows this pattern: substring with an exclusive end, trim, then double
		// each single quote and each backslash. For example, a padded field holding A'B\C becomes
		// A''B\\C, which keeps the quote and the backslash as text once the value is wrapped in
		// single quotes below.
		String StatusRecord = data.substring(0, 1).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		// The trimmed and escaped customer code is the row key. It is used both for the existence
		// check and in the WHERE clause of the update, so codes that differ only by surrounding
		// spaces map to the same row.
		String CustomerCode = data.substring(1, 9).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Name1 = data.substring(9, 39).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Name2 = data.substring(39, 69).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Name3 = data.substring(69, 99).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Name4 = data.substring(99, 129).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Address1 = data.substring(129, 159).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Address2 = data.substring(159, 189).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Address1Ext = data.substring(189, 219).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Address2Ext = data.substring(219, 249).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Address3 = data.substring(249, 274).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Address4 = data.substring(274, 304).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String City = data.substring(304, 334).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String ZipCode = data.substring(334, 341).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Province = data.substring(341, 371).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String RtRw = data.substring(371, 381).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String AreaCodePhone1 = data.substring(381, 385).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Phone1 = data.substring(385, 394).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String AreaCodePhone2 = data.substring(394, 398).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Phone2 = data.substring(398, 407).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String AreaCodePhone3 = data.substring(407, 411).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Phone3 = data.substring(411, 420).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Seluler1 = data.substring(420, 435).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Seluler2 = data.substring(435, 450).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Seluler3 = data.substring(450, 465).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String AreaCodeFax1 = data.substring(465, 469).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String FaxNo1 = data.substring(469, 478).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String AreaCodeFax2 = data.substring(478, 482).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String FaxNo2 = data.substring(482, 491).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String AreaCodeFax3 = data.substring(491, 495).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String FaxNo3 = data.substring(495, 504).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String SumberPenghasilan = data.substring(504, 506).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String SumberDana = data.substring(506, 508).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String TujuanPngDana = data.substring(508, 512).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String NamaIbuKandung = data.substring(512, 542).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String NamaPasangan = data.substring(542, 572).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String TempatLahir = data.substring(572, 602).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		// The birth date field spans nine characters from offset 603; it is escaped like the
		// others but is only used as input to the strict yyyyMMdd parse.
		String TanggalLahir = data.substring(603, 612).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String NoId = data.substring(612, 632).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String SumberPenghasilan1 = data.substring(632, 634).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Pekerjaan = data.substring(634, 635).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Alamat = data.substring(635, 665).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Alamat2 = data.substring(665, 695).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Kota  = data.substring(695, 725).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String NamaPenjamin = data.substring(725, 755).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Alamat3 = data.substring(755, 785).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Alamat4 = data.substring(785, 815).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Kota2 = data.substring(815, 845).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String Phone = data.substring(845, 865).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String HubunganDebitur = data.substring(865, 867).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		// DateInput and DateLastUpdate each take exactly eight characters, the width of a yyyyMMdd
		// value, and, like the birth date, reach the SQL only through the parse.
		String DateInput = data.substring(868, 876).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\");
		String TimeInput = data.substring(877, 883).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String UserInput = data.substring(883, 893).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String UserOtor = data.substring(893, 903).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String TimeOtor = data.substring(904, 910).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\"); 
		String DateLastUpdate = data.substring(911, 919).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\");
		// This last field ends at offset 920, which sets the minimum record length for every
		// substring above.
		String relationFlag = data.substring(919, 920).trim().replaceAll("'", "''").replaceAll("\\\\", "\\\\\\\\");
	
		/* check apakah data exist */
		boolean isCustomerExists = checkCustomer(CustomerCode);
		
		// A single builder holds whichever statement the existence check selects, and the check
		// runs before any SQL is built. The embedded newlines only lay the statement out and do
		// not change its meaning.
		StringBuilder sb = new StringBuilder();
		
		/* jika customer tidak exists maka akan melakukan proses INSERT
		 * data berdasarkan Customer Code
		 * else melakukan proses UPDATE data berdasarkan Customer Code */ 
		if(!isCustomerExists){
			// Each insert gets a new random 36-character UUID as its ID. The update branch never
			// writes ID, so a row keeps the ID it was first inserted with.
			String uniqueId = UUID.randomUUID().toString(); // mendapatkan unique Id
			// The column list and the values appended below must match one for one: 58 columns,
			// made up of the generated ID followed by the 57 parsed fields. Adding or moving a
			// field means changing both lists at the same position.
			sb.append("INSERT INTO `genesis`.`customer` \n");
			sb.append("(`ID`, `STTS_RCRD`, `CUST_CODE`, `NAME1`, `NAME2`, `NAME3`, \n");
			sb.append("`NAME4`, `ADDRS1`, `ADDRS2`, `ADDRS_EXT1`, `ADDRS_EXT2`, `ARRDS3`, \n");
			sb.append("`ADDRS4`, `CITY`, `ZIP_CODE`, `PROVINCE`, `DISCTRICT_SUB`, `PHONE_AREA_CODE1`, \n");
			sb.append("`PHONE1`, `PHONE_AREA_CODE2`, `PHONE2`, `PHONE_AREA_CODE3`, `PHONE3`, `CELL_PHONE1`, \n");
			sb.append("`CELL_PHONE2`, `CELL_PHONE3`, `FAX_AREA_CODE1`, `FAX1`, `FAX_AREA_CODE2`, `FAX2`, \n");
			sb.append("`FAX_AREA_CODE3`,`FAX3`, `INCOME_SOURCE`, `INCOME_FUND`, `FUND_USAGE_FOR`, `BIRTH_MOM`, \n");
			sb.append("`SPOUSE_NAME`, `BIRTHPLACE`, `BIRTHDATE`, `ID_NUMBER`, `SPS_INCOME_SOURCE`, `SPS_OCCUPATION`, \n");
			sb.append("`SPS_ADDRS1`, `SPS_ADDRS2`, `SPS_CITY`, `VOUCH_NAME`, `VOUCH_ADDRS1`, `VOUCH_ADDRS2`, \n");
			sb.append("`VOUCH_CITY`, `VOUCH_PHONE`, `VOUCH_RELATION`, `DATE_INPUT`, `TIME_INPUT`, `USER_INPUT`, \n");
			sb.append("`USER_AUTH`, `TIME_AUTH`, `LAST_UPDATE`, `RELATION_FLAG`) \n");
			
			// Each text value is wrapped in single quotes here, which is why the fields had their
			// own quotes doubled above.
			sb.append("VALUES ('" + uniqueId + "', \n");
			sb.append("'" + StatusRecord + "', \n");
			sb.append("'" + CustomerCode + "', \n");
			sb.append("'" + Name1 + "', \n");
			sb.append("'" + Name2 + "', \n");
			sb.append("'" + Name3 + "', \n");
			sb.append("'" + Name4 + "', \n");
			sb.append("'" + Address1 + "', \n");
			sb.append("'" + Address2 + "', \n");
			sb.append("'" + Address1Ext + "', \n");
			sb.append("'" + Address2Ext + "', \n");
			sb.append("'" + Address3 + "', \n");
			sb.append("'" + Address4 + "', \n");
			sb.append("'" + City + "', \n");
			sb.append("'" + ZipCode + "', \n");
			sb.append("'" + Province + "', \n");
			sb.append("'" + RtRw + "', \n");
			sb.append("'" + AreaCodePhone1 + "', \n");
			sb.append("'" + Phone1 + "', \n");
			sb.append("'" + AreaCodePhone2 + "', \n");
			sb.append("'" + Phone2 + "', \n");
			sb.append("'" + AreaCodePhone3 + "', \n");
			sb.append("'" + Phone3 + "', \n");
			sb.append("'" + Seluler1 + "', \n");
			sb.append("'" + Seluler2 + "', \n");
			sb.append("'" + Seluler3 + "', \n");
			sb.append("'" + AreaCodeFax1 + "', \n");
			sb.append("'" + FaxNo1 + "', \n");
			sb.append("'" + AreaCodeFax2 + "', \n");
			sb.append("'" + FaxNo2 + "', \n");
			sb.append("'" + AreaCodeFax3 + "', \n");
			sb.append("'" + FaxNo3 + "', \n");
			sb.append("'" + SumberPenghasilan + "', \n");
			sb.append("'" + SumberDana + "', \n");
			sb.append("'" + TujuanPngDana + "', \n");
			sb.append("'" + NamaIbuKandung + "', \n");
			sb.append("'" + NamaPasangan + "', \n");
			sb.append("'" + TempatLahir + "', \n");
			
			// The output of DateHelper.toString is appended without added quotes, so its text is
			// used directly as the SQL value. On any exception, such as blank or unparseable text,
			// the bare literal null is written instead, so the value count still matches the
			// column list.
			try {
				Date date = format.parse(TanggalLahir);
				sb.append(DateHelper.toString(date) + ", \n");
			} catch (Exception e) {
				sb.append("null" + ", \n");
			} 	
			
			sb.append("'" + NoId + "', \n");
			sb.append("'" + SumberPenghasilan1 + "', \n");
			sb.append("'" + Pekerjaan + "', \n");
			sb.append("'" + Alamat + "', \n");
			sb.append("'" + Alamat2 + "', \n");
			sb.append("'" + Kota + "', \n");
			sb.append("'" + NamaPenjamin + "', \n");
			sb.append("'" + Alamat3 + "', \n");
			sb.append("'" + Alamat4 + "', \n");
			sb.append("'" + Kota2 + "', \n");
			sb.append("'" + Phone + "', \n");
			sb.append("'" + HubunganDebitur + "', \n");
			
			try {
				Date date = format.parse(DateInput);
				sb.append(DateHelper.toString(date) + ", \n");
			} catch (Exception e) {
				sb.append("null, \n");
			} 
			
			sb.append("'" + TimeInput + "', \n");
			sb.append("'" + UserInput + "', \n");
			sb.append("'" + UserOtor + "', \n");
			sb.append("'" + TimeOtor + "', \n");
			
			try {
				Date date = format.parse(DateLastUpdate);
				sb.append(DateHelper.toString(date) + ", \n");
			} catch (Exception e) {
				sb.append("null, \n");
			} 
			
			// The last value closes the VALUES parenthesis and has no trailing comma.
			sb.append("'" + relationFlag + "'" + ") \n");
			
			/*
			 * proses eksekusi query
			 * jika error akan mengeluarkan pesan error
			 * */
			try{
				// The statement runs only once it is fully built. On an exception the message is
				// reported, the row is not written, and the method returns normally without a
				// retry.
				Connector.updateStatement(sb.toString());
			}catch(Exception e){
				ErrManager.error("Terdapat kesalahan saat proses penyimpanan");
			}
		} else {
			// The update assigns every column except ID and CUST_CODE, in the same order as the
			// insert, and CUST_CODE appears only in the WHERE clause.
			sb.append("UPDATE `genesis`.`customer` SET \n");
			sb.append("STTS_RCRD = '" + StatusRecord + "', \n");
			sb.append("NAME1 = '" + Name1 + "', \n");
			sb.append("NAME2 = '" + Name2 + "', \n");
			sb.append("NAME3 = '" + Name3 + "', \n");
			sb.append("NAME4 = '" + Name4 + "', \n");
			sb.append("ADDRS1 = '" + Address1 + "', \n");
			sb.append("ADDRS2 = '" + Address2 + "', \n");
			sb.append("ADDRS_EXT1 = '" + Address1Ext + "', \n");
			sb.append("ADDRS_EXT2 = '" + Address2Ext + "', \n");
			sb.append("ARRDS3 = '" + Address3 + "', \n");
			sb.append("ADDRS4 = '" + Address4 + "', \n");
			sb.append("CITY = '" + City + "', \n");
			sb.append("ZIP_CODE = '" + ZipCode + "', \n");
			sb.append("PROVINCE = '" + Province + "', \n");
			sb.append("DISCTRICT_SUB = '" + RtRw + "', \n");
			sb.append("PHONE_AREA_CODE1 = '" + AreaCodePhone1 + "', \n");
			sb.append("PHONE1 = '" + Phone1 + "', \n");
			sb.append("PHONE_AREA_CODE2 = '" + AreaCodePhone2 + "', \n");
			sb.append("PHONE2 = '" + Phone2 + "', \n");
			sb.append("PHONE_AREA_CODE3 = '" + AreaCodePhone3 + "', \n");
			sb.append("PHONE3 = '" + Phone3 + "', \n");
			sb.append("CELL_PHONE1 = '" + Seluler1 + "', \n");
			sb.append("CELL_PHONE2 = '" + Seluler2 + "', \n");
			sb.append("CELL_PHONE3 = '" + Seluler3 + "', \n");
			sb.append("FAX_AREA_CODE1 = '" + AreaCodeFax1 + "', \n");
			sb.append("FAX1 = '" + FaxNo1 + "', \n");
			sb.append("FAX_AREA_CODE2 = '" + AreaCodeFax2 + "', \n");
			sb.append("FAX2 = '" + FaxNo2 + "', \n");
			sb.append("FAX_AREA_CODE3 = '" + AreaCodeFax3 + "', \n");
			sb.append("FAX3 = '" + FaxNo3 + "', \n");
			sb.append("INCOME_SOURCE = '" + SumberPenghasilan + "', \n");
			sb.append("INCOME_FUND = '" + SumberDana + "', \n");
			sb.append("FUND_USAGE_FOR = '" + TujuanPngDana + "', \n");
			sb.append("BIRTH_MOM = '" + NamaIbuKandung + "', \n");
			sb.append("SPOUSE_NAME = '" + NamaPasangan + "', \n");
			sb.append("BIRTHPLACE = '" + TempatLahir + "', \n");
			
			// Dates are handled as in the insert but written as assignments, so a date that fails
			// to parse sets the stored column to null rather than leaving it unchanged.
			try {
				Date date = format.parse(TanggalLahir);
				sb.append("BIRTHDATE = " + DateHelper.toString(date) + ", \n");
			} catch (Exception e) {
				sb.append("BIRTHDATE = null, \n");
			} 
			
			sb.append("ID_NUMBER = '" + NoId + "', \n");
			sb.append("SPS_INCOME_SOURCE = '" + SumberPenghasilan1 + "', \n");
			sb.append("SPS_OCCUPATION = '" + Pekerjaan + "', \n");
			sb.append("SPS_ADDRS1 = '" + Alamat + "', \n");
			sb.append("SPS_ADDRS2 = '" + Alamat2 + "', \n");
			sb.append("SPS_CITY = '" + Kota + "', \n");
			sb.append("VOUCH_NAME = '" + NamaPenjamin + "', \n");
			sb.append("VOUCH_ADDRS1 = '" + Alamat3 + "', \n");
			sb.append("VOUCH_ADDRS2 = '" + Alamat4 + "', \n");
			sb.append("VOUCH_CITY = '" + Kota2 + "', \n");
			sb.append("VOUCH_PHONE = '" + Phone + "', \n");
			sb.append("VOUCH_RELATION = '" + HubunganDebitur + "', \n");
			
			try {
				Date date = format.parse(DateInput);
				sb.append("DATE_INPUT = " + DateHelper.toString(date) + ", \n");
			} catch (Exception e) {
				sb.append("DATE_INPUT = null, \n");
			} 
			
			sb.append("TIME_INPUT = '" + TimeInput + "', \n");
			sb.append("USER_INPUT = '" + UserInput + "', \n");
			sb.append("USER_AUTH = '" + UserOtor + "', \n");
			sb.append("TIME_AUTH = '" + TimeOtor + "', \n");
			
			
			try {
				Date date = format.parse(DateLastUpdate);
				sb.append("LAST_UPDATE = " + DateHelper.toString(date) + ", \n");
			} catch (Exception e) {
				sb.append("LAST_UPDATE = null, \n");
			} 
			
			// The last assignment has no trailing comma because the WHERE clause follows it
			// directly.
			sb.append("RELATION_FLAG = '" + relationFlag + "' \n");
			// Rows are matched by the same escaped code that checkCustomer used; if several rows
			// share that code, the update changes all of them.
			sb.append("WHERE CUST_CODE = '" + CustomerCode + "' \n");
				
			/*
			 * proses eksekusi query
			 * jika error akan mencatat error
			 * */
			try {
				// A failed update is recorded under the label cust_upd through Helper.errorRecord
				// rather than through ErrManager as in the insert branch, and it is not rethrown
				// either.
				Connector.updateStatement(sb.toString());
			} catch (Exception e) {
				Helper.errorRecord("cust_upd");
			}			
		}
	}
	
	/*
	 * untuk memeriksa data yang akan disimpan apakah sudah ada pada tabel Customer
	 * @param customerCode - customer code yang diperiksa
	 * @return true jika customer sudah ada
	 * */
	private static boolean checkCustomer (String customerCode){
		// The code arrives already escaped by saveCustomer and is placed between quotes in the
		// query. count(*) always yields one row, so the true or false answer depends on how
		// Connector.checkStatement reads the check_obj count. The table name has no schema prefix,
		// unlike the insert and update, so it is resolved against the connection's current schema.
		String queryCheck = "select count(*) AS check_obj from customer where cust_code = '"+customerCode+"'; \n";
		boolean isExists = Connector.checkStatement(queryCheck);
		return isExists;
	}
}
