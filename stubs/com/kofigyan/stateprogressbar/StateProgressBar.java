/*
 * Stand-in for the StateProgressBar library (com.kofigyan.stateprogressbar), which no package
 * registry reachable here serves. Written from this app's calls only: a row of numbered steps with
 * their labels, the current step and, when asked, the steps before it drawn filled.
 */
package com.kofigyan.stateprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class StateProgressBar extends View {

    public enum StateNumber {
        /**
         * Only four states exist in this stub, while the library's enum also offers FIVE.
         */
        ONE(1), TWO(2), THREE(3), FOUR(4);

        private final int value;

        StateNumber(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    private StateNumber currentStateNumber = StateNumber.ONE;
    private boolean checkStateCompleted;
    private String[] stateDescriptionData = new String[0];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StateProgressBar(Context context) {
        super(context);
    }

    /**
     * This stub reads no custom XML attributes, so every bar starts at step one with no labels;
     * the library reads its spb_ styled attributes here.
     */
    public StateProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentStateNumber(StateNumber stateNumber) {
        currentStateNumber = stateNumber;
        invalidate();
    }

    public StateNumber getCurrentStateNumber() {
        return currentStateNumber;
    }

    public void checkStateCompleted(boolean checkStateCompleted) {
        this.checkStateCompleted = checkStateCompleted;
        invalidate();
    }

    public void setStateDescriptionData(String[] stateDescriptionData) {
        this.stateDescriptionData = stateDescriptionData;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int steps = Math.max(stateDescriptionData.length, StateNumber.FOUR.getValue());
        float cell = getWidth() / (float) steps;
        float radius = Math.min(cell, getHeight()) / 5f;
        float cy = radius + 2;
        paint.setTextSize(radius * 1.2f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < steps; i++) {
            float cx = cell * i + cell / 2;
            int number = i + 1;
            boolean current = number == currentStateNumber.getValue();
            boolean completed = checkStateCompleted && number < currentStateNumber.getValue();
            paint.setStyle(current || completed ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(current ? Color.rgb(0x15, 0x65, 0xC0) : completed ? Color.rgb(0x2E, 0x7D, 0x32) : Color.GRAY);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(current || completed ? Color.WHITE : Color.DKGRAY);
            canvas.drawText(String.valueOf(number), cx, cy + radius * 0.4f, paint);
            if (i < stateDescriptionData.length) {
                paint.setColor(Color.DKGRAY);
                canvas.drawText(stateDescriptionData[i], cx, cy + radius * 3f, paint);
            }
        }
    }
}
