/*
 * Fills a compiled report read from the classpath resource /MyReports/<reportName>.jasper, using a
 * bean collection as data and parameters taken from a Dto. The first constructor opens the result
 * in a JasperViewer; the second keeps it in jasperPrinter for the caller. Fill errors are printed
 * and reported through ErrManager, not thrown.
 */
package tools;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

public class JasperReportProcess {

    public JasperPrint jasperPrinter;
    
    public JasperReportProcess(Collection<?> contents, Dto param, String reportName) {
        String jasperFilePath = "/MyReports/"+ reportName +".jasper";
        InputStream jasperFile = this.getClass().getResourceAsStream(jasperFilePath);
        HashMap<String, Object>convertedParam = prepareParam(param);
        JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(contents);
        // A local that hides the field, so jasperPrinter stays null after this constructor.
        JasperPrint jasperPrinter = null;
        try {
            jasperPrinter = JasperFillManager.fillReport(jasperFile, convertedParam, dataSource);
            // false keeps the application running when the viewer window closes.
            JasperViewer jv = new JasperViewer(jasperPrinter, false);
            jv.setVisible(true);
        } catch (JRException e) {
            e.printStackTrace();
            ErrManager.error("Terdapat Kesalahan Saat Proses Cetak");
        }
    }
    
    /**
     * Fills without showing anything; isGetRaw only selects this overload, and on a fill error the
     * field stays null.
     */
    public JasperReportProcess(Collection<?> contents, Dto param, String reportName, boolean isGetRaw) {
        String jasperFilePath = "/MyReports/"+ reportName +".jasper";
        InputStream jasperFile = this.getClass().getResourceAsStream(jasperFilePath);
        HashMap<String, Object>convertedParam = prepareParam(param);
        JRBeanCollectionDataSource dataSource = new JRBeanCollectionDataSource(contents);
        try {
            jasperPrinter = JasperFillManager.fillReport(jasperFile, convertedParam, dataSource);
        } catch (JRException e) {
            e.printStackTrace();
            ErrManager.error("Terdapat Kesalahan Saat Proses Cetak");
        }
    }

    private HashMap<String, Object> prepareParam(Dto param) {
        HashMap<String, Object>convertedParam = new HashMap<String, Object>();
        // A later putAll overwrites an earlier one on a shared key, so an object entry wins over a
        // string entry of the same name.
        convertedParam.putAll(param.getStringList());
        convertedParam.putAll(param.getIntegerList());
        convertedParam.putAll(param.getDoubleList());
        convertedParam.putAll(param.getBooleanList());
        convertedParam.putAll(param.getLongList());
        convertedParam.putAll(param.getDateList());
        convertedParam.putAll(param.getObjectList());
        return convertedParam;
    }
}
