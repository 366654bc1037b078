// Stand-in for the AMap SDK's base of a network task: run() does the task's work (runTask).
package com.amap.api.animation;

public class BaseTask implements Runnable {
	@Override
	public void run() {
		runTask();
	}

	public void runTask() {
	}
}
