/*
 * Formats and parses numbers with US conventions, returning 0 when parsing fails, and spells
 * integers as Indonesian words through the recursive info_terbilang. The terbilang overloads split
 * a value into whole and fractional parts, spell each, and append the words to the formatted
 * figure with a unit.
 */
package tools;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class NumberHelper {

    // public format
    
    public static String formatDecimal(Double value){
        if (value == null){
            value = (double) 0;
        }
        // US grouping with at most two decimals and no trailing zeros: 1234.567 gives 1,234.57,
        // 3.0 gives 3, and null prints as 0.
        DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.US);
        formatter.setMaximumFractionDigits(2);
        formatter.setMinimumFractionDigits(0);
        return formatter.format(value);
    }
    
    public static Double doubleHelper(String numberString){
        Double number = new Double(0);
        try {
            // Text that is not a number, such as "abc", gives 0.
            number = Double.valueOf(numberString);
        } catch (NumberFormatException nfe){
            // do nothing
        }
        return number;
    }
    
    public static String formatNumber(Double value){
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        return format.format(value);
    }
    
    public static Double parseNumber(String stringValue){
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        Double result = new Double(0);
        try {
            // parse reads the longest leading number and accepts commas as grouping, so
            // "1,234.5kg" gives 1234.5; text with no leading number throws ParseException, leaving
            // 0.
            Number number = format.parse(stringValue);
            result = new Double(number.doubleValue());
        } catch (ParseException e){
            
        }
        return result;
    }
    
    public static Integer parseInteger(String stringValue){
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        Integer result = new Integer(0);
        try {
            Number number = format.parse(stringValue);
            // intValue truncates, so "12.9" gives 12.
            result = new Integer(number.intValue());
        } catch (ParseException e){
            
        }
        return result;
    }

    // terbilang
    
    public static String info_terbilang(int value) {
        // Index 0 is empty, so a zero part adds no word; a negative value would index below zero
        // here and throw.
        String[] bilangan = {"", "satu", "dua", "tiga", "empat", "lima",
            "enam", "tujuh", "delapan", "sembilan", "sepuluh", "sebelas"};
        // Each level begins with a space: 25 becomes info_terbilang(2) + " puluh" +
        // info_terbilang(5), giving " dua puluh lima", and 0 gives a single space.
        String temp = " ";
        if (value < 12) {
            temp = " " + bilangan[value];
        } else if (value < 20) {
            temp = info_terbilang(value - 10) + " belas";
        } else if (value < 100) {
            temp = info_terbilang(value / 10) + " puluh" + info_terbilang(value % 10);
        } else if (value < 200) {
            // 100 to 199 and 1000 to 1999 use fixed words, so 1500 gives "seribu" +
            // info_terbilang(500), that is "seribu lima ratus ".
            temp = " seratus" + info_terbilang(value - 100);
        } else if (value < 1000) {
            temp = info_terbilang(value / 100) + " ratus" + info_terbilang(value % 100);
        } else if (value < 2000) {
            temp = "seribu" + info_terbilang(value - 1000);
        } else if (value < 1000000) {
            temp = info_terbilang(value / 1000) + " ribu" + info_terbilang(value % 1000);
        } else if (value >= 1000000 && value <= 999999999) {
            temp = info_terbilang(value / 1000000) + " juta " + info_terbilang(value % 1000000);
        } else if (value >= 1000000000) {
            temp = info_terbilang(value / 1000000000) + " miliar " + info_terbilang(value % 1000000000);
        }
        return temp;
    }
    
    public static String terbilang(int value) {
        String result = NumberHelper.formatDecimal(new Double(value)) + "(" + NumberHelper.info_terbilang(value) + " rupiah )";
        return result;
    }
    
    public static String terbilang(Double value) {
        // 12.5 splits into leftSide 12 and remainder 0.5, which fractionConvert turns into 5,
        // giving "12.5( dua belas koma  lima rupiah )".
        BigDecimal number = BigDecimal.valueOf(value);
        BigDecimal remainder = number.remainder(BigDecimal.ONE);
        BigDecimal leftSide = number.subtract(remainder);
        int rounded = fractionConvert(remainder.doubleValue());
        String result = new String();
        // A whole value such as 7.0 has a zero remainder and leaves out the koma part.
        if (remainder.compareTo(BigDecimal.ZERO) == 0){
            result = NumberHelper.formatDecimal(value) + "(" + NumberHelper.info_terbilang(leftSide.intValue()) + " rupiah )";
        } else {
            result = NumberHelper.formatDecimal(value) + "(" + NumberHelper.info_terbilang(leftSide.intValue()) + " koma " +  NumberHelper.info_terbilang(rounded) + " rupiah )";
        }
        return result;
    }

    public static String terbilang(Double value, String satuan){
        String sign = " ";
        // "%" switches the unit to perseratus and puts a % sign after the figure; any other unit
        // follows the words after a space.
        if ("%".equals(satuan)){
            satuan = "perseratus";
            sign = "%";
        }
        BigDecimal number = BigDecimal.valueOf(value);
        BigDecimal remainder = number.remainder(BigDecimal.ONE);
        BigDecimal leftSide = number.subtract(remainder);
        int rounded = fractionConvert(remainder.doubleValue());
        String result = new String();
        if (remainder.compareTo(BigDecimal.ZERO) == 0){
            result = NumberHelper.formatDecimal(value) + sign + "(" + NumberHelper.info_terbilang(leftSide.intValue()) + " " + satuan + " )";
        } else {
            result = NumberHelper.formatDecimal(value) + sign + "(" + NumberHelper.info_terbilang(leftSide.intValue()) + " koma " +  NumberHelper.info_terbilang(rounded) + " " +  satuan + " )";
        }
        return result;
    }
    
    public static int fractionConvert(double decimal) {
        // Scales the fraction by ten once per digit in its decimal text: "0.25" has two digits, so
        // it becomes 25.
        String stringNumber = String.valueOf(decimal);
        int numberDigitsDecimals = stringNumber.length() - 1 - stringNumber.indexOf('.');
        for (int i = 0; i < numberDigitsDecimals; i++) {
            decimal *= 10;
        }

        int numerator = (int) Math.round(decimal);
        
        return numerator;
    }
    
}
