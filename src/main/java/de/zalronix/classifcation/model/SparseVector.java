/*
 * Holds a sparse feature vector as non-negative index-to-value pairs, plus a training label and a
 * slot for a prediction. Entries live in a TreeMap, so iteration, getDimensions and toString all
 * run in ascending index order, and any index never set reads as 0.
 */
package de.zalronix.classifcation.model;

import com.google.common.base.Preconditions;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class SparseVector implements Iterable<Map.Entry<Integer, Double>> {

    private Map<Integer, Double> vector;

    private double label;

    private double prediction;

    public SparseVector() {
        vector = new TreeMap<Integer, Double>();
    }

    public void set(int index, double value) {
        Preconditions.checkArgument(index >= 0, "no negative indices allowed.");

        // Setting an index again replaces its earlier value.
        vector.put(index, value);
    }

    /**
     * Returns the map's live key view, not a copy.
     */
    public Set<Integer> getDimensions() {
        return vector.keySet();
    }

    public double get(int index) {
        Preconditions.checkArgument(index >= 0, "no negative indices allowed.");
        Double value = vector.get(index);
        if (value == null) {
            return 0;
        }
        return value;
    }

    @Override
    public String toString() {
        // Label first, then index:value pairs, e.g. "1.0 0:1.2 3:0.5".
        StringBuffer sb = new StringBuffer();
        sb.append(label);
        for (Map.Entry<Integer, Double> element : vector.entrySet()) {
            sb.append(" ");
            sb.append(element.getKey() + ":" + element.getValue());
        }
        return sb.toString();
    }

    @Override
    public Iterator iterator() {
        return vector.entrySet().iterator();
    }

    public double getLabel() {
        return label;
    }

    public void setLabel(double label) {
        this.label = label;
    }

    public double getPrediction() {
        return prediction;
    }

    public void setPrediction(double prediction) {
        this.prediction = prediction;
    }


}
