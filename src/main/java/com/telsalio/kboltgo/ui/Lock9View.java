/*
 * Collects a drag over nine dots centred in equal sixths of the view into one digit buffer. Each
 * dot's digit is added the first time the finger enters its radius. onDraw reads the same buffer
 * to join the dots with lines and fill them, and ACTION_UP hands the string to the callback and
 * empties the buffer.
 */
package com.telsalio.kboltgo.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 3 x 3 pattern pad. Dragging over the dots joins them; lifting the finger reports the joined
 * dots as their numbers 1 to 9 in order, e.g. "1235".
 */
public class Lock9View extends View {
    private final StringBuilder password = new StringBuilder();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CallBack callBack;

    public interface CallBack {
        void onFinish(String password);
    }

    public Lock9View(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(6);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    private float centerX(int node) {
        // The column is node % 3; in a 300-pixel-wide view, node 4 (column 1) centres at 300 * 3 /
        // 6 = 150.
        return getWidth() * (2 * (node % 3) + 1) / 6f;
    }

    private float centerY(int node) {
        return getHeight() * (2 * (node / 3) + 1) / 6f;
    }

    private float radius() {
        // A tenth of the shorter side. In a 300 x 600 view the radius is 30 while the centres are
        // 100 apart, so hit areas never overlap.
        return Math.min(getWidth(), getHeight()) / 10f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Falls through to ACTION_MOVE so that the dot under the first touch point is
                // caught too.
                password.setLength(0);
            case MotionEvent.ACTION_MOVE:
                for (int node = 0; node < 9; node++) {
                    String digit = String.valueOf(node + 1);
                    if (Math.hypot(event.getX() - centerX(node), event.getY() - centerY(node)) <= radius()
                            && password.indexOf(digit) < 0) {
                        password.append(digit);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                String pattern = password.toString();
                password.setLength(0);
                // A lift that touched no dot reports nothing. The buffer is already cleared, so
                // the redraw shows no path.
                if (!pattern.isEmpty() && callBack != null) {
                    callBack.onFinish(pattern);
                }
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.WHITE);
        for (int i = 1; i < password.length(); i++) {
            // Subtracting '1' maps digits 1 to 9 back to node indices 0 to 8.
            int from = password.charAt(i - 1) - '1';
            int to = password.charAt(i) - '1';
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        for (int node = 0; node < 9; node++) {
            boolean joined = password.indexOf(String.valueOf(node + 1)) >= 0;
            paint.setColor(joined ? Color.WHITE : Color.LTGRAY);
            paint.setStyle(joined ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(centerX(node), centerY(node), radius(), paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
