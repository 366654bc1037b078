// Stand-in for the AMap SDK's base of a network task: run() does the task's work (runTask2).
package com.amap.api.animation;

public class BaseTask implements Runnable {
	@Override
	public void run() {
		runTask2();
	}

	public void runTask2() {
	}
}
