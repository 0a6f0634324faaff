/*
 * Turns the camera flash on and off as a torch. onCreate shows an error dialog when the device
 * reports no flash, takes the first camera id from CameraManager, and wires the switch so each
 * change recolours its labels and calls switchFlashLight. switchFlashLight flips the shared
 * torchOn flag, swaps the image, sends an analytics event and sets the torch mode. onDestroy calls
 * it once more while the torch is still on, so leaving the screen turns the light off.
 */
package com.welnovel.measure.distance.fieldsareameasure;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.welnovel.measure.distance.fieldsareameasure.utills.PhUtils;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class TorchActivity extends BaseActivity {

    private ImageView imageView;
    private String mCameraId;
    private CameraManager mCameraManager;

    /**
     * Toggled by each switchFlashLight call rather than set from the switch's checked state.
     * onDestroy reads it to decide whether the light must be turned off.
     */
    boolean torchOn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_torch);
        setTitle(getString(R.string.torch));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (!this.getApplicationContext()
                .getPackageManager()
                .hasSystemFeature(
                        PackageManager.FEATURE_CAMERA_FLASH)) {
            // The dialog does not stop the rest of onCreate. The screen closes only when the user
            // taps OK.
            showNoFlashError();
        }

        mCameraManager = (CameraManager) this.getSystemService(Context.CAMERA_SERVICE);

        try {
            // Takes the first camera id. If the list is empty or access fails, mCameraId keeps its
            // previous value and the error is only printed.
            mCameraId = mCameraManager.getCameraIdList()[0];
        } catch (CameraAccessException | ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }

        imageView = findViewById(R.id.iv_torch);
        SwitchCompat switchOnOff = findViewById(R.id.switchOnOff);
        TextView offText = findViewById(R.id.tvSwitchOff);
        TextView onText = findViewById(R.id.tvSwitchOn);
        switchOnOff.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    offText.setTextColor(ContextCompat.getColor(TorchActivity.this, R.color.colorPrimaryDark));
                    onText.setTextColor(ContextCompat.getColor(TorchActivity.this, R.color.white));
                } else {
                    offText.setTextColor(ContextCompat.getColor(TorchActivity.this, R.color.white));
                    onText.setTextColor(ContextCompat.getColor(TorchActivity.this, R.color.colorPrimaryDark));
                }
                // Calls a toggle instead of passing isChecked, so each switch change flips the
                // current torch state.
                switchFlashLight();

            }
        });
    }

    @Override
    protected void onDestroy() {
        // One more toggle turns a lit torch off before the activity is destroyed.
        if (torchOn)
            switchFlashLight();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any menu item, including the home-up arrow enabled in onCreate, closes the screen.
        finish();
        return super.onOptionsItemSelected(item);
    }

    public void showNoFlashError() {
        AlertDialog alert = new AlertDialog.Builder(this).create();
        alert.setTitle("Oops!");
        alert.setMessage("Flash not available in this device...");
        alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });
        alert.show();
    }

    public void switchFlashLight() {
        // The flag, image and analytics event change before the camera call, so they update even
        // when setTorchMode throws.
        torchOn = !torchOn;
        if (torchOn) {
            imageView.setImageResource(R.drawable.torch_on);
            PhUtils.sendAnalyticsEvent("torch_on");
        } else {
            imageView.setImageResource(R.drawable.torch_off);
            PhUtils.sendAnalyticsEvent("torch_off");
        }
        try {

            // Any exception from the camera call is caught and ignored.
            mCameraManager.setTorchMode(mCameraId, torchOn);
        } catch (Exception e) {
        }

    }

}
