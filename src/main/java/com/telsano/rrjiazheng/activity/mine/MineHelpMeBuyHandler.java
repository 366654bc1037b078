/*
 * Applies the results of the order-detail activity's worker tasks to the screen, keyed by message
 * code. Each task writes its result into a shared field of the activity and then sends a code, so
 * this class reads those fields only after the matching code arrives. Code 1 fills the whole
 * detail view through refreshDetailView, which itself starts the courier lookup whose code 5 fills
 * the courier fields. Codes 2 and 3 drive order acceptance, 100 and 101 open the rating screen,
 * and 9 and 11 disable single buttons.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.util.RouteDistanceListener;
import com.telsano.rrjiazheng.util.StringUtil;
import com.telsano.rrjiazheng.util.UserPrefs;

class MineHelpMeBuyHandler extends Handler {

    MineHelpMeBuyHandler(MineHelpMeBuyInfo activity) {
        buyInfo = activity;
    }

    /**
     * Copies the loaded orderModel into the labels and into the id fields the tasks read later,
     * then picks which buttons appear from the numeric order status.
     */
    public void refreshDetailView() {
        buyInfo.userId = buyInfo.orderModel.getUserId();
        buyInfo.tvReceiverName.setText(buyInfo.orderModel.getReceiverName());
        buyInfo.tvReceiverPhone.setText(buyInfo.orderModel.getReceiverPhone());
        buyInfo.tvReceiverAddress.setText(buyInfo.orderModel.getReceiverAddress());
        // orderIdForPay feeds the rating requests and the rating screen, and posterUserId is
        // compared with loginUserId when accepting.
        buyInfo.orderIdForPay = buyInfo.orderModel.getOrderId();
        buyInfo.posterUserId = buyInfo.orderModel.getUserId();
        // Only pay type "O" shows the online label; null or any other value shows the cash label.
        if(buyInfo.orderModel.getPayType() != null&&buyInfo.orderModel.getPayType().equals("O")){
           buyInfo.tvPaymentType.setText(" (在线支付)");
        }else{
           buyInfo.tvPaymentType.setText(" (现金支付)");  
        }
        buyInfo.tvSendPerson.setText(buyInfo.orderModel.getSenderName());
        buyInfo.tvSendAddress.setText(buyInfo.orderModel.getSenderAddress());

        // The literal text "null" or an empty explanation is shown as a grey "无说明" placeholder.
        if(buyInfo.orderModel.getExplain() != null && (buyInfo.orderModel.getExplain().equals("null") || buyInfo.orderModel.getExplain().equals(""))) {
            buyInfo.tvExplain.setTextColor(Color.parseColor("#696969"));
            buyInfo.tvExplain.setText("无说明");
        } else {
            buyInfo.tvExplain.setText(buyInfo.orderModel.getExplain());
        }

        buyInfo.tvSendPhone.setText(buyInfo.orderModel.getSenderPhone());
        buyInfo.tvItemName.setText(buyInfo.orderModel.getItemName());
        buyInfo.tvItemType.setText(buyInfo.orderModel.getItemType());
        // Item value and weight are set only when present, so an empty value leaves the view's
        // existing text.
        if(buyInfo.orderModel.getItemValue() != null && !buyInfo.orderModel.getItemValue().equals(""))
            buyInfo.tvJiazhi.setText(buyInfo.orderModel.getItemValue() + "");
        if(buyInfo.orderModel.getItemWeight() != null &&!buyInfo.orderModel.getItemWeight().equals(""))
            buyInfo.tvItemWeight.setText(buyInfo.orderModel.getItemWeight() + "");
        buyInfo.tvDelivery.setText(buyInfo.getCargoNameCn(buyInfo.orderModel.getCargoName()));
        // Sub type and volume also skip the literal text "null", while time range and fee fall
        // back to "面议" for null, empty or "null".
        if(buyInfo.orderModel.getItemSubType() != null && !buyInfo.orderModel.getItemSubType().equals("") && !buyInfo.orderModel.getItemSubType().equals("null"))
            buyInfo.tvItemTypeSub.setText(buyInfo.orderModel.getItemSubType());
        if(buyInfo.orderModel.getTimeRange() != null && !buyInfo.orderModel.getTimeRange().equals("") && !buyInfo.orderModel.getTimeRange().equals("null")) {
            buyInfo.tvTimeRange.setText(buyInfo.orderModel.getTimeRange());
        } else {
            buyInfo.tvTimeRange.setText("面议");
        }
        if(buyInfo.orderModel.getFee() != null && !buyInfo.orderModel.getFee().equals("") && !buyInfo.orderModel.getFee().equals("null")) {
            buyInfo.tvFee.setText(buyInfo.orderModel.getFee());
        } else {
            buyInfo.tvFee.setText("面议");
        }
        if(buyInfo.orderModel.getVolume() != null && !buyInfo.orderModel.getVolume().equals("") && !buyInfo.orderModel.getVolume().equals("null"))
            buyInfo.tvVolume.setText(buyInfo.orderModel.getVolume() + "");
        // The order number is shown with a "00" prefix, e.g. id "123" becomes "00123".
        if(buyInfo.orderModel.getOrderId() != null &&!buyInfo.orderModel.getOrderId().equals("")&&!buyInfo.orderModel.getOrderId().equals("null"))
            buyInfo.tvOrderNo.setText("00"+buyInfo.orderModel.getOrderId());
        // Only the exact text "0.0" hides the extra fee and its icon; any other value, e.g. "5.0",
        // is shown as "+5.0".
        if(buyInfo.orderModel.getExtraFee() != null && buyInfo.orderModel.getExtraFee().equals("0.0")) {
            buyInfo.tvJiajiaFee.setVisibility(View.GONE);
            buyInfo.ivJiajia.setVisibility(View.GONE);
        } else {
            buyInfo.tvJiajiaFee.setText("+" + buyInfo.orderModel.getExtraFee());
        }
        // The reward appears with a "元" suffix and is also kept in the activity's reward field.
        buyInfo.tvTotalFee.setText(buyInfo.orderModel.getReward() + "元");
        buyInfo.reward = buyInfo.orderModel.getReward();
        buyInfo.exceptionRemark = buyInfo.orderModel.getExceptionRemark();
        // An empty courierUserId means nobody has taken the order yet, so only a log line is
        // written; otherwise the courier lookup runs on a new thread and reports back with code 5.
        if(buyInfo.courierUserId.equals("")) {
            System.out.println("未被接单！！！！！！！");
        } else {
            //根据userId获取快递人信息
            new Thread(buyInfo.courierInfoTask).start();
        }
        //计算距离
        //获取寄件人经纬度
        String[] senderLoction = buyInfo.orderModel.getSenderLocation().split("\\|");
        //获取当前地址
        String startLocation = UserPrefs.getLocalLongitudeLatitude(buyInfo.getApplicationContext());
        //将其拼接，便于计算
        String jingweidu = startLocation+"|"+senderLoction[0];
        //获取listener监听对象
        String distance = buyInfo.orderModel.getDistance();
        // jingweidu joins the stored device location and the sender location up to its first pipe,
        // e.g. start "x" and sender "a|b" give "x|a"; the listener receives it with the distance
        // view.
        RouteDistanceListener listener = new RouteDistanceListener(buyInfo, buyInfo.tvSenderReceiver, jingweidu);
        // A stored distance that is empty or "null" shows "正在计算"; otherwise it is shown in
        // kilometres, e.g. "3.5" becomes "3.5千米".
        if(StringUtil.isEqual(distance, "") || StringUtil.isEqual(distance, "null")) {
            buyInfo.tvSenderReceiver.setText("正在计算");
        } else {
            buyInfo.tvSenderReceiver.setText(distance + "千米");
        }

        // The status must be a decimal integer string, since Integer.parseInt throws otherwise;
        // codes outside 1 to 8 leave the buttons untouched.
        switch(Integer.parseInt(buyInfo.orderModel.getStatus())) {
            case 1:
                buyInfo.btnSingle.setVisibility(View.VISIBLE);
                buyInfo.btnSingle.setText("去付款");
                break;

            case 2:
                // Opened with whatFrom "R", the viewer gets a single accept button and the older
                // info block is hidden; any other source gets only the right-hand cancel button.
                if(buyInfo.whatFrom.equals("R")) {
                    buyInfo.llOlderInfo.setVisibility(View.GONE);
                    buyInfo.btnSingle.setVisibility(View.VISIBLE);
                    buyInfo.btnSingle.setText("接单");
                } else {
                    buyInfo.btnDoubleLeft.setVisibility(View.GONE);
                    buyInfo.btnDoubleRight.setVisibility(View.VISIBLE);
                    buyInfo.btnDoubleLeft.setText("修改订单");
                    buyInfo.btnDoubleRight.setText("取消订单");
                }
                break;

            case 3:
                // For whatFrom "MineJiedan" the personal-info block is hidden and a single
                // confirm-complete button appears; any other source gets the pay-and-rate button,
                // disabled in this status, beside the location button.
                if("MineJiedan".equals(buyInfo.whatFrom)) {
                    // 隐藏快递人信息
                    buyInfo.llPersonalInfo.setVisibility(View.GONE);
                    buyInfo.tvCourierInfo.setText("接单人信息");
                    buyInfo.btnSingle.setVisibility(View.VISIBLE);
                    buyInfo.btnSingle.setText("确认完成");
                } else {
                    buyInfo.btnDoubleLeft.setVisibility(View.VISIBLE);
                    buyInfo.btnDoubleRight.setVisibility(View.VISIBLE);
                    buyInfo.btnDoubleLeft.setText("确认付款且评价");
                    buyInfo.btnDoubleLeft.setEnabled(false);
                    buyInfo.btnDoubleRight.setText("查看位置");
                    buyInfo.tvException.setVisibility(View.VISIBLE);
                    // 显示快递人信息
                    buyInfo.llPersonalInfo.setVisibility(View.VISIBLE);
                }
                break;

            case 4:
                // In status 4 the pay-and-rate button is not disabled here, unlike status 3; the
                // "MineJiedan" source sees a disabled finished button instead.
                if("MineJiedan".equals(buyInfo.whatFrom)) {
                    // 显示快递人信息
                    buyInfo.llPersonalInfo.setVisibility(View.VISIBLE);
                    buyInfo.tvCourierInfo.setText("接单人信息");
                    buyInfo.btnSingle.setVisibility(View.VISIBLE);
                    buyInfo.btnSingle.setText("已完成");
                    buyInfo.btnSingle.setEnabled(false);
                } else {
                    buyInfo.btnDoubleLeft.setVisibility(View.VISIBLE);
                    buyInfo.btnDoubleRight.setVisibility(View.VISIBLE);
                    buyInfo.btnDoubleLeft.setText("确认付款且评价");
                    buyInfo.btnDoubleRight.setText("查看位置");
                    buyInfo.tvException.setVisibility(View.VISIBLE);
                    // 显示快递人信息
                    buyInfo.llPersonalInfo.setVisibility(View.VISIBLE);
                }
                break;

            case 5:
                if("MineJiedan".equals(buyInfo.whatFrom)) {
                    // 显示快递人信息
                    buyInfo.llPersonalInfo.setVisibility(View.VISIBLE);
                    buyInfo.tvCourierInfo.setText("接单人信息");
                    buyInfo.btnSingle.setVisibility(View.VISIBLE);
                    buyInfo.btnSingle.setText("已完成");
                    buyInfo.btnSingle.setEnabled(false);
                } else {
                    buyInfo.btnSingle.setVisibility(View.VISIBLE);
                    buyInfo.btnSingle.setEnabled(false);
                    buyInfo.btnSingle.setText("已完成");
                    // 显示
                    buyInfo.llPersonalInfo.setVisibility(View.VISIBLE);
                }
                break;

            // Statuses 6 to 8 show a disabled single button with fixed text; 7 and 8 also show the
            // personal-info block.
            case 6:
                buyInfo.btnSingle.setVisibility(View.VISIBLE);
                buyInfo.btnSingle.setEnabled(false);
                buyInfo.btnSingle.setText("已取消");
                break;

            case 7:
                buyInfo.btnSingle.setVisibility(View.VISIBLE);
                buyInfo.btnSingle.setEnabled(false);
                buyInfo.btnSingle.setText("订单结束");
                // 显示快递人信息
                buyInfo.llPersonalInfo.setVisibility(View.VISIBLE);
                break;

            case 8:
                buyInfo.btnSingle.setVisibility(View.VISIBLE);
                buyInfo.btnSingle.setEnabled(false);
                buyInfo.btnSingle.setText("系统自动取消");
                // 显示快递人信息
                buyInfo.llPersonalInfo.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            default:
                break;

            case 1:
                refreshDetailView();
                // Dismissed after refreshDetailView, so the dialog covers the screen until the
                // fields are filled.
                buyInfo.loadingDialog.dismiss();
                break;

            case 5:
                // Name and phone each fall back to "暂无信息" when null or the literal text "null".
                if(buyInfo.userInfo.getName() != null && !buyInfo.userInfo.getName().equals("null")) {
                    buyInfo.tvCourierName.setText(buyInfo.userInfo.getName());
                } else {
                    buyInfo.tvCourierName.setText("暂无信息");
                }
                if(buyInfo.userInfo.getPhone() != null && !buyInfo.userInfo.getPhone().equals("null")) {
                    buyInfo.tvCourierPhone.setText(buyInfo.userInfo.getPhone());
                } else {
                    buyInfo.tvCourierPhone.setText("暂无信息");
                }
                break;

            case 2:
                System.out.println(buyInfo.posterUserId + "<---->" + buyInfo.loginUserId);
                // A "T" courierStatus may accept unless posterUserId equals loginUserId; a null
                // posterUserId skips that check. Any other status shows a toast and opens
                // ApplyCourierA1.
                if(buyInfo.courierStatus.equals("T")){   /////***快递人****/////
                    if(buyInfo.posterUserId != null&&buyInfo.posterUserId.equals(buyInfo.loginUserId)) {
                        Toast.makeText(buyInfo, "您不能接自己的单！", Toast.LENGTH_SHORT).show();
                    } else {
                        System.out.println(buyInfo.posterUserId + "<---->" + buyInfo.loginUserId);
                        (new Thread(buyInfo.acceptOrderTask)).start();
                    }
                } else{   /////****开通快递人***////
                    Toast.makeText(buyInfo.getApplicationContext(), "你不是自由家政人了，无法接单！申请自由家政人,马上赚钱", Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(buyInfo, ApplyCourierA1.class);
                    buyInfo.startActivity(intent);
                }
                break;

            case 3:
                System.out.println("接单状态-->:" + buyInfo.requestHelper.getResult());
                // Result "S" returns code 5 with an empty intent, finishes with the back animation
                // and shows a toast; "Y" shows the server's message; anything else shows a generic
                // failure.
                if(buyInfo.requestHelper.getResult().equals("S")) {
                    System.out.println("接单成功");
                    // 设置结果
                    Intent in = new Intent();
                    buyInfo.setResult(5, in);
                    buyInfo.finish();
                    buyInfo.overridePendingTransition(R.anim.tran_previous_in, R.anim.tran_previous_out);
                    Toast.makeText(buyInfo.getApplicationContext(), "接单成功,请前往我的接单查看订单信息！", Toast.LENGTH_LONG).show();
                } else if(buyInfo.requestHelper.getResult().equals("Y")) {
                    System.out.println("接单失败");
                    Toast.makeText(buyInfo.getApplicationContext(), buyInfo.requestHelper.getMessage(), Toast.LENGTH_LONG).show();
                } else {
                    System.out.println("接单失败");
                    Toast.makeText(buyInfo.getApplicationContext(), "接单失败！", Toast.LENGTH_LONG).show();
                }
                break;

            case 9:
                // 已评价
                buyInfo.btnDoubleLeft.setEnabled(false);
                break;

            case 11:
                // Code 11 swaps the play button to its disabled drawable and turns it off.
                buyInfo.btnPlay.setBackgroundResource(R.drawable.bofang_no);
                buyInfo.btnPlay.setEnabled(false);
                break;

            case 100:
                // Only an "S" result opens the rating screen with flag "R" and request code 12 and
                // then finishes this activity; userInfo must already hold the courier from code 5,
                // since its phone is read here.
                if(buyInfo.requestHelper.getResult().equals("S")) {
                    buyInfo.senderName = buyInfo.loginUserId;
                    buyInfo.takerName = buyInfo.userInfo.getPhone();
                    Intent intent = new Intent(buyInfo, Pingjia.class);
                    intent.putExtra("biaoji", "R");
                    intent.putExtra("id", buyInfo.orderIdForPay);
                    intent.putExtra("fadanren", buyInfo.senderName);
                    intent.putExtra("jiedanren", buyInfo.takerName);
                    buyInfo.startActivityForResult(intent, 12);
                    buyInfo.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    buyInfo.finish();
                    break;
                } else {
                    break;
                }

            // Unlike 100, no result is checked, the flag is "RJ", and this activity stays open
            // beneath the rating screen.
            case 101:
                buyInfo.senderName = buyInfo.loginUserId;
                buyInfo.takerName = buyInfo.userInfo.getPhone();
                Intent intent = new Intent(buyInfo, Pingjia.class);
                intent.putExtra("biaoji", "RJ");
                intent.putExtra("id", buyInfo.orderIdForPay);
                intent.putExtra("fadanren", buyInfo.senderName);
                intent.putExtra("jiedanren", buyInfo.takerName);
                buyInfo.startActivityForResult(intent, 12);
                buyInfo.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                break;
        }
    }
    final MineHelpMeBuyInfo buyInfo;
}
