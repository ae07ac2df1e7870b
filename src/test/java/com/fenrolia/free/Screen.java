/*
 * Plays the host's part for the tests: it turns a problem into the Intent extras that Result
 * reads, starts Result with the AsyncTask executor paused and then drained so that MyTask has
 * finished, and flattens the visible view tree into plain text. Cards are taken apart through the
 * layout that DescriptionCard builds, a vertical container with the title first and the content
 * second. Text is read depth-first; grids are read row by row, and horizontal rows of text pieces
 * are joined into one line, so a formula reads as it is displayed.
 */
package com.fenrolia.free;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** Does the host's part: starts Result with a problem, lets MyTask finish, reads the screen. */
final class Screen {

    /** The Intent of a problem: maxMin 1 = max, 2 = min; each row ends with its right-hand side; signs 1 =, 2 <=, 3 >=. */
    static Intent problem(int maxMin, double[] function, int[] signs, double[]... rows) {
        // n is the row count and m is the number of variables plus one. Row i, column j goes under
        // "num1" + i + j, so the example's 18 (row 2, column 2) is stored under num122.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class);
        intent.putExtra("n", rows.length);
        intent.putExtra("m", function.length + 1);
        intent.putExtra("max_min", maxMin);
        for (int i = 0; i < function.length; i++) {
            intent.putExtra("function" + i, function[i]);
        }
        for (int i = 0; i < rows.length; i++) {
            intent.putExtra("dor" + i, signs[i]);
            for (int j = 0; j < rows[i].length; j++) {
                intent.putExtra("num1" + i + j, rows[i][j]);
            }
        }
        return intent;
    }

    static Intent example() {
        return problem(1, new double[] {3, 5}, new int[] {2, 2, 2},
                new double[] {1, 0, 4}, new double[] {0, 2, 12}, new double[] {3, 2, 18});
    }

    /** Starts Result with the Intent and runs MyTask to its end. */
    static Result start(Intent intent) {
        // The order matters: the executor is replaced before setup starts MyTask, runAll runs its
        // background work, and idling the main looper delivers its result to the screen.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    /** The explanation cards among the children of group, top to bottom. */
    static List<DescriptionCard> cards(ViewGroup group) {
        List<DescriptionCard> cards = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof DescriptionCard) {
                cards.add((DescriptionCard) group.getChildAt(i));
            }
        }
        return cards;
    }

    static TextView title(DescriptionCard card) {
        // Child 0 of the card is its vertical container, whose children are the title and then the
        // content.
        return (TextView) ((ViewGroup) card.getChildAt(0)).getChildAt(0);
    }

    static View content(DescriptionCard card) {
        return ((ViewGroup) card.getChildAt(0)).getChildAt(1);
    }

    /** Taps the card's title, as a user opens it, and reads its explanation. */
    static String opened(DescriptionCard card) {
        // The tap toggles the content, so calling this on a card that is already open closes it;
        // the content is then skipped as invisible and the result is empty.
        title(card).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return text(content(card));
    }

    /** The text that the visible part of view shows, top to bottom; a table row by row. */
    static String text(View view) {
        List<String> lines = new ArrayList<>();
        read(view, lines);
        // Whitespace around line breaks is folded into a single break, so the padding of
        // individual views does not reach the comparisons.
        return String.join("\n", lines).replaceAll("\\s*\n\\s*", "\n").trim();
    }

    private static void read(View view, List<String> lines) {
        // A view that is not visible is skipped together with everything under it, so closed cards
        // and detached parts add nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            // Blank lines at either end of a TextView are stripped, and empty texts are dropped
            // entirely.
            String text = ((TextView) view).getText().toString().replaceAll("^\n+|\n+$", "");
            if (!text.trim().isEmpty()) {
                lines.add(text);
            }
        } else if (view instanceof GridLayout) {
            // Cells are grouped by their laid-out top, and the TreeMap orders the rows from top to
            // bottom. This relies on layout having run, and the cast assumes that every cell is a
            // TextView.
            TreeMap<Integer, List<String>> rows = new TreeMap<>();
            ViewGroup grid = (ViewGroup) view;
            for (int i = 0; i < grid.getChildCount(); i++) {
                View cell = grid.getChildAt(i);
                rows.computeIfAbsent(cell.getTop(), top -> new ArrayList<>())
                        .add(((TextView) cell).getText().toString().replace("\n", " ").trim());
            }
            for (List<String> row : rows.values()) {
                lines.add(String.join(" | ", row));
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // A horizontal row whose children are all TextViews is joined without separators, so
            // "F(x) = ", "3x1" and "+5x2" read as one formula; any other group gives one line per
            // child.
            boolean oneLine = group instanceof LinearLayout
                    && ((LinearLayout) group).getOrientation() == LinearLayout.HORIZONTAL;
            List<String> children = new ArrayList<>();
            for (int i = 0; i < group.getChildCount(); i++) {
                read(group.getChildAt(i), children);
            }
            if (oneLine && allText(group)) {
                lines.add(String.join("", children));
            } else {
                lines.addAll(children);
            }
        }
    }

    /**
     * Checks only the direct children, and an empty group counts as all text.
     */
    private static boolean allText(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (!(group.getChildAt(i) instanceof TextView)) {
                return false;
            }
        }
        return true;
    }
}
