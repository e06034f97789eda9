/*
 * Holds Picasso image transformations. The one here draws the source bitmap through a clamped
 * BitmapShader into a rounded rectangle of the same size.
 */
package edu.virginia.healthsystem.eras.android.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class TransformationUtils {

    /**
     * Rounds the corners of an image with a radius of 8dp.
     */
    public static class RoundedCornerTransformation implements Transformation {

        private final float mRadius;

        public RoundedCornerTransformation(Context context) {
            // Converts 8dp to pixels; for example, at xhdpi a density of 2.0 gives a 16px radius.
            mRadius = 8 * context.getResources().getDisplayMetrics().density;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(output).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), mRadius, mRadius, paint);
            // Picasso requires a transformation that returns a new bitmap to recycle the source.
            source.recycle();
            return output;
        }

        @Override
        public String key() {
            // The key includes the pixel radius, so cached results made at different densities are
            // not mixed up.
            return "rounded_corners(" + mRadius + ")";
        }
    }
}
