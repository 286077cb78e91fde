/*
 * Contract shared by the classifiers: train on labelled sparse vectors, then predict a label, or
 * the likeliest label with its probability.
 */
package de.zalronix.classifcation;

import de.zalronix.classifcation.model.SparseVector;

import java.io.Serializable;
import java.util.List;

import org.javatuples.LabelValue;

public interface Classifier extends Serializable {

    void train(List<SparseVector> featureVectors);

    double predict(SparseVector featureVector);

    LabelValue<Integer, Double> predictWithProbabilities(SparseVector featureVector);

}
