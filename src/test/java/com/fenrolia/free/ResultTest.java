/*
 * Drives the results screen on the example problem (maximise 3x1+5x2 under three ≤ rows) through
 * Robolectric and checks what a user sees, in screen order: the progress view while MyTask runs,
 * the primal and dual panel, the canonical form, the first simplex table with its colours, and the
 * later tables that appear only after a reward. Each explanation card is read through
 * Screen.opened, which taps its title the way a user would. The final tests cover the video and
 * store buttons, the colour legend, the up arrow, and the collapse-and-scroll-back behaviour of a
 * card.
 */
package com.fenrolia.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The screen's jobs on the example problem, as a user meets them. */
@RunWith(RobolectricTestRunner.class)
public class ResultTest {

    /**
     * The store page that both the download button's Intent and the link in tvLink must point to.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.fenrolia.premium";

    /**
     * Returns the drawable resource id that the view's background was inflated from, so cells can
     * be compared with R.drawable ids instead of pixels.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /**
     * Takes the first GridLayout in depth-first view order under llm, which the tests use as the
     * table of iteration 1.
     */
    private static GridLayout firstTable(Result result) {
        List<GridLayout> grids = new ArrayList<>();
        collect(result.llm, GridLayout.class, grids);
        return grids.get(0);
    }

    /**
     * Pre-order search that collects matching views; once a view matches, its children are not
     * searched, so a match nested inside another match is not listed.
     */
    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }

    @Test
    public void startShowsProgressUntilMyTaskHasBuiltTheResult() {
        // The paused executor must be installed before the activity is built, so that MyTask
        // started during setup waits until runAll and the progress state can be observed.
        PausedExecutorService executor = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(executor);
        Result result = Robolectric.buildActivity(Result.class, Screen.example()).setup().get();
        LinearLayout main = result.findViewById(R.id.llMain);
        assertSame(result.findViewById(R.id.llMainProgress), result.findViewById(R.id.llProgress).getParent());
        assertEquals(0, main.getChildCount());

        // runAll runs the background work; idling the main looper then delivers the result, which
        // removes the progress view and puts llm into llMain.
        executor.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(result.findViewById(R.id.llProgress));
        assertSame(result.llm, main.getChildAt(0));
        assertEquals("Solution", result.getTitle().toString());
        ActionBar actionBar = result.getSupportActionBar();
        assertTrue((actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertTrue(result.findViewById(R.id.adView) instanceof AdView);
    }

    @Test
    public void primalAndDualPanelWithItsCard() {
        Result result = Screen.start(Screen.example());
        // The dual's variables y1..y3 sit between the two problems, one per primal row, for
        // example y1 for x1 ≤ 4.
        String panel = Screen.text(result.llm.getChildAt(0));
        assertEquals("F(x) = 3x1+5x2 → max\nx1 ≤ 4\n2x2 ≤ 12\n3x1+2x2 ≤ 18\ny1\ny2\ny3\n"
                + "Z(y) = 4y1+12y2+18y3 → min\ny1+3y3 ≥ 3\n2y2+2y3 ≥ 5", panel);
        DescriptionCard card = Screen.cards(result.llm).get(0);
        assertEquals("How the dual problem is built", Screen.title(card).getText().toString());
        assertTrue(Screen.opened(card).contains("4) if the primal has F → max, the dual has Z → min\n"
                + "if the primal has ≤, the dual has ≥"));
    }

    @Test
    public void canonicalFormMarksTheBasis() {
        Result result = Screen.start(Screen.example());
        // Each ≥ row of the dual gets a surplus variable with cost 0 (-y4, -y5) and an artificial
        // variable with cost M (+y6, +y7); only the artificial ones form the starting basis, so
        // only they are marked.
        View panel = result.llm.getChildAt(4);
        assertEquals("F(x) = 4y1+12y2+18y3 → min\ny1+3y3 ≥ 3\n2y2+2y3 ≥ 5\n"
                + "F(x) = 4y1+12y2+18y3+0y4+0y5+My6+My7 → min\ny1+3y3-y4+y6 = 3\n2y2+2y3-y5+y7 = 5",
                Screen.text(panel));
        List<TextView> marked = new ArrayList<>();
        List<TextView> terms = new ArrayList<>();
        collect(panel, TextView.class, terms);
        for (TextView term : terms) {
            // Only terms that have a background can be checked for the basis marking.
            if (term.getBackground() != null && background(term) == R.drawable.white_stil) {
                marked.add(term);
            }
        }
        assertEquals(2, marked.size());
        assertEquals("+y6", marked.get(0).getText().toString());
        assertEquals("+y7", marked.get(1).getText().toString());
        DescriptionCard card = Screen.cards(result.llm).get(1);
        assertEquals("Canonical form", Screen.title(card).getText().toString());
        assertTrue(Screen.opened(card).contains("the big-M method"));
    }

    @Test
    public void firstTableColoursThePivot() {
        Result result = Screen.start(Screen.example());
        GridLayout table = firstTable(result);
        assertEquals("Iteration 1\nB | Cb | P | y1 | y2 | y3↓ | y4 | y5 | y6 | y7 | Q\n4 | 12 | 18 | 0 | 0 | M | M\n"
                + "y6 ← | M | 3 | 1 | 0 | 3 | -1 | 0 | 1 | 0 | 1\ny7 | M | 5 | 0 | 2 | 2 | 0 | -1 | 0 | 1 | 2.5\n"
                + "Min | 8M | M-4 | 2M-12 | 5M-18 | -M | -M | 0 | 0 |", Screen.text(result.llm.getChildAt(7)));
        // Cells in reading order: 11 headers, 7 costs, then 11 per row.
        assertEquals(R.drawable.bleu_stil, background(table.getChildAt(5)));
        // Cell 18 opens the first row (y6 ←), which is the pivot row.
        assertEquals(R.drawable.red_stil, background(table.getChildAt(18)));
        // Cell 23 is 18 + 5, the y3 entry of the pivot row, which is the pivot element 3.
        assertEquals(R.drawable.green_stil, background(table.getChildAt(23)));
        // Cell 34 is the y3 entry of the y7 row; it keeps the ordinary style, so the blue colour
        // is only on the column's header.
        assertEquals(R.drawable.button_stil, background(table.getChildAt(34)));
        DescriptionCard card = Screen.cards(result.llm).get(2);
        String explanation = Screen.opened(card);
        assertTrue(explanation, explanation.contains(
                "Miny3 = ((Cb1 * y1,3) + (Cb2 * y2,3) ) - ky3 = ((M * 3)  + (M * 2) ) - 18 = 5M-18;"));
        assertTrue(explanation.contains("Q1 = P1 / y1,3 = 3 / 3 = 1;"));
    }

    @Test
    public void laterTablesShowAfterAReward() {
        Result result = Screen.start(Screen.example());
        // Before a reward, the tables after the first one are built but not attached, and an offer
        // to download is shown in their place.
        assertNull(result.llSolution.getParent());
        assertTrue(Screen.text(result.llm).contains("Download application"));

        // A second reward must not attach llSolution again; the single child checked below proves
        // this.
        result.onRewarded(null);
        result.onRewarded(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, result.llSolutionMain.getChildCount());
        assertSame(result.llSolution, result.llSolutionMain.getChildAt(0));
        String solution = Screen.text(result.llm);
        assertFalse(solution.contains("Download application"));
        assertTrue(solution, solution.contains("Iteration 2\n") && solution.contains("Iteration 3\n"));
        // In the last table every Min entry is ≤ 0 once M is large (-M+2, -M+6), which ends this
        // minimisation at 36.
        assertTrue(solution, solution.contains("Min | 36 | -2 | 0 | 0 | -2 | -6 | -M+2 | -M+6 |\n"));
        assertEquals(2, Screen.cards(result.llSolution).size());
    }

    @Test
    public void videoButtonToastsAndStoreButtonOpensTheStore() {
        Result result = Screen.start(Screen.example());
        // No rewarded ad ever reports itself loaded here, so each tap only raises a toast; the
        // first three taps ask the user to wait, and the fourth asks them to check the connection.
        for (int tap = 1; tap <= 4; tap++) {
            result.showVideoButton.performClick();
            assertEquals(result.getString(tap <= 3 ? R.string.WaitForADLoad : R.string.CheckInternetConnection),
                    ShadowToast.getTextOfLatestToast());
        }
        result.downloadAppButton.performClick();
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE, store.getDataString());
        // The link in tvLink must carry the same store page as the button's Intent.
        URLSpan[] links = ((Spanned) result.tvLink.getText()).getSpans(0, result.tvLink.length(), URLSpan.class);
        assertEquals(STORE, links[0].getURL());
    }

    @Test
    public void legendCardShowsTheColours() {
        Result result = Screen.start(Screen.example());
        List<DescriptionCard> cards = Screen.cards(result.llm);
        DescriptionCard legend = cards.get(cards.size() - 1);
        assertEquals("Conventions", Screen.title(legend).getText().toString());
        // The legend's content starts with a grid whose even cells are colour samples, each
        // followed by its description.
        GridLayout grid = (GridLayout) ((ViewGroup) Screen.content(legend)).getChildAt(0);
        assertEquals(R.drawable.bleu_stil, background(grid.getChildAt(0)));
        assertEquals(R.drawable.red_stil, background(grid.getChildAt(2)));
        assertEquals(R.drawable.green_stil, background(grid.getChildAt(4)));
        assertEquals(R.drawable.white_stil, background(grid.getChildAt(6)));
        String legendText = Screen.opened(legend);
        assertTrue(legendText, legendText.startsWith("yi↓ | pivot column: its variable enters the basis\n"));
    }

    @Test
    public void upClosesTheScreen() {
        Result result = Screen.start(Screen.example());
        // The home id is the one the up arrow sends.
        result.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(result.isFinishing());
    }

    @Test
    public void cardTitleShowsAndHidesItsExplanationAndScrollsBack() {
        Result result = Screen.start(Screen.example());
        DescriptionCard card = Screen.cards(result.llm).get(1);
        assertEquals(View.GONE, Screen.content(card).getVisibility());
        Screen.title(card).performClick();
        assertEquals(View.VISIBLE, Screen.content(card).getVisibility());
        // Idling lets the shown content be laid out, so the tops read next include the opened
        // explanation.
        shadowOf(Looper.getMainLooper()).idle();
        // The card's top within the scrolled content is found by adding the offsets of the card,
        // of llm and of llm's parent; this is the position the card scrolls back to when it is
        // closed.
        int top = card.getTop() + result.llm.getTop() + ((View) result.llm.getParent()).getTop();
        result.scrollView.scrollTo(0, top + 500);
        assertEquals(top + 500, result.scrollView.getScrollY());
        Screen.title(card).performClick();
        assertEquals(View.GONE, Screen.content(card).getVisibility());
        assertEquals(top, result.scrollView.getScrollY());
    }
}
