package app.chart.model;

import java.text.DecimalFormat;

public class DecimalValueFormatter implements ValueFormatter {

    private DecimalFormat formatter;

    /**
     * Constructor that specifies to how many digits the value should be
     * formatted.
     *
     * @param digits number of decimal digits
     */
    public DecimalValueFormatter(int digits) {
        // With digits 2 the pattern is "###,###,###,##0.00", so 1234.5 prints as "1,234.50" in an
        // English locale; digits 0 or below add no decimal point.
        StringBuffer b = new StringBuffer();
        for (int i=0; i < digits; i++) {
            if (i==0){
                b.append(".");
            }
            b.append("0");
        }
        this.formatter = new DecimalFormat("###,###,###,##0" +
                b.toString());
    }

    @Override
    public String getFormattedValue(float value) {
        return formatter.format(value);
    }
}
