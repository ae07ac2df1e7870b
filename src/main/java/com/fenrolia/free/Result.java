/*
 * Takes a linear program from the launching intent, forms its dual, and solves the dual by the
 * simplex method with big-M artificial variables. Every stage is built as Android views, and those
 * views are attached to the screen when a background task finishes. calculateResult sets the
 * pipeline: initializationData reads and transposes the data, dualPrevious shows the primal beside
 * the dual, and reverseEqualSign and previousStep build the extended system. firstStep then draws
 * the first table, and iterationStep pivots until the delta row passes the optimality test or no
 * solution is reported. All stages share the activity's fields (number, index, base, C_base,
 * function, coefficients_two, result_sum and the pivot indices), so each method relies on earlier
 * ones having filled them. Tables after the first collect in llSolution, which replaces an
 * advertising card only after a rewarded video pays out; a menu action stores the problem as
 * entered, as JSON in SQLite.
 */
package com.fenrolia.free;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Doubles as the rewarded video listener, and onRewarded is what reveals the iteration tables that
 * iterationStep gathered out of sight.
 */
public class Result extends AppCompatActivity implements RewardedVideoAdListener {

    String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    String APP_ID = "ca-app-pub-0000000000000000~0000000000";

    RewardedVideoAd rewardedVideoAd;
    /**
     * Counts presses of the video button made while no ad was loaded. After three such presses the
     * message changes from asking to wait to asking to check the connection. It is never reset.
     */
    int numberIsLoaded = 0;
    ScrollView scrollView;
    TextView tvLink;
    Button downloadAppButton;
    Button showVideoButton;

    /**
     * The activity itself, kept in a field so the anonymous dialog listeners in
     * onOptionsItemSelected can build dialogs and inflaters from it.
     */
    final Context context = this;
    /**
     * Name the problem is saved under. The first save dialog fills it, and the overwrite dialog's
     * listener reads it again later, so it has to live in a field.
     */
    String name = "";

    /**
     * M-weighted objective of the previous table (M part * INFINITY + plain part). No new table
     * may fall behind it.
     */
    double first = 0;
    /**
     * Cleared when the first table is not optimal and its pivot element is not positive.
     * iterationStep then draws no further tables.
     */
    Boolean Zero = true;
    /**
     * Columns of the extended system: one per variable (decision, slack, surplus, artificial) plus
     * the P column last. calculateNumber builds it with +=, so it must start at 0 and be counted
     * only once.
     */
    int number = 0;
    /**
     * How many delta-row entries pass the optimality test on the current table. The table is
     * optimal exactly when this equals number - 1. findMin_result_sum only adds to it, so callers
     * zero it before each table.
     */
    int positive_sum_coefficient = 0;
    /**
     * Number of the table being drawn. findMin_result_sum seeds the objective comparison only
     * while it is 1, and drawTable picks the heading text from it.
     */
    int iteration = 1;
    /**
     * Pivot element of the table last analysed. calculateValues divides by it on the next pass,
     * and the step descriptions print it.
     */
    double resolve;
    /**
     * Zero-based pivot column. The entering variable is y numbered index_min_sum_coefficient + 1,
     * matching the header labels drawTable writes.
     */
    int index_min_sum_coefficient;
    /**
     * Zero-based pivot row, whose basic variable leaves on the next pivot.
     */
    int index_min_Q;
    /**
     * n and m size the dual: n constraints, and m columns of which the last is the right side. The
     * _new values describe the primal as received. Sense codes are 1 for max and 2 for min, and
     * max_min holds the dual's sense, the opposite of the primal's.
     */
    int n, m, max_min, n_new, m_new, max_min_new;
    /**
     * Shared layout params. param wraps width and fills height, param1 fills both, param2 wraps
     * both, and param3 fills width and wraps height.
     */
    LinearLayout.LayoutParams param, param1, param2, param3;

    DecimalFormat df;
    DBHelper dbHelper;
    /**
     * _id of the stored row that already has the name being saved, kept so the confirm listener
     * can delete that row before inserting.
     */
    int id_overwrite;

    /**
     * num1 is the dual system, n rows by m columns with the right side last. coefficients is the
     * first table and keeps ±INFINITY where an artificial enters a row. coefficients_two is the
     * working table, with those entries as 1. coefficients_one is the table before the last pivot.
     * result_sum is the delta row as [M part, plain part] pairs, and entry 0 is the objective
     * value.
     */
    double[][] num1, coefficients, coefficients_one, coefficients_two, result_sum;
    /**
     * index[i][j] is the 1-based variable number of column j as it appears in row i, always column
     * + 1. It is -1 where that slack, surplus or artificial column belongs to another row.
     */
    int[][] index;

    /**
     * base holds each row's basic variable as a 1-based column number. Sign codes are 1 for '=', 2
     * for '≤' and 3 for '≥'. The _new arrays are the primal after sign normalisation, and the
     * _save arrays are the primal as entered.
     */
    int[] base, equalSign, equalSign_new, equalSign_new_save;
    /**
     * function holds the cost of every column of the extended system, and functionPrimordial the
     * dual objective, taken from the primal right sides. C_base holds the cost of each row's basic
     * variable, and Q the ratio column of the current table.
     */
    double[] function, function_new, function_new_save, functionPrimordial, C_base, Q;
    double[][] num1_new, num1_new_save;
    /**
     * The value used for M. Artificial columns cost ±INFINITY, and delta values are split into a
     * multiple of it plus a plain part and compared as M part * INFINITY + plain part.
     */
    int INFINITY;

    /**
     * Grid size of a table. Column is number + 3 (B, Cb, P, the number - 1 variables, Q). Row is n
     * + 3 (header, costs, constraint rows, delta row). Cell is the count of cells left once the
     * spans in drawTable are allowed for.
     */
    int Row, Column, Cell, DP_4, DP_8, DP_10;

    ImageView iv1, iv11;
    /**
     * Main and llMainProgress come from the layout, and llProgress is the spinner that MyTask
     * removes. llSolution gathers the tables after the first. llSolutionMain shows the advertising
     * card until addSolution swaps llSolution in.
     */
    LinearLayout llProgress, llMainProgress, Main, llSolutionMain, llSolution;

    /**
     * llm collects every view built in the background and is added to Main in onPostExecute.
     * llDescription is recreated before each step, so every explanation card gets its own content.
     */
    LinearLayout llm, llDescription;

    /**
     * Loads the banner, then prepares the rewarded video with this activity as listener and starts
     * loading it. Finally it runs MyTask, so the solution appears only once the task finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        setTitle(getString(R.string.Decision));
        AdView mAdView;
        mAdView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        MobileAds.initialize(this, APP_ID);
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }


        Main = findViewById(R.id.llMain);
        llMainProgress = findViewById(R.id.llMainProgress);
        llProgress = findViewById(R.id.llProgress);
        scrollView = findViewById(R.id.scrollView);
        // All calculation and view building happens in doInBackground; nothing is attached to the
        // window until onPostExecute runs.
        new MyTask().execute();

    }

    /**
     * Runs calculateResult off the main thread and then, on the main thread, swaps the progress
     * view for the finished llm.
     */
    class MyTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {
            calculateResult();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // The spinner goes first, and then the whole solution tree is attached in one step.
            llMainProgress.removeView(llProgress);
            Main.addView(llm);
        }
    }


    /**
     * Reads the primal from the intent and keeps an unmodified copy. It then normalises the
     * primal's signs and writes the dual into num1, functionPrimordial and equalSign. Extras use
     * keys "function"+i, "dor"+i and "num1"+i+j, each defaulting to 1 when missing. It also
     * creates the top-level layouts and the dp paddings, so it must run before any drawing method.
     */
    public void initializationData() {

        Intent intent = getIntent();
        // Up to two decimals with no trailing zeros. Callers replace a comma by a point because
        // DecimalFormat uses the default locale's separator.
        df = new DecimalFormat("#.##");
        INFINITY = 1000000;

        n_new = intent.getIntExtra("n", 1);
        m_new = intent.getIntExtra("m", 1);
        max_min_new = intent.getIntExtra("max_min",1);

        // The dual swaps the sizes: each primal variable gives a dual constraint and each primal
        // constraint a dual variable. Example: 2 constraints over 3 variables (n_new = 2, m_new =
        // 4) give n = 3 rows and m = 3 columns, two variables plus the right side.
        n = m_new - 1;
        m = n_new + 1;
        // Set to max here; both branches below overwrite it for the two known primal senses.
        max_min = 1;
        equalSign = new int[n];
        function = new double[m - 1];
        functionPrimordial = new double[m - 1];
        num1 = new double[n][m];
        dbHelper = new DBHelper(this);


        function_new = new double[m_new - 1];
        function_new_save = new double[m_new - 1];
        num1_new = new double[n_new][m_new];
        num1_new_save = new double [n_new][m_new];
        equalSign_new = new int[n_new];
        equalSign_new_save = new int[n_new];

        for (int i = 0; i < m_new - 1; i++) {
            function_new[i] = intent.getDoubleExtra("function" + i, 1);
        }
        // The copies are taken before the sign changes below, so parseMatrices can save the
        // problem exactly as typed.
        for (int i = 0; i < m_new - 1; i++) {
            function_new_save[i] = function_new[i];
        }
        for (int i = 0; i < n_new; i++) {
            equalSign_new[i] = intent.getIntExtra("dor" + i, 1);
        }
        for (int i = 0; i < n_new; i++) {
            equalSign_new_save[i] = equalSign_new[i];
        }
        for (int i = 0; i < n_new; i++) {
            for (int j = 0; j < m_new; j++) {
                num1_new[i][j] = intent.getDoubleExtra("num1" + i + j, 1);
            }
        }
        for (int i = 0; i < n_new; i++) {
            for (int j = 0; j < m_new; j++) {
                num1_new_save[i][j] = num1_new[i][j];
            }
        }

        // Primal max: the dual minimises with every constraint ≥, and the primal is brought to
        // all-≤ form by negating its ≥ rows. Example: x1 + x2 ≥ 2 becomes -x1 - x2 ≤ -2. An '='
        // row is relabelled without being negated.
        if(max_min_new == 1) {
            max_min = 2;
            for (int i = 0; i < n; i++) {
                equalSign[i] = 3;
            }
            for (int i = 0; i < n_new; i++) {
                if (equalSign_new[i] == 3) {
                    for (int j = 0; j < m_new; j++) {
                        num1_new[i][j] = num1_new[i][j] * (-1);
                    }
                }
                equalSign_new[i] = 2;
            }
        }
        else if(max_min_new == 2) {
            max_min = 1;
            for (int i = 0; i < n; i++) {
                equalSign[i] = 2;
            }
            for (int i = 0; i < n_new; i++) {
                if (equalSign_new[i] == 2) {
                    for (int j = 0; j < m_new; j++) {
                        num1_new[i][j] = num1_new[i][j] * (-1);
                    }
                }
                equalSign_new[i] = 3;
            }
        }

        // Transposes the coefficient part: primal row i, column j becomes dual row j, column i.
        // Example: with x1 + 2x2 ≤ 5 as primal row 0, num1[0][0] = 1 and num1[1][0] = 2.
        for (int i = 0; i < n_new; i++) {
            for (int j = 0; j < m_new - 1; j++) {
                num1[j][i] = num1_new[i][j];
            }
        }
        // The dual right sides are the primal objective coefficients, one per dual row.
        for (int i = 0; i < n; i++) {
            num1[i][m - 1] = function_new[i];
        }
        // The dual objective is the primal right-side column, one cost per dual variable.
        for (int i = 0; i < m - 1; i++) {
            functionPrimordial[i] = num1_new[i][m_new - 1];
        }

        // CREATING LAYOUT
        param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        param2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        param3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        llm = new LinearLayout(this);
        llm.setOrientation(LinearLayout.VERTICAL);
        llm.setLayoutParams(param2);

        llSolution = new LinearLayout(this);
        llSolution.setOrientation(LinearLayout.VERTICAL);
        llSolution.setLayoutParams(param3);

        llSolutionMain = new LinearLayout(this);
        llSolutionMain.setOrientation(LinearLayout.VERTICAL);
        llSolutionMain.setLayoutParams(param3);

        // The density is cut to an int, so 1.5 gives 1 and 2.75 gives 2, and DP_8 is then 8 or 16
        // pixels.
        int dp = (int) (getResources().getDisplayMetrics().density);
        DP_4 = dp * 4;
        DP_8 = dp * 8;
        DP_10 = dp * 10;

    }

    /**
     * Builds the card that stands where the iteration tables would be: text with a store link and
     * two buttons side by side, one opening the store page and one playing the rewarded video. The
     * card goes into llSolutionMain, which firstStep adds to llm; addSolution later clears it. It
     * reads DP_4, so initializationData must run first.
     */
    public void showMessageAdvertisement() {

        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        LinearLayout.LayoutParams param5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams param6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        CardView resultA = new CardView(this);
        resultA.setUseCompatPadding(true);
        resultA.setLayoutParams(param5);
        resultA.setRadius(10);
        resultA.setBackgroundColor(0x40000000);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            resultA.setElevation(10);
        }

        LinearLayout llAdvertisement = new LinearLayout(this);
        llAdvertisement.setOrientation(LinearLayout.VERTICAL);
        llAdvertisement.setLayoutParams(param5);
        llAdvertisement.setGravity(Gravity.CENTER);
        resultA.addView(llAdvertisement);

        tvLink = new TextView(this);
        tvLink.setTextColor(Color.WHITE);
        tvLink.setLayoutParams(param6);
        String link = "<a href=http://play.google.com/store/apps/details?id=com.fenrolia.premium>" + getString(R.string.Link) + "</a>";
        // The movement method makes the anchor in the appended HTML respond to taps.
        tvLink.setMovementMethod(LinkMovementMethod.getInstance());
        tvLink.setLinkTextColor(Color.BLUE);
        tvLink.append(getString(R.string.SeeSulutionsDescription));
        tvLink.append(Html.fromHtml(link));
        tvLink.append(getString(R.string.ForDownload));
        tvLink.setGravity(Gravity.CENTER);
        llAdvertisement.addView(tvLink);

        LinearLayout llAdvertisements = new LinearLayout(this);
        llAdvertisements.setOrientation(LinearLayout.HORIZONTAL);
        llAdvertisement.addView(llAdvertisements);

        // Each button gets weight 1 through layoutParam, so the two share the row equally, each
        // inside its own card.
        downloadAppButton = new Button(this);
        downloadAppButton.setText(getString(R.string.DownloadApplication));
        downloadAppButton.setPadding(DP_4,DP_4,DP_4,DP_4);
        downloadAppButton.setLayoutParams(layoutParam);
        downloadAppButton.setText(getString(R.string.DownloadApplication));
        downloadAppButton.setBackgroundResource(R.drawable.button_clicable1);
        downloadAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                downloadApp();
            }
        });

        CardView resultA1 = new CardView(this);
        resultA1.setUseCompatPadding(true);
        resultA1.setRadius(10);
        resultA1.setBackgroundColor(0x00000000);
        resultA1.setLayoutParams(layoutParam);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            resultA1.setElevation(10);
        }
        resultA1.addView(downloadAppButton);
        llAdvertisements.addView(resultA1);

        showVideoButton = new Button(this);
        showVideoButton.setText(getString(R.string.ShowADS));
        showVideoButton.setPadding(DP_4,DP_4,DP_4,DP_4);
        showVideoButton.setBackgroundResource(R.drawable.button_clicable1);
        showVideoButton.setLayoutParams(layoutParam);
        showVideoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardedVideo();
            }
        });

        CardView resultA2 = new CardView(this);
        resultA2.setUseCompatPadding(true);
        resultA2.setRadius(10);
        resultA2.setBackgroundColor(0x00000000);
        resultA2.setLayoutParams(layoutParam);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            resultA2.setElevation(10);
        }
        resultA2.addView(showVideoButton);
        llAdvertisements.addView(resultA2);


        // The empty TextView adds a blank line below the card.
        llSolutionMain.addView(resultA);
        TextView empty = new TextView(this);
        llSolutionMain.addView(empty);

    }

    /**
     * Writes the primal objective F(x) from function_new. A coefficient of exactly 1 or -1 prints
     * as a bare variable with its sign. From the second term on, positive and zero values get a
     * leading plus. Example: [3, -1, 0] gives F(x) = 3x1-x2+0x3.
     */
    public void function1(LinearLayout linearLayout) {
        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(param2);
        linearLayout.addView(textView);

        textView.append("F(x) = ");
        for (int i = 0; i < m_new - 1; i++) {
            if (i == 0) {
                if (function_new[i] == 1) {
                    textView.append(Html.fromHtml("x<sub>" + String.valueOf(i + 1) + "</sub>"));
                } else if (function_new[i] == -1) {
                    textView.append(Html.fromHtml("-x<sub>" + String.valueOf(i + 1) + "</sub>"));
                } else {
                    textView.append("" + df.format(function_new[i]).replace(",", "."));
                    textView.append(Html.fromHtml("x<sub>" + String.valueOf(i + 1) + "</sub>"));
                }
            } else {
                if (function_new[i] > 0) {
                    if (function_new[i] == 1) {
                        textView.append(Html.fromHtml("+x<sub>" + String.valueOf(i + 1) + "</sub>"));
                    } else {
                        textView.append("+" + df.format(function_new[i]).replace(",", "."));
                        textView.append(Html.fromHtml("x<sub>" + String.valueOf(i + 1) + "</sub>"));
                    }
                } else if (function_new[i] < 0) {
                    if (function_new[i] == -1) {
                        textView.append(Html.fromHtml("-x<sub>" + String.valueOf(i + 1) + "</sub>"));
                    } else {
                        textView.append("" + df.format(function_new[i]).replace(",", "."));
                        textView.append(Html.fromHtml("x<sub>" + String.valueOf(i + 1) + "</sub>"));
                    }
                } else {
                    textView.append("+" + df.format(function_new[i]).replace(",", "."));
                    textView.append(Html.fromHtml("x<sub>" + String.valueOf(i + 1) + "</sub>"));
                }
            }
        }
        // max_min is the dual's sense, so 1 means the primal minimises.
        if (max_min == 1) {
            textView.append(" \u2192 min");
        } else {
            textView.append(" \u2192 max");
        }
        textView.append("\n");
    }

    /**
     * Writes the primal constraints, after sign normalisation, as one text block beside a brace
     * image: the smaller image below 10 rows, the taller from 10 on. When the primal has fewer
     * rows than the dual, blank lines go first so the two blocks line up; m_new = 5 and n_new = 2
     * give one blank line.
     */
    public void function2(LinearLayout linearLayout) {
        if (n_new < m_new - 1) {
            TextView textView6 = new TextView(this);
            textView6.setTextColor(Color.BLACK);
            textView6.setLayoutParams(param2);
            linearLayout.addView(textView6);
            for (int i = 0; i < (m_new - n_new - 2); i++) {
                textView6.append("\n");
            }
        }

        LinearLayout llLayout = new LinearLayout(this);
        llLayout.setOrientation(LinearLayout.HORIZONTAL);
        llLayout.setLayoutParams(param2);
        linearLayout.addView(llLayout);

        ImageView imageView = new ImageView(this);
        if (n_new < 10) {
            imageView.setImageResource(R.drawable.fs1);
        } else {
            imageView.setImageResource(R.drawable.fs2);
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        llLayout.addView(imageView, 0, param);

        TextView textView3 = new TextView(this);
        textView3.setTextColor(Color.BLACK);
        textView3.setLayoutParams(param2);
        llLayout.addView(textView3);

        // t counts terms written in the row so far. A positive value heads the row without a plus
        // only while t is 0 and the previous coefficient is 0, so zero terms are skipped without
        // leaving a stray sign.
        int t;
        for (int i = 0; i < n_new; i++) {
            t = 0;
            for (int j = 0; j < m_new; j++) {
                if (j == 0) {
                    if (num1_new[i][j] == 1) {
                        textView3.append(Html.fromHtml("x<sub>" + String.valueOf(j + 1) + "</sub>"));
                        t++;

                    } else if (num1_new[i][j] == -1) {
                        textView3.append(Html.fromHtml("-x<sub>" + String.valueOf(j + 1) + "</sub>"));
                        t++;

                    } else if (num1_new[i][j] != 0) {
                        textView3.append("" + df.format(num1_new[i][j]).replace(",", "."));
                        textView3.append(Html.fromHtml("x<sub>" + String.valueOf(j + 1) + "</sub>"));
                        t++;
                    }
                } else if (j == m_new - 1) {
                    if (equalSign_new[i] == 1) {
                        textView3.append(" = " + df.format(num1_new[i][j]).replace(",", "."));
                        t++;

                    }
                    if (equalSign_new[i] == 2) {
                        textView3.append(" \u2264 " + df.format(num1_new[i][j]).replace(",", "."));
                        t++;

                    }
                    if (equalSign_new[i] == 3) {
                        textView3.append(" \u2265 " + df.format(num1_new[i][j]).replace(",", "."));
                        t++;

                    }
                } else if (num1_new[i][j] > 0) {
                    // A positive value below 1 at the head of a row matches neither of the first
                    // two tests, so it prints with a leading plus.
                    if (num1_new[i][j] == 1 && num1_new[i][j - 1] == 0 && t == 0) {
                        textView3.append(Html.fromHtml("x<sub>" + String.valueOf(j + 1) + "</sub>"));
                    } else if (num1_new[i][j] > 1 && num1_new[i][j - 1] == 0 && t == 0) {
                        textView3.append("" + df.format(num1_new[i][j]).replace(",", "."));
                        textView3.append(Html.fromHtml("x<sub>" + String.valueOf(j + 1) + "</sub>"));

                    } else if (num1_new[i][j] == 1) {
                        textView3.append(Html.fromHtml("+x<sub>" + String.valueOf(j + 1) + "</sub>"));

                    } else {
                        textView3.append("+" + df.format(num1_new[i][j]).replace(",", "."));
                        textView3.append(Html.fromHtml("x<sub>" + String.valueOf(j + 1) + "</sub>"));
                    }
                    t++;
                } else if (num1_new[i][j] < 0) {
                    if (num1_new[i][j] == -1) {
                        textView3.append(Html.fromHtml("-x<sub>" + String.valueOf(j + 1) + "</sub>"));

                    } else {
                        textView3.append("" + df.format(num1_new[i][j]).replace(",", "."));
                        textView3.append(Html.fromHtml("x<sub>" + String.valueOf(j + 1) + "</sub>"));
                    }
                    t++;
                }

            }
            // Two line breaks between rows keep each row level with the y labels that function5
            // writes with the same spacing.
            if(i != n_new - 1) {
                textView3.append("\n");
                textView3.append("\n");
            }
        }
    }

    /**
     * Writes the dual objective Z(y) from functionPrimordial under the same term rules as
     * function1. The arrow follows max_min directly, since that is the dual's own sense.
     */
    public void function3(LinearLayout linearLayout) {
        TextView textView1 = new TextView(this);
        textView1.setTextColor(Color.BLACK);
        textView1.setLayoutParams(param2);
        linearLayout.addView(textView1);

        textView1.append("Z(y) = ");
        for (int i = 0; i < m - 1; i++) {
            if (i == 0) {
                if (functionPrimordial[i] == 1) {
                    textView1.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                } else if (functionPrimordial[i] == -1) {
                    textView1.append(Html.fromHtml("-y<sub>" + String.valueOf(i + 1) + "</sub>"));
                } else {
                    textView1.append("" + df.format(functionPrimordial[i]).replace(",", "."));
                    textView1.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                }
            } else {
                if (functionPrimordial[i] > 0) {
                    if (functionPrimordial[i] == 1) {
                        textView1.append(Html.fromHtml("+y<sub>" + String.valueOf(i + 1) + "</sub>"));
                    } else {
                        textView1.append("+" + df.format(functionPrimordial[i]).replace(",", "."));
                        textView1.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                    }
                } else if (functionPrimordial[i] < 0) {
                    if (functionPrimordial[i] == -1) {
                        textView1.append(Html.fromHtml("-y<sub>" + String.valueOf(i + 1) + "</sub>"));
                    } else {
                        textView1.append("" + df.format(functionPrimordial[i]).replace(",", "."));
                        textView1.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                    }
                } else {
                    textView1.append("+" + df.format(functionPrimordial[i]).replace(",", "."));
                    textView1.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                }
            }
        }
        if (max_min == 1) {
            textView1.append(" \u2192 max");
        } else {
            textView1.append(" \u2192 min");
        }
        textView1.append("\n");
    }

    /**
     * Writes the dual constraints from num1 with their sign codes, brace image first. When the
     * primal has more rows than the dual, blank lines go first to line up with function2's block;
     * n_new = 4 and m_new = 3 give one blank line.
     */
    public void function4(LinearLayout linearLayout) {
        if (n_new > m_new - 1) {
            TextView textView7 = new TextView(this);
            textView7.setTextColor(Color.BLACK);
            textView7.setLayoutParams(param2);
            linearLayout.addView(textView7);
            for (int i = 0; i < (n_new - m_new); i++) {
                textView7.append("\n");
            }
        }
        LinearLayout llLayout1 = new LinearLayout(this);
        llLayout1.setOrientation(LinearLayout.HORIZONTAL);
        llLayout1.setLayoutParams(param2);
        linearLayout.addView(llLayout1);

        TextView textView4 = new TextView(this);
        textView4.setTextColor(Color.BLACK);
        textView4.setLayoutParams(param2);
        llLayout1.addView(textView4);

        ImageView imageView1 = new ImageView(this);
        if (m_new < 10) {
            imageView1.setImageResource(R.drawable.fs1);
        } else {
            imageView1.setImageResource(R.drawable.fs2);
        }
        imageView1.setScaleType(ImageView.ScaleType.FIT_XY);
        // Added at position 0, so the brace ends up left of the text even though the text was
        // added first.
        llLayout1.addView(imageView1, 0, param);

        int g;
        for (int i = 0; i < n; i++) {
            g = 0;
            for (int j = 0; j < m; j++) {
                if (j == 0) {
                    if (num1[i][j] == 1) {
                        textView4.append(Html.fromHtml("y<sub>" + String.valueOf(j + 1) + "</sub>"));
                        g++;
                    } else if (num1[i][j] == -1) {
                        textView4.append(Html.fromHtml("-y<sub>" + String.valueOf(j + 1) + "</sub>"));
                        g++;
                    } else if (num1[i][j] != 0) {
                        textView4.append("" + df.format(num1[i][j]).replace(",", "."));
                        textView4.append(Html.fromHtml("y<sub>" + String.valueOf(j + 1) + "</sub>"));
                        g++;
                    }
                } else if (j == m - 1) {
                    if (equalSign[i] == 1) {
                        textView4.append(" = " + df.format(num1[i][j]).replace(",", "."));
                        g++;
                    }
                    if (equalSign[i] == 2) {
                        textView4.append(" \u2264 " + df.format(num1[i][j]).replace(",", "."));
                        g++;
                    }
                    if (equalSign[i] == 3) {
                        textView4.append(" \u2265 " + df.format(num1[i][j]).replace(",", "."));
                        g++;
                    }
                } else if (num1[i][j] > 0) {
                    if (num1[i][j] == 1 && num1[i][j - 1] == 0 && g == 0) {
                        textView4.append(Html.fromHtml("y<sub>" + String.valueOf(j + 1) + "</sub>"));
                    } else if (num1[i][j] > 1 && num1[i][j - 1] == 0 && g == 0) {
                        textView4.append("" + df.format(num1[i][j]).replace(",", "."));
                        textView4.append(Html.fromHtml("y<sub>" + String.valueOf(j + 1) + "</sub>"));
                    } else if (num1[i][j] == 1) {
                        textView4.append(Html.fromHtml("+y<sub>" + String.valueOf(j + 1) + "</sub>"));
                    } else {
                        textView4.append("+" + df.format(num1[i][j]).replace(",", "."));
                        textView4.append(Html.fromHtml("y<sub>" + String.valueOf(j + 1) + "</sub>"));
                    }
                    g++;
                } else if (num1[i][j] < 0) {
                    if (num1[i][j] == -1) {
                        textView4.append(Html.fromHtml("-y<sub>" + String.valueOf(j + 1) + "</sub>"));
                    } else {
                        textView4.append("" + df.format(num1[i][j]).replace(",", "."));
                        textView4.append(Html.fromHtml("y<sub>" + String.valueOf(j + 1) + "</sub>"));
                    }
                    g++;
                }
            }
            if(i != n - 1) {
                textView4.append("\n");
                textView4.append("\n");
            }
        }
    }

    /**
     * Writes the labels y1 to yn_new next to a line image, pairing each primal constraint with the
     * dual variable it gives rise to. It also gives the passed layout param and centres its
     * content.
     */
    public void function5(LinearLayout linearLayout) {

        TextView textView2 = new TextView(this);
        textView2.setTextColor(Color.BLACK);
        textView2.append("\n");
        textView2.setLayoutParams(param2);
        linearLayout.addView(textView2);

        // The container is resized and centred here, so the label column sits between the two
        // blocks in dualPrevious.
        linearLayout.setLayoutParams(param);
        linearLayout.setGravity(Gravity.CENTER);
        LinearLayout llLayout2 = new LinearLayout(this);
        llLayout2.setOrientation(LinearLayout.HORIZONTAL);
        llLayout2.setLayoutParams(param2);
        linearLayout.addView(llLayout2);

        TextView textView5 = new TextView(this);
        textView5.setTextColor(Color.BLACK);
        textView5.setLayoutParams(param2);
        llLayout2.addView(textView5);

        ImageView imageView2 = new ImageView(this);
        imageView2.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView2.setImageResource(R.drawable.line);
        llLayout2.addView(imageView2, 0, param1);

        for (int i = 0; i < n_new; i++) {
            textView5.append(" ");
            textView5.append(Html.fromHtml("y<sub>" + (i + 1) + "</sub>"));
            if (i < n_new - 1) {
                textView5.append("\n");
                textView5.append("\n");
            }
        }
    }

    /**
     * Draws the primal-to-dual step as a white strip that scrolls sideways. The strip holds the
     * primal (function1, function2), the y labels (function5), an arrow and the dual (function3,
     * function4), followed by a card with the transformation rules. It runs before
     * reverseEqualSign, so the dual appears exactly as the transposition produced it, negative
     * right sides included.
     */
    public void dualPrevious() {

        llDescription = new LinearLayout(this);
        llDescription.setOrientation(LinearLayout.VERTICAL);
        llDescription.setPadding(DP_10, DP_10, DP_10, DP_10);
        // description_transition writes into the llDescription just created, and the card below
        // wraps it.
        description_transition();

        LinearLayout laLayout = new LinearLayout(this);
        laLayout.setLayoutParams(param2);
        laLayout.setOrientation(LinearLayout.HORIZONTAL);
        laLayout.setPadding(DP_8, DP_8, DP_8, DP_8);
        laLayout.setBackgroundColor(Color.WHITE);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.addView(laLayout);

        CardView resultA5 = new CardView(this);
        resultA5.setRadius(0);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            resultA5.setElevation(10);
        }
        resultA5.addView(horizontalScrollView);
        llm.addView(resultA5);

        TextView textView0 = new TextView(this);
        llm.addView(textView0);

        DescriptionCard dA5 = new DescriptionCard(this, llDescription, getString(R.string.DescriptionTitle_3), scrollView);
        llm.addView(dA5);

        TextView textView10 = new TextView(this);
        llm.addView(textView10);

        LinearLayout laLayout1 = new LinearLayout(this);
        laLayout1.setOrientation(LinearLayout.VERTICAL);
        laLayout1.setLayoutParams(param2);
        laLayout.addView(laLayout1);

        LinearLayout laLayout2 = new LinearLayout(this);
        laLayout2.setOrientation(LinearLayout.VERTICAL);
        laLayout2.setLayoutParams(param2);
        laLayout.addView(laLayout2);

        LinearLayout llLayout3 = new LinearLayout(this);
        llLayout3.setOrientation(LinearLayout.VERTICAL);
        llLayout3.setLayoutParams(param);
        llLayout3.setGravity(Gravity.CENTER);
        laLayout.addView(llLayout3);

        LinearLayout llLayoutLine = new LinearLayout(this);
        llLayoutLine.setOrientation(LinearLayout.VERTICAL);
        llLayoutLine.setLayoutParams(param2);
        llLayout3.addView(llLayoutLine);

        TextView textViewL = new TextView(this);
        textViewL.setTextColor(Color.BLACK);
        textViewL.setText("\n");
        textViewL.setLayoutParams(param2);
        llLayoutLine.addView(textViewL);

        ImageView imageViewL = new ImageView(this);
        imageViewL.setImageResource(R.drawable.strela);
        imageViewL.setScaleType(ImageView.ScaleType.FIT_XY);
        llLayoutLine.addView(imageViewL, param2);

        LinearLayout llLayout4 = new LinearLayout(this);
        llLayout4.setOrientation(LinearLayout.VERTICAL);
        llLayout4.setLayoutParams(param2);
        laLayout.addView(llLayout4);

        // The text helpers are called only after every container exists, and each fills the one it
        // is handed.
        function1(laLayout1);
        function2(laLayout1);
        function3(llLayout4);
        function4(llLayout4);
        function5(laLayout2);

    }

    /**
     * Makes every dual right side non-negative. A row whose last entry is negative is multiplied
     * by -1, and its ≤ and ≥ are swapped while '=' stays. Example: -y1 + 2y2 ≥ -3 becomes y1 - 2y2
     * ≤ 3. The slack and artificial columns are then built on rows with P ≥ 0, so the starting
     * basis has non-negative values.
     */
    public void reverseEqualSign() {
        int a = 0;
        for (int i = 0; i < n; i++) {

            if (num1[i][m - 1] < 0) {
                for (int j = 0; j < m; j++) {
                    num1[i][j] = num1[i][j] * (-1);
                }
                // a keeps the value from the last negated row if a code outside 1 to 3 turns up.
                if (equalSign[i] == 1) {
                    a = 1;
                } else if (equalSign[i] == 2) {
                    a = 3;
                } else if (equalSign[i] == 3) {
                    a = 2;
                }
                equalSign[i] = a;
            }

        }
    }

    /**
     * Shows the dual after reverseEqualSign and its extended form side by side, and fills the
     * model the tables use. The five calculate calls sit between the centre and right drawings
     * because drawRightPrevious reads what they build.
     */
    public void previousStep() {

        llDescription = new LinearLayout(this);
        llDescription.setOrientation(LinearLayout.VERTICAL);
        llDescription.setPadding(DP_10, DP_10, DP_10, DP_10);
        description_previous();

        LinearLayout laLayout = new LinearLayout(this);
        laLayout.setOrientation(LinearLayout.HORIZONTAL);
        laLayout.setLayoutParams(param2);
        laLayout.setPadding(DP_8, DP_8, DP_8, DP_8);
        laLayout.setBackgroundColor(Color.WHITE);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.addView(laLayout);

        CardView resultA3 = new CardView(this);
        resultA3.setRadius(0);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            resultA3.setElevation(10);
        }
        resultA3.addView(horizontalScrollView);
        llm.addView(resultA3);

        TextView textView1 = new TextView(this);
        llm.addView(textView1);

        DescriptionCard dA3 = new DescriptionCard(this, llDescription, getString(R.string.DescriptionTitle_1), scrollView);
        llm.addView(dA3);

        LinearLayout laLayout1 = new LinearLayout(this);
        laLayout1.setOrientation(LinearLayout.VERTICAL);
        laLayout1.setLayoutParams(param2);
        laLayout.addView(laLayout1);

        drawLeftPrevious(laLayout1);

        LinearLayout laLayout2 = new LinearLayout(this);
        laLayout2.setOrientation(LinearLayout.VERTICAL);
        laLayout2.setLayoutParams(param2);
        laLayout.addView(laLayout2);

        drawCenterPrevious(laLayout2);

        // The order is required. calculateNumber sizes the arrays, calculateCoefficients fills
        // index and coefficients, and calculateFunction needs those. calculateBase needs index,
        // and calculateC_base needs base and function.
        calculateNumber();

        calculateCoefficients();

        calculateFunction();

        calculateBase();

        calculateC_base();

        LinearLayout laLayout3 = new LinearLayout(this);
        laLayout3.setOrientation(LinearLayout.VERTICAL);
        laLayout3.setLayoutParams(param2);
        laLayout.addView(laLayout3);

        drawRightPrevious(laLayout3);

    }

    /**
     * Shows the dual as reverseEqualSign left it: the objective F from functionPrimordial in the
     * dual's own sense, then each row as a line of per-term TextViews with a brace in front. The
     * smaller brace is used below 10 rows.
     */
    public void drawLeftPrevious(LinearLayout linearLayout) {

        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(param2);
        linearLayout.addView(textView);

        textView.append("F(x) = ");
        for (int i = 0; i < m - 1; i++) {
            if (i == 0) {
                if (functionPrimordial[i] == 1) {
                    textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                } else if (functionPrimordial[i] == -1) {
                    textView.append(Html.fromHtml("-y<sub>" + String.valueOf(i + 1) + "</sub>"));
                } else {
                    textView.append("" + df.format(functionPrimordial[i]).replace(",", "."));
                    textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                }
            } else {
                if (functionPrimordial[i] > 0) {
                    if (functionPrimordial[i] == 1) {
                        textView.append(Html.fromHtml("+y<sub>" + String.valueOf(i + 1) + "</sub>"));
                    } else {
                        textView.append("+" + df.format(functionPrimordial[i]).replace(",", "."));
                        textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                    }
                } else if (functionPrimordial[i] < 0) {
                    if (functionPrimordial[i] == -1) {
                        textView.append(Html.fromHtml("-y<sub>" + String.valueOf(i + 1) + "</sub>"));
                    } else {
                        textView.append("" + df.format(functionPrimordial[i]).replace(",", "."));
                        textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                    }
                } else {
                    textView.append("+" + df.format(functionPrimordial[i]).replace(",", "."));
                    textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                }
            }
        }
        if (max_min == 1) {
            textView.append(" \u2192 max");
        } else {
            textView.append(" \u2192 min");
        }
        textView.append("\n");

        LinearLayout laLayout1x = new LinearLayout(this);
        laLayout1x.setOrientation(LinearLayout.HORIZONTAL);
        laLayout1x.setLayoutParams(param2);
        linearLayout.addView(laLayout1x);

        LinearLayout laLayout2x = new LinearLayout(this);
        laLayout2x.setOrientation(LinearLayout.VERTICAL);
        laLayout2x.setLayoutParams(param2);
        laLayout1x.addView(laLayout2x);

        // One TextView per term, so each row is a horizontal line of cells rather than one string.
        TextView[][] textViews2 = new TextView[n][m];
        LinearLayout[] llHorizontal = new LinearLayout[n];
        for (int i = 0; i < n; i++) {
            llHorizontal[i] = new LinearLayout(this);
            for (int j = 0; j < m; j++) {
                textViews2[i][j] = new TextView(this);
                textViews2[i][j].setTextColor(Color.BLACK);
                llHorizontal[i].addView(textViews2[i][j]);
            }
            laLayout2x.addView(llHorizontal[i]);
        }
        for (int i = 0; i < n; i++) {
            int e = 0;
            for (int j = 0; j < m; j++) {
                if (j == 0) {
                    if (num1[i][j] == 1) {
                        textViews2[i][j].append(Html.fromHtml("y<sub>" + String.valueOf(j + 1) + "</sub>"));
                        e++;
                    } else if (num1[i][j] == -1) {
                        textViews2[i][j].append(Html.fromHtml("-y<sub>" + String.valueOf(j + 1) + "</sub>"));
                        e++;
                    } else if (num1[i][j] != 0) {
                        textViews2[i][j].append("" + df.format(num1[i][j]).replace(",", "."));
                        textViews2[i][j].append(Html.fromHtml("y<sub>" + String.valueOf(j + 1) + "</sub>"));
                        e++;
                    }
                } else if (j == m - 1) {
                    if (equalSign[i] == 1) {
                        textViews2[i][j].append(" = " + df.format(num1[i][j]).replace(",", "."));
                        e++;
                    }
                    if (equalSign[i] == 2) {
                        textViews2[i][j].append(" \u2264 " + df.format(num1[i][j]).replace(",", "."));
                        e++;
                    }
                    if (equalSign[i] == 3) {
                        textViews2[i][j].append(" \u2265 " + df.format(num1[i][j]).replace(",", "."));
                        e++;
                    }
                } else if (num1[i][j] > 0) {
                    // e counts written terms, so a positive first term after leading zeros gets no
                    // plus sign.
                    if (num1[i][j] == 1 && num1[i][j - 1] == 0 && e == 0) {
                        textViews2[i][j].append(Html.fromHtml("y<sub>" + String.valueOf(j + 1) + "</sub>"));
                        e++;
                    } else if (num1[i][j] > 1 && num1[i][j - 1] == 0 && e == 0) {
                        textViews2[i][j].append("" + df.format(num1[i][j]).replace(",", "."));
                        textViews2[i][j].append(Html.fromHtml("y<sub>" + String.valueOf(j + 1) + "</sub>"));
                        e++;
                    } else if (num1[i][j] == 1) {
                        textViews2[i][j].append(Html.fromHtml("+y<sub>" + String.valueOf(j + 1) + "</sub>"));
                        e++;
                    } else {
                        textViews2[i][j].append("+" + df.format(num1[i][j]).replace(",", "."));
                        textViews2[i][j].append(Html.fromHtml("y<sub>" + String.valueOf(j + 1) + "</sub>"));
                        e++;
                    }
                } else if (num1[i][j] < 0) {
                    if (num1[i][j] == -1) {
                        textViews2[i][j].append(Html.fromHtml("-y<sub>" + String.valueOf(j + 1) + "</sub>"));
                    } else {
                        textViews2[i][j].append("" + df.format(num1[i][j]).replace(",", "."));
                        textViews2[i][j].append(Html.fromHtml("y<sub>" + String.valueOf(j + 1) + "</sub>"));
                    }
                    e++;
                }
            }
            // Only the right-side cell gets the break, which is enough to space the rows apart.
            if (i != n - 1) {
                textViews2[i][m - 1].append("\n");
            }
        }

        iv1 = new ImageView(this);
        iv11 = new ImageView(this);
        iv1.setImageResource(R.drawable.fs1);
        iv11.setImageResource(R.drawable.fs2);
        iv1.setScaleType(ImageView.ScaleType.FIT_XY);
        iv11.setScaleType(ImageView.ScaleType.FIT_XY);
        if (n < 10) {
            laLayout1x.addView(iv1, 0, param);
        } else {
            laLayout1x.addView(iv11, 0, param);
        }

    }

    /**
     * Puts the arrow image between the two systems. The leading blank line drops it below the
     * objective line so it sits level with the rows.
     */
    public void drawCenterPrevious(LinearLayout linearLayout) {

        TextView textView11 = new TextView(this);
        linearLayout.addView(textView11);


        linearLayout.setLayoutParams(param1);

        textView11.append("\n");
        LinearLayout llLayout = new LinearLayout(this);
        llLayout.setOrientation(LinearLayout.HORIZONTAL);
        llLayout.setGravity(Gravity.CENTER);
        llLayout.setLayoutParams(param1);
        linearLayout.addView(llLayout);

        TextView textView0 = new TextView(this);
        llLayout.addView(textView0);

        iv1 = new ImageView(this);
        iv1.setImageResource(R.drawable.strela);
        iv1.setScaleType(ImageView.ScaleType.FIT_XY);
        llLayout.addView(iv1, 0);

    }

    /**
     * Shows the extended system: the cost of every column, with M for artificials, and each row as
     * an equation whose P follows '='. A row prints only its non-zero entries, which hides slack
     * and artificial columns belonging to other rows. The basic variable's cell is highlighted. It
     * needs calculateNumber through calculateC_base to have run.
     */
    public void drawRightPrevious(LinearLayout linearLayout) {
        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setLayoutParams(param2);
        linearLayout.addView(textView);

        textView.append("F(x) = ");

        // The loop covers number - 1 columns, every variable but not P.
        for (int i = 0; i < number - 1; i++) {
            if (i == 0) {
                if (function[i] == 1) {
                    textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                } else if (function[i] == -1) {
                    textView.append(Html.fromHtml("-y<sub>" + String.valueOf(i + 1) + "</sub>"));
                } else {
                    textView.append("" + df.format(function[i]).replace(",", "."));
                    textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                }
            } else {
                // When maximising an artificial costs -INFINITY and prints as -M; when minimising
                // it costs +INFINITY and prints as +M.
                if (max_min == 1) {
                    if (function[i] >= 0) {
                        if (function[i] == 1) {
                            textView.append(Html.fromHtml("+y<sub>" + String.valueOf(i + 1) + "</sub>"));
                        } else {
                            textView.append("+" + df.format(function[i]).replace(",", "."));
                            textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                        }
                    } else if (function[i] == -INFINITY) {
                        textView.append("-M");
                        textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                    } else if (function[i] == -1) {
                        textView.append(Html.fromHtml("-y<sub>" + String.valueOf(i + 1) + "</sub>"));
                    } else {
                        textView.append("" + df.format(function[i]).replace(",", "."));
                        textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                    }
                } else {
                    if (function[i] >= 0) {
                        if (function[i] == INFINITY) {
                            textView.append("+M");
                            textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                        } else if (function[i] == 1) {
                            textView.append(Html.fromHtml("+y<sub>" + String.valueOf(i + 1) + "</sub>"));
                        } else {
                            textView.append("+" + df.format(function[i]).replace(",", "."));
                            textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                        }
                    } else {
                        if (function[i] == -1) {
                            textView.append(Html.fromHtml("-y<sub>" + String.valueOf(i + 1) + "</sub>"));
                        } else {
                            textView.append("" + df.format(function[i]).replace(",", "."));
                            textView.append(Html.fromHtml("y<sub>" + String.valueOf(i + 1) + "</sub>"));
                        }
                    }
                }
            }
        }

        if (max_min == 1) {
            textView.append(" \u2192 max");
        } else {
            textView.append(" \u2192 min");
        }
        textView.append("\n");

        LinearLayout laLayout1x = new LinearLayout(this);
        laLayout1x.setOrientation(LinearLayout.HORIZONTAL);
        laLayout1x.setLayoutParams(param2);
        linearLayout.addView(laLayout1x);

        LinearLayout laLayout2x = new LinearLayout(this);
        laLayout2x.setOrientation(LinearLayout.VERTICAL);
        laLayout2x.setLayoutParams(param2);
        laLayout1x.addView(laLayout2x);

        // The rows are filled completely before they are added to laLayout2x further down.
        TextView[][] textViews2 = new TextView[n][number];
        LinearLayout[] llHorizontal = new LinearLayout[n];
        for (int i = 0; i < n; i++) {
            llHorizontal[i] = new LinearLayout(this);

        }
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < number; j++) {
                textViews2[i][j] = new TextView(this);
                textViews2[i][j].setTextColor(Color.BLACK);
                llHorizontal[i].addView(textViews2[i][j]);
            }
        }

        for (int i = 0; i < n; i++) {
            int e = 0;
            for (int j = 0; j < number; j++) {
                if (j < number - 1) {
                    // The cell of the column whose number equals the row's basic variable gets the
                    // white highlight.
                    if (index[i][j] == base[i]) {
                        textViews2[i][j].setBackgroundResource(R.drawable.white_stil);
                    }
                }
                // P comes last and always prints, even when it is 0.
                if (j == number - 1) {
                    textViews2[i][j].append(" = " + df.format(coefficients[i][j]).replace(",", "."));
                    e++;
                } else if (j == 0) {
                    if (coefficients[i][j] < 0) {
                        if (coefficients[i][j] == -1) {
                            textViews2[i][j].append(Html.fromHtml("-y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                        } else {
                            textViews2[i][j].append("" + df.format(coefficients[i][j]).replace(",", "."));
                            textViews2[i][j].append(Html.fromHtml("y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                        }
                        e++;
                    }
                    if (coefficients[i][j] > 0) {
                        if (coefficients[i][j] == 1) {
                            textViews2[i][j].append(Html.fromHtml("y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                        } else {
                            textViews2[i][j].append("" + df.format(coefficients[i][j]).replace(",", "."));
                            textViews2[i][j].append(Html.fromHtml("y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                        }
                        e++;
                    }
                } else if (coefficients[i][j] != 0) {
                    if (max_min == 1) {

                        if (coefficients[i][j] < 0) {
                            // An artificial entry holds -INFINITY in coefficients and is shown as
                            // a unit term, +y.
                            if (coefficients[i][j] == -INFINITY) {
                                textViews2[i][j].append(Html.fromHtml("+y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            } else if (coefficients[i][j] == -1) {
                                textViews2[i][j].append(Html.fromHtml("-y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            } else {
                                textViews2[i][j].append("" + df.format(coefficients[i][j]).replace(",", "."));
                                textViews2[i][j].append(Html.fromHtml("y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            }
                            e++;
                        }
                        if (coefficients[i][j] > 0) {
                            // The j < m test keeps the unsigned first-term form to
                            // decision-variable columns.
                            if (j < m && coefficients[i][j] == 1 && coefficients[i][j - 1] == 0 && e == 0) {
                                textViews2[i][j].append(Html.fromHtml("y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            } else if (j < m && coefficients[i][j] > 1 && coefficients[i][j - 1] == 0 && e == 0) {
                                textViews2[i][j].append("" + df.format(coefficients[i][j]).replace(",", "."));
                                textViews2[i][j].append(Html.fromHtml("y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            } else if (coefficients[i][j] == 1) {
                                textViews2[i][j].append(Html.fromHtml("+y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            } else {
                                textViews2[i][j].append("+" + df.format(coefficients[i][j]).replace(",", "."));
                                textViews2[i][j].append(Html.fromHtml("y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            }
                            e++;
                        }


                    } else {

                        if (coefficients[i][j] < 0) {
                            if (coefficients[i][j] == -1) {
                                textViews2[i][j].append(Html.fromHtml("-y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            } else {
                                textViews2[i][j].append("" + df.format(coefficients[i][j]).replace(",", "."));
                                textViews2[i][j].append(Html.fromHtml("y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            }
                            e++;
                        }
                        if (coefficients[i][j] > 0) {
                            if (j < m && coefficients[i][j] == 1 && coefficients[i][j - 1] == 0 && e == 0) {
                                textViews2[i][j].append(Html.fromHtml("y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            } else if (j < m && coefficients[i][j] > 1 && coefficients[i][j - 1] == 0 && e == 0) {
                                textViews2[i][j].append("" + df.format(coefficients[i][j]).replace(",", "."));
                                textViews2[i][j].append(Html.fromHtml("y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            } else if (coefficients[i][j] == 1) {
                                textViews2[i][j].append(Html.fromHtml("+y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            } else if (coefficients[i][j] == INFINITY) {
                                textViews2[i][j].append(Html.fromHtml("+y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            } else {
                                textViews2[i][j].append("+" + df.format(coefficients[i][j]).replace(",", "."));
                                textViews2[i][j].append(Html.fromHtml("y<sub>" + df.format(index[i][j]).replace(",", ".") + "</sub>"));
                            }
                            e++;
                        }

                    }
                }

            }

            if (i != n - 1) {
                textViews2[i][number - 1].append("\n");
            }

        }
        // Rows are attached only now, after every cell has its text.
        for (int i = 0; i < n; i++) {
            laLayout2x.addView(llHorizontal[i]);
        }

        iv1 = new ImageView(this);
        iv11 = new ImageView(this);
        iv1.setImageResource(R.drawable.fs1);
        iv11.setImageResource(R.drawable.fs2);
        iv1.setScaleType(ImageView.ScaleType.FIT_XY);
        iv11.setScaleType(ImageView.ScaleType.FIT_XY);
        if (n < 10) {
            laLayout1x.addView(iv1, 0, param);
        } else {
            laLayout1x.addView(iv11, 0, param);
        }
    }

    /**
     * Counts the columns of the extended system. m covers the decision variables plus P. A ≤ row
     * adds a slack, an '=' row an artificial, and a ≥ row a surplus and an artificial. Example: m
     * = 3 with rows ≥ and ≤ gives 3 + 2 + 1 = 6 columns: y1, y2, surplus y3, slack y4, artificial
     * y5 and P.
     */
    public void calculateNumber() {
        for (int i = 0; i < n; i++) {
            if (equalSign[i] == 1 || equalSign[i] == 2) {
                number += 1;
            }
            if (equalSign[i] == 3) {
                number += 2;
            }
        }
        // m already counts the P column, since it is one more than the number of dual variables.
        number += m;
    }

    /**
     * Builds the first table in coefficients with the per-row column numbers in index. Columns
     * follow a fixed order: decision variables, then a slack (+1) or surplus (-1) for each ≤ or ≥
     * row in row order, then artificials for ≥ rows, then artificials for '=' rows. t counts the
     * extra columns placed so far, so the next one lands at column m + t - 1 and is numbered m +
     * t.
     */
    public void calculateCoefficients() {

        int t = 0;
        // index has no P column; coefficients has number columns with P last.
        index = new int[n][number - 1];
        coefficients = new double[n][number];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < number; j++) {
                // Every non-P column starts as -1 and 0; decision-variable columns take num1's
                // values, and the P column takes num1's last entry.
                if (j < number - 1) {
                    if (j < m - 1) {
                        index[i][j] = j + 1;
                        coefficients[i][j] = num1[i][j];
                    } else {
                        index[i][j] = -1;
                        coefficients[i][j] = 0;
                    }
                } else {
                    coefficients[i][j] = num1[i][m - 1];
                }
            }
        }
        // Continuing the example, row 0 (≥) gets surplus y3 at column 2 with -1, and row 1 (≤)
        // gets slack y4 at column 3 with +1.
        for (int i = 0; i < n; i++) {
            if (equalSign[i] == 2) {
                index[i][m + t - 1] = m + t;
                coefficients[i][m + t - 1] = 1;
                t++;
            }
            if (equalSign[i] == 3) {
                index[i][m + t - 1] = m + t;
                coefficients[i][m + t - 1] = -1;
                t++;
            }
        }
        // Artificials come after every slack and surplus, so in a row that has one it carries the
        // row's largest number, which calculateBase relies on. The entry is -INFINITY when
        // maximising and +INFINITY when minimising, and later code reads that value as marking the
        // column artificial.
        for (int i = 0; i < n; i++) {
            if (equalSign[i] == 3) {
                index[i][m + t - 1] = m + t;
                if (max_min == 1) {
                    coefficients[i][m + t - 1] = -INFINITY;
                    t++;

                } else {
                    coefficients[i][m + t - 1] = INFINITY;
                    t++;
                }
            }
        }
        // Equality rows get only an artificial, placed after those of the ≥ rows.
        for (int i = 0; i < n; i++) {
            if (equalSign[i] == 1) {
                index[i][m + t - 1] = m + t;
                if (max_min == 1) {
                    coefficients[i][m + t - 1] = -INFINITY;
                    t++;
                } else {
                    coefficients[i][m + t - 1] = INFINITY;
                    t++;
                }
            }
        }
    }

    /**
     * Builds the cost of every extended column: the dual's coefficients for decision variables, 0
     * for slacks and surpluses, and the artificial cost copied from the row whose entry carries
     * it. The sign penalises artificials in the direction being optimised: -M when maximising, +M
     * when minimising.
     */
    public void calculateFunction() {
        function = new double[number - 1];
        for (int i = 0; i < number - 1; i++) {
            if (i < m - 1) {
                function[i] = functionPrimordial[i];
            } else {
                function[i] = 0;
            }
        }


        // Only columns still at 0 are taken, and an artificial column's only non-zero entry is its
        // ±INFINITY, which is then copied.
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < number - 1; j++) {
                if(max_min == 1) {
                    if (function[j] == 0 && coefficients[i][j] == -INFINITY) {
                        function[j] = coefficients[i][j];
                    }
                }
                else {
                    if (function[j] == 0 && coefficients[i][j] == INFINITY) {
                        function[j] = coefficients[i][j];
                    }
                }
            }
        }
    }

    /**
     * Takes each row's largest column number from index as its basic variable: its artificial if
     * it has one, otherwise its slack. Example: rows ≥ and ≤ over y1 and y2 get bases 5 and 4.
     */
    public void calculateBase() {
        int max;
        base = new int[n];
        for (int i = 0; i < n; i++) {
            max = 0;
            // Columns owned by other rows hold -1 and never win.
            for (int j = 0; j < number - 1; j++) {
                if (index[i][j] > max) {
                    max = index[i][j];
                }
            }
            base[i] = max;

        }

    }

    /**
     * Finds each row's basic cost by locating the column whose number equals base and reading
     * function there.
     */
    public void calculateC_base() {

        C_base = new double[n];

        for (int i = 0; i < n; i++) {
            for (int j = 0; j < number - 1; j++) {

                if (index[i][j] == base[i]) {
                    C_base[i] = function[j];
                }
            }
        }
    }

    /**
     * Draws the first simplex table from coefficients, explains it, and decides whether pivoting
     * can continue. Cell is five short of Column * Row because the B, Cb, P and Q headers each
     * span two rows and the Max/Min label spans two columns. Example: number = 6 and n = 2 give
     * Column 9, Row 5 and Cell 40.
     */
    public void firstStep() {
        Column = number - 1 + 4;
        Row = n + 3;
        Cell = Column * Row - 5;

        llDescription = new LinearLayout(this);
        llDescription.setOrientation(LinearLayout.VERTICAL);
        llDescription.setPadding(DP_10, DP_10, DP_10, DP_10);
        // Column 0 is the pivot column that findMin_result_sum keeps when no later delta beats the
        // first.
        index_min_sum_coefficient = 0;
        first_description_base();

        description_Cbase();

        first_description_calculateValues();

        // The order matters: the delta row fixes the pivot column, calculateQ needs that column,
        // and findMinQ then picks the row. drawTable reads all of them.
        calculate_result_sum(coefficients);

        findMin_result_sum();

        calculateQ(coefficients);

        findMinQ(coefficients);

        drawTable(llm, coefficients);

        // The delta and ratio explanations are written after the table so they follow it in the
        // description card.
        description_result_sum(coefficients);

        description_Q(coefficients);

        DescriptionCard dA2 = new DescriptionCard(this, llDescription, getString(R.string.DescriptionTitle_2), scrollView);
        llm.addView(dA2);

        TextView textView8 = new TextView(this);
        llm.addView(textView8);

        // At this point llSolutionMain still holds the advertising card; later tables go into
        // llSolution, which is not attached yet.
        llm.addView(llSolutionMain);

        // On a table that is not optimal, a pivot element that is not positive allows no pivot.
        // The no-solution message is shown and iterationStep draws nothing more.
        resolve = coefficients[index_min_Q][index_min_sum_coefficient];
        if (resolve <= 0 && positive_sum_coefficient != number - 1) {
            drawNoSolutions();
            Zero = false;
        }

        // coefficients_two becomes iterationStep's working table. Every ±INFINITY entry is
        // replaced by the unit coefficient it is shown as, so later tables work with plain
        // numbers.
        coefficients_one = new double[n][number];
        coefficients_two = new double[n][number];

        for (int i = 0; i < n; i++) {
            for (int j = 0; j < number; j++) {
                if (coefficients[i][j] == -INFINITY || coefficients[i][j] == INFINITY) {
                    coefficients_two[i][j] = 1;
                } else {
                    coefficients_two[i][j] = coefficients[i][j];
                }
            }
        }

    }

    /**
     * Chooses the leaving row: the smallest Q over a positive entry of the pivot column, a zero
     * ratio included, with ties keeping the upper row. If no row qualifies, index_min_Q stays 0.
     */
    public void findMinQ(double coefficientsX[][]) {
        // min starts at INFINITY, so a row whose Q is INFINITY because its entry is zero never
        // wins the search below.
        double min = INFINITY;
        int zero = 0;

        index_min_Q = 0;
        for (int i = 0; i < n; i++) {
            // zero counts rows that have no positive ratio.
            if (Q[i] <= 0) {
                zero++;
            }
        }
        // When every Q is <= 0, the last row with Q == 0 is taken.
        if (zero == n) {
            for (int i = 0; i < n; i++) {
                if (Q[i] == 0) {
                    index_min_Q = i;
                    min = 0;
                }
            }
        }
        // Example: Q = [3, -2, 1.5] gives row 2; negative ratios are passed over.
        for (int i = 0; i < n; i++) {
            if (Q[i] > 0) {
                if (min > Q[i]) {
                    min = Q[i];
                    index_min_Q = i;

                }
            }
        }
        // A zero ratio over a positive entry is smaller than any of those, and the upper such row
        // is taken.
        for (int i = n - 1; i >= 0; i--) {
            if (Q[i] == 0 && coefficientsX[i][index_min_sum_coefficient] > 0) {
                index_min_Q = i;
            }
        }

    }

    /**
     * Pivots until every delta passes the optimality test, drawing each table into llSolution. The
     * loop also ends on a pivot element that is not positive, or when the objective gets worse
     * than on the previous table; both report no solution. At the optimum, a non-zero M part in the
     * objective means an M-costed basic variable still has a non-zero P, and that is reported as
     * no solution too. convention() runs whatever the outcome.
     */
    public void iterationStep() {
        // Zero is false when firstStep already reported no solution, and then only the conventions
        // card is added.
        if (Zero == true) {
            // Each pass pivots on the row and column chosen for the previous table, then analyses
            // and draws the new table.
            while (positive_sum_coefficient != number - 1) {
                // Incremented before drawing, so the first table made here is numbered 2.
                iteration++;
                llDescription = new LinearLayout(this);
                llDescription.setOrientation(LinearLayout.VERTICAL);
                llDescription.setPadding(DP_10, DP_10, DP_10, DP_10);
                // Must run before calculateValues, which overwrites base[index_min_Q]; it names
                // the leaving and entering variables.
                description_base();

                calculateValues();

                description_Cbase();

                // Needs both tables, coefficients_one before the pivot and coefficients_two after
                // it, and the previous table's resolve.
                description_calculateValues();

                // findMin_result_sum only adds to the count, and column 0 is again the pivot
                // column it starts from.
                positive_sum_coefficient = 0;
                index_min_sum_coefficient = 0;

                calculate_result_sum(coefficients_two);

                findMin_result_sum();

                calculateQ(coefficients_two);

                findMinQ(coefficients_two);

                // New tables go into llSolution, which stays hidden until the reward swaps it in.
                drawTable(llSolution, coefficients_two);

                DescriptionCard dA5 = new DescriptionCard(this, llDescription, getString(R.string.DescriptionTitle_2), scrollView);
                llSolution.addView(dA5);
                TextView textView8x = new TextView(this);
                llSolution.addView(textView8x);

                description_result_sum(coefficients_two);

                // An optimal table gets no ratio step, and the loop condition then ends the loop.
                if (positive_sum_coefficient != number - 1) {
                    description_Q(coefficients_two);

                    // The element at the new pivot row and column, which the next pass divides by.
                    resolve = coefficients_two[index_min_Q][index_min_sum_coefficient];
                    // No positive entry in the pivot column: the dual is unbounded.
                    if (resolve <= 0) {
                        drawNoSolutions();
                        break;
                    }
                    if (max_min == 1) {
                        // Scalar objective: 2M + 5 becomes 2 * 1000000 + 5 = 2000005. A pivot that
                        // leaves it unchanged, such as one with a zero ratio, goes on; one that
                        // makes it worse ends the loop here.
                        if ((result_sum[0][0] * INFINITY) + result_sum[0][1] >= first) {
                            first = (result_sum[0][0] * INFINITY) + result_sum[0][1];
                        } else {
                            drawNoSolutions();
                            break;
                        }
                    } else {
                        if ((result_sum[0][0] * INFINITY) + result_sum[0][1] <= first) {
                            first = (result_sum[0][0] * INFINITY) + result_sum[0][1];
                        } else {
                            drawNoSolutions();
                            break;
                        }
                    }
                }

            }
            // Reached also when the first table is already optimal and the loop never ran.
            if (positive_sum_coefficient == number - 1) {
                TextView textView11 = new TextView(this);
                textView11.setTextColor(Color.BLACK);
                textView11.append(getString(R.string.Answer) + "\n");
                textView11.setTypeface(Typeface.DEFAULT_BOLD);
                llm.addView(textView11);
                // A table that passes the optimality test while its objective keeps an M part
                // gives the no-solution message.
                if (result_sum[0][0] == 0) {
                    description_Answer();
                    drawResultFunction();
                    drawResultVariables();
                } else {
                    drawNoSolutions();
                }
            }

        }

        // The legend card closes llm whether the run ended in an answer or in no solution.
        convention();

    }

    /**
     * Computes the delta row of coefficientsX into result_sum, with M parts and plain parts kept
     * apart. It walks drawTable's cell numbering but acts only on the last grid row. At Cell -
     * Column + 2 it forms the objective Σ Cb·P, and each later cell up to Cell - 2 forms Σ Cb·a_ij
     * - c_j for the next column. Example: C_base = [-INFINITY, 3] with P = [4, 2] gives [-4, 6],
     * shown as -4M+6.
     */
    public void calculate_result_sum(double coefficientsX[][]) {

        // Entry 0 is the objective, and entry k belongs to column k - 1.
        result_sum = new double[number][2];
        for (int i = 0; i < number; i++) {
            result_sum[i][0] = 0;
            result_sum[i][1] = 0;
        }
        int row = -1, column = -1;
        for (int i = 0; i < Cell; i++) {

            // Cell - Column + 2 is the first cell after the Max/Min label, which spans two
            // columns.
            if (i == Cell - Column + 2) {
                row++;
                for (int j = 0; j < n; j++) {
                    if (C_base[j] == -INFINITY || C_base[j] == INFINITY) {
                        result_sum[row][0] += C_base[j] * coefficientsX[j][number - 1];
                    } else {
                        result_sum[row][1] += C_base[j] * coefficientsX[j][number - 1];
                    }
                }
                // All three branches do the same thing: a non-zero M part is divided back to a
                // plain multiple of M.
                if ((result_sum[row][0] != 0) && (result_sum[row][1] > 0)) {
                    result_sum[row][0] = result_sum[row][0] / INFINITY;

                } else if ((result_sum[row][0] != 0) && (result_sum[row][1] < 0)) {
                    result_sum[row][0] = result_sum[row][0] / INFINITY;

                } else if ((result_sum[row][0] != 0) && (result_sum[row][1] == 0)) {
                    result_sum[row][0] = result_sum[row][0] / INFINITY;

                }

            } else if ((i > Cell - Column + 2) && (i < Cell - 1)) {
                // column and row advance together, so result_sum entry row belongs to column row -
                // 1.
                column++;
                row++;
                for (int j = 0; j < n; j++) {
                    // When a basic artificial meets its own ±INFINITY entry, as in the first
                    // table, the entry counts as 1 and only the cost is added to the M part.
                    if ((C_base[j] == -INFINITY && coefficientsX[j][column] == -INFINITY) || (C_base[j] == INFINITY && coefficientsX[j][column] == INFINITY)) {
                        result_sum[row][0] += C_base[j];
                    } else if (C_base[j] == -INFINITY || C_base[j] == INFINITY) {
                        result_sum[row][0] += C_base[j] * coefficientsX[j][column];
                    } else {
                        result_sum[row][1] += C_base[j] * coefficientsX[j][column];
                    }
                }
                // The column's own cost goes into the M part for an artificial and into the plain
                // part otherwise.
                if (function[column] == -INFINITY || function[column] == INFINITY) {
                    result_sum[row][0] -= function[column];
                } else {
                    result_sum[row][1] -= function[column];
                }
                if ((result_sum[row][0] != 0) && (result_sum[row][1] > 0)) {
                    result_sum[row][0] = result_sum[row][0] / INFINITY;

                } else if ((result_sum[row][0] != 0) && (result_sum[row][1] < 0)) {
                    result_sum[row][0] = result_sum[row][0] / INFINITY;

                } else if ((result_sum[row][0] != 0) && (result_sum[row][1] == 0)) {
                    result_sum[row][0] = result_sum[row][0] / INFINITY;

                }

            }
        }
    }

    /**
     * Scans the delta row for the pivot column and counts the entries that pass the optimality
     * test, comparing each entry as M part * INFINITY + plain part. When maximising, the most
     * negative entry wins and entries ≥ 0 pass; when minimising, the largest entry wins and
     * entries ≤ 0 pass. Example: deltas -2M+5 and -3 give -1999995 and -3, so column 0 is chosen
     * when maximising.
     */
    public void findMin_result_sum() {

        double min;
        // Only the first table seeds first; afterwards iterationStep updates it itself.
        if (iteration == 1) {
            first = (result_sum[0][0] * INFINITY) + result_sum[0][1];
        }
        // The search starts from column 0's value, so strict comparisons keep the leftmost column
        // on ties.
        min = (result_sum[1][0] * INFINITY) + result_sum[1][1];
        if (max_min == 1) {
            for (int i = 1; i < number; i++) {
                if ((result_sum[i][0] * INFINITY) + result_sum[i][1] < min) {
                    min = (result_sum[i][0] * INFINITY) + result_sum[i][1];
                    // Entry i describes column i - 1, since entry 0 is the objective.
                    index_min_sum_coefficient = i - 1;
                }

                // Entry 0 is skipped, so at most number - 1 entries can pass, which is the
                // optimality count iterationStep checks.
                if ((result_sum[i][0] * INFINITY) + result_sum[i][1] >= 0) {
                    positive_sum_coefficient++;
                }
            }
        } else {
            for (int i = 1; i < number; i++) {
                if ((result_sum[i][0] * INFINITY) + result_sum[i][1] > min) {
                    min = (result_sum[i][0] * INFINITY) + result_sum[i][1];
                    index_min_sum_coefficient = i - 1;
                }

                if ((result_sum[i][0] * INFINITY) + result_sum[i][1] <= 0) {
                    positive_sum_coefficient++;
                }

            }
        }

    }

    /**
     * Fills the ratio column with Q = P / entry in the pivot column, row by row. A zero entry
     * gives INFINITY, shown as ∞. An entry of ±INFINITY is first divided by INFINITY, so it acts
     * as ±1. Example: P = 6 over an entry of 4 gives 1.5.
     */
    public void calculateQ(double coefficientsX[][]) {
        Q = new double[n];
        for (int i = 0; i < n; i++) {
            if (coefficientsX[i][index_min_sum_coefficient] <= -INFINITY || coefficientsX[i][index_min_sum_coefficient] >= INFINITY) {
                Q[i] = coefficientsX[i][number - 1] / (coefficientsX[i][index_min_sum_coefficient] / INFINITY);
            } else {
                if (coefficientsX[i][index_min_sum_coefficient] == 0) {
                    Q[i] = INFINITY;
                } else {
                    Q[i] = coefficientsX[i][number - 1] / coefficientsX[i][index_min_sum_coefficient];
                }
            }
        }

    }

    /**
     * Lays out a simplex table as a GridLayout in one pass over Cell positions, picking each
     * cell's branch from Column, number and the row offset a. The first row has B, Cb, P, the
     * variable headers and Q, and the second has only the costs, since those four headers span
     * both rows. Then come the constraint rows and the last row, Max or Min across two columns,
     * the delta row and a blank Q cell. Pivot marks and ratios appear only on a table that is not
     * optimal.
     */
    public void drawTable(LinearLayout linearLayout, double coefficientsX[][]) {

        LinearLayout llLayout1 = new LinearLayout(this);
        llLayout1.setOrientation(LinearLayout.VERTICAL);
        llLayout1.setLayoutParams(param2);
        linearLayout.addView(llLayout1);


        // t is the constraint row and g the coefficient index within it. a advances by one
        // table row (Column cells) per constraint. i1 is the current row's Q cell, which starts at
        // Column + 2 * number + 1, the last cell of the first constraint row.
        int t = 0, g = -1, i1 = Column + number + 1 + number, z = -1;
        int a = 0;
        int r = -1, y = -1, s = -1, q = -1;

        // Cells are collected first and added to the grid in order afterwards.
        TextView[] textViewTest = new TextView[Cell];
        TextView textView5 = new TextView(this);

        GridLayout gridLayout = new GridLayout(this);
        gridLayout.setColumnCount(Column);
        gridLayout.setRowCount(Row);


        // The Max/Min label spans two columns, while B, Cb, P and Q each span two rows through the
        // four params that follow.
        GridLayout.LayoutParams layoutParams10 = new GridLayout.LayoutParams();
        layoutParams10.columnSpec = GridLayout.spec(0, 2);
        layoutParams10.setGravity(Gravity.FILL_HORIZONTAL);

        GridLayout.LayoutParams layoutParams1 = new GridLayout.LayoutParams();
        layoutParams1.rowSpec = GridLayout.spec(0, 2);
        layoutParams1.setGravity(Gravity.FILL);

        GridLayout.LayoutParams layoutParams2 = new GridLayout.LayoutParams();
        layoutParams2.rowSpec = GridLayout.spec(0, 2);
        layoutParams2.setGravity(Gravity.FILL);

        GridLayout.LayoutParams layoutParams3 = new GridLayout.LayoutParams();
        layoutParams3.rowSpec = GridLayout.spec(0, 2);
        layoutParams3.setGravity(Gravity.FILL);

        GridLayout.LayoutParams layoutParams9 = new GridLayout.LayoutParams();
        layoutParams9.rowSpec = GridLayout.spec(0, 2);
        layoutParams9.setGravity(Gravity.FILL);

        // One params object for each ordinary cell, handed out in turn through r.
        GridLayout.LayoutParams[] id = new GridLayout.LayoutParams[Cell - 5];
        for (int i = 0; i < Cell - 5; i++) {
            id[i] = new GridLayout.LayoutParams();
            id[i].setGravity(Gravity.FILL);
        }

        // One params object for each Q-column cell below the header: n constraint rows plus the
        // blank one in the last row.
        GridLayout.LayoutParams[] id2 = new GridLayout.LayoutParams[n + 1];
        for (int i = 0; i < n + 1; i++) {
            id2[i] = new GridLayout.LayoutParams();
            id2[i].setGravity(Gravity.FILL);
        }


        for (int j = 0; j < Cell; j++) {

            textViewTest[j] = new TextView(this);
            textViewTest[j].setHint("000000");
            textViewTest[j].setPadding(DP_4, DP_4, DP_4, DP_4);
            textViewTest[j].setTextColor(Color.BLACK);
            textViewTest[j].setBackgroundResource(R.drawable.button_stil);
            // after the last coefficient of a row, move on to the next table row
            if (g == number - 2) {
                t++;
                g = -1;
                a += Column;

            }
            // The three header cells are fixed at positions 0 to 2, each spanning two rows.
            if (j == 0) {
                textViewTest[j].setText("B");
                textViewTest[j].setLayoutParams(layoutParams1);
            } else if (j == 1) {
                textViewTest[j].setText("Cb");
                textViewTest[j].setLayoutParams(layoutParams2);
            } else if (j == 2) {
                textViewTest[j].setText("P");
                textViewTest[j].setLayoutParams(layoutParams3);
            } else if (j > 2 && j < Column - 1) {
                z++;
                r++;
                textViewTest[j].append(Html.fromHtml("y<sub>" + (z + 1) + "</sub>"));
                textViewTest[j].setLayoutParams(id[r]);
                if (positive_sum_coefficient != number - 1) {
                    // Variable headers start at cell 3, so the header of pivot column c is cell c
                    // + 3.
                    if (j == index_min_sum_coefficient + 3) {
                        textViewTest[j].setBackgroundResource(R.drawable.bleu_stil);
                        textViewTest[j].append("\u2193");
                    }
                }
            } else if (j > Column - 1 && j < Column + number - 1) {
                // The cost row has no B, Cb, P or Q cells of its own, so its number - 1 cells
                // follow the header row directly.
                r++;
                y++;
                textViewTest[j].setLayoutParams(id[r]);
                // An artificial's cost is shown as -M or M rather than its numeric value.
                if (function[y] == -INFINITY || function[y] == INFINITY) {
                    if (max_min == 1) {
                        textViewTest[j].setText("-M");
                    } else {
                        textViewTest[j].setText("M");
                    }
                } else {
                    textViewTest[j].setText(String.valueOf(df.format(function[y]).replace(",", ".")));
                }
            } else if (j == Column + number - 1 + a && t < n) {
                // Column + number - 1 + a is the B cell of constraint row t. Once t reaches n the
                // t < n guards stop matching, which leaves the last grid row to the branches
                // further down.
                r++;
                textViewTest[j].setLayoutParams(id[r]);
                textViewTest[j].append(Html.fromHtml("y<sub>" + (base[t]) + "</sub>"));
                if (positive_sum_coefficient != number - 1) {
                    // Column + number - 1 is the B cell of the first constraint row, and each row
                    // is Column cells long, so this is the pivot row's B cell.
                    if (j == Column + number - 1 + (Column * index_min_Q)) {
                        textViewTest[j].setBackgroundResource(R.drawable.red_stil);
                        textViewTest[j].append("\n");
                        textViewTest[j].append("\u2190");
                    }
                }
            } else if (j == Column + number + a && t < n) {
                // The cell after B shows the row's basic cost, and the one after that its P value.
                r++;
                textViewTest[j].setLayoutParams(id[r]);
                if (C_base[t] == -INFINITY || C_base[t] == INFINITY) {
                    if (max_min == 1) {
                        textViewTest[j].setText("-M");
                    } else {
                        textViewTest[j].setText("M");
                    }
                } else {
                    textViewTest[j].setText(String.valueOf(df.format(C_base[t]).replace(",", ".")));
                }
            } else if (j == Column + number + 1 + a && t < n) {
                r++;
                textViewTest[j].setLayoutParams(id[r]);
                textViewTest[j].setText(String.valueOf(df.format(coefficientsX[t][number - 1]).replace(",", ".")));
            } else if (j > Column + number + 1 + a && j < Column + number + 1 + a + number && t < n) {
                // The next number - 1 cells are the row's coefficients, with g as their index, and
                // draw_coefficient shows ±INFINITY as 1.
                r++;
                g++;
                textViewTest[j].setLayoutParams(id[r]);
                draw_coefficient(textViewTest[j], coefficientsX[t][g]);
                if (positive_sum_coefficient != number - 1) {
                    // The pivot element is the pivot row's B cell plus the column offset c + 3.
                    if (j == Column + number - 1 + (Column * index_min_Q) + (index_min_sum_coefficient + 3)) {
                        textViewTest[j].setBackgroundResource(R.drawable.green_stil);
                    }
                }
            } else if (j == Column - 1) {
                // Q is the last header cell and spans two rows like B, Cb and P.
                textViewTest[j].setText("Q");
                textViewTest[j].setLayoutParams(layoutParams9);
            } else if (j == Cell - Column + 1) {
                if (max_min == 1) {
                    textViewTest[j].setText("Max");
                }
                if (max_min == 2) {
                    textViewTest[j].setText("Min");
                }
                textViewTest[j].setLayoutParams(layoutParams10);
            } else if (j > Cell - Column + 1 && j < Cell - 1) {
                // s walks result_sum from entry 0, so the objective sits under P and each delta
                // under its column.
                r++;
                s++;
                textViewTest[j].setLayoutParams(id[r]);
                draw_result_sum(textViewTest[j], result_sum[s][0], result_sum[s][1]);

            } else if (j == i1) {
                // i1 then moves one row further, so it always marks the next Q cell.
                q++;
                textViewTest[j].setLayoutParams(id2[q]);
                if (positive_sum_coefficient != number - 1) {
                    // On an optimal table the Q cells stay blank because no ratio test was made.
                    if (Q[q] == INFINITY) {
                        textViewTest[j].setText("\u221e");
                    } else {
                        textViewTest[j].setText(String.valueOf(df.format(Q[q]).replace(",", ".")));
                    }
                } else {
                    textViewTest[j].setText("    ");
                }
                i1 += Column;
            } else if (j == Cell - 1) {
                q++;
                textViewTest[j].setLayoutParams(id2[q]);
                textViewTest[j].setText("    ");
            }
        }
        // Cells go into the grid in numbering order, and the grid places them row by row around
        // the spans.
        for (int i = 0; i < Cell; i++) {
            textViewTest[i].setGravity(Gravity.CENTER);
            gridLayout.addView(textViewTest[i]);
        }

        // The first table's heading gets a blank line above it.
        if (iteration == 1) {
            textView5.append("\n");
            textView5.append(getString(R.string.Iteration_1));
        } else {
            textView5.append(getString(R.string.Iteration) + iteration);
        }
        textView5.setTextColor(Color.BLACK);
        textView5.append("\n");
        textView5.setTypeface(Typeface.DEFAULT_BOLD);
        llLayout1.addView(textView5);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        horizontalScrollView.addView(gridLayout);

        CardView resultA4x = new CardView(this);
        resultA4x.setRadius(0);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            resultA4x.setElevation(10);
        }
        resultA4x.addView(horizontalScrollView);
        llLayout1.addView(resultA4x);

        TextView text1 = new TextView(this);
        llLayout1.addView(text1);

    }

    /**
     * Writes a value kept as aM + b. A coefficient of ±1 is shown as a bare M, and b brings its
     * own minus sign from formatting. Examples: (1, 5) gives M+5, (-2, -3) gives -2M-3, (0, 4)
     * gives 4 and (0, 0) gives 0.
     */
    public void draw_result_sum(TextView textViewX, double a, double b) {
        if ((a != 0) && (b > 0)) {
            if (a == 1) {
                textViewX.append("M+" + df.format(b).replace(",", "."));
            } else if (a == -1) {
                textViewX.append("-M+" + df.format(b).replace(",", "."));
            } else {
                textViewX.append(df.format(a).replace(",", ".") + "M+" + df.format(b).replace(",", "."));
            }
        } else if ((a != 0) && (b < 0)) {
            if (a == 1) {
                textViewX.append("M" + df.format(b).replace(",", "."));
            } else if (a == -1) {
                textViewX.append("-M" + df.format(b).replace(",", "."));
            } else {
                textViewX.append(df.format(a).replace(",", ".") + "M" + df.format(b).replace(",", "."));
            }
        } else if ((a != 0) && (b == 0)) {
            if (a == 1) {
                textViewX.append("M");
            } else if (a == -1) {
                textViewX.append("-M");
            } else {
                textViewX.append(df.format(a).replace(",", ".") + "M");
            }
        } else if ((a == 0) && (b != 0)) {
            textViewX.append(String.valueOf(df.format(b).replace(",", ".")));
        } else if ((a == 0) && (b == 0)) {
            textViewX.append("0");
        }

    }

    /**
     * Shows an artificial's ±INFINITY entry as 1, as in the tables; any other value goes through
     * df with at most two decimals.
     */
    public void draw_coefficient(TextView textViewX, double a) {
        if ((a == -INFINITY) || (a == INFINITY)) {
            textViewX.append("1");
        } else {
            textViewX.append(String.valueOf(df.format(a).replace(",", ".")));
        }

    }

    /**
     * Pivots coefficients_two on row index_min_Q and column index_min_sum_coefficient, whose
     * element is resolve. The old table is kept in coefficients_one for the rectangle rule and the
     * step description. Every other cell becomes (a_ij·a_rs - a_is·a_rj) / a_rs. Example: a_rs =
     * 2, a_ij = 3, a_is = 4 and a_rj = 1 give (3·2 - 4·1) / 2 = 1.
     */
    public void calculateValues() {
        // The entering variable takes over the pivot row as its basic variable, together with its
        // cost.
        base[index_min_Q] = index_min_sum_coefficient + 1;
        C_base[index_min_Q] = function[index_min_sum_coefficient];
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < number; j++) {
                coefficients_one[i][j] = coefficients_two[i][j];
            }
        }
        // The pivot column is zeroed first because the rectangle loop skips it; the pivot row's
        // own entry is restored by the division just below.
        for (int i = 0; i < n; i++) {
            coefficients_two[i][index_min_sum_coefficient] = 0;
        }
        // Dividing the pivot row by resolve turns the pivot element into 1.
        for (int j = 0; j < number; j++) {
            coefficients_two[index_min_Q][j] = coefficients_one[index_min_Q][j] / resolve;
        }
        // The formula reads only coefficients_one, so updating coefficients_two in place cannot
        // feed changed values back in.
        for (int i = 0; i < n; i++) {
            if (i != index_min_Q) {
                for (int j = 0; j < number; j++) {
                    if (j != index_min_sum_coefficient) {
                        coefficients_two[i][j] = (coefficients_one[i][j] * coefficients_one[index_min_Q][index_min_sum_coefficient] - coefficients_one[i][index_min_sum_coefficient] * coefficients_one[index_min_Q][j]) / resolve;
                    }
                }
            }
        }
    }

    /**
     * Fills llDescription with the numbered rules for passing from primal to dual, each text taken
     * from string resources. Items 4 and 5 pair each primal sense and relation with what it
     * becomes in the dual.
     */
    public void description_transition() {

        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.append(getString(R.string.DescriptionComment_37) + "\n");
        llDescription.addView(textView);

        TextView textView1 = new TextView(this);
        textView1.setTextColor(Color.BLACK);
        llDescription.addView(textView1);
        textView1.append("1) " + getString(R.string.DescriptionComment_38) + "\n");

        TextView textView2 = new TextView(this);
        textView2.setTextColor(Color.BLACK);
        llDescription.addView(textView2);
        textView2.append("2) " + getString(R.string.DescriptionComment_39) + "\n");

        TextView textView3 = new TextView(this);
        textView3.setTextColor(Color.BLACK);
        llDescription.addView(textView3);
        textView3.append("3) " + getString(R.string.DescriptionComment_40) + "\n");

        TextView textView4 = new TextView(this);
        textView4.setTextColor(Color.BLACK);
        llDescription.addView(textView4);
        textView4.append("4) "+getString(R.string.DescriptionComment_41)+"F \u2192 max" + getString(R.string.DescriptionComment_42) + "Z \u2192 min\n");
        textView4.append("     "+getString(R.string.DescriptionComment_41)+"\u2264" + getString(R.string.DescriptionComment_42) + "\u2265\n");
        textView4.append("     "+getString(R.string.DescriptionComment_41)+"=" + getString(R.string.DescriptionComment_42) + "\u2265\n");

        TextView textView5 = new TextView(this);
        textView5.setTextColor(Color.BLACK);
        llDescription.addView(textView5);
        textView5.append("5) "+getString(R.string.DescriptionComment_41)+"F \u2192 min" + getString(R.string.DescriptionComment_42) + "Z \u2192 max\n");
        textView5.append("     "+getString(R.string.DescriptionComment_41)+"\u2265" + getString(R.string.DescriptionComment_42) + "\u2264\n");
        textView5.append("     "+getString(R.string.DescriptionComment_41)+"=" + getString(R.string.DescriptionComment_42) + "\u2264\n");

        TextView textView6 = new TextView(this);
        textView6.setTextColor(Color.BLACK);
        llDescription.addView(textView6);
        textView6.append(getString(R.string.DescriptionComment_43) + "\n");

    }

    /**
     * Fills llDescription with the three resource paragraphs explaining the extended form that
     * previousStep draws.
     */
    public void description_previous() {

        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        llDescription.addView(textView);
        textView.append(getString(R.string.DescriptionComment_1) + "\n\n");
        textView.append(getString(R.string.DescriptionComment_2) + "\n\n");
        textView.append(getString(R.string.DescriptionComment_3));

    }

    /**
     * Explains the starting basis, listing B_i = y_base[i] for every row, so calculateBase must
     * have run.
     */
    public void first_description_base() {
        LinearLayout laLayoutD = new LinearLayout(this);
        laLayoutD.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText(getString(R.string.DescriptionComment_4) + "\n");
        llDescription.addView(textView);
        llDescription.addView(laLayoutD);

        TextView textView1 = new TextView(this);
        textView1.setTextColor(Color.BLACK);
        laLayoutD.addView(textView1);
        textView1.append(getString(R.string.DescriptionComment_5) + "\n");

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        LinearLayout llLayoutD1 = new LinearLayout(this);
        llLayoutD1.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(llLayoutD1);
        laLayoutD.addView(horizontalScrollView);

        for (int i = 0; i < n; i++) {
            TextView textView3 = new TextView(this);
            textView3.setTextColor(Color.BLACK);
            llLayoutD1.addView(textView3);
            textView3.append(Html.fromHtml("B<sub>" + (i + 1) + "</sub> = y<sub>" + base[i] + "</sub>"));
            textView3.append(";");
        }
    }

    /**
     * Lists every entry of the first table as y_i,j and P_i, using draw_coefficient so that
     * artificial entries read 1.
     */
    public void first_description_calculateValues() {
        LinearLayout laLayoutD = new LinearLayout(this);
        laLayoutD.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText("\n\n" + getString(R.string.DescriptionComment_10) + "\n");
        llDescription.addView(textView);
        llDescription.addView(laLayoutD);

        TextView textView1 = new TextView(this);
        textView1.setTextColor(Color.BLACK);
        textView1.append(getString(R.string.DescriptionComment_11) + "\n");
        laLayoutD.addView(textView1);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        LinearLayout llLayoutD1 = new LinearLayout(this);
        llLayoutD1.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(llLayoutD1);
        laLayoutD.addView(horizontalScrollView);

        TextView textView2 = new TextView(this);
        textView2.setTextColor(Color.BLACK);
        llLayoutD1.addView(textView2);

        // The P entry of each row closes that row's line in the shared text view, while every
        // other entry gets its own view.
        for (int i = 0; i < n; i++) {

            for (int j = 0; j < number; j++) {
                if (j == number - 1) {
                    textView2.append(Html.fromHtml("P<sub>" + (i + 1) + "</sub> = "));
                    draw_coefficient(textView2, coefficients[i][j]);
                    textView2.append(";\n");
                } else {
                    TextView textView3 = new TextView(this);
                    textView3.setTextColor(Color.BLACK);
                    llLayoutD1.addView(textView3);
                    textView3.append(Html.fromHtml("y<sub>" + (i + 1) + "," + (j + 1) + "</sub> = "));
                    draw_coefficient(textView3, coefficients[i][j]);
                    textView3.append(";");
                }
            }

        }

    }

    /**
     * Explains the basis change, formatting the resource with the leaving variable
     * base[index_min_Q] and the entering variable's number. It must run before calculateValues
     * replaces that base entry.
     */
    public void description_base() {
        LinearLayout laLayoutD = new LinearLayout(this);
        laLayoutD.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText(getString(R.string.DescriptionComment_4) + "\n");
        llDescription.addView(textView);
        llDescription.addView(laLayoutD);

        TextView textView1 = new TextView(this);
        textView1.setTextColor(Color.BLACK);
        laLayoutD.addView(textView1);
        textView1.append(Html.fromHtml(getString(R.string.DescriptionComment_6, String.valueOf(base[index_min_Q]), String.valueOf(index_min_sum_coefficient + 1))));
        textView1.append("\n"+getString(R.string.DescriptionComment_7));

    }

    /**
     * Lists each row's basic cost, writing ±INFINITY as -M when maximising and M when minimising.
     */
    public void description_Cbase() {

        LinearLayout laLayoutD = new LinearLayout(this);
        laLayoutD.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText("\n\n" + getString(R.string.DescriptionComment_8) + "\n");
        llDescription.addView(textView);
        llDescription.addView(laLayoutD);

        TextView textView1 = new TextView(this);
        textView1.setTextColor(Color.BLACK);
        laLayoutD.addView(textView1);
        textView1.append(getString(R.string.DescriptionComment_9) + "\n");

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        LinearLayout llLayoutD1 = new LinearLayout(this);
        llLayoutD1.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(llLayoutD1);
        laLayoutD.addView(horizontalScrollView);

        for (int i = 0; i < n; i++) {
            TextView textView3 = new TextView(this);
            textView3.setTextColor(Color.BLACK);
            llLayoutD1.addView(textView3);
            textView3.append(Html.fromHtml("Cb<sub>" + (i + 1) + "</sub> = "));
            if (C_base[i] == -INFINITY || C_base[i] == INFINITY) {
                if (max_min == 1) {
                    textView3.append("-M");
                } else {
                    textView3.append("M");
                }
            } else {
                textView3.append(String.valueOf(df.format(C_base[i]).replace(",", ".")));
            }
            textView3.append(";");
        }

    }

    /**
     * Explains the pivot just done in three parts: the pivot column's other entries set to 0, the
     * pivot row divided by the pivot element, and the rectangle rule for each other cell. Each
     * line shows the old value from coefficients_one, the pivot resolve and the new value from
     * coefficients_two.
     */
    public void description_calculateValues() {

        LinearLayout laLayoutD = new LinearLayout(this);
        laLayoutD.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText("\n\n" + getString(R.string.DescriptionComment_10));
        TextView textView0 = new TextView(this);
        textView0.append(getString(R.string.DescriptionComment_12) + "\n");
        llDescription.addView(textView);
        llDescription.addView(textView0);
        llDescription.addView(laLayoutD);

        TextView textView1 = new TextView(this);
        textView1.setTextColor(Color.BLACK);
        textView1.append(getString(R.string.DescriptionComment_13));
        TextView textView1x = new TextView(this);
        textView1x.append(getString(R.string.DescriptionComment_14) + "\n");
        laLayoutD.addView(textView1);
        laLayoutD.addView(textView1x);

        HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
        LinearLayout llLayoutD1 = new LinearLayout(this);
        llLayoutD1.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView.addView(llLayoutD1);
        laLayoutD.addView(horizontalScrollView);

        // The pivot row itself is left out, since its column entry becomes 1 by division.
        for (int i = 0; i < n; i++) {
            if (i != index_min_Q) {
                TextView textView2 = new TextView(this);
                textView2.setTextColor(Color.BLACK);
                llLayoutD1.addView(textView2);
                textView2.append(Html.fromHtml("y<sub>" + (i + 1) + "," + (index_min_sum_coefficient + 1) + "</sub> = 0;"));
            }

        }
        TextView textView3 = new TextView(this);
        textView3.setTextColor(Color.BLACK);
        textView3.append("\n" + getString(R.string.DescriptionComment_15) + "\n");
        laLayoutD.addView(textView3);

        HorizontalScrollView horizontalScrollView1 = new HorizontalScrollView(this);
        LinearLayout llLayoutD2 = new LinearLayout(this);
        llLayoutD2.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView1.addView(llLayoutD2);
        laLayoutD.addView(horizontalScrollView1);

        TextView textView4 = new TextView(this);
        textView4.setTextColor(Color.BLACK);
        llLayoutD2.addView(textView4);

        // Every entry of the pivot row, P included, is shown divided by the pivot element.
        for (int i = 0; i < number; i++) {
            if (i == number - 1) {
                textView4.append(Html.fromHtml("P<sub>" + (index_min_Q + 1) + "</sub> = P<sub>" + (index_min_Q + 1) + "</sub> / y<sub>" + (index_min_Q + 1) + "," + (index_min_sum_coefficient + 1) + "</sub> = "));
                draw_coefficient(textView4, coefficients_one[index_min_Q][i]);
                textView4.append(" / ");
                draw_coefficient(textView4, resolve);
                textView4.append(" = ");
                draw_coefficient(textView4, coefficients_two[index_min_Q][i]);
                textView4.append(";");

            } else {
                TextView textView5 = new TextView(this);
                textView5.setTextColor(Color.BLACK);
                llLayoutD2.addView(textView5);
                textView5.append(Html.fromHtml("y<sub>" + (index_min_Q + 1) + "," + (i + 1) + "</sub> = y<sub>" + (index_min_Q + 1) + "," + (i + 1) + "</sub> / y<sub>" + (index_min_Q + 1) + "," + (index_min_sum_coefficient + 1) + "</sub> = "));
                draw_coefficient(textView5, coefficients_one[index_min_Q][i]);
                textView5.append(" / ");
                draw_coefficient(textView5, resolve);
                textView5.append(" = ");
                draw_coefficient(textView5, coefficients_two[index_min_Q][i]);
                textView5.append(";");
            }

        }

        TextView textView6 = new TextView(this);
        textView6.setTextColor(Color.BLACK);
        textView6.append("\n" + getString(R.string.DescriptionComment_16) + "\n");
        laLayoutD.addView(textView6);

        HorizontalScrollView horizontalScrollView2 = new HorizontalScrollView(this);
        LinearLayout llLayoutD3 = new LinearLayout(this);
        llLayoutD3.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView2.addView(llLayoutD3);
        laLayoutD.addView(horizontalScrollView2);

        TextView textView7 = new TextView(this);
        textView7.setTextColor(Color.BLACK);
        llLayoutD3.addView(textView7);

        // The rectangle rule is shown for every cell outside the pivot row and pivot column.
        for (int i = 0; i < n; i++) {
            if (i != index_min_Q) {
                for (int j = 0; j < number; j++) {
                    if (j != index_min_sum_coefficient) {
                        if (j == number - 1) {
                            textView7.append(Html.fromHtml("P<sub>" + (i + 1) + "</sub> = (P<sub>" + (i + 1) + "</sub> * y<sub>" + (index_min_Q + 1) + "," + (index_min_sum_coefficient + 1) + "</sub>) - (y<sub>" + (i + 1) + "," + (index_min_sum_coefficient + 1) + "</sub> * P<sub>" + (index_min_Q + 1) + "</sub>) / y<sub>" + (index_min_Q + 1) + "," + (index_min_sum_coefficient + 1) + "</sub> = "));
                            textView7.append("((");
                            draw_coefficient(textView7, coefficients_one[i][j]);
                            textView7.append(" * ");
                            draw_coefficient(textView7, coefficients_one[index_min_Q][index_min_sum_coefficient]);
                            textView7.append(") - (");
                            draw_coefficient(textView7, coefficients_one[i][index_min_sum_coefficient]);
                            textView7.append(" * ");
                            draw_coefficient(textView7, coefficients_one[index_min_Q][j]);
                            textView7.append(")) / ");
                            draw_coefficient(textView7, resolve);
                            textView7.append(" = ");
                            draw_coefficient(textView7, coefficients_two[i][j]);
                            textView7.append(";\n");
                        } else {
                            TextView textView5 = new TextView(this);
                            textView5.setTextColor(Color.BLACK);
                            llLayoutD3.addView(textView5);
                            textView5.append(Html.fromHtml("y<sub>" + (i + 1) + "," + (j + 1) + "</sub> = ((y<sub>" + (i + 1) + "," + (j + 1) + "</sub> * y<sub>" + (index_min_Q + 1) + "," + (index_min_sum_coefficient + 1) + "</sub>) - (y<sub>" + (i + 1) + "," + (index_min_sum_coefficient + 1) + "</sub> * y<sub>" + (index_min_Q + 1) + "," + (j + 1) + "</sub>)) / y<sub>" + (index_min_Q + 1) + "," + (index_min_sum_coefficient + 1) + "</sub> = "));
                            textView5.append("((");
                            draw_coefficient(textView5, coefficients_one[i][j]);
                            textView5.append(" * ");
                            draw_coefficient(textView5, coefficients_one[index_min_Q][index_min_sum_coefficient]);
                            textView5.append(") - (");
                            draw_coefficient(textView5, coefficients_one[i][index_min_sum_coefficient]);
                            textView5.append(" * ");
                            draw_coefficient(textView5, coefficients_one[index_min_Q][j]);
                            textView5.append(")) / ");
                            draw_coefficient(textView5, resolve);
                            textView5.append(" = ");
                            draw_coefficient(textView5, coefficients_two[i][j]);
                            textView5.append(";");
                        }
                    }
                }
            }
        }

    }

    /**
     * Explains the delta row: the objective as Σ Cb·P, and each column's delta as Σ Cb·y_ij minus
     * its cost, with the numbers and the value from result_sum. It walks grid positions as
     * calculate_result_sum does, so the lines match that method's entries.
     */
    public void description_result_sum(double coefficientsX[][]) {
        LinearLayout laLayoutD = new LinearLayout(this);
        laLayoutD.setOrientation(LinearLayout.VERTICAL);
        llDescription.addView(laLayoutD);

        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText("\n\n" + getString(R.string.DescriptionComment_17) + "\n");
        laLayoutD.addView(textView);

        TextView textView8 = new TextView(this);
        textView8.setTextColor(Color.BLACK);
        laLayoutD.addView(textView8);
        textView8.append(getString(R.string.DescriptionComment_18) + "\n");

        LinearLayout llLayoutD1 = new LinearLayout(this);
        llLayoutD1.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView horizontalScrollView1 = new HorizontalScrollView(this);
        horizontalScrollView1.addView(llLayoutD1);
        laLayoutD.addView(horizontalScrollView1);

        TextView textView2 = new TextView(this);
        textView2.setTextColor(Color.BLACK);
        textView2.setTypeface(Typeface.DEFAULT_BOLD);
        textView2.setText("\n\n" + getString(R.string.DescriptionComment_19) + "\n");
        laLayoutD.addView(textView2);

        TextView textView0 = new TextView(this);
        textView0.setTextColor(Color.BLACK);
        laLayoutD.addView(textView0);
        textView0.append(getString(R.string.DescriptionComment_20) + "\n");

        LinearLayout llLayoutD2 = new LinearLayout(this);
        llLayoutD2.setOrientation(LinearLayout.VERTICAL);
        HorizontalScrollView horizontalScrollView2 = new HorizontalScrollView(this);
        horizontalScrollView2.addView(llLayoutD2);
        laLayoutD.addView(horizontalScrollView2);
        // v follows result_sum's entries, and b is the 1-based column of the current delta.
        int v = -1, i = 0, b = 0;
        TextView textView25;


        // Only positions in the last grid row produce text.
        for (i = 0; i < Cell; i++) {
            if (i == Cell - Column + 2) {
                v++;
                textView25 = new TextView(this);
                textView25.setTextColor(Color.BLACK);
                llLayoutD1.addView(textView25);
                if (max_min == 1) {
                    textView25.append(Html.fromHtml("Max<sub>P</sub> = "));
                } else {
                    textView25.append(Html.fromHtml("Min<sub>P</sub> = "));
                }
                for (int j = 0; j < n; j++) {
                    if (j == 0) {
                        textView25.append(Html.fromHtml("(Cb<sub>" + (j + 1) + "</sub> * P<sub>" + (j + 1) + "</sub>) "));
                    } else {
                        textView25.append(Html.fromHtml(" + (Cb<sub>" + (j + 1) + "</sub> * P<sub>" + (j + 1) + "</sub>) "));
                    }

                }
                textView25.append(" = ");
                for (int j = 0; j < n; j++) {
                    if (j == 0) {
                        textView25.append("(");
                    } else {
                        textView25.append(" + (");
                    }
                    if (C_base[j] == -INFINITY || C_base[j] == INFINITY) {
                        if (max_min == 1) {
                            textView25.append("-M");
                        } else {
                            textView25.append("M");
                        }
                    } else {
                        textView25.append("" + df.format(C_base[j]).replace(",", "."));
                    }
                    textView25.append(" * ");
                    draw_coefficient(textView25, coefficientsX[j][number - 1]);
                    textView25.append(") ");
                }
                textView25.append(" = ");
                draw_result_sum(textView25, result_sum[v][0], result_sum[v][1]);
                textView25.append(";");
            } else if ((i > Cell - Column + 2) && (i < Cell - 1)) {
                b++;
                v++;
                textView25 = new TextView(this);
                textView25.setTextColor(Color.BLACK);
                llLayoutD2.addView(textView25);

                if (max_min == 1) {
                    textView25.append(Html.fromHtml("Max<sub>y<sub>" + b + "</sub></sub> = ("));
                } else {
                    textView25.append(Html.fromHtml("Min<sub>y<sub>" + b + "</sub></sub> = ("));
                }
                for (int j = 0; j < n; j++) {
                    if (j == 0) {
                        textView25.append(Html.fromHtml("(Cb<sub>" + (j + 1) + "</sub> * y<sub>" + (j + 1) + "," + (b) + "</sub>) "));
                    } else {
                        textView25.append(Html.fromHtml(" + (Cb<sub>" + (j + 1) + "</sub> * y<sub>" + (j + 1) + "," + (b) + "</sub>) "));
                    }

                }
                // k stands for the column's cost in the printed formula.
                textView25.append(Html.fromHtml(") - k<sub>y<sub>" + b + "</sub></sub> = ("));
                for (int j = 0; j < n; j++) {
                    if (j == 0) {
                        textView25.append("(");
                    } else {
                        textView25.append(" + (");
                    }
                    if (C_base[j] == -INFINITY || C_base[j] == INFINITY) {
                        if (max_min == 1) {
                            textView25.append("-M");
                        } else {
                            textView25.append("M");
                        }
                    } else {
                        textView25.append("" + df.format(C_base[j]).replace(",", "."));
                    }
                    textView25.append(" * ");
                    draw_coefficient(textView25, coefficientsX[j][b - 1]);
                    textView25.append(") ");
                }
                textView25.append(") - ");
                // The loop prints only the cost of column b - 1.
                for (int j = 0; j < number - 1; j++) {
                    if (j == b - 1) {
                        if (function[j] == -INFINITY || function[j] == INFINITY) {
                            if (max_min == 1) {
                                textView25.append("-M");
                            } else {
                                textView25.append("M");
                            }
                        } else {
                            textView25.append(String.valueOf(df.format(function[j]).replace(",", ".")));
                        }
                    }

                }
                textView25.append(" = ");
                draw_result_sum(textView25, result_sum[v][0], result_sum[v][1]);
                textView25.append(";");
            }
        }

    }

    /**
     * Explains the ratio test, with the resource text chosen by sense, then lists each Q_i = P_i /
     * y_i,k, writing ∞ for a zero entry. It reads Q and the pivot column left by calculateQ and
     * findMinQ.
     */
    public void description_Q(double coefficientsX[][]) {
        LinearLayout laLayout = new LinearLayout(this);
        laLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText("\n\n" + getString(R.string.DescriptionComment_21) + "\n");
        llDescription.addView(textView);
        llDescription.addView(laLayout);

        TextView textView5 = new TextView(this);
        textView5.setTextColor(Color.BLACK);
        laLayout.addView(textView5);
        int i = 0;
        // The placeholders are filled with the sense-specific wording.
        if (max_min == 1) {
            textView5.append(getString(R.string.DescriptionComment_22, getString(R.string.DescriptionComment_23), getString(R.string.DescriptionComment_25)));
        } else {
            textView5.append(getString(R.string.DescriptionComment_22, getString(R.string.DescriptionComment_24), getString(R.string.DescriptionComment_26)));
        }
        textView5.append(getString(R.string.DescriptionComment_27) + "\n\n");
        textView5.append(getString(R.string.DescriptionComment_28) + "\n");

        HorizontalScrollView horizontalScrollView1 = new HorizontalScrollView(this);
        LinearLayout llLayoutD2 = new LinearLayout(this);
        llLayoutD2.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView1.addView(llLayoutD2);
        laLayout.addView(horizontalScrollView1);

        TextView textViewq;
        while (i < n) {
            textViewq = new TextView(this);
            textViewq.setTextColor(Color.BLACK);
            llLayoutD2.addView(textViewq);

            textViewq.append(Html.fromHtml("Q<sub>" + (i + 1) + "</sub> = "));
            textViewq.append(Html.fromHtml("P<sub>" + (i + 1) + "</sub> / y<sub>" + (i + 1) + "," + (index_min_sum_coefficient + 1) + "</sub> = "));
            textViewq.append(String.valueOf(df.format(coefficientsX[i][number - 1]).replace(",", ".")));
            textViewq.append(" / ");
            draw_coefficient(textViewq, coefficientsX[i][index_min_sum_coefficient]);
            textViewq.append(" = ");
            // INFINITY in Q means the entry was zero and is printed as ∞, not as a number.
            if (Q[i] == INFINITY) {
                textViewq.append("\u221e");
            } else {
                textViewq.append(String.valueOf(df.format(Q[i]).replace(",", ".")));
            }
            textViewq.append(";");
            i++;
        }

        TextView textView6 = new TextView(this);
        textView6.setTextColor(Color.BLACK);
        laLayout.addView(textView6);
        textView6.append("\n" + getString(R.string.DescriptionComment_29) + "\n\n");
        textView6.append(getString(R.string.DescriptionComment_30) + "\n\n");
        textView6.append(getString(R.string.DescriptionComment_31));

    }

    /**
     * Explains the result: the objective Z* from the plain part of result_sum's first entry, and
     * each decision variable's value. A variable that is basic in some row takes that row's P from
     * coefficients_two, and one that is not gets 0. It is called only when the M part is 0.
     */
    public void description_Answer() {
        LinearLayout laLayout = new LinearLayout(this);
        laLayout.setOrientation(LinearLayout.VERTICAL);

        TextView textView = new TextView(this);
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setText("\n\n" + getString(R.string.Answer) + "\n");
        llDescription.addView(textView);
        llDescription.addView(laLayout);

        TextView textView8 = new TextView(this);
        textView8.setTextColor(Color.BLACK);
        laLayout.addView(textView8);
        if (max_min == 1) {
            textView8.append(getString(R.string.DescriptionComment_32, getString(R.string.DescriptionComment_33)) + "\n\n");
        } else {
            textView8.append(getString(R.string.DescriptionComment_32,getString(R.string.DescriptionComment_34)) + "\n\n");
        }
        textView8.append(getString(R.string.DescriptionComment_35) + "\n");

        HorizontalScrollView horizontalScrollView1 = new HorizontalScrollView(this);
        LinearLayout llLayoutD2 = new LinearLayout(this);
        llLayoutD2.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView1.addView(llLayoutD2);
        laLayout.addView(horizontalScrollView1);

        TextView textView9 = new TextView(this);
        textView9.setTextColor(Color.BLACK);
        llLayoutD2.addView(textView9);
        // The else branch also covers a plain part of 0, so Z* = 0 is written out.
        if (result_sum[0][0] == 0 && result_sum[0][1] != 0) {
            textView9.append("Z* = " + df.format(result_sum[0][1]).replace(",", "."));
        } else {
            textView9.setText("Z* = 0");
        }
        textView9.append(";");

        TextView textView6 = new TextView(this);
        textView6.setTextColor(Color.BLACK);
        laLayout.addView(textView6);
        textView6.append("\n" + getString(R.string.DescriptionComment_36) + "\n");

        HorizontalScrollView horizontalScrollView2 = new HorizontalScrollView(this);
        LinearLayout llLayoutD3 = new LinearLayout(this);
        llLayoutD3.setOrientation(LinearLayout.VERTICAL);
        horizontalScrollView2.addView(llLayoutD3);
        laLayout.addView(horizontalScrollView2);
        // Counts the rows where the current variable is basic.
        int matches = 0;

        // Only the decision variables y1 to y(m-1) are reported; slack, surplus and artificial
        // values are not listed.
        for (int i = 0; i < m - 1; i++) {
            TextView textView7 = new TextView(this);
            textView7.setTextColor(Color.BLACK);
            llLayoutD3.addView(textView7);
            textView7.append(Html.fromHtml("y<sub>" + (i + 1) + "</sub> = "));
            for (int j = 0; j < n; j++) {
                if (base[j] == i + 1) {
                    textView7.append(String.valueOf(df.format(coefficients_two[j][number - 1]).replace(",", ".")));
                    matches++;
                }
            }
            // matches is reset only after a hit, so each variable starts from 0.
            if (matches == 0) {
                textView7.append("0");
            } else {
                matches = 0;
            }
            textView7.append(";");

        }
    }

    /**
     * Appends the no-solution message to llm. It can be reached from firstStep, from inside the
     * iteration loop, or after the loop.
     */
    public void drawNoSolutions() {

        TextView textView11 = new TextView(this);
        textView11.setTextColor(Color.BLACK);
        textView11.append(getString(R.string.SystemNoSolutions));
        llm.addView(textView11);

    }

    /**
     * Whole values print through df. Other values round half up to two places, then print through
     * df: 2.346 gives 2.35 and 21.0000001 gives 21. Nothing is set when the M part is non-zero.
     */
    public void drawResultFunction() {
        TextView text1x = new TextView(this);
        text1x.setTextColor(Color.BLACK);
        if (result_sum[0][0] == 0 && result_sum[0][1] != 0) {
            // A whole number prints through df unchanged; the remainder test sends anything else
            // through rounding first.
            if (result_sum[0][1] % 1 == 0) {
                text1x.setText("Z* = " + df.format(result_sum[0][1]).replace(",", "."));
            } else {
                text1x.setText("Z* = " + df.format(new BigDecimal(result_sum[0][1]).setScale(2, RoundingMode.HALF_UP)).replace(",", "."));
            }
        } else if (result_sum[0][0] == 0 && result_sum[0][1] == 0) {
            text1x.setText("Z* = 0");
        }
        llm.addView(text1x);
    }

    /**
     * Writes Y* over the decision variables: each takes its row's P where it is basic and 0
     * otherwise, with entries separated by "; " and closed after the last. Example: m = 3, base =
     * [2, 5] and P = [4, 1] give Y* = (0; 4).
     */
    public void drawResultVariables() {
        TextView text2x = new TextView(this);
        text2x.setTextColor(Color.BLACK);
        text2x.append("Y* = (");
        int o = 0;
        for (int j = 0; j < m - 1; j++) {
            for (int i = 0; i < n; i++) {
                if (base[i] == j + 1) {
                    // j == m - 2 is the last decision variable, so its value closes the bracket.
                    if (j == m - 2) {
                        text2x.append(df.format(coefficients_two[i][number - 1]).replace(",", ".") + ")");
                    } else {
                        text2x.append(df.format(coefficients_two[i][number - 1]).replace(",", ".") + "; ");
                    }
                    o++;
                }
            }
            // No row has this variable in its basis, so it is 0.
            if (o == 0) {
                if (j < m - 2) {
                    text2x.append("0; ");
                } else {
                    text2x.append("0)");
                }
            } else {
                o = 0;
            }
        }
        llm.addView(text2x);

    }

    /**
     * Runs the whole solution in its required order. initializationData sizes everything, and the
     * advertising card needs its DP values. dualPrevious draws num1 before reverseEqualSign
     * changes it, previousStep builds the table firstStep draws, and iterationStep continues from
     * firstStep's pivot choice.
     */
    public void calculateResult() {
        initializationData();
        showMessageAdvertisement();
        dualPrevious();
        reverseEqualSign();
        previousStep();
        firstStep();
        iterationStep();
    }

    /**
     * Adds a legend card: a grid two cells wide and seven high that pairs each mark used in the
     * tables with its explanation. The marks are the blue pivot column, red pivot row, green pivot
     * element, white basic variable, and the B, Cb and P headers. Even cells hold the sample, odd
     * cells the text.
     */
    public void convention() {
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(DP_8, DP_8, DP_8, DP_8);
        linearLayout.setLayoutParams(param2);

        GridLayout gridLayout = new GridLayout(this);
        gridLayout.setColumnCount(2);
        gridLayout.setRowCount(7);

        // 14 cells fill the 2 by 7 grid row by row, so cell 2k is a sample and cell 2k + 1 its
        // text.
        TextView[] textViewsx = new TextView[14];
        GridLayout.LayoutParams[] layoutParamsx = new GridLayout.LayoutParams[14];
        for (int i = 0; i < 14; i++) {
            layoutParamsx[i] = new GridLayout.LayoutParams();
            layoutParamsx[i].setGravity(Gravity.FILL);
            textViewsx[i] = new TextView(this);
            textViewsx[i].setTextColor(Color.BLACK);
            textViewsx[i].setHint("000000");
            textViewsx[i].setLayoutParams(layoutParamsx[i]);
            textViewsx[i].setGravity(Gravity.CENTER_VERTICAL);
            gridLayout.addView(textViewsx[i]);
        }

        textViewsx[0].setGravity(Gravity.CENTER);
        textViewsx[0].append(Html.fromHtml("y<sub>i</sub>"));
        textViewsx[0].append("\u2193");
        textViewsx[0].setBackgroundResource(R.drawable.bleu_stil);
        textViewsx[1].append(getString(R.string.ConventionComment1));
        textViewsx[2].setGravity(Gravity.CENTER);
        textViewsx[2].append(Html.fromHtml("y<sub>i</sub>"));
        textViewsx[2].append("\n");
        textViewsx[2].append("\u2190");
        textViewsx[2].setBackgroundResource(R.drawable.red_stil);
        textViewsx[3].append(getString(R.string.ConventionComment2));
        textViewsx[4].setGravity(Gravity.CENTER);
        textViewsx[4].append("y");
        textViewsx[4].setBackgroundResource(R.drawable.green_stil);
        textViewsx[5].append(getString(R.string.ConventionComment3));
        textViewsx[6].setGravity(Gravity.CENTER);
        textViewsx[6].append(Html.fromHtml("y<sub>i</sub>"));
        textViewsx[6].setBackgroundResource(R.drawable.white_stil);
        textViewsx[7].append(getString(R.string.ConventionComment4));
        textViewsx[8].setGravity(Gravity.CENTER);
        textViewsx[8].append("B");
        textViewsx[8].setBackgroundResource(R.drawable.white_stil);
        textViewsx[9].append(getString(R.string.ConventionComment5));
        textViewsx[10].setGravity(Gravity.CENTER);
        textViewsx[10].append("Cb");
        textViewsx[10].setBackgroundResource(R.drawable.white_stil);
        textViewsx[11].append(getString(R.string.ConventionComment6));
        textViewsx[12].setGravity(Gravity.CENTER);
        textViewsx[12].append("P");
        textViewsx[12].setBackgroundResource(R.drawable.white_stil);
        textViewsx[13].append(getString(R.string.ConventionComment7));

        linearLayout.addView(gridLayout);

        // The card is added last to llm, after a blank line.
        DescriptionCard dAT = new DescriptionCard(this, linearLayout, getString(R.string.Conventions), scrollView);
        TextView textView111x = new TextView(this);
        textView111x.append("\n");
        llm.addView(textView111x);
        llm.addView(dAT);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_result, menu);
        return true;
    }

    /**
     * Handles the save and home items. Saving asks for a name, with the current date and time as
     * hint and as fallback when the field is left empty. If a row in table saved already has that
     * name, a second dialog asks first and, on OK, deletes that row and inserts the new one;
     * otherwise the row is inserted at once. Each row stores the name, the primal sizes, its
     * sense, the date and parseMatrices' JSON.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.save) {
            // Formatted when the menu item is tapped, so the hint and fallback name show that
            // moment.
            String date = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm").format(Calendar.getInstance().getTime());
            LayoutInflater li = LayoutInflater.from(context);
            View promptsView = li.inflate(R.layout.dialog_addition, null);

            AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);

            mDialogBuilder.setView(promptsView);
            // The database and the ContentValues are created before the dialog opens and are
            // captured by both OK listeners.
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            final EditText userInput = promptsView
                    .findViewById(R.id.input_text);
            userInput.setHint(date);
            mDialogBuilder
                    .setCancelable(false)
                    .setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {

                                    // An empty entry falls back to the timestamp string.
                                    name = userInput.getText().toString();
                                    if (name.equals("")) {
                                        name = date;
                                    }

                                    // The name is matched exactly, passed as a bound argument.
                                    Cursor cursor = database.query("saved", null, "name = ?", new String[] {name}, null, null, null);
                                    // A hit means the name is taken, and the overwrite dialog
                                    // takes over the save.
                                    if(cursor.moveToFirst()){

                                        int idIndex = cursor.getColumnIndex("_id");
                                        id_overwrite = cursor.getInt(idIndex);

                                        LayoutInflater li = LayoutInflater.from(context);
                                        View promptsView = li.inflate(R.layout.save_exist, null);

                                        AlertDialog.Builder mDialogBuilder = new AlertDialog.Builder(context);

                                        mDialogBuilder.setView(promptsView);

                                        mDialogBuilder
                                                .setCancelable(false)
                                                .setPositiveButton("OK",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {

                                                                // The old row is deleted first, so one entry per
                                                                // name is kept.
                                                                database.delete("saved", "_id = ?",
                                                                        new String[]{String.valueOf(id_overwrite)});

                                                                // max_min_new and the _new sizes are the primal's,
                                                                // so a stored row describes the problem as entered,
                                                                // not its dual.
                                                                String num = parseMatrices();
                                                                contentValues.put("name", name);
                                                                contentValues.put("n", n_new);
                                                                contentValues.put("maxmin", max_min_new);
                                                                contentValues.put("m", m_new);
                                                                contentValues.put("date", date);
                                                                contentValues.put("num", num);
                                                                database.insert("saved", null, contentValues);
                                                                Toast.makeText(getApplicationContext(), name +" "+ getString(R.string.SavedSuccessfully), Toast.LENGTH_SHORT).show();

                                                            }
                                                        })
                                                .setNegativeButton(getString(R.string.Cancel),
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                dialog.cancel();
                                                            }
                                                        });

                                        AlertDialog alertDialog = mDialogBuilder.create();
                                        alertDialog.show();



                                    }
                                    else{

                                        // No row with this name exists, so the new one is inserted
                                        // without asking.
                                        String num = parseMatrices();
                                        contentValues.put("name", name);
                                        contentValues.put("n", n_new);
                                        contentValues.put("maxmin", max_min_new);
                                        contentValues.put("m", m_new);
                                        contentValues.put("date", date);
                                        contentValues.put("num", num);
                                        database.insert("saved", null, contentValues);
                                        Toast.makeText(getApplicationContext(), name+" "+getString(R.string.SavedSuccessfully), Toast.LENGTH_SHORT).show();

                                    }
                                    // The cursor is closed on both paths; the overwrite dialog
                                    // needs only id_overwrite, read before this point.
                                    cursor.close();

                                }
                            })
                    .setNegativeButton(getString(R.string.Cancel),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });

            AlertDialog alertDialog = mDialogBuilder.create();
            alertDialog.show();

        } else if (id == android.R.id.home) {
            // The up button closes the activity.
            finish();
        }
        // Every item also goes to the superclass, handled or not.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Serialises the primal as entered, from the _save copies, into JSON. Keys carry 1-based
     * running counters: num1k walks the matrix row by row, functionPrimordialk holds the primal
     * objective and equalSignk the sign codes. Example: a 2 by 3 matrix gives keys num11 to num16,
     * with num14 the first entry of row two.
     */
    public String parseMatrices() {
        JSONObject json = new JSONObject();
        try {
            int num = 0, functionx = 0, equalSignx = 0;
            for (int i = 0; i < n_new; i++) {
                for (int j = 0; j < m_new; j++) {
                    num++;
                    json.put("num1" + num, num1_new_save[i][j]);
                }
            }
            for (int i = 0; i < m_new - 1; i++) {
                functionx++;
                json.put("functionPrimordial" + functionx, function_new_save[i]);
            }
            for (int i = 0; i < n_new; i++) {
                equalSignx++;
                json.put("equalSign" + equalSignx, equalSign_new_save[i]);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        // A JSONException is only printed, and whatever was put before it is still returned.
        return json.toString();
    }
    /**
     * Requests a video only when none is loaded, so repeated calls do not start a second load.
     */
    private void loadRewardedVideoAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(AD_UNIT_ID, new AdRequest.Builder().build());
        }
    }
    @Override
    protected void onDestroy() {
        // Releases the ad instance, which holds this activity as its context and listener.
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }
    @Override
    public void onRewardedVideoAdLoaded() {
    }
    @Override
    public void onRewardedVideoAdOpened() {
    }
    @Override
    public void onRewardedVideoStarted() {
    }
    @Override
    public void onRewardedVideoAdClosed() {
        // A new ad is requested after each close, so the button can play another video.
        loadRewardedVideoAd();
    }
    @Override
    public void onRewarded(RewardItem reward) {
        // The reward reveals the iteration tables that were hidden behind the advertising card.
        addSolution();
    }
    @Override
    public void onRewardedVideoAdLeftApplication() {
    }
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }
    public void onRewardedVideoCompleted() {
    }
    /**
     * Replaces the advertising card with llSolution, the tables gathered by iterationStep, and
     * aligns them left.
     */
    private void addSolution(){
        llSolutionMain.removeAllViews();
        llSolutionMain.setGravity(Gravity.LEFT);
        llSolutionMain.addView(llSolution);
    }
    /**
     * Opens the store page through an ACTION_VIEW intent.
     */
    private void downloadApp(){
        Intent browseIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.fenrolia.premium"));
        startActivity(browseIntent);
    }
    /**
     * Plays the video if one is loaded. Otherwise the first three presses ask the user to wait,
     * and every later press asks them to check the connection, because numberIsLoaded is never
     * reset.
     */
    private void showRewardedVideo(){
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
        else {
            if(numberIsLoaded < 3) {
                Toast.makeText(this, getString(R.string.WaitForADLoad), Toast.LENGTH_SHORT).show();
                numberIsLoaded++;
            } else {
                // Reached only once numberIsLoaded has reached 3, so the test always holds here.
                if(numberIsLoaded > 2){
                    Toast.makeText(this, getString(R.string.CheckInternetConnection), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

}
