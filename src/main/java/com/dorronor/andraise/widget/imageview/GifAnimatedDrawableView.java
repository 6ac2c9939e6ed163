/*
 * Plays an animated GIF raw resource with the platform Movie class. setImageResource decodes the
 * resource and asks for a new layout so the view can take the movie's size. Each onDraw works out
 * the playback position from elapsed uptime and draws that frame. It then invalidates, so drawing
 * repeats as long as a movie is set.
 */
package com.dorronor.andraise.widget.imageview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;

public class GifAnimatedDrawableView extends View {
    private Movie movie;
    private int resourceId;

    private long startTime = 0;
    private int frameTime = 0;

    @SuppressLint("NewApi")
    public GifAnimatedDrawableView(Context context, AttributeSet defStyle) {
        super(context, defStyle);
        // Movie drawing needs a software canvas, so hardware acceleration is turned off for this
        // view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void drawFrame(Canvas canvas) {
        if (movie == null) {
            return;
        }
        canvas.save();
        movie.setTime(frameTime);
        movie.draw(canvas, 0, 0);
        canvas.restore();
    }

    private void updateFrameTime() {

        long now = SystemClock.uptimeMillis();
        // The clock starts at the first drawn frame, not when the resource is set.
        if (startTime == 0) {
            startTime = now;
        }

        int duration = movie.duration();
        // A zero duration would make the modulo divide by zero, so one second is used instead.
        if (duration == 0) {
            duration = 1000;
        }

        // Example: 2500 ms after start with a 1000 ms movie gives frame time 500, so playback
        // loops.
        frameTime = (int) ((now - startTime) % duration);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            updateFrameTime();
            drawFrame(canvas);
            // Schedules another draw at once, which keeps the animation running.
            invalidate();
        } else {
            drawFrame(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            // The movie's own pixel size is used and the parent's measure specs are ignored.
            int x = movie.width();
            int y = movie.height();
            setMeasuredDimension(x, y);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    public void setImageResource(int resourceId) {
        this.resourceId = resourceId;
        InputStream stream = getResources().openRawResource(this.resourceId);
        try {
            movie = Movie.decodeStream(stream);
        } finally {
            try {
                stream.close();
            } catch (IOException ignored) {
            }
        }
        // The measured size depends on the movie, so a new layout is needed.
        requestLayout();
    }
}
