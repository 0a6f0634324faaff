/*
 * Converts speeds between miles per hour, kilometres per hour, metres per second and feet per
 * second for the unit converter screen. Convert compares both unit names with string resources
 * fetched through the activity stored in UnitConverter, so that activity must have been created
 * first; the passed context is not used for this. Each of the twelve ordered pairs of different
 * units has its own branch with a fixed factor. Equal names return the input, and any other pair
 * yields 0.0.
 */
package com.welnovel.measure.distance.fieldsareameasure.Converter;

import android.content.Context;

import com.welnovel.measure.distance.fieldsareameasure.R;

public class VelocityStrategy implements Strategy
{
    @Override
    public double Convert(Context context, String unitfrom, String unitto, double inputvalue)
    {
        //mile to kmph conversion
        if (unitfrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitmilesperh)) &&
                unitto.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitkmph)))
        {
            // 60 mph gives 60 × 1.60934 = 96.56 km/h.
            return inputvalue* 1.60934;
        }
        else if(unitfrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitkmph)) &&
                unitto.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitmilesperh)))
        {
            // 0.62137 is about the reciprocal of 1.60934, so round trips agree to about five
            // digits: 100 km/h gives 62.137 mph.
            return inputvalue* 0.62137;
        }
        //mile to meter per second.
        else if(unitfrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitmilesperh)) &&
                unitto.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitmeterpers)))
        {
            // Uses 1609.34 metres per mile over 3600 seconds per hour: 60 mph gives about 26.82
            // m/s.
            return (inputvalue*1609.34)/3600;
        }
        else if(unitfrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitmeterpers)) &&
                unitto.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitmilesperh)))
        {
            // Inverse of the branch above: 26.82 m/s gives back about 60 mph.
            return (inputvalue*3600)/1609.34;

        }
        //mile to feet per second.
        else if(unitfrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitmilesperh)) &&
                unitto.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitfeetpers)))
        {
            // Uses 5280 feet per mile over 3600 seconds: 60 mph gives exactly 88 ft/s.
            return (inputvalue*5280)/3600;
        }
        else if(unitfrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitfeetpers)) &&
                unitto.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitmilesperh)))
        {
            return (inputvalue*3600)/5280;

        }
        //kmph to meter per second.
        else if(unitfrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitkmph)) &&
                unitto.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitmeterpers)))
        {
            // 36 km/h gives 36000 / 3600 = 10 m/s.
            return (inputvalue*1000)/3600;
        }
        //meterpersecond to kmph
        else if(unitfrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitmeterpers)) &&
                unitto.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitkmph)))
        {
            return (inputvalue*3600)/1000;
        }
        //kmph to feet per sec
        else if(unitfrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitkmph)) &&
                unitto.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitfeetpers)))
        {
            // Uses 3280.84 feet per kilometre: 36 km/h gives about 32.81 ft/s, which matches 10
            // m/s × 3.28084 in the metres-per-second branch below.
            return (inputvalue*3280.84)/3600;
        }
        //feetpersecond to kmph
        else if(unitfrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitfeetpers)) &&
                unitto.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitkmph)))
        {
            return (inputvalue*3600)/3280.84;
        }
        //meterpersecond to feetpersecond
        else if(unitfrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitmeterpers)) &&
                unitto.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitfeetpers)))
        {
            return inputvalue*3.28084;
        }
        //feetpersecond to meterpersecond
        else if(unitfrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitfeetpers)) &&
                unitto.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.velocityunitmeterpers)))
        {
            return inputvalue/3.28084;
        }

        else if(unitfrom.equals(unitto)){
            return inputvalue;
        }

        // Reached only when either name is none of the four velocity strings.
        return 0.0;
    }
}
