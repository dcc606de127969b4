/*
 * Reads a text file line by line and appends every field that CSVUtils.parseLine returns into one
 * flat list, so row boundaries are lost.
 */
package tools;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CSVReader {
	public static List<String> read(String filepath) {
		String line = "";
		List<String> result = new ArrayList<String>();
		try (BufferedReader br = new BufferedReader(new FileReader(filepath))) {
			while ((line = br.readLine()) != null) {
				result.addAll(CSVUtils.parseLine(line));
			}
		} catch (IOException e) {
			// On a read failure the trace is printed and the fields gathered so far are still
			// returned.
			e.printStackTrace();
		}
		return result;
	}
}
