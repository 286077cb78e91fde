/*
 * Creates libsvm-backed classifiers: a single Boolean argument chooses whether probability
 * estimates are trained, and any other argument count yields the default wrapper.
 */
package de.zalronix.classifcation.svm;

import com.google.common.base.Preconditions;

import de.zalronix.classifcation.Classifier;
import de.zalronix.classifcation.ClassifierFactory;

public class SVMWrapperFactory implements ClassifierFactory {

    @Override
    public Classifier create(Object... parameters) {
        if (parameters.length == 1) {
            Preconditions.checkArgument(parameters[0] instanceof Boolean);
            return new SVMWrapper((Boolean) parameters[0]);
        } else {
            return new SVMWrapper();
        }
    }

}
