/*
 * Converts a volume amount between litres, millilitres, cubic metres, cubic centimetres, cubic
 * millimetres and cubic feet. The unit names are matched by exact string equality against the
 * app's string resources, which are read through the UnitConverter singleton's application
 * context, so callers must pass that same resource text. One if-else chain holds a branch for each
 * ordered pair of distinct units, 30 in all, and each branch multiplies or divides by a fixed
 * factor. If no pair matches, identical labels return the amount unchanged and anything else
 * returns 0.
 */
package com.welnovel.measure.distance.fieldsareameasure.Converter;

import android.content.Context;

import com.welnovel.measure.distance.fieldsareameasure.R;

/**
 * Holds no fields, so one instance can serve any number of conversions, and calls share no state.
 */
public class VolumeStrategy implements Strategy {
    /**
     * convertFrom must be non-null because equals is called on it in every condition; a null
     * convertTo matches nothing and ends in the 0 fallback. Each condition looks the label up
     * again with getString, so matching always uses the resource text for the current
     * configuration. The first matching branch returns at once.
     */
    @Override
    public double Convert(Context context, String convertFrom, String convertTo, double values) {
        //General Volume
        if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitlitres)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitmillilitres))) {
            // One litre is 1000 millilitres, so 2.5 litres gives 2500.
            return (values * 1000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitmillilitres)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitlitres))) {
            return (values / 1000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitlitres)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicm))) {
            // Multiplying by 0.001 is the same as dividing by 1000: 250 litres gives 0.25 cubic
            // metres.
            return (values * 0.001);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicm)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitlitres))) {
            return (values * 1000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitlitres)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubiccm))) {
            // A litre is exactly 1000 cubic centimetres, so this uses the same factor as the litre
            // to millilitre branch.
            return (values * 1000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubiccm)) && convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitlitres))) {
            return (values * 0.001);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitlitres)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicmm))) {
            // One litre is 1,000,000 cubic millimetres, so 0.5 litres gives 500000.
            return (values * 1000000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicmm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitlitres))) {
            return (values / 1000000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitlitres)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicfeet))) {
            // The two directions use separate literals, 0.03531 here and 28.31685 in the next
            // branch, so editing one factor does not update its reverse.
            return (values * 0.03531);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicfeet)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitlitres))) {
            return (values * 28.31685);
        }

        //metric volume
        else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubiccm))) {
            // 1 m is 100 cm, so cubing gives 1,000,000: 0.002 cubic metres gives 2000. Because
            // values is a double and comes first, the multiplication runs left to right in double
            // arithmetic and never multiplies the int literals on their own.
            return (values * 100 * 100 * 100);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubiccm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicm))) {
            return (values / 1000000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicmm))) {
            // This is 1000 cubed, or 1e9 cubic millimetres per cubic metre, again computed in
            // double because values leads the expression.
            return (values * 1000 * 1000 * 1000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicmm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicm))) {
            // The divisor 1000000000 fits in an int, and the division happens in double because
            // values is a double: 5e8 cubic millimetres gives 0.5 cubic metres.
            return (values / 1000000000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitmillilitres))) {
            return (values * 1000000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitmillilitres)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicm))) {
            return (values / 1000000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicfeet))) {
            // This branch and the next use the same constant 35.31467, one multiplying and one
            // dividing, so they are exact inverses: 2 cubic metres gives 70.62934 cubic feet.
            return (values * 35.31467);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicfeet)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicm))) {
            return (values / 35.31467);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubiccm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicmm))) {
            return (values * 1000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicmm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubiccm))) {
            return (values / 1000);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubiccm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitmillilitres))) {
            // A cubic centimetre and a millilitre are the same size, so the amount passes through
            // unchanged in both directions.
            return (values);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitmillilitres)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubiccm))) {
            return (values);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubiccm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicfeet))) {
            // 28316.84659 cubic centimetres make one cubic foot. The millilitre branches further
            // down use the same constant, so cubic centimetres and millilitres give the same
            // result.
            return (values / 28316.84659);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicfeet)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubiccm))) {
            return (values * 28316.84659);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicmm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitmillilitres))) {
            // One cubic millimetre is a thousandth of a millilitre: 2500 cubic millimetres gives
            // 2.5 millilitres.
            return (values * 0.001);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitmillilitres)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicmm))) {
            return (values * 1000);
        }
        //metric and General
        else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicmm)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicfeet))) {
            // This factor is 1000 times the cubic-centimetre factor because 1 cubic centimetre is
            // 1000 cubic millimetres: 56633693.184 cubic millimetres gives 2 cubic feet.
            return (values / 28316846.592);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicfeet)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicmm))) {
            return (values * 28316846.592);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicfeet)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitmillilitres))) {
            return (values * 28316.84659);
        } else if (convertFrom.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitmillilitres)) &&
                convertTo.equals(UnitConverter.getInstance().getApplicationContext().getResources().getString(R.string.volumeunitcubicfeet))) {
            return (values / 28316.84659);
        }

        // Every branch above pairs two different labels, so same-unit requests such as litres to
        // litres reach this line and return the input. Any pair that matches none of the labels
        // returns 0, which the caller cannot tell apart from converting an amount of 0.
        return (convertFrom.equals(convertTo)) ? values : 0;
    }
}
