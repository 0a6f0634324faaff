/*
 * Compound card view that inflates R.layout.my_card_view into itself and fills its title,
 * description, icon and background from XML attributes. Both XML constructors go through
 * init(AttributeSet). That method inflates first so findViewById can reach the children, then
 * reads the MyCardView styleable set and recycles it. The code-only constructor uses init()
 * instead, which finds the same children but sets none of their content, so they keep whatever the
 * layout declares.
 */
package com.welnovel.measure.distance.fieldsareameasure.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnovel.measure.distance.fieldsareameasure.R;

public class MyCardView extends LinearLayout {
    ImageView optionImage;
    TextView optionName,optionDes;
    LinearLayout containerCardView;
    public MyCardView(@NonNull Context context)
    {
        super(context);
        init();
    }
    private void init() {
        inflate(getContext(),R.layout.my_card_view,this);

        optionName  = findViewById(R.id.option_name);
        optionDes = findViewById(R.id.option_des);
        optionImage = findViewById(R.id.option_image);
        containerCardView= findViewById(R.id.container_card_view);

    }
    public MyCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);


    }

    private void init(@Nullable AttributeSet attrs) {
        inflate(getContext(),R.layout.my_card_view,this);
        // Any attribute left out of the XML comes back as null for text and drawable, which
        // empties that text or image. bg_color falls back to Color.TRANSPARENT instead.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyCardView);
        optionName  = findViewById(R.id.option_name);
        optionDes = findViewById(R.id.option_des);
        optionImage = findViewById(R.id.option_image);
        containerCardView= findViewById(R.id.container_card_view);

        optionName.setText(typedArray.getString(R.styleable.MyCardView_option_text));
        optionDes.setText(typedArray.getString(R.styleable.MyCardView_option_des));
        Drawable icon = typedArray.getDrawable(R.styleable.MyCardView_option_icon);



        optionImage.setImageDrawable(icon);
        containerCardView.setBackgroundColor(typedArray.getColor(R.styleable.MyCardView_bg_color, Color.TRANSPARENT));

        // Recycled only after every attribute has been read, because the TypedArray must not be
        // touched once it is recycled.
        typedArray.recycle();
    }
}
