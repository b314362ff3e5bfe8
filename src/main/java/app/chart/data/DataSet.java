package app.chart.data;

/**
 * One series of chart values; DataPointRef points into it.
 */
public class DataSet<T> {
}
