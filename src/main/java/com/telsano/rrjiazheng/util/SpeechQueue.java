package com.telsano.rrjiazheng.util;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 推送语音播报队列：收到的通知依次朗读，一条读完再读下一条
 */
public class SpeechQueue {

	public static final BlockingQueue<TtsSpeaker> queue = new LinkedBlockingQueue<TtsSpeaker>();

	/** 为 true 时播报线程还未启动 */
	public static boolean isSpeakEnabled = true;

	public static void startQueueThread() {
		new Thread(new SpeechQueueTask()).start();
	}
}
