/*
 * Checks the answer the screen gives for small problems chosen to exercise one simplex rule each:
 * the dual is minimised or maximised, the first table is already optimal, a ratio is zero, the
 * objective is rounded, and the problem has no solution. Every problem goes through Screen.start,
 * and the assertions compare only the answer section, cut from the visible text between "Answer"
 * (or the no-solution message) and the legend card.
 */
package com.fenrolia.free;

import static com.fenrolia.free.Screen.problem;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the answer rests on, each through Result as the host starts it. */
@RunWith(RobolectricTestRunner.class)
public class SimplexRulesTest {

    /**
     * MAX and MIN are max_min codes, while LE and GE are sign codes; LE and MAX share the value 2
     * but fill different slots.
     */
    private static final int MAX = 1, MIN = 2, LE = 2, GE = 3;

    /** The answer lines of the visible part: "Answer", Z* and Y*, or the no-solution message. */
    private static String answer(Result result) {
        // The answer is cut from the visible text of llMain; "Conventions", the legend card's
        // title, marks its end. If neither start marker is present, the result is empty.
        String text = Screen.text(result.findViewById(R.id.llMain));
        int start = text.indexOf("Answer");
        if (start < 0) {
            start = text.indexOf(result.getString(R.string.SystemNoSolutions));
        }
        return start < 0 ? "" : text.substring(start, text.indexOf("Conventions")).trim();
    }

    private static String solve(int maxMin, double[] function, int[] signs, double[]... rows) {
        return answer(Screen.start(problem(maxMin, function, signs, rows)));
    }

    @Test
    public void answerShowsZAndYForEachKindOfDual() {
        // A minimised dual with artificial variables (M), a maximised one, and one whose rows are negated first.
        assertEquals("Answer\nZ* = 36\nY* = (0; 1.5; 1)", answer(Screen.start(Screen.example())));
        // The dual of minimising 2x1+3x2 is maximising 4y1+6y2 under y1+y2 ≤ 2 and y1+3y2 ≤ 3; Y*
        // = (1.5; 0.5) meets both rows exactly and gives 6 + 3 = 9.
        assertEquals("Answer\nZ* = 9\nY* = (1.5; 0.5)", solve(MIN, new double[] {2, 3}, new int[] {GE, GE},
                new double[] {1, 1, 4}, new double[] {1, 3, 6}));
        assertEquals("Answer\nZ* = -2\nY* = (1; 0)", solve(MAX, new double[] {-1, -1}, new int[] {GE, LE},
                new double[] {1, 1, 2}, new double[] {1, -1, -1}));
    }

    @Test
    public void firstTableThatIsOptimalGetsItsConclusion() {
        assertEquals("Answer\nZ* = 0\nY* = (0)", solve(MIN, new double[] {1, 1}, new int[] {GE},
                new double[] {1, 1, 0}));
        assertEquals("Answer\nZ* = 0\nY* = (0)", solve(MIN, new double[] {3, 3, 2}, new int[] {LE},
                new double[] {0, 0, 5, 0}));
        // Maximising x1+x2 with only x1-x2 ≤ 1 is unbounded, so its dual has no solution.
        assertEquals("Answer\nThe system has no solutions.", solve(MAX, new double[] {1, 1}, new int[] {LE},
                new double[] {1, -1, 1}));
    }

    @Test
    public void zeroRatioIsTheSmallestAndAnUnchangedObjectiveGoesOn() {
        assertEquals("Answer\nZ* = 16\nY* = (2; 0; 0)", solve(MIN, new double[] {4, 2, 3}, new int[] {GE, GE, GE},
                new double[] {2, 1, 1, 8}, new double[] {1, 2, 1, 6}, new double[] {1, 1, 2, 7}));
        assertEquals("Answer\nZ* = 1\nY* = (1; 1)", solve(MIN, new double[] {0, 1}, new int[] {GE, GE},
                new double[] {1, 0, 1}, new double[] {-1, 1, 0}));
        assertEquals("Answer\nZ* = 2\nY* = (0; 0.4)", solve(MAX, new double[] {0, 2}, new int[] {LE, LE},
                new double[] {4, 4, 5}, new double[] {2, 5, 5}));
    }

    @Test
    public void objectiveRoundsToTheNearest() {
        // The objective shows as 21, which is 24·0.75 + 6·0.5 = 18 + 3.
        assertEquals("Answer\nZ* = 21\nY* = (0.75; 0.5; 0; 0)", solve(MAX, new double[] {5, 4}, new int[] {LE, LE, LE, LE},
                new double[] {6, 4, 24}, new double[] {1, 2, 6}, new double[] {-1, 1, 1}, new double[] {0, 1, 2}));
    }

    @Test
    public void pivotExplanationListsTheColumnAfterThePivotColumn() {
        Result result = Screen.start(Screen.example());
        result.onRewarded(null);
        DescriptionCard card = Screen.cards(result.llSolution).get(0);
        String explanation = Screen.opened(card);
        // The rectangle rule with pivot y1,3 = 3 gives ((0·3) - (2·-1)) / 3 = 2/3, which is shown
        // as 0.67.
        assertTrue(explanation, explanation.contains(
                "y2,4 = ((y2,4 * y1,3) - (y2,3 * y1,4)) / y1,3 = ((0 * 3) - (2 * -1)) / 3 = 0.67;"));
    }

    /**
     * The timeout makes the test fail, rather than hang, if the iterations never stop.
     */
    @Test(timeout = 60000)
    public void noSolutionWhenThePrimalIsInfeasible() {
        // x1 ≤ 1 and x1 ≥ 2 cannot both hold, so there is no answer to show.
        assertEquals("The system has no solutions.", solve(MAX, new double[] {1}, new int[] {LE, GE},
                new double[] {1, 1}, new double[] {1, 2}));
        // The dual is unbounded: its pivot column comes to hold no positive entry.
        assertEquals("The system has no solutions.", solve(MAX, new double[] {-1, 1, 1}, new int[] {LE, LE},
                new double[] {3, 4, 4, 0}, new double[] {1, -2, 2, -1}));
        // Already in the first table: no iteration pivots on its negative entry.
        Result result = Screen.start(problem(MIN, new double[] {1, 1}, new int[] {GE}, new double[] {-1, -1, 1}));
        // Even after a reward, llSolution stays empty when the first table already ends the
        // solution.
        result.onRewarded(null);
        assertEquals("The system has no solutions.", answer(result));
        assertEquals("", Screen.text(result.llSolution));
    }
}
