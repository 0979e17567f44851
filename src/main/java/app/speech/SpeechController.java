package app.speech;

/**
 * 模拟接口，基于TextToSpeaker
 */

public interface SpeechController {
    /**
     * 播放文字
     */
    void speak(String text);

    /**
     * 正在播放时，停止文字输出播放
     */
    void stop();
}
