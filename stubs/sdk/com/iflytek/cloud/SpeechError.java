// Stand-in for the iFlytek SDK's com.iflytek.cloud.SpeechError: a failed synthesis. The stand-in
// synthesizer never fails, so it only names the type that SynthesizerListener.onCompleted takes.
package com.iflytek.cloud;

public class SpeechError extends Exception {
}
