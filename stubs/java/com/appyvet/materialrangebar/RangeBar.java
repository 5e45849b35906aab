// Stand-in for MaterialRangeBar (com.appyvet.materialrangebar.RangeBar): a bar of ticks from
// tickStart to tickEnd, every tickInterval, with a left and a right pin (range mode) or the right
// pin only (seek mode). Dragging moves the pin nearest the touch and reports the change.
//
// Layout attributes, read by name when the app declares them (<attr> in res/values):
// mrb_tickStart, mrb_tickEnd, mrb_tickInterval (float) and mrb_rangeBar (boolean). Defaults: 0, 5,
// 1 and true.
//
// Pins keep the values they were given and are placed on the nearest tick of the current range,
// so pins may be set before the tick end. Only setTickEnd rejects a value: one that leaves fewer
// than two ticks.
package com.appyvet.materialrangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                String leftPinValue, String rightPinValue);
    }

    public interface PinTextFormatter {
        String getText(String value);
    }

    private float tickStart = 0;
    private float tickEnd = 5;
    private float tickInterval = 1;
    private boolean isRangeBar = true;

    private float leftValue = tickStart;
    private float rightValue = tickEnd;

    private OnRangeBarChangeListener listener;
    private PinTextFormatter formatter;
    private boolean temporaryPins;

    /** The pin being dragged: 0 none, 1 left, 2 right. */
    private int dragging;

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                String value = attrs.getAttributeValue(i);
                if ("mrb_tickStart".equals(name)) {
                    tickStart = Float.parseFloat(value);
                } else if ("mrb_tickEnd".equals(name)) {
                    tickEnd = Float.parseFloat(value);
                } else if ("mrb_tickInterval".equals(name)) {
                    tickInterval = Float.parseFloat(value);
                } else if ("mrb_rangeBar".equals(name)) {
                    isRangeBar = Boolean.parseBoolean(value);
                }
            }
        }
        leftValue = tickStart;
        rightValue = tickEnd;
        barPaint.setColor(Color.LTGRAY);
        barPaint.setStrokeWidth(dp(2));
        selectedPaint.setColor(Color.rgb(0x2e, 0x7d, 0xd2));
        selectedPaint.setStrokeWidth(dp(4));
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTickStart(float tickStart) {
        this.tickStart = tickStart;
        invalidate();
    }

    /**
     * @throws IllegalArgumentException when the new end leaves fewer than two ticks
     */
    public void setTickEnd(float tickEnd) {
        if ((tickEnd - tickStart) / tickInterval < 1) {
            throw new IllegalArgumentException("tickEnd " + tickEnd + " leaves fewer than two ticks from " + tickStart);
        }
        this.tickEnd = tickEnd;
        invalidate();
    }

    public boolean isRangeBar() {
        return isRangeBar;
    }

    public void setRangePinsByValue(float leftPinValue, float rightPinValue) {
        leftValue = Math.min(leftPinValue, rightPinValue);
        rightValue = Math.max(leftPinValue, rightPinValue);
        invalidate();
    }

    /**
     * Moves the right pin, the only one of a seek bar.
     */
    public void setSeekPinByValue(float pinValue) {
        rightValue = pinValue;
        invalidate();
    }

    public void setSeekPinByIndex(int pinIndex) {
        rightValue = valueAt(pinIndex);
        invalidate();
    }

    /**
     * A seek bar's left pin is always on the first tick.
     */
    public int getLeftIndex() {
        return isRangeBar ? indexOf(leftValue) : 0;
    }

    public int getRightIndex() {
        return Math.max(indexOf(rightValue), getLeftIndex());
    }

    public String getLeftPinValue() {
        return format(valueAt(getLeftIndex()));
    }

    public String getRightPinValue() {
        return format(valueAt(getRightIndex()));
    }

    public void setPinTextFormatter(PinTextFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    /**
     * With temporary pins, pin texts show only while a pin is dragged.
     */
    public void setTemporaryPins(boolean temporaryPins) {
        this.temporaryPins = temporaryPins;
        invalidate();
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    private int tickCount() {
        return Math.max(1, (int) Math.floor((tickEnd - tickStart) / tickInterval + 1e-6) + 1);
    }

    private float valueAt(int index) {
        return tickStart + Math.max(0, Math.min(index, tickCount() - 1)) * tickInterval;
    }

    private int indexOf(float value) {
        int index = Math.round((value - tickStart) / tickInterval);
        return Math.max(0, Math.min(index, tickCount() - 1));
    }

    /** Whole values are written without a decimal part, e.g. "250". */
    private static String format(float value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float barLeft() {
        return getPaddingLeft() + dp(12);
    }

    private float barWidth() {
        return Math.max(1, getWidth() - getPaddingRight() - dp(12) - barLeft());
    }

    private float xOf(int index) {
        int count = tickCount();
        return count < 2 ? barLeft() : barLeft() + barWidth() * index / (count - 1);
    }

    private int indexAtX(float x) {
        int count = tickCount();
        int index = Math.round((x - barLeft()) / barWidth() * (count - 1));
        return Math.max(0, Math.min(index, count - 1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) dp(56) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) * 0.65f;
        float leftX = xOf(getLeftIndex());
        float rightX = xOf(getRightIndex());
        canvas.drawLine(barLeft(), y, barLeft() + barWidth(), y, barPaint);
        canvas.drawLine(leftX, y, rightX, y, selectedPaint);
        if (isRangeBar) {
            drawPin(canvas, leftX, y, getLeftPinValue());
        }
        drawPin(canvas, rightX, y, getRightPinValue());
    }

    private void drawPin(Canvas canvas, float x, float y, String value) {
        canvas.drawCircle(x, y, dp(8), selectedPaint);
        if (!temporaryPins || dragging != 0) {
            String text = formatter != null ? formatter.getText(value) : value;
            canvas.drawText(text, x, y - dp(14), textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                dragging = !isRangeBar || Math.abs(x - xOf(getRightIndex())) <= Math.abs(x - xOf(getLeftIndex()))
                        ? 2 : 1;
                // A tie with both pins on one tick goes to the pin on the side of the touch.
                if (isRangeBar && getLeftIndex() == getRightIndex()) {
                    dragging = x < xOf(getLeftIndex()) ? 1 : 2;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveDraggedPin(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveDraggedPin(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    moveDraggedPin(event.getX());
                    dragging = 0;
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    invalidate();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * The dragged pin goes to the tick under x without passing the other pin. The listener hears
     * of every change of index.
     */
    private void moveDraggedPin(float x) {
        if (dragging == 0) {
            return;
        }
        int oldLeft = getLeftIndex();
        int oldRight = getRightIndex();
        int index = indexAtX(x);
        if (dragging == 1) {
            leftValue = valueAt(Math.min(index, oldRight));
        } else {
            rightValue = valueAt(Math.max(index, oldLeft));
        }
        invalidate();
        if (listener != null && (getLeftIndex() != oldLeft || getRightIndex() != oldRight)) {
            listener.onRangeChangeListener(this, getLeftIndex(), getRightIndex(), getLeftPinValue(), getRightPinValue());
        }
    }
}
