/*
 * Static string helpers: a blank-or-wildcard test, repetition, and quote and backslash doubling
 * over a Dto's string map.
 */
package tools;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StringHelper {
	
	public StringHelper(){
	}

	/**
	 * Returns true for null, the empty string, a lone % or a single space. Two spaces return
	 * false, so callers trim first.
	 */
	public static boolean isAll(String testedString){
		boolean result = false;

		if (testedString == null){
			result = true;
		} else if (testedString.isEmpty() || "%".equals(testedString)
				|| "".equals(testedString) || " ".equals(testedString)){
			result = true;
		}
		
		return result;
	}
	
	public static String addString(String patched, int count){
		String result = new String();
		for (int i=1; i<=count; i++){
			result = result.concat(patched);
		}
		
		return result;
	}
	
	public static Dto addEscapeForQuery(Dto param){
		Dto result = param;
		HashMap<String, String> stringList = result.getStringList();
		
		Iterator counter = stringList.entrySet().iterator();
		while (counter.hasNext()){
			Map.Entry pair = (Map.Entry) counter.next();
	        String valueString = (String) pair.getValue();
	        valueString = valueString.replaceAll("'", "''");
	        // Runs after quote doubling. The regex matches one backslash and the replacement
	        // writes two, so a\b becomes a\\b.
	        valueString = valueString.replaceAll("\\\\", "\\\\\\\\");
	        pair.setValue(valueString);
		}
		
		return result;
	}
}
