package com.turui.bank.ocr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.idcard.CardInfo;
import com.idcard.TFieldID;
import com.idcard.TengineID;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for the ID-card SDK's camera scan screen (the recogniser is bound to a camera
 * device and cannot be had here). Instead of reading the card through the camera it shows a
 * form, built in code, with one text box per field the engine would read; the user types what
 * is on the card and the form answers as the scanner would.
 *
 * <p>For {@link TengineID#TIDCARD2} (the default) the boxes are NAME, NUM, BIRTHDAY, SEX, ADDRESS,
 * FOLK (front side), ISSUE and PERIOD (back side); for {@link TengineID#TIDBANK} one box, NUM, the
 * card number. Each box's tag is its TFieldID name (e.g. "NAME"); the buttons' tags are "OK" and
 * "CANCEL".
 *
 * <p>OK: result {@link #RESULT_SCAN_IDCAD_OK} (bank: {@link #RESULT_SCAN_BANK_OK}) with extra
 * "cardinfo" = a {@link CardInfo} of the trimmed texts (blank boxes stay ""; when every box is
 * blank the CardInfo carries an error), TakeBitmap = a plain 320×200 placeholder photo,
 * SmallBitmap and rect null. Cancel: {@link #RESULT_SCAN_CANCLE} with an empty Intent.
 */
public class CaptureActivity extends Activity {

    public static final int RESULT_SCAN_BANK_OK = 201;
    public static final int RESULT_SCAN_IDCAD_OK = 202;
    public static final int RESULT_SCAN_CANCLE = 203;

    public static TengineID tengineID;
    public static String ShowCopyRightTxt;
    public static Bitmap SmallBitmap;
    public static Bitmap TakeBitmap;
    public static Rect rect;

    private final List<TFieldID> fields = new ArrayList<TFieldID>();
    private final List<EditText> boxes = new ArrayList<EditText>();
    private boolean bank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bank = tengineID == TengineID.TIDBANK;

        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        form.setPadding(pad, pad, pad, pad);

        TextView title = new TextView(this);
        title.setText(bank ? "请输入银行卡上的卡号" : "请输入身份证上的信息（正面或背面）");
        form.addView(title);

        if (bank) {
            addBox(form, TFieldID.NUM, "卡号");
        } else {
            for (TFieldID field : TFieldID.values()) {
                addBox(form, field, field.getLabel());
            }
        }

        Button ok = new Button(this);
        ok.setText("确定");
        ok.setTag("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithCard();
            }
        });
        form.addView(ok);

        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setTag("CANCEL");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_SCAN_CANCLE, new Intent());
                finish();
            }
        });
        form.addView(cancel);

        if (ShowCopyRightTxt != null) {
            TextView copyRight = new TextView(this);
            copyRight.setText(ShowCopyRightTxt);
            form.addView(copyRight);
        }

        ScrollView scroll = new ScrollView(this);
        scroll.addView(form);
        setContentView(scroll);
    }

    private void addBox(LinearLayout form, TFieldID field, String label) {
        TextView name = new TextView(this);
        name.setText(label);
        form.addView(name);
        EditText box = new EditText(this);
        box.setSingleLine(true);
        box.setTag(field.name());
        box.setContentDescription(field.name());
        form.addView(box);
        fields.add(field);
        boxes.add(box);
    }

    private void finishWithCard() {
        CardInfo info = new CardInfo();
        boolean any = false;
        for (int i = 0; i < boxes.size(); i++) {
            String text = boxes.get(i).getText().toString().trim();
            info.setFieldString(fields.get(i), text);
            if (text.length() > 0) {
                any = true;
            }
        }
        if (!any) {
            info.setError("未识别到卡片信息");
        }
        TakeBitmap = placeholderPhoto();
        SmallBitmap = null;
        rect = null;
        Intent data = new Intent();
        data.putExtra("cardinfo", info);
        setResult(bank ? RESULT_SCAN_BANK_OK : RESULT_SCAN_IDCAD_OK, data);
        finish();
    }

    /** A plain light-grey 320×200 picture standing in for the camera photo. */
    private static Bitmap placeholderPhoto() {
        Bitmap bitmap = Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE0E0E0);
        return bitmap;
    }
}
