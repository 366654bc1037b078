/*
 * Updates MineHelpMeBuyInfoTG from messages. Message 1 fills the order views from orderInfo,
 * labels the single button by status and closes the loading dialog. Message 3 reports the
 * take-order result from helper. Messages 9 and 11 disable buttons, and other codes do nothing.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.model.HelpOrder;
import com.telsano.rrjiazheng.util.ToastUtil;

class DetailHandler extends Handler {
    /**
     * The index is the order status; index 0 is blank and also labels any status past the end.
     */
    static final String[] LABELS = { "", "去付款", "接单", "确认完成", "评价发单人", "已完成", "已取消", "订单结束", "系统自动取消" };

    DetailHandler(MineHelpMeBuyInfoTG activity) {
        tgInfo = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        HelpOrder o = tgInfo.orderInfo;
        switch (msg.what) {
        case 1:
            tgInfo.orderNumber = o.getOrderId();
            tgInfo.rewardAmount = o.getReward();
            tgInfo.exceptionText = String.valueOf(o.getExceptionRemark());
            tgInfo.tvReceiverName.setText(o.getReceiverName());
            tgInfo.tvReceiverPhone.setText(o.getReceiverPhone());
            tgInfo.tvReceiverAddress.setText(o.getReceiverAddress());
            tgInfo.tvSenderName.setText(o.getSenderName());
            tgInfo.tvSenderPhone.setText(o.getSenderPhone());
            tgInfo.tvSenderAddress.setText(o.getSenderAddress());
            tgInfo.tvExplain.setText(o.getExplain());
            tgInfo.tvItemType.setText(o.getItemType());
            tgInfo.tvTimeRange.setText(o.getPickupTime());
            tgInfo.tvFee.setText(o.getFee());
            tgInfo.tvTotalFee.setText(o.getReward() + "元");
            tgInfo.tvPaymentType.setText("O".equals(o.getPayType()) ? " (在线支付)" : " (现金支付)");
            // A non-numeric status throws here, before the dialog is dismissed. Status 3 gives
            // LABELS[3], while status 12 falls back to LABELS[0], which is blank.
            int status = Integer.parseInt(o.getStatus());
            tgInfo.btnSingle.setVisibility(View.VISIBLE);
            tgInfo.btnSingle.setText(LABELS[status < LABELS.length ? status : 0]);
            tgInfo.loadingDialog.dismiss();
            break;
        case 3:
            ToastUtil.show(tgInfo, "S".equals(tgInfo.helper.getResult()) ? "接单成功,请前往我的接单查看订单信息！" : "接单失败！");
            break;
        case 9:
            // 已评价
            tgInfo.btnDoubleLeft.setEnabled(false);
            break;
        case 11:
            tgInfo.btnPlay.setBackgroundResource(R.drawable.bofang_no);
            tgInfo.btnPlay.setEnabled(false);
            break;
        }
    }

    final MineHelpMeBuyInfoTG tgInfo;
}
