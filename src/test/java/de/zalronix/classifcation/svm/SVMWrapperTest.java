/*
 * Checks SVMWrapper with its default setup on the three shared clusters and with a caller-supplied
 * RBF parameter on XOR points. It also checks probability prediction with probabilities turned on
 * and off. The boolean constructor decides whether predictWithProbabilities can answer or throws
 * IllegalStateException.
 */
package de.zalronix.classifcation.svm;

import static de.zalronix.classifcation.TestData.threeClasses;
import static de.zalronix.classifcation.TestData.vector;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import libsvm.svm_parameter;

import org.javatuples.LabelValue;
import org.junit.jupiter.api.Test;

class SVMWrapperTest {

    @Test
    void defaultLinearSvmPredictsTrainedLabels() {
        SVMWrapper wrapper = new SVMWrapper();
        wrapper.train(threeClasses());

        // Each query lies about 0.1 from one cluster's centre, so labels 7, 3 and 9 are expected
        // in turn.
        assertEquals(7.0, wrapper.predict(vector(0, 2.1, 0.1)));
        assertEquals(3.0, wrapper.predict(vector(0, 0.1, 2.1)));
        assertEquals(9.0, wrapper.predict(vector(0, -2.1, -1.9)));
    }

    @Test
    void usesTheCallersParameter() {
        // XOR can't be split by a line, so only the caller's RBF kernel gets it right.
        svm_parameter parameter = new svm_parameter();
        // In libsvm, gamma sets the RBF kernel width, C weights training errors and eps is the
        // stopping tolerance.
        parameter.kernel_type = svm_parameter.RBF;
        parameter.gamma = 1.0;
        parameter.C = 10.0;
        parameter.eps = 1e-3;
        SVMWrapper wrapper = new SVMWrapper(parameter);
        // Opposite corners share a label: (1,1) and (-1,-1) are 1, (1,-1) and (-1,1) are 2, and
        // the queries are training points themselves.
        wrapper.train(List.of(vector(1, 1, 1), vector(1, -1, -1), vector(2, 1, -1), vector(2, -1, 1)));

        assertEquals(1.0, wrapper.predict(vector(0, -1, -1)));
        assertEquals(2.0, wrapper.predict(vector(0, 1, -1)));
    }

    @Test
    void givesTheMostProbableLabelOfThreeWithItsProbability() {
        SVMWrapper wrapper = new SVMWrapper(true);
        wrapper.train(threeClasses());

        LabelValue<Integer, Double> result = wrapper.predictWithProbabilities(vector(0, 0.1, 2.1));
        assertEquals(3, result.getLabel());
        // The label comes back as an Integer, so it is compared with int 3, not 3.0.
        assertTrue(result.getValue() > 0.5 && result.getValue() <= 1.0, "probability " + result.getValue());
    }

    @Test
    void refusesProbabilitiesWhenTrainedWithout() {
        SVMWrapper wrapper = new SVMWrapper(false);
        wrapper.train(threeClasses());

        // A model trained with false has no probability estimates, so the call fails instead of
        // returning a value.
        assertThrows(IllegalStateException.class, () -> wrapper.predictWithProbabilities(vector(0, 0.1, 2.1)));
    }
}
