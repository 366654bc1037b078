package com.telsano.rrjiazheng.activity.homepage;

import android.os.Message;

import com.telsano.rrjiazheng.service.api.RequestApi;
import com.telsano.rrjiazheng.util.HttpResult;

/**
 * Stores the audit status in auditStatus before posting 111, because the handler reads that field.
 */
class AuditStatusTask implements Runnable {
	final OlinePayYearFee owner;

	AuditStatusTask(OlinePayYearFee paramOlinePayYearFee) {
		super();
		owner = paramOlinePayYearFee;
	}

	@Override
	public void run() {
		HttpResult localHttpResult = RequestApi
				.getFreeExpressList(owner);
		owner.auditStatus = localHttpResult.getStatus();
		Message localMessage = new Message();
		localMessage.what = 111;
		owner.payHandler.sendMessage(localMessage);
		return;

	}
}
