package app.chart.model;

/**
 * Interface that formats float values as text.
 */
public interface ValueFormatter {

    /**
     * @param value the value to format
     * @return The formatted label
     */
    public String getFormattedValue(float value);
}
