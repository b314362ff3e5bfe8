package app.chart.model;

/**
 * Object that holds information about values that have been highlighted.
 */
public class Highlight {

    /** the x-value of the highlighted value */
    private int xIndex;

    /** the index of the dataset the highlighted value is in */
    private int dataSetIndex;

    /** index which value of a stacked bar entry is highlighted, default -1 */
    private int stackIndex = -1;

    /**
     * stackIndex keeps its default of -1 here, which toString labels as applying only to stacked
     * bar entries.
     */
    public Highlight(int x, int dataSetIndex) {
        this.xIndex = x;
        this.dataSetIndex = dataSetIndex;
    }

	/**
	 * Returns the index of the DataSet the highlighted value belongs to.
	 */
	public int getDataSetIndex() {
		return dataSetIndex;
	}
	
	/**
	 * Returns the x-index of the highlighted value.
	 */
	public int getXIndex() {
		return xIndex;
	}

	@Override
    public String toString() {
        return "Highlight, xIndex: " + xIndex + ", dataSetIndex: " + dataSetIndex + ", stackIndex (only stacked barentry): "+stackIndex;
    }

    /**
     * Returns true if this highlight object is equal to the other (compares xIndex, dataSetIndex and stackIndex)
     */
    public boolean matches(Highlight h) {

        // A null argument yields false rather than an exception.
        if (h == null)
            return false;
        // All three indices must agree, so the same x-index in another data set does not match.
        if (this.dataSetIndex == h.dataSetIndex && xIndex == h.xIndex && this.stackIndex == h.stackIndex)
            return true;
        else
            return false;
    }
}
