/*
 * Holds an x-value paired with a dataset and its index, in public mutable fields the constructor
 * sets.
 */
package app.chart.model;

import app.chart.data.DataSet;

/**
 * Data point reference container
 */
public class DataPointRef {

    public float xValue;
    public int   dataSetIndex;

    public DataSet<?> dataSet;

    public DataPointRef(float xValue, int dataSetIndex, DataSet<?> dataSet) {
        this.xValue = xValue;
        this.dataSetIndex = dataSetIndex;
        this.dataSet = dataSet;
    }
}
