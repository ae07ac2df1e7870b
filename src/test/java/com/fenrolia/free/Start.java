package com.fenrolia.free;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileReader;
import java.io.Reader;
import java.util.Properties;

/**
 * The start: mvn -q test -Dtest=Start -Dproblem=example.properties. Reads a problem whose keys are
 * Result's Intent extras, starts Result with it as the host does, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Properties problem = new Properties();
        try (Reader reader = new FileReader(System.getProperty("problem", "example.properties"))) {
            problem.load(reader);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Result.class);
        for (String key : problem.stringPropertyNames()) {
            String value = problem.getProperty(key).trim();
            if (key.equals("n") || key.equals("m") || key.equals("max_min") || key.startsWith("dor")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, Double.parseDouble(value));
            }
        }
        Result result = Screen.start(intent);
        System.out.println(result.getTitle());
        System.out.println(Screen.text(result.findViewById(R.id.llMain)));
    }
}
