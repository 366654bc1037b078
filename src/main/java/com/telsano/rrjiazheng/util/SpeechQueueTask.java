package com.telsano.rrjiazheng.util;

/**
 * The speech queue's thread: takes each queued speaker in turn and waits until it has spoken.
 */
class SpeechQueueTask implements Runnable {

    @Override
    public void run() {
        try {
            while (true) {
                SpeechQueue.queue.take().speak();
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
