/*
 * Speaks text through the platform TextToSpeech engine as a process-wide singleton. The engine
 * starts asynchronously. Its init callback sets Chinese, pitch, rate and listeners, and records
 * whether Chinese is usable; speak checks that flag before queuing text.
 */
package app.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.Toast;

import java.util.Locale;

/**
 * 文本转语音工具类
 */
public class TextToSpeaker extends UtteranceProgressListener implements SpeechController, TextToSpeech.OnUtteranceCompletedListener {

    private Context context;
    private TextToSpeech tts;
    /**
     * Starts true, so speak is not blocked before the init callback has reported.
     */
    private boolean chineseSupported=true;
    private static TextToSpeaker instance;

    private TextToSpeaker(Context context) {
        // The application context is kept because the singleton outlives any one caller.
        this.context = context.getApplicationContext();
        //手机的文字转语音引擎
        tts = new TextToSpeech(this.context, status -> {
            //文字转语音初始化成功
            if (status == TextToSpeech.SUCCESS) {
                int supported = tts.setLanguage(Locale.CHINA);
                //音调
                tts.setPitch(1.0f);
                //语速
                tts.setSpeechRate(1.0f);

                tts.setOnUtteranceProgressListener(this);
                tts.setOnUtteranceCompletedListener(this);

                // Only missing data or an unsupported language count as no Chinese; any other
                // result of setLanguage leaves speaking enabled.
                chineseSupported = !(supported == TextToSpeech.LANG_MISSING_DATA
                        || supported == TextToSpeech.LANG_NOT_SUPPORTED);
            }
        });
    }

    /**
     * The context is used only by the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public static TextToSpeaker getInstance(Context context) {

        if (instance == null) {
            synchronized (TextToSpeaker.class) {
                if (instance == null) {
                    instance = new TextToSpeaker(context);
                }

            }

        }

        return instance;
    }

    @Override
    public void onStart(String utteranceId) {

    }

    @Override
    public void onDone(String utteranceId) {

    }

    @Override
    public void onError(String utteranceId) {

    }

    @Override
    public void onUtteranceCompleted(String utteranceId) {


    }

    /**
     * 播放文字
     */
    @Override
    public void speak(String text) {
        if (!chineseSupported) {
            Toast.makeText(context, "系统不支持中文播报", Toast.LENGTH_SHORT).show();
            return;
        }
        if (tts != null) {
            // QUEUE_ADD appends the text after anything still playing instead of interrupting it.
            tts.speak(text,
                    TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    /**
     * 正在播放时，停止文字输出播放
     */
    @Override
    public void stop() {
        if (tts != null) {
            tts.stop();
        }
    }


}
