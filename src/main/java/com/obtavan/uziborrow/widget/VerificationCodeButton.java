/*
 * A TextView that works as a countdown button. startLocker disables it and runs a Runnable on
 * mHandler once per second, showing the seconds left. cancelLocker restores the text, colour and
 * enabled state. Only the two-argument constructor records btnName and creates mHandler, so with
 * the other constructors startLocker returns at once.
 */
package com.obtavan.uziborrow.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

import com.obtavan.uziborrow.R;

public class VerificationCodeButton extends TextView {

	public VerificationCodeButton(Context context) {
		super(context);
	}

	public VerificationCodeButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.btnName = this.getText().toString();
		this.mHandler = new Handler();
	}

	public VerificationCodeButton(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public Handler mHandler = null;
	public Runnable mCounter = null;
	// 默认验证码有效时间为60秒
	int mLockTime = MAX;
	int mLockCount = 0;
	String btnName = "";
	static final int MAX = 60;

	public void startLocker(final int lockTime) {

		if (mHandler == null)
			return;

		// A zero or negative lockTime keeps the previous duration, which starts at 60.
		if (lockTime > 0)
			mLockTime = lockTime;

		mLockCount = 0;
		Enabled(false);
		// Removing the pending callback first stops a second countdown from running alongside the
		// first.
		if (mCounter != null) {
			mHandler.removeCallbacks(mCounter);
		}
		if (mCounter == null) {
			mCounter = new Runnable() {
				public void run() {

					// The next tick is scheduled before this one's work, and cancelLocker removes
					// it again. With 60 seconds, the first tick shows 59 and the 60th shows 0 and
					// cancels.
					mHandler.postDelayed(mCounter, 1000);
					mLockCount++;
					// With no button text, the countdown stops on its first tick.
					if (btnName == null || (btnName.trim().length() < 1)) {
						cancelLocker();
					} else {
						setText("有效时间" + (mLockTime - mLockCount));
						setBackgroundColor(getResources().getColor(R.color.text_gray));
					}
					if (mLockCount >= mLockTime)
						cancelLocker();
				}
			};
		}

		mHandler.post(mCounter);
	}

	public void cancelLocker() {

		if (btnName != null && (btnName.trim().length() > 0)) {
			this.setText("重新获取");
			setBackgroundColor(getResources().getColor(R.color.code_red));
			
		}

		mLockCount = 0;

		// The button is re-enabled only if a countdown Runnable was ever created.
		if (mCounter != null) {
			mHandler.removeCallbacks(mCounter);
			Enabled(true);
		}
	}

	public void cancelLocker(String textString) {

		if (btnName != null && (btnName.trim().length() > 0))
			this.setText(textString);

		mLockCount = 0;

		if (mCounter != null) {
			mHandler.removeCallbacks(mCounter);
			Enabled(true);
		}
	}
	private void Enabled(boolean flag) {
		this.setEnabled(flag);
	}
}
