/*
 * Builds a classifier from loosely typed arguments that each implementation interprets.
 */
package de.zalronix.classifcation;

public interface ClassifierFactory {

    public Classifier create(Object... args);
}
