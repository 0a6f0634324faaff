/*
 * Card view that inflates R.layout.my_card_view_red into itself and fills its title, description
 * and icon from the MyCardView attribute set. The XML constructors go through init(AttributeSet),
 * which inflates before looking up the children so the lookups succeed. The code-only constructor
 * uses init(), which only finds the children. No bg_color is read here, so the container keeps
 * whatever background the red layout gives it.
 */
package com.welnovel.measure.distance.fieldsareameasure.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welnovel.measure.distance.fieldsareameasure.R;

public class MyCardViewRed extends LinearLayout {
    ImageView optionImage;
    TextView optionName,optionDes;
    LinearLayout containerCardView;
    public MyCardViewRed(@NonNull Context context)
    {
        super(context);
        init();
    }
    private void init() {
        inflate(getContext(),R.layout.my_card_view_red,this);

        optionName  = findViewById(R.id.option_name);
        optionDes = findViewById(R.id.option_des);
        optionImage = findViewById(R.id.option_image);
        containerCardView= findViewById(R.id.container_card_view);

    }
    public MyCardViewRed(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MyCardViewRed(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);


    }

    private void init(@Nullable AttributeSet attrs) {
        inflate(getContext(),R.layout.my_card_view_red,this);
        // Reads the MyCardView styleable, so option_text, option_des and option_icon declared for
        // that set apply here too. Any that are absent yield null, which empties the text or
        // image.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.MyCardView);
        optionName  = findViewById(R.id.option_name);
        optionDes = findViewById(R.id.option_des);
        optionImage = findViewById(R.id.option_image);
        containerCardView= findViewById(R.id.container_card_view);

        optionName.setText(typedArray.getString(R.styleable.MyCardView_option_text));
        optionDes.setText(typedArray.getString(R.styleable.MyCardView_option_des));
        Drawable icon = typedArray.getDrawable(R.styleable.MyCardView_option_icon);
        optionImage.setImageDrawable(icon);
        // Recycled last, after the three reads above, since the array is unusable once recycled.
        typedArray.recycle();
    }
}
