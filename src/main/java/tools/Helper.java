/*
 * Static string helpers, plus errorRecord, which builds an INSERT for an error table and runs it
 * through Connector.
 */
package tools;

import java.util.Date;
import java.util.UUID;

public class Helper {
    
    public static String validateNumber(String string){
        String result = string;
        // Only null or empty gives "0"; a blank "  " comes back unchanged.
        if (isAll(string)){
            result = "0";
        }
        return result;
    }
    
    
    public static boolean isAll(String testedString) {
        boolean result = false;
        if (testedString == null) {
            result = true;
        } else if (testedString.isEmpty()) {
            result = true;
        } 
        return result;
    }
    
    
    public static String cleanString(String dirty) {
        String clean = dirty;
        // Throws on null because trim runs first; single quotes are doubled, so it's becomes
        // it''s, and each backslash is doubled.
        clean = clean.trim();
        clean = clean.replaceAll("'", "''");
        clean = clean.replace("//", "////");
        clean = clean.replace("\\", "\\\\");
        return clean;
    }
    
    public static void errorRecord(String param){
        String uniqueId = UUID.randomUUID().toString();
        uniqueId = uniqueId.concat(param);
        // escape the id so it stays a single SQL string literal
        uniqueId = uniqueId.replace("\\", "\\\\").replace("'", "''");
        StringBuilder sb = new StringBuilder();
        sb.append("INSERT INTO `genesis`.`err_automaton` \n");
        sb.append("(`ID`, `DATE`) \n");
        sb.append("VALUES ('" + uniqueId + "', \n");
        try {
            Date date = DateHelper.getSystemDate();
            sb.append(DateHelper.toString(date) + ") \n");
        } catch (Exception ex){
            sb.append("null) \n");
        }
        Connector.updateStatement(sb.toString());
    }
}
