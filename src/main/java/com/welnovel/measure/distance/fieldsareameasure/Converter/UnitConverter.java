/*
 * Runs a screen that converts a typed number between two units of one measurement kind, where the
 * kind comes from an intent extra. onCreate inflates the layout, stores the activity in a static
 * field that strategy classes read, and calls setSpinner. setSpinner fills the unit list, picks
 * the matching Strategy and binds both spinners to one adapter. The spinner listeners record the
 * chosen positions. convert runs on the keyboard Done action or a view click: it validates the
 * input, calls calculate to look up both unit names and hand the arithmetic to the current
 * strategy, then counts conversions in shared preferences.
 */
package com.welnovel.measure.distance.fieldsareameasure.Converter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.welnovel.measure.distance.fieldsareameasure.BaseActivity;
import com.welnovel.measure.distance.fieldsareameasure.R;
import com.welnovel.measure.distance.fieldsareameasure.databinding.ConverterBinding;
import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils;

import org.jetbrains.annotations.NotNull;

public class UnitConverter extends BaseActivity
{
    /**
     * Unit names for the current kind. Their order must match the spinner adapter, because
     * fromIndex and toIndex are positions in both. The array is empty until setSpinner runs.
     */
    String[] units=new String[]{};
    ConverterBinding binding;
    /**
     * Spinner positions read by calculate and get_unit. Both start at 0, so the first unit is used
     * until a spinner reports a selection.
     */
    int toIndex=0,fromIndex=0;
    private String unitfrom,unitto;
    ArrayAdapter<String> spinnerAdapter;
    /**
     * Set only by setSpinner; calculate dereferences it, so setSpinner has to run before any
     * conversion.
     */
    private Strategy currentStrategy;
    /**
     * Set in onCreate before setSpinner and read through getInstance by strategy classes such as
     * VelocityStrategy to resolve string resources. It holds the most recently created activity.
     */
    private static UnitConverter instance;

    /**
     * Refills the adapter by position: 0 gives area units, 1 gives length units, and any other
     * value leaves the adapter untouched.
     */
    private void fillFromToSpinner(int position) {
        switch (position) {
            case 0: // Area
                fillSpinnerWithAreaUnit();  // Fill with area units
                break;
            case 1: // Distance
                fillSpinnerWithLengthUnit();  // Fill with length units
                break;
        }
    }

    private void fillSpinnerWithAreaUnit() {
        // Clear the spinner and add area-specific units
        spinnerAdapter.clear();
        spinnerAdapter.add(getResources().getString(R.string.areaunitsqkm)); // Square kilometers
        spinnerAdapter.add(getResources().getString(R.string.areaunitsqmiles)); // Square miles
        spinnerAdapter.add(getResources().getString(R.string.areaunitsqm)); // Square meters
        spinnerAdapter.add(getResources().getString(R.string.areaunitsqcm)); // Square centimeters
        spinnerAdapter.add(getResources().getString(R.string.areaunitsqmm)); // Square millimeters
        spinnerAdapter.add(getResources().getString(R.string.areaunitsqyard)); // Square yards
    }

    private void fillSpinnerWithLengthUnit() {
        // Clear the spinner and add length-specific units
        spinnerAdapter.clear();
        spinnerAdapter.add(getResources().getString(R.string.lengthunitmile)); // Miles
        spinnerAdapter.add(getResources().getString(R.string.lengthunitkm)); // Kilometers
        spinnerAdapter.add(getResources().getString(R.string.lengthunitm)); // Meters
        spinnerAdapter.add(getResources().getString(R.string.lengthunitcm)); // Centimeters
        spinnerAdapter.add(getResources().getString(R.string.lengthunitmm)); // Millimeters
        spinnerAdapter.add(getResources().getString(R.string.lengthunitinch)); // Inches
        spinnerAdapter.add(getResources().getString(R.string.lengthunitfeet)); // Feet
    }


    /**
     * Measurement kinds passed to this activity as the serializable "type" extra; setSpinner
     * chooses the units and a strategy for each value.
     */
    public enum Type
    {
        Area, Distance, Weight, Volume, Velocity, Power, Energy, Temperature
    }
    /**
     * Returns the activity stored in onCreate, or null if none has been created yet.
     */
    public static UnitConverter getInstance(){
        return instance;
    }
    // Helper method to check if the input is a valid number
    private boolean isValidNumber(String s) {
        // Disallow single characters like "+", "-", "."
        if (s.equals(".") || s.equals("-") || s.equals("+")) {
            return false;
        }

        // Anything Double.parseDouble accepts passes, such as "-2.5" or "1e3"; "abc" throws and
        // yields false.
        try {
            Double.parseDouble(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private void setStrategy(Strategy strategy) {
        this.currentStrategy = strategy;
    }
    /**
     * Reads both unit names by spinner position, then converts the trimmed input. Blank or
     * non-numeric input clears the output instead of showing an error.
     */
    public void calculate() {
        unitfrom = units[fromIndex];
        unitto = units[toIndex];
        String inputText = binding.input.getText().toString().trim();


        if (inputText.isEmpty() || !isValidNumber(inputText)) {
            binding.output.setText("");
            return;
        }

        // This parse cannot throw, because isValidNumber has just accepted the same text.
        double inputValue = Double.parseDouble(inputText);
        double result = currentStrategy.Convert(getApplicationContext(), unitfrom, unitto, inputValue);
        // Rounds to two decimals and appends the short symbol: if the target name is "Kilometer"
        // and the result is 3.14159, the output reads "3.14 km".
        binding.output.setText(String.format("%.2f ", result) + get_unit(unitto));
    }

    /**
     * Handler for the keyboard Done action and view clicks. Unlike calculate, it reports empty or
     * invalid input with a toast, and only a successful conversion is logged and counted.
     */
    public void convert(View view) {
        // Check if the input text is empty or invalid
        String inputText = binding.input.getText().toString().trim();
        if (inputText.isEmpty()) {
            Toast.makeText(instance, "Value is empty.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!isValidNumber(inputText)) {
            Toast.makeText(instance, "Please enter a valid number.", Toast.LENGTH_SHORT).show();
            return;
        }
        calculate();
        PhUtils.sendAnalyticsEvent("conversion_done");

        // The counter lives in private preferences, so it survives restarts. Counts go 1, 2, 3; at
        // 3 onHappyMoment fires with 1000 and the count resets to 0, so it fires on every third
        // conversion.
        SharedPreferences prefs = getSharedPreferences("converter_prefs", MODE_PRIVATE);
        int count = prefs.getInt("done_count", 0) + 1;
        prefs.edit().putInt("done_count", count).apply();

        if (count >= 3) {
            PhUtils.onHappyMoment(this,1000);
            prefs.edit().putInt("done_count", 0).apply();
        }
    }


    /**
     * Maps a full unit name to its symbol by exact, case-sensitive match against fixed English
     * names; any name not listed falls to the default.
     */
    public String get_unit(String unitName) {
        switch (unitName) {
            case "Square m":
                return "m\u00B2";
            case "Square mm":
                return "mm\u00B2";
            case "Square cm":
                return "cm\u00B2";
            case "Square km":
                return "km\u00B2";
            case "Square miles":
                return "mi\u00B2";
            case "Square yards":
                return "yd\u00B2";
            case "Centimeter":
                return "cm";
            case "Kilometer":
                return "km";
            case "Mile":
                return "mi";
            case "Feet":
                return "ft";
            case "Inch":
                return "in";
            case "Meter":
                return "m";
            case "Millimeter":
                return "mm";
            case "Celsius":
                return "°C";
            case "Fahrenheit":
                return "°F";
            case "millilitre":
                return "ml";
            case "litre":
                return "l";
            case "cubic m":
                return "m\u00B3";
            case "cubic mm":
                return "mm\u00B3";
            case "cubic cm":
                return "cm\u00B3";
            case "cubic feet":
                return "ft\u00B3";
            case "kilowatts":
                return "kw";
            case "watts":
                return "w";
            case "kilocalories":
                return "kcal";
            case "calories":
                return "cal";
            case "joules":
                return "j";
            case "horsepower":
                return "hp";
            default:
                // calculate passes units[toIndex] as the argument, so the default returns that
                // same target name unchanged.
                return units[toIndex];
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before setContentView and before calculate or convert read
        // binding.input and binding.output.
        binding=ConverterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle("Unit Converter");
        PhUtils.sendAnalyticsEvent("unit_converter_opened");
        binding.output.setClickable(false);
        // Pressing Done on the keyboard runs a conversion. Returning false leaves the event
        // unconsumed, so the default editor action still runs.
        binding.input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if(actionId==EditorInfo.IME_ACTION_DONE){
                    convert(v);
                }
                return false;
            }
        });
        // Stored before setSpinner so that strategies can reach this activity through getInstance.
        instance = this;
        setSpinner((Type) getIntent().getSerializableExtra("type"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the toolbar home button is handled: it closes the screen, and the item is still
        // passed on to the superclass.
        switch (item.getItemId()){
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds the unit list and strategy for the given kind and binds both spinners to one adapter
     * over that list. A position therefore means the same unit in either spinner and indexes units
     * directly.
     */
    public void setSpinner(@NotNull Type type) {
        Spinner fromSpinner = findViewById(R.id.spinnerFrom);
        fromSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Only recorded for calculate; nothing is converted until convert runs again.
                fromIndex = position;
                PhUtils.sendAnalyticsEvent("unit_changed");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        Spinner toSpinner = findViewById(R.id.spinnerTo);
        toSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                toIndex = position;
                PhUtils.sendAnalyticsEvent("unit_changed");
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        TextView unit_tv = findViewById(R.id.unit_type);

        // Each case sets units and its strategy together, because the strategy compares the names
        // in units against the same string resources.
        switch (type) {
            case Distance:
                units = new String[]{
                        getString(R.string.lengthunitm),
                        getString(R.string.lengthunitmm),
                        getString(R.string.lengthunitcm),
                        getString(R.string.lengthunitkm),
                        getString(R.string.lengthunitinch),
                        getString(R.string.lengthunitfeet),
                        getString(R.string.lengthunitmile)
                };
                setStrategy(new DistanceStrategy());
                unit_tv.setText(getString(R.string.distance));
                break;
            case Area:
                units = new String[]{
                        getString(R.string.areaunitsqm),
                        getString(R.string.areaunitsqmm),
                        getString(R.string.areaunitsqcm),
                        getString(R.string.areaunitsqkm),
                        getString(R.string.areaunitsqmiles),
                        getString(R.string.areaunitsqyard)
                };
                setStrategy(new AreaStrategy());

                unit_tv.setText(getString(R.string.area));
                break;
            case Energy:
                units = new String[]{
                        getString(R.string.energyunitcalories),
                        getString(R.string.energyunitjoules),
                        getString(R.string.energyunitkilocalories)
                };
                setStrategy(new EnergyStrategy());
                unit_tv.setText(getString(R.string.energy));
                break;
            case Power:
                units = new String[]{
                        getString(R.string.powerunithorseposer),
                        getString(R.string.powerunitkilowatts),
                        getString(R.string.powerunitwatts)
                };
                setStrategy(new PowerStrategy());
                unit_tv.setText(getString(R.string.power));
                break;
            case Temperature:
                units = new String[]{
                        getString(R.string.temperatureunitc),
                        getString(R.string.temperatureunitf)
                };
                setStrategy(new TemperatureStrategy());
                unit_tv.setText(getString(R.string.temperature));
                break;
            case Velocity:
                units = new String[]{
                        getString(R.string.velocityunitfeetpers),
                        getString(R.string.velocityunitkmph),
                        getString(R.string.velocityunitmeterpers),
                        getString(R.string.velocityunitmilesperh)
                };
                setStrategy(new VelocityStrategy());
                unit_tv.setText(getString(R.string.velocity));
                break;
            case Volume:
                units = new String[]{
                        getString(R.string.volumeunitcubiccm),
                        getString(R.string.volumeunitcubicfeet),
                        getString(R.string.volumeunitcubicm),
                        getString(R.string.volumeunitcubicmm),
                        getString(R.string.volumeunitlitres),
                        getString(R.string.volumeunitmillilitres)
                };
                setStrategy(new VolumeStrategy());
                unit_tv.setText(getString(R.string.volume));
                break;
            case Weight:
                units = new String[]{
                        getString(R.string.weightunitgm),
                        getString(R.string.weightunitkg),
                        getString(R.string.weightunitlb),
                        getString(R.string.weightunitmg),
                        getString(R.string.weightunitounce)
                };
                setStrategy(new WeightStrategy());
                unit_tv.setText(getString(R.string.weight));
                break;

            // Every current Type value has its own case, so this Area fallback matters only for a
            // value added to the enum later.
            default:
                units = new String[]{
                        getString(R.string.areaunitsqm), // Square meters
                        getString(R.string.areaunitsqmm), // Square millimeters
                        getString(R.string.areaunitsqcm), // Square centimeters
                        getString(R.string.areaunitsqkm), // Square kilometers
                        getString(R.string.areaunitsqmiles), // Square miles
                        getString(R.string.areaunitsqyard) // Square yards
                };
                setStrategy(new AreaStrategy());

                unit_tv.setText(getString(R.string.area)); // Default is Area
                break;
        }
        // item_spinner draws the closed spinner and the platform layout draws the dropdown rows.
        // The adapter wraps units, so the array must be assigned before this point.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.item_spinner, units);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        fromSpinner.setAdapter(adapter);
        toSpinner.setAdapter(adapter);
    }

}
