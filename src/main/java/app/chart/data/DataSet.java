package app.chart.data;

import java.util.List;

/**
 * One series of chart values; DataPointRef points into it.
 */
public class DataSet<T> {

    /** The values of the series, in x order. */
    protected List<T> values;

    public DataSet(List<T> values) {
        this.values = values;
    }

    /**
     * Returns the values of the series.
     */
    public List<T> getValues() {
        return values;
    }
}
