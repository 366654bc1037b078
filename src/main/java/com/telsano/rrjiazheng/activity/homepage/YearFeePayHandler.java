/*
 * Main-thread handler for the year-fee screen that receives the results of background work. what 1
 * carries a Map in msg.obj that is parsed as an Alipay result. what 111 follows AuditStatusTask
 * storing auditStatus, and what 121 follows LoadPriceListTask storing priceListResult. Those two
 * cases read fields that their sender stored on the owner before sending, so each field must be
 * set before its message goes out.
 */
package com.telsano.rrjiazheng.activity.homepage;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.alipay.AlipayResult;
import com.telsano.rrjiazheng.main.MainActivityA;
import com.telsano.rrjiazheng.model.PriceInfo;
import com.telsano.rrjiazheng.service.user.UserApi;
import com.telsano.rrjiazheng.util.AppConstants;
import com.telsano.rrjiazheng.util.StringUtil;

import java.util.Map;

class YearFeePayHandler extends Handler {
    final OlinePayYearFee owner;

    YearFeePayHandler(OlinePayYearFee paramOlinePayYearFee) {
        super();
        owner = paramOlinePayYearFee;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // msg.obj must be a Map; any other type fails the cast.
                AlipayResult payResult = new AlipayResult((Map) msg.obj);
                payResult.parse();
                String resultStatus = payResult.getResultStatus();
                // Only "9000" counts as success. On success the main screen opens with the forward
                // animation and this screen stays open. Any other status, including null, shows a
                // failure toast and finishes this screen.
                if (StringUtil.isEqual(resultStatus, "9000")) {
                    Toast.makeText(owner, "升级年费VIP自由家政人成功!", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(owner, MainActivityA.class);
                    owner.startActivity(intent);
                    owner.overridePendingTransition(R.anim.tran_in, R.anim.tran_out);
                    Log.i("mAlipayYearThread", "支付成功");
                } else {
                    Toast.makeText(owner, "操作失败!", Toast.LENGTH_SHORT).show();
                    owner.finish();
                    Log.i("mAlipayYearThread", "支付失败,返回码：" + resultStatus);
                }
                break;
            case 111:
                // auditStatus is set by AuditStatusTask before it sends 111. A null status would
                // throw here.
                if (owner.auditStatus.equals("S")) {
                    Toast.makeText(owner, "您还未申请自由家政人，快去申请吧！", 5000).show();
                } else if (owner.auditStatus.equals("T")) {
                    Toast.makeText(owner,
                            "您已经成功申请为自由家政人，1-2工作日审核通过后，就可以接单赚钱了！", 5000).show();
                } else {
                    // Any status other than "S" or "T", including an empty one, falls into this
                    // branch.
                    Toast.makeText(owner, "申请正在审核中，请耐心等待！", 5000).show();
                }
                break;
            case 121:
            	// A null priceListResult or status would throw here. On "S", the parsed price info
            	// overwrites the global AppConstants values. On any other status, the label shows
            	// whatever defaultAmount already holds, which may be a value from an earlier load.
            	if (owner.priceListResult.getStatus().equals("S")) {
            		PriceInfo priceInfo = UserApi.parsePriceInfo(owner.priceListResult);
            		AppConstants.selectedCityId = priceInfo.getCityId();
            		AppConstants.selectedDistrictId = priceInfo
            				.getDistrictId();
            		AppConstants.defaultAmount = priceInfo.getDefaultAmount();
            		AppConstants.currentVersion = priceInfo.getVersion();
            		AppConstants.maxAmount = priceInfo.getMaxAmount();
            		AppConstants.defaultNoFlag = priceInfo.getDefaultNoFlag();
            		// yearFee comes from the same string shown in payTextView, so "365" gives
            		// 365.0. Double.valueOf throws if defaultAmount is null or not a number.
            		owner.yearFee = Double.valueOf(AppConstants.defaultAmount);
            		owner.payTextView.setText(AppConstants.defaultAmount);
            	} else {
            		owner.payTextView.setText(AppConstants.defaultAmount);
            	}
            	break;
            default:
                break;
        }
    }
}
