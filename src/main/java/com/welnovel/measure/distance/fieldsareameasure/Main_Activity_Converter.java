/*
 * Shows a menu of eight unit categories, and tapping one opens the UnitConverter screen set to
 * that category. onCreate inflates the layout and routes each button's click through onClick to
 * performAction. performAction turns the clicked view's id into a UnitConverter.Type and passes it
 * in the "type" extra of the Intent.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import com.welnovel.measure.distance.fieldsareameasure.Converter.UnitConverter;
import com.welnovel.measure.distance.fieldsareameasure.databinding.ActivityUnitConverterMenuBinding;

@SuppressLint("NonConstantResourceId")
public class Main_Activity_Converter extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in onCreate before any listener is attached, so it is set whenever a click arrives.
     */
    ActivityUnitConverterMenuBinding unitConverterMenuBinding;

    @Override
    public void onClick(View v) {
        performAction(v.getId());

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        unitConverterMenuBinding = ActivityUnitConverterMenuBinding.inflate(getLayoutInflater());
        setContentView(unitConverterMenuBinding.getRoot());

        // Each category button uses this activity's onClick, so all eight share the id-based
        // dispatch in performAction.
        unitConverterMenuBinding.area.setOnClickListener(this::onClick);
        unitConverterMenuBinding.distance.setOnClickListener(this::onClick);
        unitConverterMenuBinding.weight.setOnClickListener(this::onClick);
        unitConverterMenuBinding.volume.setOnClickListener(this::onClick);
        unitConverterMenuBinding.temprature.setOnClickListener(this::onClick);
        unitConverterMenuBinding.power.setOnClickListener(this::onClick);
        unitConverterMenuBinding.energy.setOnClickListener(this::onClick);
        unitConverterMenuBinding.velocity.setOnClickListener(this::onClick);


    }


    @SuppressLint("NonConstantResourceId")
    @Override

    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every options item, including the toolbar home button, leads back; the result of the
        // default handling is still returned.
        onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @SuppressLint("NonConstantResourceId")
    public void performAction(int viewId) {
        // The Intent is built before the id is checked, so an id matching no branch still starts
        // UnitConverter, but with no "type" extra.
        Intent intent = new Intent(Main_Activity_Converter.this, UnitConverter.class);
        if (viewId == R.id.area) {
            // The enum constant goes in as a Serializable extra, since Java enums implement
            // Serializable.
            intent.putExtra("type", UnitConverter.Type.Area);
        } else if (viewId == R.id.distance) {
            intent.putExtra("type", UnitConverter.Type.Distance);
        } else if (viewId == R.id.volume) {
            intent.putExtra("type", UnitConverter.Type.Volume);
        } else if (viewId == R.id.weight) {
            intent.putExtra("type", UnitConverter.Type.Weight);
        } else if (viewId == R.id.energy) {
            intent.putExtra("type", UnitConverter.Type.Energy);
        } else if (viewId == R.id.power) {
            intent.putExtra("type", UnitConverter.Type.Power);
        } else if (viewId == R.id.temprature) {
            intent.putExtra("type", UnitConverter.Type.Temperature);
        } else if (viewId == R.id.velocity) {
            intent.putExtra("type", UnitConverter.Type.Velocity);
        }
        startActivity(intent);

    }
}
