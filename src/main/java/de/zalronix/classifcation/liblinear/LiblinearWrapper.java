/*
 * Adapts liblinear to the Classifier contract. train turns each SparseVector into a sorted,
 * one-based FeatureNode row, builds a Problem from the rows and labels, and stores the resulting
 * Model. predict and predictWithProbabilities convert their input the same way and query that
 * stored model, so train has to run before either. The solver settings are fixed at construction
 * and read on every train call.
 */
package de.zalronix.classifcation.liblinear;

import de.bwaldvogel.liblinear.Feature;
import de.bwaldvogel.liblinear.FeatureNode;
import de.bwaldvogel.liblinear.Linear;
import de.bwaldvogel.liblinear.Model;
import de.bwaldvogel.liblinear.Parameter;
import de.bwaldvogel.liblinear.Problem;
import de.bwaldvogel.liblinear.SolverType;
import de.zalronix.classifcation.Classifier;
import de.zalronix.classifcation.model.SparseVector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.javatuples.LabelValue;

public class LiblinearWrapper implements Classifier {

    private static final long serialVersionUID = 6373184758021710050L;
    private Model model;
    private double C;
    private double eps;
    private SolverType solverType;

    public LiblinearWrapper() {
        // Defaults: L2-regularised logistic regression solved in the dual, C of 5.0, stopping
        // tolerance 0.001.
        this(SolverType.L2R_LR_DUAL, 5.0, 0.001);
    }

    public LiblinearWrapper(SolverType solverType, double c, double eps) {
        super();
        C = c;
        this.eps = eps;
        this.solverType = solverType;
    }

    @Override
    public void train(List<SparseVector> featureVectors) {
        Problem problem = convertToSvmProblem(featureVectors);
        Parameter parameter = new Parameter(solverType, C, eps);

        this.model = Linear.train(problem, parameter);
    }

    /**
     * Row i of x and entry i of y come from the same vector, so each label stays aligned with its
     * features.
     */
    private Problem convertToSvmProblem(List<SparseVector> featureVectors) {
        double[] labels = new double[featureVectors.size()];
        FeatureNode[][] trainData = new FeatureNode[featureVectors.size()][];

        int i = 0;
        // Tracks the largest one-based index for problem.n; vectors using indices 0 and 3 give
        // nodes 1 and 4, so n = 4, while an empty list leaves n at -1.
        int maxIndex = -1;
        for (SparseVector featureVector : featureVectors) {
            trainData[i] = convertToSvmNode(featureVector);
            for (FeatureNode node : trainData[i]) {
                maxIndex = Math.max(node.index, maxIndex);
            }
            labels[i] = featureVector.getLabel();
            i++;
        }

        Problem problem = new Problem();
        problem.l = featureVectors.size();
        problem.x = trainData;
        problem.n = maxIndex;
        problem.y = labels;
        return problem;
    }

    /**
     * Example: entries {3: 0.5, 0: 1.2} become nodes (1, 1.2) then (4, 0.5).
     */
    private FeatureNode[] convertToSvmNode(SparseVector featureVector) {
        List<FeatureNode> nodes = new ArrayList<>();

        // FeatureNodes have to be sorted by index value
        Map<Integer, Double> sortedFeatureVector = new TreeMap<Integer, Double>();
        for (Map.Entry<Integer, Double> entry : featureVector) {
            sortedFeatureVector.put(entry.getKey(), entry.getValue());
        }

        for (Map.Entry<Integer, Double> entry : sortedFeatureVector.entrySet()) {
            // liblinear feature indices start at 1
            FeatureNode node = new FeatureNode(entry.getKey() + 1, entry.getValue());
            nodes.add(node);
        }

        return nodes.toArray(new FeatureNode[nodes.size()]);
    }

    @Override
    public double predict(SparseVector featureVector) {
        return Linear.predict(model, convertToSvmNode(featureVector));
    }

    @Override
    public LabelValue<Integer, Double> predictWithProbabilities(SparseVector featureVector) {
        // Only models from solvers that yield probabilities, such as the logistic-regression
        // default, pass this check.
        if (!model.isProbabilityModel()) {
            throw new IllegalStateException("No linear model for outputting prediction probabilities trained.");
        }

        double[] probabilityEstimates = new double[model.getNrClass()];
        Linear.predictProbability(model, convertToSvmNode(featureVector), probabilityEstimates);

        // Estimates follow the order of getLabels, so index i in both arrays refers to the same
        // class.
        int[] labels = model.getLabels();
        double maxValue = Double.MIN_VALUE;
        int maxValueIndex = Integer.MIN_VALUE;

        // Argmax over the estimates: [0.2, 0.7, 0.1] with labels [1, -1, 2] returns (-1, 0.7); on
        // ties the first index wins because the comparison is strict.
        for (int i = 0; i < probabilityEstimates.length; i++) {
            if (maxValue < probabilityEstimates[i]) {
                maxValue = probabilityEstimates[i];
                maxValueIndex = i;
            }
        }
        return new LabelValue<>(labels[maxValueIndex], maxValue);
    }

}
