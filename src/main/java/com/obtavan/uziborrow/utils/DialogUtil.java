/*
 * Builds, fills and shows a custom Dialog in the ShowDialog style for each kind of prompt: a
 * confirm with title, a non-cancelable notice, a tip, a fee breakdown, an amount entry, a bottom
 * delete sheet and a bottom picker. Each method inflates its layout, sets texts, may resize a
 * container against ScreenUtil's screen width, wires click handlers and calls show() last. Button
 * handlers mostly dismiss the dialog first and then call back through DialogConfirmClickListener,
 * using onConfirmClick(), onConfirmClick(String) or onCancelClick depending on the dialog. Every
 * call creates a new Dialog, and none is kept in a field.
 */
package com.obtavan.uziborrow.utils;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.obtavan.uziborrow.R;
import com.obtavan.uziborrow.bean.DictValueBean;
import com.obtavan.uziborrow.data.HomeRefundLimitResultData;
import com.obtavan.uziborrow.mvp.ui.BaseActivity;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框配置类
 *
 */
public class DialogUtil {


    private DialogConfirmClickListener dialogConfirmClickListener;


    /**
     *  带标题的确认对话框
     * @param context
     * @param title
     * @param message
     * @param mDialogConfirmClickListener
     */
    public static void showOrderDialog(final Context context,final String title,final String message,
                                             final DialogConfirmClickListener mDialogConfirmClickListener) {
        // Passes null for both button labels, so the layout's own texts stay, and the next
        // overload turns showCancel on.
        showOrderDialog(context, title, message, null, null, mDialogConfirmClickListener);
    }

    /**
     *  带标题的确认对话框
     * @param context
     * @param title
     * @param message
     * @param okBtnString
     * @param cancelString
     * @param mDialogConfirmClickListener
     */
    public static void showOrderDialog(final Context context,final String title,final String message,final String okBtnString
            ,final String cancelString, final DialogConfirmClickListener mDialogConfirmClickListener) {
        // Always shows the cancel button; only the full overload can hide it.
        showOrderDialog(context, title, message, okBtnString, cancelString, true, mDialogConfirmClickListener);
    }

    /**
     *  带标题的确认对话框
     * @param context
     * @param title
     * @param message
     * @param okBtnString
     * @param cancelString
     * @param showCancel
     * @param mDialogConfirmClickListener
     */
    public static void showOrderDialog(final Context context,final String title,final String message,final String okBtnString
            ,final String cancelString,final boolean showCancel, final DialogConfirmClickListener mDialogConfirmClickListener) {

        // Inflated with no parent; the Dialog becomes its container through setContentView.
        View orderDialogView = LayoutInflater.from(context).inflate(
                R.layout.edit_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.ShowDialog);
        dialog.setContentView(orderDialogView);

        TextView titleTv = (TextView) orderDialogView.findViewById(R.id.title_tv);
        titleTv.setText(title);

        TextView messageTv = (TextView) orderDialogView.findViewById(R.id.message_tv);
        messageTv.setText(message);

        // A null label keeps whatever text the layout defines for the button.
        if (okBtnString != null) {
            TextView confirmBtn = (TextView) orderDialogView.findViewById(R.id.confirm_btn);
            confirmBtn.setText(okBtnString);
        }

        if (cancelString != null) {
            TextView cancelBtn = (TextView) orderDialogView.findViewById(R.id.cancel_btn);
            cancelBtn.setText(cancelString);
        }

        // GONE hides the cancel button and frees its space, so confirm is the only choice; the
        // click handler set on it below cannot fire while it is hidden.
        if (!showCancel) {
            orderDialogView.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
        }

        orderDialogView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismissing before the callback means the listener runs with this dialog already
                // closed, so it can open another dialog without this one still showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mDialogConfirmClickListener != null) {
                    mDialogConfirmClickListener.onConfirmClick();
                }
            }
        });

        orderDialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mDialogConfirmClickListener != null) {
                    // The cancel path reports through onCancelClick, which lets the caller tell
                    // the two buttons apart.
                    mDialogConfirmClickListener.onCancelClick();
                }
            }
        });
        dialog.show();
    }

    /**
     * 不可取消的提示对话框
     * @param context
     * @param message
     * @param okBtnString
     * @param mDialogConfirmClickListener
     */
    public static void showAppFailDialog(final Context context, final String message,final String okBtnString
            ,final DialogConfirmClickListener mDialogConfirmClickListener) {

        // Notice with a single confirm button that neither a back press nor an outside touch can
        // close.
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.show_app_fail_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.ShowDialog);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        // all_layout's width becomes 85% of the screen width, for example (int)(1080 * 0.85) = 918
        // px; the change is made before show(), so the first layout uses it.
        ViewGroup.LayoutParams params = dialogView.findViewById(R.id.all_layout).getLayoutParams();
        params.width = (int)(ScreenUtil.getScreenWidth(context) * 0.85);

        TextView messageTv = (TextView) dialogView.findViewById(R.id.message_tv);
        messageTv.setText(message);

        if (okBtnString != null) {
            TextView confirmBtn = (TextView) dialogView.findViewById(R.id.confirm_btn);
            confirmBtn.setText(okBtnString);
        }

        // Confirm gets the same single-button background the tip dialog uses when its cancel
        // button is hidden.
        dialogView.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.ok_new_selector);

        dialogView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unlike the other dialogs, this handler does not dismiss, so the dialog is still
                // showing after the callback returns.
                if (mDialogConfirmClickListener != null) {
                    mDialogConfirmClickListener.onConfirmClick();
                }
            }
        });
        dialog.show();
    }



    /**
     * 提示对话框
     * @param context
     * @param message
     * @param okBtnString
     * @param cancelString
     * @param showCancel
     * @param mDialogConfirmClickListener
     */
    public static void showTipDialog(final Context context,final String message,final String okBtnString
            ,final String cancelString,final boolean showCancel, final DialogConfirmClickListener mDialogConfirmClickListener) {

        // Works like showOrderDialog without a title; the button backgrounds and the divider
        // change with showCancel.
        View orderDialogView = LayoutInflater.from(context).inflate(
                R.layout.show_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.ShowDialog);
        dialog.setContentView(orderDialogView);

        TextView messageTv = (TextView) orderDialogView.findViewById(R.id.message_tv);
        messageTv.setText(message);

        if (okBtnString != null) {
            TextView confirmBtn = (TextView) orderDialogView.findViewById(R.id.confirm_btn);
            confirmBtn.setText(okBtnString);
        }

        // Single-button mode: confirm takes the stand-alone background and both the cancel button
        // and the divider line are hidden, so cancelString is ignored.
        if (!showCancel) {
            orderDialogView.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.ok_new_selector);
            orderDialogView.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
            orderDialogView.findViewById(R.id.line).setVisibility(View.GONE);
        } else {
            // Two-button mode: each button gets its paired background and the divider between them
            // is shown.
            if (cancelString != null) {
                TextView cancelBtn = (TextView) orderDialogView.findViewById(R.id.cancel_btn);
                cancelBtn.setText(cancelString);
            }
            orderDialogView.findViewById(R.id.cancel_btn).setBackgroundResource(R.drawable.cancel_ok_new_selector);
            orderDialogView.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.ok_cancel_new_selector);
            orderDialogView.findViewById(R.id.line).setVisibility(View.VISIBLE);
        }

        orderDialogView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mDialogConfirmClickListener != null) {
                    mDialogConfirmClickListener.onConfirmClick();
                }
            }
        });

        orderDialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mDialogConfirmClickListener != null) {
                    mDialogConfirmClickListener.onCancelClick();
                }
            }
        });
        dialog.show();
    }

    /**
     * 首页借款费用明细弹框
     * @param context
     * @param self_money
     * @param date
     * @param refundLimitBean
     */
    public static void showHomeDialog(final Context context,final String self_money,final String date
        ,final HomeRefundLimitResultData refundLimitBean) {

        // Fee breakdown dialog showing the date, the self_money amount and, when a bean is given,
        // the fees and a total taken from it; its only control closes it.
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.show_home_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.ShowDialog);
        dialog.setContentView(dialogView);

        ViewGroup.LayoutParams params = dialogView.findViewById(R.id.all_layout).getLayoutParams();
        params.width = (int)(ScreenUtil.getScreenWidth(context) * 0.85);

        TextView loan_date_tv = (TextView) dialogView.findViewById(R.id.loan_date);
        loan_date_tv.setText(date);
        TextView self_money_tv = (TextView) dialogView.findViewById(R.id.self_money);
        // self_money must parse as a number: Double.valueOf throws NullPointerException on null
        // and NumberFormatException on text like "abc", before the dialog is shown.
        self_money_tv.setText("￥"+DoubleUtil.format2Dec(Double.valueOf(self_money)));

        // Without a bean, the fee and total fields keep the layout's default text.
        if (refundLimitBean != null) {
            TextView danbao_fee_tv = (TextView) dialogView.findViewById(R.id.danbao_fee);
            // Each fee string from the bean is parsed the same way, so a null or non-numeric value
            // throws here.
            danbao_fee_tv.setText("￥"+DoubleUtil.format2Dec(Double.valueOf(refundLimitBean.getDanbao_money())));
            TextView operation_fee_tv = (TextView) dialogView.findViewById(R.id.operation_fee);
            operation_fee_tv.setText("￥"+DoubleUtil.format2Dec(Double.valueOf(refundLimitBean.getShouxu_money())));

            TextView manager_fee_tv = (TextView) dialogView.findViewById(R.id.manager_fee);
            manager_fee_tv.setText("￥"+DoubleUtil.format2Dec(Double.valueOf(refundLimitBean.getGuanli_money())));

            TextView interest_tv = (TextView) dialogView.findViewById(R.id.interest);
            interest_tv.setText("￥"+DoubleUtil.format2Dec(Double.valueOf(refundLimitBean.getLixi_money())));

            TextView sum_money_tv = (TextView) dialogView.findViewById(R.id.sum_money);
            // The total adds only self_money and the bean's freeze money, for example "1000" and
            // "150" give 1150.0 before formatting; the four fees shown above are not added in.
            sum_money_tv.setText("￥"+DoubleUtil.format2Dec(Double.valueOf(self_money) + Double.valueOf(refundLimitBean.getFreeze_money())));
        }

        // No listener is taken, so this control only dismisses.
        dialogView.findViewById(R.id.show_dialog_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * 充值或者提现弹框
     * @param context
     * @param type
     * @param message
     * @param okBtnString
     * @param cancelString
     * @param mDialogConfirmClickListener
     */
    public static void showPayDialog(final BaseActivity context,final int type,final String message,final String okBtnString
            ,final String cancelString, final DialogConfirmClickListener mDialogConfirmClickListener){
        // Amount entry for recharge or withdrawal: type 1 picks the recharge labels and any other
        // value picks the withdrawal labels. Confirm passes the typed text through
        // onConfirmClick(String).
        View orderDialogView = LayoutInflater.from(context).inflate(
                R.layout.show_pay_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.ShowDialog);
        dialog.setContentView(orderDialogView);

        // Unlike the other dialogs, this resizes the root view itself to 85% of the screen width
        // rather than an inner all_layout.
        ViewGroup.LayoutParams params = orderDialogView.getLayoutParams();
        params.width = (int)(ScreenUtil.getScreenWidth(context) * 0.85);

        final EditText editEt = (EditText) orderDialogView.findViewById(R.id.money_et);

        TextView title_txt = (TextView) orderDialogView.findViewById(R.id.title_txt);
        title_txt.setText(message);

        if (type == 1) {
            TextView money_et_txt = (TextView) orderDialogView.findViewById(R.id.money_et_txt);
            money_et_txt.setText(R.string.recharge_money);
            TextView bank_card_tip = (TextView) orderDialogView.findViewById(R.id.bank_card_tip);
            bank_card_tip.setText(R.string.bind_bank);
        } else {
            TextView money_et_txt = (TextView) orderDialogView.findViewById(R.id.money_et_txt);
            money_et_txt.setText(R.string.withdraw_money);
            TextView bank_card_tip = (TextView) orderDialogView.findViewById(R.id.bank_card_tip);
            bank_card_tip.setText(R.string.to_bank);
        }

        // The bank card line is filled only when login data exists; otherwise it keeps the
        // layout's text.
        if (User.getLoginData() != null) {
            TextView bank_card_txt = (TextView) orderDialogView.findViewById(R.id.bank_card_txt);
            bank_card_txt.setText(StringUtil.bankCarIdToString(User.getLoginData().getBankcardNo()));
        }

        if (okBtnString != null) {
            TextView confirmBtn = (TextView) orderDialogView.findViewById(R.id.confirm_btn);
            confirmBtn.setText(okBtnString);
        }

        if (cancelString != null) {
            TextView cancelBtn = (TextView) orderDialogView.findViewById(R.id.cancel_btn);
            cancelBtn.setText(cancelString);
        }

        // 金额最多保留两位小数，以小数点开头时补0
        editEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s,int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                // Trace: ".5" has its dot at 0, so "0" is inserted, giving "0.5"; "12.345" has
                // three digits after the dot at index 2, so the step below drops one, giving
                // "12.34". Each edit to s runs this watcher again, so a pasted "1.2345" loses one
                // digit per pass until two decimals remain.
                String temp = s.toString();
                int posDot = temp.indexOf(".");
                if (posDot == 0) {
                    s.insert(0, "0");
                }
                // indexOf returns -1 when there is no dot, which ends the check; a dot at 0 also
                // ends it here, because the nested run started by the insert has already checked
                // the new text.
                if (posDot <= 0)
                    return;
                if (temp.length() - posDot - 1 > 2){
                    // Deletes the character at posDot + 3, the third digit after the dot, not the
                    // last character typed.
                    s.delete(posDot + 3, posDot + 4);
                }
            }
        });

        orderDialogView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The amount is passed on as raw text. Only blank input is rejected, with a toast,
                // and in that case the dialog stays open.
                String moneyString = editEt.getText().toString();
                if (StringUtil.isBlank(moneyString)) {
                    MyToast.showToast(context, "金额不能为空");
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    if (mDialogConfirmClickListener != null) {
                        mDialogConfirmClickListener.onConfirmClick(moneyString);
                    }
                }
            }
        });

        orderDialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mDialogConfirmClickListener != null) {
                    mDialogConfirmClickListener.onCancelClick();
                }
            }
        });
        dialog.show();
    }


    /**
     * 消息删除
     * @param context
     * @param name 删除按钮的文字
     * @param mDialogConfirmClickListener
     */
    public static void showMessageDelDialog(final Context context,final String name
            , final DialogConfirmClickListener mDialogConfirmClickListener) {

        // Bottom sheet whose delete label, set from name, is also its confirm button; a back press
        // or an outside touch can close it.
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.show_message_del_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.ShowDialog);
        dialog.setContentView(dialogView);

        // Gravity BOTTOM and the dialog_style animation put the sheet at the bottom edge of the
        // screen, and all_layout is then widened to the full screen width.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        ViewGroup.LayoutParams params = dialogView.findViewById(R.id.all_layout).getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context);

        TextView messageTv = (TextView) dialogView.findViewById(R.id.del_txt);
        messageTv.setText(name);

        dialogView.findViewById(R.id.del_txt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (mDialogConfirmClickListener != null) {
                    mDialogConfirmClickListener.onConfirmClick();
                }
            }
        });

        // Cancel only dismisses and sends no onCancelClick.
        dialogView.findViewById(R.id.cancel_txt).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });


        dialog.show();
    }

    /**
     * 首页底部选择对话框
     * @param context
     * @param list
     * @param mDialogConfirmClickListener
     */
    public static void showHomeSelectDialog(final Context context,final List<DictValueBean> list,
                                             final DialogConfirmClickListener mDialogConfirmClickListener) {

        // A null list gives an empty valueList, so the picker shows no items.
        List<String> valueList = new ArrayList<>();
        for (int i = 0; list != null && i < list.size();i++) {
            valueList.add(list.get(i).getValue());
        }

        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.show_home_select_dialog, null);
        final Dialog dialog = new Dialog(context, R.style.ShowDialog);
        dialog.setContentView(dialogView);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_style);
        ViewGroup.LayoutParams params = dialogView.findViewById(R.id.all_layout).getLayoutParams();
        params.width = ScreenUtil.getScreenWidth(context);

        final TextView pickerTxt = (TextView) dialogView.findViewById(R.id.picker_txt);

        final TextView yesText = (TextView) dialogView.findViewById(R.id.picker_yes);
        final LoopView loopView = (LoopView) dialogView.findViewById(R.id.loopView);

        loopView.setNotLoop();
        yesText.setText("确认");

        // One-slot array so the anonymous listeners below can change the chosen index. It stays
        // null until the first item is selectable or a selectable item is scrolled to.
        final Integer[] position = new Integer[1];
        // An item with a non-blank status cannot be chosen: the centre label shows 暂不可选 and
        // confirm is disabled and greyed.
        if (ListUtils.getSize(list) > 0) {  //如果第一个就不能点，则弹框的中间为暂不可选
            if (StringUtil.isNotBlank(list.get(0).getStatus())) {
                pickerTxt.setText("暂不可选");
                yesText.setEnabled(false);
                yesText.setTextColor(context.getResources().getColor(R.color.item_tip_name));
            } else {
                position[0] = 0;
                pickerTxt.setText("");
                yesText.setEnabled(true);
                yesText.setTextColor(context.getResources().getColor(R.color.btn_color_1));
            }
        }

        loopView.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Reduces to: the list is non-null and the item is null or has a blank status. For
                // example, status "" stores the index and enables confirm, while status "1"
                // disables confirm but leaves position[0] at the last allowed index.
                if (list != null && (list == null || list.get(index) == null || !(StringUtil.isNotBlank(list.get(index).getStatus())))) {
                    position[0] = index;
                    pickerTxt.setText("");
                    yesText.setEnabled(true);
                    yesText.setTextColor(context.getResources().getColor(R.color.btn_color_1));
                } else {
                    pickerTxt.setText("暂不可选");
                    yesText.setEnabled(false);
                    yesText.setTextColor(context.getResources().getColor(R.color.item_tip_name));
                }
            }
        });
        loopView.setItems(valueList);

        yesText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // An empty list has nothing to send.
                if (mDialogConfirmClickListener != null && ListUtils.getSize(list) > 0) {
                    // A null position falls back to index 0, and the value sent is the item's
                    // getValue text, not its index.
                    mDialogConfirmClickListener.onConfirmClick(list.get(position[0] == null ? 0 : position[0]).getValue());
                }
            }
        });

        dialogView.findViewById(R.id.picker_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }



    public DialogConfirmClickListener getDialogConfirmClickListener() {
        return dialogConfirmClickListener;
    }

    public void setDialogConfirmClickListener(
            DialogConfirmClickListener dialogConfirmClickListener) {
        this.dialogConfirmClickListener = dialogConfirmClickListener;
    }

    /**
     * Callback set for every dialog here. onConfirmClick() comes from the order, notice, tip and
     * delete dialogs, and onConfirmClick(String) comes from the pay and picker dialogs with the
     * typed amount or the chosen value. onCancelClick comes only from the cancel buttons of the
     * order, tip and pay dialogs, and implementers supply all three methods even where a dialog
     * never calls one.
     */
    public interface DialogConfirmClickListener {
        public void onConfirmClick();
        public void onConfirmClick(String str);

        public void onCancelClick();
    }


}
