package com.leo.gesturelibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.leo.gesturelibrary.enums.LockMode;
import com.leo.gesturelibrary.util.ConfigUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the gesture-lock library's pattern view (the library is not served): a 3×3
 * grid of points that the user joins with one stroke.
 *
 * <p>Layout: points are numbered 0 to 8 row by row (0 1 2 / 3 4 5 / 6 7 8). The view is split
 * into 3×3 equal cells over its full width and height; point i is at the centre of its cell:
 * x = (i % 3 + 0.5) * getWidth() / 3, y = (i / 3 + 0.5) * getHeight() / 3. A touch (ACTION_DOWN,
 * each ACTION_MOVE position including historical ones, ACTION_UP) within
 * 0.3 × min(cell width, cell height) of a point's centre adds that point, once. Points are only
 * added where the finger is: passing between two points does not add the one in between.
 *
 * <p>Pattern: the points' numbers in drawing order joined with commas, e.g. "0,1,2,5"; the same
 * numbers are given as an int[].
 *
 * <p>On release, a pattern of fewer than the minimum length (default 4) points gives
 * onPasswordIsShort and changes nothing else. Otherwise, by mode:
 * <ul>
 * <li>SETTING: the first pattern gives onAginInputPassword; the second, if equal, gives
 * onComplete (after saving it under the save-lock key with ConfigUtil when savePin is true), if
 * different, onEnteredPasswordsDiffer and setting starts over.</li>
 * <li>VERIFY: equal to the old password gives onComplete; otherwise a wrong try.</li>
 * <li>EDIT: first the old password as in VERIFY; when it matches, onInputNewPassword, then a new
 * pattern is set as in SETTING.</li>
 * <li>CLEAR: the old password as in VERIFY; when it matches and clearPasssword is true (the
 * default) the stored pattern is set to "", then onComplete.</li>
 * </ul>
 * A wrong try gives onError(tries left, e.g. "4"); when the tries reach the error number
 * (default 5) onErrorNumberMany follows and the view takes no more input until
 * setErrorNumber is called again. The drawn pattern stays on screen (red after a mistake) until
 * the next touch.
 */
public class CustomLockView extends View {

    public interface OnCompleteListener {
        /** A new pattern was drawn once; it must be drawn again to confirm. */
        void onAginInputPassword(LockMode mode, String password, int[] indexs);

        /** The pattern was set, or matched the old password. */
        void onComplete(String password, int[] indexs);

        void onPasswordIsShort(int passwordMinLength);

        /** EDIT mode: the old password matched; a new one may be drawn. */
        void onInputNewPassword();

        void onEnteredPasswordsDiffer();

        /** The wrong tries reached the error number; input has stopped. */
        void onErrorNumberMany();

        /** A wrong try; errorTimes is the number of tries left. */
        void onError(String errorTimes);
    }

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF3F9EFF;
    private static final int COLOR_ERROR = 0xFFFF5252;

    private LockMode mode = LockMode.SETTING_PASSWORD;
    private OnCompleteListener listener;
    private boolean show = true;
    private int errorNumber = 5;
    private int errorCount;
    private int passwordMinLength = 4;
    private boolean savePin;
    private String saveLockKey;
    private boolean clearPassword = true;
    private String oldPassword;

    /** SETTING / new EDIT pattern drawn once and waiting for confirmation, or null. */
    private String firstPassword;
    /** EDIT: the old password has been matched. */
    private boolean oldVerified;
    /** Too many wrong tries: no more input. */
    private boolean locked;

    private final List<Integer> selected = new ArrayList<Integer>();
    private boolean touching;
    private boolean showError;
    private float fingerX;
    private float fingerY;

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();

    public CustomLockView(Context context) {
        this(context, null);
    }

    public CustomLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(2 * density);
        fillPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /** Whether direction arrows are drawn on the joined points. */
    public void setShow(boolean show) {
        this.show = show;
        invalidate();
    }

    /** Wrong tries allowed; also starts the count again and takes input again. */
    public void setErrorNumber(int errorNumber) {
        this.errorNumber = errorNumber;
        errorCount = 0;
        locked = false;
    }

    public void setPasswordMinLength(int passwordMinLength) {
        this.passwordMinLength = passwordMinLength;
    }

    /** Whether a newly set pattern is saved (under the save-lock key, with ConfigUtil). */
    public void setSavePin(boolean savePin) {
        this.savePin = savePin;
    }

    public void setSaveLockKey(String saveLockKey) {
        this.saveLockKey = saveLockKey;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    /** Changes the mode and starts it from its first step. */
    public void setMode(LockMode mode) {
        this.mode = mode;
        firstPassword = null;
        oldVerified = false;
        selected.clear();
        showError = false;
        invalidate();
    }

    public LockMode getMode() {
        return mode;
    }

    /** CLEAR mode: whether a match also empties the stored pattern. */
    public void setClearPasssword(boolean clearPassword) {
        this.clearPassword = clearPassword;
    }

    /** The pattern VERIFY, EDIT and CLEAR check against. */
    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int preferred = (int) (300 * getResources().getDisplayMetrics().density);
        int width = resolveSize(preferred, widthMeasureSpec);
        int height = resolveSize(preferred, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = Math.min(height, width);
        }
        setMeasuredDimension(width, height);
    }

    private float centreX(int point) {
        return (point % 3 + 0.5f) * getWidth() / 3f;
    }

    private float centreY(int point) {
        return (point / 3 + 0.5f) * getHeight() / 3f;
    }

    private float radius() {
        return 0.3f * Math.min(getWidth(), getHeight()) / 3f;
    }

    /** Adds the point under (x, y), if any and not already in the pattern. */
    private void addPointAt(float x, float y) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float r = radius();
        for (int i = 0; i < 9; i++) {
            float dx = x - centreX(i);
            float dy = y - centreY(i);
            if (dx * dx + dy * dy <= r * r && !selected.contains(i)) {
                selected.add(i);
                return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                selected.clear();
                showError = false;
                touching = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                addPointAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (!touching) {
                    return false;
                }
                for (int h = 0; h < event.getHistorySize(); h++) {
                    addPointAt(event.getHistoricalX(h), event.getHistoricalY(h));
                }
                addPointAt(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                if (!touching) {
                    return false;
                }
                addPointAt(event.getX(), event.getY());
                touching = false;
                patternDone();
                break;
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                selected.clear();
                break;
            default:
                break;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        invalidate();
        return true;
    }

    private void patternDone() {
        if (selected.isEmpty()) {
            return;
        }
        int[] indexs = new int[selected.size()];
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < indexs.length; i++) {
            indexs[i] = selected.get(i);
            if (i > 0) {
                sb.append(',');
            }
            sb.append(indexs[i]);
        }
        String password = sb.toString();
        if (indexs.length < passwordMinLength) {
            showError = true;
            if (listener != null) {
                listener.onPasswordIsShort(passwordMinLength);
            }
            return;
        }
        switch (mode) {
            case SETTING_PASSWORD:
                setNewPassword(password, indexs);
                break;
            case EDIT_PASSWORD:
                if (oldVerified) {
                    setNewPassword(password, indexs);
                } else if (password.equals(oldPassword)) {
                    oldVerified = true;
                    errorCount = 0;
                    selected.clear();
                    if (listener != null) {
                        listener.onInputNewPassword();
                    }
                } else {
                    wrongTry();
                }
                break;
            case VERIFY_PASSWORD:
                if (password.equals(oldPassword)) {
                    errorCount = 0;
                    if (listener != null) {
                        listener.onComplete(password, indexs);
                    }
                } else {
                    wrongTry();
                }
                break;
            case CLEAR_PASSWORD:
                if (password.equals(oldPassword)) {
                    errorCount = 0;
                    if (clearPassword && saveLockKey != null) {
                        ConfigUtil.getInstance(getContext());
                        ConfigUtil.putString(saveLockKey, "");
                    }
                    if (listener != null) {
                        listener.onComplete(password, indexs);
                    }
                } else {
                    wrongTry();
                }
                break;
            default:
                break;
        }
    }

    /** First or second drawing of a new pattern (SETTING, and EDIT after the old one matched). */
    private void setNewPassword(String password, int[] indexs) {
        if (firstPassword == null) {
            firstPassword = password;
            selected.clear();
            if (listener != null) {
                listener.onAginInputPassword(mode, password, indexs);
            }
        } else if (firstPassword.equals(password)) {
            firstPassword = null;
            if (savePin && saveLockKey != null) {
                ConfigUtil.getInstance(getContext());
                ConfigUtil.putString(saveLockKey, password);
            }
            oldPassword = password;
            if (listener != null) {
                listener.onComplete(password, indexs);
            }
        } else {
            firstPassword = null;
            showError = true;
            if (listener != null) {
                listener.onEnteredPasswordsDiffer();
            }
        }
    }

    private void wrongTry() {
        errorCount++;
        showError = true;
        int left = Math.max(0, errorNumber - errorCount);
        if (listener != null) {
            listener.onError(String.valueOf(left));
        }
        if (left == 0) {
            locked = true;
            if (listener != null) {
                listener.onErrorNumberMany();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        int colour = showError ? COLOR_ERROR : COLOR_SELECTED;
        linePaint.setColor(colour);
        fillPaint.setColor(colour);
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1);
            int to = selected.get(i);
            canvas.drawLine(centreX(from), centreY(from), centreX(to), centreY(to), linePaint);
        }
        if (touching && !selected.isEmpty()) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centreX(last), centreY(last), fingerX, fingerY, linePaint);
        }
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i);
            circlePaint.setColor(on ? colour : COLOR_NORMAL);
            canvas.drawCircle(centreX(i), centreY(i), r, circlePaint);
            if (on) {
                canvas.drawCircle(centreX(i), centreY(i), r / 3f, fillPaint);
            }
        }
        if (show) {
            for (int i = 1; i < selected.size(); i++) {
                drawArrow(canvas, selected.get(i - 1), selected.get(i), r);
            }
        }
    }

    /** A small triangle inside point "from", pointing at point "to". */
    private void drawArrow(Canvas canvas, int from, int to, float r) {
        float x = centreX(from);
        float y = centreY(from);
        double angle = Math.toDegrees(Math.atan2(centreY(to) - y, centreX(to) - x));
        arrow.reset();
        arrow.moveTo(0.8f * r, 0);
        arrow.lineTo(0.5f * r, -0.2f * r);
        arrow.lineTo(0.5f * r, 0.2f * r);
        arrow.close();
        canvas.save();
        canvas.translate(x, y);
        canvas.rotate((float) angle);
        canvas.drawPath(arrow, fillPaint);
        canvas.restore();
    }
}
