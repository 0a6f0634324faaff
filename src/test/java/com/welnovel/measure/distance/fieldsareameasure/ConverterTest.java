/*
 * Drives the converter screens the way a user would through AppDriver, then checks each conversion
 * strategy directly. The first three tests click from the main screen into a unit card, pick the
 * From and To spinners by position, type a value and read the output label. The pair tests start a
 * UnitConverter for one Type and call that type's Strategy.Convert for every ordered pair of unit
 * labels. Each result is compared with a value worked out from exact factors to a shared base
 * unit.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.welnovel.measure.distance.fieldsareameasure.Converter.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The unit converter, from the main screen's card, and each strategy's unit pairs. */
@RunWith(RobolectricTestRunner.class)
public class ConverterTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own driver and starts
     * from a fresh launch.
     */
    private final AppDriver driver = new AppDriver();

    /** Opens a converter card and picks the From/To units as the spinners would. */
    private Activity open(String card, int from, int to) {
        // The spinner positions are indexes into the card's unit list; they are set only after
        // click has brought the converter to the front.
        Activity a = driver.click(card);
        ((Spinner) a.findViewById(R.id.spinnerFrom)).setSelection(from);
        ((Spinner) a.findViewById(R.id.spinnerTo)).setSelection(to);
        // settle runs the pending work so the spinner changes reach the screen, and returns the
        // activity now in front, which is the converter.
        return driver.settle();
    }

    private static String output(Activity a) {
        return ((TextView) a.findViewById(R.id.output)).getText().toString();
    }

    private boolean rateDialogShown() {
        // The rate dialog counts as shown when its title string appears anywhere among the texts
        // of the top view.
        return AppDriver.texts(driver.topView()).contains(driver.current().getString(R.string.ph_rate_dialog_title));
    }

    @Test
    public void eachMenuCardOpensItsConverter() {
        driver.launchToMain();
        driver.click("converter");
        String[] cards = {"area", "distance", "weight", "volume", "temprature", "power", "energy", "velocity"};
        // Parallel to cards: opening cards[i] must show titles[i] in the unit_type label.
        int[] titles = {R.string.area, R.string.distance, R.string.weight, R.string.volume,
                R.string.temperature, R.string.power, R.string.energy, R.string.velocity};
        for (int i = 0; i < cards.length; i++) {
            Activity a = driver.click(cards[i]);
            assertEquals(UnitConverter.class, a.getClass());
            assertEquals(a.getString(titles[i]), ((TextView) a.findViewById(R.id.unit_type)).getText().toString());
            // back must return to the converter menu, because the next pass of the loop clicks its
            // card from there.
            assertEquals(Main_Activity_Converter.class, driver.back().getClass());
        }
    }

    @Test
    public void convertsFromTheMainScreen() {
        driver.launchToMain();
        driver.click("converter");
        // Weight: Kilogram -> Pound, Done on the keyboard.
        open("weight", 1, 2);
        // Passing true presses Done on the keyboard, which converts without the button: 2 kg ×
        // 2.20462 ≈ 4.409, shown to two decimals as 4.41.
        Activity a = driver.type("input", "2", true);
        assertEquals("4.41 " + a.getString(R.string.weightunitlb), output(a));
        driver.back();
        // Temperature: Celsius -> Fahrenheit, the Convert button.
        open("temprature", 0, 1);
        // Passing false only types, so the output changes once Convert is clicked: 100 °C × 9/5 +
        // 32 = 212.00 °F.
        driver.type("input", "100", false);
        a = driver.click(a.getString(R.string.convert));
        assertEquals("212.00 °F", output(a));
        driver.back();
        // Distance: Kilometer -> Mile.
        open("distance", 3, 6);
        // 5 km ÷ 1.609344 km per mile ≈ 3.107, shown as 3.11 mi.
        a = driver.type("input", "5", true);
        assertEquals("3.11 mi", output(a));
    }

    @Test
    public void inputErrorsToastAndEveryThirdConversionIsAHappyMoment() {
        driver.launchToMain();
        driver.click("converter");
        // Positions 1 → 0 give the Kilogram → Gram pair, so the later input of 2 shows 2000.00 g.
        Activity a = open("weight", 1, 0);
        // An empty value and a lone dot each raise their own toast, and neither writes to the
        // output label.
        driver.type("input", "", true);
        assertEquals("Value is empty.", ShadowToast.getTextOfLatestToast());
        driver.type("input", ".", true);
        assertEquals("Please enter a valid number.", ShadowToast.getTextOfLatestToast());
        assertEquals("", output(a));

        // Only valid conversions count toward the happy moment: after the first and second the
        // dialog is still hidden.
        driver.type("input", "1", true);
        driver.type("input", "2", true);
        assertEquals("2000.00 " + a.getString(R.string.weightunitgm), output(a));
        assertFalse(rateDialogShown());
        driver.type("input", "3", true);
        assertTrue(rateDialogShown());
        // After the third conversion shows the dialog, done_count reads 0, meaning the counter was
        // reset. A default of -1 keeps a missing key from passing as 0.
        assertEquals(0, a.getSharedPreferences("converter_prefs", Context.MODE_PRIVATE).getInt("done_count", -1));
    }

    // --- Each strategy against independently known factors: row = {unit label, base units per unit
    // [, offset]}, so value v of a unit is v * factor + offset base units. Every ordered pair is checked.

    private void assertPairs(UnitConverter.Type type, Strategy strategy, double[][] rows) {
        // The type extra chooses which unit set the activity loads, so the labels in rows resolve
        // against the same strategy's units.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitConverter.class).putExtra("type", type);
        Activity a = Robolectric.buildActivity(UnitConverter.class, intent).setup().get();
        // 3.7 is a non-round value, so a swapped factor or a missing offset changes the result.
        double v = 3.7;
        for (double[] from : rows) {
            for (double[] to : rows) {
                // Worked example for Celsius → Fahrenheit: base = 3.7 × 1 + 273.15 = 276.85 K.
                // Expected = (276.85 − 255.372) ÷ (5/9) ≈ 38.66, the same as 3.7 × 1.8 + 32.
                double base = v * from[1] + (from.length > 2 ? from[2] : 0);
                double expected = (base - (to.length > 2 ? to[2] : 0)) / to[1];
                // The label's resource id is stored in the double row and cast back. Any int fits
                // in a double exactly, so the id is unchanged.
                String f = a.getString((int) from[0]), t = a.getString((int) to[0]);
                // Rounded factors (e.g. 0.0022 lb per g) pass; a wrong factor or missing pair (0) fails.
                assertEquals(f + " -> " + t, expected, strategy.Convert(a, f, t, v), Math.abs(expected) * 0.005);
            }
        }
    }

    @Test
    public void areaPairs() {
        // Factors in square metres per unit.
        assertPairs(UnitConverter.Type.Area, new AreaStrategy(), new double[][]{
                {R.string.areaunitsqm, 1}, {R.string.areaunitsqmm, 1e-6}, {R.string.areaunitsqcm, 1e-4},
                {R.string.areaunitsqkm, 1e6}, {R.string.areaunitsqmiles, 2589988.110336},
                {R.string.areaunitsqyard, 0.83612736}});
    }

    @Test
    public void distancePairs() {
        // Factors in metres per unit.
        assertPairs(UnitConverter.Type.Distance, new DistanceStrategy(), new double[][]{
                {R.string.lengthunitm, 1}, {R.string.lengthunitmm, 0.001}, {R.string.lengthunitcm, 0.01},
                {R.string.lengthunitkm, 1000}, {R.string.lengthunitinch, 0.0254},
                {R.string.lengthunitfeet, 0.3048}, {R.string.lengthunitmile, 1609.344}});
    }

    @Test
    public void weightPairs() {
        // Factors in kilograms per unit.
        assertPairs(UnitConverter.Type.Weight, new WeightStrategy(), new double[][]{
                {R.string.weightunitgm, 0.001}, {R.string.weightunitkg, 1}, {R.string.weightunitlb, 0.45359237},
                {R.string.weightunitmg, 1e-6}, {R.string.weightunitounce, 0.028349523125}});
    }

    @Test
    public void volumePairs() {
        // Factors in cubic metres per unit.
        assertPairs(UnitConverter.Type.Volume, new VolumeStrategy(), new double[][]{
                {R.string.volumeunitcubiccm, 1e-6}, {R.string.volumeunitcubicfeet, 0.028316846592},
                {R.string.volumeunitcubicm, 1}, {R.string.volumeunitcubicmm, 1e-9},
                {R.string.volumeunitlitres, 0.001}, {R.string.volumeunitmillilitres, 1e-6}});
    }

    @Test
    public void temperaturePairs() {
        // The base is kelvin: Celsius adds 273.15, and Fahrenheit scales by 5/9 and adds 459.67 ×
        // 5/9, so 0 °F maps to about 255.37 K.
        assertPairs(UnitConverter.Type.Temperature, new TemperatureStrategy(), new double[][]{
                {R.string.temperatureunitc, 1, 273.15}, {R.string.temperatureunitf, 5 / 9.0, 459.67 * 5 / 9.0}});
    }

    @Test
    public void powerPairs() {
        // Factors in watts per unit.
        assertPairs(UnitConverter.Type.Power, new PowerStrategy(), new double[][]{
                {R.string.powerunithorseposer, 745.69987}, {R.string.powerunitkilowatts, 1000},
                {R.string.powerunitwatts, 1}});
    }

    @Test
    public void energyPairs() {
        // Factors in joules per unit.
        assertPairs(UnitConverter.Type.Energy, new EnergyStrategy(), new double[][]{
                {R.string.energyunitcalories, 4.1868}, {R.string.energyunitjoules, 1},
                {R.string.energyunitkilocalories, 4186.8}});
    }

    @Test
    public void velocityPairs() {
        // Factors in metres per second per unit; km/h is 1/3.6.
        assertPairs(UnitConverter.Type.Velocity, new VelocityStrategy(), new double[][]{
                {R.string.velocityunitfeetpers, 0.3048}, {R.string.velocityunitkmph, 1 / 3.6},
                {R.string.velocityunitmeterpers, 1}, {R.string.velocityunitmilesperh, 0.44704}});
    }
}
