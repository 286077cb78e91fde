/*
 * Creates liblinear-backed classifiers, taking solver type, C and eps from exactly three arguments
 * and using the wrapper's defaults otherwise.
 */
package de.zalronix.classifcation.liblinear;

import com.google.common.base.Preconditions;

import de.bwaldvogel.liblinear.SolverType;
import de.zalronix.classifcation.Classifier;
import de.zalronix.classifcation.ClassifierFactory;

public class LiblinearFactory implements ClassifierFactory {

    @Override
    public Classifier create(Object... parameters) {
        // Any other argument count, zero included, ignores the arguments; with three, a wrong type
        // or null fails checkArgument with IllegalArgumentException.
        if (parameters.length == 3) {
            Preconditions.checkArgument(parameters[0] instanceof SolverType);
            Preconditions.checkArgument(parameters[1] instanceof Double);
            Preconditions.checkArgument(parameters[2] instanceof Double);
            return new LiblinearWrapper((SolverType) parameters[0], (Double) parameters[1], (Double) parameters[2]);
        } else {
            return new LiblinearWrapper();
        }
    }
}
